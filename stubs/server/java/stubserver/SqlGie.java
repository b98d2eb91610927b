// Stand-in for the app's company server: endpoints of application/sql_gie.php (machinery work orders), one static method per mode.
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SqlGie {

    /** Every column the app reads from a work-order row; those a seeded row lacks are sent as "". */
    static final List<String> WORK_KEYS = Arrays.asList(("seq_no_head seq_no seq_no_record workorder_no ref_no location_id location_name"
            + " operate_date employer_id_create employer_name_create employee_id_receive employee_name_receive car_id car_detail boq_id"
            + " boq_name text_status text_status_id type_edit owner_id owner_name_th owner_name_eng workmain_id workmain_name subwork_id"
            + " subwork_name unit_id unit value description unit_item_id unit_item_name work_value remark meter_start meter_end mile_diff"
            + " avg_du time_start time_end diff_time used_oil1 timeused_oil1 used_oil1_1 timeused_oil1_1 used_oil2 timeused_oil2 used_oil3"
            + " timeused_oil3 count_job mileused_oil1 mileused_oil1_1 mileused_oil2 mileused_oil3 refused_oil1 refused_oil1_1 refused_oil2"
            + " refused_oil3 wk workgroup_id log_user close_user close_user_name close_date close_time close_comment close_job status_hr"
            + " status_admin working_hour working_min number_jobs action").split(" "));

    private static Map<String, Object> refuse(String message) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", 0);
        out.put("message", message);
        return out;
    }

    private static Map<String, Object> ok() {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", 1);
        return out;
    }

    /** "2024-3-5" or "2024-03-05" as "2024-03-05"; anything else as it is. */
    static String day(String s) {
        String[] p = s.trim().split("-");
        try {
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])).toString();
        } catch (RuntimeException e) {
            return s;
        }
    }

    /** The ids of a comma-separated list, quotes taken off ("'A','B'" gives A and B); empty for "". */
    static List<String> ids(String s) {
        List<String> out = new ArrayList<>();
        for (String id : s.split(",")) {
            id = id.trim().replace("'", "");
            if (!id.isEmpty()) {
                out.add(id);
            }
        }
        return out;
    }

    static boolean matches(Map<String, String> row, String textSearch, String... columns) {
        String key = textSearch.trim().toLowerCase();
        for (String c : columns) {
            if (row.getOrDefault(c, "").toLowerCase().contains(key)) {
                return true;
            }
        }
        return false;
    }

    /** A work-order row with every column the app reads and its attachments. */
    static Map<String, Object> work(Db db, Map<String, String> row) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : WORK_KEYS) {
            out.put(k, row.getOrDefault(k, ""));
        }
        out.put("array_file", db.where("gie_files", "seq_no_record", row.get("seq_no_record")));
        return out;
    }

    /** Employees the user may act for, by id or name. */
    public static Object GetConfigKeySearchCustomer(Req q) {
        if (q.user() == null) {
            return refuse("ไม่พบข้อมูลผู้ใช้งาน");
        }
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> e : q.db.table("gie_employees")) {
            if (matches(e, q.p("textSearch"), "id", "name")) {
                found.add(e);
            }
        }
        if (found.isEmpty()) {
            return refuse("ไม่พบข้อมูล");
        }
        Map<String, Object> out = ok();
        out.put("customer", found);
        return out;
    }

    /**
     * The month's work orders received by the user, or by the employees of UserIdRef when it is
     * set, with the dates that have any.
     */
    public static Object GetCalendarWorkOrder(Req q) {
        Map<String, String> u = q.user();
        if (u == null) {
            return refuse("ไม่พบข้อมูลผู้ใช้งาน");
        }
        List<String> who = ids(q.p("UserIdRef"));
        boolean self = who.isEmpty();
        if (self) {
            who.add(u.get("user_id"));
        }
        String month = q.p("point_year") + "-" + String.format("%02d", Integer.parseInt(q.p("point_month").isEmpty() ? "0" : q.p("point_month")));
        List<Object> works = new ArrayList<>();
        List<Map<String, String>> dates = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Map<String, String> w : q.db.table("gie_workorders")) {
            if (who.contains(w.get("employee_id_receive")) && w.get("operate_date").startsWith(month)
                    && !w.get("text_status_id").equals("0")) {
                works.add(work(q.db, w));
                if (!seen.contains(w.get("operate_date"))) {
                    seen.add(w.get("operate_date"));
                    dates.add(Db.row("date", w.get("operate_date")));
                }
            }
        }
        if (works.isEmpty()) {
            return refuse("ไม่พบข้อมูล");
        }
        Map<String, Object> out = ok();
        out.put("type_search", self ? 1 : 2);
        out.put("access_det", "1");
        out.put("array_date", dates);
        out.put("array_work", works);
        return out;
    }

    /** Car groups, their types and the cars matching the search text. */
    public static Object GetConfigKeySearchCar(Req q) {
        if (q.user() == null) {
            return refuse("ไม่พบข้อมูลผู้ใช้งาน");
        }
        List<Map<String, String>> cars = new ArrayList<>();
        for (Map<String, String> c : q.db.table("gie_cars")) {
            if (matches(c, q.p("textSearch"), "id", "name", "description_detail")) {
                cars.add(c);
            }
        }
        if (cars.isEmpty()) {
            return refuse("ไม่พบข้อมูล");
        }
        Map<String, Object> out = ok();
        out.put("group", q.db.table("gie_car_groups"));
        out.put("type", q.db.table("gie_car_types"));
        out.put("car", cars);
        return out;
    }

    /** Work sites matching the search text. */
    public static Object GetConfigKeySearchLocation(Req q) {
        if (q.user() == null) {
            return refuse("ไม่พบข้อมูลผู้ใช้งาน");
        }
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> l : q.db.table("gie_locations")) {
            if (matches(l, q.p("textSearch"), "id", "name")) {
                found.add(l);
            }
        }
        if (found.isEmpty()) {
            return refuse("ไม่พบข้อมูล");
        }
        Map<String, Object> out = ok();
        out.put("location", found);
        return out;
    }

    /**
     * Work orders of the day, narrowed to the sites (location "A,B") and cars (car_id "'A','B'")
     * sent, grouped by site and by car and receiver.
     */
    public static Object GetSearchWorkOrder(Req q) {
        if (q.user() == null) {
            return refuse("ไม่พบข้อมูลผู้ใช้งาน");
        }
        String date = day(q.p("date_work"));
        List<String> locations = ids(q.p("location"));
        List<String> cars = ids(q.p("car_id"));
        List<Object> works = new ArrayList<>();
        List<Map<String, String>> locationRows = new ArrayList<>();
        List<Map<String, String>> carRows = new ArrayList<>();
        List<String> seenLocation = new ArrayList<>();
        List<String> seenCar = new ArrayList<>();
        for (Map<String, String> w : q.db.table("gie_workorders")) {
            if (!w.get("operate_date").equals(date) || w.get("text_status_id").equals("0")
                    || (!locations.isEmpty() && !locations.contains(w.get("location_id")))
                    || (!cars.isEmpty() && !cars.contains(w.get("car_id")))) {
                continue;
            }
            works.add(work(q.db, w));
            if (!seenLocation.contains(w.get("location_id"))) {
                seenLocation.add(w.get("location_id"));
                locationRows.add(Db.row("location_id", w.get("location_id"), "location_name", w.get("location_name"), "car_id", w.get("car_id")));
            }
            String car = w.get("location_id") + "/" + w.get("car_id") + "/" + w.get("employee_id_receive");
            if (!seenCar.contains(car)) {
                seenCar.add(car);
                carRows.add(Db.row("location_id", w.get("location_id"), "location_name", w.get("location_name"), "car_id", w.get("car_id"),
                        "employee_id_receive", w.get("employee_id_receive"), "employee_name_receive", w.get("employee_name_receive")));
            }
        }
        if (works.isEmpty()) {
            return refuse("ไม่พบข้อมูล");
        }
        Map<String, Object> out = ok();
        out.put("access_det", "1");
        out.put("array_location", locationRows);
        out.put("array_car", carRows);
        out.put("array_work", works);
        return out;
    }

    /** The table's rows under a first "ระบุ" (choose) row whose id is empty. */
    static List<Map<String, String>> choose(List<Map<String, String>> rows, String... emptyRow) {
        List<Map<String, String>> out = new ArrayList<>();
        out.add(Db.row(emptyRow));
        out.addAll(rows);
        return out;
    }

    static String name(Db db, String table, String id) {
        List<Map<String, String>> found = db.where(table, "id", id);
        return found.isEmpty() ? "" : found.get(0).get("name");
    }

    /** Units, the site's BOQs, work kinds, owners and main works for a new work line. */
    public static Object GetConfigAddWorkOrder(Req q) {
        if (q.user() == null) {
            return refuse("ไม่พบข้อมูลผู้ใช้งาน");
        }
        Map<String, Object> out = ok();
        out.put("unit", choose(q.db.table("gie_units"), "id", "", "name", "ระบุ"));
        List<Map<String, String>> boq = new ArrayList<>();
        for (Map<String, String> b : q.db.where("gie_boq", "location_id", q.p("location_id"))) {
            boq.add(Db.row("seq_no", b.get("seq_no"), "boq_no", b.get("boq_no"), "project_name", b.get("project_name"), "owner_id", b.get("owner_id")));
        }
        out.put("boq", choose(boq, "seq_no", "", "boq_no", "", "project_name", "ไม่ระบุ BOQ", "owner_id", ""));
        out.put("type_work", choose(new ArrayList<Map<String, String>>(), "id", "", "name", "ระบุ", "symbol", ""));
        out.put("owner", choose(q.db.table("gie_owners"), "id", "", "name", "ระบุ"));
        out.put("work_main", choose(new ArrayList<Map<String, String>>(), "id", "", "name", "ระบุ", "symbol", ""));
        return out;
    }

    /** Owners for the BOQ picked (its owner only, or all without a BOQ), with empty work lists. */
    public static Object GetConfigRelateOwner(Req q) {
        if (q.user() == null) {
            return refuse("ไม่พบข้อมูลผู้ใช้งาน");
        }
        List<Map<String, String>> owners = q.db.table("gie_owners");
        List<Map<String, String>> boq = q.db.where("gie_boq", "seq_no", q.p("boq_id"));
        if (!q.p("boq_id").isEmpty() && !boq.isEmpty()) {
            owners = q.db.where("gie_owners", "id", boq.get(0).get("owner_id"));
        }
        Map<String, Object> out = ok();
        out.put("work_sub", choose(new ArrayList<Map<String, String>>(), "id", "", "name", "ระบุ", "symbol", ""));
        out.put("owner", choose(owners, "id", "", "name", "ระบุ"));
        out.put("work_main", choose(new ArrayList<Map<String, String>>(), "id", "", "name", "ระบุ", "symbol", ""));
        return out;
    }

    /** The owner's main works (every main work serves every owner here), sub works still to pick. */
    public static Object GetConfigRelateMainWork(Req q) {
        if (q.user() == null) {
            return refuse("ไม่พบข้อมูลผู้ใช้งาน");
        }
        if (q.db.where("gie_owners", "id", q.p("owner_id")).isEmpty()) {
            return refuse("ไม่พบข้อมูล");
        }
        Map<String, Object> out = ok();
        out.put("work_main", choose(q.db.table("gie_work_main"), "id", "", "name", "ระบุ", "symbol", ""));
        out.put("work_sub", choose(new ArrayList<Map<String, String>>(), "id", "", "name", "ระบุ", "symbol", ""));
        return out;
    }

    /** The sub works of the main work whose symbol is work_group_flag. */
    public static Object GetConfigRelateSubWork(Req q) {
        if (q.user() == null) {
            return refuse("ไม่พบข้อมูลผู้ใช้งาน");
        }
        List<Map<String, String>> subs = new ArrayList<>();
        for (Map<String, String> w : q.db.where("gie_work_sub", "symbol", q.p("work_group_flag"))) {
            subs.add(Db.row("id", w.get("id"), "name", w.get("name"), "symbol", w.get("symbol")));
        }
        Map<String, Object> out = ok();
        out.put("work_sub", choose(subs, "id", "", "name", "ระบุ", "symbol", ""));
        return out;
    }

    /**
     * A new work order: one line per item of JsonWorkOrder, at the site, for the car and the
     * receiving employee, on start_date, waiting to be reported (status 1).
     */
    public static Object CreateWorkOrder(Req q) {
        Map<String, String> u = q.user();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", 0);
        if (u == null) {
            out.put("msg", "ไม่พบข้อมูลผู้ใช้งาน");
            return out;
        }
        com.google.gson.JsonArray items = com.google.gson.JsonParser.parseString(q.p("JsonWorkOrder").isEmpty() ? "[]" : q.p("JsonWorkOrder")).getAsJsonArray();
        List<Map<String, String>> location = q.db.where("gie_locations", "id", q.p("location_id"));
        List<Map<String, String>> car = q.db.where("gie_cars", "id", q.p("car_id"));
        if (items.size() == 0 || !String.valueOf(items.size()).equals(q.p("count_item")) || location.isEmpty() || car.isEmpty()) {
            out.put("msg", "ข้อมูลใบสั่งงานไม่ครบถ้วน");
            return out;
        }
        String head = q.db.nextId("gie_workorders", "seq_no_head");
        String no = String.format("WO-%04d", Integer.parseInt(head));
        for (com.google.gson.JsonElement e : items) {
            com.google.gson.JsonObject item = e.getAsJsonObject();
            String seq = q.db.nextId("gie_workorders", "seq_no");
            Map<String, String> main = q.db.where("gie_work_main", "id", item.get("work_main").getAsString()).isEmpty() ? Db.row("name", "", "symbol", "")
                    : q.db.where("gie_work_main", "id", item.get("work_main").getAsString()).get(0);
            q.db.insert("gie_workorders", Db.row("seq_no_head", head, "seq_no", seq, "seq_no_record", seq, "workorder_no", no,
                    "location_id", location.get(0).get("id"), "location_name", location.get(0).get("name"), "operate_date", day(q.p("start_date")),
                    "end_date", day(q.p("end_date")), "employer_id_create", u.get("user_id"), "employer_name_create", u.get("user_name") + " " + u.get("user_surname"),
                    "employee_id_receive", q.p("employee_id"), "employee_name_receive", name(q.db, "gie_employees", q.p("employee_id")),
                    "car_id", car.get(0).get("id"), "car_detail", car.get(0).get("description_detail"), "text_status", "รอส่งงาน", "text_status_id", "1",
                    "type_edit", "1", "boq_id", item.get("boq_id").getAsString(), "owner_id", item.get("owner_id").getAsString(),
                    "owner_name_th", name(q.db, "gie_owners", item.get("owner_id").getAsString()), "workmain_id", item.get("work_main").getAsString(),
                    "workmain_name", main.get("name"), "workgroup_id", main.get("symbol"), "subwork_id", item.get("sub_work").getAsString(),
                    "subwork_name", name(q.db, "gie_work_sub", item.get("sub_work").getAsString()), "unit_id", item.get("unit_id").getAsString(),
                    "unit", name(q.db, "gie_units", item.get("unit_id").getAsString()), "value", item.get("value").getAsString(),
                    "description", item.get("description").getAsString(), "status_no_customer", q.p("status_no_customer"), "number_jobs", "1", "action", "1"));
        }
        out.put("code", 1);
        out.put("msg", "บันทึกใบสั่งงาน " + no + " เรียบร้อย");
        return out;
    }

    /** Reported work orders (status 2) waiting for approval, a page of `size` at a time. */
    public static Object SearchDataApproveGIE(Req q) {
        if (q.user() == null) {
            return refuse("ไม่พบข้อมูลผู้ใช้งาน");
        }
        List<Map<String, String>> waiting = q.db.where("gie_workorders", "text_status_id", "2");
        int size = q.p("size").isEmpty() ? 10 : Integer.parseInt(q.p("size"));
        int page = q.p("page").isEmpty() ? 1 : Integer.parseInt(q.p("page"));
        List<Object> works = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(waiting.size(), page * size); i++) {
            works.add(work(q.db, waiting.get(i)));
        }
        if (works.isEmpty()) {
            return refuse("ไม่พบข้อมูล");
        }
        Map<String, Object> out = ok();
        out.put("count", waiting.size());
        out.put("last_page", (waiting.size() + size - 1) / size);
        out.put("page", page);
        out.put("size", size);
        out.put("access_det", "1");
        out.put("array_work", works);
        return out;
    }

    /** Marks each listed work order approved (status "1" gives 3) or not approved ("0" gives 6, with the reason). */
    public static Object SaveApproveWorkOrder(Req q) {
        Map<String, String> u = q.user();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", 0);
        if (u == null) {
            out.put("msg", "ไม่พบข้อมูลผู้ใช้งาน");
            return out;
        }
        com.google.gson.JsonArray items = com.google.gson.JsonParser.parseString(q.p("jsonApprove").isEmpty() ? "[]" : q.p("jsonApprove")).getAsJsonArray();
        if (items.size() == 0 || !String.valueOf(items.size()).equals(q.p("count_item"))) {
            out.put("msg", "กรุณาเลือกรายการที่ต้องการอนุมัติ");
            return out;
        }
        for (com.google.gson.JsonElement e : items) {
            com.google.gson.JsonObject item = e.getAsJsonObject();
            boolean approve = item.get("status").getAsString().equals("1");
            for (Map<String, String> w : q.db.where("gie_workorders", "seq_no", item.get("seq_no").getAsString(), "text_status_id", "2")) {
                w.put("text_status_id", approve ? "3" : "6");
                w.put("text_status", approve ? "อนุมัติแล้ว" : "ไม่อนุมัติ");
                w.put("close_user", u.get("user_id"));
                w.put("close_user_name", u.get("user_name") + " " + u.get("user_surname"));
                w.put("close_date", LocalDate.now().toString());
                w.put("close_comment", item.get("comment").getAsString());
                w.put("close_job", "1");
            }
        }
        out.put("code", 1);
        out.put("msg", "บันทึกข้อมูลเรียบร้อย");
        return out;
    }

    /** The work done on a line waiting to be reported (status 1): meters, fuel, times, amount; it becomes reported (status 2). */
    public static Object SaveSendWork(Req q) {
        Map<String, String> u = q.user();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", 0);
        if (u == null) {
            out.put("msg", "ไม่พบข้อมูลผู้ใช้งาน");
            return out;
        }
        List<Map<String, String>> found = q.db.where("gie_workorders", "seq_no", q.p("Seq_no_item"), "seq_no_head", q.p("Seq_no_head"));
        if (found.isEmpty() || !found.get(0).get("text_status_id").matches("[12]") || q.p("Work_value").isEmpty() || q.p("Meter_end").isEmpty()) {
            out.put("msg", "ไม่สามารถส่งงานรายการนี้ได้");
            return out;
        }
        Map<String, String> w = found.get(0);
        w.put("meter_start", q.p("Meter_start"));
        w.put("meter_end", q.p("Meter_end"));
        w.put("mile_diff", q.p("Meter_Diff"));
        w.put("used_oil1", q.p("Used_oil1"));
        w.put("time_start", q.p("Time_start"));
        w.put("time_end", q.p("Time_end"));
        w.put("work_value", q.p("Work_value"));
        w.put("working_hour", q.p("hour"));
        w.put("working_min", q.p("min"));
        w.put("number_jobs", q.p("number_jobs"));
        w.put("description", q.p("Description"));
        w.put("text_status_id", "2");
        w.put("text_status", "ส่งงานแล้ว");
        out.put("code", 1);
        out.put("msg", "ส่งงานเรียบร้อย");
        return out;
    }

    /**
     * The month's work of every car: per day, each work line with its site, car, work group, the
     * colour of its status (waiting red, reported orange, approved green) and sub work as remark.
     */
    public static Object GetCalendarCarWork(Req q) {
        if (q.user() == null) {
            return refuse("ไม่พบข้อมูลผู้ใช้งาน");
        }
        String month = q.p("point_year") + "-" + String.format("%02d", Integer.parseInt(q.p("point_month").isEmpty() ? "0" : q.p("point_month")));
        List<Map<String, String>> dates = new ArrayList<>();
        List<Map<String, String>> cars = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Map<String, String> w : q.db.table("gie_workorders")) {
            String status = w.get("text_status_id");
            if (!w.get("operate_date").startsWith(month) || status.equals("0") || status.equals("6")) {
                continue;
            }
            if (!seen.contains(w.get("operate_date"))) {
                seen.add(w.get("operate_date"));
                dates.add(Db.row("operate_date", w.get("operate_date")));
            }
            cars.add(Db.row("seq_no", w.get("seq_no"), "workorder_no", w.get("workorder_no"), "location_id", w.get("location_id"),
                    "location_name", w.get("location_name"), "car_id", w.get("car_id"), "work_group", w.get("workgroup_id"),
                    "app_color", status.equals("1") ? "#F44336" : status.equals("2") ? "#FF9800" : "#4CAF50",
                    "remark1", w.get("subwork_name"), "operate_date", w.get("operate_date")));
        }
        if (cars.isEmpty()) {
            return refuse("ไม่พบข้อมูล");
        }
        Map<String, Object> out = ok();
        out.put("access_det", "1");
        out.put("array_date", dates);
        out.put("array_car", cars);
        return out;
    }
}
