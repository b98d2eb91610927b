/*
 * Exercises the D/O screens: SearchContractBMS finds customers by name, lists a customer's
 * contracts in a dialog and, on a pick, writes the contract to the TempCreateDO preferences and
 * finishes. BmsOnlineActivity shows that contract after a pause and resume, loads the destination
 * factories and asks the server for a chosen count of delivery numbers. Before each test the user
 * is logged in and TempCreateDO is reset with StatusOnSelect 0, so no contract from an earlier
 * test is still picked. Checks cover validation toasts, the rows added to bms_delivery_orders and
 * one PNG per issued number under the public Pictures directory.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleBMSOnline;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleBMSOnline.Activity.BmsOnlineActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleBMSOnline.Activity.SearchContractBMS;
import com.AltaLor.android.SAAA_APP.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.idle;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** D/O numbers: BmsOnlineActivity and SearchContractBMS against the server stand-in (sql_bms_online). */
@RunWith(RobolectricTestRunner.class)
public class ModuleBMSOnlineTest {

    private Context context;

    /** Logged in, and TempCreateDO as menu 17 leaves it after its branch check. */
    @Before
    public void loggedIn() {
        context = RuntimeEnvironment.getApplication();
        server();
        login(context);
        // clear() drops any contract an earlier test picked; StatusOnSelect goes to 1 only after a
        // pick.
        context.getSharedPreferences("TempCreateDO", Context.MODE_PRIVATE).edit().clear().putString("StatusOnSelect", "0").commit();
    }

    private ActivityController<BmsOnlineActivity> openBms() {
        Intent intent = new Intent(context, BmsOnlineActivity.class);
        intent.putExtra("branchID", "B01");
        intent.putExtra("branchName", "สาขากาญจนบุรี");
        intent.putExtra("TypeContract", "2");
        // The extras give branch B01 and contract type 2; the wait ends when either the list or
        // the no-data view shows, i.e. the first load has finished.
        ActivityController<BmsOnlineActivity> c = Robolectric.buildActivity(BmsOnlineActivity.class, intent).setup();
        View list = c.get().findViewById(R.id.layout_list);
        View none = c.get().findViewById(R.id.not_data);
        waitFor(() -> list.getVisibility() == View.VISIBLE || none.getVisibility() == View.VISIBLE);
        return c;
    }

    private static void tap(View ripple) {
        ((ViewGroup) ripple).getChildAt(0).performClick();
    }

    /** The list's rows, laid out (lists in dialogs and scroll views are not always laid out here). */
    private static RecyclerView laidOut(RecyclerView list) {
        // Exact width 1000 with unbounded height lays out every row, so getChildCount covers the
        // whole adapter.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        return list;
    }

    /**
     * Sees only laid-out children, so callers run laidOut first.
     */
    private static View rowWithText(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(id)).getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** On the search screen: finds the Rakmai family, opens S0001's contracts and picks contract C6701. */
    private SearchContractBMS pickContract(Intent intent) {
        SearchContractBMS search = Robolectric.buildActivity(SearchContractBMS.class, intent).setup().get();
        idle();
        ((EditText) search.findViewById(R.id.cus_lastname)).setText("รักไม้");
        search.findViewById(R.id.search_customer).performClick();
        RecyclerView customers = search.findViewById(R.id.list_data);
        // The last-name search returns two customers, S0001 and S0002.
        waitFor(() -> customers.getAdapter() != null && customers.getAdapter().getItemCount() == 2);
        laidOut(customers);
        View cancelled = rowWithText(customers, R.id.supplier_id, "S0002");
        // S0002 is a cancelled member and shows a label instead of a contract action.
        assertEquals("สมาชิกยกเลิก", ((TextView) cancelled.findViewById(R.id.text_get_contract)).getText().toString());
        tap(rowWithText(customers, R.id.supplier_id, "S0001").findViewById(R.id.get_contract));

        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView contracts = dialog.findViewById(R.id.list_data);
        waitFor(() -> contracts.getAdapter() != null && contracts.getAdapter().getItemCount() == 2);
        laidOut(contracts);
        View closed = rowWithText(contracts, R.id.document_no, "C6702");
        assertEquals("สัญญาถูกปิดแล้ว", ((TextView) closed.findViewById(R.id.text_action_alert)).getText().toString());
        // Tapping a closed contract must leave the search screen open.
        tap(closed.findViewById(R.id.click_action));
        assertFalse(search.isFinishing());
        // Picking C6701 stores it and finishes the search screen, as the first test checks.
        tap(rowWithText(contracts, R.id.document_no, "C6701").findViewById(R.id.click_action));
        return search;
    }

    @Test
    public void findACustomerAndPickTheirContract() {
        Intent intent = new Intent(context, SearchContractBMS.class);
        intent.putExtra("typeContract", "2");
        intent.putExtra("branchID", "B01");
        intent.putExtra("branchName", "สาขากาญจนบุรี");
        SearchContractBMS search = pickContract(intent);

        assertTrue(search.isFinishing());
        SharedPreferences picked = context.getSharedPreferences("TempCreateDO", Context.MODE_PRIVATE);
        assertEquals("1", picked.getString("StatusOnSelect", ""));
        assertEquals("C6701", picked.getString("document_no", ""));
        assertEquals("P01", picked.getString("product_id", ""));
        assertEquals("S0001", picked.getString("SupplierID", ""));
    }

    @Test
    public void issueDeliveryNumbersForAPickedContract() {
        ActivityController<BmsOnlineActivity> controller = openBms();
        BmsOnlineActivity bms = controller.get();
        bms.findViewById(R.id.btn_search_contract).performClick();
        // The button starts the search screen by intent; pickContract builds it from that intent
        // so it gets the extras BmsOnlineActivity sent.
        Intent next = shadowOf(bms).getNextStartedActivity();
        assertEquals(SearchContractBMS.class.getName(), next.getComponent().getClassName());
        pickContract(next);
        // The picked contract is written while BmsOnlineActivity is in the background; pausing and
        // resuming it lets it show C6701 in con_no.
        controller.pause().resume();
        assertEquals("C6701", ((EditText) bms.findViewById(R.id.con_no)).getText().toString());

        bms.findViewById(R.id.create_do).performClick();
        Spinner factory = bms.findViewById(R.id.spinner_factory);
        // Three factory entries mean the destinations have loaded; position 1 is factory F01, as
        // the saved rows show.
        waitFor(() -> bms.findViewById(R.id.card_detail).getVisibility() == View.VISIBLE && factory.getCount() == 3);
        assertEquals("นายสมศักดิ์ รักไม้", ((TextView) bms.findViewById(R.id.customer_name)).getText().toString());
        factory.setSelection(1);
        idle();
        tap(bms.findViewById(R.id.btn_add));
        // Two taps raise the count to 2, the number of D/O numbers requested.
        tap(bms.findViewById(R.id.btn_add));
        assertEquals("2", ((TextView) bms.findViewById(R.id.number_create)).getText().toString());
        // The table size before the save lets subList pick out only the new rows.
        int before = server().db().table("bms_delivery_orders").size();
        bms.findViewById(R.id.add_do).performClick();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();

        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.num_do) != null);
        // The result dialog starts on page 1 of the 2 issued numbers.
        assertEquals("1/2", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.num_do)).getText().toString());
        List<Map<String, String>> all = server().db().table("bms_delivery_orders");
        assertEquals(before + 2, all.size());
        // each page is saved as a picture once it has been laid out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (Map<String, String> made : all.subList(before, all.size())) {
            // Each new row must carry contract C6701, factory F01, uptran status 0 and the
            // logged-in user EMP001.
            assertEquals("C6701 F01 0 EMP001", made.get("contract_no") + " " + made.get("factory_id") + " "
                    + made.get("uptran_status_id") + " " + made.get("user_id"));
            // Each number has its own file, App_ plus delivery_no plus .png, in SAAA_APP under the
            // public Pictures directory.
            File png = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "SAAA_APP/App_" + made.get("delivery_no") + ".png");
            assertTrue(png.getPath(), png.exists());
        }
        RecyclerView list = bms.findViewById(R.id.list_data);
        // The row counter must match the refreshed list's adapter.
        assertEquals(String.valueOf(list.getAdapter().getItemCount()), ((TextView) bms.findViewById(R.id.text_num_row)).getText().toString());
    }

    @Test
    public void addingNeedsAContractACountAndADestination() {
        BmsOnlineActivity bms = openBms().get();
        // Adding checks the contract first, then the count, then the destination; each toast shows
        // only once the earlier field is filled.
        bms.findViewById(R.id.add_do).performClick();
        assertEquals("กรุณาตรวจสอบเลขที่สัญญา", ShadowToast.getTextOfLatestToast().toString());

        ((EditText) bms.findViewById(R.id.con_no)).setText("C6701");
        bms.findViewById(R.id.add_do).performClick();
        assertEquals("กรุณาระบุจำนวนที่ต้องการเพิ่ม", ShadowToast.getTextOfLatestToast().toString());

        tap(bms.findViewById(R.id.btn_add));
        bms.findViewById(R.id.add_do).performClick();
        assertEquals("กรุณาระบุปลายทาง", ShadowToast.getTextOfLatestToast().toString());
    }

    @Test
    public void listingNeedsAStatusTicked() {
        BmsOnlineActivity bms = openBms().get();
        // Clicking the no-use box leaves no D/O status ticked, so listing is refused with a toast.
        bms.findViewById(R.id.checkbox_no_use).performClick();
        bms.findViewById(R.id.create_do).performClick();
        assertEquals("กรุณาระบุสถานะการค้นหา D/O", ShadowToast.getTextOfLatestToast().toString());
    }

    @Test
    public void aCustomerSearchWithoutMatchesShowsNoData() {
        Intent intent = new Intent(context, SearchContractBMS.class);
        intent.putExtra("typeContract", "1");
        intent.putExtra("branchID", "B01");
        intent.putExtra("branchName", "สาขากาญจนบุรี");
        SearchContractBMS search = Robolectric.buildActivity(SearchContractBMS.class, intent).setup().get();
        idle();
        // Somsak holds no FSC contract
        ((EditText) search.findViewById(R.id.cus_name)).setText("สมศักดิ์");
        search.findViewById(R.id.search_customer).performClick();
        waitFor(() -> search.findViewById(R.id.not_data).getVisibility() == View.VISIBLE);
        assertEquals("ไม่พบข้อมูล", ShadowToast.getTextOfLatestToast().toString());
    }
}
