/*
 * Renders a horizontal strip of summed cut values, one cell per ArraySumValueCut, with a separator
 * after every cell except the last. Text layout is precomputed through PrecomputedTextCompat and
 * handed to the AppCompatTextView as a future.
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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArraySumValueCut;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterSumValueCutReCheck extends RecyclerView.Adapter<MyAdapterSumValueCutReCheck.MyViewHolder>{
    private Context context;
    private ArrayList<ArraySumValueCut> arraySumValueCuts;

    @NonNull
    @Override
    public MyAdapterSumValueCutReCheck.MyViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int i) {
        // The view is inflated with no parent, so the root's layout_* attributes are dropped. The
        // next line sets width WRAP_CONTENT and height MATCH_PARENT explicitly in their place.
        View view = LayoutInflater.from(context).inflate(R.layout.list_sum_value_cut_qws, null, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT));
        return new MyAdapterSumValueCutReCheck.MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyAdapterSumValueCutReCheck.MyViewHolder holder, int i) {
        // bind the related data to the widgets which are in view holder
        final ArraySumValueCut arraySumValueCut = arraySumValueCuts.get(i);

        // getTextFuture lays out the text on a background executor (the default one, since null is
        // passed) using this view's own metrics params. setTextFuture then applies the result
        // before the view is measured, and the params come from this view so the precomputed text
        // matches its text settings.
        holder.textValue.setTextFuture(PrecomputedTextCompat.getTextFuture(arraySumValueCut.getValue(), holder.textValue.getTextMetricsParamsCompat(), null));

        // The separator is hidden only on the last cell. With 3 values, i = 2 gives 3 == size and
        // GONE, while i = 0 and 1 stay VISIBLE; both states are set because holders are reused.
        if (i + 1 == arraySumValueCuts.size()) {
            holder.Lastview.setVisibility(View.GONE);
        } else {
            holder.Lastview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores references only; the list is read by position on every bind.
     */
    public MyAdapterSumValueCutReCheck(Context context, ArrayList<ArraySumValueCut> arraySumValueCuts) {
        this.context = context;
        this.arraySumValueCuts = arraySumValueCuts;
    }

    @Override
    public int getItemCount() {
        // return the number of the items in the list
        return arraySumValueCuts.size();
    }

    // Holder
    // nested class to hold a reference to each item of RecyclerView
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * AppCompatTextView provides setTextFuture and getTextMetricsParamsCompat, which the bind
         * step relies on.
         */
        public AppCompatTextView textValue;
        public View Lastview;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // The value is shown in the view with id head_name.
            textValue = itemView.findViewById(R.id.head_name);
            Lastview = itemView.findViewById(R.id.last_view);
        }
    }
}
