/*
 * Lists approval header rows in a RecyclerView, one per ArrayListingApproveQWS item, using the
 * list_head_approve_qws layout. The holder caches the text views and the ripple container once.
 * onBindViewHolder fills in the labelled status and branch, the spec, two dates formatted through
 * CustomApplication.datemonthFull, the sender, the time and either the comment or a dash. A tap on
 * a row's ripple container starts ActivityListingApproveQWS, passing that row's key fields and its
 * search filters as Intent extras.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileAdapterApprove;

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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.Activity.ActivityListingApproveQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray.ArrayListingApproveQWS;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterApprove extends RecyclerView.Adapter<MyAdapterApprove.MyViewHolder> {

    private Context context;
    private ArrayList<ArrayListingApproveQWS> arrayHeaderApproves;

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

        public MyViewHolder(View view) {
            super(view);
            textNumber = view.findViewById(R.id.number);
            textStatusName = view.findViewById(R.id.status_name);
            textBranchName = view.findViewById(R.id.factory_name);
            textSpecName = view.findViewById(R.id.spac_name);
            textDateOut = view.findViewById(R.id.date_out);
            textUserSent = view.findViewById(R.id.user_sent);
            textDateSent = view.findViewById(R.id.sent_date);
            textTimeSent = view.findViewById(R.id.sent_time);
            textComment = view.findViewById(R.id.comment);

            RippleDetail = view.findViewById(R.id.detail);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The item is final so that the click listener created below can capture it, and each bind
        // gives the row a listener for its current item.
        final ArrayListingApproveQWS item = arrayHeaderApproves.get(position);

        // Wrapping the number in a string avoids the setText(int) overload, which would look up a
        // resource id. Position 0 shows "1".
        holder.textNumber.setText(""+(position+1));
        // Status and branch values get a fixed label and " : " in front of them; the spec is shown
        // without a label.
        holder.textStatusName.setText("สถานะ" +" : "+ item.getStatusName());
        holder.textBranchName.setText("โรงงาน/ท่าเรือ" +" : "+ item.getBranchName());
        holder.textSpecName.setText(item.getSpecName());
        // The raw dates are kept on the item for the Intent extras, and only the displayed copies
        // are formatted.
        String dateout    = CustomApplication.datemonthFull(item.getDateOut());
        holder.textDateOut.setText(dateout);
        holder.textUserSent.setText(item.getUserSent());
        String sentdate    = CustomApplication.datemonthFull(item.getSentDate());
        holder.textDateSent.setText(sentdate);
        // A fixed suffix is added after the sent time.
        holder.textTimeSent.setText(item.getSentTime()+" น.");

        // An empty comment is shown as "-" so that the field never appears blank.
        if (item.getComment().length() != 0){
            holder.textComment.setText(item.getComment()+"");
        }else {
            holder.textComment.setText("-");
        }

        // Open the approval listing for this row, passing the current search filters along
        holder.RippleDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(context, ActivityListingApproveQWS.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the stored context
                // is not an Activity.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // These five extras identify the selected row for the opened screen.
                mIntent.putExtra("StepNo", item.getStepNo());
                mIntent.putExtra("DateOut", item.getDateOut());
                mIntent.putExtra("WcSpec", item.getWcSpec());
                mIntent.putExtra("BranchId", item.getBranchId());
                mIntent.putExtra("SeqHead", item.getSeqHead());

                // The search filters go along so that the opened screen has the same branch, spec
                // and date range.
                mIntent.putExtra("SearchBranchId", item.getSearchBranchId());
                mIntent.putExtra("SearchWcSpec", item.getSearchWcSpec());
                mIntent.putExtra("SearchStartDate", item.getSearchStartDate());
                mIntent.putExtra("SearchEndDate", item.getSearchEndDate());
                context.startActivity(mIntent);
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without attaching it, because RecyclerView adds it to the parent
        // itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_head_approve_qws, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * The context is kept for building and starting the Intent when a row is tapped.
     */
    public MyAdapterApprove(Context context, ArrayList<ArrayListingApproveQWS> arrayHeaderApproves) {
        this.context = context;
        this.arrayHeaderApproves = arrayHeaderApproves;
    }

    @Override
    public int getItemCount() {
        // The row count follows the stored list's current size.
        return arrayHeaderApproves.size();
    }

}
