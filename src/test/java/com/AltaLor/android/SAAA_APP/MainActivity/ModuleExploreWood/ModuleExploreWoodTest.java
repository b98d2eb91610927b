package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry.AddPlanActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry.ListingDataExploreWaitUploadActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FragmentView.FragmentHistory;
import com.AltaLor.android.SAAA_APP.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.idle;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/** Wood survey plans: history search (sql_explore_plan SearchDataExplore) and the plan form. */
@RunWith(RobolectricTestRunner.class)
public class ModuleExploreWoodTest {

    @Before
    public void setUp() {
        server();
        login(RuntimeEnvironment.getApplication());
    }

    /** The history tab, opened the way a plan saved online leads back to it (status "1"). */
    private View historyTab() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ListingDataExploreWaitUploadActivity.class).putExtra("status", "1");
        ListingDataExploreWaitUploadActivity host = Robolectric.buildActivity(ListingDataExploreWaitUploadActivity.class, i).setup().get();
        idle();
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentHistory) {
                return f.getView();
            }
        }
        throw new AssertionError("no history tab");
    }

    @Test
    public void historySearchShowsTheSurveyorsMatchingPlans() {
        View tab = historyTab();
        ((TextView) tab.findViewById(R.id.owner_name)).setText("สม");
        tab.findViewById(R.id.btn_search).performClick();
        RecyclerView list = tab.findViewById(R.id.list_data);
        // EMP001 has two plans whose owner's name holds "สม"; EMP002's plan is not shown.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        dump(list.getChildAt(0));
        assertEquals("แปลงหนองบัว", ((TextView) list.getChildAt(0).findViewById(R.id.plan_name)).getText().toString());
    }

    @Test
    public void historySearchWithoutMatchShowsNoData() {
        View tab = historyTab();
        ((TextView) tab.findViewById(R.id.owner_tel)).setText("0000");
        tab.findViewById(R.id.btn_search).performClick();
        waitFor(() -> tab.findViewById(R.id.layout_not_data).getVisibility() == View.VISIBLE);
    }

    static void dump(View v) {
        if (v instanceof TextView) System.out.println("DUMP " + v.getResources().getResourceEntryName(v.getId()) + "=" + ((TextView) v).getText());
        if (v instanceof android.view.ViewGroup) for (int k = 0; k < ((android.view.ViewGroup) v).getChildCount(); k++) dump(((android.view.ViewGroup) v).getChildAt(k));
    }

    @Test
    public void add() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AddPlanActivity.class).putExtra("TypeAction", "add");
        Robolectric.buildActivity(AddPlanActivity.class, i).setup().get();
        idle();
    }
}
