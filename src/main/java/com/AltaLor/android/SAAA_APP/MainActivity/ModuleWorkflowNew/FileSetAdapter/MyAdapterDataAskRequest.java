/*
 * Renders a workflow conversation in which each record shows either its "ask" layout or its reply
 * layout. Each layout has the employee image, the comment, a name-and-time line and a nested
 * attachment list driven by MyAdapterFileRequest. The Page and status values passed in decide
 * whether the per-row reply control and the caller's bottom layout are visible. Outside the
 * "Inbox" page, tapping reply marks only that record as selected in the shared list and rebinds
 * every row, so the highlight and the bottom layout follow the selection.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileSetAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayDocumentRequest;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MyAdapterDataAskRequest extends RecyclerView.Adapter<MyAdapterDataAskRequest.MyViewHolder> {

    private ArrayList<ArrayDocumentRequest> arrayDocumentRequests;
    private Context context;
    private FragmentActivity activity;
    private LinearLayout layoutBot;
    /**
     * Page is only compared with "Inbox", and status is only compared with "1".
     */
    private String Page,status;

    /**
     * layoutBot belongs to the caller's screen. Every bind sets its visibility, so the last row
     * bound decides its final state.
     */
    public MyAdapterDataAskRequest(Context context, ArrayList<ArrayDocumentRequest> arrayDocumentRequests, FragmentActivity activity, LinearLayout layoutBot, String Page, String status) {
        this.context = context;
        this.arrayDocumentRequests = arrayDocumentRequests;
        this.activity = activity;
        this.layoutBot = layoutBot;
        this.Page = Page;
        this.status = status;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public MaterialRippleLayout rippleReply;
        public LinearLayout LayoutAsk, LayoutReply;
        public CircleImageView imageEmpLeft, imageEmpRight;
        public TextView textNameSentLeft, textCommentLeft, textNameSentRight, textCommentRight;
        public RecyclerView ListFileLeft, ListFileRight;
        public MyAdapterFileRequest myAdapterFileRequest;

        public MyViewHolder(View v) {
            super(v);
            LayoutAsk = v.findViewById(R.id.layout_ask);
            LayoutReply = v.findViewById(R.id.layout_reply);
            rippleReply = v.findViewById(R.id.reply);

            imageEmpLeft = v.findViewById(R.id.image_emp_left);
            textNameSentLeft = v.findViewById(R.id.name_sent_left);
            textCommentLeft = v.findViewById(R.id.comment_left);

            ListFileLeft = v.findViewById(R.id.list_file_request_left);
            // Nested scrolling is turned off so the inner file lists grow with their content
            // inside the outer list instead of scrolling on their own. setHasFixedSize(false)
            // allows for that growth.
            ListFileLeft.setItemAnimator(new DefaultItemAnimator());
            ListFileLeft.setHasFixedSize(false);
            ListFileLeft.setNestedScrollingEnabled(false);

            imageEmpRight = v.findViewById(R.id.image_emp_right);
            textNameSentRight = v.findViewById(R.id.name_sent_right);
            textCommentRight = v.findViewById(R.id.comment_right);

            ListFileRight = v.findViewById(R.id.list_file_request_right);
            ListFileRight.setItemAnimator(new DefaultItemAnimator());
            ListFileRight.setHasFixedSize(false);
            ListFileRight.setNestedScrollingEnabled(false);
        }
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_data_request_workflow,parent,false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final ArrayDocumentRequest ask = arrayDocumentRequests.get(position);
        // Any type other than "ask" is treated as a reply. Both layouts are still filled below,
        // and only their visibility differs.
        if (ask.gettype().equals("ask")){
            holder.LayoutAsk.setVisibility(View.VISIBLE);
            holder.LayoutReply.setVisibility(View.GONE);
        }else {
            holder.LayoutReply.setVisibility(View.VISIBLE);
            holder.LayoutAsk.setVisibility(View.GONE);
        }

        // The left and right images load the same employee image, with the same error and fallback
        // drawables.
        Glide.with(context)
                .load(ask.getEmp_img())
                .error(R.drawable.bg_load_fail_h)
                .crossFade(1000)
                .fallback(R.drawable.bg_load_fail_h)
                .into(holder.imageEmpLeft);

        holder.textCommentLeft.setText(ask.getComment());
        // Datetime is expected as "<date> <time>" separated by one space. The date part is
        // converted by dateThai and the time is appended unchanged. Without a space, parts[1]
        // throws ArrayIndexOutOfBoundsException, and the catch shows the raw string instead. An
        // empty datetime clears this text.
        if (ask.getDatetime().length() != 0){
            try {
                String[] parts = ask.getDatetime().split(" ");
                String date = CustomApplication.dateThai(parts[0]);
                String Text = ask.getEmp_name() +" : "+ date + " " + parts[1];
                holder.textNameSentLeft.setText(Text);
            }catch (Exception e){
                e.printStackTrace();

                String Text = ask.getEmp_name() +" : "+ ask.getDatetime();
                holder.textNameSentLeft.setText(Text);
            }
        }else {
            holder.textNameSentLeft.setText("");
        }
        // Clearing the pool and attaching a new layout manager and adapter on each bind keeps a
        // recycled holder from showing the files of the record it showed before.
        holder.ListFileLeft.getRecycledViewPool().clear();
        final RecyclerView.LayoutManager leftManager = new LinearLayoutManager(context);
        leftManager.setAutoMeasureEnabled(true);
        holder.ListFileLeft.setLayoutManager(leftManager);
        // Both file lists are given adapters over the same record's file list. The holder field
        // ends up pointing to the right-hand one, which is assigned later.
        holder.myAdapterFileRequest = new MyAdapterFileRequest(context, ask.getArrayFileRequestWorkflows(), activity);
        holder.ListFileLeft.setAdapter(holder.myAdapterFileRequest);
        holder.ListFileLeft.invalidate();

        Glide.with(context)
                .load(ask.getEmp_img())
                .error(R.drawable.bg_load_fail_h)
                .crossFade(1000)
                .fallback(R.drawable.bg_load_fail_h)
                .into(holder.imageEmpRight);

        holder.textCommentRight.setText(ask.getComment());
        // The parsing and fallback rules match the left side, but the text is reversed to "<date>
        // <time> : <name>".
        if (ask.getDatetime().length() != 0){
            try {
                String[] parts = ask.getDatetime().split(" ");
                String date = CustomApplication.dateThai(parts[0]);
                String Text = date + " " + parts[1] +" : " + ask.getEmp_name();
                holder.textNameSentRight.setText(Text);
            }catch (Exception e){
                e.printStackTrace();

                String Text = ask.getDatetime() +" : "+ ask.getEmp_name();
                holder.textNameSentRight.setText(Text);
            }
        }else {
            holder.textNameSentRight.setText("");
        }

        holder.ListFileRight.getRecycledViewPool().clear();
        final RecyclerView.LayoutManager rightManager = new LinearLayoutManager(context);
        rightManager.setAutoMeasureEnabled(true);
        holder.ListFileRight.setLayoutManager(rightManager);
        holder.myAdapterFileRequest = new MyAdapterFileRequest(context, ask.getArrayFileRequestWorkflows(), activity);
        holder.ListFileRight.setAdapter(holder.myAdapterFileRequest);
        holder.ListFileRight.invalidate();

        // Only pages other than "Inbox" support selection and the reply control.
        if (!Page.equals("Inbox")){
            if (ask.isSelect()){
                holder.LayoutAsk.setBackgroundColor(context.getResources().getColor(R.color.select));
            }else {
                holder.LayoutAsk.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }

            // status "1" shows the reply control. The loop below then resets layoutBot based on
            // the selection, so the visibility set here only holds if that loop changes nothing.
            if (status.equals("1")){
                holder.rippleReply.setVisibility(View.VISIBLE);
                layoutBot.setVisibility(View.VISIBLE);
            }else {
                holder.rippleReply.setVisibility(View.GONE);
                layoutBot.setVisibility(View.GONE);
            }

            // layoutBot ends up visible only if some record is selected. For example, with three
            // records and the second one selected, i = 0 sets it to GONE, then i = 1 sets it to
            // VISIBLE and breaks. With no selection it ends up GONE, even when status is "1".
            for (int i = 0; i < arrayDocumentRequests.size(); i++){
                if (arrayDocumentRequests.get(i).isSelect()){
                    layoutBot.setVisibility(View.VISIBLE);
                    break;
                }else {
                    layoutBot.setVisibility(View.GONE);
                }
            }
            // Clears every selection, selects this record, and rebinds all rows. After that, only
            // this row gets the select color, and the loop above shows layoutBot.
            holder.rippleReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < arrayDocumentRequests.size(); i++){
                        arrayDocumentRequests.get(i).setSelect(false);
                    }
                    ask.setSelect(true);
                    notifyDataSetChanged();
                }
            });
        }else {
            // On "Inbox", the reply control is always hidden, layoutBot depends only on status,
            // and selection state is ignored.
            holder.rippleReply.setVisibility(View.GONE);
            if (status.equals("1")){
                layoutBot.setVisibility(View.VISIBLE);
            }else {
                layoutBot.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return arrayDocumentRequests.size();
    }
}
