package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FragmentView;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayApproveStatusText;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayComp;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayCompFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayDocNoFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayFactoryFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayGroupWorkFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayListingHeadGroupCompOutbox;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayListingItemOutbox;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayMoneyFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayRefDocFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArraySystemAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArraySystemFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayTopicFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileSetAdapter.MyAdapterHeaderCompOutbox;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.sdsmdg.tastytoast.TastyToast;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Builds and sends the outbox listing request, then parses the server reply into the
// list adapters and shows the result or an error.
public class FragmentListingOutbox extends Fragment {
    /**
     * The static language goes into both the body and the headers. If it is null, JSONObject.put
     * drops the "lang" key from the body.
     */
    public static String Language;
    public static MyAdapterHeaderCompOutbox myAdapterHeaderCompOutbox;
    /**
     * The dates are static, so every instance of this fragment shares them. They start empty.
     */
    private static String strEndDate = "";
    private static String strStartDate = "";
    /**
     * LoaddingMod starts as "GetUserLogin". Every failed outbox load sets it to "GetOutbox".
     */
    private String UserLogin = "", LoaddingMod = "GetUserLogin",TOKENWorkflo, UserID;
    private ArrayList<ArrayGroupWorkFilter> arrayGroupWorkFilters = new ArrayList<>();//ตัวเลือก กลุ่มงาน Filter
    private ArrayList<ArrayComp> arrayComps = new ArrayList<>();//ข้อมูล ของ บริษัท ทั้งหมด
    private ArrayList<ArrayCompFilter> arrayCompFilters = new ArrayList<>();//ตัวเลือก บริษัท ทั้งหมด
    private ArrayList<ArrayFactoryFilter> arrayFactoryFilters = new ArrayList<>();//ตัวเลือก โรงงาน ทั้งหมด
    private ArrayList<ArraySystemAll> arraySystemsAll = new ArrayList<>();
    private ArrayList<ArraySystemFilter> arraySystemFilters = new ArrayList<>();//ตัวเลือก ระบบ ทั้งหมด
    private ArrayList<ArrayTopicFilter> arrayTopicFilters = new ArrayList<>();//ตัวเลือก หัวเรื่อง ทั้งหมด
    private ArrayList<ArrayMoneyFilter> arrayMoneyFilters = new ArrayList<>();//ตัวเลือก เงิน ทั้งหมด
    private ArrayList<ArrayListingHeadGroupCompOutbox> arrayListingHeadGroupComps = new ArrayList<>();//ข้อมูล Listing เอกสาร ที่อยู่ ถาด กล่องขาออก หมวด บริษัท
    private ArrayList<ArrayListingItemOutbox> arrayListingItemOutbox = new ArrayList<>();//ข้อมูล Listing เอกสาร ที่อยู่ ถาด กล่องขาออก รายการ
    private ArrayList<ArrayApproveStatusText> arrayApproveStatusTexts = new ArrayList<>();
    private String StatusApprove = "all";//สถานะ รายการ
    /**
     * "0" sends the start and end dates. Any other value sends InputNotDate instead.
     */
    private String StatusCheckDate = "0";//0 ใช้ข้อมูล ค่า วัน / 1 ไม่ ใช้ ข้อมูล ค่า วัน
    private String strApproveTopic = "all";//สถานะ เรื่อง
    private String strInputFlow = "";//การดำเนินการ
    private String strCreateType = "all";//การสร้างเอกสาร
    private ArrayList<ArrayDocNoFilter> arrayDocNoFilters = new ArrayList<>();//ตัวเลือกกดกองทุน
    private ArrayList<ArrayRefDocFilter> arrayRefDocFilters = new ArrayList<>();//ตัวเลือกของ หมายเลขใบงาน ที่ ไม่ มีใบงาน
    private TextView textSubtitle;
    private LinearLayout layoutErrorData, LayoutNodata;
    private RecyclerView ListGroupOutbox;
    private ProgressDialog progressDialog;

    /**
     * Builds the outbox request body and posts it. A type of "auto" sends only the basic keys. Any
     * other type sends the full filter set. On code 1004 the same type is passed to AutoGetToken.
     */
    private void GetDataOutbox(String type) {
        JSONObject JsObRequest = new JSONObject();
        // The "auto" body has no filter lists, no status and no dates: only token, approve type,
        // create type, owner and language.
        if (type.equals("auto")) {
            try {
                JsObRequest.put("_token", TOKENWorkflo);
                JsObRequest.put("InputApproveType", strApproveTopic);  //รายการ
                JsObRequest.put("InputCreate", strCreateType);  //การสร้างเอกสาร
                JsObRequest.put("emp_owner", UserID);  //ผู้ใช้งาน
                JsObRequest.put("lang", Language);  //ภาษา
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {

            ArrayList<String> listdataGroupW = new ArrayList<>();
            for (int x = 0; x < arrayGroupWorkFilters.size(); x++) {
                listdataGroupW.add(arrayGroupWorkFilters.get(x).getId());
            }
            ArrayList<String> listdataCom = new ArrayList<>();
            for (int x = 0; x < arrayCompFilters.size(); x++) {
                listdataCom.add(arrayCompFilters.get(x).getId());
            }
            ArrayList<String> listdataFactory = new ArrayList<>();
            for (int x = 0; x < arrayFactoryFilters.size(); x++) {
                listdataFactory.add(arrayFactoryFilters.get(x).getId());
            }
            ArrayList<String> listDataSys = new ArrayList<>();  //ระบบ
            for (int x=0; x<arraySystemFilters.size(); x++) {
                listDataSys.add(arraySystemFilters.get(x).getId());
            }
            ArrayList<String> listDataDocNo = new ArrayList<>();  //กองทุน
            // Only document-work entries whose getSelect() is true are sent. Every other filter
            // list sends all of its entries.
            for (int x=0; x<arrayDocNoFilters.size(); x++) {
                ArrayDocNoFilter postData = arrayDocNoFilters.get(x);
                if (postData.getSelect()==true) {
                    listDataDocNo.add(postData.getId());
                }
            }
            ArrayList<String> listDataTopic = new ArrayList<>();  //หัวเรื่อง
            for (int x=0; x<arrayTopicFilters.size(); x++) {
                listDataTopic.add(arrayTopicFilters.get(x).getId());
            }
            ArrayList<String> listDataMoney = new ArrayList<>();  //สกุลเงิน
            for (int x=0; x<arrayMoneyFilters.size(); x++) {
                listDataMoney.add(arrayMoneyFilters.get(x).getId());
            }
            ArrayList<String> listDataRefDno = new ArrayList<>();  //หมายเลขใบงาน ทีไม่มีใบงาน
            for (int x=0; x<arrayRefDocFilters.size(); x++) {
                listDataRefDno.add(arrayRefDocFilters.get(x).getId());
            }
            ArrayList<String> listDataStatus = new ArrayList<>();  //สถานะ
            // "all" means no status filter, so the list stays empty and InputApproveStatus is not
            // sent.
            if (!StatusApprove.equals("all")) {
                listDataStatus.add(StatusApprove);
            }
            try {
                JsObRequest.put("_token", TOKENWorkflo);
                // An empty filter list leaves its key out of the body, so the server sees no key
                // rather than an empty array. The same holds for every list below.
                if (listdataGroupW.size()!=0) {
                    JsObRequest.put("InputWorkGroup", new JSONArray(listdataGroupW));  //กลุ่มงาน
                }
                if (listdataCom.size()!=0) {
                    JsObRequest.put("InputCompany", new JSONArray(listdataCom));  //บริษัท
                }
                if (listdataFactory.size()!=0) {
                    JsObRequest.put("InputFactory", new JSONArray(listdataFactory));  //โรงงาน
                }
                if (listDataDocNo.size()!=0) {
                    JsObRequest.put("InputDocumentWork", new JSONArray(listDataDocNo));  //กองทุน
                }
                if (listDataRefDno.size()!=0) {
                    JsObRequest.put("InputReferenceDocno", new JSONArray(listDataRefDno));  //หมายเลขใบ
                }
                if (listDataSys.size()!=0) {
                    JsObRequest.put("InputSystem", new JSONArray(listDataSys));  //ระบบ
                }
                if (listDataTopic.size()!=0) {
                    JsObRequest.put("InputTopic", new JSONArray(listDataTopic));  //หัวเรื่อง
                }
                // strApproveTopic starts as "all", so this key is sent unless the topic was set to
                // an empty string.
                if (strApproveTopic.length()!=0) {
                    JsObRequest.put("InputApproveType", strApproveTopic);  //รายการ
                }
                // InputCreate is always sent, even when it is "all".
                JsObRequest.put("InputCreate", strCreateType);
                if (strInputFlow.length()!=0) {
                    JsObRequest.put("InputFlow", strInputFlow);
                }
                if (listDataMoney.size()!=0) {
                    JsObRequest.put("InputMoney", new JSONArray(listDataMoney));  //สกุลเงิน
                }
                if (listDataStatus.size()!=0) {
                    JsObRequest.put("InputApproveStatus", new JSONArray(listDataStatus));  //สถานะ
                }
                // The dates are sent only when StatusCheckDate is "0". With the static defaults
                // they go out as empty strings until set. Any other value sends InputNotDate "1"
                // and no dates.
                if (StatusCheckDate.equals("0")) {  //0 ใช้ค่า วันที่ 1 ไม่ใช้ค่า วันที่
                    JsObRequest.put("InputStartDate", strStartDate);  //วันที่เริ่มต้น
                    JsObRequest.put("InputEndDate", strEndDate);  //วันที่สิ้นสุด
                } else {
                    JsObRequest.put("InputNotDate", "1");
                }
                JsObRequest.put("emp_owner", UserID);  //ผู้ใช้งาน
                JsObRequest.put("lang", Language);  //ภาษา

            } catch (JSONException e) {
                // A JSONException here is only logged, and the request is still sent with the keys
                // put so far.
                e.printStackTrace();
            }
        }

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                "https://approve.example/api/ListOutbox", JsObRequest, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                //Process on success response
                try {
                    JSONObject FstJsObjStatus = response.getJSONObject("status");
                    int Status = FstJsObjStatus.getInt("code");
                    // 1000 is success and 1001 only closes the dialog. 1004 means the token
                    // expired, and any other code shows the error layout.
                    if (Status == 1000) {
                        // The dialog is closed before parsing. If parsing then throws, the catch
                        // block dismisses it a second time.
                        progressDialog.dismiss();

                        JSONObject FstJsObjData = response.getJSONObject("data");

                        // Both lists are replaced on every reply, so results from an earlier
                        // request never carry over.
                        arrayListingHeadGroupComps = new ArrayList<>();
                        arrayListingItemOutbox = new ArrayList<>();
                        JSONObject FstJsObjItem1 = FstJsObjData.getJSONObject("Item");

                        // One header group per company key in "Tab"
                        JSONObject FstJsObjTab = FstJsObjData.getJSONObject("Tab");
                        // Each key of "Tab" becomes one header group, in key iteration order. Key
                        // "0" never gets a group.
                        for (Iterator iterator = FstJsObjTab.keys(); iterator.hasNext(); ) {
                            String KeyCom = (String)iterator.next();
                            if (!KeyCom.equals("0")) {
                                // Companies not found in arrayComps keep this placeholder name.
                                String Com_Name = "ไม่ระบุ";
                                for (int y=0; y<arrayComps.size(); y++) {
                                    ArrayComp getComp = arrayComps.get(y);
                                    if (getComp.getId().equals(KeyCom)) {
                                        Com_Name = getComp.getName();
                                        break;
                                    }
                                }
                                if (arrayListingHeadGroupComps.size()!=0) {
                                    boolean hasCom = false;
                                    for (int p=0; p<arrayListingHeadGroupComps.size(); p++) {
                                        ArrayListingHeadGroupCompOutbox getDataComp = arrayListingHeadGroupComps.get(p);
                                        if (getDataComp.getId().equals(KeyCom)) {
                                            hasCom = true;
                                            break;
                                        }
                                    }
                                    if (hasCom==false) {
                                        // A new header starts with the shared, still empty item
                                        // list. The loop below gives each header its own list.
                                        arrayListingHeadGroupComps.add(
                                                new ArrayListingHeadGroupCompOutbox(KeyCom, Com_Name, arrayListingItemOutbox));
                                    }
                                } else {
                                    arrayListingHeadGroupComps.add(
                                            new ArrayListingHeadGroupCompOutbox(KeyCom, Com_Name, arrayListingItemOutbox));
                                }
                            }
                        }

                        if (arrayListingHeadGroupComps.size()!=0) {
                            JSONObject DataItemObject1 = response.getJSONObject("data").getJSONObject("Item");

                            for (int g=0; g<arrayListingHeadGroupComps.size(); g++) {
                                ArrayListingHeadGroupCompOutbox getHeadgroup = arrayListingHeadGroupComps.get(g);
                                // A fresh list per header stops groups from sharing items. It must
                                // be created before this header's items are added.
                                arrayListingItemOutbox = new ArrayList<>();
                                // "Item" must hold an object for every non-"0" key of "Tab". A
                                // missing one throws, and the whole reply falls to the error path.
                                JSONObject JsObject2Head = DataItemObject1.getJSONObject(getHeadgroup.getId());

                                for (Iterator iterator2 = JsObject2Head.keys(); iterator2.hasNext(); ) {
                                    String KeyHead = (String)iterator2.next();
                                    JSONObject JsObject3 = JsObject2Head.getJSONObject(KeyHead);
                                    // Every field is read with getString. One missing field in any
                                    // item fails the entire listing, not just that item.
                                    String head_id = JsObject3.getString("head_id"),
                                            system_id = JsObject3.getString("system_id"),
                                            document_work = JsObject3.getString("document_work"),
                                            document_approve_id = JsObject3.getString("document_approve_id"),
                                            create_type = JsObject3.getString("create_type"),
                                            emp_create = JsObject3.getString("emp_create"),
                                            emp_owner = JsObject3.getString("emp_owner"),
                                            document_topic = JsObject3.getString("document_topic"),
                                            topic_id = JsObject3.getString("topic_id"),
                                            amount_money = JsObject3.getString("amount_money"),
                                            currency_text = JsObject3.getString("currency_text"),
                                            currency = JsObject3.getString("currency"),
                                            comment = JsObject3.getString("comment"),
                                            flow_type = JsObject3.getString("flow_type"),
                                            flow_approve = JsObject3.getString("flow_approve"),
                                            flow_agree = JsObject3.getString("flow_agree"),
                                            transaction_date = JsObject3.getString("transaction_date"),
                                            reference_docno = JsObject3.getString("reference_docno"),
                                            document_reference_id = JsObject3.getString("document_reference_id"),
                                            refer_head_id = JsObject3.getString("refer_head_id"),
                                            create_user = JsObject3.getString("create_user"),
                                            create_date = JsObject3.getString("create_date"),
                                            create_time = JsObject3.getString("create_time"),
                                            emp_sender = JsObject3.getString("emp_sender"),
                                            group_id = JsObject3.getString("group_id"),
                                            com_id = JsObject3.getString("com_id"),
                                            approval_send_date = JsObject3.getString("approval_send_date"),
                                            approve_date = JsObject3.getString("approve_date"),
                                            approve_status = JsObject3.getString("approve_status"),
                                            active_status = JsObject3.getString("active_status"),
                                            doc_type = JsObject3.getString("doc_type"),
                                            create_type_text = JsObject3.getString("create_type_text"),
                                            branch_id = JsObject3.getString("branch_id"),
                                            com_shot = JsObject3.getString("com_shot"),
                                            ms_id = JsObject3.getString("ms_id"),
                                            emp_sender_text = JsObject3.getString("emp_sender_text"),
                                            emp_sender_img = JsObject3.getString("emp_sender_img"),
                                            max_approve = JsObject3.getString("max_approve"),
                                            max_approve_0 = JsObject3.getString("max_approve_0"),
                                            num_approve = JsObject3.getString("num_approve"),
                                            num_approve_0 = JsObject3.getString("num_approve_0"),
                                            crontab_status = JsObject3.getString("crontab_status"),
                                            read_status = JsObject3.getString("read_status"),
                                            approve_status_text = JsObject3.getString("approve_status_text"),
                                            approve_status_color = JsObject3.getString("approve_status_color");
                                    // Each item gets its own status list, so items never share
                                    // approval steps.
                                    arrayApproveStatusTexts = new ArrayList<>();
                                    JSONObject JsObjApprove = FstJsObjData.getJSONObject("Approve");
                                    // "Approve" is keyed by document_approve_id and must contain
                                    // an entry for every listed item.
                                    JSONObject JsObjApproveHead = JsObjApprove.getJSONObject(document_approve_id);
                                    JSONObject JsObjApproveText = JsObjApproveHead.getJSONObject("approve_text");
                                    JSONObject JsObjApproveStatus = JsObjApproveHead.getJSONObject("approve_status");
                                    JSONObject JsObjApproveColor = JsObjApproveHead.getJSONObject("approve_color");
                                    JSONObject JsObjApproveEmp = JsObjApproveHead.getJSONObject("approve_emp");
                                    JSONObject JsObjApproveImg = JsObjApproveHead.getJSONObject("approve_img");

                                    // The five approve maps are read by the keys of approve_text.
                                    // Each such key must also exist in status, color, emp and img,
                                    // or the reply fails. Steps follow the key order of
                                    // approve_text.
                                    for (Iterator iterator2Head = JsObjApproveText.keys(); iterator2Head.hasNext(); ) {
                                        String keyApproveHead = (String)iterator2Head.next();
                                        String keyPostText = JsObjApproveText.getString(keyApproveHead);
                                        String keyPostStatus = JsObjApproveStatus.getString(keyApproveHead);
                                        String keyPostColor = JsObjApproveColor.getString(keyApproveHead);
                                        String keyPostEmp = JsObjApproveEmp.getString(keyApproveHead);
                                        String keyPostImg = JsObjApproveImg.getString(keyApproveHead);
                                        arrayApproveStatusTexts.add(new ArrayApproveStatusText(
                                                keyPostText,
                                                keyPostStatus,
                                                keyPostColor,
                                                keyPostEmp,
                                                keyPostImg
                                        ));
                                    }
                                    // "TabNotify" must be present even when it has no counts. The
                                    // count stays "0" unless TabNotify["0"] holds this item's
                                    // head_id.
                                    JSONObject JsObjNotify = FstJsObjData.getJSONObject("TabNotify");
                                    String strCountNoti = "0";
                                    if (JsObjNotify.has("0")) {
                                        JSONObject JsObjNotify0 = JsObjNotify.getJSONObject("0");
                                        if (JsObjNotify0.has(head_id)) {
                                            for (Iterator iterator2NotiHead = JsObjNotify0.keys(); iterator2NotiHead.hasNext(); ) {
                                                String keyNotiHead = (String)iterator2NotiHead.next();
                                                if (keyNotiHead.equals(head_id)) {
                                                    strCountNoti = JsObjNotify0.getString(head_id);
                                                }
                                            }
                                        }
                                    }

                                    // The argument order differs from the parse order:
                                    // currency_text comes after approve_status_color. Keep it
                                    // matched to the constructor when adding fields.
                                    arrayListingItemOutbox.add(new ArrayListingItemOutbox(
                                            head_id, system_id, document_work, document_approve_id, create_type, emp_create, emp_owner,
                                            document_topic, topic_id, amount_money, currency, comment, flow_type, flow_approve, flow_agree, transaction_date,
                                            reference_docno, document_reference_id, refer_head_id, create_user, create_date, create_time, emp_sender, group_id,
                                            com_id, approval_send_date, approve_date, approve_status, active_status, doc_type, create_type_text,
                                            branch_id, com_shot, ms_id, emp_sender_text, emp_sender_img, max_approve, max_approve_0, num_approve, num_approve_0,
                                            crontab_status, read_status, approve_status_text, approve_status_color, currency_text, arrayApproveStatusTexts,
                                            strCountNoti
                                    ));
                                }
                                // This swaps the shared placeholder list given at creation for
                                // this header's own items.
                                getHeadgroup.setArrayListingItemOutboxes(arrayListingItemOutbox);
                            }
                        }


                        // An empty result shows the no-data layout and a warning toast instead of
                        // the list.
                        if (arrayListingHeadGroupComps.size()!=0) {
                            ListGroupOutbox.setVisibility(View.VISIBLE);
                            LayoutNodata.setVisibility(View.GONE);

                            // The old adapter's view holders are dropped, because a new adapter
                            // and layout manager are set on every reply.
                            ListGroupOutbox.getRecycledViewPool().clear();
                            RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity());
                            manager.setAutoMeasureEnabled(true);
                            ListGroupOutbox.setLayoutManager(manager);

                            // The adapter gets the current token and login and this fragment. It
                            // is kept in the static field so it can be reached outside this
                            // instance.
                            myAdapterHeaderCompOutbox = new MyAdapterHeaderCompOutbox(getContext(), arrayListingHeadGroupComps, arraySystemsAll, TOKENWorkflo, UserLogin, FragmentListingOutbox.this);
                            ListGroupOutbox.setAdapter(myAdapterHeaderCompOutbox);
                            ListGroupOutbox.invalidate();

                        } else {
                            ListGroupOutbox.setVisibility(View.GONE);
                            LayoutNodata.setVisibility(View.VISIBLE);
                            TastyToast.makeText(getActivity(), "ไม่พบข้อมูลรายการขออนุมัติ", Toast.LENGTH_SHORT, TastyToast.WARNING);
                        }

                    } else if (Status == 1001) {
                        // Code 1001 leaves the list and no-data layout as they were.
                        progressDialog.dismiss();
                    } else if (Status == 1004) {    //token หมดอายุ
                        // The dialog stays open here. "GetOutbox" and the current type are passed
                        // so the same mode of request is named for the retry.
                        AutoGetToken("GetOutbox", type);
                    } else {  //เกิดความผิดพลาดในการรับส่งข้อมูล
                        // This records that the outbox load is the one that failed.
                        LoaddingMod = "GetOutbox";
                        layoutErrorData.setVisibility(View.VISIBLE);
                        textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                        progressDialog.dismiss();
                        TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", Toast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                } catch (JSONException e) {
                    //Alert Error
                    LoaddingMod = "GetOutbox";
                    // A malformed or partial reply gets the same error layout and toast as an
                    // unknown status code.
                    layoutErrorData.setVisibility(View.VISIBLE);
                    textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                    progressDialog.dismiss(); e.printStackTrace();
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", Toast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //Alert Error
                LoaddingMod = "GetOutbox";
                layoutErrorData.setVisibility(View.VISIBLE);
                textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                progressDialog.dismiss();
                // Network and HTTP errors show a message through the shared Volley alert rather
                // than a toast built here.
                CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Accept", "application/json");
                // The token is sent as the bare Authorization value, with no scheme prefix.
                params.put("Authorization", TOKENWorkflo);
                // UserID is sent under both access headers.
                params.put("USER-ACCESS", UserID);
                params.put("EMP-ACCESS", UserID);
                params.put("Lang", Language);

                return params;
            }
        };

        //Add the request to the RequestQueue.
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(jsonObjReq);
    }

}
