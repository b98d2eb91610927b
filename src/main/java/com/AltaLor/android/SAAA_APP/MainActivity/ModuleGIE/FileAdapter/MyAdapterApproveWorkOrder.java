/*
 * A RecyclerView adapter in which each work order's approval state lives in the item itself:
 * statusApprove holds "1", "0" or "", and comment holds the reason text. Each bind redraws the row
 * from that state. A click on either box updates the item, unticks the screen's two mark-all
 * boxes, and rebinds the row so the comment field appears or disappears. A text watcher that
 * belongs to the current bind copies every edit of the comment back into the item.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArraySearchApproveWorkOrder;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

/**
 * Work orders waiting for approval. Each row is marked approved ("1") or not approved ("0", which
 * needs a reason) or left unmarked (""); marking a row by hand clears the screen's mark-all boxes.
 */
public class MyAdapterApproveWorkOrder extends RecyclerView.Adapter<MyAdapterApproveWorkOrder.MyViewHolder> {
    private Context context;
    private ArrayList<ArraySearchApproveWorkOrder> arraySearchApproveWorkOrders;
    private Activity activity;
    /**
     * The screen owns both mark-all boxes; this adapter only ever unticks them, whenever a single
     * row is changed by hand.
     */
    private CheckBox chkApproveAll;
    private CheckBox chkCancelAll;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textWorkorderNo;
        public TextView textDetail;
        public CheckBox chkApprove;
        public CheckBox chkCancel;
        public EditText inputComment;
        /**
         * The watcher is kept on the holder so the next bind can detach it. Without that, a
         * recycled view would carry a watcher still tied to its previous work order.
         */
        public TextWatcher watcher;
        public MyViewHolder(View itemView) {
            super(itemView);
            textWorkorderNo = itemView.findViewById(R.id.workorder_no);
            textDetail = itemView.findViewById(R.id.detail);
            chkApprove = itemView.findViewById(R.id.chk_approve);
            chkCancel = itemView.findViewById(R.id.chk_cancel);
            inputComment = itemView.findViewById(R.id.comment);
        }
    }

    public MyAdapterApproveWorkOrder(Context context, ArrayList<ArraySearchApproveWorkOrder> arraySearchApproveWorkOrders, Activity activity, CheckBox chkApproveAll, CheckBox chkCancelAll) {
        this.context = context;
        this.arraySearchApproveWorkOrders = arraySearchApproveWorkOrders;
        this.activity = activity;
        this.chkApproveAll = chkApproveAll;
        this.chkCancelAll = chkCancelAll;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_approve_work_order_gie, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ArraySearchApproveWorkOrder item = arraySearchApproveWorkOrders.get(position);
        holder.textWorkorderNo.setText(item.getWorkorder_no());
        holder.textDetail.setText(item.getCar_id() + " : " + item.getSubwork_name() + " " + item.getWork_value() + " " + item.getUnit_item_name());
        // Any checked-change listener is cleared so the setChecked calls below cannot trigger one.
        // The row's own reactions are click listeners, and setChecked does not fire those.
        holder.chkApprove.setOnCheckedChangeListener(null);
        holder.chkCancel.setOnCheckedChangeListener(null);
        // statusApprove must not be null here. With "1" only approve is ticked, with "0" only
        // cancel is ticked, and with "" neither is.
        holder.chkApprove.setChecked(item.getStatusApprove().equals("1"));
        holder.chkCancel.setChecked(item.getStatusApprove().equals("0"));
        // The old watcher has to be detached before setText, or restoring this row's text would
        // overwrite the comment of the work order the view showed before.
        holder.inputComment.removeTextChangedListener(holder.watcher);
        holder.inputComment.setText(item.getComment());
        // The reason field is visible only for a not-approved row; hiding it does not clear the
        // stored comment.
        holder.inputComment.setVisibility(item.getStatusApprove().equals("0") ? View.VISIBLE : View.GONE);
        holder.chkApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, a row marked "0" whose approve box is tapped becomes "1". The
                // rebind then unticks cancel and hides the comment, while the comment text stays
                // in the item.
                item.setStatusApprove(holder.chkApprove.isChecked() ? "1" : "");
                chkApproveAll.setChecked(false);
                chkCancelAll.setChecked(false);
                // The rebind redraws both boxes from the new status, so approve and cancel can
                // never both be ticked.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
        holder.chkCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a ticked cancel box sets the status back to "", leaving the row
                // unmarked.
                item.setStatusApprove(holder.chkCancel.isChecked() ? "0" : "");
                chkApproveAll.setChecked(false);
                chkCancelAll.setChecked(false);
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
        // A new watcher is created on each bind so it captures this position's item.
        holder.watcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // The stored comment is trimmed while the field keeps the raw text, so typing "
                // late  " stores "late".
                item.setComment(s.toString().trim());
            }
        };
        holder.inputComment.addTextChangedListener(holder.watcher);
    }

    @Override
    public int getItemCount() {
        return arraySearchApproveWorkOrders.size();
    }
}
