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
    /**
     * Stores each plan of JsonDataUpload (a JSON array of plans as the phone keeps them) in
     * explore_plans for User_id, as a new plan (cost_id "add") or over the user's plan of the same
     * plan_no; its text fields become columns and the whole plan is kept in upload_json. code 1 and
     * a message; code 0 for a wrong User_id/TOKEN or data that is not a JSON array.
     */
    public static Object UploadDataExplore(Req q) {
        boolean th = !q.p("Language").equals("en");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", 0);
        if (q.user() == null) {
            out.put("msg", th ? "กรุณาเข้าสู่ระบบใหม่" : "Please log in again");
            return out;
        }
        List<Map<String, Object>> plans;
        try {
            plans = new Gson().fromJson(q.p("JsonDataUpload"), new TypeToken<List<Map<String, Object>>>() { }.getType());
        } catch (RuntimeException e) {
            plans = null;
        }
        if (plans == null) {
            out.put("msg", th ? "ข้อมูลไม่ถูกต้อง" : "Invalid data");
            return out;
        }
        for (Map<String, Object> plan : plans) {
            Map<String, String> row = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : plan.entrySet()) {
                if (!(e.getValue() instanceof List) && !(e.getValue() instanceof Map)) {
                    row.put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
                }
            }
            row.put("upload_json", new Gson().toJson(plan));
            List<Map<String, String>> old = q.db.where("explore_plans", "user_id", q.p("User_id"), "plan_no", row.getOrDefault("plan_no", ""));
            if (!old.isEmpty()) {
                old.get(0).putAll(row);
                continue;
            }
            row.put("plan_seq", q.db.nextId("explore_plans", "plan_seq"));
            row.put("user_id", q.p("User_id"));
            row.put("status_explore", "1");
            row.put("status_workflow", "0");
            row.put("status_workflow_name", th ? "รอส่งอนุมัติ" : "Waiting to send for approval");
            for (String a : ARRAYS) {
                row.put(a, "[]");
            }
            q.db.insert("explore_plans", row);
        }
        out.put("code", 1);
        out.put("msg", (th ? "อัพโหลดข้อมูลเรียบร้อย " : "Uploaded ") + plans.size() + (th ? " รายการ" : " plan(s)"));
        return out;
    }
}
