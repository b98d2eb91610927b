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

    // ---- A member's data (mlm_members, mlm_addresses, mlm_attachs, mlm_cars, mlm_deliveries): view and edit ----

    private static Map<String, String> mlmMember(Req q) {
        List<Map<String, String>> m = q.db.where("mlm_members", "mlm_id", q.p("mlm_id"));
        return m.isEmpty() ? null : m.get(0);
    }

    private static List<Map<String, String>> mlmItems(Req q, String group) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> r : q.db.where("item_groups", "group", group)) {
            list.add(Db.row("item_value", r.get("item_value"), "item_text", r.get("item_text")));
        }
        return list;
    }

    private static Map<String, Object> mlmStatus(int status) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", status);
        return out;
    }

    /**
     * The member's profile, cars and profile attachments (those of no plot), with the credit,
     * payment and group choices; StatusID 0 (with the choices) for an unknown mlm_id, no choices
     * for a wrong TOKEN.
     */
    public static Object get_data_member(Req q) {
        if (!tokenOk(q)) {
            return mlmStatus(0);
        }
        Map<String, Object> out = mlmStatus(0);
        out.put("array_credit_customer", mlmItems(q, "credit_customer"));
        out.put("array_payment_type", mlmItems(q, "payment_type"));
        out.put("array_cus_groupr", mlmItems(q, "cus_group"));
        Map<String, String> m = mlmMember(q);
        if (m == null) {
            return out;
        }
        out.put("StatusID", 1);
        for (String k : new String[]{"register_date", "birthday", "mobile_no", "branch_name", "sex", "cus_size", "cus_group",
                "credit_customer", "cus_type", "ecustomer_type", "ecustomer_id", "member_type", "plant_source_subdistrict",
                "plant_source_district", "plant_source_province", "payment_type"}) {
            out.put(k, m.get(k));
        }
        out.put("performance_car", mlmCars(q));
        List<Map<String, String>> attach = new ArrayList<>();
        for (Map<String, String> a : q.db.where("mlm_attachs", "mlm_id", m.get("mlm_id"), "plan_no", "")) {
            attach.add(Db.row("attach_type", a.get("attach_type"), "file_path", a.get("file_path")));
        }
        out.put("array_attach", attach);
        return out;
    }

    /**
     * Saves the edited profile. A new photo (encodedString) or signature (encodeSignature) must be
     * Base64 (StatusID 2 otherwise); an agent's code is Ecus1 + Ecus2 + Ecus3.
     */
    public static Object update_profile(Req q) {
        Map<String, String> m = mlmMember(q);
        if (q.user() == null || m == null) {
            return mlmStatus(0);
        }
        byte[] photo;
        byte[] sign;
        try {
            photo = java.util.Base64.getDecoder().decode(q.p("encodedString"));
            sign = java.util.Base64.getDecoder().decode(q.p("encodeSignature"));
        } catch (IllegalArgumentException e) {
            return mlmStatus(2);
        }
        String[][] cols = {{"cus_name", "edit_fname"}, {"cus_surname", "edit_lname"}, {"id_card", "result_idcard"},
                {"mobile_no", "edit_mobile"}, {"birthday", "edit_birthday"}, {"cus_group", "group"}, {"cus_size", "size"},
                {"credit_customer", "credit"}, {"cus_type", "CusType"}, {"member_type", "MemTypeID"},
                {"ecustomer_type", "EcusTypeID"}, {"payment_type", "payment_type"}, {"sex", "personal_type"},
                {"plant_source_province", "plant_source_province"}, {"plant_source_district", "plant_source_district"},
                {"plant_source_subdistrict", "plant_source_subdistrict"}};
        for (String[] c : cols) {
            m.put(c[0], q.p(c[1]));
        }
        m.put("ecustomer_id", q.p("CusType").equals("2") ? q.p("Ecus1") + q.p("Ecus2") + q.p("Ecus3") : "");
        if (photo.length > 0) {
            m.put("file_name", q.p("File_name"));
            m.put("file_path", "/files/mlm/" + q.p("File_name"));
        }
        List<Map<String, String>> attach = q.db.where("mlm_attachs", "mlm_id", m.get("mlm_id"), "plan_no", "");
        Map<String, String> a = attach.isEmpty()
                ? q.db.insert("mlm_attachs", Db.row("mlm_id", m.get("mlm_id"), "plan_no", "", "attach_seq",
                q.db.nextId("mlm_attachs", "attach_seq"), "application", "SAAA", "file_name", "", "file_path", ""))
                : attach.get(0);
        a.put("attach_type", q.p("TypeSignature"));
        if (sign.length > 0) {
            a.put("file_name", q.p("FileNameSignature"));
            a.put("file_path", "/files/mlm/" + q.p("FileNameSignature"));
        } else if (!q.p("TypeSignature").equals("11")) {
            a.put("file_name", "");
            a.put("file_path", "");
        }
        m.put("location", q.p("location"));
        return mlmStatus(1);
    }

    /** The member's home address (address_type 2) and plots (address_type 3); StatusID 0 for a wrong TOKEN. */
    public static Object get_data_address(Req q) {
        if (!tokenOk(q)) {
            return mlmStatus(0);
        }
        Map<String, Object> out = mlmStatus(1);
        out.put("address", q.db.where("mlm_addresses", "mlm_id", q.p("mlm_id")));
        return out;
    }

    /** Saves the member's home address. */
    public static Object update_address_home(Req q) {
        if (q.user() == null || mlmMember(q) == null) {
            return mlmStatus(0);
        }
        List<Map<String, String>> home = q.db.where("mlm_addresses", "mlm_id", q.p("mlm_id"), "address_type", "2");
        Map<String, String> a = home.isEmpty()
                ? q.db.insert("mlm_addresses", Db.row("mlm_id", q.p("mlm_id"), "address_type", "2", "plan_no", ""))
                : home.get(0);
        a.put("add_1", q.p("address"));
        a.put("moo", q.p("moo"));
        a.put("village", q.p("village"));
        a.put("province_id", q.p("province"));
        a.put("district_id", q.p("district"));
        a.put("tumbol_id", q.p("subdistrict"));
        a.put("post_code", q.p("postal_code"));
        return mlmStatus(1);
    }

    /** Saves an edited plot (plan_no), drops the photos of array_delete_image and adds those of array_image. */
    public static Object update_address_plan(Req q) {
        List<Map<String, String>> plan = q.db.where("mlm_addresses", "mlm_id", q.p("mlm_id"), "address_type", "3", "plan_no", q.p("plan_no"));
        if (q.user() == null || plan.isEmpty()) {
            return mlmStatus(0);
        }
        for (com.google.gson.JsonElement d : com.google.gson.JsonParser.parseString(q.p("array_delete_image").isEmpty() ? "[]" : q.p("array_delete_image")).getAsJsonArray()) {
            q.db.table("mlm_attachs").removeAll(q.db.where("mlm_attachs", "mlm_id", q.p("mlm_id"), "plan_no", q.p("plan_no"),
                    "attach_seq", d.getAsJsonObject().get("attach_seq").getAsString()));
        }
        return mlmPlan(q, plan.get(0));
    }

    /** Adds a plot to the member, numbered after the member's last plot, with the photos of array_image. */
    public static Object add_new_address_plan(Req q) {
        if (q.user() == null || mlmMember(q) == null) {
            return mlmStatus(0);
        }
        int no = 0;
        for (Map<String, String> p : q.db.where("mlm_addresses", "mlm_id", q.p("mlm_id"), "address_type", "3")) {
            no = Math.max(no, Integer.parseInt(p.get("plan_no")));
        }
        return mlmPlan(q, q.db.insert("mlm_addresses", Db.row("mlm_id", q.p("mlm_id"), "address_type", "3",
                "plan_no", String.valueOf(no + 1))));
    }

    private static Object mlmPlan(Req q, Map<String, String> p) {
        String[][] cols = {{"add_1", "address"}, {"moo", "moo"}, {"village", "village"}, {"province_id", "province"},
                {"district_id", "district"}, {"tumbol_id", "subdistrict"}, {"post_code", "postal_code"},
                {"plan_type", "plan_type"}, {"plant_crop_type", "plant_crop_type"}, {"wood_year", "wood_year"},
                {"wood_month", "wood_month"}, {"document_land_type", "document_land_type"},
                {"document_land_other", "document_land_other"}, {"quan_rai", "quan_rai"}, {"quan_quar", "quan_quar"},
                {"quan_squa", "quan_squa"}, {"latlong_text", "latlong_text"}, {"latlong_type", "latlong_type"}};
        for (String[] c : cols) {
            p.put(c[0], q.p(c[1]));
        }
        for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(q.p("array_image").isEmpty() ? "[]" : q.p("array_image")).getAsJsonArray()) {
            String name = e.getAsJsonObject().get("file_name").getAsString();
            q.db.insert("mlm_attachs", Db.row("mlm_id", q.p("mlm_id"), "plan_no", p.get("plan_no"), "attach_type", "13",
                    "attach_seq", q.db.nextId("mlm_attachs", "attach_seq"), "file_path", "/files/mlm/" + name, "file_name", name,
                    "application", "SAAA", "location", e.getAsJsonObject().get("location").getAsString()));
        }
        return mlmStatus(1);
    }

    /** The photos of a plot (mlm_id, plan_no); StatusID 0 for a wrong TOKEN. */
    public static Object get_attachs(Req q) {
        if (!tokenOk(q)) {
            return mlmStatus(0);
        }
        Map<String, Object> out = mlmStatus(1);
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> a : q.db.where("mlm_attachs", "mlm_id", q.p("mlm_id"), "plan_no", q.p("plan_no"))) {
            list.add(Db.row("attach_type", a.get("attach_type"), "attach_seq", a.get("attach_seq"), "file_path", a.get("file_path"),
                    "file_name", a.get("file_name"), "application", a.get("application")));
        }
        out.put("attachs", list);
        return out;
    }

    private static List<Map<String, String>> mlmCars(Req q) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> c : q.db.where("mlm_cars", "mlm_id", q.p("mlm_id"))) {
            list.add(Db.row("mlm_id", c.get("mlm_id"), "car_seq", c.get("car_seq"), "car_type", c.get("car_type"),
                    "car_sub_type", c.get("car_sub_type"), "car_owner_status", c.get("car_owner_status"),
                    "driven_no", c.get("driven_no"), "car_weight", c.get("car_weight"), "remark", c.get("remark"),
                    "driven_prov_id", c.get("driven_prov_id")));
        }
        return list;
    }

    /** The member's cars; StatusID 0 for a wrong TOKEN or an unknown member. */
    public static Object get_performance_car(Req q) {
        if (!tokenOk(q) || mlmMember(q) == null) {
            return mlmStatus(0);
        }
        Map<String, Object> out = mlmStatus(1);
        out.put("performance_car", mlmCars(q));
        return out;
    }

    /**
     * Saves the member's cars: array_delelte_car removes saved cars by car_seq, array_edit_car
     * rows of type_add "new" are added with the next car_seq and the others replace their car.
     */
    public static Object update_performance_car(Req q) {
        if (q.user() == null || mlmMember(q) == null) {
            return mlmStatus(0);
        }
        String mlm = q.p("mlm_id");
        for (com.google.gson.JsonElement d : com.google.gson.JsonParser.parseString(q.p("array_delelte_car")).getAsJsonArray()) {
            q.db.table("mlm_cars").removeAll(q.db.where("mlm_cars", "mlm_id", mlm, "car_seq", d.getAsJsonObject().get("car_seq").getAsString()));
        }
        for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(q.p("array_edit_car")).getAsJsonArray()) {
            com.google.gson.JsonObject o = e.getAsJsonObject();
            List<Map<String, String>> old = q.db.where("mlm_cars", "mlm_id", mlm, "car_seq", o.get("car_seq").getAsString());
            Map<String, String> c;
            if (o.get("type_add").getAsString().equals("new") || old.isEmpty()) {
                c = q.db.insert("mlm_cars", Db.row("mlm_id", mlm, "car_seq", q.db.nextId("mlm_cars", "car_seq")));
            } else {
                c = old.get(0);
            }
            for (String k : new String[]{"car_type", "car_sub_type", "car_owner_status", "driven_no", "car_license",
                    "driven_prov_id", "car_weight", "car_unit", "remark"}) {
                c.put(k, o.get(k).getAsString());
            }
        }
        return mlmStatus(1);
    }

    /**
     * The member's deliveries summed: for wood and saplings (and each fuel) the last delivery day
     * with its amount, and that day's month with the month's amount.
     */
    public static Object get_data_portfolio(Req q) {
        if (!tokenOk(q)) {
            return mlmStatus(0);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("wood", java.util.Collections.singletonList(mlmSum(q, "wood", "")));
        out.put("sapling", java.util.Collections.singletonList(mlmSum(q, "sapling", "")));
        List<Map<String, String>> fuel = new ArrayList<>();
        java.util.Set<String> kinds = new java.util.LinkedHashSet<>();
        for (Map<String, String> d : q.db.where("mlm_deliveries", "mlm_id", q.p("mlm_id"), "kind", "fuel")) {
            kinds.add(d.get("node_name_th"));
        }
        for (String k : kinds) {
            Map<String, String> f = Db.row("node_name_th", k);
            f.putAll(mlmSum(q, "fuel", k));
            fuel.add(f);
        }
        out.put("fuel", fuel);
        return out;
    }

    private static Map<String, String> mlmSum(Req q, String kind, String node) {
        String max = "";
        List<Map<String, String>> rows = q.db.where("mlm_deliveries", "mlm_id", q.p("mlm_id"), "kind", kind, "node_name_th", node);
        for (Map<String, String> d : rows) {
            if (d.get("date").compareTo(max) > 0) {
                max = d.get("date");
            }
        }
        long day = 0;
        long month = 0;
        for (Map<String, String> d : rows) {
            if (d.get("date").equals(max)) {
                day += Long.parseLong(d.get("value"));
            }
            if (!max.isEmpty() && d.get("date").startsWith(max.substring(0, 7))) {
                month += Long.parseLong(d.get("value"));
            }
        }
        return Db.row("max_date", max, "value_date", max.isEmpty() ? "" : String.valueOf(day),
                "last_month", max.isEmpty() ? "" : max.substring(0, 7), "value_month", max.isEmpty() ? "" : String.valueOf(month));
    }

    /** The company's branches with their position; no list for a wrong TOKEN. */
    public static Object get_latlong_branch(Req q) {
        if (!tokenOk(q)) {
            return mlmStatus(0);
        }
        Map<String, Object> out = mlmStatus(1);
        out.put("branch", q.db.table("company_branches"));
        return out;
    }
}
