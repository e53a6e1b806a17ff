/*
 * Form screen for adding or editing one delivery address. When launched with a "bean" extra, it
 * prefills the fields and keeps that address's id and region ids. Otherwise addressId stays empty
 * and the region fields stay null until the region popup reports a choice through selectAddress.
 * Saving runs a chain of field checks; only if all pass does editAddress send every field, using
 * the same ciphertext request shape as the list screen, and close on success. The default toggle
 * sends defaultAddress for the current addressId and sets its icon from the reply.
 */
package com.garraria.bianque.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garraria.bianque.R;
import com.garraria.bianque.app.MyApplication;
import com.garraria.bianque.bean.AddressListBean;
import com.garraria.bianque.utils.MyOkHttpUtils;
import com.garraria.bianque.utils.SharedPreferenceUtil;
import com.garraria.bianque.utils.ToastUtils;
import com.garraria.bianque.utils.UrlUtils;
import com.garraria.bianque.utils.Utils;
import com.garraria.bianque.view.SelectAddresPopWindow;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地址编辑页面
 */
public class DizhiBianjiActivity extends BaseActivity implements SelectAddresPopWindow.SelectAddressPopLister {
    @BindView(R.id.im_fanhui)
    ImageView imFanhui;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;
    @BindView(R.id.im_moren)
    ImageView imMoren;
    @BindView(R.id.layout_moren)
    LinearLayout layoutMoren;
    @BindView(R.id.tv_baocun)
    TextView tvBaocun;
    @BindView(R.id.et_shouhuoren)
    EditText etShouhuoren;
    @BindView(R.id.et_shouhuophone)
    EditText etShouhuophone;
    @BindView(R.id.tv_diqu)
    TextView tvDiqu;
    @BindView(R.id.im_diqu)
    ImageView imDiqu;
    @BindView(R.id.layout_diqu)
    RelativeLayout layoutDiqu;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.et_address_details)
    EditText etAddressDetails;
    @BindView(R.id.layout_view)
    View v;

    /**
     * Created once in onCreate with this activity as its listener; it reports the picked region
     * back through selectAddress.
     */
    private SelectAddresPopWindow selectAddresPopWindow;
    /**
     * Empty for a new address and set from the passed bean when editing. editAddress and
     * defaultAddress both send it as it stands.
     */
    private String addressId = "";
    /**
     * Region names and ids are always set together, either from the passed bean or from
     * selectAddress, and editAddress sends all six.
     */
    private String provinceId;
    private String areaId;
    private String cityId;
    private String province;
    private String city;
    private String area;


    @Override
    int setLayout() {
        return R.layout.activity_dizhi_bianji;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        selectAddresPopWindow = new SelectAddresPopWindow(DizhiBianjiActivity.this, this);
        initView();
    }

    private void initView() {
        // The extra's presence alone switches the title and the prefill; without it the form
        // starts empty.
        if (getIntent().getSerializableExtra("bean") != null) {
            tvTitle.setText("编辑地址");
            AddressListBean.ListBean bean = (AddressListBean.ListBean) getIntent().getSerializableExtra("bean");

            etShouhuoren.setText(bean.getName());
            etShouhuophone.setText(bean.getPhone());
            etAddressDetails.setText(bean.getStreet());
            // tvDiqu shows the three names joined by single spaces; the save check only tests that
            // this text is not blank.
            tvDiqu.setText(bean.getProvince()+" "+bean.getCity()+" "+bean.getArea());
            addressId=""+bean.getId();
            // The ids are turned into strings by concatenation, so the map sent by editAddress
            // holds their decimal text.
            provinceId=""+bean.getProvinceId();
            areaId=""+bean.getAreaId();
            cityId=""+bean.getCityId();
            province=bean.getProvince();
            city=bean.getCity();
            area=bean.getArea();
        }
    }

    @OnClick({R.id.im_fanhui, R.id.layout_diqu,R.id.iv_clear,R.id.tv_baocun,R.id.layout_moren})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_fanhui:
                // Hides the soft keyboard using the tapped view's window token before finishing.
                InputMethodManager imm3 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm3.hideSoftInputFromWindow(view.getWindowToken(), 0);
                //返回
                finish();
                break;
            case R.id.iv_clear:
                etAddressDetails.setText("");
                break;
            case R.id.layout_moren:
                defaultAddress(addressId);
                break;
            case R.id.layout_diqu:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // v is the anchor: the popup is attached to its window and pinned to the bottom
                // edge with no offset.
                selectAddresPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_baocun:
                InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm2.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // The checks run in order, and the first failure shows its toast and stops;
                // editAddress is called only when all of them pass. The emptiness checks use
                // trimmed text, but the name rules below use the raw text.
                if (TextUtils.isEmpty(etShouhuoren.getText().toString().trim())) {
                    showShortToast("请输入收货人姓名");
                } else if (TextUtils.isEmpty(etShouhuophone.getText().toString().trim())) {
                    showShortToast("请输入收货人手机号");
                } else if (TextUtils.isEmpty(tvDiqu.getText().toString().trim())) {
                    showShortToast("请选择收货地区");
                } else if (TextUtils.isEmpty(etAddressDetails.getText().toString().trim())) {
                    showShortToast("请输入详细地址");
                } else if (!etShouhuoren.getText().toString().equals(filter(etShouhuoren.getText().toString()))) {
                    showShortToast("收货人姓名必须为2-6个汉字组成");
                } else if (etShouhuoren.getText().toString().length()<2||etShouhuoren.getText().toString().length()>6) {
                    showShortToast("收货人姓名必须为2-6个汉字组成");
                }else if (!Utils.isPhoneNumber(etShouhuophone.getText().toString())) {
                    showShortToast("请输入正确的手机号");
                } else {
                    editAddress();
                }
                break;
        }
    }

    /**
     * Marks addressId as the user's default, and the icon follows the reply: selected on code 1,
     * unselected for any other code. A network error leaves the icon unchanged.
     */
    private void defaultAddress(String addressId) {
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "defaultAddress");
        map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
        map.put("addressId", addressId);
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get()
                .url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showShortToast(DizhiBianjiActivity.this, "网络异常");
                    }

                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                imMoren.setImageResource(R.mipmap.xuanzhong_yes);
                                ToastUtils.showShortToast(DizhiBianjiActivity.this, jsonObject.getString("msg"));
                            } else {
                                imMoren.setImageResource(R.mipmap.xuanzhong_no);
                                ToastUtils.showShortToast(DizhiBianjiActivity.this, jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends every form field in one request under the "editAddress" mapping; addressId is empty
     * for a new address and the edited address's id otherwise. The progress HUD shown first is
     * hidden as the first step of both callbacks, so it closes even if parsing then throws.
     */
    private void editAddress( ) {
        MyApplication.mSVProgressHUDShow(DizhiBianjiActivity.this,"加载中");
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "editAddress");
        map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
        map.put("addressId", addressId);
        map.put("name", etShouhuoren.getText().toString().trim());
        map.put("phone", etShouhuophone.getText().toString().trim());
        map.put("province", province);
        map.put("provinceId", provinceId);
        map.put("city", city);
        map.put("cityId", cityId);
        map.put("area", area);
        map.put("areaId", areaId);
        map.put("street", etAddressDetails.getText().toString().trim());
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get()
                .url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        MyApplication.mSVProgressHUDHide();
                        ToastUtils.showShortToast(DizhiBianjiActivity.this, "网络异常");
                    }

                    @Override
                    public void onResponse(String response) {
                        MyApplication.mSVProgressHUDHide();
                        Log.e("收货地址列表", response);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                // Closing returns to the list screen, whose onResume reloads page
                                // 1 so the saved address appears. Any other code gets a fixed
                                // failure toast instead of the server's msg.
                                finish();
                                ToastUtils.showShortToast(DizhiBianjiActivity.this, jsonObject.getString("msg"));
                            } else {
                                ToastUtils.showShortToast(DizhiBianjiActivity.this, "保存失败");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void selectAddress(int type, String province, String city, String area, String provinceId, String cityId, String areaId) {
        this.province = province;
        this.city = city;
        this.area = area;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.areaId = areaId;
        tvDiqu.setText(province + " " + city + " " + area);
    }

    /**
     * 过滤除汉字以外的其他字符
     */
    public String filter(String str) {
        // The class matches one or more characters outside the U+4E00–U+9FA5 range, and replaceAll
        // removes each such run; for example, "ab张c三" becomes "张三".
        String regEx = "[^\u4E00-\u9FA5]+"; // 只保留汉字
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }
}
