// Stand-in for the app's company server: endpoints of application/sql_bmac.php (purchase orders), one static method per mode.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SqlBmac {

    /** The fields of a PO row that ApprovePoActivity reads; absent ones are sent empty. */
    private static final String[] PO_FIELDS = {"trans_type", "trans_type_name", "site_id", "trans_date", "receive_date",
            "doc_pr", "operate_user", "com_no", "com_name", "dept_id", "dept_name", "branch_id", "branch_name", "flow_id",
            "flow_approve", "flow_name", "stock_objective", "plan_no", "plan_name", "prod_type", "prod_type_name",
            "prod_type_module", "doc_remark", "doc_status", "bmac_order_status", "post_approve_status", "post_approve_date",
            "approve_status", "po_to_site_status", "po_sale_status", "close_po_status", "site_id_name",
            "stock_objective_name", "marketplan_code", "marketplan_name", "rate_1", "rate_11", "rate_12", "rate_2",
            "rate_3", "rate_4", "rate_5", "rate_6", "rate_7", "cus_name"};

    /** The fields of a PR that the PR dialog reads. */
    private static final String[] PR_FIELDS = {"trans_date_pr", "trans_type_name_pr", "receive_date_pr", "doc_pr",
            "operate_user_pr", "com_name_pr", "dept_name_pr", "branch_name_pr", "plan_no_pr", "plan_name_pr", "prod_type_pr",
            "prod_type_name_pr", "doc_remark_pr", "doc_status_pr", "bmac_order_status_pr", "site_id_name_pr",
            "marketplan_code_pr", "marketplan_name_pr", "stock_objective_name_pr", "cus_name"};

    private static final String[] FILE_FIELDS = {"seq_no", "real_file_name", "file_name", "file_path", "file_remark", "file_link"};

    private static Map<String, String> pick(Map<String, String> row, String[] fields) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String f : fields) {
            m.put(f, row.containsKey(f) ? row.get(f) : "");
        }
        return m;
    }

    /** The search form's lists: branches, companies, approval levels, PO statuses, product types, objectives. */
    public static Object getDataFormSearchPO(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        boolean ok = q.user() != null;
        out.put("StatusID", ok ? 1 : 0);
        out.put("array_branch", ok ? new ArrayList<>(q.db.table("bmac_branches")) : new ArrayList<>());
        out.put("array_com", ok ? new ArrayList<>(q.db.table("bmac_companies")) : new ArrayList<>());
        out.put("array_level_id", ok ? new ArrayList<>(q.db.table("bmac_levels")) : new ArrayList<>());
        out.put("array_status_po", ok ? new ArrayList<>(q.db.table("bmac_po_status")) : new ArrayList<>());
        out.put("array_prod", ok ? new ArrayList<>(q.db.table("bmac_prod_types")) : new ArrayList<>());
        out.put("array_objective", ok ? new ArrayList<>(q.db.table("bmac_objectives")) : new ArrayList<>());
        return out;
    }

    /** A date the app sends, padded or not ("2024-3-5" or "2024-03-05"). */
    private static LocalDate date(String s) {
        String[] p = s.trim().split("-");
        return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2].substring(0, Math.min(2, p[2].length()))));
    }

    private static boolean is(String value, String wanted) {
        return wanted.isEmpty() || wanted.equals("-1") || wanted.equals(value);
    }

    /**
     * The POs the user approves that match the form (ids "-1" = any; the product type is required; PO
     * and PR numbers by part; trans_date in the range when check_date is "1"), one page of LimitItem
     * from LimitStart, with the total in num_row. Each PO is keyed by its number and carries its
     * products, files, PR and PR files.
     */
    public static Object SearchDataApprovePO(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, String> u = q.user();
        List<Map<String, String>> found = new ArrayList<>();
        if (u != null && !q.p("ProdID").isEmpty() && !q.p("ProdID").equals("-1")) {
            for (Map<String, String> po : q.db.where("bmac_po", "approve_user", u.get("user_id"))) {
                if (is(po.get("branch_id"), q.p("BranchID")) && is(po.get("level_id"), q.p("LevelID"))
                        && is(po.get("com_no"), q.p("CompanyID")) && is(po.get("stock_objective"), q.p("ObjectiveID"))
                        && is(po.get("prod_type_mapid"), q.p("ProdID")) && is(po.get("approve_status"), q.p("StatusPOID"))
                        && po.get("doc_po").contains(q.p("DocPO").trim()) && po.get("doc_pr").contains(q.p("DocPR").trim())
                        && (!q.p("check_date").equals("1") || (!date(po.get("trans_date")).isBefore(date(q.p("start_date")))
                                && !date(po.get("trans_date")).isAfter(date(q.p("end_date")))))) {
                    found.add(po);
                }
            }
        }
        if (found.isEmpty()) {
            out.put("StatusID", 0);
            return out;
        }
        int start = Math.min(found.size(), Integer.parseInt("0" + q.p("LimitStart")));
        int items = q.p("LimitItem").isEmpty() ? 10 : Integer.parseInt(q.p("LimitItem"));
        List<Object> list = new ArrayList<>();
        for (Map<String, String> po : found.subList(start, Math.min(found.size(), start + items))) {
            Map<String, Object> row = new LinkedHashMap<>(pick(po, PO_FIELDS));
            row.put("array_product", products(q, "bmac_po_products", "doc_po", po.get("doc_po"), ""));
            row.put("arr_file_po", files(q, "bmac_po_files", "doc_po", po.get("doc_po")));
            row.put("arr_file_pr", files(q, "bmac_pr_files", "doc_pr", po.get("doc_pr")));
            List<Object> prs = new ArrayList<>();
            for (Map<String, String> pr : q.db.where("bmac_pr", "doc_pr", po.get("doc_pr"))) {
                Map<String, Object> data = new LinkedHashMap<>(pick(pr, PR_FIELDS));
                data.put("array_product_pr", products(q, "bmac_pr_products", "doc_pr", pr.get("doc_pr"), "_pr"));
                Map<String, Object> keyed = new LinkedHashMap<>();
                keyed.put(pr.get("doc_pr"), data);
                prs.add(keyed);
            }
            row.put("arr_data_pr", prs);
            Map<String, Object> keyed = new LinkedHashMap<>();
            keyed.put(po.get("doc_po"), row);
            list.add(keyed);
        }
        out.put("StatusID", 1);
        out.put("num_row", String.valueOf(found.size()));
        out.put("arr_list_po", list);
        return out;
    }

    /** The product lines of a document as an object keyed by line number; suffix "_pr" names the PR fields. */
    private static Map<String, Object> products(Req q, String table, String col, String doc, String suffix) {
        Map<String, Object> m = new LinkedHashMap<>();
        int n = 0;
        for (Map<String, String> p : q.db.where(table, col, doc)) {
            m.put(String.valueOf(++n), Db.row("prod_id" + suffix, p.get("prod_id"), "prod_grade" + suffix, p.get("prod_grade"),
                    "prod_grade_name" + suffix, p.get("prod_grade_name"), "prod_name" + suffix, p.get("prod_name"),
                    "prod_quan" + suffix, p.get("prod_quan")));
        }
        return m;
    }

    private static List<Object> files(Req q, String table, String col, String doc) {
        List<Object> l = new ArrayList<>();
        for (Map<String, String> f : q.db.where(table, col, doc)) {
            l.add(pick(f, FILE_FIELDS));
        }
        return l;
    }

    /**
     * Stores the user's decisions (JsonDataApprove: doc_po, status_approve Approve / NoApprove,
     * inputComment): a waiting PO becomes approved ("2") or not approved ("3", the comment kept).
     * StatusID 1 when all were stored; 2 with text_alert naming the POs no longer waiting for the
     * user; 0 for an unknown user or no decisions.
     */
    public static Object SaveApprovePO(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 0);
        out.put("text_alert", "");
        Map<String, String> u = q.user();
        JsonArray items;
        try {
            items = JsonParser.parseString(q.p("JsonDataApprove")).getAsJsonArray();
        } catch (RuntimeException e) {
            return out;
        }
        if (u == null || items.size() == 0) {
            return out;
        }
        List<String> skipped = new ArrayList<>();
        synchronized (q.db) {
            for (JsonElement e : items) {
                String doc = e.getAsJsonObject().get("doc_po").getAsString();
                String status = e.getAsJsonObject().get("status_approve").getAsString();
                String comment = e.getAsJsonObject().get("inputComment").getAsString();
                List<Map<String, String>> po = q.db.where("bmac_po", "doc_po", doc, "approve_user", u.get("user_id"), "approve_status", "1");
                if (po.isEmpty() || !(status.equals("Approve") || status.equals("NoApprove"))) {
                    skipped.add(doc);
                    continue;
                }
                po.get(0).put("approve_status", status.equals("Approve") ? "2" : "3");
                po.get(0).put("approve_comment", comment);
                po.get(0).put("approve_date", LocalDate.now().toString());
            }
        }
        out.put("StatusID", skipped.isEmpty() ? 1 : 2);
        out.put("text_alert", skipped.isEmpty() ? "" : "ใบสั่งซื้อ " + String.join(", ", skipped) + " ไม่อยู่ในสถานะรออนุมัติ");
        return out;
    }
}
