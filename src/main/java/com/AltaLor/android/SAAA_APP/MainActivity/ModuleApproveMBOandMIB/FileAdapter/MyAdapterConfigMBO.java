/*
 * A RecyclerView adapter that shows each DataConfigMBO as a checkbox labelled with its name. The
 * box is checked when the item's status is "1". A tap writes the new checked state back to the
 * same object as "1" or "0", so the caller reads the user's choices from the list it passed in.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.DataConfigMBO;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterConfigMBO extends RecyclerView.Adapter<MyAdapterConfigMBO.MyViewHolder> {

    private ArrayList<DataConfigMBO> arrayConfigMBO;
    private Context context;

    public MyAdapterConfigMBO(ArrayList<DataConfigMBO> arrayConfigMBO, Context context) {
        this.context = context;
        this.arrayConfigMBO = arrayConfigMBO;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        // Inflated with parent and false, so the row gets layout params from the RecyclerView but
        // is attached by the RecyclerView itself.
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_config_mbo, parent, false);

        return new MyAdapterConfigMBO.MyViewHolder(v);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkStatus;
        public TextView textStatus;

        public MyViewHolder(View v) {
            super(v);
            checkStatus = v.findViewById(R.id.check_status);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final DataConfigMBO dataConfig = arrayConfigMBO.get(position);
        holder.checkStatus.setText(dataConfig.getName());

        // Only the exact string "1" counts as checked; any other value shows unchecked.
        if (dataConfig.getStatus().equals("1")){
            holder.checkStatus.setChecked(true);
        }else{
            holder.checkStatus.setChecked(false);
        }
        // The font is set on every bind, so recycled rows always use the same face.
        holder.checkStatus.setTypeface(ResourcesCompat.getFont(context,R.font.kanit_light));
        // A click listener rather than a change listener is used, so the setChecked calls during
        // binding never write back to the data.
        holder.checkStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean checked = holder.checkStatus.isChecked();
                if (checked){
                    dataConfig.setStatus("1");
                }else{
                    dataConfig.setStatus("0");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayConfigMBO.size();
    }
}
