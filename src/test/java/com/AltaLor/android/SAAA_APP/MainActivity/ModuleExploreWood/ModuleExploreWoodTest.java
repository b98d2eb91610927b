package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry.AddPlanActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry.CostPlanActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry.ViewDataExploreActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FragmentView.FragmentDetailCost;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FragmentView.FragmentDetailPlan;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry.ExploreWoodActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry.ListingDataExploreWaitUploadActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FragmentView.FragmentHistory;
import com.AltaLor.android.SAAA_APP.R;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayItemItemPriceType1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayItemItemPriceType2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayItemItemPriceType3;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempDataExplore;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempExploreWaitUpload;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempImagePlan;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempRowsExplore;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FragmentView.FragmentWaitUpload;
import com.google.gson.Gson;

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

import cn.pedant.SweetAlert.SweetAlertDialog;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.idle;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Wood survey plans: upload (sql_explore_plan UploadDataExplore), history search (SearchDataExplore), the plan form (sql_register_customer getcus_data) and a draft kept on the phone. */
@RunWith(RobolectricTestRunner.class)
public class ModuleExploreWoodTest {

    @Before
    public void setUp() {
        server();
        login(RuntimeEnvironment.getApplication());
    }

    /** A plan saved on the phone the way CostPlanActivity keeps it, ready to upload (status "1"). */
    private static void keepPlanOnPhone(String planNo, String planName) {
        ArrayList<ArrayTempDataExplore> data = new ArrayList<>();
        data.add(new ArrayTempDataExplore(planNo, planName, "สมศักดิ์", "ไร่ดี", "3400100123458", "0812345678",
                "16.43", "102.83", "40", "4001", "400101", "99", "40000", "ขอนแก่น", "เมืองขอนแก่น", "ในเมือง",
                "40", "4001", "400101", "แปลง 1", "40000", "ขอนแก่น", "เมืองขอนแก่น", "ในเมือง",
                "1", "2", "0", "0", "3200", "2", "4", "400", "200", "1", "200", "1",
                new ArrayList<ArrayTempImagePlan>(), new ArrayList<ArrayTempRowsExplore>(), "2024-03-01 10:00:00", "add",
                "0", "0", 2, 10, 20, 0, 0, "0", "0", "0", "", "", 0,
                new ArrayList<ArrayItemItemPriceType1>(), new ArrayList<ArrayItemItemPriceType2>(), new ArrayList<ArrayItemItemPriceType3>()));
        ArrayList<ArrayTempExploreWaitUpload> wait = new ArrayList<>();
        wait.add(new ArrayTempExploreWaitUpload(data, false, false, false, "1"));
        RuntimeEnvironment.getApplication().getSharedPreferences("TempDataExplorePlan", Context.MODE_PRIVATE).edit()
                .putString("ArrayDataExploreWaitUpload", new Gson().toJson(wait)).commit();
    }

    private static Fragment tab(int status, Class<?> type) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ListingDataExploreWaitUploadActivity.class).putExtra("status", String.valueOf(status));
        ListingDataExploreWaitUploadActivity host = Robolectric.buildActivity(ListingDataExploreWaitUploadActivity.class, i).setup().get();
        idle();
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /** Selects every plan waiting on the phone, uploads them and answers the confirmation. */
    private static SweetAlertDialog uploadAll() {
        View tab = tab(0, FragmentWaitUpload.class).getView();
        tab.findViewById(R.id.upload).performClick();
        tab.findViewById(R.id.check_all).performClick();
        ((ViewGroup) tab.findViewById(R.id.btn_upload)).getChildAt(0).performClick();
        SweetAlertDialog confirm = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog && ShadowDialog.getLatestDialog() != confirm);
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aPlanWaitingOnThePhoneIsUploaded() {
        keepPlanOnPhone("P-EMP001-9", "แปลงโคกสูง");
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, uploadAll().getAlerType());
        Map<String, String> stored = server().db().where("explore_plans", "plan_no", "P-EMP001-9").get(0);
        assertEquals("EMP001", stored.get("user_id"));
        assertEquals("แปลงโคกสูง", stored.get("plan_name"));
        assertEquals("16.43,102.83", stored.get("latlong_text"));
    }

    @Test
    public void anUploadWithAnExpiredSessionIsRefused() {
        keepPlanOnPhone("P-EMP001-10", "แปลงหนองแวง");
        RuntimeEnvironment.getApplication().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE).edit()
                .putString("TOKEN", "expired").commit();
        assertEquals(SweetAlertDialog.ERROR_TYPE, uploadAll().getAlerType());
        assertTrue(server().db().where("explore_plans", "plan_no", "P-EMP001-10").isEmpty());
    }

    /** The history tab, opened the way a plan saved online leads back to it (status "1"). */
    private View historyTab() {
        return tab(1, FragmentHistory.class).getView();
    }

    @Test
    public void historySearchShowsTheSurveyorsMatchingPlans() {
        View tab = historyTab();
        ((TextView) tab.findViewById(R.id.owner_surname)).setText("รัก");
        tab.findViewById(R.id.btn_search).performClick();
        RecyclerView list = tab.findViewById(R.id.list_data);
        // One of EMP001's plans has an owner whose surname holds "รัก".
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && list.getChildCount() > 0);
        // The rows' texts are filled in once each row's map is ready, which it never is here.
        assertEquals("1", ((TextView) tab.findViewById(R.id.text_num_row)).getText().toString());
    }

    @Test
    public void historySearchForAnotherSurveyorsPlanShowsNoData() {
        View tab = historyTab();
        // The owner of EMP002's plan.
        ((TextView) tab.findViewById(R.id.owner_tel)).setText("0861111111");
        tab.findViewById(R.id.btn_search).performClick();
        waitFor(() -> tab.findViewById(R.id.layout_not_data).getVisibility() == View.VISIBLE);
    }

    private AddPlanActivity addPlan() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AddPlanActivity.class).putExtra("TypeAction", "add");
        AddPlanActivity a = Robolectric.buildActivity(AddPlanActivity.class, i).setup().get();
        idle();
        return a;
    }

    @Test
    public void anOwnersIdCardFillsInTheMembersNameAndAddress() {
        AddPlanActivity a = addPlan();
        ((TextView) a.findViewById(R.id.input_id_card)).setText("3-4001-00123-45-8");
        TextView name = a.findViewById(R.id.input_name);
        waitFor(() -> name.getText().toString().equals("สมศักดิ์"));
        assertEquals("ไร่ดี", ((TextView) a.findViewById(R.id.input_surname)).getText().toString());
        assertEquals("0812345678", ((TextView) a.findViewById(R.id.input_tel)).getText().toString());
        assertEquals("บ้านเลขที่ 99 หมู่ที่ 4 หมู่บ้าน บ้านโนนสวรรค์ ",
                ((TextView) a.findViewById(R.id.input_cus_address)).getText().toString());
    }

    @Test
    public void anUnknownIdCardLeavesTheOwnerToBeTypedIn() {
        AddPlanActivity a = addPlan();
        ((TextView) a.findViewById(R.id.input_id_card)).setText("1-1111-11111-11-1");
        waitFor(() -> "ไม่พบข้อมูลสมาชิก กรุณาระบุข้อมูลให้ครบถ้วน".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("", ((TextView) a.findViewById(R.id.input_name)).getText().toString());
    }

    @Test
    public void nextWithoutAnOwnerAsksForTheOwnersName() {
        AddPlanActivity a = addPlan();
        // MaterialRippleLayout hands its click listener to its child.
        ((ViewGroup) a.findViewById(R.id.btn_next)).getChildAt(0).performClick();
        assertEquals("กรุณาระบุชื่อเจ้าของแปลง", String.valueOf(((TextView) a.findViewById(R.id.input_name)).getError()));
    }
    @Test
    public void anUnfinishedSurveyIsKeptOnThePhoneToUploadLater() {
        ExploreWoodActivity a = Robolectric.buildActivity(ExploreWoodActivity.class, rowsStep(ExploreWoodActivity.class, "add")).setup().get();
        idle();
        // No tree row surveyed yet: saving asks to keep the plan as a draft.
        ((ViewGroup) a.findViewById(R.id.save)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
        String kept = RuntimeEnvironment.getApplication().getSharedPreferences("TempDataExplorePlan", Context.MODE_PRIVATE)
                .getString("ArrayDataExploreWaitUpload", "0");
        ArrayList<ArrayTempExploreWaitUpload> wait = new Gson().fromJson(kept,
                new com.google.gson.reflect.TypeToken<ArrayList<ArrayTempExploreWaitUpload>>() { }.getType());
        assertEquals(1, wait.size());
        assertEquals("0", wait.get(0).getStatusSuccess());
        assertEquals("แปลงดงมะไฟ", wait.get(0).getArrayTempDataExplores().get(0).getStrPlanName());
    }

    /** The extras AddPlanActivity's next button hands to the tree-row step, for TypeAction. */
    private static Intent rowsStep(Class<?> screen, String typeAction) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("TypeAction", typeAction).putExtra("latitude", "16.43").putExtra("longitude", "102.83")
                .putExtra("arrayImagePlan", "[]").putExtra("strQuantityExplore", "200").putExtra("StrAllRows", "");
        for (String k : new String[]{"strPlanName", "strOwnerName", "strOwnerSurName", "strOwnerTel", "strIdCard",
                "strCusProvinceID", "strCusDistrictID", "strCusSubDistrictID", "strCusAddressNo", "strCusPostcode",
                "strCusProvinceName", "strCusDistrictName", "strCusSubDistrictName", "strProvinceID", "strDistrictID",
                "strSubDistrictID", "strAddressNo", "strPostcode", "strProvinceName", "strDistrictName", "strSubDistrictName",
                "strWoodType", "strQuanRai", "strQuanQuar", "strQuanSqua", "strSquareMeter", "strWidthSpace",
                "strLengthSpace", "strQuantityWood", "strAverage", "strAreaExplore"}) {
            i.putExtra(k, k.equals("strPlanName") ? "แปลงดงมะไฟ" : "1");
        }
        return i;
    }

    /** The plan the history row's edit button leaves for the online edit (plan 1 of EMP001). */
    private static void editOnline() {
        RuntimeEnvironment.getApplication().getSharedPreferences("TempDataEditExplorePlanOnline", Context.MODE_PRIVATE).edit().clear()
                .putString("plan_seq", "1").putString("plan_no", "P-EMP0011").commit();
    }

    private static Map<String, String> plan1() {
        return server().db().where("explore_plans", "plan_seq", "1").get(0);
    }

    private static String alertText() {
        TextView text = ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text);
        return text == null ? "" : text.getText().toString();
    }

    /** Job 84, edit online: a plan waiting for approval is refused; once it may change, the unfinished survey is stored on the server. */
    @Test
    public void aPlanEditedOnlineIsStoredUnlessItWaitsForApproval() {
        editOnline();
        plan1().put("status_workflow", "1");
        ExploreWoodActivity a = Robolectric.buildActivity(ExploreWoodActivity.class, rowsStep(ExploreWoodActivity.class, "edit_online")).setup().get();
        idle();
        ((ViewGroup) a.findViewById(R.id.save)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitFor(() -> "แปลงสำรวจนี้ไม่สามารถแก้ไขได้".equals(alertText()));
        assertEquals("แปลงหนองบัว", plan1().get("plan_name"));

        plan1().put("status_workflow", "0");
        ((ViewGroup) a.findViewById(R.id.save)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitFor(() -> "แปลงดงมะไฟ".equals(plan1().get("plan_name")));
        assertEquals("16.43,102.83", plan1().get("latlong_text"));
    }

    /** Job 84, cost step online: the server's branches are offered and the plan's cutting price is stored. */
    @Test
    public void theCostStepOffersTheServersBranchesAndStoresTheCuttingPrice() {
        editOnline();
        Intent i = rowsStep(CostPlanActivity.class, "edit_online").putExtra("id", "1").putExtra("arrayRowsExplores", "[]");
        CostPlanActivity a = Robolectric.buildActivity(CostPlanActivity.class, i).setup().get();
        android.widget.Spinner branches = a.findViewById(R.id.spinner_branch);
        waitFor(() -> branches.getAdapter() != null && branches.getAdapter().getCount() == 3);
        assertEquals("สาขาขอนแก่น", branches.getAdapter().getItem(1).toString());
        ((TextView) a.findViewById(R.id.price_cutting)).setText("200");
        ((ViewGroup) a.findViewById(R.id.btn_save)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitFor(() -> "200".equals(plan1().get("price_cutting_wood")));
    }

    /** Job 85: a plan on the phone opened for viewing shows its owner, plot and cost. */
    @Test
    public void aPlansDetailAndCostAreShownFromThePhone() {
        RuntimeEnvironment.getApplication().getSharedPreferences("TempDataEditExplorePlanOffline", Context.MODE_PRIVATE).edit().clear()
                .putString("strPlanName", "แปลงโคกสูง").putString("strOwnerName", "สมศักดิ์").putString("strOwnerSurName", "ไร่ดี")
                .putString("strIdCard", "3400100123458").putString("strQuantityExplore", "200").putString("arrayImagePlans", "[]")
                .putString("arrayRowsExplores", "[]").putString("strPricePlan", "1500").putString("strBrancName", "สาขาขอนแก่น").commit();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ViewDataExploreActivity.class).putExtra("type", "offline");
        ViewDataExploreActivity host = Robolectric.buildActivity(ViewDataExploreActivity.class, i).setup().get();
        idle();
        View detail = null, cost = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentDetailPlan) {
                detail = f.getView();
            } else if (f instanceof FragmentDetailCost) {
                cost = f.getView();
            }
        }
        assertEquals("แปลงโคกสูง", ((TextView) detail.findViewById(R.id.plan_name)).getText().toString());
        assertEquals("สมศักดิ์ ไร่ดี", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        assertEquals("3-4001-00123-45-8", ((TextView) detail.findViewById(R.id.id_card)).getText().toString());
        assertEquals("200", ((TextView) detail.findViewById(R.id.strQuantityExplore)).getText().toString());
        assertEquals("1,500.00", ((TextView) cost.findViewById(R.id.price_plan)).getText().toString());
        assertEquals("สาขาขอนแก่น", ((TextView) cost.findViewById(R.id.branch_name)).getText().toString());
    }
}
