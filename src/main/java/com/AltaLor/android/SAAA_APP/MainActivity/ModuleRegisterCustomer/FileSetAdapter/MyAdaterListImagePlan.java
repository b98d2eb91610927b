/*
 * Shows a list of plan images as thumbnails and opens a tapped one full screen in a dialog. Each
 * list item is a map whose "path" entry is handed to Glide, which loads it into the row's image
 * view and shows a placeholder drawable on failure or when the path is null. A click on the row's
 * ripple layout passes the same path to ShowDialogFullImage. That method builds a window-filling
 * dialog, loads the path again into a custom view, and shows an error toast when the path is null.
 * The adapter holds the caller's list and context, and its item count follows the list's current
 * size.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileSetAdapter;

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
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;

public class MyAdaterListImagePlan extends RecyclerView.Adapter<MyAdaterListImagePlan.MyViewHolder> {
    /**
     * Raw list of HashMap<String,String> items, one per row, as given to the constructor;
     * onBindViewHolder casts each element back to that map type.
     */
    ArrayList imageItems;
    /**
     * Context used for the Glide requests, for inflating the dialog layout and for the toast.
     */
    private Context context;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_file_photo_plan_crm, null);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The unchecked cast holds only while every element is a String-to-String map; a missing
        // "path" key yields null, which Glide then treats as a null model.
        final HashMap<String,String> listImageData = (HashMap<String, String>) imageItems.get(position);
        final String path = listImageData.get("path");

        // In Glide, error() covers a failed load and fallback() covers a null path, so both cases
        // show the add-image drawable in the thumbnail.
        Glide.with(context)
                .load(path)
                .error(R.drawable.bg_addimage)
                .crossFade(1000)
                .fallback(R.drawable.bg_addimage)
                .into(holder.ImagePlan);

        // A new listener is set on each bind, so a recycled holder always opens the path of the
        // item it currently shows.
        holder.EditFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogFullImage(view,path);
            }
        });
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{
        public ImageView ImagePlan;
        public MaterialRippleLayout EditFile;

        public MyViewHolder(View itemView) {
            super(itemView);
            ImagePlan = itemView.findViewById(R.id.image_plan);
            EditFile = itemView.findViewById(R.id.edit_file);
        }
    }


    /**
     * Stores the list itself rather than a copy, so changes to it show up in getItemCount and
     * binding once the adapter is notified.
     */
    public MyAdaterListImagePlan(ArrayList<HashMap<String,String>> listImageData,Context context) {
        this.context = context;
        this.imageItems = listImageData;
    }

    private void ShowDialogFullImage(View v,String path) {
        // The dialog takes its context from the clicked view's root, while the layout is inflated
        // with the adapter's context.
        final Dialog dialogFullImg = new Dialog(v.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        View VFullImg = LayoutInflater.from(context).inflate(R.layout.dialog_full_image,null);
        dialogFullImg.setContentView(VFullImg);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialogFullImg.getWindow();
        // Starts from the window's current attributes and widens only the two dimensions to
        // MATCH_PARENT, so the dialog fills the screen while its other settings stay.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        TextView cancel = dialogFullImg.findViewById(R.id.cancel);
        CustomViewPagerMageView PagerImage = VFullImg.findViewById(R.id.full_imageplan);
        // Only a non-null path is loaded; a null path gives an error toast, and the dialog still
        // opens without an image.
        if (path != null){
            Glide.with(context)
                    .load(path)
                    .error(R.drawable.bg_load_fail_v)
                    .crossFade(1000)
                    .fallback(R.drawable.bg_load_fail_v)
                    .into(PagerImage);

        }else {
            TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogFullImg.cancel();
                dialogFullImg.dismiss();
            }
        });
        dialogFullImg.show();
    }

    @Override
    public int getItemCount() {
        // Counts rows straight from the held list.
        return imageItems.size();
    }
}
