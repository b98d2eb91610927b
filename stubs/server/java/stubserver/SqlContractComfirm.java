// Stand-in for the app's company server: endpoints of application/sql_contract_comfirm.php, one static method per mode.
package stubserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Contract confirmation (ModuleConfirmContract: ContractConfirm and the DataContractType_D/P/R/S
 * detail screens). conr_status "0" waits for confirmation, "1" confirmed (may be cancelled), "2"
 * not confirmed, "3" cancelled; post_status follows it and names the status shown.
 */
public class SqlContractComfirm {

    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static Map<String, Object> refused() {
        return Db.status(0);
    }

    private static List<String> branchesOf(Req q, Map<String, String> u) {
        List<String> codes = new ArrayList<>();
        for (Map<String, String> b : q.db.where("conr_user_branches", "user_id", u.get("user_id"))) {
            codes.add(b.get("br_code"));
        }
        return codes;
    }

    private static Map<String, String> first(Req q, String table, String... pairs) {
        List<Map<String, String>> found = q.db.where(table, pairs);
        return found.isEmpty() ? new LinkedHashMap<String, String>() : found.get(0);
    }

    /** The user's branches, each region as a "head" row above its branches, after "ALL"; and the plot types. */
    public static Object get_user_access_contract(Req q) {
        Map<String, String> u = q.user();
        if (u == null || branchesOf(q, u).isEmpty()) {
            return refused();
        }
        Map<String, List<Map<String, String>>> regions = new LinkedHashMap<>();
        for (Map<String, String> b : q.db.table("conr_branches")) {
            if (branchesOf(q, u).contains(b.get("br_code"))) {
                if (!regions.containsKey(b.get("region"))) {
                    regions.put(b.get("region"), new ArrayList<Map<String, String>>());
                }
                regions.get(b.get("region")).add(Db.row("id", b.get("br_code"), "name", b.get("br_name")));
            }
        }
        List<Map<String, String>> rows = new ArrayList<>();
        rows.add(Db.row("id", "ALL", "name", "ทุกสาขา"));
        for (Map.Entry<String, List<Map<String, String>>> r : regions.entrySet()) {
            rows.add(Db.row("id", "head", "name", r.getKey()));
            rows.addAll(r.getValue());
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 1);
        out.put("arr_branch", rows);
        out.put("plan_type", q.db.table("conr_plan_types"));
        return out;
    }

    /** "ALL", then each contract group (its letter as id) followed by its types. */
    public static Object TypeContractConfirm(Req q) {
        if (q.user() == null) {
            return refused();
        }
        List<Map<String, String>> rows = new ArrayList<>();
        rows.add(Db.row("id", "ALL", "name", "ทุกประเภทสัญญา"));
        for (Map<String, String> g : q.db.table("conr_groups")) {
            rows.add(Db.row("id", g.get("conr_group"), "name", g.get("group_name")));
            for (Map<String, String> t : q.db.where("conr_types", "conr_group", g.get("conr_group"))) {
                rows.add(Db.row("id", t.get("conr_type"), "name", t.get("conr_type_name")));
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 1);
        out.put("arr_type", rows);
        return out;
    }

    /**
     * The contracts of the user's branches (branch_id one of them or "ALL") that wait for
     * confirmation or may be cancelled, of conr_type ("ALL", a group letter or a type id), whose
     * number, customer id or customer name holds search; grouped by contract group.
     */
    public static Object SearchContractConfirm(Req q) {
        Map<String, String> u = q.user();
        if (u == null) {
            return refused();
        }
        List<String> branches = branchesOf(q, u);
        String type = q.p("conr_type");
        String search = q.p("search").trim().toLowerCase();
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map<String, String> g : q.db.table("conr_groups")) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, String> c : q.db.where("conr_contracts", "conr_group", g.get("conr_group"))) {
                Map<String, String> cus = first(q, "conr_customers", "cus_id", c.get("cus_id"));
                String fullname = cus.get("cus_name") + " " + cus.get("cus_sname");
                if (!branches.contains(c.get("br_code"))
                        || !(q.p("branch_id").equals("ALL") || q.p("branch_id").equals(c.get("br_code")))
                        || !(type.equals("ALL") || type.equals(c.get("conr_group")) || type.equals(c.get("conr_type")))
                        || !(c.get("conr_status").equals("0") || c.get("conr_status").equals("1"))
                        || !(c.get("conr_no").toLowerCase().contains(search) || c.get("cus_id").toLowerCase().contains(search)
                        || fullname.toLowerCase().contains(search))) {
                    continue;
                }
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("conr_no", c.get("conr_no"));
                r.put("br_code", c.get("br_code"));
                r.put("branch_name", first(q, "conr_branches", "br_code", c.get("br_code")).get("br_name"));
                r.put("conr_date", c.get("conr_date"));
                r.put("conr_group", c.get("conr_group"));
                r.put("conr_type", c.get("conr_type"));
                r.put("conr_type_name", first(q, "conr_types", "conr_type", c.get("conr_type")).get("conr_type_name"));
                r.put("cus_id", c.get("cus_id"));
                r.put("cus_fullname", fullname);
                r.put("conr_status", c.get("conr_status"));
                r.put("post_status", c.get("post_status"));
                r.put("status_name", first(q, "conr_status", "post_status", c.get("post_status")).get("status_name"));
                r.put("arr_file", q.db.where("conr_files", "conr_no", c.get("conr_no")));
                rows.add(r);
            }
            if (!rows.isEmpty()) {
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("contract_type", g.get("conr_group") + "." + g.get("group_name"));
                group.put("arr_contract", rows);
                groups.add(group);
            }
        }
        if (groups.isEmpty()) {
            return refused();
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 1);
        out.put("arr_group", groups);
        return out;
    }

    private static void setStatus(Map<String, String> c, String status) {
        c.put("conr_status", status);
        c.put("post_status", status);
    }

    /**
     * Stores the choices of JsonDataConfirm (conr_no, br_code, conr_type, status_confirm Approve /
     * NoApprove, comment) on waiting contracts of the user's branches: approved ones become
     * confirmed, the others not confirmed with their reason. StatusID 1 when every choice was
     * stored, else 0 and nothing is stored.
     */
    public static Object ContractConfirm(Req q) {
        Map<String, String> u = q.user();
        JsonArray items;
        try {
            items = JsonParser.parseString(q.p("JsonDataConfirm")).getAsJsonArray();
        } catch (RuntimeException e) {
            return refused();
        }
        if (u == null || items.size() == 0) {
            return refused();
        }
        synchronized (q.db) {
            List<Map<String, String>> rows = new ArrayList<>();
            for (JsonElement e : items) {
                JsonObject o = e.getAsJsonObject();
                List<Map<String, String>> found = q.db.where("conr_contracts", "conr_no", o.get("conr_no").getAsString(),
                        "br_code", o.get("br_code").getAsString(), "conr_type", o.get("conr_type").getAsString(), "conr_status", "0");
                String status = o.get("status_confirm").getAsString();
                if (found.isEmpty() || !branchesOf(q, u).contains(found.get(0).get("br_code"))
                        || !(status.equals("Approve") || (status.equals("NoApprove") && !o.get("comment").getAsString().trim().isEmpty()))) {
                    return refused();
                }
                rows.add(found.get(0));
            }
            for (int i = 0; i < rows.size(); i++) {
                JsonObject o = items.get(i).getAsJsonObject();
                boolean approve = o.get("status_confirm").getAsString().equals("Approve");
                setStatus(rows.get(i), approve ? "1" : "2");
                rows.get(i).put("comment", approve ? "" : o.get("comment").getAsString());
                rows.get(i).put("confirm_user", u.get("user_id"));
                rows.get(i).put("confirm_date", LocalDateTime.now().format(STAMP));
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 1);
        return out;
    }

    /** Cancels a confirmed contract (ContractID, Brcode, ConrType) of the user's branches. */
    public static Object ContractCancel(Req q) {
        Map<String, String> u = q.user();
        if (u == null) {
            return refused();
        }
        synchronized (q.db) {
            List<Map<String, String>> found = q.db.where("conr_contracts", "conr_no", q.p("ContractID"), "br_code", q.p("Brcode"),
                    "conr_type", q.p("ConrType"), "conr_status", "1");
            if (found.isEmpty() || !branchesOf(q, u).contains(q.p("Brcode"))) {
                return refused();
            }
            setStatus(found.get(0), "3");
            found.get(0).put("cancel_user", u.get("user_id"));
            found.get(0).put("cancel_date", LocalDateTime.now().format(STAMP));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 1);
        return out;
    }

    /** {key: value} as a one-entry object. */
    private static Map<String, Object> keyed(String key, Object value) {
        return Db.obj(key, value);
    }

    /**
     * A contract's full detail (conr_no, conr_group, conr_type, branch_id) in the arrays its
     * group's screen reads: contract, customer, attachments and plots for all; deliveries and
     * product totals for d; rent period and products for p and r, with bank and yearly payments
     * for r; marketing plan, products by receiving period ("start/end"), POs and (CONR69) agreed prices for s.
     */
    public static Object FullDataContract(Req q) {
        Map<String, String> u = q.user();
        if (u == null || !branchesOf(q, u).contains(q.p("branch_id"))) {
            return refused();
        }
        List<Map<String, String>> found = q.db.where("conr_contracts", "conr_no", q.p("conr_no"), "br_code", q.p("branch_id"),
                "conr_group", q.p("conr_group"), "conr_type", q.p("conr_type"));
        if (found.isEmpty()) {
            return refused();
        }
        Map<String, String> c = new LinkedHashMap<>(found.get(0));
        Map<String, String> branch = first(q, "conr_branches", "br_code", c.get("br_code"));
        c.put("br_name", branch.get("br_name"));
        c.put("br_province", branch.get("br_province"));
        String no = c.get("conr_no");
        List<Map<String, String>> products = q.db.where("conr_products", "conr_no", no);

        Map<String, Object> out = new LinkedHashMap<>();
        out.put("StatusID", 1);
        out.put("arr_contract", java.util.Collections.singletonList(c));
        out.put("arr_cus", q.db.where("conr_customers", "cus_id", c.get("cus_id")));
        out.put("arr_file", q.db.where("conr_files", "conr_no", no));
        out.put("arr_plan", q.db.where("conr_plans", "conr_no", no));
        String group = c.get("conr_group");
        if (group.equals("d")) {
            Map<String, Object> nos = new LinkedHashMap<>();
            Map<String, Object> perNo = new LinkedHashMap<>();
            for (Map<String, String> d : q.db.where("conr_deliveries", "conr_no", no)) {
                nos.put(d.get("no"), Db.row("doc_pr", d.get("doc_pr"), "doc_po", d.get("doc_po"), "doc_do", d.get("doc_do"), "rec_date", d.get("rec_date")));
                Map<String, String> items = new LinkedHashMap<>();
                for (Map<String, String> p : products) {
                    if (d.get("no").equals(p.get("no"))) {
                        items.put(p.get("product"), p.get("quan"));
                    }
                }
                perNo.put(d.get("no"), items);
            }
            Map<String, String> totals = new LinkedHashMap<>();
            for (Map<String, String> p : products) {
                long before = totals.containsKey(p.get("product")) ? Long.parseLong(totals.get(p.get("product"))) : 0;
                totals.put(p.get("product"), String.valueOf(before + Long.parseLong(p.get("quan"))));
            }
            out.put("arr_no", java.util.Collections.singletonList(nos));
            out.put("arr_product", java.util.Collections.singletonList(perNo));
            out.put("arr_prod_total", java.util.Collections.singletonList(totals));
        } else if (group.equals("p") || group.equals("r")) {
            out.put("arr_date_rent", java.util.Collections.singletonList(Db.row("year_rent", c.get("year_rent"),
                    "start_date", c.get("start_date"), "end_date", c.get("end_date"))));
            List<Map<String, String>> prod = new ArrayList<>();
            for (Map<String, String> p : products) {
                prod.add(Db.row("ProductName", p.get("product"), "ProductQuan", p.get("quan")));
            }
            out.put("arr_prod", prod);
            if (group.equals("r")) {
                out.put("arr_bank", java.util.Collections.singletonList(Db.row("bank_name", c.get("bank_name"),
                        "bookbank_name", c.get("bookbank_name"), "bookbank_no", c.get("bookbank_no"))));
                Map<String, Object> years = new LinkedHashMap<>();
                for (Map<String, String> b : q.db.where("conr_benefits", "conr_no", no)) {
                    years.put(b.get("year"), Db.row("rent_price1", b.get("rent_price1"), "total_price1", b.get("total_price1"), "pay_date1", b.get("pay_date1")));
                }
                out.put("arr_benefit", java.util.Collections.singletonList(years));
            }
        } else if (group.equals("s")) {
            out.put("headmarket", java.util.Collections.singletonList(Db.row("marketplan_name", c.get("marketplan_name"),
                    "end_date_marketplan", c.get("end_date_marketplan"), "sale_type_name", c.get("sale_type_name"), "prod_type_name", c.get("prod_type_name"))));
            Map<String, Map<String, Object>> byPeriod = new LinkedHashMap<>();
            for (Map<String, String> p : products) {
                if (!byPeriod.containsKey(p.get("period"))) {
                    byPeriod.put(p.get("period"), new LinkedHashMap<String, Object>());
                }
                byPeriod.get(p.get("period")).put(p.get("product"), Db.row("standard_price", p.get("standard_price"), "prod_price", p.get("prod_price"),
                        "reserve_price", p.get("reserve_price"), "prod_quan_total", p.get("prod_quan_total"), "prod_quan", p.get("prod_quan"),
                        "prod_quan_free", p.get("prod_quan_free")));
            }
            List<Object> product = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> e : byPeriod.entrySet()) {
                product.add(keyed(e.getKey(), e.getValue()));
            }
            out.put("product", product);
            out.put("arr_po", q.db.where("conr_po", "conr_no", no));
            Map<String, Object> prices = new LinkedHashMap<>();
            for (Map<String, String> p : q.db.where("conr_conf_prices", "conr_no", no)) {
                prices.put(p.get("name"), Db.row("price_1", p.get("price_1"), "price_2", p.get("price_2")));
            }
            out.put("arr_conf_price", java.util.Collections.singletonList(prices));
        }
        return out;
    }
}
