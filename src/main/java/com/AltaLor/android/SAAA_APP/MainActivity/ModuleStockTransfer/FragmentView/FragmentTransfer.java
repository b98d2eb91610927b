/*
 * Loads the logged-in user's stock-transfer listings from a web service in one POST request, sorts
 * them into four groups, and shows one summary card per group with quantity, free-quantity,
 * summed-quantity and price totals, plus a grand price total. LoadDataListing zeroes the running
 * totals and shows a blocking spinner, then getDataListing replaces the four lists and queues the
 * request. Its response callback parses three JSON arrays, adds each product's numbers into the
 * group totals and ends by calling setData to draw the cards. Tapping a card opens ShowDialogList,
 * a full-screen dialog listing that group's records. Loads start on view creation, Retry,
 * swipe-to-refresh and becoming visible while started, and each new request cancels the one before
 * it.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FragmentView;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.AltaLor.android.SAAA_APP.AppController.MyApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileAetAdapter.MyAdapterTransferType1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileAetAdapter.MyAdapterTransferType2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileAetAdapter.MyAdapterTransferType3;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileAetAdapter.MyAdapterTransferType4;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileArray.ArrayProductionTemporary;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileArray.ArrayProductionTransfer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileArray.ArrayTransferType1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileArray.ArrayTransferType2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileArray.ArrayTransferType3;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileArray.ArrayTransferType4;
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
import com.balysv.materialripple.MaterialRippleLayout;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that owns the transfer summary screen and is its own swipe-to-refresh listener. All
 * loaded data lives in instance fields: the four listing lists are read by setData and by the card
 * click handlers, and the sixteen running totals are written only by the response callback and
 * zeroed only by ClearData. Every view lookup happens in onCreateView, so the fields that hold
 * views are usable only after that method has run.
 */
public class FragmentTransfer extends Fragment implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Last value passed to setUserVisibleHint. Together with isStarted it decides whether becoming
     * visible triggers a reload. Both start false, so a visibility hint that arrives before
     * onStart does not load.
     */
    private Boolean isVisible = false;
    /**
     * Set true in onStart and false in onStop. It keeps setUserVisibleHint from loading while the
     * fragment is not started, for example when a hint arrives before the views exist.
     */
    private Boolean isStarted = false;
    /**
     * Root of the inflated layout. ShowDialogList takes its root view's context from here to build
     * the dialog.
     */
    private View v;

    private SharedPreferences sp;
    /**
     * Read once from the "LoginPreferences" store in onCreateView. getParams sends both with every
     * request, and each is an empty string when the key was never saved.
     */
    private String UserID,TOKEN;
    private SwipeRefreshLayout SwipeRefreshLayout;
    private LinearLayout LayoutNodata;                 /*ไม่พบข้อมูล*/
    private LinearLayout layoutBgCardType1,layoutBgCardType2,layoutBgCardType3,layoutBgCardType4;                /*กรอบ card list*/
    private LinearLayout layoutBgType1,layoutBgType2,layoutBgType3,layoutBgType4;                /*กรอบ card list*/
    private CardView CardType1,CardType2,CardType3,CardType4;              /*card list*/
    private RelativeLayout layoutErrorData;
    private AppCompatButton Retry;

    private MaterialRippleLayout rippleLayout1,rippleLayout2,rippleLayout3,rippleLayout4;

    private TextView textNumType1,textTotalQuan1,textTotalQuanFree1,textTotalSumQuan1,textTotalQuanPrice1;

    private TextView textNumType2,textTotalQuan2,textTotalQuanFree2,textTotalSumQuan2,textTotalQuanPrice2;
    private TextView textNumType3,textTotalQuan3,textTotalQuanFree3,textTotalSumQuan3,textTotalQuanPrice3;
    private TextView textNumType4,textTotalQuan4,textTotalQuanFree4,textTotalQuanPrice4,textTotalSumQuan4;

    private TextView textTotalAll;

    private View viewType1,viewType2,viewType3,viewType4;

    private ProgressDialog progressDialog;
    /**
     * The most recently queued listing request. getDataListing cancels it before replacing it, and
     * onDestroy cancels it, so a late response cannot add into totals that a newer load has
     * already reset.
     */
    private StringRequest requestListing;

    /**
     * One list per summary card. getDataListing replaces each of them with a fresh empty list at
     * the start of every load, and the response callback fills them. A card is shown only when its
     * list is non-empty.
     */
    private ArrayList<ArrayTransferType1> arrayTransferType1s = new ArrayList<>();
    private ArrayList<ArrayTransferType2> arrayTransferType2s = new ArrayList<>();
    private ArrayList<ArrayTransferType3> arrayTransferType3s = new ArrayList<>();
    private ArrayList<ArrayTransferType4> arrayTransferType4s = new ArrayList<>();

    /**
     * Scratch list for the product rows of the listing being parsed from ArrayType1 or ArrayType2.
     * It is replaced with a new list before each listing, and the listing object is built with
     * that list, so each listing keeps its own products rather than sharing one growing list.
     */
    private ArrayList<ArrayProductionTransfer> arrayProductions = new ArrayList<>();

    /**
     * Same role as arrayProductions, but for the type 4 listings parsed from ArrayType3, whose
     * product rows have a different shape (ArrayProductionTemporary).
     */
    private ArrayList<ArrayProductionTemporary> arrayProductionTemporaries = new ArrayList<>();

    /*ค่าบวกทุกอย่าง*/
    private int TotalQuan1=0,TotalQuanFree1=0,TotalSumQuan1=0;
    private double TotalQuanPrice1=0;
    /**
     * Quantity sums are ints and price sums are doubles, one set per card. They grow by one
     * product at a time inside the response callback and go back to zero only in ClearData. A
     * missed reset would make each reload add on top of the previous totals.
     */
    private int TotalQuan2=0,TotalQuanFree2=0,TotalSumQuan2=0;
    private double TotalQuanPrice2=0;
    private int TotalQuan3=0,TotalQuanFree3=0,TotalSumQuan3=0;
    private double TotalQuanPrice3=0;
    private int TotalQuan4=0,TotalQuanFree4=0,TotalSumQuan4=0;
    private double TotalQuanPrice4=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declares that this fragment takes part in the host's options menu, although no menu
        // callbacks are overridden here.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment machinery attaches the returned view. The view
        // is kept in v for ShowDialogList.
        v = inflater.inflate(R.layout.fragment_transfer, container, false);
        // Keeps the soft keyboard hidden when this screen comes up.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Credentials come from the activity's private preferences. They are read once per view
        // creation, so a token saved later is picked up only when the view is recreated.
        sp = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID = sp.getString("USERID", "");
        TOKEN = sp.getString("TOKEN", "");

        SwipeRefreshLayout = v.findViewById(R.id.swipe_refresh_layout);
        //Set the onRefresh listener
        SwipeRefreshLayout.setOnRefreshListener(this);
        // The swipe spinner cycles through these four colours. onRefresh hides it at once, because
        // the blocking progress dialog is what shows the loading state.
        SwipeRefreshLayout.setColorSchemeResources(R.color.blue, R.color.purple, R.color.green, R.color.orange);

        LayoutNodata = v.findViewById(R.id.not_data);

        CardType1 = v.findViewById(R.id.card_type1);
        CardType2 = v.findViewById(R.id.card_type2);
        CardType3 = v.findViewById(R.id.card_type3);
        CardType4 = v.findViewById(R.id.card_type4);

        layoutBgType1 = v.findViewById(R.id.bg_type_1);
        layoutBgType2 = v.findViewById(R.id.bg_type_2);
        layoutBgType3 = v.findViewById(R.id.bg_type_3);
        layoutBgType4 = v.findViewById(R.id.bg_type_4);

        viewType1 = v.findViewById(R.id.view_type1);
        viewType2 = v.findViewById(R.id.view_type2);
        viewType3 = v.findViewById(R.id.view_type3);
        viewType4 = v.findViewById(R.id.view_type4);

        layoutBgCardType1 = v.findViewById(R.id.bg_card_type1);
        layoutBgCardType2 = v.findViewById(R.id.bg_card_type2);
        layoutBgCardType3 = v.findViewById(R.id.bg_card_type3);
        layoutBgCardType4 = v.findViewById(R.id.bg_card_type4);

        rippleLayout1 = v.findViewById(R.id.ripple);
        rippleLayout2 = v.findViewById(R.id.ripple2);
        rippleLayout3 = v.findViewById(R.id.ripple3);
        rippleLayout4 = v.findViewById(R.id.ripple4);

        textNumType1 = v.findViewById(R.id.num_type1);
        textTotalQuan1 = v.findViewById(R.id.text_total_quan1);
        textTotalQuanFree1 = v.findViewById(R.id.text_total_quan_free1);
        textTotalSumQuan1 = v.findViewById(R.id.text_total_sum_quan1);
        textTotalQuanPrice1 = v.findViewById(R.id.text_total_quan_price1);

        textNumType2 = v.findViewById(R.id.num_type2);
        textTotalQuan2 = v.findViewById(R.id.text_total_quan2);
        textTotalQuanFree2 = v.findViewById(R.id.text_total_quan_free2);
        textTotalSumQuan2 = v.findViewById(R.id.text_total_sum_quan2);
        textTotalQuanPrice2 = v.findViewById(R.id.text_total_quan_price2);

        textNumType3 = v.findViewById(R.id.num_type3);
        textTotalQuan3 = v.findViewById(R.id.text_total_quan3);
        textTotalQuanFree3 = v.findViewById(R.id.text_total_quan_free3);
        textTotalSumQuan3 = v.findViewById(R.id.text_total_sum_quan3);
        textTotalQuanPrice3 = v.findViewById(R.id.text_total_quan_price3);

        textNumType4 = v.findViewById(R.id.num_type4);
        textTotalQuan4 = v.findViewById(R.id.text_total_quan4);
        textTotalQuanFree4 = v.findViewById(R.id.text_total_quan_free4);
        textTotalSumQuan4 = v.findViewById(R.id.text_total_sum_quan4);
        textTotalQuanPrice4 = v.findViewById(R.id.text_total_quan_price4);

        textTotalAll = v.findViewById(R.id.total_all);

        layoutErrorData = v.findViewById(R.id.reload);
        // Raises the error overlay above its siblings so that, when made visible after a failed
        // load, it covers the cards and its Retry button can be tapped.
        layoutErrorData.bringToFront();

        Retry = v.findViewById(R.id.retry);
        // Retry hides the overlay before reloading. If the new attempt also fails, one of the
        // error paths in getDataListing shows the overlay again.
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutErrorData.setVisibility(View.GONE);
                LoadDataListing();
            }
        });

        // Each card opens its list dialog only when that group has records. Otherwise it shows a
        // toast, so ShowDialogList is reached from here only with a non-empty list. Cards 2, 3 and
        // 4 below follow the same pattern with their own lists and type codes.
        rippleLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(arrayTransferType1s.size() != 0) {
                    ShowDialogList("1");
                }else{
                    TastyToast.makeText(getActivity(), "ไม่พบข้อมูลขายกล้าเงินสด", TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
                }
            }
        });
        rippleLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(arrayTransferType2s.size() != 0) {
                    ShowDialogList("2");
                }else{
                    TastyToast.makeText(getActivity(), "ไม่พบข้อมูลขายกล้าเงินจอง", TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
                }
            }
        });

        rippleLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(arrayTransferType3s.size() != 0) {
                    ShowDialogList("3");
                }else{
                    TastyToast.makeText(getActivity(), "ไม่พบข้อมูลรับกล้าจอง", TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
                }
            }
        });

        rippleLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(arrayTransferType4s.size() != 0) {
                    ShowDialogList("4");
                }else{
                    TastyToast.makeText(getActivity(), "ไม่พบข้อมูลขายกล้า(เงินสดชั่วคราว)", TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
                }
            }
        });

        // First load as soon as the views are bound. setData depends on all the text and card
        // views found above, so this call must stay after every findViewById.
        LoadDataListing();
        return v;
    }

    /**
     * Zeroes all sixteen running totals. The response callback only ever adds to them, so this
     * must run before each request, or the sums from the previous load would carry over.
     */
    private void ClearData(){
        TotalQuan1=0;TotalQuanFree1=0; TotalSumQuan1=0;TotalQuanPrice1=0;
        TotalQuan2=0;TotalQuanFree2=0; TotalSumQuan2=0;TotalQuanPrice2=0;
        TotalQuan3=0;TotalQuanFree3=0; TotalSumQuan3=0;TotalQuanPrice3=0;
        TotalQuan4=0;TotalQuanFree4=0; TotalSumQuan4=0;TotalQuanPrice4=0;
    }

    private void LoadDataListing(){
        // Totals are reset here while the lists are reset in getDataListing. Both happen before
        // the request is queued, so the callback always starts from zero and empty lists.
        ClearData();
        // Dismisses any spinner left from an earlier load before a new one is created, so repeated
        // reloads do not stack dialogs and the field always refers to the one on screen.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loaddingtitle));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        // The user cannot dismiss the spinner. Each outcome of the request (success, a status
        // other than 1, a JSON parse failure, a network error) dismisses it in its own callback
        // branch.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Sends the request; the spinner stays up until a callback runs.
        getDataListing();
    }

    /**
     * Draws the four summary cards from the lists and totals that the response callback has just
     * filled. It is called only from that callback, after all three JSON arrays have been parsed,
     * or with empty lists when the status is not 1.
     */
    private void setData(){
        // The no-data panel appears only when all four groups are empty; one record in any group
        // hides it.
        if(arrayTransferType1s.size() == 0 && arrayTransferType2s.size() == 0 && arrayTransferType3s.size() == 0 && arrayTransferType4s.size() == 0){
            LayoutNodata.setVisibility(View.VISIBLE);
        }else{
            LayoutNodata.setVisibility(View.GONE);
        }

        // Quantity sums use grouping separators with no decimals, e.g. 1234567 becomes
        // "1,234,567". Price sums always show two decimals, e.g. 1234.5 becomes "1,234.50". Both
        // are rebuilt on each call and use the device's default locale symbols.
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        DecimalFormat formatterPrice = new DecimalFormat("#,###,##0.00");

        // Totals for card 1 are written whether or not the card is shown. A hidden card therefore
        // still holds the current (zero) values rather than those from an earlier load.
        textTotalQuan1.setText(""+formatter.format(TotalQuan1));textTotalQuanFree1.setText(""+formatter.format(TotalQuanFree1));
        textTotalSumQuan1.setText(""+formatter.format(TotalSumQuan1));textTotalQuanPrice1.setText(""+formatterPrice.format(TotalQuanPrice1));
        // A card becomes visible and gets its green background only when its list has records. An
        // empty group is hidden, and because the background is set only in the visible branch, it
        // stays whatever it was before.
        if (arrayTransferType1s.size() != 0) {
            CardType1.setVisibility(View.VISIBLE);
            layoutBgType1.setBackground(getResources().getDrawable(R.drawable.bg_transfer_green));
            viewType1.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            layoutBgCardType1.setBackgroundColor(getResources().getColor(R.color.Blacktransparent_head));
            layoutBgCardType1.setBackgroundColor(getResources().getColor(R.color.color_bg_card_stock_transfer_g));
        }else{
            CardType1.setVisibility(View.GONE);
        }

        // Cards 2 to 4 repeat the card 1 rule, each checking its own list.
        if (arrayTransferType2s.size() != 0) {
            CardType2.setVisibility(View.VISIBLE);
            layoutBgType2.setBackground(getResources().getDrawable(R.drawable.bg_transfer_green));
            viewType2.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            layoutBgCardType2.setBackgroundColor(getResources().getColor(R.color.color_bg_card_stock_transfer_g));
        }else{
            CardType2.setVisibility(View.GONE);
        }

        if (arrayTransferType3s.size() != 0) {
            CardType3.setVisibility(View.VISIBLE);
            layoutBgType3.setBackground(getResources().getDrawable(R.drawable.bg_transfer_green));
            viewType3.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            layoutBgCardType3.setBackgroundColor(getResources().getColor(R.color.color_bg_card_stock_transfer_g));
        }else{
            CardType3.setVisibility(View.GONE);
        }

        if (arrayTransferType4s.size() != 0) {
            CardType4.setVisibility(View.VISIBLE);
            layoutBgType4.setBackground(getResources().getDrawable(R.drawable.bg_transfer_green));
            viewType4.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            layoutBgCardType4.setBackgroundColor(getResources().getColor(R.color.color_bg_card_stock_transfer_g));
        }else{
            CardType4.setVisibility(View.GONE);
        }


        // Totals for cards 2 to 4 are written the same way as for card 1, after the visibility
        // decisions.
        textTotalQuan2.setText(""+formatter.format(TotalQuan2));textTotalQuanFree2.setText(""+formatter.format(TotalQuanFree2));
        textTotalSumQuan2.setText(""+formatter.format(TotalSumQuan2));textTotalQuanPrice2.setText(""+formatterPrice.format(TotalQuanPrice2));

        textTotalQuan3.setText(""+formatter.format(TotalQuan3));textTotalQuanFree3.setText(""+formatter.format(TotalQuanFree3));
        textTotalSumQuan3.setText(""+formatter.format(TotalSumQuan3));textTotalQuanPrice3.setText(""+formatterPrice.format(TotalQuanPrice3));

        textTotalQuan4.setText(""+formatter.format(TotalQuan4));textTotalQuanFree4.setText(""+formatter.format(TotalQuanFree4));
        textTotalSumQuan4.setText(""+formatter.format(TotalSumQuan4));textTotalQuanPrice4.setText(""+formatterPrice.format(TotalQuanPrice4));

        // Record counts come from list sizes, i.e. the number of listings, not products. A listing
        // with three products counts once.
        textNumType1.setText("จำนวนรายการทั้งหมด "+arrayTransferType1s.size()+" รายการ");
        textNumType2.setText("จำนวนรายการทั้งหมด "+arrayTransferType2s.size()+" รายการ");
        textNumType3.setText("จำนวนรายการทั้งหมด "+arrayTransferType3s.size()+" รายการ");
        textNumType4.setText("จำนวนรายการทั้งหมด "+arrayTransferType4s.size()+" รายการ");

        // The grand total adds the four price sums only; quantities are not combined. Example:
        // 1000.0 + 250.5 + 0 + 0 = 1250.5, shown as "1,250.50".
        double All = TotalQuanPrice1+TotalQuanPrice2+TotalQuanPrice3+TotalQuanPrice4;
        textTotalAll.setText(""+formatterPrice.format(All));

    }

    /**
     * Shows one group's listings in a full-screen dialog. typeList is "1" to "4" and picks both
     * the list field and which of the four RecyclerViews in the dialog layout is set up; any other
     * value leaves every list unconfigured. A new adapter is built on each call from the list
     * field's current value.
     */
    private void ShowDialogList(String typeList){
        // Uses the fragment's root view context so the dialog is tied to the hosting window.
        final Dialog dialog = new Dialog(v.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_full_list_data_transfer);
        dialog.setCancelable(true);//false ไม่รับกดข้างนอก
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Copies the window's current attributes and then widens them, so only width and height
        // change to fill the screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        // Close control of the dialog. Its listener is wired after the list setup below.
        MaterialRippleLayout rippleLayoutCancel = dialog.findViewById((R.id.ripple_cancle));

        TextView textTitle = dialog.findViewById(R.id.title);
        TextView textTitleNoData = dialog.findViewById(R.id.title_nodata);
        LinearLayout LayoutNodata = dialog.findViewById(R.id.not_data) ;

        RecyclerView RecyclerView1 = dialog.findViewById(R.id.list_data1);
        RecyclerView RecyclerView2 = dialog.findViewById(R.id.list_data2);
        RecyclerView RecyclerView3 = dialog.findViewById(R.id.list_data3);
        RecyclerView RecyclerView4 = dialog.findViewById(R.id.list_data4);

        // Each branch toggles the no-data panel and the RecyclerView for its group, sets the
        // titles, and then binds a vertical LinearLayoutManager and the group's adapter to that
        // RecyclerView.
        if(typeList.equals("1")) {
            if(arrayTransferType1s.size() == 0){
                RecyclerView1.setVisibility(View.GONE);
                LayoutNodata.setVisibility(View.VISIBLE);
                TastyToast.makeText(getActivity(), "ไม่พบข้อมูลขายกล้าเงินสด", TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
            }else{
                LayoutNodata.setVisibility(View.GONE);
                RecyclerView1.setVisibility(View.VISIBLE);
            }
            textTitle.setText("รายการขายกล้าเงินสด");
            textTitleNoData.setText("ไม่พบข้อมูลขายกล้าเงินสด !");
            RecyclerView1.setVisibility(View.VISIBLE);
            RecyclerView1.setItemAnimator(new DefaultItemAnimator());
            // Item heights vary by listing, so a fixed size is not assumed. Nested scrolling is
            // off so the list does not fight an enclosing scroll container in the dialog layout.
            RecyclerView1.setHasFixedSize(false);
            RecyclerView1.setNestedScrollingEnabled(false);
            // Clears cached item views before a new adapter is attached, so no views built for a
            // previous adapter are reused.
            RecyclerView1.getRecycledViewPool().clear();
            LinearLayoutManager LayoutManager = new LinearLayoutManager(getContext());
            // Auto-measure lets the layout manager size the list from its content.
            LayoutManager.setAutoMeasureEnabled(true);
            RecyclerView1.setLayoutManager(LayoutManager);
            // The adapter gets the current list object. A reload assigns new list objects to the
            // fields, so a dialog opened before the reload keeps the older list.
            MyAdapterTransferType1 Adapter = new MyAdapterTransferType1(getContext(), arrayTransferType1s);//ส่งค่า
            RecyclerView1.setAdapter(Adapter);
            RecyclerView1.invalidate();
        }else if(typeList.equals("2")) {
            if(arrayTransferType2s.size() == 0){
                RecyclerView2.setVisibility(View.GONE);
                LayoutNodata.setVisibility(View.VISIBLE);
                TastyToast.makeText(getActivity(), "ไม่พบข้อมูลขายกล้าเงินจอง", TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
            }else{
                LayoutNodata.setVisibility(View.GONE);
                RecyclerView2.setVisibility(View.VISIBLE);
            }
            textTitle.setText("รายการขายกล้าเงินจอง");
            textTitleNoData.setText("ไม่พบข้อมูลขายกล้าเงินจอง !");
            RecyclerView2.setVisibility(View.VISIBLE);
            RecyclerView2.setItemAnimator(new DefaultItemAnimator());
            RecyclerView2.setHasFixedSize(false);
            RecyclerView2.setNestedScrollingEnabled(false);
            RecyclerView2.getRecycledViewPool().clear();
            LinearLayoutManager LayoutManager = new LinearLayoutManager(getContext());
            LayoutManager.setAutoMeasureEnabled(true);
            RecyclerView2.setLayoutManager(LayoutManager);
            MyAdapterTransferType2 Adapter = new MyAdapterTransferType2(getContext(), arrayTransferType2s);//ส่งค่า
            RecyclerView2.setAdapter(Adapter);
            RecyclerView2.invalidate();
        }else if(typeList.equals("3")) {
            if(arrayTransferType3s.size() == 0){
                RecyclerView3.setVisibility(View.GONE);
                LayoutNodata.setVisibility(View.VISIBLE);
                TastyToast.makeText(getActivity(), "ไม่พบข้อมูลรับกล้าจอง", TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
            }else{
                LayoutNodata.setVisibility(View.GONE);
                RecyclerView3.setVisibility(View.VISIBLE);
            }
            textTitle.setText("รายการรับกล้าจอง");
            textTitleNoData.setText("ไม่พบข้อมูลรับกล้าจอง !");
            RecyclerView3.setItemAnimator(new DefaultItemAnimator());
            RecyclerView3.setHasFixedSize(false);
            RecyclerView3.setNestedScrollingEnabled(false);
            RecyclerView3.getRecycledViewPool().clear();
            LinearLayoutManager LayoutManager = new LinearLayoutManager(getContext());
            LayoutManager.setAutoMeasureEnabled(true);
            RecyclerView3.setLayoutManager(LayoutManager);
            MyAdapterTransferType3 Adapter = new MyAdapterTransferType3(getContext(), arrayTransferType3s);//ส่งค่า
            RecyclerView3.setAdapter(Adapter);
            RecyclerView3.invalidate();
        }else if(typeList.equals("4")) {
            if(arrayTransferType4s.size() == 0){
                RecyclerView4.setVisibility(View.GONE);
                LayoutNodata.setVisibility(View.VISIBLE);
                TastyToast.makeText(getActivity(), "ไม่พบข้อมูลขายกล้า(เงินสดชั่วคราว)", TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
            }else{
                LayoutNodata.setVisibility(View.GONE);
                RecyclerView4.setVisibility(View.VISIBLE);
            }
            textTitle.setText("รายการขายกล้า(เงินสดชั่วคราว)");
            textTitleNoData.setText("ไม่พบข้อมูลขายกล้า(เงินสดชั่วคราว)!");
            RecyclerView4.setItemAnimator(new DefaultItemAnimator());
            RecyclerView4.setHasFixedSize(false);
            RecyclerView4.setNestedScrollingEnabled(false);
            RecyclerView4.getRecycledViewPool().clear();
            LinearLayoutManager LayoutManager = new LinearLayoutManager(getContext());
            LayoutManager.setAutoMeasureEnabled(true);
            RecyclerView4.setLayoutManager(LayoutManager);
            MyAdapterTransferType4 Adapter = new MyAdapterTransferType4(getContext(), arrayTransferType4s);//ส่งค่า
            RecyclerView4.setAdapter(Adapter);
            RecyclerView4.invalidate();
        }


        //////////////////////////////EVENT//////////////////////////
        rippleLayoutCancel.setOnClickListener(new View.OnClickListener() {
            // The close control cancels and then dismisses the dialog. Because the dialog is
            // cancelable, back and an outside tap also close it.
            public void onClick(final View view) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        // Shown only after every view is set up, so the list is populated at first draw.
        dialog.show();
    }

    /**
     * Resets the lists, builds a POST request carrying the token and user id, and queues it after
     * cancelling any earlier one. All parsing and drawing happen in the response callback on the
     * main thread. The totals are not reset here, so callers must run ClearData first, as
     * LoadDataListing does.
     */
    private void getDataListing() {

        // New list objects rather than clear(), so an adapter already holding an old list is not
        // emptied under it.
        arrayTransferType1s = new ArrayList<>();
        arrayTransferType2s = new ArrayList<>();
        arrayTransferType3s = new ArrayList<>();
        arrayTransferType4s = new ArrayList<>();

        arrayProductionTemporaries = new ArrayList<>();

        arrayProductions = new ArrayList<>();

        // The mode is a query parameter on the URL, while the credentials go in the form body from
        // getParams.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_nursery.php?mode=getDataListingTransfer",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Stops the pull-to-refresh spinner on any response, success or not.
                        SwipeRefreshLayout.setRefreshing(false);
                        try {
                            // Dismissed before parsing, so even when parsing throws, the blocking
                            // spinner is gone.
                            progressDialog.dismiss();
                            JSONObject jsonObject = new JSONObject(response);
                            // StatusID must be present. A missing key or a non-numeric value
                            // throws JSONException and goes to the catch that shows the error
                            // overlay.
                            int StatusID = jsonObject.getInt("StatusID");
                            // When StatusID is not 1, setData draws the emptied lists and zeroed
                            // totals, so nothing from the last successful load stays on screen.
                            if (StatusID == 1) {

                                // ArrayType1 holds both type 1 (TRANS3) and type 2 (TRANS2) listings
                                JSONArray jsonArrayType1 = jsonObject.getJSONArray("ArrayType1");
                                // Each element of ArrayType1 is an object whose values are listing
                                // objects keyed by arbitrary names. Values that are not objects
                                // are skipped by the optJSONObject check.
                                for (int index = 0; index < jsonArrayType1.length(); index++) {
                                    JSONObject jsonObjectType1 = jsonArrayType1.getJSONObject(index);

                                    Iterator<String> keys = jsonObjectType1.keys();
                                    while(keys.hasNext()) {
                                        String Key = keys.next();
                                        if (jsonObjectType1.optJSONObject(Key) != null) {
                                            JSONObject jsonObjectAart = jsonObjectType1.getJSONObject(Key);
                                            // Fresh product list per listing; the listing
                                            // constructor below receives this instance.
                                            arrayProductions = new ArrayList<>();

                                            // getString throws JSONException for any missing
                                            // field. One bad listing stops all further parsing,
                                            // setData is then skipped, and the catch shows the
                                            // error overlay. The lists stay partly filled, and the
                                            // cards keep what the previous setData drew.
                                            String duedate = jsonObjectAart.getString("duedate");
                                            String trans_code = jsonObjectAart.getString("trans_code");
                                            String trans_code_name = jsonObjectAart.getString("trans_code_name");
                                            String docno = jsonObjectAart.getString("docno");
                                            String doc_pr = jsonObjectAart.getString("doc_pr");
                                            String doc_po = jsonObjectAart.getString("doc_po");
                                            String branch_nursery = jsonObjectAart.getString("branch_nursery");
                                            String branch_nursery_name = jsonObjectAart.getString("branch_nursery_name");
                                            String operate_date = jsonObjectAart.getString("operate_date");
                                            String marketplan_code = jsonObjectAart.getString("marketplan_code");
                                            String marketplan_name = jsonObjectAart.getString("marketplan_name");
                                            String prod_type_id = jsonObjectAart.getString("prod_type_id");
                                            String prod_type_name = jsonObjectAart.getString("prod_type_name");

                                            String total_quan = jsonObjectAart.getString("total_quan");
                                            String total_quan_free = jsonObjectAart.getString("total_quan_free");
                                            String total_price = jsonObjectAart.getString("total_price");

                                            String system_date = jsonObjectAart.getString("system_date");
                                            String system_time = jsonObjectAart.getString("system_time");
                                            String project_no = jsonObjectAart.getString("project_no");
                                            String order_code = jsonObjectAart.getString("order_code");
                                            String rev_doc = jsonObjectAart.getString("rev_doc");

                                            String emp_code = jsonObjectAart.getString("emp_code");
                                            String ecustomer_id = jsonObjectAart.getString("ecustomer_id");
                                            String agent_code = jsonObjectAart.getString("agent_code");
                                            String receive_nursery_date = jsonObjectAart.getString("receive_nursery_date");
                                            String br_code = jsonObjectAart.getString("br_code");

                                            String com_no = jsonObjectAart.getString("com_no");
                                            String trd_no = jsonObjectAart.getString("trd_no");
                                            String approve = jsonObjectAart.getString("approve");
                                            String order_status = jsonObjectAart.getString("order_status");

                                            String count_hour = jsonObjectAart.getString("count_hour");
                                            String system_user = jsonObjectAart.getString("system_user");
                                            String system_user_name = jsonObjectAart.getString("system_user_name");
                                            String system_user_tel = jsonObjectAart.getString("system_user_tel");

                                            // array_product is read as a JSON object keyed by
                                            // product, not as an array. Non-object entries are
                                            // skipped the same way as listings.
                                            JSONObject jsonArrayProductions = jsonObjectAart.getJSONObject("array_product");
                                            Iterator<String> Productions = jsonArrayProductions.keys();

                                            while (Productions.hasNext()) {
                                                String KeyProductions = Productions.next();
                                                if (jsonArrayProductions.optJSONObject(KeyProductions) != null) {
                                                    JSONObject jsonObjectProduction = jsonArrayProductions.getJSONObject(KeyProductions);

                                                    String prod_name = jsonObjectProduction.getString("prod_name");
                                                    String sale_price = jsonObjectProduction.getString("sale_price");
                                                    String quan = jsonObjectProduction.getString("quan");
                                                    String quan_free = jsonObjectProduction.getString("quan_free");
                                                    String sum_quan = jsonObjectProduction.getString("sum_quan");
                                                    String quan_price = jsonObjectProduction.getString("quan_price");


                                                    // Each number is parsed separately. A value that
                                                    // fails to parse counts as 0 and only logs a stack
                                                    // trace, e.g. quan "12" adds 12 while "12.0" or ""
                                                    // adds 0. The strings themselves are stored
                                                    // unchanged in the product row.
                                                    int quan_int = 0;
                                                    try {
                                                        quan_int = Integer.parseInt(quan);
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                    }

                                                    int quan_free_int = 0;
                                                    try {
                                                        quan_free_int = Integer.parseInt(quan_free);
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                    }

                                                    int sum_quan_int = 0;
                                                    try {
                                                        sum_quan_int = Integer.parseInt(sum_quan);
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                    }

                                                    double quan_price_double = 0;
                                                    try {
                                                        quan_price_double = Double.parseDouble(quan_price);
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                    }

                                                    // Totals are bucketed by trans_code: TRANS3 goes to
                                                    // card 1 and TRANS2 to card 2. Products of any other
                                                    // code are parsed but added to no total.
                                                    if (trans_code.equals("TRANS3")) {
                                                        TotalQuan1 = TotalQuan1 + quan_int;
                                                        TotalQuanFree1 = TotalQuanFree1 + quan_free_int;
                                                        TotalSumQuan1 = TotalSumQuan1 + sum_quan_int;
                                                        TotalQuanPrice1 = TotalQuanPrice1 + quan_price_double;
                                                    } else if (trans_code.equals("TRANS2")) {
                                                        TotalQuan2 = TotalQuan2 + quan_int;
                                                        TotalQuanFree2 = TotalQuanFree2 + quan_free_int;
                                                        TotalSumQuan2 = TotalSumQuan2 + sum_quan_int;
                                                        TotalQuanPrice2 = TotalQuanPrice2 + quan_price_double;
                                                    }

                                                    // The product row keeps the original strings, so the
                                                    // list dialog shows what the server sent even where
                                                    // the total above used 0.
                                                    arrayProductions.add(new ArrayProductionTransfer(prod_name, sale_price, quan, quan_free, sum_quan, quan_price));

                                                }
                                            }

                                            // The listing is stored only for TRANS3 or TRANS2,
                                            // matching the totals branch above. A listing with
                                            // another code is dropped together with its products.
                                            if (trans_code.equals("TRANS3")) {
                                                arrayTransferType1s.add(new ArrayTransferType1(duedate, trans_code, trans_code_name, docno,
                                                        doc_pr, doc_po, branch_nursery, branch_nursery_name, operate_date, marketplan_code,
                                                        marketplan_name, prod_type_id, prod_type_name, total_quan,
                                                        total_quan_free, total_price, system_date, system_time,
                                                        project_no, order_code, rev_doc, emp_code, ecustomer_id, agent_code,
                                                        receive_nursery_date, br_code, com_no, trd_no, approve, order_status,
                                                        count_hour, system_user, system_user_name, system_user_tel, arrayProductions));
                                            } else if (trans_code.equals("TRANS2")) {
                                                arrayTransferType2s.add(new ArrayTransferType2(duedate, trans_code, trans_code_name, docno,
                                                        doc_pr, doc_po, branch_nursery, branch_nursery_name, operate_date, marketplan_code,
                                                        marketplan_name, prod_type_id, prod_type_name, total_quan,
                                                        total_quan_free, total_price, system_date, system_time,
                                                        project_no, order_code, rev_doc, emp_code, ecustomer_id, agent_code,
                                                        receive_nursery_date, br_code, com_no, trd_no, approve, order_status,
                                                        count_hour, system_user, system_user_name, system_user_tel, arrayProductions));
                                            }
                                        }
                                    }

                                }

                                // ArrayType2 holds the type 3 listings
                                JSONArray jsonArrayType3 = jsonObject.getJSONArray("ArrayType2");
                                // ArrayType2 feeds card 3. It has the same listing and product
                                // shape as ArrayType1, but trans_code is not checked, so every
                                // listing in it counts toward type 3.
                                for (int index = 0; index < jsonArrayType3.length(); index++) {
                                    JSONObject jsonObjectType3 = jsonArrayType3.getJSONObject(index);

                                    Iterator<String> keys = jsonObjectType3.keys();
                                    while(keys.hasNext()) {
                                        String Key = keys.next();
                                        if (jsonObjectType3.optJSONObject(Key) != null) {
                                            JSONObject jsonObjectAart = jsonObjectType3.getJSONObject(Key);
                                            // New product list per type 3 listing, for the same
                                            // reason as in the ArrayType1 loop.
                                            arrayProductions = new ArrayList<>();

                                            String duedate = jsonObjectAart.getString("duedate");
                                            String trans_code = jsonObjectAart.getString("trans_code");
                                            String trans_code_name = jsonObjectAart.getString("trans_code_name");
                                            String docno = jsonObjectAart.getString("docno");
                                            String doc_pr = jsonObjectAart.getString("doc_pr");
                                            String doc_po = jsonObjectAart.getString("doc_po");
                                            String branch_nursery = jsonObjectAart.getString("branch_nursery");
                                            String branch_nursery_name = jsonObjectAart.getString("branch_nursery_name");
                                            String operate_date = jsonObjectAart.getString("operate_date");
                                            String marketplan_code = jsonObjectAart.getString("marketplan_code");
                                            String marketplan_name = jsonObjectAart.getString("marketplan_name");
                                            String prod_type_id = jsonObjectAart.getString("prod_type_id");
                                            String prod_type_name = jsonObjectAart.getString("prod_type_name");

                                            String total_quan = jsonObjectAart.getString("total_quan");
                                            String total_quan_free = jsonObjectAart.getString("total_quan_free");
                                            String total_price = jsonObjectAart.getString("total_price");

                                            String system_date = jsonObjectAart.getString("system_date");
                                            String system_time = jsonObjectAart.getString("system_time");
                                            String project_no = jsonObjectAart.getString("project_no");
                                            String order_code = jsonObjectAart.getString("order_code");
                                            String rev_doc = jsonObjectAart.getString("rev_doc");

                                            String emp_code = jsonObjectAart.getString("emp_code");
                                            String ecustomer_id = jsonObjectAart.getString("ecustomer_id");
                                            String agent_code = jsonObjectAart.getString("agent_code");
                                            String receive_nursery_date = jsonObjectAart.getString("receive_nursery_date");
                                            String br_code = jsonObjectAart.getString("br_code");

                                            String com_no = jsonObjectAart.getString("com_no");
                                            String trd_no = jsonObjectAart.getString("trd_no");
                                            String approve = jsonObjectAart.getString("approve");
                                            String order_status = jsonObjectAart.getString("order_status");

                                            String count_hour = jsonObjectAart.getString("count_hour");
                                            String system_user = jsonObjectAart.getString("system_user");
                                            String system_user_name = jsonObjectAart.getString("system_user_name");
                                            String system_user_tel = jsonObjectAart.getString("system_user_tel");

                                            JSONObject jsonArrayProductions = jsonObjectAart.getJSONObject("array_product");
                                            Iterator<String> Productions = jsonArrayProductions.keys();

                                            while (Productions.hasNext()) {
                                                String KeyProductions = Productions.next();
                                                if (jsonArrayProductions.optJSONObject(KeyProductions) != null) {
                                                    JSONObject jsonObjectProduction = jsonArrayProductions.getJSONObject(KeyProductions);

                                                    String prod_name = jsonObjectProduction.getString("prod_name");
                                                    String sale_price = jsonObjectProduction.getString("sale_price");
                                                    String quan = jsonObjectProduction.getString("quan");
                                                    String quan_free = jsonObjectProduction.getString("quan_free");
                                                    String sum_quan = jsonObjectProduction.getString("sum_quan");
                                                    String quan_price = jsonObjectProduction.getString("quan_price");


                                                    int quan_int = 0;
                                                    try {
                                                        quan_int = Integer.parseInt(quan);
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                    }

                                                    int quan_free_int = 0;
                                                    try {
                                                        quan_free_int = Integer.parseInt(quan_free);
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                    }

                                                    int sum_quan_int = 0;
                                                    try {
                                                        sum_quan_int = Integer.parseInt(sum_quan);
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                    }

                                                    double quan_price_double = 0;
                                                    try {
                                                        quan_price_double = Double.parseDouble(quan_price);
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                    }

                                                    // All products here add into the type 3 totals.
                                                    // Unparseable numbers contribute 0, as above.
                                                    TotalQuan3 = TotalQuan3 + quan_int;
                                                    TotalQuanFree3 = TotalQuanFree3 + quan_free_int;
                                                    TotalSumQuan3 = TotalSumQuan3 + sum_quan_int;
                                                    TotalQuanPrice3 = TotalQuanPrice3 + quan_price_double;

                                                    arrayProductions.add(new ArrayProductionTransfer(prod_name, sale_price, quan, quan_free, sum_quan, quan_price));

                                                }
                                            }

                                            // Every type 3 listing is kept, including one with no
                                            // product rows; it still raises the record count on
                                            // card 3.
                                            arrayTransferType3s.add(new ArrayTransferType3(duedate, trans_code, trans_code_name, docno,
                                                    doc_pr, doc_po, branch_nursery, branch_nursery_name, operate_date, marketplan_code,
                                                    marketplan_name, prod_type_id, prod_type_name, total_quan,
                                                    total_quan_free, total_price, system_date, system_time,
                                                    project_no, order_code, rev_doc, emp_code, ecustomer_id, agent_code,
                                                    receive_nursery_date, br_code, com_no, trd_no, approve, order_status,
                                                    count_hour, system_user, system_user_name, system_user_tel, arrayProductions));
                                        }
                                    }

                                }

                                // ArrayType3 holds the type 4 listings
                                JSONArray jsonArrayType4 = jsonObject.getJSONArray("ArrayType3");
                                // ArrayType3 feeds card 4 and uses a different listing schema
                                // (site, customer and document status fields) and different
                                // product fields with bmac-prefixed amounts.
                                for (int index = 0; index < jsonArrayType4.length(); index++) {
                                    JSONObject jsonObjectType4 = jsonArrayType4.getJSONObject(index);

                                    Iterator<String> keys = jsonObjectType4.keys();
                                    while(keys.hasNext()) {
                                        String Key = keys.next();
                                        if (jsonObjectType4.optJSONObject(Key) != null) {
                                            JSONObject jsonObjectAart = jsonObjectType4.getJSONObject(Key);
                                            // Fresh product list per type 4 listing, so each
                                            // ArrayTransferType4 owns its own rows.
                                            arrayProductionTemporaries = new ArrayList<>();

                                            String total_quan = jsonObjectAart.getString("total_quan");
                                            String total_quan_free = jsonObjectAart.getString("total_quan_free");
                                            String total_price = jsonObjectAart.getString("total_price");
                                            String type = jsonObjectAart.getString("type");
                                            String trans_date = jsonObjectAart.getString("trans_date");
                                            String marketplan_code = jsonObjectAart.getString("marketplan_code");
                                            String marketplan_name = jsonObjectAart.getString("marketplan_name");
                                            String system_user_name = jsonObjectAart.getString("system_user_name");

                                            String system_user_tel = jsonObjectAart.getString("system_user_tel");
                                            String prod_type = jsonObjectAart.getString("prod_type");
                                            String prod_type_name = jsonObjectAart.getString("prod_type_name");
                                            String operate_user = jsonObjectAart.getString("operate_user");
                                            String site_id = jsonObjectAart.getString("site_id");
                                            String site_name = jsonObjectAart.getString("site_name");
                                            String trans_type = jsonObjectAart.getString("trans_type");
                                            String receive_date = jsonObjectAart.getString("receive_date");
                                            String com_no = jsonObjectAart.getString("com_no");
                                            String dept_id = jsonObjectAart.getString("dept_id");

                                            String branch_id = jsonObjectAart.getString("branch_id");
                                            String stock_objective = jsonObjectAart.getString("stock_objective");
                                            String cus_id = jsonObjectAart.getString("cus_id");
                                            String cus_text = jsonObjectAart.getString("cus_text");
                                            String sale_type = jsonObjectAart.getString("sale_type");

                                            String doc_remark = jsonObjectAart.getString("doc_remark");
                                            String doc_status = jsonObjectAart.getString("doc_status");
                                            String po_sale_status = jsonObjectAart.getString("po_sale_status");
                                            String close_po_status = jsonObjectAart.getString("close_po_status");
                                            String post_status = jsonObjectAart.getString("post_status");

                                            // Same keyed-object layout for products as in the
                                            // other two arrays.
                                            JSONObject jsonArrayProductions = jsonObjectAart.getJSONObject("array_product");
                                            Iterator<String> Productions = jsonArrayProductions.keys();

                                            while (Productions.hasNext()) {
                                                String KeyProductions = Productions.next();
                                                if (jsonArrayProductions.optJSONObject(KeyProductions) != null) {
                                                    JSONObject jsonObjectProduction = jsonArrayProductions.getJSONObject(KeyProductions);
                                                    String prod_id = jsonObjectProduction.getString("prod_id");
                                                    String prod_name = jsonObjectProduction.getString("prod_name");
                                                    String prod_grade = jsonObjectProduction.getString("prod_grade");
                                                    String prod_full_name = jsonObjectProduction.getString("prod_full_name");
                                                    String prod_quan = jsonObjectProduction.getString("prod_quan");
                                                    String bmac_prod_quan = jsonObjectProduction.getString("bmac_prod_quan");
                                                    String bmac_prod_quan_free = jsonObjectProduction.getString("bmac_prod_quan_free");
                                                    String bmac_standard_price = jsonObjectProduction.getString("bmac_standard_price");
                                                    String bmac_prod_price = jsonObjectProduction.getString("bmac_prod_price");
                                                    String bmac_total_price = jsonObjectProduction.getString("bmac_total_price");

                                                    // Type 4 amounts are parsed as doubles, so values
                                                    // such as "2.5" are accepted here where the int
                                                    // parsing above would give 0. Failures still fall
                                                    // back to 0.
                                                    double bmac_prod_quan_double = 0;
                                                    try {
                                                        bmac_prod_quan_double = Double.parseDouble(bmac_prod_quan);
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                    }
                                                    double bmac_prod_quan_free_double = 0;
                                                    try {
                                                        bmac_prod_quan_free_double = Double.parseDouble(bmac_prod_quan_free);
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                    }
                                                    double prod_quan_double = 0;
                                                    try {
                                                        prod_quan_double = Double.parseDouble(prod_quan);
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                    }
                                                    double bmac_total_price_double = 0;
                                                    try {
                                                        bmac_total_price_double = Double.parseDouble(bmac_total_price);
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                    }

                                                    // The running sum is truncated to int after each
                                                    // product, so fractions are dropped one product at a
                                                    // time. Example: quantities 2.7 and 2.7 give
                                                    // (int)(0+2.7)=2, then (int)(2+2.7)=4, not 5. The
                                                    // price total stays a double.
                                                    TotalQuan4 = (int)(TotalQuan4+bmac_prod_quan_double);
                                                    TotalQuanFree4 = (int)(TotalQuanFree4+bmac_prod_quan_free_double);
                                                    TotalSumQuan4 = (int)(TotalSumQuan4+prod_quan_double);
                                                    TotalQuanPrice4 = TotalQuanPrice4 + bmac_total_price_double;

                                                    // Product row strings are stored as received,
                                                    // including the quantity fields summed above.
                                                    arrayProductionTemporaries.add(new ArrayProductionTemporary(prod_id, prod_name, prod_grade,
                                                            prod_full_name, prod_quan, bmac_prod_quan, bmac_prod_quan_free,
                                                            bmac_standard_price, bmac_prod_price, bmac_total_price ));

                                                }
                                            }

                                            // Key, the name under which the listing appeared in
                                            // its parent object, is passed as the first
                                            // constructor argument.
                                            arrayTransferType4s.add(new ArrayTransferType4(Key, total_quan, total_quan_free, total_price,
                                                    type, trans_date,marketplan_code, marketplan_name, system_user_name, system_user_tel,
                                                    prod_type, prod_type_name, operate_user, site_id, site_name, trans_type,
                                                    receive_date, com_no, dept_id, branch_id, stock_objective, cus_id,
                                                    cus_text, sale_type, doc_remark, doc_status, po_sale_status, close_po_status,
                                                    post_status, arrayProductionTemporaries));
                                        }
                                    }

                                }

                                // Drawn only after all three arrays are fully parsed, so the cards
                                // never show a partial load.
                                setData();

                            }else {
                                // A status other than 1 shows a toast and no data. The Retry layer
                                // stays hidden, so the user reloads by swiping.
                                progressDialog.dismiss();
                                setData();
                                TastyToast.makeText(getActivity(), "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
                            }
                        } catch (JSONException e) {
                            // On a JSON error the overlay with Retry is shown and setData is not
                            // called, so the cards keep their previous drawing while the lists may
                            // hold partial data from this load.
                            layoutErrorData.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            e.printStackTrace();
                            TastyToast.makeText(getActivity(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure shows the Retry overlay and drops the spinner, before the
                // error is classified for the toast.
                layoutErrorData.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                // NoConnectionError is a subclass of NetworkError, so it must be checked before
                // the NetworkError branch or it would get the more generic message. Timeouts share
                // the same connection message.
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
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                return params;
            }
        };
        // Cancelling the previous request stops its callback from running, so two responses cannot
        // both add into totals that ClearData reset only once.
        if (requestListing != null) {
            requestListing.cancel();
        }
        requestListing = stringRequest;
        // Queued through the app-wide queue singleton; the result arrives on the response or error
        // listener above.
        VollyRequestQueueAll.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the resume to the application class on every resume of this fragment.
        MyApplication.activityResumed();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Marks the fragment as started, so a later visibility hint can trigger a load.
        isStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared on stop, so hints arriving while stopped do not start a request.
        isStarted = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager-style host calls this when this page is selected or deselected. isVisible simply
        // mirrors the argument.
        isVisible = isVisibleToUser;
        if (isVisible) {
            isVisible = isVisibleToUser;
        }

        // Reloads each time the page becomes visible while started, in addition to the load
        // already started in onCreateView.
        if (isStarted && isVisible) {
            // ในกรณีนี้,
            // Fragment ถูกเลือก

            LoadDataListing();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Cancels an in-flight request before the fragment is destroyed, so its callback does not
        // run against views that are going away.
        if (requestListing != null) {
            requestListing.cancel();
        }
        super.onDestroy();
    }


    @Override
    public void onRefresh() {
        // The swipe spinner is hidden at once, because LoadDataListing shows its own blocking
        // progress dialog for the duration of the reload.
        SwipeRefreshLayout.setRefreshing(false);
        LoadDataListing();
    }
}
