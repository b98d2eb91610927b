// Stand-in for the app's company server: endpoints of application/sql_qws.php (wood quality), one static
// method per mode. Shared tables: qws_branches, qws_specs, qws_customers (ModuleReceiveProductQWS reads them too).
package stubserver;

import static stubserver.Db.jsonList;
import static stubserver.Db.num;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SqlQws {

    // ---- ModuleApproveQWS (ActivityApproveQWS and its three tabs) ----
    // A day's result (qws_quality_heads) waits for its approver (status 1); loads sent to retest send it
    // to re-check (2); re-check ends approved (3) or not passed (4). Each decision is kept in
    // qws_approve_history (step_no 1 = daily approval, 2 = re-check).

    /** Customers over the quality standard for 3, 5 or 7 days and more, at the branches the user approves. */
    public static Object GetAlertOverStandardQuality(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 0);
        if (q.user() == null) {
            return out;
        }
        List<String> branches = new ArrayList<>();
        for (Map<String, String> h : q.db.where("qws_quality_heads", "approver_id", q.p("User_id"))) {
            branches.add(h.get("branch_id"));
        }
        int[] limits = {3, 5, 7};
        String[] colors = {"#FFA000", "#F57C00", "#D32F2F"};
        List<List<Map<String, String>>> groups = new ArrayList<>();
        int count = 0;
        for (int g = 0; g < limits.length; g++) {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> o : q.db.table("qws_over_standard")) {
                int days = Integer.parseInt(o.get("days_over"));
                if (branches.contains(o.get("branch_id")) && days >= limits[g] && (g == limits.length - 1 || days < limits[g + 1])) {
                    rows.add(Db.row("id", String.valueOf(rows.size() + 1), "customer_id", o.get("customer_id"),
                            "customer_name", name(q, "qws_customers", "customer_id", o.get("customer_id"), "customer_name"),
                            "title_item", "เกินเกณฑ์มาตรฐาน " + limits[g] + (g == limits.length - 1 ? " วันขึ้นไป" : " วัน"),
                            "bg_color", colors[g]));
                }
            }
            count += rows.size();
            groups.add(rows);
        }
        out.put("StatusID", 1);
        out.put("CountAlert", count);
        out.put("TitleHead", "แจ้งเตือนคุณภาพเกินเกณฑ์มาตรฐาน (" + count + " ราย)");
        out.put("ArrayCustomer3", groups.get(0));
        out.put("ArrayCustomer5", groups.get(1));
        out.put("ArrayCustomer7", groups.get(2));
        return out;
    }

    /** The search choices of the three tabs ("-1" = all) and the counts waiting in the first two. */
    public static Object GetDataConfigQWS(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 0);
        if (q.user() == null) {
            return out;
        }
        out.put("StatusID", 1);
        out.put("count_approve", String.valueOf(q.db.where("qws_quality_heads", "approver_id", q.p("User_id"), "status", "1").size()));
        out.put("count_revise", String.valueOf(q.db.where("qws_quality_heads", "approver_id", q.p("User_id"), "status", "2").size()));
        out.put("array_factory", choices(q, "qws_branches", "branch_id", "branch_name"));
        out.put("array_spec", choices(q, "qws_specs", "spec_id", "spec_name"));
        out.put("default_spec", "-1");
        out.put("array_type_approve", choices(q, "qws_type_approve", "id", "name"));
        out.put("array_approve_status", choices(q, "qws_approve_status", "id", "name"));
        return out;
    }

    /** The user's day results waiting for approval, one page. */
    public static Object SearchListApproveQWS(Req q) {
        return searchHeads(q, "1", "array_approve");
    }

    /** The user's day results sent back for a re-check, one page. */
    public static Object SearchListRecheckQWS(Req q) {
        return searchHeads(q, "2", "array_recheck");
    }

    /** The customers and loads of a day result waiting for the user's approval. */
    public static Object SearchListItemApproveQWS(Req q) {
        return items(q, waiting(q, "1"), false);
    }

    /** The customers sent to retest of a day result waiting for the user's re-check, with their loads. */
    public static Object SearchListItemRecheckQWS(Req q) {
        return items(q, waiting(q, "2"), true);
    }

    /** The customers and loads of a decided day result, as the decision of StepNo left them. */
    public static Object SearchListItemHistoryQWS(Req q) {
        Map<String, String> head = null;
        if (q.user() != null && !q.db.where("qws_approve_history", "seq_head", q.p("SeqHead"), "step_no", q.p("StepNo"),
                "user_id", q.p("User_id")).isEmpty()) {
            head = q.db.where("qws_quality_heads", "seq_head", q.p("SeqHead")).get(0);
        }
        return items(q, head, q.p("StepNo").equals("2"));
    }

    /**
     * Decides a waiting day result: the customers of JsonRetestCustomerHead ([{StatusApprove "0", customer_id,
     * Seq_no, JsonItem: [{StatusApproveItem, Seq_no_item}]}]) go to retest with the loads marked "0" and the result
     * to re-check with the comment; with none, the result is approved.
     */
    public static Object SaveApproveQWS(Req q) {
        return save(q, "1", "JsonRetestCustomerHead", "approve_status", "2");
    }

    /** Decides a re-check the same way: customers sent to retest again make it not passed (4), else approved. */
    public static Object SaveReCheckQWS(Req q) {
        return save(q, "2", "JsonReCheckCustomerHead", "recheck_status", "4");
    }

    /** The user's decisions by factory, type (step), status and decision dates (CheckDate "1" = all dates), one page. */
    public static Object SearchListHistoryQWS(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 0);
        if (q.user() == null) {
            return out;
        }
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> d : q.db.where("qws_approve_history", "user_id", q.p("User_id"))) {
            Map<String, String> h = q.db.where("qws_quality_heads", "seq_head", d.get("seq_head")).get(0);
            if (any(q.p("FactoryId"), h.get("branch_id")) && any(q.p("TypeApprove"), d.get("step_no"))
                    && any(q.p("ApproveStatus"), d.get("approve_status_id")) && inDates(q, d.get("approve_date"))) {
                found.add(d);
            }
        }
        found.sort(Comparator.comparing((Map<String, String> d) -> d.get("approve_date") + d.get("approve_time")).reversed());
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> d : SqlEws.ctPage(q, found)) {
            Map<String, String> h = q.db.where("qws_quality_heads", "seq_head", d.get("seq_head")).get(0);
            rows.add(Db.row("seq_head", h.get("seq_head"), "head_docno", h.get("head_docno"), "wc_spec", h.get("wc_spec"),
                    "branch_id", h.get("branch_id"), "TypeApprove", name(q, "qws_type_approve", "id", d.get("step_no"), "name"),
                    "SpecName", name(q, "qws_specs", "spec_id", h.get("wc_spec"), "spec_name"), "StepNo", d.get("step_no"),
                    "ApproveStatusId", d.get("approve_status_id"),
                    "ApproveStatus", name(q, "qws_approve_status", "id", d.get("approve_status_id"), "name"),
                    "ReceiveDate", d.get("approve_date"), "ReceiveTime", d.get("approve_time"), "DateOut", h.get("date_out")));
        }
        if (!rows.isEmpty()) {
            out.put("StatusID", 1);
            out.put("num_row", String.valueOf(found.size()));
            out.put("array_history", rows);
        }
        return out;
    }

    private static Object searchHeads(Req q, String status, String key) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 0);
        if (q.user() == null) {
            return out;
        }
        out.put("count_approve", String.valueOf(q.db.where("qws_quality_heads", "approver_id", q.p("User_id"), "status", "1").size()));
        out.put("count_revise", String.valueOf(q.db.where("qws_quality_heads", "approver_id", q.p("User_id"), "status", "2").size()));
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> h : q.db.where("qws_quality_heads", "approver_id", q.p("User_id"), "status", status)) {
            if (any(q.p("FactoryId"), h.get("branch_id")) && any(q.p("SpecId"), h.get("wc_spec")) && inDates(q, h.get("date_out"))) {
                found.add(h);
            }
        }
        found.sort(Comparator.comparing((Map<String, String> h) -> h.get("date_out")).reversed());
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> h : SqlEws.ctPage(q, found)) {
            rows.add(Db.row("StatusName", name(q, "qws_approve_status", "id", status, "name"),
                    "BranchName", name(q, "qws_branches", "branch_id", h.get("branch_id"), "branch_name"),
                    "SpecName", name(q, "qws_specs", "spec_id", h.get("wc_spec"), "spec_name"), "DateOut", h.get("date_out"),
                    "UserSent", h.get("user_sent"), "SentDate", h.get("sent_date"), "SentTime", h.get("sent_time"),
                    "Comment", h.get("comment"), "StepNo", status, "WcSpec", h.get("wc_spec"), "BranchId", h.get("branch_id"),
                    "SeqHead", h.get("seq_head"), "SearchBranchId", q.p("FactoryId"), "SearchWcSpec", q.p("SpecId"),
                    "SearchStartDate", q.p("StartDate"), "SearchEndDate", q.p("EndDate")));
        }
        if (!rows.isEmpty()) {
            out.put("StatusID", 1);
            out.put("num_row", String.valueOf(found.size()));
            out.put(key, rows);
        }
        return out;
    }

    /** The day result SeqHead when it waits in the user's box with the status given, else null. */
    private static Map<String, String> waiting(Req q, String status) {
        List<Map<String, String>> h = q.user() == null ? new ArrayList<Map<String, String>>()
                : q.db.where("qws_quality_heads", "seq_head", q.p("SeqHead"), "approver_id", q.p("User_id"), "status", status);
        return h.isEmpty() ? null : h.get(0);
    }

    /**
     * A day result's table: spec columns (array_head1), woodchip sizes (array_head2), deductions (array_head3) and
     * per customer its totals and loads; recheck = only the customers sent to retest, with their re-check states.
     */
    private static Object items(Req q, Map<String, String> head, boolean recheck) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 0);
        if (head == null) {
            return out;
        }
        String col = recheck ? "recheck_status" : "approve_status";
        List<Map<String, String>> specCols = q.db.where("qws_spec_columns", "spec_id", head.get("wc_spec"));
        List<Map<String, String>> heads1 = new ArrayList<>();
        for (Map<String, String> c : specCols) {
            heads1.add(Db.row("head1", c.get("head1"), "head2", c.get("head2"), "head3", c.get("head3"), "subhead", c.get("subhead")));
        }
        List<Map<String, String>> heads3 = new ArrayList<>();
        for (Map<String, String> c : q.db.table("qws_cut_types")) {
            heads3.add(Db.row("name", c.get("name")));
        }
        List<Map<String, Object>> customers = new ArrayList<>();
        for (Map<String, String> c : q.db.where("qws_quality_customers", "seq_head", head.get("seq_head"))) {
            if (recheck && !c.get("approve_status").equals("0")) {
                continue;
            }
            double gt = 0, bdt = 0, moisture = 0, cut = 0;
            double[] sumCut = new double[heads3.size()];
            double[] headNet = new double[specCols.size()];
            List<Map<String, Object>> loads = new ArrayList<>();
            List<Map<String, String>> its = q.db.where("qws_quality_items", "seq_head", head.get("seq_head"), "seq_no", c.get("seq_no"));
            for (Map<String, String> it : its) {
                String[] cuts = it.get("cuts").split("\\|");
                String[] pct = it.get("spec_percent").split("\\|");
                double itCut = 0;
                List<Map<String, String>> cutValues = new ArrayList<>();
                for (int k = 0; k < sumCut.length; k++) {
                    double v = num(cuts[k]);
                    itCut += v;
                    sumCut[k] += v;
                    cutValues.add(Db.row("value", fmt(v)));
                }
                List<Map<String, String>> sizes = new ArrayList<>();
                for (String s : it.get("size_bdt").split("\\|")) {
                    sizes.add(Db.row("weight_bdt", s));
                }
                List<Map<String, String>> percents = new ArrayList<>();
                for (int k = 0; k < specCols.size(); k++) {
                    double p = num(pct[k]);
                    boolean inSpec = p >= num(specCols.get(k).get("min")) && p <= num(specCols.get(k).get("max"));
                    percents.add(Db.row("percent_weightnet", pct[k], "bg_color", inSpec ? "#C8E6C9" : "#FFCDD2"));
                    headNet[k] += (num(it.get("weight_bdt")) - itCut) * p / 100;
                }
                gt += num(it.get("weight_gt"));
                bdt += num(it.get("weight_bdt"));
                moisture += num(it.get("moisture"));
                cut += itCut;
                Map<String, Object> load = new LinkedHashMap<>();
                load.put("seq_no", it.get("seq_no_item"));
                load.put("approve_status", it.get(col));
                load.put("approve_status_name", it.get(col).equals("0") ? "Retest" : "อนุมัติ");
                for (String k : new String[]{"driven_no", "delivery_no", "code_id", "receive_dateout", "weight_gt", "weight_bdt",
                        "quality", "cut_name", "comment_mos1", "comment_mos2", "comment_cut"}) {
                    load.put(k, it.get(k));
                }
                load.put("array_sub_item_value1", sizes);
                load.put("array_sub_item_value2", percents);
                load.put("array_value_cut", cutValues);
                loads.add(load);
            }
            List<Map<String, String>> sums = new ArrayList<>();
            for (double v : sumCut) {
                sums.add(Db.row("value", fmt(v)));
            }
            List<Map<String, String>> nets = new ArrayList<>();
            for (double v : headNet) {
                nets.add(Db.row("weight_bdt_net", fmt(v)));
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("customer_name", name(q, "qws_customers", "customer_id", c.get("customer_id"), "customer_name"));
            r.put("branch_name", name(q, "qws_branches", "branch_id", head.get("branch_id"), "branch_name"));
            r.put("approve_status", c.get(col));
            r.put("customer_id", c.get("customer_id"));
            r.put("seq_no", c.get("seq_no"));
            r.put("weight_gt", fmt(gt));
            r.put("weight_bdt", fmt(bdt));
            r.put("moisture", fmt(its.isEmpty() ? 0 : moisture / its.size()));
            r.put("cut_bdt", fmt(cut));
            r.put("weight_bdt_net", fmt(bdt - cut));
            r.put("array_sum_cut", sums);
            r.put("array_head_value", nets);
            r.put("array_item_value", loads);
            customers.add(r);
        }
        out.put("StatusID", 1);
        out.put("title", name(q, "qws_specs", "spec_id", head.get("wc_spec"), "spec_name") + " / "
                + name(q, "qws_branches", "branch_id", head.get("branch_id"), "branch_name") + " / " + head.get("date_out"));
        out.put("StatusNew", head.get("status_new"));
        out.put("CommentApprove", head.get("comment_approve"));
        out.put("array_head1", heads1);
        out.put("array_head2", new ArrayList<>(q.db.table("qws_size_woodchip")));
        out.put("array_head3", heads3);
        out.put("array_data_cus", customers);
        return out;
    }

    /**
     * Stores a decision on the result seq_head waiting in the user's box with status from: the customers listed go
     * to retest (col "0") with each load as chosen, the others pass; the result goes to retestStatus with the
     * comment when any customer is listed, else to approved (3). Nothing is stored when the result no longer waits
     * or a listed customer is not one of it.
     */
    private static Object save(Req q, String from, String jsonKey, String col, String retestStatus) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 0);
        List<Map<String, String>> heads = q.user() == null ? new ArrayList<Map<String, String>>()
                : q.db.where("qws_quality_heads", "seq_head", q.p("seq_head"), "approver_id", q.p("User_id"), "status", from);
        List<JsonObject> listed = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(q.p(jsonKey)).getAsJsonArray()) {
                listed.add(e.getAsJsonObject());
            }
        } catch (RuntimeException e) {
            return out;
        }
        if (heads.isEmpty()) {
            return out;
        }
        Map<String, String> head = heads.get(0);
        List<Map<String, String>> customers = new ArrayList<>();
        for (JsonObject c : listed) {
            List<Map<String, String>> found = q.db.where("qws_quality_customers", "seq_head", head.get("seq_head"),
                    "seq_no", c.get("Seq_no").getAsString(), "customer_id", c.get("customer_id").getAsString());
            if (found.isEmpty()) {
                return out;
            }
            customers.add(found.get(0));
        }
        synchronized (q.db) {
            for (Map<String, String> c : q.db.where("qws_quality_customers", "seq_head", head.get("seq_head"))) {
                if (from.equals("1") || c.get("approve_status").equals("0")) {
                    c.put(col, "1");
                    for (Map<String, String> it : q.db.where("qws_quality_items", "seq_head", head.get("seq_head"), "seq_no", c.get("seq_no"))) {
                        it.put(col, "1");
                    }
                }
            }
            for (int i = 0; i < listed.size(); i++) {
                customers.get(i).put(col, "0");
                for (JsonElement e : listed.get(i).getAsJsonArray("JsonItem")) {
                    JsonObject it = e.getAsJsonObject();
                    for (Map<String, String> load : q.db.where("qws_quality_items", "seq_head", head.get("seq_head"),
                            "seq_no", customers.get(i).get("seq_no"), "seq_no_item", it.get("Seq_no_item").getAsString())) {
                        load.put(col, it.get("StatusApproveItem").getAsString().equals("0") ? "0" : "1");
                    }
                }
            }
            String status = listed.isEmpty() ? "3" : retestStatus;
            head.put("status", status);
            if (!listed.isEmpty()) {
                head.put("comment_approve", q.p("comment"));
            }
            q.db.insert("qws_approve_history", Db.row("seq_head", head.get("seq_head"), "step_no", from, "approve_status_id", status,
                    "user_id", q.p("User_id"), "approve_date", LocalDate.now().toString(),
                    "approve_time", LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"))));
        }
        out.put("StatusID", 1);
        return out;
    }

    // ---- ModuleReceiveProductQWS (ScanQrCodeQWS, FormReceiveProductQWS, SearchProductQWS, impurity tabs) ----
    // A weighed load (qws_weighings, its QR holds weighing_number) waits to be received (status W); the receiving
    // form stores store, moisture, impurities, inspection results, product types and photos and marks it received
    // (Y); a search may cancel it (C). A load sent back to the center (log_status P) cannot change. Ship loads
    // (qws_ships) and yard stores (qws_stores with larn_id) get impurity records (qws_impurity_heads, type 1 ship
    // / 2 yard; seq_no = ship seq_no or store id) with their values and photos.

    /** The weighed load of the scanned QR, with what was recorded on it before. */
    public static Object CheckScanQrcodeQWS(Req q) {
        Map<String, Object> out = refused(q);
        if (out == null) {
            Map<String, String> w = weighing(q, q.p("data_qrcode").trim());
            if (w == null) {
                return msg(0, "ไม่พบข้อมูลใบชั่งเลขที่ " + q.p("data_qrcode"));
            }
            if (w.get("status_id").equals("C")) {
                return msg(0, "ใบชั่งเลขที่ " + w.get("weighing_number") + " ถูกยกเลิกแล้ว");
            }
            out = msg(1, "");
            out.put("qr_code", receive(q, w));
        }
        return out;
    }

    /** Stores, impurity kinds and the two product type lists of the receiving form. */
    public static Object GetConfigFormReceiveQWS(Req q) {
        Map<String, Object> out = refused(q);
        if (out == null) {
            out = msg(1, "");
            List<Map<String, String>> stores = new ArrayList<>();
            for (Map<String, String> s : q.db.table("qws_stores")) {
                stores.add(Db.row("id", s.get("id"), "name", s.get("name")));
            }
            out.put("store", stores);
            out.put("impurity", q.db.table("qws_impurities"));
            out.put("inspec_product1", q.db.where("qws_product_types", "grp", "1"));
            out.put("inspec_product2", q.db.where("qws_product_types", "grp", "2"));
        }
        return out;
    }

    /** The car inspection checklist (main > head > item) with the load's results and inspection header. */
    public static Object GetConfigInspection(Req q) {
        Map<String, Object> out = refused(q);
        if (out == null) {
            Map<String, String> w = weighing(q, q.p("doc_no"));
            if (w == null) {
                return msg(0, "ไม่พบข้อมูล");
            }
            out = msg(1, "");
            for (String k : new String[]{"fac_type", "check_date", "check_time", "type_car", "driver_name", "approve_name"}) {
                out.put(k, w.get(k));
            }
            List<Map<String, String>> checker = q.db.where("users", "user_id", w.get("check_user").isEmpty() ? q.p("User_id") : w.get("check_user"));
            out.put("html_user", checker.isEmpty() ? "" : "<b>ผู้ตรวจสอบ</b> " + checker.get(0).get("user_name") + " " + checker.get(0).get("user_surname"));
            out.put("array_car_type", q.db.table("qws_car_types"));
            out.put("array_inspection", inspections(q, w));
            List<Map<String, Object>> mains = new ArrayList<>();
            for (Map<String, String> m : q.db.where("qws_inspection_nodes", "parent_id", "0")) {
                Map<String, Object> main = new LinkedHashMap<String, Object>(m);
                List<Map<String, Object>> heads = new ArrayList<>();
                for (Map<String, String> h : q.db.where("qws_inspection_nodes", "parent_id", m.get("child_id"))) {
                    Map<String, Object> head = new LinkedHashMap<String, Object>(h);
                    head.put("array_item", q.db.where("qws_inspection_nodes", "parent_id", h.get("child_id")));
                    heads.add(head);
                }
                main.put("array_head", heads);
                mains.add(main);
            }
            out.put("array_main", mains);
        }
        return out;
    }

    /** Receives the load: its form values, impurities, inspection results, product types and photos; status Y. */
    public static Object SaveDataReceiveQWS(Req q) {
        Map<String, Object> out = refused(q);
        if (out != null) {
            return out;
        }
        Map<String, String> w = weighing(q, q.p("doc_no"));
        if (w == null || w.get("status_id").equals("C")) {
            return msg(0, "ไม่พบข้อมูลใบชั่งที่รอรับสินค้า");
        }
        if (w.get("log_status").equalsIgnoreCase("P")) {
            return msg(0, "ข้อมูลส่งกลับ center แล้ว ไม่สามารถแก้ไขได้");
        }
        String doc = w.get("weighing_number");
        synchronized (q.db) {
            for (String[] k : new String[][]{{"customer_name", "customer_name"}, {"percent_mois", "percent_mois"},
                    {"check_co", "check_co"}, {"reference_do1", "reference_do1"}, {"reference_do2", "reference_do2"},
                    {"store_id", "store_id"}, {"product_type_id", "product_type_id"}, {"impurity_type", "status_impurity"},
                    {"inspection_type", "status_inspection"}, {"comment", "comment"}, {"type_car", "type_car"},
                    {"driver_name", "driver_name"}, {"approve_name", "approve_name"}}) {
                w.put(k[0], q.p(k[1]));
            }
            w.put("status_id", "Y");
            w.put("receive_user", q.p("User_id"));
            q.db.table("qws_receive_impurities").removeAll(q.db.where("qws_receive_impurities", "weighing_number", doc));
            for (JsonObject o : json(q, "JsonImpurities")) {
                if (o.get("value").getAsDouble() > 0) {
                    q.db.insert("qws_receive_impurities", Db.row("weighing_number", doc, "id", o.get("id").getAsString(), "value", o.get("value").getAsString()));
                }
            }
            q.db.table("qws_receive_inspections").removeAll(q.db.where("qws_receive_inspections", "weighing_number", doc));
            for (JsonObject o : json(q, "JsonInspection")) {
                q.db.insert("qws_receive_inspections", Db.row("weighing_number", doc, "child_id", o.get("id").getAsString(),
                        "value", o.get("value").getAsString(), "comment", o.get("comment").getAsString()));
            }
            q.db.table("qws_receive_products").removeAll(q.db.where("qws_receive_products", "weighing_number", doc));
            for (JsonObject o : json(q, "JsonInspectionProduct")) {
                q.db.insert("qws_receive_products", Db.row("weighing_number", doc, "type_id", o.get("type_id").getAsString()));
            }
            files(q, "qws_receive_files", "weighing_number", doc);
        }
        return msg(1, "บันทึกข้อมูลรับสินค้าเรียบร้อยแล้ว");
    }

    /** The receiving statuses of the search ("all" first). */
    public static Object GetConfigStatusQWS(Req q) {
        Map<String, Object> out = refused(q);
        if (out == null) {
            out = msg(1, "");
            out.put("status", q.db.table("qws_receive_status"));
        }
        return out;
    }

    /** Customers whose id or name holds the typed text. */
    public static Object SearchCustomer(Req q) {
        Map<String, Object> out = refused(q);
        if (out == null) {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> c : q.db.table("qws_customers")) {
                if (c.get("customer_id").contains(q.p("textSearch")) || c.get("customer_name").contains(q.p("textSearch"))) {
                    rows.add(Db.row("id", c.get("customer_id"), "name", c.get("customer_name")));
                }
            }
            out = msg(rows.isEmpty() ? 0 : 1, "ไม่พบข้อมูล");
            out.put("customer", rows);
        }
        return out;
    }

    /** Weighed loads in from start_date to end_date by status, weighing number, car and customers; one page. */
    public static Object SearchDataReceiveQWS(Req q) {
        Map<String, Object> out = refused(q);
        if (out != null) {
            return out;
        }
        List<String> customers = q.p("customer_id").isEmpty() ? null : java.util.Arrays.asList(q.p("customer_id").split(","));
        LocalDate from = date(q.p("start_date"));
        LocalDate to = date(q.p("end_date"));
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> w : q.db.table("qws_weighings")) {
            LocalDate d = date(w.get("date_in"));
            if ((q.p("status_id").equals("all") || q.p("status_id").equals(w.get("status_id")))
                    && w.get("weighing_number").contains(q.p("doc_no")) && w.get("car_number").contains(q.p("doc_car"))
                    && (customers == null || customers.contains(w.get("customer_id")))
                    && d != null && (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to))) {
                Map<String, String> row = new LinkedHashMap<>(w);
                row.put("customer_name", customer(q, w));
                row.put("store_name", name(q, "qws_stores", "id", w.get("store_id"), "name"));
                row.put("status_name", name(q, "qws_receive_status", "id", w.get("status_id"), "name"));
                row.put("branch_name", name(q, "qws_branches", "branch_id", w.get("branch_id"), "branch_name"));
                found.add(row);
            }
        }
        if (found.isEmpty()) {
            return msg(0, "ไม่พบข้อมูล");
        }
        int page = Math.max(1, (int) num(q.p("page")));
        int size = Math.max(1, (int) num(q.p("size")));
        out = msg(1, "");
        out.put("count", found.size());
        out.put("last_page", (found.size() + size - 1) / size);
        out.put("page", page);
        out.put("size", size);
        out.put("product_receive", found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size)));
        return out;
    }

    /** A received load as the form opens it for editing. */
    public static Object GetItemDataReceiveQWS(Req q) {
        Map<String, Object> out = refused(q);
        if (out == null) {
            Map<String, String> w = weighing(q, q.p("doc_no"));
            if (w == null) {
                return msg(0, "ไม่พบข้อมูล");
            }
            out = receive(q, w);
            out.putAll(msg(1, ""));
        }
        return out;
    }

    /** The load's impurity values and impurity photos. */
    public static Object GetDetailImpurityReceiveQWS(Req q) {
        Map<String, Object> out = refused(q);
        if (out == null) {
            Map<String, String> w = weighing(q, q.p("doc_no"));
            if (w == null) {
                return msg(0, "ไม่พบข้อมูล");
            }
            out = msg(1, "");
            Map<String, Object> all = receive(q, w);
            out.put("array_impurity", all.get("array_impurity"));
            out.put("array_file", receiveFiles(q, w, "1"));
        }
        return out;
    }

    /** The load's photos of one kind (2 inspection, 3 product, 4 reference DO) and its product types. */
    public static Object GetFileDataReceiveQWS(Req q) {
        Map<String, Object> out = refused(q);
        if (out == null) {
            Map<String, String> w = weighing(q, q.p("doc_no"));
            if (w == null) {
                return msg(0, "ไม่พบข้อมูล");
            }
            out = msg(1, "");
            Map<String, Object> all = receive(q, w);
            out.put("product_type_id", all.get("product_type_id"));
            out.put("product_type_name", all.get("product_type_name"));
            out.put("array_product_other", all.get("array_product_other"));
            out.put("array_file", receiveFiles(q, w, q.p("file_type")));
        }
        return out;
    }

    /** Cancels a load that is not cancelled yet and not sent back to the center. */
    public static Object CancelDataReceiveQWS(Req q) {
        Map<String, Object> out = refused(q);
        if (out != null) {
            return out;
        }
        Map<String, String> w = weighing(q, q.p("doc_no"));
        if (w == null || w.get("status_id").equals("C") || w.get("log_status").equalsIgnoreCase("P")) {
            return msg(0, "ไม่สามารถยกเลิกรายการนี้ได้");
        }
        w.put("status_id", "C");
        return msg(1, "ยกเลิกรายการเรียบร้อยแล้ว");
    }

    /** Ports, impurity kinds, conveyor belts and holds of the ship load tab. */
    public static Object GetConfigShipLoad(Req q) {
        Map<String, Object> out = refused(q);
        if (out == null) {
            out = msg(1, "");
            out.put("branch", branches(q));
            out.put("impurity", q.db.table("qws_impurities"));
            out.put("belt", q.db.table("qws_belts"));
            out.put("hold", q.db.table("qws_holds"));
        }
        return out;
    }

    /** Ships loading at the port on the date, with that day's impurity records and those of earlier days. */
    public static Object GetDataLoadShipQWS(Req q) {
        Map<String, Object> out = refused(q);
        if (out != null) {
            return out;
        }
        LocalDate day = date(q.p("date"));
        List<Map<String, Object>> ships = new ArrayList<>();
        for (Map<String, String> s : q.db.where("qws_ships", "branch_id", q.p("branch_id"))) {
            if (day == null || day.isBefore(date(s.get("date_in"))) || (!s.get("date_out").isEmpty() && day.isAfter(date(s.get("date_out"))))) {
                continue;
            }
            Map<String, Object> ship = new LinkedHashMap<String, Object>(s);
            List<Map<String, Object>> today = new ArrayList<>();
            List<Map<String, Object>> history = new ArrayList<>();
            List<Map<String, String>> dates = new ArrayList<>();
            for (Map<String, String> h : q.db.where("qws_impurity_heads", "impurity_type", "1", "seq_no", s.get("seq_no"))) {
                if (date(h.get("impurity_date")).equals(day)) {
                    today.add(impurity(q, h));
                } else if (date(h.get("impurity_date")).isBefore(day)) {
                    history.add(impurity(q, h));
                    if (!dates.contains(Db.row("impurity_date", h.get("impurity_date")))) {
                        dates.add(Db.row("impurity_date", h.get("impurity_date")));
                    }
                }
            }
            ship.put("array_impurity", today);
            ship.put("array_impurity_history", history);
            ship.put("array_date_history", dates);
            ships.add(ship);
        }
        if (ships.isEmpty()) {
            return msg(0, "ไม่พบข้อมูล");
        }
        out = msg(1, "");
        out.put("count", ships.size());
        out.put("array_ship", ships);
        return out;
    }

    /** Stores the time the ship started ("start") or finished ("end") loading. */
    public static Object SaveTimeCommLD(Req q) {
        Map<String, Object> out = refused(q);
        if (out != null) {
            return out;
        }
        List<Map<String, String>> ships = q.db.where("qws_ships", "seq_no", q.p("seq_no"));
        if (ships.isEmpty() || !(q.p("type").equals("start") || q.p("type").equals("end"))) {
            return msg(0, "ไม่พบข้อมูลเรือ");
        }
        ships.get(0).put("commLD_time_" + q.p("type"), q.p("time"));
        return msg(1, "บันทึกเวลาเรียบร้อยแล้ว");
    }

    /** Ports, yards of the first port and impurity kinds of the yard tab. */
    public static Object GetConfigLarn(Req q) {
        Map<String, Object> out = refused(q);
        if (out == null) {
            out = msg(1, "");
            List<Map<String, String>> branches = branches(q);
            out.put("branch", branches);
            out.put("larn", larns(q, branches.isEmpty() ? "" : branches.get(0).get("id")));
            out.put("impurity", q.db.table("qws_impurities"));
        }
        return out;
    }

    /** The yards of a port. */
    public static Object GetConfigRelateLarn(Req q) {
        Map<String, Object> out = refused(q);
        if (out == null) {
            List<Map<String, String>> larns = larns(q, q.p("branch_id"));
            out = msg(larns.isEmpty() ? 0 : 1, "ไม่พบข้อมูล");
            out.put("larn", larns);
        }
        return out;
    }

    /** The stores of a yard with their impurity records of the date. */
    public static Object GetDataStoreQWS(Req q) {
        Map<String, Object> out = refused(q);
        if (out != null) {
            return out;
        }
        LocalDate day = date(q.p("date"));
        List<Map<String, Object>> stores = new ArrayList<>();
        for (Map<String, String> s : q.db.where("qws_stores", "branch_id", q.p("branch_id"), "larn_id", q.p("larn_id"))) {
            List<Map<String, Object>> records = new ArrayList<>();
            for (Map<String, String> h : q.db.where("qws_impurity_heads", "impurity_type", "2", "seq_no", s.get("id"))) {
                if (date(h.get("impurity_date")).equals(day)) {
                    records.add(impurity(q, h));
                }
            }
            Map<String, Object> store = new LinkedHashMap<>();
            store.put("store_id", s.get("id"));
            store.put("store_name", s.get("name"));
            store.put("branch_id", s.get("branch_id"));
            store.put("array_impurity", records);
            stores.add(store);
        }
        if (stores.isEmpty()) {
            return msg(0, "ไม่พบข้อมูล");
        }
        out = msg(1, "");
        out.put("count", stores.size());
        out.put("array_store", stores);
        return out;
    }

    /** Adds (seq_head "add") or edits an impurity record of a ship (type 1) or yard store (type 2). */
    public static Object SaveImpurityStoreShip(Req q) {
        Map<String, Object> out = refused(q);
        if (out != null) {
            return out;
        }
        Map<String, String> head;
        if (date(q.p("impurity_date")) == null) {
            return msg(0, "กรุณาระบุวันที่");
        }
        synchronized (q.db) {
            if (q.p("seq_head").equals("add")) {
                boolean ship = q.p("impurity_type").equals("1");
                if (ship ? q.db.where("qws_ships", "seq_no", q.p("seq_no")).isEmpty() : q.db.where("qws_stores", "id", q.p("seq_no")).isEmpty()) {
                    return msg(0, "ไม่พบข้อมูล" + (ship ? "เรือ" : "กอง"));
                }
                head = q.db.insert("qws_impurity_heads", Db.row("seq_head", q.db.nextId("qws_impurity_heads", "seq_head"),
                        "seq_no", q.p("seq_no"), "impurity_type", q.p("impurity_type"), "branch_id", q.p("branch_id"),
                        "impurity_date", date(q.p("impurity_date")).toString(), "impurity_user", q.p("User_id")));
            } else {
                List<Map<String, String>> found = q.db.where("qws_impurity_heads", "seq_head", q.p("seq_head"), "seq_no", q.p("seq_no"));
                if (found.isEmpty()) {
                    return msg(0, "ไม่พบข้อมูลสิ่งเจือปน");
                }
                head = found.get(0);
            }
            head.put("impurity_time", q.p("impurity_time"));
            head.put("comment", q.p("comment"));
            head.put("belt_no", q.p("belt"));
            head.put("hold_no", q.p("hold"));
            head.put("weight_gt", q.p("weightGt"));
            String seq = head.get("seq_head");
            q.db.table("qws_impurity_values").removeAll(q.db.where("qws_impurity_values", "seq_head", seq));
            for (JsonObject o : json(q, "JsonImpurities")) {
                if (o.get("value").getAsDouble() > 0) {
                    q.db.insert("qws_impurity_values", Db.row("seq_head", seq, "id", o.get("id").getAsString(), "value", o.get("value").getAsString()));
                }
            }
            files(q, "qws_impurity_files", "seq_head", seq);
        }
        return msg(1, "บันทึกข้อมูลสิ่งเจือปนเรียบร้อยแล้ว");
    }

    /** Deletes an impurity record with its values and photos. */
    public static Object DeleteImpurity(Req q) {
        Map<String, Object> out = refused(q);
        if (out != null) {
            return out;
        }
        List<Map<String, String>> found = q.db.where("qws_impurity_heads", "seq_head", q.p("seq_head"), "seq_no", q.p("seq_no"));
        if (found.isEmpty()) {
            return msg(0, "ไม่พบข้อมูลสิ่งเจือปน");
        }
        synchronized (q.db) {
            q.db.table("qws_impurity_heads").removeAll(found);
            q.db.table("qws_impurity_values").removeAll(q.db.where("qws_impurity_values", "seq_head", q.p("seq_head")));
            q.db.table("qws_impurity_files").removeAll(q.db.where("qws_impurity_files", "seq_head", q.p("seq_head")));
        }
        return msg(1, "ลบข้อมูลเรียบร้อยแล้ว");
    }

    private static Map<String, Object> msg(int code, String msg) {
        return Db.obj("code", code, "msg", msg);
    }

    /** The refusal of a request whose User_id and TOKEN name no user, else null. */
    private static Map<String, Object> refused(Req q) {
        return q.user() == null ? msg(0, "TOKEN ไม่ถูกต้อง กรุณาเข้าสู่ระบบใหม่") : null;
    }

    private static Map<String, String> weighing(Req q, String doc) {
        List<Map<String, String>> found = q.db.where("qws_weighings", "weighing_number", doc);
        return found.isEmpty() ? null : found.get(0);
    }

    /** A typed-in customer (status 0) keeps its name on the load; others take it from qws_customers. */
    private static String customer(Req q, Map<String, String> w) {
        return w.get("customer_status").equals("0") ? w.get("customer_name") : name(q, "qws_customers", "customer_id", w.get("customer_id"), "customer_name");
    }

    /** The load with its branch, customer, product types, impurity values, inspection results and photos. */
    private static Map<String, Object> receive(Req q, Map<String, String> w) {
        Map<String, Object> r = new LinkedHashMap<String, Object>(w);
        r.put("customer_name", customer(q, w));
        r.put("branch_name", name(q, "qws_branches", "branch_id", w.get("branch_id"), "branch_name"));
        r.put("product_type_name", name(q, "qws_product_types", "id", w.get("product_type_id"), "name"));
        List<Map<String, String>> others = new ArrayList<>();
        for (Map<String, String> p : q.db.where("qws_receive_products", "weighing_number", w.get("weighing_number"))) {
            others.add(Db.row("id", p.get("type_id"), "name", name(q, "qws_product_types", "id", p.get("type_id"), "name")));
        }
        r.put("array_product_other", others);
        List<Map<String, String>> values = new ArrayList<>();
        for (Map<String, String> v : q.db.where("qws_receive_impurities", "weighing_number", w.get("weighing_number"))) {
            values.add(Db.row("id", v.get("id"), "name", name(q, "qws_impurities", "id", v.get("id"), "name"),
                    "value", v.get("value"), "unit_name", name(q, "qws_impurities", "id", v.get("id"), "unit_name")));
        }
        r.put("array_impurity", values);
        r.put("array_inspection", inspections(q, w));
        r.put("array_file", receiveFiles(q, w, null));
        return r;
    }

    private static List<Map<String, String>> inspections(Req q, Map<String, String> w) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> i : q.db.where("qws_receive_inspections", "weighing_number", w.get("weighing_number"))) {
            rows.add(Db.row("child_id", i.get("child_id"), "value", i.get("value"), "comment", i.get("comment")));
        }
        return rows;
    }

    private static List<Map<String, String>> receiveFiles(Req q, Map<String, String> w, String type) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> f : q.db.where("qws_receive_files", "weighing_number", w.get("weighing_number"))) {
            if (type == null || type.equals(f.get("file_type"))) {
                rows.add(file(q, f));
            }
        }
        return rows;
    }

    private static Map<String, String> file(Req q, Map<String, String> f) {
        Map<String, String> r = Db.row("file_seq", f.get("file_seq"), "file_path", f.get("file_path"), "file_name", f.get("file_name"),
                "file_name_real", f.get("file_name_real"), "file_remark", "", "file_type", f.get("file_type"), "impurity_id", f.get("impurity_id"));
        r.put("impurity_name", name(q, "qws_impurities", "id", f.get("impurity_id"), "name"));
        return r;
    }

    /** Adds the photos of JsonImage, moves those of JsonImageEdit to their impurity and drops those of JsonImageDelete. */
    private static void files(Req q, String table, String key, String value) {
        for (JsonObject o : json(q, "JsonImage")) {
            q.db.insert(table, Db.row(key, value, "file_seq", q.db.nextId(table, "file_seq"),
                    "file_path", q.db.keepFile("https://api.example/application/upload/qws/" + o.get("fileName").getAsString(), Db.str(o, "encodeFile")),
                    "file_name", o.get("fileName").getAsString(), "file_name_real", o.get("fileNameReal").getAsString(),
                    "file_type", o.get("type").getAsString(), "impurity_id", o.get("impurityId").getAsString()));
        }
        for (JsonObject o : json(q, "JsonImageEdit")) {
            for (Map<String, String> f : q.db.where(table, key, value, "file_name", o.get("file_name").getAsString())) {
                f.put("impurity_id", o.get("impurityId").getAsString());
            }
        }
        for (JsonObject o : json(q, "JsonImageDelete")) {
            q.db.table(table).removeAll(q.db.where(table, key, value, "file_name", o.get("file_name").getAsString()));
        }
    }

    /** An impurity record with its user's name, belt name, values and photos. */
    private static Map<String, Object> impurity(Req q, Map<String, String> h) {
        Map<String, Object> r = new LinkedHashMap<String, Object>(h);
        List<Map<String, String>> users = q.db.where("users", "user_id", h.get("impurity_user"));
        r.put("impurity_user_name", users.isEmpty() ? "" : users.get(0).get("user_name") + " " + users.get(0).get("user_surname"));
        r.put("belt_name", name(q, "qws_belts", "id", h.get("belt_no"), "name"));
        List<Map<String, String>> values = new ArrayList<>();
        for (Map<String, String> v : q.db.where("qws_impurity_values", "seq_head", h.get("seq_head"))) {
            values.add(Db.row("id", v.get("id"), "name", name(q, "qws_impurities", "id", v.get("id"), "name"),
                    "value", v.get("value"), "unit_name", name(q, "qws_impurities", "id", v.get("id"), "unit_name")));
        }
        r.put("array_item", values);
        List<Map<String, String>> photos = new ArrayList<>();
        for (Map<String, String> f : q.db.where("qws_impurity_files", "seq_head", h.get("seq_head"))) {
            photos.add(file(q, f));
        }
        r.put("array_file", photos);
        return r;
    }

    private static List<Map<String, String>> branches(Req q) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> b : q.db.table("qws_branches")) {
            rows.add(Db.row("id", b.get("branch_id"), "name", b.get("branch_name")));
        }
        return rows;
    }

    private static List<Map<String, String>> larns(Req q, String branch) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> l : q.db.where("qws_larns", "branch_id", branch)) {
            rows.add(Db.row("id", l.get("id"), "name", l.get("name")));
        }
        return rows;
    }

    private static List<JsonObject> json(Req q, String name) {
        return jsonList(q.p(name));
    }

    /** The table's rows as {id, name} choices led by "-1" (all). */
    private static List<Map<String, String>> choices(Req q, String table, String idCol, String nameCol) {
        List<Map<String, String>> rows = new ArrayList<>();
        rows.add(Db.row("id", "-1", "name", "ทั้งหมด"));
        for (Map<String, String> r : q.db.table(table)) {
            rows.add(Db.row("id", r.get(idCol), "name", r.get(nameCol)));
        }
        return rows;
    }

    /** A filter value matches when it is empty, "-1" (all) or the value itself. */
    private static boolean any(String filter, String value) {
        return filter.isEmpty() || filter.equals("-1") || filter.equals(value);
    }

    /** CheckDate "1" takes every date; else the date must lie from StartDate to EndDate ("2024-3-5" or "2024-03-05"). */
    private static boolean inDates(Req q, String date) {
        if (q.p("CheckDate").equals("1")) {
            return true;
        }
        LocalDate d = date(date);
        return d != null && date(q.p("StartDate")) != null && date(q.p("EndDate")) != null
                && !d.isBefore(date(q.p("StartDate"))) && !d.isAfter(date(q.p("EndDate")));
    }

    private static LocalDate date(String s) {
        try {
            String[] p = s.split("-");
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2].trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String name(Req q, String table, String col, String value, String nameCol) {
        List<Map<String, String>> rows = q.db.where(table, col, value == null ? "" : value);
        return rows.isEmpty() ? "" : rows.get(0).get(nameCol);
    }

    private static String fmt(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }
}
