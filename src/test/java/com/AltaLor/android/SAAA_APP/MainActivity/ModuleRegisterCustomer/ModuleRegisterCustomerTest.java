/*
 * Robolectric tests of member registration and of editing surveyed factories, driven through the
 * screens against the stub server's tables. setUp removes any member left by an earlier run under
 * NEW_CARD, resets the ID-card scan allowance to 900 a month, logs in, grants camera and location
 * permissions and turns on GPS. The step screens pass their work on through the draft held in the
 * TempRegiserCustomer preferences, which some tests write directly to start at a later step.
 * Helpers pick spinner entries by text, find the newest SweetAlert of a type, open the screen last
 * started and answer the photo chooser with a generated JPEG. Other tests check the refusals and
 * server failures of each step.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.Activity.ActivityEditDataFactory;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayItemMenuDefault;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter.MyAdapterEditListFactoryAddProdcut;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter.MyAdapterItemMenuDefault;
import com.AltaLor.android.SAAA_APP.MainActivity.MainActivityMenu;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.Activity.MenuRegisterCustomer;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.Activity.MenuRegisterCustomerAddress;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.Activity.MenuRegisterCustomerAddressPlan;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.Activity.MenuRegisterCustomerPerformanc;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.Activity.MenuRegisterCustomerShowView;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.Activity.MenuSearchRegisterCustomer;
import com.AltaLor.android.SAAA_APP.MapsTestSupport;
import com.AltaLor.android.SAAA_APP.R;
import com.google.android.gms.maps.model.LatLng;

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

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import javax.imageio.ImageIO;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.idle;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Member registration (menu → MenuSearchRegisterCustomer → profile → home address → plots →
 * cars → review) against sql_register_customer (stubs/server), whose members are ModuleDataCustomerMLM's.
 * Maps never become ready under Robolectric, so the plot's position is the one an earlier visit of
 * the plot step left in the draft (TempRegiserCustomer "ArrayLocation"), as a point marked on the map.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MapsTestSupport.ShadowMapView.class, MapsTestSupport.ShadowSupportMapFragment.class})
public class ModuleRegisterCustomerTest {

    /** Not a member yet (a valid ID card number). */
    private static final String NEW_CARD = "1409900123454";
    /** ModuleDataCustomerMLM's seeded member M-6500000000001. */
    private static final String MEMBER_CARD = "3400100123458";

    // The application of the current test; setUp assigns it and every helper that reads started
    // activities or preferences uses it.
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the member an earlier run registered is gone again
        for (Map<String, String> m : server().db().where("mlm_members", "id_card", NEW_CARD)) {
            // For each member found under NEW_CARD, rows with its mlm_id are removed from the
            // member, address, attachment and car tables, so the full registration can create the
            // member again.
            for (String table : new String[]{"mlm_members", "mlm_addresses", "mlm_attachs", "mlm_cars"}) {
                server().db().table(table).removeIf(r -> m.get("mlm_id").equals(r.get("mlm_id")));
            }
        }
        // With no recorded uses and a limit of 900, the scan dialog reads 900 / 900.
        server().db().table("google_cloud_api_uses").clear();
        server().db().table("google_cloud_api_limit").get(0).put("limit_month", "900");
        login(app);
        // Granted here so the screens that use the camera or location do not stop at a permission
        // request. One test denies fine location again for itself.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Turns on the GPS provider for the screens that use location.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    // Counts adapter items, not laid-out children, and gives 0 while the list has no adapter yet.
    private static int count(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Picks a spinner's entry by its text once the spinner lists it. */
    private static void select(Activity a, int id, String name) {
        // Entries are matched by toString. Waiting until the text appears covers lists filled
        // after an earlier choice, such as districts after a province. setSelection(i, false)
        // selects without animation, and idle() then runs the loads the selection starts.
        Spinner spinner = a.findViewById(id);
        waitFor(() -> {
            for (int i = 0; i < spinner.getCount(); i++) {
                if (spinner.getItemAtPosition(i).toString().equals(name)) {
                    spinner.setSelection(i, false);
                    return true;
                }
            }
            return false;
        });
        idle();
    }

    /** Waits for the last SweetAlert to be of that type and gives its text (the menu behind may show dialogs of its own). */
    private static String alert(int type) {
        // The content text is read only after sweet finds a showing dialog of that type.
        waitFor(() -> sweet(type) != null);
        return ((TextView) sweet(type).findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString();
    }

    private static SweetAlertDialog sweet(int type) {
        // Looks only at the newest SweetAlert among the shown dialogs. If it is showing and of the
        // asked type it is returned; otherwise null, even when an older one matches. For example,
        // a SUCCESS notice on top of a WARNING gives null for WARNING.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Object d = ShadowDialog.getShownDialogs().get(i);
            if (d instanceof SweetAlertDialog) {
                SweetAlertDialog last = (SweetAlertDialog) d;
                return last.getAlerType() == type && last.isShowing() ? last : null;
            }
        }
        return null;
    }

    private static void confirm() {
        // Waits for a showing WARNING alert, clicks its confirm button, then runs what the confirm
        // starts.
        alert(SweetAlertDialog.WARNING_TYPE);
        sweet(SweetAlertDialog.WARNING_TYPE).findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
    }

    /** The screen the last one started, opened as the device would. */
    private <T extends Activity> T next(Class<T> screen) {
        // A one-slot array lets the lambda hand out the intent it took from the queue.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        // The class check fails early when a different screen opened. The screen is then built
        // from the real intent so it receives the extras.
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }

    /** A picture file as the gallery gives it. */
    private File picture(String name) throws Exception {
        File f = new File(app.getCacheDir(), name);
        // Writes a 16 by 16 RGB JPEG into the cache dir; its name is what the server is expected
        // to store as file_name.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", f);
        return f;
    }

    /** A tap on a MaterialRippleLayout reaches the view it wraps. */
    private static void tap(View ripple) {
        ((ViewGroup) ripple).getChildAt(0).performClick();
    }

    /** Chooses "เลือกจากแกลลอรี่" in the photo chooser the screen shows. */
    private static void chooseGallery() {
        idle();
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            // Picks the newest showing androidx AlertDialog and clicks position 1, the gallery
            // entry. It throws when no chooser is showing.
            if (ShadowDialog.getShownDialogs().get(i) instanceof AlertDialog && ShadowDialog.getShownDialogs().get(i).isShowing()) {
                ((AlertDialog) ShadowDialog.getShownDialogs().get(i)).getListView().performItemClick(null, 1, 1);
                return;
            }
        }
        throw new AssertionError("no photo chooser");
    }

    /** Answers the gallery that the screen opened with the file. */
    private static void pickFromGallery(Activity a, File file) {
        // Takes the gallery intent from the for-result queue and also from the plain started
        // queue, so next() does not later mistake it for the next screen. The result carries the
        // file's Uri with RESULT_OK.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(pick, shadowOf(a).getNextStartedActivity());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    /** Fills every field of step 1 for a member with that ID card, photo and signature included. */
    private void fillProfile(MenuRegisterCustomer a, String card) throws Exception {
        // The one-argument form always adds the member photo.
        fillProfile(a, card, true);
    }

    /** Fills every field of step 1, the member photo only when asked. */
    private void fillProfile(MenuRegisterCustomer a, String card, boolean photo) throws Exception {
        // The fields are filled top to bottom. The member-type radio is clicked before its
        // spinner, and province is chosen before district and subdistrict, whose lists follow it.
        select(a, R.id.spinnerbranch, "สาขากาญจนบุรี");
        select(a, R.id.spinnergroup, "สมาชิกทั่วไป");
        select(a, R.id.spinnersize, "กลาง");
        a.findViewById(R.id.rb_mem_type).performClick();
        select(a, R.id.spinner_mem_type, "พนักงานแนะนำ");
        type(a, R.id.id_card_member, card);
        type(a, R.id.fname_member, "สมหมาย");
        type(a, R.id.lname_member, "ใจงาม");
        type(a, R.id.mobile, "0891112222");
        // Focusing the birthday field opens its DatePickerDialog. Month 4 is zero-based, so the
        // date is 12 May 1985, and the server later stores it as 1985-05-12.
        a.findViewById(R.id.birthday).requestFocus();
        idle();
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        birthday.updateDate(1985, 4, 12);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ((RadioGroup) a.findViewById(R.id.radioSex)).getChildAt(0).performClick();
        select(a, R.id.province, "ขอนแก่น");
        select(a, R.id.district, "เมืองขอนแก่น");
        select(a, R.id.subdistrict, "ในเมือง");
        select(a, R.id.credit_customer, "เครดิต 15 วัน");
        select(a, R.id.payment_type, "เงินสด");

        if (photo) {
            a.findViewById(R.id.imagemember).performClick();
            chooseGallery();
            pickFromGallery(a, picture("member.jpg"));
        }

        // The signature type is chosen first; the signature layout then opens a dialog whose
        // gallery view starts the picker.
        select(a, R.id.spinner_signature, "ลายมือชื่อ");
        a.findViewById(R.id.layout_signature).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
        pickFromGallery(a, picture("signature.jpg"));
    }

    // ---- job 76: register a new member ----

    @Test
    public void aNewMemberIsRegisteredThroughEveryStepAndSaved() throws Exception {
        MenuSearchRegisterCustomer search = Robolectric.buildActivity(MenuSearchRegisterCustomer.class).setup().get();
        type(search, R.id.id_card_member, NEW_CARD);
        search.findViewById(R.id.search).performClick();
        // addmember becomes visible once the search finds no member with this card.
        waitFor(() -> search.findViewById(R.id.addmember).getVisibility() == View.VISIBLE);
        search.findViewById(R.id.addmember).performClick();

        MenuRegisterCustomer profile = next(MenuRegisterCustomer.class);
        fillProfile(profile, NEW_CARD);
        // The 13 digits are shown grouped 1-4-5-2-1, so 1409900123454 reads 1-4099-00123-45-4.
        assertEquals("1-4099-00123-45-4", text(profile, R.id.id_card_member));
        profile.findViewById(R.id.btn_nextregis).performClick();
        confirm();

        MenuRegisterCustomerAddress home = next(MenuRegisterCustomerAddress.class);
        type(home, R.id.address_no, "45");
        type(home, R.id.village_number, "7");
        type(home, R.id.village_name, "บ้านโคกสี");
        select(home, R.id.spinnerProvince, "ขอนแก่น");
        select(home, R.id.spinnerDistrict, "เมืองขอนแก่น");
        select(home, R.id.spinnerSubdistrict, "ในเมือง");
        type(home, R.id.postcode, "40000");
        home.findViewById(R.id.btn_nextregis).performClick();
        confirm();

        // The intent is taken before the plot screen is built so the draft can get its
        // ArrayLocation first. The screen reads the draft as it starts, and a point written
        // afterwards would not be seen.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        // the point the user marked on the map on an earlier visit of the plot step
        app.getSharedPreferences("TempRegiserCustomer", Context.MODE_PRIVATE).edit()
                .putString("ArrayLocation", "[{\"latlong_type\":\"marker\",\"latlong_text\":\"16.4322,102.8236\"}]").commit();
        MenuRegisterCustomerAddressPlan plot = Robolectric.buildActivity(MenuRegisterCustomerAddressPlan.class, started[0]).setup().get();
        assertEquals(MenuRegisterCustomerAddressPlan.class.getName(), started[0].getComponent().getClassName());
        type(plot, R.id.address_no, "12");
        select(plot, R.id.spinnerProvince, "ขอนแก่น");
        select(plot, R.id.spinnerDistrict, "เมืองขอนแก่น");
        select(plot, R.id.spinnerSubdistrict, "สำราญ");
        type(plot, R.id.postal_code, "40000");
        select(plot, R.id.plan_type, "แปลงปลูก");
        select(plot, R.id.plant_crop_type, "ยูคาลิปตัส");
        select(plot, R.id.wood_year, "3");
        select(plot, R.id.wood_month, "6");
        select(plot, R.id.basis_type, "โฉนดที่ดิน");
        type(plot, R.id.quan_rai, "5");
        tap(plot.findViewById(R.id.addphoto));
        chooseGallery();
        pickFromGallery(plot, picture("plot.jpg"));
        // Adding the plot address needs the confirm and ends with a success alert. One row
        // appears, and only then is the next button visible.
        plot.findViewById(R.id.add_address).performClick();
        confirm();
        assertEquals("เพิ่มข้อมูลที่อยู่เรียบร้อย", alert(SweetAlertDialog.SUCCESS_TYPE));
        assertEquals(1, count(plot, R.id.list_address));
        assertEquals(View.VISIBLE, plot.findViewById(R.id.btn_nextregis).getVisibility());
        plot.findViewById(R.id.btn_nextregis).performClick();
        confirm();

        MenuRegisterCustomerPerformanc cars = next(MenuRegisterCustomerPerformanc.class);
        select(cars, R.id.type_car, "รถกระบะ");
        select(cars, R.id.car_cab_type, "รถของตนเอง");
        select(cars, R.id.car_province, "ขอนแก่น");
        type(cars, R.id.car_license, "กข 1234");
        type(cars, R.id.car_weight, "3");
        type(cars, R.id.comment, "ขนไม้ท่อน");
        // The car row is added on this screen at once, without a confirm.
        cars.findViewById(R.id.btn_add).performClick();
        idle();
        assertEquals(1, count(cars, R.id.list_car));
        cars.findViewById(R.id.btn_nextregis).performClick();
        confirm();

        MenuRegisterCustomerShowView review = next(MenuRegisterCustomerShowView.class);
        assertEquals("สมหมาย ใจงาม", text(review, R.id.name_member));
        assertEquals("1-4099-00123-45-4", text(review, R.id.id_card));
        assertEquals("สาขากาญจนบุรี", text(review, R.id.branch));
        // The wood source is shown as subdistrict, district and province of the profile.
        assertEquals("ต.ในเมือง อ.เมืองขอนแก่น จ.ขอนแก่น", text(review, R.id.source_wood));
        assertTrue(text(review, R.id.address_home).startsWith("บ้านเลขที่ 45 หมู่ที่ 7 หมู่บ้าน บ้านโคกสี"));
        assertEquals(1, count(review, R.id.list_address));
        assertEquals(1, count(review, R.id.list_car));
        review.findViewById(R.id.save).performClick();
        confirm();
        assertEquals("บันทึกข้อมูลเรียบร้อยแล้ว", alert(SweetAlertDialog.SUCCESS_TYPE));

        // The saved member is read back by NEW_CARD. The address, attachment and car rows are
        // found through its mlm_id.
        Map<String, String> member = server().db().where("mlm_members", "id_card", NEW_CARD).get(0);
        String mlm = member.get("mlm_id");
        assertEquals("สมหมาย", member.get("cus_name"));
        assertEquals("0891112222", member.get("mobile_no"));
        assertEquals("1985-05-12", member.get("birthday"));
        assertEquals("สาขากาญจนบุรี", member.get("branch_name"));
        assertEquals("member.jpg", member.get("file_name"));
        assertEquals("400101", member.get("plant_source_subdistrict"));
        assertEquals("45", server().db().where("mlm_addresses", "mlm_id", mlm, "address_type", "2").get(0).get("add_1"));
        Map<String, String> plan = server().db().where("mlm_addresses", "mlm_id", mlm, "address_type", "3").get(0);
        assertEquals("5", plan.get("quan_rai"));
        // The point written as 16.4322,102.8236 is stored with a colon between latitude and
        // longitude.
        assertEquals("16.4322:102.8236", plan.get("latlong_text"));
        assertEquals("plot.jpg", server().db().where("mlm_attachs", "mlm_id", mlm, "plan_no", "1").get(0).get("file_name"));
        assertEquals("signature.jpg", server().db().where("mlm_attachs", "mlm_id", mlm, "attach_type", "11").get(0).get("file_name"));
        // The car plate is stored followed by the province chosen for it.
        assertEquals("กข 1234 ขอนแก่น", server().db().where("mlm_cars", "mlm_id", mlm).get(0).get("car_license"));

        // after the notice the draft is gone and the menu opens
        Intent[] menu = new Intent[1];
        waitFor(() -> (menu[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MainActivityMenu.class.getName(), menu[0].getComponent().getClassName());
        // Every key of the draft preferences is gone after the registration is saved.
        assertTrue(app.getSharedPreferences("TempRegiserCustomer", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    // ---- job 77: a surveyed factory, registered or edited ----

    /** Waits for a shown dialog holding the view id (the menu may open its own dialogs meanwhile). */
    private static Dialog dialogWith(int id) {
        // Goes through every shown dialog and keeps the last showing one that holds the view. The
        // list is oldest first, so that is the newest match.
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(id) != null) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Binds row position of a list as the list would show it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View row(RecyclerView list, int position) {
        // Creates and binds a holder for the position directly, without a layout pass. The
        // returned item view is not attached to the list.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Row position of a list of the screen, once laid out. */
    private static View shown(RecyclerView list, int position) {
        // Unlike row, this waits for the list's own laid-out child, whose clicks reach the screen
        // as a user's would.
        waitFor(() -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    /** Picks an entry of the list dialog (androidx AlertDialog) that is showing. */
    private static void choose(int which) {
        idle();
        // Clicks entry which of the newest showing AlertDialog and runs what the click starts; it
        // throws when none is showing.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            if (ShadowDialog.getShownDialogs().get(i) instanceof AlertDialog && ShadowDialog.getShownDialogs().get(i).isShowing()) {
                ((AlertDialog) ShadowDialog.getShownDialogs().get(i)).getListView().performItemClick(null, which, which);
                idle();
                return;
            }
        }
        throw new AssertionError("no list dialog");
    }

    /** The main menu's survey tile (system_id 1, as MainActivityMenu binds it), then "survey" in its chooser. */
    private void chooseSurvey() {
        // Builds the main menu and then works its tile adapter directly, because the menu's own
        // tiles are not bound here.
        MainActivityMenu menu = Robolectric.buildActivity(MainActivityMenu.class).setup().get();
        idle();
        // The empty loop drains every intent the menu started on opening, so next() only sees the
        // ones from the survey path.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the menu itself started on opening
        }
        ArrayList<ArrayItemMenuDefault> tiles = new ArrayList<>();
        tiles.add(new ArrayItemMenuDefault("1", "1", "menu 1", "30", "1", "1", "", "1", "", "", "0", "0"));
        // A one-tile adapter is bound against the menu's list as its parent; tapping its ripple
        // opens the menu's chooser dialog.
        tap(row(new MyAdapterItemMenuDefault(tiles, menu.getApplicationContext(), "1", menu), menu.findViewById(R.id.list_menu_all), 0)
                .findViewById(R.id.ripple));
        idle();
        tap(dialogWith(R.id.RippleSurvey).findViewById(R.id.RippleSurvey));
    }

    /** The factory at that place of the province's list in the survey dialog. */
    private View surveyedFactory(int province, int factory) {
        chooseSurvey();
        // The province row is bound from the survey dialog's list. Tapping its ripple fills that
        // row's list_value, whose factory row is then bound and returned.
        View provinceRow = row(dialogWith(R.id.list_data).findViewById(R.id.list_data), province);
        tap(provinceRow.findViewById(R.id.ripple));
        return row(provinceRow.findViewById(R.id.list_value), factory);
    }

    // This overload always asks for view type 0, unlike the one that asks the adapter.
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View row(RecyclerView.Adapter adapter, RecyclerView parent, int position) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void aSurveyedFactoryIsRegisteredWithItsNameAndItsPlotsOffered() {
        View factory = surveyedFactory(0, 0);
        // Factory (0, 0) of the survey is F0007, whose name the row shows.
        assertEquals("นาย ประเสริฐ ทองคำ", ((TextView) factory.findViewById(R.id.fac_name)).getText().toString());
        factory.findViewById(R.id.register).performClick();

        MenuRegisterCustomer profile = next(MenuRegisterCustomer.class);
        waitFor(() -> text(profile, R.id.fname_member).length() > 0);
        assertEquals("ประเสริฐ", text(profile, R.id.fname_member));
        // The expected phone is read from the survey row, so the check follows whatever the seed
        // holds.
        assertEquals(server().db().where("survey_factories", "fac_id", "F0007").get(0).get("fac_address_tel"), text(profile, R.id.mobile));

        // Built with no intent, so the address number 88 and the province it shows were not passed
        // to it through an extra.
        MenuRegisterCustomerAddress home = Robolectric.buildActivity(MenuRegisterCustomerAddress.class).setup().get();
        assertEquals("88", text(home, R.id.address_no));
        Spinner province = home.findViewById(R.id.spinnerProvince);
        waitFor(() -> province.getSelectedItem() != null && province.getSelectedItem().toString().equals("ขอนแก่น"));

        // the factory's plots as the survey has them now
        Map<String, String> first = server().db().where("survey_plans", "fac_id", "F0007").get(0);
        // The plot count comes from the server, so the wait matches however many plots F0007 has.
        int plots = server().db().where("survey_plans", "fac_id", "F0007").size();
        MenuRegisterCustomerAddressPlan plot = Robolectric.buildActivity(MenuRegisterCustomerAddressPlan.class).setup().get();
        RecyclerView plans = plot.findViewById(R.id.list_plan);
        waitFor(() -> plans.getChildCount() == plots);
        assertEquals(View.VISIBLE, plot.findViewById(R.id.card_view_survey).getVisibility());
        assertEquals("แปลงปลูกที่ 1", ((TextView) plans.getChildAt(0).findViewById(R.id.number_plan)).getText().toString());
        // The area reads rai, then quarter, then 0 for the smallest unit, from the plot's quan_rai
        // and quan_quar.
        assertEquals(first.get("quan_rai") + " ไร่ " + first.get("quan_quar") + " งาน 0 ตารางวา",
                ((TextView) plans.getChildAt(0).findViewById(R.id.QuanRai)).getText().toString());
        assertEquals(View.VISIBLE, plans.getChildAt(0).findViewById(R.id.select).getVisibility());
    }

    @Test
    public void aSurveyedFactoryIsEditedAndSaved() {
        View factory = surveyedFactory(0, 0);
        factory.findViewById(R.id.edit).performClick();
        ActivityEditDataFactory edit = next(ActivityEditDataFactory.class);
        // A filled plan-type spinner shows the screen's lists are loaded, so the fields can be
        // read.
        waitFor(() -> ((Spinner) edit.findViewById(R.id.spinner_plan_type)).getCount() > 0);
        assertEquals("ประเสริฐ", text(edit, R.id.fac_name));
        assertEquals("แปลงทั้งหมด 2 แปลง", text(edit, R.id.text_num_plan));
        type(edit, R.id.fac_address_tel, "0899990000");

        // plot 31 into the form: its photo goes, its area changes
        RecyclerView plans = edit.findViewById(R.id.list_plan);
        tap(shown(plans, 0).findViewById(R.id.ripple_edit));
        // Entry 0 of the plot's menu loads the plot into the form, with its area, position and one
        // product.
        choose(0);
        assertEquals("5", text(edit, R.id.edit_rai));
        assertEquals("16.43:102.82", text(edit, R.id.edit_latlong));
        assertEquals(1, count(edit, R.id.list_product));
        tap(shown(edit.findViewById(R.id.list_file), 0).findViewById(R.id.edit_file));
        // Entry 1 of the file's menu removes the photo from the form's list.
        choose(1);
        assertEquals(0, count(edit, R.id.list_file));
        type(edit, R.id.edit_rai, "6");
        // Adding the plot back with area 6 updates plot 31 in place.
        edit.findViewById(R.id.btn_add_plan).performClick();
        idle();

        // plot 32 goes, a new one comes
        tap(shown(plans, 1).findViewById(R.id.ripple_edit));
        // Entry 1 on plot 32 deletes it after a confirm. The plot added next brings the count back
        // to 2.
        choose(1);
        confirm();
        type(edit, R.id.edit_latlong, "16.50:102.90");
        type(edit, R.id.edit_rai, "2");
        edit.findViewById(R.id.btn_add_plan).performClick();
        idle();
        assertEquals("แปลงทั้งหมด 2 แปลง", text(edit, R.id.text_num_plan));

        // The save sends the phone change, the area change, the removed attachment and the new
        // plot together.
        edit.findViewById(R.id.btn_save).performClick();
        confirm();
        assertEquals("บันทึกข้อมูลเรียบร้อยแล้ว", alert(SweetAlertDialog.SUCCESS_TYPE));
        assertEquals("0899990000", server().db().where("survey_factories", "fac_id", "F0007").get(0).get("fac_address_tel"));
        assertEquals("6", server().db().where("survey_plans", "plan_id", "31").get(0).get("quan_rai"));
        assertTrue(server().db().where("survey_attachs", "attach_id", "71").isEmpty());
        // Plot 31 keeps its one product, since only its area and photo were changed.
        assertEquals(1, server().db().where("survey_products", "plan_id", "31").size());
        Map<String, String> added = server().db().where("survey_plans", "latlong_text", "16.50:102.90").get(0);
        assertEquals("F0007", added.get("fac_id"));
        assertEquals("2", added.get("quan_rai"));
        assertEquals(2, server().db().where("survey_plans", "fac_id", "F0007").size());
    }

    /** Turning the phone while a product's date picker is open brings the screen back with the picker. */
    @Test
    public void aProductsDatePickerStaysWhenTheScreenTurns() {
        surveyedFactory(0, 0).findViewById(R.id.edit).performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        // The controller is kept because recreate() is called on it.
        ActivityController<ActivityEditDataFactory> screen = Robolectric.buildActivity(ActivityEditDataFactory.class, started[0]).setup();
        ActivityEditDataFactory edit = screen.get();
        waitFor(() -> ((Spinner) edit.findViewById(R.id.spinner_plan_type)).getCount() > 0);
        tap(shown(edit.findViewById(R.id.list_plan), 0).findViewById(R.id.ripple_edit));
        choose(0);
        tap(shown(edit.findViewById(R.id.list_product), 0).findViewById(R.id.ripple_show));
        choose(0);
        // The product dialog holding start_plant is found among the shown dialogs; clicking the
        // field opens the start-date picker.
        dialogWith(R.id.start_plant).findViewById(R.id.start_plant).performClick();
        idle();
        screen.recreate();
        // After recreate, the FragmentManager holds the picker under the tag Theme 4 as the
        // adapter's DatePickerDialogStratDate fragment.
        assertTrue(screen.get().getSupportFragmentManager().findFragmentByTag("Theme 4")
                instanceof MyAdapterEditListFactoryAddProdcut.DatePickerDialogStratDate);
    }

    // ---- what the steps check ----

    @Test
    public void theSearchNeedsInputAWholeIdCardAndListsAKnownMember() {
        MenuSearchRegisterCustomer search = Robolectric.buildActivity(MenuSearchRegisterCustomer.class).setup().get();
        search.findViewById(R.id.search).performClick();
        // Searching with an empty field shows a toast and starts no request.
        assertEquals("กรุณาระบุข้อมูลที่ต้องการค้นหา", ShadowToast.getTextOfLatestToast().toString());

        type(search, R.id.id_card_member, "34001");
        search.findViewById(R.id.search).performClick();
        // Five digits are refused with the error_id_card string set on the field.
        assertEquals(search.getString(R.string.error_id_card), ((TextView) search.findViewById(R.id.id_card_member)).getError().toString());

        type(search, R.id.id_card_member, MEMBER_CARD);
        search.findViewById(R.id.search).performClick();
        RecyclerView list = search.findViewById(R.id.listmember);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("M-6500000000001", ((TextView) list.getChildAt(0).findViewById(R.id.mlm_id)).getText().toString());
        assertEquals("สมศักดิ์ ไร่ดี", ((TextView) list.getChildAt(0).findViewById(R.id.cus_name)).getText().toString());
        // The known member is listed; the button addmember2 appears alongside the list.
        assertEquals(View.VISIBLE, search.findViewById(R.id.addmember2).getVisibility());
    }

    @Test
    public void theIdCardScanTellsTheUsesLeftOrThatTheMonthsAreUsedUp() {
        MenuSearchRegisterCustomer search = Robolectric.buildActivity(MenuSearchRegisterCustomer.class).setup().get();
        tap(search.findViewById(R.id.ripple_scan));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.text_alert) != null);
        // Both numbers come from setUp: no uses recorded and a limit of 900.
        assertEquals("จำนวนการใช้งานฟีเจอร์นี้เหลือ  900 / 900  ต่อเดือน",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_alert)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.cancle_text).performClick();
        idle();

        // The limit is read from the server again on the next tap; 0 gives the used-up toast
        // instead of the dialog.
        server().db().table("google_cloud_api_limit").get(0).put("limit_month", "0");
        tap(search.findViewById(R.id.ripple_scan));
        waitFor(() -> "ฟีเจอร์นี้ใช้งานครบ 0 ครั้งของเดือนนี้แล้ว".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aDraftInProgressIsOfferedAgainOrCleared() {
        app.getSharedPreferences("TempRegiserCustomer", Context.MODE_PRIVATE).edit()
                .putString("Status_Register", "1").putString("StepID1", "1").putString("FnameStep1", "สมหมาย").commit();
        Robolectric.buildActivity(MenuSearchRegisterCustomer.class).setup();
        assertEquals("คุณมีรายการข้อมูลที่กำลังดำเนินการอยู่", alert(SweetAlertDialog.WARNING_TYPE));
        // Cancel on that offer clears every key of the draft.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        idle();
        assertTrue(app.getSharedPreferences("TempRegiserCustomer", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void theProfileRefusesAWrongOrAlreadyRegisteredIdCard() throws Exception {
        MenuRegisterCustomer profile = Robolectric.buildActivity(MenuRegisterCustomer.class).setup().get();
        // This card differs from NEW_CARD only in its last digit, and the profile rejects it as a
        // wrong number.
        fillProfile(profile, "1409900123455");
        profile.findViewById(R.id.btn_nextregis).performClick();
        confirm();
        assertEquals("เลขที่บัตรประชาชนไม่ถูกต้อง กรุณาระบุใหม่", alert(SweetAlertDialog.ERROR_TYPE));
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();

        // A valid card that is already registered gets a different error, and no next screen is
        // started.
        type(profile, R.id.id_card_member, MEMBER_CARD);
        profile.findViewById(R.id.btn_nextregis).performClick();
        confirm();
        assertTrue(alert(SweetAlertDialog.ERROR_TYPE).startsWith("เลขที่บัตรประชาชนมีในระบบแล้ว"));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aMemberPhotoChosenWhenNextAsksForItIsKept() throws Exception {
        MenuRegisterCustomer profile = Robolectric.buildActivity(MenuRegisterCustomer.class).setup().get();
        fillProfile(profile, NEW_CARD, false);
        profile.findViewById(R.id.btn_nextregis).performClick();
        confirm();
        // With no photo, the next step is refused with a toast, and the screen shows its own photo
        // chooser. The test answers that chooser without tapping the photo again.
        assertEquals("กรุณาเพิ่มรูปภาพสมาชิก", ShadowToast.getTextOfLatestToast().toString());
        chooseGallery();
        pickFromGallery(profile, picture("member.jpg"));
        profile.findViewById(R.id.btn_nextregis).performClick();
        confirm();
        next(MenuRegisterCustomerAddress.class);
    }

    @Test
    public void aProfileWithAnIdCardCopyAsItsAttachmentGoesOn() throws Exception {
        MenuRegisterCustomer profile = Robolectric.buildActivity(MenuRegisterCustomer.class).setup().get();
        fillProfile(profile, NEW_CARD);
        // The attachment type is switched to the ID-card copy after the signature picture is
        // attached; the step still moves on.
        select(profile, R.id.spinner_signature, "สำเนาบัตรประชาชน");
        profile.findViewById(R.id.btn_nextregis).performClick();
        confirm();
        next(MenuRegisterCustomerAddress.class);
    }

    @Test
    public void theProfileAsksOnceForAPermissionTheUserRefused() {
        // Fine location is denied before the screen starts, so the screen asks for it during
        // setup.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<MenuRegisterCustomer> screen = Robolectric.buildActivity(MenuRegisterCustomer.class).setup();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen.get()).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // the system's request closes: the screen comes back
        screen.pause().resume();
        // The same request object after pause and resume shows the screen did not ask again on
        // resume.
        assertSame(asked, shadowOf(screen.get()).getLastRequestedPermission());
    }

    @Test
    public void theHomeAddressAsksForAProvinceWhenItsListFailedToLoad() {
        // The server refuses the expired token, so the province list fails to load and the failure
        // toast appears.
        app.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE).edit().putString("TOKEN", "expired").commit();
        MenuRegisterCustomerAddress home = Robolectric.buildActivity(MenuRegisterCustomerAddress.class).setup().get();
        waitFor(() -> "เกิดข้อผิดพลาดในการรับส่งข้อมูล".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        type(home, R.id.address_no, "45");
        home.findViewById(R.id.btn_nextregis).performClick();
        confirm();
        // With no province to pick, the next step asks for one after the confirm, instead of
        // stopping the app.
        assertEquals("กรุณาระบุจังหวัด", ShadowToast.getTextOfLatestToast().toString());
    }

    @Test
    public void aPlaceTheMapSearchCannotFindLeavesTheScreenFree() {
        app.getSharedPreferences("TempRegiserCustomer", Context.MODE_PRIVATE).edit()
                .putString("Status_Register", "1").putString("StepID2", "2").commit();
        MenuRegisterCustomerAddressPlan plot = Robolectric.buildActivity(MenuRegisterCustomerAddressPlan.class).setup().get();
        // The search is tried only after the screen's own loading dialog has gone.
        waitFor(() -> !loading());
        tap(plot.findViewById(R.id.layout_getlatlng));
        type(plot, R.id.input_searchmap, "บ้านไม่มีชื่อ");
        tap(((View) plot.findViewById(R.id.input_searchmap).getParent()).findViewById(R.id.search));
        waitFor(() -> "ไม่พบสถานที่ที่คุณค้นหา".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // After the not-found toast no progress dialog is left showing, so the screen can be used
        // again.
        assertFalse(loading());
    }

    /** Whether a progress dialog shows. */
    private static boolean loading() {
        // True while any shown ProgressDialog is still showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog && d.isShowing()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theProfileClosesWhenTheServerRefusesItsLists() {
        app.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE).edit().putString("TOKEN", "expired").commit();
        MenuRegisterCustomer profile = Robolectric.buildActivity(MenuRegisterCustomer.class).setup().get();
        // An expired token makes the profile's list requests fail; the screen finishes and shows
        // the failure toast.
        waitFor(profile::isFinishing);
        assertEquals("เกิดข้อผิดพลาดในการรับส่งข้อมูล", ShadowToast.getTextOfLatestToast().toString());
    }

    @Test
    public void aPlotNeedsAPositionAndACarNeedsItsTypeAndPlate() {
        SharedPreferences draft = app.getSharedPreferences("TempRegiserCustomer", Context.MODE_PRIVATE);
        draft.edit().putString("Status_Register", "1").putString("StepID2", "2").commit();
        MenuRegisterCustomerAddressPlan plot = Robolectric.buildActivity(MenuRegisterCustomerAddressPlan.class).setup().get();
        select(plot, R.id.spinnerProvince, "ขอนแก่น");
        select(plot, R.id.spinnerDistrict, "เมืองขอนแก่น");
        select(plot, R.id.spinnerSubdistrict, "สำราญ");
        type(plot, R.id.postal_code, "40000");
        select(plot, R.id.plan_type, "แปลงปลูก");
        select(plot, R.id.basis_type, "โฉนดที่ดิน");
        plot.findViewById(R.id.add_address).performClick();
        // Everything but a position is filled; the confirm leads to a toast asking for the plot
        // position, and no row is added.
        confirm();
        assertEquals("กรุณาเพิ่มตำแหน่งพิกัดแปลงปลูก", ShadowToast.getTextOfLatestToast().toString());
        assertEquals(0, count(plot, R.id.list_address));

        MenuRegisterCustomerPerformanc cars = Robolectric.buildActivity(MenuRegisterCustomerPerformanc.class).setup().get();
        waitFor(() -> ((Spinner) cars.findViewById(R.id.type_car)).getCount() > 0);
        cars.findViewById(R.id.btn_add).performClick();
        assertEquals("กรุณาระบุประเภทรถ", ShadowToast.getTextOfLatestToast().toString());
        // Choosing this car type shows the sub-type layout, which the cab type needs.
        select(cars, R.id.type_car, "รถบรรทุกพ่วง");
        assertEquals(View.VISIBLE, cars.findViewById(R.id.layout_car_sub_type).getVisibility());
        select(cars, R.id.car_cab_type, "รถเช่า");
        select(cars, R.id.car_province, "ขอนแก่น");
        cars.findViewById(R.id.btn_add).performClick();
        // Without a plate the field gets error_no_number_car, and no car row is added.
        assertEquals(cars.getString(R.string.error_no_number_car), ((TextView) cars.findViewById(R.id.car_license)).getError().toString());
        assertEquals(0, count(cars, R.id.list_car));
    }

    @Test
    public void aPointHeldOnTheMapBecomesThePlotsPosition() throws Exception {
        app.getSharedPreferences("TempRegiserCustomer", Context.MODE_PRIVATE).edit()
                .putString("Status_Register", "1").putString("StepID2", "2").commit();
        MenuRegisterCustomerAddressPlan plot = Robolectric.buildActivity(MenuRegisterCustomerAddressPlan.class).setup().get();
        idle();
        tap(plot.findViewById(R.id.layout_getlatlng));
        // The marker button chooses point marking; the long press is handed in through
        // MapsTestSupport, because the map is not ready under Robolectric.
        plot.findViewById(R.id.marker).performClick();
        MapsTestSupport.longPressMap(new LatLng(16.4322, 102.8236));
        // The marker's title carries the pressed coordinates with a comma between them.
        assertEquals("[พิกัด : 16.4322,102.8236]", MapsTestSupport.markerTitles().toString());
        plot.findViewById(R.id.save).performClick();
        idle();
        // Save turns the marker into one row of the location list.
        assertEquals(1, count(plot, R.id.list_location));
        tap(plot.findViewById(R.id.layout_getlatlng));
        // Opening the map again is refused with a toast once the plot has a position.
        assertEquals("คุณมีรายการพิกัดแปลงแล้ว", ShadowToast.getTextOfLatestToast().toString());
    }

    @Test
    public void theReviewTellsWhenTheServerRefusesTheRegistration() {
        // what the steps leave for a member whose ID card is already registered
        app.getSharedPreferences("TempRegiserCustomer", Context.MODE_PRIVATE).edit().putString("Status_Register", "1")
                .putString("StepID1", "1").putString("IDCardStep1", "3-4001-00123-45-8").putString("FnameStep1", "สมศักดิ์")
                .putString("LnameStep1", "ไร่ดี").putString("BirthdayStep1", "1980-05-12").putString("ArrayAddress", "[]")
                .putString("ArrayCar", "[]").commit();
        MenuRegisterCustomerShowView review = Robolectric.buildActivity(MenuRegisterCustomerShowView.class).setup().get();
        assertEquals("สมศักดิ์ ไร่ดี", text(review, R.id.name_member));
        int members = server().db().table("mlm_members").size();
        review.findViewById(R.id.save).performClick();
        confirm();
        // The server refuses the registration and the review shows an error alert.
        assertEquals("เกิดข้อผิดพลาดในการอัพโหลดข้อมูลกรุณาลองใหม่", alert(SweetAlertDialog.ERROR_TYPE));
        // No member row is added by the refused save.
        assertEquals(members, server().db().table("mlm_members").size());
    }

    @Test
    public void theSurveyChoiceTellsWhenTheUserHasSurveyedNoFactory() {
        for (Map<String, String> f : server().db().table("survey_factories")) {
            // No factory is left under the logged-in user's survey_by. The finally block sets
            // EMP001 back, because setUp does not restore this table.
            f.put("survey_by", "EMP999");
        }
        try {
            chooseSurvey();
            assertEquals("ไม่พบข้อมูลการสำรวจคู่ค้า", ShadowToast.getTextOfLatestToast().toString());
        } finally {
            for (Map<String, String> f : server().db().table("survey_factories")) {
                f.put("survey_by", "EMP001");
            }
        }
    }

    @Test
    public void theFactoryEditNeedsAPlotPositionAndTellsWhenTheServerRefuses() {
        // a factory the server does not know, as the factory list would pass it
        Intent i = new Intent(app, ActivityEditDataFactory.class);
        // Every field the edit screen reads is passed as an empty extra.
        for (String extra : new String[]{"fac_type", "fac_prename_id", "fac_surname", "fac_address_no", "fac_address_road",
                "fac_address_moo", "fac_address_subdistrict", "fac_address_district", "fac_address_province",
                "fac_address_postcode", "fac_address_tel", "fac_purchase_price", "fac_quantity_capacity", "freetxt_1"}) {
            i.putExtra(extra, "");
        }
        // F9999 is not on the server, and the empty jsonPlan gives the screen no plots.
        i.putExtra("fac_id", "F9999").putExtra("fac_name", "ทดสอบ").putExtra("jsonPlan", "[]");
        ActivityEditDataFactory edit = Robolectric.buildActivity(ActivityEditDataFactory.class, i).setup().get();
        waitFor(() -> ((Spinner) edit.findViewById(R.id.spinner_plan_type)).getCount() > 0);
        type(edit, R.id.edit_rai, "3");
        edit.findViewById(R.id.btn_add_plan).performClick();
        // An area without a plot position is refused with a toast, and the plot list stays empty.
        assertEquals("กรุณาระบุพิกัดแปลง", ShadowToast.getTextOfLatestToast().toString());
        assertEquals(0, count(edit, R.id.list_plan));

        edit.findViewById(R.id.btn_save).performClick();
        confirm();
        // The server refuses to save the unknown factory; the error alert shows, and no factory
        // row is created.
        assertEquals("ไม่สามารถบันทึกข้อมูลได้", alert(SweetAlertDialog.ERROR_TYPE));
        assertTrue(server().db().where("survey_factories", "fac_id", "F9999").isEmpty());
    }
}
