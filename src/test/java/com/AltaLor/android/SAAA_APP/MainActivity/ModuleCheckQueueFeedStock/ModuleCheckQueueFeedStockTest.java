/*
 * Robolectric tests of the feedstock queue check screen against the local test server. Setup
 * rewrites queues Q0001 to Q0003 to today's date and sets the states the tests need. It then waits
 * until the first factory's branches fill the branch spinner. searchAndOpenS0001() searches, opens
 * the one factory card and member S0001, and returns the laid-out queue rows. The edit, save and
 * confirm tests work on those rows and read the server's live queue rows back through queue().
 * laidOut() and row() force layout so rows exist as child views before they are looked up.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.Activity.CheckQueueActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.FileAdapter.MyAdapterQueue;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.FileArray.ArrayDataQueueFeedStock;
import com.AltaLor.android.SAAA_APP.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.idle;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/** The feedstock queue: CheckQueueActivity against the server stand-in (sql_bms_online *FeedStcok, SaveCheckQueueFeedstock). */
@RunWith(RobolectricTestRunner.class)
public class ModuleCheckQueueFeedStockTest {

    private CheckQueueActivity activity;

    /** Logged in; queues Q0001 (booked online, no branch or responsible person) and Q0002 wait as seeded; Q0001 to Q0003 came in today. */
    @Before
    public void openScreen() {
        server();
        login(RuntimeEnvironment.getApplication());
        String today = java.time.LocalDate.now().toString();
        // putAll copies the immutable Map.of entries into the mutable server row. An empty
        // branch_id and the online user mark Q0001 as booked online and not yet assigned.
        queue("Q0001").putAll(Map.of("branch_id", "", "user_id", "online", "status_id", "1", "checked_by", "", "receive_date", today));
        // Q0002 already has a branch and a responsible person, so it can be saved directly; the
        // refusal test only changes its status.
        queue("Q0002").putAll(Map.of("branch_id", "B01", "user_id", "EMP002", "status_id", "1", "checked_by", "", "receive_date", today));
        queue("Q0003").put("receive_date", today);
        activity = Robolectric.buildActivity(CheckQueueActivity.class).setup().get();
        Spinner branch = activity.findViewById(R.id.spinner_branch);
        // the first factory's branches replace the config's list
        waitFor(() -> branch.getAdapter() != null && branch.getAdapter().getCount() == 2);
    }

    /**
     * Returns the server's own row map, so writes made here reach the server and saves made by the
     * screen can be read back. get(0) throws if the queue number is not seeded.
     */
    private static Map<String, String> queue(String no) {
        return server().db().where("fs_queue", "queue_no", no).get(0);
    }

    private static void tap(View ripple) {
        ((ViewGroup) ripple).getChildAt(0).performClick();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // An exact width of 1000 with an unspecified height lets the RecyclerView lay out every
        // row as a child view, not only those that would fit a screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        return list;
    }

    /**
     * Looks for the first laid-out row whose text view id holds the given text, and fails the test
     * with the missing text if none does.
     */
    private static View row(RecyclerView list, int id, String text) {
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(id)).getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Searches with the first factory and every other choice open, then opens member S0001's queue. */
    private RecyclerView searchAndOpenS0001() {
        activity.findViewById(R.id.btn_search).performClick();
        RecyclerView factories = activity.findViewById(R.id.list_data);
        // A single adapter item means the search returned one destination factory.
        waitFor(() -> factories.getAdapter() != null && factories.getAdapter().getItemCount() == 1);
        View factory = laidOut(factories).getChildAt(0);
        assertEquals("ปลายทาง : โรงงานบ้านโป่ง", ((TextView) factory.findViewById(R.id.branch_name)).getText().toString());
        tap(factory.findViewById(R.id.ripple));
        // Tapping the factory card expands its member list, which is searched for member S0001.
        View member = row(factory.findViewById(R.id.list_queue), R.id.mlm_id, "S0001");
        tap(member.findViewById(R.id.ripple));
        return laidOut(member.findViewById(R.id.list_queue));
    }

    private static void confirm() {
        // SweetAlert's confirm button is used by id, since the confirm prompt is a SweetAlert
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    /**
     * Polls the latest dialog until its content text equals the expected message, so it also waits
     * out the request that shows it.
     */
    private static void waitForAlert(String text) {
        waitFor(() -> {
            View content = ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text);
            return content != null && ((TextView) content).getText().toString().equals(text);
        });
    }

    /** In a search dialog: types the text and picks the one result whose label starts with pick. */
    private static void pickIn(View openButton, String text, String pick) {
        openButton.performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.input_keysearch)).setText(text);
        RecyclerView found = search.findViewById(R.id.list_data);
        // Results appear asynchronously after the typed text, so the loop runs only once at least
        // one is listed.
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() > 0);
        laidOut(found);
        // Every result whose label starts with pick is tapped, not only the first, so a pick that
        // is too short could select more than one.
        for (int i = 0; i < found.getChildCount(); i++) {
            if (((TextView) found.getChildAt(i).findViewById(R.id.alertTextView)).getText().toString().startsWith(pick)) {
                tap(found.getChildAt(i).findViewById(R.id.select));
            }
        }
        // Idling lets the pick close the search dialog and update the edit dialog before the next
        // step.
        idle();
    }

    @Test
    public void confirmAQueueBookedOnline() {
        RecyclerView rows = searchAndOpenS0001();
        View online = row(rows, R.id.queue_no, "Q0001");
        // With no branch, the row shows the placeholder label instead of a code.
        assertEquals("ไม่ได้ระบุ", ((TextView) online.findViewById(R.id.branch_number)).getText().toString());

        tap(online.findViewById(R.id.edit));
        Dialog edit = ShadowDialog.getLatestDialog();
        pickIn(edit.findViewById(R.id.layout_branch_click), "กาญ", "สาขากาญจนบุรี");
        pickIn(edit.findViewById(R.id.layout_employee_click), "สม", "สมปอง");
        edit.findViewById(R.id.btn_save).performClick();
        // The edit dialog changes only the local row until Save is tapped; the toast confirms that
        // the edit was applied.
        assertEquals("แก้ไขข้อมูลเรียบร้อย", ShadowToast.getTextOfLatestToast().toString());
        online = row(rows, R.id.queue_no, "Q0001");
        assertEquals("สาขากาญจนบุรี", ((TextView) online.findViewById(R.id.branch_number)).getText().toString());
        assertEquals("สมปอง คัดไม้", ((TextView) online.findViewById(R.id.user_name)).getText().toString());

        tap(online.findViewById(R.id.save));
        confirm();
        waitForAlert("บันทึกข้อมูลเรียบร้อย");
        Map<String, String> saved = queue("Q0001");
        // Joining the four fields lets a single assertion show the picked branch B01, employee
        // EMP003, checked status 2 and the logged-in checker EMP001.
        assertEquals("B01 EMP003 2 EMP001", saved.get("branch_id") + " " + saved.get("user_id") + " "
                + saved.get("status_id") + " " + saved.get("checked_by"));
    }

    @Test
    public void aQueueWithoutBranchIsNotSent() {
        // Saving a queue that has no branch is stopped on the device with a toast, so the server
        // row keeps status 1.
        tap(row(searchAndOpenS0001(), R.id.queue_no, "Q0001").findViewById(R.id.save));
        assertEquals("กรุณาระบุสาขา", ShadowToast.getTextOfLatestToast().toString());
        assertEquals("1", queue("Q0001").get("status_id"));
    }

    @Test
    public void aQueueCheckedMeanwhileIsRefused() {
        RecyclerView rows = searchAndOpenS0001();
        // Marking Q0002 as checked after the list has loaded models another user checking it
        // first, so the server refuses the save.
        queue("Q0002").put("status_id", "2");
        tap(row(rows, R.id.queue_no, "Q0002").findViewById(R.id.save));
        confirm();
        waitForAlert("คิวนี้ตรวจสอบแล้ว");
    }

    @Test
    public void aSearchWithoutMatchesShowsNoData() {
        ((Spinner) activity.findViewById(R.id.spinner_status)).setSelection(2);
        // Q0003, the factory's only checked queue, was received in the afternoon
        ((Spinner) activity.findViewById(R.id.spinner_time)).setSelection(1);
        idle();
        activity.findViewById(R.id.btn_search).performClick();
        waitFor(() -> activity.findViewById(R.id.layout_not_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.list_data).getVisibility());
    }

    @Test
    public void aReusedQueueRowWithoutDateShowsNoDate() {
        ArrayList<ArrayDataQueueFeedStock> rows = new ArrayList<>();
        // Two rows differ only in receive date: the first has one and the second is empty.
        for (String date : new String[]{"2024-03-05", ""}) {
            rows.add(new ArrayDataQueueFeedStock("Q1", date, "F1", "", "B01", "", "", "EMP002", "", "S0001", "", "P1", "", "1", ""));
        }
        MyAdapterQueue adapter = new MyAdapterQueue(activity, rows, activity);
        MyAdapterQueue.MyViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        // The same holder is bound twice, as when a scrolled view is reused, so an empty date must
        // clear the text left by the first bind.
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals("", holder.textReceiveDate.getText().toString());
    }

    @Test
    public void closingThePickerWithoutSearchingKeepsTheResponsiblePerson() {
        RecyclerView rows = searchAndOpenS0001();
        View queue = row(rows, R.id.queue_no, "Q0002");
        String person = ((TextView) queue.findViewById(R.id.user_name)).getText().toString();

        tap(queue.findViewById(R.id.edit));
        Dialog edit = ShadowDialog.getLatestDialog();
        edit.findViewById(R.id.layout_employee_click).performClick();
        // Dismissing the employee picker without searching must leave the queue's responsible
        // person unchanged.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        edit.findViewById(R.id.btn_save).performClick();
        assertEquals("แก้ไขข้อมูลเรียบร้อย", ShadowToast.getTextOfLatestToast().toString());
        assertEquals(person, ((TextView) row(rows, R.id.queue_no, "Q0002").findViewById(R.id.user_name)).getText().toString());
    }
}
