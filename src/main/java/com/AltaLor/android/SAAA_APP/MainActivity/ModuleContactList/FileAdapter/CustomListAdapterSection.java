/*
 * Feeds a filterable list of section entries, each row showing a name. The constructor keeps the
 * given list as the data the adapter displays and copies it into a reference set for searching.
 * Filtering walks that reference set on a worker thread, and publishing on the UI thread swaps the
 * displayed contents for the matches. getCount, getItem and getView all read the displayed list,
 * so they always reflect the most recent published result.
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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList.FileArray.DataSectionContactFilter;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class CustomListAdapterSection extends ArrayAdapter<DataSectionContactFilter> implements Filterable {

    private int resourceId;
    /**
     * items is shared with the superclass and rewritten by its clear and add; tempItems stays as
     * the full reference set.
     */
    private ArrayList<DataSectionContactFilter> items, tempItems;
    private Context context;

    public CustomListAdapterSection(Context context, int resourceId, ArrayList<DataSectionContactFilter> list_company) {
        super(context, resourceId, list_company);
        this.items = list_company;
        this.context = context;
        this.resourceId = resourceId;
        // Copied once here; later changes to items do not reach it.
        tempItems = new ArrayList<DataSectionContactFilter>(items);
    }

    @Override
    public int getCount() {
        // Reports how many entries the last filter left on show.
        return items.size();
    }

    @Nullable
    @Override
    public DataSectionContactFilter getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal row indexes and change when filtering reorders rows.
        return position;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        // Always the single filter field of this adapter.
        return itemFilter;
    }

    private Filter itemFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // Chosen results become their name text.
            return ((DataSectionContactFilter) resultValue).getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults oReturn = new FilterResults();
            // Each pass collects its matches in a fresh list.
            ArrayList<DataSectionContactFilter> suggestions = new ArrayList<DataSectionContactFilter>();
            if (constraint != null) {
                // Case-insensitive substring match: "  it" trims to "it" and matches a name like
                // "IT Support"; an empty trimmed query keeps every entry.
                String sConstraint = constraint.toString().toLowerCase().trim();
                for (DataSectionContactFilter item : tempItems) {
                    if (item.getName().toLowerCase().contains(sConstraint)) {
                        suggestions.add(item);
                    }
                }
                oReturn.values = suggestions;
                oReturn.count = suggestions.size();
            } else {
                // The null case returns the whole snapshot, not the live backing list.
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
            ArrayList<DataSectionContactFilter> filteredList = (ArrayList<DataSectionContactFilter>) oResults.values;
            // A non-zero count empties and refills the displayed list in snapshot order.
            if (oResults.count > 0) {
                clear();
                try {
                    for (DataSectionContactFilter c_filter : filteredList) {
                        add(c_filter);
                        notifyDataSetChanged();
                    }
                    // Success returns early so the clear below does not wipe the new contents.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // No matches, or an exception partway through adding, leaves an empty list.
            clear();
            notifyDataSetChanged();
        }
    };

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Row inflated with parent params but not attached; the list view attaches it.
            view = inflater.inflate(resourceId, parent, false);
        }
        DataSectionContactFilter c_filter = getItem(position);
        // The layout is assumed to carry a view with id textView.
        TextView textView = view.findViewById(R.id.textView);
        textView.setText(c_filter.getName());
        return view;
    }
}
