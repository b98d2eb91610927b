/*
 * Lists the image attachments for a delivery reference and lets the user view or remove them. Each
 * row shows a Glide thumbnail, and its edit target opens ShowPopUpEditFile, whose menu either
 * calls ShowDialogFullImage or deletes the item. An item whose attach_seq is "add" is removed from
 * the shared list; any other item stays in it but is retyped "delete", which hides its edit target
 * on rebind. After deleting, ShowDialogDelete shows a success notice that closes itself after 1.8
 * seconds. The caller's list is used directly, so it sees every removal and type change.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter;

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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayFileReferenceDo;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

public class MyAdapterFileReferenceDo extends RecyclerView.Adapter<MyAdapterFileReferenceDo.MyViewHolder> {
    /**
     * Holds the thumbnail and the ripple wrapper used as the edit target, looked up once per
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

    private ArrayList<ArrayFileReferenceDo> arrayFileReferenceDos;
    private Context context;

    public MyAdapterFileReferenceDo(ArrayList<ArrayFileReferenceDo> file, Context con) {
        this.context = con;
        this.arrayFileReferenceDos = file;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_file_photo_plan_crm, null);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // afrd is final so the listener set below acts on this row's item; position must be inside
        // the shared list.
        final ArrayFileReferenceDo afrd = arrayFileReferenceDos.get(position);
        // The add-image placeholder covers a null path (fallback) and a failed load (error);
        // loaded images fade in over 1000 ms.
        Glide.with(context).load(afrd.getFile_path())
                .error(R.drawable.bg_addimage)
                .crossFade(1000)
                .fallback(R.drawable.bg_addimage)
                .into(holder.ImagePlan);

        // Both branches are needed because recycled holders keep the visibility set for their
        // previous item; getType() must not be null.
        if (afrd.getType().equals("delete")) {
            holder.EditFile.setVisibility(View.GONE);
        } else {
            holder.EditFile.setVisibility(View.VISIBLE);
        }
        // Each bind swaps in a new listener, so a recycled row edits the item it now shows.
        holder.EditFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPopUpEditFile(v, afrd, holder);
            }
        });
    }

    private void ShowDialogFullImage(View view, ArrayFileReferenceDo afrd, MyViewHolder holder) {
        final Dialog dialogFileImage = new Dialog(view.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_full_image, null);
        dialogFileImage.setContentView(dialogView);
        // Starts from a copy of the window's attributes so the only change is a full-screen size.
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        Window window = dialogFileImage.getWindow();
        lpWindow.copyFrom(window.getAttributes());
        lpWindow.width = WindowManager.LayoutParams.MATCH_PARENT;
        lpWindow.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lpWindow);
        TextView cancel = dialogFileImage.findViewById(R.id.cancel);
        CustomViewPagerMageView full_imageplan = dialogView.findViewById(R.id.full_imageplan);
        // With no path no load runs and a short error toast appears, but the dialog still opens
        // empty.
        if (afrd.getFile_path() != null){
            Glide.with(context).load(afrd.getFile_path())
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

    private void ShowPopUpEditFile(View view, ArrayFileReferenceDo afrd, MyViewHolder holder) {

        // The first entry opens the image and the second deletes it.
        CharSequence items[] = new CharSequence[]{"ดูรูปภาพ", "ลบรูปภาพ"};

        AlertDialog.Builder builder = new AlertDialog.Builder(view.getRootView().getContext());

        builder.setTitle("เลือกประเภท");

        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Entries are matched by text, so these literals must stay equal to those in
                // items.
                if (items[item].equals("ดูรูปภาพ")) {
                    ShowDialogFullImage(view, afrd, holder);
                }else if(items[item].equals("ลบรูปภาพ")){
                    // Takes the current adapter position, since earlier deletions may have moved
                    // this row since it was bound.
                    int position = holder.getAdapterPosition();
                    // attach_seq must not be null. Example with four items, deleting index 2
                    // marked "add": the list drops to three and row 2 leaves the view; any other
                    // value keeps four items.
                    if (afrd.attach_seq.equals("add")) {
                        arrayFileReferenceDos.remove(position);
                        notifyItemRemoved(position);
                    } else {
                        // The item stays in the list, and this type is what onBindViewHolder
                        // checks to hide the edit target.
                        afrd.setType("delete");
                    }
                    // Rebinds from this position onward so the retyped row hides its button and
                    // rows that moved up get their new item and listener.
                    notifyItemRangeChanged(position, arrayFileReferenceDos.size());
                    ShowDialogDelete(view, holder);
                }
            }
        });
        builder.show();
    }

    private void ShowDialogDelete(View view, MyViewHolder holder) {
        // Success notice that back or an outside touch cannot close; only the timer below closes
        // it.
        final SweetAlertDialog pDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText("สำเร็จ!");
        pDialog.setContentText("ลบข้อมูลเรียบร้อยแล้ว");
        pDialog.setCancelable(false);
        // Bound to the calling thread, the UI thread since this runs from a menu click, so the
        // dismissal runs there.
        final Handler handler = new Handler();
        Thread runn = new Thread(new Runnable() {
            public void run() {
                try {
                    // Sleeps 1800 ms on a worker thread; if interrupted it stops early and the
                    // dismissal is still posted.
                    Thread.sleep(1800);
                } catch (Exception e) {

                }
                handler.post(new Runnable() {
                    public void run() {
                        pDialog.dismissWithAnimation();
                    }
                });
            }
        });
        runn.start();
        pDialog.show();
        // Read after show() so the dialog's layout exists; the confirm button is hidden, leaving
        // the timed close as the only way out.
        Button btn = pDialog.findViewById(R.id.confirm_button);
        btn.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return arrayFileReferenceDos.size();
    }
}
