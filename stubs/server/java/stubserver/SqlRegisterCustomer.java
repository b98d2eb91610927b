// Stand-in for the app's company server: endpoints of application/sql_register_customer.php, one static method per mode.
package stubserver;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SqlRegisterCustomer {

    // ---- Thai addresses: province → district → subdistrict (tables provinces, districts, subdistricts) ----

    /** True when TOKEN is a seeded user's (these calls send no user id). */
    private static boolean tokenOk(Req q) {
        return !q.db.where("users", "token", q.p("TOKEN")).isEmpty();
    }

    /** Every province; a wrong TOKEN gets StatusID 0 and no list. */
    public static Object get_province(Req q) {
        return places(q, "province", "provinces", null, null);
    }

    /** The districts of id_province. */
    public static Object get_district(Req q) {
        return places(q, "district", "districts", "province_id", q.p("id_province"));
    }

    /** The subdistricts of id_district. */
    public static Object get_subdistrict(Req q) {
        return places(q, "subdistrict", "subdistricts", "district_id", q.p("id_district"));
    }

    private static Object places(Req q, String key, String table, String parentCol, String parentId) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (!tokenOk(q)) {
            out.put("StatusID", 0);
            return out;
        }
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> r : q.db.table(table)) {
            if (parentCol == null || parentId.equals(r.get(parentCol))) {
                list.add(Db.row(key + "_id", r.get(key + "_id"), key + "_name", r.get(key + "_name")));
            }
        }
        out.put(key, list);
        return out;
    }

    // ---- ID-card reading by the cloud OCR: a monthly count of uses (google_cloud_api_limit, google_cloud_api_uses) ----

    /** StatusID 1 and the uses left this month while some are left; StatusID 0 and why otherwise. */
    public static Object CheckLimitGoogleCloudAPI(Req q) {
        return limit(q, false);
    }

    /** Records one use by User_id while some are left this month (StatusID 1); StatusID 0 otherwise. */
    public static Object AddLimitGoogleCloudAPI(Req q) {
        return limit(q, true);
    }

    private static Object limit(Req q, boolean add) {
        boolean th = !q.p("Language").equals("en");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 0);
        if (q.user() == null) {
            out.put("msg", th ? "กรุณาเข้าสู่ระบบใหม่" : "Please log in again");
            return out;
        }
        int max = Integer.parseInt(q.db.table("google_cloud_api_limit").get(0).get("limit_month"));
        String month = YearMonth.now().toString();
        int used = 0;
        for (Map<String, String> r : q.db.table("google_cloud_api_uses")) {
            if (r.get("use_date").startsWith(month)) {
                used++;
            }
        }
        if (used >= max) {
            out.put("msg", th ? "ฟีเจอร์นี้ใช้งานครบ " + max + " ครั้งของเดือนนี้แล้ว"
                    : "This feature has been used " + max + " times this month");
            return out;
        }
        if (add) {
            q.db.insert("google_cloud_api_uses", Db.row("user_id", q.p("User_id"), "use_date", java.time.LocalDate.now().toString()));
            used++;
        }
        out.put("StatusID", 1);
        out.put("msg", th ? "จำนวนการใช้งานฟีเจอร์นี้เหลือ  " + (max - used) + " / " + max + "  ต่อเดือน"
                : "Uses of this feature left  " + (max - used) + " / " + max + "  a month");
        return out;
    }

    // ---- Members (mlm_members): lookups, search, ID-card check; shared with the registration ----

    /**
     * Every list of choices, one JSON array per group of table item_groups (the row's other
     * columns as they are: item_value/item_text/freetxt_1, or a group's own fields); StatusID 0
     * and no lists for a wrong User_id/TOKEN.
     */
    public static Object get_item_group(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (q.user() == null) {
            out.put("StatusID", 0);
            return out;
        }
        for (Map<String, String> r : q.db.table("item_groups")) {
            @SuppressWarnings("unchecked")
            List<Map<String, String>> list = (List<Map<String, String>>) out.get(r.get("group"));
            if (list == null) {
                list = new ArrayList<>();
                out.put(r.get("group"), list);
            }
            Map<String, String> item = new LinkedHashMap<>(r);
            item.remove("group");
            list.add(item);
        }
        return out;
    }

    /**
     * The members matching every criterion given: mlm_id and IDCARD exactly, FNAME/LNAME and phone
     * as parts of the name, surname and mobile number. error true when none matches.
     */
    public static Object search_member_mlm(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        List<Map<String, String>> found = new ArrayList<>();
        if (tokenOk(q) && !(q.p("mlm_id") + q.p("IDCARD") + q.p("FNAME") + q.p("LNAME") + q.p("phone")).isEmpty()) {
            for (Map<String, String> m : q.db.table("mlm_members")) {
                if ((q.p("mlm_id").isEmpty() || q.p("mlm_id").equals(m.get("mlm_id")))
                        && (q.p("IDCARD").isEmpty() || q.p("IDCARD").equals(m.get("id_card")))
                        && m.get("cus_name").contains(q.p("FNAME")) && m.get("cus_surname").contains(q.p("LNAME"))
                        && m.get("mobile_no").contains(q.p("phone"))) {
                    found.add(Db.row("mlm_id", m.get("mlm_id"), "cus_name", m.get("cus_name"), "cus_surname", m.get("cus_surname"),
                            "id_card", m.get("id_card"), "application", m.get("application"),
                            "file_name", m.get("file_name"), "file_path", m.get("file_path")));
                }
            }
        }
        out.put("error", found.isEmpty());
        out.put("customer", found);
        return out;
    }

    /** error false when a member already has the ID card IDCARD, true when it is free. */
    public static Object checkdata_member(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (!tokenOk(q)) {
            out.put("StatusID", 0);
            return out;
        }
        out.put("error", q.db.where("mlm_members", "id_card", q.p("IDCARD")).isEmpty());
        return out;
    }
}
