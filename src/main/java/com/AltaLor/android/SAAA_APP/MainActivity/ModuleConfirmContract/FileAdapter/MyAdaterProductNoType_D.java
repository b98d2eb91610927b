/*
 * Shows one row per ArrayDataNo record: its key number, doc_pr, doc_po and doc_do values and
 * receipt date, with "-" for empty text. Only the first row shows the header layouts and divider.
 * Each row builds a nested product list by scanning the shared JSON array passed to the
 * constructor for keys equal to the row's key number. The matching field/value pairs are then
 * handed to MyAdaterProductProductType_D.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray.ArrayDataNo;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray.ArrayValueProductType_D;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAdaterProductNoType_D extends RecyclerView.Adapter<MyAdaterProductNoType_D.MyViewHolder> {
    private Context context;
    private List<ArrayDataNo> arrayDataNos;
    /**
     * Shared by every row. Each element is an object whose keys are key numbers, each mapped to an
     * object of field names and values.
     */
    private JSONArray arr_product;

    // Customize the layout (or just the information)
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * A fresh list is made on each bind, so a recycled holder starts empty.
         */
        private List<ArrayValueProductType_D> arrayValueProductType_ds = new ArrayList<>();
        public TextView textRecDate,textKeyNo,textDocDo,textDocPo,textDocPr;
        public MyAdaterProductProductType_D myAdaterProductProductType_d;
        public LinearLayout LayoutTop,LayoutTop1;
        public RecyclerView ListProduct;
        public View view;

        public MyViewHolder(View itemView) {
            super(itemView);
            //เรียกใช้ObjectของXMLทํางาน
            textRecDate = itemView.findViewById(R.id.rec_date);
            textKeyNo = itemView.findViewById(R.id.key_no);
            textDocDo = itemView.findViewById(R.id.doc_do);
            textDocPo = itemView.findViewById(R.id.doc_po);
            textDocPr = itemView.findViewById(R.id.doc_pr);
            LayoutTop = itemView.findViewById(R.id.layout_top);
            LayoutTop1 = itemView.findViewById(R.id.layout_top1);
            //เรียกใช้ObjectListของXMLทํางาน
            ListProduct = itemView.findViewById(R.id.list_product);

            view = itemView.findViewById(R.id.view2);
        }
    }

    // Inflate the layout when viewholder created
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.list_value_product_type_d, parent, false);

        return new MyViewHolder(view);
    }

    // Connect the data to each layout
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ArrayDataNo arrayDataNo = arrayDataNos.get(position);

        // Only position 0 shows the header layouts and divider. Every other row hides them with
        // GONE, so they take no space.
        if((position+1) == 1){
            holder.view.setVisibility(View.VISIBLE);
            holder.LayoutTop1.setVisibility(View.VISIBLE);
            holder.LayoutTop.setVisibility(View.VISIBLE);
        }else{
            holder.view.setVisibility(View.GONE);
            holder.LayoutTop1.setVisibility(View.GONE);
            holder.LayoutTop.setVisibility(View.GONE);
        }

        holder.ListProduct.setItemAnimator(new DefaultItemAnimator());
        holder.ListProduct.setHasFixedSize(true);
        holder.ListProduct.setNestedScrollingEnabled(false);
        if(arrayDataNo.getKeyNo().length() == 0){
            holder.textKeyNo.setText("-");
        }else{
            holder.textKeyNo.setText(arrayDataNo.getKeyNo());
        }
        if(arrayDataNo.getdoc_pr().length() == 0){
            holder.textDocPr.setText("-");
        }else{
            holder.textDocPr.setText(arrayDataNo.getdoc_pr());
        }
        if(arrayDataNo.getdoc_po().length() == 0){
            holder.textDocPo.setText("-");
        }else{
            holder.textDocPo.setText(arrayDataNo.getdoc_po());
        }
        if(arrayDataNo.getdoc_do().length() == 0){
            holder.textDocDo.setText("-");
        }else{
            holder.textDocDo.setText(arrayDataNo.getdoc_do());
        }
        if(arrayDataNo.getrec_date().length() == 0){
            holder.textRecDate.setText("-");
        }else {
            // dateThai is applied only when the date is non-empty; an empty date shows "-".
            String txt_date = CustomApplication.dateThai(arrayDataNo.getrec_date());
            holder.textRecDate.setText(txt_date);
        }

        holder.arrayValueProductType_ds = new ArrayList<>();
        // Clears the previous adapter first, so a recycled row with no matching products shows
        // nothing instead of old data.
        holder.ListProduct.setAdapter(null);
        try {
            // For example, with arr_product [{"K1":{"a":"1","b":"2"}}] and key number K1, the row
            // gets (K1,a,1) and (K1,b,2). A matching key whose value is not an object is skipped.
            // getString turns numbers into text.
            for(int i = 0; i < arr_product.length(); i++){
                JSONObject jsonObject = arr_product.getJSONObject(i);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()){
                    String keyname = keys.next();
                    if(keyname.equals(arrayDataNo.getKeyNo())){
                        if(jsonObject.optJSONObject(keyname) != null){
                            JSONObject jsonObject1 = jsonObject.getJSONObject(keyname);
                            Iterator<String> key = jsonObject1.keys();
                            while (key.hasNext()){
                                String fieldKey = key.next();
                                String fieldValue = jsonObject1.getString(fieldKey);
                                holder.arrayValueProductType_ds.add(new ArrayValueProductType_D(keyname, fieldKey ,fieldValue));
                            }
                        }
                    }
                }
                // This check runs after each array element, so matches from several elements build
                // up in one list and the last adapter set shows all of them.
                if(holder.arrayValueProductType_ds.size() != 0) {
                    holder.myAdaterProductProductType_d = new MyAdaterProductProductType_D(context, holder.arrayValueProductType_ds);
                    holder.ListProduct.setAdapter(holder.myAdaterProductProductType_d);
                    holder.ListProduct.setLayoutManager(new LinearLayoutManager(this.context));
                }
            }
        }catch (JSONException e){
            // A JSON error ends the scan; whatever was collected and attached before it stays
            // shown.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return arrayDataNos.size();
    }

    /**
     * Stores the given list and JSON array as they are; onBindViewHolder reads both on every bind.
     */
    public MyAdaterProductNoType_D(Context context, ArrayList<ArrayDataNo> arrayDataNos, JSONArray arr_product) {
        this.context = context;
        this.arrayDataNos = arrayDataNos;
        this.arr_product = arr_product;
    }
}
