/*
 * Binds a list of summary records into RecyclerView rows. Each row shows a number, a heading, a
 * localized log date, a colored status badge, three point values with progress bars, and an
 * optional tooltip. Tapping the detail area opens a detail screen, passing the record's fields and
 * its file list serialized as JSON. Tapping resend asks for confirmation, shows a spinner, waits
 * half a second on a background thread, then posts a form request through a shared Volley queue.
 * The language code read once in the constructor drives date formatting and is also sent with the
 * request.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileAdapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.Activity.ActivityDetailMIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileArray.DataDetailSumMIB;
import com.AltaLor.android.SAAA_APP.R;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.gson.Gson;
import com.sdsmdg.tastytoast.TastyToast;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAdapterListingSumMIB extends RecyclerView.Adapter<MyAdapterListingSumMIB.MyViewHolder> {

    /**
     * Used for resources, preferences, starting the detail screen and reaching the shared request
     * queue.
     */
    Context context;

    /**
     * Stored exactly as the constructor receives it; both binding and the item count read this
     * same list.
     */
    private ArrayList<DataDetailSumMIB> dataDetailSumMIB;
    /**
     * UserID and TOKEN are refilled from login preferences on every resend, just before the
     * request is built, and are read later by getParams.
     */
    private String UserID;
    private String TOKEN;
    /**
     * Set once in the constructor, defaulting to "th"; it picks the date formatter, is passed to
     * the error handler and is sent as a request field.
     */
    private String Language;
    /**
     * Each resend replaces this field, and the response and error callbacks dismiss whichever
     * dialog the field holds when they run.
     */
    private ProgressDialog progressDialog;
    private SharedPreferences sp, spLanguage;

    /**
     * Rebuilds every visible part of a row from the record at this position, because holders are
     * recycled and any view left untouched would keep values from an earlier row.
     */
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        //param
        final DataDetailSumMIB data_mib = dataDetailSumMIB.get(position);
        // Only rows beyond the furthest position already animated slide in; see setAnimation.
        setAnimation(holder.itemView, position);
        holder.itemView.setHasTransientState(false);
        //param
        holder.textNumber.setText(String.valueOf(position + 1));
        holder.textStatus.setText(data_mib.getstatus_name());
        holder.textHead.setText(data_mib.gettext_head());
        String check_status = data_mib.getstatus();
        //log_date
        final String stringDateTime = data_mib.getlog_date();
        // The log date must contain a space; the part before it goes through the date formatter,
        // and the part after it is appended unchanged. A value with no space yields one part, and
        // reading index 1 then throws.
        String dateTimeParts[] = stringDateTime.split(" ");
        String LogDate, LogDateTime = null;
        final String txt_approve_sum;
        // Any language code other than "th" uses the English date formatter.
        if (Language.equals("th")) {
            LogDate = CustomApplication.dateThai(dateTimeParts[0]);
            LogDateTime = LogDate + " " + dateTimeParts[1];
        } else {
            LogDate = CustomApplication.dateEng(dateTimeParts[0]);
            LogDateTime = LogDate + " " + dateTimeParts[1];
        }
        holder.textCreateDate.setText(LogDateTime);
        // Captured as a final local so the tooltip click listener can use it; an empty value also
        // hides the tooltip area below.
        txt_approve_sum = data_mib.gettxt_approve_sum();
        //log_date
        //checkstatus
        holder.Resend.setVisibility(View.GONE);
        // Status codes map to colors: "c" and "f" are gray, "r" is orange, "n" is red, and "y" or
        // "G" use the primary color. Matching is case-sensitive, so "g" or any unlisted code falls
        // to the gray default.
        if (check_status.equals("c") || check_status.equals("f")) {
            holder.textStatus.setTextColor(this.context.getResources().getColor(R.color.Black));
            holder.LayoutStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_layout_status_gray));
        } else if (check_status.equals("r")) {
            holder.textStatus.setTextColor(this.context.getResources().getColor(R.color.Orange));
            holder.LayoutStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_layout_status_o));
            // The resend button is made visible only for status "r"; every other status leaves it
            // hidden.
            holder.Resend.setVisibility(View.VISIBLE);
        } else if (check_status.equals("n")) {
            holder.textStatus.setTextColor(this.context.getResources().getColor(R.color.Red));
            holder.LayoutStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_layout_status_r));
        } else if (check_status.equals("y") || check_status.equals("G")) {
            holder.textStatus.setTextColor(this.context.getResources().getColor(R.color.colorPrimary));
            holder.LayoutStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_layout_status_g));
        } else {
            holder.textStatus.setTextColor(this.context.getResources().getColor(R.color.Black));
            holder.LayoutStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_layout_status_gray));
        }
        //checkstatus
        //cap_max
        if (data_mib.getcap_max().length() == 0 || data_mib.getcap_max().equals("") || data_mib.getcap_max().equals("0")) {
            holder.textCapMax.setText("15.00");
        } else {
            holder.textCapMax.setText(data_mib.getcap_max());
        }
        //cap_max
        //sum_point
        if (data_mib.getsum_point().length() == 0 || data_mib.getsum_point().equals("") || data_mib.getsum_point().equals("0")) {
            holder.textSumPoint.setText("-");
        } else {
            holder.textSumPoint.setText(data_mib.getsum_point());
        }
        //sum_point
        //check_point
        if (data_mib.getcheck_point().length() == 0 || data_mib.getcheck_point().equals("") || data_mib.getcheck_point().equals("0")) {
            holder.textCheckPoint.setText("-");
        } else {
            holder.textCheckPoint.setText(data_mib.getcheck_point());
        }
        //check_point
        //set Progress
        float fl_cap_max = 0, fl_sum_point = 0, fl_check_point = 0;
        try {
            fl_cap_max = Float.parseFloat(data_mib.getcap_max());
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.ProgressBarCapMax.setProgress(fl_cap_max);
        try {
            fl_sum_point = Float.parseFloat(data_mib.getsum_point());
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.ProgressBarSumPoint.setProgress(fl_sum_point);
        try {
            fl_check_point = Float.parseFloat(data_mib.getcheck_point());
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.ProgressBarCheckPoint.setProgress(fl_check_point);
        //set Progress
        if (txt_approve_sum.length() == 0) {
            holder.LayoutToolTip.setVisibility(View.GONE);
        } else {
            holder.LayoutToolTip.setVisibility(View.VISIBLE);
        }
        // The approval text goes through setNewHtml and then Html.fromHtml. On Android N and later
        // the overload with a mode flag is used; older versions only have the single-argument
        // form. The result is a modal tooltip placed above the tapped view.
        holder.LayoutToolTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SimpleTooltip.Builder tooltip;
                String newHtml = CustomApplication.setNewHtml(txt_approve_sum);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N /*Nougat*/) {
                    tooltip = new SimpleTooltip.Builder(context)
                            .anchorView(v)
                            .text(Html.fromHtml(newHtml, Html.FROM_HTML_MODE_LEGACY))
                            .gravity(Gravity.TOP)
                            .showArrow(false)
                            .modal(true)
                            .overlayMatchParent(true)
                            .animated(true)
                            .transparentOverlay(false);
                } else {
                    tooltip = new SimpleTooltip.Builder(context)
                            .anchorView(v)
                            .text(Html.fromHtml(newHtml))
                            .gravity(Gravity.TOP)
                            .showArrow(false)
                            .modal(true)
                            .transparentOverlay(false)
                            .overlayMatchParent(true)
                            .animated(true);
                }
                // The text is rendered into tv_text inside the custom tooltip layout, and the
                // tooltip is built and shown in a single chain.
                tooltip.contentView(R.layout.tooltip_custom, R.id.tv_text).focusable(true).build().show();
            }
        });
        // Resend sends nothing on its own tap: only the confirm button of this warning dialog
        // starts the request, and cancel just dismisses it.
        holder.Resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created from the tapped view's root context rather than the
                // adapter's stored context.
                SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                pDialog.setTitleText(context.getResources().getString(R.string.text_dialog_title_confirm)).setContentText(context.getResources().getString(R.string.sent_email_approve))
                        .setCancelText(context.getResources().getString(R.string.text_dialog_cancel)).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                });
                pDialog.showCancelButton(true);
                pDialog.setConfirmText(context.getResources().getString(R.string.text_dialog_confirm))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                // The tapped view is passed along so the result dialogs are later
                                // created from its root context as well.
                                LoadResendMIB(v, holder, data_mib);
                            }
                        });
                pDialog.show();
            }
        });


        // Opens the detail screen with this row's fields. The start month carries sum_month and
        // the end month is always empty.
        holder.ViewMIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, ActivityDetailMIB.class);
                i.putExtra("main_id", data_mib.getmain_id());
                i.putExtra("sum_id", data_mib.getsum_id());
                i.putExtra("type", data_mib.gettype());
                i.putExtra("start_month", data_mib.getsum_month());
                i.putExtra("end_month", "");
                i.putExtra("txt_approve_sum", data_mib.gettxt_approve_sum());
                i.putExtra("status", data_mib.getstatus());
                i.putExtra("status_name", data_mib.getstatus_name());
                i.putExtra("pos_name", data_mib.getpos_name());
                Gson gsonF = new Gson();
                // The record's file list is turned into a JSON string with Gson so it can travel
                // as a plain string extra.
                String jsonData = gsonF.toJson(data_mib.getdataFileMIBS());
                i.putExtra("json_file", jsonData);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored context is not an
                // activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });

    }

    /**
     * Looks up each child view once per inflated row, so later binds reuse the cached references.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout LayoutStatus;
        public TextView textHead, textStatus, textCreateDate, textNumber,
                textCapMax, textSumPoint, textCheckPoint;
        public RoundCornerProgressBar ProgressBarCapMax, ProgressBarSumPoint, ProgressBarCheckPoint;
        public MaterialRippleLayout LayoutToolTip, ViewMIB, Resend;

        public MyViewHolder(View itemView) {
            super(itemView);
            LayoutStatus = itemView.findViewById(R.id.layout_bg);
            textNumber = itemView.findViewById(R.id.number);
            textHead = itemView.findViewById(R.id.text_head);
            textStatus = itemView.findViewById(R.id.status_name);
            textCreateDate = itemView.findViewById(R.id.log_date);
            LayoutToolTip = itemView.findViewById(R.id.layout_tooltip);
            ViewMIB = itemView.findViewById(R.id.detail);
            Resend = itemView.findViewById(R.id.resend);
            textCapMax = itemView.findViewById(R.id.cap_max);
            textSumPoint = itemView.findViewById(R.id.sum_point);
            textCheckPoint = itemView.findViewById(R.id.check_point);
            ProgressBarCapMax = itemView.findViewById(R.id.progress_cap_max);
            ProgressBarSumPoint = itemView.findViewById(R.id.progress_sum_point);
            ProgressBarCheckPoint = itemView.findViewById(R.id.progress_check_point);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listing_detail_sum_mib, viewGroup, false);
        return new MyViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the backing list, so that list must not be null.
        return dataDetailSumMIB.size();
    }

    /**
     * The language is read only here, so a later language change is picked up only by a newly
     * created adapter.
     */
    public MyAdapterListingSumMIB(Context context, ArrayList<DataDetailSumMIB> dataDetailSumMIB) {
        this.context = context;
        this.dataDetailSumMIB = dataDetailSumMIB;
        //data_language
        spLanguage = context.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = spLanguage.getString("Language", "th");
        //data_language
    }

    /**
     * Shows a non-cancelable spinner, then a worker thread sleeps 500 ms and posts ResendMIB back
     * through the handler. The no-argument Handler is bound to the looper of the calling thread,
     * which is the main thread when this runs from the confirm click. If the sleep is interrupted,
     * the exception is ignored and the post still happens.
     */
    final void LoadResendMIB(final View v, final MyViewHolder holder, final DataDetailSumMIB data) {
        progressDialog = new ProgressDialog(v.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final android.os.Handler handler = new android.os.Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        ResendMIB(v, holder, data);
                    }
                });
            }
        }).start();
    }

    //LoadResendMIB_Data
    final void ResendMIB(final View v, final MyViewHolder holder, final DataDetailSumMIB data) {

        // Credentials are read on every call so the request uses the current login; missing keys
        // become empty strings.
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        String url = "https://api.example/application/sql_ews.php?mode=SendAlertMaillMIB";
        //LoadResendMIB
        StringRequest sr = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The spinner is dismissed before parsing, so it closes whichever branch
                        // follows.
                        progressDialog.dismiss();
                        try {
                            //JSON
                            JSONObject json = new JSONObject(response);
                            //JSON
                            int StatusID = json.getInt("StatusID");
                            if (StatusID == 1) {
                                SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                pDialog.setTitleText(context.getResources().getString(R.string.text_dialog_title_succeed));
                                pDialog.setContentText(context.getResources().getString(R.string.text_alet_sent_mail_succeed));
                                pDialog.setConfirmText(context.getResources().getString(R.string.text_dialog_ok));
                                pDialog.setCancelable(false);
                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                });
                                pDialog.show();
                            } else {
                                progressDialog.dismiss();
                                SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
                                pDialog.setTitleText(context.getResources().getString(R.string.text_dialog_title_alert));
                                pDialog.setContentText(context.getResources().getString(R.string.text_alet_sent_mail_fail));
                                pDialog.setConfirmText(context.getResources().getString(R.string.text_dialog_ok));
                                pDialog.setCancelable(false);
                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                });
                                pDialog.show();
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(context, context.getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        CustomApplication.AlertVollyErrorContext(context, error, Language);
                    }
                }) {
            //LoadResendMIB
            //Passing Request Parameter to Webservice
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("r_number", data.getr_number());
                params.put("sum_id", data.getsum_id());
                params.put("r_number_sum", data.getr_number_sum());
                params.put("main_id", data.getmain_id());
                params.put("select_type", data.gettype());
                params.put("moth_st", data.getsum_month());
                params.put("moth_en", data.getsum_month());
                params.put("Language", Language);
                return params;
            }
            //Passing Request Parameter to Webservice

            //handling additional headers
            @Override
            protected com.android.volley.Response parseNetworkResponse(NetworkResponse response) {
                if (response.headers == null) {
                    response = new NetworkResponse(response.statusCode, response.data, Collections.<String, String>emptyMap(), response.notModified, response.networkTimeMs);
                }
                return super.parseNetworkResponse(response);
            }
            //handling additional headers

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
        };
        //Adding request to the queue
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(sr);
    }
    //LoadResendMIB_Data

    private int lastPosition = -1;

    /**
     * Animates a row only the first time a position beyond any earlier one is bound. For example,
     * after rows 0 to 5 have appeared, lastPosition is 5, so rebinding row 3 while scrolling back
     * skips the animation and row 6 still slides in.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }
}
