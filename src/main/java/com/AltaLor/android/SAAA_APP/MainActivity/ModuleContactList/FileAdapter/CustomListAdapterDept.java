/*
 * Drives a searchable list of department entries, one name per row. Construction keeps the
 * caller's list as what the adapter shows and takes a one-time copy to search in. Each filter pass
 * matches names against that copy off the UI thread, then replaces the shown list's contents with
 * the matches, which is what getCount, getItem and getView read. Because searches never read the
 * shown list, repeated passes can widen as well as narrow the result.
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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList.FileArray.DataDeptContactFilter;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class CustomListAdapterDept extends ArrayAdapter<DataDeptContactFilter> implements Filterable {


    private int resourceId;


    /**
     * items is the list the superclass mutates on clear and add; tempItems keeps the full set from
     * construction time.
     */
    private ArrayList<DataDeptContactFilter> items, tempItems;


    private Context context;


    public CustomListAdapterDept(Context context, int resourceId, ArrayList<DataDeptContactFilter> list_company) {


        super(context, resourceId, list_company);


        this.items = list_company;
        this.context = context;
        this.resourceId = resourceId;


        // The copy is taken before any filtering, so it holds the complete list the caller passed
        // in.
        tempItems = new ArrayList<DataDeptContactFilter>(items);




    }


    @Override
    public int getCount() {


        // Counts the shown list, which shrinks and grows with each published filter result.
        return items.size();
    }


    @Nullable
    @Override
    public DataDeptContactFilter getItem(int position) {


        return items.get(position);
    }


    @Override
    public long getItemId(int position) {


        // Row index doubles as id, so ids are not tied to a particular department.
        return position;
    }


    @NonNull
    @Override
    public Filter getFilter() {


        // One filter instance per adapter, created with the adapter.
        return itemFilter;
    }


    private Filter itemFilter = new Filter() {


        @Override
        public CharSequence convertResultToString(Object resultValue) {


            // Converts a picked result to its name for display as text.
            return ((DataDeptContactFilter) resultValue).getName();
        }


        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults oReturn = new FilterResults();


            // Each pass builds its own list of matches.
            ArrayList<DataDeptContactFilter> suggestions = new ArrayList<DataDeptContactFilter>();


            if (constraint != null) {


                // For query "Sal " and name "Sales", both reduce to lowercase and "sal" is found
                // inside "sales", so it matches; an all-space query becomes "" and matches
                // everything.
                String sConstraint = constraint.toString().toLowerCase().trim();
                for (DataDeptContactFilter item : tempItems) {
                    if (item.getName().toLowerCase().contains(sConstraint)) {
                        suggestions.add(item);
                    }
                }


                oReturn.values = suggestions;
                oReturn.count = suggestions.size();
            } else {
                // The snapshot itself is returned here; publishing only copies out of it, and
                // clear empties the shown list, not this one.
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


            ArrayList<DataDeptContactFilter> filteredList = (ArrayList<DataDeptContactFilter>) oResults.values;


            // Zero matches skip the refill and end in the clear below, giving an empty list.
            if (oResults.count > 0) {


                clear();


                try {


                    for (DataDeptContactFilter c_filter : filteredList) {
                        add(c_filter);
                        // A change notice follows every add, so n matches send n notices.
                        notifyDataSetChanged();
                    }
                    return;


                } catch (Exception e) {


                    e.printStackTrace();
                }


            }


            // Reached on no matches or after a failure mid-refill.
            clear();
            notifyDataSetChanged();


        }


    };


    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {


        View view = convertView;


        if (convertView == null) {


            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Inflated against the parent for its layout params, without attaching.
            view = inflater.inflate(resourceId, parent, false);
        }


        DataDeptContactFilter c_filter = getItem(position);


        // Expects a view with id textView in the row layout.
        TextView textView = view.findViewById(R.id.textView);


        textView.setText(c_filter.getName());


        return view;
    }
}
