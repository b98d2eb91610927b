package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGatherJobApplicationsData.FileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGatherJobApplicationsData.FileArray.ArrayAttachmentFileJobApplicant;
import com.AltaLor.android.SAAA_APP.R;
import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;

import java.util.ArrayList;

/**
 * Thumbnails of the applicant's attachments on the form. The list is the screen's own, shared with
 * the remark and gallery adapters; viewing and deleting happen in the gallery dialog.
 */
public class MyAdapterAttachFileJobApplicant extends RecyclerView.Adapter<MyAdapterAttachFileJobApplicant.MyViewHolder> {

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public SelectableRoundedImageView ImageFile;

        public MyViewHolder(View view) {
            super(view);
            ImageFile = view.findViewById(R.id.image_file);
        }
    }

    private Context context;
    private ArrayList<ArrayAttachmentFileJobApplicant> arrayAttachmentFiles;

    public MyAdapterAttachFileJobApplicant(ArrayList<ArrayAttachmentFileJobApplicant> arrayAttachmentFiles, Context context) {
        this.context = context;
        this.arrayAttachmentFiles = arrayAttachmentFiles;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_attachments_job_applicant_gllery, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ArrayAttachmentFileJobApplicant itemHolder = arrayAttachmentFiles.get(position);
        // Type "1" is a camera shot held as a bitmap; a gallery file is loaded from its path.
        if (itemHolder.gettype().equals("1")) {
            holder.ImageFile.setImageBitmap(itemHolder.getBitmap());
        } else {
            Glide.with(context).load(itemHolder.getpath())
                    .error(R.drawable.bg_load_fail_v)
                    .fallback(R.drawable.bg_load_fail_v)
                    .into(holder.ImageFile);
        }
    }

    @Override
    public int getItemCount() {
        return arrayAttachmentFiles.size();
    }
}
