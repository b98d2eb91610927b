/*
 * Shows product-inspection photos in a RecyclerView using the same cell layout as the impurity
 * photos. Each image is loaded with Glide, and items marked "delete" lose their edit button. The
 * edit button opens a menu whose first choice shows the photo full screen and whose last choice
 * removes it. New photos, with attach_seq "add", leave the caller's list, while others are flagged
 * "delete" and stay in place. A success alert then closes itself after about 1.8 seconds.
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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayFileInspecProduct;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

public class MyAdapterFileInspecProduct extends RecyclerView.Adapter<MyAdapterFileInspecProduct.MyViewHolder> {
    /**
     * Held by reference, so removals and type changes made here change the caller's list directly.
     */
    private ArrayList<ArrayFileInspecProduct> arrayFileInspecProducts;
    private Context context;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public MaterialRippleLayout EditFile;
        public ImageView ImagePlan;

        public MyViewHolder(View view) {
            super(view);
            this.ImagePlan = view.findViewById(R.id.image_plan);
            this.EditFile = view.findViewById(R.id.edit_file);
        }
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the impurity photo cell; only its image and edit button are bound by this
        // adapter.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_file_photo_impurity, null));
    }

    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Held as final so the listener set below acts on this item; the listener is replaced on
        // every bind.
        final ArrayFileInspecProduct arrayFileInspecProduct = this.arrayFileInspecProducts.get(position);
        // bg_addimage stands in when the load fails or the path is null.
        Glide.with(this.context).load(arrayFileInspecProduct.getFile_path()).error(R.drawable.bg_addimage).crossFade(1000).fallback(R.drawable.bg_addimage).into(holder.ImagePlan);
        // A flagged item keeps its thumbnail but cannot be opened or deleted again.
        if (arrayFileInspecProduct.getType().equals("delete")) {
            holder.EditFile.setVisibility(View.GONE);
        } else {
            holder.EditFile.setVisibility(View.VISIBLE);
        }
        holder.EditFile.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MyAdapterFileInspecProduct.this.ShowPopUpEditFile(v, arrayFileInspecProduct, holder);
            }
        });
    }

    public MyAdapterFileInspecProduct(ArrayList<ArrayFileInspecProduct> arrayFileInspecProducts, Context context) {
        this.context = context;
        this.arrayFileInspecProducts = arrayFileInspecProducts;
    }

    /**
     * A background thread sleeps about 1.8 seconds, then posts the dismissal through a Handler on
     * the calling thread's looper, so the dialog is only closed on the UI thread.
     */
    private void ShowDialogDelete(View view, MyViewHolder holder) {
        final SweetAlertDialog pDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText("สำเร็จ!");
        pDialog.setContentText("ลบข้อมูลเรียบร้อยแล้ว");
        pDialog.setCancelable(false);
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    // An interrupted sleep is ignored; the dismissal is only posted earlier.
                    Thread.sleep(1800);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        pDialog.dismissWithAnimation();
                    }
                });
            }
        }).start();
        // The confirm button is found only after show() builds the views; with it hidden and
        // cancelling disabled, the timed dismissal is the only way the alert closes.
        pDialog.show();
        ((Button) pDialog.findViewById(R.id.confirm_button)).setVisibility(View.GONE);
    }

    private void ShowDialogFullImage(View view, final ArrayFileInspecProduct arrayFileInspecProduct, MyViewHolder holder) {
        // Full-screen dialog that shows the image at the item's file path.
        Dialog dialog = new Dialog(view.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        View dialogView = LayoutInflater.from(this.context).inflate(R.layout.dialog_full_image, null);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(window.getAttributes());
        // MATCH_PARENT, so the dialog fills the window.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        TextView cancel = dialog.findViewById(R.id.cancel);
        CustomViewPagerMageView imageView = dialogView.findViewById(R.id.full_imageplan);
        // A null path only shows an error toast; the dialog still opens with an empty viewer.
        if (arrayFileInspecProduct.getFile_path() != null) {
            Glide.with(this.context).load(arrayFileInspecProduct.getFile_path()).error(R.drawable.bg_load_fail_v).crossFade(1000).fallback(R.drawable.bg_load_fail_v).into(imageView);
        } else {
            TastyToast.makeText(this.context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Branches match the tapped label against literals, so labels in items and in the branches
     * must stay identical.
     */
    private void ShowPopUpEditFile(final View view, final ArrayFileInspecProduct arrayFileInspecProduct, final MyViewHolder holder) {
        final CharSequence[] items = {"ดูรูปภาพ", "แก้ไขสภาพสินค้า", "ลบรูปภาพ"};
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getRootView().getContext());
        builder.setTitle("เลือกประเภท");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("ดูรูปภาพ")) {
                    MyAdapterFileInspecProduct.this.ShowDialogFullImage(view, arrayFileInspecProduct, holder);
                } else if (items[item].equals("ลบรูปภาพ")) {
                    // The position is taken at tap time because earlier removals may have shifted
                    // rows; NO_POSITION means the row is unbound and nothing is deleted.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    // Newly added files are dropped; existing ones are flagged for deletion
                    if (arrayFileInspecProduct.attach_seq.equals("add")) {
                        MyAdapterFileInspecProduct.this.arrayFileInspecProducts.remove(position);
                        MyAdapterFileInspecProduct.this.notifyItemRemoved(position);
                    } else {
                        arrayFileInspecProduct.setType("delete");
                    }
                    // Rebinds rows from position onward so items that moved up after a removal get
                    // their new positions.
                    MyAdapterFileInspecProduct.this.notifyItemRangeChanged(position, MyAdapterFileInspecProduct.this.arrayFileInspecProducts.size());
                    MyAdapterFileInspecProduct.this.ShowDialogDelete(view, holder);
                }
            }
        });
        builder.show();
    }

    /**
     * The count includes items flagged "delete", which stay visible without an edit button.
     */
    public int getItemCount() {
        return this.arrayFileInspecProducts.size();
    }
}
