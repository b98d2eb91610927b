/*
 * Lists image attachments loaded with Glide and gives each one a menu whose choices depend on the
 * adapter's mode string. In mode "view" the menu only opens the image full screen; in any other
 * mode it can also remove the image. An image whose seq_no is "add" is taken out of the shared
 * list. Any other image is kept but its type is set to "delete", and the next bind hides its edit
 * control. Both removal paths then show a success dialog that closes itself after about 1.8
 * seconds.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter;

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

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomViewPagerMageView;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayFileGie;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

public class MyAdapterImageFile extends RecyclerView.Adapter<MyAdapterImageFile.MyViewHolder> {

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView ImagePlan;
        public MaterialRippleLayout EditFile;

        public MyViewHolder(View itemView) {
            super(itemView);

            ImagePlan = itemView.findViewById(R.id.image_plan);
            EditFile = itemView.findViewById(R.id.edit_file);
        }
    }

    private ArrayList<ArrayFileGie> arrayFileGies;
    private Context context;
    /**
     * Compared with "view" on every click, so it must not be null.
     */
    private String type;

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ArrayFileGie file = arrayFileGies.get(position);

        // On a failed load Glide shows bg_addimage, and also when getFile_path() returns null,
        // since fallback covers a null model.
        Glide.with(context)
                .load(file.getFile_path())
                .error(R.drawable.bg_addimage)
                .crossFade(1000)
                .fallback(R.drawable.bg_addimage)
                .into(holder.ImagePlan);


        // Both branches are needed because rows are recycled: a view that last showed a deleted
        // file must have its edit control shown again. getType() must not be null here.
        if (file.getType().equals("delete")) {
            holder.EditFile.setVisibility(View.GONE);
        } else {
            holder.EditFile.setVisibility(View.VISIBLE);
        }

        // Set again on every bind, so the listener always captures this row's file and holder.
        holder.EditFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (type.equals("view")) {
                    ShowPopUpViewFile(view, file, holder);
                } else {
                    ShowPopUpEditFile(view, file, holder);
                }
            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate;
        // Inflated with no parent, so layout params from the XML root are not applied to the row.
        inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_file_photo_plan_crm, null);
        return new MyViewHolder(inflate);
    }

    public MyAdapterImageFile(ArrayList<ArrayFileGie> arrayFileGies, Context context, String type) {
        this.context = context;
        this.arrayFileGies = arrayFileGies;
        this.type = type;
    }

    /**
     * Shows a success dialog with no confirm button that the user cannot cancel. A background
     * thread waits 1800 ms and then posts the dismissal to a Handler bound to the calling thread's
     * looper, so the dialog is only touched on that thread.
     */
    private void ShowDialogDelete(View view, final MyViewHolder holder) {

        final SweetAlertDialog pDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);

        pDialog.setTitleText("สำเร็จ!");
        pDialog.setContentText("ลบข้อมูลเรียบร้อยแล้ว");
        pDialog.setCancelable(false);

        // Close the success dialog automatically after a short delay
        final Handler handler = new Handler();
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interrupted sleep is ignored and the dismissal still happens, just
                    // sooner.
                    Thread.sleep(1800);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        pDialog.dismissWithAnimation();
                    }
                });
            }
        });
        thread.start();
        pDialog.show();
        // Looked up after show(), once the dialog has built its views.
        Button btm = pDialog.findViewById(R.id.confirm_button);
        btm.setVisibility(View.GONE);
    }

    private void ShowDialogFullImage(View view, ArrayFileGie file, MyViewHolder holder) {
        final Dialog dialog;

        // Opened from the root view's context with a full-screen width and height set below. The
        // layout itself is inflated with the adapter's context.
        dialog = new Dialog(view.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);

        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_full_image, null);
        dialog.setContentView(dialogView);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        TextView CancelFull = dialog.findViewById(R.id.cancel);
        CustomViewPagerMageView full_imageplan = dialogView.findViewById(R.id.full_imageplan);

        // With a null path a toast is shown, but the dialog still opens with an empty viewer.
        if (file.getFile_path() != null) {

            Glide.with(context)
                    .load(file.getFile_path())
                    .error(R.drawable.bg_load_fail_v)
                    .crossFade(1000)
                    .fallback(R.drawable.bg_load_fail_v)
                    .into(full_imageplan);

        } else {
            TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }

        CancelFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void ShowPopUpEditFile(final View anchor, final ArrayFileGie file, final MyViewHolder holder) {
        // Choices are matched by their text in the click handler, so a label changed here must
        // also be changed in the comparison below.
        CharSequence[] items = new CharSequence[]{"ดูรูปภาพ", "ลบรูปภาพ"};

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(anchor.getRootView().getContext());
        dialogBuilder.setTitle("เลือกประเภท");

        dialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int option) {

                if (items[option].equals("ดูรูปภาพ")) {
                    ShowDialogFullImage(anchor, file, holder);

                } else if (items[option].equals("ลบรูปภาพ")) {

                    // Newly added files are removed from the list; stored files are only marked for deletion
                    if (file.getSeq_no().equals("add")) {
                        // The position is read at click time, not taken from bind, because earlier
                        // removals shift indices. When it is NO_POSITION the click does nothing,
                        // and no success dialog appears.
                        int Position = holder.getAdapterPosition();
                        if (Position == RecyclerView.NO_POSITION) return;
                        arrayFileGies.remove(Position);
                        notifyItemRemoved(Position);
                        // Asks for rebinding from the removed index onward, so rows that moved up
                        // get their new positions.
                        notifyItemRangeChanged(Position, arrayFileGies.size());
                    } else {
                        // The entry keeps its place in the list. The full refresh rebinds it, and
                        // the bind hides its edit control.
                        file.setType("delete");
                        notifyDataSetChanged();
                    }
                    ShowDialogDelete(anchor,holder);


                }
            }
        });
        dialogBuilder.show();
    }

    /**
     * Read-only menu with a single choice, used when the mode is "view".
     */
    private void ShowPopUpViewFile(final View anchor, final ArrayFileGie file, final MyViewHolder holder) {
        CharSequence[] items = new CharSequence[]{"ดูรูปภาพ"};

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(anchor.getRootView().getContext());
        dialogBuilder.setTitle("เลือกประเภท");

        dialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int option) {

                if (items[option].equals("ดูรูปภาพ")) {

                    ShowDialogFullImage(anchor, file, holder);

                }
            }
        });
        dialogBuilder.show();
    }


    @Override
    public int getItemCount() {
        return arrayFileGies.size();
    }
}
