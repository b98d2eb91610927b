/*
 * Shows a list of fuel work orders in a RecyclerView, one row per element of the list passed to
 * the constructor. onCreateViewHolder inflates a row, and onBindViewHolder fills it with the row
 * number, work order number, date, shift and time range. Each row shows either a view action or an
 * edit action, depending on the order's edit flag. Tapping either action copies the order's
 * fields, plus two nested lists encoded as JSON, into an Intent. That Intent opens
 * FormCreateWorkOrderFuel with a "type" extra of "view" or "edit".
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.FormCreateWorkOrderFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayItemHeadCarFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayItemHeadLocationFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArraySearchWorkOrderFuel;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.gson.Gson;

import java.util.ArrayList;

public class MyAdapterItemWorkFuel extends RecyclerView.Adapter<MyAdapterItemWorkFuel.MyViewHolder> {

    /**
     * Rows are read straight from this list. Because the constructor keeps the caller's reference,
     * any change the caller makes to the list shows up here once the adapter is notified.
     */
    private ArrayList<ArraySearchWorkOrderFuel> arraySearchWorkOrders;
    private Context context;

    private Activity activity;
    private LinearLayout layoutNodata,layoutSearch;
    private RecyclerView listcar;
    private ArrayList<ArrayItemHeadCarFuel> arrayItemHeadCars;
    private int positionCar;
    private RecyclerView listLocation;
    private ArrayList<ArrayItemHeadLocationFuel> arrayItemHeadLocations;
    private int positionLocation;

    private SharedPreferences sp;
    private String Language = "th",UserID,TOKEN;
    private ProgressDialog progressDialog;
    /**
     * Looks up every child view once per inflated row, so binding a recycled row does not repeat
     * findViewById.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textNumber,textWorkorderNo,textDate,textShiftName,textTimeWork;
        public LinearLayout layoutView,layoutEdit;
        public MaterialRippleLayout view,edit;
        public MyViewHolder(View view) {
            super(view);

            textNumber = view.findViewById(R.id.num_row);
            textWorkorderNo = view.findViewById(R.id.workorder_no);
            textDate = view.findViewById(R.id.operate_date);
            textShiftName = view.findViewById(R.id.shift_name);
            textTimeWork = view.findViewById(R.id.time_work);
            layoutView = view.findViewById(R.id.layout_action_view);
            layoutEdit = view.findViewById(R.id.layout_action_edit);
            // The field is named like the constructor parameter, so "this." is needed to assign
            // the field rather than the parameter.
            this.view = view.findViewById(R.id.view);
            this.edit = view.findViewById(R.id.edit);

        }
    }

    public MyAdapterItemWorkFuel(Context context, ArrayList<ArraySearchWorkOrderFuel> arraySearchWorkOrders,
                             Activity activity, LinearLayout layoutNodata,LinearLayout layoutSearch,
                             RecyclerView listcar, ArrayList<ArrayItemHeadCarFuel> arrayItemHeadCars, int positionCar,
                             RecyclerView listLocation,ArrayList<ArrayItemHeadLocationFuel> arrayItemHeadLocations
            ,int positionLocation) {

        // Everything passed in is stored as given; nothing is validated or copied.
        this.context = context;
        this.arraySearchWorkOrders = arraySearchWorkOrders;

        this.activity = activity;
        this.layoutNodata = layoutNodata;
        this.layoutSearch = layoutSearch;

        this.listcar = listcar;
        this.arrayItemHeadCars = arrayItemHeadCars;
        this.positionCar = positionCar;

        this.listLocation = listLocation;
        this.arrayItemHeadLocations = arrayItemHeadLocations;
        this.positionLocation = positionLocation;

        // Reads the login values from the private "LoginPreferences" file. A missing key yields an
        // empty string rather than null.
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
    }



    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches and detaches row views itself.
        // Passing parent still lets the layout's own parameters apply.
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.list_item_workorder_fuel, parent, false);

        return new MyViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {


        // Declared final so both click listeners below can capture the order bound at this moment.
        // Recycled holders get fresh listeners on each bind, so a tap always opens the row
        // currently on screen.
        final ArraySearchWorkOrderFuel workOrder = arraySearchWorkOrders.get(position);
        // Shows a 1-based number, so position 0 displays "1". Concatenating with "" turns the int
        // into a String; setText(int) would instead treat the number as a string resource id.
        holder.textNumber.setText((position+1)+"");
        holder.textWorkorderNo.setText(workOrder.getWorkorder_no());
        // An empty work order number is replaced by "-" after first being set, so the cell is
        // never left blank.
        if (workOrder.getWorkorder_no().length() == 0){ holder.textWorkorderNo.setText("-"); }
        // A non-empty operate date is reformatted by CustomApplication.datemonthFull before
        // display; an empty one shows "-".
        if (workOrder.getOperate_date().length() != 0){
            String date = CustomApplication.datemonthFull(workOrder.getOperate_date());
            holder.textDate.setText(date);
        }else {
            holder.textDate.setText("-");
        }

        holder.textShiftName.setText(workOrder.getShift_name());
        // Joins start and end times with " - " and adds a fixed suffix. For example, "08:00" and
        // "17:00" become "08:00 - 17:00" followed by the suffix.
        String time = workOrder.getTime_start()+" - "+workOrder.getTime_end()+" น.";
        holder.textTimeWork.setText(time);
        // Only the exact string "1" shows the edit action. Any other value shows the view action.
        // Both branches set both layouts because recycled rows may still carry the other state.
        if (workOrder.getType_edit().equals("1")){
            holder.layoutEdit.setVisibility(View.VISIBLE);
            holder.layoutView.setVisibility(View.GONE);
        }else {
            holder.layoutEdit.setVisibility(View.GONE);
            holder.layoutView.setVisibility(View.VISIBLE);
        }

        //Ripple on click View
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the form in read-only "view" mode. The extras match the edit listener's
                // except for "type", so keys added to one should also be added to the other.
                Intent io = new Intent(context,FormCreateWorkOrderFuel.class);
                io.putExtra("type", "view");
                io.putExtra("seq_no", workOrder.getSeq_no());
                io.putExtra("car_id", workOrder.getCar_id());
                io.putExtra("car_detail", workOrder.getCar_detail());
                io.putExtra("car_group", workOrder.getCar_group());
                io.putExtra("location_id", workOrder.getLocation_id());
                io.putExtra("location_name", workOrder.getLocation_name());
                io.putExtra("employee_id_receive", workOrder.getEmployee_id_receive());
                io.putExtra("employee_name_receive", workOrder.getEmployee_name_receive());
                io.putExtra("workorder_no", workOrder.getWorkorder_no());
                io.putExtra("ref_no", workOrder.getRef_no());
                io.putExtra("operate_date", workOrder.getOperate_date());
                io.putExtra("employer_id_create", workOrder.getEmployer_id_create());
                io.putExtra("boq_id", workOrder.getBoq_id());
                io.putExtra("owner_id", workOrder.getOwner_id());
                // The key "owner_name" is filled from the owner's _th getter, so the form receives
                // only that variant of the name.
                io.putExtra("owner_name", workOrder.getOwner_name_th());
                io.putExtra("shift_id", workOrder.getShift_id());
                io.putExtra("shift_name", workOrder.getShift_name());
                io.putExtra("time_start", workOrder.getTime_start());
                io.putExtra("time_end", workOrder.getTime_end());
                io.putExtra("meter_start", workOrder.getMeter_start());
                io.putExtra("meter_end", workOrder.getMeter_end());
                io.putExtra("solar_oil", workOrder.getSolar_oil());
                io.putExtra("time_use_solar", workOrder.getTime_use_solar());
                io.putExtra("meter_solar", workOrder.getMeter_solar());
                // The two nested lists are sent as JSON strings, not as extras of their own. The
                // receiving activity must decode them into the same types.
                Gson gson = new Gson();
                String arraySearchWorkOrdersRecordFuel = gson.toJson(workOrder.getArraySearchWorkOrdersRecordFuel());
                String arrayFileHeadGies = gson.toJson(workOrder.getArrayFileHeadGies());
                io.putExtra("arraySearchWorkOrdersRecordFuel",arraySearchWorkOrdersRecordFuel);
                io.putExtra("arrayFileHeadGies",arrayFileHeadGies);
                // NEW_TASK is required when startActivity is called on a Context that is not an
                // Activity, which is the case for the context stored here.
                io.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(io);
            }
        });
        //Ripple on click Edit
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same form with "type" set to "edit". This listener is reachable only
                // when the edit layout is visible, that is, when the order's edit flag is "1".
                Intent io = new Intent(context,FormCreateWorkOrderFuel.class);
                io.putExtra("type", "edit");
                io.putExtra("seq_no", workOrder.getSeq_no());
                io.putExtra("car_id", workOrder.getCar_id());
                io.putExtra("car_detail", workOrder.getCar_detail());
                io.putExtra("car_group", workOrder.getCar_group());
                io.putExtra("location_id", workOrder.getLocation_id());
                io.putExtra("location_name", workOrder.getLocation_name());
                io.putExtra("employee_id_receive", workOrder.getEmployee_id_receive());
                io.putExtra("employee_name_receive", workOrder.getEmployee_name_receive());
                io.putExtra("workorder_no", workOrder.getWorkorder_no());
                io.putExtra("ref_no", workOrder.getRef_no());
                io.putExtra("operate_date", workOrder.getOperate_date());
                io.putExtra("employer_id_create", workOrder.getEmployer_id_create());
                io.putExtra("boq_id", workOrder.getBoq_id());
                io.putExtra("owner_id", workOrder.getOwner_id());
                io.putExtra("owner_name", workOrder.getOwner_name_th());
                io.putExtra("shift_id", workOrder.getShift_id());
                io.putExtra("shift_name", workOrder.getShift_name());
                io.putExtra("time_start", workOrder.getTime_start());
                io.putExtra("time_end", workOrder.getTime_end());
                io.putExtra("meter_start", workOrder.getMeter_start());
                io.putExtra("meter_end", workOrder.getMeter_end());
                io.putExtra("solar_oil", workOrder.getSolar_oil());
                io.putExtra("time_use_solar", workOrder.getTime_use_solar());
                io.putExtra("meter_solar", workOrder.getMeter_solar());
                Gson gson = new Gson();
                String arraySearchWorkOrdersRecordFuel = gson.toJson(workOrder.getArraySearchWorkOrdersRecordFuel());
                // Encoded in the same way as in the view listener, so the form can decode both
                // modes with one path.
                String arrayFileHeadGies = gson.toJson(workOrder.getArrayFileHeadGies());
                io.putExtra("arraySearchWorkOrdersRecordFuel",arraySearchWorkOrdersRecordFuel);
                io.putExtra("arrayFileHeadGies",arrayFileHeadGies);
                io.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(io);
            }
        });
    }


    @Override
    public int getItemCount() {
        // The count follows the stored list directly. Items added to or removed from the caller's
        // list only appear after a notify call on this adapter.
        return arraySearchWorkOrders.size();
    }
}
