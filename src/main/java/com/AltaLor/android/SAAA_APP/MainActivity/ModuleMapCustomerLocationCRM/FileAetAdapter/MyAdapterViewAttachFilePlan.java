/*
 * Lists a plan's attachments as numbered rows and opens the chosen file's image in a full-screen
 * dialog. onBindViewHolder labels each row from the record at its position. It wires the row's
 * view button to ShowDialogImage with that record's path, which loads the image with Glide.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileAetAdapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomViewPagerMageView;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayAttachmentFilePlanCRM;
import com.AltaLor.android.SAAA_APP.R;
import com.bumptech.glide.Glide;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

public class MyAdapterViewAttachFilePlan extends RecyclerView.Adapter<MyAdapterViewAttachFilePlan.MyViewHolder> {

    /**
     * Row source; each row reads the entry at its adapter position.
     */
    private ArrayList<ArrayAttachmentFilePlanCRM> arrayAttachmentFileLeaves;
    /**
     * Used to inflate the dialog layout, for Glide, and for the error toast.
     */
    private Context context;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textFileName;
        public LinearLayout LayoutTop;
        public Button ViewFile;

        public MyViewHolder(View view) {
            super(view);
            textFileName = view.findViewById(R.id.file_name);
            LayoutTop = view.findViewById(R.id.layout_top);
            ViewFile = view.findViewById(R.id.view_file);
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ArrayAttachmentFilePlanCRM attachLeave = arrayAttachmentFileLeaves.get(position);

        // Top Layout view.
        if (position+1 == 1) {
            holder.LayoutTop.setVisibility(View.VISIBLE);
        } else {
            holder.LayoutTop.setVisibility(View.GONE);
        }
        // Numbering is 1-based: position 2 with file name "a.jpg" shows "3. a.jpg".
        holder.textFileName.setText((position + 1) + ". " + attachLeave.getfile_name());

        // A new listener is set on every bind, replacing the one left by the holder's previous
        // record.
        holder.ViewFile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ShowDialogImage(attachLeave.getpath(), v);
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_attachments_plan_crm, viewGroup, false);
        return new MyViewHolder(view);
    }

    public MyAdapterViewAttachFilePlan(Context context, ArrayList<ArrayAttachmentFilePlanCRM> arrayAttachmentFileLeaves) {
        this.context = context;
        this.arrayAttachmentFileLeaves = arrayAttachmentFileLeaves;
    }

    private void ShowDialogImage(String UrlPath, final View v) {
        // The dialog takes its context from the clicked view's root and uses the app bar overlay
        // theme.
        final Dialog dialog = new Dialog(v.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_full_image, null);
        dialog.setContentView(dialogView);
        // Set to full dialog.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        // Both dimensions are MATCH_PARENT so the image area fills the screen.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // Looked up through the dialog after setContentView, which searches the same view tree as
        // dialogView.
        TextView cancel = dialog.findViewById(R.id.cancel);
        CustomViewPagerMageView full_image = dialogView.findViewById(R.id.full_imageplan);
        if (UrlPath != null){
            // The error and fallback drawables are the same fail image, and a loaded image fades
            // in over 1000 ms.
            Glide.with(context)
            .load(UrlPath)
            .error(R.drawable.bg_load_fail_v)
            .crossFade(1_000)
            .fallback(R.drawable.bg_load_fail_v)
            .into(full_image);
        } else {
            // With no path the toast appears, but the dialog still opens with an empty image area.
            TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // cancel also dismisses the dialog, so the dismiss that follows has no further
                // effect.
                dialog.cancel();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public int getItemCount() {
        return arrayAttachmentFileLeaves.size();
    }
}
