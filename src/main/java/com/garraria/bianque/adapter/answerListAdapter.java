/*
 * Binds the answers offered for a consultation question to rows of item_answer. Each row shows the
 * answer's content text.
 */
package com.garraria.bianque.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garraria.bianque.R;
import com.garraria.bianque.bean.WenZhenDocBean;

/**
 * The answers offered for the current question, one tappable text each.
 */
public class answerListAdapter extends BaseQuickAdapter<WenZhenDocBean.ListBean.AnswerListBean, BaseViewHolder> {
    Context context;

    /**
     * The row layout is fixed to item_answer, so callers pass only a context.
     */
    public answerListAdapter(Context context) {
        super(R.layout.item_answer);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WenZhenDocBean.ListBean.AnswerListBean item) {
        helper.setText(R.id.tv_answer, item.getAnswerContent());
    }
}
