/*
 * Shows a list of ArrayHeadQWS1 entries as rows of R.layout.list_head_spec_qws, each with the
 * entry's getHead3 and getSubHead text. RecyclerView calls onCreateViewHolder to inflate a row and
 * look up its three views once, then calls onBindViewHolder for each position to fill the text and
 * show or hide the row's last_view. The list is kept by reference, so the item count and the
 * last-row check reflect whatever the caller's list holds when a row is bound.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileAdapterHistory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayHeadQWS1;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterHeadSpecHistory extends RecyclerView.Adapter<MyAdapterHeadSpecHistory.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayHeadQWS1> arrayHeadQWS1s;

    public static class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView textHead3, textSubHead;
        /**
         * The view with id last_view, hidden on the final row and shown on every other row.
         */
        public View Lastview;

        public MyViewHolder(View itemView) {
            super(itemView);
            textHead3 = itemView.findViewById(R.id.head3);
            textSubHead = itemView.findViewById(R.id.subhead);
            Lastview = itemView.findViewById(R.id.last_view);
        }
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        ArrayHeadQWS1 listHeadHisoty = arrayHeadQWS1s.get(i);
        myViewHolder.textHead3.setText(listHeadHisoty.getHead3());
        myViewHolder.textSubHead.setText(listHeadHisoty.getSubHead());
        //check last item
        if ((i+1) == arrayHeadQWS1s.size()) {
            // For a 3-item list, position 2 gives 2+1 == 3, so only that row hides last_view.
            myViewHolder.Lastview.setVisibility(View.GONE);
        } else {
            // This branch is needed because holders are recycled, and a holder last bound as the
            // final row would otherwise keep last_view GONE.
            myViewHolder.Lastview.setVisibility(View.VISIBLE);
        }
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null root, so layout_* attributes on the XML root element are not
        // applied to the row.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_head_spec_qws,null);
        return new MyViewHolder(itemView);
    }
    public MyAdapterHeadSpecHistory(Context context, ArrayList<ArrayHeadQWS1> arrayHeadQWS1s) {
        this.context = context;
        this.arrayHeadQWS1s = arrayHeadQWS1s;
    }
    @Override
    public int getItemCount() {
        return arrayHeadQWS1s.size();
    }
}
