/*
 * Shows inspection image attachments that cannot be edited: each row gets a Glide thumbnail of its
 * file_path. Tapping the row's target, which stays hidden for items typed "delete", opens that
 * image full-screen in a dialog with a close link. Nothing here changes the list it is given.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomViewPagerMageView;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayFileInspection;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

public class MyAdapterFileInspectionDetail extends RecyclerView.Adapter<MyAdapterFileInspectionDetail.MyViewHolder> {
    /**
     * Holds the thumbnail and the ripple wrapper used as the tap target, looked up once per
     * inflated row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView ImagePlan;
        public MaterialRippleLayout EditFile;

        public MyViewHolder(View v) {
            super(v);
            ImagePlan = v.findViewById(R.id.image_plan);
            EditFile = v.findViewById(R.id.edit_file);
        }
    }

    private ArrayList<ArrayFileInspection> arrayFileImpurities;
    private Context context;

    public MyAdapterFileInspectionDetail(ArrayList<ArrayFileInspection> file, Context con) {
        this.context = con;
        this.arrayFileImpurities = file;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_file_photo_plan_crm, null);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // afi is final so the click listener below opens this row's item; position must be inside
        // the list.
        final ArrayFileInspection afi = arrayFileImpurities.get(position);
        // The add-image placeholder stands in for a null path (fallback) and for a failed load
        // (error); loaded images fade in over 1000 ms.
        Glide.with(context).load(afi.getFile_path())
                .error(R.drawable.bg_addimage)
                .crossFade(1000)
                .fallback(R.drawable.bg_addimage)
                .into(holder.ImagePlan);

        // Both branches are needed because a recycled holder keeps the visibility set for its
        // previous item; getType() must not be null.
        if (afi.getType().equals("delete")) {
            holder.EditFile.setVisibility(View.GONE);
        } else {
            holder.EditFile.setVisibility(View.VISIBLE);
        }
        holder.EditFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogFullImage(v, afi, holder);
            }
        });
    }

    private void ShowDialogFullImage(View view, ArrayFileInspection afi, MyViewHolder holder) {
        final Dialog dialogFileImage = new Dialog(view.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_full_image, null);
        dialogFileImage.setContentView(dialogView);
        // Copies the current window attributes first so only width and height change, filling the
        // screen.
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        Window window = dialogFileImage.getWindow();
        lpWindow.copyFrom(window.getAttributes());
        lpWindow.width = WindowManager.LayoutParams.MATCH_PARENT;
        lpWindow.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lpWindow);
        // Found through the dialog, which needs setContentView to have run first.
        TextView cancel = dialogFileImage.findViewById(R.id.cancel);
        CustomViewPagerMageView full_imageplan = dialogView.findViewById(R.id.full_imageplan);
        // A null path skips loading and shows an error toast, while the dialog still opens with no
        // image.
        if (afi.getFile_path() != null){
            Glide.with(context).load(afi.getFile_path())
                    .error(R.drawable.bg_load_fail_v)
                    .crossFade(1000)
                    .fallback(R.drawable.bg_load_fail_v)
                    .into(full_imageplan);
        }else{
            TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFileImage.cancel();
                dialogFileImage.dismiss();
            }
        });
        dialogFileImage.show();
    }

    @Override
    public int getItemCount() {
        // Includes items typed "delete", which stay in the list with their target hidden.
        return arrayFileImpurities.size();
    }
}
