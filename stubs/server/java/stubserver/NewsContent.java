// Stand-in for the app's company server: application/PublicRelations/news_content.php (the news list).
package stubserver;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NewsContent {

    /**
     * The news (table pr_news), newest first: page "home" the ones marked for the home, page "all"
     * every one. Each item's pictures go as array_path, a string holding [{"path": …}, …]. A wrong
     * KeyNews gets no news.
     */
    public static Object handle(Req q) {
        List<Map<String, String>> rows = new ArrayList<>();
        if (q.p("KeyNews").equals("SAAA-APP->MyContentNews")) {
            for (Map<String, String> n : q.db.table("pr_news")) {
                if (q.p("page").equals("all") || n.get("home").equals("1")) {
                    rows.add(n);
                }
            }
        }
        rows.sort((a, b) -> b.get("date").compareTo(a.get("date")));
        List<Map<String, String>> news = new ArrayList<>();
        for (Map<String, String> n : rows) {
            List<Map<String, String>> paths = new ArrayList<>();
            for (String path : n.get("paths").split(",")) {
                paths.add(Db.row("path", path));
            }
            news.add(Db.row("date", n.get("date"), "Title", n.get("Title"), "subTitle", n.get("subTitle"),
                    "array_path", new Gson().toJson(paths)));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("array_news", news);
        return out;
    }
}
