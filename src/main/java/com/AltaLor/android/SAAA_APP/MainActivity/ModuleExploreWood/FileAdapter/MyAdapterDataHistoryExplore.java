/*
 * Shows a list of exploration plans as cards and runs each card's server actions and summary
 * dialogs. onBindViewHolder prepares the card's map, and once it is ready setDataView fills the
 * texts, chooses which buttons to show from the status codes and wires those buttons. Each network
 * action is a pair: a Load* method shows a non-cancelable progress dialog kept in the shared
 * progressDialog field, then calls a request method that sends a Volley form POST carrying TOKEN
 * and User_id and dismisses the dialog in that field when a reply arrives. Asking for approval
 * needs a set order: GetFlowApprove fills arrayFlowApproves, the picker dialog stores the chosen
 * flow in the flow fields, and RequestApprove sends them. The summary dialog works out survival
 * and weight figures in two ways, and edit or detail hands the plan to another screen through
 * SharedPreferences.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileAdapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.CustomMapView;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry.AddPlanActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry.ListviewSumExploreActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry.ViewDataExploreActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayDataPlanExplore;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempExplore;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempExploreStump;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempRowsExplore;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FragmentView.FragmentHistory;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAdapterDataHistoryExplore extends RecyclerView.Adapter<MyAdapterDataHistoryExplore.MyViewHolder> {

    /**
     * The same list object the caller passed in, since the constructor stores the reference
     * without copying it. CancelData removes entries from it directly, so the caller's list
     * shrinks as well. getItemCount and setDataView both read it.
     */
    private ArrayList<ArrayDataPlanExplore> arrayDataPlanExplores;
    private LinearLayout layoutNodata;
    /**
     * Created once in the constructor and used only for the cost total in the summary dialog.
     */
    private DecimalFormat decimalFormat;
    /**
     * Updated after a delete so that it shows the new number of remaining plans.
     */
    private TextView textNumRow;
    /**
     * Hidden, together with showing layoutNodata, once a delete leaves the list empty.
     */
    private LinearLayout layoutSearch;
    /**
     * Its LoadSearchDataExplore is called after a successful cancel-approve or request-approve, so
     * the whole list reloads from the server instead of being changed in place.
     */
    private FragmentHistory fragmentHistory;
    Context context;
    /**
     * Shared by all four Load* methods. Each one replaces it with a new dialog, and every response
     * or error handler dismisses whatever dialog the field holds when that handler runs.
     */
    private ProgressDialog progressDialog;
    /**
     * Passed only to CustomApplication.AlertVollyErrorContext when a request fails.
     */
    private String Language = "th";
    private SharedPreferences sp;
    /**
     * UserID and TOKEN are read once in the constructor with empty defaults, so this adapter
     * instance keeps sending the values that were stored when it was created.
     */
    private String UserID;
    private String TOKEN;
    /**
     * Compared with "1" to decide whether the cost card in the summary dialog is visible.
     */
    private String statusHms;

    //flow
    String flowId;
    /**
     * flowId, flowName, systemId, topicId and compId are written by the spinner listener in
     * ShowDoalogSelectFlow and read by RequestApprove's getParams. They hold whatever flow was
     * last picked on any card.
     */
    private String flowName;
    private String systemId;
    private String topicId;
    private String compId;
    /**
     * Rebuilt by each GetFlowApprove call. Entry 0 is a placeholder whose id is empty, and the
     * spinner in the picker dialog is backed by this list.
     */
    private ArrayList<ArrayFlowApprove> arrayFlowApproves = new ArrayList<>();

    /**
     * Keeps references to the views that belong to the caller so that a delete can update the row
     * count and the empty-state layouts. It also loads the login values used in every request.
     */
    public MyAdapterDataHistoryExplore(Context mContext, ArrayList<ArrayDataPlanExplore> arrayDataPlanExplores, TextView textNumRow, LinearLayout layoutSearch, LinearLayout layoutNodata, FragmentHistory fragmentHistory , String statusHms) {
        this.context = mContext;
        this.arrayDataPlanExplores = arrayDataPlanExplores;
        this.layoutNodata = layoutNodata;
        // Grouping pattern with exactly two decimals. For example, 1234567.5 is formatted as
        // "1,234,567.50" and 0 as "0.00".
        decimalFormat = new DecimalFormat("###,###,###,##0.00");
        this.textNumRow = textNumRow;
        this.layoutSearch = layoutSearch;
        this.layoutNodata = layoutNodata;
        this.fragmentHistory = fragmentHistory;
        this.statusHms = statusHms;

        // Private preferences file that holds the login values. A missing key gives an empty
        // string rather than null.
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);

        //Get Preferences
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView textNumber;
        public TextView textAlert;
        public TextView textStatus;
        public TextView textPlanName;
        public TextView textName;
        public TextView textIdCard;
        public TextView textTel;
        public TextView textAddress;
        public TextView textAreaText;
        public CustomMapView map;
        public MaterialRippleLayout delete;
        public MaterialRippleLayout edit;
        public MaterialRippleLayout view;
        public MaterialRippleLayout send;
        public MaterialRippleLayout detail;
        public MaterialRippleLayout cancelApprove;
        public View viewEdit;
        public View viewDelete;
        public View viewSend;
        public View viewCancekApprove;
        public MaterialRippleLayout rippleFlow;


        /**
         * Looks up every child view once, so each bind reuses these references. The detail and
         * rippleFlow views have no matching separator view in the holder.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            map = itemView.findViewById(R.id.mapView);
            textNumber = itemView.findViewById(R.id.num_row);
            textAlert = itemView.findViewById(R.id.text_alert);
            textStatus = itemView.findViewById(R.id.status_name);
            textPlanName = itemView.findViewById(R.id.plan_name);
            textName = itemView.findViewById(R.id.name);
            textIdCard = itemView.findViewById(R.id.id_card);
            textTel = itemView.findViewById(R.id.tel);
            textAddress = itemView.findViewById(R.id.address);
            textAreaText = itemView.findViewById(R.id.area_text);

            edit = itemView.findViewById(R.id.edit);
            delete = itemView.findViewById(R.id.delete);
            view = itemView.findViewById(R.id.view);

            viewSend = itemView.findViewById(R.id.view_send);
            viewEdit = itemView.findViewById(R.id.view_edit);
            viewDelete = itemView.findViewById(R.id.view_delete);

            send = itemView.findViewById(R.id.send);
            detail = itemView.findViewById(R.id.detail);
            rippleFlow = itemView.findViewById(R.id.flow);
            cancelApprove = itemView.findViewById(R.id.cancel_approve);
            viewCancekApprove = itemView.findViewById(R.id.view_cancel_approve);
        }
    }

    @Override
    public MyAdapterDataHistoryExplore.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row root's layout params are applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_data_history_explore, parent, false);
        return new MyAdapterDataHistoryExplore.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyAdapterDataHistoryExplore.MyViewHolder holder, final int position) {


        //map
        holder.map.onCreate(null);
        // The row's map view is created and resumed on every bind, including when the row is
        // recycled, before the map is requested.
        holder.map.onResume();
        // Everything in the row, including its texts, visibility and click listeners, is bound
        // inside this callback. Until the map is ready, a recycled card keeps showing what it held
        // before.
        holder.map.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                // Scroll and zoom gestures are switched off so that swipes on the small map scroll
                // the list instead of moving the map.
                googleMap.getUiSettings().setScrollGesturesEnabled(false);
                googleMap.getUiSettings().setZoomGesturesEnabled(false);
                googleMap.getUiSettings().setScrollGesturesEnabledDuringRotateOrZoom(false);
                googleMap.getUiSettings().setMapToolbarEnabled(false);

                // Returning true consumes the tap, so the map's default reaction to a marker tap
                // does not happen.
                googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        return true; // Disable the "marker click" event
                    }
                });

                // The position captured at bind time is passed through, and setDataView reads the
                // plan at that index when the map becomes ready.
                setDataView(googleMap, holder, position);


            }
        });

    }


    /**
     * Shows the blocking progress dialog and then runs CancelApprove. The handler is created on
     * the thread that calls this method, which is the UI thread because the call comes from a
     * dialog click. The posted runnable therefore builds and queues the request on the UI thread
     * after the progress dialog is shown.
     */
    final void LoadCancelApprove(View view, final ArrayDataPlanExplore explore) {
        // The dialog takes its context from the clicked view's root, the window that holds the
        // card, and not from the adapter's context field.
        progressDialog = new ProgressDialog(view.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.loaddingDeleteTitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final android.os.Handler loaddingHandler = new android.os.Handler();
        new Thread(new Runnable() {

            @Override
            public void run() {
                loaddingHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CancelApprove(view, explore);
                    }
                });
            }
        }).start();
    }


    /**
     * Asks the server to withdraw the pending approval of one plan, identified by plan_seq. On
     * success the user confirms a message and the fragment reloads the whole list.
     */
    final void CancelApprove(final View view, final ArrayDataPlanExplore explore) {

        String Url = "https://api.service.example/application/sql_explore_plan.php?mode=CancelApprove";

        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, Url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response_data) {

                        // The progress dialog is closed before the reply is parsed, so it is gone
                        // whether parsing succeeds, fails or reports an error code.
                        progressDialog.dismiss();
                        try {

                            JSONObject jsonObject = new JSONObject(response_data);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            // Only code 200 counts as success here. Any other code shows the
                            // server's msg in an error dialog and leaves the list unchanged.
                            if (code == 200) {
                                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                sweetAlertDialog.setTitleText("ยืนยัน");
                                sweetAlertDialog.setContentText(msg);
                                sweetAlertDialog.setConfirmText("ตกลง");
                                sweetAlertDialog.setCancelable(false);
                                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        //load
                                        fragmentHistory.LoadSearchDataExplore();
                                    }
                                });
                                sweetAlertDialog.show();
                            } else {
                                // A reply that is missing code or msg, or that is not JSON, ends
                                // in the catch below and shows a fixed message instead.
                                ShowAlertFail(view, msg);
                            }


                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            ShowAlertFail(view, "เกิดข้อผิดพลาด กรุณาลองใหม่");
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures show the fixed error dialog and then pass the Volley
                // error to CustomApplication's handler as well.
                ShowAlertFail(view, "เกิดข้อผิดพลาด กรุณาลองใหม่");
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorContext(context, error, Language);
            }
        }) {
            // Volley sends these entries as form fields of the POST body. TOKEN travels among them
            // and not as an HTTP header.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                //header
                params.put("TOKEN", TOKEN);

                //body
                params.put("User_id", UserID);
                params.put("plan_seq", explore.getPlanSeq());

                return params;
            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(jsonObjReq);


    }

    /**
     * Same progress-and-post pattern as LoadCancelApprove. It also passes the holder along so that
     * CancelData can remove this card afterwards.
     */
    final void LoadCancelData(final MyAdapterDataHistoryExplore.MyViewHolder holder, final View view, final ArrayDataPlanExplore explore) {
        progressDialog = new ProgressDialog(view.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.loaddingDeleteTitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final android.os.Handler loaddingHandler = new android.os.Handler();
        new Thread(new Runnable() {

            @Override
            public void run() {
                loaddingHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CancelData(holder, view, explore);
                    }
                });
            }
        }).start();
    }


    /**
     * Asks the server to delete one plan by plan_no and plan_seq. On success the card is removed
     * locally instead of the whole list being reloaded.
     */
    final void CancelData(final MyAdapterDataHistoryExplore.MyViewHolder holder, final View view, final ArrayDataPlanExplore explore) {

        String Url = "https://api.service.example/application/sql_explore_plan.php?mode=CancelDataExplore";

        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, Url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response_data) {

                        progressDialog.dismiss();
                        try {

                            JSONObject jsonObject = new JSONObject(response_data);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            // Success for this mode is code 1, while the other three requests
                            // check for 200. Any other code shows the server's msg.
                            if (code == 1) {
                                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                sweetAlertDialog.setTitleText("ยืนยัน");
                                sweetAlertDialog.setContentText(msg);
                                sweetAlertDialog.setConfirmText("ตกลง");
                                sweetAlertDialog.setCancelable(false);
                                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        //load
                                        int adapterPosition = holder.getAdapterPosition();
                                        // The position is read from the holder when the user
                                        // confirms and not at bind time, so removals made above
                                        // this card in the meantime are taken into account.
                                        arrayDataPlanExplores.remove(adapterPosition);
                                        notifyItemRemoved(adapterPosition);
                                        // Rebinds every card from the removed index onward. Each
                                        // card's number is position+1, so this shifts the numbers
                                        // down. For example, after removing the card at index 2,
                                        // the card that showed 4 now shows 3.
                                        notifyItemRangeChanged(adapterPosition, arrayDataPlanExplores.size());

                                        // The visible count becomes the new list size. When it
                                        // reaches 0, the search layout is hidden and the no-data
                                        // layout is shown.
                                        textNumRow.setText(arrayDataPlanExplores.size() + "");
                                        if (arrayDataPlanExplores.size() <= 0) {
                                            layoutSearch.setVisibility(View.GONE);
                                            layoutNodata.setVisibility(View.VISIBLE);
                                        }

                                    }
                                });
                                sweetAlertDialog.show();
                            } else {
                                ShowAlertFail(view, msg);
                            }


                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            ShowAlertFail(view, "เกิดข้อผิดพลาด กรุณาลองใหม่");
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShowAlertFail(view, "เกิดข้อผิดพลาด กรุณาลองใหม่");
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorContext(context, error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                //header
                params.put("TOKEN", TOKEN);

                //body
                params.put("User_id", UserID);
                params.put("plan_no", explore.getStrPlanNo());
                params.put("plan_seq", explore.getPlanSeq());

                return params;
            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(jsonObjReq);


    }

    /**
     * Starts the approval flow: the progress dialog is shown, then GetFlowApprove fetches the
     * flows the user can choose from.
     */
    private void LoadGetFlowApprove(View view, final ArrayDataPlanExplore explore) {
        progressDialog = new ProgressDialog(view.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.loaddingDeleteTitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final android.os.Handler loaddingHandler = new android.os.Handler();
        new Thread(new Runnable() {

            @Override
            public void run() {
                loaddingHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        GetFlowApprove(view, explore);
                    }
                });
            }
        }).start();
    }


    /**
     * Fetches the approval flows available for this plan and opens the picker dialog only after
     * the list has been built. A non-200 code returns early, so no picker appears.
     */
    final void GetFlowApprove(final View view, final ArrayDataPlanExplore explore) {

        // A fresh list is created on every call, so flows from an earlier card never stay behind
        // in the picker.
        arrayFlowApproves = new ArrayList<>();
        String Url = "https://api.service.example/application/sql_explore_plan.php?mode=GetFlowApprove";

        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, Url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response_data) {

                        progressDialog.dismiss();
                        try {

                            JSONObject jsonObject = new JSONObject(response_data);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            // An error code shows msg and stops here. The progress dialog has
                            // already been dismissed above.
                            if (code != 200) {
                                ShowAlertFail(view, msg);
                                return;
                            }

                            // A missing arrayFlow key throws JSONException, which shows the fixed
                            // error message instead of the picker.
                            JSONArray jsonArray = jsonObject.getJSONArray("arrayFlow");

                            //add select
                            arrayFlowApproves.add(new ArrayFlowApprove("", "", "", "", "", "== ระบุ ==", "", "", "", "", "", "", ""));

                            // Every listed key is required. One missing key on any entry aborts
                            // the whole list through the catch, so no picker is shown.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject dataObject = jsonArray.getJSONObject(i);
                                String flow_id = dataObject.getString("flow_id");
                                String ms_id = dataObject.getString("ms_id");
                                String comp_id = dataObject.getString("comp_id");
                                String group_id = dataObject.getString("group_id");
                                String branch_id = dataObject.getString("branch_id");
                                String flow_name = dataObject.getString("flow_name");
                                String system_id_ = dataObject.getString("system_id");
                                String approve_topic_id = dataObject.getString("approve_topic_id");
                                String money_id = dataObject.getString("money_id");
                                String approve_type_id = dataObject.getString("approve_type_id");
                                String rp_status = dataObject.getString("rp_status");
                                String active_status = dataObject.getString("active_status");
                                String text_flow = dataObject.getString("text_flow");

                                ArrayFlowApprove arrayFlowApprove = new ArrayFlowApprove(flow_id, ms_id, comp_id, group_id, branch_id, flow_name, system_id_, approve_topic_id, money_id, approve_type_id, rp_status, active_status, text_flow);
                                arrayFlowApproves.add(arrayFlowApprove);
                            }
                            // The picker is opened from the response handler, so it always sees
                            // the list just built, with the placeholder at index 0.
                            ShowDoalogSelectFlow(view, explore);

                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            ShowAlertFail(view, "เกิดข้อผิดพลาด กรุณาลองใหม่");
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShowAlertFail(view, "เกิดข้อผิดพลาด กรุณาลองใหม่");
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorContext(context, error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                //header
                params.put("TOKEN", TOKEN);

                //body
                params.put("User_id", UserID);
                params.put("plan_seq", explore.getPlanSeq());

                return params;
            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(jsonObjReq);


    }

    /**
     * Same pattern as the other Load* methods, but with the save title on the progress dialog. It
     * is called only after the user confirms in the flow picker.
     */
    final void LoadRequestApprove(View view, final ArrayDataPlanExplore explore) {
        progressDialog = new ProgressDialog(view.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.saveloaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final android.os.Handler loaddingHandler = new android.os.Handler();
        new Thread(new Runnable() {

            @Override
            public void run() {
                loaddingHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        RequestApprove(view, explore);
                    }
                });
            }
        }).start();
    }


    /**
     * Sends the approval request together with the flow last chosen in the picker. On code 200 the
     * user confirms a message and the fragment reloads the list.
     */
    final void RequestApprove(final View view, final ArrayDataPlanExplore explore) {

        String Url = "https://api.service.example/application/sql_explore_plan.php?mode=RequestApprove";

        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, Url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response_data) {

                        progressDialog.dismiss();
                        try {

                            JSONObject jsonObject = new JSONObject(response_data);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            if (code == 200) {
                                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                sweetAlertDialog.setTitleText("ยืนยัน");
                                sweetAlertDialog.setContentText(msg);
                                sweetAlertDialog.setConfirmText("ตกลง");
                                sweetAlertDialog.setCancelable(false);
                                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        //load
                                        fragmentHistory.LoadSearchDataExplore();
                                    }
                                });
                                sweetAlertDialog.show();
                            } else {
                                ShowAlertFail(view, msg);
                            }


                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            ShowAlertFail(view, "เกิดข้อผิดพลาด กรุณาลองใหม่");
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShowAlertFail(view, "เกิดข้อผิดพลาด กรุณาลองใหม่");
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorContext(context, error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                //header
                params.put("TOKEN", TOKEN);

                //body
                params.put("User_id", UserID);
                params.put("plan_seq", explore.getPlanSeq());
                // These values come from the shared flow fields at the moment Volley calls
                // getParams. They reflect the picker's last selection, not a value captured when
                // the send button was pressed.
                params.put("flow_id", flowId);
                params.put("flow_name", flowName);
                params.put("system_id", systemId);
                params.put("topic_id", topicId);
                params.put("comp_id", compId);

                return params;
            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(jsonObjReq);


    }


    @Override
    public int getItemCount() {
        // Reads the live list size, so it drops immediately after CancelData removes an entry.
        return arrayDataPlanExplores.size();
    }


    //method
    private void SetValueType2(Dialog dialog, View view, ArrayDataPlanExplore explore) {

        // Fills the second summary section of the dialog. Stump items are counted per stump, and
        // the weight comes from a lookup table keyed by mean height and circumference instead of a
        // formula.
        TextView explore2 = dialog.findViewById(R.id.explore_sum2);
        TextView wood_type_1_2 = dialog.findViewById(R.id.woodtype_1_sum2);
        TextView wood_type_2_2 = dialog.findViewById(R.id.woodtype_2_sum2);
        TextView survival_rate2 = dialog.findViewById(R.id.survival_rate_sum2);
        TextView circumference2 = dialog.findViewById(R.id.circumference_sum2);
        TextView height2 = dialog.findViewById(R.id.Height_sum2);
        TextView surviving_plants_rai2 = dialog.findViewById(R.id.surviving_plants_rai_sum2);
        TextView surviving_plants_plan2 = dialog.findViewById(R.id.surviving_plants_plan_sum2);
        TextView weight2 = dialog.findViewById(R.id.weight_sum2);
        TextView weight_average2 = dialog.findViewById(R.id.weight_average_sum2);
        TextView weight_explore2 = dialog.findViewById(R.id.weight_explore_sum2);

        TextView stump_type2 = dialog.findViewById(R.id.stump_type_sum2);

        TableRow row_stump_type = dialog.findViewById(R.id.row_stump_type_sum2);


        explore2.setText(explore.getStrQuantityExplore());

        // The stump-count row appears only for plans whose wood type is "2". The count itself is
        // computed for every plan.
        if (explore.getWood_type().equals("2")) {
            row_stump_type.setVisibility(View.VISIBLE);
        } else {
            row_stump_type.setVisibility(View.GONE);
        }

        // wood_1 and wood_2 count items by type and are shown as-is. wood_type_1 is the survivor
        // count behind the survival rate and the means, and for stump items it counts stumps
        // instead of items.
        int wood_1 = 0;
        int wood_2 = 0;
        int wood_type_1 = 0;
        double circumferenceAll = 0;
        double heightAll = 0;
        int stump_type = 0;
        for (int i = 0; i < explore.getArrayRowsExplores().size(); i++) {
            ArrayTempRowsExplore row = explore.getArrayRowsExplores().get(i);
            for (int ii = 0; ii < row.getArrayExplores().size(); ii++) {
                ArrayTempExplore item = row.getArrayExplores().get(ii);


                // Stump items: the item's own type feeds the displayed counts, while each stump of
                // type "1" adds one survivor and its measurements.
                if (item.getExploreWoodTypeItem().equals("2")) {
                    if (item.getWoodType().equals("1")) {
                        wood_1++;
                    }
                    if (item.getWoodType().equals("2")) {
                        wood_2++;
                    }
                    // Each stump of type "1" counts as a survivor. For example, an item with
                    // stumps of types 1, 1 and 2 adds 2 to wood_type_1 but only 1 to wood_1 or
                    // wood_2.
                    for (int iii = 0; iii < item.getArrayTempExploreStump().size(); iii++) {
                        ArrayTempExploreStump stump = item.getArrayTempExploreStump().get(iii);

                        if (stump.getWoodType().equals("1")) {
                            wood_type_1++;
                        }

                        // Row type "1" uses each stump's own circumference and height. Any other
                        // row type adds the row's shared measurements once for every surviving
                        // stump.
                        if (row.getStrTypeExplore().equals("1")) {
                            if (stump.getWoodType().equals("1")) {
                                circumferenceAll = circumferenceAll + stump.getCircumference();
                                heightAll = heightAll + stump.getHeight();
                            }
                        } else {
                            if (stump.getWoodType().equals("1")) {
                                circumferenceAll = circumferenceAll + row.getCircumference();
                                heightAll = heightAll + row.getHeight();
                            }
                        }

                    }

                    // Adds every stump of the item, whatever its type, but only when the item has
                    // a non-empty stump type.
                    if (item.getExploreWoodTypeItem().equals("2")) {
                        if (item.getStumpType().length() > 0) {
                            stump_type = stump_type + item.getArrayTempExploreStump().size();
                        }

                    }
                } else {
                    // Ordinary items are counted as in SetValueType1. A type-"1" item adds one to
                    // both wood_type_1 and wood_1.
                    if (item.getWoodType().equals("1")) {
                        wood_type_1++;
                    }
                    if (item.getWoodType().equals("1")) {
                        wood_1++;
                    }
                    if (item.getWoodType().equals("2")) {
                        wood_2++;
                    }
                    if (row.getStrTypeExplore().equals("1")) {
                        if (item.getWoodType().equals("1")) {
                            circumferenceAll = circumferenceAll + item.getCircumference();
                            heightAll = heightAll + item.getHeight();
                        }
                    } else {
                        if (item.getWoodType().equals("1")) {
                            circumferenceAll = circumferenceAll + row.getCircumference();
                            heightAll = heightAll + row.getHeight();
                        }
                    }


                    if (item.getExploreWoodTypeItem().equals("2")) {
                        if (item.getStumpType().length() > 0) {
                            stump_type = stump_type + item.getArrayTempExploreStump().size();
                        }

                    }

                }
            }
        }

        //wood type 1 sum
        wood_type_1_2.setText("" + wood_1);

        //wood type 2 sum
        wood_type_2_2.setText("" + wood_2);

        //stump type sum
        stump_type2.setText("" + stump_type);

        // A quantity that does not parse as an integer jumps to the outer catch, which only logs.
        // The survival and weight fields then keep whatever they showed before.
        try {
            //explored quantity
            int explore_all_ = Integer.parseInt(explore.getStrQuantityExplore());

            //survival_rate
            double survival_rate_ = ((double) wood_type_1 * 100) / explore_all_;

            //result survival_rate
            survival_rate2.setText(String.format("%.2f", survival_rate_));


            // With no survivors every derived field is set to zero, which also avoids dividing the
            // sums by zero.
            if (wood_type_1 <= 0) {
                surviving_plants_rai2.setText("0");
                surviving_plants_plan2.setText("0");

                circumference2.setText("0.00");
                height2.setText("0.00");
                weight2.setText("0.00");

                weight_average2.setText("0.00");
                weight_explore2.setText("0.00");

            } else {
                // A square-meter value that fails to parse leaves area at 0, so the plot-wide
                // plant count and the exploration weight both come out 0.
                double area = 0;
                try {
                    area = Double.parseDouble(explore.getStrSquareMeter());
                } catch (Exception eArea) {
                    eArea.printStackTrace();
                }
                Integer.parseInt(explore.getStrQuantityWood());
                // average must parse as an integer, or the rest of this branch is skipped through
                // the outer catch.
                int average = Integer.parseInt(explore.getStrAverage());

                //plan  rai
                double plan_rai_ = (double) average * wood_type_1 / explore_all_;


                // Plants per rai are scaled from the explored sample and rounded. For example,
                // average 400, 40 survivors and 50 explored give 320.
                plan_rai_ = Math.round(plan_rai_);

                //result plan_rai
                surviving_plants_rai2.setText(String.format("%.2f", plan_rai_));


                //plan plan (square meters to rai)
                double area_rai = area / 1600;
                // Square meters are converted at 1600 per rai, then plants per rai are scaled to
                // the plot and rounded. For example, 3200 m² is 2 rai, so 320 per rai gives 640.
                double plan_plan_ = (double) Math.round(plan_rai_ * area_rai);

                //result plan_plan
                surviving_plants_plan2.setText(String.format("%.2f", plan_plan_));


                //circumference_
                double circumference_ = circumferenceAll / (double) wood_type_1;

                //result circumference_
                circumference2.setText(String.format("%.2f", circumference_));


                //height_all
                double height_all = heightAll / (double) wood_type_1;

                //result height_all
                height2.setText(String.format("%.2f", height_all));


                //height rounded down to a step of 0.5
                double heightResult = height_all;
                try {
                    // Rounds the mean height down to a 0.5 step by way of its two-decimal text, so
                    // that it can match a table row. For example, 3.47 gives "3.47"; 47 < 50, so
                    // the result is 3.0, while 3.62 gives 3.5. When the default locale's decimal
                    // separator is not '.', the split yields one part and the catch leaves heightResult
                    // unrounded, so only an exact table height can match.
                    String[] h = String.format("%.2f", height_all).split("\\.");
                    if (Integer.parseInt(h[1]) < 50) {
                        heightResult = Double.parseDouble(h[0]);
                    } else {
                        heightResult = Double.parseDouble(h[0]) + 0.5;
                    }
                } catch (Exception eHeight) {
                    eHeight.printStackTrace();
                }

                // "0" stays the result when no table row matches. The mean circumference is
                // truncated toward zero for the lookup, so 27.9 looks up 27.
                String result = "0";

                //circumference
                int circumferenceResult = (int) circumference_;

                //LoadSum
                InputStream inputStreamLoadFile = context.getResources().openRawResource(R.raw.sum_explore);
                // The raw resource is read in 1024-char chunks into one string and then parsed as
                // a whole.
                Writer writer = new StringWriter();
                char[] buffer = new char[1024];
                // The bytes are decoded with the Windows-874 charset. Reading them any other way
                // would garble non-ASCII text in the table.
                try {
                    //file is encoded as cp874 (windows-874)
                    Reader reader = new BufferedReader(new InputStreamReader(inputStreamLoadFile, "x-windows-874"));

                    int n;
                    while ((n = reader.read(buffer)) != -1) {
                        writer.write(buffer, 0, n);
                    }
                } finally {
                    // The stream is closed even if a read fails. The read error itself still
                    // reaches the outer catch.
                    inputStreamLoadFile.close();
                }
                String jsonString = writer.toString();
                double weight_ = 0;
                try {
                    // The table is expected to be a sum_explore array of entries that each have a
                    // height and an array_item list of circumference/value pairs.
                    JSONObject jsonObjectSum = new JSONObject(jsonString);
                    JSONArray jsonArray = jsonObjectSum.getJSONArray("sum_explore");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject data = jsonArray.getJSONObject(i);
                        // Heights are compared by exact double equality, so only a table height
                        // equal to the rounded heightResult, such as 3.0 or 3.5, can match.
                        double tableHeight = data.getDouble("height");

                        //height
                        if (tableHeight == heightResult) {
                            JSONArray dataArray = data.getJSONArray("array_item");
                            for (int ii = 0; ii < dataArray.length(); ii++) {
                                JSONObject dataobj = dataArray.getJSONObject(ii);
                                // The first entry whose integer circumference equals the truncated
                                // mean supplies its value as the weight text.
                                int cir = dataobj.getInt("circumference");
                                String value = dataobj.getString("value");

                                //circumference
                                if (cir == circumferenceResult) {
                                    result = value;
                                    break;
                                }
                            }

                            // Stops at the first matching height, even when none of its
                            // circumferences matched, in which case result stays "0".
                            break;
                        }


                    }

                    // The table value is shown as it is written, not reformatted to two decimals.
                    weight2.setText(result);

                    try {
                        // A value that fails to parse leaves weight_ at 0. Below, the average
                        // weight is plants per rai times weight_ and the exploration weight is
                        // that times the rai area. For example, 320 × 0.05 gives 16.00, and with 2
                        // rai that gives 32.00.
                        weight_ = Double.parseDouble(result);
                    } catch (Exception e) {

                        e.printStackTrace();
                    }


                } catch (JSONException e) {
                    // Malformed table JSON shows zeros. weight_ stays 0, so the lines after this
                    // catch then replace the two weight fields with "0.00".
                    e.printStackTrace();
                    weight2.setText("0");
                    weight_average2.setText("0");
                    weight_explore2.setText("0");
                }


                //average weight
                double weight_average_2 = plan_rai_ * weight_;

                //result average weight
                weight_average2.setText(String.format("%.2f", weight_average_2));


                //exploration weight
                double weight_explore_2 = weight_average_2 * area_rai;

                //result exploration weight
                weight_explore2.setText(String.format("%.2f", weight_explore_2));


            }

        } catch (Exception e) {
            // Catches parse failures and table-reading errors alike and only logs them, so fields
            // already set stay on screen.
            e.printStackTrace();
        }


    }

    /**
     * Fills the first summary section of the dialog from a per-item count and a formula-based
     * weight. It uses the same row and item walk as SetValueType2 but has no stump handling.
     */
    private void SetValueType1(Dialog dialog, View view, ArrayDataPlanExplore explore) {
        TextView explore2 = dialog.findViewById(R.id.explore);
        TextView wood_type_1_2 = dialog.findViewById(R.id.woodtype_1);
        TextView wood_type_2_2 = dialog.findViewById(R.id.woodtype_2);
        TextView survival_rate2 = dialog.findViewById(R.id.survival_rate);
        TextView circumference2 = dialog.findViewById(R.id.circumference);
        TextView height2 = dialog.findViewById(R.id.Height);
        TextView surviving_plants_rai2 = dialog.findViewById(R.id.surviving_plants_rai);
        TextView surviving_plants_plan2 = dialog.findViewById(R.id.surviving_plants_plan);
        TextView weight2 = dialog.findViewById(R.id.weight);
        TextView weight_average2 = dialog.findViewById(R.id.weight_average);
        TextView weight_explore2 = dialog.findViewById(R.id.weight_explore);

        // The explored quantity is shown exactly as stored, before any parsing.
        explore2.setText(explore.getStrQuantityExplore());

        // wood_1 counts type-"1" items and serves as both the survivor count and the divisor for
        // the means.
        int wood_1 = 0;
        int wood_2 = 0;
        double circumferenceAll = 0;
        double heightAll = 0;

        for (int i = 0; i < explore.getArrayRowsExplores().size(); i++) {
            ArrayTempRowsExplore row = explore.getArrayRowsExplores().get(i);
            for (int ii = 0; ii < row.getArrayExplores().size(); ii++) {
                ArrayTempExplore item = row.getArrayExplores().get(ii);

                if (item.woodType.equals("1")) {
                    wood_1++;
                }
                if (item.woodType.equals("2")) {
                    wood_2++;
                }
                // Row type "1" adds each item's own measurements. Other row types add the row's
                // shared measurements once for every surviving item.
                if (row.strTypeExplore.equals("1")) {
                    if (item.woodType.equals("1")) {
                        circumferenceAll = circumferenceAll + item.getCircumference();
                        heightAll = heightAll + item.getHeight();
                    }
                } else {
                    if (item.woodType.equals("1")) {
                        circumferenceAll = circumferenceAll + row.getCircumference();
                        heightAll = heightAll + row.getHeight();
                    }
                }
            }
        }

        //wood type 1
        wood_type_1_2.setText("" + wood_1);

        //wood type 2
        wood_type_2_2.setText("" + wood_2);

        // A quantity that fails to parse lands in this method's catch, which shows 0.0 survival.
        // The other fields keep what they already showed.
        try {
            //explored quantity
            int explore_all_ = Integer.parseInt(explore.getStrQuantityExplore());

            //survival_rate
            double survival_rate_ = ((double) wood_1 * 100) / explore_all_;

            //result survival_rate
            survival_rate2.setText(String.format("%.2f", survival_rate_));


            // No survivors gives zeros everywhere and avoids dividing by wood_1 below.
            if (wood_1 <= 0) {
                surviving_plants_rai2.setText("0");
                surviving_plants_plan2.setText("0");

                circumference2.setText("0.00");
                height2.setText("0.00");
                weight2.setText("0.00");

                weight_average2.setText("0.00");
                weight_explore2.setText("0.00");

            } else {
                // Both planned counts must parse as integers, or the catch shows 0.0 survival.
                int quantity_wood = Integer.parseInt(explore.getStrQuantityWood());
                int average = Integer.parseInt(explore.getStrAverage());

                //plan  rai
                double plan_rai_ = ((double) average / 100) * survival_rate_;
                // Planned plants per rai are scaled by the survival percentage and rounded. For
                // example, average 400 at 80% survival gives 320.
                plan_rai_ = Math.round(plan_rai_);

                //result plan_rai
                surviving_plants_rai2.setText(String.format("%.2f", plan_rai_));


                //plan plan
                double plan_plan_ = ((double) quantity_wood / 100) * survival_rate_;
                // The plot-wide count uses quantity_wood the same way. For example, 1000 at 80%
                // gives 800.
                plan_plan_ = (double) Math.round(plan_plan_);

                //result plan_plan
                surviving_plants_plan2.setText(String.format("%.2f", plan_plan_));


                //circumference_
                double circumference_ = circumferenceAll / (double) wood_1;

                //result circumference_
                circumference2.setText(String.format("%.2f", circumference_));


                //height_all
                double height_all = heightAll / (double) wood_1;

                //result height_all
                height2.setText(String.format("%.2f", height_all));


                //weight
                double radius = circumference_ / 3.142;
                // Example: mean circumference 30 and height 10 give 30/3.142 ≈ 9.548. Squaring
                // that and multiplying by 10 gives about 911.7, and raising it to 0.92234 then
                // multiplying by 0.06788 gives a weight of about 36.45.
                double volume_wood = Math.pow(radius, 2) * height_all;
                double weight_ = Math.pow(volume_wood, 0.92234);
                weight_ = 0.06788 * weight_;

                //result weight
                weight2.setText(String.format("%.2f", weight_));


                //average weight
                double weight_average_2 = plan_rai_ * weight_;
                // The per-rai total is divided by 1000. Continuing the example, 320 × 36.45 / 1000
                // ≈ 11.66, and the plot-wide figure is 800 × 36.45 / 1000 ≈ 29.16.
                weight_average_2 = weight_average_2 / 1000;

                //result average weight
                weight_average2.setText(String.format("%.2f", weight_average_2));


                //exploration weight
                double weight_explore_2 = plan_plan_ * weight_;
                weight_explore_2 = weight_explore_2 / 1000;

                //result exploration weight
                weight_explore2.setText(String.format("%.2f", weight_explore_2));


            }
        } catch (Exception e) {
            // Only survival_rate is reset on failure. The fields set before the exception keep
            // their new values.
            survival_rate2.setText("0.0");
            e.printStackTrace();
        }

    }

    /**
     * Every failure path uses this non-cancelable error dialog, so the user must tap confirm to
     * close it.
     */
    private void ShowAlertFail(View view, String message) {

        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog.setTitleText("แจ้งเตือน!");
        sweetAlertDialog.setContentText(message);
        sweetAlertDialog.setConfirmText("ตกลง");
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        sweetAlertDialog.show();
    }


    /**
     * Builds the summary dialog for one plan: both calculated sections, up to three cost lists,
     * the optional cost total and two buttons that open a detailed listing.
     */
    private void ShowDialogSumExplore(final MyAdapterDataHistoryExplore.MyViewHolder holder, final View view, final ArrayDataPlanExplore explore) {
        final Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sum_explore);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own background and corners show. The
        // width is then stretched to the screen and the height wraps the content.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        //parameters
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // Both sections are always filled, because the layout contains the views for each of them.
        SetValueType1(dialog, view, explore);
        SetValueType2(dialog, view, explore);
        //button
        AppCompatButton btnView1 = dialog.findViewById(R.id.btn_view1);
        AppCompatButton btnView2 = dialog.findViewById(R.id.btn_view2);

        MaterialRippleLayout cancel = dialog.findViewById(R.id.cancel);
        MaterialRippleLayout cancel2 = dialog.findViewById(R.id.cancel2);

        //start RecyclerView1
        RecyclerView list_sum_cost1 = dialog.findViewById(R.id.list_sum_cost1);
        // The lists grow with their content and do not scroll on their own, so the dialog's
        // container handles scrolling.
        list_sum_cost1.setItemAnimator(new DefaultItemAnimator());
        list_sum_cost1.setHasFixedSize(false);
        list_sum_cost1.setNestedScrollingEnabled(false);
        //end RecyclerView1

        //start RecyclerView2
        RecyclerView list_sum_cost2 = dialog.findViewById(R.id.list_sum_cost2);
        list_sum_cost2.setItemAnimator(new DefaultItemAnimator());
        list_sum_cost2.setHasFixedSize(false);
        list_sum_cost2.setNestedScrollingEnabled(false);
        //end RecyclerView2

        //start RecyclerView3
        RecyclerView list_sum_cost3 = dialog.findViewById(R.id.list_sum_cost3);
        list_sum_cost3.setItemAnimator(new DefaultItemAnimator());
        list_sum_cost3.setHasFixedSize(false);
        list_sum_cost3.setNestedScrollingEnabled(false);
        //end RecyclerView3


        TextView textView = dialog.findViewById(R.id.sum_cost);
        // The cost card, which holds the profit total formatted with decimalFormat, is shown only
        // when statusHms is "1".
        CardView card_cost = dialog.findViewById(R.id.card_cost);

        //set
        card_cost.setVisibility(statusHms.equals("1") ? View.VISIBLE : View.GONE);

        //set
        textView.setText(decimalFormat.format(explore.getSumProfitPlan()));

        //start setDatatype1
        if (explore.getArraySumCostDeptsType1().size() > 0) {
            // A list is given a layout manager and an adapter only when its cost group has
            // entries. An empty group leaves its list with no adapter, so nothing is drawn.
            list_sum_cost1.getRecycledViewPool().clear();
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
            ((LinearLayoutManager) mLayoutManager).setAutoMeasureEnabled(true);
            list_sum_cost1.setLayoutManager(mLayoutManager);
            MyAdapterViewSumCostType1 adapter = new MyAdapterViewSumCostType1(context, explore.getArraySumCostDeptsType1());
            list_sum_cost1.setAdapter(adapter);
            list_sum_cost1.invalidate();
        }
        //end setDatatype1

        //start setDatatype2
        if (explore.getArraySumCostDeptsType2().size() > 0) {
            list_sum_cost2.getRecycledViewPool().clear();
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
            ((LinearLayoutManager) mLayoutManager).setAutoMeasureEnabled(true);
            list_sum_cost2.setLayoutManager(mLayoutManager);
            MyAdapterViewSumCostType2 adapter = new MyAdapterViewSumCostType2(context, explore.getArraySumCostDeptsType2());
            list_sum_cost2.setAdapter(adapter);
            list_sum_cost2.invalidate();
        }
        //end setDatatype2

        //start setDatatype3
        if (explore.getArraySumCostDeptsType3().size() > 0) {
            list_sum_cost3.getRecycledViewPool().clear();
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
            ((LinearLayoutManager) mLayoutManager).setAutoMeasureEnabled(true);
            list_sum_cost3.setLayoutManager(mLayoutManager);
            MyAdapterViewSumCostType3 adapter = new MyAdapterViewSumCostType3(context, explore.getArraySumCostDeptsType3());
            list_sum_cost3.setAdapter(adapter);
            list_sum_cost3.invalidate();
        }
        //end setDatatype3

        btnView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons send the same plan values, with the rows serialized to JSON by
                // Gson. Only typeSum tells the target screen which summary to show.
                Gson gson = new Gson();
                String arrayRowsExploresJson = gson.toJson(explore.getArrayRowsExplores());

                Intent i = new Intent(context, ListviewSumExploreActivity.class);
                i.putExtra("typeData", "online");
                i.putExtra("QuanRai", explore.getStrQuanRai());
                i.putExtra("QuanQuar", explore.getStrQuanQuar());
                i.putExtra("QuanSqua", explore.getStrQuanSqua());
                i.putExtra("SquareMeter", explore.getStrSquareMeter());
                i.putExtra("WidthSpace", explore.getStrWidthSpace());
                i.putExtra("LengthSpace", explore.getStrLengthSpace());
                i.putExtra("QuantityWood", explore.getStrQuantityWood());
                i.putExtra("Average", explore.getStrAverage());
                i.putExtra("AreaExplore", explore.getStrAreaExplore());
                i.putExtra("QuantityExplore", explore.getStrQuantityExplore());
                i.putExtra("AllRows", explore.getStrAllRows());
                i.putExtra("arrayRowsExplores", arrayRowsExploresJson);
                i.putExtra("typeSum", "1");
                // NEW_TASK lets the start succeed when the adapter's context is not an Activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });

        btnView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                String arrayRowsExploresJson = gson.toJson(explore.getArrayRowsExplores());

                Intent i = new Intent(context, ListviewSumExploreActivity.class);
                i.putExtra("typeData", "online");
                i.putExtra("QuanRai", explore.getStrQuanRai());
                i.putExtra("QuanQuar", explore.getStrQuanQuar());
                i.putExtra("QuanSqua", explore.getStrQuanSqua());
                i.putExtra("SquareMeter", explore.getStrSquareMeter());
                i.putExtra("WidthSpace", explore.getStrWidthSpace());
                i.putExtra("LengthSpace", explore.getStrLengthSpace());
                i.putExtra("QuantityWood", explore.getStrQuantityWood());
                i.putExtra("Average", explore.getStrAverage());
                i.putExtra("AreaExplore", explore.getStrAreaExplore());
                i.putExtra("QuantityExplore", explore.getStrQuantityExplore());
                i.putExtra("AllRows", explore.getStrAllRows());
                i.putExtra("arrayRowsExplores", arrayRowsExploresJson);
                // typeSum "2" selects the second summary, matching SetValueType2.
                i.putExtra("typeSum", "2");
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });

        // Both close buttons only close the dialog; nothing is saved.
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        cancel2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Shows the flow picker that GetFlowApprove prepared. Choosing a flow fills the shared flow
     * fields, and confirming sends the request through LoadRequestApprove.
     */
    private void ShowDoalogSelectFlow(final View view, final ArrayDataPlanExplore explore) {
        final Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_get_flow_explore);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        //parameters
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        //button
        AppCompatButton sendApprove = dialog.findViewById(R.id.send_approve);
        MaterialRippleLayout cancel = dialog.findViewById(R.id.cancel);

        Spinner spinner  = dialog.findViewById(R.id.spinner_flow);
        TextView txt_flow = dialog.findViewById(R.id.text_flow);


        // The ArrayAdapter shows each entry through its toString.
        if(arrayFlowApproves.size() != 0 ){
            ArrayAdapter<ArrayFlowApprove> flowAdapter = new ArrayAdapter<ArrayFlowApprove>(context, R.layout.custom_spinner_item, arrayFlowApproves);
            spinner.setAdapter(flowAdapter);
        }


        // Each selection, including the initial placeholder, overwrites all five flow fields. The
        // send button and RequestApprove read them from there.
        spinner.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayFlowApprove itemFlow = (ArrayFlowApprove) adapterView.getSelectedItem();
                flowId = itemFlow.getId();
                flowName = itemFlow.getName();
                systemId = itemFlow.getSystem_id();
                topicId = itemFlow.getApprove_topic_id();
                compId = itemFlow.getComp_id();

                String text_flow = itemFlow.getFlowText();
                // The placeholder's empty id hides the flow description. A real flow shows its
                // HTML text.
                if(flowId.length() != 0){
                    txt_flow.setVisibility(View.VISIBLE);
                    // Android N and later take a flags argument, while older versions use the
                    // single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        txt_flow.setText(Html.fromHtml(text_flow,Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        txt_flow.setText(Html.fromHtml(text_flow));
                    }

                }else{
                    txt_flow.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        sendApprove.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Refuses to send while the placeholder is selected and keeps the picker open.
                if (flowId.length() == 0) {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.ERROR_TYPE);
                    sweetAlertDialog.setTitleText("แจ้งเตือน!");
                    sweetAlertDialog.setContentText("ยังไม่ได้ระบุ Flow");
                    sweetAlertDialog.setConfirmText("ตกลง");
                    sweetAlertDialog.setCancelable(false);
                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    });
                    sweetAlertDialog.show();
                } else {
                    // The picker closes before the confirmation appears, so cancelling that
                    // confirmation drops the request without reopening the picker.
                    dialog.cancel();
                    dialog.dismiss();
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                    sweetAlertDialog.setTitleText("ยืนยัน");
                    sweetAlertDialog.setContentText("ยืนยันการขออนุมัติสำรวจ");
                    sweetAlertDialog.setConfirmText("ตกลง");
                    sweetAlertDialog.setCancelText("ยกเลิก");
                    sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    });
                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            // Runs only after the user confirms; the flow fields are read later,
                            // inside RequestApprove.
                            LoadRequestApprove(view, explore);

                        }
                    });
                    sweetAlertDialog.show();


                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Binds one plan to the card and replaces every listener, so the clicks act on the plan now
     * shown and not on one the recycled card held before.
     */
    private void setDataView(GoogleMap googleMap, final MyAdapterDataHistoryExplore.MyViewHolder holder, int position) {

        final ArrayDataPlanExplore explore = arrayDataPlanExplores.get(position);
        // The number shown is one-based and comes from the bind position, which is why CancelData
        // rebinds the rows after the removed one.
        holder.textNumber.setText((position+1)+"");

        //Display Alert Message
        String status_alert = "";
        // Explore status "0" adds a warning suffix. Any other value sets an empty text, so a
        // recycled card loses its old warning.
        if(explore.getStatus_explore().equals("0")){
            status_alert = " (รายการประเมินไม่ครบถ้วน)";
        }
        String strAlert = status_alert;
        holder.textAlert.setText(strAlert);


        //Display Plan Name
        holder.textPlanName.setText(explore.getStrPlanName());

        // An empty value clears the field, so a recycled row shows nothing from the plan it held
        // before. The name needs both parts non-empty.
        if (explore.getStrOwnerName().length() != 0 && explore.getStrOwnerSurName().length() != 0)
            holder.textName.setText(explore.getStrOwnerName() + " " + explore.getStrOwnerSurName());
        else
            holder.textName.setText("");

        holder.textIdCard.setText(explore.getStrIdCard());
        holder.textTel.setText(explore.getstrOwnerTel());


        // The sub-district, district and province parts are always added with their prefixes, even
        // when empty. Only the postcode is left out when it is blank.
        String strAddress = explore.getStrAddressNo() + " ต." + explore.getStrSubDistrictName();
        strAddress += " อ." + explore.getStrDistrictName();
        strAddress += " จ." + explore.getStrProvinceName();
        if (explore.getStrPostcode().length() != 0)
            strAddress += " " + explore.getStrPostcode();

        holder.textAddress.setText(strAddress);


        // Each area unit is added only when non-empty, so a plan with only rai set shows just that
        // part.
        String strQuanExplore = "";
        if (explore.getStrQuanRai().length() != 0)
            strQuanExplore += explore.getStrQuanRai() + " ไร่ ";

        if (explore.getStrQuanQuar().length() != 0)
            strQuanExplore += explore.getStrQuanQuar() + " งาน ";

        if (explore.getStrQuanSqua().length() != 0)
            strQuanExplore += explore.getStrQuanSqua() + " ตารางวา ";

        holder.textAreaText.setText(strQuanExplore);

        //map
        double latitude = 0.0, longitude = 0.0;

        // Coordinates that fail to parse fall back to 0.0, which the map code below treats as
        // having no location.
        try {
            latitude = Double.parseDouble(explore.getLatitude());
            longitude = Double.parseDouble(explore.getLongitude());
        } catch (ArrayIndexOutOfBoundsException ex) {
            ex.printStackTrace();
            longitude = 0.0;
        } catch (NumberFormatException e) {
            latitude = 0.0;
        }

        // Markers from the row's earlier plan are removed first. 0.0 on either axis counts as no
        // location, so no marker is added and the camera returns to its default.
        googleMap.clear();
        if (latitude != 0.0 && longitude != 0.0) {
            LatLng latLng = new LatLng(latitude, longitude);
            googleMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).title("พิกัดแปลงปลูก"));
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    latLng, 16));
        } else {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(0, 0), googleMap.getMinZoomLevel()));
        }


        // Send shows for contract status "2", or for workflow status 0, 3 or 4 when the explore
        // status is "1". For example, workflow 3 with explore status 0 hides it.
        if(explore.getStatus_contract().equals("2") || ((explore.getStatus_workflow().equals("0") || explore.getStatus_workflow().equals("3") || explore.getStatus_workflow().equals("4")) && explore.getStatus_explore().equals("1") )){
            //Status ขออนุมัติ
            holder.send.setVisibility(View.VISIBLE);
            holder.viewSend.setVisibility(View.VISIBLE);
        }else {
            holder.send.setVisibility(View.GONE);
            holder.viewSend.setVisibility(View.GONE);
        }

        // Edit and delete are hidden only for workflow 1 or 2 when the contract status is not "2".
        // Every other combination shows them.
        if(!explore.getStatus_contract().equals("2")){
            if(explore.getStatus_workflow().equals("1") || explore.getStatus_workflow().equals("2")){
                holder.viewEdit.setVisibility(View.GONE);
                holder.edit.setVisibility(View.GONE);

                holder.viewDelete.setVisibility(View.GONE);
                holder.delete.setVisibility(View.GONE);

            }else {
                holder.viewEdit.setVisibility(View.VISIBLE);
                holder.edit.setVisibility(View.VISIBLE);

                holder.viewDelete.setVisibility(View.VISIBLE);
                holder.delete.setVisibility(View.VISIBLE);
            }
        } else {
            holder.viewEdit.setVisibility(View.VISIBLE);
            holder.edit.setVisibility(View.VISIBLE);

            holder.viewDelete.setVisibility(View.VISIBLE);
            holder.delete.setVisibility(View.VISIBLE);
        }

        // Cancel approval is offered only for workflow status "1".
        if(explore.getStatus_workflow().equals("1")){
            holder.cancelApprove.setVisibility(View.VISIBLE);
            holder.viewCancekApprove.setVisibility(View.VISIBLE);
        } else {
            holder.cancelApprove.setVisibility(View.GONE);
            holder.viewCancekApprove.setVisibility(View.GONE);
        }



        // Contract status "2" takes over the label and always uses the _r background. Otherwise
        // the workflow name is shown: 0 uses grey, 1 uses _o, 2 uses _g, and any other code uses
        // _r.
        if(!explore.getStatus_contract().equals("2")){
            holder.textStatus.setText("สถานะ : "+explore.getStatus_workflow_name());
            if(explore.getStatus_workflow().equals("0")){
                //ร่าง
                holder.textStatus.setBackground(context.getResources().getDrawable(R.drawable.border_countdown_grey));
            }else  if(explore.getStatus_workflow().equals("1")){
                //รออนุมัติ
                holder.textStatus.setBackground(context.getResources().getDrawable(R.drawable.border_countdown_o));
            }else  if(!explore.getStatus_workflow().equals("2")){
                //ไม่อนุมัติ
                holder.textStatus.setBackground(context.getResources().getDrawable(R.drawable.border_countdown_r));
            }else{
                //อนุมัติ
                holder.textStatus.setBackground(context.getResources().getDrawable(R.drawable.border_countdown_g));
            }
        }else {
            holder.textStatus.setText("สถานะ : "+explore.getStatus_contract_name());
            holder.textStatus.setBackground(context.getResources().getDrawable(R.drawable.border_countdown_r));
        }


        //Button
        //Button Send
        holder.send.setOnClickListener(new View.OnClickListener() {
            // Opens the flow picker by way of the progress-and-fetch step; nothing is sent until a
            // flow is confirmed.
            @Override
            public void onClick(View v) {
                LoadGetFlowApprove(v, explore);
            }
        });

        //Button Cancel
        holder.cancelApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view that was clicked is passed on, so the progress and result dialogs
                // attach to this card's window.
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText("ยืนยัน");
                sweetAlertDialog.setContentText("ยืนยันการยกเลิกขออนุมัติ");
                sweetAlertDialog.setConfirmText("ตกลง");
                sweetAlertDialog.setCancelText("ยกเลิก");
                sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                });
                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        //load Request Cancel
                        LoadCancelApprove(v, explore);
                    }
                });
                sweetAlertDialog.show();
            }
        });



        // The tooltip appears only for workflow 1, 2 or 3 when the contract status is not "2".
        // Other states ignore the tap.
        holder.rippleFlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!explore.getStatus_contract().equals("2")){
                    if(explore.getStatus_workflow().equals("1") || explore.getStatus_workflow().equals("2") || explore.getStatus_workflow().equals("3")){
                        String status_text = explore.getStatus_text();

                        // Both branches set the same options and differ only in which HTML parsing
                        // overload they use for the status text.
                        final SimpleTooltip.Builder tooltipBuilder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? new SimpleTooltip.Builder(context)
                                .anchorView(v)
                                .text(Html.fromHtml(status_text,Html.FROM_HTML_MODE_LEGACY))
                                .gravity(Gravity.TOP)
                                .showArrow(false)
                                .modal(true)
                                .overlayMatchParent(true)
                                .animated(true)
                                .transparentOverlay(false)
                                :
                                new SimpleTooltip.Builder(context)
                                        .anchorView(v)
                                        .text(Html.fromHtml(status_text))
                                        .gravity(Gravity.TOP)
                                        .showArrow(false)
                                        .modal(true)
                                        .transparentOverlay(false)
                                        .overlayMatchParent(true)
                                        .animated(true);

                        // The tooltip shows its text inside the tooltip_workflow layout's tv_text
                        // view and takes focus, so a tap outside closes it.
                        final SimpleTooltip tooltip = tooltipBuilder
                                .contentView(R.layout.tooltip_workflow,R.id.tv_text)
                                .focusable(true)
                                .build();

                        tooltip.show();

                    }

                }

            }
        });

        //Button Edit
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit and detail both copy the whole plan into preferences and differ only in
                // which screen they open.
                SetDataToIntent("edit", explore);
            }
        });

        //Button Detail
        holder.detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetDataToIntent("detail", explore);
            }
        });


        //Button Delete
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete asks for confirmation first, then runs LoadCancelData with this holder so
                // the card can be removed afterwards.
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText("ยืนยัน");
                sweetAlertDialog.setContentText("ยืนยันการลบแปลงสำรวจ");
                sweetAlertDialog.setConfirmText("ตกลง");
                sweetAlertDialog.setCancelText("ยกเลิก");
                sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                });
                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        //load Request Delete
                        LoadCancelData(holder, v, explore);
                    }
                });
                sweetAlertDialog.show();
            }
        });


        //Button Cost Estimation
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the summary dialog; the figures are recalculated each time it opens.
                ShowDialogSumExplore(holder, v, explore);
            }
        });

    }

    /**
     * Hands a plan to another screen by writing it into the TempDataEditExplorePlanOnline
     * preferences, with lists stored as Gson JSON, and then starting that screen. The receiving
     * screen must read these keys.
     */
    private void SetDataToIntent(String type, ArrayDataPlanExplore explores) {

        Gson gson = new Gson();
        String arrayImagePlans = gson.toJson(explores.getArrayImagePlans());
        String arrayRowsExplores = gson.toJson(explores.getArrayRowsExplores());

        // Every call overwrites the same preferences file, so it always holds only the last plan
        // opened.
        SharedPreferences sp = context.getSharedPreferences("TempDataEditExplorePlanOnline", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("plan_seq", explores.getPlanSeq());
        editor.putString("plan_no", explores.getStrPlanNo());
        editor.putString("strPlanName", explores.getStrPlanName());
        editor.putString("strOwnerName", explores.getStrOwnerName());
        editor.putString("strOwnerSurName", explores.getStrOwnerSurName());
        editor.putString("strIdCard", explores.getStrIdCard());
        editor.putString("strOwnerTel", explores.getstrOwnerTel());
        editor.putString("strCusProvinceID", explores.getCusProvinceID());
        editor.putString("strCusDistrictID", explores.getCusDistrictID());
        editor.putString("strCusSubDistrictID", explores.getCusTumbolID());
        editor.putString("strCusAddressNo", explores.getCusAddress());
        editor.putString("strCusPostcode", explores.getCusPostCode());
        editor.putString("strCusProvinceName", explores.getCusProvinceName());
        editor.putString("strCusDistrictName", explores.getCusDistrictName());
        editor.putString("strCusSubDistrictName", explores.getCusTumbolName());
        editor.putString("strProvinceID", explores.getStrProvinceID());
        editor.putString("strDistrictID", explores.getStrDistrictID());
        editor.putString("strSubDistrictID", explores.getStrSubDistrictID());
        editor.putString("strAddressNo", explores.getStrAddressNo());
        editor.putString("strPostcode", explores.getStrPostcode());
        editor.putString("strProvinceName", explores.getStrProvinceName());
        editor.putString("strDistrictName", explores.getStrDistrictName());
        editor.putString("strSubDistrictName", explores.getStrSubDistrictName());
        // String.valueOf turns a null coordinate into the text "null" rather than storing null.
        editor.putString("latitude", String.valueOf(explores.getLatitude()));
        editor.putString("longitude", String.valueOf(explores.getLongitude()));
        editor.putString("woodType", explores.getWood_type());
        editor.putString("strQuanRai", explores.getStrQuanRai());
        editor.putString("strQuanQuar", explores.getStrQuanQuar());
        editor.putString("strQuanSqua", explores.getStrQuanSqua());
        editor.putString("strSquareMeter", explores.getStrSquareMeter());
        editor.putString("strWidthSpace", explores.getStrWidthSpace());
        editor.putString("strLengthSpace", explores.getStrLengthSpace());
        editor.putString("strQuantityWood", explores.getStrQuantityWood());
        editor.putString("strAverage", explores.getStrAverage());
        editor.putString("strAreaExplore", explores.getStrAreaExplore());
        editor.putString("strQuantityExplore", explores.getStrQuantityExplore());
        editor.putString("strAllRows", explores.getStrAllRows());
        editor.putString("arrayImagePlans", arrayImagePlans);
        editor.putString("arrayRowsExplores", arrayRowsExplores);


        // The delete-tracking entries are reset to empty for every hand-off, so removals pending
        // from an earlier edit do not carry over.
        editor.putString("strDeleteRowId", "");
        editor.putString("strDeleteCostId", "");

        editor.putString("strCostId", explores.getCostId());
        editor.putString("strPricePlan", explores.getStrPricePlan());
        editor.putString("strPriceShowPlan", explores.getStrPriceShowPlan());
        editor.putString("strPriceShowPlanTotal", explores.getStrPriceShowPlanTotal());
        editor.putString("sumRai", explores.getSumRai() + "");
        editor.putString("amountExploreRai", explores.getAverageWeightRai() + "");
        editor.putString("amountExplorePlan", explores.getAmountExplorePlan() + "");
        editor.putString("costWoodRai", explores.getCostWoodRai() + "");
        editor.putString("costWoodPlan", explores.getCostWoodPlan() + "");

        editor.putString("strPriceCutting", explores.getStrPriceCutting());
        editor.putString("strTongsWood", explores.getStrTongsWood());
        editor.putString("strPriceSelectWood", explores.getStrPriceSelectWood());
        editor.putString("strBrancId", explores.getBrancId());
        editor.putString("strBrancName", explores.getBrancName());
        String arrayItemItemPriceType1s = gson.toJson(explores.getArrayItemItemPriceType1s());
        String arrayItemItemPriceType2s = gson.toJson(explores.getArrayItemItemPriceType2s());
        String arrayItemItemPriceType3s = gson.toJson(explores.getArrayItemItemPriceType3s());
        editor.putString("arrayItemItemPriceType1s", arrayItemItemPriceType1s);
        editor.putString("arrayItemItemPriceType2s", arrayItemItemPriceType2s);
        editor.putString("arrayItemItemPriceType3s", arrayItemItemPriceType3s);
        // commit writes synchronously, so the values are stored before the next screen starts and
        // reads them.
        editor.commit();

        Intent i;
        // "edit" opens the plan form in online-edit mode and "detail" opens the read-only view.
        if (type.equals("edit")) {
            i = new Intent(context, AddPlanActivity.class);
            i.putExtra("TypeAction", "edit_online");
        } else if (type.equals("detail")) {
            i = new Intent(context, ViewDataExploreActivity.class);
            i.putExtra("type", "online");
        } else {
            // Any other type returns without starting a screen, although the preferences have
            // already been written.
            return;
        }
        // Needed because the adapter's context may not be an Activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

}
