/*
 * Shows a list of leave requests waiting for approval, one row each with employee details, leave
 * data, approve and no-approve checkboxes, a comment box, an expandable list of check times and an
 * attachment button. Ticking a row's box writes statusConfirm into that row's data object and into
 * each of its check-time entries, then updates the two header "all" checkboxes from the status of
 * every row. Typed comments are copied into the data object as the user types, so the list itself
 * carries the user's choices. Attachments open as a list dialog, a full-screen image, or a PDF
 * that RetrievePDFBytes downloads in the background. The PDF path shares the pdf and progDailog
 * fields: ShowDialogPDF sets them and the task's callbacks read them.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.FileAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomViewPagerMageView;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.FileArray.DataArrayApproveLeave;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileAdapter.MyAdapterAttachFileLeave;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.joooonho.SelectableRoundedImageView;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;

/**
 * Adapter over DataArrayApproveLeave rows; the header checkboxes passed to the constructor are
 * driven from here as row selections change.
 */
public class MyAdapterInboxApproveLeave extends RecyclerView.Adapter<MyAdapterInboxApproveLeave.MyViewHolder>{
    private Context context;
    /**
     * Set by each ShowDialogPDF call and dismissed by RetrievePDFBytes, so it always refers to the
     * latest PDF download started.
     */
    private ProgressDialog progDailog;
    /**
     * PDF view of the most recently opened PDF dialog; onPostExecute loads the downloaded bytes
     * into it.
     */
    private PDFView pdf;
    /**
     * The constructor replaces this empty list with the caller's list reference, so changes to
     * statusConfirm and comments are visible to the caller's list.
     */
    private ArrayList<DataArrayApproveLeave>dataArrayApproveLeaves=new ArrayList<>();
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
     */
    private int lastPosition=-1;
    /**
     * Header checkboxes for selecting all rows; checkStatusSelect keeps them in step with the
     * rows.
     */
    public CheckBox CheckApproveAll,CheckNoApproveAll;
    private SharedPreferences spLanguage;
    private String Language;
    private Activity activity;
    /**
     * Fills one row and wires its listeners; every listener closes over this position's data
     * object, so user input always lands in leaves.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position)
    {
        // Only rows at a position higher than any earlier bind slide in, so scrolling back up does
        // not replay the animation.
        setAnimation(holder.itemView, position);
        holder.itemView.setHasTransientState(false);
        // One-based row number for display, for example position 0 is shown as "1.".
        final int rowNum=position+1;
        holder.inputComment.setImeOptions(EditorInfo.IME_ACTION_DONE);
        holder.inputComment.setRawInputType(InputType.TYPE_CLASS_TEXT);
        final DataArrayApproveLeave leaves=dataArrayApproveLeaves.get(position);
        // The server status sets the starting checkbox state; only "Approve" also seeds
        // statusConfirm, while "NoApprove" leaves statusConfirm as it already was.
        if ((leaves.getStatus().equals("Approve")))
        {
            holder.CheckApprove.setChecked(true);
            holder.CheckNoApprove.setChecked(false);
            leaves.setstatusConfirm("Approve");
        }
        else
        {
            if ((leaves.getStatus().equals("NoApprove")))
            {
                holder.CheckNoApprove.setChecked(true);
                holder.CheckApprove.setChecked(false);
            }
            else
            {
                holder.CheckApprove.setChecked(false);
                holder.CheckNoApprove.setChecked(false);
            }
        }
        // Pushes the row choice to every check-time entry: "Approve" for approved rows, "-1" for
        // all others, including "NoApprove" rows.
        if (leaves.getStatus().equals("Approve"))
            CheckTimeAll(holder, leaves, "Approve");
        else
            CheckTimeAll(holder, leaves, "-1");
        holder.CheckApprove.setTypeface(ResourcesCompat.getFont(context,R.font.kanit_light));
        holder.CheckNoApprove.setTypeface(ResourcesCompat.getFont(context,R.font.kanit_light));
        // Approve and no-approve act like a radio pair: checking one unchecks the other, and
        // unchecking clears the choice to "-1".
        holder.CheckApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Focusing the comment box and then hiding its keyboard keeps the keyboard from
                // staying open after a checkbox tap; focus is cleared again at the end.
                holder.inputComment.requestFocus();
                
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(holder.inputComment.getWindowToken(), 0);
                if (holder.CheckApprove.isChecked())
                {
                    holder.CheckNoApprove.setChecked(false);
                    leaves.setstatusConfirm("Approve");
                    // The header sync compares the new choice with every row's getStatus, not with
                    // statusConfirm.
                    checkStatusSelect("Approve");
                }
                else
                {
                    leaves.setstatusConfirm("-1");
                    checkStatusSelect("-1");
                }
                // Check-time entries follow the box: "Approve" when now checked, "-1" when
                // unchecked, then the nested list is refreshed.
                clearTimeCheck(holder,leaves,holder.CheckApprove.isChecked()?"Approve":"-1");
                holder.inputComment.clearFocus();
            }
        });
        holder.CheckNoApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.inputComment.requestFocus();
                
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(holder.inputComment.getWindowToken(), 0);
                if (holder.CheckNoApprove.isChecked())
                {
                    holder.CheckApprove.setChecked(false);
                    // Same steps as the approve listener, with "NoApprove" as the selected value.
                    leaves.setstatusConfirm("NoApprove");
                    checkStatusSelect("NoApprove");
                }
                else
                {
                    leaves.setstatusConfirm("-1");
                    checkStatusSelect("-1");
                }
                // Check-time entries are reset to "-1" whether no-approve was checked or
                // unchecked.
                clearTimeCheck(holder,leaves,"-1");
                holder.inputComment.clearFocus();
            }

        });
        // Both listener callbacks return false, so Glide still handles the result itself and shows
        // the error drawable when loading fails.
        String imageUrl=leaves.getimage_profile();
        Glide.with(context).load(imageUrl)
                .error(R.drawable.bg_addimage)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean b) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {

                        return false;
                    }
                })
                .crossFade(1000).fallback(R.drawable.bg_addimage).into(holder.ImageEmployee);
        holder.textEmpID.setText(leaves.getuser_create());
        // Company short name is wrapped in parentheses after the employee id, for example "
        // (ABC)".
        holder.textCompName.setText(String.format(" (%s)", leaves.getcompany_shortname()));
        holder.textEmpName.setText(String.format("%s %s", leaves.getth_name(), leaves.getth_surname()));
        // Date, time and a fixed suffix, joined by single spaces.
        holder.textCreateDate.setText(String.format("%s %s %s", leaves.getcreate_date(), leaves.getcreate_time(),"น."));
        // Bold header holding the row number and the leave-type label; the leave name is appended
        // outside the bold tags.
        String typeleave = "<B>" + String.valueOf(rowNum) + ". " + context.getResources().getString(R.string.text_type_leave) + "</B>";
        // API 24 and up use the fromHtml overload with legacy flags; older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.textTypeLeave.setText(Html.fromHtml(typeleave + " " + leaves.getleave_name(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.textTypeLeave.setText(Html.fromHtml(typeleave + " " + leaves.getleave_name()));
        }
        // Bold label for the detail text, followed by the leave comment as HTML.
        String strnum="<B>" + context.getResources().getString(R.string.text_data_detail_leave) + " : " + "</B>";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            holder.textComment.setText(Html.fromHtml(strnum + leaves.getleave_comment(), Html.FROM_HTML_MODE_LEGACY));
        else
            holder.textComment.setText(Html.fromHtml(strnum + leaves.getleave_comment()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            holder.textLeaveDate.setText(Html.fromHtml(leaves.getleave_date(), Html.FROM_HTML_MODE_LEGACY));
        else
            holder.textLeaveDate.setText(Html.fromHtml(leaves.getleave_date()));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            holder.textStatusLeave.setText(Html.fromHtml(leaves.gettext_status(), Html.FROM_HTML_MODE_LEGACY));
        else
            holder.textStatusLeave.setText(Html.fromHtml(leaves.gettext_status()));

        // For leave id "26" the attachment button is shown only when the attachment list has
        // entries; for any other leave it is shown only when path_image is non-empty.
        if (leaves.getleave_id().equals("26"))
        {
            if (leaves.getarrayAttachmentFileLeaves().size() == 0)
                holder.layoutAttachment.setVisibility(View.GONE);
            else
                holder.layoutAttachment.setVisibility(View.VISIBLE);
        }
        else
        {
            if (leaves.getpath_image().length()==0)
                holder.layoutAttachment.setVisibility(View.GONE);
            else
                holder.layoutAttachment.setVisibility(View.VISIBLE);
        }



        // The click chooses a viewer: a non-empty attachment list opens the list dialog, otherwise
        // path_image is opened by its extension.
        holder.layoutAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (leaves.getarrayAttachmentFileLeaves().size()!=0)//มีไฟล์แนบ ให้แสดง dialog
                    ShowDialogListFile(view,holder,leaves);
                else// no attachment list: open the single file by its extension
                {
                    try {
                        // The extension is compared with its leading dot in lower and upper case,
                        // for example "x.PDF" gives ".PDF" and opens the PDF dialog; any other
                        // extension does nothing.
                        final String MimeType = CustomApplication.getFileExtension(leaves.getpath_image());
                        if (MimeType.equals(".png") || MimeType.equals(".PNG") || MimeType.equals(".jpg") || MimeType.equals(".JPG") || MimeType.equals(".jpeg") || MimeType.equals(".JPEG") || MimeType.equals(".gif") || MimeType.equals(".GIF"))
                            ShowDialogImage(leaves.getpath_image(), view);
                        else
                        {
                            if (MimeType.equals(".pdf") || MimeType.equals(".PDF"))
                                ShowDialogPDF(leaves.getpath_image(),view);

                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                        TastyToast.makeText(context, context.getResources().getString(R.string.text_download_flie_fail), Toast.LENGTH_SHORT, TastyToast.ERROR);
                    } catch (Exception e) {
                        e.printStackTrace();
                        TastyToast.makeText(context, context.getResources().getString(R.string.text_download_flie_fail), Toast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                }


            }
        });
        // Nested check-time list with its own linear layout manager; nested scrolling is off so it
        // scrolls with the outer list.
        holder.listCheckTime.setItemAnimator(new DefaultItemAnimator());
        holder.listCheckTime.setHasFixedSize(true);
        holder.listCheckTime.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        holder.listCheckTime.setLayoutManager(layoutManager);
        // A new check-time adapter is built on every bind and handed the row checkboxes, the whole
        // row list, the header checkboxes and this position, so it can update selections too.
        holder.myAdapterCheckTime=new MyAdapterCheckTime(context,leaves.getdataArrayCheckTimes(),
                holder.CheckApprove,holder.CheckNoApprove,dataArrayApproveLeaves,CheckApproveAll,CheckNoApproveAll,position);
        holder.listCheckTime.setAdapter(holder.myAdapterCheckTime);
        // Toggles the check-time list and swaps the arrow icon; the open or closed state lives in
        // the holder field TypeShowTime.
        holder.ShowTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.inputComment.requestFocus();
              
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(holder.inputComment.getWindowToken(), 0);
                if (!holder.TypeShowTime)
                {
                    holder.TypeShowTime=true;
                    holder.listCheckTime.setVisibility(View.VISIBLE);
                    holder.imageView.setImageResource(R.drawable.ic_up);
                }
                else
                {
                    holder.TypeShowTime=false;
                    holder.listCheckTime.setVisibility(View.GONE);
                    holder.imageView.setImageResource(R.drawable.ic_down);
                }
                holder.inputComment.clearFocus();
            }
        });
        // After each change the whole current text is copied into the row data, so the comment is
        // kept in leaves rather than only in the view.
        holder.inputComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String Comment=holder.inputComment.getText().toString();
                leaves.setinputComment(Comment);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
    /**
     * Runs during bind, before the row's check-time adapter is created, so unlike
     * clearTimeCheck it needs no notify.
     */
    private void CheckTimeAll(MyViewHolder holder,DataArrayApproveLeave leaves,String Status)
    {
        // Writes Status into every check-time entry of this row; an empty list does nothing.
        for (int i=0;i<leaves.getdataArrayCheckTimes().size();i++)
        {
            leaves.getdataArrayCheckTimes().get(i).setstatusConfirm(Status);
        }
    }

    /**
     * Full-screen dialog showing one image through Glide; a null url shows an error toast but the
     * empty dialog still opens.
     */
    private void ShowDialogImage(String url, View v)
    {
        final Dialog dialog = new Dialog(v.getRootView().getContext(),R.style.AppTheme_AppBarOverlay);
        View view=((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_full_image,null);
        dialog.setContentView(view);
        TextView cancel = dialog.findViewById(R.id.cancel);
        // The image goes into the custom view found in the inflated layout.
        CustomViewPagerMageView full_image = view.findViewById(R.id.full_imageplan);
        if (url!=null)
        {
            Glide.with(context).load(url)
                    .error(R.drawable.bg_load_fail_v)
                    .crossFade(1000).fallback(R.drawable.bg_load_fail_v).into(full_image);
        }
        else
            TastyToast.makeText(context, "ไม่สามารถดาวน์โหลดไฟล์ได้", Toast.LENGTH_SHORT, TastyToast.ERROR);
        // The cancel label closes the dialog.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Dialog listing every attachment of one leave, sized to full screen width and content height.
     */
    private void ShowDialogListFile(View view, MyViewHolder holder, DataArrayApproveLeave Data)
    {
        final Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list_file_leave);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copies the window's current attributes so only width and height change when they are set
        // back.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        ImageView cancel = dialog.findViewById(R.id.cancel);
        RecyclerView list_attach_data = dialog.findViewById(R.id.list_attach_data);
        list_attach_data.setItemAnimator(new DefaultItemAnimator());
        list_attach_data.setHasFixedSize(false);
        list_attach_data.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        list_attach_data.setLayoutManager(layoutManager);
        // The attachment adapter gets the activity and this leave's attachment list, and handles
        // opening each file.
        MyAdapterAttachFileLeave myAdapterAttachFileLeave = new MyAdapterAttachFileLeave(activity, Data.getarrayAttachmentFileLeaves(), context);
        list_attach_data.setAdapter(myAdapterAttachFileLeave);
        list_attach_data.invalidate();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }
    /**
     * Opens the PDF dialog and starts the download right away; the progress dialog is shown first,
     * and the PDF fills in when RetrievePDFBytes finishes.
     */
    private void ShowDialogPDF(String url, View v)
    {
        final Dialog dialog = new Dialog(v.getRootView().getContext(),R.style.AppTheme_AppBarOverlay);
        View view=((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_open_pdf,null);
        dialog.setContentView(view);
        TextView cancel = dialog.findViewById(R.id.cancel);
        // Stored in the field so onPostExecute can load the downloaded bytes into this dialog's
        // view.
        pdf = view.findViewById(R.id.file_pdf);

        progDailog = ProgressDialog.show(v.getRootView().getContext(), "กำลังดาวน์โหลดข้อมูล",
                "Loadding...", true);
        // Closing the progress dialog with back only hides it; the shown code does not cancel the
        // download task.
        progDailog.setCancelable(true);
        new RetrievePDFBytes().execute(url);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Keeps references to the caller's list and header checkboxes, then applies the saved language
     * before any row reads resource strings.
     */
    public MyAdapterInboxApproveLeave(final Activity activity, Context context, ArrayList<DataArrayApproveLeave> data, CheckBox CheckApprove, CheckBox CheckNoApprove) {
        this.context = context;
        this.dataArrayApproveLeaves=data;
        this.CheckApproveAll=CheckApprove;
        this.CheckNoApproveAll=CheckNoApprove;
        this.spLanguage = context.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        // Falls back to "th" when no language has been saved under "TempLanguage".
        this.Language = spLanguage.getString("Language", "th");
        SettingLanguage.SettingLanguageUpdate(context,Language);
        this.activity=activity;
    }
    /**
     * Walks the rows in order: the first row whose getStatus differs from the choice clears both
     * header boxes and stops. If every row matches, the header shows "Approve" or "NoApprove" and
     * both are cleared for "-1". Example: statuses Approve, Approve, NoApprove and choice
     * "Approve" set Approve-all at row 0 and row 1, then row 2 clears it. An empty list leaves the
     * header unchanged.
     */
    private void checkStatusSelect(String CheckStatusSelect)
    {
        for (int i=0;i<dataArrayApproveLeaves.size();i++)
        {
            if (!CheckStatusSelect.equals(dataArrayApproveLeaves.get(i).getStatus()))
            {
                CheckApproveAll.setChecked(false);
                CheckNoApproveAll.setChecked(false);
                break;
            }
            else
            {
                if (CheckStatusSelect.equals("Approve"))
                {
                    CheckApproveAll.setChecked(true);
                    CheckNoApproveAll.setChecked(false);
                }
                else
                {
                    if (CheckStatusSelect.equals("NoApprove"))
                    {
                        CheckApproveAll.setChecked(false);
                        CheckNoApproveAll.setChecked(true);
                    }
                    else
                    {
                        CheckApproveAll.setChecked(false);
                        CheckNoApproveAll.setChecked(false);
                    }
                }
            }
        }
    }
    /**
     * Like CheckTimeAll but used after bind, so it needs holder.myAdapterCheckTime, which
     * onBindViewHolder sets before any click can run, and refreshes it.
     */
    private void clearTimeCheck(MyViewHolder holder,DataArrayApproveLeave leaves,String Status)
    {
        for (int i=0;i<leaves.getdataArrayCheckTimes().size();i++)
        {
            leaves.getdataArrayCheckTimes().get(i).setstatusConfirm(Status);
        }
        holder.myAdapterCheckTime.notifyDataSetChanged();
    }
    /**
     * Each position gets its own view type, so RecyclerView only reuses a holder for the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Inflates the row without a parent, so the layout params come from the RecyclerView's layout
     * manager rather than from the parent.
     */
    @Override
    public MyAdapterInboxApproveLeave.MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_approve_leave,null);
        return new MyAdapterInboxApproveLeave.MyViewHolder(view);
    }
    /**
     * Loads slide_in_up and records the position so the same or earlier positions are skipped
     * later.
     */
    private void setAnimation(View viewToAnimate, int position)
    {
        if(position>lastPosition)
        {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
            viewToAnimate.startAnimation(animation);
            lastPosition=position;
        }
    }

    /**
     * A null or empty list gives zero rows instead of failing.
     */
    @Override
    public int getItemCount() {
        if (dataArrayApproveLeaves==null || dataArrayApproveLeaves.isEmpty())
            return 0;
        else
            return dataArrayApproveLeaves.size();
    }
    /**
     * Holds the row views; myAdapterCheckTime and TypeShowTime are per-row state set during bind
     * and clicks.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        public SelectableRoundedImageView ImageEmployee;
        public MaterialRippleLayout layoutAttachment,ShowTime;
        public TextView textEmpID,textCompName,textEmpName,textCreateDate,textComment,textTypeLeave,
                textLeaveDate,textStatusLeave;
        public AutoCompleteTextView inputComment;
        public CheckBox CheckApprove,CheckNoApprove;
        public MyAdapterCheckTime myAdapterCheckTime;
        /**
         * False means the check-time list is treated as closed, so the first ShowTime tap opens
         * it.
         */
        public boolean TypeShowTime=false;
        public RecyclerView listCheckTime;
        public ImageView imageView;
        public MyViewHolder(View itemView) {
            super(itemView);
            layoutAttachment=itemView.findViewById(R.id.layout_attachment);
            ImageEmployee=itemView.findViewById(R.id.image_employee);
            textTypeLeave=itemView.findViewById(R.id.type_leave);
            textEmpID=itemView.findViewById(R.id.emp_id);
            textCompName=itemView.findViewById(R.id.comp_name);
            textEmpName=itemView.findViewById(R.id.emp_name);
            textCreateDate=itemView.findViewById(R.id.create_date);
            textComment=itemView.findViewById(R.id.comment);
            textLeaveDate=itemView.findViewById(R.id.leave_date);
            textComment=itemView.findViewById(R.id.comment);
            textLeaveDate=itemView.findViewById(R.id.leave_date);
            textStatusLeave=itemView.findViewById(R.id.staus);
            inputComment=itemView.findViewById(R.id.input_comment);
            ShowTime=itemView.findViewById(R.id.show_time);
            CheckApprove=itemView.findViewById(R.id.checkbox_approve_leave);
            CheckNoApprove=itemView.findViewById(R.id.checkbox_noapprove_leave);
            listCheckTime=itemView.findViewById(R.id.list_checktime);
            imageView=itemView.findViewById(R.id.imageview);


        }
    }
    /**
     * Downloads the PDF at the given url into memory off the main thread and hands the bytes to
     * pdf, or shows a toast when the result is null.
     */
    class RetrievePDFBytes extends AsyncTask<String, Void, byte[]> {
        @Override
        protected byte[] doInBackground(String ... uri) {
            try {
                BufferedInputStream inputStream;
                HttpURLConnection urlConnection = null;
                try {
                    // The url passes through VollyRequestQueueAll.rewriteUrl first, and the
                    // connection is wrapped for Firebase Performance monitoring.
                    URL url = new URL(VollyRequestQueueAll.rewriteUrl(uri[0]));
                    urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    // only read the body when the file is found
                    inputStream = urlConnection.getResponseCode() == 200
                            ? new BufferedInputStream(urlConnection.getInputStream()) : null;
                } catch (IOException e) {
                    // A failure while connecting disconnects any opened connection and ends with
                    // null, which onPostExecute turns into the failure toast.
                    if (urlConnection != null)
                        urlConnection.disconnect();
                    progDailog.dismiss();
                    return null;
                }
                try {
                    // Reads the whole response body into one byte array, so the full file is held
                    // in memory.
                    return IOUtils.toByteArray(inputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                    progDailog.dismiss();
                    return null;
                } finally {
                    // Runs on both the success and the error path, closing the stream and then the
                    // connection.
                    IOUtils.closeQuietly(inputStream);
                    urlConnection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
                progDailog.dismiss();
            }
            return null;
        }


        /**
         * Runs on the main thread: it always dismisses the progress dialog, then either renders
         * the bytes or reports failure.
         */
        @Override
        protected void onPostExecute(byte[] result) {
            progDailog.dismiss();
            if (result != null)
                pdf.fromBytes(result).load();
            else
                TastyToast.makeText(context, context.getResources().getString(R.string.text_download_flie_fail), Toast.LENGTH_SHORT, TastyToast.ERROR);

        }
    }
}
