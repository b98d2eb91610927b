/*
 * Lists a factory's attached plan images in a RecyclerView. Each row loads its image from the
 * entry's path. Tapping a row's edit control offers two choices: view the image full-screen, or
 * delete it. A deletion removes the entry from the caller's list and updates the affected rows. It
 * then passes the entry's attach id to ActivityEditDataFactory unless that id is "new", and shows
 * a short success notice that closes by itself.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomViewPagerMageView;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.Activity.ActivityEditDataFactory;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayEditFactoryAttachmentFilePlan;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

// Shows the factory's attached plan images with view and delete options
public class MyAdapterEditFactoryAttachFilePlan extends RecyclerView.Adapter<MyAdapterEditFactoryAttachFilePlan.MyViewHolder> {
    /**
     * This is the caller's list itself, not a copy, so deletions here also remove entries from it.
     */
    private ArrayList<ArrayEditFactoryAttachmentFilePlan> arrayAttachmentFiles;
    private Context context;
    /**
     * Receives the attach id of each deleted entry whose id is not "new".
     */
    private ActivityEditDataFactory activityEditDataFactory;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView ImagePlan;
        public MaterialRippleLayout EditFile;

        public MyViewHolder(View view) {
            super(view);
            ImagePlan = view.findViewById(R.id.image_plan);
            EditFile = view.findViewById(R.id.edit_file);

        }
    }

    public MyAdapterEditFactoryAttachFilePlan(ActivityEditDataFactory activityEditDataFactory, ArrayList<ArrayEditFactoryAttachmentFilePlan> arrayAttachmentFiles, Context context) {
        this.context = context;
        this.arrayAttachmentFiles = arrayAttachmentFiles;
        this.activityEditDataFactory = activityEditDataFactory;

    }

    @NonNull
    @Override
    public MyAdapterEditFactoryAttachFilePlan.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the layout parameters on its root element are not
        // applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_file_photo_plan_crm, null);

        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final @NonNull MyAdapterEditFactoryAttachFilePlan.MyViewHolder myHolder, final int position) {
        final ArrayEditFactoryAttachmentFilePlan items = arrayAttachmentFiles.get(position);//ดึงตำแหน่งปัจจุบันของ arraylist

        // error covers a failed load and fallback covers a null path; both cases show the same
        // add-image drawable.
        Glide.with(context)

                .load(items.getpath())
                .error(R.drawable.bg_addimage)
                .crossFade(1000)
                .fallback(R.drawable.bg_addimage)
                .into(myHolder.ImagePlan);

        // items is the entry captured at bind time; the row's current position is only looked up
        // later, when delete is chosen.
        myHolder.EditFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowPopUpEditFile(view, items,myHolder);
            }
        });

    }

    private void ShowDialogDelete(final View view, final MyViewHolder myHolder) {
        // A non-cancelable success notice, so the back key cannot close it before the timed
        // dismissal.
        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);

        sweetAlertDialog.setTitleText("สำเร็จ!");
        sweetAlertDialog.setContentText("ลบข้อมูลเรียบร้อยแล้ว");
        sweetAlertDialog.setCancelable(false);
        // The Handler is created on the calling thread, which is the UI thread because this runs
        // from a click, so the posted dismissal runs there and not on the worker thread.
        final Handler handler = new Handler();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Keeps the notice up for about 100 ms; an interrupt only shortens the wait.
                    Thread.sleep(100);
                } catch (Exception e) {

                }

                handler.post(new Runnable() {
                    public void run() {
                        // change UI elements here
                        sweetAlertDialog.dismissWithAnimation();

                    }
                });
            }
        }).start();

        sweetAlertDialog.show();
        // The confirm button is looked up only after show, once the dialog's views exist, and is
        // hidden so the notice offers no button.
        Button btn_ok = sweetAlertDialog.findViewById(R.id.confirm_button);
        btn_ok.setVisibility(View.GONE);


    }

    private void ShowDialogFullImage(final View view, final ArrayEditFactoryAttachmentFilePlan items, final MyViewHolder myHolder) {

        // The window attributes are widened to MATCH_PARENT in both directions so the image fills
        // the screen.
        final Dialog dialog = new Dialog(view.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        View fk_view = LayoutInflater.from(context).inflate(R.layout.dialog_full_image, null);
        dialog.setContentView(fk_view);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        TextView cancel = dialog.findViewById(R.id.cancel);
        CustomViewPagerMageView mimg =  fk_view.findViewById(R.id.full_imageplan);

        // A null path shows an error toast, but the dialog still opens, without an image.
        if (items.getpath() != null) {
            Glide.with(context)

                    .load(items.getpath())
                    .error(R.drawable.bg_load_fail_v)
                    .crossFade(1000)
                    .fallback(R.drawable.bg_load_fail_v)
                    .into(mimg);


        } else {
            TastyToast.makeText(context,"ไม่สามารถเปิดไฟล์ได้",TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });

        dialog.show();


    }
    private void ShowPopUpEditFile(final View view, final ArrayEditFactoryAttachmentFilePlan items, final MyViewHolder myHolder) {
        // The chosen option is matched by comparing its text with these same literals, so renaming
        // an option means changing it in both places.
        final CharSequence[] options = {"ดูรูปภาพ", "ลบรูปภาพ"};
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getRootView().getContext());
        builder.setTitle("เลือกประเภท");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("ดูรูปภาพ")) {

                   ShowDialogFullImage(view, items,myHolder);

                } else if (options[item].equals("ลบรูปภาพ")) {
                    // The holder's current position is read instead of the bind-time one, since
                    // earlier deletions shift the rows; NO_POSITION ends the action when the
                    // holder no longer maps to a row.
                    final int position = myHolder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    arrayAttachmentFiles.remove(position);
                    notifyItemRemoved(position);
                    // Rebinds the rows from position onward. For example, removing index 0 of
                    // three entries leaves two, and positions 0 and 1 are refreshed.
                    notifyItemRangeChanged(position, arrayAttachmentFiles.size());

                    // Entries whose id is "new" are only dropped from the list, while the others
                    // are also passed to SetDataDeleteFile.
                    if (!items.getattach_id().equals("new")){
                        activityEditDataFactory.SetDataDeleteFile(items.getattach_id());
                    }
                    ShowDialogDelete(view, myHolder);

                }
            }
        });
        builder.show();
    }


    @Override
    public int getItemCount() {
        return arrayAttachmentFiles.size();
    }


}
