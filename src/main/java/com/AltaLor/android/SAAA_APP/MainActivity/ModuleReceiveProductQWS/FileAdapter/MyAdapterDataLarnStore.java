/*
 * Binds a list of store records into rows of R.layout.list_larn_store_qws for a RecyclerView, one
 * row per list entry in list order. Each row shows a 1-based number, the store name and a label
 * chosen by whether that store's impurity list is empty. Tapping the row's ripple area hands the
 * store record back to the owning FragmentSearchLarn through ShowDialogImpurity, so the fragment
 * opens and handles the impurity dialog rather than the adapter. The adapter reads the list passed
 * to its constructor directly, so changes to that list show only after the caller notifies the
 * adapter.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayConfigImpurityQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayLarnStoreQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FragmentView.FragmentSearchLarn;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterDataLarnStore extends RecyclerView.Adapter<MyAdapterDataLarnStore.MyViewHolder> {

    private Context context;
    private FragmentSearchLarn fragmentSearchLarn;
    /**
     * Backing list, held by reference. getItemCount and onBindViewHolder both read it, so it must
     * not be null.
     */
    private ArrayList<ArrayLarnStoreQWS> arrayLarnStoreQWS;
    private ArrayList<ArrayConfigImpurityQWS> arrayImpurityQWS;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_larn_store_qws,parent,false);
        return new MyAdapterDataLarnStore.MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final ArrayLarnStoreQWS arrayLarnStoresQWS = arrayLarnStoreQWS.get(position);

        // Row numbers are 1-based, so position 0 shows "1".
        holder.textNumRow.setText(""+(position+1));
        holder.textStoreName.setText(arrayLarnStoresQWS.getStore_name());

        // A non-empty impurity list picks one label and button title, and an empty list picks the
        // other pair. Both views are set in each branch because a recycled holder keeps the text
        // of the row it last showed.
        if( arrayLarnStoresQWS.getArrayDataStoreShipImpurityQWS().size() > 0 ){
            holder.textImpurity.setText("พบสิ่งเจือปน");
            holder.textTitle.setText("แก้ไขสิ่งเจือปน");
        }else{
            holder.textImpurity.setText("ไม่ได้ระบุ / ไม่พบสิ่งเจือปน");
            holder.textTitle.setText("บันทึกสิ่งเจือปน");
        }

        // The listener is replaced on every bind, so a recycled holder opens the dialog for the
        // store now at this position, not the one it showed before.
        holder.rippleImpurity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentSearchLarn.ShowDialogImpurity(arrayLarnStoresQWS);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayLarnStoreQWS.size();
    }

    public MyAdapterDataLarnStore(
            Context context,
            FragmentSearchLarn fragmentSearchLarn,
            ArrayList<ArrayLarnStoreQWS> arrayLarnStoreQWS,
            ArrayList<ArrayConfigImpurityQWS> arrayImpurityQWS
    ){
        this.context = context;
        this.fragmentSearchLarn = fragmentSearchLarn;
        this.arrayLarnStoreQWS = arrayLarnStoreQWS;
        this.arrayImpurityQWS = arrayImpurityQWS;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textNumRow, textStoreName, textTitle, textImpurity;
        public MaterialRippleLayout rippleImpurity;

        public MyViewHolder(View itemView){
            super(itemView);
            textNumRow = itemView.findViewById(R.id.num_row);
            textStoreName = itemView.findViewById(R.id.store_name);
            textTitle = itemView.findViewById(R.id.title_btn);
            textImpurity = itemView.findViewById(R.id.impurity);
            rippleImpurity = itemView.findViewById(R.id.show_impurity);
        }
    }

}
