/*
 * Binds a list of overtime requests (ArrayApproveOT) to RecyclerView rows and turns each row into
 * an approval form. Each row shows the requester, dates, hour totals and a colored status. The row
 * picks one of three modes, "approve", "expire" or "view", from the approval and expiry codes. In
 * "approve" mode the check boxes and comment box write the user's choice straight back into the
 * bound item, so the list passed in holds the pending decisions. Tapping the row opens
 * ViewDetailApproveOT with the item's keys and the mode, and the file button opens a dialog that
 * lists the item's attached files.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.Activity.ViewDetailApproveOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray.ArrayApproveOT;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;

public class MyAdapterListApproveGroupEMP extends RecyclerView.Adapter<MyAdapterListApproveGroupEMP.MyViewHolder> {


    private Context context = null;
    private int lastPosition = -1;
    /**
     * The constructor stores this list by reference, so rows read from it and the check box and
     * comment handlers write into its items; after changing it, notify the adapter.
     */
    private ArrayList<ArrayApproveOT> getarrayApproveOTS;
    /**
     * Kept only to pass on to MyAdapterAttachFileOT in the file dialog; context is used for
     * resources, tooltips and starting activities.
     */
    private Activity activity;



    /**
     * Holds the views of one row; a holder is reused across positions, so every field set in
     * onBindViewHolder must be set again on each bind.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView textNumber, textStatus, textName, textDateOT, textCeateDate, textTotalEmp, textTotalhours, textTotalhoursApprove, textTotalhoursHoli, textExpDate, textIntent;
        public MaterialRippleLayout RippleDetail, RippleFile;
        public View Viewfile;
        public LinearLayout LayoutCheck,BgStatus,LayoutComment, LayoutLayoutExpDate;
        public MaterialRippleLayout RippleTooltip;
        public ImageView imageApprove;
        public CheckBox CheckApprove, CheckNoApprove;
        public AutoCompleteTextView inputComment;
        /**
         * Mode of the row from its last bind; the detail click reads it when tapped and sends it
         * as the "StatusIntent" extra.
         */
        public String StatusIntent = "";

        public MyViewHolder(View view) {
            super(view);
            textNumber =  view.findViewById(R.id.number);
            LayoutCheck =  view.findViewById(R.id.layout_checkbox);
            RippleTooltip =  view.findViewById(R.id.layout_tooltip);
            LayoutLayoutExpDate =  view.findViewById(R.id.layout_exp_date);
            BgStatus =  view.findViewById(R.id.bg_status);
            textName =  view.findViewById(R.id.name_ot);
            textStatus =  view.findViewById(R.id.status_name);
            textDateOT =  view.findViewById(R.id.ot_date);
            textCeateDate =  view.findViewById(R.id.create_date);
            textTotalEmp =  view.findViewById(R.id.total_emp);
            textTotalhours =  view.findViewById(R.id.total_hours);
            textTotalhoursApprove =  view.findViewById(R.id.approve_hours);
            textTotalhoursHoli = view.findViewById(R.id.approve_holi);
            imageApprove =  view.findViewById(R.id.ic_approve);
            RippleDetail =  view.findViewById(R.id.list_detil_emp);
            RippleFile =  view.findViewById(R.id.ripple_file);
            Viewfile =  view.findViewById(R.id.view_file);
            CheckApprove =  view.findViewById(R.id.check_approve);
            CheckNoApprove =  view.findViewById(R.id.check_no_approve);
            inputComment =  view.findViewById(R.id.input_comment);
            LayoutComment =  view.findViewById(R.id.layout_comment);
            textExpDate =  view.findViewById(R.id.exp_date);
            textIntent =  view.findViewById(R.id.text_intent);
        }
    }

    public MyAdapterListApproveGroupEMP(Context context, ArrayList<ArrayApproveOT> getarrayApproveOTS, Activity activity) {
        this.context = context;
        this.getarrayApproveOTS = getarrayApproveOTS;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the root's layout params are applied.
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_approve_group_emp, parent, false);

        return new MyViewHolder(itemView);
    }




    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Captured as final, so every listener made below acts on this item even after the holder
        // is rebound to another position.
        final ArrayApproveOT arrayApproveOT = getarrayApproveOTS.get(position);

        holder.RippleDetail.bringToFront();
        // Shows a 1-based index: position 0 shows "1".
        holder.textNumber.setText("" + (position + 1));
        // Renders as "first last (creator)", with the creator field inside the brackets.
        holder.textName.setText(arrayApproveOT.getth_name() + " " + arrayApproveOT.getth_surname() + " (" + arrayApproveOT.getcreator() + ")");
        holder.textStatus.setText(arrayApproveOT.getsts_approve_name());
        // Both dates go through CustomApplication.datemonthFull before display.
        String dateCreate = CustomApplication.datemonthFull(arrayApproveOT.getcreate_date());
        holder.textCeateDate.setText(dateCreate);
        String dateOT = CustomApplication.datemonthFull(arrayApproveOT.getot_date());
        holder.textDateOT.setText(dateOT);
        holder.textTotalEmp.setText(arrayApproveOT.gettotal_emp());
        // An empty total shows "-" in place of a blank cell; the same rule applies to approved and
        // holiday hours below.
        if (arrayApproveOT.gettotal_hours().length() == 0 && arrayApproveOT.gettotal_hours() != null) {
            holder.textTotalhours.setText("-");
        } else {
            holder.textTotalhours.setText(arrayApproveOT.gettotal_hours());
        }

        if (arrayApproveOT.getapprove_hours().length() == 0 && arrayApproveOT.getapprove_hours() != null) {
            holder.textTotalhoursApprove.setText("-");
        } else {
            holder.textTotalhoursApprove.setText(arrayApproveOT.getapprove_hours());
        }
        if (arrayApproveOT.getapprove_holi().length() == 0 && arrayApproveOT.getapprove_holi() != null) {
            holder.textTotalhoursHoli.setText("-");
        } else {
            holder.textTotalhoursHoli.setText(arrayApproveOT.getapprove_holi());
        }

        // A non-empty expiry date is formatted and appended to the fixed label; an empty one shows
        // the label followed by " - ".
        if (arrayApproveOT.getexp_date().length() != 0) {
            String datexpire = CustomApplication.datemonthFull(arrayApproveOT.getexp_date());

            holder.textExpDate.setText("วันที่ครบกำหนด "+datexpire);
        } else {
            holder.textExpDate.setText("วันที่ครบกำหนด - ");
        }

        // Status text color by approval code: "1" orange, "2" or "3" red, "4" the primary color.
        if (arrayApproveOT.getsts_approve().equals("1")) {
            holder.textStatus.setTextColor(context.getResources().getColor(R.color.Orange));
        } else if (arrayApproveOT.getsts_approve().equals("2") || arrayApproveOT.getsts_approve().equals("3")) {
            holder.textStatus.setTextColor(context.getResources().getColor(R.color.Red));
        } else if (arrayApproveOT.getsts_approve().equals("4")) {
            holder.textStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }

        // Only approval code "1" can still be acted on; within it, expiry code "1" gives "approve"
        // mode and any other value gives "expire" mode.
        if (arrayApproveOT.getsts_approve().equals("1")) {
            if (arrayApproveOT.getstatus_exp().equals("1")) {
                holder.StatusIntent = "approve";
                holder.imageApprove.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_search_b));
                holder.textIntent.setText("พิจารณาอนุมัติ / ดูข้อมูล");
                holder.LayoutCheck.setVisibility(View.VISIBLE);
                holder.LayoutComment.setVisibility(View.VISIBLE);
                holder.BgStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_layout_status_o));
                holder.LayoutLayoutExpDate.setVisibility(View.GONE);
            } else {
                // Expired request: check boxes and comment are hidden, the expiry date row is
                // shown and the background switches to the red-style drawable.
                holder.StatusIntent = "expire";
                holder.imageApprove.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_search_b));
                holder.textIntent.setText("ดูข้อมูล");
                holder.LayoutLayoutExpDate.setVisibility(View.VISIBLE);
                holder.LayoutCheck.setVisibility(View.GONE);
                holder.LayoutComment.setVisibility(View.GONE);
                holder.BgStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_layout_status_r));
            }

        } else {
            // Any approval code other than "1" gives read-only "view" mode with the green-style
            // background.
            holder.StatusIntent = "view";
            holder.LayoutCheck.setVisibility(View.GONE);
            holder.textIntent.setText("ดูข้อมูล");
            holder.imageApprove.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_search_b));
            holder.BgStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_layout_status_g));
            holder.LayoutComment.setVisibility(View.GONE);

            // In view mode the expiry date row still shows unless the expiry code is "1".
            if (arrayApproveOT.getstatus_exp().equals("1")) {
                holder.LayoutLayoutExpDate.setVisibility(View.GONE);
            } else {
                holder.LayoutLayoutExpDate.setVisibility(View.VISIBLE);
            }
        }


        // Restores the saved choice on rebind: "Approve" checks the first box, "NoApprove" the
        // second, and any other value such as "-1" clears both.
        if (arrayApproveOT.getStatusCheckApprove().equals("Approve")) {
            holder.CheckApprove.setChecked(true);
            holder.CheckNoApprove.setChecked(false);
        } else if (arrayApproveOT.getStatusCheckApprove().equals("NoApprove")) {
            holder.CheckApprove.setChecked(false);
            holder.CheckNoApprove.setChecked(true);
        } else {
            holder.CheckApprove.setChecked(false);
            holder.CheckNoApprove.setChecked(false);
        }


        // The file button and its view appear only when the item has at least one attachment.
        if (arrayApproveOT.getarrayFileOTS().size() != 0) {
            holder.Viewfile.setVisibility(View.VISIBLE);
            holder.RippleFile.setVisibility(View.VISIBLE);
        } else {
            holder.Viewfile.setVisibility(View.GONE);
            holder.RippleFile.setVisibility(View.GONE);
        }


        // The tooltip button is shown only when the item has flow text to display.
        if (arrayApproveOT.getflow_text().length() != 0) {
            holder.RippleTooltip.setVisibility(View.VISIBLE);
        } else {
            holder.RippleTooltip.setVisibility(View.GONE);
        }

        // Shows the flow text as HTML in a modal tooltip above the tapped view, using the
        // tooltip_custom_ot layout.
        holder.RippleTooltip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String Text = arrayApproveOT.getflow_text();
                SimpleTooltip tooltip = null;
                // From API 24 on, the Html.fromHtml overload with a mode flag is used; older
                // devices fall back to the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tooltip = new SimpleTooltip.Builder(context)
                            .anchorView(view)
                            .text(Html.fromHtml(Text,Html.FROM_HTML_MODE_LEGACY))
                            .gravity(Gravity.TOP)
                            .showArrow(false)
                            .modal(true).overlayMatchParent(true).animated(true)
                            .transparentOverlay(false)
                            .contentView(R.layout.tooltip_custom_ot, R.id.tv_text)
                            .focusable(true).build();
                    tooltip.show();
                } else {
                    tooltip = new SimpleTooltip.Builder(context)
                            .anchorView(view)
                            .text(Html.fromHtml(Text))
                            .gravity(Gravity.TOP)
                            .showArrow(false)
                            .modal(true)
                            .transparentOverlay(false)
                            .overlayMatchParent(true)
                            .animated(true).contentView(R.layout.tooltip_custom_ot, R.id.tv_text)
                            .focusable(true).build();
                    tooltip.show();
                }


            }
        });

        // Opens the detail screen with the item's keys and the row mode, so that screen can tell
        // approve, expire and view cases apart.
        holder.RippleDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ViewDetailApproveOT.class);
                intent.putExtra("ot_head_id", arrayApproveOT.getot_head_id());
                intent.putExtra("emp_id", arrayApproveOT.getcreator());
                intent.putExtra("create_date", arrayApproveOT.getcreate_date());
                intent.putExtra("sts_approve", arrayApproveOT.getsts_approve());//รหัสอนุมัติ
                intent.putExtra("status_approve", arrayApproveOT.getstatus_approve());
                intent.putExtra("date_ot", arrayApproveOT.getot_date());
                intent.putExtra("exp_date", arrayApproveOT.getexp_date());
                intent.putExtra("status_exp", arrayApproveOT.getstatus_exp());
                // Reads the holder field at tap time, which is the mode set by the holder's most
                // recent bind.
                intent.putExtra("StatusIntent", holder.StatusIntent);
                // NEW_TASK is needed because startActivity is called on a Context that may not be
                // an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            }
        });


        // The watcher from the previous bind is removed first, so setting the text cannot write
        // into another row's item.
        if (holder.inputComment.getTag() instanceof TextWatcher) {
            holder.inputComment.removeTextChangedListener((TextWatcher) holder.inputComment.getTag());
        }
        // The saved comment is set before the new watcher is added, so restoring it does not fire
        // a write back.
        holder.inputComment.setText(arrayApproveOT.getComment());

        TextWatcher commentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Reads the whole current text on each change, so the item always holds the full
                // comment and never a partial edit.
                String comment = holder.inputComment.getText().toString();
                arrayApproveOT.setComment(comment);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        holder.inputComment.addTextChangedListener(commentWatcher);
        // The watcher is kept in the tag so the next bind of this holder can find and remove it.
        holder.inputComment.setTag(commentWatcher);

        // The two check boxes are mutually exclusive; unchecking clears the choice to "-1"
        holder.CheckApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click listener runs after the CheckBox has toggled itself, so isChecked()
                // already gives the new state.
                String stastus = "-1";
                if (holder.CheckApprove.isChecked()) {
                    // setChecked does not fire the other box's OnClickListener, so this does not
                    // loop or overwrite the stored choice.
                    holder.CheckNoApprove.setChecked(false);
                    stastus = "Approve";
                } else {
                    stastus = "-1";
                }

                // Stores "Approve" or "-1" in the item, and the bind step reads it back when the
                // row is recycled.
                arrayApproveOT.setStatusCheckApprove(stastus);
            }
        });
        holder.CheckNoApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String stastus = "-1";
                if (holder.CheckNoApprove.isChecked()) {
                    holder.CheckApprove.setChecked(false);
                    stastus = "NoApprove";
                } else {
                    stastus = "-1";
                }
                arrayApproveOT.setStatusCheckApprove(stastus);
            }
        });

        // Passes the bound item so the dialog lists that row's files even if the holder is later
        // reused.
        holder.RippleFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogListFile(view, holder, arrayApproveOT);
            }
        });
    }

    /**
     * Builds a full-width dialog with a title-free, transparent window and a list of the item's
     * attachments; the cancel icon closes it.
     */
    private void ShowDialogListFile(View view, MyViewHolder holder, ArrayApproveOT arrayApproveOT) {
        // Uses the tapped view's root context so the dialog is made with that window's context and
        // not with the stored one.
        final Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list_file_leave);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Copies the window's current attributes first so only width and height change; without
        // the copy other window settings would be lost.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        final ImageView cancel = dialog.findViewById(R.id.cancel);
        RecyclerView rv_attach_file = dialog.findViewById(R.id.list_attach_data);
        rv_attach_file.setItemAnimator(new DefaultItemAnimator());
        rv_attach_file.setHasFixedSize(false);
        rv_attach_file.setNestedScrollingEnabled(false);
        rv_attach_file.setLayoutManager(new LinearLayoutManager(context));
        // The item's file list is handed to MyAdapterAttachFileOT together with the activity and
        // context kept by this adapter.
        rv_attach_file.setAdapter(new MyAdapterAttachFileOT(activity, arrayApproveOT.getarrayFileOTS(), context));
        rv_attach_file.invalidate();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss closes the dialog; cancel is then called on the same dialog.
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }


    /**
     * The row count tracks the shared list, so an empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return getarrayApproveOTS.size();
    }
}
