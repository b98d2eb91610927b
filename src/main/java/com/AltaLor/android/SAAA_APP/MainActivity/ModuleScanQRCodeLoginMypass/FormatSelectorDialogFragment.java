/*
 * Offers a multi-choice dialog of every barcode format the ZXing scanner view supports and reports
 * the checked positions to a listener on OK. newInstance copies the given indices, using an empty
 * list for null, and stores the listener; setRetainInstance keeps both across recreation.
 * onCreateDialog labels each format with its name and pre-checks those whose position is in the
 * list. Checkbox clicks then add or remove positions in that same list, and the positive button
 * passes it to onFormatsSaved.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleScanQRCodeLoginMypass;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.AltaLor.android.SAAA_APP.R;
import com.google.zxing.BarcodeFormat;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class FormatSelectorDialogFragment extends DialogFragment {
    private FormatSelectorDialogListener mListener;
    /**
     * Holds positions within ZXingScannerView.ALL_FORMATS, not format values; checkbox toggles
     * edit this list in place.
     */
    private ArrayList<Integer> mSelectedIndices;

    public static FormatSelectorDialogFragment newInstance(
            FormatSelectorDialogListener listener, ArrayList<Integer> selectedIndices) {
        FormatSelectorDialogFragment fragment = new FormatSelectorDialogFragment();
        // Copying means later toggles never touch the caller's list, and a null argument starts
        // with nothing checked.
        List<Integer> list = selectedIndices == null ? new ArrayList<Integer>() : selectedIndices;
        fragment.mSelectedIndices = new ArrayList<Integer>(list);
        fragment.mListener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a selection list or a listener the dialog is closed before anything is built.
        if(mSelectedIndices == null || mListener == null) {
            dismiss();
            return null;
        }

        List<BarcodeFormat> allFormats = ZXingScannerView.ALL_FORMATS;
        String[] formats = new String[allFormats.size()];
        boolean[] set = new boolean[allFormats.size()];
        // index walks ALL_FORMATS in order, so formats[i] and set[i] describe the format at
        // position i; for example, a stored 0 checks the first format.
        int index = 0;
        for(BarcodeFormat format : allFormats) {
            formats[index] = format.toString();
            if(mSelectedIndices.contains(index)) {
                set[index] = true;
            } else {
                set[index] = false;
            }
            index++;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.choose_formats)
                .setMultiChoiceItems(formats, set, new DialogInterface.OnMultiChoiceClickListener() {
                    public void onClick(DialogInterface dialog, int which,
                                        boolean isChecked) {
                        if(isChecked) {
                            // Checking an item appends its position.
                            mSelectedIndices.add(which);
                        } else if(mSelectedIndices.contains(which)) {
                            // indexOf finds where the Integer sits and remove(int) drops that
                            // slot; calling remove(which) directly would treat which as a list
                            // position rather than a value.
                            mSelectedIndices.remove(mSelectedIndices.indexOf(which));
                        }
                    }
                })
                .setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            // Passes the live list rather than a copy; the negative button reports
                            // nothing, though toggles already made stay in mSelectedIndices.
                            mListener.onFormatsSaved(mSelectedIndices);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        return builder.create();
    }

    public interface FormatSelectorDialogListener {
        /**
         * Receives the positions within ZXingScannerView.ALL_FORMATS that were checked when OK was
         * pressed.
         */
        void onFormatsSaved(ArrayList<Integer> selectedIndices);
    }
}
