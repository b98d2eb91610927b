/*
 * A spinner adapter that draws every entry, in both the closed spinner and the drop-down, as a
 * checkbox bound to an item's selected flag. getCustomView reuses convertView through a tag
 * holder, sets the label and checked state, and hides the checkbox for position 0. The isFromView
 * flag stops the programmatic setChecked during binding from being treated as a user change, so
 * only real toggles update the items in the list.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.ArrayWorkMapItemApproveMBO;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterCustomSpinnerCheckBox extends ArrayAdapter<ArrayWorkMapItemApproveMBO> {

    private Context mContext;
    private ArrayList<ArrayWorkMapItemApproveMBO> arrayWorkMapItemApproveMBOArrayList;
    private MyAdapterCustomSpinnerCheckBox myAdapter;
    /**
     * True only while getCustomView sets the checkbox state from the data; the change listener
     * ignores events raised in that window.
     */
    private boolean isFromView = false;

    public MyAdapterCustomSpinnerCheckBox(Context context, int resource, ArrayList<ArrayWorkMapItemApproveMBO> objects) {
        super(context, resource, objects);
        mContext = context;
        this.arrayWorkMapItemApproveMBOArrayList = objects;
        myAdapter = this;
    }

    /**
     * Builds or recycles one row. The same code serves the closed spinner view and each drop-down
     * row.
     */
    public View getCustomView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder mViewHolder;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.custom_spinner_checkbox, null);
            mViewHolder = new ViewHolder();
            mViewHolder.mCheckBox = convertView.findViewById(R.id.checkbox);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        mViewHolder.mCheckBox.setText(arrayWorkMapItemApproveMBOArrayList.get(position).getdescription());
        // A recycled checkbox still has the listener from its previous position, so setChecked
        // would otherwise write this item's state into that other item.
        isFromView = true;
        mViewHolder.mCheckBox.setChecked(arrayWorkMapItemApproveMBOArrayList.get(position).isSelected());
        isFromView = false;
        // Position 0 keeps its space but its checkbox is invisible, so that entry cannot be
        // ticked.
        if ((position == 0)) {
            mViewHolder.mCheckBox.setVisibility(View.INVISIBLE);
        } else {
            mViewHolder.mCheckBox.setVisibility(View.VISIBLE);
        }
        mViewHolder.mCheckBox.setTag(position);
        mViewHolder.mCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Integer getPosition = (Integer) buttonView.getTag();
                if (!isFromView) {
                    // Writes to the item at this bind's position, captured by the listener that
                    // replaces any earlier one.
                    arrayWorkMapItemApproveMBOArrayList.get(position).setSelected(isChecked);
                }
            }
        });

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    private class ViewHolder {
        private CheckBox mCheckBox;
    }

}
