/*
 * Robolectric tests that open the main menu against a stub server and check what it shows and what
 * it sends back. Before each test, `open` reseeds the tables the tests change, writes the login
 * and resets a static menu field. `menu()` then builds the activity with an accelerometer and
 * waits for the group list. Each test taps views or dialogs and checks three things: server table
 * rows (held as live maps), the latest `ShadowDialog`, and the intents the menu started. Helpers
 * `texts`, `badge` and `tap` read and click the view tree.
 */
package com.AltaLor.android.SAAA_APP.MainActivity;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.LoginAndRegister.Activity.FormLoginPIN;
import com.AltaLor.android.SAAA_APP.MainActivity.FileSetAdapterMain.MyAdapterListAlert;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.Activity.ApproveLeaveActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.Activity.ApproveMBOandMIB;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry.ListingDataExploreWaitUploadActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.Activity.ApproveWorkFlow;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.Activity.ApproveWorkflowActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleScanQRCodeLoginMypass.ScanQrCodeLoginMyPass;
import com.AltaLor.android.SAAA_APP.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.willy.ratingbar.ScaleRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.reseed;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main menu (MainActivityMenu) against index.php get_menu_item / Logout, sql_ews getCountInBox and the
 * assessment modes, sql_alert_application Get_Data_Alert and sql_auth_token_mypass (SqlAuthTokenMypass), seeded
 * from stubs/server/data/MainMenu.json. The menu is opened as the login leaves it: LoginPreferences written,
 * nothing cached yet.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /**
     * These tables are reseeded before every test because tests write to them: an alert's
     * status_open flips, a rating row is stored, a MyPass token is marked used and sessions rows
     * are inserted.
     */
    private static final String[] TABLES = {"alerts", "assess_points", "mypass_auth_tokens", "sessions"};

    /**
     * The Robolectric application, used for SharedPreferences, permissions and system settings.
     */
    private Application app;

    @Before
    public void open() {
        // Reseeding comes first so that rows changed by an earlier test (a read alert, a used
        // token) don't leak into this one.
        reseed(TABLES);
        app = RuntimeEnvironment.getApplication();
        // Writes LoginPreferences the way the login leaves them, so the menu starts signed in as
        // EMP001.
        login(app);
        // `AssessPoint` is read here as a static field, so it keeps its value between tests in the
        // same process; it is set back to 0 before each menu is built.
        MainActivityMenu.AssessPoint = 0;
    }

    /** Starts the menu and waits until get_menu_item has filled the groups and the PR dialog is up. */
    private static ActivityController<MainActivityMenu> menu() {
        // The controller is built without setup, so the sensor below is added before the
        // activity's lifecycle runs.
        ActivityController<MainActivityMenu> c = Robolectric.buildActivity(MainActivityMenu.class);
        // The phone's accelerometer, for the menu's shake detector.
        SensorManager sm = (SensorManager) c.get().getSystemService(Context.SENSOR_SERVICE);
        // Robolectric's SensorManager lists no sensors until one is added, so an accelerometer is
        // registered here for the shake detector.
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // `visible()` attaches the window so the RecyclerViews lay out their children; without it
        // `badge()` would find no tiles to scan.
        c.setup().visible();
        final RecyclerView groups = c.get().findViewById(R.id.list_group_menu);
        // The menu items arrive asynchronously, so this polls until the group adapter holds at
        // least one row.
        waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() > 0);
        return c;
    }

    /** Every shown text under v, one per line. */
    private static String texts(View v) {
        // Collects text depth-first, one line per TextView. A visible layout holding a TextView
        // "A" and a gone TextView "B" yields "A\n".
        StringBuilder b = new StringBuilder();
        // A hidden view ends the walk for its whole subtree, so text under a gone parent is never
        // reported.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    /** The badge of the tile named name in a grid, "" when hidden. */
    private static String badge(RecyclerView grid, String name) {
        // Only tiles currently attached to the grid are scanned, so a tile that was never laid out
        // counts as missing.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            if (name.equals(((TextView) tile.findViewById(R.id.menu_name)).getText().toString())) {
                TextView alert = tile.findViewById(R.id.alert);
                return alert.getVisibility() == View.VISIBLE ? alert.getText().toString() : "";
            }
        }
        // A missing tile fails the test here instead of returning "", which would look like a
        // hidden badge.
        throw new AssertionError("no tile " + name);
    }

    /** A tap on a MaterialRippleLayout reaches the click listener of its one child. */
    private static void tap(View ripple) {
        ((ViewGroup) ripple).getChildAt(0).performClick();
    }

    /**
     * The most recently created dialog, which may already be dismissed; callers check
     * `isShowing()` where that matters.
     */
    private static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    private static void skipBrightnessQuestion() {
        // Opening the ID card may first raise a SweetAlert brightness question. It is cancelled
        // only when one is showing, otherwise this does nothing.
        if (latest() instanceof SweetAlertDialog && latest().isShowing()) {
            latest().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        }
    }

    /**
     * Job 13: the groups the user may see, the six first favourites, the default grid (time stamp, slip, leave
     * calendar) with badges from the unread alerts, the PR dialog; a badge follows getCountInBox on return.
     */
    @Test
    public void menuShowsGroupsFavouritesDefaultsAndBadges() {
        // The controller is kept, not just the activity, so the test can pause and resume the menu
        // later.
        ActivityController<MainActivityMenu> c = menu();
        MainActivityMenu a = c.get();
        // Five groups are expected for this user.
        assertEquals(5, ((RecyclerView) a.findViewById(R.id.list_group_menu)).getAdapter().getItemCount());
        RecyclerView favourites = a.findViewById(R.id.list_favorites);
        assertEquals(6, favourites.getAdapter().getItemCount());
        assertTrue(texts(favourites).contains("อนุมัติการลา"));
        RecyclerView defaults = a.findViewById(R.id.list_menu_all);
        // The regex deletes lines made only of digits or empty, i.e. the badge counts.
        // "ลงเวลาทำงาน\n1\n" becomes "ลงเวลาทำงาน\n", leaving just the three tile names in order.
        assertEquals("ลงเวลาทำงาน\nสลิปเงินเดือน\nปฏิทินวันลา\n", texts(defaults).replaceAll("(?m)^\\d*\\n", ""));
        assertEquals("1", badge(defaults, "ปฏิทินวันลา"));
        // The PR dialog is recognised by a text in its decor view.
        assertTrue(texts(latest().getWindow().getDecorView()).contains("แอปพนักงานรุ่นใหม่"));

        // Marks alert AL0008 as read directly in the server table; the row map is live, so the
        // change is seen by the next request.
        server().db().where("alerts", "alert_no", "AL0008").get(0).put("status_open", "0");
        // Pause and resume bring the menu back to the foreground, where it refetches the counts.
        c.pause().resume();
        // The badge clears asynchronously, so the test polls until it is hidden, then checks that
        // the favourites grid kept its own badge.
        waitFor(() -> badge(defaults, "ปฏิทินวันลา").isEmpty());
        assertEquals("1", badge(favourites, "อนุมัติการลา"));
    }

    /** The tiles the server marks as shortcuts (10, 11, 15, 40, 45) become app shortcuts to their modules. */
    @Test
    public void shortcutsOpenTheirModules() {
        MainActivityMenu a = menu().get();
        Map<String, String> opens = new LinkedHashMap<>();
        // Maps each dynamic shortcut's id to the activity class its intent opens.
        for (ShortcutInfoCompat s : ShortcutManagerCompat.getDynamicShortcuts(a)) {
            opens.put(s.getId(), s.getIntent().getComponent().getClassName());
        }
        // Map equality compares entries only, so the order of the LinkedHashMap doesn't matter.
        assertEquals(Map.of("10", ApproveLeaveActivity.class.getName(), "11", ApproveMBOandMIB.class.getName(),
                "15", ApproveWorkFlow.class.getName(), "40", ApproveWorkflowActivity.class.getName(),
                "45", ListingDataExploreWaitUploadActivity.class.getName()), opens);
    }

    /** Job 13, refused: an unknown employee gets the connection dialog, whose button tries again. */
    @Test
    public void menuRefusedShowsTryAgain() {
        // EMP999 is not an employee the server knows, so get_menu_item is refused.
        app.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE).edit().putString("USERID", "EMP999").commit();
        MainActivityMenu a = Robolectric.buildActivity(MainActivityMenu.class).setup().get();
        // Polls until the latest dialog is the connection dialog carrying the try-again button.
        waitFor(() -> latest() != null && latest().findViewById(R.id.try_again) != null);
        // The loading overlay must not stay over the screen behind that dialog.
        assertEquals(View.GONE, a.findViewById(R.id.layout_loading).getVisibility());
    }

    /** Job 22: closing the PR dialog brings the new-menu dialog; its web portal button opens the portal. */
    @Test
    public void newMenuOpensWebPortal() {
        MainActivityMenu a = menu().get();
        // Closing the PR dialog is what brings up the new-menu dialog.
        latest().findViewById(R.id.cancel).performClick();
        waitFor(() -> texts(latest().getWindow().getDecorView()).contains("เว็บพอร์ทัล"));
        latest().findViewById(R.id.intent_menu).performClick();
        // `getNextStartedActivity` takes the intent off the shadow's queue.
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.portal.example/", web.getDataString());
    }

    /** Job 15: shaking the phone (and the toolbar card button) shows the ID card with the employee and a QR. */
    @Test
    public void shakeShowsIdCard() {
        MainActivityMenu a = menu().get();
        SensorManager sm = (SensorManager) a.getSystemService(Context.SENSOR_SERVICE);
        Sensor acc = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // One reading of 30 on the z axis, about three times gravity, is sent to every registered
        // listener to act as a shake.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(acc, new float[]{0f, 0f, 30f}).build());
        // Any brightness question is cleared before waiting for the card dialog.
        skipBrightnessQuestion();
        waitFor(() -> latest().findViewById(R.id.emp_id) != null);
        // The card is held in a local because later dialogs replace the latest one.
        Dialog card = latest();
        assertEquals("EMP001", ((TextView) card.findViewById(R.id.emp_id)).getText().toString());
        assertEquals("สมชาย ใจดี", ((TextView) card.findViewById(R.id.name_th)).getText().toString());
        assertNotNull(((ImageView) card.findViewById(R.id.image_qrcode)).getDrawable());
        // Tapping the full-card layout closes the card.
        card.findViewById(R.id.layout_full).performClick();
        assertTrue(!card.isShowing());

        // The toolbar card button must open the same card again.
        tap(a.findViewById(R.id.emp_card));
        skipBrightnessQuestion();
        waitFor(() -> latest().findViewById(R.id.emp_id) != null && latest().isShowing());
    }

    /** The flipped card's save button writes the card's picture to Pictures/SAAA_APP. */
    @Test
    public void savingTheIdCardWritesItsPicture() {
        MainActivityMenu a = menu().get();
        tap(a.findViewById(R.id.emp_card));
        skipBrightnessQuestion();
        // Waits until the card with its save button is the showing dialog.
        waitFor(() -> latest().findViewById(R.id.layout_save_card) != null && latest().isShowing());
        latest().findViewById(R.id.layout_save_card).performClick();
        java.io.File png = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_PICTURES), "SAAA_APP/EmployeeCard_EMP001.png");
        // `length()` is 0 while the file doesn't exist, so polling covers both its creation and
        // the write.
        waitFor(() -> png.length() > 0);
    }

    /** A user's manual brightness mode stays manual, at the user's level, once the ID card closes. */
    @Test
    public void idCardGivesBackTheUsersBrightnessMode() {
        // WRITE_SETTINGS is granted so the app may change system brightness. No brightness
        // question is skipped in this test; the card is expected as the latest dialog directly.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SETTINGS);
        // The user's own setting: manual mode at level 90.
        android.provider.Settings.System.putInt(app.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE,
                android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        android.provider.Settings.System.putInt(app.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, 90);
        MainActivityMenu a = menu().get();
        tap(a.findViewById(R.id.emp_card));
        waitFor(() -> latest().findViewById(R.id.emp_id) != null && latest().isShowing());
        // While the card is shown, brightness is raised to 200.
        assertEquals(200, android.provider.Settings.System.getInt(app.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, -1));
        latest().findViewById(R.id.layout_full).performClick();
        // Closing the card must restore both the user's level of 90 and manual mode.
        assertEquals(90, android.provider.Settings.System.getInt(app.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, android.provider.Settings.System.getInt(app.getContentResolver(),
                android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
    }

    /** Job 16: the star button opens the rating; no stars is refused, four stars and a comment are stored. */
    @Test
    public void rateTheApp() {
        final MainActivityMenu a = menu().get();
        // The star button shows only after the menu has loaded, so the test waits for it.
        waitFor(() -> a.findViewById(R.id.layout_alert2).getVisibility() == View.VISIBLE);
        tap(a.findViewById(R.id.layout_alert2));
        Dialog d = latest();
        // Saving with no stars must leave the dialog open, with no row sent.
        d.findViewById(R.id.btn_save).performClick();
        assertTrue(d.isShowing());
        ((ScaleRatingBar) d.findViewById(R.id.scaleRatingBar)).setRating(4f);
        ((TextView) d.findViewById(R.id.comment)).setText("ใช้งานง่าย");
        d.findViewById(R.id.btn_save).performClick();
        waitFor(() -> !server().db().table("assess_points").isEmpty());
        Map<String, String> p = server().db().table("assess_points").get(0);
        // All four stored fields are joined into one assert; the float rating 4f is stored as
        // "4.0".
        assertEquals("AS01 EMP001 4.0 ใช้งานง่าย", p.get("config_id") + " " + p.get("user_id") + " " + p.get("point") + " " + p.get("comment"));
        waitFor(() -> latest() instanceof SweetAlertDialog && latest().isShowing());
        latest().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Confirming the thank-you alert hides the star button.
        assertEquals(View.GONE, a.findViewById(R.id.layout_alert2).getVisibility());
    }

    /** Job 17: the toolbar scan button opens the MyPass scanner; a waiting code signs MyPass in, a used one is refused. */
    @Test
    public void scanQrLogsInToMyPass() {
        // CAMERA is granted so the scanner can start.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivityMenu a = menu().get();
        tap(a.findViewById(R.id.scan_qrcode));
        Intent scan = shadowOf(a).getNextStartedActivity();
        assertEquals(ScanQrCodeLoginMyPass.class.getName(), scan.getComponent().getClassName());

        // The scanner is built with the very intent the menu started.
        ScanQrCodeLoginMyPass s = Robolectric.buildActivity(ScanQrCodeLoginMyPass.class, scan).setup().get();
        // A decoded QR result is handed straight to `handleResult`, with no raw bytes or result
        // points, in place of a camera frame.
        s.handleResult(new Result("MYPASS-7F3A9C", null, null, BarcodeFormat.QR_CODE));
        // The token row is a live map, so the server's update to it can be polled directly.
        final Map<String, String> token = server().db().where("mypass_auth_tokens", "auth_token", "MYPASS-7F3A9C").get(0);
        // Status "1" marks the token used; the success alert appears as well.
        waitFor(() -> "1".equals(token.get("status")) && latest() instanceof SweetAlertDialog);
        assertEquals("EMP001", token.get("user_id"));
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, ((SweetAlertDialog) latest()).getAlerType());
        latest().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(s.isFinishing());

        // A second scanner reads the same code; now that the token is used, the server answers
        // with an error alert.
        ScanQrCodeLoginMyPass again = Robolectric.buildActivity(ScanQrCodeLoginMyPass.class, scan).setup().get();
        again.handleResult(new Result("MYPASS-7F3A9C", null, null, BarcodeFormat.QR_CODE));
        waitFor(() -> latest() instanceof SweetAlertDialog && ((SweetAlertDialog) latest()).getAlerType() == SweetAlertDialog.ERROR_TYPE);
    }

    /** Job 14 as the menu shows it: the bell lists the open alerts with the unread count; "all" opens ListAlertAll. */
    @Test
    public void bellListsAlerts() {
        final MainActivityMenu a = menu().get();
        tap(a.findViewById(R.id.layout_alert));
        final RecyclerView list = a.findViewById(R.id.listalert);
        waitFor(() -> list.getAdapter() != null);
        // The list holds five alert rows, while the header shows 9 as the unread count; the two
        // are checked separately.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("9", ((TextView) a.findViewById(R.id.num_alert)).getText().toString());
        a.findViewById(R.id.all_alert).performClick();
        Intent all = shadowOf(a).getNextStartedActivity();
        assertEquals(ListAlertAll.class.getName(), all.getComponent().getClassName());
        // The "all" link passes doc_no "all" to ListAlertAll.
        assertEquals("all", all.getStringExtra("doc_no"));
    }

    /** Job 14: a bell row reused for another alert shows only that alert's sections. */
    @Test
    public void bellRowReusedForAnotherAlertShowsOnlyThatAlert() {
        final MainActivityMenu a = menu().get();
        tap(a.findViewById(R.id.layout_alert));
        final RecyclerView list = a.findViewById(R.id.listalert);
        waitFor(() -> list.getAdapter() != null);
        MyAdapterListAlert adapter = (MyAdapterListAlert) list.getAdapter();
        // One holder is bound to row 1 and then to row 2, which is what recycling does on scroll.
        MyAdapterListAlert.MyViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.layout_do).getVisibility());
        adapter.bindViewHolder(holder, 2);
        // After rebinding, row 1's layout_do section must be hidden again and row 2's date shown.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.layout_do).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.alert_no).getVisibility());
        assertEquals("วันที่ 2024-03-04", ((TextView) holder.itemView.findViewById(R.id.alert_no)).getText().toString());
    }

    /** Job 21: logging out from the drawer closes the session, clears the login and opens the PIN login. */
    @Test
    public void logout() {
        // `insert` returns the stored row, which stays live for the status check.
        Map<String, String> session = server().db().insert("sessions", new LinkedHashMap<>(Map.of("user_id", "EMP001", "token", "token-EMP001", "status", "1")));
        MainActivityMenu a = menu().get();
        tap(a.findViewById(R.id.ripple_logout));
        // Confirms the logout question.
        latest().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Waits both for the session to close on the server and for the next screen to start.
        waitFor(() -> "0".equals(session.get("status")) && shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(FormLoginPIN.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The stored USERID is cleared.
        assertEquals("", app.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE).getString("USERID", ""));
    }

    /** Job 21, refused: a wrong TOKEN keeps the login and the session. */
    @Test
    public void logoutRefusedKeepsLogin() {
        Map<String, String> session = server().db().insert("sessions", new LinkedHashMap<>(Map.of("user_id", "EMP001", "token", "token-EMP001", "status", "1")));
        // A TOKEN the server won't match, so Logout is refused.
        app.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE).edit().putString("TOKEN", "stale").commit();
        MainActivityMenu a = menu().get();
        tap(a.findViewById(R.id.ripple_logout));
        latest().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // The progress dialog being dismissed marks the end of the request.
        waitFor(() -> latest() instanceof ProgressDialog && !latest().isShowing());
        // The session row stays open and the login stays stored.
        assertEquals("1", session.get("status"));
        assertEquals("EMP001", app.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE).getString("USERID", ""));
    }
}
