/*
 * Shows a numbered list of ArrayCompTwi items, each row holding a name and a checkbox. The
 * checkbox state is written back into each item's status string, so the items themselves record
 * the user's choices. RecyclerView calls onCreateViewHolder to inflate list_comp_twi rows,
 * onBindViewHolder to fill a recycled row for a position, and getItemCount to size the list.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleSlipOnline.FileAetAdapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSlipOnline.FileArray.ArrayCompTwi;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterCompTwi extends RecyclerView.Adapter<MyAdapterCompTwi.MyViewHolder> {

    ArrayList items;
    private Context context;

    public static class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView textName,textValue,textTotal;
        public CheckBox checkBox;
        public MyViewHolder(View itemView)
        {
            super(itemView);
            textName = itemView.findViewById(R.id.name);
            checkBox = itemView.findViewById(R.id.check_sendmail);
        }
    }
    public MyAdapterCompTwi(Context context,ArrayList<ArrayCompTwi> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_comp_twi,parent,false);
        return new MyViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The raw list is cast per element, so every entry must be an ArrayCompTwi or binding
        // throws ClassCastException.
        final ArrayCompTwi item  = (ArrayCompTwi)items.get(position);
        // Numbering is one-based: position 0 with name "A" shows "1.A".
        holder.textName.setText((position+1)+"."+ item.getName());
        // Only a status of exactly "1" checks the box, and any other value, including null,
        // unchecks it. This also clears a checked state left over from a recycled row.
        holder.checkBox.setChecked("1".equals(item.getStatus()));
        // Each bind sets a new listener that replaces the previous one, so a click on a reused row
        // updates the item now shown, not the one bound before.
        holder.checkBox.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                String status;
                // By the time onClick runs the box has already toggled, so isChecked gives the new
                // state. An unchecked box is stored as ".", which reads back as unchecked on the
                // next bind.
                if (holder.checkBox.isChecked()) {
                    status = "1";
                } else {
                    status = ".";
                }
                item.setStatus(status);
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
