// Stand-in for the workflow server's REST calls (…/api/<Name>), used by ModuleWorkflowNew.
// Applogin gives a workflow token (wfn_users.api_token); every other call sends it as Authorization
// and answers {"status": {"code": 1004}} when it is not the current token of a user. Success is 1000,
// "nothing found / not allowed" 1001. Tables (data/ModuleWorkflowNew.json): wfn_docs (approve_status
// 1 waiting, 2 approved, 3 not approved; active_status 0 = dropped from the outbox), wfn_steps (one
// approver per step; approve_status 0 not reached yet, 1 waiting, 2 approved, 3 not approved),
// wfn_requests (requests for more information "ask" and their answers "reply"), wfn_files, wfn_refs,
// wfn_signatures, wfn_config / wfn_topics / wfn_systems (search choices).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Api {

    private static final String[] ITEM_FIELDS = {"head_id", "system_id", "document_work", "document_approve_id",
            "create_type", "emp_create", "emp_owner", "document_topic", "topic_id", "amount_money", "currency", "comment",
            "flow_type", "flow_approve", "flow_agree", "transaction_date", "reference_docno", "document_reference_id",
            "refer_head_id", "create_user", "create_date", "create_time", "emp_sender", "group_id", "com_id",
            "approval_send_date", "approve_date", "approve_status", "active_status", "doc_type", "create_type_text",
            "branch_id", "com_shot", "ms_id", "max_approve_0", "num_approve_0", "crontab_status", "read_status",
            "datesent", "EmpCreate", "app_approvedate"};
    private static final String[] STEP_TEXT = {"ยังไม่ถึงขั้นตอน", "รออนุมัติ", "อนุมัติ", "ไม่อนุมัติ", "ขอข้อมูลเพิ่มเติม"};
    private static final String[] STEP_COLOR = {"#9E9E9E", "#F39C12", "#27AE60", "#E74C3C", "#2980B9"};
    private static int tokens = 0;

    private static Map<String, Object> status(int code, Object data) {
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("code", code);
        out.put("status", status);
        if (data != null) {
            out.put("data", data);
        }
        return out;
    }

    /** The user whose current token the request carries, or null. */
    private static Map<String, String> wfUser(Req q) {
        String token = q.headers.containsKey("Authorization") ? q.headers.get("Authorization") : "";
        List<Map<String, String>> found = token.isEmpty() ? new ArrayList<Map<String, String>>() : q.db.where("wfn_users", "api_token", token);
        return found.isEmpty() ? null : found.get(0);
    }

    /** A JSON array parameter (["a","b"]) as a list; empty when not sent. */
    private static List<String> list(Req q, String name) {
        String v = q.p(name);
        if (!v.startsWith("[")) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(v, new TypeToken<List<String>>() { }.getType());
    }

    private static String nameOf(Req q, String empId) {
        List<Map<String, String>> u = q.db.where("wfn_users", "emp_id", empId);
        return u.isEmpty() ? empId : u.get(0).get("name");
    }

    private static String imgOf(Req q, String empId) {
        List<Map<String, String>> u = q.db.where("wfn_users", "emp_id", empId);
        return u.isEmpty() ? "" : u.get(0).get("img");
    }

    private static String config(Req q, String group, String key) {
        List<Map<String, String>> c = q.db.where("wfn_config", "group_id", group, "key", key);
        return c.isEmpty() ? key : c.get(0).get("value");
    }

    private static int st(String s) {
        try {
            int i = Integer.parseInt(s);
            return i >= 0 && i < STEP_TEXT.length ? i : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, String> doc(Req q, String headId) {
        List<Map<String, String>> d = q.db.where("wfn_docs", "head_id", headId);
        return d.isEmpty() ? null : d.get(0);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** "2024-3-5" and "2024-03-05" both give "2024-03-05". */
    private static String padDate(String d) {
        String[] p = d.split("-");
        return p.length != 3 ? d : String.format("%s-%02d-%02d", p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    public static Object Applogin(Req q) {
        List<Map<String, String>> found = q.db.where("wfn_users", "user_login", q.p("user_login"));
        Map<String, Object> out = new LinkedHashMap<>();
        if (q.p("user_login").isEmpty() || found.isEmpty()) {
            out.put("status", 401);
            out.put("message", "user not found");
            return out;
        }
        Map<String, String> user = found.get(0);
        // One token per user, kept until the stand-in restarts: the screens of a user share it.
        if (user.get("api_token").isEmpty()) {
            user.put("api_token", "wf-" + user.get("user_login") + "-" + (++tokens));
        }
        Map<String, Object> group = new LinkedHashMap<>();
        Map<String, Object> optionBu = new LinkedHashMap<>();
        for (Map<String, String> g : q.db.table("wfn_groups")) {
            group.put(g.get("group_id"), g.get("name"));
            Map<String, Object> nodes = new LinkedHashMap<>();
            for (Map<String, String> c : q.db.where("wfn_comps", "group_id", g.get("group_id"))) {
                if (!nodes.containsKey(c.get("node"))) {
                    nodes.put(c.get("node"), new LinkedHashMap<String, String>());
                }
                ((Map<String, String>) nodes.get(c.get("node"))).put(c.get("comp_id"), c.get("name"));
            }
            optionBu.put(g.get("group_id"), nodes);
        }
        Map<String, String> factories = new LinkedHashMap<>();
        Map<String, Object> findBranch = new LinkedHashMap<>();
        for (Map<String, String> f : q.db.table("wfn_factories")) {
            factories.put(f.get("factory_id"), f.get("name"));
            if (!findBranch.containsKey(f.get("comp_id"))) {
                findBranch.put(f.get("comp_id"), new LinkedHashMap<String, String>());
            }
            ((Map<String, String>) findBranch.get(f.get("comp_id"))).put(f.get("factory_id"), f.get("name"));
        }
        Map<String, String> systems = new LinkedHashMap<>();
        for (Map<String, String> a : q.db.where("wfn_system_access", "emp_id", user.get("emp_id"))) {
            List<Map<String, String>> s = q.db.where("wfn_systems", "system_id", a.get("system_id"));
            systems.put(a.get("system_id"), s.isEmpty() ? a.get("system_id") : s.get(0).get("name"));
        }
        Map<String, Object> authorization = new LinkedHashMap<>();
        authorization.put("Group", group);
        authorization.put("OptionBu", optionBu);
        authorization.put("FindBranchOption", factories);
        authorization.put("FindBranch", findBranch);
        Map<String, Object> access = new LinkedHashMap<>();
        access.put("user", systems);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("api_token", user.get("api_token"));
        data.put("authorization", authorization);
        data.put("system_access", access);
        out.put("status", 200);
        out.put("data", data);
        return out;
    }

    /** The choices of one config group (money, currency, approve_status, approve_topic, create_type). */
    public static Object gConfig(Req q) {
        if (wfUser(q) == null) {
            return status(1004, null);
        }
        Map<String, String> data = new LinkedHashMap<>();
        for (Map<String, String> c : q.db.where("wfn_config", "group_id", q.p("group_id"))) {
            data.put(c.get("key"), c.get("value"));
        }
        return data.isEmpty() ? status(1001, null) : status(1000, data);
    }

    public static Object getSystem(Req q) {
        if (wfUser(q) == null) {
            return status(1004, null);
        }
        Map<String, String> data = new LinkedHashMap<>();
        for (Map<String, String> s : q.db.table("wfn_systems")) {
            data.put(s.get("system_id"), s.get("name"));
        }
        return status(1000, data);
    }

    /** The topics of the systems named in RefValue. */
    public static Object gConfigRefValue(Req q) {
        if (wfUser(q) == null) {
            return status(1004, null);
        }
        List<String> systems = list(q, "RefValue");
        Map<String, Object> data = new LinkedHashMap<>();
        for (Map<String, String> t : q.db.table("wfn_topics")) {
            if (systems.contains(t.get("node_ref_value"))) {
                data.put(t.get("config_id"), t);
            }
        }
        return status(1000, data);
    }

    /** The sender's own documents (emp_owner), narrowed by the filters the search dialog sent. */
    public static Object ListOutbox(Req q) {
        if (wfUser(q) == null) {
            return status(1004, null);
        }
        List<Map<String, String>> docs = new ArrayList<>();
        for (Map<String, String> d : q.db.where("wfn_docs", "emp_owner", q.p("emp_owner"), "active_status", "1")) {
            if (matches(q, d)) {
                docs.add(d);
            }
        }
        return listing(q, docs, null);
    }

    /** The documents with a step of this approver that has been reached (waiting or done). */
    public static Object ListInbox(Req q) {
        Map<String, String> user = wfUser(q);
        if (user == null) {
            return status(1004, null);
        }
        List<Map<String, String>> docs = new ArrayList<>();
        for (Map<String, String> d : q.db.where("wfn_docs", "active_status", "1")) {
            for (Map<String, String> s : q.db.where("wfn_steps", "head_id", d.get("head_id"), "emp_id", user.get("emp_id"))) {
                if (!s.get("approve_status").equals("0")) {
                    docs.add(d);
                    break;
                }
            }
        }
        return listing(q, docs, user.get("emp_id"));
    }

    private static boolean matches(Req q, Map<String, String> d) {
        String[][] lists = {{"InputWorkGroup", "group_id"}, {"InputCompany", "com_id"}, {"InputFactory", "branch_id"},
                {"InputDocumentWork", "document_work"}, {"InputReferenceDocno", "reference_docno"}, {"InputSystem", "system_id"},
                {"InputTopic", "topic_id"}, {"InputApproveStatus", "approve_status"}};
        for (String[] l : lists) {
            List<String> values = list(q, l[0]);
            if (!values.isEmpty() && !values.contains(d.get(l[1]))) {
                return false;
            }
        }
        if (!q.p("InputApproveType").isEmpty() && !q.p("InputApproveType").equals("all") && !q.p("InputApproveType").equals(d.get("flow_type"))) {
            return false;
        }
        if (!q.p("InputCreate").isEmpty() && !q.p("InputCreate").equals("all") && !q.p("InputCreate").equals(d.get("create_type"))) {
            return false;
        }
        if (!q.p("InputFlow").isEmpty()) {
            boolean inFlow = false;
            for (Map<String, String> s : q.db.where("wfn_steps", "head_id", d.get("head_id"))) {
                inFlow |= nameOf(q, s.get("emp_id")).contains(q.p("InputFlow"));
            }
            if (!inFlow) {
                return false;
            }
        }
        List<String> money = list(q, "InputMoney");
        if (!money.isEmpty()) {
            double amount = Double.parseDouble(d.get("amount_money"));
            boolean inRange = false;
            for (String key : money) {
                for (Map<String, String> c : q.db.where("wfn_config", "group_id", "money", "key", key)) {
                    inRange |= amount >= Double.parseDouble(c.get("min")) && amount <= Double.parseDouble(c.get("max"));
                }
            }
            if (!inRange) {
                return false;
            }
        }
        if (q.params.containsKey("InputStartDate") && !q.p("InputStartDate").isEmpty()) {
            String date = d.get("transaction_date");
            if (date.compareTo(padDate(q.p("InputStartDate"))) < 0 || date.compareTo(padDate(q.p("InputEndDate"))) > 0) {
                return false;
            }
        }
        return true;
    }

    /** Tab (documents per company), Item (per company, per head_id), Approve (steps) and TabNotify. */
    private static Object listing(Req q, List<Map<String, String>> docs, String approver) {
        Map<String, Object> tab = new LinkedHashMap<>();
        Map<String, Object> item = new LinkedHashMap<>();
        Map<String, Object> approve = new LinkedHashMap<>();
        Map<String, String> notify = new LinkedHashMap<>();
        String reader = approver == null ? q.p("emp_owner") : approver;
        for (Map<String, String> d : docs) {
            String com = d.get("com_id");
            if (!item.containsKey(com)) {
                item.put(com, new LinkedHashMap<String, Object>());
                tab.put(com, 0);
            }
            tab.put(com, (Integer) tab.get(com) + 1);
            Map<String, String> row = new LinkedHashMap<>();
            for (String f : ITEM_FIELDS) {
                row.put(f, d.containsKey(f) ? d.get(f) : "");
            }
            List<Map<String, String>> steps = q.db.where("wfn_steps", "head_id", d.get("head_id"));
            int done = 0;
            Map<String, String> text = new LinkedHashMap<>(), stat = new LinkedHashMap<>(), color = new LinkedHashMap<>(),
                    emp = new LinkedHashMap<>(), img = new LinkedHashMap<>();
            for (Map<String, String> s : steps) {
                int a = st(s.get("approve_status"));
                done += a == 2 ? 1 : 0;
                String k = s.get("step");
                text.put(k, "<b>" + nameOf(q, s.get("emp_id")) + "</b> : " + STEP_TEXT[a]);
                stat.put(k, s.get("approve_status"));
                color.put(k, STEP_COLOR[a]);
                emp.put(k, s.get("emp_id"));
                img.put(k, imgOf(q, s.get("emp_id")));
                if (s.get("emp_id").equals(approver)) {
                    row.put("app_approvestatus", s.get("approve_status"));
                    row.put("AppStatus", s.get("approve_status"));
                    row.put("app_approvestatus_text", STEP_TEXT[a]);
                    row.put("app_approvestatus_color", STEP_COLOR[a]);
                    row.put("app_approvedate", s.get("log_date"));
                }
            }
            Map<String, Object> steps0 = new LinkedHashMap<>();
            steps0.put("approve_text", text);
            steps0.put("approve_status", stat);
            steps0.put("approve_color", color);
            steps0.put("approve_emp", emp);
            steps0.put("approve_img", img);
            approve.put(d.get("document_approve_id"), steps0);
            for (String f : new String[]{"app_approvestatus", "AppStatus", "app_approvestatus_text", "app_approvestatus_color"}) {
                if (!row.containsKey(f)) {
                    row.put(f, "");
                }
            }
            row.put("currency_text", config(q, "currency", d.get("currency")));
            row.put("emp_sender_text", nameOf(q, d.get("emp_sender")));
            row.put("emp_sender_img", imgOf(q, d.get("emp_sender")));
            row.put("max_approve", String.valueOf(steps.size()));
            row.put("num_approve", String.valueOf(done));
            row.put("approve_status_text", config(q, "approve_status", d.get("approve_status")));
            row.put("approve_status_color", STEP_COLOR[st(d.get("approve_status"))]);
            ((Map<String, Object>) item.get(com)).put(d.get("head_id"), row);
            int unread = 0;
            for (Map<String, String> r : q.db.where("wfn_requests", "head_id", d.get("head_id"), "read_status", "0")) {
                unread += r.get("emp_id").equals(reader) ? 0 : 1;
            }
            if (unread > 0) {
                notify.put(d.get("head_id"), String.valueOf(unread));
            }
        }
        Map<String, Object> tabNotify = new LinkedHashMap<>();
        tabNotify.put("0", notify);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Tab", tab);
        data.put("Item", item);
        data.put("Approve", approve);
        data.put("TabNotify", tabNotify);
        return status(1000, data);
    }

    /** The document numbers of empApp's documents holding textSearch. */
    public static Object gDocumentWork(Req q) {
        return search(q, "document_work");
    }

    /** The reference numbers of empApp's documents holding textSearch. */
    public static Object gReferenceDocno(Req q) {
        return search(q, "reference_docno");
    }

    private static Object search(Req q, String field) {
        if (wfUser(q) == null) {
            return status(1004, null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        for (Map<String, String> d : q.db.where("wfn_docs", "emp_owner", q.p("empApp"))) {
            if (!d.get(field).isEmpty() && d.get(field).toLowerCase().contains(q.p("textSearch").toLowerCase())) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put(field, d.get(field));
                row.put("document_topic", d.get("document_topic"));
                data.put(d.get("head_id"), row);
            }
        }
        return status(1000, data);
    }

    /** Drops the sender's own document from the outbox, unless it is approved already. */
    public static Object DropOutbox(Req q) {
        Map<String, String> user = wfUser(q);
        if (user == null) {
            return status(1004, null);
        }
        Map<String, String> d = doc(q, q.p("head_id"));
        if (d == null || !d.get("emp_owner").equals(user.get("emp_id")) || d.get("approve_status").equals("2")) {
            return status(1001, null);
        }
        d.put("active_status", "0");
        return status(1000, null);
    }

    /**
     * GET: the requests for more information of head_id and their answers (1001 when there are
     * none). POST (multipart, APIServiceWorkFlow.SaveReQuestData): stores a request or an answer.
     */
    public static Object DocumentRequestInformation(Req q) {
        Map<String, String> user = wfUser(q);
        if (user == null) {
            return status(1004, null);
        }
        if (q.method.equals("POST")) {
            if (doc(q, q.p("head_id")) == null || q.p("comment").isEmpty()) {
                return status(1001, null);
            }
            String id = q.db.nextId("wfn_requests", "id");
            q.db.insert("wfn_requests", Db.row("id", id, "head_id", q.p("head_id"), "reply_id", q.p("InputReplyFrom"),
                    "emp_id", q.p("emp_id"), "type", q.p("type"), "comment", q.p("comment"),
                    "datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "read_status", "0"));
            for (Map.Entry<String, String> f : q.fileNames.entrySet()) {
                q.db.insert("wfn_request_files", Db.row("request_id", id, "filename", f.getValue(),
                        "download", q.db.keepFile("https://approve.appserver.example/storage/" + f.getValue(), q.files.get(f.getKey()))));
            }
            return status(1000, null);
        }
        Map<String, Object> items = new LinkedHashMap<>();
        for (Map<String, String> r : q.db.where("wfn_requests", "head_id", q.p("head_id"))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("reply_id", r.get("reply_id"));
            row.put("emp_name", nameOf(q, r.get("emp_id")));
            row.put("emp_img", imgOf(q, r.get("emp_id")));
            row.put("comment", r.get("comment"));
            row.put("datetime", r.get("datetime"));
            row.put("type", r.get("type"));
            Map<String, Object> files = new LinkedHashMap<>();
            int n = 0;
            for (Map<String, String> f : q.db.where("wfn_request_files", "request_id", r.get("id"))) {
                files.put(String.valueOf(++n), Db.row("filename", f.get("filename"), "download", f.get("download")));
            }
            if (n > 0) {
                row.put("file", files);
            }
            items.put(r.get("id"), row);
        }
        if (items.isEmpty()) {
            return status(1001, null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("item", items);
        return status(1000, data);
    }

    /** Marks the requests named in update_id as read. */
    public static Object UpdateReadStatus(Req q) {
        if (wfUser(q) == null) {
            return status(1004, null);
        }
        for (String id : list(q, "update_id")) {
            for (Map<String, String> r : q.db.where("wfn_requests", "id", id)) {
                r.put("read_status", "1");
            }
        }
        return status(1000, null);
    }

    /** The document: head, its form (item), files, the documents it refers to and those referring to it. */
    public static Object EditDocumentDraft(Req q) {
        if (wfUser(q) == null) {
            return status(1004, null);
        }
        Map<String, String> d = doc(q, q.p("head_id"));
        if (d == null) {
            return status(1001, null);
        }
        Map<String, String> head = Db.row("system_id", d.get("system_id"), "com_txt", "", "emp_owner_txt", nameOf(q, d.get("emp_owner")),
                "transaction_date", d.get("transaction_date"), "topic_txt", "", "amount_money", d.get("amount_money"),
                "currency_txt", config(q, "currency", d.get("currency")), "comment", d.get("comment"));
        for (Map<String, String> c : q.db.where("wfn_comps", "comp_id", d.get("com_id"))) {
            head.put("com_txt", c.get("name"));
        }
        for (Map<String, String> t : q.db.where("wfn_topics", "config_id", d.get("topic_id"))) {
            head.put("topic_txt", t.get("node_name_th"));
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("1", Db.row("head_id", d.get("head_id"), "item_detail", d.get("item_detail")));
        Map<String, Object> file = new LinkedHashMap<>();
        int n = 0;
        for (Map<String, String> f : q.db.where("wfn_files", "head_id", d.get("head_id"))) {
            file.put(String.valueOf(++n), f);
        }
        Map<String, Object> references = new LinkedHashMap<>();
        Map<String, Object> referHead = new LinkedHashMap<>();
        for (Map<String, String> r : q.db.table("wfn_refs")) {
            boolean from = r.get("head_id").equals(d.get("head_id"));
            Map<String, String> other = doc(q, from ? r.get("ref_head_id") : r.get("head_id"));
            if (other != null && (from || r.get("ref_head_id").equals(d.get("head_id")))) {
                (from ? references : referHead).put(other.get("head_id"), Db.row("text", other.get("document_work").toUpperCase() + " " + other.get("document_topic"),
                        "approve_status_txt", config(q, "approve_status", other.get("approve_status")), "approve_id", other.get("approve_status")));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("head", head);
        data.put("item", item);
        data.put("file", file);
        data.put("document_reference", references);
        data.put("refer_head", referHead);
        return status(1000, data);
    }

    /** The approval flow of head_id: each approver as <font> text, with the step's result once reached. */
    public static Object DocumentFlowApprove(Req q) {
        if (wfUser(q) == null) {
            return status(1004, null);
        }
        Map<String, String> d = doc(q, q.p("head_id"));
        if (d == null) {
            return status(1001, null);
        }
        Map<String, Object> text = new LinkedHashMap<>();
        Map<String, Object> raw = new LinkedHashMap<>();
        String latest = d.get("transaction_date");
        for (Map<String, String> s : q.db.where("wfn_steps", "head_id", d.get("head_id"))) {
            int a = st(s.get("approve_status"));
            text.put(s.get("step"), "<font color='" + STEP_COLOR[a] + "'>" + nameOf(q, s.get("emp_id")) + "</font>");
            if (a == 0) {
                raw.put(s.get("step"), "");
            } else {
                raw.put(s.get("step"), Db.row("approve_status", s.get("approve_status"), "comment", s.get("comment"), "log_date", s.get("log_date")));
                latest = s.get("log_date").compareTo(latest) > 0 ? s.get("log_date") : latest;
            }
        }
        Map<String, Object> flow = new LinkedHashMap<>();
        flow.put("document_topic", d.get("document_topic"));
        flow.put("sender", nameOf(q, d.get("emp_sender")));
        flow.put("sender_img", imgOf(q, d.get("emp_sender")));
        flow.put("sent_date", d.get("transaction_date"));
        flow.put("approve_status", config(q, "approve_status", d.get("approve_status")));
        flow.put("latest_approval_date", latest);
        flow.put("text_approve", text);
        flow.put("text_approve_raw", raw);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("1", flow);
        return status(1000, data);
    }

    /** The approver's saved signature, 1001 when there is none. */
    public static Object LoadSignature(Req q) {
        if (wfUser(q) == null) {
            return status(1004, null);
        }
        List<Map<String, String>> s = q.db.where("wfn_signatures", "emp_id", q.p("emp_id"));
        return s.isEmpty() ? status(1001, null) : status(1000, Db.row("id", s.get(0).get("id"), "signature_img", s.get(0).get("signature_img")));
    }

    /**
     * emp_app decides the step waiting for them on head_id: 2 approves it and passes the document
     * to the next step (the last one approves the document), 3 does not approve the document. A new
     * signature (signature_type "new") is saved as the approver's signature; otherwise signature_type
     * names the saved one. 1001 with step_text when no step of head_id waits for emp_app.
     */
    public static Object DocumentApprove(Req q) {
        if (wfUser(q) == null) {
            return status(1004, null);
        }
        Map<String, String> d = doc(q, q.p("head_id"));
        List<Map<String, String>> waiting = d == null ? new ArrayList<Map<String, String>>()
                : q.db.where("wfn_steps", "head_id", d.get("head_id"), "emp_id", q.p("emp_app"), "approve_status", "1");
        if (waiting.isEmpty() || !(q.p("approve_status").equals("2") || q.p("approve_status").equals("3"))) {
            return status(1001, Db.row("step_text", "ไม่พบขั้นตอนที่รอการอนุมัติของท่าน"));
        }
        Map<String, String> step = waiting.get(0);
        String signature = q.p("signature_type");
        if (signature.equals("new")) {
            signature = q.db.nextId("wfn_signatures", "id");
            for (Map<String, String> old : q.db.where("wfn_signatures", "emp_id", q.p("emp_app"))) {
                q.db.table("wfn_signatures").remove(old);
            }
            q.db.insert("wfn_signatures", Db.row("id", signature, "emp_id", q.p("emp_app"), "signature_img", q.p("signature_new")));
        }
        step.put("approve_status", q.p("approve_status"));
        step.put("comment", q.p("comment"));
        step.put("log_date", today());
        step.put("signature", signature);
        if (q.p("approve_status").equals("3")) {
            d.put("approve_status", "3");
        } else {
            List<Map<String, String>> next = q.db.where("wfn_steps", "head_id", d.get("head_id"),
                    "step", String.valueOf(Integer.parseInt(step.get("step")) + 1));
            if (next.isEmpty()) {
                d.put("approve_status", "2");
            } else {
                next.get(0).put("approve_status", "1");
            }
        }
        return status(1000, null);
    }
}
