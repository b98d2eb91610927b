/*
 * Binds one row per company group, showing the group name, a count of its PO groups and five
 * summary strings taken from the model. Tapping a row opens a full-screen dialog whose
 * RecyclerView lists that company's PO groups through MyAdapterGroupPO. Each of those rows nests a
 * MyAdapterGroupDO list, which in turn nests MyAdapterProductStock, so one tap reveals the
 * company's PO, DO and product tree. The list passed to the constructor is held by reference and
 * read on every bind and count.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileAetAdapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileArray.ArrayGroupComp;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterGroupCompStock extends RecyclerView.Adapter<MyAdapterGroupCompStock.MyViewHolder> {
    /**
     * Backing list whose size is the item count; positions index into it directly, so changes to
     * it show only after this adapter is notified.
     */
    private ArrayList<ArrayGroupComp> arrayGroupComps;
    /**
     * Context from the constructor, used to build the layout manager and inner adapter inside the
     * dialog.
     */
    private Context context;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_group_comp_stock, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final ArrayGroupComp arrayG = arrayGroupComps.get(position);
        // An empty name shows "-" instead of a blank cell.
        if (arrayG.getcomp_name().length() != 0) {
            holder.textCompName.setText(arrayG.getcomp_name());
        } else {
            holder.textCompName.setText("-");
        }
        // The count is the number of PO groups in this company; with none, a dash takes the place
        // of the number inside the same label text.
        if (arrayG.getarrayGroupPOS().size() != 0) {
            holder.textNumComp.setText("จำนวนรายการทั้งหมด " + arrayG.getarrayGroupPOS().size() + " รายการ");
        } else {
            holder.textNumComp.setText("จำนวนรายการทั้งหมด - รายการ");
        }
        // The summary values are set as given, with no parsing or formatting here.
        holder.textSumComProdQuan.setText(arrayG.getsum_com_prod_quan());
        holder.textSumComQuanPrice.setText(arrayG.getsum_com_quan_price());
        holder.textSumComProdActive.setText(arrayG.getsum_com_prod_active());
        holder.textSumComProdBal.setText(arrayG.getsum_com_prod_bal());
        holder.textSumComQuanPriceBal.setText(arrayG.getsum_com_quan_price_bal());
        // A fresh listener is set on each bind so that a recycled holder opens the dialog for its
        // current item, captured here as arrayG.
        holder.RippleListPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogListPO(v, holder, arrayG);
            }
        });
    }

    public MyAdapterGroupCompStock(Context context, ArrayList<ArrayGroupComp> arrayGroupComps) {
        this.context = context;
        this.arrayGroupComps = arrayGroupComps;
    }

    @Override
    public int getItemCount() {
        return this.arrayGroupComps.size();
    }

    /**
     * Builds and shows a new dialog on each call, listing the PO groups of the given company.
     */
    private void ShowDialogListPO(View v, MyViewHolder holder, ArrayGroupComp arrayGroupComp) {
        // The dialog takes its context from the tapped view's root rather than from the adapter's
        // stored context.
        final Dialog dialog = new Dialog(v.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_group_stock_po);
        dialog.setCancelable(true);
        // A transparent window background lets the dialog layout's own background and shape show
        // through.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // The current window attributes are copied first so that only width and height change,
        // which stretches the dialog to fill the screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        MaterialRippleLayout RippleCancle = dialog.findViewById(R.id.ripple_cancle);
        LinearLayout layout_DataNot = dialog.findViewById(R.id.not_data);
        RecyclerView ListGroupPO = dialog.findViewById(R.id.list_group_po);

        // With no PO groups, the list is hidden and the empty-state layout is shown; otherwise the
        // reverse. The adapter below is attached in either case.
        if (arrayGroupComp.getarrayGroupPOS().size() == 0) {
            ListGroupPO.setVisibility(View.GONE);
            layout_DataNot.setVisibility(View.VISIBLE);
        } else {
            layout_DataNot.setVisibility(View.GONE);
            ListGroupPO.setVisibility(View.VISIBLE);
        }
        ListGroupPO.setItemAnimator(new DefaultItemAnimator());
        // The size may change with the content, and nested scrolling is off so the list does not
        // scroll on its own inside its parent.
        ListGroupPO.setHasFixedSize(false);
        ListGroupPO.setNestedScrollingEnabled(false);
        ListGroupPO.getRecycledViewPool().clear();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        // Auto-measure lets the list size itself to its items.
        layoutManager.setAutoMeasureEnabled(true);
        ListGroupPO.setLayoutManager(layoutManager);
        // The inner adapter gets the same PO list object that the company group holds.
        MyAdapterGroupPO myAdapterGroupPO = new MyAdapterGroupPO(context, arrayGroupComp.getarrayGroupPOS());
        ListGroupPO.setAdapter(myAdapterGroupPO);
        ListGroupPO.invalidate();

        // The cancel control closes the dialog; setCancelable(true) above also lets a back press
        // or an outside touch close it.
        RippleCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Looks up each view once, when the row is inflated, so that binding only sets values.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textCompName, textNumComp
                , textSumComProdQuan, textSumComQuanPrice, textSumComProdActive
                , textSumComProdBal, textSumComQuanPriceBal;
        public MaterialRippleLayout RippleListPO;
        public MyViewHolder(View v) {
            super(v);
            textCompName = v.findViewById(R.id.comp_name);
            textNumComp = v.findViewById(R.id.num_comp);
            textSumComProdQuan = v.findViewById(R.id.sum_com_prod_quan);
            textSumComQuanPrice = v.findViewById(R.id.sum_com_quan_price);
            textSumComProdActive = v.findViewById(R.id.sum_com_prod_active);
            textSumComProdBal = v.findViewById(R.id.sum_com_prod_bal);
            textSumComQuanPriceBal = v.findViewById(R.id.sum_com_quan_price_bal);

            RippleListPO = v.findViewById(R.id.ripple);
        }
    }

}
