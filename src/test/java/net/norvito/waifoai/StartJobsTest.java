/*
 * Robolectric tests for the first-run path through SplashActivity, the Join sign-up screen and
 * TutorialActivity, each run against a WapleServer started after AppTestSupport.reset. The helper
 * opened waits until a screen has started another one, checks that the first is finishing, and
 * returns the started class name. Each test compares that name with the screen it expects next.
 * The splash test also reads the auth_key table from LogDatabase, and the sign-up test reads the
 * user map that the server filled.
 */
package net.norvito.waifoai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import waplestub.WapleServer;

/** Start, sign-up and tutorial. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private WapleServer server;
    private Context app;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        server = AppTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String opened(Activity from) {
        // peek leaves the intent queued, so getNextStartedActivity below still finds it and then
        // removes it.
        AppTestSupport.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        // Each step on this path is expected to replace its screen, so the screen that started the
        // next one must be finishing.
        assertTrue(from.isFinishing());
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startStoresServerKeyAndOpensJoinThenMainOnceJoined() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(Join.class.getName(), opened(splash));
        // After the first start the auth_key table must hold exactly one row, with non-empty M and
        // E. A count of 1 also rules out a duplicate row.
        Cursor row = LogDatabase.getDatabase(app).rawQuery("select M, E from auth_key", null);
        assertEquals(1, row.getCount());
        row.moveToFirst();
        assertFalse(row.getString(0).isEmpty());
        assertFalse(row.getString(1).isEmpty());
        row.close();

        // Any stored SP_USERKEY counts as joined, so a second splash must open MainActivity
        // instead of Join.
        PrefsUtils.putString(app, "SP_USERKEY", "some-key");
        Activity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), opened(again));
    }

    @Test
    public void signUpStoresTheServersUserKeyAndOpensTutorial() {
        Join join = Robolectric.buildActivity(Join.class).setup().get();
        join.findViewById(R.id.join_submit).performClick();
        // With no gender and no age chosen, submit only shows this toast. The test idles with an
        // always-true condition and then checks that the server recorded no user.
        assertEquals("请选择性别与年龄", AppTestSupport.lastToast());
        AppTestSupport.idleUntil(() -> true);
        assertTrue(server.users.isEmpty());

        join.findViewById(R.id.join_female).performClick();
        // Female gives "1". Clicking male afterwards replaces it, and the server record below
        // expects "0".
        assertEquals("1", join.selectedGender);
        join.findViewById(R.id.join_male).performClick();
        ((Spinner) join.findViewById(R.id.join_age)).setSelection(2);
        // Spinner position 2 should set selectedAge to "30", and the test waits for that before
        // submitting.
        AppTestSupport.idleUntil(() -> join.selectedAge.equals("30"));
        join.findViewById(R.id.join_submit).performClick();
        assertEquals(TutorialActivity.class.getName(), opened(join));
        String key = PrefsUtils.getString(app, "SP_USERKEY");
        // The key saved in preferences must be one the server generated during this join.
        assertTrue(server.users.containsKey(key));
        // the device id from "c", d = age, e = gender ("0" = male)
        assertEquals(Arrays.asList(DeviceIdUtils.getDeviceId().replace("-", ""), "30", "0"), Arrays.asList(server.users.get(key)));
    }

    @Test
    public void tutorialNextMovesOnePageAndStartOpensMain() {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        ViewPager pager = (ViewPager) tutorial.findViewById(R.id.tutorial_pager);
        View start = tutorial.findViewById(R.id.Start_btn);
        // Each Next click moves exactly one page. Start stays hidden on page 1 and shows on page
        // 2, where Next is hidden.
        tutorial.findViewById(R.id.Next_btn).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.GONE, start.getVisibility());
        tutorial.findViewById(R.id.Next_btn).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(View.GONE, tutorial.findViewById(R.id.Next_btn).getVisibility());
        start.performClick();
        assertEquals(MainActivity.class.getName(), opened(tutorial));
    }
}
