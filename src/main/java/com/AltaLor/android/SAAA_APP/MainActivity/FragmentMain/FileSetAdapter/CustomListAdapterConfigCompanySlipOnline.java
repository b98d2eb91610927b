/*
 * Backs a drop-down suggestion list of ArrayCompRegisSlipOnlineFilter entries, with each row
 * showing the entry's name. The adapter reads items for its count, its positions and its row
 * binding. The filter searches tempItems instead, which is a copy made in the constructor, so the
 * full set stays searchable after the visible list has been narrowed. A filter pass runs
 * performFiltering and then publishResults, which clears the adapter and re-adds the matches.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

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

import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayCompRegisSlipOnlineFilter;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

// Shows list data in a drop-down with name filtering

public class CustomListAdapterConfigCompanySlipOnline extends ArrayAdapter<ArrayCompRegisSlipOnlineFilter> implements Filterable {

    /**
     * The list read by getCount, getItem and getView; it is the same list reference handed to the
     * superclass.
     */
    private ArrayList<ArrayCompRegisSlipOnlineFilter> items;
    /**
     * A snapshot of the entries present at construction, so entries added to items later are never
     * searched.
     */
    private ArrayList<ArrayCompRegisSlipOnlineFilter> tempItems;
    private Context context;
    private int resourceId;


    public CustomListAdapterConfigCompanySlipOnline(Context context, int resourceId, ArrayList<ArrayCompRegisSlipOnlineFilter> items) {
        super(context, resourceId, items);
        this.items = items;
        this.context = context;
        this.resourceId = resourceId;
        tempItems = new ArrayList<>(this.items); // unfiltered copy used as the filter source
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Nullable
    @Override
    public ArrayCompRegisSlipOnlineFilter getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so the id of an entry changes whenever filtering
        // reorders or narrows the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled convertView is reused as is; only the view with id textView is filled in,
        // with the entry's name.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(resourceId, parent, false);
        }
        ArrayCompRegisSlipOnlineFilter eventModel = getItem(position);
        TextView fruitNameLabel = convertView.findViewById(R.id.textView);
        fruitNameLabel.setText(eventModel.getName());

        return convertView;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return itemFilter;
    }

    private Filter itemFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // Supplies the entry's name, rather than its toString, as the text for a chosen
            // suggestion.
            return ((ArrayCompRegisSlipOnlineFilter) (resultValue)).getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // suggestions gets a fresh list on every pass, since the list handed to publishResults
            // must not change while it is read there.
            ArrayList<ArrayCompRegisSlipOnlineFilter> suggestions = new ArrayList<>();
            if (constraint != null) {
                // Matching is a case-insensitive substring test on the trimmed input, so " Ab "
                // becomes "ab" and matches a name like "Cabin".
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (ArrayCompRegisSlipOnlineFilter people : tempItems) {
                    if (people.getName().toLowerCase().contains(filterPattern)) {
                        suggestions.add(people);
                    }
                }
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
            } else {
                // With no constraint, the result is a copy of the current items, which may already
                // be a narrowed list, rather than of tempItems.
                filterResults.values = new ArrayList<>(items);
                filterResults.count = items.size();

            }
            return filterResults;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<ArrayCompRegisSlipOnlineFilter> filterList = (ArrayList<ArrayCompRegisSlipOnlineFilter>) results.values;
            // A count of zero skips to the clear below, so a search with no match leaves the list
            // empty; notifyDataSetChanged runs once for each match added.
            if (results.count > 0) {
                clear();
                try {
                    for (ArrayCompRegisSlipOnlineFilter people : filterList) {
                        add(people);
                        notifyDataSetChanged();
                    }
                    return;
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            clear();
            notifyDataSetChanged();
        }
    };

}
