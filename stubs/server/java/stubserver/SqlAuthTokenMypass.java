// Stand-in for the app's company server: endpoints of application/sql_auth_token_mypass.php (signing the MyPass
// web page in with the app), one static method per mode. Table mypass_auth_tokens (data/MainMenu.json): the codes
// that MyPass login pages show, status 0 = waiting, 1 = signed in as user_id.
package stubserver;

import java.util.List;
import java.util.Map;

public class SqlAuthTokenMypass {

    /** ScanQrCodeLoginMyPass: the scanned auth_token, waiting, is signed in as the user of TOKEN. */
    public static Object CheckAuthTokenMypass(Req q) {
        Map<String, String> u = q.user();
        if (u == null) {
            return Db.row("StatusID", "0", "msg", "ไม่พบข้อมูลผู้ใช้งาน");
        }
        List<Map<String, String>> t = q.db.where("mypass_auth_tokens", "auth_token", q.p("auth_token"), "status", "0");
        if (t.isEmpty()) {
            return Db.row("StatusID", "0", "msg", "QR Code ไม่ถูกต้องหรือหมดอายุ กรุณาลองใหม่");
        }
        t.get(0).put("status", "1");
        t.get(0).put("user_id", u.get("user_id"));
        return Db.row("StatusID", "1", "msg", "");
    }
}
