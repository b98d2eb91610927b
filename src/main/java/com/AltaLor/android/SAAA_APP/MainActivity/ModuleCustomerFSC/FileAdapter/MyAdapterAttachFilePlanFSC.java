/*
 * Lists plan attachment files in a RecyclerView as numbered rows, each with a delete button
 * guarded by a confirmation dialog and a tap action that opens the file. Every bind attaches both
 * handlers to that row's item. Confirmed deletes remove the item from the list given to the
 * constructor and rebind the rows after it. Taps choose by file extension between a full-screen
 * image dialog (ShowDialogImage) and CustomDownloadFile.open_file_path. The context is shared by
 * Glide, the toasts and the file opener.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter;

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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayAttachmentFilePlanFSC;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.bumptech.glide.Glide;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

public class MyAdapterAttachFilePlanFSC extends RecyclerView.Adapter<MyAdapterAttachFilePlanFSC.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayAttachmentFilePlanFSC> arrayAttachmentFileFSCS;
    /**
     * These fields are set only when a non-image file is opened from a tap, and they keep the last
     * opened name and path across all rows.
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
     * The list is stored by reference, so rows deleted here also disappear from the caller's list.
     */
    public MyAdapterAttachFilePlanFSC(ArrayList<ArrayAttachmentFilePlanFSC> arrayAttachmentFileFSCS, Context context){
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
        final ArrayAttachmentFilePlanFSC arrayAttachmentFileFSC = arrayAttachmentFileFSCS.get(position);


        // Shifts to a 1-based display number: index 0 shows "1" and is the only row with the top
        // layout visible.
        position = position +1;

        // Both branches are needed because a recycled holder keeps the visibility left from its
        // previous position.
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
                // The warning dialog is created on the root view's context and shows cancel and
                // confirm buttons.
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText("ยืนยัน !");
                sweetAlertDialog.setContentText("คุณต้องการลบข้อมูลรายการนี้ใช่หรือไม่");
                sweetAlertDialog.setCancelText("ยกเลิก");
                sweetAlertDialog.showCancelButton(true);
                sweetAlertDialog.setConfirmText("ยืนยัน");

                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // This local shadows the bind parameter and is read when confirm is
                        // pressed, so it reflects rows removed since the bind. NO_POSITION means
                        // the holder has left the list, so the dialog only closes.
                        int position = holder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            sweetAlertDialog.dismiss();
                            return;
                        }
                        arrayAttachmentFileFSCS.remove(position);
                    notifyItemRemoved(position);
                    // Rows from the removed index onward rebind and renumber. Removing index 2 of
                    // 5 leaves 4, and the rows now at indexes 2 and 3 show "3" and "4".
                    notifyItemRangeChanged(position, arrayAttachmentFileFSCS.size());
                    sweetAlertDialog.dismiss();
                    }
                });

                sweetAlertDialog.show();
            }
        });

        // The tap uses the item captured at bind time.
        holder.rippleFile.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                try{
                    // Images open in a full-screen dialog, other files are opened by path
                    String filetype = CustomApplication.getFileExtension(arrayAttachmentFileFSC.getfile_name());
                    // Only these eight exact spellings, dot included, are treated as images. An
                    // extension in any other case, such as ".Png", takes the else branch and is
                    // opened by path.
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
                    // An exception from reading the extension or opening the file is printed, and
                    // the tap ends there.
                    aobe.printStackTrace();
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens the image at path in a dialog that fills the whole window, built on the tapped view's
     * root context, with a cancel control to close it.
     */
    private void ShowDialogImage(String path,View view) {
        final Dialog dialog = new Dialog(view.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        LayoutInflater inflater = LayoutInflater.from(context);
        final View dialogView = inflater.inflate(R.layout.dialog_full_image,null);
        dialog.setContentView(dialogView);

        // The current window attributes are copied first, so only the size changes to MATCH_PARENT
        // in both directions.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        TextView btn_cancel = dialog.findViewById(R.id.cancel);
        final CustomViewPagerMageView imgPlan = dialogView.findViewById(R.id.full_imageplan);
        // A null path shows an error toast, yet the dialog is still shown with no image loaded.
        if (path != null){
            // Unlike the other attachment adapter's dialog, this one sets no cross-fade.
            // bg_load_fail_v is shown when loading fails.
            Glide.with(context).load(path).error(R.drawable.bg_load_fail_v).fallback(R.drawable.bg_load_fail_v).into(imgPlan);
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
