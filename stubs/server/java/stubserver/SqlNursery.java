// Stand-in for the app's company server: endpoints of application/sql_nursery.php (nursery stock and seedling transfers), one static method per mode.
package stubserver;

import static stubserver.Db.num;
import static stubserver.Db.status;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SqlNursery {

    /** Days without movement from which a stock line is shown in red. */
    static final int RED_AFTER_DAYS = 30;

    /** Fields of a transfer document (ArrayType1 / ArrayType2) that FragmentTransfer reads; absent ones are sent empty. */
    private static final String[] DOC_FIELDS = {"duedate", "trans_code", "trans_code_name", "docno", "doc_pr", "doc_po",
            "branch_nursery", "branch_nursery_name", "operate_date", "marketplan_code", "marketplan_name", "prod_type_id",
            "prod_type_name", "system_date", "system_time", "project_no", "order_code", "rev_doc", "emp_code",
            "ecustomer_id", "agent_code", "receive_nursery_date", "br_code", "com_no", "trd_no", "approve", "order_status",
            "system_user", "system_user_name", "system_user_tel"};

    /** Fields of a temporary cash sale (ArrayType3). */
    private static final String[] TEMP_FIELDS = {"type", "trans_date", "marketplan_code", "marketplan_name",
            "system_user_name", "system_user_tel", "prod_type", "prod_type_name", "operate_user", "site_id", "site_name",
            "trans_type", "receive_date", "com_no", "dept_id", "branch_id", "stock_objective", "cus_id", "cus_text",
            "sale_type", "doc_remark", "doc_status", "po_sale_status", "close_po_status", "post_status"};

    private static boolean signedIn(Req q) {
        return q.user() != null;
    }

    private static Map<String, Object> pick(Map<String, String> row, String[] fields) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String f : fields) {
            m.put(f, row.containsKey(f) ? row.get(f) : "");
        }
        return m;
    }

    private static String qty(double v) {
        return String.format(Locale.US, "%,.0f", v);
    }

    private static String money(double v) {
        return String.format(Locale.US, "%,.2f", v);
    }

    private static String plain(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    /** The list under key in map, made on first use. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> children(Map<String, Object> map, String key) {
        Object list = map.get(key);
        if (list == null) {
            list = new ArrayList<Map<String, Object>>();
            map.put(key, list);
        }
        return (List<Map<String, Object>>) list;
    }

    /** The entry of list whose field equals value, added (with field set) when absent. */
    private static Map<String, Object> group(List<Map<String, Object>> list, String field, String value) {
        for (Map<String, Object> m : list) {
            if (value.equals(m.get(field))) {
                return m;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(field, value);
        list.add(m);
        return m;
    }

    /**
     * The user's received seedling lines that still have a balance, grouped company → PO → DO, with
     * the company totals. dd_day counts the days since the last movement (or since receipt).
     */
    public static Object getDataListingStockNoMovement(Req q) {
        if (!signedIn(q)) {
            return status(0);
        }
        List<Map<String, Object>> comps = new ArrayList<>();
        Map<String, double[]> sums = new LinkedHashMap<>();
        for (Map<String, String> s : q.db.where("nursery_stock", "emp_id", q.p("User_id"))) {
            double rec = num(s.get("quantity_rec")), active = num(s.get("quan_active")), price = num(s.get("prod_price"));
            double bal = rec - active;
            if (bal <= 0) {
                continue;
            }
            String lastMove = s.get("max_date_active");
            boolean moved = lastMove != null && !lastMove.isEmpty();
            long days = ChronoUnit.DAYS.between(LocalDate.parse(moved ? lastMove : s.get("rec_date")), LocalDate.now());

            Map<String, Object> comp = group(comps, "comp_id", s.get("comp_id"));
            comp.put("comp_name", s.get("comp_name"));
            Map<String, Object> po = group(children(comp, "ArrayPO"), "doc_po", s.get("doc_po"));
            Map<String, Object> d = group(children(po, "ArrayDO"), "doc_do", s.get("doc_do"));
            d.put("rec_date", s.get("rec_date"));
            d.put("stock_type_name", s.get("stock_type_name"));
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("prod_type_name", s.get("prod_type_name"));
            p.put("prod_name", s.get("prod_name"));
            p.put("full_name", s.get("full_name"));
            p.put("tel", s.get("tel"));
            p.put("show_user", s.get("emp_id"));
            p.put("quantity_rec", qty(rec));
            p.put("show_prod_price", money(price));
            p.put("show_quan_price", money(rec * price));
            p.put("max_date_active_show", moved ? lastMove : "-");
            p.put("sty_item", days >= RED_AFTER_DAYS ? "Red" : "Blue");
            p.put("quan_active", qty(active));
            p.put("quan_bal", qty(bal));
            p.put("show_quan_price_bal", money(bal * price));
            p.put("dd_day", String.valueOf(days));
            children(d, "ArrayProduct").add(p);

            double[] t = sums.get(s.get("comp_id"));
            if (t == null) {
                t = new double[5];
                sums.put(s.get("comp_id"), t);
            }
            t[0] += rec;
            t[1] += active;
            t[2] += bal;
            t[3] += rec * price;
            t[4] += bal * price;
        }
        for (Map<String, Object> comp : comps) {
            double[] t = sums.get(comp.get("comp_id"));
            comp.put("sum_com_prod_quan", qty(t[0]));
            comp.put("sum_com_prod_active", qty(t[1]));
            comp.put("sum_com_prod_bal", qty(t[2]));
            comp.put("sum_com_quan_price", money(t[3]));
            comp.put("sum_com_quan_price_bal", money(t[4]));
        }
        Map<String, Object> out = status(1);
        out.put("ArrayComp", comps);
        return out;
    }

    /**
     * The user's seedling documents: ArrayType1 the sales (TRANS3 cash, TRANS2 reserved),
     * ArrayType2 the reserved seedlings to receive (TRANS1), ArrayType3 the temporary cash sales.
     * Each entry maps the document number to the document; its products are keyed by line number.
     * Quantities, line values and document totals are worked out from the product lines.
     */
    public static Object getDataListingTransfer(Req q) {
        if (!signedIn(q)) {
            return status(0);
        }
        List<Map<String, Object>> sales = new ArrayList<>();
        List<Map<String, Object>> receive = new ArrayList<>();
        for (Map<String, String> d : q.db.where("nursery_transfer", "emp_code", q.p("User_id"))) {
            Map<String, Object> doc = pick(d, DOC_FIELDS);
            Map<String, Object> products = new LinkedHashMap<>();
            double quan = 0, free = 0, price = 0;
            for (Map<String, String> p : q.db.where("nursery_transfer_product", "docno", d.get("docno"))) {
                double qn = num(p.get("quan")), fr = num(p.get("quan_free")), value = qn * num(p.get("sale_price"));
                Map<String, Object> line = new LinkedHashMap<>();
                line.put("prod_name", p.get("prod_name"));
                line.put("sale_price", p.get("sale_price"));
                line.put("quan", plain(qn));
                line.put("quan_free", plain(fr));
                line.put("sum_quan", plain(qn + fr));
                line.put("quan_price", String.format(Locale.US, "%.2f", value));
                products.put(String.valueOf(products.size()), line);
                quan += qn;
                free += fr;
                price += value;
            }
            doc.put("total_quan", plain(quan));
            doc.put("total_quan_free", plain(free));
            doc.put("total_price", String.format(Locale.US, "%.2f", price));
            LocalDateTime made = LocalDateTime.parse(d.get("system_date") + "T" + d.get("system_time"));
            doc.put("count_hour", String.valueOf(ChronoUnit.HOURS.between(made, LocalDateTime.now())));
            doc.put("array_product", products);
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put(d.get("docno"), doc);
            ("TRANS1".equals(d.get("trans_code")) ? receive : sales).add(entry);
        }
        List<Map<String, Object>> temporary = new ArrayList<>();
        for (Map<String, String> d : q.db.where("nursery_temporary", "operate_user", q.p("User_id"))) {
            Map<String, Object> doc = pick(d, TEMP_FIELDS);
            Map<String, Object> products = new LinkedHashMap<>();
            double quan = 0, free = 0, price = 0;
            for (Map<String, String> p : q.db.where("nursery_temporary_product", "docno", d.get("docno"))) {
                double qn = num(p.get("bmac_prod_quan")), fr = num(p.get("bmac_prod_quan_free"));
                double value = qn * num(p.get("bmac_prod_price"));
                Map<String, Object> line = new LinkedHashMap<>();
                for (String f : new String[]{"prod_id", "prod_name", "prod_grade", "prod_full_name", "bmac_prod_quan",
                        "bmac_prod_quan_free", "bmac_standard_price", "bmac_prod_price"}) {
                    line.put(f, p.containsKey(f) ? p.get(f) : "");
                }
                line.put("prod_quan", plain(qn + fr));
                line.put("bmac_total_price", String.format(Locale.US, "%.2f", value));
                products.put(String.valueOf(products.size()), line);
                quan += qn;
                free += fr;
                price += value;
            }
            doc.put("total_quan", plain(quan));
            doc.put("total_quan_free", plain(free));
            doc.put("total_price", String.format(Locale.US, "%.2f", price));
            doc.put("array_product", products);
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put(d.get("docno"), doc);
            temporary.add(entry);
        }
        Map<String, Object> out = status(1);
        out.put("ArrayType1", sales);
        out.put("ArrayType2", receive);
        out.put("ArrayType3", temporary);
        return out;
    }
}
