/*
 * Shows each ArrayHeadQWS3's name as one cell of a RecyclerView, with a divider view after every
 * cell except the last. onCreateViewHolder inflates list_head_cut_qws through the stored context
 * and gives the cell explicit size params. onBindViewHolder fills the cell from the list entry at
 * that position, passing the name to the view as precomputed text rather than setting it directly.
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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayHeadQWS3;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterHeadValueCut extends RecyclerView.Adapter<MyAdapterHeadValueCut.MyViewHolder> {

    private Context context;
    private ArrayList<ArrayHeadQWS3> arrayHeadQWS3s;
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView textHeadName;
        public View Lastview;
        public MyViewHolder(View layoutView) {
            super(layoutView);

            textHeadName = layoutView.findViewById(R.id.head_name);
            Lastview = layoutView.findViewById(R.id.last_view);
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final ArrayHeadQWS3 arrayHeadQWS3 = arrayHeadQWS3s.get(position);

        // The text layout is precomputed with this view's own metrics so that it matches what the
        // view itself would compute. The null executor lets the library use its own background
        // executor.
        holder.textHeadName.setTextFuture(PrecomputedTextCompat.getTextFuture(arrayHeadQWS3.getName(),
                holder.textHeadName.getTextMetricsParamsCompat(), null));

        // Only the final position hides the divider: with 3 items, position 2 gets GONE while 0
        // and 1 get VISIBLE. The else branch is needed because a recycled holder may still be GONE
        // from an earlier last row.
        if(position + 1 == arrayHeadQWS3s.size()){
            holder.Lastview.setVisibility(View.GONE);
        } else {
            holder.Lastview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_head_cut_qws,null,false);
        // Inflating with no parent drops the XML root's layout attributes, so params are set here:
        // the width wraps the text and the height fills the list.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT
        );
        view.setLayoutParams(layoutParams);
        return new MyViewHolder(view);
    }

    public MyAdapterHeadValueCut(Context context, ArrayList<ArrayHeadQWS3> arrayHeadQWS3s) {
        this.context = context;
        this.arrayHeadQWS3s = arrayHeadQWS3s;
    }

    @Override
    public int getItemCount() {
        return arrayHeadQWS3s.size();
    }

}
