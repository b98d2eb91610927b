/*
 * Shows a numbered list of deed records in a RecyclerView and lets the user delete a record after
 * confirming in a warning dialog. Each bind fills one row from the record at that position and
 * attaches a delete handler. Confirming removes the record from the list passed to the constructor
 * and notifies the adapter, so the rows after it rebind and renumber. The list is held by
 * reference, so deletions made here also change the caller's list.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayAddDeed;
import com.AltaLor.android.SAAA_APP.R;
import com.beardedhen.androidbootstrap.BootstrapButton;

import java.util.ArrayList;

public class MyAdapterAddDeed extends RecyclerView.Adapter<MyAdapterAddDeed.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayAddDeed> arrayAddDeeds;

    /**
     * Looks up the row's views once for each inflated layout, so binding does not search the view
     * tree again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{

        public BootstrapButton btnDeleteFile;
        public LinearLayout LayoutTop;
        public TextView textNo,textTypeName,textNumDoc,textBook,textNumber,textPage,textOther;

        public MyViewHolder(View view){
            super(view);

            btnDeleteFile = view.findViewById(R.id.btn_delete);
            LayoutTop = view.findViewById(R.id.layout_top);
            textNo = view.findViewById(R.id.no);
            textOther = view.findViewById(R.id.other);
            textTypeName = view.findViewById(R.id.type);
            textNumDoc = view.findViewById(R.id.num_doc);
            textBook = view.findViewById(R.id.book);
            textNumber = view.findViewById(R.id.number);
            textPage = view.findViewById(R.id.page);
        }
    }

    public MyAdapterAddDeed(ArrayList<ArrayAddDeed> arrayAddDeeds, Context context){
        this.context = context;
        this.arrayAddDeeds = arrayAddDeeds;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_add_deed_fsc, parent, false);
        MyViewHolder holder = new MyViewHolder(view);


        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ArrayAddDeed arrayAddDeed = arrayAddDeeds.get(position);


        // Turns the 0-based adapter index into the 1-based number shown in the row; index 0 shows
        // "1".
        position = position +1;

        holder.textNo.setText(position+"");

        // Only the first row shows the top layout. Both branches set visibility because a holder
        // recycled from row 1 would otherwise keep the top layout visible further down the list.
        if (position==1){
            holder.LayoutTop.setVisibility(LinearLayout.VISIBLE);
        }else {
            holder.LayoutTop.setVisibility(LinearLayout.GONE);
        }

            holder.textTypeName.setText(arrayAddDeed.typeName);
            holder.textNumDoc.setText(arrayAddDeed.numDoc);
            holder.textBook.setText(arrayAddDeed.book);
            holder.textNumber.setText(arrayAddDeed.number);
            holder.textPage.setText(arrayAddDeed.page);
        // Records whose type is exactly "7" also show NameDeed in parentheses. For this check,
        // type must be non-null.
        if (arrayAddDeed.type.equals("7")){
            holder.textOther.setVisibility(View.VISIBLE);
            holder.textOther.setText("(" + arrayAddDeed.NameDeed + ")");
        }else {
            holder.textOther.setVisibility(View.GONE);
        }

        // A new listener is attached on each bind, which replaces the one left from the holder's
        // previous item.
        holder.btnDeleteFile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText("ยืนยัน !");
                sweetAlertDialog.setContentText("คุณต้องการลบข้อมูลรายการนี้ใช่หรือไม่");
                sweetAlertDialog.setCancelText("ยกเลิก");
                sweetAlertDialog.showCancelButton(true);
                sweetAlertDialog.setConfirmText("ยืนยัน");

                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // The position is read when confirm is pressed, not taken from the bind,
                        // because earlier deletions can shift this row without rebinding it.
                        // NO_POSITION means the holder is no longer tied to an item, so nothing is
                        // removed.
                        int adapterPosition = holder.getAdapterPosition();
                        if (adapterPosition == RecyclerView.NO_POSITION) return;
                    arrayAddDeeds.remove(adapterPosition);
                    notifyItemRemoved(adapterPosition);
                    // Rebinds every row from the removed index onward so their numbers and the top
                    // layout follow the new order. With 4 rows, deleting index 1 leaves 3, and the
                    // rows now at indexes 1 and 2 show "2" and "3".
                    notifyItemRangeChanged(adapterPosition, arrayAddDeeds.size());
                    }
                });

                sweetAlertDialog.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list must be non-null; there is no null check here.
        return arrayAddDeeds.size();
    }
}
