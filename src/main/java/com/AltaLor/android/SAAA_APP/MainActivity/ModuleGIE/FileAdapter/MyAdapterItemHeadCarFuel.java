/*
 * Shows the fuel variant of the car list. Each row shows a car number and driver label above a
 * nested list of fuel work orders, and it reuses the list_item_head_car row layout. The holder
 * configures its inner RecyclerView once. Each bind installs a fresh layout manager and a fresh
 * MyAdapterItemWorkFuel for that list. The work adapter receives the shared views and lists, the
 * fuel car list with this row's index, and the enclosing fuel location's index.
 * MyAdapterItemHeadLocationFuel builds one of these adapters per location row, passing its row
 * position as positionLocation.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayItemHeadCarFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayItemHeadLocationFuel;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterItemHeadCarFuel extends RecyclerView.Adapter<MyAdapterItemHeadCarFuel.MyViewHolder> {

    private Context context;
    private ArrayList<ArrayItemHeadCarFuel> arrayItemHeadCars;
    private Activity activity;
    private LinearLayout layoutNodata;
    private LinearLayout layoutSearch;
    /**
     * Set by MyAdapterItemHeadLocationFuel to the location row's list_car RecyclerView, the list
     * this adapter is attached to; it is only handed on to the work adapter.
     */
    private RecyclerView listLocation;
    private ArrayList<ArrayItemHeadLocationFuel> arrayItemHeadLocations;
    /**
     * Position of the parent fuel location in arrayItemHeadLocations; every work adapter created
     * here gets the same value.
     */
    private int positionLocation;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textCarId;
        public RecyclerView recyclerView;
        public MyAdapterItemWorkFuel myAdapterItemWork;

        public MyViewHolder(View itemView) {
            super(itemView);
            textCarId = itemView.findViewById(R.id.car_id);

            recyclerView = itemView.findViewById(R.id.list_work);
            // The inner list's height grows with its work orders, so it is not marked fixed size.
            // With nested scrolling off, scrolling is handled by the outer list.
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setHasFixedSize(false);
            recyclerView.setNestedScrollingEnabled(false);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        ArrayItemHeadCarFuel arrayItemHeadCar = arrayItemHeadCars.get(position);

        // The driver id is shown in brackets only when it is neither empty nor "0". For example,
        // id "42" gives "No.รถ : 3  |  ชื่อคนขับ : B (42)", while id "" drops the bracket part.
        if(arrayItemHeadCar.getEmployee_id_receive().length() == 0
                || arrayItemHeadCar.getEmployee_id_receive().equals("0")) {
            holder.textCarId.setText("No.รถ : " + arrayItemHeadCar.getCar_id_c()
                    + "  |  ชื่อคนขับ : " + arrayItemHeadCar.getEmployee_name_receive());
        } else {
            holder.textCarId.setText("No.รถ : " + arrayItemHeadCar.getCar_id_c()
                    + "  |  ชื่อคนขับ : " + arrayItemHeadCar.getEmployee_name_receive()
                    + " (" + arrayItemHeadCar.getEmployee_id_receive() + ")");
        }

        // Views cached from whatever this holder showed before are cleared, because a different
        // work adapter is about to be attached.
        holder.recyclerView.getRecycledViewPool().clear();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // With auto-measure on, the inner list measures to its content so the whole row wraps the
        // work orders.
        linearLayoutManager.setAutoMeasureEnabled(true);
        holder.recyclerView.setLayoutManager(linearLayoutManager);

        // The work adapter receives this car's work orders, the RecyclerView it will fill, the
        // full fuel car list with this car's index, and the fuel location list with the parent
        // location's index.
        holder.myAdapterItemWork = new MyAdapterItemWorkFuel(context,
                arrayItemHeadCar.getArraySearchWorkOrders(),
                activity,
                layoutNodata,
                layoutSearch,
                holder.recyclerView,
                arrayItemHeadCars,
                position,
                listLocation,
                arrayItemHeadLocations,
                positionLocation);
        holder.recyclerView.setAdapter(holder.myAdapterItemWork);

        // Triggers a redraw after the layout manager and adapter were replaced.
        holder.recyclerView.invalidate();
    }

    @Override
    @NonNull
    public MyAdapterItemHeadCarFuel.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_head_car, parent, false);
        return new MyAdapterItemHeadCarFuel.MyViewHolder(v);
    }

    /**
     * The lists are kept as the same objects the caller passed, not copies.
     */
    public MyAdapterItemHeadCarFuel(Context context, ArrayList<ArrayItemHeadCarFuel> arrayItemHeadCars, Activity activity,
                                    LinearLayout layoutNodata, LinearLayout layoutSearch, RecyclerView listLocation,
                                    ArrayList<ArrayItemHeadLocationFuel> arrayItemHeadLocations,
                                    int positionLocation) {
        this.context = context;
        this.arrayItemHeadCars = arrayItemHeadCars;
        this.activity = activity;
        this.layoutNodata = layoutNodata;
        this.listLocation = listLocation;
        this.layoutSearch = layoutSearch;
        this.arrayItemHeadLocations = arrayItemHeadLocations;
        this.positionLocation = positionLocation;
    }

    @Override
    public int getItemCount() {
        // Row count equals the number of fuel cars; zero gives an empty list.
        return arrayItemHeadCars.size();
    }
}
