/*
 * Shows plan images as thumbnails, loaded by Glide from each item's file path, with a placeholder
 * drawable when loading fails or the path is null. Tapping an item's edit_file control opens a
 * full-screen dialog that loads the same path into a larger view. The dialog's cancel label closes
 * it. A null path gets an error toast instead of an image, but the dialog still opens.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter;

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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempImagePlan;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

public class MyAdapterViewImagePlan extends RecyclerView.Adapter<MyAdapterViewImagePlan.MyViewHolder> {

    private Context context;
    /**
     * Items to display, read by position on bind and counted by getItemCount.
     */
    private ArrayList<ArrayTempImagePlan> ArrayPathImages;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_file_photo_plan_crm, null);

        return new MyViewHolder(itemView);
    }

    public  MyAdapterViewImagePlan(ArrayList<ArrayTempImagePlan> dataList, Context mContext){
        this.context = mContext;
        ArrayPathImages = dataList;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final ArrayTempImagePlan plan = ArrayPathImages.get(position);

        // error covers a failed load and fallback covers a null path; both show the add-image
        // drawable. crossFade animates the swap over 1000 ms.
        Glide.with(context).load(plan.getFile_path()).
                error(R.drawable.bg_addimage).
                crossFade(1000).
                fallback(R.drawable.bg_addimage).
                into(holder.ImagePlan);

        holder.EditFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click opens the dialog for the item captured at this bind.
                ShowDialogFullImage(v,plan,holder);
            }
        });

    }

    private void ShowDialogFullImage(View v,ArrayTempImagePlan plan, MyViewHolder holder){
        // The dialog takes its context from the clicked view's root and uses an app theme style.
        final Dialog dialog = new Dialog(v.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_full_image, null);
        dialog.setContentView(dialogView);
        // Copying the window's own attributes keeps its other settings while width and height are
        // stretched to match the parent.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // cancel is found through the dialog and FullImage through dialogView. Both lie inside the same
        // content view set above.
        TextView cancel = dialog.findViewById(R.id.cancel);
        CustomViewPagerMageView FullImage = dialogView.findViewById(R.id.full_imageplan);


        // Only a non-null path is loaded. Otherwise a toast reports that the file cannot be
        // opened, and the dialog is shown without an image.
        if (plan.getFile_path() != null) {
            Glide.with(context).load(plan.getFile_path()).
                    error(R.drawable.bg_load_fail_v).
                    crossFade(1000).
                    fallback(R.drawable.bg_load_fail_v).
                    into(FullImage);
        }else {
            TastyToast.makeText(context,"ไม่สามารถเปิดไฟล์ได้",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
        }
        // Tapping cancel cancels and then dismisses the dialog. Cancelling also runs any cancel
        // listener, but none is set here.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public int getItemCount() {
        return ArrayPathImages.size();
    }


    /**
     * Holds the thumbnail view and the ripple control whose click opens the full-image dialog.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{

        public ImageView ImagePlan;
        public MaterialRippleLayout EditFile;

        public MyViewHolder(View itemView) {
            super(itemView);
            ImagePlan = itemView.findViewById(R.id.image_plan);
            EditFile = itemView.findViewById(R.id.edit_file);
        }
    }
}
