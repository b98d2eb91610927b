/*
 * Shows a plan's deed documents as numbered rows inside the deed dialog opened by
 * MyAdapterViewAddressPlanFSC. Each bind reads the deed's public fields directly, shows a header
 * block only on the first row, and adds a bracketed other-name line only for deeds of type "7".
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayViewPlanDeed;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterViewDeed extends RecyclerView.Adapter<MyAdapterViewDeed.MyViewHolder> {

    /**
     * The deed list is kept as given; its size is the row count.
     */
    private ArrayList<ArrayViewPlanDeed> arrayViewPlanDeeds;
    private Context context;

    /**
     * Looks up the header block and the seven text views once, when the row is created.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{

        public TextView textNo,
                textTypeName,textOtherName,textNumDoc,textBook,textNumber,textPage;
        public LinearLayout LayoutTop;

        public MyViewHolder(View itemView) {
            super(itemView);

            LayoutTop = itemView.findViewById(R.id.layout_top);

            textNo = itemView.findViewById(R.id.no);
            textTypeName = itemView.findViewById(R.id.type);
            textOtherName = itemView.findViewById(R.id.name_other);
            textNumDoc = itemView.findViewById(R.id.num_doc);
            textBook = itemView.findViewById(R.id.book);
            textNumber = itemView.findViewById(R.id.number);
            textPage = itemView.findViewById(R.id.page);


        }
    }

    public MyAdapterViewDeed(ArrayList<ArrayViewPlanDeed> arrayViewPlanDeeds, Context context) {
        this.context = context;
        this.arrayViewPlanDeeds = arrayViewPlanDeeds;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated against the parent without attaching, so the row root's layout params are applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_view_deed_fsc, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        ArrayViewPlanDeed arrayViewPlanDeed = arrayViewPlanDeeds.get(position);

        holder.textNo.setText(""+(position+1));

        // LayoutTop appears only at position 0, so it sits as a header above the first deed; every
        // other row sets it to GONE, which matters because holders are reused.
        if (position+1 == 1){
            holder.LayoutTop.setVisibility(View.VISIBLE);
        }else {
            holder.LayoutTop.setVisibility(View.GONE);
        }


        // Type "7" shows NameDeed in parentheses, so "X" becomes "(X)"; any other type hides the
        // line.
        if (arrayViewPlanDeed.type.equals("7")){
            holder.textOtherName.setVisibility(View.VISIBLE);
            String other_name = "("+arrayViewPlanDeed.NameDeed+")";
            holder.textOtherName.setText(other_name);
        }else {
            holder.textOtherName.setVisibility(View.GONE);
        }

        // The remaining texts come straight from the deed; textNumber here shows the deed's number
        // field, while the row index goes into textNo.
        holder.textTypeName.setText(arrayViewPlanDeed.typeName);
        holder.textNumDoc.setText(arrayViewPlanDeed.numDoc);
        holder.textBook.setText(arrayViewPlanDeed.book);
        holder.textNumber.setText(arrayViewPlanDeed.number);
        holder.textPage.setText(arrayViewPlanDeed.page);


    }


    @Override
    public int getItemCount() {
        return arrayViewPlanDeeds.size();
    }
}
