/*
 * Shows one card per recheck listing entry, numbered from 1, with status, branch, spec, formatted
 * dates, sender, time and comment. Tapping a card's ripple area starts ActivityListingReCheckQWS,
 * passing the row's identifying values and its Search* values as intent extras. The adapter only
 * reads its list and keeps no other state.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileAdapterRecheck;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.Activity.ActivityListingReCheckQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayListingRecheckQWS;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterRecheck extends RecyclerView.Adapter<MyAdapterRecheck.MyViewHolder> {

    /**
     * Used to build and start the detail intent.
     */
    private Context context;
    private ArrayList<ArrayListingRecheckQWS> arrayListingRecheckQWS;


    @NonNull
    @Override
    public MyAdapterRecheck.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent is passed without attaching, so the layout_* attributes on the item's root
        // view are applied.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_head_approve_qws, viewGroup, false);
        return new MyAdapterRecheck.MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyAdapterRecheck.MyViewHolder holder, int i) {
        // bind the related data to the widgets which are in view holder
        final ArrayListingRecheckQWS arrayListingRecheckQWSs = arrayListingRecheckQWS.get(i);

        // The displayed number is one-based: position 0 shows "1", position 4 shows "5".
        holder.textNumber.setText((i + 1) + "");
        // The status and branch labels carry a fixed Thai prefix before the value.
        holder.textStatusName.setText("สถานะ : "+arrayListingRecheckQWSs.getStatusName());
        holder.textBranchName.setText("โรงงาน/ท่าเรือ : "+arrayListingRecheckQWSs.getBranchName());
        holder.textSpecName.setText(arrayListingRecheckQWSs.getSpecName());

        // Dates pass through CustomApplication.datemonthFull for display. The raw getDateOut()
        // value, not this formatted one, is what goes into the intent.
        String dateOut = CustomApplication.datemonthFull(arrayListingRecheckQWSs.getDateOut());
        holder.textDateOut.setText(dateOut);
        holder.textUserSent.setText(arrayListingRecheckQWSs.getUserSent());

        String dateSent = CustomApplication.datemonthFull(arrayListingRecheckQWSs.getSentDate());
        holder.textDateSent.setText(dateSent);
        // The sent time is shown with a fixed Thai suffix.
        holder.textTimeSent.setText(arrayListingRecheckQWSs.getSentTime() + " น.");

        // An empty comment is shown as "-". The else branch also stops a reused holder from
        // keeping the previous row's comment.
        if (arrayListingRecheckQWSs.getComment().length() != 0) {
            holder.textComment.setText(arrayListingRecheckQWSs.getComment());
        } else {
            holder.textComment.setText("-");
        }

        // A new listener is set on each bind and captures this row's entry, so a reused holder
        // opens the entry it currently shows.
        holder.RippleDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityListingReCheckQWS.class);
                // Starting an activity from a Context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Extra keys are plain string literals, so the receiving screen must read them
                // with exactly the same spelling.
                intent.putExtra("StepNo", arrayListingRecheckQWSs.getStepNo());
                intent.putExtra("WcSpec", arrayListingRecheckQWSs.getWcSpec());
                intent.putExtra("DateOut", arrayListingRecheckQWSs.getDateOut());
                intent.putExtra("BranchId", arrayListingRecheckQWSs.getBranchId());
                intent.putExtra("SeqHead", arrayListingRecheckQWSs.getSeqHead());

                //search listing
                intent.putExtra("SearchBranchId", arrayListingRecheckQWSs.getSearchBranchId());
                intent.putExtra("SearchWcSpec", arrayListingRecheckQWSs.getSearchWcSpec());
                intent.putExtra("SearchStartDate", arrayListingRecheckQWSs.getSearchStartDate());
                intent.putExtra("SearchEndDate", arrayListingRecheckQWSs.getSearchEndDate());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Stores the given references without copying, so the adapter reflects changes to the caller's
     * list after a notify call.
     */
    public MyAdapterRecheck(Context context, ArrayList<ArrayListingRecheckQWS> arrayListingRecheckQWS) {
        this.context = context;
        this.arrayListingRecheckQWS = arrayListingRecheckQWS;
    }

    @Override
    public int getItemCount() {
        // return the number of the items in the list
        return arrayListingRecheckQWS.size();
    }

    // Holder
    // nested class to hold a reference to each item of RecyclerView
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView textNumber;
        public TextView textStatusName;
        public TextView textBranchName;
        public TextView textSpecName;
        public TextView textDateOut;
        public TextView textUserSent;
        public TextView textDateSent;
        public TextView textTimeSent;
        public TextView textComment;
        public MaterialRippleLayout RippleDetail;

        /**
         * Looks up every view once per holder, so onBindViewHolder only has to set values.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            textNumber = itemView.findViewById(R.id.number);
            textStatusName = itemView.findViewById(R.id.status_name);
            textBranchName = itemView.findViewById(R.id.factory_name);
            textSpecName = itemView.findViewById(R.id.spac_name);
            textDateOut = itemView.findViewById(R.id.date_out);
            textUserSent = itemView.findViewById(R.id.user_sent);
            textDateSent = itemView.findViewById(R.id.sent_date);
            textTimeSent = itemView.findViewById(R.id.sent_time);
            textComment = itemView.findViewById(R.id.comment);
            // Only this ripple view gets the click listener, not the whole item view.
            RippleDetail = itemView.findViewById(R.id.detail);

        }
    }

}
