// Stand-in for the app's company server: endpoints of application/sql_register_customer.php, one static method per mode.
package stubserver;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SqlRegisterCustomer {

    /** The product types (table product_types): product_type [{PROD_TYPE_ID, PROD_TYPE_NAME}]; a wrong TOKEN gets StatusID 0. */
    public static Object getproduct_type(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", tokenOk(q) ? 1 : 0);
        out.put("product_type", tokenOk(q) ? q.db.table("product_types") : new ArrayList<>());
        return out;
    }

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
        return Db.status(status);
    }

    /**
     * The member with id_card and the home address (mlm_addresses type 2), for a survey plan's
     * owner: StatusID 1 and data_cus [{cus_name, cus_surname, tel_no, mobile_no, add_1, moo, road,
     * village, tumbol_id, district_id, province_id, post_code}]; StatusID 0 and an empty data_cus
     * when there is none or for a wrong TOKEN.
     */
    public static Object getcus_data(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        List<Map<String, String>> list = new ArrayList<>();
        List<Map<String, String>> found = tokenOk(q) ? q.db.where("mlm_members", "id_card", q.p("id_card")) : new ArrayList<>();
        if (!found.isEmpty()) {
            Map<String, String> m = found.get(0);
            List<Map<String, String>> home = q.db.where("mlm_addresses", "mlm_id", m.get("mlm_id"), "address_type", "2");
            Map<String, String> a = home.isEmpty() ? new LinkedHashMap<>() : home.get(0);
            list.add(Db.row("cus_name", m.get("cus_name"), "cus_surname", m.get("cus_surname"), "tel_no", "",
                    "mobile_no", m.get("mobile_no"), "add_1", a.getOrDefault("add_1", ""), "moo", a.getOrDefault("moo", ""),
                    "road", a.getOrDefault("road", ""), "village", a.getOrDefault("village", ""),
                    "tumbol_id", a.getOrDefault("tumbol_id", ""), "district_id", a.getOrDefault("district_id", ""),
                    "province_id", a.getOrDefault("province_id", ""), "post_code", a.getOrDefault("post_code", "")));
        }
        out.put("StatusID", list.isEmpty() ? 0 : 1);
        out.put("data_cus", list);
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
            m.put("file_path", q.db.keepFile("https://files.example/mlm/" + q.p("File_name"), photo));
        }
        List<Map<String, String>> attach = q.db.where("mlm_attachs", "mlm_id", m.get("mlm_id"), "plan_no", "");
        Map<String, String> a = attach.isEmpty()
                ? q.db.insert("mlm_attachs", Db.row("mlm_id", m.get("mlm_id"), "plan_no", "", "attach_seq",
                q.db.nextId("mlm_attachs", "attach_seq"), "application", "SAAA", "file_name", "", "file_path", ""))
                : attach.get(0);
        a.put("attach_type", q.p("TypeSignature"));
        if (sign.length > 0) {
            a.put("file_name", q.p("FileNameSignature"));
            a.put("file_path", q.db.keepFile("https://files.example/mlm/" + q.p("FileNameSignature"), sign));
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
        if (q.user() == null || plan.isEmpty() || !mlmImagesOk(q)) {
            return mlmStatus(0);
        }
        for (com.google.gson.JsonElement d : com.google.gson.JsonParser.parseString(q.p("array_delete_image").isEmpty() ? "[]" : q.p("array_delete_image")).getAsJsonArray()) {
            q.db.table("mlm_attachs").removeAll(q.db.where("mlm_attachs", "mlm_id", q.p("mlm_id"), "plan_no", q.p("plan_no"),
                    "attach_seq", d.getAsJsonObject().get("attach_seq").getAsString()));
        }
        return mlmPlan(q, plan.get(0));
    }

    /**
     * Adds a plot to the member, numbered after the member's last plot, with the photos of array_image
     * and the products of ArrayProduct (the customer map's ArrayProductAddPlanCRM list; table mlm_products).
     */
    public static Object add_new_address_plan(Req q) {
        if (q.user() == null || mlmMember(q) == null || !mlmImagesOk(q)) {
            return mlmStatus(0);
        }
        int no = 0;
        for (Map<String, String> p : q.db.where("mlm_addresses", "mlm_id", q.p("mlm_id"), "address_type", "3")) {
            no = Math.max(no, Integer.parseInt(p.get("plan_no")));
        }
        String[][] renamed = {{"StartPlant", "PlantDate"}, {"StrCuttingDate", "CuttingDate"}, {"StrStumpType", "StumpType"},
                {"YearWood", "WoodYear"}, {"MonthWood", "WoodMonth"}};
        for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(q.p("ArrayProduct").isEmpty() ? "[]" : q.p("ArrayProduct")).getAsJsonArray()) {
            com.google.gson.JsonObject c = e.getAsJsonObject();
            for (String[] r : renamed) {
                c.addProperty(r[1], s(c, r[0]));
            }
            Map<String, String> product = Db.row("product_id", q.db.nextId("mlm_products", "product_id"), "mlm_id", q.p("mlm_id"),
                    "plan_no", String.valueOf(no + 1));
            product.putAll(surveyProduct(c));
            q.db.insert("mlm_products", product);
        }
        return mlmPlan(q, q.db.insert("mlm_addresses", Db.row("mlm_id", q.p("mlm_id"), "address_type", "3",
                "plan_no", String.valueOf(no + 1))));
    }

    /** True when every photo of array_image comes as Base64 ("encoded"). */
    private static boolean mlmImagesOk(Req q) {
        try {
            for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(q.p("array_image").isEmpty() ? "[]" : q.p("array_image")).getAsJsonArray()) {
                java.util.Base64.getDecoder().decode(e.getAsJsonObject().get("encoded").getAsString());
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        }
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
                    "attach_seq", q.db.nextId("mlm_attachs", "attach_seq"), "file_path", q.db.keepFile("https://files.example/mlm/" + name, e.getAsJsonObject().get("encoded").getAsString()), "file_name", name,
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

    static Map<String, String> mlmSum(Req q, String kind, String node) {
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

    // ---- Customer map (MapCustomerLocationCRM): members' plots, competitor factories, power plants ----

    /** The members whose id, name or surname contains search, each with its first plot's location. */
    public static Object search_customer_location(Req q) {
        if (q.user() == null) {
            return mlmStatus(0);
        }
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> m : q.db.table("mlm_members")) {
            String s = q.p("search");
            if (m.get("mlm_id").contains(s) || m.get("cus_name").contains(s) || m.get("cus_surname").contains(s)) {
                found.add(crmLocation(q, m));
            }
        }
        Map<String, Object> out = mlmStatus(1);
        out.put("customer", found);
        return out;
    }

    /** The members with a plot whose first point lies within radius km of lat/lng. */
    public static Object radius_customer_location(Req q) {
        if (q.user() == null) {
            return mlmStatus(0);
        }
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> m : q.db.table("mlm_members")) {
            Map<String, String> c = crmLocation(q, m);
            if (!c.get("latlong_text").isEmpty()) {
                String[] p = c.get("latlong_text").split("#")[0].split(":");
                if (crmKm(q, p[0], p[1]) <= Double.parseDouble(q.p("radius"))) {
                    found.add(c);
                }
            }
        }
        Map<String, Object> out = mlmStatus(1);
        out.put("customer", found);
        return out;
    }

    private static Map<String, String> crmLocation(Req q, Map<String, String> m) {
        String latlong = "";
        String type = "";
        for (Map<String, String> a : q.db.where("mlm_addresses", "mlm_id", m.get("mlm_id"), "address_type", "3")) {
            if (latlong.isEmpty() && a.get("latlong_text") != null) {
                latlong = a.get("latlong_text");
                type = a.get("latlong_type");
            }
        }
        return Db.row("refer_customer_id", m.get("mlm_id"), "customer_name", m.get("cus_name"),
                "customer_surname", m.get("cus_surname"), "latlong_text", latlong, "latlong_type", type);
    }

    /** Kilometres from the request's lat/lng to lat2/lng2 (haversine). */
    private static double crmKm(Req q, String lat2, String lng2) {
        double la1 = Math.toRadians(Double.parseDouble(q.p("lat")));
        double la2 = Math.toRadians(Double.parseDouble(lat2));
        double dLa = la2 - la1;
        double dLo = Math.toRadians(Double.parseDouble(lng2) - Double.parseDouble(q.p("lng")));
        double h = Math.pow(Math.sin(dLa / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLo / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    /**
     * The listed members (customer_id, ids joined by ","): profile, portfolios (as get_data_portfolio)
     * and plots, with the group, size and deed-type choices.
     */
    public static Object getDetailCustomerCRM(Req q) {
        if (q.user() == null) {
            return mlmStatus(0);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : q.p("customer_id").split(",")) {
            for (Map<String, String> m : q.db.where("mlm_members", "mlm_id", id)) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("refer_customer_id", id);
                c.put("customer_prename", m.get("sex").equals("2") ? "2" : "1");
                c.put("customer_name", m.get("cus_name"));
                c.put("customer_surname", m.get("cus_surname"));
                c.put("customer_tel", "");
                c.put("customer_mobile", m.get("mobile_no"));
                c.put("customer_group", m.get("cus_group"));
                c.put("customer_size", m.get("cus_size"));
                String home = "";
                List<Map<String, Object>> plots = new ArrayList<>();
                for (Map<String, String> a : q.db.where("mlm_addresses", "mlm_id", id)) {
                    String text = (a.get("add_1") + " หมู่ " + a.get("moo") + " " + a.get("village")).trim();
                    if (a.get("address_type").equals("2")) {
                        home = text;
                    } else if (a.get("address_type").equals("3")) {
                        Map<String, Object> plot = new LinkedHashMap<String, Object>(Db.row("plan_no", a.get("plan_no"), "plan_type", a.get("plan_type"),
                                "latlong_text", a.get("latlong_text"), "latlong_type", a.get("latlong_type"),
                                "deed_land_no", a.get("document_land_other"), "deed_title_id", a.get("document_land_type"),
                                "deed_title_detail", "", "area_rai", a.get("quan_rai"), "prename", "",
                                "name", m.get("cus_name"), "sur_name", m.get("cus_surname"),
                                "text_address_plan1", text, "text_address_plan2", a.get("post_code")));
                        // The plot's photos (ArrayAttachmentFilePlanCRM) and products (ArrayGetDataProductPlanCRM).
                        List<Map<String, String>> photos = new ArrayList<>();
                        for (Map<String, String> f : q.db.where("mlm_attachs", "mlm_id", id, "plan_no", a.get("plan_no"))) {
                            photos.add(Db.row("path", f.get("file_path"), "file_name", f.get("file_name")));
                        }
                        plot.put("arrayAttachmentFilePlanCRMS", photos);
                        plot.put("arrayGetDataProductPlanCRMS", q.db.where("mlm_products", "mlm_id", id, "plan_no", a.get("plan_no")));
                        plots.add(plot);
                    }
                }
                c.put("text_address", home);
                c.put("arrayCustomerAddressMaps", plots);
                q.params.put("mlm_id", id);
                c.put("arraySaplingCRMs", java.util.Collections.singletonList(mlmSum(q, "sapling", "")));
                c.put("arrayWoodCRMs", java.util.Collections.singletonList(mlmSum(q, "wood", "")));
                List<Map<String, String>> fuel = new ArrayList<>();
                java.util.Set<String> kinds = new java.util.LinkedHashSet<>();
                for (Map<String, String> d : q.db.where("mlm_deliveries", "mlm_id", id, "kind", "fuel")) {
                    kinds.add(d.get("node_name_th"));
                }
                for (String k : kinds) {
                    Map<String, String> f = Db.row("node_name_th", k);
                    f.putAll(mlmSum(q, "fuel", k));
                    fuel.add(f);
                }
                c.put("arrayListFuelCRMs", fuel);
                list.add(c);
            }
        }
        Map<String, Object> out = mlmStatus(1);
        out.put("customer", list);
        out.put("cus_group", mlmItems(q, "cus_group"));
        out.put("cus_size", mlmItems(q, "cus_size"));
        out.put("basis_type", mlmItems(q, "basis_type"));
        return out;
    }

    /** Every competitor factory (table crm_factory_competitors). */
    public static Object search_factory_competitor(Req q) {
        return crmPlaces(q, "crm_factory_competitors", false);
    }

    /** Every power plant (table crm_power_plants). */
    public static Object search_crm_power_plant(Req q) {
        return crmPlaces(q, "crm_power_plants", false);
    }

    /** The competitor factories within radius km of lat/lng, nearest first, with their distance. */
    public static Object get_factory_competitor_nearby(Req q) {
        return crmPlaces(q, "crm_factory_competitors", true);
    }

    /** The power plants within radius km of lat/lng, nearest first, with their distance. */
    public static Object get_crm_power_plant_nearby(Req q) {
        return crmPlaces(q, "crm_power_plants", true);
    }

    private static Object crmPlaces(Req q, String table, boolean nearby) {
        if (q.user() == null) {
            return mlmStatus(0);
        }
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> r : q.db.table(table)) {
            Map<String, String> o = new LinkedHashMap<>(r);
            if (nearby) {
                double km = crmKm(q, r.get("latitude"), r.get("longitude"));
                if (km > Double.parseDouble(q.p("radius"))) {
                    continue;
                }
                o.put("distance", String.format(java.util.Locale.US, "%.1f", km));
            }
            list.add(o);
        }
        if (nearby) {
            list.sort(java.util.Comparator.comparingDouble(o -> Double.parseDouble(o.get("distance"))));
        }
        Map<String, Object> out = mlmStatus(1);
        out.put("data", list);
        return out;
    }

    /** Stores a power plant (name, lat, lng) recorded on the map. */
    public static Object save_new_power_plant(Req q) {
        if (q.user() == null || q.p("name").isEmpty()) {
            return mlmStatus(0);
        }
        q.db.insert("crm_power_plants", Db.row("id", q.db.nextId("crm_power_plants", "id"), "name", q.p("name"),
                "latitude", q.p("lat"), "longitude", q.p("lng"), "create_by", q.p("User_id")));
        return mlmStatus(1);
    }

    // ---- Registering a member (MenuRegisterCustomerShowView) and the plot step's map search ----

    /**
     * Stores the registration as a new member of mlm_members (mlm_id M-65… numbered after the last),
     * with the home address (address_type 2), the plots of JsonArrayPlan (address_type 3, their
     * photos as attach_type 13), the signature (TypeSignature) and the cars of JsonArrayCar.
     * StatusID 0 for a wrong User_id/TOKEN or an ID card that is already a member's.
     */
    public static Object UploadRegisterCustomer(Req q) {
        if (q.user() == null || !q.db.where("mlm_members", "id_card", q.p("IDcard")).isEmpty()) {
            return mlmStatus(0);
        }
        long no = 6500000000000L;
        for (Map<String, String> m : q.db.table("mlm_members")) {
            no = Math.max(no, Long.parseLong(m.get("mlm_id").substring(2)));
        }
        String mlm = "M-" + (no + 1);
        String branch = "";
        for (Map<String, String> b : q.db.where("item_groups", "group", "branch", "id", q.p("BranchID"))) {
            branch = b.get("name");
        }
        q.db.insert("mlm_members", Db.row("mlm_id", mlm, "cus_name", q.p("CusName"), "cus_surname", q.p("CusSurName"),
                "id_card", q.p("IDcard"), "mobile_no", q.p("Mobile"), "birthday", q.p("Birthday"), "sex", q.p("PersonalType"),
                "cus_size", q.p("Size"), "cus_group", q.p("Group"), "credit_customer", q.p("CreditID"), "cus_type", q.p("CusType"),
                "ecustomer_type", q.p("EcusTypeID"),
                "ecustomer_id", q.p("CusType").equals("2") ? q.p("Ecus1") + q.p("Ecus2") + q.p("Ecus3") : "",
                "member_type", q.p("MemTypeID"), "plant_source_province", q.p("ProvinceID"),
                "plant_source_district", q.p("DistrictID"), "plant_source_subdistrict", q.p("SubdistrictID"),
                "payment_type", q.p("PaymentID"), "branch_name", branch, "register_date", java.time.LocalDate.now().toString(),
                "application", "SAAA", "file_name", q.p("ImageProfileName"),
                "file_path", q.p("ImageProfileName").isEmpty() ? "" : q.db.keepFile("https://files.example/mlm/" + q.p("ImageProfileName"), q.p("encodeImageProfile")),
                "fac_id", q.p("fac_id"), "upload_location", q.p("upload_location"), "user_id", q.p("User_id")));
        q.db.insert("mlm_addresses", Db.row("mlm_id", mlm, "address_type", "2", "plan_no", "", "add_1", q.p("AddressHome"),
                "moo", q.p("MooHome"), "village", q.p("VillageHome"), "province_id", q.p("ProvinceIdHome"),
                "district_id", q.p("DistrictIdHome"), "tumbol_id", q.p("SubDistrictIdHome"), "post_code", q.p("PostalCodeHome")));
        if (!q.p("ImageSignatureName").isEmpty()) {
            q.db.insert("mlm_attachs", Db.row("mlm_id", mlm, "plan_no", "", "attach_type", q.p("TypeSignature"),
                    "attach_seq", q.db.nextId("mlm_attachs", "attach_seq"), "file_path", q.db.keepFile("https://files.example/mlm/" + q.p("ImageSignatureName"), q.p("encodeImageSignature")),
                    "file_name", q.p("ImageSignatureName"), "application", "SAAA"));
        }
        int planNo = 0;
        for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(q.p("JsonArrayPlan")).getAsJsonArray()) {
            com.google.gson.JsonObject p = e.getAsJsonObject();
            String plan = String.valueOf(++planNo);
            q.db.insert("mlm_addresses", Db.row("mlm_id", mlm, "address_type", "3", "plan_no", plan,
                    "add_1", s(p, "house_number"), "moo", s(p, "village_number"), "village", s(p, "village_name"),
                    "province_id", s(p, "id_province"), "district_id", s(p, "id_district"), "tumbol_id", s(p, "id_subdistrict"),
                    "post_code", s(p, "postal_code"), "plan_type", s(p, "id_plan_type"), "plant_crop_type", s(p, "id_plant_crop_type"),
                    "wood_year", s(p, "wood_year"), "wood_month", s(p, "wood_month"), "document_land_type", s(p, "basis_type_id"),
                    "document_land_other", s(p, "basis_type_name"), "quan_rai", s(p, "QuanRai"), "quan_quar", s(p, "QuanQuar"),
                    "quan_squa", s(p, "QuanSqua"), "latlong_text", s(p, "latlong").replace(',', ':'),
                    "latlong_type", s(p, "latlongType").equals("marker") ? "1" : "2"));
            for (com.google.gson.JsonElement f : p.getAsJsonArray("array_file")) {
                com.google.gson.JsonObject o = f.getAsJsonObject();
                String path = s(o, "path_type").equals("0") ? q.db.keepFile("https://files.example/mlm/" + s(o, "FileName"), s(o, "encodedImagePlan"))
                        : "https://files.example/" + s(o, "attach_path_ftp");
                q.db.insert("mlm_attachs", Db.row("mlm_id", mlm, "plan_no", plan, "attach_type", "13",
                        "attach_seq", q.db.nextId("mlm_attachs", "attach_seq"), "file_path", path, "file_name", s(o, "FileName"),
                        "application", "SAAA"));
            }
        }
        for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(q.p("JsonArrayCar")).getAsJsonArray()) {
            com.google.gson.JsonObject c = e.getAsJsonObject();
            q.db.insert("mlm_cars", Db.row("mlm_id", mlm, "car_seq", q.db.nextId("mlm_cars", "car_seq"), "car_type", s(c, "type_car"),
                    "car_sub_type", s(c, "car_sub_type"), "car_owner_status", s(c, "car_owner_status"), "driven_no", s(c, "driven_no"),
                    "car_license", s(c, "car_license"), "driven_prov_id", s(c, "car_province"), "car_weight", s(c, "car_weight"),
                    "car_unit", "ตัน", "remark", s(c, "comment")));
        }
        return mlmStatus(1);
    }

    private static String s(com.google.gson.JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    /**
     * The members' plots whose first point lies within radius km of lat/long, nearest first, with
     * their owner, place names, area and land document; StatusID 0 when none (or a wrong TOKEN).
     */
    public static Object search_location_plan(Req q) {
        Map<String, Object> out = mlmStatus(0);
        if (!tokenOk(q)) {
            return out;
        }
        double lat = Double.parseDouble(q.p("lat"));
        double lng = Double.parseDouble(q.p("long"));
        List<Map<String, String>> plans = new ArrayList<>();
        for (Map<String, String> a : q.db.where("mlm_addresses", "address_type", "3")) {
            String[] first = a.get("latlong_text").split("#")[0].split(":");
            double km = distanceKm(lat, lng, Double.parseDouble(first[0]), Double.parseDouble(first[1]));
            List<Map<String, String>> m = q.db.where("mlm_members", "mlm_id", a.get("mlm_id"));
            if (km > Double.parseDouble(q.p("radius")) || m.isEmpty()) {
                continue;
            }
            plans.add(Db.row("plan_no", a.get("plan_no"), "mlm_id", a.get("mlm_id"), "prename_id", "",
                    "cus_name", m.get(0).get("cus_name"), "cus_surname", m.get(0).get("cus_surname"),
                    "latlong_type", a.get("latlong_type"), "latlong_text", a.get("latlong_text"),
                    "quan_rai", a.get("quan_rai"), "quan_quar", a.get("quan_quar"), "quan_squa", a.get("quan_squa"),
                    "plan_type", itemText(q, "plan_type", a.get("plan_type")),
                    "province_name", placeName(q, "province", "provinces", a.get("province_id")),
                    "district_name", placeName(q, "district", "districts", a.get("district_id")),
                    "subdistrict_name", placeName(q, "subdistrict", "subdistricts", a.get("tumbol_id")),
                    "document_no", "", "document_land_type", itemText(q, "basis_type", a.get("document_land_type")),
                    "document_land_other", a.get("document_land_other"), "distance", String.format("%.2f", km)));
        }
        plans.sort((x, y) -> Double.compare(Double.parseDouble(x.get("distance")), Double.parseDouble(y.get("distance"))));
        if (!plans.isEmpty()) {
            out.put("StatusID", 1);
            out.put("plan", plans);
        }
        return out;
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    private static String itemText(Req q, String group, String value) {
        List<Map<String, String>> r = q.db.where("item_groups", "group", group, "item_value", value == null ? "" : value);
        return r.isEmpty() ? "" : r.get(0).get("item_text");
    }

    private static String placeName(Req q, String key, String table, String id) {
        List<Map<String, String>> r = q.db.where(table, key + "_id", id == null ? "" : id);
        return r.isEmpty() ? "" : r.get(0).get(key + "_name");
    }

    /**
     * The choice lists of the add-plot screen as {id, name}: plot types, deed types, products, sales
     * demand and stump types from item_groups; months; this year and the next five; wood age in months
     * and years.
     */
    public static Object GetDataConfigAddPlan(Req q) {
        if (q.user() == null) {
            return mlmStatus(0);
        }
        Map<String, Object> out = mlmStatus(1);
        String[][] groups = {{"cus_plan_type", "plan_type"}, {"basis_type", "basis_type"}, {"product_fuel", "plant_crop_type"},
                {"cus_sale", "cus_sale"}, {"stump_type", "stump_type"}};
        for (String[] g : groups) {
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, String> r : mlmItems(q, g[1])) {
                list.add(Db.row("id", r.get("item_value"), "name", r.get("item_text")));
            }
            out.put(g[0], list);
        }
        List<Map<String, Object>> month = new ArrayList<>();
        List<Map<String, Object>> monthWood = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            month.add(crmChoice(String.valueOf(m), java.time.Month.of(m).getDisplayName(java.time.format.TextStyle.FULL, new java.util.Locale("th"))));
            if (m < 12) {
                monthWood.add(crmChoice(String.valueOf(m), m + " เดือน"));
            }
        }
        List<Map<String, Object>> year = new ArrayList<>();
        List<Map<String, Object>> yearWood = new ArrayList<>();
        int now = YearMonth.now().getYear();
        for (int y = 0; y <= 5; y++) {
            year.add(crmChoice(now + y, String.valueOf(now + y + 543)));
        }
        for (int y = 1; y <= 10; y++) {
            yearWood.add(crmChoice(String.valueOf(y), y + " ปี"));
        }
        out.put("month", month);
        out.put("year", year);
        out.put("month_wood", monthWood);
        out.put("year_wood", yearWood);
        return out;
    }

    private static Map<String, Object> crmChoice(Object id, String name) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", id);
        o.put("name", name);
        return o;
    }

    // ---- Surveyed (competitor) factories: the menu's survey choice, the factory list, editing (survey_* tables) ----

    /** StatusID 1 when User_id has surveyed factories; 0 when none or for a wrong User_id/TOKEN. */
    public static Object CheckDataSurvey(Req q) {
        return mlmStatus(q.user() != null && !q.db.where("survey_factories", "survey_by", q.p("User_id")).isEmpty() ? 1 : 0);
    }

    /**
     * User_id's surveyed factories (arrayValue: the factory with its place names and ArrayAddressPlan,
     * each plot with ArrayAttach and ArrayProduct) and their provinces (arrayProvince); StatusID 0
     * when there are none or for a wrong User_id/TOKEN.
     */
    public static Object GetDataSurvey(Req q) {
        List<Map<String, String>> facs = q.user() == null ? new ArrayList<Map<String, String>>()
                : q.db.where("survey_factories", "survey_by", q.p("User_id"));
        if (facs.isEmpty()) {
            return mlmStatus(0);
        }
        List<Map<String, Object>> value = new ArrayList<>();
        List<Map<String, String>> provinces = new ArrayList<>();
        for (Map<String, String> f : facs) {
            Map<String, Object> o = new LinkedHashMap<String, Object>(f);
            o.remove("survey_by");
            String province = placeName(q, "province", "provinces", f.get("fac_address_province"));
            o.put("fac_address_province_name", province);
            o.put("fac_address_district_name", placeName(q, "district", "districts", f.get("fac_address_district")));
            o.put("fac_address_subdistrict_name", placeName(q, "subdistrict", "subdistricts", f.get("fac_address_subdistrict")));
            List<Map<String, Object>> plans = new ArrayList<>();
            for (Map<String, String> p : q.db.where("survey_plans", "fac_id", f.get("fac_id"))) {
                Map<String, Object> po = new LinkedHashMap<String, Object>(p);
                po.remove("fac_id");
                po.put("ArrayAttach", surveyRows(q, "survey_attachs", p.get("plan_id")));
                po.put("ArrayProduct", surveyRows(q, "survey_products", p.get("plan_id")));
                plans.add(po);
            }
            o.put("ArrayAddressPlan", plans);
            value.add(o);
            Map<String, String> pr = Db.row("province_id", f.get("fac_address_province"), "province_Name", province);
            if (!provinces.contains(pr)) {
                provinces.add(pr);
            }
        }
        Map<String, Object> out = mlmStatus(1);
        out.put("arrayProvince", provinces);
        out.put("arrayValue", value);
        return out;
    }

    private static List<Map<String, String>> surveyRows(Req q, String table, String planId) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> r : q.db.where(table, "plan_id", planId)) {
            Map<String, String> o = new LinkedHashMap<>(r);
            o.remove("plan_id");
            list.add(o);
        }
        return list;
    }

    /**
     * Stores the edited factory (its fac_* fields), the plots of JsonArrayPlan (fields and the products
     * marked "edit"), and removes the plots, photos and products whose ids JsonDeletePlan,
     * JsonDeleteFile and JsonDeleteProduct list. StatusID 0 for a wrong User_id/TOKEN or an unknown fac_id.
     */
    public static Object SaveEditFactoryCompetito(Req q) {
        List<Map<String, String>> f = q.user() == null ? new ArrayList<Map<String, String>>()
                : q.db.where("survey_factories", "fac_id", q.p("fac_id"));
        if (f.isEmpty()) {
            return mlmStatus(0);
        }
        for (String k : new String[]{"fac_type", "fac_prename_id", "fac_name", "fac_surname", "fac_address_no", "fac_address_road",
                "fac_address_moo", "fac_address_subdistrict", "fac_address_district", "fac_address_province",
                "fac_address_postcode", "fac_address_tel", "fac_purchase_price", "fac_quantity_capacity", "freetxt_1"}) {
            f.get(0).put(k, q.p(k));
        }
        for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(q.p("JsonDeleteProduct")).getAsJsonArray()) {
            q.db.table("survey_products").removeIf(r -> e.getAsString().equals(r.get("product_id")));
        }
        for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(q.p("JsonDeleteFile")).getAsJsonArray()) {
            q.db.table("survey_attachs").removeIf(r -> e.getAsString().equals(r.get("attach_id")));
        }
        for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(q.p("JsonDeletePlan")).getAsJsonArray()) {
            if (!q.db.where("survey_plans", "plan_id", e.getAsString(), "fac_id", q.p("fac_id")).isEmpty()) {
                q.db.table("survey_plans").removeIf(r -> e.getAsString().equals(r.get("plan_id")));
                q.db.table("survey_attachs").removeIf(r -> e.getAsString().equals(r.get("plan_id")));
                q.db.table("survey_products").removeIf(r -> e.getAsString().equals(r.get("plan_id")));
            }
        }
        for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(q.p("JsonArrayPlan")).getAsJsonArray()) {
            com.google.gson.JsonObject p = e.getAsJsonObject();
            for (Map<String, String> plan : q.db.where("survey_plans", "plan_id", s(p, "plan_id"), "fac_id", q.p("fac_id"))) {
                plan.putAll(surveyPlan(p));
                for (com.google.gson.JsonElement pe : p.getAsJsonArray("ArrayProduct")) {
                    com.google.gson.JsonObject c = pe.getAsJsonObject();
                    if (s(c, "StatusEditDataServer").equals("edit")) {
                        for (Map<String, String> product : q.db.where("survey_products", "product_id", s(c, "product_id"))) {
                            product.putAll(surveyProduct(c));
                        }
                    }
                }
            }
        }
        return mlmStatus(1);
    }

    /** Adds the plot of JsonPlan, with its products, to the surveyed factory fac_id. */
    public static Object SaveAddNewFactoryCompetito(Req q) {
        if (q.user() == null || q.db.where("survey_factories", "fac_id", q.p("fac_id")).isEmpty()) {
            return mlmStatus(0);
        }
        com.google.gson.JsonObject p = com.google.gson.JsonParser.parseString(q.p("JsonPlan")).getAsJsonObject();
        String plan = q.db.nextId("survey_plans", "plan_id");
        Map<String, String> row = Db.row("plan_id", plan, "fac_id", q.p("fac_id"));
        row.putAll(surveyPlan(p));
        q.db.insert("survey_plans", row);
        for (com.google.gson.JsonElement pe : p.getAsJsonArray("ArrayProduct")) {
            Map<String, String> product = Db.row("product_id", q.db.nextId("survey_products", "product_id"), "plan_id", plan);
            product.putAll(surveyProduct(pe.getAsJsonObject()));
            q.db.insert("survey_products", product);
        }
        return mlmStatus(1);
    }

    private static Map<String, String> surveyPlan(com.google.gson.JsonObject p) {
        return Db.row("plan_type", s(p, "plan_type"), "land_type", s(p, "land_type"), "document_land_type", s(p, "document_land_type"),
                "document_land_other", s(p, "document_land_other"), "quan_rai", s(p, "quan_rai"), "quan_quar", s(p, "quan_quar"),
                "quan_squa", s(p, "quan_squa"), "latlong_type", s(p, "latlong_type"), "latlong_text", s(p, "latlong_text"));
    }

    /** A product as the app's edit screen sends it (ArrayEditProductAddPlan), in the table's columns. */
    private static Map<String, String> surveyProduct(com.google.gson.JsonObject c) {
        return Db.row("product_type", s(c, "TypeProductID"), "product_type_name", s(c, "TypeProductName"),
                "quan_rai", s(c, "quanRai"), "quan_quar", s(c, "quanQuar"), "quan_squa", s(c, "quanSqua"),
                "volume", s(c, "volume"), "price", s(c, "price"), "income", s(c, "income"), "profit", s(c, "Profit"),
                "sales_demand_status", s(c, "salesDemandID"), "sales_demand_name", s(c, "salesDemandName"),
                "month_sales", s(c, "Month"), "year_sales", s(c, "Year"), "plant_date", s(c, "PlantDate"),
                "cutting_date", s(c, "CuttingDate"), "stump_type", s(c, "StumpType"), "wood_year", s(c, "WoodYear"),
                "wood_month", s(c, "WoodMonth"), "comment", s(c, "comment"), "volume_plan", s(c, "StrVolumePlan"),
                "quan_rai_sell", s(c, "StrAddQuanRaiSell"), "quan_quar_sell", s(c, "StrAddQquanQuarSell"),
                "quan_squa_sell", s(c, "StrAddquanSquaSell"), "name_cutting", s(c, "StrNameCutting"),
                "tel_cutting", s(c, "StrTelCutting"), "name_delivery", s(c, "StrNameDelivery"), "tel_delivery", s(c, "StrTelDelivery"));
    }
}
