/*
 * A RecyclerView adapter that shows a list of ListItemMIB rows. The rows are grouped under type
 * headers and numbered project headers, and the last row also holds a summary area with the total
 * points, a deduction and a comment. Each bind rebuilds the header state by replaying the rows
 * before it, and taps on a row open detail or input dialogs. The dialogs write edits back into the
 * items through their setters and then recompute the totals. The summary views are stored in
 * adapter fields only when the last row is bound. getValueAll checks for that case, and
 * getReValueAll can only be reached from a dialog opened from those stored views.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileAdapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.ListItemMIB;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

import static android.text.Html.FROM_HTML_MODE_LEGACY;

public class MyAdapterItemMIB extends RecyclerView.Adapter<MyAdapterItemMIB.MyViewHolder> {
    /**
     * The adapter keeps the caller's list rather than a copy, so the setters called from the
     * dialogs change the caller's items directly.
     */
    private ArrayList<ListItemMIB> listItemMIBS;

    /**
     * The highest position that setAnimation has animated so far. Starting at -1 lets position 0
     * animate.
     */
    private int lastPosition = -1;
    /**
     * type_desc and project_desc hold the current type and project name while headers are worked
     * out. An empty value means none yet, which makes the next row show a header. StatusProject is
     * "0" only when the current row has just started a new type, and that also makes it start a
     * new project.
     */
    private String type_desc = "";
    private String project_desc = "";
    private String StatusProject = "1";
    private int num_project = 0; //เอาไว้ run เลข 1.1
    private int num_row_project = 0; //เอาไว้ run เลข ข้างหลังของ 1
    /**
     * Views of the summary area, taken from the holder of the last row when that row is bound.
     * They stay null until then, and each rebind of the last row replaces them with that holder's
     * views.
     */
    private TextView textvalueALL, textLastReValue;
    private AutoCompleteTextView CommentAll, ValueAll;

    /**
     * The language code read from preferences in the constructor, or "th" when none is stored.
     */
    private String Language;

    private SharedPreferences spLanguage;

    /**
     * Used for resources, toasts and the input method service. The dialogs are built on the tapped
     * view's root context instead.
     */
    Context context;

    /**
     * Binds one row: its headers, numbered description, condition, site, issue, reference points
     * and point fields, and for the final row the summary area. It then wires the taps that open
     * dialogs. Listeners are set on every bind, so a reused holder gets listeners that refer to
     * its new item.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ListItemMIB item = listItemMIBS.get(position);


        // Clearing focus on a reused holder means the next tap on these fields gains focus again,
        // and gaining focus is what opens their dialogs.
        holder.inputCommentAll.clearFocus();
        holder.inputValueAll.clearFocus();
        holder.inputCommentFix.clearFocus();

        // Header state is kept in adapter fields and rebuilt from the rows before this position
        // on each bind, so what a row shows depends only on its place in the list. The first row
        // only records the type, sets its title text and marks it as a continuing type ("1").
        replayHeaderState(position);
        // Example with rows of (type, project): (A,P), (A,P), (A,Q), (B,Q). Row 0 shows header A
        // and "1.P", row 1 shows no headers, and row 2 shows "2.Q". Row 3 shows header B and,
        // because the type changed, "3.Q" again. The descriptions are numbered 1.1, 1.2, 2.1 and
        // 3.1.
        if (type_desc.length() == 0) {
            type_desc = item.gettype_desc();
            holder.LayoutHead1.setVisibility(View.VISIBLE);
            holder.textHead1.setText(item.gettype_desc());

            StatusProject = "1";

        } else {
            // An empty type counts as the same type, so no header is shown and StatusProject stays
            // "1".
            if (item.gettype_desc().equals(type_desc) || item.gettype_desc().equals("") && item.gettype_desc().length() == 0) {
                holder.LayoutHead1.setVisibility(View.GONE);
                StatusProject = "1";
            } else {
                // A new type. "0" here makes the project block below start a new project number,
                // unless the project name is empty.
                StatusProject = "0";

                holder.LayoutHead1.setVisibility(View.VISIBLE);
                type_desc = item.gettype_desc();
                holder.textHead1.setText(item.gettype_desc());

            }

        }


        // project_desc is empty for the first row, or after rows whose project name was empty. In
        // that case the header is shown and numbered even when the name is empty, so each such row
        // takes a new number.
        if (project_desc.length() != 0) {

            if (StatusProject.equals("0")) {

                // Within a new type, an empty project name hides the header and keeps the previous
                // project number and row count.
                if (item.getproject_name().equals("") && item.getproject_name().length() == 0) {
                    holder.LayoutHead2.setVisibility(View.GONE);
                } else {
                    holder.LayoutHead2.setVisibility(View.VISIBLE);
                    project_desc = item.getproject_name();
                    num_project++;
                    num_row_project = 0;
                    holder.textHead2.setText(num_project + "." + project_desc);
                }
            } else {
                // Within the same type, the header and a new number appear only when the name is
                // non-empty and differs from the current one.
                if (item.getproject_name().equals(project_desc) || item.getproject_name().equals("") && item.getproject_name().length() == 0) {
                    holder.LayoutHead2.setVisibility(View.GONE);
                } else {
                    holder.LayoutHead2.setVisibility(View.VISIBLE);
                    project_desc = item.getproject_name();
                    num_project++;
                    num_row_project = 0;
                    holder.textHead2.setText(num_project + "." + project_desc);
                }
            }

        } else {
            holder.LayoutHead2.setVisibility(View.VISIBLE);
            project_desc = item.getproject_name();
            num_project++;
            num_row_project = 0;
            holder.textHead2.setText(num_project + "." + project_desc);
        }


        // Counted before the description is set, so the first row of a project reads "n.1".
        num_row_project++;
        // The head operation is hidden for "dictate" rows and shown in bold for every other
        // condition type.
        if (item.getcondition_type().equals("dictate")) {
            holder.headOperation.setVisibility(View.GONE);
            holder.headOperation.setTypeface(holder.headOperation.getTypeface(), Typeface.NORMAL);
        } else {
            holder.headOperation.setVisibility(View.VISIBLE);
            holder.headOperation.setTypeface(holder.headOperation.getTypeface(), Typeface.BOLD);
        }

        String Source = item.gethead_operation();

        // Html.fromHtml with a mode flag exists from Android N, and older versions use the
        // single-argument form. The same split repeats for the condition and the issue.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.headOperation.setText(Html.fromHtml(Source, FROM_HTML_MODE_LEGACY));
        } else {
            holder.headOperation.setText(Html.fromHtml(Source));
        }




        // Gives, for example, "2.3 " followed by project_desc for the third row of the second
        // project.
        holder.textMIBDesc.setText(num_project + "." + num_row_project + " " + item.getproject_desc());
        if (!item.gethead_operation().equals("")) {
            if (item.gethead_operation().length() != 0) {
            }
        }

        String TextCondition = item.gettext_condition();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.textcondition.setText(Html.fromHtml(TextCondition, FROM_HTML_MODE_LEGACY));
        } else {
            holder.textcondition.setText(Html.fromHtml(TextCondition));
        }

        // The site label and the site text are hidden together when the site is empty.
        if (item.getsite().equals("") || item.getsite().length() == 0) {
            holder.textSite.setVisibility(View.GONE);
            holder.headsite.setVisibility(View.GONE);
        } else {
            holder.headsite.setVisibility(View.VISIBLE);
            holder.textSite.setVisibility(View.VISIBLE);
            holder.textSite.setText(item.getsite());
        }

        // The issue text defaults to empty, so fromHtml receives "" unless the item has a
        // non-empty issue.
        String TextIssue = "";
        if (item.getissue().length() != 0) {
            if (!item.getissue().equals("")) {
                TextIssue = item.getissue();
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.textIssue.setText(Html.fromHtml(TextIssue, FROM_HTML_MODE_LEGACY));
        } else {
            holder.textIssue.setText(Html.fromHtml(TextIssue));
        }


        //เช็คประเภท mib ว่าเป็นประเภท Y or N
        if (item.getstrmib_type().equals("MIB_S") || item.getstrmib_type().equals("INC_S")) {
            // For the two MIB types shown here, the full-points label goes on its own line above
            // value_ref, whatever status_id is. Other types show value_ref alone.
            if (item.getstatus_id().equals("r")) {

                holder.textValueRef.setText(context.getResources().getString(R.string.text_full) + "\n" + item.getvalue_ref());

            } else {

                holder.textValueRef.setText(context.getResources().getString(R.string.text_full) + "\n" + item.getvalue_ref());

            }
        } else {
            holder.textValueRef.setText(item.getvalue_ref());
        }


        // Only the last row shows the summary area. Its views are stored in the adapter fields so
        // that getValueAll, getReValueAll and the dialogs can update them later. The values come
        // from the last item's value_inputAll and comment_inputAll, which is where the summary
        // dialogs write them.
        if (position + 1 == listItemMIBS.size()) {
            holder.ViewLine.setVisibility(View.VISIBLE);
            holder.LayoutValueAll.setVisibility(View.VISIBLE);
            // comment all
            textvalueALL = holder.textValueAll;
            CommentAll = holder.inputCommentAll;
            ValueAll = holder.inputValueAll;
            textLastReValue = holder.textLastReValue;

            ValueAll.setText(item.getvalue_inputAll());
            CommentAll.setText(item.getcomment_inputAll());
            CommentAll.clearFocus();
            ValueAll.clearFocus();
            // getValueAll has to follow the field assignments above, because it returns early
            // while textvalueALL is null. setgetValueAll then wires the focus dialogs onto the
            // stored fields.
            getValueAll();
            setgetValueAll();
        } else {
            // Other rows hide the summary area, because a reused holder that last showed the final
            // row would otherwise keep showing it.
            holder.ViewLine.setVisibility(View.GONE);
            holder.LayoutValueAll.setVisibility(View.GONE);
        }

        // Check ประเภท mib ว่าเป็น Y or N
        if (item.getstrmib_type().equals("MIB_S") || item.getstrmib_type().equals("INC_S")) {
            // Only a "fixValue" row whose auto_mibstatus is not "3" gets the editable field.
            // Status "3", or any other check status, shows value_input as read-only text instead.
            holder.Layout_Type_S.setVisibility(View.VISIBLE);
            holder.layoutLastRevalueMe.setVisibility(View.VISIBLE);

            if (item.getCheckStatus().equals("fixValue")) {
                holder.textvalueMe.setVisibility(View.GONE);

                holder.textHaveValue.setVisibility(View.VISIBLE);

                if (!item.getauto_mibstatus().equals("3")) {
                    holder.inputvalueFix.setVisibility(View.VISIBLE);
                    holder.inputvalueFix.setText(item.getvalue_input());
                    holder.textIssue.setGravity(Gravity.CENTER);
                    holder.LayoutFixValue.setVisibility(View.VISIBLE);

                } else {
                    holder.inputvalueFix.setVisibility(View.GONE);

                    holder.textvalueMe.setVisibility(View.VISIBLE);
                    holder.textvalueMe.setText(item.getvalue_input());

                    holder.textIssue.setGravity(Gravity.START);

                    holder.LayoutFixValue.setVisibility(View.GONE);
                }

            } else {
                holder.inputvalueFix.setVisibility(View.GONE);

                holder.textvalueMe.setVisibility(View.VISIBLE);
                holder.textHaveValue.setVisibility(View.VISIBLE);

                holder.textvalueMe.setText(item.getvalue_input());

            }
        } else {
            holder.Layout_Type_S.setVisibility(View.GONE);
            holder.layoutLastRevalueMe.setVisibility(View.GONE);

            holder.textHaveValue.setVisibility(View.GONE);
            holder.textvalueMe.setVisibility(View.GONE);

            holder.inputvalueFix.setVisibility(View.GONE);
        }

        // Condition ที่ใช้เพื่อ Check ว่าเราสามารถแก้ไข ค่าอะไรได้บ้าง
        if (item.getstatus_id().equals("r")) {
            holder.inputCommentAll.setFocusableInTouchMode(true);
            holder.inputValueAll.setFocusable(true);
        } else {
            holder.inputCommentAll.setFocusableInTouchMode(false);
            holder.inputValueAll.setFocusable(false);
        }

        // Applies to every row type and gives the same gravity the fixValue branch set above.
        if (item.getauto_mibstatus().equals("3")) {
            holder.textIssue.setGravity(Gravity.START);
        } else {
            holder.textIssue.setGravity(Gravity.CENTER);
        }

        // TYPE_NULL stops the keyboard from editing the field directly, so text only arrives
        // through the dialog. The click listener is added once focus is gained because a tap on a
        // field that already has focus fires no new focus change, and later taps would otherwise
        // open nothing.
        holder.inputCommentFix.setInputType(InputType.TYPE_NULL);
        holder.inputCommentFix.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View view, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(holder.inputCommentFix.getWindowToken(), 0);

                    // Type "1" edits the reason text and stores it in this item's comment_input.
                    ShowDialoginput(view, holder.inputCommentFix, item, "1");

                    holder.inputCommentFix.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.hideSoftInputFromWindow(holder.inputCommentFix.getWindowToken(), 0);

                            ShowDialoginput(v, holder.inputCommentFix, item, "1");
                        }
                    });

                }

            }
        });

        // Ripple Click

        holder.RippleMibDesc.setOnClickListener(new View.OnClickListener() {
            // Each ripple opens one kind of detail dialog, numbered 1 to 4, but only when the text
            // it covers is non-empty. Kind 1 passes the numbered description, so the dialog shows
            // it with its number.
            @Override
            public void onClick(View v) {
                if (holder.textMIBDesc.getText().toString().length() != 0) {
                    ShowDialogText(v, holder.textMIBDesc.getText().toString(), item, "1", holder, holder.inputvalueFix);
                }
            }
        });

        holder.RippleMibOc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens when either the condition or the head operation has text, since the dialog
                // shows both.
                if (holder.textcondition.getText().toString().length() != 0 || holder.headOperation.getText().toString().length() != 0) {
                    ShowDialogText(v, "", item, "2", holder, holder.inputvalueFix);
                }
            }
        });

        holder.RippleIssue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.textIssue.getText().toString().length() != 0) {
                    ShowDialogText(v, "", item, "3", holder, holder.inputvalueFix);
                }
            }
        });

        holder.RippleValueRef.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.textValueRef.getText().toString().length() != 0) {
                    ShowDialogText(v, "", item, "4", holder, holder.inputvalueFix);
                }
            }
        });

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
        // Applies the same rules as the header block in onBindViewHolder but touches no views.
        // Each bind therefore walks every earlier row.
        for (int i = 0; i < position; i++) {
            ListItemMIB row = listItemMIBS.get(i);
            if (type_desc.length() == 0) {
                type_desc = row.gettype_desc();
                StatusProject = "1";
            } else if (row.gettype_desc().equals(type_desc) || row.gettype_desc().length() == 0) {
                StatusProject = "1";
            } else {
                StatusProject = "0";
                type_desc = row.gettype_desc();
            }
            // The combined form of the project block in onBindViewHolder, because && binds tighter
            // than ||: start a project when none is set yet, or when the name is non-empty and
            // either the type changed or the name differs.
            if (project_desc.length() == 0 || (StatusProject.equals("0") || !row.getproject_name().equals(project_desc)) && row.getproject_name().length() != 0) {
                project_desc = row.getproject_name();
                num_project++;
                num_row_project = 0;
            }
            num_row_project++;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Every row inflates list_item_mib. The view type is ignored because all rows share one
        // layout.
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_mib, null);
        return new MyViewHolder(v);
    }


    /**
     * Looks up every view of list_item_mib once, so binding only sets text, visibility and
     * listeners.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView textHead1, textHead2, textMIBDesc, textcondition, headOperation, textIssue, textValueRef, textValueAll, textSite, headsite, textvalueMe, textLastReValue, textHaveValue;
        public AutoCompleteTextView inputCommentAll, inputValueAll, inputvalueFix, inputCommentFix;
        public LinearLayout layoutLastRevalueMe, Layout_Type_S, LayoutValueAll, LayoutHead2, LayoutHead1, LayoutFixValue;
        public RelativeLayout layoutRoot;

        public View ViewLine;

        public MaterialRippleLayout RippleMibDesc, RippleMibOc, RippleIssue, RippleValueRef;


        public MyViewHolder(View itemView) {
            super(itemView);

            textHead1 = itemView.findViewById(R.id.head1);

            textHead2 = itemView.findViewById(R.id.head2);

            LayoutHead1 = itemView.findViewById(R.id.layout_head1);
            LayoutHead2 = itemView.findViewById(R.id.layout_head2);

            ViewLine = itemView.findViewById(R.id.view_line);

            Layout_Type_S = itemView.findViewById(R.id.layout_typ_s); // Check ประเภท mib ว่าเป็น Y or N
            layoutRoot = itemView.findViewById(R.id.root);

            layoutLastRevalueMe = itemView.findViewById(R.id.last_revalue_me);
            LayoutFixValue = itemView.findViewById(R.id.layout_fix_item_value);

            textMIBDesc = itemView.findViewById(R.id.mib_desc);
            textcondition = itemView.findViewById(R.id.condition);
            headOperation = itemView.findViewById(R.id.head_operation);
            textSite = itemView.findViewById(R.id.site);
            headsite = itemView.findViewById(R.id.headsite);

            textIssue = itemView.findViewById(R.id.issue);
            textValueRef = itemView.findViewById(R.id.value_ref);

            LayoutValueAll = itemView.findViewById(R.id.layout_value_all);
            textValueAll = itemView.findViewById(R.id.value_all);
            textvalueMe = itemView.findViewById(R.id.textvalueme);
            textLastReValue = itemView.findViewById(R.id.last_revalue_all);
            textHaveValue = itemView.findViewById(R.id.have_value);

            inputCommentAll = itemView.findViewById(R.id.input_comment_all);
            inputValueAll = itemView.findViewById(R.id.value_input_all);
            inputvalueFix = itemView.findViewById(R.id.input_value_me);
            inputCommentFix = itemView.findViewById(R.id.input_comment_fix);

            RippleMibDesc = itemView.findViewById(R.id.ripple_mib_desc);
            RippleMibOc = itemView.findViewById(R.id.ripple_mib_oc);
            RippleIssue = itemView.findViewById(R.id.ripple_mib_issue);
            RippleValueRef = itemView.findViewById(R.id.ripple_mib_value);
        }
    }

    /**
     * The stored language is passed to SettingLanguage before any row is bound.
     */
    public MyAdapterItemMIB(Context cont, ArrayList<ListItemMIB> listRow) {
        context = cont;
        this.listItemMIBS = listRow;

        spLanguage = context.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = spLanguage.getString("Language", "th");
        SettingLanguage.SettingLanguageUpdate(context, Language);


    }

    /**
     * Called after a row's own value is saved. It sums value_input over every row and subtracts
     * the deduction held on the last row. If that leaves less than zero, the deduction is reset to
     * "0" in both the field and the item. Example: values 4 and 6 with a deduction of 12 give -2,
     * so the deduction becomes 0. An unparseable deduction counts as 0.
     */
    @SuppressLint("SetTextI18n")
    private void CheckValue(MyViewHolder holder, ListItemMIB item) {
        double valueme = 0;
        double valueallme = 0;
        double reValue = 0;

        ListItemMIB lastRow = listItemMIBS.get(listItemMIBS.size() - 1);

        // Check คะแนนที่เราใส่ไม่ให้คะแนนที่เราให้ว่ามีมากกว่า คะแนน ที่เรามีอยู่แล้ว
        for (int index = 0; index < listItemMIBS.size(); index++) {
            valueme += Double.parseDouble(listItemMIBS.get(index).getvalue_input());
        }

        try {
            valueallme = Double.parseDouble(lastRow.getvalue_inputAll());

        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        reValue = valueme - valueallme;

        if (reValue < 0) {
            TastyToast.makeText(context, context.getResources().getString(R.string.text_deduct_points_beyond), TastyToast.LENGTH_SHORT, TastyToast.ERROR);

            if (ValueAll != null) {
                ValueAll.setText("0");
            }
            lastRow.setvalue_inputAll("0");
        }

        // Refreshes the summary texts whether or not the deduction was reset.
        getValueAll();

    }

    @SuppressLint("SetTextI18n")
    private void ShowDialogText(final View v, final String value, final ListItemMIB item, final String Type, final MyViewHolder holder, final AutoCompleteTextView inputvalueFix) {

        Dialog dialog = new Dialog(v.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_detail_mib);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // The window attributes are copied and then widened to full width with content height.
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        final ImageView cancel = dialog.findViewById(R.id.cancel);
        final TextView headtext = dialog.findViewById(R.id.head_text);
        final TextView subtext = dialog.findViewById(R.id.sub_text);

        final LinearLayout layout2 = dialog.findViewById(R.id.layout2);
        final TextView subhead1 = dialog.findViewById(R.id.sub_head1);
        final TextView subtex1 = dialog.findViewById(R.id.sub_text1);
        final TextView subhead2 = dialog.findViewById(R.id.sub_head2);
        final TextView subtex2 = dialog.findViewById(R.id.sub_text2);

        final TextView valueref = dialog.findViewById(R.id.value_ref);
        final TextView havevalue = dialog.findViewById(R.id.have_value);
        final TextView valueme = dialog.findViewById(R.id.textvalueme);
        final AutoCompleteTextView inputValueMe = dialog.findViewById(R.id.input_value_me);
        final LinearLayout layout3 = dialog.findViewById(R.id.layout3);
        final LinearLayout LayoutFix = dialog.findViewById(R.id.layout_fix);
        final LinearLayout layoutBtn = dialog.findViewById(R.id.layout_btn);

        cancel.bringToFront();

        // The kinds are "1" target text, "2" KPI with head operation, condition and site, "3"
        // output issue, and "4" points.
        if (Type.equals("1")) {
            subtext.setVisibility(View.VISIBLE);
            headtext.setText(context.getResources().getString(R.string.text_target));
            subtext.setText(value);
            dialog.setCancelable(true);
        } else if (Type.equals("2")) {

            layout2.setVisibility(View.VISIBLE);
            subtext.setVisibility(View.GONE);

            headtext.setText(context.getResources().getString(R.string.text_kpi));
            dialog.setCancelable(true);

            // Uses the same rules as the row: the head operation is hidden for "dictate", the
            // condition is shown as HTML, and the site is hidden when empty.
            if (item.getcondition_type().equals("dictate")) {
                subhead1.setVisibility(View.GONE);
                subhead1.setTypeface(subhead1.getTypeface(), Typeface.NORMAL);
            } else {
                subhead1.setVisibility(View.VISIBLE);
                subhead1.setTypeface(subhead1.getTypeface(), Typeface.BOLD);
            }
            String Source = item.gethead_operation();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                subhead1.setText(Html.fromHtml(Source, FROM_HTML_MODE_LEGACY));
            } else {
                subhead1.setText(Html.fromHtml(Source));
            }


            if (!item.gethead_operation().equals("")) {
                if (item.gethead_operation().length() != 0) {
                }
            }

            String TextCondition = item.gettext_condition();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                subtex1.setText(Html.fromHtml(TextCondition, FROM_HTML_MODE_LEGACY));
            } else {
                subtex1.setText(Html.fromHtml(TextCondition));
            }

            if (item.getsite().equals("") || item.getsite().length() == 0) {
                subtex2.setVisibility(View.GONE);
                subhead2.setVisibility(View.GONE);
            } else {
                subhead2.setVisibility(View.VISIBLE);
                subtex2.setVisibility(View.VISIBLE);
                subtex2.setText(item.getsite());
            }

        } else if (Type.equals("3")) {
            subtext.setVisibility(View.VISIBLE);
            headtext.setText(context.getResources().getString(R.string.text_output));
            dialog.setCancelable(true);

            String TextIssue = "";
            if (item.getissue().length() != 0) {
                if (!item.getissue().equals("")) {
                    TextIssue = item.getissue();
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                subtext.setText(Html.fromHtml(TextIssue, FROM_HTML_MODE_LEGACY));
            } else {
                subtext.setText(Html.fromHtml(TextIssue));
            }

            // Matches the gravity the row gives the issue for the same auto_mibstatus.
            if (item.getauto_mibstatus().equals("3")) {
                subtext.setGravity(Gravity.START);
            } else {
                subtext.setGravity(Gravity.CENTER);
            }

        } else if (Type.equals("4")) {

            headtext.setText(context.getResources().getString(R.string.text_point_item));
            layout3.setVisibility(View.VISIBLE);
            subtext.setVisibility(View.GONE);

            // For the two MIB types the text reads the full label, ":", value_ref and the points
            // label. Other types leave out the full label.
            if (item.getstrmib_type().equals("MIB_S") || item.getstrmib_type().equals("INC_S")) {
                if (item.getstatus_id().equals("r")) {
                    valueref.setText(context.getResources().getString(R.string.text_full) + " : " + item.getvalue_ref() + " " + context.getResources().getString(R.string.text_point_item));
                } else {
                    valueref.setText(context.getResources().getString(R.string.text_full) + " : " + item.getvalue_ref() + " " + context.getResources().getString(R.string.text_point_item));
                }
            } else {
                valueref.setText(item.getvalue_ref() + " " + context.getResources().getString(R.string.text_point_item));
            }

            if (item.getstrmib_type().equals("MIB_S") || item.getstrmib_type().equals("INC_S")) {

                LayoutFix.setVisibility(View.VISIBLE);

                // Editing is offered only for "fixValue" rows whose auto_mibstatus is not "3",
                // matching the row. The dialog is then not cancelable, so the back key and outside
                // taps do not close it, and only a valid save or the cancel icon does.
                if (item.getCheckStatus().equals("fixValue")) {

                    havevalue.setVisibility(View.VISIBLE);
                    valueme.setVisibility(View.GONE);

                    if (item.getauto_mibstatus().equals("3")) {

                        inputValueMe.setVisibility(View.GONE);
                        valueme.setVisibility(View.VISIBLE);
                        valueme.setText(item.getvalue_input());
                        layoutBtn.setVisibility(View.GONE);

                        dialog.setCancelable(true);
                    } else {
                        inputValueMe.setVisibility(View.VISIBLE);
                        inputValueMe.setText(item.getvalue_input());
                        // layout save
                        layoutBtn.setVisibility(View.VISIBLE);
                        dialog.setCancelable(false);
                    }

                } else {

                    dialog.setCancelable(true);

                    inputValueMe.setVisibility(View.GONE);
                    layoutBtn.setVisibility(View.GONE);

                    valueme.setVisibility(View.VISIBLE);
                    havevalue.setVisibility(View.VISIBLE);
                    valueme.setText(item.getvalue_input());

                }

            } else {

                dialog.setCancelable(true);
                LayoutFix.setVisibility(View.GONE);
                havevalue.setVisibility(View.GONE);
                valueme.setVisibility(View.GONE);
                inputValueMe.setVisibility(View.GONE);
                layoutBtn.setVisibility(View.GONE);

            }
        }

        // Rejects empty or non-numeric input, and any value above value_ref, by showing a toast
        // and leaving the dialog open. Example: with value_ref 10, an input of 12 is refused. An
        // input of 8 is written to the row field and the item, and then CheckValue checks the
        // deduction against the new total.
        final AppCompatButton save = dialog.findViewById(R.id.btn_save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String edit = inputValueMe.getText().toString();

                if (!edit.equals("") && edit.length() != 0) {

                    double revalueMe;
                    try {
                        revalueMe = Double.parseDouble(edit);
                    } catch (NumberFormatException e) {
                        TastyToast.makeText(context, context.getResources().getString(R.string.text_please_input_point), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        return;
                    }
                    double valueMIBfull = Double.parseDouble(item.getvalue_ref());

                    // เพื่อ Check ค่าคะแนนสถานะแก้ไข ต้องเอา คะแนน ที่แก้ต้องไม่มากกว่า คะแนนเต็ม
                    if (revalueMe > valueMIBfull) {
                        TastyToast.makeText(context, context.getResources().getString(R.string.text_no_input_beyond), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    } else {
                        // The row's field is passed in from the holder, so the list shows the new
                        // value without a rebind.
                        inputvalueFix.setText(edit);
                        item.setvalue_input(edit);
                        CheckValue(holder, item);
                        dialog.cancel();
                        dialog.dismiss();
                    }

                } else {
                    TastyToast.makeText(context, context.getResources().getString(R.string.text_please_input_point), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        });

        // Closes without saving, so the item keeps its previous value.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });

        dialog.show();

    }

    /**
     * Animates a row only the first time its position exceeds every position animated so far, so
     * rows scrolled back into view appear without the slide-in.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes when rows before it are added or
        // removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return listItemMIBS.size();
    }

    /**
     * One text dialog serves three inputs, chosen by Type: "1" writes a row's reason into
     * comment_input, "2" writes the deduction into the last item's value_inputAll, and "3" writes
     * the summary comment into comment_inputAll. The field's current text is preloaded, and on
     * save the text goes to both the field and the item.
     */
    final void ShowDialoginput(final View v, final AutoCompleteTextView input, final ListItemMIB insertItemMIB, final String Type) {

        Dialog dialog = new Dialog(v.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_input_m);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        final AppCompatButton save = dialog.findViewById(R.id.btn_save);
        final ImageView cancel = dialog.findViewById(R.id.cancel);
        final TextInputEditText inputText = dialog.findViewById(R.id.input_text);
        final TextView textEdit = dialog.findViewById(R.id.text_edit);

        cancel.bringToFront();

        if (Type.equals("1")) {
            inputText.setHint(context.getResources().getString(R.string.text_input_reasons));
            textEdit.setText(context.getResources().getString(R.string.text_edit_reasons));
            inputText.setInputType(InputType.TYPE_CLASS_TEXT);
            if (input.length() == 0) {
            } else {
                inputText.setText(input.getText().toString());
            }
        } else if (Type.equals("2")) {
            inputText.setHint(context.getResources().getString(R.string.text_input_deducted));
            textEdit.setText(context.getResources().getString(R.string.text_edit_point));
            // A signed decimal keypad, so negative deductions can be typed. A negative value
            // increases the remaining points shown by getReValueAll.
            inputText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            if (input.length() == 0) {
            } else {
                inputText.setText(input.getText().toString());
            }
        } else if (Type.equals("3")) {
            textEdit.setText(context.getResources().getString(R.string.text_edit_comment));
            inputText.setHint(context.getResources().getString(R.string.text_input_comment));
            inputText.setInputType(InputType.TYPE_CLASS_TEXT);
            if (input.length() == 0) {
            } else {
                inputText.setText(input.getText().toString());
            }
        }


        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String edit = inputText.getText().toString();
                // Types "1" and "3" accept empty text and clear the stored value. Type "2" refuses
                // empty text and keeps the dialog open. Any other type returns without closing.
                if (Type.equals("1")) {
                    input.setText(edit);
                    insertItemMIB.setcomment_input(edit);
                } else if (Type.equals("2")) {
                    if (edit.length() == 0) {
                        TastyToast.makeText(context, context.getResources().getString(R.string.text_please_input_deduct), TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        return;
                    } else {
                        input.setText(edit);
                        insertItemMIB.setvalue_inputAll(edit);
                        // getReValueAll then checks the new deduction against the sum of all
                        // values and updates the remaining points.
                        getReValueAll();
                    }
                } else if (Type.equals("3")) {
                    input.setText(edit);
                    insertItemMIB.setcomment_inputAll(edit);
                } else {
                    return;
                }

                dialog.dismiss();
                dialog.cancel();
                // The keyboard is hidden after closing, because it may still be up from typing in
                // the dialog.
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * Reached only from the type "2" save, which is opened from ValueAll, so the summary fields
     * are set by then. It sums value_input over every row and shows that sum minus the last item's
     * deduction. Example: values 12 and 8 with a deduction of 5 show "15.0". An unparseable
     * deduction counts as 0, so the full sum of 20.0 is shown.
     */
    @SuppressLint("SetTextI18n")
    private void getReValueAll() {
        double reValue = 0;
        double valueme = 0;
        double valueallme = 0;

        ListItemMIB getItemMIB = listItemMIBS.get(listItemMIBS.size() - 1);

        // เช็คคะแนนที่เราให้ว่าเป็นเท่าไร้
        for (int index = 0; index < listItemMIBS.size(); index++) {
            valueme += Double.parseDouble(listItemMIBS.get(index).getvalue_input());
        }

        try {
            valueallme = Double.parseDouble(getItemMIB.getvalue_inputAll());

        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        reValue = valueallme;

        // A non-zero deduction larger than the sum is reset to "0" on both the row and the field.
        // The method then runs again, so the remaining value is recomputed with the deduction at zero.
        if (reValue > valueme && reValue != 0) {
            getItemMIB.setvalue_inputAll("0");
            ValueAll.setText("0");
            TastyToast.makeText(context, context.getResources().getString(R.string.text_can_not_deduct), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            // The second call reads "0", fails the non-zero test and so ends the recursion.
            getReValueAll();
        } else {
            double revalue = 0;
            revalue = valueme - valueallme;

            // Concatenating with "" shows the double with its decimal part, for example "15.0".
            textLastReValue.setText("" + revalue);
        }

    }

    /**
     * Recomputes the summary texts from every row. Rows of the two MIB types add their
     * value_input, other rows add value_ref, and unparseable values add 0. Both texts are
     * rewritten on each pass, so the final row decides what stays. The total always stays, and the
     * remainder is the total minus that row's own value_inputAll for an MIB-type final row, or "0"
     * otherwise. Example: MIB 10, non-MIB 5, then MIB 3 with a deduction of 4 gives 18.0 and 14.0.
     */
    private void getValueAll() {
        // Binds before the last row arrive here with no summary views yet, so there is nothing to
        // update.
        if (textvalueALL == null) {
            return;
        }
        ListItemMIB getItemMIB;
        double valueAll = 0;
        double Last_RevalueALL = 0;
        double valueme = 0;
        double valueallme = 0;

        for (int index = 0; index < listItemMIBS.size(); index++) {
            getItemMIB = listItemMIBS.get(index);
            try {
                if (getItemMIB.getstrmib_type().equals("MIB_S") || getItemMIB.getstrmib_type().equals("INC_S")) {
                    valueme = Double.parseDouble(getItemMIB.getvalue_input());
                    try {
                        // A missing or unparseable deduction counts as 0 without dropping the
                        // row's value.
                        valueallme = Double.parseDouble(getItemMIB.getvalue_inputAll());
                    } catch (Exception e) {
                        valueallme = 0;
                    }
                    // Check ค่าของ ค่าสั่งการในการลดคะแนน Ex. Value = 15 คะแนนที่เราให้ valueme ว่าเป็น 10 ถ้าหักลบ จะเหลือ 5
                } else {
                    valueme = Double.parseDouble(getItemMIB.getvalue_ref());
                    valueallme = 0;
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
                valueme = 0;
                valueallme = 0;
            } catch (Exception e) {
                e.printStackTrace();
                valueme = 0;
                valueallme = 0;
            }

            valueAll = valueAll + valueme;
            Last_RevalueALL = valueAll - valueallme;

            textvalueALL.setText("" + valueAll);

            if (getItemMIB.getstrmib_type().equals("MIB_S") || getItemMIB.getstrmib_type().equals("INC_S")) {
                textLastReValue.setText("" + Last_RevalueALL);
            } else {
                textLastReValue.setText("0");
            }

        }
    }

    /**
     * Wires the stored summary fields. With TYPE_NULL they take no typing, and gaining focus opens
     * the input dialog for the last item: "3" for the comment and "2" for the deduction. Click
     * listeners are added on focus so that repeat taps while focused reopen the dialog. Each call
     * sets the listeners of whichever views are stored at that time.
     */
    private void setgetValueAll() {
        CommentAll.setInputType(InputType.TYPE_NULL);
        CommentAll.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(CommentAll.getWindowToken(), 0);

                    // The last item is fetched when the dialog opens, not when the listener is
                    // set, so it follows the list's current end.
                    ListItemMIB insertItemALL = listItemMIBS.get(listItemMIBS.size() - 1);
                    ShowDialoginput(v, CommentAll, insertItemALL, "3");



                    CommentAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.hideSoftInputFromWindow(CommentAll.getWindowToken(), 0);

                            ListItemMIB insertItemALL = listItemMIBS.get(listItemMIBS.size() - 1);
                            ShowDialoginput(v, CommentAll, insertItemALL, "3");
                        }
                    });

                }

            }
        });

        ValueAll.setInputType(InputType.TYPE_NULL);
        ValueAll.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(ValueAll.getWindowToken(), 0);

                    // Looked up on each focus, like the comment field, so the deduction is always
                    // stored on the current last item.
                    ListItemMIB insertItemALL = listItemMIBS.get(listItemMIBS.size() - 1);
                    ShowDialoginput(v, ValueAll, insertItemALL, "2");



                    ValueAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.hideSoftInputFromWindow(ValueAll.getWindowToken(), 0);
                            ListItemMIB insertItemALL = listItemMIBS.get(listItemMIBS.size() - 1);
                            ShowDialoginput(v, ValueAll, insertItemALL, "2");
                        }
                    });

                }

            }
        });

    }
}
