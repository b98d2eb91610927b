/*
 * Shows a list of leave requests as RecyclerView rows and runs the actions each row offers:
 * viewing attachments, editing, cancelling, asking approval to cancel, sending a reminder e-mail,
 * and moving chosen days to another leave type. onBindViewHolder fills and colours a row from its
 * DataArrayLeave and wires the click listeners. Each network action goes through a Load* method,
 * which shows the shared progressDialog and then posts the matching request method to the main
 * thread; that method sends a Volley POST and dismisses the dialog in its callbacks. The
 * cancel/change dialog keeps its choices in fields of the row's MyViewHolder and in the per-day
 * check flags of the leave's detail list, which CheckOutItems resets and the save methods read
 * back. After a successful save, deleted or cancel-requested rows leave the caller's list,
 * CalendarActivity.LoadNewTimeWork is set to "1", and most paths ask FragmentListLeave to reload.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileAdapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomViewPagerMageView;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.Activity.CalendarActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.Activity.EditLeaveActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.ArrayConfigLeave;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.ArrayLeaveTypeChange;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.ArrayLeaveTypeSearch;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.DataArrayLeave;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.DataArrayLeaveDetail;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.DataArrayTextBalance;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FragmentView.FragmentListLeave;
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
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAdapterLeave extends RecyclerView.Adapter<MyAdapterLeave.MyViewHolder> {
    /**
     * The constructor replaces this list with the caller's own list object, so removing a row in
     * ModifyLeave also shrinks the list the fragment holds.
     */
    private ArrayList<DataArrayLeave> arrayLeave = new ArrayList<>();
    private ArrayList<ArrayLeaveTypeSearch> arrayLeaveTypes = new ArrayList<>();

    private ViewGroup viewGroup;
    private Context context;
    /**
     * Highest position animated so far. It starts at -1 so that row 0 still slides in on its first
     * bind.
     */
    private int lastPosition = -1;
    /**
     * One progress dialog shared by every request in the adapter. Each Load* method overwrites it,
     * and the response and error callbacks dismiss whichever dialog the field holds when they run.
     */
    private ProgressDialog progressDialog;
    /**
     * Separate progress dialog used only while RetrievePDFBytes downloads a PDF, so it does not
     * clash with progressDialog.
     */
    private ProgressDialog progDailog;
    /**
     * PDF view of the most recently opened PDF dialog. RetrievePDFBytes.onPostExecute loads the
     * downloaded bytes into whatever this field holds when the download ends.
     */
    private PDFView pdf;

    /**
     * Total shown in textNumRow. It is parsed from the constructor's string and lowered by one for
     * each row that ModifyLeave removes.
     */
    private int checkNumRow;
    /**
     * Login preferences. Each request method reads them again just before it builds its request,
     * so UserID and TOKEN match what is stored at send time.
     */
    private SharedPreferences sp;
    /**
     * TypeOS is sent as the TypeOS parameter by ModifyLeave, SaveCancleSomeDate and
     * SaveChangeLeaveType.
     */
    private String UserID, UserEmail = "", TOKEN, TypeOS = "android";
    private Activity activity;
    private FragmentListLeave fragmentListLeave;
    private TextView textNumRow;

    /**
     * Sub-type options from the last CheckBalance response. A new list is made before each request
     * and then given to spinner_sub_type_leave.
     */
    private ArrayList<ArrayConfigLeave> arrayconfigLeaves = new ArrayList<>();
    /**
     * Balance lines from the last CheckBalance response. MyAdapterListTextBalance shows them, and
     * ChangeItemLeave passes them to MyAdapterChangeLeaveCancle, so the field must be reassigned
     * before those adapters are built.
     */
    private ArrayList<DataArrayTextBalance> dataArrayTextBalances = new ArrayList<>();
    /**
     * Target leave types from the last GetLeaveType response. ShowDialogCancel builds its type
     * spinner over this list, so GetLeaveType must fill it before the dialog opens.
     */
    private ArrayList<ArrayLeaveTypeChange> arrayLeaveTypeChanges = new ArrayList<>();

    // RecyclerView.ViewHolder
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views are looked up once per holder here, so binding only sets text, colours and
         * listeners.
         */
        public LinearLayout LayoutTypeLeave, LayoutFlow, LayoutStatusCancel;
        public TextView textTitleStatusApprove, textTypeLeave, textStatusApprove,
                textEmpID, textEmpName, textComment, textLeaveDate, textStatusFlow;
        public MaterialRippleLayout layoutAttachment, ActionShowTime, ActionEdit,
                ActionCancle, ActionChange, ActionCancleApprove, ActionAlerEmail;
        public ImageView imageView;
        public View ViewEdit, ViewCancle,
                ViewChange, ViewApproveCancle, ViewAlertEmail;

        /**
         * Id of the toggle button last handled by CheckGroup. -1 means none, which is what
         * clearCancle sets when a dialog opens.
         */
        private int idGroup = -1;
        /**
         * strGroupID is "1" or "2" once CheckGroup runs, and it picks the save path in
         * ShowDialogCancel. strTypeLeave and strConfigID hold the leave type and sub-type chosen
         * in the spinners, and both are sent by SaveChangeLeaveType.
         */
        private String strGroupID = "-1", strTypeLeave = "-1", strConfigID = "";
        /**
         * strTypeCancle is "-1" for no action, "1" to cancel chosen days, or "2" to change their
         * type. strFormDate and strFormLeave come from the chosen ArrayLeaveTypeChange.
         */
        private String strTypeCancle = "-1", strFormDate = "", strFormLeave = "";
        /**
         * Adapter for the check-time list. onBindViewHolder replaces it on every bind.
         */
        public MyAdapterCheckTime myAdapterCheckTime;
        /**
         * Adapter for the day list in the cancel dialog. ChangeItemLeave only replaces it when it
         * is already set, so ShowDialogCancel must create the first one.
         */
        private MyAdapterChangeLeaveCancle myAdapterChangeLeaveCancle;
        private MyAdapterListTextBalance myAdapterListTextBalance;
        public RecyclerView listCheckTime;
        public TextView textCreateDate, textCreateTime, textStatusCancel,
                textTitleStatus, textTitleStatusCancel;
        /**
         * Whether the check-time list is expanded. It lives on the holder, so each row keeps its
         * own expanded state.
         */
        public boolean TypeShowTime = false;

        public MyViewHolder(View view) {
            super(view);
            this.LayoutTypeLeave = view.findViewById(R.id.layout_type_leave);
            this.textTitleStatusApprove = view.findViewById(R.id.title_status_approve);
            this.textTypeLeave = view.findViewById(R.id.type_leave);
            this.textStatusApprove = view.findViewById(R.id.status_approve);
            this.textEmpID = view.findViewById(R.id.emp_id);
            this.textEmpName = view.findViewById(R.id.emp_name);

            this.textComment = view.findViewById(R.id.comment);
            this.textLeaveDate = view.findViewById(R.id.leave_date);
            this.layoutAttachment = view.findViewById(R.id.layout_attachment);
            this.LayoutFlow = view.findViewById(R.id.layout_flow);
            this.textStatusFlow = view.findViewById(R.id.staus);

            this.textCreateDate = view.findViewById(R.id.create_date);
            this.textCreateTime = view.findViewById(R.id.create_time);
            this.textStatusCancel = view.findViewById(R.id.staus_cancel);
            this.textTitleStatus = view.findViewById(R.id.title_status);
            this.textTitleStatusCancel = view.findViewById(R.id.title_status_cancel);
            this.ActionShowTime = view.findViewById(R.id.action_show_time);
            this.LayoutStatusCancel = view.findViewById(R.id.layout_status_cancel);
            this.listCheckTime = view.findViewById(R.id.list_checktime);
            this.imageView = view.findViewById(R.id.imageview);

            this.ActionEdit = view.findViewById(R.id.action_edit_leave);
            this.ActionCancle = view.findViewById(R.id.action_cancle_leave);
            this.ActionChange = view.findViewById(R.id.action_change_leave);
            this.ActionCancleApprove = view.findViewById(R.id.action_cancle_leave_approve);
            this.ActionAlerEmail = view.findViewById(R.id.action_alert_email);

            this.ViewEdit = view.findViewById(R.id.view_edit);
            this.ViewCancle = view.findViewById(R.id.view_cancle);
            this.ViewChange = view.findViewById(R.id.view_change);
            this.ViewApproveCancle = view.findViewById(R.id.view_delete_approve);
            this.ViewAlertEmail = view.findViewById(R.id.view_alert_email);
        }
    }

    // RecyclerView.Adapter
    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type. The RecyclerView pool matches holders by type, so
        // a holder is only reused for a row at the same position, and state kept on the holder
        // (TypeShowTime, dialog choices) does not pass to another row.
        return position;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent, not attached, keeps the layout params declared on the row's
        // root element.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_leave_create, parent, false);

        // Keeps the most recent parent the adapter inflated into.
        this.viewGroup = parent;
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // Slides the row in the first time its position is reached while scrolling down; see
        // setAnimation.
        setAnimation(holder.itemView, position);
        holder.itemView.setHasTransientState(false);

        // Reads the row from the shared list by the bound position, so the list must not change
        // without a matching notify call.
        final DataArrayLeave leave = arrayLeave.get(position);
        holder.textEmpID.setText(leave.getuser_create());
        holder.textEmpName.setText(leave.getth_name() + " " + leave.getth_surname());

        // The label is bold HTML and the leave name is appended as is, so any markup in the name
        // is rendered too.
        String Leavename = "<B>ประเภทการลา : </B>" + leave.getleave_name();
        // Html.fromHtml with flags exists from API 24 (N). Older devices use the one-argument
        // form, which behaves like FROM_HTML_MODE_LEGACY.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            holder.textTypeLeave.setText(Html.fromHtml(Leavename, Html.FROM_HTML_MODE_LEGACY));
        else
            holder.textTypeLeave.setText(Html.fromHtml(Leavename));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            holder.textLeaveDate.setText(Html.fromHtml(leave.getleave_date(), Html.FROM_HTML_MODE_LEGACY));
        else
            holder.textLeaveDate.setText(Html.fromHtml(leave.getleave_date()));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            holder.textStatusApprove.setText(Html.fromHtml(leave.getapprove_status_name(), Html.FROM_HTML_MODE_LEGACY));
        else
            holder.textStatusApprove.setText(Html.fromHtml(leave.getapprove_status_name()));

        // The underline flag is OR-ed into the existing paint flags so that anti-aliasing and
        // other flags stay set.
        holder.textTitleStatus.setPaintFlags(holder.textTitleStatus.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.textTitleStatusCancel.setPaintFlags(holder.textTitleStatusCancel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // The approval status code picks the header colours. "0" gets the bb background with white
        // text; "1", "6" and "7" get o with black text; "2", "4" and "5" get g; "3" gets r; "9"
        // gets b; any other code falls back to bb with white text.
        if (leave.getapprove_status().equals("0")) {
            holder.textTitleStatusApprove.setTextColor(context.getResources().getColor(R.color.White));
            holder.textStatusApprove.setTextColor(context.getResources().getColor(R.color.White));
            holder.LayoutTypeLeave.setBackground(context.getResources().getDrawable(R.drawable.bg_status_bb));
        } else if (leave.getapprove_status().equals("1") || leave.getapprove_status().equals("6") || leave.getapprove_status().equals("7")) {
            holder.textTitleStatusApprove.setTextColor(context.getResources().getColor(R.color.Black));
            holder.textStatusApprove.setTextColor(context.getResources().getColor(R.color.Black));
            holder.LayoutTypeLeave.setBackground(context.getResources().getDrawable(R.drawable.bg_status_o));
        } else if (leave.getapprove_status().equals("2") || leave.getapprove_status().equals("4") || leave.getapprove_status().equals("5")) {
            holder.textTitleStatusApprove.setTextColor(context.getResources().getColor(R.color.White));
            holder.textStatusApprove.setTextColor(context.getResources().getColor(R.color.White));
            holder.LayoutTypeLeave.setBackground(context.getResources().getDrawable(R.drawable.bg_status_g));
        } else if (leave.getapprove_status().equals("3")) {
            holder.textTitleStatusApprove.setTextColor(context.getResources().getColor(R.color.White));
            holder.textStatusApprove.setTextColor(context.getResources().getColor(R.color.White));
            holder.LayoutTypeLeave.setBackground(context.getResources().getDrawable(R.drawable.bg_status_r));
        } else if (leave.getapprove_status().equals("9")) {
            holder.textTitleStatusApprove.setTextColor(context.getResources().getColor(R.color.White));
            holder.textStatusApprove.setTextColor(context.getResources().getColor(R.color.White));
            holder.LayoutTypeLeave.setBackground(context.getResources().getDrawable(R.drawable.bg_status_b));
        } else {
            holder.textTitleStatusApprove.setTextColor(context.getResources().getColor(R.color.White));
            holder.textStatusApprove.setTextColor(context.getResources().getColor(R.color.White));
            holder.LayoutTypeLeave.setBackground(context.getResources().getDrawable(R.drawable.bg_status_bb));
        }
        // Shows or hides the cancel-status block before the rest of the row is filled.
        CheckStatusCancel(holder, leave);

        holder.textCreateDate.setText(leave.getcreate_date());
        holder.textCreateTime.setText(leave.getcreate_time());

        String comment = "<B>รายละเอียดการลา : </B>" + leave.getleave_comment();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            holder.textComment.setText(Html.fromHtml(comment, Html.FROM_HTML_MODE_LEGACY));
        else
            holder.textComment.setText(Html.fromHtml(comment));

        // Status "0" is the only code that hides the flow block; every other code shows it with
        // text_status.
        if (leave.getapprove_status().equals("0")) {
            holder.LayoutFlow.setVisibility(View.GONE);
        } else {
            holder.LayoutFlow.setVisibility(View.VISIBLE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            holder.textStatusFlow.setText(Html.fromHtml(leave.gettext_status(), Html.FROM_HTML_MODE_LEGACY));
        else
            holder.textStatusFlow.setText(Html.fromHtml(leave.gettext_status()));

        // Leave id "26" shows the attachment button only when its attachment list has entries.
        // Other leaves show it when path_file is non-empty, so path_file must not be null.
        if (leave.getleave_id().equals("26")) {
            if (leave.getarrayAttachmentFileLeaves().size() == 0) {
                holder.layoutAttachment.setVisibility(View.GONE);
            } else {
                holder.layoutAttachment.setVisibility(View.VISIBLE);
            }
        } else {
            if (leave.getpath_file().length() == 0) {
                holder.layoutAttachment.setVisibility(View.GONE);
            } else {
                holder.layoutAttachment.setVisibility(View.VISIBLE);
            }
        }
        holder.layoutAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With a non-empty attachment list the list dialog opens. Otherwise the single
                // path_file is opened by its extension.
                if (leave.getarrayAttachmentFileLeaves().size() != 0) {
                    ShowDialogListFile(view, holder, leave);
                } else {
                    try {
                        // String.split takes a regex, so the dot is escaped. For example,
                        // "files/a.b.pdf" splits into "files/a", "b" and "pdf".
                        String strtypepicker[] = leave.getpath_file().split("\\.");
                        // Parts are scanned from the left and the first image or PDF extension
                        // wins. Only all-lower or all-upper forms match, so "Pdf" or a name with
                        // no such part opens nothing and shows no message.
                        for (int T = 0; T < strtypepicker.length; T++) {
                            if (strtypepicker[T].equals("png") || strtypepicker[T].equals("PNG")
                                    || strtypepicker[T].equals("jpg") || strtypepicker[T].equals("JPG")
                                    || strtypepicker[T].equals("jpeg") || strtypepicker[T].equals("JPEG")
                                    || strtypepicker[T].equals("gif") || strtypepicker[T].equals("GIF")) {

                                ShowDialogImage(leave.getpath_file(), view);
                                break;
                            } else if (strtypepicker[T].equals("pdf") || strtypepicker[T].equals("PDF")) {

                                ShowDialogPDF(leave.getpath_file(), view);
                                break;
                            }
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                        // Both catches show the same download-failed toast, so an unexpected error
                        // while opening the file never crashes the row.
                        e.printStackTrace();
                        TastyToast.makeText(context, "ไม่สามารถดาวน์โหลดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    } catch (Exception e) {
                        e.printStackTrace();
                        TastyToast.makeText(context, "ไม่สามารถดาวน์โหลดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                }
            }
        });

        // The server decides which actions a row offers; "1" in status_show_edit shows the edit
        // button and its divider.
        if (leave.getstatus_show_edit().equals("1")) {

            holder.ActionEdit.setVisibility(View.VISIBLE);
            holder.ViewEdit.setVisibility(View.VISIBLE);
        } else {
            holder.ActionEdit.setVisibility(View.GONE);
            holder.ViewEdit.setVisibility(View.GONE);
        }
        holder.ActionEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, EditLeaveActivity.class);
                intent.putExtra("sys_doc", leave.getsys_doc());
                // NEW_TASK is required when startActivity is called from a Context that may not be
                // an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        // status_show_change "1" shows the change action, which first loads the allowed target
        // types.
        if (leave.getstatus_show_change().equals("1")) {

            holder.ActionChange.setVisibility(View.VISIBLE);
            holder.ViewChange.setVisibility(View.VISIBLE);
        } else {
            holder.ActionChange.setVisibility(View.GONE);
            holder.ViewChange.setVisibility(View.GONE);
        }
        holder.ActionChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Fetches the target leave types; ShowDialogCancel opens only when at least one
                // comes back.
                LoadGetLeaveType(holder, view, leave);
            }
        });

        // status_show_cancle "2" shows the approve-cancel action and "1" the direct cancel, so
        // only one of the two can be visible on a row.
        if (leave.getstatus_show_cancle().equals("2")) {

            holder.ActionCancleApprove.setVisibility(View.VISIBLE);
            holder.ViewApproveCancle.setVisibility(View.VISIBLE);
        } else {
            holder.ActionCancleApprove.setVisibility(View.GONE);
            holder.ViewApproveCancle.setVisibility(View.GONE);
        }
        holder.ActionCancleApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //Show Dialog Reason
                ViewGroup viewGroup = view.findViewById(android.R.id.content);
                // The reason dialog is inflated with the row's root context so that it takes the
                // activity's theme.
                View dialogView = LayoutInflater.from(view.getRootView().getContext()).inflate(R.layout.dialog_reason_cancle_leave, viewGroup, false);
                Button btnsave = dialogView.findViewById(R.id.btn_save);
                Button btncencal = dialogView.findViewById(R.id.btn_cancle);
                TextView Titlelayout = dialogView.findViewById(R.id.title_layout);
                final AutoCompleteTextView comment = dialogView.findViewById(R.id.comment);
                comment.setImeOptions(EditorInfo.IME_ACTION_DONE);
                comment.setRawInputType(InputType.TYPE_CLASS_TEXT);

                Titlelayout.setText("ระบุเหตุผลการยกเลิก");
                // FullWidthDialog style, together with the width set below, lets the dialog span
                // the screen.
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getRootView().getContext(), R.style.FullWidthDialog);
                builder.setView(dialogView);

                final AlertDialog dialog = builder.create();
                dialog.setCancelable(true);
                // The transparent window background lets the layout's own rounded background show.
                // copyFrom keeps the other window attributes while width becomes MATCH_PARENT, and
                // ADJUST_RESIZE shrinks the dialog when the keyboard opens.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(lp);

                btncencal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        dialog.dismiss();
                        dialog.cancel();
                    }
                });

                btnsave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        String strcomment = comment.getText().toString();
                        // An empty reason only shows a warning toast and the dialog stays open.
                        if (strcomment.length() != 0) {
                            // Sends "delete_progress_approve" with the leave's form_date. On
                            // success ModifyLeave removes the row and reloads the fragment.
                            LoadApproveCancelLeave(holder, view, leave.getsys_doc(), leave.getform_date(), strcomment, "delete_progress_approve");
                            dialog.dismiss();
                            dialog.cancel();
                        } else {
                            TastyToast.makeText(context, "กรุณาระบุรายละเอียด", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        }
                    }
                });

                dialog.show();
            }
        });

        // The direct cancel shares the reason dialog layout but sends layout_type "delete" through
        // LoadModifyLeave.
        if (leave.getstatus_show_cancle().equals("1")) {

            holder.ActionCancle.setVisibility(View.VISIBLE);
            holder.ViewCancle.setVisibility(View.VISIBLE);
        } else {
            holder.ActionCancle.setVisibility(View.GONE);
            holder.ViewCancle.setVisibility(View.GONE);
        }
        holder.ActionCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Show Dialog Reason
                ViewGroup viewGroup = view.findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(view.getRootView().getContext()).inflate(R.layout.dialog_reason_cancle_leave, viewGroup, false);
                Button btnsave = dialogView.findViewById(R.id.btn_save);
                Button btncencal = dialogView.findViewById(R.id.btn_cancle);
                TextView Titlelayout = dialogView.findViewById(R.id.title_layout);
                final AutoCompleteTextView comment = dialogView.findViewById(R.id.comment);
                comment.setImeOptions(EditorInfo.IME_ACTION_DONE);
                comment.setRawInputType(InputType.TYPE_CLASS_TEXT);

                Titlelayout.setText("ระบุเหตุผลการยกเลิก");
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getRootView().getContext(), R.style.FullWidthDialog);
                builder.setView(dialogView);

                final AlertDialog dialog = builder.create();
                dialog.setCancelable(true);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(lp);

                btncencal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        dialog.dismiss();
                        dialog.cancel();
                    }
                });

                btnsave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        String strcomment = comment.getText().toString();
                        if (strcomment.length() != 0) {
                            // LoadModifyLeave sends an empty form_date. On success ModifyLeave
                            // removes the row without reloading the fragment.
                            LoadModifyLeave(holder, leave.getsys_doc(), view, strcomment, "delete");
                            dialog.dismiss();
                            dialog.cancel();
                        } else {
                            TastyToast.makeText(context, "กรุณาระบุรายละเอียด", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        }
                    }
                });

                dialog.show();
            }
        });

        // status_show_sent_mail "1" shows the reminder action, which reuses the reason dialog with
        // a shorter title.
        if (leave.getstatus_show_sent_mail().equals("1")) {

            holder.ActionAlerEmail.setVisibility(View.VISIBLE);
            holder.ViewAlertEmail.setVisibility(View.VISIBLE);
        } else {
            holder.ActionAlerEmail.setVisibility(View.GONE);
            holder.ViewAlertEmail.setVisibility(View.GONE);
        }
        holder.ActionAlerEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //Show Dialog Reason
                ViewGroup viewGroup = view.findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(view.getRootView().getContext()).inflate(R.layout.dialog_reason_cancle_leave, viewGroup, false);
                Button btnsave = dialogView.findViewById(R.id.btn_save);
                Button btncencal = dialogView.findViewById(R.id.btn_cancle);
                TextView Titlelayout = dialogView.findViewById(R.id.title_layout);
                final AutoCompleteTextView comment = dialogView.findViewById(R.id.comment);
                comment.setImeOptions(EditorInfo.IME_ACTION_DONE);
                comment.setRawInputType(InputType.TYPE_CLASS_TEXT);

                Titlelayout.setText("ระบุเหตุผล");
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getRootView().getContext(), R.style.FullWidthDialog);
                builder.setView(dialogView);

                final AlertDialog dialog = builder.create();
                dialog.setCancelable(true);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(lp);

                btncencal.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        dialog.dismiss();
                        dialog.cancel();
                    }
                });

                btnsave.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        String strcomment = comment.getText().toString();
                        if (strcomment.length() != 0) {
                            // "alert" falls into ModifyLeave's last branch, so on success the row
                            // stays and only the reload flag is set.
                            LoadModifyLeave(holder, leave.getsys_doc(), view, strcomment, "alert");
                            dialog.dismiss();
                            dialog.cancel();
                        } else {
                            TastyToast.makeText(context, "กรุณาระบุรายละเอียด", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        }
                    }
                });

                dialog.show();
            }
        });

        // CheckTime

        // set the layout manager
        holder.listCheckTime.setItemAnimator(new DefaultItemAnimator());
        // The check-time list sizes itself to a fixed area and does not scroll inside the outer
        // list.
        holder.listCheckTime.setHasFixedSize(true);
        holder.listCheckTime.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        holder.listCheckTime.setLayoutManager(layoutManager);

        // A new adapter is created on each bind with this row's check times and position, so the
        // nested list always matches the bound leave.
        holder.myAdapterCheckTime = new MyAdapterCheckTime(context, leave.getdataArrayCheckTimes(), position);
        holder.listCheckTime.setAdapter(holder.myAdapterCheckTime);

        holder.ActionShowTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flips the holder's flag and swaps the list visibility and arrow icon together,
                // so they stay in step across clicks.
                if (!holder.TypeShowTime) {
                    holder.TypeShowTime = true;
                    holder.listCheckTime.setVisibility(View.VISIBLE);
                    holder.imageView.setImageResource(R.drawable.ic_up);
                } else {
                    holder.TypeShowTime = false;
                    holder.listCheckTime.setVisibility(View.GONE);
                    holder.imageView.setImageResource(R.drawable.ic_down);
                }
            }
        });

    }

    private void CheckStatusCancel(MyViewHolder holder, DataArrayLeave leave) {
        // The block is shown with the cancel-status text when there is any; an empty string hides
        // it.
        if (leave.gettext_status_cancel().length() != 0) {
            holder.LayoutStatusCancel.setVisibility(View.VISIBLE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                holder.textStatusCancel.setText(Html.fromHtml(leave.gettext_status_cancel(), Html.FROM_HTML_MODE_LEGACY));
            else
                holder.textStatusCancel.setText(Html.fromHtml(leave.gettext_status_cancel()));
        } else {
            holder.LayoutStatusCancel.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return (arrayLeave == null || arrayLeave.isEmpty()) ? 0 : arrayLeave.size();
    }

    /**
     * Takes the fragment's list, count label and count string. checkNumRow must be a decimal
     * integer, since Integer.parseInt throws NumberFormatException otherwise.
     */
    public MyAdapterLeave(final Activity activity,
                          final Context context,
                          final ArrayList<DataArrayLeave> arrayLeave,
                          final TextView textNumRow,
                          final String checkNumRow,
                          final FragmentListLeave fragmentListLeave,
                          final ArrayList<ArrayLeaveTypeSearch> arrayLeaveTypes) {
        this.context = context;
        this.arrayLeave = arrayLeave;
        this.textNumRow = textNumRow;
        this.checkNumRow = Integer.parseInt(checkNumRow);
        this.fragmentListLeave = fragmentListLeave;
        this.activity = activity;
        this.arrayLeaveTypes = arrayLeaveTypes;

    }

    /**
     * Shows the progress dialog first, then runs GetLeaveType about 10 ms later on the handler's
     * thread, which is the main thread when called from a click.
     */
    private void LoadGetLeaveType(final MyViewHolder holder, final View view, final DataArrayLeave leave) {

        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The handler binds to the calling thread's looper, so the posted request method runs
        // there and not on the short-lived worker thread below.
        final Handler handler = new Handler();

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The worker thread only posts to the handler; the Volley request itself is queued
                // from the handler's thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This method will be executed once the time interval has elapsed
                        GetLeaveType(holder, view, leave);
                    }
                }, 10); // time interval in milliseconds
            }
        });
        thread.start();
    }

    /**
     * Loads the leave types this document may change to (mode GetLeaveTypeChange, with TOKEN,
     * User_id and sys_doc). The response fills arrayLeaveTypeChanges and then opens
     * ShowDialogCancel.
     */
    final void GetLeaveType(final MyViewHolder holder,
                            final View view,
                            final DataArrayLeave leave) {
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        // A new list per call, so types from an earlier dialog never mix into this one.
        arrayLeaveTypeChanges = new ArrayList<>();

        StringRequest mStringRequest = new StringRequest(Request.Method.POST, "https://saaa-api.example/application/sql_ews.php?mode=GetLeaveTypeChange", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed first so that every path through the parsing below leaves no spinner
                // on screen.
                progressDialog.dismiss();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only StatusID 1 is treated as success; any other value gets the not-found
                    // error toast.
                    int StatusID = jsonObject.getInt("StatusID");

                    if (StatusID == 1) {

                        JSONArray array_leValue = jsonObject.getJSONArray("array_leave_type");
                        for (int i = 0; i < array_leValue.length(); i++) {

                            JSONObject leaveType = array_leValue.getJSONObject(i);
                            // getString throws JSONException when a key is missing, so one
                            // incomplete entry sends the whole response to the catch and no dialog
                            // opens.
                            String leave_id = leaveType.getString("leave_id");
                            String leave_ref = leaveType.getString("leave_ref");
                            String leave_name = leaveType.getString("leave_name");
                            String signal = leaveType.getString("signal");
                            String leave_day = leaveType.getString("leave_day");
                            String leave_sex = leaveType.getString("leave_sex");
                            String leave_predate = leaveType.getString("leave_predate");
                            String leave_predate_day = leaveType.getString("leave_predate_day");
                            String leave_postdate = leaveType.getString("leave_postdate");
                            String leave_postdate_day = leaveType.getString("leave_postdate_day");
                            String leave_stop_day = leaveType.getString("leave_stop_day");
                            String leave_once_time = leaveType.getString("leave_once_time");
                            String leave_sub_type = leaveType.getString("leave_sub_type");
                            String leave_pay = leaveType.getString("leave_pay");
                            String form_date = leaveType.getString("form_date");
                            String form_leave = leaveType.getString("form_leave");
                            String freetxt_3 = leaveType.getString("freetxt_3");

                            arrayLeaveTypeChanges.add(new ArrayLeaveTypeChange(leave_id, leave_ref, leave_name, signal, leave_day,
                                    leave_sex, leave_predate, leave_predate_day, leave_postdate, leave_postdate_day,
                                    leave_stop_day, leave_once_time, leave_sub_type, leave_pay, form_date, form_leave, freetxt_3));
                        }

                        // A successful response with an empty array only shows a warning and opens
                        // no dialog.
                        if (arrayLeaveTypeChanges.size() != 0) {

                            ShowDialogCancel(holder, view, leave);
                        } else {
                            TastyToast.makeText(context, "ไม่พบประเภทการลา", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        }

                    } else {
                        TastyToast.makeText(context, "ไม่พบประเภทการลา", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        progressDialog.dismiss();
                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();

                String ErrorName = "";

                // Volley error types map to user messages in this order; TimeoutError and
                // NoConnectionError are tested before NetworkError, a superclass of
                // NoConnectionError, so they get the timeout text. Any other error type returns
                // silently with no toast.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    ErrorName = "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet";
                } else if (error instanceof AuthFailureError) {
                    ErrorName = "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่";
                } else if (error instanceof ServerError) {
                    ErrorName = "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว";
                } else if (error instanceof NetworkError) {
                    ErrorName = "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet";
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    ErrorName = "Error : ParseError";
                } else
                    return;

                TastyToast.makeText(context, ErrorName, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            }
        }) {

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
            protected Map<String, String> getParams() {
                // Volley calls getParams when the body is built, so the values are read from the
                // fields at send time.
                Map<String, String> params = new HashMap<String, String>();

                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("sys_doc", leave.getsys_doc());

                return params;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {

                NetworkResponse networkResponse = response;
                // Volley's header parsing reads the header map, so a null map is swapped for an
                // empty one before delegating.
                if (networkResponse.headers == null) {
                    // avoid an NPE in the next step when the headers are null
                    networkResponse = new NetworkResponse(
                            response.statusCode,
                            response.data,
                            Collections.<String, String>emptyMap(), // set an empty but non-null map.
                            response.notModified,
                            response.networkTimeMs);
                }

                // StringRequest decodes the body with the charset from Content-Type and falls back
                // to ISO-8859-1 when there is none.
                return super.parseNetworkResponse(networkResponse);
            }
        };
        // Queues the request; the response and error listeners run on the main thread.
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(mStringRequest);
    }

    /**
     * Clears every day's check flag to "-1" and then rebuilds the day list, so any change of type
     * or mode starts from no selection.
     */
    private void CheckOutItems(final MyViewHolder holder, final DataArrayLeave leave,
                               final RecyclerView listItem, final boolean StatusEnabled) {

        for (int i = 0; i < leave.getdataArrayLeaveDetails().size(); i++) {
            leave.getdataArrayLeaveDetails().get(i).setStatusCheck("-1");
        }
        ChangeItemLeave(holder, leave, StatusEnabled, listItem);
    }

    /**
     * Rebuilds the day adapter with the current holder choices and balance lines; StatusEnabled is
     * passed through to the new adapter.
     */
    private void ChangeItemLeave(MyViewHolder holder, final DataArrayLeave leave,
                                 final boolean StatusEnabled, RecyclerView listItem) {

        // Skipped when the holder has no day adapter yet. ShowDialogCancel creates the first one,
        // so calls made before that have no effect on the list.
        if (holder.myAdapterChangeLeaveCancle != null) {
            holder.myAdapterChangeLeaveCancle = new MyAdapterChangeLeaveCancle(context, leave.getdataArrayLeaveDetails(), StatusEnabled, holder.strTypeCancle,
                    dataArrayTextBalances, holder.strTypeLeave, holder.strFormDate);
            listItem.setAdapter(holder.myAdapterChangeLeaveCancle);
            listItem.invalidate();
        }
    }

    /**
     * Asks the server (mode CheckLimitBalance, with the chosen leave_id) for warnings, sub-type
     * options and balance lines for the chosen target type. It fills the dialog views passed in
     * and then resets the day list.
     */
    final void CheckBalance(final MyViewHolder holder, final DataArrayLeave leave, final View view,
                            final TextView text_warning, final RecyclerView listTextBalance,
                            final TableRow layout_sub_type, final Spinner spinner_sub_type_leave,
                            final TextView txt_balance, final TextView text_sub_type,
                            final RecyclerView listItem) {

        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        // Cleared before the request; the sub-type spinner writes it again when its new adapter
        // reports a selection, and it stays empty if no options come back.
        holder.strConfigID = "";

        // Types "6", "14" and "18" set their own sub-type label; any other type keeps the label
        // the layout already has.
        if (holder.strTypeLeave.equals("6")) {
            String text = "วันที่นำมาแทน : ";
            text_sub_type.setText(text);
        } else if (holder.strTypeLeave.equals("14")) {
            String text = "เหตุผล : ";
            text_sub_type.setText(text);
        } else if (holder.strTypeLeave.equals("18")) {
            String text = "ไซต์งาน : ";
            text_sub_type.setText(text);
        }

        // New lists per request, so balances and options from an earlier type never linger.
        arrayconfigLeaves = new ArrayList<>();
        dataArrayTextBalances = new ArrayList<>();

        StringRequest mStringRequest = new StringRequest(Request.Method.POST, "https://saaa-api.example/application/sql_ews.php?mode=CheckLimitBalance", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();

                try {

                    JSONObject jsonObject = new JSONObject(response);
                    int StatusID = jsonObject.getInt("StatusID");

                    if (StatusID == 1) {
                        // The single balance text is hidden here; further down it shows again only
                        // when Arrayexp is empty.
                        txt_balance.setVisibility(View.GONE);

                        String strtext_warning = jsonObject.getString("text_warning");
                        if (strtext_warning.length() != 0) {
                            text_warning.setVisibility(View.VISIBLE);
                            text_warning.setText(strtext_warning);
                        } else {
                            text_warning.setVisibility(View.GONE);
                        }

                        JSONArray array_config = jsonObject.getJSONArray("array_config");

                        // A non-empty array_config shows the sub-type row; an empty one hides it
                        // and leaves strConfigID empty.
                        if (array_config.length() != 0) {

                            layout_sub_type.setVisibility(View.VISIBLE);
                            for (int i = 0; i < array_config.length(); i++) {

                                JSONObject jsonObject2 = array_config.getJSONObject(i);
                                String id = jsonObject2.getString("id");
                                String name;
                                // Entry id "-1" is the placeholder option. Type "18" keeps the
                                // server's name for it and other types get a fixed text.
                                if (id.equals("-1")) {

                                    if (holder.strTypeLeave.equals("18")) {
                                        name = jsonObject2.getString("name");
                                    } else {
                                        name = "ไม่มีวันในรายการ";
                                    }

                                } else {
                                    // For type "6" the name goes through
                                    // CustomApplication.dateThai; if that throws, the raw server
                                    // name is used instead.
                                    if (holder.strTypeLeave.equals("6")) {
                                        try {
                                            name = CustomApplication.dateThai(jsonObject2.getString("name"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            name = jsonObject2.getString("name");
                                        }
                                    } else {
                                        name = jsonObject2.getString("name");
                                    }

                                }
                                String value = jsonObject2.getString("value");

                                arrayconfigLeaves.add(new ArrayConfigLeave(id, name, value));
                            }

                            // ArrayAdapter shows each item's toString(). Setting the adapter makes
                            // the spinner report a selection after layout, which fills
                            // strConfigID.
                            ArrayAdapter<ArrayConfigLeave> adapterLayer = new ArrayAdapter<ArrayConfigLeave>(context, R.layout.custom_spinner_item_leave, arrayconfigLeaves);
                            spinner_sub_type_leave.setAdapter(adapterLayer);
                        } else {
                            layout_sub_type.setVisibility(View.GONE);
                        }

                        JSONArray Arrayexp = jsonObject.getJSONArray("Arrayexp");

                        // Balance lines replace the single balance text when any are returned.
                        if (Arrayexp.length() != 0) {

                            txt_balance.setVisibility(View.GONE);
                            listTextBalance.setVisibility(View.VISIBLE);
                            for (int i = 0; i < Arrayexp.length(); i++) {

                                JSONObject jsonObject2 = Arrayexp.getJSONObject(i);
                                // A calLimit that is missing or not a number leaves 0.0 and does
                                // not fail the response.
                                double calLimit = 0;
                                try {
                                    calLimit = Double.parseDouble(jsonObject2.getString("calLimit"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                String txtbl = jsonObject2.getString("txtbl");
                                String month = jsonObject2.getString("month");

                                // StatusEnabled defaults to false when the key is missing or not a
                                // boolean.
                                boolean StatusEnabled = false;
                                try {
                                    StatusEnabled = jsonObject2.getBoolean("StatusEnabled");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                dataArrayTextBalances.add(new DataArrayTextBalance(calLimit, txtbl, month, StatusEnabled));
                            }

                            // Clearing the recycled pool keeps old row views from a previous
                            // adapter from being reused with the new data.
                            listTextBalance.getRecycledViewPool().clear();
                            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
                            ((LinearLayoutManager) layoutManager).setAutoMeasureEnabled(true);
                            listTextBalance.setLayoutManager(layoutManager);

                            holder.myAdapterListTextBalance = new MyAdapterListTextBalance(context, dataArrayTextBalances);
                            listTextBalance.setAdapter(holder.myAdapterListTextBalance);
                            listTextBalance.invalidate();
                        } else {
                            txt_balance.setVisibility(View.VISIBLE);
                            listTextBalance.setVisibility(View.GONE);
                        }

                        // The day list is enabled only when balance lines came back; for example
                        // an Arrayexp of two entries enables it, an empty one disables it.
                        if (dataArrayTextBalances.size() != 0) {
                            CheckOutItems(holder, leave, listItem, true);
                        } else {
                            CheckOutItems(holder, leave, listItem, false);
                        }

                    } else {
                        // Any StatusID other than 1 shows a zero balance and hides the lines, and
                        // the day list keeps its current state.
                        txt_balance.setVisibility(View.VISIBLE);
                        listTextBalance.setVisibility(View.GONE);
                        txt_balance.setText("คงเหลือ 0 วัน");
                        progressDialog.dismiss();
                    }
                } catch (JSONException e) {
                    // A parse failure shows the same zero-balance state as a failed status, plus
                    // an error toast.
                    progressDialog.dismiss();
                    txt_balance.setVisibility(View.VISIBLE);
                    listTextBalance.setVisibility(View.GONE);
                    txt_balance.setText("คงเหลือ 0 วัน");
                    e.printStackTrace();
                    TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures also show the zero-balance state before the error type is
                // mapped to a message.
                progressDialog.dismiss();
                txt_balance.setVisibility(View.VISIBLE);
                listTextBalance.setVisibility(View.GONE);
                txt_balance.setText("คงเหลือ 0 วัน");

                String ErrorName = "";

                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    ErrorName = "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet";
                } else if (error instanceof AuthFailureError) {
                    ErrorName = "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่";
                } else if (error instanceof ServerError) {
                    ErrorName = "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว";
                } else if (error instanceof NetworkError) {
                    ErrorName = "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet";
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    ErrorName = "Error : ParseError";
                } else
                    return;


                TastyToast.makeText(context, ErrorName, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            }
        }) {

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
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("sys_doc", leave.getsys_doc());
                // Sends the chosen target type held on the holder.
                params.put("leave_id", holder.strTypeLeave);

                return params;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {

                NetworkResponse networkResponse = response;
                if (networkResponse.headers == null) {
                    // avoid an NPE in the next step when the headers are null
                    networkResponse = new NetworkResponse(
                            response.statusCode,
                            response.data,
                            Collections.<String, String>emptyMap(), // set an empty but non-null map.
                            response.notModified,
                            response.networkTimeMs);
                }

                return super.parseNetworkResponse(networkResponse);
            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(mStringRequest);
    }

    /**
     * Shows the shared progress dialog and runs CheckBalance about 10 ms later on the handler's
     * thread; CheckBalance's callbacks dismiss it.
     */
    private void LoadCheckBalance(final MyViewHolder holder, final DataArrayLeave leave,
                                  final View view, final TextView txt_text_warning,
                                  final RecyclerView listTxt_balance, final TableRow layout_sub_type,
                                  final Spinner spinner_sub_type_leave, final TextView txt_balance,
                                  final TextView text_sub_type, final RecyclerView listItem) {

        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This method will be executed once the time interval has elapsed
                        CheckBalance(holder, leave, view, txt_text_warning, listTxt_balance, layout_sub_type,
                                spinner_sub_type_leave, txt_balance, text_sub_type, listItem);
                    }
                }, 10); // time interval in milliseconds
            }
        });
        thread.start();
    }

    /**
     * Sends one modify_leave call whose layout_type picks the server action: "delete",
     * "delete_progress_approve", "delete_approve_leave" or "alert". The success dialog's confirm
     * button then updates the list for the deleting types.
     */
    final void ModifyLeave(final MyViewHolder holder, final String sys_doc, final String form_date,
                           final View view, final String comment, final String layout_type) {

        String StrDialogTitle = "", StrDialogContent = "";
        // The success and failure texts are chosen by layout_type; any value that is not one of
        // the three delete types gets the e-mail texts.
        if (layout_type.equals("delete")) {
            StrDialogTitle = "ลบข้อมูลรายการลาเรียบร้อยแล้ว";
            StrDialogContent = "ไม่สามารถลบรายการได้กรุณาลองใหม่";
        } else if (layout_type.equals("delete_progress_approve") || layout_type.equals("delete_approve_leave")) {
            StrDialogTitle = "ขอยกเลิกรายการเรียบร้อยแล้ว";
            StrDialogContent = "ไม่สามารถยกเลิกรายการได้กรุณาลองใหม่";
        } else {
            StrDialogTitle = "ระบบได้ทำการส่ง E-mail แจ้งเตือนผู้อนุมัติเรียบร้อยแล้ว";
            StrDialogContent = "ส่ง Email ผิดพลาดกรุณาลองใหม่";
        }

        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        // UserEmail is read from the preferences here; getParams below does not send it.
        UserEmail = sp.getString("UserEmail", "");

        final String finalStrDialogTitle = StrDialogTitle;
        final String finalStrDialogContent = StrDialogContent;
        StringRequest mStringRequest = new StringRequest(Request.Method.POST, "https://saaa-api.example/application/sql_ews.php?mode=modify_leave", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                // The raw response is passed to CustomApplication.SaveLogResponseAPIContext before
                // it is parsed.
                CustomApplication.SaveLogResponseAPIContext(context, response, TOKEN, UserID, "https://saaa-api.example/application/sql_ews.php?mode=modify_leave");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int StatusID = jsonObject.getInt("StatusID");

                    SweetAlertDialog pDialog = null;
                    // Success shows a dialog that cannot be cancelled; the list changes only after
                    // the user confirms.
                    if (StatusID == 1) {
                        pDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                        pDialog.setTitleText("สำเร็จ!");
                        pDialog.setContentText(finalStrDialogTitle);
                        pDialog.setConfirmText("ตกลง");
                        pDialog.setCancelable(false);
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();

                                // Sets the static flag that CalendarActivity reads; it is set for
                                // every layout_type on success, "alert" included.
                                CalendarActivity.LoadNewTimeWork = "1";

                                if (layout_type.equals("delete")) {
                                    // The row is found by the holder's current adapter position,
                                    // not the bind position, so earlier removals are accounted
                                    // for. The holder must still be bound when the user confirms.
                                    final int adapterPosition = holder.getAdapterPosition();
                                    arrayLeave.remove(adapterPosition);
                                    notifyItemRemoved(adapterPosition);
                                    // Rebinds the rows after the removed one so that their bound
                                    // positions and listeners match the shifted list.
                                    notifyItemRangeChanged(adapterPosition, arrayLeave.size());

                                    // For example, a label showing 5 becomes 4 after one removal;
                                    // the label is rebuilt from checkNumRow and not from the list
                                    // size.
                                    checkNumRow = checkNumRow - 1;
                                    textNumRow.setText("ทั้งหมด " + checkNumRow + " รายการ");
                                } else if (layout_type.equals("delete_progress_approve") || layout_type.equals("delete_approve_leave")) {
                                    final int adapterPosition = holder.getAdapterPosition();
                                    arrayLeave.remove(adapterPosition);
                                    notifyItemRemoved(adapterPosition);
                                    notifyItemRangeChanged(adapterPosition, arrayLeave.size());

                                    checkNumRow = checkNumRow - 1;
                                    textNumRow.setText("ทั้งหมด " + checkNumRow + " รายการ");
                                    // Only the approval-cancel types ask the fragment to reload; a
                                    // plain "delete" only removes the row locally.
                                    fragmentListLeave.setNewLimit();
                                }
                            }
                        });
                    } else {
                        // Failure shows an error dialog and leaves the row in place.
                        progressDialog.dismiss();
                        pDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
                        pDialog.setTitleText("แจ้งเตือน!");
                        pDialog.setContentText(finalStrDialogContent);
                        pDialog.setConfirmText("ตกลง");
                        pDialog.setCancelable(false);
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        });
                    }
                    // Shown for both outcomes; pDialog is non-null here because both branches
                    // assign it.
                    pDialog.show();
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();

                String ErrorName = "";

                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    ErrorName = "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet";
                } else if (error instanceof AuthFailureError) {
                    ErrorName = "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่";
                } else if (error instanceof ServerError) {
                    ErrorName = "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว";
                } else if (error instanceof NetworkError) {
                    ErrorName = "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet";
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    ErrorName = "Error : ParseError";
                } else
                    return;

                TastyToast.makeText(context, ErrorName, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            }
        }) {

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
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("sys_doc", sys_doc);
                // ModifyLeave forwards form_date as given; LoadModifyLeave passes an empty string.
                params.put("form_date", form_date);
                params.put("layout_type", layout_type);
                params.put("comment", comment);
                params.put("TypeOS", TypeOS);

                return params;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {

                NetworkResponse networkResponse = response;
                if (networkResponse.headers == null) {
                    // avoid an NPE in the next step when the headers are null
                    networkResponse = new NetworkResponse(
                            response.statusCode,
                            response.data,
                            Collections.<String, String>emptyMap(), // set an empty but non-null map.
                            response.notModified,
                            response.networkTimeMs);
                }

                return super.parseNetworkResponse(networkResponse);
            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(mStringRequest);
    }

    /**
     * Wraps ModifyLeave with the progress dialog for the row buttons (delete and alert). The
     * posted call passes an empty form_date.
     */
    final void LoadModifyLeave(final MyViewHolder holder, final String sys_doc, final View view, final String comment, final String layout_type) {

        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // "delete" and "delete_progress_approve" get the saving title; any other type gets the
        // e-mail title.
        if (layout_type.equals("delete") || layout_type.equals("delete_progress_approve"))
            progressDialog.setTitle(context.getResources().getString(R.string.saveloaddingtitle));
        else
            progressDialog.setTitle(context.getResources().getString(R.string.loaddingAlertEmail));

        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs ModifyLeave about 10 ms later on the handler's thread, after the progress
                // dialog has been shown.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This method will be executed once the time interval has elapsed
                        ModifyLeave(holder, sys_doc, "", view, comment, layout_type);
                    }
                }, 10); // time interval in milliseconds
            }
        });
        thread.start();
    }

    /**
     * Opens a full-width dialog listing all of the leave's attachments in
     * MyAdapterAttachFileLeave.
     */
    private void ShowDialogListFile(final View view, final MyViewHolder holder, final DataArrayLeave leave) {

        Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list_file_leave);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        ImageView cancel = dialog.findViewById(R.id.cancel);

        // setUp List Detail Items
        RecyclerView mRecyclerView = dialog.findViewById(R.id.list_attach_data);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setNestedScrollingEnabled(false);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);

        // The attachment adapter gets the activity as well as the context, so it can act on a
        // chosen file.
        MyAdapterAttachFileLeave myAdapterAttachFileLeave = new MyAdapterAttachFileLeave(activity, leave.getarrayAttachmentFileLeaves(), context);
        mRecyclerView.setAdapter(myAdapterAttachFileLeave);
        mRecyclerView.invalidate();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Shows an image attachment in a full-screen dialog through Glide.
     */
    private void ShowDialogImage(final String path_file, final View view) {

        final Dialog dialog = new Dialog(view.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        // Inflating with a null parent means the root's layout params are dropped; the window's
        // MATCH_PARENT size sets the dialog size instead.
        ViewGroup nullParent = null;
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_full_image, nullParent);
        dialog.setContentView(dialogView);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        TextView btnclose = dialog.findViewById(R.id.cancel);
        final CustomViewPagerMageView iv = dialogView.findViewById(R.id.full_imageplan);

        // Glide shows bg_load_fail_v when the load fails (error) or the model is null (fallback).
        // A null path reaches the toast here instead, so the image view stays empty.
        if (path_file != null) {
            Glide.with(context)
                    .load(path_file)
                    .error(R.drawable.bg_load_fail_v)
                    .fallback(R.drawable.bg_load_fail_v)
                    .into(iv);
        } else {
            TastyToast.makeText(context, "ไม่สามารถดาวน์โหลดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }

        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows a PDF attachment full screen. The bytes are downloaded by RetrievePDFBytes and loaded
     * into the pdf field when they arrive.
     */
    private void ShowDialogPDF(final String path_file, final View view) {
        final Dialog dialog = new Dialog(view.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        ViewGroup nullParent = null;
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_open_pdf, nullParent);
        dialog.setContentView(dialogView);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        TextView Close = dialog.findViewById(R.id.cancel);
        // The field is overwritten on each open, so the download result goes to the most recently
        // opened PDF dialog.
        pdf = dialogView.findViewById(R.id.file_pdf);

        // Indeterminate progress dialog that the user may cancel; the download keeps running if it
        // is cancelled.
        progDailog = ProgressDialog.show(view.getRootView().getContext(), "กำลังดาวน์โหลดข้อมูล", "Loadding...", true);
        progDailog.setCancelable(true);

        // Downloads off the main thread; the dialog is shown below before any bytes arrive.
        new RetrievePDFBytes().execute(path_file);

        Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Downloads the whole file into memory and hands the bytes, or null on failure, to
     * onPostExecute.
     */
    class RetrievePDFBytes extends AsyncTask<String, Void, byte[]> {
        @Override
        protected byte[] doInBackground(String... urls) {
            byte[] bytes = null;
            HttpURLConnection urlConnection = null;
            try {
                BufferedInputStream input = null;
                try {
                    // The URL passes through VollyRequestQueueAll.rewriteUrl, and the connection
                    // is wrapped by Firebase Performance so that it is measured.
                    URL url = new URL(VollyRequestQueueAll.rewriteUrl(urls[0]));
                    urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

                    int statusCode = urlConnection.getResponseCode();
                    // A non-200 status leaves input null. toByteArray then throws on the null
                    // stream, the outer catch handles it, and null is returned.
                    if (statusCode == HttpURLConnection.HTTP_OK) {
                        input = new BufferedInputStream(urlConnection.getInputStream());
                    }
                } catch (IOException e) {
                    progDailog.dismiss();
                    return null;
                }
                try {
                    // Reads the full body into one array, so memory use grows with the file size.
                    bytes = IOUtils.toByteArray(input);
                } catch (IOException e) {
                    e.printStackTrace();
                    progDailog.dismiss();
                    return null;
                } finally {
                    // Closes the stream whether or not the read succeeded.
                    IOUtils.closeQuietly(input);
                }
            } catch (Exception e) {
                e.printStackTrace();
                progDailog.dismiss();
            } finally {
                // Runs on every return path, including the early returns inside the inner catches.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            // Holds the file bytes on success and null after any failure.
            return bytes;
        }

        @Override
        protected void onPostExecute(byte[] bytes) {
            // Dismissed again on the main thread, so the spinner always closes once the task ends.
            progDailog.dismiss();
            if (bytes == null) {
                TastyToast.makeText(context, "ไม่สามารถดาวน์โหลดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                return;
            }
            // Loads into the pdf field's current view.
            pdf.fromBytes(bytes).load();
        }
    }

    /**
     * Resets the toggle choice to "none" and clears every day's check flag, so the next dialog
     * starts unselected.
     */
    private void clearCancle(MyViewHolder holder, View view, DataArrayLeave leave) {
        holder.idGroup = -1;
        holder.strGroupID = "-1";

        for (int i = 0; i < leave.getdataArrayLeaveDetails().size(); i++) {
            leave.getdataArrayLeaveDetails().get(i).setStatusCheck("-1");
        }
    }

    /**
     * Wraps ModifyLeave with the saving progress dialog for the approval-cancel types and forwards
     * form_date unchanged.
     */
    private void LoadApproveCancelLeave(final MyViewHolder holder, final View view,
                                        final String sys_doc, final String form_date,
                                        final String comment, final String layout_type) {

        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ModifyLeave(holder, sys_doc, form_date, view, comment, layout_type);
                    }
                }, 10); // time interval in milliseconds
            }
        });
        thread.start();
    }

    /**
     * Builds the cancel/change dialog for one leave. A toggle picks between the whole-request
     * cancel and the day-level actions, two switches pick cancel or change, the spinners pick the
     * target type and sub-type, and save sends the request the choices call for.
     */
    private void ShowDialogCancel(MyViewHolder holder, final View view, final DataArrayLeave leave) {

        // clearCancle resets only idGroup, strGroupID and the day checks, and strTypeCancle is
        // reset here to match the switches, which start off. strTypeLeave, strFormDate,
        // strFormLeave and strConfigID keep whatever the last dialog on this holder left in them.
        // The type and form fields are rewritten once the spinner reports its first selection
        // after layout.
        clearCancle(holder, view, leave);
        holder.strTypeCancle = "-1";

        // Full-width dialog with no title; ADJUST_PAN moves the window and does not resize it when
        // the keyboard opens.
        Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_cancel_leave);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        final Spinner spinner_type_leave = dialog.findViewById(R.id.spinner_type_leave);
        final Button btnsave = dialog.findViewById(R.id.btn_save);
        final Button btncencal = dialog.findViewById(R.id.btn_cancle);

        final AutoCompleteTextView comment = dialog.findViewById(R.id.comment);
        comment.setImeOptions(EditorInfo.IME_ACTION_DONE);
        comment.setRawInputType(InputType.TYPE_CLASS_TEXT);

        final MaterialButtonToggleGroup toggleGroup = dialog.findViewById(R.id.toggleGroup);
        // The first button is checked before the listener is added, so CheckGroup does not run and
        // strGroupID stays "-1" until the user taps a toggle.
        toggleGroup.check(R.id.material_text_button1);

        final TextView type_leave = dialog.findViewById(R.id.type_leave);
        final TextView txt_balance = dialog.findViewById(R.id.txt_balance);
        final TextView text_warning = dialog.findViewById(R.id.text_warning);
        final RecyclerView list_txt_balance = dialog.findViewById(R.id.list_txt_balance);

        list_txt_balance.setItemAnimator(new DefaultItemAnimator());
        list_txt_balance.setHasFixedSize(false);
        list_txt_balance.setNestedScrollingEnabled(false);

        final TextView text_sub_type = dialog.findViewById(R.id.text_sub_type);
        final TableRow layout_sub_type = dialog.findViewById(R.id.layout_sub_type);
        final Spinner spinner_sub_type_leave = dialog.findViewById(R.id.spinner_sub_type_leave);

        final LinearLayout CancleType2 = dialog.findViewById(R.id.cancle_type2);
        final LinearLayout layout_change_type = dialog.findViewById(R.id.layout_change_type);
        final SwitchMaterial switch_change_type = dialog.findViewById(R.id.switch_change_type);
        final SwitchMaterial switch_cancle = dialog.findViewById(R.id.switch_cancle);

        final RecyclerView listItem = dialog.findViewById(R.id.list_item);

        listItem.setItemAnimator(new DefaultItemAnimator());
        listItem.setHasFixedSize(false);
        listItem.setNestedScrollingEnabled(false);

        // The day-cancel switch appears only when the leave covers more than one day.
        if (leave.getdataArrayLeaveDetails().size() > 1) {
            switch_cancle.setVisibility(View.VISIBLE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            type_leave.setText(Html.fromHtml(leave.getleave_name(), Html.FROM_HTML_MODE_LEGACY));
        else
            type_leave.setText(Html.fromHtml(leave.getleave_name()));

        // Runs CheckGroup only when the checked button differs from the one last handled, which
        // skips repeat events for the same button.
        toggleGroup.addOnButtonCheckedListener(new MaterialButtonToggleGroup.OnButtonCheckedListener() {
            @Override
            public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {

                int strcheckedId = group.getCheckedButtonId();
                if (isChecked) {
                    if (holder.idGroup == -1) {
                        CheckGroup(strcheckedId, CancleType2, holder, btnsave);
                    } else {
                        if (holder.idGroup != strcheckedId) {
                            CheckGroup(strcheckedId, CancleType2, holder, btnsave);
                        }
                    }
                } else if (strcheckedId == -1) {
                    // When the user unchecks the only checked button, it is checked again, so one
                    // button stays selected.
                    group.check(checkedId);
                }
            }
        });

        // The spinner uses arrayLeaveTypeChanges as loaded by GetLeaveType just before this dialog
        // opened.
        ArrayAdapter<ArrayLeaveTypeChange> adapter = new ArrayAdapter<ArrayLeaveTypeChange>(context, R.layout.custom_spinner_item_leave, arrayLeaveTypeChanges);
        spinner_type_leave.setAdapter(adapter);
        spinner_type_leave.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {

                // Copies the chosen type and its form fields onto the holder, where CheckBalance
                // and the save methods read them.
                ArrayLeaveTypeChange group = (ArrayLeaveTypeChange) spinner_type_leave.getSelectedItem();
                holder.strTypeLeave = group.getId();
                holder.strFormDate = group.getform_date();
                holder.strFormLeave = group.getform_leave();

                // Id "-1" is treated as no type: the day list is reset and disabled, and a zero
                // balance shows without a server call.
                if (holder.strTypeLeave.equals("-1")) {

                    CheckOutItems(holder, leave, listItem, false);
                    txt_balance.setVisibility(View.VISIBLE);
                    txt_balance.setText("คงเหลือ 0 วัน");
                    layout_sub_type.setVisibility(View.GONE);
                    list_txt_balance.setVisibility(View.GONE);
                } else {
                    txt_balance.setVisibility(View.GONE);
                    CheckOutItems(holder, leave, listItem, true);
                    // A real type enables the day list and then asks the server for its balance,
                    // which resets the list again in the response.
                    LoadCheckBalance(holder, leave, view, text_warning, list_txt_balance, layout_sub_type,
                            spinner_sub_type_leave, txt_balance, text_sub_type, listItem);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner_sub_type_leave.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                ArrayConfigLeave group = (ArrayConfigLeave) spinner_sub_type_leave.getSelectedItem();
                // The chosen sub-type id is what SaveChangeLeaveType sends as ConfigID and what
                // CheckChangeLeaveType tests against "-1".
                holder.strConfigID = group.getId();
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The day list starts with an empty view pool and a self-measuring linear layout.
        listItem.getRecycledViewPool().clear();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        ((LinearLayoutManager) layoutManager).setAutoMeasureEnabled(true);
        listItem.setLayoutManager(layoutManager);

        // The first day adapter is disabled and uses the holder's values from before the spinner
        // reports a selection; ChangeItemLeave replaces it later.
        holder.myAdapterChangeLeaveCancle = new MyAdapterChangeLeaveCancle(context, leave.getdataArrayLeaveDetails(), false, holder.strTypeCancle,
                dataArrayTextBalances, holder.strTypeLeave, holder.strFormDate);
        listItem.setAdapter(holder.myAdapterChangeLeaveCancle);
        listItem.invalidate();

        // Turning on change-type sets strTypeCancle to "2" and shows the type spinner; turning it
        // off returns to "-1" and hides it.
        switch_change_type.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Goes back to the first type. Spinners report only real changes, so this triggers
                // a new balance check only when another type was selected.
                spinner_type_leave.setSelection(0);

                if (isChecked) {

                    // The other switch is turned off first; its listener sets strTypeCancle to
                    // "-1", and the line after it then sets "2".
                    switch_cancle.setChecked(false);
                    holder.strTypeCancle = "2";
                    // The day list is enabled only when a real type is already held; an empty or
                    // "-1" type keeps it disabled.
                    if (!holder.strTypeLeave.equals("-1") && holder.strTypeLeave.length() != 0) {
                        CheckOutItems(holder, leave, listItem, true);
                    } else {
                        CheckOutItems(holder, leave, listItem, false);
                    }
                    layout_change_type.setVisibility(View.VISIBLE);
                } else {
                    holder.strTypeCancle = "-1";
                    layout_change_type.setVisibility(View.GONE);
                    CheckOutItems(holder, leave, listItem, false);
                }
            }
        });

        // Turning on day-cancel sets strTypeCancle to "1" and enables the day list; turning it off
        // returns to "-1".
        switch_cancle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                spinner_type_leave.setSelection(0);

                if (isChecked) {

                    // As in the other switch, turning its partner off first lets this listener's
                    // "1" be the last value written.
                    switch_change_type.setChecked(false);
                    layout_change_type.setVisibility(View.GONE);
                    holder.strTypeCancle = "1";
                    CheckOutItems(holder, leave, listItem, true);
                } else {
                    holder.strTypeCancle = "-1";
                    layout_change_type.setVisibility(View.GONE);
                    CheckOutItems(holder, leave, listItem, false);
                }
            }
        });

        // Save requires a non-empty reason. Group "2" then needs a cancel or change mode; any
        // other group sends the whole-request approval cancel.
        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String strcomment = comment.getText().toString();

                // Only the second toggle leads to the day-level actions; strGroupID "1" or "-1"
                // both take the else branch.
                if (holder.strGroupID.equals("2")) {

                    if (strcomment.length() != 0) {

                        if (holder.strTypeCancle.equals("1")) {

                            CheckCancleSomeDate(view, holder, leave, dialog, strcomment);
                        } else if (holder.strTypeCancle.equals("2")) {

                            CheckChangeLeaveType(view, holder, leave, dialog, strcomment);
                        } else {
                            TastyToast.makeText(context, "เลือกประเภทการดำเนินการ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        }
                    } else {
                        TastyToast.makeText(context, "กรุณาระบุรายละเอียด", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }
                } else {

                    // Sends "delete_approve_leave" with the leave's form_date and closes the
                    // dialog at once, without waiting for the result.
                    if (strcomment.length() != 0) {

                        LoadApproveCancelLeave(holder, view, leave.getsys_doc(), leave.getform_date(), strcomment, "delete_approve_leave");
                        dialog.dismiss();
                        dialog.cancel();
                    } else {
                        TastyToast.makeText(context, "กรุณาระบุรายละเอียด", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }
                }
            }
        });

        btncencal.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Counts the days flagged "1". With at least one it sends the day-cancel and closes the
     * dialog; with none it warns and keeps the dialog open.
     */
    private void CheckCancleSomeDate(final View view, final MyViewHolder holder,
                                     final DataArrayLeave leave, Dialog dialog, final String comment) {

        int CheckSingleRows = 0;
        for (int i = 0; i < leave.getdataArrayLeaveDetails().size(); i++) {
            DataArrayLeaveDetail data = leave.getdataArrayLeaveDetails().get(i);

            if (data.getStatusCheck().equals("1")) {

                CheckSingleRows = CheckSingleRows + 1;
            }
        }

        if (CheckSingleRows > 0) {

            LoadSaveCancleSomeDate(view, holder, leave, comment);
            dialog.cancel();
            dialog.dismiss();
        } else {
            TastyToast.makeText(context, "กรุณาเลือกวันที่ต้องการยกเลิก", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        }
    }

    /**
     * Sends the checked days to mode CancleLeaveSomeDate along with the reason and the leave's
     * form_date.
     */
    final void SaveCancleSomeDate(final View view, final MyViewHolder holder,
                                  final DataArrayLeave leave, final String comment) {

        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        // One object per checked day with its old leave id and date; for example three days with
        // only the second checked give a one-element array.
        JSONArray jsonArray = new JSONArray();

        for (int i = 0; i < leave.getdataArrayLeaveDetails().size(); i++) {
            DataArrayLeaveDetail data = leave.getdataArrayLeaveDetails().get(i);

            if (data.getStatusCheck().equals("1")) {

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("old_leave_id", data.getleave_id());
                    jsonObject.put("leave_date", data.getleave_date());

                    jsonArray.put(jsonObject);
                } catch (JSONException ne) {
                    ne.printStackTrace();
                }
            }
        }

        // The array is built before the request is created; getParams serializes it when the body
        // is sent.
        StringRequest mStringRequest = new StringRequest(Request.Method.POST, "https://saaa-api.example/application/sql_ews.php?mode=CancleLeaveSomeDate", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                CustomApplication.SaveLogResponseAPIContext(context, response, TOKEN, UserID, "https://saaa-api.example/application/sql_ews.php?mode=CancleLeaveSomeDate");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int StatusID = jsonObject.getInt("StatusID");

                    SweetAlertDialog pDialog = null;
                    if (StatusID == 1) {
                        pDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                        pDialog.setTitleText("สำเร็จ!");
                        pDialog.setContentText("บันทึกข้อมูลเรียบร้อยแล้ว");
                        pDialog.setConfirmText("ตกลง");
                        pDialog.setCancelable(false);
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();

                                // On success the reload flag is set and the fragment reloads; the
                                // row is not removed here.
                                CalendarActivity.LoadNewTimeWork = "1";
                                fragmentListLeave.setNewLimit();
                            }
                        });
                    } else {
                        progressDialog.dismiss();
                        pDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
                        pDialog.setTitleText("แจ้งเตือน!");
                        pDialog.setContentText("บันทึกข้อมูลผิดพลาด กรุณาลองใหม่");
                        pDialog.setConfirmText("ตกลง");
                        pDialog.setCancelable(false);
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        });
                    }
                    pDialog.show();
                } catch (JSONException e) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();

                String ErrorName = "";

                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    ErrorName = "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet";
                } else if (error instanceof AuthFailureError) {
                    ErrorName = "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่";
                } else if (error instanceof ServerError) {
                    ErrorName = "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว";
                } else if (error instanceof NetworkError) {
                    ErrorName = "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet";
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    ErrorName = "Error : ParseError";
                } else
                    return;

                TastyToast.makeText(context, ErrorName, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            }
        }) {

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
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("sys_doc", leave.getsys_doc());
                params.put("comment", comment);
                params.put("form_date", leave.getform_date());
                params.put("TypeOS", TypeOS);
                // The selected days go as one JSON text parameter.
                params.put("JsonSelectDate", jsonArray.toString());

                return params;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {

                NetworkResponse networkResponse = response;
                if (networkResponse.headers == null) {
                    // avoid an NPE in the next step when the headers are null
                    networkResponse = new NetworkResponse(
                            response.statusCode,
                            response.data,
                            Collections.<String, String>emptyMap(), // set an empty but non-null map.
                            response.notModified,
                            response.networkTimeMs);
                }

                return super.parseNetworkResponse(networkResponse);
            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(mStringRequest);
    }

    /**
     * Shows the saving progress dialog and runs SaveCancleSomeDate about 10 ms later on the
     * handler's thread.
     */
    private void LoadSaveCancleSomeDate(final View view, final MyViewHolder holder,
                                        final DataArrayLeave leave, final String comment) {

        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SaveCancleSomeDate(view, holder, leave, comment);
                    }
                }, 10); // time interval in milliseconds
            }
        });
        thread.start();
    }

    /**
     * Checks the change-type choices in order (type chosen, sub-type chosen, at least one day
     * checked) and stops at the first one missing with a warning toast.
     */
    private void CheckChangeLeaveType(final View view, final MyViewHolder holder,
                                      final DataArrayLeave leave, Dialog dialog, final String comment) {
        if (holder.strTypeLeave.equals("-1")) {

            TastyToast.makeText(context, "กรุณาระบุประเภทการลาที่ต้องการเปลี่ยน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        } else {
            // A sub-type of "-1" picks the warning by type: "6" gets the date message, "18" the
            // site message, and every other type the reason message.
            if (holder.strConfigID.equals("-1")) {

                if (holder.strTypeLeave.equals("6")) {

                    TastyToast.makeText(context, "กรุณาระบุวันที่มาแทน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                } else if (holder.strTypeLeave.equals("14") || !holder.strTypeLeave.equals("18")) {

                    TastyToast.makeText(context, "กรุณาระบุเหตุผล", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                } else {

                    TastyToast.makeText(context, "กรุณาระบุไซต์งาน", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }
            } else {

                // Same day count as CheckCancleSomeDate; with at least one day the change is sent
                // and the dialog closes.
                int CheckSingleRows = 0;
                for (int i = 0; i < leave.getdataArrayLeaveDetails().size(); i++) {
                    DataArrayLeaveDetail data = leave.getdataArrayLeaveDetails().get(i);

                    if (data.getStatusCheck().equals("1")) {

                        CheckSingleRows = CheckSingleRows + 1;
                    }
                }

                if (CheckSingleRows > 0) {
                    LoadSaveChangeLeaveType(view, holder, leave, comment);
                    dialog.cancel();
                    dialog.dismiss();
                } else {
                    TastyToast.makeText(context, "กรุณาเลือกวันที่ต้องการยกเลิก", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }

            }
        }

    }

    /**
     * Sends the checked days to mode ChangeTypeLeave with the new type, its sub-type id and
     * form_leave taken from the holder.
     */
    final void SaveChangeLeaveType(final View view, final MyViewHolder holder,
                                   final DataArrayLeave leave, final String comment) {

        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        JSONArray jsonArray = new JSONArray();

        for (int i = 0; i < leave.getdataArrayLeaveDetails().size(); i++) {
            DataArrayLeaveDetail data = leave.getdataArrayLeaveDetails().get(i);

            if (data.getStatusCheck().equals("1")) {

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("old_leave_id", data.getleave_id());
                    jsonObject.put("leave_date", data.getleave_date());

                    jsonArray.put(jsonObject);
                } catch (JSONException ne) {
                    ne.printStackTrace();
                }
            }
        }

        StringRequest mStringRequest = new StringRequest(Request.Method.POST, "https://saaa-api.example/application/sql_ews.php?mode=ChangeTypeLeave", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();

                CustomApplication.SaveLogResponseAPIContext(context, response, TOKEN, UserID, "https://saaa-api.example/application/sql_ews.php?mode=ChangeTypeLeave");

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int StatusID = jsonObject.getInt("StatusID");

                    SweetAlertDialog pDialog = null;
                    if (StatusID == 1) {
                        pDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                        pDialog.setTitleText("สำเร็จ!");
                        pDialog.setContentText("บันทึกข้อมูลเรียบร้อยแล้ว");
                        pDialog.setConfirmText("ตกลง");
                        pDialog.setCancelable(false);
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                CalendarActivity.LoadNewTimeWork = "1";
                                fragmentListLeave.setNewLimit();
                            }
                        });
                    } else {
                        progressDialog.dismiss();
                        pDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
                        pDialog.setTitleText("แจ้งเตือน!");
                        pDialog.setContentText("บันทึกข้อมูลผิดพลาด กรุณาลองใหม่");
                        pDialog.setConfirmText("ตกลง");
                        pDialog.setCancelable(false);
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        });
                    }
                    pDialog.show();
                } catch (JSONException e) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();

                String ErrorName = "";

                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    ErrorName = "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet";
                } else if (error instanceof AuthFailureError) {
                    ErrorName = "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่";
                } else if (error instanceof ServerError) {
                    ErrorName = "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว";
                } else if (error instanceof NetworkError) {
                    ErrorName = "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet";
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    ErrorName = "Error : ParseError";
                } else
                    return;


                TastyToast.makeText(context, ErrorName, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            }
        }) {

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
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("sys_doc", leave.getsys_doc());
                params.put("comment", comment);
                // These three values come from the holder as the dialog's spinners left them.
                params.put("leave_id", holder.strTypeLeave);
                params.put("ConfigID", holder.strConfigID);
                params.put("form_leave", holder.strFormLeave);
                params.put("TypeOS", TypeOS);
                params.put("JsonSelectDate", jsonArray.toString());

                return params;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {

                NetworkResponse networkResponse = response;
                if (networkResponse.headers == null) {
                    // avoid an NPE in the next step when the headers are null
                    networkResponse = new NetworkResponse(
                            response.statusCode,
                            response.data,
                            Collections.<String, String>emptyMap(), // set an empty but non-null map.
                            response.notModified,
                            response.networkTimeMs);
                }

                return super.parseNetworkResponse(networkResponse);
            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(mStringRequest);

    }

    /**
     * Shows the saving progress dialog and runs SaveChangeLeaveType about 10 ms later on the
     * handler's thread.
     */
    private void LoadSaveChangeLeaveType(final View view, final MyViewHolder holder,
                                         final DataArrayLeave leave, final String comment) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SaveChangeLeaveType(view, holder, leave, comment);
                    }
                }, 10); // time interval in milliseconds
            }
        });
        thread.start();
    }

    /**
     * Records the toggle id on the holder, sets strGroupID, shows or hides the day-action block
     * and relabels the save button.
     */
    private void CheckGroup(int strgroupId, LinearLayout CancleType2, MyViewHolder holder, Button btnsave) {

        holder.idGroup = strgroupId;
        String btnsavetext = "";
        switch (strgroupId) {
            case R.id.material_text_button1:
                holder.strGroupID = "1";
                CancleType2.setVisibility(View.GONE);
                btnsavetext = "ขอนนุมัติยกเลิกรายการ";

                break;
            case R.id.material_text_button2:
                holder.strGroupID = "2";
                CancleType2.setVisibility(View.VISIBLE);
                btnsavetext = "ดำเนินการ";
                break;
            // An id that matches neither button returns before the save button text is changed,
            // though idGroup has already been set.
            default:
                return;
        }
        btnsave.setText(btnsavetext);
    }


    /**
     * Animates a row only when its position is beyond every position animated before. For example,
     * binding 0 to 5 animates each once, and scrolling back to 3 does not.
     */
    private void setAnimation(final View viewToAnimate, final int position) {

        if (position > lastPosition) {

            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

}
