/*
 * Binds a list of DataDetailMainMIB records to rows of a RecyclerView, showing a row number, a
 * colour-coded status, a localized date, a cap value with progress bar and an optional HTML
 * tooltip. Each row offers two actions: opening ActivityDetailMIB with the record's fields and its
 * files serialized as JSON, or resending, which goes confirm dialog, then LoadResendMIB (spinner
 * plus 500 ms delay off the main thread), then ResendMIB (Volley POST). The progressDialog field
 * is shared across that chain: LoadResendMIB creates it and the response callbacks in ResendMIB
 * dismiss it. Language is read once in the constructor and reused for date formatting, request
 * parameters and error messages.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileAdapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.Activity.ActivityDetailMIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileArray.DataDetailMainMIB;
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
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAdapterListingMainMIB extends RecyclerView.Adapter<MyAdapterListingMainMIB.MyViewHolder> {

    /**
     * Used for resources, drawables, animations, shared preferences and starting the detail
     * activity.
     */
    Context context;
    /**
     * Held by reference as passed in, so getItemCount and onBindViewHolder always reflect the
     * caller's current list contents.
     */
    private ArrayList<DataDetailMainMIB> dataDetailMIBS;
    // Progress Dialog
    private ProgressDialog progressDialog;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
     */
    private int lastPosition = -1;
    private SharedPreferences spLanguage;
    /**
     * Language code read from preferences; only the exact value "th" selects Thai date formatting,
     * anything else uses English.
     */
    private String Language;

    /**
     * Refilled from login preferences on every ResendMIB call and read later by that request's
     * getParams.
     */
    private SharedPreferences sp;
    private String UserID;
    private String TOKEN;

    /**
     * Reads the language once here, so a language change made after the adapter exists is not
     * picked up by its rows.
     */
    public MyAdapterListingMainMIB(Context context, ArrayList<DataDetailMainMIB> dataDetailMIBS) {
        this.context = context;
        this.dataDetailMIBS = dataDetailMIBS;
        //Language
        spLanguage = context.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        // Falls back to "th" when no language has been saved yet.
        Language = spLanguage.getString("Language", "th");
        SettingLanguage.SettingLanguageUpdate(context, Language);
    }

    /**
     * Caches the row's child views by id once, so binding does not repeat findViewById for every
     * recycled row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout LayoutStatus;
        public TextView textNumber, textHead, textStatus, textCreateDate, textCapMax;
        public MaterialRippleLayout LayoutToolTip, ViewMIB, Resend;

        public RoundCornerProgressBar ProgressBarCapMax;

        public MyViewHolder(View view) {
            super(view);
            LayoutStatus = view.findViewById(R.id.layout_bg);
            textNumber = view.findViewById(R.id.number);
            textHead = view.findViewById(R.id.text_head);
            textStatus = view.findViewById(R.id.status_name);
            textCreateDate = view.findViewById(R.id.log_date);
            LayoutToolTip = view.findViewById(R.id.layout_tooltip);
            ViewMIB = view.findViewById(R.id.detail);
            Resend = view.findViewById(R.id.resend);

            textCapMax = view.findViewById(R.id.cap_max);
            ProgressBarCapMax = view.findViewById(R.id.progress_cap_max);

        }

    }

    /**
     * Every row uses the same layout; viewType is ignored.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listing_detail_main_mib, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Each bind re-reads the record at this position and rewires every listener, so a recycled
        // holder never keeps actions from its previous record.
        final DataDetailMainMIB mData = dataDetailMIBS.get(position);

        // Runs before the text is set; setAnimation decides whether this position has already slid
        // in.
        setAnimation(holder.itemView, position);

        // Clears any transient state left on a recycled view so RecyclerView can reuse it
        // normally.
        holder.itemView.setHasTransientState(false);

        // نحدث البيانات في العناصر
        holder.textNumber.setText((position) + 1 + "");
        // Status name is shown as received; only its colour and background depend on the status
        // code below.
        holder.textStatus.setText(mData.getstatus_name());
        holder.textHead.setText(mData.gettext_head());

        // Expects log_date as a day part and a time part separated by a space; index 1 below
        // requires that second part to exist.
        String[] arrayDate = mData.getlog_date().split(" ");
        String strDay, strTime, getDay;
        strDay = arrayDate[0];
        strTime = arrayDate[1];

        // The day part goes through a language-specific formatter while the time part is appended
        // unchanged.
        if (Language.equals("th")) {
            getDay = CustomApplication.dateThai(strDay);
        } else {
            getDay = CustomApplication.dateEng(strDay);
        }

        holder.textCreateDate.setText(getDay + " " + strTime);

        // Hidden first because holders are recycled; only the "r" branch below makes the button
        // visible again for this row.
        holder.Resend.setVisibility(View.GONE);
        // Codes map to styles: "c" or "f" black on gray, "r" orange with resend shown, "n" red,
        // "y" or "G" primary colour, and any other code falls back to black on gray. Comparisons
        // are case-sensitive, so "g" lands in the fallback.
        if (mData.getstatus().equals("c") || mData.getstatus().equals("f")) {
            holder.textStatus.setTextColor(context.getResources().getColor(R.color.Black));
            holder.LayoutStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_layout_status_gray));
        } else if (mData.getstatus().equals("r")) {
            holder.textStatus.setTextColor(context.getResources().getColor(R.color.Orange));
            holder.Resend.setVisibility(View.VISIBLE);
            holder.LayoutStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_layout_status_o));
        } else if (mData.getstatus().equals("n")) {
            holder.textStatus.setTextColor(context.getResources().getColor(R.color.Red));
            holder.LayoutStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_layout_status_r));
        } else if (mData.getstatus().equals("y") || mData.getstatus().equals("G")) {
            holder.textStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.LayoutStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_layout_status_g));
        } else {
            holder.textStatus.setTextColor(context.getResources().getColor(R.color.Black));
            holder.LayoutStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_layout_status_gray));
        }

        //Cap max progress bar
        holder.textCapMax.setText((mData.getcap_max().length() == 0 || mData.getcap_max().equals("") || mData.getcap_max().equals("0")) ? "15.00" : mData.getcap_max());
        // The label above shows "15.00" for an empty or "0" cap, but the bar uses the parsed raw
        // value: "" fails parsing and gives 0, "0" gives 0, and "12.5" shows text "12.5" with
        // progress 12.5.
        float capMax;
        try {
            // Non-numeric text throws NumberFormatException, which is caught and turns the
            // progress into 0.
            capMax = Float.parseFloat(mData.getcap_max());
        } catch (Exception e) {
            e.printStackTrace();
            capMax = 0;
        }
        holder.ProgressBarCapMax.setProgress(capMax);
        //Cap max progress bar

        final String approveText = mData.gettxt_approve_main();
        // The tooltip button is shown only when there is approval text to display.
        if (approveText.length() == 0) {
            holder.LayoutToolTip.setVisibility(View.GONE);
        } else {
            holder.LayoutToolTip.setVisibility(View.VISIBLE);
        }
        // Approval text is first passed through CustomApplication.setNewHtml and then parsed as
        // HTML into a modal tooltip anchored above the tapped view.
        holder.LayoutToolTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String DataTank = CustomApplication.setNewHtml(approveText);
                // Html.fromHtml with a mode flag exists only from API 24; older devices use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    SimpleTooltip tooltip = new SimpleTooltip.Builder(context)
                            .anchorView(v)
                            .text(Html.fromHtml(DataTank, Html.FROM_HTML_MODE_LEGACY))
                            .gravity(Gravity.TOP)
                            .showArrow(false)
                            .modal(true)
                            .overlayMatchParent(true)
                            .animated(true)
                            .transparentOverlay(false)
                            .contentView(R.layout.tooltip_custom, R.id.tv_text)
                            .focusable(true)
                            .build();
                    tooltip.show();
                } else {
                    // Same tooltip as above, but with the pre-API-24 HTML parser.
                    SimpleTooltip tooltip = new SimpleTooltip.Builder(context)
                            .anchorView(v)
                            .text(Html.fromHtml(DataTank))
                            .gravity(Gravity.TOP)
                            .showArrow(false)
                            .modal(true)
                            .transparentOverlay(false)
                            .overlayMatchParent(true)
                            .animated(true)
                            .contentView(R.layout.tooltip_custom, R.id.tv_text)
                            .focusable(true)
                            .build();
                    tooltip.show();
                }
            }
        });
        // Asks for confirmation before resending; cancelling only closes the dialog and sends
        // nothing.
        holder.Resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Built on the tapped view's root context rather than the adapter's context field.
                SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                pDialog.setTitleText(context.getResources().getString(R.string.text_dialog_title_confirm));
                pDialog.setContentText(context.getResources().getString(R.string.sent_email_approve));
                pDialog.setCancelText(context.getResources().getString(R.string.text_dialog_cancel));
                pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                });
                pDialog.showCancelButton(true);
                pDialog.setConfirmText(context.getResources().getString(R.string.text_dialog_confirm));
                // Confirming closes the dialog first, then starts the progress spinner and delayed
                // request.
                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        LoadResendMIB(v, holder, mData);
                    }
                });
                pDialog.show();
            }
        });
        // Opens the detail screen carrying this record's identifiers, months, type, approval text,
        // status and position name; sum_id is always sent empty from this list.
        holder.ViewMIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myintent = new Intent(context, ActivityDetailMIB.class);
                myintent.putExtra("main_id", mData.getmain_id());
                myintent.putExtra("sum_id", "");
                myintent.putExtra("start_month",mData.getstart_month());
                myintent.putExtra("end_month",mData.getend_month());
                myintent.putExtra("type", mData.gettype());
                myintent.putExtra("txt_approve_main", mData.gettxt_approve_main());
                myintent.putExtra("status", mData.getstatus());
                myintent.putExtra("status_name", mData.getstatus_name());
                myintent.putExtra("pos_name", mData.getpos_name());
                //Gson
                Gson gson = new Gson();
                // The file list cannot be put into the Intent directly, so it is serialized to a
                // JSON string for the detail activity to rebuild.
                String jsonFile = gson.toJson(mData.getdataFileMIBS());
                myintent.putExtra("json_file", jsonFile);
                //Gson
                myintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The NEW_TASK flag set above lets this start work even when context is not an
                // Activity.
                context.startActivity(myintent);
            }
        });
    }

    /**
     * Shows a modal spinner, waits 500 ms on a worker thread, then runs ResendMIB back on the
     * thread that created the Handler, which is the main thread because this is called from a
     * click.
     */
    final void LoadResendMIB(final View v, final MyViewHolder holder, final DataDetailMainMIB mData) {
        //Open Progress
        progressDialog = new ProgressDialog(v.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        // Not cancellable by the user; only the callbacks in ResendMIB dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        //Open Progress
        final Handler handler = new Handler();
        // Short delay before sending, then continue on the main thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interruption simply ends the wait early; the request is still posted.
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                // ResendMIB builds dialogs and enqueues the request, so it is posted back to the
                // main thread rather than run on this worker.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ResendMIB(v, holder, mData);
                    }
                });
            }
        }).start();
    }


    /**
     * Reads the login preferences on each call so the request carries the currently stored user id
     * and token, defaulting to empty strings when not logged in.
     */
    final void ResendMIB(final View v, final MyViewHolder holder, final DataDetailMainMIB mData) {
        //Get Value Login
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        final String URLMain = "https://api.example/application/sql_ews.php?mode=SendAlertMaillMIB";

        StringRequest strReq = new StringRequest(Request.Method.POST, URLMain,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // The spinner is closed first on every reply, whether it reports success,
                        // failure or unparsable data.
                        progressDialog.dismiss();
                        try {
                            JSONObject obj = new JSONObject(response);

                            // Only StatusID 1 counts as sent; any other value shows the failure
                            // dialog, and a reply without StatusID or that is not JSON reaches the
                            // catch below.
                            if (obj.getInt("StatusID") == 1) {
                                SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                pDialog.setTitleText(context.getResources().getString(R.string.text_dialog_title_succeed));
                                pDialog.setContentText(context.getResources().getString(R.string.text_alet_sent_mail_succeed));
                                pDialog.setConfirmText(context.getResources().getString(R.string.text_dialog_ok));
                                pDialog.setCancelable(false);
                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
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
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                    }
                                });
                                pDialog.show();
                            }


                        } catch (JSONException e) {
                            // Reached when the body is not a JSON object or lacks an integer
                            // StatusID; the user gets a short error toast instead of a dialog.
                            progressDialog.dismiss();
                            e.printStackTrace();

                            TastyToast.makeText(context, context.getResources().getString(R.string.text_data_fail), Toast.LENGTH_SHORT,
                                    TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures also close the spinner, and the message is produced by
                // CustomApplication for the current language.
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorContext(context, error, Language);
            }
        }) {
            private Map<String, String> checkParams(Map<String, String> map) {
                for (Map.Entry<String, String> pairs : map.entrySet()) {
                    if (pairs.getValue() == null) {
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }


            @Override
            protected Map getParams() {
                // Sent as form fields of the POST; keys such as "moth_st" and "select_type" are
                // spelled exactly as this request sends them, and the month values come from the
                // same record the row shows.
                Map params = new HashMap();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("r_number", mData.getr_number());
                params.put("main_id", mData.getmain_id());
                params.put("select_type", mData.gettype());
                params.put("moth_st", mData.getstart_month());
                params.put("moth_en", mData.getend_month());
                params.put("Language", Language);
                return params;
            }

            @Override
            protected Response parseNetworkResponse(NetworkResponse response) {
                // Volley's string parsing reads the headers for the charset and cache data, so a
                // null map is replaced with an empty one that keeps status, body and timing.
                if (response.headers == null) {
                    // cant just set a new empty map because the member is final.
                    response = new NetworkResponse(
                            response.statusCode,
                            response.data,
                            Collections.<String, String>emptyMap(),
                            response.notModified,
                            response.networkTimeMs);
                }
                // With headers now non-null, the parent parser decodes the body into the string
                // that onResponse receives.
                return super.parseNetworkResponse(response);
            }
        };

        // Adding request to volley request queue
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(strReq);
    }


    // بنستخدم دالة الانيميشن
    private void setAnimation(View viewToAnimate, int position) {
        // Rows animate only when binding a position past the furthest one seen, e.g. after
        // positions 0 to 5 have appeared, rebinding 3 while scrolling back up does not animate.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the shared list, so an empty list shows no rows.
        return dataDetailMIBS.size();
    }

}
