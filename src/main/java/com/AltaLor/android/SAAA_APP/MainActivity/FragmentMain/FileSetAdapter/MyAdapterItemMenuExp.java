/*
 * Fills a RecyclerView with main-menu tiles and turns a tap on a tile into the matching screen,
 * often after a server check. onBindViewHolder picks one of two card layouts for each item and
 * wires its ripple to checkPermissionsGPS. That method closes the navigation drawer, saves the
 * item's system_id to LoginPreferences and dispatches on that id. Items that need a server answer
 * go through a Load method: it shows the shared progressDialog and starts a thread that queues a
 * Volley POST carrying TOKEN and User_id from LoginPreferences, and the response listener
 * dismisses progressDialog and opens a dialog or an activity. Fields such as ArrayBranch,
 * strbranchID, TypeContract, Passslip and BoothConfigID carry a choice or a download from one step
 * to the next, so each step relies on the step before it having run.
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
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayItemMenuExp;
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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleBMSOnline.Activity.BmsOnlineActivity;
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
 * Adapter over the menu list that also owns every follow-up flow a tile can start: the dialogs,
 * the server checks and the state they hand to each other. One instance serves all rows, so its
 * fields hold the values of the latest flow rather than values for each row.
 */
public class MyAdapterItemMenuExp extends RecyclerView.Adapter<MyAdapterItemMenuExp.MyViewHolder> {
    /**
     * Menu items in display order; an adapter position indexes straight into this list. The
     * adapter keeps the caller's list reference, so the caller must notify the adapter after
     * changing the list.
     */
    private ArrayList<ArrayItemMenuExp> arrayItemMenus;
    /**
     * Used for preferences, resources, toasts and starting activities. Every startActivity here
     * adds FLAG_ACTIVITY_NEW_TASK, which Android requires when the Context used to start an
     * activity is not an Activity.
     */
    Context context;
    /**
     * Handed only to MainActivityMenu.CheckPermissionsScanQrcodeQWS, for the tile with system_id
     * 44.
     */
    private Activity activity;
    /**
     * Compared against "1" in onBindViewHolder. Together with an item's system_type of "2", it
     * selects the wide card that has a detail line.
     */
    private String StatusSpanSize;
    /**
     * Branch choices for the D/O dialog. GetDateBranch replaces it with a fresh list whose first
     * entry is the placeholder with id "0". While the list holds any entry, tapping tile 17 opens
     * the dialog from this cache instead of asking the server again.
     */
    private ArrayList<DataBranch> ArrayBranch = new ArrayList<>();
    /**
     * Shared by every Load method. Each one assigns a new dialog here, and the matching response
     * or error listener dismisses whatever this field holds when that listener runs. The field
     * must therefore still refer to the dialog that was shown until that listener fires.
     */
    ProgressDialog progressDialog;
    /**
     * Reused for both LoginPreferences (CheckRegisSlip, setSystemID) and TempCreateDO
     * (CheckDateWork). Listeners write through the field as it stands at the moment they run.
     */
    SharedPreferences.Editor editor;
    /**
     * Highest adapter position that has already played the entry animation. Starting at -1 lets
     * position 0 animate on its first bind.
     */
    private int lastPosition = -1;
    /**
     * Copied from the "system_id" preference, which setSystemID writes just before a tap is
     * dispatched. GetDateBranch posts this value to the server.
     */
    private String system_id;
    /**
     * USERID and TOKEN are re-read from LoginPreferences at the top of each request method and
     * default to "0" and "" when absent. Passslip is filled by the password dialog and posted by
     * CheckPassSlip. getParams reads all of these fields when Volley builds the body, not when the
     * request object is created.
     */
    private String USERID, TOKEN, Passslip, FNAME, LNAME, TYPELOGIN;
    /**
     * Each method that uses sp first rebinds it to LoginPreferences, so a value left over from an
     * earlier call never matters.
     */
    private SharedPreferences sp, spAlertMenu;
    /**
     * Handle to the TempCreateDO preferences. A successful CheckDateWork empties and seeds this
     * file before opening the D/O screen.
     */
    SharedPreferences spCreateDO;
    private SharedPreferences.Editor editorAlertMenu;
    /**
     * Posted as access_type by GetDateBranch; nothing in this class changes it.
     */
    private String AccessType = "b";
    /**
     * Scratch lists for the survey download. GetDataSurvey replaces each of them with a new list
     * for every province, factory or plan, so these fields only point at the branch of the tree
     * built most recently.
     */
    private ArrayList<ArrayFactory> arrayFactories = new ArrayList<>();
    /**
     * Root of the survey tree: one ArrayProvince for each province in the response, each holding
     * its own factory list. ShowDialogSelectDataFactory hands this list to
     * MyAdapterFactoryProvince.
     */
    private ArrayList<ArrayProvince> arrayProvinces = new ArrayList<>();
    private ArrayList<ArrayFactoryAddressPlan> arrayFactoryAddressPlans = new ArrayList<>();
    private ArrayList<ArrayAttachmentFilePlan> arrayFacAttachmentFilePlans = new ArrayList<>();
    private ArrayList<ArrayProductPlan> arrayFactoryProductPlans = new ArrayList<>();
    /**
     * Booth choices for the job-application tile. GetBoothConfig refills it with the "-1"
     * placeholder first, followed by one entry per booth.
     */
    private ArrayList<DataBoothJobConfig> ArrayBoothJobConfig = new ArrayList<>();
    /**
     * Id of the booth picked in ShowDialogGetBoothJobConfig. The value "-1" means the placeholder
     * is still selected, and the Next button is blocked.
     */
    private String BoothConfigID;
    /**
     * Id and name of the branch picked in ShowDialogGetBranch. CheckDateWork posts the id as
     * branchID, and both values travel to BmsOnlineActivity as extras.
     */
    String strbranchName, strbranchID;
    /**
     * Id of the contract type chosen from setArrayTypeCotract's list. "0" is the placeholder,
     * which the Check button rejects.
     */
    String TypeContract;
    /**
     * Rebuilt with the same three fixed entries each time the branch dialog opens.
     */
    private ArrayList<ArrayTypeContract> arrayTypeContracts = new ArrayList<>();

    /**
     * Only stores the four arguments; no views or preferences are touched until the RecyclerView
     * binds a row or a tile is tapped.
     */
    public MyAdapterItemMenuExp(ArrayList<ArrayItemMenuExp> arrayItemMenus, Context context, String StatusSpanSize, Activity activity) {
        this.context = context;
        this.arrayItemMenus = arrayItemMenus;
        this.StatusSpanSize = StatusSpanSize;
        this.activity = activity;
    }

    /**
     * Holds the views of both card variants of a row. onBindViewHolder shows one card and hides
     * the other on every bind, because a recycled holder may have shown the other variant before.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView cardMenu1, cardMenu2;
        private MaterialRippleLayout RippleLayout1, RippleLayout2;
        private ImageView iconMenu1, iconMenu2;
        private TextView textNameMenu1, textNameMenu2, TextAlert, textDetail;
        private Bitmap icon;
        private LinearLayout linearLayout1, linearLayout2;
        private int id;
        private SharedPreferences sp;
        private TextView textNewMenunew;
        private String USERID;

        /**
         * Looks up every view once per holder. Views whose names end in 1 belong to the compact
         * card. Views ending in 2, plus the detail text and the "new" label, belong to the wide
         * card. The count badge serves both cards.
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

    @Override
    public MyAdapterItemMenuExp.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because the root passed here is null, the layout's own root layout_ attributes are not
        // applied at inflation; the RecyclerView's layout manager supplies the row's layout params
        // when it adds the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_main_menu, null);
        return new MyViewHolder(view);
    }

    /**
     * setHasTransientState needs API 16, hence the JELLY_BEAN annotation. Each bind resets the
     * icon, picks the card, applies colours and the click handler, and finally sets the badge.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final MyAdapterItemMenuExp.MyViewHolder holder, final int position) {
        // Runs first, so only positions beyond every earlier animated position slide in.
        setAnimation(holder.itemView, position);
        // Marks the row as having transient state. By default RecyclerView does not return such a
        // view to its recycled pool.
        holder.itemView.setHasTransientState(true);
        // Items are read by position on each bind. The final reference is what the click listeners
        // below capture, so a tap acts on the item that was bound at that moment.
        final ArrayItemMenuExp arrayItemMenu = arrayItemMenus.get(position);
        // Keeps the count badge drawn above both cards within the row's parent.
        holder.TextAlert.bringToFront();
        holder.sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);  // Call SharePreferences USERID
        // Falls back to "0" when no user is stored; the holder keeps its own copy on each bind.
        holder.USERID = holder.sp.getString("USERID", "0");
        // The item names a drawable resource by its file name, which is resolved at runtime below.
        String stringID = arrayItemMenu.geticon_menu();
        // Cleared first because holders are reused. Without this reset, a row whose icon name is
        // empty or unknown would keep showing the bitmap of the item it displayed before.
        holder.icon = null;
        if (stringID.length() != 0) { // กำหนดค่า ให้ ตัวแปร icon จาก ข้อมูล icon_menu ที่ script ส่งมา
            Resources resources = context.getResources();
            // getIdentifier returns 0 when no drawable has this name. In that case holder.icon
            // stays null for this bind.
            int resourceId = resources.getIdentifier(stringID, "drawable", context.getPackageName());
            if (resourceId != 0) {
                // The cast only holds for bitmap drawables. A vector or other drawable type under
                // this name would throw ClassCastException during bind.
                holder.icon = ((BitmapDrawable) resources.getDrawable(resourceId)).getBitmap();
            }
        }
        // The wide card is used only when both conditions hold. Example: system_type "2" with
        // StatusSpanSize "0" falls through to the compact card, and so does system_type "1" with
        // StatusSpanSize "1".
        if (arrayItemMenu.getsystem_type().equals("2") && StatusSpanSize.equals("1")) {
            // Both visibilities are set on every bind so that a reused holder cannot keep showing
            // the card from its previous item.
            holder.cardMenu1.setVisibility(View.GONE);
            holder.cardMenu2.setVisibility(View.VISIBLE);
            holder.textNewMenunew.bringToFront();
            // The label is brought to the front and then hidden, so the "new" label never shows on
            // the wide card in this path.
            holder.textNewMenunew.setVisibility(View.GONE);
            holder.textDetail.setText(arrayItemMenu.getsystem_detail());
            // Colours are applied only when the item carries a colour string. An empty string
            // leaves the text colour and background as they already were on this holder.
            if (arrayItemMenu.getsystem_bg().length() != 0) {
                holder.textNameMenu2.setTextColor(context.getResources().getColor(R.color.White));
                try {
                    // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB", for example
                    // "#1E88E5", and throws IllegalArgumentException on anything else. The catch
                    // turns that exception into the mypass fallback colour.
                    holder.linearLayout2.setBackgroundColor(Color.parseColor(arrayItemMenu.getsystem_bg()));
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.linearLayout2.setBackgroundColor(context.getResources().getColor(R.color.mypass));
                }
            }
            // Passing a null icon clears the image view, which matches the reset above.
            holder.iconMenu2.setImageBitmap(holder.icon);
            holder.textNameMenu2.setText(arrayItemMenu.getsystem_name_th());
            // The listener is replaced on every bind, so it always points at this row's current
            // item.
            holder.RippleLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkPermissionsGPS(arrayItemMenu, holder, view);
                }
            });

        } else {
            // Compact card path, used for every item that does not meet both wide-card conditions.
            holder.cardMenu1.setVisibility(View.VISIBLE);
            holder.cardMenu2.setVisibility(View.GONE);
            holder.textNameMenu1.setText(arrayItemMenu.getsystem_name_th());
            holder.iconMenu1.setImageBitmap(holder.icon);
            // Unlike the wide card, this path has no fallback for a bad colour string. The text
            // colour is set to white before parseColor throws, so the text turns white while the
            // background keeps its previous colour.
            if (arrayItemMenu.getsystem_bg().length() != 0) {
                try {
                    holder.textNameMenu1.setTextColor(context.getResources().getColor(R.color.White));
                    holder.linearLayout1.setBackgroundColor(Color.parseColor(arrayItemMenu.getsystem_bg()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            holder.RippleLayout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkPermissionsGPS(arrayItemMenu, holder, view);
                }
            });
        }
        // The badge is hidden for "0" or an empty string; otherwise it shows the value as given,
        // so "12" shows 12. getnum_box must return a non-null string.
        if (arrayItemMenu.getnum_box().equals("0")||arrayItemMenu.getnum_box().length()==0) {
            holder.TextAlert.setVisibility(View.GONE);
        } else {
            holder.TextAlert.setVisibility(View.VISIBLE);
            holder.TextAlert.setText(arrayItemMenu.getnum_box());
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the backing list's current size.
        return arrayItemMenus.size();
    }

    /**
     * Branch and contract-type picker for tile 17. It expects ArrayBranch to be filled already,
     * because the branch spinner gets an adapter only when that list is non-empty. Check passes
     * only when both spinners have left their "0" placeholders, and then hands over to
     * LoadCheckDateWork.
     */
    final void ShowDialogGetBranch(View v, final ArrayItemMenuExp arrayItemMenu) {
        // Built on the root view's context, which belongs to the window showing the tapped view,
        // so the dialog attaches to that window.
        final Dialog dialog = new Dialog(v.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_get_branch);
        dialog.setCancelable(true);
        // A transparent window background means only the layout's own background is drawn.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The current window attributes are copied before the width is set to full width and the
        // height to content height, so the other attributes are kept.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);  // Fix Keysoft ที่ tag
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

        final AppCompatButton Check = dialog.findViewById(R.id.btn_check);
        final AppCompatButton Cancle = dialog.findViewById(R.id.btn_cancle);

        final Spinner spinnerFactory = dialog.findViewById(R.id.spinnerbranch);
        final Spinner SpinnerTypeContract = dialog.findViewById(R.id.spinnertype_contract);

        if (ArrayBranch.size() != 0) {
            // ArrayAdapter draws each DataBranch through its toString. The placeholder sits at
            // index 0 and is selected first.
            spinnerFactory.setAdapter(new ArrayAdapter(v.getRootView().getContext(), R.layout.custom_spinner_item_all, ArrayBranch));
        }
        // The list is rebuilt each time, so the contract-type spinner always starts on its "0"
        // placeholder.
        setArrayTypeCotract(SpinnerTypeContract, v);
        // A Spinner reports its initial selection once it is laid out. TypeContract therefore
        // becomes "0", and strbranchID also becomes "0" below, as soon as the dialog shows and
        // before any user choice.
        SpinnerTypeContract.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayTypeContract ft = (ArrayTypeContract) SpinnerTypeContract.getSelectedItem();
                TypeContract = ft.getId();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Both the id and the name are kept, because CheckDateWork posts the id and then forwards
        // both values to BmsOnlineActivity.
        spinnerFactory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DataBranch db = (DataBranch) spinnerFactory.getSelectedItem();
                strbranchID = db.getId();
                strbranchName = db.getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        Check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Contract type is checked before branch. A "0" value reopens that dropdown and
                // shows a prompt instead of sending anything.
                if (TypeContract.equals("0")) {
                    SpinnerTypeContract.performClick();
                    TastyToast.makeText(context, "กรุณาระบุประเภทสัญญา", TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
                    return;
                }
                // Branch "0" is the placeholder; reopening the dropdown asks the user to pick a
                // real branch.
                if (strbranchID.equals("0")) {
                    spinnerFactory.performClick();
                    TastyToast.makeText(context, "กรุณาระบุสาขาที่ต้องการออกเลขที่ D/O", TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
                    return;
                } else {
                    // v is the Check button inside this dialog. The progress dialog is created on
                    // its window's context before this dialog is dismissed.
                    LoadCheckDateWork(v, arrayItemMenu);
                    dialog.dismiss();
                    dialog.cancel();
                }
            }
        });
        // Cancel only closes the dialog. The chosen values stay in the fields until the next
        // selection overwrites them.
        Cancle.setOnClickListener(new View.OnClickListener() { //ปุ่ม Cancel
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Asks the server whether a D/O can be issued for the chosen branch. On success it opens
     * BmsOnlineActivity. Otherwise it shows the server's message.
     */
    final void CheckDateWork(final View v, final ArrayItemMenuExp arrayItemMenu) {
        // Credentials are read again right before each request, and TOKEN defaults to an empty
        // string when none is stored.
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);  // Call SharePreferences USERID
        USERID = sp.getString("USERID", "0");
        TOKEN = sp.getString("TOKEN", "");
        // POST to the CheckDateWork mode; the form body comes from getParams below.
        StringRequest myStringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_bms_online.php?mode=CheckDateWork", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Closes the progress spinner first, so it goes away whichever branch follows.
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // StatusID, StatusCancle and msg must all be present; if any is missing,
                    // getInt or getString throws and the catch shows the transfer-error toast.
                    // Example: StatusID 1 opens the D/O screen. StatusID 0 with StatusCancle 1
                    // shows a warning with only a close button. StatusID 0 with StatusCancle 0
                    // shows a warning with two buttons.
                    int success = jsonObject.getInt("StatusID");
                    int cancle = jsonObject.getInt("StatusCancle");
                    String msg = jsonObject.getString("msg");

                    // On success the D/O screen receives the chosen branch and the contract type.
                    if (success == 1) {  // as MyAdapterItemMenuExp$36: a fresh TempCreateDO, then the D/O screen
                        spCreateDO = context.getSharedPreferences("TempCreateDO", Context.MODE_PRIVATE);
                        // Clearing and committing before the second edit means the D/O screen
                        // starts from an empty TempCreateDO that holds only StatusOnSelect "0".
                        // commit writes synchronously, so the values are stored before the
                        // activity starts.
                        editor = spCreateDO.edit();
                        editor.clear();
                        editor.commit();
                        editor = spCreateDO.edit();
                        editor.putString("StatusOnSelect", "0");
                        editor.commit();
                        Intent intent = new Intent(context, BmsOnlineActivity.class);
                        // Branch and contract type come from the spinner fields set in
                        // ShowDialogGetBranch, not from the response.
                        intent.putExtra("branchID", strbranchID);
                        intent.putExtra("branchName", strbranchName);
                        intent.putExtra("TypeContract", TypeContract);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        // StatusCancle 1 gives a single close button, and the dialog cannot be
                        // cancelled. Any other value gives a cancelable dialog with a back button
                        // and an OK button. Both confirm buttons only dismiss the dialog, so the
                        // user stays on the menu.
                        if (cancle == 1) {
                            final SweetAlertDialog dialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                            dialog.setTitleText("แจ้งเตือน!");
                            dialog.setContentText(msg);
                            dialog.setConfirmText("ปิด");
                            dialog.setCancelable(false);
                            dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    dialog.dismissWithAnimation();
                                }
                            });
                            dialog.show();
                        } else {
                            final SweetAlertDialog dialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                            dialog.setTitleText("แจ้งเตือน!");
                            dialog.setContentText(msg);
                            dialog.setCancelText(" ย้อนกลับ ");
                            dialog.setConfirmText("ตกลง");
                            dialog.setCancelable(true);
                            dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    dialog.dismissWithAnimation();
                                }
                            });
                            dialog.show();
                        }
                    }
                } catch (JSONException e) {
                    // Dismissing again does nothing here, because Dialog.dismiss has no effect on
                    // a dialog that is already dismissed.
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // Timeout and no-connection errors share one message. In Volley, NoConnectionError
                // extends NetworkError, so it must be tested before the NetworkError branch or it
                // would get the generic network message. A VolleyError of any other type shows no
                // toast.
                if ((error instanceof TimeoutError) || (error instanceof NoConnectionError)) {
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
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", USERID); // parameters to be passed inside webservice
                params.put("branchID", strbranchID);
                return params;

            }
        };
        // Queued on the app-wide queue from VollyRequestQueueAll. With Volley's standard delivery,
        // the listeners above run on the main thread, where they can show dialogs.
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(myStringRequest);
    }

    /**
     * Shows a spinner that cannot be cancelled, then starts a thread whose only job is to build
     * and queue the CheckDateWork request. The spinner stays up until one of that request's
     * listeners dismisses progressDialog.
     */
    private void LoadCheckDateWork(View v, final ArrayItemMenuExp arrayItemMenu) {
        progressDialog = new ProgressDialog(v.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        // Back and outside touches cannot close it, so only the response or error listener can.
        progressDialog.setCancelable(false);
        progressDialog.show();
        Handler mHandler = new Handler();
        // The thread ends as soon as the request is queued; the network call itself runs on
        // Volley's threads.
        Thread timercheckloaddingAction = new Thread((new Runnable() {
            @Override
            public void run() {
                CheckDateWork(v, arrayItemMenu);
            }
        }));
        timercheckloaddingAction.start();
    }

    /**
     * Tap entry point for every tile. It closes the drawer, records system_id, and then walks the
     * chain of ids. Some ids open an activity at once, others open a chooser dialog or start a
     * server check first. An id not listed here does nothing.
     */
    private void checkPermissionsGPS(ArrayItemMenuExp arrayItemMenu, MyViewHolder holder, View view) {
        // MainActivityMenu.drawerLayout is static and must already be set when a tile is tapped.
        if (MainActivityMenu.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            MainActivityMenu.drawerLayout.closeDrawer(GravityCompat.START);
        }
        // Committed before the dispatch, so request methods that read "system_id" back from
        // LoginPreferences see this tile's id.
        setSystemID(arrayItemMenu.getsystem_id());
        if (arrayItemMenu.getsystem_id().equals("1")) {
            // Tile 1 first asks the server whether survey data exists, and then offers survey or
            // registration.
            LoadCheckPlanSurvey(view, arrayItemMenu);
        } else if (arrayItemMenu.getsystem_id().equals("3")) { // GOTO MENU DataCustomer
            Intent intent = new Intent(context, SearchCustomerServer.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (arrayItemMenu.getsystem_id().equals("4")) {
            Intent intent = new Intent(context, MapCustomerLocationCRM.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (arrayItemMenu.getsystem_id().equals("6")) { // GOTO MENU GRAPH
            Intent intent = new Intent(context, MenuGraph.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (arrayItemMenu.getsystem_id().equals("7")) {   // GOTO MENU TIMESTAMP
            Intent intent = new Intent(context, TimeStamp.class);
            // The item's config string is passed as system_limit to the time-stamp screen.
            intent.putExtra("system_limit", arrayItemMenu.getsysystem_config());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (arrayItemMenu.getsystem_id().equals("8")) {
            Intent intent = new Intent(context, ContractConfirm.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (arrayItemMenu.getsystem_id().equals("10")) {
            Intent intent = new Intent(context, ApproveLeaveActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (arrayItemMenu.getsystem_id().equals("11")) {
            Intent intent = new Intent(context, ApproveMBOandMIB.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (arrayItemMenu.getsystem_id().equals("12")) {
            // Tile 12 uses the cached StatusRegisSlipOnline preference to choose between the
            // server registration check and the password dialog.
            CheckMenuSlipOnline(view, arrayItemMenu);
        } else if (arrayItemMenu.getsystem_id().equals("13")) {
            Intent intent = new Intent(context, CalendarActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (arrayItemMenu.getsystem_id().equals("14")) {
            Intent intent = new Intent(context, MenuGraphEMP.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (arrayItemMenu.getsystem_id().equals("15")) {
            Intent intent = new Intent(context, ApproveWorkFlow.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (arrayItemMenu.getsystem_id().equals("16")) {
            // ACTION_VIEW hands the address to whatever app handles it. The catch covers
            // ActivityNotFoundException when no app does, and the tap then has no effect.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("http://www.portal.example/"));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (arrayItemMenu.getsystem_id().equals("17")) {
            // Tile 17 uses the cached branch list when one is present. Example: the first tap
            // finds ArrayBranch empty and fetches it; later taps skip the request and open the
            // dialog directly.
            if (ArrayBranch.size() != 0) {
                ShowDialogGetBranch(view, arrayItemMenu);
            } else {
                LoadCheckData(view, arrayItemMenu, arrayItemMenu.getsystem_id());
            }

        } else if (arrayItemMenu.getsystem_id().equals("18")) {
            // Tile 18 opens a chooser between the contact list and SclickActivity.
            SelectTypeContact(view);
        } else if (arrayItemMenu.getsystem_id().equals("19")) {
            Intent intent = new Intent(context, HelpDesk.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (arrayItemMenu.getsystem_id().equals("20")) {
            Intent intent = new Intent(context, OndutyActivity.class); // OndutyActivity
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (arrayItemMenu.getsystem_id().equals("21")) {
            Intent intent = new Intent(context, ApprovePoActivity.class); // ApprovePoActivity
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (arrayItemMenu.getsystem_id().equals("22")) {
            Intent intent = new Intent(context, ApproveOT.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);


        } else if (arrayItemMenu.getsystem_id().equals("23")) {
            Intent intent = new Intent(context, DashboardActivity.class); // Pss
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (arrayItemMenu.getsystem_id().equals("24")) {
            Intent intent = new Intent(context, ActivityMBOandMIB.class); // Mbo&MIB
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);


        } else if (arrayItemMenu.getsystem_id().equals("25")) {
            Intent intent = new Intent(context, ActivityCheckMeetCustomer.class); // พบลูกค้า
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);


        } else if (arrayItemMenu.getsystem_id().equals("26")) {

            Intent intent = new Intent(context, ActivityCheckCIB.class); // CIB
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);


        } else if (arrayItemMenu.getsystem_id().equals("27")) { // MenuStockTransfer

            Intent intent = new Intent(context, StockTransfer.class); // Transfer
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);


        } else if (arrayItemMenu.getsystem_id().equals("28") || arrayItemMenu.getsystem_id().equals("29") || arrayItemMenu.getsystem_id().equals("30")) {
            // Tiles 28, 29 and 30 share one loader. LoadCheckData routes 28 to the booth list, and
            // 29 or 30 to the FSC level check.
            LoadCheckData(view, arrayItemMenu, arrayItemMenu.getsystem_id());
        }else if (arrayItemMenu.getsystem_id().equals("31")) {

            Intent intent = new Intent(context, NotesTravelActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);


        }else if (arrayItemMenu.getsystem_id().equals("32")) {

            Intent intent = new Intent(context, ApproveDoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);


        }else if (arrayItemMenu.getsystem_id().equals("33")) { // FollowWoodFSCActivity

            Intent intent = new Intent(context, FollowWoodFSCActivity.class); // FSC
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);


        }else if (arrayItemMenu.getsystem_id().equals("34")) {

            Intent intent = new Intent(context, SearchHistiorySIM.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);


        }else if (arrayItemMenu.getsystem_id().equals("35")) {

            Intent intent = new Intent(context, ActivityCalendarOT.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);


        }else if (arrayItemMenu.getsystem_id().equals("36")) { // MenuQWS

            Intent intent = new Intent(context, ActivityApproveQWS.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);


        }else if (arrayItemMenu.getsystem_id().equals("37")) {

            Intent intent = new Intent(context, ManualActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);


        }else if (arrayItemMenu.getsystem_id().equals("38")) {

            Intent intent = new Intent(context, FavoritesActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);


        }else if (arrayItemMenu.getsystem_id().equals("39")) {

            Intent intent = new Intent(context, SettingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }else if (arrayItemMenu.getsystem_id().equals("40")) {

            Intent intent = new Intent(context, ApproveWorkflowActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else if (arrayItemMenu.getsystem_id().equals("44")){
            // Tile 44 delegates to a static helper on MainActivityMenu; this is the only place the
            // activity field is used.
            MainActivityMenu.CheckPermissionsScanQrcodeQWS(activity,context);
        }else if (arrayItemMenu.getsystem_id().equals("45")){
            Intent intent = new Intent(context, ListingDataExploreWaitUploadActivity.class);
            // Status "0" is passed to the listing screen for this tile.
            intent.putExtra("status","0");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else if (arrayItemMenu.getsystem_id().equals("41")) {
            // Tile 41 asks the server for the user's GIE level, and that level decides which of
            // three routes follows.
            LoadCheckLevelGie(view,holder,arrayItemMenu);
        }else if (arrayItemMenu.getsystem_id().equals("42")) {
            Intent intent = new Intent(context, SearchWorkOrderActivity.class); // MAINGIE
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else if (arrayItemMenu.getsystem_id().equals("43")) {
            Intent intent = new Intent(context, ApproveWorkOrderActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else if (arrayItemMenu.getsystem_id().equals("46")) {
            Intent intent = new Intent(context, CalendarWorkCarActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else if (arrayItemMenu.getsystem_id().equals("47")) {
            Intent intent = new Intent(context, GraphIncomeGieActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (arrayItemMenu.getsystem_id().equals("48")) {
            Intent intent = new Intent(context, SearchBoqActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else if (arrayItemMenu.getsystem_id().equals("49")){
            Intent intent = new Intent(context, ReportGIEActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }else if (arrayItemMenu.getsystem_id().equals("50")){
            Intent intent = new Intent(context, CheckQueueActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else if (arrayItemMenu.getsystem_id().equals("51")){ //Payment Plant
            // Tile 51 opens a chooser between payment search and payment approval.
            ShowDialogSelectTypePlant(view);
        }
    }
    /**
     * FSC level check used by tiles 29 and 30. It posts the tile's system_id, and on StatusID 1 it
     * reads last_leave, which becomes the level handed on: tile 29 opens the add-or-edit chooser,
     * and tile 30 opens the customer search. Any other StatusID shows a no-access warning.
     */
    final void getLevelCheck(View v, final ArrayItemMenuExp arrayItemMenuExp, final String system_id) {
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);  // Call SharePreferences USERID
        USERID = sp.getString("USERID", "0");
        TOKEN = sp.getString("TOKEN", "");
        StringRequest myStringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_customer_fsc.php?mode=CheckLevelFSC", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int success = jsonObject.getInt("StatusID");
                    // last_leave is read only on success, so a failure response needs nothing
                    // beyond StatusID.
                    if (success == 1) {
                        String last_leave = jsonObject.getString("last_leave");
                        // Branches on the item's id. This is the same value that was posted as
                        // system_id, because LoadCheckData passes getsystem_id() through.
                        if (arrayItemMenuExp.getsystem_id().equals("29")) {
                            ShowDialogSelectTypeFSC(v, last_leave);
                        } else if (arrayItemMenuExp.getsystem_id().equals("30")) {
                            Intent intent = new Intent(context, SearchCustomerFSC.class);
                            intent.putExtra("level", last_leave);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    } else {
                        final SweetAlertDialog dialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                        dialog.setTitleText("แจ้งเตือน!");
                        dialog.setContentText("ไม่พบสิทธิ์การเข้าถึงเมนู กรุณาลองใหม่");
                        dialog.setConfirmText("ตกลง");
                        dialog.setCancelable(false);
                        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                dialog.dismissWithAnimation();
                            }
                        });
                        dialog.show();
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
                // Same error mapping as the other requests; NoConnectionError is checked before
                // its parent class NetworkError.
                if ((error instanceof TimeoutError) || (error instanceof NoConnectionError)) {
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
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", USERID); // parameters to be passed inside webservice
                params.put("system_id", system_id); // parameters to be passed inside webservice
                return params;

            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(myStringRequest);
    }

    /**
     * GIE level check for tile 41. The integer code picks the destination. Code 1 opens the
     * mechanic calendar with type "1", code 2 lets the user choose type "1" or "2", and code 3
     * opens the fuel work-order search with type "3". Any other code, or a body without code,
     * shows a no-access toast.
     */
    final void CheckLevelGie(View v, final ArrayItemMenuExp arrayItemMenu) {
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);  // Call SharePreferences USERID
        USERID = sp.getString("USERID", "0");
        TOKEN = sp.getString("TOKEN", "");
        StringRequest myStringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_gie.php?mode=CheckStatusLevelGie", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        Intent intent = new Intent(context, CalendarWorkMechanicalActivity.class);
                        intent.putExtra("type","1");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }else if (code == 2){
                       // Code 2 opens a chooser, while code 1 goes straight to type "1"; both
                       // routes reach CalendarWorkMechanicalActivity.
                       SelectTypeWorkOrder(v);
                    }else if (code == 3){
                        Intent intent = new Intent(context, SearchWorkOrderFuel.class);
                        intent.putExtra("type","3");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }else {
                        // The spinner was already closed at the top of the listener, so dismissing
                        // it again here has no effect.
                        progressDialog.dismiss();
                        TastyToast.makeText(context, "ไม่พบสิทธิ์การเข้าถึงข้อมูล กรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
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
                // Unlike the other requests, errors here go to the shared helper on
                // CustomApplication with the "th" language tag.
                CustomApplication.AlertVollyErrorContext(context, error,"th");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", USERID); // parameters to be passed inside webservice
                return params;

            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(myStringRequest);
    }

    /**
     * Survey-existence check for tile 1. A StatusID other than 1 still opens the chooser, but with
     * the survey option marked as unavailable ("0"). Only a body that cannot be read shows an
     * error toast.
     */
    final void CheckPlanSurvey(View v, final ArrayItemMenuExp arrayItemMenu) {
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);  // Call SharePreferences USERID
        USERID = sp.getString("USERID", "0");
        TOKEN = sp.getString("TOKEN", "");
        system_id = sp.getString("system_id", "");
        StringRequest myStringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=CheckDataSurvey", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int success = jsonObject.getInt("StatusID");
                    if (success == 1) {
                        ShowAlertSelectType("1", v, arrayItemMenu);
                    } else {
                        ShowAlertSelectType("0", v, arrayItemMenu);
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
                if ((error instanceof TimeoutError) || (error instanceof NoConnectionError)) {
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
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", USERID); // parameters to be passed inside webservice
                return params;

            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(myStringRequest);
    }

    /**
     * Common loader for tiles 17, 28, 29 and 30; the thread picks the request by id. Example: "17"
     * fetches branches, "28" fetches booths, and "29" or "30" run the FSC level check.
     */
    private void LoadCheckData(View v, final ArrayItemMenuExp arrayItemMenu, String system_id) {
        progressDialog = new ProgressDialog(v.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        Handler mHandler = new Handler();
        Thread timercheckloaddingAction = new Thread((new Runnable() {
            @Override
            public void run() {
                if (system_id.equals("17")) {
                    GetDateBranch(v, arrayItemMenu);
                } else if (system_id.equals("28")) {
                    GetBoothConfig(v, arrayItemMenu);
                } else {
                    getLevelCheck(v, arrayItemMenu, system_id);
                }
            }
        }));
        timercheckloaddingAction.start();
    }

    /**
     * Same spinner-and-thread pattern, starting CheckLevelGie.
     */
    private void LoadCheckLevelGie(View v, MyViewHolder holder, final ArrayItemMenuExp arrayItemMenu) {
        progressDialog = new ProgressDialog(v.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        Handler mHandler = new Handler();
        Thread timercheckloaddingAction = new Thread((new Runnable() {
            @Override
            public void run() {
                CheckLevelGie(v,arrayItemMenu);
            }
        }));
        timercheckloaddingAction.start();
    }

    /**
     * Chooser opened by CheckPlanSurvey. A statusSelecttype of "1" means survey data exists, and
     * the survey option then loads that data and closes the dialog. With "0", the survey option
     * only shows a warning toast and the dialog stays open. The register option always opens
     * MenuSearchRegisterCustomer.
     */
    private void ShowAlertSelectType(final String statusSelecttype, View v, final ArrayItemMenuExp arrayItemMenu) {
        final NiftyDialogBuilderTypeRegister dialog = NiftyDialogBuilderTypeRegister.getInstance(v.getRootView().getContext());
        dialog.withEffect(Effectstype.Slit);
        dialog.withDuration(500);
        dialog.setCancelable(true);
        dialog.isCancelableOnTouchOutside(true);
        Calendar.getInstance();
        dialog.setViewBackground(statusSelecttype);
        dialog.getRippleSurvey().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (statusSelecttype.equals("1")) {
                    // The load starts before the dialog closes. The progress dialog is built from
                    // v, the tapped tile, not from this dialog.
                    LoadGetDataSurvey(v, arrayItemMenu);
                    dialog.cancel();
                    dialog.dismiss();
                } else {
                    TastyToast.makeText(context,"ไม่พบข้อมูลการสำรวจคู่ค้า",TastyToast.LENGTH_SHORT,TastyToast.WARNING);
                }
            }
        });
        dialog.getRippleRegister().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MenuSearchRegisterCustomer.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Downloads all survey data and nests it in three levels: provinces hold factories, factories
     * hold address plans, and plans hold attachments and products. The listener builds this tree
     * and then shows it in ShowDialogSelectDataFactory. A StatusID other than 1, or a body without
     * StatusID, arrayValue or arrayProvince, shows a no-data warning.
     */
    final void GetDataSurvey(final View v, final ArrayItemMenuExp arrayItemMenuExp) {
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);  // Call SharePreferences USERID
        USERID = sp.getString("USERID", "0");
        TOKEN = sp.getString("TOKEN", "");
        system_id = sp.getString("system_id", "");
        // All five lists start fresh, so data from an earlier download is never mixed in.
        arrayFactories = new ArrayList<>();
        arrayProvinces = new ArrayList<>();
        arrayFactoryAddressPlans = new ArrayList<>();
        arrayFacAttachmentFilePlans = new ArrayList<>();
        arrayFactoryProductPlans = new ArrayList<>();
        StringRequest myStringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=GetDataSurvey", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int success = jsonObject.getInt("StatusID");
                    if (success == 1) {
                        JSONArray jsonArrayArrayFac = jsonObject.getJSONArray("arrayValue");
                        JSONArray jsonArrayArrayProvince = jsonObject.getJSONArray("arrayProvince");

                        // Each province scans the whole factory array and keeps only the factories
                        // whose fac_address_province equals its province_id. Example: provinces 10
                        // and 20, with factories in 20, 10 and 20, give province 10 the second
                        // factory and province 20 the first and third. A factory that matches no
                        // province is dropped, and the work grows as provinces times factories.
                        for (int j = 0; j < jsonArrayArrayProvince.length(); j++) {
                            try {
                                JSONObject jsonObjcetProvince = jsonArrayArrayProvince.getJSONObject(j);
                                String province_id = jsonObjcetProvince.getString("province_id");
                                String province_Name = jsonObjcetProvince.getString("province_Name");
                                // A new list per province is needed because ArrayProvince keeps
                                // the list it is given; reusing one list would give every province
                                // the same factories.
                                arrayFactories = new ArrayList<>();

                                for (int i = 0; i < jsonArrayArrayFac.length(); i++) {
                                    // Any exception while reading one factory skips just that
                                    // factory; the province is still added with the factories read
                                    // so far.
                                    try {
                                        JSONObject jsonObjectArrayFac = jsonArrayArrayFac.getJSONObject(i);
                                        String fac_address_province = jsonObjectArrayFac.getString("fac_address_province");
                                        if (fac_address_province.equals(province_id)) {
                                            String fac_id = jsonObjectArrayFac.getString("fac_id");
                                            String fac_type = jsonObjectArrayFac.getString("fac_type");
                                            String fac_prename_id = jsonObjectArrayFac.getString("fac_prename_id");
                                            String prename_name = jsonObjectArrayFac.getString("prename_name");
                                            String fac_name = jsonObjectArrayFac.getString("fac_name");
                                            String fac_surname = jsonObjectArrayFac.getString("fac_surname");
                                            String fac_address_no = jsonObjectArrayFac.getString("fac_address_no");
                                            String fac_address_road = jsonObjectArrayFac.getString("fac_address_road");
                                            String fac_address_moo = jsonObjectArrayFac.getString("fac_address_moo");
                                            String fac_address_subdistrict = jsonObjectArrayFac.getString("fac_address_subdistrict");
                                            String fac_address_district = jsonObjectArrayFac.getString("fac_address_district");
                                            String fac_address_subdistrict_name = jsonObjectArrayFac.getString("fac_address_subdistrict_name");
                                            String fac_address_district_name = jsonObjectArrayFac.getString("fac_address_district_name");
                                            String fac_address_province_name = jsonObjectArrayFac.getString("fac_address_province_name");
                                            String fac_address_postcode = jsonObjectArrayFac.getString("fac_address_postcode");
                                            String fac_address_tel = jsonObjectArrayFac.getString("fac_address_tel");
                                            String fac_purchase_price = jsonObjectArrayFac.getString("fac_purchase_price");
                                            String fac_quantity_capacity = jsonObjectArrayFac.getString("fac_quantity_capacity");
                                            String freetxt1 = jsonObjectArrayFac.getString("freetxt_1");
                                            // A fresh list per factory, for the same reason:
                                            // ArrayFactory keeps the list it receives.
                                            arrayFactoryAddressPlans = new ArrayList<>();
                                            // A missing ArrayAddressPlan key throws here. The plan
                                            // loop has no try of its own, so one bad plan,
                                            // attachment or product drops the whole factory.
                                            JSONArray jsonArrayAddressPlan = jsonObjectArrayFac.getJSONArray("ArrayAddressPlan");
                                            if (jsonArrayAddressPlan.length() != 0) {
                                                for (int k = 0; k < jsonArrayAddressPlan.length(); k++) {
                                                    JSONObject jsonObjectAddressPlan = jsonArrayAddressPlan.getJSONObject(k);
                                                    String plan_id = jsonObjectAddressPlan.getString("plan_id");
                                                    String plan_type = jsonObjectAddressPlan.getString("plan_type");
                                                    String land_type = jsonObjectAddressPlan.getString("land_type");
                                                    String document_land_type = jsonObjectAddressPlan.getString("document_land_type");
                                                    String document_land_other = jsonObjectAddressPlan.getString("document_land_other");
                                                    String quan_rai = jsonObjectAddressPlan.getString("quan_rai");
                                                    String quan_quar = jsonObjectAddressPlan.getString("quan_quar");
                                                    String quan_squa = jsonObjectAddressPlan.getString("quan_squa");
                                                    String latlong_type = jsonObjectAddressPlan.getString("latlong_type");
                                                    String latlong_text = jsonObjectAddressPlan.getString("latlong_text");
                                                    // New attachment and product lists for each plan,
                                                    // because ArrayFactoryAddressPlan keeps both
                                                    // references.
                                                    arrayFacAttachmentFilePlans = new ArrayList<>();
                                                    // ArrayAttach and ArrayProduct are required keys on
                                                    // every plan, and each attachment needs all four of
                                                    // its fields.
                                                    JSONArray jsonArrayAttach = jsonObjectAddressPlan.getJSONArray("ArrayAttach");
                                                    if (jsonArrayAttach.length() != 0) {
                                                        for (int l = 0; l < jsonArrayAttach.length(); l++) {
                                                            JSONObject jsonObjectAttach = jsonArrayAttach.getJSONObject(l);
                                                            String attach_id = jsonObjectAttach.getString("attach_id");
                                                            String attach_name = jsonObjectAttach.getString("attach_name");
                                                            String attach_path = jsonObjectAttach.getString("attach_path");
                                                            String attach_path_ftp = jsonObjectAttach.getString("attach_path_ftp");
                                                            arrayFacAttachmentFilePlans.add(new ArrayAttachmentFilePlan(attach_id, attach_name, attach_path, attach_path_ftp));
                                                        }
                                                    }
                                                    arrayFactoryProductPlans = new ArrayList<>();
                                                    JSONArray jsonArrayArrayProduct = jsonObjectAddressPlan.getJSONArray("ArrayProduct");
                                                    if (jsonArrayArrayProduct.length() != 0) {
                                                        for (int y = 0; y < jsonArrayArrayProduct.length(); y++) {
                                                            JSONObject jsonObjectArrayProduct = jsonArrayArrayProduct.getJSONObject(y);
                                                            String product_id = jsonObjectArrayProduct.getString("product_id");
                                                            String product_type = jsonObjectArrayProduct.getString("product_type");
                                                            String product_type_name = jsonObjectArrayProduct.getString("product_type_name");
                                                            // Product areas use the same key names as the plan's
                                                            // area fields. Java does not allow redeclaring
                                                            // quan_rai, quan_quar and quan_squa from the
                                                            // enclosing block, so they are read into p_
                                                            // variables.
                                                            String p_quan_rai = jsonObjectArrayProduct.getString("quan_rai");
                                                            String p_quan_quar = jsonObjectArrayProduct.getString("quan_quar");
                                                            String p_quan_squa = jsonObjectArrayProduct.getString("quan_squa");
                                                            String volume = jsonObjectArrayProduct.getString("volume");
                                                            String price = jsonObjectArrayProduct.getString("price");
                                                            String income = jsonObjectArrayProduct.getString("income");
                                                            String profit = jsonObjectArrayProduct.getString("profit");
                                                            String sales_demand_status = jsonObjectArrayProduct.getString("sales_demand_status");
                                                            String sales_demand_name = jsonObjectArrayProduct.getString("sales_demand_name");
                                                            String month_sales = jsonObjectArrayProduct.getString("month_sales");
                                                            String year_sales = jsonObjectArrayProduct.getString("year_sales");
                                                            String plant_date = jsonObjectArrayProduct.getString("plant_date");
                                                            String cutting_date = jsonObjectArrayProduct.getString("cutting_date");
                                                            String stump_type = jsonObjectArrayProduct.getString("stump_type");
                                                            String wood_year = jsonObjectArrayProduct.getString("wood_year");
                                                            String wood_month = jsonObjectArrayProduct.getString("wood_month");
                                                            String comment = jsonObjectArrayProduct.getString("comment");
                                                            String volume_plan = jsonObjectArrayProduct.getString("volume_plan");
                                                            String quan_rai_sell = jsonObjectArrayProduct.getString("quan_rai_sell");
                                                            String quan_quar_sell = jsonObjectArrayProduct.getString("quan_quar_sell");
                                                            String quan_squa_sell = jsonObjectArrayProduct.getString("quan_squa_sell");
                                                            String name_cutting = jsonObjectArrayProduct.getString("name_cutting");
                                                            String tel_cutting = jsonObjectArrayProduct.getString("tel_cutting");
                                                            String name_delivery = jsonObjectArrayProduct.getString("name_delivery");
                                                            String tel_delivery = jsonObjectArrayProduct.getString("tel_delivery");

                                                            // ArrayProductPlan takes twenty-eight positional
                                                            // strings. Any change to its constructor's order
                                                            // must be matched here, because swapped strings
                                                            // still compile.
                                                            arrayFactoryProductPlans.add(new ArrayProductPlan(product_id, product_type, product_type_name,
                                                                    p_quan_rai, p_quan_quar, p_quan_squa, volume, price, income, profit, sales_demand_status,
                                                                    sales_demand_name, month_sales, year_sales, plant_date, cutting_date, stump_type,
                                                                    wood_year, wood_month, comment, volume_plan, quan_rai_sell, quan_quar_sell, quan_squa_sell,
                                                                    name_cutting, tel_cutting, name_delivery, tel_delivery));
                                                        }
                                                    }
                                                    // Each plan gets its own attachment and product
                                                    // lists, built just above.
                                                    arrayFactoryAddressPlans.add(new ArrayFactoryAddressPlan(plan_id, plan_type, land_type, document_land_type, document_land_other,
                                                            quan_rai, quan_quar, quan_squa, latlong_type, latlong_text, arrayFacAttachmentFilePlans, arrayFactoryProductPlans));
                                                }
                                            }
                                            // ArrayFactory takes twenty positional strings
                                            // followed by the plan list. Any change to its
                                            // constructor's order must be matched here.
                                            arrayFactories.add(new ArrayFactory(fac_id, fac_type, prename_name, fac_prename_id, fac_name, fac_surname,
                                                    fac_address_no, fac_address_road, fac_address_moo, fac_address_subdistrict, fac_address_district, fac_address_province,
                                                    fac_address_subdistrict_name, fac_address_district_name, fac_address_province_name, fac_address_postcode, fac_address_tel,
                                                    fac_purchase_price, fac_quantity_capacity, freetxt1, arrayFactoryAddressPlans));

                                        } else {
                                            // Factories from other provinces are skipped here and
                                            // picked up on that province's own pass.
                                            continue;
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                }
                                // Added even when no factory matched, so every province in the
                                // response gets an entry, possibly an empty one.
                                arrayProvinces.add(new ArrayProvince(province_id, province_Name, arrayFactories));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        // Shown whenever StatusID is 1, even if the tree ended up empty.
                        ShowDialogSelectDataFactory(v);


                    } else {
                        progressDialog.dismiss();
                        TastyToast.makeText(context, "ไม่พบข้อมูลการสำรวจลูกค้า", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(context, "ไม่พบข้อมูลการสำรวจลูกค้า", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                if ((error instanceof TimeoutError) || (error instanceof NoConnectionError)) {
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
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", USERID); // parameters to be passed inside webservice
                return params;

            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(myStringRequest);
    }

    /**
     * Spinner-and-thread loader for GetDataSurvey, started from the survey chooser.
     */
    private void LoadGetDataSurvey(View v, final ArrayItemMenuExp arrayItemMenuExp) {
        progressDialog = new ProgressDialog(v.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        Handler mHandler = new Handler();
        Thread timercheckloaddingAction = new Thread((new Runnable() {
            @Override
            public void run() {
                GetDataSurvey(v, arrayItemMenuExp);
            }
        }));
        timercheckloaddingAction.start();
    }

    /**
     * Full-screen dialog that lists the survey tree. MyAdapterFactoryProvince receives the
     * province list and this dialog, and the close icon only dismisses the dialog.
     */
    private void ShowDialogSelectDataFactory(View v) {
        final Dialog dialog = new Dialog(v.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_full_select_factory_data);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        final ImageView Cancel = dialog.findViewById(R.id.cancel);
        final RecyclerView mylistView = dialog.findViewById(R.id.list_data);
        mylistView.setItemAnimator(new DefaultItemAnimator());
        mylistView.setHasFixedSize(false);
        mylistView.setNestedScrollingEnabled(false);
        mylistView.getRecycledViewPool().clear();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setAutoMeasureEnabled(true);
        mylistView.setLayoutManager(mLayoutManager);
        // The adapter gets the arrayProvinces list as it stands now. A later GetDataSurvey assigns
        // a new list to the field rather than changing this one.
        mylistView.setAdapter(new MyAdapterFactoryProvince(context, arrayProvinces, dialog));
        mylistView.invalidate();
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Registration check for tile 12. The result is cached in LoginPreferences as
     * StatusRegisSlipOnline. StatusID 1 and 3 store "1" and show the registration alert. StatusID
     * 2 stores "2" and opens the password dialog. Any other StatusID, a body that cannot be read,
     * or a network error stores "0" and also opens the password dialog. CheckMenuSlipOnline reads
     * this value on the next tap.
     */
    final void CheckRegisSlip(View v, final ArrayItemMenuExp arrayItemMenu) {
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);  // Call SharePreferences USERID
        USERID = sp.getString("USERID", "0");
        TOKEN = sp.getString("TOKEN", "");
        // The listeners write through the editor field, which must still be this LoginPreferences
        // editor when the response arrives.
        editor = sp.edit();  // Call SharePreferences ตั้งค่าสถนาะ
        StringRequest myStringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=CheckRegisSlipOnline", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int success = jsonObject.getInt("StatusID");

                    if (success == 1) {
                        editor.putString("StatusRegisSlipOnline", "1");
                        editor.commit();
                        // msg is read only for StatusID 1 and 3, so other responses need not carry
                        // it.
                        String msg = jsonObject.getString("msg");
                        ShowAlertRegisSlip(v, success, msg);

                    } else if(success == 2){
                        editor.putString("StatusRegisSlipOnline", "2");
                        editor.commit();
                        ShowDialogCheckPass(v, arrayItemMenu);

                    }else if (success == 3){
                        editor.putString("StatusRegisSlipOnline", "1");
                        editor.commit();
                        String msg = jsonObject.getString("msg");
                        ShowAlertRegisSlip(v, success, msg);
                        return;
                    }else {
                        editor.putString("StatusRegisSlipOnline", "0");
                        editor.commit();
                        ShowDialogCheckPass(v, arrayItemMenu);

                    }

                } catch (JSONException e) {
                    editor.putString("StatusRegisSlipOnline", "0");
                    editor.commit();
                    ShowDialogCheckPass(v, arrayItemMenu);
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                editor.putString("StatusRegisSlipOnline", "0");
                editor.commit();
                ShowDialogCheckPass(v, arrayItemMenu);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", USERID); // parameters to be passed inside webservice
                return params;

            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(myStringRequest);
    }

    /**
     * Alert for the registration status. With success 1, the confirm button reads as register and
     * opens RegisterSlipOnlineActivity, with a cancel button beside it. With success 3, there is a
     * single OK button and back does not close the alert. CheckRegisSlip only calls this with 1 or
     * 3.
     */
    private void ShowAlertRegisSlip(View v, final int success, String msg) {
        final SweetAlertDialog dialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText("แจ้งเตือน!");
        dialog.setContentText(msg);
        if (success == 1) {
            dialog.setConfirmText("ลงทะเบียน");
            dialog.setCancelable(true);
            dialog.setCancelText(" ยกเลิก ");
            dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    dialog.dismissWithAnimation();
                }
            });
        }else if (success == 3){
            dialog.setConfirmText("ตกลง");
            dialog.setCancelable(false);
        }

        // One listener handles both cases by testing success again; for 3 it only closes the
        // alert.
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
               if (success == 1) {
                   Intent intent = new Intent(context, RegisterSlipOnlineActivity.class);
                   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   context.startActivity(intent);
                   dialog.dismissWithAnimation();
               }else if (success ==3){
                   dialog.dismissWithAnimation();
               }
            }
        });
        dialog.show();
    }
    /**
     * Booth list for tile 28. ArrayBoothJobConfig is emptied before the request. On StatusID 1 it
     * is refilled with the "-1" placeholder and one entry per booth. An empty booth array, or any
     * other StatusID, shows a no-booth warning instead of the picker.
     */
    final void GetBoothConfig(View v, final ArrayItemMenuExp arrayItemMenu) {
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);  // Call SharePreferences USERID
        USERID = sp.getString("USERID", "0");
        TOKEN = sp.getString("TOKEN", "");
        ArrayBoothJobConfig = new ArrayList<>();
        StringRequest myStringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=GetBoothJobConfig", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int success = jsonObject.getInt("StatusID");

                    if (success == 1) {
                        JSONArray jsonArrayArrayBooth = jsonObject.getJSONArray("array_booth");
                        // The placeholder goes first, so index 0 is always the "-1" entry that the
                        // picker treats as no choice.
                        ArrayBoothJobConfig.add(new DataBoothJobConfig("-1", "== ระบุ ==", "","","","",""));

                        for (int i = 0; i < jsonArrayArrayBooth.length(); i++) { // วนลูป
                            JSONObject jsonObjectBooth = jsonArrayArrayBooth.getJSONObject(i);                                       //  key เป็นตัวอักษรภาษาอ ังกฤษตัว น้อย
                            String id = jsonObjectBooth.getString("booth_id");
                            String booth_name = jsonObjectBooth.getString("booth_name");
                            String booth_location_name = jsonObjectBooth.getString("booth_location_name");
                            String booth_start_date = jsonObjectBooth.getString("booth_start_date");
                            String booth_start_time = jsonObjectBooth.getString("booth_start_time");
                            String booth_end_date = jsonObjectBooth.getString("booth_end_date");
                            String booth_end_time = jsonObjectBooth.getString("booth_end_time");
                            ArrayBoothJobConfig.add(new DataBoothJobConfig(id, booth_name, booth_location_name,booth_start_date,booth_start_time,booth_end_date,booth_end_time));
                        }
                        // Checked after the loop, so with no booths the list holds only the
                        // placeholder and the picker does not open.
                        if (jsonArrayArrayBooth.length() == 0) {
                            SweetAlertDialog dialog= new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                            dialog.setTitleText("แจ้งเตือน!");
                            dialog.setContentText("ไม่พบข้อมูลบูธกิจกรรม");
                            dialog.setConfirmText("ตกลง");
                            dialog.setCancelable(false);
                            dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    dialog.dismissWithAnimation();
                                }
                            });
                            dialog.show();
                        } else {
                            ShowDialogGetBoothJobConfig(v, arrayItemMenu);
                        }

                    } else {

                        SweetAlertDialog dialog= new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                        dialog.setTitleText("แจ้งเตือน!");
                        dialog.setContentText("ไม่พบข้อมูลบูธกิจกรรม");
                        dialog.setConfirmText("ตกลง");
                        dialog.setCancelable(false);
                        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                dialog.dismissWithAnimation();
                            }
                        });
                        dialog.show();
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
                if ((error instanceof TimeoutError) || (error instanceof NoConnectionError)) {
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
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", USERID); // parameters to be passed inside webservice
                return params;

            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(myStringRequest);
    }

    /**
     * Password prompt for the slip flow. Check stores the entered text in Passslip and starts
     * LoadCheckPassSlip; an empty field only shows a toast, and the dialog stays open. The reset
     * option opens ResetPassSlipOnlineActivity and closes this dialog.
     */
    public void ShowDialogCheckPass(View v, final ArrayItemMenuExp arrayItemMenu) {
        final Dialog dialog = new Dialog(v.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_checkpass_slip);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);  // Fix Keysoft ที่ tag
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

        final AppCompatButton Check = dialog.findViewById(R.id.btn_check);
        final AppCompatButton Cancle = dialog.findViewById(R.id.btn_cancle);
        final TextInputEditText editPassslip = dialog.findViewById(R.id.passslip);
        final ImageView imageLock = dialog.findViewById(R.id.image_lock);
        MaterialRippleLayout reset_pass = dialog.findViewById(R.id.ripple_reset_pass);
        reset_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ResetPassSlipOnlineActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                dialog.dismiss();
                dialog.cancel();
            }
        });
        // Focus goes to the lock image and is cleared from the password field, so the field does
        // not start focused when the dialog opens.
        imageLock.requestFocus();
        imageLock.isFocusable();
        editPassslip.clearFocus();
        Check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept in a field because CheckPassSlip's getParams reads Passslip when Volley
                // builds the body.
                Passslip = editPassslip.getText().toString();
                if (Passslip.length() == 0) {
                    TastyToast.makeText(context, "กรุณาระบุ Password SlipOnline", TastyToast.LENGTH_SHORT, TastyToast.WARNING);

                } else {
                    LoadCheckPassSlip(v, arrayItemMenu);
                    dialog.dismiss();
                    dialog.cancel();
                }
            }
        });
        Cancle.setOnClickListener(new View.OnClickListener() { //ปุ่ม Cancel
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    private void LoadCheckPassSlip(View v, final ArrayItemMenuExp arrayItemMenu) {
        progressDialog = new ProgressDialog(v.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        Handler mHandler = new Handler();
        Thread timercheckloaddingAction = new Thread((new Runnable() {
            @Override
            public void run() {
                CheckPassSlip(v, arrayItemMenu);
            }
        }));
        timercheckloaddingAction.start();
    }

    /**
     * Password check for the slip flow. StatusID 1 with StatusOpenType 1 opens the slip-or-income
     * chooser. StatusID 1 with any other open type goes straight to the slip screen. Any other
     * StatusID reopens the password dialog with a wrong-password toast.
     */
    final void CheckPassSlip(final View v, final ArrayItemMenuExp arrayItemMenu) {
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);  // Call SharePreferences USERID
        USERID = sp.getString("USERID", "0");
        TOKEN = sp.getString("TOKEN", "");
        StringRequest myStringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=CheckPassSlipOnline", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int success = jsonObject.getInt("StatusID");
                    // StatusOpenType is read before StatusID is tested, so it must be present even
                    // in a failure response. Without it, getInt throws and the user sees the
                    // transfer-error toast instead of the password dialog again.
                    int open_type = jsonObject.getInt("StatusOpenType");

                    if (success == 1) {
                        // array_user is handed on whole; IntentSeleteTypeSlip reads one employee
                        // record from each entry.
                        JSONArray jsonArray = jsonObject.getJSONArray("array_user");
                        if (open_type == 1) {
                            ShowDialogSelectType(jsonArray, v, arrayItemMenu);
                        } else {
                            IntentSeleteTypeSlip(jsonArray, v, arrayItemMenu, "1");
                        }

                    } else {
                        // The password dialog reopens before the toast so the user can retry at
                        // once. progressDialog was already dismissed at the top of the listener.
                        ShowDialogCheckPass(v, arrayItemMenu);
                        progressDialog.dismiss();
                        TastyToast.makeText(context, "รหัสผิดพลาดกรุณาลองใหม่อีกครั้ง", TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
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
                if ((error instanceof TimeoutError) || (error instanceof NoConnectionError)) {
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
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", USERID); // parameters to be passed inside webservice
                params.put("Passslip", Passslip); // parameters to be passed inside webservice
                return params;

            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(myStringRequest);
    }
    /**
     * Booth picker for tile 28, filled from ArrayBoothJobConfig. Selecting the placeholder hides
     * the detail panel; selecting a booth shows its name, location, date range in Thai format and
     * time range. Next requires a real booth and hands its id to GatherJobApplicationsData.
     */
    private void ShowDialogGetBoothJobConfig(View v, final ArrayItemMenuExp arrayItemMenu) {
        final Dialog dialog = new Dialog(v.getRootView().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_get_booth);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);  // Fix Keysoft ที่ tag
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

        final AppCompatButton btn_next = dialog.findViewById(R.id.btn_next);
        final AppCompatButton btn_cancle = dialog.findViewById(R.id.btn_cancle);

        final Spinner spinner_booth = dialog.findViewById(R.id.spinner_booth);
        final LinearLayout layout_detail = dialog.findViewById(R.id.layout_detail);
        final TextView booth_name = dialog.findViewById(R.id.booth_name);
        final TextView booth_location_name = dialog.findViewById(R.id.booth_location_name);
        final TextView booth_date = dialog.findViewById(R.id.booth_date);
        final TextView booth_time = dialog.findViewById(R.id.booth_time);

        // GetBoothConfig opens this dialog only when at least one booth exists, so here the list
        // holds the placeholder plus one or more booths.
        if (ArrayBoothJobConfig.size() != 0) {
            spinner_booth.setAdapter(new ArrayAdapter(v.getRootView().getContext(), R.layout.custom_spinner_multiple_lines, ArrayBoothJobConfig));
        }
        spinner_booth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DataBoothJobConfig d = (DataBoothJobConfig) spinner_booth.getSelectedItem();
                BoothConfigID = d.getId();
                // The Spinner reports its initial selection, the placeholder at index 0, so
                // BoothConfigID starts as "-1" and the detail panel starts hidden.
                if (BoothConfigID.equals("-1")){
                    layout_detail.setVisibility(View.GONE);
                }else {
                    layout_detail.setVisibility(View.VISIBLE);
                    booth_name.setText(d.getName());
                    booth_location_name.setText(d.getbooth_location_name());
                    // Both dates pass through CustomApplication.dateThai before being joined with
                    // " - ".
                    String booth_start_date = CustomApplication.dateThai(d.getbooth_start_date());
                    String  booth_end_date = CustomApplication.dateThai(d.getbooth_end_date());
                    booth_date.setText(booth_start_date+" - "+booth_end_date);
                    // Times are shown as given, each with the Thai hour suffix. For example, a
                    // start of "08:00" and an end of "17:00" give "08:00 น. - 17:00 น.".
                    booth_time.setText(d.getbooth_start_time()+" น. - "+d.getbooth_end_time()+" น.");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks Next while the placeholder is selected; the dialog stays open.
                if (BoothConfigID.equals("-1")){
                    TastyToast.makeText(context, "กรุณาเลือกบูธกิจกรรม", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                }else {
                    Intent intent = new Intent(context, GatherJobApplicationsData.class);
                    intent.putExtra("booth_id",BoothConfigID);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    dialog.dismiss();
                    dialog.cancel();
                }
            }
        });
        btn_cancle.setOnClickListener(new View.OnClickListener() { //ปุ่ม Cancel
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }
    /**
     * Chooser for tile 18: green opens ContactList and blue opens SclickActivity. Neither handler
     * dismisses the dialog.
     */
    private void SelectTypeContact(View v) {
        NiftyDialogBuilderTypeContact dialog = NiftyDialogBuilderTypeContact.getInstance(v.getRootView().getContext());
        dialog.withEffect(Effectstype.Slit);
        dialog.withDuration(500);
        dialog.setCancelable(true);
        dialog.isCancelableOnTouchOutside(true);
        dialog.getRippleGreen().setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                Intent intent = new Intent(context, ContactList.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        dialog.getRippleBlue().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SclickActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        dialog.show();
    }

    /**
     * Chooser for GIE code 2: both options open CalendarWorkMechanicalActivity, one with type "1"
     * and the other with type "2". Neither handler dismisses the dialog.
     */
    private void SelectTypeWorkOrder(View v) {
        NiftyDialogBuilderTypeWorkOrder dialog = NiftyDialogBuilderTypeWorkOrder.getInstance(v.getRootView().getContext());
        dialog.withEffect(Effectstype.Slit);
        dialog.withDuration(500);
        dialog.setCancelable(true);
        dialog.isCancelableOnTouchOutside(true);
        dialog.getRippleType1().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CalendarWorkMechanicalActivity.class);
                intent.putExtra("type","1");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        dialog.getRippleType2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CalendarWorkMechanicalActivity.class);
                intent.putExtra("type","2");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        dialog.show();
    }

    /**
     * Slip-or-income chooser, shown when StatusOpenType is 1. The slip option passes type "1" and
     * closes the dialog. The income option passes type "2" and leaves the dialog open.
     */
    private void ShowDialogSelectType(final JSONArray jsonArray, View v, final ArrayItemMenuExp arrayItemMenu) {
        final NiftyDialogBuilderTypeSlip dialog = NiftyDialogBuilderTypeSlip.getInstance(v.getRootView().getContext());
        dialog.withEffect(Effectstype.Slit);
        dialog.withDuration(500);
        dialog.setCancelable(true);
        dialog.isCancelableOnTouchOutside(true);
        Calendar.getInstance();
        dialog.getRippleSlip().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentSeleteTypeSlip(jsonArray, v, arrayItemMenu, "1");
                dialog.dismiss();
            }
        });

        dialog.getRippleIncome().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentSeleteTypeSlip(jsonArray, view, arrayItemMenu, "2");
            }
        });
        dialog.show();
    }

    /**
     * Starts one activity for each entry in array_user. Type "1" opens SlipOnlineActivity and any
     * other type opens CheckIncome. Each activity carries that entry's employee fields plus the
     * item's config as system_timeout. Example: two entries start two activities, in order. All
     * seventeen keys must be present; a missing key stops the loop with an error toast, and
     * activities already started for earlier entries stay open.
     */
    private void IntentSeleteTypeSlip(JSONArray jsonArray, View v, ArrayItemMenuExp arrayItemMenu, String type) {
        try {
            for (int i = 0; i < jsonArray.length(); i++) { // วนลูป
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String emp_compid = jsonObject.getString("emp_compid");
                String com_level = jsonObject.getString("com_level");
                String emp_type_id = jsonObject.getString("emp_type_id");
                String emp_name = jsonObject.getString("emp_name");
                String emp_surname = jsonObject.getString("emp_surname");
                String emp_position_id = jsonObject.getString("emp_position_id");
                String emp_position_id_pis = jsonObject.getString("emp_position_id_pis");
                String token_slip = jsonObject.getString("TokenSlip");
                String emp_position_level_pis = jsonObject.getString("emp_position_level_pis");
                String emp_startwork = jsonObject.getString("emp_startwork");
                String schedule_item_id_mail = jsonObject.getString("schedule_item_id_mail");
                String comp_name = jsonObject.getString("comp_name");
                String node_name_th = jsonObject.getString("node_name_th");
                String sim_tel_number = jsonObject.getString("sim_tel_number");
                String proname = jsonObject.getString("proname");
                String com_name = jsonObject.getString("com_name");
                String status_sim = jsonObject.getString("status_sim");

                Intent intent;
                if (type.equals("1")) {
                    intent = new Intent(context, SlipOnlineActivity.class);
                } else {
                    intent = new Intent(context, CheckIncome.class);
                }
                intent.putExtra("emp_compid", emp_compid);
                intent.putExtra("com_level", com_level);
                intent.putExtra("emp_type_id", emp_type_id);
                intent.putExtra("emp_name", emp_name);
                intent.putExtra("emp_surname", emp_surname);
                intent.putExtra("emp_position_id", emp_position_id);
                intent.putExtra("emp_position_id_pis", emp_position_id_pis);
                intent.putExtra("TokenSlip", token_slip);
                intent.putExtra("emp_position_level_pis", emp_position_level_pis);
                intent.putExtra("emp_startwork", emp_startwork);
                intent.putExtra("schedule_item_id_mail", schedule_item_id_mail);
                intent.putExtra("comp_name", comp_name);
                intent.putExtra("node_name_th", node_name_th);
                // system_timeout comes from the menu item, not from the server record, so every
                // entry gets the same value.
                intent.putExtra("system_timeout", arrayItemMenu.getsysystem_config());
                intent.putExtra("sim_tel_number", sim_tel_number);
                intent.putExtra("proname", proname);
                intent.putExtra("com_name", com_name);
                intent.putExtra("status_sim", status_sim);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            TastyToast.makeText(context, "ไม่สามารถเปิดเมนูได้กรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }
    }

    /**
     * Chooses the slip route from the cached StatusRegisSlipOnline value. Only "2" skips the
     * server and goes straight to the password dialog. "-1" (never checked), "1", "0" and any
     * other value run the registration check again.
     */
    public void CheckMenuSlipOnline(View v, ArrayItemMenuExp arrayItemMenu) {
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);  // Call SharePreferences USERID
        String StatusRegisSlipOnline = sp.getString("StatusRegisSlipOnline", "-1");
        if (StatusRegisSlipOnline.equals("-1")) {
            LoadCheckRegisSlip(v, arrayItemMenu);
        } else if (StatusRegisSlipOnline.equals("1")) {
            LoadCheckRegisSlip(v, arrayItemMenu);
        } else if (StatusRegisSlipOnline.equals("2")) {
            ShowDialogCheckPass(v, arrayItemMenu);
        } else {
            LoadCheckRegisSlip(v, arrayItemMenu);
        }


    }

    /**
     * Spinner-and-thread loader for CheckRegisSlip.
     */
    private void LoadCheckRegisSlip(View v, final ArrayItemMenuExp arrayItemMenu) {
        progressDialog = new ProgressDialog(v.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        Handler mHandler = new Handler();
        Thread timercheckloaddingAction = new Thread((new Runnable() {
            @Override
            public void run() {
                CheckRegisSlip(v, arrayItemMenu);
            }
        }));
        timercheckloaddingAction.start();
    }

    /**
     * Animates a row only when its position is greater than every position animated before.
     * Example: binding 0, 1 and 2 animates all three. Scrolling back so that 1 is bound again does
     * nothing, since 1 is not greater than lastPosition 2.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context,
                    R.anim.slide_in_up);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * Spinner-and-thread loader for CheckPlanSurvey, started by tile 1.
     */
    private void LoadCheckPlanSurvey(View v, final ArrayItemMenuExp arrayItemMenu) {
        progressDialog = new ProgressDialog(v.getRootView().getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();

        Handler mHandler = new Handler();
        Thread timercheckloaddingAction = new Thread((new Runnable() {
            @Override
            public void run() {
                CheckPlanSurvey(v, arrayItemMenu);
            }
        }));
        timercheckloaddingAction.start();
    }


    /**
     * commit writes synchronously, so the id is stored before checkPermissionsGPS dispatches, and
     * any later request reads this id back.
     */
    private void setSystemID(String system_id) {
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);  // Call SharePreferences USERID
        editor = sp.edit();
        editor.putString("system_id", system_id);
        editor.commit();
    }

    /**
     * Chooser for tile 29 after a successful level check. Both options pass the server's level and
     * TypeRegis "add". Green opens RegisterSearchCustomerFSC, orange opens SearchEditCustomerFSC,
     * and each closes the dialog.
     */
    private void ShowDialogSelectTypeFSC(final View v, final String level) {
        final NiftyDialogBuilderTypeFSC dialog = NiftyDialogBuilderTypeFSC.getInstance(v.getRootView().getContext());
        dialog.withEffect(Effectstype.Slit);
        dialog.withDuration(500);
        dialog.setCancelable(true);
        dialog.isCancelableOnTouchOutside(true);
        dialog.getRippleGreen().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, RegisterSearchCustomerFSC.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("level", level);
                intent.putExtra("TypeRegis", "add");
                context.startActivity(intent);
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.getRippleOrange().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SearchEditCustomerFSC.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("level", level);
                intent.putExtra("TypeRegis", "add");
                context.startActivity(intent);
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Chooser for tile 51: green opens SearchPaymentActivity and orange opens
     * SearchPaymentApproveActivity; each closes the dialog.
     */
    private void ShowDialogSelectTypePlant(View v) {
        final NiftyDialogBuilderTypePlant dialog = NiftyDialogBuilderTypePlant.getInstance(v.getRootView().getContext());
        dialog.withEffect(Effectstype.Slit);
        dialog.withDuration(500);
        dialog.setCancelable(true);
        dialog.isCancelableOnTouchOutside(true);
        dialog.getRippleGreen().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SearchPaymentActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.getRippleOrange().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SearchPaymentApproveActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Branch list for tile 17. ArrayBranch is replaced by an empty list before the request. On a
     * readable body it gets the "0" placeholder followed by each branch, and the branch dialog
     * opens. A body without a branch array leaves ArrayBranch empty, so the next tap on tile 17
     * asks the server again.
     */
    final void GetDateBranch(View v, final ArrayItemMenuExp arrayItemMenu) {
        sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);  // Call SharePreferences USERID
        USERID = sp.getString("USERID", "0");
        TOKEN = sp.getString("TOKEN", "");
        system_id = sp.getString("system_id", "");
        ArrayBranch = new ArrayList<>();
        StringRequest myStringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_register_customer.php?mode=get_item_group", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("branch");
                    // If parsing fails after this line, the entries added so far stay in
                    // ArrayBranch, and the next tap on tile 17 opens the dialog from them without
                    // a new request.
                    ArrayBranch.add(new DataBranch("0", "== ระบุ =="));
                    for (int i = 0; i < jsonArray.length(); i++) { // วนลูป
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);  // Call Json Array Reuran ค่นไป ตาม Index
                        String id = jsonObject1.getString("id");  // key เป็นตัวอักษรภาษาอ ังกฤษตัว น้อย
                        String name = jsonObject1.getString("name");
                        ArrayBranch.add(new DataBranch(id, name));

                    }
                    // The dialog is built on v's window context from inside the listener, once the
                    // list is complete.
                    ShowDialogGetBranch(v, arrayItemMenu);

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
                if ((error instanceof TimeoutError) || (error instanceof NoConnectionError)) {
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
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", USERID); // parameters to be passed inside webservice
                // system_id was read from LoginPreferences above. When this request is reached
                // through tile 17, it holds "17", as written by setSystemID.
                params.put("access_type", AccessType); // parameters to be passed inside webservice
                params.put("system_id", system_id); // parameters to be passed inside webservice
                return params;

            }
        };
        VollyRequestQueueAll.getInstance(context).addToRequestQueue(myStringRequest);
    }

    /**
     * Three fixed contract types. "0" is the placeholder that the Check button rejects; "1" and
     * "2" are the real choices passed on as TypeContract. The parameter named spinnerFactory is
     * the contract-type spinner passed in by ShowDialogGetBranch.
     */
    private void setArrayTypeCotract(Spinner spinnerFactory, View v) {
        arrayTypeContracts = new ArrayList<>();
        arrayTypeContracts.add(new ArrayTypeContract("0", "== ระบุ =="));
        arrayTypeContracts.add(new ArrayTypeContract("1", "ออก D/O ล่วงหน้าตามสัญญา FSC"));
        arrayTypeContracts.add(new ArrayTypeContract("2", "access_type"));
        spinnerFactory.setAdapter(new ArrayAdapter(v.getRootView().getContext(), R.layout.custom_spinner_item_all, arrayTypeContracts));
    }
}
