/*
 * Shows the signed-in user's alerts in a RecyclerView, filtered by an alert type picked in a
 * spinner and loaded from the server in pages of ten. onCreate fills the type list and wires the
 * scroll and spinner listeners. LoadGetDataAlert then shows a blocking dialog and, after a short
 * delay, GetDataAlert fetches the first page, rebuilds the adapter and posts to the read-update
 * mode through updatestatus_read. Scrolling to the bottom goes through setLoadLimitItem to
 * GetDataAlertLimit, which appends the next page, and a spinner change resets the paging fields
 * and reloads through swipeRefreshDataAlert. These paths share LimitStart, CheckNumRow,
 * statusLoad, handler and ArrayAlerts, and identity checks on handler and the list drop page work
 * that a reload has replaced.
 */
package com.AltaLor.android.SAAA_APP.MainActivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.ArrayAlert;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.ArrayTypeListAlert;
import com.AltaLor.android.SAAA_APP.MainActivity.FileSetAdapterMain.MyAdapterListAlertAll;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListAlertAll extends AppCompatActivity {
	private Toolbar toolbar;
	private SharedPreferences sp;

	/**
	 * Read from the "LoginPreferences" store in onCreate, with an empty string when a key is
	 * absent; both are sent with every request.
	 */
	private String USERID, TOKEN;
	private RecyclerView ListalertAll;
	private LinearLayout LayoutnoData;
	private ProgressBar progressBar;
	private ProgressDialog progressDialog;
	/**
	 * Rebuilt on every full load that returns rows, while page loads only notify it, so it stays
	 * null until a full load returns at least one row.
	 */
	private  MyAdapterListAlertAll  myAdapterListAlertAll;

	/** ArrayList Type Alert ลิส All */
	private ArrayList<ArrayTypeListAlert> ArrayTypeListAlerts = new ArrayList<ArrayTypeListAlert>();
	private Spinner SpinnerTypeList;

	/** ArrayList List Alert ทั้งหมด */
	private ArrayList<ArrayAlert> ArrayAlerts = new ArrayList<ArrayAlert>();

	/** Type Alert ที่เลือก */
	private String strTypeID;
	/** DOC_NO ที่ส่งมาจาก Intent */
	private String strDocNo;
	/** Status เมนูไหนเอาไว้จับค่าเวลาเลือกเมนูมาใหม่ disable DOC_NO */
	private String strStatusNewActivity;

	/** Scroll ยิงข้อมูลอี๊ค */
	private int LimitStart = 0,LimitItem = 10;

	/**
	 * Outer scroll container whose listener drives paging; LayoutLoadLimit is the footer shown
	 * while a page is pending.
	 */
	private NestedScrollView nestedScrollView;
	private LinearLayout LayoutLoadLimit;
	/**
	 * Total row count the server sent as num_row for the current type, kept as text and sent back
	 * with each request; "" means no count yet, which the scroll check parses as 0.
	 */
	private String CheckNumRow ="";

	/**
	 * Shared by the delayed page and reload tasks. Each new task replaces it, so a waiting page
	 * task can tell by identity that a reload started after it.
	 */
	private Handler handler;
	private boolean statusLoad = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_alert_all);

		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		ListalertAll =  findViewById(R.id.listalert_all);
		LayoutnoData = findViewById(R.id.no_data);
		SpinnerTypeList = findViewById(R.id.type_list);
		progressBar = findViewById(R.id.progressBar1);

		ListalertAll.setItemAnimator(new DefaultItemAnimator());
		ListalertAll.setHasFixedSize(true);
		// With nested scrolling off, the outer NestedScrollView scrolls the whole list, so its
		// scroll listener below is what detects the bottom and drives paging.
		ListalertAll.setNestedScrollingEnabled(false);
		ListalertAll.setItemViewCacheSize(20);
		ListalertAll.setDrawingCacheEnabled(true);
		ListalertAll.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

		sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
		USERID = sp.getString("USERID", "");
		TOKEN = sp.getString("TOKEN","");
		// Stays "0" until the first GetDataAlert runs, and the spinner listener checks it, so a
		// selection callback before the first load does not start a second load.
		strStatusNewActivity = "0";
		// Each entry pairs the type_id sent to the server with its label. Entry "0" comes first,
		// so it is the default selection, and id "1" is not offered.
		ArrayTypeListAlerts.add(new ArrayTypeListAlert("0","รายการทั้งหมด"));
		ArrayTypeListAlerts.add(new ArrayTypeListAlert("2","ขาย-จองกล้า"));
		ArrayTypeListAlerts.add(new ArrayTypeListAlert("3","D/O เข้าสต๊อก"));
		ArrayTypeListAlerts.add(new ArrayTypeListAlert("4","สัญญาไม่ผ่าน"));
		ArrayTypeListAlerts.add(new ArrayTypeListAlert("5","สัญญารอตรวจสอบ"));
		ArrayTypeListAlerts.add(new ArrayTypeListAlert("6","อนุมัติรายการลา"));
		ArrayTypeListAlerts.add(new ArrayTypeListAlert("7","อนุมัติรายการ MBO"));
		ArrayTypeListAlerts.add(new ArrayTypeListAlert("8","อนุมัติรายการ MIB"));
		ArrayTypeListAlerts.add(new ArrayTypeListAlert("9","อนุมัติ Workflow"));
		ArrayTypeListAlerts.add(new ArrayTypeListAlert("10","อนุมัติ PO กล้า"));
		ArrayTypeListAlerts.add(new ArrayTypeListAlert("11","อนุมัติ OT"));
		ArrayTypeListAlerts.add(new ArrayTypeListAlert("12","รายการลาพนักงาน"));
		ArrayTypeListAlerts.add(new ArrayTypeListAlert("13","รายการขาดงาน"));
		ArrayTypeListAlerts.add(new ArrayTypeListAlert("14","ขออนุมัติ D/O"));
		ArrayTypeListAlerts.add(new ArrayTypeListAlert("15","ตรวจสอบการจองคิว"));

		// ArrayAdapter shows each item through its toString(), so ArrayTypeListAlert's toString
		// decides the text in the spinner.
		ArrayAdapter<ArrayTypeListAlert> adapter = new ArrayAdapter<ArrayTypeListAlert>(ListAlertAll.this, R.layout.custom_spinner_item, ArrayTypeListAlerts);


		//*************************************************************************** Event Slide down**********************************************************************************

		nestedScrollView = findViewById(R.id.slide_alert);
		LayoutLoadLimit = findViewById(R.id.layout_loadlimit);

		if(nestedScrollView != null){
			nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
				@Override
				public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
					// True once the scroll position reaches the bottom: with a content height of
					// 2400 and a visible height of 1600, any scrollY of 800 or more counts.
					if(scrollY >= (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())){
						int intCheckNumRow=0;
						try{
							// An empty or non-numeric count leaves intCheckNumRow at 0, which the
							// next test treats as everything loaded.
							intCheckNumRow = Integer.parseInt(CheckNumRow);
						}catch (Exception e){
							e.printStackTrace();
						}
						// Paging stops when the list already holds the reported total or is empty.
						// For num_row "25", pages are requested at 10 and 20 rows, and at 25 rows
						// the finished toast shows instead. The empty case keeps a page load from
						// running against an empty list.
						if(ArrayAlerts.size() >= intCheckNumRow || ArrayAlerts.size()== 0){
							LayoutLoadLimit.setVisibility(View.GONE);
							Toast.makeText(getApplication(),"โหลดข้อมูลเสร็จสิ้น",Toast.LENGTH_SHORT).show();
						}else{
							LayoutLoadLimit.setVisibility(View.VISIBLE);
							// Scroll events keep firing while at the bottom, so this flag allows
							// one page request at a time. It returns to true after a page answer,
							// a network error or a spinner change. After a parse failure it stays
							// false and no further page is requested.
							if(statusLoad){
								statusLoad = false;
								setLoadLimitItem();
							}
						}
					}
				}
			});
		}

		SpinnerTypeList.setAdapter(adapter);
		SpinnerTypeList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				// strTypeID is taken from the selected item even before the first load, which
				// reads it in getParams.
				ArrayTypeListAlert SetArrayTypeListAlert = (ArrayTypeListAlert) parent.getSelectedItem();
				strTypeID = SetArrayTypeListAlert.getId();
				// Only after the first load has started: hides the list, clears the document
				// number passed to the adapter, resets the paging fields and statusLoad, then
				// reloads.
				if(strStatusNewActivity.equals("1")){
					ListalertAll.setVisibility(View.GONE);
					progressBar.setVisibility(View.VISIBLE);
					LayoutnoData.setVisibility(View.GONE);
					strDocNo="";
					LimitStart = 0;
					LimitItem = 10;
					CheckNumRow = "";
					statusLoad=true;
					swipeRefreshDataAlert();
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

    	});


		Intent i = getIntent();
		// The launching Intent must carry a "doc_no" string extra, because the String copy
		// constructor throws on null. The value reaches only the adapter built by the first full
		// load.
		strDocNo = new String(i.getStringExtra("doc_no"));
		//********************************************************************************************DB Server*****************************************************************************************

		LoadGetDataAlert();
	}

	/**
	 * Full load: fetches the first page for strTypeID and replaces the displayed list. From the
	 * second call on it clears strDocNo, so only the first adapter gets the number from the
	 * Intent.
	 */
	private void GetDataAlert(){
		if(strStatusNewActivity.equals("1")){
			strDocNo="";
		}
		strStatusNewActivity = "1";
		String macAddress = CustomApplication.getMacAddress();
		// A fresh list lets any page answer still in flight see that its list was replaced and
		// drop itself.
		ArrayAlerts = new ArrayList<ArrayAlert>();

		StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_alert_application.php?mode=Get_Data_Alert",
				new Response.Listener<String>(){
					@Override
					public void onResponse(String Response) {
						// progressDialog is created by LoadGetDataAlert before the first call, so
						// it is never null here; later calls dismiss a dialog that is already
						// closed.
						progressDialog.dismiss();
						progressBar.setVisibility(View.GONE);
						try {
							JSONObject jsonRootObject = new JSONObject(Response);
							int int_statusID = jsonRootObject.getInt("StatusID");
							// Only StatusID 1 carries data, and any other value shows the empty
							// layout. num_row is saved as the total the scroll check compares
							// against.
							if(int_statusID == 1){
								String strResult = jsonRootObject.getString("num_row");
								CheckNumRow = strResult;
								JSONArray jsonArray = jsonRootObject.getJSONArray("data_alert");

								ListalertAll.setVisibility(View.VISIBLE);
								LayoutnoData.setVisibility(View.GONE);

								if(jsonArray.length() == 0){
									ListalertAll.setVisibility(View.GONE);
									LayoutnoData.setVisibility(View.VISIBLE);
								}else{
									ListalertAll.setVisibility(View.VISIBLE);
									for(int i=0;i<jsonArray.length();i++){
										JSONObject jsonObject = jsonArray.getJSONObject(i);
										ArrayAlert newAlert = new ArrayAlert(jsonObject.getString("alert_no"),jsonObject.getString("alert_text"),jsonObject.getString("alert_date"),
												jsonObject.getString("alert_time"),jsonObject.getString("alert_user"),jsonObject.getString("alert_macaddress"),
												jsonObject.getString("alert_type"),jsonObject.getString("status_open"),jsonObject.getString("alert_status"));
										ArrayAlerts.add(newAlert);
									}
									// Clearing the pool keeps views built for the previous adapter
									// from being reused by the new one, which is built over
									// ArrayAlerts with the current strDocNo.
									ListalertAll.getRecycledViewPool().clear();
									final RecyclerView.LayoutManager layoutManager;
									layoutManager = new LinearLayoutManager(getApplication());
									((LinearLayoutManager) layoutManager).setAutoMeasureEnabled(true);
									ListalertAll.setLayoutManager(layoutManager);
									myAdapterListAlertAll = new MyAdapterListAlertAll(ListAlertAll.this.getApplicationContext(),ArrayAlerts,strDocNo);
									ListalertAll.setAdapter(myAdapterListAlertAll);
									ListalertAll.invalidate();
								}
								// Sent after each StatusID 1 answer, even an empty one, and not
								// after a failed load.
								updatestatus_read();
							}else{
								ListalertAll.setVisibility(View.GONE);
								LayoutnoData.setVisibility(View.VISIBLE);
							}
						} catch (JSONException e) {
							progressBar.setVisibility(View.GONE);
							ListalertAll.setVisibility(View.GONE);
							LayoutnoData.setVisibility(View.VISIBLE);
							progressDialog.dismiss();
							e.printStackTrace();
							TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT,TastyToast.ERROR);

						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
 			progressDialog.dismiss();
			progressBar.setVisibility(View.GONE);
			ListalertAll.setVisibility(View.GONE);
			LayoutnoData.setVisibility(View.VISIBLE);
			// In Volley, NoConnectionError is a subclass of NetworkError, so it must be tested
			// first to get the timeout message. Error types not listed only hide the list, with no
			// toast.
			if(error instanceof TimeoutError || error instanceof NoConnectionError){
				TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
			} else if(error instanceof AuthFailureError) {
				TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
			} else if(error instanceof ServerError) {
				TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
			} else if(error instanceof NetworkError) {
				TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
			} else if(error instanceof ParseError) {
				error.printStackTrace();
				TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
			}
			}
			}){
			@Override
			protected Map<String,String> getParams(){
				Map<String,String> params = new HashMap<String, String>();
				params.put("TOKEN", TOKEN);
				params.put("User_id",USERID);
				params.put("Mac_address",macAddress);
				params.put("type_id",strTypeID);
				params.put("LimitStart",String.valueOf(LimitStart));
				params.put("LimitItem",String.valueOf(LimitItem));
				params.put("numrow",CheckNumRow);
				return params;
			}
		};
		VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(stringRequest);

	}


	/**
	 * Page load: asks for LimitItem rows starting at LimitStart, which setLoadLimitItem sets to
	 * the current list size, and appends them to the displayed list.
	 */
	private void GetDataAlertLimit(){
		if(strStatusNewActivity.equals("1")){
			strDocNo="";
		}
		strStatusNewActivity = "1";
		String macAddress = CustomApplication.getMacAddress();
		// The list this page belongs to; a full load started meanwhile replaces ArrayAlerts.
		final ArrayList<ArrayAlert> pageAlerts = ArrayAlerts;

		StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_alert_application.php?mode=Get_Data_Alert",
				new Response.Listener<String>(){
					@Override
					public void onResponse(String Response) {
						// Drops the answer when a full load has replaced the list since this page
						// was requested, so its rows never mix into another type's list.
						if(pageAlerts != ArrayAlerts){
							return;
						}
						progressDialog.dismiss();
						progressBar.setVisibility(View.GONE);
						try {
							JSONObject jsonRootObject = new JSONObject(Response);
							int int_statusID = jsonRootObject.getInt("StatusID");
							if(int_statusID == 1){
								JSONArray jsonArray = jsonRootObject.getJSONArray("data_alert");

								ListalertAll.setVisibility(View.VISIBLE);

								for(int i=0;i<jsonArray.length();i++){
									JSONObject jsonObject = jsonArray.getJSONObject(i);
									ArrayAlert newAlert = new ArrayAlert(jsonObject.getString("alert_no"),jsonObject.getString("alert_text"),jsonObject.getString("alert_date"),
											jsonObject.getString("alert_time"),jsonObject.getString("alert_user"),jsonObject.getString("alert_macaddress"),
											jsonObject.getString("alert_type"),jsonObject.getString("status_open"),jsonObject.getString("alert_status"));
									ArrayAlerts.add(newAlert);
								}
								// The rows were appended to ArrayAlerts, the list given to the
								// adapter at the last full load, so the adapter is only told that
								// the data changed.
								LayoutLoadLimit.setVisibility(View.GONE);

								myAdapterListAlertAll.notifyDataSetChanged();
								statusLoad = true;
							}else{
								statusLoad = true;
								LayoutLoadLimit.setVisibility(View.GONE);
								TastyToast.makeText(getApplicationContext(), "โหลดข้อมูลเสร็จสิ้น", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
							}
						} catch (JSONException e) {
							LayoutLoadLimit.setVisibility(View.GONE);
							e.printStackTrace();
							TastyToast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Reset before the toast, so a later scroll to the bottom can retry; the offset is
				// recomputed from the unchanged list size and comes out the same.
				statusLoad = true;
				if(error instanceof TimeoutError || error instanceof NoConnectionError){
					TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
				} else if(error instanceof AuthFailureError) {
					TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
				} else if(error instanceof ServerError) {
					TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
				} else if(error instanceof NetworkError) {
					TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
				} else if(error instanceof ParseError) {
					error.printStackTrace();
					TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
				}
			}
		}){
			@Override
			protected Map<String,String> getParams(){
				Map<String,String> params = new HashMap<String, String>();
				params.put("TOKEN", TOKEN);
				params.put("User_id",USERID);
				params.put("Mac_address",macAddress);
				params.put("type_id",strTypeID);
				params.put("LimitStart",String.valueOf(LimitStart));
				params.put("LimitItem",String.valueOf(LimitItem));
				params.put("numrow",CheckNumRow);
				return params;
			}
		};
		VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(stringRequest);

	}



	/**
	 * Shows a non-cancellable dialog, then runs GetDataAlert on the main thread about half a
	 * second later. The dialog stays up until GetDataAlert's answer or error dismisses it.
	 */
	private void LoadGetDataAlert(){
		progressDialog = new ProgressDialog(ListAlertAll.this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("กำลังดาวน์โหลดข้อมูล");
		progressDialog.setMessage("Loading...");
		progressDialog.setCancelable(false);
		progressDialog.show();

		// Created on the main thread, so runnables posted to it run there, where the views are
		// touched and the request is queued.
		final Handler loadHandler = new Handler();
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(500);
				} catch (Exception e) {}
				loadHandler.post(new Runnable() {
					public void run() {
						GetDataAlert();
					}
				});
			}
		}).start();
	}

	/**
	 * Waits one second on a background thread, then starts the next page on the main thread with
	 * LimitStart set to the rows already loaded; with 20 rows shown, the request asks for rows
	 * from offset 20.
	 */
	private void setLoadLimitItem(){

		handler = new Handler();
		final Handler pageHandler = handler;
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (Exception e) {}
				handler.post(new Runnable() {
					public void run() {
						// A type change has started a new load during the wait; this page is dropped.
						if (pageHandler != handler) {
							return;
						}
						int numLimit = ArrayAlerts.size();
						LimitStart = numLimit;
						GetDataAlertLimit();

					}
				});
			}
		}).start();
	}


	/**
	 * Reload after a type change: shows the progress bar and runs GetDataAlert one second later.
	 * Replacing handler first marks any page task still waiting in setLoadLimitItem as stale.
	 */
	private  void swipeRefreshDataAlert(){
		progressBar.setVisibility(View.VISIBLE);
		handler = new Handler();
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (Exception e) {}
				// Reads the handler field when the wait ends. Each handler here is made on the
				// main thread, so the post lands there.
				handler.post(new Runnable() {
					public void run() {
						GetDataAlert();
					}
				});
			}
		}).start();
	}


	//****************************************************************************************update status***************************************************************************************************
	private void updatestatus_read(){
		// Posts only the token and user id to the UpdateRead_Alert mode after a full load, with no
		// type or alert number.
		StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_alert_application.php?mode=UpdateRead_Alert",
				new Response.Listener<String>(){
					@Override
					public void onResponse(String Response) {
						// Also dismisses the dialog and the progress bar, which the full load's
						// answer has already done.
						progressDialog.dismiss();
						progressBar.setVisibility(View.GONE);
						try {
							// The answer is only parsed. A body that is not a JSON object with
							// StatusID shows the error toast and leaves the list as it is.
							JSONObject jsonRootObject = new JSONObject(Response);
							int int_statusID = jsonRootObject.getInt("StatusID");


						} catch (JSONException e) {
							e.printStackTrace();
							TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT,TastyToast.ERROR);

						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
 			if(error instanceof TimeoutError || error instanceof NoConnectionError){
				TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
			} else if(error instanceof AuthFailureError) {
				TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
			} else if(error instanceof ServerError) {
				TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
			} else if(error instanceof NetworkError) {
				TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
			} else if(error instanceof ParseError) {
				error.printStackTrace();
				TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT,TastyToast.ERROR);
			}
			}
			}){
			@Override
			protected Map<String,String> getParams(){
				Map<String,String> params = new HashMap<String, String>();
				params.put("TOKEN", TOKEN);
				params.put("User_id",USERID);
				return params;
			}
		};
		VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(stringRequest);

	}


	// ระบบ On/Off ตลอดการใช้งาน
	@Override
	protected void onResume() {
		super.onResume();
		MyApplication.activityResumed();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// MyApplication is told of a pause on each of pause, stop and destroy, so leaving the
		// screen once can report a pause more than once.
		MyApplication.activityPaused(getApplication());
	}

	@Override
	protected void onStop() {
		super.onStop();
		MyApplication.activityPaused(getApplication());
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes a dialog still showing when the activity is destroyed, so its window is not left
		// attached to a finished activity.
		if(progressDialog != null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
		MyApplication.activityPaused(getApplication());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The Up arrow enabled in onCreate arrives as android.R.id.home and closes this screen;
		// other items go to the default handling.
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}


}
