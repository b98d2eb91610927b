package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FragmentView;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch.MultiSpinnerSearchFactory;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch.MultiSpinnerSearchTopic;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayApproveStatus;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayApproveTopic;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayComp;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayCompFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayCreateType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayCurrency;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayFactory;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayFactoryFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayFactoryTemp;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayGroupWorkFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayMoney;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArraySystemFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayTopic;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayTopicFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayTopicTemp;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.flexbox.FlexboxLayout;
import com.sdsmdg.tastytoast.TastyToast;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Outbox listing screen. It keeps the filter selections and config lookups, and rebuilds the
 * factory and topic pickers from them.
 */
public class FragmentListingOutbox extends Fragment {

    /**
     * Static, so every instance of this fragment shares the same value. It is sent as the Lang
     * header on each config request.
     */
    public static String Language;

    /********** Token ***********/
    private String TOKENWorkflo;
    private String UserID;
    private LinearLayout layoutErrorData;
    /**
     * The error paths of GetConfig reset this to "GetUserLogin".
     */
    private String LoaddingMod = "GetUserLogin";

    /********** Progress Dialog **********/
    private ProgressDialog progressDialog;

    /********** Array Filter **********/
    private ArrayList<ArrayGroupWorkFilter> arrayGroupWorkFilters = new ArrayList<>();
    /**
     * arrayComps links each company to a group through getGroupID. The factory picker uses it when
     * only group filters are set.
     */
    private ArrayList<ArrayComp> arrayComps = new ArrayList<>();
    private ArrayList<ArrayCompFilter> arrayCompFilters = new ArrayList<>();

    /**
     * Full factory list. An item's index plus one becomes the Id of the picker row built from it.
     */
    private ArrayList<ArrayFactory> arrayFactory = new ArrayList<>();
    private ArrayList<ArrayFactoryFilter> arrayFactoryFilters = new ArrayList<>();

    private ArrayList<ArraySystemFilter> arraySystemFilters = new ArrayList<>();

    /**
     * Full topic list. Each topic's getsystem value is matched against the ids in
     * arraySystemFilters.
     */
    private ArrayList<ArrayTopic> arrayTopics = new ArrayList<>();
    private ArrayList<ArrayTopicFilter> arrayTopicFilters = new ArrayList<>();

    /********** Array Config **********/
    private ArrayList<ArrayMoney> arrayMoney = new ArrayList<>();
    private ArrayList<ArrayCreateType> arrayCreateTypes = new ArrayList<>();
    private ArrayList<ArrayApproveStatus> arrayApproveStatuses = new ArrayList<>();
    private ArrayList<ArrayCurrency> arrayCurrencies = new ArrayList<>();
    private ArrayList<ArrayApproveTopic> arrayApproveTopic = new ArrayList<>();

    /********** Spinner **********/
    private MultiSpinnerSearchTopic InputTopic;
    private MultiSpinnerSearchFactory InputFactory;

    /********** Component **********/
    private TextView textFactory, textTopic, textSubtitle;
    private FlexboxLayout FlexboxFactory, FlexboxTopic;


    //===== Start Method Check Factory ========================================//
    private void CheckRelateFactory(int Check) {
        // Clear the old chips first so each call shows only the selection rebuilt below.
        FlexboxFactory.removeAllViews();
        textFactory.setVisibility(View.VISIBLE);

        boolean statSelect;

        List<ArrayFactoryTemp> getArrays = new ArrayList<>();
        // With Check > 0, factories are taken from the selected companies. Otherwise they come
        // from the companies of the selected groups, or from every factory when no group is
        // selected.
        if (Check > 0) {
            for (int ii = 0; ii < arrayCompFilters.size(); ii++) {
                ArrayCompFilter Filter = arrayCompFilters.get(ii);
                for (int l = 0; l < arrayFactory.size(); l++) {
                    ArrayFactory factory = arrayFactory.get(l);
                    // Matching uses contains on the factory's comp_id, not equality.
                    if (factory.getcomp_id().contains(Filter.getId())) {
                        ArrayFactoryTemp objct = new ArrayFactoryTemp();
                        // Id is the 1-based position in arrayFactory, so the third factory gets Id
                        // 3 whichever branch builds it.
                        objct.setId(l + 1);
                        objct.setConfigID(factory.getId());
                        objct.setConfigName(factory.getName());
                        objct.setconfigCompID(factory.getcomp_id());

                        // A row starts selected only if its id already appears in
                        // arrayFactoryFilters. This keeps earlier picks across rebuilds.
                        statSelect = false;
                        for (int ff = 0; ff < arrayFactoryFilters.size(); ff++) {
                            ArrayFactoryFilter tempPro = arrayFactoryFilters.get(ff);
                            if (tempPro.getId().equals(factory.getId())) {
                                statSelect = true;
                                break;
                            }
                        }

                        if (statSelect) {objct.setSelected(true);}
                        // The row is added only when checkInArrayFactory returns true for the
                        // current list. A factory reached through several companies or groups is
                        // therefore tested each time.
                        boolean getCheckSelect = checkInArrayFactory(getArrays, factory.getId());
                        if (getCheckSelect) {getArrays.add(objct);}
                    }
                }
            }
        } else {
            // An empty group filter drops through to the branch that lists every factory.
            if (arrayGroupWorkFilters.size() > 0) {
                for (int ii = 0; ii < arrayGroupWorkFilters.size(); ii++) {
                    ArrayGroupWorkFilter FilterGroupWork = arrayGroupWorkFilters.get(ii);
                    for (int nn = 0; nn < arrayComps.size(); nn++) {
                        ArrayComp tempComp = arrayComps.get(nn);
                        if (tempComp.getGroupID().equals(FilterGroupWork.getId())) {
                            for (int l = 0; l < arrayFactory.size(); l++) {
                                ArrayFactory factory = arrayFactory.get(l);
                                if (factory.getcomp_id().contains(tempComp.getId())) {
                                    ArrayFactoryTemp objct = new ArrayFactoryTemp();
                                    objct.setId(l + 1);
                                    objct.setConfigID(factory.getId());
                                    objct.setConfigName(factory.getName());
                                    objct.setconfigCompID(factory.getcomp_id());

                                    statSelect = false;
                                    for (int ff = 0; ff < arrayFactoryFilters.size(); ff++) {
                                        ArrayFactoryFilter tempPro = arrayFactoryFilters.get(ff);
                                        if (tempPro.getId().equals(factory.getId())) {
                                            statSelect = true;
                                            break;
                                        }
                                    }

                                    if (statSelect) {objct.setSelected(true);}
                                    boolean getCheckSelect = checkInArrayFactory(getArrays, factory.getId());
                                    if (getCheckSelect) {getArrays.add(objct);}
                                }
                            }
                        }
                    }
                }
            } else {
                textFactory.setVisibility(View.VISIBLE);
                for (int m = 0; m < arrayFactory.size(); m++) {
                    ArrayFactory factory = arrayFactory.get(m);

                    ArrayFactoryTemp objct = new ArrayFactoryTemp();
                    objct.setId(m + 1);
                    objct.setConfigID(factory.getId());
                    objct.setConfigName(factory.getName());
                    objct.setconfigCompID(factory.getcomp_id());

                    statSelect = false;
                    for (int ff = 0; ff < arrayFactoryFilters.size(); ff++) {
                        ArrayFactoryFilter tempPro = arrayFactoryFilters.get(ff);
                        if (tempPro.getId().equals(factory.getId())) {
                            statSelect = true;
                            break;
                        }
                    }

                    if (statSelect) {objct.setSelected(true);}
                    boolean getCheckSelect = checkInArrayFactory(getArrays, factory.getId());
                    if (getCheckSelect) {getArrays.add(objct);}
                }
            }
        }
        // The picker is refilled even when getArrays is empty. An empty filter match then gives an
        // empty picker, not the old one.
        SetNewInputFactory(getArrays, InputFactory);
    }
    //===== End Method Check Factory  =========================================//


    //===== Start Check Type File =============================================//
    private String CheckTypeFile(String cht) {
        // Returns "1" for the listed extensions and "0" for anything else. The argument must
        // include the dot.
        String sheck;
        // Only all-lowercase or all-uppercase spellings match, so ".Pdf" gives "0". A null
        // argument throws here.
        if ((cht.equals(".PPT") || cht.equals(".ppt") || cht.equals(".jpg") || cht.equals(".JPG") || cht.equals(".jpeg") || cht.equals(".JPEG") || cht.equals(".xls") || cht.equals(".XLS") || cht.equals(".xlsx") || cht.equals(".XLSX") || cht.equals(".doc") || cht.equals(".DOC") || cht.equals(".docx") || cht.equals(".DOCX") || cht.equals(".pdf") || cht.equals(".PDF"))) {
            sheck = "1";
        } else {
            sheck = "0";
        }
        return sheck;
    }
    //===== End Check Type File ===============================================//


    //===== Start Check Relate Topic ==========================================//
    private void CheckRelateTopic(int Check) {
        // Clear the old chips before rebuilding from the current system filter.
        FlexboxTopic.removeAllViews();
        textTopic.setVisibility(View.VISIBLE);

        boolean statSelect;

        List<ArrayTopicTemp> getArrays = new ArrayList<>();
        // Both branches walk arraySystemFilters the same way. The only difference is that the else
        // branch lists every topic when no system is selected.
        if (Check > 0) {
            for (int ii = 0; ii < arraySystemFilters.size(); ii++) {
                ArraySystemFilter Filter = arraySystemFilters.get(ii);
                for (int l = 0; l < arrayTopics.size(); l++) {
                    ArrayTopic topic = arrayTopics.get(l);
                    // A topic matches when its system equals the filter id exactly.
                    if (topic.getsystem().equals(Filter.getId())) {

                        ArrayTopicTemp objct = new ArrayTopicTemp();
                        // 1-based position in arrayTopics, the same scheme as the factory rows.
                        objct.setId(l + 1);
                        objct.setConfigID(topic.getId());
                        objct.setConfigName(topic.getName());
                        objct.setSystem(topic.getsystem());

                        statSelect = false;
                        for (int ff = 0; ff < arrayTopicFilters.size(); ff++) {
                            ArrayTopicFilter tempPro = arrayTopicFilters.get(ff);
                            if (tempPro.getId().equals(topic.getId())) {
                                statSelect = true;
                                break;
                            }
                        }

                        if (statSelect) {objct.setSelected(true);}
                        // Topics are added without the duplicate check used for factories. Two
                        // system filters with the same id would list a topic twice.
                        getArrays.add(objct);
                    }
                }
            }
        } else {
            if (arraySystemFilters.size() > 0) {
                for (int ii = 0; ii < arraySystemFilters.size(); ii++) {
                    ArraySystemFilter Filter = arraySystemFilters.get(ii);
                    for (int l = 0; l < arrayTopics.size(); l++) {
                        ArrayTopic topic = arrayTopics.get(l);
                        if (topic.getsystem().equals(Filter.getId())) {

                            ArrayTopicTemp objct = new ArrayTopicTemp();
                            objct.setId(l + 1);
                            objct.setConfigID(topic.getId());
                            objct.setConfigName(topic.getName());
                            objct.setSystem(topic.getsystem());

                            statSelect = false;
                            for (int ff = 0; ff < arrayTopicFilters.size(); ff++) {
                                ArrayTopicFilter tempPro = arrayTopicFilters.get(ff);
                                if (tempPro.getId().equals(topic.getId())) {
                                    statSelect = true;
                                    break;
                                }
                            }

                            if (statSelect) {objct.setSelected(true);}
                            getArrays.add(objct);
                        }
                    }
                }
            } else {
                textTopic.setVisibility(View.VISIBLE);
                for (int m = 0; m < arrayTopics.size(); m++) {
                    ArrayTopic topic = arrayTopics.get(m);

                    ArrayTopicTemp objct = new ArrayTopicTemp();
                    objct.setId(m + 1);
                    objct.setConfigID(topic.getId());
                    objct.setConfigName(topic.getName());
                    objct.setSystem(topic.getsystem());

                    statSelect = false;
                    for (int ff = 0; ff < arrayTopicFilters.size(); ff++) {
                        ArrayTopicFilter tempPro = arrayTopicFilters.get(ff);
                        if (tempPro.getId().equals(topic.getId())) {
                            statSelect = true;
                            break;
                        }
                    }

                    if (statSelect) {objct.setSelected(true);}
                    getArrays.add(objct);
                }
            }
        }
        // The picker is refilled even when the list is empty.
        SetNewInputTopic(getArrays, InputTopic);
    }
    //===== End Check Relate Topic ============================================//


    //===== Start Load Config API =============================================//
    private void GetConfig(final String groupId, final String Set_Methods) {

        // Replace the target list before sending, so the response fills a fresh list rather than
        // adding to old entries.
        if (groupId.equals("approve_topic")) {
            arrayApproveTopic = new ArrayList<>();
        }

        if (groupId.equals("approve_status")) {
            arrayApproveStatuses = new ArrayList<>();
        }

        if (groupId.equals("money")) {
            arrayMoney = new ArrayList<>();
        }

        if (groupId.equals("currency")) {
            arrayCurrencies = new ArrayList<>();
        }

        if (groupId.equals("create_type")) {
            arrayCreateTypes = new ArrayList<>();
        }

        // The body carries only group_id. A JSONException here is just logged, and the request is
        // still sent.
        JSONObject obj = new JSONObject();
        try {
            obj.put("group_id", groupId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, "https://approve.example/api/gConfig", obj,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            int statusCode = jsonObject.getJSONObject("status").getInt("code");
                            // Only 1000 fills the lists. 1004 goes to AutoGetToken, and any other
                            // code shows the error layout.
                            if (statusCode == 1000) {
                                // A leading "all" entry is added for approve_topic, approve_status
                                // and create_type only. It is inserted before the data keys so it
                                // is always first; money and currency get no such entry.
                                if (groupId.equals("approve_topic")) {
                                    arrayApproveTopic.add(new ArrayApproveTopic("all", "== ทั้งหมด =="));
                                }
                                if (groupId.equals("approve_status")) {
                                    arrayApproveStatuses.add(new ArrayApproveStatus("all", "== ทั้งหมด =="));
                                }
                                if (groupId.equals("create_type")) {
                                    arrayCreateTypes.add(new ArrayCreateType("all", "== ทั้งหมด =="));
                                }

                                JSONObject jsonObjData = jsonObject.getJSONObject("data");
                                // Each key/value pair under data becomes one entry, in the order
                                // the keys are iterated.
                                Iterator<String> temp = jsonObjData.keys();
                                while (temp.hasNext()) {
                                    String key = temp.next();
                                    String value = jsonObjData.getString(key);

                                    // groupId picks the target list. Unknown group ids read the
                                    // data but store nothing.
                                    if (groupId.equals("money")) {
                                        arrayMoney.add(new ArrayMoney(key, value));
                                    } else if (groupId.equals("currency")) {
                                        arrayCurrencies.add(new ArrayCurrency(key, value));
                                    } else if (groupId.equals("approve_topic")) {
                                        arrayApproveTopic.add(new ArrayApproveTopic(key, value));
                                    } else if (groupId.equals("create_type")) {
                                        arrayCreateTypes.add(new ArrayCreateType(key, value));
                                    } else if (groupId.equals("approve_status")) {
                                        // Status key "0" is never added to arrayApproveStatuses.
                                        if (!key.equals("0")) {
                                            arrayApproveStatuses.add(new ArrayApproveStatus(key, value));
                                        }
                                    }
                                }
                            } else if (statusCode == 1004) {
                                // The same Set_Methods is passed on so a later call can keep the
                                // "load" dialog handling.
                                AutoGetToken("GetConfig", Set_Methods);
                            } else {
                                LoaddingMod = "GetUserLogin";
                                layoutErrorData.setVisibility(View.VISIBLE);
                                textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                                // The progress dialog is dismissed only when the call came with
                                // "load".
                                if (Set_Methods.equals("load")) {
                                    progressDialog.dismiss();
                                }
                                TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            }
                        } catch (JSONException e1) {
                            // A malformed response, such as a missing status or data object, takes
                            // the same error path as a non-success code.
                            LoaddingMod = "GetUserLogin";
                            layoutErrorData.setVisibility(View.VISIBLE);
                            textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                            if (Set_Methods.equals("load")) {
                                progressDialog.dismiss();
                            }
                            e1.printStackTrace();
                            TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP failure, Volley's error is passed to
                // AlertVollyErrorFragment instead of showing the generic toast.
                LoaddingMod = "GetUserLogin";
                layoutErrorData.setVisibility(View.VISIBLE);
                textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                if (Set_Methods.equals("load")) {
                    progressDialog.dismiss();
                }
                CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
            }

        })
        {
            @Override
            public Map<String, String> getHeaders() {
                // USER-ACCESS and EMP-ACCESS both carry UserID.
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", TOKENWorkflo);
                headers.put("USER-ACCESS", UserID);
                headers.put("EMP-ACCESS", UserID);
                headers.put("Lang", Language);
                return headers;
            }
        };

        // The request is queued asynchronously. The lists are filled later on the response
        // callback, not when this method returns.
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(jsonObjReq);
    }
    //===== End Load Config API ===============================================//


    //===== Start Run Config API ==============================================//
    private void GetConfigOther(final String Set_Methods) {
        // Five config requests plus the system request are queued back to back. Responses can
        // arrive in any order, and each fills only its own list.
        GetConfig("money", Set_Methods);
        GetConfig("currency", Set_Methods);
        GetConfig("approve_status", Set_Methods);
        GetConfig("approve_topic", Set_Methods);
        GetConfig("create_type", Set_Methods);
        GetConfigSystem(Set_Methods);
    }
    //===== End Run Config API ================================================//


}
