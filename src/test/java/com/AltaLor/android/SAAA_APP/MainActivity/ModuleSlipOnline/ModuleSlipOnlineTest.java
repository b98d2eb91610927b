/*
 * Opens the payslip screen with the extras produced by a real slip-password check against the test
 * server. It then checks the slip list and its totals, mailing a ticked slip, mailing a 50twi
 * document for a chosen year and company, refusal of a token never issued, and the guards before
 * mailing. menuIntent posts the password over HTTP and copies the first array_user entry into
 * extras, and open builds the activity from that intent. dialogWith finds the working dialog even
 * when another is on top. A system property changes how spinner selections are reported; it is set
 * before each test and cleared after it. Mail results are checked as rows the server writes to its
 * slip_mail table.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleSlipOnline;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleSlipOnline.Activity.SlipOnlineActivity;
import com.AltaLor.android.SAAA_APP.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.idle;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Payslips: SlipOnlineActivity against the server stand-in (sql_ews CheckPassSlipOnline as the menu
 * calls it, GetValueSalary, SendFilePDF, GetYear50twi, Search50twi, SendFile50twi).
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleSlipOnlineTest {

    /**
     * Both are set by open; slips is the payslip RecyclerView.
     */
    private SlipOnlineActivity activity;
    private RecyclerView slips;

    /**
     * The Intent the menu builds (IntentSeleteTypeSlip) once sql_ews CheckPassSlipOnline has
     * accepted the slip password: the first employment of array_user as extras.
     */
    public static Intent menuIntent(Class<?> screen, String slipPassword) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server().url()
                + "/application/sql_ews.php?mode=CheckPassSlipOnline").openConnection();
        // setDoOutput(true) lets the connection send a request body, which turns the request into
        // a POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            // Token and user are fixed to EMP001, and the password is appended as given, so a
            // value such as slip1234 is sent as typed.
            out.write(("TOKEN=token-EMP001&User_id=EMP001&Passslip=" + slipPassword).getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, so a server error fails the test here
        // rather than at the JSON check.
        JSONObject answer = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        // StatusID 1 marks an accepted password; any other value fails before an intent is built.
        assertEquals(1, answer.getInt("StatusID"));
        JSONObject user = answer.getJSONArray("array_user").getJSONObject(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Every key of the first employment becomes a string extra; getString also turns numeric
        // values into their text form.
        for (Iterator<String> k = user.keys(); k.hasNext(); ) {
            String key = k.next();
            intent.putExtra(key, user.getString(key));
        }
        // Added after the copy loop, so it overrides any system_timeout that came from array_user.
        intent.putExtra("system_timeout", "15");
        return intent;
    }

    @Before
    public void logIn() {
        server();
        login(RuntimeEnvironment.getApplication());
    }

    /** Robolectric reports setSelection at once and again at layout; the year dialog would search twice. */
    @Before
    public void spinnerAsOnADevice() {
        // Both @Before methods run before the test body, so the property is in force before open
        // builds any spinner.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void spinnerAsBefore() {
        // Cleared after each test so the setting does not carry over into other tests in the same
        // JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    private void open(Intent intent) {
        activity = Robolectric.buildActivity(SlipOnlineActivity.class, intent).setup().get();
        slips = activity.findViewById(R.id.list_salary);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The last dialog shown that holds the view: progress dialogs open over the one the user works in. */
    private static Dialog dialogWith(int id) {
        // Walks every dialog shown so far and keeps the last one still showing that holds the
        // view; it returns null when none does, which the waitFor calls treat as not ready yet.
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                found = d;
            }
        }
        return found;
    }

    /** Ticks the newest slip, then menu "e-mail" → confirm → skip the signature → the e-mail dialog. */
    private EditText tickNewestAndAskForEmail() {
        // Row 0 is the newest slip because the list is ordered newest first.
        slips.getChildAt(0).findViewById(R.id.check_sendmail).performClick();
        shadowOf(activity).clickMenuItem(R.id.check_email);
        // Each step reads the latest dialog, so each click must open its dialog at once; any other
        // dialog opened in between would be picked instead.
        dialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        dialog().findViewById(R.id.skip).performClick();
        return dialog().findViewById(R.id.send_email);
    }

    @Test
    public void slipsAreShownAndTheTickedOneIsMailed() throws Exception {
        open(menuIntent(SlipOnlineActivity.class, "slip1234"));
        waitFor(() -> slips.getChildCount() > 0);
        assertEquals("สมชาย ใจดี", ((TextView) activity.findViewById(R.id.emp_name)).getText().toString());
        // EMP001's four slips, newest first: February 2026 at C01, 26,800.50 received less 3,020.00 deducted
        assertEquals(4, slips.getAdapter().getItemCount());
        View newest = slips.getChildAt(0);
        // The total is received minus deducted: 26,800.50 − 3,020.00 = 23,780.50.
        assertEquals("23,780.50", text(newest, R.id.value_total_title));
        assertEquals("54,800.50", text(newest, R.id.sum_credit));

        EditText email = tickNewestAndAskForEmail();
        email.setText("slip@example.com");
        dialog().findViewById(R.id.btn_save).performClick();
        // This wait ends as soon as any row for the address exists; the count below pins it to
        // exactly one slip row for C01, unsigned because the signature step was skipped.
        waitFor(() -> !server().db().where("slip_mail", "email", "slip@example.com").isEmpty());
        assertEquals(1, server().db().where("slip_mail", "email", "slip@example.com", "type", "slip",
                "comp_id", "C01", "cycle_month", "02", "cycle_year", "2026", "signed", "0").size());
        // The success alert is a SweetAlert dialog; the null check covers the moments when another
        // dialog is in front of it.
        waitFor(() -> dialog().findViewById(cn.pedant.SweetAlert.R.id.title_text) != null
                && "สำเร็จ!".equals(text(dialog().getWindow().getDecorView(), cn.pedant.SweetAlert.R.id.title_text)));
    }

    @Test
    public void the50twiOfAChosenYearAndCompanyIsMailed() throws Exception {
        open(menuIntent(SlipOnlineActivity.class, "slip1234"));
        waitFor(() -> slips.getChildCount() > 0);
        // the ripple layout hands its click listener to its child
        ((ViewGroup) activity.findViewById(R.id.get_twi)).getChildAt(0).performClick();
        // The year dialog appears after a request, so it is found with dialogWith rather than as
        // the latest dialog.
        waitFor(() -> dialogWith(R.id.spinner_year) != null);
        Dialog search = dialogWith(R.id.spinner_year);
        Spinner year = search.findViewById(R.id.spinner_year);
        RecyclerView companies = search.findViewById(R.id.list_comp);
        // EMP001's slip years at C01, newest first; 2026 (Thai 2569) is searched at once: paid by C01 only
        assertEquals(2, year.getCount());
        // The first year is searched when the dialog opens; this wait must end before setSelection
        // so the second result is not mistaken for the first.
        waitFor(() -> companies.getChildCount() == 1);
        // picked as on a device: reported once, when the spinner lays out (see spinnerAsOnADevice)
        year.setSelection(1);
        // 2025 (Thai 2568): paid by both companies
        waitFor(() -> companies.getChildCount() == 2);
        // The spinner lists Buddhist-era years, 543 above the Gregorian cycle_year stored with the
        // mail row.
        assertEquals("2568", year.getSelectedItem().toString());
        assertEquals("2.บริษัท สยามกล้าไม้ จำกัด", text(companies.getChildAt(1), R.id.name));
        // Ticking the second company's row before searching limits the mail to that company, C02
        // in the row checked below.
        companies.getChildAt(1).findViewById(R.id.check_sendmail).performClick();
        search.findViewById(R.id.btn_search).performClick();

        ((EditText) dialogWith(R.id.send_email).findViewById(R.id.send_email)).setText("twi@example.com");
        // dialogWith is needed again because a progress dialog may sit above the e-mail dialog.
        dialogWith(R.id.send_email).findViewById(R.id.btn_save).performClick();
        waitFor(() -> !server().db().where("slip_mail", "email", "twi@example.com").isEmpty());
        assertEquals(1, server().db().where("slip_mail", "email", "twi@example.com", "type", "50twi",
                "comp_id", "C02", "cycle_year", "2025").size());
    }

    @Test
    public void withoutTheSlipPasswordsTokenNoSlipIsShown() throws Exception {
        Intent intent = menuIntent(SlipOnlineActivity.class, "slip1234");
        // putExtra replaces any TokenSlip copied from array_user with one the server never issued.
        intent.putExtra("TokenSlip", "not-issued");
        open(intent);
        waitFor(() -> "ไม่พบข้อมูล".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the list without an adapter at all, not merely empty.
        assertEquals(null, slips.getAdapter());
    }

    @Test
    public void mailingNeedsATickedSlipAndAnAddress() throws Exception {
        open(menuIntent(SlipOnlineActivity.class, "slip1234"));
        waitFor(() -> slips.getChildCount() > 0);
        shadowOf(activity).clickMenuItem(R.id.check_email);
        // With nothing ticked, the menu shows an alert instead of the confirm step.
        assertEquals("กรุณาเลือกรายการที่ต้องการ", text(dialog().getWindow().getDecorView(), cn.pedant.SweetAlert.R.id.content_text));
        dialog().dismiss();

        // The e-mail dialog is reached through the full tick-and-confirm path, then given an empty
        // address.
        tickNewestAndAskForEmail().setText("");
        dialog().findViewById(R.id.btn_save).performClick();
        // idle() lets the refusal toast be posted before it is read.
        idle();
        assertEquals("กรุณาระบุ E-mail", ShadowToast.getTextOfLatestToast());
        // The e-mail dialog stays open so the user can enter an address and try again.
        assertTrue(dialog().isShowing());
    }
}
