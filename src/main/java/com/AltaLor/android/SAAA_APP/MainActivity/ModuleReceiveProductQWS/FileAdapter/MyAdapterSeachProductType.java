/*
 * Shows product types as a checkable list, with each choice kept on its
 * ArrayConfigInspecProductQWS2 item. Each row shows the upper-cased name followed by the
 * upper-cased id in brackets. Each bind restores the checkbox from isSelect, and tapping the
 * ripple area flips the item's flag and updates the checkbox. The list is shared with the caller,
 * which reads the selected product types back from it.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayConfigInspecProductQWS2;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterSeachProductType extends RecyclerView.Adapter<MyAdapterSeachProductType.MyViewHolder> {

    private Context context;
    /**
     * This is the caller's list, held by reference, and the items it contains carry the selection
     * state.
     */
    private ArrayList<ArrayConfigInspecProductQWS2> arrayConfigInspecProductQWS2;

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull final MyViewHolder viewHolder, final int position) {

        final ArrayConfigInspecProductQWS2 temp = arrayConfigInspecProductQWS2.get(position);

        // The checkbox is set from the model first, so a recycled row never keeps the tick of an
        // earlier product.
        viewHolder.alertCheckbox.setChecked(temp.isSelect());
        // getId and getName must both be non-null; for example, id "p7" and name "rice" show as
        // "RICE (P7)".
        String pid = temp.getId().toUpperCase();
        String pname = temp.getName().toUpperCase();
        viewHolder.alertTextView.setText(pname + " (" + pid + ")");

        // A new listener is attached on each bind, capturing this item and holder, so the tap
        // changes the product now on screen.
        viewHolder.rippleSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean b = false;
                // toggle from the item's own state, the holder may have been recycled
                if (!temp.isSelect()) {
                    b = true;
                    viewHolder.select = true;
                    temp.setSelect(true);
                    viewHolder.alertCheckbox.setSelected(true);

                } else {
                    b = false;
                    // The holder flag follows the item's new state, but bind does not read it, and
                    // it is not reset when the holder is reused.
                    viewHolder.select = false;
                    temp.setSelect(false);
                }

                // The checkbox is set last, to the value just written to the item, so the view and
                // the model stay in agreement.
                viewHolder.alertCheckbox.setChecked(b);

            }
        });

    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listview_select2, parent, false);
        return new MyViewHolder(v);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView alertTextView;
        public CheckBox alertCheckbox;
        public MaterialRippleLayout rippleSelect;
        public boolean select = false;

        public MyViewHolder(View itemView) {
            super(itemView);
            alertTextView = itemView.findViewById(R.id.alertTextView);
            alertCheckbox = itemView.findViewById(R.id.alertCheckbox);
            rippleSelect = itemView.findViewById(R.id.select);
        }
    }

    public MyAdapterSeachProductType(Context context, ArrayList<ArrayConfigInspecProductQWS2> arrays) {
        this.context = context;
        this.arrayConfigInspecProductQWS2 = arrays;

    }

    @Override
    public int getItemCount() {
        return arrayConfigInspecProductQWS2.size();
    }
}
