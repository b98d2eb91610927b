package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.AltaLor.android.SAAA_APP.AppController.CustomStepForm.VerticalStepperFormLayout;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.Activity.RegisterSlipOnlineActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.Activity.ResetPassSlipOnlineActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.MainActivityMenu;
import com.AltaLor.android.SAAA_APP.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.idle;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Registering for online payslips and resetting the slip password (sql_ews GetCompRegisSlipOnline,
 * CheckSaveRegisSlipOnline), opened as the menu opens them (no extras), through the step form.
 */
@RunWith(RobolectricTestRunner.class)
public class SlipRegisterTest {

    private static final String ID_CARD = "1103700123458";
    private List<Map<String, String>> seeded = new ArrayList<>();
    private Activity activity;

    @Before
    public void logIn() {
        login(RuntimeEnvironment.getApplication());
        for (Map<String, String> r : registrations()) {
            seeded.add(new LinkedHashMap<>(r));
        }
    }

    /** The slip screens' tests log in with the seeded slip password: put the registration back. */
    @After
    public void restoreRegistration() {
        unregister();
        server().db().table("slip_registrations").addAll(seeded);
    }

    private static List<Map<String, String>> registrations() {
        return server().db().where("slip_registrations", "user_id", "EMP001");
    }

    private static void unregister() {
        server().db().table("slip_registrations").removeIf(r -> "EMP001".equals(r.get("user_id")));
    }

    private void open(Class<? extends Activity> screen) {
        activity = Robolectric.buildActivity(screen).setup().get();
        AutoCompleteTextView company = activity.findViewById(R.id.input_company);
        waitFor(() -> company.getAdapter() != null && company.getAdapter().getCount() > 0);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types part of the name and picks the first suggestion, as the user does. */
    private void pickCompany(String part) {
        AutoCompleteTextView company = activity.findViewById(R.id.input_company);
        company.requestFocus();
        company.setText(part);
        // typing drops the suggestions down on a device; a text set here doesn't
        company.showDropDown();
        idle();
        company.setListSelection(0);
        company.performCompletion();
    }

    private static View step(int number) {
        return VerticalStepperFormLayout.stepLayouts.get(number);
    }

    private static boolean isOpen(int number) {
        return step(number).findViewById(R.id.step_body).getVisibility() == View.VISIBLE;
    }

    /** The step's error line, or null when it is hidden. */
    private static String error(int number) {
        View container = step(number).findViewById(R.id.error_container);
        return container.getVisibility() == View.VISIBLE
                ? ((TextView) container.findViewById(R.id.error_message)).getText().toString() : null;
    }

    private static void next(int number) {
        step(number).findViewById(R.id.next_step).performClick();
    }

    private static String dialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title_text)).getText().toString();
    }

    /** Steps 1-3 of the register form filled in right; the password is then in the field. */
    private void fillRegister(String bank, String pass, String confirm) {
        type(R.id.id_card, ID_CARD);
        pickCompany("พืชผล");
        next(0);
        type(R.id.bank, bank);
        next(1);
        type(R.id.pass, pass);
        type(R.id.confirm_pass, confirm);
        next(2);
    }

    @Test
    public void registersForOnlinePayslips() {
        unregister();
        open(RegisterSlipOnlineActivity.class);
        assertEquals("EMP001", ((EditText) activity.findViewById(R.id.emp_id)).getText().toString());
        fillRegister("1234567890", "abc123", "abc123");
        assertTrue(isOpen(3));
        next(3);
        waitFor(() -> !registrations().isEmpty());
        assertEquals("C01", registrations().get(0).get("comp_id"));
        assertEquals("abc123", registrations().get(0).get("password"));
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.title_text) != null
                && "ลงทะเบียน Slip Online เรียบร้อยแล้ว".equals(dialogTitle()));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        assertEquals("1", MainActivityMenu.StatusOpenDialog);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resetsTheSlipPassword() {
        open(ResetPassSlipOnlineActivity.class);
        type(R.id.id_card, ID_CARD);
        type(R.id.bank, "1234567890");
        pickCompany("พืชผล");
        next(0);
        type(R.id.pass, "newpass9");
        type(R.id.confirm_pass, "newpass9");
        next(1);
        next(2);
        waitFor(() -> "newpass9".equals(registrations().get(0).get("password")));
        assertEquals(1, registrations().size());
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.title_text) != null
                && "เปลี่ยนรหัสผ่าน Slip Online เรียบร้อยแล้ว".equals(dialogTitle()));
    }

    /** A step opens only once the one before is complete; a company typed but not picked doesn't count. */
    @Test
    public void incompleteStepKeepsTheNextClosed() {
        unregister();
        open(RegisterSlipOnlineActivity.class);
        type(R.id.id_card, ID_CARD);
        type(R.id.input_company, "บริษัท สยามพืชผล จำกัด");
        next(0);
        assertTrue(isOpen(0));
        assertEquals("กรุณาระบุข้อมูลให้ครบถ้วน", error(0));
        pickCompany("พืชผล");
        assertEquals(null, error(0));
        next(0);
        assertTrue(isOpen(1));
    }

    /** A form still open when another screen's form is built moves through its own steps. */
    @Test
    public void aFormBuiltBeforeAnotherOpensItsOwnNextStep() {
        unregister();
        open(RegisterSlipOnlineActivity.class);
        Activity first = activity;
        type(R.id.id_card, ID_CARD);
        pickCompany("พืชผล");
        open(ResetPassSlipOnlineActivity.class);
        ViewGroup steps = first.findViewById(R.id.steps_container);
        steps.getChildAt(0).findViewById(R.id.next_step).performClick();
        assertEquals(View.VISIBLE, steps.getChildAt(1).findViewById(R.id.step_body).getVisibility());
    }

    /** Passwords outside a-z, A-Z, 0-9 or shorter than 6, or not matching, are refused before sending. */
    @Test
    public void badOrMismatchedPasswordIsNotSent() {
        unregister();
        open(RegisterSlipOnlineActivity.class);
        fillRegister("1234567890", "abc_123", "abc_123");
        next(3);
        assertTrue(isOpen(2));
        assertEquals("รหัสผ่านไม่ถูกต้องตามรูปแบบที่กำหนด", error(2));
        type(R.id.confirm_pass, "abc1234");
        type(R.id.pass, "abc1235");
        next(2);
        next(3);
        assertTrue(isOpen(2));
        assertEquals("รหัสผ่านไม่ตรงกันกรุณาระบุใหม่", error(2));
        assertTrue(registrations().isEmpty());
    }

    /** The server's refusal opens the step it names, with its message: a wrong bank account is step 2. */
    @Test
    public void wrongBankAccountIsRefused() {
        unregister();
        open(RegisterSlipOnlineActivity.class);
        fillRegister("999", "abc123", "abc123");
        next(3);
        waitFor(() -> isOpen(1));
        assertEquals("เลขที่บัญชีธนาคารไม่ถูกต้อง", error(1));
        assertTrue(registrations().isEmpty());
    }

    /** Resetting needs a registration first: the server refuses it on the first step. */
    @Test
    public void resetWithoutRegistrationIsRefused() {
        unregister();
        open(ResetPassSlipOnlineActivity.class);
        type(R.id.id_card, ID_CARD);
        type(R.id.bank, "1234567890");
        pickCompany("พืชผล");
        next(0);
        type(R.id.pass, "newpass9");
        type(R.id.confirm_pass, "newpass9");
        next(1);
        next(2);
        waitFor(() -> isOpen(0) && error(0) != null);
        assertEquals("คุณยังไม่ได้ลงทะเบียน Slip Online", error(0));
        assertTrue(registrations().isEmpty());
    }

    /** No company for the user: the retry overlay covers the form; a retry once there is one loads the list. */
    @Test
    public void companyListFailureOffersRetry() {
        List<Map<String, String>> employments = server().db().table("slip_employees");
        List<Map<String, String>> mine = new ArrayList<>(server().db().where("slip_employees", "user_id", "EMP001"));
        employments.removeAll(mine);
        View reload;
        try {
            activity = Robolectric.buildActivity(RegisterSlipOnlineActivity.class).setup().get();
            reload = activity.findViewById(R.id.reload);
            waitFor(() -> reload.getVisibility() == View.VISIBLE);
        } finally {
            employments.addAll(mine);
        }
        activity.findViewById(R.id.retry).performClick();
        AutoCompleteTextView company = activity.findViewById(R.id.input_company);
        waitFor(() -> company.getAdapter().getCount() == 1);
        assertEquals(View.GONE, reload.getVisibility());
    }
}
