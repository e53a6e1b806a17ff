/*
 * Shows one prescription, chosen by the askId extra, and lets the user pay for it. onCreate reads
 * the Intent extras, then prescriptionDetail stores the server reply in the bean field and fills
 * the screen; for an unpaid prescription it also calls getDefaultAddress. The address fields are
 * filled by getDefaultAddress or by onActivityResult after the address picker, and fukuan,
 * onClick, wxPay and payOrder read them together with bean. fukuan opens a bottom dialog whose
 * controls route through onClick to wxPay or payOrder, and a PayEvent of type paySuccess received
 * over EventBus closes the dialog and opens ChenggongActivity.
 */
package com.garraria.bianque.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garraria.bianque.R;
import com.garraria.bianque.alipay.AlipayUtils;
import com.garraria.bianque.bean.AddressListBean;
import com.garraria.bianque.bean.ChuFangDetailBean;
import com.garraria.bianque.bean.DefalutAddressBean;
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

public class ChufangActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.im_fanhui)
    ImageView imFanhui;
    @BindView(R.id.tv_bianhao)
    TextView tvBianhao;
    @BindView(R.id.tv_chufang_name)
    TextView tvChufangName;
    @BindView(R.id.tv_chufang_xingbie)
    TextView tvChufangXingbie;
    @BindView(R.id.tv_chufang_age)
    TextView tvChufangAge;
    @BindView(R.id.tv_chufang_zhenduan)
    TextView tvChufangZhenduan;
    @BindView(R.id.tv_chufang_riqi)
    TextView tvChufangRiqi;
    @BindView(R.id.tv_fangfa)
    TextView tvFangfa;
    @BindView(R.id.tv_yizhu)
    TextView tvYizhu;
    @BindView(R.id.marktv_yizhu)
    TextView marktvYizhu;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address_null)
    TextView tvAddressNull;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_heji)
    TextView tvHeji;
    @BindView(R.id.tv_jine)
    TextView tvJine;
    @BindView(R.id.tv_fukuan)
    TextView tvFukuan;
    @BindView(R.id.tv_dizhi_xiangxi)
    TextView tvDizhiXiangxi;
    @BindView(R.id.im_dizhi)
    ImageView imDizhi;
    @BindView(R.id.rl_select_address)
    RelativeLayout rlSelectAddress;
    @BindView(R.id.tv_dizhi)
    TextView tvDizhi;
    @BindView(R.id.tv_chakan)
    TextView tvChakan;
    @BindView(R.id.tv_chufang)
    TextView tvChufang;
    /**
     * Read from the Intent in onCreate; the value "2" disables the address row before any data
     * arrives.
     */
    String askStyle;
    private String askId;
    /**
     * Request code for the address picker started from rl_select_address and checked again in
     * onActivityResult.
     */
    private final static int SELECT_ADDRESS = 1000;
    /**
     * Stays null until prescriptionDetail gets a reply with code 1; the tv_fukuan click checks it
     * before opening the payment dialog.
     */
    private ChuFangDetailBean bean;
    /**
     * The current delivery address, written by getDefaultAddress or onActivityResult and read by
     * fukuan for the dialog; addressId is the value both payment requests send. age is filled in
     * prescriptionDetail.
     */
    private String addressName, addressPhone, addressDetails, addressId, age;
    /**
     * This field and the view fields below belong to the payment dialog and are replaced each time
     * fukuan runs; onClick and eventMessage work on whichever dialog was built last.
     */
    BottomXingbie dingdan;
    TextView bianhao;
    ImageView guanbi;
    TextView name;
    TextView phone;
    TextView xiangxidizhi;
    TextView wenzhenfei;
    TextView yaofei;
    ImageView weixin;
    ImageView zhifubao;    //订单信息中，支付
    RelativeLayout wei;
    RelativeLayout zhi;
    TextView zhifu;
    String type = "";
    private String pay = "";   //支付方式 1 支付宝 2 微信
    private RelativeLayout rl_shouhuo,rl_yaofei ;

    /**
     * Always two decimals, e.g. 12.5 gives "12.50" and 0 gives "0.00".
     */
    DecimalFormat df = new DecimalFormat("######0.00");
    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;

    @Override
    int setLayout() {
        return R.layout.activity_chufang;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Both extras are read with no default, and askStyle must be non-null because equals is
        // called on it below.
        askId = getIntent().getStringExtra("askId");
        askStyle = getIntent().getStringExtra("askStyle");

        // This is only the first state; the prescriptionDetail reply sets the row's enabled state
        // and arrow again from the server's data.
        if (askStyle.equals("2")) {//此类型不能选择收货地址
            rlSelectAddress.setEnabled(false);
            imDizhi.setVisibility(View.GONE);
        } else {
            rlSelectAddress.setEnabled(true);
            imDizhi.setVisibility(View.VISIBLE);
        }

        // Needed for eventMessage to get PayEvent; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        initData();
    }

    /**
     * Only the prescription is requested here; the default address is requested later, and only
     * for an unpaid prescription.
     */
    private void initData() {

        prescriptionDetail();
    }


    /*
     * 获取用户默认收货地址
     * */
    private void getDefaultAddress() {

        // Every request in this class uses the same pattern: a map with a "mapping" action name
        // and the stored userId is passed to MyOkHttpUtils.stringToAscii, and the result goes out
        // as the single "ciphertext" query parameter of a GET to UrlUtils.url.
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "getDefaultAddress");
        map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
        String ciphertext = MyOkHttpUtils.stringToAscii(map);

        OkHttpUtils.get()
                .url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showShortToast(ChufangActivity.this, "网络异常");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("获取默认收货地址", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // Only code 1 is handled; any other code is ignored here without a
                            // toast.
                            if (object.getInt("code") == 1) {
                                Gson gson = new Gson();
                                // The whole reply is parsed into DefalutAddressBean, so the
                                // address fields are read from the top level of the JSON.
                                DefalutAddressBean addressBean = gson.fromJson(response, DefalutAddressBean.class);
                                if (addressBean != null) {
                                    addressId = addressBean.getId() + "";
                                    addressName = addressBean.getName();
                                    addressPhone = addressBean.getPhone();
                                    // Province, city, area and street are joined with no
                                    // separator.
                                    addressDetails = addressBean.getProvince() + addressBean.getCity() + addressBean.getArea() + addressBean.getStreet();

                                    tvName.setText(addressName);
                                    tvPhone.setText(addressPhone);
                                    tvDizhiXiangxi.setText(addressDetails);

                                    // An empty name is treated as no default address and shows the
                                    // placeholder; when a name is present these values replace the
                                    // address that prescriptionDetail put on screen.
                                    if (TextUtils.isEmpty(addressName)) {
                                        rlAddress.setVisibility(View.GONE);
                                        tvAddressNull.setVisibility(View.VISIBLE);
                                    } else {
                                        rlAddress.setVisibility(View.VISIBLE);
                                        tvAddressNull.setVisibility(View.GONE);
                                        tvName.setText(addressName);
                                        tvPhone.setText(addressPhone);
                                        tvDizhiXiangxi.setText(addressDetails);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*
     * 获取处方详情（处方）
     * */
    private void prescriptionDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "prescriptionDetail");
        map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
        // askId is also sent as orderId by wxPay and payOrder.
        map.put("askId", askId);
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get()
                .url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showShortToast(ChufangActivity.this, "网络异常");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("处方详情", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                Gson gson = new Gson();
                                bean = gson.fromJson(response, ChuFangDetailBean.class);

                                // When detail is null nothing on screen is filled, but bean is
                                // already set.
                                if (bean.getDetail() != null) {

                                    // Used only for the half-hidden text of serve_type 3 below.
                                    int length = bean.getDetail().getPrescription().length();  //获得处方的长度

                                    tvBianhao.setText("处方编号：" + bean.getDetail().getNumber());
                                    tvChufangName.setText("姓名：" + bean.getDetail().getName());
                                    // The age value is parsed as a long, turned into a string by
                                    // DateFormatUtils.long2Str, parsed back with stringToDate and
                                    // handed to AgeUtils; an empty value shows a blank age.
                                    if (!TextUtils.isEmpty(bean.getDetail().getAge())){
                                        age = AgeUtils.getAgeFromBirthTime(stringToDate(DateFormatUtils.long2Str(Long.parseLong(""+bean.getDetail().getAge()), false)));
                                    }else {
                                        age = "";
                                    }
                                    tvChufangAge.setText("年龄：" + age);
                                    tvChufangZhenduan.setText("诊断结果：" + bean.getDetail().getResult());
                                    tvChufangRiqi.setText("开方日期：" + bean.getDetail().getOrderTime());
                                    tvFangfa.setText("服用方法：" + bean.getDetail().getUse());
                                    tvYizhu.setText("医嘱：" + bean.getDetail().getAdvice());


                                    // Types other than 1 show the address saved with the
                                    // prescription and a total of askPrice plus medicinesPrice;
                                    // fukuan builds its dialog total with the same rule.
                                    if (bean.getDetail().getServe_type() == 1) {//无需收货地址，只收问诊费
                                        rlSelectAddress.setVisibility(View.GONE);
                                        tvJine.setText(""+df.format(bean.getAskPrice()));
                                    } else {
                                        tvAddressNull.setVisibility(View.GONE);
                                        rlAddress.setVisibility(View.VISIBLE);
                                        tvName.setText(bean.getDetail().getAddressName());
                                        tvPhone.setText(bean.getDetail().getPhone());
                                        tvDizhiXiangxi.setText(bean.getDetail().getProvince() + bean.getDetail().getCity() + bean.getDetail().getArea() + bean.getDetail().getStreet());
                                        rlSelectAddress.setVisibility(View.VISIBLE);
                                        tvJine.setText(""+df.format(CalculationUtils.add(bean.getAskPrice(),bean.getMedicinesPrice())));
                                    }

                                    // Any sex value other than 1 is shown as female.
                                    if (bean.getDetail().getSex() == 1) {
                                        tvChufangXingbie.setText("性别：男");
                                    } else {
                                        tvChufangXingbie.setText("性别：女");
                                    }

                                    // A paid prescription hides the bottom pay bar and the view
                                    // link and locks the address row; serve_type 2 stays masked,
                                    // all other types show the full text.
                                    if (bean.getDetail().getPay() == 1) {//已支付
                                        imDizhi.setVisibility(View.GONE);
                                        tvChakan.setVisibility(View.GONE);
                                        layoutBottom.setVisibility(View.GONE);
                                        rlSelectAddress.setEnabled(false);
                                        imDizhi.setVisibility(View.GONE);
                                        if (bean.getDetail().getServe_type() == 2) {
                                            tvChufang.setText("***");
                                        } else if (bean.getDetail().getServe_type() == 3) {
                                            tvChufang.setText(bean.getDetail().getPrescription());
                                        } else {
                                            tvChufang.setText(bean.getDetail().getPrescription());
                                        }
                                    } else {//未支付
                                        // Called after the detail's address has been shown, so a
                                        // default address with a non-empty name overwrites it when
                                        // its reply arrives.
                                        getDefaultAddress();
                                        // askStyle from the detail decides here and overrides the
                                        // Intent-based setup made in onCreate.
                                        if (bean.getDetail().getAskStyle() == 3 || bean.getDetail().getAskStyle() == 4) {//此类问诊不能在此付款
                                            imDizhi.setVisibility(View.GONE);
                                            layoutBottom.setVisibility(View.GONE);
                                            rlSelectAddress.setEnabled(false);
                                        } else {
                                            imDizhi.setVisibility(View.VISIBLE);
                                            layoutBottom.setVisibility(View.VISIBLE);
                                            rlSelectAddress.setEnabled(true);
                                        }

                                        // serve_type 1 sets no text in this branch, so tvChufang
                                        // keeps whatever the layout gives it.
                                        if (bean.getDetail().getServe_type() == 2) {//处方全部隐藏
                                            tvChakan.setVisibility(View.VISIBLE);
                                            tvChufang.setText("***");
                                        } else if (bean.getDetail().getServe_type() == 3) {//只显示处方的前一半
                                            tvChakan.setVisibility(View.VISIBLE);
                                            // For a 10-character prescription this shows the first
                                            // 5 characters plus "***" and sets the width to 8 ems.
                                            tvChufang.setMaxEms(length / 2 + 3);
                                            tvChufang.setText(bean.getDetail().getPrescription().substring(0, length / 2) + "***");
                                        }
                                    }
                                }
                            } else {
                                // Non-1 codes show the server's msg text.
                                ToastUtils.showShortToast(ChufangActivity.this,  jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or other result leaves the current address unchanged.
        if (requestCode == SELECT_ADDRESS && resultCode == RESULT_OK && data != null) {
            rlAddress.setVisibility(View.VISIBLE);
            tvAddressNull.setVisibility(View.GONE);
            // This local bean hides the prescription field of the same name; the picker returns
            // its choice as a serializable "bean" extra.
            AddressListBean.ListBean bean = (AddressListBean.ListBean) data.getSerializableExtra("bean");
            addressId = bean.getId() + "";
            addressName = bean.getName();
            addressPhone = bean.getPhone();
            addressDetails = bean.getProvince() + bean.getCity() + bean.getArea() + bean.getStreet();

            tvName.setText(addressName);
            tvPhone.setText(addressPhone);
            tvDizhiXiangxi.setText(addressDetails);
        }
    }

    @OnClick({R.id.im_fanhui, R.id.tv_fukuan, R.id.tv_chakan, R.id.rl_select_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_fanhui:
                finish();
                break;
            case R.id.rl_select_address:
                // The picker gets type "1", and its choice comes back through onActivityResult
                // with SELECT_ADDRESS.
                startActivityForResult(new Intent(ChufangActivity.this, DiZhiActivity.class).putExtra("type", "1"), SELECT_ADDRESS);
                break;
            case R.id.tv_fukuan:
                // bean is null until the detail request has succeeded, so tapping pay early only
                // shows a toast.
                if (bean != null) {
                    fukuan();
                } else {
                    showShortToast("信息不完整，无法付款");
                }
                break;
            default:
                break;
        }
    }

    /*
     *
     * 跳转 订单详情 弹窗
     *
     * */
    private void fukuan() {
        // The dialog and all its view references are built again on each tap, so the pay method
        // chosen earlier in a closed dialog still sits in pay.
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
        rl_shouhuo = view.findViewById(R.id.rl_shouhuo);
        rl_yaofei = view.findViewById(R.id.rl_yaofei);

        // serve_type 1 needs neither a delivery address nor a medicine fee, so those rows are
        // hidden.
        if (bean.getDetail().getServe_type() == 1){
            rl_shouhuo.setVisibility(View.GONE);
            rl_yaofei.setVisibility(View.GONE);
        }else {
            rl_shouhuo.setVisibility(View.VISIBLE);
            rl_yaofei.setVisibility(View.VISIBLE);
        }

        // Both prices are shown as their raw values, without df.
        wenzhenfei.setText("¥" + bean.getAskPrice());
        yaofei.setText("¥" + bean.getMedicinesPrice());

        bianhao.setText(bean.getDetail().getOrderNum() + "");
        // The dialog total is the screen's: askPrice alone for serve_type 1, else askPrice plus
        // medicinesPrice, formatted with df. The two separate prices above are shown unformatted.
        zhifu.setText("¥" + df.format(bean.getDetail().getServe_type() == 1 ? bean.getAskPrice() : CalculationUtils.add(bean.getAskPrice(), bean.getMedicinesPrice())) + "支付");
        // Before any address is loaded these fields are null, and TextView.setText(null) shows
        // empty text.
        name.setText(addressName);
        phone.setText(addressPhone);
        xiangxidizhi.setText(addressDetails);

        // All four dialog controls are handled by this activity's onClick.
        guanbi.setOnClickListener(this);
        wei.setOnClickListener(this);
        zhi.setOnClickListener(this);
        zhifu.setOnClickListener(this);

        dingdan.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_guanbi:
                dingdan.dismiss();
                break;

            case R.id.layout_weixin:
                // Choosing a method marks its icon, enables the pay button and records pay as "2"
                // for WeChat Pay or "1" for Alipay.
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
            case R.id.tv_zhifu://立即支付
                // Only types other than 1 require a non-empty addressDetails before paying; both
                // branches then dispatch the same way, and any pay value other than "1", including
                // the initial empty string, goes to wxPay.
                if (bean.getDetail().getServe_type() != 1) {//需要收货地址
                    if (TextUtils.isEmpty(addressDetails)) {
                        showShortToast("请先选择收货地址");
                        return;
                    }
                    if (pay.equals("1")) {//支付宝
                        payOrder();
                    } else {
                        wxPay();
                    }
                } else {
                    if (pay.equals("1")) {//支付宝
                        payOrder();
                    } else {
                        wxPay();
                    }
                }
                break;
            default:
                break;
        }
    }


    /*
     * 微信支付
     * */
    private void wxPay() {
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "wxPay");
        map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
        // The prescription's askId is sent as the order id, with the address id currently held.
        map.put("orderId", askId);
        map.put("addressId", addressId);
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get()
                .url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showShortToast(ChufangActivity.this, "网络异常");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("微信", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A code-1 reply whose message object is present starts WeChat Pay on
                            // the device; a non-1 code shows msg.
                            if (jsonObject.getInt("code") == 1) {
                                Gson gson = new Gson();
                                WxPayBean wxPayBean = gson.fromJson(response, WxPayBean.class);
                                if (wxPayBean.getMessage() != null) {

                                    WXPay wxPay = new WXPay(ChufangActivity.this);
                                    // The timestamp is passed on as a string; the other fields are
                                    // passed as they are.
                                    wxPay.pay(wxPayBean.getMessage().getAppid(),
                                            wxPayBean.getMessage().getPartnerid(),
                                            wxPayBean.getMessage().getPrepayid(),
                                            wxPayBean.getMessage().getNoncestr(),
                                            wxPayBean.getMessage().getTimestamp() + "",
                                            wxPayBean.getMessage().getSign());
                                }
                            } else {
                                ToastUtils.showShortToast(ChufangActivity.this, jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*
     * 支付宝
     * */
    private void payOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "payOrder");
        map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
        map.put("orderId", askId);
        map.put("addressId", addressId);
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get()
                .url(UrlUtils.url)
                .addParams("ciphertext", ciphertext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showShortToast(ChufangActivity.this, "网络异常");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("支付宝", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                // The "message" string of a code-1 reply is passed unchanged to
                                // AlipayUtils.pay.
                                new AlipayUtils(ChufangActivity.this).pay(jsonObject.getString("message"));
                            } else {
                                ToastUtils.showShortToast(ChufangActivity.this, jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Runs on the main thread, so closing the dialog and starting the next activity happen on the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(PayEvent messageEvent) {
        // Event types other than paySuccess are ignored.
        if (messageEvent.getType().equals("paySuccess")) {
            dingdan.dismiss();
            openActivity(ChenggongActivity.class);//支付成功后跳转至支付成功页
            finish();
        }
    }

    /**
     * Parses with the pattern yyyy-MM-dd and returns null when the text cannot be parsed;
     * DateFormat.parse reads from the start and ignores trailing text, so "1990-05-12 08:30" gives
     * 12 May 1990.
     */
    public static Date stringToDate(String dateString) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date dateValue = null;
        try {
            dateValue = format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateValue;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the finished activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
