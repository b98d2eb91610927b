// Stand-in for the app's company server: endpoints of application/sql_sclick.php, one static method per mode.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The Sclick directory (ModuleSclick, SclickActivity): the employees and outsource staff of the
 * companies in the user's own company group (contact_* tables of ModuleContactList.json).
 */
public class SqlSclick {

    /** The advanced-search choices; companies are those of the user's company group. */
    public static Object getDataConfigSclick(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (q.user() == null) {
            out.put("StatusID", 0);
            return out;
        }
        List<Map<String, String>> companies = new ArrayList<>();
        for (String id : groupCompanies(q)) {
            companies.add(SqlEws.ctRow(q, "contact_companies", "comp_id", id));
        }
        out.put("StatusID", 1);
        out.put("arrayStatusWork", new ArrayList<>(q.db.table("contact_status_work")));
        out.put("arrayPostion", new ArrayList<>(q.db.table("contact_positions")));
        out.put("arrayCompany", companies);
        out.put("arraySite", new ArrayList<>(q.db.table("contact_sites")));
        out.put("arrayDept", new ArrayList<>(q.db.table("contact_depts")));
        out.put("arraySection", new ArrayList<>(q.db.table("contact_sections")));
        out.put("arrayTypeEmp", new ArrayList<>(q.db.table("sclick_type_emp")));
        return out;
    }

    /**
     * One page of the group's employees (search_type_emp 1, array_contact_emp) or outsource staff
     * (array_contact_outsource) matching search_text and the search_* filters, with the total in
     * num_row. StatusID 2 when the user has no company, 0 when nothing matches.
     */
    public static Object getDataSclick(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 0);
        if (q.user() == null) {
            return out;
        }
        List<String> companies = groupCompanies(q);
        if (companies.isEmpty()) {
            out.put("StatusID", 2);
            return out;
        }
        boolean emp = q.p("search_type_emp").equals("1");
        List<Map<String, String>> found = SqlEws.ctSearch(q, q.db.table(emp ? "contact_employees" : "sclick_outsource"),
                emp ? "applicant_id" : "emp_id", emp ? "th_name" : "emp_name", emp ? "th_surname" : "emp_surname",
                q.p("search_text"), q.p("search_com_id"), q.p("search_side_id"), q.p("search_dep_id"),
                q.p("search_section_id"), q.p("search_postion_id"), q.p("search_status_work"), companies);
        if (found.isEmpty()) {
            return out;
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> r : SqlEws.ctPage(q, found)) {
            if (emp) {
                rows.add(SqlEws.ctContact(q, r));
            } else {
                rows.add(Db.row("image_profile", r.get("image_profile"), "emp_id", r.get("emp_id"),
                        "emp_name", r.get("emp_name"), "emp_surname", r.get("emp_surname"),
                        "position_name", SqlEws.ctName(q, "contact_positions", "postion_id", r.get("postion_id"), "name"),
                        "mobile", r.get("mobile"),
                        "site_name", SqlEws.ctName(q, "contact_sites", "site_id", r.get("site_id"), "site_name_th"),
                        "company_name", SqlEws.ctName(q, "contact_companies", "comp_id", r.get("comp_id"), "comp_name"),
                        "status_work_id", r.get("status_work_id"),
                        "status_work_name", SqlEws.ctName(q, "contact_status_work", "id", r.get("status_work_id"), "name")));
            }
        }
        out.put("StatusID", 1);
        out.put("num_row", String.valueOf(found.size()));
        out.put(emp ? "array_contact_emp" : "array_contact_outsource", rows);
        return out;
    }

    /** The ids of the companies in the group of the user's company (none when the user has no company). */
    private static List<String> groupCompanies(Req q) {
        String comp = SqlEws.ctRow(q, "contact_employees", "applicant_id", q.p("User_id")).get("comp_id");
        String group = SqlEws.ctName(q, "contact_companies", "comp_id", comp, "comp_group");
        List<String> ids = new ArrayList<>();
        for (Map<String, String> c : q.db.table("contact_companies")) {
            if (!group.isEmpty() && group.equals(c.get("comp_group"))) {
                ids.add(c.get("comp_id"));
            }
        }
        return ids;
    }
}
