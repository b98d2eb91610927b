// Stand-in for the CameraView 1.x library (not served by any registry here; 2.x has another API):
// only the members this app calls. There is no camera behind it: it keeps its settings and its
// started state, and a capture while started delivers one blank (black) JPEG frame.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {

    private final List<CameraListener> listeners = new ArrayList<>();
    private boolean started;
    private int jpegQuality = 100;
    private Facing facing = Facing.BACK;
    private Grid grid = Grid.OFF;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts on resume and stops on pause of the owner, as the app expects. */
    public void setLifecycleOwner(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    start();
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    stop();
                }
            }
        });
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void setJpegQuality(int quality) {
        jpegQuality = quality;
    }

    public void setFacing(Facing facing) {
        this.facing = facing;
    }

    public void setGrid(Grid grid) {
        this.grid = grid;
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    public void clearCameraListeners() {
        listeners.clear();
    }

    /** No camera device here: while started, the listeners get one blank frame, later on the main thread. */
    public void capturePicture() {
        if (!started) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.RGB_565);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                frame.compress(Bitmap.CompressFormat.JPEG, jpegQuality, out);
                for (CameraListener listener : new ArrayList<>(listeners)) {
                    listener.onPictureTaken(out.toByteArray());
                }
            }
        });
    }
}
