/*
 * Feeds a list of branch entries into a spinner or list as single text rows, and styles each row
 * by its type string. getCount and getItem read straight from the list given to the constructor.
 * getView inflates a row only when no recycled view is passed in, then restyles that row for the
 * item at the requested position.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayBranch;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class CustomAdapterGroupBranchFSC extends BaseAdapter{

    private Activity activity;
    private ArrayList<arrayBranch> arrayBranches;
    private String CheckDeptName = "";
    @Override
    public arrayBranch getItem(int position) {
        return arrayBranches.get(position);
    }
    public CustomAdapterGroupBranchFSC(Activity activity, ArrayList<arrayBranch> arrayBranches) {
        this.activity = activity;
        this.arrayBranches = arrayBranches;
    }

    @Override
    public int getCount() {

        // A null list is reported as empty, so the framework asks for no rows and getItem and
        // getView are not reached.
        return arrayBranches == null ? 0 : arrayBranches.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot be used to tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row is reused as it is. The branches below set text, typeface, text colour
        // and background on every call, so no styling from a previous item carries over.
        if (convertView == null) {
            // Inflate the row layout
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.custom_spinner_item_type_contract, parent, false);
        }
            arrayBranch branch = arrayBranches.get(position);
            TextView DepartmentName = view.findViewById(R.id.item_spinner);
            branch.getId();
            String Name = branch.getName();
            // The type must be non-null because equals is called on it below. Only the exact
            // strings "head" and "subhead" get special styling.
            String type = branch.gettype();

        // Header rows are bold with a tinted background
        if (type.equals("head")){
            DepartmentName.setText(Name);
            DepartmentName.setTypeface(Typeface.DEFAULT_BOLD);
            DepartmentName.setTextColor(activity.getResources().getColor(R.color.Black));
            DepartmentName.setBackgroundColor(activity.getResources().getColor(R.color.Blacktransparent));
        }else if (type.equals("subhead")){
            // "subhead" rows are bold like header rows but use a different tinted background.
            DepartmentName.setText(Name);
            DepartmentName.setTypeface(Typeface.DEFAULT_BOLD);
            DepartmentName.setTextColor(activity.getResources().getColor(R.color.Black));
            DepartmentName.setBackgroundColor(activity.getResources().getColor(R.color.Blacktransparent_head));
        }else {
            // Any other type, including different casing such as "Head", is drawn in the plain
            // typeface on a transparent background.
            DepartmentName.setText(Name);
            DepartmentName.setTypeface(Typeface.DEFAULT);
            DepartmentName.setTextColor(activity.getResources().getColor(R.color.Black));
            DepartmentName.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        }

        return view;
    }


}
