/*
 * Drives ApprovePoActivity through Robolectric after a login: it searches for waiting purchase
 * orders by product type and PO or PR number, then ticks approve or reject on listed rows and
 * saves. The helpers share the activity field a, so open() must run before search, row or
 * saveAndConfirm. Results are checked in the UI through toasts, SweetAlert dialogs and row counts,
 * and also straight in the server's bmac_po rows, where an approve gives approve_status 2, a
 * reject gives 3 and an unsaved PO stays at 1. Tests that add rows reseed those tables in finally
 * so later tests start from the seeded data.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApprovePO;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApprovePO.Activity.ApprovePoActivity;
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

import java.util.LinkedHashMap;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.idle;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.reseed;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Approving purchase orders: ApprovePoActivity (menu 21) against sql_bmac getDataFormSearchPO, SearchDataApprovePO, SaveApprovePO. */
@RunWith(RobolectricTestRunner.class)
public class ModuleApprovePOTest {

    /**
     * Set by open(), or directly in the token test; every view lookup in the helpers goes through
     * it.
     */
    private ApprovePoActivity a;

    @Before
    public void logIn() {
        // Runs before each test so the activity's first requests carry a valid token; the last
        // test overwrites that token afterwards.
        login(RuntimeEnvironment.getApplication());
    }

    private void open() {
        // setup() takes the activity through create, start and resume; more than one spinner entry
        // means product types came back from the server beyond position 0, which a search treats
        // as no type picked.
        a = Robolectric.buildActivity(ApprovePoActivity.class).setup().get();
        waitFor(() -> ((Spinner) a.findViewById(R.id.spinner_prod)).getCount() > 1);
    }

    /** Waiting POs of a product type (list position), any date, by PO or PR number. */
    private RecyclerView search(int prodType, String po, String pr) {
        ((Spinner) a.findViewById(R.id.spinner_prod)).setSelection(prodType);
        // performClick toggles the box, so search is called only once per open() to keep the date
        // filter off.
        a.findViewById(R.id.checkbox_date).performClick();
        ((EditText) a.findViewById(R.id.input_po)).setText(po);
        ((EditText) a.findViewById(R.id.input_pr)).setText(pr);
        a.findViewById(R.id.btn_search).performClick();
        RecyclerView list = a.findViewById(R.id.list_data);
        // Returns as soon as one row shows, so callers that need an exact count wait again, as the
        // first test does for two rows.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() > 0);
        return list;
    }

    /**
     * Scans only the RecyclerView's attached children, not the adapter, so a PO not currently laid
     * out is not found and the call fails with an AssertionError.
     */
    private static View row(RecyclerView list, String docPo) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.doc_po)).getText().toString().equals(docPo)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(docPo + " not listed");
    }

    private static Map<String, String> po(String docPo) {
        // Takes the first bmac_po row for the number; one test puts a value into this map and
        // expects the server to see it on the next save.
        return server().db().where("bmac_po", "doc_po", docPo).get(0);
    }

    private static String dialogText() {
        // Works only while the newest dialog uses the SweetAlert layout, since it reads that
        // library's content_text view.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString();
    }

    private void saveAndConfirm() {
        a.findViewById(R.id.save_approve).performClick();
        // The confirm button sends the decisions; the server's answer arrives later as another
        // dialog, which is why callers follow this with waitForAlert.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    /**
     * Polls until the newest dialog is a SweetAlertDialog of the given type, e.g. SUCCESS_TYPE
     * after a good save or WARNING_TYPE when the server refuses a PO.
     */
    private static void waitForAlert(int type) {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == type);
    }

    @Test
    public void approveOnePoAndRejectAnotherWithAReason() {
        open();
        // Product type at position 1 with PR-0001 lists two POs, PO-0001 and PO-0002.
        RecyclerView list = search(1, "", "PR-0001");
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("2", ((TextView) a.findViewById(R.id.text_num_row)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_checkbox).getVisibility());

        ((MaterialRippleLayout) row(list, "PO-0001").findViewById(R.id.detail_pr)).getChildView().performClick();
        // The PR detail dialog is cancelled so that, at save time, the newest dialog is the
        // confirmation and not this one.
        assertEquals("PL-67-01 : แผนปลูกฤดูฝน", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.plan_name)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        row(list, "PO-0001").findViewById(R.id.checkbox_approve_po).performClick();
        View second = row(list, "PO-0002");
        second.findViewById(R.id.checkbox_noapprove_po).performClick();
        // Rejecting shows the comment field; the last-but-one test shows that a reject without
        // text is refused.
        assertEquals(View.VISIBLE, second.findViewById(R.id.layout_comment).getVisibility());
        ((EditText) second.findViewById(R.id.input_comment)).setText("ราคาสูงกว่าสัญญา");
        saveAndConfirm();

        waitForAlert(SweetAlertDialog.SUCCESS_TYPE);
        assertEquals("2", po("PO-0001").get("approve_status"));
        assertEquals("3", po("PO-0002").get("approve_status"));
        assertEquals("ราคาสูงกว่าสัญญา", po("PO-0002").get("approve_comment"));
    }

    @Test
    public void aPoOfTwoProductsShowsEachProductsOwnTotal() {
        // Starts from the seeded POs; the extra product line added below is removed by the reseed
        // in finally.
        reseed("bmac_po");
        // PO-0001 holds H4 AA 12,000 and B 3,000; it gets a line of K7 AA 5,000 too.
        Map<String, String> k7 = new LinkedHashMap<>(server().db().where("bmac_po_products", "doc_po", "PO-0002").get(0));
        // The copy of PO-0002's first product line is moved onto PO-0001, so PO-0001 holds three
        // lines across two products and must show two rows, 12,000 + 3,000 = 15,000 for the first
        // product and 5,000 for the second.
        k7.put("doc_po", "PO-0001");
        server().db().insert("bmac_po_products", k7);
        try {
            open();
            RecyclerView list = search(1, "PO-0001", "");
            ((MaterialRippleLayout) row(list, "PO-0001").findViewById(R.id.detail_po)).getChildView().performClick();
            RecyclerView lines = ShadowDialog.getLatestDialog().findViewById(R.id.list_product);
            // The dialog's list is not laid out on its own here; measuring at an exact width of
            // 1000 with unbounded height lays out every row before children are counted.
            lines.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            lines.layout(0, 0, 1000, lines.getMeasuredHeight());
            assertEquals(2, lines.getChildCount());
            assertEquals("15,000", ((TextView) lines.getChildAt(0).findViewById(R.id.total_product)).getText().toString());
            assertEquals("5,000", ((TextView) lines.getChildAt(1).findViewById(R.id.total_product)).getText().toString());
        } finally {
            reseed("bmac_po_products");
        }
    }

    @Test
    public void theNextPageKeepsTheFiltersOfTheSearch() {
        reseed("bmac_po");
        // Fourteen waiting eucalyptus POs: ten on the first page, four on the next.
        for (int i = 10; i < 21; i++) {
            // Copying PO-0003 keeps its product type and waiting status; the new LinkedHashMap
            // leaves the seeded row itself unchanged.
            Map<String, String> more = new LinkedHashMap<>(po("PO-0003"));
            more.put("doc_po", "PO-01" + i);
            server().db().insert("bmac_po", more);
        }
        try {
            open();
            RecyclerView list = search(1, "", "");
            waitFor(() -> list.getAdapter().getItemCount() == 10);
            // Another status is picked, but Search is not pressed again.
            ((Spinner) a.findViewById(R.id.spinner_staus)).setSelection(1);
            idle();
            NestedScrollView scroll = a.findViewById(R.id.slid);
            // Scrolling far past the end of the NestedScrollView triggers the next page; reaching
            // 14 items means that page request used the original filters.
            scroll.scrollTo(0, 100000);
            waitFor(() -> list.getAdapter().getItemCount() == 14);
        } finally {
            reseed("bmac_po");
        }
    }

    @Test
    public void searchNeedsAProductTypeAndSavingNeedsADecisionWithReasons() {
        open();
        // With the product spinner still at position 0, Search only shows a toast and sends
        // nothing.
        a.findViewById(R.id.btn_search).performClick();
        assertEquals("กรุณาระบุประเภทพันธุ์", ShadowToast.getTextOfLatestToast());

        RecyclerView list = search(2, "PO-0004", "");
        a.findViewById(R.id.save_approve).performClick();
        // Saving with no row ticked is refused with a pick-an-item dialog.
        assertEquals(a.getString(R.string.text_pick_item_m), dialogText());
        list.getChildAt(0).findViewById(R.id.checkbox_noapprove_po).performClick();
        a.findViewById(R.id.save_approve).performClick();
        assertEquals(a.getString(R.string.text_alert_comment_po), dialogText());
        // After both refusals PO-0004 is still waiting at status 1, so nothing reached the server.
        assertEquals("1", po("PO-0004").get("approve_status"));
    }

    @Test
    public void aPoSettledMeanwhileIsReportedByTheServer() {
        open();
        RecyclerView list = search(1, "PO-0003", "");
        list.getChildAt(0).findViewById(R.id.checkbox_approve_po).performClick();
        // Another approver settles it while the list is open.
        po("PO-0003").put("approve_status", "3");
        saveAndConfirm();
        waitForAlert(SweetAlertDialog.WARNING_TYPE);
        assertTrue(dialogText().contains("PO-0003"));
    }

    @Test
    public void aRefusedLoginLeavesTheFormWithRetry() {
        // Replaces the token written by login with one the server refuses.
        RuntimeEnvironment.getApplication().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE)
                .edit().putString("TOKEN", "expired").commit();
        a = Robolectric.buildActivity(ApprovePoActivity.class).setup().get();
        waitFor(() -> a.findViewById(R.id.reload).getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.text_data_not_found), ShadowToast.getTextOfLatestToast());
        // The product spinner never gets an adapter because the type list was never loaded.
        assertNull(((Spinner) a.findViewById(R.id.spinner_prod)).getAdapter());
    }
}
