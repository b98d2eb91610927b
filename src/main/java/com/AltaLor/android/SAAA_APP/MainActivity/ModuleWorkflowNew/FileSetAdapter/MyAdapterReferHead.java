/*
 * Lists reference documents as numbered rows in list_document_reference. Each bind shows a 1-based
 * row number, the document text and its status label. It then colors only the status label
 * according to the item's approve_id code. The adapter reads the list passed in by reference and
 * reports its size as the item count.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileSetAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayReferHead;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterReferHead extends RecyclerView.Adapter<MyAdapterReferHead.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayReferHead> arrayReferHeads;

    @NonNull
    @Override
    public MyAdapterReferHead.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_document_reference, parent, false);
        return new MyAdapterReferHead.MyViewHolder(v);
    }

    public MyAdapterReferHead(Context context, ArrayList<ArrayReferHead> arrayReferHeads) {
        this.context = context;
        this.arrayReferHeads = arrayReferHeads;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyAdapterReferHead.MyViewHolder holder, final int position) {
        final ArrayReferHead arrayReferHead = arrayReferHeads.get(position);

        // Row numbers are 1-based: position 0 shows "1" and position 4 shows "5".
        holder.textNumrow.setText((position+1)+"");
        holder.text.setText(arrayReferHead.getText());
        // The label comes from the item's own status text; approve_id only decides its color.
        holder.textStatus.setText(arrayReferHead.getApprove_status_txt());

        // approve_id must be non-null, since equals is called on it. The codes "1" to "4" each map
        // to their own color, and any other value, such as "0" or "5", falls through to Black.
        if(arrayReferHead.getApprove_id().equals("1")) {
            holder.textStatus.setTextColor(context.getResources().getColor(R.color.orange));
        }else if (arrayReferHead.getApprove_id().equals("2")) {
            holder.textStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }else if (arrayReferHead.getApprove_id().equals("3")) {
            holder.textStatus.setTextColor(context.getResources().getColor(R.color.Red));
        }else if (arrayReferHead.getApprove_id().equals("4")) {
            holder.textStatus.setTextColor(context.getResources().getColor(R.color.Blue));
        }else {
            holder.textStatus.setTextColor(context.getResources().getColor(R.color.Black));
        }
    }

    @Override
    public int getItemCount() {
        return arrayReferHeads.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView text;
        public TextView textNumrow;
        public TextView textStatus;

        public MyViewHolder(View itemsView) {
            super (itemsView);

            textNumrow = itemsView.findViewById(R.id.num_row);
            text = itemsView.findViewById(R.id.text);
            textStatus = itemsView.findViewById(R.id.status);
        }
    }
}
