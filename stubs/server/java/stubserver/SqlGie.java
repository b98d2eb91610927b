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
}
