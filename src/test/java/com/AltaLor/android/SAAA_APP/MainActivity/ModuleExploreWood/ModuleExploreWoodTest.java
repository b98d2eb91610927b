package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry.AddPlanActivity;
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
        // The extras AddPlanActivity's next button hands to the tree-row step.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ExploreWoodActivity.class)
                .putExtra("TypeAction", "add").putExtra("latitude", "16.43").putExtra("longitude", "102.83")
                .putExtra("arrayImagePlan", "[]").putExtra("strQuantityExplore", "200").putExtra("StrAllRows", "");
        for (String k : new String[]{"strPlanName", "strOwnerName", "strOwnerSurName", "strOwnerTel", "strIdCard",
                "strCusProvinceID", "strCusDistrictID", "strCusSubDistrictID", "strCusAddressNo", "strCusPostcode",
                "strCusProvinceName", "strCusDistrictName", "strCusSubDistrictName", "strProvinceID", "strDistrictID",
                "strSubDistrictID", "strAddressNo", "strPostcode", "strProvinceName", "strDistrictName", "strSubDistrictName",
                "strWoodType", "strQuanRai", "strQuanQuar", "strQuanSqua", "strSquareMeter", "strWidthSpace",
                "strLengthSpace", "strQuantityWood", "strAverage", "strAreaExplore"}) {
            i.putExtra(k, k.equals("strPlanName") ? "แปลงดงมะไฟ" : "1");
        }
        ExploreWoodActivity a = Robolectric.buildActivity(ExploreWoodActivity.class, i).setup().get();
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
}
