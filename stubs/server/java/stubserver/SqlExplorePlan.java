// Stand-in for the app's company server: endpoints of application/sql_explore_plan.php, one static method per mode.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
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
     * plan_no; its text fields become columns, the names of its six places are looked up from their
     * ids, its JsonRowsExplore and JsonItemPriceType become arrayRows and arrayCostItem and the
     * photos of JsonImage are kept and added to arrayImagePlan; the whole plan is kept in
     * upload_json. code 1 and a message; code 0 for a wrong User_id/TOKEN or data that is not a JSON array.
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
            row.put("arrayRows", "[]");
            row.put("arrayCostItem", "[]");
            places(q, row);
            List<Map<String, String>> old = q.db.where("explore_plans", "user_id", q.p("User_id"), "plan_no", row.getOrDefault("plan_no", ""));
            Map<String, String> stored = old.isEmpty() ? q.db.insert("explore_plans", Db.row("plan_seq", q.db.nextId("explore_plans", "plan_seq"),
                    "user_id", q.p("User_id"), "status_explore", "1", "status_workflow", "0",
                    "status_workflow_name", th ? "รอส่งอนุมัติ" : "Waiting to send for approval",
                    "status_text", "", "status_contract", "0", "status_contract_name", "", "arrayImagePlan", "[]")) : old.get(0);
            stored.putAll(row);
            keepLists(q, stored, plan);
        }
        out.put("code", 1);
        out.put("msg", (th ? "อัพโหลดข้อมูลเรียบร้อย " : "Uploaded ") + plans.size() + (th ? " รายการ" : " plan(s)"));
        return out;
    }

    /** Names the six places of a plan (the owner's, cus_, and the plot's) from their ids. */
    private static void places(Req q, Map<String, String> row) {
        for (String prefix : new String[]{"cus_", ""}) {
            row.put(prefix + "province_name", place(q, "province", "provinces", row.get(prefix + "province_id")));
            row.put(prefix + "district_name", place(q, "district", "districts", row.get(prefix + "district_id")));
            row.put(prefix + "tumbol_name", place(q, "subdistrict", "subdistricts", row.get(prefix + "tumbol_id")));
        }
    }

    /** The name of a place (table provinces, districts or subdistricts) by its id; "" when none. */
    private static String place(Req q, String key, String table, String id) {
        List<Map<String, String>> r = q.db.where(table, key + "_id", id == null ? "" : id);
        return r.isEmpty() ? "" : r.get(0).get(key + "_name");
    }

    /** The value the app sent under key, or "" when none: numbers stay as sent. */
    private static Object v(Map<String, Object> m, String key) {
        return m.get(key) == null ? "" : m.get(key);
    }

    /** The list m holds under key, as a JSON array or as its text (the online edit sends both); empty when none. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, ?> m, String key) {
        Object value = m.get(key) instanceof String ? new Gson().fromJson((String) m.get(key), List.class) : m.get(key);
        return value instanceof List ? (List<Map<String, Object>>) value : new ArrayList<Map<String, Object>>();
    }

    /** A stored plan's list column by the entries' idKey, less the ids of the comma-separated list deleted. */
    private static Map<String, Map<String, Object>> stored(Map<String, String> plan, String column, String idKey, Object deleted) {
        Map<String, Map<String, Object>> kept = new LinkedHashMap<>();
        for (Map<String, Object> m : list(plan, column)) {
            kept.put(String.valueOf(m.get(idKey)), m);
        }
        kept.keySet().removeAll(Arrays.asList(String.valueOf(deleted).split(",")));
        return kept;
    }

    /** The id m holds under key; for a new entry (id "add", "" or none) prefix + n, or the next number not taken. */
    private static String id(Map<String, Object> m, String key, Map<String, ?> taken, String prefix, Object n) {
        String id = String.valueOf(v(m, key));
        for (int i = Integer.parseInt(String.valueOf(n)); id.isEmpty() || id.equals("add"); i++) {
            id = taken.containsKey(prefix + i) ? "" : prefix + i;
        }
        return id;
    }

    /**
     * Sets in a stored plan's arrayRows the rows of JsonRowsExplore (with their trees, arrayItem, and
     * stumps, arrayDetail) and in its arrayCostItem the cost split of JsonItemPriceType (with the
     * names of dept and branch), each over the stored entry of the same id (row_id, seq_no), after
     * dropping the ids of row_id_delete and item_cost_id_delete; adds the new photos of JsonImage
     * (Base64) to its arrayImagePlan and drops those sent with type "delete". New entries (id "add"
     * or none) get ids after the plan's: row plan_seq + row_number, tree row_id + item_explore, stump
     * item_id + item_explore, cost and photo plan_seq + their number. A group row (explore_type other
     * than "1") takes its wood, stump and measures from its first tree (or that tree's first stump),
     * as the app gives them to each of its trees.
     */
    private static void keepLists(Req q, Map<String, String> plan, Map<String, Object> sent) {
        String seq = plan.get("plan_seq");
        Map<String, Map<String, Object>> rows = stored(plan, "arrayRows", "row_id", v(sent, "row_id_delete"));
        for (Map<String, Object> r : list(sent, "JsonRowsExplore")) {
            String rowId = id(r, "row_id", rows, seq, v(r, "row_number"));
            Map<String, Map<String, Object>> trees = new LinkedHashMap<>();
            for (Map<String, Object> t : list(r, "JsonItemExplore")) {
                String itemId = id(t, "item_id", trees, rowId, v(t, "item_explore"));
                Map<String, Map<String, Object>> details = new LinkedHashMap<>();
                for (Map<String, Object> d : list(t, "JsonStumpExplore")) {
                    String detailId = id(d, "detail_id", details, itemId, v(d, "item_explore"));
                    details.put(detailId, measures(d, "detail_id", detailId, "item_explore", v(d, "item_explore"), "wood_type_id", v(d, "wood_type")));
                }
                Map<String, Object> item = measures(t, "item_id", itemId, "item_explore", v(t, "item_explore"),
                        "stump_type", v(t, "stump_type"), "wood_type_id", v(t, "wood_type"));
                item.put("arrayDetail", new ArrayList<>(details.values()));
                trees.put(itemId, item);
            }
            List<Map<String, Object>> items = new ArrayList<>(trees.values());
            boolean group = !"1".equals(v(r, "explore_type")) && !items.isEmpty();
            List<Map<String, Object>> stumps = group ? list(items.get(0), "arrayDetail") : null;
            Map<String, Object> first = !group ? new LinkedHashMap<String, Object>() : stumps.isEmpty() ? items.get(0) : stumps.get(0);
            Map<String, Object> row = measures(first, "row_id", rowId, "row_number", v(r, "row_number"), "explore_row", v(r, "explore_row"),
                    "explore_quantity", v(r, "explore_quantity"), "explore_type_id", v(r, "explore_type"),
                    "stump_type", group ? v(items.get(0), "stump_type") : "", "wood_type_id", group ? v(items.get(0), "wood_type_id") : "");
            row.put("arrayItem", items);
            rows.put(rowId, row);
        }
        Map<String, Map<String, Object>> costs = stored(plan, "arrayCostItem", "seq_no", v(sent, "item_cost_id_delete"));
        for (Map<String, Object> c : list(sent, "JsonItemPriceType")) {
            Map<String, Object> cost = new LinkedHashMap<>(c);
            cost.put("seq_no", id(c, "seq_no", costs, seq, costs.size() + 1));
            cost.put("dept_name", place(q, "dept", "explore_depts", String.valueOf(v(c, "dept_id"))));
            List<Map<String, String>> branch = q.db.where("explore_branches", "id", String.valueOf(v(c, "branch_id")));
            cost.put("branch_name", branch.isEmpty() ? "" : branch.get(0).get("name"));
            costs.put((String) cost.get("seq_no"), cost);
        }
        Map<String, Map<String, Object>> images = stored(plan, "arrayImagePlan", "attach_seq", "");
        for (Map<String, Object> f : list(sent, "JsonImage")) {
            String name = String.valueOf(v(f, "fileName"));
            String attachSeq = id(f, "attach_seq", images, seq, images.size() + 1);
            if ("delete".equals(v(f, "type"))) {
                images.remove(attachSeq);
            } else if (!images.containsKey(attachSeq)) {
                images.put(attachSeq, new LinkedHashMap<String, Object>(Db.row("attach_seq", attachSeq,
                        "file_path", q.db.keepFile("https://api.example/application/upload/explore/" + seq + "/" + name, String.valueOf(v(f, "encodeFile"))),
                        "file_name", name, "real_name", name, "remark", "")));
            }
        }
        plan.put("arrayRows", new Gson().toJson(rows.values()));
        plan.put("arrayCostItem", new Gson().toJson(costs.values()));
        plan.put("arrayImagePlan", new Gson().toJson(images.values()));
    }

    /** The pairs given, then height, circumference, diameter and weight as the app sent them in from ("0" when none). */
    private static Map<String, Object> measures(Map<String, Object> from, Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        for (String k : new String[]{"height", "circumference", "diameter", "weight"}) {
            m.put(k, from.get(k) == null ? "0" : from.get(k));
        }
        return m;
    }

    /** The user's plan plan_seq, or null. */
    private static Map<String, String> plan(Req q) {
        List<Map<String, String>> found = q.db.where("explore_plans", "user_id", q.p("User_id"), "plan_seq", q.p("plan_seq"));
        return q.user() == null || found.isEmpty() ? null : found.get(0);
    }

    private static Map<String, Object> answer(int code, String msg) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", code);
        out.put("msg", msg);
        return out;
    }

    /** A plan may change or go while not waiting for (1) or holding (2) an approval, or when its contract was cancelled (2). */
    private static boolean editable(Map<String, String> plan) {
        return plan.getOrDefault("status_contract", "").equals("2") || !plan.get("status_workflow").matches("[12]");
    }

    /** The approval flows (table explore_flows) a plan of the user may be sent along: code 200 with arrayFlow. */
    public static Object GetFlowApprove(Req q) {
        if (plan(q) == null) {
            return answer(0, "ไม่พบข้อมูลแปลงสำรวจ");
        }
        List<Map<String, String>> flows = q.db.where("explore_flows", "active_status", "1");
        if (flows.isEmpty()) {
            return answer(0, "ไม่พบ Flow อนุมัติ");
        }
        Map<String, Object> out = answer(200, "");
        out.put("arrayFlow", flows);
        return out;
    }

    /**
     * Sends a finished plan (status_explore 1) not yet waiting for approval along flow_id: its
     * workflow becomes 1 (waiting) with the flow's steps as status text. Code 200, else 0.
     */
    public static Object RequestApprove(Req q) {
        Map<String, String> p = plan(q);
        List<Map<String, String>> flow = q.db.where("explore_flows", "flow_id", q.p("flow_id"));
        if (p == null || flow.isEmpty()) {
            return answer(0, "ไม่พบข้อมูลแปลงสำรวจหรือ Flow อนุมัติ");
        }
        if (!p.get("status_workflow").matches("[034]") || !p.get("status_explore").equals("1")) {
            return answer(0, "แปลงสำรวจนี้ไม่สามารถส่งขออนุมัติได้");
        }
        p.put("status_workflow", "1");
        p.put("status_workflow_name", "รออนุมัติ");
        p.put("flow_id", q.p("flow_id"));
        p.put("status_text", flow.get(0).get("text_flow"));
        return answer(200, "ส่งขออนุมัติเรียบร้อย");
    }

    /** Withdraws the approval request of a plan waiting for approval (1): its workflow becomes 4. Code 200, else 0. */
    public static Object CancelApprove(Req q) {
        Map<String, String> p = plan(q);
        if (p == null || !p.get("status_workflow").equals("1")) {
            return answer(0, "แปลงสำรวจนี้ไม่ได้อยู่ระหว่างขออนุมัติ");
        }
        p.put("status_workflow", "4");
        p.put("status_workflow_name", "ยกเลิกขออนุมัติ");
        return answer(200, "ยกเลิกขออนุมัติเรียบร้อย");
    }

    /** Deletes the user's plan plan_seq/plan_no while it may change. Code 1, else 0. */
    public static Object CancelDataExplore(Req q) {
        Map<String, String> p = plan(q);
        if (p == null || !p.get("plan_no").equals(q.p("plan_no"))) {
            return answer(0, "ไม่พบข้อมูลแปลงสำรวจ");
        }
        if (!editable(p)) {
            return answer(0, "แปลงสำรวจนี้อยู่ระหว่างขออนุมัติ ไม่สามารถลบได้");
        }
        q.db.table("explore_plans").remove(p);
        return answer(1, "ลบข้อมูลเรียบร้อย");
    }

    /** Departments (dept_id, dept_name, busi_group) and branches (id, name) for the cost split. */
    public static Object GetConfigDeptBranchExplore(Req q) {
        if (q.user() == null) {
            return answer(0, "กรุณาเข้าสู่ระบบใหม่");
        }
        Map<String, Object> out = answer(1, "");
        out.put("dept", q.db.table("explore_depts"));
        out.put("branch", q.db.table("explore_branches"));
        return out;
    }

    /**
     * Stores each plan of JsonDataUpload over the user's plan of the same plan_seq while it may
     * change: its text fields become columns, its places are named again, its rows, cost split and photos change the stored
     * lists as keepLists tells, and the whole plan is kept in upload_json. Code 1, else 0 with the reason.
     */
    public static Object UpdateDataExplore(Req q) {
        boolean th = !q.p("Language").equals("en");
        if (q.user() == null) {
            return answer(0, th ? "กรุณาเข้าสู่ระบบใหม่" : "Please log in again");
        }
        List<Map<String, Object>> plans;
        try {
            plans = new Gson().fromJson(q.p("JsonDataUpload"), new TypeToken<List<Map<String, Object>>>() { }.getType());
        } catch (RuntimeException e) {
            plans = null;
        }
        if (plans == null || plans.isEmpty()) {
            return answer(0, th ? "ข้อมูลไม่ถูกต้อง" : "Invalid data");
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, Object> plan : plans) {
            List<Map<String, String>> old = q.db.where("explore_plans", "user_id", q.p("User_id"), "plan_seq", String.valueOf(plan.get("plan_seq")));
            if (old.isEmpty() || !editable(old.get(0))) {
                return answer(0, th ? "แปลงสำรวจนี้ไม่สามารถแก้ไขได้" : "This plan cannot be changed");
            }
            rows.add(old.get(0));
        }
        for (int i = 0; i < plans.size(); i++) {
            for (Map.Entry<String, Object> e : plans.get(i).entrySet()) {
                if (!(e.getValue() instanceof List) && !(e.getValue() instanceof Map) && !e.getKey().matches("plan_seq|plan_no|user_id|Json.*")) {
                    rows.get(i).put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
                }
            }
            rows.get(i).put("upload_json", new Gson().toJson(plans.get(i)));
            places(q, rows.get(i));
            keepLists(q, rows.get(i), plans.get(i));
        }
        return answer(1, th ? "แก้ไขข้อมูลเรียบร้อย" : "Plan updated");
    }
}
