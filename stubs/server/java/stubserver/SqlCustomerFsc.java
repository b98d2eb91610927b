// Stand-in for the app's company server: endpoints of application/sql_customer_fsc.php, one static method per mode.
package stubserver;

import static stubserver.Db.status;
import static stubserver.Db.str;
import static stubserver.Db.jsonList;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * FSC customers (tables fsc_config, fsc_customers, fsc_files, fsc_performance, fsc_equips, fsc_cars,
 * qws_suppliers, fsc_qws_matches). A customer's verify_status is "0" waiting, "1" passed, "2" not passed;
 * post_crm "1" once sent to the CRM. What a row offers follows from them: edit and delete until it is
 * sent, verify while waiting, send once passed.
 */
public class SqlCustomerFsc {

    /** The customer named by customer_id, or null. */
    private static Map<String, String> customer(Req q) {
        return customer(q, q.p("customer_id"));
    }

    private static Map<String, String> customer(Req q, String id) {
        List<Map<String, String>> found = q.db.where("fsc_customers", "customer_id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<Map<String, String>> config(Req q, String list, String... cols) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : q.db.where("fsc_config", "list", list)) {
            Map<String, String> m = new LinkedHashMap<>();
            for (String c : cols) {
                m.put(c, r.getOrDefault(c, ""));
            }
            out.add(m);
        }
        return out;
    }

    /** The search and form lists: customer types, groups, branches, verify states, address kinds. */
    public static Object getConfigAddFSC(Req q) {
        if (q.user() == null) {
            return status(0);
        }
        Map<String, Object> out = status(1);
        out.put("arrayCusType", config(q, "cus_type", "id", "name"));
        out.put("arrayCusGroup", config(q, "cus_group", "id", "name"));
        out.put("arrayBranch", config(q, "branch", "id", "name", "type", "section_id", "dept_id"));
        out.put("arrayVerifyStatus", config(q, "verify_status", "id", "name"));
        out.put("arrayTypeAddress", config(q, "type_address", "id", "name"));
        out.put("arrayPrename", config(q, "prename", "id", "name", "person_type_id"));
        out.put("arrayPersonType", config(q, "person_type", "id", "name"));
        out.put("arrayFileType", config(q, "file_type", "id", "name"));
        // The plan form's lists (AddCustomerPlanFSC).
        out.put("arrayDept", config(q, "dept", "id", "name"));
        out.put("arrayPlanType", config(q, "plan_type", "id", "name"));
        out.put("arrayWoodType", config(q, "wood_type", "id", "name"));
        out.put("arrayDeed", config(q, "deed", "id", "name"));
        out.put("arrayFileTypePlan", config(q, "file_type_plan", "id", "name"));
        return out;
    }

    private static boolean any(String v) {
        return v.isEmpty() || v.equals("ALL") || v.equals("-1") || v.equals("0");
    }

    private static boolean matches(Map<String, String> c, Req q) {
        String branch = q.p("search_branch_regis");
        if (branch.startsWith("d:") && !branch.substring(2).equals(c.get("dept_id"))) return false;
        if (branch.startsWith("s:") && !branch.substring(2).equals(c.get("section_id"))) return false;
        if (branch.startsWith("b:") && !branch.substring(2).equals(c.get("branch_id"))) return false;
        String verify = q.p("search_verify_status");
        if (!verify.isEmpty() && !verify.equals("ALL") && !verify.equals(c.get("verify_status"))) return false;
        if (!q.p("search_address").equals("not_specify") && !q.p("search_address").isEmpty()) {
            if (!any(q.p("search_provinceid")) && !q.p("search_provinceid").equals(c.get("province_id"))) return false;
            if (!any(q.p("search_districtid")) && !q.p("search_districtid").equals(c.get("district_id"))) return false;
            if (!any(q.p("search_subdistrictid")) && !q.p("search_subdistrictid").equals(c.get("subdistrict_id"))) return false;
        }
        if (!c.get("customer_id").contains(q.p("search_customer_id").trim())) return false;
        if (!any(q.p("search_customer_type")) && !q.p("search_customer_type").equals(c.get("customer_type_id"))) return false;
        if (!any(q.p("search_supplier_list")) && !q.p("search_supplier_list").equals(c.get("supplier_list_id"))) return false;
        if (!c.get("customer_name").contains(q.p("search_customer_name").trim())) return false;
        return c.get("customer_surname").contains(q.p("search_customer_surname").trim());
    }

    private static int num(String v, int dflt) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** One page (search_limit_start, search_limit_item) of the customers matching the filters, with num_row the count of all. */
    public static Object SearchDataCustomerFSC(Req q) {
        if (q.user() == null) {
            return status(0);
        }
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> c : q.db.table("fsc_customers")) {
            if (matches(c, q)) {
                found.add(c);
            }
        }
        if (found.isEmpty()) {
            return status(0);
        }
        int start = num(q.p("search_limit_start"), 0);
        int end = Math.min(found.size(), start + num(q.p("search_limit_item"), 10));
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> c : found.subList(Math.min(start, end), end)) {
            boolean sent = "1".equals(c.get("post_crm"));
            String verify = c.get("verify_status");
            rows.add(Db.row("hideEdit", sent ? "hide" : "show", "hideDelete", sent || "1".equals(verify) ? "hide" : "show",
                    "hidePost", !sent && "1".equals(verify) ? "show" : "hide", "hideVerify", "0".equals(verify) ? "show" : "hide",
                    "customer_id", c.get("customer_id"), "customer_type_id", c.get("customer_type_id"), "customer_type", c.get("customer_type"),
                    "customer_prename", c.get("customer_prename"), "customer_name", c.get("customer_name"),
                    "customer_surname", c.get("customer_surname"), "supplier_list_id", c.get("supplier_list_id"),
                    "supplier_list", c.get("supplier_list")));
        }
        Map<String, Object> out = status(1);
        out.put("num_row", String.valueOf(found.size()));
        out.put("arrayDataCustomer", rows);
        return out;
    }

    /** Sends the customers of JsonPostCRM ([{customer_id}]) to the CRM; only passed, unsent ones may go. */
    public static Object SaveSentPostCRMALL(Req q) {
        List<JsonObject> list = jsonList(q.p("JsonPostCRM"));
        if (q.user() == null || list.isEmpty()) {
            return status(0);
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonObject o : list) {
            List<Map<String, String>> c = q.db.where("fsc_customers", "customer_id", o.get("customer_id").getAsString());
            if (c.isEmpty() || !"1".equals(c.get(0).get("verify_status")) || "1".equals(c.get(0).get("post_crm"))) {
                return status(0);
            }
            rows.add(c.get(0));
        }
        for (Map<String, String> c : rows) {
            c.put("post_crm", "1");
            c.put("post_crm_by", q.p("User_id"));
        }
        return status(1);
    }

    /** Records the verify decisions of JsonVerify ([{customer_id, StatusCheck "1"/"2", Comment}]) on waiting customers. */
    public static Object SavePostVerifyALL(Req q) {
        List<JsonObject> list = jsonList(q.p("JsonVerify"));
        if (q.user() == null || list.isEmpty()) {
            return status(0);
        }
        for (JsonObject o : list) {
            List<Map<String, String>> c = q.db.where("fsc_customers", "customer_id", o.get("customer_id").getAsString());
            String check = o.get("StatusCheck").getAsString();
            if (c.isEmpty() || !"0".equals(c.get(0).get("verify_status")) || !(check.equals("1") || check.equals("2"))) {
                return status(0);
            }
        }
        for (JsonObject o : list) {
            Map<String, String> c = q.db.where("fsc_customers", "customer_id", o.get("customer_id").getAsString()).get(0);
            c.put("verify_status", o.get("StatusCheck").getAsString());
            c.put("verify_comment", o.has("Comment") ? o.get("Comment").getAsString() : "");
            c.put("verify_by", q.p("User_id"));
        }
        return status(1);
    }

    /** Removes a customer not yet passed or sent. */
    public static Object DropCustomerFSC(Req q) {
        Map<String, String> c = customer(q);
        if (q.user() == null || c == null || "1".equals(c.get("post_crm")) || "1".equals(c.get("verify_status"))) {
            return status(0);
        }
        q.db.table("fsc_customers").remove(c);
        return status(1);
    }

    /** A customer's profile as the view screen shows it, with its files. */
    public static Object GetViewDataProfileFSC(Req q) {
        Map<String, String> c = customer(q);
        if (q.user() == null || c == null) {
            return status(0);
        }
        Map<String, Object> out = status(1);
        for (String k : new String[]{"branch_name", "dept_name", "customer_prename", "customer_name", "customer_surname", "customer_join",
                "customer_type", "person_type_id", "person_type", "supplier_list", "id_number", "customer_tel", "address"}) {
            out.put(k, c.getOrDefault(k, ""));
        }
        List<Map<String, String>> files = new ArrayList<>();
        for (Map<String, String> f : q.db.where("fsc_files", "customer_id", c.get("customer_id"))) {
            files.add(Db.row("seq_file", f.get("seq_file"), "file_name", f.get("file_name"), "file_path", f.get("file_path"),
                    "file_type_id", f.get("file_type_id"), "file_type_name", f.get("file_type_name")));
        }
        out.put("arrayFile", files);
        return out;
    }

    /** The fsc_config row of list whose col is value, or an empty row. */
    private static Map<String, String> configRow(Req q, String list, String col, String value) {
        for (Map<String, String> r : q.db.where("fsc_config", "list", list)) {
            if (value.equals(r.get(col))) {
                return r;
            }
        }
        return new LinkedHashMap<>();
    }

    private static String place(Req q, String table, String key, String id) {
        List<Map<String, String>> r = q.db.where(table, key + "_id", id);
        return r.isEmpty() ? "" : r.get(0).get(key + "_name");
    }

    /** A customer's profile as the edit form fills it: ids of its choices, address parts and files. */
    public static Object GetEditDataProfileFSC(Req q) {
        Map<String, String> c = customer(q);
        if (q.user() == null || c == null) {
            return status(0);
        }
        Map<String, Object> out = status(1);
        out.put("branch_id", c.get("branch_id"));
        out.put("customer_prename", configRow(q, "prename", "name", c.get("customer_prename")).getOrDefault("id", ""));
        out.put("customer_name", c.get("customer_name"));
        out.put("customer_surname", c.get("customer_surname"));
        out.put("customer_join", c.get("customer_join"));
        out.put("customer_type", c.get("customer_type_id"));
        out.put("person_type", c.get("person_type_id"));
        out.put("supplier_list", c.get("supplier_list_id"));
        out.put("id_number", c.get("id_number"));
        out.put("customer_tel", c.get("customer_tel"));
        out.put("present_address_no", c.getOrDefault("address_no", ""));
        out.put("present_address_moo", c.getOrDefault("address_moo", ""));
        out.put("present_address_subdistrict", c.get("subdistrict_id"));
        out.put("present_address_district", c.get("district_id"));
        out.put("present_address_province", c.get("province_id"));
        out.put("arrayFile", ((Map<?, ?>) GetViewDataProfileFSC(q)).get("arrayFile"));
        return out;
    }

    /** Stores the edited profile of a customer not yet sent to the CRM; the list names follow the chosen ids. */
    public static Object SaveEditDataProfileFSC(Req q) {
        Map<String, String> c = customer(q);
        if (q.user() == null || c == null || "1".equals(c.get("post_crm")) || q.p("IDCard").isEmpty() || q.p("Name").isEmpty()
                || q.p("SurName").isEmpty() || q.p("SubDistrictID").isEmpty()) {
            return status(0);
        }
        Map<String, String> branch = configRow(q, "branch", "id", q.p("BranchID"));
        c.put("branch_id", q.p("BranchID"));
        c.put("branch_name", branch.getOrDefault("name", ""));
        c.put("dept_id", q.p("DeptID"));
        c.put("section_id", q.p("SectionID"));
        c.put("customer_type_id", q.p("CusType"));
        c.put("customer_type", configRow(q, "cus_type", "id", q.p("CusType")).getOrDefault("name", ""));
        c.put("supplier_list_id", q.p("CusGroup"));
        c.put("supplier_list", configRow(q, "cus_group", "id", q.p("CusGroup")).getOrDefault("name", ""));
        c.put("person_type_id", q.p("Person"));
        c.put("person_type", configRow(q, "person_type", "id", q.p("Person")).getOrDefault("name", ""));
        c.put("customer_prename", configRow(q, "prename", "id", q.p("PreName")).getOrDefault("name", ""));
        c.put("id_number", q.p("IDCard"));
        c.put("customer_name", q.p("Name"));
        c.put("customer_surname", q.p("SurName"));
        c.put("customer_tel", q.p("Tel"));
        c.put("customer_join", q.p("CusJoin"));
        c.put("address_no", q.p("AddressNo"));
        c.put("address_moo", q.p("Moo"));
        c.put("province_id", q.p("ProvinceID"));
        c.put("district_id", q.p("DistrictID"));
        c.put("subdistrict_id", q.p("SubDistrictID"));
        c.put("address", q.p("AddressNo") + (q.p("Moo").isEmpty() ? "" : " ม." + q.p("Moo"))
                + " ต." + place(q, "subdistricts", "subdistrict", q.p("SubDistrictID"))
                + " อ." + place(q, "districts", "district", q.p("DistrictID"))
                + " จ." + place(q, "provinces", "province", q.p("ProvinceID")));
        return status(1);
    }

    /** Adds a file (EncodePhotoProfile, base64) of type file_type to a customer's files. */
    public static Object UpLoadFileFSC(Req q) {
        Map<String, String> c = customer(q);
        Map<String, String> type = configRow(q, "file_type", "id", q.p("file_type"));
        if (q.user() == null || c == null || type.isEmpty() || q.p("EncodePhotoProfile").isEmpty()) {
            return status(0);
        }
        Map<String, String> f = q.db.insert("fsc_files", Db.row("customer_id", c.get("customer_id"),
                "seq_file", q.db.nextId("fsc_files", "seq_file"), "file_name", q.p("file_name_upload"),
                "file_path", q.db.keepFile("https://files.example/fsc/" + c.get("customer_id") + "/" + q.p("file_name_upload"), q.p("EncodePhotoProfile")),
                "file_type_id", type.get("id"), "file_type_name", type.get("name")));
        Map<String, Object> out = status(1);
        for (String k : new String[]{"seq_file", "file_name", "file_path", "file_type_id", "file_type_name"}) {
            out.put(k, f.get(k));
        }
        return out;
    }

    /** A customer's cutting capacity: workers, teams, machines (arrayEquip) and cars (arrayCar). */
    public static Object GetDataPerformance(Req q) {
        Map<String, String> c = customer(q);
        if (q.user() == null || c == null) {
            return status(0);
        }
        List<Map<String, String>> perf = q.db.where("fsc_performance", "customer_id", c.get("customer_id"));
        if (perf.isEmpty()) {
            return status(0);
        }
        Map<String, Object> out = status(1);
        for (String k : new String[]{"worker_status", "worker_quan", "worker_cut_avg", "team_status", "team_quan", "team_worker_quan", "team_cut_avg", "remark"}) {
            out.put(k, perf.get(0).getOrDefault(k, ""));
        }
        List<Map<String, String>> equips = new ArrayList<>();
        for (Map<String, String> e : q.db.where("fsc_equips", "customer_id", c.get("customer_id"))) {
            Map<String, String> m = new LinkedHashMap<>(e);
            m.remove("customer_id");
            equips.add(m);
        }
        List<Map<String, String>> cars = new ArrayList<>();
        for (Map<String, String> e : q.db.where("fsc_cars", "customer_id", c.get("customer_id"))) {
            Map<String, String> m = new LinkedHashMap<>(e);
            m.remove("customer_id");
            cars.add(m);
        }
        out.put("arrayEquip", equips);
        out.put("arrayCar", cars);
        return out;
    }

    private static String name(Req q, String list, String id) {
        return configRow(q, list, "id", id).getOrDefault("name", "");
    }

    /** Stores a customer's capacity; JsonArrayEquip and JsonArrayCar are its whole lists of machines and cars. */
    public static Object EditDataPerformance(Req q) {
        Map<String, String> c = customer(q);
        if (q.user() == null || c == null || "1".equals(c.get("post_crm"))) {
            return status(0);
        }
        String id = c.get("customer_id");
        List<Map<String, String>> perf = q.db.where("fsc_performance", "customer_id", id);
        Map<String, String> p = perf.isEmpty() ? q.db.insert("fsc_performance", Db.row("customer_id", id)) : perf.get(0);
        for (String k : new String[]{"worker_status", "worker_quan", "worker_cut_avg", "team_status", "team_quan", "team_worker_quan", "team_cut_avg", "remark"}) {
            p.put(k, q.p(k));
        }
        q.db.table("fsc_equips").removeAll(q.db.where("fsc_equips", "customer_id", id));
        q.db.table("fsc_cars").removeAll(q.db.where("fsc_cars", "customer_id", id));
        addCapacity(q, id);
        return status(1);
    }

    /** Adds the machines of JsonArrayEquip and the cars of JsonArrayCar to customer id. */
    private static void addCapacity(Req q, String id) {
        for (JsonElement e : JsonParser.parseString(q.p("JsonArrayEquip").isEmpty() ? "[]" : q.p("JsonArrayEquip")).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            q.db.insert("fsc_equips", Db.row("customer_id", id, "equip_seq", q.db.nextId("fsc_equips", "equip_seq"),
                    "equip_type", str(o, "equip_type"), "equip_type_name", str(o, "equip_type_name"), "equip_etc", str(o, "equip_type_other"),
                    "equip_quan", str(o, "equip_quan"), "equip_remark", str(o, "remark")));
        }
        for (JsonElement e : JsonParser.parseString(q.p("JsonArrayCar").isEmpty() ? "[]" : q.p("JsonArrayCar")).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            q.db.insert("fsc_cars", Db.row("customer_id", id, "car_seq", q.db.nextId("fsc_cars", "car_seq"),
                    "car_type", str(o, "carType"), "car_type_name", str(o, "strTypeCarName"), "car_sub_type", str(o, "carSubType"),
                    "car_sub_type_name", str(o, "strCarSubTypeName"), "car_cab_type", str(o, "carCabType"),
                    "car_cab_type_name", str(o, "strCarCabTypeName"), "car_etc", str(o, "carTypeOther"), "car_license", str(o, "carLicense"),
                    "car_weight", str(o, "carWeight"), "car_unit", str(o, "carUnit"), "car_remark", str(o, "remark")));
        }
    }

    private static Map<String, String> item(Req q, String table, String seq) {
        Map<String, String> c = customer(q);
        if (q.user() == null || c == null || "1".equals(c.get("post_crm"))) {
            return null;
        }
        List<Map<String, String>> m = q.db.where(table, "customer_id", c.get("customer_id"), seq, q.p(seq));
        return m.isEmpty() ? null : m.get(0);
    }

    /** Changes one machine (equip_seq) of a customer. */
    public static Object EditDataPerformanceEquip(Req q) {
        Map<String, String> e = item(q, "fsc_equips", "equip_seq");
        if (e == null || name(q, "equip_type", q.p("equip_type")).isEmpty() || q.p("equip_quan").isEmpty()) {
            return status(0);
        }
        e.put("equip_type", q.p("equip_type"));
        e.put("equip_type_name", name(q, "equip_type", q.p("equip_type")));
        e.put("equip_etc", q.p("equip_etc"));
        e.put("equip_quan", q.p("equip_quan"));
        e.put("equip_remark", q.p("equip_remark"));
        return status(1);
    }

    /** Removes one machine (equip_seq) of a customer. */
    public static Object DeletePerformanceEquip(Req q) {
        Map<String, String> e = item(q, "fsc_equips", "equip_seq");
        if (e == null) {
            return status(0);
        }
        q.db.table("fsc_equips").remove(e);
        return status(1);
    }

    /** Changes one car (car_seq) of a customer. */
    public static Object EditDataPerformanceCar(Req q) {
        Map<String, String> e = item(q, "fsc_cars", "car_seq");
        if (e == null || name(q, "car_type", q.p("car_type")).isEmpty() || q.p("car_license").isEmpty()) {
            return status(0);
        }
        e.put("car_type", q.p("car_type"));
        e.put("car_type_name", name(q, "car_type", q.p("car_type")));
        e.put("car_etc", q.p("car_etc"));
        e.put("car_sub_type", q.p("car_sub_type"));
        e.put("car_sub_type_name", name(q, "car_sub_type", q.p("car_sub_type")));
        e.put("car_cab_type", q.p("car_cab_type"));
        e.put("car_cab_type_name", name(q, "car_cab_type", q.p("car_cab_type")));
        e.put("car_license", q.p("car_license"));
        e.put("car_weight", q.p("car_weight"));
        e.put("car_remark", q.p("car_remark"));
        return status(1);
    }

    /** Removes one car (car_seq) of a customer. */
    public static Object DeletePerformanceCar(Req q) {
        Map<String, String> e = item(q, "fsc_cars", "car_seq");
        if (e == null) {
            return status(0);
        }
        q.db.table("fsc_cars").remove(e);
        return status(1);
    }

    /** One page of the QWS suppliers linked to a customer; page "view" offers no actions on them. */
    public static Object GetListCustomerQWS(Req q) {
        Map<String, String> c = customer(q);
        if (q.user() == null || c == null) {
            return status(0);
        }
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> m : q.db.where("fsc_qws_matches", "customer_id", c.get("customer_id"))) {
            List<Map<String, String>> s = q.db.where("qws_suppliers", "customer_id", m.get("qws_customer_id"));
            if (!s.isEmpty()) {
                found.add(Db.row("seq_match", m.get("seq_match"), "customer_id", m.get("qws_customer_id"), "date_start", m.get("date_start"),
                        "prename", s.get(0).get("prename"), "sup_name", s.get(0).get("sup_name"), "sup_surname", s.get(0).get("sup_surname"),
                        "hideAction", q.p("page").equals("view") || "1".equals(c.get("post_crm")) ? "hide" : "show"));
            }
        }
        if (found.isEmpty()) {
            return status(0);
        }
        int start = num(q.p("search_limit_start"), 0);
        int end = Math.min(found.size(), start + num(q.p("search_limit_item"), 10));
        Map<String, Object> out = status(1);
        out.put("num_row", String.valueOf(found.size()));
        out.put("arrayCustomerQWS", new ArrayList<>(found.subList(Math.min(start, end), end)));
        return out;
    }

    // ---- Plans (fsc_plans, fsc_plan_deeds, fsc_plan_files); a plan's verify_status and post_crm work as a customer's ----

    private static final String[] PLAN_FIELDS = {"customer_id", "plan_no", "own_plan_prename_id", "own_plan_prename", "own_plan_name",
            "own_plan_surname", "own_plan_join", "plan_type", "plan_type_name", "address", "latlong_type", "latitude", "longitude",
            "latlong_text", "area_rai", "ton_forecast", "wood_type", "wood_type_name", "wood_age", "cutting_status", "cutting_status_name"};

    private static String verifyLabel(String status) {
        return "1".equals(status) ? "<font color='#2E7D32'>ผ่านการตรวจสอบ</font>"
                : "2".equals(status) ? "<font color='#C62828'>ไม่ผ่านการตรวจสอบ</font>" : "<font color='#EF6C00'>รอตรวจสอบ</font>";
    }

    private static Map<String, Object> plan(Req q, Map<String, String> p) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : PLAN_FIELDS) {
            m.put(k, p.getOrDefault(k, ""));
        }
        List<Map<String, String>> deeds = new ArrayList<>();
        for (Map<String, String> d : q.db.where("fsc_plan_deeds", "customer_id", p.get("customer_id"), "plan_no", p.get("plan_no"))) {
            Map<String, String> r = new LinkedHashMap<>(d);
            r.remove("customer_id");
            r.remove("plan_no");
            deeds.add(r);
        }
        List<Map<String, String>> files = new ArrayList<>();
        for (Map<String, String> f : q.db.where("fsc_plan_files", "customer_id", p.get("customer_id"), "plan_no", p.get("plan_no"))) {
            files.add(Db.row("seq_file", f.get("seq_file"), "file_name", f.get("file_name"), "file_path", f.get("file_path"),
                    "file_type_id", f.get("file_type_id"), "file_type_name", f.get("file_type_name")));
        }
        m.put("arrayDeed", deeds);
        m.put("arrayFile", files);
        m.put("StatusVerify", verifyLabel(p.get("verify_status")));
        return m;
    }

    /** One page of a customer's plans: type "post" those passed and not yet sent, type "verify" those waiting. */
    public static Object GetListPlanFSC(Req q) {
        Map<String, String> c = customer(q);
        if (q.user() == null || c == null) {
            return status(0);
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, String> p : q.db.where("fsc_plans", "customer_id", c.get("customer_id"))) {
            boolean post = q.p("type").equals("post") && "1".equals(p.get("verify_status")) && !"1".equals(p.get("post_crm"));
            boolean verify = q.p("type").equals("verify") && "0".equals(p.get("verify_status"));
            if (post || verify) {
                found.add(plan(q, p));
            }
        }
        if (found.isEmpty()) {
            return status(0);
        }
        int start = num(q.p("search_limit_start"), 0);
        int end = Math.min(found.size(), start + num(q.p("search_limit_item"), 10));
        Map<String, Object> out = status(1);
        out.put("num_row", String.valueOf(found.size()));
        out.put("arrayDataPlan", new ArrayList<>(found.subList(Math.min(start, end), end)));
        return out;
    }

    private static final String[] EDIT_PLAN_FIELDS = {"plan_name", "own_plan_person_type", "own_plan_id_number", "own_plan_tel",
            "address_no", "address_moo", "address_subdistrict", "address_district", "address_province", "wood_month", "wood_year"};

    /** 1 when a customer's profile files hold the two documents the attachment step asks for (type 6 and 1 or 7), else 0. */
    private static int statusFileProfile(Req q, Map<String, String> c) {
        String second = "cusType003".equals(c.get("customer_type_id")) ? "1" : "7";
        int found = 0;
        for (Map<String, String> f : q.db.where("fsc_files", "customer_id", c.get("customer_id"))) {
            found |= "6".equals(f.get("file_type_id")) ? 1 : second.equals(f.get("file_type_id")) ? 2 : 0;
        }
        return found == 3 ? 1 : 0;
    }

    /** One page of all a customer's plans with the owner and customer details the edit and view screens show. */
    public static Object GetListEditDataPlanFSC(Req q) {
        Map<String, String> c = customer(q);
        if (q.user() == null || c == null) {
            return status(0);
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, String> p : q.db.where("fsc_plans", "customer_id", c.get("customer_id"))) {
            Map<String, Object> m = plan(q, p);
            for (String k : EDIT_PLAN_FIELDS) {
                m.put(k, p.getOrDefault(k, ""));
            }
            for (String k : new String[]{"customer_type", "customer_prename", "customer_name", "customer_surname", "supplier_list", "dept_id", "dept_name"}) {
                m.put(k, c.getOrDefault(k, ""));
            }
            m.put("hideEdit", "1".equals(p.get("post_crm")) ? "hide" : "show");
            found.add(m);
        }
        Map<String, Object> out = status(found.isEmpty() ? 0 : 1);
        out.put("StatusFileProfile", statusFileProfile(q, c));
        if (found.isEmpty()) {
            return out;
        }
        int start = num(q.p("search_limit_start"), 0);
        int end = Math.min(found.size(), start + num(q.p("search_limit_item"), 10));
        out.put("num_row", String.valueOf(found.size()));
        out.put("arrayDataPlan", new ArrayList<>(found.subList(Math.min(start, end), end)));
        return out;
    }

    private static Map<String, String> planOf(Req q, JsonObject o) {
        List<Map<String, String>> p = q.db.where("fsc_plans", "customer_id", o.get("customer_id").getAsString(), "plan_no", o.get("plan_no").getAsString());
        return p.isEmpty() ? null : p.get(0);
    }

    /** Sends the plans of JsonPostCRM ([{customer_id, plan_no}]) to the CRM; only passed, unsent ones may go. */
    public static Object SaveSentPostCRMItem(Req q) {
        List<JsonObject> list = jsonList(q.p("JsonPostCRM"));
        if (q.user() == null || list.isEmpty()) {
            return status(0);
        }
        for (JsonObject o : list) {
            Map<String, String> p = planOf(q, o);
            if (p == null || !"1".equals(p.get("verify_status")) || "1".equals(p.get("post_crm"))) {
                return status(0);
            }
        }
        for (JsonObject o : list) {
            planOf(q, o).put("post_crm", "1");
        }
        return status(1);
    }

    /** Records the verify decisions of JsonVerify ([{customer_id, plan_no, StatusCheck "1"/"2", Comment}]) on waiting plans. */
    public static Object SavePostVerifyItem(Req q) {
        List<JsonObject> list = jsonList(q.p("JsonVerify"));
        if (q.user() == null || list.isEmpty()) {
            return status(0);
        }
        for (JsonObject o : list) {
            Map<String, String> p = planOf(q, o);
            String check = o.get("StatusCheck").getAsString();
            if (p == null || !"0".equals(p.get("verify_status")) || !(check.equals("1") || check.equals("2"))) {
                return status(0);
            }
        }
        for (JsonObject o : list) {
            Map<String, String> p = planOf(q, o);
            p.put("verify_status", o.get("StatusCheck").getAsString());
            p.put("verify_comment", o.has("Comment") ? o.get("Comment").getAsString() : "");
            p.put("verify_by", q.p("User_id"));
        }
        return status(1);
    }

    private static Map<String, String> match(Req q) {
        List<Map<String, String>> m = q.db.where("fsc_qws_matches", "customer_id", q.p("customer_id"), "seq_match", q.p("seq_match"));
        return m.isEmpty() ? null : m.get(0);
    }

    /** The QWS suppliers whose id, name or surname holds search_name; StatusID 0 when none does. */
    public static Object SearchDataCustomerQWS(Req q) {
        if (q.user() == null) {
            return status(0);
        }
        String s = q.p("search_name").trim();
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> r : q.db.table("qws_suppliers")) {
            if (r.get("customer_id").contains(s) || r.get("sup_name").contains(s) || r.get("sup_surname").contains(s)) {
                found.add(Db.row("customer_id", r.get("customer_id"), "prename", r.get("prename"), "sup_name", r.get("sup_name"),
                        "sup_surname", r.get("sup_surname")));
            }
        }
        if (found.isEmpty()) {
            return status(0);
        }
        Map<String, Object> out = status(1);
        out.put("arrayCustomerQWS", found);
        return out;
    }

    /** Links the QWS supplier CustomerIDQWS to a customer from StartDate on; a link already there is refused. */
    public static Object AddQWSMatchCustomer(Req q) {
        Map<String, String> c = customer(q);
        if (q.user() == null || c == null || q.p("StartDate").isEmpty() || q.db.where("qws_suppliers", "customer_id", q.p("CustomerIDQWS")).isEmpty()
                || !q.db.where("fsc_qws_matches", "customer_id", c.get("customer_id"), "qws_customer_id", q.p("CustomerIDQWS")).isEmpty()) {
            return status(0);
        }
        q.db.insert("fsc_qws_matches", Db.row("seq_match", q.db.nextId("fsc_qws_matches", "seq_match"), "customer_id", c.get("customer_id"),
                "qws_customer_id", q.p("CustomerIDQWS"), "date_start", q.p("StartDate")));
        return status(1);
    }

    /** Moves the start date (StartDate) of a customer's QWS link seq_match. */
    public static Object EditQWSMatchCustomer(Req q) {
        Map<String, String> m = match(q);
        if (q.user() == null || m == null || q.p("StartDate").isEmpty()) {
            return status(0);
        }
        m.put("date_start", q.p("StartDate"));
        return status(1);
    }

    /** Removes a customer's QWS link seq_match. */
    public static Object DeleteQWSMatchCustomer(Req q) {
        Map<String, String> m = match(q);
        if (q.user() == null || m == null) {
            return status(0);
        }
        q.db.table("fsc_qws_matches").remove(m);
        return status(1);
    }

    /** The capacity form's lists: car types (freetxt_1 "1" asks for the other type), car sub types, cab types, machine types. */
    public static Object GetConfigDataCarType(Req q) {
        if (q.user() == null) {
            return status(0);
        }
        Map<String, Object> out = status(1);
        for (String list : new String[]{"car_type", "car_sub_type", "car_cab_type", "equip_type"}) {
            List<Map<String, String>> items = new ArrayList<>();
            for (Map<String, String> r : q.db.where("fsc_config", "list", list)) {
                items.add(Db.row("item_value", r.get("id"), "item_text", r.get("name"), "freetxt_1", r.getOrDefault("freetxt_1", "")));
            }
            out.put(list, items);
        }
        return out;
    }

    // ---- Registering (job 68) and the 3-step edit's files ----

    /** The user's FSC level for menu system_id (fsc_levels) as last_leave; StatusID 0 when the user has none. */
    public static Object CheckLevelFSC(Req q) {
        List<Map<String, String>> l = q.db.where("fsc_levels", "user_id", q.p("User_id"), "system_id", q.p("system_id"));
        if (q.user() == null || l.isEmpty()) {
            return status(0);
        }
        Map<String, Object> out = status(1);
        out.put("last_leave", l.get(0).get("level"));
        return out;
    }

    /** The registered customers whose ID number, name or surname holds search_text; StatusID 0 when none does. */
    public static Object SeachCheckRegisterFSC(Req q) {
        String s = q.p("search_text").trim();
        if (q.user() == null || s.isEmpty()) {
            return status(0);
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> c : q.db.table("fsc_customers")) {
            if (c.get("id_number").contains(s) || c.get("customer_name").contains(s) || c.get("customer_surname").contains(s)) {
                rows.add(Db.row("customer_id", c.get("customer_id"), "customer_type_id", c.get("customer_type_id"), "customer_type", c.get("customer_type"),
                        "customer_prename", c.get("customer_prename"), "customer_name", c.get("customer_name"), "customer_surname", c.get("customer_surname"),
                        "supplier_list_id", c.get("supplier_list_id"), "supplier_list", c.get("supplier_list")));
            }
        }
        if (rows.isEmpty()) {
            return status(0);
        }
        Map<String, Object> out = status(1);
        out.put("arrayDataCustomer", rows);
        return out;
    }

    /**
     * Registers a customer from the steps' data (…Step1 profile and documents, …Step3 first plan with its deeds, location
     * and files, the QWS link of group "3", capacity) as waiting to be verified.
     * Refused (StatusID 0) when a profile or plan value is missing or the ID number is registered already.
     */
    public static Object SaveDataCustomerFSC(Req q) {
        for (String k : new String[]{"BranchIDStep1", "CusTypeStep1", "CusGroupStep1", "PreNameIDStep1", "PersonStep1", "IDCardStep1",
                "NameStep1", "SurNameStep1", "SubDistrictIDStep1"}) {
            if (q.p(k).isEmpty()) {
                return status(0);
            }
        }
        Map<String, String> plan = new LinkedHashMap<>();
        Map<String, String> step3 = new LinkedHashMap<>();
        for (String[] k : STEP3) {
            step3.put(k[0], q.p(k[1]));
        }
        if (q.user() == null || !q.db.where("fsc_customers", "id_number", q.p("IDCardStep1")).isEmpty()
                || !planForm(q, plan, k -> step3.getOrDefault(k, ""))) {
            return status(0);
        }
        int n = q.db.table("fsc_customers").size() + 1;
        while (!q.db.where("fsc_customers", "customer_id", String.format("FSC%04d", n)).isEmpty()) {
            n++;
        }
        String id = String.format("FSC%04d", n);
        q.db.insert("fsc_customers", Db.row("customer_id", id, "user_id", q.p("User_id"), "dept_id", q.p("DeptIDStep1"),
                "section_id", q.p("SectionIDStep1"), "branch_id", q.p("BranchIDStep1"), "branch_name", name(q, "branch", q.p("BranchIDStep1")),
                "customer_type_id", q.p("CusTypeStep1"), "customer_type", name(q, "cus_type", q.p("CusTypeStep1")),
                "customer_prename", name(q, "prename", q.p("PreNameIDStep1")), "customer_name", q.p("NameStep1"),
                "customer_surname", q.p("SurNameStep1"), "customer_join", q.p("CusJoinStep1"), "person_type_id", q.p("PersonStep1"),
                "person_type", name(q, "person_type", q.p("PersonStep1")), "supplier_list_id", q.p("CusGroupStep1"),
                "supplier_list", name(q, "cus_group", q.p("CusGroupStep1")), "id_number", q.p("IDCardStep1"), "customer_tel", q.p("TelStep1"),
                "address", q.p("AddressNoStep1") + (q.p("MooStep1").isEmpty() ? "" : " ม." + q.p("MooStep1"))
                        + " ต." + place(q, "subdistricts", "subdistrict", q.p("SubDistrictIDStep1"))
                        + " อ." + place(q, "districts", "district", q.p("DistrictIDStep1"))
                        + " จ." + place(q, "provinces", "province", q.p("ProvinceIDStep1")),
                "province_id", q.p("ProvinceIDStep1"), "district_id", q.p("DistrictIDStep1"), "subdistrict_id", q.p("SubDistrictIDStep1"),
                "verify_status", "0", "verify_comment", "", "post_crm", "0", "address_no", q.p("AddressNoStep1"), "address_moo", q.p("MooStep1"),
                "dept_name", name(q, "dept", q.p("DeptIDStep3"))));
        for (JsonObject o : jsonList(q.p("JsonArrayAttachment"))) {
            q.db.insert("fsc_files", Db.row("customer_id", id, "seq_file", q.db.nextId("fsc_files", "seq_file"), "file_name", str(o, "file_name"),
                    "file_path", q.db.keepFile("https://files.example/fsc/" + id + "/" + str(o, "file_name"), str(o, "encodedString")), "file_type_id", str(o, "file_doc_type"),
                    "file_type_name", name(q, "file_type", str(o, "file_doc_type"))));
        }
        String planNo = addPlan(q, customer(q, id), plan);
        for (JsonObject o : jsonList(q.p("JsonArrayAttachmentPlan"))) {
            planFile(q, id, planNo, str(o, "file_name"), str(o, "encodedString"), str(o, "file_doc_type"));
        }
        if (q.p("CusGroupStep1").equals("3") && !q.p("CustomerIDQWS").isEmpty()) {
            q.db.insert("fsc_qws_matches", Db.row("seq_match", q.db.nextId("fsc_qws_matches", "seq_match"), "customer_id", id,
                    "qws_customer_id", q.p("CustomerIDQWS"), "date_start", q.p("StartDate")));
        }
        q.db.insert("fsc_performance", Db.row("customer_id", id, "worker_status", q.p("StatusChkWorker"), "worker_quan", q.p("strWorkerQuan"),
                "worker_cut_avg", q.p("strWorkerCutAvg"), "team_status", q.p("StatusChkTeam"), "team_quan", q.p("strTeamQuan"),
                "team_worker_quan", q.p("strTeamWorkerQuan"), "team_cut_avg", q.p("strTeamCutAvg"), "remark", q.p("strComment")));
        addCapacity(q, id);
        return status(1);
    }

    /** A customer's files, as the attachment step lists them. */
    public static Object GetEditFileFSC(Req q) {
        Map<String, String> c = customer(q);
        if (q.user() == null || c == null) {
            return status(0);
        }
        Map<String, Object> out = status(1);
        out.put("arrayFile", ((Map<?, ?>) GetViewDataProfileFSC(q)).get("arrayFile"));
        return out;
    }

    /** Removes one file (seq_file) of a customer not yet sent to the CRM. */
    public static Object DropFileFSC(Req q) {
        List<Map<String, String>> f = q.db.where("fsc_files", "seq_file", q.p("seq_file"));
        if (q.user() == null || f.isEmpty()
                || !q.db.where("fsc_customers", "customer_id", f.get(0).get("customer_id"), "post_crm", "1").isEmpty()) {
            return status(0);
        }
        q.db.table("fsc_files").remove(f.get(0));
        return status(1);
    }

    // ---- A customer's plan from the plan form (AddCustomerPlanFSC, EditCustomerPlanItemFSC) ----

    /** A plan's columns, as the plan form sends them, with the names registration's step 3 sends them under. */
    private static final String[][] STEP3 = {{"plan_type", "PlanTypeIDStep3"}, {"area_rai", "RaiStep3"}, {"ton_forecast", "TonStep3"},
            {"address_no", "AddressNoStep3"}, {"address_moo", "MooStep3"}, {"address_province", "ProvinceIDStep3"},
            {"address_district", "DistrictIDStep3"}, {"address_subdistrict", "SubDistrictIDStep3"}, {"latlong_type", "LatlongTypeStep3"},
            {"latlong_text", "LatlongTextStep3"}, {"wood_type", "TypeWoodStep3"}, {"cutting_status", "CuttingStep3"},
            {"wood_year", "WoodYearStep3"}, {"wood_month", "WoodMonthStep3"},
            {"own_plan_prename_id", "PreNameIDStep3"}, {"own_plan_person_type", "PersonStep3"}, {"own_plan_id_number", "IDCardStep3"},
            {"own_plan_name", "NameStep3"}, {"own_plan_surname", "SurNameStep3"}, {"own_plan_tel", "TelStep3"}, {"own_plan_join", "CusJoinStep3"}};

    /**
     * Writes a plan's values (v, by column) into plan p with the names of its choices, its age and first point; the owner only
     * where given. False when the area, plan type, subdistrict or location is missing.
     */
    private static boolean planForm(Req q, Map<String, String> p, Function<String, String> v) {
        if (v.apply("area_rai").isEmpty() || any(v.apply("plan_type")) || any(v.apply("address_subdistrict")) || v.apply("latlong_text").isEmpty()) {
            return false;
        }
        for (String[] k : STEP3) {
            if (!k[0].startsWith("own_") || !v.apply(k[0]).isEmpty()) {
                p.put(k[0], v.apply(k[0]));
            }
        }
        p.put("plan_name", v.apply("plan_name"));
        String[] first = v.apply("latlong_text").split("#")[0].split(":");
        p.put("latitude", first[0]);
        p.put("longitude", first.length > 1 ? first[1] : "");
        p.put("plan_type_name", name(q, "plan_type", p.get("plan_type")));
        p.put("wood_type_name", name(q, "wood_type", p.get("wood_type")));
        p.put("cutting_status_name", name(q, "cutting", p.get("cutting_status")));
        p.put("wood_age", p.get("wood_year").equals("-1") ? "" : p.get("wood_year") + " ปี " + p.get("wood_month") + " เดือน");
        p.put("own_plan_prename", name(q, "prename", p.getOrDefault("own_plan_prename_id", "")));
        p.put("address", (v.apply("address_no") + (v.apply("address_moo").isEmpty() ? "" : " ม." + v.apply("address_moo"))
                + " ต." + place(q, "subdistricts", "subdistrict", v.apply("address_subdistrict"))
                + " อ." + place(q, "districts", "district", v.apply("address_district"))
                + " จ." + place(q, "provinces", "province", v.apply("address_province"))).trim());
        return true;
    }

    /** Adds plan p, waiting to be verified, to customer c (its owner unless p names one), with the deeds of JsonArrayDeed; its plan_no. */
    private static String addPlan(Req q, Map<String, String> c, Map<String, String> p) {
        int n = q.db.table("fsc_plans").size() + 1;
        while (!q.db.where("fsc_plans", "plan_no", String.format("P%03d", n)).isEmpty()) {
            n++;
        }
        String planNo = String.format("P%03d", n);
        p.put("customer_id", c.get("customer_id"));
        p.put("plan_no", planNo);
        if (p.get("plan_name").isEmpty()) {
            p.put("plan_name", "แปลง " + planNo);
        }
        if (!p.containsKey("own_plan_name")) {
            p.put("own_plan_prename_id", configRow(q, "prename", "name", c.get("customer_prename")).getOrDefault("id", ""));
            p.put("own_plan_prename", c.get("customer_prename"));
            p.put("own_plan_name", c.get("customer_name"));
            p.put("own_plan_surname", c.get("customer_surname"));
            p.put("own_plan_person_type", c.get("person_type_id"));
            p.put("own_plan_id_number", c.get("id_number"));
            p.put("own_plan_tel", c.get("customer_tel"));
        }
        p.put("verify_status", "0");
        p.put("post_crm", "0");
        q.db.insert("fsc_plans", p);
        planDeeds(q, c.get("customer_id"), planNo);
        return planNo;
    }

    /** Adds the deeds of JsonArrayDeed without a seq_no (or "add") to a plan and removes those of JsonArrayDeleteDeed ([{seq_no}]). */
    private static void planDeeds(Req q, String customerId, String planNo) {
        for (JsonObject o : jsonList(q.p("JsonArrayDeed"))) {
            if (str(o, "seq_no").isEmpty() || str(o, "seq_no").equals("add")) {
                q.db.insert("fsc_plan_deeds", Db.row("customer_id", customerId, "plan_no", planNo, "seq_no", q.db.nextId("fsc_plan_deeds", "seq_no"),
                        "freetxt_1", str(o, o.has("name") ? "name" : "NameDeed"), "title_deed", str(o, "type"), "title_deed_name", name(q, "deed", str(o, "type")),
                        "num_title_deed", str(o, "numDoc"), "book_title_deed", str(o, "book"), "lot_number", str(o, "number"), "parcel_file_number", str(o, "page")));
            }
        }
        for (JsonObject o : jsonList(q.p("JsonArrayDeleteDeed"))) {
            q.db.table("fsc_plan_deeds").removeAll(q.db.where("fsc_plan_deeds", "customer_id", customerId, "plan_no", planNo, "seq_no", str(o, "seq_no")));
        }
    }

    /** Keeps a file (Base64) of a plan and adds it to the plan's files. */
    private static Map<String, String> planFile(Req q, String customerId, String planNo, String fileName, String base64, String type) {
        return q.db.insert("fsc_plan_files", Db.row("customer_id", customerId, "plan_no", planNo, "seq_file", q.db.nextId("fsc_plan_files", "seq_file"),
                "file_name", fileName, "file_path", q.db.keepFile("https://files.example/fsc/" + customerId + "/" + planNo + "/" + fileName, base64),
                "file_type_id", type, "file_type_name", name(q, "file_type_plan", type)));
    }

    /** Adds a plan from the plan form to a customer not yet sent to the CRM; answers its plan_no. */
    public static Object AddDataCustomerPlanFSC(Req q) {
        Map<String, String> c = customer(q);
        Map<String, String> p = new LinkedHashMap<>();
        if (q.user() == null || c == null || "1".equals(c.get("post_crm")) || !planForm(q, p, q::p)) {
            return status(0);
        }
        Map<String, Object> out = status(1);
        out.put("plan_no", addPlan(q, c, p));
        return out;
    }

    /** Stores the form's values on plan plan_no of a customer while that plan is not sent to the CRM. */
    public static Object SaveEditDataPlanFSC(Req q) {
        List<Map<String, String>> p = q.db.where("fsc_plans", "customer_id", q.p("customer_id"), "plan_no", q.p("plan_no"));
        if (q.user() == null || p.isEmpty() || "1".equals(p.get(0).get("post_crm"))) {
            return status(0);
        }
        Map<String, String> edited = new LinkedHashMap<>(p.get(0));
        if (!planForm(q, edited, q::p)) {
            return status(0);
        }
        p.get(0).putAll(edited);
        planDeeds(q, q.p("customer_id"), q.p("plan_no"));
        return status(1);
    }

    /** Adds a file (EncodeFile, Base64) of type file_type to plan plan_no of a customer while the plan is not sent; answers the file. */
    public static Object UpLoadFilePlanFSC(Req q) {
        List<Map<String, String>> p = q.db.where("fsc_plans", "customer_id", q.p("customer_id"), "plan_no", q.p("plan_no"));
        if (q.user() == null || p.isEmpty() || "1".equals(p.get(0).get("post_crm")) || name(q, "file_type_plan", q.p("file_type")).isEmpty()
                || q.p("EncodeFile").isEmpty()) {
            return status(0);
        }
        Map<String, String> f = planFile(q, q.p("customer_id"), q.p("plan_no"), q.p("file_name_upload"), q.p("EncodeFile"), q.p("file_type"));
        Map<String, Object> out = status(1);
        for (String k : new String[]{"seq_file", "file_name", "file_path", "file_type_id", "file_type_name"}) {
            out.put(k, f.get(k));
        }
        return out;
    }

    /** Removes one file (seq_file) of a plan not yet sent to the CRM. */
    public static Object DropFilePlanFSC(Req q) {
        List<Map<String, String>> f = q.db.where("fsc_plan_files", "seq_file", q.p("seq_file"));
        if (q.user() == null || f.isEmpty()
                || !q.db.where("fsc_plans", "customer_id", f.get(0).get("customer_id"), "plan_no", f.get(0).get("plan_no"), "post_crm", "1").isEmpty()) {
            return status(0);
        }
        q.db.table("fsc_plan_files").remove(f.get(0));
        return status(1);
    }
}
