/*
 * Shows a customer's portfolio summary for wood, saplings and fuel, fetched from the server each
 * time the view is created. onCreateView binds the views, reads mlm_id from the host activity's
 * intent and the token from LoginPreferences, and then calls GetPortfolio. The order matters
 * because getParams reads those fields when Volley builds the request body. The response fills
 * four text views each for wood and sapling from the first object of their arrays, and rebuilds
 * the fuel RecyclerView from the fuel array. JSON failures and the listed network errors end in an
 * error toast.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FragmentView;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileArray.ArrayFuelServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileSetAdapter.MyAdapterListFuel;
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

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentViewPortfolioServer extends Fragment {

    private View v;

    /**
     * Each group holds, in order, the latest date, that date's value, the latest month and that
     * month's value for one product.
     */
    private TextView textMaxDateWood, textValueDateWood, textMaxMonthWood, textValueMonthWood;
    private TextView textMaxDateSapling, textValueDateSapling, textMaxMonthSapling, textValueMonthSapling;
    private TextView textMaxDateFuel, textValueDateFuel, textMaxMonthFuel, textValueMonthFuel;
    private RecyclerView ListFuel;

    /**
     * Backing list handed to MyAdapterListFuel. It is refilled from the fuel array on each
     * response that parses.
     */
    private ArrayList<ArrayFuelServer> ArrayFuels = new ArrayList<>();
    private MyAdapterListFuel myAdapterFuel;

    private SharedPreferences sp;
    /**
     * MlmID comes from the activity intent and TOKEN from preferences. Both are sent as POST
     * parameters.
     */
    private String UserID, MlmID ,TOKEN;

    /**
     * Posts the token and member id, then parses the reply on Volley's main-thread callback. The
     * parsed values go straight into the view fields, so this relies on onCreateView having bound
     * them first.
     */
    private void GetPortfolio() {
        StringRequest mStringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_data_portfolio", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {

                    // All three arrays are required. A missing key throws JSONException, which is
                    // caught below, before any view is changed.
                    JSONObject json = new JSONObject(response);
                    JSONArray ArrayWood = json.getJSONArray("wood");
                    JSONArray ArraySapling = json.getJSONArray("sapling");
                    JSONArray ArrayFuel = json.getJSONArray("fuel");


                    // Only the first wood object is read. An empty array makes getJSONObject(0)
                    // throw, and the handler ends in the error toast.
                    JSONObject objWood = ArrayWood.getJSONObject(0);

                    objWood.length();

                    // An empty string shows "-" instead of a formatted date.
                    if (objWood.getString("max_date").length() == 0 || objWood.getString("max_date").equals("")) {
                        textMaxDateWood.setText("-");
                    } else {
                        String dateThai = CustomApplication.dateThai(objWood.getString("max_date"));
                        textMaxDateWood.setText(dateThai);
                    }

                    if (objWood.getString("value_date").length() == 0 || objWood.getString("value_date").equals("")) {
                        textValueDateWood.setText("-");
                    } else {
                        // The raw value is divided by 1000 and then grouped by the default locale.
                        // For example, "1234567" becomes 1234.567 and prints as "1,234.567" in an
                        // English locale, before the unit suffix is added.
                        Double d = Double.parseDouble(objWood.getString("value_date")) / 1000;
                        String value = NumberFormat.getInstance().format(d);
                        textValueDateWood.setText(value + " ตัน");
                    }

                    if (objWood.getString("last_month").length() == 0 || objWood.getString("last_month").equals("")) {
                        textMaxMonthWood.setText("-");
                    } else {
                        String dateThai = CustomApplication.monthThai(objWood.getString("last_month"));
                        textMaxMonthWood.setText(dateThai);
                    }

                    if (objWood.getString("value_month").length() == 0 || objWood.getString("value_month").equals("")) {
                        textValueMonthWood.setText("-");
                    } else {
                        Double d = Double.parseDouble(objWood.getString("value_month")) / 1000;
                        String value = NumberFormat.getInstance().format(d);
                        textValueMonthWood.setText(value + " ตัน");

                    }

                    // Sapling values are parsed as whole numbers, not divided. If the wood block
                    // has already succeeded and this array is empty, the wood views keep their new
                    // text while the error toast is shown.
                    JSONObject objSapling = ArraySapling.getJSONObject(0);

                    if (objSapling.getString("max_date").length() == 0 || objSapling.getString("max_date").equals("")) {
                        textMaxDateSapling.setText("-");
                    } else {
                        String dateThai = CustomApplication.dateThai(objSapling.getString("max_date"));
                        textMaxDateSapling.setText(dateThai);
                    }

                    if (objSapling.getString("value_date").length() == 0 || objSapling.getString("value_date").equals("")) {
                        textValueDateSapling.setText("-");
                    } else {
                        // getInt accepts a JSON number or a numeric string and throws
                        // JSONException otherwise. A value of 12000 is shown as "12,000" in an
                        // English locale.
                        int count = objSapling.getInt("value_date");
                        String result = NumberFormat.getInstance().format(count);
                        textValueDateSapling.setText(result + " ต้น");
                    }

                    if (objSapling.getString("last_month").length() == 0 || objSapling.getString("last_month").equals("")) {
                        textMaxMonthSapling.setText("-");
                    } else {
                        String dateThai = CustomApplication.monthThai(objSapling.getString("last_month"));
                        textMaxMonthSapling.setText(dateThai);
                    }

                    if (objSapling.getString("value_month").length() == 0 || objSapling.getString("value_month").equals("")) {
                        textValueMonthSapling.setText("-");
                    } else {
                        int count = objSapling.getInt("value_month");
                        String result = NumberFormat.getInstance().format(count);
                        textValueMonthSapling.setText(result + " ต้น");
                    }

                    ArrayFuels.clear();
                    // Each fuel object must carry all five keys. One missing key aborts the loop,
                    // leaves the rows added so far in the list, and skips the adapter setup below.
                    for (int i = 0; i < ArrayFuel.length(); i++) {

                        JSONObject obj = ArrayFuel.getJSONObject(i);

                        ArrayFuelServer arrayFeltServer = new ArrayFuelServer(
                                obj.getString("node_name_th"),
                                obj.getString("max_date"),
                                obj.getString("value_date"),
                                obj.getString("last_month"),
                                obj.getString("value_month")
                        );
                        // Rows are appended; the list is cleared before each load.
                        ArrayFuels.add(arrayFeltServer);
                    }

                    // A new layout manager and adapter are attached on every successful response,
                    // rather than notifying an existing adapter.
                    ListFuel.setLayoutManager(new LinearLayoutManager(getActivity()));
                    myAdapterFuel = new MyAdapterListFuel(ArrayFuels, getContext());
                    ListFuel.setAdapter(myAdapterFuel);
                    ListFuel.invalidate();

                } catch (JSONException e) {
                    e.printStackTrace();
                    // The fragment may have been detached by the time the reply arrives, so the
                    // toast is skipped when there is no activity.
                    if (getActivity() != null) {
                        TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) {
                    return;
                }
                // Order matters here: Volley's NoConnectionError extends NetworkError, so it must
                // be matched before the NetworkError branch. Errors of any other type show no
                // toast.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getActivity(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {

            // Volley sends this map form-encoded as the POST body. TOKEN is an empty string when
            // the preference was never stored.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();

                map.put("TOKEN", TOKEN);
                map.put("mlm_id", MlmID);

                return map;
            }
        };
        // Queued through VollyRequestQueueAll with the activity as context. The reply is handled
        // asynchronously by the listeners above.
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(mStringRequest);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tells the host that this fragment takes part in the options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        v = inflater.inflate(R.layout.fragment_portfolio, container, false);

        textMaxDateWood = v.findViewById(R.id.max_date_wood);
        textValueDateWood = v.findViewById(R.id.value_date_wood);
        textMaxMonthWood = v.findViewById(R.id.max_month_wood);
        textValueMonthWood = v.findViewById(R.id.value_month_wood);

        textMaxDateSapling = v.findViewById(R.id.max_date_sapling);
        textValueDateSapling = v.findViewById(R.id.value_date_sapling);
        textMaxMonthSapling = v.findViewById(R.id.max_month_sapling);
        textValueMonthSapling = v.findViewById(R.id.value_month_sapling);

        textMaxDateFuel = v.findViewById(R.id.max_date_fuel);
        textValueDateFuel = v.findViewById(R.id.value_date_fuel);
        textMaxMonthFuel = v.findViewById(R.id.max_month_fuel);
        textValueMonthFuel = v.findViewById(R.id.value_month_fuel);
        ListFuel = v.findViewById(R.id.list_fuel);
        // Declares that adapter changes do not alter the RecyclerView's own size, so it can skip
        // asking its parent for a relayout.
        ListFuel.setHasFixedSize(true);
        ListFuel.setItemAnimator(new DefaultItemAnimator());

        // onCreateView runs while the fragment is attached, so getActivity() is expected to be
        // non-null here. MlmID is null if the launching intent had no mlm_id extra.
        Intent getMlmId = getActivity().getIntent();
        MlmID = getMlmId.getStringExtra("mlm_id");

        // Login data is read from the private LoginPreferences file, with an empty string when a
        // key is absent.
        sp = getActivity().getSharedPreferences("LoginPreferences", getActivity().MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        // Started only after every view and credential field is set, since the response handler
        // writes to those views.
        GetPortfolio();

        return v;
    }

}
