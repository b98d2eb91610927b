/*
 * Exercises the two-page stock transfer screen against the nursery endpoints of the test server.
 * Page 0 totals the user's transfer documents by type and lists them in a dialog. Page 1 lists the
 * stock still left, grouped by company, purchase order and delivery order. tab builds one activity
 * per test on first use, switches the ViewPager and returns that page's fragment view. Some tests
 * hold the lock on server().db() so requests stay pending, then call settle after releasing it to
 * let the late replies arrive. Tests that change a token or clear a table put it back in finally,
 * directly or through reseed.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.Activity.StockTransfer;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.reseed;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.settle;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.signInAs;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Menu 27, StockTransfer: the transfer tab and the stock tab against sql_nursery (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class ModuleStockTransferTest {

    /**
     * Null until the first tab call builds it; tests that build their own controller leave it
     * null.
     */
    private StockTransfer activity;

    @Before
    public void logIn() {
        login(RuntimeEnvironment.getApplication());
    }

    private View tab(int position) {
        // Built on first use so a test can call signInAs before the screen sends its first
        // request.
        if (activity == null) {
            activity = Robolectric.buildActivity(StockTransfer.class).setup().get();
        }
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(position);
        // getFragments is indexed by page number, so pages 0 and 1 must be the first two fragments
        // the manager holds.
        return activity.getSupportFragmentManager().getFragments().get(position).getView();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A tap on a MaterialRippleLayout reaches the click listener of its one child. */
    private static Dialog tap(View ripple) {
        ((MaterialRippleLayout) ripple).getChildView().performClick();
        // Returns the dialog the click opened, read right after the click.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void transferTabTotalsTheUsersDocumentsByType() {
        View v = tab(0);
        // Waiting for the fourth type card means every card has been filled before the totals are
        // read.
        waitFor(() -> v.findViewById(R.id.card_type4).getVisibility() == View.VISIBLE);
        // Cash sales TR6801001 (1000+50 at 2.50, 500 at 3) and TR6801002 (400+20 at 2.50); EMP009's document is not listed.
        assertEquals("จำนวนรายการทั้งหมด 2 รายการ", text(v, R.id.num_type1));
        // Quantities without extras: 1000 + 500 + 400 = 1,900; the next total adds the 50 and 20
        // extras for 1,970.
        assertEquals("1,900", text(v, R.id.text_total_quan1));
        assertEquals("1,970", text(v, R.id.text_total_sum_quan1));
        // Value of type 1: 1000 × 2.50 + 500 × 3 + 400 × 2.50 = 2,500 + 1,500 + 1,000 = 5,000.00.
        assertEquals("5,000.00", text(v, R.id.text_total_quan_price1));
        assertEquals("6,000.00", text(v, R.id.text_total_quan_price2));
        assertEquals("3,150", text(v, R.id.text_total_sum_quan3));
        assertEquals("630", text(v, R.id.text_total_sum_quan4));
        assertEquals("20,000.00", text(v, R.id.total_all));

        Dialog dialog = tap(v.findViewById(R.id.ripple));
        assertEquals("รายการขายกล้าเงินสด", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        RecyclerView docs = dialog.findViewById(R.id.list_data1);
        // The document list fills asynchronously inside the dialog, and each document's product
        // lines load separately below.
        waitFor(() -> docs.getChildCount() == 2);
        View first = docs.getChildAt(0);
        assertEquals("TR6801001", text(first, R.id.doc_no));
        assertEquals("เรือนเพาะชำปราจีนบุรี", text(first, R.id.branch_nursery_name));
        RecyclerView lines = first.findViewById(R.id.list_product);
        waitFor(() -> lines.getChildCount() == 2);
        // The first line of the first document is 1000 at 2.50, giving 2,500.00.
        assertEquals("2,500.00", text(lines.getChildAt(0), R.id.quan_price));
        assertEquals("4,000.00", text(lines.getChildAt(1), R.id.total_sum_quan_price));
        // The second document has no phone number.
        assertEquals("-", text(docs.getChildAt(1), R.id.user_tel));
    }

    @Test
    public void showingTheTransferTabAgainWhileItLoadsCountsEachDocumentOnce() {
        View v;
        // The server answers nothing while the test holds its tables: both loads are on their way at once.
        synchronized (server().db()) {
            // Moving to page 1 and back to 0 while the first load is held makes the transfer page
            // load again, so two replies for the same page arrive once the lock is released.
            v = tab(0);
            tab(1);
            tab(0);
        }
        waitFor(() -> v.findViewById(R.id.card_type4).getVisibility() == View.VISIBLE);
        // settle lets the second reply finish too; the totals must still show 2 documents rather
        // than 4.
        settle();
        assertEquals("จำนวนรายการทั้งหมด 2 รายการ", text(v, R.id.num_type1));
        assertEquals("1,900", text(v, R.id.text_total_quan1));
        assertEquals("20,000.00", text(v, R.id.total_all));
        // Neither load may leave a progress dialog showing after both replies.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof ProgressDialog && d.isShowing());
        }
    }

    @Test
    public void leavingBeforeTheDocumentsComeEndsQuietly() {
        synchronized (server().db()) {
            ActivityController<StockTransfer> screen = Robolectric.buildActivity(StockTransfer.class).setup();
            // The screen is destroyed while its request is held; once the lock is released, settle
            // delivers the reply to a destroyed screen, and the test passes as long as nothing
            // throws.
            screen.pause().stop().destroy();
        }
        settle();
    }

    @Test
    public void leavingBeforeTheStockComesEndsQuietly() {
        // A refusal answers with a toast on the screen.
        signInAs("EMP001", "expired");
        synchronized (server().db()) {
            ActivityController<StockTransfer> screen = Robolectric.buildActivity(StockTransfer.class).setup();
            ((ViewPager) screen.get().findViewById(R.id.viewpager)).setCurrentItem(1);
            // Destroyed before the refused stock reply arrives, so the toast path also runs
            // against a finished screen.
            screen.pause().stop().destroy();
        }
        settle();
    }

    @Test
    public void stockTabListsWhatIsLeftByCompanyPoAndDo() {
        View v = tab(1);
        RecyclerView comps = v.findViewById(R.id.list_group_comp);
        // The company list fills asynchronously, and each nested list below fills on its own,
        // hence the separate waits.
        waitFor(() -> comps.getChildCount() == 2);
        View first = comps.getChildAt(0);
        assertEquals("บริษัท สวนกล้าไม้ จำกัด", text(first, R.id.comp_name));
        assertEquals("จำนวนรายการทั้งหมด 2 รายการ", text(first, R.id.num_comp));
        // 3800 + 3000 + 700 left; the H4 line of DO6702001 has all moved and is not counted.
        assertEquals("7,500", text(first, R.id.sum_com_prod_bal));
        assertEquals("19,725.00", text(first, R.id.sum_com_quan_price_bal));

        // Tapping a company opens its purchase orders, each holding its delivery orders and their
        // product lines.
        Dialog dialog = tap(first.findViewById(R.id.ripple));
        RecyclerView pos = dialog.findViewById(R.id.list_group_po);
        waitFor(() -> pos.getChildCount() == 2);
        RecyclerView dos = pos.getChildAt(0).findViewById(R.id.list_value);
        waitFor(() -> dos.getChildCount() == 2);
        assertEquals("DO6701001", text(dos.getChildAt(0), R.id.doc_do));
        View line = ((RecyclerView) dos.getChildAt(0).findViewById(R.id.list_product)).getChildAt(0);
        assertEquals("3,800", text(line, R.id.quan_bal));
        // A line with movement shows its latest activity date; a line that never moved shows a
        // dash.
        assertEquals("1 ธันวาคม 2567", text(line, R.id.max_date_active_show));
        View never = ((RecyclerView) dos.getChildAt(1).findViewById(R.id.list_product)).getChildAt(0);
        assertEquals("-", text(never, R.id.max_date_active_show));
        RecyclerView lastPo = pos.getChildAt(1).findViewById(R.id.list_value);
        // The last purchase order has a single remaining product line.
        assertEquals(1, ((RecyclerView) lastPo.getChildAt(0).findViewById(R.id.list_product)).getChildCount());
    }

    @Test
    public void stockAllGoneByAReloadIsNoLongerListed() {
        View v = tab(1);
        RecyclerView comps = v.findViewById(R.id.list_group_comp);
        waitFor(() -> comps.getChildCount() == 2);
        try {
            // The table is cleared under the lock so no request reads it halfway; reseed in
            // finally restores its rows for later tests.
            synchronized (server().db()) {
                server().db().table("nursery_stock").clear();
            }
            ((SwipeRefreshLayout.OnRefreshListener) activity.getSupportFragmentManager().getFragments().get(1)).onRefresh();
            // A reload that finds no stock shows not_data and removes the list's adapter rather
            // than keeping the old companies.
            waitFor(() -> v.findViewById(R.id.not_data).getVisibility() == View.VISIBLE);
            assertNull(comps.getAdapter());
        } finally {
            reseed("nursery_stock");
        }
    }

    @Test
    public void wrongTokenIsRefusedOnBothTabs() {
        signInAs("EMP001", "expired");
        View transfer = tab(0);
        // shownToastCount counts every toast in the test, so 1 and then 2 show that each page
        // posted exactly one refusal.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("ไม่พบข้อมูล", ShadowToast.getTextOfLatestToast());
        // The refused transfer page shows no type card.
        assertEquals(View.GONE, transfer.findViewById(R.id.card_type1).getVisibility());

        View stock = tab(1);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("ไม่พบข้อมูล", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) stock.findViewById(R.id.list_group_comp)).getAdapter());
    }

    @Test
    public void aRefusedReloadOfTheTransferTabKeepsNoOldTotals() {
        View v = tab(0);
        waitFor(() -> v.findViewById(R.id.card_type1).getVisibility() == View.VISIBLE);
        // The token changes on the server's users row, so the app keeps sending the old one and is
        // refused on the reload.
        Map<String, String> me = server().db().where("users", "user_id", "EMP001").get(0);
        String token = me.get("token");
        try {
            me.put("token", "expired");
            ((SwipeRefreshLayout.OnRefreshListener) activity.getSupportFragmentManager().getFragments().get(0)).onRefresh();
            waitFor(() -> ShadowToast.shownToastCount() == 1);
        } finally {
            // Put back whatever happens, so later tests sign in with the original token.
            me.put("token", token);
        }
        // A refused reload clears the previous totals: the first card hides and the grand total
        // drops to 0.00.
        assertEquals(View.GONE, v.findViewById(R.id.card_type1).getVisibility());
        assertEquals("0.00", text(v, R.id.total_all));
    }

    @Test
    public void aUserWithoutDocumentsOrStockSeesNoData() {
        // EMP027 has neither documents nor stock, so both pages should end on not_data.
        signInAs("EMP027", "token-EMP027");
        View transfer = tab(0);
        waitFor(() -> transfer.findViewById(R.id.not_data).getVisibility() == View.VISIBLE);
        assertEquals("0.00", text(transfer, R.id.total_all));
        View stock = tab(1);
        waitFor(() -> stock.findViewById(R.id.not_data).getVisibility() == View.VISIBLE);
        assertNull(((RecyclerView) stock.findViewById(R.id.list_group_comp)).getAdapter());
    }
}
