/*
 * Binds a list of name/value pairs into RecyclerView rows inflated from
 * list_value_product_name_type_d, one row per list entry. The constructor keeps the caller's list,
 * getItemCount reports its size, and onBindViewHolder reads the entry at the bound position and
 * shows a dash in place of any empty text.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray.ArrayValueProductType_D;
import com.AltaLor.android.SAAA_APP.R;

import java.util.List;

import org.json.JSONArray;

public class MyAdaterProductProductType_D extends RecyclerView.Adapter<MyAdaterProductProductType_D.MyViewHolder> {

    private Context context;
    private List<ArrayValueProductType_D> arrayValueProductType_ds;
    private JSONArray arr_product;

    /**
     * Caches the two TextViews of one row so binding does not repeat findViewById lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textName,textValue;

        public MyViewHolder(View view) {
            super(view);
            textName    = view.findViewById(R.id.name);
            textValue   = view.findViewById(R.id.value);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_value_product_name_type_d,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ArrayValueProductType_D ArrayValueProductType_D = arrayValueProductType_ds.get(position);

        // An empty name shows as "-" so the column never appears blank; a name of "" renders "-",
        // while "A" renders "A".
        if (ArrayValueProductType_D.getname().length() == 0 ){
            holder.textName.setText("-");
        }else{
            holder.textName.setText(ArrayValueProductType_D.getname());
        }
        // Same rule for the value column, checked separately from the name.
        if (ArrayValueProductType_D.getvalue().length() == 0 ){
            holder.textValue.setText("-");
        }else{
            holder.textValue.setText(ArrayValueProductType_D.getvalue());
        }

    }


    /**
     * Assigns the caller's list without copying, so later reads see its current contents.
     */
    public MyAdaterProductProductType_D(Context context, List<ArrayValueProductType_D> arrayValueProductType_ds) {
        this.context = context;
        this.arrayValueProductType_ds = arrayValueProductType_ds;
    }

    @Override
    public int getItemCount() {
        return arrayValueProductType_ds.size();
    }
}
