/*
 * Drives the job-applicant form activity end to end under Robolectric, against the test server
 * that AppTestSupport sets up and logs in to. Each test seeds the server, opens the form for a
 * booth with open or openLoaded, and acts through views and the dialogs they raise. The helpers
 * tap, type, pick, select and takePhoto act as a user would, and fillForm combines them in a fixed
 * order. The tests then check what reached the server's tables, the toasts and the alert dialogs,
 * and how the form looks afterwards.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGatherJobApplicationsData;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGatherJobApplicationsData.Activity.GatherJobApplicationsData;
import com.AltaLor.android.SAAA_APP.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.idle;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A job applicant's data at a booth: GatherJobApplicationsData against the server stand-in (sql_ews, sql_register_customer). */
@RunWith(RobolectricTestRunner.class)
public class ModuleGatherJobApplicationsDataTest {

    /**
     * Set by open. Every helper that looks up a view reads it, so a test must call open or
     * openLoaded before any of them.
     */
    private GatherJobApplicationsData activity;

    @Before
    public void seed() {
        // The application context is both the login target and the owner of the shared preferences
        // that a later test overwrites.
        Context context = RuntimeEnvironment.getApplication();
        server();
        login(context);
        // The camera and both location permissions are granted before any activity starts, so the
        // form's photo and scan paths are reached in every test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The three tables are emptied so that each test's size checks count only its own rows;
        // for example, saved.size() == 1 means exactly one applicant from this test.
        server().db().table("job_applicants").clear();
        server().db().table("job_applicant_files").clear();
        server().db().table("google_cloud_api_uses").clear();
        // A monthly limit of 900 is what the scan dialog reports as "900 / 900", because the uses
        // table was just emptied. aUsedUpMonthOpensNoScanner overrides this with 0.
        server().db().table("google_cloud_api_limit").get(0).put("limit_month", "900");
    }

    /** Opens the form for a booth, as the menu's booth picker does, and waits for its lists. */
    private void open(String boothId) {
        // The booth id travels as the "booth_id" extra. Booth "1" is saved, while booth "99" is
        // refused by the server in aServerRefusalKeepsTheForm.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GatherJobApplicationsData.class)
                .putExtra("booth_id", boothId);
        // setup() takes the activity through its creation and resume steps, so its views exist and
        // its loads have started when this returns.
        activity = Robolectric.buildActivity(GatherJobApplicationsData.class, intent).setup().get();
    }

    private void openLoaded(String boothId) {
        open(boothId);
        Spinner level = activity.findViewById(R.id.edu_level_top);
        // A count of four on the education-level spinner is taken as the sign that the form's
        // lists have arrived. Tests that fill the form wait on it before typing or selecting.
        waitFor(() -> level.getAdapter() != null && level.getAdapter().getCount() == 4);
    }

    /** A tap on a MaterialRippleLayout reaches the click listener of its one child. */
    private static void tap(View ripple) {
        ((ViewGroup) ripple).getChildAt(0).performClick();
    }

    private static void later(int millis) {
        // Advances the main looper's clock by the given milliseconds and runs whatever falls due.
        // This lets delayed work, such as the camera dialog's capture, finish without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Types part of a name into a lookup field and picks the first suggestion. */
    private void pick(int id, String name) {
        AutoCompleteTextView input = activity.findViewById(id);
        input.requestFocus();
        input.setText(name);
        // The wait lasts until the typed text filters the suggestions down to exactly one, so
        // index 0 below is the intended entry.
        waitFor(() -> input.getAdapter().getCount() == 1);
        // Robolectric reports the window as not shown, so the filtered dropdown is opened by hand.
        input.showDropDown();
        idle();
        input.setListSelection(0);
        idle();
        input.performCompletion();
    }

    /**
     * Picks the entry of a spinner by its text once the spinner lists it (an address level lists
     * its places once the level above has been chosen and they have come). Robolectric's
     * setSelection(int) reports the choice at once and again at layout, which would load the
     * next address level twice; setSelection(int, false) reports it once, as a device does.
     */
    private void select(int id, String name) {
        Spinner spinner = activity.findViewById(id);
        waitFor(() -> {
            for (int i = 0; i < spinner.getCount(); i++) {
                if (spinner.getItemAtPosition(i).toString().equals(name)) {
                    spinner.setSelection(i, false);
                    return true;
                }
            }
            return false;
        });
        idle();
    }

    /** "Camera" in the picker that the profile image and the attach button open, then the shutter. */
    private void takePhoto(View opener) {
        opener.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Dialog camera = ShadowDialog.getLatestDialog();
        camera.findViewById(R.id.capture).performClick();
        later(600);
        // If the dialog is still open after the capture and 600 ms, it is cancelled so the next
        // picker or dialog becomes the latest one.
        if (camera.isShowing()) {
            tap(camera.findViewById(R.id.cancel));
        }
    }

    /** Fills every field as a user would, with a profile photo and one photographed attachment. */
    private void fillForm() {
        takePhoto(activity.findViewById(R.id.image_profile));
        takePhoto(activity.findViewById(R.id.btn_getfile));
        RecyclerView remarks = activity.findViewById(R.id.list_remark);
        // A RecyclerView creates no child views until it is measured and laid out. Without this
        // step, getChildAt(0) would be null and the remark could not be typed.
        remarks.measure(0, 0);
        remarks.layout(0, 0, 1000, 1000);
        ((TextView) remarks.getChildAt(0).findViewById(R.id.input_remark)).setText("สำเนาบัตรประชาชน");
        type(R.id.id_card, "1101700230074");
        type(R.id.name, "สมศรี");
        type(R.id.sur_name, "ใจดี");
        type(R.id.email, "somsri@example.com");
        type(R.id.tel, "0812345678");
        // The province, district and subdistrict selects run in this order because each level
        // lists its places only after the level above is chosen. The institute, major and position
        // picks each wait for their own suggestion.
        select(R.id.edu_level_top, "ปริญญาตรี");
        pick(R.id.input_institute, "ขอนแก่น");
        pick(R.id.input_edu_major, "บัญชี");
        // Picking this position makes the other-position field visible, which the first test
        // checks before saving.
        pick(R.id.input_position, "อื่นๆ");
        type(R.id.other_position, "ผู้ช่วยผู้จัดการ");
        type(R.id.address_no, "12");
        type(R.id.moo, "3");
        type(R.id.road, "มิตรภาพ");
        select(R.id.spinnerProvince, "ขอนแก่น");
        select(R.id.spinnerDistrict, "เมืองขอนแก่น");
        select(R.id.spinnerSubdistrict, "สำราญ");
        type(R.id.postcode, "40000");
    }

    private void save() {
        activity.findViewById(R.id.btn_save).performClick();
        // Save first raises a confirmation alert, and its confirm button sends the form. When a
        // check fails before that alert, only a toast is shown and nothing reaches the server.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    @Test
    public void anApplicantIsSavedForTheBoothAndTheFormClears() {
        openLoaded("1");
        fillForm();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.other_position).getVisibility());
        save();
        List<Map<String, String>> saved = server().db().table("job_applicants");
        waitFor(() -> saved.size() == 1);
        Map<String, String> a = saved.get(0);
        assertEquals("1", a.get("booth_id"));
        assertEquals("1101700230074", a.get("id_card"));
        assertEquals("สมศรี", a.get("name"));
        // The picked entries are saved as these ids, not as their displayed names; for example,
        // the education level is stored as "2".
        assertEquals("2", a.get("edu_level"));
        assertEquals("5536", a.get("institute"));
        assertEquals("5744", a.get("major"));
        assertEquals("5592", a.get("position"));
        assertEquals("ผู้ช่วยผู้จัดการ", a.get("position_other"));
        // The address is built from the number, the moo with its prefix, and the road with its
        // prefix. theNextApplicantNeedsTheirOwnPhoto shows that the village goes between the moo
        // and the road.
        assertEquals("12 หมู่ที่ 3 ถ.มิตรภาพ", a.get("txtAddress"));
        assertEquals("400102", a.get("subdistrict"));
        assertFalse(a.get("EncodePhotoProfile").isEmpty());
        // The attachment is stored in a separate table keyed by the applicant's id, carrying the
        // remark typed in the first list row and a non-empty file.
        Map<String, String> file = server().db().where("job_applicant_files", "applicant_id", a.get("applicant_id")).get(0);
        assertEquals("สำเนาบัตรประชาชน", file.get("file_remark"));
        assertFalse(file.get("file_data").isEmpty());

        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == SweetAlertDialog.SUCCESS_TYPE);
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Confirming the success alert clears the form, which empties the name and hides the
        // other-position field again.
        assertEquals("", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.other_position).getVisibility());
    }

    @Test
    public void theNextApplicantNeedsTheirOwnPhoto() {
        openLoaded("1");
        fillForm();
        type(R.id.village, "บ้านหนองแวง");
        save();
        List<Map<String, String>> saved = server().db().table("job_applicants");
        waitFor(() -> saved.size() == 1);
        assertEquals("12 หมู่ที่ 3 บ้านหนองแวง ถ.มิตรภาพ", saved.get(0).get("txtAddress"));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == SweetAlertDialog.SUCCESS_TYPE);
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();

        // The clearing also drops the profile photo. A second save with only an id card is stopped
        // at the photo prompt, and the table still holds one row.
        type(R.id.id_card, "1101700230074");
        save();
        assertEquals("กรุณาแนบภาพโปรไฟล์", ShadowToast.getTextOfLatestToast().toString());
        assertEquals(1, saved.size());
    }

    @Test
    public void aServerRefusalKeepsTheForm() {
        openLoaded("99");
        fillForm();
        save();
        waitFor(() -> "บันทึกข้อมูลผิดพลาดกรุณาลองใหม่".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(server().db().table("job_applicants").isEmpty());
        // A refused save leaves the typed values in place, so the user can retry without typing
        // them again.
        assertEquals("สมศรี", ((TextView) activity.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void savingAsksForAProfilePhotoThenAValidIdCard() {
        openLoaded("1");
        save();
        assertEquals("กรุณาแนบภาพโปรไฟล์", ShadowToast.getTextOfLatestToast().toString());

        takePhoto(activity.findViewById(R.id.image_profile));
        // This number differs from the accepted 1101700230074 only in its last digit. It passes
        // the photo check but brings an error alert, and nothing is saved.
        type(R.id.id_card, "1101700230075");
        save();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == SweetAlertDialog.ERROR_TYPE);
        assertTrue(server().db().table("job_applicants").isEmpty());
    }

    @Test
    public void scanningAnIdCardUsesOneOfTheMonthsReadings() {
        openLoaded("1");
        tap(activity.findViewById(R.id.ripple_scan));
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.text_alert) != null);
        Dialog scan = ShadowDialog.getLatestDialog();
        assertEquals("จำนวนการใช้งานฟีเจอร์นี้เหลือ  900 / 900  ต่อเดือน",
                ((TextView) scan.findViewById(R.id.text_alert)).getText().toString());
        scan.findViewById(R.id.capture).performClick();
        // Each capture records one use against the logged-in user, so the next count would show
        // one fewer remaining.
        waitFor(() -> server().db().table("google_cloud_api_uses").size() == 1);
        assertEquals("EMP001", server().db().table("google_cloud_api_uses").get(0).get("user_id"));
        // The OCR stand-in reads no text from the photo: the form stays for typing by hand.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("ไม่สามารถอ่านข้อมูลบัตรประชาชนได้"));
        assertEquals("", ((TextView) activity.findViewById(R.id.id_card)).getText().toString());
    }

    @Test
    public void aUsedUpMonthOpensNoScanner() {
        // With a monthly limit of 0, the tap on scan shows a used-up toast instead of the camera,
        // and no use is recorded.
        server().db().table("google_cloud_api_limit").get(0).put("limit_month", "0");
        openLoaded("1");
        tap(activity.findViewById(R.id.ripple_scan));
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("ฟีเจอร์นี้ใช้งานครบ"));
        assertTrue(server().db().table("google_cloud_api_uses").isEmpty());
    }

    @Test
    public void aRefusedTokenShowsTheRetryLayer() {
        Context context = RuntimeEnvironment.getApplication();
        // Replacing the stored token makes the form's first loads fail, which should show the
        // reload layer together with the data-fail message.
        context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE).edit().putString("TOKEN", "expired").commit();
        open("1");
        View reload = activity.findViewById(R.id.reload);
        waitFor(() -> reload.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.text_data_fail), ShadowToast.getTextOfLatestToast().toString());
    }
}
