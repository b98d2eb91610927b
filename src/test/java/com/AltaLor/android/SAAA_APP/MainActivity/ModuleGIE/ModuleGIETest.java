package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.CalendarWorkMechanicalActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.Activiry.SearchWorkOrderActivity;
import com.AltaLor.android.SAAA_APP.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.login;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/** Machinery work orders (sql_gie): the work calendar, the work-order search, create, reports … */
@RunWith(RobolectricTestRunner.class)
public class ModuleGIETest {

    static final String TODAY = LocalDate.now().toString();

    /** The GIE tables as seeded, the work orders of 2024-03-11 moved to today. */
    @Before
    public void reseed() throws Exception {
        server();
        login(RuntimeEnvironment.getApplication());
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data/ModuleGIE.json")), StandardCharsets.UTF_8)
                .replace("2024-03-11", TODAY);
        for (Map.Entry<String, JsonElement> t : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            List<Map<String, String>> rows = server().db().table(t.getKey());
            rows.clear();
            for (JsonElement r : t.getValue().getAsJsonArray()) {
                Map<String, String> row = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> c : r.getAsJsonObject().entrySet()) {
                    row.put(c.getKey(), c.getValue().getAsString());
                }
                rows.add(row);
            }
        }
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void theCalendarShowsTodaysWorkOrdersOfTheUser() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarWorkMechanicalActivity.class).putExtra("type", "1");
        CalendarWorkMechanicalActivity activity = Robolectric.buildActivity(CalendarWorkMechanicalActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_work);
        waitFor(() -> list.getChildCount() == 2);
        // Sorted by status id: the order waiting to be reported comes first.
        assertEquals("สถานะ : รอส่งงาน", text(list.getChildAt(0), R.id.status_name));
        assertEquals("สถานะ : ส่งงานแล้ว", text(list.getChildAt(1), R.id.status_name));
        assertEquals(View.GONE, activity.findViewById(R.id.layout_not_data).getVisibility());
    }

    @Test
    public void aMonthWithoutWorkOrdersShowsNoData() {
        server().db().table("gie_workorders").clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarWorkMechanicalActivity.class).putExtra("type", "1");
        CalendarWorkMechanicalActivity activity = Robolectric.buildActivity(CalendarWorkMechanicalActivity.class, intent).setup().get();
        waitFor(() -> "ไม่พบข้อมูลใบสั่งงาน".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_not_data).getVisibility());
    }

    @Test
    public void theSearchGroupsTodaysWorkOrdersBySiteAndCar() {
        SearchWorkOrderActivity activity = Robolectric.buildActivity(SearchWorkOrderActivity.class).setup().get();
        RecyclerView sites = activity.findViewById(R.id.list_data);
        waitFor(() -> sites.getChildCount() == 2);
        assertEquals("แปลงอ้อย A", text(sites.getChildAt(0), R.id.location_name));
        RecyclerView cars = sites.getChildAt(0).findViewById(R.id.list_car);
        waitFor(() -> cars.getChildCount() == 1);
        RecyclerView works = cars.getChildAt(0).findViewById(R.id.list_work);
        waitFor(() -> works.getChildCount() == 2);
    }

    @Test
    public void aSearchWithoutWorkOrdersSaysNothingWasFound() {
        server().db().table("gie_workorders").clear();
        SearchWorkOrderActivity activity = Robolectric.buildActivity(SearchWorkOrderActivity.class).setup().get();
        waitFor(() -> activity.getString(R.string.text_data_not_found).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_not_data).getVisibility());
    }
}
