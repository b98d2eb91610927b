// Stand-in for the app's company server: index.php (one static method per mode).
package stubserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Index {

    // ---- Login (HomeActivity's device check, LoginAndRegister, Privacy; data/Login.json) ----
    // users (joined with Users.json: user_id, token, user_pin as the app sends it (MD5), user_id_card,
    // names…, work_status "resigned"), devices (md5_device_id → user_id, privacy_status …),
    // sessions (one per login: user_id, token, md5_device_id, type_login, login_date, login_time, status).

    /** StatusID 1 = a registered device (login_status 1 while its last session is open), 2 = unknown device or PIN not yet set, 3 = its employee has left. */
    public static Object CheckMacAddress(Req q) {
        Map<String, String> d = device(q);
        Map<String, String> u = d == null ? null : employee(q, d.get("user_id"));
        if (u == null || v(u, "user_pin").isEmpty()) {
            return Db.row("StatusID", "2");
        }
        if ("resigned".equals(u.get("work_status"))) {
            return Db.row("StatusID", "3");
        }
        d.put("mac_address", q.p("Macaddress"));
        d.put("version_name", q.p("VersionName"));
        d.put("token_firebase", q.p("TokenFirebase"));
        Map<String, String> last = lastSession(q, "md5_device_id", d.get("md5_device_id"));
        return Db.row("StatusID", "1", "login_status", last != null && "1".equals(last.get("status")) ? "1" : "0",
                "login_last_date", last == null ? "" : last.get("login_date"), "login_last_time", last == null ? "" : last.get("login_time"));
    }

    /** FormSetPINConfirm: the PIN (MD5) of the employee that this device was registered to. */
    public static Object RegisterPIN(Req q) {
        Map<String, String> d = device(q);
        List<Map<String, String>> u = q.db.where("users", "user_id", q.p("IDEMP"), "user_id_card", q.p("IDCARD"));
        if (d == null || u.isEmpty() || !q.p("IDEMP").equals(d.get("user_id")) || q.p("userEntered").isEmpty()) {
            return Db.row("StatusID", "0");
        }
        u.get(0).put("user_pin", q.p("userEntered"));
        d.put("mac_address", q.p("Macaddress"));
        d.put("device_name", q.p("deviceName"));
        d.put("api_level", q.p("api_level"));
        d.put("type_os", q.p("TypeOS"));
        return Db.row("StatusID", "1");
    }

    /** PrivacyActivity, PrivacyPolicyActivity: the device's answer to the privacy policy (PrivacyStatus 1 accept, 0 decline), kept in devices.privacy_status. */
    public static Object SavePrivacy(Req q) {
        Map<String, String> d = device(q);
        if (d == null) {
            d = q.db.insert("devices", Db.row("md5_device_id", q.p("MD5DeviceId"), "mac_address", q.p("Macaddress"), "user_id", ""));
        }
        d.put("privacy_status", q.p("PrivacyStatus"));
        return Db.row("StatusID", "1");
    }

    /** FragmentLoginPIN (keypad and fingerprint): the PIN of the employee this device belongs to. */
    public static Object CheckLogin_Pin_user(Req q) {
        Map<String, String> d = device(q);
        Map<String, String> u = d == null ? null : employee(q, d.get("user_id"));
        if (u == null || q.p("user_pin").isEmpty() || !q.p("user_pin").equals(u.get("user_pin")) || "resigned".equals(u.get("work_status"))) {
            return Db.row("StatusID", "0");
        }
        return login(q, u, "1");
    }

    /** FragmentLoginAccount: employee id, ID card and PIN together. */
    public static Object CheckLogin_IDAccout(Req q) {
        List<Map<String, String>> u = q.db.where("users", "user_id", q.p("IDEMP"), "user_id_card", q.p("IDCARD"));
        if (u.isEmpty() || q.p("UserPIN").isEmpty() || !q.p("UserPIN").equals(u.get(0).get("user_pin")) || "resigned".equals(u.get(0).get("work_status"))) {
            return Db.row("StatusID", "0");
        }
        return login(q, u.get(0), "2");
    }

    /** FragmentLoginPIN's reset dialog: 1 = the employee and this device match, 2 = the device is not the employee's, 0 = no such employee. */
    public static Object Check_reset_pin(Req q) {
        List<Map<String, String>> u = q.db.where("users", "user_id", q.p("id_emp"), "user_id_card", q.p("id_card"));
        if (u.isEmpty()) {
            return Db.row("StatusID", "0");
        }
        Map<String, String> d = device(q);
        return Db.row("StatusID", d != null && q.p("id_emp").equals(d.get("user_id")) ? "1" : "2");
    }

    /** FragmentLoginPIN's reset dialog: the new PIN (MD5) of the employee. */
    public static Object reset_pin(Req q) {
        List<Map<String, String>> u = q.db.where("users", "user_id", q.p("id_emp"), "user_id_card", q.p("id_card"));
        if (u.isEmpty() || q.p("new_pin").isEmpty()) {
            return Db.row("StatusID", "0");
        }
        u.get(0).put("user_pin", q.p("new_pin"));
        return Db.row("StatusID", "1");
    }

    // ---- Main menu (MainActivityMenu; data/MainMenu.json) ----
    // menu_groups (id, name, icon), menu_items (one per tile, system_id 1-51; alert_type = the alert types that
    // count on its badge), menu_rights (user_id → system_ids it may see, open_qrcode, employee_card, span_size),
    // menu_pr (the PR pages).

    /** The groups and tiles that User_id may see; a group without such tiles is left out. num_box = the user's unread alerts of the tile's types. */
    public static Object get_menu_item(Req q) {
        List<Map<String, String>> r = q.db.where("menu_rights", "user_id", q.p("User_id"));
        Map<String, Object> out = new LinkedHashMap<>();
        if (r.isEmpty() || employee(q, q.p("User_id")) == null) {
            out.put("StatusID", 0);
            out.put("StatusSpanSize", "0");
            out.put("StatusOpenQrCode", "0");
            out.put("StatusEmployeeCard", "0");
            return out;
        }
        List<String> allowed = java.util.Arrays.asList(r.get(0).get("system_ids").split(","));
        List<Map<String, String>> items = new java.util.ArrayList<>();
        for (Map<String, String> m : q.db.table("menu_items")) {
            if (allowed.contains(m.get("system_id"))) {
                Map<String, String> item = new LinkedHashMap<>(m);
                item.remove("alert_type");
                item.put("num_box", String.valueOf(unreadAlerts(q, q.p("User_id"), m.get("alert_type"))));
                items.add(item);
            }
        }
        out.put("StatusID", 1);
        out.put("StatusSpanSize", r.get(0).get("span_size"));
        out.put("StatusOpenQrCode", r.get(0).get("open_qrcode"));
        out.put("StatusEmployeeCard", r.get(0).get("employee_card"));
        out.put("item_menu", items);
        out.put("item_group_menu", q.db.table("menu_groups"));
        out.put("item_menu_pr", q.db.table("menu_pr"));
        return out;
    }

    /** Unread alerts of the user whose alert_type is one of the comma-separated types. */
    static int unreadAlerts(Req q, String userId, String types) {
        int n = 0;
        List<String> t = java.util.Arrays.asList((types == null ? "" : types).split(","));
        for (Map<String, String> a : q.db.where("alerts", "alert_user", userId, "status_open", "1")) {
            if (t.contains(a.get("alert_type"))) {
                n++;
            }
        }
        return n;
    }

    /** MainActivityMenu's drawer: closes the user's open sessions; a wrong TOKEN is refused. */
    public static Object Logout(Req q) {
        Map<String, String> u = q.user();
        if (u == null) {
            return Db.row("StatusID", "0");
        }
        for (Map<String, String> s : q.db.where("sessions", "user_id", u.get("user_id"), "status", "1")) {
            s.put("status", "0");
        }
        return Db.row("StatusID", "1");
    }

    /** Opens a session and answers with the employee's values; login_last_* are those of the session before. */
    private static Object login(Req q, Map<String, String> u, String typeLogin) {
        if (v(u, "token").isEmpty()) {
            u.put("token", "token-" + u.get("user_id"));
        }
        Map<String, String> last = lastSession(q, "user_id", u.get("user_id"));
        Date now = new Date();
        Map<String, String> s = q.db.insert("sessions", Db.row("user_id", u.get("user_id"), "token", u.get("token"),
                "md5_device_id", q.p("MD5DeviceId"), "ip_address", q.p("IPAddress"), "type_login", typeLogin,
                "login_date", new SimpleDateFormat("yyyy-MM-dd").format(now), "login_time", new SimpleDateFormat("HH:mm:ss").format(now), "status", "1"));
        Map<String, String> d = device(q);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", "1");
        out.put("token", u.get("token"));
        out.put("user_id", u.get("user_id"));
        out.put("user_pin", u.get("user_pin"));
        out.put("user_mac_address", d == null ? q.p("Macaddress") : v(d, "mac_address"));
        for (String k : new String[]{"user_id_card", "user_name", "user_surname", "user_email", "type_shift", "image_profile",
                "eng_name", "eng_surname", "position", "company", "site", "group_comtype"}) {
            out.put(k, v(u, k));
        }
        out.put("login_last_date", (last == null ? s : last).get("login_date"));
        out.put("login_last_time", (last == null ? s : last).get("login_time"));
        return out;
    }

    private static Map<String, String> device(Req q) {
        List<Map<String, String>> d = q.db.where("devices", "md5_device_id", q.p("MD5DeviceId"));
        return d.isEmpty() ? null : d.get(0);
    }

    private static Map<String, String> employee(Req q, String userId) {
        List<Map<String, String>> u = q.db.where("users", "user_id", userId == null ? "" : userId);
        return u.isEmpty() ? null : u.get(0);
    }

    private static Map<String, String> lastSession(Req q, String column, String value) {
        List<Map<String, String>> s = q.db.where("sessions", column, value == null ? "" : value);
        return s.isEmpty() ? null : s.get(s.size() - 1);
    }

    private static String v(Map<String, String> row, String column) {
        String value = row.get(column);
        return value == null ? "" : value;
    }
}
