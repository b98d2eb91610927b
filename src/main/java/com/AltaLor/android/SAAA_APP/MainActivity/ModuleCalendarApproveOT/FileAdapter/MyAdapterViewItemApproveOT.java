/*
 * Drives a RecyclerView list of overtime rows for approval and the dialogs that edit or inspect
 * one row. onBindViewHolder colours each row from the screen mode in StatusIntent and from the
 * row's status id, and stores the approve/no-approve choice and the comment on the row object
 * itself. The edit dialog copies a row into adapter-wide string buffers and checks normal and
 * holiday hours against daily caps as the user types. It writes the buffers back to the row only
 * on save. The on-call and approval-history dialogs each load their data with a Volley POST first,
 * and share one progress dialog field that the response handlers dismiss.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileAdapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueApprove;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray.ArrayApproveItemOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray.ArrayOtOnCall;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray.ArrayReasonShift;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray.ArrayViewApproveHouse;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray.ArrayViewApproveHouseHoli;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray.ArrayViewApproveHouseOncall;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray.ArrayViewReasonOncall;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.joooonho.SelectableRoundedImageView;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps one edit session's state in fields rather than in the dialog, so opening another row's
 * dialog reseeds the same buffers that an open dialog's listeners write to.
 */
public class MyAdapterViewItemApproveOT extends RecyclerView.Adapter<MyAdapterViewItemApproveOT.MyViewHolder> {
    /**
     * The caller's list of rows. Binding and the save path change its elements in place (comment,
     * approval choice, hours), so the caller sees the changes without any copy.
     */
    private ArrayList<ArrayApproveItemOT> arrayApproveItemOTS ;
    /**
     * Reason choices shown by both reason spinners of the edit dialog and passed to the on-call
     * row adapter. A row's stored reason is matched against these by getid.
     */
    private ArrayList<ArrayReasonShift> arrayReasonShifts ;

    /**
     * Screen mode. "expire" and "approve" each pick a fixed look, and only "approve" shows the
     * action controls and the editable dialog. Any other value gives a read-only view coloured by
     * each row's status.
     */
    private String StatusIntent;

    /**
     * One progress dialog shared by the three loaders. Each Load method replaces it, and the
     * matching response or error handler dismisses whichever dialog the field holds at that
     * moment.
     */
    private ProgressDialog progressDialog;
    /**
     * Edit buffers for the normal-OT section: OT type ("2" or "3", "" for none), entered whole
     * hours, half-hour flag ("checked" or ""), computed total, and chosen reason id and name.
     * clearString empties them, ShowDialogViewItem seeds them from the row, and setTempArray
     * copies them back on save.
     */
    private String strOtType = "";
    private String strHoursOT = "";
    private String strChkHaft = "";
    private String strSumHoursOT = "";
    private String strReason = "";
    private String strReasonName = "";

    /**
     * The same buffers for the holiday section. CheckHoli is "1" while the holiday switch is on
     * and "-1" otherwise, and CheckHoliDay skips every holiday check on "-1".
     */
    private String strHoursOTHoli = "";
    private String strChkHaftHoli = "";
    private String CheckHoli = "-1";
    private String strSumHoursOTHoli = "";
    private String strReasonHoli = "";
    private String strReasonHoliName = "";

    Context context;
    /**
     * Replaced by each on-call fetch and then shared by reference with the on-call dialog, its
     * switches and its row adapter, so edits made there are what saveOtOncall serialises.
     */
    ArrayList<ArrayOtOnCall> arrayOtOnCalls = new ArrayList<>();
    /**
     * Filled by ShowViewApprove and read by setArrayAdapter when the approval-history dialog is
     * built.
     */
    private ArrayList<ArrayViewApproveHouse> arrayViewApproveHouses = new ArrayList<>();
    private ArrayList<ArrayViewApproveHouseHoli> arrayViewApproveHouseHolis = new ArrayList<>();
    private ArrayList<ArrayViewApproveHouseOncall> arrayViewApproveHouseOncalls = new ArrayList<>();
    private ArrayList<ArrayViewReasonOncall> arrayViewReasonOncalls = new ArrayList<>();

    /**
     * Login store read once in the constructor. UserID and TOKEN are sent as User_id and TOKEN
     * with every request in this adapter.
     */
    private SharedPreferences sp;
    private String UserID;
    private String TOKEN;
    private String Language;
    private String LanguageID;
    private SharedPreferences spLanguage;

    private int lastPosition = -1;
    /**
     * Besides the row views, it carries per-row UI state. This covers ShowComment and the live
     * commentWatcher, plus the approval-history strings that ShowViewApprove fills before
     * ShowDialogViewApprove reads them.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{

        public MaterialRippleLayout RippleEditOT;
        public ImageView imageViewOT;
        public LinearLayout LayoutBG;
        public SelectableRoundedImageView ImageProfile;
        public TextView textNumber;
        public TextView textName;
        public TextView textSectionName;
        public TextView textSumOt;
        public TextView textSumOtHoli;
        public TextView textSumOnCall;
        public TextView texOtReasonName;
        public TextView texOtReasonNameHoli;
        public MaterialRippleLayout RippleComment;
        public LinearLayout LayoutAction, LayoutStatusName;
        public TextView textStatusName;
        public AutoCompleteTextView inputComment;
        public CheckBox CheckApprove, CheckNoApprove;

        /**
         * Whether the comment box is open. The ripple click toggles it, and each bind resets it
         * from the row's saved comment.
         */
        public boolean ShowComment = false;
        /**
         * Kept so that the next bind of this recycled holder can detach it before attaching one
         * for the new row.
         */
        public TextWatcher commentWatcher;
        /**
         * Null until a history fetch succeeds. ShowDialogViewApprove calls length() on each of
         * these, so it must only run after ShowViewApprove has filled them.
         */
        public String hours_sent;
        public String ot_reason;
        public String ot_remark;
        public String hours_sent_oncall;
        public String ot_remark_oncall;
        public String hours_sent_holi;
        public String ot_reason_holi;
        public String ot_remark_holi;

        public MyViewHolder(View itemView) {
            super(itemView);
           RippleEditOT = itemView.findViewById(R.id.layout_tooltip);
           imageViewOT = itemView.findViewById(R.id.edit_ot);
            LayoutBG = itemView.findViewById(R.id.bg_status);
           ImageProfile = itemView.findViewById(R.id.image_profile);
           textNumber = itemView.findViewById(R.id.number);
           textName = itemView.findViewById(R.id.name);
           textSectionName = itemView.findViewById(R.id.section_name);
           textSumOt = itemView.findViewById(R.id.sum_ot);
            textSumOtHoli = itemView.findViewById(R.id.sum_ot_holi);
           textSumOnCall = itemView.findViewById(R.id.sum_ot_oncall);
           texOtReasonName = itemView.findViewById(R.id.reason_name);
           texOtReasonNameHoli = itemView.findViewById(R.id.reason_name_holi);
           RippleComment = itemView.findViewById(R.id.ripple_comment);
           CheckApprove = itemView.findViewById(R.id.check_approve);
           CheckNoApprove = itemView.findViewById(R.id.check_no_approve);
           inputComment = itemView.findViewById(R.id.input_comment);
           LayoutAction = itemView.findViewById(R.id.layout_action);
           LayoutStatusName = itemView.findViewById(R.id.layout_status_name);
           textStatusName = itemView.findViewById(R.id.status_name);
        }

    }

    /**
     * Keeps both lists by reference and reads USERID and TOKEN from the "LoginPreferences" store
     * once, defaulting to "". A login change made after construction is not seen by this adapter.
     */
    public MyAdapterViewItemApproveOT(Context context, ArrayList<ArrayApproveItemOT> arrayApproveItemOTS,ArrayList<ArrayReasonShift> arrayReasonShifts, String statusIntent) {
        this.context = context;
        this.arrayApproveItemOTS = arrayApproveItemOTS;
        this.arrayReasonShifts = arrayReasonShifts;
        StatusIntent = statusIntent;

        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID =sp.getString("USERID", "");
        TOKEN =sp.getString("TOKEN", "");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_view_item_approve_ot, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int Listposition) {
        // Marks the recycled row view as holding no transient state before it is filled again.
        holder.itemView.setHasTransientState(false);

        // Row data is read from the list at bind time. Every listener below closes over this
        // object, so it writes to the row bound now and not to whatever later occupies the
        // position.
        final ArrayApproveItemOT arrayApproveItemOT = arrayApproveItemOTS.get(Listposition);

        // The display number is one-based, so position 0 shows "1".
        int num = Listposition + 1;
        String number = "" + num;

        // The mode decides colour and controls. Expire is red with actions hidden and a search
        // icon. Approve is orange with actions shown and the edit icon. Any other mode starts
        // green and then recolours by the row's own status.
        if(StatusIntent.equals("expire")){
            holder.LayoutAction.setVisibility(View.GONE);

            holder.textName.setTextColor(context.getResources().getColor(R.color.Red));
            holder.ImageProfile.setBorderColor(context.getResources().getColor(R.color.Red));


            holder.LayoutBG.setBackground(context.getResources().getDrawable(R.drawable.bg_layout_status_r));
            holder.imageViewOT.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_search_b));


        }else if(StatusIntent.equals("approve")){
            holder.LayoutAction.setVisibility(View.VISIBLE);

            holder.textName.setTextColor(context.getResources().getColor(R.color.Orange));
            holder.ImageProfile.setBorderColor(context.getResources().getColor(R.color.Orange));

            holder.LayoutBG.setBackground(context.getResources().getDrawable(R.drawable.bg_layout_status_o));
            holder.imageViewOT.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_edit_ot));
        }else  {
            holder.imageViewOT.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_search_b));
            holder.LayoutAction.setVisibility(View.GONE);

            holder.textName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.ImageProfile.setBorderColor(context.getResources().getColor(R.color.colorPrimary));


            holder.LayoutBG.setBackground(context.getResources().getDrawable(R.drawable.bg_layout_status_g));

            // Status id "1" gives orange, "2" primary and "3" red. Any other id keeps the primary
            // look set just above.
            if(arrayApproveItemOT.getstats_id_view().equals("1")){

                holder.textName.setTextColor(context.getResources().getColor(R.color.Orange));
                holder.ImageProfile.setBorderColor(context.getResources().getColor(R.color.Orange));

                holder.LayoutBG.setBackground(context.getResources().getDrawable(R.drawable.bg_layout_status_o));

            }else if(arrayApproveItemOT.getstats_id_view().equals("2")){
                holder.textName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.ImageProfile.setBorderColor(context.getResources().getColor(R.color.colorPrimary));

                holder.LayoutBG.setBackground(context.getResources().getDrawable(R.drawable.bg_layout_status_g));

            }else if(arrayApproveItemOT.getstats_id_view().equals("3")){
                holder.textName.setTextColor(context.getResources().getColor(R.color.Red));
                holder.ImageProfile.setBorderColor(context.getResources().getColor(R.color.Red));

                holder.LayoutBG.setBackground(context.getResources().getDrawable(R.drawable.bg_layout_status_r));
            }

        }

        holder.textNumber.setText(number);
        // The name line joins a fixed label, given name, surname and the employee id in
        // parentheses, for example label + "A B (1001)".
        holder.textName.setText("ชื่อ : "+arrayApproveItemOT.getth_name()+" "+arrayApproveItemOT.getth_surname()+" ("+arrayApproveItemOT.getemp_id()+")");
        holder.textSectionName.setText(arrayApproveItemOT.getsection_name());

        // The status label colour uses the same id mapping but falls back to black, whatever the
        // screen mode.
        holder.textStatusName.setText(arrayApproveItemOT.getstats_name_view());
        if(arrayApproveItemOT.getstats_id_view().equals("1")){
            holder.textStatusName.setTextColor(context.getResources().getColor(R.color.Orange));
        }else if(arrayApproveItemOT.getstats_id_view().equals("2")){
            holder.textStatusName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }else if(arrayApproveItemOT.getstats_id_view().equals("3")){
            holder.textStatusName.setTextColor(context.getResources().getColor(R.color.Red));
        }else {
            holder.textStatusName.setTextColor(context.getResources().getColor(R.color.Black));
        }

        // Each hour total shows its stored text plus the unit suffix, or "0" with the suffix when
        // the stored text is empty. Values are not reformatted, so "7.5" shows as it is.
        if(arrayApproveItemOT.getval_ot_h().length()!= 0){
            holder.textSumOt.setText(arrayApproveItemOT.getval_ot_h()+" ชม.");
        }else {
            holder.textSumOt.setText("0 ชม.");
        }
        if(arrayApproveItemOT.getvalue_ot_holiday().length()!=0){
            holder.textSumOtHoli.setText(arrayApproveItemOT.getvalue_ot_holiday()+" ชม.");
        }else {
            holder.textSumOtHoli.setText("0 ชม.");
        }

        if(arrayApproveItemOT.geth_oncall().length()!= 0){
            holder.textSumOnCall.setText(arrayApproveItemOT.geth_oncall()+" ชม.");
        }else {
            holder.textSumOnCall.setText("0 ชม.");
        }

        // A reason id that is empty or "-1" counts as no reason and shows "-" instead of the
        // stored name.
        if(arrayApproveItemOT.getot_reason().length()!= 0 && !arrayApproveItemOT.getot_reason().equals("-1")){
            holder.texOtReasonName.setText(arrayApproveItemOT.getot_reason_name());
        }else {
            holder.texOtReasonName.setText("-");
        }

        if(arrayApproveItemOT.getot_reason_holi().length()!= 0 && !arrayApproveItemOT.getot_reason_holi().equals("-1")){
            holder.texOtReasonNameHoli.setText(arrayApproveItemOT.getot_reason_holi_name());
        }else {
            holder.texOtReasonNameHoli.setText("-");
        }



         // Glide shows the same placeholder drawable when the load fails (error) and when the
         // image source is null (fallback).
         Glide.with(context).load(arrayApproveItemOT.getimage_profile()).error(R.drawable.bg_addimage).fallback(R.drawable.bg_addimage).into(holder.ImageProfile);


        //------------------ เทส Comment ----------------------

        holder.RippleComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles visibility only. Typed text stays in the field and keeps being written
                // to the row by the watcher.
                if(holder.ShowComment == false){
                    holder.ShowComment = true;
                    holder.inputComment.setVisibility(View.VISIBLE);
                }else {
                    holder.ShowComment = false;
                   holder.inputComment.setVisibility(View.GONE);

                }

            }
               });
        // Needed because holders are reused. Left attached, the old watcher would keep writing
        // this view's text into the row it was first bound to, and the setText below would
        // overwrite that row's comment.
        if(holder.commentWatcher != null){
            holder.inputComment.removeTextChangedListener(holder.commentWatcher);
        }
        // Runs before the new watcher is attached, so restoring the saved text does not write back
        // to the row. A row with a saved comment opens with the box shown.
        if(arrayApproveItemOT.getComment().length()!= 0){
            holder.ShowComment = true;
            holder.inputComment.setVisibility(View.VISIBLE);
            holder.inputComment.setText(arrayApproveItemOT.getComment());
        }else {
            holder.ShowComment = false;
            holder.inputComment.setVisibility(View.GONE);
            holder.inputComment.setText("");
        }

        // Copies the whole field text into the row on each change, so the row holds the latest
        // comment even after it scrolls out of view.
        holder.commentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String value = holder.inputComment.getText().toString();
                arrayApproveItemOT.setComment(value);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        holder.inputComment.addTextChangedListener(holder.commentWatcher);

        // These are click listeners, not change listeners, so the setChecked restore below never
        // writes to the row. A user click stores "Approve", or "-1" when unticked, and clears the
        // other box so the two choices stay exclusive.
        holder.CheckApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String Status;
                if(holder.CheckApprove.isChecked()){
                    holder.CheckNoApprove.setChecked(false);
                    Status = "Approve";
                }else {
                    Status = "-1";
                }
                arrayApproveItemOT.setStatusCheckApprove(Status);
            }
        });
        // Restores the pair from the row. "Approve" and "NoApprove" tick their own box, and
        // anything else, such as "-1", leaves both unticked.
        if(arrayApproveItemOT.getStatusCheckApprove().equals("Approve")){
            holder.CheckApprove.setChecked(true);
            holder.CheckNoApprove.setChecked(false);
        }else if(arrayApproveItemOT.getStatusCheckApprove().equals("NoApprove")){
            holder.CheckApprove.setChecked(false);
            holder.CheckNoApprove.setChecked(true);
        }else {
            holder.CheckApprove.setChecked(false);
            holder.CheckNoApprove.setChecked(false);
        }

        // Mirror of the approve box, storing "NoApprove" or "-1".
        holder.CheckNoApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String Status;
                if(holder.CheckNoApprove.isChecked()){
                    holder.CheckApprove.setChecked(false);
                    Status = "NoApprove";
                }else {
                    Status = "-1";
                }
                arrayApproveItemOT.setStatusCheckApprove(Status);
            }
        });

        //------------------ เทสปุ่มแก้ไข OT ----------------------
        holder.RippleEditOT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the edit or view dialog for this row. The holder is passed so that a save
                // can rebind this row.
                ShowDialogViewItem(view,holder,arrayApproveItemOT);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the live list size, so the caller must notify the adapter after changing the list.
        return arrayApproveItemOTS.size();
    }

    /**
     * Builds the per-row dialog. It resets the edit buffers, seeds them from the row, and attaches
     * each listener only after its widget is seeded, so seeding does not run the hour checks.
     * Edits stay in the buffers until btn_save passes CheckSaveOT, and closing any other way
     * leaves the row unchanged. The normal and holiday sections check the 24-hour cap against each
     * other's stored row totals, not against each other's buffers.
     */
    private void ShowDialogViewItem(final View view1, final MyViewHolder holder, final ArrayApproveItemOT arrayApproveItemOT){
        // Must run first, because the buffers are adapter-wide and may still hold another row's
        // unsaved edits.
        clearString();
     // Builds the dialog from the clicked view's root context rather than from the adapter's
     // context.
     final    Dialog dialog = new Dialog(view1.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_view_detail_item_ot);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Copies the window's current attributes, then sets full width and wrapped height.
        // SOFT_INPUT_ADJUST_PAN pans the dialog so the keyboard does not cover the focused field.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

        final LinearLayout bg_shift = dialog.findViewById(R.id.bg_shift);
        final TextView text_time = dialog.findViewById(R.id.text_time);
        final Button btn_save = dialog.findViewById(R.id.btn_save);

        final LinearLayout layout_ot_edit = dialog.findViewById(R.id.layout_ot_edit);
        final TextView total_hours = dialog.findViewById(R.id.total_hours);
       final SwitchMaterial ot_type1 = dialog.findViewById(R.id.ot_type1);
        final SwitchMaterial ot_type2 = dialog.findViewById(R.id.ot_type2);
        final AutoCompleteTextView input_hours = dialog.findViewById(R.id.input_hours);
        final SwitchMaterial switch_chk_haft = dialog.findViewById(R.id.switch_chk_haft);
        final AutoCompleteTextView sum_hours = dialog.findViewById(R.id.sum_hours);
        final Spinner spinner_ot_reason = dialog.findViewById(R.id.spinner_ot_reason);
        final LinearLayout layout_auto_ot_h = dialog.findViewById(R.id.layout_auto_ot_h);
        final TextView auto_ot_h = dialog.findViewById(R.id.auto_ot_h);
        final TextView sms_not_pay = dialog.findViewById(R.id.sms_not_pay);
        final LinearLayout layout_ot_view = dialog.findViewById(R.id.layout_ot_view);
        final TextView text_ot_type = dialog.findViewById(R.id.text_ot_type);
        final TextView text_hours = dialog.findViewById(R.id.text_hours);
        final TextView text_reason = dialog.findViewById(R.id.text_reason);

        final LinearLayout layout_ot_holi_edit = dialog.findViewById(R.id.layout_ot_holi_edit);
        final SwitchMaterial switch_clear_holi = dialog.findViewById(R.id.switch_clear_holi);
        final AutoCompleteTextView input_hours_holi = dialog.findViewById(R.id.input_hours_holi);
        final SwitchMaterial switch_chk_haft_holi = dialog.findViewById(R.id.switch_chk_haft_holi);
        final AutoCompleteTextView sum_hours_holi = dialog.findViewById(R.id.sum_hours_holi);
        final Spinner spinner_ot_reason_holi = dialog.findViewById(R.id.spinner_ot_reason_holi);
        final TextView sms_not_holi = dialog.findViewById(R.id.sms_not_holi);
        final LinearLayout layout_ot_holi_view = dialog.findViewById(R.id.layout_ot_holi_view);
        final TextView text_hours_holi = dialog.findViewById(R.id.text_hours_holi);
        final TextView text_reason_holi = dialog.findViewById(R.id.text_reason_holi);
        final TextView hours_oncall = dialog.findViewById(R.id.hours_oncall);
        final TextView sms_not_oncall = dialog.findViewById(R.id.sms_not_oncall);
        final MaterialRippleLayout ripple_ot_oncall = dialog.findViewById(R.id.ripple_ot_oncall);
        final ImageView image_oncall = dialog.findViewById(R.id.image_oncall);
        final TextView ot_remark = dialog.findViewById(R.id.ot_remark);
        final MaterialRippleLayout ripple_view_approve = dialog.findViewById(R.id.ripple_view_approve);


        // A missing or malformed colour string makes Color.parseColor throw. The catch then leaves
        // the layout's own background.
        try{
            int colorInt = Color.parseColor(arrayApproveItemOT.getbgcolor_shift());
            bg_shift.setBackgroundColor(colorInt);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Prefixing "" turns a null shift text into the text "null" rather than passing null to
        // Html.fromHtml.
        String htmltxt_shift = ""+arrayApproveItemOT.gettxt_shift();
        // FROM_HTML_MODE_LEGACY needs API 24 (N), so older devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            text_time.setText(Html.fromHtml(htmltxt_shift, Html.FROM_HTML_MODE_LEGACY));
        } else {
            text_time.setText(Html.fromHtml(htmltxt_shift));
        }

        // In expire mode, layout_ot_view keeps its layout default visibility, because only the
        // other three sections and the save button are set here.
        if(StatusIntent.equals("expire")){
            layout_ot_edit.setVisibility(View.GONE);
            layout_ot_holi_view.setVisibility(View.VISIBLE);
            layout_ot_holi_edit.setVisibility(View.GONE);
            btn_save.setVisibility(View.GONE);
            image_oncall.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_search_b));
        }else if(StatusIntent.equals("approve")){
            layout_ot_view.setVisibility(View.GONE);
            layout_ot_edit.setVisibility(View.VISIBLE);
            layout_ot_holi_view.setVisibility(View.GONE);
            layout_ot_holi_edit.setVisibility(View.VISIBLE);
            btn_save.setVisibility(View.VISIBLE);
            image_oncall.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_add_ot));
        }else {
            btn_save.setVisibility(View.GONE);
            layout_ot_view.setVisibility(View.VISIBLE);
            layout_ot_edit.setVisibility(View.GONE);
            layout_ot_holi_view.setVisibility(View.VISIBLE);
            layout_ot_holi_edit.setVisibility(View.GONE);
            image_oncall.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_search_b));
        }
        // color_auto tints the normal-OT edit section: "green", "red", or white for any other
        // value.
        if(arrayApproveItemOT.getcolor_auto().equals("green")){
            layout_ot_edit.setBackgroundColor(context.getResources().getColor(R.color.color_green_ot));
        }else if(arrayApproveItemOT.getcolor_auto().equals("red")){
            layout_ot_edit.setBackgroundColor(context.getResources().getColor(R.color.color_red_ot));
        }else {
            layout_ot_edit.setBackgroundColor(context.getResources().getColor(R.color.White));
        }
             /*   **************************************************
                        ------------OT----------------
                 ***************************************************/
        strOtType = arrayApproveItemOT.getot_type();
        // Seeds the normal-OT buffers from the row after clearString. These are what setTempArray
        // writes back on save.
        strHoursOT  = arrayApproveItemOT.gethours();
        strSumHoursOT = arrayApproveItemOT.getval_ot_h();
        strChkHaft = arrayApproveItemOT.getchk_haft();
        strReason = arrayApproveItemOT.getot_reason();
        strReasonName = arrayApproveItemOT.getot_reason_name();
        total_hours.setText(arrayApproveItemOT.gettotal_hours());


        // Set before the switch listeners exist, so showing the stored type does not clear the
        // form. "2" ticks the first switch, "3" the second, and anything else neither.
        if(strOtType.equals("2")){
            ot_type1.setChecked(true);
            ot_type2.setChecked(false);
            text_ot_type.setText("ปกติ x 1.5");
        }else if(strOtType.equals("3")){
            ot_type1.setChecked(false);
            ot_type2.setChecked(true);
            text_ot_type.setText("วันหยุด x 3");
        }else {
            ot_type1.setChecked(false);
            ot_type2.setChecked(false);
            text_ot_type.setText("-");
        }

        // Keeps the two type switches exclusive. Ticking this one sets "2" and unticks the other,
        // whose listener then sees this one ticked and does nothing. Unticking this one while the
        // other is off clears the hours, half-hour flag and total, and also the reason because of
        // the "1" flag.
        ot_type1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked==true){
                    strOtType = "2";
                    ot_type2.setChecked(false);
                    if(ot_type1.isChecked()||ot_type2.isChecked()){

                    }else {
                        strOtType = "";
                        clearFormOT(input_hours,switch_chk_haft,sum_hours,spinner_ot_reason,"1",ot_type1,ot_type2);
                    }

                }else {
                    if(ot_type1.isChecked()||ot_type2.isChecked()){

                    }else {
                        strOtType = "";
                        clearFormOT(input_hours,switch_chk_haft,sum_hours,spinner_ot_reason,"1",ot_type1,ot_type2);
                    }
                }
            }
        });
        // Mirror of the first type switch, for type "3".
        ot_type2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked==true){
                    strOtType = "3";
                    ot_type1.setChecked(false);
                    if(ot_type1.isChecked()||ot_type2.isChecked()){

                    }else {
                        strOtType = "";
                        clearFormOT(input_hours,switch_chk_haft,sum_hours,spinner_ot_reason,"1",ot_type1,ot_type2);
                    }

                }else {
                    if(ot_type1.isChecked()||ot_type2.isChecked()){

                    }else {
                        strOtType = "";
                        clearFormOT(input_hours,switch_chk_haft,sum_hours,spinner_ot_reason,"1",ot_type1,ot_type2);
                    }
                }
            }
        });

        // Filled before the watcher is added, so the stored hours are shown without running
        // CheckOT again.
        if(strHoursOT.length() != 0){
           input_hours.setText(""+strHoursOT);
        }else {
            input_hours.setText("");
        }

        // Every keystroke recomputes the total through CheckOT, which also clears the form when a
        // cap is passed.
        input_hours.addTextChangedListener(new TextWatcher() {
            @Override
            public  void  beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The buffer takes the raw text first, so a rejected value is then wiped by
                // clearFormOT.
                strHoursOT = input_hours.getText().toString();
               CheckOT(strChkHaft,input_hours,sum_hours,switch_chk_haft,arrayApproveItemOT,spinner_ot_reason,ot_type1,ot_type2);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Shows the stored total in the edit field and in the read-only text, for example "8.5"
        // and "8.5" with the unit suffix.
        if(strSumHoursOT.length()!= 0){
            sum_hours.setText(""+strSumHoursOT);
            text_hours.setText(strSumHoursOT+" ชม.");
        }else {
            sum_hours.setText("");
            text_hours.setText("-");
        }

        // The half-hour flag is the string "checked" or "" in both the row and the buffer.
        boolean isChkHaft = strChkHaft.equals("checked") ? true : false;
        switch_chk_haft.setChecked(isChkHaft);
        // Toggling recomputes the total with the new flag. For example, input "8" gives 8.5 when
        // ticked and 8.0 when not.
        switch_chk_haft.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                strChkHaft = isChecked ? "checked" : "";
                CheckOT(strChkHaft,input_hours,sum_hours,switch_chk_haft,arrayApproveItemOT,spinner_ot_reason,ot_type1,ot_type2);
            }
        });

        // The auto-computed hours line appears only when the row carries a value for it.
        if(arrayApproveItemOT.getauto_ot_h().length()!= 0){
            layout_auto_ot_h.setVisibility(View.VISIBLE);
            String auto_ot_hours = arrayApproveItemOT.getauto_ot_h();
            auto_ot_h.setText(auto_ot_hours+" ชม.");

        }else {
            layout_auto_ot_h.setVisibility(View.GONE);
        }



        // The server note is wrapped in parentheses and rendered as HTML. It is hidden again
        // further down in every mode except approve.
        if(arrayApproveItemOT.getsms_not_pay().length() != 0 ){
            sms_not_pay.setVisibility(View.VISIBLE);
            String text = arrayApproveItemOT.getsms_not_pay();
            if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.N){
                sms_not_pay.setText(Html.fromHtml("( "+text+")" , Html.FROM_HTML_MODE_LEGACY));
            }else {
                sms_not_pay.setText(Html.fromHtml("( "+text+")"));
            }
        }else {
            sms_not_pay.setVisibility(View.GONE);
        }
         ///------------ Spinner Reason Shift ----------------
        ArrayAdapter<ArrayReasonShift> arrayReasonShiftArrayAdapter = new ArrayAdapter<ArrayReasonShift>(context, R.layout.custom_spinner_item_ot, arrayReasonShifts);
        // One adapter over the shared reason list. ArrayAdapter shows each item by its toString.
        spinner_ot_reason.setAdapter(arrayReasonShiftArrayAdapter);
        text_reason.setText(arrayApproveItemOT.getot_reason_name());

        // Selects the entry whose id equals the stored reason. With no match, position 0 stays
        // selected. The loop does not stop at the first match, so a later duplicate id wins.
        for(int i =0;i<arrayReasonShifts.size();i++){
            if(arrayReasonShifts.get(i).getid().equals(strReason)){
                spinner_ot_reason.setSelection(i);
            }
        }
        if(arrayApproveItemOT.getsms_not_holi().length() != 0 ){
            sms_not_holi.setVisibility(View.VISIBLE);
            String text = arrayApproveItemOT.getsms_not_holi();
            if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.N){
                sms_not_holi.setText(Html.fromHtml("( "+text+")" , Html.FROM_HTML_MODE_LEGACY));
            }else {
                sms_not_holi.setText(Html.fromHtml("( "+text+")"));
            }
        }else {
            sms_not_holi.setVisibility(View.GONE);
        }
        // Attached after the initial setSelection. A Spinner also reports its selection once laid
        // out, so strReason and strReasonName come from the shown item even if the user never
        // touches it. That includes position 0 when no id matched.
        spinner_ot_reason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                ArrayReasonShift arrayReasonShift = (ArrayReasonShift) adapterView.getSelectedItem();
                strReason = arrayReasonShift.getid();
                strReasonName = arrayReasonShift.getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


             /*   **************************************************
                        ------------OT Holi----------------
                 ***************************************************/


        CheckHoli = arrayApproveItemOT.getCheckHoli();
        // Seeds the holiday buffers the same way. CheckHoli decides whether the holiday inputs
        // start enabled.
        strHoursOTHoli = arrayApproveItemOT.geth_ot_holi();
        strChkHaftHoli = arrayApproveItemOT.getchk_haftHoli();
        strSumHoursOTHoli = arrayApproveItemOT.getvalue_ot_holiday();
        strReasonHoli = arrayApproveItemOT.getot_reason_holi();
        strReasonHoliName = arrayApproveItemOT.getot_reason_holi_name();
        text_reason_holi.setText(arrayApproveItemOT.getot_reason_holi_name());


        ///------------ Spinner Reason Shift ----------------
        ArrayAdapter<ArrayReasonShift> arrayReasonShiftArrayAdapter_holi = new ArrayAdapter<ArrayReasonShift>(context, R.layout.custom_spinner_item_ot, arrayReasonShifts);
        // A separate adapter instance over the same reason list, for the holiday spinner.
        spinner_ot_reason_holi.setAdapter(arrayReasonShiftArrayAdapter_holi);

        for(int i =0;i<arrayReasonShifts.size();i++){
            if(arrayReasonShifts.get(i).getid().equals(strReasonHoli)){
                spinner_ot_reason_holi.setSelection(i);
            }
        }

        spinner_ot_reason_holi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                ArrayReasonShift arrayReasonShift = (ArrayReasonShift) adapterView.getSelectedItem();
                strReasonHoli = arrayReasonShift.getid();
                strReasonHoliName = arrayReasonShift.getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Only "1" enables the holiday hour input and half-hour switch. Any other value leaves
        // them disabled.
        if(CheckHoli.equals("1")){
            switch_clear_holi.setChecked(true);
            input_hours_holi.setEnabled(true);
            switch_chk_haft_holi.setEnabled(true);
        }else {
            switch_clear_holi.setChecked(false);
            input_hours_holi.setEnabled(false);
            switch_chk_haft_holi.setEnabled(false);
        }

        // Turning the holiday switch off disables the inputs before clearing, so clearFormOTHoli
        // also ends with CheckHoli at "-1". Turning it on only enables the inputs and keeps the
        // earlier values.
        switch_clear_holi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked==true){
                    switch_chk_haft_holi.setEnabled(true);
                    input_hours_holi.setEnabled(true);
                    CheckHoli = "1";
                }else {
                    switch_chk_haft_holi.setEnabled(false);
                    input_hours_holi.setEnabled(false);
                    clearFormOTHoli(input_hours_holi,switch_chk_haft_holi,sum_hours_holi,spinner_ot_reason_holi);
                    CheckHoli = "-1";
                }


            }
        });


        // Filled before the watcher is attached, as in the normal section.
        if(strHoursOTHoli.length() != 0){
            input_hours_holi.setText(""+strHoursOTHoli);
        }else {
            input_hours_holi.setText("");
        }
        // The read-only holiday total shows the bare number, without the unit suffix that the
        // normal section adds.
        if(strSumHoursOTHoli.length()!= 0){
            sum_hours_holi.setText(""+strSumHoursOTHoli);
            text_hours_holi.setText(strSumHoursOTHoli);
        }else {
            sum_hours_holi.setText("");
            text_hours_holi.setText("-");
        }
        // Recomputes the holiday total on each change through CheckOTHoli.
        input_hours_holi.addTextChangedListener(new TextWatcher() {
            @Override
            public  void  beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                strHoursOTHoli = input_hours_holi.getText().toString();
                CheckOTHoli(strChkHaftHoli,input_hours_holi,sum_hours_holi,switch_chk_haft_holi,arrayApproveItemOT,spinner_ot_reason_holi);
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Set before the listener is attached, so seeding does not run CheckOTHoli.
        switch_chk_haft_holi.setChecked(strChkHaftHoli.equals("checked"));
        switch_chk_haft_holi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                strChkHaftHoli = isChecked ? "checked" : "";
                CheckOTHoli(strChkHaftHoli,input_hours_holi,sum_hours_holi,switch_chk_haft_holi,arrayApproveItemOT,spinner_ot_reason_holi);
            }
        });

             /*   **************************************************
                    ------------ชั่วโมง On Call----------------
                 ***************************************************/
        if(arrayApproveItemOT.geth_oncall().length() != 0){
            // On-call hours are only shown here. They are edited in the on-call dialog, whose save
            // and cancel paths update this text.
            hours_oncall.setText(arrayApproveItemOT.geth_oncall());
        }else {
            hours_oncall.setText("-");
        }

        // Same parenthesised HTML note as the unpaid-hours note, for on-call hours.
        if(arrayApproveItemOT.getsms_not_oncall().length() != 0 ){
            sms_not_oncall.setVisibility(View.VISIBLE);
            String text = arrayApproveItemOT.getsms_not_oncall();
            if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.N){
                sms_not_oncall.setText(Html.fromHtml("( "+text+")" , Html.FROM_HTML_MODE_LEGACY));
            }else {
                sms_not_oncall.setText(Html.fromHtml("( "+text+")"));
            }
        }else {
            sms_not_oncall.setVisibility(View.GONE);
        }

        // Opens the on-call dialog after a fetch. hours_oncall is passed so that dialog can
        // refresh this text.
        ripple_ot_oncall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadOtOnCall(v,holder,arrayApproveItemOT,hours_oncall);
            }
        });
        // Loads the approval history and then shows it in its own dialog.
        ripple_view_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadShowViewApprove(view,holder,arrayApproveItemOT);
            }
        });

        // The remark is shown after a bold label, with "-" when empty. The remark text itself is
        // passed through as HTML.
        String text_remark ;
        if(arrayApproveItemOT.getot_remark().length() == 0){
            text_remark = "<B>รายละเอียดงานที่ทำ : </B>"+"-";
        }else {
            text_remark = "<B>รายละเอียดงานที่ทำ : </B>"+arrayApproveItemOT.getot_remark();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ot_remark.setText(Html.fromHtml(text_remark, Html.FROM_HTML_MODE_LEGACY));
        } else {
            ot_remark.setText(Html.fromHtml(text_remark));
        }

        // Outside approve mode, all three server notes are hidden, overriding the visibility set
        // above.
        if(!StatusIntent.equals("approve")){
            sms_not_holi.setVisibility(View.GONE);
            sms_not_oncall.setVisibility(View.GONE);
            sms_not_pay.setVisibility(View.GONE);
        }

        // Save goes through CheckSaveOT, which checks normal OT, then holiday OT, and only then
        // copies the buffers to the row.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //-------- Check OT -------------
                CheckSaveOT(dialog,arrayApproveItemOT,holder,spinner_ot_reason,spinner_ot_reason_holi);

            }
        });

        ImageView cancel_btn = dialog.findViewById(R.id.cancel);
        // Closing discards the buffer edits, and the row keeps its old values.
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * Turns the hour field into a total. Empty text counts as 0, and the field is read as a whole
     * number, so "7.5" fails Integer.parseInt and counts as 0. The half-hour flag adds 0.5, so
     * "23" with the flag is 23.5 and "24" with it is 24.5, which is rejected. Within 24,
     * CheckHours applies the combined daily cap.
     */
    private void CheckOT(String strChkHaft, AutoCompleteTextView input_hours, AutoCompleteTextView sum_hours, SwitchMaterial switch_chk_haft, ArrayApproveItemOT arrayApproveItemOT, Spinner spinner_ot_reason, SwitchMaterial ot_type1, SwitchMaterial ot_type2){

        String input_ot_hours = input_hours.getText().toString();
        if(input_ot_hours.length() == 0){
            input_ot_hours = "0";
        }
        if(input_ot_hours.length() != 0){
            double checkHours = 0;
            int hoursOT;
            try {
                hoursOT = Integer.parseInt(input_ot_hours);
            }catch (Exception e){
                e.printStackTrace();
                hoursOT = 0;
            }
            if(strChkHaft.equals("checked")){
                checkHours = hoursOT+0.5;
            }else {
                checkHours = hoursOT;
            }

            if(checkHours > 24){
                TastyToast.makeText(context,"กรุณาระบุจำนวนไม่เกิน 24 ชม. ",TastyToast.LENGTH_LONG,TastyToast.WARNING);
                // Runs inside the hour watcher. Emptying the field re-enters the watcher, which
                // reads 0 and stays in range, so the re-entry ends after one level.
                clearFormOT(input_hours,switch_chk_haft,sum_hours,spinner_ot_reason,"0",ot_type1,ot_type2);

            }else {
                CheckHours(arrayApproveItemOT,checkHours,input_hours,sum_hours,switch_chk_haft,spinner_ot_reason,ot_type1,ot_type2);
            }
        }


    }


    /**
     * Adds the row's stored holiday total and on-call hours to the new normal total and rejects
     * anything above 24 for the day. For example, normal 10 plus holiday 8 plus on-call 6.5 is
     * 24.5, so the form is cleared; with on-call 6 it is 24.0 and 10.0 is kept. Stored values that
     * do not parse count as 0.
     */
    private void CheckHours(ArrayApproveItemOT arrayApproveItemOT, double checkHours, final AutoCompleteTextView input_hours, final AutoCompleteTextView sum_hours, final SwitchMaterial switch_chk_haft, final Spinner spinner_ot_reason, final SwitchMaterial ot_type1, final SwitchMaterial ot_type2){

        double oncall_hours = 0,h_ot_holiday = 0;
        try {
            oncall_hours = Double.parseDouble(arrayApproveItemOT.geth_oncall());
        }catch (Exception e){
            e.printStackTrace();
            oncall_hours = 0;
        }
        try{
            h_ot_holiday = Double.parseDouble(arrayApproveItemOT.getvalue_ot_holiday());
        }catch (Exception e){
            e.printStackTrace();
        }


        if((h_ot_holiday+checkHours+oncall_hours)>24){
            TastyToast.makeText(context,"กรุณาระบุจำนวนชั่วโมงรวมทั้งหมดไม่เกิน 24 ชม.",TastyToast.LENGTH_LONG,TastyToast.WARNING);
            clearFormOT(input_hours,switch_chk_haft,sum_hours,spinner_ot_reason,"0",ot_type1,ot_type2);
        }else {
            try {
                // The total is stored as Double text, so 8 becomes "8.0". CheckSaveOT and readers
                // of the row parse it back.
                strSumHoursOT = String.valueOf(checkHours);
                sum_hours.setText(""+checkHours);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * Same parsing as CheckOT, but the holiday total must also stay within the row's
     * max_hours_shift, checked before the 24-hour cap. For example, with a max of "8", input "8"
     * with the half flag gives 8.5 and is rejected. If max_hours_shift does not parse, the cap
     * stays 0, so any positive total is rejected and only 0 passes. A rejection clears the whole
     * holiday form, reason included.
     */
    private void CheckOTHoli(String chkHaftHoli, AutoCompleteTextView input_hours_holi, AutoCompleteTextView sum_hours_holi, SwitchMaterial switch_chk_haft_holi, ArrayApproveItemOT arrayApproveItemOT, Spinner spinner_ot_reason_holi){

        String input_ot_hours = input_hours_holi.getText().toString();
        if(input_ot_hours.length() == 0){
            input_ot_hours = "0";
        }
        if(input_ot_hours.length() != 0){
            double checkHours = 0;
            int hoursOT;
            try {
                hoursOT = Integer.parseInt(input_ot_hours);
            }catch (Exception e){
                e.printStackTrace();
                hoursOT = 0;
            }
            if(chkHaftHoli.equals("checked")){
                checkHours = hoursOT+0.5;
            }else {
                checkHours = hoursOT;
            }
            int shift_max_t = 0 ;
            try{
                shift_max_t = Integer.parseInt(arrayApproveItemOT.getmax_hours_shift());
            }catch (Exception e){
                e.printStackTrace();
            }
            if(checkHours > shift_max_t){
                TastyToast.makeText(context,"กรุณาระบุจำนวนชม.ไม่เกินจำนวนชม.กะวันหยุด",TastyToast.LENGTH_LONG,TastyToast.WARNING);
                clearFormOTHoli(input_hours_holi,switch_chk_haft_holi,sum_hours_holi,spinner_ot_reason_holi);

            }else if(checkHours > 24){
                TastyToast.makeText(context,"กรุณาระบุจำนวนไม่เกิน 24 ชม.",TastyToast.LENGTH_LONG,TastyToast.WARNING);
                clearFormOTHoli(input_hours_holi,switch_chk_haft_holi,sum_hours_holi,spinner_ot_reason_holi);

            }else {
               // Both per-value caps have passed, so the combined daily cap comes next.
               CheckHoursHoli(arrayApproveItemOT,checkHours,input_hours_holi,sum_hours_holi,switch_chk_haft_holi,spinner_ot_reason_holi);
            }

        }else {
            TastyToast.makeText(context,"กรุณาระบุจำนวนชั่วโมง ",TastyToast.LENGTH_LONG,TastyToast.WARNING);
        }

    }

    /**
     * Holiday counterpart of CheckHours. The row's stored normal total val_ot_h plus on-call plus
     * this value must not exceed 24; for example 16 + 0 + 8.5 = 24.5 is rejected.
     */
    private void CheckHoursHoli(ArrayApproveItemOT arrayApproveItemOT, double checkHours, AutoCompleteTextView input_hours, AutoCompleteTextView sum_hours, SwitchMaterial switch_chk_haft, Spinner spinner_ot_reason){

        double OT = 0;
        double oncall_hours;
        try {
            oncall_hours = Double.parseDouble(arrayApproveItemOT.geth_oncall());
        }catch (Exception e){
            e.printStackTrace();
            oncall_hours = 0;
        }
        try{
            OT = Double.parseDouble(arrayApproveItemOT.getval_ot_h());
        }catch (Exception e){
            e.printStackTrace();

        }
        if((OT+checkHours+oncall_hours)>24){
            TastyToast.makeText(context,"กรุณาระบุจำนวนชั่วโมงรวมทั้งหมดไม่เกิน 24 ชม.",TastyToast.LENGTH_LONG,TastyToast.WARNING);
            clearFormOTHoli(input_hours,switch_chk_haft,sum_hours,spinner_ot_reason);
        }else {
            try {
                // Stored as Double text, for example "8.0", which CheckHoliDay parses back.
                strSumHoursOTHoli = String.valueOf(checkHours);
                sum_hours.setText(""+checkHours);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * First save gate. A positive normal total requires an OT type and a reason other than empty
     * or "-1". A total of 0, or one that does not parse, skips these checks, so "0.0" with no type
     * goes straight to the holiday checks.
     */
    private void CheckSaveOT(Dialog dialog, ArrayApproveItemOT arrayApproveItemOT, MyViewHolder holder, Spinner spinner_ot_reason,Spinner spinner_ot_reason_holi){
        double check_ot = 0;
        try {
            check_ot = Double.parseDouble(strSumHoursOT);
        }catch (Exception exception){
            exception.printStackTrace();
        }
      if(check_ot > 0){
          if(strOtType.length() == 0){
              TastyToast.makeText(context, "กรุณาระบุประเภท OT", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
          }else {
              if(strReason.length() == 0 || strReason.equals("-1")){
                  TastyToast.makeText(context, "กรุณาระบุเหตุผล OT", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                  // performClick opens the spinner's choice list so the user can pick a reason at
                  // once.
                  spinner_ot_reason.performClick();
              }else {
                  CheckHoliDay(dialog,arrayApproveItemOT,holder,spinner_ot_reason_holi);
              }

          }
      }else {
          CheckHoliDay(dialog,arrayApproveItemOT,holder,spinner_ot_reason_holi);
      }

    }

    /**
     * Second gate, applied only while CheckHoli is not "-1": the holiday total must be above 0 and
     * a reason must be chosen. When the checks pass, or the holiday switch is off, setTempArray
     * saves. Each failure shows a warning and leaves the dialog open.
     */
    private void CheckHoliDay(Dialog dialog, ArrayApproveItemOT arrayApproveItemOT, MyViewHolder holder, Spinner spinner_ot_reason_holi){
        if(!CheckHoli.equals("-1")){
            double check_holi = 0;
            try{
                check_holi = Double.parseDouble(strSumHoursOTHoli);
            }catch (Exception e){
                e.printStackTrace();
            }
            // Also catches a total that failed to parse, since check_holi then stays 0.
            if(!(check_holi > 0)){
                TastyToast.makeText(context, "กรุณาระบุจำนวนชั่วโมงทำงานวันหยุด", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
            }else {
                if(strReasonHoli.length() == 0 || strReasonHoli.equals("-1")){
                    TastyToast.makeText(context, "กรุณาระบุเหตุผลทำงานวันหยุด", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    // Opens the holiday reason list so the user can pick at once.
                    spinner_ot_reason_holi.performClick();
                }else {
                    setTempArray(dialog,arrayApproveItemOT,holder);
                }
            }
        }else {
            setTempArray(dialog,arrayApproveItemOT,holder);
        }
    }
    /**
     * Copies every buffer into the row object, then rebinds the row so the list shows the new
     * totals and reasons. Nothing is sent to the server here.
     */
    private void setTempArray(Dialog dialog, ArrayApproveItemOT arrayApproveItemOT, MyViewHolder holder){

        arrayApproveItemOT.setot_type(strOtType);
        arrayApproveItemOT.sethours(strHoursOT);
        arrayApproveItemOT.setchk_haft(strChkHaft);
        arrayApproveItemOT.setval_ot_h(strSumHoursOT);
        arrayApproveItemOT.setot_reason(strReason);
        arrayApproveItemOT.setot_reason_name(strReasonName);

        arrayApproveItemOT.setCheckHoli(CheckHoli);
        arrayApproveItemOT.seth_ot_holi(strHoursOTHoli);
        arrayApproveItemOT.setchk_haftHoli(strChkHaftHoli);
        arrayApproveItemOT.setvalue_ot_holiday(strSumHoursOTHoli);
        arrayApproveItemOT.setot_reason_holi(strReasonHoli);
        arrayApproveItemOT.setot_reason_holi_name(strReasonHoliName);

        // Uses the holder's current adapter position, so the row bound to this holder is the one
        // rebound.
        notifyItemChanged(holder.getAdapterPosition());
        dialog.dismiss();
        dialog.cancel();

    }

    /**
     * Resets the normal-OT widgets and buffers. The widget resets fire the hour watcher and
     * half-hour listener, which briefly write totals such as "0.5" or "0.0". Clearing the buffers
     * after the widgets is what leaves them empty.
     */
    private void clearFormOT(AutoCompleteTextView input_hours, SwitchMaterial switch_chk_haft, AutoCompleteTextView sum_hours, Spinner spinner_ot_reason, String i,SwitchMaterial ot_type1,SwitchMaterial ot_type2){
        input_hours.setText("");
        switch_chk_haft.setChecked(false);
        ot_type1.setChecked(false);
        ot_type2.setChecked(false);
        sum_hours.setText("");
        strOtType = "";
        strHoursOT = "";
        strChkHaft = "";
        strSumHoursOT = "";
        // Only flag "1" also clears the reason and moves the spinner to position 0. The hour
        // checks pass "0".
        if(i.equals("1")){
            strReason = "";
            spinner_ot_reason.setSelection(0);
        }

    }

    /**
     * Clears the holiday buffers and widgets and keeps CheckHoli in step with the holiday hour
     * field, "1" while it is enabled and "-1" otherwise. Emptying the hour field
     * fires its watcher, which runs CheckOTHoli and writes a total of "0.0". The buffer
     * assignments follow the widget resets so the buffers end empty. The holiday on/off switch
     * itself is not changed here.
     */
    private void clearFormOTHoli(AutoCompleteTextView input_hours_holi, SwitchMaterial switch_chk_haft_holi, AutoCompleteTextView sum_hours_holi, Spinner spinner_ot_reason_holi){
        input_hours_holi.setText("");
        switch_chk_haft_holi.setChecked(false);
        sum_hours_holi.setText("");
        spinner_ot_reason_holi.setSelection(0);

        strHoursOTHoli = "";
        strChkHaftHoli = "";
        strSumHoursOTHoli = "";
        strReasonHoli = "";

        CheckHoli = input_hours_holi.isEnabled() ? "1" : "-1";

    }
    /**
     * Empties both sets of buffers and turns the holiday flag off ("-1"), so nothing from a
     * previous dialog carries into the next one. Reason names are overwritten by the seeding that
     * follows in ShowDialogViewItem.
     */
    private void clearString(){
        strOtType = "";
        strHoursOT = "";
        strChkHaft = "";
        strSumHoursOT = "";
        strReason = "";

        strHoursOTHoli = "";
        strChkHaftHoli = "";
        strSumHoursOTHoli = "";
        strReasonHoli = "";

        CheckHoli = "-1";
    }


    /**
     * Shows a progress dialog that cannot be cancelled, then hands OtOnCall to the Handler. The
     * new thread only posts, so OtOnCall runs on the thread that created the Handler, and Volley
     * does the network work off that thread.
     */
    private void LoadOtOnCall(final View view, final MyViewHolder holder, final ArrayApproveItemOT arrayApproveItemOT,  final TextView hours_oncall){
        progressDialog = new ProgressDialog(view.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable(){
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        OtOnCall(view, holder, arrayApproveItemOT, hours_oncall);
                    }
                });
            }
        }).start();
    }
    /**
     * Fetches the row's on-call entries into a fresh arrayOtOnCalls. On any response it opens the
     * on-call dialog, even when the status is not 1 or parsing fails part-way. Network errors only
     * dismiss the progress dialog and show a toast chosen by error type, and no dialog opens.
     */
    final void OtOnCall(final View view, final MyViewHolder holder, final ArrayApproveItemOT arrayApproveItemOT,  final TextView text_hours_oncall) {
        arrayOtOnCalls = new ArrayList<>();
        // POST form request whose body comes from getParams.
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "https://api.example/application/sql_ews.php?mode=getDataOtOnCall",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            // Dismissed first, so it closes on every response, whether it parses
                            // or not.
                            progressDialog.dismiss();
                            JSONObject jsonObject = new JSONObject(response);
                            int StatusID = jsonObject.getInt("StatusID");
                            if (StatusID == 1) {
                                // Each array element is an object keyed by entry id. Only keys
                                // whose value is itself an object become entries, and the key
                                // becomes the entry's first field, so {"17":{...}} gives an entry
                                // with id "17".
                                JSONArray jsonArrayOtOnCall = jsonObject.optJSONArray("array_ot_oncall");
                                for (int i = 0; i < jsonArrayOtOnCall.length(); i++) {
                                    JSONObject jsonObjectArrayOT = jsonArrayOtOnCall.getJSONObject(i);
                                    Iterator keys = jsonObjectArrayOT.keys();
                                    while (keys.hasNext()) {
                                        String key = (String) keys.next();
                                        if (jsonObjectArrayOT.optJSONObject(key) != null) {

                                            JSONObject jsonObjectChild = jsonObjectArrayOT.getJSONObject(key);

                                            String app_date = jsonObjectChild.getString("app_date");
                                            String hours = jsonObjectChild.getString("hours");
                                            String chk_haft = jsonObjectChild.getString("chk_haft");
                                            String h_hours = jsonObjectChild.getString("h_hours");
                                            String flag_ot = jsonObjectChild.getString("flag_ot");
                                            String ot_type = jsonObjectChild.getString("ot_type");
                                            String comment = jsonObjectChild.getString("comment");
                                            String ot_reason = jsonObjectChild.getString("ot_reason");
                                            String ot_reason_name = jsonObjectChild.getString("ot_reason_name");
                                            String status = jsonObjectChild.getString("status");
                                            String ot_remark = jsonObjectChild.getString("ot_remark");

                                            // The head id and employee id come from the row, not
                                            // from the response.
                                            arrayOtOnCalls.add(new ArrayOtOnCall(key,arrayApproveItemOT.getot_head_id(),arrayApproveItemOT.getemp_id(),app_date,hours,chk_haft,h_hours,flag_ot,ot_type,comment,ot_reason,ot_reason_name,status,ot_remark));
                                        }
                                    }

                                }

                                ShowDialogOncall(view,holder,arrayApproveItemOT,text_hours_oncall);

                            } else {
                                ShowDialogOncall(view,holder,arrayApproveItemOT,text_hours_oncall);
                            }
                        } catch (JSONException e) {
                            // A missing field makes getString throw. The dialog still opens with
                            // the entries read before the failure, followed by an error toast.
                            ShowDialogOncall(view,holder,arrayApproveItemOT,text_hours_oncall);
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(context,context.getResources().getString(R.string.text_data_fail),TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                      progressDialog.dismiss();
                        // In Volley, NoConnectionError is a NetworkError, so it is tested before
                        // NetworkError to get its own message. An error type not listed gets no
                        // toast.
                        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof AuthFailureError) {
                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof ServerError) {
                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof NetworkError) {
                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        } else if (error instanceof ParseError) {
                            error.printStackTrace();
                            TastyToast.makeText(context, "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN",TOKEN);
                params.put("User_id",UserID);
                params.put("approve_head_id",arrayApproveItemOT.getot_head_id());
                params.put("emp_id", arrayApproveItemOT.getemp_id());
                return params;
            }
            private Map<String,String> checkParams(Map<String,String> map){
                Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
                while(it.hasNext()){
                    Map.Entry<String, String> pairs = it.next();
                    if(pairs.getValue()==null){
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }

            @Override
            protected Response<String> parseNetworkResponse(final NetworkResponse response) {
                // Volley's string parsing reads the charset from the headers. A response with null
                // headers is rebuilt with an empty map, so parsing falls back to the default
                // charset.
                if (response.headers == null) {
                    return super.parseNetworkResponse(new NetworkResponse(response.statusCode,response.data,
                            Collections.<String, String>emptyMap(), response.notModified, response.networkTimeMs));
                }
                return super.parseNetworkResponse(response);
            }

        };

        // Adding request to request queue
        VollyRequestQueueApprove.getInstance(context).addToRequestQueue(jsonObjReq);
    }

    /**
     * Builds the on-call editor over arrayOtOnCalls. Approve mode shows the type switches and the
     * add and save buttons; other modes show a read-only type label and a close button. The type
     * switches rewrite every entry's ot_type and btn_add appends a blank entry, but nothing
     * reaches the server until btn_save runs LoadsaveOtOncall.
     */
    private void ShowDialogOncall(final View view, final MyViewHolder holder, final ArrayApproveItemOT arrayApproveItemOT, final TextView hours_oncall){

        Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_view_oncall);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

        final TextView title_oncall = dialog.findViewById(R.id.title_oncall);
        final Button btn_add = dialog.findViewById(R.id.btn_add);
        final TextView nodata = dialog.findViewById(R.id.nodata);

        final RecyclerView list_item_oncall = dialog.findViewById(R.id.list_item_oncall);
        list_item_oncall.setItemAnimator(new DefaultItemAnimator());
        list_item_oncall.setHasFixedSize(false);
        list_item_oncall.setNestedScrollingEnabled(false);

        final SwitchMaterial ot_type1 = dialog.findViewById(R.id.ot_type1);
        final SwitchMaterial ot_type2 = dialog.findViewById(R.id.ot_type2);
        final LinearLayout layout_ot_type = dialog.findViewById(R.id.layout_ot_type);
        final LinearLayout layout_btn = dialog.findViewById(R.id.layout_btn);
        final LinearLayout layout_btn_cancle = dialog.findViewById(R.id.layout_btn_cancle);
        final TextView text_alert_oncall = dialog.findViewById(R.id.text_alert_oncall);
        final TextView text_ot_type = dialog.findViewById(R.id.text_ot_type);
        ////////////////////////////////////////// set View ///////////////////////////////////////////////////////////////////  
        Button btn_cancle_view = dialog.findViewById(R.id.btn_cancle_view_oncall);
        if(StatusIntent.equals("expire")){
            title_oncall.setText("ข้อมูล OT ON-CALL");
            layout_ot_type.setVisibility(View.GONE);
            layout_btn.setVisibility(View.GONE);
            btn_add.setVisibility(View.GONE);
            text_alert_oncall.setVisibility(View.GONE);
            text_ot_type.setVisibility(View.VISIBLE);

            layout_btn_cancle.setVisibility(View.VISIBLE);

        }else if(StatusIntent.equals("approve")){
            title_oncall.setText("แก้ไข OT ON-CALL");
            layout_ot_type.setVisibility(View.VISIBLE);
            layout_btn.setVisibility(View.VISIBLE);
            btn_add.setVisibility(View.VISIBLE);
            text_alert_oncall.setVisibility(View.VISIBLE);
            text_ot_type.setVisibility(View.GONE);
            layout_btn_cancle.setVisibility(View.GONE);
        }else {

            text_ot_type.setVisibility(View.VISIBLE);
            layout_ot_type.setVisibility(View.GONE);
            layout_btn.setVisibility(View.GONE);
            btn_add.setVisibility(View.GONE);
            text_alert_oncall.setVisibility(View.GONE);
            title_oncall.setText("ข้อมูล OT ON-CALL");
            layout_btn_cancle.setVisibility(View.VISIBLE);
        }
        // The shown type is the row's own ot_type or, when that is empty, the first entry with a
        // non-empty type. For example, a row type "" with entries "" and "3" gives "3" and ticks
        // the second switch.
        String ot_type = arrayApproveItemOT.getot_type();
        if(ot_type.length() == 0){
            for(int i = 0; i < arrayOtOnCalls.size(); i++){
                ArrayOtOnCall arrayOtOnCall = arrayOtOnCalls.get(i);
                if(arrayOtOnCall.getot_type().length() != 0){
                    ot_type = arrayOtOnCall.getot_type();
                    break;
                }
            }
            if(ot_type.equals("2")){
                text_ot_type.setText("ปกติ x 1.5");
                ot_type1.setChecked(true);
                ot_type2.setChecked(false);
            }else if(ot_type.equals("3")){
                text_ot_type.setText("วันหยุด x 3 ");
                ot_type1.setChecked(false);
                ot_type2.setChecked(true);
            }else {
                text_ot_type.setText("-");
                ot_type1.setChecked(false);
                ot_type2.setChecked(false);
            }
        }else {

            if(arrayApproveItemOT.getot_type().equals("2")){
                ot_type1.setChecked(true);
                ot_type2.setChecked(false);
                text_ot_type.setText("ปกติ x 1.5");
            }else if(ot_type.equals("3")){
                ot_type1.setChecked(false);
                ot_type2.setChecked(true);
                text_ot_type.setText("วันหยุด x 3 ");
            }else {
                text_ot_type.setText("-");
                ot_type1.setChecked(false);
                ot_type2.setChecked(false);
            }
        }
        // Captured once, so entries added later get the type known when the dialog opened, not the
        // switch state at the time of adding.
        final String newOtType = ot_type;
        // Set after the initial setChecked calls, so opening the dialog does not rewrite the
        // entries. When this switch is ticked, the other switch's untick listener first blanks all
        // types, and this loop then stamps "2". That order is what leaves "2" in place, and
        // unticking stamps "".
        ot_type1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked==true){
                    ot_type2.setChecked(false);

                    // --------------- Set Ot Type ----------------
                    for(int i = 0; i < arrayOtOnCalls.size(); i++){

                        ArrayOtOnCall status = arrayOtOnCalls.get(i);
                        status.setot_type("2");
                    }

                    // --------------- Set Ot Type End ----------------


                }else {

                    // --------------- Set Ot Type ----------------
                    for(int i = 0; i < arrayOtOnCalls.size(); i++){

                        ArrayOtOnCall status = arrayOtOnCalls.get(i);
                        status.setot_type("");
                    }

                    // --------------- Set Ot Type End ----------------


                }
            }
        });
        // Mirror of the first switch, stamping "3".
        ot_type2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked==true){
                    ot_type1.setChecked(false);

                    // --------------- Set Ot Type ----------------
                    for(int i = 0; i < arrayOtOnCalls.size(); i++){

                        ArrayOtOnCall status = arrayOtOnCalls.get(i);
                        status.setot_type("3");
                    }

                    // --------------- Set Ot Type End ----------------


                }else {

                    // --------------- Set Ot Type ----------------
                    for(int i = 0; i < arrayOtOnCalls.size(); i++){

                        ArrayOtOnCall status = arrayOtOnCalls.get(i);
                        status.setot_type("");
                    }

                    // --------------- Set Ot Type End ----------------


                }

            }
        });

        // When there are entries, a fresh LinearLayoutManager and MyAdapterEditOncall are attached
        // over the shared list. The recycled view pool is cleared first so that no view from an
        // earlier adapter is reused.
        if(arrayOtOnCalls.size() != 0){
            nodata.setVisibility(View.GONE);
            list_item_oncall.setVisibility(View.VISIBLE);
            list_item_oncall.getRecycledViewPool().clear();

            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
            mLayoutManager.setAutoMeasureEnabled(true);
            list_item_oncall.setLayoutManager(mLayoutManager);

            // -------------- Load Data Adapter ----------------
            MyAdapterEditOncall myAdapterEditOncall =  new MyAdapterEditOncall(context,arrayOtOnCalls,StatusIntent,arrayReasonShifts,arrayApproveItemOT);
            list_item_oncall.setAdapter(myAdapterEditOncall);
            list_item_oncall.invalidate();

        }else {
            nodata.setVisibility(View.VISIBLE);
            list_item_oncall.setVisibility(View.GONE);
        }

        // Appends an entry with id "new", flag_ot "1", the captured type and empty values. It then
        // rebuilds the layout manager and adapter so the list shows the new entry.
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nodata.setVisibility(View.GONE);
                list_item_oncall.setVisibility(View.VISIBLE);
                arrayOtOnCalls.add(new ArrayOtOnCall("new",arrayApproveItemOT.getot_head_id(),arrayApproveItemOT.getemp_id(),"","","","","1",newOtType,"","","","",""));

                list_item_oncall.getRecycledViewPool().clear();
                RecyclerView.LayoutManager manager = new LinearLayoutManager(context);
                manager.setAutoMeasureEnabled(true);
                list_item_oncall.setLayoutManager(manager);


                MyAdapterEditOncall myAdapterEditOncall = new MyAdapterEditOncall(context,arrayOtOnCalls,StatusIntent,arrayReasonShifts,arrayApproveItemOT);
                list_item_oncall.setAdapter(myAdapterEditOncall);
                list_item_oncall.invalidate();
            }
        });

        Button btn_save = dialog.findViewById(R.id.btn_save_oncall);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //------------- Save Ot -----------------
                  LoadsaveOtOncall(v,holder,arrayApproveItemOT,hours_oncall);

            }
        });

        Button btn_cancle = dialog.findViewById(R.id.btn_cancle_oncall);
        // Closing with this button still recomputes the on-call total shown in the edit dialog
        // from the entries' h_hours, skipping entries with empty hours. The row's own h_oncall is
        // not changed. For example, h_hours "2.5" and "3" show "5.5".
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialog.cancel();
                     double h_oncall = 0;
                    for(int j =0 ;j<arrayOtOnCalls.size();j++){
                        ArrayOtOnCall arrayOtOnCall = arrayOtOnCalls.get(j);

                        if(arrayOtOnCall.gethours().length() != 0 || arrayOtOnCall.gethours().equals("0") ){
                            double oncall = 0;
                            try {
                                oncall = Double.parseDouble(arrayOtOnCall.geth_hours());
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            h_oncall +=oncall;
                        }

                    }

                    hours_oncall.setText(""+h_oncall);

            }
        });

        // Read-only close button, shown outside approve mode.
        btn_cancle_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * Serialises each entry with non-empty hours into a JSON array and sums their h_hours. The sum
     * goes into the edit dialog's text and the row's h_oncall before the request is sent, so the
     * row holds the new total whatever the server answers. For example, "4" and "1.5" give "5.5".
     */
    final void saveOtOncall(final View view,final  MyViewHolder holder,final  ArrayApproveItemOT arrayApproveItemOT,final TextView h_oncall){

       JSONArray jsonArray = new JSONArray();
       double hours_oncall = 0;
        for(int i = 0 ; i < arrayOtOnCalls.size();i++){
            ArrayOtOnCall arrayOtOnCall = arrayOtOnCalls.get(i);
            if(arrayOtOnCall.gethours().length() != 0 || arrayOtOnCall.gethours().equals("0") ){

                JSONObject jsonObject = new JSONObject();

                // An entry whose hours cannot be read or serialized is left out and counts as 0
                double oncall;
                try {
                    oncall = Double.parseDouble(arrayOtOnCall.geth_hours());

                    jsonObject.put("seq_id",arrayOtOnCall.getseq_id());
                    jsonObject.put("ot_head_id",arrayOtOnCall.getot_head_id());
                    jsonObject.put("emp_id",arrayOtOnCall.getemp_id());
                    jsonObject.put("hours",arrayOtOnCall.gethours());
                    jsonObject.put("chk_haft",arrayOtOnCall.getchk_haft());
                    jsonObject.put("h_hours",arrayOtOnCall.geth_hours());
                    jsonObject.put("ot_reason",arrayOtOnCall.getot_reason());
                    jsonObject.put("ot_remark",arrayOtOnCall.getot_remark());
                    jsonObject.put("ot_type",arrayOtOnCall.getot_type());
                    jsonArray.put(jsonObject);
                }catch (Exception e){
                    e.printStackTrace();
                    oncall = 0;
                }
                hours_oncall +=oncall;
            }
        }
        // Written as Double text, so a whole-number sum shows as, for example, "4.0".
        h_oncall.setText(""+hours_oncall);
        arrayApproveItemOT.seth_oncall(""+hours_oncall);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "https://api.example/application/sql_ews.php?mode=save_ot_oncall_approve",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            progressDialog.dismiss();
                            JSONObject jsonObject = new JSONObject(response);
                            int StatusID = jsonObject.getInt("StatusID");
                            // StatusID 1 means saved and brings a self-closing success alert. Any
                            // other status, or a body that is not JSON, shows the fail alert.
                            if (StatusID == 1) {
                               AlertSuccess(view,"บันทึกข้อมูลเรียบร้อยแล้ว");

                            } else {
                                AlertFail(view,"บันทึกข้อมูลผิดพลาดกรุณาลองใหม่");
                            }
                        } catch (JSONException e) {
                            AlertFail(view,"บันทึกข้อมูลผิดพลาดกรุณาลองใหม่");
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(context,context.getResources().getString(R.string.text_data_fail),TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                       progressDialog.dismiss();
                        // The fail alert is shown first, then a toast that names the error type.
                        AlertFail(view,"บันทึกข้อมูลผิดพลาดกรุณาลองใหม่");

                        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof AuthFailureError) {
                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof ServerError) {
                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof NetworkError) {
                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        } else if (error instanceof ParseError) {
                            error.printStackTrace();
                            TastyToast.makeText(context, "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN",TOKEN);
                params.put("User_id",UserID);
                // The whole entry list is sent as one JSON string field.
                params.put("JsonOncall",jsonArray.toString());

                return params;
            }
            private Map<String,String> checkParams(Map<String,String> map){
                Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
                while(it.hasNext()){
                    Map.Entry<String, String> pairs = it.next();
                    if(pairs.getValue()==null){
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }

            @Override
            protected Response<String> parseNetworkResponse(final NetworkResponse response) {
                if (response.headers == null) {
                    return super.parseNetworkResponse(new NetworkResponse(response.statusCode,response.data,
                            Collections.<String, String>emptyMap(), response.notModified, response.networkTimeMs));
                }
                return super.parseNetworkResponse(response);
            }

        };

        // Adding request to request queue
        VollyRequestQueueApprove.getInstance(context).addToRequestQueue(jsonObjReq);
    }

    /**
     * Same progress-then-post steps as LoadOtOnCall. saveOtOncall's handlers dismiss the dialog.
     */
    final void LoadsaveOtOncall(final View view, final MyViewHolder holder, final ArrayApproveItemOT arrayApproveItemOT, final TextView h_oncall){
        progressDialog = new ProgressDialog(view.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable(){
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        saveOtOncall(view, holder, arrayApproveItemOT, h_oncall);
                    }
                });
            }
        }).start();
    }
    /**
     * Success alert with no confirm button that closes itself. A background thread sleeps 1800 ms
     * and then posts dismissWithAnimation back through the Handler, because views may only be
     * touched on the thread that owns them.
     */
    private void AlertSuccess(View view,String text){

       final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setTitleText("เรียบร้อย");
        sweetAlertDialog.setContentText(text);
        sweetAlertDialog.setCancelable(false);

        final Handler handler = new Handler();
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1800);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        sweetAlertDialog.dismissWithAnimation();

                    }
                });
            }
        });

        thread.start();

        sweetAlertDialog.show();
        // Looked up after show(), once the dialog has built its content views.
        Button btn = sweetAlertDialog.findViewById(R.id.confirm_button);
        btn.setVisibility(View.GONE);
    }
    /**
     * Error alert that cannot be cancelled by back or an outside touch. It stays open until its
     * single confirm button is pressed.
     */
    private void AlertFail(View view,String text) {

       final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog.setTitleText("แจ้งเตือน!");
        sweetAlertDialog.setContentText(text);
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.showCancelButton(false);
        sweetAlertDialog.setConfirmText("ตกลง");
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sweetAlertDialog.dismissWithAnimation();
                sweetAlertDialog.dismiss();
            }
        });
        sweetAlertDialog.show();
    }
    /**
     * Fetches the approval history for the row's employee, date and head id. On StatusID 1 it
     * fills the four history lists and the holder's summary strings, then opens
     * ShowDialogViewApprove; any other status only shows a toast. The lists are recreated at the
     * start, so each fetch begins empty.
     */
    final void ShowViewApprove(final View view, final MyViewHolder holder, final ArrayApproveItemOT arrayApproveItemOT){
        arrayViewApproveHouses = new ArrayList<>();
        arrayViewApproveHouseHolis = new ArrayList<>();
        arrayViewApproveHouseOncalls = new ArrayList<>();

        arrayViewReasonOncalls = new ArrayList<>();
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "https://api.example/application/sql_ews.php?mode=getDataViewApprove",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            progressDialog.dismiss();
                            JSONObject jsonObject = new JSONObject(response);
                            int StatusID = jsonObject.getInt("StatusID");
                            if (StatusID == 1) {
                                JSONArray jsonArrayArrayApproveHouse = jsonObject.optJSONArray("arrayApproveHouse");
                                JSONArray jsonArrayArrayApproveHouseOncall = jsonObject.optJSONArray("arrayApproveHouseOncall");
                                JSONArray jsonArrayArrayApproveHouseHoli = jsonObject.optJSONArray("arrayApproveHouseHoli");

                                // arr_oncall has the same keyed-object shape as the on-call
                                // entries, and each object value becomes one reason entry.
                                JSONArray jsonArrayOncall = jsonObject.optJSONArray("arr_oncall");
                                for (int i =0 ; i< jsonArrayOncall.length();i++){
                                    JSONObject jsonObjectArrayReasonOncall = jsonArrayOncall.getJSONObject(i);
                                    Iterator keys = jsonObjectArrayReasonOncall.keys();
                                    while (keys.hasNext()) {
                                        String key = (String) keys.next();
                                        if (jsonObjectArrayReasonOncall.optJSONObject(key) != null) {
                                            JSONObject jsonObjectChild = jsonObjectArrayReasonOncall.getJSONObject(key);

                                            String hours = jsonObjectChild.getString("hours");
                                            String ot_reason = jsonObjectChild.getString("ot_reason");
                                            String ot_reason_name = jsonObjectChild.getString("ot_reason_name");
                                            String ot_remark = jsonObjectChild.getString("ot_remark");
                                            arrayViewReasonOncalls.add(new ArrayViewReasonOncall(hours,ot_reason,ot_reason_name,ot_remark));
                                        }
                                    }
                                }
                                // The summary strings go onto the holder because
                                // ShowDialogViewApprove reads them from there. A missing key
                                // throws, and then no dialog opens.
                                holder.hours_sent        = jsonObject.getString("hours_sent");
                                holder.ot_reason         = jsonObject.getString("ot_reason");
                                holder.ot_remark         = jsonObject.getString("ot_remark");
                                holder.hours_sent_oncall = jsonObject.getString("hours_sent_oncall");
                                holder.ot_remark_oncall  = jsonObject.getString("ot_remark_oncall");
                                holder.hours_sent_holi   = jsonObject.getString("hours_sent_holi");
                                holder.ot_reason_holi    = jsonObject.getString("ot_reason_holi");
                                holder.ot_remark_holi    = jsonObject.getString("ot_remark_holi");

                                // Three flat arrays of approver id, name and hours, for normal,
                                // on-call and holiday hours in that order.
                                for(int i = 0; i < jsonArrayArrayApproveHouse.length(); i++){
                                    JSONObject jsonObjectArrayApproveHouse = jsonArrayArrayApproveHouse.getJSONObject(i);
                                    String emp_app        = jsonObjectArrayApproveHouse.getString("emp_app");
                                    String emp_app_name   = jsonObjectArrayApproveHouse.getString("emp_app_name");
                                    String hours          = jsonObjectArrayApproveHouse.getString("hours");
                                    arrayViewApproveHouses.add(new ArrayViewApproveHouse(emp_app,emp_app_name,hours));
                                }
                                for(int j = 0; j < jsonArrayArrayApproveHouseOncall.length(); j++){
                                    JSONObject jsonObjectArrayApproveHouseOncall = jsonArrayArrayApproveHouseOncall.getJSONObject(j);
                                    String emp_app        = jsonObjectArrayApproveHouseOncall.getString("emp_app");
                                    String emp_app_name   = jsonObjectArrayApproveHouseOncall.getString("emp_app_name");
                                    String hours_oncall   = jsonObjectArrayApproveHouseOncall.getString("hours_oncall");
                                    arrayViewApproveHouseOncalls.add(new ArrayViewApproveHouseOncall(emp_app,emp_app_name,hours_oncall));
                                }
                                for(int k = 0; k < jsonArrayArrayApproveHouseHoli.length(); k++){
                                    JSONObject jsonObjectArrayApproveHouseHoli = jsonArrayArrayApproveHouseHoli.getJSONObject(k);
                                    String emp_app        = jsonObjectArrayApproveHouseHoli.getString("emp_app");
                                    String emp_app_name   = jsonObjectArrayApproveHouseHoli.getString("emp_app_name");
                                    String hours_holi     = jsonObjectArrayApproveHouseHoli.getString("hours_holi");
                                    arrayViewApproveHouseHolis.add(new ArrayViewApproveHouseHoli(emp_app,emp_app_name,hours_holi));
                                }

                                ShowDialogViewApprove(view,holder,arrayApproveItemOT);

                            }else {
                                TastyToast.makeText(context,"ไม่พบข้อมูล",TastyToast.LENGTH_SHORT,TastyToast.INFO);
                            }
                        } catch (JSONException e) {
                            // A parse failure dismisses the progress dialog and only shows a
                            // toast.
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(context,context.getResources().getString(R.string.text_data_fail),TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                       progressDialog.dismiss();
                        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof AuthFailureError) {
                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof ServerError) {
                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else if (error instanceof NetworkError) {
                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        } else if (error instanceof ParseError) {
                            error.printStackTrace();
                            TastyToast.makeText(context, "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("emp_id", arrayApproveItemOT.getemp_id());
                params.put("date_ot",arrayApproveItemOT.getdate_ot());
                params.put("approve_head_id",arrayApproveItemOT.getot_head_id());
                return params;
            }

            private Map<String, String> checkParams(Map<String, String> map) {
                Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> pairs = it.next();
                    if (pairs.getValue() == null) {
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }

            @Override
            protected Response<String> parseNetworkResponse(final NetworkResponse response) {
                if (response.headers == null) {
                    return super.parseNetworkResponse(new NetworkResponse(response.statusCode, response.data,
                            Collections.<String, String>emptyMap(), response.notModified, response.networkTimeMs));
                }
                return super.parseNetworkResponse(response);
            }

        };

        // Adding request to request queue
        VollyRequestQueueApprove.getInstance(context).addToRequestQueue(jsonObjReq);
    }
    /**
     * Same progress-then-post steps as LoadOtOnCall, ending in ShowViewApprove.
     */
    private void LoadShowViewApprove(final View view, final MyViewHolder holder, final ArrayApproveItemOT arrayApproveItemOT){
        progressDialog = new ProgressDialog(view.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable(){
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        ShowViewApprove(view, holder, arrayApproveItemOT);
                    }
                });
            }
        }).start();
    }

    private void setAnimation(View viewToAnimate, int position)
    {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition)
        {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.layout_animation);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * Sets up a history list and attaches the adapter chosen by status: "1" normal approvals, "2"
     * on-call, "3" holiday, "4" on-call reasons. An empty list gets no adapter, so that
     * RecyclerView stays blank.
     */
    private void setArrayAdapter(String status, final RecyclerView recyclerView){
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        if(status.equals("1")){
            if(arrayViewApproveHouses.size() != 0){
                MyAdapterViewApproveHours myAdapterViewApproveHours = new MyAdapterViewApproveHours(context,arrayViewApproveHouses);
                recyclerView.setAdapter(myAdapterViewApproveHours);
            }

        }else if(status.equals("2")){
            if(arrayViewApproveHouseOncalls.size() != 0){
                MyAdapterViewApproveHoursOncall myAdapterViewApproveHoursOncall = new MyAdapterViewApproveHoursOncall(context,arrayViewApproveHouseOncalls);
                recyclerView.setAdapter(myAdapterViewApproveHoursOncall);
            }
        }else if(status.equals("3")){
            if(arrayViewApproveHouseHolis.size() != 0){
                MyAdapterViewApproveHoursHoli myAdapterViewApproveHoursHoli = new MyAdapterViewApproveHoursHoli(context,arrayViewApproveHouseHolis);
                recyclerView.setAdapter(myAdapterViewApproveHoursHoli);
            }
        }else if(status.equals("4")){
            if(arrayViewReasonOncalls.size() != 0){
                MyAdapterViewApproveReasonOncall myAdapterViewApproveReasonOncall = new MyAdapterViewApproveReasonOncall(context, arrayViewReasonOncalls);
                recyclerView.setAdapter(myAdapterViewApproveReasonOncall);
            }
        }
        recyclerView.invalidate();
    }

    /**
     * Shows the history fetched by ShowViewApprove, with each summary string falling back to "-"
     * when empty. The holder strings must be non-null, which only the success path of
     * ShowViewApprove ensures.
     */
    private void ShowDialogViewApprove(View view,MyViewHolder holder,ArrayApproveItemOT arrayApproveItemOT){
        Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_view_approve_ot);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);


        final TextView hours_sent = dialog.findViewById(R.id.hours_sent);
        final TextView ot_reason = dialog.findViewById(R.id.ot_reason);
        final TextView ot_remark = dialog.findViewById(R.id.ot_remark);
        final TextView hours_sent_oncall = dialog.findViewById(R.id.hours_sent_oncall);
       final TextView ot_reason_oncall = dialog.findViewById(R.id.ot_reason_oncall);
       final TextView ot_remark_oncall = dialog.findViewById(R.id.ot_remark_oncall);
        final TextView hours_sent_holi = dialog.findViewById(R.id.hours_sent_holi);
        final TextView ot_reason_holi = dialog.findViewById(R.id.ot_reason_holi);
        final TextView ot_remark_holi = dialog.findViewById(R.id.ot_remark_holi);

        final LinearLayout layout_oncall = dialog.findViewById(R.id.layout_oncall);
        final RecyclerView list_approve_hours = dialog.findViewById(R.id.list_approve_hours);
        final RecyclerView list_approve_oncall = dialog.findViewById(R.id.list_approve_oncall);
       final RecyclerView list_approve_holi = dialog.findViewById(R.id.list_approve_holi);
       final RecyclerView list_oncall = dialog.findViewById(R.id.list_oncall);

        if(holder.hours_sent.length() != 0){
            hours_sent.setText(holder.hours_sent);
        }else {
            hours_sent.setText("-");
        }
        if(holder.ot_reason.length() != 0){
            ot_reason.setText(holder.ot_reason);
        }else {
            ot_reason.setText("-");
        }
        if(holder.ot_remark.length() != 0){
            ot_remark.setText(holder.ot_remark);
        }else {
            ot_remark.setText("-");
        }
        if(holder.hours_sent_oncall.length() != 0){
            hours_sent_oncall.setText(holder.hours_sent_oncall);
        }else {
            hours_sent_oncall.setText("-");
        }
         if(holder.ot_remark_oncall.length() != 0){
             ot_remark_oncall.setText(holder.ot_remark_oncall);
         }else {
             ot_remark_oncall.setText("-");
         }
        if(holder.hours_sent_holi.length() != 0){
            hours_sent_holi.setText(holder.hours_sent_holi);
        }else {
            hours_sent_holi.setText("-");
        }
        if(holder.ot_reason_holi.length() != 0){
            ot_reason_holi.setText(holder.ot_reason_holi);
        }else {
            ot_reason_holi.setText("-");
        }
        if(holder.ot_remark_holi.length() != 0){
            ot_remark_holi.setText(holder.ot_remark_holi);
        }else {
            ot_remark_holi.setText("-");
        }

        setArrayAdapter("1",list_approve_hours);
        setArrayAdapter("2",list_approve_oncall);
        setArrayAdapter("3",list_approve_holi);
        // When on-call reasons exist, they are listed in layout_oncall and the single reason text
        // is hidden. Otherwise the list section is hidden and that text is shown.
        if(arrayViewReasonOncalls.size() != 0 ){
            layout_oncall.setVisibility(View.VISIBLE);
            ot_reason_oncall.setVisibility(View.GONE);
            setArrayAdapter("4",list_oncall);
        }else {
            layout_oncall.setVisibility(View.GONE);
            ot_reason_oncall.setVisibility(View.VISIBLE);

        }

        ImageView cancel_btn = dialog.findViewById(R.id.cancel);
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();

    }
}
