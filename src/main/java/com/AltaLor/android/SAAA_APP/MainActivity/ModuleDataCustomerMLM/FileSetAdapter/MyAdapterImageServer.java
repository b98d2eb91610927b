/*
 * Lists registered plot images as rows numbered from 1, each with a delete button. A tap opens a
 * confirmation dialog, and only the confirm action removes the item. Removal goes straight into
 * the list passed to the constructor, so the caller sees the same shortened list. The adapter then
 * notifies RecyclerView so the later rows rebind and renumber.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileSetAdapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileArray.ArrayPathImageServer;
import com.AltaLor.android.SAAA_APP.R;
import com.beardedhen.androidbootstrap.BootstrapButton;

import java.util.ArrayList;

public class MyAdapterImageServer extends RecyclerView.Adapter<MyAdapterImageServer.MyViewHolder>  {

    // Context;
    private Context context;

    // ตัวแปรสำหรับเรียกเอาค่าจาก xml
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textPathFile;
        public BootstrapButton btnDeletePath;

        public MyViewHolder(View v) {
            super(v);

            // เรียก id ที่อยู่ใน xml
            textPathFile = v.findViewById(R.id.path_file);
            btnDeletePath = v.findViewById(R.id.delete_path);
        }
    }

    // ประกาศ ArrayList
    private ArrayList<ArrayPathImageServer> ArrayPathImage;

    /**
     * The list is kept by reference, not copied. Deletions made here therefore change the caller's
     * list.
     */
    public MyAdapterImageServer(ArrayList<ArrayPathImageServer> ArrayPathImage, Context context) {
        this.context = context;
        this.ArrayPathImage = ArrayPathImage;
    }

    @Override
    public MyAdapterImageServer.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_regis_path_image, parent, false);
        return new MyViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(MyAdapterImageServer.MyViewHolder holder, final int position) {

        final ArrayPathImageServer ArrayPath = ArrayPathImage.get(position);

        // The label shows the 1-based position, not any value from the item, so row 0 shows
        // "รูปภาพแปลงปลูก 1".
        int number = position + 1;

        holder.textPathFile.setText("รูปภาพแปลงปลูก " + number);

        // ลบ รายการ
        // You need to calculate the pixels that your drawable should be resized to.
        final float scale = context.getResources().getDisplayMetrics().density;

        Drawable icon = context.getResources().getDrawable(R.drawable.ic_delete);
        int pixels_width = (int) (16 * scale + 0.5f);
        int pixels_height = (int) (16 * scale + 0.5f);
        // setCompoundDrawables draws the icon with the bounds it already has, so they must be set
        // first or the icon will not show at the intended size.
        icon.setBounds(0, 0, pixels_width, pixels_height);
        holder.btnDeletePath.setCompoundDrawables(null, null, icon, null);

        holder.btnDeletePath.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // แจ้งเตือน
                new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("ยืนยัน !")
                        .setContentText("คุณต้องการลบข้อมูลรายการนี้ใช่หรือไม่")
                        .setCancelText("ยกเลิก")
                        .showCancelButton(true)
                        .setConfirmText("ยืนยัน")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {

                                sDialog.dismiss();

                                // ลบ รายการ
                                int position = holder.getAdapterPosition();
                                if (position == RecyclerView.NO_POSITION) return;
                                ArrayPathImage.remove(position);
                                notifyItemRemoved(position);
                                // Rebinding every row from the removed index onward recomputes
                                // their numbers. For example, deleting row 2 of 5 turns the old
                                // "รูปภาพแปลงปลูก 4" into "รูปภาพแปลงปลูก 3".
                                notifyItemRangeChanged(position, ArrayPathImage.size() );

                            }
                        })
                        .show();
            }
        });
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // นับจำนวนข้อมูล
        return ArrayPathImage.size();
    }
}
