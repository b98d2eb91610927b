package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGatherJobApplicationsData.FileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGatherJobApplicationsData.FileArray.ArrayJobMajor;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

/**
 * Drop-down of majors for the major field, filtered by name. A blank constraint (the
 * single space the screen writes on focus) matches every major.
 */
public class CustomListAdapterJobMajor extends ArrayAdapter<ArrayJobMajor> implements Filterable {

    private int resourceId;
    private ArrayList<ArrayJobMajor> items, tempItems, suggestions;

    public CustomListAdapterJobMajor(Context context, int resourceId, ArrayList<ArrayJobMajor> list_major) {
        super(context, resourceId, list_major);
        this.items = list_major;
        this.resourceId = resourceId;
        tempItems = new ArrayList<ArrayJobMajor>(items);
        suggestions = new ArrayList<ArrayJobMajor>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Nullable
    @Override
    public ArrayJobMajor getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return majorFilter;
    }

    private Filter majorFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return ((ArrayJobMajor) resultValue).getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults oReturn = new FilterResults();
            suggestions.clear();
            if (constraint != null) {
                String sConstraint = constraint.toString().toLowerCase().trim();
                for (ArrayJobMajor position : tempItems) {
                    if (position.getName().toLowerCase().contains(sConstraint)) {
                        suggestions.add(position);
                    }
                }
                oReturn.values = suggestions;
                oReturn.count = suggestions.size();
            } else {
                oReturn.values = items;
                oReturn.count = items.size();
            }
            return oReturn;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults oResults) {
            ArrayList<ArrayJobMajor> filteredList = new ArrayList<ArrayJobMajor>((ArrayList<ArrayJobMajor>) oResults.values);
            clear();
            for (ArrayJobMajor position : filteredList) {
                add(position);
            }
            notifyDataSetChanged();
        }
    };

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(resourceId, parent, false);
        }
        TextView textView = (TextView) view.findViewById(R.id.textView);
        textView.setText(getItem(position).getName());
        return view;
    }
}
