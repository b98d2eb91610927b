/*
 * Shows a list of plan images loaded with Glide, each with a button that opens a chooser to view
 * the image full screen or delete it. Deleting an entry whose attach_seq is "add" removes it from
 * the list. Any other entry stays in the list with type "delete", which hides its button on the
 * next bind. A success dialog then closes itself after a short delay.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter;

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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempImagePlan;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

public class MyAdapterImagePlan extends RecyclerView.Adapter<MyAdapterImagePlan.MyViewHolder>  {
    private Context context;
    private ArrayList<ArrayTempImagePlan> ArrayPathImages ;

    public MyAdapterImagePlan(ArrayList<ArrayTempImagePlan> arrayPathImages, Context context) {
        this.context = context;
        ArrayPathImages = arrayPathImages;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // infalte the item Layout
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_file_photo_plan_crm, null);
        return new MyViewHolder(v);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ArrayTempImagePlan plan = ArrayPathImages.get(position);

        // The same placeholder is used for a failed load and for a null path.
        Glide.with(context)
                .load(plan.getFile_path())
                .error(R.drawable.bg_addimage)
                .crossFade(1000)
                .fallback(R.drawable.bg_addimage)
                .into(holder.ImagePlan);

        // Entries flagged "delete" stay visible but lose their edit button, so they cannot be
        // opened or deleted again.
        if (plan.getType().equals("delete")){
            holder.EditFile.setVisibility(View.GONE);
        }else {
            holder.EditFile.setVisibility(View.VISIBLE);
        }

        holder.EditFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPopUpEditFile(v,plan,holder);
            }
        });

    }

    /**
     * Shows a success dialog that closes itself: a background thread sleeps 1800 ms, then posts
     * the dismissal through a Handler created on the calling thread, so dismissWithAnimation runs
     * on that thread. The confirm button is hidden and the dialog cannot be cancelled by the user,
     * so in this code the timer closes it.
     */
    private void ShowDialogDelete(View v, MyViewHolder holder){

        final SweetAlertDialog pDialog =  new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText("สำเร็จ!");
        pDialog.setContentText("ลบข้อมูลเรียบร้อยแล้ว");
        pDialog.setCancelable(false);
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                pDialog.dismissWithAnimation();
            }
        };

        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1800);
                } catch (Exception e) {

                }

                handler.post(runnable);
            }
        };
        thread.start();

        pDialog.show();
        Button btn = pDialog.findViewById(R.id.confirm_button);
        btn.setVisibility(View.GONE);



    }

    /**
     * Opens a full-screen dialog with the image; its window attributes are copied and widened to
     * MATCH_PARENT in both directions after the content is set. A null path shows an error toast,
     * but the dialog still opens with no image loaded.
     */
    private void ShowDialogFullImage(View v, ArrayTempImagePlan plan, MyViewHolder holder){
        final Dialog dialog = new Dialog(v.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        View view = LayoutInflater.from(context).inflate( R.layout.dialog_full_image, null);
        dialog.setContentView(view);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height =   WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        TextView btn_canecl = dialog.findViewById(R.id.cancel);
        CustomViewPagerMageView full_imageplan = view.findViewById(R.id.full_imageplan);
        if(plan.getFile_path() != null){
            Glide.with(context).load(plan.getFile_path()).error(R.drawable.bg_load_fail_v).crossFade(1000).fallback(R.drawable.bg_load_fail_v)
                    .into(full_imageplan);
        }else {
            TastyToast.makeText(context,"ไม่สามารถเปิดไฟล์ได้",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
        }

        btn_canecl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Menu choices are matched by their label text, so the labels in items and in the comparisons
     * below must stay identical.
     */
    private void ShowPopUpEditFile(View v, ArrayTempImagePlan plan,MyViewHolder holder){
        final CharSequence[] items = {"ดูรูปภาพ","ลบรูปภาพ"};
        AlertDialog.Builder builder = new AlertDialog.Builder(v.getRootView().getContext());
        builder.setTitle("เลือกประเภท");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (items[which].equals("ดูรูปภาพ")){
                    ShowDialogFullImage(v,plan,holder);
                }else if (items[which].equals("ลบรูปภาพ")){
                    // The position is read when the menu item is chosen, not when the row was
                    // bound, so it reflects any removals made since then.
                    final int adapterPosition = holder.getAdapterPosition();

                    // Removing an entry shifts every later entry up by one position; flagged
                    // entries keep their place.
                    if (plan.attach_seq.equals("add")){
                        ArrayPathImages.remove(adapterPosition);
                        notifyItemRemoved(adapterPosition);
                    }else {
                        plan.setType("delete");
                    }
                    // Rebinds from the changed position to the end, which refreshes the flagged
                    // entry's hidden button or the rows that shifted up after a removal.
                    notifyItemRangeChanged(adapterPosition,ArrayPathImages.size());
                    ShowDialogDelete(v,holder);

                }
            }
        });

        builder.show();
    }


    @Override
    public int getItemCount() {
        return ArrayPathImages.size();
    }

    /**
     * Holds one item's image and the edit button whose visibility depends on the entry's type.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView ImagePlan;
        public MaterialRippleLayout EditFile;

        public MyViewHolder(View itemView) {
            super(itemView);

            ImagePlan = itemView.findViewById(R.id.image_plan);
            EditFile = itemView.findViewById(R.id.edit_file);

        }
    }

}
