// Stand-in for the app's company server: endpoints of application/sql_manual.php (user manuals), one static method per mode.
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

public class SqlManual {

    /** The user manuals (id, name, path of the PDF, icon), for a signed-in user. */
    public static Object GetManual(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (q.user() == null) {
            out.put("StatusID", 0);
            out.put("message", "ไม่พบข้อมูลผู้ใช้งาน");
            return out;
        }
        out.put("StatusID", 1);
        out.put("array_config", q.db.table("manuals"));
        return out;
    }
}
