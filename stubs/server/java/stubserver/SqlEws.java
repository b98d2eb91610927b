// Stand-in for the app's company server: endpoints of application/sql_ews.php, one static method per mode.
package stubserver;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SqlEws {

    // ---- Main menu (MainActivityMenu; data/MainMenu.json: menu_rights, menu_items, assess_configs, assess_points) ----

    /** The badges: per tile the user may see, its unread alerts (Index.unreadAlerts); sum_box = all the user's unread alerts. */
    public static Object getCountInBox(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, String> u = q.user();
        List<Map<String, String>> r = q.db.where("menu_rights", "user_id", q.p("User_id"));
        if (u == null || r.isEmpty()) {
            out.put("StatusID", 0);
            return out;
        }
        List<String> allowed = java.util.Arrays.asList(r.get(0).get("system_ids").split(","));
        List<Map<String, String>> counts = new ArrayList<>();
        for (Map<String, String> m : q.db.table("menu_items")) {
            if (allowed.contains(m.get("system_id")) && !m.get("alert_type").isEmpty()) {
                counts.add(Db.row("system_id", m.get("system_id"), "value", String.valueOf(Index.unreadAlerts(q, u.get("user_id"), m.get("alert_type")))));
            }
        }
        out.put("StatusID", 1);
        out.put("sum_box", q.db.where("alerts", "alert_user", u.get("user_id"), "status_open", "1").size());
        out.put("arrayCountBox", counts);
        return out;
    }

    /** StatusID 1 with config_id while an assessment is open (status 1) that the user has not rated yet. */
    public static Object CheckAssessPointApplication(Req q) {
        Map<String, String> u = q.user();
        if (u != null) {
            for (Map<String, String> c : q.db.where("assess_configs", "status", "1")) {
                if (q.db.where("assess_points", "config_id", c.get("config_id"), "user_id", u.get("user_id")).isEmpty()) {
                    return Db.row("StatusID", "1", "config_id", c.get("config_id"));
                }
            }
        }
        return Db.row("StatusID", "0");
    }

    /** Stores the user's rating (AssessPoint) and comment for the open assessment configID. */
    public static Object SaveAssessPointApplication(Req q) {
        Map<String, String> u = q.user();
        if (u == null || q.db.where("assess_configs", "config_id", q.p("configID"), "status", "1").isEmpty()) {
            return Db.row("StatusID", "0");
        }
        q.db.insert("assess_points", Db.row("config_id", q.p("configID"), "user_id", u.get("user_id"),
                "point", q.p("AssessPoint"), "comment", q.p("AssessComment")));
        return Db.row("StatusID", "1");
    }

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
        // the OT search's choices (ApproveOT)
        List<Map<String, String>> statusWork = new ArrayList<>();
        for (Map<String, String> w : q.db.table("contact_status_work")) {
            statusWork.add(Db.row("config_id", w.get("id"), "node_name_th", w.get("name")));
        }
        out.put("arrayStatusWorkOT", statusWork);
        out.put("arrayApproveStatus", new ArrayList<>(q.db.table("ot_approve_status")));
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
    // The requests are the leave_docs / leave_days of ModuleCalendarAndLeave (below); leave_boxes puts a request in the
    // box of each approver its requester's flow reaches (box_approve 1 waiting, 2 approved, 3 not approved, 5 some days).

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
        List<Map<String, String>> decided = new ArrayList<>();
        for (Map<String, String> s : q.db.table("leave_status")) {
            if (s.get("config_id").matches("[235]")) {
                decided.add(s);
            }
        }
        out.put("ArrayStatus", decided);
        return out;
    }

    public static Object getTypeLeave(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", q.user() == null ? 0 : 1);
        out.put("resultArray", q.user() == null ? new ArrayList<>() : new ArrayList<>(q.db.table("leave_types")));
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
        for (Map<String, String> b : q.db.where("leave_boxes", "approver_id", q.p("User_id"))) {
            Map<String, String> d = lvFirst(q, "leave_docs", "sys_doc", b.get("sys_doc"));
            Map<String, String> e = ctRow(q, "contact_employees", "applicant_id", d.get("user_create"));
            boolean listed = inbox ? b.get("box_approve").equals("1") && d.get("approve_status").equals("1")
                    : !b.get("box_approve").equals("1") && ctIs(b, "box_approve", q.p("status_approve"));
            if (listed && d.get("user_create").toLowerCase().contains(q.p("emp_id").trim().toLowerCase())
                    && e.get("th_name").contains(q.p("emp_name").trim()) && e.get("th_surname").contains(q.p("emp_surname").trim())
                    && ctIs(e, "comp_id", q.p("comp_id")) && ctIs(e, "site_id", q.p("site_id")) && ctIs(e, "dep_id", q.p("dept_id"))
                    && ctIs(d, "leave_id", q.p("type_leave"))
                    && (!q.p("check_date").equals("1") || (alDate(d.get("start_date")).compareTo(alDate(q.p("end_date"))) <= 0
                    && alDate(d.get("end_date")).compareTo(alDate(q.p("start_date"))) >= 0))) {
                found.add(b);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> b : ctPage(q, found)) {
            Map<String, String> d = lvFirst(q, "leave_docs", "sys_doc", b.get("sys_doc"));
            Map<String, String> e = ctRow(q, "contact_employees", "applicant_id", d.get("user_create"));
            List<Map<String, String>> times = new ArrayList<>();
            for (Map<String, String> t : q.db.where("leave_days", "sys_doc", d.get("sys_doc"))) {
                Map<String, String> w = lvFirst(q, "work_times", "user_id", d.get("user_create"), "date", t.get("leave_date"));
                times.add(Db.row("time", t.get("seq_no") + "@" + lvThai(t.get("leave_date")) + "@" + lvClock(w, "time_in") + "#" + lvClock(w, "time_out")));
            }
            String status = lvStatusName(q, b.get("box_approve"));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("leave_id", d.get("leave_id"));
            r.put("box_approve", b.get("box_approve"));
            r.put("approve_status_name", status);
            r.put("sys_doc", d.get("sys_doc"));
            r.put("box_id", b.get("box_id"));
            r.put("leave_name", ctName(q, "leave_types", "leave_id", d.get("leave_id"), "leave_name"));
            r.put("user_create", d.get("user_create"));
            r.put("image_profile", otStr(e.get("image_profile")));
            r.put("th_name", e.get("th_name"));
            r.put("th_surname", e.get("th_surname"));
            r.put("leave_date", lvDocDates(d));
            r.put("create_date", lvThai(d.get("create_date")));
            r.put("create_time", d.get("create_time"));
            r.put("leave_comment", d.get("leave_comment"));
            r.put("text_status", "<B>สถานะ :</B> " + status);
            r.put("path_image", d.get("path_file"));
            r.put("time_checkin", StubServer.GSON.toJson(times));
            r.put("company_shortname", ctName(q, "approve_leave_companies", "comp_id", e.get("comp_id"), "company_shortname"));
            r.put("array_file", lvFiles(q, d));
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

    /**
     * Stores the decisions of JsonDataApprove ([{sys_doc, box_id, status 2/3/5, inputComment,
     * ArrayCheckTime: [{seq_no, status 2/3}]}]) for requests still waiting in the user's box; when
     * any of them is not (decided meanwhile, not the user's), nothing is stored and StatusID is 0.
     * An approved request goes on to the next approver of its flow; after the last one (or a
     * refusal) the request takes the decision.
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
        List<Map<String, String>> boxes = new ArrayList<>();
        for (com.google.gson.JsonElement el : items) {
            com.google.gson.JsonObject it = el.getAsJsonObject();
            List<Map<String, String>> b = q.user() == null ? new ArrayList<Map<String, String>>()
                    : q.db.where("leave_boxes", "sys_doc", it.get("sys_doc").getAsString(), "box_id",
                    it.get("box_id").getAsString(), "approver_id", q.p("User_id"), "box_approve", "1");
            if (b.isEmpty() || lvFirst(q, "leave_docs", "sys_doc", b.get(0).get("sys_doc"), "approve_status", "1") == null
                    || !java.util.Arrays.asList("2", "3", "5").contains(it.get("status").getAsString())) {
                return out;
            }
            boxes.add(b.get(0));
        }
        if (boxes.isEmpty()) {
            return out;
        }
        synchronized (q.db) {
            for (int i = 0; i < boxes.size(); i++) {
                com.google.gson.JsonObject it = items.get(i).getAsJsonObject();
                String status = it.get("status").getAsString();
                Map<String, String> doc = lvFirst(q, "leave_docs", "sys_doc", boxes.get(i).get("sys_doc"));
                boxes.get(i).put("box_approve", status);
                boxes.get(i).put("approve_comment", it.get("inputComment").getAsString());
                for (com.google.gson.JsonElement t : it.getAsJsonArray("ArrayCheckTime")) {
                    for (Map<String, String> day : q.db.where("leave_days", "sys_doc", doc.get("sys_doc"),
                            "seq_no", t.getAsJsonObject().get("seq_no").getAsString())) {
                        day.put("approve_status", t.getAsJsonObject().get("status").getAsString());
                    }
                }
                if (status.equals("3") || !lvRoute(q, doc, q.p("User_id"))) {
                    doc.put("approve_status", status);
                }
            }
        }
        out.put("StatusID", 1);
        return out;
    }

    // ---- ModuleWorkFlow (FragmentInboxWorkFlow, FragmentOutboxWorkflow, FragmentHistoryWorkflow, ApproveDetailWorkFlow,
    //      ForwardDataWorkFlow, MyAdapterValueInBox / OutWorkflow / HistoryWorkflow) ----
    // wf_docs: the documents (creator_id, comp_id, form_id, doc_status 1 waiting / 0 not approved / 2 cancelled /
    // 3 approved, step_number = the step waiting); wf_flow: the approver of each step; wf_boxes: who sees a
    // document where (type ap = to approve at step_number, fw-in = forwarded to me, fw-out = forwarded by me,
    // out = my own document; status_agree "" waiting, 1 approved, 0 not approved; deleted 1 = removed).

    /** The search choices: document types (array_config), approval results (array_approve), companies (array_comp). */
    public static Object getConfigStatusWorkFlow(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", q.user() == null ? 0 : 1);
        if (q.user() != null) {
            out.put("array_config", new ArrayList<>(q.db.table("wf_doc_types")));
            out.put("array_approve", new ArrayList<>(q.db.table("wf_approve_status")));
            out.put("array_comp", new ArrayList<>(q.db.table("wf_companies")));
        }
        return out;
    }

    /** The documents waiting for the user's approval at their current step, and those forwarded to the user. */
    public static Object search_inbox_workflow(Req q) {
        return wfGrouped(q, wfFind(q, "inbox"));
    }

    /** The documents the user has approved or not (status_approve, "-1" = all) and those the user forwarded. */
    public static Object search_history_workflow(Req q) {
        return wfGrouped(q, wfFind(q, "history"));
    }

    /** The user's own documents, with the actions their status allows (hide* "show"). */
    public static Object search_out_workflow(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 0);
        List<Map<String, String>> found = wfFind(q, "out");
        Map<String, List<Map<String, String>>> groups = new LinkedHashMap<>();
        for (Map<String, String> b : found) {
            Map<String, String> d = ctRow(q, "wf_docs", "sys_doc", b.get("sys_doc"));
            String head = ctName(q, "wf_companies", "child_id", d.get("comp_id"), "node_name_th");
            Map<String, String> r = wfRow(q, b, d);
            r.putAll(wfActions(d.get("doc_status")));
            groups.computeIfAbsent(head, k -> new ArrayList<>()).add(r);
        }
        List<Map<String, Object>> heads = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, String>>> g : groups.entrySet()) {
            Map<String, Object> h = new LinkedHashMap<>();
            h.put("head_name", g.getKey());
            h.put("item", g.getValue());
            heads.add(h);
        }
        if (!heads.isEmpty()) {
            out.put("StatusID", 1);
            out.put("num_row", String.valueOf(found.size()));
            out.put("array_value", heads);
        }
        return out;
    }

    /** The user's boxes of one list that match the search fields (Topic, send_name, create_name, comp_id, status_doc, dates). */
    private static List<Map<String, String>> wfFind(Req q, String list) {
        List<Map<String, String>> found = new ArrayList<>();
        if (q.user() == null) {
            return found;
        }
        String status = q.p("status_doc").equals("all") ? "" : q.p("status_doc");
        for (Map<String, String> b : q.db.where("wf_boxes", "user_id", q.p("User_id"))) {
            Map<String, String> d = ctRow(q, "wf_docs", "sys_doc", b.get("sys_doc"));
            String type = b.get("type");
            boolean inList = list.equals("inbox") ? type.equals("fw-in") || (type.equals("ap") && wfWaiting(b, d))
                    : list.equals("history") ? (type.equals("fw-out") || (type.equals("ap") && !b.get("status_agree").isEmpty()))
                    && ctIs(b, "status_agree", q.p("status_approve"))
                    : type.equals("out");
            boolean ofStatus = status.isEmpty() || (list.equals("inbox") ? status.equals(b.get("box_typeid")) : status.equals(d.get("doc_type_id")));
            if (inList && ofStatus && !b.get("deleted").equals("1")
                    && d.get("doc_story").contains(q.p("Topic").trim())
                    && wfName(q, b.get("sender_id")).contains(q.p("send_name").trim())
                    && wfName(q, d.get("creator_id")).contains(q.p("create_name").trim())
                    && ctIs(d, "comp_id", q.p("comp_id"))
                    && (!q.p("check_date").equals("1") || (alDate(b.get("sent_date")).compareTo(alDate(q.p("start_date"))) >= 0
                    && alDate(b.get("sent_date")).compareTo(alDate(q.p("end_date"))) <= 0))) {
                found.add(b);
            }
        }
        return found;
    }

    /** array_value: [{company name: {box_id: row, …}, …}] as the inbox and the history read it. */
    private static Object wfGrouped(Req q, List<Map<String, String>> found) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 0);
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Map<String, String> b : found) {
            Map<String, String> d = ctRow(q, "wf_docs", "sys_doc", b.get("sys_doc"));
            String head = ctName(q, "wf_companies", "child_id", d.get("comp_id"), "node_name_th");
            groups.computeIfAbsent(head, k -> new LinkedHashMap<>()).put(b.get("box_id"), wfRow(q, b, d));
        }
        if (!groups.isEmpty()) {
            List<Object> value = new ArrayList<>();
            value.add(groups);
            out.put("StatusID", 1);
            out.put("num_row", String.valueOf(found.size()));
            out.put("array_value", value);
        }
        return out;
    }

    /** An approval box the user can still decide: not decided, the document waiting at the box's step. */
    private static boolean wfWaiting(Map<String, String> b, Map<String, String> d) {
        return b.get("type").equals("ap") && b.get("status_agree").isEmpty() && "1".equals(d.get("doc_status"))
                && b.get("step_number").equals(d.get("step_number"));
    }

    private static String wfName(Req q, String userId) {
        return ctName(q, "wf_users", "user_id", userId, "user_name");
    }

    /** One box as the rows read it. */
    private static Map<String, String> wfRow(Req q, Map<String, String> b, Map<String, String> d) {
        boolean ap = b.get("box_typeid").equals("AP");
        return Db.row("cancel_status", d.get("doc_status").equals("2") ? "1" : "0", "box_id", b.get("box_id"),
                "sys_doc", d.get("sys_doc"), "displayDoc", d.get("displayDoc"), "box_typeid", b.get("box_typeid"),
                "box_type_name", ap ? "ขออนุมัติ" : "FYI", "doc_story", d.get("doc_story"), "doc_type_id", d.get("doc_type_id"),
                "status_agree", b.get("status_agree"), "user_sent", wfName(q, b.get("sender_id")),
                "user_create", wfName(q, d.get("creator_id")), "sent_date", b.get("sent_date"), "sent_time", b.get("sent_time"),
                "ref_code", d.get("ref_code"), "file_ref_code", d.get("file_ref_code"), "ref_link", d.get("ref_link"),
                "doc_status", d.get("doc_status"), "doc_status_name", ctName(q, "wf_doc_status", "doc_status", d.get("doc_status"), "doc_status_name"),
                "type", b.get("type"), "flow_config", wfFlow(q, d), "comment", d.get("comment"), "read_status", b.get("read_status"),
                "flag_status", "0", "seq_integrate", d.get("seq_integrate"), "app_integrate", d.get("app_integrate"),
                "intent_status", wfWaiting(b, d) ? "approve" : "showDetail", "step_number", b.get("step_number"));
    }

    /** The approval flow as HTML: each step's approver and what became of it. */
    private static String wfFlow(Req q, Map<String, String> d) {
        StringBuilder s = new StringBuilder();
        for (Map<String, String> f : q.db.where("wf_flow", "sys_doc", d.get("sys_doc"))) {
            String state = "";
            for (Map<String, String> b : q.db.where("wf_boxes", "sys_doc", d.get("sys_doc"), "type", "ap", "step_number", f.get("step_number"), "deleted", "0")) {
                state = b.get("status_agree").equals("1") ? "อนุมัติ" : b.get("status_agree").equals("0") ? "ไม่อนุมัติ" : "";
            }
            if (state.isEmpty() && d.get("doc_status").equals("1") && f.get("step_number").equals(d.get("step_number"))) {
                state = "รออนุมัติ";
            }
            s.append(s.length() == 0 ? "" : "<br>").append(f.get("step_number")).append(". ").append(wfName(q, f.get("approver_id")))
                    .append(state.isEmpty() ? "" : " (" + state + ")");
        }
        return s.toString();
    }

    /** Which actions the outbox offers for a document status ("show" / "hide"). */
    private static Map<String, String> wfActions(String status) {
        boolean waiting = status.equals("1");
        boolean stopped = status.equals("0") || status.equals("2");
        return Db.row("hideForward", waiting || status.equals("3") ? "show" : "hide", "hideSendApprove", stopped ? "show" : "hide",
                "hideSendEmail", waiting ? "show" : "hide", "hideCancel", waiting ? "show" : "hide", "hideDelete", waiting ? "hide" : "show");
    }

    /** The user's box of the document, or the document itself for its creator; null when neither. */
    private static Map<String, String> wfDoc(Req q) {
        if (q.user() == null) {
            return null;
        }
        List<Map<String, String>> docs = q.db.where("wf_docs", "sys_doc", q.p("sys_doc"));
        if (docs.isEmpty() || (q.db.where("wf_boxes", "sys_doc", q.p("sys_doc"), "user_id", q.p("User_id")).isEmpty()
                && !docs.get(0).get("creator_id").equals(q.p("User_id")))) {
            return null;
        }
        return docs.get(0);
    }

    /** The document's form (form_id, array_value, array_attachment) and whether this box may approve it now. */
    public static Object get_data_form_detail(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 0);
        Map<String, String> d = wfDoc(q);
        if (d == null) {
            return out;
        }
        List<Map<String, String>> box = q.db.where("wf_boxes", "box_id", q.p("box_id"), "sys_doc", d.get("sys_doc"), "user_id", q.p("User_id"));
        boolean canApprove = !box.isEmpty() && wfWaiting(box.get(0), d);
        if (!box.isEmpty()) {
            box.get(0).put("read_status", "1");
        }
        List<Map<String, String>> values = new ArrayList<>();
        for (Map<String, String> v : q.db.where("wf_form_values", "sys_doc", d.get("sys_doc"))) {
            values.add(v);
        }
        List<Map<String, String>> files = new ArrayList<>();
        for (Map<String, String> f : q.db.where("wf_attachments", "sys_doc", d.get("sys_doc"))) {
            files.add(Db.row("description", f.get("description"), "file_name", f.get("file_name"), "path", f.get("path")));
        }
        String waitingFor = "";
        for (Map<String, String> f : q.db.where("wf_flow", "sys_doc", d.get("sys_doc"), "step_number", d.get("step_number"))) {
            waitingFor = wfName(q, f.get("approver_id"));
        }
        out.put("StatusID", 1);
        out.put("form_id", d.get("form_id"));
        out.put("UserApprove", d.get("doc_status").equals("1") ? "<B>รออนุมัติจาก :</B> " + waitingFor
                : "<B>สถานะเอกสาร :</B> " + ctName(q, "wf_doc_status", "doc_status", d.get("doc_status"), "doc_status_name"));
        out.put("CheckApprove", canApprove);
        out.put("array_value", values);
        out.put("array_attachment", files);
        return out;
    }

    /**
     * confirm_status 1 approves the user's box (the next step's approver gets a box, or the document is approved),
     * 0 does not (a reason is needed; the document is not approved). StatusID -1 when the box is not the user's
     * to decide at this step, 2 (msg) when the creator has cancelled the document, 1 (msg) when stored.
     */
    public static Object Confirm_Approve_Workflow(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 0);
        Map<String, String> d = wfDoc(q);
        String confirm = q.p("confirm_status");
        if (d == null || !(confirm.equals("1") || (confirm.equals("0") && !q.p("approve_decript").trim().isEmpty()))) {
            return out;
        }
        synchronized (q.db) {
            if (d.get("doc_status").equals("2")) {
                out.put("StatusID", 2);
                out.put("msg", "เอกสาร " + d.get("displayDoc") + " ถูกยกเลิกโดยผู้สร้างแล้ว");
                return out;
            }
            List<Map<String, String>> box = q.db.where("wf_boxes", "box_id", q.p("box_id"), "sys_doc", d.get("sys_doc"), "user_id", q.p("User_id"));
            if (box.isEmpty() || !wfWaiting(box.get(0), d) || !q.p("step_number").equals(d.get("step_number"))) {
                out.put("StatusID", -1);
                return out;
            }
            Map<String, String> b = box.get(0);
            b.put("status_agree", confirm);
            b.put("approve_decript", q.p("approve_decript"));
            String next = String.valueOf(Integer.parseInt(d.get("step_number")) + 1);
            List<Map<String, String>> flow = q.db.where("wf_flow", "sys_doc", d.get("sys_doc"), "step_number", next);
            String msg;
            if (confirm.equals("0")) {
                d.put("doc_status", "0");
                msg = "แจ้งผลไม่อนุมัติถึง <B>" + wfName(q, d.get("creator_id")) + "</B> แล้ว";
            } else if (flow.isEmpty()) {
                d.put("doc_status", "3");
                msg = "เอกสารได้รับการอนุมัติครบทุกลำดับแล้ว";
            } else {
                d.put("step_number", next);
                wfBox(q, d, flow.get(0).get("approver_id"), "ap", "AP");
                msg = "ส่งเอกสารให้ <B>" + wfName(q, flow.get(0).get("approver_id")) + "</B> อนุมัติต่อแล้ว";
            }
            out.put("StatusID", 1);
            out.put("msg", msg);
        }
        return out;
    }

    /** A new box of the document for a user, sent now by the requesting user. */
    private static void wfBox(Req q, Map<String, String> d, String userId, String type, String typeId) {
        java.time.LocalDateTime now = java.time.LocalDateTime.now();
        q.db.insert("wf_boxes", Db.row("box_id", q.db.nextId("wf_boxes", "box_id"), "sys_doc", d.get("sys_doc"), "user_id", userId,
                "type", type, "box_typeid", typeId, "sender_id", q.p("User_id"), "sent_date", now.toLocalDate().toString(),
                "sent_time", String.format("%02d:%02d", now.getHour(), now.getMinute()), "step_number", d.get("step_number"),
                "status_agree", "", "approve_decript", "", "read_status", "0", "deleted", "0"));
    }

    /** Removes one of the user's boxes from its list: forwards, and own documents that no longer wait. */
    public static Object delete_data_inbox(Req q) {
        List<Map<String, String>> box = q.user() == null ? new ArrayList<Map<String, String>>()
                : q.db.where("wf_boxes", "box_id", q.p("box_id"), "user_id", q.p("User_id"), "deleted", "0");
        if (box.isEmpty() || box.get(0).get("type").equals("ap") || (box.get(0).get("type").equals("out")
                && wfActions(ctRow(q, "wf_docs", "sys_doc", box.get(0).get("sys_doc")).get("doc_status")).get("hideDelete").equals("hide"))) {
            return Db.row("StatusID", "0");
        }
        box.get(0).put("deleted", "1");
        return Db.row("StatusID", "1");
    }

    /** Everyone the user can forward a document to. */
    public static Object getUserForward(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", q.user() == null ? 0 : 1);
        List<Map<String, String>> users = new ArrayList<>();
        for (Map<String, String> u : q.db.table("wf_users")) {
            if (q.user() != null && !u.get("user_id").equals(q.p("User_id"))) {
                users.add(Db.row("user_id", u.get("user_id"), "user_name", u.get("user_name")));
            }
        }
        out.put("array_user", users);
        return out;
    }

    /** Forwards the document to the users of array_forward ([{user_id, user_name}]): a fw-in box each, fw-out for the sender. */
    public static Object send_forward(Req q) {
        Map<String, String> d = wfDoc(q);
        List<String> to = new ArrayList<>();
        try {
            for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(q.p("array_forward")).getAsJsonArray()) {
                to.add(e.getAsJsonObject().get("user_id").getAsString());
            }
        } catch (RuntimeException e) {
            to.clear();
        }
        for (String u : to) {
            if (q.db.where("wf_users", "user_id", u).isEmpty()) {
                to.clear();
            }
        }
        if (d == null || to.isEmpty()) {
            return Db.row("StatusID", "0");
        }
        synchronized (q.db) {
            for (String u : to) {
                wfBox(q, d, u, "fw-in", "FW");
            }
            wfBox(q, d, q.p("User_id"), "fw-out", "FW");
            q.db.insert("wf_forwards", Db.row("sys_doc", d.get("sys_doc"), "sender_id", q.p("User_id"), "to", String.join(",", to),
                    "otheremail", q.p("otheremail"), "comments", q.p("comments")));
        }
        return Db.row("StatusID", "1");
    }

    /** The creator's own document, or null. */
    private static Map<String, String> wfMine(Req q) {
        List<Map<String, String>> d = q.user() == null ? new ArrayList<Map<String, String>>()
                : q.db.where("wf_docs", "sys_doc", q.p("sys_doc"), "creator_id", q.p("User_id"));
        return d.isEmpty() ? null : d.get(0);
    }

    /** Cancels the creator's waiting document; answers its new status and the actions it now allows. */
    public static Object CancelDocWorkflow(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, String> d = wfMine(q);
        if (d == null || !d.get("doc_status").equals("1")) {
            out.put("StatusID", 0);
            return out;
        }
        d.put("doc_status", "2");
        Map<String, String> a = wfActions("2");
        out.put("StatusID", 1);
        out.put("doc_status", "2");
        out.put("doc_status_name", ctName(q, "wf_doc_status", "doc_status", "2", "doc_status_name"));
        out.put("hideDelete", a.get("hideDelete"));
        out.put("hideAlert", a.get("hideSendEmail"));
        out.put("hideSend", a.get("hideSendApprove"));
        out.put("hideCancel", a.get("hideCancel"));
        return out;
    }

    /** Sends the creator's cancelled or not approved document again from the first step. */
    public static Object ResendDocWorkflow(Req q) {
        Map<String, String> d = wfMine(q);
        List<Map<String, String>> first = d == null ? new ArrayList<Map<String, String>>() : q.db.where("wf_flow", "sys_doc", d.get("sys_doc"), "step_number", "1");
        if (d == null || !(d.get("doc_status").equals("0") || d.get("doc_status").equals("2")) || first.isEmpty()) {
            return Db.row("StatusID", "0");
        }
        synchronized (q.db) {
            for (Map<String, String> b : q.db.where("wf_boxes", "sys_doc", d.get("sys_doc"), "type", "ap", "status_agree", "")) {
                b.put("deleted", "1");
            }
            d.put("doc_status", "1");
            d.put("step_number", "1");
            wfBox(q, d, first.get(0).get("approver_id"), "ap", "AP");
        }
        return Db.row("StatusID", "1");
    }

    /** E-mails the approver the creator's waiting document now waits for. */
    public static Object sendAlertMailWorkflow(Req q) {
        Map<String, String> d = wfMine(q);
        if (d == null || !d.get("doc_status").equals("1")) {
            return Db.row("StatusID", "0");
        }
        for (Map<String, String> f : q.db.where("wf_flow", "sys_doc", d.get("sys_doc"), "step_number", d.get("step_number"))) {
            q.db.insert("wf_mails", Db.row("sys_doc", d.get("sys_doc"), "to", ctName(q, "wf_users", "user_id", f.get("approver_id"), "email"),
                    "subject", q.p("doc_story"), "from", q.p("user_create")));
        }
        return Db.row("StatusID", "1");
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
    // A leave request is a leave_docs row (approve_status 0 saved, 1 waiting, 2 approved, 3 refused, 5 some days approved,
    // 9 cancelled) with one leave_days row per working day (leave_form FD / AM / PM, numdate 1 or 0.5, approve_status 2 / 3
    // as the approver decided it, 9 once cancelled) and its files in leave_files. leave_flows names each requester's
    // approvers by id, in order; a request sent for approval waits in their leave_boxes one after the other.
    // Working times are work_times / work_time_stamps / work_time_images rows, OT the ot_items of ModuleCreateOT;
    // holidays are the shared table.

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
        return Db.num(s);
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
                if (!day.get("approve_status").matches("[39]")) {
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
        doc.put("path_file", q.db.keepFile("https://files.example/leave/" + doc.get("sys_doc") + "/" + q.p("strFileName"), data));
        doc.put("file_size", String.valueOf(data.length));
        return true;
    }

    /** A clock time of a work_times row (or none) as the lists show it: "-" when there is none. */
    private static String lvClock(Map<String, String> time, String column) {
        return time == null || time.get(column).isEmpty() ? "-" : time.get(column);
    }

    /** A request's files ({name, file_path}): its own attachment, then its leave_files. */
    private static List<Map<String, String>> lvFiles(Req q, Map<String, String> doc) {
        List<Map<String, String>> files = new ArrayList<>();
        if (!otStr(doc.get("file_name")).isEmpty()) {
            files.add(Db.row("name", doc.get("file_name"), "file_path", doc.get("path_file")));
        }
        for (Map<String, String> f : q.db.where("leave_files", "sys_doc", doc.get("sys_doc"))) {
            files.add(Db.row("name", f.get("name"), "file_path", f.get("file_path")));
        }
        return files;
    }

    /** The approvers of a leave_flows row as the app shows them: "1. name<br>2. name". */
    private static String lvFlowName(Req q, Map<String, String> flow) {
        StringBuilder s = new StringBuilder();
        String[] ids = flow.get("approvers").split(",");
        for (int n = 0; n < ids.length; n++) {
            s.append(n == 0 ? "" : "<br>").append(n + 1).append(". ").append(otName(q, ids[n]));
        }
        return s.toString();
    }

    /**
     * Puts the request in the box of the approver who follows approver `after` in its requester's flow (the first one
     * when after is ""); false when none follows (or `after` is no longer in the flow).
     */
    private static boolean lvRoute(Req q, Map<String, String> doc, String after) {
        Map<String, String> flow = lvFirst(q, "leave_flows", "user_id", doc.get("user_create"));
        List<String> ids = flow == null ? new ArrayList<String>() : java.util.Arrays.asList(flow.get("approvers").split(","));
        int next = after.isEmpty() ? 0 : ids.contains(after) ? ids.indexOf(after) + 1 : ids.size();
        if (next >= ids.size()) {
            return false;
        }
        q.db.insert("leave_boxes", Db.row("sys_doc", doc.get("sys_doc"), "box_id",
                String.valueOf(q.db.where("leave_boxes", "sys_doc", doc.get("sys_doc")).size() + 1),
                "approver_id", ids.get(next), "box_approve", "1", "approve_comment", ""));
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
        out.put("Flow_name", lvFlowName(q, flow));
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
            if (status.equals("1")) {
                lvRoute(q, doc, "");
            }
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
            String in = lvClock(t, "time_in"), outTime = lvClock(t, "time_out");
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
        r.put("text_status", status.equals("0") ? "" : "<B>" + lvStatusName(q, status) + "</B> : " + (flow == null ? "" : lvFlowName(q, flow)));
        r.put("text_status_cancel", cancelAsked ? "<B>รออนุมัติยกเลิก</B> : " + doc.get("cancel_comment") : "");
        r.put("ref_link", otStr(doc.get("ref_link")));
        r.put("path_file", doc.get("path_file"));
        r.put("file_name", doc.get("file_name"));
        r.put("time_checkin", new com.google.gson.Gson().toJson(checkins));
        r.put("id_cremation", doc.get("config_id"));
        r.put("name_cremation", config == null ? "" : config.get("name"));
        r.put("status_start_leave", doc.get("start_date").compareTo(java.time.LocalDate.now().toString()) <= 0 ? "1" : "0");
        r.put("status_show_edit", status.equals("0") || status.equals("3") ? "1" : "0");
        r.put("status_show_change", status.equals("2") && !cancelAsked ? "1" : "0");
        r.put("status_show_cancle", status.equals("0") || status.equals("3") ? "1" : status.equals("1") ? "2" : "0");
        r.put("sysdoc_sent", q.db.where("leave_boxes", "sys_doc", doc.get("sys_doc")).isEmpty() ? "" : doc.get("sys_doc"));
        r.put("status_show_sent_mail", status.equals("1") ? "1" : "0");
        r.put("array_file", lvFiles(q, doc));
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
        out.put("Flow_name", flow == null ? "" : lvFlowName(q, flow));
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
            if (status.equals("1")) {
                lvRoute(q, doc, "");
            }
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
                    q.db.table("leave_boxes").removeAll(q.db.where("leave_boxes", "sys_doc", doc.get("sys_doc")));
                } else if (type.equals("delete_progress_approve")) {
                    doc.put("approve_status", "9");
                    doc.put("cancel_comment", q.p("comment"));
                } else if (type.equals("delete_approve_leave")) {
                    doc.put("cancel_status", "1");
                    doc.put("cancel_comment", q.p("comment"));
                } else {
                    Map<String, String> box = lvFirst(q, "leave_boxes", "sys_doc", doc.get("sys_doc"), "box_approve", "1");
                    q.db.insert("leave_alert_mails", Db.row("sys_doc", doc.get("sys_doc"), "comment", q.p("comment"),
                            "sent_to", box == null ? "" : box.get("approver_id"), "sent_at", java.time.LocalDateTime.now().withNano(0).toString()));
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
     * them change the request itself, some of them go to a new request of that type (its ref_link the request they came
     * from). Refused when that type has too few days left this year.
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
                target.put("ref_link", doc.get("sys_doc"));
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
     * of a request not cancelled, nor refused in a request approved for some days), arr_holiday, arr_approve (each day
     * of the user's on-duty documents, leave_onduty, the other documents that go for approval; the calendar colours
     * their states 4 and 5 too) and arr_ot (the user's OT sent for approval). StatusID 1 when the month has working times.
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
                String dayStatus = day.get("approve_status");
                if (!day.get("leave_date").startsWith(prefix) || dayStatus.equals("9")
                        || dayStatus.equals("3") && !doc.get("approve_status").equals("3")) {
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
        List<Object> onduty = new ArrayList<>();
        for (Map<String, String> o : q.db.where("leave_onduty", "user_create", user)) {
            if (o.get("leave_date").startsWith(prefix)) {
                Map<String, Object> r = lvCalendarRecord(o.get("leave_date"), "approve");
                r.put("leave_id", o.get("leave_id"));
                r.put("sys_doc", o.get("sys_doc"));
                r.put("node_name_th", ondutyStatusText(o.get("approve_status")));
                r.put("leave_name", o.get("leave_name"));
                r.put("leave_comment", o.get("leave_comment"));
                r.put("approve_status", o.get("approve_status"));
                r.put("leave_date", "<B>วันที่ : </B>" + lvThai(o.get("leave_date")));
                r.put("leave_form", o.get("sub_leave_id"));
                r.put("season_name", o.get("sub_leave_name"));
                onduty.add(r);
            }
        }
        // OT of the user sent for approval, in the OT calendar's terms: the hours sent, those approved (normal with
        // on-call, and holiday) and the state of the request for the user (approved or not paid once decided).
        for (Map<String, String> i : q.db.where("ot_items", "emp_id", user)) {
            Map<String, String> h = otRow(q, "ot_heads", "ot_head_id", i.get("ot_head_id"));
            String date = otDate(i.get("ot_date")).toString();
            if (!h.isEmpty() && date.startsWith(prefix)) {
                boolean paid = i.get("status").equals("2");
                String status = paid ? "4" : i.get("status").equals("3") ? "2" : h.get("status");
                Map<String, Object> r = lvCalendarRecord(date, "ot");
                r.put("OT", "1");
                r.put("ot_hours", otFmt(otNum(i.get("sent_val_ot_h")) + otNum(i.get("sent_value_ot_holiday")) + otNum(i.get("sent_h_oncall"))));
                r.put("total_h", otFmt(paid ? otNum(i.get("val_ot_h")) + otOncall(q, i) : 0));
                r.put("holiday_hours", otFmt(paid ? otNum(i.get("value_ot_holiday")) : 0));
                r.put("status_approve", new String[]{"", "1", "3", "4", "2"}[Integer.parseInt(status)]);
                r.put("status_approve_text", otStatusName(q, status));
                r.put("display_app", otFlow(q, h));
                ots.add(r);
            }
        }
        out.put("StatusID", times.isEmpty() ? 0 : 1);
        out.put("arr_time", times);
        out.put("arr_leave", leaves);
        out.put("arr_holiday", holidays);
        out.put("arr_approve", onduty);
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
        return Db.obj("StatusID", status, "message_err", message, "step_number", step);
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

    // ---- ModuleCreateOT (my OT calendar and requests) and ModuleCalendarApproveOT (approving OT) ----
    // ot_heads: a request sent for approval, status 1 waiting, 2 not paid, 3 cancelled, 4 approved
    // (ot_approve_status); approvers holds the approvers' ids. ot_items: one employee's OT of a day
    // (sums with the half hour; unsent while ot_head_id is ""), status 1 waiting, 2 approved,
    // 3 not paid. ot_oncall: its on-call rows. ot_approvals: the hours each approver approved.

    /** The user's sent (array_data_ot) and unsent (array_data_ot_create) OT of point_year-point_month. */
    public static Object GetListDataCreateOT(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (q.user() == null) {
            out.put("StatusID", 0);
            return out;
        }
        String month = q.p("point_year") + "-" + q.p("point_month") + "-";
        List<Map<String, String>> sent = new ArrayList<>();
        for (Map<String, String> h : q.db.where("ot_heads", "creator", q.p("User_id"))) {
            if (!h.get("ot_date").startsWith(month)) {
                continue;
            }
            boolean waiting = h.get("status").equals("1");
            boolean expired = waiting && java.time.LocalDate.now().isAfter(otDate(h.get("exp_date")));
            double[] s = otHours(q, h, false), a = otHours(q, h, true);
            sent.add(Db.row("event_date", h.get("ot_date"), "ot_head_id", h.get("ot_head_id"),
                    "hideCancel", waiting && !expired ? "1" : "0", "StatusPost", h.get("status_post"), "hideEdit", "0",
                    "ot_date", h.get("ot_date"), "ot_hours", otFmt(s[0] + s[1] + s[2]), "total_h", otFmt(a[0] + a[2]),
                    "holiday_hours", otFmt(a[1]), "create_date", h.get("create_date"), "create_time", h.get("create_time"),
                    "status_approve", new String[]{"", "1", "3", "4", "2"}[Integer.parseInt(h.get("status"))],
                    "status_approve_text", otStatusName(q, h.get("status")), "display_app", otFlow(q, h),
                    "exp_status", expired ? "1" : "0", "exp_date", h.get("exp_date"), "data_type", "1"));
        }
        List<Map<String, String>> created = new ArrayList<>();
        for (Map<String, String> i : q.db.where("ot_items", "emp_id", q.p("User_id"), "ot_head_id", "")) {
            if (i.get("ot_date").startsWith(month)) {
                created.add(Db.row("event_date", i.get("ot_date"), "ot_date", i.get("ot_date"),
                        "hours", otFmt(otNum(i.get("val_ot_h"))), "hours_holi", otFmt(otNum(i.get("value_ot_holiday"))),
                        "hours_oncall", otFmt(otOncall(q, i)), "status_approve", "0", "status_approve_text", "สร้าง",
                        "hideEdit", "1", "hideDelete", "1", "data_type", "2"));
            }
        }
        out.put("StatusID", sent.isEmpty() && created.isEmpty() ? 0 : 1);
        // OT can be entered for the last three days at most
        out.put("day_aleady", java.time.LocalDate.now().minusDays(3).toString());
        out.put("array_data_ot", sent);
        out.put("array_data_ot_create", created);
        return out;
    }

    /** The OT form's choices for ot_date: the user's shift and clock times, reasons, plants and approvers. */
    public static Object GetDataConfigOT(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (q.user() == null) {
            out.put("StatusID", 0);
            return out;
        }
        Map<String, String> cfg = otRow(q, "ot_emp_config", "emp_id", q.p("User_id"));
        out.put("StatusID", 1);
        out.put("plant_approve", otStr(cfg.get("plant_id")));
        out.put("plant_approve_name", otStr(otRow(q, "ot_plants", "id", cfg.get("plant_id")).get("name")));
        out.put("shift_name", otStr(otRow(q, "ot_shifts", "shift_id", cfg.get("shift_id")).get("shift_name")));
        out.put("in_date", otStamp(q, q.p("User_id"), q.p("ot_date"), "1"));
        out.put("out_date", otStamp(q, q.p("User_id"), q.p("ot_date"), "2"));
        List<Map<String, String>> reasons = new ArrayList<>();
        reasons.add(Db.row("config_id", "-1", "node_name_th", "กรุณาเลือกเหตุผล", "node_ref_value", ""));
        reasons.addAll(q.db.table("ot_reasons"));
        out.put("arr_ot_reason_shift", reasons);
        out.put("arr_plant_approve_ot", new ArrayList<>(q.db.table("ot_plants")));
        List<Map<String, String>> app = new ArrayList<>(), all = new ArrayList<>();
        for (String id : otStr(cfg.get("approvers")).split(",")) {
            if (!id.isEmpty()) {
                app.add(Db.row("id", id, "name", otName(q, id)));
            }
        }
        for (Map<String, String> e : q.db.table("contact_employees")) {
            if (!e.get("applicant_id").equals(q.p("User_id")) && e.get("status_work_id").equals("1")) {
                all.add(Db.row("id", e.get("applicant_id"), "name", e.get("th_name") + " " + e.get("th_surname")));
            }
        }
        out.put("array_app", app);
        out.put("array_app_all", all);
        return out;
    }

    /** The user's unsent OT of StartDate, as the form restores it. */
    public static Object GetDataEditItemOT(Req q) {
        return otDetail(q, q.user() == null ? null
                : otRow(q, "ot_items", "emp_id", q.p("User_id"), "ot_date", q.p("StartDate"), "ot_head_id", ""));
    }

    /** The user's OT of the sent request approve_head_id, as the detail dialog shows it. */
    public static Object GetDataViewOTApprove(Req q) {
        return otDetail(q, q.user() == null ? null
                : otRow(q, "ot_items", "emp_id", q.p("User_id"), "ot_head_id", q.p("approve_head_id")));
    }

    /** Saves the user's OT of start_date (normal, holiday, the JsonOtOnCall rows) without sending it. */
    public static Object SaveCreateItemOT(Req q) {
        return Db.row("StatusID", otSave(q) == null ? "0" : "1");
    }

    /**
     * Saves the OT of start_date and sends it for approval to the JsonFlowEmp approvers (the user's
     * usual ones when none is picked), FlowPlant being the last level. Refused without a plant.
     */
    public static Object SaveAndSentItemOT(Req q) {
        if (q.user() == null || q.p("FlowPlant").isEmpty()) {
            return Db.row("StatusID", "0");
        }
        Map<String, String> item = otSave(q);
        if (item == null) {
            return Db.row("StatusID", "0");
        }
        List<String> approvers = new ArrayList<>();
        for (com.google.gson.JsonElement e : otJson(q.p("JsonFlowEmp"))) {
            approvers.add(e.getAsJsonObject().get("emp_id").getAsString());
        }
        String flow = approvers.isEmpty() ? otStr(otRow(q, "ot_emp_config", "emp_id", q.p("User_id")).get("approvers"))
                : String.join(",", approvers);
        synchronized (q.db) {
            String id = q.db.nextId("ot_heads", "ot_head_id");
            q.db.insert("ot_heads", Db.row("ot_head_id", id, "creator", q.p("User_id"), "ot_date", item.get("ot_date"),
                    "create_date", java.time.LocalDate.now().toString(),
                    "create_time", java.time.LocalTime.now().toString().substring(0, 5),
                    "exp_date", otDate(item.get("ot_date")).plusDays(7).toString(), "status", "1", "approvers", flow,
                    "plant_id", q.p("FlowPlant"), "status_post", "0", "approve_comment", ""));
            item.put("sent_h_oncall", otFmt(otOncall(q, item)));
            for (Map<String, String> o : q.db.where("ot_oncall", "emp_id", item.get("emp_id"), "ot_date", item.get("ot_date"), "ot_head_id", "")) {
                o.put("ot_head_id", id);
            }
            item.put("ot_head_id", id);
            item.put("sent_val_ot_h", item.get("val_ot_h"));
            item.put("sent_value_ot_holiday", item.get("value_ot_holiday"));
        }
        return Db.row("StatusID", "1");
    }

    /** Deletes the user's unsent OT of date with its on-call rows. */
    public static Object DeleteItemCreateOT(Req q) {
        Map<String, String> item = q.user() == null ? null
                : otRow(q, "ot_items", "emp_id", q.p("User_id"), "ot_date", q.p("date"), "ot_head_id", "");
        if (item == null || item.isEmpty()) {
            return Db.row("StatusID", "0");
        }
        synchronized (q.db) {
            q.db.table("ot_items").remove(item);
            q.db.table("ot_oncall").removeAll(q.db.where("ot_oncall", "emp_id", item.get("emp_id"), "ot_date", item.get("ot_date"), "ot_head_id", ""));
        }
        return Db.row("StatusID", "1");
    }

    /** Cancels the user's request header_id while it still waits (status 3). */
    public static Object CancelItemOT(Req q) {
        Map<String, String> h = q.user() == null ? null
                : otRow(q, "ot_heads", "ot_head_id", q.p("header_id"), "creator", q.p("User_id"), "status", "1");
        if (h == null || h.isEmpty()) {
            return Db.row("StatusID", "0");
        }
        h.put("status", "3");
        return Db.row("StatusID", "1");
    }

    /** Deletes one saved on-call row (seqNo) of the user's unsent OT. */
    public static Object DeleteOtOncall(Req q) {
        Map<String, String> o = q.user() == null ? null
                : otRow(q, "ot_oncall", "seq_id", q.p("seqNo"), "emp_id", q.p("User_id"), "ot_head_id", "");
        if (o == null || o.isEmpty()) {
            return Db.row("StatusID", "0");
        }
        q.db.table("ot_oncall").remove(o);
        return Db.row("StatusID", "1");
    }

    /**
     * The requests the user approves, from s_start_date to s_end_date, of status status_id and of the
     * employees the search fields match ("-1" = any); check_exp 1: only those past their deadline.
     */
    public static Object getDataApproveOT(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 0);
        if (q.user() == null) {
            return out;
        }
        java.time.LocalDate from = otDate(q.p("s_start_date")), to = otDate(q.p("s_end_date"));
        java.util.TreeSet<String> dates = new java.util.TreeSet<>();
        List<Map<String, Object>> heads = new ArrayList<>();
        for (Map<String, String> h : q.db.table("ot_heads")) {
            java.time.LocalDate d = otDate(h.get("ot_date"));
            boolean expired = java.time.LocalDate.now().isAfter(otDate(h.get("exp_date")));
            if (!otApprover(q, h) || d.isBefore(from) || d.isAfter(to)
                    || !(q.p("status_id").equals("-1") || q.p("status_id").equals(h.get("status")))
                    || (q.p("check_exp").equals("1") && !expired) || !otMatches(q, h)) {
                continue;
            }
            Map<String, String> e = otEmp(q, h.get("creator"));
            double[] s = otHours(q, h, false), a = otHours(q, h, true);
            List<Map<String, String>> files = new ArrayList<>();
            for (Map<String, String> f : q.db.where("ot_files", "ot_head_id", h.get("ot_head_id"))) {
                files.add(Db.row("file_name", f.get("file_name"), "file_path", f.get("file_path"), "file_type", f.get("file_type")));
            }
            Map<String, Object> head = new LinkedHashMap<String, Object>(Db.row("ot_head_id", h.get("ot_head_id"),
                    "ot_date", h.get("ot_date"), "create_date", h.get("create_date"), "create_time", h.get("create_time"),
                    "exp_date", h.get("exp_date"), "image_profile", otStr(e.get("image_profile")), "creator", h.get("creator"),
                    "th_name", otStr(e.get("th_name")), "th_surname", otStr(e.get("th_surname")),
                    "status_approve", h.get("status"), "sts_approve", h.get("status"),
                    "sts_approve_name", otStatusName(q, h.get("status")), "total_hours", otFmt(s[0] + s[1] + s[2]),
                    "total_ot", otFmt(s[0] + s[2]), "approve_hours", otFmt(a[0] + a[2]), "approve_holi", otFmt(a[1]),
                    "total_emp", String.valueOf(q.db.where("ot_items", "ot_head_id", h.get("ot_head_id")).size()),
                    "status_exp", expired ? "0" : "1", "flow_text", otFlow(q, h)));
            head.put("array_file", files);
            heads.add(head);
            dates.add(h.get("ot_date"));
        }
        if (!heads.isEmpty()) {
            List<Map<String, String>> arrayDate = new ArrayList<>();
            for (String d : dates) {
                arrayDate.add(Db.row("date", d));
            }
            out.put("StatusID", 1);
            out.put("array_date", arrayDate);
            out.put("array_ot", heads);
        }
        return out;
    }

    /** The employees of request ot_head_id with their OT, shifts and the reasons to choose from. */
    public static Object getListItemDetailOT(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, String> h = otRow(q, "ot_heads", "ot_head_id", q.p("ot_head_id"));
        if (q.user() == null || h.isEmpty() || !otApprover(q, h)) {
            out.put("StatusID", 0);
            return out;
        }
        out.put("StatusID", 1);
        out.put("compName", otStr(otRow(q, "contact_companies", "comp_id", otEmp(q, h.get("creator")).get("comp_id")).get("comp_name")));
        out.put("arr_config", new ArrayList<>(q.db.table("ot_reasons")));
        List<Map<String, String>> shifts = new ArrayList<>();
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, String> i : q.db.where("ot_items", "ot_head_id", h.get("ot_head_id"))) {
            Map<String, String> s = otRow(q, "ot_shifts", "shift_id", i.get("shift_id"));
            if (!shifts.contains(s)) {
                shifts.add(s);
            }
            Map<String, String> e = otEmp(q, i.get("emp_id"));
            // OT by the clock: the half hours between the shift's end and the clock-out
            String auto = "", color = "";
            String outAt = otStamp(q, i.get("emp_id"), i.get("ot_date"), "2");
            if (!outAt.isEmpty() && s.containsKey("time_out")) {
                long minutes = java.time.Duration.between(java.time.LocalTime.parse(s.get("time_out")),
                        java.time.LocalTime.parse(outAt.substring(11))).toMinutes();
                double byClock = Math.max(0, minutes / 30) / 2.0;
                auto = otFmt(byClock);
                color = otNum(i.get("val_ot_h")) > byClock ? "red" : "green";
            }
            String status = i.get("status");
            Map<String, Object> item = new LinkedHashMap<String, Object>(Db.row("shift_id", i.get("shift_id"),
                    "shift_name", otStr(s.get("shift_name")), "seq_id", i.get("seq_id"), "flag_ot", "1",
                    "emp_id", i.get("emp_id"), "image_profile", otStr(e.get("image_profile")),
                    "th_name", otStr(e.get("th_name")), "th_surname", otStr(e.get("th_surname")),
                    "dep_id", otStr(e.get("dep_id")), "dep_name", otStr(otRow(q, "contact_depts", "dep_id", e.get("dep_id")).get("dep_name")),
                    "section_id", otStr(e.get("section_id")),
                    "section_name", otStr(otRow(q, "contact_sections", "section_id", e.get("section_id")).get("section_name")),
                    "com_id", otStr(e.get("comp_id")), "comp_name", otStr(otRow(q, "contact_companies", "comp_id", e.get("comp_id")).get("comp_name")),
                    "txt_app_remark", i.get("approve_comment"), "type_shift", "1", "bgcolor_shift", otStr(s.get("shift_color_bg")),
                    "txt_shift", "<b>" + otStr(s.get("shift_name")) + "</b> เข้า " + otStamp(q, i.get("emp_id"), i.get("ot_date"), "1") + " ออก " + outAt,
                    "total_hours", otStr(s.get("max_hours")), "chk_ot_holiday", i.get("value_ot_holiday").isEmpty() ? "" : "1",
                    "h_ot_holi", otTyped(i.get("value_ot_holiday"), i.get("chk_haftHoli")), "chk_haftHoli", i.get("chk_haftHoli"),
                    "value_ot_holiday", i.get("value_ot_holiday"), "max_hours_shift", otStr(s.get("max_hours")),
                    "ot_reason_holi", i.get("ot_reason_holi"), "ot_reason_holi_name", otReason(q, i.get("ot_reason_holi")),
                    "ot_type", i.get("ot_type"), "hours", otTyped(i.get("val_ot_h"), i.get("chk_haft")), "val_ot_h", i.get("val_ot_h"),
                    "chk_haft", i.get("chk_haft"), "ot_reason", i.get("ot_reason"), "ot_reason_name", otReason(q, i.get("ot_reason")),
                    "h_oncall", otFmt(otOncall(q, i)), "ot_remark", i.get("ot_remark"),
                    "stats_name", new String[]{"", "รออนุมัติ", "อนุมัติ", "ไม่จ่าย"}[Integer.parseInt(status)],
                    "stats_id_view", status, "stats_name_view", new String[]{"", "รออนุมัติ", "อนุมัติ", "ไม่จ่าย"}[Integer.parseInt(status)],
                    "statusFirst", "1", "display_app", otFlow(q, h), "auto_ot_h", auto, "color_auto", color,
                    "sms_not_pay", color.equals("red") ? "ชั่วโมง OT เกินเวลาสแกนออก " + auto + " ชม." : "",
                    "sms_not_holi", "", "sms_not_oncall", ""));
            List<Map<String, String>> leave = new ArrayList<>();
            for (Map<String, String> day : q.db.where("leave_days", "leave_date", otDate(i.get("ot_date")).toString())) {
                Map<String, String> doc = otRow(q, "leave_docs", "sys_doc", day.get("sys_doc"), "user_create", i.get("emp_id"));
                Map<String, String> type = otRow(q, "leave_types", "leave_id", day.get("leave_id"));
                if (!doc.isEmpty()) {
                    leave.add(Db.row("leave_date", day.get("leave_date"), "leave_form", day.get("leave_form"), "leave_id", day.get("leave_id"),
                            "approve_status", day.get("approve_status"), "sys_doc", doc.get("sys_doc"),
                            "leave_name", otStr(type.get("leave_name")), "signal", otStr(type.get("signal"))));
                }
            }
            item.put("array_leave", leave);
            items.add(item);
        }
        out.put("arrayShift", shifts);
        out.put("arrayItemOT", items);
        return out;
    }

    /**
     * Stores the approver's decision and hours for every employee of the waiting request ot_head_id
     * (JsonApprove); refused, storing nothing, when an employee is undecided. The request becomes
     * approved when anyone is approved, else not paid.
     */
    public static Object save_item_ot(Req q) {
        Map<String, String> h = otRow(q, "ot_heads", "ot_head_id", q.p("ot_head_id"), "status", "1");
        com.google.gson.JsonArray rows = otJson(q.p("JsonApprove"));
        List<Map<String, String>> items = new ArrayList<>();
        for (com.google.gson.JsonElement el : rows) {
            Map<String, String> i = otRow(q, "ot_items", "ot_head_id", q.p("ot_head_id"), "seq_id", otGet(el, "seq_id"));
            if (i.isEmpty() || !java.util.Arrays.asList("Approve", "NoApprove").contains(otGet(el, "StatusCheckApprove"))) {
                return Db.row("StatusID", "0");
            }
            items.add(i);
        }
        if (q.user() == null || h.isEmpty() || !otApprover(q, h) || items.size() != q.db.where("ot_items", "ot_head_id", q.p("ot_head_id")).size()) {
            return Db.row("StatusID", "0");
        }
        synchronized (q.db) {
            boolean any = false;
            for (int n = 0; n < items.size(); n++) {
                com.google.gson.JsonElement el = rows.get(n);
                Map<String, String> i = items.get(n);
                boolean approve = otGet(el, "StatusCheckApprove").equals("Approve");
                any |= approve;
                boolean holi = otGet(el, "statuCheckHoli").equals("2");
                i.put("ot_type", otGet(el, "ot_type"));
                i.put("val_ot_h", otGet(el, "val_ot_h"));
                i.put("chk_haft", otGet(el, "chk_haft"));
                i.put("ot_reason", otGet(el, "ot_reason"));
                i.put("value_ot_holiday", holi ? otGet(el, "value_ot_holiday") : "");
                i.put("chk_haftHoli", holi ? otGet(el, "chk_haftHoli") : "");
                i.put("ot_reason_holi", holi ? otGet(el, "ot_reason_holi") : "");
                otDecide(q, h, i, approve, otGet(el, "Comment"));
            }
            h.put("status", any ? "4" : "2");
        }
        return Db.row("StatusID", "1");
    }

    /**
     * Approves or refuses (not paid) whole requests of JsonDataAllOt, with their comments; refused,
     * storing nothing, when one of them no longer waits for the user.
     */
    public static Object save_all_ot(Req q) {
        com.google.gson.JsonArray rows = otJson(q.p("JsonDataAllOt"));
        List<Map<String, String>> heads = new ArrayList<>();
        for (com.google.gson.JsonElement el : rows) {
            Map<String, String> h = otRow(q, "ot_heads", "ot_head_id", otGet(el, "ot_head_id"), "status", "1");
            if (h.isEmpty() || !otApprover(q, h) || !java.util.Arrays.asList("Approve", "NoApprove").contains(otGet(el, "StatusCheckApprove"))) {
                return Db.row("StatusID", "0");
            }
            heads.add(h);
        }
        if (q.user() == null || heads.isEmpty()) {
            return Db.row("StatusID", "0");
        }
        synchronized (q.db) {
            for (int n = 0; n < heads.size(); n++) {
                boolean approve = otGet(rows.get(n), "StatusCheckApprove").equals("Approve");
                heads.get(n).put("status", approve ? "4" : "2");
                heads.get(n).put("approve_comment", otGet(rows.get(n), "Comment"));
                for (Map<String, String> i : q.db.where("ot_items", "ot_head_id", heads.get(n).get("ot_head_id"))) {
                    otDecide(q, heads.get(n), i, approve, otGet(rows.get(n), "Comment"));
                }
            }
        }
        return Db.row("StatusID", "1");
    }

    /**
     * The on-call rows of emp_id in request approve_head_id, each keyed by its row number, with the approver's comment
     * and the state (1 waiting, 2 approved, 3 not paid) of that employee's OT.
     */
    public static Object getDataOtOnCall(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", q.user() == null ? 0 : 1);
        Map<String, String> i = otRow(q, "ot_items", "ot_head_id", q.p("approve_head_id"), "emp_id", q.p("emp_id"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> o : q.db.where("ot_oncall", "ot_head_id", q.p("approve_head_id"), "emp_id", q.p("emp_id"))) {
            Map<String, Object> keyed = new LinkedHashMap<>();
            keyed.put(o.get("seq_id"), Db.row("app_date", o.get("ot_date"), "hours", o.get("hours"), "chk_haft", o.get("chk_haft"),
                    "h_hours", o.get("h_hours"), "flag_ot", "1", "ot_type", o.get("ot_type"), "comment", otStr(i.get("approve_comment")),
                    "ot_reason", o.get("ot_reason"), "ot_reason_name", otReason(q, o.get("ot_reason")),
                    "status", otStr(i.get("status")), "ot_remark", o.get("ot_remark")));
            rows.add(keyed);
        }
        out.put("array_ot_oncall", q.user() == null ? new ArrayList<>() : rows);
        return out;
    }

    /** Stores the approver's on-call rows (JsonOncall; seq_id "new" adds one) of a waiting request. */
    public static Object save_ot_oncall_approve(Req q) {
        com.google.gson.JsonArray rows = otJson(q.p("JsonOncall"));
        synchronized (q.db) {
            for (com.google.gson.JsonElement el : rows) {
                Map<String, String> h = otRow(q, "ot_heads", "ot_head_id", otGet(el, "ot_head_id"), "status", "1");
                if (q.user() == null || h.isEmpty() || !otApprover(q, h)) {
                    return Db.row("StatusID", "0");
                }
            }
            for (com.google.gson.JsonElement el : rows) {
                Map<String, String> o = otRow(q, "ot_oncall", "seq_id", otGet(el, "seq_id"), "ot_head_id", otGet(el, "ot_head_id"));
                if (o.isEmpty()) {
                    o = q.db.insert("ot_oncall", Db.row("seq_id", q.db.nextId("ot_oncall", "seq_id"), "ot_head_id", otGet(el, "ot_head_id"),
                            "emp_id", otGet(el, "emp_id"), "ot_date", otRow(q, "ot_heads", "ot_head_id", otGet(el, "ot_head_id")).get("ot_date")));
                }
                for (String k : new String[]{"ot_type", "hours", "chk_haft", "h_hours", "ot_reason", "ot_remark"}) {
                    o.put(k, otGet(el, k));
                }
            }
        }
        return Db.row("StatusID", "1");
    }

    /** Deletes on-call row seq_no of emp_id from a request still waiting for the user. */
    public static Object delete_ot_oncall(Req q) {
        Map<String, String> h = otRow(q, "ot_heads", "ot_head_id", q.p("approve_head_id"), "status", "1");
        Map<String, String> o = otRow(q, "ot_oncall", "seq_id", q.p("seq_no"), "ot_head_id", q.p("approve_head_id"), "emp_id", q.p("emp_id"));
        if (q.user() == null || h.isEmpty() || !otApprover(q, h) || o.isEmpty()) {
            return Db.row("StatusID", "0");
        }
        q.db.table("ot_oncall").remove(o);
        return Db.row("StatusID", "1");
    }

    /** What emp_id sent in request approve_head_id and the hours each approver approved. */
    public static Object getDataViewApprove(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, String> i = otRow(q, "ot_items", "ot_head_id", q.p("approve_head_id"), "emp_id", q.p("emp_id"));
        if (q.user() == null || i.isEmpty()) {
            out.put("StatusID", 0);
            return out;
        }
        List<Map<String, Object>> reasons = new ArrayList<>();
        List<String> remarks = new ArrayList<>();
        for (Map<String, String> o : q.db.where("ot_oncall", "ot_head_id", i.get("ot_head_id"), "emp_id", i.get("emp_id"))) {
            Map<String, Object> keyed = new LinkedHashMap<>();
            keyed.put(o.get("seq_id"), Db.row("hours", o.get("h_hours"), "ot_reason", o.get("ot_reason"),
                    "ot_reason_name", otReason(q, o.get("ot_reason")), "ot_remark", o.get("ot_remark")));
            reasons.add(keyed);
            remarks.add(o.get("ot_remark"));
        }
        List<Map<String, String>> hours = new ArrayList<>(), oncall = new ArrayList<>(), holi = new ArrayList<>();
        for (Map<String, String> a : q.db.where("ot_approvals", "ot_head_id", i.get("ot_head_id"), "emp_id", i.get("emp_id"))) {
            String name = otName(q, a.get("emp_app"));
            hours.add(Db.row("emp_app", a.get("emp_app"), "emp_app_name", name, "hours", a.get("hours")));
            oncall.add(Db.row("emp_app", a.get("emp_app"), "emp_app_name", name, "hours_oncall", a.get("hours_oncall")));
            holi.add(Db.row("emp_app", a.get("emp_app"), "emp_app_name", name, "hours_holi", a.get("hours_holi")));
        }
        out.put("StatusID", 1);
        out.put("hours_sent", otStr(i.get("sent_val_ot_h")));
        out.put("ot_reason", otReason(q, i.get("ot_reason")));
        out.put("ot_remark", i.get("ot_remark"));
        out.put("hours_sent_oncall", otStr(i.get("sent_h_oncall")));
        out.put("ot_remark_oncall", String.join(", ", remarks));
        out.put("hours_sent_holi", otStr(i.get("sent_value_ot_holiday")));
        out.put("ot_reason_holi", otReason(q, i.get("ot_reason_holi")));
        out.put("ot_remark_holi", i.get("value_ot_holiday").isEmpty() ? "" : i.get("ot_remark"));
        out.put("arrayApproveHouse", hours);
        out.put("arrayApproveHouseOncall", oncall);
        out.put("arrayApproveHouseHoli", holi);
        out.put("arr_oncall", reasons);
        return out;
    }

    /** Saves the user's unsent OT of start_date from the form's fields; null when refused. */
    private static Map<String, String> otSave(Req q) {
        if (q.user() == null || q.p("start_date").isEmpty()) {
            return null;
        }
        synchronized (q.db) {
            Map<String, String> i = otRow(q, "ot_items", "emp_id", q.p("User_id"), "ot_date", q.p("start_date"), "ot_head_id", "");
            if (i.isEmpty()) {
                i = q.db.insert("ot_items", Db.row("seq_id", q.db.nextId("ot_items", "seq_id"), "ot_head_id", "",
                        "emp_id", q.p("User_id"), "ot_date", q.p("start_date"),
                        "shift_id", otStr(otRow(q, "ot_emp_config", "emp_id", q.p("User_id")).get("shift_id")),
                        "status", "1", "approve_comment", ""));
            }
            boolean normal = !q.p("strOtType").isEmpty(), holi = !q.p("ValueHoursHoli").isEmpty();
            i.put("ot_type", q.p("strOtType"));
            i.put("val_ot_h", normal ? q.p("ValueHours") : "");
            i.put("chk_haft", normal && otNum(q.p("ValueHours")) % 1 != 0 ? "checked" : "");
            i.put("ot_reason", normal ? q.p("strReason") : "");
            i.put("value_ot_holiday", q.p("ValueHoursHoli"));
            i.put("chk_haftHoli", holi && otNum(q.p("ValueHoursHoli")) % 1 != 0 ? "checked" : "");
            i.put("ot_reason_holi", holi ? q.p("strReasonHoli") : "");
            i.put("ot_remark", q.p("ValueComment"));
            for (com.google.gson.JsonElement el : otJson(q.p("JsonOtOnCall"))) {
                Map<String, String> o = otRow(q, "ot_oncall", "seq_id", otGet(el, "SeqNoOncall"), "emp_id", q.p("User_id"), "ot_head_id", "");
                if (o.isEmpty()) {
                    o = q.db.insert("ot_oncall", Db.row("seq_id", q.db.nextId("ot_oncall", "seq_id"), "ot_head_id", "",
                            "emp_id", q.p("User_id"), "ot_date", q.p("start_date")));
                }
                o.put("ot_type", otGet(el, "OtTypeOnCall"));
                o.put("hours", otGet(el, "HoursOncall"));
                o.put("chk_haft", otGet(el, "HaftOncall"));
                o.put("h_hours", otGet(el, "SumOncall"));
                o.put("ot_reason", otGet(el, "ReasonOncall"));
                o.put("ot_remark", otGet(el, "Comment"));
            }
            return i;
        }
    }

    /** One employee's OT as the OT form and the detail dialogs read it. */
    private static Map<String, Object> otDetail(Req q, Map<String, String> i) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (i == null || i.isEmpty()) {
            out.put("StatusID", 0);
            return out;
        }
        List<Map<String, String>> oncall = new ArrayList<>();
        for (Map<String, String> o : q.db.where("ot_oncall", "emp_id", i.get("emp_id"), "ot_date", i.get("ot_date"), "ot_head_id", i.get("ot_head_id"))) {
            oncall.add(Db.row("SeqNoOT", o.get("seq_id"), "ChkHaft", o.get("chk_haft"), "HoursOT", o.get("hours"),
                    "HoursOTSum", o.get("h_hours"), "Remark", o.get("ot_remark"), "OtType", o.get("ot_type"),
                    "Reason", o.get("ot_reason"), "ReasonName", otReason(q, o.get("ot_reason"))));
        }
        out.putAll(Db.row("StatusID", "1", "SeqNoOT", i.get("seq_id"), "ChkHaft", i.get("chk_haft"),
                "HoursOT", otTyped(i.get("val_ot_h"), i.get("chk_haft")), "HoursSumOT", i.get("val_ot_h"), "Remark", i.get("ot_remark"),
                "OtType", i.get("ot_type"), "Reason", i.get("ot_reason"), "ReasonName", otReason(q, i.get("ot_reason")),
                "ChkHoli", i.get("value_ot_holiday").isEmpty() ? "" : "1", "SeqNoOTHoli", i.get("seq_id"), "ChkHaftHoli", i.get("chk_haftHoli"),
                "HoursOTHoli", otTyped(i.get("value_ot_holiday"), i.get("chk_haftHoli")), "HoursSumOTHoli", i.get("value_ot_holiday"),
                "ReasonHoli", i.get("ot_reason_holi"), "ReasonNameHoli", otReason(q, i.get("ot_reason_holi")),
                "SumAllOTOncall", oncall.isEmpty() ? "" : otFmt(otOncall(q, i))));
        out.put("StatusID", 1);
        out.put("arryOncall", oncall);
        return out;
    }

    /** The approver's decision on one employee's OT, with the hours approved. */
    private static void otDecide(Req q, Map<String, String> h, Map<String, String> i, boolean approve, String comment) {
        i.put("status", approve ? "2" : "3");
        i.put("approve_comment", comment);
        q.db.insert("ot_approvals", Db.row("ot_head_id", h.get("ot_head_id"), "emp_id", i.get("emp_id"), "emp_app", q.p("User_id"),
                "hours", approve ? otFmt(otNum(i.get("val_ot_h"))) : "0", "hours_holi", approve ? otFmt(otNum(i.get("value_ot_holiday"))) : "0",
                "hours_oncall", approve ? otFmt(otOncall(q, i)) : "0"));
    }

    /** Normal, holiday and on-call hours of a request: as sent, or as approved (approved employees). */
    private static double[] otHours(Req q, Map<String, String> h, boolean approved) {
        double[] sum = new double[3];
        for (Map<String, String> i : q.db.where("ot_items", "ot_head_id", h.get("ot_head_id"))) {
            if (!approved) {
                sum[0] += otNum(i.get("sent_val_ot_h"));
                sum[1] += otNum(i.get("sent_value_ot_holiday"));
                sum[2] += otNum(i.get("sent_h_oncall"));
            } else if (i.get("status").equals("2")) {
                sum[0] += otNum(i.get("val_ot_h"));
                sum[1] += otNum(i.get("value_ot_holiday"));
                sum[2] += otOncall(q, i);
            }
        }
        return sum;
    }

    /** The on-call hours of one employee's OT. */
    private static double otOncall(Req q, Map<String, String> i) {
        double sum = 0;
        for (Map<String, String> o : q.db.where("ot_oncall", "emp_id", i.get("emp_id"), "ot_date", i.get("ot_date"), "ot_head_id", i.get("ot_head_id"))) {
            sum += otNum(o.get("h_hours"));
        }
        return sum;
    }

    /** Whether the user approves the request. */
    private static boolean otApprover(Req q, Map<String, String> h) {
        return java.util.Arrays.asList(h.get("approvers").split(",")).contains(q.p("User_id"));
    }

    /** Whether the creator or an employee of the request matches the search fields ("-1" or "" = any). */
    private static boolean otMatches(Req q, Map<String, String> h) {
        List<String> ids = new ArrayList<>();
        ids.add(h.get("creator"));
        for (Map<String, String> i : q.db.where("ot_items", "ot_head_id", h.get("ot_head_id"))) {
            ids.add(i.get("emp_id"));
        }
        for (String id : ids) {
            Map<String, String> e = otEmp(q, id);
            if (id.contains(q.p("search_emp_id").trim()) && otStr(e.get("th_name")).contains(q.p("search_name").trim())
                    && otStr(e.get("th_surname")).contains(q.p("search_surname").trim())
                    && ctIs(e, "status_work_id", q.p("search_emp_status")) && ctIs(e, "dep_id", q.p("search_dep_id"))
                    && ctIs(e, "section_id", q.p("search_section_id")) && ctIs(e, "comp_id", q.p("search_comp_id"))
                    && ctIs(e, "site_id", q.p("search_site_id"))) {
                return true;
            }
        }
        return false;
    }

    /** The approval flow as HTML: each approver with the request's state. */
    private static String otFlow(Req q, Map<String, String> h) {
        StringBuilder s = new StringBuilder();
        String[] ids = h.get("approvers").split(",");
        for (int n = 0; n < ids.length; n++) {
            s.append(n == 0 ? "" : "<br>").append(n + 1).append(". ").append(otName(q, ids[n]))
                    .append(" (").append(otStatusName(q, h.get("status"))).append(")");
        }
        return s.toString();
    }

    private static String otStatusName(Req q, String status) {
        return otStr(otRow(q, "ot_approve_status", "config_id", status).get("node_name_th"));
    }

    private static String otReason(Req q, String id) {
        return otStr(otRow(q, "ot_reasons", "config_id", id).get("node_name_th"));
    }

    private static Map<String, String> otEmp(Req q, String id) {
        return otRow(q, "contact_employees", "applicant_id", id);
    }

    private static String otName(Req q, String id) {
        Map<String, String> e = otEmp(q, id);
        return e.isEmpty() ? id : e.get("th_name") + " " + e.get("th_surname");
    }

    /** "date time" of the employee's clock-in (type 1) or clock-out (2) of the day, "" without one. */
    private static String otStamp(Req q, String emp, String date, String type) {
        Map<String, String> t = otRow(q, "timestamps", "user_id", emp, "date", date, "type", type);
        return t.isEmpty() ? "" : date + " " + t.get("time").substring(0, 5);
    }

    /** The first row matching, or an empty map. */
    private static Map<String, String> otRow(Req q, String table, String... where) {
        List<Map<String, String>> found = java.util.Arrays.asList(where).contains(null)
                ? new ArrayList<Map<String, String>>() : q.db.where(table, where);
        return found.isEmpty() ? new LinkedHashMap<String, String>() : found.get(0);
    }

    /** The hours typed: the sum without its half hour. */
    private static String otTyped(String sum, String half) {
        return sum.isEmpty() ? "" : otFmt(otNum(sum) - (half.isEmpty() ? 0 : 0.5));
    }

    /** A yyyy-M-d date; day 31 of a shorter month is its last day. */
    private static java.time.LocalDate otDate(String s) {
        String[] p = s.split("-");
        java.time.YearMonth m = java.time.YearMonth.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]));
        return m.atDay(Math.min(Integer.parseInt(p[2]), m.lengthOfMonth()));
    }

    private static com.google.gson.JsonArray otJson(String s) {
        try {
            return com.google.gson.JsonParser.parseString(s).getAsJsonArray();
        } catch (RuntimeException e) {
            return new com.google.gson.JsonArray();
        }
    }

    private static String otGet(com.google.gson.JsonElement el, String key) {
        com.google.gson.JsonElement v = el.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static double otNum(String s) {
        return Db.num(s);
    }

    private static String otFmt(double d) {
        return new java.math.BigDecimal(String.valueOf(d)).stripTrailingZeros().toPlainString();
    }

    private static String otStr(String s) {
        return s == null ? "" : s;
    }

    // ---- ModuleHelpdesk (FragmentReportProblem, FragmentTrackingProblem, MyAdapterTackingProblem, MyAdapterAssessPoint) ----

    /**
     * page "problem": the report form's choices (sites, departments, branches, problem types), the
     * user's own profile (array_contact) and the closed problems still to be rated (array_point).
     * page "tracking": the problem statuses. A wrong user or token: StatusID 0.
     */
    public static Object getConfigHelpdesk(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (q.user() == null) {
            out.put("StatusID", 0);
            return out;
        }
        out.put("StatusID", 1);
        if (q.p("page").equals("tracking")) {
            out.put("array_status", new ArrayList<>(q.db.table("helpdesk_status")));
            return out;
        }
        List<Map<String, Object>> points = new ArrayList<>();
        for (Map<String, String> p : q.db.where("helpdesk_problems", "user_id", q.p("User_id"), "assess_point", "")) {
            if (p.get("status").equals("4") || p.get("status").equals("5")) {
                Map<String, Object> point = new LinkedHashMap<>();
                point.put("call_no", p.get("workorder_id"));
                point.put("assess_point", "");
                point.put("operate_date", p.get("operate_date_close"));
                point.put("operate_time", p.get("operate_time_close"));
                point.put("array_detail", java.util.Collections.singletonList(hdProblem(q, p)));
                points.add(point);
            }
        }
        out.put("StatusBlock", q.db.table("helpdesk_settings").get(0).get("status_block"));
        out.put("array_point", points);
        List<Map<String, String>> contact = new ArrayList<>();
        for (Map<String, String> e : q.db.where("contact_employees", "applicant_id", q.p("User_id"))) {
            Map<String, String> company = ctRow(q, "contact_companies", "comp_id", e.get("comp_id"));
            contact.add(Db.row("applicant_id", e.get("applicant_id"), "postion_id", e.get("postion_id"),
                    "position_name", ctName(q, "contact_positions", "postion_id", e.get("postion_id"), "name"),
                    "th_name", e.get("th_name"), "th_surname", e.get("th_surname"), "email", e.get("email"),
                    "tel_office", "", "tel", e.get("mobile"), "dep_id", e.get("dep_id"),
                    "dep_name", ctName(q, "contact_depts", "dep_id", e.get("dep_id"), "dep_name"),
                    "com_id", e.get("comp_id"), "company_name", company.get("comp_name"),
                    "section_id", e.get("section_id"),
                    "section_name", ctName(q, "contact_sections", "section_id", e.get("section_id"), "section_name"),
                    "site_id", e.get("site_id"),
                    "site_name", ctName(q, "contact_sites", "site_id", e.get("site_id"), "site_name_th"),
                    "group_comtype", company.get("group_comtype")));
        }
        out.put("array_contact", contact);
        out.put("array_site", new ArrayList<>(q.db.table("contact_sites")));
        out.put("array_problem", new ArrayList<>(q.db.table("helpdesk_problem_types")));
        out.put("array_dep", new ArrayList<>(q.db.table("contact_depts")));
        out.put("array_branch", new ArrayList<>(q.db.table("helpdesk_branches")));
        return out;
    }

    /** The systems (array_system) and problems (array_problem) of one problem type; an unknown type: StatusID 0. */
    public static Object getConfigSubProblem(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 0);
        if (q.user() == null || q.db.where("helpdesk_problem_types", "type_problem_id", q.p("problem_id")).isEmpty()) {
            return out;
        }
        List<Map<String, String>> systems = new ArrayList<>();
        for (Map<String, String> s : q.db.where("helpdesk_systems", "type_problem_id", q.p("problem_id"))) {
            systems.add(Db.row("id", s.get("id"), "name", s.get("name")));
        }
        List<Map<String, String>> problems = new ArrayList<>();
        for (Map<String, String> s : q.db.where("helpdesk_sub_problems", "type_problem_id", q.p("problem_id"))) {
            problems.add(Db.row("id", s.get("id"), "name", s.get("name")));
        }
        out.put("StatusID", 1);
        out.put("array_system", systems);
        out.put("array_problem", problems);
        return out;
    }

    /** The employee a problem is reported for (user_problem); none: StatusID 0. */
    public static Object getDataUserProblem(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 0);
        List<Map<String, String>> found = q.db.where("contact_employees", "applicant_id", q.p("user_problem"));
        if (q.user() == null || found.isEmpty()) {
            return out;
        }
        Map<String, String> e = found.get(0);
        out.put("StatusID", 1);
        out.put("array_contact", java.util.Collections.singletonList(Db.row("applicant_id", e.get("applicant_id"),
                "th_name", e.get("th_name"), "th_surname", e.get("th_surname"), "email", e.get("email"), "tel", e.get("mobile"))));
        return out;
    }

    /** Stores a new problem (status 1, waiting) with its attachments (array_attaches, base64). */
    public static Object save_problem(Req q) {
        if (q.user() == null) {
            return Db.row("StatusID", "0");
        }
        String seq = q.db.nextId("helpdesk_problems", "seq");
        String id = "HD" + String.format("%05d", Integer.parseInt(seq));
        java.time.LocalDateTime now = java.time.LocalDateTime.now().withNano(0);
        Map<String, String> row = Db.row("seq", seq, "workorder_id", id, "operate_date", now.toLocalDate().toString(),
                "operate_time", now.toLocalTime().toString().substring(0, 5), "user_id", q.p("User_id"),
                "status", "1", "recipient", "", "assess_point", "", "cancel_comment", "");
        for (String k : new String[]{"branch_id", "branch_name", "comp_group", "site_id", "dep_id", "problem_id",
                "system_id", "sub_problem_id", "Detail", "th_name", "th_surname", "position_id", "strEmail", "tel",
                "tel_office", "comp_user_id", "site_user_id", "user_id_behalf", "name_behalf", "surname_behalf"}) {
            row.put(k, q.p(k));
        }
        for (String k : new String[]{"operate_date_close", "operate_time_close", "user_id_close", "user_name_close",
                "user_surname_close", "close_problem_type", "slove_problem", "notation", "cost"}) {
            row.put(k, "");
        }
        q.db.insert("helpdesk_problems", row);
        String attaches = q.p("array_attaches").isEmpty() ? "[]" : q.p("array_attaches");
        for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(attaches).getAsJsonArray()) {
            com.google.gson.JsonObject f = e.getAsJsonObject();
            String name = f.get("file_name").getAsString();
            q.db.insert("helpdesk_files", Db.row("workorder_id", id, "kind", "open", "file_name", name,
                    "file_path", q.db.keepFile("https://files.example/helpdesk/" + id + "/" + name, f.get("encodedString").getAsString()), "file_type", f.get("file_type").getAsString(),
                    "file_size", f.get("file_size").getAsString(), "file_data", f.get("encodedString").getAsString()));
        }
        return Db.row("StatusID", "1");
    }

    /**
     * The user's problems with the work id (part of it), the status ("-1" any) and, when check_date
     * is "1", the report date between start_date and end_date; newest first, one page (LimitStart,
     * LimitItem) with the total in num_row. None: StatusID 0.
     */
    public static Object getTrackingProblem(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 0);
        if (q.user() == null) {
            return out;
        }
        java.time.LocalDate from = hdDate(q.p("start_date"));
        java.time.LocalDate to = hdDate(q.p("end_date"));
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> p : q.db.where("helpdesk_problems", "user_id", q.p("User_id"))) {
            java.time.LocalDate d = hdDate(p.get("operate_date"));
            if (!p.get("workorder_id").toLowerCase().contains(q.p("work_id").trim().toLowerCase())
                    || !(q.p("status_id").equals("-1") || q.p("status_id").isEmpty() || p.get("status").equals(q.p("status_id")))
                    || q.p("check_date").equals("1") && (from == null || to == null || d.isBefore(from) || d.isAfter(to))) {
                continue;
            }
            found.add(p);
        }
        if (found.isEmpty()) {
            return out;
        }
        found.sort((a, b) -> (b.get("operate_date") + b.get("operate_time")).compareTo(a.get("operate_date") + a.get("operate_time")));
        List<Map<String, Object>> page = new ArrayList<>();
        for (Map<String, String> p : ctPage(q, found)) {
            page.add(hdProblem(q, p));
        }
        out.put("StatusID", 1);
        out.put("num_row", String.valueOf(found.size()));
        out.put("array_problem", page);
        return out;
    }

    /** Cancels the user's problem while it still waits (status 1), keeping the comment; else StatusID 0. */
    public static Object delete_work(Req q) {
        List<Map<String, String>> found = q.db.where("helpdesk_problems", "workorder_id", q.p("workorder_id"),
                "user_id", q.p("User_id"), "status", "1");
        if (q.user() == null || found.isEmpty() || q.p("comment").isEmpty()) {
            return Db.row("StatusID", "0");
        }
        found.get(0).put("status", "6");
        found.get(0).put("cancel_comment", q.p("comment"));
        return Db.row("StatusID", "1");
    }

    /** Rates (1 to 5) the user's closed problem call_no: StatusID 1; already rated: 2; otherwise 0. */
    public static Object SaveAssessPoint(Req q) {
        List<Map<String, String>> found = q.db.where("helpdesk_problems", "workorder_id", q.p("call_no"), "user_id", q.p("User_id"));
        if (q.user() == null || found.isEmpty() || !q.p("point").matches("[1-5]")
                || !(found.get(0).get("status").equals("4") || found.get(0).get("status").equals("5"))) {
            return Db.row("StatusID", "0");
        }
        if (!found.get(0).get("assess_point").isEmpty()) {
            return Db.row("StatusID", "2");
        }
        found.get(0).put("assess_point", q.p("point"));
        return Db.row("StatusID", "1");
    }

    /** One problem as the tracking list and the detail dialogs read it. */
    private static Map<String, Object> hdProblem(Req q, Map<String, String> p) {
        Map<String, String> status = ctRow(q, "helpdesk_status", "config_id", p.get("status"));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("workorder_id", p.get("workorder_id"));
        r.put("operate_date", p.get("operate_date"));
        r.put("operate_time", p.get("operate_time"));
        r.put("problem_user_id", p.get("user_id"));
        r.put("problem_user_name", p.get("th_name"));
        r.put("problem_user_surname", p.get("th_surname"));
        r.put("problem_company_group", p.get("comp_group"));
        r.put("problem_company_group_select", p.get("comp_group"));
        r.put("company_name", ctName(q, "contact_companies", "comp_id", p.get("comp_user_id"), "comp_name"));
        r.put("site", ctName(q, "contact_sites", "site_id", p.get("site_user_id"), "site_name_th"));
        r.put("postion_name", ctName(q, "contact_positions", "postion_id", p.get("position_id"), "name"));
        r.put("e_mail", p.get("strEmail"));
        r.put("tel_office", p.get("tel_office"));
        r.put("tel", p.get("tel"));
        r.put("user_id_behalf", p.get("user_id_behalf"));
        r.put("th_name_behalf", p.get("name_behalf"));
        r.put("th_surname_behalf", p.get("surname_behalf"));
        r.put("problem_site", ctName(q, "contact_sites", "site_id", p.get("site_id"), "site_name_th"));
        r.put("problem_branch", p.get("branch_name"));
        r.put("problem_dep", ctName(q, "contact_depts", "dep_id", p.get("dep_id"), "dep_name"));
        r.put("problem_type", ctName(q, "helpdesk_problem_types", "type_problem_id", p.get("problem_id"), "type_problem_name_th"));
        r.put("system", ctName(q, "helpdesk_systems", "id", p.get("system_id"), "name"));
        r.put("problem", ctName(q, "helpdesk_sub_problems", "id", p.get("sub_problem_id"), "name"));
        r.put("problem_detail", p.get("Detail"));
        r.put("problem_status", p.get("status"));
        r.put("problem_status_name", status.get("node_name_th"));
        r.put("problem_status_color", status.get("color"));
        r.put("problem_recipint", p.get("recipient"));
        r.put("array_file", hdFiles(q, p.get("workorder_id"), "open"));
        for (String k : new String[]{"operate_date_close", "operate_time_close", "user_id_close", "user_name_close",
                "user_surname_close", "close_problem_type", "slove_problem", "notation", "cost"}) {
            r.put(k, p.get(k));
        }
        int queue = 0;
        for (Map<String, String> w : q.db.where("helpdesk_problems", "status", "1")) {
            queue += w.get("workorder_id").compareTo(p.get("workorder_id")) <= 0 ? 1 : 0;
        }
        r.put("queue", p.get("status").equals("1") ? String.valueOf(queue) : "");
        r.put("array_file_close", hdFiles(q, p.get("workorder_id"), "close"));
        return r;
    }

    private static List<Map<String, String>> hdFiles(Req q, String workorderId, String kind) {
        List<Map<String, String>> files = new ArrayList<>();
        for (Map<String, String> f : q.db.where("helpdesk_files", "workorder_id", workorderId, "kind", kind)) {
            files.add(Db.row("file_path", f.get("file_path"), "file_name", f.get("file_name")));
        }
        return files;
    }

    /** "2024-3-5" or "2024-03-05"; null when it is not a date. */
    private static java.time.LocalDate hdDate(String s) {
        try {
            String[] d = s.trim().split("-");
            return java.time.LocalDate.of(Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2].replaceAll("^(\\d+).*", "$1")));
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- ModuleApproveMBOandMIB, ModuleDetailMBOandMIB (approving MBO / MIB, my results); tables mbo_*, mib_* ----

    private static Map<String, Object> mbOut(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", q.user() == null ? 0 : 1);
        return out;
    }

    /** The search choices of the MBO tab: the employees the user approves, positions, company groups. */
    public static Object GetConfigSearchMBO(Req q) {
        Map<String, Object> out = mbOut(q);
        if (q.user() == null) {
            return out;
        }
        List<Map<String, String>> names = new ArrayList<>();
        for (Map<String, String> e : q.db.where("mbo_employees", "boss_id", q.p("User_id"))) {
            names.add(Db.row("id", e.get("emp_id"), "name", e.get("th_name") + " " + e.get("th_surname")));
        }
        out.put("array_name", names);
        out.put("array_postion", new ArrayList<>(q.db.table("mbo_positions")));
        out.put("array_group_type", new ArrayList<>(q.db.table("mbo_group_types")));
        return out;
    }

    public static Object GetConfigStatusMBO(Req q) {
        Map<String, Object> out = mbOut(q);
        out.put("Array_mbo_status", q.user() == null ? new ArrayList<>() : new ArrayList<>(q.db.table("mbo_status")));
        return out;
    }

    /** The MBOs sent to the user for approval that match the filters ("-1" = any; status: 'r','s',), one page. */
    public static Object SearchApproveMBO(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 0);
        if (q.user() == null) {
            return out;
        }
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> h : q.db.where("mbo_heads", "approver_id", q.p("User_id"))) {
            Map<String, String> e = ctRow(q, "mbo_employees", "emp_id", h.get("emp_id"));
            String group = ctName(q, "mbo_companies", "comp_id", e.get("comp_id"), "group_comtype");
            if (q.p("status").contains("'" + h.get("sts") + "'") && ctIs(h, "emp_id", q.p("emp_id"))
                    && ctIs(e, "postion_id", q.p("postion_id")) && (ctIs(Db.row("g", group), "g", q.p("com_group_type")))
                    && ctIs(h, "year", q.p("year")) && ctIs(h, "month", q.p("month"))) {
                found.add(h);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> h : ctPage(q, found)) {
            Map<String, String> e = ctRow(q, "mbo_employees", "emp_id", h.get("emp_id"));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("mbo_head_id", h.get("mbo_head_id"));
            r.put("emp_id", h.get("emp_id"));
            r.put("image_profile", e.get("image_profile"));
            r.put("month", h.get("month"));
            r.put("year", h.get("year"));
            r.put("sts", h.get("sts"));
            r.put("txt_approve_main", h.get("txt_approve_main"));
            r.put("txt_approve_sum", h.get("txt_approve_sum"));
            r.put("deduction_boss", h.get("deduction_boss"));
            r.put("status", ctName(q, "mbo_status", "status_id", h.get("sts"), "descs"));
            r.put("status_id", h.get("sts"));
            r.put("th_name", e.get("th_name"));
            r.put("th_surname", e.get("th_surname"));
            r.put("applicant_id", h.get("emp_id"));
            r.put("postion", ctName(q, "mbo_positions", "id", e.get("postion_id"), "name"));
            r.put("dep_name", ctName(q, "mib_depts", "dep_id", e.get("dep_id"), "dep_name"));
            r.put("postion_id", e.get("postion_id"));
            r.put("dept_id", e.get("dep_id"));
            r.put("sect_id", e.get("section_id"));
            r.put("side_id", e.get("site_id"));
            r.put("status_view", h.get("status_view"));
            r.put("value", mbSum(q, h.get("mbo_head_id"), "value"));
            r.put("sum_value_boss", mbSum(q, h.get("mbo_head_id"), "value_boss"));
            List<Map<String, String>> files = mbFiles(q, h.get("mbo_head_id"));
            r.put("path_file", files.isEmpty() ? "" : files.get(0).get("path_file"));
            r.put("main_file", files.isEmpty() ? "" : files.get(0).get("main_file"));
            r.put("array_file", files);
            r.put("company_shortname", ctName(q, "mbo_companies", "comp_id", e.get("comp_id"), "company_shortname"));
            rows.add(r);
        }
        if (!rows.isEmpty()) {
            out.put("StatusID", 1);
            out.put("num_row", String.valueOf(found.size()));
            out.put("array_mbo", rows);
        }
        return out;
    }

    /** The sum of one points column over the items of an MBO, as "12.5" / "12". */
    private static String mbSum(Req q, String headId, String col) {
        double sum = 0;
        for (Map<String, String> i : q.db.where("mbo_items", "mbo_head_id", headId)) {
            sum += Double.parseDouble(i.get(col).isEmpty() ? "0" : i.get(col));
        }
        return sum == Math.floor(sum) ? String.valueOf((long) sum) : String.valueOf(sum);
    }

    private static List<Map<String, String>> mbFiles(Req q, String headId) {
        List<Map<String, String>> files = new ArrayList<>();
        for (Map<String, String> f : q.db.where("mbo_files", "mbo_head_id", headId)) {
            files.add(Db.row("path_file", f.get("path_file"), "main_file", f.get("main_file")));
        }
        return files;
    }

    /**
     * Stores the decisions of JsonDataApprove ([{mbo_head_id, emp_id, sts, check_approve Approve/NoApprove,
     * inputComment, json_item_mbo?: [{mbo_item_id, value_input_item}], inputValueAll?, inputCommentALL?}]) on MBOs
     * still waiting for the user (sts r: approved y / n; sts s: evaluated a / f, the items' boss points kept).
     * When any of them is not waiting for the user, nothing is stored and StatusID is 0.
     */
    public static Object SaveApproveMBO(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 0);
        com.google.gson.JsonArray items;
        try {
            items = com.google.gson.JsonParser.parseString(q.p("JsonDataApprove")).getAsJsonArray();
        } catch (RuntimeException e) {
            return out;
        }
        List<Map<String, String>> heads = new ArrayList<>();
        for (com.google.gson.JsonElement el : items) {
            com.google.gson.JsonObject it = el.getAsJsonObject();
            List<Map<String, String>> h = q.user() == null ? new ArrayList<Map<String, String>>()
                    : q.db.where("mbo_heads", "mbo_head_id", it.get("mbo_head_id").getAsString(), "approver_id", q.p("User_id"));
            String decision = it.get("check_approve").getAsString();
            if (h.isEmpty() || !"rs".contains(h.get(0).get("sts")) || !(decision.equals("Approve") || decision.equals("NoApprove"))) {
                return out;
            }
            heads.add(h.get(0));
        }
        if (heads.isEmpty()) {
            return out;
        }
        for (int i = 0; i < heads.size(); i++) {
            com.google.gson.JsonObject it = items.get(i).getAsJsonObject();
            Map<String, String> h = heads.get(i);
            boolean approve = it.get("check_approve").getAsString().equals("Approve");
            if (it.has("json_item_mbo")) {
                for (com.google.gson.JsonElement v : it.getAsJsonArray("json_item_mbo")) {
                    for (Map<String, String> item : q.db.where("mbo_items", "mbo_head_id", h.get("mbo_head_id"),
                            "mbo_item_id", v.getAsJsonObject().get("mbo_item_id").getAsString())) {
                        item.put("value_boss", v.getAsJsonObject().get("value_input_item").getAsString());
                    }
                }
                h.put("deduction_boss", it.get("inputCommentALL").getAsString() + "@" + it.get("inputValueAll").getAsString() + "@@0@@0");
            }
            h.put("sts", h.get("sts").equals("r") ? (approve ? "y" : "n") : (approve ? "a" : "f"));
            h.put("approve_comment", it.get("inputComment").getAsString());
            h.put("operate_date", java.time.LocalDate.now().toString());
        }
        out.put("StatusID", 1);
        return out;
    }

    /** The items of one MBO the user approves, in the order of their types. */
    public static Object getItemListMBO(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 0);
        List<Map<String, String>> head = q.user() == null ? new ArrayList<Map<String, String>>()
                : q.db.where("mbo_heads", "mbo_head_id", q.p("mbo_head_id"), "approver_id", q.p("User_id"));
        if (head.isEmpty()) {
            return out;
        }
        String[] ded = (head.get(0).get("deduction_boss") + "@@").split("@", -1);
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> i : q.db.where("mbo_items", "mbo_head_id", q.p("mbo_head_id"))) {
            Map<String, String> r = new LinkedHashMap<>(i);
            r.put("value_inputAll", ded[1].isEmpty() ? "0" : ded[1]);
            r.put("comment_inputAll", ded[0]);
            rows.add(r);
        }
        out.put("StatusID", rows.isEmpty() ? 0 : 1);
        out.put("array_item_mbo", rows);
        return out;
    }

    /** The search choices of the MIB tab. */
    public static Object GetItemConfigMIB(Req q) {
        Map<String, Object> out = mbOut(q);
        if (q.user() == null) {
            return out;
        }
        List<Map<String, String>> emps = new ArrayList<>();
        for (Map<String, String> e : q.db.where("mbo_employees", "boss_id", q.p("User_id"))) {
            emps.add(Db.row("employ_id", e.get("emp_id"), "employ_name", e.get("th_name") + " " + e.get("th_surname")));
        }
        List<Map<String, String>> positions = new ArrayList<>();
        for (Map<String, String> p : q.db.table("mbo_positions")) {
            positions.add(Db.row("postion_id", p.get("id"), "name", p.get("name")));
        }
        out.put("arrayEmployee", emps);
        out.put("arrayInfoWork", new ArrayList<>(q.db.table("mib_work_status")));
        out.put("arrayPostion", positions);
        out.put("arrayCompany", new ArrayList<>(q.db.table("mbo_companies")));
        out.put("arraySite", new ArrayList<>(q.db.table("mib_sites")));
        out.put("arrayDept", new ArrayList<>(q.db.table("mib_depts")));
        out.put("arrayTypeMIB", new ArrayList<>(q.db.table("mib_types")));
        out.put("arrayStatusMIB", new ArrayList<>(q.db.table("mib_status")));
        return out;
    }

    /** The sections of the department Dept_id. */
    public static Object GetItemConfigSectionMIB(Req q) {
        Map<String, Object> out = mbOut(q);
        out.put("arraySection", q.user() == null ? new ArrayList<>() : q.db.where("mib_sections", "dep_id", q.p("Dept_id")));
        return out;
    }

    /** The MIBs sent to the user for approval that match the filters, months monthMIB1..monthMIB2 of YearMIB, one page. */
    public static Object SearchApproveMIB(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 0);
        if (q.user() == null) {
            return out;
        }
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> h : q.db.where("mib_heads", "approver_id", q.p("User_id"))) {
            Map<String, String> e = ctRow(q, "mbo_employees", "emp_id", h.get("employ_id"));
            if (ctIs(e, "status_work", q.p("StatusWorkMIB")) && ctIs(e, "postion_id", q.p("PositionMIB"))
                    && ctIs(h, "employ_id", q.p("EmployeeIDMIB")) && ctIs(e, "comp_id", q.p("CompanyIDMIB"))
                    && ctIs(e, "site_id", q.p("SiteIDMIB")) && ctIs(e, "dep_id", q.p("deptIDMIB"))
                    && ctIs(e, "section_id", q.p("SectionIDMIB")) && ctIs(h, "mib_type", q.p("TypeMIB"))
                    && ctIs(h, "status", q.p("StatusMIB")) && h.get("year").equals(q.p("YearMIB"))
                    && h.get("month").compareTo(q.p("monthMIB1")) >= 0 && h.get("month").compareTo(q.p("monthMIB2")) <= 0) {
                found.add(h);
            }
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> h : ctPage(q, found)) {
            Map<String, String> e = ctRow(q, "mbo_employees", "emp_id", h.get("employ_id"));
            Map<String, String> r = new LinkedHashMap<>();
            for (String c : new String[]{"main_id", "mib_type", "sum_id", "r_number", "r_number_sum", "employ_id"}) {
                r.put(c, h.get(c));
            }
            r.put("image_profile", e.get("image_profile"));
            r.put("status", h.get("status"));
            r.put("postion", ctName(q, "mbo_positions", "id", e.get("postion_id"), "name"));
            r.put("th_name", e.get("th_name"));
            r.put("th_surname", e.get("th_surname"));
            r.put("site_name_th", ctName(q, "mib_sites", "site_id", e.get("site_id"), "site_name_th"));
            for (String c : new String[]{"text_status", "text_attach", "path_file", "file_download", "cap_max", "sum_point",
                    "log_date", "log_time", "comment", "deduction_boss", "txt_comment"}) {
                r.put(c, h.get(c));
            }
            r.put("company_shortname", ctName(q, "mbo_companies", "comp_id", e.get("comp_id"), "company_shortname"));
            rows.add(r);
        }
        if (!rows.isEmpty()) {
            out.put("StatusID", 1);
            out.put("num_row", String.valueOf(found.size()));
            out.put("array_mib", rows);
        }
        return out;
    }

    /** The items of one MIB (main_id, and sum_id for a summary) the user approves. */
    public static Object getItemListMIB(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 0);
        if (q.user() == null || q.db.where("mib_heads", "main_id", q.p("main_id"), "sum_id", q.p("sum_id"), "approver_id", q.p("User_id")).isEmpty()) {
            return out;
        }
        List<Map<String, String>> rows = q.db.where("mib_items", "main_id", q.p("main_id"), "sum_id", q.p("sum_id"));
        out.put("StatusID", rows.isEmpty() ? 0 : 1);
        out.put("array_item_mib", rows);
        return out;
    }

    /**
     * Stores the decisions of JsonDataApprove ([{main_id, sum_id, check_approve Approve/NoApprove, inputComment,
     * sum_point, json_item_mib?: [{mib_main_number, mib_sum_number, value_input_item}], inputValueAll?}]) on MIBs
     * still waiting for the user (status r → y / n); when any is not, nothing is stored and StatusID is 0.
     */
    public static Object SaveApproveMIB(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 0);
        com.google.gson.JsonArray items;
        try {
            items = com.google.gson.JsonParser.parseString(q.p("JsonDataApprove")).getAsJsonArray();
        } catch (RuntimeException e) {
            return out;
        }
        List<Map<String, String>> heads = new ArrayList<>();
        for (com.google.gson.JsonElement el : items) {
            com.google.gson.JsonObject it = el.getAsJsonObject();
            List<Map<String, String>> h = q.user() == null ? new ArrayList<Map<String, String>>()
                    : q.db.where("mib_heads", "main_id", it.get("main_id").getAsString(), "sum_id", it.get("sum_id").getAsString(),
                    "approver_id", q.p("User_id"), "status", "r");
            String decision = it.get("check_approve").getAsString();
            if (h.isEmpty() || !(decision.equals("Approve") || decision.equals("NoApprove"))) {
                return out;
            }
            heads.add(h.get(0));
        }
        if (heads.isEmpty()) {
            return out;
        }
        for (int i = 0; i < heads.size(); i++) {
            com.google.gson.JsonObject it = items.get(i).getAsJsonObject();
            Map<String, String> h = heads.get(i);
            if (it.has("json_item_mib")) {
                for (com.google.gson.JsonElement v : it.getAsJsonArray("json_item_mib")) {
                    com.google.gson.JsonObject o = v.getAsJsonObject();
                    for (Map<String, String> item : q.db.where("mib_items", "main_id", h.get("main_id"), "sum_id", h.get("sum_id"),
                            "mib_main_number", o.get("mib_main_number").getAsString())) {
                        item.put("value_boss", o.get("value_input_item").getAsString());
                    }
                }
                h.put("deduction_boss", it.get("inputValueAll").getAsString());
                h.put("sum_point", it.get("sum_point").getAsString());
            }
            h.put("status", it.get("check_approve").getAsString().equals("Approve") ? "y" : "n");
            h.put("approve_comment", it.get("inputComment").getAsString());
        }
        out.put("StatusID", 1);
        return out;
    }

    /** "2024-03" / year and month of a row as one comparable "yyyy-MM". */
    private static String mbMonth(String year, String month) {
        return year + "-" + (month.length() == 1 ? "0" + month : month);
    }

    /** The user's own MBOs from month_st/year_st to month_end/year_end, newest first, one page. */
    public static Object GetDataListingMBO(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 0);
        if (q.user() == null) {
            return out;
        }
        String from = mbMonth(q.p("year_st"), q.p("month_st")), to = mbMonth(q.p("year_end"), q.p("month_end"));
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> h : q.db.where("mbo_heads", "emp_id", q.p("User_id"))) {
            String m = mbMonth(h.get("year"), h.get("month"));
            if (m.compareTo(from) >= 0 && m.compareTo(to) <= 0) {
                found.add(h);
            }
        }
        found.sort((a, b) -> mbMonth(b.get("year"), b.get("month")).compareTo(mbMonth(a.get("year"), a.get("month"))));
        List<Map<String, Object>> rows = new ArrayList<>();
        Map<String, String> e = ctRow(q, "mbo_employees", "emp_id", q.p("User_id"));
        for (Map<String, String> h : ctPage(q, found)) {
            Map<String, Object> r = new LinkedHashMap<>();
            boolean evaluated = "afzGo".contains(h.get("sts"));
            r.put("mbo_head_id", h.get("mbo_head_id"));
            r.put("month", h.get("month"));
            r.put("year", h.get("year"));
            r.put("sum_value_boss", mbSum(q, h.get("mbo_head_id"), "value_boss"));
            r.put("sum_value_hr", mbSum(q, h.get("mbo_head_id"), "value_hr"));
            r.put("status", h.get("sts"));
            r.put("txt_approve_main", h.get("txt_approve_main"));
            r.put("txt_approve_sum", h.get("txt_approve_sum"));
            r.put("deduction_boss", h.get("deduction_boss"));
            r.put("status_name", ctName(q, "mbo_status", "status_id", h.get("sts"), "descs"));
            r.put("pos_name", ctName(q, "mbo_positions", "id", e.get("postion_id"), "name"));
            r.put("mbo_status_type", evaluated ? "sum" : "main");
            r.put("log_date", h.get("log_date"));
            r.put("operate_date", h.get("operate_date"));
            r.put("operate_time", h.get("operate_time"));
            r.put("array_file", mbFiles(q, h.get("mbo_head_id")));
            rows.add(r);
        }
        if (!rows.isEmpty()) {
            out.put("StatusID", 1);
            out.put("num_row", String.valueOf(found.size()));
            out.put("array_mbo", rows);
        }
        return out;
    }

    /** The user's own MIBs, type_mib 1 monthly (MIB_M) or 2 summaries (MIB_S), of the months asked, one page. */
    public static Object GetDataListingMIB(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 0);
        if (q.user() == null) {
            return out;
        }
        String type = q.p("type_mib").equals("1") ? "MIB_M" : q.p("type_mib").equals("2") ? "MIB_S" : "";
        String from = mbMonth(q.p("year_st"), q.p("month_st")), to = mbMonth(q.p("year_end"), q.p("month_end"));
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> h : q.db.where("mib_heads", "employ_id", q.p("User_id"), "mib_type", type)) {
            String m = mbMonth(h.get("year"), h.get("month"));
            if (m.compareTo(from) >= 0 && m.compareTo(to) <= 0) {
                found.add(h);
            }
        }
        Map<String, String> e = ctRow(q, "mbo_employees", "emp_id", q.p("User_id"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> h : ctPage(q, found)) {
            Map<String, Object> r = new LinkedHashMap<>();
            List<Map<String, String>> files = new ArrayList<>();
            if (!h.get("path_file").isEmpty()) {
                files.add(Db.row("path_file", h.get("path_file"), "file_download", h.get("file_download")));
            }
            r.put("r_number", h.get("r_number"));
            r.put("main_id", h.get("main_id"));
            r.put("type", h.get("mib_type"));
            r.put("status", h.get("status"));
            r.put("status_name", ctName(q, "mib_status", "status_id", h.get("status"), "status_desc"));
            r.put("pos_name", ctName(q, "mbo_positions", "id", e.get("postion_id"), "name"));
            r.put("log_date", h.get("log_date") + " " + h.get("log_time"));
            r.put("cap_max", h.get("cap_max"));
            r.put("array_file", files);
            if (type.equals("MIB_M")) {
                r.put("txt_approve_main", h.get("text_status"));
                r.put("start_month", h.get("start_month"));
                r.put("end_month", h.get("end_month"));
                r.put("text_head", "ผลงานรายเดือน " + h.get("start_month") + " ถึง " + h.get("end_month"));
            } else {
                r.put("r_number_sum", h.get("r_number_sum"));
                r.put("sum_id", h.get("sum_id"));
                r.put("txt_approve_sum", h.get("text_status"));
                r.put("sum_month", h.get("start_month"));
                r.put("value_point", h.get("sum_point"));
                r.put("sum_point", h.get("sum_point"));
                r.put("deduction_boss", h.get("deduction_boss"));
                r.put("check_point", h.get("sum_point"));
                r.put("text_head", "สรุปผลงาน " + h.get("start_month"));
            }
            rows.add(r);
        }
        if (!rows.isEmpty()) {
            out.put("StatusID", 1);
            out.put("num_row", String.valueOf(found.size()));
            out.put("array_mib", rows);
        }
        return out;
    }

    /** Reminds the approver of one of the user's own MBOs still waiting (sts r, s, t): the reminder is kept in mbo_alerts. */
    public static Object SendAlertMaillMBO(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        List<Map<String, String>> h = q.user() == null ? new ArrayList<Map<String, String>>()
                : q.db.where("mbo_heads", "mbo_head_id", q.p("mbo_head_id"), "emp_id", q.p("User_id"));
        boolean waiting = !h.isEmpty() && "rst".contains(h.get(0).get("sts"));
        if (waiting) {
            q.db.insert("mbo_alerts", Db.row("kind", "MBO", "ref_id", q.p("mbo_head_id"), "approver_id", h.get(0).get("approver_id"), "sent_by", q.p("User_id")));
        }
        out.put("StatusID", waiting ? 1 : 0);
        return out;
    }

    /** Reminds the approver of one of the user's own MIBs still waiting (status r). */
    public static Object SendAlertMaillMIB(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        List<Map<String, String>> h = q.user() == null ? new ArrayList<Map<String, String>>()
                : q.db.where("mib_heads", "main_id", q.p("main_id"), "sum_id", q.p("sum_id"), "employ_id", q.p("User_id"), "status", "r");
        if (!h.isEmpty()) {
            q.db.insert("mbo_alerts", Db.row("kind", "MIB", "ref_id", q.p("main_id") + "/" + q.p("sum_id"), "approver_id", h.get(0).get("approver_id"), "sent_by", q.p("User_id")));
        }
        out.put("StatusID", h.isEmpty() ? 0 : 1);
        return out;
    }

    /** One of the user's own MBOs: its types, items (with linked works) and the deduction. */
    public static Object getItemDetailMBO(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 0);
        List<Map<String, String>> head = q.user() == null ? new ArrayList<Map<String, String>>()
                : q.db.where("mbo_heads", "mbo_head_id", q.p("mbo_head_id"), "emp_id", q.p("User_id"));
        if (head.isEmpty()) {
            return out;
        }
        List<Map<String, String>> types = new ArrayList<>();
        List<Map<String, Object>> rows = new ArrayList<>();
        String[] ded = (head.get(0).get("deduction_boss") + "@@").split("@", -1);
        for (Map<String, String> i : q.db.where("mbo_items", "mbo_head_id", q.p("mbo_head_id"))) {
            if (q.db.where("mbo_items", "mbo_head_id", q.p("mbo_head_id"), "type_id", i.get("type_id")).get(0) == i) {
                types.add(Db.row("type_id", i.get("type_id"), "type_name", i.get("type_desc")));
            }
            Map<String, Object> r = new LinkedHashMap<>(i);
            r.put("value_inputAll", ded[1].isEmpty() ? "0" : ded[1]);
            r.put("comment_inputAll", ded[0]);
            r.put("arr_mboitem_map", q.db.where("mbo_item_maps", "mbo_item_id", i.get("mbo_item_id")));
            rows.add(r);
        }
        out.put("StatusID", 1);
        out.put("ArrayTypeHeader", types);
        out.put("ArrayShare", new ArrayList<>());
        out.put("array_item_mbo", rows);
        out.put("Deduction", head.get(0).get("deduction_boss"));
        return out;
    }

    /** One of the user's own MIBs: its projects, items and points. */
    public static Object getItemDetailMIB(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 0);
        List<Map<String, String>> head = q.user() == null ? new ArrayList<Map<String, String>>()
                : q.db.where("mib_heads", "main_id", q.p("main_id"), "sum_id", q.p("sum_id"), "employ_id", q.p("User_id"));
        if (head.isEmpty()) {
            return out;
        }
        List<Map<String, String>> items = q.db.where("mib_items", "main_id", q.p("main_id"), "sum_id", q.p("sum_id"));
        List<Map<String, String>> projects = new ArrayList<>();
        double max = 0;
        for (Map<String, String> i : items) {
            if (q.db.where("mib_items", "main_id", q.p("main_id"), "sum_id", q.p("sum_id"), "project_id", i.get("project_id")).get(0) == i) {
                projects.add(Db.row("project_id", i.get("project_id"), "project_name", i.get("project_name")));
            }
            max += Double.parseDouble(i.get("value_ref"));
        }
        double boss = Double.parseDouble(head.get(0).get("deduction_boss").isEmpty() ? "0" : head.get(0).get("deduction_boss"));
        out.put("StatusID", 1);
        out.put("ArrayProject", projects);
        out.put("array_item_mib", items);
        out.put("txt_comment", head.get(0).get("txt_comment"));
        out.put("deduction_boss", head.get(0).get("deduction_boss"));
        out.put("cal_deduction_boss", String.valueOf(Double.parseDouble(head.get(0).get("sum_point").isEmpty() ? "0" : head.get(0).get("sum_point")) - boss));
        out.put("sum_maxcap", String.valueOf(max));
        return out;
    }
}
