/*
 * Each step of the load chain starts the next one from its success branch. Volley delivers every
 * reply on the main thread, and the steps share state through fields: the login name, the workflow
 * token sent by every later request, the companies and the system names. Any failure shows the
 * retry view and records the stage that Retry restarts from. A second path, the static takeFile
 * followed by onActivityResult, attaches a picked file to one row's request attachments and
 * redraws that row's file list.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FragmentView;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomCameraPhotoNew;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.RealPathUtil;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayApproveStatusText;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayAttachmentFileRequest;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayComp;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayListingHeadGroupCompInbox;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayListingItemInbox;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArraySystemAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileSetAdapter.MyAdapterAttachFileRequest;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileSetAdapter.MyAdapterHeaderCompInbox;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.kosalgeek.android.photoutil.GalleryPhoto;
import com.sdsmdg.tastytoast.TastyToast;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Inbox tab of ApproveWorkflowActivity: the documents waiting for this user, grouped by company.
 * Same load chain as its twin FragmentListingOutbox: the workflow login name (sql_workflow), the
 * workflow token and companies (Applogin), the system names (getSystem), then ListInbox.
 */
public class FragmentListingInbox extends Fragment {
    private View v;
    private RecyclerView ListGroupInbox;
    private LinearLayout layoutErrorData, LayoutNodata;
    private AppCompatButton Retry;
    private TextView textSubtitle;
    private ProgressDialog progressDialog;
    /**
     * Companies from the workflow login. GetDataInbox looks up each group's display name here, so
     * this list must be filled before the list reply is parsed.
     */
    private ArrayList<ArrayComp> arrayComps = new ArrayList<>();
    /**
     * System id and name pairs from getSystem, handed to the header adapter together with the
     * groups.
     */
    private ArrayList<ArraySystemAll> arraySystemsAll = new ArrayList<>();
    private ArrayList<ArrayListingHeadGroupCompInbox> arrayListingHeadGroupComps = new ArrayList<>();
    /**
     * Reassigned for each company while the list is parsed, so every group keeps its own row list;
     * after a load it refers to the last group's rows.
     */
    private ArrayList<ArrayListingItemInbox> arrayListingItemInbox = new ArrayList<>();
    /**
     * UserLogin starts empty and becomes non-empty only once the first request succeeds, and
     * onResume relies on that to skip reloading before the chain has run. TOKENWorkflo stays null
     * until CheckLoginWorkflow succeeds, and every later request sends it in the Authorization
     * header.
     */
    private String UserLogin = "", UserID, TOKEN, TOKENWorkflo;
    /**
     * Stage that the next Loadding call starts from; ShowError overwrites it, so Retry resumes at
     * the stage that failed.
     */
    private String LoaddingMod = "GetUserLogin";
    /**
     * isStarted and loaded together make the first load run once, whether the fragment becomes
     * visible before or after onStart. loaded is never cleared in this class, so later loads come
     * only from Retry or the onResume flag.
     */
    private boolean isStarted = false;
    private boolean loaded = false;
    /**
     * Static, read from TempLanguage with a default of th. It is sent as the Lang header and as
     * the lang field of the list request.
     */
    public static String Language;
    /**
     * Set to "1" by WorkflowDetailActivityInbox after an approval, so the list reloads on return.
     */
    public static String StatusLoadNewWorkFlow = "0";

    // Attachments of the request dialog of a row (see takeFile)
    public static RecyclerView listFile;
    /**
     * Static so that the row and its file list survive between takeFile and the picker's result in
     * onActivityResult; a later takeFile call replaces both.
     */
    public static ArrayListingItemInbox arrayListingItem;
    /**
     * The three request codes tell onActivityResult which picker answered, so they must stay
     * distinct.
     */
    public static final int PICKFILE_REQUEST_CODE = 700;
    public static int GALLERY_REQUEST = 900;
    /**
     * Kept static because the same helper instance that opened the gallery or the camera must
     * resolve the path afterwards.
     */
    public static GalleryPhoto galleryPhoto;
    public static int CAMERA_REQUEST = 800;
    public static CustomCameraPhotoNew customCameraPhotoNew;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the outbox layout; the inbox-only changes are made on its views below.
        v = inflater.inflate(R.layout.fragment_listing_outbox, container, false);
        // UserID and TOKEN come from the saved login and are empty strings when absent.
        SharedPreferences sp = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        Language = getActivity().getSharedPreferences("TempLanguage", Context.MODE_PRIVATE).getString("Language", "th");
        // The inbox has no search dialog.
        v.findViewById(R.id.search).setVisibility(View.GONE);
        layoutErrorData = v.findViewById(R.id.reload);
        Retry = v.findViewById(R.id.retry);
        textSubtitle = v.findViewById(R.id.subtitle);
        LayoutNodata = v.findViewById(R.id.layout_not_data);
        ListGroupInbox = v.findViewById(R.id.list_data);
        ListGroupInbox.setHasFixedSize(false);
        ListGroupInbox.setNestedScrollingEnabled(false);
        // Hides the error view and reruns the chain from the stage ShowError last stored.
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutErrorData.setVisibility(View.GONE);
                Loadding(LoaddingMod);
            }
        });
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
        // The inbox is the first tab, so it is visible before it starts.
        if (getUserVisibleHint() && !loaded) {
            loaded = true;
            Loadding(LoaddingMod);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared so that a visibility change while the fragment is stopped cannot start a load.
        isStarted = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers the tab becoming visible after onStart; loaded makes sure that only one of this
        // method and onStart triggers the load.
        if (isStarted && isVisibleToUser && !loaded) {
            loaded = true;
            Loadding(LoaddingMod);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only the list, reusing the token and company names already loaded. The flag is
        // reset first, so one approval gives one reload. Without a login name the chain has not
        // run yet, and the normal first load handles it.
        if (StatusLoadNewWorkFlow.equals("1") && UserLogin.length() != 0) {
            StatusLoadNewWorkFlow = "0";
            Loadding("GetInbox");
        }
    }

    /**
     * Shows a blocking spinner, then dispatches the stage by name: GetUserLogin starts the whole
     * chain, GetInbox only the list, and any other name just closes the dialog. A worker thread
     * sleeps 10 ms and then posts the stage to a Handler created here on the caller's thread.
     * Loadding is called from UI callbacks, so the stage runs on the main thread. Each call
     * creates a new dialog and replaces the field; ShowError or a successful list load dismisses
     * it.
     */
    private void Loadding(final String mode) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        // Not cancelable, so the user cannot close it while a stage is running.
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(10);
                } catch (Exception ex) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mode.equals("GetUserLogin")) {
                            GetUserLogin();
                        } else if (mode.equals("GetInbox")) {
                            GetDataInbox();
                        } else {
                            progressDialog.dismiss();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Used by every failure branch. It records which stage Retry restarts, shows the error text
     * and closes the spinner. Failures in the login, token and system steps all store
     * GetUserLogin, so their retry runs the whole chain again; only list failures store GetInbox.
     */
    private void ShowError(String mode, String text) {
        LoaddingMod = mode;
        layoutErrorData.setVisibility(View.VISIBLE);
        textSubtitle.setText(text);
        progressDialog.dismiss();
    }

    /**
     * Headers of the getSystem and ListInbox requests. TOKENWorkflo goes into Authorization as it
     * is, so CheckLoginWorkflow must have set it first. UserID fills both access headers.
     */
    private Map<String, String> Headers() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", TOKENWorkflo);
        headers.put("USER-ACCESS", UserID);
        headers.put("EMP-ACCESS", UserID);
        headers.put("Lang", Language);
        return headers;
    }

    /**
     * First step: posts the saved TOKEN and User_id as form fields and reads the workflow login
     * name. user_login is read before the status, so a reply without it throws and shows the error
     * view even when StatusID is 1. Success needs StatusID 1 and a non-empty name.
     */
    private void GetUserLogin() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.workflow.example/application/sql_workflow.php?mode=GetUserLoginWorkflow", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    UserLogin = json.getString("user_login");
                    if (json.getInt("StatusID") == 1 && UserLogin.length() != 0) {
                        CheckLoginWorkflow();
                    } else {
                        ShowError("GetUserLogin", "ไม่พบข้อมูลพนักงาน");
                        TastyToast.makeText(getActivity(), "ไม่มีข้อมูลชื่อผู้ใช้หรือรหัสผ่าน", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ShowError("GetUserLogin", "เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShowError("GetUserLogin", "เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Gets the workflow token and the companies (names of the group headers). With next
     * "GetInbox" it is the retry of an expired token and goes straight back to the list.
     */
    private void CheckLoginWorkflow() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_login", UserLogin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, "https://workflow-host.example/api/Applogin", jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getInt("status") == 200) {
                                JSONObject Data = response.getJSONObject("data");
                                TOKENWorkflo = Data.getString("api_token");
                                // Rebuilt on every call, so a token retry does not duplicate
                                // companies.
                                arrayComps = new ArrayList<>();
                                // OptionBu is nested three levels: BU id, then company id, then
                                // key to name. For {"B1":{"C1":{"K1":"Alpha"}}} one ArrayComp is
                                // added with id K1, name Alpha, BU B1 and company C1. Entries that
                                // are not objects at the first two levels are skipped, while every
                                // innermost value is read as text.
                                JSONObject OptionBuObj = Data.getJSONObject("authorization").getJSONObject("OptionBu");
                                for (Iterator<String> iter = OptionBuObj.keys(); iter.hasNext(); ) {
                                    String BUID = iter.next();
                                    JSONObject BUNodeChild = OptionBuObj.optJSONObject(BUID);
                                    if (BUNodeChild == null) {
                                        continue;
                                    }
                                    for (Iterator<String> iterComp = BUNodeChild.keys(); iterComp.hasNext(); ) {
                                        String CompID = iterComp.next();
                                        JSONObject CompNode = BUNodeChild.optJSONObject(CompID);
                                        if (CompNode == null) {
                                            continue;
                                        }
                                        for (Iterator<String> iterKey = CompNode.keys(); iterKey.hasNext(); ) {
                                            String CompKey = iterKey.next();
                                            arrayComps.add(new ArrayComp(CompKey, CompNode.getString(CompKey), BUID, CompID));
                                        }
                                    }
                                }
                                // The token is now set, so the next step can send its headers.
                                // When this runs after a 1004 code, it also reloads the systems
                                // before the list.
                                GetConfigSystem();
                            } else {
                                ShowError("GetUserLogin", "ไม่พบข้อมูลพนักงาน");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ShowError("GetUserLogin", "เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShowError("GetUserLogin", "เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
            }
        });
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(jsonObjReq);
    }

    private void GetConfigSystem() {
        JSONObject jsObjRequest = new JSONObject();
        try {
            jsObjRequest.put("group_id", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://workflow.example/api/getSystem", jsObjRequest, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The status object's code picks the branch. 1000 is success. 1004 goes back
                    // to CheckLoginWorkflow for a new token, which then calls this method again.
                    // Any other code shows the error view.
                    int code = response.getJSONObject("status").getInt("code");
                    if (code == 1000) {
                        // data maps system id to name, giving one ArraySystemAll per key; the list
                        // is rebuilt on every success.
                        arraySystemsAll = new ArrayList<>();
                        JSONObject data = response.getJSONObject("data");
                        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                            String key = keys.next();
                            arraySystemsAll.add(new ArraySystemAll(key, data.getString(key)));
                        }
                        GetDataInbox();
                    } else if (code == 1004) {
                        CheckLoginWorkflow();
                    } else {
                        ShowError("GetUserLogin", "เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ShowError("GetUserLogin", "เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShowError("GetUserLogin", "เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return Headers();
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Same reply as ListOutbox (Tab, Item, Approve, TabNotify), each item with this user's own
     * approval step as well (app_approvestatus...).
     */
    private void GetDataInbox() {
        // The token is sent both in the body as _token and in the Authorization header, with
        // emp_app and lang alongside.
        JSONObject JsObRequest = new JSONObject();
        try {
            JsObRequest.put("_token", TOKENWorkflo);
            JsObRequest.put("emp_app", UserID);
            JsObRequest.put("lang", Language);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, "https://approve.example/api/ListInbox", JsObRequest, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    int Status = response.getJSONObject("status").getInt("code");
                    if (Status == 1000) {
                        // The spinner is closed before parsing; if parsing then throws, ShowError
                        // still shows the retry view.
                        progressDialog.dismiss();
                        JSONObject FstJsObjData = response.getJSONObject("data");
                        JSONObject JsObjApprove = FstJsObjData.getJSONObject("Approve");
                        // TabNotify must exist or parsing fails, but its entry 0 may be missing,
                        // in which case every row's count is 0.
                        JSONObject JsObjNotify = FstJsObjData.getJSONObject("TabNotify").optJSONObject("0");
                        arrayListingHeadGroupComps = new ArrayList<>();
                        JSONObject FstJsObjTab = FstJsObjData.getJSONObject("Tab");
                        // Each Tab key names a company group, in the order the reply lists them;
                        // key 0 is skipped and never becomes a group.
                        for (Iterator<String> iterator = FstJsObjTab.keys(); iterator.hasNext(); ) {
                            String KeyCom = iterator.next();
                            if (KeyCom.equals("0")) {
                                continue;
                            }
                            // Fallback name for a Tab key with no matching company from the login
                            // step. The match is on the ArrayComp id, which is the innermost
                            // OptionBu key.
                            String Com_Name = "ไม่ระบุ";
                            for (int y = 0; y < arrayComps.size(); y++) {
                                if (arrayComps.get(y).getId().equals(KeyCom)) {
                                    Com_Name = arrayComps.get(y).getName();
                                    break;
                                }
                            }
                            arrayListingItemInbox = new ArrayList<>();
                            // The group's rows come from Item under the same key; a Tab key
                            // missing from Item throws and fails the whole load.
                            JSONObject JsObject2Head = FstJsObjData.getJSONObject("Item").getJSONObject(KeyCom);
                            for (Iterator<String> iterator2 = JsObject2Head.keys(); iterator2.hasNext(); ) {
                                JSONObject o = JsObject2Head.getJSONObject(iterator2.next());
                                String head_id = o.getString("head_id");
                                ArrayList<ArrayApproveStatusText> arrayApproveStatusTexts = new ArrayList<>();
                                // The row's approval steps come from Approve under its
                                // document_approve_id. Each key of approve_text is one step, and
                                // the same key is read from approve_status, approve_color,
                                // approve_emp and approve_img; a key missing from any of them
                                // fails the whole load. With approve_text {"1":"A","2":"B"} the
                                // row gets two steps.
                                JSONObject JsObjApproveHead = JsObjApprove.getJSONObject(o.getString("document_approve_id"));
                                JSONObject JsObjApproveText = JsObjApproveHead.getJSONObject("approve_text");
                                for (Iterator<String> iterator3 = JsObjApproveText.keys(); iterator3.hasNext(); ) {
                                    String key = iterator3.next();
                                    arrayApproveStatusTexts.add(new ArrayApproveStatusText(JsObjApproveText.getString(key),
                                            JsObjApproveHead.getJSONObject("approve_status").getString(key),
                                            JsObjApproveHead.getJSONObject("approve_color").getString(key),
                                            JsObjApproveHead.getJSONObject("approve_emp").getString(key),
                                            JsObjApproveHead.getJSONObject("approve_img").getString(key)));
                                }
                                // This row's count is read from TabNotify entry 0 under its
                                // head_id, as text; rows without an entry get "0".
                                String strCountNoti = JsObjNotify != null && JsObjNotify.has(head_id) ? JsObjNotify.getString(head_id) : "0";
                                // Arguments are positional and must follow the row class's
                                // constructor order. Every key read here is required, because
                                // getString throws on a missing key and the whole list is
                                // discarded.
                                arrayListingItemInbox.add(new ArrayListingItemInbox(head_id, o.getString("system_id"), o.getString("document_work"),
                                        o.getString("document_approve_id"), o.getString("create_type"), o.getString("emp_create"), o.getString("emp_owner"),
                                        o.getString("document_topic"), o.getString("topic_id"), o.getString("amount_money"), o.getString("currency"),
                                        o.getString("comment"), o.getString("flow_type"), o.getString("flow_approve"), o.getString("flow_agree"),
                                        o.getString("transaction_date"), o.getString("reference_docno"), o.getString("document_reference_id"),
                                        o.getString("refer_head_id"), o.getString("create_user"), o.getString("create_date"), o.getString("create_time"),
                                        o.getString("emp_sender"), o.getString("group_id"), o.getString("com_id"), o.getString("approval_send_date"),
                                        o.getString("approve_date"), o.getString("approve_status"), o.getString("active_status"), o.getString("datesent"),
                                        o.getString("AppStatus"), o.getString("EmpCreate"), o.getString("doc_type"), o.getString("create_type_text"),
                                        o.getString("branch_id"), o.getString("com_shot"), o.getString("ms_id"), o.getString("emp_sender_text"),
                                        o.getString("emp_sender_img"), o.getString("max_approve"), o.getString("max_approve_0"), o.getString("num_approve"),
                                        o.getString("num_approve_0"), o.getString("app_approvestatus_text"), o.getString("app_approvestatus_color"),
                                        o.getString("app_approvestatus"), o.getString("app_approvedate"), o.getString("crontab_status"),
                                        o.getString("read_status"), o.getString("approve_status_text"), o.getString("approve_status_color"),
                                        o.getString("currency_text"), arrayApproveStatusTexts, "", strCountNoti));
                            }
                            arrayListingHeadGroupComps.add(new ArrayListingHeadGroupCompInbox(KeyCom, Com_Name, arrayListingItemInbox));
                        }
                        // A reply whose Tab has no keys, or only key 0, ends here with the no-data
                        // view, not an error.
                        if (arrayListingHeadGroupComps.size() != 0) {
                            ListGroupInbox.setVisibility(View.VISIBLE);
                            LayoutNodata.setVisibility(View.GONE);
                            ListGroupInbox.setLayoutManager(new LinearLayoutManager(getActivity()));
                            // A new adapter is set on each load. It receives the token, the login
                            // name and this fragment, which is the first argument takeFile needs.
                            ListGroupInbox.setAdapter(new MyAdapterHeaderCompInbox(getContext(), arrayListingHeadGroupComps, arraySystemsAll, TOKENWorkflo, UserLogin, FragmentListingInbox.this));
                        } else {
                            ListGroupInbox.setVisibility(View.GONE);
                            LayoutNodata.setVisibility(View.VISIBLE);
                            TastyToast.makeText(getActivity(), "ไม่พบข้อมูลรายการขออนุมัติ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        }
                    } else if (Status == 1004) {
                        // The token has expired: fetch a new one and rerun the systems and the
                        // list while the spinner is still showing.
                        CheckLoginWorkflow();
                    } else {
                        ShowError("GetInbox", "เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                        TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ShowError("GetInbox", "เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShowError("GetInbox", "เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return Headers();
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(jsonObjReq);
    }

    //ปุ่มกล้อง อัพโหลดไฟล์เอกสาร (as FragmentListingOutbox.takeFile)
    public static void takeFile(final FragmentListingInbox fragmentListingInbox, final Context context, ArrayListingItemInbox arrayListingItemAttach, RecyclerView recyclerViewFile) {
        // The row and its file list are stored before the chooser opens, because the picker's
        // result arrives later in onActivityResult and is applied to whatever these fields hold
        // then.
        arrayListingItem = arrayListingItemAttach;
        listFile = recyclerViewFile;
        final CharSequence[] options = {"กล้องถ่ายรูป", "เลือกจากแกลลอรี่", "เลือกไฟล์"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("เพิ่มเอกสารแนบ");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Index 0 is the camera, 1 the gallery and anything else the file picker. Each
                // picker is started on the given fragment, so the result returns to that
                // fragment's onActivityResult.
                if (item == 0) {
                    // A new camera helper per shot holds the target path that onActivityResult
                    // later reads or deletes. If building the intent throws, nothing starts and
                    // the error is only logged.
                    customCameraPhotoNew = new CustomCameraPhotoNew(context);
                    try {
                        fragmentListingInbox.startActivityForResult(customCameraPhotoNew.takePhotoIntent(), CAMERA_REQUEST);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (item == 1) {
                    galleryPhoto = new GalleryPhoto(context);
                    fragmentListingInbox.startActivityForResult(galleryPhoto.openGalleryIntent(), GALLERY_REQUEST);
                } else {
                    Intent intent = new Intent();
                    // Any type may be picked; the extension check happens in onActivityResult.
                    intent.setType("*/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    fragmentListingInbox.startActivityForResult(intent, PICKFILE_REQUEST_CODE);
                }
            }
        });
        builder.show();
    }

    /**
     * Adds the picked file to the row's attachments under the rules of the outbox: ppt, pdf, jpg,
     * xls, doc(x) only, at most 10 MB. Drive content is first copied into the cache directory.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On cancel or failure nothing is attached, and a cancelled camera shot deletes the file
        // the helper created for it.
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == CAMERA_REQUEST) {
                customCameraPhotoNew.DeleteRecursive(customCameraPhotoNew.getPhotoPath());
            }
            return;
        }
        try {
            String path;
            // For the camera, ScanGallery runs first and then the helper's stored photo path is
            // used.
            if (requestCode == CAMERA_REQUEST) {
                customCameraPhotoNew.ScanGallery();
                path = customCameraPhotoNew.getPhotoPath();
            } else if (CustomApplication.isGoogleDriveUri(data.getData())) {
                File output;
                try (Cursor cursor = getActivity().getContentResolver().query(data.getData(), null, null, null, null)) {
                    cursor.moveToFirst();
                    // Only the last path part of the display name is kept, so the copy stays
                    // inside the cache directory; an existing file of the same name there is
                    // overwritten.
                    output = new File(getActivity().getCacheDir(), new File(cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))).getName());
                }
                try (InputStream inputStream = getActivity().getContentResolver().openInputStream(data.getData());
                     FileOutputStream fileOutputStream = new FileOutputStream(output)) {
                    // Copies in 8192-byte chunks until read returns -1, and try-with-resources
                    // closes both streams even on error.
                    byte[] buffers = new byte[8192];
                    int read;
                    while ((read = inputStream.read(buffers)) != -1) {
                        fileOutputStream.write(buffers, 0, read);
                    }
                }
                path = output.getPath();
            } else if (requestCode == GALLERY_REQUEST) {
                galleryPhoto.setPhotoUri(data.getData());
                path = galleryPhoto.getPath();
            } else {
                Uri uri = data.getData();
                try {
                    // Resolves a picked document to a file path; if that throws, the URI's own
                    // path is used instead.
                    path = CustomApplication.CheckPathRoot(RealPathUtil.getRealPathFromURI_API19(getContext(), uri));
                } catch (Exception e) {
                    path = uri.getPath();
                }
            }
            File file = new File(path);
            // The extension runs from the last dot and is lower-cased, so Report.PDF gives .pdf. A
            // path with no dot throws here and ends in the attach-failed toast.
            String type = path.substring(path.lastIndexOf(".")).toLowerCase();
            // The size is compared with 10, the limit the toast states in MB. It is also stored in
            // the attachment with three decimals, so 2.5 becomes 2.500.
            double size = CustomApplication.getFileSize(file);
            if (!Arrays.asList(".ppt", ".pdf", ".jpg", ".jpeg", ".xls", ".xlsx", ".doc", ".docx").contains(type)) {
                TastyToast.makeText(getActivity(), "เฉพาะไฟล์ประเภท ppt, pdf, jpg, xls, doc, xlsx", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            } else if (size > 10) {
                TastyToast.makeText(getActivity(), "ขนาดไฟล์เกิน 10 MB", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
            } else {
                // Adds to the row's own list, so the row must already carry an attachment list; a
                // null list throws into the catch below. The file adapter is rebuilt on every
                // added file instead of being notified.
                arrayListingItem.getArrayAttachmentFileRequests().add(new ArrayAttachmentFileRequest(file.getName(), path, type, String.format("%.3f", size), "0"));
                listFile.setVisibility(View.VISIBLE);
                listFile.setLayoutManager(new LinearLayoutManager(getContext()));
                listFile.setAdapter(new MyAdapterAttachFileRequest(getActivity(), arrayListingItem.getArrayAttachmentFileRequests(), getContext()));
            }
        } catch (Exception e) {
            // Any failure in resolving, copying or adding ends here with one generic toast, and
            // nothing is attached.
            e.printStackTrace();
            TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดไม่สามารถแนบไฟล์ได้ กรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }
    }
}
