/*
 * Binds a list of DataApproveMBO records into RecyclerView rows showing each person's ID, company,
 * name, position, month and shifted year, photo and a status badge, plus two value bars for some
 * status codes. Each row has two checkboxes whose choice is written back into the row's record as
 * "Approve", "NoApprove" or "-1", and a comment box whose text is copied into the record as it is
 * typed. After each checkbox click, setUpdateStatusConfirm scans the whole list and sets two
 * header checkboxes passed in by the caller, so one ends up checked only when every row holds that
 * same choice. Tapping the tooltip area opens a modal HTML tooltip, and tapping the view area
 * starts DescriptionApproveMBO with the record's fields as extras. Because holders are reused,
 * each bind resets visibility, checks and listeners for the row being bound.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileAdapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.Activity.DescriptionApproveMBO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.DataApproveMBO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayMonth;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray.ArrayYear;
import com.AltaLor.android.SAAA_APP.R;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.joooonho.SelectableRoundedImageView;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;

public class MyAdapterApproveMBO extends RecyclerView.Adapter<MyAdapterApproveMBO.MyViewHolder> {

    /**
     * Highest position animated so far. It starts at -1 so position 0 animates, and it only grows,
     * so a row slides in the first time its position is bound but not when it is scrolled back
     * into view.
     */
    private int lastPosition = -1;

    private Context context;
    /**
     * The caller's list itself is kept, not a copy. The click listeners and the text watcher
     * change these records in place, and getItemCount and setUpdateStatusConfirm read the same
     * list.
     */
    private ArrayList<DataApproveMBO> arrayDataMBO;
    /**
     * Lookup table matched by id against each record's month to get the month name shown in the
     * date.
     */
    private ArrayList<ArrayMonth> arrayMonths;
    private ArrayList<ArrayYear> arrayYears;

    /**
     * Header checkboxes owned by the caller. This class never attaches listeners to them and only
     * sets their checked state, in setUpdateStatusConfirm.
     */
    private CheckBox checkBoxApproveMBO,checkBoxNoApproveMBO;
    /**
     * Action labels are reloaded from resources on every bind and shared by all rows; the status
     * branches pick one of them as the row's action text.
     */
    private String Detail;
    private String Consider,editDetail;
    /**
     * Language code and its preferences are read only in the constructor.
     */
    private String Language;
    private SharedPreferences spLanguage;

    /**
     * strMonth and year are per-holder state. They survive recycling, and every bind resets them
     * for the row being bound.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkApprove,checkNoApprove;
        public TextView textStatus,textEmpID,textCompName,textName,textPosition,textDate,textDataStatus,textValueEMP,textValueBOSS;
        public SelectableRoundedImageView imageEMP;
        public RoundCornerProgressBar ProgressBarEMP,ProgressBarBoss;
        public ImageView Tooltip;
        public MaterialRippleLayout ViewMBO,LayoutToolTip;
        public LinearLayout LayoutCheckBox,LayoutComment,LayoutValueMBO;
        public EditText inputComment;
        public String strYear,strMonth;
        public int year;

        public MyViewHolder(View view) {
            super(view);
            checkApprove = view.findViewById(R.id.checkbox_approve_mbo);
            checkNoApprove = view.findViewById(R.id.checkbox_noapprove_mbo);
            textStatus = view.findViewById(R.id.status);
            textEmpID = view.findViewById(R.id.emp_id);
            textCompName = view.findViewById(R.id.comp_name);
            textName = view.findViewById(R.id.id_name);
            textPosition = view.findViewById(R.id.position);
            textDate = view.findViewById(R.id.date);
            LayoutCheckBox = view.findViewById(R.id.layout_checkbox);
            LayoutComment = view.findViewById(R.id.layout_comment);
            inputComment = view.findViewById(R.id.input_comment);
            textDataStatus = view.findViewById(R.id.data_status);
            imageEMP = view.findViewById(R.id.image_emp);
            LayoutToolTip = view.findViewById(R.id.layout_tooltip);
            Tooltip = view.findViewById(R.id.tooltip);
            ViewMBO = view.findViewById(R.id.view_mbo);
            LayoutValueMBO = view.findViewById(R.id.layout_value_mbo);
            textValueEMP = view.findViewById(R.id.text_value_emp);
            textValueBOSS = view.findViewById(R.id.text_value_boss);
            ProgressBarEMP = view.findViewById(R.id.progress_emp);
            ProgressBarBoss = view.findViewById(R.id.progress_boss);
        }
    }

    /**
     * Keeps references to the caller's lists and header checkboxes and applies the stored language
     * once.
     */
    public MyAdapterApproveMBO(Context context,
                               ArrayList<DataApproveMBO> arrayDataMBO,
                               ArrayList<ArrayYear> arrayYears,
                               ArrayList<ArrayMonth> arrayMonths,
                               CheckBox checkBoxApproveMBO,
                               CheckBox checkBoxNoApproveMBO) {
        super();
        //getting the context, MBO list and header checkboxes with constructor
        this.context = context;
        this.arrayDataMBO = arrayDataMBO;
        this.arrayYears = arrayYears;
        this.arrayMonths = arrayMonths;
        this.checkBoxApproveMBO = checkBoxApproveMBO;
        this.checkBoxNoApproveMBO = checkBoxNoApproveMBO;

        // Reads "Language" from the TempLanguage preferences, defaulting to "th", and hands it to
        // SettingLanguage.SettingLanguageUpdate here only, so a later change to the preference is
        // not seen by this adapter instance.
        spLanguage = context.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = spLanguage.getString("Language","th");
        SettingLanguage.SettingLanguageUpdate(context,Language);
    }

    /**
     * Inflating with a null root means the item root's layout_ attributes from XML are not
     * applied; RecyclerView gives the view default layout params instead. The SuppressLint
     * annotation silences the lint warning about that.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Inflating recycle view item layout
        @SuppressLint("InflateParams")
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_approve_mbo, null);
        return new MyViewHolder(itemView);
    }

    /**
     * TargetApi marks the method as built for API 16, where setHasTransientState and
     * View.setBackground first exist.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        //Animation Recycle View
        setAnimation(holder.itemView,position);
        holder.itemView.setHasTransientState(false);

        // The record is captured as final so every listener created below acts on this row's
        // record; the next bind of this holder replaces those listeners.
        final DataApproveMBO data = arrayDataMBO.get(position);
        holder.textEmpID.setText(data.getemp_id());
        holder.textCompName.setText(" (" + data.getcompany_shortname() + ")");
        // Row number is 1-based: position 2 shows the text_number string, then " 3 : ", then the
        // status.
        holder.textStatus.setText(context.getResources().getString(R.string.text_number) + " " + (position+1) + " : " + data.getstatus());
        Detail = context.getResources().getString(R.string.text_action_dtail_mbo);
        Consider = context.getResources().getString(R.string.text_action_consider);
        editDetail = context.getResources().getString(R.string.text_action_edit_mbo);
        holder.textName.setText(data.getth_name() + " " + data.getth_surname());
        holder.textPosition.setText(data.getpostion());
        // Raises the tooltip area above overlapping siblings in its parent so it is drawn on top.
        holder.LayoutToolTip.bringToFront();

        // The loop does not break, so if several ids match, the last one wins. If none matches,
        // strMonth stays empty and the date shows only the year.
        holder.strMonth = "";
        for (int m = 0; m < arrayMonths.size(); m++) {
            ArrayMonth dataMonth = arrayMonths.get(m);
            if (dataMonth.getId().equals(data.getmonth())) {
                holder.strMonth = dataMonth.getName();
            }
        }

        // Restores the saved choice, since a recycled holder may still show another row's checks.
        // "Approve" hides the comment box and "NoApprove" shows it. Any other value, such as the
        // "-1" the listeners write, clears both boxes and hides the comment.
        if (data.getCheckStatus().equals("Approve")) {
            holder.checkApprove.setChecked(true);
            holder.checkNoApprove.setChecked(false);
            holder.LayoutComment.setVisibility(View.GONE);
        } else if (data.getCheckStatus().equals("NoApprove")) {
            holder.checkApprove.setChecked(false);
            holder.checkNoApprove.setChecked(true);
            holder.LayoutComment.setVisibility(View.VISIBLE);
        } else {
            holder.checkApprove.setChecked(false);
            holder.checkNoApprove.setChecked(false);
            holder.LayoutComment.setVisibility(View.GONE);
        }

        // The year string is parsed and 543 is added before display; a non-numeric year makes
        // parseInt throw NumberFormatException. When no month matched, the date text starts with a
        // single space before the number.
        holder.year = Integer.parseInt(data.getyear()) + 543;
        holder.textDate.setText(holder.strMonth + " " + holder.year);

        String urlImage = data.getimage_profile();
        // Glide shows bg_addimage when the load fails (error) or the URL is null (fallback), and
        // fades the image in over 1000 ms.
        Glide.with(context).load(urlImage)
                .error(R.drawable.bg_addimage)
                .crossFade(1000)
                .fallback(R.drawable.bg_addimage)
                .into(holder.imageEMP);

        //set text and color approve/noapprove mbo
        if (data.getsts().equals("c") || data.getsts().equals("e") || data.getsts().equals("o")) {
            // Each sts branch sets the action label, the checkbox row's visibility and the badge
            // background. Only "r" and "s" show the checkbox row, and any code not listed falls to
            // the last branch. The status_view check further down can still hide that row again.
            holder.textDataStatus.setText(Detail);
            holder.LayoutCheckBox.setVisibility(View.GONE);
            holder.textStatus.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_status_b));
        } else if (data.getsts().equals("r")) {
            holder.LayoutCheckBox.setVisibility(View.VISIBLE);
            holder.textDataStatus.setText(Consider);
            holder.textStatus.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_status_o));
        } else if (data.getsts().equals("n")) {
            holder.LayoutCheckBox.setVisibility(View.GONE);
            holder.textDataStatus.setText(Detail);
            holder.textStatus.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_status_r));
        } else if (data.getsts().equals("t")) {
            holder.textDataStatus.setText(editDetail);
            holder.LayoutCheckBox.setVisibility(View.GONE);
            holder.textStatus.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_status_o));
        } else if (data.getsts().equals("y")) {
            holder.textDataStatus.setText(Detail);
            holder.LayoutCheckBox.setVisibility(View.GONE);
            holder.textStatus.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_status_g));
        } else if (data.getsts().equals("s")) {
            holder.LayoutCheckBox.setVisibility(View.VISIBLE);
            holder.textDataStatus.setText(Consider);
            holder.textStatus.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_status_o));
        } else if (data.getsts().equals("f")) {
            holder.textDataStatus.setText(Detail);
            holder.LayoutCheckBox.setVisibility(View.GONE);
            holder.textStatus.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_status_r));
        } else if (data.getsts().equals("a")) {
            holder.textDataStatus.setText(Detail);
            holder.LayoutCheckBox.setVisibility(View.GONE);
            holder.textStatus.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_status_g));
        } else if (data.getsts().equals("o")) {
            holder.textDataStatus.setText(Detail);
            holder.LayoutCheckBox.setVisibility(View.GONE);
            holder.textStatus.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_status_g));
        } else if (data.getsts().equals("k")) {
            holder.textDataStatus.setText(Detail);
            holder.LayoutCheckBox.setVisibility(View.GONE);
            holder.textStatus.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_status_r));
        } else {
            holder.textDataStatus.setText(Detail);
            holder.LayoutCheckBox.setVisibility(View.GONE);
            holder.textStatus.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_status_b));
        }

        //value mbo
        if (data.getstatus_id().equals("s") ||
                data.getstatus_id().equals("g") ||
                data.getstatus_id().equals("G") ||
                data.getstatus_id().equals("z") ||
                data.getstatus_id().equals("a") ||
                data.getstatus_id().equals("f") ||
                data.getstatus_id().equals("e")){
            holder.LayoutValueMBO.setVisibility(View.VISIBLE);
            // Fills the two value texts and progress bars from the record's value and
            // sum_value_boss.
            setValue(holder,data);
        }else {
            // The explicit GONE matters because a reused holder may still show the value bars of
            // an earlier row.
            holder.LayoutValueMBO.setVisibility(View.GONE);
        }

        //check txt show mbo
        if (data.gettxt_approve_main().length() != 0) {
            // Visibility depends only on txt_approve_main being non-empty, while the click handler
            // may show txt_approve_sum instead, depending on status_id.
            holder.LayoutToolTip.setVisibility(View.VISIBLE);
        } else {
            holder.LayoutToolTip.setVisibility(View.GONE);
        }

        //rules equal 0 || approve and no approve
        if (data.getstatus_view().equals("0")) {
            // Runs after the sts branches so it wins: status_view "0" hides the checkboxes and
            // resets the label to Detail even for "r" or "s".
            holder.LayoutCheckBox.setVisibility(View.GONE);
            holder.textDataStatus.setText(Detail);
        }

        //rules description problem enter for next line
        holder.inputComment.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // setRawInputType changes only the keyboard's input type without the single-line
        // transformation setInputType would apply, so the text can still wrap while the keyboard
        // offers Done instead of a newline.
        holder.inputComment.setRawInputType(InputType.TYPE_CLASS_TEXT);

        //typeface
        holder.checkApprove.setTypeface(ResourcesCompat.getFont(context,R.font.kanit_light));
        holder.checkNoApprove.setTypeface(ResourcesCompat.getFont(context,R.font.kanit_light));


        //CheckBox Approve Method
        holder.checkApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides any open keyboard before the choice changes.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(holder.inputComment.getWindowToken(), 0);

                // Only the comment box is hidden; the comment already typed stays in the record
                // and is still sent to DescriptionApproveMBO.
                holder.LayoutComment.setVisibility(View.GONE);
                holder.inputComment.requestFocus();

                // isChecked already reflects the toggle made by this click, so true means the user
                // just ticked Approve.
                if (holder.checkApprove.isChecked()) {
                    holder.checkNoApprove.setChecked(false);
                    holder.inputComment.clearFocus();
                    data.setCheckStatus("Approve");
                    // Called after the record is updated, so this row always matches and only the
                    // other rows decide the header state.
                    setUpdateStatusConfirm("Approve");
                } else {
                    holder.inputComment.clearFocus();
                    data.setCheckStatus("-1");
                    setUpdateStatusConfirm("-1");
                }
            }
        });

        //CheckBox No Approve Method
        holder.checkNoApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(holder.inputComment.getWindowToken(), 0);

                holder.inputComment.requestFocus();
                // Ticking NoApprove shows the comment box and clears Approve; unticking hides the
                // box and stores "-1".
                if (holder.checkNoApprove.isChecked()) {
                    holder.LayoutComment.setVisibility(View.VISIBLE);
                    holder.checkApprove.setChecked(false);
                    holder.inputComment.clearFocus();

                    data.setCheckStatus("NoApprove");
                    setUpdateStatusConfirm("NoApprove");

                } else {
                    holder.LayoutComment.setVisibility(View.GONE);
                    holder.inputComment.clearFocus();

                    data.setCheckStatus("-1");
                    setUpdateStatusConfirm("-1");
                }
            }
        });


        //Action Tooltip
        holder.LayoutToolTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text;
                // status_id "r", "n" or "y" shows txt_approve_main; any other code shows
                // txt_approve_sum. Both pass through CustomApplication.setNewHtml before HTML
                // parsing.
                if (data.getstatus_id().equals("r") || data.getstatus_id().equals("n") || data.getstatus_id().equals("y")){
                    text = CustomApplication.setNewHtml(data.gettxt_approve_main());
                }else {
                    text = CustomApplication.setNewHtml(data.gettxt_approve_sum());
                }
                SimpleTooltip.Builder simpleBuild;
                // From API 24, Html.fromHtml takes a flags argument and the one-argument form is
                // deprecated, so the builder is split by SDK level; both branches set the same
                // options.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N ) {
                    simpleBuild = new SimpleTooltip.Builder(context)
                            .anchorView(view)
                            .text(Html.fromHtml(text,Html.FROM_HTML_MODE_LEGACY))
                            .gravity(Gravity.TOP)
                            .showArrow(false)
                            .modal(true)
                            .overlayMatchParent(true)
                            .animated(true)
                            .transparentOverlay(false);
                } else {
                    simpleBuild = new SimpleTooltip.Builder(context)
                            .anchorView(view)
                            .text(Html.fromHtml(text))
                            .gravity(Gravity.TOP)
                            .showArrow(false)
                            .modal(true)
                            .transparentOverlay(false)
                            .overlayMatchParent(true)
                            .animated(true);
                }

                // The tooltip uses the tooltip_custom layout with its text in tv_text, is modal
                // and focusable, and is built and shown fresh on every click.
                SimpleTooltip tooltip = simpleBuild
                        .contentView(R.layout.tooltip_custom, R.id.tv_text)
                        .focusable(true)
                        .build();
                tooltip.show();
            }
        });


        //asking detail problem
        if (holder.inputComment.getTag() instanceof TextWatcher) {
            // The watcher from the previous bind is kept in the view's tag and removed first.
            // Otherwise the setText below would fire it and write this row's comment into the
            // earlier row's record, and watchers would pile up on the field.
            holder.inputComment.removeTextChangedListener((TextWatcher) holder.inputComment.getTag());
        }
        // Text is set before the new watcher is added, so loading the saved comment does not write
        // it back into the record.
        holder.inputComment.setText(data.getinputComment());
        TextWatcher commentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Copies the whole current text into the record on every change, so the record
                // always holds what is shown.
                String comment = holder.inputComment.getText().toString();
                data.setinputComment(comment);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        holder.inputComment.addTextChangedListener(commentWatcher);
        // Stored in the tag so the next bind of this holder can find and remove it.
        holder.inputComment.setTag(commentWatcher);

        //Open view MBO
        holder.ViewMBO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every extra is a string or CharSequence taken from the record, except the date,
                // which is the text shown in this row.
                Intent intent = new Intent(context, DescriptionApproveMBO.class);
                intent.putExtra("mbo_head_id", data.getmbo_head_id());
                intent.putExtra("emp_id",data.getemp_id());
                intent.putExtra("image_profile",data.getimage_profile());
                intent.putExtra("date",holder.textDate.getText());
                intent.putExtra("sts",data.getsts());
                intent.putExtra("txt_approve_main",data.gettxt_approve_main());
                intent.putExtra("txt_approve_sum",data.gettxt_approve_sum());
                intent.putExtra("deduction_boss",data.getdeduction_boss());
                intent.putExtra("status",data.getstatus());
                intent.putExtra("year",data.getyear());
                intent.putExtra("month",data.getmonth());
                intent.putExtra("status_id",data.getstatus_id());
                intent.putExtra("th_name",data.getth_name());
                intent.putExtra("th_surname",data.getth_surname());
                intent.putExtra("applicant_id",data.getapplicant_id());
                intent.putExtra("postion",data.getpostion());
                intent.putExtra("dep_name",data.getdep_name());
                intent.putExtra("postion_id",data.getpostion_id());
                intent.putExtra("dept_id",data.getdept_id());
                intent.putExtra("sect_id",data.getsect_id());
                intent.putExtra("side_id",data.getside_id());
                intent.putExtra("status_view",data.getstatus_view());
                intent.putExtra("value",data.getvalue());
                intent.putExtra("sum_value_boss",data.getsum_value_boss());
                intent.putExtra("check_approve",data.getCheckStatus());
                intent.putExtra("inputComment",data.getinputComment());
                intent.putExtra("path_file",data.getpath_file());
                intent.putExtra("main_file",data.getmain_file());

                //file object เช้คไฟล์ตัวตั้ง
                Gson gson = new Gson();
                // The record's file list is sent as a JSON string, so the receiving screen has to
                // parse it back with a matching type.
                String jsonMain_file = gson.toJson(data.getdataFileApproveMBO());
                intent.putExtra("json_file",jsonMain_file);

                // FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity, since
                // startActivity from other contexts throws without it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // One row per record in the shared list.
        return arrayDataMBO.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id follows its index rather than its record.
        return position;
    }

    /**
     * Starts the slide_in_up animation only for positions above lastPosition, then raises
     * lastPosition to that position.
     */
    private void setAnimation(View viewToAnimation, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context,R.anim.slide_in_up);
            viewToAnimation.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * Syncs the header checkboxes with the whole list after one row's choice changes. It stops at
     * the first record whose status differs from the given one and clears both headers, even if
     * earlier records had set one. If all records match, "Approve" leaves only the approve header
     * checked, "NoApprove" only the no-approve header, and anything else clears both. Example:
     * three rows, the second at "-1" and the given status "Approve": row one checks approve, then
     * row two clears both and stops. An empty list leaves the headers unchanged.
     */
    private void setUpdateStatusConfirm(String setProtocalStatus) {

        for (int i = 0; i < arrayDataMBO.size(); i++) {
            DataApproveMBO dataPermit = arrayDataMBO.get(i);

            if (!dataPermit.getCheckStatus().equals(setProtocalStatus)){
                checkBoxApproveMBO.setChecked(false);
                checkBoxNoApproveMBO.setChecked(false);
                break;
            }else{
                if (dataPermit.getCheckStatus().equals("Approve")) {
                    checkBoxApproveMBO.setChecked(true);
                }else if (dataPermit.getCheckStatus().equals("NoApprove")){
                    checkBoxApproveMBO.setChecked(false);
                    checkBoxNoApproveMBO.setChecked(true);
                    // continue skips the shared line below, which would otherwise uncheck the
                    // no-approve header just set.
                    continue;
                }else {
                    checkBoxApproveMBO.setChecked(false);
                }
                checkBoxNoApproveMBO.setChecked(false);
            }
        }
    }

    /**
     * An empty value clears the text and progress. A non-numeric value makes Float.parseFloat
     * throw NumberFormatException.
     */
    private void setValue(MyViewHolder holder,DataApproveMBO dataApproveMBO) {

        float valueEMP,valueBoss;
        // The text shows the string as received while the bar gets its parsed float, so "75.5"
        // gives the text "75.5" and progress 75.5.
        if (!dataApproveMBO.getvalue().equals("")) {
            holder.textValueEMP.setText(dataApproveMBO.getvalue());
            valueEMP = Float.parseFloat(dataApproveMBO.getvalue());
            holder.ProgressBarEMP.setProgress(valueEMP);
        } else {
            holder.textValueEMP.setText("");
            holder.ProgressBarEMP.setProgress(0);
        }

        if (!dataApproveMBO.getsum_value_boss().equals("")) {
            holder.textValueBOSS.setText(dataApproveMBO.getsum_value_boss());
            valueBoss = Float.parseFloat(dataApproveMBO.getsum_value_boss());
            holder.ProgressBarBoss.setProgress(valueBoss);
        } else {
            holder.textValueBOSS.setText("");
            holder.ProgressBarBoss.setProgress(0);
        }


    }
}
