/*
 * Robolectric tests of contract confirmation and cancellation and of the detail screens that rows
 * open, run against the local test server. Each test copies a seeded contract under its own number
 * through contract(), then open() searches for it, and row() expands group cards until the row is
 * found. Saving or cancelling shows a SweetAlert prompt; confirmAndWaitFor() confirms it and waits
 * for the result alert. The result is then checked on the live row map that contract() returned.
 * The static ContractConfirm.adapter is compared by reference to tell when a search has replaced
 * the list. A map test helper hands a map to the detail screen by hand and checks the single
 * marker it draws.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.Activity.ContractConfirm;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.Activity.DataContractType_D;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.Activity.DataContractType_P;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.Activity.DataContractType_S;
import com.AltaLor.android.SAAA_APP.MapsTestSupport;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.gms.maps.GoogleMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.idle;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Confirming and cancelling contracts: ContractConfirm (menu 8, alert 5) and the detail screen a
 * row opens (DataContractType_D), against sql_contract_comfirm get_user_access_contract,
 * TypeContractConfirm, SearchContractConfirm, ContractConfirm, ContractCancel, FullDataContract.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleConfirmContractTest {

    /**
     * The ContractConfirm instance under test, replaced by each open() call.
     */
    private ContractConfirm a;
    /**
     * The controller is kept so the test can destroy the screen and check that its receivers are
     * unregistered.
     */
    private ActivityController<ContractConfirm> screen;

    @Before
    public void logIn() {
        login(RuntimeEnvironment.getApplication());
    }

    /** A copy of a seeded contract under a new number, so each test works on its own rows. */
    private static Map<String, String> contract(String seeded, String number) {
        // The seeded row is copied into a new map so the original stays untouched. The map that
        // insert returns is the one the server later updates, and tests read the results from it.
        Map<String, String> c = new LinkedHashMap<>(server().db().where("conr_contracts", "conr_no", seeded).get(0));
        c.put("conr_no", number);
        return server().db().insert("conr_contracts", c);
    }

    /** Opens the screen (it lists every contract of the user's branches) and searches for text. */
    private RecyclerView open(String search) {
        screen = Robolectric.buildActivity(ContractConfirm.class).setup();
        a = screen.get();
        RecyclerView groups = a.findViewById(R.id.list_contract);
        // The screen first lists every contract of the user's branches; the search is run only
        // after that first list is shown.
        waitFor(() -> groups.getChildCount() > 0);
        // The static adapter is captured so the wait below can tell when the search has installed
        // a new one.
        Object first = ContractConfirm.adapter;
        ((EditText) a.findViewById(R.id.input_search)).setText(search);
        a.findViewById(R.id.btn_search).performClick();
        // Done when a new adapter is set and it either shows groups or shows the no-data view; a
        // search with no matches has no children to wait for.
        waitFor(() -> ContractConfirm.adapter != first && (groups.getChildCount() > 0 || a.findViewById(R.id.no_data).getVisibility() == View.VISIBLE));
        return groups;
    }

    /** The row of a contract, its group's card opened first when closed. */
    private static View row(RecyclerView groups, String number) {
        idle();
        for (int g = 0; g < groups.getChildCount(); g++) {
            final int card = g;
            // A closed card's value list is hidden; tapping its ripple opens it, so contracts of
            // every group can be found.
            if (groups.getChildAt(g).findViewById(R.id.list_value).getVisibility() != View.VISIBLE) {
                tap(groups.getChildAt(g).findViewById(R.id.ripple));
            }
            // The card's rows are filled asynchronously once it opens; each card is expected to
            // hold at least one row.
            waitFor(() -> ((RecyclerView) groups.getChildAt(card).findViewById(R.id.list_value)).getChildCount() > 0);
            RecyclerView rows = groups.getChildAt(g).findViewById(R.id.list_value);
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (text(rows.getChildAt(i), R.id.contract_id).equals(number)) {
                    return rows.getChildAt(i);
                }
            }
        }
        throw new AssertionError(number + " not listed");
    }

    private static void tap(View ripple) {
        ((MaterialRippleLayout) ripple).getChildView().performClick();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static SweetAlertDialog confirmAndWaitFor(int type) {
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // The confirm click starts a request, and the type of the next alert shows its outcome:
        // success or error.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == type);
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void confirmOneContractAndRejectAnotherWithAReason() {
        Map<String, String> s = contract("S-6701-0001", "S-T1");
        Map<String, String> r = contract("R-6703-0002", "R-T1");
        // The search text -T1 matches both copies, a sale and a land lease, which land in two
        // groups.
        RecyclerView groups = open("-T1");
        assertEquals(2, groups.getChildCount());
        assertEquals("สัญญาซื้อขาย", text(groups.getChildAt(0), R.id.contract_group));

        // Everything waiting is approved, then the land lease is turned down with a reason.
        a.findViewById(R.id.checkbox_approve_all).performClick();
        View lease = row(groups, "R-T1");
        assertEquals("รอยืนยันสัญญา", text(lease, R.id.status));
        lease.findViewById(R.id.checkbox_noapprove_list).performClick();
        ((EditText) lease.findViewById(R.id.comment)).setText("ที่ดินติดจำนอง");
        a.findViewById(R.id.btn_save).performClick();
        confirmAndWaitFor(SweetAlertDialog.SUCCESS_TYPE);

        // Status 1 with confirm_user EMP001 marks the sale as confirmed by the logged-in user, and
        // status 2 with the comment marks the lease as rejected.
        assertEquals("1", s.get("conr_status"));
        assertEquals("EMP001", s.get("confirm_user"));
        assertEquals("2", r.get("conr_status"));
        assertEquals("ที่ดินติดจำนอง", r.get("comment"));

        // After OK the list is searched again: the confirmed contract may now be cancelled.
        Object before = ContractConfirm.adapter;
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Only one group comes back, because the rejected lease is no longer listed.
        waitFor(() -> ContractConfirm.adapter != before && groups.getChildCount() == 1);
        View sale = row(groups, "S-T1");
        assertEquals("ยืนยันสัญญาแล้ว", text(sale, R.id.status));
        assertEquals(View.VISIBLE, sale.findViewById(R.id.layout_cancel_contract).getVisibility());
    }

    @Test
    public void cancelAConfirmedContract() {
        Map<String, String> p = contract("P-6612-0007", "P-T2");
        RecyclerView groups = open("P-T2");
        View lease = row(groups, "P-T2");
        // An already confirmed contract has no checkboxes; only its cancel action is shown.
        assertEquals(View.GONE, lease.findViewById(R.id.layout_checkbox).getVisibility());
        tap(lease.findViewById(R.id.ripple_cancel));
        confirmAndWaitFor(SweetAlertDialog.SUCCESS_TYPE);
        // Status 3 with cancel_user records the cancellation.
        assertEquals("3", p.get("conr_status"));
        assertEquals("EMP001", p.get("cancel_user"));

        // The rows list is taken before OK, because the refresh that follows must empty this same
        // card.
        RecyclerView rows = groups.getChildAt(0).findViewById(R.id.list_value);
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitFor(() -> rows.getChildCount() == 0);
        // The card remains with a count label of zero rows instead of disappearing.
        assertEquals("รายการทั้งหมด 0 รายการ", text(groups.getChildAt(0), R.id.numrow));
    }

    @Test
    public void aRowOpensTheContractsDetail() {
        RecyclerView groups = open("D-6702-0001");
        tap(row(groups, "D-6702-0001").findViewById(R.id.ripple));
        // The row starts an activity that Robolectric records, so the intent is read from the
        // application's queue.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DataContractType_D.class.getName(), intent.getComponent().getClassName());

        ActivityController<DataContractType_D> detail = Robolectric.buildActivity(DataContractType_D.class, intent).setup();
        View v = detail.get().getWindow().getDecorView();
        // The detail loads asynchronously, and a non-empty customer name marks its arrival.
        waitFor(() -> text(v, R.id.cus_name).length() > 0);
        assertEquals("สมศรี ปลูกป่า", text(v, R.id.cus_name));
        assertEquals("โครงการส่งเสริมปลูกไม้ 2567", text(v, R.id.stock));
        assertEquals("สาขากาญจนบุรี", text(v, R.id.br_name));
        // Plot type 2 is named from the plot types the confirm screen passed on.
        assertEquals("แปลงเช่า", text(v, R.id.type_plan));
        // Deliveries 1 and 2; product totals 800 seedlings and 20 fertiliser.
        RecyclerView deliveries = v.findViewById(R.id.list_product);
        RecyclerView totals = v.findViewById(R.id.list_product_total);
        // Two delivery rows and two product total rows; the second total row carries the grand
        // total 800 + 20 = 820.
        waitFor(() -> deliveries.getChildCount() == 2 && totals.getChildCount() == 2);
        assertEquals("PO-6702-021", text(deliveries.getChildAt(0), R.id.doc_po));
        assertEquals("800", text(totals.getChildAt(0), R.id.product_value));
        assertEquals("820", text(totals.getChildAt(1), R.id.value_total_all));
        // The attachment list is shown, so the detail has attachments.
        assertEquals(View.GONE, v.findViewById(R.id.no_attach).getVisibility());

        // Both screens gone, the download receivers of their attachment lists are gone too.
        detail.destroy();
        screen.destroy();
        // After both activities are destroyed, no receiver is left for the download-complete
        // broadcast.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).isEmpty());
    }

    @Test
    public void savingNeedsAChoiceAndAReason() {
        Map<String, String> s = contract("S-6701-0001", "S-T4");
        RecyclerView groups = open("S-T4");
        // Saving with nothing ticked is refused with a toast before any request is sent.
        a.findViewById(R.id.btn_save).performClick();
        assertEquals("กรุณาเลือกรายการสัญญาที่ต้องการยืนยัน", ShadowToast.getTextOfLatestToast());

        row(groups, "S-T4").findViewById(R.id.checkbox_noapprove_list).performClick();
        a.findViewById(R.id.btn_save).performClick();
        // Choosing not to approve without a reason is refused with the contract number in the
        // toast, and the status stays 0.
        assertEquals("กรุณาระบุเหตุผลที่ไม่ยืนยันสัญญา : S-T4", ShadowToast.getTextOfLatestToast());
        assertEquals("0", s.get("conr_status"));

        // The contract of branch B09 is not the user's.
        groups = open("S-6703-0009");
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_data).getVisibility());
        assertEquals(0, groups.getChildCount());
    }

    @Test
    public void serverRefusals() {
        // Someone else cancels the contract first: the cancel is refused and the row stays.
        Map<String, String> p = contract("P-6612-0007", "P-T5");
        RecyclerView groups = open("P-T5");
        View lease = row(groups, "P-T5");
        // The cancel is set on the server only after the list has loaded, so the row still offers
        // cancel and the server answers with an error.
        p.put("conr_status", "3");
        tap(lease.findViewById(R.id.ripple_cancel));
        confirmAndWaitFor(SweetAlertDialog.ERROR_TYPE);
        // The refused cancel keeps the row: the card still has one item.
        assertEquals(1, ((RecyclerView) groups.getChildAt(0).findViewById(R.id.list_value)).getAdapter().getItemCount());

        // The session has ended before the detail is loaded: the detail screen stays empty.
        tap(row(groups, "P-T5").findViewById(R.id.ripple));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The expired token is stored after the row's intent is captured but before the detail is
        // built, so only the detail request is refused.
        RuntimeEnvironment.getApplication().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE).edit().putString("TOKEN", "expired").commit();
        Robolectric.buildActivity(DataContractType_P.class, intent).setup();
        waitFor(() -> "ไม่สามารถดาวน์โหลดข้อมูลได้ กรุณาลองใหม่ภายหลัง".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Under Robolectric a screen's map is ready only when the test hands it one, so the detail
     * arrives first, as on a slow device: the plot's fields are shown, and its point is drawn once
     * the map is there.
     */
    private static void plotShownThenDrawnOnceTheMapIsReady(android.app.Activity detail, String planNo, String marker) {
        View v = detail.getWindow().getDecorView();
        // The plot number appears before any map exists, which shows the fields do not wait for
        // the map.
        waitFor(() -> planNo.equals(text(v, R.id.plan_no)));
        GoogleMap map = MapsTestSupport.map();
        // The empty click listener marks this map so that markerTitles reads markers from it.
        map.setOnMapClickListener(point -> { }); // so that markerTitles finds this map
        ((com.google.android.gms.maps.OnMapReadyCallback) detail).onMapReady(map);
        // Exactly one marker is drawn, the plot's point, after the map is handed over.
        assertEquals(Collections.singletonList(marker), MapsTestSupport.markerTitles());
    }

    @Test
    public void aDeliveryContractsPlotPointWaitsForTheMap() {
        contract("D-6702-0001", "D-T6");
        Map<String, String> plan = new LinkedHashMap<>(server().db().where("conr_plans", "conr_no", "D-6702-0001").get(0));
        plan.put("conr_no", "D-T6");
        // latitude_1 holds both coordinates separated by a colon; the expected marker shows them
        // as 13.81,99.88.
        plan.put("latitude_1", "13.81:99.88");
        plan.put("latlong_type", "1");
        // The plan copy is linked to the new contract number, so the detail of D-T6 reads this
        // point.
        server().db().insert("conr_plans", plan);
        tap(row(open("D-T6"), "D-T6").findViewById(R.id.ripple));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        plotShownThenDrawnOnceTheMapIsReady(Robolectric.buildActivity(DataContractType_D.class, intent).setup().get(),
                "PL-002", "พิกัดแปลงปลูก : 13.81,99.88");
    }

    @Test
    public void aSaleContractsPlotPointWaitsForTheMap() {
        tap(row(open("S-6701-0001"), "S-6701-0001").findViewById(R.id.ripple));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A sale contract row opens DataContractType_S, not the delivery screen.
        assertEquals(DataContractType_S.class.getName(), intent.getComponent().getClassName());
        plotShownThenDrawnOnceTheMapIsReady(Robolectric.buildActivity(DataContractType_S.class, intent).setup().get(),
                "PL-001", "พิกัดแปลงปลูก : 13.95,99.62");
    }
}
