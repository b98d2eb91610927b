/*
 * Fills the rows of a RecyclerView from a list of ArrayTransferType3 records. Each row shows the
 * due date, transaction code name, document number, operate date, market plan, product type and
 * the user's name and phone, along with a nested list of the record's products. RecyclerView calls
 * onCreateViewHolder to inflate a row, and MyViewHolder looks up its views once. It then calls
 * onBindViewHolder for each position, which fills the text and attaches a new
 * MyAdapterListProductionTransfer to the nested list. Tapping the phone number opens the dialer.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileAetAdapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileArray.ArrayTransferType3;
import com.AltaLor.android.SAAA_APP.R;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

public class MyAdapterTransferType3 extends RecyclerView.Adapter<MyAdapterTransferType3.MyViewHolder> {

    private Context context;
    private String TOKEN,UserID;

    private ArrayList<ArrayTransferType3> arrayTransferType3s;

    private ProgressDialog progressDialog;
    private SharedPreferences sp;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // The record at this adapter position; the same position also gives the displayed row
        // number.
        final ArrayTransferType3 arraySoS = arrayTransferType3s.get(position);

        // Shows a 1-based number, so position 0 shows "1" and position 4 shows "5". Concatenating
        // with "" makes a String, because setText with an int would be read as a string resource
        // id.
        holder.textPositionNumber.setText("" + (position+1));

        // Each field shows "-" when its string is empty. length() is called on every getter
        // result, so none may return null. Rows are recycled, so the else branch must overwrite
        // text left from an earlier record.
        if(arraySoS.getduedate().length()!= 0){
            holder.textDate.setText(arraySoS.getduedate());
        }
        else{
            holder.textDate.setText("-");
        }
        if(arraySoS.gettrans_code_name().length()!= 0){
            holder.textTransCode.setText(arraySoS.gettrans_code_name());
        }
        else{
            holder.textTransCode.setText("-");
        }
        if(arraySoS.getdocno().length()!= 0){
            holder.textDocNo.setText(arraySoS.getdocno());
        }
        else{
            holder.textDocNo.setText("-");
        }
        if(arraySoS.getoperate_date().length()!= 0){
            // Only the operate date passes through CustomApplication.dateThai; the due date above
            // is shown exactly as stored.
            holder.textOperateDate.setText(CustomApplication.dateThai(arraySoS.getoperate_date()));
        }
        else{
            holder.textOperateDate.setText("-");
        }
        if(arraySoS.getmarketplan_name().length()!= 0){
            holder.textMarketplan.setText(arraySoS.getmarketplan_name());
        }
        else{
            holder.textMarketplan.setText("-");
        }
        if(arraySoS.getprod_type_name().length()!= 0){
            holder.textProdType.setText(arraySoS.getprod_type_name());
        }
        else{
            holder.textProdType.setText("-");
        }
        if(arraySoS.getsystem_user_name().length()!= 0){
            holder.textUserName.setText(arraySoS.getsystem_user_name());
        }
        else{
            holder.textUserName.setText("-");
        }
        holder.textUserTel.setText(arraySoS.getsystem_user_tel().length()!= 0 ? arraySoS.getsystem_user_tel() : "-");
        // A new listener replaces the old one on every bind, so a tap always reads the record this
        // row now shows.
        holder.textUserTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty phone string shows a long warning toast instead of starting an intent.
                if(arraySoS.getsystem_user_tel().length()!= 0) {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + arraySoS.getsystem_user_tel()));
                    context.startActivity(callIntent);
                }
                else{
                    TastyToast.makeText(context, "ไม่พบเบอร์ติดต่อ", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                }
            }
        });
        // Product row views cached from the row's previous record are dropped before a new layout
        // manager and adapter are attached for this record.
        holder.ListProduct.getRecycledViewPool().clear();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setAutoMeasureEnabled(true);

        holder.ListProduct.setLayoutManager(layoutManager);
        // A new nested adapter is built on each bind over this record's product list and kept in
        // the holder with the row.
        holder.myAdapterListProductionTransfer = new MyAdapterListProductionTransfer(context, arraySoS.getarrayProductions());
        holder.ListProduct.setAdapter(holder.myAdapterListProductionTransfer);
        holder.ListProduct.invalidate();

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // gives the row its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_detail_item_transfer_type3,parent,false);
        return new MyViewHolder(view);
    }

    /**
     * The adapter keeps the caller's list reference, so later changes to that list reach
     * getItemCount and binding. The screen redraws only after a notify call.
     */
    public MyAdapterTransferType3(Context context, ArrayList<ArrayTransferType3> ls) {
        this.context = context;
        this.arrayTransferType3s = ls;
    }

    @Override
    public int getItemCount() {
        return arrayTransferType3s.size();
    }

    /**
     * Holds the row's views, found once per inflated row, so binding does not repeat findViewById.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView textPositionNumber,textDate,textTransCode,textDocNo,textOperateDate,textMarketplan,textProdType,textUserName,textUserTel;
        public RecyclerView ListProduct;
        public MyAdapterListProductionTransfer myAdapterListProductionTransfer;

        public MyViewHolder(View view) {
            super(view);

            textDate = view.findViewById(R.id.date);
            textTransCode = view.findViewById(R.id.trans_code);
            textDocNo = view.findViewById(R.id.doc_no);
            textOperateDate = view.findViewById(R.id.operate_date);
            textMarketplan = view.findViewById(R.id.marketplan_name);
            textProdType = view.findViewById(R.id.prod_type_name);

            textPositionNumber = view.findViewById(R.id.position_number);
            textUserName = view.findViewById(R.id.user_name);
            textUserTel = view.findViewById(R.id.user_tel);

            ListProduct = view.findViewById(R.id.list_product);
            ListProduct.setItemAnimator(new DefaultItemAnimator());
            // The nested list's height depends on how many products it holds. Disabling nested
            // scrolling lets the outer list handle scroll gestures.
            ListProduct.setHasFixedSize(false);
            ListProduct.setNestedScrollingEnabled(false);

        }
    }
}
