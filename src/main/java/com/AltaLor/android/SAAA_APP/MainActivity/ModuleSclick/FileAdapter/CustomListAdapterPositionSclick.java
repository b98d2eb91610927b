/*
 * Backs a name-search drop-down of position entries. The constructor keeps its own snapshot of the
 * given list. Each filter pass matches the typed text against that snapshot, and publishResults
 * then rewrites the shown list with the matches. getView draws each shown entry as its name.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleSclick.FileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSclick.FileArray.DataPositionContactFilterSclick;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

/**
 * Drop-down adapter that filters position entries by name (case-insensitive substring), as
 * ContactList's adapters do. The given list is the shown list and is refilled on every filter pass.
 */
public class CustomListAdapterPositionSclick extends ArrayAdapter<DataPositionContactFilterSclick> implements Filterable {

    private int resourceId;
    /**
     * items is the very list handed to super, so clear() and add() change it. tempItems is a copy
     * taken once here and is the only list searched, so each pass sees every entry even after
     * earlier passes shrank the shown list.
     */
    private ArrayList<DataPositionContactFilterSclick> items, tempItems;

    public CustomListAdapterPositionSclick(Context context, int resourceId, ArrayList<DataPositionContactFilterSclick> list_item) {
        super(context, resourceId, list_item);
        this.items = list_item;
        this.resourceId = resourceId;
        tempItems = new ArrayList<DataPositionContactFilterSclick>(items);
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return itemFilter;
    }

    /**
     * One filter per adapter, returned by getFilter. Filter runs performFiltering on a worker
     * thread and publishResults on the UI thread.
     */
    private Filter itemFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // The drop-down uses this to turn a picked entry into text, so the field shows the
            // entry's name.
            return ((DataPositionContactFilterSclick) resultValue).getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults oReturn = new FilterResults();
            ArrayList<DataPositionContactFilterSclick> suggestions = new ArrayList<DataPositionContactFilterSclick>();
            if (constraint != null) {
                // Lower-cased and trimmed, so " ma " matches "Manager", and an empty text matches
                // every name.
                String sConstraint = constraint.toString().toLowerCase().trim();
                for (DataPositionContactFilterSclick item : tempItems) {
                    if (item.getName().toLowerCase().contains(sConstraint)) {
                        suggestions.add(item);
                    }
                }
                oReturn.values = suggestions;
                oReturn.count = suggestions.size();
            } else {
                // With no text at all, the currently shown list is passed on unchanged.
                oReturn.values = items;
                oReturn.count = items.size();
            }
            return oReturn;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults oResults) {
            // Copied first because the results may be items itself, which clear() would empty
            // before the loop reads it.
            ArrayList<DataPositionContactFilterSclick> filteredList = new ArrayList<DataPositionContactFilterSclick>((ArrayList<DataPositionContactFilterSclick>) oResults.values);
            clear();
            for (DataPositionContactFilterSclick item : filteredList) {
                add(item);
            }
            notifyDataSetChanged();
        }
    };

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            // Inflated only when no row is offered for reuse; false leaves attaching to the list.
            // The layout must hold a TextView with id textView.
            view = LayoutInflater.from(parent.getContext()).inflate(resourceId, parent, false);
        }
        TextView textView = view.findViewById(R.id.textView);
        textView.setText(getItem(position).getName());
        return view;
    }
}
