// Stand-in for the app's company server: endpoints of application/sql_customer_portfolio.php (a
// member's deliveries of wood, saplings and fuel, table mlm_deliveries), one static method per mode.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SqlCustomerPortfolio {

    /** Per kind the latest delivery day and its month with their totals (as SqlRegisterCustomer's portfolio). */
    public static Object getDataCustomerPortfolioPresent(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        List<Map<String, String>> wood = new ArrayList<>();
        List<Map<String, String>> sapling = new ArrayList<>();
        List<Map<String, String>> fuel = new ArrayList<>();
        Map<String, Boolean> kinds = new LinkedHashMap<>();
        for (Map<String, String> d : q.db.where("mlm_deliveries", "mlm_id", q.p("mlm_id"))) {
            kinds.put(d.get("kind") + "|" + d.get("node_name_th"), true);
        }
        for (String k : kinds.keySet()) {
            String[] kn = k.split("\\|", -1);
            Map<String, String> sum = SqlRegisterCustomer.mlmSum(q, kn[0], kn[1]);
            if (kn[0].equals("wood")) {
                wood.add(sum);
            } else if (kn[0].equals("sapling")) {
                sapling.add(sum);
            } else {
                Map<String, String> f = Db.row("node_name_th", kn[1]);
                f.putAll(sum);
                fuel.add(f);
            }
        }
        out.put("arrayWood", wood);
        out.put("arraySapling", sapling);
        out.put("arrayFuel", fuel);
        return out;
    }

    /**
     * The deliveries of one month (month "MM", year "yyyy"): each wood and sapling delivery, each fuel
     * delivery, the month's total per fuel, and the days that have any.
     */
    public static Object getDataCustomerPortfolioOld(Req q) {
        String month = q.p("year") + "-" + q.p("month");
        List<Map<String, String>> wood = new ArrayList<>();
        List<Map<String, String>> sapling = new ArrayList<>();
        List<Map<String, String>> fuel = new ArrayList<>();
        Map<String, Long> fuelSum = new LinkedHashMap<>();
        Map<String, String> fuelLast = new LinkedHashMap<>();
        TreeMap<String, Boolean> dates = new TreeMap<>();
        for (Map<String, String> d : q.db.where("mlm_deliveries", "mlm_id", q.p("mlm_id"))) {
            if (!d.get("date").startsWith(month + "-")) {
                continue;
            }
            dates.put(d.get("date"), true);
            Map<String, String> r = Db.row("value", d.get("value"), "operate_date", d.get("date"));
            if (d.get("kind").equals("wood")) {
                wood.add(r);
            } else if (d.get("kind").equals("sapling")) {
                sapling.add(r);
            } else {
                String node = d.get("node_name_th");
                r.put("node_name_th", node);
                fuel.add(r);
                fuelSum.put(node, (fuelSum.containsKey(node) ? fuelSum.get(node) : 0L) + Long.parseLong(d.get("value")));
                if (!fuelLast.containsKey(node) || d.get("date").compareTo(fuelLast.get(node)) > 0) {
                    fuelLast.put(node, d.get("date"));
                }
            }
        }
        List<Map<String, String>> sumFuel = new ArrayList<>();
        for (String node : fuelSum.keySet()) {
            sumFuel.add(Db.row("node_name_th", node, "value", String.valueOf(fuelSum.get(node)), "operate_date", fuelLast.get(node)));
        }
        List<Map<String, String>> days = new ArrayList<>();
        for (String date : dates.keySet()) {
            days.add(Db.row("date", date));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("arrayDate", days);
        out.put("arrayWood", wood);
        out.put("arraySapling", sapling);
        out.put("arrayFuel", fuel);
        out.put("arraySumFuel", sumFuel);
        return out;
    }
}
