/*
 * Shows a list of reference files as image thumbnails in a RecyclerView and lets any of them be
 * opened full screen. Each row loads its file path with Glide. Tapping the row's edit area calls
 * ShowDialogFullImage, which builds a full-screen dialog and loads the same path into a larger
 * image view. The dialog closes when its cancel text is tapped. Rows whose type is "delete" hide
 * that tap area.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomViewPagerMageView;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayFileReferenceDo;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

public class MyAdapterFileReferenceDoDetail extends RecyclerView.Adapter<MyAdapterFileReferenceDoDetail.MyViewHolder>{
    /**
     * Held by reference, not copied, so binding and the item count follow whatever the caller's
     * list holds at the time.
     */
    private ArrayList<ArrayFileReferenceDo> arrayFileReferenceDos;
    private Context context;

    public static class MyViewHolder extends RecyclerView.ViewHolder{
        public ImageView ImagePlan;
        public MaterialRippleLayout EditFile;

        public MyViewHolder(View v) {
            super(v);
            this.ImagePlan = v.findViewById(R.id.image_plan);
            this.EditFile = v.findViewById(R.id.edit_file);
        }
    }

    public MyAdapterFileReferenceDoDetail(ArrayList<ArrayFileReferenceDo> arrayFileReferenceDos, Context context) {
        this.context = context ;
        this.arrayFileReferenceDos = arrayFileReferenceDos ;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_file_photo_plan_crm, null);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ArrayFileReferenceDo file = arrayFileReferenceDos.get(position) ;
        // bg_addimage is shown both when the load fails (error) and when the path is null
        // (fallback). crossFade animates the swap over 1000 ms.
        Glide.with(context).load(file.getFile_path()).error(R.drawable.bg_addimage).crossFade(1000).fallback(R.drawable.bg_addimage).into(holder.ImagePlan);
        // Only the exact type "delete" hides the tap area; any other type keeps it visible. A
        // hidden view gets no clicks, so the listener below does nothing for those rows.
        holder.EditFile.setVisibility(file.getType().equals("delete") ? View.GONE : View.VISIBLE);
        holder.EditFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogFullImage(v,file, holder) ;
            }
        });
    }

    private void ShowDialogFullImage(View view,final ArrayFileReferenceDo afrd, final MyViewHolder holder) {
        Dialog dialog = new Dialog(view.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_full_image,null);
        dialog.setContentView(v);
        // The window's own attributes are copied first so its other settings are kept. Only width
        // and height are then set to MATCH_PARENT, which makes the dialog fill the screen.
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        final TextView Cancel = dialog.findViewById(R.id.cancel);
        final CustomViewPagerMageView ImagePlan = v.findViewById(R.id.full_imageplan);
        // With a null path no load is attempted. A short error toast appears and the dialog still
        // opens without an image.
        if(afrd.getFile_path() != null){
            // A failed load here shows bg_load_fail_v instead of the row's placeholder.
            Glide.with(context).load(afrd.getFile_path()).error(R.drawable.bg_load_fail_v).crossFade(1000).fallback(R.drawable.bg_load_fail_v).into(ImagePlan);
        }else{
            TastyToast.makeText(context,"ไม่สามารถเปิดไฟล์ได้",TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }

        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        // show is called last, after the image load and the cancel listener are set up.
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return arrayFileReferenceDos.size();
    }

}
