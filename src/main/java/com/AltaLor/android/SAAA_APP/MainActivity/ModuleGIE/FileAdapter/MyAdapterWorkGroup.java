/*
 * Shows a list of work types for a fuel work-order form. Each row has a toggle button and a detail
 * panel with description, value, unit spinner, hour, minute and job-count fields, plus a nested
 * list of attached files. onBindViewHolder copies an ArrayWorkGroupFuel item into the recycled
 * holder, then attaches listeners that write every edit straight back into that same item object,
 * so the caller's list holds the entered data. A toggle goes through clearDataAdd or
 * clearDataEdit, sometimes after a confirmation dialog; these set the select flag, enable or
 * disable the fields and, on deselect, wipe the data and prune the file list. The type "view"
 * makes every row read-only, and adding a file is handed to FormCreateWorkOrderFuel.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.FormCreateWorkOrderFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayConfigUnit;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayFileGie;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayWorkGroupFuel;
import com.AltaLor.android.SAAA_APP.R;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

public class MyAdapterWorkGroup extends RecyclerView.Adapter<MyAdapterWorkGroup.MyViewHolder> {
    /**
     * The items shown, one per row; the listeners below change these objects in place, so whoever
     * holds this list sees every edit.
     */
    private ArrayList<ArrayWorkGroupFuel> arrayWorkGroupFuels;
    /**
     * Unit choices shared by every row's spinner; an item's unit id is matched against these ids
     * to pick the spinner position.
     */
    private ArrayList<ArrayConfigUnit> arrayConfigUnits;
    /**
     * Host form that receives the item and its file RecyclerView when the user asks to attach a
     * file.
     */
    @SuppressLint("StaticFieldLeak")
    private FormCreateWorkOrderFuel formCreateWorkOrderFuel;
    /**
     * Mode string; "view" locks every row and hides the add-file area, and any other value allows
     * editing.
     */
    String type;

    /**
     * Used for the spinner adapters, dialog texts from resources, toasts and the nested file
     * adapters.
     */
    @SuppressLint("StaticFieldLeak")
    Context context;


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_select_workgroup_fuel,parent,false);
        return  new MyViewHolder(view);
    }

    /**
     * Keeps references to the given lists rather than copies, so edits made through the rows land
     * in the caller's objects.
     */
    public MyAdapterWorkGroup(Context context, ArrayList<ArrayWorkGroupFuel> arrayWorkGroupFuels, ArrayList<ArrayConfigUnit> arrayConfigUnits, FormCreateWorkOrderFuel formCreateWorkOrderFuel,String type){
        this.context = context;
        this.arrayWorkGroupFuels= arrayWorkGroupFuels;
        this.arrayConfigUnits = arrayConfigUnits;
        this.formCreateWorkOrderFuel = formCreateWorkOrderFuel;
        this.type=type;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // Watchers from an earlier bind are removed before any setText below. They still point at
        // the item they were bound to, so clearing or filling this recycled row would otherwise
        // overwrite that other item's values. New watchers are added only after the fields are
        // filled.
        final ArrayWorkGroupFuel arrayWorkGroupFuel = arrayWorkGroupFuels.get(position);
        holder.inputDescription.removeTextChangedListener(holder.descriptionWatcher);
        holder.inputValue.removeTextChangedListener(holder.valueWatcher);
        holder.inputHour.removeTextChangedListener(holder.hourWatcher);
        holder.inputMinute.removeTextChangedListener(holder.minuteWatcher);
        holder.inputNumberJobs.removeTextChangedListener(holder.numberJobsWatcher);
        holder.brnWorkName.setText(arrayWorkGroupFuel.getDescription2());


        // Selected items show the detail panel; in "view" mode the fields are locked and the
        // add-file area hidden, otherwise the fields are enabled.
        if(arrayWorkGroupFuel.isSelect()){
            holder.brnWorkName.setChecked(true);
            if(type.equals("view")){
                holder.layoutDetail.setVisibility(View.VISIBLE);
                holder.layoutAddfile.setVisibility(View.GONE);
                holder.inputDescription.setEnabled(false);
                holder.inputDescription.setClickable(false);
                holder.inputValue.setEnabled(false);
                holder.inputValue.setClickable(false);
                holder.spinnerUnit.setEnabled(false);
                holder.spinnerUnit.setClickable(false);
                holder.inputHour.setEnabled(false);
                holder.inputHour.setClickable(false);
                holder.inputMinute.setEnabled(false);
                holder.inputMinute.setClickable(false);
                holder.inputNumberJobs.setEnabled(false);
                holder.inputNumberJobs.setClickable(false);
            }else {
                holder.layoutDetail.setVisibility(View.VISIBLE);
                holder.inputDescription.setEnabled(true);
                holder.inputDescription.setClickable(true);
                holder.inputHour.setEnabled(true);
                holder.inputHour.setClickable(true);
                holder.inputMinute.setEnabled(true);
                holder.inputMinute.setClickable(true);
                holder.inputNumberJobs.setEnabled(true);
                holder.inputNumberJobs.setClickable(true);
                holder.inputValue.setEnabled(true);
                holder.inputValue.setClickable(true);
                holder.spinnerUnit.setEnabled(true);
                holder.spinnerUnit.setClickable(true);
            }

        }
        else{
            // Unselected items collapse the panel, lock the fields and blank the recycled inputs.
            // The model's description, value, hour, unit id and minute are reset to empty, so an
            // unselected item carries none of those values after binding.
            holder.brnWorkName.setChecked(false);
            holder.layoutDetail.setVisibility(View.GONE);
            holder.inputDescription.setEnabled(false);
            holder.inputDescription.setClickable(false);
            holder.inputHour.setEnabled(false);
            holder.inputHour.setClickable(false);
            holder.inputMinute.setEnabled(false);
            holder.inputMinute.setClickable(false);
            holder.inputNumberJobs.setEnabled(false);
            holder.inputNumberJobs.setClickable(false);
            holder.inputValue.setEnabled(false);
            holder.inputValue.setClickable(false);
            holder.spinnerUnit.setEnabled(false);
            holder.spinnerUnit.setClickable(false);


            holder.inputDescription.setText("");
            holder.inputHour.setText("");
            holder.inputMinute.setText("");
            holder.inputNumberJobs.setText("");
            holder.inputValue.setText("");
            holder.spinnerUnit.setSelection(0);

            arrayWorkGroupFuel.setDescription("");
            arrayWorkGroupFuel.setValue("");
            arrayWorkGroupFuel.setHour("");
            arrayWorkGroupFuel.setUnit_id("");
            arrayWorkGroupFuel.setMin("");

        }
        // A status_desc of "1" shows the description field and its title; any other value hides
        // both.
        if(arrayWorkGroupFuel.getStatus_desc().equals("1")){
            holder.borderDescription.setVisibility(View.VISIBLE);
            holder.titleDescription.setVisibility(View.VISIBLE);
        }else {
            holder.borderDescription.setVisibility(View.GONE);
            holder.titleDescription.setVisibility(View.GONE);
        }

        // Only non-empty stored values are written into the fields. The watchers are detached at
        // this point, so these writes do not loop back into the model.
        if(arrayWorkGroupFuel.getValue().length()!=0){
            holder.inputValue.setText(arrayWorkGroupFuel.getValue());
        }
        if(arrayWorkGroupFuel.getHour().length()!=0){
            holder.inputHour.setText(arrayWorkGroupFuel.getHour());
        }
        if(arrayWorkGroupFuel.getMin().length()!=0){
            holder.inputMinute.setText(arrayWorkGroupFuel.getMin());
        }
        if(arrayWorkGroupFuel.getDescription().length()!=0){
            holder.inputDescription.setText(arrayWorkGroupFuel.getDescription());
        }
        if(arrayWorkGroupFuel.getNumber_jobs().length()!=0){
            holder.inputNumberJobs.setText(arrayWorkGroupFuel.getNumber_jobs());
        }

        // A fresh ArrayAdapter over the shared unit list is set on every bind. The loop then
        // selects the first unit whose id equals the item's unit id, for example position 2 when
        // the third unit matches. With no match, no setSelection call is made here.
        ArrayAdapter<ArrayConfigUnit> arrayAdapter = new ArrayAdapter<>(context, R.layout.custom_spinner_item_gie_big,arrayConfigUnits);
        holder.spinnerUnit.setAdapter(arrayAdapter);
        for(int i=0;i<arrayConfigUnits.size(); i++){
            if(arrayConfigUnits.get(i).getId().equals(arrayWorkGroupFuel.getUnit_id())){
                holder.spinnerUnit.setSelection(i);
                break;
            }
        }

        // The file list adapter is rebuilt on every bind, also over an empty list, so a recycled
        // row never shows another item's files.
        // Clear pooled views before swapping adapters so holders from the previous adapter are
        // not reused.
        holder.listfile.getRecycledViewPool().clear();
        holder.listfile.setLayoutManager(new LinearLayoutManager(context));
        // The nested adapter is given the item's own file list object, and the view mode is passed
        // on to it.
        holder.myAdapterAttachFileFuelGIE = new MyAdapterAttachFileFuelGIE(arrayWorkGroupFuel.getArrayFileGies(),context,type);
        holder.listfile.setAdapter(holder.myAdapterAttachFileFuelGIE);
        holder.listfile.invalidate();
        // clearDataAdd and clearDataEdit decide from the button's checked state, so the result
        // follows whatever state the click left the button in.
        holder.brnWorkName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // In view mode the click forces the button back to checked, so rows cannot be
                    // toggled.
                    if(type.equals("view")){
                        holder.brnWorkName.setChecked(true);
                    }else{
                        // Ask for confirmation only when the work type already holds entered data
                        if(arrayWorkGroupFuel.getValue().length()!=0||arrayWorkGroupFuel.getUnit_id().length()!=0||arrayWorkGroupFuel.getHour().length()!=0||
                                arrayWorkGroupFuel.getDescription().length()!=0||arrayWorkGroupFuel.getNumber_jobs().length()!=0){

                            // The dialog is built on the clicked view's root context. It appears
                            // on any toggle while the item holds data, whether the click checks or
                            // unchecks the button.
                            final SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                            pDialog.setTitleText(context.getResources().getString(R.string.text_dialog_title_confirm));
                            pDialog.setContentText("คุณต้องการยกเลิกประเภทงานนี้ใช่หรือไม่ ?");
                            pDialog.setCancelText(context.getResources().getString(R.string.text_dialog_cancel));
                            pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    // Cancel undoes the click by restoring the button and panel to
                                    // the model's select flag; the field contents and enabled
                                    // state are left as they were.
                                    holder.brnWorkName.setChecked(arrayWorkGroupFuel.isSelect());

                                    if(arrayWorkGroupFuel.isSelect()){
                                        holder.layoutDetail.setVisibility(View.VISIBLE);
                                    }
                                    else{
                                        holder.layoutDetail.setVisibility(View.GONE);
                                    }
                                }
                            });
                            pDialog.showCancelButton(true);
                            pDialog.setConfirmText(context.getResources().getString(R.string.text_dialog_confirm));
                            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    // A seq_no_record of "add" routes to clearDataAdd and any
                                    // other value to clearDataEdit; the only difference is that
                                    // clearDataEdit also updates statusCancel.
                                    if(arrayWorkGroupFuel.getSeq_no_record().equals("add")){
                                        clearDataAdd(arrayWorkGroupFuel,holder,v);
                                    }else {
                                        clearDataEdit(arrayWorkGroupFuel,holder,v);
                                    }


                                }
                            });
                            pDialog.show();
                        }
                        else{
                            // With no entered data, the toggle is applied at once, using the same
                            // routing.
                            if(arrayWorkGroupFuel.getSeq_no_record().equals("add")){
                                clearDataAdd(arrayWorkGroupFuel,holder,v);
                            }else {
                                clearDataEdit(arrayWorkGroupFuel,holder,v);
                            }

                        }
                    }
            }

        });
        // The Spinner also reports its initial and programmatic selections here, not only user
        // picks. So for a selected item the model's unit id and name follow whatever the spinner
        // shows; unselected items keep their cleared unit.
        holder.spinnerUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(!arrayWorkGroupFuel.isSelect()){
                    return;
                }
                // The cast holds because the spinner's adapter is built over ArrayConfigUnit
                // entries.
                ArrayConfigUnit spinnerItemModel = (ArrayConfigUnit) parent.getSelectedItem();
                arrayWorkGroupFuel.setUnit_id(spinnerItemModel.getId());
                arrayWorkGroupFuel.setUnit_name(spinnerItemModel.getName());

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The watcher is stored in the holder in the same expression, so the next bind of this
        // holder can detach it. Each watcher reads the whole field text rather than the changed
        // slice.
        holder.inputDescription.addTextChangedListener(holder.descriptionWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int before, int count) {
                // Description text is stored exactly as typed, without checks.
                String txt = holder.inputDescription.getText().toString();
                arrayWorkGroupFuel.setDescription(txt);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        holder.inputValue.addTextChangedListener(holder.valueWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int before, int count) {

                String txt = holder.inputValue.getText().toString();
                // At most two decimal places are allowed
                if(txt.length()>0){
                    // split takes a regex, so the dot is escaped; an unescaped dot would match
                    // every character. For "12.345" the parts are "12" and "345", which is three
                    // decimals, so the field is cleared and a warning toast shown. That
                    // setText("") fires this watcher again with empty text, which then stores ""
                    // in the model. "12.34" and "12." both pass.
                    String[] str = txt.split("\\.");
                    if(str.length>1){
                        if(str[1].length()>2){
                            holder.inputValue.setText("");
                            TastyToast.makeText(context, "ระบุทศนิยมได้แค่ 2 ตำแหน่ง กรุณาระบุใหม่", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                            return;
                        }
                    }
                }
                // Every accepted change is stored in the model as typed.
                arrayWorkGroupFuel.setValue(txt);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        holder.inputHour.addTextChangedListener(holder.hourWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Hour is stored as typed, with no range check.
                String txt = holder.inputHour.getText().toString();
                arrayWorkGroupFuel.setHour(txt);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        holder.inputMinute.addTextChangedListener(holder.minuteWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // For "75", parseInt gives 75, which is at least 60, so the field is cleared and a
                // warning shown. The clearing re-enters this watcher with empty text, which stores
                // an empty minute. A value such as "59" is stored as typed.
                String txt = holder.inputMinute.getText().toString();
                if(txt.length()!=0){
                    if(Integer.parseInt(txt)>= 60){
                        holder.inputMinute.setText("");
                        TastyToast.makeText(context, "ระบุจำนวนนาทีได้ไม่เกิน 60 นาที", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }else {
                        arrayWorkGroupFuel.setMin(txt);
                    }
                }else {
                    arrayWorkGroupFuel.setMin(txt);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        holder.inputNumberJobs.addTextChangedListener(holder.numberJobsWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Job count is stored as typed, with no check.
                String txt = holder.inputNumberJobs.getText().toString();
                arrayWorkGroupFuel.setNumber_jobs(txt);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Files can be attached only to a selected item; otherwise a warning toast is shown. The
        // form receives the item and this row's file RecyclerView.
        holder.getfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(arrayWorkGroupFuel.isSelect()){
                    formCreateWorkOrderFuel.CheckPermissionsCamera2(arrayWorkGroupFuel, holder.listfile);
                }else {
                    TastyToast.makeText(context, "กรุณาเลือกประเภทงาน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }
            }
        });

        // This runs after the selection branch, so in "view" mode every row ends up locked with no
        // add-file area, selected or not. In edit mode the add-file area shows on unselected rows
        // too, and the click handler above rejects those.
        if(type.equals("view")){
            holder.layoutAddfile.setVisibility(View.GONE);
            holder.inputDescription.setEnabled(false);
            holder.inputDescription.setClickable(false);
            holder.inputValue.setEnabled(false);
            holder.inputValue.setClickable(false);
            holder.spinnerUnit.setEnabled(false);
            holder.spinnerUnit.setClickable(false);
            holder.inputHour.setEnabled(false);
            holder.inputHour.setClickable(false);
            holder.inputMinute.setEnabled(false);
            holder.inputMinute.setClickable(false);
            holder.inputNumberJobs.setEnabled(false);
            holder.inputNumberJobs.setClickable(false);
        }else {
            holder.layoutAddfile.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // One row per work item; the list must not be null.
        return arrayWorkGroupFuels.size();
    }

    /**
     * Holds the looked-up views of one row. It also holds the row's nested file adapter and the
     * current text watchers, which onBindViewHolder swaps on each bind.
     */
    public static  class MyViewHolder extends RecyclerView.ViewHolder {

        public MaterialButton brnWorkName;
        public TextInputLayout borderDescription;
        public AutoCompleteTextView inputDescription;
        public TextView titleDescription;
        public AutoCompleteTextView inputValue;
        public Spinner spinnerUnit;
        public AutoCompleteTextView inputHour;
        public AutoCompleteTextView inputMinute;
        public AutoCompleteTextView inputNumberJobs;
        public BootstrapButton getfile;
        public LinearLayout layoutDetail,layoutAddfile;

        public RecyclerView listfile;
        public MyAdapterAttachFileFuelGIE myAdapterAttachFileFuelGIE;
        public boolean dataShowView = false;
        /**
         * The watcher currently attached to each field, kept so the next bind can remove it before
         * reusing the row.
         */
        public TextWatcher descriptionWatcher, valueWatcher, hourWatcher, minuteWatcher, numberJobsWatcher;

        public MyViewHolder(@NonNull final View itemView) {
            super(itemView);


            brnWorkName = itemView.findViewById(R.id.work_name);
            borderDescription = itemView.findViewById(R.id.border_description);
            inputDescription  = itemView.findViewById(R.id.Description);
            titleDescription = itemView.findViewById(R.id.title_description);

            inputValue  = itemView.findViewById(R.id.value);
            spinnerUnit = itemView.findViewById(R.id.spinner_unit);

            inputHour = itemView.findViewById(R.id.hour);
            inputMinute = itemView.findViewById(R.id.minute);
            inputNumberJobs = itemView.findViewById(R.id.number_jobs);

            getfile = itemView.findViewById(R.id.get_file);

            layoutDetail = itemView.findViewById(R.id.layout_detail);
            layoutAddfile = itemView.findViewById(R.id.layout_addfile);

            listfile = itemView.findViewById(R.id.list_file_work_grop);
            // The inner file list can change size as files are added or removed. Nested scrolling
            // is off, so the inner list does not scroll on its own inside the outer list.
            listfile.setItemAnimator(new DefaultItemAnimator());
            listfile.setHasFixedSize(false);

            listfile.setNestedScrollingEnabled(false);

        }
    }
    /**
     * Applies a toggle for an item whose seq_no_record is "add". If the button is checked, the
     * item is marked selected and its fields are enabled, and the entered data is kept. If it is
     * unchecked, the item is deselected, the fields are locked and blanked, and the description,
     * value, hour, unit id and job count are cleared. Then files whose seq_no is "add" are
     * removed, the remaining ones are marked type "delete", and the nested list is rebuilt.
     */
    final void clearDataAdd(ArrayWorkGroupFuel arrayWorkGroupFuel,MyViewHolder holder,View v){
            if (holder.brnWorkName.isChecked()) {
                arrayWorkGroupFuel.setSelect(true);
                holder.layoutDetail.setVisibility(View.VISIBLE);
                holder.inputDescription.setEnabled(true);
                holder.inputDescription.setClickable(true);
                holder.inputHour.setEnabled(true);
                holder.inputHour.setClickable(true);
                holder.inputMinute.setEnabled(true);
                holder.inputMinute.setClickable(true);
                holder.inputNumberJobs.setEnabled(true);
                holder.inputNumberJobs.setClickable(true);
                holder.inputValue.setEnabled(true);
                holder.inputValue.setClickable(true);
                holder.spinnerUnit.setEnabled(true);
                holder.spinnerUnit.setClickable(true);

            } else {
                arrayWorkGroupFuel.setSelect(false);
                holder.layoutDetail.setVisibility(View.GONE);
                holder.inputDescription.setEnabled(false);
                holder.inputDescription.setClickable(false);
                holder.inputHour.setEnabled(false);
                holder.inputHour.setClickable(false);
                holder.inputMinute.setEnabled(false);
                holder.inputMinute.setClickable(false);
                holder.inputNumberJobs.setEnabled(false);
                holder.inputNumberJobs.setClickable(false);
                holder.inputValue.setEnabled(false);
                holder.inputValue.setClickable(false);
                holder.spinnerUnit.setEnabled(false);
                holder.spinnerUnit.setClickable(false);

                holder.inputDescription.setText("");
                holder.inputHour.setText("");
                holder.inputMinute.setText("");
                holder.inputNumberJobs.setText("");
                holder.inputValue.setText("");
                holder.spinnerUnit.setSelection(0);

                arrayWorkGroupFuel.setDescription("");
                arrayWorkGroupFuel.setValue("");
                arrayWorkGroupFuel.setHour("");
                arrayWorkGroupFuel.setUnit_id("");
                arrayWorkGroupFuel.setNumber_jobs("");

                // Drop newly added files and mark stored ones for deletion
                ArrayList<ArrayFileGie> arrayFileGies = arrayWorkGroupFuel.getArrayFileGies();
                // removeIf needs API 24, so older devices use the manual loop below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    arrayFileGies.removeIf(s -> s.getSeq_no().equals("add"));
                    for(int i = 0;i<arrayFileGies.size();i++){
                        ArrayFileGie item =arrayFileGies.get(i);
                        if(!item.getSeq_no().equals("add")){
                            item.setType("delete");
                        }
                    }
                } else {

                    // The i-- keeps the index on the element that moved down after a removal. For
                    // seq_no values "add", "s1", "add": index 0 is removed and i returns to 0;
                    // "s1" is then marked delete; the next "add", now at index 1, is removed,
                    // leaving one file marked delete.
                    for(int i = 0;i<arrayFileGies.size();i++){
                        ArrayFileGie item =arrayFileGies.get(i);
                        if(item.getSeq_no().equals("add")){
                            arrayFileGies.remove(i);
                            i--;
                        }else {
                            item.setType("delete");
                        }
                    }
                }
                // Stores the pruned list back on the item; it is the same list object the loop
                // changed.
                arrayWorkGroupFuel.setArrayFileGies(arrayFileGies);


                // The nested adapter is rebuilt over the pruned list, so removed files disappear
                // and the remaining ones are shown again from their new state.
                holder.listfile.getRecycledViewPool().clear();
                holder.listfile.setLayoutManager(new LinearLayoutManager(context));
                holder.myAdapterAttachFileFuelGIE = new MyAdapterAttachFileFuelGIE(arrayFileGies, context, type);
                holder.listfile.setAdapter(holder.myAdapterAttachFileFuelGIE);
                holder.listfile.invalidate();
            }
    }

    /**
     * Applies a toggle for an item whose seq_no_record is not "add". It does the same as
     * clearDataAdd and also flips statusCancel. Checking turns "1" into "0", and unchecking turns
     * "0" into "1"; any other value is left unchanged. For example, an item at "0" that is
     * unchecked and then checked again goes to "1" and back to "0".
     */
    final void clearDataEdit(ArrayWorkGroupFuel arrayWorkGroupFuel,MyViewHolder holder,View v){
            if (holder.brnWorkName.isChecked()) {
                arrayWorkGroupFuel.setSelect(true);
                holder.layoutDetail.setVisibility(View.VISIBLE);
                holder.inputDescription.setEnabled(true);
                holder.inputDescription.setClickable(true);
                holder.inputHour.setEnabled(true);
                holder.inputHour.setClickable(true);
                holder.inputMinute.setEnabled(true);
                holder.inputMinute.setClickable(true);
                holder.inputNumberJobs.setEnabled(true);
                holder.inputNumberJobs.setClickable(true);
                holder.inputValue.setEnabled(true);
                holder.inputValue.setClickable(true);
                holder.spinnerUnit.setEnabled(true);
                holder.spinnerUnit.setClickable(true);
                if(arrayWorkGroupFuel.getStatusCancel().equals("1")){
                    arrayWorkGroupFuel.setStatusCancel("0");
                }
            } else {
                if(arrayWorkGroupFuel.getStatusCancel().equals("0")){
                    arrayWorkGroupFuel.setStatusCancel("1");
                }
                arrayWorkGroupFuel.setSelect(false);
                holder.layoutDetail.setVisibility(View.GONE);
                holder.inputDescription.setEnabled(false);
                holder.inputDescription.setClickable(false);
                holder.inputHour.setEnabled(false);
                holder.inputHour.setClickable(false);
                holder.inputMinute.setEnabled(false);
                holder.inputMinute.setClickable(false);
                holder.inputNumberJobs.setEnabled(false);
                holder.inputNumberJobs.setClickable(false);
                holder.inputValue.setEnabled(false);
                holder.inputValue.setClickable(false);
                holder.spinnerUnit.setEnabled(false);
                holder.spinnerUnit.setClickable(false);


                holder.inputDescription.setText("");
                holder.inputHour.setText("");
                holder.inputMinute.setText("");
                holder.inputValue.setText("");
                holder.spinnerUnit.setSelection(0);
                holder.inputNumberJobs.setText("");

                // Drop newly added files and mark stored ones for deletion
                ArrayList<ArrayFileGie> arrayFileGies = arrayWorkGroupFuel.getArrayFileGies();
                // Same file pruning as in clearDataAdd: new files are dropped and stored ones are
                // marked type "delete", with a manual loop for devices below API 24.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    arrayFileGies.removeIf(s -> s.getSeq_no().equals("add"));
                    for(int i = 0;i<arrayFileGies.size();i++){
                        ArrayFileGie item =arrayFileGies.get(i);
                        if(!item.getSeq_no().equals("add")){
                            item.setType("delete");
                        }
                    }
                } else {
                    for(int i = 0;i<arrayFileGies.size();i++){
                        ArrayFileGie item =arrayFileGies.get(i);
                        if(item.getSeq_no().equals("add")){
                            arrayFileGies.remove(i);
                            i--;
                        }else {
                            item.setType("delete");
                        }
                    }
                }
                    // Here the model fields are cleared after the file pruning, and the list is
                    // stored back, so the item ends in the same state as with clearDataAdd.
                    arrayWorkGroupFuel.setDescription("");
                    arrayWorkGroupFuel.setValue("");
                    arrayWorkGroupFuel.setHour("");
                    arrayWorkGroupFuel.setUnit_id("");
                    arrayWorkGroupFuel.setNumber_jobs("");
                    arrayWorkGroupFuel.setArrayFileGies(arrayFileGies);

                // The nested adapter is rebuilt so the row shows the pruned and marked file list.
                holder.listfile.getRecycledViewPool().clear();
                holder.listfile.setLayoutManager(new LinearLayoutManager(context));
                holder.myAdapterAttachFileFuelGIE = new MyAdapterAttachFileFuelGIE(arrayFileGies, context, type);
                holder.listfile.setAdapter(holder.myAdapterAttachFileFuelGIE);
                holder.listfile.invalidate();
            }

    }
}
