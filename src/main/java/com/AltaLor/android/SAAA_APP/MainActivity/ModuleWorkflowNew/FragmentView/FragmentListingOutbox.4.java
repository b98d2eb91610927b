package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FragmentView;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArraySystem;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArraySystemAccess;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArraySystemAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayTopic;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.sdsmdg.tastytoast.TastyToast;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// This file shows one part of the FragmentListingOutbox class. This part holds the
// requests that load topic configuration and system configuration for the outbox listing.
// Members used here but declared in other parts:
//   private void AutoGetToken(String request, String mode)
//   private void ShowDialogSearchOutbox()
public class FragmentListingOutbox extends Fragment {

    private String UserID,TOKENWorkflo;
    private LinearLayout layoutErrorData;
    private String LoaddingMod="GetUserLogin";
    private TextView textSubtitle;
    private ArrayList<ArraySystemAccess> arraySystemAccesses = new ArrayList<ArraySystemAccess>();
    private ArrayList<ArraySystemAll> arraySystemsAll = new ArrayList<ArraySystemAll>();
    private ArrayList<ArraySystem> arraySystems = new ArrayList<ArraySystem>();
    private ArrayList<ArrayTopic> arrayTopics = new ArrayList<ArrayTopic>();
    public static String Language;
    private ProgressDialog progressDialog;


    private void GetConfigRefValue(final String typedata){
        //typedata  load
        arrayTopics = new ArrayList<ArrayTopic>();
        JSONObject jsObjRequest = new JSONObject();
        try {
            List<String> list = new ArrayList<String>();
            for(int i=0;i< arraySystems.size();i++){
                list.add(arraySystems.get(i).getId());
            }
            jsObjRequest.put("group_id", "topic");
            jsObjRequest.put("rawdata", "1");
            jsObjRequest.put("RefValue", new JSONArray(list));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String Url = "http://workflow.example/api/gConfigRefValue";
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Url, jsObjRequest, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject status = response.getJSONObject("status");
                    int status_code = status.getInt("code");
                    if(status_code==1000){
                        JSONObject data = response.getJSONObject("data");
                        Iterator<?> keys = data.keys();
                        while( keys.hasNext() ){
                            String key = (String)keys.next();
                            JSONObject objectData = data.getJSONObject(key);
                            String config_id = objectData.getString("config_id");
                            String node_name_th = objectData.getString("node_name_th");
                            String node_ref_value = objectData.getString("node_ref_value");
                            arrayTopics.add(new ArrayTopic(config_id,node_name_th,node_ref_value));
                        }
                        if(typedata.equals("load")){
                            progressDialog.dismiss();
                            ShowDialogSearchOutbox();
                        }
                    }else if(status_code==1004){
                        AutoGetToken("GetConfig",typedata);
                    }else{
                        LoaddingMod="GetUserLogin";
                        layoutErrorData.setVisibility(View.VISIBLE);
                        textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                        if(typedata.equals("load")){
                            progressDialog.dismiss();
                        }
                        TastyToast.makeText(getActivity(),"เกิดข้อผิดพลาดในการรับส่งข้อมูล",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                    }
                } catch (JSONException e) {
                    LoaddingMod="GetUserLogin";
                    layoutErrorData.setVisibility(View.VISIBLE);
                    textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                    if(typedata.equals("load")){
                        progressDialog.dismiss();
                    }
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(),"เกิดข้อผิดพลาดในการรับส่งข้อมูล",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoaddingMod="GetUserLogin";
                layoutErrorData.setVisibility(View.VISIBLE);
                textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                if(typedata.equals("load")){
                    progressDialog.dismiss();
                }
                CustomApplication.AlertVollyErrorFragment(getActivity(),error,Language);
            }
        }) {
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Accept","application/json");
                headers.put("Authorization", TOKENWorkflo);
                headers.put("USER-ACCESS",UserID);
                headers.put("EMP-ACCESS",UserID);
                headers.put("Lang",Language);
                return headers;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest);
    }

    private void GetConfigSystem(final String typedata){
        //typedata load
        arraySystems = new ArrayList<ArraySystem>();
        arraySystemsAll = new ArrayList<ArraySystemAll>();
        JSONObject jsObjRequest = new JSONObject();
        try {
            jsObjRequest.put("group_id", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String Url = "http://workflow.example/api/getSystem";
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Url, jsObjRequest, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject status = response.getJSONObject("status");
                    int status_code = status.getInt("code");
                    if(status_code==1000){
                        JSONObject data = response.getJSONObject("data");
                        Iterator<?> keys = data.keys();
                        while( keys.hasNext() ){
                            String key = (String)keys.next();
                            String value = data.getString(key);
                            for(int i=0;i< arraySystemAccesses.size();i++){
                                if(arraySystemAccesses.get(i).getId().equals(key)){
                                    arraySystems.add(new ArraySystem(key,value));
                                    break;
                                }
                            }
                            arraySystemsAll.add(new ArraySystemAll(key,value));
                        }
                        if(arraySystems.size()!=0){
                            GetConfigRefValue(typedata);
                        }else{
                            if(typedata.equals("load")){
                                progressDialog.dismiss();
                                ShowDialogSearchOutbox();
                            }
                        }
                    }else if(status_code==1004){
                        AutoGetToken("GetConfig",typedata);
                    }else{
                        LoaddingMod="GetUserLogin";
                        layoutErrorData.setVisibility(View.VISIBLE);
                        textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                        if(typedata.equals("load")){
                            progressDialog.dismiss();
                        }
                        TastyToast.makeText(getActivity(),"เกิดข้อผิดพลาดในการรับส่งข้อมูล",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                    }
                } catch (JSONException e) {
                    LoaddingMod="GetUserLogin";
                    layoutErrorData.setVisibility(View.VISIBLE);
                    textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                    if(typedata.equals("load")){
                        progressDialog.dismiss();
                    }
                    e.printStackTrace();
                    TastyToast.makeText(getActivity(),"เกิดข้อผิดพลาดในการรับส่งข้อมูล",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoaddingMod="GetUserLogin";
                layoutErrorData.setVisibility(View.VISIBLE);
                textSubtitle.setText("เกิดข้อผิดพลาดในการรับส่งข้อมูล");
                if(typedata.equals("load")){
                    progressDialog.dismiss();
                }
                CustomApplication.AlertVollyErrorFragment(getActivity(),error,Language);
            }
        }) {
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Accept","application/json");
                headers.put("Authorization", TOKENWorkflo);
                headers.put("USER-ACCESS",UserID);
                headers.put("EMP-ACCESS",UserID);
                headers.put("Lang",Language);
                return headers;
            }
        };
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest);
    }

}
