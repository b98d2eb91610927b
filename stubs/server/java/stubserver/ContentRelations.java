// Stand-in for the app's company server: application/PublicRelations/ContentRelations.php (public
// relations content, e.g. the company's Facebook pages).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContentRelations {

    /**
     * The content of the type asked for (table pr_contents): page "home" the rows marked for the
     * home, page "all" every one. A wrong KeyContent gets nothing.
     */
    public static Object handle(Req q) {
        List<Map<String, String>> content = new ArrayList<>();
        if (q.p("KeyContent").equals("SAAA-APP->PublicRelations")) {
            for (Map<String, String> c : q.db.where("pr_contents", "type", q.p("type"))) {
                if (q.p("page").equals("all") || c.get("home").equals("1")) {
                    content.add(Db.row("title", c.get("title"), "path_image", c.get("path_image"),
                            "page_id", c.get("page_id"), "page_link", c.get("page_link")));
                }
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("array_content", content);
        return out;
    }
}
