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

    // ---- ModuleGatherJobApplicationsData (the menu's booth picker, GatherJobApplicationsData) ----

    /** The booths open today or later (job_booths), for the booth picker of menu 28. */
    public static Object GetBoothJobConfig(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 0);
        if (q.user() == null) {
            return out;
        }
        List<Map<String, String>> booths = new ArrayList<>();
        String today = java.time.LocalDate.now().toString();
        for (Map<String, String> b : q.db.table("job_booths")) {
            if (b.get("booth_end_date").compareTo(today) >= 0) {
                booths.add(b);
            }
        }
        out.put("StatusID", 1);
        out.put("array_booth", booths);
        return out;
    }

    /** The form's choices: positions, institutes and majors (job_config_nodes by node_type) and education levels. */
    public static Object GetDataConfigForm(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 0);
        if (q.user() == null) {
            return out;
        }
        out.put("StatusID", 1);
        for (String type : new String[]{"pos", "institute", "major"}) {
            List<Map<String, String>> nodes = new ArrayList<>();
            for (Map<String, String> n : q.db.where("job_config_nodes", "node_type", type)) {
                nodes.add(Db.row("node_id", n.get("node_id"), "node_name", n.get("node_name"),
                        "refer_id", n.get("refer_id"), "refer_id2", n.get("refer_id2")));
            }
            out.put("array_" + type, nodes);
        }
        out.put("array_edu_level", new ArrayList<>(q.db.table("job_edu_levels")));
        return out;
    }

    /** Stores one applicant for a known booth (job_applicants) with its attachments (job_applicant_files). */
    public static Object SaveFormDataJobApplicant(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 0);
        if (q.user() == null || q.db.where("job_booths", "booth_id", q.p("booth_id")).isEmpty()) {
            return out;
        }
        com.google.gson.JsonArray files = com.google.gson.JsonParser.parseString(q.p("array_attaches")).getAsJsonArray();
        String id = q.db.nextId("job_applicants", "applicant_id");
        Map<String, String> row = Db.row("applicant_id", id, "user_create", q.p("User_id"),
                "create_date", java.time.LocalDate.now().toString());
        for (String k : new String[]{"booth_id", "id_card", "name", "sur_name", "email", "tel_no", "edu_level",
                "institute", "institute_other", "major", "major_other", "position", "position_other", "txtAddress",
                "province", "district", "subdistrict", "postcode", "log_system", "IPAddress", "EncodePhotoProfile"}) {
            row.put(k, q.p(k));
        }
        q.db.insert("job_applicants", row);
        for (int i = 0; i < files.size(); i++) {
            com.google.gson.JsonObject f = files.get(i).getAsJsonObject();
            q.db.insert("job_applicant_files", Db.row("applicant_id", id, "seq_no", String.valueOf(i + 1),
                    "file_name", f.get("FileName").getAsString(), "file_remark", f.get("FileRemark").getAsString(),
                    "file_data", f.get("encodedString").getAsString()));
        }
        out.put("StatusID", 1);
        return out;
    }

    // ---- Shared (CustomApplication.SaveLogResponseAPI*) ----

    /** Keeps a response the app reports back, for the signed-in user. */
    public static Object SaveLogResponse(Req q) {
        if (q.user() == null) {
            return Db.row("StatusID", "0");
        }
        q.db.insert("log_response", Db.row("User_id", q.p("User_id"), "url", q.p("url"), "response", q.p("response")));
        return Db.row("StatusID", "1");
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
     * waits for approval. Other layout types are not handled for on-duty documents. A sys_doc that is
     * no on-duty document is a leave request (lvModify).
     */
    public static Object modify_leave(Req q) {
        if (q.db.where("leave_onduty", "sys_doc", q.p("sys_doc")).isEmpty()) {
            return lvModify(q);
        }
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

    // ---- ModuleCalendarAndLeave (CalendarActivity, FragmentCreateLeave, FragmentListLeave, EditLeaveActivity,
    //      MyAdapterLeave, MyAdapterChangeLeaveCancle) and ModuleDashboardPSS (DashboardActivity) ----
    // A leave request is a leave_docs row (approve_status 0 saved, 1 waiting, 2 approved, 3 refused, 9 cancelled) with
    // one leave_days row per working day (leave_form FD / AM / PM, numdate 1 or 0.5, approve_status 9 once cancelled).
    // Working times are work_times / work_time_stamps / work_time_images / work_ot rows; holidays are the shared table.

    private static final String[] LV_MONTHS = {"ม.ค.", "ก.พ.", "มี.ค.", "เม.ย.", "พ.ค.", "มิ.ย.", "ก.ค.", "ส.ค.",
            "ก.ย.", "ต.ค.", "พ.ย.", "ธ.ค."};
    private static final String[] LV_TYPE_KEYS = {"leave_id", "leave_ref", "leave_name", "signal", "leave_day", "leave_sex",
            "leave_predate", "leave_predate_day", "leave_postdate", "leave_postdate_day", "leave_stop_day", "leave_once_time",
            "leave_sub_type", "leave_pay", "form_date", "form_leave", "period_status", "freetxt_3", "hr_app_effective", "month_limit"};

    private static Map<String, String> lvFirst(Req q, String table, String... where) {
        List<Map<String, String>> rows = q.db.where(table, where);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** "2024-3-5" or "2024-03-05" as a date; null when it is not one. */
    private static java.time.LocalDate lvDate(String s) {
        try {
            String[] p = s.trim().split("-");
            return java.time.LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** "2024-03-05" gives "5 มี.ค. 2567". */
    private static String lvThai(String iso) {
        java.time.LocalDate d = lvDate(iso);
        return d == null ? iso : d.getDayOfMonth() + " " + LV_MONTHS[d.getMonthValue() - 1] + " " + (d.getYear() + 543);
    }

    private static String lvNum(double n) {
        return n == Math.rint(n) ? String.valueOf((long) n) : String.valueOf(n);
    }

    private static double lvDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String lvStatusName(Req q, String status) {
        Map<String, String> s = lvFirst(q, "leave_status", "config_id", status);
        return s == null ? status : s.get("node_name_th");
    }

    private static boolean lvHoliday(Req q, java.time.LocalDate d) {
        return !q.db.where("holidays", "holiday", d.toString()).isEmpty();
    }

    /** The dates from start to end (end empty: start alone). */
    private static List<java.time.LocalDate> lvRange(String start, String end) {
        List<java.time.LocalDate> days = new ArrayList<>();
        java.time.LocalDate s = lvDate(start), e = end.isEmpty() ? s : lvDate(end);
        for (java.time.LocalDate d = s; s != null && e != null && !d.isAfter(e); d = d.plusDays(1)) {
            days.add(d);
        }
        return days;
    }

    /** The working days of the range: Sundays and holidays are not leave days. */
    private static List<java.time.LocalDate> lvWorkDays(Req q, String start, String end) {
        List<java.time.LocalDate> days = new ArrayList<>();
        for (java.time.LocalDate d : lvRange(start, end)) {
            if (d.getDayOfWeek() != java.time.DayOfWeek.SUNDAY && !lvHoliday(q, d)) {
                days.add(d);
            }
        }
        return days;
    }

    /** The user's leave days that still stand: neither the day nor its request cancelled or refused. */
    private static List<Map<String, String>> lvActiveDays(Req q, String userId) {
        List<Map<String, String>> days = new ArrayList<>();
        for (Map<String, String> doc : q.db.where("leave_docs", "user_create", userId)) {
            if (doc.get("approve_status").equals("3") || doc.get("approve_status").equals("9")) {
                continue;
            }
            for (Map<String, String> day : q.db.where("leave_days", "sys_doc", doc.get("sys_doc"))) {
                if (!day.get("approve_status").equals("9")) {
                    days.add(day);
                }
            }
        }
        return days;
    }

    /** Days of one leave type the user has taken in a year, leaving out one request (or none). */
    private static double lvUsed(Req q, String userId, String leaveId, int year, String exceptDoc) {
        double used = 0;
        for (Map<String, String> day : lvActiveDays(q, userId)) {
            if (day.get("leave_id").equals(leaveId) && !day.get("sys_doc").equals(exceptDoc)
                    && lvDate(day.get("leave_date")).getYear() == year) {
                used += lvDouble(day.get("numdate"));
            }
        }
        return used;
    }

    /** The form of each day: SeasonSt on every day, except date mode 3, where it is the first day's and SeasonEn the last's. */
    private static String lvForm(String typeDate, String seasonSt, String seasonEn, int i, int n) {
        if (typeDate.equals("3")) {
            return i == 0 ? seasonSt : i == n - 1 ? seasonEn : "FD";
        }
        return seasonSt.isEmpty() ? "FD" : seasonSt;
    }

    private static void lvPutDays(Req q, String sysDoc, String leaveId, String status, List<java.time.LocalDate> days,
                                  String typeDate, String seasonSt, String seasonEn) {
        for (int i = 0; i < days.size(); i++) {
            String form = lvForm(typeDate, seasonSt, seasonEn, i, days.size());
            q.db.insert("leave_days", Db.row("sys_doc", sysDoc, "seq_no", String.valueOf(i + 1), "leave_date", days.get(i).toString(),
                    "leave_form", form, "leave_id", leaveId, "approve_status", status, "numdate", form.equals("FD") ? "1" : "0.5"));
        }
    }

    private static String lvNewDoc(Req q) {
        long max = 0;
        for (Map<String, String> d : q.db.table("leave_docs")) {
            max = Math.max(max, (long) lvDouble(d.get("sys_doc").substring(d.get("sys_doc").lastIndexOf('-') + 1)));
        }
        return "LV-" + java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("yyMM"))
                + "-" + String.format("%04d", max + 1);
    }

    private static Map<String, String> lvTypePlaceholder(String name) {
        Map<String, String> t = new LinkedHashMap<>();
        for (String k : LV_TYPE_KEYS) {
            t.put(k, "");
        }
        t.put("leave_id", "-1");
        t.put("leave_name", name);
        t.put("leave_day", "0");
        return t;
    }

    private static List<Map<String, String>> lvConfigs(Req q, String leaveId) {
        List<Map<String, String>> configs = new ArrayList<>();
        for (Map<String, String> c : q.db.where("leave_configs", "leave_id", leaveId)) {
            configs.add(Db.row("id", c.get("id"), "name", c.get("name"), "value", c.get("value")));
        }
        return configs;
    }

    /** "<B>วันที่ลา : </B>5 มี.ค. 2567 ถึง 6 มี.ค. 2567" */
    private static String lvDocDates(Map<String, String> doc) {
        String dates = lvThai(doc.get("start_date"));
        if (!doc.get("end_date").equals(doc.get("start_date"))) {
            dates += " ถึง " + lvThai(doc.get("end_date"));
        }
        return "<B>วันที่ลา : </B>" + dates + " (" + doc.get("num_date") + " วัน)";
    }

    private static boolean lvSaveFile(Req q, Map<String, String> doc) {
        if (q.p("StrEncodeFile").isEmpty()) {
            return false;
        }
        byte[] data = java.util.Base64.getDecoder().decode(q.p("StrEncodeFile"));
        doc.put("file_name", q.p("strFileName"));
        doc.put("path_file", "/files/leave/" + doc.get("sys_doc") + "/" + q.p("strFileName"));
        doc.put("file_size", String.valueOf(data.length));
        return true;
    }

    /** The JsonSelectDate days ({old_leave_id, leave_date}) that are active days of the request; null if one is not. */
    private static List<Map<String, String>> lvSelected(Req q, Map<String, String> doc) {
        List<Map<String, String>> picked = new ArrayList<>();
        try {
            for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(q.p("JsonSelectDate")).getAsJsonArray()) {
                List<Map<String, String>> day = q.db.where("leave_days", "sys_doc", doc.get("sys_doc"),
                        "leave_date", e.getAsJsonObject().get("leave_date").getAsString());
                if (day.isEmpty() || day.get(0).get("approve_status").equals("9")) {
                    return null;
                }
                picked.add(day.get(0));
            }
        } catch (RuntimeException e) {
            return null;
        }
        return picked.isEmpty() ? null : picked;
    }

    /** The request's first and last remaining day and their count, after days were cancelled or moved. */
    private static void lvRecount(Req q, Map<String, String> doc) {
        double num = 0;
        String first = null, last = null;
        for (Map<String, String> day : q.db.where("leave_days", "sys_doc", doc.get("sys_doc"))) {
            if (!day.get("approve_status").equals("9")) {
                num += lvDouble(day.get("numdate"));
                first = first == null || day.get("leave_date").compareTo(first) < 0 ? day.get("leave_date") : first;
                last = last == null || day.get("leave_date").compareTo(last) > 0 ? day.get("leave_date") : last;
            }
        }
        doc.put("num_date", lvNum(num));
        if (first != null) {
            doc.put("start_date", first);
            doc.put("end_date", last);
        }
    }

    /**
     * The leave types, date modes and search statuses; form_config 1 (create) leads the types with a "choose" entry,
     * 2 (search) with "all". The approver flow comes from leave_flows: StatusID 2 when the user has none.
     */
    public static Object get_config_create_leave(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, String> u = q.user();
        Map<String, String> flow = u == null ? null : lvFirst(q, "leave_flows", "user_id", u.get("user_id"));
        out.put("StatusID", u == null ? 0 : flow == null ? 2 : 1);
        if (flow == null) {
            return out;
        }
        List<Map<String, String>> types = new ArrayList<>();
        types.add(lvTypePlaceholder(q.p("form_config").equals("1") ? "-- เลือกประเภทการลา --" : "ทั้งหมด"));
        types.addAll(q.db.table("leave_types"));
        out.put("flow_check", flow.get("flow_check"));
        out.put("Flow_name", flow.get("flow_name"));
        out.put("Hr_name", flow.get("hr_name"));
        out.put("array_leave_type", types);
        out.put("array_leave_date", new ArrayList<>(q.db.table("leave_date_types")));
        out.put("array_leave_status", new ArrayList<>(q.db.table("leave_status")));
        return out;
    }

    /**
     * The days a request would take (working days of start_date..end_date) and the type's use this year; StatusID 2
     * when one of the dates is already on leave, 3 when none is a working day, 5 when a once-only type was taken.
     */
    public static Object check_detail_leave(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, String> u = q.user();
        Map<String, String> type = lvFirst(q, "leave_types", "leave_id", q.p("leave_type"));
        List<java.time.LocalDate> range = lvRange(q.p("start_date"), q.p("end_date"));
        if (u == null || type == null || range.isEmpty()) {
            out.put("StatusID", 0);
            return out;
        }
        List<Map<String, String>> taken = lvActiveDays(q, u.get("user_id"));
        for (Map<String, String> day : taken) {
            if (range.contains(lvDate(day.get("leave_date")))) {
                out.put("StatusID", 2);
                return out;
            }
        }
        List<java.time.LocalDate> work = lvWorkDays(q, q.p("start_date"), q.p("end_date"));
        if (work.isEmpty()) {
            out.put("StatusID", 3);
            return out;
        }
        java.util.Set<String> docsThisMonth = new java.util.HashSet<>();
        for (Map<String, String> day : taken) {
            if (day.get("leave_id").equals(type.get("leave_id"))) {
                if (type.get("leave_once_time").equals("1")) {
                    out.put("StatusID", 5);
                    return out;
                }
                if (day.get("leave_date").startsWith(work.get(0).toString().substring(0, 8))) {
                    docsThisMonth.add(day.get("sys_doc"));
                }
            }
        }
        out.put("StatusID", 1);
        out.put("limit_me", lvNum(lvUsed(q, u.get("user_id"), type.get("leave_id"), work.get(0).getYear(), "")));
        out.put("NumDate", String.valueOf(work.size()));
        out.put("itemUse", String.valueOf(docsThisMonth.size()));
        out.put("array_season1", new ArrayList<>(q.db.table("leave_seasons")));
        out.put("array_season2", new ArrayList<>(q.db.table("leave_seasons")));
        out.put("array_config", lvConfigs(q, type.get("leave_id")));
        return out;
    }

    /**
     * Stores a request and its working days: StatusID 1 when sent for approval (StatusSubmit 1), 2 when only saved;
     * 4 when one of the dates is already on leave, 5 when the days exceed what is left of the type this year.
     */
    public static Object save_create_leave(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, String> u = q.user();
        Map<String, String> type = lvFirst(q, "leave_types", "leave_id", q.p("leave_type"));
        List<java.time.LocalDate> work = lvWorkDays(q, q.p("start_date"), q.p("end_date"));
        if (u == null || type == null || work.isEmpty()) {
            out.put("StatusID", 0);
            return out;
        }
        List<java.time.LocalDate> range = lvRange(q.p("start_date"), q.p("end_date"));
        for (Map<String, String> day : lvActiveDays(q, u.get("user_id"))) {
            if (range.contains(lvDate(day.get("leave_date")))) {
                out.put("StatusID", 4);
                return out;
            }
        }
        double num = lvDouble(q.p("NumDate"));
        if (lvUsed(q, u.get("user_id"), type.get("leave_id"), work.get(0).getYear(), "") + num > lvDouble(type.get("leave_day"))) {
            out.put("StatusID", 5);
            return out;
        }
        String status = q.p("StatusSubmit").equals("1") ? "1" : "0";
        java.time.LocalDateTime now = java.time.LocalDateTime.now();
        synchronized (q.db) {
            Map<String, String> doc = Db.row("sys_doc", lvNewDoc(q), "user_create", u.get("user_id"), "leave_id", type.get("leave_id"),
                    "form_date", q.p("TypeDateID"), "start_date", work.get(0).toString(), "end_date", work.get(work.size() - 1).toString(),
                    "num_date", lvNum(num), "season_st", q.p("SeasonSt"), "season_en", q.p("SeasonEn"), "config_id", q.p("ConfigID"),
                    "leave_comment", q.p("ValueComment"), "approve_status", status, "create_date", now.toLocalDate().toString(),
                    "create_time", now.toLocalTime().withNano(0).toString(), "file_name", "", "path_file", "", "flow", q.p("Flow"),
                    "cancel_status", "", "cancel_comment", "");
            lvSaveFile(q, doc);
            q.db.insert("leave_docs", doc);
            lvPutDays(q, doc.get("sys_doc"), type.get("leave_id"), status, work, q.p("TypeDateID"), q.p("SeasonSt"), q.p("SeasonEn"));
        }
        out.put("StatusID", status.equals("1") ? 1 : 2);
        return out;
    }

    /** The user's request as the list row shows it, with the actions its state allows. */
    private static Map<String, Object> lvListRow(Req q, Map<String, String> u, Map<String, String> doc) {
        Map<String, String> type = lvFirst(q, "leave_types", "leave_id", doc.get("leave_id"));
        Map<String, String> flow = lvFirst(q, "leave_flows", "user_id", doc.get("user_create"));
        Map<String, String> config = lvFirst(q, "leave_configs", "leave_id", doc.get("leave_id"), "id", doc.get("config_id"));
        String status = doc.get("approve_status");
        boolean cancelAsked = doc.get("cancel_status").equals("1");
        List<Object> checkins = new ArrayList<>();
        List<Map<String, String>> details = new ArrayList<>();
        for (Map<String, String> day : q.db.where("leave_days", "sys_doc", doc.get("sys_doc"))) {
            Map<String, String> t = lvFirst(q, "work_times", "user_id", doc.get("user_create"), "date", day.get("leave_date"));
            String in = t == null || t.get("time_in").isEmpty() ? "-" : t.get("time_in");
            String outTime = t == null || t.get("time_out").isEmpty() ? "-" : t.get("time_out");
            checkins.add(Db.row("time", day.get("leave_date") + "@" + in + "@" + (in.compareTo("08:30") > 0 ? "สาย" : "-") + "#" + outTime));
            Map<String, String> season = lvFirst(q, "leave_seasons", "config_id", day.get("leave_form"));
            details.add(Db.row("seq_no", day.get("seq_no"), "sys_doc", day.get("sys_doc"), "leave_date", day.get("leave_date"),
                    "leave_form", day.get("leave_form"), "leave_id", day.get("leave_id"), "selected_startus", "0",
                    "leave_comment", doc.get("leave_comment"), "approve_status", day.get("approve_status"), "pay_status", type.get("leave_pay"),
                    "numdate", day.get("numdate"), "node_name", season == null ? day.get("leave_form") : season.get("node_name_th")));
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("sys_doc", doc.get("sys_doc"));
        r.put("form_date", doc.get("form_date"));
        r.put("leave_name", type.get("leave_name"));
        r.put("user_create", doc.get("user_create"));
        r.put("approve_status", status);
        r.put("approve_status_name", lvStatusName(q, status));
        r.put("th_name", u.get("user_name"));
        r.put("th_surname", u.get("user_surname"));
        r.put("leave_date", lvDocDates(doc));
        r.put("leave_id", doc.get("leave_id"));
        r.put("create_date", lvThai(doc.get("create_date")));
        r.put("create_time", doc.get("create_time"));
        r.put("leave_comment", doc.get("leave_comment"));
        r.put("text_status", status.equals("0") ? "" : "<B>" + lvStatusName(q, status) + "</B> : " + (flow == null ? "" : flow.get("flow_name")));
        r.put("text_status_cancel", cancelAsked ? "<B>รออนุมัติยกเลิก</B> : " + doc.get("cancel_comment") : "");
        r.put("ref_link", "");
        r.put("path_file", doc.get("path_file"));
        r.put("file_name", doc.get("file_name"));
        r.put("time_checkin", new com.google.gson.Gson().toJson(checkins));
        r.put("id_cremation", doc.get("config_id"));
        r.put("name_cremation", config == null ? "" : config.get("name"));
        r.put("status_start_leave", doc.get("start_date").compareTo(java.time.LocalDate.now().toString()) <= 0 ? "1" : "0");
        r.put("status_show_edit", status.equals("0") || status.equals("3") ? "1" : "0");
        r.put("status_show_change", status.equals("2") && !cancelAsked ? "1" : "0");
        r.put("status_show_cancle", status.equals("0") || status.equals("3") ? "1" : status.equals("1") ? "2" : "0");
        r.put("sysdoc_sent", "");
        r.put("status_show_sent_mail", status.equals("1") ? "1" : "0");
        r.put("array_file", new ArrayList<Object>());
        r.put("arrLeaveData", details);
        return r;
    }

    /**
     * One page (LimitStart, LimitItem) of the user's requests, newest first, filtered by type_leave and status_leave
     * ("-1" = any) and, when check_date is 1, by overlap with start_date..end_date; num_row counts them all.
     */
    public static Object search_create_leave(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, String> u = q.user();
        List<Map<String, String>> docs = new ArrayList<>();
        java.time.LocalDate from = lvDate(q.p("start_date")), to = lvDate(q.p("end_date"));
        for (Map<String, String> d : u == null ? new ArrayList<Map<String, String>>() : q.db.where("leave_docs", "user_create", u.get("user_id"))) {
            if ((q.p("type_leave").equals("-1") || q.p("type_leave").equals(d.get("leave_id")))
                    && (q.p("status_leave").equals("-1") || q.p("status_leave").equals(d.get("approve_status")))
                    && (!q.p("check_date").equals("1") || from == null || to == null
                    || !(lvDate(d.get("end_date")).isBefore(from) || lvDate(d.get("start_date")).isAfter(to)))) {
                docs.add(d);
            }
        }
        if (docs.isEmpty()) {
            out.put("StatusID", 0);
            return out;
        }
        docs.sort((a, b) -> (b.get("create_date") + b.get("create_time") + b.get("sys_doc"))
                .compareTo(a.get("create_date") + a.get("create_time") + a.get("sys_doc")));
        int start = (int) lvDouble(q.p("LimitStart")), size = q.p("LimitItem").isEmpty() ? docs.size() : (int) lvDouble(q.p("LimitItem"));
        List<Object> page = new ArrayList<>();
        for (int i = start; i < docs.size() && i < start + size; i++) {
            page.add(lvListRow(q, u, docs.get(i)));
        }
        out.put("StatusID", 1);
        out.put("num_row", String.valueOf(docs.size()));
        out.put("ArrayLeaveCreate", page);
        return out;
    }

    /** A saved or refused request of the user, for editing; Flow_name and Hr_name come with every answer. */
    public static Object get_data_edit_leave(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, String> u = q.user();
        Map<String, String> flow = u == null ? null : lvFirst(q, "leave_flows", "user_id", u.get("user_id"));
        Map<String, String> doc = u == null ? null : lvFirst(q, "leave_docs", "sys_doc", q.p("sys_doc"), "user_create", u.get("user_id"));
        out.put("Flow_name", flow == null ? "" : flow.get("flow_name"));
        out.put("Hr_name", flow == null ? "" : flow.get("hr_name"));
        if (doc == null) {
            out.put("StatusID", 0);
            return out;
        }
        Map<String, String> type = lvFirst(q, "leave_types", "leave_id", doc.get("leave_id"));
        Map<String, String> config = lvFirst(q, "leave_configs", "leave_id", doc.get("leave_id"), "id", doc.get("config_id"));
        List<Object> edit = new ArrayList<>();
        edit.add(Db.row("sys_doc", doc.get("sys_doc"), "start_date", doc.get("start_date"), "end_date", doc.get("end_date"),
                "leave_id", doc.get("leave_id"), "sub_leave_id", "", "comment", doc.get("leave_comment"), "form_leave", type.get("form_leave"),
                "leave_name", type.get("leave_name"), "form_date", doc.get("form_date"), "leave_comment", doc.get("leave_comment"),
                "seasonSt", doc.get("season_st"), "seasonEn", doc.get("season_en"), "num_date", doc.get("num_date"),
                "path_file", doc.get("path_file"), "file_name", doc.get("file_name"), "id_cremation", doc.get("config_id"),
                "name_cremation", config == null ? "" : config.get("name")));
        out.put("StatusID", 1);
        out.put("ArrayLeaveEdit", edit);
        out.put("array_season1", new ArrayList<>(q.db.table("leave_seasons")));
        out.put("array_season2", new ArrayList<>(q.db.table("leave_seasons")));
        out.put("array_config", lvConfigs(q, doc.get("leave_id")));
        return out;
    }

    /**
     * Saves the edited comment, seasons, config, day count and attachment of a saved or refused request, and sends it
     * for approval when StatusSubmit is 1; StatusID 3 when the days exceed what is left of the type this year.
     */
    public static Object save_edit_leave(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, String> u = q.user();
        Map<String, String> doc = u == null ? null : lvFirst(q, "leave_docs", "sys_doc", q.p("sys_doc"), "user_create", u.get("user_id"));
        if (doc == null || !(doc.get("approve_status").equals("0") || doc.get("approve_status").equals("3"))) {
            out.put("StatusID", 0);
            return out;
        }
        Map<String, String> type = lvFirst(q, "leave_types", "leave_id", doc.get("leave_id"));
        double num = lvDouble(q.p("NumDate"));
        if (lvUsed(q, u.get("user_id"), doc.get("leave_id"), lvDate(doc.get("start_date")).getYear(), doc.get("sys_doc")) + num
                > lvDouble(type.get("leave_day"))) {
            out.put("StatusID", 3);
            return out;
        }
        String status = q.p("StatusSubmit").equals("1") ? "1" : "0";
        synchronized (q.db) {
            doc.put("leave_comment", q.p("ValueComment"));
            doc.put("season_st", q.p("SeasonSt"));
            doc.put("season_en", q.p("SeasonEn"));
            doc.put("config_id", q.p("ConfigID"));
            doc.put("num_date", lvNum(num));
            doc.put("approve_status", status);
            lvSaveFile(q, doc);
            q.db.table("leave_days").removeAll(q.db.where("leave_days", "sys_doc", doc.get("sys_doc")));
            lvPutDays(q, doc.get("sys_doc"), doc.get("leave_id"), status, lvWorkDays(q, doc.get("start_date"), doc.get("end_date")),
                    doc.get("form_date"), q.p("SeasonSt"), q.p("SeasonEn"));
        }
        out.put("StatusID", 1);
        return out;
    }

    /** Removes the attachment of the user's saved or refused request. */
    public static Object delect_attachment_leave(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, String> u = q.user();
        Map<String, String> doc = u == null ? null : lvFirst(q, "leave_docs", "sys_doc", q.p("sys_doc"), "user_create", u.get("user_id"));
        boolean ok = doc != null && !doc.get("file_name").isEmpty()
                && (doc.get("approve_status").equals("0") || doc.get("approve_status").equals("3"));
        if (ok) {
            doc.put("file_name", "");
            doc.put("path_file", "");
        }
        out.put("StatusID", ok ? 1 : 0);
        return out;
    }

    /**
     * modify_leave for leave requests: "delete" removes a saved or refused one, "delete_progress_approve" cancels one
     * still waiting, "delete_approve_leave" asks the approver to cancel an approved one, "alert" mails the approver
     * of a waiting one again (leave_alert_mails). comment is kept as the reason.
     */
    private static Object lvModify(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, String> u = q.user();
        Map<String, String> doc = u == null ? null : lvFirst(q, "leave_docs", "sys_doc", q.p("sys_doc"), "user_create", u.get("user_id"));
        String status = doc == null ? "" : doc.get("approve_status");
        String type = q.p("layout_type");
        boolean ok = (type.equals("delete") && (status.equals("0") || status.equals("3")))
                || ((type.equals("delete_progress_approve") || type.equals("alert")) && status.equals("1"))
                || (type.equals("delete_approve_leave") && status.equals("2") && !doc.get("cancel_status").equals("1"));
        if (ok) {
            synchronized (q.db) {
                if (type.equals("delete")) {
                    q.db.table("leave_docs").remove(doc);
                    q.db.table("leave_days").removeAll(q.db.where("leave_days", "sys_doc", doc.get("sys_doc")));
                } else if (type.equals("delete_progress_approve")) {
                    doc.put("approve_status", "9");
                    doc.put("cancel_comment", q.p("comment"));
                } else if (type.equals("delete_approve_leave")) {
                    doc.put("cancel_status", "1");
                    doc.put("cancel_comment", q.p("comment"));
                } else {
                    Map<String, String> flow = lvFirst(q, "leave_flows", "user_id", u.get("user_id"));
                    q.db.insert("leave_alert_mails", Db.row("sys_doc", doc.get("sys_doc"), "comment", q.p("comment"),
                            "sent_to", flow == null ? "" : flow.get("flow_name"), "sent_at", java.time.LocalDateTime.now().withNano(0).toString()));
                }
            }
        }
        out.put("StatusID", ok ? 1 : 0);
        return out;
    }

    /** The types the days of the user's request can change to: all but its own, led by a "choose" entry. */
    public static Object GetLeaveTypeChange(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, String> u = q.user();
        Map<String, String> doc = u == null ? null : lvFirst(q, "leave_docs", "sys_doc", q.p("sys_doc"), "user_create", u.get("user_id"));
        if (doc == null) {
            out.put("StatusID", 0);
            return out;
        }
        List<Map<String, String>> types = new ArrayList<>();
        types.add(lvTypePlaceholder("-- เลือกประเภทการลา --"));
        for (Map<String, String> t : q.db.table("leave_types")) {
            if (!t.get("leave_id").equals(doc.get("leave_id"))) {
                types.add(t);
            }
        }
        out.put("StatusID", 1);
        out.put("array_leave_type", types);
        return out;
    }

    /**
     * What is left of type leave_id this year for the months of the request's days (calLimit, StatusEnabled when some
     * is left), the type's config choices, and a warning when it is less than the request's days.
     */
    public static Object CheckLimitBalance(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, String> u = q.user();
        Map<String, String> doc = u == null ? null : lvFirst(q, "leave_docs", "sys_doc", q.p("sys_doc"), "user_create", u.get("user_id"));
        Map<String, String> type = lvFirst(q, "leave_types", "leave_id", q.p("leave_id"));
        if (doc == null || type == null) {
            out.put("StatusID", 0);
            return out;
        }
        double left = lvDouble(type.get("leave_day"))
                - lvUsed(q, u.get("user_id"), type.get("leave_id"), lvDate(doc.get("start_date")).getYear(), "");
        List<Object> months = new ArrayList<>();
        java.util.Set<String> seen = new java.util.TreeSet<>();
        for (Map<String, String> day : q.db.where("leave_days", "sys_doc", doc.get("sys_doc"))) {
            if (!day.get("approve_status").equals("9") && seen.add(day.get("leave_date").substring(5, 7))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("calLimit", lvNum(left));
                m.put("txtbl", "คงเหลือ " + lvNum(left) + " วัน");
                m.put("month", day.get("leave_date").substring(5, 7));
                m.put("StatusEnabled", left > 0);
                months.add(m);
            }
        }
        out.put("StatusID", 1);
        out.put("text_warning", left < lvDouble(doc.get("num_date")) ? "วันลา" + type.get("leave_name") + "คงเหลือ " + lvNum(left) + " วัน" : "");
        out.put("array_config", lvConfigs(q, type.get("leave_id")));
        out.put("Arrayexp", months);
        return out;
    }

    /** Types 19 and 25 may only take a holiday (StatusID 2 otherwise) or a Saturday (3 otherwise). */
    public static Object CheckDateLeaveStop(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        java.time.LocalDate d = lvDate(q.p("leave_date"));
        int status = q.user() == null || d == null ? 0
                : q.p("leave_id").equals("19") && !lvHoliday(q, d) ? 2
                : q.p("leave_id").equals("25") && d.getDayOfWeek() != java.time.DayOfWeek.SATURDAY ? 3 : 1;
        out.put("StatusID", status);
        return out;
    }

    /** Cancels the chosen days (JsonSelectDate) of the user's approved request; at least one day must stay. */
    public static Object CancleLeaveSomeDate(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, String> u = q.user();
        Map<String, String> doc = u == null ? null : lvFirst(q, "leave_docs", "sys_doc", q.p("sys_doc"), "user_create", u.get("user_id"), "approve_status", "2");
        List<Map<String, String>> picked = doc == null ? null : lvSelected(q, doc);
        int active = 0;
        for (Map<String, String> day : doc == null ? new ArrayList<Map<String, String>>() : q.db.where("leave_days", "sys_doc", doc.get("sys_doc"))) {
            active += day.get("approve_status").equals("9") ? 0 : 1;
        }
        if (picked == null || picked.size() >= active) {
            out.put("StatusID", 0);
            return out;
        }
        synchronized (q.db) {
            for (Map<String, String> day : picked) {
                day.put("approve_status", "9");
                day.put("cancel_comment", q.p("comment"));
            }
            lvRecount(q, doc);
        }
        out.put("StatusID", 1);
        return out;
    }

    /**
     * Moves the chosen days (JsonSelectDate) of the user's approved request to type leave_id (config ConfigID): all of
     * them change the request itself, some of them go to a new request of that type. Refused when that type has too
     * few days left this year.
     */
    public static Object ChangeTypeLeave(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, String> u = q.user();
        Map<String, String> doc = u == null ? null : lvFirst(q, "leave_docs", "sys_doc", q.p("sys_doc"), "user_create", u.get("user_id"), "approve_status", "2");
        Map<String, String> type = lvFirst(q, "leave_types", "leave_id", q.p("leave_id"));
        List<Map<String, String>> picked = doc == null || type == null || q.p("ConfigID").equals("-1") ? null : lvSelected(q, doc);
        double num = 0;
        for (Map<String, String> day : picked == null ? new ArrayList<Map<String, String>>() : picked) {
            num += lvDouble(day.get("numdate"));
        }
        if (picked == null || lvUsed(q, u.get("user_id"), type.get("leave_id"), lvDate(doc.get("start_date")).getYear(), "") + num
                > lvDouble(type.get("leave_day"))) {
            out.put("StatusID", 0);
            return out;
        }
        synchronized (q.db) {
            int active = 0;
            for (Map<String, String> day : q.db.where("leave_days", "sys_doc", doc.get("sys_doc"))) {
                active += day.get("approve_status").equals("9") ? 0 : 1;
            }
            Map<String, String> target = doc;
            if (picked.size() < active) {
                target = new LinkedHashMap<>(doc);
                target.put("sys_doc", lvNewDoc(q));
                q.db.table("leave_docs").add(target);
            }
            target.put("leave_id", type.get("leave_id"));
            target.put("config_id", q.p("ConfigID"));
            target.put("leave_comment", q.p("comment"));
            for (Map<String, String> day : picked) {
                day.put("sys_doc", target.get("sys_doc"));
                day.put("leave_id", type.get("leave_id"));
            }
            lvRecount(q, doc);
            lvRecount(q, target);
        }
        out.put("StatusID", 1);
        return out;
    }

    private static Map<String, Object> lvCalendarRecord(String date, String arrayType) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (String k : new String[]{"date", "time_in", "time_out", "day_stop", "OT", "array_type", "leave_id", "sys_doc",
                "node_name_th", "leave_name", "signal", "leave_comment", "approve_status", "leave_date", "leave_form", "season_name",
                "holiday", "type", "detail", "ot_hours", "total_h", "holiday_hours", "status_approve", "status_approve_text",
                "display_app", "shift_name"}) {
            r.put(k, "");
        }
        r.put("date", date);
        r.put("array_type", arrayType);
        r.put("day_stop", "1");
        return r;
    }

    /**
     * The user's month point_year-point_month ("MM"): arr_time (each day's times and its stamps), arr_leave (each day
     * of a request not cancelled), arr_holiday, arr_approve and arr_ot. StatusID 1 when the month has working times.
     */
    public static Object CheckTimeWork(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, String> u = q.user();
        if (u == null) {
            out.put("StatusID", 0);
            return out;
        }
        String prefix = q.p("point_year") + "-" + q.p("point_month") + "-", user = u.get("user_id");
        List<Object> times = new ArrayList<>(), leaves = new ArrayList<>(), holidays = new ArrayList<>(), ots = new ArrayList<>();
        for (Map<String, String> t : q.db.where("work_times", "user_id", user)) {
            if (!t.get("date").startsWith(prefix)) {
                continue;
            }
            Map<String, Object> r = lvCalendarRecord(t.get("date"), "time");
            r.put("time_in", t.get("time_in"));
            r.put("time_out", t.get("time_out"));
            r.put("shift_name", t.get("shift_name"));
            List<Object> stamps = new ArrayList<>();
            for (Map<String, String> s : q.db.where("work_time_stamps", "user_id", user, "date", t.get("date"))) {
                Map<String, Object> stamp = new LinkedHashMap<String, Object>(s);
                stamp.remove("user_id");
                List<Object> images = new ArrayList<>();
                for (Map<String, String> i : q.db.where("work_time_images", "user_id", user, "date", s.get("date"), "time", s.get("time"))) {
                    images.add(Db.row("file_name", i.get("file_name"), "file_path", i.get("file_path")));
                }
                stamp.put("array_image", images);
                stamps.add(stamp);
            }
            r.put("arrayCheckTimeStamp", stamps);
            times.add(r);
        }
        for (Map<String, String> doc : q.db.where("leave_docs", "user_create", user)) {
            if (doc.get("approve_status").equals("9")) {
                continue;
            }
            Map<String, String> type = lvFirst(q, "leave_types", "leave_id", doc.get("leave_id"));
            for (Map<String, String> day : q.db.where("leave_days", "sys_doc", doc.get("sys_doc"))) {
                if (!day.get("leave_date").startsWith(prefix) || day.get("approve_status").equals("9")) {
                    continue;
                }
                Map<String, String> season = lvFirst(q, "leave_seasons", "config_id", day.get("leave_form"));
                Map<String, Object> r = lvCalendarRecord(day.get("leave_date"), "leave");
                r.put("leave_id", doc.get("leave_id"));
                r.put("sys_doc", doc.get("sys_doc"));
                r.put("node_name_th", lvStatusName(q, doc.get("approve_status")));
                r.put("leave_name", type.get("leave_name"));
                r.put("signal", type.get("signal"));
                r.put("leave_comment", doc.get("leave_comment"));
                r.put("approve_status", doc.get("approve_status"));
                r.put("leave_date", lvDocDates(doc));
                r.put("leave_form", day.get("leave_form"));
                r.put("season_name", season == null ? "" : season.get("node_name_th"));
                leaves.add(r);
            }
        }
        for (Map<String, String> h : q.db.table("holidays")) {
            if (h.get("holiday").startsWith(prefix)) {
                Map<String, Object> r = lvCalendarRecord(h.get("holiday"), "holiday");
                r.put("holiday", h.get("holiday"));
                r.put("type", h.get("type"));
                r.put("detail", h.get("detail"));
                holidays.add(r);
            }
        }
        for (Map<String, String> o : q.db.where("work_ot", "user_id", user)) {
            if (o.get("date").startsWith(prefix)) {
                Map<String, Object> r = lvCalendarRecord(o.get("date"), "ot");
                r.put("OT", "1");
                r.put("ot_hours", o.get("ot_hours"));
                r.put("total_h", o.get("total_h"));
                r.put("holiday_hours", o.get("holiday_hours"));
                r.put("status_approve", o.get("status_approve"));
                r.put("status_approve_text", o.get("status_approve_text"));
                ots.add(r);
            }
        }
        out.put("StatusID", times.isEmpty() ? 0 : 1);
        out.put("arr_time", times);
        out.put("arr_leave", leaves);
        out.put("arr_holiday", holidays);
        out.put("arr_approve", new ArrayList<Object>());
        out.put("arr_ot", ots);
        return out;
    }

    /** An empty arrayDashboards row of one day of the user. */
    private static Map<String, String> lvDashRow(Map<String, String> u, String date) {
        Map<String, String> r = new LinkedHashMap<>();
        for (String k : new String[]{"emp_id", "type_shift", "month", "date", "time_in", "date_in", "machine_number", "machine_alias",
                "machine_initial", "time_out", "date_out", "machine_number_eary", "machine_alias_eary", "machine_initial_eary", "type_late",
                "type_eary", "num_late", "num_late_eary", "type_absence", "type_absence_eary", "num_absence", "leave_id", "leave_name",
                "leave_name_eng", "leave_form", "leave_comment", "leave_id_eary", "leave_name_eary", "leave_name_eng_eary", "leave_form_eary",
                "leave_comment_eary", "num_leave", "shift_id", "shift_name", "ot_hours", "ot_des_id", "ot_des", "ot_oncall"}) {
            r.put(k, "");
        }
        r.put("emp_id", u.get("user_id"));
        r.put("type_shift", u.get("type_shift"));
        r.put("month", date.substring(5, 7));
        r.put("date", date);
        r.put("num_late", "0");
        r.put("num_late_eary", "0");
        r.put("num_absence", "0");
        r.put("num_leave", "0");
        return r;
    }

    /**
     * The user's year: one arrayDashboards row a day with working times or leave (late after 08:30, early before
     * 17:00, absent without either time), the months and leave types that have any, and the balance of every leave
     * type in pages of four (arrayReport). StatusID 0 when the year has no such day.
     */
    public static Object GetDataDashboard(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, String> u = q.user();
        if (u == null) {
            out.put("StatusID", 0);
            return out;
        }
        String user = u.get("user_id"), year = q.p("year");
        Map<String, Map<String, String>> days = new java.util.TreeMap<>();
        for (Map<String, String> t : q.db.where("work_times", "user_id", user)) {
            if (!t.get("date").startsWith(year + "-")) {
                continue;
            }
            Map<String, String> r = lvDashRow(u, t.get("date"));
            r.put("shift_name", t.get("shift_name"));
            if (!t.get("time_in").isEmpty()) {
                r.put("time_in", t.get("time_in"));
                r.put("date_in", t.get("date"));
                r.put("machine_initial", t.getOrDefault("machine", ""));
                boolean late = t.get("time_in").compareTo("08:30") > 0;
                r.put("type_late", late ? "L" : "");
                r.put("num_late", late ? "1" : "0");
            }
            if (!t.get("time_out").isEmpty()) {
                r.put("time_out", t.get("time_out"));
                r.put("date_out", t.get("date"));
                r.put("machine_initial_eary", t.getOrDefault("machine", ""));
                boolean early = t.get("time_out").compareTo("17:00") < 0;
                r.put("type_eary", early ? "E" : "");
                r.put("num_late_eary", early ? "1" : "0");
            }
            boolean absent = t.get("time_in").isEmpty() && t.get("time_out").isEmpty();
            r.put("type_absence", absent ? "A" : "");
            r.put("num_absence", absent ? "1" : "0");
            days.put(t.get("date"), r);
        }
        for (Map<String, String> day : lvActiveDays(q, user)) {
            if (!day.get("leave_date").startsWith(year + "-")) {
                continue;
            }
            Map<String, String> r = days.get(day.get("leave_date"));
            if (r == null) {
                r = lvDashRow(u, day.get("leave_date"));
                days.put(day.get("leave_date"), r);
            }
            Map<String, String> type = lvFirst(q, "leave_types", "leave_id", day.get("leave_id"));
            Map<String, String> season = lvFirst(q, "leave_seasons", "config_id", day.get("leave_form"));
            Map<String, String> doc = lvFirst(q, "leave_docs", "sys_doc", day.get("sys_doc"));
            r.put("type_absence", "");
            r.put("num_absence", "0");
            r.put("leave_id", day.get("leave_id"));
            r.put("leave_name", type.get("leave_name"));
            r.put("leave_form", season == null ? day.get("leave_form") : season.get("node_name_th"));
            r.put("leave_comment", doc.get("leave_comment"));
            r.put("num_leave", day.get("numdate"));
        }
        java.util.Set<String> absence = new java.util.TreeSet<>(), late = new java.util.TreeSet<>(), early = new java.util.TreeSet<>();
        Map<String, String> leaveTypes = new LinkedHashMap<>();
        for (Map<String, String> r : days.values()) {
            if (r.get("num_absence").equals("1")) {
                absence.add(r.get("month"));
            }
            if (r.get("type_late").equals("L")) {
                late.add(r.get("month"));
            }
            if (r.get("type_eary").equals("E")) {
                early.add(r.get("month"));
            }
            if (!r.get("leave_id").isEmpty()) {
                leaveTypes.put(r.get("leave_id"), r.get("leave_name"));
            }
        }
        List<Object> pages = new ArrayList<>();
        List<Object> page = null;
        for (Map<String, String> t : q.db.table("leave_types")) {
            if (page == null || page.size() == 4) {
                page = new ArrayList<>();
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("view_page", page);
                pages.add(p);
            }
            double used = lvUsed(q, user, t.get("leave_id"), (int) lvDouble(year), "");
            page.add(Db.row("leave_id", t.get("leave_id"), "leave_name", t.get("leave_name"), "leave_day", t.get("leave_day"),
                    "sum_leave", lvNum(used), "sum_can_use", lvNum(lvDouble(t.get("leave_day")) - used)));
        }
        List<Object> absenceMonths = new ArrayList<>(), lateMonths = new ArrayList<>(), earlyMonths = new ArrayList<>(), types = new ArrayList<>();
        for (String m : absence) {
            absenceMonths.add(Db.row("month", m));
        }
        for (String m : late) {
            lateMonths.add(Db.row("month", m));
        }
        for (String m : early) {
            earlyMonths.add(Db.row("month", m));
        }
        for (Map.Entry<String, String> t : leaveTypes.entrySet()) {
            types.add(Db.row("leave_id", t.getKey(), "leave_name", t.getValue()));
        }
        out.put("StatusID", days.isEmpty() ? 0 : 1);
        out.put("arrayReport", pages);
        out.put("ArrayMonthAbsence", absenceMonths);
        out.put("ArrayLate", lateMonths);
        out.put("ArrayEary", earlyMonths);
        out.put("ArrayLeave", types);
        out.put("arrayDashboards", new ArrayList<>(days.values()));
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
