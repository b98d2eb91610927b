/*
 * Shows picked images as thumbnails in a RecyclerView and lets the user view or remove each one.
 * onBindViewHolder loads each path with Glide and wires the row's ripple button to
 * ShowPopUpEditFile, a two-choice menu. The first choice opens ShowDialogFullImage. The second
 * removes the item from the list, notifies the adapter and then calls ShowDialogDelete for a brief
 * success notice. The list is the caller's own ArrayList, so removals made here are visible to
 * whoever passed it in.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileSetAdapter;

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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayPathImage;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

public class MyAdapterImage extends RecyclerView.Adapter<MyAdapterImage.MyViewHolder> {

    private Context context;

    private ArrayList<ArrayPathImage> ArrayPathImages;

    public static class MyViewHolder extends RecyclerView.ViewHolder{
        public MaterialRippleLayout EditFile;
        public ImageView ImagePlan;

        public MyViewHolder(final View view){
            super(view);

            ImagePlan = view.findViewById(R.id.image_plan);
            EditFile = view.findViewById(R.id.edit_file);
        }
    }

    public MyAdapterImage(ArrayList<ArrayPathImage> arrayImage, Context context){
        this.context = context;
        ArrayPathImages = arrayImage;
    }

    @Override
    public MyAdapterImage.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflate a layout from XML and return holder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_file_photo_plan_crm,null);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // Declared final so the click listener below can capture this row's item; the menu shows
        // this object when viewing, but it looks up the current position when deleting.
        final ArrayPathImage ArrayPathImage = ArrayPathImages.get(position);

        // The add-image drawable stands in for both a failed load (error) and a null path
        // (fallback), and a loaded image fades in over one second.
        Glide.with(context)
                .load(ArrayPathImage.getpath())
                .error(R.drawable.bg_addimage)
                .crossFade(1000)
                .fallback(R.drawable.bg_addimage)
                .into(holder.ImagePlan);

        holder.EditFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowPopUpEditFile(view,ArrayPathImage,holder);
            }
        });
    }

    /**
     * Shows a success dialog that closes by itself. setCancelable(false) and the hidden confirm
     * button leave the user no way to close it early.
     */
    private void ShowDialogDelete(View view, final MyViewHolder viewHolder){
        final SweetAlertDialog pDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText("สำเร็จ!");
        pDialog.setContentText("ลบข้อมูลเรียบร้อยแล้ว");
        pDialog.setCancelable(false);

        // The Handler is bound to the calling thread, which is the UI thread when this runs from
        // the menu click. The background thread sleeps 1800 ms and then posts the dismiss back to
        // that thread; an interrupted sleep simply dismisses sooner.
        final Handler handler = new Handler();

        // dismiss the dialog automatically after a short delay
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    Thread.sleep(1800);
                }catch (Exception ex){

                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        pDialog.dismissWithAnimation();
                    }
                });
            }
        }).start();

        // The confirm button is looked up only after show(), once the dialog's layout has been
        // built.
        pDialog.show();

        Button confirmButton = pDialog.findViewById(R.id.confirm_button);
        confirmButton.setVisibility(View.GONE);
    }

    /**
     * Opens the image in a dialog whose window is set to MATCH_PARENT in both directions. The
     * existing window attributes are copied first, so only width and height change.
     */
    private void ShowDialogFullImage(View view, final ArrayPathImage ArrayPathImage, final MyViewHolder viewHolder){

        final Dialog alert_dialog_full_image;

        alert_dialog_full_image = new Dialog(view.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);

        LayoutInflater inflater_full_image = LayoutInflater.from(context);
        View view_dialog_full_image = inflater_full_image.inflate(R.layout.dialog_full_image, null);

        alert_dialog_full_image.setContentView(view_dialog_full_image);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = alert_dialog_full_image.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(lp);
        TextView btncancel = alert_dialog_full_image.findViewById(R.id.cancel);

        CustomViewPagerMageView full_imageplan = view_dialog_full_image.findViewById(R.id.full_imageplan);

        // A null path shows an error toast, but the dialog below is still shown, with nothing
        // loaded into the image view.
        if(ArrayPathImage.getpath()!=null){

            Glide.with(context)
                    .load(ArrayPathImage.getpath())
                    .error(R.drawable.bg_load_fail_v)
                    .crossFade(1000)
                    .fallback(R.drawable.bg_load_fail_v)
                    .into(full_imageplan);
        }else{
            TastyToast.makeText(context, "ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }


        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert_dialog_full_image.cancel();
                alert_dialog_full_image.dismiss();

            }
        });

        alert_dialog_full_image.show();

    }

    private void ShowPopUpEditFile(final View view, final ArrayPathImage ArrayPathImage, final MyViewHolder holder) {
        // The tapped choice is identified by comparing its text with these same literals, so a
        // label must be changed in both places at once.
        final CharSequence[] items = {"ดูรูปภาพ","ลบรูปภาพ"};

        AlertDialog.Builder builder = new AlertDialog.Builder(view.getRootView().getContext());
        builder.setTitle("เลือกประเภท");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {

                if (items[item].equals("ดูรูปภาพ")) {

                    ShowDialogFullImage(view,ArrayPathImage,holder);

                } else if (items[item].equals("ลบรูปภาพ")) {

                    // The position is read from the holder at tap time rather than at bind time,
                    // because earlier removals shift later rows. notifyItemRangeChanged then
                    // rebinds every row from that position to the end.
                    int position = holder.getAdapterPosition();

                    ArrayPathImages.remove(position);
                    // Notify recycler view item removed
                    notifyItemRemoved(position);
                    // Notify recycler view that the items has been changed
                    notifyItemRangeChanged(position, ArrayPathImages.size());
                    ShowDialogDelete(view,holder);
                }
            }
        });

        builder.show();
    }

    @Override
    public int getItemCount() {
        return ArrayPathImages.size();
    }

}
