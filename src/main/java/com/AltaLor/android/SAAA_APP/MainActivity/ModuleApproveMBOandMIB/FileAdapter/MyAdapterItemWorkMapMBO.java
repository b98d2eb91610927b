/*
 * Runs a checkbox list for picking work items, in which the entry whose seq_head is "all" acts as
 * a select-all row. A caller-supplied TextView summarises the current choice. Each click first
 * sets the clicked item's selected flag in the shared list. If the click was on the "all" row, it
 * instead sets every entry and schedules a full rebind through SetUpdateListing. Otherwise it
 * re-checks the "all" row through CheckItemAllSelectAll or CheckItemAllNoSelectAll. Finally,
 * CheckItemSelect rewrites the summary. Both re-check methods expect the "all" entry at index 0
 * and treat the other size − 1 entries as real items.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileAdapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.ArrayWorkMapItemApproveMBO;
import com.AltaLor.android.SAAA_APP.R;

import java.util.ArrayList;

public class MyAdapterItemWorkMapMBO extends RecyclerView.Adapter<MyAdapterItemWorkMapMBO.MyViewHolder> {
    private Context context;
    private ArrayList<ArrayWorkMapItemApproveMBO> arrayWorkMapItemApproveMBOS;

    private TextView textWork;

    private int lastPosition = -1;
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final ArrayWorkMapItemApproveMBO list_Item_mbo = arrayWorkMapItemApproveMBOS.get(position);
        holder.textWork.setText(list_Item_mbo.getdescription());
        // The checked state is restored from the model on every bind so that recycled rows show
        // the right state. The listener is also replaced on each bind, so it always holds this
        // position's item.
        holder.checkBox.setChecked(list_Item_mbo.isSelected() ? true : false);
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "all" row toggles every item; other rows update the "all" row
                if(holder.checkBox.isChecked()){
                    if(!list_Item_mbo.getseq_head().equals("all")){
                        list_Item_mbo.setSelected(true);
                        CheckItemAllSelectAll();
                    }else {
                        for (int i = 0; i < arrayWorkMapItemApproveMBOS.size(); i++) {
                            ArrayWorkMapItemApproveMBO model = arrayWorkMapItemApproveMBOS.get(i);
                            model.setSelected(true);
                        }
                        SetUpdateListing();
                    }
                }else{
                    if(!list_Item_mbo.getseq_head().equals("all")){
                        list_Item_mbo.setSelected(false);
                        CheckItemAllNoSelectAll();
                    }else {
                        for (int i = 0; i < arrayWorkMapItemApproveMBOS.size(); i++) {
                            ArrayWorkMapItemApproveMBO model = arrayWorkMapItemApproveMBOS.get(i);
                            model.setSelected(false);
                        }
                        SetUpdateListing();
                    }
                }
                CheckItemSelect();
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_spinner_checkbox,viewGroup,false);
        return new MyAdapterItemWorkMapMBO.MyViewHolder(view);
    }
    /**
     * The list is kept by reference, so selection flags set here are visible to the caller.
     * textWork is the summary view that CheckItemSelect rewrites.
     */
    public MyAdapterItemWorkMapMBO(Context context, ArrayList<ArrayWorkMapItemApproveMBO> arrayMapItemApproveMBOS, TextView textWork) {
        this.arrayWorkMapItemApproveMBOS = arrayMapItemApproveMBOS;
        this.context = context;
        this.textWork = textWork;
    }

    /**
     * Counts the selected entries other than "all". If fewer than size − 1 are selected, it clears
     * index 0 and rebinds every row. Example: with 5 entries (one "all" plus 4 items) and 3
     * selected, 3 < 4, so the "all" box is unchecked.
     */
    private void CheckItemAllNoSelectAll() {
        int sum_row = arrayWorkMapItemApproveMBOS.size();
        sum_row = sum_row - 1;
        int i_select = 0;
        for (int j = 0; j < arrayWorkMapItemApproveMBOS.size(); j++) {
            ArrayWorkMapItemApproveMBO list_Item_mbo = arrayWorkMapItemApproveMBOS.get(j);
            if(list_Item_mbo.getseq_head().equals("all")){
            }else{
                if(list_Item_mbo.isSelected()){
                    i_select++;
                }
            }
        }
        if(i_select < sum_row){
            arrayWorkMapItemApproveMBOS.get(0).setSelected(false);
            notifyItemRangeChanged(0, arrayWorkMapItemApproveMBOS.size());
        }
    }

    /**
     * Counts selected non-"all" entries in the same way. Only when the count equals size − 1 does
     * it mark index 0 and rebind. Example: with 5 entries and all 4 items selected, 4 == 4, so the
     * "all" box becomes checked.
     */
    private void CheckItemAllSelectAll() {
        int sum_row = arrayWorkMapItemApproveMBOS.size();
        sum_row = sum_row - 1;
        int i_select = 0;
        for (int j = 0; j < arrayWorkMapItemApproveMBOS.size(); j++) {
            ArrayWorkMapItemApproveMBO list_Item_mbo = arrayWorkMapItemApproveMBOS.get(j);
            if(list_Item_mbo.getseq_head().equals("all")){
            }else{
                if(list_Item_mbo.isSelected()){
                    i_select++;
                }
            }
        }
        if(i_select == sum_row){
            arrayWorkMapItemApproveMBOS.get(0).setSelected(true);
            notifyItemRangeChanged(0, arrayWorkMapItemApproveMBOS.size());
        }
    }

    /**
     * Unlike the re-check methods, this counts every selected entry, including "all". Zero
     * selected gives a fixed prompt. Exactly one gives that entry's description. A count equal to
     * the full size gives the fixed select-all label. Anything else gives a "count of size − 1"
     * message. Example: with 5 entries and 2 items selected, it shows 2 of 4. Once all 4 items are
     * selected, the "all" row is also set, the count reaches 5, and the select-all label appears.
     */
    private void CheckItemSelect() {
        int i_select = 0;
        String str_work = "";
        for (int j = 0; j < arrayWorkMapItemApproveMBOS.size(); j++) {
            ArrayWorkMapItemApproveMBO list_Item_mbo = arrayWorkMapItemApproveMBOS.get(j);
            if(list_Item_mbo.isSelected()){
                i_select++;
                str_work = list_Item_mbo.getdescription();
            }
        }
        int sum_row = arrayWorkMapItemApproveMBOS.size();
        sum_row = sum_row - 1;
        if(i_select == 0){
            textWork.setText("ระบุเป้าหมายธุรกิจ");
        }else if(i_select == 1){
            textWork.setText(str_work);
        }else if(i_select == arrayWorkMapItemApproveMBOS.size()){
            textWork.setText("เลือกทั้งหมด");
        }else{
            textWork.setText("เลือก "+i_select+" จาก "+sum_row+" รายการ");
        }
    }

    // Refreshes all rows shortly afterwards on the main thread
    private void SetUpdateListing() {
        // The Handler binds to the thread that creates it. Since this is called from the click
        // listener on the main thread, the posted rebind runs there, as notifyItemRangeChanged
        // requires. The 100 ms wait happens on a background thread, so the UI is not blocked, and
        // the rebind runs after the current click has been handled.
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Any exception from the sleep, such as an interrupt, is ignored, and the rebind
                // is still posted.
                try{Thread.sleep(100);}catch(Exception e){}
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemRangeChanged(0, arrayWorkMapItemApproveMBOS.size());
                    }
                });
            }
        });
        thread.start();
    }



    @Override
    public int getItemCount() {
        return arrayWorkMapItemApproveMBOS.size();
    }
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        public CheckBox checkBox;
        public TextView textWork;

        public MyViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkbox);
            textWork = itemView.findViewById(R.id.text_work);
        }
    }
}
