// Stand-in for the CameraView 1.x library (not served by any registry here; 2.x has another API):
// only the members this app calls.
package com.otaliastudios.cameraview;

public abstract class CameraListener {

    public void onPictureTaken(byte[] jpeg) {
    }
}
