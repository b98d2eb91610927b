/*
 * Offers a single-choice dialog of the device's cameras and reports the chosen camera ID to a
 * listener when OK is pressed. newInstance sets the listener and the starting camera ID as fields,
 * and setRetainInstance keeps the fragment, and so these fields, across configuration changes.
 * onCreateDialog labels each camera by the way it faces and pre-checks the starting ID. It then
 * records clicks in mCameraId and passes that value on only through the positive button.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleScanQRCodeLoginMypass;

import android.app.Dialog;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.AltaLor.android.SAAA_APP.R;

public class CameraSelectorDialogFragment extends DialogFragment {
    private CameraSelectorDialogListener mListener;
    /**
     * Selected camera index: first the value from newInstance, then the last item clicked, even if
     * the dialog is later cancelled.
     */
    private int mCameraId;

    public static CameraSelectorDialogFragment newInstance(CameraSelectorDialogListener listener, int cameraId) {
        CameraSelectorDialogFragment fragment = new CameraSelectorDialogFragment();
        fragment.mCameraId = cameraId;
        fragment.mListener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with its listener and selection, when the activity is recreated,
        // since neither field is saved in a Bundle.
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no listener there is nowhere to send a choice, so the dialog is closed before any
        // list is built.
        if(mListener == null) {
            dismiss();
            return null;
        }

        // Camera IDs run from 0 to count minus 1, so array index i is also the ID passed to
        // getCameraInfo.
        int cameraCount = Camera.getNumberOfCameras();
        String[] entries = new String[cameraCount];
        // One CameraInfo is reused and overwritten for each ID.
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for(int i = 0; i < entries.length; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if(cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                entries[i] = "Front Facing";
            } else if(cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                entries[i] = "Rear Facing";
            } else {
                entries[i] = "Camera ID: " + i;
            }
        }
        // Pre-selects mCameraId when it is a valid index and otherwise leaves the first entry
        // checked; for example, mCameraId 5 with two cameras checks item 0.
        int checkedItem = 0;
        for(int i = 0; i < entries.length; i++) {
            if(i == mCameraId) {
                checkedItem = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.select_camera)
                .setSingleChoiceItems(entries, checkedItem, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the list position, equal to the camera ID because of how the
                        // entries were built.
                        mCameraId = which;
                    }
                })
                .setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener() {
                    // Only OK reports the choice; the negative button does nothing beyond the
                    // dialog closing.
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            mListener.onCameraSelected(mCameraId);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        return builder.create();
    }

    public interface CameraSelectorDialogListener {
        void onCameraSelected(int cameraId);
    }
}
