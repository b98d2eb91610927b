/*
 * Robolectric tests that drive the wood-receiving screens and the ship and yard impurity screens
 * against the in-process server, then check both the views and the server's rows. Before each
 * test, open() puts the listed tables back to a snapshot and logs in, so every test starts from
 * the same seeded loads, ships and stores. The tests build activities, click their views and wait
 * on dialogs and lists, because the screens load and save asynchronously. The scan helper turns QR
 * text into an opened receiving form through the intent the scanner starts. The confirm helper
 * accepts the newest SweetAlert. Search, ship and yard tests also follow started intents into the
 * next screen.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.Activiry.FormCreateImpurityActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.Activiry.FormReceiveProductQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.Activiry.ReceiveLoadShipActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.Activiry.ScanQrCodeQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.Activiry.SearchProductQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileAdapter.MyAdapterDataShipLoad;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray.ArrayShipQWS;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FragmentView.FragmentSearchLarn;
import com.AltaLor.android.SAAA_APP.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Receiving wood (menu 44) against sql_qws (SqlQws, stubs/server/data/ModuleReceiveProductQWS.json): a scanned
 * weighed load received on FormReceiveProductQWS, the search that cancels loads, and impurity records of ship
 * loads. The camera is a device: the scan result is handed to ScanQrCodeQWS.handleResult as the scanner does.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleReceiveProductQWSTest {

    /**
     * Tables whose rows open() restores before every test. Each table a test here clears, edits or
     * expects to be written is listed, so changes made by one test do not reach the next.
     */
    private static final String[] TABLES = {"qws_weighings", "qws_receive_impurities", "qws_receive_inspections",
            "qws_receive_products", "qws_receive_files", "qws_ships", "qws_impurity_heads", "qws_impurity_values",
            "qws_inspection_nodes", "qws_product_types"};
    /**
     * Static, so the snapshot taken the first time open() meets a table stays for the later tests.
     * Insertion order follows TABLES.
     */
    private static final Map<String, List<Map<String, String>>> SEED = new LinkedHashMap<>();

    /**
     * Runs before each test. It restores every table first and logs in only after that, so the
     * login works against the restored rows.
     */
    @Before
    public void open() {
        for (String t : TABLES) {
            List<Map<String, String>> rows = server().db().table(t);
            // The first visit saves a deep copy of the seeded rows. Later visits reuse that copy
            // and do not take a new one, so rows a test added or changed are never saved as the
            // seed.
            if (!SEED.containsKey(t)) {
                SEED.put(t, copy(rows));
            }
            // The list from table(t) is emptied and refilled in place; that is the only way shown
            // here to change the server's rows. Each restore copies again, so a put on a restored
            // row never reaches SEED.
            rows.clear();
            rows.addAll(copy(SEED.get(t)));
        }
        login(RuntimeEnvironment.getApplication());
    }

    /**
     * Copies each row into a new LinkedHashMap, which keeps the column order. The values are
     * immutable strings, so a per-row copy is enough for puts on one copy to leave the other
     * alone.
     */
    private static List<Map<String, String>> copy(List<Map<String, String>> rows) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : rows) {
            out.add(new LinkedHashMap<>(r));
        }
        return out;
    }

    /**
     * Returns the first weighing row with that number; get(0) throws when no row matches.
     */
    private static Map<String, String> load(String doc) {
        return server().db().where("qws_weighings", "weighing_number", doc).get(0);
    }

    /** Scans a QR and returns the receiving form it opens, its configuration loaded. */
    private static FormReceiveProductQWS scan(String qr) {
        final ScanQrCodeQWS scanner = Robolectric.buildActivity(ScanQrCodeQWS.class).setup().get();
        scanner.handleResult(new Result(qr, null, null, BarcodeFormat.QR_CODE));
        // peek leaves the started intent queued so that getNextStartedActivity can take it on the
        // next line; calling get inside the wait would use up the intent.
        waitFor(() -> shadowOf(scanner).peekNextStartedActivity() != null);
        Intent intent = shadowOf(scanner).getNextStartedActivity();
        final FormReceiveProductQWS form = Robolectric.buildActivity(FormReceiveProductQWS.class, intent).setup().get();
        // The product-type spinner gets its adapter only once the form's lookup lists have
        // arrived. Tests set spinner selections after this point, so a selection is not lost to a
        // later reload.
        waitFor(() -> ((Spinner) form.findViewById(R.id.spinner_product_type)).getAdapter() != null);
        return form;
    }

    private static void confirm() {
        // Only the latest dialog is checked. If another dialog opens over the SweetAlert, this
        // keeps waiting and the confirm button is not clicked.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    /**
     * Job 65: the scanned load shows on the form; its car checklist opens with the results from the origin; saving
     * with a store, product type and moisture receives it.
     */
    @Test
    public void scanAndReceiveLoad() {
        // Scanning WG6703-0001 opens the form with the seeded weighing, whose number and customer
        // name are shown.
        FormReceiveProductQWS form = scan("WG6703-0001");
        assertEquals("WG6703-0001", ((TextView) form.findViewById(R.id.weighing_number)).getText().toString());
        assertEquals("สมชาย ไม้ดี", ((TextView) form.findViewById(R.id.customer_name)).getText().toString());
        form.findViewById(R.id.btn_edit_inspection).performClick();
        // The checklist dialog is known by its radioTypeCar view. The wait covers the moment
        // before the dialog is shown and any other dialog that opens first.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.radioTypeCar) != null);
        final Dialog checklist = ShadowDialog.getLatestDialog();
        final RecyclerView mains = checklist.findViewById(R.id.list_data);
        // The origin's results give one main checklist item. The title is read only after that row
        // is laid out.
        waitFor(() -> mains.getChildCount() == 1);
        assertEquals("สภาพรถ", ((TextView) mains.getChildAt(0).findViewById(R.id.title)).getText().toString());
        ((TextView) checklist.findViewById(R.id.input_name_driver)).setText("ประยุทธ ขับดี");
        checklist.findViewById(R.id.btn_save).performClick();
        // A closed dialog shows that the checklist with a driver name passed the screen's checks.
        assertFalse(checklist.isShowing());

        ((Spinner) form.findViewById(R.id.spinner_store)).setSelection(1);
        ((TextView) form.findViewById(R.id.input_moisture)).setText("45");
        form.findViewById(R.id.btn_save).performClick();
        confirm();
        // The save is asynchronous, so the test waits for status_id to become Y (received) before
        // it reads the other columns.
        waitFor(() -> load("WG6703-0001").get("status_id").equals("Y"));
        Map<String, String> w = load("WG6703-0001");
        assertEquals("ST2", w.get("store_id"));
        assertEquals("PT1", w.get("product_type_id"));
        assertEquals("45", w.get("percent_mois"));
        assertEquals("ประยุทธ ขับดี", w.get("driver_name"));
        // Two inspection rows are stored for this weighing after the checklist is saved.
        assertEquals(2, server().db().where("qws_receive_inspections", "weighing_number", "WG6703-0001").size());
    }

    /** Job 65, refusals: an unknown QR opens no form; a moisture outside 30-60 % or no store result is not saved. */
    @Test
    public void unknownQrAndMoistureOutOfRange() {
        final ScanQrCodeQWS scanner = Robolectric.buildActivity(ScanQrCodeQWS.class).setup().get();
        scanner.handleResult(new Result("WG0000-0000", null, null, BarcodeFormat.QR_CODE));
        // The error dialog must name the scanned text WG0000-0000. The wait accepts only that
        // dialog, not another SweetAlert.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString().contains("WG0000-0000"));
        // No form is started for a QR that matches no weighing.
        assertEquals(null, shadowOf(scanner).getNextStartedActivity());

        // The store is left unchosen here, yet the toast checked is the moisture one: 75 lies
        // above 60, outside the 30 to 60 range.
        FormReceiveProductQWS form = scan("WG6703-0001");
        ((TextView) form.findViewById(R.id.input_moisture)).setText("75");
        form.findViewById(R.id.btn_save).performClick();
        assertEquals("กรุณาระบุความชื้นไม่เกิน 30-60%", ShadowToast.getTextOfLatestToast());
        // The refused save leaves the weighing at its seeded status W.
        assertEquals("W", load("WG6703-0001").get("status_id"));
    }

    /** Job 65: a chosen checklist item whose comment is required cannot be saved with the comment left empty. */
    @Test
    public void checklistItemWithRequiredCommentNeedsIt() {
        // Sets node_comment of checklist child N111 to 2 before the scan, so the form loads it as
        // an item that needs a comment. The row is changed in place, and open() restores it for
        // the next test.
        server().db().where("qws_inspection_nodes", "child_id", "N111").get(0).put("node_comment", "2");
        FormReceiveProductQWS form = scan("WG6703-0001");
        form.findViewById(R.id.btn_edit_inspection).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.radioTypeCar) != null);
        final Dialog checklist = ShadowDialog.getLatestDialog();
        final RecyclerView mains = checklist.findViewById(R.id.list_data);
        waitFor(() -> mains.getChildCount() == 1);
        ((TextView) checklist.findViewById(R.id.input_name_driver)).setText("ประยุทธ ขับดี");
        checklist.findViewById(R.id.btn_save).performClick();
        // The save is refused with a toast, and the dialog stays open so the comment can still be
        // typed.
        assertEquals("กรุณาระบุเหตุผล ให้ครบถ้วน", ShadowToast.getTextOfLatestToast());
        assertTrue(checklist.isShowing());
    }

    /** Job 65: with no product type configured, saving asks for one and does not stop the app. */
    @Test
    public void saveWithoutProductTypesAsksForOne() {
        // With no product type in the table, the spinner has nothing to select; open() puts the
        // table back afterwards.
        server().db().table("qws_product_types").clear();
        FormReceiveProductQWS form = scan("WG6703-0001");
        ((Spinner) form.findViewById(R.id.spinner_store)).setSelection(1);
        ((TextView) form.findViewById(R.id.input_moisture)).setText("45");
        form.findViewById(R.id.btn_save).performClick();
        // The toast asks for a product type and the status stays W, so nothing reached the server.
        assertEquals("กรุณาระบุประเภทสินค้า", ShadowToast.getTextOfLatestToast());
        assertEquals("W", load("WG6703-0001").get("status_id"));
    }

    /** Job 65: after a valid moisture was checked, a moisture that is not a number is refused, not sent. */
    @Test
    public void moistureThatIsNotANumberIsRefusedAfterAValidOne() {
        FormReceiveProductQWS form = scan("WG6703-0001");
        ((Spinner) form.findViewById(R.id.spinner_store)).setSelection(1);
        ((TextView) form.findViewById(R.id.input_moisture)).setText("45");
        // The first save with 45 passes the checks and reaches the confirm dialog.
        form.findViewById(R.id.btn_save).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // Cancel closes the dialog without saving, so the form keeps the moisture it has already
        // accepted.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();

        ((TextView) form.findViewById(R.id.input_moisture)).setText(".");
        form.findViewById(R.id.btn_save).performClick();
        assertEquals("กรุณาระบุความชื้นไม่เกิน 30-60%", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the field's date picker and sets a date. updateDate takes a zero-based month, so
     * (2024, 2, 1) is 1 March 2024. idle() lets the picker show before getLatestDialog reads it.
     */
    private static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** A tap on a MaterialRippleLayout reaches the click listener of its one child. */
    private static void tap(View ripple) {
        ((ViewGroup) ripple).getChildAt(0).performClick();
    }

    /** Job 66: loads waiting since 1 March are found; edit opens the form with the load; cancel marks it C. */
    @Test
    public void searchEditAndCancelLoad() {
        final SearchProductQWS search = Robolectric.buildActivity(SearchProductQWS.class).setup().get();
        // The status spinner's adapter shows the screen's lists are loaded; the search runs with
        // the default status after that.
        waitFor(() -> ((Spinner) search.findViewById(R.id.spinner_status)).getAdapter() != null);
        pickDate(search.findViewById(R.id.start_date), 2024, 2, 1);
        search.findViewById(R.id.btn_search).performClick();
        final RecyclerView list = search.findViewById(R.id.list_data);
        // Only WG6703-0001 is waiting on or after 1 March, so one row appears and the row count
        // reads 1.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 1);
        assertEquals("1", ((TextView) search.findViewById(R.id.text_num_row)).getText().toString());
        View row = list.getChildAt(0);
        assertEquals("WG6703-0001", ((TextView) row.findViewById(R.id.weighing_number)).getText().toString());

        // Edit starts FormReceiveProductQWS with the load's fields as extras; car_number is
        // checked as a sample.
        tap(row.findViewById(R.id.edit));
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent edit = shadowOf(search).getNextStartedActivity();
        assertEquals(FormReceiveProductQWS.class.getName(), edit.getComponent().getClassName());
        assertEquals("70-1234", edit.getStringExtra("car_number"));

        tap(row.findViewById(R.id.delete));
        // The first confirm accepts the cancel question. The test then waits for status C on the
        // server before the second confirm closes the notice, after which the list is emptied.
        confirm();
        waitFor(() -> load("WG6703-0001").get("status_id").equals("C"));
        confirm();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("0", ((TextView) search.findViewById(R.id.text_num_row)).getText().toString());
    }

    /** Job 66, received loads: a received row shows its impurity values and its DO photos; a row sent to the center is locked. */
    @Test
    public void viewReceivedLoads() {
        final SearchProductQWS search = Robolectric.buildActivity(SearchProductQWS.class).setup().get();
        final Spinner status = search.findViewById(R.id.spinner_status);
        waitFor(() -> status.getAdapter() != null);
        // Position 2 of the status spinner lists received loads here, which gives two rows from 1
        // March.
        status.setSelection(2);
        pickDate(search.findViewById(R.id.start_date), 2024, 2, 1);
        search.findViewById(R.id.btn_search).performClick();
        final RecyclerView list = search.findViewById(R.id.list_data);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        View received = list.getChildAt(0);
        assertEquals("WG6703-0002", ((TextView) received.findViewById(R.id.weighing_number)).getText().toString());
        // The first row, WG6703-0002, keeps its actions. The second row shows the alert layout and
        // hides its actions, which is how a row sent to the center is locked.
        assertEquals(View.VISIBLE, received.findViewById(R.id.layout_action).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.layout_alert).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.layout_action).getVisibility());

        tap(received.findViewById(R.id.view_impurity));
        // The impurity dialog is known by layout_type1. It shows one value row for this load and
        // is then closed with its cancel ripple.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.layout_type1) != null);
        final RecyclerView values = ShadowDialog.getLatestDialog().findViewById(R.id.list_impurity);
        waitFor(() -> values.getChildCount() == 1);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));

        tap(received.findViewById(R.id.view_reference_do));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.layout_listing) != null
                && ShadowDialog.getLatestDialog().isShowing());
        final RecyclerView photos = ShadowDialog.getLatestDialog().findViewById(R.id.list_image);
        // The photo list is checked by adapter count, not by laid-out children, because the count
        // is what shows the one DO photo arrived.
        waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 1);
    }

    /** Job 67: today's ship at the port gets an impurity record; saving with no value is refused. */
    @Test
    public void recordShipLoadImpurity() {
        final ReceiveLoadShipActivity host = Robolectric.buildActivity(ReceiveLoadShipActivity.class).setup().get();
        waitFor(() -> ((Spinner) host.findViewById(R.id.spinner_branch)).getAdapter() != null);
        // Search runs with the default branch and finds the one ship due today.
        host.findViewById(R.id.btn_search).performClick();
        final RecyclerView ships = host.findViewById(R.id.list_data);
        waitFor(() -> ships.getAdapter() != null && ships.getChildCount() == 1);
        View row = ships.getChildAt(0);
        assertEquals("MV Ocean Star (V.024)", ((TextView) row.findViewById(R.id.ship_name)).getText().toString());
        tap(row.findViewById(R.id.show_impurity));
        // The ship's impurity dialog opens at once; its save button starts the create form, whose
        // intent is taken from the host below.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_save).performClick();
        Intent add = shadowOf(host).getNextStartedActivity();
        FormCreateImpurityActivity form = Robolectric.buildActivity(FormCreateImpurityActivity.class, add).setup().get();

        // Saving with every value empty is refused with a toast.
        form.findViewById(R.id.btn_save).performClick();
        assertEquals("กรุณาระบุจำนวนสิ่งเจือปน", ShadowToast.getTextOfLatestToast());

        RecyclerView values = form.findViewById(R.id.list_impurity);
        // idle() lets the list lay out its rows before the first row's input is filled.
        idle();
        ((TextView) values.getChildAt(0).findViewById(R.id.input_value)).setText("3.5");
        form.findViewById(R.id.btn_save).performClick();
        confirm();
        // LocalDate.toString gives yyyy-MM-dd, the form the head row's impurity_date is matched
        // against. S01 is the ship's seq_no from the seed.
        final String today = LocalDate.now().toString();
        waitFor(() -> !server().db().where("qws_impurity_heads", "seq_no", "S01", "impurity_date", today).isEmpty());
        // seq_head links the new head row to its value rows; the values are looked up by it.
        String seq = server().db().where("qws_impurity_heads", "seq_no", "S01", "impurity_date", today).get(0).get("seq_head");
        List<Map<String, String>> stored = server().db().where("qws_impurity_values", "seq_head", seq);
        // Only the filled item I1 is stored, with its value as typed.
        assertEquals(1, stored.size());
        assertEquals("I1", stored.get(0).get("id"));
        assertEquals("3.5", stored.get(0).get("value"));
    }

    /** Job 67: a ship row reused for a ship with no load times shows none of the other ship's. */
    @Test
    public void aReusedShipRowShowsOnlyItsOwnLoadTimes() {
        ArrayList<ArrayShipQWS> ships = new ArrayList<>();
        // The first ship has load times 08:00:00 and 17:30:00, and the second has none. Both use
        // branch B1.
        ships.add(new ArrayShipQWS("S01", "SH1", "A", "1", "", "B1", "08:00:00", "17:30:00", new ArrayList<>(), new ArrayList<>()));
        ships.add(new ArrayShipQWS("S02", "SH2", "B", "2", "", "B1", "", "", new ArrayList<>(), new ArrayList<>()));
        MyAdapterDataShipLoad adapter = new MyAdapterDataShipLoad(RuntimeEnvironment.getApplication(), null, ships, null);
        // A bare FrameLayout is enough as the parent for inflating the row here.
        MyAdapterDataShipLoad.MyViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        // Binding one holder to position 0 and then to position 1 acts out RecyclerView reuse.
        // Both time fields must be empty afterwards, not left with the first ship's times.
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals("", holder.inputTimeComment.getText().toString());
        assertEquals("", holder.inputTimeCompleted.getText().toString());
    }

    /** Job 67: the screen turned while a load time picker is open comes back without it, and searches again. */
    @Test
    public void aScreenTurnedWithALoadTimePickerOpenComesBackWithoutIt() {
        ActivityController<ReceiveLoadShipActivity> screen = Robolectric.buildActivity(ReceiveLoadShipActivity.class).setup();
        // The same round runs for both time fields, and the same controller is recreated each
        // round.
        for (int field : new int[]{R.id.input_time_comment, R.id.input_time_completed}) {
            // screen.get() returns the activity made by the last recreate. The lookups are
            // therefore done again each round, and so is the search, because a recreated screen
            // starts with an empty list.
            final ReceiveLoadShipActivity host = screen.get();
            waitFor(() -> ((Spinner) host.findViewById(R.id.spinner_branch)).getAdapter() != null);
            host.findViewById(R.id.btn_search).performClick();
            final RecyclerView ships = host.findViewById(R.id.list_data);
            waitFor(() -> ships.getAdapter() != null && ships.getChildCount() == 1);
            ships.getChildAt(0).findViewById(field).performClick();
            idle();
            assertTrue(ShadowDialog.getLatestDialog() instanceof TimePickerDialog && ShadowDialog.getLatestDialog().isShowing());
            // The recreate happens while the TimePickerDialog is showing. The check below expects
            // no fragment tagged timePicker in the new activity.
            screen.recreate();
            idle();
            assertEquals(null, screen.get().getSupportFragmentManager().findFragmentByTag("timePicker"));
        }
    }

    /** Job 67: a value begun with a decimal point (".5") is typed without a crash and saved. */
    @Test
    public void impurityValueTypedFromDecimalPoint() {
        final ReceiveLoadShipActivity host = Robolectric.buildActivity(ReceiveLoadShipActivity.class).setup().get();
        waitFor(() -> ((Spinner) host.findViewById(R.id.spinner_branch)).getAdapter() != null);
        host.findViewById(R.id.btn_search).performClick();
        final RecyclerView ships = host.findViewById(R.id.list_data);
        waitFor(() -> ships.getAdapter() != null && ships.getChildCount() == 1);
        tap(ships.getChildAt(0).findViewById(R.id.show_impurity));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick();
        FormCreateImpurityActivity form = Robolectric.buildActivity(FormCreateImpurityActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        idle();
        TextView value = ((RecyclerView) form.findViewById(R.id.list_impurity)).getChildAt(0).findViewById(R.id.input_value);
        // Typing "." first is the step that must not crash. The value is then completed to ".5",
        // and the server stores it as 0.5.
        value.setText(".");
        value.setText(".5");
        form.findViewById(R.id.btn_save).performClick();
        confirm();
        final String today = LocalDate.now().toString();
        waitFor(() -> !server().db().where("qws_impurity_heads", "seq_no", "S01", "impurity_date", today).isEmpty());
        String seq = server().db().where("qws_impurity_heads", "seq_no", "S01", "impurity_date", today).get(0).get("seq_head");
        List<Map<String, String>> stored = server().db().where("qws_impurity_values", "seq_head", seq);
        assertEquals(1, stored.size());
        assertEquals("I1", stored.get(0).get("id"));
        assertEquals("0.5", stored.get(0).get("value"));
    }

    /** Job 67, yard tab: a store of the chosen yard gets an impurity record, which its maker then deletes. */
    @Test
    public void recordAndDeleteYardImpurity() {
        ReceiveLoadShipActivity host = Robolectric.buildActivity(ReceiveLoadShipActivity.class).setup().get();
        ((ViewPager) host.findViewById(R.id.viewpager)).setCurrentItem(1);
        idle();
        View yard = null;
        // The yard view is taken from the FragmentSearchLarn instance. If no such fragment is
        // attached, yard stays null and the next lookup throws.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentSearchLarn) {
                yard = f.getView();
            }
        }
        final Spinner larns = yard.findViewById(R.id.spinner_larn);
        // Waits for the two yard entries, so the search runs with a yard already chosen.
        waitFor(() -> larns.getAdapter() != null && larns.getAdapter().getCount() == 2);
        yard.findViewById(R.id.btn_search).performClick();
        final RecyclerView stores = yard.findViewById(R.id.list_data);
        waitFor(() -> stores.getAdapter() != null && stores.getChildCount() == 2);
        assertTrue(((TextView) stores.getChildAt(0).findViewById(R.id.store_name)).getText().toString().contains("กองไม้สับ 1"));
        tap(stores.getChildAt(0).findViewById(R.id.show_impurity));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick();
        FormCreateImpurityActivity form = Robolectric.buildActivity(FormCreateImpurityActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        idle();
        RecyclerView values = form.findViewById(R.id.list_impurity);
        ((TextView) values.getChildAt(1).findViewById(R.id.input_value)).setText("12");
        form.findViewById(R.id.btn_save).performClick();
        confirm();
        final String today = LocalDate.now().toString();
        // The head row must have impurity type 2 (the yard type here) for store ST1 and today.
        waitFor(() -> !server().db().where("qws_impurity_heads", "seq_no", "ST1", "impurity_type", "2", "impurity_date", today).isEmpty());
        final String seq = server().db().where("qws_impurity_heads", "seq_no", "ST1", "impurity_date", today).get(0).get("seq_head");
        assertEquals("12", server().db().where("qws_impurity_values", "seq_head", seq).get(0).get("value"));

        // The adapter before the search is kept so the wait can tell a new result from the old
        // one; the list already shows two rows, which alone would satisfy the wait at once.
        final RecyclerView.Adapter<?> before = stores.getAdapter();
        yard.findViewById(R.id.btn_search).performClick();
        waitFor(() -> stores.getAdapter() != before && stores.getChildCount() == 2);
        tap(stores.getChildAt(0).findViewById(R.id.show_impurity));
        final RecyclerView records = ShadowDialog.getLatestDialog().findViewById(R.id.list_impurity);
        // The dialog now lists the one record just saved, and its delete asks for a confirm.
        waitFor(() -> records.getChildCount() == 1);
        records.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        confirm();
        // The delete removes the head row and all of its value rows.
        waitFor(() -> server().db().where("qws_impurity_heads", "seq_head", seq).isEmpty());
        assertTrue(server().db().where("qws_impurity_values", "seq_head", seq).isEmpty());
    }
}
