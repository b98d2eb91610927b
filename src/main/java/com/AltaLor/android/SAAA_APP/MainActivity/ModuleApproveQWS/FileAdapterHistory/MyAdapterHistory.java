/*
 * Lists approval history entries as rows of R.layout.list_head_history_qws. Each row shows a
 * 1-based number, status, approve type, document number, spec name, and receive date and time.
 * onBindViewHolder colours the status text and row background by approve status id. It also wires
 * the row's ripple area to open ActivityListingHistoryQWS, passing that entry's identifiers as
 * intent extras. The context passed to the constructor is used for resources and for starting the
 * activity.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileAdapterHistory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.Activity.ActivityListingHistoryQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayListingHistoryQWS;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterHistory extends RecyclerView.Adapter<MyAdapterHistory.MyViewHolder> {
    /**
     * Used for colour and drawable lookups and to start the detail screen, so it must be valid for
     * as long as rows are bound or clicked.
     */
    private Context context;
    private ArrayList<ArrayListingHistoryQWS> arrayListingHistoryQWS;
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout LayoutBG;
        public TextView textNumber, textTypeApprove, textHeadDoc, textSpecName, textStatusName;
        public TextView textReceiveDate, textReceiveTime;
        public MaterialRippleLayout RippleDetail;
        public MyViewHolder(View itemView) {
            super(itemView);
            LayoutBG = itemView.findViewById(R.id.bg_status);
            textNumber = itemView.findViewById(R.id.number);
            textStatusName = itemView.findViewById(R.id.status_name);
            textTypeApprove = itemView.findViewById(R.id.type_approve);
            textHeadDoc = itemView.findViewById(R.id.head_docno);
            textSpecName = itemView.findViewById(R.id.spac_name);
            textReceiveDate = itemView.findViewById(R.id.receive_date);
            textReceiveTime = itemView.findViewById(R.id.receive_time);
            RippleDetail = itemView.findViewById(R.id.detail);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        ArrayListingHistoryQWS listHistory = arrayListingHistoryQWS.get(i);
            // Positions are 0-based, so the first row displays "1".
            myViewHolder.textNumber.setText("" + (i+1));
            // The status name follows a fixed Thai label.
            myViewHolder.textStatusName.setText("สถานะ : " + listHistory.getApproveStatus());
            myViewHolder.textTypeApprove.setText(listHistory.getTypeApprove());
            myViewHolder.textHeadDoc.setText(listHistory.getHead_docno());
            myViewHolder.textSpecName.setText("Spec" + " : " + listHistory.getSpecName());
            // The raw receive date is passed through CustomApplication.datemonthFull before it is
            // displayed.
            String dateTH = CustomApplication.datemonthFull(listHistory.getReceiveDate());
            myViewHolder.textReceiveDate.setText(dateTH);
            // A fixed Thai suffix is appended to the receive time.
            myViewHolder.textReceiveTime.setText(listHistory.getReceiveTime()+" น.");

            //set color
            if (listHistory.getApproveStatusId().equals("1") || listHistory.getApproveStatusId().equals("2")){
                // Status ids "1" and "2" share orange text and the _o background.
                myViewHolder.textStatusName.setTextColor(context.getResources().getColor(R.color.Orange));
                myViewHolder.LayoutBG.setBackground(context.getResources().getDrawable(R.drawable.bg_layout_status_o));
            }else if (listHistory.getApproveStatusId().equals("3")){
                // Status id "3" uses colorPrimary text with the _g background.
                myViewHolder.textStatusName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                myViewHolder.LayoutBG.setBackground(context.getResources().getDrawable(R.drawable.bg_layout_status_g));
            }else {
                // Any other id falls through to red text and the _r background. Each branch sets
                // both the colour and the background, so a recycled row never keeps the previous
                // item's styling.
                myViewHolder.textStatusName.setTextColor(context.getResources().getColor(R.color.Red));
                myViewHolder.LayoutBG.setBackground(context.getResources().getDrawable(R.drawable.bg_layout_status_r));
            }

            // A new listener is set on every bind and replaces the old one, so a recycled row
            // always opens the entry it currently shows, which it captures as listHistory.
            myViewHolder.RippleDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ActivityListingHistoryQWS.class);
                    // FLAG_ACTIVITY_NEW_TASK allows startActivity to work when the stored context
                    // is not an Activity, since Android requires this flag in that case.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Five extras carry the row's identifiers, and the key strings must match the
                    // names the detail screen reads.
                    intent.putExtra("StepNo", listHistory.getStepNo());
                    intent.putExtra("SeqHead", listHistory.getseq_head());
                    intent.putExtra("BranchId", listHistory.getBranch_id());
                    intent.putExtra("WcSpec", listHistory.getWc_spec());
                    intent.putExtra("DateOut", listHistory.getDateOut());
                    context.startActivity(intent);
                }
            });
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the XML root's layout params are applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_head_history_qws, parent, false);
        return new MyViewHolder(itemView);
    }
    public MyAdapterHistory(Context context, ArrayList<ArrayListingHistoryQWS> arrayListingHistoryQWS) {
        this.context = context;
        this.arrayListingHistoryQWS = arrayListingHistoryQWS;
    }
    @Override
    public int getItemCount() {
        // Row count follows the caller's list directly. The caller must notify the adapter after
        // changing that list.
        return arrayListingHistoryQWS.size();
    }
}
