/*
 * Shows one row per payment approval item: its pay id, a creation date formatted by
 * CustomApplication.dateThai, and the price, tax and tax-inclusive price. The type string passed
 * to the constructor decides whether each row's action area is shown. The checkbox shows the
 * item's select flag and writes each tap back to that same item. The caller can therefore read the
 * chosen payments straight from the list it passed in.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.ApiControllerPlant.Model.PaymentApprove;
import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.R;

import java.util.List;

public class MyAdapterListingPaymentApprove  extends RecyclerView.Adapter<MyAdapterListingPaymentApprove.MyViewHolder>{
    private String type;

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout layoutViewAction;
        public TextView textPayId,textCreateDate,textPrice,textPriceTax,textPriceTaxInc;
        public CheckBox checkBox;

        public MyViewHolder(View view) {
            super(view);

            layoutViewAction = view.findViewById(R.id.layout_action);

            checkBox = view.findViewById(R.id.checkBox);
            textPayId = view.findViewById(R.id.payId);
            textCreateDate = view.findViewById(R.id.createDate);
            textPrice = view.findViewById(R.id.price);
            textPriceTax = view.findViewById(R.id.priceTax);
            textPriceTaxInc = view.findViewById(R.id.priceTaxInc);

        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // Declared final so the click listener below keeps this bind's item; a recycled holder
        // gets a new listener on its next bind, so taps always update the item now on screen.
        final PaymentApprove.GroupPaymentCompany.GroupPaymentSubPlan.PaymentApproves payment = arrayPaymentApprove.get(position);

        holder.textPayId.setText(payment.getPayId());

        String createDate = CustomApplication.dateThai(payment.getCreateDate());
        holder.textCreateDate.setText(createDate);

        // The amounts are shown in Java's default string form, with no grouping or fixed decimals.
        holder.textPrice.setText(payment.getPrice()+"");
        holder.textPriceTax.setText(payment.getPriceTax()+"");
        holder.textPriceTaxInc.setText(payment.getPriceTaxInc()+"");


        // The type must not be null, or equals throws. The match is exact and case-sensitive, so
        // only "select" shows the action area; any other value hides it and frees its space.
        if(type.equals("select")){
            holder.layoutViewAction.setVisibility(View.VISIBLE);
        }else{
            holder.layoutViewAction.setVisibility(View.GONE);
        }


        // The box is set from the model on every bind because holders are reused; otherwise a
        // recycled row would keep the previous item's tick.
        holder.checkBox.setChecked(payment.isSelect());
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox has already flipped its checked state when onClick runs, so isChecked
                // reports the new state to copy into the model.
                if(holder.checkBox.isChecked()){
                    payment.setSelect(true);
                }else{
                    payment.setSelect(false);
                }

            }
        });

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        View itemsView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_head_payment_approve, parent, false);
        return new MyViewHolder(itemsView);
    }



    private Context context;
    /**
     * Held by reference, so row count and contents follow the caller's list; after changing it,
     * the caller must notify the adapter for the screen to update.
     */
    private List<PaymentApprove.GroupPaymentCompany.GroupPaymentSubPlan.PaymentApproves> arrayPaymentApprove;

    public MyAdapterListingPaymentApprove(Context context, List<PaymentApprove.GroupPaymentCompany.GroupPaymentSubPlan.PaymentApproves> arrayPaymentApprove, String type) {
        this.context = context;
        this.arrayPaymentApprove = arrayPaymentApprove;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return arrayPaymentApprove.size();
    }
}
