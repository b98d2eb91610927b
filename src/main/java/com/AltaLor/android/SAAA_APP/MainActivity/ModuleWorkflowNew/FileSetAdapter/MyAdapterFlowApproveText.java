/*
 * Binds each approval step of a flow to one row of the approval-history list, inflating
 * list_flow_approve_text_workflow for each row. onBindViewHolder reads the step's name, status,
 * date-time and comment. It maps the status code to a fixed Thai label and to one color, which it
 * applies to all four text fields. It shows the header layout only above the first row. The
 * adapter keeps the list passed to the constructor by reference and reports that list's size as
 * the item count.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileSetAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayRawFlowApprove;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterFlowApproveText extends RecyclerView.Adapter<MyAdapterFlowApproveText.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayRawFlowApprove> arrayFlowApproves;

    @NonNull
    @Override
    public MyAdapterFlowApproveText.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_flow_approve_text_workflow, parent, false);
        return new MyAdapterFlowApproveText.MyViewHolder(v);
    }

    public MyAdapterFlowApproveText(Context context, ArrayList<ArrayRawFlowApprove> arrayFlowApproves) {
        this.context = context;
        this.arrayFlowApproves = arrayFlowApproves;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyAdapterFlowApproveText.MyViewHolder holder, final int position) {
        final ArrayRawFlowApprove arrayRawFlowApprove = arrayFlowApproves.get(position);

        // Only position 0 makes this sum 1, so the header block appears once, above the first row.
        // Every other row must set GONE explicitly, because a recycled holder can still carry
        // VISIBLE from an earlier bind.
        if((position+1) == 1) {
            holder.LayoutHead.setVisibility(View.VISIBLE);
        }else {
            holder.LayoutHead.setVisibility(View.GONE);
        }

        // The name is parsed as HTML, so markup in it is rendered rather than shown as text. API
        // 24 and later take the legacy-mode flag, and older devices use the one-argument overload.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.N){
            holder.textName.setText(Html.fromHtml(arrayRawFlowApprove.getNameApprove(), Html.FROM_HTML_MODE_LEGACY));
        }else {
            holder.textName.setText(Html.fromHtml(arrayRawFlowApprove.getNameApprove()));
        }

        // Text color of the whole row follows the approval status
        int color;
        // The status code must be non-null, since equals is called on it. Any code other than "1",
        // "2" or "3" gets the same label as "1" but the White_text_dialog color; for example "5"
        // shows that label in that color.
        if(arrayRawFlowApprove.getStatusApprove().equals("1")) {
            holder.textStatus.setText("อยู่ระหว่างอนุมัติ");
            color = R.color.Orange;
        }else if(arrayRawFlowApprove.getStatusApprove().equals("2")) {
            holder.textStatus.setText("อนุมัติ");
            color = R.color.colorPrimary;
        }else if(arrayRawFlowApprove.getStatusApprove().equals("3")) {
            holder.textStatus.setText("ไม่อนุมัติ");
            color = R.color.Red;
        }else {
            holder.textStatus.setText("อยู่ระหว่างอนุมัติ");
            color = R.color.White_text_dialog;
        }

        holder.textName.setTextColor(context.getResources().getColor(color));
        holder.textStatus.setTextColor(context.getResources().getColor(color));
        holder.textDateTime.setTextColor(context.getResources().getColor(color));
        holder.textComment.setTextColor(context.getResources().getColor(color));

        // The comment is set first and then overwritten when it is null, empty or the literal text
        // "null", so all three of those cases show "-".
        holder.textDateTime.setText(arrayRawFlowApprove.getDateTimeApprove());
        holder.textComment.setText(arrayRawFlowApprove.getCommentApprove());
        if(arrayRawFlowApprove.getCommentApprove() == null || arrayRawFlowApprove.getCommentApprove().length() == 0
                || arrayRawFlowApprove.getCommentApprove().equals("null")) {
            holder.textComment.setText("-");
        }
    }

    @Override
    public int getItemCount() {
        return arrayFlowApproves.size();
    }

    /**
     * Looks up the five views of a row once, when the holder is created, so each bind only sets
     * text, color and visibility.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textName;
        public TextView textStatus;
        public TextView textDateTime;
        public TextView textComment;
        public LinearLayout LayoutHead;

        public MyViewHolder(View itemsView) {
            super (itemsView);

            LayoutHead = itemsView.findViewById(R.id.layout_head);
            textName = itemsView.findViewById(R.id.name);
            textStatus = itemsView.findViewById(R.id.status);
            textDateTime = itemsView.findViewById(R.id.datetime);
            textComment = itemsView.findViewById(R.id.comment);
        }
    }
}
