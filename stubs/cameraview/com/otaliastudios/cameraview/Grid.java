// Stand-in for the CameraView 1.x library (not served by any registry here; 2.x has another API):
// only the values this app uses.
package com.otaliastudios.cameraview;

public enum Grid {
    OFF, DRAW_3X3
}
