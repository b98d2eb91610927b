// Stand-in for the app's company server: endpoints of application/sql_timestamp.php (clock in/out), one static method per mode.
package stubserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SqlTimestamp {

    private static Map<String, Object> refuse(String message) {
        return Db.obj("StatusID", 0, "Message", message);
    }

    /** "1" (time-in) unless the user's last in/out stamp today was a time-in, then "2". */
    private static String nextInOut(Db db, String userId) {
        String today = LocalDateTime.now().toLocalDate().toString();
        String next = "1";
        for (Map<String, String> t : db.where("timestamps", "user_id", userId, "date", today)) {
            if (t.get("type").equals("1")) {
                next = "2";
            } else if (t.get("type").equals("2")) {
                next = "1";
            }
        }
        return next;
    }

    /** Metres between two "lat,lng" points (haversine). */
    private static double distance(String a, String b) {
        String[] p = a.split(",");
        String[] s = b.split(",");
        double lat1 = Math.toRadians(Double.parseDouble(p[0].trim()));
        double lat2 = Math.toRadians(Double.parseDouble(s[0].trim()));
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(Double.parseDouble(s[1].trim()) - Double.parseDouble(p[1].trim()));
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** Every site with its position and radius, the user's own sites, and the stamp due next. */
    public static Object get_site_employee(Req q) {
        Map<String, String> u = q.user();
        if (u == null) {
            return refuse("ไม่พบข้อมูลผู้ใช้งาน กรุณาเข้าสู่ระบบใหม่");
        }
        List<Map<String, String>> own = new ArrayList<>();
        for (Map<String, String> s : q.db.where("timestamp_site_emp", "user_id", u.get("user_id"))) {
            own.add(Db.row("site_id", s.get("site_id")));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 1);
        out.put("array_site", new ArrayList<>(q.db.table("timestamp_sites")));
        out.put("array_site_emp", own);
        out.put("time_in_out", nextInOut(q.db, u.get("user_id")));
        return out;
    }

    /**
     * Stores one stamp of the user now. A site stamp needs one of the user's sites whose radius holds
     * the position sent; a special one needs its reason.
     */
    private static Object save(Req q, String machineNumber, String timeType, boolean atSite) {
        Map<String, String> u = q.user();
        if (u == null) {
            return refuse("ไม่พบข้อมูลผู้ใช้งาน กรุณาเข้าสู่ระบบใหม่");
        }
        if (!q.p("type").matches("[123]") || !q.p("latlong").matches("-?[0-9.]+,-?[0-9.]+")) {
            return refuse("ข้อมูลการลงเวลาไม่ครบถ้วน");
        }
        String siteName = "";
        if (atSite) {
            List<Map<String, String>> sites = q.db.where("timestamp_sites", "site_item_id", q.p("site_id"));
            if (sites.isEmpty() || q.db.where("timestamp_site_emp", "user_id", u.get("user_id"), "site_id", q.p("site_id")).isEmpty()) {
                return refuse("ท่านไม่มีสิทธิ์ลงเวลาที่สถานที่นี้");
            }
            Map<String, String> site = sites.get(0);
            String radius = site.get("timestamp_radius");
            if (!radius.isEmpty() && distance(q.p("latlong"), site.get("timestamp_latlong")) > Double.parseDouble(radius)) {
                return refuse("ท่านอยู่นอกพื้นที่ลงเวลาของ " + site.get("site_name_th"));
            }
            siteName = site.get("site_name_th");
        }
        LocalDateTime now = LocalDateTime.now();
        Map<String, String> row = Db.row("user_id", u.get("user_id"),
                "date", now.toLocalDate().toString(), "time", now.format(DateTimeFormatter.ofPattern("HH:mm:ss")),
                "type", q.p("type"), "machine_number", machineNumber, "site_id", q.p("site_id"), "site", siteName,
                "log_location", q.p("latlong"), "time_type", timeType, "comment", q.p("comment"),
                "cus_name", q.p("cus_name"), "cus_surname", q.p("cus_surname"), "cus_id_card", q.p("cus_id_card"),
                "cus_tel", q.p("cus_tel"), "num_image", q.p("num_image"));
        q.db.insert("timestamps", row);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 1);
        out.put("date", row.get("date"));
        out.put("time", row.get("time"));
        out.put("time_in_out", nextInOut(q.db, u.get("user_id")));
        return out;
    }

    public static Object save_timestamp(Req q) {
        return save(q, "application", "", true);
    }

    public static Object save_timestamp_fix_area(Req q) {
        return save(q, "fix_area", "2", true);
    }

    /** A plot survey: the customer's name and at least one photo (image_1 … image_num_image, base64). */
    public static Object save_timestamp_fix_area_survey(Req q) {
        int images = 0;
        while (!q.p("image_" + (images + 1)).isEmpty()) {
            images++;
        }
        if (q.p("cus_name").isEmpty() || images == 0 || !String.valueOf(images).equals(q.p("num_image"))) {
            return refuse("ข้อมูลการสำรวจแปลงไม่ครบถ้วน");
        }
        return save(q, "fix_area", "1", true);
    }

    public static Object save_timestamp_special(Req q) {
        if (q.p("comment").trim().isEmpty()) {
            return refuse("กรุณาระบุเหตุผลการลงเวลานอกสถานที่");
        }
        return save(q, "special", "3", false);
    }
}
