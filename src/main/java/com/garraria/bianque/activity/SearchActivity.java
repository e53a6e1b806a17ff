/*
 * Runs the search entry screen. It shows saved search history and server-fetched hot words as rows
 * of tag-like buttons. A typed keyword or a tapped tag starts SearchResultActivity with a "kwords"
 * extra and a "type" extra of "1" or "2". onCreate reads the incoming "type" once, and every
 * launch path forwards "1" only when that value is "1". getHistory runs at creation and again in
 * each onResume, so words saved while the results screen was open are listed on return. Hot words
 * arrive asynchronously, and their callback rebuilds the hot row through getHot.
 */
package com.garraria.bianque.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garraria.bianque.R;
import com.garraria.bianque.adapter.ChangjianAdapter;
import com.garraria.bianque.adapter.ShoucangAdapter;
import com.garraria.bianque.bean.HotListBean;
import com.garraria.bianque.utils.MyOkHttpUtils;
import com.garraria.bianque.utils.SharepreferenceDataUtils;
import com.garraria.bianque.utils.ToastUtils;
import com.garraria.bianque.utils.UrlUtils;
import com.garraria.bianque.view.FNRadioGroup;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索页
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.im_fanhui)
    ImageView imFanhui;
    @BindView(R.id.et_sousuo)
    EditText etSousuo;
    @BindView(R.id.im_qingkong)
    ImageView imQingkong;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    ShoucangAdapter shoucangAdapter;
    ChangjianAdapter changjianAdapter;
    @BindView(R.id.layout_cai)
    RelativeLayout layoutCai;
    @BindView(R.id.fnrg_history)
    FNRadioGroup fnrgHistory;
    @BindView(R.id.fnrg_hot)
    FNRadioGroup fnrgHot;
    @BindView(R.id.view_jibing)
    View viewJibing;
    @BindView(R.id.layout_jibing)
    RelativeLayout layoutJibing;
    @BindView(R.id.view_wenzhang)
    View viewWenzhang;
    @BindView(R.id.layout_wenzhang)
    RelativeLayout layoutWenzhang;
    @BindView(R.id.layout_jieguo)
    LinearLayout layoutJieguo;
    @BindView(R.id.layout_lishi)
    RelativeLayout layoutLishi;
    private List<Integer> list = new ArrayList<>();
    private List<String> history;
    private HotListBean hotListBean;
    /**
     * Holds the "type" extra of the launching intent. Every launch path calls equals on it, so it
     * must be set in onCreate before any listener can fire.
     */
    private String type;


    @Override
    int setLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initView and initData, because both dereference the bound
        // view fields.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        type = intent.getStringExtra("type");

        initView();
        initData();

    }

    private void initView() {
        etSousuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the keyboard's search action or its done action starts a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE) {
                    // Only a completely empty field is rejected. Text made only of spaces passes
                    // this check, while the history call below stores the trimmed text.
                    if (!TextUtils.isEmpty(etSousuo.getText().toString())) {
                        // Any value other than "1", including an unexpected one, makes this screen
                        // forward "2".
                        if (type.equals("1")) {
                            startActivity(new Intent(SearchActivity.this, SearchResultActivity.class)
                                    .putExtra("kwords", etSousuo.getText().toString())
                                    .putExtra("type", "1"));
                        } else {
                            startActivity(new Intent(SearchActivity.this, SearchResultActivity.class)
                                    .putExtra("kwords", etSousuo.getText().toString())
                                    .putExtra("type", "2"));
                        }
                        //保存搜索历史
                        SharepreferenceDataUtils.saveSearchHistory(SearchActivity.this, etSousuo.getText().toString().trim());

                        //关闭软键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(etSousuo.getWindowToken(), 0);

                        // The keyword has already been copied into the intent, so clearing the box
                        // here only affects what the user sees on return.
                        etSousuo.setText("");
                    } else {
                        showShortToast("搜索内容不能为空");
                    }
                }
                // Returning false leaves the action unconsumed, so the EditText still gets its
                // default handling for the action key.
                return false;
            }
        });
    }

    private void initData() {
        // History is local and drawn immediately, while the hot-word row fills in only when the
        // network reply arrives.
        getHistory();//获取搜索历史
        hotWords();
    }

    /**
     * 搜索页热门词汇
     */
    private void hotWords() {
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "hotWords");
        // The request carries only this map, encoded by MyOkHttpUtils.stringToAscii, as the single
        // "ciphertext" query parameter of a GET to UrlUtils.url.
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get()
                .url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A transport failure only shows a toast, so the hot row keeps what it
                        // already had, which is nothing on the first load.
                        ToastUtils.showShortToast(SearchActivity.this, "网络异常");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("搜索页面的热门词汇", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A code of 1 counts as success, and the same body is then parsed a
                            // second time by Gson. Any other code shows the server's "msg" text
                            // instead.
                            if (jsonObject.getInt("code") == 1) {
                                hotListBean = new Gson().fromJson(response, HotListBean.class);
                                // An absent or empty word list leaves the existing hot row as it
                                // is instead of clearing it.
                                if ((hotListBean.getWords() != null) && (hotListBean.getWords().size() > 0)) {
                                    getHot(hotListBean.getWords());
                                }

                            } else {
                                ToastUtils.showShortToast(SearchActivity.this, jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Rebuilds the hot row from scratch. Removing the old children first keeps a repeated response
     * from appending duplicate tags. Each word becomes a RadioButton with its check indicator
     * removed and a bordered background, with padding in pixels.
     */
    private void getHot(List<String> list) {
        fnrgHot.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setPadding(28, 4, 28, 4);
            radioButton.setText(list.get(i));
            radioButton.setButtonDrawable(null);
            radioButton.setBackgroundResource(R.drawable.kuang_hui);
            fnrgHot.setChildMargin(17, 11, 17, 11);
            fnrgHot.addView(radioButton);
        }
        // Setting the listener on each rebuild leaves exactly one listener on the group. Here a
        // hot word is saved to history before the results screen starts.
        fnrgHot.setOnCheckedChangeListener(new FNRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FNRadioGroup group, int checkedId) {
                // checkedId is the id of the button that just became checked, and looking it up in
                // the group gives back that button and its text.
                RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                SharepreferenceDataUtils.saveSearchHistory(SearchActivity.this, radioButton.getText().toString());
                if (type.equals("1")) {
                    startActivity(new Intent(SearchActivity.this, SearchResultActivity.class)
                            .putExtra("kwords", radioButton.getText().toString())
                            .putExtra("type", "1"));
                } else {
                    startActivity(new Intent(SearchActivity.this, SearchResultActivity.class)
                            .putExtra("kwords", radioButton.getText().toString())
                            .putExtra("type", "2"));
                }
                // Unchecked again, so tapping the same hot word later searches again.
                radioButton.setChecked(false);
            }
        });
    }

    /**
     * 获取搜索历史
     */
    private void getHistory() {
        // The stored list decides whether the whole history section is shown. The chips are then
        // recreated, and the earlier removeAllViews keeps the repeated calls from onResume from
        // stacking duplicates.
        history = SharepreferenceDataUtils.getSearchHistory(SearchActivity.this);
        if ((history.size() == 0) || (history == null)){
            layoutLishi.setVisibility(View.GONE);
        }else {
            layoutLishi.setVisibility(View.VISIBLE);
        }
        fnrgHistory.removeAllViews();
        for (int i = 0; i < history.size(); i++) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setPadding(25, 3, 25, 3);
            radioButton.setText(history.get(i));
            radioButton.setButtonDrawable(null);
            radioButton.setBackgroundResource(R.drawable.kuang_hui);
            fnrgHistory.setChildMargin(15, 10, 15, 10);
            fnrgHistory.addView(radioButton);
        }
        // Unlike the hot-word listener, this one neither saves the word again nor unchecks the
        // tapped button.
        fnrgHistory.setOnCheckedChangeListener(new FNRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FNRadioGroup group, int checkedId) {
                RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                if (type.equals("1")) {
                    startActivity(new Intent(SearchActivity.this, SearchResultActivity.class)
                            .putExtra("kwords", radioButton.getText().toString())
                            .putExtra("type", "1"));
                } else {
                    startActivity(new Intent(SearchActivity.this, SearchResultActivity.class)
                            .putExtra("kwords", radioButton.getText().toString())
                            .putExtra("type", "2"));
                }
            }
        });
    }

    /**
     * onResume also runs right after onCreate, so on first open the history is built twice, and
     * the second build replaces the first.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getHistory();
    }

    @OnClick({R.id.im_fanhui, R.id.im_qingkong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_fanhui:
                finish();
                break;
            case R.id.im_qingkong:
                // The stored data is cleared through SharepreferenceDataUtils.clear, and the UI is
                // emptied directly instead of by calling getHistory again.
                SharepreferenceDataUtils.clear(SearchActivity.this);
                fnrgHistory.removeAllViews();
                layoutLishi.setVisibility(View.GONE);
                break;
        }
    }
}
