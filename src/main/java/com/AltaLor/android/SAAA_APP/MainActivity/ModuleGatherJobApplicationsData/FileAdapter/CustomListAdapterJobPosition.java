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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGatherJobApplicationsData.FileArray.ArrayJobPosition;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

/**
 * Drop-down of job positions for the position field, filtered by name. A blank constraint (the
 * single space the screen writes on focus) matches every position.
 */
public class CustomListAdapterJobPosition extends ArrayAdapter<ArrayJobPosition> implements Filterable {

    private int resourceId;
    private ArrayList<ArrayJobPosition> items, tempItems, suggestions;

    public CustomListAdapterJobPosition(Context context, int resourceId, ArrayList<ArrayJobPosition> list_position) {
        super(context, resourceId, list_position);
        this.items = list_position;
        this.resourceId = resourceId;
        tempItems = new ArrayList<ArrayJobPosition>(items);
        suggestions = new ArrayList<ArrayJobPosition>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Nullable
    @Override
    public ArrayJobPosition getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return positionFilter;
    }

    private Filter positionFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return ((ArrayJobPosition) resultValue).getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults oReturn = new FilterResults();
            suggestions.clear();
            if (constraint != null) {
                String sConstraint = constraint.toString().toLowerCase().trim();
                for (ArrayJobPosition position : tempItems) {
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
            ArrayList<ArrayJobPosition> filteredList = new ArrayList<ArrayJobPosition>((ArrayList<ArrayJobPosition>) oResults.values);
            clear();
            for (ArrayJobPosition position : filteredList) {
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
