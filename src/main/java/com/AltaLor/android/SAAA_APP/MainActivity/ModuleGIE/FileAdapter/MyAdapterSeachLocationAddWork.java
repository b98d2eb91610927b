/*
 * Lists locations as checkbox rows inside a location dialog and keeps at most one of them
 * selected. A tap goes to CheckDataItem, which first checks whether any pending work item refers
 * to the tapped location or to the one already selected. If so, it asks the user, and on
 * confirmation it empties the shared work list and refreshes that list's adapter. Whenever a
 * toggle goes through, SetAllitem clears every location and sets only the tapped one, and then the
 * dialog is closed. Cancelling the prompt leaves the lists and the dialog as they were.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayAddWork;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayLocation;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class MyAdapterSeachLocationAddWork extends RecyclerView.Adapter<MyAdapterSeachLocationAddWork.MyViewHolder> {

    private Context context;
    private ArrayList<ArrayLocation> arrayLocations;
    /**
     * Work items shared with the caller and with myAdapterAddListWork. Confirming a location
     * change clears this list in place.
     */
    private ArrayList<ArrayAddWork> arrayAddWorks;

    /**
     * Closed after every toggle that goes through, whether direct or confirmed.
     */
    private Dialog dialogLocation;
    /**
     * May be null; it is only notified when present.
     */
    private MyAdapterAddListWork myAdapterAddListWork;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView alertTextView;
        public CheckBox alertCheckbox;
        public MaterialRippleLayout rippleSelect;
        public boolean select = false;

        public MyViewHolder(View v) {
            super(v);
            alertTextView=v.findViewById(R.id.alertTextView);
            alertCheckbox=v.findViewById(R.id.alertCheckbox);
            rippleSelect = v.findViewById(R.id.select);
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final ArrayLocation data = arrayLocations.get(position);

        holder.alertCheckbox.setChecked(data.getSelect());
        String id = ((data.getId()).toUpperCase());
        String name = ((data.getName()).toUpperCase());

        holder.alertTextView.setText(name+" ("+id+")");

        // The click path toggles from this holder flag, so it is reloaded from the item on each
        // bind.
        holder.select = data.getSelect();
        holder.alertCheckbox.setSelected(holder.select);
        holder.alertCheckbox.setChecked(holder.select);

        holder.rippleSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckDataItem(v,holder,data);
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listview_select2, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return arrayLocations.size();
    }

    /**
     * arrayLocationLists and arrayAddWorks are held by reference, so changes made here are visible
     * to the caller.
     */
    public MyAdapterSeachLocationAddWork(Context context, ArrayList<ArrayLocation> arrayLocationLists, Dialog dialogLocation, ArrayList<ArrayAddWork> arrayAddWorks, MyAdapterAddListWork myAdapterAddListWork) {
        this.arrayLocations = arrayLocationLists;
        this.context = context;
        this.dialogLocation = dialogLocation;
        this.arrayAddWorks = arrayAddWorks;
        this.myAdapterAddListWork = myAdapterAddListWork;
    }

    // Toggles the location; if work items already use this location, asks before clearing them
    private void CheckDataItem(View v, final MyViewHolder holder, final ArrayLocation data){
        // With no work items nothing can be lost, so the tap toggles at once.
        if (arrayAddWorks.size() != 0){
            boolean check = false;
            String selectedId = null;
            // Finds the currently selected location's id. If several were flagged the last one
            // wins, and with none it stays null, which never matches in the equals checks below.
            for (int j=0;j<arrayLocations.size();j++){
                if (arrayLocations.get(j).getSelect()){
                    selectedId = arrayLocations.get(j).getId();
                }
            }
            for (int i=0;i<arrayAddWorks.size();i++){
                // Work items whose location id equals the tapped row's id or the currently
                // selected location's id trigger the prompt.
                if ((arrayAddWorks.get(i).getStrLocationId()).equals(data.getId())
                        || (arrayAddWorks.get(i).getStrLocationId()).equals(selectedId)){
                    check = true;
                    // One match is enough to require the prompt.
                    break;
                }
            }

            // The return below means that selection and dialog closing happen only in the confirm
            // handler, after the user answers.
            if (check){
                SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                mSweetAlertDialog.setTitleText("แจ้งเตือน");
                mSweetAlertDialog.setContentText("รายการใบสั่งงานจะถูกลบ คุณต้องการเปลี่ยนสถานที่หรือไม่ ?");
                mSweetAlertDialog.setCancelText("ยกเลิก");
                // Cancel restores the row's view and holder flag from the item. No item flags
                // change and the location dialog stays open.
                mSweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        holder.select = data.getSelect();
                        holder.alertCheckbox.setChecked(holder.select);
                        holder.alertCheckbox.setSelected(holder.select);
                    }
                });
                mSweetAlertDialog.showCancelButton(true);
                mSweetAlertDialog.setConfirmText("ยืนยัน");
                mSweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        // holder.select still holds the pre-tap state here, since nothing changed
                        // it before the prompt was shown.
                        if (!holder.select ){
                            holder.select = true;
                            holder.alertCheckbox.setSelected(true);
                            holder.alertCheckbox.setChecked(true);
                        }else {
                            holder.select = false;
                            holder.alertCheckbox.setChecked(false);
                            holder.alertCheckbox.setSelected(false);
                        }

                        // Selection is applied first, then the work list is cleared and its
                        // adapter told, so the removed rows disappear before the dialog closes.
                        SetAllitem(holder.select,data);
                        arrayAddWorks.clear();
                        if (myAdapterAddListWork != null){
                            myAdapterAddListWork.notifyDataSetChanged();
                        }
                        dialogLocation.dismiss();
                        // Calling cancel as well lets any cancel listener the caller set on the
                        // dialog run.
                        dialogLocation.cancel();
                    }
                });
                mSweetAlertDialog.show();
                return;
            }
            else {
                // No work item refers to either location, so the toggle needs no prompt.
                if (!holder.select ){
                    holder.select = true;
                    holder.alertCheckbox.setSelected(true);
                    holder.alertCheckbox.setChecked(true);
                }else {
                    holder.select = false;
                    holder.alertCheckbox.setChecked(false);
                    holder.alertCheckbox.setSelected(false);
                }
            }
        }
        else
        {
            if (!holder.select ){
                holder.select = true;
                holder.alertCheckbox.setSelected(true);
                holder.alertCheckbox.setChecked(true);
            }else {
                holder.select = false;
                holder.alertCheckbox.setChecked(false);
                holder.alertCheckbox.setSelected(false);
            }
        }

        // Example: with A selected, tapping B clears A and selects B. Tapping the selected A again
        // turns it off, leaving no location selected.
        SetAllitem(holder.select,data);
        dialogLocation.dismiss();
        dialogLocation.cancel();
    }

    // Single selection: clears every location, then applies the state to the given one
    private void SetAllitem(boolean select,ArrayLocation data){
        // Every location is cleared before data gets its new state, so at most one stays selected.
        for (int i = 0; i < arrayLocations.size(); i++) {
            arrayLocations.get(i).setSelect(false);
        }

        data.setSelect(select);
    }
}
