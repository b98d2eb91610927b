/*
 * Shows a list of equipment entries. Each row has its 1-based number, the type, the quantity, the
 * remark and a delete button. The adapter holds the caller's list itself, so a confirmed delete
 * removes the entry from that same list and then tells the RecyclerView which rows moved. A delete
 * goes through two dialogs: a warning that asks for confirmation, then a success notice with no
 * button. The notice closes itself after a pause that runs on a background thread and is posted
 * back to the main thread.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayAddEquip;
import com.AltaLor.android.SAAA_APP.R;
import com.beardedhen.androidbootstrap.BootstrapButton;

import java.util.ArrayList;

public class MyAdapterPerformanceEquipFSC extends RecyclerView.Adapter<MyAdapterPerformanceEquipFSC.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayAddEquip> arrayAddEquips;



    public static class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView textNumRow,textEquipType,textEquipQuan,textComment;
        public BootstrapButton btnDelete;
        /**
         * Set only when a delete is confirmed, and used to post the success dialog's dismissal
         * back to the thread that created it.
         */
        public Handler handler;
        /**
         * Column header block, shown only on the first row.
         */
        public LinearLayout LayoutHead;

        public MyViewHolder(View v){
            super(v);
            textNumRow = v.findViewById(R.id.num_row);
            textEquipType = v.findViewById(R.id.equip_type);
            textEquipQuan = v.findViewById(R.id.equip_quan);
            textComment = v.findViewById(R.id.comment);

            btnDelete   = v.findViewById(R.id.delete);
            LayoutHead = v.findViewById(R.id.layout_head);


        }

    }

    public MyAdapterPerformanceEquipFSC(Context context, ArrayList<ArrayAddEquip> arrayAddEquips){
        this.context = context;
        this.arrayAddEquips = arrayAddEquips;
    }

    @Override
    public MyAdapterPerformanceEquipFSC.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_equip_fsc, parent, false);
        return new MyAdapterPerformanceEquipFSC.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ArrayAddEquip arrayAddEquip = arrayAddEquips.get(position);
        // Row numbers are 1-based, so position 0 shows "1", and only that row shows the header.
        final int num_row = position + 1;

        if (num_row == 1){
            holder.LayoutHead.setVisibility(View.VISIBLE);
        }else {
            holder.LayoutHead.setVisibility(View.GONE);
        }
        holder.textNumRow.setText(num_row + "");

        holder.textEquipType.setText(arrayAddEquip.getEquip_type_name());

        // For equipment type "4", the free-text type is added on a second line under the type
        // name.
        if (arrayAddEquip.getEquip_type().equals("4")){
            holder.textEquipType.setText(arrayAddEquip.getEquip_type_name()+"\n"+arrayAddEquip.getEquip_type_other());
        }

        holder.textEquipQuan.setText(arrayAddEquip.getEquip_quan());

        // An empty remark shows "-" so the cell is never blank.
        if (arrayAddEquip.getRemark().equals("")||arrayAddEquip.getRemark().length() == 0){
            holder.textComment.setText("-");
        }else {
            holder.textComment.setText(arrayAddEquip.getRemark());
        }


        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The dialog is built on the root view's context, which is the window the list
                // sits in.
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText("ยืนยัน !");
                sweetAlertDialog.setContentText("คุณต้องการลบข้อมูลรายการนี้ใช่หรือไม่");
                sweetAlertDialog.setCancelText("ยกเลิก");
                sweetAlertDialog.showCancelButton(true);
                sweetAlertDialog.setConfirmText("ยืนยัน");
                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();

                        // The position is read again at confirm time because the one passed to
                        // this bind can be stale after earlier removals. NO_POSITION means the row
                        // is already gone, so nothing is removed.
                        int position = holder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) return;
                        arrayAddEquips.remove(position);
                        notifyItemRemoved(position);
                        // Rows after the removed one are rebound so their numbers and the header
                        // follow their new positions. For example, removing row 2 of 5 renumbers
                        // old rows 3 to 5 as 2 to 4.
                        notifyItemRangeChanged(position, arrayAddEquips.size());


                        SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                        pDialog.setTitleText("แจ้งเตือน!");
                        pDialog.setContentText("ลบข้อมูลเรียบร้อยแล้ว");
                        pDialog.setCancelable(false);

                        // Close the success dialog automatically after a short delay
                        holder.handler = new Handler();
                        // The sleep runs off the main thread so the UI stays responsive. The
                        // Handler was made inside this click callback on the main thread, so the
                        // dismissal posted to it runs there, as dialog changes require.
                        new Thread(new Runnable() {
                            public void run() {
                                try {
                                    Thread.sleep(1600);
                                } catch (Exception e) {
                                }


                                holder.handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        pDialog.dismissWithAnimation();


                                    }
                                });
                            }
                        }).start();

                        pDialog.show();
                        // The confirm button is looked up after show(), once the dialog's layout
                        // is built, and is then hidden. With setCancelable(false), the timer is
                        // what closes the notice.
                        Button btn = pDialog.findViewById(R.id.confirm_button);
                        btn.setVisibility(View.GONE);
                    }
                });
                sweetAlertDialog.show();

            }
        });



    }


    @Override
    public int getItemCount() {
        // The count follows the shared list, so it drops by one after each delete.
        return arrayAddEquips.size();
    }
}
