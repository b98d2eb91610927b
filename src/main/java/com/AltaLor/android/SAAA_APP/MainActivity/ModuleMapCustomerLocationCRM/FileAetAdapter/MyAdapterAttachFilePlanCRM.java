/*
 * Shows a list of attachment records as image thumbnails, loading each record's path with Glide
 * into its row. Tapping a row's edit control opens a chooser with two items. The first item opens
 * the image in a full-screen dialog. The second item removes the record from the list, tells the
 * RecyclerView, and shows a success alert that closes itself after about 1.8 seconds. The field
 * keeps the list reference passed to the constructor, so removals made here also change the
 * caller's list.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileAetAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomViewPagerMageView;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray.ArrayAttachmentFilePlanCRM;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

public class MyAdapterAttachFilePlanCRM extends RecyclerView.Adapter<MyAdapterAttachFilePlanCRM.MyViewHolder>
{
    /**
     * Backing list. Deletion removes entries from it directly, and getItemCount reads its current
     * size.
     */
    private ArrayList<ArrayAttachmentFilePlanCRM> arrayAttachmentFiles;
    private Context context;

    /**
     * Holds the thumbnail and the ripple-wrapped edit control, looked up once per inflated row so
     * binding only sets content and listeners.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView ImagePlan;
        public MaterialRippleLayout EditFile;
        public MyViewHolder(View view)
        {
            super(view);
            ImagePlan = view.findViewById(R.id.image_plan);
            EditFile = view.findViewById(R.id.edit_file);

        }
    }

    public MyAdapterAttachFilePlanCRM(ArrayList<ArrayAttachmentFilePlanCRM> arrayAttachmentFiles, Context context) {
        this.context = context;
        this.arrayAttachmentFiles = arrayAttachmentFiles;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // The click listener keeps this bound record for the full-image view, while deletion reads
        // the holder's current position instead.
        final ArrayAttachmentFilePlanCRM files = arrayAttachmentFiles.get(position);
        // Error and fallback share one placeholder, so a failed load and a null path look the
        // same; crossFade fades the loaded image in over 1000 ms.
        Glide.with(context).load(files.getpath())
                .error(R.drawable.bg_addimage)
                .crossFade(1000)
                .fallback(R.drawable.bg_addimage)
                .into(holder.ImagePlan);

        // Each bind sets a new listener, replacing the one left from whatever item this recycled
        // holder showed before.
        holder.EditFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPopUpEditFile(v, files, holder);
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row root's layout_ attributes from XML are not
        // applied against the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_file_photo_plan_crm,null);

        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return arrayAttachmentFiles.size();
    }

    /** pop-up menu*/
    private void ShowPopUpEditFile(View v, final ArrayAttachmentFilePlanCRM files, final MyViewHolder holder)
    {
        // The tapped item is identified by comparing its label with these same literals below, so
        // a changed label must also change its comparison.
        final CharSequence[] items = {"ดูรูปภาพ","ลบรูปภาพ"};

        final AlertDialog.Builder builder = new AlertDialog.Builder(v.getRootView().getContext());
        builder.setTitle("เลือกประเภท");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item)
            {
                if (items[item].equals("ดูรูปภาพ"))
                {
                    ShowDialogFullImage(v, files, holder);
                }
                else if (items[item].equals("ลบรูปภาพ"))
                {
                    // Position is read at click time because earlier deletions shift items;
                    // NO_POSITION means the holder no longer maps to an item, so nothing is
                    // removed. Example: deleting position 2 of 5 leaves 4 items, and
                    // notifyItemRangeChanged(2, 4) rebinds rows from position 2 onward.
                    final int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    arrayAttachmentFiles.remove(pos);
                    notifyItemRemoved(pos);
                    notifyItemRangeChanged(pos, arrayAttachmentFiles.size());

                    ShowDialogDelete(v, holder);
                }
            }
        });
        builder.show();

    }

    private void ShowDialogDelete(final View v, final MyViewHolder holder)
    {
        // The alert cannot be cancelled by the user, so the timed dismiss below closes it.
        final SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(),SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText("สำเร็จ!")
                .setContentText("ลบข้อมูลเรียบร้อยแล้ว");
        pDialog.setCancelable(false);

        // The Handler is created on the thread handling the click, so the posted dismiss runs
        // there while the background thread only waits 1800 ms.
        final Handler handler = new Handler();
        Thread mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1800);
                }catch (Exception e){

                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        pDialog.dismissWithAnimation();
                    }
                });
            }
        });
        mThread.start();

        pDialog.show();
        // The confirm button is looked up after show(), once the dialog's layout exists, and is
        // hidden so the alert has no button.
        pDialog.findViewById(R.id.confirm_button).setVisibility(View.GONE);
    }


    /** full image dialog*/
    private void ShowDialogFullImage(View v, final ArrayAttachmentFilePlanCRM files, final MyViewHolder holder)
    {
        // The dialog is stretched to MATCH_PARENT in both directions by copying the window's
        // current attributes, changing width and height, and setting them back.
        final Dialog dialog = new Dialog(v.getRootView().getContext(),R.style.AppTheme_AppBarOverlay);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_full_image,null);
        dialog.setContentView(dialogView);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(lp);

        TextView txtcancel = dialog.findViewById(R.id.cancel);
        CustomViewPagerMageView ivImage = dialogView.findViewById(R.id.full_imageplan);

        // A null path shows an error toast, but the dialog still opens with an empty image view.
        if (files.getpath() != null)
        {
            Glide.with(context).load(files.getpath())
                    .error(R.drawable.bg_load_fail_v)
                    .crossFade(1000)
                    .fallback(R.drawable.bg_load_fail_v)
                    .into(ivImage);
        }
        else
        {
            TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }

        txtcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /** end full image dialog*/

}
