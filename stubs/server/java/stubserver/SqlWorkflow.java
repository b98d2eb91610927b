// Stand-in for sql_workflow.php: the workflow login name of an employee (ModuleWorkflowNew).
package stubserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SqlWorkflow {

    /** TOKEN and User_id of the app login give the employee's workflow login (wfn_users.user_login). */
    public static Object GetUserLoginWorkflow(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        List<Map<String, String>> found = q.user() == null ? null : q.db.where("wfn_users", "emp_id", q.p("User_id"));
        boolean ok = found != null && !found.isEmpty();
        out.put("StatusID", ok ? 1 : 0);
        out.put("user_login", ok ? found.get(0).get("user_login") : "");
        return out;
    }
}
