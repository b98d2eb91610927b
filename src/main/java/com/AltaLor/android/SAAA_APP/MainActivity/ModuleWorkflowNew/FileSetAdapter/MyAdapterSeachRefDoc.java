/*
 * Lists reference documents by name, each with a checkbox, using the same row layout and
 * tap-to-toggle pattern as the employee search list. The selection is stored on each ArrayRefDoc
 * in the list the caller passed in, so it survives scrolling and rebinding. The holder only
 * mirrors it while the row is on screen. getItemCount() reads the live list size, so a changed
 * list needs an adapter notify call to stay consistent.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileSetAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayRefDoc;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterSeachRefDoc extends RecyclerView.Adapter<MyAdapterSeachRefDoc.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayRefDoc> arrayRefDocs;

    public MyAdapterSeachRefDoc(Context context, ArrayList<ArrayRefDoc> arrayRefDocs) {
        this.context = context;
        this.arrayRefDocs = arrayRefDocs;
    }

    /**
     * The select flag lives on the holder and is refreshed from the item each time the holder is
     * bound to a position.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public boolean select = false;
        public TextView alertTextView;
        public CheckBox alertCheckbox;
        public MaterialRippleLayout rippleSelect;

        public MyViewHolder(View v) {
            super(v);
            alertTextView = v.findViewById(R.id.alertTextView);
            alertCheckbox = v.findViewById(R.id.alertCheckbox);
            rippleSelect = v.findViewById(R.id.select);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int position) {
        final ArrayRefDoc dItem = arrayRefDocs.get(position);
        // The flag is copied before the checkbox is set, so the listener installed below sees this
        // item's state rather than what the recycled holder last showed.
        viewHolder.select = dItem.getSelect();
        viewHolder.alertCheckbox.setChecked(dItem.getSelect());
        viewHolder.alertTextView.setText(dItem.getName());
        // A new listener on each bind keeps every tap tied to the item at this position. The old
        // listener, bound to the previous item, is dropped.
        viewHolder.rippleSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: an item stored as false binds with select false. One tap sets both to
                // true and checks the box, and a second tap clears both and unchecks it.
                if (!viewHolder.select) {
                    viewHolder.select = true;
                    dItem.setSelect(true);
                    viewHolder.alertCheckbox.setSelected(true);
                } else {
                    viewHolder.select = false;
                    dItem.setSelect(false);
                }
                viewHolder.alertCheckbox.setChecked(viewHolder.select);
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_listview_select2, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return arrayRefDocs.size();
    }
}
