/*
 * Shows a list of ArraySumValueCut values in a RecyclerView, one text cell per entry, with a
 * divider after every cell except the last. Cells are inflated from the constructor's context and
 * given explicit layout parameters. Each cell's text is measured off the main thread before it is
 * drawn. The adapter reads the caller's list directly, so that list's size is the item count.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileAdapterHistory;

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

public class MyAdapterSumValueCutHistory extends RecyclerView.Adapter<MyAdapterSumValueCutHistory.MyViewHolder> {

    private Context context;
    /**
     * The caller's list, held by reference, so it must be non-null when getItemCount runs.
     */
    private ArrayList<ArraySumValueCut> arraySumValueCuts;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView textValue;
        public View Lastview;

        public MyViewHolder(View view) {
            super(view);
            textValue = view.findViewById(R.id.head_name);
            Lastview = view.findViewById(R.id.last_view);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ArraySumValueCut bean = arraySumValueCuts.get(position);
        // getTextFuture measures getValue() with the view's own text metrics on a background
        // executor, and null selects the library's default executor. setTextFuture makes the view
        // wait for that result at its next measure, so the bind call does no text layout itself.
        holder.textValue.setTextFuture(PrecomputedTextCompat.getTextFuture(bean.getValue(), holder.textValue.getTextMetricsParamsCompat(), null));

        // Hides the divider only on the last position, for example position 4 of 5 entries, since
        // 4+1 == 5. It is set both ways because holders are reused across positions.
        if(position+1 == arraySumValueCuts.size()){
            holder.Lastview.setVisibility(View.GONE);
        }else{
            holder.Lastview.setVisibility(View.VISIBLE);
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With no parent and attachToRoot false, the inflated view has no layout parameters yet.
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_sum_value_cut_qws, null, false);
        // Gives each cell a width that wraps its content and a height that fills the parent.
        // Without these parameters the layout manager's defaults would apply.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.MATCH_PARENT));
        return new MyViewHolder(itemView);
    }

    public MyAdapterSumValueCutHistory(Context context, ArrayList<ArraySumValueCut> arraySumValueCuts) {
        this.context = context;
        this.arraySumValueCuts = arraySumValueCuts;
    }

    @Override
    public int getItemCount() {
        return arraySumValueCuts.size();
    }
}
