/*
 * Builds a tabbed article-category screen: initData sends two requests to UrlUtils.url, one for
 * the category list and one for the user's info, and each request folds its parameters into a
 * single ciphertext query value. The category reply fills the parallel lists tabStrs and tabId.
 * Only then does initTabAndViewpager attach a pager whose pages are FindDetailsFragment instances
 * keyed by category id. Keyboard search submissions and tab selections are posted as MessageEvent
 * objects on the default EventBus: type 1 carries the query and type 2 carries the tab title. The
 * user-info request runs again on every onResume to refresh the haveNews badge and to clear stored
 * preferences when getZhuangtai returns 0.
 */
package com.garraria.bianque.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.garraria.bianque.R;
import com.garraria.bianque.activity.LoginActivity;
import com.garraria.bianque.activity.SearchActivity;
import com.garraria.bianque.activity.XiaoxiActivity;
import com.garraria.bianque.bean.ArticalClassBean;
import com.garraria.bianque.bean.MyInfoBean;
import com.garraria.bianque.event.MessageEvent;
import com.garraria.bianque.utils.ListUtils;
import com.garraria.bianque.utils.MyOkHttpUtils;
import com.garraria.bianque.utils.SharedPreferenceUtil;
import com.garraria.bianque.utils.ToastUtils;
import com.garraria.bianque.utils.UrlUtils;
import com.garraria.bianque.view.PagerSlidingTabStrip;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：发现页面2
 */
public class FindFragment2 extends BaseFragment {
    @BindView(R.id.im_xiaoxi)
    ImageView imXiaoxi;
    @BindView(R.id.layout_xiaoxi)
    RelativeLayout layoutXiaoxi;
    @BindView(R.id.im_sousuo)
    ImageView imSousuo;
    @BindView(R.id.layout_sousuo)
    RelativeLayout layoutSousuo;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;
    @BindView(R.id.common_indicator_list_indicator)
    PagerSlidingTabStrip mPagerSlidingTabStrip;
    @BindView(R.id.common_indicator_list_viewPager)
    ViewPager mViewPager;

    Unbinder unbinder;
    @BindView(R.id.et_search)
    TextView etSearch;
    /**
     * These two lists are parallel and are filled together in articleClass: entry i of tabStrs is
     * the title on tab i, and entry i of tabId is the category id given to that tab's page, so
     * both must be appended in the same order.
     */
    private List<String> tabStrs = new ArrayList<>();
    private List<String> tabId = new ArrayList<>();
    private boolean isGetData = false;
    /**
     * Badge whose text is the haveNews count. It is shown when that count is nonzero, and hidden
     * when the count is zero or when the user taps layout_xiaoxi while logged in.
     */
    @BindView(R.id.iv_dot)
    TextView ivDot;
    Unbinder unbinder1;

    @Override
    public int getLayoutContentId() {
        return R.layout.fragment_find2;
    }

    @Override
    public void initData() {
        articleClass();
        initmsg();
    }

    /**
     * Requests the current user's info using the stored userId, turned into text by concatenation,
     * so 42 is sent as "42".
     */
    private void initmsg() {
        /*封装数据*/
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "userInfo");
        map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
        // The mapping entry is what separates this request from articleClass, which calls the same
        // URL with mapping "articleClass"; no parameter other than ciphertext goes on the request.
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get().url(UrlUtils.url)
                .addParams("ciphertext", ciphertext).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only a reply whose code is 1 is parsed further. A body without a
                            // code key throws JSONException, which is only printed.
                            if (jsonObject.getInt("code") == 1) {
                                MyInfoBean bean = new Gson().fromJson(response, MyInfoBean.class);
                                if (bean != null) {
                                    // For example, haveNews 3 shows the badge with the text "3",
                                    // while haveNews 0 hides it.
                                    if (bean.getUserInfo().getHaveNews() != 0) {
                                        ivDot.setVisibility(View.VISIBLE);
                                        ivDot.setText(bean.getUserInfo().getHaveNews() + "");
                                    } else {
                                        ivDot.setVisibility(View.GONE);
                                    }
                                    // Only a zhuangtai of 0 enters this branch: it saves the
                                    // string "0" under "state", shows a toast, and then calls
                                    // SharedPreferenceUtil.clear.
                                    if (bean.getUserInfo().getZhuangtai() == 0) {
                                        SharedPreferenceUtil.SaveData("state", bean.getUserInfo().getZhuangtai() + "");
                                        Toast.makeText(getActivity(), "您已被禁止登录",  Toast.LENGTH_SHORT).show();
                                        SharedPreferenceUtil.clear();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void initView(View view) {
        // Reacts to the keyboard action on etSearch instead of to each keystroke.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search or done action posts a type 1 MessageEvent carrying the typed text,
                // which may be empty; other actions post nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE) {
                    String kerWords = etSearch.getText().toString();
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.setType(1);
                    messageEvent.setContent(kerWords);
                    EventBus.getDefault().post(messageEvent);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // of it still runs.
                return false;
            }
        });
    }

    /**
     * Fetches the category list. On code 1 it appends each entry to tabStrs and tabId and then
     * builds the pager; on any other code it shows the server's msg as a toast.
     */
    private void articleClass() {
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "articleClass");
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get().url(UrlUtils.url)
                .addParams("ciphertext", ciphertext).build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure only shows a toast, and the pager is left without an
                        // adapter.
                        ToastUtils.showShortToast(
                                getContext(), "网络异常");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("文章分类", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                ArticalClassBean articalClassBean = new Gson().fromJson(response, ArticalClassBean.class);
                                // A null or empty classList skips initTabAndViewpager, so no tabs
                                // or pages appear.
                                if (articalClassBean.getClassList() != null && articalClassBean.getClassList().size() > 0) {
                                    for (int i = 0; i < articalClassBean.getClassList().size(); i++) {
                                        tabStrs.add(articalClassBean.getClassList().get(i).getClassTitle());
                                        // The id is turned into text by concatenation, so 7
                                        // becomes "7", because each page receives its category id
                                        // as a String argument.
                                        tabId.add(articalClassBean.getClassList().get(i).getClassId() + "");
                                    }
                                    // The pager is built only after both lists are complete,
                                    // because the adapter creates one page per tabId entry inside
                                    // its constructor.
                                    initTabAndViewpager();
                                }

                            } else {
                                ToastUtils.showShortToast(
                                        getContext(), jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initTabAndViewpager() {
        // The child fragment manager is used because the pages live inside this fragment.
        mViewPager.setAdapter(new RecommendedSetAdapter(getChildFragmentManager(), tabStrs, tabId));
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        mPagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                String tabTitle = tabStrs.get(position);
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setType(2);
                messageEvent.setContent(tabTitle);
                EventBus.getDefault().post(messageEvent);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A limit equal to the tab count keeps every category page alive once created; with five
        // tabs, all five stay loaded instead of only the neighbours of the current page.
        mViewPager.setOffscreenPageLimit(tabStrs.size());//预加载
    }

    /**
     * 推荐
     */
    private class RecommendedSetAdapter extends FragmentPagerAdapter {
        /**
         * Holds one FindDetailsFragment per category, created up front in tabId order; getItem
         * returns these same instances rather than new ones.
         */
        private List<Fragment> fragments = new ArrayList<>();
        private List<String> strDatas;

        /**
         * strDatas is kept by reference and read by getCount and getPageTitle, while tabId is read
         * only here to create the pages.
         */
        public RecommendedSetAdapter(FragmentManager fm, List<String> strDatas, List<String> tabId) {
            super(fm);
            this.strDatas = strDatas;
            for (String tabid : tabId) {
                FindDetailsFragment fragment = new FindDetailsFragment();
                Bundle bundle = new Bundle();
                // Each page finds its category id in its arguments under UrlUtils.CTG_ID_EXTRA.
                bundle.putString(UrlUtils.CTG_ID_EXTRA, tabid);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }

        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The count follows the title list, not the fragment list, so the two must have the
            // same length for getItem to stay in range. The count is zero when ListUtils.isEmpty
            // reports the list empty.
            return ListUtils.isEmpty(strDatas) ? 0 : strDatas.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return strDatas.get(position);
        }
    }

    @OnClick({R.id.layout_xiaoxi, R.id.layout_sousuo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_xiaoxi:
                // A stored userId of 0 counts as not logged in and opens LoginActivity through
                // openActivity. Any other id hides the badge and opens XiaoxiActivity.
                int userId = SharedPreferenceUtil.getIntData(UrlUtils.userId);
                if (userId != 0) {
                    ivDot.setVisibility(View.GONE);
                    startActivity(new Intent(getContext(), XiaoxiActivity.class));
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.layout_sousuo:
                // SearchActivity receives the extra "type" as the string "2", not as an int.
                startActivity(new Intent(getContext(), SearchActivity.class)
                        .putExtra("type", "2"));
                break;
        }
    }

    @Override
    public void onResume() {
        // Repeats the user-info request on every resume, so the badge count and the zhuangtai
        // check are refreshed after returning from other screens such as XiaoxiActivity.
        super.onResume();
        initmsg();
    }
}
