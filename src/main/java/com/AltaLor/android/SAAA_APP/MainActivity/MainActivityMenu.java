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

public class MainActivityMenu extends AppCompatActivity {

    public static final int REQUEST_ID_CARDEMP = 123;
    public static final int REQUEST_ID_QRCODE = 124;
    public static final int REQUEST_ID_QRCODE_QWS = 125;

    public static  List<String> listPermissionsNeeded = new ArrayList<>();

    public static String AssessComment = "";
    public static float AssessPoint;

    private ImageView[] dots;
    private ImageView[] dotsPR;
    private int dotscount;
    private int dotscountPR;
    boolean h = false;

    private RecyclerView ListAlert;
    private ShimmerRecyclerView ListAllMenu, ListFavorites;
    private RecyclerView ListGroupItemMenu;
    public static DrawerLayout drawerLayout;
    private MaterialRippleLayout Navigation;
    private MaterialRippleLayout LayoutAlert,LayoutAlert2;

    private LinearLayout LayoutLoading, sliderDotspanel, sliderDotspanelPR;
    private LinearLayout LayoutnoData;
    public static Dialog dialogIDCard;


    private EnhancedWrapContentViewPager viewPager;
    private EnhancedWrapContentViewPager viewPagerPR;

    private MyViewPagerAdapter myViewPagerAdapter;
    private MyViewPagerAdapterPR myViewPagerAdapterPR;

    private BannerSlider bannerHead;
    private Sensor mAccelerometer;
    private ShakeDetector mShakeDetector;

    private Gson gson;
    private ProgressDialog progressDialog,progressSaveDialog;
    private ProgressBar progressBar1;

    private SpinKitView spinKitView;
    private String strArrayGroupItemMenu;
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
    public Bitmap bitmapQR;

    private MaterialRippleLayout rippleAllMenu, ManageFavorites, rippleIdcard,rippleQrcode,rippleLayoutBack,rippleLogout;
    private Handler handler;
    private Timer timer;
    private final long DELAY_MS = 8000;
    private final long PERIOD_MS = 8000;
    private String TYPELOGIN, USERPIN, PathImage;
    private String Position, SurNameEng, NameEng,CompName, GroupComtype ,SurNameTH, NameTH, IDCARD, ValueUserQrCode,UserID,Language,StrVersionName;
    private String TOKEN;
    private String StatusOnclick;

    private CircleImageView ImageProfile;
    private TextView TextAlertAll, textName, textPosition ,TextLastLogin,TextNumAler,TextVersionMain,TextVersion;
    private CheckBox checkBoxStop, checkBoxStopPR;

    private String TypeOS ="android";

    public static String configID = "";

    private MyAdapterItemMenuDefault myAdapterItemMenuDefault;
    private MyAdapterItemMenuFavorites myAdapterItemMenuFavorites;
    private MyAdapterGroupMenuItem myAdapterGroupMenuItem;
    private MyAdapterListAlert myAdapterListAlert;

    private ArrayList<ArrayGroupMenu> arrayGroupMenus = new ArrayList<>();
    private ArrayList<ArrayItemMenu> arrayItemMenus = new ArrayList<>();
    private ArrayList<ArrayItemMenuDefault> arrayItemMenuDefaults = new ArrayList<>();
    private ArrayList<ArrayItemMenuFavorites> arrayItemMenusFavorites = new ArrayList<>();

    private ArrayList<ArrayMenuNew> arrayMenuNews = new ArrayList<>();
    private ArrayList<ArrayMenuPR> arrayMenuPR = new ArrayList<>();

    private ArrayList<ArrayItemMenuExp> arrayItemMenuExp = new ArrayList<>();
    private String StatusSpanSize = "0", StatusOpenQrCode = "0", StatusEmployeeCard = "0";

    public static String StatusRegisCutomer = "0";
    public static String StatusOpenDialog = "0";
    public static String StatusChangeMenu = "0";


    public static Context context;
    private ShowcaseView showcaseView;

    public SensorManager mSensorManager;
    public int brightness = 0;
    public int brightnessSet = 200;

    private boolean StatusShowAssess = false;
    private ArrayList<ArrayAlert> ArrayAlerts = new ArrayList<>();
    private int LimitStart = 0;
    private int LimitItem = 5;
    private String CheckNumRow = "";

    private RelativeLayout RootView;

    private void CheackTeachFavorites() {
        spTeachFavorites = this.getSharedPreferences("TempTeachFavorites", Context.MODE_PRIVATE);
        // "0" is the default, so a device that has never stored the flag also gets the showcase.
        String StrTeachFavorites = spTeachFavorites.getString("StatusTeach", "0");

        // The showcase only runs while the teach flag is still "0". It is also held back while the
        // new-menu dialog is on screen, so the two overlays do not stack.
        if (StrTeachFavorites.equals("0")) {
            if (dialogNewMenu == null || !dialogNewMenu.isShowing()) {
                ShowCase();
            }
        }
    }

    /**
     * Seeds favorites with the first 6 eligible items in group order. Each chosen menu item is
     * flagged "1" so the stored menu list matches the favorites list.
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
                // This excluded-ID set must stay identical to the one in AddMenuDefault. The fixed
                // IDs 7, 13 and 12 are placed in the defaults by CheckArrayFavorites instead.
                if (!array.getsystem_id().equals("7") && !array.getsystem_id().equals("13") && !array.getsystem_id().equals("12")&& !array.getsystem_id().equals("23")&& !array.getsystem_id().equals("18")&& !array.getsystem_id().equals("19")&& !array.getsystem_id().equals("24")&& !array.getsystem_id().equals("40")) {
                    // This break leaves only the inner loop. The outer loop keeps going, but every
                    // later group breaks at its first eligible item, so the list never grows past
                    // 6.
                    if(arrayItemMenusFavorites.size() >= 6){ break; }
                    array.setstatus_favorites("1");
                    arrayItemMenusFavorites.add(new ArrayItemMenuFavorites(status_menu, system_id, system_name_th, sysystem_config, system_group, system_sort, icon_menu, system_type, system_detail, system_bg, num_box, "1"));
                }
            }
        }
    }

    /**
     * Appends to the existing default list until it holds 3 entries. If the fixed IDs 7 and 12 are
     * already present (size 2), only one more eligible item is added. Items are taken in group
     * order, skipping the same excluded IDs as AddMenuFavorites.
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
                    // This break leaves only the inner loop, as in AddMenuFavorites. The size
                    // check repeats at each group's first eligible item, so the total stays at 3.
                    if(arrayItemMenuDefaults.size() >= 3){ break; }
                    array.setstatus_favorites("1");
                    arrayItemMenuDefaults.add(new ArrayItemMenuDefault(status_menu, system_id, system_name_th, sysystem_config, system_group, system_sort, icon_menu, system_type, system_detail, system_bg, num_box, "1"));
                }
            }
        }
    }

    @SuppressLint("WrongConstant")
    private void CheckArrayFavorites() {

        // Both lists are replaced on every call, so calling the method again does not pile up
        // entries.
        arrayItemMenusFavorites = new ArrayList<>();
        arrayItemMenuDefaults = new ArrayList<>();

        spFavorites = this.getSharedPreferences("TempItemMenuFavorites", Context.MODE_PRIVATE);
        String StatusClearTemp = spFavorites.getString("ClearTemp", "0");

        gson = new Gson();

        // Runs only while the ClearTemp flag is "0". clear() wipes every key in the file,
        // including any saved favorites. Writing "1" afterwards stops the wipe from happening
        // again.
        if (StatusClearTemp.equals("0")) {
            spFavorites = this.getSharedPreferences("TempItemMenuFavorites", Context.MODE_PRIVATE);
            editorItemFavorite = spFavorites.edit();
            editorItemFavorite.clear().commit();

            spFavorites = this.getSharedPreferences("TempItemMenuFavorites", Context.MODE_PRIVATE);
            editorItemFavorite = spFavorites.edit();
            editorItemFavorite.putString("ClearTemp", "1").commit();
        }

        spFavorites = this.getSharedPreferences("TempItemMenuFavorites", Context.MODE_PRIVATE);
        // "0" is the sentinel for "nothing saved yet", which sends the flow to setNewFavorites.
        String StrArrayItemFavorites = spFavorites.getString("ArrayItemMenuFavorites", "0");

        // Gson needs the TypeToken to rebuild the generic ArrayList with ArrayItemMenuFavorites
        // elements.
        if (!StrArrayItemFavorites.equals("0")) {
            Type type = new TypeToken<ArrayList<ArrayItemMenuFavorites>>() {}.getType();
            ArrayList<ArrayItemMenuFavorites> ArrayItemMenuFavoritesReturn = gson.fromJson(StrArrayItemFavorites, type);
            ArrayList<ArrayItemMenuFavorites> ArrayItemMenuFavoritesTemp = new ArrayList<>();

            if (ArrayItemMenuFavoritesReturn.size() != 0) {  //มี Temp ArrayItemMenuFavorites

                // Favorites are rebuilt from the current group menus rather than copied from
                // storage. A stored entry whose system_id no longer appears in any group is
                // dropped, and its fields are refreshed from the current menu. The result follows
                // group order, not the saved order.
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
                        // This is a linear scan of the stored favorites for each menu item.
                        // Matching is by system_id only.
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



                        // IDs 7, 13 and 12 always go into the default grid, whether or not they
                        // were stored as favorites. The order they appear in the groups decides
                        // their order here.
                        if (array.getsystem_id().equals("7") || array.getsystem_id().equals("13") || array.getsystem_id().equals("12")) {
                            array.setstatus_favorites("1");
                            // The default entry gets the favorite status computed above, while the
                            // menu item itself is forced to "1".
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

                    // The favorites grid is only rebuilt when at least one stored ID still matches
                    // a menu item. Otherwise the previous adapter or shimmer stays in place.
                    ListFavorites.hideShimmerAdapter();
                    // The favorites grid has 3 columns.
                    GridLayoutManager ListItemAll = new GridLayoutManager(getApplicationContext(), 3);
                    ListItemAll.setOrientation(GridLayoutManager.VERTICAL);
                    ListItemAll.setAutoMeasureEnabled(true);
                    // Drops view holders created for the previous adapter before a new adapter
                    // instance is attached.
                    ListFavorites.getRecycledViewPool().clear();
                    ListFavorites.setLayoutManager(ListItemAll);
                    ListFavorites.setAdapter(myAdapterItemMenuFavorites = new MyAdapterItemMenuFavorites(arrayItemMenusFavorites, getApplicationContext(), StatusSpanSize, MainActivityMenu.this));
                    ListFavorites.invalidate();
                }


                // Tops the defaults up to 3 when fewer than three of the fixed IDs exist in the
                // current menus.
                if( arrayItemMenuDefaults.size() < 3 ){
                    AddMenuDefault();
                }

                if (arrayItemMenuDefaults.size() != 0) {
                    ListAllMenu.hideShimmerAdapter();
                    // The default grid has 3 columns, the same as the favorites grid.
                    GridLayoutManager ListItemAll = new GridLayoutManager(getApplicationContext(), 3);
                    ListItemAll.setOrientation(GridLayoutManager.VERTICAL);
                    ListItemAll.setAutoMeasureEnabled(true);
                    ListAllMenu.getRecycledViewPool().clear();
                    ListAllMenu.setLayoutManager(ListItemAll);
                    ListAllMenu.setAdapter(myAdapterItemMenuDefault = new MyAdapterItemMenuDefault(arrayItemMenuDefaults, getApplicationContext(), StatusSpanSize, MainActivityMenu.this));
                    ListAllMenu.invalidate();
                }
            } else {
                // A saved but empty list is handled the same as having nothing saved.
                setNewFavorites();
            }
        } else {
            setNewFavorites();
        }


        // data all
        spNewMenu = this.getSharedPreferences("TempNewMenu", Context.MODE_PRIVATE);
        // Relies on spItemMenu having been opened before this method runs.
        editor = spItemMenu.edit();
        // Serialized after the status_favorites flags were set above, so the saved menu carries
        // the current flags.
        String strArrayItemMenu = gson.toJson(arrayGroupMenus);
        editor.putString("ArrayItemMenu", strArrayItemMenu);
        // The span-size, QR-code and employee-card statuses are saved as the same "0"/"1" strings
        // held in the fields.
        editor.putString("StatusSpanSize", StatusSpanSize);
        editor.putString("StatusQRCode", StatusOpenQrCode);
        editor.putString("StatusEmployeeCard", StatusEmployeeCard);
        editor.commit();

        //----------Favorites----------
        spFavorites = this.getSharedPreferences("TempItemMenuFavorites", Context.MODE_PRIVATE);
        editorFavorites = spFavorites.edit();
        // Saves whatever the rebuilt list holds. If no stored ID matched, this writes an empty
        // JSON array, and the next call takes the size-0 branch into setNewFavorites.
        String strArrayItemFavorites = gson.toJson(arrayItemMenusFavorites);
        editorFavorites.putString("ArrayItemMenuFavorites", strArrayItemFavorites);
        editorFavorites.commit();


    }


}
