/*
 * Lists vehicles (ArrayAddCar items) in a RecyclerView, each with a row number, a header shown
 * only above the first row, and formatted type, cab type, licence, weight and remark text. Empty
 * values are shown as "-" or "( - )". Deleting a row goes through a confirm dialog. On confirm the
 * item is removed from the caller's list and the following rows are renumbered. A success dialog
 * with its confirm button hidden then appears, and a background thread closes it after about 1.6
 * seconds by posting back through a Handler stored on the holder.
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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayAddCar;
import com.AltaLor.android.SAAA_APP.R;
import com.beardedhen.androidbootstrap.BootstrapButton;

import java.util.ArrayList;

public class MyAdapterPerformanceCarFSC extends RecyclerView.Adapter<MyAdapterPerformanceCarFSC.MyViewHolder> {

    /**
     * Backing list from the caller, changed in place when a row is deleted.
     */
    private ArrayList<ArrayAddCar> ArrayPerformanceCars;
    private Context context;

    @Override
    public void onBindViewHolder(final MyViewHolder holder,final int position) {
        final ArrayAddCar item = ArrayPerformanceCars.get(position);
        final int row = position + 1;

        // Both branches set visibility because recycled holders keep the state from their previous
        // row.
        if (row == 1){
            holder.LayoutHead.setVisibility(View.VISIBLE);
        }else{
            holder.LayoutHead.setVisibility(View.GONE);
        }
        holder.textNumRow.setText(""+row+"");
        holder.textTypeCar.setText(item.getStrTypeCarName());
        // Type "6" replaces the text set just above with the type name plus getCarTypeOther on a
        // second line.
        if (item.getCarType().equals("6")){
            holder.textTypeCar.setText(item.getStrTypeCarName()+"\n"+item.getCarTypeOther());
        }
        holder.texCarCabType.setText("("+item.getStrCarCabTypeName()+")");
        // The licence text is chosen in order. It is "-" when there is no licence or the cab type
        // name is empty. It is the plain licence when the sub type name is "-1" or empty.
        // Otherwise it gets a prefix for sub type "1" or "2".
        if (item.getCarLicense().equals("") || item.getStrCarCabTypeName().length() == 0){
            holder.textCarLicense.setText("-");
        }else if(item.getStrCarSubTypeName().equals("-1") || item.getStrCarSubTypeName().equals("") || item.getStrCarSubTypeName().length() == 0){
            holder.textCarLicense.setText(item.getCarLicense());
        } else if (item.getCarSubType().equals("1")){
            holder.textCarLicense.setText( "(หัว)" + item.getCarLicense());
        }else if(item.getCarSubType().equals("2")) {
            holder.textCarLicense.setText("(หาง)" + item.getCarLicense());
        }
        // An empty remark shows "-".
        if (item.getRemark().equals("") || item.getRemark().length() == 0){
            holder.textComment.setText("-");
        }else{
            holder.textComment.setText(item.getRemark());
        }

        // A null or empty weight shows "( - )". Otherwise the value goes inside parentheses with a
        // unit word after it, and the view is made visible in both cases.
        if(item.getCarWeight() == null || item.getCarWeight().length() == 0){
            holder.textCarWeight.setVisibility(View.VISIBLE);
            holder.textCarWeight.setText("( - )");
        }else{
            holder.textCarWeight.setVisibility(View.VISIBLE);
            holder.textCarWeight.setText("("+item.getCarWeight()+" ตัน)");
        }



        holder.btnDeleteCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText("ยืนยัน !");
                sweetAlertDialog.setContentText("คุณต้องการลบข้อมูลรายการนี้ใช่หรือไม่");
                sweetAlertDialog.setCancelText("ยกเลิก");
                sweetAlertDialog.showCancelButton(true);
                sweetAlertDialog.setConfirmText("ยืนยัน");
                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();

                        // The current position is used because earlier deletions may have shifted
                        // this row since it was bound.
                        final int adapterPosition = holder.getAdapterPosition();
                        if (adapterPosition == RecyclerView.NO_POSITION) return;
                        ArrayPerformanceCars.remove(adapterPosition);
                        notifyItemRemoved(adapterPosition);
                        // Rebinds from the removed index to the end, so the row numbers and the
                        // first-row header stay correct.
                        notifyItemRangeChanged(adapterPosition, ArrayPerformanceCars.size());

                        final SweetAlertDialog sweet = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                        sweet.setTitleText("แจ้งเตือน!");
                        sweet.setContentText("ลบข้อมูลเรียบร้อยแล้ว");
                        sweet.setCancelable(false);
                        // Created on the thread running this listener, the main thread, so
                        // anything posted through it runs there.
                        holder.handler = new Handler();
                        // Close the success dialog automatically after a short delay
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The wait runs on a worker thread so the UI is not blocked; an
                                // interrupt only ends the wait early, and the dismiss is still
                                // posted.
                                try { Thread.sleep(1600);
                                } catch (Exception e) { }
                                // The dismiss is posted rather than called from the worker thread,
                                // because dialog changes have to run on the main thread.
                                holder.handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        sweet.dismissWithAnimation();

                                    }
                                });
                            }
                        }).start();
                        // The timer has already started, so the dialog stays up for roughly 1.6
                        // seconds, counted from just before it shows.
                        sweet.show();

                        // The button is looked up after show so that it is read from the dialog's
                        // laid-out view. With it hidden and the dialog not cancelable, the timed
                        // dismiss is the only way the dialog closes.
                        final Button Btn = sweet.findViewById(R.id.confirm_button);
                        Btn.setVisibility(View.GONE);

                    }
                });
                sweetAlertDialog.show();
            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_car_fsc, parent, false);
        return new MyViewHolder(v);
    }

    public MyAdapterPerformanceCarFSC(Context context, ArrayList<ArrayAddCar> ArrayPerformanceCars){
        this.context = context;
        this.ArrayPerformanceCars = ArrayPerformanceCars;
    }

    @Override
    public int getItemCount() {
        return ArrayPerformanceCars.size();
    }
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout LayoutHead;
        public TextView textNumRow,texCarCabType,textTypeCar,textCarLicense,textCarWeight,textComment;
        public BootstrapButton btnDeleteCar;
        /**
         * Set during each delete confirmation and used to post the dismiss of the success dialog.
         */
        public Handler handler;

        public MyViewHolder(View v) {
            super(v);

            textNumRow = v.findViewById(R.id.num_row);
            textTypeCar= v.findViewById(R.id.type_car);
            textCarLicense = v.findViewById(R.id.car_license);
            textCarWeight = v.findViewById(R.id.car_weight);
            textComment = v.findViewById(R.id.comment);
            texCarCabType = v.findViewById(R.id.car_cab_type);
            btnDeleteCar = v.findViewById(R.id.delete_car);
            LayoutHead = v.findViewById(R.id.layout_head);


        }
    }
}
