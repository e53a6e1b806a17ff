/*
 * Binds article rows with a title, a view count with the 人浏览 suffix, an optional text summary and
 * an optional picture grid. Each bind builds a fresh ArticalPicAdapter over the article's image
 * list and picks a layout manager from the list's size, so a row and its nested grid are rebuilt
 * together. Clicks on ll_layout reach the host through the base adapter's child-click callback.
 * Taps on a picture open FindXiangqingActivity for that article.
 */
package com.garraria.bianque.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garraria.bianque.R;
import com.garraria.bianque.activity.FindXiangqingActivity;
import com.garraria.bianque.bean.ArticalListBean;

import java.util.List;

public class ArticalListAdapter extends BaseQuickAdapter<ArticalListBean.ClassListBean, BaseViewHolder> {
    private Context context;

    public ArticalListAdapter(Context context) {
        super(R.layout.item_artical_list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ArticalListBean.ClassListBean item) {
        helper.addOnClickListener(R.id.ll_layout);
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_num, item.getLookNum() + "人浏览");
        RecyclerView rv_pic_list = helper.getView(R.id.rv_pic_list);

        // With images present the summary is hidden even when content exists. Without images it
        // shows only if content is non-empty, because the next block hides it again when content
        // is empty.
        if (item.getImgs() != null && item.getImgs().size() > 0) {
            helper.getView(R.id.tv_artical_des).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_artical_des).setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(item.getContent())) {
            helper.setText(R.id.tv_artical_des, item.getContent());
        } else helper.getView(R.id.tv_artical_des).setVisibility(View.GONE);


        List<String> list = item.getImgs();
        if (list != null && list.size() > 0) {
            rv_pic_list.setVisibility(View.VISIBLE);
            // One image gets a single-column list, two get a two-column grid, and three or more
            // get a three-column grid; for example, five images fill one row of three and one row
            // of two.
            if (list.size() == 1) {
                rv_pic_list.setLayoutManager(new LinearLayoutManager(context));
            } else if (list.size() == 2) {
                rv_pic_list.setLayoutManager(new GridLayoutManager(context, 2));
            } else {
                rv_pic_list.setLayoutManager(new GridLayoutManager(context, 3));
            }
            ArticalPicAdapter adapter = new ArticalPicAdapter(context, list);
            rv_pic_list.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Uses the inherited mContext, and puts the article id under the extra key
                    // aticleId, so the receiving activity must read that exact key.
                    mContext.startActivity(new Intent(mContext, FindXiangqingActivity.class)
                            .putExtra("aticleId", item.getArticleId()));
                }
            });

        } else {
            rv_pic_list.setVisibility(View.GONE);
        }
    }
}
