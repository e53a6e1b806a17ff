/*
 * Binds each question-and-answer record to one row of the consultation chat. The doctor's side
 * shows the question text, or a prescription card for style 6. The user's side shows the answer as
 * text, as an image (style 4) or as a video thumbnail (style 5), or is hidden. The avatars and the
 * two ids from the constructor are shared by every row and feed the taps that open the doctor page
 * and the prescription page. Each branch sets the visibility of the views it uses, because a
 * recycled row may last have shown another style.
 */
package com.garraria.bianque.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.awen.photo.photopick.controller.PhotoPagerConfig;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garraria.bianque.R;
import com.garraria.bianque.activity.ChufangActivity;
import com.garraria.bianque.activity.DoctorActivity;
import com.garraria.bianque.activity.VideoActivity;
import com.garraria.bianque.bean.WenZhenDocBean;
import com.garraria.bianque.utils.CreateVideoThumbnailUtils;
import com.garraria.bianque.utils.GlideCircleTransform;

public class LiaoTianAdapter2 extends BaseQuickAdapter<WenZhenDocBean.ListBean, BaseViewHolder> {

    Context context;
    String doctorHeadImg;
    String userHeadImg;
    /**
     * orderId goes out as askId when the prescription page is opened, and doctorId goes to the
     * doctor page.
     */
    String orderId;
    String doctorId;

    public LiaoTianAdapter2(Context context, String doctorHeadImg, String userHeadImg, String doctorId, String orderId) {
        super(R.layout.item_liaotian);
        this.context = context;
        this.doctorHeadImg = doctorHeadImg;
        this.userHeadImg = userHeadImg;
        this.orderId = orderId;
        this.doctorId = doctorId;
    }

    @Override
    protected void convert(BaseViewHolder helper, WenZhenDocBean.ListBean item) {

        // im_yi is the doctor's avatar and iv_me the user's; both are reloaded with a circular
        // crop on every bind.
        ImageView im_yi = helper.getView(R.id.im_yi);
        ImageView iv_me = helper.getView(R.id.iv_me);
        ImageView iv_me_des = helper.getView(R.id.iv_me_des);
        ImageView iv_play = helper.getView(R.id.iv_play);

        Glide.with(context).load(doctorHeadImg).transform(new GlideCircleTransform(context)).into(im_yi);
        Glide.with(context).load(userHeadImg).transform(new GlideCircleTransform(context)).into(iv_me);

        // Styles 1 and 6 hide the user's side. Any other style shows it here, but the empty-answer
        // check below can still hide it.
        if (item.getQuestionStyle() == 1 || item.getQuestionStyle() == 6) {

            helper.getView(R.id.ll_right).setVisibility(View.GONE);
        } else {

            helper.getView(R.id.ll_right).setVisibility(View.VISIBLE);
        }

        // Style 6 swaps the question text for a prescription card that opens ChufangActivity for
        // this order with askStyle "1".
        if (item.getQuestionStyle() != 6) {

            helper.getView(R.id.tv_yi_des).setVisibility(View.VISIBLE);
            helper.getView(R.id.rl_chufang).setVisibility(View.GONE);
            helper.setText(R.id.tv_yi_des, item.getQcontent());
        } else {

            helper.getView(R.id.tv_yi_des).setVisibility(View.GONE);
            helper.getView(R.id.rl_chufang).setVisibility(View.VISIBLE);

            helper.getView(R.id.rl_chufang).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    mContext.startActivity(new Intent(mContext, ChufangActivity.class).putExtra("askId", orderId).putExtra("askStyle", "1"));
                }
            });
        }


        // An empty or null answer hides the user's side, overriding what was chosen above for
        // styles other than 1 and 6.
        if (TextUtils.isEmpty(item.getAcontent()) || item.getAcontent() == null) {

            helper.getView(R.id.ll_right).setVisibility(View.GONE);
        } else {

            // A style 4 answer is loaded by Glide as an image unless it is the literal 没有, which
            // is shown as plain text instead.
            if (item.getQuestionStyle() == 4) {

                if (item.getAcontent().equals("没有")) {

                    helper.getView(R.id.tv_me_des).setVisibility(View.VISIBLE);
                    helper.getView(R.id.iv_me_des).setVisibility(View.GONE);
                    helper.getView(R.id.iv_play).setVisibility(View.GONE);
                    helper.setText(R.id.tv_me_des, "没有");
                } else {

                    helper.getView(R.id.tv_me_des).setVisibility(View.GONE);
                    helper.getView(R.id.iv_me_des).setVisibility(View.VISIBLE);
                    helper.getView(R.id.iv_play).setVisibility(View.GONE);

                    Glide.with(mContext).load(item.getAcontent()).into(iv_me_des);
                    // Tapping the image opens a full-screen pager on just this image with saving
                    // off. The cast needs the adapter's base context to be an Activity.
                    iv_me_des.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            new PhotoPagerConfig.Builder((Activity) mContext)
                                    .addSingleBigImageUrl(item.getAcontent())//大图 String
                                    .setPosition(0) //设置起始位置
                                    .setSavaImage(false)//设置是否保存图片
                                    .build();
                        }
                    });
                }
            } else if (item.getQuestionStyle() == 5) {

                // A style 5 answer is a video path. Its 200 by 100 thumbnail is built inside this
                // bind call, and the play icon is laid over it.
                if (item.getAcontent().equals("没有")) {

                    helper.getView(R.id.tv_me_des).setVisibility(View.VISIBLE);
                    helper.getView(R.id.iv_me_des).setVisibility(View.GONE);
                    helper.getView(R.id.iv_play).setVisibility(View.GONE);
                    helper.setText(R.id.tv_me_des, "没有");
                } else {

                    helper.getView(R.id.tv_me_des).setVisibility(View.GONE);
                    helper.getView(R.id.iv_me_des).setVisibility(View.VISIBLE);
                    helper.getView(R.id.iv_play).setVisibility(View.VISIBLE);

                    Bitmap videoThumbnail = CreateVideoThumbnailUtils.createVideoThumbnail(item.getAcontent(), 200, 100);
                    iv_me_des.setImageBitmap(videoThumbnail);

                    iv_me_des.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            mContext.startActivity(new Intent(mContext, VideoActivity.class).putExtra("videoPath", item.getAcontent()));
                        }
                    });
                }
            } else {

                // Every other style shows the answer as plain text, in place of any picture a
                // recycled row showed.
                helper.getView(R.id.tv_me_des).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_me_des).setVisibility(View.GONE);
                helper.getView(R.id.iv_play).setVisibility(View.GONE);
                helper.setText(R.id.tv_me_des, item.getAcontent());
            }
        }

        // Tapping the doctor's avatar opens the doctor page with the id and avatar given to the
        // constructor.
        im_yi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                context.startActivity(new Intent(context, DoctorActivity.class).putExtra("doctorId", doctorId)
                        .putExtra("doctorHeadImg", doctorHeadImg));
            }
        });
    }
}
