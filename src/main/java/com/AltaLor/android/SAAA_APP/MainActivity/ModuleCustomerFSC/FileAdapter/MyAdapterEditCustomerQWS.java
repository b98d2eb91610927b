/*
 * Lists a customer's QWS match rows in a RecyclerView and runs each row's delete and edit-date
 * actions against a remote endpoint. Each row shows a 1-based number, the id, the name and a
 * Thai-formatted start date, and its action buttons appear only when the row allows them. Delete
 * goes from a confirmation, through a progress spinner and a short delay, to a POST; on success
 * the row is removed locally and the count and empty-state views are updated. Edit opens a dialog
 * whose date field is filled by a static picker fragment through the shared static fields strData
 * and InputDate; saving confirms, shows the spinner, POSTs, and on success hands control back to
 * the fragment's GetDataIntent. Both flows share the one progressDialog field, which each
 * request's handlers dismiss.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayViewEditCustomerQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FragmentView.FragmentEditCustomerQWS;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the hosting fragment and the screen-level views that the constructor receives, so row
 * actions can change the screen outside the list.
 */
public class MyAdapterEditCustomerQWS extends RecyclerView.Adapter<MyAdapterEditCustomerQWS.MyViewHolder> {

    /**
     * Used only after a successful edit, to call the fragment's GetDataIntent.
     */
    private FragmentEditCustomerQWS fragmentEditCustomerQWS;
    private Context context;
    /**
     * The list is assigned, not copied, so the caller's list is the one that delete shrinks.
     */
    private ArrayList<ArrayViewEditCustomerQWS> arrayViewEditCustomerQWS;
    /**
     * sp is re-read from LoginPreferences at the start of each request method, not once in the
     * constructor.
     */
    private SharedPreferences sp,spLanguage;
    /**
     * Replaced by every Load* call. The response and error handlers dismiss whichever instance the
     * field holds when they run.
     */
    private ProgressDialog progressDialog;
    /**
     * UserID and TOKEN are filled just before each request. customer_id comes from the constructor
     * and is sent with every request.
     */
    private String UserID, TOKEN,Language,customer_id;
    /**
     * Must hold an integer as text, because delete parses it and writes back one less.
     */
    private TextView textNumRow;
    /**
     * Hidden when the list becomes empty after a delete, and shown again otherwise.
     */
    private FloatingActionButton FbtnCusQWS;
    /**
     * Shown only when a delete leaves the list empty.
     */
    private LinearLayout layoutNoData;
    /**
     * Hidden together with the button when the list empties.
     */
    private CardView layoutSearch;
    /**
     * Shared by the adapter and the static DatePickerDialogDate. It holds the picked date as
     * yyyy-MM-dd, or "" when nothing has been picked since the edit dialog last opened.
     * EditDataCustomerQWS sends it as StartDate, or the row's own date when it is "".
     */
    private static String strData = "";
    /**
     * Static so the static DatePickerDialogDate can write into the edit dialog's field. It is
     * repointed each time that dialog opens.
     */
    private static AutoCompleteTextView InputDate;

    /**
     * Reads the saved language from TempLanguage, defaulting to "th", and applies it before any
     * row is bound. The same value is later passed to the Volley error alert.
     */
    public MyAdapterEditCustomerQWS(FragmentEditCustomerQWS fragmentEditCustomerQWS,Context c, ArrayList<ArrayViewEditCustomerQWS> StrArr, String dateStart, String dateEnd, String customer_id,TextView textNumRow,CardView layoutSearch,LinearLayout layoutNoData,FloatingActionButton FbtnCusQWS) {
        context = c;
        arrayViewEditCustomerQWS = StrArr;
        //ภาษา
        spLanguage = context.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = spLanguage.getString("Language", "th");
        //Setting Thane Language
        SettingLanguage.SettingLanguageUpdate(context, Language);
        //ภาษา
        this.textNumRow = textNumRow;
        this.customer_id = customer_id;
        this.layoutSearch = layoutSearch;
        this.layoutNoData = layoutNoData;
        this.fragmentEditCustomerQWS = fragmentEditCustomerQWS;
        this.FbtnCusQWS = FbtnCusQWS;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_view_edit_customer_qws, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final so the click listeners below capture this row's data rather than whatever the
        // holder shows later.
        final ArrayViewEditCustomerQWS ar = arrayViewEditCustomerQWS.get(position);

        // Numbers are 1-based for display: position 0 shows "1".
        holder.textNumber.setText((position + 1) + "");
        holder.textCusID.setText(ar.getcustomer_id());

        // The prefix is joined to the first name with no space, and a single space separates the
        // surname.
        String SpannedName = ar.getprename() + ar.getsup_name() + " " + ar.getsup_surname();

        // The flags overload of fromHtml exists from API 24 (N); older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.textName.setText(Html.fromHtml("<B>ชื่อสมาชิกไม้สับ : </B>" + SpannedName, Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.textName.setText(Html.fromHtml("<B>ชื่อสมาชิกไม้สับ : </B>" + SpannedName));
        }

        // The same dateThai conversion formats the date in the edit dialog and in the picker
        // callback.
        String ToDateThai = CustomApplication.dateThai(ar.getdate_start());
        holder.textDate.setText(ToDateThai);

        // Only the exact string "show" makes the action buttons visible; any other value hides
        // them. gethideAction must not return null here, since equals is called on it.
        if (ar.gethideAction().equals("show")) {
            holder.LayoutAction.setVisibility(View.VISIBLE);
        } else {
            holder.LayoutAction.setVisibility(View.GONE);
        }

        // Passes the already built display name so the dialog shows the same text as the row.
        holder.RippleEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogEditDateQWS(view, holder, ar, SpannedName);
            }
        });

        holder.RippleDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is deleted unless the user confirms this warning.
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText("ยืนยัน !");
                sweetAlertDialog.setContentText("คุณต้องการลบข้อมูลรายการนี้ใช่หรือไม่");
                sweetAlertDialog.setCancelText("ยกเลิก");
                sweetAlertDialog.showCancelButton(true);
                sweetAlertDialog.setConfirmText("ยืนยัน");
                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // The warning is closed before the spinner appears so the two dialogs are
                        // not stacked.
                        sDialog.dismiss();
                        //เริ่มลบข้อมูล
                        LoadDeleteDataCustomerQWS(view, holder, ar);
                    }
                });
                sweetAlertDialog.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayViewEditCustomerQWS.size();
    }

    /**
     * Caches the row's views once per inflated layout so binding does not repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textNumber, textCusID, textName, textDate;
        public MaterialRippleLayout RippleEdit, RippleDelete;
        public LinearLayout LayoutAction;
        public MyViewHolder(View view) {
            super(view);

            textNumber = view.findViewById(R.id.postion_number);
            textCusID = view.findViewById(R.id.id);
            textName = view.findViewById(R.id.name);
            textDate = view.findViewById(R.id.date);
            LayoutAction = view.findViewById(R.id.layout_action);
            RippleEdit = view.findViewById(R.id.ripple_edit);
            RippleDelete = view.findViewById(R.id.ripple_delete);
        }
    }
    //ลบข้อมูล QWS ของลูกค้า
    final void DeleteDataCustomerQWS(final MyViewHolder holder, View view, ArrayViewEditCustomerQWS ar){

        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        // The mode query parameter selects the delete operation; the row data travel in the POST
        // body from getParams.
        String url = "https://api.backend.example/application/sql_customer_fsc.php?mode=DeleteQWSMatchCustomer";
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed first so the result dialog is not hidden behind the spinner.
                        progressDialog.dismiss();
                        SweetAlertDialog sweetAlertDialog;
                        try {
                            JSONObject responseObject = new JSONObject(response);
                            // getInt throws JSONException when StatusID is missing or not a
                            // number, which leads to the toast in the catch below.
                            int StatusID = responseObject.getInt("StatusID");

                            if (StatusID == 1) {

                                sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                sweetAlertDialog.setTitleText("สำเร็จ");
                                sweetAlertDialog.setContentText("ลบข้อมูลเรียบร้อยแล้ว");
                                sweetAlertDialog.setConfirmText("ตกลง");
                                sweetAlertDialog.setCancelable(false);
                                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        // The position is read when the success dialog is
                                        // confirmed, not when the row was bound, because earlier
                                        // removals may have shifted this row.
                                        int position = holder.getAdapterPosition();
                                        //ลบข้อมูลใน Array
                                        arrayViewEditCustomerQWS.remove(position);
                                        notifyItemRemoved(position);
                                        // Rebinds every row after the removed one so their
                                        // displayed numbers close the gap. Removing position 1 of
                                        // four rows makes the rows that showed "3" and "4" show
                                        // "2" and "3".
                                        notifyItemRangeChanged(position, arrayViewEditCustomerQWS.size());
                                        //นับจำนวนรายการ
                                        String GetTextNumRow = textNumRow.getText().toString();
                                        // A counter showing "5" becomes 4.
                                        int CountRow = Integer.parseInt(GetTextNumRow) - 1;
                                        textNumRow.setText(String.valueOf(CountRow));

                                        // An empty list swaps the search card and the add button
                                        // for the no-data layout; otherwise all three are reset to
                                        // the normal state.
                                        if (arrayViewEditCustomerQWS.size() == 0) {
                                            layoutSearch.setVisibility(View.GONE);
                                            layoutNoData.setVisibility(View.VISIBLE);
                                            FbtnCusQWS.setVisibility(View.GONE);
                                        } else {
                                            layoutSearch.setVisibility(View.VISIBLE);
                                            layoutNoData.setVisibility(View.GONE);
                                            FbtnCusQWS.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                            } else {
                                progressDialog.dismiss();
                                sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
                                sweetAlertDialog.setTitleText("แจ้งเตือน!");
                                sweetAlertDialog.setContentText("ลบข้อมูลผิดพลาดกรุณาลองใหม่");
                                sweetAlertDialog.setConfirmText("ตกลง");
                                sweetAlertDialog.setCancelable(false);
                                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                    }
                                });
                            }
                            // Both branches assign sweetAlertDialog, so this single show covers
                            // success and failure.
                            sweetAlertDialog.show();
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorContext(context,error,Language);
            }
        }) {
            @Override
            protected Map getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("customer_id", customer_id);
                params.put("seq_match",ar.getseq_match());
                //ข้อมูลเดิม
                params.put("CustomerIDQWS", ar.getcustomer_id());
                params.put("CustomerPreNameQWS", ar.getprename());
                params.put("CustomerNameQWS", ar.getsup_name());
                params.put("CustomerSurNameQWS", ar.getsup_surname());
                params.put("StartDate", ar.getdate_start());
                return params;
            }

            // Replaces every null value in the map with an empty string and returns the same map.
            // Only the values of existing keys change, so iterating the entry set stays valid.
            private Map<String, String> checkParams(Map<String, String> map) {
                for (Map.Entry<String, String> pairs : map.entrySet()) {
                    if (pairs.getValue() == null) {
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // The base string parser looks up the charset in the response headers, so a null
                // header map is replaced with an empty one before delegating.
                if (response.headers == null) {
                    // cant just set a new empty map because the member is final.
                    response = new NetworkResponse(
                            response.statusCode,
                            response.data,
                            Collections.<String, String>emptyMap(), // this is the important line, set an empty but non-null map.
                            response.notModified,
                            response.networkTimeMs);
                }

                return super.parseNetworkResponse(response);
            }
        };
        // Queued on the app-wide request queue singleton, so the request runs asynchronously and
        // the handlers are called back later.
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(jsonObjectRequest);
    }
    //แสดง ProgressDialog แล้วลบข้อมูล
    final void LoadDeleteDataCustomerQWS(final View view, final MyViewHolder holder, final ArrayViewEditCustomerQWS ar){
        // ProgressDialog
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        // display the progressDialog
        progressDialog.show();

        // The Handler is created on the calling UI thread, so the runnable posted from the
        // background thread runs on the UI thread, where Volley requests and dialogs are handled.
        final Handler handler = new Handler();
        Thread splashThread = new Thread(new Runnable() {
            public void run() {
                try {
                    // Delays the request by 500 ms after the spinner appears. An interrupt only
                    // ends the wait early, and the request is still posted.
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        DeleteDataCustomerQWS(holder, view, ar); //ลบข้อมูล
                    }
                });
            }
        });
        splashThread.start();
    }
    //แก้ไขวันที่มีผลของข้อมูล QWS ของลูกค้า
    final void EditDataCustomerQWS(final MyViewHolder holder, View view, ArrayViewEditCustomerQWS ar){

        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        String url = "https://api.backend.example/application/sql_customer_fsc.php?mode=EditQWSMatchCustomer";
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Logs the raw response body under the tag "test" before parsing it.
                        Log.e("test", response);
                        progressDialog.dismiss();
                        SweetAlertDialog sweetAlertDialog;
                        try {
                            JSONObject responseObject = new JSONObject(response);
                            int StatusID = responseObject.getInt("StatusID");

                            if (StatusID == 1) {
                                sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                sweetAlertDialog.setTitleText("สำเร็จ!");
                                sweetAlertDialog.setContentText("แก้ไขข้อมูลเรียบร้อยแล้ว");
                                sweetAlertDialog.setConfirmText("ตกลง");
                                sweetAlertDialog.setCancelable(false);
                                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        // The list is not changed here: after the user confirms,
                                        // control passes to the fragment's GetDataIntent.
                                        fragmentEditCustomerQWS.GetDataIntent();
                                    }
                                });
                            } else {
                                progressDialog.dismiss();
                                sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
                                sweetAlertDialog.setTitleText("แจ้งเตือน!");
                                sweetAlertDialog.setContentText("ลบข้อมูลผิดพลาดกรุณาลองใหม่");
                                sweetAlertDialog.setConfirmText("ตกลง");
                                sweetAlertDialog.setCancelable(false);
                                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                    }
                                });

                            }
                            sweetAlertDialog.show();
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorContext(context,error,Language);
            }
        }) {
            @Override
            protected Map getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("customer_id", customer_id);
                params.put("seq_match",ar.getseq_match());
                //ข้อมูลเดิม
                params.put("CustomerIDQWS", ar.getcustomer_id());
                params.put("CustomerPreNameQWS", ar.getprename());
                params.put("CustomerNameQWS", ar.getsup_name());
                params.put("CustomerSurNameQWS", ar.getsup_surname());
                // Unlike the delete request, this sends the date picked in the dialog, taken from
                // strData, and falls back to the row's date when none was picked.
                params.put("StartDate", strData.length() != 0 ? strData : ar.getdate_start());
                return params;
            }

            // Replaces every null value in the map with an empty string and returns the same map.
            private Map<String, String> checkParams(Map<String, String> map) {
                for (Map.Entry<String, String> pairs : map.entrySet()) {
                    if (pairs.getValue() == null) {
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // Gives the base parser a non-null, empty header map when the response has none.
                if (response.headers == null) {
                    // cant just set a new empty map because the member is final.
                    response = new NetworkResponse(
                            response.statusCode,
                            response.data,
                            Collections.<String, String>emptyMap(), // this is the important line, set an empty but non-null map.
                            response.notModified,
                            response.networkTimeMs);
                }

                return super.parseNetworkResponse(response);
            }
        };
        // Queued asynchronously; the spinner shown by LoadEditDataCustomerQWS stays up until one
        // of the handlers above runs.
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(jsonObjectRequest);
    }
    //แสดง ProgressDialog แล้วแก้ไขข้อมูล
    final void LoadEditDataCustomerQWS(final View view, final MyViewHolder holder, final ArrayViewEditCustomerQWS ar){
        // ProgressDialog
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        // display the progressDialog
        progressDialog.show();

        // The handler belongs to the UI thread that calls this method, so EditDataCustomerQWS runs
        // there after the background sleep.
        final Handler handler = new Handler();
        Thread splashThread = new Thread(new Runnable() {
            public void run() {
                try {
                    // Delays the request by 500 ms after the spinner appears; an interrupt ends
                    // the wait early and the request is still posted.
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        EditDataCustomerQWS(holder, view, ar); //แก้ไขข้อมูล
                    }
                });
            }
        });
        splashThread.start();
    }
    //แสดง Dialog แก้ไขวันที่มีผล
    private void ShowDialogEditDateQWS(final View view, final MyViewHolder holder, final ArrayViewEditCustomerQWS ar, String SpannedName) {
        // Cleared on every open so a date picked for an earlier row never carries over. The picker
        // then starts at today, and strData holds only a date chosen in this dialog.
        strData = "";
        // Built on the root view's context so the dialog attaches to the activity window.
        final Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_date_qws);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Copies the window's current attributes and then overrides only the width, to full screen
        // width, and the height, to wrap its content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());

        // Pans the dialog rather than resizing it when the keyboard opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        final ImageView imgCancel = dialog.findViewById(R.id.cancel);
        final TextView textId = dialog.findViewById(R.id.id);
        final TextView textName = dialog.findViewById(R.id.name);
        // Points the static field at this dialog's input so the picker callback updates the dialog
        // that is open now.
        InputDate = dialog.findViewById(R.id.input_date);

        textId.setText(ar.getcustomer_id());
        String SpannedNameNew = "<B>ชื่อสมาชิกไม้สับ : </B><font color='#0036cc'>" + SpannedName + "</font>";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textName.setText(Html.fromHtml(SpannedNameNew, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textName.setText(Html.fromHtml(SpannedNameNew));
        }
        // Pre-filled with the row's current date in Thai form. strData stays "" until a date is
        // picked, so saving without picking sends the row's existing date.
        String ToDateThai = CustomApplication.dateThai(ar.getdate_start());
        InputDate.setText(ToDateThai);

        Button btnGetDate = dialog.findViewById(R.id.btn_getDate);
        Button btnSave = dialog.findViewById(R.id.btn_save);

        btnGetDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires the adapter's context to be a FragmentActivity; any other context makes
                // this cast throw ClassCastException.
                FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard so it does not cover the picker.
                imm.hideSoftInputFromWindow(InputDate.getWindowToken(), 0);
                DatePickerDialogDate DatePickerDialogDate = new DatePickerDialogDate();
                // Shows the picker through the activity's fragment manager under the tag "Theme
                // 4".
                DatePickerDialogDate.show(fm, "Theme 4");
            }
        });

        //btn save
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText("ยืนยัน !");
                sweetAlertDialog.setContentText("คุณต้องการแก้ไขข้อมูลใช่หรือไม่");
                sweetAlertDialog.setCancelText("ยกเลิก");
                sweetAlertDialog.showCancelButton(true);
                sweetAlertDialog.setConfirmText("ยืนยัน");
                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // Closes both the confirmation and the edit dialog before the progress
                        // spinner opens.
                        sDialog.dismiss();
                        dialog.dismiss();
                        //เริ่มแก้ไขข้อมูล
                        LoadEditDataCustomerQWS(view, holder, ar);
                    }
                });
                sweetAlertDialog.show();
            }
        });

        // Draws the cancel icon above any overlapping views in the layout so it stays tappable.
        imgCancel.bringToFront();
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog without saving; any picked date stays in strData until the
                // next open clears it.
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Static, so it reaches the adapter only through the static strData and InputDate. The picker
     * therefore works with whichever edit dialog opened last.
     */
    public static class DatePickerDialogDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int year, month, day;
            DatePickerDialog d;
            // Reopens at the date picked earlier in this dialog, parsed from its yyyy-MM-dd form;
            // with nothing picked it starts at today.
            if (strData.length() != 0 && !strData.equals("")) {
                String[] tokens = strData.split("-");
                year = Integer.valueOf(tokens[0]);
                // DatePickerDialog counts months from 0, so a month token of "03" becomes 2.
                month = Integer.valueOf(tokens[1]) - 1;
                day = Integer.valueOf(tokens[2]);

                // Create a new instance of DatePickerDialog and return it
                d = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);

            } else {

                // Use the current date as the default date in the picker
                final Calendar c = Calendar.getInstance();
                // Today's year, month and day come from the default Calendar; the month is already
                // 0-based.
                year = Integer.valueOf(c.get(Calendar.YEAR));
                month = Integer.valueOf(c.get(Calendar.MONTH));
                day = Integer.valueOf(c.get(Calendar.DAY_OF_MONTH));
                // Create a new instance of DatePickerDialog and return it
                d = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);

            }

            String TitleNewStart = "วันที่มีผล";
            d.setTitle(TitleNewStart);
            return d;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Converts back to a 1-based, zero-padded month and day: month index 2 and day 5 give
            // the suffix "-03-05".
            String strDate = String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
            // Stored for the edit request's StartDate and for reopening the picker at this date.
            strData = strDate;
            String ToDateThai = CustomApplication.dateThai(strDate);
            // Shows the new date in Thai form in the edit dialog's field.
            InputDate.setText(ToDateThai);
        }
    }
}
