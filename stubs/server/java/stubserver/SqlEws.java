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

    // ---- ModuleApproveLeave (FragmentInboxApproveLeave, FragmentHistoryApproveLeave) ----

    /** The search choices of both tabs: companies, sites, departments and the decided statuses. */
    public static Object GetConfigSearchLeave(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (q.user() == null) {
            out.put("StatusID", 0);
            return out;
        }
        out.put("StatusID", 1);
        out.put("ArrayCompany", new ArrayList<>(q.db.table("approve_leave_companies")));
        out.put("ArraySite", new ArrayList<>(q.db.table("approve_leave_sites")));
        out.put("ArrayDept", new ArrayList<>(q.db.table("approve_leave_depts")));
        out.put("ArrayStatus", new ArrayList<>(q.db.table("approve_leave_status")));
        return out;
    }

    public static Object getTypeLeave(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", q.user() == null ? 0 : 1);
        out.put("resultArray", q.user() == null ? new ArrayList<>() : new ArrayList<>(q.db.table("approve_leave_types")));
        return out;
    }

    /** The requests in the user's approval box that still wait (box_approve 1), one page. */
    public static Object SearchInboxApproveLeave(Req q) {
        return alSearch(q, true);
    }

    /** The requests the user has decided (2 approved, 3 not approved, 5 some days), status_approve "-1" = all. */
    public static Object SearchHistoryApproveLeave(Req q) {
        return alSearch(q, false);
    }

    private static Object alSearch(Req q, boolean inbox) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 0);
        if (q.user() == null) {
            return out;
        }
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> d : q.db.where("approve_leave_docs", "approver_id", q.p("User_id"))) {
            Map<String, String> e = ctRow(q, "approve_leave_employees", "emp_id", d.get("user_create"));
            boolean waiting = d.get("box_approve").equals("1");
            if (waiting == inbox && (inbox || ctIs(d, "box_approve", q.p("status_approve")))
                    && d.get("user_create").toLowerCase().contains(q.p("emp_id").trim().toLowerCase())
                    && e.get("th_name").contains(q.p("emp_name").trim()) && e.get("th_surname").contains(q.p("emp_surname").trim())
                    && ctIs(e, "comp_id", q.p("comp_id")) && ctIs(e, "site_id", q.p("site_id")) && ctIs(e, "dept_id", q.p("dept_id"))
                    && ctIs(d, "leave_id", q.p("type_leave"))
                    && (!q.p("check_date").equals("1") || (alDate(d.get("leave_start")).compareTo(alDate(q.p("end_date"))) <= 0
                    && alDate(d.get("leave_end")).compareTo(alDate(q.p("start_date"))) >= 0))) {
                found.add(d);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> d : ctPage(q, found)) {
            Map<String, String> e = ctRow(q, "approve_leave_employees", "emp_id", d.get("user_create"));
            List<Map<String, String>> days = q.db.where("approve_leave_days", "sys_doc", d.get("sys_doc"));
            List<Map<String, String>> times = new ArrayList<>();
            for (Map<String, String> t : days) {
                times.add(Db.row("time", t.get("seq_no") + "@" + alThai(t.get("leave_day")) + "@" + t.get("time_in") + "#" + t.get("time_out")));
            }
            List<Map<String, String>> files = new ArrayList<>();
            for (Map<String, String> f : q.db.where("approve_leave_files", "sys_doc", d.get("sys_doc"))) {
                files.add(Db.row("name", f.get("name"), "file_path", f.get("file_path")));
            }
            String status = d.get("box_approve").equals("1") ? "รออนุมัติ"
                    : ctName(q, "approve_leave_status", "config_id", d.get("box_approve"), "node_name_th");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("leave_id", d.get("leave_id"));
            r.put("box_approve", d.get("box_approve"));
            r.put("approve_status_name", status);
            r.put("sys_doc", d.get("sys_doc"));
            r.put("box_id", d.get("box_id"));
            r.put("leave_name", ctName(q, "approve_leave_types", "leave_id", d.get("leave_id"), "leave_name"));
            r.put("user_create", d.get("user_create"));
            r.put("image_profile", e.get("image_profile"));
            r.put("th_name", e.get("th_name"));
            r.put("th_surname", e.get("th_surname"));
            r.put("leave_date", "<B>วันที่ลา :</B> " + alThai(d.get("leave_start"))
                    + (d.get("leave_end").equals(d.get("leave_start")) ? "" : " - " + alThai(d.get("leave_end"))) + " (" + days.size() + " วัน)");
            r.put("create_date", alThai(d.get("create_date")));
            r.put("create_time", d.get("create_time"));
            r.put("leave_comment", d.get("leave_comment"));
            r.put("text_status", "<B>สถานะ :</B> " + status);
            r.put("path_image", d.get("path_image"));
            r.put("time_checkin", StubServer.GSON.toJson(times));
            r.put("company_shortname", ctName(q, "approve_leave_companies", "comp_id", e.get("comp_id"), "company_shortname"));
            r.put("array_file", files);
            rows.add(r);
        }
        if (!rows.isEmpty()) {
            out.put("StatusID", 1);
            out.put("num_row", String.valueOf(found.size()));
            out.put("ArrayApproveLeave", rows);
        }
        return out;
    }

    /** "2024-3-5" or "2024-03-05" as a LocalDate; anything else as the earliest date. */
    private static java.time.LocalDate alDate(String s) {
        try {
            String[] p = s.split("-");
            return java.time.LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2].trim()));
        } catch (RuntimeException e) {
            return java.time.LocalDate.MIN;
        }
    }

    private static String alThai(String s) {
        java.time.LocalDate d = alDate(s);
        String[] months = {"ม.ค.", "ก.พ.", "มี.ค.", "เม.ย.", "พ.ค.", "มิ.ย.", "ก.ค.", "ส.ค.", "ก.ย.", "ต.ค.", "พ.ย.", "ธ.ค."};
        return d.getDayOfMonth() + " " + months[d.getMonthValue() - 1] + " " + (d.getYear() + 543);
    }

    /**
     * Stores the decisions of JsonDataApprove ([{sys_doc, box_id, status 2/3/5, inputComment,
     * ArrayCheckTime: [{seq_no, status 2/3}]}]) for requests still waiting in the user's box; when
     * any of them is not (decided meanwhile, not the user's), nothing is stored and StatusID is 0.
     */
    public static Object SaveApproveLeave(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 0);
        com.google.gson.JsonArray items;
        try {
            items = com.google.gson.JsonParser.parseString(q.p("JsonDataApprove")).getAsJsonArray();
        } catch (RuntimeException e) {
            return out;
        }
        List<Map<String, String>> docs = new ArrayList<>();
        for (com.google.gson.JsonElement el : items) {
            com.google.gson.JsonObject it = el.getAsJsonObject();
            List<Map<String, String>> d = q.user() == null ? new ArrayList<Map<String, String>>()
                    : q.db.where("approve_leave_docs", "sys_doc", it.get("sys_doc").getAsString(), "box_id",
                    it.get("box_id").getAsString(), "approver_id", q.p("User_id"), "box_approve", "1");
            if (d.isEmpty() || !java.util.Arrays.asList("2", "3", "5").contains(it.get("status").getAsString())) {
                return out;
            }
            docs.add(d.get(0));
        }
        if (docs.isEmpty()) {
            return out;
        }
        synchronized (q.db) {
            for (int i = 0; i < docs.size(); i++) {
                com.google.gson.JsonObject it = items.get(i).getAsJsonObject();
                docs.get(i).put("box_approve", it.get("status").getAsString());
                docs.get(i).put("approve_comment", it.get("inputComment").getAsString());
                for (com.google.gson.JsonElement t : it.getAsJsonArray("ArrayCheckTime")) {
                    for (Map<String, String> day : q.db.where("approve_leave_days", "sys_doc", docs.get(i).get("sys_doc"),
                            "seq_no", t.getAsJsonObject().get("seq_no").getAsString())) {
                        day.put("approve_status", t.getAsJsonObject().get("status").getAsString());
                    }
                }
            }
        }
        out.put("StatusID", 1);
        return out;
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

    // ---- ModuleCheckMeetCustomer (ActivityCheckMeetCustomer) ----

    /** The holidays of the month point_year-point_month ("MM"). */
    private static List<Map<String, String>> meetHolidays(Req q) {
        List<Map<String, String>> holidays = new ArrayList<>();
        for (Map<String, String> h : q.db.table("holidays")) {
            if (h.get("holiday").startsWith(q.p("point_year") + "-" + q.p("point_month") + "-")) {
                holidays.add(h);
            }
        }
        return holidays;
    }

    /**
     * The employees whose check-ins the user may see (StatusHead 1 when there are any) and the
     * month's holidays; StatusID 0 for an unknown user or token.
     */
    public static Object getDataConfigMeetCustomer(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, String> u = q.user();
        if (u == null) {
            out.put("StatusID", 0);
            return out;
        }
        List<Map<String, String>> staff = new ArrayList<>();
        for (Map<String, String> s : q.db.where("meet_customer_staff", "head_id", u.get("user_id"))) {
            staff.add(Db.row("applicant_id", s.get("applicant_id"), "th_name", s.get("th_name"),
                    "th_surname", s.get("th_surname"), "postion_name", s.get("postion_name")));
        }
        out.put("StatusID", 1);
        out.put("StatusHead", staff.isEmpty() ? 0 : 1);
        out.put("arrayConfigUser", staff);
        out.put("arr_holiday", meetHolidays(q));
        return out;
    }

    /**
     * The check-ins of employee SeachID (one of the user's staff) in the month, each with its survey
     * images, and the dates that have any (StatusID 1); StatusID 0 when there are none or the
     * employee is not the user's. The month's holidays come either way.
     */
    public static Object getDataMeentCustomer(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, String> u = q.user();
        List<Map<String, String>> rows = new ArrayList<>();
        if (u != null && !q.db.where("meet_customer_staff", "head_id", u.get("user_id"), "applicant_id", q.p("SeachID")).isEmpty()) {
            for (Map<String, String> r : q.db.where("meet_customer_checkins", "applicant_id", q.p("SeachID"))) {
                if (r.get("date").startsWith(q.p("point_year") + "-" + q.p("point_month") + "-")) {
                    rows.add(r);
                }
            }
        }
        rows.sort((a, b) -> (a.get("date") + a.get("time")).compareTo(b.get("date") + b.get("time")));
        List<Map<String, Object>> values = new ArrayList<>();
        List<Map<String, String>> dates = new ArrayList<>();
        for (Map<String, String> r : rows) {
            Map<String, Object> value = new LinkedHashMap<>(r);
            List<Map<String, String>> images = new ArrayList<>();
            for (Map<String, String> i : q.db.where("meet_customer_images", "mlm_id", r.get("mlm_id"))) {
                images.add(Db.row("file_name", i.get("file_name"), "file_path", i.get("file_path")));
            }
            value.put("array_image_survey", images);
            values.add(value);
            if (dates.isEmpty() || !dates.get(dates.size() - 1).get("date").equals(r.get("date"))) {
                dates.add(Db.row("date", r.get("date")));
            }
        }
        out.put("StatusID", rows.isEmpty() ? 0 : 1);
        out.put("arr_holiday", meetHolidays(q));
        out.put("arrayValue", values);
        out.put("arrayDate", dates);
        return out;
    }

    // ---- ModuleSlipOnline (SlipOnlineActivity, MyAdapterSalary) and the menu's slip password, register, reset ----

    /** Registered for the slip (StatusID 2: the menu asks the slip password) or not yet (1, with the offer to register). */
    public static Object CheckRegisSlipOnline(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (q.user() == null) {
            out.put("StatusID", 0);
        } else if (!q.db.where("slip_registrations", "user_id", q.p("User_id")).isEmpty()) {
            out.put("StatusID", 2);
        } else {
            out.put("StatusID", 1);
            out.put("msg", "คุณยังไม่ได้ลงทะเบียน Slip Online กรุณาลงทะเบียนก่อนใช้งาน");
        }
        return out;
    }

    /** The slip password: right, a new TokenSlip and the user's employments (array_user); wrong, StatusID 0. */
    public static Object CheckPassSlipOnline(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 0);
        out.put("StatusOpenType", 0);
        Map<String, String> u = q.user();
        if (u == null || q.db.where("slip_registrations", "user_id", u.get("user_id"), "password", q.p("Passslip")).isEmpty()) {
            return out;
        }
        String token = java.util.UUID.randomUUID().toString();
        q.db.insert("slip_tokens", Db.row("user_id", u.get("user_id"), "TokenSlip", token));
        List<Map<String, String>> users = new ArrayList<>();
        for (Map<String, String> e : q.db.where("slip_employees", "user_id", u.get("user_id"))) {
            Map<String, String> r = new LinkedHashMap<>(e);
            r.remove("user_id");
            r.remove("book_no");
            r.put("emp_name", u.get("user_name"));
            r.put("emp_surname", u.get("user_surname"));
            r.put("comp_name", slipCompName(q, e.get("emp_compid")));
            r.put("TokenSlip", token);
            users.add(r);
        }
        out.put("StatusID", 1);
        // 1: the menu lets the user choose the slips or the income screen; the income screen only when there is income
        out.put("StatusOpenType", q.db.where("income_pis", "user_id", u.get("user_id")).isEmpty() ? 0 : 1);
        out.put("array_user", users);
        return out;
    }

    /** The companies the user works for, to register or reset the slip password with. */
    public static Object GetCompRegisSlipOnline(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        List<Map<String, String>> comps = new ArrayList<>();
        if (q.user() != null) {
            for (Map<String, String> e : q.db.where("slip_employees", "user_id", q.p("User_id"))) {
                comps.add(Db.row("comp_id", e.get("emp_compid"), "comp_name", slipCompName(q, e.get("emp_compid"))));
            }
        }
        out.put("StatusID", comps.isEmpty() ? 0 : 1);
        out.put("array_comp", comps);
        return out;
    }

    /**
     * Registers (step_mode "register") or resets ("reset") the slip password once the employee id,
     * ID card, company and bank account match; a refusal names the form step to correct.
     */
    public static Object CheckSaveRegisSlipOnline(Req q) {
        boolean reset = q.p("step_mode").equals("reset");
        Map<String, String> u = q.user();
        if (u == null) {
            return slipSave(0, "ไม่พบข้อมูลผู้ใช้งาน", "1");
        }
        List<Map<String, String>> emp = q.db.where("slip_employees", "user_id", u.get("user_id"), "emp_compid", q.p("comp_id"));
        if (!q.p("emp_id").equals(u.get("user_id")) || !q.p("id_card").equals(u.get("user_id_card")) || emp.isEmpty()) {
            return slipSave(2, "รหัสพนักงาน เลขบัตรประชาชน หรือบริษัทไม่ถูกต้อง", "1");
        }
        if (!q.p("book_no").equals(emp.get(0).get("book_no"))) {
            return slipSave(3, "เลขที่บัญชีธนาคารไม่ถูกต้อง", reset ? "1" : "2");
        }
        List<Map<String, String>> reg = q.db.where("slip_registrations", "user_id", u.get("user_id"));
        if (reset == reg.isEmpty()) {
            return slipSave(4, reset ? "คุณยังไม่ได้ลงทะเบียน Slip Online" : "คุณลงทะเบียน Slip Online แล้ว", "1");
        }
        if (q.p("password").isEmpty()) {
            return slipSave(5, "กรุณาระบุรหัสผ่าน", reset ? "2" : "3");
        }
        if (reset) {
            reg.get(0).put("password", q.p("password"));
        } else {
            q.db.insert("slip_registrations", Db.row("user_id", u.get("user_id"), "comp_id", q.p("comp_id"), "password", q.p("password")));
        }
        return slipSave(1, reset ? "เปลี่ยนรหัสผ่าน Slip Online เรียบร้อยแล้ว" : "ลงทะเบียน Slip Online เรียบร้อยแล้ว", "");
    }

    private static Map<String, Object> slipSave(int status, String message, String step) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", status);
        out.put("message_err", message);
        out.put("step_number", step);
        return out;
    }

    /**
     * The user's slips, newest first, for the TokenSlip that the slip password gave: each with its
     * receipt and deduction lines, the totals and the year-to-date sums (income, tax, social, fund).
     */
    public static Object GetValueSalary(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 0);
        if (q.user() == null || q.db.where("slip_tokens", "user_id", q.p("User_id"), "TokenSlip", q.p("TokenSlip")).isEmpty()) {
            return out;
        }
        List<Map<String, String>> slips = new ArrayList<>(q.db.where("slip_salary", "user_id", q.p("User_id")));
        slips.sort((a, b) -> slipPeriod(b) - slipPeriod(a));
        List<Object> salary = new ArrayList<>();
        for (Map<String, String> s : slips) {
            Map<String, Object> r = new LinkedHashMap<>();
            for (String c : new String[]{"cycle_month", "cycle_year", "operate_date", "comp_id", "instalment_name"}) {
                r.put(c.equals("comp_id") ? "emp_compid" : c, s.get(c));
            }
            r.put("comp_name", slipCompName(q, s.get("comp_id")));
            double[] v = slipSums(q, s);
            double[] ytd = new double[5];
            for (Map<String, String> o : q.db.where("slip_salary", "user_id", s.get("user_id"), "comp_id", s.get("comp_id"), "cycle_year", s.get("cycle_year"))) {
                if (slipPeriod(o) <= slipPeriod(s)) {
                    double[] ov = slipSums(q, o);
                    for (int i = 0; i < 5; i++) {
                        ytd[i] += ov[i];
                    }
                }
            }
            double deductions = v[1] + v[2] + v[3] + v[4];
            r.put("value_receipts", money(v[0]));
            r.put("value_deductions_all", money(deductions));
            r.put("value_before", money(v[0]));
            r.put("value_tax", money(v[1]));
            r.put("value_social", money(v[2]));
            r.put("value_fund", money(v[3]));
            r.put("value_deductions", money(v[4]));
            r.put("value_total", money(v[0] - deductions));
            r.put("sum_credit", money(ytd[0]));
            r.put("sum_tax", money(ytd[1]));
            r.put("sum_social", money(ytd[2]));
            r.put("sum_fund", money(ytd[3]));
            List<Object> receipts = new ArrayList<>();
            List<Object> deducts = new ArrayList<>();
            for (Map<String, String> i : q.db.where("slip_salary_items", "slip_id", s.get("slip_id"))) {
                (i.get("type").equals("receipt") ? receipts : deducts).add(Db.row("node_name_th", i.get("node_name_th"),
                        "salary_value", money(Double.parseDouble(i.get("salary_value")))));
            }
            r.put("array_value_receipts", receipts);
            r.put("array_value_deductions", deducts);
            salary.add(r);
        }
        if (!salary.isEmpty()) {
            out.put("StatusID", 1);
            out.put("array_salary", salary);
        }
        return out;
    }

    /** The slips named in JsonValueSlip ([{comp_id, cycle_month, cycle_year}]) are mailed to strEmail: one slip_mail row each. */
    public static Object SendFilePDF(Req q) {
        List<Map<String, String>> sent = new ArrayList<>();
        if (q.user() != null && !q.p("strEmail").isEmpty()) {
            for (Map<String, String> want : slipJsonRows(q.p("JsonValueSlip"))) {
                if (!q.db.where("slip_salary", "user_id", q.p("User_id"), "comp_id", String.valueOf(want.get("comp_id")),
                        "cycle_month", String.valueOf(want.get("cycle_month")), "cycle_year", String.valueOf(want.get("cycle_year"))).isEmpty()) {
                    sent.add(Db.row("user_id", q.p("User_id"), "type", "slip", "email", q.p("strEmail"), "comp_id", want.get("comp_id"),
                            "cycle_month", want.get("cycle_month"), "cycle_year", want.get("cycle_year"),
                            "signed", q.p("strSignature").isEmpty() ? "0" : "1"));
                }
            }
        }
        return slipMail(q, sent);
    }

    /** The years (Thai era labels) in which the user has slips at the company comp_id. */
    public static Object GetYear50twi(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 0);
        if (q.user() == null) {
            return out;
        }
        java.util.TreeSet<Integer> years = new java.util.TreeSet<>(java.util.Collections.reverseOrder());
        for (Map<String, String> s : q.db.where("slip_salary", "user_id", q.p("User_id"), "comp_id", q.p("comp_id"))) {
            years.add(Integer.parseInt(s.get("cycle_year")));
        }
        List<Object> list = new ArrayList<>();
        for (int y : years) {
            list.add(Db.row("id", String.valueOf(y), "name", String.valueOf(y + 543)));
        }
        out.put("StatusID", 1);
        out.put("array_year", list);
        return out;
    }

    /** The companies that paid the user in cycle_year: their 50twi documents can be asked for. */
    public static Object Search50twi(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        List<Object> comps = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        if (q.user() != null) {
            for (Map<String, String> s : q.db.where("slip_salary", "user_id", q.p("User_id"), "cycle_year", q.p("cycle_year"))) {
                if (!seen.contains(s.get("comp_id"))) {
                    seen.add(s.get("comp_id"));
                    comps.add(Db.row("comp_id", s.get("comp_id"), "comp_name", slipCompName(q, s.get("comp_id"))));
                }
            }
        }
        out.put("StatusID", comps.isEmpty() ? 0 : 1);
        out.put("array_comp", comps);
        return out;
    }

    /** The 50twi documents of cycle_year for the companies in JsonValueTwi ([{comp_id}]) are mailed to strEmail. */
    public static Object SendFile50twi(Req q) {
        List<Map<String, String>> sent = new ArrayList<>();
        if (q.user() != null && !q.p("strEmail").isEmpty()) {
            for (Map<String, String> want : slipJsonRows(q.p("JsonValueTwi"))) {
                if (!q.db.where("slip_salary", "user_id", q.p("User_id"), "comp_id", String.valueOf(want.get("comp_id")),
                        "cycle_year", q.p("cycle_year")).isEmpty()) {
                    sent.add(Db.row("user_id", q.p("User_id"), "type", "50twi", "email", q.p("strEmail"),
                            "comp_id", want.get("comp_id"), "cycle_year", q.p("cycle_year")));
                }
            }
        }
        return slipMail(q, sent);
    }

    private static Map<String, Object> slipMail(Req q, List<Map<String, String>> sent) {
        for (Map<String, String> m : sent) {
            q.db.insert("slip_mail", m);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", sent.isEmpty() ? 0 : 1);
        return out;
    }

    /** The objects of a JSON array sent as text, their values as strings; none if it is not such an array. */
    private static List<Map<String, String>> slipJsonRows(String json) {
        List<Map<String, String>> rows = new ArrayList<>();
        try {
            for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(json).getAsJsonArray()) {
                Map<String, String> r = new LinkedHashMap<>();
                for (Map.Entry<String, com.google.gson.JsonElement> f : e.getAsJsonObject().entrySet()) {
                    r.put(f.getKey(), f.getValue().getAsString());
                }
                rows.add(r);
            }
        } catch (RuntimeException notAnArray) {
            rows.clear();
        }
        return rows;
    }

    /** A slip's receipts, tax, social security, fund and other deductions, from its lines. */
    private static double[] slipSums(Req q, Map<String, String> slip) {
        List<String> types = java.util.Arrays.asList("receipt", "tax", "social", "fund", "other");
        double[] v = new double[5];
        for (Map<String, String> i : q.db.where("slip_salary_items", "slip_id", slip.get("slip_id"))) {
            v[types.indexOf(i.get("type"))] += Double.parseDouble(i.get("salary_value"));
        }
        return v;
    }

    private static int slipPeriod(Map<String, String> slip) {
        return Integer.parseInt(slip.get("cycle_year")) * 100 + Integer.parseInt(slip.get("cycle_month"));
    }

    private static String slipCompName(Req q, String compId) {
        List<Map<String, String>> c = q.db.where("slip_companies", "comp_id", compId == null ? "" : compId);
        return c.isEmpty() ? "" : c.get(0).get("comp_name");
    }

    private static String money(double v) {
        return String.format(java.util.Locale.US, "%,.2f", v);
    }

    // ---- ModuleCheckIncome (CheckIncome) ----

    /** The income types of the type spinner: PIS heads (type "pis") and assets (type "asset"). */
    public static Object GetConfigIncome(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (q.user() == null) {
            out.put("StatusID", 0);
            return out;
        }
        out.put("StatusID", 1);
        out.put("array_config_head", new ArrayList<>(q.db.table("income_types")));
        return out;
    }

    /**
     * The user's estimated income of one month (month "MM", year): the PIS heads with rows that
     * month and their rows (each with its head's settings), and the asset instalments; search_type
     * "all" gives all of them, "pis" or "asset" only the type type_id.
     */
    public static Object GetSearchDataIncome(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 0);
        if (q.user() == null) {
            return out;
        }
        boolean all = q.p("search_type").equals("all");
        List<Object> heads = new ArrayList<>();
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> h : q.db.table("income_heads")) {
            if (!all && !(q.p("search_type").equals("pis") && q.p("type_id").equals(h.get("type_id")))) {
                continue;
            }
            List<Map<String, String>> found = q.db.where("income_pis", "user_id", q.p("User_id"), "type_id", h.get("type_id"),
                    "salary_month", q.p("month"), "salary_year", q.p("year"));
            if (found.isEmpty()) {
                continue;
            }
            Map<String, String> head = new LinkedHashMap<>(h);
            head.put("salary_month", q.p("month"));
            head.put("salary_year", q.p("year"));
            heads.add(head);
            for (Map<String, String> f : found) {
                Map<String, String> r = new LinkedHashMap<>(head);
                r.putAll(f);
                r.remove("user_id");
                rows.add(r);
            }
        }
        List<Object> assets = new ArrayList<>();
        for (Map<String, String> a : q.db.where("income_assets", "user_id", q.p("User_id"), "month", q.p("month"), "year", q.p("year"))) {
            if (all || (q.p("search_type").equals("asset") && q.p("type_id").equals(a.get("type_id")))) {
                Map<String, String> r = new LinkedHashMap<>(a);
                r.remove("user_id");
                assets.add(r);
            }
        }
        if (heads.isEmpty() && assets.isEmpty()) {
            return out;
        }
        out.put("StatusID", 1);
        out.put("arrayTypeHead", heads);
        out.put("arrayDataIncomePIS", rows);
        out.put("arrayDataIncomeAsset", assets);
        return out;
    }
}
