// Stand-in for the app's company server: endpoints of application/sql_ews.php, one static method per mode.
package stubserver;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SqlEws {

    // ---- ModuleContactList (ContactList); its tables are also Sclick's and HistorySim's ----

    /** The advanced-search choices: work status, position, company, site, department, section. */
    public static Object getDataConfigContact(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (q.user() == null) {
            out.put("StatusID", 0);
            out.put("Message", "invalid user or token");
            return out;
        }
        out.put("StatusID", 1);
        out.put("arrayStatusWork", new ArrayList<>(q.db.table("contact_status_work")));
        out.put("arrayPostion", new ArrayList<>(q.db.table("contact_positions")));
        out.put("arrayCompany", new ArrayList<>(q.db.table("contact_companies")));
        out.put("arraySite", new ArrayList<>(q.db.table("contact_sites")));
        out.put("arrayDept", new ArrayList<>(q.db.table("contact_depts")));
        out.put("arraySection", new ArrayList<>(q.db.table("contact_sections")));
        return out;
    }

    /**
     * status_type 1: the employees matching search_text and the id filters ("-1" = any), one page
     * (LimitStart, LimitItem) with the total in num_row (StatusID 1). status_type 2: the SIMs whose
     * number contains tel_number, all at once (StatusID 2). Nothing found: StatusID 0.
     */
    public static Object getDataContactList(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 0);
        if (q.user() == null) {
            return out;
        }
        if (q.p("status_type").equals("2")) {
            String tel = q.p("tel_number").replaceAll("\\D", "");
            List<Map<String, String>> sims = new ArrayList<>();
            for (Map<String, String> s : q.db.table("contact_sims")) {
                if (tel.isEmpty() || !s.get("sim_tel_number").contains(tel)) {
                    continue;
                }
                Map<String, String> e = ctRow(q, "contact_employees", "applicant_id", s.get("applicant_id"));
                sims.add(Db.row("applicant_id", s.get("applicant_id"), "sim_tel_number", s.get("sim_tel_number"),
                        "th_name", e.get("th_name"), "th_surname", e.get("th_surname"),
                        "company_pis", ctName(q, "contact_companies", "comp_id", e.get("comp_id"), "comp_name"),
                        "company_sim", s.get("company_sim"),
                        "position", ctName(q, "contact_positions", "postion_id", e.get("postion_id"), "name"),
                        "user_type", s.get("user_type"), "sim_status", s.get("sim_status"),
                        "promotion_type", s.get("promotion_type"), "log_date", s.get("log_date")));
            }
            if (!sims.isEmpty()) {
                out.put("StatusID", 2);
                out.put("num_row", String.valueOf(sims.size()));
                out.put("array_sim", sims);
            }
            return out;
        }
        List<Map<String, String>> found = ctSearch(q, q.db.table("contact_employees"), "applicant_id", "th_name",
                "th_surname", q.p("search_text"), q.p("com_id"), q.p("side_id"), q.p("dep_id"), q.p("sect_id"),
                q.p("postion_id"), q.p("status_work"), null);
        if (!found.isEmpty()) {
            List<Map<String, String>> contacts = new ArrayList<>();
            for (Map<String, String> e : ctPage(q, found)) {
                contacts.add(ctContact(q, e));
            }
            out.put("StatusID", 1);
            out.put("num_row", String.valueOf(found.size()));
            out.put("array_contact", contacts);
        }
        return out;
    }

    /** The rows whose text (id, names, nickname) contains text and whose ids equal the filters ("-1" or "" = any). */
    static List<Map<String, String>> ctSearch(Req q, List<Map<String, String>> rows, String idCol, String nameCol,
            String surnameCol, String text, String com, String site, String dep, String sect, String pos,
            String status, List<String> companies) {
        String t = text.trim().toLowerCase();
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> r : rows) {
            String all = (r.get(idCol) + " " + r.get(nameCol) + " " + r.get(surnameCol) + " "
                    + (r.containsKey("th_nickname") ? r.get("th_nickname") : "")).toLowerCase();
            if (all.contains(t) && ctIs(r, "comp_id", com) && ctIs(r, "site_id", site) && ctIs(r, "dep_id", dep)
                    && ctIs(r, "section_id", sect) && ctIs(r, "postion_id", pos) && ctIs(r, "status_work_id", status)
                    && (companies == null || companies.contains(r.get("comp_id")))) {
                found.add(r);
            }
        }
        return found;
    }

    private static boolean ctIs(Map<String, String> r, String col, String id) {
        return id.isEmpty() || id.equals("-1") || !r.containsKey(col) || id.equals(r.get(col));
    }

    /** The page LimitStart..LimitStart+LimitItem of the rows. */
    static List<Map<String, String>> ctPage(Req q, List<Map<String, String>> rows) {
        int start = Math.min(rows.size(), Math.max(0, Integer.parseInt("0" + q.p("LimitStart").replaceAll("\\D", ""))));
        int items = q.p("LimitItem").isEmpty() ? 10 : Integer.parseInt(q.p("LimitItem"));
        return rows.subList(start, Math.min(rows.size(), start + items));
    }

    /** One employee as the contact lists read it, with the names of its company, site, department … */
    static Map<String, String> ctContact(Req q, Map<String, String> e) {
        Map<String, String> company = ctRow(q, "contact_companies", "comp_id", e.get("comp_id"));
        return Db.row("image_profile", e.get("image_profile"), "applicant_id", e.get("applicant_id"),
                "position_name", ctName(q, "contact_positions", "postion_id", e.get("postion_id"), "name"),
                "th_name", e.get("th_name"), "th_surname", e.get("th_surname"), "th_nickname", e.get("th_nickname"),
                "email", e.get("email"), "mobile", e.get("mobile"),
                "dep_name", ctName(q, "contact_depts", "dep_id", e.get("dep_id"), "dep_name"),
                "company_name", company.get("comp_name"),
                "section_name", ctName(q, "contact_sections", "section_id", e.get("section_id"), "section_name"),
                "description_work", e.get("description_work"), "Hr_name", e.get("Hr_name"),
                "status_work_id", e.get("status_work_id"),
                "status_work_name", ctName(q, "contact_status_work", "id", e.get("status_work_id"), "name"),
                "site_name", ctName(q, "contact_sites", "site_id", e.get("site_id"), "site_name_th"),
                "group_comtype", company.get("group_comtype"));
    }

    /** The first row whose column equals the value; a row of empty values when there is none. */
    static Map<String, String> ctRow(Req q, String table, String col, String value) {
        List<Map<String, String>> rows = q.db.where(table, col, value == null ? "" : value);
        if (!rows.isEmpty()) {
            return rows.get(0);
        }
        Map<String, String> none = new LinkedHashMap<>();
        for (String c : new String[]{"th_name", "th_surname", "comp_id", "postion_id", "comp_name", "group_comtype"}) {
            none.put(c, "");
        }
        return none;
    }

    static String ctName(Req q, String table, String col, String value, String nameCol) {
        String name = ctRow(q, table, col, value).get(nameCol);
        return name == null ? "" : name;
    }

    // ---- ModuleHistorySim (SearchHistiorySIM) ----

    /**
     * The report form's choices: the user's SIM numbers, usage types and report types, the years
     * from the first month with history (yearConfig/monthConfig) to this year, named in the Thai era.
     */
    public static Object GetDataConfigSim(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (q.user() == null) {
            out.put("StatusID", 0);
            return out;
        }
        Map<String, String> start = q.db.table("sim_history_start").get(0);
        int firstYear = Integer.parseInt(start.get("year"));
        List<Map<String, String>> tels = new ArrayList<>();
        tels.add(Db.row("id", "-1", "name", "ทุกหมายเลข"));
        for (Map<String, String> s : q.db.where("contact_sims", "applicant_id", q.p("User_id"))) {
            tels.add(Db.row("id", s.get("sim_tel_number"), "name", s.get("sim_tel_number")));
        }
        List<Map<String, String>> types = new ArrayList<>();
        types.add(Db.row("id", "-1", "name", "ทุกประเภท"));
        for (Map<String, String> t : q.db.table("sim_usage_types")) {
            types.add(Db.row("id", t.get("type_id"), "name", t.get("type_name")));
        }
        List<Map<String, String>> years = new ArrayList<>();
        for (int y = firstYear; y <= java.time.LocalDate.now().getYear(); y++) {
            years.add(Db.row("id", String.valueOf(y), "name", String.valueOf(y + 543)));
        }
        out.put("StatusID", 1);
        out.put("yearConfig", firstYear);
        out.put("monthConfig", Integer.parseInt(start.get("month")));
        out.put("array_tel", tels);
        out.put("array_type", types);
        out.put("array_type_report", new ArrayList<>(q.db.table("sim_report_types")));
        out.put("array_year", years);
        return out;
    }

    /** StatusID 1 when the user's SIMs (or the one chosen) have usage of the type in the month, else 0. */
    public static Object CheckDataSim(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        boolean found = q.user() != null
                && !simUsage(q, q.p("User_id"), q.p("tel"), q.p("year"), q.p("month"), q.p("type")).isEmpty();
        out.put("StatusID", found ? 1 : 0);
        return out;
    }

    /** The usage rows of the user's SIMs in a billing month; tel and type "" or "-1" = all. */
    static List<Map<String, String>> simUsage(Req q, String user, String tel, String year, String month, String type) {
        List<String> own = new ArrayList<>();
        for (Map<String, String> s : q.db.where("contact_sims", "applicant_id", user)) {
            own.add(s.get("sim_tel_number"));
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> u : q.db.table("sim_usage")) {
            if (own.contains(u.get("sim_tel_number")) && (tel.isEmpty() || tel.equals("-1") || tel.equals(u.get("sim_tel_number")))
                    && u.get("cycle_year").equals(year) && u.get("cycle_month").equals(month.replaceFirst("^0", ""))
                    && (type.isEmpty() || type.equals("-1") || type.equals(u.get("type_id")))) {
                rows.add(u);
            }
        }
        return rows;
    }

    // ---- ModuleCIB (ActivityCheckCIB) ----

    /** The CIB work groups for the group spinner, led by the "-1" entry the app refuses to search with. */
    public static Object GetDataConfigCIB(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (q.user() == null) {
            out.put("StatusID", 0);
            out.put("Message", "invalid user or token");
            return out;
        }
        List<Map<String, String>> groups = new ArrayList<>();
        groups.add(Db.row("id", "-1", "name", "-- เลือกกลุ่มผลงาน --"));
        for (Map<String, String> g : q.db.table("cib_groups")) {
            groups.add(Db.row("id", g.get("group_id"), "name", g.get("group_name")));
        }
        out.put("StatusID", 1);
        out.put("array_group", groups);
        return out;
    }

    /**
     * The user's CIB rows of one group in the month the app sent (year is the Gregorian year, month
     * two digits): one header for that month's date range, its year-month, and the rows by type.
     */
    public static Object GetDataSeachCIB(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        List<Map<String, String>> rows = q.user() == null ? new ArrayList<Map<String, String>>()
                : q.db.where("cib_work", "applicant_id", q.p("User_id"), "group_id", q.p("group_id"),
                        "work_year", q.p("year"), "work_month", q.p("month"));
        if (rows.isEmpty()) {
            out.put("StatusID", 0);
            out.put("arrayHeader", new ArrayList<Object>());
            return out;
        }
        YearMonth month = YearMonth.of(Integer.parseInt(q.p("year")), Integer.parseInt(q.p("month")));
        String yearMonth = month.toString();
        String startDate = month.atDay(1).toString();

        Map<String, Map<String, Object>> types = new LinkedHashMap<>();
        for (Map<String, String> r : rows) {
            Map<String, Object> type = types.get(r.get("type_id"));
            if (type == null) {
                type = new LinkedHashMap<>();
                type.put("start_date", startDate);
                type.put("type_id", r.get("type_id"));
                type.put("type_name", r.get("type_name"));
                type.put("value", new ArrayList<Map<String, String>>());
                types.put(r.get("type_id"), type);
            }
            Map<String, String> value = Db.row("YearMonth", yearMonth, "emp_dept_id", r.get("emp_dept_id"),
                    "applicant_id", r.get("applicant_id"), "work_year", r.get("work_year"),
                    "work_month", r.get("work_month"), "rate_item_id", r.get("rate_item_id"),
                    "work_amount", r.get("work_amount"), "cib_amount", r.get("cib_amount"),
                    "rate_item_name", r.get("rate_item_name"));
            @SuppressWarnings("unchecked")
            List<Map<String, String>> values = (List<Map<String, String>>) type.get("value");
            values.add(value);
        }

        List<Object> headDate = new ArrayList<>();
        headDate.add(Db.row("start_date", startDate, "end_date", month.atEndOfMonth().toString()));
        List<Object> dates = new ArrayList<>();
        dates.add(Db.row("start_date", startDate, "YearMonth", yearMonth));
        Map<String, Object> header = new LinkedHashMap<>();
        header.put("arr_head_date", headDate);
        header.put("array_date", dates);
        header.put("arr_value", new ArrayList<>(types.values()));
        List<Object> headers = new ArrayList<>();
        headers.add(header);
        out.put("StatusID", 1);
        out.put("arrayHeader", headers);
        return out;
    }

    // ---- ModuleCalendarOnduty (OndutyActivity, MyAdapterAttachFileOndutyData) ----

    private static String ondutyStatusText(String approveStatus) {
        switch (approveStatus) {
            case "1": return "รออนุมัติ";
            case "2": case "4": case "5": return "อนุมัติแล้ว";
            case "3": return "ไม่อนุมัติ";
            default: return "ยกเลิก";
        }
    }

    /**
     * The user's on-duty days of one month (year, month "MM") and that month's holidays:
     * array_date is { "yyyy-MM-dd": { sys_doc: {document..., array_file: [...]} } }.
     */
    public static Object getValueLeaveOnduty(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, String> u = q.user();
        if (u == null) {
            out.put("StatusID", 0);
            out.put("Message", "ไม่พบข้อมูลผู้ใช้งาน กรุณาเข้าสู่ระบบใหม่");
            return out;
        }
        String prefix = q.p("year") + "-" + q.p("month") + "-";
        Map<String, Map<String, Object>> days = new java.util.TreeMap<>();
        for (Map<String, String> r : q.db.where("leave_onduty", "user_create", u.get("user_id"))) {
            if (!r.get("leave_date").startsWith(prefix)) {
                continue;
            }
            List<Map<String, String>> files = new ArrayList<>();
            for (Map<String, String> f : q.db.where("leave_onduty_files", "sys_doc", r.get("sys_doc"))) {
                files.add(Db.row("seq_no", f.get("seq_no"), "file_name", f.get("file_name"), "path", f.get("path"),
                        "file_type", f.get("file_type"), "file_size", f.get("file_size")));
            }
            Map<String, Object> doc = new LinkedHashMap<>(r);
            doc.put("th_name", u.get("user_name"));
            doc.put("th_surname", u.get("user_surname"));
            doc.put("position_name", u.get("position"));
            doc.put("SortUser", u.get("user_id"));
            doc.put("approve_str", ondutyStatusText(r.get("approve_status")));
            doc.put("text_status", ondutyStatusText(r.get("approve_status")));
            doc.put("array_file", files);
            Map<String, Object> day = days.get(r.get("leave_date"));
            if (day == null) {
                day = new LinkedHashMap<>();
                days.put(r.get("leave_date"), day);
            }
            day.put(r.get("sys_doc"), doc);
        }
        List<Map<String, String>> holidays = new ArrayList<>();
        for (Map<String, String> h : q.db.table("holidays")) {
            if (h.get("holiday").startsWith(prefix)) {
                holidays.add(h);
            }
        }
        out.put("StatusID", 1);
        out.put("array_date", days);
        out.put("array_holiday", holidays);
        return out;
    }

    /** Removes one attachment (sys_doc, seq_no) of the user's own document while it waits for approval. */
    public static Object DeleteFileOnduty(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, String> u = q.user();
        List<Map<String, String>> docs = u == null ? new ArrayList<Map<String, String>>()
                : q.db.where("leave_onduty", "sys_doc", q.p("sys_doc"), "user_create", u.get("user_id"), "approve_status", "1");
        List<Map<String, String>> files = q.db.where("leave_onduty_files", "sys_doc", q.p("sys_doc"), "seq_no", q.p("seq_no"));
        if (docs.isEmpty() || files.isEmpty()) {
            out.put("StatusID", 0);
            return out;
        }
        synchronized (q.db) {
            q.db.table("leave_onduty_files").removeAll(files);
        }
        out.put("StatusID", 1);
        return out;
    }

    /**
     * layout_type "delete": cancels the user's own on-duty document (all its days and files) while it
     * waits for approval. Other layout types are not handled for on-duty documents.
     */
    public static Object modify_leave(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, String> u = q.user();
        List<Map<String, String>> docs = u == null ? new ArrayList<Map<String, String>>()
                : q.db.where("leave_onduty", "sys_doc", q.p("sys_doc"), "user_create", u.get("user_id"), "approve_status", "1");
        if (docs.isEmpty() || !q.p("layout_type").equals("delete")) {
            out.put("StatusID", 0);
            return out;
        }
        synchronized (q.db) {
            q.db.table("leave_onduty").removeAll(docs);
            q.db.table("leave_onduty_files").removeAll(q.db.where("leave_onduty_files", "sys_doc", q.p("sys_doc")));
        }
        out.put("StatusID", 1);
        return out;
    }
}
