/*
 * Binds a list of ArrayValueDeductions to list_value_salary rows, putting each entry's name, value
 * and total into three text views. The view holder looks these views up once when a row is
 * inflated. onBindViewHolder then only sets text on them, so a recycled row has all three fields
 * overwritten. Strings are shown exactly as stored, with no formatting or arithmetic.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleSlipOnline.FileAetAdapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSlipOnline.FileArray.ArrayValueDeductions;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterDeductions extends RecyclerView.Adapter<MyAdapterDeductions.MyViewHolder> {

    ArrayList items;
    private Context context;

    public static class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView textName,textValue,textTotal;
        public MyViewHolder(View itemView)
        {
            super(itemView);
            textName = itemView.findViewById(R.id.name);
            textValue = itemView.findViewById(R.id.value);
            textTotal = itemView.findViewById(R.id.total);
        }
    }
    public MyAdapterDeductions(Context context, ArrayList<ArrayValueDeductions> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_value_salary,parent,false);
        return new MyViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The raw list is cast per element, so a non-ArrayValueDeductions entry throws
        // ClassCastException here.
        final ArrayValueDeductions item  = (ArrayValueDeductions)items.get(position);
        holder.textName.setText(item.getname());
        holder.textValue.setText(item.getvalue());
        holder.textTotal.setText(item.gettotal());

    }

    /**
     * The size is read from the caller's list on each call, so after that list changes the adapter
     * must be notified for the rows to follow.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }
}
