// Stand-in for the app's company server: endpoints of application/sql_alert_application.php (the user's alerts), one static method per mode.
package stubserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SqlAlertApplication {

    private static Map<String, Object> status(int statusId, String message) {
        return Db.obj("StatusID", statusId, "message", message);
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /**
     * The user's alerts of type_id ("0" all), newest first, LimitItem rows from LimitStart; num_row
     * is the count of all of them, and each row's num_row the count of the user's unread alerts.
     */
    public static Object Get_Data_Alert(Req q) {
        Map<String, String> u = q.user();
        if (u == null) {
            return status(0, "ไม่พบข้อมูลผู้ใช้งาน");
        }
        String type = q.p("type_id");
        List<Map<String, String>> mine = new ArrayList<>();
        int unread = 0;
        for (Map<String, String> a : q.db.table("alerts")) {
            if (a.get("alert_user").equals(u.get("user_id"))) {
                if (a.get("status_open").equals("1")) {
                    unread++;
                }
                if (type.isEmpty() || type.equals("0") || type.equals(a.get("alert_type"))) {
                    mine.add(a);
                }
            }
        }
        mine.sort((a, b) -> (b.get("alert_date") + b.get("alert_time")).compareTo(a.get("alert_date") + a.get("alert_time")));
        int start = Math.max(0, number(q.p("LimitStart"), 0));
        int end = Math.min(mine.size(), start + Math.max(0, number(q.p("LimitItem"), 10)));
        List<Map<String, String>> page = new ArrayList<>();
        for (Map<String, String> a : mine.subList(Math.min(start, end), end)) {
            Map<String, String> row = new LinkedHashMap<>(a);
            row.put("num_row", String.valueOf(unread));
            page.add(row);
        }
        Map<String, Object> out = status(1, "");
        out.put("num_row", String.valueOf(mine.size()));
        out.put("data_alert", page);
        return out;
    }

    /** Marks all the user's alerts read. */
    public static Object UpdateRead_Alert(Req q) {
        Map<String, String> u = q.user();
        if (u == null) {
            return status(0, "ไม่พบข้อมูลผู้ใช้งาน");
        }
        for (Map<String, String> a : q.db.where("alerts", "alert_user", u.get("user_id"))) {
            a.put("status_open", "0");
        }
        return status(1, "");
    }

    /** Deletes the user's alert doc_no (its alert_no). */
    public static Object Delete_Alert(Req q) {
        Map<String, String> u = q.user();
        if (u == null) {
            return status(0, "ไม่พบข้อมูลผู้ใช้งาน");
        }
        synchronized (q.db) {
            for (Iterator<Map<String, String>> it = q.db.table("alerts").iterator(); it.hasNext(); ) {
                Map<String, String> a = it.next();
                if (a.get("alert_no").equals(q.p("doc_no")) && a.get("alert_user").equals(u.get("user_id"))) {
                    it.remove();
                    return status(1, "");
                }
            }
        }
        return status(0, "ไม่พบข้อมูล");
    }
}
