/*
 * Checks the launch path from the splash screen to the main screen. The splash must send the
 * public startup request, start MainActivity after three simulated seconds and finish itself. On
 * the main screen, the first tab fills both of its lists. Clicking the second tab shows its pager
 * and hides the first tab's list, and clicking the third shows the login label for a user who is
 * not logged in.
 */
package com.garraria.bianque;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garraria.bianque.activity.MainActivity;
import com.garraria.bianque.activity.WelcomeActivity;
import com.garraria.bianque.utils.SharedPreferenceUtil;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the splash sends the startup check and opens the main screen with its three tabs. */
public class StartTest extends ScreenTestBase {

    @Test
    public void splashOpensMainScreenWhoseTabsShow() {
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        assertTrue(stub.backend.requests.contains("public"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent next = nextStarted(welcome);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // Stores isFirst as true before launching, the same step AccountJobsTest calls
        // policyAccepted, so the main screen opens past its first-run state.
        SharedPreferenceUtil.SaveData("isFirst", true);
        MainActivity main = launch(MainActivity.class, next);
        RecyclerView common = main.findViewById(R.id.rv_changjian);
        assertTrue(common.getAdapter().getItemCount() > 0);
        assertTrue(((RecyclerView) main.findViewById(R.id.rv_guan)).getAdapter().getItemCount() > 0);

        // Tab switches go through settle because the click handlers may fire requests whose
        // answers fill the new tab.
        main.findViewById(R.id.layout_faxian).performClick();
        settle();
        assertTrue(main.findViewById(R.id.common_indicator_list_viewPager).isShown());
        assertFalse(common.isShown());

        main.findViewById(R.id.layout_wode).performClick();
        settle();
        // Nothing stored a user in this test, so the last tab must show its not-logged-in label.
        assertEquals("未登录", ((TextView) main.findViewById(R.id.tv_denglu)).getText().toString());
        assertTrue(main.findViewById(R.id.tv_denglu).isShown());
    }
}
