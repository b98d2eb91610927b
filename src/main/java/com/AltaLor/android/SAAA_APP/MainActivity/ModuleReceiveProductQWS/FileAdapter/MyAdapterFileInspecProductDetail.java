/*
 * Shows a list of image attachments for an inspected product, without letting the user change
 * them. onBindViewHolder loads each item's file_path as a Glide thumbnail and shows the tap target
 * unless the item is typed "delete". A tap calls ShowDialogFullImage, which loads the same path
 * into a full-screen dialog with a close link. The list is kept by reference, so later changes the
 * caller makes to it appear here once the caller notifies the adapter.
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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayConfigInspecProductQWS1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayFileInspecProduct;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

public class MyAdapterFileInspecProductDetail extends RecyclerView.Adapter<MyAdapterFileInspecProductDetail.MyViewHolder> {
    /**
     * Holds the thumbnail and the ripple wrapper that acts as the tap target, so their lookups run
     * once per inflated row rather than on every bind.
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

    private ArrayList<ArrayConfigInspecProductQWS1> arrayConfigInspecProductQWS;
    private ArrayList<ArrayFileInspecProduct> arrayFileInspecProducts;
    private Context context;

    public MyAdapterFileInspecProductDetail(ArrayList<ArrayFileInspecProduct> file, Context con) {
        this.context = con;
        this.arrayFileInspecProducts = file;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_file_photo_impurity, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // position indexes straight into the shared list, so it must be below getItemCount() at
        // bind time; afpms is final so the click listener below keeps this row's item.
        final ArrayFileInspecProduct afpms = arrayFileInspecProducts.get(position);
        // A null path shows the fallback drawable and a failed load shows the error drawable, both
        // the add-image placeholder; a loaded image fades in over 1000 ms.
        Glide.with(context).load(afpms.getFile_path())
                .error(R.drawable.bg_addimage)
                .crossFade(1000)
                .fallback(R.drawable.bg_addimage)
                .into(holder.ImagePlan);

        // Both branches are needed because recycled holders keep the visibility set for their
        // previous item; getType() must not be null here.
        if (afpms.getType().equals("delete")) {
            holder.EditFile.setVisibility(View.GONE);
        } else {
            holder.EditFile.setVisibility(View.VISIBLE);
        }
        // Each bind replaces the earlier listener, so a recycled row opens the item it now shows.
        holder.EditFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogFullImage(v, afpms, holder);
            }
        });
    }

    private void ShowDialogFullImage(View view, ArrayFileInspecProduct afpms, MyViewHolder holder) {
        // The dialog is built on the clicked view's root context, while its layout is inflated
        // from the adapter's own context.
        final Dialog dialogFileImage = new Dialog(view.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_full_image, null);
        dialogFileImage.setContentView(dialogView);
        // Copies the window's existing attributes first so that only width and height change,
        // which makes the dialog fill the screen.
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        Window window = dialogFileImage.getWindow();
        lpWindow.copyFrom(window.getAttributes());
        lpWindow.width = WindowManager.LayoutParams.MATCH_PARENT;
        lpWindow.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lpWindow);
        // Found through the dialog, which only works because setContentView ran above.
        TextView cancel = dialogFileImage.findViewById(R.id.cancel);
        CustomViewPagerMageView full_imageplan = dialogView.findViewById(R.id.full_imageplan);
        // With no path no load is tried and a short error toast appears, yet the dialog below
        // still opens with an empty image.
        if (afpms.getFile_path() != null){
            Glide.with(context).load(afpms.getFile_path())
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
        // Counts every item, including ones typed "delete", since those stay in the list.
        return arrayFileInspecProducts.size();
    }

}
