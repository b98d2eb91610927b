/*
 * Base adapter for the autocomplete drop-downs; each subclass supplies only nameOf. The filter
 * searches a snapshot taken at construction and keeps the items whose name contains the typed
 * text, ignoring case. publishResults then replaces the adapter's contents with clear and add.
 * Because items is the same list handed to ArrayAdapter, those calls change items, and getCount
 * and getItem read the filtered result. They also change the caller's list.
 */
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

import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

/**
 * Drop-down of named items (institutes, majors, positions) for a field, filtered by name. A blank
 * constraint (the single space the screen writes on focus) matches every item.
 */
public abstract class CustomListAdapterJobName<T> extends ArrayAdapter<T> implements Filterable {

    private int resourceId;
    private ArrayList<T> items, tempItems;

    CustomListAdapterJobName(Context context, int resourceId, ArrayList<T> list) {
        super(context, resourceId, list);
        this.items = list;
        this.resourceId = resourceId;
        // The full set is copied once here. Filtering always searches this copy, so it can find
        // items that an earlier result removed from items.
        tempItems = new ArrayList<T>(items);
    }

    /** The text shown and matched for one item. */
    abstract String nameOf(T item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Nullable
    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // An item's id is simply its current position in the filtered list.
        return position;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    private Filter nameFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // Text written into the field when a suggestion is chosen.
            return nameOf((T) resultValue);
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults oReturn = new FilterResults();
            ArrayList<T> suggestions = new ArrayList<T>();
            if (constraint != null) {
                // Lower-casing and trimming make "Uni " match "State University" through the
                // substring check.
                String sConstraint = constraint.toString().toLowerCase().trim();
                for (T position : tempItems) {
                    if (nameOf(position).toLowerCase().contains(sConstraint)) {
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
            // The result is copied first because it can be items itself (null constraint), and
            // clear() would empty it before the loop runs.
            ArrayList<T> filteredList = new ArrayList<T>((ArrayList<T>) oResults.values);
            clear();
            for (T position : filteredList) {
                add(position);
            }
            notifyDataSetChanged();
        }
    };

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        // A recycled row is reused as it is; only its text is set again below.
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(resourceId, parent, false);
        }
        TextView textView = view.findViewById(R.id.textView);
        textView.setText(nameOf(getItem(position)));
        return view;
    }
}
