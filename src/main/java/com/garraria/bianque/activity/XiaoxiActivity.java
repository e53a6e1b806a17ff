/*
 * Shows the signed-in user's messages in a list with pull-to-refresh, load-more from the adapter,
 * tap-to-open by message style, and swipe-to-delete after a confirmation dialog. The shared `page`
 * field drives `newsList`: a refresh resets it to 1, a load-more raises it, and a failed later
 * page lowers it again. A page-1 response replaces the adapter's data and can swap the list for
 * the no-data text, while later pages are appended. `onCreate` binds views first, then `initView`
 * builds the adapter and sends the first request, then `initData` sets up refresh, and the swipe
 * menu and adapter are attached last.
 */
package com.garraria.bianque.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.garraria.bianque.R;
import com.garraria.bianque.adapter.MessAdapter;
import com.garraria.bianque.bean.MessageBean;
import com.garraria.bianque.utils.MyOkHttpUtils;
import com.garraria.bianque.utils.SharedPreferenceUtil;
import com.garraria.bianque.utils.ToastUtils;
import com.garraria.bianque.utils.UrlUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class XiaoxiActivity extends BaseActivity {

    @BindView(R.id.im_fanhui)
    ImageView imFanhui;
    @BindView(R.id.rv_xiaoxi)
    SwipeMenuRecyclerView rvXiaoxi;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;
    @BindView(R.id.tl_fresh)
    TwinklingRefreshLayout tlFresh;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * Created in `initView`, then shared by the item, load-more, swipe-menu and network callbacks,
     * which all read rows through `getData()`.
     */
    MessAdapter adapter;
    private List<MessageBean.ListBean> list;
    /**
     * A 1-based page number sent with each list request. Page 1 means replace the data, and any
     * higher page means append.
     */
    private int page = 1;

    public XiaoxiActivity() {
        list = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before `initView`, which calls methods on the bound `rvXiaoxi`.
        ButterKnife.bind(this);
        // Must come before `setAdapter` below, because `initView` is where `adapter` is assigned.
        initView();
        initData();
        //创建菜单
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // Each button is `dp_100` wide, and MATCH_PARENT height makes it fill the row's
                // height.
                int width = getResources().getDimensionPixelOffset(R.dimen.dp_100);
                //划出来之后的右侧的按钮：
                int height = ViewGroup.LayoutParams.MATCH_PARENT;
                SwipeMenuItem addItem = new SwipeMenuItem(XiaoxiActivity.this)
                        .setBackground(R.drawable.selector_green)//划出来之后按钮的背景
                        .setImage(R.mipmap.shanchu_bai)//按钮图标
                        .setTextColor(Color.WHITE)//字体颜色
                        .setWidth(width)//宽度
                        .setHeight(height);//高度
                // Only the right menu gets an item, and `position` is ignored, so every row shows
                // the same single delete button.
                rightMenu.addMenuItem(addItem);// 在Item右侧添加一个菜单。
            }
        };
        SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                menuBridge.closeMenu();
                // Captured now so the dialog's confirm handler later deletes this same row.
                final int position = menuBridge.getAdapterPosition();
                new AlertDialog.Builder(XiaoxiActivity.this)
                        .setIcon(R.mipmap.shanchu_bai)
                        .setTitle("提示")
                        .setMessage("您是否要删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Sends the row's id as a string, plus its position so the row can
                                // be taken out of the adapter if the server accepts the delete.
                                delNews(position, adapter.getData().get(position).getId() + "");
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        };
        // 菜单点击监听。
        rvXiaoxi.setSwipeMenuItemClickListener(mMenuItemClickListener);
        // 设置分割线。
        rvXiaoxi.addItemDecoration(new DefaultItemDecoration(Color.parseColor("#f2f2f2"), -1, getResources().getDimensionPixelOffset(R.dimen.dp_10)));
        // 设置菜单创建器。
        rvXiaoxi.setSwipeMenuCreator(mSwipeMenuCreator);
        // Runs after `initView` has set the vertical layout manager on the same view.
        rvXiaoxi.setAdapter(adapter);
    }

    private void initData() {
        tlFresh.setHeaderView(new SinaRefreshView(this));
        // Pull-up loading on the refresh layout is off, because paging here comes from the
        // adapter's load-more listener in `initView`.
        tlFresh.setEnableLoadmore(false);
        tlFresh.setEnableRefresh(true);
        tlFresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh resets to page 1, so the response goes through `setNewData` and
                // replaces the list instead of adding to it.
                page = 1;
                newsList();
            }
        });
    }


    private void initView() {
        // The first request goes out with `page` still at its initial 1.
        newsList();
        adapter = new MessAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvXiaoxi.setLayoutManager(manager);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request. `onError` lowers it again, so a failed page is not
                // skipped.
                page++;
                newsList();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Marks the row as read only in local data, with no server call here.
                // `notifyItemChanged` redraws just that row.
                adapter.getData().get(position).setIsRead(1);
                adapter.notifyItemChanged(position);
                // Style 1 opens the detail screen with style "1". Style 2 opens `WenzhenActivity`
                // using the row's askId as orderId. Any other style opens the detail screen with
                // style "3".
                if (adapter.getData().get(position).getNewsStyle() == 1) {
                    startActivity(new Intent(XiaoxiActivity.this, NewDetailsSysActivity.class)
                            .putExtra("style", "1")
                            .putExtra("newsId", adapter.getData().get(position).getId() + "")
                            .putExtra("time", adapter.getData().get(position).getTime()));
                } else if (adapter.getData().get(position).getNewsStyle() == 2) { //问诊中的跳转问诊页面 其他的跳转系统消息
                    startActivity(new Intent(XiaoxiActivity.this, WenzhenActivity.class)
                            .putExtra("orderId", adapter.getData().get(position).getAskId() + "")
                            .putExtra("askStyle", ""));
                } else {
                    startActivity(new Intent(XiaoxiActivity.this, NewDetailsSysActivity.class)
                            .putExtra("style", "3")
                            .putExtra("newsId", adapter.getData().get(position).getId() + "")
                            .putExtra("time", adapter.getData().get(position).getTime()));
                }
            }
        });
    }

    //查询消息
    private void newsList() {
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "newsList");
        // The user id is stored as an int and turned into a string. The map is then packed into
        // the single `ciphertext` query parameter.
        map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
        map.put("page", page + "");
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get().url(UrlUtils.url).addParams("ciphertext", ciphertext).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (tlFresh != null) {
                    // Called in both `onError` and `onResponse`, so the pull-to-refresh header
                    // stops whichever way the request ends.
                    tlFresh.finishRefreshing();
                }
                // A failed later page is asked for again on the next load-more.
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
                ToastUtils.showShortToast(XiaoxiActivity.this, "网络异常");
            }

            @Override
            public void onResponse(String response) {
                if (tlFresh != null) {
                    tlFresh.finishRefreshing();
                }
                Log.e("消息列表", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        MessageBean bean = new Gson().fromJson(response, MessageBean.class);
                        // The empty state is decided only on page 1. For later pages the list
                        // stays visible even when they return nothing.
                        if (page == 1) {
                            //empty 相关
                            if (bean.getList() == null || bean.getList().size() == 0) {
                                // Hides the whole refresh layout along with the list, so no
                                // pull-to-refresh is possible while the no-data text is shown.
                                tvNoData.setVisibility(View.VISIBLE);
                                tlFresh.setVisibility(View.GONE);
                            } else {
                                tvNoData.setVisibility(View.GONE);
                                tlFresh.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tvNoData.setVisibility(View.GONE);
                            tlFresh.setVisibility(View.VISIBLE);
                        }
                        // An empty page adds nothing and ends the adapter's load-more.
                        if (bean.getList() != null && bean.getList().size() > 0) {
                            if (page == 1) {
                                adapter.setNewData(bean.getList());
                            } else {
                                adapter.addData(bean.getList());
                            }
                            // A page is treated as the last one when it has fewer than 10 items.
                            // For example, 7 items calls `loadMoreEnd`, while exactly 10 calls
                            // `loadMoreComplete`, so the next scroll to the bottom asks for `page
                            // + 1`.
                            if (bean.getList().size() < 10) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        } else {
                            adapter.loadMoreEnd();
                        }
                    } else {
                        // A non-1 code only shows the server's `msg`. `page` is not rolled back
                        // here, unlike in `onError`.
                        ToastUtils.showShortToast(XiaoxiActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A response that isn't valid JSON is only logged, and the list keeps its
                    // current state.
                    e.printStackTrace();
                }
            }
        });
    }

    //删除单条消息
    private void delNews(final int position, String newsId) {
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "delNews");
        map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
        map.put("newsId", newsId);
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get().url(UrlUtils.url).addParams("ciphertext", ciphertext).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShortToast(XiaoxiActivity.this, "网络异常");
            }

            @Override
            public void onResponse(String response) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 1) {
                        // The row is removed only after the server returns code 1, using the
                        // position captured when the menu was tapped.
                        adapter.remove(position);
                        adapter.notifyDataSetChanged();
                        ToastUtils.showShortToast(XiaoxiActivity.this, jsonObject.getString("msg"));
                    } else {
                        ToastUtils.showShortToast(XiaoxiActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    int setLayout() {
        return R.layout.activity_xiaoxi;
    }

    @OnClick(R.id.im_fanhui)
    public void onViewClicked() {
        finish();
    }
}
