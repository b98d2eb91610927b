/*
 * Lists the attached plot images as numbered rows, each with a delete button that carries a small
 * delete icon. Pressing delete opens a confirmation dialog. On confirm, the row is removed at the
 * holder's current position from the list passed to the constructor, which the caller shares, and
 * the adapter is notified. When the last image is removed, the layoutIamgeAttach view passed in by
 * the caller is made visible.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileSetAdapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayPathImage;
import com.AltaLor.android.SAAA_APP.R;
import com.beardedhen.androidbootstrap.BootstrapButton;

import java.util.ArrayList;

public class MyAdapterAttach extends RecyclerView.Adapter<MyAdapterAttach.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayPathImage> ArrayPathImages;
    private LinearLayout layoutIamgeAttach;

    public MyAdapterAttach(ArrayList<ArrayPathImage> ArrayPathImages, Context context, LinearLayout layoutIamgeAttach) {
        super();
        this.context = context;
        this.ArrayPathImages = ArrayPathImages;
        this.layoutIamgeAttach = layoutIamgeAttach;
    }


    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_regis_path_image, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int num) {
        ArrayPathImage arr = ArrayPathImages.get(num);
        // Rows are numbered from 1, so index 0 shows "รูปภาพแปลงปลูก 1". After a delete the
        // following rows are rebound, so their numbers close the gap.
        holder.textPathFile.setText("รูปภาพแปลงปลูก " + (num + 1));

        // Converts 16 dp to pixels for the icon, for example a density of 2.0 gives 32 by 32 px.
        // setCompoundDrawables draws using the bounds set here.
        float scale = context.getResources().getDisplayMetrics().density;
        Drawable image_delete = context.getResources().getDrawable(R.drawable.ic_delete);
        image_delete.setBounds(0, 0, Math.round(16 * scale), Math.round(16 * scale));
        holder.btnDletePath.setCompoundDrawables(null, null, image_delete, null);

        holder.btnDletePath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final SweetAlertDialog pDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                pDialog.setTitleText("ยืนยัน !");
                pDialog.setContentText("คุณต้องการลบข้อมูลรายการนี้ใช่หรือไม่");
                pDialog.setCancelText("ยกเลิก");
                pDialog.showCancelButton(true);
                pDialog.setConfirmText("ยืนยัน");
                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        // Reads the position when the user confirms rather than using num, because
                        // earlier deletes may have moved this row. NO_POSITION means the row has
                        // already left the adapter.
                        int position1 = holder.getAdapterPosition();
                        if (position1 == RecyclerView.NO_POSITION) return;
                        ArrayPathImages.remove(position1);
                        notifyItemRemoved(position1);
                        // Rebinds every row from the removed index onward so their labels
                        // renumber.
                        notifyItemRangeChanged(position1, ArrayPathImages.size());
                        if(ArrayPathImages.size() == 0){
                            layoutIamgeAttach.setVisibility(View.VISIBLE);
                        }
                    }
                });
                pDialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return ArrayPathImages.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textPathFile;
        public BootstrapButton btnDletePath;


        public MyViewHolder (View view){
            super(view);
            textPathFile = view.findViewById(R.id.path_file);
            btnDletePath = view.findViewById(R.id.delete_path);
        }
    }
}
