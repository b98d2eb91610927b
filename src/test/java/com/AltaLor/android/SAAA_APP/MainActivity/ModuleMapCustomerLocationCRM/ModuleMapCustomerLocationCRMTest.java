/*
 * Exercises the customer map screen and the add-plot screen under Robolectric with shadowed map
 * views, so tests can tap and long-press coordinates through MapsTestSupport and read marker
 * titles. Tests search customers, read list rows and the nearby-site text, and follow the add-plot
 * flow through to saving. Tests that write to the test server's tables check the stored rows, then
 * undo them in finally blocks with removeAll or reseed so later tests see the seeded data.
 * Refusals are set up by committing a bad TOKEN into LoginPreferences before building a fresh map
 * activity.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.Activity.ActivityAddCusNewPlan;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.Activity.MapCustomerLocationCRM;
import com.AltaLor.android.SAAA_APP.MapsTestSupport;
import com.AltaLor.android.SAAA_APP.R;
import com.google.android.gms.maps.model.LatLng;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.idle;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.reseed;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The customer map (menu 4) and adding a plot from it, against the server stand-in
 * (sql_register_customer search_customer_location, getDetailCustomerCRM, the nearby look-ups,
 * GetDataConfigAddPlan, add_new_address_plan with photos and products, radius_customer_location,
 * save_new_power_plant).
 * MapsTestSupport readies the map, so that it can be tapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MapsTestSupport.ShadowMapView.class, MapsTestSupport.ShadowSupportMapFragment.class})
public class ModuleMapCustomerLocationCRMTest {

    // Rebuilt in openMap for every test; the token tests replace it after changing the stored
    // token.
    private MapCustomerLocationCRM map;

    @Before
    public void openMap() {
        server();
        login(RuntimeEnvironment.getApplication());
        map = Robolectric.buildActivity(MapCustomerLocationCRM.class).setup().get();
    }

    // Empty text is passed through unchanged so the screen's own check for it can be tested.
    private void search(String text) {
        ((EditText) map.findViewById(R.id.edit_search)).setText(text);
        map.findViewById(R.id.btn_search).performClick();
    }

    @Test
    public void searchListsTheCustomerWithPlotsAndWhatIsNearby() {
        search("สมศักดิ์");
        RecyclerView list = map.findViewById(R.id.list_customer);
        // Results arrive asynchronously, so the test waits for the single matching customer row.
        waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("1.นายสมศักดิ์ ไร่ดี", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("กลาง", ((TextView) row.findViewById(R.id.size)).getText().toString());
        RecyclerView plots = row.findViewById(R.id.list_address);
        // The plot rows are filled after the customer row, so they are waited on separately; this
        // customer has two plots.
        waitFor(() -> plots.getChildCount() == 2);
        assertEquals("1", ((TextView) plots.getChildAt(0).findViewById(R.id.id_plan)).getText().toString());

        // Around the first plot (16.4322, 102.8236): two factories within 50 km, the third is far away.
        TextView nearby = map.findViewById(R.id.text_nearby);
        // The competitor and power-plant look-ups write into the same text_nearby view, so the
        // second wait looks for a power-plant name instead of a count.
        map.findViewById(R.id.btn_competitor).performClick();
        waitFor(() -> nearby.getText().toString().contains("2 แห่ง"));
        assertTrue(nearby.getText().toString().contains("โรงงานชิปไม้ขอนแก่น"));
        assertFalse(nearby.getText().toString().contains("ชลบุรี"));
        map.findViewById(R.id.btn_power_plant).performClick();
        waitFor(() -> nearby.getText().toString().contains("โรงไฟฟ้าชีวมวลน้ำพอง"));
        assertFalse(nearby.getText().toString().contains("ลพบุรี"));
    }

    @Test
    public void tappingTheMapListsTheCustomersWithAPlotWithin10Km() throws Exception {
        // Idling first lets the map's ready callback run, so the tap reaches a listener.
        idle();
        // This point is about 2.0 km north and 2.8 km east of the first plot at (16.4322,
        // 102.8236), about 3.4 km in all, so that plot falls inside the 10 km radius.
        MapsTestSupport.tapMap(new LatLng(16.45, 102.85));
        RecyclerView list = map.findViewById(R.id.list_customer);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("1.นายสมศักดิ์ ไร่ดี", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertTrue(MapsTestSupport.markerTitles().contains("สมศักดิ์ ไร่ดี"));

        // This point is hundreds of kilometres from any seeded plot, so the empty-result view is
        // shown.
        MapsTestSupport.tapMap(new LatLng(13.75, 100.50));
        View notData = map.findViewById(R.id.not_data);
        waitFor(() -> notData.getVisibility() == View.VISIBLE);
    }

    @Test
    public void holdingOnTheMapRecordsANewPowerPlantThere() throws Exception {
        idle();
        MapsTestSupport.longPressMap(new LatLng(16.60, 102.90));
        // The long press opens the naming dialog that the test fills in and confirms.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The name field is the dialog's only EditText (it has no id).
        EditText name = (EditText) ((android.view.ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        name.setText("โรงไฟฟ้าบ้านไผ่");
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> MapsTestSupport.markerTitles().contains("โรงไฟฟ้าบ้านไผ่"));
        // The stored latitude and longitude are plain decimals ("16.6", "102.9"), not the
        // six-decimal text the plot fields use.
        List<Map<String, String>> stored = server().db().where("crm_power_plants", "name", "โรงไฟฟ้าบ้านไผ่");
        try {
            assertEquals(1, stored.size());
            assertEquals("16.6", stored.get(0).get("latitude"));
            assertEquals("102.9", stored.get(0).get("longitude"));
        } finally {
            // The inserted plant is removed even when an assertion fails, so the table stays as
            // seeded.
            server().db().table("crm_power_plants").removeAll(stored);
        }
    }

    @Test
    public void aPowerPlantTheServerRefusesGetsNoMarker() throws Exception {
        // commit writes the bad token synchronously, so the activity built next reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE)
                .edit().putString("TOKEN", "wrong").commit();
        map = Robolectric.buildActivity(MapCustomerLocationCRM.class).setup().get();
        idle();
        MapsTestSupport.longPressMap(new LatLng(16.60, 102.90));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((android.view.ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("โรงไฟฟ้าบ้านไผ่");
        // Clearing the toasts first means the wait below can only be satisfied by the answer to
        // the save.
        ShadowToast.reset();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("เกิดข้อผิดพลาดในการรับส่งข้อมูล", ShadowToast.getTextOfLatestToast().toString());
        assertFalse(MapsTestSupport.markerTitles().contains("โรงไฟฟ้าบ้านไผ่"));
    }

    /** A plot whose stored point is not a number (decimal commas) is listed without its point. */
    @Test
    public void aPlotWhosePointIsNotANumberIsListedWithoutIt() {
        // The test edits the returned row map and restores the whole table with reseed in finally.
        Map<String, String> plot = server().db().where("mlm_addresses", "mlm_id", "M-6500000000001", "plan_no", "2").get(0);
        plot.put("latlong_type", "1");
        // With decimal commas neither half parses as a number, so the plot row shows "-" instead
        // of a point.
        plot.put("latlong_text", "16,500000:102,700000");
        try {
            search("สมศักดิ์");
            RecyclerView list = map.findViewById(R.id.list_customer);
            waitFor(() -> list.getChildCount() == 1);
            RecyclerView plots = list.getChildAt(0).findViewById(R.id.list_address);
            waitFor(() -> plots.getChildCount() == 2);
            assertEquals("-", ((TextView) plots.getChildAt(1).findViewById(R.id.latlong)).getText().toString());
        } finally {
            reseed("mlm_addresses");
        }
    }

    @Test
    public void aPlotAddedFromTheMapKeepsItsOutlinePhotosAndProducts() throws Exception {
        search("M-6500000000002");
        RecyclerView list = map.findViewById(R.id.list_customer);
        waitFor(() -> list.getChildCount() == 1);
        map.findViewById(R.id.btn_add_plan).performClick();
        // Adding a plot starts ActivityAddCusNewPlan with the found customer's id as the
        // customer_id extra.
        Intent next = shadowOf(map).getNextStartedActivity();
        assertEquals("M-6500000000002", next.getStringExtra("customer_id"));

        ActivityAddCusNewPlan add = Robolectric.buildActivity(ActivityAddCusNewPlan.class, next).setup().get();
        Spinner planType = add.findViewById(R.id.spinner_plan_type);
        // The plan types load asynchronously, three entries in all; position 2 is the one saved as
        // plan_type "2".
        waitFor(() -> planType.getAdapter() != null && planType.getAdapter().getCount() == 3);
        planType.setSelection(2);
        assertEquals("แปลงคันนา", planType.getSelectedItem().toString());
        // the outline: three corners tapped in outline mode
        add.findViewById(R.id.btn_polygon).performClick();
        MapsTestSupport.tapMap(new LatLng(16.44, 102.83));
        MapsTestSupport.tapMap(new LatLng(16.45, 102.83));
        MapsTestSupport.tapMap(new LatLng(16.45, 102.84));
        // Each tapped corner becomes lat:lng with six decimals, and the corners are joined by '#',
        // giving three pairs for three taps.
        String outline = "16.440000:102.830000#16.450000:102.830000#16.450000:102.840000";
        assertEquals(outline, ((EditText) add.findViewById(R.id.edit_latlong)).getText().toString());
        // The whole outline counts as a single location entry.
        assertEquals(1, ((RecyclerView) add.findViewById(R.id.list_location)).getAdapter().getItemCount());
        ((EditText) add.findViewById(R.id.edit_rai)).setText("3");
        // For each photo, the chooser's item 1 is picked, a small file is written to the cache
        // directory, and its URI is fed back as a successful result.
        for (String name : new String[]{"plot-a.jpg", "plot-b.jpg"}) {
            add.findViewById(R.id.btn_add_image).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
            File photo = new File(add.getCacheDir(), name);
            Files.write(photo.toPath(), new byte[]{1, 2, 3});
            // The result is delivered for the intent that was started for a result, so it matches
            // that request.
            shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(photo)));
        }
        assertEquals(2, ((RecyclerView) add.findViewById(R.id.list_file)).getAdapter().getItemCount());
        RecyclerView products = add.findViewById(R.id.list_product);
        add.findViewById(R.id.btn_add_product).performClick();
        product("ยูคาลิปตัส", "ยังไม่ตัดสินใจ", "50");
        add.findViewById(R.id.btn_add_product).performClick();
        product("กระถินเทพา", "ขายให้บริษัท", "20");
        waitFor(() -> products.getChildCount() == 2);
        // the first product's volume changes in its form
        ((ViewGroup) products.getChildAt(0).findViewById(R.id.ripple_show)).getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Idling lets the chosen item open the product form before its volume field is read.
        idle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.volume)).setText("60");
        ShadowDialog.getLatestDialog().findViewById(R.id.add_product).performClick();

        // Adding the plan moves the pending photos and products into the plan row and empties the
        // product list.
        add.findViewById(R.id.btn_add_plan).performClick();
        RecyclerView plans = add.findViewById(R.id.list_plan);
        waitFor(() -> plans.getChildCount() == 1);
        assertEquals("2 รายการ", ((TextView) plans.getChildAt(0).findViewById(R.id.text_num_file)).getText().toString());
        assertEquals("2 ชนิด", ((TextView) plans.getChildAt(0).findViewById(R.id.text_num_product)).getText().toString());
        assertEquals(0, products.getAdapter().getItemCount());
        // Saving finishes the screen once the server accepts, which is what the wait relies on.
        add.findViewById(R.id.btn_save).performClick();
        waitFor(add::isFinishing);
        try {
            // The new plot is found by its customer and address_type 3; latlong_type "2" marks a
            // saved outline.
            List<Map<String, String>> stored = server().db().where("mlm_addresses", "mlm_id", "M-6500000000002", "address_type", "3");
            assertEquals(1, stored.size());
            assertEquals(outline, stored.get(0).get("latlong_text"));
            assertEquals("2", stored.get(0).get("latlong_type"));
            assertEquals("2", stored.get(0).get("plan_type"));
            // The saved volume is the edited 60, not the 50 first entered.
            assertEquals("60", server().db().where("mlm_products", "product_type_name", "ยูคาลิปตัส").get(0).get("volume"));

            // the customer's detail lists the plot with its photos and products
            search("M-6500000000002");
            // The customer row and its nested plot and product lists fill one after another, so
            // the wait checks every level.
            waitFor(() -> {
                RecyclerView plots = list.getChildAt(0).findViewById(R.id.list_address);
                return plots.getChildCount() == 1 && ((RecyclerView) plots.getChildAt(0).findViewById(R.id.list_product)).getChildCount() == 2;
            });
            View plot = ((RecyclerView) list.getChildAt(0).findViewById(R.id.list_address)).getChildAt(0);
            assertEquals("แปลงคันนา", ((TextView) plot.findViewById(R.id.type_plan)).getText().toString());
            RecyclerView files = plot.findViewById(R.id.list_file);
            assertEquals(2, files.getChildCount());
            // Files are numbered from 1 in the order they were added, so the second photo is "2.".
            assertEquals("2. plot-b.jpg", ((TextView) files.getChildAt(1).findViewById(R.id.file_name)).getText().toString());
            RecyclerView listed = plot.findViewById(R.id.list_product);
            assertEquals("ยูคาลิปตัส", ((TextView) listed.getChildAt(0).findViewById(R.id.porduct_name)).getText().toString());
            assertEquals("60 ตัน", ((TextView) listed.getChildAt(0).findViewById(R.id.volume)).getText().toString());
            assertEquals("กระถินเทพา", ((TextView) listed.getChildAt(1).findViewById(R.id.porduct_name)).getText().toString());
        } finally {
            // All three tables touched by the save are restored, whether or not the assertions
            // pass.
            reseed("mlm_addresses", "mlm_attachs", "mlm_products");
        }
    }

    /** Fills the product form that is showing (type, sales demand and the amounts its checks ask for) and adds it. */
    private static void product(String type, String sale, String volume) {
        // Items are matched by their toString text; setSelection(i, false) selects without
        // animation, and idling afterwards lets the chosen items show the fields they call for.
        idle();
        android.app.Dialog form = ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.id.spinnercus_plan_type, R.id.spinnercus_sales_demand}) {
            Spinner spinner = form.findViewById(id);
            for (int i = 0; i < spinner.getCount(); i++) {
                if (spinner.getItemAtPosition(i).toString().equals(id == R.id.spinnercus_plan_type ? type : sale)) {
                    spinner.setSelection(i, false);
                }
            }
        }
        idle();
        ((EditText) form.findViewById(R.id.quanRai)).setText("2");
        ((EditText) form.findViewById(R.id.volume)).setText(volume);
        ((EditText) form.findViewById(R.id.price)).setText("1000");
        ((EditText) form.findViewById(R.id.income)).setText("50000");
        ((EditText) form.findViewById(R.id.Profit)).setText("10000");
        ((EditText) form.findViewById(R.id.comment)).setText("รอราคา");
        // Every amount is filled before adding, so the form's checks have nothing left to refuse.
        form.findViewById(R.id.add_product).performClick();
        idle();
    }

    @Test
    public void tappingThePlotOnTheMapFillsInItsPointAndTheFactoriesNearby() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityAddCusNewPlan.class).putExtra("customer_id", "M-6500000000002");
        ActivityAddCusNewPlan add = Robolectric.buildActivity(ActivityAddCusNewPlan.class, intent).setup().get();
        idle();
        // Without outline mode a tap sets one point, written as a single six-decimal lat:lng pair.
        MapsTestSupport.tapMap(new LatLng(16.44, 102.83));
        assertEquals("16.440000:102.830000", ((EditText) add.findViewById(R.id.edit_latlong)).getText().toString());
        TextView nearby = add.findViewById(R.id.text_nearby);
        waitFor(() -> nearby.getText().toString().contains("2 แห่ง"));
        assertTrue(nearby.getText().toString().contains("โรงงานชิปไม้ขอนแก่น"));
    }

    @Test
    public void aPlotNeedsAPointAndAnArea() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityAddCusNewPlan.class).putExtra("customer_id", "M-6500000000002");
        ActivityAddCusNewPlan add = Robolectric.buildActivity(ActivityAddCusNewPlan.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.edit_rai)).setText("3");
        // With no point entered, the point prompt comes before the area is checked.
        add.findViewById(R.id.btn_add_plan).performClick();
        assertEquals("กรุณาระบุพิกัดแปลง", ShadowToast.getTextOfLatestToast().toString());
        ShadowToast.reset();
        ((EditText) add.findViewById(R.id.edit_latlong)).setText("16.44:102.83#16.45");
        add.findViewById(R.id.btn_add_plan).performClick();
        assertEquals("กรุณาระบุพิกัดแปลง", ShadowToast.getTextOfLatestToast().toString());
        ((EditText) add.findViewById(R.id.edit_latlong)).setText("16.44:102.83");
        ((EditText) add.findViewById(R.id.edit_rai)).setText("");
        // A valid point with an empty area now gets the area prompt.
        add.findViewById(R.id.btn_add_plan).performClick();
        assertEquals("กรุณาระบุพื้นที่ (ไร่)", ShadowToast.getTextOfLatestToast().toString());
        // Nothing was added to the plan list, so saving stays disabled.
        assertFalse(add.findViewById(R.id.btn_save).isEnabled());
    }

    @Test
    public void emptyOrUnmatchedSearchesAndLookUpsWithoutAPlot() {
        // These checks fail before any request is sent, so each toast can be read at once without
        // waiting.
        search("");
        assertEquals("กรุณาระบุชื่อหรือรหัสลูกค้า", ShadowToast.getTextOfLatestToast().toString());
        map.findViewById(R.id.btn_competitor).performClick();
        assertEquals("กรุณาค้นหาลูกค้าที่มีพิกัดแปลงก่อน", ShadowToast.getTextOfLatestToast().toString());
        map.findViewById(R.id.btn_add_plan).performClick();
        assertEquals("กรุณาค้นหาลูกค้าก่อน", ShadowToast.getTextOfLatestToast().toString());

        search("ไม่มีลูกค้านี้");
        View notData = map.findViewById(R.id.not_data);
        waitFor(() -> notData.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aWrongTokenIsRefused() {
        RuntimeEnvironment.getApplication().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE)
                .edit().putString("TOKEN", "wrong").commit();
        map = Robolectric.buildActivity(MapCustomerLocationCRM.class).setup().get();
        search("สมศักดิ์");
        // A search with the bad token is refused with a message asking the user to sign in again,
        // and no customer rows are listed.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().toString().contains("เข้าสู่ระบบใหม่"));
        assertEquals(0, ((RecyclerView) map.findViewById(R.id.list_customer)).getChildCount());
        idle();
    }
}
