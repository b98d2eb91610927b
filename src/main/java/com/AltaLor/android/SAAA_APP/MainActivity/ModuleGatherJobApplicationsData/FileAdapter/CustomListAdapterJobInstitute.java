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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGatherJobApplicationsData.FileArray.ArrayJobInstitute;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

/**
 * Drop-down of institutes for the institute field, filtered by name. A blank constraint (the
 * single space the screen writes on focus) matches every institute.
 */
public class CustomListAdapterJobInstitute extends ArrayAdapter<ArrayJobInstitute> implements Filterable {

    private int resourceId;
    private ArrayList<ArrayJobInstitute> items, tempItems, suggestions;

    public CustomListAdapterJobInstitute(Context context, int resourceId, ArrayList<ArrayJobInstitute> list_institute) {
        super(context, resourceId, list_institute);
        this.items = list_institute;
        this.resourceId = resourceId;
        tempItems = new ArrayList<ArrayJobInstitute>(items);
        suggestions = new ArrayList<ArrayJobInstitute>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Nullable
    @Override
    public ArrayJobInstitute getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return instituteFilter;
    }

    private Filter instituteFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return ((ArrayJobInstitute) resultValue).getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults oReturn = new FilterResults();
            suggestions.clear();
            if (constraint != null) {
                String sConstraint = constraint.toString().toLowerCase().trim();
                for (ArrayJobInstitute position : tempItems) {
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
            ArrayList<ArrayJobInstitute> filteredList = new ArrayList<ArrayJobInstitute>((ArrayList<ArrayJobInstitute>) oResults.values);
            clear();
            for (ArrayJobInstitute position : filteredList) {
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
