package com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.Activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.*;

@RunWith(RobolectricTestRunner.class)
public class ScratchDetailTest {
    static void dump(View v, StringBuilder sb) {
        if (v instanceof TextView && v.getId() != View.NO_ID && v.isShown()) sb.append(v.getResources().getResourceEntryName(v.getId())).append('=').append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), sb);
    }
    void run(Class<? extends Activity> c, String no, String group, String type, String br) {
        login(RuntimeEnvironment.getApplication());
        server().db().table("conr_plans").removeIf(r -> r.get("conr_no").equals("S-6701-0001"));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        i.putExtra("conr_status", "0"); i.putExtra("keyID", no); i.putExtra("conr_type", group); i.putExtra("conr_type_id", type);
        i.putExtra("conr_type_name", "X"); i.putExtra("br_code", br); i.putExtra("branch_name", "BR"); i.putExtra("conr_date", "2024-01-15");
        i.putExtra("json_PlanTypes", "[{\"id\":\"1\",\"name\":\"own\"}]");
        Activity a = Robolectric.buildActivity(c, i).setup().get();
        View v = a.getWindow().getDecorView();
        waitFor(() -> ((TextView) v.findViewById(com.AltaLor.android.SAAA_APP.R.id.cus_id)).getText().length() > 0);
        for (int k = 0; k < 20; k++) { idle(); try { Thread.sleep(50);} catch (Exception e) {} }
        StringBuilder sb = new StringBuilder(); dump(v, sb); System.out.println("DUMP " + c.getSimpleName() + ": " + sb);
    }
    @Test public void p() { run(DataContractType_P.class, "P-6612-0007", "p", "CONR30", "B02"); }
    @Test public void r() { run(DataContractType_R.class, "R-6703-0002", "r", "CONR40", "B02"); }
    @Test public void s() { run(DataContractType_S.class, "S-6701-0001", "s", "CONR60", "B01"); }
}
