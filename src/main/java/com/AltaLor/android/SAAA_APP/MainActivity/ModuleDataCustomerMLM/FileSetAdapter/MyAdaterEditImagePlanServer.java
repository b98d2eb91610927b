/*
 * Shows plan images as thumbnails and lets the user either view one full screen or delete it from
 * a tap menu. Deleting removes the item from the adapter's list in place. For items whose
 * getstatus_new() is "1", it also adds a deletion record to the static list
 * EditAddressPlanServer.ArrayDeleteImagePlanServers. onBindViewHolder wires the menu and loads the
 * thumbnail with Glide, and ShowImage opens a dialog that loads the same file_path at full size.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileSetAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomViewPagerMageView;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.Activity.EditAddressPlanServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileArray.ArrayDeleteImagePlanServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileArray.ArrayImagePlanServer;
import com.AltaLor.android.SAAA_APP.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.joooonho.SelectableRoundedImageView;

import java.util.ArrayList;

public class MyAdaterEditImagePlanServer extends RecyclerView.Adapter<MyAdaterEditImagePlanServer.MyViewHolder> {

    private Context context;
    /**
     * Passed unchanged as the first value of every deletion record built here.
     */
    String strTypeAttach = "13";
    /**
     * The caller's list, edited in place when a row is deleted.
     */
    ArrayList<ArrayImagePlanServer> ArrayImagePlen;

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public SelectableRoundedImageView ImagePlan;
        /**
         * Spinner shown until the thumbnail load ends. ShowImage also hides it when the full image
         * load ends.
         */
        ProgressBar progressBar;

        public MyViewHolder(View view) {
            super(view);

            ImagePlan = view.findViewById(R.id.imageplan);
            progressBar = view.findViewById(R.id.progressBar);
        }
    }

    public MyAdaterEditImagePlanServer(ArrayList<ArrayImagePlanServer> ArrayImagePlen, Context context) {

        this.context = context;
        this.ArrayImagePlen = ArrayImagePlen;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_view_imageplan, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ArrayImagePlanServer ArrayImagePlan = ArrayImagePlen.get(position);
        // Captured at bind time. After a removal, the rebind refreshes it for the rows that
        // shifted.
        final int pos = position;

        holder.ImagePlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {







                // The chosen entry is matched by its text below, so these strings and the
                // comparisons must stay identical.
                final CharSequence[] items = {"ดูรูปภาพ","ลบรูปภาพ"};

                // The builder takes the root view's context, so the dialog is built on the window
                // showing the list rather than on the adapter's stored context.
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getRootView().getContext());
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        if (items[i].equals("ดูรูปภาพ")) {
                            ShowImage(pos,view,holder.progressBar);
                        } else if (items[i].equals("ลบรูปภาพ")) {
                            // Status "1" records the image in the shared deletion list before
                            // removal, with the literal values passed as they stand. Status "2" is
                            // removed with no record, and any other status returns early and
                            // leaves both lists unchanged.
                            if (ArrayImagePlan.getstatus_new().equals("1")){//บันทึกรายการรูปที่จะลบ
                                EditAddressPlanServer.ArrayDeleteImagePlanServers.add(new ArrayDeleteImagePlanServer
                                        ( strTypeAttach
                                                , ArrayImagePlan.attach_seq
                                                , ArrayImagePlan.file_path
                                                , ArrayImagePlan.getfile_name()
                                                , "aplicatipn"
                                                , "0"));

                            }else if (ArrayImagePlan.getstatus_new().equals("2")){

                            }else {
                                return;
                            }

                            // pos must still be this item's index. That holds because the notify
                            // calls below rebind the rows that shifted.
                            ArrayImagePlen.remove(pos);
                            notifyItemRemoved(pos);
                            // Rows from pos onward are rebound, refreshing their captured pos.
                            // With four images and the second removed, the old third and fourth
                            // images now store 1 and 2.
                            notifyItemRangeChanged(pos, ArrayImagePlen.size() );;
                        }

                    }
                });
                builder.show();


            }
        });


        // path may be null, and Glide then shows the fallback drawable instead of the error one.
        String path = ArrayImagePlan.getfile_path();

        // Status "1" rows and all other rows load the thumbnail the same way. The spinner is
        // hidden on either outcome, and returning false lets Glide place the error drawable
        // itself.
        if (ArrayImagePlan.getstatus_new().equals("1")){
            Glide.with(context)
                    .load(path)
                    .error(R.drawable.bg_load_fail_v)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                            holder.progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                            holder.progressBar.setVisibility(View.GONE);
                            return false;

                        }
                    })
                    .crossFade(1000)
                    .fallback(R.drawable.bg_load_fail_v)
                    .into(holder.ImagePlan);
        }else {
            Glide.with(context)
                    .load(path)
                    .error(R.drawable.bg_load_fail_v)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                            holder.progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                            holder.progressBar.setVisibility(View.GONE);
                            return false;

                        }
                    })
                    .crossFade(1000)
                    .fallback(R.drawable.bg_load_fail_v)
                    .into(holder.ImagePlan);
        }

    }

    /**
     * Opens the image at position in a full-screen dialog. The progressBar passed in is the row's
     * spinner, which is hidden when this load ends.
     */
    final void ShowImage(int position , View v,ProgressBar progressBar) {

        String imgPath = ArrayImagePlen.get(position).file_path;

        // The dialog uses R.style.AppTheme_AppBarOverlay and, like the menu, the root view's
        // context.
        final Dialog dialog = new Dialog(v.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        // Inflated with no parent; setContentView below attaches it to the dialog.
        View itemView = LayoutInflater.from(context).inflate(R.layout.dialog_full_image, null);

        // The content must be set before dialog.findViewById can find the cancel view.
        dialog.setContentView(itemView);

        TextView Cancel = dialog.findViewById(R.id.cancel);
        CustomViewPagerMageView full_strImagePath = itemView.findViewById(R.id.full_imageplan);// รูปภาพเต็มๆ

        // With a null path nothing is loaded, the full image view stays empty and the row spinner
        // keeps its current state.
        if (imgPath != null) {
            Glide.with(context).load(imgPath)
                    .error(R.drawable.bg_load_fail_v)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                            progressBar.setVisibility(View.GONE);
                            return false;

                        }
                    })
                    .crossFade(1000)
                    .fallback(R.drawable.bg_load_fail_v)
                    .into(full_strImagePath);
        }


        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                dialog.dismiss();
            }
        });

        // show is called last, after the image load and the cancel listener are set up.
        dialog.show();

    }

    @Override
    public int getItemCount() {
        // The row count follows the list, so it drops by one after each delete.
        return ArrayImagePlen.size();
    }
}
