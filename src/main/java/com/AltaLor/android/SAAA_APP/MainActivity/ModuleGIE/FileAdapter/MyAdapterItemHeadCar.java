/*
 * Shows a list of cars, one row per car, with a driver label and a nested vertical list of work
 * orders under it. Each holder sets up its inner RecyclerView once. Every bind then gives that
 * inner list a new layout manager and a new MyAdapterItemWork. The views and lists this adapter
 * received are passed down to it, together with the car list, this row's index and the enclosing
 * location's index. MyAdapterItemHeadLocation creates this adapter for each location row and
 * passes its own row position as positionLocation.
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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayItemHeadCar;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayItemHeadLocation;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterItemHeadCar extends RecyclerView.Adapter<MyAdapterItemHeadCar.MyViewHolder> {

    private Context context;
    private ArrayList<ArrayItemHeadCar> arrayItemHeadCars;
    private Activity activity;
    private LinearLayout layoutNodata;
    private LinearLayout layoutSearch;
    /**
     * When MyAdapterItemHeadLocation builds this adapter, this is that location row's list_car
     * RecyclerView, the same list this adapter fills; here it is only forwarded to the work
     * adapter.
     */
    private RecyclerView listLocation;
    private ArrayList<ArrayItemHeadLocation> arrayItemHeadLocations;
    /**
     * Index of the enclosing location in arrayItemHeadLocations, forwarded unchanged to every work
     * adapter made here.
     */
    private int positionLocation;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textCarId;
        public RecyclerView recyclerView;
        public MyAdapterItemWork myAdapterItemWork;

        public MyViewHolder(View itemView) {
            super(itemView);
            textCarId = itemView.findViewById(R.id.car_id);

            recyclerView = itemView.findViewById(R.id.list_work);
            // Nested scrolling is turned off so the inner list does not scroll by itself and drags
            // go to the outer list. The size is not fixed because the row's height follows its
            // number of work orders.
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setHasFixedSize(false);
            recyclerView.setNestedScrollingEnabled(false);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        ArrayItemHeadCar arrayItemHeadCar = arrayItemHeadCars.get(position);

        // An empty driver id or "0" is treated as no id, so only the name is shown. For example,
        // id "0" and name "A" give "No.รถ : 7  |  ชื่อคนขับ : A", while id "15" adds " (15)".
        if(arrayItemHeadCar.getEmployee_id_receive().length() == 0
                || arrayItemHeadCar.getEmployee_id_receive().equals("0")) {
            holder.textCarId.setText("No.รถ : " + arrayItemHeadCar.getCar_id_c()
                    + "  |  ชื่อคนขับ : " + arrayItemHeadCar.getEmployee_name_receive());
        } else {
            holder.textCarId.setText("No.รถ : " + arrayItemHeadCar.getCar_id_c()
                    + "  |  ชื่อคนขับ : " + arrayItemHeadCar.getEmployee_name_receive()
                    + " (" + arrayItemHeadCar.getEmployee_id_receive() + ")");
        }

        // A new work adapter is set below, so inner item views cached from this holder's previous
        // row are dropped rather than reused.
        holder.recyclerView.getRecycledViewPool().clear();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Auto-measure lets the inner list wrap its content inside the row instead of taking a
        // fixed height.
        linearLayoutManager.setAutoMeasureEnabled(true);
        holder.recyclerView.setLayoutManager(linearLayoutManager);

        // Besides this car's work orders and the list it is attached to, the work adapter gets the
        // whole car list with this row's index and the location list with positionLocation.
        holder.myAdapterItemWork = new MyAdapterItemWork(context,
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

        // Requests a redraw of the inner list after its adapter and layout manager were swapped.
        holder.recyclerView.invalidate();
    }

    @Override
    @NonNull
    public MyAdapterItemHeadCar.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_head_car, parent, false);
        return new MyAdapterItemHeadCar.MyViewHolder(v);
    }

    /**
     * The lists are stored by reference, not copied, so the caller's later edits appear here once
     * the adapter is notified.
     */
    public MyAdapterItemHeadCar(Context context, ArrayList<ArrayItemHeadCar> arrayItemHeadCars, Activity activity,
                                LinearLayout layoutNodata, LinearLayout layoutSearch, RecyclerView listLocation,
                                ArrayList<ArrayItemHeadLocation> arrayItemHeadLocations,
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
        // One row per car; an empty list shows no rows.
        return arrayItemHeadCars.size();
    }
}
