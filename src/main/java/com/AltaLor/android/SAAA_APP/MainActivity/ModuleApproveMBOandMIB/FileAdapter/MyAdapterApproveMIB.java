/*
 * Shows one card per pending or decided item in a RecyclerView, and keeps each row's approve or
 * reject choice and typed comment on its DataApproveMIB object so the choice survives view
 * recycling. onBindViewHolder fills the card, resolves the status code to a display name through
 * the status list, and wires click handlers. Checkbox clicks write the choice into the item and
 * then call setUpdateStatusConfirm, which rescans the whole list to sync the two caller-owned
 * "all" checkboxes. Tapping the card starts DescriptionApproveMIB with every item field as extras.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileAdapter;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.Activity.DescriptionApproveMIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.DataApproveMIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.DataSiteMIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.DataStatusMIB;
import com.AltaLor.android.SAAA_APP.R;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;

/**
 * Adapter over a caller-supplied list; the caller's two "select all" checkboxes are driven from
 * here but never read.
 */
public class MyAdapterApproveMIB extends RecyclerView.Adapter<MyAdapterApproveMIB.MyViewHolder>{
    private Context context;
    private ArrayList<DataApproveMIB> arrayApproveMIBS;
    private ArrayList<DataSiteMIB> arraySiteMIB;
    private ArrayList<DataStatusMIB> arrayStatusMIB;
    /**
     * Caller-owned master checkboxes; only setUpdateStatusConfirm changes their checked state.
     */
    private CheckBox checkBoxApproveMIB,checkBoxNoApproveMIB;
    private SharedPreferences spLanguage;
    private String Language,Detail,Consider,editDetail;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on first bind.
     */
    private int lastPosition = -1;

    @NonNull @Override public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_approve_mib, null);
        return new MyViewHolder(v);
    }

    /**
     * Every view property set here is set on every bind, because a recycled holder still carries
     * values from its previous row.
     */
    @Override public void onBindViewHolder(final MyViewHolder holder, int position) {
        setAnimation(holder.itemView, position);
        holder.itemView.setHasTransientState(false);
        final DataApproveMIB arrayapprove = arrayApproveMIBS.get(position);
        // One-based row number for the label, so position 0 shows as 1.
        int i = position+1;
        // Reset first so a recycled holder does not keep the previous row's status name when no
        // entry matches.
        holder.Status = "";
        // No break, so if several status entries share an id the last one wins; with no match the
        // label ends after the colon.
        for (int s = 0; s < arrayStatusMIB.size(); s++) {
            DataStatusMIB arrayStatus = arrayStatusMIB.get(s);
            if (arrayStatus.getId().equals(arrayapprove.getstatus())) {
                holder.Status = arrayStatus.getName();
            }
        }
        holder.textStatus.setText(context.getResources().getString(R.string.text_number) + " " + i + " : " + holder.Status);
        // Labels are read from resources on each bind, after the constructor has applied the saved
        // language.
        Detail = context.getResources().getString(R.string.text_action_dtail_mib);
        Consider = context.getResources().getString(R.string.text_action_consider);
        editDetail = context.getResources().getString(R.string.text_action_edit_mib);
        holder.textEmpID.setText(arrayapprove.getemploy_id());
        holder.textCompName.setText(" ("+arrayapprove.getcompany_shortname()+")");
        holder.textName.setText(arrayapprove.getth_name()+" "+arrayapprove.getth_surname());
        holder.textPosition.setText(arrayapprove.getpostion() + "(" + arrayapprove.getsite_name_th() + ")");
        int SDK_INT = Build.VERSION.SDK_INT;
        // Background colour is picked from the raw status code; any code other than "r", "n" or
        // "y" gets the default drawable.
        if (arrayapprove.getstatus().equals("r")) {
            holder.textStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_status_o));
        } else if (arrayapprove.getstatus().equals("n")) {
            holder.textStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_status_r));
        } else if (arrayapprove.getstatus().equals("y")) {
            holder.textStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_status_g));
        } else {
            holder.textStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_status_b));
        }
        //--- SetCHECKBOX ---//
        if (arrayapprove.getCheckStatus().equals("Approve")) {
            holder.checkApprove.setChecked(true);
            holder.checkNoApprove.setChecked(false);
            holder.LayoutComment.setVisibility(View.GONE);
        } else if (arrayapprove.getCheckStatus().equals("NoApprove")) {
            holder.checkApprove.setChecked(false);
            holder.checkNoApprove.setChecked(true);
            holder.LayoutComment.setVisibility(View.VISIBLE);
        } else {
            holder.LayoutComment.setVisibility(View.GONE);
            holder.checkApprove.setChecked(false);
            holder.checkNoApprove.setChecked(false);
        }
        holder.textPathFile.setText(arrayapprove.gettext_attach());
        holder.textPathFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping does nothing when there is no path; otherwise the file URL is encoded
                // and wrapped in a hosted document viewer address, and a failure to start a viewer
                // is only printed.
                if (arrayapprove.getpath_file().length()!=0) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse("http://docs.google.com/viewer?url=" + Uri.encode(arrayapprove.getpath_file())), "text/html");
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        holder.textPathFile.setTextColor(context.getResources().getColor(R.color.blue_home));
        // Shows the "no file" label when the path is empty; the first test already covers the
        // second.
        if (arrayapprove.getpath_file().length()==0||arrayapprove.getpath_file().equals("")) {
            holder.textNotFile.setVisibility(View.VISIBLE);
        } else {
            holder.textNotFile.setVisibility(View.GONE);
        }
        //----Value MIB---//
        if (arrayapprove.getcap_max().length()==0&&arrayapprove.getsum_point().length()==0) {
            holder.LayoutValueMIB.setVisibility(View.GONE);
        } else {
            holder.LayoutValueMIB.setVisibility(View.VISIBLE);
            setValue(holder,arrayapprove);
        }
        //----Time----//
        holder.textDate.setText(arrayapprove.getlog_date());
        holder.textTime.setText(arrayapprove.getlog_time());

        // Glide loads the profile image and shows bg_addimage both on load error and when the URL
        // is null.
        String emp_image = arrayApproveMIBS.get(position).getimage_profile();
        Glide.with(context)
                .load(emp_image)
                .error(R.drawable.bg_addimage)
                .fallback(R.drawable.bg_addimage)
                .into(holder.imageEMP);
        // Only rows with status "r" show the approve/reject checkboxes and the Consider label;
        // every other code shows Detail and no checkboxes.
        if (arrayapprove.getstatus().equals("r")) {
            holder.LayoutCheckBox.setVisibility(View.VISIBLE);
            holder.textDataStatus.setText(Consider);
        } else if (arrayapprove.getstatus().equals("n") || arrayapprove.getstatus().equals("y")) {
            holder.LayoutCheckBox.setVisibility(View.GONE);
            holder.textDataStatus.setText(Detail);
        } else {
            holder.LayoutCheckBox.setVisibility(View.GONE);
            holder.textDataStatus.setText(Detail);
        }
        // Draws the tooltip trigger above its siblings so it stays tappable where views overlap.
        holder.LayoutToolTip.bringToFront();

        // The tooltip trigger appears only when the item has text_status to show.
        if (arrayapprove.gettext_status().length()!=0) {
            holder.LayoutToolTip.setVisibility(View.VISIBLE);
        } else {
            holder.LayoutToolTip.setVisibility(View.GONE);
        }

        if (arrayapprove.getcomment().length()!=0) {
            // The comment is parsed as HTML with the API-appropriate overload, and String.valueOf
            // then keeps only the plain text, dropping any styling spans.
            String TestText = String.valueOf(SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(arrayapprove.getcomment(), Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(arrayapprove.getcomment()));
            holder.textComment.setText(TestText);
        } else {
            holder.textComment.setText("-");
        }

        // Shows a Done key on the keyboard; the raw text input class is set so the Done action is
        // offered.
        holder.inputComment.setImeOptions(EditorInfo.IME_ACTION_DONE);
        holder.inputComment.setRawInputType(InputType.TYPE_CLASS_TEXT);

        holder.checkApprove.setTypeface(ResourcesCompat.getFont(context, R.font.kanit_light));
        holder.checkNoApprove.setTypeface(ResourcesCompat.getFont(context, R.font.kanit_light));

        // Hides the keyboard and the comment box, stores "Approve" or "-1" on the item, unticks
        // the reject box when approving, then resyncs the master checkboxes.
        holder.checkApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(holder.inputComment.getWindowToken(), 0);
                holder.LayoutComment.setVisibility(View.GONE);
                holder.inputComment.requestFocus();
                if (holder.checkApprove.isChecked()) {
                    holder.checkNoApprove.setChecked(false);
                    holder.inputComment.clearFocus();
                    arrayapprove.setCheckStatus("Approve");
                    setUpdateStatusConfirm("Approve");
                } else {
                    holder.inputComment.clearFocus();
                    arrayapprove.setCheckStatus("-1");
                    setUpdateStatusConfirm("-1");
                }
            }
        });

        // Mirror of the approve handler: ticking shows the comment box, unticks approve and stores
        // "NoApprove"; unticking hides the box and stores "-1".
        holder.checkNoApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(holder.inputComment.getWindowToken(), 0);
                holder.inputComment.requestFocus();
                if (holder.checkNoApprove.isChecked()) {
                    holder.LayoutComment.setVisibility(View.VISIBLE);
                    holder.checkApprove.setChecked(false);
                    holder.inputComment.clearFocus();
                    arrayapprove.setCheckStatus("NoApprove");
                    setUpdateStatusConfirm("NoApprove");
                } else {
                    holder.LayoutComment.setVisibility(View.GONE);
                    holder.inputComment.clearFocus();
                    arrayapprove.setCheckStatus("-1");
                    setUpdateStatusConfirm("-1");
                }
            }
        });

        // Builds a modal tooltip above the tapped view from text_status after
        // CustomApplication.setNewHtml, with no arrow and a full-size dark overlay, shown in
        // tooltip_custom's tv_text.
        holder.LayoutToolTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                //----GetValue---//
                String testString = arrayapprove.gettext_status();
                String finalString = CustomApplication.setNewHtml(testString);
                int SDK_INT = Build.VERSION.SDK_INT;
                //---Setting Gravity,Animation Description---//
                SimpleTooltip.Builder tooltip = SDK_INT >= Build.VERSION_CODES.N ? new SimpleTooltip.Builder(context).anchorView(view).text(Html.fromHtml(finalString, Html.FROM_HTML_MODE_LEGACY)).gravity(Gravity.TOP).showArrow(false).modal(true).overlayMatchParent(true).transparentOverlay(false) : new SimpleTooltip.Builder(context).anchorView(view).text(Html.fromHtml(finalString)).gravity(Gravity.TOP).showArrow(false).transparentOverlay(false).modal(true).overlayMatchParent(true);
                tooltip.animated(true).contentView(R.layout.tooltip_custom, R.id.tv_text).focusable(true).build().show();
            }
        });

        // Removes the watcher left by this holder's previous bind before setText, otherwise
        // loading this row's comment would be written into the earlier row's item.
        if (holder.inputComment.getTag() instanceof TextWatcher) {
            holder.inputComment.removeTextChangedListener((TextWatcher) holder.inputComment.getTag());
        }
        holder.inputComment.setText(arrayapprove.getinputComment());
        // Each keystroke copies the whole field into the item, so the comment is kept even after
        // the row scrolls away.
        TextWatcher commentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inputComment = holder.inputComment.getText().toString();
                arrayapprove.setinputComment(inputComment);
            }

            @Override
            public void afterTextChanged(Editable s) {
                //--- NOT SET AFTERTEXT ---//
            }
        };
        holder.inputComment.addTextChangedListener(commentWatcher);
        // The tag keeps this watcher so the next bind of the same holder can remove it.
        holder.inputComment.setTag(commentWatcher);

        // Opens the detail screen with the item fields; "status" carries the resolved display name
        // from holder.Status and "status_id" the raw code.
        holder.ViewMIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DescriptionApproveMIB.class);
                intent.putExtra("main_id",arrayapprove.getmain_id());
                intent.putExtra("mib_type",arrayapprove.getmib_type());
                intent.putExtra("sum_id",arrayapprove.getsum_id());
                intent.putExtra("r_number",arrayapprove.getr_number());
                intent.putExtra("r_number_sum",arrayapprove.getr_number_sum());
                intent.putExtra("employ_id",arrayapprove.getemploy_id());
                intent.putExtra("image_profile",arrayapprove.getimage_profile());
                intent.putExtra("status",holder.Status);
                intent.putExtra("postion",arrayapprove.getpostion());
                intent.putExtra("th_name",arrayapprove.getth_name());
                intent.putExtra("th_surname",arrayapprove.getth_surname());
                intent.putExtra("site_name_th",arrayapprove.getsite_name_th());
                intent.putExtra("text_status",arrayapprove.gettext_status());
                intent.putExtra("text_attach",arrayapprove.gettext_attach());
                intent.putExtra("path_file",arrayapprove.getpath_file());
                intent.putExtra("file_download",arrayapprove.getfile_download());
                intent.putExtra("cap_max",arrayapprove.getcap_max());
                intent.putExtra("sum_point",arrayapprove.getsum_point());
                intent.putExtra("log_date",arrayapprove.getlog_date());
                intent.putExtra("comment",arrayapprove.getcomment());
                intent.putExtra("CheckStatus",arrayapprove.getCheckStatus());
                intent.putExtra("inputComment",arrayapprove.getinputComment());
                intent.putExtra("status_id",arrayapprove.getstatus());
                intent.putExtra("deduction_boss",arrayapprove.getdeduction_boss());
                intent.putExtra("txt_comment",arrayapprove.gettxt_comment());
                // NEW_TASK lets startActivity work even when the stored context is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Ids are simply the row positions.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return arrayApproveMIBS.size();
    }

    /**
     * Stores the lists and master checkboxes, then reads "Language" from the "TempLanguage"
     * preferences, defaulting to "th", and applies it once before any row is bound.
     */
    @SuppressLint("NewApi")
    public MyAdapterApproveMIB(Context context, ArrayList<DataApproveMIB> arraySpaceMIB, ArrayList<DataSiteMIB> arraySite,CheckBox checkBoxAllMIB,CheckBox checkBoxNoAllMIB,ArrayList<DataStatusMIB> arrayStatus) {
        this.context = context;
        this.arrayApproveMIBS = arraySpaceMIB;
        this.arraySiteMIB = arraySite;
        this.checkBoxApproveMIB=checkBoxAllMIB;
        this.checkBoxNoApproveMIB=checkBoxNoAllMIB;
        this.arrayStatusMIB=arrayStatus;
        spLanguage = context.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = spLanguage.getString("Language", "th");
       SettingLanguage.SettingLanguageUpdate(context, Language);
    }

    /**
     * Plays slide_in_up only for positions past the furthest one seen: scrolling down through 0 to
     * 5 animates each row, and scrolling back to 3 animates nothing.
     */
    private void setAnimation(View viewToAnimation, int position)
    {
        if (position > lastPosition)
        {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
            viewToAnimation.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * Only items with status "r" take part. The first such item whose choice differs from result
     * clears both master boxes and stops the scan; otherwise each match sets the masters to that
     * item's choice. Example: result "Approve" with items Approve, Approve, "-1" ticks the approve
     * master twice, then the third clears both. With no "r" items nothing changes.
     */
    private void setUpdateStatusConfirm(String result){
        for (int i=0;i<arrayApproveMIBS.size();i++){
            DataApproveMIB array = arrayApproveMIBS.get(i);
            if(array.getstatus().equals("r")) {
                //--- Compare Status ---//
                if (!array.getCheckStatus().equals(result)){
                    checkBoxApproveMIB.setChecked(false);
                    checkBoxNoApproveMIB.setChecked(false);
                    break;
                } else if (array.getCheckStatus().equals("Approve")){
                    checkBoxApproveMIB.setChecked(true);
                    checkBoxNoApproveMIB.setChecked(false);
                }else if (array.getCheckStatus().equals("NoApprove")){
                    checkBoxApproveMIB.setChecked(false);
                    checkBoxNoApproveMIB.setChecked(true);
                }else {
                    checkBoxApproveMIB.setChecked(false);
                    checkBoxNoApproveMIB.setChecked(false);
                }
            }
        }
    }

    //---------------------Function Value------------------------//
    private void setValue(MyViewHolder hError,DataApproveMIB arrayValue){
        if (!arrayValue.getcap_max().equals("")){
            hError.textValueEMP.setText(arrayValue.getcap_max());
            float cap_max = Float.parseFloat(arrayValue.getcap_max());
            if (cap_max>=15){
                hError.ProgressBarCapMax.setProgress(15);
            }else {
                hError.ProgressBarCapMax.setProgress(cap_max);
            }
        } else {
            // Empty values clear the text and reset the bar, so a recycled holder does not show
            // the last row's numbers.
            hError.textValueEMP.setText("");
            hError.ProgressBarCapMax.setProgress(0);
        }
        if (!arrayValue.getsum_point().equals("")){
            hError.textValueBOSS.setText(arrayValue.getsum_point());
            float sum_point = Float.parseFloat(arrayValue.getsum_point());
            hError.ProgressBarSumPoint.setProgress(sum_point);
        } else {
            hError.textValueBOSS.setText("");
            hError.ProgressBarSumPoint.setProgress(0);
        }
    }

    /**
     * Looks up every child view once when the holder is created; Status holds the resolved status
     * name so the detail click can pass it on.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textStatus,textEmpID,textCompName,textName,textPosition,textPathFile,textDate,textTime,textDataStatus,textComment,textNotFile,textValueEMP,textValueBOSS;
        public LinearLayout LayoutCheckBox,LayoutComment,LayoutValueMIB;
        public EditText inputComment;
        public CheckBox checkApprove,checkNoApprove;
        public SelectableRoundedImageView imageEMP;
        public ImageView Tooltip;
        public MaterialRippleLayout ViewMIB,LayoutToolTip;
        public String Status = "";
        public RoundCornerProgressBar ProgressBarCapMax,ProgressBarSumPoint;

        public MyViewHolder(View view) {
            super(view);
            checkApprove = view.findViewById(R.id.checkbox_approve_mib);
            checkNoApprove = view.findViewById(R.id.checkbox_noapprove_mib);
            textStatus = view.findViewById(R.id.status);
            textEmpID = view.findViewById(R.id.emp_id);
            textCompName = view.findViewById(R.id.comp_name);
            textName = view.findViewById(R.id.id_name);
            textPosition = view.findViewById(R.id.position);
            textPathFile = view.findViewById(R.id.path_file);
            textDate = view.findViewById(R.id.date);
            textTime = view.findViewById(R.id.time);
            LayoutCheckBox = view.findViewById(R.id.layout_checkbox);
            LayoutComment = view.findViewById(R.id.layout_comment);
            inputComment = view.findViewById(R.id.input_comment);
            textDataStatus = view.findViewById(R.id.data_status);
            imageEMP = view.findViewById(R.id.image_emp);
            Tooltip = view.findViewById(R.id.tooltip);
            LayoutToolTip=view.findViewById(R.id.layout_tooltip);
            LayoutValueMIB=view.findViewById(R.id.layout_value_mib);
            textComment=view.findViewById(R.id.text_comment);
            ViewMIB=view.findViewById(R.id.view_mib);
            textNotFile=view.findViewById(R.id.not_file);
            textValueEMP=view.findViewById(R.id.text_value_emp);
            textValueBOSS=view.findViewById(R.id.text_value_boss);
            ProgressBarCapMax=view.findViewById(R.id.progress_cap_max);
            ProgressBarSumPoint=view.findViewById(R.id.progress_sum_point);
        }
    }
}
