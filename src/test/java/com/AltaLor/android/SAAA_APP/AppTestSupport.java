package com.AltaLor.android.SAAA_APP;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.MainActivity.MainActivityMenu;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test steps: the company server's stand-in (stubs/server), the logged-in state the login
 * leaves, and waiting on the main looper for answers that Volley delivers from its own threads.
 */
public class AppTestSupport {

    private static StubServer server;
    /** Copies of the tables as seeded, taken when the server starts. */
    private static final Map<String, List<Map<String, String>>> SEEDED = new HashMap<>();

    /** The stand-in server, started once per JVM and sandbox on a free port; app.server points the app at it. */
    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
            for (String t : server.db().tables()) {
                SEEDED.put(t, copy(server.db().table(t)));
            }
        }
        // Each Robolectric sandbox (another graphics mode makes another) has its own server: point the app at this one.
        System.setProperty("app.server", server.url());
        return server;
    }

    /**
     * Puts the tables back as seeded. A test class that changes rows other classes read calls it; it does not wait
     * for answers of an earlier test still on their way.
     */
    public static void reseed(String... tables) {
        synchronized (server().db()) {
            for (String t : tables) {
                List<Map<String, String>> rows = server().db().table(t);
                rows.clear();
                rows.addAll(copy(SEEDED.getOrDefault(t, new ArrayList<Map<String, String>>())));
            }
        }
    }

    private static List<Map<String, String>> copy(List<Map<String, String>> rows) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : rows) {
            out.add(new LinkedHashMap<>(r));
        }
        return out;
    }

    /** Writes the LoginPreferences values that the PIN login writes, for the seeded user EMP001. */
    public static void login(Context context) {
        // Screens check Environment.isExternalStorageManager(), which needs an external volume.
        ShadowEnvironment.addExternalDir("sdcard");
        Map<String, String> u = server().db().where("users", "user_id", "EMP001").get(0);
        SharedPreferences.Editor editor = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE).edit();
        editor.putString("TYPELOGIN", "1");
        editor.putString("TOKEN", u.get("token"));
        editor.putString("USERID", u.get("user_id"));
        editor.putString("USERPIN", u.get("user_pin"));
        editor.putString("IDCARD", u.get("user_id_card"));
        editor.putString("MACADDRESS", "");
        editor.putString("FNAME", u.get("user_name"));
        editor.putString("LNAME", u.get("user_surname"));
        editor.putString("UserEmail", u.get("user_email"));
        editor.putString("LAST_LOGIN_DATE", "");
        editor.putString("LAST_LOGIN_TIME", "");
        editor.putString("Type_Shift", u.get("type_shift"));
        editor.putString("Image_Profile", "");
        editor.putString("EngName", u.get("eng_name"));
        editor.putString("EngSurName", u.get("eng_surname"));
        editor.putString("Position", u.get("position"));
        editor.putString("ValueUserQrCode", u.get("user_id") + " / " + u.get("user_name") + " " + u.get("user_surname"));
        editor.putString("GroupComtype", "");
        editor.putString("CompanyName", "");
        editor.putString("SiteName", "");
        editor.commit();
    }

    /** Switches the logged-in user id and token, as another user's login leaves them. */
    public static void signInAs(String user, String token) {
        RuntimeEnvironment.getApplication().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE).edit()
                .putString("USERID", user).putString("TOKEN", token).commit();
    }

    /** Opens the signed-in user's main menu, taps the tile named name in the server's group grid and returns the screen it starts. */
    public static Intent tapMenuTile(String name) {
        View tile = menuTile(Robolectric.buildActivity(MainActivityMenu.class).setup().get(), name);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearNextStartedActivities();
        ((MaterialRippleLayout) tile).getChildView().performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = app.getNextStartedActivity()) != null);
        return started[0];
    }

    /** The ripple of the tile named name in the server's group grid of a started main menu. */
    public static View menuTile(MainActivityMenu menu, String name) {
        RecyclerView groups = menu.findViewById(R.id.list_group_menu);
        waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() > 0);
        for (int g = 0; g < groups.getAdapter().getItemCount(); g++) {
            groups.scrollToPosition(g);
            idle();
            RecyclerView grid = groups.findViewHolderForAdapterPosition(g).itemView.findViewById(R.id.list_menu);
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (((TextView) grid.getChildAt(i).findViewById(R.id.menu_name)).getText().toString().equals(name)) {
                    return grid.getChildAt(i).findViewById(R.id.ripple);
                }
            }
        }
        throw new AssertionError("no tile " + name);
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the answers still on their way (a tab host loads all its pages at once) until none has come for 300 ms, so
     * that none reaches the views of an ended test while the next one starts.
     */
    public static void settle() {
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 300) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                idle();
                quietSince = System.currentTimeMillis();
            }
            pause();
        }
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper and sleeps in short steps until cond holds; fails after about 30 s. */
    public static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 30 s");
            }
            pause();
        }
    }
}
