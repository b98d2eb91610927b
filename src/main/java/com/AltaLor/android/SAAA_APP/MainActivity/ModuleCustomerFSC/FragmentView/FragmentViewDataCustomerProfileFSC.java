/*
 * Shows one customer's profile and attached-file list in a fragment. When the view is created, it
 * reads the login user id and token from the "LoginPreferences" store and the customer id from the
 * host activity's intent. LoadGetDataCustomer then shows a blocking spinner and, after a
 * half-second pause, GetDataCustomer posts those three values through Volley. A StatusID of 1
 * hands the parsed JSON to SetDatainput, which fills the text views, formats the ID number and
 * rebuilds the attachment list. Any other status, bad JSON or a network error closes the spinner
 * and reports the problem; the last two also reveal a retry panel.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FragmentView;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter.MyAdapterViewAttachFileFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayAttachmentFileFSCView;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentViewDataCustomerProfileFSC extends Fragment {
    /**
     * UserID and TOKEN come from shared preferences and customer_id from the intent; these three
     * form the whole request body. Language is fixed at "TH" and is passed only to the Volley
     * error alert.
     */
    private String UserID,customer_id,Language = "TH",TOKEN,level,customer_type_id;
    private TextView textDeptName,textBaranchName,textCusId,textName,textCusType,textCusJoin,textCusGroup,textPersonName,textTitleIDCard,textIdcard,textCusTel,textAddress;
    private View rootView;
    private AppCompatButton Retry;
    private RelativeLayout layoutErrorData;
    private SharedPreferences sp;

    private ProgressDialog progressDialog;
    /**
     * Kept only so onDestroy can cancel the last request sent.
     */
    private StringRequest requestCustomer;
    /**
     * isVisible follows setUserVisibleHint, and isStarted is true between onStart and onStop.
     */
    private Boolean isVisible = false,isStarted = false;
    private LinearLayout layoutCusjoin;

    private RecyclerView ListFile;
    private MyAdapterViewAttachFileFSC myAdapterViewAttachFileFSC;
    /**
     * Backing list for the attachment adapter; SetDatainput replaces it with a fresh list on every
     * successful load, so a retry does not append to older items.
     */
    private ArrayList<ArrayAttachmentFileFSCView> arrayAttachmentFileFSCViews= new ArrayList<>();

    public FragmentViewDataCustomerProfileFSC(){}
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts this fragment into the host's options-menu callbacks.
        setHasOptionsMenu(true);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_profile_fsc, container, false);
        // Keeps the soft keyboard hidden when the screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        sp=getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID=sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        textDeptName = rootView.findViewById(R.id.dept_name);
        textBaranchName = rootView.findViewById(R.id.branch_name);
        textCusId = rootView.findViewById(R.id.customer_id);
        textName = rootView.findViewById(R.id.name);
        textCusType = rootView.findViewById(R.id.cus_type);
        textCusJoin = rootView.findViewById(R.id.cus_join);
        layoutCusjoin = rootView.findViewById(R.id.layout_cus_join);
        textCusType = rootView.findViewById(R.id.cus_type);
        textCusGroup = rootView.findViewById(R.id.cus_group);
        textPersonName = rootView.findViewById(R.id.person_name);
        textTitleIDCard = rootView.findViewById(R.id.title_idcard);
        textIdcard = rootView.findViewById(R.id.id_card);
        textCusTel = rootView.findViewById(R.id.cus_tel);
        textAddress = rootView.findViewById(R.id.address);

        ListFile = rootView.findViewById(R.id.list_attach);
        ListFile.setItemAnimator(new DefaultItemAnimator());
        // Size is not fixed because the row count changes with each response; nested scrolling is
        // off so an enclosing scroll container moves the list as one block.
        ListFile.setHasFixedSize(false);
        ListFile.setNestedScrollingEnabled(false);

        //GetSharedPreferences
        sp=getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID=sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        // The retry panel starts hidden and is shown only by the parse-error and network-error
        // paths in GetDataCustomer.
        Retry = rootView.findViewById(R.id.retry);
        layoutErrorData = rootView.findViewById(R.id.reload);

        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the panel first means a second failure shows it again from a clean state;
                // each retry opens a new spinner and sends a new request.
                layoutErrorData.setVisibility(View.GONE);
                LoadGetDataCustomer();
            }
        });

        // Runs after every view is bound, because the response callbacks write straight into those
        // fields.
        GetDataIntent();

        return rootView;
    }
    private void GetDataIntent(){
        // Only customer_id is sent to the server; a missing extra yields null, which goes into the
        // request parameters as is.
        level = getActivity().getIntent().getStringExtra("level");
        customer_id = getActivity().getIntent().getStringExtra("customer_id");
        customer_type_id = getActivity().getIntent().getStringExtra("customer_type_id");
        LoadGetDataCustomer();
    }

    private void LoadGetDataCustomer() {
        // Each load creates a new non-cancelable dialog and replaces the field. It is closed by the
        // response or error callbacks in GetDataCustomer, or by onDestroy.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Short delay before sending the request on the main thread
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception ex) {

                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A fragment that has gone meanwhile sends nothing.
                        if (isAdded()) {
                            GetDataCustomer();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Shows a modal alert: a check of "1" selects the success style, and any other value selects
     * the error style. The dialog cannot be cancelled, so only the confirm button, which just
     * dismisses it, closes it.
     */
    private void Alert(String name_alert, String alert, String check) {
        SweetAlertDialog pDialog;

        if (check.equals("1")) {
            pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
        } else {
            pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
        }

        pDialog.setTitleText(name_alert);
        pDialog.setContentText(alert);
        pDialog.setConfirmText("ตกลง");

        pDialog.setCancelable(false);
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        pDialog.show();
    }



    private void SetDatainput(JSONObject response) {
        // A new list is built before parsing, so a failure part way through leaves the old adapter
        // with its old list on screen.
        arrayAttachmentFileFSCViews = new ArrayList<>();
        String branch_name,dept_name,customer_prename,customer_name,customer_surname,customer_join,customer_type,person_type_id,person_type,supplier_list,id_number,customer_tel,address;
        Spanned resultaddress;
        try {
            // getString throws JSONException for any missing key, which skips every later step and
            // ends in the failure toast below.
            branch_name = response.getString("branch_name");
            dept_name = response.getString("dept_name");
            customer_prename = response.getString("customer_prename");
            customer_name = response.getString("customer_name");
            customer_surname = response.getString("customer_surname");
            customer_join = response.getString("customer_join");
            customer_type = response.getString("customer_type");
            person_type_id = response.getString("person_type_id");
            person_type = response.getString("person_type");
            supplier_list = response.getString("supplier_list");
            id_number = response.getString("id_number");
            customer_tel = response.getString("customer_tel");
            address = response.getString("address");

            textDeptName.setText(dept_name);
            textBaranchName.setText(branch_name);
            textCusId.setText(customer_id);
            // Prename and first name are joined with no space, and only the surname gets one: "A",
            // "B", "C" gives "AB C".
            String name = customer_prename + customer_name + " " + customer_surname;
            textName.setText(name);
            textCusType.setText(customer_type);
            textCusGroup.setText(supplier_list);
            textPersonName.setText(person_type);
            // A person_type_id of "2" picks the first caption for the ID field, and every other
            // value picks the second.
            if (person_type_id.equals("2")) {
                textTitleIDCard.setText("เลขที่ประจำตัวผู้เสียภาษี");
            }
            else {
                textTitleIDCard.setText("เลขที่บัตรประจำตัวประชาชน");
            }
            textCusTel.setText(customer_tel);
            // The address is prefixed with a bold caption and parsed as HTML. API 24 and later use
            // the mode-flag overload, while older devices use the single-argument form.
            String address_Htmldata = "<B>ที่อยู่ปัจจุบัน : </B>" + address;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // check android version
                resultaddress = Html.fromHtml(address_Htmldata , Html.FROM_HTML_MODE_LEGACY);
                textAddress.setText(resultaddress);
            } else {
                resultaddress = Html.fromHtml(address_Htmldata);
                textAddress.setText(resultaddress);
            }
            // An empty id_number leaves the ID text view with whatever it showed before.
            if (id_number.length() == 0) {

            }
            else {
                try {
                    // Numbers shorter than 13 characters are shown unchanged.
                    if (id_number.length() > 0 && id_number.length() < 13) {
                        textIdcard.setText(id_number);
                    }
                    else {
                        // Format as x-xxxx-xxxxx-xx-x
                        id_number = new StringBuffer(id_number).insert(id_number.length() - 1, "-").toString();
                        id_number = new StringBuffer(id_number).insert(id_number.length() - 4, "-").toString();
                        id_number = new StringBuffer(id_number).insert(id_number.length() - 10, "-").toString();
                        id_number = new StringBuffer(id_number).insert(id_number.length() - 15, "-").toString();
                        textIdcard.setText(id_number);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    textIdcard.setText(id_number);
                }

            }

            // An empty join value hides the whole join row rather than showing a blank field.
            if(customer_join.length() == 0){
                layoutCusjoin.setVisibility(View.GONE);
            }else{
                layoutCusjoin.setVisibility(View.VISIBLE);
                textCusJoin.setText(customer_join);
            }
            // Each element must carry all five keys; a missing one aborts the loop and the adapter
            // is not replaced.
            JSONArray jsonArray = response.getJSONArray("arrayFile");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String seq_file = jsonObject.getString("seq_file");
                String file_name = jsonObject.getString("file_name");
                String file_path = jsonObject.getString("file_path");
                String file_type_id = jsonObject.getString("file_type_id");
                String file_type_name = jsonObject.getString("file_type_name");
                arrayAttachmentFileFSCViews.add(new ArrayAttachmentFileFSCView(seq_file, file_name, file_path, file_type_id, file_type_name));
            }
            // The layout manager and adapter are rebuilt on each load and bound to the new list.
            ListFile.setLayoutManager(new LinearLayoutManager(getActivity()));
            myAdapterViewAttachFileFSC = new MyAdapterViewAttachFileFSC(arrayAttachmentFileFSCViews, getContext(),getActivity());
            ListFile.setAdapter(myAdapterViewAttachFileFSC);
            ListFile.invalidate();

        } catch (JSONException e) {

            TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }

    }

    private void GetDataCustomer() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_customer_fsc.php?mode=GetViewDataProfileFSC",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The spinner is closed before parsing, so every outcome below leaves the
                        // screen usable.
                        progressDialog.dismiss();

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // StatusID decides the path: 1 means data, and any other number means
                            // no customer was found, which shows an error-style alert without the
                            // retry panel.
                            int StatusID = jsonObject.getInt("StatusID");

                            if (StatusID == 1) {
                                SetDatainput(jsonObject);
                            }
                            else {
                                progressDialog.dismiss();
                                Alert("แจ้งเตือน!", "ไม่พบข้อมูลสมาชิก",  "0");
                            }
                        } catch (JSONException e) {
                            // Unparseable responses show the retry panel so the user can resend
                            // the same request.
                            layoutErrorData.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                layoutErrorData.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                // Network and HTTP errors are reported through CustomApplication with the fixed
                // language code.
                CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
            }
        })
        {@Override
        protected Map getParams() {
            Map<String, String> params = new HashMap<String, String>();
            params.put("TOKEN", TOKEN);
            params.put("User_id", UserID);
            params.put("customer_id", customer_id);
            return params;
        }};
        // Only the most recent request is kept, so onDestroy can cancel at most that one.
        requestCustomer = stringRequest;
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports each resume of this fragment to MyApplication.
        MyApplication.activityResumed();
    }

    @Override
    public void onDestroy() {
        // A load still running ends with the screen: its answer is dropped and its dialog closed.
        if (requestCustomer != null) {
            // A cancelled Volley request delivers neither its response nor its error, so neither
            // callback touches the destroyed views.
            requestCustomer.cancel();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is stored for use while the fragment is started; onStart and onStop keep
        // isStarted in step with the lifecycle.
        isVisible = isVisibleToUser;
        if (isStarted) {
            isVisible.booleanValue();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set here and cleared in onStop, so it is true only while the fragment is started.
        isStarted = true;
    }


    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }
}
