/*
 * Shows work orders as cards in a RecyclerView list and lets the user open a form for an order or
 * view its attachments. onBindViewHolder reads one ArrayWorkOrderGie and fills two sets of paired
 * views. It chooses one of two cards by the status id, and it fills each empty field with "-", "0"
 * or a zero time or date. The send and edit buttons both start FormSendWorkOrderActivity with the
 * order's fields as extras and its file list as JSON. The attachment buttons call
 * ShowDialogListFile, which puts the same file list into a dialog through MyAdapterAttachFileGIE.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.FormSendWorkOrderActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayWorkOrderGie;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Keeps a reference to the caller's list rather than a copy, so getItemCount and binding always
 * read the list as it is now.
 */
public class MyAdapterListDataWorkOrder extends RecyclerView.Adapter<MyAdapterListDataWorkOrder.MyViewHolder> {
    /**
     * Used for drawables, colours, the attachment list's layout manager and starting the form
     * activity; it may be a non-Activity context, which is why the intents set
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private Context context;
    /**
     * Only passed on to MyAdapterAttachFileGIE when the attachment dialog is built.
     */
    private Activity activity;
    private ArrayList<ArrayWorkOrderGie> arrayWorkOrderGies;
    /**
     * Compared only against 1: a value of 1 hides both employee rows, and any other value shows
     * them.
     */
    private int type_search;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_data_workorder, viewGroup, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int i) {
        // Every field getter used below must return a non-null String, since length() and equals()
        // are called on the results without a null check.
        final ArrayWorkOrderGie workOrder = arrayWorkOrderGies.get(i);

        // Positions are zero-based, so the item at position 0 is shown as row "1".
        int RowNum = i + 1;
        holder.textNumRow.setText(RowNum + "");
        holder.textNumRowWork.setText(RowNum + "");
        // The Thai prefix reads "Status :".
        holder.textStatus.setText("สถานะ : " + workOrder.getText_status());
        holder.textStatusWork.setText("สถานะ : " + workOrder.getText_status());
        // An empty location name becomes "-". For example, car "A1" with no location gives "A1 ::
        // -" before the later setText calls replace the text.
        String location = "-";
        if (workOrder.getLocation_name().length() != 0) {
            location = workOrder.getLocation_name();
        }
        holder.textLocation.setText(workOrder.getCar_id() + " :: " + location);
        holder.textLocationWork.setText(workOrder.getCar_id() + " :: " + location);
        holder.textLocationWork.setText(location);
        holder.textCarWork.setText(workOrder.getCar_id());
        holder.textLocation.setText(location);
        holder.textCar.setText(workOrder.getCar_id());

        // Status id "1" shows the create card in red; every other id shows the detail card. Both
        // cards get an explicit visibility on each bind, because a recycled holder keeps whatever
        // the previous row set.
        if (workOrder.getText_status_id().equals("1")) {
            holder.textStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_button_red));
            holder.layoutBg.setBackground(context.getResources().getDrawable(R.drawable.bg_layout_status_r));
            holder.viewStatus.setBackgroundColor(context.getResources().getColor(R.color.Red));
            holder.cardCreate.setVisibility(View.VISIBLE);
            holder.cardDetail.setVisibility(View.GONE);
        } else {
            holder.cardCreate.setVisibility(View.GONE);
            holder.cardDetail.setVisibility(View.VISIBLE);
            // Id "6" uses the same red styling as "1" but inside the detail card. All other ids
            // get green and primary-colour styling. Both branches set the "Reason :" title.
            if (workOrder.getText_status_id().equals("6")) {
                holder.textCommentTitle.setText("เหตุผล : ");
                holder.textStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_button_red));
                holder.layoutBg.setBackground(context.getResources().getDrawable(R.drawable.bg_layout_status_r));
                holder.viewStatus.setBackgroundColor(context.getResources().getColor(R.color.Red));
            } else {
                holder.textCommentTitle.setText("เหตุผล : ");
                holder.textStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_button_green));
                holder.viewStatus.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                holder.layoutBg.setBackground(context.getResources().getDrawable(R.drawable.bg_contactist));
            }
        }
        // The edit actions appear only for status id "2". They are hidden for every other id so
        // that a recycled row cannot keep them.
        if (workOrder.getText_status_id().equals("2")) {
            holder.layoutActionEdit.setVisibility(View.VISIBLE);
        } else {
            holder.layoutActionEdit.setVisibility(View.GONE);
        }

        // Falls back to the subwork name when the description is empty. The result is put through
        // Html.fromHtml, so any HTML tags in it are rendered rather than shown as text.
        String Description = workOrder.getDescription();
        if (Description.length() == 0) {
            Description = workOrder.getSubwork_name();
        }
        // API 24 (N) and later use the two-argument fromHtml with FROM_HTML_MODE_LEGACY. Older
        // devices only have the one-argument form.
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.N) {
            holder.textDescriptionWorkOrder.setText(Html.fromHtml("<B>รายละเอียดงาน : </B>" + Description, Html.FROM_HTML_MODE_LEGACY));
            holder.textDescription.setText(Html.fromHtml("<B>รายละเอียดงาน : </B>" + Description, Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.textDescriptionWorkOrder.setText(Html.fromHtml("<B>รายละเอียดงาน : </B>" + Description));
            holder.textDescription.setText(Html.fromHtml("<B>รายละเอียดงาน : </B>" + Description));
        }

        // This runs after the fallback above. When both the description and the subwork name are
        // empty, both description texts show "-".
        if (Description.length() == 0) {
            if (currentapiVersion >= Build.VERSION_CODES.N)
                holder.textDescriptionWorkOrder.setText(Html.fromHtml("<B>รายละเอียดงาน : </B>" + "-", Html.FROM_HTML_MODE_LEGACY));
            else
                holder.textDescriptionWorkOrder.setText(Html.fromHtml(("<B>รายละเอียดงาน : </B>" + "-")));

            if (currentapiVersion >= Build.VERSION_CODES.N)
                holder.textDescription.setText(Html.fromHtml(("<B>รายละเอียดงาน : </B>" + "-"), Html.FROM_HTML_MODE_LEGACY));
            else holder.textDescription.setText(Html.fromHtml(("<B>รายละเอียดงาน : </B>" + "-")));
        }

        // The planned value and the real value each get the unit appended, e.g. value "5" and unit
        // "m" give "5 m". An empty value shows "-" with no unit.
        if (workOrder.getValue().length() != 0) {
            holder.textValue.setText(workOrder.getValue() + " " + workOrder.getUnit());
        } else {
            holder.textValue.setText("-");
        }
        if (workOrder.getWork_value().length() != 0) {
            holder.textValueReal.setText(workOrder.getWork_value() + " " + workOrder.getUnit());
        } else {
            holder.textValueReal.setText("-");
        }

        // Meter readings are shown as the raw strings, with "-" when a reading is empty.
        if (workOrder.getMeter_start().length() != 0) {
            holder.textMeterStart.setText(workOrder.getMeter_start());
        } else {
            holder.textMeterStart.setText("-");
        }
        if (workOrder.getMeter_end().length() != 0) {
            holder.textMeterEnd.setText(workOrder.getMeter_end());
        } else {
            holder.textMeterEnd.setText("-");
        }

        // Distance gets the suffix "กม." (km), and "-" when empty. Oil used gets "ลิตร" (litres)
        // and falls back to "0", not "-".
        if (workOrder.getMile_diff().length() != 0) {
            holder.textMileDiff.setText(workOrder.getMile_diff() + " กม.");
        } else {
            holder.textMileDiff.setText("- กม.");
        }
        if (workOrder.getUsed_oil1().length() != 0) {
            holder.textUsedOil1.setText(workOrder.getUsed_oil1() + " ลิตร");
        } else {
            holder.textUsedOil1.setText("0 ลิตร");
        }

        // Each missing time defaults to "00:00:00" on its own. For example, start "08:00:00" with
        // an empty end shows "08:00:00-00:00:00 น.".
        String StartTime = "00:00:00";
        if (workOrder.getTime_start().length() != 0) {
            StartTime = workOrder.getTime_start();
        }
        String EndTime = "00:00:00";
        if (workOrder.getTime_end().length() != 0) {
            EndTime = workOrder.getTime_end();
        }
        holder.textTime.setText(StartTime + "-" + EndTime + " น.");
        // Working hours get the suffix "ชม." (hours), and "0 ชม." when empty.
        if (workOrder.getWorking_hour().length() != 0) {
            holder.textTimeDiff.setText(workOrder.getWorking_hour() + " ชม.");
        } else {
            holder.textTimeDiff.setText("0 ชม.");
        }

        // ปิดงาน
        if (workOrder.getClose_user().length() == 0) {
            // The close block is keyed on the close user id being non-empty, not on the close date
            // or the comment.
            holder.layoutClose.setVisibility(View.GONE);
        } else {
            holder.layoutClose.setVisibility(View.VISIBLE);
            holder.textCloseName.setText(workOrder.getClose_user_name());
            // Only a non-empty date goes through CustomApplication.dateThai. The default
            // "0000-00-00" is shown unconverted.
            String Close_date = "0000-00-00";
            if (workOrder.getClose_date().length() != 0) {
                Close_date = workOrder.getClose_date();
                Close_date = CustomApplication.dateThai(Close_date);
            }
            String Close_time = "00:00:00";
            if (workOrder.getClose_time().length() != 0) {
                Close_time = workOrder.getClose_time();
            }
            holder.textCloseDate.setText(Close_date + " " + Close_time + " น.");
        }
        // The close comment row is handled on its own, so a comment can show even when the close
        // block above is hidden.
        if (workOrder.getClose_comment().length() == 0) {
            holder.layoutCloseComment.setVisibility(View.GONE);
        } else {
            holder.layoutCloseComment.setVisibility(View.VISIBLE);
            holder.textCloseComment.setText(workOrder.getClose_comment());
        }

        // Both employee rows are toggled together, and the name is written to both whether or not
        // they are visible.
        if (type_search == 1) {
            holder.layoutEmployee.setVisibility(View.GONE);
            holder.layoutEmployeeWork.setVisibility(View.GONE);
        } else {
            holder.layoutEmployee.setVisibility(View.VISIBLE);
            holder.layoutEmployeeWork.setVisibility(View.VISIBLE);
        }
        holder.textEmployee.setText(workOrder.getEmployee_name_receive());
        holder.textEmployeeWork.setText(workOrder.getEmployee_name_receive());

        // A listener is set on every bind, so a recycled holder's button always refers to the
        // workOrder captured for its current position.
        holder.btnSendWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                // The attachment list cannot be passed as a plain extra here, so it is turned into
                // a JSON string under "arrayFile". The form activity has to parse it back.
                String arrayJson = gson.toJson(workOrder.getArrayFileGies());
                Intent intent = new Intent(context, FormSendWorkOrderActivity.class);
                // "page" is "send" for this button and also for the edit button, so the form
                // cannot tell from this extra which button opened it.
                intent.putExtra("page", "send");
                intent.putExtra("Seq_no_head", workOrder.getSeq_no_head());
                intent.putExtra("Seq_no", workOrder.getSeq_no());
                intent.putExtra("Seq_no_record", workOrder.getSeq_no_record());
                intent.putExtra("Workorder_no", workOrder.getWorkorder_no());
                intent.putExtra("Operate_date", workOrder.getOperate_date());
                intent.putExtra("Location_id", workOrder.getLocation_id());
                intent.putExtra("Location_name", workOrder.getLocation_name());
                intent.putExtra("Car_id", workOrder.getCar_id());
                intent.putExtra("Description", workOrder.getDescription());
                intent.putExtra("Remark", workOrder.getRemark());
                intent.putExtra("Meter_start", workOrder.getMeter_start());
                intent.putExtra("Meter_end", workOrder.getMeter_end());
                intent.putExtra("Used_oil1", workOrder.getUsed_oil1());
                intent.putExtra("Time_start", workOrder.getTime_start());
                intent.putExtra("Time_end", workOrder.getTime_end());
                intent.putExtra("working_hour", workOrder.getWorking_hour());
                intent.putExtra("number_jobs", workOrder.getNumber_jobs());
                intent.putExtra("Workmain_id", workOrder.getWorkmain_id());
                intent.putExtra("Workmain_name", workOrder.getWorkmain_name());
                intent.putExtra("Subwork_id", workOrder.getSubwork_id());
                intent.putExtra("Subwork_name", workOrder.getSubwork_name());
                intent.putExtra("Value", workOrder.getValue());
                intent.putExtra("Work_value", workOrder.getWork_value());
                intent.putExtra("Unit", workOrder.getUnit());
                intent.putExtra("unit_id", workOrder.getUnit_id());
                intent.putExtra("workgroup_id", workOrder.getWorkgroup_id());
                intent.putExtra("Employee_name_receive", workOrder.getEmployee_name_receive());
                intent.putExtra("Close_comment", workOrder.getClose_comment());
                intent.putExtra("Close_job", workOrder.getClose_job());
                intent.putExtra("Status_hr", workOrder.getStatus_hr());
                intent.putExtra("Status_admin", workOrder.getStatus_admin());
                intent.putExtra("arrayFile", arrayJson);
                // Needed because context may not be an Activity. Starting an activity from a
                // non-Activity context without this flag throws an exception.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        // Builds the same extras as the send button, one for one. Any extra added to one listener
        // has to be added to the other by hand.
        holder.btnEditWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                String arrayJson = gson.toJson(workOrder.getArrayFileGies());
                Intent intent = new Intent(context, FormSendWorkOrderActivity.class);
                intent.putExtra("page", "send");
                intent.putExtra("Seq_no_head", workOrder.getSeq_no_head());
                intent.putExtra("Seq_no", workOrder.getSeq_no());
                intent.putExtra("Seq_no_record", workOrder.getSeq_no_record());
                intent.putExtra("Workorder_no", workOrder.getWorkorder_no());
                intent.putExtra("Operate_date", workOrder.getOperate_date());
                intent.putExtra("Location_id", workOrder.getLocation_id());
                intent.putExtra("Location_name", workOrder.getLocation_name());
                intent.putExtra("Car_id", workOrder.getCar_id());
                intent.putExtra("Description", workOrder.getDescription());
                intent.putExtra("Remark", workOrder.getRemark());
                intent.putExtra("Meter_start", workOrder.getMeter_start());
                intent.putExtra("Meter_end", workOrder.getMeter_end());
                intent.putExtra("Used_oil1", workOrder.getUsed_oil1());
                intent.putExtra("Time_start", workOrder.getTime_start());
                intent.putExtra("Time_end", workOrder.getTime_end());
                intent.putExtra("working_hour", workOrder.getWorking_hour());
                intent.putExtra("number_jobs", workOrder.getNumber_jobs());
                intent.putExtra("Workmain_id", workOrder.getWorkmain_id());
                intent.putExtra("Workmain_name", workOrder.getWorkmain_name());
                intent.putExtra("Subwork_id", workOrder.getSubwork_id());
                intent.putExtra("Subwork_name", workOrder.getSubwork_name());
                intent.putExtra("Value", workOrder.getValue());
                intent.putExtra("Work_value", workOrder.getWork_value());
                intent.putExtra("Unit", workOrder.getUnit());
                intent.putExtra("unit_id", workOrder.getUnit_id());
                intent.putExtra("workgroup_id", workOrder.getWorkgroup_id());
                intent.putExtra("Employee_name_receive", workOrder.getEmployee_name_receive());
                intent.putExtra("Close_comment", workOrder.getClose_comment());
                intent.putExtra("Close_job", workOrder.getClose_job());
                intent.putExtra("Status_hr", workOrder.getStatus_hr());
                intent.putExtra("Status_admin", workOrder.getStatus_admin());
                intent.putExtra("arrayFile", arrayJson);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(intent);
            }
        });

        // Both attachment buttons are shown only when the order has at least one file. Visibility
        // is set in both branches because the holder may be recycled.
        if(workOrder.getArrayFileGies().size()==0){
            holder.ShowFile1.setVisibility(View.GONE);
            holder.ShowFile2.setVisibility(View.GONE);
        } else {
            holder.ShowFile1.setVisibility(View.VISIBLE);
            holder.ShowFile2.setVisibility(View.VISIBLE);
        }
        // Both buttons open the same dialog for the workOrder bound at this position.
        holder.ShowFile1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogListFile(v, holder,workOrder);
            }
        });
        holder.ShowFile2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogListFile(v, holder,workOrder);
            }
        });
    }

    /**
     * Stores the arguments as given. type_search is fixed for the adapter's life, so changing it
     * means building a new adapter.
     */
    public MyAdapterListDataWorkOrder(Context context, ArrayList<ArrayWorkOrderGie> arrayWorkOrderGies, Activity activity, int type_search) {
        this.context = context;
        this.arrayWorkOrderGies = arrayWorkOrderGies;
        this.activity = activity;
        this.type_search = type_search;
    }

    /**
     * Builds a dialog for each click and shows it, listing the order's files with
     * MyAdapterAttachFileGIE. Nothing keeps the dialog, so tapping the close icon or cancelling it
     * closes it.
     */
    private void ShowDialogListFile(View v, MyViewHolder holder,ArrayWorkOrderGie workOrderGie) {
        // Takes the context from the clicked view's root rather than from the stored context. A
        // Dialog needs a context that can host a window, which the view's context provides.
        final Dialog dialog = new Dialog(v.getRootView().getContext());
        // Removing the title must happen before setContentView, or the framework throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list_file_leave);
        dialog.setCancelable(true);
        // The transparent window background lets the layout's own background and corners show
        // instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Copies the window's current attributes, widens them to full width with wrapped height,
        // and applies them back. Changing only width and height keeps the other attributes as they
        // were.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

        ImageView cancel = dialog.findViewById(R.id.cancel);
        TextView title = dialog.findViewById(R.id.title);
        title.setText("เอกสารแนบ");

        RecyclerView list_attach_data = dialog.findViewById(R.id.list_attach_data);
        list_attach_data.setItemAnimator(new DefaultItemAnimator());
        list_attach_data.setHasFixedSize(false);
        list_attach_data.setNestedScrollingEnabled(false);
        // The list is given a vertical LinearLayoutManager; without a layout manager a
        // RecyclerView shows no rows.
        list_attach_data.setLayoutManager(new LinearLayoutManager(context));
        // Hands the order's own file list to the nested adapter, so the dialog lists the same
        // files as the "arrayFile" extra.
        list_attach_data.setAdapter(new MyAdapterAttachFileGIE(activity,workOrderGie.getArrayFileGies(), context));
        list_attach_data.invalidate();

        // The close icon's listener captures the final dialog built above and closes it.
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
     * Counts the caller's list as it stands. If the caller changes the list, it must notify the
     * adapter so that rows are bound again.
     */
    @Override
    public int getItemCount() {
        return arrayWorkOrderGies.size();
    }

    /**
     * Holds every view a row uses, looked up once per inflated row so binding does no findViewById
     * calls. Many views come in pairs, such as textStatus and textStatusWork, and binding gives
     * both the same data.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textNumRow, textNumRowWork, textStatus, textStatusWork, textLocation, textLocationWork, textCarWork, textCar, textDescription, textDescriptionWorkOrder;
        public TextView textValue, textUsedOil1, textMileDiff, textMeterStart, textMeterEnd, textTimeDiff, textTime, textValueReal;
        public MaterialRippleLayout btnEditWork, btnSendWork,ShowFile1,ShowFile2;
        public LinearLayout layoutBg, layoutActionEdit, layoutClose, layoutCloseComment, layoutEmployee,layoutEmployeeWork;
        public TextView textCloseName, textCloseDate, textCloseComment, textNameTitle, textDateTitle, textCommentTitle,textEmployee,textEmployeeWork;
        public View viewStatus;
        public CardView cardCreate, cardDetail;

        /**
         * Each id must exist in list_data_workorder. A missing id leaves its field null, and
         * binding would then fail when it calls a method on that field.
         */
        public MyViewHolder(@NonNull View view) {
            super(view);
            layoutBg = view.findViewById(R.id.layout_bg);
            textNumRow = view.findViewById(R.id.num_row);
            textNumRowWork = view.findViewById(R.id.num_row_work);
            textStatus = view.findViewById(R.id.status_name);
            textStatusWork = view.findViewById(R.id.status_name_work);
            textLocation = view.findViewById(R.id.location_name);
            textLocationWork = view.findViewById(R.id.location_name_work);
            textCarWork = view.findViewById(R.id.car_work);
            textCar = view.findViewById(R.id.car);
            layoutClose = view.findViewById(R.id.layout_close);
            layoutCloseComment = view.findViewById(R.id.layout_comment);
            btnEditWork = view.findViewById(R.id.edit);
            layoutActionEdit = view.findViewById(R.id.layout_action_edit);
            btnSendWork = view.findViewById(R.id.send_work);
            textDescription = view.findViewById(R.id.description);
            textDescriptionWorkOrder = view.findViewById(R.id.description_workorder);
            textValue = view.findViewById(R.id.value);
            textValueReal = view.findViewById(R.id.value_real);
            textMeterStart = view.findViewById(R.id.meter_start);
            textMeterEnd = view.findViewById(R.id.meter_end);
            textMileDiff = view.findViewById(R.id.mile_diff);
            textUsedOil1 = view.findViewById(R.id.used_oil1);
            textTime = view.findViewById(R.id.time);
            textTimeDiff = view.findViewById(R.id.diff_time);
            textUsedOil1 = view.findViewById(R.id.used_oil1);
            textCloseName = view.findViewById(R.id.close_user_name);
            textCloseDate = view.findViewById(R.id.close_date);
            textCloseComment = view.findViewById(R.id.close_comment);
            viewStatus = view.findViewById(R.id.view_status);
            textCommentTitle = view.findViewById(R.id.comment_title);
            textNameTitle = view.findViewById(R.id.name_title);
            textDateTitle = view.findViewById(R.id.date_title);
            cardCreate = view.findViewById(R.id.card_create);
            cardDetail = view.findViewById(R.id.card_detail);
            ShowFile1 = view.findViewById(R.id.showFile1);
            ShowFile2 = view.findViewById(R.id.showFile2);
            layoutEmployeeWork = view.findViewById(R.id.layout_employee_work);
            layoutEmployee = view.findViewById(R.id.layout_employee);
            textEmployeeWork = view.findViewById(R.id.employee_name_receive_work);
            textEmployee = view.findViewById(R.id.employee_name_receive);
        }
    }
}
