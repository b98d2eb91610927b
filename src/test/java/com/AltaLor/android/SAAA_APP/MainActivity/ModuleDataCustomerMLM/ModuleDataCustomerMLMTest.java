/*
 * Robolectric tests that drive the member-data screens from start to finish: the search screen,
 * the tabbed view and edit hosts its rows open, and the home-address, plot and car screens reached
 * from those hosts. Each check runs against rows in the stub server's tables. Before every test,
 * the seeded rows of two members are reloaded from a JSON file, the user is logged in, camera and
 * location permissions are granted, and two static refresh counters are zeroed. Each screen is
 * opened with the extras a row or button would pass, then driven through views found by id.
 * waitFor polls for asynchronous loads, and confirm and alert handle the SweetAlert dialogs a save
 * shows. Assertions read either the displayed text or the server rows written by a save.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.Activity.AddNewAddressPlanServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.Activity.EditAddressHomeServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.Activity.EditAddressPlanServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.Activity.MenuEditDataCustomerServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.Activity.MenuViewCustomerServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.Activity.SearchCustomerServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.Activity.ViewDataAddressPlanServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FragmentView.FragmentEditPerformancServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FragmentView.FragmentEditProfileServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FragmentView.FragmentListEditAddressServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FragmentView.FragmentViewAddressPlanServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FragmentView.FragmentViewPortfolioServer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FragmentView.FragmentViewProfileServer;
import com.AltaLor.android.SAAA_APP.MapsTestSupport;
import com.AltaLor.android.SAAA_APP.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.idle;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Member data: SearchCustomerServer (menu 3), the view and edit screens its rows open and the
 * screens those open, against sql_register_customer (stubs/server). The plot rows fill in, and
 * show their view / edit buttons, only once their maps are ready, which never happens under
 * Robolectric: the plot screens are started with the extras those buttons pass.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MapsTestSupport.ShadowMapView.class, MapsTestSupport.ShadowSupportMapFragment.class})
public class ModuleDataCustomerMLMTest {

    // The member id that every intent, row lookup and reset keys on. reset also restores a second
    // seeded member, which appears here only as a literal.
    private static final String MLM = "M-6500000000001";

    /** The seeded members' rows as they were (other modules' tests read them too). */
    @After
    public void reset() throws Exception {
        // The JSON maps each table name to its list of rows, and each row is a string-to-string
        // map. The anonymous TypeToken subclass keeps that generic type available to Gson at run
        // time.
        Map<String, List<Map<String, String>>> seed = new Gson().fromJson(new FileReader("stubs/server/data/ModuleDataCustomerMLM.json"),
                new TypeToken<Map<String, List<Map<String, String>>>>() { }.getType());
        // Only these four tables are restored. Rows that a test changes in any other table stay as
        // they are.
        for (String table : new String[]{"mlm_members", "mlm_addresses", "mlm_attachs", "mlm_cars"}) {
            // Both members' rows are removed before the seed is added back. A row edited in place
            // (through a put on the map that row returns) or inserted by a test (such as plan 3)
            // is therefore dropped, not kept beside or duplicated with its seeded copy.
            server().db().table(table).removeIf(r -> r.get("mlm_id").equals(MLM) || r.get("mlm_id").equals("M-6500000000002"));
            // addAll appends the seeded rows after any other members' rows, so these rows keep the
            // JSON's order within each table. aCarIsAddedToTheMembersCarsAndSaved relies on that
            // order when it reads the new car as the second row.
            server().db().table(table).addAll(seed.get(table));
        }
    }

    /** The seeded rows; logged in as the login leaves it. */
    @Before
    public void seed() throws Exception {
        // Running reset before each test as well as after it means the test starts from the seed
        // even when a test in another class has changed these members.
        reset();
        // Screens open only after login, so they run under the session that login leaves.
        login(RuntimeEnvironment.getApplication());
        // Granting these permissions up front keeps screens from stopping at a permission request.
        // theEditScreenAsksOnceForAPermissionTheUserRefused revokes fine location to exercise that
        // request path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // These static counters outlive a test in the same JVM. Zeroing them lets the profile and
        // home-address saves assert a value of exactly 1 after a single save.
        SearchCustomerServer.RefreshSearch = 0;
        FragmentListEditAddressServer.Refresh = 0;
    }

    /** The extras a row of the search passes to the view and edit screens. */
    private static Intent member(Class<?> screen) {
        // The ID card is passed undashed, as stored. The screens display it grouped 1-4-5-2-1, so
        // 3400100123458 becomes 3-4001-00123-45-8.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("mlm_id", MLM).putExtra("name", "สมศักดิ์")
                .putExtra("surname", "ไร่ดี").putExtra("id_card", "3400100123458").putExtra("path", "/files/mlm/" + MLM + ".jpg");
    }

    /**
     * The extras the edit (or view) button of a plot passes: plot 1 as seeded, with the names of
     * its type and places (the view button) or their ids (the edit button).
     */
    private static Intent plot(Class<?> screen, String planNo, String latlong, String typePlan, String province, String district, String tumbol) {
        // planNo goes into both number_plan and plan_no. latlong_type is "1" when a position is
        // given and empty otherwise, matching the blank columns of the copied plot in
        // aPlotShowsItsTypesAreaAndPhotos. Edit callers pass null for typePlan and place ids such
        // as "40", "4001", "400102"; the view caller passes place names instead.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("number_plan", planNo).putExtra("mlm_id", MLM)
                .putExtra("plan_no", planNo).putExtra("address", "12").putExtra("plan_type", "1").putExtra("type_plan", typePlan)
                .putExtra("plant_crop_type", "1").putExtra("wood_year", "3").putExtra("wood_month", "6").putExtra("moo", "5")
                .putExtra("village", "บ้านหนองแวง").putExtra("province", province).putExtra("district", district)
                .putExtra("tumbol", tumbol).putExtra("post_code", "40000").putExtra("latlong", latlong).putExtra("latlong_type", latlong.isEmpty() ? "" : "1")
                .putExtra("quan_rai", "5.00").putExtra("quan_quar", "2").putExtra("quan_squa", "50")
                .putExtra("document_land_type", "1").putExtra("document_land_des", "12345");
    }

    // setup() runs create, start, postCreate, resume and visible, so the returned screen has its
    // layout attached and its first loads under way.
    private static <T extends FragmentActivity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The view of the host's fragment of that class. */
    private static View page(FragmentActivity host, Class<? extends Fragment> fragment) {
        // The first added fragment of the given class wins. Its view can be null if that fragment
        // currently has none.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                return f.getView();
            }
        }
        // Fails the test with the fragment's class name when no fragment of that class is attached
        // to the host.
        throw new AssertionError(fragment.getSimpleName() + " is not shown");
    }

    private static String text(View root, int id) {
        // Works for any TextView, EditText included. The cast fails if the id belongs to some
        // other kind of view.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // setText changes the field in one step, with no key events, so any TextWatcher on the field
    // sees a single change.
    private static void type(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    // A RecyclerView with no adapter yet counts as zero rows. A condition such as count(...) == 1
    // then simply stays false until the screen attaches its adapter, rather than throwing.
    private static int count(View root, int id) {
        RecyclerView list = root.findViewById(id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Picks a spinner's entry by its text once the spinner lists it, reporting the choice once as a device does. */
    private static void select(View root, int id, String name) {
        // The entries are searched repeatedly because many lists fill from a request, for example
        // districts after a province is chosen.
        Spinner spinner = root.findViewById(id);
        waitFor(() -> {
            for (int i = 0; i < spinner.getCount(); i++) {
                if (spinner.getItemAtPosition(i).toString().equals(name)) {
                    // Passing false skips the selection animation. The listener runs when the
                    // spinner next lays out, which the idle below allows.
                    spinner.setSelection(i, false);
                    return true;
                }
            }
            // Returning false makes waitFor try again once more entries have arrived.
            return false;
        });
        // idle lets the selection listener run, along with any request it starts, before the
        // caller's next step depends on the result.
        idle();
    }

    private static void confirm() {
        // Only works when the newest dialog is a SweetAlert, since the button is looked up by the
        // library's confirm_button id. In these tests each save button first shows such a
        // confirmation before anything is sent.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    /** Waits for the SweetAlert of that type and gives its text. */
    private static String alert(int type) {
        // Matching the alert type as well as the class skips a confirmation or loading SweetAlert
        // that is still newest. This way the call waits for the result dialog: SUCCESS_TYPE after
        // a save, or ERROR_TYPE for a refused ID card.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == type);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString();
    }

    private static Map<String, String> row(String table, String... keyValues) {
        // Returns the first matching row; get(0) throws, failing the test, when nothing matches.
        // Several tests call put on the returned map to change the seed before opening a screen,
        // and expect the server to read that change.
        return server().db().where(table, keyValues).get(0);
    }

    // ---- job 78: search ----

    @Test
    public void aSearchByNameListsTheMemberWhoseButtonsOpenTheViewAndEditScreens() {
        // A null intent leaves Robolectric to build a default one, as the search screen needs no
        // extras.
        SearchCustomerServer a = open(SearchCustomerServer.class, null);
        // android.R.id.content is the frame that holds the activity's layout, so the helpers can
        // look up ids beneath it.
        View root = a.findViewById(android.R.id.content);
        type(root, R.id.fname_member, "สมศักดิ์");
        type(root, R.id.lname_member, "ไร่ดี");
        a.findViewById(R.id.btn).performClick();
        RecyclerView list = a.findViewById(R.id.listmember);
        // Searching by name and surname should match exactly one seeded member.
        waitFor(() -> list.getChildCount() == 1);
        View member = list.getChildAt(0);
        assertEquals(MLM, text(member, R.id.mlm_id));
        assertEquals("สมศักดิ์ ไร่ดี", text(member, R.id.cus_name));
        assertEquals("3-4001-00123-45-8", text(member, R.id.mlm_customer_card));

        ((android.view.ViewGroup) member.findViewById(R.id.portfolio)).getChildAt(0).performClick();
        // getNextStartedActivity removes the intent it returns, so the call after the edit click
        // sees only the edit screen's intent.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MenuViewCustomerServer.class.getName(), view.getComponent().getClassName());
        assertEquals(MLM, view.getStringExtra("mlm_id"));
        assertEquals("3400100123458", view.getStringExtra("id_card"));
        ((android.view.ViewGroup) member.findViewById(R.id.editlist_member)).getChildAt(0).performClick();
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MenuEditDataCustomerServer.class.getName(), edit.getComponent().getClassName());
        assertEquals("ไร่ดี", edit.getStringExtra("surname"));
    }

    @Test
    public void aSearchNeedsSomethingToLookForAFullMlmIdAndAKnownMember() {
        // The three searches run in order of the checks they reach: empty fields, a malformed id,
        // then a well-formed id that no member has.
        SearchCustomerServer a = open(SearchCustomerServer.class, null);
        View root = a.findViewById(android.R.id.content);
        // With every field empty, the screen answers with a toast.
        a.findViewById(R.id.btn).performClick();
        assertEquals("กรุณาระบุข้อมูลที่ต้องการค้นหา", ShadowToast.getTextOfLatestToast().toString());

        // "M-65" is four characters where a full id has fifteen, so the screen sets error_mlm on
        // the field.
        type(root, R.id.mlm_id, "M-65");
        a.findViewById(R.id.btn).performClick();
        assertEquals(a.getString(R.string.error_mlm), ((TextView) a.findViewById(R.id.mlm_id)).getError().toString());

        type(root, R.id.mlm_id, "M-6599999999999");
        a.findViewById(R.id.btn).performClick();
        // The unknown id does reach the server. The test waits for the empty-state layout, then
        // checks the toast and that the list is gone.
        waitFor(() -> a.findViewById(R.id.state_layout).getVisibility() == View.VISIBLE);
        assertEquals("ไม่พบข้อมูลสมาชิก", ShadowToast.getTextOfLatestToast().toString());
        assertEquals(View.GONE, a.findViewById(R.id.listmember).getVisibility());
    }

    // ---- job 79: view ----

    @Test
    public void theViewScreenShowsTheProfileTheAddressesAndThePortfolio() {
        MenuViewCustomerServer a = open(MenuViewCustomerServer.class, member(MenuViewCustomerServer.class));
        View profile = page(a, FragmentViewProfileServer.class);
        // The condition covers both a text field and the car list, so no assertion runs before
        // both are filled.
        waitFor(() -> text(profile, R.id.source_wood).length() > 0 && count(profile, R.id.list_car) == 1);
        assertEquals("3-4001-00123-45-8", text(profile, R.id.id_card));
        assertEquals("สมาชิกทั่วไป", text(profile, R.id.group));
        assertEquals("เครดิต 30 วัน", text(profile, R.id.credit));
        assertEquals("โอนเข้าบัญชี", text(profile, R.id.payment_type));
        assertEquals("สมัครด้วยตนเอง", text(profile, R.id.member_type));
        // The source of wood joins subdistrict, district and province, with two spaces between
        // each part.
        assertEquals("ต.สำราญ  อ.เมืองขอนแก่น  จ.ขอนแก่น", text(profile, R.id.source_wood));
        assertEquals("ลายมือชื่อ", text(profile, R.id.type_attach));

        View plots = page(a, FragmentViewAddressPlanServer.class);
        waitFor(() -> text(plots, R.id.tumbol_name).length() > 0);
        assertEquals("99", text(plots, R.id.address));
        assertEquals("ในเมือง", text(plots, R.id.tumbol_name));
        assertEquals("ขอนแก่น", text(plots, R.id.province_name));
        // Two plot rows are seeded for this member.
        // aNewPlotIsAddedFromTheAddressTabOnceItsPlaceIsGiven therefore expects the next plot to
        // be plan 3.
        assertEquals(2, count(plots, R.id.list_address));

        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(2);
        idle();
        View portfolio = page(a, FragmentViewPortfolioServer.class);
        waitFor(() -> count(portfolio, R.id.list_fuel) == 1);
        // Dates are formatted through CustomApplication's helpers, so the expected text follows
        // whatever those helpers return.
        assertEquals(CustomApplication.dateThai("2024-05-20"), text(portfolio, R.id.max_date_wood));
        assertEquals("12.5 ตัน", text(portfolio, R.id.value_date_wood));
        assertEquals(CustomApplication.monthThai("2024-05"), text(portfolio, R.id.max_month_wood));
        assertEquals("20.5 ตัน", text(portfolio, R.id.value_month_wood));
        assertEquals("1,500 ต้น", text(portfolio, R.id.value_date_sapling));
    }

    /** A plot without a position (its view screen draws no map): a copy of plot 1 as plot 3, with one photo. */
    @Test
    public void aPlotShowsItsTypesAreaAndPhotos() {
        // Copying into a new LinkedHashMap before changing plan_no keeps plot 1's stored row
        // untouched.
        Map<String, String> copy = new java.util.LinkedHashMap<>(row("mlm_addresses", "mlm_id", MLM, "plan_no", "1"));
        copy.put("plan_no", "3");
        copy.put("latlong_text", "");
        copy.put("latlong_type", "");
        server().db().insert("mlm_addresses", copy);
        // A copy of the photo with attach_seq 2, moved to plan 3, gives the new plot exactly one
        // photo, which the waitFor below counts.
        Map<String, String> photo = new java.util.LinkedHashMap<>(row("mlm_attachs", "mlm_id", MLM, "attach_seq", "2"));
        photo.put("plan_no", "3");
        server().db().insert("mlm_attachs", photo);

        // An empty latlong and names for type and places are the extras the view button of a plot
        // with no position passes.
        ViewDataAddressPlanServer a = open(ViewDataAddressPlanServer.class,
                plot(ViewDataAddressPlanServer.class, "3", "", "แปลงปลูก", "ขอนแก่น", "เมืองขอนแก่น", "สำราญ"));
        View root = a.findViewById(android.R.id.content);
        waitFor(() -> count(root, R.id.listphoto) == 1);
        assertEquals("(แปลงปลูกที่ 3)", text(root, R.id.toolbar_title));
        assertEquals("ยูคาลิปตัส", text(root, R.id.plant_crop_type));
        assertEquals("โฉนดที่ดิน (12345)", text(root, R.id.basis_type));
        // The seeded quan_rai of "5.00" is shown as "5". The three area figures are joined by two
        // spaces, with a trailing space.
        assertEquals("5 ไร่  2 งาน  50 ตารางวา ", text(root, R.id.area));
        // Only the end of the line is compared, because its start depends on the house number and
        // village fields.
        assertTrue(text(root, R.id.address).endsWith("ตำบล สำราญ อำเภอ เมืองขอนแก่น จังหวัด ขอนแก่น 40000"));
    }

    /** A plot about 200 m from a branch lists that branch's distance in metres. */
    @Test
    public void aBranchUnderAKilometreFromAPlotShowsItsDistanceInMetres() {
        // Moves plot 1 near a branch before the screen opens. The expected distance of around 200
        // m follows from these coordinates.
        row("mlm_addresses", "mlm_id", MLM, "plan_no", "1").put("latlong_text", "16.4400:102.8360");
        MenuViewCustomerServer a = open(MenuViewCustomerServer.class, member(MenuViewCustomerServer.class));
        RecyclerView plots = page(a, FragmentViewAddressPlanServer.class).findViewById(R.id.list_address);
        // Both plot rows must be laid out, and the first row's branch list must hold at least one
        // entry, before it is read.
        waitFor(() -> plots.getChildCount() == 2
                && ((RecyclerView) plots.getChildAt(0).findViewById(R.id.list_latlong_branchh)).getChildCount() > 0);
        View nearest = ((RecyclerView) plots.getChildAt(0).findViewById(R.id.list_latlong_branchh)).getChildAt(0);
        assertTrue(text(nearest, R.id.branch_name).endsWith("สาขาขอนแก่น"));
        String distance = text(nearest, R.id.distance_branch);
        // The pattern accepts anything from (200.00 ม.) to (299.99 ม.): two decimals, the metre
        // suffix and parentheses, so small changes in the distance formula still pass.
        assertTrue(distance, distance.matches("\\(2\\d\\d\\.00 ม\\.\\)"));
    }

    /** A tab whose page was let go while a tab two steps away showed loads its rows again, once. */
    @Test
    public void aTabShownAgainListsItsRowsOnce() {
        MenuViewCustomerServer a = open(MenuViewCustomerServer.class, member(MenuViewCustomerServer.class));
        ViewPager pager = a.findViewById(R.id.viewpager);
        waitFor(() -> count(page(a, FragmentViewProfileServer.class), R.id.list_car) == 1);
        // Passing false jumps straight to the third tab. With ViewPager's default off-screen limit
        // of one page, the first tab is then two steps away and its page may be let go.
        pager.setCurrentItem(2, false);
        waitFor(() -> count(page(a, FragmentViewPortfolioServer.class), R.id.list_fuel) == 1);
        pager.setCurrentItem(0, false);
        // Waiting for the loading dialog to close before counting means a second load that
        // appended rows would show up as a count above 1.
        waitFor(() -> count(page(a, FragmentViewProfileServer.class), R.id.list_car) > 0 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, count(page(a, FragmentViewProfileServer.class), R.id.list_car));
        pager.setCurrentItem(2, false);
        waitFor(() -> count(page(a, FragmentViewPortfolioServer.class), R.id.list_fuel) > 0);
        assertEquals(1, count(page(a, FragmentViewPortfolioServer.class), R.id.list_fuel));
    }

    /** A source of wood whose province is not among the provinces shows "-" for what is not found. */
    @Test
    public void aSourceOfWoodInAnUnlistedProvinceShowsADashForIt() {
        // "99" is used as a province id with no matching province, so the district and province
        // parts of the source of wood are expected to show "-".
        row("mlm_members", "mlm_id", MLM).put("plant_source_province", "99");
        MenuViewCustomerServer a = open(MenuViewCustomerServer.class, member(MenuViewCustomerServer.class));
        View profile = page(a, FragmentViewProfileServer.class);
        waitFor(() -> text(profile, R.id.source_wood).length() > 0);
        assertEquals("ต.สำราญ  อ.-  จ.-", text(profile, R.id.source_wood));
    }

    @Test
    public void anUnknownMemberIsNotFound() {
        // The second putExtra replaces the mlm_id that member set.
        Intent intent = member(MenuViewCustomerServer.class).putExtra("mlm_id", "M-6599999999999");
        MenuViewCustomerServer a = open(MenuViewCustomerServer.class, intent);
        // String.valueOf keeps the comparison from throwing while no toast has been shown yet.
        waitFor(() -> "ไม่พบรายละเอียดข้อมูล".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("", text(page(a, FragmentViewProfileServer.class), R.id.group));
    }

    // ---- job 80: edit ----

    /** The edit screen with the profile form filled in, its source-of-wood subdistrict loaded. */
    private MenuEditDataCustomerServer openEdit() {
        MenuEditDataCustomerServer a = open(MenuEditDataCustomerServer.class, member(MenuEditDataCustomerServer.class));
        View form = page(a, FragmentEditProfileServer.class);
        // The subdistrict spinner must list more than one entry. This proves the subdistricts for
        // the seeded district have arrived, and the loading dialog must be gone, before the form
        // is used.
        waitFor(() -> text(form, R.id.mobile).length() > 0 && ((Spinner) form.findViewById(R.id.subdistrict)).getCount() > 1
                && !ShadowDialog.getLatestDialog().isShowing());
        return a;
    }

    @Test
    public void anEditedProfileIsSaved() {
        MenuEditDataCustomerServer a = openEdit();
        View form = page(a, FragmentEditProfileServer.class);
        assertEquals("3-4001-00123-45-8", text(form, R.id.id_card_member));
        type(form, R.id.mobile, "0899999999");
        // Choosing this size is expected to be stored as cus_size "3".
        select(form, R.id.spinnersize, "ใหญ่");
        form.findViewById(R.id.btn_update).performClick();
        // The first confirm answers the save's confirmation; alert then waits for the success
        // dialog.
        confirm();
        assertEquals("อัพเดทข้อมูลเรียบร้อยแล้ว", alert(SweetAlertDialog.SUCCESS_TYPE));
        Map<String, String> m = row("mlm_members", "mlm_id", MLM);
        assertEquals("0899999999", m.get("mobile_no"));
        assertEquals("3", m.get("cus_size"));
        // Fields the test left alone keep their seeded values, showing that the form sends them
        // back unchanged.
        assertEquals("1980-05-12", m.get("birthday"));
        assertEquals("400102", m.get("plant_source_subdistrict"));
        // A successful save sets the search screen's refresh counter to 1.
        assertEquals(1, SearchCustomerServer.RefreshSearch);
        // Confirming the success dialog closes the edit screen.
        confirm();
        assertTrue(a.isFinishing());
    }

    @Test
    public void anIdCardOfAnotherMemberIsRefused() {
        View form = page(openEdit(), FragmentEditProfileServer.class);
        // The dashed number of another seeded member. The server refuses it, and the stored card
        // keeps this member's undashed value.
        type(form, R.id.id_card_member, "3-1001-00456-78-6");
        form.findViewById(R.id.btn_update).performClick();
        confirm();
        assertEquals("เลขที่บัตรประชาชนมีในระบบแล้ว กรุณาระบุใหม่", alert(SweetAlertDialog.ERROR_TYPE));
        assertEquals("3400100123458", row("mlm_members", "mlm_id", MLM).get("id_card"));
    }

    /** A member whose attachment is a copy of the ID card, not a signature, is saved too. */
    @Test
    public void aProfileWhoseAttachmentIsNotASignatureIsSaved() {
        // The attachment with an empty plan_no belongs to the member rather than to a plot. Its
        // type is switched to 12 before the form opens.
        row("mlm_attachs", "mlm_id", MLM, "plan_no", "").put("attach_type", "12");
        View form = page(openEdit(), FragmentEditProfileServer.class);
        type(form, R.id.mobile, "0899999999");
        form.findViewById(R.id.btn_update).performClick();
        confirm();
        assertEquals("อัพเดทข้อมูลเรียบร้อยแล้ว", alert(SweetAlertDialog.SUCCESS_TYPE));
        assertEquals("0899999999", row("mlm_members", "mlm_id", MLM).get("mobile_no"));
        assertEquals("12", row("mlm_attachs", "mlm_id", MLM, "plan_no", "").get("attach_type"));
    }

    @Test
    public void theEditScreenAsksOnceForAPermissionTheUserRefused() {
        // Denying fine location makes setup end with a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<MenuEditDataCustomerServer> screen = Robolectric.buildActivity(MenuEditDataCustomerServer.class, member(MenuEditDataCustomerServer.class)).setup();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen.get()).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // the system's request closes: the screen comes back
        screen.pause().resume();
        // assertSame holds only if resume asked nothing new, because the last recorded request is
        // still the same object.
        assertSame(asked, shadowOf(screen.get()).getLastRequestedPermission());
    }

    /** A member saved without a birthday gets the date picker when the birthday field is tapped. */
    @Test
    public void aMemberWithoutABirthdayCanPickOne() {
        // An empty birthday reaches the form as an empty field.
        row("mlm_members", "mlm_id", MLM).put("birthday", "");
        View form = page(openEdit(), FragmentEditProfileServer.class);
        // Focusing the field is what opens the picker. idle lets the focus listener run.
        form.findViewById(R.id.birthday).requestFocus();
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The home address screen of a member who has none yet does not stay behind its loading dialog. */
    @Test
    public void theHomeAddressScreenOfAMemberWithoutOneIsNotLeftLoading() {
        // The row with address_type "2" is the member's home address, which
        // theHomeAddressIsEditedFromTheAddressTab also looks up by that value.
        server().db().table("mlm_addresses").removeIf(r -> r.get("mlm_id").equals(MLM) && r.get("address_type").equals("2"));
        open(EditAddressHomeServer.class, new Intent(RuntimeEnvironment.getApplication(), EditAddressHomeServer.class).putExtra("mlm_id", MLM));
        // The test passes once the loading dialog closes. waitFor fails it if the dialog stays
        // open.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theHomeAddressIsEditedFromTheAddressTab() {
        MenuEditDataCustomerServer host = open(MenuEditDataCustomerServer.class, member(MenuEditDataCustomerServer.class));
        View tab = page(host, FragmentListEditAddressServer.class);
        // Waits until the tab shows the seeded home address's subdistrict.
        waitFor(() -> text(tab, R.id.tumbol_name).equals("ในเมือง"));
        tab.findViewById(R.id.edit_address).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Opening the intent the tab started gives the home screen exactly the extras the button
        // sends.
        EditAddressHomeServer a = open(EditAddressHomeServer.class, intent);
        View root = a.findViewById(android.R.id.content);
        waitFor(() -> ((Spinner) root.findViewById(R.id.subdistrict)).getCount() > 1);
        assertEquals("บ้านโนนสวรรค์", text(root, R.id.village_name));

        // A three-digit postal code is refused with error_postal_code once the save is confirmed.
        type(root, R.id.postal_code, "400");
        root.findViewById(R.id.edit_address).performClick();
        confirm();
        assertEquals(a.getString(R.string.error_postal_code), ((TextView) root.findViewById(R.id.postal_code)).getError().toString());

        type(root, R.id.house_number, "100/2");
        type(root, R.id.postal_code, "40000");
        // Picking this subdistrict by name is expected to store tumbol_id 400102, the same id the
        // profile keeps for its source of wood.
        select(root, R.id.subdistrict, "สำราญ");
        root.findViewById(R.id.edit_address).performClick();
        confirm();
        alert(SweetAlertDialog.SUCCESS_TYPE);
        Map<String, String> home = row("mlm_addresses", "mlm_id", MLM, "address_type", "2");
        assertEquals("100/2", home.get("add_1"));
        assertEquals("400102", home.get("tumbol_id"));
        assertEquals(1, FragmentListEditAddressServer.Refresh);
    }

    @Test
    public void aPlotIsEditedAndLosesARemovedPhoto() {
        // Place ids "40", "4001", "400102" and a null type are the extras the edit button of plot
        // 1 passes.
        EditAddressPlanServer a = open(EditAddressPlanServer.class, plot(EditAddressPlanServer.class, "1", "16.4322:102.8236", null, "40", "4001", "400102"));
        View root = a.findViewById(android.R.id.content);
        RecyclerView photos = a.findViewById(R.id.list_image_plan);
        waitFor(() -> photos.getChildCount() == 2);
        type(root, R.id.quan_rai, "6");
        select(root, R.id.plant_crop_type, "กระถินเทพา");
        // Tapping a photo opens a list dialog. Its item at position 1 removes that photo from the
        // screen's list, which then holds one photo.
        photos.getChildAt(0).findViewById(R.id.imageplan).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals(1, count(root, R.id.list_image_plan));

        root.findViewById(R.id.btn_save).performClick();
        confirm();
        alert(SweetAlertDialog.SUCCESS_TYPE);
        Map<String, String> plan = row("mlm_addresses", "mlm_id", MLM, "plan_no", "1");
        assertEquals("6", plan.get("quan_rai"));
        // The chosen crop type is stored as "2", and the untouched subdistrict keeps 400102.
        assertEquals("2", plan.get("plant_crop_type"));
        assertEquals("400102", plan.get("tumbol_id"));
        // Only attach_seq 3 is left for plan 1, so the photo removed was the first one listed.
        List<Map<String, String>> left = server().db().where("mlm_attachs", "mlm_id", MLM, "plan_no", "1");
        assertEquals(1, left.size());
        assertEquals("3", left.get(0).get("attach_seq"));
    }

    @Test
    public void aTapOnTheMapMovesThePlotThere() throws Exception {
        EditAddressPlanServer a = open(EditAddressPlanServer.class, plot(EditAddressPlanServer.class, "1", "16.4322:102.8236", null, "40", "4001", "400102"));
        View root = a.findViewById(android.R.id.content);
        RecyclerView photos = a.findViewById(R.id.list_image_plan);
        waitFor(() -> photos.getChildCount() == 2);
        // The tap, delivered through MapsTestSupport, is expected to place one marker and one
        // location row.
        MapsTestSupport.tapMap(new LatLng(16.45, 102.84));
        assertEquals("[พิกัดแปลงปลูก]", MapsTestSupport.markerTitles().toString());
        assertEquals(1, count(root, R.id.list_location));

        root.findViewById(R.id.btn_save).performClick();
        confirm();
        alert(SweetAlertDialog.SUCCESS_TYPE);
        // The tapped position is saved as latitude and longitude joined by a colon, the same form
        // as the seeded latlong_text.
        assertEquals("16.45:102.84", row("mlm_addresses", "mlm_id", MLM, "plan_no", "1").get("latlong_text"));
    }

    @Test
    public void aNewPlotIsAddedFromTheAddressTabOnceItsPlaceIsGiven() throws Exception {
        MenuEditDataCustomerServer host = open(MenuEditDataCustomerServer.class, member(MenuEditDataCustomerServer.class));
        page(host, FragmentListEditAddressServer.class).findViewById(R.id.add_plan).performClick();
        AddNewAddressPlanServer a = open(AddNewAddressPlanServer.class, shadowOf(host).getNextStartedActivity());
        View root = a.findViewById(android.R.id.content);
        // The province list and the loading dialog must both be settled before the first save.
        waitFor(() -> ((Spinner) root.findViewById(R.id.province)).getCount() > 1 && !ShadowDialog.getLatestDialog().isShowing());
        // A save with nothing chosen first complains about the province.
        root.findViewById(R.id.btn_save).performClick();
        assertEquals("กรุณาระบุจังหวัด", ShadowToast.getTextOfLatestToast().toString());

        // The order matters: districts load after a province is picked, and subdistricts after a
        // district, and select waits for each list.
        select(root, R.id.province, "ขอนแก่น");
        select(root, R.id.district, "บ้านฝาง");
        select(root, R.id.subdistrict, "บ้านฝาง");
        type(root, R.id.postal_code, "40270");
        select(root, R.id.plan_type, "แปลงคันนา");
        type(root, R.id.quan_rai, "3");
        // Item 1 of the image dialog starts an activity for a result, which is answered below.
        root.findViewById(R.id.btn_add_image).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // A three-byte file in the cache stands for the picked image. Its file Uri is returned as
        // that activity's result.
        File picked = new File(a.getCacheDir(), "plot3.jpg");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        assertEquals(1, count(root, R.id.list_new_image));
        // The new plot becomes plan 3, after the two seeded plots. Its file_name keeps the picked
        // file's name.
        root.findViewById(R.id.btn_save).performClick();
        confirm();
        alert(SweetAlertDialog.SUCCESS_TYPE);
        Map<String, String> plan = row("mlm_addresses", "mlm_id", MLM, "plan_no", "3");
        assertEquals("400201", plan.get("tumbol_id"));
        assertEquals("2", plan.get("plan_type"));
        assertEquals("3", plan.get("quan_rai"));
        assertEquals("plot3.jpg", row("mlm_attachs", "mlm_id", MLM, "plan_no", "3").get("file_name"));
    }

    @Test
    public void aCarIsAddedToTheMembersCarsAndSaved() {
        MenuEditDataCustomerServer a = open(MenuEditDataCustomerServer.class, member(MenuEditDataCustomerServer.class));
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(2);
        idle();
        View cars = page(a, FragmentEditPerformancServer.class);
        waitFor(() -> count(cars, R.id.list_car) == 1);
        // Adding with nothing chosen is refused with a car-type toast.
        cars.findViewById(R.id.btn_add).performClick();
        assertEquals("กรุณาระบุประเภทรถ", ShadowToast.getTextOfLatestToast().toString());

        select(cars, R.id.type_car, "รถกระบะ");
        select(cars, R.id.car_cab_type, "รถของตนเอง");
        select(cars, R.id.car_province, "ขอนแก่น");
        type(cars, R.id.car_license, "กข 555");
        type(cars, R.id.car_weight, "2");
        // Add only appends to the on-screen list, giving two rows. Nothing reaches the server
        // until btn_save_car is pressed and confirmed.
        cars.findViewById(R.id.btn_add).performClick();
        assertEquals(2, count(cars, R.id.list_car));
        cars.findViewById(R.id.btn_save_car).performClick();
        confirm();
        alert(SweetAlertDialog.SUCCESS_TYPE);
        List<Map<String, String>> saved = server().db().where("mlm_cars", "mlm_id", MLM);
        assertEquals(2, saved.size());
        // The new car is the second row, after the seeded one. Its licence is stored as the plate
        // and the province name, separated by a space.
        assertEquals("กข 555 ขอนแก่น", saved.get(1).get("car_license"));
        assertEquals("1", saved.get(1).get("car_type"));
    }
}
