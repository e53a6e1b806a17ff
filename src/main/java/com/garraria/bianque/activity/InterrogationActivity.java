/*
 * Shows one consultation order, keyed by the "askId" extra, and lets the user pay for it. onCreate
 * binds the views and calls initData, which reads the intent extras, sets which sections are
 * visible and then calls askDetail. askDetail's response fills the bean field and the page, and
 * calls getDefaultAddress when the order has no stored address. The pay button opens a bottom
 * sheet built in fukuan; choosing a method sets pay, and the sheet's confirm button calls wxPay or
 * payOrder with askId and addressId. A PayEvent of type "paySuccess" closes the sheet and opens
 * the success screen.
 */
package com.garraria.bianque.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garraria.bianque.R;
import com.garraria.bianque.alipay.AlipayUtils;
import com.garraria.bianque.bean.AddressListBean;
import com.garraria.bianque.bean.DefalutAddressBean;
import com.garraria.bianque.bean.WenZhenDetailBean;
import com.garraria.bianque.bean.WxPayBean;
import com.garraria.bianque.event.PayEvent;
import com.garraria.bianque.utils.AgeUtils;
import com.garraria.bianque.utils.CalculationUtils;
import com.garraria.bianque.utils.DateFormatUtils;
import com.garraria.bianque.utils.MyOkHttpUtils;
import com.garraria.bianque.utils.SharedPreferenceUtil;
import com.garraria.bianque.utils.ToastUtils;
import com.garraria.bianque.utils.UrlUtils;
import com.garraria.bianque.view.BottomXingbie;
import com.garraria.bianque.wxapi.WXPay;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so this instance can handle clicks on views inside the payment
 * sheet, which ButterKnife does not bind; page clicks go through onViewClicked instead.
 */
public class InterrogationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.im_fanhui)
    ImageView imFanhui;
    @BindView(R.id.layout_pingjia)
    RelativeLayout layoutPingjia;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tv_jianyi)
    TextView tvJianyi;
    @BindView(R.id.tv_shijian)
    TextView tvShijian;
    @BindView(R.id.rl_wenzhen_shijian)
    RelativeLayout rlWenzhenShijian;
    @BindView(R.id.tv_xiadan)
    TextView tvXiadan;
    @BindView(R.id.rl_xiadan_shijian)
    RelativeLayout rlXiadanShijian;
    @BindView(R.id.tv_jine)
    TextView tvJine;
    @BindView(R.id.tv_dizhi)
    TextView tvDizhi;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_dizhi_xiangxi)
    TextView tvDizhiXiangxi;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.im_dizhi)
    ImageView imDizhi;
    @BindView(R.id.tv_bianhao)
    TextView tvBianhao;
    @BindView(R.id.rl_bianhao)
    RelativeLayout rlBianhao;
    @BindView(R.id.tv_fukuan)
    TextView tvFukuan;
    @BindView(R.id.ll_bottom_all)
    LinearLayout llBottomAll;
    @BindView(R.id.rl_zhenduan)
    RelativeLayout rlZhenduan;
    @BindView(R.id.tv_zhenduan)
    TextView tvZhenduan;
    @BindView(R.id.rl_jianyi)
    RelativeLayout rlJianyi;
    @BindView(R.id.tv_tishi)
    TextView tvTishi;
    @BindView(R.id.layout_jilu)
    RelativeLayout layoutJilu;
    @BindView(R.id.tv_doc)
    TextView tvDoc;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;
    @BindView(R.id.tv_zixun)
    TextView tvZixun;
    @BindView(R.id.tv_comment_status)
    TextView tvCommentStatus;
    @BindView(R.id.tv_heji)
    TextView tvHeji;

    /**
     * Views inside the payment sheet. They are null until fukuan runs and are reassigned on every
     * call, so onClick always works on the most recently built sheet.
     */
    RelativeLayout wei;
    RelativeLayout zhi;
    ImageView weixin;
    ImageView zhifubao;
    TextView zhifu;

    /**
     * Bottom sheet created by fukuan; eventMessage and the close button dismiss it.
     */
    BottomXingbie dingdan;
    TextView bianhao;
    ImageView guanbi;

    TextView name;
    TextView phone;

    TextView xiangxidizhi;
    TextView wenzhenfei;
    TextView yaofei;
    /**
     * Key of the consultation order; askDetail sends it as askId and both payment requests send it
     * as orderId.
     */
    private String askId;
    /**
     * "1" means the order has already been commented on. The "" default is overwritten in initData
     * by getStringExtra.
     */
    private String isPl = "";
    /**
     * Stays null until askDetail gets code 1; the pay button checks it before opening the sheet,
     * which reads prices and serve_type from it.
     */
    private WenZhenDetailBean bean;
    private String age;
    /**
     * The code checks the values "2", "3" and "4"; it also controls the address row and the bottom
     * bar once details arrive.
     */
    private String askStyle;
    /**
     * Address state shared by the sheet, the address check in onClick and the payment requests.
     * Only getDefaultAddress and onActivityResult fill it; the later of the two wins.
     */
    private String addressId;
    private String addressName;
    private String addressPhone;
    private String addressDetails;
    /**
     * "1" routes the confirm button to payOrder and any other value to wxPay. It is null until a
     * method row is tapped, and it keeps its value when a new sheet is built.
     */
    private String pay;
    private String illId;
    /**
     * Request code given to startActivityForResult for address picking and matched in
     * onActivityResult.
     */
    private static final int SELECT_ADDRESS = 111;
    /**
     * Always two decimals and at least one integer digit, for example 42.5 becomes "42.50" and 0.3
     * becomes "0.30".
     */
    DecimalFormat df = new DecimalFormat("######0.00");
    private RelativeLayout rl_shouhuo;
    private RelativeLayout rl_yaofei;

    /**
     * Supplies the page layout resource to BaseActivity.
     */
    @Override
    int setLayout() {
        return R.layout.activity_interrogation;
    }

    /**
     * The views are bound before initData because initData touches them at once. Registering here
     * pairs with unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // askStyle and isPl are dereferenced with equals below, so the launching screen must
        // supply both extras.
        askId = getIntent().getStringExtra("askId");
        isPl = getIntent().getStringExtra("isPl");
        askStyle = getIntent().getStringExtra("askStyle");
        illId = getIntent().getStringExtra("illId");
        // Order matters: the later checks for "3" and "4" override this visibility. "3" shows the
        // comment entry, locks the address row and shows the consult button; "4" hides both the
        // address row and the comment entry.
        if (askStyle.equals("2")) {
            layoutPingjia.setVisibility(View.GONE);
        } else {
            layoutPingjia.setVisibility(View.VISIBLE);
        }


        // Only the not-yet-commented label is recoloured; the "1" case keeps the layout's colour.
        if (isPl.equals("1")) {
            tvCommentStatus.setText("已评论");
        } else {
            tvCommentStatus.setText("去评论");
            tvCommentStatus.setTextColor(Color.parseColor("#007AFF"));
        }

        if (askStyle.equals("3")) {
            rlAddress.setEnabled(false);
            imDizhi.setVisibility(View.GONE);
            layoutPingjia.setVisibility(View.VISIBLE);
            tvZixun.setVisibility(View.VISIBLE);
        }
        if (askStyle.equals("4")) {
            rlAddress.setVisibility(View.GONE);
            layoutPingjia.setVisibility(View.GONE);
            tvZixun.setVisibility(View.VISIBLE);
        }

        // The request runs after the extras are applied, so the response handler can rely on
        // askStyle.
        askDetail();

    }

    /**
     * Each request here builds a parameter map, converts it with MyOkHttpUtils.stringToAscii and
     * sends the result as the single "ciphertext" query parameter in a GET request to
     * UrlUtils.url.
     */
    private void askDetail() {

        Map<String, String> map = new HashMap<>();
        map.put("mapping", "askDetail"); //接口名称
        map.put("userId", SharedPreferenceUtil.getIntData("userId") + ""); //用户id
        map.put("askId", askId); //问诊主键

        String ciphertext = MyOkHttpUtils.stringToAscii(map);

        OkHttpUtils
                .get()
                .url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showShortToast(InterrogationActivity.this, "网络异常");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("问诊详情", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only code 1 updates the page; other codes are ignored here without a
                            // message, unlike in the payment requests.
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                bean = new Gson().fromJson(response, WenZhenDetailBean.class);
                                if (bean != null) {
                                    if (!TextUtils.isEmpty(bean.getDetail().getAge())) {
                                        // The age field holds a millisecond count as text. It is
                                        // parsed to a long, turned into a date string by
                                        // DateFormatUtils.long2Str, parsed back by stringToDate
                                        // with the yyyy-MM-dd pattern and given to AgeUtils.
                                        age = AgeUtils.getAgeFromBirthTime(stringToDate(DateFormatUtils.long2Str(Long.parseLong(bean.getDetail().getAge() + ""), false)));
                                    } else {
                                        age = "";
                                    }
                                    // Sex 1 shows 男 (male); every other value shows 女 (female).
                                    if (bean.getDetail().getSex() == 1) {
                                        tvUser.setText(bean.getDetail().getName() + " | " + age + "  |  男");
                                    } else {
                                        tvUser.setText(bean.getDetail().getName() + " | " + age + "  |  女");
                                    }

                                    // pay 1 means the order stores its own address, which is shown
                                    // directly and the address fields stay unfilled. Otherwise the
                                    // default address is fetched, and the bottom bar shows except
                                    // for askStyle "4".
                                    if (bean.getDetail().getPay() == 1) {   //问诊有地址
                                        layoutBottom.setVisibility(View.GONE);
                                        tvTishi.setVisibility(View.GONE);
                                        tvName.setText(bean.getDetail().getAddressName() + "");
                                        tvPhone.setText(bean.getDetail().getPhone() + "");
                                        tvDizhiXiangxi.setText(bean.getDetail().getProvince() + bean.getDetail().getCity() + bean.getDetail().getArea() + bean.getDetail().getStreet());
                                    } else { //问诊没有地址 获取默认地址
                                        // Asynchronous: the address fields fill only when the
                                        // second response arrives, after this handler has
                                        // finished.
                                        getDefaultAddress();
                                        if (askStyle.equals("4")) {
                                            layoutBottom.setVisibility(View.GONE);
                                        } else {
                                            layoutBottom.setVisibility(View.VISIBLE);
                                        }

                                        tvTishi.setVisibility(View.GONE);
                                    }
                                    // Result, advice and order time are hidden only when null, so
                                    // an empty string still shows an empty row; askTime uses
                                    // isEmpty, so both null and "" hide it.
                                    if (bean.getDetail().getResult() != null) {
                                        tvZhenduan.setText(bean.getDetail().getResult() + "");
                                    } else {
                                        rlZhenduan.setVisibility(View.GONE);
                                    }
                                    if (bean.getDetail().getAdvice() != null) {
                                        tvJianyi.setText(bean.getDetail().getAdvice() + "");
                                    } else {
                                        rlJianyi.setVisibility(View.GONE);
                                    }
                                    if (TextUtils.isEmpty(bean.getDetail().getAskTime())) {
                                        rlWenzhenShijian.setVisibility(View.GONE);
                                    } else {
                                        tvShijian.setText(bean.getDetail().getAskTime());
                                    }
                                    if (bean.getDetail().getOrderTime() != null) {
                                        tvXiadan.setText(bean.getDetail().getOrderTime() + "");
                                    } else {
                                        rlXiadanShijian.setVisibility(View.GONE);
                                    }
                                    // Serve type 1 has no delivery: the address row hides and the
                                    // amount is the consultation price alone. Otherwise the
                                    // medicine price is added, for example 30 and 12.5 give
                                    // "¥42.50".
                                    if (bean.getDetail().getServe_type() == 1) {
                                        rlAddress.setVisibility(View.GONE);
                                        tvJine.setText("¥" + df.format(bean.getAskPrice()));
                                    } else {
                                        if (askStyle.equals("4")) {
                                            rlAddress.setVisibility(View.GONE);
                                        } else {
                                            rlAddress.setVisibility(View.VISIBLE);
                                        }

                                        tvJine.setText("¥" + df.format(CalculationUtils.add(bean.getAskPrice(), bean.getMedicinesPrice())));
                                    }
                                    if (!TextUtils.isEmpty(bean.getDetail().getOrderNum())) {
                                        tvBianhao.setText(bean.getDetail().getOrderNum());
                                    } else {
                                        rlBianhao.setVisibility(View.GONE);
                                    }
                                }


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fills the shared address fields and the address row from the user's default address; code
     * other than 1 leaves them untouched.
     */
    private void getDefaultAddress() {
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "getDefaultAddress"); //接口名称
        map.put("userId", SharedPreferenceUtil.getIntData("userId") + ""); //用户id

        String ciphertext = MyOkHttpUtils.stringToAscii(map);

        OkHttpUtils
                .get()
                .url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showShortToast(InterrogationActivity.this, "网络异常");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("获取默认收货地址", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                DefalutAddressBean bean = new Gson().fromJson(response, DefalutAddressBean.class);
                                if (bean != null){
                                    addressId = bean.getId() + "";
                                    addressName  = bean.getName();
                                    addressPhone = bean.getPhone();
                                    // The parts are joined with no separator, matching how
                                    // onActivityResult builds the same text.
                                    addressDetails = bean.getProvince() + bean.getCity() + bean.getArea() + bean.getStreet();

                                    tvName.setText(addressName);
                                    tvPhone.setText(addressPhone);
                                    tvDizhiXiangxi.setText(addressDetails);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * A pick from DiZhiActivity arrives as the Serializable extra "bean" and replaces any default
     * address in both the fields and the row. Cancelled picks and other request codes change
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_ADDRESS:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    AddressListBean.ListBean bean = (AddressListBean.ListBean) data.getSerializableExtra("bean");
                    addressId = bean.getId() + "";
                    addressName = bean.getName();
                    addressPhone = bean.getPhone();
                    addressDetails = bean.getProvince() + bean.getCity() + bean.getArea() + bean.getStreet();
                    tvName.setText(addressName);
                    tvPhone.setText(addressPhone);
                    tvDizhiXiangxi.setText(addressDetails);
                }
                break;
        }
    }

    /**
     * Empty override; pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * ButterKnife routes clicks on the listed page views here; clicks inside the sheet go to
     * onClick.
     */
    @OnClick({R.id.im_fanhui, R.id.layout_jilu, R.id.tv_fukuan, R.id.layout_pingjia, R.id.tv_zixun, R.id.rl_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_fanhui:
                finish();
                break;

            case R.id.layout_jilu: //问诊详情
                // Passes askId under the key "orderId" and always askStyle "4", whatever this page
                // was opened with.
                startActivity(new Intent(this,WenzhenActivity.class)
                        .putExtra("orderId",askId)
                        .putExtra("askStyle","4")
                );
                break;
            case R.id.layout_pingjia:  //评论
                startActivity(new Intent(this, CommentActivity.class)
                        .putExtra("askId", askId)
                        .putExtra("IsPL", isPl)
                );
                break;

            // The sheet reads prices and the order number from bean, so it opens only after
            // askDetail has succeeded.
            case R.id.tv_fukuan:
                if (bean != null) {
                    fukuan();
                } else {
                    showShortToast("信息不完整，无法付款");
                }
                break;
            case R.id.tv_zixun: //咨询
                // This page finishes after starting the consult screen, so Back does not return
                // here.
                startActivity(new Intent(this, ZixunActivity.class)
                        .putExtra("diseasesId", illId)
                );
                finish();
                break;

            case R.id.rl_address: //收货地址
                // Type "1" is passed to DiZhiActivity; the chosen address comes back through
                // onActivityResult under SELECT_ADDRESS.
                startActivityForResult(new Intent(this, DiZhiActivity.class).
                        putExtra("type", "1"), SELECT_ADDRESS);
                break;
        }
    }

    /**
     * Inflates a new sheet on each call and rebinds the sheet fields to it, so earlier sheets are
     * no longer referenced. The selection icons start from the layout, but pay keeps any earlier
     * choice.
     */
    private void fukuan() {
        View view = LayoutInflater.from(this).inflate(R.layout.dingdan_xiangqing, null, false);
        dingdan = new BottomXingbie(this, view, false, false);
        guanbi = view.findViewById(R.id.im_guanbi);
        bianhao = view.findViewById(R.id.tv_bianhao);
        name = view.findViewById(R.id.tv_name);
        phone = view.findViewById(R.id.tv_phone);
        xiangxidizhi = view.findViewById(R.id.tv_dizhi_xiangxi);
        wenzhenfei = view.findViewById(R.id.tv_wenzhenfei);
        yaofei = view.findViewById(R.id.tv_yaofei);
        weixin = view.findViewById(R.id.im_weixinzhifu);
        zhifubao = view.findViewById(R.id.im_zhifubaozhifu);
        wei = view.findViewById(R.id.layout_weixin);
        zhi = view.findViewById(R.id.layout_zhifubao);
        zhifu = view.findViewById(R.id.tv_zhifu);

        rl_shouhuo = (RelativeLayout) view.findViewById(R.id.rl_shouhuo);
        rl_yaofei = (RelativeLayout) view.findViewById(R.id.rl_yaofei);

        // Uses the same serve_type 1 rule as the amount on the page: without delivery, the address
        // and medicine-fee rows are hidden.
        if (bean.getDetail().getServe_type() == 1){
            rl_shouhuo.setVisibility(View.GONE);
            rl_yaofei.setVisibility(View.GONE);
        }else {
            rl_shouhuo.setVisibility(View.VISIBLE);
            rl_yaofei.setVisibility(View.VISIBLE);
        }


        // The single fees are shown as returned, while the total on the confirm button goes
        // through CalculationUtils.add and df, like the page amount.
        wenzhenfei.setText("¥" + bean.getAskPrice());
        yaofei.setText("¥" + bean.getMedicinesPrice());
        bianhao.setText(bean.getDetail().getOrderNum() + "");
        zhifu.setText("¥" + df.format(CalculationUtils.add(bean.getAskPrice(), bean.getMedicinesPrice())) + "支付");

        name.setText(addressName);
        phone.setText(addressPhone);
        xiangxidizhi.setText(addressDetails);

        // Close, both method rows and confirm all go to this activity's onClick.
        guanbi.setOnClickListener(this);

        wei.setOnClickListener(this);
        zhi.setOnClickListener(this);

        zhifu.setOnClickListener(this);
        dingdan.show();
    }

    /**
     * Handles the views inside the payment sheet.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_guanbi:
                dingdan.dismiss();
                break;

            // Selecting either method swaps the check icons, enables and restyles the confirm
            // button and records pay: "2" here, "1" for the other row.
            case R.id.layout_weixin: //微信支付
                weixin.setImageResource(R.mipmap.xuanzhong_yes);
                zhifubao.setImageResource(R.mipmap.xuanzhong_no);
                zhifu.setEnabled(true);
                zhifu.setBackgroundResource(R.drawable.button_shen);
                pay = "2";

                break;

            case R.id.layout_zhifubao:
                zhifubao.setImageResource(R.mipmap.xuanzhong_yes);
                weixin.setImageResource(R.mipmap.xuanzhong_no);
                zhifu.setEnabled(true);
                zhifu.setBackgroundResource(R.drawable.button_shen);
                pay = "1";

                break;

            // Serve type 1 pays at once. Any other type first needs non-empty addressDetails,
            // which only the default address or a picked address can provide.
            case R.id.tv_zhifu:
                if (bean.getDetail().getServe_type() == 1){
                    if (pay.equals("1")) {
                        payOrder();
                    } else {
                        wxPay();
                    }
                }else {  //需要收货地址
                    if (TextUtils.isEmpty(addressDetails)) {
                        showShortToast("请先选择收货地址");
                        return;
                    }
                    if (pay.equals("1")) {
                        payOrder();
                    } else {
                        wxPay();
                    }
                }

                break;
        }
    }

    /**
     * On code 1 the returned message supplies appid, partner id, prepay id, nonce, timestamp
     * (converted to text) and sign, in that order, to WXPay.pay. Any other code shows the server's
     * msg.
     */
    private void wxPay() {
        String s = System.currentTimeMillis() + "";
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "wxPay"); //接口名称
        map.put("userId", SharedPreferenceUtil.getIntData("userId") + ""); //用户id
        map.put("orderId", askId); //订单号
        map.put("addressId", addressId); //收货地址id


        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils
                .get()
                .url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showShortToast(InterrogationActivity.this, "网络异常");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("微信", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                WxPayBean wxPayBean = new Gson().fromJson(response, WxPayBean.class);
                                // A null message with code 1 ends quietly, with no payment started
                                // and no toast.
                                if (wxPayBean.getMessage() != null) {
                                    WXPay wxPay = new WXPay(InterrogationActivity.this);
                                    wxPay.pay(wxPayBean.getMessage().getAppid(), wxPayBean.getMessage().getPartnerid(), wxPayBean.getMessage().getPrepayid(), wxPayBean.getMessage().getNoncestr(), wxPayBean.getMessage().getTimestamp() + "", wxPayBean.getMessage().getSign());
                                }
                            } else {
                                ToastUtils.showShortToast(InterrogationActivity.this, jsonObject.getString("msg") + "");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**
     * On code 1 the "message" string from the response is handed unchanged to AlipayUtils.pay;
     * otherwise the server's msg is shown.
     */
    private void payOrder() {   //支付宝支付

        Map<String, String> map = new HashMap<>();
        map.put("mapping", "payOrder"); //接口名称
        map.put("userId", SharedPreferenceUtil.getIntData("userId") + ""); //用户id
        map.put("orderId", askId); //订单号
        map.put("addressId", addressId); //收货地址id

        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils
                .get()
                .url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showShortToast(InterrogationActivity.this, "网络异常");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("支付宝", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                AlipayUtils alipayUtils = new AlipayUtils(InterrogationActivity.this);
                                alipayUtils.pay(jsonObject.getString("message"));
                            } else {
                                ToastUtils.showShortToast(InterrogationActivity.this, jsonObject.getString("msg") + "");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Runs on the main thread because it changes the UI. Only "paySuccess" acts: the sheet is
     * closed, the success screen opens and this page finishes; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(PayEvent messageEvent) {
        String type = messageEvent.getType();
        if (type.equals("paySuccess")) {
            dingdan.dismiss();
            openActivity(ChenggongActivity.class);
            finish();
        }
    }

    /**
     * Returns null when the text does not start with a yyyy-MM-dd date. parse(String) does not
     * need the whole text, so "1990-05-20 08:00" gives the same date as "1990-05-20". A new
     * SimpleDateFormat is made on each call.
     */
    public static Date stringToDate(String birthTime) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = format.parse(birthTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


    /**
     * Unregisters from EventBus to match onCreate, so eventMessage cannot be called on a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
