/*
 * Shows each illness class as a titled group of tag-style radio buttons, one per illness in the
 * class. The buttons are rebuilt on every bind, and each carries its illness id as a tag. Checking
 * one opens the detail page with that button's title and id, then unchecks it.
 */
package com.garraria.bianque.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garraria.bianque.R;
import com.garraria.bianque.activity.XiangqingActivity;
import com.garraria.bianque.bean.MoreIllnessBean;
import com.garraria.bianque.view.FNRadioGroup;

public class MoreIllnessAdapter extends BaseQuickAdapter<MoreIllnessBean.ListBean, BaseViewHolder> {


    Context context;
    /**
     * Only a loop variable. A tap reads the id back from the button's tag, so this field ends up
     * holding the last illness of the last row bound.
     */
    private String illId;

    public MoreIllnessAdapter(Context context) {
        super(R.layout.item_more_illness);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, MoreIllnessBean.ListBean item) {

        helper.setText(R.id.tv_name, item.getClassTitle());
        FNRadioGroup fnrg_details = helper.getView(R.id.fnrg_details);
        // Clears the buttons a recycled row had for another class before adding this class's
        // buttons.
        fnrg_details.removeAllViews();
        for (int i = 0; i < item.getClassIllList().size(); i++) {

            illId = item.getClassIllList().get(i).getIllId() + "";
            final RadioButton radioButton = new RadioButton(context);
            radioButton.setHeight(80);// 单位是 像素
            radioButton.setPadding(25, 3, 25, 3);// 设置内容和边框之间的距离
            radioButton.setText(item.getClassIllList().get(i).getIllTitle());
            // No radio circle and a bordered background make each button look like a tag.
            radioButton.setButtonDrawable(null);
            radioButton.setBackgroundResource(R.drawable.kuang_hui);
            // 记录该按钮对应的疾病 id
            radioButton.setTag(illId);

            // 设置子项之间的间距
            fnrg_details.setChildMargin(15, 10, 15, 10);
            fnrg_details.addView(radioButton);
        }

        // Replaced on every bind. The tag is read back as a String because it was set from illId.
        fnrg_details.setOnCheckedChangeListener(new FNRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FNRadioGroup group, int checkedId) {
                final RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                context.startActivity(new Intent(context, XiangqingActivity.class).putExtra("title", radioButton.getText().toString())
                        .putExtra("diseasesId", (String) radioButton.getTag()));
                // Unchecked again, so tapping the same illness later opens it again.
                radioButton.setChecked(false);
            }
        });

    }

}
