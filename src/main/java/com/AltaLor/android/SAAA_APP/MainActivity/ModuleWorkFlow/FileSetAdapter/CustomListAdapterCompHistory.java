/*
 * Shows ArrayCompHistoryFilter entries by name and narrows them with a case-insensitive substring
 * filter, for widgets that ask a Filterable adapter for suggestions. The caller's list is shared
 * with ArrayAdapter, so getCount, getItem and getView read whatever rows the last filter pass left
 * in it. tempItems holds the full set captured at construction. The filter searches tempItems in
 * performFiltering on a worker thread. publishResults then clears the shared list and refills it
 * with the matches on the UI thread.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileSetAdapter;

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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray.ArrayCompHistoryFilter;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class CustomListAdapterCompHistory extends ArrayAdapter<ArrayCompHistoryFilter> implements Filterable {
    private Context context;
    /**
     * items is the same list handed to super, so clear() and add() in the filter rewrite it.
     * tempItems is only assigned in the constructor, so entries added to items later are not
     * searched.
     */
    private ArrayList<ArrayCompHistoryFilter> items, tempItems;
    private int resourceId;

    public CustomListAdapterCompHistory(Context context, int viewId, ArrayList<ArrayCompHistoryFilter> items) {
        super(context, viewId, items);
        this.items = items;
        this.context = context;
        this.resourceId = viewId;
        tempItems = new ArrayList<>(items); // separate copy searched by the filter
    }

    @Override
    public int getCount() {
        // Counts the shared list, so after a filter pass this is the number of matches, not the
        // original size.
        return items.size();
    }



    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Reuses a recycled row when one is given and inflates the constructor's layout only
        // otherwise; that layout must contain R.id.textView.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(resourceId, parent, false);
        }
        ArrayCompHistoryFilter item = getItem(position);
        TextView Name = convertView.findViewById(R.id.textView);
        Name.setText(item.getName());
        return convertView;
    }


    @Nullable
    @Override
    public ArrayCompHistoryFilter getItem(int position) {
        // Reads the shared list directly, so position must be below getCount(); an out-of-range
        // position throws IndexOutOfBoundsException.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Ids are positions, so an item's id changes whenever filtering removes rows before it.
        return position;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return itemFilter;
    }

    /**
     * Held in a field so every getFilter call returns the same instance.
     */
    private Filter itemFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // Gives the text a widget writes back when a suggestion is picked: the item's name
            // rather than its toString.
            ArrayCompHistoryFilter item = (ArrayCompHistoryFilter) resultValue;
            return item.getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // Each pass fills its own list, so a result still being shown is never changed.
            ArrayList<ArrayCompHistoryFilter> suggestions = new ArrayList<>();
            if (constraint != null) {
                // Example: the constraint " Ab " becomes "ab" and matches a name "Cabin", since
                // both sides are lowercased. A blank constraint becomes "" and matches every item.
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (ArrayCompHistoryFilter item : tempItems) {
                    if (item.getName().toLowerCase().contains(filterPattern)) {
                        suggestions.add(item);
                    }
                }
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
            } else {
                // A null constraint returns the whole captured list unfiltered.
                filterResults.values = tempItems;
                filterResults.count = tempItems.size();
            }

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<ArrayCompHistoryFilter> filterList = (ArrayList<ArrayCompHistoryFilter>) results.values;
            // With zero matches the refill is skipped and control falls through to the clear
            // below, leaving the list empty.
            if (results.count > 0) {
                clear();
                try {
                    for (ArrayCompHistoryFilter item : filterList) {
                        add(item);
                        notifyDataSetChanged();
                    }
                    // Returning here skips the final clear so the refilled rows stay.
                    return;
                } catch (Exception e) {
                    // If iteration fails partway, control falls to the clear below, which empties
                    // the list instead of leaving it half refilled.
                    e.printStackTrace();
                }
            }
            clear();
            notifyDataSetChanged();
        }
    };
}
