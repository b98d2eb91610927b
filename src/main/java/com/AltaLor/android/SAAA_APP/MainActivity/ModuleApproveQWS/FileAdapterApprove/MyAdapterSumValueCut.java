/*
 * Renders each ArraySumValueCut's value in a cell inflated from list_sum_value_cut_qws, with a
 * divider after every cell except the last. onCreateViewHolder builds the cell with explicit size
 * params, using the context passed to the constructor. onBindViewHolder hands the value to the
 * view as a precomputed-text future.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileAdapterApprove;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.PrecomputedTextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArraySumValueCut;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterSumValueCut extends RecyclerView.Adapter<MyAdapterSumValueCut.MyViewHolder> {
    private Context context;
    private ArrayList<ArraySumValueCut> arraySumValueCuts;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView textValue;
        public View Lastview;


        public MyViewHolder(View layoutView) {
            super(layoutView);

            // The value goes into the view with id head_name, the same id that
            // MyAdapterHeadValueCut binds.
            textValue = layoutView.findViewById(R.id.head_name);
            Lastview = layoutView.findViewById(R.id.last_view);

        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        final ArraySumValueCut arraySumValueCut = arraySumValueCuts.get(position);

        // The text layout is measured off the UI thread using the view's own metrics, and the view
        // applies the result at its next measure.
        holder.textValue.setTextFuture(PrecomputedTextCompat.getTextFuture(arraySumValueCut.getValue(),
                holder.textValue.getTextMetricsParamsCompat(), null));

        // Only position size − 1 hides the divider. Every other position must set VISIBLE, because
        // holders are recycled.
        if(position + 1 == arraySumValueCuts.size()){
            holder.Lastview.setVisibility(View.GONE);
        } else {
            holder.Lastview.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_sum_value_cut_qws,null,false);
        // Params are set here because inflating without a root leaves the view with none. Each
        // cell wraps the width of its text and fills the list's height.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT
        );
        view.setLayoutParams(layoutParams);
        return new MyViewHolder(view);
    }

    public MyAdapterSumValueCut(Context context, ArrayList<ArraySumValueCut> arraySumValueCuts) {
        this.context = context;
        this.arraySumValueCuts = arraySumValueCuts;
    }

    @Override
    public int getItemCount() {
        return arraySumValueCuts.size();
    }

}
