/*
 * Binds a list of plan-image records to RecyclerView rows and loads each row's image with Glide.
 * Tapping an image opens a full-screen dialog with that record's image. onBindViewHolder starts a
 * thumbnail load for a record only when its status_new is "1", and hands the bound position to
 * ShowImage on click. ShowImage copies that record's path into the holder and loads it into the
 * dialog's image view. Both loads hide the row's own progress bar when they finish, whether they
 * succeed or fail.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileSetAdapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomViewPagerMageView;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileArray.ArrayImagePlanServer;
import com.AltaLor.android.SAAA_APP.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.joooonho.SelectableRoundedImageView;

import java.util.ArrayList;

public class MyAdaterImagePlanServer extends RecyclerView.Adapter<MyAdaterImagePlanServer.MyViewHolder> {

    /**
     * This is the caller's list itself, not a copy. getItemCount, onBindViewHolder and ShowImage
     * all index into it by adapter position.
     */
    private ArrayList<ArrayImagePlanServer> ArrayImagePlen;
    /**
     * Used for both Glide loads and for the dialog's inflater. The dialog's own context comes from
     * the tapped view instead.
     */
    private Context context;

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public SelectableRoundedImageView ImagePlan;
        private ProgressBar progressBar;
        /**
         * File path of the record last opened in the full-size dialog. Only ShowImage writes it.
         */
        private String strPath;

        public MyViewHolder(View view) {
            super(view);
            ImagePlan = view.findViewById(R.id.imageplan);
            progressBar =view.findViewById(R.id.progressBar);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_view_imageplan, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int i) {
        final ArrayImagePlanServer feedItem = ArrayImagePlen.get(i);
        String filePath = feedItem.getfile_path();

        // Only records whose status_new is exactly "1" get an image load. For other records
        // nothing is requested and the progress bar is left as it is.
        if(feedItem.getstatus_new().equals("1")) {
            Glide.with(context)
                    .load(filePath)
                    .error(R.drawable.bg_load_fail_v)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        // Returning false from either callback lets Glide go on and set the loaded
                        // image or the error drawable on the target. The listener only hides the
                        // spinner.
                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFirstResource, boolean isFromMemoryCache) {
                            holder.progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            holder.progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .crossFade(1000)
                    .fallback(R.drawable.bg_load_fail_v)
                    .into(holder.ImagePlan);

        }

        // The position i is captured at bind time, so the dialog opens the record that sat at that
        // index when the row was last bound.
        holder.ImagePlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowImage(i, view, holder.progressBar, holder);
            }
        });
    }

    public MyAdaterImagePlanServer(ArrayList<ArrayImagePlanServer> imageplen, Context context) {
        this.context = context;
        ArrayImagePlen = imageplen;
    }

    private void ShowImage(final int position, View viewRoot, final ProgressBar WaitProgress, final MyViewHolder holder) {

        holder.strPath = ArrayImagePlen.get(position).file_path;
        // The Dialog takes its context from the tapped view's root view, not from the stored
        // adapter context, and uses the given style as its theme.
        final Dialog dialog = new Dialog(viewRoot.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);

        LayoutInflater inflater = LayoutInflater.from(context);
        View DialogView = inflater.inflate(R.layout.dialog_full_image, null);

        dialog.setContentView(DialogView);
        // Looked up after setContentView, because Dialog.findViewById only searches the content
        // already set on the dialog.
        View button = dialog.findViewById(R.id.cancel);
        CustomViewPagerMageView fullImage = DialogView.findViewById(R.id.full_imageplan);

        if (holder.strPath != null) {
            Glide.with(context)
                    .load(holder.strPath)
                    .error(R.drawable.bg_addimage)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFirstResource, boolean isFromMemoryCache) {
                            // WaitProgress is the row's progress bar, so it is the row's spinner
                            // that hides when the full-size image loads or fails.
                            WaitProgress.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            WaitProgress.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .crossFade(1000)
                    .fallback(R.drawable.bg_addimage)
                    .into(fullImage);
        }
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return ArrayImagePlen.size();
    }
}
