/*
 * Shows SIM records as RecyclerView rows with user type, name with applicant id, position, number,
 * promotion, two company fields and a coloured status. A call button opens the dialer with the
 * row's number, or shows a warning when there is no number.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList.FileAdapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList.FileArray.ArraySim;
import com.AltaLor.android.SAAA_APP.R;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

public class MyAdapterSim extends RecyclerView.Adapter<MyAdapterSim.MyViewHolder> {

    private ArrayList<ArraySim> arraySims;

    private ProgressDialog progressDialog;
    private String UserID,TOKEN;
    private Context context;
    private SharedPreferences sp;
    /**
     * Caches one row's views, looked up once when a list_contact_sim row is inflated.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textUserType;
        public TextView textSimStatus;
        public TextView textName;
        public TextView textPosition;
        public TextView textTel;
        public TextView textPromotion;
        public TextView textCompPis;
        public TextView textCompSim;
        public com.balysv.materialripple.MaterialRippleLayout LayoutCall;
        public MyViewHolder(final View itemView) {
            super(itemView);
            textUserType = itemView.findViewById(R.id.user_type);
            textSimStatus = itemView.findViewById(R.id.sim_status);
            textName = itemView.findViewById(R.id.name);
            textPosition = itemView.findViewById(R.id.position);
            textTel = itemView.findViewById(R.id.tel);
            textPromotion = itemView.findViewById(R.id.promotion);
            textCompPis = itemView.findViewById(R.id.comp_pis);
            textCompSim = itemView.findViewById(R.id.comp_sim);
            LayoutCall = itemView.findViewById(R.id.call);

        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        final ArraySim sim = arraySims.get(position);

        holder.textUserType.setText(sim.getuser_type());
        // Name, surname and applicant id "A", "B", "7" display as "A B (7)".
        holder.textName.setText(sim.getth_name()+" "+sim.getth_surname()+" ("+sim.getapplicant_id()+")");
        holder.textPosition.setText(sim.getposition());
        holder.textTel.setText(sim.getsim_tel_number());
        holder.textPromotion.setText(sim.getpromotion_type());
        holder.textCompPis.setText(sim.getcompany_pis());
        holder.textCompSim.setText(sim.getcompany_sim());
        holder.textSimStatus.setText(sim.getsim_status());
        // Only an exact match of this status string gets the primary colour. Every other value,
        // including empty, shows red.
        if (sim.getsim_status().equals("ใช้งาน")){
            holder.textSimStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }else {
            holder.textSimStatus.setTextColor(context.getResources().getColor(R.color.Red));
        }
        // Set again on every bind, so a recycled holder always dials the SIM at its current
        // position.
        holder.LayoutCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty number counts as missing here. Any other value, including "-", is
                // passed to the dialer as a tel: URI.
                if (sim.getsim_tel_number().length() == 0){
                    TastyToast.makeText(context,"ไม่พบเบอร์ติดต่อ",
                            TastyToast.LENGTH_LONG,
                            TastyToast.WARNING);
                }else {
                    Intent mIntent = new Intent(Intent.ACTION_DIAL);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mIntent.setData(Uri.parse("tel:"+sim.getsim_tel_number()));
                    v.getContext().startActivity(mIntent);
                }

            }
        });


    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_contact_sim,parent,false);
        return new MyViewHolder(view);
    }

    /**
     * Keeps the caller's list by reference, so later changes to it appear once the adapter is
     * notified.
     */
    public MyAdapterSim(Context context, ArrayList<ArraySim> arraySims){
        this.context = context;
        this.arraySims = arraySims;
    }

    @Override
    public int getItemCount() {
        // One row per SIM record; an empty list shows no rows.
        return arraySims.size();
    }

}
