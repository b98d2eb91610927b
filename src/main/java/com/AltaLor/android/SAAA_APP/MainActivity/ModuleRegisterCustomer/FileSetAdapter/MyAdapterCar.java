/*
 * Shows the ArrayCar list as numbered rows. Only the first row shows the header views. Each row
 * shows the car type, province, cab type, licence with its optional sub-type name, comment and
 * weight, using "-" placeholders for empty values. Delete asks for confirmation, removes the item
 * at the holder's current position from the list passed to the constructor, and notifies the
 * adapter. It then shows a success notice with no confirm button, which a background thread
 * dismisses after 1800 ms by posting to a Handler on the UI thread.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileSetAdapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray.ArrayCar;
import com.AltaLor.android.SAAA_APP.R;
import com.beardedhen.androidbootstrap.BootstrapButton;

import java.util.ArrayList;

public class MyAdapterCar extends RecyclerView.Adapter<MyAdapterCar.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayCar> ArrayCars;

    public MyAdapterCar(ArrayList<ArrayCar> ArrayCars, Context context) {
        super();
        this.context = context;
        this.ArrayCars = ArrayCars;
    }


    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_regis_car, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int num) {
        ArrayCar arr = ArrayCars.get(num);
        int int_num = num + 1;
        // Only position 0 shows the header. Because a delete rebinds the rows from the removed
        // index, removing the first car makes the next row show the header.
        if (int_num == 1) {
            holder.layoutHead.setVisibility(View.VISIBLE);
            holder.viewHead.setVisibility(View.VISIBLE);
        } else {
            holder.layoutHead.setVisibility(View.GONE);
            holder.viewHead.setVisibility(View.GONE);
        }

        // Appending "" turns the number into a String, so setText treats it as text and not as an
        // int resource id.
        holder.textNumRow.setText(int_num + "");
        holder.textTypeCar.setText(arr.type_car_name);
        holder.textCarProvince.setText(arr.strCarProvinceName);
        holder.texCarCabType.setText("(" + arr.str_car_cab_type_name + ")");

        // An empty licence shows "-". Otherwise the licence is shown, prefixed by the sub-type
        // name only when str_car_sub_type is set, for example "(A)1234".
        if (arr.car_license.equals("") || arr.car_license.length() == 0) {
            holder.textCarLicense.setText("-");
        } else {
            if (arr.str_car_sub_type.equals("") || arr.str_car_sub_type.length() == 0) {
                holder.textCarLicense.setText(arr.car_license);
            } else {
                holder.textCarLicense.setText("(" + arr.str_car_sub_type_name + ")" + arr.car_license);
            }
        }

        if (arr.comment.equals("") || arr.comment.length() == 0) {
            holder.textComment.setText("-");
        } else {
            holder.textComment.setText(arr.comment);
        }

        // The weight view is visible in every branch. A null or empty weight shows "( - )", and
        // "3.5" shows "(3.5 ตัน)".
        if (arr.car_weight != null) {
            if (arr.car_weight.length() != 0) {
                holder.textCarWeight.setVisibility(View.VISIBLE);
                holder.textCarWeight.setText("(" + arr.car_weight + " ตัน)");
            } else {
                holder.textCarWeight.setVisibility(View.VISIBLE);
                holder.textCarWeight.setText("( - )");
            }
        } else {
            holder.textCarWeight.setVisibility(View.VISIBLE);
            holder.textCarWeight.setText("( - )");
        }

        holder.btnDeleteCar.setOnClickListener(new View.OnClickListener() {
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
                        // Reads the position at confirm time because earlier deletes may have
                        // shifted this row. NO_POSITION means it is no longer in the adapter.
                        int position1 = holder.getAdapterPosition();
                        if (position1 == RecyclerView.NO_POSITION) return;
                        ArrayCars.remove(position1);
                        notifyItemRemoved(position1);
                        notifyItemRangeChanged(position1, ArrayCars.size());
                        // view is the pressed delete button captured from the outer click, so the
                        // notice uses the same root context as the confirmation dialog.
                        final SweetAlertDialog ssDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                        ssDialog.setTitleText("แจ้งเตือน!");
                        ssDialog.setContentText("ลบข้อมูลเรียบร้อยแล้ว");
                        ssDialog.setCancelable(false);
                        // Created inside a click callback, which runs on the main thread, so the
                        // dismissal posted to it runs on the UI thread. A later delete on the same
                        // holder replaces it.
                        holder.handler = new Handler();
                        // Close the notice automatically after a short delay
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // If the sleep is interrupted the exception is ignored and the
                                    // dismissal is still posted, only earlier.
                                    Thread.sleep(1800);
                                } catch (Exception e) {
                                }
                                holder.handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ssDialog.dismissWithAnimation();
                                    }
                                });
                            }
                        }).start();
                        ssDialog.show();
                        // Hiding the dialog's confirm_button, together with setCancelable(false),
                        // leaves the timed dismissal as the only way the notice closes.
                        Button btn = ssDialog.findViewById(R.id.confirm_button);
                        btn.setVisibility(View.GONE);
                    }
                });
                pDialog.show();
            }
        });


    }

    @Override
    public int getItemCount() {
        return ArrayCars.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textNumRow, textTypeCar, textCarProvince, textCarLicense, textCarWeight, textComment, texCarCabType;
        public BootstrapButton btnDeleteCar;
        public LinearLayout layoutHead;
        public View viewHead;
        public Handler handler;

        public MyViewHolder(View view) {
            super(view);
            layoutHead = view.findViewById(R.id.layout_head);
            viewHead = view.findViewById(R.id.viewHead);
            textNumRow = view.findViewById(R.id.num_row);
            textTypeCar = view.findViewById(R.id.type_car);
            textCarProvince = view.findViewById(R.id.car_province);
            textCarLicense = view.findViewById(R.id.car_license);
            textCarWeight = view.findViewById(R.id.car_weight);
            textComment = view.findViewById(R.id.comment);
            texCarCabType = view.findViewById(R.id.car_cab_type);
            btnDeleteCar = view.findViewById(R.id.delete_car);
        }
    }
}
