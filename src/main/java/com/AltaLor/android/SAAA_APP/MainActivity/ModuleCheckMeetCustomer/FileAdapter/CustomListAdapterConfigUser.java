/*
 * Shows DataConfigNameUserFilter entries in rows built from the layout resourceId, each with its
 * name and position, and filters them by name. The adapter keeps two lists: items, the list
 * currently shown and counted, and tempItems, a copy of the full set made at construction. The
 * filter searches tempItems for names that contain the typed text, ignoring case. publishResults
 * then refills the shown list with the matches.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckMeetCustomer.FileAdapter;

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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckMeetCustomer.FileArray.DataConfigNameUserFilter;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class CustomListAdapterConfigUser extends ArrayAdapter<DataConfigNameUserFilter> implements Filterable {

    private Context context;
    private int resourceId;
    private ArrayList<DataConfigNameUserFilter> items, tempItems;

    @Override
    @Nullable
    public DataConfigNameUserFilter getItem(final int position) {
        return items.get(position);
    }
    public CustomListAdapterConfigUser(Context context, int resourceId, ArrayList<DataConfigNameUserFilter> items){
        super(context, resourceId, items);

        this.items = items;
        this.context = context;
        this.resourceId = resourceId;

        // The separate copy lets every search run over the full starting set, even after
        // publishResults has cleared the shown entries and re-added only the matches.
        tempItems = new ArrayList<>(items);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return itemFilter;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, @NonNull final ViewGroup parent) {
        if (convertView == null) {
            // The row layout must contain TextViews with ids textView and position; otherwise
            // findViewById returns null and setText throws.
            convertView = LayoutInflater.from(parent.getContext()).inflate(resourceId, parent, false);
        }

        DataConfigNameUserFilter data = getItem(position);

        TextView textView = convertView.findViewById(R.id.textView);
        TextView textPosition = convertView.findViewById(R.id.position);
        textView.setText(data.getName());
        textPosition.setText(data.getPosition());

        return convertView;
    }

    private Filter itemFilter = new Filter() {

        @Override
        public CharSequence convertResultToString(final Object resultValue) {
            return ((DataConfigNameUserFilter) resultValue).getName();
        }
        @Override
        protected FilterResults performFiltering(final CharSequence constraint) {
            FilterResults results = new FilterResults();
            final ArrayList<DataConfigNameUserFilter> suggestions = new ArrayList<>();

            if (constraint != null) {
                // Example: typed " Ann " becomes "ann" and matches "Hannah" and "ANNA".
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (DataConfigNameUserFilter people : tempItems) {
                    if (people.getName().toLowerCase().contains(filterPattern)) {
                        suggestions.add(people);
                    }
                }

                results.values = suggestions;
                results.count = suggestions.size();

            } else {
                // With no constraint the result is a copy of items as it is now, so clearing the
                // adapter before re-adding cannot empty the source list.
                final ArrayList<DataConfigNameUserFilter> all = new ArrayList<>(items);
                results.values = all;
                results.count = all.size();
            }

            return results;
        }

        @Override
        protected void publishResults(final CharSequence constraint, final FilterResults results) {
            final ArrayList<DataConfigNameUserFilter> filteredList = (ArrayList<DataConfigNameUserFilter>) results.values;

            // Matches replace the shown entries. If an exception is thrown while adding, it is
            // printed and control falls through to the empty case below.
            if (results.count > 0) {
                clear();

                try {
                    for (final DataConfigNameUserFilter obj : filteredList) {
                        CustomListAdapterConfigUser.this.add(obj);
                        notifyDataSetChanged();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // This is reached when nothing matched or adding failed, and the shown list ends up
            // empty.
            clear();
            notifyDataSetChanged();
        }
    };
}
