/*
 * Links the customer passed in by intent to a QWS member found by a name search, with a start
 * date, and posts that link to a server. On start it reads the login user id and token, takes the
 * customer fields from the intent, and loads that customer's profile into read-only views. A name
 * search fills a RecyclerView. Each row's button copies that member's id and names into fields and
 * swaps the list for a summary card, while the date picker writes a yyyy-MM-dd string into the
 * static strData. Save asks for confirmation, checks that both choices exist, then posts them; on
 * success the activity sets a static flag on FragmentEditCustomerQWS and finishes. Each request
 * runs behind a modal progress dialog that its callbacks dismiss.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.SettingLanguage;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayCustomerQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FragmentView.FragmentEditCustomerQWS;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps all screen state in instance fields except strData and inputDate. Those two are static so
 * the nested static date-picker fragment can read and write them without a reference to the
 * activity.
 */
public class AddDateCustomerQWS extends AppCompatActivity {

    //Save Data
    private SharedPreferences spRegis;
    private SharedPreferences.Editor editorRegis;
    /**
     * Store named LoginPreferences, read once in onCreate for USERID and TOKEN.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    //Selected start date (yyyy-MM-dd)
    private static String strData = "";

    /**
     * Profile views filled by SetDatainput from the profile reply; textNameSelect instead shows
     * the member picked from the search list.
     */
    private TextView textDeptName, textCusId, textName, textBaranchName, textIdcard, textTitleIDCard, textCusGroup, textCusTel, textAddress, textCusType, textNameSelect, textPersonName;

    /**
     * Search result list. It is visible while choosing, hidden by SetShowCard once a row is
     * picked, and shown again by the next search.
     */
    private RecyclerView ListCustomer;
    /**
     * Card showing the picked member's full name. Its visibility is always the opposite of
     * ListCustomer's.
     */
    private CardView LayoutSelect;

    //Button
    private Button btnSearch, btnGetDate, BtnBack, BtnSave;

    /**
     * This is static so the static DatePickerDialogDate can write the chosen date back. It holds
     * the view of the most recently created instance of this activity until that instance is
     * destroyed.
     */
    private static AutoCompleteTextView inputDate;
    /**
     * Search box whose text is copied into SearchName when the search button is pressed.
     */
    private AutoCompleteTextView inputCusQWS;

    //RecyclerView
    private MyAdapterCustomerQWS myAdapterCustomerQWS;

    //AlerDialog
    private ProgressDialog progressDialog;

    /**
     * TOKEN and UserID come from LoginPreferences and default to empty strings. The four QWS
     * fields start empty and are filled only by SetShowCard, and an empty CustomerIDQWS blocks
     * saving in CheckFormStep.
     */
    private String TOKEN, UserID, SearchName, CustomerIDQWS = "", CustomerNameQWS = "", CustomerSurNameQWS = "", CustomerPreNameQWS = "";
    /**
     * Sent as the LogSystem parameter with every save request.
     */
    private String LogSystem = "android";

    //ArrayList
    private ArrayList<ArrayCustomerQWS> customerQWSArrayList = new ArrayList<>();

    //Language
    private SharedPreferences spLanguage;
    /**
     * Language code fixed in attachBaseContext and also passed to
     * CustomApplication.AlertVollyError for network error messages.
     */
    private String Language;

    //Refresh
    private RelativeLayout layoutErrorData;
    private AppCompatButton Retry;
    private NestedScrollView nestedScrollView;

    /**
     * Runs before onCreate, so wrapping the base context here makes every resource string in this
     * activity resolve with the language code th.
     */
    @Override
    protected void attachBaseContext(Context newBase) {

        //Language
        spLanguage = newBase.getSharedPreferences("TempLanguage", MODE_PRIVATE);
        Language = "th";
        super.attachBaseContext(SettingLanguage.wrap(newBase, Language));
    }

    /**
     * Back goes through AlertBack, like the toolbar home button, so both paths leave at once
     * without a prompt and without saving.
     */
    @Override
    public void onBackPressed() {
        AlertBack();
    }

    /**
     * Shows a non-cancelable result dialog: type "1" gives a success style, any other value an
     * error style. Only on success does confirming set FragmentEditCustomerQWS.StautsSave to "1"
     * and finish. After an error the user stays here with the chosen member and date intact and
     * can save again.
     */
    private void Alert(String textTitle, String content, final String type) {
        SweetAlertDialog sweetAlertDialog;
        if (type.equals("1")) {
            sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        } else {
            sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        }
        sweetAlertDialog.setTitleText(textTitle);
        sweetAlertDialog.setContentText(content);
        sweetAlertDialog.setConfirmText("ตกลง");
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                dialog.dismissWithAnimation();
                if (type.equals("1")) {
                    FragmentEditCustomerQWS.StautsSave = "1";
                    finish();
                }
            }
        });
        sweetAlertDialog.show();
    }

    /**
     * Shared exit for the back key and the toolbar home button; it closes the screen directly.
     */
    private void AlertBack() {
        finish();
    }

    /**
     * Checks the form before any network save and warns only about the first gap, member before
     * date. CustomerIDQWS is set only by picking a row and strData only by the date picker, and a
     * new search clears both, so each search requires picking both again.
     */
    private void CheckFormStep() {

        if (CustomerIDQWS.length() == 0) {
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุรหัสสมาชิกไม้สับ QWS จาก ค้นหาข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        } else if (strData.length() == 0) {
            TastyToast.makeText(getApplicationContext(), "กรุณาระบุกำหนดวันเริ่มมีผล", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        } else {
            LoadSaveDataFSC();
        }

    }

    /**
     * Fetches the profile of the intent's customer_id. It runs on the main thread through
     * LoadGetDataProfile, after that method shows the progress dialog. StatusID 1 passes the whole
     * reply to SetDatainput. Any other status shows an error-type alert, which leaves the screen
     * open.
     */
    private void GetDataCustomer() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_customer_fsc.php?mode=GetViewDataProfileFSC",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int StatusID = jsonObject.getInt("StatusID");
                            if (StatusID == 1) {
                                SetDatainput(jsonObject);
                            } else {
                                progressDialog.dismiss();
                                Alert("แจ้งเตือน!", "ไม่พบข้อมูลสมาชิก", "0");
                            }

                        } catch (JSONException e) {
                            // The reload layout is shown on parse failures and network errors, but
                            // not when the server answers with a status other than 1.
                            layoutErrorData.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplication(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                layoutErrorData.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            @Override
            protected Map getParams() {
                Map params = new HashMap();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("customer_id", customer_id);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(stringRequest);
    }

    /**
     * Sends SearchName and rebuilds the result list. The field is replaced by a new empty list
     * before the request, so each reply fills a fresh list, and every row starts with its checked
     * flag "0".
     */
    private void GetDataCustomerFSC() {
        customerQWSArrayList = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_customer_fsc.php?mode=SearchDataCustomerQWS",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            progressDialog.dismiss();
                            JSONObject jsonObject = new JSONObject(response);
                            int StatusID = jsonObject.getInt("StatusID");
                            if (StatusID == 1) {
                                // optJSONArray returns null when the key is absent or not an
                                // array. The length call then throws a NullPointerException, which
                                // the generic catch below turns into the failure toast.
                                JSONArray arrayCustomerQWS = jsonObject.optJSONArray("arrayCustomerQWS");
                                for (int a = 0; a < arrayCustomerQWS.length(); a++) {
                                    JSONObject c = arrayCustomerQWS.getJSONObject(a);
                                    String CustomerID = c.getString("customer_id");
                                    String CustomerPreName = c.getString("prename");
                                    String CustomerName = c.getString("sup_name");
                                    String CustomerSurName = c.getString("sup_surname");
                                    String CustomerChecked = "0";

                                    customerQWSArrayList.add(new ArrayCustomerQWS(CustomerID, CustomerPreName, CustomerName, CustomerSurName, CustomerChecked));
                                }

                                // Each successful search drops cached row views and installs a new
                                // layout manager and a new adapter over the freshly filled list.
                                ListCustomer.getRecycledViewPool().clear();
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplication());
                                // Asks the layout manager to measure the list to its content,
                                // which fits a list whose nested scrolling is turned off inside a
                                // scroll view.
                                mLayoutManager.setAutoMeasureEnabled(true);
                                ListCustomer.setLayoutManager(mLayoutManager);
                                myAdapterCustomerQWS = new MyAdapterCustomerQWS(getApplicationContext(), customerQWSArrayList);
                                ListCustomer.setAdapter(myAdapterCustomerQWS);
                                ListCustomer.invalidate();


                            } else {
                                progressDialog.dismiss();
                                TastyToast.makeText(getApplicationContext(), "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            }

                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } catch (Exception e) {
                            e.printStackTrace();
                            TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only dismisses the dialog and shows the shared Volley error
                // message; the previous results stay on screen.
                progressDialog.dismiss();
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            @Override
            protected Map getParams() {
                Map params = new HashMap();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("search_name", SearchName);

                return params;
            }
        };
        VollyRequestQueueAll.getInstance(AddDateCustomerQWS.this).addToRequestQueue(stringRequest);
    }

    /**
     * Shows a modal spinner, waits 500 ms on a background thread, then posts the search back. The
     * Handler is created here, so it binds to the calling thread's Looper. That is the main
     * thread, since this is called from a click listener, so GetDataCustomerFSC runs on the main
     * thread. An interrupted sleep is ignored and the post still happens.
     */
    private void LoadGetDataCustomerFSC() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Created before the thread starts so the posted work returns to this thread, where views
        // may be touched.
        final Handler handler = new Handler();
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        GetDataCustomerFSC();
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Same delayed pattern for the profile request. It is called from getDataIntent at the end of
     * onCreate, once all views are bound.
     */
    private void LoadGetDataProfile() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        GetDataCustomer();
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Same delayed pattern for saving. It is called only from CheckFormStep once the member and
     * the date are both present.
     */
    private void LoadSaveDataFSC() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SaveDataFSC();
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Posts the link: the intent's customer_id, the four QWS fields copied by SetShowCard, and
     * strData as StartDate. StatusID 1 shows a success-type alert whose confirm button finishes
     * the activity; any other status or a bad reply shows an error alert and keeps the screen
     * open.
     */
    private void SaveDataFSC() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_customer_fsc.php?mode=AddQWSMatchCustomer",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            int StatusID = jsonObject.getInt("StatusID");
                            if (StatusID == 1) {
                                Alert("เรียบร้อย", "บันทึกข้อมูลเรียบร้อย", "1");
                            } else {
                                progressDialog.dismiss();
                                Alert("แจ้งเตือน!", "บันทึกข้อมูลผิดพลาด กรุณาลองใหม่อีกครั้ง", "0");
                            }


                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            Alert("แจ้งเตือน!", "เกิดข้อผิดพลาดในการรับส่งข้อมูล", "0");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure shows both the error alert and the shared Volley error
                // message.
                progressDialog.dismiss();
                Alert("แจ้งเตือน!", "เกิดข้อผิดพลาดในการรับส่งข้อมูล", "0");
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }) {
            @Override
            protected Map getParams() {
                Map params = new HashMap();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("LogSystem", LogSystem);

                params.put("customer_id", customer_id);
                params.put("CustomerIDQWS", CustomerIDQWS);
                params.put("CustomerNameQWS", CustomerNameQWS);
                params.put("CustomerSurNameQWS", CustomerSurNameQWS);
                params.put("CustomerPreNameQWS", CustomerPreNameQWS);
                params.put("StartDate", strData);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(AddDateCustomerQWS.this).addToRequestQueue(stringRequest);
    }

    /**
     * Reads thirteen string fields from the profile reply. getString throws JSONException for a
     * missing key, and all reads come before any view is updated. A missing key therefore leaves
     * every view unchanged and falls to the catch. The customer id shown comes from the intent,
     * not the reply.
     */
    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    private void SetDatainput(JSONObject jsonObject) {
        try {
            String branch_name = jsonObject.getString("branch_name");
            final String dept_name = jsonObject.getString("dept_name");
            final String customer_prename = jsonObject.getString("customer_prename");
            final String customer_name = jsonObject.getString("customer_name");
            final String customer_surname = jsonObject.getString("customer_surname");
            String customer_join = jsonObject.getString("customer_join");
            String customer_type = jsonObject.getString("customer_type");
            String person_type = jsonObject.getString("person_type");
            String person_type_id = jsonObject.getString("person_type_id");
            String supplier_list = jsonObject.getString("supplier_list");
            String id_card = jsonObject.getString("id_number");
            String customer_tel = jsonObject.getString("customer_tel");
            String Address = jsonObject.getString("address");

            textDeptName.setText(dept_name);
            textBaranchName.setText(branch_name);
            textCusId.setText(customer_id);
            // Prename is joined directly to the first name, then a space and the surname, the same
            // form the search rows use.
            textName.setText(customer_prename + customer_name + " " + customer_surname);
            textCusType.setText(customer_type);
            textCusGroup.setText(supplier_list);
            textPersonName.setText(person_type);
            textCusTel.setText(customer_tel);
            // Wraps the address in a bold label and a colored font span. Html.fromHtml takes the
            // mode flag from API 24 (N) onward and the one-argument form below that.
            String BuilderAddress = "<B>ที่อยู่ปัจจุบัน : </B><font color='#0036cc'>" + Address + "</font>";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textAddress.setText(Html.fromHtml(BuilderAddress, Html.FROM_HTML_MODE_LEGACY));
            } else {
                textAddress.setText(Html.fromHtml(BuilderAddress));
            }
            // person_type_id "2" selects the first title text; any other value, including empty,
            // selects the second.
            if (person_type_id.equals("2")) {
                textTitleIDCard.setText("เลขที่ประจำตัวผู้เสียภาษี");
            } else {
                textTitleIDCard.setText("เลขที่บัตรประจำตัวประชาชน");
            }

            // An empty id_card leaves the view's existing text. Lengths 1 to 12 are shown
            // unchanged, and 13 or more go to the dash insertion.
            if (id_card.length() != 0) {
                if (id_card.length() > 0 && id_card.length() < 13) {
                    textIdcard.setText(id_card);
                } else {
                    try {
                        // Format a 13-digit number as X-XXXX-XXXXX-XX-X
                        id_card = new StringBuffer(id_card).insert(id_card.length() - 1, "-").toString();
                        // Each insert counts from the end of the growing string. For 13 digits the
                        // dashes go in at indexes 12, 10, 5 and 1 as the length grows 13, 14, 15,
                        // 16, giving groups of 1, 4, 5, 2 and 1 digits.
                        id_card = new StringBuffer(id_card).insert(id_card.length() - 4, "-").toString();
                        id_card = new StringBuffer(id_card).insert(id_card.length() - 10, "-").toString();
                        id_card = new StringBuffer(id_card).insert(id_card.length() - 15, "-").toString();
                        textIdcard.setText(id_card);
                    } catch (Exception err) {
                        err.printStackTrace();
                        textIdcard.setText(id_card);
                    }
                }

            }

            // An empty customer_join hides the whole join row instead of showing a blank value.
            if (customer_join.length() == 0) {
                layoutCusjoin.setVisibility(View.GONE);
            } else {
                layoutCusjoin.setVisibility(View.VISIBLE);
                textCusJoin.setText(customer_join);
            }

        } catch (JSONException e) {

            // The response handler dismisses the dialog before calling this method, so this check
            // only avoids a second dismiss.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            TastyToast.makeText(getApplication(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }
    }

    /**
     * Static with a no-argument constructor, so the FragmentManager can recreate it without an
     * enclosing activity. It therefore reaches the activity's state only through the static
     * strData and inputDate.
     */
    public static class DatePickerDialogDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            DatePickerDialog datePickerDialog;
            // With no date chosen the picker opens on today's date. Otherwise it opens on the
            // stored yyyy-MM-dd value, split on the dashes into year, month and day parts.
            if (strData.length() == 0 || strData.equals("")) {
                final Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                datePickerDialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
            } else {
                String[] separated = AddDateCustomerQWS.strData.split("-");
                int Get_year = Integer.valueOf(separated[0]);
                // DatePickerDialog months are zero-based, so a stored month part of "03" becomes
                // 2.
                int Get_month = Integer.valueOf(separated[1]) - 1;
                int Get_day = Integer.valueOf(separated[2]);
                datePickerDialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, Get_year, Get_month, Get_day);
            }
            datePickerDialog.setTitle("วันที่มีผล");

            return datePickerDialog;
        }

        /**
         * monthOfYear is zero-based, so one is added before zero-padding: monthOfYear 0 and
         * dayOfMonth 5 give "-01-05" after the year. strData keeps this machine form for the
         * StartDate parameter. The text field shows the form returned by
         * CustomApplication.dateThai instead.
         */
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            strData = String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);


            String datathai = CustomApplication.dateThai(strData);
            AddDateCustomerQWS.inputDate.setText(datathai);
            // Clears any error marker left on the date field.
            AddDateCustomerQWS.inputDate.setError(null);
        }
    }

    /**
     * Called from a row's button. It hides the list, shows the card, and copies the row's id and
     * three name parts into the fields that SaveDataFSC sends. They stay set until the next search
     * clears them.
     */
    private void SetShowCard(String FullName, ArrayCustomerQWS arrayCustomerQWS) {
        ListCustomer.setVisibility(View.GONE);
        LayoutSelect.setVisibility(View.VISIBLE);
        textNameSelect.setText(FullName);
        CustomerIDQWS = arrayCustomerQWS.getcustomer_id();
        CustomerNameQWS = arrayCustomerQWS.getsup_name();
        CustomerSurNameQWS = arrayCustomerQWS.getsup_surname();
        CustomerPreNameQWS = arrayCustomerQWS.getprename();
    }

    /**
     * Inner, non-static class, so a row click can call SetShowCard on the enclosing activity. It
     * keeps the list reference it was given; the activity swaps in a new list and a new adapter on
     * each search instead of changing this one.
     */
    public class MyAdapterCustomerQWS extends RecyclerView.Adapter<MyAdapterCustomerQWS.MyViewHolder> {

        private ArrayList<ArrayCustomerQWS> customerQWSArrayList;
        private Context context;

        public MyAdapterCustomerQWS(Context mcontext, ArrayList<ArrayCustomerQWS> arrayListData) {
            context = mcontext;
            customerQWSArrayList = arrayListData;
        }

        /**
         * Caches the row views inflated from list_customer_qws so binding does not search the
         * layout again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            //Card View Layout
            public TextView textNumber, textCusID, textName;
            public LinearLayout LayoutTop;
            public BootstrapButton btnGet;

            public MyViewHolder(View view) {
                super(view);
                textNumber = view.findViewById(R.id.number);
                textCusID = view.findViewById(R.id.customer_id);
                textName = view.findViewById(R.id.name);
                btnGet = view.findViewById(R.id.button_get);
                LayoutTop = view.findViewById(R.id.layout_top);

            }
        }

        @Override
        public AddDateCustomerQWS.MyAdapterCustomerQWS.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_customer_qws, parent, false);
            return new AddDateCustomerQWS.MyAdapterCustomerQWS.MyViewHolder(itemView);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(AddDateCustomerQWS.MyAdapterCustomerQWS.MyViewHolder holder, final int position) {

            // Index is captured by the click listener, so each button selects the item bound at
            // that moment. Rebinding a recycled holder replaces the listener.
            ArrayCustomerQWS Index = customerQWSArrayList.get(position);
            // Row numbers are one-based. Only row 1 shows LayoutTop, and it is set both ways
            // because holders are reused for other positions.
            int i = position + 1;
            holder.textNumber.setText(i + "");

            if (i == 1) {
                holder.LayoutTop.setVisibility(View.VISIBLE);
            } else {
                holder.LayoutTop.setVisibility(View.GONE);
            }

            String customer_id = Index.getcustomer_id();
            holder.textCusID.setText(customer_id);

            String prename = Index.getprename();
            String sup_name = Index.getsup_name();
            String sup_surname = Index.getsup_surname();
            final String FullName = prename + sup_name + " " + sup_surname;
            holder.textName.setText(FullName);

            holder.btnGet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SetShowCard(FullName, Index);
                }
            });
        }


        @Override
        public int getItemCount() {
            // Follows the size of the list passed in at construction.
            return customerQWSArrayList.size();
        }
    }

    /**
     * onPause, onStop and onDestroy all report activityPaused, and onResume reports
     * activityResumed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.activityPaused(getApplication());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
    }

    /**
     * A newer instance of this activity assigns its own view to the static inputDate in onCreate.
     * The identity check keeps this older instance's destroy from clearing that view.
     */
    @Override
    protected void onDestroy() {
        if (inputDate == findViewById(R.id.input_date)) {
            inputDate = null;
        }
        super.onDestroy();
        MyApplication.activityPaused(getApplication());
    }

    //tag
    private String level, customer_id, CustomerPreName, CustomerName, CustomerSurName, CustomerType, CustomerTypeName, CustomerGroupName;

    /**
     * Row holding the join value. SetDatainput hides it whenever customer_join is empty.
     */
    private LinearLayout layoutCusjoin;
    private TextView textCusJoin;


    ////    Create Constructor();-------------------------------------------------------------------------------------------------------------------------------------
    public AddDateCustomerQWS() {
    }


    ////    onCreate();-------------------------------------------------------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_date_customer_qws);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Shows the up arrow; a press on it arrives in onOptionsItemSelected as android.R.id.home.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        //sharedPreferences.
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        // Missing keys default to empty strings, which are sent as they are with every request.
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        Retry = findViewById(R.id.retry);
        layoutErrorData = findViewById(R.id.reload);
        nestedScrollView = findViewById(R.id.scrollview);
        //Check Data.
        strData = "";
        //TextView
        textDeptName = findViewById(R.id.dept_name);
        textBaranchName = findViewById(R.id.branch_name);
        textCusId = findViewById(R.id.customer_id);
        textName = findViewById(R.id.name);
        textCusType = findViewById(R.id.cus_type);
        textCusJoin = findViewById(R.id.cus_join);
        layoutCusjoin = findViewById(R.id.layout_cus_join);
        textCusType = findViewById(R.id.cus_type);
        textCusGroup = findViewById(R.id.cus_group);
        textPersonName = findViewById(R.id.person_name);
        textTitleIDCard = findViewById(R.id.title_idcard);
        textIdcard = findViewById(R.id.id_card);
        textCusTel = findViewById(R.id.cus_tel);
        textAddress = findViewById(R.id.address);

        btnSearch = findViewById(R.id.btn_search);
        LayoutSelect = findViewById(R.id.card_select);
        textNameSelect = findViewById(R.id.cus_name_select);

        btnGetDate = findViewById(R.id.btn_getDate);
        BtnSave = findViewById(R.id.btn_save);
        BtnBack = findViewById(R.id.btn_back);

        //Input Data.
        inputCusQWS = findViewById(R.id.input_name);
        // Each new instance points the static inputDate at its own field here. strData is reset
        // above for the same reason, since static values outlive the previous instance.
        inputDate = findViewById(R.id.input_date);

        //RecyclerView
        ListCustomer = findViewById(R.id.list_customer);
        // Size is not fixed because each search changes the row count. Nested scrolling is off so
        // the list scrolls with the outer scroll view.
        ListCustomer.setItemAnimator(new DefaultItemAnimator());
        ListCustomer.setHasFixedSize(false);
        ListCustomer.setNestedScrollingEnabled(false);


        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every press discards the chosen date, even when the name is empty. A non-empty
                // name also clears the picked member and shows the list again, so saving then
                // requires both choices anew.
                SearchName = inputCusQWS.getText().toString();
                strData = "";
                inputDate.setText("");

                if (SearchName.length() != 0) {
                    ListCustomer.setVisibility(View.VISIBLE);
                    LayoutSelect.setVisibility(View.GONE);
                    CustomerIDQWS = "";
                    CustomerNameQWS = "";
                    CustomerSurNameQWS = "";
                    CustomerPreNameQWS = "";
                    LoadGetDataCustomerFSC();
                    // Hides the keyboard so the results are not covered.
                    InputMethodManager inputMethodManager = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(inputCusQWS.getWindowToken(), 0);
                } else {
                    // An empty name only warns: the list, the card and the picked member stay as
                    // they were.
                    TastyToast.makeText(getApplicationContext(), "กรุณาระบุชื่อสมาชิกไม้สับ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }
            }
        });

        btnGetDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before opening the picker. The fragment is shown under the
                // tag "Theme 4".
                InputMethodManager inputMethodManager = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(inputDate.getWindowToken(), 0);
                DialogFragment newFragment = new DatePickerDialogDate();
                newFragment.show(getSupportFragmentManager(), "Theme 4");
            }
        });

        BtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation first. Confirming runs CheckFormStep, which may still stop
                // with a warning, and cancel only dismisses the prompt.
                new SweetAlertDialog(AddDateCustomerQWS.this)
                        .setTitleText("ยืนยัน")
                        .setContentText("คุณต้องการบันทึกข้อมูลใช่หรือไม่ ?")
                        .setCancelText("ยกเลิก")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .showCancelButton(true)
                        .setConfirmText("ยืนยัน")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                CheckFormStep();
                            }
                        }).show();
            }
        });

        // Leaves without saving, like the back key.
        BtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //intent
        getDataIntent();
    }

    ////    getDataIntent();-------------------------------------------------------------------------------------------------------------------------------------
    private void getDataIntent() {
        // All eight extras must be present, because new String(null) throws a NullPointerException
        // that would stop onCreate. Of these, only customer_id is used by the requests and views
        // shown here.
        Intent intent = getIntent();
        level = new String(intent.getStringExtra("level"));
        customer_id = new String(intent.getStringExtra("customer_id"));
        CustomerType = new String(intent.getStringExtra("customer_type_id"));
        CustomerPreName = new String(intent.getStringExtra("customer_prename"));
        CustomerName = new String(intent.getStringExtra("customer_name"));
        CustomerSurName = new String(intent.getStringExtra("customer_surname"));
        CustomerTypeName = new String(intent.getStringExtra("customer_type_name"));
        CustomerGroupName = new String(intent.getStringExtra("customer_group"));

        // Loading starts as the last step of onCreate, because the reply callbacks write into
        // views bound earlier in onCreate.
        LoadGetDataProfile();

    }


    ////    onOptionsItemSelected();-------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes through AlertBack; every other item goes to the default handling.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            AlertBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
