/*
 * Robolectric tests drive ApproveDoActivity through its views and then check the do_delivery rows
 * held by the server object from AppTestSupport. Each test logs in first. Most tests insert a
 * fresh D/O copied from the seeded DO-6703-0001 row. The test then opens the screen and waits for
 * the in-time tab's own search to fill its grouped list. From there it ticks checkboxes, presses
 * save and confirms the SweetAlert dialog. Helpers find a tab's root view among the activity's
 * fragments and find a row by its delivery number across the nested group and item lists. waitFor
 * polls until an asynchronous search or save has shown its result.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveDO;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveDO.Activity.ApproveDoActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveDO.FragmentView.FragmentDoInTime;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveDO.FragmentView.FragmentDoOutTime;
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

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.idle;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * Approving D/Os: ApproveDoActivity (menu 32, alert 14) with its in-time tab (FragmentDoInTime) and
 * late tab (FragmentDoOutTime), against sql_bms_online GetDataConfigDO, SearchDataDo, SaveApproveDo.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleApproveDOTest {

    /**
     * The activity under test, set by openInTime; tab() reads its fragments, so a test must open
     * the screen before looking up a tab.
     */
    private ApproveDoActivity a;

    @Before
    public void logIn() {
        login(RuntimeEnvironment.getApplication());
    }

    /** A D/O of branch B01 for factory F1 generated an hour ago, waiting for approval. */
    private static Map<String, String> freshDo(String number) {
        // The seeded row is copied into a new LinkedHashMap, so the keys changed below leave the
        // seed row alone; every other column comes from DO-6703-0001 unchanged.
        Map<String, String> d = new LinkedHashMap<>(server().db().where("do_delivery", "delivery_no", "DO-6703-0001").get(0));
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        d.put("delivery_no", "DO-" + number);
        d.put("delivery_no_file", number);
        // Generated one hour ago and expiring 47 hours ahead puts the D/O 48 hours apart: with now
        // at 12:00, gen_date is 11:00 and the expiry 11:00 two days on, so the row is still open,
        // not expired.
        d.put("gen_date", LocalDateTime.now().minusHours(1).format(f));
        d.put("datetime_expired", LocalDateTime.now().plusHours(47).format(f));
        // The tests read uptran_status_id and approve_comment from the map returned here after
        // saving, so they expect the save to show up in this map.
        return server().db().insert("do_delivery", d);
    }

    /**
     * Only the first attached fragment of the given class counts; if none is attached yet, the
     * test fails with an AssertionError rather than a null view.
     */
    private View tab(Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /** Opens the screen; the in-time tab searches the user's branches for waiting D/Os by itself. */
    private View openInTime() {
        a = Robolectric.buildActivity(ApproveDoActivity.class).setup().get();
        View t = tab(FragmentDoInTime.class);
        RecyclerView groups = t.findViewById(R.id.list_approve_do);
        // The list is first hidden or empty; waiting for it to be visible with at least one group
        // makes sure the automatic search has answered before rows are looked up.
        waitFor(() -> groups.getVisibility() == View.VISIBLE && groups.getChildCount() > 0);
        return t;
    }

    /** The row of a D/O in the factory groups of a tab. */
    private static View item(View tab, String deliveryNo) {
        // Each child of the outer list is one group with its own inner list_item list; only
        // laid-out children are scanned, so a row not attached to the RecyclerView counts as not
        // listed.
        RecyclerView groups = tab.findViewById(R.id.list_approve_do);
        for (int g = 0; g < groups.getChildCount(); g++) {
            RecyclerView items = groups.getChildAt(g).findViewById(R.id.list_item);
            for (int i = 0; i < items.getChildCount(); i++) {
                if (((TextView) items.getChildAt(i).findViewById(R.id.delivery_no)).getText().toString().equals(deliveryNo)) {
                    return items.getChildAt(i);
                }
            }
        }
        throw new AssertionError(deliveryNo + " not listed");
    }

    private static void confirmAndWaitForSuccess() {
        // Clicks confirm on the latest dialog, so the save confirmation must be the newest dialog
        // when this runs.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // The save is done once the latest dialog is a SweetAlertDialog of SUCCESS_TYPE; any other
        // dialog or alert type keeps the wait going.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == SweetAlertDialog.SUCCESS_TYPE);
    }

    @Test
    public void approveAllOpenDos() {
        Map<String, String> d = freshDo("90001");
        View t = openInTime();
        View row = item(t, "DO-90001");
        // The fresh D/O is open, so its row offers the approve/reject checkboxes.
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout_checkbox).getVisibility());
        // The D/O of March 2024 still waits but is past its 48 hours: no choice, marked expired.
        assertEquals(View.VISIBLE, item(t, "DO-6703-0001").findViewById(R.id.layout_exp).getVisibility());

        // Ticking the header checkbox selects every row that has one; the expired row shows no
        // checkbox and is expected to end with status "3" rather than the "0" the fresh one gets.
        t.findViewById(R.id.approve_all).findViewById(R.id.checkbox_approve).performClick();
        t.findViewById(R.id.save_do).performClick();
        confirmAndWaitForSuccess();
        assertEquals("0", d.get("uptran_status_id"));
        assertEquals("อนุมัติแล้ว", d.get("uptran_status"));
        assertEquals("3", server().db().where("do_delivery", "delivery_no", "DO-6703-0001").get(0).get("uptran_status_id"));
    }

    @Test
    public void rejectOneDoWithAReason() {
        Map<String, String> d = freshDo("90002");
        View t = openInTime();
        View row = item(t, "DO-90002");
        // Rejecting without a reason: the save is refused with a toast before any confirmation
        // dialog appears.
        row.findViewById(R.id.checkbox_noapprove).performClick();
        t.findViewById(R.id.save_do).performClick();
        assertEquals("กรุณาระบุเหตุผลไม่อนุมัติให้ครบถ้วน", ShadowToast.getTextOfLatestToast());

        // Focusing the comment field opens a dialog instead of typing in place; the reason typed
        // there is written back to the row by its btn_save.
        row.findViewById(R.id.input_comment).requestFocus();
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.input_comment)).setText("น้ำหนักไม่ตรงใบชั่ง");
        reason.findViewById(R.id.btn_save).performClick();
        t.findViewById(R.id.save_do).performClick();
        confirmAndWaitForSuccess();
        // A rejection stores "4" in uptran_status_id together with the typed reason.
        assertEquals("4", d.get("uptran_status_id"));
        assertEquals("น้ำหนักไม่ตรงใบชั่ง", d.get("approve_comment"));
    }

    @Test
    public void theDetailMarksOnlyAnExpiredDoAsExpired() {
        freshDo("90003");
        View t = openInTime();
        ((MaterialRippleLayout) item(t, "DO-90003").findViewById(R.id.show_view)).getChildView().performClick();
        assertEquals("SAAA APP", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.bg_do)).getText().toString());
        ((MaterialRippleLayout) item(t, "DO-6703-0001").findViewById(R.id.show_view)).getChildView().performClick();
        // For the expired D/O the bg_do label shows a different text from the fresh one.
        assertEquals("หมดอายุแล้ว", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.bg_do)).getText().toString());
    }

    @Test
    public void lateDosAreListedReadOnly() {
        openInTime();
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        View t = tab(FragmentDoOutTime.class);
        RecyclerView groups = t.findViewById(R.id.list_approve_do);
        // The seeded late D/Os form exactly two factory groups.
        waitFor(() -> groups.getVisibility() == View.VISIBLE && groups.getChildCount() == 2);
        assertEquals("ปลายทาง : โรงงานปราจีนบุรี", ((TextView) groups.getChildAt(0).findViewById(R.id.fac_name)).getText().toString());
        assertEquals("รายการทั้งหมด 1 รายการ", ((TextView) groups.getChildAt(0).findViewById(R.id.numrow)).getText().toString());
        View rejected = item(t, "DO-6703-0003");
        assertEquals("ไม้ไม่ได้ขนาดตามสัญญา", ((TextView) rejected.findViewById(R.id.text_comment)).getText().toString());
        // Late rows are read-only: their checkbox layout is GONE, while the rejection reason is
        // still shown.
        assertEquals(View.GONE, rejected.findViewById(R.id.layout_checkbox).getVisibility());
        ((MaterialRippleLayout) rejected.findViewById(R.id.show_view)).getChildView().performClick();
        assertEquals("DO-6703-0003", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.delivery_no)).getText().toString());
        assertEquals(View.VISIBLE, item(t, "DO-6703-0004").findViewById(R.id.layout_plan_fsc).getVisibility());
    }

    @Test
    public void searchNeedsABranchAndSavingNeedsAChoice() {
        View t = openInTime();
        // With nothing ticked, the save is refused with a toast.
        t.findViewById(R.id.save_do).performClick();
        assertEquals("กรุณาระบุรายการที่ต้องการอนุมัติ", ShadowToast.getTextOfLatestToast());
        // The branch spinner still at its first position counts as no branch chosen, so the search
        // is refused.
        t.findViewById(R.id.search).performClick();
        assertEquals("กรุณาระบุสาขา", ShadowToast.getTextOfLatestToast());

        // Branch B02 has no D/O in time.
        ((Spinner) t.findViewById(R.id.spinner_branch)).setSelection(2);
        // idle lets the spinner's selection callback run before the search reads the chosen
        // branch.
        idle();
        t.findViewById(R.id.search).performClick();
        waitFor(() -> "ไม่พบข้อมูลรายการ".equals(ShadowToast.getTextOfLatestToast()));
        // An empty result hides the list rather than showing it empty.
        assertEquals(View.GONE, t.findViewById(R.id.list_approve_do).getVisibility());
    }
}
