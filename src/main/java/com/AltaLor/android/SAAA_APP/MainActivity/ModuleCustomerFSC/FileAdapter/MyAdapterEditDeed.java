/*
 * Shows an editable list of deed rows in a RecyclerView, one row per ArrayViewPlanDeed, with a
 * header block shown only above the first row. Each row's delete button opens a SweetAlertDialog
 * to confirm. On confirm the item is removed from the backing list and, unless its seq_no is
 * "add", a new ArrayDeleteDeedPlan carrying that seq_no is appended to the second list. Both lists
 * are the caller's own objects held by reference, so the caller sees these changes directly.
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

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayDeleteDeedPlan;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayViewPlanDeed;
import com.AltaLor.android.SAAA_APP.R;
import com.beardedhen.androidbootstrap.BootstrapButton;

import java.util.ArrayList;

public class MyAdapterEditDeed extends RecyclerView.Adapter<MyAdapterEditDeed.MyViewHolder> {
    /**
     * Backing list from the caller, changed in place when a row is deleted; getItemCount reports
     * its size.
     */
    private ArrayList<ArrayViewPlanDeed> arrayAddDeeds;
    /**
     * Only appended to here, one entry per deleted row whose seq_no is not "add".
     */
    private ArrayList<ArrayDeleteDeedPlan> arrayDeleteDeedPlans;
    private Context context;

    @Override
    public void onBindViewHolder(final MyViewHolder holder,final int position) {
        final ArrayViewPlanDeed item = arrayAddDeeds.get(position);
        // One-based number for display, so position 0 shows "1".
        final int row = position + 1;
        holder.textNo.setText(""+row+"");
        // Visibility is set in both branches because a recycled holder keeps whatever its previous
        // row set.
        if (row == 1){
            holder.LayoutTop.setVisibility(View.VISIBLE);
        }else {
            holder.LayoutTop.setVisibility(View.GONE);
        }
        holder.textTypeName.setText(item.typeName);
        holder.textNumDoc.setText(item.numDoc);
        holder.textBook.setText(item.book);
        holder.textNumber.setText(item.number);
        holder.textPage.setText(item.page);

        // Type "7" rows also show NameDeed in parentheses; every other type hides that view.
        if (item.type.equals("7")){
            holder.textOther.setVisibility(View.VISIBLE);
            holder.textOther.setText("("+item.NameDeed+")");
        }else{
            holder.textOther.setVisibility(View.GONE);
        }

        holder.btnDeleteFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The root view's context is the window hosting the list, which the dialog needs
                // in order to show.
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText("ยืนยัน !");
                sweetAlertDialog.setContentText("คุณต้องการลบข้อมูลรายการนี้ใช่หรือไม่");
                sweetAlertDialog.setCancelText("ยกเลิก");
                sweetAlertDialog.showCancelButton(true);
                sweetAlertDialog.setConfirmText("ยืนยัน");
                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // NO_POSITION means the holder is no longer bound to an item, so nothing
                        // is removed or recorded.
                        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        // Rows already saved on the server are remembered for deletion
                        if (!item.seq_no.equals("add")){
                            arrayDeleteDeedPlans.add(new ArrayDeleteDeedPlan(item.seq_no));
                        }

                        // The position is read at confirm time rather than taken from the bind,
                        // because earlier deletions shift rows: after index 0 is removed, a row
                        // bound at 2 sits at 1.
                        final int adapterPosition = holder.getAdapterPosition();
                        arrayAddDeeds.remove(adapterPosition);
                        notifyItemRemoved(adapterPosition);
                        // Rebinds every row from the removed index to the end so numbers and the
                        // first-row header are recomputed; removing index 0 from three rows makes
                        // the old second row show "1" with the header.
                        notifyItemRangeChanged(adapterPosition, arrayAddDeeds.size());

                    }
                });
                sweetAlertDialog.show();
            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_add_deed_fsc, parent, false);
        return new MyViewHolder(v);
    }

    public MyAdapterEditDeed(ArrayList<ArrayViewPlanDeed> arrayAddDeeds, Context context, ArrayList<ArrayDeleteDeedPlan> arrayDeleteDeedPlans){
        this.context = context;
        this.arrayAddDeeds = arrayAddDeeds;
        this.arrayDeleteDeedPlans = arrayDeleteDeedPlans;
    }

    @Override
    public int getItemCount() {
        return arrayAddDeeds.size();
    }
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView textNo,textOther,textTypeName,textNumDoc,textBook,textNumber,textPage;
        public LinearLayout LayoutTop;
        public BootstrapButton btnDeleteFile;

        /**
         * Looks up each row view once so that binding only sets values.
         */
        public MyViewHolder(View v) {
            super(v);
            btnDeleteFile = v.findViewById(R.id.btn_delete);
            LayoutTop = v.findViewById(R.id.layout_top);

            textNo = v.findViewById(R.id.no);
            textOther = v.findViewById(R.id.other);
            textTypeName= v.findViewById(R.id.type);
            textNumDoc = v.findViewById(R.id.num_doc);
            textBook = v.findViewById(R.id.book);
            textNumber = v.findViewById(R.id.number);
            textPage = v.findViewById(R.id.page);
        }
    }

}
