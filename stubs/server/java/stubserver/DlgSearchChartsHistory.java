// Stand-in for the app's company server: the page application/HistorySim/dlg_search_charts_history.php.
package stubserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The SIM usage chart that WebViewReportHistorySim shows (report type 2), as an HTML page: one bar
 * per usage type, by number of uses (CheckSubType 1) or by cost (CheckSubType 2).
 */
public class DlgSearchChartsHistory {

    public static Object list_search_history_sim(Req q) {
        List<Map<String, String>> rows = SqlEws.simUsage(q, q.p("UserID"), q.p("input_search"), q.p("cycle_year_st"),
                q.p("cycle_month_st"), q.p("type_history"));
        boolean cost = q.p("CheckSubType").equals("2");
        Map<String, Double> sums = new LinkedHashMap<>();
        double max = 0;
        for (Map<String, String> u : rows) {
            String type = SqlEws.ctName(q, "sim_usage_types", "type_id", u.get("type_id"), "type_name");
            double v = (sums.containsKey(type) ? sums.get(type) : 0) + (cost ? Double.parseDouble(u.get("amount")) : 1);
            sums.put(type, v);
            max = Math.max(max, v);
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
        html.append("<h3>").append(cost ? "ค่าใช้จ่าย" : "จำนวนครั้ง").append(" ").append(q.p("cycle_month_st"))
                .append("/").append(q.p("cycle_year_st")).append("</h3>");
        if (sums.isEmpty()) {
            html.append("<p>ไม่พบข้อมูล</p>");
        }
        for (Map.Entry<String, Double> e : sums.entrySet()) {
            String value = cost ? String.format("%.2f", e.getValue()) : String.valueOf(e.getValue().intValue());
            html.append("<div>").append(e.getKey()).append(" ").append(value)
                    .append("<div style=\"background:#1B7F3B;height:16px;width:").append((int) (100 * e.getValue() / max))
                    .append("%\"></div></div>");
        }
        return html.append("</body></html>").toString();
    }
}
