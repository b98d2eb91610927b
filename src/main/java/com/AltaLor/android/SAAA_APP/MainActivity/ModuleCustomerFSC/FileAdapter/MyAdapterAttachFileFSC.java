/*
 * Lists attachment files in a RecyclerView, one numbered row each, with a delete button that asks
 * for confirmation and a row tap that opens the file. Binding a row wires both handlers to the
 * item at that position. Delete removes the item from the adapter's list and notifies the view. A
 * tap checks the file name's extension and either shows the image full screen through
 * ShowDialogImage or passes the name and path to CustomDownloadFile. The context passed to the
 * constructor is used to load images, show toasts and open files.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomViewPagerMageView;
import com.AltaLor.android.SAAA_APP.AppController.CustomDownloadFile;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayAttachmentFileFSC;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.bumptech.glide.Glide;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

public class MyAdapterAttachFileFSC extends RecyclerView.Adapter<MyAdapterAttachFileFSC.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayAttachmentFileFSC> arrayAttachmentFileFSCS;
    /**
     * These fields are written only on the non-image tap path, just before the file is opened. All
     * rows share them, so they hold whichever file was opened last.
     */
    private String fileName,path;
    public static class MyViewHolder extends RecyclerView.ViewHolder{

        public MaterialRippleLayout rippleFile;
        public BootstrapButton btnDeleteFile;
        public LinearLayout LayoutTop;
        public TextView textNumber,textFileType,FileName;

        public MyViewHolder(View view){
            super(view);
            rippleFile = view.findViewById(R.id.ripple_file);
            textNumber = view.findViewById(R.id.number);
            textFileType = view.findViewById(R.id.file_type);
            FileName = view.findViewById(R.id.file_name);
            btnDeleteFile = view.findViewById(R.id.delete_path);
            LayoutTop = view.findViewById(R.id.layout_top);
        }
    }

    /**
     * The list is kept by reference, so deletions made by this adapter also change the caller's
     * list.
     */
    public MyAdapterAttachFileFSC(Activity activity,ArrayList<ArrayAttachmentFileFSC> arrayAttachmentFileFSCS, Context context){
        this.context = context;
        this.arrayAttachmentFileFSCS = arrayAttachmentFileFSCS;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_attachments_fsc, parent, false);
        MyViewHolder holder = new MyViewHolder(view);


        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ArrayAttachmentFileFSC arrayAttachmentFileFSC = arrayAttachmentFileFSCS.get(position);


        // The index becomes the 1-based number shown in the row, so index 0 is shown as "1" and is
        // the only row that shows the top layout.
        position = position +1;
        // Visibility is set in both branches because holders are recycled between positions.
        if (position==1){
            holder.LayoutTop.setVisibility(LinearLayout.VISIBLE);
        }else {
            holder.LayoutTop.setVisibility(LinearLayout.GONE);
        }

            holder.textNumber.setText(position+"");
            holder.textFileType.setText(arrayAttachmentFileFSC.getstrFileTypeName());
            holder.FileName.setText(arrayAttachmentFileFSC.getfile_name());

        holder.btnDeleteFile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Builds a warning dialog with cancel and confirm buttons, using the root view's
                // context.
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText("ยืนยัน !");
                sweetAlertDialog.setContentText("คุณต้องการลบข้อมูลรายการนี้ใช่หรือไม่");
                sweetAlertDialog.setCancelText("ยกเลิก");
                sweetAlertDialog.showCancelButton(true);
                sweetAlertDialog.setConfirmText("ยืนยัน");

                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // The position is read at confirm time so that deletions made since this
                        // row was bound are taken into account. NO_POSITION means the row is
                        // leaving the list, so the dialog just closes.
                        int adapterPosition = holder.getAdapterPosition();
                        if (adapterPosition == RecyclerView.NO_POSITION) {
                            sweetAlertDialog.dismiss();
                            return;
                        }
                        arrayAttachmentFileFSCS.remove(adapterPosition);
                    notifyItemRemoved(adapterPosition);
                    // Rebinds rows from the removed index onward so their numbers shift down.
                    // Deleting index 0 of 3 leaves 2 rows, and the new first row shows "1" and the
                    // top layout.
                    notifyItemRangeChanged(adapterPosition, arrayAttachmentFileFSCS.size());
                    sweetAlertDialog.dismiss();
                    }
                });

                sweetAlertDialog.show();
            }
        });

        // Tapping the row opens the file that belonged to this item when the row was bound.
        holder.rippleFile.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                try{
                    // Images open in a full-screen dialog, other files are opened by path
                    String filetype = CustomApplication.getFileExtension(arrayAttachmentFileFSC.getfile_name());
                    // The extension is compared, dot included and case-sensitively, against
                    // exactly eight spellings. A mixed-case form such as ".Jpg" is not among them,
                    // so it goes to the else branch and is opened by path instead of in the image
                    // dialog.
                    if (filetype.equals(".png") || filetype.equals(".PNG") ||
                            filetype.equals(".jpg") || filetype.equals(".JPG") ||
                            filetype.equals(".jpeg") || filetype.equals(".JPEG") ||
                            filetype.equals(".gif") || filetype.equals(".GIF")){
                        ShowDialogImage(arrayAttachmentFileFSC.getpath(),v);
                    }else {
                        fileName = arrayAttachmentFileFSC.getfile_name();
                        path = arrayAttachmentFileFSC.getpath();
                        CustomDownloadFile.open_file_path(context,fileName,path);
                    }
                }catch (ArrayIndexOutOfBoundsException aobe) {
                    // Any exception thrown while reading the extension or opening the file is
                    // printed, and the tap ends there.
                    aobe.printStackTrace();
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the image at path in a dialog that fills the whole window, with a cancel control to
     * close it. The dialog is built on the tapped view's root context.
     */
    private void ShowDialogImage(String path,View view ) {
        final Dialog dialog = new Dialog(view.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        LayoutInflater inflater = LayoutInflater.from(context);
        final View dialogView = inflater.inflate(R.layout.dialog_full_image,null);
        dialog.setContentView(dialogView);

        // The window's current attributes are copied first, so only width and height change to
        // MATCH_PARENT.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        TextView btn_cancel = dialog.findViewById(R.id.cancel);
        final CustomViewPagerMageView imgPlan = dialogView.findViewById(R.id.full_imageplan);
        // With a null path an error toast is shown, but the dialog still opens with no image
        // loaded.
        if (path != null){
            // Glide shows bg_load_fail_v if loading fails and fades the image in over 1000 ms.
            Glide.with(context).load(path)
                    .error(R.drawable.bg_load_fail_v).crossFade(1000)
                    .fallback(R.drawable.bg_load_fail_v).into(imgPlan);
        }else {
            TastyToast.makeText(context,"ไม่สามารถเปิดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; there is no null check here.
        return arrayAttachmentFileFSCS.size();
    }
}
