/*
 * Backs the home-screen grid of menu tiles. It binds each ArrayItemMenu into either a compact card
 * or a wide card with a detail line, and turns a tap into navigation. A tap goes through
 * checkPermissionsGPS, which closes the navigation drawer, saves the tile's system id in the
 * "LoginPreferences" store, and then switches on that id: it starts an activity, opens a chooser
 * dialog, or runs a server check first. Every server check has the same shape: a Load method shows
 * a blocking spinner and posts the real request method back to the main thread, which queues a
 * Volley POST carrying TOKEN and User_id from preferences and reacts to the JSON StatusID or code.
 * Adapter fields carry state between these steps: the current spinner, the slip password, the
 * cached branch and booth lists, the chosen branch and contract type, and the nested survey lists
 * built for the province dialog.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.NiftyDialogBuilderTypeContact;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.NiftyDialogBuilderTypeFSC;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.NiftyDialogBuilderTypePlant;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.NiftyDialogBuilderTypeRegister;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.NiftyDialogBuilderTypeSlip;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.NiftyDialogBuilderTypeWorkOrder;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.ArrayTypeContract;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.DataBranch;
import com.AltaLor.android.SAAA_APP.MainActivity.FavoritesActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.Activity.RegisterSlipOnlineActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.Activity.ResetPassSlipOnlineActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayAttachmentFilePlan;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayFactory;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayFactoryAddressPlan;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayItemMenu;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayProductPlan;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayProvince;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.DataBoothJobConfig;
import com.AltaLor.android.SAAA_APP.MainActivity.MainActivityMenu;
import com.AltaLor.android.SAAA_APP.MainActivity.ManualActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveDO.Activity.ApproveDoActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.Activity.ApproveLeaveActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.Activity.ApproveMBOandMIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApprovePO.Activity.ApprovePoActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.Activity.ActivityApproveQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCIB.Activity.ActivityCheckCIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.Activity.CalendarActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.Activity.ApproveOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.Activity.OndutyActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckIncome.Activity.CheckIncome;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckMeetCustomer.Activity.ActivityCheckMeetCustomer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.Activity.CheckQueueActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.Activity.ContractConfirm;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList.Activity.ContactList;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.Activity.ActivityCalendarOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity.RegisterSearchCustomerFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity.SearchCustomerFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity.SearchEditCustomerFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDashboardPSS.Activity.DashboardActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.Activity.SearchCustomerServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDetailMBOandMIB.Activity.ActivityMBOandMIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry.ListingDataExploreWaitUploadActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleFollowWoodFSC.Activity.FollowWoodFSCActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.ApproveWorkOrderActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.CalendarWorkCarActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.CalendarWorkMechanicalActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.GraphIncomeGieActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.ReportGIEActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.SearchBoqActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.SearchWorkOrderActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.SearchWorkOrderFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGatherJobApplicationsData.Activity.GatherJobApplicationsData;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.Activity.MenuGraph;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.Activity.MenuGraphEMP;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.Activity.HelpDesk;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHistorySim.Activity.SearchHistiorySIM;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.Activity.MapCustomerLocationCRM;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleNotesTravel.Activity.NotesTravelActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.Activity.SearchPaymentActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.Activity.SearchPaymentApproveActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.Activity.MenuSearchRegisterCustomer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSclick.Activity.SclickActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSlipOnline.Activity.SlipOnlineActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.Activity.StockTransfer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleTimeStamp.Activity.TimeStamp;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.Activity.ApproveWorkFlow;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.Activity.ApproveWorkflowActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.SettingActivity;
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
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.google.android.material.textfield.TextInputEditText;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one RecyclerView, and its fields outlive single taps. Values written by one
 * flow, such as the branch cache, the typed password or the spinner selections, are still there
 * when the next flow reads them.
 */
public class MyAdapterItemMenu extends RecyclerView.Adapter<MyAdapterItemMenu.MyViewHolder> {

    /**
     * The tiles to show, kept by reference as passed to the constructor. getItemCount and
     * onBindViewHolder read it by position, so whoever changes this list must notify the adapter
     * for the grid to follow.
     */
    private ArrayList<ArrayItemMenu> arrayItemMenus;
    /**
     * Compared with "1" in onBindViewHolder. A tile with system_type "2" gets the wide card only
     * when this equals "1"; any other value keeps every tile on the compact card.
     */
    private String StatusSpanSize;
    private SharedPreferences.Editor editorAlertMenu;
    /**
     * Holds the views of both card shapes for one row. Binding shows exactly one card and hides
     * the other, so list_item_main_menu must contain every id looked up below.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        private int id;
        private CardView cardMenu1,cardMenu2;
        private TextView TextAlert,textDetail,textNameMenu1,textNameMenu2,textNewMenunew;
        private MaterialRippleLayout RippleLayout1,RippleLayout2;
        private ImageView iconMenu1,iconMenu2;
        /**
         * Bitmap resolved during the latest bind. It is reset to null at the start of every bind,
         * so a tile whose drawable name does not resolve shows no image instead of the image left
         * over from the tile this holder showed before.
         */
        private Bitmap icon;
        private LinearLayout linearLayout1,linearLayout2;
        private String USERID;
        private SharedPreferences sp;
        /**
         * Looks each view up once per holder. Binding then only sets text, colours, visibility and
         * listeners on these cached references.
         */
        public MyViewHolder(View view) {
            super(view);
            cardMenu1 = view.findViewById(R.id.card_menu1);
            TextAlert = view.findViewById(R.id.alert);
            RippleLayout1 = view.findViewById(R.id.ripple);
            textNameMenu1 = view.findViewById(R.id.menu_name);
            iconMenu1 = view.findViewById(R.id.ic_menu);
            linearLayout1 = view.findViewById(R.id.bg1);
            textNewMenunew = view.findViewById(R.id.menunew);
            RippleLayout2 = view.findViewById(R.id.ripple2);
            textNameMenu2 = view.findViewById(R.id.menu_name2);
            iconMenu2 = view.findViewById(R.id.ic_menu2);
            linearLayout2 = view.findViewById(R.id.bg2);
            cardMenu2 = view.findViewById(R.id.card_menu2);
            textDetail = view.findViewById(R.id.system_detail);
        }
    }
    /**
     * Needed only by the QR-scan route (system id "44"), which passes the Activity as well as the
     * context to MainActivityMenu.
     */
    private Activity activity;
    /**
     * Builds every Intent and starts every activity in this adapter. Each launch sets
     * FLAG_ACTIVITY_NEW_TASK, which Android requires when startActivity is called on a Context
     * that is not an Activity.
     */
    Context context;
    /**
     * Takes the tile list, the context used for launches and dialogs, the span flag that enables
     * wide cards, and the Activity for the QR route. Nothing is loaded here; every preference and
     * network read happens later, per bind or per tap.
     */
    public MyAdapterItemMenu(ArrayList<ArrayItemMenu> arrayItemMenus,Context context,String SpanSize,Activity activity){
        this.context = context;
        this.arrayItemMenus=arrayItemMenus;
        this.StatusSpanSize=SpanSize;
        this.activity = activity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row's root layout parameters from the XML are not
        // applied; the RecyclerView's layout manager supplies the row's layout parameters instead.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_main_menu, null);
        return new MyViewHolder(itemView);
    }

    /**
     * setHasTransientState, called below, exists only from API 16, which is what this annotation
     * declares for the method.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Runs first so that only rows appearing at a new, higher position slide in. Rebinding an
        // earlier row skips the animation.
        setAnimation(holder.itemView,position);
        // Flags the row view as holding transient state, such as the running slide-in.
        // RecyclerView checks this flag when deciding whether a view can be recycled. The flag is
        // set on every bind and never cleared here.
        holder.itemView.setHasTransientState(true);
        final ArrayItemMenu item = arrayItemMenus.get(position);
        // Raises the count badge above its siblings so the card drawn later in the layout does not
        // cover it.
        holder.TextAlert.bringToFront();
        // Reads the login store on every bind and keeps USERID on the holder. The fallback "0" is
        // used when no user id has been saved.
        holder.sp = context.getSharedPreferences ("LoginPreferences", Context.MODE_PRIVATE);
        holder.USERID = holder.sp.getString("USERID", "0");
        // The tile's icon is a drawable resource name. getIdentifier maps it to an id in this
        // package and returns 0 when no such drawable exists, which leaves the icon null. An empty
        // name skips the lookup entirely.
        String filName = item.geticon_menu();
        holder.icon = null;
        if(filName.length()!=0){
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier(filName, "drawable", context.getPackageName());
            if ( resourceId != 0 )
            {
                // The resolved drawable must be a bitmap resource, because it is cast to
                // BitmapDrawable to pull out the Bitmap that both image views take.
                BitmapDrawable ic_ma = (BitmapDrawable) resources.getDrawable(resourceId);
                holder.icon = ic_ma.getBitmap();
            }
        }
        // Wide card only when both strings match. For example, system_type "2" with span flag "1"
        // shows cardMenu2 with its detail line, while system_type "2" with span flag "0" falls to
        // the compact card.
        if(item.getsystem_type().equals("2")&&StatusSpanSize.equals("1")){
            holder.cardMenu1.setVisibility(View.GONE);
            holder.cardMenu2.setVisibility(View.VISIBLE);

            // The "new" label is raised and then hidden, so a wide card never shows it.
            holder.textNewMenunew.bringToFront();
            holder.textNewMenunew.setVisibility(View.GONE);

            holder.textDetail.setText(item.getsystem_detail());
            // An empty background string keeps the layout's own colours. A non-empty one turns the
            // title white and is parsed with Color.parseColor, which accepts forms such as
            // "#RRGGBB", "#AARRGGBB" or a colour name and throws for anything else.
            if(item.getsystem_bg().length()!=0){
                holder.textNameMenu2.setTextColor(context.getResources().getColor(R.color.White));
                try{
                    holder.linearLayout2.setBackgroundColor(Color.parseColor(item.getsystem_bg()));
                }catch (Exception e){
                    e.printStackTrace();
                    // A string that parseColor rejects falls back to the app colour mypass, so the
                    // white title still sits on a coloured panel.
                    holder.linearLayout2.setBackgroundColor(context.getResources().getColor(R.color.mypass));
                }
            }
            // Sets the image even when the icon is null, which clears whatever a recycled holder
            // showed before.
            holder.iconMenu2.setImageBitmap(holder.icon);
            holder.textNameMenu2.setText(item.getsystem_name_th());
            // A new listener is attached on every bind, so the click always refers to the item
            // this holder currently shows, not an earlier one.
            holder.RippleLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkPermissionsGPS(item,holder,v);
                }
            });
        }else {
            // The compact card is used for every tile that does not meet the wide-card condition,
            // including wide-type tiles when the span flag is not "1".
            holder.cardMenu1.setVisibility(View.VISIBLE);
            holder.cardMenu2.setVisibility(View.GONE);
            holder.textNameMenu1.setText(item.getsystem_name_th());
            holder.iconMenu1.setImageBitmap(holder.icon);
            // Here the title turns white before the colour is parsed. A string that parseColor
            // rejects is only logged, with no fallback colour like the wide card's.
            if(item.getsystem_bg().length()!=0){
                try{
                    holder.textNameMenu1.setTextColor(context.getResources().getColor(R.color.White));
                    holder.linearLayout1.setBackgroundColor(Color.parseColor(item.getsystem_bg()));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            holder.RippleLayout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkPermissionsGPS(item,holder,v);
                }
            });
        }

        // The badge shows the server-supplied count as plain text. An empty string or "0" hides
        // it; for example "5" shows the badge with "5" in it.
        if(item.getnum_box().equals("0")||item.getnum_box().length() == 0){
            holder.TextAlert.setVisibility(View.GONE);
        }else {
            holder.TextAlert.setVisibility(View.VISIBLE);
            holder.TextAlert.setText(item.getnum_box());
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows an empty grid and never reaches
        // onBindViewHolder.
        return arrayItemMenus.size();
    }
    /**
     * Highest position animated so far. It starts at -1 so that position 0 animates on the first
     * bind.
     */
    private int lastPosition = -1;
    /**
     * Animates a row only the first time its position passes the previous maximum. Binding
     * positions 0, 1 and 2 animates all three and leaves lastPosition at 2; scrolling back and
     * rebinding 1 does nothing. The value is never lowered, even if the list is replaced.
     */
    private void setAnimation(View viewToAnimate, int position){
        if(position > lastPosition){
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }
    /**
     * Shared by every request method. sp is reopened before each use, and editor is taken from it
     * wherever a value is written back.
     */
    private SharedPreferences sp,spAlertMenu;
    SharedPreferences.Editor editor;
    /**
     * USERID and TOKEN are reloaded from preferences at the start of each request method and read
     * again by getParams when Volley builds the body. AccessType is sent as access_type in the
     * branch request. BoothConfigID is written by the booth spinner.
     */
    private String USERID,FNAME,LNAME,TOKEN,TYPELOGIN,BoothConfigID,AccessType="b";
    /**
     * The slip password typed in the password dialog. The dialog sets it before LoadCheckPassSlip
     * runs, and CheckPassSlip's getParams reads it later.
     */
    private String Passslip;
    /**
     * Copy of the tapped tile's id, read back from preferences by several request methods.
     * GetDateBranch sends it to the server.
     */
    private String system_id;
    /**
     * Branch cache for system id "17". Once GetDateBranch has filled it, later taps on that tile
     * open the branch dialog without another request, for as long as this adapter lives.
     */
    private ArrayList<DataBranch> ArrayBranch = new ArrayList<>();
    /**
     * Name and id of the branch picked in the branch dialog. strbranchID is posted as branchID by
     * CheckDateWork.
     */
    String strbranchName;
    String strbranchID;

    /**
     * Working lists for the survey tree built by GetDataSurvey. Only arrayProvinces reaches the
     * dialog; the others are rebuilt per province, factory or plan while that tree is being
     * assembled.
     */
    private ArrayList<ArrayFactory>arrayFactories = new ArrayList<>();
    private ArrayList<ArrayProvince>arrayProvinces= new ArrayList<>();
    private ArrayList<ArrayFactoryAddressPlan> arrayFactoryAddressPlans = new ArrayList<>();
    private ArrayList<ArrayAttachmentFilePlan> arrayFacAttachmentFilePlans = new ArrayList<>();
    private ArrayList<ArrayProductPlan>arrayFactoryProductPlans = new ArrayList<>();
    /**
     * Entry point for every tile tap. It closes the drawer, stores the id through setSystemID, and
     * then matches the id against a fixed list of string ids. An id that matches no branch does
     * nothing beyond those first two steps.
     */
    private void checkPermissionsGPS(final ArrayItemMenu item, MyViewHolder holder, final View v) {
        // The drawer is a static field on MainActivityMenu, so this assumes that activity has
        // created it before any tile can be tapped.
        if(MainActivityMenu.drawerLayout.isDrawerOpen(Gravity.START)){
            MainActivityMenu.drawerLayout.closeDrawer(Gravity.START);
        }
        // Written before dispatch because later request methods (for example CheckPlanSurvey,
        // GetDataSurvey and GetDateBranch) read "system_id" back from preferences rather than
        // taking it as an argument.
        setSystemID(item.getsystem_id());
        // Id "1" first asks the server whether survey data exists, and only then offers the survey
        // or register choice.
        if(item.getsystem_id().equals("1")){
            LoadCheckPlanSurvey(v,item);
        }
        else if(item.getsystem_id().equals("3")){
            // Most ids, like this one, start a single screen with the same pattern: an explicit
            // Intent, the NEW_TASK flag, then startActivity with the adapter's context.
            Intent intent = new Intent(context, SearchCustomerServer.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if(item.getsystem_id().equals("4")){  //Customer Location Map
            Intent intent = new Intent(context, MapCustomerLocationCRM.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if(item.getsystem_id().equals("6")){ //Graph
            Intent intent = new Intent(context, MenuGraph.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if(item.getsystem_id().equals("7")){ //Stamp Time
            Intent intent = new Intent(context,TimeStamp.class);
            // The tile's config value is passed to the time-stamp screen under the extra name
            // "system_limit".
            intent.putExtra("system_limit",item.getsysystem_config());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if(item.getsystem_id().equals("8")){
            Intent intent = new Intent(context,ContractConfirm.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if(item.getsystem_id().equals("10")){ //Leave
            Intent intent = new Intent(context,ApproveLeaveActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if(item.getsystem_id().equals("11")){ //MBO MIB
            Intent intent = new Intent(context,ApproveMBOandMIB.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if(item.getsystem_id().equals("12")){ //SlipOnline
            // The slip tile is gated by registration and password checks, which
            // CheckMenuSlipOnline chooses between using the stored registration status.
            CheckMenuSlipOnline(v,item);
        }
        else if(item.getsystem_id().equals("13")){ //วันลา Calendar
            Intent intent = new Intent(context,CalendarActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if(item.getsystem_id().equals("14")){ //Graph Employee
            Intent intent = new Intent(context,MenuGraphEMP.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if(item.getsystem_id().equals("15")){ //Work Flow
            Intent intent = new Intent(context,ApproveWorkFlow.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if(item.getsystem_id().equals("16")){ //Web page
            // Opens the portal address with ACTION_VIEW in whatever app handles web links. The
            // catch covers the case where no app can handle the intent, in which case the tap only
            // logs.
            try {
                Intent msgIntent = new Intent(Intent.ACTION_VIEW);
                msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                msgIntent.setData(Uri.parse("http://www.portal.example/"));
                context.startActivity(msgIntent);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        else if(item.getsystem_id().equals("17")){

            // An empty branch cache means nothing has been loaded yet, so it is filled through
            // LoadCheckData first; a filled cache opens the dialog straight away.
            if(ArrayBranch.size()!=0){
                ShowDialogGetBranch(v,item);
            }else {
                LoadCheckData(v,item,item.getsystem_id());
            }
        }
        else if(item.getsystem_id().equals("18")){ //Contact
            // Opens the contact chooser rather than a screen; each of its two choices starts its
            // own activity.
            SelectTypeContact(v);
        }
        else if(item.getsystem_id().equals("19")){ //Helpdesk
            Intent intent = new Intent(context,HelpDesk.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if(item.getsystem_id().equals("20")) {  //Onduty
            Intent intent = new Intent(context,OndutyActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if(item.getsystem_id().equals("21")) { //PO
            Intent intent = new Intent(context,ApprovePoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if(item.getsystem_id().equals("22")) { //Approve OT
            Intent intent = new Intent(context,ApproveOT.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if(item.getsystem_id().equals("23")){
            Intent intent = new Intent(context, DashboardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if(item.getsystem_id().equals("24")){
            Intent intent = new Intent(context, ActivityMBOandMIB.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if(item.getsystem_id().equals("25")){
            Intent intent = new Intent(context, ActivityCheckMeetCustomer.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if(item.getsystem_id().equals("26")){
            Intent intent = new Intent(context, ActivityCheckCIB.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if(item.getsystem_id().equals("27")){
            Intent intent = new Intent(context, StockTransfer.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if(item.getsystem_id().equals("28")||item.getsystem_id().equals("29")||item.getsystem_id().equals("30")){
                LoadCheckData(v,item,item.getsystem_id());
        }
        else if(item.getsystem_id().equals("31")){ //Note Travel
            Intent intent = new Intent(context, NotesTravelActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if(item.getsystem_id().equals("32")){
            Intent intent = new Intent(context, ApproveDoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if(item.getsystem_id().equals("33")){ //Follow Wood FSC
            Intent intent = new Intent(context,FollowWoodFSCActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if(item.getsystem_id().equals("34")){
            Intent intent = new Intent(context, SearchHistiorySIM.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if(item.getsystem_id().equals("35")){ //OT
            Intent intent = new Intent(context, ActivityCalendarOT.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if(item.getsystem_id().equals("36")){ //QWS Approve
            Intent intent = new Intent(context, ActivityApproveQWS.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if(item.getsystem_id().equals("37")){ //user manual
            Intent intent = new Intent(context, ManualActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if(item.getsystem_id().equals("38")){
            Intent intent = new Intent(context, FavoritesActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if(item.getsystem_id().equals("39")){ //Setting
            Intent intent = new Intent(context, SettingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if(item.getsystem_id().equals("40")){ //Work Workflow
            Intent intent = new Intent(context, ApproveWorkflowActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if(item.getsystem_id().equals("44")){ //Scan QR Code
            // QR scanning is handed to MainActivityMenu together with the Activity and the context
            // kept by this adapter.
            MainActivityMenu.CheckPermissionsScanQrcodeQWS(activity,context);
        }
        else if(item.getsystem_id().equals("45")){ //เก็บข้อมูลการสำรวจ
            Intent intent = new Intent(context, ListingDataExploreWaitUploadActivity.class);
            // The listing screen receives "0" under "status".
            intent.putExtra("status","0");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if(item.getsystem_id().equals("41")){ //GIE
            // The GIE tile asks the server for the user's level before choosing which screen, or
            // which chooser, to show.
            LoadCheckLevelGie(v,holder,item);
        }
        else if(item.getsystem_id().equals("42")){
            Intent intent = new Intent(context, SearchWorkOrderActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if(item.getsystem_id().equals("43")){
            Intent intent = new Intent(context, ApproveWorkOrderActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if(item.getsystem_id().equals("46")){
            Intent intent = new Intent(context, CalendarWorkCarActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if(item.getsystem_id().equals("47")){
            Intent intent = new Intent(context, GraphIncomeGieActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if(item.getsystem_id().equals("48")){
            Intent intent = new Intent(context, SearchBoqActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if(item.getsystem_id().equals("49")){
            Intent intent = new Intent(context, ReportGIEActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if(item.getsystem_id().equals("50")){
            Intent intent = new Intent(context, CheckQueueActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if(item.getsystem_id().equals("51")){
            // Opens a two-way chooser between the payment search and payment approval screens.
            ShowDialogSelectTypePlant(v);
        }
    }
    /**
     * Chooses the slip entry path from the stored "StatusRegisSlipOnline". Only "2" goes straight
     * to the password dialog. A missing value ("-1"), "0", "1" or anything else asks the server
     * again through LoadCheckRegisSlip. Both remaining branches make the same call.
     */
    public void CheckMenuSlipOnline(View view,ArrayItemMenu item){
        sp = context.getSharedPreferences ("LoginPreferences", Context.MODE_PRIVATE);
        String StatusRegisSlip= sp.getString("StatusRegisSlipOnline", "-1");
        if(!StatusRegisSlip.equals("-1")){
            if(StatusRegisSlip.equals("2")){
                ShowDialogCheckPass(view,item);
            }else{
                LoadCheckRegisSlip(view,item);
            }
        }else{
            LoadCheckRegisSlip(view,item);
        }
    }
    private static final String URL_CHECK_PS_SLIP_ONLINE = "https://api.example/application/sql_ews.php?mode=CheckPassSlipOnline";
    /**
     * The one spinner field shared by every Load method. Each Load method overwrites it, and each
     * response dismisses whatever it refers to when that response arrives.
     */
    ProgressDialog progressDialog;
    /**
     * Shows a non-cancelable spinner, then runs CheckPassSlip through the main-thread Handler.
     */
    private void LoadCheckPassSlip(final View v, final ArrayItemMenu item) {
        progressDialog = new ProgressDialog(v.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Handler() binds to the looper of the calling thread, here the main thread. The new
        // Thread only posts back to it, so CheckPassSlip runs on the main thread after the current
        // click has finished.
        final Handler mHandler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                mHandler.post(new Runnable() {
                    public void run() {
                        CheckPassSlip(v,item);
                    }
                });
            }
        }).start();

    }

    /**
     * Sends the typed slip password and, on StatusID 1, opens the slip or income screen using the
     * returned user records. On any other status it reopens the password dialog.
     */
    final void CheckPassSlip(final View view,final ArrayItemMenu item){
        sp = context.getSharedPreferences ("LoginPreferences", Context.MODE_PRIVATE);
        USERID = sp.getString("USERID", "0");
        TOKEN=sp.getString("TOKEN", "");
        // Volley runs the request off the main thread and delivers both listeners back on the main
        // thread, which is why they can dismiss dialogs and show toasts directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_CHECK_PS_SLIP_ONLINE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try{
                    JSONObject jsonObject = new JSONObject(response);
                    // Both keys must be present in every response: StatusOpenType is read before
                    // StatusID is tested, so a reply that lacks it lands in the JSONException
                    // branch even when the status means failure.
                    int statusid = jsonObject.getInt("StatusID");
                    int StatusOpenType = jsonObject.getInt("StatusOpenType");
                    if(statusid==1)
                    {
                        JSONArray jsonArray = jsonObject.getJSONArray("array_user");
                        // StatusOpenType 1 lets the user pick between slip and income. Any other
                        // value opens SlipOnlineActivity directly, as type "1".
                        if(StatusOpenType==1){
                            ShowDialogSelectType(jsonArray,view,item);
                        }else{
                            IntentSeleteTypeSlip(jsonArray,view,item,"1");
                        }
                    }else{
                        // Wrong password: the password dialog comes back with a toast saying the
                        // password is wrong, so the user can try again without tapping the tile.
                        ShowDialogCheckPass(view,item);
                        progressDialog.dismiss();
                        TastyToast.makeText(context, "รหัสผิดพลาดกรุณาลองใหม่อีกครั้ง", TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
                    }
                }catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // Each Volley error subclass gets its own Thai toast. NoConnectionError is a
                // subclass of NetworkError, so it must be tested before the NetworkError branch to
                // get the timeout wording. A plain VolleyError matching no branch only closes the
                // spinner.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(context, "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map <String, String> getParams() {
                Map <String, String> params = new HashMap <> ();
                params.put("TOKEN", TOKEN);
                params.put("User_id", USERID);
                params.put("Passslip",Passslip);
                return params;
            }
        };
       // Every request in this adapter goes through the app's shared Volley queue singleton,
       // obtained from the context.
       VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }
    private static final String URL_CHECK_REGIS_SLIP_ONLINE = "https://api.example/application/sql_ews.php?mode=CheckRegisSlipOnline";
    /**
     * Asks the server whether the user is registered for the online slip and stores the outcome as
     * "StatusRegisSlipOnline" for CheckMenuSlipOnline. Server status 1 stores "1" and offers
     * registration. Status 2 stores "2" and asks for the password. Status 3 stores "1" and shows a
     * notice. Anything else, a parse failure or a network failure stores "0" and asks for the
     * password.
     */
    final void CheckRegisSlip(final View v, final ArrayItemMenu item){
        sp = context.getSharedPreferences ("LoginPreferences", Context.MODE_PRIVATE);
        USERID = sp.getString("USERID", "0");
        TOKEN=sp.getString("TOKEN", "");
        // The editor is stored in the shared field so that the listeners, which run later, can
        // write and commit the result.
        editor = sp.edit();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_CHECK_REGIS_SLIP_ONLINE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try{
                    JSONObject jsonObject = new JSONObject(response);
                    String FeedBack = "";
                    int statusid = jsonObject.getInt("StatusID");
                    if(statusid==1)
                    {
                        // Status 1 stores "1". The next tap therefore calls the server again, and
                        // the dialog offers to open the registration screen.
                        editor.putString("StatusRegisSlipOnline","1");
                        editor.commit();
                        FeedBack = jsonObject.getString("msg");
                        ShowAlertRegisSlip(v,statusid,FeedBack);
                    }else if(statusid==2){
                        // Status 2 is the only result CheckMenuSlipOnline trusts on later taps,
                        // since a stored "2" skips this request and goes straight to the password
                        // dialog.
                        editor.putString("StatusRegisSlipOnline","2");
                        editor.commit();
                       ShowDialogCheckPass(v,item);
                    }else if(statusid==3){
                        // Status 3 stores the same "1" as status 1 but shows an OK-only notice
                        // instead of the register prompt.
                        editor.putString("StatusRegisSlipOnline","1");
                        editor.commit();
                        FeedBack = jsonObject.getString("msg");
                        ShowAlertRegisSlip(v,statusid,FeedBack);
                    }else{
                        // Unknown status values fall back to the password dialog and store "0",
                        // which keeps the server check running on the next tap.
                        editor.putString("StatusRegisSlipOnline","0");
                        editor.commit();
                        ShowDialogCheckPass(v,item);
                    }
                }catch (JSONException e) {
                    // A reply that is not valid JSON or lacks StatusID takes the same path as an
                    // unknown status.
                    editor.putString("StatusRegisSlipOnline","0");
                    editor.commit();
                    ShowDialogCheckPass(v,item);
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // Network errors show no toast here; the user simply gets the password dialog.
                editor.putString("StatusRegisSlipOnline","0");
                editor.commit();
                ShowDialogCheckPass(v,item);
            }
        }) {
            @Override
            protected Map <String, String> getParams() {
                Map <String, String> params = new HashMap <> ();
                params.put("TOKEN", TOKEN);
                params.put("User_id", USERID);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }
    /**
     * Warning dialog that shows the server's message. Status 1 adds a register confirm and a
     * cancel button and can be dismissed. Status 3 has a single OK and cannot be dismissed with
     * back. Other values set no button text here.
     */
    private void ShowAlertRegisSlip(View view, final int status, String detail){
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText("แจ้งเตือน!");
        sweetAlertDialog.setContentText(detail);
        if(status==1){
            sweetAlertDialog.setConfirmText("ลงทะเบียน");
            sweetAlertDialog.setCancelable(true);
            sweetAlertDialog.setCancelText(" ยกเลิก ");
            sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();

                }
            });
        }else if(status==3){
            sweetAlertDialog.setConfirmText("ตกลง");
            sweetAlertDialog.setCancelable(false);
        }
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                // Case 1 has no break, so confirming the register prompt starts
                // RegisterSlipOnlineActivity and then runs on into case 3, which dismisses the
                // dialog. For status 3 the confirm only dismisses.
                switch (status){
                    case 1:
                        Intent intentEdit = new Intent(context, RegisterSlipOnlineActivity.class);
                        intentEdit.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentEdit);
                    case 3:
                        sDialog.dismissWithAnimation();
                        break;

                }

            }
        });
        sweetAlertDialog.show();
    }
    /**
     * Starts one activity for each user record in the array: SlipOnlineActivity when TypeSlip is
     * "1", CheckIncome otherwise. Every string field of the record is copied into extras under the
     * same key. An empty array starts nothing, and two records start two screens.
     */
    private void IntentSeleteTypeSlip(JSONArray jsonArray, View view,ArrayItemMenu item,String TypeSlip) {
        String emp_compid,com_level,emp_type_id,emp_name,emp_surname,
                emp_position_id,emp_position_id_pis,TokenSlip,emp_position_level_pis,emp_startwork,
                schedule_item_id_mail,comp_name,node_name_th,sim_tel_number,proname,com_name,status_sim;
        JSONObject ObjItem;
        try{
            // getString throws JSONException for any missing key. That abandons the remaining
            // records, but screens already started for earlier records stay open.
            for (int i = 0; i < jsonArray.length(); i++) {
                ObjItem = jsonArray.getJSONObject(i);
                emp_compid = ObjItem.getString("emp_compid");
                com_level = ObjItem.getString("com_level");
                emp_type_id = ObjItem.getString("emp_type_id");
                emp_name = ObjItem.getString("emp_name");
                emp_surname = ObjItem.getString("emp_surname");

                emp_position_id = ObjItem.getString("emp_position_id");
                emp_position_id_pis = ObjItem.getString("emp_position_id_pis");
                TokenSlip = ObjItem.getString("TokenSlip");
                emp_position_level_pis = ObjItem.getString("emp_position_level_pis");
                emp_startwork = ObjItem.getString("emp_startwork");

                schedule_item_id_mail = ObjItem.getString("schedule_item_id_mail");
                comp_name = ObjItem.getString("comp_name");
                node_name_th = ObjItem.getString("node_name_th");
                sim_tel_number = ObjItem.getString("sim_tel_number");
                proname = ObjItem.getString("proname");

                com_name = ObjItem.getString("com_name");
                status_sim = ObjItem.getString("status_sim");

                Intent intentEdit;
                if(TypeSlip.equals("1")){
                    intentEdit = new Intent(context, SlipOnlineActivity.class);
                }else{
                    intentEdit = new Intent(context, CheckIncome.class);
                }
                intentEdit.putExtra("emp_compid",emp_compid);
                intentEdit.putExtra("com_level",com_level);
                intentEdit.putExtra("emp_type_id",emp_type_id);
                intentEdit.putExtra("emp_name",emp_name);
                intentEdit.putExtra("emp_surname",emp_surname);

                intentEdit.putExtra("emp_position_id",emp_position_id);
                intentEdit.putExtra("emp_position_id_pis",emp_position_id_pis);
                intentEdit.putExtra("TokenSlip",TokenSlip);
                intentEdit.putExtra("emp_position_level_pis",emp_position_level_pis);
                intentEdit.putExtra("emp_startwork",emp_startwork);

                intentEdit.putExtra("schedule_item_id_mail",schedule_item_id_mail);
                intentEdit.putExtra("comp_name",comp_name);
                intentEdit.putExtra("node_name_th",node_name_th);
                // The tile's config value goes along as "system_timeout", not as "system_limit"
                // like the time-stamp route.
                intentEdit.putExtra("system_timeout",item.getsysystem_config());
                intentEdit.putExtra("sim_tel_number",sim_tel_number);
                intentEdit.putExtra("proname",proname);
                intentEdit.putExtra("com_name",com_name);
                intentEdit.putExtra("status_sim",status_sim);
                intentEdit.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intentEdit);
            }
        }catch (JSONException e) {
            e.printStackTrace();
            TastyToast.makeText(context, "ไม่สารมารถเปิดเมนูได้กรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }
    }
    /**
     * commit writes synchronously, so request methods that read "system_id" immediately afterwards
     * see the new id.
     */
    private void setSystemID(String id_menu) {
        sp = context.getSharedPreferences ("LoginPreferences", Context.MODE_PRIVATE);
        editor = sp.edit();
        editor.putString("system_id",id_menu);
        editor.commit();
    }
    private static final String URL_CHECK_PLAN_SURVEY = "https://api.example/application/sql_register_customer.php?mode=CheckDataSurvey";
    /**
     * Spinner, then CheckPlanSurvey on the main thread, using the same Handler and Thread hop as
     * the other Load methods.
     */
    private  void LoadCheckPlanSurvey(final View v, final ArrayItemMenu item) {
        progressDialog = new ProgressDialog(v.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler mHandler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                mHandler.post(new Runnable() {
                    public void run() {
                        CheckPlanSurvey(v,item);
                    }
                });
            }
        }).start();

    }

    /**
     * Asks whether survey data exists for this user. The answer only decides how the survey or
     * register chooser is shown.
     */
    final void CheckPlanSurvey(final View view,final ArrayItemMenu item){
        sp = context.getSharedPreferences ("LoginPreferences", Context.MODE_PRIVATE);
        USERID = sp.getString("USERID", "0");
        TOKEN=sp.getString("TOKEN", "");
        // system_id is refreshed here but not included in the posted parameters.
        system_id = sp.getString("system_id","");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_CHECK_PLAN_SURVEY, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try{
                    JSONObject jsonObject = new JSONObject(response);
                    int statusid = jsonObject.getInt("StatusID");
                    // StatusID 1 is passed on as the flag "1", which enables the survey choice.
                    // Every other status becomes "0".
                    if(statusid==1)
                    {
                        ShowAlertSelectType("1",view,item);
                    }else {
                        ShowAlertSelectType("0",view,item);
                    }
                }catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(context, "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map <String, String> getParams() {
                Map <String, String> params = new HashMap <> ();
                params.put("TOKEN", TOKEN);
                params.put("User_id", USERID);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Two-choice dialog. The flag sets its background through setViewBackground and decides
     * whether the survey choice loads data ("1") or only warns that no partner survey data was
     * found ("0"). The register choice works either way.
     */
    private void ShowAlertSelectType(final String backGoundBlue, final View v, final ArrayItemMenu item) {
        final NiftyDialogBuilderTypeRegister dialogBuilder = NiftyDialogBuilderTypeRegister.getInstance(v.getRootView().getContext());
        dialogBuilder.withEffect(Effectstype.Slit);
        dialogBuilder.withDuration(500);
        dialogBuilder.setCancelable(true);
        dialogBuilder.isCancelableOnTouchOutside(true);
        Calendar calendar = Calendar.getInstance();
        dialogBuilder.setViewBackground(backGoundBlue);
        dialogBuilder.getRippleSurvey().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // The dialog is closed only after the survey load has started, so its spinner
                    // appears before the chooser disappears.
                    if(backGoundBlue.equals("1")){
                        LoadGetDataSurvey(v,item);
                        dialogBuilder.cancel();
                        dialogBuilder.dismiss();
                    }else{
                        TastyToast.makeText(context, "ไม่พบข้อมูลการสำรวจคู่ค้า", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }
            }
        });
        // Registration does not depend on the survey flag and always opens
        // MenuSearchRegisterCustomer.
        dialogBuilder.getRippleRegister().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MenuSearchRegisterCustomer.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                dialogBuilder.cancel();
                dialogBuilder.dismiss();
            }
        });
        dialogBuilder.show();
    }

    private static final String URL_GET_DATA_SURVEY = "https://api.example/application/sql_register_customer.php?mode=GetDataSurvey";
    /**
     * Spinner, then GetDataSurvey on the main thread.
     */
    private  void LoadGetDataSurvey(final View v, final ArrayItemMenu item) {
        progressDialog = new ProgressDialog(v.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler mHandler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                mHandler.post(new Runnable() {
                    public void run() {
                        GetDataSurvey(v,item);
                    }
                });
            }
        }).start();

    }

    /**
     * Fetches the user's survey records and rebuilds them into a tree: province, then factory,
     * then address plan, then attachments and products. It then shows the tree in
     * ShowDialogSelectDataFactory. The server sends factories as one flat array, and this code
     * groups them by province id.
     */
    final void GetDataSurvey(final View view,final ArrayItemMenu item){
        // All five working lists are replaced with fresh ones, so data from an earlier open never
        // mixes into this one.
        arrayFactories = new ArrayList<> ();
        arrayProvinces = new ArrayList<> ();
        arrayFactoryAddressPlans = new ArrayList<> ();
        arrayFacAttachmentFilePlans =new ArrayList<> ();
        arrayFactoryProductPlans = new ArrayList<> ();

        sp = context.getSharedPreferences ("LoginPreferences", Context.MODE_PRIVATE);
        USERID = sp.getString("USERID", "0");
        TOKEN=sp.getString("TOKEN", "");
        system_id = sp.getString("system_id","");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_GET_DATA_SURVEY, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try{
                    JSONObject jsonObject = new JSONObject(response);
                    int statusid = jsonObject.getInt("StatusID");
                    if(statusid==1)
                    {
                        // Both arrays are required. If either key is missing, the outer catch
                        // shows the "no customer survey data" toast and no dialog opens.
                        JSONArray jsonArrayFactory = jsonObject.getJSONArray("arrayValue");
                        JSONArray jsonArrayProvince = jsonObject.getJSONArray("arrayProvince");
                        JSONObject ObjItemProvince;
                        String province_id, province_Name;
                        // Each province costs one pass over every factory, so the grouping is
                        // provinces × factories. For example, provinces 10 and 20 with factories
                        // A(10), B(20) and C(10) give province 10 → [A, C] and province 20 → [B].
                        for (int i = 0; i < jsonArrayProvince.length(); i++) {
                            try {
                                ObjItemProvince = jsonArrayProvince.getJSONObject(i);
                                province_id = ObjItemProvince.getString("province_id");
                                province_Name = ObjItemProvince.getString("province_Name");
                                // A fresh list per province is what keeps provinces apart.
                                // Clearing a shared list instead would empty the lists already
                                // handed to earlier ArrayProvince objects.
                                arrayFactories = new ArrayList<> ();

                                JSONObject ObjItemFactory , ObjItemAddressPlan, ObjItemAttachmentFilePlan, ObjItemProduct;
                                String fac_id, fac_type, fac_prename_name, fac_prename_id, fac_name, fac_surname,
                                fac_address_no, fac_address_road, fac_address_moo, fac_address_subdistrict,
                                fac_address_district, fac_address_province,  fac_address_subdistrict_name,
                                fac_address_district_name, fac_address_province_name, fac_address_postcode, fac_address_tel,
                                fac_purchase_price, fac_quantity_capacity, freetxt_1;
                                String plan_id,plan_type,land_type,document_land_type,document_land_other,
                                        quan_rai,quan_quar,quan_squar,latlong_type,latlong_text;
                                String attach_id,attach_name,attach_path,attach_path_ftp;
                                String facproduct_id,product_type,product_type_name,product_quan_rai,product_quan_quar,product_quan_squar
                                        ,volume,price,income,profit,sales_demand_status,sales_demand_name,month_sales,year_sales,
                                        plant_date,cutting_date,stump_type,wood_yea,wood_month,comment,volume_plan,quan_rai_sell,quan_quar_sell,quan_squar_sell,
                                        name_cutting,tel_cutting,name_delivery,tel_delivery;
                                // The factory array is scanned in full for every province.
                                // Factories whose province id matches no province are never placed
                                // anywhere.
                                for (int j = 0; j < jsonArrayFactory.length(); j++) {
                                    try {
                                        ObjItemFactory = jsonArrayFactory.getJSONObject(j);
                                        fac_address_province = ObjItemFactory.getString("fac_address_province");
                                        // Ids are compared as strings, so "10" and "010" do not
                                        // match.
                                        if(fac_address_province.equals(province_id)){
                                            fac_id = ObjItemFactory.getString("fac_id");
                                            fac_type = ObjItemFactory.getString("fac_type");
                                            fac_prename_id = ObjItemFactory.getString("fac_prename_id");
                                            fac_prename_name = ObjItemFactory.getString("prename_name");
                                            fac_name = ObjItemFactory.getString("fac_name");
                                            fac_surname = ObjItemFactory.getString("fac_surname");
                                            fac_address_no = ObjItemFactory.getString("fac_address_no");
                                            fac_address_road = ObjItemFactory.getString("fac_address_road");
                                            fac_address_moo = ObjItemFactory.getString("fac_address_moo");
                                            fac_address_subdistrict = ObjItemFactory.getString("fac_address_subdistrict");
                                            fac_address_district = ObjItemFactory.getString("fac_address_district");
                                            fac_address_subdistrict_name = ObjItemFactory.getString("fac_address_subdistrict_name");
                                            fac_address_district_name = ObjItemFactory.getString("fac_address_district_name");
                                            fac_address_province_name = ObjItemFactory.getString("fac_address_province_name");
                                            fac_address_postcode = ObjItemFactory.getString("fac_address_postcode");
                                            fac_address_tel = ObjItemFactory.getString("fac_address_tel");
                                            fac_purchase_price = ObjItemFactory.getString("fac_purchase_price");
                                            fac_quantity_capacity = ObjItemFactory.getString("fac_quantity_capacity");
                                            freetxt_1 = ObjItemFactory.getString("freetxt_1");

                                            // A fresh plan list per factory, for the same reason
                                            // as the per-province list: each ArrayFactory keeps
                                            // the list it was built with.
                                            arrayFactoryAddressPlans = new ArrayList<> ();
                                            JSONArray jsonArrayAddressPlan = ObjItemFactory.getJSONArray("ArrayAddressPlan");
                                            if(jsonArrayAddressPlan.length()!=0){
                                                for (int k = 0; k < jsonArrayAddressPlan.length(); k++) {
                                                    ObjItemAddressPlan = jsonArrayAddressPlan.getJSONObject(k);
                                                    plan_id = ObjItemAddressPlan.getString("plan_id");
                                                    plan_type = ObjItemAddressPlan.getString("plan_type");
                                                    land_type = ObjItemAddressPlan.getString("land_type");
                                                    document_land_type = ObjItemAddressPlan.getString("document_land_type");
                                                    document_land_other = ObjItemAddressPlan.getString("document_land_other");

                                                    quan_rai = ObjItemAddressPlan.getString("quan_rai");
                                                    quan_quar = ObjItemAddressPlan.getString("quan_quar");
                                                    // The JSON key is "quan_squa" while the variable is
                                                    // named quan_squar; the product fields and their
                                                    // "_sell" forms below use the same key spelling.
                                                    quan_squar = ObjItemAddressPlan.getString("quan_squa");
                                                    latlong_type = ObjItemAddressPlan.getString("latlong_type");
                                                    latlong_text = ObjItemAddressPlan.getString("latlong_text");

                                                    // A fresh attachment list for each address plan. An
                                                    // empty "ArrayAttach" leaves it empty, and
                                                    // "ArrayAttach" must be present or the whole factory
                                                    // fails.
                                                    arrayFacAttachmentFilePlans = new ArrayList<> ();
                                                    JSONArray jsonArrayAttachmentFilePlan = ObjItemAddressPlan.getJSONArray("ArrayAttach");
                                                    if(jsonArrayAttachmentFilePlan.length()!=0){
                                                        for (int l= 0; l < jsonArrayAttachmentFilePlan.length(); l++) {
                                                            ObjItemAttachmentFilePlan = jsonArrayAttachmentFilePlan.getJSONObject(l);
                                                            attach_id = ObjItemAttachmentFilePlan.getString("attach_id");
                                                            attach_name = ObjItemAttachmentFilePlan.getString("attach_name");
                                                            attach_path = ObjItemAttachmentFilePlan.getString("attach_path");
                                                            attach_path_ftp = ObjItemAttachmentFilePlan.getString("attach_path_ftp");
                                                            arrayFacAttachmentFilePlans.add(new ArrayAttachmentFilePlan(attach_id,attach_name,attach_path,attach_path_ftp));
                                                        }
                                                    }

                                                    // A fresh product list for each address plan. Like
                                                    // "ArrayAttach", "ArrayProduct" must be present even
                                                    // when it is empty.
                                                    arrayFactoryProductPlans = new ArrayList<> ();
                                                    JSONArray jsonArrayProduct = ObjItemAddressPlan.getJSONArray("ArrayProduct");
                                                    if(jsonArrayProduct.length()!=0){
                                                        for (int m= 0; m < jsonArrayProduct.length(); m++) {
                                                            ObjItemProduct = jsonArrayProduct.getJSONObject(m);
                                                            facproduct_id= ObjItemProduct.getString("product_id");
                                                            product_type= ObjItemProduct.getString("product_type");
                                                            product_type_name= ObjItemProduct.getString("product_type_name");

                                                            product_quan_rai= ObjItemProduct.getString("quan_rai");
                                                            product_quan_quar= ObjItemProduct.getString("quan_quar");
                                                            product_quan_squar= ObjItemProduct.getString("quan_squa");

                                                            volume= ObjItemProduct.getString("volume");
                                                            price= ObjItemProduct.getString("price");
                                                            income= ObjItemProduct.getString("income");
                                                            profit= ObjItemProduct.getString("profit");

                                                            sales_demand_status= ObjItemProduct.getString("sales_demand_status");
                                                            sales_demand_name= ObjItemProduct.getString("sales_demand_name");
                                                            month_sales= ObjItemProduct.getString("month_sales");
                                                            year_sales= ObjItemProduct.getString("year_sales");

                                                            plant_date= ObjItemProduct.getString("plant_date");
                                                            cutting_date= ObjItemProduct.getString("cutting_date");
                                                            stump_type= ObjItemProduct.getString("stump_type");

                                                            // The JSON key is "wood_year", read into the
                                                            // variable wood_yea.
                                                            wood_yea= ObjItemProduct.getString("wood_year");
                                                            wood_month= ObjItemProduct.getString("wood_month");
                                                            comment= ObjItemProduct.getString("comment");

                                                            volume_plan= ObjItemProduct.getString("volume_plan");
                                                            quan_rai_sell= ObjItemProduct.getString("quan_rai_sell");
                                                            quan_quar_sell= ObjItemProduct.getString("quan_quar_sell");
                                                            quan_squar_sell= ObjItemProduct.getString("quan_squa_sell");

                                                            name_cutting= ObjItemProduct.getString("name_cutting");
                                                            tel_cutting= ObjItemProduct.getString("tel_cutting");
                                                            name_delivery= ObjItemProduct.getString("name_delivery");
                                                            tel_delivery= ObjItemProduct.getString("tel_delivery");

                                                            // ArrayProductPlan takes these values by position
                                                            // only, so this argument order must follow its
                                                            // constructor exactly; a swap would compile and
                                                            // silently misplace fields.
                                                            arrayFactoryProductPlans.add(
                                                                    new ArrayProductPlan(facproduct_id,product_type
                                                                            ,product_type_name,product_quan_rai,product_quan_quar,product_quan_squar,volume,
                                                                            price,income,profit,sales_demand_status,sales_demand_name,month_sales,year_sales,
                                                                            plant_date,cutting_date,stump_type,wood_yea,wood_month,comment,volume_plan,quan_rai_sell,
                                                                            quan_quar_sell,quan_squar_sell,name_cutting,tel_cutting,name_delivery,tel_delivery));
                                                        }
                                                    }
                                                    // A plan is added only after its attachments and
                                                    // products are complete, so it carries both finished
                                                    // lists.
                                                    arrayFactoryAddressPlans.add(new ArrayFactoryAddressPlan(plan_id,plan_type,land_type,document_land_type,
                                                            document_land_other, quan_rai,quan_quar,quan_squar,
                                                            latlong_type, latlong_text, arrayFacAttachmentFilePlans,arrayFactoryProductPlans));
                                                }
                                            }
                                            // A factory is added only if every nested read
                                            // succeeded. Any failure inside its plans throws out
                                            // to the catch below, and that factory is left out.
                                            arrayFactories.add(new ArrayFactory(fac_id, fac_type, fac_prename_name, fac_prename_id, fac_name,
                                                    fac_surname, fac_address_no, fac_address_road, fac_address_moo, fac_address_subdistrict,
                                                    fac_address_district, fac_address_province,  fac_address_subdistrict_name,
                                                    fac_address_district_name, fac_address_province_name,
                                                    fac_address_postcode, fac_address_tel,
                                                    fac_purchase_price, fac_quantity_capacity, freetxt_1, arrayFactoryAddressPlans));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The province is added even when no factory matched, so it shows
                                // with an empty list. A province whose own id or name fails to
                                // read is skipped by the catch below.
                                arrayProvinces.add(new ArrayProvince(province_id, province_Name, arrayFactories));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The dialog opens after all provinces are processed, even when every
                        // province ended up empty.
                        ShowDialogSelectDataFactory(view);
                    }else {
                        // Any StatusID other than 1 means no survey data. The spinner is already
                        // dismissed by this point, so the second dismiss has no further effect.
                        progressDialog.dismiss();
                        TastyToast.makeText(context, "ไม่พบข้อมูลการสำรวจลูกค้า", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }
                }catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(context, "ไม่พบข้อมูลการสำรวจลูกค้า", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(context, "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map <String, String> getParams() {
                Map <String, String> params = new HashMap <> ();
                params.put("TOKEN", TOKEN);
                params.put("User_id", USERID);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Full-screen dialog listing arrayProvinces through MyAdapterFactoryProvince. The dialog
     * itself is passed along to that adapter; the cancel icon closes it.
     */
    private void ShowDialogSelectDataFactory(View view) {
        final Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_full_select_factory_data);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height MATCH_PARENT, together with the full width, makes the dialog fill the screen; the
        // transparent window background lets the layout draw its own frame.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        final ImageView cancel = dialog.findViewById(R.id.cancel);
        RecyclerView mRecyclesView = dialog.findViewById(R.id.list_data);

        mRecyclesView.setItemAnimator(new DefaultItemAnimator());
        mRecyclesView.setHasFixedSize(false);
        mRecyclesView.setNestedScrollingEnabled(false);
        // Clearing the pool drops any recycled row views before the adapter is attached, so no
        // leftover views are reused.
        mRecyclesView.getRecycledViewPool().clear();

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        // Auto-measure lets the linear layout manager size itself to its content while nested
        // scrolling is off.
        mLayoutManager.setAutoMeasureEnabled(true);

        mRecyclesView.setLayoutManager(mLayoutManager);
        // The list is handed over as it stands when the dialog opens. A later GetDataSurvey
        // replaces the field with a new list rather than changing this one.
        mRecyclesView.setAdapter(new MyAdapterFactoryProvince(context,arrayProvinces,dialog));
        mRecyclesView.invalidate();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Chooser shown when StatusOpenType is 1. Slip starts the slip screen for every returned
     * record and closes the chooser. Income starts CheckIncome for every record and leaves the
     * chooser open.
     */
    private void ShowDialogSelectType(JSONArray jsonArray, final View view, final ArrayItemMenu item) {
        final NiftyDialogBuilderTypeSlip dialogBuilder = NiftyDialogBuilderTypeSlip.getInstance(view.getRootView().getContext());
        dialogBuilder.withEffect(Effectstype.Slit);
        dialogBuilder.withDuration(500);
        dialogBuilder.setCancelable(true);
        dialogBuilder.isCancelableOnTouchOutside(true);
        Calendar calendar = Calendar.getInstance();
        dialogBuilder.getRippleSlip().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "1" routes IntentSeleteTypeSlip to SlipOnlineActivity.
                IntentSeleteTypeSlip(jsonArray,view,item,"1");
                dialogBuilder.dismiss();
            }
        });
        dialogBuilder.getRippleIncome().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "2" routes IntentSeleteTypeSlip to CheckIncome.
                IntentSeleteTypeSlip(jsonArray,v,item,"2");
            }
        });
        dialogBuilder.show();
    }
    /**
     * Contact chooser for id "18". Green opens ContactList and blue opens SclickActivity; neither
     * choice dismisses the chooser.
     */
    private void SelectTypeContact(View view) {
        final NiftyDialogBuilderTypeContact dialogBuilder = NiftyDialogBuilderTypeContact.getInstance(view.getRootView().getContext());
        dialogBuilder.withEffect(Effectstype.Slit);
        dialogBuilder.withDuration(500);
        dialogBuilder.setCancelable(true);
        dialogBuilder.isCancelableOnTouchOutside(true);
        dialogBuilder.getRippleGreen().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ContactList.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        dialogBuilder.getRippleBlue().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SclickActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        dialogBuilder.show();
    }
    /**
     * Fills ArrayBranch from the server and then opens the branch dialog. It posts access_type "b"
     * and the stored system_id along with the login values.
     */
    final void GetDateBranch(final View v, final ArrayItemMenu item){
        sp = context.getSharedPreferences ("LoginPreferences", Context.MODE_PRIVATE);
        USERID = sp.getString("USERID", "0");
        TOKEN=sp.getString("TOKEN", "");
        system_id = sp.getString("system_id","");
        // The cache is replaced before the request, so it stays empty if the request fails, and
        // the next tap on "17" tries again.
        ArrayBranch = new ArrayList <> ();

        // The reply is not checked for StatusID. Only a "branch" array is expected, and a missing
        // array lands in the JSONException toast.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_item_group", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray JSBranch = jsonObject.getJSONArray("branch");
                    String id, name;
                    JSONObject ObjItem;
                    // The placeholder with id "0" goes first so the spinner opens on it;
                    // ShowDialogGetBranch refuses to continue while the selected branch id is
                    // still "0". A reply with branch [{id "5", …}] gives a two-entry list: the
                    // placeholder, then branch "5".
                    ArrayBranch.add(new DataBranch("0","== ระบุ =="));
                    for (int j = 0; j < JSBranch.length(); j++) {
                        ObjItem = JSBranch.getJSONObject(j);
                        id = ObjItem.getString("id");
                        name = ObjItem.getString("name");
                        ArrayBranch.add(new DataBranch(id,name));
                    }
                    // From here on the cache is non-empty, so later taps go straight to the
                    // dialog.
                    ShowDialogGetBranch(v,item);
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(context, "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map <String, String> getParams() {
                Map <String, String> params = new HashMap <> ();
                params.put("TOKEN", TOKEN);
                params.put("User_id", USERID);
                params.put("access_type", AccessType);
                params.put("system_id", system_id);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Spinner, then the branch list (id "17"), the booths (id "28") or the FSC level check (any other
     * id), on the main thread.
     */
    private  void LoadCheckData(final View v, final ArrayItemMenu item,String systemid) {
        progressDialog = new ProgressDialog(v.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler mHandler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                mHandler.post(new Runnable() {
                    public void run() {
                        // systemid arrives here as "17" only when the branch cache is empty, as
                        // "28" from the booth tile, and as "29" or "30" for the FSC tiles;
                        // getLevelCheck receives every id other than "17" and "28".
                        if(systemid.equals("17")){
                            GetDateBranch(v,item);
                        }else if(systemid.equals("28")){
                            GetBoothConfig(v,item);
                        }else{
                            getLevelCheck(v,item,systemid);
                        }

                    }
                });
            }
        }).start();

    }
    /**
     * Dialog that collects a contract type and a branch before checking the working day. The two
     * spinners write TypeContract and strbranchID through their listeners, and the check button
     * validates both before calling LoadCheckDateWork.
     */
    final void ShowDialogGetBranch(final View view,final ArrayItemMenu item){
        final Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_get_branch);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        final AppCompatButton check = dialog.findViewById(R.id.btn_check);
        final AppCompatButton cancle = dialog.findViewById(R.id.btn_cancle);

        final Spinner spinnerbranch = dialog.findViewById(R.id.spinnerbranch);
        final Spinner spinnerTypeContract = dialog.findViewById(R.id.spinnertype_contract);

        // ArrayBranch is never empty on arrival: either the cache check or GetDateBranch's
        // placeholder has already filled it.
        if(ArrayBranch.size()!=0){
            spinnerbranch.setAdapter(new ArrayAdapter <DataBranch>(view.getRootView().getContext(), R.layout.custom_spinner_item_all, ArrayBranch));
        }
        // The contract spinner gets a freshly built three-entry list every time the dialog opens.
        setArrayTypeCotract(spinnerTypeContract,view);
        //Branch
        spinnerbranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView <?> parent, View view, int position, long id) {
                // A Spinner reports its first selection to this listener after layout, which sets
                // the branch fields to the placeholder ("0") before the user touches anything.
                DataBranch region = (DataBranch) parent.getSelectedItem();
                strbranchID = region.getId();
                strbranchName = region.getName();
            }

            @Override
            public void onNothingSelected(AdapterView <?> parent) {
            }
        });
        //Contract
        spinnerTypeContract.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView <?> parent, View view, int position, long id) {
                // Records only the contract id; the label is not stored anywhere.
                ArrayTypeContract region = (ArrayTypeContract) parent.getSelectedItem();
                TypeContract = region.getId();
            }

            @Override
            public void onNothingSelected(AdapterView <?> parent) {

            }
        });
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contract type is checked before the branch. Whichever is still at its "0"
                // placeholder has its dropdown opened with performClick and a prompt toast, and
                // the dialog stays open.
                if(TypeContract.equals("0")){
                    spinnerTypeContract.performClick();
                    TastyToast.makeText(context, "กรุณาระบุประเภทสัญญา", TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
                }else if(strbranchID.equals("0")){
                    spinnerbranch.performClick();
                    TastyToast.makeText(context, "กรุณาระบุสาขาที่ต้องการออกเลขที่ D/O", TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
                }else{
                    // The working-day check starts before this dialog closes, so its spinner is
                    // already showing when the branch dialog disappears.
                    LoadCheckDateWork(v,item);
                    dialog.dismiss();
                    dialog.cancel();
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Asks the server for the user's FSC level for the given id and routes on success. "29" opens
     * the FSC register or edit chooser, and "30" opens SearchCustomerFSC, both carrying the level.
     * Otherwise it shows a warning that the user has no access to this menu.
     */
    final void getLevelCheck(final View view,final ArrayItemMenu item,final String systemid) {
        sp = context.getSharedPreferences ("LoginPreferences", Context.MODE_PRIVATE);
        USERID = sp.getString("USERID", "0");
        TOKEN=sp.getString("TOKEN", "");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_customer_fsc.php?mode=CheckLevelFSC", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try{
                    JSONObject jsonObject = new JSONObject(response);
                    int StatusID = jsonObject.getInt("StatusID");
                    // Routing uses the tile's own id rather than systemid; both are the same value
                    // whenever this is reached from checkPermissionsGPS.
                    if(StatusID==1){
                        // "last_leave" is read only on success and becomes the "level" extra or
                        // the chooser's level.
                        String last_leave = jsonObject.getString("last_leave");
                        if(item.getsystem_id().equals("29")){ //FSC

                            ShowDialogSelectTypeFSC(view,last_leave);
                        }else if(item.getsystem_id().equals("30")){
                            Intent intent = new Intent(context, SearchCustomerFSC.class);
                            intent.putExtra("level",last_leave);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }else {
                        // Non-cancelable warning whose only button dismisses it, so the user stays
                        // on the menu.
                        final SweetAlertDialog pDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                        pDialog.setTitleText("แจ้งเตือน!");
                        pDialog.setContentText("ไม่พบสิทธิ์การเข้าถึงเมนู กรุณาลองใหม่");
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
                }catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(context, "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map <String, String> getParams() {
                Map <String, String> params = new HashMap <> ();
                params.put("TOKEN", TOKEN);
                params.put("User_id", USERID);
                // The id is sent here because the server answers per menu.
                params.put("system_id", systemid);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }

    private static final String URL_CHECKDATE = "https://api.example/application/sql_bms_online.php?mode=CheckDateWork";
    /**
     * Spinner, then CheckDateWork on the main thread, once a contract type and a branch have been
     * chosen.
     */
    private  void LoadCheckDateWork(final View v, final ArrayItemMenu item) {
        progressDialog = new ProgressDialog(v.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler mHandler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                mHandler.post(new Runnable() {
                    public void run() {
                        CheckDateWork(v,item);
                    }
                });
            }
        }).start();

    }

    /**
     * Checks the working day for the chosen branch; MyAdapterItemMenuBranchResponse opens BmsOnlineActivity.
     */
    final void CheckDateWork(final View view,final ArrayItemMenu item) {
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        USERID = sp.getString("USERID", "0");
        TOKEN=sp.getString("TOKEN", "");

        // Success handling lives in MyAdapterItemMenuBranchResponse, which is given this adapter,
        // the tapped view and the item; only the error toasts are handled here.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_CHECKDATE, new MyAdapterItemMenuBranchResponse(this, view, item), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(context, "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map <String, String> getParams() {
                Map <String, String> params = new HashMap <> ();
                params.put("TOKEN", TOKEN);
                params.put("User_id", USERID);
                // strbranchID holds the branch chosen in the dialog, which passed the "0" check
                // before this request was queued.
                params.put("branchID", strbranchID);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }
    /**
     * Loads the booth list for id "28" into ArrayBoothJobConfig and opens the booth picker, or
     * warns that no booth was found.
     */
    final  void GetBoothConfig(final View v, final ArrayItemMenu item) {
        sp = context.getSharedPreferences ("LoginPreferences", Context.MODE_PRIVATE);
        USERID = sp.getString("USERID", "0");
        TOKEN=sp.getString("TOKEN", "");
        // Replaced before the request so a failed load leaves the list empty, not stale.
        ArrayBoothJobConfig = new ArrayList <> ();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=GetBoothJobConfig", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {

                    JSONObject jsonObject = new JSONObject(response);

                    int StatusID = jsonObject.getInt("StatusID");

                    if(StatusID==1){
                        JSONArray JSArrayBooth = jsonObject.getJSONArray("array_booth");
                        String booth_id, booth_name, booth_location_name, booth_start_date,
                                booth_start_time, booth_end_date, booth_end_time;
                        JSONObject ObjItem;
                        // Placeholder with id "-1" at the head of the list; the picker treats "-1"
                        // as no choice made.
                        ArrayBoothJobConfig.add(new DataBoothJobConfig("-1","== ระบุ ==","","","","",""));
                        for (int j = 0; j < JSArrayBooth.length(); j++) {
                            ObjItem = JSArrayBooth.getJSONObject(j);

                            booth_id = ObjItem.getString("booth_id");
                            booth_name = ObjItem.getString("booth_name");
                            booth_location_name = ObjItem.getString("booth_location_name");
                            booth_start_date = ObjItem.getString("booth_start_date");

                            booth_start_time= ObjItem.getString("booth_start_time");
                            booth_end_date = ObjItem.getString("booth_end_date");
                            booth_end_time = ObjItem.getString("booth_end_time");
                            ArrayBoothJobConfig.add(new DataBoothJobConfig(booth_id,booth_name,booth_location_name,booth_start_date,booth_start_time,booth_end_date,booth_end_time));
                        }
                        // Size above 1 means at least one real booth besides the placeholder. For
                        // example, an empty "array_booth" leaves size 1, which leads to the
                        // no-booth warning instead of the picker.
                        if(ArrayBoothJobConfig.size()>1){
                            ShowDialogGetBoothJobConfig(v,item);
                        }else{
                            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                            sweetAlertDialog.setTitleText("แจ้งเตือน!");
                            sweetAlertDialog.setContentText("ไม่พบข้อมูลบูธกิจกรรม");
                            sweetAlertDialog.setConfirmText("ตกลง");
                            sweetAlertDialog.setCancelable(false);
                            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            });
                            sweetAlertDialog.show();
                        }
                    }else {
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                        sweetAlertDialog.setTitleText("แจ้งเตือน!");
                        sweetAlertDialog.setContentText("ไม่พบข้อมูลบูธกิจกรรม");
                        sweetAlertDialog.setConfirmText("ตกลง");
                        sweetAlertDialog.setCancelable(false);
                        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        });
                        sweetAlertDialog.show();
                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(context, "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map <String, String> getParams() {
                Map <String, String> params = new HashMap <> ();
                params.put("TOKEN", TOKEN);
                params.put("User_id", USERID);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }
    /**
     * Filled by GetBoothConfig and read by the booth picker. The field initialiser runs when the
     * adapter is constructed, regardless of where the field appears in the class.
     */
    private ArrayList<DataBoothJobConfig> ArrayBoothJobConfig = new ArrayList <> ();
    /**
     * Picker dialog for a booth. Choosing a real booth reveals its name, location, date range and
     * time range. Next starts GatherJobApplicationsData with the booth id, and cancel just closes
     * the dialog.
     */
    private void ShowDialogGetBoothJobConfig(final View view,final ArrayItemMenu item){
        final Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_get_booth);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        final AppCompatButton check = dialog.findViewById(R.id.btn_next);
        final AppCompatButton cancle = dialog.findViewById(R.id.btn_cancle);

        final Spinner spinner = dialog.findViewById(R.id.spinner_booth);

        final LinearLayout lineardetail = dialog.findViewById(R.id.layout_detail);

        final TextView booth_name = dialog.findViewById(R.id.booth_name);
        final TextView booth_location_name = dialog.findViewById(R.id.booth_location_name);
        final TextView booth_date = dialog.findViewById(R.id.booth_date);
        final TextView booth_time = dialog.findViewById(R.id.booth_time);

        if(ArrayBoothJobConfig.size()!=0){
            // Uses a multi-line item layout so long booth names wrap instead of being cut off.
            spinner.setAdapter(new ArrayAdapter <DataBoothJobConfig>(view.getRootView().getContext(), R.layout.custom_spinner_multiple_lines, ArrayBoothJobConfig));
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView <?> parent, View view, int position, long id) {
                // The listener sets BoothConfigID to the selected entry's id. The "-1" placeholder
                // hides the detail panel, so an empty panel means nothing has been chosen yet.
                DataBoothJobConfig region = (DataBoothJobConfig) parent.getSelectedItem();
                BoothConfigID=region.getId();
                if(BoothConfigID.equals("-1")){
                    lineardetail.setVisibility(View.GONE);
                }else{
                    lineardetail.setVisibility(View.VISIBLE);
                    booth_name.setText(region.getName());
                    booth_location_name.setText(region.getbooth_location_name());
                    // Both dates go through CustomApplication.dateThai before being joined with "
                    // - ".
                    String booth_start = CustomApplication.dateThai(region.getbooth_start_date());
                    String booth_end = CustomApplication.dateThai(region.getbooth_end_date());
                    booth_date.setText(booth_start+" - "+booth_end);
                    // The times are shown as sent by the server, each followed by the literal
                    // suffix " น.".
                    booth_time.setText(region.getbooth_start_time()+" น. - "+region.getbooth_end_time()+" น.");
                }

            }

            @Override
            public void onNothingSelected(AdapterView <?> parent) {
            }
        });
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next refuses the placeholder with a warning and keeps the dialog open.
                if(BoothConfigID.equals("-1")){
                    TastyToast.makeText(context, "กรุณาเลือกบูธกิจกรรม", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }else{
                    Intent intent = new Intent(context, GatherJobApplicationsData.class);
                    intent.putExtra("booth_id",BoothConfigID);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    dialog.dismiss();
                    dialog.cancel();
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Password dialog for the online slip, reached from CheckMenuSlipOnline, from CheckRegisSlip
     * and after a wrong password. Check stores the typed text in Passslip and starts
     * LoadCheckPassSlip. Reset opens ResetPassSlipOnlineActivity. Cancel only closes the dialog.
     */
    public void ShowDialogCheckPass(final View view, final ArrayItemMenu item) {
        final Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_checkpass_slip);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        final AppCompatButton check = dialog.findViewById(R.id.btn_check);
        final AppCompatButton cancle = dialog.findViewById(R.id.btn_cancle);
        final TextInputEditText passslip = dialog.findViewById(R.id.passslip);
        final ImageView imLock = dialog.findViewById(R.id.image_lock);
        MaterialRippleLayout rippleReset = dialog.findViewById(R.id.ripple_reset_pass);
        // The reset link closes this dialog after starting the reset screen, so returning does not
        // show a stale password prompt.
        rippleReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ResetPassSlipOnlineActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                dialog.dismiss();
                dialog.cancel();
            }
        });

        // Focus goes to the lock image and away from the password field, so the field does not
        // take focus when the dialog opens.
        imLock.requestFocus();
        imLock.isFocusable();
        passslip.clearFocus();
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is set before the load starts, because CheckPassSlip's getParams reads
                // it later on Volley's thread.
                Passslip = passslip.getText().toString();
                if(Passslip.length()==0){
                    TastyToast.makeText(context, "กรุณาระบุ Password SlipOnline", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }else{
                    // The spinner is built from the button's root view context, the dialog's
                    // window, and is shown before this dialog is dismissed.
                    LoadCheckPassSlip(v,item);
                    dialog.dismiss();
                    dialog.cancel();
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }
    /**
     * Spinner, then CheckRegisSlip on the main thread, from CheckMenuSlipOnline whenever the
     * stored status is not "2".
     */
    private  void LoadCheckRegisSlip(final View v, final ArrayItemMenu item) {
        progressDialog = new ProgressDialog(v.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler mHandler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                mHandler.post(new Runnable() {
                    public void run() {
                        CheckRegisSlip(v,item);
                    }
                });
            }
        }).start();

    }
    /**
     * FSC chooser for id "29". Green opens RegisterSearchCustomerFSC and orange opens
     * SearchEditCustomerFSC; both pass the server level and TypeRegis "add", and both close the
     * chooser.
     */
    private void ShowDialogSelectTypeFSC(View view,final String level) {
        final NiftyDialogBuilderTypeFSC dialogBuilder = NiftyDialogBuilderTypeFSC.getInstance(view.getRootView().getContext());
        dialogBuilder.withEffect(Effectstype.Slit);
        dialogBuilder.withDuration(500);
        dialogBuilder.setCancelable(true);
        dialogBuilder.isCancelableOnTouchOutside(true);
        dialogBuilder.getRippleGreen().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RegisterSearchCustomerFSC.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("level",level);
                intent.putExtra("TypeRegis","add");
                context.startActivity(intent);
                dialogBuilder.dismiss();
                dialogBuilder.cancel();
            }
        });
        dialogBuilder.getRippleOrange().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SearchEditCustomerFSC.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("level",level);
                intent.putExtra("TypeRegis","add");
                context.startActivity(intent);
                dialogBuilder.dismiss();
                dialogBuilder.cancel();
            }
        });
        dialogBuilder.show();
    }

    SharedPreferences spCreateDO;
    /**
     * Spinner, then CheckLevelGie on the main thread for the GIE tile.
     */
    private void LoadCheckLevelGie(final View view, MyViewHolder holder, final ArrayItemMenu item) {
        progressDialog = new ProgressDialog(view.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler mHandler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                mHandler.post(new Runnable() {
                    public void run() {
                       CheckLevelGie(view,item);
                    }
                });
            }
        }).start();
    }
    /**
     * Asks the server for the user's GIE role as an integer "code" and routes on it. 1 opens the
     * mechanical calendar as type "1". 2 offers the work-order type chooser. 3 opens
     * SearchWorkOrderFuel as type "3". Anything else shows a no-access toast.
     */
    final void CheckLevelGie(final View view,final ArrayItemMenu item){
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        USERID = sp.getString("USERID", "0");
        TOKEN=sp.getString("TOKEN", "");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_gie.php?mode=CheckStatusLevelGie", new Response.Listener <String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {

                    JSONObject jsonObject = new JSONObject(response);

                    // The key here is "code", not the "StatusID" read by the other requests; a
                    // reply without it falls into the catch with the same no-access wording.
                    int code = jsonObject.getInt("code");
                    Intent intent;
                    if(code==1){
                        intent = new Intent(context, CalendarWorkMechanicalActivity.class);
                        intent.putExtra("type","1");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }else if(code==2){
                        // Code 2 lets the user choose between calendar types "1" and "2", while
                        // code 1 is sent straight to type "1".
                        SelectTypeWorkOrder(view);
                    }else if(code==3){
                        intent = new Intent(context, SearchWorkOrderFuel.class);
                        intent.putExtra("type","3");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }else{
                       progressDialog.dismiss();
                       TastyToast.makeText(context, "ไม่พบสิทธิ์การเข้าถึงข้อมูล กรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
                    // The return only ends the listener early, since nothing follows the if chain.
                    return;
                   }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                   TastyToast.makeText(context, "ไม่พบสิทธิ์การเข้าถึงข้อมูล กรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // Errors here go to CustomApplication.AlertVollyErrorContext instead of the inline
                // instanceof toasts used by the other requests.
                CustomApplication.AlertVollyErrorContext(context,error,"th");
            }
        }) {
            @Override
            protected Map <String, String> getParams() {
                Map <String, String> params = new HashMap <> ();
                params.put("TOKEN",TOKEN);
                params.put("User_id",USERID);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Work-order chooser for GIE code 2. Both choices open CalendarWorkMechanicalActivity and
     * differ only in the "type" extra, "1" or "2"; neither dismisses the chooser.
     */
    private void SelectTypeWorkOrder(View view) {
        final NiftyDialogBuilderTypeWorkOrder dialogBuilder = NiftyDialogBuilderTypeWorkOrder.getInstance(view.getRootView().getContext());
        dialogBuilder.withEffect(Effectstype.Slit);
        dialogBuilder.withDuration(500);
        dialogBuilder.setCancelable(true);
        dialogBuilder.isCancelableOnTouchOutside(true);

        dialogBuilder.getRippleType1().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CalendarWorkMechanicalActivity.class);
                intent.putExtra("type","1");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        dialogBuilder.getRippleType2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CalendarWorkMechanicalActivity.class);
                intent.putExtra("type","2");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        dialogBuilder.show();
    }

    /**
     * Plant chooser for id "51". Green opens SearchPaymentActivity and orange opens
     * SearchPaymentApproveActivity, and each closes the chooser after starting its screen.
     */
    private void ShowDialogSelectTypePlant(View view) {
        final NiftyDialogBuilderTypePlant dialogBuilder = NiftyDialogBuilderTypePlant.getInstance(view.getRootView().getContext());
        dialogBuilder.withEffect(Effectstype.Slit);
        dialogBuilder.withDuration(500);
        dialogBuilder.setCancelable(true);
        dialogBuilder.isCancelableOnTouchOutside(true);
        dialogBuilder.getRippleGreen().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SearchPaymentActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                dialogBuilder.dismiss();
                dialogBuilder.cancel();
            }
        });
        dialogBuilder.getRippleOrange().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SearchPaymentApproveActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                dialogBuilder.dismiss();
                dialogBuilder.cancel();
            }
        });
        dialogBuilder.show();
    }

    /**
     * Rebuilds the contract-type list each time the branch dialog opens: placeholder "0" first,
     * then ids "1" and "2". The dialog's check button rejects "0".
     */
    private void setArrayTypeCotract(Spinner spinnertypecontract,View v){
        arrayTypeContracts = new ArrayList<>();
        arrayTypeContracts.add(new ArrayTypeContract("0","== ระบุ =="));
        arrayTypeContracts.add(new ArrayTypeContract("1","ออก D/O ล่วงหน้าตามสัญญา FSC"));
        arrayTypeContracts.add(new ArrayTypeContract("2","access_type"));
        spinnertypecontract.setAdapter(new ArrayAdapter <ArrayTypeContract>(v.getRootView().getContext(), R.layout.custom_spinner_item_all, arrayTypeContracts));
    }
    /**
     * Holds the list most recently bound to the contract spinner; setArrayTypeCotract replaces it
     * with a new list on each call.
     */
    private ArrayList <ArrayTypeContract> arrayTypeContracts = new ArrayList<> ();
    /**
     * Set only by the contract spinner's listener and compared with "0" when the branch dialog's
     * check button is pressed.
     */
    String TypeContract;
}
