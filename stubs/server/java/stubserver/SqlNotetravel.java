// Stand-in for the app's company server: endpoints of application/sql_notetravel.php (trip notes), one static method per mode.
package stubserver;

import static stubserver.Db.status;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SqlNotetravel {

    /** The seeded user named by User_ID and TOKEN, or null. */
    private static Map<String, String> user(Req q) {
        List<Map<String, String>> found = q.db.where("users", "user_id", q.p("User_ID"), "token", q.p("TOKEN"));
        return found.isEmpty() ? null : found.get(0);
    }

    /** Every company site with its "lat,lng", for the place spinner. */
    public static Object getLatlongAllSite(Req q) {
        if (user(q) == null) {
            return status(0);
        }
        List<Map<String, String>> sites = new ArrayList<>();
        for (Map<String, String> s : q.db.table("travel_sites")) {
            sites.add(Db.row("site_id", s.get("site_id"), "site_name", s.get("site_name"), "latlong", s.get("latlong")));
        }
        Map<String, Object> out = status(1);
        out.put("arraySite", sites);
        return out;
    }

    /** Opens a trip now; place_start_real is the site nearest to the position the app sent. */
    public static Object SaveStartTravel(Req q) {
        Map<String, String> u = user(q);
        double[] start = point(q.p("latlong_start"));
        if (u == null || q.p("travel_name").isEmpty() || q.p("place_start").isEmpty() || start == null
                || number(q.p("mile_start")) == null) {
            return status(0);
        }
        LocalDateTime now = LocalDateTime.now();
        Map<String, String> row = Db.row("travel_id", q.db.nextId("travel", "travel_id"), "travel_name", q.p("travel_name"),
                "emp_id", u.get("user_id"), "start_date", now.toLocalDate().toString(),
                "start_time", now.format(DateTimeFormatter.ofPattern("HH:mm:ss")), "end_date", "", "end_time", "",
                "place_start", q.p("place_start"), "place_start_real", nearestSite(q, start), "mile_start", q.p("mile_start"),
                "latlong_start", q.p("latlong_start"), "place_end", "", "place_end_real", "", "mile_end", "",
                "latlong_end", "", "distance", "", "distance_end", "", "latlong_text_real", q.p("latlong_start"),
                "step_number", "1");
        q.db.insert("travel", row);
        Map<String, Object> out = status(1);
        out.put("travel_id", row.get("travel_id"));
        out.put("start_date", row.get("start_date"));
        out.put("start_time", row.get("start_time"));
        return out;
    }

    /**
     * Closes the user's open trip: distance is the mile difference, distance_end the length in km of
     * the route (latlong_text_real, points joined by "@").
     */
    public static Object SaveEndTravel(Req q) {
        Map<String, String> u = user(q);
        List<Map<String, String>> open = u == null ? new ArrayList<Map<String, String>>()
                : q.db.where("travel", "travel_id", q.p("travel_id"), "emp_id", u.get("user_id"), "step_number", "1");
        double[] end = point(q.p("latlong_end"));
        Double mileEnd = number(q.p("mile_end"));
        if (open.isEmpty() || end == null || mileEnd == null || q.p("place_end").isEmpty()
                || mileEnd < number(open.get(0).get("mile_start"))) {
            return status(0);
        }
        double km = 0;
        double[] last = null;
        for (String part : q.p("latlong_text_real").split("@")) {
            double[] p = point(part);
            if (p != null) {
                if (last != null) {
                    km += kilometres(last, p);
                }
                last = p;
            }
        }
        LocalDateTime now = LocalDateTime.now();
        Map<String, String> t = open.get(0);
        t.put("end_date", now.toLocalDate().toString());
        t.put("end_time", now.format(DateTimeFormatter.ofPattern("HH:mm:ss")));
        t.put("place_end", q.p("place_end"));
        t.put("place_end_real", nearestSite(q, end));
        t.put("mile_end", q.p("mile_end"));
        t.put("latlong_end", q.p("latlong_end"));
        t.put("latlong_text_real", q.p("latlong_text_real"));
        t.put("distance", String.format(Locale.US, "%.1f", mileEnd - number(t.get("mile_start"))));
        t.put("distance_end", String.format(Locale.US, "%.2f", km));
        t.put("step_number", "2");
        return status(1);
    }

    /**
     * The user's ended trips, newest first, filtered by name and (check_date "1") by a start date
     * within start_date..end_date; one page from search_limit_start, with the total as num_row.
     */
    public static Object GetListingHistoryTravel(Req q) {
        Map<String, String> u = user(q);
        List<Map<String, String>> rows = new ArrayList<>();
        if (u != null) {
            LocalDate from = date(q.p("start_date"));
            LocalDate to = date(q.p("end_date"));
            for (Map<String, String> t : q.db.where("travel", "emp_id", u.get("user_id"), "step_number", "2")) {
                LocalDate d = date(t.get("start_date"));
                boolean inRange = !"1".equals(q.p("check_date"))
                        || (d != null && from != null && to != null && !d.isBefore(from) && !d.isAfter(to));
                if (t.get("travel_name").contains(q.p("travel_name")) && inRange) {
                    rows.add(t);
                }
            }
        }
        if (rows.isEmpty()) {
            return status(0);
        }
        rows.sort(Comparator.comparing((Map<String, String> t) -> t.get("start_date") + " " + t.get("start_time")).reversed());
        int from = Math.min(rows.size(), Math.max(0, number(q.p("search_limit_start")) == null ? 0 : number(q.p("search_limit_start")).intValue()));
        int size = number(q.p("search_limit_item")) == null ? 10 : number(q.p("search_limit_item")).intValue();
        Map<String, Object> out = status(1);
        out.put("num_row", String.valueOf(rows.size()));
        out.put("arrayHistory", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
        return out;
    }

    /** Deletes one of the user's trips. */
    public static Object DeleteTravel(Req q) {
        Map<String, String> u = user(q);
        List<Map<String, String>> found = u == null ? new ArrayList<Map<String, String>>()
                : q.db.where("travel", "travel_id", q.p("travel_id"), "emp_id", u.get("user_id"));
        if (found.isEmpty()) {
            return status(0);
        }
        q.db.table("travel").remove(found.get(0));
        return status(1);
    }

    /** Queues the trip's PDF (built from the map snapshot the app sends, a Base64 JPEG) for the given address. */
    public static Object SendTravelFilePDF(Req q) {
        Map<String, String> u = user(q);
        List<Map<String, String>> found = u == null ? new ArrayList<Map<String, String>>()
                : q.db.where("travel", "travel_id", q.p("travel_id"), "emp_id", u.get("user_id"));
        if (found.isEmpty() || !q.p("email").contains("@") || q.p("EncodeStringMap").isEmpty()) {
            return status(0);
        }
        q.db.insert("travel_mail", Db.row("travel_id", q.p("travel_id"), "email", q.p("email"),
                "map_jpeg", q.p("EncodeStringMap")));
        return status(1);
    }

    private static String nearestSite(Req q, double[] p) {
        String name = "";
        double best = Double.MAX_VALUE;
        for (Map<String, String> s : q.db.table("travel_sites")) {
            double[] sp = point(s.get("latlong"));
            if (sp != null && kilometres(p, sp) < best) {
                best = kilometres(p, sp);
                name = s.get("site_name");
            }
        }
        return name;
    }

    /** "lat,lng" as two numbers, or null. */
    private static double[] point(String s) {
        String[] parts = s == null ? new String[0] : s.split(",");
        if (parts.length != 2 || number(parts[0]) == null || number(parts[1]) == null) {
            return null;
        }
        return new double[]{number(parts[0]), number(parts[1])};
    }

    private static Double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * A date sent as year-month-day, with or without leading zeros (a day past the month's end, as
     * the app's "one month back" can give, is the month's last day); null if it is not one.
     */
    private static LocalDate date(String s) {
        try {
            String[] p = s.split("-");
            YearMonth month = YearMonth.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]));
            return month.atDay(Math.min(Integer.parseInt(p[2]), month.lengthOfMonth()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Great-circle distance (haversine). */
    private static double kilometres(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }
}
