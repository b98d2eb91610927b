/*
 * Backs a filterable list of company entries whose rows show only each entry's name. The
 * constructor shares the caller's list as the displayed list and copies it once into a snapshot.
 * The filter searches that snapshot on a worker thread, then on the UI thread clears the displayed
 * list and refills it with the matches, so getCount, getItem and getView see only the latest
 * result. Entries added to the displayed list after construction are absent from the snapshot, so
 * the next filter pass drops them.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList.FileAdapter;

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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList.FileArray.DataCompanyContactFilter;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class CustomListAdapterCompany extends ArrayAdapter<DataCompanyContactFilter> implements Filterable {

    private int resourceId;
    /**
     * items is the same list handed to the superclass, so the adapter's clear and add change it;
     * tempItems is the fixed copy every search reads from.
     */
    private ArrayList<DataCompanyContactFilter> items, tempItems;
    private Context context;

    public CustomListAdapterCompany(Context context, int resourceId, ArrayList<DataCompanyContactFilter> list_company) {
        super(context, resourceId, list_company);
        this.items = list_company;
        this.context = context;
        this.resourceId = resourceId;
        tempItems = new ArrayList<DataCompanyContactFilter>(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Nullable
    @Override
    public DataCompanyContactFilter getItem(int position) {
        // Reads the current, possibly filtered, list; a position outside it throws
        // IndexOutOfBoundsException.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so one entry gets a different id once a filter moves it.
        return position;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        // Every call hands back the same filter object owned by this adapter.
        return itemFilter;
    }

    private Filter itemFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // A chosen result is turned into its name text.
            return ((DataCompanyContactFilter) resultValue).getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults oReturn = new FilterResults();
            // Each pass fills its own list, so a result still being shown is never changed.
            ArrayList<DataCompanyContactFilter> suggestions = new ArrayList<DataCompanyContactFilter>();
            if (constraint != null) {
                // Query and names are both lowercased, so matching is a case-insensitive substring
                // test; for example "  AC " trims to "ac" and matches "Acme". A blank query trims
                // to "" and matches every entry.
                String sConstraint = constraint.toString().toLowerCase().trim();
                for (DataCompanyContactFilter company : tempItems) {
                    if (company.getName().toLowerCase().contains(sConstraint)) {
                        suggestions.add(company);
                    }
                }
                oReturn.values = suggestions;
                oReturn.count = suggestions.size();
            } else {
                // With no constraint, the result is the whole snapshot rather than the backing
                // list.
                oReturn.values = tempItems;
                oReturn.count = tempItems.size();
            }
            return oReturn;
        }

        /**
         * Notify about filtered list to ui
         * @param constraint text
         * @param oResults filtered result
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults oResults) {
            ArrayList<DataCompanyContactFilter> filteredList = (ArrayList<DataCompanyContactFilter>) oResults.values;
            // With matches, the displayed list is emptied and refilled in snapshot order; a zero
            // count, or an exception while adding, falls through to the final clear and leaves the
            // list empty.
            if (oResults.count > 0) {
                clear();
                try {
                    for (DataCompanyContactFilter c_filter : filteredList) {
                        add(c_filter);
                        notifyDataSetChanged();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            clear();
            notifyDataSetChanged();
        }
    };

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // The row is inflated with the parent's layout params but not attached, since the list
            // view adds it itself.
            view = inflater.inflate(resourceId, parent, false);
        }
        DataCompanyContactFilter c_filter = getItem(position);
        // The row layout must contain a view with id textView, which receives the entry's name.
        TextView textView = view.findViewById(R.id.textView);
        textView.setText(c_filter.getName());
        return view;
    }
}
