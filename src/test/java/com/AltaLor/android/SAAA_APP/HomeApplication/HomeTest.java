/*
 * Drives the app in Robolectric from the splash through the public home, checking each screen
 * against rows the stub server serves. Before each test, the splash is built and the looper clock
 * is advanced 1.5 s until it starts HomeActivity, which is then built from that intent. Tests
 * click home views, take the screen started next with next, build it, and poll the looper with its
 * clock running until lists or fields fill. Tests that add deliveries insert into the server's
 * shared table and remove that row in finally, so later tests see the seeded data.
 */
package com.AltaLor.android.SAAA_APP.HomeApplication;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.AltaLor.android.SAAA_APP.HomeApplication.Activity.HomeActivity;
import com.AltaLor.android.SAAA_APP.HomeApplication.Activity.ListAllPageFacebook;
import com.AltaLor.android.SAAA_APP.HomeApplication.Activity.ListContentNews;
import com.AltaLor.android.SAAA_APP.HomeApplication.Activity.PortfolioActivity;
import com.AltaLor.android.SAAA_APP.HomeApplication.FileSetAdapter.MyAdaterImageNewsAll;
import com.AltaLor.android.SAAA_APP.HomeApplication.FileSetAdapter.MyAdaterPageFacebookAll;
import com.AltaLor.android.SAAA_APP.HomeApplication.FragmentView.FragmentViewPortfolioCustomerOld;
import com.AltaLor.android.SAAA_APP.HomeApplication.FragmentView.FragmentViewPortfolioCustomerPresent;
import com.AltaLor.android.SAAA_APP.LoadApplication.SplashScreen;
import com.AltaLor.android.SAAA_APP.LoginAndRegister.ShadowFirebaseInstanceId;
import com.AltaLor.android.SAAA_APP.R;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Map;

import stubserver.Db;

import static com.AltaLor.android.SAAA_APP.AppTestSupport.server;
import static com.AltaLor.android.SAAA_APP.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start and the public home: SplashScreen → HomeActivity (five pages), and from its pages the news
 * list, the company's pages and a member's portfolio, against PublicRelations/news_content.php,
 * ContentRelations.php and sql_customer_portfolio (stubs/server/data/Home.json, and the member
 * deliveries of ModuleDataCustomerMLM.json).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Rebuilt by start for each test; next reads the screens this activity starts.
     */
    private HomeActivity home;

    /** Idles the main looper with the clock running, for the screens' delayed loads. */
    private static void waitRunning(java.util.function.BooleanSupplier cond) {
        // waitFor only runs what is already due; advancing the clock 100 ms on each poll also lets
        // postDelayed loads fire, so a 1 s delay is reached after about ten polls.
        waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return cond.getAsBoolean();
        });
    }

    private <T extends android.app.Activity> T next(Class<T> screen) {
        // getNextStartedActivity consumes the intent, so a second call sees the following start or
        // null.
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Comparing class names first gives a clear mismatch when a click starts another screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building with the same intent hands the screen its extras, such as the member code typed
        // on the home.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A card's ripple hands its click listener to the card it wraps. */
    private static void tap(View ripple) {
        ((android.view.ViewGroup) ripple).getChildAt(0).performClick();
    }

    /** The view of the portfolio's page of the given class. */
    private static View page(PortfolioActivity screen, Class<?> fragment) {
        // The first attached fragment of the class wins.
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                return f.getView();
            }
        }
        // Reached when no fragment of that class is attached.
        throw new AssertionError(fragment.getName());
    }

    @Before
    public void start() {
        // Starts the server once and sets app.server before any screen is built and sends
        // requests.
        server();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Runs the splash's delayed hand-over; without this idle the intent below is null.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent intent = shadowOf(splash).getNextStartedActivity();
        // The splash must finish itself as it hands over to the home.
        assertTrue(splash.isFinishing());
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the splash's intent so the home gets whatever it passed.
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    @Test
    public void theAppOpensTheHomeWithItsFivePagesAndTheLatestNewsAndPages() {
        ViewPager pager = home.findViewById(R.id.viewpager);
        // The contact tab selects pager index 3 and the home tab brings it back to 0, where the
        // news and page lists are.
        assertEquals(5, pager.getAdapter().getCount());
        home.findViewById(R.id.navigation_contact).performClick();
        assertEquals(3, pager.getCurrentItem());
        home.findViewById(R.id.navigation_home).performClick();
        assertEquals(0, pager.getCurrentItem());

        // the two news and the two pages marked for the home
        RecyclerView news = home.findViewById(R.id.list_news);
        RecyclerView pages = home.findViewById(R.id.list_page);
        // Waiting for two laid-out children rather than two items makes getChildAt(0) below safe.
        waitRunning(() -> news.getAdapter() != null && pages.getAdapter() != null && news.getChildCount() == 2);
        assertEquals(2, pages.getAdapter().getItemCount());
        assertEquals("อบรมการปลูกไม้โตเร็ว", ((TextView) news.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void theNewsListShowsEveryItemNewestFirstAndOpensOne() {
        home.findViewById(R.id.read_all_news).performClick();
        ListContentNews screen = next(ListContentNews.class);
        RecyclerView list = screen.findViewById(R.id.listnews);
        // Three children means every seeded item is laid out, so child 2 is the last in the list's
        // order.
        waitRunning(() -> list.getAdapter() instanceof MyAdaterImageNewsAll && list.getChildCount() == 3);
        assertEquals("ประชุมสมาชิกประจำปี", ((TextView) list.getChildAt(2).findViewById(R.id.title)).getText().toString());
        // the list is kept for the next three days
        assertTrue(screen.getSharedPreferences("TempPublicRelations", 0).getString("GsonNewsAll", "").contains("แจกกล้าไม้ฟรีให้สมาชิก"));

        // The card's button opens a dialog; getLatestDialog returns the one just shown.
        tap(list.getChildAt(1).findViewById(R.id.read_news));
        TextView subtitle = ShadowDialog.getLatestDialog().findViewById(R.id.subtitle);
        assertTrue(subtitle.getText().toString().startsWith("สมาชิกรับกล้าไม้"));
    }

    @Test
    public void thePagesListShowsEveryPageAndOpensOne() {
        home.findViewById(R.id.read_all_page).performClick();
        ListAllPageFacebook screen = next(ListAllPageFacebook.class);
        RecyclerView list = screen.findViewById(R.id.list_page_all);
        // The adapter check skips any earlier adapter set before the list arrives.
        waitRunning(() -> list.getAdapter() instanceof MyAdaterPageFacebookAll && list.getChildCount() == 3);
        assertEquals("เพจรับสมัครงาน", ((TextView) list.getChildAt(2).findViewById(R.id.site)).getText().toString());

        tap(list.getChildAt(0).findViewById(R.id.read_news));
        // Read from the application's record of starts, since the page is opened as an outside
        // link rather than a screen of this test's home.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.parse("fb://page/100000000000001"), open.getData());
    }

    @Test
    public void aMembersCodeShowsTheirPresentAndPastPortfolio() {
        home.findViewById(R.id.navigation_check_workings).performClick();
        EditText code = home.findViewById(R.id.mlm_id);
        // Typed before the click, which reads the field to build the portfolio request.
        code.setText("M-6500000000001");
        home.findViewById(R.id.check_workings).performClick();
        PortfolioActivity screen = next(PortfolioActivity.class);

        // present: the latest wood day 2024-05-20 (12,500 kg) and its month (20,500 kg), saplings, one fuel
        View present = page(screen, FragmentViewPortfolioCustomerPresent.class);
        TextView woodDay = present.findViewById(R.id.value_date_wood);
        // Kilograms show as tonnes: 12,500 kg gives 12.5 and the month's 20,500 kg gives 20.5,
        // while 1,500 saplings keep a grouping separator.
        waitRunning(() -> woodDay.getText().toString().equals("12.5"));
        assertEquals("20.5", ((TextView) present.findViewById(R.id.value_month_wood)).getText().toString());
        assertEquals("1,500", ((TextView) present.findViewById(R.id.value_date_sapling)).getText().toString());
        assertEquals("1", ((TextView) present.findViewById(R.id.num_row_fuel)).getText().toString());

        // past: this month's calendar, with a delivery of today
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // insert returns the row map, and removing that same map in finally drops exactly this
        // row.
        Map<String, String> row = server().db().insert("mlm_deliveries",
                Db.row("mlm_id", "M-6500000000001", "kind", "wood", "node_name_th", "", "date", today, "value", "3000"));
        try {
            ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(1).select();
            View past = page(screen, FragmentViewPortfolioCustomerOld.class);
            TextView woodOfDay = past.findViewById(R.id.value_wood);
            // The 3000 kg delivery of today shows as 3 tonnes.
            waitRunning(() -> woodOfDay.getText().toString().equals("3"));
            assertEquals(View.VISIBLE, past.findViewById(R.id.layout_wood).getVisibility());
            // a day without saplings shows no sapling card
            assertEquals(View.GONE, past.findViewById(R.id.layout_sapling).getVisibility());
        } finally {
            // Removed even when an assertion fails, so other tests see only the seeded deliveries.
            server().db().table("mlm_deliveries").remove(row);
        }
    }

    @Test
    public void bothFuelsOfAMemberAreLaidOutOnThePresentPage() {
        // With the one seeded fuel row, this second fuel of another date makes the count 2.
        Map<String, String> row = server().db().insert("mlm_deliveries",
                Db.row("mlm_id", "M-6500000000001", "kind", "fuel", "node_name_th", "ขี้เลื่อย", "date", "2024-05-19", "value", "2000"));
        try {
            home.findViewById(R.id.navigation_check_workings).performClick();
            ((EditText) home.findViewById(R.id.mlm_id)).setText("M-6500000000001");
            home.findViewById(R.id.check_workings).performClick();
            View present = page(next(PortfolioActivity.class), FragmentViewPortfolioCustomerPresent.class);
            TextView count = present.findViewById(R.id.num_row_fuel);
            // The count can show 2 before the rows are laid out.
            waitRunning(() -> count.getText().toString().equals("2"));
            // One more 100 ms step lets the layout pass place both rows before their views are
            // counted.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // the page scrolls, not the list: both rows are laid out below the cards
            assertEquals(2, ((RecyclerView) present.findViewById(R.id.list_data)).getChildCount());
        } finally {
            server().db().table("mlm_deliveries").remove(row);
        }
    }

    /** A device whose push token has not come yet: Firebase hands the app no token. */
    @Implements(FirebaseInstanceId.class)
    public static class NoPushTokenYet extends ShadowFirebaseInstanceId {
        /**
         * Replaces Firebase's instance id on this test's device only through the Config below.
         */
        @Implementation
        protected String getToken() {
            // No token is stored yet.
            return null;
        }

        @Implementation
        protected Task<InstanceIdResult> getInstanceId() {
            // A completion source that is never set, so listeners on this task never run.
            return new TaskCompletionSource<InstanceIdResult>().getTask();
        }
    }

    @Test
    @Config(shadows = NoPushTokenYet.class)
    public void theEmployeeButtonWorksAgainBeforeThePushTokenHasCome() {
        // The start may be posted, so the looper is polled until it is recorded.
        home.findViewById(R.id.emp).performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        // Taken with getNextStartedActivity so the second click's start is the next one read.
        String first = shadowOf(home).getNextStartedActivity().getComponent().getClassName();

        home.findViewById(R.id.emp).performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        // The second press must start the same screen as the first, proving the button still works
        // while no token has arrived.
        assertEquals(first, shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noMemberCodeOpensNothing() {
        home.findViewById(R.id.navigation_check_workings).performClick();
        // Clicked with the code field left empty.
        home.findViewById(R.id.check_workings).performClick();
        // The empty code is flagged on the field itself.
        assertNotNull(((EditText) home.findViewById(R.id.mlm_id)).getError());
        // Checked at once: the click must start nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
