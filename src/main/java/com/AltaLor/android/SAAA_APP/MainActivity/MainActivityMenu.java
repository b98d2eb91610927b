/*
 * Runs the home menu screen for a logged-in user. onCreate reads the profile from the login
 * preferences, then CheckTempItemMenu either rebuilds the grouped menu from the cached JSON in the
 * menu store or, when nothing is cached, fetches it with GetItemMenu, which parses groups,
 * favorites and default tiles and writes them back. After a fetch, a chain of dialogs runs one at
 * a time, each started when needed from the previous one's dismissal: the promotional carousel,
 * the new-menu carousel, the rating dialog, then the favorites showcase. A shake or a button opens
 * an ID-card dialog that raises screen brightness and can save the card as a PNG; badges, alerts
 * and logout use Volley POST requests.
 */
package com.AltaLor.android.SAAA_APP.MainActivity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.EnhancedWrapContentViewPager;
import com.AltaLor.android.SAAA_APP.AppController.Service.ShakeDetector;
import com.AltaLor.android.SAAA_APP.GetItemJsonArray.ArrayAlert;
import com.AltaLor.android.SAAA_APP.MainActivity.FileSetAdapterMain.MyAdapterListAlert;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayGroupMenu;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayItemMenu;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayItemMenuDefault;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayItemMenuExp;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayItemMenuFavorites;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayMenuNew;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayMenuPR;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter.MyAdapterGroupMenuItem;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter.MyAdapterItemMenuDefault;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter.MyAdapterItemMenuFavorites;
import com.balysv.materialripple.MaterialRippleLayout;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import de.hdodenhof.circleimageview.CircleImageView;
import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import ss.com.bannerslider.views.BannerSlider;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempExploreWaitUpload;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.CalendarWorkMechanicalActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.SearchWorkOrderFuel;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleScanQRCodeLoginMypass.ScanQrCodeLoginMyPass;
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
import java.util.HashMap;
import java.util.Map;
import me.leolin.shortcutbadger.ShortcutBadger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.widget.Toast;
import com.AltaLor.android.SAAA_APP.R;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import androidx.core.content.ContextCompat;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.NiftyDialogBuilderTypeReceive;
import com.AltaLor.android.SAAA_APP.LoginAndRegister.Activity.FormLoginPIN;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.Activiry.ReceiveLoadShipActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.Activiry.ScanQrCodeQWS;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.viewpager.widget.ViewPager;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.NiftyDialogBuilderTypeContact;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.NiftyDialogBuilderTypePlant;
import com.AltaLor.android.SAAA_APP.AppController.CustomDesgin.NiftyDialogBuilderTypeWorkOrder;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.Activity.ApproveLeaveActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.Activity.ApproveMBOandMIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList.Activity.ContactList;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry.ListingDataExploreWaitUploadActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.Activity.SearchPaymentActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.Activity.SearchPaymentApproveActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSclick.Activity.SclickActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.Activity.ApproveWorkFlow;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.Activity.ApproveWorkflowActivity;
import com.github.amlcurran.showcaseview.SimpleShowcaseEventListener;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import java.util.TimerTask;
import android.Manifest;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.os.Environment;
import androidx.core.app.NotificationCompat;
import com.facebook.common.internal.ImmutableMap;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveDO.Activity.ApproveDoActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApprovePO.Activity.ApprovePoActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.Activity.ActivityApproveQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.Activity.CalendarActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.Activity.OndutyActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckIncome.Activity.CheckIncome;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.Activity.CheckQueueActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.Activity.ContractConfirm;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.Activity.ActivityCalendarOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.Activity.SearchCustomerServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleFollowWoodFSC.Activity.FollowWoodFSCActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.ApproveWorkOrderActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.CalendarWorkCarActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.GraphIncomeGieActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.ReportGIEActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.SearchBoqActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.SearchWorkOrderActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.Activity.MenuGraph;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.Activity.MenuGraphEMP;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.Activity.HelpDesk;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHistorySim.Activity.SearchHistiorySIM;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.Activity.MapCustomerLocationCRM;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleNotesTravel.Activity.NotesTravelActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.Activity.MenuSearchRegisterCustomer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleTimeStamp.Activity.TimeStamp;
import ss.com.bannerslider.banners.Banner;
import ss.com.bannerslider.banners.DrawableBanner;
import android.content.res.Configuration;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import androidx.core.widget.NestedScrollView;
import com.AltaLor.android.SAAA_APP.AppController.AutoResizeTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;
import eu.davidea.flipview.FlipView;
import android.os.Bundle;
import android.view.Gravity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.AltaLor.android.SAAA_APP.AppController.Service.ShakeService;
import com.AltaLor.android.SAAA_APP.HomeApplication.Activity.HomeActivity;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager.widget.PagerAdapter;
import com.AltaLor.android.SAAA_APP.AppController.MyApplication;

/**
 * Lifecycle work is split across the callbacks: onResume registers the shake listener and
 * refreshes badge counts, onPause unregisters it, and onPause, onStop and onDestroy each cancel
 * the carousel Timer. Many fields are filled in onCreate and read later by network callbacks and
 * dialog listeners, so those callbacks assume onCreate has already completed on this instance.
 */
public class MainActivityMenu extends AppCompatActivity {

    /**
     * Request code for the storage permissions needed to save the ID card image;
     * onRequestPermissionsResult answers it by calling LoadSave with the card fields.
     */
    public static final int REQUEST_ID_CARDEMP = 123;
    /**
     * Request code for the camera permission asked before the login QR scanner opens; a grant
     * opens the scanner from onRequestPermissionsResult.
     */
    public static final int REQUEST_ID_QRCODE = 124;
    /**
     * Request code for the camera permission asked before the receive-type dialog opens; the
     * static CheckPermissionsScanQrcodeQWS uses it as well.
     */
    public static final int REQUEST_ID_QRCODE_QWS = 125;

    /**
     * Shared by both permission checks: each check replaces it with a new list of still-missing
     * permissions, and the caller passes that list to requestPermissions straight after. Being
     * static, it holds whatever the last check run put there.
     */
    public static  List<String> listPermissionsNeeded = new ArrayList<>();

    /**
     * Comment and score typed into the rating dialog and read by SavePoint when it builds the POST
     * body. Being static, both keep their values after the dialog closes, until the rating bar or
     * the save button sets them again.
     */
    public static String AssessComment = "";
    public static float AssessPoint;

    /**
     * Indicator dots of the new-menu carousel and the promotional carousel, one ImageView per
     * page, rebuilt each time the matching dialog opens; the two counts below size these arrays.
     */
    private ImageView[] dots;
    private ImageView[] dotsPR;
    private int dotscount;
    private int dotscountPR;
    /**
     * Back-press guard: false means the next press only arms it and shows a hint; it stays true
     * for 2000 ms, during which a second press leaves the screen.
     */
    boolean h = false;

    private RecyclerView ListAlert;
    private ShimmerRecyclerView ListAllMenu, ListFavorites;
    private RecyclerView ListGroupItemMenu;
    /**
     * Static so the drawer can be reached at class level; assigned in onCreate, so it is null
     * until the first instance has been created.
     */
    public static DrawerLayout drawerLayout;
    private MaterialRippleLayout Navigation;
    private MaterialRippleLayout LayoutAlert,LayoutAlert2;

    private LinearLayout LayoutLoading, sliderDotspanel, sliderDotspanelPR;
    private LinearLayout LayoutnoData;
    /**
     * Static ID-card dialog. onCreate sets it to an empty Dialog so that showDialogIdCard's
     * not-null and not-showing test passes on the first request; showDialogIdCard then replaces it
     * with the built card.
     */
    public static Dialog dialogIDCard;


    /**
     * Pagers inside the two carousel dialogs; reassigned every time ShowMenuNew or ShowMenuPR
     * builds its dialog, so they only point at the latest dialog's pager.
     */
    private EnhancedWrapContentViewPager viewPager;
    private EnhancedWrapContentViewPager viewPagerPR;

    private MyViewPagerAdapter myViewPagerAdapter;
    private MyViewPagerAdapterPR myViewPagerAdapterPR;

    private BannerSlider bannerHead;
    /**
     * Accelerometer and shake detector that together open the ID card; the detector is created in
     * onCreate and only listens between onResume and onPause.
     */
    private Sensor mAccelerometer;
    private ShakeDetector mShakeDetector;

    /**
     * Recreated before most uses; it only converts the menu and favorites lists to and from JSON.
     */
    private Gson gson;
    /**
     * progressDialog is shared by the level check and the logout flow, and each flow's network
     * callbacks dismiss it; progressSaveDialog belongs to the card-save flow only.
     */
    private ProgressDialog progressDialog,progressSaveDialog;
    private ProgressBar progressBar1;

    private SpinKitView spinKitView;
    /**
     * Cached menu JSON read from the menu store; the value "0" means nothing has been cached yet,
     * which sends CheckTempItemMenu down the fetch path.
     */
    private String strArrayGroupItemMenu;
    /**
     * Last-login date and time from the login preferences, used only to build the header line in
     * onCreate.
     */
    private String StrDate, StrTime;

    private SharedPreferences sp, spLanguage,spRegister;
    private SharedPreferences.Editor editor,editorRegister;

    private SharedPreferences spItemMenu, spNewMenu,spNewMenuPR;
    private SharedPreferences.Editor editorItemMenu, editorNewMenu,editorNewMenuPR;

    private SharedPreferences spFavorites, spTeachFavorites;
    private SharedPreferences.Editor editorItemFavorite, editorTeachFavorites, editorFavorites;

    private Dialog dialogNewMenu, dialogNewMenuPR;
    private CardView cardEMP, CardView;
    private RelativeLayout content, layoutSaveCard;
     File file;
    /**
     * QR image of the user's QR value, generated once in onCreate and shown on the back of the ID
     * card; it is null if encoding failed.
     */
    public Bitmap bitmapQR;

    private MaterialRippleLayout rippleAllMenu, ManageFavorites, rippleIdcard,rippleQrcode,rippleLayoutBack,rippleLogout;
    /**
     * Main-thread Handler used by Loadding to post GetItemMenu back from its worker thread; it is
     * replaced on every Loadding call.
     */
    private Handler handler;
    /**
     * Single Timer shared by both carousel dialogs; each dialog cancels the previous timer before
     * scheduling its own, and the lifecycle callbacks cancel it as well.
     */
    private Timer timer;
    private final long DELAY_MS = 8000;
    private final long PERIOD_MS = 8000;
    /**
     * Login type, PIN and profile image path from the login preferences; TYPELOGIN goes with the
     * menu and logout requests, USERPIN only with logout, and PathImage is loaded by Glide.
     */
    private String TYPELOGIN, USERPIN, PathImage;
    private String Position, SurNameEng, NameEng,CompName, GroupComtype ,SurNameTH, NameTH, IDCARD, ValueUserQrCode,UserID,Language,StrVersionName;
    /**
     * Session token from the login preferences, posted with the badge, alert, level, rating-check
     * and logout requests; SavePoint reads its own copy from the store instead.
     */
    private String TOKEN;
    /**
     * Whether the alert card is open: "1" open, "0" closed. The alert button toggles it, and a
     * back press or a tap on the main content closes the card and resets it to "0".
     */
    private String StatusOnclick;

    private CircleImageView ImageProfile;
    private TextView TextAlertAll, textName, textPosition ,TextLastLogin,TextNumAler,TextVersionMain,TextVersion;
    private CheckBox checkBoxStop, checkBoxStopPR;

    /**
     * Sent as TypeOS with the menu request.
     */
    private String TypeOS ="android";

    /**
     * Set from config_id in the rating-check response and posted back unchanged by SavePoint; it
     * stays empty until a rating check returns StatusID 1.
     */
    public static String configID = "";

    /**
     * Adapters for the three menu grids and the alert list; GetDataAlertMenu calls
     * notifyDataSetChanged on all three menu adapters, so it expects each of them to have been
     * created.
     */
    private MyAdapterItemMenuDefault myAdapterItemMenuDefault;
    private MyAdapterItemMenuFavorites myAdapterItemMenuFavorites;
    private MyAdapterGroupMenuItem myAdapterGroupMenuItem;
    private MyAdapterListAlert myAdapterListAlert;

    /**
     * Menu model: each group holds its items, while the favorites and default lists hold copies of
     * chosen items that are matched back to the groups by system_id.
     */
    private ArrayList<ArrayGroupMenu> arrayGroupMenus = new ArrayList<>();
    private ArrayList<ArrayItemMenu> arrayItemMenus = new ArrayList<>();
    private ArrayList<ArrayItemMenuDefault> arrayItemMenuDefaults = new ArrayList<>();
    private ArrayList<ArrayItemMenuFavorites> arrayItemMenusFavorites = new ArrayList<>();

    /**
     * Items of system_type "3" for the new-menu carousel and promotional items for the PR
     * carousel; both are filled only by GetItemMenu.
     */
    private ArrayList<ArrayMenuNew> arrayMenuNews = new ArrayList<>();
    private ArrayList<ArrayMenuPR> arrayMenuPR = new ArrayList<>();

    /**
     * Per-group preview list: GetItemMenu replaces it for each group and keeps at most that
     * group's first three items.
     */
    private ArrayList<ArrayItemMenuExp> arrayItemMenuExp = new ArrayList<>();
    /**
     * Server flags cached with the menu: StatusSpanSize is handed to every menu adapter, and "1"
     * in StatusOpenQrCode or StatusEmployeeCard shows the QR-scan or ID-card button, any other
     * value hides it.
     */
    private String StatusSpanSize = "0", StatusOpenQrCode = "0", StatusEmployeeCard = "0";

    /**
     * When "1", a confirmed double back press resets it to "0" and opens HomeActivity instead of
     * finishing this screen.
     */
    public static String StatusRegisCutomer = "0";
    /**
     * Reset to "0" by onCreate, by onResume when it reads "1", and by the system id "12" branch of
     * setIntentMenu.
     */
    public static String StatusOpenDialog = "0";
    /**
     * When "1", onResume resets it and rebuilds the favorites grid from the favorites store.
     */
    public static String StatusChangeMenu = "0";


    /**
     * Application context, set in onCreate and static so the static OpenSlectTypeReceive listeners
     * can start activities; because it is not an activity context, each start through it sets
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static Context context;
    private ShowcaseView showcaseView;

    public SensorManager mSensorManager;
    /**
     * Screen brightness read by setBrightnessOld; 0 means no level has been read, and both restore
     * paths skip writing anything in that case.
     */
    public int brightness = 0;
    /**
     * Level forced while the ID card is showing, on the system brightness scale of 0 to 255.
     */
    public int brightnessSet = 200;
    /**
     * Brightness mode saved by setBrightnessOld and written back when the card closes; it starts
     * as automatic.
     */
    private int brightnessMode = Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;

    /**
     * Gate for the rating dialog: LoadCheckAssessPoint opens the dialog or the showcase only while
     * this is true and clears it first, so each opening of the gate leads to at most one of them.
     * CheckMenuNew, the new-menu dismissal and the empty-menu case set it.
     */
    private boolean StatusShowAssess = false;
    private ArrayList<ArrayAlert> ArrayAlerts = new ArrayList<>();
    /**
     * Paging values posted with the alert request; this class never reassigns them, so every alert
     * request asks for start 0, five items and an empty num_row.
     */
    private int LimitStart = 0;
    private int LimitItem = 5;
    private String CheckNumRow = "";

    private RelativeLayout RootView;

    /**
     * Shows the favorites showcase only while the teach flag still reads "0"; ShowCase's hide
     * listener writes "1", so it keeps appearing until the user has dismissed it once. It is
     * skipped while the new-menu dialog is open, so the two never cover each other.
     */
    private void CheackTeachFavorites() {
        spTeachFavorites = this.getSharedPreferences("TempTeachFavorites", Context.MODE_PRIVATE);
        String StrTeachFavorites = spTeachFavorites.getString("StatusTeach", "0");

        if (StrTeachFavorites.equals("0")) {
            if (dialogNewMenu == null || !dialogNewMenu.isShowing()) {
                ShowCase();
            }
        }
    }

    /**
     * Tops the favorites list up to six items by walking every group in order and copying eligible
     * items. Ids 7, 13 and 12, the default tiles, and 23, 18, 19, 24 and 40, the fixed favorites
     * that setNewFavorites adds, are skipped, so no fixed favorite is copied twice. Example:
     * favorites hold only item 18 and one group lists 7, 13, 18, 30, 31; items 30 and 31 are
     * added, giving three.
     */
    private void AddMenuFavorites() {
        String status_menu = "", system_id = "", system_name_th = "", sysystem_config = "", system_group = "", system_sort = "", icon_menu = "",
                system_type = "", system_detail = "", system_bg = "", num_box = "";

        for (int i = 0; i < arrayGroupMenus.size(); i++) {
            ArrayGroupMenu arrayGroupMenu = arrayGroupMenus.get(i);

            for (int j = 0; j < arrayGroupMenu.getArrayItemMenus().size(); j++) {
                ArrayItemMenu array = arrayGroupMenu.getArrayItemMenus().get(j);

                status_menu = array.getstaus_menu();
                system_id = array.getsystem_id();
                system_name_th = array.getsystem_name_th();
                sysystem_config = array.getsysystem_config();
                system_group = array.getsystem_group();
                system_sort = array.getsystem_sort();
                icon_menu = array.geticon_menu();
                system_type = array.getsystem_type();
                system_detail = array.getsystem_detail();
                system_bg = array.getsystem_bg();
                num_box = array.getnum_box();
                if (!array.getsystem_id().equals("7") && !array.getsystem_id().equals("13") && !array.getsystem_id().equals("12")&& !array.getsystem_id().equals("23")&& !array.getsystem_id().equals("18")&& !array.getsystem_id().equals("19")&& !array.getsystem_id().equals("24")&& !array.getsystem_id().equals("40")) {
                    // The break leaves only the inner loop; the first eligible item of each later
                    // group hits it again, so the list never grows past six and items reached
                    // after the cap are not marked as favorites.
                    if(arrayItemMenusFavorites.size() >= 6){ break; }
                    array.setstatus_favorites("1");
                    arrayItemMenusFavorites.add(new ArrayItemMenuFavorites(status_menu, system_id, system_name_th, sysystem_config, system_group, system_sort, icon_menu, system_type, system_detail, system_bg, num_box, "1"));
                }
            }
        }
    }

    /**
     * Tops the default list up to three items the same way and with the same excluded ids, so a
     * filler default is never one of the fixed tiles. Example: when only item 7 exists, the first
     * two other eligible items in group order are added after it.
     */
    private void AddMenuDefault() {
        String status_menu = "", system_id = "", system_name_th = "", sysystem_config = "", system_group = "", system_sort = "", icon_menu = "",
                system_type = "", system_detail = "", system_bg = "", num_box = "";

        for (int i = 0; i < arrayGroupMenus.size(); i++) {
            ArrayGroupMenu arrayGroupMenu = arrayGroupMenus.get(i);

            for (int j = 0; j < arrayGroupMenu.getArrayItemMenus().size(); j++) {
                ArrayItemMenu array = arrayGroupMenu.getArrayItemMenus().get(j);

                status_menu = array.getstaus_menu();
                system_id = array.getsystem_id();
                system_name_th = array.getsystem_name_th();
                sysystem_config = array.getsysystem_config();
                system_group = array.getsystem_group();
                system_sort = array.getsystem_sort();
                icon_menu = array.geticon_menu();
                system_type = array.getsystem_type();
                system_detail = array.getsystem_detail();
                system_bg = array.getsystem_bg();
                num_box = array.getnum_box();

                if (!array.getsystem_id().equals("7") && !array.getsystem_id().equals("13") && !array.getsystem_id().equals("12")&& !array.getsystem_id().equals("23")&& !array.getsystem_id().equals("18")&& !array.getsystem_id().equals("19")&& !array.getsystem_id().equals("24")&& !array.getsystem_id().equals("40")) {
                    // Checked before marking, so items reached after the cap keep their current
                    // status_favorites value.
                    if(arrayItemMenuDefaults.size() >= 3){ break; }
                    array.setstatus_favorites("1");
                    arrayItemMenuDefaults.add(new ArrayItemMenuDefault(status_menu, system_id, system_name_th, sysystem_config, system_group, system_sort, icon_menu, system_type, system_detail, system_bg, num_box, "1"));
                }
            }
        }
    }

    /**
     * Rebuilds the favorites and default lists from the saved favorites, or from the fixed
     * defaults when none are saved, binds both grids, then writes the menu and the favorites back
     * to preferences. It writes through spItemMenu, so CheckTempItemMenu must have opened that
     * store first; both callers run after it.
     */
    @SuppressLint("WrongConstant")
    private void CheckArrayFavorites() {

        arrayItemMenusFavorites = new ArrayList<>();
        arrayItemMenuDefaults = new ArrayList<>();

        spFavorites = this.getSharedPreferences("TempItemMenuFavorites", Context.MODE_PRIVATE);
        String StatusClearTemp = spFavorites.getString("ClearTemp", "0");

        gson = new Gson();

        // One-off reset: while ClearTemp is unset the whole favorites store is wiped, then
        // ClearTemp is set to "1". The wipe also drops any saved list, so that run always falls
        // through to setNewFavorites.
        if (StatusClearTemp.equals("0")) {
            spFavorites = this.getSharedPreferences("TempItemMenuFavorites", Context.MODE_PRIVATE);
            editorItemFavorite = spFavorites.edit();
            editorItemFavorite.clear().commit();

            spFavorites = this.getSharedPreferences("TempItemMenuFavorites", Context.MODE_PRIVATE);
            editorItemFavorite = spFavorites.edit();
            editorItemFavorite.putString("ClearTemp", "1").commit();
        }

        spFavorites = this.getSharedPreferences("TempItemMenuFavorites", Context.MODE_PRIVATE);
        String StrArrayItemFavorites = spFavorites.getString("ArrayItemMenuFavorites", "0");

        // A missing key reads as "0"; an empty saved list, stored as "[]", parses to size 0 and
        // also ends in setNewFavorites.
        if (!StrArrayItemFavorites.equals("0")) {
            Type type = new TypeToken<ArrayList<ArrayItemMenuFavorites>>() {}.getType();
            ArrayList<ArrayItemMenuFavorites> ArrayItemMenuFavoritesReturn = gson.fromJson(StrArrayItemFavorites, type);
            ArrayList<ArrayItemMenuFavorites> ArrayItemMenuFavoritesTemp = new ArrayList<>();

            if (ArrayItemMenuFavoritesReturn.size() != 0) {  //มี Temp ArrayItemMenuFavorites

                // Favorites are rebuilt in menu order rather than saved order, and only from items
                // still present in the menu, so a saved id the server no longer sends drops out.
                for (int i = 0; i < arrayGroupMenus.size(); i++) {
                    ArrayGroupMenu arrayGroupMenu = arrayGroupMenus.get(i);

                    for (int j = 0; j < arrayGroupMenu.getArrayItemMenus().size(); j++) {
                        ArrayItemMenu array = arrayGroupMenu.getArrayItemMenus().get(j);

                        String status_menu = array.getstaus_menu();
                        String system_id = array.getsystem_id();
                        String system_name_th = array.getsystem_name_th();
                        String sysystem_config = array.getsysystem_config();
                        String system_group = array.getsystem_group();
                        String system_sort = array.getsystem_sort();
                        String icon_menu = array.geticon_menu();
                        String system_type = array.getsystem_type();
                        String system_detail = array.getsystem_detail();
                        String system_bg = array.getsystem_bg();
                        String num_box = array.getnum_box();

                        String status_favorites = "0";
                        // Linear search of the saved ids for each menu item; the first match marks
                        // the item as a favorite and stops the search.
                        for (int m = 0; m < ArrayItemMenuFavoritesReturn.size(); m++) {
                            String system_id_temp = ArrayItemMenuFavoritesReturn.get(m).getsystem_id();
                            if (system_id.equals(system_id_temp)) {
                                status_favorites = "1";
                                break;
                            }
                        }

                        array.setstatus_favorites(status_favorites);

                        if(status_favorites.equals("1")){
                            ArrayItemMenuFavoritesTemp.add(new ArrayItemMenuFavorites(status_menu, system_id, system_name_th, sysystem_config, system_group, system_sort, icon_menu, system_type, system_detail, system_bg, num_box, status_favorites));
                        }



                        // Ids 7, 13 and 12 always go to the default list when present, whatever
                        // the saved favorites say; the copy carries the saved-favorite status
                        // found above, while the menu item itself is marked "1".
                        if (array.getsystem_id().equals("7") || array.getsystem_id().equals("13") || array.getsystem_id().equals("12")) {
                            array.setstatus_favorites("1");
                            arrayItemMenuDefaults.add(new ArrayItemMenuDefault(status_menu, system_id, system_name_th, sysystem_config, system_group, system_sort, icon_menu, system_type, system_detail, system_bg, num_box, status_favorites));
                        }
                    }
                }

                //------------add ArrayItemFavorites-----
                if (ArrayItemMenuFavoritesTemp.size() != 0) {
                    for (int n = 0; n < ArrayItemMenuFavoritesTemp.size(); n++) {
                        ArrayItemMenuFavorites array = ArrayItemMenuFavoritesTemp.get(n);

                        String status_menu = array.getstaus_menu();
                        String system_id = array.getsystem_id();
                        String system_name_th = array.getsystem_name_th();
                        String sysystem_config = array.getsysystem_config();
                        String system_group = array.getsystem_group();
                        String system_sort = array.getsystem_sort();
                        String icon_menu = array.geticon_menu();
                        String system_type = array.getsystem_type();
                        String system_detail = array.getsystem_detail();
                        String system_bg = array.getsystem_bg();
                        String num_box = array.getnum_box();
                        String status_favorites = array.getstatus_favorites();

                        arrayItemMenusFavorites.add(new ArrayItemMenuFavorites(status_menu, system_id, system_name_th, sysystem_config, system_group, system_sort, icon_menu, system_type, system_detail, system_bg, num_box, status_favorites));
                    }

                    // Three-column vertical grid; the recycled view pool is cleared before the new
                    // adapter is set, so view holders cached for the previous adapter are dropped
                    // rather than reused.
                    ListFavorites.hideShimmerAdapter();
                    GridLayoutManager ListItemAll = new GridLayoutManager(getApplicationContext(), 3);
                    ListItemAll.setOrientation(GridLayoutManager.VERTICAL);
                    ListItemAll.setAutoMeasureEnabled(true);
                    ListFavorites.getRecycledViewPool().clear();
                    ListFavorites.setLayoutManager(ListItemAll);
                    ListFavorites.setAdapter(myAdapterItemMenuFavorites = new MyAdapterItemMenuFavorites(arrayItemMenusFavorites, getApplicationContext(), StatusSpanSize, MainActivityMenu.this));
                    ListFavorites.invalidate();
                }


                // Fewer than three fixed defaults were found, so AddMenuDefault fills the list
                // from other items.
                if( arrayItemMenuDefaults.size() < 3 ){
                    AddMenuDefault();
                }

                if (arrayItemMenuDefaults.size() != 0) {
                    ListAllMenu.hideShimmerAdapter();
                    GridLayoutManager ListItemAll = new GridLayoutManager(getApplicationContext(), 3);
                    ListItemAll.setOrientation(GridLayoutManager.VERTICAL);
                    ListItemAll.setAutoMeasureEnabled(true);
                    ListAllMenu.getRecycledViewPool().clear();
                    ListAllMenu.setLayoutManager(ListItemAll);
                    ListAllMenu.setAdapter(myAdapterItemMenuDefault = new MyAdapterItemMenuDefault(arrayItemMenuDefaults, getApplicationContext(), StatusSpanSize, MainActivityMenu.this));
                    ListAllMenu.invalidate();
                }
            } else {
                setNewFavorites();
            }
        } else {
            setNewFavorites();
        }


        // data all
        spNewMenu = this.getSharedPreferences("TempNewMenu", Context.MODE_PRIVATE);
        // Writes the group list back with its updated favorite marks, together with the three
        // server flags, so the next cached start shows the same marks and buttons.
        editor = spItemMenu.edit();
        String strArrayItemMenu = gson.toJson(arrayGroupMenus);
        editor.putString("ArrayItemMenu", strArrayItemMenu);
        editor.putString("StatusSpanSize", StatusSpanSize);
        editor.putString("StatusQRCode", StatusOpenQrCode);
        editor.putString("StatusEmployeeCard", StatusEmployeeCard);
        editor.commit();

        //----------Favorites----------
        spFavorites = this.getSharedPreferences("TempItemMenuFavorites", Context.MODE_PRIVATE);
        editorFavorites = spFavorites.edit();
        // Saves the rebuilt favorites even when the list is empty; an empty list is stored as "[]"
        // and sends the next run down the default path.
        String strArrayItemFavorites = gson.toJson(arrayItemMenusFavorites);
        editorFavorites.putString("ArrayItemMenuFavorites", strArrayItemFavorites);
        editorFavorites.commit();


    }



    /**
     * Asks the server for the user's level before opening a level-specific work screen: code 1
     * opens the mechanical calendar with type "1", code 2 shows SelectTypeWorkOrder, code 3 opens
     * the fuel search with type "3", and any other code or a parse failure shows a toast. Every
     * path dismisses progressDialog, so LoadCheckLevelGie must have created and shown it first.
     */
    private void CheckLevelGie(){

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_gie.php?mode=CheckStatusLevelGie",

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        progressDialog.dismiss();
                        try {
                            JSONObject objJson = new JSONObject(response);
                            Intent intent;
                            int StatusID = objJson.getInt("code");

                            if (StatusID == 1){
                                intent = new Intent(context, CalendarWorkMechanicalActivity.class);
                                intent.putExtra("type","1");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }else if (StatusID == 2){
                                // Code 2 lets the user pick the work-order type instead of opening
                                // a screen directly.
                                SelectTypeWorkOrder();
                            }else if (StatusID == 3)
                            {
                                intent = new Intent(context, SearchWorkOrderFuel.class);
                                intent.putExtra("type","3");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }else {
                                progressDialog.dismiss();
                                TastyToast.makeText(context, "ไม่พบสิทธิ์การเข้าถึงข้อมูล กรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.CONFUSING);
                            }

                        } catch (JSONException ex) {
                            progressDialog.dismiss();
                            ex.printStackTrace();
                            TastyToast.makeText(context, "ไม่พบสิทธิ์การเข้าถึงข้อมูล กรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // Message selection is left to the shared Volley error helper, with the language
                // code fixed to "th".
                CustomApplication.AlertVollyErrorContext(context,error,"th");
            }
        })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);

                return params;
            }
        };

        VollyRequestQueueAll.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Decides whether the new-menu carousel shows, using the VersionCheck and StatusStop values
     * that the carousel's checkbox saves. Nothing stored, a stored version different from the
     * running one, or StatusStop "0" shows it; only a stop saved under the running version skips
     * it. Example: ticking stop on version A stores StatusStop "1" and VersionCheck A; on A it is
     * skipped, and after an update to B the store is cleared and it shows again.
     */
    private void CheckMenuNew(){
        if (arrayMenuNews.size() != 0){
            spNewMenu = getSharedPreferences("TempNewMenu", MODE_PRIVATE);
            String VersionCheck = spNewMenu.getString("VersionCheck","0");
            String StatusStop = spNewMenu.getString("StatusStop","0");

            if (VersionCheck.equals("0") && StatusStop.equals("0")){
                ShowMenuNew();
                return;
            }else {
                // A different version clears both values, so a stop chosen under an older version
                // no longer applies.
                if (!StrVersionName.equals(VersionCheck)){
                    spNewMenu = getSharedPreferences("TempNewMenu", MODE_PRIVATE);
                    editorNewMenu = spNewMenu.edit();
                    editorNewMenu.clear();
                    editorNewMenu.commit();
                    ShowMenuNew();
                    return;
                }else if(StatusStop.equals("0")){
                    ShowMenuNew();
                    return;
                }
            }

        }
        // Reached when there are no new items or the carousel is stopped for this version; it only
        // opens the gate and does not call LoadCheckAssessPoint itself.
        StatusShowAssess = true;
    }

    /**
     * Reads the cached menu and server flags. With no cache ("0") it starts Loadding, which
     * fetches half a second later; otherwise it rebuilds the group list from JSON, applies the
     * button flags and binds the group list at once. Favorites are rebuilt here only when groups
     * exist, so in the no-cache case that waits for GetItemMenu to call CheckArrayFavorites
     * itself.
     */
    @SuppressLint("WrongConstant")
    private void CheckTempItemMenu(){

        spItemMenu = getSharedPreferences("TempItemMenu", MODE_PRIVATE);
        strArrayGroupItemMenu = spItemMenu.getString("ArrayItemMenu","0");
        StatusSpanSize = spItemMenu.getString("StatusSpanSize","0");
        StatusOpenQrCode = spItemMenu.getString("StatusQRCode","0");
        StatusEmployeeCard = spItemMenu.getString("StatusEmployeeCard","0");
        gson = new Gson();
        if (strArrayGroupItemMenu.equals("0")) {

            Loadding();

        } else {
            // The cached path never reaches GetItemMenu, so the carousels, the rating check, the
            // shortcut refresh and the pending-upload notice run only when the menu is fetched.
            LayoutLoading.setVisibility(View.GONE);
            spinKitView.setVisibility(View.GONE);
            arrayGroupMenus = new ArrayList<>();
            Type type = new TypeToken<ArrayList<ArrayGroupMenu>>() {}.getType();
            // Gson rebuilds the groups with their item lists and the status_favorites marks that
            // were saved last time.
            arrayGroupMenus = gson.fromJson(strArrayGroupItemMenu, type);

            if (StatusOpenQrCode.equals("1")){
                rippleQrcode.setVisibility(View.VISIBLE);
            }else {
                rippleQrcode.setVisibility(View.GONE);
            }

            if (StatusEmployeeCard.equals("1")){
                rippleIdcard.setVisibility(View.VISIBLE);
            }else {
                rippleIdcard.setVisibility(View.GONE);
            }

            ListGroupItemMenu.getRecycledViewPool().clear();

            // Linear vertical list of groups; each group row is bound by MyAdapterGroupMenuItem
            // with the span-size flag.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            layoutManager.setAutoMeasureEnabled(true);
            ListGroupItemMenu.setLayoutManager(layoutManager);

            myAdapterGroupMenuItem = new MyAdapterGroupMenuItem(arrayGroupMenus, getApplicationContext(),StatusSpanSize,this);
            ListGroupItemMenu.setAdapter(myAdapterGroupMenuItem);

            ListGroupItemMenu.invalidate();
            ManageFavorites.setVisibility(View.VISIBLE);
        }

        if (arrayGroupMenus.size() != 0) {

            CheckArrayFavorites();

        }


    }

    /**
     * Reads the list of records waiting for upload from its own store and posts a notification
     * with their count when there are any. Any exception, including malformed JSON, is printed and
     * swallowed, so the only effect then is that no notification appears.
     */
    private void CheckTempEmploreWaitUpLoad(){

        try {
            SharedPreferences spData = getSharedPreferences("TempDataExplorePlan", MODE_PRIVATE);
            String strArrayDataExploreWaitUpload = spData.getString("ArrayDataExploreWaitUpload","0");

            if (!strArrayDataExploreWaitUpload.equals("0")) {

                Gson gson = new Gson();
                ArrayList<ArrayTempExploreWaitUpload> arrayTempUpload = new ArrayList<>();
                Type type = new TypeToken<ArrayList<ArrayTempExploreWaitUpload>>() {}.getType();
                arrayTempUpload = gson.fromJson(strArrayDataExploreWaitUpload, type);
                if (arrayTempUpload.size() > 0) {
                    ShowNotificationAlertUpload(arrayTempUpload.size());

                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void CheckStartService(){}

    /**
     * Saves the ID card straight away when storage access is granted; otherwise it requests the
     * missing permissions, and onRequestPermissionsResult resumes with cardEMP and layoutSaveCard,
     * the same fields showDialogIdCard passes in here.
     */
    private void CheckPermissions(CardView CardViewSave,RelativeLayout relativeLayToolbar) {

        if (!checkAndRequestPermissions()) {
            ActivityCompat.requestPermissions(MainActivityMenu.this, listPermissionsNeeded.toArray
                    (new String[listPermissionsNeeded.size()]),REQUEST_ID_CARDEMP);
        } else {
            LoadSave(CardViewSave,relativeLayToolbar);
        }

    }


    /**
     * Opens the login QR scanner, or asks for the camera first; on a grant
     * onRequestPermissionsResult opens the scanner instead.
     */
    private void CheckPermissionsScanQrcode() {

        if (!MainActivityMenu.checkAndRequestPermissionsQrcode(getApplicationContext())) {
            ActivityCompat.requestPermissions(MainActivityMenu.this, listPermissionsNeeded.toArray
                    (new String[listPermissionsNeeded.size()]),REQUEST_ID_QRCODE);
        } else {
            Intent i = new Intent(MainActivityMenu.this, ScanQrCodeLoginMyPass.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }

    }

    /**
     * Static so the receive flow can be started from an Activity and Context passed in: contextLin
     * is used for the permission check, the Activity for the request and the dialog. When the
     * camera is missing, the result arrives at that Activity's onRequestPermissionsResult under
     * REQUEST_ID_QRCODE_QWS.
     */
    public static void CheckPermissionsScanQrcodeQWS(Activity context,Context contextLin) {

        if (!MainActivityMenu.checkAndRequestPermissionsQrcode(contextLin)) {
            ActivityCompat.requestPermissions(context,listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),REQUEST_ID_QRCODE_QWS);
        } else
            {
               OpenSlectTypeReceive(context);
        }

    }


    /**
     * Refreshes per-menu counters: sets the launcher badge to sum_box, then for each system_id in
     * arrayCountBox writes its value into num_box of every matching item in the groups, favorites
     * and default lists. Example: an entry with system_id "10" and value "3" sets num_box to "3"
     * on item 10 in all three lists. The counts change only in memory; the cached menu is not
     * rewritten here.
     */
    private void GetDataAlertMenu(){

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=getCountInBox",

                response -> {

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getInt("StatusID") == 1){
                            int Num_Box = jsonObject.getInt("sum_box");
                            ShortcutBadger.applyCount(getApplicationContext(),Num_Box);

                            JSONArray jsonArrayCountBox = jsonObject.getJSONArray("arrayCountBox");

                            for (int i =0;i < jsonArrayCountBox.length();i++ ){

                                JSONObject objDataCount = jsonArrayCountBox.getJSONObject(i);
                                String Type_ID = objDataCount.getString("system_id");
                                String CountBox = objDataCount.getString("value");

                                for (int a = 0;a <arrayGroupMenus.size(); a++){
                                    ArrayGroupMenu arrayGroupMenu = arrayGroupMenus.get(a);
                                    for (int s = 0; s<arrayGroupMenu.getArrayItemMenus().size(); s++){
                                        ArrayItemMenu arrayItemMenu = arrayGroupMenu.getArrayItemMenus().get(s);
                                        if (arrayItemMenu.getsystem_id().equals(Type_ID)){
                                            arrayItemMenu.setnum_box(CountBox);
                                        }
                                    }
                                }

                                for (int b = 0;b<arrayItemMenusFavorites.size(); b++){

                                    ArrayItemMenuFavorites arrayItemMenuFavorites = arrayItemMenusFavorites.get(b);
                                    if (arrayItemMenuFavorites.getsystem_id().equals(Type_ID)){
                                        arrayItemMenuFavorites.setnum_box(CountBox);
                                    }

                                }

                                for (int c = 0;c<arrayItemMenuDefaults.size(); c++){

                                    ArrayItemMenuDefault arrayItemMenuDefault = arrayItemMenuDefaults.get(c);
                                    if (arrayItemMenuDefault.getsystem_id().equals(Type_ID)){
                                        arrayItemMenuDefault.setnum_box(CountBox);
                                    }

                                }

                            }
                            // All three menu adapters are refreshed, so each must already exist;
                            // onResume calls this only after groups have been loaded.
                            myAdapterItemMenuFavorites.notifyDataSetChanged();
                            myAdapterGroupMenuItem.notifyDataSetChanged();
                            myAdapterItemMenuDefault.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    if ( error instanceof TimeoutError || error instanceof NoConnectionError ||
                            error instanceof AuthFailureError ||error instanceof ServerError ||
                            error instanceof NetworkError )
                    {
                        // connection and server errors are ignored here
                    }
                    else if (error instanceof ParseError)
                    {
                        error.printStackTrace();
                    }

                })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);

                return params;
            }
        };


        VollyRequestQueueAll.getInstance(MainActivityMenu.this).addToRequestQueue(stringRequest);


    }



    /**
     * Asks the server whether a satisfaction rating is open for this user. With StatusID 1 the
     * rating banner is shown and config_id kept for SavePoint, and if the gate is also open it is
     * closed and the rating dialog opens. Without StatusID 1 an open gate is closed and the
     * favorites showcase is tried instead. Network errors are ignored, so the chain of dialogs
     * stops there.
     */
    private void LoadCheckAssessPoint() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_ews.php?mode=CheckAssessPointApplication", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject json = null;
                try {
                    json = new JSONObject(response);
                    int StatusID = json.getInt("StatusID");
                    if (StatusID == 1) {
                        LayoutAlert2.setVisibility(View.VISIBLE);

                        configID = json.getString("config_id");
                        if (StatusShowAssess) {
                            StatusShowAssess = false;
                            ShowDialogInputPoint();
                        } else if (StatusShowAssess) {
                            StatusShowAssess = false;
                            CheackTeachFavorites();
                        }
                    } else {
                        if (StatusShowAssess) {
                            StatusShowAssess = false;
                            CheackTeachFavorites();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {

            // ส่ง ค่าไป db
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);

                return params;
            }
        };

        VollyRequestQueueAll.getInstance(this).addToRequestQueue(stringRequest);
    }
    /**
     * Fetches the full menu with device and app details, rebuilds groups, promotional items,
     * new-menu items, launcher shortcuts and the badge, binds the lists, rebuilds favorites and
     * caches everything, then starts the dialog chain and the pending-upload check. A JSON problem
     * or a StatusID other than 1 hides the loader and shows the full-screen retry dialog.
     */
    @SuppressLint("WrongConstant")
    private void GetItemMenu() {
        PackageInfo pInfo = null;
        String MacAddress = CustomApplication.getMacAddress();
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Version code of this package, posted with the request as a decimal string.
        final int VersionCode = pInfo.versionCode;
        // Reset before the request, so after a failure the group list stays empty and a retry
        // through CheckTempItemMenu does not rebuild favorites.
        arrayGroupMenus = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/index.php?mode=get_menu_item", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LayoutLoading.setVisibility(View.GONE);
                spinKitView.setVisibility(View.GONE);
                JSONObject json = null;
                try {
                    json = new JSONObject(response);
                    int StatusID = json.getInt("StatusID");
                    // These three flags are read before StatusID is checked; a response missing
                    // any of them throws JSONException and lands in the retry path.
                    StatusSpanSize = json.getString("StatusSpanSize");
                    StatusOpenQrCode = json.getString("StatusOpenQrCode");
                    StatusEmployeeCard = json.getString("StatusEmployeeCard");
                    if (StatusID == 1) {
                        try {
                            // cancel show shortcuts
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                                getSystemService(ShortcutManager.class).removeAllDynamicShortcuts();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        JSONArray arrMenu = json.getJSONArray("item_menu");
                        JSONArray arrGroupMenu = json.getJSONArray("item_group_menu");


                        // Promotional items for the PR carousel; each keeps an image URL and a
                        // bundled icon name, and the carousel page prefers the URL when it is not
                        // empty.
                        JSONArray arrMenuPR = json.getJSONArray("item_menu_pr");
                        for(int i = 0; i < arrMenuPR.length();i++){
                            JSONObject obj = arrMenuPR.getJSONObject(i);
                            String system_id = obj.getString("system_id");
                            String system_name_th  = obj.getString("system_name_th");
                            String system_name_eng = obj.getString("system_name_eng");
                            String system_detail_pr= obj.getString("system_detail_pr");
                            String system_url_pr   = obj.getString("system_url_pr");
                            String system_icon_on   = obj.getString("system_icon_on");
                            arrayMenuPR.add(new ArrayMenuPR(system_id, system_name_th, system_name_eng, system_detail_pr, system_url_pr, system_icon_on));
                        }


                        // Launcher badge total: the sum of every item's num_box. Values that fail
                        // to parse are skipped; example: "2", "" and "5" give 7.
                        int CountBadge = 0;
                        // Groups items under their groups: for each group the whole item array is
                        // scanned and items whose system_group equals the group id are kept, so an
                        // item whose group id matches no group is left out of the menu.
                        for(int groupPosition = 0; groupPosition < arrGroupMenu.length(); groupPosition++){
                            JSONObject obj = arrGroupMenu.getJSONObject(groupPosition);
                            String id = obj.getString("id");
                            String name = obj.getString("name");
                            String icon = obj.getString("icon");
                            arrayItemMenus = new ArrayList<ArrayItemMenu>();
                            arrayItemMenuExp =  new ArrayList<ArrayItemMenuExp>();
                            for(int childPosition = 0; childPosition < arrMenu.length(); childPosition++){
                                JSONObject item = arrMenu.getJSONObject(childPosition);

                                if(item.getString("system_group").equals(id)) {
                                    String  mstatus = item.getString("staus_menu");
                                    String  system_id = item.getString("system_id");
                                    String  system_name_th = item.getString("system_name_th");
                                    String  system_name_eng = item.getString("system_config");
                                    String  system_group = item.getString("system_group");
                                    String  system_sort = item.getString("system_sort");
                                    String  icon_menu = item.getString("icon_menu");
                                    String  system_type = item.getString("system_type");
                                    String  system_detail = item.getString("system_detail");
                                    String  system_bg = item.getString("system_bg");
                                    String  status_shortcuts = item.getString("status_shortcuts");
                                    String  num_box = item.getString("num_box");
                                    try {
                                        CountBadge += Integer.parseInt(item.getString("num_box"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                    // Only the first three items of each group go into its preview
                                    // list.
                                    if (arrayItemMenuExp.size() < 3) {
                                        arrayItemMenuExp.add(new ArrayItemMenuExp( mstatus ,  system_id ,  system_name_th ,  system_name_eng ,  system_group ,  system_sort ,  icon_menu ,  system_type ,  system_detail ,  system_bg ,  num_box , "0" ,  status_shortcuts));
                                    }

                                    // Each item starts with status_favorites "0";
                                    // CheckArrayFavorites sets the real marks afterwards.
                                    arrayItemMenus.add(new ArrayItemMenu( mstatus ,  system_id ,  system_name_th ,  system_name_eng ,  system_group ,  system_sort ,  icon_menu ,  system_type ,  system_detail ,  system_bg ,  num_box , "0" ,  status_shortcuts));


                                    // Items of system_type "3" also feed the new-menu carousel.
                                    if (system_type.equals("3")) {
                                        arrayMenuNews.add(new ArrayMenuNew( system_id ,  system_name_th ,  system_name_eng ,  system_group ,  system_sort ,  icon_menu ,  system_type ,  system_detail ,  status_shortcuts));
                                    }
                                    // Only ids 10, 11, 15, 40 and 45 produce a shortcut;
                                    // SetShortCutsMenu returns for every other id.
                                    if (status_shortcuts.equals("1")) {
                                        SetShortCutsMenu(system_id, system_name_th, icon_menu);
                                    }
                                }

                            }
                            // Groups left without items are not added to the menu.
                            if(arrayItemMenus.size() != 0){
                                arrayGroupMenus.add(new ArrayGroupMenu(id, name, icon, arrayItemMenus, arrayItemMenuExp));}

                        }
                        try {
                            ShortcutBadger.applyCount(getApplicationContext(), CountBadge);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ListGroupItemMenu.getRecycledViewPool().clear();

                        RecyclerView.LayoutManager LayoutManager = new LinearLayoutManager(getApplicationContext());
                        LayoutManager.setAutoMeasureEnabled(true);
                        ListGroupItemMenu.setLayoutManager(LayoutManager);


                        myAdapterGroupMenuItem = new MyAdapterGroupMenuItem(arrayGroupMenus, getApplicationContext(), StatusSpanSize, MainActivityMenu.this);
                        ListGroupItemMenu.setAdapter(myAdapterGroupMenuItem);
                        ListGroupItemMenu.invalidate();
                        ManageFavorites.setVisibility(View.VISIBLE);
                        // Rebuilds favorites and default tiles, which also writes the menu cache
                        // once.
                        if (arrayGroupMenus.size() != 0) {
                            CheckArrayFavorites();
                        }
                        spNewMenu = getSharedPreferences("TempNewMenu", Context.MODE_PRIVATE);

                        spNewMenuPR = getSharedPreferences("TempNewMenuPR", Context.MODE_PRIVATE);

                        // Writes the menu cache again after favorites are rebuilt; spItemMenu was
                        // opened by CheckTempItemMenu before Loadding ran.
                        editor = spItemMenu.edit();
                        String json_item_menu;
                        json_item_menu = gson.toJson(arrayGroupMenus);
                        editor.putString("ArrayItemMenu", json_item_menu);
                        editor.putString("StatusSpanSize", StatusSpanSize);
                        editor.putString("StatusQRCode", StatusOpenQrCode);
                        editor.putString("StatusEmployeeCard", StatusEmployeeCard);
                        editor.commit();


                        // Start of the dialog chain: the PR carousel shows unless a stop was saved
                        // under the running version, and its dismissal calls CheckMenuNew; when PR
                        // is stopped or has no items, CheckMenuNew runs now. Example: nothing
                        // stored shows PR; a stop saved under an older version clears the PR store
                        // and shows it again.
                        if (arrayGroupMenus.size() != 0) {
                            if (arrayMenuPR.size() != 0) {
                                spNewMenuPR = getSharedPreferences("TempNewMenuPR", Context.MODE_PRIVATE);
                                String VersionCheck = spNewMenuPR.getString("VersionCheck", "0");
                                String StatusStop = spNewMenuPR.getString("StatusStop", "0");
                                if (VersionCheck.equals("0") && StatusStop.equals("0")) {
                                    ShowMenuPR();
                                } else {
                                    // Same version: a saved stop skips PR and goes straight to the
                                    // new-menu decision.
                                    if (StrVersionName.equals(VersionCheck)) {
                                        if (!StatusStop.equals("0")) {
                                            CheckMenuNew();
                                        } else {
                                            ShowMenuPR();
                                        }

                                    } else {
                                        spNewMenuPR = getSharedPreferences("TempNewMenuPR", Context.MODE_PRIVATE);
                                        editorNewMenuPR = spNewMenuPR.edit();
                                        editorNewMenuPR.clear();
                                        editorNewMenuPR.commit();
                                        ShowMenuPR();
                                    }
                                }
                            } else {
                                CheckMenuNew();

                            }

                        } else {
                            // With no groups there is nothing to introduce, so the rating gate
                            // opens directly.
                            StatusShowAssess = true;
                        }
                        // Runs right after the chain starts; the rating dialog opens here when the
                        // gate is already open, as when CheckMenuNew found nothing to show.
                        // Otherwise only the banner and configID are updated.
                        LoadCheckAssessPoint();

                        if(StatusOpenQrCode.equals("1")){
                            rippleQrcode.setVisibility(View.VISIBLE);
                        }else{
                            rippleQrcode.setVisibility(View.GONE);
                        }
                        if(StatusEmployeeCard.equals("1")){
                            rippleIdcard.setVisibility(View.VISIBLE);
                        }else{
                            rippleIdcard.setVisibility(View.GONE);
                        }
                        // Posts the pending-upload notification once the menu is in place.
                        CheckTempEmploreWaitUpLoad();
                    } else {
                        LayoutLoading.setVisibility(View.GONE);
                        spinKitView.setVisibility(View.GONE);
                        ShowDialogAlertNoConnect();
                    }
                } catch (JSONException e) {
                    ShowDialogAlertNoConnect();
                    LayoutLoading.setVisibility(View.GONE);
                    spinKitView.setVisibility(View.GONE);
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "เกิดข้อผิดพลาดกรุณาลองใหม่", Toast.LENGTH_SHORT).show();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShowDialogAlertNoConnect();
                LayoutLoading.setVisibility(View.GONE);
                spinKitView.setVisibility(View.GONE);
                // Error text follows the stored language read in attachBaseContext.
                CustomApplication.AlertVollyError(getApplication(), error, Language);
            }
        }){
            // ส่ง ค่าไป db
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Macaddress", MacAddress);
                params.put("User_id", UserID);
                params.put("type_login", TYPELOGIN);
                params.put("TypeOS", TypeOS);
                params.put("VersionCode", String.valueOf(VersionCode));
                return params;
            }
        };

        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(stringRequest);
    }
    /**
     * Shows a non-cancelable spinner, waits 10 ms on a worker thread, then posts CheckLevelGie
     * through a Handler created here on the main thread, so the request is queued only once the
     * spinner is up and CheckLevelGie's callbacks can dismiss it.
     */
    private void LoadCheckLevelGie(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(context.getResources().getString(R.string.checkloaddingtitle));
        progressDialog.setMessage(context.getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run () {
                try {
                    Thread.sleep(10);
                } catch (Exception e) {}
                handler.post (new Runnable () {
                    @Override
                    public void run () {
                        CheckLevelGie();
                    }
                });
            }
        });
        thread.start ();
    }


    /**
     * Loads the newest alerts into the alert card. Only records with status_open "1" are kept, at
     * most five, and the count badge shows num_row. StatusID 0, any other status, an empty array,
     * a parse error or a network error each leave the no-data view showing.
     */
    private void LoadDataAlert() {
        final String Macaddress = CustomApplication.getMacAddress();
        // Reset on every call, so reopening the card never stacks old alerts onto new ones.
        ArrayAlerts = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/application/sql_alert_application.php?mode=Get_Data_Alert",
                new Response.Listener< String >() {
                    @Override
                    public void onResponse(String response) {
                        progressBar1.setVisibility(View.GONE);
                        try {
                            JSONObject object = new JSONObject(response);
                            int StatusID = object.getInt("StatusID");
                            if (StatusID == 0) {
                                ListAlert.setVisibility(View.GONE);
                                LayoutnoData.setVisibility(View.VISIBLE);
                                TextNumAler.setVisibility(View.GONE);

                            } else if (StatusID == 1) {
                                JSONArray ListNewAlert = object.getJSONArray("data_alert");
                                if(ListNewAlert.length() != 0){
                                    ListAlert.setVisibility(View.VISIBLE);
                                    TextNumAler.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < ListNewAlert.length(); i++) {
                                        JSONObject jsonObject = ListNewAlert.getJSONObject(i);
                                        // Records with another status_open are not listed, and the
                                        // five-item cap stops only the listing, not the count
                                        // check below.
                                        if (jsonObject.getString("status_open").equals("1")) {
                                            if(ArrayAlerts.size() < 5){
                                                ArrayAlert arrayAlert = new ArrayAlert(
                                                        jsonObject.getString("alert_no"),
                                                        jsonObject.getString("alert_text"),
                                                        jsonObject.getString("alert_date"),
                                                        jsonObject.getString("alert_time"),
                                                        jsonObject.getString("alert_user"),
                                                        jsonObject.getString("alert_macaddress"),
                                                        jsonObject.getString("alert_type"),
                                                        jsonObject.getString("status_open"),
                                                        jsonObject.getString("alert_status"));
                                                ArrayAlerts.add(arrayAlert);
                                            }
                                        }
                                        // A record whose num_row is empty or "0" hides the list
                                        // and badge; later records only change the badge text and
                                        // do not show them again. Example: num_row "7" shows 7 on
                                        // the badge.
                                        if (jsonObject.getString("num_row").equals("") || jsonObject.getString("num_row").equals("0")) {
                                            ListAlert.setVisibility(View.GONE);
                                            LayoutnoData.setVisibility(View.VISIBLE);
                                            TextNumAler.setVisibility(View.GONE);
                                        } else {
                                            TextNumAler.setText(jsonObject.getString("num_row"));
                                        }
                                    }
                                    final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplication());
                                    mLayoutManager.setAutoMeasureEnabled(true);
                                    ListAlert.setLayoutManager(mLayoutManager);
                                    myAdapterListAlert = new MyAdapterListAlert(getApplicationContext(), ArrayAlerts, CardView);
                                    ListAlert.setAdapter(myAdapterListAlert);
                                    ListAlert.setLayoutManager(mLayoutManager);

                                }else {
                                    ListAlert.setVisibility(View.GONE);
                                    LayoutnoData.setVisibility(View.VISIBLE);
                                    TextNumAler.setVisibility(View.GONE);
                                }
                            }else {
                                ListAlert.setVisibility(View.GONE);
                                LayoutnoData.setVisibility(View.VISIBLE);
                                TextNumAler.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            ListAlert.setVisibility(View.GONE);
                            LayoutnoData.setVisibility(View.VISIBLE);
                            TextNumAler.setVisibility(View.GONE);
                            progressBar1.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar1.setVisibility(View.GONE);
                ListAlert.setVisibility(View.GONE);
                LayoutnoData.setVisibility(View.VISIBLE);
                TextNumAler.setVisibility(View.GONE);
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map< String, String > getParams() {
                Map< String, String > params = new HashMap<>();
                params.put("TOKEN", TOKEN);
                params.put("User_id", UserID);
                params.put("Mac_address", Macaddress);
                params.put("type_id", "0");
                params.put("LimitStart", String.valueOf(LimitStart));
                params.put("LimitItem", String.valueOf(LimitItem));
                params.put("numrow", CheckNumRow);
                return params;
            }
        };
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(stringRequest);
    }

    /**
     * Shows a non-cancelable spinner and runs Logout on the main thread 100 ms later; Logout's
     * callbacks dismiss the progressDialog field, so it must still point at this spinner when they
     * run.
     */
    private void LoadLogout() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.logout));
        progressDialog.setMessage(getResources().getString(R.string.loadding));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Handler logoutHandler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                logoutHandler.post(new Runnable() {
                    public void run() {
                        Logout();
                    }
                });
            }
        }).start();
    }

    /**
     * Saves the card image, then plays the confirmation: the card hides, the save layout shows,
     * the icon and text slide into place over 1300 and 1000 ms, and the status bar changes colour.
     * After 6900 ms the card returns, the save layout hides and the bar colour is reset. The 50 ms
     * worker delay and Handler post run the save on the main thread after the progress dialog is
     * shown.
     */
    private void LoadSave(final CardView Card, final RelativeLayout Save) {
        progressSaveDialog = new ProgressDialog(this);
        progressSaveDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressSaveDialog.setTitle(getResources().getString(R.string.saveloaddingtitle));
        progressSaveDialog.setMessage(getResources().getString(R.string.loadding));
        progressSaveDialog.setCancelable(false);
        progressSaveDialog.show();
        final Handler Savehandler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(50);
                } catch (Exception ignored) {
                }
                Savehandler.post(new Runnable() {
                    public void run() {
                        // Drawing and file writing run here on the main thread; when the write
                        // succeeds, saveBitMap's scan step has already shown the save layout and
                        // dismissed progressSaveDialog.
                        saveBitMap(Card, Save);
                        Card.setVisibility(View.GONE);
                        progressSaveDialog.dismiss();
                        Save.setVisibility(View.VISIBLE);
                        ImageView IconSave = findViewById(R.id.increaserecyclingIcon);
                        TextView TextSaveKg = findViewById(R.id.increaserecyclingText);
                        // X stays at 0 while Y starts one parent height below and ends at 0
                        // relative to itself, so the view rises vertically into place; fill-after
                        // keeps it at the end position.
                        TranslateAnimation animation = new TranslateAnimation(
                                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                                0.0f, TranslateAnimation.RELATIVE_TO_PARENT,
                                1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                        animation.setDuration(1300);
                        animation.setInterpolator(new AccelerateInterpolator());
                        animation.setFillAfter(true);
                        IconSave.setAnimation(animation);
                        TranslateAnimation animation2 = new TranslateAnimation(
                                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                                0.0f, TranslateAnimation.RELATIVE_TO_PARENT,
                                1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                        animation2.setDuration(1000);
                        animation2.setInterpolator(new AccelerateInterpolator());
                        animation2.setFillAfter(true);
                        TextSaveKg.setAnimation(animation2);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Window window = MainActivityMenu.this.getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            window.setStatusBarColor(ContextCompat.getColor(MainActivityMenu.this, R.color.FieldScreen_bg_top));
                        }
                        // 6900 ms outlasts both animations before the normal card view returns.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Card.setVisibility(View.VISIBLE);
                                Save.setVisibility(View.GONE);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    Window window = MainActivityMenu.this.getWindow();
                                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                    window.setStatusBarColor(ContextCompat.getColor(MainActivityMenu.this, R.color.FieldScreen_bg_start));
                                }
                            }
                        }, 6900);
                    }
                });
            }
        }).start();
    }

    /**
     * Fetches the menu half a second later: a worker thread sleeps, then the handler field,
     * created here on the main thread, posts GetItemMenu back to that thread.
     */
    private void Loadding() {
        handler = new Handler();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception ignored) {
                }
                handler.post(new Runnable() {
                    public void run() {
                        GetItemMenu();
                    }
                });
            }
        }).start();
    }

    /**
     * Sends a logout with login type, token, PIN, ids, MAC address, device id, IP, model and API
     * level. On StatusID 1 it clears the login, customer-registration and menu stores and opens
     * the PIN login; otherwise a toast reports the failure. progressDialog from LoadLogout is
     * dismissed on every response and error.
     */
    private void Logout() {
        WifiManager wifiMan = (WifiManager) this.getApplicationContext().getSystemService(
                Context.WIFI_SERVICE);
        WifiInfo info = wifiMan.getConnectionInfo();
        String Macaddress = CustomApplication.getMacAddress();
        String DeviceId = CustomApplication.getDeviceId(getApplicationContext());
        String DeviceNmae = android.os.Build.MODEL;
        int APILEVEL = android.os.Build.VERSION.SDK_INT;
        final String ip;
        int ipp = info.getIpAddress();
        // getIpAddress returns 0 when Wi-Fi has no address, so the mobile address helper is used;
        // otherwise Formatter turns the int into dotted text.
        if (ipp == 0) {
            ip = CustomApplication.getMobileIPAddress();
        } else {
            ip = Formatter.formatIpAddress(ipp);
        }
        String logoutURL = "https://api.example/application/index.php?mode=Logout";
        StringRequest strReq = new StringRequest(Request.Method.POST,
                logoutURL, new Response.Listener< String >() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    int StatusID = object.getInt("StatusID");
                    if (StatusID != 1) {
                        TastyToast.makeText(getApplication(), "ออกจากระบบไม่สำเเร็จกรุณาลองใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    } else {
                        // Clearing the menu cache makes the next session's CheckTempItemMenu fetch
                        // a fresh menu; the favorites and carousel stores are kept.
                        sp = getApplication().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
                        editor = sp.edit();
                        editor.clear();
                        editor.commit();
                        spRegister = getApplication().getSharedPreferences("TempRegiserCustomer", Context.MODE_PRIVATE);
                        editorRegister = spRegister.edit();
                        editorRegister.clear();
                        editorRegister.commit();
                        spItemMenu = getApplication().getSharedPreferences("TempItemMenu", Context.MODE_PRIVATE);
                        editorItemMenu = spItemMenu.edit();
                        editorItemMenu.clear();
                        editorItemMenu.commit();
                        TastyToast.makeText(getApplication(), "ออกจากระบบเรียบร้อย", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
                        Intent MainIntent = new Intent(getApplication(), FormLoginPIN.class);
                        startActivity(MainIntent);
                        overridePendingTransition(R.anim.slide_in_stay, R.anim.slide_out_stay);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    TastyToast.makeText(getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    TastyToast.makeText(getApplication(), "เกิดช้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    TastyToast.makeText(getApplication(), "เกิดช้อผิดพลาด : กรุณาตรวจสอบใหม่", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    TastyToast.makeText(getApplication(), "เกิดช้อผิดพลาด : เซิร์ฟเวอร์ผิดพลาด", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    TastyToast.makeText(getApplication(), "เกิดช้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    TastyToast.makeText(getApplication(), "Error : ParseError", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }) {
            @Override
            protected Map< String, String > getParams() {
                Map< String, String > params = new HashMap<>();
                params.put("TypeLogin", TYPELOGIN);
                params.put("TOKEN", TOKEN);
                params.put("User_pin", USERPIN);
                params.put("User_id", UserID);
                params.put("User_Idcard", IDCARD);
                params.put("User_Macaddress", Macaddress);
                params.put("Macaddress", Macaddress);
                params.put("MD5DeviceId", DeviceId);
                params.put("IPAddress", ip);
                params.put("deviceName", DeviceNmae);
                params.put("api_level", String.valueOf(APILEVEL));
                // checkParams turns null values into empty strings before the map is encoded into
                // the body.
                return checkParams(params);
            }

            // Replacing the value of an existing key is not a structural change, so putting during
            // entrySet iteration does not throw ConcurrentModificationException.
            private Map< String, String > checkParams(Map< String, String > map) {
                for (Map.Entry< String, String > pairs : map.entrySet()) {
                    if (pairs.getValue() == null) {
                        map.put(pairs.getKey(), "");
                    }
                }
                return map;
            }
        };
        VollyRequestQueueAll.getInstance(getApplication()).addToRequestQueue(strReq);
    }

    /** Open the receive-type dialog */
    private static void OpenSlectTypeReceive(final Activity context) {
        // Listeners start activities through the static context field, so this works only after an
        // instance has run onCreate; each start adds FLAG_ACTIVITY_NEW_TASK because that context
        // is the application's. Type 1 opens the QR scanner, type 2 the load-ship receive screen.
        final NiftyDialogBuilderTypeReceive dialogBuilder = NiftyDialogBuilderTypeReceive.getInstance(context);
        dialogBuilder.withEffect(Effectstype.Slit);
        dialogBuilder.withDuration(500);
        dialogBuilder.setCancelable(true);
        dialogBuilder.isCancelableOnTouchOutside(true);
        dialogBuilder.getRippleType1().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivityMenu.context, ScanQrCodeQWS.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MainActivityMenu.context.startActivity(intent);
            }
        });
        dialogBuilder.getRippleType2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivityMenu.context, ReceiveLoadShipActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MainActivityMenu.context.startActivity(intent);
            }
        });
        dialogBuilder.show();
    }

    /** ปรับค่าหน้าจอ */
    private void SET_SCREEN_BRIGHTNESS_MODE() {
        // Restores the brightness saved by setBrightnessOld. It does nothing below Android 6 or
        // without the write-settings grant, and Settings failures are printed and ignored.
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !Settings.System.canWrite(this)) {
                return;
            }
            if ((brightness != 0)) {
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
                // The mode is set to manual before the value is written and back to the saved
                // mode after it, so the device ends in its original mode; a brightness of 0 skips
                // all three writes.
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, brightnessMode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	
    private void SelectTypeContact() {
        // Built with this activity, and the buttons start screens from this activity.
        final NiftyDialogBuilderTypeContact dialogBuilder = NiftyDialogBuilderTypeContact.getInstance(MainActivityMenu.this);
        dialogBuilder.withEffect(Effectstype.Slit);
        dialogBuilder.withDuration(500);
        dialogBuilder.setCancelable(true);
        dialogBuilder.isCancelableOnTouchOutside(true);

        dialogBuilder.getRippleGreen().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivityMenu.this, ContactList.class);
                // NEW_TASK lets the start succeed from either a task context or an application
                // context.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });

        dialogBuilder.getRippleBlue().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivityMenu.this, SclickActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });

        dialogBuilder.show();
    }
    /**
     * Lets the user pick the work-order type: both buttons open the mechanical calendar, with type
     * "1" or "2", through the static context.
     */
    private void SelectTypeWorkOrder() {
        final NiftyDialogBuilderTypeWorkOrder dialogBuilder = NiftyDialogBuilderTypeWorkOrder.getInstance(this);
        dialogBuilder.withEffect(Effectstype.Slit);
        dialogBuilder.withDuration(500);
        dialogBuilder.setCancelable(true);
        dialogBuilder.isCancelableOnTouchOutside(true);

        dialogBuilder.getRippleType1().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, CalendarWorkMechanicalActivity.class);
                i.putExtra("type","1");
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });

        dialogBuilder.getRippleType2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, CalendarWorkMechanicalActivity.class);
                i.putExtra("type","2");
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });

        dialogBuilder.show();
    }
    private void SetActionBar() {
        // The drawer toggle is used only as a listener that slides the main content with the
        // drawer; the transparent scrim keeps that content undimmed while it moves.
        drawerLayout.setScrimColor(Color.TRANSPARENT);

        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);

                // Shift the main content along with the opening drawer
                float moveFactor = (drawerView.getWidth() * slideOffset);

                // Example: a 300 px drawer half open gives slideOffset 0.5 and a 150 px shift to
                // the right.
                content.setTranslationX(moveFactor);

            }
        };
        drawerLayout.addDrawerListener(mDrawerToggle);
    }
    /**
     * Pushes one dynamic launcher shortcut for a menu item, on API 25 and up when the launcher
     * supports pinned shortcuts. The system id doubles as the shortcut id and the icon is looked
     * up by drawable name; ids other than 10, 11, 15, 40 and 45 return without a shortcut. A
     * shortcut intent needs an action, here ACTION_MAIN.
     */
    private void SetShortCutsMenu(String code, String labelmenu, String fileicon) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            if (ShortcutManagerCompat.isRequestPinShortcutSupported(getApplicationContext())) {

                ShortcutInfoCompat shortcut;

                int res = getResources().getIdentifier(fileicon, "drawable", context.getPackageName());

                if (code.equals("10")) {
                    shortcut = new ShortcutInfoCompat.Builder(getApplicationContext(), code)
                            .setIntent(new Intent(getApplicationContext(), ApproveLeaveActivity.class).setAction(Intent.ACTION_MAIN))
                            .setShortLabel(labelmenu)
                            .setIcon(IconCompat.createWithResource(getApplicationContext(), res))
                            .build();
                } else if (code.equals("11")) {
                    shortcut = new ShortcutInfoCompat.Builder(getApplicationContext(), code)
                            .setIntent(new Intent(getApplicationContext(), ApproveMBOandMIB.class).setAction(Intent.ACTION_MAIN))
                            .setShortLabel(labelmenu)
                            .setIcon(IconCompat.createWithResource(getApplicationContext(), res))
                            .build();
                } else if (code.equals("15")) {
                    shortcut = new ShortcutInfoCompat.Builder(getApplicationContext(), code)
                            .setIntent(new Intent(getApplicationContext(), ApproveWorkFlow.class).setAction(Intent.ACTION_MAIN))
                            .setShortLabel(labelmenu)
                            .setIcon(IconCompat.createWithResource(getApplicationContext(), res))
                            .build();
                } else if (code.equals("40")) {
                    shortcut = new ShortcutInfoCompat.Builder(getApplicationContext(), code)
                            .setIntent(new Intent(getApplicationContext(), ApproveWorkflowActivity.class).setAction(Intent.ACTION_MAIN))
                            .setShortLabel(labelmenu)
                            .setIcon(IconCompat.createWithResource(getApplicationContext(), res))
                            .build();
                } else if (code.equals("45")) {
                    // Carries the same "status" "0" extra as the notification and the menu entry
                    // for this screen.
                    shortcut = new ShortcutInfoCompat.Builder(getApplicationContext(), code)
                            .setIntent(new Intent(getApplicationContext(), ListingDataExploreWaitUploadActivity.class)
                                    .putExtra("status","0")
                                    .setAction(Intent.ACTION_MAIN))
                            .setShortLabel(labelmenu)
                            .setIcon(IconCompat.createWithResource(getApplicationContext(), res))
                            .build();
                } else {
                    return;
                }
                ShortcutManagerCompat.pushDynamicShortcut(getApplicationContext(), shortcut);
            }
        }
    }
    //SHOW CASE
    private void ShowCase() {
        // Highlights the manage-favorites button; when the showcase hides, the teach flag in
        // spTeachFavorites becomes "1". That store is opened by CheackTeachFavorites, the only
        // caller, so it is set by then.
        showcaseView = new ShowcaseView.Builder(this)
                .setStyle(R.style.CustomShowcaseTheme)
                .setTarget(new ViewTarget(R.id.manage_favorites, this))
                .setContentTitle("จัดการเมนู")
                .setContentText("ปรับแต่งเมนูในหน้าหลัก ตามเมนูที่คุณใช้บ่อยเพื่อการใช้งานที่สะดวกรวดเร็วขึ้น")
                .hideOnTouchOutside()
                .setShowcaseEventListener(new SimpleShowcaseEventListener() {
                    @Override
                    public void onShowcaseViewDidHide(ShowcaseView showcaseView) {
                        editorTeachFavorites = spTeachFavorites.edit();
                        editorTeachFavorites.putString("StatusTeach", "1");
                        editorTeachFavorites.commit();
                    }
                })
                .replaceEndButton(R.layout.view_custom_button)
                .build();
    }
    //DIALOG
    private void ShowDialogAlertNoConnect() {
        // Full-screen, non-cancelable failure dialog; its only exit is retry, which shows the
        // loader and reruns CheckTempItemMenu: with no cache that fetches again after 500 ms, and
        // with a cache from an earlier success it shows that cache.
        Dialog customDialog = new Dialog(this);
        // No Title
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.setContentView(R.layout.dialog_alert_connect_fail);
        // ยกเลิก Dialog
        customDialog.setCancelable(false);
        customDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // เปิดให้เห็น เต็มจอ
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = customDialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        MaterialRippleLayout GoTryAgain = customDialog.findViewById(R.id.try_again);
        GoTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutLoading.setVisibility(View.VISIBLE);
                spinKitView.setVisibility(View.VISIBLE);
                CheckTempItemMenu();
                customDialog.dismiss();
                customDialog.cancel();
            }
        });
        customDialog.show();
    }
    private void ShowDialogAlertPermissions(String message) {
        // Warning with a settings button that opens this app's details page, where the user can
        // grant the denied permission by hand.
        SweetAlertDialog alertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        alertDialog.setTitleText("แจ้งเตือน!");
        alertDialog.setCancelable(false);
        alertDialog.setContentText(message);
        alertDialog.setCancelText("ยกเลิก");
        alertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        alertDialog.showCancelButton(true);
        alertDialog.setConfirmText("ตั้งค่า");
        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                Intent intent = new Intent();
                intent.setAction( Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        alertDialog.show();
    }
    private void ShowDialogSelectTypePlant() {
        // Two buttons open the payment search or payment approval screen through the static
        // context, then close the dialog.
        final NiftyDialogBuilderTypePlant dialogBuilder = NiftyDialogBuilderTypePlant.getInstance(MainActivityMenu.this);

        dialogBuilder.withEffect(Effectstype.Slit);
        dialogBuilder.withDuration(500);
        dialogBuilder.setCancelable(true);
        dialogBuilder.isCancelableOnTouchOutside(true);

        dialogBuilder.getRippleGreen().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivityMenu.context, SearchPaymentActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MainActivityMenu.context.startActivity(i);
                dialogBuilder.dismiss();
                dialogBuilder.cancel();
            }
        });

        dialogBuilder.getRippleOrange().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivityMenu.context, SearchPaymentApproveActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MainActivityMenu.context.startActivity(i);
                dialogBuilder.dismiss();
                dialogBuilder.cancel();
            }
        });

        dialogBuilder.show();
    }
    private void ShowMenuNew() {

        // Builds and shows the new-menu carousel: one page per type-3 item with indicator dots,
        // auto-advancing every 8 s and wrapping from the last page to the first. Opening it closes
        // the rating gate, and dismissing it reopens the gate and calls LoadCheckAssessPoint,
        // which moves the chain on. It is only called when arrayMenuNews has items, which dots[0]
        // relies on.
        StatusShowAssess = false;
        if(timer!=null) {
        	timer.cancel();
        }

        dialogNewMenu = new Dialog(MainActivityMenu.this);
        dialogNewMenu.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogNewMenu.setContentView(R.layout.dialog_viewpage_new_menu);
        dialogNewMenu.setCancelable(true);
        dialogNewMenu.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // ให้เเสดงอยู่ตรงกลางเเบบเต็มจอ
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialogNewMenu.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        // VIEW
        viewPager = dialogNewMenu.findViewById(R.id.view_pager_new_menu);
        sliderDotspanel = dialogNewMenu.findViewById(R.id.layoutDots);
        checkBoxStop = dialogNewMenu.findViewById(R.id.check_stop);
        // Keeps every page alive, so auto-advance never re-inflates a page.
        viewPager.setOffscreenPageLimit(arrayMenuNews.size());
        myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        ImageView cancelDialog = dialogNewMenu.findViewById(R.id.cancel);

        dotscount = myViewPagerAdapter.getCount();
        dots = new ImageView[dotscount];
        // Add page indicator dots
        for (int i = 0; i < dotscount; i++) {
            dots[i] = new ImageView(getApplication());
            dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.nonactive_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(8, 0, 8, 0);
            sliderDotspanel.addView(dots[i], params);
        }
        dots[0].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));

        // Advance to the next page, wrapping back to the first one
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Example with three pages: 0 goes to 1, 1 to 2, and 2 back to 0.
                if (viewPager.getCurrentItem() < arrayMenuNews.size() - 1) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                } else {
                    viewPager.setCurrentItem(0, true);
                }
            }
        };

        timer = new Timer();
        // TimerTask runs on the Timer's own thread, so each tick posts the page change to the
        // main-thread handler instead of touching the pager directly.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 8000, 8000);

        // The tick state is saved with the running version on each click, which is what
        // CheckMenuNew compares on the next fetch.
        checkBoxStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spNewMenu = getSharedPreferences("TempNewMenu" , MODE_PRIVATE);
                if (checkBoxStop.isChecked()) {
                    editorNewMenu = spNewMenu.edit();
                    editorNewMenu.putString("StatusStop", "1");
                    editorNewMenu.putString("VersionCheck", StrVersionName);
                    editorNewMenu.commit();
                } else {
                    editorNewMenu = spNewMenu.edit();
                    editorNewMenu.putString("StatusStop", "0");
                    editorNewMenu.putString("VersionCheck", StrVersionName);
                    editorNewMenu.commit();
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                try {

                    // Resets every dot, then lights the selected one; a failure is only printed.
                    for (int i = 0; i < dotscount; i++) {
                        dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.nonactive_dot));
                    }
                    dots[position].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        cancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogNewMenu.dismiss();
                dialogNewMenu.cancel();
            }
        });
        dialogNewMenu.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Reopens the gate and re-runs the rating check only if the gate is still closed.
                if (!StatusShowAssess) {
                    StatusShowAssess = true;
                    LoadCheckAssessPoint();
                }
            }
        });
        dialogNewMenu.show();
    }


   //section new menu
    private void ShowMenuPR(){
        // Builds the promotional carousel the same way as ShowMenuNew but from arrayMenuPR and its
        // own store; GetItemMenu calls it only when that list has items. It leaves the rating gate
        // alone, and its dismissal calls CheckMenuNew, so the new-menu decision follows.
        if (timer != null) {
            timer.cancel();
        }
        dialogNewMenuPR = new Dialog(MainActivityMenu.this);
        dialogNewMenuPR.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogNewMenuPR.setContentView(R.layout.dialog_viewpage_new_menu);
        dialogNewMenuPR.setCancelable(true);
        dialogNewMenuPR.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Dialog fills the width and wraps its content in height
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialogNewMenuPR.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        viewPagerPR = dialogNewMenuPR.findViewById(R.id.view_pager_new_menu);
        sliderDotspanelPR = dialogNewMenuPR.findViewById(R.id.layoutDots);
        checkBoxStopPR = dialogNewMenuPR.findViewById(R.id.check_stop);
        viewPagerPR.setOffscreenPageLimit(arrayMenuPR.size());
        myViewPagerAdapterPR = new MyViewPagerAdapterPR();
        viewPagerPR.setAdapter(myViewPagerAdapterPR);
        ImageView btnCancel = dialogNewMenuPR.findViewById(R.id.cancel);
        dotscountPR  = myViewPagerAdapterPR.getCount();
        dotsPR  = new ImageView[dotscountPR ];

        for (int i = 0; i < dotscountPR; i++) {
            dotsPR [i] = new ImageView(getApplication());
            dotsPR [i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.nonactive_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(8, 0, 8, 0);
            sliderDotspanelPR.addView(dotsPR [i], params);
        }
        dotsPR [0].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));

        final Handler handler = new Handler();
        final Runnable slideRunnable = new Runnable() {
            @Override
            public void run() {
                if (viewPagerPR.getCurrentItem() < arrayMenuPR.size() - 1) {
                    viewPagerPR.setCurrentItem(viewPagerPR.getCurrentItem() + 1, true);
                } else {
                    viewPagerPR.setCurrentItem(0, true);
                }
            }
        };

        // Timer setup
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(slideRunnable);
            }
        }, 8000, 8000);

        //การตรวจสอบ checkbox
        checkBoxStopPR.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Saves the stop choice with the running version, which GetItemMenu compares on
                // the next fetch.
                spNewMenuPR = getSharedPreferences("TempNewMenuPR", Context.MODE_PRIVATE);
                //ใช่
                if (checkBoxStopPR.isChecked() == true) {
                    editorNewMenuPR =  spNewMenuPR.edit();
                    editorNewMenuPR.putString("StatusStop", "1");

                }
                //ไม่ใช่
                else if (checkBoxStopPR.isChecked() == false) {
                    editorNewMenuPR =  spNewMenuPR.edit();
                    editorNewMenuPR.putString("StatusStop", "0");
                }
                editorNewMenuPR.putString("VersionCheck", StrVersionName);
                editorNewMenuPR.commit();
            }
        });

        viewPagerPR.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {}

            @Override
            public void onPageScrolled(int i, float v, int i1) {}

            @Override
            public void onPageSelected(int position) {
                try {
                    for (int i = 0; i < dotscountPR; i++) {
                        dotsPR [i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.nonactive_dot));
                    }
                    dotsPR [position].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogNewMenuPR.dismiss();
                dialogNewMenuPR.cancel();
            }
        });

        dialogNewMenuPR.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                CheckMenuNew();
            }
        });

        dialogNewMenuPR.show();
    }

    //การแสดง notification รอการอัพโหลด
    private void ShowNotificationAlertUpload(int ValueWaitUpload) {
        // Posts a high-importance notification naming the number of pending uploads; tapping it
        // opens the upload list with status "0". The channel is created only if missing, and on
        // Android 8 and up the builder must name it.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;
        String channelId = "Service_Alert_SAAA-APP";
        //สำหรับ Android 8.0 ขึ้นไป
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel(channelId) == null) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId, "com.AltaLor.android.SAAA_APP", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription("Description_Alert_SAAA-APP");
                notificationChannel.enableVibration(true);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(this, channelId);
        } else {
            builder = new NotificationCompat.Builder(this);
        }
        builder.setTicker("รายการแจ้งเตือน");
        builder.setSmallIcon(R.drawable.ic_explore);
        builder.setContentTitle("รายการรออัพโหลด " + ValueWaitUpload + " รายการ");
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.setCategory(Notification.CATEGORY_MESSAGE);
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setPriority(4);
        builder.setContentText("คุณมีรายการประเมินปริมาณไม้ค้างการอัพโหลด");

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText("คุณมีรายการประเมินปริมาณไม้ค้างการอัพโหลด");
        builder.setStyle(bigTextStyle);

        Intent resultIntent = new Intent(this, ListingDataExploreWaitUploadActivity.class);
        resultIntent.putExtra("status","0");
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // PendingIntents need an explicit mutability flag on Android 12 and up; this one is
        // immutable.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                resultIntent, PendingIntent.FLAG_IMMUTABLE);

        builder.setContentIntent(pendingIntent);
        // The millisecond time, cast to int, is the id, so each call posts a new notification
        // rather than replacing the last one.
        int id = (int) System.currentTimeMillis();
        Notification notification = builder.build();
        notificationManager.notify(id, notification);
    }

    /**
     * Returns true when no storage permission is missing, refilling listPermissionsNeeded with the
     * missing ones. Below Android 11 read and write are checked; from Android 11 nothing is added,
     * so it returns true and the save proceeds directly.
     */
    private boolean checkAndRequestPermissions() {

        listPermissionsNeeded = new ArrayList<>();

        int PermissionCallWrite = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int PermissionCallRead = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager();

        } else {
            if (PermissionCallWrite != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (PermissionCallRead != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

        }

        if (listPermissionsNeeded.isEmpty() == false) {
            return false;
        } else {
            return true;
        }

    }

    //section qr code methods
    public static boolean checkAndRequestPermissionsQrcode(Context contextOpen) {

        // Same contract for the camera: true when granted, otherwise false with CAMERA in
        // listPermissionsNeeded.
        listPermissionsNeeded = new ArrayList<>();

        int PermissionCallCamera = ContextCompat.checkSelfPermission(contextOpen, Manifest.permission.CAMERA);

        if (PermissionCallCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (listPermissionsNeeded.isEmpty() == false) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Encodes ValueUserQrCode as a 150 by 150 QR code with a one-module margin. The text's UTF-8
     * bytes are re-read as ISO-8859-1 so ZXing's default byte encoding writes those exact bytes,
     * keeping non-Latin text intact. Any failure is printed and null is returned.
     */
    private Bitmap generateQrcode() {
        Bitmap bmp = null;

        QRCodeWriter qrcodeWriter = new QRCodeWriter();
        try {
            String utf8String = new String(ValueUserQrCode.toString().getBytes("UTF-8"), "iso-8859-1");
            BitMatrix bitMatrix = qrcodeWriter.encode(utf8String, BarcodeFormat.QR_CODE, 150, 150, ImmutableMap.of(EncodeHintType.MARGIN,1));
            bmp = Bitmap.createBitmap(bitMatrix.getWidth(), bitMatrix.getHeight(), Bitmap.Config.ARGB_8888);

            for (int x = 0; x < bitMatrix.getHeight(); x++) {
                for (int y = 0; y < bitMatrix.getWidth(); y++) {
                    // Set modules become black and the rest transparent, so the card background
                    // shows through the code.
                    bmp.setPixel(x, y,(bitMatrix.get(x, y) ? Color.BLACK :  Color.TRANSPARENT));
                }
            }
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * Draws a view into a new ARGB bitmap of its current size, over its background or over white
     * when it has none. The view must already be laid out: a zero width or height makes
     * createBitmap throw.
     */
    private Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * True when a service of the given class is in the running list; from Android 8 that list
     * covers only this app's own services.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Saves a view's bitmap as a PNG in a subfolder of the public Pictures directory, named after
     * the user id, so saving again overwrites the same file. Returns null if the folder cannot be
     * made or the write fails; scanMediaFile is then skipped and LoadSave's own dismiss closes the
     * progress dialog.
     */
    final File saveBitMap(View drawView, RelativeLayout relativeLayoutContent) {
        File pictureFileDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SAAA_APP");
        if (!pictureFileDir.exists()) {
            boolean isDirectoryCreated = pictureFileDir.mkdirs();
            if (!isDirectoryCreated) {
                return null;
            }
        }

        String filePath =pictureFileDir.getPath() + File.separator
                + "EmployeeCard" + "_" + UserID + ".png";

        File pictureFile = new File(filePath);
        Bitmap bitmapSave = getBitmapFromView(drawView);
        try {
            // createNewFile returns false for an existing file; the stream then truncates it
            // before writing.
            pictureFile.createNewFile();
            FileOutputStream oStream = new FileOutputStream(pictureFile);
            bitmapSave.compress(Bitmap.CompressFormat.PNG, 100, oStream);
            oStream.flush();
            oStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // Reached only when the image was written. This also shows the content layout again and
        // dismisses progressSaveDialog, which must already exist.
        scanMediaFile(pictureFile, relativeLayoutContent);

        return pictureFile;
    }

    //การสแกนสื่อ
    private void scanMediaFile(File photo,RelativeLayout relativeLayoutContent) {
        // Broadcasts a media-scan request for the file so the new PNG shows up in galleries, then
        // toasts success, shows the content layout and dismisses progressSaveDialog.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        final Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);

        Toast.makeText(getApplication(), "บันทึกรูปภาพเรียบร้อยแล้ว", Toast.LENGTH_SHORT).show();

        relativeLayoutContent.setVisibility(View.VISIBLE);
        progressSaveDialog.dismiss();
    }
    /**
     * Captures the current brightness and mode so they can be put back after the ID card; on
     * Android 6 and up it needs the write-settings grant. Without it the fields keep their
     * previous values, and a brightness still 0 skips every restore.
     */
    private void setBrightnessOld() {
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentApiVersion >= 23) {
            if (Settings.System.canWrite(this)) {
                brightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
                brightnessMode = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, brightnessMode);
            }
        }
    }


    /**
     * Opens the screen for a new-menu item by system id. Most ids pick an activity and fall
     * through to the shared FLAG_ACTIVITY_NEW_TASK start at the end; ids that start something
     * themselves, show a dialog or need a permission return early, and id 17 and unknown ids do
     * nothing. Example: "21" reaches the end and opens ApprovePoActivity with NEW_TASK.
     */
    private void setIntentMenu(final ArrayMenuNew arrayMenuNew)
    {
        Intent intent = null;
        if(arrayMenuNew.getsystem_id().equals("1")){
            // started without FLAG_ACTIVITY_NEW_TASK
            intent = new Intent(this, MenuSearchRegisterCustomer.class);
            startActivity(intent);
            return;
        }
        else if(arrayMenuNew.getsystem_id().equals("3"))
        {
            intent = new Intent(this, SearchCustomerServer.class);
        }
        else if(arrayMenuNew.getsystem_id().equals("4"))
        {
            intent = new Intent(this, MapCustomerLocationCRM.class);
        }
        else if(arrayMenuNew.getsystem_id().equals("6"))
        {
            intent = new Intent(this, MenuGraph.class);
        }
        else if(arrayMenuNew.getsystem_id().equals("7"))
        {
            // Passes the item's config string to the timestamp screen as system_limit.
            Intent intentTimeStamp = new Intent(this, TimeStamp.class);
            intentTimeStamp.putExtra("system_limit",arrayMenuNew.getsysystem_config());
            intentTimeStamp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intentTimeStamp);
            return;
        }
        else if(arrayMenuNew.getsystem_id().equals("8"))
        {
            intent = new Intent(this, ContractConfirm.class);
        }
        else if(arrayMenuNew.getsystem_id().equals("10"))
        {
            intent = new Intent(this, ApproveLeaveActivity.class);
        }
        else if(arrayMenuNew.getsystem_id().equals("11"))
        {
            intent = new Intent(this, ApproveMBOandMIB.class);
        }
        else if(arrayMenuNew.getsystem_id().equals("12"))
        {
            // Id 12 opens no screen; it resets StatusOpenDialog and closes the new-menu dialog.
            StatusOpenDialog = "0";

            for(int iGroupItemshelf = 0;iGroupItemshelf < arrayGroupMenus.size();iGroupItemshelf++)
            {
                ArrayGroupMenu arrayGroupMenu = arrayGroupMenus.get(iGroupItemshelf);
                for(int iItemShelf = 0;iItemShelf < arrayGroupMenu.getArrayItemMenus().size();iItemShelf++)
                {
                    if(arrayGroupMenu.getArrayItemMenus().get(iItemShelf).getsystem_id().equals("12"))
                    {
                        break;
                    }
                }
            }

            if(dialogNewMenu != null){
                dialogNewMenu.dismiss();
                dialogNewMenu.cancel();
            }

            return;
        }
        else if(arrayMenuNew.getsystem_id().equals("13"))
        {
            intent = new Intent(this, CalendarActivity.class);
        }
        else if(arrayMenuNew.getsystem_id().equals("14"))
        {
            intent = new Intent(this, MenuGraphEMP.class);
        }
        else if(arrayMenuNew.getsystem_id().equals("15"))
        {
            intent = new Intent(this, ApproveWorkFlow.class);
        }
        else if(arrayMenuNew.getsystem_id().equals("16"))
        {
            try {
                // Opens the portal in a browser; if no app handles the intent the exception is
                // printed and nothing else happens.
                final Intent intentPOS = new Intent(Intent.ACTION_VIEW);
                intentPOS.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentPOS.setData(Uri.parse("http://www.portal.example/"));
                startActivity(intentPOS);

            } catch (final Exception e)
            {
                e.printStackTrace();
            }

            return;
        }
        else if(arrayMenuNew.getsystem_id().equals("17"))
        {
            return;
        }
        else if(arrayMenuNew.getsystem_id().equals("18"))
        {
            SelectTypeContact();
            return;
        }
        else if(arrayMenuNew.getsystem_id().equals("19"))
        {
            intent = new Intent(this, HelpDesk.class);
        }
        else if(arrayMenuNew.getsystem_id().equals("20"))
        {
            intent = new Intent(MainActivityMenu.this, OndutyActivity.class);
        }
        else if(arrayMenuNew.getsystem_id().equals("21"))
        {
            intent = new Intent(MainActivityMenu.this, ApprovePoActivity.class);
        }
        else if(arrayMenuNew.getsystem_id().equals("28"))
        {
            intent = new Intent(MainActivityMenu.this, CheckIncome.class);
        }
        else if(arrayMenuNew.getsystem_id().equals("31"))
        {
            intent = new Intent(MainActivityMenu.this, NotesTravelActivity.class);
        }
        else if(arrayMenuNew.getsystem_id().equals("32"))
        {
            intent = new Intent(MainActivityMenu.this, ApproveDoActivity.class);
        }
        else if(arrayMenuNew.getsystem_id().equals("33"))
        {
            intent = new Intent(MainActivityMenu.this, FollowWoodFSCActivity.class);
        }
        else if(arrayMenuNew.getsystem_id().equals("34"))
        {
            intent = new Intent(MainActivityMenu.this, SearchHistiorySIM.class);
        }
        else if(arrayMenuNew.getsystem_id().equals("35"))
        {
            intent = new Intent(MainActivityMenu.this, ActivityCalendarOT.class);
        }
        else if(arrayMenuNew.getsystem_id().equals("36"))
        {
            intent = new Intent(MainActivityMenu.this, ActivityApproveQWS.class);
        }
        else if(arrayMenuNew.getsystem_id().equals("37"))
        {
            intent = new Intent(MainActivityMenu.this, ManualActivity.class);
        }
        else if(arrayMenuNew.getsystem_id().equals("38"))
        {
            intent = new Intent(MainActivityMenu.this, ActivityApproveQWS.class);
        }
        else if(arrayMenuNew.getsystem_id().equals("39"))
        {
            intent = new Intent(MainActivityMenu.this, SettingActivity.class);
        }
        else if(arrayMenuNew.getsystem_id().equals("40"))
        {
            intent = new Intent(context, ApproveWorkflowActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        else if(arrayMenuNew.getsystem_id().equals("44"))
        {
            // Camera permission first, then the receive-type dialog.
            CheckPermissionsScanQrcodeQWS(MainActivityMenu.this,context);
            return;
        }
        else if(arrayMenuNew.getsystem_id().equals("45"))
        {
            intent = new Intent(context, ListingDataExploreWaitUploadActivity.class);
            intent.putExtra("status","0");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        else if(arrayMenuNew.getsystem_id().equals("41"))
        {
            // Shows a spinner and asks the server for the user's level before choosing which
            // screen to open.
            LoadCheckLevelGie();
            return;
        }
        else if(arrayMenuNew.getsystem_id().equals("42"))
        {
            intent = new Intent(context, SearchWorkOrderActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        else if(arrayMenuNew.getsystem_id().equals("43"))
        {
            intent = new Intent(context, ApproveWorkOrderActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        else if(arrayMenuNew.getsystem_id().equals("46"))
        {
            intent = new Intent(context, CalendarWorkCarActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        else if(arrayMenuNew.getsystem_id().equals("47"))
        {
            intent = new Intent(context, GraphIncomeGieActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        else if(arrayMenuNew.getsystem_id().equals("48"))
        {
            intent = new Intent(context, SearchBoqActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        else if(arrayMenuNew.getsystem_id().equals("49"))
        {
            intent = new Intent(context, ReportGIEActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        else if(arrayMenuNew.getsystem_id().equals("50"))
        {
            intent = new Intent(context, CheckQueueActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        else if(arrayMenuNew.getsystem_id().equals("51"))
        {
            ShowDialogSelectTypePlant();

            return;
        }
        else
        {
            return;
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * First-run favorites: ids 7, 13 and 12 become default tiles and 23, 18, 19, 24 and 40
     * favorites, all marked favorite; AddMenuDefault and AddMenuFavorites then top the lists up to
     * three and six, and both grids are bound. Example: one group listing 7, 13, 18, 30, 31 gives
     * defaults 7, 13, 30 and favorites 18, 30, 31.
     */
    private void setNewFavorites()
    {
        for(int iGroupItemshelf = 0;iGroupItemshelf < arrayGroupMenus.size();iGroupItemshelf++)
        {
            ArrayGroupMenu arrayGroupMenu = arrayGroupMenus.get(iGroupItemshelf);
            for(int iItemShelf = 0;iItemShelf < arrayGroupMenu.getArrayItemMenus().size();iItemShelf++)
            {
                ArrayItemMenu arrayItemMenu = arrayGroupMenu.getArrayItemMenus().get(iItemShelf);

                String s_staus_menu = arrayItemMenu.getstaus_menu();
                String s_system_id = arrayItemMenu.getsystem_id();
                String s_system_name_th = arrayItemMenu.getsystem_name_th();
                String s_sysystem_config = arrayItemMenu.getsysystem_config();
                String s_system_group = arrayItemMenu.getsystem_group();
                String s_system_sort = arrayItemMenu.getsystem_sort();
                String s_icon_menu = arrayItemMenu.geticon_menu();
                String s_system_type = arrayItemMenu.getsystem_type();
                String s_system_detail = arrayItemMenu.getsystem_detail();
                String s_system_bg = arrayItemMenu.getsystem_bg();
                String s_num_box = arrayItemMenu.getnum_box();

                if (arrayItemMenu.getsystem_id().equals("7") || arrayItemMenu.getsystem_id().equals("13") || arrayItemMenu.getsystem_id().equals("12"))
                {
                    arrayItemMenu.setstatus_favorites("1");

                    ArrayItemMenuDefault arrayItemMenuDefault = new ArrayItemMenuDefault
                            (s_staus_menu,s_system_id,s_system_name_th,s_sysystem_config,s_system_group, s_system_sort, s_icon_menu, s_system_type, s_system_detail, s_system_bg, s_num_box,"1");
                    arrayItemMenuDefaults.add(arrayItemMenuDefault);
                }

                if (arrayItemMenu.getsystem_id().equals("23") || arrayItemMenu.getsystem_id().equals("18") || arrayItemMenu.getsystem_id().equals("19") || arrayItemMenu.getsystem_id().equals("24") || arrayItemMenu.getsystem_id().equals("40"))
                {
                    arrayItemMenu.setstatus_favorites("1");

                    ArrayItemMenuFavorites arrayItemMenuFavorites = new ArrayItemMenuFavorites
                            (s_staus_menu, s_system_id, s_system_name_th, s_sysystem_config, s_system_group, s_system_sort, s_icon_menu, s_system_type, s_system_detail, s_system_bg, s_num_box,"1");
                    arrayItemMenusFavorites.add(arrayItemMenuFavorites);
                }
            }
        }

        if(arrayItemMenuDefaults.size() < 3)
        {
            AddMenuDefault();
        }
        if(arrayItemMenusFavorites.size() < 6)
        {
            AddMenuFavorites();
        }

        // Grids are bound only for non-empty lists, so an empty list keeps its shimmer
        // placeholder.
        if(arrayItemMenuDefaults.size() != 0)
        {
            ListAllMenu.hideShimmerAdapter();

            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            gridLayoutManager.setAutoMeasureEnabled(true);

            ListAllMenu.getRecycledViewPool().clear();
            ListAllMenu.setLayoutManager(gridLayoutManager);

            myAdapterItemMenuDefault = new MyAdapterItemMenuDefault(arrayItemMenuDefaults, getApplicationContext(),StatusSpanSize,MainActivityMenu.this);
            ListAllMenu.setAdapter(myAdapterItemMenuDefault);
            ListAllMenu.invalidate();
        }

        if(arrayItemMenusFavorites.size() != 0)
        {
            ListFavorites.hideShimmerAdapter();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            gridLayoutManager.setAutoMeasureEnabled(true);

            ListFavorites.getRecycledViewPool().clear();
            ListFavorites.setLayoutManager(gridLayoutManager);

            myAdapterItemMenuFavorites = new MyAdapterItemMenuFavorites(arrayItemMenusFavorites, getApplicationContext(),StatusSpanSize,MainActivityMenu.this);
            ListFavorites.setAdapter(myAdapterItemMenuFavorites);
            ListFavorites.invalidate();
        }

    }

    /**
     * Fills the header slider with eleven bundled drawables in fixed order, each center-cropped.
     */
    private void setSlideHead()
    {
        List<Banner> banners=new ArrayList<>();

        banners.add(new DrawableBanner(R.drawable.page1));
        banners.add(new DrawableBanner(R.drawable.page2));
        banners.add(new DrawableBanner(R.drawable.page3));
        banners.add(new DrawableBanner(R.drawable.page4));
        banners.add(new DrawableBanner(R.drawable.page5));
        banners.add(new DrawableBanner(R.drawable.page6));
        banners.add(new DrawableBanner(R.drawable.page7));
        banners.add(new DrawableBanner(R.drawable.page8));
        banners.add(new DrawableBanner(R.drawable.page9));
        banners.add(new DrawableBanner(R.drawable.page10));
        banners.add(new DrawableBanner(R.drawable.page11));

        bannerHead.setBanners(banners);

        for(int i = 0;i < banners.size() ;i++)
        {
            banners.get(i).setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }


    /**
     * Shows the ID card with the user's names, position, company, photo and QR code; a second
     * request while it is showing only resets the dismiss listener. Brightness is forced to manual
     * at brightnessSet while it shows and restored by taps on its outer layouts and by any
     * dismissal.
     */
    private void showDialogIdCard() {

        // ถ้า Dialog มีอยู่แล้วแต่ไม่ได้แสดงอยู่ ให้ทำการสร้าง Dialog ขึ้นใหม่
        if (dialogIDCard != null && !dialogIDCard.isShowing()) {

            //เซตให้แสงสว่างของจอ  stop การปรับหรี่แบบ อัตโนมัติ
            try {
                // Brightness is written only on Android 6 and up with the write-settings grant;
                // failures are printed and the card still opens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.System.canWrite(MainActivityMenu.this)) {
                        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightnessSet);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            dialogIDCard = new Dialog(MainActivityMenu.this);
            dialogIDCard.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogIDCard.setContentView(R.layout.dialog_id_card_company);
            dialogIDCard.setCancelable(true);
            dialogIDCard.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            final Window window = dialogIDCard.getWindow();
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);

            final FlipView flipHorizontalTextviewBig = dialogIDCard.findViewById(R.id.flip_horizontal_oval_textview_big);
            final CircleImageView ImageEMP = dialogIDCard.findViewById(R.id.image_emp);
            final ImageView imageQrcode = dialogIDCard.findViewById(R.id.image_qrcode);
            // cardEMP and layoutSaveCard are fields because onRequestPermissionsResult saves the
            // card after a storage grant.
            cardEMP = dialogIDCard.findViewById(R.id.card_view1);

            final LinearLayout layoutFull = dialogIDCard.findViewById(R.id.layout_full);
            final NestedScrollView layoutView = dialogIDCard.findViewById(R.id.layout_view);
            final ImageView LogoSAAA = dialogIDCard.findViewById(R.id.logo_saaa);
            final ImageView LogoACE = dialogIDCard.findViewById(R.id.logo_ace);

            final TextView EMP_NameTH = dialogIDCard.findViewById(R.id.name_th);
            final TextView EMPNameENG = dialogIDCard.findViewById(R.id.name_eng);
            final TextView EMPPosition = dialogIDCard.findViewById(R.id.position_name);
            final AutoResizeTextView EMPCompName = dialogIDCard.findViewById(R.id.com_name);
            final TextView EMP_ID = dialogIDCard.findViewById(R.id.emp_id);
            final View viewline = dialogIDCard.findViewById(R.id.view_color);

            layoutSaveCard = dialogIDCard.findViewById(R.id.layout_save_card);


            final RelativeLayout layoutBackground = dialogIDCard.findViewById(R.id.layout_background);
            final RelativeLayout layout_out = dialogIDCard.findViewById(R.id.layout_out);
            final RelativeLayout layout_in = dialogIDCard.findViewById(R.id.layout_in);

            // The first name is reread from the login store on each build; the other profile
            // values were read in onCreate.
            NameTH = sp.getString("FNAME","");

            EMP_ID.setText(UserID);
            EMP_NameTH.setText(NameTH + " " + SurNameTH);
            EMPNameENG.setText(NameEng + " " + SurNameEng);
            EMPPosition.setText(Position);
            EMPCompName.setText(CompName);

            imageQrcode.setImageBitmap(bitmapQR);

            // The save button is visible only while the card shows its flipped side.
            flipHorizontalTextviewBig.setOnFlippingListener(new FlipView.OnFlippingListener() {
                @Override
                public void onFlipped(FlipView flipView, boolean isFlipped) {
                    layoutSaveCard.setVisibility(isFlipped ? View.VISIBLE : View.GONE);
                }
            });

            layoutSaveCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    layoutSaveCard.setVisibility(View.GONE);
                    CheckPermissions(cardEMP, layoutSaveCard);
                }
            });


            // GroupComtype "center" picks one logo and colour set; any other value, including
            // empty, picks the other.
            if (GroupComtype.equals("center")) {
                layoutBackground.setBackground(getResources().getDrawable(R.drawable.bg_logo_saaa_idcard));
                layout_in.setBackground(getResources().getDrawable(R.drawable.circle_backgroung_profile_in_saaa));
                layout_out.setBackground(getResources().getDrawable(R.drawable.circle_backgroung_profile_out_saaa));
                EMPNameENG.setTextColor(getResources().getColor(R.color.color_saaa));
                viewline.setBackgroundColor(getResources().getColor(R.color.color_saaa));
                LogoSAAA.setVisibility(View.VISIBLE);
                LogoACE.setVisibility(View.GONE);
            } else {
                layoutBackground.setBackground(getResources().getDrawable(R.drawable.bg_logo_ace_idcard));
                layout_in.setBackground(getResources().getDrawable(R.drawable.circle_backgroung_profile_in_ace));
                layout_out.setBackground(getResources().getDrawable(R.drawable.circle_backgroung_profile_out_ace));
                EMPNameENG.setTextColor(getResources().getColor(R.color.color_ace));
                viewline.setBackgroundColor(getResources().getColor(R.color.color_ace));
                LogoSAAA.setVisibility(View.GONE);
                LogoACE.setVisibility(View.VISIBLE);
            }


            // The listener returns false in both cases, so Glide still applies the error image or
            // the loaded photo itself.
            Glide.with(this)
                    .load(PathImage)
                    .error(R.drawable.bg_addimage)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                            return false;
                        }
                    })
                    .crossFade(1000)
                    .into(ImageEMP);

            // Tapping the outer layout or the scroll view restores brightness and closes the card.
            layoutFull.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SET_SCREEN_BRIGHTNESS_MODE();
                    dialogIDCard.cancel();
                    dialogIDCard.dismiss();
                }
            });

            layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SET_SCREEN_BRIGHTNESS_MODE();
                    dialogIDCard.cancel();
                    dialogIDCard.dismiss();
                }
            });
            dialogIDCard.show();
        }

        // Set on every call, so any dismissal, a back press included, restores brightness.
        dialogIDCard.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SET_SCREEN_BRIGHTNESS_MODE();
            }
        });
    }

    /**
     * Shows a non-cancelable spinner, waits 200 ms on a worker thread, then runs SavePoint on the
     * main thread, which dismisses the spinner as its first step.
     */
    public void LoadSavePoint(){

        final ProgressDialog loading = new ProgressDialog(this);
        loading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loading.setTitle(getResources().getString(R.string.loaddingtitle));
        loading.setMessage(getResources().getString(R.string.loadding));
        loading.setCancelable(false);
        loading.show();

        final Handler handler  = new Handler();
        final Runnable runnable = new Runnable() {
            public void run() {
                SavePoint(loading);
            }
        };

        // Waits on a background thread, then saves on the UI thread
        Thread mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    Thread.sleep(200);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.post(runnable);
            }
        });
        mThread.start();
    }

    /**
     * Posts the rating with token and user id read fresh from the login store, plus AssessPoint,
     * AssessComment and configID. Success shows a confirmation whose button hides the rating
     * banner; a StatusID other than 1 or bad JSON shows a toast. Errors outside the listed Volley
     * types return without a message.
     */
    public void SavePoint(final ProgressDialog loading) {

        loading.dismiss();

        SharedPreferences LoginPreferences = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE); // ใช้งาน SharedPreferences ตัวนี้ เพื่อเรียกใช้ตัวแปร  TOKEN
        final String token = LoginPreferences.getString("TOKEN", "");
        final String userID = LoginPreferences.getString("USERID", "");

        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://assess-api.example/application/sql_ews.php?mode=SaveAssessPointApplication", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                loading.dismiss();

                try {
                    JSONObject jsonObj = new JSONObject(response);

                    final int StatusID = jsonObj.getInt("StatusID");
                    if (StatusID == 1) {

                        final SweetAlertDialog pDialog = new SweetAlertDialog(MainActivityMenu.this, SweetAlertDialog.SUCCESS_TYPE);
                        pDialog.setTitleText("เรียบร้อย");
                        pDialog.setContentText("บันทึกข้อมูลเรียบร้อยแล้ว");
                        pDialog.setConfirmText("ตกลง");
                        pDialog.setCancelable(false);
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                LayoutAlert2.setVisibility(View.GONE);
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        });
                        pDialog.show();

                    } else {
                        loading.dismiss();
                        TastyToast.makeText(MainActivityMenu.this.getApplication(), "ไม่พบข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                } catch (JSONException e) {
                    // JSON error
                    loading.dismiss();
                    e.printStackTrace();
                    TastyToast.makeText(MainActivityMenu.this.getApplication(), "เกิดข้อผิดพลาดในการรับส่งข้อมูล", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
                String errorMessage;
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    errorMessage = "เกิดข้อผิดพลาด : หมดเวลาการเชื่อมต่อกรุณาตรวจสอบการใช้งาน Internet";
                    TastyToast.makeText(MainActivityMenu.this.getApplication(), errorMessage, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof NetworkError) {
                    errorMessage = "เกิดข้อผิดพลาด : กรุณาตรวจสอบการใช้งาน Internet";
                    TastyToast.makeText(MainActivityMenu.this.getApplication(), errorMessage, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ServerError) {
                    errorMessage = "เกิดข้อผิดพลาด : การเชื่อมต่อเซิร์ฟเวอร์ล้มเหลว";
                    TastyToast.makeText(MainActivityMenu.this.getApplication(), errorMessage, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof AuthFailureError) {
                    errorMessage = "เกิดข้อผิดพลาด : กรุณาตรวจสอบใหม่";
                    TastyToast.makeText(MainActivityMenu.this.getApplication(), errorMessage, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else if (error instanceof ParseError) {
                    error.printStackTrace();
                    errorMessage = "Error : ParseError";
                    TastyToast.makeText(MainActivityMenu.this.getApplication(), errorMessage, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                } else {
                    return;
                }

            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                // Posting params
                Map<String, String> params = new HashMap<>();
                params.put("TOKEN", token);
                params.put("User_id", userID);
                // The float is sent in Java's text form; example: four stars post "4.0".
                params.put("AssessPoint", String.valueOf(AssessPoint));
                params.put("AssessComment", AssessComment);
                params.put("configID", configID);

                return params;
            }

        };

        VollyRequestQueueAll.getInstance(this)
                .addToRequestQueue(strReq);

    }

    /**
     * Rating dialog: the bar writes the static AssessPoint, and save copies the comment, refuses a
     * score of 0 with a warning, and otherwise starts LoadSavePoint and closes. Any dismissal,
     * saved or cancelled, then tries the favorites showcase.
     */
    public void ShowDialogInputPoint() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_assess_input_point);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        final Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        final ScaleRatingBar ratingBarSevenStar = dialog.findViewById(R.id.scaleRatingBar);
        final AutoCompleteTextView comment = dialog.findViewById(R.id.comment);
        comment.clearFocus();

        final Button btn_save = dialog.findViewById(R.id.btn_save);
        final Button btn_cancle = dialog.findViewById(R.id.btn_cancle);

        ratingBarSevenStar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating) {

                AssessPoint = rating;
            }

        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AssessComment = comment.getText().toString();
                if (AssessPoint == 0) {
                    TastyToast.makeText(MainActivityMenu.this.getApplication(), "กรุณาให้คะแนนความพึงพอใจ", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                } else {

                    LoadSavePoint();

                    dialog.dismiss();
                    dialog.cancel();
                }
            }
        });

        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                dialog.cancel();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                CheackTeachFavorites();
            }
        });

        dialog.show();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Applies the app's density setting and a font scale of 1, so the system font size does
        // not enlarge this screen, and reads the saved language (default "th") used in error
        // messages. The override is applied before the base context is attached, ahead of any
        // resource lookup.
        Configuration cfg = newBase.getResources().getConfiguration();

        Context context = CustomApplication.SetDensityDpi(newBase,cfg);

        spLanguage = context.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        Language = spLanguage.getString("Language", "th");

        cfg.fontScale = 1;
        applyOverrideConfiguration(cfg);

        super.attachBaseContext(context);
    }


    @Override
    public void onBackPressed() {
        // Back handling in priority order: close the drawer, else close the alert card, else
        // require a second press within two seconds. On that second press a stored register flag
        // or StatusRegisCutomer "1" opens HomeActivity; otherwise HomeActivity.StatusOnResume is
        // set to "1" and this screen finishes.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (StatusOnclick.equals("1")) {
            StatusOnclick = "0";
            CardView.setVisibility(View.GONE);
        }else{


                if (h) { //ทำการสร้างคำสั่ง if เพิ่ม เพื่อว่าให้ปุ่มกลับครั้งแรกไม่ได้ทำงาน

                    sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
                    String StatusIntentRegister = sp.getString("StatusIntentRegister","0");
                    Intent intent;
                    if(StatusIntentRegister.equals("register")){
                        intent = new Intent(MainActivityMenu.this.getApplication(), HomeActivity.class);
                    }else{
                        if(StatusRegisCutomer.equals("1")){
                            StatusRegisCutomer = "0";
                            intent = new Intent(MainActivityMenu.this.getApplication(), HomeActivity.class);
                        }else{
                            HomeActivity.StatusOnResume = "1";
                            finish();
                            return;
                        }

                    }
                    startActivity(intent);

                } else {

                    h = true;
                    Toast.makeText(this, "กด 2 ครั้งเพื่อออกจากนี้", Toast.LENGTH_SHORT).show();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            h = false; //ถ้าหากเรากดกลับเกิน 2 วิ ที่เรากำหนดไว้ ปุ่มกลับก็จะกลับไปทำงานเฟล2ตามเดิม

                        }
                    }, 2000);
                }

        }
    }  //ทำการสร้างฟิล์ทไว้เก็บค่า



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the profile is read before generateQrcode uses ValueUserQrCode, context
        // is set before anything uses it statically, and StrVersionName is read before
        // CheckTempItemMenu can lead to the carousel checks. The static dialogIDCard is set to an
        // empty Dialog so the first showDialogIdCard passes its test.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        drawerLayout = findViewById(R.id.drawerLayout);
        content  = findViewById(R.id.content);
        drawerLayout.setScrimColor(Color.TRANSPARENT);



        rippleLayoutBack = findViewById(R.id.ripple_back);
        rippleLogout = findViewById(R.id.ripple_logout);
        rippleQrcode = findViewById(R.id.scan_qrcode);
        rippleIdcard = findViewById(R.id.emp_card);
        rippleAllMenu = findViewById(R.id.ripple_menu_all);
        bannerHead = findViewById(R.id.slide_header);
        TextVersion = findViewById(R.id.version);
        TextVersionMain = findViewById(R.id.version_main);
        ListGroupItemMenu = findViewById(R.id.list_group_menu);
        ListGroupItemMenu.setItemAnimator(new DefaultItemAnimator());
        ListGroupItemMenu.setHasFixedSize(false);
        ListGroupItemMenu.setNestedScrollingEnabled(false);
        ListGroupItemMenu.bringToFront();

        ListFavorites = findViewById(R.id.list_favorites);
        ListFavorites.setItemAnimator(new DefaultItemAnimator());
        ListFavorites.setHasFixedSize(false);
        ListFavorites.setNestedScrollingEnabled(false);

        ListAllMenu = findViewById(R.id.list_menu_all);
        ListAllMenu.setItemAnimator(new DefaultItemAnimator());
        ListAllMenu.setHasFixedSize(false);
        ListAllMenu.setNestedScrollingEnabled(false);

        ManageFavorites = findViewById(R.id.manage_favorites);

        ImageProfile = findViewById(R.id.image_emp);
        ImageProfile.bringToFront();

        textName = findViewById(R.id.text_name);
        textPosition = findViewById(R.id.text_position);
        TextLastLogin= findViewById(R.id.last_login);


        // Every profile value defaults to an empty string when the login store lacks it.
        sp = getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        UserID =sp.getString("USERID","");
        USERPIN =sp.getString("USERPIN","");
        NameTH    = sp.getString( "FNAME", "");
        SurNameTH     = sp.getString( "LNAME", "");
        NameEng     = sp.getString( "EngName", "");
        SurNameEng      = sp.getString( "EngSurName", "");
        Position      = sp.getString( "Position", "");
        IDCARD       = sp.getString( "IDCARD", "");
        StatusOnclick = "0";
        StatusOpenDialog = "0";
        StatusChangeMenu = "0";
        StrDate = sp.getString("LAST_LOGIN_DATE","");
        StrTime = sp.getString("LAST_LOGIN_TIME","");
        TYPELOGIN = sp.getString("TYPELOGIN","");
        TOKEN = sp.getString("TOKEN","");
        ValueUserQrCode = sp.getString("ValueUserQrCode","");
        GroupComtype = sp.getString("GroupComtype","");
        PathImage = sp.getString("Image_Profile","");
        CompName = sp.getString("CompanyName","");
        spinKitView = findViewById(R.id.loading);
        LayoutLoading= findViewById(R.id.layout_loading);


        TextNumAler = findViewById(R.id.num_alert);
        TextAlertAll = findViewById(R.id.all_alert);
        CardView = findViewById(R.id.card_view1);
        LayoutAlert= findViewById(R.id.layout_alert);
        LayoutAlert2= findViewById(R.id.layout_alert2);
        LayoutnoData= findViewById(R.id.no_data);
        ListAlert = findViewById(R.id.listalert);
        progressBar1 = findViewById(R.id.progressBar1);


        Navigation = findViewById(R.id.navigation);

        context = this.getApplicationContext();

        TextNumAler.bringToFront();

        TextAlertAll.bringToFront();

        CardView.bringToFront();

        TextLastLogin.setText("เข้าสู่ระบบครั้งล่าสุดเมื่อวันที่ "+StrDate+" เวลา "+StrTime+" น.");

        textName.setText(NameTH+" "+ SurNameTH+" ("+UserID+")");
        textPosition.setText(Position);

        Glide.with(MainActivityMenu.this).
                load(PathImage).
                error(R.drawable.bg_addimage).
                crossFade(1000).
                fallback(R.drawable.bg_addimage).
                into(ImageProfile);

        dialogIDCard = new Dialog(this);

        MainActivityMenu.this.startService(new Intent(MainActivityMenu.this, ShakeService.class));

        bitmapQR = generateQrcode();

        // The detector is only built here; onResume registers it and onPause unregisters it, so
        // shakes count only while this screen is in front.
        mSensorManager = (SensorManager)MainActivityMenu.this.getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mShakeDetector = new ShakeDetector();
        mShakeDetector.setOnShakeListener(new ShakeDetector.OnShakeListener() {

            @Override
            public void onShake(int count) {
                // Shows the ID card, asking first for the write-settings permission used to control brightness
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    // Without the grant the user chooses between skipping, which opens the card
                    // without touching brightness, and opening the grant page, which does not open
                    // the card.
                    if(!Settings.System.canWrite(MainActivityMenu.this)){

                        SweetAlertDialog pDialog = new SweetAlertDialog(MainActivityMenu.this, SweetAlertDialog.WARNING_TYPE);
                        pDialog.setTitleText("แจ้งเตือน!");
                        pDialog.setContentText("การตั้งค่าการจัดการความสว่างถูกปิดอยู่ คุณต้องการเปิดใช้งานหรือไม่?");
                        pDialog.setCancelText("ข้าม");
                        pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                showDialogIdCard();
                            }
                        });
                        pDialog.showCancelButton(true);
                        pDialog.setConfirmText("ตั้งค่า");
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);

                            }
                        });
                        pDialog.show();
                    }else{
                        showDialogIdCard();
                    }
                }else{
                    showDialogIdCard();
                }


            }
        });

        // Saves the current brightness before any card can change it.
        setBrightnessOld();

        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Needed by the carousel stop checks and the version labels.
        StrVersionName = pInfo.versionName;



        TextVersion.setText("© Copyright Version "+ StrVersionName);
        TextVersionMain.setText("© Copyright Version "+ StrVersionName);

        // Shows the cached menu or starts the first fetch.
        CheckTempItemMenu();

        Navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.open();
            }
        });

        rippleLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                drawerLayout.close();
            }
        });

        // Logout asks for confirmation; only confirming runs LoadLogout.
        rippleLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SweetAlertDialog(MainActivityMenu.this)
                        .setTitleText("ยืนยัน!")
                        .setContentText("คุณต้องการจะออกจากระบบใช่หรือไม่")
                        .setCancelText("ยกเลิก")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {

                                sDialog.cancel();

                                sDialog.dismissWithAnimation();
                            }
                        })
                        .showCancelButton(true)
                        .setConfirmText("ยืนยัน")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {

                                sDialog.cancel();

                                sDialog.dismissWithAnimation();



                                LoadLogout();

                            }
                        })
                        .show();

            }
        });

        // Hides the card and opens the full alert list with doc_no "all".
        TextAlertAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CardView.setVisibility(View.GONE);
                Intent in = new Intent(MainActivityMenu.this, ListAlertAll.class);
                in.putExtra("doc_no", "all");
                startActivity(in);

            }
        });

        // Hiding an open showcase also fires its hide listener, which marks the showcase as seen,
        // before favorites management opens.
        ManageFavorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(showcaseView!=null && showcaseView.isShowing()){
                    showcaseView.hide();
                }

                Intent in = new Intent(MainActivityMenu.this, FavoritesActivity.class);
                startActivity(in);
            }
        });

        // Toggles the alert card: opening shows the spinner and loads alerts, closing only hides
        // the card.
        LayoutAlert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(StatusOnclick.equals("0")){
                    CardView.setVisibility(View.VISIBLE);
                    StatusOnclick="1";
                    LoadDataAlert();
                    ListAlert.setVisibility(View.GONE);
                    progressBar1.setVisibility(View.VISIBLE);
                    LayoutnoData.setVisibility(View.GONE);
                }else if(StatusOnclick.equals("1")){
                    CardView.setVisibility(View.GONE);
                    StatusOnclick="0";

                }
            }
        });

        LayoutAlert2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogInputPoint();
            }
        });

        // A tap on the main content closes the alert card.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatusOnclick="0";
                CardView.setVisibility(View.GONE);

            }
        });


        // Same write-settings prompt as the shake path: skipping opens the card without brightness
        // control, settings opens the grant page instead.
        rippleIdcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    if(!Settings.System.canWrite(MainActivityMenu.this)){

                        SweetAlertDialog pDialog = new SweetAlertDialog(view.getRootView().getContext(), SweetAlertDialog.WARNING_TYPE);
                        pDialog.setTitleText("แจ้งเตือน!");
                        pDialog.setContentText("การใช้งานการจัดการความสว่างถูกปิดอยู่ คุณต้องการเปิดใช้งานหรือไม่?");
                        pDialog.setCancelText("ข้าม");
                        pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                showDialogIdCard();
                            }
                        });
                        pDialog.showCancelButton(true);
                        pDialog.setConfirmText("ตั้งค่า");
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);

                            }
                        });
                        pDialog.show();
                    }else{
                        showDialogIdCard();
                    }
                }else{
                    showDialogIdCard();
                }

            }
        });

        rippleQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckPermissionsScanQrcode();
            }
        });

        rippleAllMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.open();
            }
        });



        setSlideHead();

        SetActionBar();



        CheckStartService();
    }



    /**
     * Stops the carousel timer and reports the pause to the application object; onStop does the
     * same, so both can run for one exit.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        MyApplication.activityPaused(getApplication());
    }


    /**
     * Stops listening for shakes and cancels the carousel timer; if the card is still showing, the
     * saved brightness is put back while the app is away.
     */
    @Override
    public void onPause() {
        super.onPause();
        mSensorManager.unregisterListener(mShakeDetector);
        if (timer != null) {
            timer.cancel();
        }
        if (dialogIDCard != null && dialogIDCard.isShowing()) {
            try {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && Settings.System.canWrite(this)) {
                    if (brightness != 0) {
                        // The brightness value is written while the mode is manual, and only then
                        // is the mode set back to the saved mode, so the saved level is stored
                        // before that mode resumes. A value of 0 is skipped because the field
                        // stays 0 until something assigns it.
                        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
                        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, brightnessMode);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each case starts from a map that treats the needed permissions as granted and overwrites it
     * with the real results, so a permission that was not requested counts as granted. Example:
     * only WRITE requested and denied fails; only WRITE requested and granted passes, READ keeping
     * its default. If the arrays arrive empty the defaults stand.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ID_CARDEMP: {
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // Fill with actual results from user
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // All Permissions Granted
                    LoadSave(cardEMP, layoutSaveCard);
                } else {
                    // Permission Denied
                    layoutSaveCard.setVisibility(View.VISIBLE);
                    // On denial the save button is shown again, so the user can retry after
                    // granting access.
                    ShowDialogAlertPermissions("แอปพลิเคชันจำเป็นต้องเข้าถึงพื้นที่เก็บข้อมูล กรุณาเปิดสิทธิ์การเข้าพื้นที่เก็บข้อมูล ตั้งค่า -> การอนุญาต -> เปิดสิทธิ์การเข้าพื้นที่เก็บข้อมูล");
                }

            }
            break;
            case REQUEST_ID_QRCODE: {
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                // Fill with actual results from user
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    // All Permissions Granted
                    Intent i = new Intent(MainActivityMenu.this, ScanQrCodeLoginMyPass.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                } else {
                    // Permission Denied
                    ShowDialogAlertPermissions("แอปพลิเคชันจำเป็นต้องเข้าถึงกล้องถ่ายรูป กรุณาเปิดสิทธิ์ใช้งาน ตั้งค่า -> การอนุญาต -> เปิดสิทธิ์กล้องถ่ายรูป");
                }

            }
            break;
            case REQUEST_ID_QRCODE_QWS: {
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                // Fill with actual results from user
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    // All Permissions Granted
                    OpenSlectTypeReceive(this);
                } else {
                    // Permission Denied
                    ShowDialogAlertPermissions("แอปพลิเคชันจำเป็นต้องเข้าถึงกล้องถ่ายรูป กรุณาเปิดสิทธิ์ใช้งาน ตั้งค่า -> การอนุญาต -> เปิดสิทธิ์กล้องถ่ายรูป");
                }

            }
            break;
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }


    /**
     * Coming back from another screen hides the alert card and reloads alerts, so the count is
     * current.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        CardView.setVisibility(View.GONE);
        LoadDataAlert();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onResume() {
        super.onResume();
        mSensorManager.registerListener(mShakeDetector, mAccelerometer, SensorManager.SENSOR_DELAY_UI);

        spItemMenu = getSharedPreferences("TempItemMenu", Context.MODE_PRIVATE);
        strArrayGroupItemMenu = spItemMenu.getString("ArrayItemMenu", "0");
        // Span flag re-read from the cache for the favorites adapter built below.
        StatusSpanSize = spItemMenu.getString("StatusSpanSize", "0");
        gson = new Gson();
        if(arrayGroupMenus.size()!=0) {
            GetDataAlertMenu();
        }
        if (dialogIDCard != null && dialogIDCard.isShowing()) {
            try {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && Settings.System.canWrite(this)) {
                    // Forced again because onPause put the saved brightness back while the app was
                    // away.
                    Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                    Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightnessSet);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            setBrightnessOld();
        }
        if(arrayGroupMenus.size()!=0) {
            if (StatusOpenDialog.equals("1")) {
                StatusOpenDialog = "0";
                for (int i = 0; i < arrayGroupMenus.size(); i++) {
                    ArrayGroupMenu arrayGroupMenu = arrayGroupMenus.get(i);
                    for (int j = 0; j < arrayGroupMenu.getArrayItemMenus().size(); j++) {
                        ArrayItemMenu arrayItemMenu = arrayGroupMenu.getArrayItemMenus().get(j);
                        if (arrayItemMenu.getsystem_id().equals("12")) {
                            break;
                        }
                    }
                }
            }
        }

        if (StatusChangeMenu.equals("1")) {
            StatusChangeMenu = "0";

            arrayItemMenusFavorites = new ArrayList<>();
            spFavorites = getSharedPreferences("TempItemMenuFavorites", Context.MODE_PRIVATE);
            String strArrayFavorites = spFavorites.getString("ArrayItemMenuFavorites", "0");
            gson = new Gson();
            Type typeItemMenu = new TypeToken<ArrayList<ArrayItemMenuFavorites>>() {
            }.getType();
            // Parses the saved favorites list; the grid is rebuilt only when it has items.
            arrayItemMenusFavorites = gson.fromJson(strArrayFavorites, typeItemMenu);
            if (arrayItemMenusFavorites.size() != 0) {
                ListFavorites.hideShimmerAdapter();
                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
                ((GridLayoutManager) layoutManager).setOrientation(GridLayoutManager.VERTICAL);
                layoutManager.setAutoMeasureEnabled(true);
                ListFavorites.getRecycledViewPool().clear();
                ListFavorites.setLayoutManager(layoutManager);
                myAdapterItemMenuFavorites = new MyAdapterItemMenuFavorites(arrayItemMenusFavorites, getApplicationContext(), StatusSpanSize, MainActivityMenu.this);
                ListFavorites.setAdapter(myAdapterItemMenuFavorites);
                ListFavorites.invalidate();

            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (timer != null) {
            timer.cancel();
        }
        MyApplication.activityPaused(getApplication());
    }

    /*
     * ทำพวก ViewPageId เพื่อแนะนำเมนูให้ละเอียดขึ้น
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;

        /**
         * Inflates one page for the item at position, wires its button to setIntentMenu and adds
         * the page to the container. The icon name is resolved to a drawable id at runtime; id 0
         * means no such drawable and leaves the layout's image. The drawable is cast to
         * BitmapDrawable, so icons must be bitmap resources.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.dialog_detail_menu_new, container, false);
            final ArrayMenuNew arrayMenuNew = arrayMenuNews.get(position);
            ImageView imageView = view.findViewById(R.id.icon);
            TextView textView = view.findViewById(R.id.title);
            TextView textViewSubTitle = view.findViewById(R.id.subtitle);
            AppCompatButton btn_Intent = view.findViewById(R.id.intent_menu);
            btn_Intent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setIntentMenu(arrayMenuNew);
                }
            });
            String icon = arrayMenuNew.geticon_menu();
            if (icon.length() != 0) {
                Resources res = getResources();
                //The int res = R.drawable.your_image_file but here is a string of the image name
                int resID = res.getIdentifier(icon, "drawable", getPackageName());
                if (resID != 0) {
                    Drawable drawable = res.getDrawable(resID);
                    imageView.setImageBitmap(((BitmapDrawable) drawable).getBitmap());
                }
            }
            textView.setText(arrayMenuNew.getsystem_name_th());
            textViewSubTitle.setText(arrayMenuNew.getsystem_detail());

            container.addView(view);

            return view;
        }


        @Override
        public int getCount() {
            return arrayMenuNews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Pages are the views themselves, so identity decides the match.
            return view == obj;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }

    public class MyViewPagerAdapterPR extends PagerAdapter {
        private LayoutInflater layoutInflater;

        /**
         * Same page layout with the open button hidden. A non-empty URL is loaded by Glide into
         * the URL image, with a bundled image on error or a null URL; otherwise the named drawable
         * is shown the same way as in MyViewPagerAdapter.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.dialog_detail_menu_new, container, false);
            final ArrayMenuPR arrayMenuPRs = arrayMenuPR.get(position);
            ImageView imageView = view.findViewById(R.id.icon);
            ImageView imageViewLoad = view.findViewById(R.id.icon_url);
            TextView textView = view.findViewById(R.id.title);
            TextView textViewSubTitle = view.findViewById(R.id.subtitle);
            AppCompatButton btn_Intent = view.findViewById(R.id.intent_menu);
            btn_Intent.setVisibility(View.GONE);
            String icon_url = arrayMenuPRs.getSystem_url_pr();
            if (icon_url.length() != 0) {
                imageView.setVisibility(View.GONE);
                imageViewLoad.setVisibility(View.VISIBLE);
                Glide.with(MainActivityMenu.this).load(arrayMenuPRs.getSystem_url_pr())
                        .error(R.drawable.bg_load_fail_h)
                        .crossFade(1000)
                        .fallback(R.drawable.bg_load_fail_h)
                        .into(imageViewLoad);
            } else {
                imageView.setVisibility(View.VISIBLE);
                imageViewLoad.setVisibility(View.GONE);
                String icon = arrayMenuPRs.getSystem_icon_on();
                if (icon.length() != 0) {
                    Resources res = getResources();
                    //The int res = R.drawable.your_image_file but here is a string of the image name
                    int resID = res.getIdentifier(icon, "drawable", getPackageName());
                    if (resID != 0) {
                        Drawable drawable = res.getDrawable(resID);
                        imageView.setImageBitmap(((BitmapDrawable) drawable).getBitmap());
                    }
                }
            }
            textView.setText(arrayMenuPRs.getSystem_name_th());
            textViewSubTitle.setText(arrayMenuPRs.getSystem_detail_pr());

            container.addView(view);

            return view;
        }


        @Override
        public int getCount() {
            return arrayMenuPR.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }
}
