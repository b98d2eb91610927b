/*
 * Shows the favourite menu items as cards and turns a tap on a card into the screen, chooser
 * dialog or server check that the item's system_id calls for. onBindViewHolder fills one of two
 * card layouts and sends every tap to checkPermissionsGPS, which stores the id in LoginPreferences
 * and either starts an activity at once or hands off to a Load method. Each Load method shows a
 * blocking spinner, waits 1500 ms and then queues a Volley POST whose callbacks close the spinner
 * and open the next dialog or screen. Instance fields carry state between these steps: login
 * values and the typed password read when request bodies are built, the branch, contract type and
 * booth picked in dialogs, the cached branch, booth and survey lists, and one progressDialog that
 * each response and error handler dismisses.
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

import androidx.annotation.NonNull;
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
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayItemMenuFavorites;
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

public class MyAdapterItemMenuFavorites extends RecyclerView.Adapter<MyAdapterItemMenuFavorites.MyViewHolder> {

	/**
	 * Sent as the access_type parameter of the branch request in GetDateBranch, the only place
	 * this value is read.
	 */
	private final String AccessType = "b";
	/**
	 * Holds the password typed into the slip prompt; ShowDialogCheckPass sets it when the check
	 * button is pressed, and CheckPassSlip sends it when Volley builds the request body about 1500
	 * ms later.
	 */
	private String Passslip;
	/**
	 * Id of the booth picked in the booth spinner; the "-1" placeholder means no booth is chosen
	 * and blocks the next button.
	 */
	private String BoothConfigID;
	private String strbranchName;
	private String system_id;
	private String TOKEN;
	private String USERID;
	private String TYPELOGIN;
	/**
	 * Only the value "1" matters: with it, items whose system_type is "2" use the wide second card
	 * with a detail line, and any other value keeps every item on the first card.
	 */
	private String StatusSpanSize;
	private String LNAME;
	private String FNAME;
	/**
	 * Shared by every Load method and every request callback: each Load call replaces it with a
	 * new spinner, and the callbacks of the request that follows dismiss it through this field.
	 */
	ProgressDialog progressDialog;
	/**
	 * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
	 */
	private int lastPosition = -1;
	private SharedPreferences spAlertMenu;
	private Activity activity;
	/**
	 * Branch id picked in the branch spinner; "0" is the placeholder row and is refused by the
	 * check button. CheckDateWork sends it and passes it on together with strbranchName.
	 */
	String strbranchID;
	SharedPreferences spCreateDO;
	private SharedPreferences sp;
	SharedPreferences.Editor editor;
	/**
	 * Id of the contract type picked in the second spinner of the branch dialog, "0" for the
	 * placeholder; CheckDateWork forwards it as the TypeContract extra.
	 */
	String TypeContract;
	/**
	 * Static, so each new adapter sets it to "th" for every holder of the class; CheckLevelGie
	 * passes it to the shared error alert.
	 */
	public static String Language;
	private SharedPreferences.Editor editorAlertMenu;
	/**
	 * The items shown, in display order; the constructor keeps the caller's list object itself, so
	 * getItemCount and onBindViewHolder read whatever that list holds at bind time.
	 */
	private ArrayList<ArrayItemMenuFavorites> arrayItemMenus;
	private ArrayList<ArrayTypeContract> arrayTypeContracts;
	/**
	 * Booth choices for id 28, rebuilt by GetBoothConfig with a "-1" placeholder first and read by
	 * the booth dialog.
	 */
	private ArrayList<DataBoothJobConfig> ArrayBoothJobConfig = new ArrayList<>();
	/**
	 * Branch choices for id 17 with a "0" placeholder first; it stays filled after the first
	 * fetch, so later taps on id 17 open the branch dialog without a new request.
	 */
	private ArrayList<DataBranch> ArrayBranch = new ArrayList<>();
	/**
	 * This and the next four lists are working storage for GetDataSurvey; each is replaced with a
	 * new list for every parent object, so each province, factory and plan keeps a list of its
	 * own.
	 */
	private ArrayList<ArrayFactory> arrayFactories = new ArrayList<>();
	private ArrayList<ArrayProvince> arrayProvinces = new ArrayList<>();
	private ArrayList<ArrayFactoryAddressPlan> arrayFactoryAddressPlans = new ArrayList<>();
	private ArrayList<ArrayAttachmentFilePlan> arrayFacAttachmentFilePlans = new ArrayList<>();
	private ArrayList<ArrayProductPlan> arrayFactoryProductPlans = new ArrayList<>();
	Context context;

	/**
	 * StatusSpanSize picks the card layout for system_type "2" items; activity is passed to
	 * MainActivityMenu for the scan menu, while context serves resources, preferences and starting
	 * activities.
	 */
	public MyAdapterItemMenuFavorites(ArrayList<ArrayItemMenuFavorites> arrayItemMenus, Context context,
									  String StatusSpanSize, Activity activity) {
		this.context = context;
		this.arrayItemMenus = arrayItemMenus;
		this.StatusSpanSize = StatusSpanSize;
		this.activity = activity;
		Language = "th";
	}

	/**
	 * Inflates one row that holds both card variants; onBindViewHolder shows one and hides the
	 * other. The row is inflated with a null root and not attached here, since RecyclerView adds
	 * the item view to the list itself.
	 */
	@NonNull
	@Override
	public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_main_menu_favorites, null);
		return new MyViewHolder(row);
	}

	/**
	 * setHasTransientState needs API 16, hence the annotation. Each bind picks the visible card,
	 * sets its colour, icon, name and badge, and installs a click listener that carries this
	 * position's item into checkPermissionsGPS.
	 */
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onBindViewHolder(final MyViewHolder holder, int position) {
		// Animates only positions beyond lastPosition; see setAnimation.
		setAnimation(holder.itemView, position);
		// Marks the row view as having transient state; RecyclerView checks this flag when it
		// decides whether a view can be recycled.
		holder.itemView.setHasTransientState(true);
		final ArrayItemMenuFavorites item = arrayItemMenus.get(position);
		// The badge is raised above its siblings so it draws over whichever card is visible.
		holder.TextAlert.bringToFront();

		// The login store is read on every bind to fill the holder's user id, with "0" when no
		// user is stored.
		holder.sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
		holder.USERID = holder.sp.getString("USERID", "0");
		String icon_menu = item.geticon_menu();
		// An empty icon name, or one with no matching drawable (resID 0), skips the lookup.
		// holder.icon then stays null for this bind.
		holder.icon = null;
		if (icon_menu.length() != 0) {
			Resources res = context.getResources();
			// getIdentifier resolves the drawable by the name the server sends, at run time, so a
			// name that matches no drawable gives 0 and leaves the icon null instead of failing.
			int resID = res.getIdentifier(icon_menu, "drawable", context.getPackageName());
			if (resID != 0) {
				Drawable drawable = res.getDrawable(resID);
				// The drawable is cast to BitmapDrawable to get the Bitmap that both card image
				// views receive.
				holder.icon = ((BitmapDrawable) drawable).getBitmap();
			}
		}
		// Both conditions must hold for the wide card. Example: system_type "2" with
		// StatusSpanSize "1" gives card 2; system_type "2" with StatusSpanSize "0", or system_type
		// "1" with "1", gives card 1.
		if (item.getsystem_type().equals("2") && StatusSpanSize.equals("1")) {
			holder.cardMenu1.setVisibility(View.GONE);
			holder.cardMenu2.setVisibility(View.VISIBLE);
			holder.textNewMenunew.bringToFront();
			// The new-menu label is raised and then hidden on the wide card.
			holder.textNewMenunew.setVisibility(View.GONE);
			holder.textDetail.setText(item.getsystem_detail());
			// An empty system_bg keeps the layout's own background and text colour; any other
			// value turns the name white and is tried as a colour.
			if (item.getsystem_bg().length() != 0) {
				holder.textNameMenu2.setTextColor(context.getResources().getColor(R.color.White));
				// Color.parseColor throws for text it cannot read; "#1E88E5" parses, while a value
				// such as "blue1" throws and the wide card falls back to the mypass colour so the
				// white text still has a coloured background behind it.
				try {
					holder.linearLayout2.setBackgroundColor(Color.parseColor(item.getsystem_bg()));
				} catch (Exception e) {
					e.printStackTrace();
					holder.linearLayout2.setBackgroundColor(context.getResources().getColor(R.color.mypass));
				}
			}

			// The same Bitmap, possibly null, feeds the wide card's image view; a null bitmap
			// leaves the view empty.
			holder.iconMenu2.setImageBitmap(holder.icon);
			holder.textNameMenu2.setText(item.getsystem_name_th());

			// Both card variants send the tap to the same dispatcher with the item, the holder and
			// the tapped view; the view later serves as the anchor whose root context creates the
			// dialogs.
			holder.RippleLayout2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					checkPermissionsGPS(item, holder, v);
				}
			});
		} else {
			// Every item that is not drawn wide uses the first card, which has no detail text.
			holder.cardMenu1.setVisibility(View.VISIBLE);
			holder.cardMenu2.setVisibility(View.GONE);
			holder.textNameMenu1.setText(item.getsystem_name_th());
			holder.iconMenu1.setImageBitmap(holder.icon);
			// On the first card the name turns white before parseColor runs, so when parsing
			// throws, the text is already white and the background keeps its previous colour; the
			// error is only logged.
			if (item.getsystem_bg().length() != 0) {
				try {
					holder.textNameMenu1.setTextColor(context.getResources().getColor(R.color.White));
					holder.linearLayout1.setBackgroundColor(Color.parseColor(item.getsystem_bg()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			holder.RippleLayout1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					checkPermissionsGPS(item, holder, v);
				}
			});
		}

		// num_box is the count badge: "0" or empty hides it, and any other text is shown as is, so
		// "5" shows a badge reading 5.
		if (item.getnum_box().equals("0") || item.getnum_box().length() == 0) {
			holder.TextAlert.setVisibility(View.GONE);
		} else {
			holder.TextAlert.setVisibility(View.VISIBLE);
			holder.TextAlert.setText(item.getnum_box());
		}
	}

	@Override
	public int getItemCount() {
		// Reads the list handed to the constructor directly, so that list must not be null.
		return arrayItemMenus.size();
	}

	/**
	 * Holds the views of both card variants, found once in the constructor, plus per-bind values:
	 * the icon Bitmap and the user id filled in onBindViewHolder.
	 */
	public static class MyViewHolder extends RecyclerView.ViewHolder {
		private SharedPreferences sp;
		private Bitmap icon;
		private int id;
		private CardView cardMenu1;
		private CardView cardMenu2;
		private LinearLayout linearLayout1, linearLayout2;
		private TextView textNameMenu1, textNameMenu2, textDetail, textNewMenunew, TextAlert;
		private ImageView iconMenu1, iconMenu2;
		private String USERID;
		private MaterialRippleLayout RippleLayout1, RippleLayout2;

		/**
		 * Every lookup runs once per holder; binds reuse these references, so the row layout must
		 * keep all these ids.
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
	 * Central dispatcher for a tapped item. It closes the navigation drawer, stores the item's
	 * system_id, then compares the id against fixed strings. Ids that need only a screen assign
	 * intent and fall through to the common launch at the end; ids that need a dialog, a server
	 * check or extra data return early after handing off. An id with no branch does nothing.
	 */
	private void checkPermissionsGPS(final ArrayItemMenuFavorites item, final MyViewHolder holder, final View v) {
		Intent intent = null;

		// drawerLayout is a static field of MainActivityMenu, so that activity must have set it
		// before any tap reaches here.
		if (MainActivityMenu.drawerLayout.isDrawerOpen(GravityCompat.START)) {
			MainActivityMenu.drawerLayout.closeDrawer(GravityCompat.START);
		}
		// Written before any branch because the later requests in CheckPlanSurvey, GetDataSurvey
		// and GetDateBranch read system_id back from LoginPreferences rather than from the item.
		setSystemID(item.getsystem_id());

		// Id 1 first asks the server whether survey data exist, then offers the survey and
		// register choices.
		if (item.getsystem_id().equals("1")) {
			LoadCheckPlanSurvey(v, item);
			return;
		} else if (item.getsystem_id().equals("3")) {
			intent = new Intent(context, SearchCustomerServer.class);

		} else if (item.getsystem_id().equals("4")) {
			intent = new Intent(context, MapCustomerLocationCRM.class);

		} else if (item.getsystem_id().equals("6")) {
			intent = new Intent(context, MenuGraph.class);

		} else if (item.getsystem_id().equals("7")) {
			// Id 7 passes the item's config string as system_limit and starts at once, so it sets
			// its own flag here instead of using the shared launch below.
			intent = new Intent(context, TimeStamp.class);
			intent.putExtra("system_limit", item.getsysystem_config());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return;
		} else if (item.getsystem_id().equals("8")) {
			intent = new Intent(context, ContractConfirm.class);

		} else if (item.getsystem_id().equals("10")) {
			intent = new Intent(context, ApproveLeaveActivity.class);

		} else if (item.getsystem_id().equals("11")) {
			intent = new Intent(context, ApproveMBOandMIB.class);

		} else if (item.getsystem_id().equals("12")) {
			// Id 12 passes through the slip registration and password checks before any slip
			// screen opens.
			CheckMenuSlipOnline(v, item);
			return;
		} else if (item.getsystem_id().equals("13")) {
			intent = new Intent(context, CalendarActivity.class);

		} else if (item.getsystem_id().equals("14")) {
			intent = new Intent(context, MenuGraphEMP.class);

		} else if (item.getsystem_id().equals("15")) {
			intent = new Intent(context, ApproveWorkFlow.class);

		} else if (item.getsystem_id().equals("16")) {
			// Id 16 opens a fixed web page in whatever app handles ACTION_VIEW; if starting it
			// throws, for example when no app can take the link, the exception is logged and
			// nothing else happens.
			try {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW);
				browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				browserIntent.setData(Uri.parse("http://portal.company.example/"));
				context.startActivity(browserIntent);
				return;
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		} else if (item.getsystem_id().equals("17")) {
			// A non-empty ArrayBranch means an earlier fetch already ran, so the dialog opens
			// straight away; otherwise the branches are loaded first.
			if (ArrayBranch.size() != 0) {
				ShowDialogGetBranch(v, item);
				return;
			} else {
				LoadCheckData(v, item, item.getsystem_id());
				return;
			}
		} else if (item.getsystem_id().equals("18")) {
			// Id 18 needs no server check, only the contact chooser.
			SelectTypeContact(v);
			return;
		} else if (item.getsystem_id().equals("19")) {
			intent = new Intent(context, HelpDesk.class);

		} else if (item.getsystem_id().equals("20")) {
			intent = new Intent(context, OndutyActivity.class);

		} else if (item.getsystem_id().equals("21")) {
			intent = new Intent(context, ApprovePoActivity.class);

		} else if (item.getsystem_id().equals("22")) {
			intent = new Intent(context, ApproveOT.class);

		} else if (item.getsystem_id().equals("23")) {
			intent = new Intent(context, DashboardActivity.class);

		} else if (item.getsystem_id().equals("24")) {
			intent = new Intent(context, ActivityMBOandMIB.class);

		} else if (item.getsystem_id().equals("25")) {
			intent = new Intent(context, ActivityCheckMeetCustomer.class);

		} else if (item.getsystem_id().equals("26")) {
			intent = new Intent(context, ActivityCheckCIB.class);

		} else if (item.getsystem_id().equals("27")) {
			intent = new Intent(context, StockTransfer.class);

		} else if (item.getsystem_id().equals("28") || item.getsystem_id().equals("29") ||
				item.getsystem_id().equals("30")) {
			// Id 28 loads the booths; ids 29 and 30 first ask the server for the user's FSC
			// level, and the follow-up action depends on the id and on the returned last_leave.
			LoadCheckData(v, item, item.getsystem_id());
			return;
		} else if (item.getsystem_id().equals("31")) {
			intent = new Intent(context, NotesTravelActivity.class);
		} else if (item.getsystem_id().equals("32")) {
			intent = new Intent(context, ApproveDoActivity.class);
		} else if (item.getsystem_id().equals("33")) {
			intent = new Intent(context, FollowWoodFSCActivity.class);
		} else if (item.getsystem_id().equals("34")) {
			intent = new Intent(context, SearchHistiorySIM.class);
		} else if (item.getsystem_id().equals("35")) {
			intent = new Intent(context, ActivityCalendarOT.class);
		} else if (item.getsystem_id().equals("36")) {
			intent = new Intent(context, ActivityApproveQWS.class);
		} else if (item.getsystem_id().equals("37")) {
			intent = new Intent(context, ManualActivity.class);
		} else if (item.getsystem_id().equals("38")) {
			intent = new Intent(context, FavoritesActivity.class);
		} else if (item.getsystem_id().equals("39")) {
			intent = new Intent(context, SettingActivity.class);
		} else if (item.getsystem_id().equals("40")) {
			intent = new Intent(context, ApproveWorkflowActivity.class);
		} else if (item.getsystem_id().equals("44")) {
			// Id 44 hands the scan permission flow to a static helper on MainActivityMenu, which
			// takes both the activity and the context.
			MainActivityMenu.CheckPermissionsScanQrcodeQWS(activity, context);
			return;
		} else if (item.getsystem_id().equals("45")) {
			// Id 45 opens the upload list with status "0" and then uses the shared launch below.
			intent = new Intent(context, ListingDataExploreWaitUploadActivity.class);
			intent.putExtra("status", "0");
		} else if (item.getsystem_id().equals("41")) {
			// Id 41 asks the server for the user's GIE level before choosing a screen.
			LoadCheckLevelGie(v, holder, item);
			return;
		} else if (item.getsystem_id().equals("42")) {
			intent = new Intent(context, SearchWorkOrderActivity.class);
		} else if (item.getsystem_id().equals("43")) {
			intent = new Intent(context, ApproveWorkOrderActivity.class);
		} else if (item.getsystem_id().equals("46")) {
			intent = new Intent(context, CalendarWorkCarActivity.class);

		} else if (item.getsystem_id().equals("47")) {
			intent = new Intent(context, GraphIncomeGieActivity.class);
		} else if (item.getsystem_id().equals("48")) {
			intent = new Intent(context, SearchBoqActivity.class);
		} else if (item.getsystem_id().equals("49")) {
			intent = new Intent(context, ReportGIEActivity.class);
		} else if (item.getsystem_id().equals("50")) {
			intent = new Intent(context, CheckQueueActivity.class);
		} else if (item.getsystem_id().equals("51")) {
			// Id 51 offers the two payment screens in a chooser.
			ShowDialogSelectTypePlant(v);
			return;
		} else {
			// Unknown menu id: nothing to open
			return;
		}
		// The context may not be an Activity, and starting an activity from a non-Activity context
		// needs FLAG_ACTIVITY_NEW_TASK. Only branches that assign intent reach this point, so
		// intent is never null here.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * The cached StatusRegisSlipOnline value decides whether the server is asked again. Only "2",
	 * stored by CheckRegisSlip after a StatusID 2 reply, goes straight to the password prompt;
	 * "-1" (never stored), "0", "1" or any other value runs the registration check first.
	 */
	public void CheckMenuSlipOnline(View v, final ArrayItemMenuFavorites item) {
		sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
		String CheckStatusRegisSlipOnline = sp.getString("StatusRegisSlipOnline", "-1");
		// Both the missing-value branch and the non-"2" branch call LoadCheckRegisSlip, so the
		// outer test only separates out the "2" case.
		if (!CheckStatusRegisSlipOnline.equals("-1")) {
			if (CheckStatusRegisSlipOnline.equals("2")) {
				ShowDialogCheckPass(v, item);
			} else {
				LoadCheckRegisSlip(v, item);
			}
		} else {
			LoadCheckRegisSlip(v, item);
		}

	}

	/**
	 * Slides a row in only the first time its position is reached while moving forward through the
	 * list.
	 */
	private void setAnimation(View view, int position) {
		// lastPosition only grows. Example: binds of 0, 1 and 2 animate and leave it at 2;
		// scrolling back and binding 1 skips the animation, while binding 3 animates and moves it
		// to 3.
		if (position > lastPosition) {
			Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
			view.startAnimation(animation);
			lastPosition = position;
		}
	}

	// -------------------------------------------------------------------------------------------------------
	//                            เช็คการเข้าใช้งานระบบใหม่
	// -------------------------------------------------------------------------------------------------------

	private void LoadCheckData(View v, final ArrayItemMenuFavorites item, final String system_id) {
		// Shared start for ids 17, 28, 29 and 30: a modal spinner, then the request chosen by
		// system_id. The spinner is built on the tapped view's root context, because a dialog
		// needs a context tied to a window rather than a plain application context.
		progressDialog = new ProgressDialog(v.getRootView().getContext());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle(context.getResources().getString(R.string.checkloaddingtitle));
		progressDialog.setMessage(context.getResources().getString(R.string.loadding));
		progressDialog.setCancelable(false);
		progressDialog.show();
		// The Handler is created on the calling thread, the UI thread for a click, so the delayed
		// runnable runs back on that thread; the new Thread only posts it.
		Handler handler = new Handler();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Every Load method in this class waits the same 1500 ms before starting its
				// request.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Id 17 goes to the branch fetch, 28 to the booths, and 29 and 30 to the
						// FSC level check.
						if (system_id.equals("17")) {
							GetDateBranch(v, item);
						} else if (system_id.equals("28")) {
							GetBoothConfig(v, item);
						} else {
							getLevelCheck(v, item, system_id);
						}
					}
				}, 1500);
			}
		}).start();
	}

	/**
	 * Asks the server for the user's FSC level for ids 29 and 30, sending system_id along with the
	 * login values. On StatusID 1 the returned last_leave is passed on as the level; any other
	 * status shows a warning dialog and opens nothing.
	 */
	final void getLevelCheck(final View v, final ArrayItemMenuFavorites item, final String system_id) {
		sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
		USERID = sp.getString("USERID", "0");
		// The token defaults to an empty string and the user id to "0" when the store lacks them;
		// both go into fields because getParams reads the fields when Volley builds the body.
		TOKEN = sp.getString("TOKEN", "");

		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				"https://api.company.example/application/sql_customer_fsc.php?mode=CheckLevelFSC",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String ServerResponse) {
						// Dismissed first, so the spinner closes whichever branch follows,
						// including the parse-error path.
						progressDialog.dismiss();
						try {
							JSONObject jsonObject = new JSONObject(ServerResponse);
							int StatusID = jsonObject.getInt("StatusID");
							if (StatusID == 1) {
								String last_leave = jsonObject.getString("last_leave");
								// The branch tests the item's id again rather than the system_id
								// parameter; both hold the same value here. Any other id with
								// StatusID 1 does nothing further.
								if (item.getsystem_id().equals("29")) {
									ShowDialogSelectTypeFSC(v, last_leave);
								} else if (item.getsystem_id().equals("30")) {
									Intent intent = new Intent(context, SearchCustomerFSC.class);
									intent.putExtra("level", last_leave);
									intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(intent);
								}
							} else {
								// The warning uses the tapped view's root context and needs its
								// confirm button to close, since it cannot be cancelled.
								SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
								pDialog.setTitleText("แจ้งเตือน!");
								pDialog.setContentText("ไม่พบสิทธิ์การเข้าถึงเมนู กรุณาลองใหม่");
								pDialog.setConfirmText("ตกลง");
								pDialog.setCancelable(false);
								pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
									@Override
									public void onClick(SweetAlertDialog sweetAlertDialog) {
										sweetAlertDialog.dismissWithAnimation();
									}
								});
								pDialog.show();
							}

						} catch (JSONException e) {
							// A reply that is not JSON, lacks StatusID, or lacks last_leave when
							// StatusID is 1 lands here with an error toast.
							progressDialog.dismiss();
							e.printStackTrace();
							TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						}
					}
				},
				new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError volleyError) {
						progressDialog.dismiss();
						// In Volley, NoConnectionError is a subclass of NetworkError, so it is
						// tested first to get the timeout message; an error of none of these types
						// only closes the spinner.
						if (volleyError instanceof TimeoutError || volleyError instanceof NoConnectionError) {
							TastyToast.makeText(context, "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						} else if (volleyError instanceof AuthFailureError) {
							TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						} else if (volleyError instanceof ServerError) {
							TastyToast.makeText(context, "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						} else if (volleyError instanceof NetworkError) {
							TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						} else if (volleyError instanceof ParseError) {
							volleyError.printStackTrace();
							TastyToast.makeText(context, "Error : ParseError",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						}
					}
				}) {
			// Volley calls this when it builds the form body, so the fields are read at send time,
			// not when the request object is made.
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("TOKEN", TOKEN);
				params.put("User_id", USERID);
				params.put("system_id", system_id);
				return params;
			}
		};
		// The shared queue runs the request off the UI thread and delivers both callbacks on the
		// UI thread.
		VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
	}

	/**
	 * Status "1" means the survey check found data: the survey choice then loads the factory data
	 * and closes the chooser. With "0" that choice only shows a warning and the chooser stays
	 * open. The register choice opens the customer search whatever the status.
	 */
	private void ShowAlertSelectType(final String Status, View v, final ArrayItemMenuFavorites item) {
		final NiftyDialogBuilderTypeRegister dialogBuilder = NiftyDialogBuilderTypeRegister.getInstance(v.getRootView().getContext());
		dialogBuilder.withEffect(Effectstype.Slit);
		dialogBuilder.withDuration(500);

		dialogBuilder.setCancelable(true);
		dialogBuilder.isCancelableOnTouchOutside(true);
		Calendar calendar = Calendar.getInstance();
		dialogBuilder.setViewBackground(Status);
		dialogBuilder.getRippleSurvey().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (Status.equals("1")){
					LoadGetDataSurvey(v, item);
					dialogBuilder.cancel();
					dialogBuilder.dismiss();
				}else{
					TastyToast.makeText(context, "ไม่พบข้อมูลการสำรวจคู่ค้า",
							TastyToast.LENGTH_SHORT, TastyToast.WARNING);
				}
			}
		});
		// Registration does not depend on the survey check, so this choice is always live.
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

	// -------------------------------------------------------------------------------------------------------
	//                            เช็คแผนการสำรวจ (CheckDataSurvey)
	// -------------------------------------------------------------------------------------------------------

	private void LoadCheckPlanSurvey(View v, final ArrayItemMenuFavorites item) {
		// Start of id 1: spinner, then CheckPlanSurvey after 1500 ms.
		progressDialog = new ProgressDialog(v.getRootView().getContext());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle(context.getResources().getString(R.string.checkloaddingtitle));
		progressDialog.setMessage(context.getResources().getString(R.string.loadding));
		progressDialog.setCancelable(false);
		progressDialog.show();
		Handler handler = new Handler();
		new Thread(new Runnable() {
			@Override
			public void run() {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						CheckPlanSurvey(v, item);
					}
				}, 1500);
			}
		}).start();
	}

	/**
	 * Only StatusID 1 counts as survey data found; every other status value opens the same chooser
	 * with the survey choice blocked.
	 */
	final void CheckPlanSurvey(final View v, final ArrayItemMenuFavorites item) {
		sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
		USERID = sp.getString("USERID", "0");
		TOKEN = sp.getString("TOKEN", "");
		system_id = sp.getString("system_id", "");

		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				"https://api.company.example/application/sql_register_customer.php?mode=CheckDataSurvey",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String ServerResponse) {
						progressDialog.dismiss();
						try {
							JSONObject jsonObject = new JSONObject(ServerResponse);
							int StatusID = jsonObject.getInt("StatusID");
							// Either way the chooser opens; only the status passed to it differs,
							// so a negative check still allows registration.
							if (StatusID == 1) {
								ShowAlertSelectType("1", v, item);
							} else {
								ShowAlertSelectType("0", v, item);
							}

						} catch (JSONException e) {
							progressDialog.dismiss();
							e.printStackTrace();
							TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						}
					}
				},
				new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError volleyError) {
						progressDialog.dismiss();
						if (volleyError instanceof TimeoutError || volleyError instanceof NoConnectionError) {
							TastyToast.makeText(context, "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						} else if (volleyError instanceof AuthFailureError) {
							TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						} else if (volleyError instanceof ServerError) {
							TastyToast.makeText(context, "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						} else if (volleyError instanceof NetworkError) {
							TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						} else if (volleyError instanceof ParseError) {
							volleyError.printStackTrace();
							TastyToast.makeText(context, "Error : ParseError",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("TOKEN", TOKEN);
				params.put("User_id", USERID);
				return params;
			}
		};
		VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
	}

	// -------------------------------------------------------------------------------------------------------
	//                            เรียกดูข้อมูลโรงงาน (GetDataSurvey)
	// -------------------------------------------------------------------------------------------------------

	private void LoadGetDataSurvey(View v, final ArrayItemMenuFavorites item) {
		// Runs after the survey choice in ShowAlertSelectType: spinner, then GetDataSurvey after
		// 1500 ms.
		progressDialog = new ProgressDialog(v.getRootView().getContext());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle(context.getResources().getString(R.string.checkloaddingtitle));
		progressDialog.setMessage(context.getResources().getString(R.string.loadding));
		progressDialog.setCancelable(false);
		progressDialog.show();
		Handler handler = new Handler();
		new Thread(new Runnable() {
			@Override
			public void run() {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						GetDataSurvey(v, item);
					}
				}, 1500);
			}
		}).start();
	}

	/**
	 * Loads the survey data and rebuilds it as provinces holding factories, factories holding land
	 * plans, and plans holding attachments and products, then shows it in a full-screen dialog.
	 * The result lives in arrayProvinces, which ShowDialogSelectDataFactory reads.
	 */
	final void GetDataSurvey(final View v, final ArrayItemMenuFavorites item) {
		sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
		USERID = sp.getString("USERID", "0");
		TOKEN = sp.getString("TOKEN", "");
		system_id = sp.getString("system_id", "");
		// All five lists are reset so a second run does not append to the first run's provinces.
		arrayFactories = new ArrayList<>();
		arrayProvinces = new ArrayList<>();
		arrayFactoryAddressPlans = new ArrayList<>();
		arrayFacAttachmentFilePlans = new ArrayList<>();
		arrayFactoryProductPlans = new ArrayList<>();

		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				"https://api.company.example/application/sql_register_customer.php?mode=GetDataSurvey",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String ServerResponse) {
						progressDialog.dismiss();
						try {
							JSONObject jsonObject = new JSONObject(ServerResponse);
							int StatusID = jsonObject.getInt("StatusID");
							if (StatusID == 1) {
								// Factories arrive as one flat arrayValue and provinces as
								// arrayProvince; the loops below group the first by the second.
								JSONArray arrayValue = jsonObject.getJSONArray("arrayValue");
								JSONArray arrayProvince = jsonObject.getJSONArray("arrayProvince");
								// For each province the whole factory array is scanned, so the
								// work grows with provinces times factories.
								for (int j = 0; j < arrayProvince.length(); j++) {
									try {
										JSONObject object__ = arrayProvince.getJSONObject(j);
										String province_id = object__.getString("province_id");
										String province_Name = object__.getString("province_Name");

										// --------------------------------------------------------------------
										//                            รับข้อมูลโรงงาน
										// --------------------------------------------------------------------

										arrayFactories = new ArrayList<>();
										// A new list per province keeps each ArrayProvince
										// pointing at its own factories; reusing one list object
										// would give every province the same entries.
										for (int i = 0; i < arrayValue.length(); i++) {
											try {
												JSONObject object_ = arrayValue.getJSONObject(i);
												String fac_address_province = object_.getString("fac_address_province");
												// Only factories whose fac_address_province equals
												// this province_id join it. Example: provinces "10"
												// and "20" with factories in "10", "20" and "10"
												// give province 10 the first and third factory and
												// province 20 the second; a factory whose province
												// matches no entry appears nowhere.
												if (fac_address_province.equals(province_id)) {

													String fac_id = object_.getString("fac_id");
													String fac_type = object_.getString("fac_type");
													String fac_prename_id = object_.getString("fac_prename_id");
													String prename_name = object_.getString("prename_name");
													String fac_name = object_.getString("fac_name");
													String fac_surname = object_.getString("fac_surname");
													String fac_address_no = object_.getString("fac_address_no");
													String fac_address_road = object_.getString("fac_address_road");
													String fac_address_moo = object_.getString("fac_address_moo");
													String fac_address_subdistrict = object_.getString("fac_address_subdistrict");
													String fac_address_district = object_.getString("fac_address_district");
													String fac_address_subdistrict_name = object_.getString("fac_address_subdistrict_name");
													String fac_address_district_name = object_.getString("fac_address_district_name");
													String fac_address_province_name = object_.getString("fac_address_province_name");
													String fac_address_postcode = object_.getString("fac_address_postcode");
													String fac_address_tel = object_.getString("fac_address_tel");
													String fac_purchase_price = object_.getString("fac_purchase_price");
													String fac_quantity_capacity = object_.getString("fac_quantity_capacity");
													String freetxt_1 = object_.getString("freetxt_1");

													// --------------------------------------------------------------------
													//                            รับข้อมูลแผนที่ดิน
													// --------------------------------------------------------------------

													arrayFactoryAddressPlans = new ArrayList<>();
													// A missing ArrayAddressPlan, or any missing key
													// inside a plan, attachment or product, throws
													// JSONException up to the per-factory catch and
													// drops that whole factory.
													JSONArray ArrayAddressPlan = object_.getJSONArray("ArrayAddressPlan");
													if (ArrayAddressPlan.length() != 0) {
														for (int z = 0; z < ArrayAddressPlan.length(); z++) {
															JSONObject objectPlan = ArrayAddressPlan.getJSONObject(z);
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

															// --------------------------------------------------------------------
															//                             รับข้อมูลที่แนบ
															// --------------------------------------------------------------------

															arrayFacAttachmentFilePlans = new ArrayList<>();
															// Reset per plan so each ArrayFactoryAddressPlan
															// keeps its own attachment list; an empty
															// ArrayAttach leaves it empty.
															JSONArray ArrayAttach = objectPlan.getJSONArray("ArrayAttach");
															if (ArrayAttach.length() != 0) {
																for (int a = 0; a < ArrayAttach.length(); a++) {
																	JSONObject objectAttach = ArrayAttach.getJSONObject(a);
																	String attach_id = objectAttach.getString("attach_id");
																	String attach_name = objectAttach.getString("attach_name");
																	String attach_path = objectAttach.getString("attach_path");
																	String attach_path_ftp = objectAttach.getString("attach_path_ftp");
																	arrayFacAttachmentFilePlans.add(new ArrayAttachmentFilePlan(attach_id, attach_name,
																			attach_path, attach_path_ftp));
																}
															}

															// --------------------------------------------------------------------
															//                             รับข้อมูลผลิตภัณฑ์
															// --------------------------------------------------------------------

															arrayFactoryProductPlans = new ArrayList<>();
															// Reset per plan for the same reason; an empty
															// ArrayProduct leaves the plan with an empty product
															// list.
															JSONArray ArrayProduct = objectPlan.getJSONArray("ArrayProduct");
															if (ArrayProduct.length() != 0) {
																for (int p = 0; p < ArrayProduct.length(); p++) {
																	JSONObject objectProduct = ArrayProduct.getJSONObject(p);
																	String product_id = objectProduct.getString("product_id");
																	String product_type = objectProduct.getString("product_type");
																	String product_type_name = objectProduct.getString("product_type_name");
																	// The product's area keys share names with the
																	// plan's quan_rai, quan_quar and quan_squa, so they
																	// are held in separately named locals.
																	String quan_rai_product = objectProduct.getString("quan_rai");
																	String quan_quar_product = objectProduct.getString("quan_quar");
																	String quan_squa_product = objectProduct.getString("quan_squa");
																	String volume = objectProduct.getString("volume");
																	String price = objectProduct.getString("price");
																	String income = objectProduct.getString("income");
																	String profit = objectProduct.getString("profit");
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

																	arrayFactoryProductPlans.add(new ArrayProductPlan(product_id, product_type, product_type_name,
																			quan_rai_product, quan_quar_product, quan_squa_product, volume, price, income, profit,
																			sales_demand_status, sales_demand_name, month_sales, year_sales, plant_date, cutting_date,
																			stump_type, wood_year, wood_month, comment, volume_plan, quan_rai_sell, quan_quar_sell,
																			quan_squa_sell, name_cutting, tel_cutting, name_delivery, tel_delivery));
																}
															}

															// The plan is added only after its attachment and
															// product lists are complete for this iteration.
															arrayFactoryAddressPlans.add(new ArrayFactoryAddressPlan(plan_id, plan_type, land_type, document_land_type,
																	document_land_other, quan_rai, quan_quar, quan_squa, latlong_type, latlong_text,
																	arrayFacAttachmentFilePlans, arrayFactoryProductPlans));
														}
													}
													// A factory with an empty ArrayAddressPlan is still
													// added, with an empty plan list.
													arrayFactories.add(new ArrayFactory(fac_id, fac_type, prename_name, fac_prename_id, fac_name, fac_surname,
															fac_address_no, fac_address_road, fac_address_moo, fac_address_subdistrict, fac_address_district,
															fac_address_province, fac_address_subdistrict_name, fac_address_district_name,
															fac_address_province_name, fac_address_postcode, fac_address_tel, fac_purchase_price,
															fac_quantity_capacity, freetxt_1, arrayFactoryAddressPlans));
												}
											} catch (JSONException e) {
												// Errors are caught per factory, so one bad factory
												// is skipped and the rest of the province still
												// loads.
												e.printStackTrace();
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
										// A province is added even when no factory matched it,
										// with an empty factory list.
										arrayProvinces.add(new ArrayProvince(province_id, province_Name, arrayFactories));
									} catch (JSONException e) {
										// Errors at this level skip only the current province.
										e.printStackTrace();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								// The dialog opens after the full loop, even when every province
								// failed to parse and arrayProvinces is empty.
								ShowDialogSelectDataFactory(v);
							} else {
								// A status other than 1 shows a warning toast and no dialog.
								progressDialog.dismiss();
								TastyToast.makeText(context, "ไม่พบข้อมูลการสำรวจลูกค้า",
										TastyToast.LENGTH_SHORT, TastyToast.WARNING);
							}
						} catch (JSONException e) {
							// A reply without StatusID, arrayValue or arrayProvince ends here with
							// the same warning as a negative status.
							progressDialog.dismiss();
							e.printStackTrace();
							TastyToast.makeText(context, "ไม่พบข้อมูลการสำรวจลูกค้า",
									TastyToast.LENGTH_SHORT, TastyToast.WARNING);
						}
					}
				},
				new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError volleyError) {
						progressDialog.dismiss();
						if (volleyError instanceof TimeoutError || volleyError instanceof NoConnectionError) {
							TastyToast.makeText(context, "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						} else if (volleyError instanceof AuthFailureError) {
							TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						} else if (volleyError instanceof ServerError) {
							TastyToast.makeText(context, "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						} else if (volleyError instanceof NetworkError) {
							TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						} else if (volleyError instanceof ParseError) {
							volleyError.printStackTrace();
							TastyToast.makeText(context, "Error : ParseError",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("TOKEN", TOKEN);
				params.put("User_id", USERID);
				return params;
			}
		};
		VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
	}

	/**
	 * Full-screen list of the parsed survey data, one row per entry of arrayProvinces, so
	 * GetDataSurvey must have filled that list first. The dialog itself is handed to the province
	 * adapter, and the close icon cancels it.
	 */
	private void ShowDialogSelectDataFactory(View parent) {
		final Dialog dialog = new Dialog(parent.getRootView().getContext());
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

		ImageView cancel = dialog.findViewById(R.id.cancel);
		RecyclerView list_data = dialog.findViewById(R.id.list_data);
		list_data.setItemAnimator(new DefaultItemAnimator());
		list_data.setHasFixedSize(false);
		list_data.setNestedScrollingEnabled(false);
		// Empties the recycled view pool before the adapter is attached.
		list_data.getRecycledViewPool().clear();
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setAutoMeasureEnabled(true);
		list_data.setLayoutManager(layoutManager);
		// Receives the adapter context for inflation, the province list built by GetDataSurvey and
		// the dialog that holds the list.
		MyAdapterFactoryProvince myAdapterFactoryProvince = new MyAdapterFactoryProvince(context, arrayProvinces, dialog);
		list_data.setAdapter(myAdapterFactoryProvince);
		list_data.invalidate();

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	// -------------------------------------------------------------------------------------------------------
	//                            Alert ลงทะเบียนใหม่
	// -------------------------------------------------------------------------------------------------------

	private void ShowAlertRegisSlip(View v, final int StatusID, String msg) {
		// Used by CheckRegisSlip with StatusID 1 or 3 and the server's msg. For 1 the alert offers
		// registration beside a cancel button and can be cancelled; for 3 it has only a confirm
		// button and cannot be cancelled from outside.
		SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
		pDialog.setTitleText("แจ้งเตือน!");
		pDialog.setContentText(msg);
		if (StatusID == 1) {
			pDialog.setConfirmText("ลงทะเบียน");
			pDialog.setCancelable(true);
			pDialog.setCancelText(" ยกเลิก ");
			pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
				@Override
				public void onClick(SweetAlertDialog sweetAlertDialog) {
					sweetAlertDialog.dismissWithAnimation();
				}
			});
		} else if (StatusID == 3) {
			pDialog.setConfirmText("ตกลง");
			pDialog.setCancelable(false);
		}
		// The confirm listener tests StatusID again: 1 opens the registration screen, 3 only
		// closes the alert.
		pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sweetAlertDialog) {
				if (StatusID == 1) {
					Intent intent = new Intent(context, RegisterSlipOnlineActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					sweetAlertDialog.dismissWithAnimation();
				} else if (StatusID == 3) {
					sweetAlertDialog.dismissWithAnimation();
				}
			}
		});
		pDialog.show();
	}


	/**
	 * Password prompt for the slip menu. An empty password shows a warning and keeps the prompt
	 * open; otherwise the text goes to Passslip, the check starts and the prompt closes. The reset
	 * link opens the password reset screen instead.
	 */
	public void ShowDialogCheckPass(View v, final ArrayItemMenuFavorites item) {
		final Dialog dialog = new Dialog(v.getRootView().getContext());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_checkpass_slip);
		dialog.setCancelable(true);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		// ADJUST_PAN shifts the window up when the keyboard opens so the password field stays in
		// view.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.getWindow().setAttributes(lp);
		AppCompatButton btn_check = dialog.findViewById(R.id.btn_check);
		AppCompatButton btn_cancle = dialog.findViewById(R.id.btn_cancle);
		final TextInputEditText passslip = dialog.findViewById(R.id.passslip);
		final ImageView image_lock = dialog.findViewById(R.id.image_lock);
		MaterialRippleLayout ripple_reset_pass = dialog.findViewById(R.id.ripple_reset_pass);
		// The reset link closes the prompt after starting the reset screen, so returning shows the
		// menu, not the prompt.
		ripple_reset_pass.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, ResetPassSlipOnlineActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				dialog.dismiss();
				dialog.cancel();
			}
		});
		// Focus goes to the lock image and is cleared from the password field so the field does
		// not start focused when the prompt appears.
		image_lock.requestFocus();
		image_lock.isFocusable();
		passslip.clearFocus();

		btn_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stored in the field, not passed as an argument, because CheckPassSlip reads it
				// in getParams after the 1500 ms wait.
				Passslip = passslip.getText().toString();
				if (Passslip.length() == 0) {
					TastyToast.makeText(context, "กรุณาระบุ Password SlipOnline",
							TastyToast.LENGTH_SHORT, TastyToast.WARNING);
				} else {
					// The check starts before the prompt closes, using the button inside the
					// prompt as the anchor view for later dialogs.
					LoadCheckPassSlip(v, item);
					dialog.dismiss();
					dialog.cancel();
				}
			}
		});
		btn_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				dialog.cancel();
			}
		});
		dialog.show();
	}

	// -------------------------------------------------------------------------------------------------------
	//                            Load ลงทะเบียนสลิป
	// -------------------------------------------------------------------------------------------------------

	private void LoadCheckRegisSlip(View v, final ArrayItemMenuFavorites item) {
		// Runs the registration check for id 12: spinner, then CheckRegisSlip after 1500 ms.
		progressDialog = new ProgressDialog(v.getRootView().getContext());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle(context.getResources().getString(R.string.checkloaddingtitle));
		progressDialog.setMessage(context.getResources().getString(R.string.loadding));
		progressDialog.setCancelable(false);
		progressDialog.show();
		Handler handler = new Handler();
		new Thread(new Runnable() {
			@Override
			public void run() {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						CheckRegisSlip(v, item);
					}
				}, 1500);
			}
		}).start();
	}

	/**
	 * Asks the server for the user's slip registration status and caches the answer as
	 * StatusRegisSlipOnline, which CheckMenuSlipOnline reads on the next tap. Statuses 1 and 3
	 * cache "1" and show the server message; 2 caches "2" and opens the password prompt; any other
	 * status, an unreadable reply or a network error caches "0" and also opens the prompt.
	 */
	final void CheckRegisSlip(final View v, final ArrayItemMenuFavorites item) {
		sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
		USERID = sp.getString("USERID", "0");
		TOKEN = sp.getString("TOKEN", "");
		// One editor on LoginPreferences is created here and used by both callbacks below.
		editor = sp.edit();
		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				"https://api.company.example/application/sql_ews.php?mode=CheckRegisSlipOnline",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String ServerResponse) {
						progressDialog.dismiss();
						try {
							JSONObject jsonObject = new JSONObject(ServerResponse);
							int StatusID = jsonObject.getInt("StatusID");
							// commit writes synchronously, so the cached value is stored before
							// the alert appears.
							if (StatusID == 1) {
								editor.putString("StatusRegisSlipOnline", "1");
								editor.commit();
								String msg = jsonObject.getString("msg");
								ShowAlertRegisSlip(v, StatusID, msg);
							} else if (StatusID == 3) {
								editor.putString("StatusRegisSlipOnline", "1");
								editor.commit();
								String msg = jsonObject.getString("msg");
								ShowAlertRegisSlip(v, StatusID, msg);
							} else if (StatusID == 2) {
								editor.putString("StatusRegisSlipOnline", "2");
								editor.commit();
								ShowDialogCheckPass(v, item);
							} else {
								editor.putString("StatusRegisSlipOnline", "0");
								editor.commit();
								ShowDialogCheckPass(v, item);
							}
						} catch (JSONException e) {
							// A reply that cannot be parsed is treated like an unknown status: "0"
							// is cached and the prompt still opens.
							editor.putString("StatusRegisSlipOnline", "0");
							editor.commit();
							ShowDialogCheckPass(v, item);
							progressDialog.dismiss();
							e.printStackTrace();
						}
					}
				},
				new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError volleyError) {
						// Unlike the other requests here, a network error shows no toast; it
						// caches "0" and opens the password prompt.
						progressDialog.dismiss();
						editor.putString("StatusRegisSlipOnline", "0");
						editor.commit();
						ShowDialogCheckPass(v, item);
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("TOKEN", TOKEN);
				params.put("User_id", USERID);
				return params;
			}
		};
		VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
	}

	// -------------------------------------------------------------------------------------------------------
	//                            Load เช้คสิทธิ์เมนูสลิป Online
	// -------------------------------------------------------------------------------------------------------

	private void LoadCheckPassSlip(View v, final ArrayItemMenuFavorites item) {
		progressDialog = new ProgressDialog(v.getRootView().getContext());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle(context.getResources().getString(R.string.checkloaddingtitle));
		progressDialog.setMessage(context.getResources().getString(R.string.loadding));
		progressDialog.setCancelable(false);
		progressDialog.show();
		Handler handler = new Handler();
		new Thread(new Runnable() {
			@Override
			public void run() {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						CheckPassSlip(v, item);
					}
				}, 1500);
			}
		}).start();
	}

	/**
	 * Sends the password from Passslip. On StatusID 1, array_user goes to the slip-or-income
	 * chooser when StatusOpenType is 1, otherwise straight to the slip screen. Any other status
	 * reopens the prompt with a toast saying the password was wrong.
	 */
	final void CheckPassSlip(final View v, final ArrayItemMenuFavorites item) {
		sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
		USERID = sp.getString("USERID", "0");
		TOKEN = sp.getString("TOKEN", "");
		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				"https://api.company.example/application/sql_ews.php?mode=CheckPassSlipOnline",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String ServerResponse) {
						progressDialog.dismiss();
						try {
							JSONObject jsonObject = new JSONObject(ServerResponse);
							int StatusID = jsonObject.getInt("StatusID");
							// StatusOpenType is read before StatusID is tested, so a reply without
							// it fails as a parse error even when the password was rejected.
							int StatusOpenType = jsonObject.getInt("StatusOpenType");
							// Example: StatusID 1 with StatusOpenType 1 opens the chooser;
							// StatusID 1 with StatusOpenType 0 opens the slip screen directly.
							if (StatusID == 1) {
								JSONArray array_user = jsonObject.getJSONArray("array_user");
								if (StatusOpenType == 1) {
									ShowDialogSelectType(array_user, v, item);
								} else {
									IntentSeleteTypeSlip(array_user, v, item, "1");
								}
							} else {
								// The prompt reopens so the user can type again; Passslip keeps
								// the old value until the next check.
								ShowDialogCheckPass(v, item);
								progressDialog.dismiss();
								TastyToast.makeText(context, "รหัสผิดพลาดกรุณาลองใหม่อีกครั้ง",
										TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
							}

						} catch (JSONException e) {
							progressDialog.dismiss();
							e.printStackTrace();
							TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						}
					}
				},
				new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError volleyError) {
						progressDialog.dismiss();
						if (volleyError instanceof TimeoutError || volleyError instanceof NoConnectionError) {
							TastyToast.makeText(context, "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						} else if (volleyError instanceof AuthFailureError) {
							TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						} else if (volleyError instanceof ServerError) {
							TastyToast.makeText(context, "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						} else if (volleyError instanceof NetworkError) {
							TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						} else if (volleyError instanceof ParseError) {
							volleyError.printStackTrace();
							TastyToast.makeText(context, "Error : ParseError",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("TOKEN", TOKEN);
				params.put("User_id", USERID);
				params.put("Passslip", Passslip);
				return params;
			}
		};
		VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
	}

	/**
	 * Starts one activity per entry of array_user, passing every field of the entry plus the
	 * item's config as system_timeout. StatusType "1" opens the slip screen and any other value
	 * the income screen. Example: two entries start two activities, one per entry, with the same
	 * extras keys.
	 */
	private void IntentSeleteTypeSlip(JSONArray array_user, View v, final ArrayItemMenuFavorites item, String StatusType) {
		try {
			// If an entry lacks a key, the JSONException stops the loop, so activities for earlier
			// entries have already started when the error toast shows.
			for (int i = 0; i < array_user.length(); i++) {
				JSONObject object = array_user.getJSONObject(i);
				String emp_compid = object.getString("emp_compid");
				String com_level = object.getString("com_level");
				String emp_type_id = object.getString("emp_type_id");
				String emp_name = object.getString("emp_name");
				String emp_surname = object.getString("emp_surname");
				String emp_position_id = object.getString("emp_position_id");
				String emp_position_id_pis = object.getString("emp_position_id_pis");
				String TokenSlip = object.getString("TokenSlip");
				String emp_position_level_pis = object.getString("emp_position_level_pis");
				String emp_startwork = object.getString("emp_startwork");
				String schedule_item_id_mail = object.getString("schedule_item_id_mail");
				String comp_name = object.getString("comp_name");
				String node_name_th = object.getString("node_name_th");
				String sim_tel_number = object.getString("sim_tel_number");
				String proname = object.getString("proname");
				String com_name = object.getString("com_name");
				String status_sim = object.getString("status_sim");
				Intent intent;
				// The screen is chosen per entry but from the same StatusType, so every entry of
				// one call goes to the same screen.
				if (StatusType.equals("1")) {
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
				intent.putExtra("TokenSlip", TokenSlip);
				intent.putExtra("emp_position_level_pis", emp_position_level_pis);
				intent.putExtra("emp_startwork", emp_startwork);
				intent.putExtra("schedule_item_id_mail", schedule_item_id_mail);
				intent.putExtra("comp_name", comp_name);
				intent.putExtra("node_name_th", node_name_th);
				// The item's config string goes out as system_timeout here, while id 7 sends the
				// same getter as system_limit.
				intent.putExtra("system_timeout", item.getsysystem_config());
				intent.putExtra("sim_tel_number", sim_tel_number);
				intent.putExtra("proname", proname);
				intent.putExtra("com_name", com_name);
				intent.putExtra("status_sim", status_sim);


				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			TastyToast.makeText(context, "ไม่สามารถเปิดเมนูได้กรุณาลองใหม่",
					TastyToast.LENGTH_SHORT, TastyToast.ERROR);
		}
	}

	/**
	 * Chooser between the slip screen and the income screen for users whose StatusOpenType is 1;
	 * both choices call IntentSeleteTypeSlip with the same array_user.
	 */
	private void ShowDialogSelectType(final JSONArray array_user, final View v, final ArrayItemMenuFavorites item) {
		final NiftyDialogBuilderTypeSlip dialogBuilder = NiftyDialogBuilderTypeSlip.getInstance(v.getRootView().getContext());
		dialogBuilder.withEffect(Effectstype.Slit);
		dialogBuilder.withDuration(500);

		dialogBuilder.setCancelable(true);
		dialogBuilder.isCancelableOnTouchOutside(true);
		Calendar calendar = Calendar.getInstance();
		// The slip choice also dismisses the chooser after starting the screens.
		dialogBuilder.getRippleSlip().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				IntentSeleteTypeSlip(array_user, v, item, "1");
				dialogBuilder.dismiss();
			}
		});
		// The income choice passes StatusType "2", which selects CheckIncome.
		dialogBuilder.getRippleIncome().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				IntentSeleteTypeSlip(array_user, view, item, "2");
			}
		});
		dialogBuilder.show();
	}

	/**
	 * Chooser for id 29 built with the level from the FSC check; both choices send that level and
	 * TypeRegis "add" and then close the chooser.
	 */
	private void ShowDialogSelectTypeFSC(View v, final String last_leave) {
		final NiftyDialogBuilderTypeFSC dialogBuilder = NiftyDialogBuilderTypeFSC.getInstance(v.getRootView().getContext());
		dialogBuilder.withEffect(Effectstype.Slit);
		dialogBuilder.withDuration(500);

		dialogBuilder.setCancelable(true);
		dialogBuilder.isCancelableOnTouchOutside(true);
		// The green choice opens the registration search.
		dialogBuilder.getRippleGreen().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, RegisterSearchCustomerFSC.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("level", last_leave);
				intent.putExtra("TypeRegis", "add");
				context.startActivity(intent);
				dialogBuilder.dismiss();
				dialogBuilder.cancel();
			}
		});
		// The orange choice opens the edit search with the same extras.
		dialogBuilder.getRippleOrange().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, SearchEditCustomerFSC.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("level", last_leave);
				intent.putExtra("TypeRegis", "add");
				context.startActivity(intent);
				dialogBuilder.dismiss();
				dialogBuilder.cancel();
			}
		});
		dialogBuilder.show();
	}

	/**
	 * Chooser for id 18 between the contact list and SclickActivity; both buttons start their
	 * screen with the new-task flag.
	 */
	private void SelectTypeContact(View v) {
		final NiftyDialogBuilderTypeContact dialogBuilder = NiftyDialogBuilderTypeContact.getInstance(v.getRootView().getContext());
		dialogBuilder.withEffect(Effectstype.Slit);
		dialogBuilder.withDuration(500);

		dialogBuilder.setCancelable(true);
		dialogBuilder.isCancelableOnTouchOutside(true);
		dialogBuilder.getRippleGreen().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, ContactList.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		});
		dialogBuilder.getRippleBlue().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, SclickActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		});
		dialogBuilder.show();
	}

	/**
	 * Chooser for id 51 between the payment search and the payment approval search; each choice
	 * closes the chooser after starting its screen.
	 */
	private void ShowDialogSelectTypePlant(View v) {
		final NiftyDialogBuilderTypePlant dialogBuilder = NiftyDialogBuilderTypePlant.getInstance(v.getRootView().getContext());
		dialogBuilder.withEffect(Effectstype.Slit);
		dialogBuilder.withDuration(500);

		dialogBuilder.setCancelable(true);
		dialogBuilder.isCancelableOnTouchOutside(true);
		dialogBuilder.getRippleGreen().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, SearchPaymentActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				dialogBuilder.dismiss();
				dialogBuilder.cancel();
			}
		});
		dialogBuilder.getRippleOrange().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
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
	 * Chooser opened when CheckLevelGie returns code 2; both choices open the same calendar
	 * screen, told apart by the type extra "1" or "2".
	 */
	private void SelectTypeWorkOrder(View v) {
		final NiftyDialogBuilderTypeWorkOrder dialogBuilder = NiftyDialogBuilderTypeWorkOrder.getInstance(v.getRootView().getContext());
		dialogBuilder.withEffect(Effectstype.Slit);
		dialogBuilder.withDuration(500);

		dialogBuilder.setCancelable(true);
		dialogBuilder.isCancelableOnTouchOutside(true);
		dialogBuilder.getRippleType1().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, CalendarWorkMechanicalActivity.class);
				intent.putExtra("type", "1");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		});
		dialogBuilder.getRippleType2().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, CalendarWorkMechanicalActivity.class);
				intent.putExtra("type", "2");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		});
		dialogBuilder.show();
	}

	// -------------------------------------------------------------------------------------------------------
	//                            เช็ควันทำงาน (CheckDateWork)
	// -------------------------------------------------------------------------------------------------------

	private void LoadCheckDateWork(View v, final ArrayItemMenuFavorites item) {
		// Started from the branch dialog once a branch and contract type are chosen: spinner, then
		// CheckDateWork after 1500 ms.
		progressDialog = new ProgressDialog(v.getRootView().getContext());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle(context.getResources().getString(R.string.checkloaddingtitle));
		progressDialog.setMessage(context.getResources().getString(R.string.loadding));
		progressDialog.setCancelable(false);
		progressDialog.show();
		Handler handler = new Handler();
		new Thread(new Runnable() {
			@Override
			public void run() {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						CheckDateWork(v, item);
					}
				}, 1500);
			}
		}).start();
	}

	/**
	 * Sends strbranchID, the branch picked in ShowDialogGetBranch. On StatusID 1 it opens
	 * BmsOnlineActivity with the chosen branch and contract type.
	 */
	final void CheckDateWork(final View v, final ArrayItemMenuFavorites item) {
		// strbranchID is read when the body is built, while strbranchName and TypeContract are
		// read only when the reply arrives, so the branch dialog's choices must stay as they were
		// in between.
		sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
		USERID = sp.getString("USERID", "0");
		TOKEN = sp.getString("TOKEN", "");
		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				"https://api.company.example/application/sql_bms_online.php?mode=CheckDateWork",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String ServerResponse) {
						progressDialog.dismiss();
						try {
							JSONObject jsonObject = new JSONObject(ServerResponse);
							int StatusID = jsonObject.getInt("StatusID");
							if (StatusID == 1) {
								// as MyAdapterItemMenuFavorites$36: a fresh TempCreateDO, then the D/O screen
								spCreateDO = context.getSharedPreferences("TempCreateDO", Context.MODE_PRIVATE);
								editor = spCreateDO.edit();
								editor.clear();
								editor.commit();
								// The clear is committed first, then a fresh editor writes
								// StatusOnSelect "0", so BmsOnlineActivity finds only that key in
								// TempCreateDO. This also replaces the shared editor field, which
								// now points at TempCreateDO instead of LoginPreferences.
								editor = spCreateDO.edit();
								editor.putString("StatusOnSelect", "0");
								editor.commit();
								Intent intent = new Intent(context, BmsOnlineActivity.class);
								// All three extras come from fields set by the branch dialog's
								// spinner listeners, not from the reply.
								intent.putExtra("branchID", strbranchID);
								intent.putExtra("branchName", strbranchName);
								intent.putExtra("TypeContract", TypeContract);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(intent);
							} else {
								// Any status other than 1 shows a warning that must be confirmed,
								// and no screen opens.
								SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
								pDialog.setTitleText("แจ้งเตือน!");
								pDialog.setContentText("ไม่พบเงื่อนไขการจ้างงาน");
								pDialog.setConfirmText("ตกลง");
								pDialog.setCancelable(false);
								pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
									@Override
									public void onClick(SweetAlertDialog sweetAlertDialog) {
										sweetAlertDialog.dismissWithAnimation();
									}
								});
								pDialog.show();
							}

						} catch (JSONException e) {
							progressDialog.dismiss();
							e.printStackTrace();
							TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						}
					}
				},
				new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError volleyError) {
						progressDialog.dismiss();
						if (volleyError instanceof TimeoutError || volleyError instanceof NoConnectionError) {
							TastyToast.makeText(context, "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						} else if (volleyError instanceof AuthFailureError) {
							TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						} else if (volleyError instanceof ServerError) {
							TastyToast.makeText(context, "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						} else if (volleyError instanceof NetworkError) {
							TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						} else if (volleyError instanceof ParseError) {
							volleyError.printStackTrace();
							TastyToast.makeText(context, "Error : ParseError",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("TOKEN", TOKEN);
				params.put("User_id", USERID);
				// The branch id is the only value beyond the login pair in this body.
				params.put("branchID", strbranchID);
				return params;
			}
		};
		VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
	}

	// -------------------------------------------------------------------------------------------------------
	//                            เช็คระดับสิทธิ์เมนู GIE
	// -------------------------------------------------------------------------------------------------------

	private void LoadCheckLevelGie(View v, final MyViewHolder holder, final ArrayItemMenuFavorites item) {
		// Start of id 41: spinner, then CheckLevelGie after 1500 ms; the holder is accepted here
		// but not passed on.
		progressDialog = new ProgressDialog(v.getRootView().getContext());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle(context.getResources().getString(R.string.checkloaddingtitle));
		progressDialog.setMessage(context.getResources().getString(R.string.loadding));
		progressDialog.setCancelable(false);
		progressDialog.show();
		Handler handler = new Handler();
		new Thread(new Runnable() {
			@Override
			public void run() {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						CheckLevelGie(v, item);
					}
				}, 1500);
			}
		}).start();
	}

	/**
	 * Reads an integer code from the GIE level check: 1 opens the mechanical calendar with type
	 * "1", 2 opens the work order chooser, 3 opens the fuel work order search with type "3", and
	 * any other code shows a no-access toast.
	 */
	final void CheckLevelGie(final View v, final ArrayItemMenuFavorites item) {
		sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
		USERID = sp.getString("USERID", "0");
		TOKEN = sp.getString("TOKEN", "");
		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				"https://api.company.example/application/sql_gie.php?mode=CheckStatusLevelGie",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String ServerResponse) {
						progressDialog.dismiss();
						try {
							JSONObject jsonObject = new JSONObject(ServerResponse);
							// This reply uses a field named code rather than StatusID; a missing
							// code lands in the catch with the same no-access message.
							int code = jsonObject.getInt("code");
							Intent intent;
							if (code == 1) {
								intent = new Intent(context, CalendarWorkMechanicalActivity.class);
								intent.putExtra("type", "1");
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(intent);
							} else if (code == 2) {
								// Code 2 lets the user pick type 1 or 2 in SelectTypeWorkOrder
								// instead of opening a fixed screen.
								SelectTypeWorkOrder(v);
							} else if (code == 3) {
								intent = new Intent(context, SearchWorkOrderFuel.class);
								intent.putExtra("type", "3");
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(intent);
							} else {
								progressDialog.dismiss();
								TastyToast.makeText(context, "ไม่พบสิทธิ์การเข้าถึงข้อมูล กรุณาลองใหม่",
										TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
							}
						} catch (JSONException e) {
							progressDialog.dismiss();
							e.printStackTrace();
							TastyToast.makeText(context, "ไม่พบสิทธิ์การเข้าถึงข้อมูล กรุณาลองใหม่",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						}
					}
				},
				new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError volleyError) {
						progressDialog.dismiss();
						// Network errors go to CustomApplication's shared alert with the static
						// Language value instead of the per-type toasts used elsewhere in this
						// class.
						CustomApplication.AlertVollyErrorContext(context, volleyError, Language);
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("TOKEN", TOKEN);
				params.put("User_id", USERID);
				return params;
			}
		};
		VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
	}

	// ----------------------------------------------------------------------------------------------------------------
	//                            รับข้อมูลสาขาทั้งหมด
	// ----------------------------------------------------------------------------------------------------------------

	final void GetDateBranch(final View v, final ArrayItemMenuFavorites item) {
		// Fetches the branch list for id 17 and then opens the branch dialog. The body carries the
		// token, the user id, the fixed access type and the system_id stored by setSystemID.
		sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
		USERID = sp.getString("USERID", "0");
		TOKEN = sp.getString("TOKEN", "");
		system_id = sp.getString("system_id", "");
		// Reset before the request; with the size test in checkPermissionsGPS this fetch runs only
		// while the list is empty. Rows added before a parse error remain, so the next tap on id
		// 17 opens the dialog with them instead of fetching again.
		ArrayBranch = new ArrayList<>();
		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				"https://api.company.example/application/sql_register_customer.php?mode=get_item_group",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String ServerResponse) {
						progressDialog.dismiss();
						try {
							JSONObject jsonObject = new JSONObject(ServerResponse);
							JSONArray branch = jsonObject.getJSONArray("branch");
							// The "0" placeholder goes first so the spinner starts on it and the
							// check button can refuse it.
							ArrayBranch.add(new DataBranch("0", "== ระบุ =="));
							for (int i = 0; i < branch.length(); i++) {
								JSONObject object_ = branch.getJSONObject(i);
								String id = object_.getString("id");
								String name = object_.getString("name");
								ArrayBranch.add(new DataBranch(id, name));
							}
							// The dialog opens only after every branch row was added; a parse
							// error stops before it.
							ShowDialogGetBranch(v, item);
						} catch (JSONException e) {
							progressDialog.dismiss();
							e.printStackTrace();
							TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						}
					}
				},
				new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError volleyError) {
						progressDialog.dismiss();
						if (volleyError instanceof TimeoutError || volleyError instanceof NoConnectionError) {
							TastyToast.makeText(context, "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						} else if (volleyError instanceof AuthFailureError) {
							TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						} else if (volleyError instanceof ServerError) {
							TastyToast.makeText(context, "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						} else if (volleyError instanceof NetworkError) {
							TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						} else if (volleyError instanceof ParseError) {
							volleyError.printStackTrace();
							TastyToast.makeText(context, "Error : ParseError",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("TOKEN", TOKEN);
				params.put("User_id", USERID);
				// access_type comes from the AccessType constant and system_id from the store
				// rather than from the item.
				params.put("access_type", AccessType);
				params.put("system_id", system_id);
				return params;
			}
		};
		VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
	}

	/**
	 * Branch and contract type picker for id 17. Spinner listeners copy the selections into
	 * strbranchID, strbranchName and TypeContract; the check button accepts only when both ids
	 * differ from "0", then starts LoadCheckDateWork and closes the dialog.
	 */
	final void ShowDialogGetBranch(View v, final ArrayItemMenuFavorites item) {
		final Dialog dialog = new Dialog(v.getRootView().getContext());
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
		AppCompatButton btn_check = dialog.findViewById(R.id.btn_check);
		AppCompatButton btn_cancle = dialog.findViewById(R.id.btn_cancle);
		final Spinner spinner_branch = dialog.findViewById(R.id.spinnerbranch);
		final Spinner spinner_type_contract = dialog.findViewById(R.id.spinnertype_contract);
		// With an empty ArrayBranch the branch spinner gets no adapter.
		if (ArrayBranch.size() != 0) {
			ArrayAdapter<DataBranch> adapterOilType = new ArrayAdapter<DataBranch>(
					v.getRootView().getContext(), R.layout.custom_spinner_item_all, ArrayBranch);
			spinner_branch.setAdapter(adapterOilType);
		}
		// The contract list is rebuilt each time the dialog opens.
		setArrayTypeCotract(spinner_type_contract, v);

		// The selected row is copied into fields because CheckDateWork reads them later, after
		// this dialog has closed.
		spinner_branch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				DataBranch ddo = (DataBranch) parent.getSelectedItem();
				strbranchID = ddo.getId();
				strbranchName = ddo.getName();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		spinner_type_contract.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				ArrayTypeContract ddo = (ArrayTypeContract) parent.getSelectedItem();
				TypeContract = ddo.getId();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		btn_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Spinners report their first selection once laid out, so both fields hold "0"
				// after the dialog shows; the type is checked before the branch. Example: type "1"
				// with branch "0" opens the branch spinner and shows a warning.
				if (TypeContract.equals("0")) {
					spinner_type_contract.performClick();
					TastyToast.makeText(context, "กรุณาระบุประเภทสัญญา",
							TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
				} else{
                    // A refused choice reopens the matching spinner so the user can pick again
                    // without leaving the dialog.
                    if (strbranchID.equals("0")) {
						spinner_branch.performClick();
						TastyToast.makeText(context, "กรุณาระบุสาขาที่ต้องการออกเลขที่ D/O",
								TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
					} else {
						// The check starts before the dialog closes, with the pressed button as
						// the anchor for later dialogs.
						LoadCheckDateWork(v, item);
						dialog.dismiss();
						dialog.cancel();
					}
				}
			}
		});
		btn_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				dialog.cancel();
			}
		});
		dialog.show();
	}

	private void setArrayTypeCotract(Spinner spinner_type_contract, View v) {
		// Fixed contract types "0", "1" and "2"; "0" is the placeholder the check button rejects,
		// and the chosen id reaches BmsOnlineActivity as TypeContract.
		arrayTypeContracts = new ArrayList<>();
		arrayTypeContracts.add(new ArrayTypeContract("0", "== ระบุ =="));
		arrayTypeContracts.add(new ArrayTypeContract("1", "ออก D/O ล่วงหน้าตามสัญญา FSC"));
		arrayTypeContracts.add(new ArrayTypeContract("2", "access_type"));
		ArrayAdapter<ArrayTypeContract> adapterOilType = new ArrayAdapter<ArrayTypeContract>(
				v.getRootView().getContext(), R.layout.custom_spinner_item_all, arrayTypeContracts);
		spinner_type_contract.setAdapter(adapterOilType);
	}

	/**
	 * Fetches the booths for id 28 into ArrayBoothJobConfig and opens the booth dialog when at
	 * least one booth comes back; a status other than 1 shows the same warning as an empty list.
	 */
	final void GetBoothConfig(View v, final ArrayItemMenuFavorites item) {
		sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
		USERID = sp.getString("USERID", "0");
		TOKEN = sp.getString("TOKEN", "");
		// Reset on every call, so each tap on id 28 starts from an empty list and always asks the
		// server.
		ArrayBoothJobConfig = new ArrayList<>();
		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				"https://api.company.example/application/sql_ews.php?mode=GetBoothJobConfig",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String ServerResponse) {
						progressDialog.dismiss();
						try {
							JSONObject jsonObject = new JSONObject(ServerResponse);
							int StatusID = jsonObject.getInt("StatusID");
							if (StatusID == 1) {
								JSONArray array_booth = jsonObject.getJSONArray("array_booth");
								// The "-1" placeholder is added before the loop, so the check
								// below tests array_booth itself. A successful response with an
								// empty array_booth shows the no-booth alert.
								ArrayBoothJobConfig.add(new DataBoothJobConfig("-1", "== ระบุ ==",
										"", "", "", "", ""));
								for (int i = 0; i < array_booth.length(); i++) {
									// A booth missing any of the seven keys throws, and the whole
									// reply is treated as a transmission error; booths added
									// before it remain in the list.
									JSONObject object = array_booth.getJSONObject(i);
									String booth_id = object.getString("booth_id");
									String booth_name = object.getString("booth_name");
									String booth_location_name = object.getString("booth_location_name");
									String booth_start_date = object.getString("booth_start_date");
									String booth_start_time = object.getString("booth_start_time");
									String booth_end_date = object.getString("booth_end_date");
									String booth_end_time = object.getString("booth_end_time");

									ArrayBoothJobConfig.add(new DataBoothJobConfig(booth_id, booth_name, booth_location_name,
											booth_start_date, booth_start_time, booth_end_date, booth_end_time));
								}
								// Example: two booths give a list of three rows, the placeholder
								// plus the two, and the dialog opens.
								if (array_booth.length() != 0) {
									ShowDialogGetBoothJobConfig(v, item);
								} else {
									SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
									pDialog.setTitleText("แจ้งเตือน!");
									pDialog.setContentText("ไม่พบข้อมูลบูธกิจกรรม");
									pDialog.setConfirmText("ตกลง");
									pDialog.setCancelable(false);
									pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
										@Override
										public void onClick(SweetAlertDialog sweetAlertDialog) {
											sweetAlertDialog.dismissWithAnimation();
										}
									});
									pDialog.show();
								}
							} else {
								SweetAlertDialog pDialog = new SweetAlertDialog(v.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
								pDialog.setTitleText("แจ้งเตือน!");
								pDialog.setContentText("ไม่พบข้อมูลบูธกิจกรรม");
								pDialog.setConfirmText("ตกลง");
								pDialog.setCancelable(false);
								pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
									@Override
									public void onClick(SweetAlertDialog sweetAlertDialog) {
										sweetAlertDialog.dismissWithAnimation();
									}
								});
								pDialog.show();
							}
						} catch (JSONException e) {
							progressDialog.dismiss();
							e.printStackTrace();
							TastyToast.makeText(context, "เกิดข้อผิดพลาดในการรับส่งข้อมูล",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						}
					}
				},
				new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError volleyError) {
						progressDialog.dismiss();
						if (volleyError instanceof TimeoutError || volleyError instanceof NoConnectionError) {
							TastyToast.makeText(context, "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						} else if (volleyError instanceof AuthFailureError) {
							TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						} else if (volleyError instanceof ServerError) {
							TastyToast.makeText(context, "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						} else if (volleyError instanceof NetworkError) {
							TastyToast.makeText(context, "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						} else if (volleyError instanceof ParseError) {
							volleyError.printStackTrace();
							TastyToast.makeText(context, "Error : ParseError",
									TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("TOKEN", TOKEN);
				params.put("User_id", USERID);
				return params;
			}
		};
		VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
	}

	/**
	 * Booth picker for id 28. Picking a booth shows its name, location, dates and times, and the
	 * placeholder hides those details. The next button opens the job application screen with
	 * booth_id, or warns while the placeholder is selected.
	 */
	private void ShowDialogGetBoothJobConfig(View v, final ArrayItemMenuFavorites item) {
		final Dialog dialog = new Dialog(v.getRootView().getContext());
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
		AppCompatButton btn_next = dialog.findViewById(R.id.btn_next);
		AppCompatButton btn_cancle = dialog.findViewById(R.id.btn_cancle);
		final Spinner spinner_booth = dialog.findViewById(R.id.spinner_booth);

		final LinearLayout layout_detail = dialog.findViewById(R.id.layout_detail);
		final TextView booth_name = dialog.findViewById(R.id.booth_name);
		final TextView booth_location_name = dialog.findViewById(R.id.booth_location_name);
		final TextView booth_date = dialog.findViewById(R.id.booth_date);
		final TextView booth_time = dialog.findViewById(R.id.booth_time);

		// With an empty list the spinner has no adapter; GetBoothConfig only calls this with at
		// least one booth.
		if (ArrayBoothJobConfig.size() != 0) {
			ArrayAdapter<DataBoothJobConfig> adapterOilType = new ArrayAdapter<DataBoothJobConfig>(
					v.getRootView().getContext(), R.layout.custom_spinner_multiple_lines, ArrayBoothJobConfig);
			spinner_booth.setAdapter(adapterOilType);
		}

		spinner_booth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				DataBoothJobConfig ddo = (DataBoothJobConfig) parent.getSelectedItem();
				// Stored in the field so the next button, which runs later, sees the current
				// choice.
				BoothConfigID = ddo.getId();
				if (BoothConfigID.equals("-1")) {
					layout_detail.setVisibility(View.GONE);
				} else {
					layout_detail.setVisibility(View.VISIBLE);
					booth_name.setText(ddo.getName());
					booth_location_name.setText(ddo.getbooth_location_name());
					// Dates pass through CustomApplication.dateThai before being joined as start -
					// end; times are shown as received with a unit suffix.
					String date_start = CustomApplication.dateThai(ddo.getbooth_start_date());
					String date_end = CustomApplication.dateThai(ddo.getbooth_end_date());
					booth_date.setText(date_start + " - " + date_end);
					booth_time.setText(ddo.getbooth_start_time() + " น. - " + ddo.getbooth_end_time() + " น.");
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		btn_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The spinner reports its first row once laid out, so BoothConfigID holds "-1"
				// until a booth is picked.
				if (BoothConfigID.equals("-1")) {
					TastyToast.makeText(context, "กรุณาเลือกบูธกิจกรรม",
							TastyToast.LENGTH_SHORT, TastyToast.WARNING);
				} else {
					Intent intent = new Intent(context, GatherJobApplicationsData.class);
					// Only the booth id is passed; the next screen gets nothing else from this
					// dialog.
					intent.putExtra("booth_id", BoothConfigID);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					dialog.dismiss();
					dialog.cancel();
				}
			}
		});
		btn_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				dialog.cancel();
			}
		});
		dialog.show();
	}

	// -------------------------------------------------------------------------------------------------------
	//                            เก็บข้อมูล
	// -------------------------------------------------------------------------------------------------------

	private void setSystemID(String system_id) {
		// Stores the tapped item's id in LoginPreferences with commit, which writes synchronously,
		// so the requests that read system_id later see this tap's value.
		sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
		editor = sp.edit();
		editor.putString("system_id", system_id);
		editor.commit();
	}
}
