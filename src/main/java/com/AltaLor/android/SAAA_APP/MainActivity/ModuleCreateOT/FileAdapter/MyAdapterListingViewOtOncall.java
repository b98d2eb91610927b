/*
 * Shows on-call overtime rows in a read-only RecyclerView. Each row gets its one-based number, a
 * rate label, hours, a reason and a remark, and only the first row shows the header block. The
 * adapter reads the list passed in and never changes it. The delete button is looked up in each
 * holder, but no listener is attached to it here.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileArray.ArrayOtOnCall;
import com.AltaLor.android.SAAA_APP.R;
import com.beardedhen.androidbootstrap.BootstrapButton;

import java.util.ArrayList;

public class MyAdapterListingViewOtOncall extends RecyclerView.Adapter<MyAdapterListingViewOtOncall.MyViewHolder> {

    private ArrayList<ArrayOtOnCall> arrayOtOnCalls;

    private Context context;

    public static class MyViewHolder extends RecyclerView.ViewHolder{

        public LinearLayout LayoutTop;
        public TextView textNumber;
        public TextView textOtType;
        public TextView textHours;
        public TextView textOtReason;
        public TextView textOtRemark;
        public BootstrapButton DeleteOncall;

        public MyViewHolder(View view) {
            super(view);
            LayoutTop=view.findViewById(R.id.layout_top);
            textNumber=view.findViewById(R.id.number);
            textOtType=view.findViewById(R.id.ot_type);
            textHours=view.findViewById(R.id.hours);
            textOtReason=view.findViewById(R.id.reason);
            textOtRemark=view.findViewById(R.id.comment);
            DeleteOncall=view.findViewById(R.id.btn_delete);
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The holder looks up the same view ids as the editable list's holder, so this row layout
        // must provide all of them.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.list_view_item_ot_oncall,parent,false);

        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        holder.itemView.setHasTransientState(false);

        final ArrayOtOnCall  getData=arrayOtOnCalls.get(position);

        // Position 0 becomes "1" and is the only row whose LayoutTop is visible; the else branch
        // re-hides it on recycled holders.
        int strNumber=position + 1;

        if (strNumber==1){
            holder.LayoutTop.setVisibility(View.VISIBLE);
        }
        else {
            holder.LayoutTop.setVisibility(View.GONE);
        }

        holder.textNumber.setText(""+strNumber);

        // Type code "2" maps to the X1.5 label, "3" to the X3 label, and any other code shows "-".
        String strOTtype="-";

        if (getData.getStrOtTypeOnCall().equals("2")){
            strOTtype="ปกติ X1.5";
        }
        else if (getData.getStrOtTypeOnCall().equals("3")){
            strOTtype="วันหยุด X3";
        }
        holder.textOtType.setText(strOTtype);

        holder.textHours.setText(getData.getSumOncallNew());
        holder.textOtReason.setText(getData.getStrReasonNameOncall());
        holder.textOtRemark.setText(getData.getStrComment());

    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list appear
     * once the caller notifies this adapter.
     */
    public MyAdapterListingViewOtOncall(Context context, ArrayList<ArrayOtOnCall> arrayOtOnCalls) {

        this.arrayOtOnCalls=arrayOtOnCalls;
        this.context=context;

    }

    @Override
    public int getItemCount() {
        return arrayOtOnCalls.size();
    }

}
