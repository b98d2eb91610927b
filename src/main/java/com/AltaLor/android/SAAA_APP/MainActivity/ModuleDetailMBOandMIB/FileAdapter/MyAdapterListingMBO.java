/*
 * Binds a list of MBO records to cards in a RecyclerView. Each card shows the record's status,
 * localized log date, year, month, and boss and HR scores as text and progress bars. The display
 * language is read from preferences once in the constructor and reused for date formatting and the
 * resend request. Each card's click listeners capture their own record. The tooltip shows approval
 * text as HTML, the detail action starts ActivityDetailMBO with the record's fields and file list,
 * and the resend action confirms, shows a spinner, waits briefly, then posts a Volley form request
 * whose callbacks close the spinner held in a shared field.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileAdapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.Activity.ActivityDetailMBO;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.FileArray.DataDetailMBO;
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

public class MyAdapterListingMBO extends RecyclerView.Adapter<MyAdapterListingMBO.MyViewHolder> {

    /**
     * Used for resources, preferences, animations and starting the detail activity, so it must
     * stay valid as long as the adapter is bound.
     */
    Context context;
    /**
     * sp is filled in ResendMBO just before each request. spLanguage is filled once in the
     * constructor.
     */
    private SharedPreferences sp, spLanguage;
    /**
     * Language is fixed at construction. UserID and TOKEN are reloaded from login preferences on
     * every resend, so the request uses the current saved credentials.
     */
    private String Language, UserID, TOKEN;
    /**
     * Held as passed in, not copied. Binding and the item count read it directly, so any change to
     * it must be followed by an adapter notify call.
     */
    private ArrayList<DataDetailMBO> dataDetailMBOS;
    /**
     * Created by LoadResendMBO and dismissed by the response or error callback in ResendMBO. Those
     * callbacks close whichever dialog this field holds when the reply arrives.
     */
    private ProgressDialog progressDialog;
    /**
     * Highest position animated so far. Starting at -1 lets position 0 animate on its first bind.
     */
    private int lastPosition = -1;

    /**
     * Slides a card in only the first time its position exceeds every position animated before.
     * For example, binding 0, 1, 2 animates each row, but rebinding row 1 after scrolling back up
     * does not. The counter is never reset, so rows are not animated again after the data changes.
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
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listing_detail_mbo, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final DataDetailMBO DItems = dataDetailMBOS.get(position);

        setAnimation(holder.itemView, position);
        // Tells RecyclerView this view holds no transient state, so it can be recycled normally
        // even though an animation may have just started on it.
        holder.itemView.setHasTransientState(false);

        holder.textStatus.setText(DItems.getstatus_name());

        String CreateDate;
        // Expects log_date to be a date and a time separated by a space. Index 1 is read below, so
        // a value with no space throws ArrayIndexOutOfBoundsException.
        String[] CreateDataArr = DItems.getlog_date().split(" ");

        // Only the date part is localized, Thai for "th" and English for any other language. The
        // time part is appended unchanged.
        if (Language.equals("th")) {
            CreateDate = CustomApplication.dateThai(CreateDataArr[0]);
        } else {
            CreateDate = CustomApplication.dateEng(CreateDataArr[0]);
        }
        holder.textCreateDate.setText(CreateDate + " " + CreateDataArr[1]);

        // Round-tripping through int throws on non-numeric or padded input and drops leading
        // zeros, so "02024" displays as 2024.
        int year_ = Integer.parseInt(DItems.getyear());
        holder.textYear.setText(year_ + "");

        String monthname = CustomApplication.getNameMonth(context, DItems.getmonth());
        holder.textMonth.setText(monthname);

        // Only records of type "sum" carry scores. Every other type shows dashes and empty bars.
        if (DItems.getmbo_status_type().equals("sum")) {

            // Both sums must parse as floats or binding throws. The raw strings are shown rather
            // than the floats, so a value such as "80.50" keeps its formatting. A zero still sets
            // its bar to 0 but displays as "-".
            float sum_value_boss = Float.parseFloat(DItems.getsum_value_boss());
            float sum_value_hr = Float.parseFloat(DItems.getsum_value_hr());

            holder.ProgressBarHR.setProgress(sum_value_hr);
            holder.ProgressBarBoss.setProgress(sum_value_boss);

            if (sum_value_boss != 0) {
                holder.textValueBoss.setText(DItems.getsum_value_boss());
            } else {
                holder.textValueBoss.setText("-");
            }

            if (sum_value_hr != 0) {
                holder.textValueHR.setText(DItems.getsum_value_hr());
            } else {
                holder.textValueHR.setText("-");
            }

        } else {

            holder.textValueBoss.setText("-");
            holder.textValueHR.setText("-");

            holder.ProgressBarHR.setProgress(0);
            holder.ProgressBarBoss.setProgress(0);

        }

        // start condition for check status
        holder.Resend.setVisibility(View.GONE);
        // Resend is hidden above before this check because holders are recycled. Without that
        // reset, a card reused from an r, s or t record would keep the button visible. The codes
        // are case-sensitive, so lowercase "g" falls through to the blue and gray default.
        if (DItems.getstatus().equals("r")
                || DItems.getstatus().equals("s")
                || DItems.getstatus().equals("t")) {

            holder.textStatus.setTextColor(context.getResources().getColor(R.color.Orange));

            holder.Resend.setVisibility(View.VISIBLE);
            holder.LayoutStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_layout_status_o));

        } else if (DItems.getstatus().equals("n")
                || DItems.getstatus().equals("f")
                || DItems.getstatus().equals("k")) {

            holder.textStatus.setTextColor(context.getResources().getColor(R.color.Red));
            holder.LayoutStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_layout_status_r));

        } else if (DItems.getstatus().equals("y")
                || DItems.getstatus().equals("a")
                || DItems.getstatus().equals("o")
                || DItems.getstatus().equals("z")
                || DItems.getstatus().equals("G")) {

            holder.textStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.LayoutStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_layout_status_g));

        } else {
            holder.textStatus.setTextColor(context.getResources().getColor(R.color.Blue));
            holder.LayoutStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_layout_status_gray));
        }
        // end condition for check status

        // start condition show tooltip
        final String gettxt_approve;

        // Records with status r, n or y explain their approval with the main text, and all others
        // use the sum text. The chosen string is final so the click listener below can capture it.
        // It must not be null, because its length is read next.
        if (DItems.getstatus().equals("r")
                || DItems.getstatus().equals("n")
                || DItems.getstatus().equals("y")) {

            gettxt_approve = DItems.gettxt_approve_main();

        } else {

            gettxt_approve = DItems.gettxt_approve_sum();

        }

        // An empty approval text hides the tooltip trigger entirely, so there is never an empty
        // tooltip to open.
        if (gettxt_approve.length() == 0) {
            holder.LayoutToolTip.setVisibility(View.GONE);
        } else {
            holder.LayoutToolTip.setVisibility(View.VISIBLE);
        }

        // Builds a fresh modal tooltip on each click, anchored above the tapped view. The overlay
        // covers the parent, and taps outside close it.
        holder.LayoutToolTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String txt_approve = CustomApplication.setNewHtml(gettxt_approve);

                SimpleTooltip.Builder tooltipBuilder;
                // Android N and later use the flagged Html.fromHtml overload. Older versions only
                // have the single-argument form, and both paths set the same builder options.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tooltipBuilder = new SimpleTooltip.Builder(context).anchorView(view).text(Html.fromHtml(txt_approve, Html.FROM_HTML_MODE_LEGACY))
                            .gravity(Gravity.TOP).showArrow(false).modal(true).overlayMatchParent(true).animated(true).transparentOverlay(false);
                } else {
                    tooltipBuilder = new SimpleTooltip.Builder(context).anchorView(view).text(Html.fromHtml(txt_approve))
                            .gravity(Gravity.TOP).showArrow(false).modal(true).transparentOverlay(false).overlayMatchParent(true).animated(true);
                }
                // The text is placed into tv_text inside the custom tooltip_custom layout instead
                // of the library's default view.
                final SimpleTooltip tooltip = tooltipBuilder.contentView(R.layout.tooltip_custom, R.id.tv_text).focusable(true).build();
                tooltip.show();

            }
        });
        // end condition show tooltip

        // start condition show Resend
        holder.Resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the tapped view's own context rather than the stored adapter context, so
                // the dialog is tied to the window that shows the card.
                SweetAlertDialog dialogConfirm = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);

                dialogConfirm.setTitleText(context.getResources().getString(R.string.text_dialog_title_confirm));
                dialogConfirm.setContentText(context.getResources().getString(R.string.sent_email_approve));

                dialogConfirm.setCancelText(context.getResources().getString(R.string.text_dialog_cancel));
                dialogConfirm.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                });
                dialogConfirm.showCancelButton(true);

                dialogConfirm.setConfirmText(context.getResources().getString(R.string.text_dialog_confirm));
                // Confirm closes the dialog and then starts the resend for this card's record.
                // Cancel only closes the dialog.
                dialogConfirm.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        LoadResendMBO(v, holder, DItems);
                    }
                });
                dialogConfirm.show();

            }
        });
        // end condition show Resend

        // start condition show View MBO
        holder.ViewMBO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every field is passed as a string extra, so the detail screen must parse numbers
                // itself.
                Intent q = new Intent(context, ActivityDetailMBO.class);

                q.putExtra("mbo_head_id", DItems.getmbo_head_id());
                q.putExtra("sum_value_boss", DItems.getsum_value_boss());
                q.putExtra("sum_value_hr", DItems.getsum_value_hr());
                q.putExtra("deduction_boss", DItems.getdeduction_boss());
                q.putExtra("log_date", DItems.getlog_date());
                q.putExtra("mbo_status_type", DItems.getmbo_status_type());
                q.putExtra("month", DItems.getmonth());
                q.putExtra("operate_date", DItems.getoperate_date());
                q.putExtra("operate_time", DItems.getoperate_time());
                q.putExtra("status", DItems.getstatus());
                q.putExtra("status_name", DItems.getstatus_name());
                q.putExtra("pos_name", DItems.getpos_name());
                q.putExtra("txt_approve_main", DItems.gettxt_approve_main());
                q.putExtra("txt_approve_sum", DItems.gettxt_approve_sum());
                q.putExtra("year", DItems.getyear());

                Log.e("test", String.valueOf(DItems.getdataFileMBOS().size()));
                // The record's file list cannot go into an Intent as it is. It is serialized to
                // JSON with Gson and passed under "json_file" for the detail screen to rebuild.
                Gson gson = new Gson();
                String json_file = gson.toJson(DItems.getdataFileMBOS());
                q.putExtra("json_file", json_file);

                // NEW_TASK lets startActivity succeed even when the stored context is not an
                // Activity.
                q.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(q);

            }
        });
        // end condition show View MBO

    }

    @Override
    public int getItemCount() {
        // Reads the shared list's size on each call, so it always matches what onBindViewHolder
        // can index.
        return dataDetailMBOS.size();
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding only sets values on
     * cached references.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView textStatus, textCreateDate, textYear, textMonth, textValueBoss, textValueHR;
        public MaterialRippleLayout Resend, ViewMBO;
        public LinearLayout LayoutStatus;
        public MaterialRippleLayout LayoutToolTip;
        public RoundCornerProgressBar ProgressBarHR, ProgressBarBoss;

        public MyViewHolder(View v) {
            super(v);

            LayoutStatus = v.findViewById(R.id.layout_bg);
            textStatus = v.findViewById(R.id.status_name);
            textCreateDate = v.findViewById(R.id.log_date);
            textYear = v.findViewById(R.id.year);
            textMonth = v.findViewById(R.id.month);

            LayoutToolTip = v.findViewById(R.id.layout_tooltip);

            ViewMBO = v.findViewById(R.id.detail);
            Resend = v.findViewById(R.id.resend);

            textValueBoss = v.findViewById(R.id.text_value_boss);
            textValueHR = v.findViewById(R.id.text_value_hr);

            ProgressBarHR = v.findViewById(R.id.progress_hr);
            ProgressBarBoss = v.findViewById(R.id.progress_boss);

        }
    }

    /**
     * Reads the saved language from "TempLanguage", defaulting to "th", and passes it to
     * SettingLanguage.SettingLanguageUpdate before any row is bound. A later language change takes
     * effect only in a newly built adapter.
     */
    public MyAdapterListingMBO(Context mContext, ArrayList<DataDetailMBO> vv) {

        this.context = mContext;
        this.dataDetailMBOS = vv;

        spLanguage = context.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = spLanguage.getString("Language", "th");

        SettingLanguage.SettingLanguageUpdate(context, Language);

    }

    /**
     * Shows a spinner that cannot be cancelled, then waits about 500 ms on a worker thread. It
     * posts ResendMBO back through a Handler created here, so the request is built on the thread
     * that handled the click. An interrupted sleep is ignored and the request is still sent.
     */
    final void LoadResendMBO(final View v, final MyViewHolder holder, final DataDetailMBO DItems) {

        progressDialog = new ProgressDialog(v.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        ResendMBO(v, holder, DItems);
                    }
                });
            }
        });
        t.start();

    }

    /**
     * Reloads the user ID and token from "LoginPreferences", with empty strings as defaults. It
     * then sends a POST for this record's mbo_head_id through the shared Volley queue, and the
     * outcome is reported with a dialog or toast.
     */
    final void ResendMBO(final View v, final MyViewHolder holder, final DataDetailMBO DItems) {

        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // Volley delivers this on the main thread. Closing the spinner first keeps it from
                // covering the result dialog.
                progressDialog.dismiss();
                SweetAlertDialog dialog;

                try {

                    JSONObject jsonrootObject = new JSONObject(response);
                    // Only a StatusID of exactly 1 counts as success, and any other value shows
                    // the failure dialog. A non-JSON body or a missing StatusID key throws
                    // JSONException and falls to the toast below.
                    if (jsonrootObject.getInt("StatusID") == 1) {

                        dialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);

                        dialog.setTitleText(context.getResources().getString(R.string.text_dialog_title_succeed));
                        dialog.setContentText(context.getResources().getString(R.string.text_alet_sent_mail_succeed));

                        dialog.setConfirmText(context.getResources().getString(R.string.text_dialog_ok));

                        dialog.setCancelable(false);

                        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        });

                    } else {

                        progressDialog.dismiss();

                        dialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);

                        dialog.setTitleText(context.getResources().getString(R.string.text_dialog_title_alert));
                        dialog.setContentText(context.getResources().getString(R.string.text_alet_sent_mail_fail));

                        dialog.setConfirmText(context.getResources().getString(R.string.text_dialog_ok));
                        dialog.setCancelable(false);
                        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        });

                    }

                    // Shown for both outcomes. setCancelable(false) means only the OK button
                    // closes it.
                    dialog.show();

                } catch (JSONException e) {

                    progressDialog.dismiss();

                    e.printStackTrace();
                    TastyToast.makeText(context, context.getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                progressDialog.dismiss();
                // Network and HTTP failures are passed to the shared error helper together with
                // the current language, so its message matches the UI.
                CustomApplication.AlertVollyErrorContext(context, error, Language);

            }
        };

        StringRequest request = new StringRequest(Request.Method.POST,
                "https://api.example/application/sql_ews.php?mode=SendAlertMaillMBO",
                responseListener, errorListener) {
            @Override
            protected Response parseNetworkResponse(NetworkResponse response) {
                // The base string parsing reads the headers to pick a charset. A reply with null
                // headers is rebuilt with an empty map so it decodes with the default charset
                // instead of failing.
                if (response.headers == null) {
                    // Replace missing headers with an empty map before parsing
                    response = new NetworkResponse(response.statusCode, response.data, Collections.<String, String>emptyMap(), response.notModified, response.networkTimeMs);
                }

                return super.parseNetworkResponse(response);
            }

            // Replaces null values with empty strings in place. Only existing keys are
            // overwritten, so the map's structure never changes during iteration.
            private Map<String, String> checkParams(Map<String, String> map) {
                for (Map.Entry<String, String> pairs : map.entrySet()) {
                    if (pairs.getValue() == null) {
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> mapVallyBind = new HashMap<>();
                mapVallyBind.put("TOKEN", TOKEN);
                mapVallyBind.put("User_id", UserID);
                mapVallyBind.put("mbo_head_id", DItems.getmbo_head_id());
                mapVallyBind.put("Language", Language);
                return mapVallyBind;
            }
        };

        // Queued on the app-wide request queue obtained through the stored context, and the result
        // arrives in the listeners above.
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(request);
    }

}
