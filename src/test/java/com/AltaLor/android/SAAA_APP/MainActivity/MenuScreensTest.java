/*
 * Robolectric tests drive the screens the main menu opens, each against the stub server reached
 * through AppTestSupport. Before every test the user is logged in and the alerts table is
 * reseeded, and it is reseeded again afterwards, so a delete or a read mark made by one test does
 * not leak into the next. Most tests build an activity and wait, with waitFor or waitLater, until
 * the asynchronous server reply has filled its views. They then act through taps, spinner
 * selections or raw touch events, and check the views, the shared preferences and the server's
 * tables together.
 */
package com.AltaLor.android.SAAA_APP.MainActivity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.FileSetAdapterMain.MyAdapterListAlertAll;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayGroupMenu;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayItemMenu;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayItemMenuExp;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayItemMenuFavorites;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveDO.Activity.ApproveDoActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.Activity.ApproveLeaveActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.Activity.ApproveMBOandMIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.Activity.CalendarActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.Activity.ApproveOT;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.Activity.CheckQueueActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.Activity.ContractConfirm;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.Activity.ApproveWorkFlow;
import com.AltaLor.android.SAAA_APP.R;
import com.AltaLor.android.SAAA_APP.ShadowPdfiumCore;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.idle;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.reseed;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens the main menu opens besides the modules: the alert list (job 14), arranging
 * favourite menus (18), the user manual (19) and the settings with the privacy consent (20),
 * against stubs/server (sql_alert_application, sql_manual, index).
 */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    /**
     * The Robolectric application for the current test; preferences written through it are read by
     * the activities under test and checked again by the assertions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        // Tests that want a refused call overwrite the TOKEN preference after this login.
        login(app);
        // Reseeding before as well as after means a test starts from the seeded alerts even when
        // whatever ran before it left them changed.
        restoreAlerts();
    }

    /** Leaves the alerts as seeded for the other tests that read them. */
    @After
    public void restoreAlerts() {
        // The alerts table is the one the delete and read-mark checks change.
        reseed("alerts");
    }

    /**
     * Casts the found view to TextView, so the id must name a text view under the given parent.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Gives an empty string rather than null when no toast has been shown, so assertEquals always
     * compares two strings.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast() == null ? "" : ShadowToast.getTextOfLatestToast().toString();
    }

    /** A tap on a MaterialRippleLayout reaches the click listener of its one child. */
    private static void tap(View ripple) {
        ((MaterialRippleLayout) ripple).getChildView().performClick();
        // The idle after the click lets the work the click posts run before the caller asserts.
        idle();
    }

    /** As waitFor, with the clock moving on, for what the screens post with a delay (their 1 s waits). */
    private static void waitLater(BooleanSupplier cond) {
        waitFor(() -> {
            // Each poll moves the main looper's clock on by 100 ms and runs what fell due, so a 1
            // s delay falls due after ten polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return cond.getAsBoolean();
        });
    }

    private static void confirm() {
        // Clicks the confirm button of whichever dialog was shown last; the id comes from the
        // SweetAlert library, so that dialog is expected to be a SweetAlertDialog.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
    }

    /**
     * True only while the latest dialog is a SweetAlertDialog that is still showing and has the
     * given type; a dismissed dialog or another kind gives false.
     */
    private static boolean alertShown(int type) {
        return ShadowDialog.getLatestDialog() instanceof SweetAlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == type;
    }

    private static boolean alertOnServer(String alertNo) {
        // Reads the stub server's alerts table directly, without going through the app.
        return !server().db().where("alerts", "alert_no", alertNo).isEmpty();
    }

    /** The alert list as the menu's bell or an alert row opens it, once its rows have come. */
    private RecyclerView alertList(int rows) {
        // AL0002 is the alert the screen is opened for, which the reused-row test expects to see
        // marked.
        ListAlertAll activity = Robolectric.buildActivity(ListAlertAll.class,
                new Intent(app, ListAlertAll.class).putExtra("doc_no", "AL0002")).setup().get();
        RecyclerView list = activity.findViewById(R.id.listalert_all);
        // Waiting for the exact child count, not just the adapter, makes sure the rows are laid
        // out before callers read them by position.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == rows);
        return list;
    }

    @Test
    public void alertsShowNewestFirstAreMarkedReadAndOpenTheScreenOfTheirType() {
        RecyclerView list = alertList(10);
        assertEquals("แจ้งเตือนการจองคิว", text(list.getChildAt(0), R.id.title));
        assertEquals("นายมานะ ปลูกดี", text(list.getChildAt(0), R.id.mlm_name));
        // Opening the list marks the user's alerts read on the server; the wait ends once no alert
        // of EMP001 still has status_open 1.
        waitFor(() -> server().db().where("alerts", "alert_user", "EMP001", "status_open", "1").isEmpty());

        // Newest first: types 15, 14, 13, 11, 9, 8, 7, 6, 5, and 1, which opens nothing.
        List<Class<?>> targets = Arrays.<Class<?>>asList(CheckQueueActivity.class, ApproveDoActivity.class, CalendarActivity.class,
                ApproveOT.class, ApproveWorkFlow.class, ApproveMBOandMIB.class, ApproveMBOandMIB.class, ApproveLeaveActivity.class,
                ContractConfirm.class);
        // Nine targets for the first nine rows, newest first; each row's open button must start
        // the activity for that row's type.
        for (int i = 0; i < targets.size(); i++) {
            View open = list.getChildAt(i).findViewById(R.id.inttent);
            assertEquals(View.VISIBLE, open.getVisibility());
            tap(open);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // activity its own tap started.
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(targets.get(i).getName(), started.getComponent().getClassName());
        }
        // The tenth row, of type 1, hides its open button.
        assertEquals(View.GONE, list.getChildAt(9).findViewById(R.id.inttent).getVisibility());
    }

    @Test
    public void anAlertDeletedAfterConfirmingLeavesTheListAndTheServer() {
        RecyclerView list = alertList(10);
        // Index 9 is the oldest row; the server check below shows it is AL0001.
        tap(list.getChildAt(9).findViewById(R.id.delete_alert));
        // The first confirm answers the question; the server's reply comes later, hence waitLater
        // for the success dialog.
        confirm();
        waitLater(() -> alertShown(SweetAlertDialog.SUCCESS_TYPE));
        assertFalse(alertOnServer("AL0001"));
        // Once the success dialog is closed, the adapter's count falls from 10 to 9.
        confirm();
        waitFor(() -> list.getAdapter().getItemCount() == 9);

        // Deleted elsewhere in the meantime: the server refuses and the row stays.
        server().db().table("alerts").removeIf(a -> a.get("alert_no").equals("AL0002"));
        // With AL0001 gone, index 8 is the last row, whose alert was just removed on the server.
        tap(list.getChildAt(8).findViewById(R.id.delete_alert));
        confirm();
        waitLater(() -> alertShown(SweetAlertDialog.ERROR_TYPE));
        confirm();
        // The error reply leaves the count at 9.
        assertEquals(9, list.getAdapter().getItemCount());
    }

    @Test
    public void theTypeSpinnerListsOnlyThatTypeOrNothing() {
        RecyclerView list = alertList(10);
        View activity = list.getRootView();
        Spinner types = activity.findViewById(R.id.type_list);
        // Position 13 is a type with exactly one alert, DO-0001, and position 1 is a type with
        // none; false skips the animation.
        types.setSelection(13, false);
        // Visibility is checked too, because an empty type hides the list and shows no_data
        // instead.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("DO-0001", text(list.getChildAt(0), R.id.doc_do));

        types.setSelection(1, false);
        waitFor(() -> activity.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    /** A row scrolled back into view as another alert shows only that alert's sections. */
    @Test
    public void aReusedAlertRowShowsOnlyItsOwnAlert() {
        RecyclerView list = alertList(10);
        MyAdapterListAlertAll adapter = (MyAdapterListAlertAll) list.getAdapter();
        // A holder built and bound by hand can be bound to several positions in turn, as recycling
        // would.
        MyAdapterListAlertAll.MyViewHolder holder = adapter.createViewHolder(list, 0);
        // Position 1 has a layout_do section; position 2 does not, so the rebind must hide that
        // section again rather than keep it from position 1.
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.layout_do).getVisibility());
        adapter.bindViewHolder(holder, 2);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.layout_do).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.alert_no).getVisibility());
        assertEquals("วันที่ 2024-03-04", text(holder.itemView, R.id.alert_no));
        // the row of the alert opened (AL0002) is marked; the next alert's row is not
        adapter.bindViewHolder(holder, 8);
        // Binding 8 and then 9 checks that the background is set back to white, not left over from
        // the previous alert.
        adapter.bindViewHolder(holder, 9);
        assertEquals(Color.WHITE, ((ColorDrawable) holder.itemView.getBackground()).getColor());
    }

    @Test
    public void aWrongTokenShowsNoAlerts() {
        // commit rather than apply writes the bad token at once, before the activity built next
        // reads it.
        app.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE).edit().putString("TOKEN", "expired").commit();
        ListAlertAll activity = Robolectric.buildActivity(ListAlertAll.class,
                new Intent(app, ListAlertAll.class).putExtra("doc_no", "")).setup().get();
        waitFor(() -> activity.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.listalert_all).getVisibility());
        // Nine of EMP001's alerts stay unread, so the refused call marked nothing read.
        assertEquals(9, server().db().where("alerts", "alert_user", "EMP001", "status_open", "1").size());
    }

    private static ArrayItemMenu item(String id, String name) {
        // Only the id, passed twice, and the name vary between items; every other argument is
        // fixed.
        return new ArrayItemMenu("1", id, name, "", "1", id, "", "1", "", "", "0", "0", "0");
    }

    private static ArrayItemMenuFavorites favourite(String id, String name) {
        // The same for a favourite, with one argument fewer and a last value of 1.
        return new ArrayItemMenuFavorites("1", id, name, "", "1", id, "", "1", "", "", "0", "1");
    }

    @Test
    public void aFavouriteDraggedByItsHandleKeepsItsNewPlaceOnSave() {
        Gson gson = new Gson();
        ArrayList<ArrayItemMenu> items = new ArrayList<>(Arrays.asList(item("7", "ลงเวลาทำงาน"), item("13", "ปฏิทิน"),
                item("19", "แจ้งปัญหา"), item("37", "คู่มือ")));
        ArrayList<ArrayGroupMenu> groups = new ArrayList<>(Arrays.asList(new ArrayGroupMenu("1", "ทั่วไป", "", items, new ArrayList<ArrayItemMenuExp>())));
        ArrayList<ArrayItemMenuFavorites> favourites = new ArrayList<>(Arrays.asList(favourite("7", "ลงเวลาทำงาน"),
                favourite("13", "ปฏิทิน"), favourite("19", "แจ้งปัญหา")));
        // The screen gets its menus and favourites from these preferences, as JSON written with
        // Gson, the same form the save is read back in below.
        app.getSharedPreferences("TempItemMenu", Context.MODE_PRIVATE).edit().putString("ArrayItemMenu", gson.toJson(groups)).commit();
        app.getSharedPreferences("TempItemMenuFavorites", Context.MODE_PRIVATE).edit()
                .putString("ArrayItemMenuFavorites", gson.toJson(favourites)).commit();
        // Reset so that the value 1 checked after saving shows the screen set it.
        MainActivityMenu.StatusChangeMenu = "0";

        FavoritesActivity activity = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_favorites);
        idle();
        // Three favourites out of the six allowed.
        assertEquals("เมนูลัดหน้าหลัก (3/6)", text(activity.getWindow().getDecorView(), R.id.num_menu));
        assertEquals(3, list.getChildCount());

        // Press the first row's handle, drag it over the last row and let go.
        View handle = list.getChildAt(0).findViewById(R.id.sort);
        // The handle's bounds are moved into the list's coordinates because the touch events are
        // sent to the list, not to the handle.
        Rect at = new Rect(0, 0, handle.getWidth(), handle.getHeight());
        list.offsetDescendantRectToMyCoords(handle, at);
        float x = at.exactCenterX(), y = at.exactCenterY();
        View last = list.getChildAt(2);
        // target keeps the pressed point at the same offset in the last row as it had in the
        // first. With rows 100 px tall, tops at 0 and 200, and a press at y 40, target is 200 + 50
        // + 40 - 50 = 240.
        float target = last.getTop() + last.getHeight() / 2f + (y - list.getChildAt(0).getTop()) - list.getChildAt(0).getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down on the handle starts the drag; the two moves, halfway and then to target, give the
        // drag movement to follow before up ends it at target.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, (y + target) / 2, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x, target, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, x, target, 0));
        idle();
        // The first row has moved to the end and the other two have shifted up by one.
        assertEquals("ปฏิทิน", text(list.getChildAt(0), R.id.name));
        assertEquals("ลงเวลาทำงาน", text(list.getChildAt(2), R.id.name));

        tap(activity.findViewById(R.id.save));
        assertTrue(activity.isFinishing());
        assertEquals("1", MainActivityMenu.StatusChangeMenu);
        List<ArrayItemMenuFavorites> saved = gson.fromJson(app.getSharedPreferences("TempItemMenuFavorites", Context.MODE_PRIVATE)
                .getString("ArrayItemMenuFavorites", ""), new TypeToken<ArrayList<ArrayItemMenuFavorites>>() {}.getType());
        // The saved favourites follow the new order: 13, 19, 7.
        assertEquals(Arrays.asList("13", "19", "7"), Arrays.asList(saved.get(0).getsystem_id(), saved.get(1).getsystem_id(), saved.get(2).getsystem_id()));
        List<ArrayGroupMenu> menu = gson.fromJson(app.getSharedPreferences("TempItemMenu", Context.MODE_PRIVATE)
                .getString("ArrayItemMenu", ""), new TypeToken<ArrayList<ArrayGroupMenu>>() {}.getType());
        List<String> flags = new ArrayList<>();
        for (ArrayItemMenu i : menu.get(0).getArrayItemMenus()) {
            flags.add(i.getsystem_id() + "=" + i.getstatus_favorites());
        }
        // The menu keeps its own order and marks just the three favourites; 37 was never one.
        assertEquals(Arrays.asList("7=1", "13=1", "19=1", "37=0"), flags);
    }

    @Test
    public void theManualListsTheServersManuals() {
        ManualActivity activity = Robolectric.buildActivity(ManualActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_manual);
        waitFor(() -> list.getChildCount() == 3);
        // The rows must match the server's manuals in the same order.
        List<Map<String, String>> manuals = server().db().table("manuals");
        for (int i = 0; i < 3; i++) {
            assertEquals(manuals.get(i).get("name"), text(list.getChildAt(i), R.id.name));
        }

        // A manual without a file says so instead of opening the viewer.
        tap(list.getChildAt(2).findViewById(R.id.ripple_pdf));
        assertEquals("ไม่พบช้อมูล", toast());
    }

    @Test
    @Config(shadows = ShadowPdfiumCore.class)
    public void aManualTappedIsDownloadedFromTheServerIntoTheViewer() throws Exception {
        ManualActivity activity = Robolectric.buildActivity(ManualActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_manual);
        waitFor(() -> list.getChildCount() == 3);
        // The static is cleared so the wait below ends only on a document opened after this tap.
        ShadowPdfiumCore.opened = null;

        // Row 1's path, …/manual/timestamp.pdf, is served from stubs/server/files.
        tap(list.getChildAt(0).findViewById(R.id.ripple_pdf));
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing() && viewer.findViewById(R.id.file_pdf) != null);
        waitFor(() -> ShadowPdfiumCore.opened != null);
        // The viewer must receive exactly the bytes of the file the stub server serves.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/manual/timestamp.pdf")), ShadowPdfiumCore.opened);
        // Only one dialog, the viewer, is still showing after the download.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());

        viewer.findViewById(R.id.cancel).performClick();
        assertFalse(viewer.isShowing());
    }

    @Test
    public void theManualStaysEmptyForAWrongToken() {
        app.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE).edit().putString("TOKEN", "expired").commit();
        ManualActivity activity = Robolectric.buildActivity(ManualActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_manual);
        // The end of the request is recognised by the latest dialog closing; the refused call
        // leaves the list without an adapter.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(list.getAdapter());
    }

    private PrivacyPolicyActivity privacyFromSettings() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.ripple_privacy_policy));
        // The privacy screen must be started by the settings screen's tap, not built directly.
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), started.getComponent().getClassName());
        // Building from the captured intent keeps whatever extras the settings screen put on it.
        return Robolectric.buildActivity(PrivacyPolicyActivity.class, started).setup().get();
    }

    private Map<String, String> privacyOnServer() {
        // Finds this device's row by the id CustomApplication gives for the app; null when the
        // device has no row.
        List<Map<String, String>> rows = server().db().where("devices", "md5_device_id", CustomApplication.getDeviceId(app));
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Test
    public void settingsSaveThePrivacyConsentOnTheServerAndTheDevice() {
        PrivacyPolicyActivity privacy = privacyFromSettings();
        ((RadioButton) privacy.findViewById(R.id.check_privacy)).performClick();
        // Waiting on the preference and then checking the server row ties both stores to the same
        // choice.
        waitFor(() -> "1".equals(app.getSharedPreferences("TempPrivacy", Context.MODE_PRIVATE).getString("StatusCheck", "-1")));
        assertEquals("1", privacyOnServer().get("privacy_status"));
        assertEquals("บันทึกข้อมูลเรียบร้อย", toast());

        ((RadioButton) privacy.findViewById(R.id.no_check_privacy)).performClick();
        waitFor(() -> "0".equals(app.getSharedPreferences("TempPrivacy", Context.MODE_PRIVATE).getString("StatusCheck", "-1")));
        assertEquals("0", privacyOnServer().get("privacy_status"));
        // The two radio buttons exclude each other: choosing no consent unchecks consent.
        assertFalse(((RadioButton) privacy.findViewById(R.id.check_privacy)).isChecked());
    }

    @Test
    public void thePrivacyScreensLanguageChoiceIsStoredAndTheScreenReopens() {
        PrivacyPolicyActivity privacy = privacyFromSettings();
        tap(privacy.findViewById(R.id.setting_language));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks item 1, passing position and id 1, which stores en with LanguageID 1 once the
        // positive button is pressed.
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(1), 1, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("en", app.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE).getString("Language", ""));
        assertEquals("1", app.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE).getString("LanguageID", ""));
        // The screen starts itself again for the new language and finishes the old instance.
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(privacy).getNextStartedActivity().getComponent().getClassName());
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void theFingerprintSwitchIsStoredOnlyWithThePermission() {
        ((ShadowFingerprintManager) Shadow.extract(app.getSystemService(FingerprintManager.class))).setIsHardwareDetected(true);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View fingerprint = settings.findViewById(R.id.switch_fingerprint);
        assertTrue(fingerprint.isEnabled());

        // Without USE_FINGERPRINT the click is refused: the switch stays off and 0 is stored.
        fingerprint.performClick();
        assertEquals("ไม่ได้เปิดใช้งานการรับรองความถูกต้องของลายนิ้วมือ", toast());
        assertFalse(((android.widget.Checkable) fingerprint).isChecked());
        assertEquals("0", app.getSharedPreferences("FingerprintScan", Context.MODE_PRIVATE).getString("StatusUseFingerprintScan", "-1"));

        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        // With the permission granted, the same click stores 1.
        fingerprint.performClick();
        assertEquals("1", app.getSharedPreferences("FingerprintScan", Context.MODE_PRIVATE).getString("StatusUseFingerprintScan", "-1"));

        // The language row here only shows a toast.
        tap(settings.findViewById(R.id.ripple_language));
        assertEquals("Application รองรับเฉพาะภาษาไทย", toast());
    }
}
