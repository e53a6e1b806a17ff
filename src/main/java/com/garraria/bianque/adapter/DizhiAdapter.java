/*
 * Binds saved delivery addresses with the name, the phone, the joined address and a default
 * marker, and passes edit, delete and default taps to the host.
 */
package com.garraria.bianque.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garraria.bianque.R;
import com.garraria.bianque.bean.AddressListBean;

public class DizhiAdapter extends BaseQuickAdapter<AddressListBean.ListBean, BaseViewHolder> {
    Context mContext;

    public DizhiAdapter(Context context) {
        super(R.layout.dizhi_adapter);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressListBean.ListBean item) {
        ImageView im_moren = helper.getView(R.id.im_moren);
        // The four parts are joined with no separator, so province, city, area and street run
        // together as one string.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_phone, item.getPhone())
                .setText(R.id.tv_dizhi, item.getProvince()+item.getCity()+item.getArea()+item.getStreet());

        if (item.getIsMain() == 1) {
            im_moren.setImageResource(R.mipmap.xuanzhong_yes);
        } else {
            im_moren.setImageResource(R.mipmap.xuanzhong_no);
        }

        // These ids reach the host through the base adapter's item-child click callback, which has
        // to check the view id to tell the three actions apart.
        helper.addOnClickListener(R.id.layout_bianji);
        helper.addOnClickListener(R.id.layout_shanchu);
        helper.addOnClickListener(R.id.im_moren);

    }
}
