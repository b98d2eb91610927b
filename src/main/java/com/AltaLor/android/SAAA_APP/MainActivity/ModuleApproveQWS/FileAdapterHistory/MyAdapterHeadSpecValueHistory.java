/*
 * Shows a list of ArrayHeadValue entries as rows of R.layout.list_head_spec_qws_value, each
 * displaying the entry's getweight_bdt_net text. onCreateViewHolder inflates a row and caches its
 * two views, and onBindViewHolder fills the text and hides last_view only on the final position.
 * MyAdapterHistoryHead creates one of these for each customer row and attaches it to a horizontal
 * list.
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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayHeadValue;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterHeadSpecValueHistory extends RecyclerView.Adapter<MyAdapterHeadSpecValueHistory.MyViewHolder> {

    private Context context;
    private ArrayList<ArrayHeadValue> arrayHeadValues;

    public static class MyViewHolder extends RecyclerView.ViewHolder{

        public TextView textWeightBdtNet;
        /**
         * The last_view element, shown on every row except the final one.
         */
        public View Lastview;

        public MyViewHolder(View itemView) {
            super(itemView);
            textWeightBdtNet = itemView.findViewById(R.id.weight_bdt_net);
            Lastview = itemView.findViewById(R.id.last_view);
        }
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        ArrayHeadValue listHeadiyaku = arrayHeadValues.get(i);
        // The value is set as given, with no formatting or unit added.
        myViewHolder.textWeightBdtNet.setText(listHeadiyaku.getweight_bdt_net());
        //check last item
        if ((i+1) == arrayHeadValues.size()) {
            // With 4 values, only position 3 matches (3+1 == 4) and loses its last_view.
            myViewHolder.Lastview.setVisibility(View.GONE);
        } else {
            // Reset explicitly so a recycled holder that was once the final row shows last_view
            // again.
            myViewHolder.Lastview.setVisibility(View.VISIBLE);
        }
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null root means layout_* attributes on the XML root element are ignored here.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_head_spec_qws_value,null);
        return new MyViewHolder(itemView);
    }
    public MyAdapterHeadSpecValueHistory(Context context, ArrayList<ArrayHeadValue> arrayHeadValues) {
        this.context = context;
        this.arrayHeadValues = arrayHeadValues;
    }
    @Override
    public int getItemCount() {
        return arrayHeadValues.size();
    }

}
