/*
 * Shows a list of ArrayHeadQWS3 entries as rows of R.layout.list_head_cut_qws, each displaying the
 * entry's getName in an AppCompatTextView. The text is handed over as a PrecomputedTextCompat
 * future rather than set directly. onCreateViewHolder inflates each row from the stored context
 * and gives it explicit layout params, and onBindViewHolder sets the text and shows last_view on
 * every row but the final one.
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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayHeadQWS3;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterHeadValueCutHistory extends RecyclerView.Adapter<MyAdapterHeadValueCutHistory.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayHeadQWS3> arrayHeadQWS3s;

    public static class MyViewHolder extends RecyclerView.ViewHolder{
        /**
         * An AppCompatTextView is needed because setTextFuture and getTextMetricsParamsCompat
         * belong to it, not to a plain TextView.
         */
        public AppCompatTextView textHeadName;
        public View Lastview;

        public MyViewHolder(View itemView) {
            super(itemView);
            textHeadName = itemView.findViewById(R.id.head_name);
            Lastview = itemView.findViewById(R.id.last_view);
        }
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        ArrayHeadQWS3 htValue = arrayHeadQWS3s.get(i);
        // The text layout is computed as a future using metrics params taken from this same view,
        // so the result matches its styling. A null executor lets PrecomputedTextCompat use its
        // default executor, and the view applies the result when it is next measured.
        myViewHolder.textHeadName.setTextFuture(
                PrecomputedTextCompat.getTextFuture(htValue.getName(),
                        myViewHolder.textHeadName.getTextMetricsParamsCompat(),
                        null));
        //check last item
        if ((i+1) == arrayHeadQWS3s.size()) {myViewHolder.Lastview.setVisibility(View.GONE); } else {myViewHolder.Lastview.setVisibility(View.VISIBLE); }
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates from the stored context rather than from the parent, with no root and without
        // attaching.
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_head_cut_qws,null,false);
        // Because there is no root, the XML root's params are lost, so width WRAP_CONTENT and
        // height MATCH_PARENT are set here directly.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT));
        return new MyViewHolder(itemView);
    }
    public MyAdapterHeadValueCutHistory(Context context, ArrayList<ArrayHeadQWS3> arrayHeadQWS3s) {
        this.context = context;
        this.arrayHeadQWS3s = arrayHeadQWS3s;
    }
    @Override
    public int getItemCount() {
        return arrayHeadQWS3s.size();
    }
}
