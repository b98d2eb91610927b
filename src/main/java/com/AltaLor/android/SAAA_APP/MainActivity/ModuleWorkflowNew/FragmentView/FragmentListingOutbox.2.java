package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FragmentView;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch.MultiSpinnerSearchComp;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayComp;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayCompFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayCompTemps;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayFactory;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayGroupWork;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayGroupWorkFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayGroupWorkTemp;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArraySystemAccess;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.flexbox.FlexboxLayout;
import com.sdsmdg.tastytoast.TastyToast;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentListingOutbox extends Fragment {

    public static String Language;

    private TextView textGroup,textSubtitle;
    private TextView textComp;
    private FlexboxLayout FlexboxGroup;
    private MultiSpinnerSearchComp InputComp;
    private FlexboxLayout FlexboxComp;

    private LinearLayout layoutErrorData;

    private String UserLogin = "", TOKENWorkflo;
    private String LoaddingMod = "GetUserLogin";

    private ArrayList<ArrayGroupWork> arrayGroupWorks = new ArrayList<>();
    private ArrayList<ArrayGroupWorkFilter> arrayGroupWorkFilters = new ArrayList<>();
    private ArrayList<ArrayComp> arrayComps = new ArrayList<>();
    private ArrayList<ArrayCompFilter> arrayCompFilters = new ArrayList<>();
    private ArrayList<ArrayFactory> arrayFactory = new ArrayList<>();
    private ArrayList<ArraySystemAccess> arraySystemAccesses = new ArrayList<>();

    private ProgressDialog progressDialog;

    private void AlertTypeFile() {
        final SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
        pDialog.setTitleText("เฉพาะไฟล์ประเภท");
        pDialog.setContentText("ppt, pdf, jpg, xls, doc, xlsx");
        pDialog.setConfirmText("ตกลง");
        pDialog.setCancelable(false);
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
            }
        });
        pDialog.show();
    }

    private void AutoGetToken(final String NextExecus, final String NextExecusStatus) {
        JSONObject jsonObject = new JSONObject();
        String requestURL = "http://workflow-host.example/api/Applogin";
        try {
            jsonObject.put("user_login", UserLogin);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, requestURL, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject Data = null;
                            if(response.getInt("status") == 200){
                                Data = response.getJSONObject("data");
                                TOKENWorkflo = Data.getString("api_token");
                                if(NextExecus.equals("GetOutbox")){
                                    GetDataOutbox(NextExecusStatus);
                                }
                                else if(NextExecus.equals("GetConfig")){
                                    GetConfigOther(NextExecusStatus);
                                }
                                else if(NextExecus.equals("GetListingRefDoc")){
                                    GetListingRefDoc("");
                                }
                                else if(NextExecus.equals("GetListingDocNo")){
                                    GetListingDocNo("");
                                }
                                else {
                                    if(progressDialog != null && progressDialog.isShowing()){
                                        progressDialog.dismiss();
                                    }
                                }
                            }
                            else{
                                LoaddingMod = "GetUserLogin";
                                layoutErrorData.setVisibility(View.VISIBLE);
                                textSubtitle.setText("ไม่พบข้อมูลพนักงาน");
                                progressDialog.dismiss();
                                TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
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
                CustomApplication.AlertVollyErrorFragment(getActivity(),error,Language);
            }
        });
        // Adding request to request queue
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(jsonObjReq);
    }

    private void CheckInputGroup(final List<ArrayGroupWorkTemp> arrayGroupWorkTemp) {
        int arrayGroupTemp = 0;
        if(arrayGroupWorkFilters.size()>0){
            arrayGroupWorkFilters = new ArrayList<>();
            for(int i=0;i<arrayGroupWorkTemp.size();i++){
                final ArrayGroupWorkTemp arrayGroupWorkTempObj = arrayGroupWorkTemp.get(i);
                if(arrayGroupWorkTempObj.isSelected()){
                    arrayGroupTemp++;
                    arrayGroupWorkFilters.add(new ArrayGroupWorkFilter(arrayGroupWorkTempObj.getConfigID(),arrayGroupWorkTempObj.getConfigName()));

                    View SetLaneText = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                    SetLaneText.setTag(arrayGroupWorkTempObj.getConfigID());

                    TextView textViewChips = (TextView) SetLaneText.findViewById(R.id.name);
                    ImageView closeChips = (ImageView) SetLaneText.findViewById(R.id.cancel);
                    closeChips.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            arrayGroupWorkTempObj.setSelected(false);
                            removeViewGroup(arrayGroupWorkTemp);
                        }
                    });
                    String nameGroup = arrayGroupWorkTempObj.getConfigName();
                    textViewChips.setText(nameGroup);
                    FlexboxGroup.addView(SetLaneText);
                }
            }
            if(arrayGroupTemp > 0){
                textGroup.setVisibility(View.GONE);
            }
            else{
                textGroup.setVisibility(View.VISIBLE);
            }
            CheckRelateComp(arrayGroupTemp);
        }
    }

    private void CheckLoginWorkflow() {
        arrayComps = new ArrayList<>();
        arrayFactory = new ArrayList<>();
        arrayGroupWorks = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        String requestURL = "http://workflow-host.example/api/Applogin";
        try {
            jsonObject.put("user_login", UserLogin);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, requestURL, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject Data = null, Authorization = null;
                            if(response.getInt("status") == 200){
                                Data = response.getJSONObject("data");
                                Authorization = Data.getJSONObject("authorization");
                                TOKENWorkflo = Data.getString("api_token");

                                //Group Work
                                JSONObject GroupObj = Authorization.getJSONObject("Group");
                                for (Iterator<String> iter = GroupObj.keys(); iter.hasNext(); ) {
                                    String GroupID = iter.next();
                                    String GroupName = GroupObj.getString(GroupID);
                                    arrayGroupWorks.add(new ArrayGroupWork(GroupID,GroupName));
                                }

                                //OptionBu [BU]
                                JSONObject OptionBuObj = Authorization.getJSONObject("OptionBu");
                                for (Iterator<String> iter = OptionBuObj.keys(); iter.hasNext(); ) {
                                    String BUID = iter.next();
                                    Object BUObjReq = OptionBuObj.optJSONObject(BUID);
                                    if(BUObjReq != null){
                                        JSONObject BUNodeChild = OptionBuObj.getJSONObject(BUID);
                                        for (Iterator<String> iterBUNodeChild = BUNodeChild.keys(); iterBUNodeChild.hasNext(); ) {
                                            String CompID = iterBUNodeChild.next();
                                            Object CompIDObjReq = BUNodeChild.optJSONObject(CompID);
                                            if(CompIDObjReq != null){
                                                JSONObject CompIDNodeChild = BUNodeChild.getJSONObject(CompID);
                                                for (Iterator<String> iterCompIDNodeChild = CompIDNodeChild.keys(); iterCompIDNodeChild.hasNext(); ) {
                                                    String CompKey = iterCompIDNodeChild.next();
                                                    String CompName = CompIDNodeChild.getString(CompKey);
                                                    arrayComps.add(new ArrayComp(CompKey, CompName, BUID, CompID));
                                                }
                                            }
                                        }
                                    }
                                }

                                //Factory
                                JSONObject FactoryObj = Authorization.getJSONObject("FindBranchOption");
                                for (Iterator<String> iter = FactoryObj.keys(); iter.hasNext(); ) {
                                    String Key = iter.next();
                                    String Name = FactoryObj.getString(Key);
                                    ArrayList<String> ComIDArray = new ArrayList<>();
                                    arrayFactory.add(new ArrayFactory(Key,Name,ComIDArray));
                                }

                                //Comp [BU]
                                JSONObject CompObj = Authorization.getJSONObject("FindBranch");
                                for (Iterator<String> iter = CompObj.keys(); iter.hasNext(); ) {
                                    String CompIDMain = iter.next();
                                    Object CompObjReq = CompObj.optJSONObject(CompIDMain);
                                    if(CompObjReq != null){
                                        JSONObject CompNodeChild = CompObj.getJSONObject(CompIDMain);
                                        for (Iterator<String> iterCompNodeChild = CompNodeChild.keys(); iterCompNodeChild.hasNext(); ) {
                                            String FactoryKey = iterCompNodeChild.next();
                                            for (int inSu = 0; inSu < arrayFactory.size(); inSu++){
                                                ArrayFactory arrayFactoryObj = arrayFactory.get(inSu);
                                                if(arrayFactoryObj.getId().equals(FactoryKey)){
                                                    arrayFactoryObj.getcomp_id().add(CompIDMain);
                                                }
                                            }
                                        }
                                    }
                                }

                                JSONObject SystemAccessObj = Data.getJSONObject("system_access");
                                if(SystemAccessObj.get("user") instanceof JSONObject) {
                                    JSONObject UserObj = SystemAccessObj.getJSONObject("user");
                                    if (UserObj.length() > 0) {
                                        for (Iterator<String> iter = UserObj.keys(); iter.hasNext(); ) {
                                            String UserIDKey = iter.next();
                                            String UserNameKey = UserObj.getString(UserIDKey);
                                            arraySystemAccesses.add(new ArraySystemAccess(UserIDKey, UserNameKey));
                                        }
                                    }
                                }

                                GetDataOutbox("auto");
                                GetConfigOther("auto");
                            }
                            else{
                                LoaddingMod = "GetUserLogin";
                                layoutErrorData.setVisibility(View.VISIBLE);
                                textSubtitle.setText("ไม่พบข้อมูลพนักงาน");
                                progressDialog.dismiss();
                                TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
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
                CustomApplication.AlertVollyErrorFragment(getActivity(),error,Language);
            }
        });
        // Adding request to request queue
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(jsonObjReq);
    }

    private void CheckRelateComp(int arrayGroupTemp) {
        FlexboxComp.removeAllViews();
        ArrayCompTemps arrayCompTempsSel;
        ArrayGroupWorkFilter arrayGroupWorkFilterSel;
        ArrayComp arrayCompSel;
        textComp.setVisibility(View.VISIBLE);
        List<ArrayCompTemps> ArrayCompTemps = new ArrayList<>();
        if(arrayGroupTemp > 0){
            for(int Groop = 0; Groop < arrayGroupWorkFilters.size(); Groop++) {
                arrayGroupWorkFilterSel = arrayGroupWorkFilters.get(Groop);
                for (int Comp = 0; Comp < arrayComps.size(); Comp++) {
                    arrayCompSel = arrayComps.get(Comp);
                    if(arrayCompSel.getGroupID().equals(arrayGroupWorkFilterSel.getId())){
                        arrayCompTempsSel = new ArrayCompTemps();
                        arrayCompTempsSel.setId(Comp+1);
                        arrayCompTempsSel.setConfigID(arrayCompSel.getId());
                        arrayCompTempsSel.setConfigName(arrayCompSel.getName());
                        arrayCompTempsSel.setConfigGroup(arrayCompSel.getGroupID());
                        arrayCompTempsSel.setConfigGroupName(arrayCompSel.getGroupName());
                        for(int i = 0; i < arrayCompFilters.size(); i++){
                            ArrayCompFilter arrayCompFilterSel = arrayCompFilters.get(i);
                            if(arrayCompFilterSel.getId().equals(arrayCompSel.getId())){
                                arrayCompTempsSel.setSelected(true);
                                break;
                            }
                        }
                        ArrayCompTemps.add(arrayCompTempsSel);
                    }
                }
            }

        }
        else{
            textComp.setVisibility(View.VISIBLE);
            for (int Comp = 0; Comp < arrayComps.size(); Comp++) {
                arrayCompSel = arrayComps.get(Comp);
                arrayCompTempsSel = new ArrayCompTemps();
                arrayCompTempsSel.setId(Comp + 1);
                arrayCompTempsSel.setConfigID(arrayCompSel.getId());
                arrayCompTempsSel.setConfigName(arrayCompSel.getName());
                arrayCompTempsSel.setConfigGroup(arrayCompSel.getGroupID());
                arrayCompTempsSel.setConfigGroupName(arrayCompSel.getGroupName());
                for(int i = 0; i < arrayCompFilters.size(); i++){
                    ArrayCompFilter arrayCompFilterSel = arrayCompFilters.get(i);
                    if(arrayCompFilterSel.getId().equals(arrayCompSel.getId())){
                        arrayCompTempsSel.setSelected(true);
                        break;
                    }
                }
                ArrayCompTemps.add(arrayCompTempsSel);
            }
        }
        SetNewInputComp(ArrayCompTemps,InputComp);
        CheckRelateFactory(0);
    }

}
