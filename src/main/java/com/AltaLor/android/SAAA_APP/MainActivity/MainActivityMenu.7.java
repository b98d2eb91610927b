package com.AltaLor.android.SAAA_APP.MainActivity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.AltaLor.android.SAAA_APP.R;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayGroupMenu;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayItemMenu;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayItemMenuDefault;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayItemMenuFavorites;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayMenuNew;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter.MyAdapterItemMenuDefault;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter.MyAdapterItemMenuFavorites;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveDO.Activity.ApproveDoActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.Activity.ApproveLeaveActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.Activity.ApproveMBOandMIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApprovePO.Activity.ApprovePoActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.Activity.ActivityApproveQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.Activity.CalendarActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.Activity.OndutyActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckIncome.Activity.CheckIncome;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.Activity.CheckQueueActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.Activity.ContractConfirm;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.Activity.ActivityCalendarOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.Activity.SearchCustomerServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry.ListingDataExploreWaitUploadActivity;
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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.Activity.ApproveWorkFlow;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.Activity.ApproveWorkflowActivity;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import java.util.ArrayList;
import java.util.List;

import ss.com.bannerslider.banners.Banner;
import ss.com.bannerslider.banners.DrawableBanner;
import ss.com.bannerslider.views.BannerSlider;

public class MainActivityMenu extends AppCompatActivity
{
    private BannerSlider bannerHead;

    private ShimmerRecyclerView ListAllMenu;
    private ShimmerRecyclerView ListFavorites;

    private MyAdapterItemMenuDefault myAdapterItemMenuDefault;
    private MyAdapterItemMenuFavorites myAdapterItemMenuFavorites;

    private Dialog dialogNewMenu;

    /**
     * Static, so it outlives any one activity instance. Ids "40" to "50" rely on it being set.
     */
    public static Context context;

    /**
     * Shared across all instances as a "0"/"1"-style string flag. Id "12" resets it to "0".
     */
    public static String StatusOpenDialog = "0";

    private ArrayList<ArrayGroupMenu> arrayGroupMenus = new ArrayList<ArrayGroupMenu>();
    private ArrayList<ArrayItemMenuDefault> arrayItemMenuDefaults = new ArrayList<ArrayItemMenuDefault>();
    private ArrayList<ArrayItemMenuFavorites> arrayItemMenusFavorites = new ArrayList<ArrayItemMenuFavorites>();

    /**
     * Passed unchanged to both grid adapters.
     */
    private String StatusSpanSize = "0";

    /**
     * Opens the screen for a menu tile, chosen by exact match on its system id. Branches that
     * return start their own activity or dialog. The rest only build an intent and fall through to
     * the shared start at the end. A null system id throws NullPointerException at the first
     * comparison.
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
            Intent intentTimeStamp = new Intent(this, TimeStamp.class);
            // The tile's config string reaches TimeStamp under the key "system_limit".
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
            // Resets the shared flag before any dialog for this id is dismissed.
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

            // The dialog is only touched if it was created, so this id is harmless before the
            // dialog exists.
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
            // Opens the page in whatever app handles ACTION_VIEW for an http URI. A failure to
            // start it, such as no app able to handle it, is caught and printed, so the tap does
            // nothing.
            try {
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
            // Id "17" is a tile that does nothing when tapped.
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
            // Ids "40" and "42" to "50" start through the static context, not this activity. That
            // context must be set before one of these tiles is tapped.
            intent = new Intent(context, ApproveWorkflowActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        else if(arrayMenuNew.getsystem_id().equals("44"))
        {
            CheckPermissionsScanQrcodeQWS(MainActivityMenu.this,context);
            return;
        }
        else if(arrayMenuNew.getsystem_id().equals("45"))
        {
            // The listing screen is opened with status "0".
            intent = new Intent(context, ListingDataExploreWaitUploadActivity.class);
            intent.putExtra("status","0");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        else if(arrayMenuNew.getsystem_id().equals("41"))
        {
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

        // Every branch that falls through to here has set intent, and unmatched ids return early,
        // so intent is never null here. These screens all get FLAG_ACTIVITY_NEW_TASK; only id "1"
        // starts without it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Splits the loaded menu items into two lists. Ids "7", "13" and "12" go to the default grid.
     * Ids "23", "18", "19", "24" and "40" go to the favorites grid. The two id sets do not
     * overlap, so no item lands in both. Each picked source item is also marked status_favorites
     * "1". The lists are appended to, not cleared, so each call adds the picked items again.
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

        // Both grids have three columns, so three defaults fill one row and six favorites fill
        // two. With only ids "7" and "13" present, the default list has 2 entries, 2 < 3, and
        // AddMenuDefault runs. The check is on size only, so a list already at or over the count
        // is left as it is.
        if(arrayItemMenuDefaults.size() < 3)
        {
            AddMenuDefault();
        }
        if(arrayItemMenusFavorites.size() < 6)
        {
            AddMenuFavorites();
        }

        // An empty list leaves its shimmer placeholder showing, because the shimmer is hidden only
        // when there is something to show.
        if(arrayItemMenuDefaults.size() != 0)
        {
            ListAllMenu.hideShimmerAdapter();

            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            gridLayoutManager.setAutoMeasureEnabled(true);

            // The recycled view pool is cleared before the new layout manager and adapter are set,
            // so views held from an earlier adapter are not reused for the new items.
            ListAllMenu.getRecycledViewPool().clear();
            ListAllMenu.setLayoutManager(gridLayoutManager);

            // StatusSpanSize and this activity are handed to the adapter along with the list. The
            // adapter gets the list itself, not a copy made here.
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

            // Same setup as the default grid, with the favorites list and its own adapter.
            myAdapterItemMenuFavorites = new MyAdapterItemMenuFavorites(arrayItemMenusFavorites, getApplicationContext(),StatusSpanSize,MainActivityMenu.this);
            ListFavorites.setAdapter(myAdapterItemMenuFavorites);
            ListFavorites.invalidate();
        }

    }

    /**
     * Fills the header slider with the eleven bundled pages, page1 to page11, in that order.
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

        // The scale type is set on the same Banner objects already handed to the slider, after
        // setBanners.
        for(int i = 0;i < banners.size() ;i++)
        {
            banners.get(i).setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }
}
