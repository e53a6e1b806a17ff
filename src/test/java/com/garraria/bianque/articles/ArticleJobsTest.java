package com.garraria.bianque.articles;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.webkit.WebView;

import com.garraria.bianque.Fragment.FindDetailsFragment;
import com.garraria.bianque.Fragment.FindFragment;
import com.garraria.bianque.R;
import com.garraria.bianque.ScreenTestBase;
import com.garraria.bianque.activity.FindXiangqingActivity;
import com.garraria.bianque.activity.LoginActivity;
import com.garraria.bianque.activity.MainActivity;
import com.garraria.bianque.activity.MyshoucangActivity;
import com.garraria.bianque.activity.SearchActivity;
import com.garraria.bianque.activity.SearchResultActivity;
import com.garraria.bianque.activity.XiangqingActivity;
import com.garraria.bianque.activity.XiaoxiActivity;
import com.garraria.bianque.adapter.ArticalListAdapter2;
import com.garraria.bianque.bean.ArticalListBean;
import com.garraria.bianque.event.MessageEvent;
import com.garraria.bianque.utils.SharedPreferenceUtil;
import com.garraria.bianque.utils.UrlUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Article and search jobs: the find tab, an article, favourites, search and its results, the old find tab. */
public class ArticleJobsTest extends ScreenTestBase {

    @Test
    public void findTabPagesFiltersAndOpensArticles() {
        // Page 0 is expected to open with 10 rows and to reach 11 after one load-more. After that
        // the bottom footer must show the no-more-data text.
        View page = findTabPage(openFindTab(), 0);
        TwinklingRefreshLayout fresh = page.findViewById(R.id.tl_frsah);
        assertEquals(10, rows(page).getAdapter().getItemCount());
        assertTrue(page.findViewById(R.id.tv_no_data_bot).isShown());
        fresh.startLoadMore();
        settle();
        assertEquals(11, rows(page).getAdapter().getItemCount());
        assertEquals("没有更多数据了", text(page, R.id.tv_no_data_bot));
        // a keyword after loading more filters from the first page
        search(page.getRootView().findViewById(R.id.et_search), "感冒");
        assertEquals(1, rows(page).getAdapter().getItemCount());
        assertEquals("如何预防感冒", text(rows(page).getChildAt(0), R.id.tv_title));
        // A word that matches nothing shows the empty-page view instead of rows.
        search(page.getRootView().findViewById(R.id.et_search), "无此文章");
        assertTrue(page.findViewById(R.id.tv_no_data).isShown());
        // An empty keyword goes back to the unfiltered list, and one load-more brings it to 11
        // rows again.
        search(page.getRootView().findViewById(R.id.et_search), "");
        fresh.startLoadMore();
        settle();
        assertEquals(11, rows(page).getAdapter().getItemCount());
        // a tap on the list leaves pull to refresh working
        page.findViewById(R.id.tl_frsah).performClick();
        settle();
        // Refresh reloads only the first page, so the count drops from 11 back to 10.
        fresh.startRefresh();
        settle();
        assertEquals(10, rows(page).getAdapter().getItemCount());

        // Row 1 opens article id 2, and a tap on row 0's first picture opens id 1, so both click
        // targets carry their own row's id.
        rows(page).getChildAt(1).findViewById(R.id.ll_layout).performClick();
        assertEquals("2", nextStarted((Activity) page.getContext()).getStringExtra("aticleId"));
        ((ViewGroup) rows(page).getChildAt(0).findViewById(R.id.rv_pic_list)).getChildAt(0).performClick();
        assertEquals("1", nextStarted((Activity) page.getContext()).getStringExtra("aticleId"));
    }

    @Test
    public void findTabCategoryShowsItsArticles() {
        MainActivity main = openFindTab();
        // The indicator's first child holds the category tabs. Four are expected, with 饮食 at index
        // 2.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.common_indicator_list_indicator)).getChildAt(0);
        assertEquals(4, tabs.getChildCount());
        assertEquals("饮食", ((TextView) tabs.getChildAt(2)).getText().toString());
        tabs.getChildAt(2).performClick();
        settle();
        // The page is read from the pager adapter at the clicked tab's index, so the tab index and
        // page position must stay in step.
        View page = findTabPage(main, 2);
        assertEquals(4, rows(page).getAdapter().getItemCount());
        assertEquals("胃不好吃什么", text(rows(page).getChildAt(0), R.id.tv_title));
    }

    @Test
    public void removedFindPageTakesNoMoreKeywords() {
        // A bare FragmentActivity hosts the fragment with category 1, so it can be added and
        // removed directly without the main screen.
        FragmentActivity host = launch(FragmentActivity.class);
        FindDetailsFragment find = new FindDetailsFragment();
        Bundle args = new Bundle();
        args.putString(UrlUtils.CTG_ID_EXTRA, "1");
        find.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, find).commitNow();
        settle();
        host.getSupportFragmentManager().beginTransaction().remove(find).commitNow();
        // The request count is sampled after removal. A type-1 keyword event posted afterwards
        // must add no request, so the removed fragment must no longer react to the bus.
        int asked = stub.backend.requests.size();
        MessageEvent keyword = new MessageEvent();
        keyword.setType(1);
        keyword.setContent("感冒");
        EventBus.getDefault().post(keyword);
        settle();
        assertEquals(asked, stub.backend.requests.size());
    }

    @Test
    public void articleShowsItsPageFavouritesAndShares() throws Exception {
        loggedInAs(userId());
        FindXiangqingActivity article = openArticle("1");
        String url = shadowOf((WebView) article.findViewById(R.id.web)).getLastLoadedUrl();
        assertTrue(url.contains("/articleDetail?articleId=1&"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("春季养生要点"));
        }
        // Each toggle is checked on a freshly opened screen, so the icon reflects the stored
        // favourite rather than the clicked screen's own state.
        assertEquals(R.mipmap.shoucang, icon(article));
        article.findViewById(R.id.im_shoucang).performClick();
        settle();
        assertEquals(R.mipmap.yishoucang, icon(openArticle("1")));
        article.findViewById(R.id.im_shoucang).performClick();
        settle();
        assertEquals(R.mipmap.shoucang, icon(openArticle("1")));

        article.findViewById(R.id.im_fenxiang).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_weixin).performClick();
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("取消分享", lastToast());
    }

    @Test
    public void loggedOutFavouriteAsksToLogIn() throws Exception {
        // This test builds the screen with a controller rather than launch, so it can pause and
        // resume the same instance around logging in.
        ActivityController<FindXiangqingActivity> controller = Robolectric.buildActivity(FindXiangqingActivity.class,
                new Intent().putExtra("aticleId", "1")).setup();
        settle();
        FindXiangqingActivity article = controller.get();
        article.findViewById(R.id.im_shoucang).performClick();
        settle();
        // While logged out, the favourite tap must start LoginActivity and send no likeArticle
        // request.
        assertEquals(LoginActivity.class.getName(), nextStarted(article).getComponent().getClassName());
        assertFalse(stub.backend.requests.contains("likeArticle"));
        // logged in on the opened screen and back: the user's favourite shows and can be taken back
        like(1);
        // The favourite is stored on the backend while the screen is paused. Resume must reread
        // it, because the icon has to change without another tap.
        controller.pause();
        loggedInAs(userId());
        controller.resume();
        settle();
        assertEquals(R.mipmap.yishoucang, icon(article));
        article.findViewById(R.id.im_shoucang).performClick();
        settle();
        assertEquals(R.mipmap.shoucang, icon(openArticle("1")));
        // Finishes the lifecycle of the controller-built screen before the test ends.
        controller.pause().stop().destroy();
    }

    @Test
    public void favouritesListTheCurrentOnesAndOpen() throws Exception {
        loggedInAs(userId());
        // The taps favourite 1, favourite 3 and then unfavourite 1, leaving only article 3, which
        // the list must show as its one row.
        for (String id : new String[]{"1", "3", "1"}) {
            openArticle(id).findViewById(R.id.im_shoucang).performClick();
            settle();
        }
        MyshoucangActivity mine = launch(MyshoucangActivity.class);
        RecyclerView list = mine.findViewById(R.id.rv_shoucang);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("胃不好吃什么", text(list.getChildAt(0), R.id.tv_title));
        list.getChildAt(0).findViewById(R.id.ll_layout).performClick();
        assertEquals("3", nextStarted(mine).getStringExtra("aticleId"));

        // Article 3 is unfavourited from another screen, and the list only drops it after a
        // refresh.
        openArticle("3").findViewById(R.id.im_shoucang).performClick();
        settle();
        ((TwinklingRefreshLayout) mine.findViewById(R.id.tl_fresh)).startRefresh();
        settle();
        assertEquals(0, list.getAdapter().getItemCount());

        // an empty or failed next page is asked for again
        for (int id = 1; id <= 10; id++) like(id);
        // The ten seeded favourites fill one page of 10 on refresh, and the first load-more then
        // finds nothing more.
        TwinklingRefreshLayout fresh = mine.findViewById(R.id.tl_fresh);
        fresh.startRefresh();
        settle();
        assertEquals(10, list.getAdapter().getItemCount());
        fresh.startLoadMore();
        settle();
        // The base URL is pointed at a closed local port, so the next load-more fails with the
        // network-error toast.
        UrlUtils.url = "http://127.0.0.1:1/medical-care/Entrance";
        fresh.startLoadMore();
        settle();
        assertEquals("网络异常", lastToast());
        // After pointApp and an 11th favourite, one load-more must reach 11 rows. Neither the
        // empty page nor the failed page may have moved on the page being asked for.
        stub.pointApp();
        like(11);
        fresh.startLoadMore();
        settle();
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void articleRowWithoutContentShowsNoEarlierText() {
        // The adapter is built by hand in a bare host, so two items can be bound one after the
        // other into the same row position.
        FragmentActivity host = launch(FragmentActivity.class);
        RecyclerView rows = new RecyclerView(host);
        rows.setLayoutManager(new LinearLayoutManager(host));
        ArticalListAdapter2 adapter = new ArticalListAdapter2(host);
        rows.setAdapter(adapter);
        host.setContentView(rows);
        adapter.setNewData(Arrays.asList(new Gson().fromJson("{title:'一',content:'有内容'}", ArticalListBean.ClassListBean.class)));
        settle();
        // The second item has empty content. Its description must be empty, not the 有内容 left over
        // from the earlier bind.
        adapter.setNewData(Arrays.asList(new Gson().fromJson("{title:'二',content:''}", ArticalListBean.ClassListBean.class)));
        settle();
        assertEquals("二", text(rows.getChildAt(0), R.id.tv_title));
        assertEquals("", text(rows.getChildAt(0), R.id.tv_artical_des));
    }

    @Test
    public void searchByTypedWordHotWordAndHistory() {
        // Type 2 must be passed on to the result screen, which assertResult checks.
        SearchActivity search = launch(SearchActivity.class, new Intent().putExtra("type", "2"));
        ViewGroup hot = search.findViewById(R.id.fnrg_hot);
        assertEquals("感冒", ((TextView) hot.getChildAt(0)).getText().toString());
        assertEquals(4, hot.getChildCount());
        // No search has run yet, so the history block is hidden.
        assertFalse(search.findViewById(R.id.layout_lishi).isShown());

        // An empty word is refused with a toast and starts nothing.
        search((EditText) search.findViewById(R.id.et_sousuo), "");
        assertEquals("搜索内容不能为空", lastToast());
        assertNull(nextStarted(search));
        search((EditText) search.findViewById(R.id.et_sousuo), "失眠");
        assertResult(nextStarted(search), "失眠");
        hot.getChildAt(0).performClick();
        assertResult(nextStarted(search), "感冒");

        // A fresh screen lists the two earlier searches, 失眠 and then 感冒. 感冒 sits at index 0, so
        // the latest entry comes first.
        search = launch(SearchActivity.class, new Intent().putExtra("type", "2"));
        ViewGroup history = search.findViewById(R.id.fnrg_history);
        assertEquals(2, history.getChildCount());
        assertEquals("感冒", ((TextView) history.getChildAt(0)).getText().toString());
        history.getChildAt(1).performClick();
        assertResult(nextStarted(search), "失眠");
        // Clearing hides the history block, and the next launch must also show no entries.
        search.findViewById(R.id.im_qingkong).performClick();
        assertFalse(search.findViewById(R.id.layout_lishi).isShown());
        search = launch(SearchActivity.class, new Intent().putExtra("type", "2"));
        assertEquals(0, ((ViewGroup) search.findViewById(R.id.fnrg_history)).getChildCount());
    }

    @Test
    public void searchResultsOpenTheirPagesAndLeaveTheFindTabAlone() {
        // The find tab is opened first, so its page-0 list can be checked after the result screen
        // has run.
        View findPage = findTabPage(openFindTab(), 0);
        SearchResultActivity result = launch(SearchResultActivity.class,
                new Intent().putExtra("kwords", "感冒").putExtra("type", "2"));
        ViewPager pager = result.findViewById(R.id.vp_base_page);
        // The result screen opens on tab 1, the article results. Tab 0 holds illnesses.
        assertEquals(1, pager.getCurrentItem());
        View articles = page(pager, 1);
        assertEquals(1, rows(articles).getAdapter().getItemCount());
        rows(articles).getChildAt(0).findViewById(R.id.ll_layout).performClick();
        assertEquals("2", nextStarted(result).getStringExtra("aticleId"));

        ((ViewGroup) result.findViewById(R.id.tabLayout)).getChildAt(0).performClick();
        settle();
        View ills = page(pager, 0);
        assertEquals(1, rows(ills).getAdapter().getItemCount());
        rows(ills).getChildAt(0).performClick();
        Intent ill = nextStarted(result);
        // An illness row opens XiangqingActivity with the keyword as its title and the illness id
        // 1.
        assertEquals(XiangqingActivity.class.getName(), ill.getComponent().getClassName());
        assertEquals("感冒", ill.getStringExtra("title"));
        assertEquals("1", ill.getStringExtra("diseasesId"));
        // the result tabs' events are not taken by the find tab's lists as a keyword
        assertEquals(10, rows(findPage).getAdapter().getItemCount());

        // With type 1, a word with no match gives the not-found toast.
        launch(SearchResultActivity.class, new Intent().putExtra("kwords", "无此词").putExtra("type", "1"));
        assertEquals("抱歉！您要的搜索信息不存在", lastToast());
    }

    @Test
    public void oldFindTabHighlightsAndOpensSearchAndMessages() {
        FragmentActivity host = launch(FragmentActivity.class);
        FindFragment find = new FindFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, find).commitNow();
        // a rebuilt view shows its rows once
        host.getSupportFragmentManager().beginTransaction().detach(find).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(find).commitNow();
        assertEquals(4, ((RecyclerView) host.findViewById(R.id.rv_data)).getAdapter().getItemCount());
        host.findViewById(R.id.layout_yangsheng).performClick();
        settle();
        assertTrue(host.findViewById(R.id.tiao_yangsheng).isShown());
        assertEquals(View.INVISIBLE, host.findViewById(R.id.tiao_tuijian).getVisibility());
        host.findViewById(R.id.layout_xiaoxi).performClick();
        settle();
        assertEquals(XiaoxiActivity.class.getName(), nextStarted(host).getComponent().getClassName());
        host.findViewById(R.id.layout_sousuo).performClick();
        SearchActivity search = launch(SearchActivity.class, nextStarted(host));
        search((EditText) search.findViewById(R.id.et_sousuo), "养生");
        assertResult(nextStarted(search), "养生");
    }

    private MainActivity openFindTab() {
        // Stores isFirst as true before launch, then reaches the find tab through its bottom tab
        // and settles so page 0 has loaded.
        SharedPreferenceUtil.SaveData("isFirst", true);
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.layout_faxian).performClick();
        settle();
        return main;
    }

    private static View findTabPage(MainActivity main, int position) {
        return page((ViewPager) main.findViewById(R.id.common_indicator_list_viewPager), position);
    }

    private static View page(ViewPager pager, int position) {
        // Takes the fragment's view through the adapter's getItem for the given position.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private static RecyclerView rows(View page) {
        // Find-tab pages use rv_list and search-result pages rv_artical_list. The list is measured
        // 480 wide and at most 4000 high, then laid out, because getChildAt has no rows before
        // layout.
        RecyclerView list = page.findViewById(page.findViewById(R.id.rv_list) != null ? R.id.rv_list : R.id.rv_artical_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list;
    }

    private void search(EditText field, String word) {
        field.setText(word);
        // The search runs through the editor's search action, as the keyboard's search key sends
        // it, and then settles.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    private FindXiangqingActivity openArticle(String id) {
        return launch(FindXiangqingActivity.class, new Intent().putExtra("aticleId", id));
    }

    private void like(int articleId) throws Exception {
        // Likes the article through the mapping call directly and requires code 1.
        assertEquals(1, call("mapping", "likeArticle", "userId", "" + userId(), "articleId", "" + articleId, "like", "1").getInt("code"));
    }

    private int userId() {
        return stub.backend.users.get(0).get("userId").getAsInt();
    }

    private static int icon(FindXiangqingActivity article) {
        // Robolectric's drawable shadow keeps the resource id the drawable was created from, and
        // the favourite tests compare against that id.
        return shadowOf(((ImageView) article.findViewById(R.id.im_shoucang)).getDrawable()).getCreatedFromResId();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void assertResult(Intent started, String word) {
        // Every search in this file is expected to start the result screen with type 2.
        assertEquals(SearchResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(word, started.getStringExtra("kwords"));
        assertEquals("2", started.getStringExtra("type"));
    }
}
