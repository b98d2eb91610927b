/*
 * Feeds an auto-complete drop-down of branches. performFiltering searches a snapshot of all
 * branches taken at construction. publishResults refills the adapter's own list with the matches,
 * and getView shows each branch name. The list passed to the constructor is therefore changed in
 * place by every filter run.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileArray.ArrayBranchHelpdeskFilter;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

/**
 * Drop-down adapter that filters the helpdesk branches by name (case-insensitive substring), as
 * ContactList's adapters do. The given list is the shown list and is refilled on every filter pass.
 */
public class CustomListAdapterBranch extends ArrayAdapter<ArrayBranchHelpdeskFilter> implements Filterable {

    private int resourceId;
    private ArrayList<ArrayBranchHelpdeskFilter> items, tempItems;

    public CustomListAdapterBranch(Context context, int resourceId, ArrayList<ArrayBranchHelpdeskFilter> list_item) {
        super(context, resourceId, list_item);
        this.items = list_item;
        this.resourceId = resourceId;
        // tempItems is the full set that every filter pass searches. Branches added to the list
        // after construction are never matched.
        tempItems = new ArrayList<ArrayBranchHelpdeskFilter>(items);
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return itemFilter;
    }

    private Filter itemFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // The picked branch's name is the text placed in the field when a suggestion is
            // chosen.
            return ((ArrayBranchHelpdeskFilter) resultValue).getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults oReturn = new FilterResults();
            ArrayList<ArrayBranchHelpdeskFilter> suggestions = new ArrayList<ArrayBranchHelpdeskFilter>();
            if (constraint != null) {
                // Lower-casing both sides lets "Bang" match "bangkok". Trimming ignores spaces
                // typed at either end, and an empty constraint matches every branch.
                String sConstraint = constraint.toString().toLowerCase().trim();
                for (ArrayBranchHelpdeskFilter item : tempItems) {
                    if (item.getName().toLowerCase().contains(sConstraint)) {
                        suggestions.add(item);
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
            // The results are copied before clear(). When values is the adapter's own list,
            // clearing first would empty the results as well.
            ArrayList<ArrayBranchHelpdeskFilter> filteredList = new ArrayList<ArrayBranchHelpdeskFilter>((ArrayList<ArrayBranchHelpdeskFilter>) oResults.values);
            clear();
            for (ArrayBranchHelpdeskFilter item : filteredList) {
                add(item);
            }
            notifyDataSetChanged();
        }
    };

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled row view is reused. The layout given by resourceId must contain
        // R.id.textView.
        View view = convertView;
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(resourceId, parent, false);
        }
        TextView textView = view.findViewById(R.id.textView);
        textView.setText(getItem(position).getName());
        return view;
    }
}
