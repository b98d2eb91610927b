/*
 * Supports a searchable list of site entries, each row holding a site name. The list given to the
 * constructor is what the adapter shows, and a copy taken then is what every search scans. A
 * filter pass selects the entries whose lowercased name contains the lowercased, trimmed query,
 * and publishing clears the shown list and adds those entries back one by one. The count, item
 * lookup and row building read the shown list, so rows match the latest pass.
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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList.FileArray.DataSiteContactFilter;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class CustomListAdapterSite extends ArrayAdapter<DataSiteContactFilter> implements Filterable {


    private int resourceId;


    /**
     * items is the superclass's backing data and changes on each publish; tempItems holds the
     * original full set.
     */
    private ArrayList<DataSiteContactFilter> items, tempItems;


    private Context context;


    public CustomListAdapterSite(Context context, int resourceId, ArrayList<DataSiteContactFilter> list_company) {


        super(context, resourceId, list_company);


        this.items = list_company;
        this.context = context;
        this.resourceId = resourceId;


        // Full copy made before any filter can shrink items.
        tempItems = new ArrayList<DataSiteContactFilter>(items);




    }


    @Override
    public int getCount() {


        // Current shown size, zero after a pass with no matches.
        return items.size();
    }


    @Nullable
    @Override
    public DataSiteContactFilter getItem(int position) {


        // Looks up the shown list; indexes beyond getCount throw.
        return items.get(position);
    }


    @Override
    public long getItemId(int position) {


        // Row index as id; the same site can get a new id after filtering.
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


            // Supplies the site's name as the text for a selected result.
            return ((DataSiteContactFilter) resultValue).getName();
        }


        @Override
        protected FilterResults performFiltering(CharSequence constraint) {


            FilterResults oReturn = new FilterResults();


            // A fresh result list is used so that the previous pass's matches are dropped and the
            // list still being published is left untouched.
            ArrayList<DataSiteContactFilter> suggestions = new ArrayList<DataSiteContactFilter>();


            if (constraint != null) {


                // Example: " North" becomes "north" and matches "Northgate"; a query of only
                // spaces becomes "" and every site matches.
                String sConstraint = constraint.toString().toLowerCase().trim();


                for (DataSiteContactFilter item : tempItems) {


                    // Names are lowercased too, so case never affects a match.
                    if (item.getName().toLowerCase().contains(sConstraint)) {

                        suggestions.add(item);
                    }
                }


                oReturn.values = suggestions;
                oReturn.count = suggestions.size();


            } else {


                // A null constraint yields a copy of the snapshot, not the backing list.
                oReturn.values = new ArrayList<DataSiteContactFilter>(tempItems);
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


            ArrayList<DataSiteContactFilter> filteredList = (ArrayList<DataSiteContactFilter>) oResults.values;


            // Refilling happens only when the pass found something.
            if (oResults.count > 0) {


                clear();


                try {


                    for (DataSiteContactFilter c_filter : filteredList) {


                        add(c_filter);
                        // A notice is sent per added entry, n notices for n matches.
                        notifyDataSetChanged();
                    }
                    return;


                } catch (Exception e) {


                    // After logging, control leaves the catch and reaches the clear below.
                    e.printStackTrace();
                }

            }


            // Empties the shown list for zero matches or a failed refill.
            clear();
            notifyDataSetChanged();


        }


    };


    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {


        View view = convertView;


        if (convertView == null) {


            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Not attached on inflate; the list view adds the row.
            view = inflater.inflate(resourceId, parent, false);
        }


        DataSiteContactFilter c_filter = getItem(position);


        // Requires a view with id textView in the row layout.
        TextView textView = view.findViewById(R.id.textView);


        textView.setText(c_filter.getName());


        return view;
    }
}
