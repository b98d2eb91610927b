/*
 * Shows the top-level inspection entries, each as a titled row holding a nested list of its heads.
 * Every bind creates a new head adapter for the row and passes it the entry's own check limit,
 * which sets single- or multi-select for those heads.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayConfigInspectionMain;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterListDetailInspectionMain extends RecyclerView.Adapter<MyAdapterListDetailInspectionMain.MyViewHolder> {

    private Context context;
    private ArrayList<ArrayConfigInspectionMain> arrayConfigInspectionMains;

    /**
     * The nested list is configured once per holder: its size follows its content and it does not
     * scroll separately from the outer list.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textTitle;
        public RecyclerView ListData;
        public MyAdapterListDetailInspectionHead myAdapterListInspectionHead;

        public MyViewHolder(View view) {
            super(view);
            textTitle = view.findViewById(R.id.title);

            ListData = view.findViewById(R.id.list_data);
            ListData.setItemAnimator(new DefaultItemAnimator());
            ListData.setHasFixedSize(false);
            ListData.setNestedScrollingEnabled(false);
        }
    }

    @NonNull
    @Override
    public MyAdapterListDetailInspectionMain.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_cofig_inspection_main, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyAdapterListDetailInspectionMain.MyViewHolder holder, int position) {
        ArrayConfigInspectionMain inspectionMain = arrayConfigInspectionMains.get(position);

        holder.textTitle.setText(inspectionMain.getNode_name_th());

        // Clearing the pool discards head views cached from the entry this holder showed before,
        // since each bind swaps in a new adapter.
        holder.ListData.getRecycledViewPool().clear();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setAutoMeasureEnabled(true);
        holder.ListData.setLayoutManager(mLayoutManager);
        // The adapter wraps the entry's head list itself, so ticks made in the nested rows land in
        // that entry's data.
        holder.myAdapterListInspectionHead = new MyAdapterListDetailInspectionHead(context, inspectionMain.getArrayConfigInspectionHeads(), inspectionMain.getNode_check_limit());
        holder.ListData.setAdapter(holder.myAdapterListInspectionHead);
        holder.ListData.invalidate();

    }

    public MyAdapterListDetailInspectionMain(Context context, ArrayList<ArrayConfigInspectionMain> arrayConfigInspectionMains) {
        this.context = context;
        this.arrayConfigInspectionMains = arrayConfigInspectionMains;
    }

    @Override
    public int getItemCount() {
        // One row per main entry.
        return arrayConfigInspectionMains.size();
    }
}
