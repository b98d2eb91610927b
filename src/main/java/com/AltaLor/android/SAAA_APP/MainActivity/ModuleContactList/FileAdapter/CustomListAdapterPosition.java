/*
 * Serves a type-ahead list of position entries, showing each entry's name in a row. The list
 * passed in becomes the adapter's live data while a copy made at construction becomes the search
 * source. A filter pass compares names against the copy on a background thread and publishes by
 * clearing the live list and adding each match, and the view and count methods read that live
 * list. Anything added to the live list later is lost at the next pass.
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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList.FileArray.DataPositionContactFilter;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class CustomListAdapterPosition extends ArrayAdapter<DataPositionContactFilter> implements Filterable {

    private int resourceId;
    /**
     * items aliases the superclass's data, so clear and add alter it; tempItems is never changed
     * after construction.
     */
    private ArrayList<DataPositionContactFilter> items, tempItems;
    private Context context;

    public CustomListAdapterPosition(Context context, int resourceId, ArrayList<DataPositionContactFilter> list_company) {
        super(context, resourceId, list_company);
        this.items = list_company;
        this.context = context;
        this.resourceId = resourceId;
        // Snapshot of the full list, the only source each search reads.
        tempItems = new ArrayList<DataPositionContactFilter>(items);
    }

    @Override
    public int getCount() {
        // Size of the live list as left by the last published filter.
        return items.size();
    }

    @Nullable
    @Override
    public DataPositionContactFilter getItem(int position) {
        // Index into the live list, valid only below getCount.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position is returned as the id, so ids follow rows, not entries.
        return position;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return itemFilter;
    }

    private Filter itemFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // Gives back the name of a chosen result as its text form.
            return ((DataPositionContactFilter) resultValue).getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults oReturn = new FilterResults();
            ArrayList<DataPositionContactFilter> suggestions = new ArrayList<DataPositionContactFilter>();
            if (constraint != null) {
                // Trimming and lowercasing make " MGR" match "Manager"? No: "mgr" is not a
                // substring of "manager"; but " man" becomes "man" and matches. Empty after trim
                // matches all.
                String sConstraint = constraint.toString().toLowerCase().trim();
                for (DataPositionContactFilter item : tempItems) {
                    if (item.getName().toLowerCase().contains(sConstraint)) {
                        suggestions.add(item);
                    }
                }
                oReturn.values = suggestions;
                oReturn.count = suggestions.size();
            } else {
                // A null constraint returns a copy of the snapshot rather than the backing list.
                oReturn.values = new ArrayList<DataPositionContactFilter>(tempItems);
                // The count comes from the snapshot, which equals the copy's size.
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
            ArrayList<DataPositionContactFilter> filteredList = (ArrayList<DataPositionContactFilter>) oResults.values;
            // Only a positive count refills; otherwise control drops to the clear below.
            if (oResults.count > 0) {
                clear();
                try {
                    for (DataPositionContactFilter c_filter : filteredList) {
                        add(c_filter);
                        // Each added entry triggers its own change notice to the list view.
                        notifyDataSetChanged();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Ends with an empty list when nothing matched or the refill threw.
            clear();
            notifyDataSetChanged();
        }
    };

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Uses the parent's context and params; attaching is left to the list view.
            view = inflater.inflate(resourceId, parent, false);
        }
        DataPositionContactFilter c_filter = getItem(position);
        TextView textView = view.findViewById(R.id.textView);
        // Only the name reaches the row, via the view with id textView.
        textView.setText(c_filter.getName());
        return view;
    }
}
