// Stand-in for the app's company server: endpoints of application/sql_explore_plan.php, one static method per mode.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SqlExplorePlan {

    /** Columns of explore_plans that hold a JSON array (costs, photos, rows with trees and stumps). */
    private static final String[] ARRAYS = {"arrayCostItem", "arrayImagePlan", "arrayRows"};

    /**
     * The user's survey plans (table explore_plans, column user_id) whose owner ID card, name,
     * surname and telephone contain what was sent, one page of `size` from `page`: code 1 with
     * count, last_page, page, size, statusHms ("1" when the user may see costs: table
     * explore_cost_viewers) and array_explore; code 0 when none or for a wrong User_id/TOKEN.
     */
    public static Object SearchDataExplore(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", 0);
        if (q.user() == null) {
            out.put("msg", "token");
            return out;
        }
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> r : q.db.where("explore_plans", "user_id", q.p("User_id"))) {
            if (r.get("owner_idcard").contains(q.p("owner_idcard")) && r.get("owner_name").contains(q.p("owner_name"))
                    && r.get("owner_surname").contains(q.p("owner_surname")) && r.get("owner_tel").contains(q.p("owner_tel"))) {
                found.add(r);
            }
        }
        int page = q.p("page").isEmpty() ? 1 : Integer.parseInt(q.p("page"));
        int size = q.p("size").isEmpty() ? 10 : Integer.parseInt(q.p("size"));
        int from = (page - 1) * size;
        if (from >= found.size()) {
            return out;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, String> r : found.subList(from, Math.min(found.size(), from + size))) {
            Map<String, Object> plan = new LinkedHashMap<>(r);
            for (String a : ARRAYS) {
                plan.put(a, new Gson().fromJson(r.getOrDefault(a, "[]"), List.class));
            }
            list.add(plan);
        }
        out.put("code", 1);
        out.put("statusHms", q.db.where("explore_cost_viewers", "user_id", q.p("User_id")).isEmpty() ? "0" : "1");
        out.put("count", found.size());
        out.put("last_page", (found.size() + size - 1) / size);
        out.put("page", page);
        out.put("size", size);
        out.put("array_explore", list);
        return out;
    }
}
