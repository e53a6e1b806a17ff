/*
 * Shows the waybill number and courier company for the order whose askId arrives in the launching
 * intent, and lets the user copy the waybill number. onCreate binds the views, reads askId, sets
 * up a vertical list with a WuliuAdapter, then issues one GET request. The request's callback
 * fills the text views and stores expressNum. The copy action reads expressNum, so it does nothing
 * until a successful response has arrived.
 */
package com.garraria.bianque.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garraria.bianque.R;
import com.garraria.bianque.adapter.WuliuAdapter;
import com.garraria.bianque.utils.MyOkHttpUtils;
import com.garraria.bianque.utils.ToastUtils;
import com.garraria.bianque.utils.UrlUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class WuliuActivity extends BaseActivity {
    @BindView(R.id.im_fanhui)
    ImageView imFanhui;
    @BindView(R.id.layout_fuzhi)
    LinearLayout layoutFuzhi;
    @BindView(R.id.tv_danhao)
    TextView tvDanhao;
    @BindView(R.id.tv_gongsi)
    TextView tvGongsi;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rv_wuliu)
    RecyclerView rvWuliu;
    WuliuAdapter adapter;
    /**
     * Taken from the "askId" intent extra and sent unchanged as the request's askId entry.
     */
    private String askId;
    /**
     * Stays null until a response with code 1, which is what the clipboard guard checks.
     */
    private String expressNum;

    @Override
    int setLayout() {
        return R.layout.activity_wuliu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before initData, which uses rvWuliu.
        ButterKnife.bind(this);
        // Read before initData because expressDetail puts it into the request map.
        askId = getIntent().getStringExtra("askId");
        initData();
    }
    private void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvWuliu.setLayoutManager(manager);
        adapter = new WuliuAdapter(this);
        rvWuliu.setAdapter(adapter);
        // The request starts only after the list has its layout manager and adapter.
        expressDetail();
    }
    private void expressDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "expressDetail");
        map.put("askId", askId);
        // The whole map is turned into one value by MyOkHttpUtils.stringToAscii, and that value is
        // the only query parameter sent. This includes the "mapping" entry that names the server
        // operation.
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get()
                .url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Shows "network error" for transport failures, and leaves the fields and
                        // expressNum as they were.
                        ToastUtils.showShortToast(WuliuActivity.this, "网络异常");
                    }

                    @Override
                    public void onResponse(String response) {
                        // Logs the raw body at error level under the tag "物流详情" (logistics
                        // details).
                        Log.e("物流详情", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Code 1 means success. Any other code shows the server's "msg". A
                            // missing key throws JSONException, which is printed and toasted.
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                // Stored before the text is set, so the copy action becomes active
                                // as soon as the number is displayed.
                                expressNum = jsonObject.getString("expressNum");
                                tvDanhao.setText("运单号：" + expressNum);
                                tvGongsi.setText("快递公司：" + jsonObject.getString("expressName"));
                            } else {
                                String msg = jsonObject.getString("msg");
                                ToastUtils.showShortToast(WuliuActivity.this, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Shows "data error" when the body is not JSON or lacks an expected
                            // key. Fields set before the failing key keep their new values.
                            ToastUtils.showShortToast(WuliuActivity.this, "数据异常");
                        }
                    }

                });
    }

    /**
     * Both the back icon and the copy row are routed here through the view binding's click
     * listeners.
     */
    @OnClick({R.id.im_fanhui, R.id.layout_fuzhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_fanhui:
                finish();
                break;
            case R.id.layout_fuzhi:
                // For example, a tap before the response, or after an error, skips the copy and
                // its toast.
                if (!TextUtils.isEmpty(expressNum)) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    ClipData mClipData = ClipData.newPlainText("Label", expressNum);
                    cm.setPrimaryClip(mClipData);
                    // Shows "copied successfully" only after the clip has been set.
                    Toast.makeText(WuliuActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
