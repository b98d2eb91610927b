// Stand-in for the app's company server: endpoints of application/sql_report_graph.php (report graphs), one static method per mode.
package stubserver;

import static stubserver.Db.status;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Sales rows (graph_sales): group_id 1 wood, 2 fuel, 3 sapling; trans TRANS2 / TRANS3 for the two sapling
 * movements; cus_name (members' reports, ids 13/21/31), emp_id and emp_name (employees' reports, 14/22/32),
 * dept_name, prod_type_id (sapling product type), child_id (fuel product), year, month, value. Each group's
 * unit and decimals are in graph_units, the monthly sapling targets in graph_targets, fuel products in
 * graph_fuel_products. Nursery sales: nursery_sites, nursery_sales, nursery_products.
 */
public class SqlReportGraph {

    private static boolean tokenOk(Req q) {
        return !q.db.where("users", "token", q.p("TOKEN")).isEmpty();
    }

    /** Rows of a group in a year, and in a month unless month is empty or "0"; filter adds column/value pairs (empty values and "0" match all). */
    private static List<Map<String, String>> sales(Req q, String groupId, String year, String month, String... filter) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : q.db.where("graph_sales", "group_id", groupId, "year", year)) {
            boolean ok = month.isEmpty() || month.equals("0") || Integer.parseInt(month) == Integer.parseInt(r.get("month"));
            for (int i = 0; i + 1 < filter.length; i += 2) {
                ok &= filter[i + 1] == null || filter[i + 1].isEmpty() || filter[i + 1].equals("0") || filter[i + 1].equals(r.get(filter[i]));
            }
            if (ok) {
                out.add(r);
            }
        }
        return out;
    }

    /** Sums of value by a column, in the order the keys first come. */
    private static Map<String, Double> sumBy(List<Map<String, String>> rows, String column) {
        Map<String, Double> out = new LinkedHashMap<>();
        for (Map<String, String> r : rows) {
            out.merge(r.get(column), Double.parseDouble(r.get("value")), Double::sum);
        }
        return out;
    }

    private static String num(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    private static Map<String, String> nums(Map<String, Double> sums) {
        Map<String, String> out = new LinkedHashMap<>();
        sums.forEach((k, v) -> out.put(k, num(v)));
        return out;
    }

    /** [{month, value}] by month, months with no rows left out. */
    private static List<Map<String, String>> byMonth(List<Map<String, String>> rows) {
        Map<Integer, Double> sums = new TreeMap<>();
        for (Map<String, String> r : rows) {
            sums.merge(Integer.parseInt(r.get("month")), Double.parseDouble(r.get("value")), Double::sum);
        }
        List<Map<String, String>> out = new ArrayList<>();
        sums.forEach((m, v) -> out.add(Db.row("month", String.valueOf(m), "value", num(v))));
        return out;
    }

    private static List<Map<String, String>> only(List<Map<String, String>> rows, String column, String value) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : rows) {
            if (value.equals(r.get(column))) {
                out.add(r);
            }
        }
        return out;
    }

    private static Map<String, Object> withUnit(Req q, String groupId) {
        Map<String, Object> out = status(1);
        Map<String, String> unit = q.db.where("graph_units", "group_id", groupId).get(0);
        out.put("unit", unit.get("unit"));
        out.put("decimal", unit.get("decimal"));
        return out;
    }

    /** Members' reports (13, 21, 31) go by customer, employees' reports (14, 22, 32) by employee. */
    private static String nameColumn(Req q) {
        return q.p("ReportID").endsWith("1") || q.p("ReportID").equals("13") ? "cus_name" : "emp_name";
    }

    // ---- company graphs (MenuGraph) ----

    /** The fuel products: product_fuel [{child_id, node_name_th}]. */
    public static Object GetConfigFuel(Req q) {
        if (!tokenOk(q)) {
            return status(0);
        }
        Map<String, Object> out = status(1);
        out.put("product_fuel", q.db.table("graph_fuel_products"));
        return out;
    }

    /** Wood bought/sold in a month by customer or employee: value [{name, value}], name [{name}]. */
    public static Object ReportGraphWood(Req q) {
        if (!tokenOk(q)) {
            return status(0);
        }
        Map<String, Double> sums = sumBy(sales(q, "1", q.p("year"), q.p("month")), nameColumn(q));
        if (sums.isEmpty()) {
            return status(0);
        }
        Map<String, Object> out = withUnit(q, "1");
        List<Map<String, String>> value = new ArrayList<>(), name = new ArrayList<>();
        sums.forEach((k, v) -> {
            value.add(Db.row("name", k, "value", num(v)));
            name.add(Db.row("name", k));
        });
        out.put("value", value);
        out.put("name", name);
        return out;
    }

    /**
     * Fuel in a month: one product (child_id) by customer or employee as report_fuel_value/report_fuel_name
     * (StatusID 1); all products ("0") as report_fuel_list [{"child.product": {"n.name": value}}] (StatusID 2).
     */
    public static Object ReportGraphFuel(Req q) {
        if (!tokenOk(q)) {
            return status(0);
        }
        List<Map<String, String>> rows = sales(q, "2", q.p("year"), q.p("month"), "child_id", q.p("child_id"));
        if (rows.isEmpty()) {
            return status(0);
        }
        String column = nameColumn(q);
        Map<String, Object> out = withUnit(q, "2");
        if (!q.p("child_id").equals("0")) {
            List<Map<String, String>> value = new ArrayList<>(), name = new ArrayList<>();
            sumBy(rows, column).forEach((k, v) -> {
                value.add(Db.row("name", k, "value", num(v)));
                name.add(Db.row("name", k));
            });
            out.put("report_fuel_value", value);
            out.put("report_fuel_name", name);
            return out;
        }
        out.put("StatusID", 2);
        Map<String, Object> products = new LinkedHashMap<>();
        for (Map<String, String> p : q.db.table("graph_fuel_products")) {
            Map<String, String> values = new LinkedHashMap<>();
            int i = 0;
            for (Map.Entry<String, Double> e : sumBy(only(rows, "child_id", p.get("child_id")), column).entrySet()) {
                values.put((++i) + "." + e.getKey(), num(e.getValue()));
            }
            if (!values.isEmpty()) {
                products.put(p.get("child_id") + "." + p.get("node_name_th"), values);
            }
        }
        List<Object> list = new ArrayList<>();
        list.add(products);
        out.put("report_fuel_list", list);
        return out;
    }

    /** Saplings in a month by customer or employee: value [{TRANS2: {name: v}}, {TRANS3: {...}}], name [{name}]. */
    public static Object ReportGraphSapling(Req q) {
        if (!tokenOk(q)) {
            return status(0);
        }
        List<Map<String, String>> rows = sales(q, "3", q.p("year"), q.p("month"));
        if (rows.isEmpty()) {
            return status(0);
        }
        String column = nameColumn(q);
        Map<String, Object> out = withUnit(q, "3");
        List<Object> value = new ArrayList<>();
        value.add(Map.of("TRANS2", nums(sumBy(only(rows, "trans", "TRANS2"), column))));
        value.add(Map.of("TRANS3", nums(sumBy(only(rows, "trans", "TRANS3"), column))));
        List<Map<String, String>> name = new ArrayList<>();
        for (String k : sumBy(rows, column).keySet()) {
            name.add(Db.row("name", k));
        }
        out.put("value", value);
        out.put("name", name);
        return out;
    }

    /** Saplings of a product type in a month by department: ArrayDeptValue [{TRANS2: {dept: v}}, {TRANS3: ...}], ArrayDeptName. */
    public static Object ReportGraphDept(Req q) {
        if (!tokenOk(q)) {
            return status(0);
        }
        List<Map<String, String>> rows = sales(q, "3", q.p("year"), q.p("month"), "prod_type_id", q.p("strProductTypeID"));
        if (rows.isEmpty()) {
            return status(0);
        }
        Map<String, Object> out = status(1);
        List<Object> value = new ArrayList<>();
        value.add(Map.of("TRANS2", nums(sumBy(only(rows, "trans", "TRANS2"), "dept_name"))));
        value.add(Map.of("TRANS3", nums(sumBy(only(rows, "trans", "TRANS3"), "dept_name"))));
        List<Map<String, String>> names = new ArrayList<>();
        for (String k : sumBy(rows, "dept_name").keySet()) {
            names.add(Db.row("dept_name", k));
        }
        out.put("ArrayDeptValue", value);
        out.put("ArrayDeptName", names);
        return out;
    }

    /** Saplings of a product type by month against the year's targets: ArrayReport [{TRANS2: {"1": v}}, {TRANS3: ...}], ArrayTarget [{month, quan_target}] for months 1 to 12 in order. */
    public static Object ReportGraphTarget(Req q) {
        if (!tokenOk(q)) {
            return status(0);
        }
        List<Map<String, String>> rows = sales(q, "3", q.p("year"), "", "prod_type_id", q.p("strProductTypeID"));
        Map<String, Object> out = status(1);
        List<Object> report = new ArrayList<>();
        for (String trans : new String[]{"TRANS2", "TRANS3"}) {
            Map<String, String> months = new LinkedHashMap<>();
            for (Map<String, String> m : byMonth(only(rows, "trans", trans))) {
                months.put(m.get("month"), m.get("value"));
            }
            report.add(Map.of(trans, months));
        }
        double[] sums = new double[12];
        for (Map<String, String> t : q.db.where("graph_targets", "year", q.p("year"))) {
            if (q.p("strProductTypeID").isEmpty() || q.p("strProductTypeID").equals("0") || q.p("strProductTypeID").equals(t.get("prod_type_id"))) {
                sums[Integer.parseInt(t.get("month")) - 1] += Double.parseDouble(t.get("quan_target"));
            }
        }
        List<Map<String, String>> targets = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            targets.add(Db.row("month", String.valueOf(m), "quan_target", num(sums[m - 1])));
        }
        out.put("ArrayReport", report);
        out.put("ArrayTarget", targets);
        return out;
    }

    /** Nursery sales rows dated in the chosen year (n0), month (n1) or day (n2). */
    private static List<Map<String, String>> nurserySales(Req q, String table) {
        String prefix = q.p("year");
        if (!q.p("reportID").equals("n0")) {
            prefix += "-" + q.p("month");
            if (q.p("reportID").equals("n2")) {
                prefix += "-" + (q.p("Day").length() == 1 ? "0" : "") + q.p("Day");
            }
        }
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : q.db.table(table)) {
            if (r.get("trans_date").startsWith(prefix)) {
                out.add(r);
            }
        }
        return out;
    }

    /** Nursery sales of a year, month or day: ArraySiteNursery, ArrayType (stock objectives), ArrayGraphBar (the sales). */
    public static Object ReportGraphNursery(Req q) {
        if (!tokenOk(q)) {
            return status(0);
        }
        Map<String, Object> out = status(1);
        List<Map<String, String>> sales = nurserySales(q, "nursery_sales");
        List<Map<String, String>> types = new ArrayList<>();
        for (Map<String, String> r : sales) {
            Map<String, String> t = Db.row("TypeID", r.get("stock_objective"));
            if (!types.contains(t)) {
                types.add(t);
            }
        }
        out.put("ArraySiteNursery", q.db.table("nursery_sites"));
        out.put("ArrayType", types);
        out.put("ArrayGraphBar", sales);
        return out;
    }

    /** The products a site sold in the period, by grade: ArrayProductName, ArrayValueProduct [{grade: {product: {prod_quan, prod_grade_name, prod_name}}}]. */
    public static Object GetProductNursery(Req q) {
        if (!tokenOk(q)) {
            return status(0);
        }
        Map<String, Map<String, Map<String, String>>> grades = new LinkedHashMap<>();
        List<Map<String, String>> names = new ArrayList<>();
        for (Map<String, String> r : nurserySales(q, "nursery_products")) {
            if (!r.get("level_id").equals(q.p("SiteID"))) {
                continue;
            }
            Map<String, String> name = Db.row("prod_id", r.get("prod_id"), "prod_name", r.get("prod_name"));
            if (!names.contains(name)) {
                names.add(name);
            }
            Map<String, String> item = grades.computeIfAbsent(r.get("prod_grade_name"), g -> new LinkedHashMap<>())
                    .computeIfAbsent(r.get("prod_name"), p -> Db.row("prod_quan", "0", "prod_grade_name", r.get("prod_grade_name"), "prod_name", r.get("prod_name")));
            item.put("prod_quan", num(Double.parseDouble(item.get("prod_quan")) + Double.parseDouble(r.get("prod_quan"))));
        }
        if (names.isEmpty()) {
            return status(0);
        }
        Map<String, Object> out = status(1);
        List<Object> values = new ArrayList<>();
        values.add(grades);
        out.put("ArrayProductName", names);
        out.put("ArrayValueProduct", values);
        return out;
    }

    // ---- own graph (MenuGraphEMP) ----

    /**
     * The user's own sales by month in year and yearTarget. Type 0 saplings (TRANS2/TRANS3 lists), 1 wood,
     * 2 fuel: one product (child_id) as lists (StatusID 1), all products ("0") one object per product (StatusID 2).
     */
    public static Object ReportGraphEMP(Req q) {
        if (q.db.where("users", "user_id", q.p("UserID"), "token", q.p("TOKEN")).isEmpty()) {
            return status(0);
        }
        String groupId = q.p("Type").equals("0") ? "3" : q.p("Type").equals("1") ? "1" : "2";
        String child = groupId.equals("2") ? q.p("child_id") : "";
        List<Map<String, String>> year = sales(q, groupId, q.p("year"), "", "emp_id", q.p("UserID"), "child_id", child);
        List<Map<String, String>> target = sales(q, groupId, q.p("yearTarget"), "", "emp_id", q.p("UserID"), "child_id", child);
        Map<String, Object> out = withUnit(q, groupId);
        if (groupId.equals("3")) {
            out.put("array_value_year", Map.of("TRANS2", byMonth(only(year, "trans", "TRANS2")), "TRANS3", byMonth(only(year, "trans", "TRANS3"))));
            out.put("array_value_year_target", Map.of("TRANS2", byMonth(only(target, "trans", "TRANS2")), "TRANS3", byMonth(only(target, "trans", "TRANS3"))));
        } else if (groupId.equals("2") && (child.isEmpty() || child.equals("0"))) {
            out.put("StatusID", 2);
            Map<String, Object> products = new LinkedHashMap<>();
            for (Map<String, String> p : q.db.table("graph_fuel_products")) {
                List<Map<String, String>> y = only(year, "child_id", p.get("child_id")), t = only(target, "child_id", p.get("child_id"));
                if (!y.isEmpty() || !t.isEmpty()) {
                    products.put(p.get("child_id") + "." + p.get("node_name_th"),
                            Map.of("array_value_year", byMonth(y), "array_value_year_target", byMonth(t)));
                }
            }
            out.put("array_value_year", products);
        } else {
            out.put("array_value_year", byMonth(year));
            out.put("array_value_year_target", byMonth(target));
        }
        return out;
    }
}
