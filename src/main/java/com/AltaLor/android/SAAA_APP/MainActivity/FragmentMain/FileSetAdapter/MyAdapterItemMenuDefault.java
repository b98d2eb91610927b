/*
 * Binds the main-menu grid entries and turns each tap into navigation. checkPermissionsGPS closes
 * the drawer, stores the tapped system_id in LoginPreferences, and then either starts an activity
 * at once or runs a server check first. Checked menus share one pattern: a Load* method shows the
 * shared progressDialog and posts a Check* or Get* Volley POST. That request's listener dismisses
 * the spinner and opens a dialog or activity based on the reply's StatusID or code. Dialog choices
 * are kept in fields such as strbranchID, Passslip and BoothConfigID, which later requests read,
 * so each dialog must run before the request that sends its value.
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
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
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

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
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
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayItemMenuDefault;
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
 * RecyclerView adapter over the menu items. Apart from arrayItemMenus, the lists below are filled
 * from server replies and reset by the method that reloads them.
 */
public class MyAdapterItemMenuDefault extends RecyclerView.Adapter<MyAdapterItemMenuDefault.MyViewHolder> {

    /**
     * Menu rows given to the constructor. getItemCount and onBindViewHolder read them by position,
     * so the list must not be null.
     */
    private ArrayList<ArrayItemMenuDefault> arrayItemMenus;
    /**
     * Branch choices for menu 17. GetDateBranch always puts the placeholder with id "0" at index
     * 0. While this list is non-empty, later taps on menu 17 reuse it instead of asking the server
     * again.
     */
    private ArrayList<DataBranch> ArrayBranch = new ArrayList<>();
    /**
     * Working lists for the survey tree built by GetDataSurvey: provinces hold factories,
     * factories hold plans, and plans hold attachments and products. During parsing each list is
     * replaced with a fresh one per entry. arrayProvinces is the finished result handed to
     * ShowDialogSelectDataFactory.
     */
    private ArrayList<ArrayFactory> arrayFactories = new ArrayList<>();
    private ArrayList<ArrayProvince> arrayProvinces = new ArrayList<>();
    private ArrayList<ArrayFactoryAddressPlan> arrayFactoryAddressPlans = new ArrayList<>();
    private ArrayList<ArrayAttachmentFilePlan> arrayFacAttachmentFilePlans = new ArrayList<>();
    private ArrayList<ArrayProductPlan> arrayFactoryProductPlans = new ArrayList<>();
    /**
     * Booth choices for menu 28. GetBoothConfig rebuilds this list on each call, with a
     * placeholder of id "-1" first.
     */
    private ArrayList<DataBoothJobConfig> ArrayBoothJobConfig = new ArrayList<>();
    /**
     * Fixed contract-type choices, rebuilt by setArrayTypeCotract each time the branch dialog
     * opens.
     */
    private ArrayList<ArrayTypeContract> arrayTypeContracts = new ArrayList<>();
    Context context;
    private Activity activity;
    /**
     * One spinner dialog shared by all Load* methods. Each Load* call replaces it, and the
     * matching response or error listener dismisses whatever dialog the field holds at that
     * moment.
     */
    ProgressDialog progressDialog;
    /**
     * Each request method reopens this handle on LoginPreferences, so USERID and TOKEN reflect the
     * login that is current at tap time.
     */
    private SharedPreferences sp,spAlertMenu;
    SharedPreferences.Editor editor;
    private SharedPreferences.Editor editorAlertMenu;
    /**
     * Values read by the getParams overrides when Volley builds a request body. AccessType stays
     * "b" and is sent only with the branch request. Passslip is set by the password dialog and
     * BoothConfigID by the booth spinner.
     */
    private String USERID,TOKEN,system_id,StatusSpanSize,Passslip,FNAME,LNAME,TYPELOGIN,AccessType = "b",BoothConfigID;
    /**
     * Selections from the branch dialog. strbranchID goes into the CheckDateWork body, and
     * TypeContract must differ from "0" before that check runs.
     */
    String strbranchID,strbranchName,TypeContract;
    SharedPreferences spCreateDO;
    // last position animator
    private int lastPosition = -1;

    /**
     * Holds both card layouts of one row. onBindViewHolder shows either cardMenu1 or cardMenu2 and
     * hides the other. TextAlert is the single count badge for the row, whichever card is shown.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Re-read from LoginPreferences on every bind instead of being kept from the first one.
         */
        private SharedPreferences sp;
        private int id;
        private TextView TextAlert;
        private TextView textNameMenu1,textNameMenu2,textNewMenunew,textDetail;
        private ImageView iconMenu1,iconMenu2;
        private String USERID;
        /**
         * Bitmap decoded during bind from the item's icon name, or null when the name is empty or
         * no drawable matches it.
         */
        private Bitmap icon;
        private CardView cardMenu1,cardMenu2;
        private MaterialRippleLayout RippleLayout1,RippleLayout2;

        private LinearLayout linearLayout1,linearLayout2;

        /**
         * Looks up every child view once so that binds don't repeat findViewById. All these ids
         * are expected in list_item_main_menu_favorites, and any that is missing leaves its field
         * null.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            cardMenu1 = itemView.findViewById(R.id.card_menu1);
            TextAlert = itemView.findViewById(R.id.alert);
            RippleLayout1 = itemView.findViewById(R.id.ripple);
            textNameMenu1 = itemView.findViewById(R.id.menu_name);
            iconMenu1 = itemView.findViewById(R.id.ic_menu);
            linearLayout1 = itemView.findViewById(R.id.bg1);

            textNewMenunew = itemView.findViewById(R.id.menunew);

            RippleLayout2 = itemView.findViewById(R.id.ripple2);
            textNameMenu2 = itemView.findViewById(R.id.menu_name2);
            iconMenu2 = itemView.findViewById(R.id.ic_menu2);
            linearLayout2 = itemView.findViewById(R.id.bg2);

            cardMenu2 = itemView.findViewById(R.id.card_menu2);
            textDetail = itemView.findViewById(R.id.system_detail);
        }
    }

    /**
     * Every row inflates the same layout whatever the viewType. The choice between the two card
     * styles is made on each bind, not per view type.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_main_menu_favorites, null);
        return new MyViewHolder(v);
    }

    /**
     * Fills one row: animates it on first appearance, resolves the icon, picks a card style with
     * its tap handler, then updates the badge. Both style branches set the visibility of both
     * cards, so a recycled holder shows only the style chosen for its new item.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Runs before any data is bound. setAnimation decides whether this position is new enough
        // to slide in.
        setAnimation(holder.itemView, position);

        holder.itemView.setHasTransientState(true);
        final ArrayItemMenuDefault item = arrayItemMenus.get(position);

        // Keeps the count badge drawn above the card views it overlaps.
        holder.TextAlert.bringToFront();

        // The holder's own preference handle and USERID are refreshed on each bind from the same
        // LoginPreferences file the request methods use.
        holder.sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        holder.USERID = holder.sp.getString("USERID", "0");

        //get icon from data item
        String word = item.geticon_menu();
        // An empty icon name skips the lookup. In that case, and when no drawable with that name
        // exists, holder.icon stays null for this bind.
        holder.icon = null;
        if (word.length() != 0) {
            Resources res = context.getResources();
            // getIdentifier looks up a drawable by its resource name and returns 0 when none
            // exists. For example, an icon_menu value of "ic_home" resolves only if the app
            // defines a drawable with exactly that name.
            int resID = res.getIdentifier(word, "drawable", context.getPackageName());
            if (resID != 0) {
                Drawable drawable = res.getDrawable(resID);
                // The drawable is cast to BitmapDrawable so that its Bitmap can be handed to
                // setImageBitmap on whichever card is shown.
                holder.icon = ((BitmapDrawable) drawable).getBitmap();
            }
        }

        // The second card style is used only when system_type is "2" and the adapter was built
        // with SpanSize "1". Any other pair, such as type "2" with SpanSize "2" or type "1" with
        // SpanSize "1", falls to the first card.
        if(item.getsystem_type().equals("2") && StatusSpanSize.equals("1")){
            holder.cardMenu1.setVisibility(View.GONE);
            holder.cardMenu2.setVisibility(View.VISIBLE);
            // The new-menu label is raised and then hidden, so on this style it never shows.
            holder.textNewMenunew.bringToFront();
            holder.textNewMenunew.setVisibility(View.GONE);

            // Only the second style shows the item's detail text.
            holder.textDetail.setText(item.getsystem_detail());

            // An empty system_bg leaves the background and text color as they were. A value such
            // as "#1E88E5" is parsed into the background, and the name is drawn in white.
            if(item.getsystem_bg().length() != 0){
                holder.textNameMenu2.setTextColor(context.getResources().getColor(R.color.White));
                try{
                    holder.linearLayout2.setBackgroundColor(Color.parseColor(item.getsystem_bg()));
                }catch (Exception e){
                    e.printStackTrace();

                    // When Color.parseColor rejects the string, for example "blue1", the
                    // background falls back to the mypass color, so the white text still sits on a
                    // filled background.
                    holder.linearLayout2.setBackgroundColor(context.getResources().getColor(R.color.mypass));
                }
            }

            holder.iconMenu2.setImageBitmap(holder.icon);
            holder.textNameMenu2.setText(item.getsystem_name_th());

            // Both card styles send taps through checkPermissionsGPS with the same item and
            // holder, so a menu behaves the same whichever style it is drawn in.
            holder.RippleLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkPermissionsGPS(item,holder,v);
                }
            });
        }else{
            // First style: card 1 is visible, card 2 is gone, and the name and icon go to the
            // first set of views.
            holder.cardMenu1.setVisibility(View.VISIBLE);
            holder.cardMenu2.setVisibility(View.GONE);

            holder.textNameMenu1.setText(item.getsystem_name_th());

            holder.iconMenu1.setImageBitmap(holder.icon);

            // The white text color is set before parsing, so it applies even when parsing throws.
            // On a parse failure no fallback background is set on this style; the exception is
            // only logged.
            if(item.getsystem_bg().length() != 0){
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

        //get alert
        if (item.getnum_box().equals("0") || item.getnum_box().length() == 0) {
            holder.TextAlert.setVisibility(View.GONE);
        } else {
            // Any other num_box value, for example "12", is shown exactly as received. A value of
            // "0" or an empty string hides the badge instead.
            holder.TextAlert.setVisibility(View.VISIBLE);
            holder.TextAlert.setText(item.getnum_box());
        }


    }

    /**
     * SpanSize is stored as StatusSpanSize and compared with "1" on every bind. activity is kept
     * only for the QR scan menu, whose helper in MainActivityMenu takes an Activity along with the
     * context.
     */
    public MyAdapterItemMenuDefault(ArrayList<ArrayItemMenuDefault> data,Context context,String SpanSize,Activity activity) {
        this.context = context;
        this.arrayItemMenus = data;
        this.StatusSpanSize = SpanSize;
        this.activity = activity;

    }

    @Override
    public int getItemCount() {
        return arrayItemMenus.size();
    }

    /**
     * Here is the key method to apply the animation
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            // Example: the first screen binds positions 0 to 5 and each slides in, leaving
            // lastPosition at 5. Scrolling back and rebinding position 3 skips the animation.
            // Binding position 6 for the first time animates it and raises lastPosition to 6.
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * Dispatches a tap by the item's system_id string. Most ids start their activity at once. Ids
     * 1, 12, 17, 18, 28 to 30, 41, 44 and 51 first go through a server check, a chooser dialog or
     * a helper. An id that matches no branch does nothing beyond closing the drawer and saving
     * system_id.
     */
    private void checkPermissionsGPS(ArrayItemMenuDefault item,MyViewHolder holder,View v) {

        // close the navigation drawer before opening a menu
        if (MainActivityMenu.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            MainActivityMenu.drawerLayout.closeDrawer(GravityCompat.START);
        }

        // Saved with commit before dispatch. Request methods that read "system_id" back from
        // LoginPreferences, such as GetDateBranch, therefore send the id of this tap and not the
        // previous one.
        setSystemID(item.getsystem_id());

        // Menu 1 first asks the server whether survey data exists. The reply decides whether the
        // survey option in the register chooser loads data or only warns.
        if(item.getsystem_id().equals("1")){

            LoadCheckPlanSurvey(v,item);

        }else if(item.getsystem_id().equals("3")){

            // FLAG_ACTIVITY_NEW_TASK is set on every launch in this method, so startActivity also
            // works when the adapter's context is not an Activity.
            Intent intent = new Intent(context, SearchCustomerServer.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }
        else if(item.getsystem_id().equals("4")){

            Intent intent = new Intent(context, MapCustomerLocationCRM.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }else if(item.getsystem_id().equals("6")){

            Intent intent = new Intent(context, MenuGraph.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }else if(item.getsystem_id().equals("7")){

            Intent intent = new Intent(context, TimeStamp.class);
            // Menu 7 forwards the item's system config string to TimeStamp as the system_limit
            // extra.
            intent.putExtra("system_limit", item.getsysystem_config());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }
        else if(item.getsystem_id().equals("8")){

            Intent intent = new Intent(context, ContractConfirm.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }
        else if(item.getsystem_id().equals("10")){

            Intent intent = new Intent(context, ApproveLeaveActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }else if(item.getsystem_id().equals("11")){

            Intent intent = new Intent(context, ApproveMBOandMIB.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }else if(item.getsystem_id().equals("12")){

            // Menu 12 uses a cached registration status to choose between a server check and the
            // password dialog.
            CheckMenuSlipOnline(v,item);

        }
        else if(item.getsystem_id().equals("13")){

            Intent intent = new Intent(context, CalendarActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }
        else if(item.getsystem_id().equals("14")){

            Intent intent = new Intent(context, MenuGraphEMP.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }else if(item.getsystem_id().equals("15")){

            Intent intent = new Intent(context, ApproveWorkFlow.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }
        else if(item.getsystem_id().equals("16")){
            // Menu 16 opens a web page with ACTION_VIEW. If no installed app can handle it, the
            // exception is caught and only logged, and nothing else happens.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("http://www.portal.example/"));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        else if(item.getsystem_id().equals("17")){

            // A non-empty ArrayBranch means an earlier tap already loaded the branches. The dialog
            // then opens with no request and no progress spinner.
            if (ArrayBranch.size() != 0){

                ShowDialogGetBranch(v,item);

            }else {
                LoadCheckData(v,item,item.getsystem_id());
            }

        }
        else if(item.getsystem_id().equals("18")){

            // Menu 18 shows a two-option chooser without any server call.
            SelectTypeContact(v);
        }
        else if(item.getsystem_id().equals("19")){

            Intent intent = new Intent(context, HelpDesk.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }
        else if(item.getsystem_id().equals("20")){

            Intent intent = new Intent(context, OndutyActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }
        else if(item.getsystem_id().equals("21")){

            Intent intent = new Intent(context, ApprovePoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }
        else if(item.getsystem_id().equals("22")){

            Intent intent = new Intent(context, ApproveOT.class);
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
        else if(item.getsystem_id().equals("27")) {

            Intent intent = new Intent(context,StockTransfer.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }else if(item.getsystem_id().equals("28") || item.getsystem_id().equals("29") || item.getsystem_id().equals("30")){

            // Menus 28, 29 and 30 share LoadCheckData, which picks the request from the id passed
            // here.
            LoadCheckData(v,item,item.getsystem_id());

        }else if(item.getsystem_id().equals("31")){

            Intent intent = new Intent(context,NotesTravelActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }else if(item.getsystem_id().equals("32")) {
            Intent intent = new Intent(context, ApproveDoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else if(item.getsystem_id().equals("33")) {

            Intent intent = new Intent(context,FollowWoodFSCActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }else if(item.getsystem_id().equals("34")) {

            Intent intent = new Intent(context,SearchHistiorySIM.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }else if(item.getsystem_id().equals("35")) {

            Intent intent = new Intent(context,ActivityCalendarOT.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }else if(item.getsystem_id().equals("36")) {

            Intent intent = new Intent(context,ActivityApproveQWS.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }else if(item.getsystem_id().equals("37")) {

            Intent intent = new Intent(context,ManualActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }else if(item.getsystem_id().equals("38")) {

            Intent intent = new Intent(context,FavoritesActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }else if(item.getsystem_id().equals("39")) {

            Intent intent = new Intent(context,SettingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }else if(item.getsystem_id().equals("40")) {

            Intent intent = new Intent(context,ApproveWorkflowActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }else if(item.getsystem_id().equals("44")){

            // Menu 44 hands off to the menu activity's QR-scan permission check, which needs both
            // the Activity and the context.
            MainActivityMenu.CheckPermissionsScanQrcodeQWS(activity,context);

        }else if(item.getsystem_id().equals("45")) {

            Intent intent = new Intent(context, ListingDataExploreWaitUploadActivity.class);
            // Menu 45 opens the waiting-upload listing with status "0".
            intent.putExtra("status", "0");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } else if(item.getsystem_id().equals("41")) {

            // Menu 41 picks its work-order screen from the code the server returns.
            LoadCheckLevelGie(v,holder,item);

        }else if(item.getsystem_id().equals("42")) {

            Intent intent = new Intent(context, SearchWorkOrderActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }else if(item.getsystem_id().equals("43")) {

            Intent intent = new Intent(context, ApproveWorkOrderActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }

        else if(item.getsystem_id().equals("46")) {

            Intent intent = new Intent(context, CalendarWorkCarActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }else if(item.getsystem_id().equals("47")) {

            Intent intent = new Intent(context, GraphIncomeGieActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }else if(item.getsystem_id().equals("48")) {

            Intent intent = new Intent(context, SearchBoqActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }else if(item.getsystem_id().equals("49")) {

            Intent intent = new Intent(context, ReportGIEActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }else if(item.getsystem_id().equals("50")) {

            Intent intent = new Intent(context, CheckQueueActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }else if(item.getsystem_id().equals("51")){

            // Menu 51 shows a chooser between the payment search screen and the payment approval
            // screen.
            ShowDialogSelectTypePlant(v);

        }
    }

    /**
     * Writes system_id into LoginPreferences with commit, which writes synchronously, so the value
     * is stored before any request reads it. This also leaves sp and editor pointing at that file.
     */
    private void setSystemID(String systemId) {
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        editor = sp.edit();
        editor.putString("system_id", systemId);
        editor.commit();
    }

    /**
     * Runs on the UI thread after LoadCheckPlanSurvey has shown progressDialog, which both
     * listeners dismiss. USERID and TOKEN are reloaded first because getParams reads these fields
     * when the body is built. StatusID 1 opens the register chooser with the survey option
     * enabled; any other StatusID opens it with status "0".
     */
    final void CheckPlanSurvey(final View v,final ArrayItemMenuDefault item){

        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        // Missing keys fall back to USERID "0" and an empty TOKEN, and these defaults are still
        // sent.
        USERID = sp.getString("USERID", "0");
        TOKEN = sp.getString("TOKEN", "");
        system_id = sp.getString("system_id", "");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_register_customer.php?mode=CheckDataSurvey",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // getInt throws JSONException when StatusID is absent or not numeric.
                            // The reply then lands in the catch below, which shows an error toast
                            // and opens no chooser.
                            int StatusID = jsonObject.getInt("StatusID");

                            if(StatusID == 1){

                                ShowAlertSelectType("1",v,item);
                            }else{
                                ShowAlertSelectType("0",v,item);
                            }

                        } catch (JSONException e) {
                            progressDialog.dismiss();

                            e.printStackTrace();

                            TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();

                        // Volley errors are checked from specific to general. TimeoutError and
                        // NoConnectionError come first and share one message. NoConnectionError is
                        // also a NetworkError, so putting it after that branch would give it the
                        // generic network message. An error of none of these types closes the
                        // spinner without any message.
                        if((error instanceof TimeoutError) || (error instanceof NoConnectionError)){

                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }else if(error instanceof AuthFailureError){

                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }else if(error instanceof ServerError){

                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }else if(error instanceof NetworkError){

                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }else if(error instanceof ParseError){

                            error.printStackTrace();

                            TastyToast.makeText(context, "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }

                    }
                })
        {
            @Override
            protected Map<String, String> getParams() {
                // Body fields are sent form-encoded, and the field values are read when Volley
                // builds the body, not when the request object is created.
                Map<String, String> map = new HashMap<>();
                map.put("TOKEN", TOKEN);
                map.put("User_id", USERID);
                return map;
            }
        };

        // Queued on the app's shared Volley queue. Volley delivers replies on the main thread,
        // which is where the listeners touch views and dialogs.
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);

    }

    /**
     * Loads survey data, builds a province-to-factory-to-plan tree and shows it through
     * ShowDialogSelectDataFactory. The five working lists are reset first so that nothing from an
     * earlier load carries over. arrayProvinces is the only list whose contents survive parsing as
     * the result.
     */
    final void GetDataSurvey(final View v,final ArrayItemMenuDefault item){

        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        USERID = sp.getString("USERID", "0");
        TOKEN = sp.getString("TOKEN", "");
        system_id = sp.getString("system_id", "");

        arrayFactories = new ArrayList<>();
        arrayProvinces = new ArrayList<>();
        arrayFactoryAddressPlans = new ArrayList<>();
        arrayFacAttachmentFilePlans = new ArrayList<>();
        arrayFactoryProductPlans = new ArrayList<>();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_register_customer.php?mode=GetDataSurvey",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            int StatusID = jsonObject.getInt("StatusID");

                            if(StatusID == 1){

                                // arrayValue holds every factory and arrayProvince every province.
                                // Factories are grouped under provinces by matching
                                // fac_address_province to province_id.
                                JSONArray array_Factory = jsonObject.getJSONArray("arrayValue");
                                JSONArray array_Province = jsonObject.getJSONArray("arrayProvince");

                                // For each province the whole factory array is scanned. Example:
                                // provinces 10 and 20 with factories whose province codes are 10,
                                // 20 and 10 give province 10 the first and third factories and
                                // province 20 the second. A factory whose code matches no province
                                // is left out. A province with no matching factory still gets an
                                // entry with an empty list.
                                for (int m = 0;m < array_Province.length();m++){

                                    try {

                                        JSONObject objectProvince = array_Province.getJSONObject(m);

                                        String province_id = objectProvince.getString("province_id");
                                        String province_Name = objectProvince.getString("province_Name");

                                        // A fresh list per province, so each ArrayProvince is
                                        // built with its own factories rather than a list the next
                                        // province keeps appending to.
                                        arrayFactories = new ArrayList<>();

                                        for (int k = 0;k < array_Factory.length();k++){

                                            // Each factory has its own try block. A missing key
                                            // anywhere in a factory, including in its plans,
                                            // attachments or products, skips only that factory,
                                            // and the scan goes on.
                                            try {

                                                JSONObject objectFactory = array_Factory.getJSONObject(k);

                                                String fac_address_province = objectFactory.getString("fac_address_province");

                                                if(fac_address_province.equals(province_id)){
                                                    String fac_id = objectFactory.getString("fac_id");
                                                    String fac_type = objectFactory.getString("fac_type");
                                                    String fac_prename_id = objectFactory.getString("fac_prename_id");
                                                    String prename_name = objectFactory.getString("prename_name");
                                                    String fac_name = objectFactory.getString("fac_name");
                                                    String fac_surname = objectFactory.getString("fac_surname");
                                                    String fac_address_no = objectFactory.getString("fac_address_no");
                                                    String fac_address_road = objectFactory.getString("fac_address_road");
                                                    String fac_address_moo = objectFactory.getString("fac_address_moo");
                                                    String fac_address_subdistrict = objectFactory.getString("fac_address_subdistrict");
                                                    String fac_address_district = objectFactory.getString("fac_address_district");
                                                    String fac_address_subdistrict_name = objectFactory.getString("fac_address_subdistrict_name");
                                                    String fac_address_district_name = objectFactory.getString("fac_address_district_name");
                                                    String fac_address_province_name = objectFactory.getString("fac_address_province_name");
                                                    String fac_address_postcode = objectFactory.getString("fac_address_postcode");
                                                    String fac_address_tel = objectFactory.getString("fac_address_tel");
                                                    String fac_purchase_price = objectFactory.getString("fac_purchase_price");
                                                    String fac_quantity_capacity = objectFactory.getString("fac_quantity_capacity");
                                                    String ftxt_1 = objectFactory.getString("freetxt_1");

                                                    arrayFactoryAddressPlans = new ArrayList<>();

                                                    // getJSONArray throws when ArrayAddressPlan is
                                                    // absent, which drops this factory through the
                                                    // catch. An empty array keeps the factory with no
                                                    // plans.
                                                    JSONArray arrayAddressPlan = objectFactory.getJSONArray("ArrayAddressPlan");

                                                    if(arrayAddressPlan.length() != 0){

                                                        //get data Plan
                                                        for (int a = 0;a < arrayAddressPlan.length();a++){
                                                            JSONObject objectPlan = arrayAddressPlan.getJSONObject(a);

                                                            String plan_id = objectPlan.getString("plan_id");
                                                            String plan_type = objectPlan.getString("plan_type");
                                                            String land_type = objectPlan.getString("land_type");
                                                            String document_land_type = objectPlan.getString("document_land_type");
                                                            String document_land_other = objectPlan.getString("document_land_other");
                                                            String quan_rai = objectPlan.getString("quan_rai");
                                                            String quan_quar = objectPlan.getString("quan_quar");
                                                            String quan_squa = objectPlan.getString("quan_squa");
                                                            String latlong_type = objectPlan.getString("latlong_type");
                                                            String latlong_text = objectPlan.getString("latlong_text");

                                                            // The attachment and product lists are recreated for
                                                            // each plan, so every ArrayFactoryAddressPlan
                                                            // receives its own pair.
                                                            arrayFacAttachmentFilePlans = new ArrayList<>();

                                                            JSONArray arrayAttach = objectPlan.getJSONArray("ArrayAttach");

                                                            if(arrayAttach.length() != 0){

                                                                for (int j = 0;j < arrayAttach.length();j++){
                                                                    JSONObject objectfile = arrayAttach.getJSONObject(j);

                                                                    String attach_id = objectfile.getString("attach_id");
                                                                    String attach_name = objectfile.getString("attach_name");
                                                                    String attach_path = objectfile.getString("attach_path");
                                                                    String attach_path_ftp = objectfile.getString("attach_path_ftp");

                                                                    arrayFacAttachmentFilePlans.add(new ArrayAttachmentFilePlan(attach_id,attach_name,attach_path,attach_path_ftp));
                                                                }
                                                            }

                                                            arrayFactoryProductPlans = new ArrayList<>();

                                                            JSONArray arrayProduct = objectPlan.getJSONArray("ArrayProduct");

                                                            if(arrayProduct.length() != 0){

                                                                for (int c = 0;c < arrayProduct.length();c++){
                                                                    JSONObject objectProduct = arrayProduct.getJSONObject(c);

                                                                    String product_id = objectProduct.getString("product_id");
                                                                    String product_type = objectProduct.getString("product_type");
                                                                    String produc_typet_name = objectProduct.getString("product_type_name");
                                                                    String product_quan_rai = objectProduct.getString("quan_rai");
                                                                    String product_quan_quar = objectProduct.getString("quan_quar");
                                                                    String product_quan_squar = objectProduct.getString("quan_squa");
                                                                    String product_volume = objectProduct.getString("volume");
                                                                    String product_price = objectProduct.getString("price");
                                                                    String product_income = objectProduct.getString("income");
                                                                    String product_profit = objectProduct.getString("profit");
                                                                    String sales_demand_status = objectProduct.getString("sales_demand_status");
                                                                    String sales_demand_name = objectProduct.getString("sales_demand_name");
                                                                    String month_sales = objectProduct.getString("month_sales");
                                                                    String year_sales = objectProduct.getString("year_sales");
                                                                    String plant_date = objectProduct.getString("plant_date");
                                                                    String cutting_date = objectProduct.getString("cutting_date");
                                                                    String stump_type = objectProduct.getString("stump_type");
                                                                    String wood_year = objectProduct.getString("wood_year");
                                                                    String wood_month = objectProduct.getString("wood_month");
                                                                    String comment = objectProduct.getString("comment");
                                                                    String volume_plan = objectProduct.getString("volume_plan");

                                                                    String quan_rai_sell = objectProduct.getString("quan_rai_sell");
                                                                    String quan_quar_sell = objectProduct.getString("quan_quar_sell");
                                                                    String quan_squa_sell = objectProduct.getString("quan_squa_sell");
                                                                    String name_cutting = objectProduct.getString("name_cutting");
                                                                    String tel_cutting = objectProduct.getString("tel_cutting");
                                                                    String name_delivery = objectProduct.getString("name_delivery");
                                                                    String tel_delivery = objectProduct.getString("tel_delivery");

                                                                    // Arguments follow the constructor's order. The
                                                                    // product_type_name value is passed third, right
                                                                    // after product_type.
                                                                    arrayFactoryProductPlans.add(new ArrayProductPlan(product_id,product_type,produc_typet_name,product_quan_rai,product_quan_quar,product_quan_squar
                                                                            ,product_volume,product_price,product_income,product_profit,sales_demand_status,sales_demand_name,month_sales
                                                                            ,year_sales,plant_date,cutting_date,stump_type,wood_year,wood_month,comment,volume_plan,quan_rai_sell,quan_quar_sell
                                                                            ,quan_squa_sell,name_cutting,tel_cutting,name_delivery,tel_delivery));
                                                                }
                                                            }

                                                            arrayFactoryAddressPlans.add(new ArrayFactoryAddressPlan(plan_id,plan_type,land_type,document_land_type,document_land_other,quan_rai
                                                                    ,quan_quar,quan_squa,latlong_type,latlong_text,arrayFacAttachmentFilePlans,arrayFactoryProductPlans));
                                                        }
                                                    }

                                                    // Arguments go in constructor order, which here puts
                                                    // prename_name before fac_prename_id. Reordering
                                                    // either this call or the constructor changes which
                                                    // field receives which value.
                                                    arrayFactories.add(new ArrayFactory(fac_id,fac_type,prename_name,fac_prename_id,fac_name,fac_surname,fac_address_no,fac_address_road
                                                            ,fac_address_moo,fac_address_subdistrict,fac_address_district,fac_address_province,fac_address_subdistrict_name
                                                            ,fac_address_district_name,fac_address_province_name,fac_address_postcode,fac_address_tel,fac_purchase_price
                                                            ,fac_quantity_capacity,ftxt_1,arrayFactoryAddressPlans));
                                                }

                                            }catch (JSONException je){
                                                je.printStackTrace();
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }

                                        }

                                        //add data
                                        arrayProvinces.add(new ArrayProvince(province_id,province_Name,arrayFactories));

                                    }catch (JSONException je){
                                        je.printStackTrace();
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }

                                }

                                // The dialog opens after the loop even when arrayProvinces ended
                                // empty, for example when every province entry lacked a key.
                                ShowDialogSelectDataFactory(v);

                            }else {

                                progressDialog.dismiss();

                                // Any StatusID other than 1 shows a warning toast instead of the
                                // dialog.
                                TastyToast.makeText(context, "ไม่พบข้อมูลการสำรวจลูกค้า", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                            }

                        } catch (JSONException e) {
                            progressDialog.dismiss();

                            e.printStackTrace();

                            TastyToast.makeText(context, "ไม่พบข้อมูลการสำรวจลูกค้า", TastyToast.LENGTH_SHORT, TastyToast.WARNING);

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request closes the spinner and shows a toast chosen by error
                        // type. arrayProvinces was reset before sending, so it stays empty after a
                        // failure.
                        progressDialog.dismiss();

                        if((error instanceof TimeoutError) || (error instanceof NoConnectionError)){

                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }else if(error instanceof AuthFailureError){

                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }else if(error instanceof ServerError){

                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }else if(error instanceof NetworkError){

                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }else if(error instanceof ParseError){

                            error.printStackTrace();

                            TastyToast.makeText(context, "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }

                    }
                })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("TOKEN", TOKEN);
                map.put("User_id", USERID);
                return map;
            }
        };

        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);

    }

    /**
     * Shows the non-cancelable spinner using the tapped view's root context. It then starts a
     * thread that posts GetDataSurvey back through a Handler created here. Called from a click,
     * that Handler belongs to the main looper, so the request is issued on the UI thread after the
     * current click handler returns.
     */
    private void LoadGetDataSurvey(final View v,final ArrayItemMenuDefault item){
        //show load time
        progressDialog = new ProgressDialog(v.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The sleep is zero. The worker thread exists only to hand the call back
                    // through handler.post.
                    Thread.sleep(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        GetDataSurvey(v,item);

                    }
                });
            }
        }).start();
    }

    /**
     * Same spinner-then-post sequence as LoadGetDataSurvey, ending in CheckPlanSurvey. The spinner
     * must exist before the request runs because its listeners dismiss progressDialog.
     */
    private void LoadCheckPlanSurvey(final View v,final ArrayItemMenuDefault item){
        //show load time
        progressDialog = new ProgressDialog(v.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        CheckPlanSurvey(v,item);

                    }
                });
            }
        }).start();
    }

    /**
     * Starts one screen for each element of array_user. Type "1" opens SlipOnlineActivity and any
     * other type opens CheckIncome, each with the same employee extras. A reply with one user
     * starts one screen; an empty array starts none.
     */
    private void IntentSeleteTypeSlip(JSONArray jsonArray,View v,ArrayItemMenuDefault item,String type){

        try {
            // A missing key throws JSONException, which ends the loop with an error toast. Screens
            // already started for earlier elements stay open.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);

                String emp_compid =  object.getString("emp_compid");
                String com_level =  object.getString("com_level");
                String emp_type_id =  object.getString("emp_type_id");
                String emp_name =  object.getString("emp_name");
                String emp_surname =  object.getString("emp_surname");
                String emp_position_id =  object.getString("emp_position_id");
                String emp_position_id_pis =  object.getString("emp_position_id_pis");
                String TokenSlip =  object.getString("TokenSlip");
                String emp_position_level_pis =  object.getString("emp_position_level_pis");
                String emp_startwork =  object.getString("emp_startwork");
                String schedule_item_id_mail =  object.getString("schedule_item_id_mail");
                String comp_name =  object.getString("comp_name");
                String node_name_th =  object.getString("node_name_th");
                String sim_tel_number =  object.getString("sim_tel_number");
                String proname =  object.getString("proname");
                String com_name =  object.getString("com_name");
                String status_sim =  object.getString("status_sim");

                Intent intent;
                if(type.equals("1")){
                    intent = new Intent(context, SlipOnlineActivity.class);
                }else {
                    intent = new Intent(context, CheckIncome.class);
                }
                intent.putExtra("emp_compid",emp_compid);
                intent.putExtra("com_level",com_level);
                intent.putExtra("emp_type_id",emp_type_id);
                intent.putExtra("emp_name",emp_name);
                intent.putExtra("emp_surname",emp_surname);
                intent.putExtra("emp_position_id",emp_position_id);
                intent.putExtra("emp_position_id_pis",emp_position_id_pis);
                intent.putExtra("TokenSlip",TokenSlip);
                intent.putExtra("emp_position_level_pis",emp_position_level_pis);
                intent.putExtra("emp_startwork",emp_startwork);
                intent.putExtra("schedule_item_id_mail",schedule_item_id_mail);
                intent.putExtra("comp_name",comp_name);
                intent.putExtra("node_name_th",node_name_th);
                // system_timeout comes from the menu item's config, not from the server reply.
                intent.putExtra("system_timeout",item.getsysystem_config());
                intent.putExtra("sim_tel_number",sim_tel_number);
                intent.putExtra("proname",proname);
                intent.putExtra("com_name",com_name);
                intent.putExtra("status_sim",status_sim);

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            TastyToast.makeText(context, "ไม่สามารถเปิดเมนูได้กรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }
    }

    /**
     * Checks whether menu 17 may open for the chosen branch. BranchResponseListener reads the
     * reply: StatusID 1 opens BmsOnlineActivity, 2 asks for the daily close, others show a retry.
     */
    final void CheckDateWork(final View v, final ArrayItemMenuDefault item){

        // Called only from LoadCheckDateWork, after the branch dialog has set strbranchID. USERID
        // and TOKEN are reloaded here, while the branch comes from that field.
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        USERID = sp.getString("USERID", "0");
        TOKEN = sp.getString("TOKEN", "");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_bms_online.php?mode=CheckDateWork",
                new BranchResponseListener(this, v, item),
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The error side dismisses the shared spinner before showing the mapped
                        // message, since BranchResponseListener is only the success path.
                        progressDialog.dismiss();

                        if((error instanceof TimeoutError) || (error instanceof NoConnectionError)){

                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }else if(error instanceof AuthFailureError){

                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }else if(error instanceof ServerError){

                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }else if(error instanceof NetworkError){

                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }else if(error instanceof ParseError){

                            error.printStackTrace();

                            TastyToast.makeText(context, "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }

                    }
                }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("TOKEN", TOKEN);
                params.put("User_id", USERID);
                // strbranchID is read when the body is built. It holds the id of the branch last
                // picked in ShowDialogGetBranch, which the check button requires to differ from
                // "0".
                params.put("branchID", strbranchID);

                return params;
            }
        };

        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Spinner-then-post wrapper for CheckDateWork. The branch dialog's check button starts it just
     * before dismissing that dialog.
     */
    private void LoadCheckDateWork(final View v, final ArrayItemMenuDefault item){
        //show load time
        progressDialog = new ProgressDialog(v.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        CheckDateWork(v,item);

                    }
                });
            }
        }).start();
    }

    /**
     * Menu 18 chooser: the green option opens ContactList and the blue option opens
     * SclickActivity. Neither listener dismisses the chooser after launching.
     */
    private void SelectTypeContact(View view){

        NiftyDialogBuilderTypeContact mDialogTypeCotract = NiftyDialogBuilderTypeContact.getInstance(view.getRootView().getContext());
        mDialogTypeCotract.withEffect(Effectstype.Slit);
        mDialogTypeCotract.withDuration(500);
        mDialogTypeCotract.setCancelable(true);
        mDialogTypeCotract.isCancelableOnTouchOutside(true);

        mDialogTypeCotract.getRippleGreen().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ContactList.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        mDialogTypeCotract.getRippleBlue().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, SclickActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            }
        });

        mDialogTypeCotract.show();
    }

    /**
     * Asks the server about slip registration and caches the outcome as StatusRegisSlipOnline,
     * which CheckMenuSlipOnline reads on the next tap. Only StatusID 2 caches "2", the value that
     * later skips this request. StatusID 1 and 3 cache "1" and show the reply's msg. Any other
     * StatusID, a parse failure or a network error caches "0" and opens the password dialog.
     */
    final void CheckRegisSlip(final View v, final ArrayItemMenuDefault item){

        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        USERID = sp.getString("USERID", "0");
        TOKEN = sp.getString("TOKEN", "");
        // The editor is taken before the request so that the listeners below can write the status
        // and commit it.
        editor = sp.edit();

        StringRequest stringRequest = new StringRequest(Request.Method.POST,"https://backend.example/application/sql_ews.php?mode=CheckRegisSlipOnline",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            int StatusID =jsonObject.getInt("StatusID");

                            if(StatusID == 1){

                                // Caching "1" means the next tap on menu 12 asks the server again
                                // instead of going to the password dialog.
                                editor.putString("StatusRegisSlipOnline","1");
                                editor.commit();

                                String msg = jsonObject.getString("msg");
                                // With StatusID 1 the alert offers registration; with 3 it shows
                                // the same kind of message with only a confirm button.
                                ShowAlertRegisSlip(v,StatusID,msg);

                            }else if(StatusID == 2){

                                // Caching "2" lets the next tap go straight to the password dialog
                                // with no registration request.
                                editor.putString("StatusRegisSlipOnline","2");
                                editor.commit();

                                ShowDialogCheckPass(v,item);

                            }else if(StatusID == 3){

                                editor.putString("StatusRegisSlipOnline","1");
                                editor.commit();

                                String msg = jsonObject.getString("msg");
                                ShowAlertRegisSlip(v,StatusID,msg);

                            }else {
                                editor.putString("StatusRegisSlipOnline","0");
                                editor.commit();
                                ShowDialogCheckPass(v,item);
                            }

                        } catch (JSONException e) {
                            // On a malformed reply the password dialog still opens, so the user
                            // can try the password check anyway.
                            editor.putString("StatusRegisSlipOnline","0");
                            editor.commit();

                            ShowDialogCheckPass(v,item);

                            progressDialog.dismiss();

                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        // A network failure takes the same path as a malformed reply: status "0"
                        // and the password dialog, with no error toast.
                        editor.putString("StatusRegisSlipOnline","0");
                        editor.commit();
                        ShowDialogCheckPass(v,item);
                    }
                }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("TOKEN", TOKEN);
                map.put("User_id", USERID);
                return map;
            }
        };

        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);

    }

    /**
     * Spinner-then-post wrapper for CheckRegisSlip, used when the cached registration status isn't
     * "2".
     */
    private void LoadCheckRegisSlip(final View v, final ArrayItemMenuDefault item){
        //show load time
        progressDialog = new ProgressDialog(v.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        CheckRegisSlip(v,item);

                    }
                });
            }
        }).start();
    }

    /**
     * Reads the integer code from the reply to pick a work-order screen. Code 3 opens
     * SearchWorkOrderFuel with type "3". Code 2 opens the SelectTypeWorkOrder chooser. Code 1
     * opens CalendarWorkMechanicalActivity with type "1". Code 0 or any other value shows a toast
     * and opens nothing.
     */
    final void CheckLevelGie(final View v,final ArrayItemMenuDefault item){

        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        USERID = sp.getString("USERID", "0");
        TOKEN = sp.getString("TOKEN", "");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_gie.php?mode=CheckStatusLevelGie",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // This check is driven by the reply's code key, not by StatusID as in
                            // the other checks.
                            int status = jsonObject.getInt("code");

                            if(status == 3){
                                Intent intent = new Intent(context, SearchWorkOrderFuel.class);
                                intent.putExtra("type", "3");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                            else if(status == 2){
                                SelectTypeWorkOrder(v);

                            }else if(status == 1){
                                Intent intent = new Intent(context, CalendarWorkMechanicalActivity.class);
                                intent.putExtra("type", "1");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }else{
                                progressDialog.dismiss();

                                TastyToast.makeText(context, "ไม่พบสิทธิ์การเข้าถึงข้อมูล กรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
                            }

                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();

                            TastyToast.makeText(context, "ไม่พบสิทธิ์การเข้าถึงข้อมูล กรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();

                        // Unlike the other checks, errors here are reported through
                        // CustomApplication.AlertVollyErrorContext, with "th" passed as its last
                        // argument.
                        CustomApplication.AlertVollyErrorContext(context,error,"th");
                    }
                })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("TOKEN", TOKEN);
                map.put("User_id", USERID);
                return map;
            }

        };

        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);

    }

    /**
     * Sends the password typed in ShowDialogCheckPass, held in Passslip, along with USERID and
     * TOKEN. On StatusID 1 it reads array_user. When StatusOpenType is also 1 it offers the
     * slip-or-income chooser; otherwise it goes straight to the slip screen. Any other StatusID
     * reopens the password dialog with a toast.
     */
    final void CheckPassSlip(final View v,final ArrayItemMenuDefault item){

        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        USERID = sp.getString("USERID", "0");
        TOKEN = sp.getString("TOKEN", "");

        StringRequest stringRequest = new StringRequest(Request.Method.POST,"https://backend.example/application/sql_ews.php?mode=CheckPassSlipOnline",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            int StatusID =jsonObject.getInt("StatusID");
                            // StatusOpenType is read before StatusID is checked. A reply lacking
                            // it therefore fails parsing even when StatusID is not 1, and shows
                            // the transfer-error toast instead of reopening the password dialog.
                            int StatusOpenType =jsonObject.getInt("StatusOpenType");

                            if(StatusID == 1){

                                JSONArray jsonArray = jsonObject.getJSONArray("array_user");

                                if(StatusOpenType == 1){
                                    ShowDialogSelectType(jsonArray,v,item);
                                }else{
                                    IntentSeleteTypeSlip(jsonArray,v,item,"1");
                                }

                            }else{
                                ShowDialogCheckPass(v,item);
                                progressDialog.dismiss();
                                TastyToast.makeText(context, "รหัสผิดพลาดกรุณาลองใหม่อีกครั้ง", TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
                            }

                        } catch (JSONException e) {
                            progressDialog.dismiss();

                            e.printStackTrace();
                            TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request shows only an error toast. Unlike a non-1 StatusID, it
                        // does not reopen the password dialog.
                        progressDialog.dismiss();

                        if((error instanceof TimeoutError) || (error instanceof NoConnectionError)){

                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }else if(error instanceof AuthFailureError){

                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }else if(error instanceof ServerError){

                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }else if(error instanceof NetworkError){

                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }else if(error instanceof ParseError){

                            error.printStackTrace();

                            TastyToast.makeText(context, "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }

                    }
                })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("TOKEN", TOKEN);
                map.put("User_id", USERID);
                // Passslip is set by the password dialog's check button, which rejects an empty
                // entry before this request is queued.
                map.put("Passslip", Passslip);
                return map;
            }
        };

        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);

    }

    /**
     * Spinner-then-post wrapper for CheckPassSlip. The password dialog is dismissed right after
     * this is called.
     */
    private void LoadCheckPassSlip(final View v,final ArrayItemMenuDefault item){
        //show load time
        progressDialog = new ProgressDialog(v.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        CheckPassSlip(v,item);

                    }
                });
            }
        }).start();
    }

    /**
     * Loads activity booths for menu 28 into ArrayBoothJobConfig, placeholder first, and opens the
     * booth dialog when the server returned at least one booth.
     */
    final void GetBoothConfig(final View v, final ArrayItemMenuDefault item){

        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        USERID = sp.getString("USERID", "0");
        TOKEN = sp.getString("TOKEN", "");

        ArrayBoothJobConfig = new ArrayList<>();

        StringRequest stringRequest = new StringRequest(Request.Method.POST,"https://backend.example/application/sql_ews.php?mode=GetBoothJobConfig",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            int StatusID =jsonObject.getInt("StatusID");

                            if(StatusID == 1){

                                JSONArray jsonArray = jsonObject.getJSONArray("array_booth");

                                //default data booth
                                ArrayBoothJobConfig.add(new DataBoothJobConfig("-1","== ระบุ ==","","","","",""));

                                // Booth rows follow the placeholder in server order, so spinner
                                // position 1 is the first booth returned.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);

                                    String booth_id = object.getString("booth_id");
                                    String booth_name = object.getString("booth_name");
                                    String booth_location_name = object.getString("booth_location_name");
                                    String booth_start_date = object.getString("booth_start_date");
                                    String booth_start_time = object.getString("booth_start_time");
                                    String booth_end_date = object.getString("booth_end_date");
                                    String booth_end_time = object.getString("booth_end_time");

                                    ArrayBoothJobConfig.add(new DataBoothJobConfig(booth_id,booth_name,booth_location_name,booth_start_date,booth_start_time,booth_end_date,booth_end_time));
                                }

                                // The placeholder is always added first, so the check tests
                                // array_booth itself. An empty array_booth shows the no-booth alert.
                                if(jsonArray.length() != 0){

                                    ShowDialogGetBoothJobConfig(v,item);

                                }else{
                                    SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                                    pDialog.setTitleText("แจ้งเตือน!");
                                    pDialog.setContentText("ไม่พบข้อมูลบูธกิจกรรม");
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

                            }else{
                                // A StatusID other than 1 shows the same warning alert as an empty
                                // booth list.
                                SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                                pDialog.setTitleText("แจ้งเตือน!");
                                pDialog.setContentText("ไม่พบข้อมูลบูธกิจกรรม");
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

                        } catch (JSONException e) {
                            progressDialog.dismiss();

                            e.printStackTrace();
                            TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a request failure ArrayBoothJobConfig stays empty, since it was reset
                        // before sending.
                        progressDialog.dismiss();

                        if((error instanceof TimeoutError) || (error instanceof NoConnectionError)){

                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }else if(error instanceof AuthFailureError){

                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }else if(error instanceof ServerError){

                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }else if(error instanceof NetworkError){

                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }else if(error instanceof ParseError){

                            error.printStackTrace();

                            TastyToast.makeText(context, "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }

                    }
                })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("TOKEN", TOKEN);
                map.put("User_id", USERID);
                return map;
            }
        };

        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);

    }

    /**
     * Loads branches for menu 17. system_id is read back from LoginPreferences, where
     * checkPermissionsGPS saved it, and sent with access_type "b". On success ArrayBranch gets the
     * placeholder "0" followed by the server rows, and the branch dialog opens. Later taps reuse
     * this list.
     */
    final void GetDateBranch(final View v, final ArrayItemMenuDefault item){

        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        USERID = sp.getString("USERID", "0");
        TOKEN = sp.getString("TOKEN", "");
        system_id = sp.getString("system_id", "");

        ArrayBranch = new ArrayList<>();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_register_customer.php?mode=get_item_group",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // A reply without a branch array goes to the catch. ArrayBranch then
                            // stays empty, so the next tap asks the server again.
                            JSONArray jsonArray = jsonObject.getJSONArray("branch");

                            //default data branch
                            ArrayBranch.add(new DataBranch("0", "== ระบุ =="));

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);

                                String id = object.getString("id");
                                String name = object.getString("name");

                                ArrayBranch.add(new DataBranch(id, name));
                            }

                            ShowDialogGetBranch(v,item);

                        } catch (JSONException e) {
                            progressDialog.dismiss();

                            e.printStackTrace();

                            TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();

                        if((error instanceof TimeoutError) || (error instanceof NoConnectionError)){

                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }else if(error instanceof AuthFailureError){

                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }else if(error instanceof ServerError){

                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }else if(error instanceof NetworkError){

                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }else if(error instanceof ParseError){

                            error.printStackTrace();

                            TastyToast.makeText(context, "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }

                    }
                })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("TOKEN", TOKEN);
                map.put("User_id", USERID);
                map.put("access_type", AccessType);
                map.put("system_id", system_id);

                return map;
            }
        };

        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Shared by menus 29 and 30. On StatusID 1 the server returns a level value under last_leave.
     * Menu 29 passes it to the FSC register chooser, and menu 30 opens SearchCustomerFSC with it.
     * Any other StatusID shows a warning alert.
     */
    final void getLevelCheck(final View v, final ArrayItemMenuDefault item, final String systemId){

        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        USERID = sp.getString("USERID", "0");
        TOKEN = sp.getString("TOKEN", "");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/application/sql_customer_fsc.php?mode=CheckLevelFSC",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            int StatusID = jsonObject.getInt("StatusID");

                            if(StatusID == 1){

                                String level = jsonObject.getString("last_leave");

                                // The branch is chosen from the item's id, while the request body
                                // uses the systemId argument. LoadCheckData passes the same id for
                                // both.
                                if(item.getsystem_id().equals("29")){

                                    ShowDialogSelectTypeFSC(v,level);

                                }else if(item.getsystem_id().equals("30")){

                                    Intent intent = new Intent(context, SearchCustomerFSC.class);
                                    // The level string from last_leave is forwarded unchanged as
                                    // the level extra.
                                    intent.putExtra("level",level);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }

                            }else{
                                SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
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

                        } catch (JSONException e) {
                            progressDialog.dismiss();

                            e.printStackTrace();

                            TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed level check shows a toast and opens neither FSC screen.
                        progressDialog.dismiss();

                        if((error instanceof TimeoutError) || (error instanceof NoConnectionError)){

                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }else if(error instanceof AuthFailureError){

                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }else if(error instanceof ServerError){

                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }else if(error instanceof NetworkError){

                            TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }else if(error instanceof ParseError){

                            error.printStackTrace();

                            TastyToast.makeText(context, "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }

                    }
                })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("TOKEN", TOKEN);
                map.put("User_id", USERID);
                map.put("system_id", systemId);
                return map;
            }
        };

        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Spinner-then-post dispatcher in which the id picks the request: 17 for branches, 28 for
     * booths, and 29 or 30 for the level check. Each of these requests dismisses the spinner.
     * checkPermissionsGPS calls this only with those four ids.
     */
    private void LoadCheckData(final View v, final ArrayItemMenuDefault item,final String system_id){
        //show load time
        progressDialog = new ProgressDialog(v.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        if (system_id.equals("17")) {

                            GetDateBranch(v,item);

                        }else if (system_id.equals("28")) {

                            GetBoothConfig(v,item);

                        }else if (system_id.equals("29")) {
                            //menu register
                            getLevelCheck(v,item,system_id);

                        }else if (system_id.equals("30")) {
                            //menu Search
                            getLevelCheck(v,item,system_id);

                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Spinner-then-post wrapper for CheckLevelGie, started by menu 41.
     */
    private void LoadCheckLevelGie(final View v, final MyViewHolder holder, final ArrayItemMenuDefault item){
        //show load time
        progressDialog = new ProgressDialog(v.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        CheckLevelGie(v,item);

                    }
                });
            }
        }).start();
    }

    /**
     * Shown for code 2. Both options open CalendarWorkMechanicalActivity and differ only in the
     * type extra, "1" or "2".
     */
    private void SelectTypeWorkOrder(View view){

        NiftyDialogBuilderTypeWorkOrder mDialogTypeWorkOrder = NiftyDialogBuilderTypeWorkOrder.getInstance(view.getRootView().getContext());
        mDialogTypeWorkOrder.withEffect(Effectstype.Slit);
        mDialogTypeWorkOrder.withDuration(500);
        mDialogTypeWorkOrder.setCancelable(true);
        mDialogTypeWorkOrder.isCancelableOnTouchOutside(true);

        mDialogTypeWorkOrder.getRippleType1().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, CalendarWorkMechanicalActivity.class);
                intent.putExtra("type", "1");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        mDialogTypeWorkOrder.getRippleType2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, CalendarWorkMechanicalActivity.class);
                intent.putExtra("type", "2");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        mDialogTypeWorkOrder.show();
    }

    /**
     * Builds the contract-type list for the branch dialog. "0" is the placeholder the check button
     * rejects, and "1" and "2" are the real choices. A new list and a new ArrayAdapter are set
     * each time the dialog opens.
     */
    private void setArrayTypeCotract(Spinner spinner,View view) {

        arrayTypeContracts = new ArrayList<>();

        arrayTypeContracts.add(new ArrayTypeContract("0","== ระบุ =="));
        arrayTypeContracts.add(new ArrayTypeContract("1","ออก D/O ล่วงหน้าตามสัญญา FSC"));
        arrayTypeContracts.add(new ArrayTypeContract("2","access_type"));

        // ArrayAdapter shows each entry through its toString in the custom_spinner_item_all
        // layout.
        final ArrayAdapter<ArrayTypeContract> adapter = new ArrayAdapter<ArrayTypeContract>(view.getRootView().getContext(), R.layout.custom_spinner_item_all, arrayTypeContracts);

        spinner.setAdapter(adapter);

    }

    /**
     * Booth picker. Choosing a row fills the detail panel and sets BoothConfigID. The next button
     * opens GatherJobApplicationsData with that id as booth_id. The dialog spans the full width
     * and wraps its content height.
     */
    private void ShowDialogGetBoothJobConfig(View view,ArrayItemMenuDefault item){

        final Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_get_booth);
        dialog.setCancelable(true);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        final AppCompatButton btnNext = dialog.findViewById(R.id.btn_next);
        final AppCompatButton btnCancle = dialog.findViewById(R.id.btn_cancle);
        final Spinner spinnerBooth = dialog.findViewById(R.id.spinner_booth);
        final LinearLayout layoutDetailBooth = dialog.findViewById(R.id.layout_detail);
        final TextView textBoothName = dialog.findViewById(R.id.booth_name);
        final TextView textBoothLocation = dialog.findViewById(R.id.booth_location_name);
        final TextView textBoothDate = dialog.findViewById(R.id.booth_date);
        final TextView textBoothTime = dialog.findViewById(R.id.booth_time);

        // GetBoothConfig opens this dialog only after adding the placeholder and at least one
        // booth, so the list is non-empty on that path.
        if(ArrayBoothJobConfig.size() != 0){

            //set spinner booth job
            final ArrayAdapter<DataBoothJobConfig> adapterBooth = new ArrayAdapter<DataBoothJobConfig>(view.getRootView().getContext(),
                    R.layout.custom_spinner_multiple_lines, ArrayBoothJobConfig);

            spinnerBooth.setAdapter(adapterBooth);

        }

        spinnerBooth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // This local item is the selected booth and shadows the menu item parameter of the
                // method.
                DataBoothJobConfig item = (DataBoothJobConfig)adapterView.getSelectedItem();

                BoothConfigID = item.getId();

                // The placeholder id "-1" hides the detail panel, so details appear only for a
                // real booth.
                if(BoothConfigID.equals("-1")){

                    layoutDetailBooth.setVisibility(View.GONE);

                }else{
                    layoutDetailBooth.setVisibility(View.VISIBLE);

                    textBoothName.setText(item.getName());
                    textBoothLocation.setText(item.getbooth_location_name());

                    // Both dates pass through CustomApplication.dateThai and are joined as start -
                    // end. Each time gets the same suffix at both ends of the range.
                    String startDate = CustomApplication.dateThai(item.getbooth_start_date());
                    String endDate = CustomApplication.dateThai(item.getbooth_end_date());

                    textBoothDate.setText(startDate+" - "+endDate);
                    textBoothTime.setText(item.getbooth_start_time()+" น. - "+item.getbooth_end_time()+" น.");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Rejecting the placeholder here keeps "-1" from ever reaching
                // GatherJobApplicationsData as booth_id.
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
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });

        dialog.show();

    }

    /**
     * Branch and contract-type picker for menu 17. The spinners store their picks in strbranchID,
     * strbranchName and TypeContract. The check button requires a contract type first, then a
     * branch, and only then runs LoadCheckDateWork and closes the dialog.
     */
    final void ShowDialogGetBranch(final View view,final ArrayItemMenuDefault item) {

        final Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_get_branch);
        dialog.setCancelable(true);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        final AppCompatButton btnCheck = dialog.findViewById(R.id.btn_check);
        final AppCompatButton btnCancle = dialog.findViewById(R.id.btn_cancle);
        final Spinner spinnerbranch = dialog.findViewById(R.id.spinnerbranch);
        final Spinner spinnertypeCotract = dialog.findViewById(R.id.spinnertype_contract);

        // Both callers reach this with a non-empty ArrayBranch, so the branch adapter is set on
        // those paths.
        if (ArrayBranch.size() != 0){

            //set spinner branch
            final ArrayAdapter<DataBranch> adapterbranch = new ArrayAdapter<DataBranch>(view.getRootView().getContext(),
                    R.layout.custom_spinner_item_all, ArrayBranch);

            spinnerbranch.setAdapter(adapterbranch);
        }

        setArrayTypeCotract(spinnertypeCotract,view);

        // The branch listener records both the id and the name of the selection. Only the id is
        // sent with the date-work check.
        spinnerbranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                DataBranch item = (DataBranch)adapterView.getSelectedItem();

                strbranchID = item.getId();
                strbranchName = item.getName();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // TypeContract holds the id of the chosen contract type, which is "0" while the
        // placeholder is selected.
        spinnertypeCotract.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                ArrayTypeContract item = (ArrayTypeContract)adapterView.getSelectedItem();

                TypeContract = item.getId();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(TypeContract.equals("0")){

                    // performClick opens the spinner's drop-down to point the user at the missing
                    // choice.
                    spinnertypeCotract.performClick();

                    TastyToast.makeText(context,"กรุณาระบุประเภทสัญญา", TastyToast.LENGTH_SHORT,TastyToast.CONFUSING);
                }else{
                    if(strbranchID.equals("0")){
                        spinnerbranch.performClick();

                        TastyToast.makeText(context,"กรุณาระบุสาขาที่ต้องการออกเลขที่ D/O", TastyToast.LENGTH_SHORT,TastyToast.CONFUSING);

                    }else{
                        // LoadCheckDateWork builds its spinner from this button's root-view
                        // context, then CheckDateWork sends strbranchID.
                        LoadCheckDateWork(v,item);

                        dialog.dismiss();
                        dialog.cancel();

                    }

                }
            }
        });

        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });

        dialog.show();

    }

    /**
     * Full-screen dialog that lists arrayProvinces through MyAdapterFactoryProvince, which also
     * receives the dialog. The cancel icon closes it.
     */
    private void ShowDialogSelectDataFactory(View view) {

        final Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_full_select_factory_data);
        dialog.setCancelable(true);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        ImageView mCancel;
        mCancel = dialog.findViewById(R.id.cancel);

        RecyclerView listdata = dialog.findViewById(R.id.list_data);
        listdata.setItemAnimator(new DefaultItemAnimator());
        listdata.setHasFixedSize(false);
        listdata.setNestedScrollingEnabled(false);
        listdata.getRecycledViewPool().clear();

        //Recycle
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);

        mLayoutManager.setAutoMeasureEnabled(true);

        listdata.setLayoutManager(mLayoutManager);
        // The nested adapter receives the arrayProvinces list that GetDataSurvey built just before
        // calling this.
        listdata.setAdapter(new MyAdapterFactoryProvince(context, arrayProvinces, dialog));
        listdata.invalidate();

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.cancel();
                dialog.dismiss();

            }
        });

        dialog.show();

    }

    /**
     * Chooser for StatusOpenType 1. The slip option launches with type "1" and then dismisses the
     * chooser. The income option launches CheckIncome with type "2" and leaves the chooser open.
     */
    private void ShowDialogSelectType(JSONArray jsonArray,View v,ArrayItemMenuDefault item){

        NiftyDialogBuilderTypeSlip mDialogTypeCotract = NiftyDialogBuilderTypeSlip.getInstance(v.getRootView().getContext());
        mDialogTypeCotract.withEffect(Effectstype.Slit);
        mDialogTypeCotract.withDuration(500);
        mDialogTypeCotract.setCancelable(true);
        mDialogTypeCotract.isCancelableOnTouchOutside(true);

        Calendar newCalendar = Calendar.getInstance();

        mDialogTypeCotract.getRippleSlip().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                IntentSeleteTypeSlip(jsonArray,v,item,"1");

                mDialogTypeCotract.dismiss();
            }
        });

        mDialogTypeCotract.getRippleIncome().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                IntentSeleteTypeSlip(jsonArray,v,item,"2");

            }
        });

        mDialogTypeCotract.show();

    }

    /**
     * Menu 29 chooser. The green option opens RegisterSearchCustomerFSC and the orange one opens
     * SearchEditCustomerFSC. Both pass the server's level and TypeRegis "add", then close the
     * chooser.
     */
    private void ShowDialogSelectTypeFSC(View v,String level){

        NiftyDialogBuilderTypeFSC mDialogTypeCotract = NiftyDialogBuilderTypeFSC.getInstance(v.getRootView().getContext());
        mDialogTypeCotract.withEffect(Effectstype.Slit);
        mDialogTypeCotract.withDuration(500);
        mDialogTypeCotract.setCancelable(true);
        mDialogTypeCotract.isCancelableOnTouchOutside(true);

        mDialogTypeCotract.getRippleGreen().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, RegisterSearchCustomerFSC.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("level",level);
                intent.putExtra("TypeRegis","add");
                context.startActivity(intent);

                mDialogTypeCotract.dismiss();
                mDialogTypeCotract.cancel();

            }
        });

        mDialogTypeCotract.getRippleOrange().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, SearchEditCustomerFSC.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("level",level);
                intent.putExtra("TypeRegis","add");
                context.startActivity(intent);

                mDialogTypeCotract.dismiss();
                mDialogTypeCotract.cancel();

            }
        });

        mDialogTypeCotract.show();

    }

    /**
     * Menu 51 chooser. The green option opens SearchPaymentActivity and the orange one
     * SearchPaymentApproveActivity, and each closes the chooser after launching.
     */
    private void ShowDialogSelectTypePlant(View v){

        NiftyDialogBuilderTypePlant mDialogTypeCotract = NiftyDialogBuilderTypePlant.getInstance(v.getRootView().getContext());
        mDialogTypeCotract.withEffect(Effectstype.Slit);
        mDialogTypeCotract.withDuration(500);
        mDialogTypeCotract.setCancelable(true);
        mDialogTypeCotract.isCancelableOnTouchOutside(true);

        mDialogTypeCotract.getRippleGreen().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, SearchPaymentActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

                mDialogTypeCotract.dismiss();
                mDialogTypeCotract.cancel();

            }
        });

        mDialogTypeCotract.getRippleOrange().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, SearchPaymentApproveActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

                mDialogTypeCotract.dismiss();
                mDialogTypeCotract.cancel();

            }
        });

        mDialogTypeCotract.show();

    }

    /**
     * The cached status is written by CheckRegisSlip. "-1" is the default when nothing has been
     * cached, so first use always asks the server.
     */
    public void CheckMenuSlipOnline(View view,ArrayItemMenuDefault item){

        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        String statusRegisOnline = sp.getString("StatusRegisSlipOnline", "-1");

        // only an already registered user ("2") goes straight to the password dialog
        if (statusRegisOnline.equals("-1") || !statusRegisOnline.equals("2")){

            LoadCheckRegisSlip(view,item);

        }else{

            ShowDialogCheckPass(view,item);

        }
    }

    /**
     * Password dialog for slip online. The check button copies the text into Passslip, starts
     * LoadCheckPassSlip and closes this dialog; an empty entry keeps it open with a warning. The
     * reset link opens ResetPassSlipOnlineActivity. CheckPassSlip opens a new copy of this dialog
     * after a non-1 StatusID.
     */
    public void ShowDialogCheckPass(View view,ArrayItemMenuDefault item){

        final Dialog dialog = new Dialog(view.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_checkpass_slip);
        dialog.setCancelable(true);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        final AppCompatButton btnCheck = dialog.findViewById(R.id.btn_check);
        final AppCompatButton btnCancle = dialog.findViewById(R.id.btn_cancle);
        final TextInputEditText editText = dialog.findViewById(R.id.passslip);
        final ImageView imagelock = dialog.findViewById(R.id.image_lock);
        MaterialRippleLayout ripple = dialog.findViewById(R.id.ripple_reset_pass);

        // The reset link closes this dialog after starting the reset screen.
        ripple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ResetPassSlipOnlineActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

                dialog.dismiss();
                dialog.cancel();
            }
        });

        // Focus is moved to the lock image and cleared from the text field, so the field isn't
        // focused when the dialog opens.
        imagelock.requestFocus();
        imagelock.isFocusable();

        editText.clearFocus();

        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passslip is the field CheckPassSlip's getParams sends, so it must be set before
                // LoadCheckPassSlip runs.
                Passslip = editText.getText().toString();

                if (Passslip.length() == 0){

                    TastyToast.makeText(context, "กรุณาระบุ Password SlipOnline", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }
                else{

                    LoadCheckPassSlip(v,item);

                    dialog.dismiss();
                    dialog.cancel();
                }
            }
        });
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });

        dialog.show();

    }

    /**
     * Warning alert showing the server's msg. StatusID 1 gives a cancelable alert with cancel and
     * register buttons, and register opens RegisterSlipOnlineActivity. StatusID 3 gives a
     * non-cancelable alert whose confirm button only dismisses it. CheckRegisSlip calls this only
     * with these two values.
     */
    private void ShowAlertRegisSlip(final View view,final int StatusID,String msg){
        SweetAlertDialog pDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("แจ้งเตือน!");
        pDialog.setContentText(msg);
        if(StatusID == 1){
            pDialog.setConfirmText("ลงทะเบียน");
            pDialog.setCancelable(true);
            pDialog.setCancelText(" ยกเลิก ");
            pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                }
            });
        }else if(StatusID == 3){
            pDialog.setConfirmText("ตกลง");
            pDialog.setCancelable(false);
        }

        // The confirm listener is set for every status but acts only on 3 and 1.
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {

                switch (StatusID) {
                    case 3:
                        sDialog.dismissWithAnimation();
                        break;
                    case 1: {
                        Intent intent = new Intent(context, RegisterSlipOnlineActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                        sDialog.dismissWithAnimation();
                        break;
                    }
                }

            }
        });
        pDialog.show();
    }

    /**
     * Register chooser for menu 1, where status comes from CheckPlanSurvey. With "1" the survey
     * option loads survey data and closes the chooser. With "0" it shows a toast and the chooser
     * stays open. The register option always opens MenuSearchRegisterCustomer.
     */
    private void ShowAlertSelectType(final String status, final View view,final ArrayItemMenuDefault item){

        NiftyDialogBuilderTypeRegister mDialogTypeCotract = NiftyDialogBuilderTypeRegister.getInstance(view.getRootView().getContext());
        mDialogTypeCotract.withEffect(Effectstype.Slit);
        mDialogTypeCotract.withDuration(500);
        mDialogTypeCotract.setCancelable(true);
        mDialogTypeCotract.isCancelableOnTouchOutside(true);

        final Calendar newCalendar = Calendar.getInstance();

        // setViewBackground receives the same "1" or "0" that decides whether the survey option
        // loads data.
        mDialogTypeCotract.setViewBackground(status);

        mDialogTypeCotract.getRippleSurvey().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if(status.equals("1")){

                    //show survey
                    LoadGetDataSurvey(view,item);

                    mDialogTypeCotract.cancel();
                    mDialogTypeCotract.dismiss();

                }
                else{
                    TastyToast.makeText(context, "ไม่พบข้อมูลการสำรวจคู่ค้า", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }

            }
        });

        mDialogTypeCotract.getRippleRegister().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                //start activity register
                Intent intentRegister = new Intent(context, MenuSearchRegisterCustomer.class);
                intentRegister.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intentRegister);

                mDialogTypeCotract.cancel();
                mDialogTypeCotract.dismiss();

            }
        });

        mDialogTypeCotract.show();

    }

}
