/*
 * Shows ArrayTransferType1 records as list_detail_item_transfer_type1 cards. Each card has a
 * one-based row number, an HTML-rendered due date, a transfer code, document number, branch, an
 * operate date passed through CustomApplication.dateThai, market plan, product type, and user name
 * and phone. Each text field falls back to "-" when its string is empty, and every getter must
 * return a non-null string because .length() is called on it. Tapping the phone opens the dialer
 * or shows a warning toast. Each card also holds a nested RecyclerView that gets a new layout
 * manager and a new MyAdapterListProductionTransfer over the item's product list on every bind.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileAetAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileArray.ArrayTransferType1;
import com.AltaLor.android.SAAA_APP.R;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

public class MyAdapterTransferType1 extends RecyclerView.Adapter<MyAdapterTransferType1.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayTransferType1> arrayTransferType1s;

    /**
     * The nested product list is configured once per holder here, and its layout manager and
     * adapter are replaced on each bind.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textDate,textTransCode,textDocNo,textBranchNursery,textOperateDate,textMarketplan,textProdType,textPositionNumber,textUserName,textUserTel;
        public MyAdapterListProductionTransfer myAdapterListProductionTransfer;
        public RecyclerView ListProduct;
        public MyViewHolder(View view) {
            super(view);
            textDate = view.findViewById(R.id.date);
            textTransCode = view.findViewById(R.id.trans_code);
            textDocNo = view.findViewById(R.id.doc_no);
            textBranchNursery = view.findViewById(R.id.branch_nursery_name);
            textOperateDate = view.findViewById(R.id.operate_date);
            textMarketplan = view.findViewById(R.id.marketplan_name);
            textProdType = view.findViewById(R.id.prod_type_name);
            textPositionNumber = view.findViewById(R.id.position_number);
            textUserName = view.findViewById(R.id.user_name);
            textUserTel = view.findViewById(R.id.user_tel);



            ListProduct= view.findViewById(R.id.list_product);
            RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
            ListProduct.setItemAnimator(itemAnimator);
            // The size is not fixed because the inner list's height depends on how many products
            // each item has.
            ListProduct.setHasFixedSize(false);
            // Turning off nested scrolling lets the outer list handle scroll gestures for the
            // whole card, including the product rows.
            ListProduct.setNestedScrollingEnabled(false);
        }
    }
    /**
     * The context is used to start the dial intent, to show the toast and to build the inner
     * adapter.
     */
    public MyAdapterTransferType1(Context context, ArrayList<ArrayTransferType1> arrayTransferType1s) {
        this.context = context;
        this.arrayTransferType1s = arrayTransferType1s;
    }

    @Override
    public MyAdapterTransferType1.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_detail_item_transfer_type1, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyAdapterTransferType1.MyViewHolder holder, final int position) {
        final ArrayTransferType1 item = arrayTransferType1s.get(position);
        // Converts the zero-based adapter position to a one-based label, so position 0 shows "1".
        holder.textPositionNumber.setText((position+1)+"");
        int lengthStr = 0;


        // lengthStr is reused for each field, and a zero length selects the "-" placeholder.
        lengthStr = item.getduedate().length();
        if(lengthStr!=0){
            // API 24 and later use the flagged fromHtml overload, and older devices use the
            // single-argument form.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.textDate.setText(Html.fromHtml(item.getduedate(),Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.textDate.setText(Html.fromHtml(item.getduedate()));
            }
        }else{
            holder.textDate.setText("-");
        }
        lengthStr = item.gettrans_code_name().length();
        if(lengthStr!=0){
            holder.textTransCode.setText(item.gettrans_code_name());
        }else{
            holder.textTransCode.setText("-");
        }
        lengthStr = item.getdocno().length();
        if(lengthStr!=0){
            holder.textDocNo.setText(item.getdocno());
        }else{
            holder.textDocNo.setText("-");
        }
        lengthStr = item.getbranch_nursery_name().length();
        if(lengthStr!=0){
            holder.textBranchNursery.setText(item.getbranch_nursery_name());
        }else{
            holder.textBranchNursery.setText("-");
        }
        lengthStr = item.getoperate_date().length();
        if(lengthStr!=0){
            // Only non-empty dates are passed to dateThai, and its result is shown as returned.
            String replaceDate = CustomApplication.dateThai(item.getoperate_date());
            holder.textOperateDate.setText(replaceDate);
        }else{
            holder.textOperateDate.setText("-");
        }
        lengthStr = item.getmarketplan_name().length();
        if(lengthStr!=0){
            holder.textMarketplan.setText(item.getmarketplan_name());
        }else{
            holder.textMarketplan.setText("-");
        }
        lengthStr = item.getprod_type_name().length();
        if(lengthStr!=0){
            holder.textProdType.setText(item.getprod_type_name());
        }else{
            holder.textProdType.setText("-");
        }

        lengthStr = item.getsystem_user_name().length();
        if(lengthStr!=0){
            holder.textUserName.setText(item.getsystem_user_name());
        }else{
            holder.textUserName.setText("-");
        }

        lengthStr = item.getsystem_user_tel().length();
        if(lengthStr!=0){
            holder.textUserTel.setText(item.getsystem_user_tel());
        }else{
            holder.textUserTel.setText("-");
        }
        // The listener is set on every bind so it captures the current item, and it reads the
        // phone again at click time.
        holder.textUserTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int lengthStr = item.getsystem_user_tel().length();
                if(lengthStr!=0){
                    // ACTION_DIAL only pre-fills the dialer and does not place the call.
                    Intent todial = new Intent(Intent.ACTION_DIAL);
                    todial.setData(Uri.parse("tel:" + item.getsystem_user_tel()));
                    context.startActivity(todial);
                }else{
                    // An empty phone shows a long warning toast instead of opening the dialer.
                    TastyToast.makeText(context,"ไม่พบเบอร์ติดต่อ", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                }
            }
        });


        // Clears views cached from the product list that this recycled holder showed before.
        holder.ListProduct.getRecycledViewPool().clear();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        // Auto-measure lets the inner list size itself to its rows inside the card.
        layoutManager.setAutoMeasureEnabled(true);
        holder.ListProduct.setLayoutManager(layoutManager);
        // A new adapter is created on every bind, and the holder keeps it in its field.
        holder.myAdapterListProductionTransfer =  new MyAdapterListProductionTransfer(context,item.getarrayProductions());
        holder.ListProduct.setAdapter(holder.myAdapterListProductionTransfer);
        // Requests a redraw of the inner list after its adapter is swapped.
        holder.ListProduct.invalidate();

    }

    @Override
    public int getItemCount() {
        // The card count equals the list size, and each card lays out its own product sublist.
        return arrayTransferType1s.size();
    }
}
