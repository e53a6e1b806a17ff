/*
 * Binds common-illness rows with the illness image, which Glide loads with a GlideRoundTransform
 * given 4, the title and a description.
 */
package com.garraria.bianque.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garraria.bianque.R;
import com.garraria.bianque.bean.IllnessListBean;
import com.garraria.bianque.utils.GlideRoundTransform;

public class ChangjianAdapter extends BaseQuickAdapter<IllnessListBean.ListBean, BaseViewHolder> {
    Context context;

    public ChangjianAdapter(Context context) {
        super(R.layout.changjian_adapter);
        // Kept for Glide.with and the transform, which use the constructor's context rather than
        // the base adapter's.
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IllnessListBean.ListBean item) {
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        Glide.with(context)
                .load(item.getIllImg())
                .transform(new GlideRoundTransform(context, 4))
                .into(iv_pic);

        helper.setText(R.id.tv_name, item.getIllTitle());
        // Only null content gets the 暂无介绍 placeholder; an empty string is set as it is and leaves
        // the description blank.
        if (item.getContent() != null) {
            helper.setText(R.id.tv_des, item.getContent());
        } else {
            helper.setText(R.id.tv_des, "暂无介绍");
        }

    }
}
