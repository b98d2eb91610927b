/*
 * Shows a list of vehicle records in a RecyclerView and lets the user delete rows or edit them in
 * a dialog, changing the shared list in place. Each row is drawn by matching its stored ids
 * against four lookup lists (car type, sub type, owner status, province) and showing the matching
 * names. Deleting a row asks for confirmation, removes it from the list and, for most rows, queues
 * an (mlm_id, car_seq) pair in a static list on FragmentEditPerformancServer. Editing opens a
 * dialog whose spinner listeners write the current choices into string fields on the row's view
 * holder; the edit button checks those fields and copies them back into the list item. The list,
 * the lookup lists and the empty-list TextView are all passed in by the caller and shared with it.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileSetAdapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataCarCabType;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataCarProvince;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataCarSubType;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataCarType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileArray.ArrayDeleteCarServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileArray.ArrayEditPerformanceCarSever;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FragmentView.FragmentEditPerformancServer;
import com.AltaLor.android.SAAA_APP.R;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

/**
 * Adapter over a caller-owned list; removals and edits change that same list, so the caller sees
 * them without any copy being returned.
 */
public class MyAdapterEditCarServer extends RecyclerView.Adapter<MyAdapterEditCarServer.MyViewHolder>  {
    /**
     * Rows being edited; the item at each adapter position is the row shown there, so index shifts
     * after a removal must be followed by notify calls.
     */
    private ArrayList<ArrayEditPerformanceCarSever> ArrayEditPerformanceCars;
    private ArrayList<DataCarType> ArrayCarTypes;
    private ArrayList<DataCarSubType> ArrayCarSubTypes;
    private ArrayList<DataCarCabType> ArrayCarCabType;
    private ArrayList<DataCarProvince> ArrayCarProvince;
    /**
     * Empty-state view owned by the caller; shown when the last row is deleted and hidden after a
     * successful edit.
     */
    private TextView textShow;
    private Context context;

    @Override
    public MyAdapterEditCarServer.MyViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {


        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        View view =LayoutInflater.from(parent.getContext()).inflate(R.layout.list_edit_car_server,parent,false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyAdapterEditCarServer.MyViewHolder holder, int position) {
        // Final so the click listeners below can capture this row's item.
        final ArrayEditPerformanceCarSever temp = ArrayEditPerformanceCars.get(position);

        // One-based row number, e.g. position 0 shows "1"; only the first row shows the header
        // layout and divider.
        int pos = position+1;
        if(pos ==1){
            holder.layoutHead.setVisibility(View.VISIBLE);
            holder.viewHead.setVisibility(View.VISIBLE);
        }else {
            holder.layoutHead.setVisibility(View.GONE);
            holder.viewHead.setVisibility(View.GONE);

        }

        // Concatenating with "" turns the int into text; a bare int would be taken as a string
        // resource id.
        holder.textNumRow.setText(pos+"");

        // These lookups do not stop at a match, so the last matching id wins. With no match, the
        // view is left empty.
        holder.textTypeCar.setText("");
        for (int i = 0; i<ArrayCarTypes.size();i++) {
            DataCarType carType = ArrayCarTypes.get(i);
            if (carType.getId().equals(temp.type_car)) {
                holder.textTypeCar.setText(carType.getName());
            }
        }

        holder.texCarCabType.setText("");
        for (int i = 0; i<ArrayCarCabType.size();i++) {
            DataCarCabType cabType = ArrayCarCabType.get(i);
            if (cabType.getId().equals(temp.car_owner_status)) {
                holder.texCarCabType.setText("("+cabType.getName()+")");
            }
        }

        holder.textCarProvince.setText("");
        for (int i = 0; i<ArrayCarProvince.size();i++){
            DataCarProvince carProvince = ArrayCarProvince.get(i);
            if (carProvince.getId().equals(temp.driven_prov_id)) {
                holder.textCarProvince.setText(carProvince.getName());
            }
        }

        // No license shows "-"; otherwise the sub type name, when one matches, is put in
        // parentheses before the number, e.g. sub type name "X" and number "1234" give "(X)1234".
        if(temp.driven_no.equals("") || temp.driven_no.length() == 0){
            holder.textCarLicense.setText("-");
        }else{
            // With an empty sub type id, only the license number is shown.
            if(temp.car_sub_type.equals("") || temp.car_sub_type.length() == 0){
                holder.textCarLicense.setText(temp.driven_no);
            }else {
                // Stays empty when no sub type id matches, so only the number is shown.
                String licensePlate ="";
                for(int i = 0 ; i<ArrayCarSubTypes.size();i++){
                    DataCarSubType subType = ArrayCarSubTypes.get(i);
                    if(subType.getId().equals(temp.car_sub_type)){
                        licensePlate = "("+subType.getName()+")";
                    }
                }
                holder.textCarLicense.setText(licensePlate+temp.driven_no);
            }

        }

        // Null or empty weight shows "( - )"; otherwise the weight is put in parentheses with a
        // unit suffix. Both branches set VISIBLE, since a reused view could otherwise keep an
        // earlier state.
        if(temp.car_weight == null || temp.car_weight.length() == 0){
            holder.textCarWeight.setVisibility(View.VISIBLE);
            holder.textCarWeight.setText("( - )");
        }else{
            holder.textCarWeight.setVisibility(View.VISIBLE);
            holder.textCarWeight.setText("("+temp.car_weight+" ตัน)");
        }

        // An empty comment shows "-" so the cell is never blank.
        if(temp.comment.equals("") || temp.comment.length() == 0){
            holder.textComment.setText("-");
        }else {
            holder.textComment.setText(temp.comment);
        }

        // Delete flow: confirm, optionally queue a server delete, remove the row locally, update
        // the empty-state view, then show a success dialog that closes itself.
        holder.btnDeleteCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SweetAlertDialog sDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                sDialog.setTitleText("ยืนยัน !");
                sDialog.setContentText("คุณต้องการลบข้อมูลรายการนี้ใช่หรือไม่");
                sDialog.setCancelText("ยกเลิก");
                sDialog.showCancelButton(true);
                sDialog.setConfirmText("ยืนยัน");
                sDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // The confirm dialog is closed first so the success dialog opened below
                        // takes its place.
                        sweetAlertDialog.dismiss();

                        // Rows added locally and never saved need no delete request on the server
                        if (!temp.car_seq.equals("new") || !temp.type_add.equals("new")) {
                            // A delete entry is queued unless both car_seq and type_add equal
                            // "new"; the static list collects entries across all deletions in the
                            // fragment.
                            FragmentEditPerformancServer.ArrayDeleteCarServers.add(new ArrayDeleteCarServer(temp.mlm_id, temp.car_seq));
                        }

                        // The current adapter position is read here and not taken from the bound
                        // position, because earlier removals may have shifted this row;
                        // NO_POSITION means the row is no longer in the adapter, so nothing is
                        // removed.
                        int mPosition = holder.getAdapterPosition();
                        if (mPosition == RecyclerView.NO_POSITION) return;
                        ArrayEditPerformanceCars.remove(mPosition);
                        notifyItemRemoved(mPosition);
                        // Rebinds the rows from the removed index to the end so their row numbers,
                        // header visibility and captured positions are refreshed.
                        notifyItemRangeChanged(mPosition, ArrayEditPerformanceCars.size());

                        // Shows the empty-state text only once no rows are left.
                        if (ArrayEditPerformanceCars.size() == 0) {
                            textShow.setVisibility(View.VISIBLE);
                        } else {
                            textShow.setVisibility(View.GONE);
                        }

                        // Success dialog that cannot be cancelled by the user; it closes itself
                        // after a delay.
                        SweetAlertDialog sDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                        sDialog.setTitleText("แจ้งเตือน!");
                        sDialog.setContentText("ลบข้อมูลเรียบร้อยแล้ว");
                        sDialog.setCancelable(false);
                        // Created on the UI thread inside the click handler, so posts made through
                        // it run on the UI thread.
                        holder.handler = new Handler();
                        // The background thread sleeps about 1.8 seconds and then posts the
                        // dismiss back, because dialog views may only be touched on the UI thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(1800);
                                } catch (Exception e) {
                                }
                                holder.handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        sDialog.dismissWithAnimation();
                                    }
                                });
                            }
                        }).start();
                        // The dialog is shown before its confirm button is looked up, because its
                        // views exist only once it has been shown.
                        sDialog.show();
                        // Hides the confirm button so the dialog can only close through the timed
                        // dismiss.
                        Button btnHide = sDialog.findViewById(R.id.confirm_button);
                        btnHide.setVisibility(View.GONE);
                    }
                });
                sDialog.show();
            }
        });

        // Passes the position and item from this binding to the edit dialog, which writes its
        // result to that index.
        holder.btnEditCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogEditCar(v,holder,position,temp);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Item count tracks the shared list directly, so it drops as soon as a row is removed.
        return ArrayEditPerformanceCars.size();
    }

    /**
     * Keeps references to all lists; none is copied, so later changes by the caller show up here
     * and the reverse.
     */
    public MyAdapterEditCarServer(ArrayList<ArrayEditPerformanceCarSever> ArrayEditPerformanceCars, Context context,
                                  TextView textShow, ArrayList<DataCarType> ArrayCarTypes, ArrayList<DataCarSubType> ArrayCarSubTypes,
                                  ArrayList<DataCarCabType> ArrayCarCabType, ArrayList<DataCarProvince> ArrayCarProvince) {
        this.context = context;
        this.ArrayEditPerformanceCars = ArrayEditPerformanceCars ;
        this.textShow = textShow;
        this.ArrayCarTypes = ArrayCarTypes;
        this.ArrayCarSubTypes = ArrayCarSubTypes;
        this.ArrayCarCabType = ArrayCarCabType;
        this.ArrayCarProvince = ArrayCarProvince;
    }

    /**
     * Besides the row views, the holder keeps string fields that act as scratch state for an open
     * edit dialog, shared between its spinner listeners and its edit button.
     */
    public static class  MyViewHolder extends RecyclerView.ViewHolder{

        public  TextView texCarCabType;
        public  TextView textCarWeight;
        public  TextView textCarLicense;
        public  TextView textCarProvince;
        public  TextView textTypeCar;
        public  TextView textNumRow;
        public  TextView textComment;
        public  LinearLayout layoutHead;
        public  View viewHead;

        public BootstrapButton btnEditCar;
        public BootstrapButton btnDeleteCar;

        /**
         * Filled only by the edit dialog's spinner listeners and text fields, so they hold values
         * from the last dialog opened for this holder and are empty until one is opened.
         */
        public  String strCarCabType;
        public  String strCarCabTypeName;

        public  String strCarWeight;
        public  String strCarProvince;
        public  String strCarProvinceName;
        public  String strCarLicenseProvince;
        public  String strCarLicense;
        public  String strCarSubType;
        public  String strCarSubTypeName;

        public   String strTypeCar;
        public   String strTypeCarName;

        public   String strFreetxt1;
        public   String strComment;
        /**
         * Replaced each time a timed success dialog is shown; used to post the dismiss back to the
         * UI thread.
         */
        public Handler handler;


        public MyViewHolder(View itemView) {
            super(itemView);
            layoutHead = itemView.findViewById(R.id.layout_head);
            viewHead = itemView.findViewById(R.id.viewHead);
            textNumRow = itemView.findViewById(R.id.num_row);
            textTypeCar = itemView.findViewById(R.id.type_car);
            textCarProvince = itemView.findViewById(R.id.car_province);
            textCarLicense = itemView.findViewById(R.id.car_license);
            textCarWeight = itemView.findViewById(R.id.car_weight);
            textComment = itemView.findViewById(R.id.comment);
            texCarCabType = itemView.findViewById(R.id.car_cab_type);

            btnEditCar = itemView.findViewById(R.id.edit_car);
            btnDeleteCar = itemView.findViewById(R.id.delete_car);
        }
    }

    /**
     * Builds and shows a non-cancelable edit dialog prefilled from objData. Spinner listeners
     * write the choices into the holder's string fields, and the edit button checks them in a
     * fixed order (car type, sub type when the type needs one, owner status, province, license,
     * weight). Only when every check passes are the values copied into the list item at the given
     * position.
     */
    private  void ShowDialogEditCar(final View v, final MyAdapterEditCarServer.MyViewHolder holder,final int position, final ArrayEditPerformanceCarSever objData ){
        // Uses the root view's context for the dialog; the spinner adapters below use the
        // adapter's stored context.
        final Dialog dialog = new Dialog(v.getRootView().getContext());
        dialog.setContentView(R.layout.dialog_edit_car);
        dialog.setTitle("แก้ไขข้อมูล");
        dialog.setCancelable(false);
        // Copies the current window attributes and widens only the width to match the parent, so
        // the dialog spans the screen while its height wraps its content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

        final  Spinner typeCar  = dialog.findViewById(R.id.type_car);
        final Spinner carSubType = dialog.findViewById(R.id.car_sub_type);
        final  Spinner carCabType  = dialog.findViewById(R.id.car_cab_type);
        final  Spinner carCabProvince  = dialog.findViewById(R.id.car_province);
        final LinearLayout layoutCarSubType = dialog.findViewById(R.id.layout_car_sub_type);
        final TextView textCarSubType = dialog.findViewById(R.id.text_car_sub_type);

        final  AutoCompleteTextView carLicense =dialog.findViewById(R.id.car_license);
        final  AutoCompleteTextView comment =dialog.findViewById(R.id.comment);
        final  AutoCompleteTextView carWeight =dialog.findViewById(R.id.car_weight);
        final Button edit_btn = dialog.findViewById(R.id.edit);
        final Button cancel_btn = dialog.findViewById(R.id.cancel);

        // Text fields start with the row's stored license, weight and comment; the edit button
        // reads whatever they hold when pressed.
        carLicense.setText(objData.driven_no);
        carWeight.setText(objData.car_weight);
        comment.setText(objData.comment);
        // DONE action with a raw text input type keeps the comment field to one line with a done
        // key.
        comment.setImeOptions(EditorInfo.IME_ACTION_DONE);
        comment.setRawInputType(InputType.TYPE_CLASS_TEXT);

        // Each spinner is backed directly by a lookup list, so spinner index i is list item i; the
        // selection loops below depend on this.
        ArrayAdapter TypeCarAdapter =   new ArrayAdapter<DataCarType>(v.getRootView().getContext(), R.layout.custom_spinner_item_all, ArrayCarTypes);
        typeCar.setAdapter(TypeCarAdapter);

        ArrayAdapter CarSubTypeAdapter = new ArrayAdapter<DataCarSubType>(context,R.layout.custom_spinner_item_all,ArrayCarSubTypes);
        carSubType.setAdapter(CarSubTypeAdapter);

        ArrayAdapter CarCabTypeAdapter = new ArrayAdapter<DataCarCabType>(context,R.layout.custom_spinner_item_all,ArrayCarCabType);
        carCabType.setAdapter(CarCabTypeAdapter);

        ArrayAdapter ArrayCarProvinceAdapter = new ArrayAdapter<DataCarProvince>(context,R.layout.custom_spinner_item_all,ArrayCarProvince);
        carCabProvince.setAdapter(ArrayCarProvinceAdapter);

        carLicense.setTextColor(Color.BLACK);
        comment.setTextColor(Color.BLACK);

        // Preselects the first car type whose id matches the row; with no match the spinner stays
        // on index 0.
        for (int i = 0; i < ArrayCarTypes.size(); i++) {
            DataCarType dataCarType = ArrayCarTypes.get(i);
            if(dataCarType.getId().equals(objData.type_car)){
                typeCar.setSelection(i);
                break;
            }
        }

        // Sub type, owner status and province are preselected only when the row holds a non-empty
        // id; each loop stops at the first match.
        if(!objData.car_sub_type.equals("") && objData.car_sub_type.length() != 0) {
            for (int i = 0; i < ArrayCarSubTypes.size(); i++) {
                DataCarSubType dataCarSubType = ArrayCarSubTypes.get(i);
                if(dataCarSubType.getId().equals(objData.car_sub_type)){
                    carSubType.setSelection(i);
                    break;
                }
            }
        }

        if(!objData.car_owner_status.equals("") && objData.car_owner_status.length() != 0) {
            for (int i = 0; i < ArrayCarCabType.size(); i++) {
                DataCarCabType dataCarCabType = ArrayCarCabType.get(i);
                if(dataCarCabType.getId().equals(objData.car_owner_status)){
                    carCabType.setSelection(i);
                    break;
                }
            }
        }

        if(!objData.driven_prov_id.equals("") && objData.driven_prov_id.length() != 0) {
            for (int i = 0; i < ArrayCarProvince.size(); i++) {
                DataCarProvince dataCarProvince = ArrayCarProvince.get(i);
                if(dataCarProvince.getId().equals(objData.driven_prov_id)){
                    carCabProvince.setSelection(i);
                    break;
                }
            }
        }

        // Listeners are attached after the preselection; Spinner reports its current selection
        // once laid out, so the holder fields get filled even if the user changes nothing.
        typeCar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // getSelectedItem returns the DataCarType itself, since the adapter wraps the
                // lookup list.
                DataCarType dataCarType = (DataCarType) parent.getSelectedItem();
                holder.strTypeCar = dataCarType.getId();
                holder.strTypeCarName = dataCarType.getName();
                holder.strFreetxt1 = dataCarType.getfreetxt_1();
                // Only car types flagged in freetxt_1 have a head / trailer sub type
                if(holder.strFreetxt1.equals("") || holder.strFreetxt1.equals("0") || holder.strFreetxt1.length() == 0) {
                    textCarSubType.setVisibility(View.GONE);
                    layoutCarSubType.setVisibility(View.GONE);
                    // When the type has no sub type, the spinner is reset to index 0 and the
                    // stored sub type is cleared, so an earlier choice is not saved with this
                    // type.
                    carSubType.setSelection(0);
                    holder.strCarSubType = "";
                    holder.strCarSubTypeName = "";
                }else {
                    textCarSubType.setVisibility(View.VISIBLE);
                    layoutCarSubType.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Records the chosen sub type's id and name; this also fires for the reset to index 0 in
        // the car type listener, after which the car type listener's cleared values may be
        // replaced.
        carSubType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataCarSubType line = (DataCarSubType) parent.getSelectedItem();
                holder.strCarSubType = line.getId();
                holder.strCarSubTypeName = line.getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        carCabType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataCarCabType line = (DataCarCabType) parent.getSelectedItem();
                holder.strCarCabType = line.getId();
                holder.strCarCabTypeName = line.getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Besides id and name, stores the license province value, which is saved on the item as
        // car_license_province.
        carCabProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataCarProvince line = (DataCarProvince) parent.getSelectedItem();
                holder.strCarProvince = line.getId();
                holder.strCarProvinceName = line.getName();
                holder.strCarLicenseProvince = line.getLicenseProvince();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Validates in order and stops at the first failing field, opening that spinner or
        // focusing that field and showing a warning.
        edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears errors from an earlier attempt so only the field that fails now is
                // marked.
                carLicense.setError(null);
                comment.setError(null);
                carWeight.setError(null);

                holder.strCarLicense = carLicense.getText().toString();
                holder.strComment = comment.getText().toString();
                holder.strCarWeight = carWeight.getText().toString();
                // An id of "-1" or an empty id counts as no car type chosen; the spinner is opened
                // for the user.
                if(holder.strTypeCar.equals("-1") || holder.strTypeCar == null || holder.strTypeCar.length() == 0 ) {
                    typeCar.performClick();
                    TastyToast.makeText(context, "กรุณาระบุประเภทรถ",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
                }else {

                    // A sub type is required only when the chosen type's freetxt_1 is non-empty
                    // and not "0", the same rule that shows the sub type spinner.
                    if(!holder.strFreetxt1.equals("") && !holder.strFreetxt1.equals("0") && holder.strFreetxt1.length() != 0){
                        if(holder.strCarSubType.equals("") || holder.strCarSubType.length() == 0) {
                            carSubType.performClick();
                            TastyToast.makeText(context, "กรุณาระบุประเภทหัว / หาง",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
                            return;
                        }
                    }

                    // Owner status and province are each rejected when their id is "-1" or empty.
                    if(holder.strCarCabType.equals("-1")) {
                        carCabType.performClick();
                        TastyToast.makeText(context, "กรุณาระบุสถานะเจ้าของ",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
                        return;
                    }else {

                        if(holder.strCarCabType == null || holder.strCarCabType.length() == 0) {
                            carCabType.performClick();
                            TastyToast.makeText(context, "กรุณาระบุสถานะเจ้าของ",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
                            return;
                        }else {
                            if(holder.strCarProvince.equals("-1")) {
                                carCabProvince.performClick();
                                TastyToast.makeText(context, "กรุณาระบุจังหวัดของทะเบียนรถ",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
                                return;
                            }else {

                                if(holder.strCarProvince == null || holder.strCarProvince.length() == 0) {
                                    carCabProvince.performClick();
                                    TastyToast.makeText(context, "กรุณาระบุจังหวัดของทะเบียนรถ",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
                                    return;
                                }
                                else {
                                    // An empty license focuses the field and sets its error text;
                                    // the keyboard is hidden, so the error is not covered.
                                    if(holder.strCarLicense.length() == 0 || holder.strCarLicense.equals("") || holder.strCarLicense == null ) {
                                        carLicense.setFocusableInTouchMode(true);
                                        carLicense.requestFocus();
                                        carLicense.setError(context.getString(R.string.error_no_number_car));
                                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(carLicense.getWindowToken(), 0);
                                    }else {

                                        // An empty weight is rejected the same way; no numeric
                                        // check is done here.
                                        if(holder.strCarWeight.length() == 0 || holder.strCarWeight.equals("") || holder.strCarWeight == null) {
                                            carWeight.setFocusableInTouchMode(true);
                                            carWeight.requestFocus();
                                            carWeight.setError(context.getString(R.string.error_no_car_weight));
                                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                            imm.hideSoftInputFromWindow(carWeight.getWindowToken(), 0);
                                            return;
                                        }else{

                                            // The list cannot be empty while a row is being
                                            // edited, so the empty-state text is hidden.
                                            textShow.setVisibility(View.GONE);

                                            // Rows not added in this session are marked as edited
                                            if (!objData.type_add.equals("new")) {
                                                ArrayEditPerformanceCars.get(position).setType_add("edit");
                                            }


                                            // Writes the checked values into the item at the
                                            // position captured when the row was bound; the item
                                            // is changed in place and no new object is made.
                                            ArrayEditPerformanceCars.get(position).setCar_sub_type(holder.strCarSubType);
                                            ArrayEditPerformanceCars.get(position).setDriven_no(holder.strCarLicense);
                                            ArrayEditPerformanceCars.get(position).setComment(holder.strComment);

                                            ArrayEditPerformanceCars.get(position).setType_car(holder.strTypeCar);
                                            ArrayEditPerformanceCars.get(position).setCar_owner_status(holder.strCarCabType);
                                            ArrayEditPerformanceCars.get(position).setCar_weight(holder.strCarWeight);

                                            ArrayEditPerformanceCars.get(position).setDriven_prov_id(holder.strCarProvince);
                                            ArrayEditPerformanceCars.get(position).setCar_license_province(holder.strCarLicenseProvince);

                                            // Rebinds from the edited row to the end, so the row
                                            // shows the new names, license and weight.
                                            notifyItemRangeChanged(position, ArrayEditPerformanceCars.size());

                                            // The success dialog is shown from the edit dialog's
                                            // context before the edit dialog is dismissed.
                                            ShowEditSuccess(holder,v);
                                            dialog.dismiss();
                                        }

                                    }



                                }

                            }

                        }

                    }
                }
            }
        });

        // Cancel closes the dialog without writing to the list item, though values picked in the
        // spinners stay in the holder fields.
        cancel_btn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Shows a non-cancelable success dialog with no confirm button that closes itself after about
     * 1.8 seconds, using the same thread-and-handler steps as the delete flow.
     */
    private  void ShowEditSuccess(final MyViewHolder holder,View v) {
        SweetAlertDialog sDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
        sDialog.setTitleText("แจ้งเตือน!");
        sDialog.setContentText("แก้ไขข้อมูลเรียบร้อยแล้ว");
        sDialog.setCancelable(false);
        // Made on the UI thread so the dismiss posted from the background thread runs there.
        holder.handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1800);
                } catch (Exception e) {
                }
                holder.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        sDialog.dismissWithAnimation();
                    }
                });
            }
        }).start();
        sDialog.show();
        Button btnHide = sDialog.findViewById(R.id.confirm_button);
        btnHide.setVisibility(View.GONE);
    }

}
