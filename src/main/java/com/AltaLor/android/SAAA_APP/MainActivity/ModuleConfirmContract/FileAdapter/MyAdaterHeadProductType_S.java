/*
 * Lists receiving date ranges. Each row shows a numbered, Thai-formatted start–end range and holds
 * a nested RecyclerView that MyAdaterValueProductType_S fills with that range's products. The
 * constructor's context is passed to each nested adapter and layout manager.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray.ArrayHeadProductType_S;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;
import java.util.List;

public class MyAdaterHeadProductType_S extends RecyclerView.Adapter<MyAdaterHeadProductType_S.MyViewHolder> {
    private Context context;
    private List<ArrayHeadProductType_S> arrayHeadProductType_s;
    private int lastPosition = -1;

    // Customize the layout (or just the information)
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textEndDate;
        /**
         * Replaced with a new adapter on every bind, so a recycled row never keeps the previous
         * row's products.
         */
        private MyAdaterValueProductType_S myAdaterValueProductType_s;

        //Special List
        public RecyclerView listValueProduct;

        public MyViewHolder(View itemView) {
            super(itemView);
            //เรียกใช้ObjectของXMLทํางาน
            textEndDate = itemView.findViewById(R.id.end_date);

            listValueProduct = itemView.findViewById(R.id.list_product);
        }
    }

    // Inflate the layout when viewholder created
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.list_end_date_product_type_s, parent, false);

        return new MyViewHolder(view);
    }

    // Connect the data to each layout
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ArrayHeadProductType_S arrayHeadProductType_s = this.arrayHeadProductType_s.get(position);

        String strDateEnd = (position+1)+". ช่วงวันที่รับกล้า : ";
        // dateHead is expected as "start/end"; "A/B" shows "1. … A- B" after dateThai. Without a
        // slash, arrDate[1] throws and the row shows "-". Parts after the second are ignored.
        String[] arrDate = arrayHeadProductType_s.getdateHead().split("/");
        try {
            String txt_date_end = strDateEnd + CustomApplication.dateThai(arrDate[0])+"- "+CustomApplication.dateThai(arrDate[1]);
            holder.textEndDate.setText(txt_date_end);
        }catch (ArrayIndexOutOfBoundsException e){
            e.printStackTrace();
            holder.textEndDate.setText("-");
        }

        holder.listValueProduct.setItemAnimator(new DefaultItemAnimator());
        holder.listValueProduct.setHasFixedSize(true);
        // With nested scrolling off, the inner list moves with the outer list instead of scrolling
        // on its own.
        holder.listValueProduct.setNestedScrollingEnabled(false);
        holder.myAdaterValueProductType_s = new MyAdaterValueProductType_S(context, arrayHeadProductType_s.getarrayProductType_s());

        holder.listValueProduct.setAdapter(holder.myAdaterValueProductType_s);
        holder.listValueProduct.setLayoutManager(new LinearLayoutManager(this.context));
    }

    @Override
    public int getItemCount() {
        return arrayHeadProductType_s.size();
    }

    /**
     * Keeps the given list itself rather than a copy, so changes made by the caller appear after a
     * notify call.
     */
    public MyAdaterHeadProductType_S(Context context, ArrayList<ArrayHeadProductType_S> arrayHeadProductType_s) {
        this.context = context;
        this.arrayHeadProductType_s = arrayHeadProductType_s;
    }
}
