/*
 * Shows a numbered list of document references in which each row has a running number, the
 * reference text and a status label. onCreateViewHolder inflates the row and the holder caches its
 * three text views. onBindViewHolder fills them from the entry at that position and colours the
 * status label according to the entry's approve id.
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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayDocumentReference;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

/**
 * Reads rows from the list passed to the constructor, which is held by reference.
 */
public class MyAdapterDocumentReference extends RecyclerView.Adapter<MyAdapterDocumentReference.MyViewHolder> {
    /**
     * Used only to resolve the status colours.
     */
    private Context context;
    private ArrayList<ArrayDocumentReference> arrayDocumentReferences;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ArrayDocumentReference arrayDocumentReference = arrayDocumentReferences.get(position);
        // The row number is 1-based, so position 0 shows "1" and position 4 shows "5".
        int x = position+1;

        // The int is turned into a string first because setText(int) would treat the number as a
        // resource id.
        holder.textNumrow.setText(x+"");
        holder.text.setText(arrayDocumentReference.getText());
        // The label text is shown as given; its colour comes only from the approve id, compared as
        // strings "1" to "4", and any other value, including "5", ends up black, while a null id
        // throws.
        holder.textStatus.setText(arrayDocumentReference.getApprove_status_txt());

        //change color to status
        //1 = รออนุมัติ
        //2 = อนุมัติ
        //3 = ไม่อนุมัติ
        //4 = รอแก้ไข
        //5 = กำลังเขียน
        if (arrayDocumentReference.getApprove_id().equals("1"))
        {
            //รออนุมัติ
            holder.textStatus.setTextColor(context.getResources().getColor(R.color.orange));
        }
        else if (arrayDocumentReference.getApprove_id().equals("2"))
        {
            //อนุมัติ
            holder.textStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
        else if (arrayDocumentReference.getApprove_id().equals("3"))
        {
            //ไม่อนุมัติ
            holder.textStatus.setTextColor(context.getResources().getColor(R.color.Red));
        }
        else if (arrayDocumentReference.getApprove_id().equals("4"))
        {
            //รอแก้ไข
            holder.textStatus.setTextColor(context.getResources().getColor(R.color.Blue));
        }
        else
        {
            //กำลังเขียน
            holder.textStatus.setTextColor(context.getResources().getColor(R.color.Black));
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_document_reference, parent, false);

        // Each holder caches its views once, so binds only set text and colour.
        return new MyViewHolder(itemView);
    }

    public MyAdapterDocumentReference(Context context, ArrayList<ArrayDocumentReference> arrayDocumentReferences) {
        this.context = context;
        this.arrayDocumentReferences = arrayDocumentReferences;
    }

    @Override
    public int getItemCount() {
        // Counts whatever the shared list holds at the time of the call.
        return arrayDocumentReferences.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView textNumrow, text,textStatus;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Row number, reference text and status label are the only views this adapter touches.
            textNumrow = itemView.findViewById(R.id.num_row);
            text = itemView.findViewById(R.id.text);
            textStatus = itemView.findViewById(R.id.status);
        }
    }
}
