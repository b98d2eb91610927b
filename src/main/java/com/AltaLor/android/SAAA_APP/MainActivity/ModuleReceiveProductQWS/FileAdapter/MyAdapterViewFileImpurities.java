/*
 * Shows impurity photos as thumbnails and opens a chosen one full-screen in a dialog. Each row
 * loads its image from getFile_path with Glide, and a placeholder drawable is used when the load
 * fails or the path is null. An item whose type is "delete" hides its edit button and its name
 * label. Any other item shows the edit button, plus the impurity name rendered as HTML when that
 * name is not empty. Tapping the edit button calls ShowDialogFullImage, which loads the same path
 * into the dialog's image view, or shows an error toast when the path is null.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomViewPagerMageView;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayFileImpurity;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

public class MyAdapterViewFileImpurities extends RecyclerView.Adapter<MyAdapterViewFileImpurities.MyViewHolder> {

    private Context context;
    /**
     * The caller's list is held by reference; unlike the other adapters here, the constructor
     * takes the list first and the context second.
     */
    private ArrayList<ArrayFileImpurity> arrayFileImpurities;

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The item is captured once per bind so that the click listener below refers to this row's
        // photo.
        final ArrayFileImpurity temp = arrayFileImpurities.get(position);

        // Passing the same drawable to error and fallback means that a failed load and a null path
        // look alike in the thumbnail.
        Glide.with(context).load(temp.getFile_path())
                .error(R.drawable.bg_addimage)
                .crossFade(1000)
                .fallback(R.drawable.bg_addimage)
                .into(holder.ImagePlan);

        // getType must not be null, because equals is called on it; the literal "delete" is the
        // only value that hides the edit button and the label.
        if (temp.getType().equals("delete")) {
            holder.EditFile.setVisibility(View.GONE);
            holder.textImpurityName.setVisibility(View.GONE);

        } else {

            // Any type other than "delete" turns visibility back on explicitly, because a recycled
            // holder may still have it set to GONE from an earlier item.
            holder.EditFile.setVisibility(View.VISIBLE);

            // getImpurity_name must not be null; an empty name hides the label instead of leaving
            // a blank line.
            if(temp.getImpurity_name().length() != 0){

                holder.textImpurityName.setVisibility(View.VISIBLE);
                // From API 24 onward, fromHtml needs an explicit mode, and LEGACY keeps the older
                // parsing; earlier versions only have the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.textImpurityName.setText(Html.fromHtml(temp.getImpurity_name(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    holder.textImpurityName.setText(Html.fromHtml(temp.getImpurity_name()));
                }
            } else {
                holder.textImpurityName.setVisibility(View.GONE);
            }

        }

        // A listener is attached on every bind, whatever the type, but a GONE edit button cannot
        // receive taps, so it only fires on visible rows.
        holder.EditFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ShowDialogFullImage(view, temp, holder);

            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_file_photo_impurity, null);
        return new MyViewHolder(itemView);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView ImagePlan;
        public MaterialRippleLayout EditFile;
        public TextView textImpurityName;

        public MyViewHolder(View itemView) {
            super(itemView);

            ImagePlan = itemView.findViewById(R.id.image_plan);
            EditFile = itemView.findViewById(R.id.edit_file);
            textImpurityName = itemView.findViewById(R.id.impurity_name);
        }
    }

    public MyAdapterViewFileImpurities(ArrayList<ArrayFileImpurity> arrays, Context context) {
        this.context = context;
        this.arrayFileImpurities = arrays;
    }

    /**
     * Builds and shows a dialog that fills the screen with the photo, and each call creates a new
     * Dialog.
     */
    private void ShowDialogFullImage(View view, final ArrayFileImpurity temp, final MyViewHolder holder) {

        // The dialog uses the context of the tapped view's root and a theme style, while the
        // content is inflated from the adapter's context.
        final Dialog dialog = new Dialog(view.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_full_image, null);

        // The content view is set before the window is resized, so the window's attributes already
        // belong to this dialog's layout.
        dialog.setContentView(dialogView);

        // full-screen dialog
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copying the current attributes keeps the theme's other window settings, and only width
        // and height are then overridden.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        // Both views are found in the same inflated hierarchy, one through the dialog and one
        // through dialogView.
        final TextView btnCancel = dialog.findViewById(R.id.cancel);
        CustomViewPagerMageView fullImage = dialogView.findViewById(R.id.full_imageplan);
        // With a null path, the toast is shown but the dialog still opens, with nothing loaded
        // into the image view.
        if (temp.getFile_path() != null) {
            Glide.with(context).load(temp.getFile_path())
                    .error(R.drawable.bg_load_fail_v)
                    .crossFade(1000)
                    .fallback(R.drawable.bg_load_fail_v)
                    .into(fullImage);
        } else {
            TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel is called before dismiss, which also fires any cancel listener; the
                // dismiss that follows closes the dialog.
                dialog.cancel();
                dialog.dismiss();
            }
        });

        // The dialog is shown only once the window size, the image load and the cancel button are
        // all set up.
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return arrayFileImpurities.size();
    }
}
