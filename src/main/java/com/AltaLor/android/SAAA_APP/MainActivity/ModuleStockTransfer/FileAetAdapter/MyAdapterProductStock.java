/*
 * Binds one product row inside a DO group, setting most of the text directly from the model's
 * display strings. Two fields get special handling. The latest active date shows as "-" when
 * missing and otherwise goes through CustomApplication.datemonthFull. The day-count badge takes a
 * red or a second bordered background depending on the item's style flag. The stored context is
 * used only to fetch those two drawables.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileAetAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileArray.ArrayProductionStock;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterProductStock extends RecyclerView.Adapter<MyAdapterProductStock.MyViewHolder> {
    private ArrayList<ArrayProductionStock> arrayProductionStocks;
    private Context context;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_product_stock, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final ArrayProductionStock arrayProduct = arrayProductionStocks.get(position);

        // These values are shown exactly as the model returns them, with no parsing or formatting
        // here.
        holder.textProductTypeName.setText(arrayProduct.getprod_type_name());
        holder.textproductName.setText(arrayProduct.getprod_name());
        holder.textFullName.setText(arrayProduct.getfull_name());
        holder.textTel.setText(arrayProduct.gettel());
        holder.textShowUser.setText(arrayProduct.getshow_user());
        holder.textQuantityRec.setText(arrayProduct.getquantity_rec());

        holder.textProductPrice.setText(arrayProduct.getshow_prod_price());

        holder.textQuanPrice.setText(arrayProduct.getshow_quan_price());

        String date = "";
        // Both "-" and an empty string count as no date and show "-", so the date helper is called
        // only on a non-empty value other than the dash.
        if (arrayProduct.getmax_date_active_show().equals("-") || arrayProduct.getmax_date_active_show().equals("")) {
            date = "-";
        } else {
            date = CustomApplication.datemonthFull(arrayProduct.getmax_date_active_show());
        }
        holder.textMaxDate.setText(date);
        holder.textQuanActive.setText(arrayProduct.getquan_active());
        holder.textQuanBal.setText(arrayProduct.getquan_bal());
        holder.textQuanPriceBal.setText(arrayProduct.getshow_quan_price_bal());
        holder.textDay.setText(arrayProduct.getdd_day());

        // Only the exact, case-sensitive value "Red" picks the red countdown border; any other
        // value, including "red", gets the second border. Both branches set a background, so a
        // recycled row never keeps the previous item's colour.
        if(arrayProduct.getsty_item().equals("Red")){
            holder.textDay.setBackground(context.getResources().getDrawable(R.drawable.border_countdown_r));
        }else{
            holder.textDay.setBackground(context.getResources().getDrawable(R.drawable.border_countdown_b));
        }

    }


    public MyAdapterProductStock(Context context, ArrayList<ArrayProductionStock> arrayProductionStocks) {
        this.context = context;
        this.arrayProductionStocks = arrayProductionStocks;
    }

    @Override
    public int getItemCount() {
        return this.arrayProductionStocks.size();
    }

    /**
     * Holds the thirteen text views, which are found once at inflation.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textProductTypeName, textproductName, textFullName, textTel
                , textShowUser, textQuantityRec, textProductPrice, textQuanPrice, textMaxDate
                , textQuanActive, textQuanBal, textQuanPriceBal, textDay;

        public MyViewHolder(View v) {
            super(v);
            textProductTypeName = v.findViewById(R.id.prod_type_name);
            textproductName = v.findViewById(R.id.prod_name);
            textFullName = v.findViewById(R.id.full_name);
            textTel = v.findViewById(R.id.tel);
            textShowUser = v.findViewById(R.id.show_user);
            textQuantityRec = v.findViewById(R.id.quantity_rec);

            // Each view id here matches the model getter whose value it shows; for example,
            // show_prod_price feeds textProductPrice.
            textProductPrice = v.findViewById(R.id.show_prod_price);
            textQuanPrice = v.findViewById(R.id.show_quan_price);
            textMaxDate = v.findViewById(R.id.max_date_active_show);
            textQuanActive = v.findViewById(R.id.quan_active);
            textQuanBal = v.findViewById(R.id.quan_bal);
            textQuanPriceBal = v.findViewById(R.id.show_quan_price_bal);
            textDay = v.findViewById(R.id.dd_day);
        }
    }

}
