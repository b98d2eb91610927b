/*
 * Binds customer records to read-only search-result rows that show id, type, name and supplier
 * list. Each row has two tap areas: one opens the customer's view screen and the other opens the
 * edit screen. Both pass the level string and the customer, group and type ids as extras. Records
 * are only read here, never changed.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity.EditDataCustomerFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity.ViewDataCustomerFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.arrayDataCustomer;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterDataSearchRegisCustomerFSC extends RecyclerView.Adapter<MyAdapterDataSearchRegisCustomerFSC.MyViewHolder> {

    private Context context;
    private ArrayList<arrayDataCustomer> arrayDataCustomers;
    /**
     * Forwarded unchanged as the "level" extra to the view and edit activities.
     */
    private String level;

    /**
     * Caches the views of one inflated list_search_regis_customer_fsc row; the two ripple layouts
     * are the tap targets.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView
                textCusID, textCusType, textCusName, textCusSupplier;

        public MaterialRippleLayout rippleViewData, rippleEditData;

        public MyViewHolder(View view) {
            super(view);

        /* ---- ระบุตัวแปร / ผูก id XML มาใช้งาน ---- */
            textCusID = view.findViewById(R.id.customer_id);
            textCusType = view.findViewById(R.id.customer_type);
            textCusName = view.findViewById(R.id.customer_name);
            textCusSupplier = view.findViewById(R.id.supplier_list);
            rippleViewData = view.findViewById(R.id.view_data);
            rippleEditData = view.findViewById(R.id.ripple_edit);
        /* ---- ระบุตัวแปร / ผูก id XML มาใช้งาน ---- */
        }
    }

    /**
     * Keeps the caller's list by reference; later changes to it appear only after the caller
     * notifies the adapter.
     */
    public MyAdapterDataSearchRegisCustomerFSC(Context context, ArrayList<arrayDataCustomer> arrayDataCustomers, String level) {
        this.context = context;
        this.arrayDataCustomers = arrayDataCustomers;
        this.level = level;
    }

    @Override
    public MyAdapterDataSearchRegisCustomerFSC.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_search_regis_customer_fsc, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Position indexes the list directly, so the list order is the row order.
        final arrayDataCustomer arrayDataCustomer = arrayDataCustomers.get(position);

        holder.textCusID.setText(arrayDataCustomer.getcustomer_id());
        holder.textCusType.setText(arrayDataCustomer.getcustomer_type());

        // Same name format as the checklist adapter: the prename is joined with no space, and two
        // spaces separate the surname; null parts appear as "null".
        String Name = arrayDataCustomer.getcustomer_prename() + arrayDataCustomer.getcustomer_name() + "  " + arrayDataCustomer.getcustomer_surname();
        holder.textCusName.setText(Name);
        holder.textCusSupplier.setText(arrayDataCustomer.getsupplier_list());

        // Listeners are set again on each bind so a recycled holder opens the record it now shows,
        // not the one it showed before.
        holder.rippleViewData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//------------------------------------------------------------------------- ** Go To View Customer

                Intent Intent_ViewDataCustomer = new Intent(context, ViewDataCustomerFSC.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
                Intent_ViewDataCustomer.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                Intent_ViewDataCustomer.putExtra("level", level); //-- Level

                Intent_ViewDataCustomer.putExtra("customer_id", arrayDataCustomer.getcustomer_id());
                Intent_ViewDataCustomer.putExtra("customer_group_id", arrayDataCustomer.getsupplier_list_id());

                //** Send Customer type id
                Intent_ViewDataCustomer.putExtra("customer_type_id", arrayDataCustomer.getcustomer_type_id());

                context.startActivity(Intent_ViewDataCustomer);
//------------------------------------------------------------------------- ** Go To View Customer
            }
        });

        // Sends exactly the same four extras as the view tap, so the edit screen can load the same
        // customer by the same keys.
        holder.rippleEditData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//-------------------------------------------------------------- ** Go To Edit Data Customer
                Intent Intent_EditDataSearchCustomerFSC = new Intent(context, EditDataCustomerFSC.class);
                Intent_EditDataSearchCustomerFSC.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                Intent_EditDataSearchCustomerFSC.putExtra("level", level); //-- Level

                Intent_EditDataSearchCustomerFSC.putExtra("customer_id", arrayDataCustomer.getcustomer_id());
                Intent_EditDataSearchCustomerFSC.putExtra("customer_group_id", arrayDataCustomer.getsupplier_list_id());
                Intent_EditDataSearchCustomerFSC.putExtra("customer_type_id", arrayDataCustomer.getcustomer_type_id());

                context.startActivity(Intent_EditDataSearchCustomerFSC);
//-------------------------------------------------------------- ** Go To Edit Data Customer
            }
        });


    }

    @Override
    public int getItemCount() {
        // Reads the live size of the shared list on each call.
        return arrayDataCustomers.size();
    }


}
