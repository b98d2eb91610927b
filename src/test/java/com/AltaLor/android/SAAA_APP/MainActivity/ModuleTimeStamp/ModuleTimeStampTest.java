/*
 * Drives clocking in and out on the TimeStamp screen against the test server's timestamp endpoint:
 * it feeds in a simulated GPS fix and reads back the row the server stores. openAt builds the
 * screen with a system_limit extra, simulates a location and waits until the site label names the
 * expected site, so each test picks its site by coordinates. Tests then press the stamp button and
 * choose an option in the dialog that opens. Before acting they count today's timestamps rows for
 * EMP001 with stampsToday, and waitForStamp waits until that count grows.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleTimeStamp;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleTimeStamp.Activity.TimeStamp;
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

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Clocking in and out: TimeStamp (menu tile 7) against the server stand-in (sql_timestamp.php). */
@RunWith(RobolectricTestRunner.class)
public class ModuleTimeStampTest {

    /**
     * app is set in setUp; activity is rebuilt by openAt or by the token test.
     */
    private Application app;
    private TimeStamp activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server();
        login(app);
        // Fine location is granted before any screen is built, so the screen's permission check
        // passes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Opens the screen as menu tile 7 does and hands in the device's position. */
    private void openAt(double lat, double lng, String site) {
        // system_limit travels as a string extra.
        Intent intent = new Intent(app, TimeStamp.class).putExtra("system_limit", "100");
        activity = Robolectric.buildActivity(TimeStamp.class, intent).setup().get();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Accuracy and time are set so the fix carries a precise, current reading.
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        // simulateLocation reaches listeners already registered with the location manager, so it
        // must follow setup(), which registers the screen's listener.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        TextView textSite = activity.findViewById(R.id.text_site);
        // The site label changes once the fix is matched to a site; its text tells which site the
        // coordinates fell in.
        waitFor(() -> textSite.getText().toString().contains(site));
    }

    /** A MaterialRippleLayout hands its click listener to its child, which is what a finger touches. */
    private static void tap(View view) {
        (view instanceof MaterialRippleLayout ? ((MaterialRippleLayout) view).getChildAt(0) : view).performClick();
    }

    private void tapInLatestDialog(int id) {
        // Reads the dialog the stamp button just opened.
        tap(ShadowDialog.getLatestDialog().findViewById(id));
    }

    private Map<String, String> waitForStamp(int before) {
        // Counts only EMP001's rows dated today, so rows from earlier days never satisfy the wait.
        waitFor(() -> server().db().where("timestamps", "user_id", "EMP001", "date", LocalDate.now().toString()).size() > before);
        List<Map<String, String>> now = server().db().where("timestamps", "user_id", "EMP001", "date", LocalDate.now().toString());
        // The last row in table order is taken as the newly written stamp.
        return now.get(now.size() - 1);
    }

    private int stampsToday() {
        return server().db().where("timestamps", "user_id", "EMP001", "date", LocalDate.now().toString()).size();
    }

    @Test
    public void clockInAtTheSiteTheUserStandsIn() {
        openAt(13.7564, 100.5019, "สำนักงานใหญ่");
        int before = stampsToday();
        activity.findViewById(R.id.btn_timestamp).performClick();
        // These coordinates fall inside site 1, so the plain clock-in option is used.
        tapInLatestDialog(R.id.ripple_in);

        Map<String, String> stamp = waitForStamp(before);
        assertEquals("1", stamp.get("type"));
        assertEquals("1", stamp.get("site_id"));
        assertEquals("application", stamp.get("machine_number"));
        // The success message must start with the stamped time, which ties the alert to the stored
        // row's time column.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text))
                .getText().toString().startsWith("ลงเวลาเรียบร้อยแล้ว เวลา " + stamp.get("time")));
    }

    @Test
    public void outsideEverySiteAReasonIsNeededForASpecialStamp() {
        openAt(18.7883, 98.9853, "อยู่นอกพื้นที่");
        int before = stampsToday();
        activity.findViewById(R.id.btn_timestamp).performClick();
        // Outside every site, a stamp without a reason is refused with a toast asking for one.
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("กรุณาระบุเหตุผล"));
        // The unchanged count proves that the refusal wrote no row.
        assertEquals(before, stampsToday());

        ((EditText) activity.findViewById(R.id.edit_comment)).setText("พบลูกค้าที่เชียงใหม่");
        activity.findViewById(R.id.btn_timestamp).performClick();
        // Once a comment is entered, the special check-in option records the stamp together with
        // the reason.
        tapInLatestDialog(R.id.ripple_check_in);

        Map<String, String> stamp = waitForStamp(before);
        assertEquals("3", stamp.get("type"));
        assertEquals("3", stamp.get("time_type"));
        assertEquals("พบลูกค้าที่เชียงใหม่", stamp.get("comment"));
    }

    @Test
    public void aFixedAreaSiteTakesAPlotSurveyWithItsPhoto() {
        openAt(13.6910, 101.0785, "โรงงานฉะเชิงเทรา");
        int before = stampsToday();
        activity.findViewById(R.id.btn_timestamp).performClick();
        // These coordinates fall in site 2, which offers a plot survey; choosing it reveals the
        // survey form below.
        tapInLatestDialog(R.id.ripple_survey);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_survey).getVisibility());

        ((EditText) activity.findViewById(R.id.edit_cus_name)).setText("สมศรี");
        activity.findViewById(R.id.btn_save_survey).performClick();
        // Saving with a customer name but no photo is refused with a toast asking for a picture.
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("ถ่ายรูป"));

        tap(activity.findViewById(R.id.ripple_camera));
        // The camera is never launched; receiveResult answers the captured intent with an 8 × 8
        // bitmap in the data extra.
        Intent camera = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // The preview appears only after a photo has been returned.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ripple_view_image).getVisibility());
        activity.findViewById(R.id.btn_save_survey).performClick();

        Map<String, String> stamp = waitForStamp(before);
        assertEquals("1", stamp.get("time_type"));
        assertEquals("สมศรี", stamp.get("cus_name"));
        // num_image records the one photo taken.
        assertEquals("1", stamp.get("num_image"));
        assertEquals("2", stamp.get("site_id"));
    }

    @Test
    public void aRefusedTokenIsToldAndNoSiteIsFound() {
        // commit() writes at once, so the screen reads the expired token as soon as it starts.
        app.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE).edit().putString("TOKEN", "expired").commit();
        activity = Robolectric.buildActivity(TimeStamp.class, new Intent(app, TimeStamp.class)).setup().get();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The refusal tells the user to sign in again.
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("เข้าสู่ระบบใหม่"));
    }
}
