/*
 * Binds a list of request files to RecyclerView rows, one row per list entry in list order. Each
 * bound row shows its 1-based position and the file name. Its ripple area gets a click handler
 * that passes the activity, the file name and the download value to
 * CustomDownloadFile.open_file_path. The list is held by reference, so changes to it appear only
 * after the adapter is notified or rebuilt.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileSetAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomDownloadFile;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayFileRequestWorkflow;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

/**
 * Files of one request for more information or its answer. A tap downloads the file and opens it.
 */
public class MyAdapterFileRequest extends RecyclerView.Adapter<MyAdapterFileRequest.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayFileRequestWorkflow> arrayFileRequestWorkflows;
    /**
     * Activity passed to the download helper when a row is tapped.
     */
    private Activity activity;

    public MyAdapterFileRequest(Context context, ArrayList<ArrayFileRequestWorkflow> arrayFileRequestWorkflows, Activity activity) {
        this.context = context;
        this.arrayFileRequestWorkflows = arrayFileRequestWorkflows;
        this.activity = activity;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout LayoutHead;
        public MaterialRippleLayout RippleFile;
        public TextView textNumrow, textFileName;

        public MyViewHolder(View view) {
            super(view);
            LayoutHead = view.findViewById(R.id.layout_head);
            RippleFile = view.findViewById(R.id.ripple_file);
            textNumrow = view.findViewById(R.id.num_row);
            textFileName = view.findViewById(R.id.file_name);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without attaching to the parent, as RecyclerView requires, because the
        // RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_file_workflow, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final ArrayFileRequestWorkflow item = arrayFileRequestWorkflows.get(position);
        // The row layout has a head section that is hidden for every row here, so only the
        // numbered file line shows.
        holder.LayoutHead.setVisibility(View.GONE);
        // Position is 0-based, so the first file shows 1.
        holder.textNumrow.setText((position + 1) + "");
        holder.textFileName.setText(item.getFilename());
        // The listener captures this row's item as final, so a recycled holder rebound to another
        // position gets a new listener with the right file.
        holder.RippleFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDownloadFile.open_file_path(activity, item.getFilename(), item.getDownload());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the list's size on every call, so a null list given to the constructor fails here.
        return arrayFileRequestWorkflows.size();
    }
}
