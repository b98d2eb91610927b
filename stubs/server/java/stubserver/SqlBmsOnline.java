// Stand-in for the app's company server: endpoints of application/sql_bms_online.php, one static method per mode.
package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SqlBmsOnline {

    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A D/O number stays usable for 48 hours after it is issued. */
    private static final long DO_VALID_MINUTES = 48 * 60;

    // ---- ModuleBMSOnline (BmsOnlineActivity, SearchContractBMS; menu 17's branch check) ----

    /** May D/O numbers be issued for branchID today: 1 yes, 2 the day's work is not closed yet, 0 no such branch. */
    public static Object CheckDateWork(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        List<Map<String, String>> b = q.db.where("bms_branches", "branch_id", q.p("branchID"));
        out.put("StatusID", q.user() == null || b.isEmpty() ? 0 : b.get(0).get("day_closed").equals("1") ? 1 : 2);
        // the group menu's copy (MyAdapterItemMenuExp) also reads StatusCancle (1: a notice that only closes) and msg
        out.put("StatusCancle", out.get("StatusID").equals(0) ? 1 : 0);
        out.put("msg", out.get("StatusID").equals(2) ? "กรุณาทำรายการปิดงานประจำวัน" : out.get("StatusID").equals(0) ? "ไม่พบสิทธิ์การออกเลขที่ D/O" : "");
        return out;
    }

    /** Customers of the branch (or "ALL") holding a contract of type_contract, by id, name and surname; one page. */
    public static Object SearchCustomerBMS(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 0);
        if (q.user() == null) {
            return out;
        }
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> c : q.db.table("bms_customers")) {
            if (c.get("supplier_id").toLowerCase().contains(q.p("cus_id").trim().toLowerCase())
                    && c.get("sup_name").contains(q.p("cus_name").trim())
                    && c.get("sup_surname").contains(q.p("cus_lastname").trim())
                    && (q.p("branch_id").equals("ALL") || q.p("branch_id").equals(c.get("branch_regis")))
                    && !q.db.where("bms_contracts", "supplier_id", c.get("supplier_id"), "type_contract", q.p("type_contract")).isEmpty()) {
                found.add(c);
            }
        }
        if (found.isEmpty()) {
            return out;
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> c : SqlEws.ctPage(q, found)) {
            Map<String, String> r = new LinkedHashMap<>(c);
            r.put("branch_name", branch(q, c.get("branch_regis")).get("branch_name"));
            rows.add(r);
        }
        out.put("StatusID", 1);
        out.put("num_row", String.valueOf(found.size()));
        out.put("array_customer", rows);
        return out;
    }

    /** The supplier's contracts of type_contract in the branch; only open ones can be picked ("เลือก"). */
    public static Object getContractBMS(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 0);
        if (q.user() == null) {
            return out;
        }
        List<Map<String, String>> found = q.db.where("bms_contracts", "supplier_id", q.p("supplier_id"),
                "branch_id", q.p("branch_id"), "type_contract", q.p("type_contract"));
        if (found.isEmpty()) {
            return out;
        }
        Map<String, String> c = q.db.where("bms_customers", "supplier_id", q.p("supplier_id")).get(0);
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> k : found) {
            Map<String, String> r = new LinkedHashMap<>(k);
            r.put("namedisplay", c.get("sup_name") + " " + c.get("sup_surname"));
            r.put("customer_name", c.get("prename_id") + c.get("sup_name") + " " + c.get("sup_surname"));
            r.put("citizen_id", c.get("citizen_id"));
            r.put("ecustomer_id", c.get("ecustomer_id"));
            boolean open = k.get("contract_status").equals("1");
            r.put("checkonclick", open ? "1" : "0");
            r.put("action_alert", open ? "เลือก" : "สัญญาถูกปิดแล้ว");
            rows.add(r);
        }
        out.put("StatusID", 1);
        out.put("array_contract", rows);
        return out;
    }

    /**
     * The branch's D/O numbers, newest first, one page: type "all" every contract of type_contract, "pick" the
     * contract_no / product_id given. uptran_status 0 unused and valid, 1 unused and expired, 2 used. Always sends the
     * branch's factories (array_fac) and, for a picked FSC contract, its plots (array_plan_fsc).
     */
    public static Object getListingContentDo(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        List<Map<String, String>> fac = new ArrayList<>();
        List<Map<String, String>> plans = new ArrayList<>();
        out.put("StatusID", 0);
        out.put("array_fac", fac);
        out.put("array_plan_fsc", plans);
        if (q.user() == null) {
            return out;
        }
        for (Map<String, String> f : q.db.where("bms_factories", "branch_id", q.p("branch_id"))) {
            fac.add(Db.row("factory_id", f.get("factory_id"), "fac_name", f.get("fac_name")));
        }
        boolean pick = q.p("type").equals("pick");
        if (pick && q.p("type_contract").equals("1")) {
            for (Map<String, String> p : q.db.where("bms_plans_fsc", "document_no", q.p("contract_no"))) {
                plans.add(Db.row("id", p.get("id"), "name", p.get("name")));
            }
        }
        LocalDateTime now = LocalDateTime.now();
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> d : q.db.where("bms_delivery_orders", "branch_id", q.p("branch_id"),
                "type_contract", q.p("type_contract"))) {
            long minutes = ChronoUnit.MINUTES.between(LocalDateTime.parse(d.get("gen_date"), STAMP), now);
            String state = d.get("uptran_status_id").equals("2") ? "2" : minutes < DO_VALID_MINUTES ? "0" : "1";
            if (state.equals(q.p("uptran_status")) && (!pick || (d.get("contract_no").equals(q.p("contract_no"))
                    && d.get("product_id").equals(q.p("product_id"))))) {
                found.add(d);
            }
        }
        if (found.isEmpty()) {
            return out;
        }
        found.sort((a, b) -> (b.get("gen_date") + b.get("delivery_no")).compareTo(a.get("gen_date") + a.get("delivery_no")));
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> d : SqlEws.ctPage(q, found)) {
            rows.add(deliveryRow(q, d, now));
        }
        out.put("StatusID", 1);
        out.put("num_row", String.valueOf(found.size()));
        out.put("array_value", rows);
        return out;
    }

    /** Issues num_create (1-5) new D/O numbers for the contract, to the branch's factory_id; sends them back. */
    public static Object CreateDeliveryNo(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 0);
        int count = q.p("num_create").matches("[1-5]") ? Integer.parseInt(q.p("num_create")) : 0;
        if (q.user() == null || count == 0
                || q.db.where("bms_factories", "factory_id", q.p("factory_id"), "branch_id", q.p("branch_id")).isEmpty()
                || q.db.where("bms_contracts", "document_no", q.p("contract_no"), "product_id", q.p("product_id"),
                        "branch_id", q.p("branch_id"), "contract_status", "1").isEmpty()) {
            return out;
        }
        LocalDateTime now = LocalDateTime.now();
        String prefix = "DO" + q.p("branch_id") + now.format(DateTimeFormatter.ofPattern("yyMMdd"));
        int seq = 0;
        for (Map<String, String> d : q.db.table("bms_delivery_orders")) {
            if (d.get("delivery_no").startsWith(prefix)) {
                seq = Math.max(seq, Integer.parseInt(d.get("delivery_no").substring(prefix.length())));
            }
        }
        List<Map<String, String>> made = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            String no = prefix + String.format("%03d", seq + i);
            q.db.insert("bms_delivery_orders", Db.row("delivery_no", no, "branch_id", q.p("branch_id"),
                    "type_contract", q.p("type_contract"), "contract_no", q.p("contract_no"), "product_id", q.p("product_id"),
                    "factory_id", q.p("factory_id"), "plan_no", q.p("plan_no"), "payment_type", q.p("payment_type"),
                    "gen_date", now.format(STAMP), "uptran_status_id", "0", "user_id", q.p("User_id")));
            made.add(Db.row("delivery_no", no));
        }
        out.put("StatusID", 1);
        out.put("array_value", made);
        return out;
    }

    private static Map<String, String> branch(Req q, String id) {
        List<Map<String, String>> b = q.db.where("bms_branches", "branch_id", id);
        return b.isEmpty() ? Db.row("branch_name", "", "namecompany", "", "deptofbranch", "", "branchtel", "") : b.get(0);
    }

    /** One D/O as the listing reads it: count_hour is the minutes since it was issued. */
    private static Map<String, String> deliveryRow(Req q, Map<String, String> d, LocalDateTime now) {
        LocalDateTime gen = LocalDateTime.parse(d.get("gen_date"), STAMP);
        long minutes = ChronoUnit.MINUTES.between(gen, now);
        boolean used = d.get("uptran_status_id").equals("2");
        Map<String, String> k = q.db.where("bms_contracts", "document_no", d.get("contract_no")).get(0);
        Map<String, String> c = q.db.where("bms_customers", "supplier_id", k.get("supplier_id")).get(0);
        Map<String, String> b = branch(q, d.get("branch_id"));
        List<Map<String, String>> f = q.db.where("bms_factories", "factory_id", d.get("factory_id"));
        String planName = "";
        for (Map<String, String> p : q.db.where("bms_plans_fsc", "id", d.get("plan_no"))) {
            planName = p.get("name");
        }
        return Db.row("count_hour", String.valueOf(minutes),
                "uptran_status", used ? "ใช้งานแล้ว" : minutes < DO_VALID_MINUTES ? "ยังไม่ใช้งาน" : "หมดอายุ",
                "uptran_status_id", used ? "2" : minutes < DO_VALID_MINUTES ? "0" : "1",
                "delivery_no", d.get("delivery_no"), "delivery_no_file", d.get("delivery_no"),
                "factory_id", d.get("factory_id"), "factory_name", f.isEmpty() ? "" : f.get(0).get("fac_name"),
                "pl_id", c.get("pl_id"), "trans_price_status", k.get("trans_price_status"), "gen_date", d.get("gen_date"),
                "payment_type", k.get("payment_type_name"), "datetime_expired", gen.plusMinutes(DO_VALID_MINUTES).format(STAMP),
                "product_group", k.get("product_group"), "product", k.get("product_id") + " : " + k.get("product_name"),
                "price", k.get("price"), "namecompany", b.get("namecompany"), "deptofbranch", b.get("deptofbranch"),
                "branchname", b.get("branch_name"), "branchtel", b.get("branchtel"), "log_system", d.get("user_id"),
                "plan_no", d.get("plan_no"), "plan_name", planName,
                "supplier_name", c.get("prename_id") + c.get("sup_name") + " " + c.get("sup_surname"),
                "doc_no", k.get("doc_no"), "doc_moo", k.get("doc_moo"), "doc_tumbon", k.get("doc_tumbon"),
                "doc_ampao", k.get("doc_ampao"), "doc_city", k.get("doc_city"), "promise_id", k.get("document_no"));
    }

    // ---- ModuleCheckQueueFeedStock (CheckQueueActivity) ----

    private static Map<String, Object> code(int code) {
        return Db.obj("code", code);
    }

    /** The search choices: factories, time slots, branches, statuses and products. */
    public static Object GetConfigQueueFeedStcok(Req q) {
        if (q.user() == null) {
            return code(0);
        }
        Map<String, Object> out = code(1);
        List<Map<String, String>> factories = new ArrayList<>();
        for (Map<String, String> f : q.db.table("bms_factories")) {
            factories.add(Db.row("id", f.get("factory_id"), "name", f.get("fac_name")));
        }
        List<Map<String, String>> branches = new ArrayList<>();
        branches.add(Db.row("id", "ALL", "name", "ทั้งหมด"));
        for (Map<String, String> b : q.db.table("bms_branches")) {
            branches.add(Db.row("id", b.get("branch_id"), "name", b.get("branch_name")));
        }
        out.put("array_factory", factories);
        out.put("array_time", new ArrayList<>(q.db.table("fs_times")));
        out.put("array_branch", branches);
        out.put("array_status", new ArrayList<>(q.db.table("fs_statuses")));
        out.put("array_product", new ArrayList<>(q.db.table("fs_products")));
        return out;
    }

    /** The branches that deliver to factory_id (after "ALL"). */
    public static Object GetRelateBranchFeedStcok(Req q) {
        List<Map<String, String>> related = q.db.where("fs_factory_branches", "factory_id", q.p("factory_id"));
        if (q.user() == null || related.isEmpty()) {
            return code(0);
        }
        List<Map<String, String>> branches = new ArrayList<>();
        branches.add(Db.row("id", "ALL", "name", "ทั้งหมด"));
        for (Map<String, String> r : related) {
            branches.add(Db.row("id", r.get("branch_id"), "name", branch(q, r.get("branch_id")).get("branch_name")));
        }
        Map<String, Object> out = code(1);
        out.put("array_branch", branches);
        return out;
    }

    /**
     * The factory's queue matching branch, product, status ("ALL" = any) and the time slot; check_date "1" ("today"
     * ticked) today, else start_date..end_date. Sent as factories, their customers and the queue rows.
     */
    public static Object SearchDataQueueFeedStcok(Req q) {
        if (q.user() == null) {
            return code(0);
        }
        List<Map<String, String>> factories = new ArrayList<>();
        List<Map<String, String>> customers = new ArrayList<>();
        List<Map<String, String>> queue = new ArrayList<>();
        boolean today = q.p("check_date").equals("1");
        LocalDate from = today ? LocalDate.now() : date(q.p("start_date")), to = today ? LocalDate.now() : date(q.p("end_date"));
        for (Map<String, String> r : q.db.where("fs_queue", "factory_id", q.p("factory_id"))) {
            LocalDate day = LocalDate.parse(r.get("receive_date"));
            if (!any(q, "branch_id", r) || !any(q, "product_id", r) || !any(q, "status_id", r)
                    || r.get("receive_time").compareTo(q.p("time_start")) < 0 || r.get("receive_time").compareTo(q.p("time_end")) > 0
                    || day.isBefore(from) || day.isAfter(to)) {
                continue;
            }
            String factoryName = q.db.where("bms_factories", "factory_id", r.get("factory_id")).get(0).get("fac_name");
            Map<String, String> c = q.db.where("bms_customers", "supplier_id", r.get("mlm_id")).get(0);
            String mlmName = c.get("prename_id") + c.get("sup_name") + " " + c.get("sup_surname");
            Map<String, String> f = Db.row("factory_id", r.get("factory_id"), "factory_name", factoryName);
            if (!factories.contains(f)) {
                factories.add(f);
            }
            Map<String, String> m = Db.row("mlm_id", r.get("mlm_id"), "mlm_name", mlmName, "factory_id", r.get("factory_id"));
            if (!customers.contains(m)) {
                customers.add(m);
            }
            List<Map<String, String>> emp = q.db.where("fs_employees", "id", r.get("user_id"));
            List<Map<String, String>> product = q.db.where("fs_products", "id", r.get("product_id"));
            queue.add(Db.row("queue_no", r.get("queue_no"), "receive_date", r.get("receive_date"),
                    "factory_id", r.get("factory_id"), "factory_name", factoryName, "branch_id", r.get("branch_id"),
                    "branch_name", r.get("branch_id").isEmpty() ? "ไม่ได้ระบุ" : branch(q, r.get("branch_id")).get("branch_name"),
                    "receive_time", r.get("receive_time"), "user_id", r.get("user_id"),
                    "user_name", emp.isEmpty() ? "ไม่ได้ระบุ" : emp.get(0).get("name"), "mlm_id", r.get("mlm_id"),
                    "mlm_name", mlmName, "product_id", r.get("product_id"),
                    "product_name", product.isEmpty() ? "ไม่ได้ระบุ" : product.get(0).get("name"),
                    "status_id", r.get("status_id"), "status_name", q.db.where("fs_statuses", "id", r.get("status_id")).get(0).get("name")));
        }
        if (queue.isEmpty()) {
            return code(0);
        }
        Map<String, Object> out = code(1);
        out.put("array_factory", factories);
        out.put("array_customer", customers);
        out.put("array_queue", queue);
        return out;
    }

    private static boolean any(Req q, String col, Map<String, String> r) {
        return q.p(col).equals("ALL") || q.p(col).equals(r.get(col));
    }

    /** "2024-3-5" or "2024-03-05". */
    private static LocalDate date(String s) {
        String[] p = s.split("-");
        return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    /** Branches whose id or name contains textSearch. */
    public static Object GetConfigKeySearchBranch(Req q) {
        String t = q.p("textSearch").trim().toLowerCase();
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> b : q.db.table("bms_branches")) {
            if ((b.get("branch_id") + " " + b.get("branch_name")).toLowerCase().contains(t)) {
                found.add(Db.row("id", b.get("branch_id"), "name", b.get("branch_name")));
            }
        }
        if (q.user() == null || found.isEmpty()) {
            return code(0);
        }
        Map<String, Object> out = code(1);
        out.put("branch", found);
        return out;
    }

    /** The factory's employees whose id or name contains textSearch. */
    public static Object GetConfigKeySearchEmployee(Req q) {
        String t = q.p("textSearch").trim().toLowerCase();
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> e : q.db.where("fs_employees", "factory_id", q.p("factory_id"))) {
            if ((e.get("id") + " " + e.get("name")).toLowerCase().contains(t)) {
                found.add(Db.row("id", e.get("id"), "name", e.get("name")));
            }
        }
        if (q.user() == null || found.isEmpty()) {
            return code(0);
        }
        Map<String, Object> out = code(1);
        out.put("employee", found);
        return out;
    }

    /** Confirms a waiting queue: stores its branch and responsible person (applicant_id) and marks it checked. */
    public static Object SaveCheckQueueFeedstock(Req q) {
        List<Map<String, String>> found = q.db.where("fs_queue", "queue_no", q.p("queue_no"));
        Map<String, Object> out = code(0);
        if (q.user() == null) {
            out.put("msg", "ไม่พบข้อมูลผู้ใช้งาน กรุณาเข้าสู่ระบบใหม่");
        } else if (found.isEmpty()) {
            out.put("msg", "ไม่พบข้อมูลคิว");
        } else if (!found.get(0).get("status_id").equals("1")) {
            out.put("msg", "คิวนี้ตรวจสอบแล้ว");
        } else if (q.db.where("bms_branches", "branch_id", q.p("branch_id")).isEmpty()
                || q.db.where("fs_employees", "id", q.p("applicant_id"), "factory_id", found.get(0).get("factory_id")).isEmpty()) {
            out.put("msg", "ข้อมูลสาขาหรือผู้รับผิดชอบไม่ถูกต้อง");
        } else {
            Map<String, String> r = found.get(0);
            r.put("branch_id", q.p("branch_id"));
            r.put("user_id", q.p("applicant_id"));
            r.put("status_id", "2");
            r.put("checked_by", q.p("User_id"));
            out.put("code", 1);
            out.put("msg", "บันทึกข้อมูลเรียบร้อย");
        }
        return out;
    }

    // ---- ModuleApproveDO (FragmentDoInTime, FragmentDoOutTime) ----

    /** The fields of a D/O that the approve lists read; absent ones are sent empty. */
    private static final String[] APPROVE_DO_FIELDS = {"branch_id", "count_hour", "uptran_status", "uptran_status_id",
            "delivery_no", "delivery_no_file", "factory_id", "factory_name", "pl_id", "trans_price_status", "gen_date",
            "payment_type", "datetime_expired", "product_group", "product", "price", "namecompany", "deptofbranch",
            "branchname", "branchtel", "log_system", "plan_no", "plan_name", "supplier_name", "doc_no", "doc_moo",
            "doc_tumbon", "doc_ampao", "doc_city", "promise_id", "transrate_id", "transfer_name", "trans_price",
            "approve_comment"};

    private static List<String> approveBranches(Req q, Map<String, String> u) {
        List<String> ids = new ArrayList<>();
        for (Map<String, String> b : q.db.where("do_user_branches", "user_id", u.get("user_id"))) {
            ids.add(b.get("branch_id"));
        }
        return ids;
    }

    /** The rows as {id, name}, led by "-1" for all. */
    private static List<Map<String, String>> idNameAll(List<Map<String, String>> rows, String idCol, String nameCol) {
        List<Map<String, String>> l = new ArrayList<>();
        l.add(Db.row("id", "-1", "name", "ทั้งหมด"));
        for (Map<String, String> r : rows) {
            l.add(Db.row("id", r.get(idCol), "name", r.get(nameCol)));
        }
        return l;
    }

    /** The approve search choices: destination factories, the user's branches, D/O statuses and contract types. */
    public static Object GetDataConfigDO(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, String> u = q.user();
        if (u == null) {
            out.put("StatusID", 0);
            return out;
        }
        List<Map<String, String>> branches = new ArrayList<>();
        for (Map<String, String> b : q.db.table("do_branches")) {
            if (approveBranches(q, u).contains(b.get("branch_id"))) {
                branches.add(Db.row("id", b.get("branch_id"), "name", b.get("branch_name")));
            }
        }
        out.put("StatusID", 1);
        out.put("array_factory", idNameAll(q.db.table("do_factories"), "factory_id", "factory_name"));
        out.put("array_branch", branches);
        out.put("array_status", idNameAll(q.db.table("do_status"), "uptran_status_id", "uptran_status"));
        out.put("array_type", idNameAll(q.db.table("do_contract_types"), "type_id", "type_name"));
        return out;
    }

    private static boolean any(String value, String wanted) {
        return wanted.isEmpty() || wanted.equals("-1") || wanted.equals(value);
    }

    /**
     * The D/Os to approve of the branches sent (one id, or a list "'B01','B02'") that are the user's,
     * of type_time "1" (in time) or "2" (late), filtered by contract type, status and factory ("-1" =
     * any) and, with status_check_date "1", by the day issued. count_hour is the minutes since issue.
     * The factories of the D/Os found come in array_factory.
     */
    public static Object SearchDataDo(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, String> u = q.user();
        List<String> branches = java.util.Arrays.asList(q.p("branch_id").replace("'", "").split(","));
        List<Map<String, String>> values = new ArrayList<>();
        Map<String, Map<String, String>> factories = new LinkedHashMap<>();
        LocalDateTime now = LocalDateTime.now();
        for (Map<String, String> d : u == null ? new ArrayList<Map<String, String>>() : q.db.table("do_delivery")) {
            LocalDateTime gen = LocalDateTime.parse(d.get("gen_date"), STAMP);
            if (branches.contains(d.get("branch_id")) && approveBranches(q, u).contains(d.get("branch_id"))
                    && d.get("type_time").equals(q.p("type_time")) && any(d.get("contract_type"), q.p("type_contract"))
                    && any(d.get("uptran_status_id"), q.p("uptran_status")) && any(d.get("factory_id"), q.p("factory_id"))
                    && (!q.p("status_check_date").equals("1") || (!gen.toLocalDate().isBefore(LocalDate.parse(q.p("start_date")))
                            && !gen.toLocalDate().isAfter(LocalDate.parse(q.p("end_date")))))) {
                Map<String, String> v = new LinkedHashMap<>();
                for (String f : APPROVE_DO_FIELDS) {
                    v.put(f, d.containsKey(f) ? d.get(f) : "");
                }
                v.put("count_hour", String.valueOf(ChronoUnit.MINUTES.between(gen, now)));
                values.add(v);
                factories.put(d.get("factory_id"), Db.row("factory_id", d.get("factory_id"), "factory_name", d.get("factory_name")));
            }
        }
        if (values.isEmpty()) {
            out.put("StatusID", 0);
            return out;
        }
        out.put("StatusID", 1);
        out.put("array_factory", new ArrayList<>(factories.values()));
        out.put(q.p("type_time").equals("2") ? "array_value_out" : "array_value_in", values);
        return out;
    }

    /**
     * Stores the decisions (JsonDataApprove: branch_id, delivery_no = the D/O's delivery_no_file,
     * StatusApprove Approve / NoApprove, Comment) on D/Os of the user's branches that still wait and
     * are within their 48 hours: approved ones become usable ("0"), the others not approved ("4")
     * with the reason. StatusID 1 when every decision was stored, else 0 and nothing is stored.
     */
    public static Object SaveApproveDo(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 0);
        Map<String, String> u = q.user();
        com.google.gson.JsonArray items;
        try {
            items = com.google.gson.JsonParser.parseString(q.p("JsonDataApprove")).getAsJsonArray();
        } catch (RuntimeException e) {
            return out;
        }
        if (u == null || items.size() == 0) {
            return out;
        }
        synchronized (q.db) {
            List<Map<String, String>> rows = new ArrayList<>();
            for (com.google.gson.JsonElement e : items) {
                com.google.gson.JsonObject o = e.getAsJsonObject();
                List<Map<String, String>> found = q.db.where("do_delivery", "delivery_no_file", o.get("delivery_no").getAsString(),
                        "branch_id", o.get("branch_id").getAsString(), "uptran_status_id", "3");
                String status = o.get("StatusApprove").getAsString();
                if (found.isEmpty() || !approveBranches(q, u).contains(found.get(0).get("branch_id"))
                        || ChronoUnit.MINUTES.between(LocalDateTime.parse(found.get(0).get("gen_date"), STAMP), LocalDateTime.now()) >= DO_VALID_MINUTES
                        || !(status.equals("Approve") || (status.equals("NoApprove") && !o.get("Comment").getAsString().trim().isEmpty()))) {
                    return out;
                }
                rows.add(found.get(0));
            }
            for (int i = 0; i < rows.size(); i++) {
                com.google.gson.JsonObject o = items.get(i).getAsJsonObject();
                String id = o.get("StatusApprove").getAsString().equals("Approve") ? "0" : "4";
                rows.get(i).put("uptran_status_id", id);
                rows.get(i).put("uptran_status", q.db.where("do_status", "uptran_status_id", id).get(0).get("uptran_status"));
                rows.get(i).put("approve_comment", id.equals("4") ? o.get("Comment").getAsString() : "");
                rows.get(i).put("approve_user", u.get("user_id"));
                rows.get(i).put("approve_date", LocalDateTime.now().format(STAMP));
            }
        }
        out.put("StatusID", 1);
        return out;
    }
}
