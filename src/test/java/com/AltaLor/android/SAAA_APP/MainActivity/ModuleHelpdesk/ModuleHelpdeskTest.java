/*
 * Robolectric tests for the HelpDesk activity's two ViewPager pages, the report form and the
 * tracking list. They check the views and also the rows written to the server database reached
 * through server().db(). Before each test the user is signed in, and two seeded problem rows are
 * reset so that tests changing them start from the same state. page() builds the activity only
 * once and keeps it in a field, so every page lookup and every result-intent helper in a test act
 * on the same instance. Most steps start asynchronous work, so the tests poll with waitFor before
 * reading views, and they answer SweetAlert dialogs through their confirm button.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.AltaLor.android.SAAA_APP.AppController.TagsEditText;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.Activity.HelpDesk;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FragmentView.FragmentReportProblem;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FragmentView.FragmentTrackingProblem;
import com.AltaLor.android.SAAA_APP.R;
import com.AltaLor.android.SAAA_APP.ShadowPdfiumCore;
import com.balysv.materialripple.MaterialRippleLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.idle;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.reseed;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.signInAs;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Menu 19, HelpDesk: reporting a problem, and following, cancelling and rating one, against sql_ews (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class ModuleHelpdeskTest {

    /**
     * Built on the first page() call. JUnit makes a fresh test instance for each test, so this
     * starts null. One test sets it back to null to force a new activity after signing in again.
     */
    private HelpDesk activity;

    /** EMP001's waiting problem waits again and the closed one is not rated yet. */
    @Before
    public void logIn() {
        login(RuntimeEnvironment.getApplication());
        problem("HD00001").put("status", "1");
        problem("HD00003").put("assess_point", "");
    }

    private static Map<String, String> problem(String id) {
        // Returns the first row of helpdesk_problems with this workorder id. get(0) throws if no
        // row has that id.
        return server().db().where("helpdesk_problems", "workorder_id", id).get(0);
    }

    private View page(Class<? extends Fragment> type, int position) {
        if (activity == null) {
            // Building the activity here means signInAs in a test must come before the first
            // page() call for the screens to load as that user.
            activity = Robolectric.buildActivity(HelpDesk.class).setup().get();
        }
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(position);
        // setCurrentItem lets the pager create the page's fragment. The attached fragments are
        // then scanned for the first one of the requested type, and the AssertionError names the
        // type when none is found.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void choose(View page, int spinnerId, String label) {
        Spinner spinner = page.findViewById(spinnerId);
        // Items are matched by their toString() against the shown label, and the first equal one
        // is picked. When no label matches, the test fails with that label.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(label)) {
                // As a pick from the list does: the listener hears it once the spinner is laid out again.
                spinner.setSelection(i, false);
                idle();
                return;
            }
        }
        throw new AssertionError(label);
    }

    private static void tag(View page, int id, String value) {
        TagsEditText tags = page.findViewById(id);
        tags.setText(value);
        // Sending IME_ACTION_DONE after the text turns it into a tag, as pressing Done on the
        // keyboard would. This is what makes the form check the entered id.
        tags.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private static void confirm() {
        // Clicks the confirm button of the latest dialog. That dialog must have SweetAlert's
        // layout; otherwise findViewById returns null and the click throws NullPointerException.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
    }

    private static void waitForAlert(int type) {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == type);
    }

    private static String toast() {
        // Returns an empty string when no toast has been shown, so equality checks never meet a
        // null.
        return ShadowToast.getTextOfLatestToast() == null ? "" : ShadowToast.getTextOfLatestToast().toString();
    }

    /** A tap on a MaterialRippleLayout reaches the click listener of its one child. */
    private static void tap(View ripple) {
        ((MaterialRippleLayout) ripple).getChildView().performClick();
        idle();
    }

    /** The report form of the user, once its choices and profile have come. */
    private View reportForm(String user) {
        View form = page(FragmentReportProblem.class, 0);
        // Waits until both the profile has loaded, shown by the applicant id equalling the
        // signed-in user, and the site spinner has more than one item.
        waitFor(() -> text(form, R.id.applicant_id).equals(user) && ((Spinner) form.findViewById(R.id.spinner_site)).getCount() > 1);
        return form;
    }

    private static void describeSoftwareProblem(View form) {
        choose(form, R.id.spinner_site, "โรงงานฉะเชิงเทรา");
        choose(form, R.id.spinner_dep, "ฝ่ายเทคโนโลยีสารสนเทศ");
        choose(form, R.id.spinner_problem, "ซอฟต์แวร์");
        // The system spinner fills only after the problem type is chosen, so the wait for its
        // three items has to come between those two choices.
        waitFor(() -> ((Spinner) form.findViewById(R.id.spinner_system)).getCount() == 3);
        choose(form, R.id.spinner_system, "ระบบบัญชี ERP");
        choose(form, R.id.spinner_about, "เข้าสู่ระบบไม่ได้");
        ((TextView) form.findViewById(R.id.input_detail)).setText("เข้าระบบบัญชีไม่ได้หลังเปลี่ยนรหัสผ่าน");
    }

    private static void confirmSave() {
        // Toasts are cleared first, so toast() after the confirm reads only what this save
        // produced.
        ShadowToast.reset();
        confirm();
    }

    @Test
    public void reportAProblemForAColleagueWithAScreenshot() throws IOException {
        signInAs("EMP002", "token-EMP002");
        View form = reportForm("EMP002");
        assertEquals("สมหญิง รักงาน", text(form, R.id.name));
        assertEquals("นักบัญชี", text(form, R.id.postion));
        assertEquals("บริษัท ไม้เศรษฐกิจ จำกัด", text(form, R.id.company));
        assertEquals("-", text(form, R.id.tel_office));
        assertEquals("emp002@example.com", text(form, R.id.tags_emil));
        assertEquals("0812345602", text(form, R.id.tags_tel));

        describeSoftwareProblem(form);
        tag(form, R.id.tags_id_problem, "EMP004");
        waitFor(() -> text(form, R.id.name_problem).equals("สมศักดิ์ ทองดี"));

        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "screen.jpg");
        // A 16×16 JPEG written to the cache directory is the file returned as the picked result.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", shot);
        form.findViewById(R.id.btn_getfile).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        idle();
        RecyclerView files = form.findViewById(R.id.list_attach);
        waitFor(() -> files.getChildCount() == 1);
        assertEquals("1. screen.jpg", text(files.getChildAt(0), R.id.file_name));

        form.findViewById(R.id.btn_save).performClick();
        confirmSave();
        waitForAlert(SweetAlertDialog.SUCCESS_TYPE);
        List<Map<String, String>> mine = server().db().where("helpdesk_problems", "user_id", "EMP002");
        assertEquals(1, mine.size());
        Map<String, String> saved = mine.get(0);
        assertEquals("S2", saved.get("site_id"));
        assertEquals("D30", saved.get("dep_id"));
        assertEquals("21", saved.get("system_id"));
        assertEquals("201", saved.get("sub_problem_id"));
        assertEquals("เข้าระบบบัญชีไม่ได้หลังเปลี่ยนรหัสผ่าน", saved.get("Detail"));
        // The colleague's tag adds EMP004's address after the user's own, joined by a comma with
        // no space.
        assertEquals("emp002@example.com,emp004@example.com", saved.get("strEmail"));
        assertEquals("0812345602", saved.get("tel"));
        assertEquals("EMP004", saved.get("user_id_behalf"));
        Map<String, String> file = server().db().where("helpdesk_files", "workorder_id", saved.get("workorder_id")).get(0);
        assertEquals("screen.jpg", file.get("file_name"));
        assertFalse(file.get("file_data").isEmpty());

        // Confirming the success alert empties the form for the next report.
        confirm();
        assertEquals(0, ((Spinner) form.findViewById(R.id.spinner_site)).getSelectedItemPosition());
        assertEquals("", text(form, R.id.input_detail));
        assertEquals("", text(form, R.id.name_problem));
    }

    @Test
    public void theFormRefusesMissingChoicesAWrongPhoneAndAWrongColleague() {
        signInAs("EMP002", "token-EMP002");
        // The row count is taken before any save, so the final check shows that none of the
        // refused attempts wrote a problem.
        int stored = server().db().table("helpdesk_problems").size();
        View form = reportForm("EMP002");
        // The form is still empty here, so the first refusal is for the missing site.
        form.findViewById(R.id.btn_save).performClick();
        confirmSave();
        assertEquals("กรุณาระบุ Site ที่เกิดปัญหา", toast());

        describeSoftwareProblem(form);
        ((TagsEditText) form.findViewById(R.id.tags_tel)).setTags("08123");
        form.findViewById(R.id.btn_save).performClick();
        confirmSave();
        assertEquals("กรุณาระบุเบอร์ติดต่อให้ถูกต้อง", toast());
        assertEquals("", text(form, R.id.tags_tel));

        // The colleague id is checked each time a tag is entered: first the reporter's own id,
        // then a malformed id, then an unknown id that the server answers with a not-found toast.
        tag(form, R.id.tags_id_problem, "EMP002");
        assertEquals("ไม่สามารถระบุรหัสซ้ำกับรหัสผู้แจ้ง กรุณาลองใหม่", toast());
        tag(form, R.id.tags_id_problem, "ABC");
        assertEquals("กรุณาระบุรหัสพนักงานให้ถูกต้อง", toast());
        tag(form, R.id.tags_id_problem, "EMP999");
        waitFor(() -> toast().equals("ไม่พบข้อมูล"));
        assertEquals("", text(form, R.id.name_problem));
        assertEquals(stored, server().db().table("helpdesk_problems").size());
    }

    @Test
    public void aColleagueNotFoundAfterAnotherIsNotSentWithTheReport() {
        signInAs("EMP002", "token-EMP002");
        View form = reportForm("EMP002");
        describeSoftwareProblem(form);
        // A found colleague is followed by one that is not found. The saved row must carry no
        // behalf id and only the user's own email.
        tag(form, R.id.tags_id_problem, "EMP004");
        waitFor(() -> text(form, R.id.name_problem).equals("สมศักดิ์ ทองดี"));
        tag(form, R.id.tags_id_problem, "EMP999");
        waitFor(() -> toast().equals("ไม่พบข้อมูล"));
        form.findViewById(R.id.btn_save).performClick();
        confirmSave();
        waitForAlert(SweetAlertDialog.SUCCESS_TYPE);
        List<Map<String, String>> mine = server().db().where("helpdesk_problems", "user_id", "EMP002");
        // The last row for EMP002 is taken as the one just saved.
        Map<String, String> saved = mine.get(mine.size() - 1);
        // The report other tests count on is taken away again.
        reseed("helpdesk_problems", "helpdesk_files");
        assertEquals("", saved.get("user_id_behalf"));
        assertEquals("emp002@example.com", saved.get("strEmail"));
    }

    @Test
    public void aFileWithoutAnExtensionIsAttached() throws IOException {
        signInAs("EMP002", "token-EMP002");
        View form = reportForm("EMP002");
        // The file is named without an extension and sits in a fresh temporary directory. Picker
        // item 2 is used this time, and the list must show the bare name.
        File notes = new File(Files.createTempDirectory("picked").toFile(), "notes");
        Files.write(notes.toPath(), "printer log".getBytes(StandardCharsets.US_ASCII));
        form.findViewById(R.id.btn_getfile).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
        idle();
        RecyclerView files = form.findViewById(R.id.list_attach);
        waitFor(() -> files.getChildCount() == 1);
        assertEquals("1. notes", text(files.getChildAt(0), R.id.file_name));
    }

    /** Searches the tracking tab between two dates, once both tabs have their answers. */
    private View search(String from, String to) {
        View form = page(FragmentReportProblem.class, 0);
        // The report page's first answer is waited for before switching. The status spinner's
        // seven items then show that the tracking page has its answer too.
        waitFor(() -> text(form, R.id.applicant_id).length() > 0);
        View v = page(FragmentTrackingProblem.class, 1);
        waitFor(() -> ((Spinner) v.findViewById(R.id.spinner_staus)).getCount() == 7);
        idle();
        pickDate(v, R.id.start_date, from);
        pickDate(v, R.id.end_date, to);
        // Toasts are reset just before the search, so a later toast check sees only the search's
        // result.
        ShadowToast.reset();
        v.findViewById(R.id.btn_search).performClick();
        return v;
    }

    private static void pickDate(View v, int id, String date) {
        v.findViewById(id).performClick();
        idle();
        // The date comes as yyyy-MM-dd, and the month is made zero-based for updateDate; for
        // example, "2024-03-01" becomes (2024, 2, 1). The positive button passes the date to the
        // screen.
        String[] d = date.split("-");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void followMyProblemsAndCancelOneThatStillWaits() {
        View v = search("2024-03-01", "2024-03-31");
        RecyclerView list = v.findViewById(R.id.list_data);
        // March 2024 holds two of the user's problems. HD00002 is listed first, and as an
        // in-progress problem it hides its delete layout.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 2);
        assertEquals("2", text(v, R.id.text_num_row));
        View inProgress = list.getChildAt(0);
        assertEquals("HD00002", text(inProgress, R.id.work_id));
        assertEquals("กำลังดำเนินการ", text(inProgress, R.id.status));
        assertEquals("ผู้รับเรื่อง : อนันต์ ไอทีดี (IT001)", text(inProgress, R.id.problem_recipint));
        assertEquals(View.GONE, inProgress.findViewById(R.id.layout_delete).getVisibility());
        View waiting = list.getChildAt(1);
        assertEquals("HD00001", text(waiting, R.id.work_id));
        // The date shows a Thai short month and the Buddhist-era year 2567 (2024 + 543), with two
        // spaces before the time.
        assertEquals("5 มี.ค. 2567  09:15", text(waiting, R.id.operate_date_time));

        tap(waiting.findViewById(R.id.detail_work));
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("เครื่องคอมพิวเตอร์เปิดไม่ติดตั้งแต่เช้า", text(detail, R.id.problem_detail));
        assertEquals("-", text(detail, R.id.problem_branch));
        assertEquals(View.GONE, detail.findViewById(R.id.card_close).getVisibility());
        RecyclerView files = detail.findViewById(R.id.list_file);
        waitFor(() -> files.getChildCount() == 1);
        assertEquals("pc.jpg", text(files.getChildAt(0), R.id.file_name));
        // Closes the detail dialog so that the next tap's dialog becomes the latest one.
        detail.findViewById(R.id.cancel).performClick();

        tap(waiting.findViewById(R.id.delete_work));
        Dialog comment = ShadowDialog.getLatestDialog();
        // Saving with an empty comment is refused after the confirm. With text, the problem's
        // status becomes 6, and after the success alert the list drops from 2 rows to 1.
        comment.findViewById(R.id.btn_save).performClick();
        confirm();
        assertEquals("กรุณาระบุรายละเอียด", toast());
        ((TextView) comment.findViewById(R.id.comment)).setText("เครื่องกลับมาใช้งานได้แล้ว");
        comment.findViewById(R.id.btn_save).performClick();
        confirm();
        waitForAlert(SweetAlertDialog.SUCCESS_TYPE);
        assertEquals("6", problem("HD00001").get("status"));
        assertEquals("เครื่องกลับมาใช้งานได้แล้ว", problem("HD00001").get("cancel_comment"));
        confirm();
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("1", text(v, R.id.text_num_row));
    }

    @Test
    @Config(shadows = ShadowPdfiumCore.class)
    public void aPdfReportedWithAProblemOpensFromTheTrackingList() throws IOException {
        // HD00003 is given a rating before the form opens, so that for this test the closed
        // problem counts as already rated.
        problem("HD00003").put("assess_point", "4");
        View form = reportForm("EMP001");
        describeSoftwareProblem(form);
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "error-report.pdf");
        // The file holds a minimal PDF header and trailer. ShadowPdfiumCore keeps in opened the
        // bytes the viewer was given, which are compared with the file at the end.
        Files.write(pdf.toPath(), "%PDF-1.4\n% the error the user saw\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));
        form.findViewById(R.id.btn_getfile).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        idle();
        form.findViewById(R.id.btn_save).performClick();
        confirmSave();
        waitForAlert(SweetAlertDialog.SUCCESS_TYPE);
        confirm();

        // The next job: following the problem, its attachment opens in the viewer with the bytes sent.
        String today = LocalDate.now().toString();
        // The search runs from today to today, and exactly one row is expected: the problem saved
        // above.
        RecyclerView list = search(today, today).findViewById(R.id.list_data);
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);
        tap(list.getChildAt(0).findViewById(R.id.detail_work));
        RecyclerView files = ShadowDialog.getLatestDialog().findViewById(R.id.list_file);
        waitFor(() -> files.getChildCount() == 1);
        // opened is cleared first, so the wait below is satisfied only by this open.
        ShadowPdfiumCore.opened = null;
        tap(files.getChildAt(0).findViewById(R.id.ripple_file));
        assertEquals(R.id.file_pdf, ShadowDialog.getLatestDialog().findViewById(R.id.file_pdf).getId());
        waitFor(() -> ShadowPdfiumCore.opened != null);
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), ShadowPdfiumCore.opened);
    }

    @Test
    public void aClosedProblemIsRatedBeforeReportingAnother() {
        reportForm("EMP001");
        // Opening EMP001's form brings up the rating dialog for the unrated HD00003. The test
        // polls until a dialog containing point_4 exists.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.point_4) != null);
        Dialog rating = ShadowDialog.getLatestDialog();
        View row = ((RecyclerView) rating.findViewById(R.id.list_data)).getChildAt(0);
        assertEquals("HD00003", text(row, R.id.workorder_id));
        assertEquals("21 กุมภาพันธ์ 2567", text(row, R.id.date));

        // Tapping point 4 closes the dialog, shows the thank-you toast and stores "4" on the
        // problem.
        tap(row.findViewById(R.id.point_4));
        waitFor(() -> !rating.isShowing());
        assertEquals("ประเมินความพึงพอใจเรียบร้อยแล้ว", toast());
        assertEquals("4", problem("HD00003").get("assess_point"));
    }

    @Test
    public void aWrongTokenIsRefusedOnBothTabsAndASearchMayFindNothing() {
        // With an expired token, the report page shows its reload view, leaves the applicant id
        // empty and shows a not-found toast. The tracking page's own request then makes the second
        // toast, and its status spinner stays empty.
        signInAs("EMP001", "expired");
        View form = page(FragmentReportProblem.class, 0);
        waitFor(() -> form.findViewById(R.id.reload).getVisibility() == View.VISIBLE);
        assertEquals("", text(form, R.id.applicant_id));
        assertEquals("ไม่พบข้อมูล", toast());
        View tracking = page(FragmentTrackingProblem.class, 1);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(0, ((Spinner) tracking.findViewById(R.id.spinner_staus)).getCount());

        // A valid sign-in is restored, and the activity is dropped so that search() builds a new
        // HelpDesk under it.
        login(RuntimeEnvironment.getApplication());
        activity = null;
        // April 2024 has none of the user's problems, so the not-found toast appears and the list
        // stays hidden.
        View v = search("2024-04-01", "2024-04-30");
        waitFor(() -> toast().equals("ไม่พบข้อมูล"));
        assertEquals(View.GONE, v.findViewById(R.id.list_data).getVisibility());
    }
}
