// Stand-in for the app's company server: the REST (Retrofit) paths that are neither …/name.php nor
// …/api/Name, one static method per path (its segments joined with "_").
package stubserver;

import static stubserver.Db.obj;
import static stubserver.Db.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Rest {

    // ---- ModulePlant: the plantation payment server (APIServicePlant), tables plant_* ----

    /** GetConfig: the entries of the groups named in groupId (comma-joined; empty = every group). */
    public static Object plant_config(Req q) {
        plantAuth(q);
        Set<String> groups = ids(q.p("groupId"));
        List<Object> data = new ArrayList<>();
        for (Map<String, String> r : q.db.table("plant_configs")) {
            if (groups.isEmpty() || groups.contains(r.get("group_id"))) {
                data.add(obj("configId", v(r, "config_id"), "groupId", v(r, "group_id"), "nodeNameTh", v(r, "node_name_th")));
            }
        }
        return obj("arrayData", data);
    }

    /** GetCompany: companies whose id or name holds keySearch. */
    public static Object plant_company(Req q) {
        plantAuth(q);
        List<Object> data = new ArrayList<>();
        for (Map<String, String> r : q.db.table("plant_companies")) {
            if (has(r.get("company_id"), q.p("keySearch")) || has(r.get("ms_full_name_th"), q.p("keySearch"))) {
                data.add(obj("id", v(r, "company_id"), "msFullNameTh", v(r, "ms_full_name_th")));
            }
        }
        return obj("arrayCompany", data);
    }

    /** SearchMasterPlanPlan: master plans whose id or name holds keySearch. */
    public static Object plant_plan_master(Req q) {
        plantAuth(q);
        List<Object> data = new ArrayList<>();
        for (Map<String, String> r : q.db.table("plant_master_plans")) {
            if (has(r.get("plan_id"), q.p("keySearch")) || has(r.get("plan_name"), q.p("keySearch"))) {
                data.add(obj("planId", v(r, "plan_id"), "planName", v(r, "plan_name")));
            }
        }
        return obj("data", data);
    }

    /** SearchEmployee: employees whose id, name or surname holds keySearch. */
    public static Object plant_employee(Req q) {
        plantAuth(q);
        String key = q.p("keySearch");
        List<Object> data = new ArrayList<>();
        for (Map<String, String> r : q.db.table("plant_employees")) {
            if (has(r.get("applicant_id"), key) || has(r.get("user_name_th"), key) || has(r.get("sur_name_th"), key)) {
                data.add(obj("applicantId", v(r, "applicant_id"), "userNameTh", v(r, "user_name_th"), "surNameTh", v(r, "sur_name_th")));
            }
        }
        return obj("arrayUserPis", data);
    }

    /**
     * SearchSubPlan: sub-plans by plan status, payment status, master plan, company and key, grouped
     * by master plan; the groups are paged.
     */
    public static Object plant_plan_sub(Req q) {
        plantAuth(q);
        Set<String> statusPlan = ids(q.p("statusPlan"));
        Set<String> statusPay = ids(q.p("statusPay"));
        Set<String> masters = ids(q.p("planMasterId"));
        Set<String> companies = ids(q.p("planCompany"));
        String key = q.p("keySearch");
        List<Object> groups = new ArrayList<>();
        for (Map<String, String> m : q.db.table("plant_master_plans")) {
            if (!masters.isEmpty() && !masters.contains(m.get("plan_id")) || !companies.isEmpty() && !companies.contains(m.get("company_id"))) {
                continue;
            }
            List<Object> subs = new ArrayList<>();
            for (Map<String, String> s : q.db.where("plant_sub_plans", "plan_id", m.get("plan_id"))) {
                if ((statusPlan.isEmpty() || statusPlan.contains(s.get("status_plan")))
                        && (statusPay.isEmpty() || statusPay.contains(s.get("status_pay")))
                        && (has(s.get("plan_sub_id"), key) || has(s.get("plan_sub_name"), key))) {
                    subs.add(obj("planSubId", v(s, "plan_sub_id"), "planSubName", v(s, "plan_sub_name"),
                            "sumRai", v(s, "sum_rai"), "sumNgan", v(s, "sum_ngan"), "sumSquarewa", v(s, "sum_squarewa")));
                }
            }
            if (!subs.isEmpty()) {
                groups.add(obj("planName", v(m, "plan_name"), "dataPlanSub", subs));
            }
        }
        return paged(q, "groupPlanMaster", groups);
    }

    /** SearchPayment: the payment heads found, newest first, paged; items, contractors and files as asked. */
    public static Object plant_payment(Req q) {
        plantAuth(q);
        boolean items = !"false".equals(q.p("preloadItem"));
        boolean contractors = !"false".equals(q.p("preloadContractor"));
        boolean attach = !"false".equals(q.p("preloadAttach"));
        List<Object> heads = new ArrayList<>();
        for (Map<String, String> p : paymentsFound(q)) {
            Map<String, String> sub = first(q.db.where("plant_sub_plans", "plan_sub_id", v(p, "plan_sub_id")));
            Map<String, String> master = first(q.db.where("plant_master_plans", "plan_id", v(sub, "plan_id")));
            Map<String, String> company = first(q.db.where("plant_companies", "company_id", v(master, "company_id")));
            List<Object> itemList = new ArrayList<>();
            for (Map<String, String> i : items ? q.db.where("plant_payment_items", "pay_id", p.get("pay_id")) : Collections.<Map<String, String>>emptyList()) {
                List<Object> contList = new ArrayList<>();
                for (Map<String, String> c : contractors ? q.db.where("plant_payment_contractors", "pay_id", p.get("pay_id"), "item_no", i.get("item_no"))
                        : Collections.<Map<String, String>>emptyList()) {
                    contList.add(obj("contId", v(c, "cont_id"), "contPreName", v(c, "cont_pre_name"), "contName", v(c, "cont_name"),
                            "contSunName", v(c, "cont_sun_name")));
                }
                itemList.add(obj("planSubId", v(p, "plan_sub_id"), "payId", v(p, "pay_id"), "payDate", v(i, "pay_date"),
                        "description", v(i, "description"), "groupId", v(i, "group_id"), "expenseId", v(i, "expense_id"),
                        "rateId", v(i, "rate_id"), "workUnit", v(i, "work_unit"), "workUnitNameTh", v(i, "work_unit_name_th"),
                        "workUnitNameEng", v(i, "work_unit_name_eng"), "status", v(i, "status"), "statusNameTh", v(i, "status_name_th"),
                        "statusNameEng", v(i, "status_name_eng"), "workValue", num(i, "work_value"), "price", num(i, "price"),
                        "priceTax", num(i, "price_tax"), "priceTaxInc", num(i, "price_tax_inc"), "paymentContractor", contList));
            }
            List<Object> files = new ArrayList<>();
            for (Map<String, String> f : attach ? q.db.where("plant_payment_attach", "pay_id", p.get("pay_id")) : Collections.<Map<String, String>>emptyList()) {
                Map<String, String> type = first(q.db.where("plant_configs", "group_id", "attach_type", "config_id", v(f, "file_type")));
                files.add(obj("seqNo", Integer.parseInt(f.get("seq_no")), "fileType", v(f, "file_type"), "fileTypeNameTh", v(type, "node_name_th"),
                        "fileLink", v(f, "file_link"), "fileName", v(f, "file_name"), "fileNameReal", v(f, "file_name_real")));
            }
            heads.add(obj("payId", v(p, "pay_id"), "planSubId", v(p, "plan_sub_id"), "planName", v(master, "plan_name"),
                    "planSubName", v(sub, "plan_sub_name"), "msFullNameTh", v(company, "ms_full_name_th"),
                    "planUserNameTh", v(master, "plan_user_name_th"), "planAddress", v(master, "plan_address"),
                    "planTambolNameTh", v(master, "plan_tambol_name_th"), "planDistrictNameTh", v(master, "plan_district_name_th"),
                    "planProvinceNameTh", v(master, "plan_province_name_th"), "planPostcode", v(master, "plan_postcode"),
                    "createAt", v(p, "create_at"), "paymentItem", itemList, "paymentAttach", files));
        }
        return paged(q, "paymentHead", heads);
    }

    /** SearchPaymentApprove: the payments found, grouped by company, then sub-plan, with their sums. */
    public static Object plant_payment_approve(Req q) {
        plantAuth(q);
        Map<String, Map<String, List<Object>>> byCompany = new LinkedHashMap<>();
        for (Map<String, String> p : paymentsFound(q)) {
            Map<String, String> sub = first(q.db.where("plant_sub_plans", "plan_sub_id", v(p, "plan_sub_id")));
            Map<String, String> master = first(q.db.where("plant_master_plans", "plan_id", v(sub, "plan_id")));
            double price = 0, tax = 0, total = 0;
            for (Map<String, String> i : q.db.where("plant_payment_items", "pay_id", p.get("pay_id"))) {
                price += num(i, "price");
                tax += num(i, "price_tax");
                total += num(i, "price_tax_inc");
            }
            byCompany.computeIfAbsent(v(master, "company_id"), k -> new LinkedHashMap<>())
                    .computeIfAbsent(v(sub, "plan_sub_name"), k -> new ArrayList<>())
                    .add(obj("payId", v(p, "pay_id"), "createDate", v(p, "create_at"), "price", String.format("%.2f", price),
                            "priceTax", String.format("%.2f", tax), "priceTaxInc", String.format("%.2f", total)));
        }
        List<Object> groups = new ArrayList<>();
        for (Map.Entry<String, Map<String, List<Object>>> c : byCompany.entrySet()) {
            List<Object> subs = new ArrayList<>();
            for (Map.Entry<String, List<Object>> s : c.getValue().entrySet()) {
                subs.add(obj("planSubName", s.getKey(), "paymentApprove", s.getValue()));
            }
            Map<String, String> company = first(q.db.where("plant_companies", "company_id", c.getKey()));
            groups.add(obj("companyNameTh", v(company, "ms_full_name_th"), "groupPaymentSubPlanResponse", subs));
        }
        return obj("groupPaymentCompanyResponse", groups);
    }

    /**
     * RequestApprove: records the request (flow, detail, companies, files) and puts each chosen
     * payment into "waiting for approval" (1). Refused when none is chosen, one is unknown, or one
     * was already sent (status other than 0).
     */
    public static Object plant_payment_approve_request(Req q) {
        plantAuth(q);
        JsonObject data = JsonParser.parseString(q.p("data")).getAsJsonObject();
        JsonArray chosen = data.has("paymentApprove") ? data.getAsJsonArray("paymentApprove") : new JsonArray();
        if (chosen.size() == 0) {
            throw new StubServer.Refusal(400, "{\"message\":\"no payment chosen\"}");
        }
        List<Map<String, String>> payments = new ArrayList<>();
        List<String> payIds = new ArrayList<>();
        for (JsonElement e : chosen) {
            String payId = str(e.getAsJsonObject(), "payId");
            Map<String, String> p = first(q.db.where("plant_payments", "pay_id", payId));
            if (p.isEmpty()) {
                throw new StubServer.Refusal(404, "{\"message\":\"no payment " + payId + "\"}");
            }
            if (!"0".equals(p.get("approve_status"))) {
                throw new StubServer.Refusal(409, "{\"message\":\"payment " + payId + " was already sent\"}");
            }
            payments.add(p);
            payIds.add(payId);
        }
        String requestId = q.db.nextId("plant_approve_requests", "request_id");
        for (Map<String, String> p : payments) {
            p.put("approve_status", "1");
            p.put("request_id", requestId);
        }
        q.db.insert("plant_approve_requests", Db.row("request_id", requestId, "user_id", str(data, "userId"),
                "flow_id", str(data, "approveFlowId"), "detail", str(data, "approveDetail"), "url", str(data, "approveUrl"),
                "company", str(data, "approveCompany"), "pay_ids", String.join(",", payIds),
                "files", String.join(",", q.fileNames.values()), "create_at", now()));
        return obj("status", "success", "message", "ส่งขออนุมัติเรียบร้อย", "requestId", requestId);
    }

    /**
     * SavePayment: with no payId a new payment of the sub-plan (status 0), else the payment named;
     * stores year, wood round, the employees chosen (if any) and file types, and adds each uploaded
     * file. A payment sent for approval (status other than 0) is refused.
     */
    public static Object plant_payment_save(Req q) {
        plantAuth(q);
        JsonObject data = JsonParser.parseString(q.p("data")).getAsJsonObject();
        String payId = str(data, "payId");
        Map<String, String> p;
        if (payId.isEmpty()) {
            if (q.db.where("plant_sub_plans", "plan_sub_id", str(data, "planSubId")).isEmpty()) {
                throw new StubServer.Refusal(404, "{\"message\":\"no sub-plan " + str(data, "planSubId") + "\"}");
            }
            String no = q.db.nextId("plant_payments", "pay_no");
            payId = String.format("PAY-%04d", Integer.parseInt(no));
            p = q.db.insert("plant_payments", Db.row("pay_no", no, "pay_id", payId, "plan_sub_id", str(data, "planSubId"),
                    "approve_status", "0", "create_at", now()));
        } else {
            p = first(q.db.where("plant_payments", "pay_id", payId));
            if (p.isEmpty()) {
                throw new StubServer.Refusal(404, "{\"message\":\"no payment " + payId + "\"}");
            }
            if (!"0".equals(p.get("approve_status"))) {
                throw new StubServer.Refusal(409, "{\"message\":\"payment " + payId + " was sent for approval\"}");
            }
        }
        List<String> employees = new ArrayList<>();
        for (JsonElement e : data.has("paymentEmployee") ? data.getAsJsonArray("paymentEmployee") : new JsonArray()) {
            employees.add(str(e.getAsJsonObject(), "applicantId"));
        }
        p.put("year", str(data, "year"));
        p.put("wood_round", str(data, "woodRound"));
        if (!employees.isEmpty()) {
            p.put("applicant_id", String.join(",", employees));
        }
        p.put("user_id", str(data, "userId"));
        for (JsonElement e : data.has("paymentAttach") ? data.getAsJsonArray("paymentAttach") : new JsonArray()) {
            for (Map<String, String> f : q.db.where("plant_payment_attach", "pay_id", payId, "seq_no", str(e.getAsJsonObject(), "seqNo"))) {
                f.put("file_type", str(e.getAsJsonObject(), "fileType"));
            }
        }
        for (Map.Entry<String, byte[]> f : q.files.entrySet()) {
            int seq = 0;
            for (Map<String, String> a : q.db.where("plant_payment_attach", "pay_id", payId)) {
                seq = Math.max(seq, Integer.parseInt(a.get("seq_no")));
            }
            String name = q.fileNames.get(f.getKey());
            q.db.insert("plant_payment_attach", Db.row("pay_id", payId, "seq_no", String.valueOf(seq + 1), "file_type", "",
                    "file_name", name, "file_name_real", name, "file_size", String.valueOf(f.getValue().length),
                    "file_link", q.db.keepFile("https://dev-plant.example/files/payment/" + payId + "/" + name, f.getValue())));
        }
        return obj("status", "success", "message", "บันทึกข้อมูลเรียบร้อย", "payId", payId);
    }

    /** Every plant call carries "Basic base64(user:password)" of a row of plant_api_users. */
    // ---- Login: WelcomeActivity's registration (ApiController.APIService, JSON bodies; tables of Index) ----

    /** A device may register unless it already belongs to an employee who finished registering (PIN set). */
    public static Object c_guest_device_validate(Req q) {
        Map<String, String> u = first(q.db.where("users", "user_id", v(first(q.db.where("devices", "md5_device_id", q.p("deviceId"))), "user_id")));
        if (q.p("deviceId").isEmpty() || (!v(u, "user_pin").isEmpty() && !"resigned".equals(u.get("work_status")))) {
            return obj("status", false, "message", "อุปกรณ์นี้ลงทะเบียนใช้งานแล้ว");
        }
        return obj("status", true, "message", "");
    }

    /** The employee id and ID card must name one working employee; statusRegisNew 1 = no PIN yet, 0 = a new device. */
    public static Object c_guest_employee_validate(Req q) {
        Map<String, String> u = first(q.db.where("users", "user_id", q.p("employeeId"), "user_id_card", q.p("idCard")));
        if (u.isEmpty()) {
            return obj("status", false, "message", "ไม่พบข้อมูลพนักงาน กรุณาตรวจสอบรหัสพนักงานและเลขบัตรประชาชน");
        }
        if ("resigned".equals(u.get("work_status"))) {
            return obj("status", false, "message", "ไม่สามารถลงทะเบียนได้เนื่องจากท่านมีสถานะพ้นสภาพการเป็นพนักงาน");
        }
        return obj("status", true, "message", "", "statusRegisNew", v(u, "user_pin").isEmpty() ? "1" : "0");
    }

    /** Binds the device to the employee (the PIN follows with index.php RegisterPIN). */
    public static Object c_guest_register(Req q) {
        Map<String, Object> check = (Map<String, Object>) c_guest_employee_validate(q);
        if (!Boolean.TRUE.equals(check.get("status")) || !Boolean.TRUE.equals(((Map<String, Object>) c_guest_device_validate(q)).get("status"))) {
            return obj("status", false, "message", "ลงทะเบียนไม่สำเร็จ กรุณาลองใหม่");
        }
        Map<String, String> d = first(q.db.where("devices", "md5_device_id", q.p("deviceId")));
        if (d.isEmpty()) {
            d = q.db.insert("devices", Db.row("md5_device_id", q.p("deviceId")));
        }
        d.put("user_id", q.p("employeeId"));
        d.put("mac_address", q.p("macAddress"));
        d.put("device_name", q.p("deviceName"));
        d.put("api_level", q.p("apiLevel"));
        d.put("type_os", q.p("platform"));
        return obj("status", true, "message", "", "statusRegisNew", check.get("statusRegisNew"));
    }

    private static void plantAuth(Req q) {
        for (Map<String, String> u : q.db.table("plant_api_users")) {
            String pair = u.get("user") + ":" + u.get("password");
            if (("Basic " + Base64.getEncoder().encodeToString(pair.getBytes(StandardCharsets.UTF_8))).equals(q.headers.get("Authorization"))) {
                return;
            }
        }
        throw new StubServer.Refusal(401, "{\"message\":\"unauthorized\"}");
    }

    /** The payments of the sub-plans, companies, approval status, id part and create dates asked, newest first. */
    private static List<Map<String, String>> paymentsFound(Req q) {
        Set<String> subs = ids(q.p("planSubId"));
        Set<String> companies = ids(q.p("planCompany"));
        String status = q.p("statusApprove");
        LocalDate start = date(q.p("startDate"));
        LocalDate end = date(q.p("endDate"));
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> p : q.db.table("plant_payments")) {
            Map<String, String> sub = first(q.db.where("plant_sub_plans", "plan_sub_id", v(p, "plan_sub_id")));
            Map<String, String> master = first(q.db.where("plant_master_plans", "plan_id", v(sub, "plan_id")));
            LocalDate created = date(p.get("create_at"));
            if ((subs.isEmpty() || subs.contains(p.get("plan_sub_id")))
                    && (companies.isEmpty() || companies.contains(master.get("company_id")))
                    && (status.isEmpty() || status.equals(p.get("approve_status")))
                    && has(p.get("pay_id"), q.p("payId"))
                    && (start == null || !created.isBefore(start)) && (end == null || !created.isAfter(end))) {
                found.add(p);
            }
        }
        found.sort((a, b) -> (v(b, "create_at") + v(b, "pay_id")).compareTo(v(a, "create_at") + v(a, "pay_id")));
        return found;
    }

    /** The rows of page "page" of "size" (size 0: all) under the key, with the page information. */
    private static Map<String, Object> paged(Req q, String key, List<Object> rows) {
        int size = q.p("size").isEmpty() ? 0 : Integer.parseInt(q.p("size"));
        int page = q.p("page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(q.p("page")));
        if (size <= 0) {
            return obj(key, rows, "pageInformation", obj("count", rows.size(), "lastPage", 1, "page", 1));
        }
        int from = Math.min(rows.size(), (page - 1) * size);
        return obj(key, rows.subList(from, Math.min(rows.size(), from + size)),
                "pageInformation", obj("count", rows.size(), "lastPage", (rows.size() + size - 1) / size, "page", page));
    }

    /** "2024-3-5", "2024-03-05" or "2024-03-05 10:00:00" as a date; null when empty or not a date. */
    private static LocalDate date(String s) {
        try {
            String[] d = s.trim().split("[ T]")[0].split("-");
            return LocalDate.of(Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static Set<String> ids(String csv) {
        Set<String> set = new LinkedHashSet<>();
        for (String s : csv.split(",")) {
            if (!s.trim().isEmpty()) {
                set.add(s.trim());
            }
        }
        return set;
    }

    private static boolean has(String text, String key) {
        return key.isEmpty() || text != null && text.toLowerCase().contains(key.toLowerCase());
    }

    private static Map<String, String> first(List<Map<String, String>> rows) {
        return rows.isEmpty() ? new LinkedHashMap<String, String>() : rows.get(0);
    }

    private static String v(Map<String, String> row, String column) {
        String s = row.get(column);
        return s == null ? "" : s;
    }

    private static double num(Map<String, String> row, String column) {
        return v(row, column).isEmpty() ? 0 : Double.parseDouble(v(row, column));
    }

}
