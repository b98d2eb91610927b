/*
 * Lists one editable caption field per attachment image, labelled from 1, and writes every edit
 * straight back into the matching item of the list passed in. Each holder keeps the text watcher
 * it was last given, so a recycled row can detach it before it is bound to another item.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGatherJobApplicationsData.FileAdapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGatherJobApplicationsData.FileArray.ArrayAttachmentFileJobApplicant;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterAttachFileJobApplicantRemark extends RecyclerView.Adapter<MyAdapterAttachFileJobApplicantRemark.MyViewHolder> {

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public AutoCompleteTextView inputRemark;
        public TextView textNumber;
        /**
         * Watcher for the item currently bound to this row, kept so it can be removed on rebind.
         */
        public TextWatcher remarkWatcher;

        public MyViewHolder(View view) {
            super(view);
            inputRemark = view.findViewById(R.id.input_remark);
            textNumber = view.findViewById(R.id.number);
        }
    }

    private Context context;
    private ArrayList<ArrayAttachmentFileJobApplicant> arrayAttachmentFiles;

    @Override
    public void onBindViewHolder(final MyAdapterAttachFileJobApplicantRemark.MyViewHolder holder, int position) {
        final ArrayAttachmentFileJobApplicant itemHolder = arrayAttachmentFiles.get(position);
        // The label is 1-based: position 0 reads as image 1.
        holder.textNumber.setText("คำอธิบายรูปภาพที่ : " + (position+1));
        // Removed before setText. Otherwise filling in the new item's text would fire the old
        // watcher and overwrite the previous item's remark, and watchers would pile up on recycled
        // rows.
        if (holder.remarkWatcher != null) holder.inputRemark.removeTextChangedListener(holder.remarkWatcher);
        // The remark must be non-null, since its length is read before the text is set.
        holder.inputRemark.setText(itemHolder.getremark().length() != 0? itemHolder.getremark() : "");


        holder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies the whole field text into the item on every change, so the item always
                // holds what the field shows.
                String str = holder.inputRemark.getText().toString();
                itemHolder.setremark(str);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.inputRemark.addTextChangedListener(holder.remarkWatcher);

    }

    @Override
    public int getItemCount() {
        return arrayAttachmentFiles.size();
    }

    // Defining Custom adapter and passing arguments to it.
    public MyAdapterAttachFileJobApplicantRemark(ArrayList<ArrayAttachmentFileJobApplicant> arrayAttachmentFiles, Context context) {
        this.context = context;
        this.arrayAttachmentFiles = arrayAttachmentFiles;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_attachments_job_applicant_remark, parent, false);
        // Forces full width and wrap-content height, replacing the layout params produced by
        // inflation.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(view);
    }
}
