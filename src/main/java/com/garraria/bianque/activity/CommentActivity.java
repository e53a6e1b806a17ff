/*
 * Lets the user rate one consultation, identified by askId, with one to five stars and a text
 * comment, or shows a saved rating read-only. onCreate reads askId and the IsPL extra. When IsPL
 * is "1" it hides tvPublish, disables the text box and loads the saved rating with evaluateDetail;
 * otherwise star taps set starNum and redraw through initStar, and tvPublish validates and sends
 * the rating with evaluate. Both requests turn a parameter map into one string with
 * MyOkHttpUtils.stringToAscii and send it as the ciphertext query parameter to UrlUtils.url. A
 * JSON reply with code 1 counts as success, and a successful publish posts a MessageEvent and
 * closes the screen.
 */
package com.garraria.bianque.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garraria.bianque.R;
import com.garraria.bianque.app.MyApplication;
import com.garraria.bianque.event.MessageEvent;
import com.garraria.bianque.utils.MyOkHttpUtils;
import com.garraria.bianque.utils.SharedPreferenceUtil;
import com.garraria.bianque.utils.UrlUtils;
import com.garraria.bianque.utils.UtilBox;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_star_1)
    ImageView ivStar1;
    @BindView(R.id.iv_star_2)
    ImageView ivStar2;
    @BindView(R.id.iv_star_3)
    ImageView ivStar3;
    @BindView(R.id.iv_star_4)
    ImageView ivStar4;
    @BindView(R.id.iv_star_5)
    ImageView ivStar5;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_text_num)
    TextView tvTextNum;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    /**
     * Stays 0 until a star is tapped, then holds 1 to 5; publishing is refused while it is 0.
     */
    private int starNum; // 满意度星星个数
    private String askId ;// 问诊单id
    /**
     * Only the exact text "1" selects view mode; any other value opens the editable form.
     */
    private String isPL ;// 是否是查看评价,1是查看,否则是评价
    @Override
    int setLayout() {
        return R.layout.activity_comment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields are null until this runs, so it must come before any of them is
        // used below.
        ButterKnife.bind(this);
        askId = getIntent().getStringExtra("askId");
        isPL = getIntent().getStringExtra("IsPL");
        if(isPL.equals("1")){
            tvPublish.setVisibility(View.GONE);
            // The request runs asynchronously, so the saved text arrives after this method has
            // returned.
            evaluateDetail();
            etComment.setEnabled(false);
            tvTextNum.setVisibility(View.GONE);
        }else {
            tvPublish.setVisibility(View.VISIBLE);
            etComment.setEnabled(true);
        }

        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String s = etComment.getText().toString();
                int length = s.length();
                // Reads the whole current text rather than the changed range, so pasting 30
                // characters into 12 shows "42/100"; it only displays the count.
                tvTextNum.setText(length + "/100");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 删除光标前刚输入的表情字符
                int cursorPos = etComment.getSelectionStart();
                // Runs when any character precedes the cursor. In that case, the single character
                // right before the cursor is removed if it is an emoji.
                if (cursorPos > 0) {
                    // Deleting here changes the text again and re-runs this watcher, with the
                    // cursor now one place back, so the check repeats on the character that is now
                    // before the cursor.
                    if (UtilBox.isEmojiCharacter(editable.charAt(cursorPos - 1))) {
                        editable.delete(cursorPos - 1, cursorPos);
                    }
                }
            }
        });
    }

    /**
     * 查看评论
     */
    private void evaluateDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("mapping","evaluateDetail");
        // The stored int is turned into text by string concatenation.
        map.put("userId",SharedPreferenceUtil.getIntData("userId")+"");
        map.put("askId",askId);
        // The whole map, not separate fields, travels in the single ciphertext parameter.
        String postString = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get().url(UrlUtils.url).addParams("ciphertext",postString).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // On failure only a toast appears; the stars and text box keep their current
                // state.
                showShortToast("网络异常");
            }

            @Override
            public void onResponse(String response) {
                Log.i("问诊单的评价内容",response);
                try {
                    JSONObject json = new JSONObject(response);
                    int code = json.getInt("code");
                    if(code ==1){
                        // An empty star value skips initStar and leaves the star images as they
                        // are; a value of "4" fills the first four stars.
                        if(!TextUtils.isEmpty(json.getString("star"))){
                            // Only redraws the images; the starNum field is not changed, because
                            // initStar's parameter shadows it.
                            initStar(Integer.parseInt(json.getString("star")));
                        }
                        etComment.setText(json.getString("content"));
                    }else {
                        showShortToast(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    // Malformed replies are only logged here, with no toast, unlike in evaluate.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * One handler serves the back button, the five stars and tvPublish, split by view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_star_1, R.id.tv_publish, R.id.iv_star_2, R.id.iv_star_3, R.id.iv_star_4, R.id.iv_star_5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_star_1:
                // Each star case sets starNum, redraws stars 1 through that number as filled, and
                // sets the matching status text.
                starNum = 1;
                initStar(starNum);
                tvStatus.setText("非常不满意");
                break;
            case R.id.iv_star_2:
                starNum = 2;
                initStar(starNum);
                tvStatus.setText("不满意");
                break;
            case R.id.iv_star_3:
                starNum = 3;
                initStar(starNum);
                tvStatus.setText("一般");
                break;
            case R.id.iv_star_4:
                starNum = 4;
                initStar(starNum);
                tvStatus.setText("满意");
                break;
            case R.id.iv_star_5:
                starNum = 5;
                initStar(starNum);
                tvStatus.setText("非常满意");
                break;
            case R.id.tv_publish:
                // Checks run in order: a missing rating is reported first, and only then an empty
                // comment, so evaluate runs only when both are present.
                if(starNum==0){
                    showShortToast("请选择问诊满意度");
                }else
                if(TextUtils.isEmpty(etComment.getText().toString())){
                    showShortToast("请输入评论内容");
                }else {
                    evaluate();
                }
                break;
        }
    }

    /**
     * 评价
     */
    private void evaluate() {
        // The progress HUD is shown before the request and hidden first thing in both callbacks,
        // so it is never left on screen.
        MyApplication.mSVProgressHUDShow(CommentActivity.this, "发布中");
        Map<String, String> map = new HashMap<>();
        map.put("mapping","evaluate");
        map.put("userId",SharedPreferenceUtil.getIntData("userId")+"");
        map.put("askId",askId);
        map.put("star",""+starNum);
        // The comment is trimmed before sending, so leading and trailing spaces are not stored.
        map.put("content",etComment.getText().toString().trim());
        String postString = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get().url(UrlUtils.url).addParams("ciphertext",postString).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                MyApplication.mSVProgressHUDHide();
                showShortToast("网络异常");
            }

            @Override
            public void onResponse(String response) {
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject json = new JSONObject(response);
                    int code = json.getInt("code");
                    if(code ==1){
                        MessageEvent messageEvent = new MessageEvent();
                        messageEvent.setContent("评价");
                        // Broadcast on the default EventBus with content "评价" so subscribers can
                        // react to a finished rating.
                        EventBus.getDefault().post(messageEvent);
                        // The screen closes before the server's message is toasted.
                        finish();
                        showShortToast(json.getString("msg"));
                    }else {
                        showShortToast(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not the expected JSON reaches the user as a toast, and the
                    // screen stays open.
                    showShortToast("数据异常");
                }
            }
        });
    }

    /**
     * Draws n filled images (yishoucang) followed by 5 − n empty ones (shoucang); for example, 2
     * gives stars 1–2 filled and 3–5 empty. Any value outside 1–5, including 0, leaves every image
     * unchanged.
     */
    private void initStar(int starNum) {
        switch (starNum){
            case 1:
                ivStar1.setImageResource(R.mipmap.yishoucang);
                ivStar2.setImageResource(R.mipmap.shoucang);
                ivStar3.setImageResource(R.mipmap.shoucang);
                ivStar4.setImageResource(R.mipmap.shoucang);
                ivStar5.setImageResource(R.mipmap.shoucang);
                break;
            case 2:
                ivStar1.setImageResource(R.mipmap.yishoucang);
                ivStar2.setImageResource(R.mipmap.yishoucang);
                ivStar3.setImageResource(R.mipmap.shoucang);
                ivStar4.setImageResource(R.mipmap.shoucang);
                ivStar5.setImageResource(R.mipmap.shoucang);
                break;
            case 3:
                ivStar1.setImageResource(R.mipmap.yishoucang);
                ivStar2.setImageResource(R.mipmap.yishoucang);
                ivStar3.setImageResource(R.mipmap.yishoucang);
                ivStar4.setImageResource(R.mipmap.shoucang);
                ivStar5.setImageResource(R.mipmap.shoucang);
                break;
            case 4:
                ivStar1.setImageResource(R.mipmap.yishoucang);
                ivStar2.setImageResource(R.mipmap.yishoucang);
                ivStar3.setImageResource(R.mipmap.yishoucang);
                ivStar4.setImageResource(R.mipmap.yishoucang);
                ivStar5.setImageResource(R.mipmap.shoucang);
                break;
            case 5:
                ivStar1.setImageResource(R.mipmap.yishoucang);
                ivStar2.setImageResource(R.mipmap.yishoucang);
                ivStar3.setImageResource(R.mipmap.yishoucang);
                ivStar4.setImageResource(R.mipmap.yishoucang);
                ivStar5.setImageResource(R.mipmap.yishoucang);
                break;
        }

    }
}
