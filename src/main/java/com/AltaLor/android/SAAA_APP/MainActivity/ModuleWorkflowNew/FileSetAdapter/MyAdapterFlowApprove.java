/*
 * Lists approval-flow entries as numbered rows showing topic, sent date (passed through
 * CustomApplication.dateThai) and status, and opens a dialog when a row is tapped. The dialog
 * holds a nested RecyclerView that MyAdapterFlowApproveText fills from the tapped item's
 * getarrayRawFlowApproves list, so each tap builds a fresh adapter from that item's data.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileSetAdapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayFlowApprove;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterFlowApprove extends RecyclerView.Adapter<MyAdapterFlowApprove.MyViewHolder> {
    private ArrayList<ArrayFlowApprove> arrayFlowApproves;
    private Context context;

    /**
     * The list is stored by reference, so the caller's later changes show up only after an adapter
     * notify call.
     */
    public MyAdapterFlowApprove(Context context, ArrayList<ArrayFlowApprove> arrayFlowApproves) {
        this.context = context;
        this.arrayFlowApproves = arrayFlowApproves;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public MaterialRippleLayout RippleFlow;
        public LinearLayout LayoutHead;
        public TextView textNumrow, textTopic, textSentDate, textStatus;
        public ImageView imageView;

        public MyViewHolder(View view) {
            super(view);
            RippleFlow = view.findViewById(R.id.layout_tooltip);
            LayoutHead = view.findViewById(R.id.layout_head);
            textNumrow = view.findViewById(R.id.num_row);
            textTopic = view.findViewById(R.id.document_topic);
            textSentDate = view.findViewById(R.id.sent_date);
            textStatus = view.findViewById(R.id.approve_status);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_flow_approve_workflow, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        final ArrayFlowApprove item = arrayFlowApproves.get(i);
        final int numrow = i + 1;
        if (numrow == 1) {
            // The header shows on the first row only, and recycled holders hide it explicitly.
            myViewHolder.LayoutHead.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.LayoutHead.setVisibility(View.GONE);
        }
        // Appending "" makes setText take the number as text instead of as a resource ID.
        myViewHolder.textNumrow.setText(numrow + "");
        myViewHolder.textTopic.setText(item.getDocument_topic());
        String sent_datet = CustomApplication.dateThai(item.getSent_date());
        myViewHolder.textSentDate.setText(sent_datet);
        myViewHolder.textStatus.setText(item.getApprove_status());
        CustomApplication.dateThai(item.getLatest_approval_date());

        myViewHolder.RippleFlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ShowDialogFlowApprove(v, item);
            }
        });
    }

    private void ShowDialogFlowApprove(final View view, ArrayFlowApprove item) {
        // The dialog is built on the tapped view's root context and is shown without a title bar
        // and on a transparent background.
        final Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_flow_approve);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The current window attributes are copied first, so that setAttributes changes only width
        // and height and keeps every other attribute.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        final RecyclerView listfileL = dialog.findViewById(R.id.list_flow_approve);

        listfileL.setItemAnimator(new DefaultItemAnimator());
        listfileL.setHasFixedSize(false);  //ปรับข้อมูลมากน้อยได้
        // With nested scrolling off, the inner list does not take part in coordinated scrolling
        // with any scrolling parent.
        listfileL.setNestedScrollingEnabled(false);
        listfileL.getRecycledViewPool().clear();

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        ((LinearLayoutManager) layoutManager).setAutoMeasureEnabled(true);

        listfileL.setLayoutManager(layoutManager);
        MyAdapterFlowApproveText myAdapterFile = new MyAdapterFlowApproveText(context, item.getarrayRawFlowApproves());
        listfileL.setAdapter(myAdapterFile);
        listfileL.invalidate();

        final ImageView cancel = dialog.findViewById(R.id.cancel);
        // Raises the close icon above its siblings in the dialog layout, so it draws on top of any
        // view it overlaps and receives taps first.
        cancel.bringToFront();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return arrayFlowApproves.size();
    }
}
