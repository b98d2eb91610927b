/*
 * Shows leave-request history rows, each with the employee's photo, name, company, request time,
 * leave type, comment, dates and an approval status coloured by its code. Each row also holds a
 * collapsible nested list of check-in and check-out times, fed to MyAdapterCheckTimeHistory.
 * Tapping the attachment area opens one of three dialogs: a full-screen image, a PDF downloaded on
 * a background AsyncTask and rendered from bytes, or a list of several files handled by
 * MyAdapterAttachFileLeaveHistory. The PDF dialog and its download task share the pdf and
 * progDailog fields, which the dialog sets before starting the task and the task reads when it
 * finishes.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.FileAdapter;

import static android.text.Html.FROM_HTML_MODE_LEGACY;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomViewPagerMageView;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.FileArray.DataArrayApproveLeaveHistory;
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
import java.net.URLConnection;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;

public class MyAdapterHistoryApproveLeave extends RecyclerView.Adapter<MyAdapterHistoryApproveLeave.MyViewHolder> {

    private Context context;
    private ArrayList<DataArrayApproveLeaveHistory> DataArrayApproveLeavesHistory = new ArrayList<>();
    /**
     * Highest position animated so far; -1 lets the first row at position 0 animate.
     */
    private int lastPosition = -1;
    /**
     * Set by ShowDialogPDF to the viewer of the newest PDF dialog and read by RetrievePDFBytes
     * when a download ends, so it always refers to the most recently opened PDF dialog.
     */
    private PDFView pdf;
    /**
     * Progress dialog shown during a PDF download; the task dismisses it on success and on each
     * failure path.
     */
    private ProgressDialog progDailog;
    private SharedPreferences spLanguage;
    private String Language;
    private Activity activity;

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        setAnimation(holder.itemView, position);
        // Clears the transient-state flag so RecyclerView may recycle this row view in the normal
        // way.
        holder.itemView.setHasTransientState(false);
        // One-based number shown before the leave type, so the row at position 0 reads as 1.
        final int pos = position + 1;
        final DataArrayApproveLeaveHistory dataarray = DataArrayApproveLeavesHistory.get(position);

        String Img_url = dataarray.getimage_profile();
        // Loads the profile picture from its URL, using bg_addimage on error or for a null URL.
        // The listener returns false in both callbacks, so Glide still applies its own error and
        // success handling, including the one-second cross-fade.
        Glide.with(this.context)
                .load(Img_url)
                .error(R.drawable.bg_addimage)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        return false;
                    }

                })
                .crossFade(1000)
                .fallback(R.drawable.bg_addimage)
                .into(holder.ImageEmployee);

        String ApproveStatus = dataarray.getbox_approve();
        holder.textStatusName.setText(dataarray.getapprove_status_name());
        // Colours the status by the approval box code: 2, 4 or 5 use the primary colour, 1 uses
        // orange, and any other code falls through to red.
        if (ApproveStatus.equals("2") || ApproveStatus.equals("4") || ApproveStatus.equals("5")) {
            holder.textStatusName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else if (ApproveStatus.equals("1")) {
            holder.textStatusName.setTextColor(context.getResources().getColor(R.color.orange));
        } else {
            holder.textStatusName.setTextColor(context.getResources().getColor(R.color.Red));
        }
        holder.textEmpID.setText(dataarray.getuser_create());
        holder.textCompName.setText(" (" + dataarray.getcompany_shortname() + ")");
        holder.textEmpName.setText(dataarray.getth_name() + " " + dataarray.getth_surname());
        // A fixed Thai suffix follows the request date and time.
        holder.textCreateDate.setText(dataarray.getcreate_date() + " " + dataarray.getcreate_time() + " น.");

        // API 24 and above take the FROM_HTML_MODE_LEGACY flag, while older versions only have the
        // single-argument fromHtml, so each HTML field repeats this split. Only the number and
        // label are wrapped in bold tags: row 0 shows a bold "1. " plus the label, then the plain
        // leave name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.textTypeLeave.setText(Html.fromHtml("<B>" + pos + ". " + context.getResources().getString(R.string.text_type_leave) + "</B>" + " " + dataarray.getleave_name(), FROM_HTML_MODE_LEGACY));
        } else {
            holder.textTypeLeave.setText(Html.fromHtml("<B>" + pos + ". " + context.getResources().getString(R.string.text_type_leave) + "</B>" + " " + dataarray.getleave_name()));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.textComment.setText(Html.fromHtml("<B>" + context.getResources().getString(R.string.text_data_detail_leave) + " : " + "</B>" + dataarray.getleave_comment(), FROM_HTML_MODE_LEGACY));
        } else {
            holder.textComment.setText(Html.fromHtml("<B>" + context.getResources().getString(R.string.text_data_detail_leave) + " : " + "</B>" + dataarray.getleave_comment()));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Leave date and status text go through fromHtml, so any markup they hold is rendered
            // instead of shown raw.
            holder.textLeaveDate.setText(Html.fromHtml(dataarray.getleave_date(), FROM_HTML_MODE_LEGACY));
        } else {
            holder.textLeaveDate.setText(Html.fromHtml(dataarray.getleave_date()));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.textStatusLeave.setText(Html.fromHtml(dataarray.gettext_status(), FROM_HTML_MODE_LEGACY));
        } else {
            holder.textStatusLeave.setText(Html.fromHtml(dataarray.gettext_status()));
        }

        // Leave id 26 decides visibility from its list of attachment files. Every other leave type
        // uses the single path_image string and hides the area when that string is empty.
        if (dataarray.getleave_id().equals("26")) {
            if (dataarray.getarrayAttachmentFileLeavesHistory().size() == 0) {
                holder.layoutAttachment.setVisibility(View.GONE);
            } else {
                holder.layoutAttachment.setVisibility(View.VISIBLE);
            }
        } else {
            if (dataarray.getpath_image().length() == 0) {
                holder.layoutAttachment.setVisibility(View.GONE);
            } else {
                holder.layoutAttachment.setVisibility(View.VISIBLE);
            }
        }

        // The listener is reattached on every bind and captures this row's data, so a reused
        // holder opens the files of the row it now shows.
        holder.layoutAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no file list, the single path_image is opened by its extension. Png, jpg,
                // jpeg or gif in all lower or all upper case go to the image dialog, and pdf goes
                // to the PDF dialog. Any other extension, or mixed case such as .Png, does
                // nothing.
                if (dataarray.getarrayAttachmentFileLeavesHistory().size() == 0) {
                    try {
                        String FileExtension = CustomApplication.getFileExtension(dataarray.getpath_image());
                        if (FileExtension.equals(".png") || FileExtension.equals(".PNG") || FileExtension.equals(".jpg") || FileExtension.equals(".JPG") || FileExtension.equals(".jpeg") || FileExtension.equals(".JPEG") || FileExtension.equals(".gif") || FileExtension.equals(".GIF")) {
                            ShowDialogImage(dataarray.getpath_image(), v);
                        } else if (FileExtension.equals(".pdf") || FileExtension.equals(".PDF")) {
                            ShowDialogPDF(dataarray.getpath_image(), v);
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                        TastyToast.makeText(context, context.getResources().getString(R.string.text_download_flie_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    } catch (Exception e) {
                        e.printStackTrace();
                        TastyToast.makeText(context, context.getResources().getString(R.string.text_download_flie_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                } else {
                    // A non-empty file list always takes the list dialog, whatever the leave id.
                    ShowDialogListFile(v, holder, dataarray);
                }
            }
        });

        // The nested check-time list gets a fresh animator, layout manager and adapter on every
        // bind, fed by this row's records and position.
        holder.listCheckTime.setItemAnimator(new DefaultItemAnimator());
        holder.listCheckTime.setHasFixedSize(true);
        // With nested scrolling off, the inner list does not take part in the outer list's
        // scrolling.
        holder.listCheckTime.setNestedScrollingEnabled(false);

        LinearLayoutManager mLayoutManger = new LinearLayoutManager(this.context);
        holder.listCheckTime.setLayoutManager(mLayoutManger);
        holder.myAdapterCheckTimeHistory = new MyAdapterCheckTimeHistory(context, dataarray.getdataArrayCheckTimesHistory(), position);
        holder.listCheckTime.setAdapter(holder.myAdapterCheckTimeHistory);

        // Toggles the check-time list and its arrow icon. TypeShowTime lives on the holder and
        // binding never resets it, so the open or closed state stays with the holder.
        holder.ShowTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_history_approve_leave, null);
        return new MyViewHolder(v);
    }

    /**
     * Reads the saved language code from the TempLanguage preferences, defaulting to th, and
     * passes it to SettingLanguage.SettingLanguageUpdate once, before any row reads string
     * resources. The activity is used only when building the attachment-list adapter.
     */
    public MyAdapterHistoryApproveLeave(Activity activity, Context context, ArrayList<DataArrayApproveLeaveHistory> data) {
        this.context = context;
        DataArrayApproveLeavesHistory = data;
        spLanguage = context.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = spLanguage.getString("Language", "th");
        SettingLanguage.SettingLanguageUpdate(context, Language);
        this.activity = activity;
    }

    private void ShowDialogImage(String s, View v) {
        // Built on the root view's context with the app bar overlay theme, while the layout is
        // inflated with the adapter's context.
        final Dialog dialog = new Dialog(v.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.dialog_full_image, null);
        dialog.setContentView(promptsView);

        TextView cancel = dialog.findViewById(R.id.cancel);
        CustomViewPagerMageView full_image = promptsView.findViewById(R.id.full_imageplan);

        // A null path shows a failure toast but still opens the dialog, with the image view left
        // empty. Loading errors show bg_load_fail_v instead.
        if (s != null) {
            Glide.with(context)
                    .load(s)
                    .error(R.drawable.bg_load_fail_v)
                    .crossFade(1000)
                    .fallback(R.drawable.bg_load_fail_v)
                    .into(full_image);
        } else {
            TastyToast.makeText(context, "ไม่สามารถดาวน์โหลดไฟล์ได้", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void ShowDialogListFile(View v, MyViewHolder holder, DataArrayApproveLeaveHistory data) {
        final Dialog dialog = new Dialog(v.getRootView().getContext());
        // Untitled dialog with a transparent window background, so only the layout's own shape
        // shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list_file_leave);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        LayoutParams layoutParams = new LayoutParams();
        // Copying the current window attributes first keeps every other setting, so only width,
        // full screen, and height, wrapped to content, change.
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
        list_attach_data.setLayoutManager(new LinearLayoutManager(this.context));
        // The attachment adapter receives the activity, this row's file list and the context.
        MyAdapterAttachFileLeaveHistory myAdapterAttachFileLeaveHistory = new MyAdapterAttachFileLeaveHistory(activity, data.getarrayAttachmentFileLeavesHistory(), context);
        list_attach_data.setAdapter(myAdapterAttachFileLeaveHistory);
        list_attach_data.invalidate();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }


    private void ShowDialogPDF(String S, View v) {
        final Dialog dialog = new Dialog(v.getRootView().getContext(), R.style.AppTheme_AppBarOverlay);
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.dialog_open_pdf, null);
        dialog.setContentView(promptsView);

        TextView cancel = dialog.findViewById(R.id.cancel);
        pdf = promptsView.findViewById(R.id.file_pdf);

        // The progress dialog is shown and stored before the task starts, because the task
        // dismisses it on every exit path. It is cancelable, so the user can close it while
        // waiting.
        progDailog = ProgressDialog.show(v.getRootView().getContext(), "กำลังดาวน์โหลดข้อมูล", "Loadding...", true);
        progDailog.setCancelable(true);
        // Starts the download. The PDF dialog opens right after and stays empty until
        // onPostExecute loads the bytes into the viewer.
        new RetrievePDFBytes().execute(S);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Only positions beyond the highest animated one slide in: binding 0 to 4 animates each and
     * leaves lastPosition at 4, so scrolling back to 2 plays no animation.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * Downloads the file at the given URL into memory on a background thread, then hands the bytes
     * to the shared pdf viewer on the main thread.
     */
    class RetrievePDFBytes extends AsyncTask<String, Void, byte[]> {

        @Override
        protected byte[] doInBackground(String... params) {
            try {
                BufferedInputStream in = null;
                HttpURLConnection urlConnection = null;
                try {
                    // The URL first passes through VollyRequestQueueAll.rewriteUrl, and the
                    // connection is wrapped by Firebase Performance so its network timing is
                    // recorded.
                    URL url = new URL(VollyRequestQueueAll.rewriteUrl(params[0]));
                    urlConnection = (HttpURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    // Only an HTTP 200 response opens the body stream. Any other status leaves in
                    // null, which returns null below and ends in the failure toast.
                    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        in = new BufferedInputStream(urlConnection.getInputStream());
                    }
                } catch (IOException ex) {
                    // A failure while connecting or reading the status code closes the connection
                    // and the progress dialog, then returns null.
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                    progDailog.dismiss();
                    return null;
                }

                try {
                    if (in == null) {
                        return null;
                    }
                    // Reads the whole response body into one byte array held in memory.
                    return IOUtils.toByteArray(in);
                } catch (IOException e) {
                    e.printStackTrace();
                    progDailog.dismiss();
                } finally {
                    // The stream and connection are closed on every path out of the reading block,
                    // including the early null return and the successful return.
                    IOUtils.closeQuietly(in);
                    urlConnection.disconnect();
                }
                return null;

            } catch (Exception e) {
                // Any other exception, such as a malformed URL, also dismisses the progress dialog
                // and yields null.
                e.printStackTrace();
                progDailog.dismiss();
            }

            return null;
        }

        @Override
        protected void onPostExecute(byte[] result) {
            // Progress is dismissed for every result. Null stands for any failure and shows the
            // download-failed toast; otherwise the bytes are rendered in the viewer last set by
            // ShowDialogPDF.
            progDailog.dismiss();
            if (result == null) {
                TastyToast.makeText(context, context.getResources().getString(R.string.text_download_flie_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                return;
            }
            pdf.fromBytes(result).load();
        }
    }

    @Override
    public int getItemCount() {
        // Counts zero for a null or empty list, so binding is never requested without data.
        return DataArrayApproveLeavesHistory == null || DataArrayApproveLeavesHistory.isEmpty() ? 0 : DataArrayApproveLeavesHistory.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for a row at
        // the same position and creates a new one the first time each position appears.
        return position;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textTypeLeave, textEmpID, textCompName, textEmpName, textCreateDate, textComment, textLeaveDate, textStatusName, textStatusLeave;
        public SelectableRoundedImageView ImageEmployee;
        public MaterialRippleLayout layoutAttachment, ShowTime;
        public RecyclerView listCheckTime;
        /**
         * Nested adapter built for this holder on its most recent bind.
         */
        public MyAdapterCheckTimeHistory myAdapterCheckTimeHistory;
        /**
         * Whether the check-time list is open. It starts false and changes only in the ShowTime
         * click listener.
         */
        public boolean TypeShowTime = false;
        public ImageView imageView;

        public MyViewHolder(View v) {
            super(v);
            layoutAttachment = v.findViewById(R.id.layout_attachment);
            ImageEmployee = v.findViewById(R.id.image_employee);
            textTypeLeave = v.findViewById(R.id.type_leave);
            textEmpID = v.findViewById(R.id.emp_id);
            textCompName = v.findViewById(R.id.comp_name);
            textEmpName = v.findViewById(R.id.emp_name);
            textCreateDate = v.findViewById(R.id.create_date);
            textComment = v.findViewById(R.id.comment);
            textLeaveDate = v.findViewById(R.id.leave_date);
            textStatusName = v.findViewById(R.id.status_approve);
            textComment = v.findViewById(R.id.comment);
            textLeaveDate = v.findViewById(R.id.leave_date);
            textStatusLeave = v.findViewById(R.id.staus);
            ShowTime = v.findViewById(R.id.show_time);
            listCheckTime = v.findViewById(R.id.list_checktime);
            imageView = v.findViewById(R.id.imageview);
        }
    }

}
