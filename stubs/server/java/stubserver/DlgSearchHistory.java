// Stand-in for the app's company server: the page application/HistorySim/dlg_search_history.php.
package stubserver;

import java.util.List;
import java.util.Map;

/** The SIM usage history list that WebViewReportHistorySim shows (report type 1), as an HTML page. */
public class DlgSearchHistory {

    /** The user's usage rows of the month (input_search = one number, type_history = one type; "" = all). */
    public static Object list_search_history_sim(Req q) {
        List<Map<String, String>> rows = SqlEws.simUsage(q, q.p("UserID"), q.p("input_search"), q.p("cycle_year_st"),
                q.p("cycle_month_st"), q.p("type_history"));
        boolean charge = q.p("ServiceCharge").equals("1");
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
        html.append("<h3>ประวัติการใช้งานซิม ").append(q.p("cycle_month_st")).append("/").append(q.p("cycle_year_st")).append("</h3>");
        if (rows.isEmpty()) {
            return html.append("<p>ไม่พบข้อมูล</p></body></html>").toString();
        }
        html.append("<table border=\"1\"><tr><th>วันที่</th><th>หมายเลข</th><th>ประเภท</th><th>รายละเอียด</th><th>จำนวน</th><th>ค่าใช้จ่าย</th>")
                .append(charge ? "<th>ค่าบริการ</th>" : "").append("</tr>");
        double total = 0;
        for (Map<String, String> u : rows) {
            double amount = Double.parseDouble(u.get("amount")) + (charge ? Double.parseDouble(u.get("service_charge")) : 0);
            total += amount;
            html.append("<tr><td>").append(u.get("use_date")).append("</td><td>").append(u.get("sim_tel_number"))
                    .append("</td><td>").append(SqlEws.ctName(q, "sim_usage_types", "type_id", u.get("type_id"), "type_name"))
                    .append("</td><td>").append(u.get("detail")).append("</td><td>").append(u.get("quantity"))
                    .append("</td><td>").append(u.get("amount")).append("</td>")
                    .append(charge ? "<td>" + u.get("service_charge") + "</td>" : "").append("</tr>");
        }
        html.append("</table><p>รวม ").append(String.format("%.2f", total)).append(" บาท</p></body></html>");
        return html.toString();
    }
}
