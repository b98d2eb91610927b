/*
 * Shows a customer's performance figures: worker and team counts and averages, a remark, and two
 * lists of equipment and cars. Loading starts in setUserVisibleHint, which reads the customer from
 * the host activity's intent once the fragment is both started and visible. LoadGetDataPerformance
 * then shows a non-cancelable progress dialog and, after a short delay on a background thread,
 * posts GetDataPerformance back to the calling thread. That method sends a Volley POST with the
 * login token, user id and customer id, and its listeners fill the text views and rebuild both
 * RecyclerView adapters. Status is set from the response and stops later visibility changes from
 * reloading.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FragmentView;

import android.content.Context;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter.MyAdapterViewPerformanceCarFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileAdapter.MyAdapterViewPerformanceEquipFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayViewCar;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray.ArrayViewEquip;
import com.AltaLor.android.SAAA_APP.R;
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

public class FragmentViewCustomerPerformanceFSC extends Fragment {
   private SharedPreferences sp;
   private SharedPreferences spLanguage;
   private View v;
   /**
    * isVisible and isStarted together gate loading in setUserVisibleHint. isVisible holds the
    * latest hint, and isStarted is true only between onStart and onStop.
    */
   private Boolean isVisible = false;
   private Boolean isStarted;
   private String TOKEN;
   private String Language;
   private String UserID;
   private String type = "post";
   private String level;
   private String customer_id;
   private String customer_prename;
   private String customer_name;
   private String customer_surname;
   private String customer_type_id;
   private String customer_type_name;
   private String customer_group;
   private TextView textWorkerQuan;
   private TextView textWorkerCutavg;
   private TextView textTeamQuan;
   private TextView textTeamWorkerQuan;
   private TextView textTeamCutavg;
   private TextView textRemark;
   private ProgressDialog progressDialog;
   /**
    * Holds the last request queued so onDestroy can cancel it. Each reload replaces it.
    */
   private StringRequest requestPerformance;
   private RelativeLayout layoutErrorData;
   private AppCompatButton Retry;
   private MyAdapterViewPerformanceEquipFSC myAdapterViewPerformanceEquipFSC;
   private MyAdapterViewPerformanceCarFSC myAdapterViewPerformanceCarFSC;
   /**
    * Rows for the two lists. GetDataPerformance replaces both with fresh lists on every call, so a
    * retry never adds to rows from an earlier load.
    */
   private ArrayList<ArrayViewEquip> arrayViewEquips = new ArrayList();
   private ArrayList<ArrayViewCar> arrayViewCars = new ArrayList();
   private TextView textNoDataEquip;
   private TextView textNoDataCar;
   private RecyclerView ListEquip;
   private RecyclerView ListCar;
   /**
    * StatusID of the last parsed response, and 0 until one arrives. While it stays 0, each visible
    * hint on a started fragment loads again; any other value, including a failure code, stops
    * that.
    */
   private int Status = 0;

   public FragmentViewCustomerPerformanceFSC() {
      // Starts isStarted as false, copied from isVisible, so no hint can load before onStart.
      this.isStarted = this.isVisible;
   }

   /**
    * Needs an attached activity. Of the extras read here, only customer_id goes into the request,
    * and a missing extra leaves its field null.
    */
   private void GetDataIntent() {
      this.level = this.getActivity().getIntent().getStringExtra("level");
      this.customer_id = this.getActivity().getIntent().getStringExtra("customer_id");
      this.customer_prename = this.getActivity().getIntent().getStringExtra("customer_prename");
      this.customer_name = this.getActivity().getIntent().getStringExtra("customer_name");
      this.customer_surname = this.getActivity().getIntent().getStringExtra("customer_surname");
      this.customer_type_id = this.getActivity().getIntent().getStringExtra("customer_type_id");
      this.customer_type_name = this.getActivity().getIntent().getStringExtra("customer_type_name");
      this.customer_group = this.getActivity().getIntent().getStringExtra("customer_group");
      this.LoadGetDataPerformance();
   }

   /**
    * Volley method 1 is POST. Volley delivers both listeners on the main thread, so they can touch
    * views directly.
    */
   private void GetDataPerformance() {
      String url = "https://api.example/application/sql_customer_fsc.php" + "?mode=GetDataPerformance";
      this.arrayViewEquips = new ArrayList();
      this.arrayViewCars = new ArrayList();
      StringRequest request = new StringRequest(1, url, new Response.Listener<String>() {
         public void onResponse(String response) {
            // Dismissing first means every branch below, including a failed parse, leaves the
            // dialog closed.
            progressDialog.dismiss();

            try {
               JSONObject object = new JSONObject(response);
               int statusId = object.getInt("StatusID");
               // Stored before any other field is parsed. If a later getString throws, Status is
               // already 1, so only the Retry button can reload.
               Status = statusId;
               if (Status == 1) {
                  String workerStatus = object.getString("worker_status");
                  String workerQuan = object.getString("worker_quan");
                  String workerCutAvg = object.getString("worker_cut_avg");
                  String teamStatus = object.getString("team_status");
                  String teamQuan = object.getString("team_quan");
                  String teamWorkerQuan = object.getString("team_worker_quan");
                  String teamCutAvg = object.getString("team_cut_avg");
                  String remark = object.getString("remark");
                  // A flag other than "1" leaves those text views showing whatever they held
                  // before. The values are still read above, so a missing key throws anyway.
                  if (workerStatus.equals("1")) {
                     textWorkerQuan.setText(workerQuan + " \u0e23\u0e32\u0e22");
                     textWorkerCutavg.setText(workerCutAvg + " (\u0e15\u0e31\u0e19/\u0e27\u0e31\u0e19)");
                  }

                  if (teamStatus.equals("1")) {
                     textTeamQuan.setText(teamQuan + " \u0e17\u0e35\u0e21");
                     textTeamWorkerQuan.setText(teamWorkerQuan + " (\u0e23\u0e32\u0e22)");
                     textTeamCutavg.setText(teamCutAvg + " (\u0e15\u0e31\u0e19/\u0e27\u0e31\u0e19)");
                  }

                  // An empty remark shows "-" rather than a blank.
                  if (remark.length() != 0) {
                     textRemark.setText(remark);
                  } else {
                     textRemark.setText("-");
                  }

                  JSONArray arrayEquip = object.optJSONArray("arrayEquip");

                  for(int i = 0; i < arrayEquip.length(); ++i) {
                     JSONObject equip = arrayEquip.getJSONObject(i);
                     // The value is discarded, but getString throws JSONException when the key is
                     // absent, so an item without equip_seq fails the whole response.
                     equip.getString("equip_seq");
                     String equipType = equip.getString("equip_type");
                     String equipTypeName = equip.getString("equip_type_name");
                     String equipEtc = equip.getString("equip_etc");
                     String equipQuan = equip.getString("equip_quan");
                     String equipRemark = equip.getString("equip_remark");
                     arrayViewEquips.add(new ArrayViewEquip(equipType, equipTypeName, equipEtc, equipQuan, equipRemark));
                  }

                  JSONArray arrayCar = object.optJSONArray("arrayCar");

                  for(int i = 0; i < arrayCar.length(); ++i) {
                     JSONObject car = arrayCar.getJSONObject(i);
                     // Same rule as equip_seq: an item without car_seq rejects the whole response.
                     car.getString("car_seq");
                     String carType = car.getString("car_type");
                     String carTypeName = car.getString("car_type_name");
                     String carSubType = car.getString("car_sub_type");
                     String carSubTypeName = car.getString("car_sub_type_name");
                     String carCabType = car.getString("car_cab_type");
                     String carCabTypeName = car.getString("car_cab_type_name");
                     String carEtc = car.getString("car_etc");
                     String carLicense = car.getString("car_license");
                     String carWeight = car.getString("car_weight");
                     String carUnit = car.getString("car_unit");
                     String carRemark = car.getString("car_remark");
                     arrayViewCars.add(new ArrayViewCar(carType, carTypeName, carSubType, carSubTypeName, carCabType, carCabTypeName, carEtc, carLicense, carWeight, carUnit, carRemark));
                  }

                  // Each list shows either its rows or its no-data text, never both. For example,
                  // 3 equipment rows and 0 cars show the equipment list and the cars' no-data
                  // text.
                  if (arrayViewEquips.size() != 0) {
                     ListEquip.setVisibility(View.VISIBLE);
                     textNoDataEquip.setVisibility(View.GONE);
                  } else {
                     ListEquip.setVisibility(View.GONE);
                     textNoDataEquip.setVisibility(View.VISIBLE);
                  }

                  if (arrayViewCars.size() != 0) {
                     ListCar.setVisibility(View.VISIBLE);
                     textNoDataCar.setVisibility(View.GONE);
                  } else {
                     ListCar.setVisibility(View.GONE);
                     textNoDataCar.setVisibility(View.VISIBLE);
                  }

                  // Both lists get a new layout manager and an adapter built on this call's rows.
                  // Clearing the recycled pool first drops views held over from the previous
                  // adapter.
                  ListEquip.getRecycledViewPool().clear();
                  LinearLayoutManager equipManager = new LinearLayoutManager(getActivity());
                  equipManager.setAutoMeasureEnabled(true);
                  ListEquip.setLayoutManager(equipManager);
                  myAdapterViewPerformanceEquipFSC = new MyAdapterViewPerformanceEquipFSC(getContext(), arrayViewEquips);
                  ListEquip.setAdapter(myAdapterViewPerformanceEquipFSC);
                  ListEquip.invalidate();
                  ListCar.getRecycledViewPool().clear();
                  LinearLayoutManager carManager = new LinearLayoutManager(getActivity());
                  carManager.setAutoMeasureEnabled(true);
                  ListCar.setLayoutManager(carManager);
                  myAdapterViewPerformanceCarFSC = new MyAdapterViewPerformanceCarFSC(getContext(), arrayViewCars);
                  ListCar.setAdapter(myAdapterViewPerformanceCarFSC);
                  ListCar.invalidate();
               } else {
                  // Any StatusID other than 1 lands here. Unless it is 0, Status now blocks
                  // reloads from setUserVisibleHint, and the error layout with its Retry button
                  // stays hidden.
                  textNoDataEquip.setVisibility(View.VISIBLE);
                  textNoDataCar.setVisibility(View.VISIBLE);
                  progressDialog.dismiss();
                  TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_not_found), TastyToast.LENGTH_SHORT, TastyToast.INFO);
               }
            } catch (JSONException e) {
               // A parse failure shows both no-data texts and the error layout, whose Retry button
               // reloads.
               textNoDataEquip.setVisibility(View.VISIBLE);
               textNoDataCar.setVisibility(View.VISIBLE);
               layoutErrorData.setVisibility(View.VISIBLE);
               progressDialog.dismiss();
               e.printStackTrace();
               TastyToast.makeText(getActivity(), getResources().getString(R.string.text_data_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            }

         }
      }, new Response.ErrorListener() {
         public void onErrorResponse(VolleyError error) {
            // Network or server failure leaves Status unchanged. If it is still 0, the next
            // visible hint retries, as does the Retry button.
            textNoDataEquip.setVisibility(View.VISIBLE);
            textNoDataCar.setVisibility(View.VISIBLE);
            layoutErrorData.setVisibility(View.VISIBLE);
            progressDialog.dismiss();
            CustomApplication.AlertVollyErrorFragment(getActivity(), error, Language);
         }
      }) {
         // Form fields for the POST body, read from the fragment's fields when Volley asks for the
         // body.
         protected Map getParams() {
            HashMap params = new HashMap();
            params.put("TOKEN", TOKEN);
            params.put("User_id", UserID);
            params.put("customer_id", customer_id);
            return params;
         }
      };
      // Kept so onDestroy can cancel a request that is still pending.
      this.requestPerformance = request;
      VollyRequestQueueAll.getInstance(this.getActivity()).addToRequestQueue(request);
   }

   private void LoadGetDataPerformance() {
      // Style 0 is the spinner. The dialog cannot be cancelled, so only the response or error
      // listener, or onDestroy, closes it.
      this.progressDialog = new ProgressDialog(this.getActivity());
      this.progressDialog.setProgressStyle(0);
      this.progressDialog.setTitle(this.getResources().getString(R.string.loaddingtitle));
      this.progressDialog.setMessage(this.getResources().getString(R.string.loadding));
      this.progressDialog.setCancelable(false);
      // Shown before the delay, so the dialog stays up for at least the half-second wait plus the
      // request.
      this.progressDialog.show();
      // Bound to the calling thread's looper, which is the UI thread for the Retry click and for
      // visibility hints. GetDataPerformance and its view updates therefore run there.
      Handler handler = new Handler();
      // Requests the data on the handler's thread after a short delay.
      (new Thread(new Runnable() {
         public void run() {
            try {
               Thread.sleep(500L);
            } catch (Exception e) {
            }

            handler.post(new Runnable() {
               public void run() {
                  // A fragment that has gone meanwhile sends nothing.
                  if (isAdded()) {
                     GetDataPerformance();
                  }
               }
            });
         }
      })).start();
   }

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setHasOptionsMenu(true);
   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.v = inflater.inflate(R.layout.fragment_view_customer_performancce_fsc, container, false);
      // Keeps the soft keyboard hidden when this screen appears.
      this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
      // Login values are read once per view. An absent key reads as an empty string and is still
      // sent.
      this.sp = this.getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
      this.UserID = this.sp.getString("USERID", "");
      this.TOKEN = this.sp.getString("TOKEN", "");
      this.Retry = this.v.findViewById(R.id.retry);
      this.layoutErrorData = this.v.findViewById(R.id.reload);
      this.Retry = this.v.findViewById(R.id.retry);
      this.layoutErrorData = this.v.findViewById(R.id.reload);
      // Raises the error overlay above its siblings so it covers the content when shown.
      this.layoutErrorData.bringToFront();
      // Retry hides the overlay and reloads whatever Status holds. It reuses the customer_id read
      // earlier and does not re-read the intent.
      this.Retry.setOnClickListener(new android.view.View.OnClickListener() {
         public void onClick(View view) {
            layoutErrorData.setVisibility(View.GONE);
            LoadGetDataPerformance();
         }
      });
      this.textWorkerQuan = this.v.findViewById(R.id.worker_quan);
      this.textWorkerCutavg = this.v.findViewById(R.id.worker_cutavg);
      this.textTeamQuan = this.v.findViewById(R.id.team_quan);
      this.textTeamWorkerQuan = this.v.findViewById(R.id.team_worker_quan);
      this.textTeamCutavg = this.v.findViewById(R.id.team_cutavg);
      this.textRemark = this.v.findViewById(R.id.remark);
      this.textNoDataEquip = this.v.findViewById(R.id.no_data_equip);
      this.textNoDataCar = this.v.findViewById(R.id.no_data_car);
      this.ListCar = this.v.findViewById(R.id.list_car);
      this.ListCar.setItemAnimator(new DefaultItemAnimator());
      this.ListCar.setHasFixedSize(false);
      this.ListCar.setNestedScrollingEnabled(false);
      this.ListEquip = this.v.findViewById(R.id.list_equip);
      this.ListEquip.setItemAnimator(new DefaultItemAnimator());
      this.ListEquip.setHasFixedSize(false);
      this.ListEquip.setNestedScrollingEnabled(false);
      return this.v;
   }

   public void onDestroy() {
      // A load still running ends with the screen: its answer is dropped and its dialog closed.
      if (this.requestPerformance != null) {
         this.requestPerformance.cancel();
      }
      if (this.progressDialog != null && this.progressDialog.isShowing()) {
         this.progressDialog.dismiss();
      }
      super.onDestroy();
   }

   public void onPause() {
      super.onPause();
   }

   public void onResume() {
      super.onResume();
      MyApplication.activityResumed();
   }

   public void onStart() {
      super.onStart();
      // Only marks the state. Loading waits for the next visible hint, because onStart itself
      // never calls GetDataIntent.
      this.isStarted = true;
   }

   public void onStop() {
      super.onStop();
      this.isStarted = false;
   }

   /**
    * The only automatic load trigger. For example, a true hint before onStart does nothing, and
    * onStart does not catch up, so the load runs only on a later true hint after start. Once
    * StatusID comes back nonzero, no hint loads again.
    */
   public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
      this.isVisible = isVisibleToUser;
      if (this.isStarted && this.isVisible && this.Status == 0) {
         this.GetDataIntent();
      }

   }
}
