/*
 * Binds a list of ArrayValueCut entries to RecyclerView rows, showing each value as red text and
 * hiding the Lastview view on the final row. onCreateViewHolder inflates a row, and MyViewHolder
 * looks up its two views once. onBindViewHolder then fills them for each position from the
 * caller's list, whose size getItemCount reports.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileAdapterRecheck;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.PrecomputedTextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayValueCut;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterValueCutReCheck extends RecyclerView.Adapter<MyAdapterValueCutReCheck.MyViewHolder> {
    private ArrayList<ArrayValueCut> arrayValueCuts;
    private Context context;

    public static class MyViewHolder extends RecyclerView.ViewHolder{
        public AppCompatTextView textHeadName;
        public View Lastview;

        public MyViewHolder(View v) {
            super(v);
            textHeadName = v.findViewById(R.id.head_name);
            Lastview = v.findViewById(R.id.last_view);
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The value is laid out in the background using the view's own text metrics; passing null
        // as the executor lets the library use its default one.
        ArrayValueCut arrayValueCut = arrayValueCuts.get(position);
        holder.textHeadName.setTextFuture(PrecomputedTextCompat.getTextFuture(arrayValueCut.getValue(), holder.textHeadName.getTextMetricsParamsCompat(), null));

        // With 3 items, positions 0 and 1 show Lastview and position 2 hides it. The else branch
        // is needed because a recycled holder may still be GONE from an earlier last row.
        if((position+1)==arrayValueCuts.size()){
            holder.Lastview.setVisibility(View.GONE);
        } else {
            holder.Lastview.setVisibility(View.VISIBLE);
        }
        holder.textHeadName.setTextColor(context.getResources().getColor(R.color.Red));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the layout root's own params are dropped, and the
        // next line sets them instead.
        View view = LayoutInflater.from(context).inflate(R.layout.list_value_cut_qws, null, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT));
        return new MyViewHolder(view);
    }

    public MyAdapterValueCutReCheck(Context context, ArrayList<ArrayValueCut> arrayValueCuts) {
        this.context = context;
        this.arrayValueCuts = arrayValueCuts;
    }

    @Override
    public int getItemCount() {
        return arrayValueCuts.size();
    }
}
