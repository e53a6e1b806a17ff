/*
 * Binds one picture cell per image URI for the grid inside an article row. Every cell layout holds
 * three containers. The size of the whole image list, not the cell's position, decides which
 * container is shown and which SimpleDraweeView gets the URI, so all cells in one grid share the
 * same style.
 */
package com.garraria.bianque.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garraria.bianque.R;

import java.util.List;

public class ArticalPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    private List<String> list;

    public ArticalPicAdapter(Context context, @Nullable List data) {
        super(R.layout.item_artical_pic, data);
        this.context = context;
        // Kept so convert can read the image count; ArticalListAdapter builds this adapter only
        // with a non-empty list.
        this.list = data;

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {


        if (list.size() == 1) {
            helper.getView(R.id.ll_one).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_two).setVisibility(View.GONE);
            helper.getView(R.id.ll_three).setVisibility(View.GONE);
            SimpleDraweeView sdv_one = helper.getView(R.id.sdv_one);
            sdv_one.setImageURI(item);
        } else if (list.size() == 2) {
            helper.getView(R.id.ll_one).setVisibility(View.GONE);
            helper.getView(R.id.ll_two).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_three).setVisibility(View.GONE);
            SimpleDraweeView sdv_two = helper.getView(R.id.sdv_two);
            sdv_two.setImageURI(item);
        } else {
            helper.getView(R.id.ll_one).setVisibility(View.GONE);
            helper.getView(R.id.ll_two).setVisibility(View.GONE);
            helper.getView(R.id.ll_three).setVisibility(View.VISIBLE);
            SimpleDraweeView sdv_three = helper.getView(R.id.sdv_three);
            sdv_three.setImageURI(item);
        }
    }
}
