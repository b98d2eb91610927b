/*
 * Fills the rows of a RecyclerView from a list of ArrayTransferType4 records. Each row shows the
 * type, document number, site name, transaction date, market plan, product type and the user's
 * name and phone, along with a nested list of the record's temporary product entries.
 * onCreateViewHolder inflates a row and has MyViewHolder find its views once. onBindViewHolder
 * then fills them for each position and attaches a new MyAdapterProductTemporary to the nested
 * list. The adapter reads the list given to its constructor, so getItemCount follows that list's
 * current size.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileAetAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileArray.ArrayTransferType4;
import com.AltaLor.android.SAAA_APP.R;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

public class MyAdapterTransferType4 extends RecyclerView.Adapter<MyAdapterTransferType4.MyViewHolder> {

    private Context context;

    private ArrayList<ArrayTransferType4> arrayTransferType4s;
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // The record at this adapter position.
        final ArrayTransferType4 arraySoS = arrayTransferType4s.get(position);

        // Row numbers start at 1, so position 2 shows "3". The "" prefix turns the int into text
        // rather than a resource id.
        holder.textPositionNumber.setText("" + (position+1));
        // An empty value shows "-". Getters must return non-null strings because length() is
        // called on them. The else branch clears text left in a recycled row.
        if(arraySoS.getType().length()!= 0){
            holder.textType.setText(arraySoS.getType());
        }
        else{
            holder.textType.setText("-");
        }
        if(arraySoS.getDocNo().length()!= 0){
            holder.textDocNo.setText(arraySoS.getDocNo());
        }
        else{
            holder.textDocNo.setText("-");
        }
        if(arraySoS.getSite_name().length()!= 0){
            holder.textSiteName.setText(arraySoS.getSite_name());
        }
        else{
            holder.textSiteName.setText("-");
        }
        if(arraySoS.getTrans_date().length()!= 0){
            // The transaction date is the only field reformatted, through
            // CustomApplication.dateThai.
            holder.textDate.setText(CustomApplication.dateThai(arraySoS.getTrans_date()));
        }
        else{
            holder.textDate.setText("-");
        }
        if(arraySoS.getMarketplan_name().length()!= 0){
            holder.textMarketplan.setText(arraySoS.getMarketplan_name());
        }
        else{
            holder.textMarketplan.setText("-");
        }
        if(arraySoS.getProd_type_name().length()!= 0){
            holder.textProdType.setText(arraySoS.getProd_type_name());
        }
        else{
            holder.textProdType.setText("-");
        }
        if(arraySoS.getSystem_user_name().length()!= 0){
            holder.textUserName.setText(arraySoS.getSystem_user_name());
        }
        else{
            holder.textUserName.setText("-");
        }
        // The phone text also shows "-" when empty, written as one conditional expression.
        holder.textUserTel.setText(arraySoS.getSystem_user_tel().length()!= 0 ? arraySoS.getSystem_user_tel() : "-");
        // The listener is replaced on each bind, so it captures the record now shown in the row
        // rather than an earlier one.
        holder.textUserTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an empty number, a long warning toast appears instead. Otherwise the dialer
                // opens with the number filled in, and the user still has to place the call.
                if(arraySoS.getSystem_user_tel().length()!= 0) {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + arraySoS.getSystem_user_tel()));
                    context.startActivity(callIntent);
                }
                else{
                    TastyToast.makeText(context, "ไม่พบเบอร์ติดต่อ", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                }
            }
        });
        // Clears product views pooled from this row's previous record, then gives the nested list
        // a fresh layout manager and adapter for the current one.
        holder.ListProduct.getRecycledViewPool().clear();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setAutoMeasureEnabled(true);

        holder.ListProduct.setLayoutManager(layoutManager);
        // A new adapter over this record's temporary entries is built on every bind and stored in
        // the holder.
        holder.myAdapterProductTemporary = new MyAdapterProductTemporary(context, arraySoS.getArrayTemporarys());
        holder.ListProduct.setAdapter(holder.myAdapterProductTemporary);
        holder.ListProduct.invalidate();

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout is inflated against parent for its layout params but not attached, since
        // RecyclerView attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_detail_item_transfer_type4,parent,false);
        return new MyViewHolder(view);
    }

    /**
     * The list reference is kept as is. Additions or removals are counted by getItemCount but
     * appear only after the adapter is notified.
     */
    public MyAdapterTransferType4(Context context, ArrayList<ArrayTransferType4> ls) {
        this.context = context;
        this.arrayTransferType4s = ls;
    }

    @Override
    public int getItemCount() {
        return arrayTransferType4s.size();
    }

    /**
     * Caches the row's views so each bind reuses them.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView textPositionNumber,textType,textDocNo,textDate,textSiteName,textMarketplan,textProdType,textUserName,textUserTel;
        public RecyclerView ListProduct;
        public MyAdapterProductTemporary myAdapterProductTemporary;

        public MyViewHolder(View view) {
            super(view);

            textType = view.findViewById(R.id.type);
            // The document number is shown in the view with id doc_po.
            textDocNo = view.findViewById(R.id.doc_po);
            textDate = view.findViewById(R.id.trans_date);
            textSiteName = view.findViewById(R.id.site_name);
            textMarketplan = view.findViewById(R.id.marketplan_name);
            textProdType = view.findViewById(R.id.prod_type_name);

            textPositionNumber = view.findViewById(R.id.position_number);
            textUserName = view.findViewById(R.id.user_name);
            textUserTel = view.findViewById(R.id.user_tel);

            ListProduct = view.findViewById(R.id.list_product);
            ListProduct.setItemAnimator(new DefaultItemAnimator());
            // The nested list resizes with its item count, and its nested scrolling is off so the
            // enclosing list takes the scroll.
            ListProduct.setHasFixedSize(false);
            ListProduct.setNestedScrollingEnabled(false);

        }
    }
}
