package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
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
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry.ListviewSumExploreActivity;
import com.AltaLor.android.SAAA_APP.MapsTestSupport;
import com.AltaLor.android.SAAA_APP.R;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayItemItemPriceType1;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayItemItemPriceType2;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayItemItemPriceType3;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempDataExplore;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayTempExplore;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.idle;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Wood survey plans: upload (sql_explore_plan UploadDataExplore), history search (SearchDataExplore) and its rows' approval
 * (GetFlowApprove, RequestApprove, CancelApprove) and deletion (CancelDataExplore), the plan form (sql_register_customer
 * getcus_data), a draft kept on the phone, detail and sums. The list rows fill in once their map is ready: MapsTestSupport readies it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MapsTestSupport.ShadowMapView.class, MapsTestSupport.ShadowSupportMapFragment.class})
public class ModuleExploreWoodTest {

    @Before
    public void setUp() {
        server();
        login(RuntimeEnvironment.getApplication());
    }

    /** A plan saved on the phone the way CostPlanActivity keeps it, ready to upload (status "1"), after those kept before. */
    private static void keepPlanOnPhone(String planNo, String planName) {
        ArrayList<ArrayTempDataExplore> data = new ArrayList<>();
        data.add(new ArrayTempDataExplore(planNo, planName, "สมศักดิ์", "ไร่ดี", "3400100123458", "0812345678",
                "16.43", "102.83", "40", "4001", "400101", "99", "40000", "ขอนแก่น", "เมืองขอนแก่น", "ในเมือง",
                "40", "4001", "400101", "แปลง 1", "40000", "ขอนแก่น", "เมืองขอนแก่น", "ในเมือง",
                "1", "2", "0", "0", "3200", "2", "4", "400", "200", "1", "200", "1",
                new ArrayList<ArrayTempImagePlan>(), new ArrayList<ArrayTempRowsExplore>(), "2024-03-01 10:00:00", "add",
                "1500", "0", 2, 10, 20, 0, 0, "0", "0", "0", "B01", "สาขากาญจนบุรี", 0,
                new ArrayList<ArrayItemItemPriceType1>(), new ArrayList<ArrayItemItemPriceType2>(), new ArrayList<ArrayItemItemPriceType3>()));
        android.content.SharedPreferences kept = RuntimeEnvironment.getApplication().getSharedPreferences("TempDataExplorePlan", Context.MODE_PRIVATE);
        ArrayList<ArrayTempExploreWaitUpload> wait = new Gson().fromJson(kept.getString("ArrayDataExploreWaitUpload", "[]"),
                new com.google.gson.reflect.TypeToken<ArrayList<ArrayTempExploreWaitUpload>>() { }.getType());
        wait.add(new ArrayTempExploreWaitUpload(data, false, false, false, "1"));
        kept.edit().putString("ArrayDataExploreWaitUpload", new Gson().toJson(wait)).commit();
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

    /**
     * Jobs 84, 82, 83 and 85: a plan made on the add screens (a row of two trees of 47 cm and 16 m, one cost split)
     * is saved on the phone, uploaded, found by the history search with the names of its places (the plot in Nonthaburi,
     * province 12 of the app's place lists) and shows its cost split.
     */
    @Test
    public void aPlanMadeOnTheAddScreensIsUploadedAndShownWholeFromTheHistory() {
        Intent step = rowsStep(ExploreWoodActivity.class, "add").putExtra("strQuantityExplore", "2").putExtra("strOwnerSurName", "ไร่ใหม่")
                .putExtra("strAverage", "400").putExtra("strSquareMeter", "3200").putExtra("strCusProvinceID", "40")
                .putExtra("strCusDistrictID", "4001").putExtra("strCusSubDistrictID", "400101").putExtra("strProvinceID", "12")
                .putExtra("strDistrictID", "1201").putExtra("strSubDistrictID", "120101");
        ExploreWoodActivity rows = Robolectric.buildActivity(ExploreWoodActivity.class, step).setup().get();
        ((TextView) rows.findViewById(R.id.input_rows_all)).setText("1");
        addRowOfTwoTrees47cm16m(rows);
        ((ViewGroup) rows.findViewById(R.id.save)).getChildAt(0).performClick();
        confirm();

        CostPlanActivity cost = started(CostPlanActivity.class);
        Spinner branches = cost.findViewById(R.id.spinner_branch);
        waitFor(() -> branches.getAdapter() != null && branches.getAdapter().getCount() == 3);
        branches.setSelection(1);
        ((TextView) cost.findViewById(R.id.price_plan)).setText("10000");
        ((TextView) cost.findViewById(R.id.price_cutting)).setText("200");
        ((TextView) cost.findViewById(R.id.price_tongs_wood)).setText("100");
        idle();
        cost.findViewById(R.id.add_item_type1).performClick();
        Dialog split = ShadowDialog.getLatestDialog();
        ((Spinner) split.findViewById(R.id.spinner_dept)).setSelection(1);
        idle();
        ((TextView) split.findViewById(R.id.input_percent)).setText("100");
        ((TextView) split.findViewById(R.id.input_freight)).setText("150");
        ((TextView) split.findViewById(R.id.input_price_destination)).setText("1500");
        split.findViewById(R.id.add_item).performClick();
        ((ViewGroup) cost.findViewById(R.id.btn_save)).getChildAt(0).performClick();
        confirm();
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, uploadAll().getAlerType());

        RecyclerView history = historyRows("ไร่ใหม่");
        assertEquals("1 ต.สวนใหญ่ อ.เมืองนนทบุรี จ.นนทบุรี 1", text(history.getChildAt(0), R.id.address));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(history.getChildAt(0), R.id.detail);
        ViewDataExploreActivity host = started(ViewDataExploreActivity.class);
        assertEquals("1 ต.ในเมือง อ.เมืองขอนแก่น จ.ขอนแก่น 1", text(fragmentView(host, FragmentDetailPlan.class), R.id.cus_address));
        View costs = fragmentView(host, FragmentDetailCost.class);
        // 400 trees a rai of 47 cm and 16 m, from the uploaded tree row: 400 × 0.1125, the yield table's value.
        assertEquals("45.00", text(costs, R.id.amount_explore_rai));
        RecyclerView split1 = costs.findViewById(R.id.list_type1);
        waitFor(() -> split1.getChildCount() == 1);
        assertEquals("ปลายทาง : สาขาชลบุรี", text(split1.getChildAt(0), R.id.text_dept_name));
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
        assertEquals("1", ((TextView) tab.findViewById(R.id.text_num_row)).getText().toString());
        // A row's texts are filled in once its map is ready.
        waitFor(() -> "แปลงท่าช้าง".equals(text(list.getChildAt(0), R.id.plan_name)));
        assertEquals("สมหญิง รักไม้", text(list.getChildAt(0), R.id.name));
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
    public void aLoneDotAsTheAssessedAreaIsClearedLikeTheSpacings() {
        TextView area = addPlan().findViewById(R.id.input_area_explore);
        area.setText(".");
        assertEquals("", area.getText().toString());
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
    /** Adds on the tree-row screen, its only row, a group row of two trees of 47 cm and 16 m. */
    private static void addRowOfTwoTrees47cm16m(ExploreWoodActivity a) {
        ((ViewGroup) a.findViewById(R.id.add_row)).getChildAt(0).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((TextView) add.findViewById(R.id.input_rows)).setText("1");
        ((TextView) add.findViewById(R.id.input_wood)).setText("2");
        ((Spinner) add.findViewById(R.id.type_explore)).setSelection(2);
        idle();
        add.findViewById(R.id.btn_save).performClick();
        RecyclerView list = a.findViewById(R.id.list_data);
        waitFor(() -> list.getChildCount() == 1);
        // The row's trees start as the plan's wood type ("1", living trees).
        ((TextView) list.getChildAt(0).findViewById(R.id.circumference)).setText("47");
        ((TextView) list.getChildAt(0).findViewById(R.id.height)).setText("16");
    }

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

    /**
     * Job 84, edit online from a history row: a plan waiting for approval is refused; once it may change, the unfinished
     * survey is stored on the server with its tree row (1 tree of 40 cm, 10 m) removed and a new row of two trees of 47 cm
     * and 16 m, which the history detail then counts.
     */
    @Test
    public void aPlanEditedOnlineIsStoredUnlessItWaitsForApproval() {
        tap(historyRows("ใจดี").getChildAt(0), R.id.edit);
        plan1().put("status_workflow", "1");
        Intent step = rowsStep(ExploreWoodActivity.class, "edit_online").putExtra("strOwnerSurName", "ใจดี")
                .putExtra("strAverage", "600").putExtra("strQuantityExplore", "3");
        ExploreWoodActivity a = Robolectric.buildActivity(ExploreWoodActivity.class, step).setup().get();
        idle();
        ((ViewGroup) a.findViewById(R.id.save)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitFor(() -> "แปลงสำรวจนี้ไม่สามารถแก้ไขได้".equals(alertText()));
        assertEquals("แปลงหนองบัว", plan1().get("plan_name"));

        plan1().put("status_workflow", "0");
        RecyclerView list = a.findViewById(R.id.list_data);
        tap(list.getChildAt(0), R.id.ripple_delete);
        confirm();
        addRowOfTwoTrees47cm16m(a);
        ((ViewGroup) a.findViewById(R.id.save)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitFor(() -> "แปลงดงมะไฟ".equals(plan1().get("plan_name")));
        assertEquals("16.43,102.83", plan1().get("latlong_text"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(historyRows("ใจดี").getChildAt(0), R.id.detail);
        // 600 trees a rai × 2 of the 3 surveyed trees, 47 cm and 16 m: 400 × 0.1125, the yield table's value.
        assertEquals("45.00", text(fragmentView(started(ViewDataExploreActivity.class), FragmentDetailCost.class), R.id.amount_explore_rai));
    }

    /** Job 84, cost step online: the server's branches are offered and the plan's cutting price is stored. */
    @Test
    public void theCostStepOffersTheServersBranchesAndStoresTheCuttingPrice() {
        editOnline();
        Intent i = rowsStep(CostPlanActivity.class, "edit_online").putExtra("id", "1").putExtra("arrayRowsExplores", "[]");
        CostPlanActivity a = Robolectric.buildActivity(CostPlanActivity.class, i).setup().get();
        android.widget.Spinner branches = a.findViewById(R.id.spinner_branch);
        waitFor(() -> branches.getAdapter() != null && branches.getAdapter().getCount() == 3);
        assertEquals("สาขากาญจนบุรี", branches.getAdapter().getItem(1).toString());
        ((TextView) a.findViewById(R.id.price_cutting)).setText("200");
        ((ViewGroup) a.findViewById(R.id.btn_save)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitFor(() -> "200".equals(plan1().get("price_cutting_wood")));
    }

    /** The rows of the plans waiting on the phone, once the first row's map is ready. */
    private static RecyclerView waitingRows() {
        RecyclerView list = tab(0, FragmentWaitUpload.class).getView().findViewById(R.id.list_data);
        waitFor(() -> list.getChildCount() > 0 && text(list.getChildAt(0), R.id.plan_name).length() > 0);
        return list;
    }

    /** Job 85 from a row waiting on the phone: its detail shows the owner, plot and cost. */
    @Test
    public void aPlansDetailAndCostAreShownFromThePhone() {
        keepPlanOnPhone("P-EMP001-12", "แปลงโคกสูง");
        tap(waitingRows().getChildAt(0), R.id.detail);
        ViewDataExploreActivity host = started(ViewDataExploreActivity.class);
        View detail = fragmentView(host, FragmentDetailPlan.class);
        View cost = fragmentView(host, FragmentDetailCost.class);
        assertEquals("แปลงโคกสูง", text(detail, R.id.plan_name));
        assertEquals("สมศักดิ์ ไร่ดี", text(detail, R.id.name));
        assertEquals("3-4001-00123-45-8", text(detail, R.id.id_card));
        assertEquals("200", text(detail, R.id.strQuantityExplore));
        assertEquals("1,500.00", text(cost, R.id.price_plan));
        assertEquals("สาขากาญจนบุรี", text(cost, R.id.branch_name));
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Taps a row's button (MaterialRippleLayout hands its click listener to its child). */
    private static void tap(View row, int id) {
        ((ViewGroup) row.findViewById(id)).getChildAt(0).performClick();
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    /** The history tab that historyRows searched. */
    private View tab;

    /** The history rows of the plans whose owner's surname holds surname, once the first row's map is ready. */
    private RecyclerView historyRows(String surname) {
        tab = historyTab();
        ((TextView) tab.findViewById(R.id.owner_surname)).setText(surname);
        tab.findViewById(R.id.btn_search).performClick();
        RecyclerView list = tab.findViewById(R.id.list_data);
        waitFor(() -> list.getChildCount() > 0 && text(list.getChildAt(0), R.id.plan_name).length() > 0);
        return list;
    }

    /** EMP001's plan 2 (owner สมหญิง รักไม้), set to the workflow status given. */
    private static Map<String, String> plan2(String workflow, String workflowName) {
        Map<String, String> p = server().db().where("explore_plans", "plan_seq", "2").get(0);
        p.put("status_workflow", workflow);
        p.put("status_workflow_name", workflowName);
        return p;
    }

    /** Job 83: a finished plan is sent for approval along a chosen flow (none chosen is refused); its row then waits for approval. */
    @Test
    public void aPlanIsSentForApprovalAlongTheChosenFlow() {
        Map<String, String> plan = plan2("0", "รอส่งอนุมัติ");
        RecyclerView list = historyRows("รัก");
        assertEquals("สถานะ : รอส่งอนุมัติ", text(list.getChildAt(0), R.id.status_name));
        tap(list.getChildAt(0), R.id.send);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.spinner_flow) != null);
        Dialog flows = ShadowDialog.getLatestDialog();
        flows.findViewById(R.id.send_approve).performClick();
        assertEquals("ยังไม่ได้ระบุ Flow", alertText());
        confirm();
        ((Spinner) flows.findViewById(R.id.spinner_flow)).setSelection(1);
        idle();
        flows.findViewById(R.id.send_approve).performClick();
        confirm();
        waitFor(() -> "ส่งขออนุมัติเรียบร้อย".equals(alertText()));
        assertEquals("1", plan.get("status_workflow"));
        assertEquals("F01", plan.get("flow_id"));
        confirm();
        waitFor(() -> list.getChildCount() > 0 && "สถานะ : รออนุมัติ".equals(text(list.getChildAt(0), R.id.status_name)));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.cancel_approve).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.send).getVisibility());
    }

    /** Job 83: a request waiting for approval is withdrawn; the plan may be sent again. */
    @Test
    public void anApprovalRequestIsWithdrawn() {
        Map<String, String> plan = plan2("1", "รออนุมัติ");
        RecyclerView list = historyRows("รัก");
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.delete).getVisibility());
        tap(list.getChildAt(0), R.id.cancel_approve);
        confirm();
        waitFor(() -> "ยกเลิกขออนุมัติเรียบร้อย".equals(alertText()));
        assertEquals("4", plan.get("status_workflow"));
        confirm();
        waitFor(() -> list.getChildCount() > 0 && "สถานะ : ยกเลิกขออนุมัติ".equals(text(list.getChildAt(0), R.id.status_name)));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.send).getVisibility());
    }

    /** Job 83: deleting a plan the server meanwhile holds for approval is refused; once it may change, it is deleted and its row goes. */
    @Test
    public void aPlanIsDeletedUnlessItWaitsForApproval() {
        Map<String, String> row = new LinkedHashMap<>(plan2("0", "รอส่งอนุมัติ"));
        row.put("plan_seq", server().db().nextId("explore_plans", "plan_seq"));
        row.put("plan_no", "P-EMP001-77");
        row.put("owner_surname", "ทดลองลบ");
        Map<String, String> plan = server().db().insert("explore_plans", row);
        RecyclerView list = historyRows("ทดลองลบ");
        plan.put("status_workflow", "1");
        tap(list.getChildAt(0), R.id.delete);
        confirm();
        waitFor(() -> "แปลงสำรวจนี้อยู่ระหว่างขออนุมัติ ไม่สามารถลบได้".equals(alertText()));
        confirm();
        assertEquals(1, server().db().where("explore_plans", "plan_no", "P-EMP001-77").size());

        plan.put("status_workflow", "0");
        tap(list.getChildAt(0), R.id.delete);
        confirm();
        waitFor(() -> "ลบข้อมูลเรียบร้อย".equals(alertText()));
        assertTrue(server().db().where("explore_plans", "plan_no", "P-EMP001-77").isEmpty());
        confirm();
        idle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("0", text(tab, R.id.text_num_row));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.layout_not_data).getVisibility());
    }

    /** The screen a row's button started, built from the intent it sent. */
    private static <T extends android.app.Activity> T started(Class<T> type) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, i).setup().get();
        idle();
        return a;
    }

    private static View fragmentView(ViewDataExploreActivity host, Class<?> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /** Job 85 and 84 from a history row: detail shows the server's plan and its cost; edit opens the form filled in for the online edit. */
    @Test
    public void aHistoryRowOpensThePlansDetailAndItsEditForm() {
        plan2("0", "รอส่งอนุมัติ").put("price_plan", "2500");
        RecyclerView list = historyRows("รัก");
        tap(list.getChildAt(0), R.id.detail);
        ViewDataExploreActivity host = started(ViewDataExploreActivity.class);
        View detail = fragmentView(host, FragmentDetailPlan.class);
        assertEquals("แปลงท่าช้าง", text(detail, R.id.plan_name));
        assertEquals("สมหญิง รักไม้", text(detail, R.id.name));
        assertEquals("2,500.00", text(fragmentView(host, FragmentDetailCost.class), R.id.price_plan));

        tap(list.getChildAt(0), R.id.edit);
        AddPlanActivity form = started(AddPlanActivity.class);
        assertEquals("แปลงท่าช้าง", text(form.getWindow().getDecorView(), R.id.input_plan_name));
        assertEquals("รักไม้", text(form.getWindow().getDecorView(), R.id.input_surname));
    }

    /** Job 85 from a history row: the sums dialog opens the listing of the plan's surveyed rows. */
    @Test
    public void aHistoryRowsSumsOpenTheListOfSurveyedRows() {
        plan2("0", "รอส่งอนุมัติ");
        RecyclerView list = historyRows("รัก");
        tap(list.getChildAt(0), R.id.view);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_view1).performClick();
        ListviewSumExploreActivity a = started(ListviewSumExploreActivity.class);
        RecyclerView rows = a.findViewById(R.id.list_data);
        assertEquals(1, rows.getAdapter().getItemCount());
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("แถวประเมินที่ : 1", text(rows.getChildAt(0), R.id.text_rows));
    }

    /** Job 82: a plan waiting on the phone is deleted from its row and dropped from the phone. */
    @Test
    public void aWaitingPlanIsDeletedFromThePhone() {
        keepPlanOnPhone("P-EMP001-11", "แปลงหนองแวง");
        RecyclerView list = waitingRows();
        assertEquals("แปลงหนองแวง", text(list.getChildAt(0), R.id.plan_name));
        tap(list.getChildAt(0), R.id.delete);
        confirm();
        idle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("[]", RuntimeEnvironment.getApplication().getSharedPreferences("TempDataExplorePlan", Context.MODE_PRIVATE)
                .getString("ArrayDataExploreWaitUpload", "0"));
    }

    /** Job 82 from the rows: uploading with no row ticked is refused; only the ticked plan is uploaded, the other stays on the phone. */
    @Test
    public void onlyTheTickedWaitingPlanIsUploaded() {
        keepPlanOnPhone("P-EMP001-13", "แปลงหนองไผ่");
        keepPlanOnPhone("P-EMP001-14", "แปลงโนนสูง");
        View tab = tab(0, FragmentWaitUpload.class).getView();
        tab.findViewById(R.id.upload).performClick();
        ((ViewGroup) tab.findViewById(R.id.btn_upload)).getChildAt(0).performClick();
        assertEquals("กรุณาเลือกรายการที่ต้องการอัพโหลด", String.valueOf(ShadowToast.getTextOfLatestToast()));
        RecyclerView list = tab.findViewById(R.id.list_data);
        waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.checkbox_select).getVisibility() == View.VISIBLE);
        assertEquals("แปลงหนองไผ่", text(list.getChildAt(0), R.id.plan_name));
        list.getChildAt(0).findViewById(R.id.checkbox_select).performClick();
        ((ViewGroup) tab.findViewById(R.id.btn_upload)).getChildAt(0).performClick();
        confirm();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == SweetAlertDialog.SUCCESS_TYPE);
        confirm();
        assertEquals(1, server().db().where("explore_plans", "plan_no", "P-EMP001-13").size());
        assertTrue(server().db().where("explore_plans", "plan_no", "P-EMP001-14").isEmpty());
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("TempDataExplorePlan", Context.MODE_PRIVATE)
                .getString("ArrayDataExploreWaitUpload", "").contains("P-EMP001-14"));
    }

    /** The plans kept on the phone. */
    private static ArrayList<ArrayTempExploreWaitUpload> keptOnPhone() {
        return new Gson().fromJson(RuntimeEnvironment.getApplication().getSharedPreferences("TempDataExplorePlan", Context.MODE_PRIVATE)
                .getString("ArrayDataExploreWaitUpload", "[]"), new com.google.gson.reflect.TypeToken<ArrayList<ArrayTempExploreWaitUpload>>() { }.getType());
    }

    /** Job 82, cost step of a plan kept on the phone: saving stores the yield a rai of its new survey. */
    @Test
    public void anOfflineEditStoresTheNewYieldPerRai() {
        keepPlanOnPhone("P-EMP001-15", "แปลงโคกกลาง");
        ArrayList<ArrayTempExplore> trees = new ArrayList<>();
        trees.add(new ArrayTempExplore("add", 1, "1", "", "1", 16, 47, 0, 0, "", new ArrayList<>()));
        trees.add(new ArrayTempExplore("add", 2, "1", "", "1", 16, 47, 0, 0, "", new ArrayList<>()));
        ArrayList<ArrayTempRowsExplore> rows = new ArrayList<>();
        rows.add(new ArrayTempRowsExplore("add", "1", "1", "2", "1", "1", "", "1", 0, 0, 0, 0, trees, 0, 0, 0, ""));
        Intent i = rowsStep(CostPlanActivity.class, "edit_offline").putExtra("id", "0").putExtra("strAverage", "400")
                .putExtra("strQuantityExplore", "2").putExtra("arrayRowsExplores", new Gson().toJson(rows));
        CostPlanActivity a = Robolectric.buildActivity(CostPlanActivity.class, i).setup().get();
        Spinner branches = a.findViewById(R.id.spinner_branch);
        waitFor(() -> branches.getAdapter() != null);
        ((ViewGroup) a.findViewById(R.id.btn_save)).getChildAt(0).performClick();
        confirm();
        // Two trees of 47 cm and 16 m out of 2 surveyed, 400 a rai: 400 × 0.1125, the yield table's value (was 10).
        assertEquals(45.0, keptOnPhone().get(0).getArrayTempDataExplores().get(0).getAmountExploreRai(), 0.001);
    }

    /** Job 82: saving the offline edit of a kept plan leaves the draft of an unfinished new plan alone. */
    @Test
    public void savingAnOfflineEditKeepsTheUnfinishedNewPlan() {
        keepPlanOnPhone("P-EMP001-16", "แปลงหนองแวง");
        android.content.SharedPreferences draft = RuntimeEnvironment.getApplication().getSharedPreferences("TempDataAddExplorePlan", Context.MODE_PRIVATE);
        draft.edit().putString("StatusTemp", "1").putString("strPlanName", "แปลงใหม่").commit();
        Intent i = rowsStep(ExploreWoodActivity.class, "edit_offline").putExtra("id", "0");
        ExploreWoodActivity a = Robolectric.buildActivity(ExploreWoodActivity.class, i).setup().get();
        idle();
        ((ViewGroup) a.findViewById(R.id.save)).getChildAt(0).performClick();
        confirm();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("แปลงใหม่", draft.getString("strPlanName", ""));
    }

    /** Job 84, cost step: a survey without living trees yields nothing a rai, so a priced plan shows no cost a ton and is kept. */
    @Test
    public void aPricedPlanWithoutYieldIsKeptOnThePhone() {
        Intent i = rowsStep(CostPlanActivity.class, "add").putExtra("id", "").putExtra("arrayRowsExplores", "[]");
        CostPlanActivity a = Robolectric.buildActivity(CostPlanActivity.class, i).setup().get();
        Spinner branches = a.findViewById(R.id.spinner_branch);
        waitFor(() -> branches.getAdapter() != null);
        ((TextView) a.findViewById(R.id.price_plan)).setText("10000");
        assertEquals("0.00", text(a.getWindow().getDecorView(), R.id.cost_wood_plan));
        ((ViewGroup) a.findViewById(R.id.btn_save)).getChildAt(0).performClick();
        confirm();
        assertEquals(1, keptOnPhone().size());
    }
}
