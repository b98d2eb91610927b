/*
 * Checks where each main-menu tile leads by driving the menu adapter directly against the stub
 * server, logged in as EMP001. openMenu builds 51 tiles whose system_id runs from 1 to 51, and tap
 * binds a fresh row for one id and clicks it. Screens are then read from the application's
 * started-activity queue, and dialogs from ShadowDialog, counting only those shown since the last
 * click (mark). Some tests empty a server table to force a refusal and put the rows back in
 * finally, because the server data is shared between tests.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.FavoritesActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.Activity.RegisterSlipOnlineActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.Activity.ResetPassSlipOnlineActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayItemMenuDefault;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter.MyAdapterItemMenuDefault;
import com.AltaLor.android.SAAA_APP.MainActivity.MainActivityMenu;
import com.AltaLor.android.SAAA_APP.MainActivity.ManualActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveDO.Activity.ApproveDoActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.Activity.ApproveLeaveActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.Activity.ApproveMBOandMIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApprovePO.Activity.ApprovePoActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.Activity.ActivityApproveQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleBMSOnline.Activity.BmsOnlineActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCIB.Activity.ActivityCheckCIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.Activity.CalendarActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.Activity.ApproveOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.Activity.OndutyActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckMeetCustomer.Activity.ActivityCheckMeetCustomer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.Activity.CheckQueueActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.Activity.ContractConfirm;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList.Activity.ContactList;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.Activity.ActivityCalendarOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity.RegisterSearchCustomerFSC;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.Activity.SearchCustomerFSC;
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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGatherJobApplicationsData.Activity.GatherJobApplicationsData;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.Activity.MenuGraph;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.Activity.MenuGraphEMP;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.Activity.HelpDesk;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHistorySim.Activity.SearchHistiorySIM;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.Activity.MapCustomerLocationCRM;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleNotesTravel.Activity.NotesTravelActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.Activity.SearchPaymentActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.Activiry.ScanQrCodeQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.Activity.MenuSearchRegisterCustomer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSlipOnline.Activity.SlipOnlineActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.Activity.StockTransfer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleTimeStamp.Activity.TimeStamp;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.Activity.ApproveWorkFlow;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.Activity.ApproveWorkflowActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.SettingActivity;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


import static com.AltaLor.android.SAAA_APP.AppTestSupport.idle;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.menuTile;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main menu's tiles (MyAdapterItemMenuDefault, wired as MainActivityMenu wires it): each
 * system_id opens its module's entry screen, through the server checks some tiles make first,
 * answered by stubs/server for the seeded user EMP001.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTilesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivityMenu menu;
    private MyAdapterItemMenuDefault adapter;
    private RecyclerView parent;

    @Before
    public void openMenu() {
        // Called before login, so the server is in place before any request.
        server();
        // Writes the login preferences that the menu and the tile checks rely on.
        login(app);
        // With the camera allowed, tile 44 takes its QR-scan path.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        menu = Robolectric.buildActivity(MainActivityMenu.class).setup().get();
        idle();
        ArrayList<ArrayItemMenuDefault> tiles = new ArrayList<>();
        // Tile n holds system_id n at adapter position n - 1; the "30" is the value the slip test
        // later expects back as the system_timeout extra.
        for (int id = 1; id <= 51; id++) {
            tiles.add(new ArrayItemMenuDefault("1", String.valueOf(id), "menu " + id, "30", "1", String.valueOf(id), "", "1", "", "", "0", "0"));
        }
        parent = menu.findViewById(R.id.list_menu_all);
        adapter = new MyAdapterItemMenuDefault(tiles, menu.getApplicationContext(), "1", menu);
        // Drains the starts the menu made when it opened, so that started() sees only what the
        // tiles start.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the menu itself started on opening
        }
    }

    /** Taps the tile of system_id on a freshly bound row. */
    private void tap(int systemId) {
        // A fresh holder per tap, bound at position systemId - 1: tap(17) binds position 16, the
        // tile whose system_id is "17".
        MyAdapterItemMenuDefault.MyViewHolder holder = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(holder, systemId - 1);
        // Clicks through click() so that mark is reset and the resulting work runs.
        click(holder.itemView.findViewById(R.id.ripple));
    }

    /** Dialogs shown before the last tap or click; dialogWith looks only at newer ones. */
    private static int mark;

    private static void click(View v) {
        // Counts the dialogs shown so far, so dialogWith ignores anything older than this click.
        mark = ShadowDialog.getShownDialogs().size();
        if (v instanceof MaterialRippleLayout) {
            // The click is sent to the view inside the ripple layout rather than to the ripple
            // itself.
            v = ((MaterialRippleLayout) v).getChildView();
        }
        v.performClick();
        // Runs the main-thread work the click queued, such as showing a dialog or starting a
        // screen.
        idle();
    }

    /**
     * A field because the lambda in started() cannot assign a local variable.
     */
    private Intent started;

    /** Waits until a screen is started and returns it. */
    private Intent started() {
        started = null;
        // getNextStartedActivity removes the intent it returns, so each start is seen once and the
        // next call waits for a newer one.
        waitFor(() -> (started = shadowOf(app).getNextStartedActivity()) != null);
        return started;
    }

    private void assertOpens(Class<?> screen) {
        Intent i = started();
        assertEquals(screen.getName(), i.getComponent().getClassName());
    }

    /** Waits for a dialog shown since the last tap or click that holds the view id, and returns it. */
    private Dialog dialogWith(int id) {
        // A one-element array lets the lambda hand its find back out.
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Searches from newest down to mark, and only dialogs still showing: with mark 3 and 5
            // dialogs shown, index 4 is tried first, then index 3.
            for (int i = shown.size() - 1; i >= mark; i--) {
                if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                    found[0] = shown.get(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static void select(Dialog d, int spinnerId, int position) {
        Spinner s = d.findViewById(spinnerId);
        // Idling afterwards lets the spinner's selection handler run before the next click.
        s.setSelection(position);
        idle();
    }

    @Test
    public void eachTileOpensItsModule() {
        // Tiles that start their screen with no dialog in between; LinkedHashMap keeps the taps in
        // this order.
        Map<Integer, Class<?>> direct = new LinkedHashMap<>();
        direct.put(3, SearchCustomerServer.class);
        direct.put(4, MapCustomerLocationCRM.class);
        direct.put(6, MenuGraph.class);
        direct.put(7, TimeStamp.class);
        direct.put(8, ContractConfirm.class);
        direct.put(10, ApproveLeaveActivity.class);
        direct.put(11, ApproveMBOandMIB.class);
        direct.put(13, CalendarActivity.class);
        direct.put(14, MenuGraphEMP.class);
        direct.put(15, ApproveWorkFlow.class);
        direct.put(19, HelpDesk.class);
        direct.put(20, OndutyActivity.class);
        direct.put(21, ApprovePoActivity.class);
        direct.put(22, ApproveOT.class);
        direct.put(23, DashboardActivity.class);
        direct.put(24, ActivityMBOandMIB.class);
        direct.put(25, ActivityCheckMeetCustomer.class);
        direct.put(26, ActivityCheckCIB.class);
        direct.put(27, StockTransfer.class);
        direct.put(31, NotesTravelActivity.class);
        direct.put(32, ApproveDoActivity.class);
        direct.put(33, FollowWoodFSCActivity.class);
        direct.put(34, SearchHistiorySIM.class);
        direct.put(35, ActivityCalendarOT.class);
        direct.put(36, ActivityApproveQWS.class);
        direct.put(37, ManualActivity.class);
        direct.put(38, FavoritesActivity.class);
        direct.put(39, SettingActivity.class);
        direct.put(40, ApproveWorkflowActivity.class);
        direct.put(42, SearchWorkOrderActivity.class);
        direct.put(43, ApproveWorkOrderActivity.class);
        direct.put(45, ListingDataExploreWaitUploadActivity.class);
        direct.put(46, CalendarWorkCarActivity.class);
        direct.put(47, GraphIncomeGieActivity.class);
        direct.put(48, SearchBoqActivity.class);
        direct.put(49, ReportGIEActivity.class);
        direct.put(50, CheckQueueActivity.class);
        for (Map.Entry<Integer, Class<?>> e : direct.entrySet()) {
            tap(e.getKey());
            // Each assertOpens consumes exactly one start, so a tile that started two screens
            // would shift every later check.
            assertOpens(e.getValue());
        }

        // 1: the survey (CheckDataSurvey) offers the survey and the registration of a member
        tap(1);
        // The dialog offers two choices; RippleRegister leads to the customer registration search.
        click(dialogWith(R.id.RippleRegister).findViewById(R.id.RippleRegister));
        assertOpens(MenuSearchRegisterCustomer.class);

        // 12: registered for the slip (CheckRegisSlipOnline 2) → password → slips or income → slips
        tap(12);
        Dialog pass = dialogWith(R.id.passslip);
        ((EditText) pass.findViewById(R.id.passslip)).setText("slip1234");
        // The password is checked by the server; only then does the dialog offering slips or
        // income appear.
        click(pass.findViewById(R.id.btn_check));
        click(dialogWith(R.id.RippleSlip).findViewById(R.id.RippleSlip));
        Intent slip = started();
        assertEquals(SlipOnlineActivity.class.getName(), slip.getComponent().getClassName());
        assertEquals("30", slip.getStringExtra("system_timeout"));

        // 16: the web portal
        tap(16);
        // Tile 16 starts an ACTION_VIEW intent rather than a screen of the app.
        assertEquals(Intent.ACTION_VIEW, started().getAction());

        // 17: branch and contract type (get_item_group), the working day (CheckDateWork) → D/O issue
        tap(17);
        Dialog branch = dialogWith(R.id.spinnerbranch);
        // Contract type must be picked before branch; position 1 gives TypeContract "1", and
        // branch position 1 is B01, both checked on the started intent.
        select(branch, R.id.spinnertype_contract, 1);
        select(branch, R.id.spinnerbranch, 1);
        click(branch.findViewById(R.id.btn_check));
        Intent bms = started();
        assertEquals(BmsOnlineActivity.class.getName(), bms.getComponent().getClassName());
        assertEquals("B01", bms.getStringExtra("branchID"));
        assertEquals("1", bms.getStringExtra("TypeContract"));

        // 18: contacts or Sclick → contacts
        tap(18);
        click(dialogWith(R.id.ripple_type1).findViewById(R.id.ripple_type1));
        assertOpens(ContactList.class);

        // 28: the booths open today or later (GetBoothJobConfig) → the job applicant form of the booth
        tap(28);
        Dialog booth = dialogWith(R.id.spinner_booth);
        select(booth, R.id.spinner_booth, 1);
        click(booth.findViewById(R.id.btn_next));
        Intent gather = started();
        assertEquals(GatherJobApplicationsData.class.getName(), gather.getComponent().getClassName());
        // Booth position 1 reaches the form as booth_id "1".
        assertEquals("1", gather.getStringExtra("booth_id"));

        // 29 and 30: the FSC level (CheckLevelFSC) → register, or search
        tap(29);
        click(dialogWith(R.id.ripple_type1).findViewById(R.id.ripple_type1));
        Intent fsc = started();
        assertEquals(RegisterSearchCustomerFSC.class.getName(), fsc.getComponent().getClassName());
        assertEquals("1", fsc.getStringExtra("level"));
        tap(30);
        assertOpens(SearchCustomerFSC.class);

        // 41: GIE level 2 (CheckStatusLevelGie) offers work types 1 and 2
        tap(41);
        click(dialogWith(R.id.ripple_type2).findViewById(R.id.ripple_type2));
        Intent gie = started();
        assertEquals(CalendarWorkMechanicalActivity.class.getName(), gie.getComponent().getClassName());
        assertEquals("2", gie.getStringExtra("type"));

        // 44: with the camera allowed, receive by QR scan
        tap(44);
        click(dialogWith(R.id.ripple_type1).findViewById(R.id.ripple_type1));
        assertOpens(ScanQrCodeQWS.class);

        // 51: plant payments → record a payment
        tap(51);
        click(dialogWith(R.id.ripple_type1).findViewById(R.id.ripple_type1));
        assertOpens(SearchPaymentActivity.class);

        // the server's menu offers only tiles walked above
        List<Integer> walked = new ArrayList<>(direct.keySet());
        // Every tile the server's menu_items table lists must be among those walked above; the
        // assertion message is the system_id that is not.
        walked.addAll(List.of(1, 12, 16, 17, 18, 28, 29, 30, 41, 44, 51));
        for (Map<String, String> tile : server().db().table("menu_items")) {
            // Integer.valueOf throws if a system_id in menu_items is not a number.
            assertTrue(tile.get("system_id"), walked.contains(Integer.valueOf(tile.get("system_id"))));
        }
    }

    /** Job 113: tile 28 in the server's group grid (MyAdapterItemMenu) → the booths → the job applicant form. */
    @Test
    public void boothFromTheGroupGrid() {
        // The same booth path, started from the server's grid tile found by its label.
        click(menuTile(menu, "รับสมัครงาน"));
        Dialog booth = dialogWith(R.id.spinner_booth);
        select(booth, R.id.spinner_booth, 1);
        click(booth.findViewById(R.id.btn_next));
        assertOpens(GatherJobApplicationsData.class);
    }

    private static String toast() {
        // An empty string when no toast has been shown yet, so callers can compare with equals.
        return ShadowToast.getTextOfLatestToast() == null ? "" : ShadowToast.getTextOfLatestToast().toString();
    }

    private static String alertText(Dialog d) {
        // Reads the message text of an alert dialog from the alert library's content_text view.
        return ((android.widget.TextView) d.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString();
    }

    @Test
    public void slipPasswordDialog() {
        // not registered yet (CheckRegisSlipOnline 1): the alert offers the registration
        List<Map<String, String>> regs = server().db().table("slip_registrations");
        // The list is the server's live table, so editing it changes what the server answers;
        // saved keeps the rows to restore.
        List<Map<String, String>> saved = new ArrayList<>(regs);
        regs.removeIf(r -> r.get("user_id").equals("EMP001"));
        try {
            tap(12);
            Dialog offer = dialogWith(cn.pedant.SweetAlert.R.id.confirm_button);
            assertTrue(alertText(offer).contains("Slip Online"));
            click(offer.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
            assertOpens(RegisterSlipOnlineActivity.class);
        } finally {
            // Restoring in finally puts EMP001's registration back even if a check fails, so the
            // rest of this test and other tests see the usual data.
            regs.clear();
            regs.addAll(saved);
        }

        // registered: an empty password stays in the dialog, a wrong one is refused and asked again
        tap(12);
        Dialog pass = dialogWith(R.id.passslip);
        // An empty password is refused locally with a toast and the dialog stays open.
        click(pass.findViewById(R.id.btn_check));
        assertEquals("กรุณาระบุ Password SlipOnline", toast());
        assertTrue(pass.isShowing());
        ((EditText) pass.findViewById(R.id.passslip)).setText("wrong");
        click(pass.findViewById(R.id.btn_check));
        // A wrong password is refused by the server; the refusal shows a new password dialog
        // rather than reusing the old one, and starts nothing.
        waitFor(() -> toast().equals("รหัสผิดพลาดกรุณาลองใหม่อีกครั้ง"));
        Dialog again = dialogWith(R.id.passslip);
        assertTrue(again != pass && again.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // the forgotten-password link
        click(again.findViewById(R.id.ripple_reset_pass));
        assertOpens(ResetPassSlipOnlineActivity.class);
    }

    @Test
    public void branchAndBoothPickers() {
        tap(17);
        Dialog branch = dialogWith(R.id.spinnerbranch);
        // The checks run in order: no contract type gives the first toast, and with the type
        // picked but no branch the second.
        click(branch.findViewById(R.id.btn_check));
        assertEquals("กรุณาระบุประเภทสัญญา", toast());
        select(branch, R.id.spinnertype_contract, 1);
        click(branch.findViewById(R.id.btn_check));
        assertEquals("กรุณาระบุสาขาที่ต้องการออกเลขที่ D/O", toast());
        // B02 has not closed the day's work (CheckDateWork 2): the alert, whose cancel reopens the picker
        select(branch, R.id.spinnerbranch, 2);
        click(branch.findViewById(R.id.btn_check));
        Dialog close = dialogWith(cn.pedant.SweetAlert.R.id.cancel_button);
        assertEquals("กรุณาทำรายการปิดงานประจำวัน", alertText(close));
        click(close.findViewById(cn.pedant.SweetAlert.R.id.cancel_button));
        assertNotNull(dialogWith(R.id.spinnerbranch));
        assertNull(shadowOf(app).getNextStartedActivity());

        // the booth picker: only the booths still open, details once one is picked
        tap(28);
        Dialog booth = dialogWith(R.id.spinner_booth);
        // Two entries, and picking position 0 only brings the toast below, so exactly one open
        // booth can be chosen.
        assertEquals(2, ((Spinner) booth.findViewById(R.id.spinner_booth)).getAdapter().getCount());
        click(booth.findViewById(R.id.btn_next));
        assertEquals("กรุณาเลือกบูธกิจกรรม", toast());
        // The booth details stay hidden until a booth is picked.
        assertEquals(View.GONE, booth.findViewById(R.id.layout_detail).getVisibility());
        select(booth, R.id.spinner_booth, 1);
        assertEquals(View.VISIBLE, booth.findViewById(R.id.layout_detail).getVisibility());
        assertEquals("มหกรรมจัดหางาน", ((android.widget.TextView) booth.findViewById(R.id.booth_name)).getText().toString());
    }

    /** No booth open (GetBoothJobConfig answers an empty array_booth): the no-booth alert, no picker. */
    @Test
    public void noOpenBoothShowsTheAlert() {
        // Clearing job_booths makes the server answer with no booth; finally adds the saved rows
        // back into the cleared list.
        List<Map<String, String>> booths = server().db().table("job_booths");
        List<Map<String, String>> saved = new ArrayList<>(booths);
        booths.clear();
        try {
            tap(28);
            assertEquals("ไม่พบข้อมูลบูธกิจกรรม", alertText(dialogWith(cn.pedant.SweetAlert.R.id.content_text)));
            click(menuTile(menu, "รับสมัครงาน"));
            assertEquals("ไม่พบข้อมูลบูธกิจกรรม", alertText(dialogWith(cn.pedant.SweetAlert.R.id.content_text)));
            // Neither path showed the picker: no dialog shown in this test holds spinner_booth.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                assertNull(d.findViewById(R.id.spinner_booth));
            }
        } finally {
            booths.addAll(saved);
        }
    }

    @Test
    public void refusedCheckOpensNothing() {
        // no GIE level for the user: CheckStatusLevelGie refuses
        List<Map<String, String>> levels = server().db().table("gie_levels");
        // Without a gie_levels row the level check refuses tile 41; finally adds the rows back
        // into the cleared table.
        List<Map<String, String>> saved = new ArrayList<>(levels);
        levels.clear();
        try {
            tap(41);
            waitFor(() -> toast().equals("ไม่พบสิทธิ์การเข้าถึงข้อมูล กรุณาลองใหม่"));
            // The refusal is only a toast: nothing is started.
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            levels.addAll(saved);
        }
    }
}
