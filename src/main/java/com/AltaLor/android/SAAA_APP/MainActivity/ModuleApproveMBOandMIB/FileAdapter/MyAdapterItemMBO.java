/*
 * Displays a list of ListItemMBO rows as grouped, numbered cards and lets the user pick a value, a
 * reason, an overall deduction and an overall comment for them. Each bind first replays the rows
 * above it to rebuild the group and project headers and the "project.row" numbering. Only the last
 * row shows the totals panel, and its views are kept in adapter fields. The checkbox clicks, the
 * input dialogs and the totals methods write to the row objects and then redraw the totals through
 * those fields. All edits are written into the ListItemMBO objects held in the list, and reads go
 * through them as well.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileAdapter;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.ListItemMBO;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

public class MyAdapterItemMBO extends RecyclerView.Adapter<MyAdapterItemMBO.MyViewHolder>{

    private ArrayList<ListItemMBO> listItemMBOS;
    Context context;

    private CheckBox checkBoxApproveMBO,checkBoxNoApproveMBO;
    /**
     * Highest position that setAnimation has animated so far; -1 means none, so position 0 still
     * qualifies.
     */
    private int lastPosition = -1;
    /**
     * Views of the last row as it was most recently bound; getValueAll, getReValueAll and
     * setgetValueAll write through these fields.
     */
    private AutoCompleteTextView ValueAll,CommentAll;
    private TextView textvalueALL,textLastReValue,textReValue;

    /**
     * Language code read once in the constructor from the "TempLanguage" preferences.
     */
    private SharedPreferences spLanguage;
    private String Language;

    /**
     * Running header state for the row being bound: current group text, current project text,
     * project counter, row counter within the project, and "0" when the group has just changed.
     * replayHeaderState resets it on every bind.
     */
    private String type_desc = "";
    private String project_desc = "";
    private int num_project = 0;
    private int num_row_project = 0;
    private String StatusProject = "1";



    /**
     * Holds the views of one list_item_mbo card, looked up once when the holder is created so that
     * binds do not search the tree again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{

        public TextView ViewMe,textValueRef,textMboDesc,textDescs,textIssue,textLastReValue,textReValue,textRevalueBoss,
                textRevalueWork,textRevalueFail,textValueAll,textHead1,textHead2;
        public AutoCompleteTextView inputCommentAll,inputValueAll,inputCommentFix;
        public CheckBox CheckBox1,CheckBoxME,CheckBox0;
        public MaterialRippleLayout RippleMboDesc,RippleDescs,RippleIssue,RippleValueRef;
        public LinearLayout Layout_Type_R,Layout_Type_S,LayoutFixValue,LayoutValueAll,LayoutMe,LayoutHead1,LayoutHead2;
        public View ViewLine;

        public MyViewHolder(View itemView) {
            super(itemView);

            textHead1 = itemView.findViewById(R.id.head1);
            textHead2 = itemView.findViewById(R.id.head2);
            LayoutHead1 = itemView.findViewById(R.id.layout_head1);
            LayoutHead2 = itemView.findViewById(R.id.layout_head2);

            ViewLine = itemView.findViewById(R.id.view_line);

            CheckBoxME = itemView.findViewById(R.id.checkboxme);
            ViewMe = itemView.findViewById(R.id.view_me);
            LayoutMe = itemView.findViewById(R.id.layout_me);

            Layout_Type_R = itemView.findViewById(R.id.layout_typ_r);
            Layout_Type_S = itemView.findViewById(R.id.layout_typ_s);
            LayoutFixValue = itemView.findViewById(R.id.layout_fix_item_value);
            textMboDesc = itemView.findViewById(R.id.mbo_desc);
            textDescs = itemView.findViewById(R.id.descs);
            textIssue = itemView.findViewById(R.id.issue);
            textValueRef = itemView.findViewById(R.id.value_ref);

            LayoutValueAll = itemView.findViewById(R.id.layout_value_all);
            textValueAll = itemView.findViewById(R.id.value_all);
            textLastReValue = itemView.findViewById(R.id.last_revalue_all);
            textReValue = itemView.findViewById(R.id.revalue_all);
            textRevalueBoss = itemView.findViewById(R.id.revalue_boss);
            textRevalueWork = itemView.findViewById(R.id.revalue_work);
            textRevalueFail = itemView.findViewById(R.id.revalue_fail);
            inputCommentAll = itemView.findViewById(R.id.input_comment_all);
            inputValueAll = itemView.findViewById(R.id.value_input_all);

            RippleMboDesc = itemView.findViewById(R.id.ripple_mbo_desc);
            RippleDescs = itemView.findViewById(R.id.ripple_descs);
            RippleIssue = itemView.findViewById(R.id.ripple_issue);
            RippleValueRef = itemView.findViewById(R.id.ripple_value_ref);

            CheckBox0 = itemView.findViewById(R.id.checkbox0);
            CheckBox1 = itemView.findViewById(R.id.checkbox1);
            inputCommentFix = itemView.findViewById(R.id.input_comment_fix);
        }
    }

    /**
     * Keeps the given list itself, so rows edited here are the same objects the caller holds.
     */
    public MyAdapterItemMBO(Context context, ArrayList<ListItemMBO> listItemMBOS) {
        this.context = context;
        this.listItemMBOS = listItemMBOS;

        spLanguage = context.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        // Falls back to "th" when no language has been stored, then passes the code to
        // SettingLanguage before any row is bound.
        Language = spLanguage.getString("Language", "th");
        SettingLanguage.SettingLanguageUpdate(context, Language);



    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates without attaching, because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_mbo, parent, false);
        return new MyViewHolder(itemView);
    }


    /**
     * Sets the header fields to the state left by the rows before the given position.
     */
    private void replayHeaderState(int position) {
        type_desc = "";
        project_desc = "";
        StatusProject = "1";
        num_project = 0;
        num_row_project = 0;
        // Applies to each earlier row the same rules that onBindViewHolder uses, without touching
        // any view. Each bind therefore costs a pass over all rows above it.
        for (int i = 0; i < position; i++) {
            ListItemMBO row = listItemMBOS.get(i);
            if (type_desc.length() == 0) {
                type_desc = row.gettype_desc();
                StatusProject = "1";
            } else if (row.gettype_desc().equals(type_desc) || row.gettype_desc().length() == 0) {
                StatusProject = "1";
            } else {
                StatusProject = "0";
                type_desc = row.gettype_desc();
            }
            // Because && binds tighter than ||, this reads: no project yet, or a non-empty project
            // text that either follows a group change or differs from the current one. This
            // matches the three project branches in onBindViewHolder.
            if (project_desc.length() == 0 || (StatusProject.equals("0") || !row.getproject_desc().equals(project_desc)) && row.getproject_desc().length() != 0) {
                project_desc = row.getproject_desc();
                num_project++;
                num_row_project = 0;
            }
            num_row_project++;
        }
    }

    /**
     * Fills one card from its row: headers and numbering, texts, the reference value, the totals
     * panel on the last row only, layout weights by type, the 0/1 checkboxes and the click and
     * focus handlers that open the dialogs.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final ListItemMBO listDataAdapter = listItemMBOS.get(position);

        // Header grouping and numbering use adapter-level state, rebuilt from the rows before
        // this position on each bind, so what a row shows depends only on its place in the list.
        replayHeaderState(position);
        // The first row always shows group header 1. For example, with groups A, A, B, row 0 shows
        // A, row 1 hides it, and row 2 shows B and marks StatusProject "0".
        if(type_desc.length() == 0){
            type_desc = listDataAdapter.gettype_desc();
            holder.LayoutHead1.setVisibility(View.VISIBLE);
            holder.textHead1.setText(type_desc);
            StatusProject = "1";
        }else{
            if(listDataAdapter.gettype_desc().equals(type_desc) || (listDataAdapter.gettype_desc().equals("") && listDataAdapter.gettype_desc().length() == 0)){
                StatusProject = "1";
                holder.LayoutHead1.setVisibility(View.GONE);
            }else{
                StatusProject = "0";
                holder.LayoutHead1.setVisibility(View.VISIBLE);
                type_desc = listDataAdapter.gettype_desc();
                holder.textHead1.setText(type_desc);
            }
        }

        // A new project header increments num_project and restarts num_row_project. After a group
        // change, any non-empty project starts a new number, even if its text equals the previous
        // one. For example, projects P, Q, Q under groups A, A, B get headers "1.P", "2.Q" and
        // "3.Q".
        if(project_desc.length() == 0){
            holder.LayoutHead2.setVisibility(View.VISIBLE);
            project_desc = listDataAdapter.getproject_desc();
            num_project++;
            num_row_project = 0;
            holder.textHead2.setText(num_project + "." + project_desc);
        }else{
            if(StatusProject.equals("0")){
                if(listDataAdapter.getproject_desc().equals("") && listDataAdapter.getproject_desc().length() == 0){
                    holder.LayoutHead2.setVisibility(View.GONE);
                }else{
                    holder.LayoutHead2.setVisibility(View.VISIBLE);
                    project_desc = listDataAdapter.getproject_desc();
                    num_project++;
                    num_row_project = 0;
                    holder.textHead2.setText(num_project + "." + project_desc);
                }
            }else{
                if(listDataAdapter.getproject_desc().equals(project_desc) || (listDataAdapter.getproject_desc().equals("") && listDataAdapter.getproject_desc().length() == 0)){
                    holder.LayoutHead2.setVisibility(View.GONE);
                }else{
                    holder.LayoutHead2.setVisibility(View.VISIBLE);
                    project_desc = listDataAdapter.getproject_desc();
                    num_project++;
                    num_row_project = 0;
                    holder.textHead2.setText(num_project + "." + project_desc);
                }
            }
        }

        // Row label is "project.row", so the first row under "2.Q" reads "2.1 " followed by its
        // mbo_desc.
        num_row_project ++;
        holder.textMboDesc.setText(num_project + "." + num_row_project + " " + listDataAdapter.getmbo_desc());
        holder.textDescs.setText(listDataAdapter.getdescs());

        if((listDataAdapter.getissue().length() == 0) || listDataAdapter.getissue().equals("")){
            holder.textIssue.setText("");
        }else{
            holder.textIssue.setText(listDataAdapter.getissue());
        }

        // Types a, f, z and G show value_boss as the reference value; s and every other type show
        // value_ref.
        if(listDataAdapter.getmbo_type().equals("a") || listDataAdapter.getmbo_type().equals("f") ||
                listDataAdapter.getmbo_type().equals("z") || listDataAdapter.getmbo_type().equals("G")){
            holder.textValueRef.setText(listDataAdapter.getvalue_boss());
        }else if(listDataAdapter.getmbo_type().equals("s")){
            holder.textValueRef.setText(listDataAdapter.getvalue_ref());
        }else{
            holder.textValueRef.setText(listDataAdapter.getvalue_ref());
        }

        // Only the last position shows the divider and the totals panel. All other rows hide them.
        if ((position + 1) == listItemMBOS.size()){

            holder.ViewLine.setVisibility(View.VISIBLE);
            holder.LayoutValueAll.setVisibility(View.VISIBLE);

            // These fields are overwritten on each bind of the last row, so the totals always land
            // in the last card that was bound.
            textvalueALL = holder.textValueAll;
            CommentAll = holder.inputCommentAll;
            ValueAll = holder.inputValueAll;
            textLastReValue = holder.textLastReValue;
            textReValue = holder.textReValue;

            // The overall deduction and comment are stored on the last row's object, not on a
            // separate summary object.
            ValueAll.setText(listDataAdapter.getvalue_inputAll());
            CommentAll.setText(listDataAdapter.getcomment_inputAll());

            if(listDataAdapter.getmbo_type().equals("s") || listDataAdapter.getmbo_type().equals("a") || listDataAdapter.getmbo_type().equals("f") ||
                    listDataAdapter.getmbo_type().equals("z") || listDataAdapter.getmbo_type().equals("G")){
                // For these types, a value of "5" is shown as "5.0"; one that does not parse
                // shows 0.0.
                double value_input = 0;
                try {
                    value_input = Double.parseDouble(listDataAdapter.getvalue_inputAll());
                }catch (NumberFormatException | NullPointerException nfe){
                    nfe.printStackTrace();
                }
                holder.textRevalueBoss.setText(value_input+"");
            }

            // getValueAll needs the view fields that were set just above. setgetValueAll then
            // attaches the dialog listeners to the last row's inputs.
            getValueAll();
            setgetValueAll();

        }else{
            holder.ViewLine.setVisibility(View.GONE);
            holder.LayoutValueAll.setVisibility(View.GONE);
        }

        // A value that is missing or does not parse counts as 0.0, which leaves the "me" checkbox
        // unchecked.
        double value;
        try {
            value = Double.parseDouble(listDataAdapter.getvalue());
        }catch (NumberFormatException | NullPointerException nfe)
        {
            // Handle parse error.
            value = 0.0;
            nfe.printStackTrace();
        }catch (Exception e){
            value = 0.0;
            e.printStackTrace();
        }
        if(value == 0){
            holder.CheckBoxME.setChecked(false);
        }else{
            holder.CheckBoxME.setChecked(true);
        }

        // Type s shows the S layout and the "me" column and gives the value columns a weight of
        // 4.15. Every other type shows the R layout, hides the "me" column and uses 6.8.
        LinearLayout.LayoutParams param;
        if(listDataAdapter.getmbo_type().equals("s")){
            holder.Layout_Type_S.setVisibility(View.VISIBLE);
            holder.Layout_Type_R.setVisibility(View.GONE);

            holder.ViewMe.setVisibility(View.VISIBLE);
            holder.CheckBoxME.setVisibility(View.VISIBLE);
            holder.LayoutMe.setVisibility(View.VISIBLE);

            param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 4.15f);
            holder.textValueAll.setLayoutParams(param);
            holder.inputValueAll.setLayoutParams(param);
        }
        else
        {
            holder.Layout_Type_R.setVisibility(View.VISIBLE);
            holder.Layout_Type_S.setVisibility(View.GONE);

            holder.ViewMe.setVisibility(View.GONE);
            holder.CheckBoxME.setVisibility(View.GONE);
            holder.LayoutMe.setVisibility(View.GONE);

            param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 6.8f);
            holder.inputValueAll.setLayoutParams(param);
            holder.textValueAll.setLayoutParams(param);
        }
        // One LayoutParams instance is applied to all the value and revalue columns, so they share
        // the weight chosen above.
        holder.textReValue.setLayoutParams(param);
        holder.textLastReValue.setLayoutParams(param);
        holder.textRevalueBoss.setLayoutParams(param);
        holder.textRevalueWork.setLayoutParams(param);
        holder.textRevalueFail.setLayoutParams(param);

        // The reason-entry block appears only when the row's check status is exactly "fixValue".
        if(listDataAdapter.getCheckStatus().equals("fixValue")){
            holder.LayoutFixValue.setVisibility(View.VISIBLE);
        }else{
            holder.LayoutFixValue.setVisibility(View.GONE);
        }

        // Clears focus left over from a previous binding of this recycled view. The focus
        // listeners below open a dialog only when focus is gained.
        holder.inputCommentAll.clearFocus();
        holder.inputValueAll.clearFocus();
        holder.inputCommentFix.clearFocus();

        // CheckBox1 is labelled with the row's value_ref. A value_input above zero selects it;
        // zero or a negative value selects CheckBox0.
        holder.CheckBox1.setText(listDataAdapter.getvalue_ref());
        if(Double.parseDouble(listDataAdapter.getvalue_input()) > 0){
            holder.CheckBox1.setChecked(true);
            holder.CheckBox0.setChecked(false);
        }else{
            holder.CheckBox1.setChecked(false);
            holder.CheckBox0.setChecked(true);
        }

        // Checkbox 0-1
        holder.CheckBox1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(holder.inputCommentFix.getWindowToken(), 0);

                String value_str = listDataAdapter.getvalue_ref();
                // The two boxes act like radio buttons: clicking a checked box re-checks it
                // instead of clearing it, and checking one clears the other.
                if(holder.CheckBox1.isChecked()) {
                    holder.CheckBox0.setChecked(false);
                }else{
                    holder.CheckBox1.setChecked(true);
                }
                // Stores the full reference value as this row's input, then recalculates and
                // redraws the totals.
                listDataAdapter.setvalue_input(value_str);
                getValueAll();
            }
        });

        holder.CheckBox0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(holder.inputCommentFix.getWindowToken(), 0);

                // Same radio behaviour as CheckBox1, but stores "0" as the row's input.
                if(holder.CheckBox0.isChecked()) {
                    holder.CheckBox1.setChecked(false);
                }else{
                    holder.CheckBox0.setChecked(true);
                }
                listDataAdapter.setvalue_input("0");
                getValueAll();
            }
        });

        // Comment fix
        holder.inputCommentFix.setInputType(InputType.TYPE_NULL);
        // TYPE_NULL stops the keyboard, so text is entered only through the type "1" dialog.
        // Gaining focus opens it once. The click listener added here reopens it on later taps
        // while the field keeps focus, since focus does not change again.
        holder.inputCommentFix.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(holder.inputCommentFix.getWindowToken(), 0);

                    ShowDialoginput(view,holder.inputCommentFix,listDataAdapter,"1");
                    holder.inputCommentFix.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(holder.inputCommentFix.getWindowToken(), 0);

                            ShowDialoginput(view,holder.inputCommentFix,listDataAdapter,"1");
                        }
                    });
                }
            }
        });

        // Ripple items
        holder.RippleMboDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each ripple opens a read-only dialog for its text, and only when that text is
                // not empty. Types "1" to "4" select the dialog heading.
                if(holder.textMboDesc.getText().toString().length() != 0){
                    ShowDialogText(view,holder.textMboDesc.getText().toString(),"1");
                }
            }
        });

        holder.RippleDescs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(holder.textDescs.getText().toString().length() != 0){
                    ShowDialogText(view,holder.textDescs.getText().toString(),"2");
                }
            }
        });

        holder.RippleIssue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(holder.textIssue.getText().toString().length() != 0){
                    ShowDialogText(view,holder.textIssue.getText().toString(),"3");
                }
            }
        });

        holder.RippleValueRef.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(holder.textValueRef.getText().toString().length() != 0){
                    ShowDialogText(view ,holder.textValueRef.getText().toString(),"4");
                }
            }
        });

    }

    /**
     * Builds a title-less, transparent dialog showing the text with a heading chosen by Type. A
     * Type outside "1" to "4" leaves the layout's own texts.
     */
    private void ShowDialogText(View v,String str,String Type) {

        final Dialog dialog = new Dialog(v.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_detail_mbo);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to the content.
        lp.width = -1;
        lp.height = -2;
        dialog.getWindow().setAttributes(lp);

        ImageView imageView = dialog.findViewById(R.id.cancel);
        TextView txt_Head = dialog.findViewById(R.id.head_text);
        TextView txt_Dialog = dialog.findViewById(R.id.sub_text);

        // The close icon is raised above overlapping views so that it receives taps.
        imageView.bringToFront();

        if(Type.equals("1")){
            txt_Head.setText(context.getResources().getString(R.string.text_target));
            txt_Dialog.setText(str);
        }else if(Type.equals("2")){
            txt_Head.setText(context.getResources().getString(R.string.text_kpi));
            txt_Dialog.setText(str);
        }else if(Type.equals("3")){
            txt_Head.setText(context.getResources().getString(R.string.text_output));
            txt_Dialog.setText(str);
        }else if(Type.equals("4")){
            // Type "4" appends the point label to the value, for example "5" followed by that
            // label, and centres the text.
            txt_Head.setText(context.getResources().getString(R.string.text_point_item));
            txt_Dialog.setText(str + " " + context.getResources().getString(R.string.text_point_item));
            txt_Dialog.setGravity(Gravity.CENTER);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * Opens an edit dialog prefilled from txt_CommItem. Type "1" edits the row's reason, "2" the
     * overall deduction as a decimal number, and "3" the overall comment. On save, the text is
     * written to both the field and listDataAdapter.
     */
    final void ShowDialoginput(View v, final AutoCompleteTextView txt_CommItem, final ListItemMBO listDataAdapter, final String Type) {

        final Dialog dialog = new Dialog(v.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_input_m);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.width = -1;
        lp.height = -2;
        dialog.getWindow().setAttributes(lp);

        AppCompatButton btn_save = dialog.findViewById(R.id.btn_save);
        ImageView imageView = dialog.findViewById(R.id.cancel);
        final TextInputEditText txt_Comm = dialog.findViewById(R.id.input_text);
        TextView textEdit = dialog.findViewById(R.id.text_edit);

        imageView.bringToFront();

        if(Type.equals("1")){
            txt_Comm.setHint(context.getResources().getString(R.string.text_input_reasons));
            textEdit.setText(context.getResources().getString(R.string.text_edit_reasons));

            txt_Comm.setInputType(InputType.TYPE_CLASS_TEXT);
            if(txt_CommItem.length() != 0){
                txt_Comm.setText(txt_CommItem.getText().toString());
            }

        }else if(Type.equals("2")){
            txt_Comm.setHint(context.getResources().getString(R.string.text_input_deducted));
            textEdit.setText(context.getResources().getString(R.string.text_edit_point));

            // Only digits and a decimal point can be typed, so the deduction later goes through
            // Double.parseDouble in getReValueAll.
            txt_Comm.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            if(txt_CommItem.length() != 0){
                txt_Comm.setText(txt_CommItem.getText().toString());
            }

        }else if(Type.equals("3")){
            textEdit.setText(context.getResources().getString(R.string.text_edit_comment));

            txt_Comm.setHint(context.getResources().getString(R.string.text_input_comment));

            txt_Comm.setInputType(InputType.TYPE_CLASS_TEXT);
            if(txt_CommItem.length() != 0){
                txt_Comm.setText(txt_CommItem.getText().toString());
            }

        }

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String txt = txt_Comm.getText().toString();

                if(Type.equals("1")){
                    txt_CommItem.setText(txt);
                    listDataAdapter.setcomment_input(txt);

                }else if(Type.equals("2")){
                    // An empty deduction shows a warning and returns, leaving the dialog open.
                    if(txt.length() == 0){
                        TastyToast.makeText(context, context.getResources().getString(R.string.text_please_input_deduct), TastyToast.LENGTH_SHORT,TastyToast.WARNING);
                        return;
                    }else{
                        txt_CommItem.setText(txt);
                        listDataAdapter.setvalue_inputAll(txt);

                        // Checks the new deduction against the sum of the inputs and redraws the
                        // totals, or resets the deduction to "0".
                        getReValueAll();
                    }

                }else if(Type.equals("3")){
                    txt_CommItem.setText(txt);
                    listDataAdapter.setcomment_inputAll(txt);
                }else{
                    // An unknown Type saves nothing and leaves the dialog open.
                    return;
                }

                // The keyboard is hidden after closing, because the dialog's text field may have
                // raised it.
                dialog.dismiss();
                dialog.cancel();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(txt_Comm.getWindowToken(), 0);

            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });

        dialog.show();
    }

    @Override
    public int getItemCount() { return listItemMBOS.size(); }

    /**
     * Uses the position itself as the item ID.
     */
    @Override
    public long getItemId(int i) { return i; }

    /**
     * Validates the overall deduction stored on the last row against the sum of value_input over
     * all rows. A deduction larger than the sum is rejected; otherwise the remainder and the
     * deduction are shown.
     */
    private void getReValueAll() {

        ListItemMBO listItemDataAll = listItemMBOS.get(listItemMBOS.size() - 1);

        double valueALL = 0;
        double ph = 0;
        for(int i = 0 ; i<listItemMBOS.size(); i++){
            ListItemMBO listData = listItemMBOS.get(i);
            ph += Double.parseDouble(listData.getvalue_input());
        }

        double value_all = 0;
        // A deduction that is missing or does not parse counts as 0, which never exceeds a
        // non-negative sum.
        try {
            value_all = Double.parseDouble(listItemDataAll.getvalue_inputAll());
        }catch (NumberFormatException | NullPointerException nfe)
        {
            // Handle parse error.
            nfe.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }

        // When the deduction is rejected, the totals are shown again with no deduction.
        if(value_all > ph){
            // Resets both the stored deduction and the field, so the rejected number is not kept
            // anywhere.
            listItemDataAll.setvalue_inputAll("0");
            ValueAll.setText("0");
            TastyToast.makeText(context, context.getResources().getString(R.string.text_can_not_deduct), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            getValueAll();
        }else{
            // For example, inputs 3, 2 and 5 give ph = 10. A deduction of 4 shows "6.0" and "4.0",
            // while 12 would have been rejected above.
            valueALL = ph - value_all;
            textLastReValue.setText(valueALL+"");
            textReValue.setText(value_all+"");
        }
    }

    /**
     * Recomputes and redraws the totals panel from every row. Each pass overwrites the three
     * texts, so the final display reflects the full sum and the type and value_inputAll of the
     * last row.
     */
    private void getValueAll() {

        double sumValue = 0;
        double lastReValue = 0;
        for(int i = 0 ; i < listItemMBOS.size(); i ++){
            ListItemMBO listData = listItemMBOS.get(i);

            double value_ref;
            double value_input;
            try {
                // Types s, a, f, z and G add their chosen value_input to the sum and read
                // value_inputAll as the deduction. Every other type adds its value_ref instead, so
                // the 0/1 checkboxes do not change that type's contribution.
                if (listData.getmbo_type().equals("s") || listData.getmbo_type().equals("a") || listData.getmbo_type().equals("f")||
                        listData.getmbo_type().equals("z") || listData.getmbo_type().equals("G") ) {
                    value_input = Double.parseDouble(listData.getvalue_input());
                    try {
                        value_ref = Double.parseDouble(listData.getvalue_inputAll());
                    }catch (NumberFormatException | NullPointerException nfe){
                        value_ref = 0.0;
                    }
                } else {
                    // An input that does not parse sends both numbers to 0.0 through the catch
                    // below, so that row adds nothing.
                    value_input = Double.parseDouble(listData.getvalue_ref());
                    value_ref = 0.0;
                }
            }catch (NumberFormatException | NullPointerException nfe)
            {
                // Handle parse error.
                value_input = 0.0;
                value_ref = 0.0;
                nfe.printStackTrace();
            }catch (Exception e){
                value_input = 0.0;
                value_ref = 0.0;
                e.printStackTrace();
            }

            // The remainder is the running sum minus this row's deduction. For example, s-type
            // inputs 3 and 2, with the last row's value_inputAll "1", end as a total of 5.0, a
            // deduction of 1.0 and a remainder of 4.0.
            sumValue += value_input;
            lastReValue = sumValue - value_ref;
            // For types s, a, f, z and G, value_ref already holds the row's value_inputAll, 0
            // when it does not parse; the other types do not show it.
            double currentAll = value_ref;

            textvalueALL.setText(sumValue+"");

            // If the last row is not one of these types, both revalue texts end as "0" whatever
            // earlier rows produced.
            if (listData.getmbo_type().equals("s") || listData.getmbo_type().equals("a") || listData.getmbo_type().equals("f")||
                    listData.getmbo_type().equals("z") || listData.getmbo_type().equals("G") ) {
                textReValue.setText(currentAll+"");
                textLastReValue.setText(lastReValue+"");
            }else{
                textLastReValue.setText("0");
                textReValue.setText("0");
            }
        }
    }

    /**
     * Plays slide_in_up on a view whose position is beyond every position animated so far. Because
     * lastPosition only grows, scrolling back up plays nothing.
     */
    private void setAnimation(View viewToAnimate, int position)
    {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition)
        {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * Attaches to the last row's comment and deduction fields the same pattern used for the reason
     * field: no keyboard, the dialog opens when focus is gained, and taps while focused reopen it.
     */
    private void setgetValueAll(){
        // Comment
        CommentAll.setInputType(InputType.TYPE_NULL);
        CommentAll.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(CommentAll.getWindowToken(), 0);

                    // The target row is looked up when the event fires, so it is whichever row is
                    // last at that moment.
                    ListItemMBO listData = listItemMBOS.get(listItemMBOS.size() - 1);

                    ShowDialoginput(view,CommentAll,listData,"3");
                    // Needed because a second tap on an already focused field would not fire the
                    // focus listener again.
                    CommentAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(CommentAll.getWindowToken(), 0);

                            ListItemMBO listData = listItemMBOS.get(listItemMBOS.size() - 1);
                            ShowDialoginput(view,CommentAll,listData,"3");
                        }
                    });
                }
            }
        });

        ValueAll.setInputType(InputType.TYPE_NULL);
        // Type "2" routes the saved value through getReValueAll, which can reset it to "0" if it
        // exceeds the sum of the inputs.
        ValueAll.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(ValueAll.getWindowToken(), 0);

                    ListItemMBO listData = listItemMBOS.get(listItemMBOS.size() - 1);
                    ShowDialoginput(view,ValueAll,listData,"2");
                    ValueAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(ValueAll.getWindowToken(), 0);

                            ListItemMBO listData = listItemMBOS.get(listItemMBOS.size() - 1);
                            ShowDialoginput(view,ValueAll,listData,"2");
                        }
                    });
                }
            }
        });
    }

}
