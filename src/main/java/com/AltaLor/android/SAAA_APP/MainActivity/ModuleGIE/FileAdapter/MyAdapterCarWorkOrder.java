/*
 * Shows one tappable row per vehicle status record, coloured with a server-supplied colour, and on
 * a tap fetches that vehicle's work-order details and shows them in a dialog. A tap goes to
 * LoadCarWorkOrder, which shows a blocking spinner and hands off to GetDataCarWorkOrder on the
 * main thread. That method posts a Volley request, and its callback parses the JSON into
 * ArrayCarWorkOrder records, each with its attached ArrayFileGie files, then either shows a toast
 * or calls ShowDialogListWorkCar. The spinner, the parsed record list and the access_det value are
 * fields shared across these steps and across taps on different rows, so GetDataCarWorkOrder needs
 * LoadCarWorkOrder to have created the spinner first.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayCarWorkOrder;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayFileGie;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray.ArrayStatusCar;
import com.AltaLor.android.SAAA_APP.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAdapterCarWorkOrder extends RecyclerView.Adapter<com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterCarWorkOrder.MyViewHolder> {
    private Context context;
    /**
     * Replaced at the start of each GetDataCarWorkOrder call and filled by its response callback;
     * ShowDialogListWorkCar hands this same list to the detail dialog's adapter.
     */
    private ArrayList<ArrayCarWorkOrder> arrayCarWorkOrders = new ArrayList<>();
    /**
     * Points at the file list of the record currently being parsed in the response callback.
     */
    private ArrayList<ArrayFileGie> arrayFileGies = new ArrayList<>();
    /**
     * Rows of this adapter, one per vehicle; it must be non-null because getItemCount and
     * onBindViewHolder read it directly.
     */
    private ArrayList<ArrayStatusCar> arrayStatusCar;
    private Activity act;
    /**
     * Created by LoadCarWorkOrder and dismissed by GetDataCarWorkOrder's callbacks; a second tap
     * replaces the reference with a new dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Passed to CustomApplication's Volley error helper; no shown code changes it from "th".
     */
    private String Language = "th";
    private SharedPreferences spLanguage;
    private SharedPreferences sp;
    /**
     * access_det starts empty, is overwritten by every successful response, and is sent back with
     * the next request from any row.
     */
    private String UserID, TOKEN, LanguageID, access_det = "";

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterCarWorkOrder.MyViewHolder holder, final int position) {
        // The local name shadows the list field; the click listener below captures this element,
        // so rebinding a recycled holder rewires its taps to the new row.
        ArrayStatusCar arrayStatusCar = this.arrayStatusCar.get(position);

        holder.textCarId.setText(arrayStatusCar.getCar_id());

        // The colour string must be in a form Color.parseColor accepts, such as "#4CAF50"; an
        // unparseable value makes it throw IllegalArgumentException and the bind fails.
        String color_code = arrayStatusCar.getApp_color();
        int intColor = Color.parseColor(color_code);
        holder.rippleDetail.setBackgroundColor(intColor);

        holder.rippleDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadCarWorkOrder(v, holder, arrayStatusCar);
            }
        });

    }

    @NonNull
    @Override
    public com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterCarWorkOrder.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_car_workorder, null);
        return new com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterCarWorkOrder.MyViewHolder(v);
    }

    /**
     * Login values are read once here, with empty strings when the keys are absent, so later
     * changes to LoginPreferences are not seen until a new adapter is built. The status list is
     * kept by reference.
     */
    public MyAdapterCarWorkOrder(Activity act, Context context, ArrayList<ArrayStatusCar> arrayStatusCars) {
        this.context = context;
        this.arrayStatusCar = arrayStatusCars;
        this.act = act;
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");
        spLanguage = context.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
    }

    /**
     * Sends a form POST with the login token, the user id, the row's operate date and car id, and
     * the current access_det, then parses the reply. LoadCarWorkOrder must run first, because both
     * callbacks dismiss progressDialog.
     */
    final void GetDataCarWorkOrder(View v, final MyViewHolder holder, final ArrayStatusCar arrayStatusCar) {
        // A new list is created rather than clearing the old one, so a list already handed to an
        // earlier detail adapter is left unchanged.
        arrayCarWorkOrders = new ArrayList<>();

        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/application/sql_gie.php?mode=GetDetailCarWorkStatus", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject json = new JSONObject(response);

                    // getInt and each getString below throw JSONException when a key is missing.
                    // That lands in the catch: the user sees the error toast and no dialog opens,
                    // even if some records were already added.
                    int code = json.getInt("code");

                    // Only code 1 counts as success; any other value gives the info toast.
                    if (code == 1) {
                        // Kept for the access_det parameter of the next request.
                        access_det = json.getString("access_det");
                        JSONArray arrayDate = json.getJSONArray("array_date");
                        // Example: two entries in array_date, the first carrying three entries in
                        // array_file, give two ArrayCarWorkOrder records; the first holds three
                        // ArrayFileGie items and the second holds its own list, which may be
                        // empty.
                        for (int i = 0; i < arrayDate.length(); i++) {
                            JSONObject js = arrayDate.getJSONObject(i);

                            String seq_no_head = js.getString("seq_no_head");
                            String workorder_no = js.getString("workorder_no");
                            String seq_no_item = js.getString("seq_no_item");
                            String seq_no_record = js.getString("seq_no_record");
                            String location_id = js.getString("location_id");
                            String location_name = js.getString("location_name");
                            String car_id = js.getString("car_id");
                            String subwork_id = js.getString("subwork_id");
                            String subwork_name = js.getString("subwork_name");
                            String text_status = js.getString("text_status");
                            String text_status_id = js.getString("text_status_id");
                            String value = js.getString("value");
                            String description = js.getString("description");
                            String unit_item_id = js.getString("unit_item_id");
                            String unit_item_name = js.getString("unit_item_name");
                            String work_value = js.getString("work_value");
                            String remark = js.getString("remark");
                            String meter_start = js.getString("meter_start");
                            String meter_end = js.getString("meter_end");
                            String mile_diff = js.getString("mile_diff");
                            String avg_du = js.getString("avg_du");
                            String time_start = js.getString("time_start");
                            String time_end = js.getString("time_end");
                            String diff_time = js.getString("diff_time");
                            String used_oil1 = js.getString("used_oil1");

                            // A new list must be made here, inside the loop; reusing one list
                            // would make every record share it and collect the files of all
                            // records.
                            arrayFileGies = new ArrayList<>();

                            JSONArray arrayFile = js.getJSONArray("array_file");
                            for (int m = 0; m < arrayFile.length(); m++) {
                                JSONObject jsonObject = arrayFile.getJSONObject(m);

                                String seq_no = jsonObject.getString("seq_no");
                                String attach_type = jsonObject.getString("attach_type");
                                String file_name = jsonObject.getString("file_name");
                                String file_name_real = jsonObject.getString("file_name_real");
                                String file_path = jsonObject.getString("file_path");
                                String file_type = jsonObject.getString("file_type");
                                String file_size = jsonObject.getString("file_size");

                                arrayFileGies.add(new ArrayFileGie(seq_no, attach_type, file_name, file_name_real, file_path, file_type, file_size, seq_no));

                            }

                            arrayCarWorkOrders.add(new ArrayCarWorkOrder(seq_no_head, workorder_no, seq_no_item, seq_no_record, location_id, location_name, car_id, subwork_id, subwork_name, text_status, text_status_id, value, description, unit_item_id, unit_item_name, work_value, remark, meter_start, meter_end, mile_diff, avg_du, time_start, time_end, diff_time, used_oil1, arrayFileGies));
                        }

                        // A success code with an empty array_date gets the same info toast as a
                        // failure code, and no dialog opens.
                        if (arrayCarWorkOrders.size() == 0) {
                            TastyToast.makeText(context, "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                        } else {
                            ShowDialogListWorkCar(v, holder);
                        }

                    } else {
                        progressDialog.dismiss();
                        TastyToast.makeText(context, "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    }

                } catch (JSONException e) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด กรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                TastyToast.makeText(context, "เกิดข้อผิดพลาด กรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                progressDialog.dismiss();
                CustomApplication.AlertVollyErrorContext(context, error, Language);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);

                params.put("operate_date", arrayStatusCar.getOperate_date());
                params.put("car_id", arrayStatusCar.getCar_id());
                params.put("access_det", access_det);

                return params;
            }
        };
        // Returns at once; everything after this happens in the callbacks above.
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(request);
    }

    /**
     * Entry point for a row tap. It shows a spinner on the tapped view's window, then starts
     * GetDataCarWorkOrder. The Handler is created on the tapping thread, which is the main thread,
     * so the post runs GetDataCarWorkOrder there about 100 ms later, after the spinner is shown.
     * An interrupted sleep is ignored and the post still happens.
     */
    private void LoadCarWorkOrder(final View v, final com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterCarWorkOrder.MyViewHolder holder, final ArrayStatusCar arrayStatusCar) {
        // Built from the tapped view's root context, so the spinner belongs to the window the list
        // sits in.
        progressDialog = new ProgressDialog(v.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        // Not cancelable, so only the response or error callback removes it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) { }
                handler.post(new Runnable() {
                    public void run() {
                        GetDataCarWorkOrder(v, holder, arrayStatusCar);
                    }
                });
            }
        }).start();
    }

    /**
     * Opens a full-width dialog, as tall as its content, listing arrayCarWorkOrders through
     * MyAdapterWorkCarDetail. It reads the field, so it must run after the response has filled it.
     */
    private void ShowDialogListWorkCar(View v, com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileAdapter.MyAdapterCarWorkOrder.MyViewHolder holder) {
        // Create custom dialog object
        final Dialog dialog = new Dialog(v.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_show_detail_status_car);
        dialog.setCancelable(true);
        // A transparent window background leaves only the layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Copies the window's current attributes first, so only the width and height change.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        MaterialRippleLayout cancel = dialog.findViewById(R.id.cancel);

        RecyclerView list_work_car = dialog.findViewById(R.id.list_detail);
        list_work_car.setItemAnimator(new DefaultItemAnimator());
        list_work_car.setHasFixedSize(false);
        list_work_car.setNestedScrollingEnabled(false);
        list_work_car.setVisibility(View.VISIBLE);
        list_work_car.setLayoutManager(new LinearLayoutManager(context));
        list_work_car.setAdapter(new MyAdapterWorkCarDetail(act, arrayCarWorkOrders, context));
        list_work_car.invalidate();

        // The cancel button closes the dialog; setCancelable(true) above also lets the back button
        // close it.
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                dialog.cancel();
            }
        });

        dialog.show();
    }

    @Override
    public int getItemCount() {
        return arrayStatusCar.size();
    }

    /**
     * Holds the car id label and the coloured ripple area that receives taps.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView textCarId;
        public MaterialRippleLayout rippleDetail;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            textCarId = itemView.findViewById(R.id.car_id);
            rippleDetail = itemView.findViewById(R.id.show_detail);
        }
    }
}
