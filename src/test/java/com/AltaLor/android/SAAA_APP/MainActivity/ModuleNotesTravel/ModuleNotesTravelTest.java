/*
 * Robolectric tests for the travel-log screen. They cover starting and ending a trip, choosing
 * which stored position sets the starting site, refusing incomplete or backwards input, the
 * history tab's list, delete and mail actions, and a refused login token. setUp logs in, grants
 * fine location and switches on the GPS provider through the shadowed LocationManager held in gps.
 * Tests then seed or push fixes through gps and read the outcome back from the server's travel and
 * travel_mail rows via trips. The screen loads its data asynchronously, so every check on a loaded
 * state goes through AppTestSupport.waitFor or idle.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleNotesTravel;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.AltaLor.android.SAAA_APP.AppTestSupport;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleNotesTravel.Activity.NotesTravelActivity;
import com.AltaLor.android.SAAA_APP.MapsTestSupport;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The MapsTestSupport shadows take the place of the map view and map fragment, so the screen's
 * maps can be built in the test runtime.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MapsTestSupport.ShadowMapView.class, MapsTestSupport.ShadowSupportMapFragment.class})
public class ModuleNotesTravelTest {

    // Assigned in setUp; tests use it to set last known fixes before the activity opens, or to
    // push live fixes while it runs.
    private ShadowLocationManager gps;

    // Runs before each test. Only the GPS provider is enabled here; a test that needs the network
    // provider must enable it itself, as theFreshestKnownPositionIsUsed does.
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.login(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        gps.setLocationEnabled(true);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    // The fix is stamped with the current time. theFreshestKnownPositionIsUsed depends on this
    // stamp when it makes a second fix one hour older.
    private static Location at(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        return l;
    }

    // The activity is taken through its full lifecycle. The spinner count is waited past 1 because
    // a failed load leaves a single entry, as wrongTokenIsRefused shows, so a count above 1 means
    // the sites have arrived.
    private static NotesTravelActivity open() {
        final NotesTravelActivity a = Robolectric.buildActivity(NotesTravelActivity.class).setup().get();
        AppTestSupport.waitFor(() -> ((Spinner) a.findViewById(R.id.spinner_place)).getCount() > 1);
        return a;
    }

    // The arguments are alternating column and value pairs, so trips("emp_id", "EMP001",
    // "step_number", "2") returns EMP001's rows whose step_number is 2.
    private static List<Map<String, String>> trips(String... where) {
        return AppTestSupport.server().db().where("travel", where);
    }

    @Test
    public void logTripStartAndEnd() {
        // The fix is seeded before open(), so a position is already known when the sites load and
        // the nearest one is chosen.
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, at(13.7560, 100.5020));
        NotesTravelActivity a = open();
        Spinner place = a.findViewById(R.id.spinner_place);
        // The site nearest to the position is chosen for the user.
        assertEquals("สำนักงานใหญ่", place.getSelectedItem());
        ((EditText) a.findViewById(R.id.input_travel_name)).setText("เยี่ยมลูกค้าปราจีนบุรี");
        ((EditText) a.findViewById(R.id.input_mile)).setText("20000");
        // The end button becoming visible is taken as the sign that the start was accepted and
        // stored.
        a.findViewById(R.id.btn_start_travel).performClick();
        AppTestSupport.waitFor(() -> a.findViewById(R.id.btn_end_travel).getVisibility() == View.VISIBLE);
        // This map is read again after the trip ends, so the test relies on it being the stored
        // row that the end step updates in place.
        Map<String, String> trip = trips("travel_name", "เยี่ยมลูกค้าปราจีนบุรี").get(0);
        // Step 1 marks a trip that has started but not ended.
        assertEquals("1", trip.get("step_number"));
        assertEquals("สำนักงานใหญ่", trip.get("place_start_real"));
        assertTrue(((TextView) a.findViewById(R.id.text_status_travel)).getText().toString().contains("เยี่ยมลูกค้าปราจีนบุรี"));

        // On the way, then at the branch.
        gps.simulateLocation(at(13.9000, 101.0000));
        // The two fixes are delivered in order. The route string checked after the trip ends holds
        // four '@'-separated entries.
        gps.simulateLocation(at(14.0505, 101.3710));
        // idle lets the location listener process the pushed fixes before the end is recorded.
        AppTestSupport.idle();
        // Spinner position 3 is the branch whose name is expected in place_end.
        place.setSelection(3);
        ((EditText) a.findViewById(R.id.input_mile)).setText("20085.5");
        // The distance is end mile minus start mile: 20085.5 − 20000 = 85.5.
        a.findViewById(R.id.btn_end_travel).performClick();
        AppTestSupport.waitFor(() -> a.findViewById(R.id.btn_start_travel).getVisibility() == View.VISIBLE);
        assertEquals("2", trip.get("step_number"));
        assertEquals("สาขาปราจีนบุรี", trip.get("place_end"));
        assertEquals("85.5", trip.get("distance"));
        assertEquals(4, trip.get("latlong_text_real").split("@").length);
        // Only a lower bound is checked here, not an exact value.
        assertTrue(Double.parseDouble(trip.get("distance_end")) > 50);
    }

    @Test
    public void theFreshestKnownPositionIsUsed() {
        // Enabling the network provider makes its cached fix a candidate next to the GPS one.
        gps.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fresh = at(13.7560, 100.5020);
        Location cached = at(14.0505, 101.3710);
        cached.setProvider(LocationManager.NETWORK_PROVIDER);
        // The cached fix is 3,600,000 ms (one hour) older and lies at the branch coordinates from
        // the first test, so picking it would select a different site.
        cached.setTime(fresh.getTime() - 3600000);
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, fresh);
        gps.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, cached);
        // The hour-old network fix does not replace the GPS one: the site nearest to the GPS fix is chosen.
        assertEquals("สำนักงานใหญ่", ((Spinner) open().findViewById(R.id.spinner_place)).getSelectedItem());
    }

    @Test
    public void tripRefusedWithoutNamePositionOrValidMile() {
        // setUp seeds no position here, so the activity opens without any fix.
        NotesTravelActivity a = open();
        // With every field empty, the name is the first thing rejected.
        a.findViewById(R.id.btn_start_travel).performClick();
        assertEquals("กรุณาระบุชื่อการเดินทาง", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.input_travel_name)).setText("ไม่มีพิกัด");
        ((Spinner) a.findViewById(R.id.spinner_place)).setSelection(1);
        ((EditText) a.findViewById(R.id.input_mile)).setText("100");
        // Name, site and mile are now set, so the missing fix is what causes the refusal, and no
        // row is written.
        a.findViewById(R.id.btn_start_travel).performClick();
        assertEquals("ไม่พบตำแหน่งปัจจุบัน กรุณาเปิด GPS", ShadowToast.getTextOfLatestToast());
        assertTrue(trips("travel_name", "ไม่มีพิกัด").isEmpty());

        // A live fix arrives. The site and the 100 mile from the refused attempt stay in their
        // fields.
        gps.simulateLocation(at(13.6900, 101.0770));
        AppTestSupport.idle();
        ((EditText) a.findViewById(R.id.input_travel_name)).setText("เลขไมล์ถอยหลัง");
        // The trip now starts with start mile 100.
        a.findViewById(R.id.btn_start_travel).performClick();
        AppTestSupport.waitFor(() -> a.findViewById(R.id.btn_end_travel).getVisibility() == View.VISIBLE);
        ((Spinner) a.findViewById(R.id.spinner_place)).setSelection(2);
        ((EditText) a.findViewById(R.id.input_mile)).setText("90");
        // An end mile of 90 is below the start mile of 100, so the end is refused.
        a.findViewById(R.id.btn_end_travel).performClick();
        assertEquals("เลขไมล์สิ้นสุดต้องไม่น้อยกว่าเลขไมล์เริ่มต้น", ShadowToast.getTextOfLatestToast());
        // Any pending work runs before the check that the trip is still at step 1.
        AppTestSupport.idle();
        assertEquals("1", trips("travel_name", "เลขไมล์ถอยหลัง").get(0).get("step_number"));
    }

    /** The history tab, searched over every date, once it lists my finished trips. */
    private static View history() {
        // Each call builds a new activity, so every test that uses history starts from a freshly
        // opened screen.
        NotesTravelActivity a = open();
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The history page is taken as the second fragment the manager holds, so this depends on
        // the pager's fragment order.
        final View history = a.getSupportFragmentManager().getFragments().get(1).getView();
        // Shown, the tab searches the last month; the seeded trips are older.
        AppTestSupport.waitFor(() -> history.findViewById(R.id.not_data).getVisibility() == View.VISIBLE
                || history.findViewById(R.id.layout_search).getVisibility() == View.VISIBLE);

        ((CheckBox) history.findViewById(R.id.checkbox_date)).performClick();
        // The date checkbox is ticked before the search, so the date range is dropped.
        history.findViewById(R.id.seach).performClick();
        final RecyclerView list = history.findViewById(R.id.list_history);
        // Finished trips are those at step 2. The list is expected to hold exactly EMP001's
        // finished trips.
        final int mine = trips("emp_id", "EMP001", "step_number", "2").size();
        AppTestSupport.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == mine);
        return history;
    }

    @Test
    public void historyListsTripsAndDeletes() {
        // The row count and the count label are compared once the list has loaded.
        View history = history();
        final RecyclerView list = history.findViewById(R.id.list_history);
        final int mine = list.getAdapter().getItemCount();
        assertEquals(String.valueOf(mine), ((TextView) history.findViewById(R.id.text_num_row)).getText().toString());

        String newest = trips("emp_id", "EMP001", "step_number", "2").stream()
                .max((x, y) -> (x.get("start_date") + x.get("start_time")).compareTo(y.get("start_date") + y.get("start_time")))
                .get().get("travel_id");
        ((MaterialRippleLayout) list.getChildAt(0).findViewById(R.id.ripple_delete)).getChildView().performClick();
        // This confirms the delete in the dialog opened by the row's delete button.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        // Deleting row 0 is expected to remove the newest trip, found by comparing the
        // concatenated start_date and start_time strings, so the list is taken to be ordered
        // newest first.
        AppTestSupport.waitFor(() -> trips("travel_id", newest).isEmpty() && ShadowDialog.getLatestDialog() instanceof cn.pedant.SweetAlert.SweetAlertDialog
                && ((cn.pedant.SweetAlert.SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == cn.pedant.SweetAlert.SweetAlertDialog.SUCCESS_TYPE);
        // Closing the success alert is what makes the list and the count label drop by one.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        AppTestSupport.idle();
        assertEquals(mine - 1, list.getAdapter().getItemCount());
        assertEquals(String.valueOf(mine - 1), ((TextView) history.findViewById(R.id.text_num_row)).getText().toString());
    }

    @Test
    public void aTripsMapIsMailedAsAPdf() {
        RecyclerView list = history().findViewById(R.id.list_history);
        // idle lets the rows' maps finish before the row's mail button is used.
        AppTestSupport.idle();
        String newest = trips("emp_id", "EMP001", "step_number", "2").stream()
                .max((x, y) -> (x.get("start_date") + x.get("start_time")).compareTo(y.get("start_date") + y.get("start_time")))
                .get().get("travel_id");
        // The row's mail button works once the row's map is ready.
        ((MaterialRippleLayout) list.getChildAt(0).findViewById(R.id.ripple_pdf)).getChildView().performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        // idle lets the preview's map get ready, which the send button needs;
        // mailTappedBeforeThePreviewMapIsReady covers the case without this step.
        AppTestSupport.idle();
        ((EditText) preview.findViewById(R.id.input_send_email)).setText("somchai@example.com");
        preview.findViewById(R.id.btn_sent_mail).performClick();
        AppTestSupport.waitFor(() -> !AppTestSupport.server().db().where("travel_mail", "travel_id", newest).isEmpty());
        Map<String, String> mail = AppTestSupport.server().db().where("travel_mail", "travel_id", newest).get(0);
        // The row is removed right after it is read, so the table is left without it even if a
        // later assert fails.
        AppTestSupport.server().db().table("travel_mail").remove(mail);
        assertEquals("somchai@example.com", mail.get("email"));
        // A non-empty map_jpeg shows the map image went out with the mail.
        assertTrue(mail.get("map_jpeg").length() > 0);
    }

    @Test
    public void mailTappedBeforeThePreviewMapIsReady() {
        RecyclerView list = history().findViewById(R.id.list_history);
        AppTestSupport.idle();
        ((MaterialRippleLayout) list.getChildAt(0).findViewById(R.id.ripple_pdf)).getChildView().performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        // Tapped before the preview's map is ready: nothing happens yet, the preview stays open.
        preview.findViewById(R.id.btn_sent_mail).performClick();
        AppTestSupport.idle();
        // The preview still showing confirms the early tap was ignored.
        assertTrue(preview.isShowing());
    }

    @Test
    public void wrongTokenIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        // This overwrites the token that setUp stored. commit writes synchronously, so the
        // activity built next reads the bad token.
        app.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE).edit().putString("TOKEN", "expired").commit();
        // open() is not used because it waits for more than one site, which never happens when the
        // load fails.
        final NotesTravelActivity a = Robolectric.buildActivity(NotesTravelActivity.class).setup().get();
        AppTestSupport.waitFor(() -> a.getString(R.string.text_data_fail).equals(ShadowToast.getTextOfLatestToast()));
        // A single entry remains, as the sites failed to load.
        assertEquals(1, ((Spinner) a.findViewById(R.id.spinner_place)).getCount());
    }
}
