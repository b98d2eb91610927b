package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FragmentView;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayDocNo;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayRefDoc;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileSetAdapter.MyAdapterSeachDocNo;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileSetAdapter.MyAdapterSeachRefDoc;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.sdsmdg.tastytoast.TastyToast;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Outbox search screen: it looks up document numbers and reference numbers against the workflow
 * API and shows each result set in its own list. For each list, a hidden RecyclerView is paired
 * with a visible alert text, so every failure path has to flip both views.
 */
public class FragmentListingOutbox extends Fragment {

    private ProgressDialog progressDialog;
    /**
     * LoaddingMod starts at "GetUserLogin" and every failure in GetUserLogin sets it back to that
     * value. A retry through Loadding therefore begins again at the login lookup.
     */
    private String TOKEN, UserID, UserLogin = "", LoaddingMod = "GetUserLogin";
    private String strDocNo, strRefDoc;
    private TextView textSubtitle, textAlertDocNo, textAlertRefDoc;
    private LinearLayout layoutErrorData;
    private RecyclerView ListDocNo, ListRefDoc;
    private String TOKENWorkflo;
    private ArrayList<ArrayDocNo> arrayDocNos = new ArrayList<>();
    private ArrayList<ArrayRefDoc> arrayRefDocs = new ArrayList<>();
    /**
     * Static, so one value is shared by every instance of this fragment. It is read when each
     * request's headers are built.
     */
    public static String Language;

    /**
     * Shows a spinner dialog the user cannot cancel, then runs the step named by mode on the
     * thread that called this. The Handler is bound to that thread, so this must be called from
     * the main thread. An unknown mode only dismisses the dialog. Any other mode leaves dismissing
     * to the step it starts.
     */
    private void Loadding(final String mode) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The background thread only waits this brief moment and then posts back. This
                    // lets the dialog be drawn before the network step starts on the main thread.
                    Thread.sleep(10);
                } catch (Exception ex) {

                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mode.equals("GetUserLogin")) {
                            GetUserLogin();
                        } else if (mode.equals("GetOutbox")) {
                            GetDataOutbox("search");
                        } else if (mode.equals("getConfig")) {
                            GetConfigOther("load");
                        } else {
                            progressDialog.dismiss();
                        }
                    }
                });
            }
        });
        thread.start();
    }

    private void GetListingDocNo(final String mode) {
        // Replaces the list instead of clearing it. The adapter from the previous search keeps its
        // own list until a new adapter is set below.
        arrayDocNos = new ArrayList<>();

        //*************** PARAMETER
        JSONObject parameter = new JSONObject();
        try {
            parameter.put("empApp", UserID);
            parameter.put("textSearch", strDocNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Search values travel in the query string. Volley's standard stacks do not send a body on
        // GET, so the JSON parameter above does not reach the server. Only the search text is
        // encoded, so UserID must already be URL-safe.
        String url = "https://approve.workflow.example/api/gDocumentWork?empApp=" + UserID + "&textSearch=" + Uri.encode(strDocNo);

        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, url, parameter,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject status = response.getJSONObject("status");
                            int code = status.getInt("code");
                            // 1000 means success. "data" is an object whose keys are ignored; each
                            // value must contain "document_work" and "document_topic". On Android
                            // the keys come back in parse order, so rows keep the server's order.
                            if (code == 1000) {
                                JSONObject data = response.getJSONObject("data");
                                String data_JSONData;
                                String document_work, document_topic;
                                JSONObject data_Detail;
                                Iterator<String> iter = data.keys();
                                while (iter.hasNext()) {
                                    data_JSONData = iter.next();
                                    data_Detail = data.getJSONObject(data_JSONData);
                                    // A missing field throws here and ends up in the catch below.
                                    // That hides the whole list, even rows already added.
                                    document_work = data_Detail.getString("document_work");
                                    document_topic = data_Detail.getString("document_topic");
                                    arrayDocNos.add(new ArrayDocNo(document_work, document_topic, false));
                                }

                                if (arrayDocNos.size() > 0) {
                                    ListDocNo.setVisibility(View.VISIBLE);
                                    textAlertDocNo.setVisibility(View.GONE);
                                    // A new layout manager and adapter are built on every search.
                                    // The pool is cleared first so views from the old adapter are
                                    // not reused.
                                    ListDocNo.getRecycledViewPool().clear();
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                                    linearLayoutManager.setAutoMeasureEnabled(true);
                                    ListDocNo.setLayoutManager(linearLayoutManager);
                                    MyAdapterSeachDocNo adapterExample = new MyAdapterSeachDocNo(getContext(), arrayDocNos);
                                    ListDocNo.setAdapter(adapterExample);
                                    ListDocNo.invalidate();
                                } else {
                                    ListDocNo.setVisibility(View.GONE);
                                    textAlertDocNo.setVisibility(View.VISIBLE);
                                    textAlertDocNo.setText("ไม่พบข้อมูล");
                                }
                            } else if (code == 1004) {
                                ListDocNo.setVisibility(View.GONE);
                                textAlertDocNo.setVisibility(View.VISIBLE);
                                textAlertDocNo.setText("ไม่พบข้อมูล");
                                AutoGetToken("GetListingDocNo", mode);
                            } else {
                                ListDocNo.setVisibility(View.GONE);
                                textAlertDocNo.setVisibility(View.VISIBLE);
                                textAlertDocNo.setText("ไม่พบข้อมูล");
                            }
                        } catch (JSONException e) {
                            ListDocNo.setVisibility(View.GONE);
                            textAlertDocNo.setVisibility(View.VISIBLE);
                            textAlertDocNo.setText("ไม่พบข้อมูล");
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ListDocNo.setVisibility(View.GONE);
                        textAlertDocNo.setVisibility(View.VISIBLE);
                        textAlertDocNo.setText("ไม่พบข้อมูล");
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", TOKENWorkflo);
                headers.put("USER-ACCESS", UserID);
                headers.put("EMP-ACCESS", UserID);
                headers.put("Lang", Language);
                return headers;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(objectRequest);
    }

    /**
     * Same flow as GetListingDocNo, but against the reference-number endpoint. Rows are read from
     * "reference_docno" and "document_topic" and shown in ListRefDoc.
     */
    private void GetListingRefDoc(final String mode) {
        arrayRefDocs = new ArrayList<>();

        //*************** PARAMETER
        JSONObject parameter = new JSONObject();
        try {
            parameter.put("empApp", UserID);
            parameter.put("textSearch", strRefDoc);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // As with the document search, only the search text is encoded and the GET body is not
        // sent.
        String url = "https://approve.workflow.example/api/gReferenceDocno?empApp=" + UserID + "&textSearch=" + Uri.encode(strRefDoc);

        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, url, parameter,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject status = response.getJSONObject("status");
                            int code = status.getInt("code");
                            if (code == 1000) {
                                JSONObject data = response.getJSONObject("data");
                                String data_JSONData;
                                String reference_docno, document_topic;
                                JSONObject data_Detail;
                                Iterator<String> iter = data.keys();
                                while (iter.hasNext()) {
                                    data_JSONData = iter.next();
                                    data_Detail = data.getJSONObject(data_JSONData);
                                    reference_docno = data_Detail.getString("reference_docno");
                                    document_topic = data_Detail.getString("document_topic");
                                    arrayRefDocs.add(new ArrayRefDoc(reference_docno, document_topic, false));
                                }

                                if (arrayRefDocs.size() > 0) {
                                    ListRefDoc.setVisibility(View.VISIBLE);
                                    textAlertRefDoc.setVisibility(View.GONE);
                                    ListRefDoc.getRecycledViewPool().clear();
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                                    linearLayoutManager.setAutoMeasureEnabled(true);
                                    ListRefDoc.setLayoutManager(linearLayoutManager);
                                    MyAdapterSeachRefDoc adapterExample = new MyAdapterSeachRefDoc(getContext(), arrayRefDocs);
                                    ListRefDoc.setAdapter(adapterExample);
                                    ListRefDoc.invalidate();
                                } else {
                                    ListRefDoc.setVisibility(View.GONE);
                                    textAlertRefDoc.setVisibility(View.VISIBLE);
                                    textAlertRefDoc.setText("ไม่พบข้อมูล");
                                }
                            } else if (code == 1004) {
                                ListRefDoc.setVisibility(View.GONE);
                                textAlertRefDoc.setVisibility(View.VISIBLE);
                                textAlertRefDoc.setText("ไม่พบข้อมูล");
                                AutoGetToken("GetListingRefDoc", mode);
                            } else {
                                ListRefDoc.setVisibility(View.GONE);
                                textAlertRefDoc.setVisibility(View.VISIBLE);
                                textAlertRefDoc.setText("ไม่พบข้อมูล");
                            }
                        } catch (JSONException e) {
                            ListRefDoc.setVisibility(View.GONE);
                            textAlertRefDoc.setVisibility(View.VISIBLE);
                            textAlertRefDoc.setText("ไม่พบข้อมูล");
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ListRefDoc.setVisibility(View.GONE);
                        textAlertRefDoc.setVisibility(View.VISIBLE);
                        textAlertRefDoc.setText("ไม่พบข้อมูล");
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", TOKENWorkflo);
                headers.put("USER-ACCESS", UserID);
                headers.put("EMP-ACCESS", UserID);
                headers.put("Lang", Language);
                return headers;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(objectRequest);
    }

    /**
     * First step of the load chain. It posts TOKEN and User_id as form fields and moves on to
     * CheckLoginWorkflow only when StatusID is 1 and a non-empty login name comes back. Every
     * other outcome dismisses the dialog and shows the error layout.
     */
    private void GetUserLogin() {
        String url = "https://api.workflow.example/application/sql_workflow.php?mode=GetUserLoginWorkflow";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                int StatusID;
                try {
                    JSONObject json = new JSONObject(response);
                    StatusID = json.getInt("StatusID");
                    // Read before StatusID is checked. A reply without "user_login" throws even
                    // when StatusID is not 1, and it is reported as a transfer error rather than a
                    // missing employee.
                    UserLogin = json.getString("user_login");
                    if (StatusID == 1) {
                        if (UserLogin.equals("") || UserLogin.length() == 0) {
                            progressDialog.dismiss();
                            LoaddingMod = "GetUserLogin";
                            layoutErrorData.setVisibility(View.VISIBLE);
                            textSubtitle.setText("ไม่พบข้อมูลพนักงาน");
                            TastyToast.makeText(getActivity(), "ไม่มีข้อมูลชื่อผู้ใช้หรือรหัสผ่าน", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                        } else {
                            // The dialog is left open here; closing it is up to the next step.
                            CheckLoginWorkflow();
                        }
                    } else {
                        LoaddingMod = "GetUserLogin";
                        layoutErrorData.setVisibility(View.VISIBLE);
                        textSubtitle.setText("ไม่พบข้อมูลพนักงาน");
                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(), "ไม่มีข้อมูลชื่อผู้ใช้หรือรหัสผ่าน", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }

                } catch (JSONException e) {
                    LoaddingMod = "GetUserLogin";
                    layoutErrorData.setVisibility(View.VISIBLE);
                    textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoaddingMod = "GetUserLogin";
                layoutErrorData.setVisibility(View.VISIBLE);
                textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                progressDialog.dismiss();
                // Network and HTTP failures are reported by the shared Volley alert instead of a
                // local toast.
                CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
            }
        }) {
            @Override
            protected Map getParams() {
                Map params = new HashMap();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

}
