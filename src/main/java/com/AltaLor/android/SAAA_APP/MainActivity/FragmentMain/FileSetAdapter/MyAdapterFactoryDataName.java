/*
 * Lists factory records, and each row shows a name and address with Edit and Register buttons.
 * Edit packs the factory's fields and its plans, as Gson JSON, into an intent for
 * ActivityEditDataFactory, then closes the dialog passed to the constructor. Register wipes the
 * "TempRegiserCustomer" preferences and writes step 1 and step 2 data. It also stores the plans,
 * converted to ArrayFactoryRegisterAddressPlan and serialised as JSON under "PlanSurvey", then
 * opens MenuRegisterCustomer. Both handlers are attached on every bind and capture that row's
 * factory.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.Activity.ActivityEditDataFactory;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayFactory;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayFactoryAddressPlan;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.Activity.MenuRegisterCustomer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayFactoryRegisterAddressPlan;
import com.AltaLor.android.SAAA_APP.R;
import com.google.gson.Gson;

import java.util.ArrayList;

public class MyAdapterFactoryDataName extends RecyclerView.Adapter<MyAdapterFactoryDataName.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayFactory> arrayFactories;
    /**
     * Dialog hosting this list; the Edit handler dismisses and cancels it after starting the edit
     * screen.
     */
    private Dialog dialog;

    /**
     * Shared by every row's Register handler and reassigned on each click; not used elsewhere.
     */
    private SharedPreferences SpRegister;
    private SharedPreferences.Editor editor;

    public static class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView textFacName;
        public TextView textFacAdddress;
        public Button btnRegis;
        public Button btnEdit;
        public View view;
        /**
         * Address number and moo of the bound item, replaced by "-" when empty.
         */
        public String addressNo, moo;
        /**
         * Plans converted for the register flow; rebuilt on each Register click, so repeated
         * clicks do not pile up entries.
         */
        public ArrayList<ArrayFactoryRegisterAddressPlan> ArrayFactoryRegisterAddressPlan = new ArrayList<>();

        public MyViewHolder(View view){
            super(view);

            textFacName = view.findViewById(R.id.fac_name);
            textFacAdddress = view.findViewById(R.id.address);
            btnRegis = view.findViewById(R.id.register);
            btnEdit = view.findViewById(R.id.edit);
            this.view = view.findViewById(R.id.view);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int i) {
        final ArrayFactory factory = arrayFactories.get(i);
        // One-based position, used only to detect the last row.
        int pos = i+1;

        String name = factory.getprename_name() + " " + factory.getfac_name() + " " + factory.getfac_surname();
        holder.textFacName.setText(name);
        holder.addressNo = factory.getfac_address_no();
        holder.moo = factory.getfac_address_moo();

        // Empty parts print as "-", so a factory with no house number reads "บ้านเลขที่ -" instead
        // of leaving a gap.
        if (holder.addressNo.length() == 0) {
            holder.addressNo = "-";
        }
        if (holder.moo.length() == 0) {
            holder.moo = "-";
        }

        String address = "บ้านเลขที่ "+holder.addressNo+" "+"หมู่ที่ "+holder.moo+ " "+"ต."+ factory.getfac_address_subdistrict_name()+" "+
                "อ."+factory.getfac_address_district_name()+" "+"จ."+factory.getfac_address_province_name()+" "+factory.getfac_address_postcode();
        holder.textFacAdddress.setText(address);

        // The divider is hidden only on the last row: with 3 items, index 2 gives pos 3, equal to
        // the size.
        if (pos == arrayFactories.size())
            holder.view.setVisibility(View.GONE);
        else
            holder.view.setVisibility(View.VISIBLE);

        // Setting the listener on every bind replaces the one a recycled holder carried for its
        // previous item.
        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, ActivityEditDataFactory.class);
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                Gson gson = new Gson();
                // The whole plan list goes as one JSON string under "jsonPlan" instead of as
                // separate extras.
                String jsonPlan = gson.toJson(factory.getarrayFactoryAddressPlans());

                i.putExtra("fac_id", factory.getfac_id());
                i.putExtra("fac_type", factory.getfac_type());
                i.putExtra("fac_prename_id", factory.getfac_prename_id());
                i.putExtra("fac_name", factory.getfac_name());
                i.putExtra("fac_surname", factory.getfac_surname());
                i.putExtra("fac_address_no", factory.getfac_address_no());
                i.putExtra("fac_address_road", factory.getFac_address_road());
                i.putExtra("fac_address_moo", factory.getfac_address_moo());
                i.putExtra("fac_address_subdistrict", factory.getfac_address_subdistrict());
                i.putExtra("fac_address_district", factory.getfac_address_district());
                i.putExtra("fac_address_province", factory.getfac_address_province());
                i.putExtra("fac_address_postcode", factory.getfac_address_postcode());
                i.putExtra("fac_address_tel", factory.getfac_address_tel());
                i.putExtra("fac_purchase_price", factory.getfac_purchase_price());
                i.putExtra("fac_quantity_capacity", factory.getfac_quantity_capacity());
                i.putExtra("freetxt_1", factory.getfreetxt_1());
                i.putExtra("jsonPlan", jsonPlan);

                context.startActivity(i);
                // The dialog is closed only after startActivity has been called; a null dialog
                // would make this click throw.
                dialog.dismiss();
                dialog.cancel();
            }
        });

        holder.btnRegis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //ล้างค่า SharePreferension ก่อนเอาใส่
                SpRegister = context.getSharedPreferences("TempRegiserCustomer", Context.MODE_PRIVATE);
                editor = SpRegister.edit();
                // commit writes synchronously, so the earlier registration data is gone before the
                // new values are staged below.
                editor.clear();
                editor.commit();

                // A fresh editor is taken for the new values once the clear has been committed on
                // the previous one.
                SpRegister = context.getSharedPreferences("TempRegiserCustomer", Context.MODE_PRIVATE);
                editor = SpRegister.edit();
                editor.putString("Status_Register", "1");
                //ข้อมูล ขั้นตอนที่ 1
                editor.putString("StepID1", "1");
                // Step 1 keys hold the factory id, first name, surname and phone.
                editor.putString("facID", factory.getfac_id());
                editor.putString("FnameStep1", factory.getfac_name());
                editor.putString("LnameStep1", factory.getfac_surname());
                editor.putString("MobileStep1", factory.getfac_address_tel());


                //ข้อมูล ขั้นตอนที่ 2
                editor.putString("Status_Register", "1");
                // Step 2 keys hold the address number, moo, province, district and subdistrict
                // ids, and the postcode.
                editor.putString("StepID2", "2");
                editor.putString("AddressStep2", factory.getfac_address_no());
                editor.putString("MooStep2", factory.getfac_address_moo());
                editor.putString("ProvinceIdStep2", factory.getfac_address_province());
                editor.putString("DistrictIdStep2", factory.getfac_address_district());
                editor.putString("SubDistrictIdStep2", factory.getfac_address_subdistrict());
                editor.putString("PostalCodeStep2", factory.getfac_address_postcode());

                // SizePlan stores, as text, how many plans are serialised under PlanSurvey.
                editor.putString("SizePlan", String.valueOf(factory.getarrayFactoryAddressPlans().size()));
                holder.ArrayFactoryRegisterAddressPlan = new ArrayList<>();
                for (int i=0;i<factory.getarrayFactoryAddressPlans().size();i++) {
                    ArrayFactoryAddressPlan item = factory.getarrayFactoryAddressPlans().get(i);
                    String plan_id = item.getplan_id();
                    String plan_type  = item.getplan_type();
                    String quan_rai = item.getquan_rai();
                    String quan_quar = item.getquan_quar();
                    String quan_squa = item.getquan_squa();
                    String latlong_type = item.getlatlong_type();
                    String latlong_text = item.getlatlong_text();
                    // Each plan is copied field by field, its attachment and product lists are
                    // passed along, and "0" is given as the last constructor argument.
                    holder.ArrayFactoryRegisterAddressPlan.add(new ArrayFactoryRegisterAddressPlan(
                            plan_id,plan_type,
                            quan_rai,quan_quar,quan_squa,
                            latlong_type,latlong_text,
                            item.getarrayFacAttachmentFilePlans(), item.getarrayFactoryProductPlans(), "0"));
                }

                Gson gson = new Gson();
                String json = gson.toJson(holder.ArrayFactoryRegisterAddressPlan);

                editor.putString("PlanSurvey", json);
                // Nothing written since the clear reaches storage until this commit, which blocks
                // until it is done.
                editor.commit();

                Intent i = new Intent(context, MenuRegisterCustomer.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The registration screen starts only after the commit above, so the stored steps
                // already exist when it opens.
                context.startActivity(i);
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_factory_data_name, viewGroup, false);
        // Forces full width and content height, replacing whatever layout params the inflated root
        // carried.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return new MyViewHolder(view);
    }

    public MyAdapterFactoryDataName(Context context, ArrayList<ArrayFactory> arrayFactories, Dialog dialog) {
        this.context = context;
        this.arrayFactories = arrayFactories;
        this.dialog = dialog;
    }

    @Override
    public int getItemCount() {
        return arrayFactories.size();
    }



}
