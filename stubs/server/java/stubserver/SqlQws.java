// Stand-in for the app's company server: endpoints of application/sql_qws.php (wood quality), one static
// method per mode. Shared tables: qws_branches, qws_specs, qws_customers (ModuleReceiveProductQWS reads them too).
package stubserver;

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

    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String fmt(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }
}
