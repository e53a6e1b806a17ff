/*
 * Shows each illness class as one cell holding its image, loaded by Glide, and its title. The
 * mContext field hides the base adapter's field of the same name, so convert uses the context
 * given to the constructor.
 */
package com.garraria.bianque.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garraria.bianque.R;
import com.garraria.bianque.bean.IllnessClassBean;

public class MainGuanAdapter extends BaseQuickAdapter<IllnessClassBean.ListBean, BaseViewHolder> {


    Context mContext;

    public MainGuanAdapter(Context context) {
        super(R.layout.main_guan_adapter);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IllnessClassBean.ListBean item) {

        ImageView im_guan = helper.getView(R.id.im_guan);

        Glide.with(mContext).load(item.getClassImg()).into(im_guan);

        helper.setText(R.id.tv_guan, item.getClassTitle());


    }

}
