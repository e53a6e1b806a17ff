/*
 * Drives the main screen and the screens it opens under Robolectric against the inherited stub
 * backend, checking the tabs, the policy dialog, the banner, illness class lists, common illnesses
 * and the message badge. Each test seeds saved state (the isFirst flag, the logged-in user) before
 * launching MainActivity through home, then taps views and calls settle so queued work finishes
 * before asserting. Screens a tap starts do not run by themselves: started takes the next started
 * Intent and checks its target class, and a test launches that class with it when it needs the
 * next screen. Some tests point UrlUtils.url at an unreachable local port so requests fail.
 */
package com.garraria.bianque.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.garraria.bianque.R;
import com.garraria.bianque.ScreenTestBase;
import com.garraria.bianque.activity.BannerShowActivity;
import com.garraria.bianque.activity.FindXiangqingActivity;
import com.garraria.bianque.activity.LoginActivity;
import com.garraria.bianque.activity.MainActivity;
import com.garraria.bianque.activity.MoreActivity;
import com.garraria.bianque.activity.XiangqingActivity;
import com.garraria.bianque.activity.XiaoxiActivity;
import com.garraria.bianque.activity.XieYiActivity;
import com.garraria.bianque.activity.ZhanshiActivity;
import com.garraria.bianque.activity.ZixunActivity;
import com.garraria.bianque.utils.SharedPreferenceUtil;
import com.garraria.bianque.utils.UrlUtils;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Test;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's tabs and policy dialog, and the home tab: banner, illness classes, common illnesses, messages. */
public class HomeJobsTest extends ScreenTestBase {

    /**
     * Id of the first user in the stub backend's users list, the normal account these tests log in
     * as.
     */
    private int seededUser() {
        return stub.backend.users.get(0).get("userId").getAsInt();
    }

    /**
     * Saves isFirst before launching: true means the policy was already accepted and no dialog
     * appears, while false brings the policy dialog up on launch.
     */
    private MainActivity home(boolean policyAgreed) {
        SharedPreferenceUtil.SaveData("isFirst", policyAgreed);
        return launch(MainActivity.class);
    }

    /**
     * Fails unless the next Intent the activity started targets the expected class, and returns it
     * so a test can check its extras or launch the screen with it.
     */
    private Intent started(Activity from, Class<?> expected) {
        Intent next = nextStarted(from);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * The holder at that position must already be laid out, or findViewHolderForAdapterPosition
     * returns null and the click throws.
     */
    private void tapRow(Activity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    /**
     * Returns null when no fragment with the TDialog tag is attached; both the policy dialog and
     * the one that replaces it after disagreeing are found by this tag.
     */
    private DialogFragment dialog(FragmentActivity screen) {
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("TDialog");
    }

    private void tapInDialog(FragmentActivity screen, int id) {
        dialog(screen).getView().findViewById(id).performClick();
        settle();
    }

    @Test
    public void tabTapRechecksAccountAndBannedAccountIsSignedOut() {
        // The account is checked again on each tab tap, not only at launch: a normal user sees the
        // tab switch with no toast, then the banned user's tap shows the ban toast and resets the
        // saved userId to 0.
        loggedInAs(seededUser());
        MainActivity main = home(true);
        click(main, R.id.layout_faxian);
        assertTrue(main.findViewById(R.id.common_indicator_list_viewPager).isShown());
        assertNull(lastToast());

        // The second seeded user is the banned one; only the saved login changes here, and the
        // activity is not relaunched.
        loggedInAs(stub.backend.users.get(1).get("userId").getAsInt()); // seeded banned 13800000001
        click(main, R.id.layout_shoye);
        assertTrue(main.findViewById(R.id.rv_changjian).isShown());
        assertEquals("您已被禁止登录", lastToast());
        assertEquals(0, SharedPreferenceUtil.getIntData("userId"));
    }

    @Test
    public void agreeingToThePolicyIsSavedAndItsLinkOpensTheAgreement() {
        // Opening the link starts the agreement screen while the dialog stays up, so agreeing
        // afterwards still works; agreeing removes the dialog, saves isFirst as true, and a fresh
        // launch shows no dialog.
        MainActivity main = home(false);
        assertTrue(dialog(main).getDialog().isShowing());
        tapInDialog(main, R.id.tv_xieyi);
        assertTrue(launch(XieYiActivity.class, started(main, XieYiActivity.class)).findViewById(R.id.im_fanhui).isShown());
        tapInDialog(main, R.id.tv_tongyi);
        assertNull(dialog(main));
        assertTrue(SharedPreferenceUtil.getBooleanData("isFirst"));

        assertNull(dialog(launch(MainActivity.class)));
    }

    @Test
    public void disagreeingAsksAgainAndQuittingLeavesThePolicyUnaccepted() {
        // Disagreeing replaces the policy dialog with another; tv_chongxin brings back the very
        // same policy fragment, while tv_tuichu finishes the activity without saving, so the next
        // launch asks again.
        MainActivity main = home(false);
        DialogFragment policy = dialog(main);
        tapInDialog(main, R.id.tv_butongyi);
        // Fragment equality is identity, so this proves a different dialog fragment took the tag.
        assertNotEquals(policy, dialog(main));
        tapInDialog(main, R.id.tv_chongxin);
        assertEquals(policy, dialog(main));

        tapInDialog(main, R.id.tv_butongyi);
        tapInDialog(main, R.id.tv_tuichu);
        assertNull(dialog(main));
        assertTrue(main.isFinishing());
        assertFalse(SharedPreferenceUtil.getBooleanData("isFirst"));
        assertTrue(dialog(launch(MainActivity.class)).getDialog().isShowing());
    }

    @Test
    public void bannerOpensPageArticleOrIllnessByItsStyle() {
        MainActivity main = home(true);
        // The banner's first child is its ViewPager, expected to hold three pages, one per banner
        // style.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        Map<String, Intent> opened = new HashMap<>();
        // Every child of the pager is clicked on each page, since the pager also keeps
        // neighbouring pages as children; keying by target class collapses repeated clicks on the
        // same banner into one entry.
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page, false);
            settle();
            for (int k = 0; k < pager.getChildCount(); k++) {
                pager.getChildAt(k).performClick();
                Intent next = nextStarted(main);
                opened.put(next.getComponent().getClassName(), next);
            }
        }
        // The illness banner carries title and diseasesId, the article banner carries aticleId,
        // and the web banner a url extra.
        Intent illness = opened.get(XiangqingActivity.class.getName());
        assertEquals("感冒", illness.getStringExtra("title"));
        assertEquals("1", illness.getStringExtra("diseasesId"));
        assertEquals("1", opened.get(FindXiangqingActivity.class.getName()).getStringExtra("aticleId"));
        Intent web = opened.get(BannerShowActivity.class.getName());

        // The web screen must load exactly the url extra, and fetching that url from the stub must
        // return the banner page's text.
        BannerShowActivity show = launch(BannerShowActivity.class, web);
        String url = shadowOf((WebView) show.findViewById(R.id.web)).getLastLoadedUrl();
        assertEquals(web.getStringExtra("url"), url);
        assertTrue(fetch(url).contains("本月问诊服务费八折"));
    }

    @Test
    public void illnessClassOpensItsIllnessesAndMoreOpensAllClasses() {
        // Eight class cells: the first opens ZhanshiActivity for its class, listing two illnesses
        // whose second row opens the illness page with diseasesId 2; the eighth opens MoreActivity
        // instead.
        MainActivity main = home(true);
        RecyclerView classes = main.findViewById(R.id.rv_guan);
        assertEquals(8, classes.getAdapter().getItemCount());
        tapRow(main, R.id.rv_guan, 0);
        ZhanshiActivity zhanshi = launch(ZhanshiActivity.class, started(main, ZhanshiActivity.class));
        assertEquals("呼吸科", text(zhanshi, R.id.tv_name));
        assertEquals(2, ((RecyclerView) zhanshi.findViewById(R.id.rv_data)).getAdapter().getItemCount());
        tapRow(zhanshi, R.id.rv_data, 1);
        Intent cough = started(zhanshi, XiangqingActivity.class);
        assertEquals("咳嗽", cough.getStringExtra("title"));
        assertEquals("2", cough.getStringExtra("diseasesId"));

        tapRow(main, R.id.rv_guan, 7);
        MoreActivity more = launch(MoreActivity.class, started(main, MoreActivity.class));
        RecyclerView rows = more.findViewById(R.id.rv_dabing);
        assertEquals(8, rows.getAdapter().getItemCount());
        // Child 1 of the first row's fnrg_details container is the same second illness; it is
        // clicked twice to check a repeated tap still starts the page.
        ViewGroup first = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fnrg_details);
        first.getChildAt(1).performClick();
        Intent fromMore = started(more, XiangqingActivity.class);
        assertEquals("咳嗽", fromMore.getStringExtra("title"));
        assertEquals("2", fromMore.getStringExtra("diseasesId"));
        first.getChildAt(1).performClick();
        assertEquals("2", started(more, XiangqingActivity.class).getStringExtra("diseasesId"));
    }

    @Test
    public void loadingPastTheLastPageOrFailingKeepsTheIllnessesAndThePage() throws Exception {
        // Loading more must reach the backend yet, when nothing new comes back, leave the two rows
        // and keep page at 1 rather than advance it.
        MainActivity main = home(true);
        tapRow(main, R.id.rv_guan, 0);
        ZhanshiActivity zhanshi = launch(ZhanshiActivity.class, started(main, ZhanshiActivity.class));
        loadMore(zhanshi);
        // The stub records each request by name, so the last entry shows the load-more call was
        // made.
        assertEquals("illList", stub.backend.requests.get(stub.backend.requests.size() - 1));
        assertEquals(2, ((RecyclerView) zhanshi.findViewById(R.id.rv_data)).getAdapter().getItemCount());
        assertEquals(1, page(zhanshi));

        tapRow(main, R.id.rv_guan, 7);
        MoreActivity more = launch(MoreActivity.class, started(main, MoreActivity.class));
        loadMore(more);
        assertEquals(1, page(more));
        // Port 1 on localhost is unreachable, so the next loads on both screens fail; each must
        // show the toast and keep page at 1.
        UrlUtils.url = "http://127.0.0.1:1/medical-care/Entrance";
        loadMore(zhanshi);
        loadMore(more);
        assertEquals("网络异常", lastToast());
        assertEquals(1, page(zhanshi));
        assertEquals(1, page(more));
    }

    /**
     * Starts the refresh layout's load-more directly, as a pull-up would, then settles so the
     * request and its callback complete.
     */
    private void loadMore(Activity screen) {
        ((TwinklingRefreshLayout) screen.findViewById(R.id.tl_fresh)).startLoadMore();
        settle();
    }

    /** The last page a list screen loaded; loading more asks for the one after it. */
    private static int page(Activity screen) throws ReflectiveOperationException {
        // getDeclaredField looks only at the screen's own class, so each screen passed in must
        // declare page itself, not inherit it.
        Field page = screen.getClass().getDeclaredField("page");
        page.setAccessible(true);
        return page.getInt(screen);
    }

    @Test
    public void unreachableServerIsReported() {
        // Set before launch, so the home screen's first requests already fail and raise the toast.
        UrlUtils.url = "http://127.0.0.1:1/medical-care/Entrance";
        home(true);
        assertEquals("网络异常", lastToast());
    }

    @Test
    public void commonIllnessShowsItsPageAndStartsAConsultation() {
        // When logged in, tapping tv_zixun starts ZixunActivity with the illness's diseasesId and
        // finishes the illness page; the page's web view loads a url the stub serves.
        loggedInAs(seededUser());
        MainActivity main = home(true);
        tapRow(main, R.id.rv_changjian, 0);
        XiangqingActivity page = launch(XiangqingActivity.class, started(main, XiangqingActivity.class));
        assertEquals("感冒", text(page, R.id.tv_title));
        String url = shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl();
        assertTrue(fetch(url).contains("感冒多由病毒引起"));

        click(page, R.id.tv_zixun);
        assertEquals("1", started(page, ZixunActivity.class).getStringExtra("diseasesId"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void badgeShowsUnreadMessagesWhichOpenTheMessageCentre() {
        // The seeded user has two unread messages, shown as the badge text; opening the message
        // tab starts XiaoxiActivity and hides the badge.
        loggedInAs(seededUser());
        MainActivity main = home(true);
        assertTrue(main.findViewById(R.id.iv_dot).isShown());
        assertEquals("2", text(main, R.id.iv_dot));
        click(main, R.id.layout_xiaoxi);
        started(main, XiaoxiActivity.class);
        assertEquals(View.GONE, main.findViewById(R.id.iv_dot).getVisibility());
    }

    @Test
    public void loggedOutUserIsSentToLogInForMessagesAndConsulting() {
        // Logged out, no badge shows, and both the message tab and tv_zixun start LoginActivity;
        // unlike the logged-in case, the illness page stays open.
        MainActivity main = home(true);
        assertFalse(main.findViewById(R.id.iv_dot).isShown());
        click(main, R.id.layout_xiaoxi);
        started(main, LoginActivity.class);

        tapRow(main, R.id.rv_changjian, 0);
        XiangqingActivity page = launch(XiangqingActivity.class, started(main, XiangqingActivity.class));
        click(page, R.id.tv_zixun);
        started(page, LoginActivity.class);
        assertFalse(page.isFinishing());
    }

    /**
     * The \\A delimiter matches only at the start of input, so next returns the whole body as one
     * token; an empty body throws NoSuchElementException, and IO errors are rethrown unchecked.
     */
    private static String fetch(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
