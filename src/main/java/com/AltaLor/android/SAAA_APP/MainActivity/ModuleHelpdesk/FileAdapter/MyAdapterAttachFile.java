/*
 * Lists the files attached to a new problem report. Each bind fills one row from
 * arrayAttachmentFiles with its number, name and size. It also sets a tap handler that opens the
 * file from its local path through CustomDownloadFile. The list is held by reference, so the owner
 * must notify the adapter after changing it.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomDownloadFile;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileArray.ArrayAttachmentFile;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

/**
 * The files picked for a new problem report, numbered from 1 with the header on the first row and
 * the size in MB beside each name. Tapping a row opens the local file.
 */
public class MyAdapterAttachFile extends RecyclerView.Adapter<MyAdapterAttachFile.MyViewHolder> {
    private ArrayList<ArrayAttachmentFile> arrayAttachmentFiles;
    private Context context;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textFileName, textFileType;
        public LinearLayout LayoutTop;
        public MaterialRippleLayout rippleFile;

        public MyViewHolder(View v) {
            super(v);
            textFileName = v.findViewById(R.id.file_name);
            textFileType = v.findViewById(R.id.file_type);
            LayoutTop = v.findViewById(R.id.layout_top);
            rippleFile = v.findViewById(R.id.ripple_file);
        }
    }

    public MyAdapterAttachFile(ArrayList<ArrayAttachmentFile> arrayAttachmentFiles, Context context) {
        this.arrayAttachmentFiles = arrayAttachmentFiles;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_attachments_leave_onduty, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ArrayAttachmentFile file = arrayAttachmentFiles.get(position);
        // Visibility is set in both cases, because a recycled holder would otherwise keep the
        // header from an earlier first row.
        holder.LayoutTop.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // Numbering starts at 1, so position 0 shows "1. name".
        holder.textFileName.setText((position + 1) + ". " + file.getfile_name());
        // The size is shown exactly as stored, so it must already be in megabytes.
        holder.textFileType.setText(file.getfile_size() + " MB");
        // The listener is replaced on each bind, so a recycled row opens its current file and not
        // the one it showed before.
        holder.rippleFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDownloadFile.open_file_path(context, file.getfile_name(), file.getpath());
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayAttachmentFiles.size();
    }
}
