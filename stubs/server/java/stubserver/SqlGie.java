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
        return Db.obj("code", 0, "message", message);
    }

    private static Map<String, Object> ok() {
        return Db.obj("code", 1);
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
     * sent, grouped by site and by car and receiver, each with the action the user may take on it.
     */
    public static Object GetSearchWorkOrder(Req q) {
        Map<String, String> u = q.user();
        if (u == null) {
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
            Map<String, Object> row = work(q.db, w);
            // Its creator may still edit or cancel a line waiting to be reported; anyone else only views it.
            row.put("action", w.get("text_status_id").equals("1") && u.get("user_id").equals(w.get("employer_id_create")) ? "edit" : "view");
            works.add(row);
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
                    "description", item.get("description").getAsString(), "status_no_customer", q.p("status_no_customer"), "number_jobs", "1"));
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

    /** The years that have income, newest first. */
    public static Object GetConfigYearIncomGie(Req q) {
        if (q.user() == null) {
            return refuse("ไม่พบข้อมูลผู้ใช้งาน");
        }
        List<String> years = new ArrayList<>();
        for (Map<String, String> r : q.db.table("gie_income")) {
            String y = r.get("operate_date").substring(0, 4);
            if (!years.contains(y)) {
                years.add(y);
            }
        }
        if (years.isEmpty()) {
            return refuse("ไม่พบข้อมูล");
        }
        years.sort(java.util.Collections.reverseOrder());
        List<Map<String, String>> list = new ArrayList<>();
        for (String y : years) {
            list.add(Db.row("id", y, "name", String.valueOf(Integer.parseInt(y) + 543)));
        }
        Map<String, Object> out = ok();
        out.put("array_year", list);
        return out;
    }

    /** The month's income lines with their work group names, the dates that have any and the total. */
    public static Object GetValueSumChartGie(Req q) {
        if (q.user() == null) {
            return refuse("ไม่พบข้อมูลผู้ใช้งาน");
        }
        String month = q.p("year") + "-" + q.p("month");
        List<Map<String, String>> values = new ArrayList<>();
        List<Map<String, String>> dates = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        double sum = 0;
        for (Map<String, String> r : q.db.table("gie_income")) {
            if (!r.get("operate_date").startsWith(month)) {
                continue;
            }
            Map<String, String> v = new LinkedHashMap<>(r);
            for (Map<String, String> m : q.db.where("gie_work_main", "symbol", r.get("work_group"))) {
                v.put("description1", m.get("name"));
                v.put("description2", m.get("name"));
            }
            values.add(v);
            sum += Double.parseDouble(r.get("ref_amount"));
            if (!seen.contains(r.get("operate_date"))) {
                seen.add(r.get("operate_date"));
                dates.add(Db.row("operate_date", r.get("operate_date")));
            }
        }
        if (values.isEmpty()) {
            return refuse("ไม่พบข้อมูล");
        }
        List<Map<String, String>> types = new ArrayList<>();
        for (Map<String, String> m : q.db.table("gie_work_main")) {
            types.add(Db.row("work_group", m.get("symbol"), "description1", m.get("name"), "description2", m.get("name")));
        }
        Map<String, Object> out = ok();
        out.put("sum_amount", sum);
        out.put("array_value", values);
        out.put("array_type", types);
        out.put("array_date", dates);
        return out;
    }

    /** Refusal in the {code, msg} form the edit and cancel screens read. */
    private static Map<String, Object> refuseMsg(String msg) {
        return Db.obj("code", 0, "msg", msg);
    }

    /** The lines of work order seq_no (its seq_no_head) not cancelled, with their names. */
    public static Object GetEditDataItemWorkOrder(Req q) {
        if (q.user() == null) {
            return refuse("ไม่พบข้อมูลผู้ใช้งาน");
        }
        List<Map<String, String>> items = new ArrayList<>();
        for (Map<String, String> w : q.db.where("gie_workorders", "seq_no_head", q.p("seq_no"))) {
            if (w.get("text_status_id").equals("0")) {
                continue;
            }
            List<Map<String, String>> boq = q.db.where("gie_boq", "seq_no", w.getOrDefault("boq_id", ""));
            items.add(Db.row("seq_no", w.get("seq_no"), "boq_id", w.getOrDefault("boq_id", ""),
                    "boq_no", boq.isEmpty() ? "" : boq.get(0).get("boq_no"), "boq_name", w.getOrDefault("boq_name", ""),
                    "owner_id", w.getOrDefault("owner_id", ""), "owner_name", w.getOrDefault("owner_name_th", ""),
                    "work_main_id", w.getOrDefault("workmain_id", ""), "sub_work_id", w.getOrDefault("subwork_id", ""),
                    "unit_id", w.getOrDefault("unit_id", ""), "value", w.getOrDefault("value", ""),
                    "description", w.getOrDefault("description", ""), "work_main_name", w.getOrDefault("workmain_name", ""),
                    "sub_work_name", w.getOrDefault("subwork_name", ""), "unit_name", w.getOrDefault("unit", "")));
        }
        if (items.isEmpty()) {
            return refuse("ไม่พบข้อมูล");
        }
        Map<String, Object> out = ok();
        out.put("array_item", items);
        return out;
    }

    /** Sets a line's work from an item of JsonWorkOrder (boq_id, owner_id, work_main, sub_work, unit_id, value, description). */
    static void setWork(Db db, Map<String, String> row, com.google.gson.JsonObject item) {
        row.put("boq_id", item.get("boq_id").getAsString());
        row.put("owner_id", item.get("owner_id").getAsString());
        row.put("owner_name_th", name(db, "gie_owners", item.get("owner_id").getAsString()));
        row.put("workmain_id", item.get("work_main").getAsString());
        row.put("workmain_name", name(db, "gie_work_main", item.get("work_main").getAsString()));
        row.put("subwork_id", item.get("sub_work").getAsString());
        row.put("subwork_name", name(db, "gie_work_sub", item.get("sub_work").getAsString()));
        row.put("unit_id", item.get("unit_id").getAsString());
        row.put("unit", name(db, "gie_units", item.get("unit_id").getAsString()));
        row.put("value", item.get("value").getAsString());
        row.put("description", item.get("description").getAsString());
    }

    /**
     * The work order Seq_no with its site, date, car and receiver as sent; the items of JsonWorkOrder
     * (lines added on the edit screen) become new lines of it. Only orders still waiting may change.
     */
    public static Object SaveEditWorkOrder(Req q) {
        if (q.user() == null) {
            return refuseMsg("ไม่พบข้อมูลผู้ใช้งาน");
        }
        List<Map<String, String>> lines = q.db.where("gie_workorders", "seq_no_head", q.p("Seq_no"));
        com.google.gson.JsonArray items = com.google.gson.JsonParser.parseString(q.p("JsonWorkOrder").isEmpty() ? "[]" : q.p("JsonWorkOrder")).getAsJsonArray();
        List<Map<String, String>> location = q.db.where("gie_locations", "id", q.p("location_id"));
        List<Map<String, String>> car = q.db.where("gie_cars", "id", q.p("car_id"));
        if (lines.isEmpty() || location.isEmpty() || car.isEmpty() || !String.valueOf(items.size()).equals(q.p("count_item"))) {
            return refuseMsg("ข้อมูลใบสั่งงานไม่ครบถ้วน");
        }
        for (Map<String, String> w : lines) {
            if (!w.get("text_status_id").equals("0") && !w.get("text_status_id").equals("1")) {
                return refuseMsg("ใบสั่งงานนี้ส่งงานแล้ว ไม่สามารถแก้ไขได้");
            }
        }
        String receiver = q.p("employee_id");
        Map<String, String> head = new LinkedHashMap<>(lines.get(0));
        head.put("location_id", location.get(0).get("id"));
        head.put("location_name", location.get(0).get("name"));
        head.put("operate_date", day(q.p("work_date")));
        head.put("car_id", car.get(0).get("id"));
        head.put("employee_id_receive", receiver);
        head.put("employee_name_receive", name(q.db, "gie_employees", receiver));
        head.put("status_no_customer", q.p("status_no_customer"));
        for (Map<String, String> w : lines) {
            for (String k : Arrays.asList("location_id", "location_name", "operate_date", "car_id", "employee_id_receive", "employee_name_receive", "status_no_customer")) {
                w.put(k, head.get(k));
            }
        }
        for (com.google.gson.JsonElement e : items) {
            Map<String, String> row = new LinkedHashMap<>(head);
            String seq = q.db.nextId("gie_workorders", "seq_no");
            row.put("seq_no", seq);
            row.put("seq_no_record", seq);
            row.put("text_status", "รอส่งงาน");
            row.put("text_status_id", "1");
            row.put("work_value", "");
            setWork(q.db, row, e.getAsJsonObject());
            q.db.insert("gie_workorders", row);
        }
        Map<String, Object> out = ok();
        out.put("msg", "บันทึกการแก้ไขใบสั่งงานเรียบร้อย");
        return out;
    }

    /** Changes the work of the lines of JsonWorkOrder (each by its seq_no) while they are still waiting. */
    public static Object SaveEditItemWorkOrder(Req q) {
        if (q.user() == null) {
            return refuseMsg("ไม่พบข้อมูลผู้ใช้งาน");
        }
        com.google.gson.JsonArray items = com.google.gson.JsonParser.parseString(q.p("JsonWorkOrder").isEmpty() ? "[]" : q.p("JsonWorkOrder")).getAsJsonArray();
        if (items.size() == 0) {
            return refuseMsg("ข้อมูลใบสั่งงานไม่ครบถ้วน");
        }
        for (com.google.gson.JsonElement e : items) {
            List<Map<String, String>> found = q.db.where("gie_workorders", "seq_no", e.getAsJsonObject().get("seq_no").getAsString());
            if (found.isEmpty() || !found.get(0).get("text_status_id").equals("1")) {
                return refuseMsg("ไม่สามารถแก้ไขรายการนี้ได้");
            }
        }
        for (com.google.gson.JsonElement e : items) {
            setWork(q.db, q.db.where("gie_workorders", "seq_no", e.getAsJsonObject().get("seq_no").getAsString()).get(0), e.getAsJsonObject());
        }
        Map<String, Object> out = ok();
        out.put("msg", "บันทึกการแก้ไขรายการเรียบร้อย");
        return out;
    }

    /** Cancels (status 0) the line seq_no while it is still waiting to be reported. */
    public static Object CancelWorkOrder(Req q) {
        Map<String, String> u = q.user();
        if (u == null) {
            return refuseMsg("ไม่พบข้อมูลผู้ใช้งาน");
        }
        List<Map<String, String>> found = q.db.where("gie_workorders", "seq_no", q.p("seq_no"));
        if (found.isEmpty()) {
            return refuseMsg("ไม่พบรายการใบสั่งงาน");
        }
        Map<String, String> w = found.get(0);
        if (!w.get("text_status_id").equals("1")) {
            return refuseMsg("รายการนี้ส่งงานแล้ว ไม่สามารถยกเลิกได้");
        }
        w.put("text_status_id", "0");
        w.put("text_status", "ยกเลิก");
        w.put("close_user", u.get("user_id"));
        Map<String, Object> out = ok();
        out.put("msg", "ยกเลิกรายการเรียบร้อย");
        return out;
    }

    /** Owners whose id or name holds textSearch. */
    public static Object GetConfigKeySearchOwner(Req q) {
        if (q.user() == null) {
            return refuse("ไม่พบข้อมูลผู้ใช้งาน");
        }
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> o : q.db.table("gie_owners")) {
            if (matches(o, q.p("textSearch"), "id", "name")) {
                found.add(Db.row("id", o.get("id"), "name", o.get("name")));
            }
        }
        if (found.isEmpty()) {
            return refuse("ไม่พบข้อมูล");
        }
        Map<String, Object> out = ok();
        out.put("Owner", found);
        return out;
    }

    /**
     * BOQs whose period overlaps start_date..end_date, of the chosen sites and owners (all when
     * none), a page of size rows, each with its owner, its items grouped by main item (total =
     * quantity x (material + labour price)) and its files.
     */
    public static Object SearchBoq(Req q) {
        if (q.user() == null) {
            return refuse("ไม่พบข้อมูลผู้ใช้งาน");
        }
        String start = day(q.p("start_date"));
        String end = day(q.p("end_date"));
        List<String> locations = ids(q.p("location_id"));
        List<String> owners = ids(q.p("owner_id"));
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> b : q.db.table("gie_boq")) {
            if (b.getOrDefault("operate_date", "").compareTo(end) <= 0 && b.getOrDefault("end_date", "").compareTo(start) >= 0
                    && (locations.isEmpty() || locations.contains(b.get("location_id")))
                    && (owners.isEmpty() || owners.contains(b.get("owner_id")))) {
                found.add(b);
            }
        }
        if (found.isEmpty()) {
            return refuse("ไม่พบข้อมูล");
        }
        int size = Integer.parseInt(q.p("size"));
        int page = Integer.parseInt(q.p("page"));
        List<Map<String, Object>> main = new ArrayList<>();
        for (Map<String, String> b : found.subList(Math.min((page - 1) * size, found.size()), Math.min(page * size, found.size()))) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : Arrays.asList("seq_no", "boq_no", "project_name", "operate_date", "end_date", "location_id", "contract_no")) {
                m.put(k, b.getOrDefault(k, ""));
            }
            m.put("location_name", name(q.db, "gie_locations", b.get("location_id")));
            m.put("array_owner", Arrays.asList(Db.row("owner_name", name(q.db, "gie_owners", b.get("owner_id")))));
            Map<String, List<Map<String, String>>> heads = new LinkedHashMap<>();
            for (Map<String, String> i : q.db.where("gie_boq_items", "boq_seq_no", b.get("seq_no"))) {
                double total = Double.parseDouble(i.get("quantity"))
                        * (Double.parseDouble(i.get("material_unit_price")) + Double.parseDouble(i.get("labour_unit_price")));
                heads.computeIfAbsent(i.get("item_description"), k -> new ArrayList<>()).add(Db.row("sub_description", i.get("sub_description"),
                        "quantity", i.get("quantity"), "unit_id", i.get("unit_id"), "material_unit_price", i.get("material_unit_price"),
                        "labour_unit_price", i.get("labour_unit_price"), "total", String.format("%.2f", total), "remark", i.get("remark")));
            }
            List<Map<String, Object>> headList = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, String>>> h : heads.entrySet()) {
                Map<String, Object> head = new LinkedHashMap<>();
                head.put("item_description", h.getKey());
                head.put("array_boq_item", h.getValue());
                headList.add(head);
            }
            m.put("array_boq_head", headList);
            m.put("array_boq_file", q.db.where("gie_boq_files", "boq_seq_no", b.get("seq_no")));
            main.add(m);
        }
        Map<String, Object> out = ok();
        out.put("count", found.size());
        out.put("last_page", (found.size() + size - 1) / size);
        out.put("page", page);
        out.put("size", size);
        out.put("access_det", q.p("access_det"));
        out.put("array_boq_main", main);
        return out;
    }

    static final List<String> FUEL_KEYS = Arrays.asList(("seq_no workorder_no ref_no location_id location_name operate_date employer_id_create"
            + " employer_name_create employee_id_receive employee_name_receive car_id car_detail car_group boq_id boq_name owner_id"
            + " owner_name_th owner_name_eng shift_id shift_name time_start time_end meter_start meter_end solar_oil time_use_solar"
            + " meter_solar type_edit").split(" "));

    static final List<String> FUEL_RECORD_KEYS = Arrays.asList(
            "seq_no unit_id work_value remark working_hour working_min workgroup_id text_status text_status_id number_jobs".split(" "));

    /**
     * Fuel work orders of the day, narrowed to the sites (location "A,B") and cars (car_id "'A','B'")
     * sent, grouped by site and by car and receiver, each with its work records.
     */
    public static Object SearchWorkOrderFuel(Req q) {
        Map<String, String> u = q.user();
        if (u == null) {
            return refuse("ไม่พบข้อมูลผู้ใช้งาน");
        }
        String date = day(q.p("date_work"));
        List<String> locations = ids(q.p("location"));
        List<String> cars = ids(q.p("car_id"));
        List<Object> works = new ArrayList<>();
        List<Map<String, String>> locationRows = new ArrayList<>();
        List<Map<String, String>> carRows = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Map<String, String> w : q.db.table("gie_fuel_workorders")) {
            if (!w.get("operate_date").equals(date) || (!locations.isEmpty() && !locations.contains(w.get("location_id")))
                    || (!cars.isEmpty() && !cars.contains(w.get("car_id")))) {
                continue;
            }
            Map<String, Object> work = new LinkedHashMap<>();
            for (String k : FUEL_KEYS) {
                work.put(k, w.getOrDefault(k, ""));
            }
            // Its creator may still edit it (type_edit 1); anyone else only views it.
            work.put("type_edit", u.get("user_id").equals(w.get("employer_id_create")) ? "1" : "0");
            work.put("array_file_head", new ArrayList<Object>());
            List<Object> records = new ArrayList<>();
            for (Map<String, String> r : q.db.where("gie_fuel_records", "seq_no_head", w.get("seq_no"))) {
                Map<String, Object> record = new LinkedHashMap<>();
                for (String k : FUEL_RECORD_KEYS) {
                    record.put(k, r.getOrDefault(k, ""));
                }
                record.put("array_file", new ArrayList<Object>());
                records.add(record);
            }
            work.put("array_record", records);
            works.add(work);
            if (!seen.contains(w.get("location_id"))) {
                seen.add(w.get("location_id"));
                locationRows.add(Db.row("location_id", w.get("location_id"), "location_name", w.get("location_name"), "car_id", w.get("car_id")));
            }
            String car = w.get("location_id") + "/" + w.get("car_id") + "/" + w.get("employee_id_receive");
            if (!seen.contains(car)) {
                seen.add(car);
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

    /** Sites whose id or name holds textSearch, for the fuel screens. */
    public static Object GetConfigKeySearchLocationFuel(Req q) {
        return GetConfigKeySearchLocation(q);
    }

    /**
     * Car groups, types and cars whose id, name or detail holds textSearch, of the groups in
     * group_id ("'G1','G2'", all when empty); only the groups and types that hold a found car.
     */
    public static Object GetConfigKeySearchCarFuel(Req q) {
        if (q.user() == null) {
            return refuse("ไม่พบข้อมูลผู้ใช้งาน");
        }
        List<String> groups = ids(q.p("group_id"));
        List<Map<String, String>> cars = new ArrayList<>();
        List<String> found = new ArrayList<>();
        for (Map<String, String> c : q.db.table("gie_cars")) {
            if (matches(c, q.p("textSearch"), "id", "name", "description_detail") && (groups.isEmpty() || groups.contains(c.get("group_id")))) {
                cars.add(c);
                found.add(c.get("group_id"));
            }
        }
        if (cars.isEmpty()) {
            return refuse("ไม่พบข้อมูล");
        }
        List<Map<String, String>> groupRows = new ArrayList<>();
        for (Map<String, String> g : q.db.table("gie_car_groups")) {
            if (found.contains(g.get("group_id"))) {
                groupRows.add(g);
            }
        }
        List<Map<String, String>> types = new ArrayList<>();
        for (Map<String, String> t : q.db.table("gie_car_types")) {
            if (found.contains(t.get("group_id"))) {
                types.add(t);
            }
        }
        Map<String, Object> out = ok();
        out.put("group", groupRows);
        out.put("type", types);
        out.put("car", cars);
        return out;
    }

    /** Car groups whose id or description holds textSearch. */
    public static Object GetConfigKeySearchGroupCarFuel(Req q) {
        if (q.user() == null) {
            return refuse("ไม่พบข้อมูลผู้ใช้งาน");
        }
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> g : q.db.table("gie_car_groups")) {
            if (matches(g, q.p("textSearch"), "group_id", "description_group")) {
                found.add(g);
            }
        }
        if (found.isEmpty()) {
            return refuse("ไม่พบข้อมูล");
        }
        Map<String, Object> out = ok();
        out.put("group", found);
        return out;
    }

    /** Employees whose id or name holds textSearch, for a fuel work order at a known site. */
    public static Object GetConfigKeySearchCustomerFuel(Req q) {
        if (q.db.where("gie_locations", "id", q.p("location_id")).isEmpty()) {
            return refuse("ไม่พบข้อมูล");
        }
        return GetConfigKeySearchCustomer(q);
    }

    /** Sites, fuel work groups (each for a car group), units, shifts and owners (under a first "ระบุ" row) for the fuel form. */
    public static Object GetConfigWorkFuel(Req q) {
        if (q.user() == null) {
            return refuseMsg("ไม่พบข้อมูลผู้ใช้งาน");
        }
        Map<String, Object> out = ok();
        out.put("location", q.db.table("gie_locations"));
        out.put("workgroup", q.db.table("gie_fuel_workgroups"));
        out.put("unit", q.db.table("gie_units"));
        out.put("shift", q.db.table("gie_shifts"));
        out.put("owner", choose(q.db.table("gie_owners"), "id", "", "name", "ระบุ"));
        return out;
    }

    /** Minutes of "HH:mm" or "HH:mm:ss"; -1 when not a time. */
    static int minutes(String time) {
        String[] p = time.split(":");
        try {
            return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /**
     * A fuel work order (head_id "add") or a change to one by its creator: the head
     * from the form, one record per item of JsonWorkOrder (seq_no_record "add" adds one), the
     * records of JsonWorkCancel removed. Code 3 when the end meter is below the start, code 2 when
     * the car has another fuel work order that day whose hours overlap these.
     */
    public static Object SaveCreateWorkOrderFuel(Req q) {
        Map<String, String> u = q.user();
        if (u == null) {
            return refuseMsg("ไม่พบข้อมูลผู้ใช้งาน");
        }
        String date = day(q.p("date_work"));
        boolean add = q.p("head_id").equals("add");
        List<Map<String, String>> head = q.db.where("gie_fuel_workorders", "seq_no", q.p("head_id"));
        List<Map<String, String>> location = q.db.where("gie_locations", "id", q.p("location_id"));
        List<Map<String, String>> car = q.db.where("gie_cars", "id", q.p("car_id"));
        com.google.gson.JsonArray items = com.google.gson.JsonParser.parseString(q.p("JsonWorkOrder").isEmpty() ? "[]" : q.p("JsonWorkOrder")).getAsJsonArray();
        if (!add && (head.isEmpty() || !u.get("user_id").equals(head.get(0).get("employer_id_create")))) {
            return refuseMsg("ไม่สามารถแก้ไขใบสั่งงานนี้ได้");
        }
        if (location.isEmpty() || car.isEmpty() || items.size() == 0 || q.p("shift_id").isEmpty()) {
            return refuseMsg("ข้อมูลใบสั่งงานไม่ครบถ้วน");
        }
        try {
            if (Double.parseDouble(q.p("meter_end")) < Double.parseDouble(q.p("meter_start"))) {
                Map<String, Object> out = refuseMsg("เลขไมล์สิ้นสุดน้อยกว่าเลขไมล์เริ่มต้น กรุณาระบุใหม่");
                out.put("code", 3);
                return out;
            }
        } catch (NumberFormatException e) {
            return refuseMsg("ข้อมูลเลขไมล์ไม่ถูกต้อง");
        }
        int start = minutes(q.p("time_start"));
        int end = minutes(q.p("time_end"));
        for (Map<String, String> w : q.db.where("gie_fuel_workorders", "operate_date", date, "car_id", q.p("car_id"))) {
            if (!w.get("seq_no").equals(q.p("head_id")) && start < minutes(w.get("time_end")) && minutes(w.get("time_start")) < end) {
                Map<String, Object> out = refuseMsg("รถคันนี้มีใบสั่งงาน " + w.get("workorder_no") + " ในช่วงเวลานี้แล้ว");
                out.put("code", 2);
                return out;
            }
        }
        Map<String, String> w;
        if (add) {
            String seq = q.db.nextId("gie_fuel_workorders", "seq_no");
            w = q.db.insert("gie_fuel_workorders", Db.row("seq_no", seq, "workorder_no", String.format("FW-%04d", Integer.parseInt(seq)),
                    "employer_id_create", u.get("user_id"), "employer_name_create", u.get("user_name") + " " + u.get("user_surname")));
        } else {
            w = head.get(0);
        }
        List<Map<String, String>> shift = q.db.where("gie_shifts", "id", q.p("shift_id"));
        w.putAll(Db.row("location_id", location.get(0).get("id"), "location_name", location.get(0).get("name"), "operate_date", date,
                "employee_id_receive", q.p("employee_id"), "employee_name_receive", name(q.db, "gie_employees", q.p("employee_id")),
                "car_id", car.get(0).get("id"), "car_detail", car.get(0).get("description_detail"), "car_group", car.get(0).get("group_id"),
                "owner_id", q.p("owner_id"), "owner_name_th", name(q.db, "gie_owners", q.p("owner_id")),
                "shift_id", q.p("shift_id"), "shift_name", shift.isEmpty() ? "" : shift.get(0).get("name"),
                "time_start", q.p("time_start"), "time_end", q.p("time_end"), "meter_start", q.p("meter_start"), "meter_end", q.p("meter_end"),
                "solar_oil", q.p("used_oil1"), "time_use_solar", q.p("time_use_solar"), "meter_solar", q.p("used_meter_oil1")));
        for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(q.p("JsonWorkCancel").isEmpty() ? "[]" : q.p("JsonWorkCancel")).getAsJsonArray()) {
            q.db.table("gie_fuel_records").removeAll(q.db.where("gie_fuel_records", "seq_no_head", w.get("seq_no"),
                    "seq_no", e.getAsJsonObject().get("seq_no_record").getAsString()));
        }
        for (com.google.gson.JsonElement e : items) {
            com.google.gson.JsonObject item = e.getAsJsonObject();
            List<Map<String, String>> old = q.db.where("gie_fuel_records", "seq_no_head", w.get("seq_no"), "seq_no", item.get("seq_no_record").getAsString());
            Map<String, String> r = old.isEmpty() ? q.db.insert("gie_fuel_records", Db.row("seq_no", q.db.nextId("gie_fuel_records", "seq_no"),
                    "seq_no_head", w.get("seq_no"), "text_status", "รอตรวจสอบ", "text_status_id", "1")) : old.get(0);
            r.putAll(Db.row("workgroup_id", item.get("seq_no").getAsString(), "unit_id", item.get("unit_id").getAsString(),
                    "work_value", item.get("value").getAsString(), "working_hour", item.get("hour").getAsString(),
                    "working_min", item.get("min").getAsString(), "remark", item.get("description").getAsString(),
                    "number_jobs", item.get("number_jobs").getAsString()));
        }
        Map<String, Object> out = ok();
        out.put("msg", "บันทึกใบสั่งงาน " + w.get("workorder_no") + " เรียบร้อย");
        return out;
    }

    /**
     * The fuel work of start_date..end_date, of the sites ("A,B"), car groups and cars ("'A','B'")
     * sent (all when empty), per site: its cars with their first and last meter, the work groups
     * done there and one value row per record (a work order's fuel counted on its first record).
     */
    public static Object SearchDataReportGieFuel(Req q) {
        Map<String, String> u = q.user();
        if (u == null) {
            return refuse("ไม่พบข้อมูลผู้ใช้งาน");
        }
        String start = day(q.p("start_date"));
        String end = day(q.p("end_date"));
        List<String> locations = ids(q.p("location_id"));
        List<String> groups = ids(q.p("car_group_id"));
        List<String> cars = ids(q.p("car_id"));
        Map<String, Map<String, Object>> sites = new LinkedHashMap<>();
        for (Map<String, String> w : q.db.table("gie_fuel_workorders")) {
            List<Map<String, String>> car = q.db.where("gie_cars", "id", w.get("car_id"));
            if (w.get("operate_date").compareTo(start) < 0 || w.get("operate_date").compareTo(end) > 0
                    || !locations.isEmpty() && !locations.contains(w.get("location_id")) || !cars.isEmpty() && !cars.contains(w.get("car_id"))
                    || !groups.isEmpty() && (car.isEmpty() || !groups.contains(car.get(0).get("group_id")))) {
                continue;
            }
            Map<String, Object> site = sites.get(w.get("location_id"));
            if (site == null) {
                site = new LinkedHashMap<>();
                site.put("location_id", w.get("location_id"));
                site.put("location_name", w.get("location_name"));
                site.put("car_id", w.get("car_id"));
                site.put("array_car", new LinkedHashMap<String, Map<String, String>>());
                site.put("array_workgroup", new LinkedHashMap<String, Map<String, String>>());
                site.put("array_value_work", new ArrayList<Map<String, Object>>());
                sites.put(w.get("location_id"), site);
            }
            Map<String, Map<String, String>> siteCars = (Map<String, Map<String, String>>) site.get("array_car");
            Map<String, String> c = siteCars.computeIfAbsent(w.get("car_id"), k -> Db.row("location_id", w.get("location_id"),
                    "location_name", w.get("location_name"), "car_id", w.get("car_id"), "mile_start", w.get("meter_start"), "mile_end", w.get("meter_end")));
            if (Double.parseDouble(w.get("meter_start")) < Double.parseDouble(c.get("mile_start"))) {
                c.put("mile_start", w.get("meter_start"));
            }
            if (Double.parseDouble(w.get("meter_end")) > Double.parseDouble(c.get("mile_end"))) {
                c.put("mile_end", w.get("meter_end"));
            }
            String oil = w.getOrDefault("solar_oil", "").isEmpty() ? "0" : w.get("solar_oil");
            for (Map<String, String> r : q.db.where("gie_fuel_records", "seq_no_head", w.get("seq_no"))) {
                List<Map<String, String>> group = q.db.where("gie_fuel_workgroups", "seq_no", r.get("workgroup_id"));
                if (group.isEmpty()) {
                    continue;
                }
                ((Map<String, Map<String, String>>) site.get("array_workgroup")).put(r.get("workgroup_id"), Db.row("sub_work_id", r.get("workgroup_id"),
                        "sub_work_group", group.get(0).get("work_group"), "sub_work_name", group.get(0).get("description2"),
                        "unit_name", name(q.db, "gie_units", r.get("unit_id"))));
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("car_id", w.get("car_id"));
                v.put("sub_work_id", r.get("workgroup_id"));
                v.put("sub_work_group", group.get(0).get("work_group"));
                v.put("arrayFileGieHead", new ArrayList<Object>());
                v.put("value", r.get("work_value").isEmpty() ? "0" : r.get("work_value"));
                v.put("hour", r.get("working_hour").isEmpty() ? "0" : r.get("working_hour"));
                v.put("min", r.get("working_min").isEmpty() ? "0" : r.get("working_min"));
                v.put("solar_oil", oil);
                v.put("number_jobs", r.get("number_jobs").isEmpty() ? "0" : r.get("number_jobs"));
                v.put("remark", r.get("remark"));
                v.put("type_edit", u.get("user_id").equals(w.get("employer_id_create")) ? "1" : "0");
                ((List<Map<String, Object>>) site.get("array_value_work")).add(v);
                oil = "0";
            }
        }
        if (sites.isEmpty()) {
            return refuse("ไม่พบข้อมูล");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> site : sites.values()) {
            site.put("array_car", new ArrayList<>(((Map<String, Map<String, String>>) site.get("array_car")).values()));
            site.put("array_workgroup", new ArrayList<>(((Map<String, Map<String, String>>) site.get("array_workgroup")).values()));
            list.add(site);
        }
        Map<String, Object> out = ok();
        out.put("access_det", "1");
        out.put("workgroup", q.db.table("gie_fuel_workgroups"));
        out.put("array_location", list);
        return out;
    }

    /** The work lines of the car on operate_date (not cancelled or refused), with their files. */
    public static Object GetDetailCarWorkStatus(Req q) {
        if (q.user() == null) {
            return refuse("ไม่พบข้อมูลผู้ใช้งาน");
        }
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, String> w : q.db.where("gie_workorders", "operate_date", day(q.p("operate_date")), "car_id", q.p("car_id"))) {
            if (w.get("text_status_id").equals("0") || w.get("text_status_id").equals("6")) {
                continue;
            }
            Map<String, Object> line = work(q.db, w);
            line.put("seq_no_item", w.get("seq_no"));
            line.put("unit_item_id", w.getOrDefault("unit_id", ""));
            line.put("unit_item_name", w.getOrDefault("unit", ""));
            lines.add(line);
        }
        if (lines.isEmpty()) {
            return refuse("ไม่พบข้อมูล");
        }
        Map<String, Object> out = ok();
        out.put("access_det", "1");
        out.put("array_date", lines);
        return out;
    }

    /** Code 1 with the reason when the car already has a fuel work order in that shift of the day; code 0 when the shift is free. */
    public static Object CheckWorkOrderShift(Req q) {
        if (q.user() == null) {
            Map<String, Object> out = ok();
            out.put("msg", "ไม่พบข้อมูลผู้ใช้งาน");
            return out;
        }
        if (!q.db.where("gie_fuel_workorders", "operate_date", day(q.p("date_work")), "car_id", q.p("car_id"), "shift_id", q.p("shift_id")).isEmpty()) {
            Map<String, Object> out = ok();
            out.put("msg", "รถคันนี้มีใบสั่งงานในกะนี้แล้ว");
            return out;
        }
        return refuseMsg("");
    }

    /** Sites, car groups and cars for the report's spinners. */
    public static Object GetConfigReportGie(Req q) {
        if (q.user() == null) {
            return refuse("ไม่พบข้อมูลผู้ใช้งาน");
        }
        Map<String, Object> out = ok();
        out.put("access_det", q.p("access_det"));
        out.put("location", q.db.table("gie_locations"));
        out.put("group", q.db.table("gie_car_groups"));
        out.put("car", q.db.table("gie_cars"));
        return out;
    }

    /**
     * The day's cars per site, of the group and car chosen (all when empty): a car with work still
     * waiting there is in use (type 1), one whose work there is all reported or approved is free
     * (type 2); each with its work lines.
     */
    public static Object SearchDataReportGie(Req q) {
        if (q.user() == null) {
            return refuse("ไม่พบข้อมูลผู้ใช้งาน");
        }
        String date = day(q.p("start_date"));
        List<Map<String, String>> locations = new ArrayList<>();
        Map<String, Map<String, Object>> cars = new LinkedHashMap<>();
        for (Map<String, String> w : q.db.table("gie_workorders")) {
            String status = w.get("text_status_id");
            if (!w.get("operate_date").equals(date) || status.equals("0") || status.equals("6")
                    || !q.p("location_id").isEmpty() && !q.p("location_id").equals(w.get("location_id"))
                    || !q.p("car_id").isEmpty() && !q.p("car_id").equals(w.get("car_id"))) {
                continue;
            }
            List<Map<String, String>> car = q.db.where("gie_cars", "id", w.get("car_id"));
            if (car.isEmpty() || !q.p("car_group_id").isEmpty() && !q.p("car_group_id").equals(car.get(0).get("group_id"))) {
                continue;
            }
            String key = w.get("location_id") + "/" + w.get("car_id");
            Map<String, Object> c = cars.get(key);
            if (c == null) {
                c = new LinkedHashMap<>();
                c.put("group_type", car.get(0).get("group_type"));
                c.put("description_group", car.get(0).get("description_group"));
                c.put("location_id", w.get("location_id"));
                c.put("car_id", w.get("car_id"));
                c.put("work_group", w.get("workgroup_id"));
                c.put("type", "2");
                c.put("app_color", "#4CAF50");
                c.put("array_detail", new ArrayList<Map<String, Object>>());
                cars.put(key, c);
                if (q.db.where("gie_locations", "id", w.get("location_id")).size() > 0 && !locations.contains(Db.row("location_id", w.get("location_id"),
                        "location_name_nn", w.get("location_id"), "location_name", w.get("location_name")))) {
                    locations.add(Db.row("location_id", w.get("location_id"), "location_name_nn", w.get("location_id"), "location_name", w.get("location_name")));
                }
            }
            if (status.equals("1")) {
                c.put("type", "1");
                c.put("app_color", "#F44336");
            }
            Map<String, Object> detail = work(q.db, w);
            detail.put("seq_no_item", w.getOrDefault("seq_no", ""));
            ((List<Map<String, Object>>) c.get("array_detail")).add(detail);
        }
        if (cars.isEmpty()) {
            return refuse("ไม่พบข้อมูล");
        }
        Map<String, Object> out = ok();
        out.put("array_color", Arrays.asList(Db.row("color", "#F44336"), Db.row("color", "#4CAF50"), Db.row("color", "#9E9E9E")));
        out.put("array_location", locations);
        out.put("array_car", new ArrayList<>(cars.values()));
        return out;
    }

    /** The user's GIE level (table gie_levels) as code: the app opens work type 1 for 1, offers types 1 and 2 for 2, fuel work orders for 3; refused for a user without one. */
    public static Object CheckStatusLevelGie(Req q) {
        Map<String, String> u = q.user();
        List<Map<String, String>> level = u == null ? new ArrayList<Map<String, String>>() : q.db.where("gie_levels", "user_id", u.get("user_id"));
        if (level.isEmpty()) {
            return refuse("ไม่พบสิทธิ์การเข้าถึงข้อมูล");
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", Integer.parseInt(level.get(0).get("level")));
        return out;
    }
}
