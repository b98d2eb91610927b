/*
 * Robolectric tests for the planting-payment screens. One path runs from the sub-plan tab to a new
 * payment form with an employee and an attached file. Another searches the payments tab and edits
 * a payment, including one that can no longer be changed. A third picks a company and a ticked
 * payment and sends an approval request. Results are read back from the server's plant_payments,
 * plant_payment_attach and plant_approve_requests rows. The private helpers open each screen and
 * wait until its lists or spinners hold the expected counts, since loading is asynchronous. They
 * also pick dates, tap ripple-wrapped views and read or confirm the SweetAlert dialogs.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.ApiControllerPlant.Model.PaymentApprove.GroupPaymentCompany.GroupPaymentSubPlan.PaymentApproves;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.Activity.FormSavePaymentActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.Activity.FormSavePaymentApproveActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.Activity.SearchPaymentActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.Activity.SearchPaymentApproveActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileAdapter.MyAdapterListingPaymentApprove;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FragmentView.FragmentListingPayment;
import com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FragmentView.FragmentListingSubPlan;
import com.AltaLor.android.SAAA_APP.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.idle;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Planting payments (menu 51): SearchPaymentActivity's two tabs and SearchPaymentApproveActivity against the REST stand-in (Rest.plant_*). */
@RunWith(RobolectricTestRunner.class)
public class ModulePlantTest {

    /**
     * Runs before each test. server()'s return value is dropped, so it is called here only for its
     * side effect, before login stores the session.
     */
    @Before
    public void logIn() {
        server();
        login(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void recordANewPaymentOfASubPlan() throws Exception {
        // The sub-plan tab is searched with no filters, which is expected to return three groups.
        SearchPaymentActivity activity = Robolectric.buildActivity(SearchPaymentActivity.class).setup().get();
        View subPlans = page(activity, FragmentListingSubPlan.class);
        subPlans.findViewById(R.id.btn_search).performClick();
        RecyclerView groups = subPlans.findViewById(R.id.list_data);
        // The child count is waited on because the rows are bound asynchronously after the search
        // returns.
        waitFor(() -> groups.getVisibility() == View.VISIBLE && groups.getChildCount() == 3);
        assertEquals("3", text(subPlans, R.id.text_num_row));
        assertEquals("แปลงย่อยทั้งหมด 2 แปลง", text(groups.getChildAt(0), R.id.numrow));
        // Tapping the group's ripple expands it, and its nested list_subplan then shows two
        // sub-plans.
        tap(groups.getChildAt(0).findViewById(R.id.ripple));
        RecyclerView rows = groups.getChildAt(0).findViewById(R.id.list_subplan);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("SP01-1", text(rows.getChildAt(0), R.id.plan_sub_id));
        // add_payment on sub-plan SP01-1 starts the form activity. The form is built from the
        // intent that was captured here.
        tap(rows.getChildAt(0).findViewById(R.id.add_payment));

        FormSavePaymentActivity form = form(shadowOf(activity).getNextStartedActivity());
        ((Spinner) form.findViewById(R.id.spinner_year)).setSelection(1);
        ((Spinner) form.findViewById(R.id.spinner_round)).setSelection(1);
        // The employee picker is a dialog. Typing a partial name narrows its list to one match.
        form.findViewById(R.id.layout_employee_click).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.input_keysearch)).setText("สมศ");
        RecyclerView found = search.findViewById(R.id.list_data);
        waitFor(() -> found.getVisibility() == View.VISIBLE && found.getChildCount() == 1);
        tap(found.getChildAt(0));
        idle();
        // The chosen employee is added to layout_employee, showing the name with the id E1001 in
        // brackets.
        assertEquals("สมศักดิ์ รักงาน (E1001)", text(((ViewGroup) form.findViewById(R.id.layout_employee)).getChildAt(0), R.id.name));

        // A 5-byte file, so file_size is expected to be "5".
        File receipt = new File(form.getCacheDir(), "receipt.jpg");
        Files.write(receipt.toPath(), new byte[]{1, 2, 3, 4, 5});
        form.findViewById(R.id.btn_add_file).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(receipt)));
        RecyclerView files = form.findViewById(R.id.list_file);
        waitFor(() -> files.getChildCount() == 1);

        // Saving adds a second payment row for SP01-1 next to the existing one. The new row is
        // taken as index 1, so insertion order is relied on.
        form.findViewById(R.id.btn_save).performClick();
        waitFor(() -> server().db().where("plant_payments", "plan_sub_id", "SP01-1").size() == 2);
        List<Map<String, String>> payments = server().db().where("plant_payments", "plan_sub_id", "SP01-1");
        Map<String, String> saved = payments.get(1);
        // Spinner position 1 maps to year 2567 and to round 2. A status of "0" means not yet sent
        // for approval.
        assertEquals("0", saved.get("approve_status"));
        assertEquals("2567", saved.get("year"));
        assertEquals("2", saved.get("wood_round"));
        assertEquals("E1001", saved.get("applicant_id"));
        // create_at begins with today's date in ISO form.
        assertTrue(saved.get("create_at").startsWith(LocalDate.now().toString()));
        Map<String, String> file = server().db().where("plant_payment_attach", "pay_id", saved.get("pay_id")).get(0);
        assertEquals("receipt.jpg", file.get("file_name"));
        assertEquals("5", file.get("file_size"));
        // The success alert appears after the save. Confirming it finishes the form.
        waitFor(() -> alertText().equals("บันทึกข้อมูลเรียบร้อย"));
        confirm();
        assertTrue(form.isFinishing());
    }

    @Test
    public void aRemovedEmployeeStaysRemoved() {
        // Reaches the same new-payment form for SP01-1 through the helper.
        FormSavePaymentActivity form = newPaymentForm();
        form.findViewById(R.id.layout_employee_click).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.input_keysearch)).setText("สมศ");
        RecyclerView found = search.findViewById(R.id.list_data);
        waitFor(() -> found.getVisibility() == View.VISIBLE && found.getChildCount() == 1);
        tap(found.getChildAt(0));
        idle();
        ViewGroup chosen = form.findViewById(R.id.layout_employee);
        // The cancel button on the employee's row removes it from layout_employee.
        chosen.getChildAt(0).findViewById(R.id.cancel).performClick();
        // Opening and closing the search again does not bring the removed employee back.
        form.findViewById(R.id.layout_employee_click).performClick();
        // The picker is reopened and dismissed without choosing anyone.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals(0, chosen.getChildCount());
    }

    @Test
    public void aFileWithoutExtensionIsAttached() throws Exception {
        FormSavePaymentActivity form = newPaymentForm();
        // The file has no extension. Its name is expected to be shown exactly as given.
        File receipt = new File(Files.createTempDirectory("pick").toFile(), "receipt");
        Files.write(receipt.toPath(), new byte[]{1, 2, 3});
        form.findViewById(R.id.btn_add_file).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(receipt)));
        RecyclerView files = form.findViewById(R.id.list_file);
        waitFor(() -> files.getChildCount() == 1);
        assertEquals("receipt", text(files.getChildAt(0), R.id.file_name));
    }

    @Test
    public void changeAListedPayment() {
        SearchPaymentActivity activity = Robolectric.buildActivity(SearchPaymentActivity.class).setup().get();
        View payments = paymentsTab(activity);
        // Searching PAY-0001 yields one row, and that row carries the sub-plan, company and
        // contractor details checked below.
        RecyclerView list = searchPayments(payments, "PAY-0001");
        View row = list.getChildAt(0);
        assertEquals("หนองบัว แปลง 1", text(row, R.id.plan_sub_name));
        assertEquals("บริษัท ไม้เขียว จำกัด", text(row, R.id.company_name));
        RecyclerView contractors = row.findViewById(R.id.list_contractor);
        waitFor(() -> contractors.getChildCount() == 2);
        // Contractor lines are numbered from "1." in their list.
        assertEquals("1.นายประสิทธิ์ ทองดี", ((TextView) contractors.getChildAt(0)).getText().toString());
        tap(row.findViewById(R.id.edit));

        FormSavePaymentActivity form = form(shadowOf(activity).getNextStartedActivity());
        // text() takes a View, so the decor view stands in for the form's root. The address is
        // expected to end with a space.
        assertEquals("แปลงปลูกหนองบัว", text(form.getWindow().getDecorView(), R.id.planName));
        assertEquals("99 หมู่ 3 ต.หนองบัว อ.เมือง จ.อุดรธานี 41000 ", text(form.getWindow().getDecorView(), R.id.planAddress));
        RecyclerView files = form.findViewById(R.id.list_file);
        waitFor(() -> files.getChildCount() == 1);
        assertEquals("plot-0001.jpg", text(files.getChildAt(0), R.id.file_name));
        // the file's stored type is the one shown
        assertEquals(1, ((Spinner) files.getChildAt(0).findViewById(R.id.spinner_file_type)).getSelectedItemPosition());
        ((Spinner) form.findViewById(R.id.spinner_year)).setSelection(2);
        ((Spinner) form.findViewById(R.id.spinner_round)).setSelection(2);
        // Year position 2 maps to 2568 and round position 2 to round 3.
        form.findViewById(R.id.btn_save).performClick();
        // The row is fetched before the save completes. waitFor then watches this same map, so it
        // must be the stored row the update changes.
        Map<String, String> payment = server().db().where("plant_payments", "pay_id", "PAY-0001").get(0);
        waitFor(() -> "3".equals(payment.get("wood_round")));
        assertEquals("2568", payment.get("year"));
        // The applicant is not picked again here, yet it keeps its earlier value.
        assertEquals("E1001", payment.get("applicant_id"));
        // The attached file keeps the stored type that the spinner showed at position 1.
        assertEquals("photo", server().db().where("plant_payment_attach", "pay_id", "PAY-0001", "seq_no", "1").get(0).get("file_type"));
    }

    @Test
    public void aPaymentSentForApprovalCannotBeChanged() {
        SearchPaymentActivity activity = Robolectric.buildActivity(SearchPaymentActivity.class).setup().get();
        View payments = paymentsTab(activity);
        ((Spinner) payments.findViewById(R.id.spinner_status)).setSelection(1);
        RecyclerView list = searchPayments(payments, "PAY-0003");
        tap(list.getChildAt(0).findViewById(R.id.edit));
        FormSavePaymentActivity form = form(shadowOf(activity).getNextStartedActivity());
        ((Spinner) form.findViewById(R.id.spinner_round)).setSelection(0);
        form.findViewById(R.id.btn_save).performClick();
        // The save is refused with the try-again alert, and the stored round stays "2".
        waitFor(() -> alertText().equals(form.getString(R.string.text_data_fail_try_again)));
        assertEquals("2", server().db().where("plant_payments", "pay_id", "PAY-0003").get(0).get("wood_round"));
    }

    @Test
    public void sendChosenPaymentsForApproval() {
        SearchPaymentApproveActivity activity = approveScreen();
        View screen = activity.getWindow().getDecorView();
        // DatePicker months are zero-based, so 2 with day 31 is 31 March 2024.
        pickDate(screen, R.id.end_date, 2024, 2, 31);
        chooseFirstCompany(activity);
        activity.findViewById(R.id.btn_search).performClick();
        RecyclerView companies = activity.findViewById(R.id.list_data);
        // The results nest three levels deep: company, then sub-plan, then payment rows. Each
        // level is waited on separately.
        waitFor(() -> companies.getVisibility() == View.VISIBLE && companies.getChildCount() == 1);
        assertEquals("บริษัท ไม้เขียว จำกัด", text(companies.getChildAt(0), R.id.name));
        RecyclerView subPlans = companies.getChildAt(0).findViewById(R.id.list_subplan);
        waitFor(() -> subPlans.getChildCount() == 2);
        assertEquals("หนองบัว แปลง 2", text(subPlans.getChildAt(0), R.id.name));
        RecyclerView rows = subPlans.getChildAt(0).findViewById(R.id.list_subplan);
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("4280.00", text(rows.getChildAt(0), R.id.priceTaxInc));
        // Only this payment, PAY-0002, is ticked. pay_ids later holds just this id, and PAY-0001
        // stays at status "0".
        rows.getChildAt(0).findViewById(R.id.checkBox).performClick();
        activity.findViewById(R.id.btn_next).performClick();

        // The next step receives the chosen company code as the strCompany extra.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("C01", next.getStringExtra("strCompany"));
        FormSavePaymentApproveActivity form = Robolectric.buildActivity(FormSavePaymentApproveActivity.class, next).setup().get();
        ((TextView) form.findViewById(R.id.input_detail)).setText("ขออนุมัติจ่ายค่าเตรียมดิน");
        // A confirmation prompt follows the save tap and must be confirmed before the request is
        // sent.
        form.findViewById(R.id.btn_save).performClick();
        confirm();
        Map<String, String> sent = server().db().where("plant_payments", "pay_id", "PAY-0002").get(0);
        // Status "1" marks a payment sent for approval. request_id links it to the new request
        // row.
        waitFor(() -> "1".equals(sent.get("approve_status")));
        Map<String, String> request = server().db().where("plant_approve_requests", "request_id", sent.get("request_id")).get(0);
        assertEquals("ขออนุมัติจ่ายค่าเตรียมดิน", request.get("detail"));
        assertEquals("1030", request.get("flow_id"));
        assertEquals("C01", request.get("company"));
        assertEquals("PAY-0002", request.get("pay_ids"));
        assertEquals("EMP001", request.get("user_id"));
        assertEquals("0", server().db().where("plant_payments", "pay_id", "PAY-0001").get(0).get("approve_status"));
        waitFor(() -> alertText().equals("บันทึกข้อมูลเรียบร้อย"));
        confirm();
        assertTrue(form.isFinishing());
        // statusSave is static, so the value set by the form can still be read here after the form
        // has finished.
        assertEquals("1", SearchPaymentApproveActivity.statusSave);
    }

    @Test
    public void approvalNeedsACompanyAndAChosenPayment() {
        SearchPaymentApproveActivity activity = approveScreen();
        // With no company chosen, the search is refused.
        activity.findViewById(R.id.btn_search).performClick();
        assertEquals("กรุณาเลือกบริษัทที่ต้องการส่งขออนุมัติ", ShadowToast.getTextOfLatestToast());
        chooseFirstCompany(activity);
        activity.findViewById(R.id.btn_search).performClick();
        RecyclerView companies = activity.findViewById(R.id.list_data);
        waitFor(() -> companies.getVisibility() == View.VISIBLE && companies.getChildCount() == 1);
        // With companies listed but nothing ticked, next is refused and no activity is started.
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals("กรุณาเลือกรายการที่ต้องการส่งออนุมัติ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aRemovedCompanyIsNotChosenAgain() {
        SearchPaymentApproveActivity activity = approveScreen();
        chooseFirstCompany(activity);
        ViewGroup chosen = activity.findViewById(R.id.layout_company);
        // Cancelling the chip empties layout_company.
        chosen.getChildAt(0).findViewById(R.id.cancel).performClick();
        // Reopened and saved with no tick, the picker does not bring the removed company back.
        activity.findViewById(R.id.layout_company_click).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView companies = dialog.findViewById(R.id.list_data);
        waitFor(() -> companies.getVisibility() == View.VISIBLE && companies.getChildCount() == 2);
        // Saving the picker with nothing ticked must leave layout_company empty, and the search
        // stays refused.
        tap(dialog.findViewById(R.id.save));
        assertEquals(0, chosen.getChildCount());
        activity.findViewById(R.id.btn_search).performClick();
        assertEquals("กรุณาเลือกบริษัทที่ต้องการส่งขออนุมัติ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReusedPaymentRowShowsItsOwnTick() {
        // The adapter is driven directly with two empty items in "select" mode, and one holder is
        // reused for both positions.
        MyAdapterListingPaymentApprove adapter = new MyAdapterListingPaymentApprove(RuntimeEnvironment.getApplication(),
                Arrays.asList(new PaymentApproves(), new PaymentApproves()), "select");
        MyAdapterListingPaymentApprove.MyViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        holder.checkBox.performClick();
        // Rebinding the ticked holder to item 1 must show it unticked, and binding back to item 0
        // must show it ticked again. So the tick state is kept per item, not per view.
        adapter.onBindViewHolder(holder, 1);
        assertFalse(holder.checkBox.isChecked());
        adapter.onBindViewHolder(holder, 0);
        assertTrue(holder.checkBox.isChecked());
    }

    /** The approval screen once its statuses are in, searching from 1 March 2024. */
    private static SearchPaymentApproveActivity approveScreen() {
        SearchPaymentApproveActivity activity = Robolectric.buildActivity(SearchPaymentApproveActivity.class).setup().get();
        Spinner status = activity.findViewById(R.id.spinner_status);
        // Four statuses loaded is taken as the sign that the screen is ready. Month 2 here means
        // March.
        waitFor(() -> status.getCount() == 4);
        pickDate(activity.getWindow().getDecorView(), R.id.start_date, 2024, 2, 1);
        return activity;
    }

    private static void chooseFirstCompany(Activity activity) {
        // The company picker loads two companies. The first is ticked and saved, then shown with
        // its code in brackets.
        activity.findViewById(R.id.layout_company_click).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView companies = dialog.findViewById(R.id.list_data);
        waitFor(() -> companies.getVisibility() == View.VISIBLE && companies.getChildCount() == 2);
        tap(companies.getChildAt(0));
        tap(dialog.findViewById(R.id.save));
        assertEquals("บริษัท ไม้เขียว จำกัด (C01)", text(((ViewGroup) activity.findViewById(R.id.layout_company)).getChildAt(0), R.id.name));
    }

    /** The payments tab, shown (which loads its statuses), searching from 1 March 2024. */
    private static View paymentsTab(SearchPaymentActivity activity) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        View payments = page(activity, FragmentListingPayment.class);
        Spinner status = payments.findViewById(R.id.spinner_status);
        waitFor(() -> status.getCount() == 4);
        pickDate(payments, R.id.start_date, 2024, 2, 1);
        return payments;
    }

    private static RecyclerView searchPayments(View payments, String payId) {
        ((TextView) payments.findViewById(R.id.input_weighing_number)).setText(payId);
        payments.findViewById(R.id.btn_search).performClick();
        RecyclerView list = payments.findViewById(R.id.list_data);
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);
        assertEquals(payId, text(list.getChildAt(0), R.id.pay_id));
        return list;
    }

    /** The payment form for a new payment of sub-plan SP01-1. */
    private static FormSavePaymentActivity newPaymentForm() {
        // Follows the same path as recordANewPaymentOfASubPlan: search, expand the first group,
        // then add a payment to its first sub-plan.
        SearchPaymentActivity activity = Robolectric.buildActivity(SearchPaymentActivity.class).setup().get();
        View subPlans = page(activity, FragmentListingSubPlan.class);
        subPlans.findViewById(R.id.btn_search).performClick();
        RecyclerView groups = subPlans.findViewById(R.id.list_data);
        waitFor(() -> groups.getVisibility() == View.VISIBLE && groups.getChildCount() == 3);
        tap(groups.getChildAt(0).findViewById(R.id.ripple));
        RecyclerView rows = groups.getChildAt(0).findViewById(R.id.list_subplan);
        waitFor(() -> rows.getChildCount() == 2);
        tap(rows.getChildAt(0).findViewById(R.id.add_payment));
        return form(shadowOf(activity).getNextStartedActivity());
    }

    /** The payment form opened by the intent, once its years, rounds and file types are in. */
    private static FormSavePaymentActivity form(Intent intent) {
        // Three years in the spinner is taken as the sign that the form's lists have loaded.
        FormSavePaymentActivity form = Robolectric.buildActivity(FormSavePaymentActivity.class, intent).setup().get();
        Spinner year = form.findViewById(R.id.spinner_year);
        waitFor(() -> year.getCount() == 3);
        return form;
    }

    /**
     * Returns the view of the first attached fragment of the given type. If none matches, it fails
     * with an AssertionError carrying the type's simple name.
     */
    private static View page(SearchPaymentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /**
     * Focusing the date field opens the DatePickerDialog, and idle lets it show. month is
     * zero-based, and the positive button applies the date.
     */
    private static void pickDate(View screen, int field, int year, int month, int day) {
        screen.findViewById(field).requestFocus();
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** A tap on a MaterialRippleLayout reaches the click listener of its one child. */
    private static void tap(View ripple) {
        ((ViewGroup) ripple).getChildAt(0).performClick();
    }

    /**
     * The view found under id is assumed to be a TextView.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Returns "" when the latest dialog has no SweetAlert content text. This lets waitFor keep
     * polling while another dialog is on top instead of failing on null.
     */
    private static String alertText() {
        TextView content = ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text);
        return content == null ? "" : content.getText().toString();
    }

    /**
     * Presses the confirm button of whichever SweetAlert dialog was shown last.
     */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }
}
