/*
 * Lets the user pick one of their patients from a three-column card grid and start a consultation
 * order for that patient, or add a new patient through a bottom sheet. Each server call puts a
 * "mapping" name and its fields into a map, encodes the map with MyOkHttpUtils.stringToAscii and
 * sends it as the single "ciphertext" GET parameter to UrlUtils.url. patientList fills the grid
 * and sets patientId from the saved card position. Tapping Next sends newOrder with that patientId
 * and the diseasesId from the intent, then opens ShangchuanActivity with the returned orderId. The
 * new-patient sheet shares sex, the date picker's selectTime and checkButton with the activity,
 * and a successful save reloads the list.
 */
package com.garraria.bianque.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.garraria.bianque.R;
import com.garraria.bianque.adapter.BinghuanCardAdapter;
import com.garraria.bianque.app.MyApplication;
import com.garraria.bianque.bean.HuanZheListBean;
import com.garraria.bianque.utils.AgeUtils;
import com.garraria.bianque.utils.DateFormatUtils;
import com.garraria.bianque.utils.MyOkHttpUtils;
import com.garraria.bianque.utils.PhoneFormatCheckUtils;
import com.garraria.bianque.utils.SharedPreferenceUtil;
import com.garraria.bianque.utils.ToastUtils;
import com.garraria.bianque.utils.UrlUtils;
import com.garraria.bianque.view.BottomXingbie;
import com.garraria.bianque.view.CustomDatePicker;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ZixunActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rv_card)
    RecyclerView rvCard;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tl_fresh)
    TwinklingRefreshLayout tlFresh;
    List<Integer> list2 = new ArrayList<>();
    @BindView(R.id.im_fanhui)
    ImageView imFanhui;
    /**
     * Patients shown in the grid. The adapter is built on this same list object, so it is cleared
     * and refilled in place rather than replaced.
     */
    List<HuanZheListBean.ListBean> list = new ArrayList<>();
    BinghuanCardAdapter adapter;
    /**
     * Only read in patientList, where 1 means the loaded patients replace the current list instead
     * of being appended; both refresh and load-more set it to 1.
     */
    private int page = 1;
    /**
     * Id of the selected card as a string. It is unset until patientList or a card tap fills it,
     * and Next refuses to send an order without it.
     */
    private String patientId;
    /**
     * Holds "1" or "2" as picked in the sheet, or empty when none is picked; checkButton and the
     * save checks both require it.
     */
    String sex = "";
    ImageView fanhui,imNan,imNv;
    EditText name,phone;
    TextView age,baocun;
    RelativeLayout layoutAge,nan,nv;
    BottomXingbie xinjian;
    private String diseasesId;
    /**
     * Index of the selected card, also stored under the "currentPosition" preference so the choice
     * survives a reload of the list or a new visit.
     */
    private int currentPosition = 0;

    @Override
    int setLayout() {
        return R.layout.activity_zixun;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initData starts the first patientList request, so ButterKnife must bind the grid and
        // refresh layout before it runs.
        initData();
        initFresh();

        initDatePicker();
        // Next starts disabled; only a non-empty patient list in patientList enables it.
        tvNext.setEnabled(false);
        diseasesId = getIntent().getStringExtra("diseasesId");
    }

    private void initFresh() {
        tlFresh.setHeaderView(new SinaRefreshView(this));
        tlFresh.setBottomView(new LoadingView(this));
        tlFresh.setEnableLoadmore(true);
        tlFresh.setEnableRefresh(true);
        // A pull down and a pull up both reload from page 1. Both callbacks in patientList stop
        // the spinners, whether the call fails or succeeds.
        tlFresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                patientList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                page = 1;
                patientList();
            }
        });
    }


    private void initData() {


        rvCard.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new BinghuanCardAdapter(this, list);
        rvCard.setAdapter(adapter);

        patientList();


        // A tap inside the loaded list selects that patient and stores its index. A position at or
        // past list.size() opens the new-patient sheet instead.
        adapter.setOnRecyclerViewItemClickListener(new BinghuanCardAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (list.size() > position) {
                    currentPosition = position;
                    SharedPreferenceUtil.SaveData("currentPosition", currentPosition);

                    // The adapter is told the new selected position, then redraws every card.
                    adapter.setThisPosition(position);
                    adapter.notifyDataSetChanged();
                    patientId = "" + list.get(position).getId();

                } else {
                   // A new sheet shows no sex chosen, so none is kept from the last one.
                   sex = "";
                   initView();
                }
            }
        });
    }

    /**
     * Builds a fresh sheet on every call, so the field references and listeners always point at
     * the sheet now on screen.
     */
    private void initView() {
        View view = LayoutInflater.from(this).inflate(R.layout.xinjian,null,false);
        xinjian = new BottomXingbie(this,view,false,false);

        fanhui = view.findViewById(R.id.im_fanhui);
        name =  view.findViewById(R.id.et_name);
        layoutAge = view.findViewById(R.id.layout_age);
        age = view.findViewById(R.id.et_age);
        nan =  view.findViewById(R.id.layout_nan);
        imNan = view.findViewById(R.id.im_nan);
        nv =  view.findViewById(R.id.layout_nv);
        imNv = view.findViewById(R.id.im_nv);
        phone =  view.findViewById(R.id.et_phone);
        baocun = view.findViewById(R.id.tv_baocun);

        // Any edit in the three text fields reruns checkButton, which keeps Save enabled only
        // while all fields and a sex are filled.
        name.addTextChangedListener(watcher);
        age.addTextChangedListener(watcher);
        phone.addTextChangedListener(watcher);

        // The sheet's views report to this activity's onClick, not to the ButterKnife handler,
        // which is why the sheet's back button only dismisses the sheet.
        layoutAge.setOnClickListener(this);
        fanhui.setOnClickListener(this);
        nan.setOnClickListener(this);
        nv.setOnClickListener(this);
        baocun.setOnClickListener(this);


        xinjian.show();
    }
    private void patientList() {

        Map<String, String> map = new HashMap<>();
        map.put("mapping", "patientList");
        map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get().url(UrlUtils.url).addParams("ciphertext", ciphertext).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (tlFresh != null) {
                    tlFresh.finishLoadmore();
                    tlFresh.finishRefreshing();
                }

                ToastUtils.showShortToast(ZixunActivity.this, "网络异常");
            }

            @Override
            public void onResponse(String response) {
                if (tlFresh != null) {
                    tlFresh.finishLoadmore();
                    tlFresh.finishRefreshing();
                }

                Log.e("患者列表", response);


                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // Only code 1 is a success; any other code shows the server's msg. An empty or
                    // missing list leaves the grid, patientId and Next unchanged.
                    if (code == 1) {
                        HuanZheListBean bean = new Gson().fromJson(response, HuanZheListBean.class);
                        if (bean.getList() != null && bean.getList().size() > 0) {
                            tvNext.setEnabled(true);
                            tvNext.setBackgroundResource(R.drawable.button_shen);
                            if (page == 1) {
                                list.clear();
                            }

                            list.addAll(bean.getList());

                            // A stored 0 and a missing preference both give 0, so the first card
                            // is the default. Example: a stored 4 with 3 patients loaded is reset
                            // to 0 by the check below, and patientId becomes the first patient's
                            // id.
                            if (SharedPreferenceUtil.getIntData("currentPosition") != 0) {
                                currentPosition = SharedPreferenceUtil.getIntData("currentPosition");
                            } else {
                                currentPosition = 0;
                            }
                            // the saved position may point past a list that has since shrunk
                            if (currentPosition < 0 || currentPosition >= list.size()) {
                                currentPosition = 0;
                            }

                            patientId = "" + list.get(currentPosition).getId();

                            adapter.setThisPosition(currentPosition);
                            adapter.notifyDataSetChanged();

                        }

                    } else {
                        ToastUtils.showShortToast(ZixunActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


    }

    private void newOrder() {
        // The progress HUD opened here is hidden in both callbacks.
        MyApplication.mSVProgressHUDShow(this, "加载中");
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "newOrder");
        map.put("userId", "" + SharedPreferenceUtil.getIntData(UrlUtils.userId));
        map.put("patientId", patientId);
        map.put("diseaseId", diseasesId);

        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get().url(UrlUtils.url).addParams("ciphertext", ciphertext).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                MyApplication.mSVProgressHUDHide();

                Log.d("ssssss", "" + e);
                ToastUtils.showShortToast(ZixunActivity.this, "网络异常");
            }

            @Override
            public void onResponse(String response) {
                MyApplication.mSVProgressHUDHide();
                Log.e("选择患者开始咨询", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");

                    if (code == 1) {
                        // The order screen opens and this screen closes only when code is 1 and
                        // orderId is non-empty. With code 1 and an empty orderId nothing happens.
                        // A missing orderId key throws and ends in the catch.
                        if (!TextUtils.isEmpty(jsonObject.getString("orderId"))) {
                            startActivity(new Intent(ZixunActivity.this, ShangchuanActivity.class).putExtra("orderId", jsonObject.getString("orderId")));
                            finish();
                        }
                    } else {
                        ToastUtils.showShortToast(ZixunActivity.this, jsonObject.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @OnClick({R.id.im_fanhui, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_fanhui:
                finish();
                break;
            case R.id.tv_next:

                // With no patientId, Next is disabled again and a hint asks for a patient;
                // patientList re-enables it once it loads a non-empty list.
                if(!TextUtils.isEmpty(patientId)){
                    newOrder();
                }else{
                    tvNext.setEnabled(false);
                    showShortToast("请先选择患者");
                }

                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.im_fanhui:
                xinjian.dismiss();
                break;
            case R.id.layout_age:
                nianling();
                break;
            case R.id.layout_nan:
                // The two sex rows act as one choice: picking one marks it, clears the other's
                // image, then rechecks Save.
                imNan.setImageResource(R.mipmap.xuanzhong_yes);
                imNv.setImageResource(R.mipmap.xuanzhong_no);
                sex = "1";

                checkButton();
                break;

            case R.id.layout_nv:
                imNv.setImageResource(R.mipmap.xuanzhong_yes);
                imNan.setImageResource(R.mipmap.xuanzhong_no);
                sex = "2";
                checkButton();
                break;

            // The checks run in order and only the first failure is shown: all fields filled, a
            // name made only of characters that filter keeps, an untrimmed name length of 2 to 6,
            // then PhoneFormatCheckUtils. Example: "张三a" filters to "张三", which differs from the
            // input, so it stops at the second check.
            case R.id.tv_baocun:
                if (TextUtils.isEmpty(name.getText().toString()) || TextUtils.isEmpty(age.getText().toString()) || TextUtils.isEmpty(sex) || TextUtils.isEmpty(phone.getText().toString())) {
                    showShortToast("请将信息填写完整");
                } else if (!name.getText().toString().equals(filter(name.getText().toString().trim()))) {
                    showShortToast("患者姓名只能输入汉字");
                } else if (name.getText().toString().length() < 2 ||
                        name.getText().toString().length() > 6) {
                    showShortToast("患者姓名必须为2-6个汉字组成");
                } else if (!PhoneFormatCheckUtils.isPhoneLegal(phone.getText().toString())) {
                    showShortToast("请输入正确的手机号");
                } else {
                    editPatient();
                }

                break;
        }
    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            checkButton();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Only reads the sheet's views, so it must run after initView. The text watcher, the sex rows
     * and the date callback all call it.
     */
    private void checkButton(){
        if (TextUtils.isEmpty(name.getText().toString()) || TextUtils.isEmpty(age.getText().toString()) || TextUtils.isEmpty(sex) || TextUtils.isEmpty(phone.getText().toString())) {
            baocun.setEnabled(false);
            baocun.setBackgroundResource(R.drawable.button_qian);
        } else {
            baocun.setEnabled(true);
            baocun.setBackgroundResource(R.drawable.button_shen);
        }
    }

    private void editPatient() {
        Map<String, String> map = new HashMap<>();
        map.put("mapping", "editPatient");
        map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
        map.put("patientId","");
        map.put("name", name.getText().toString().trim());
        map.put("sex", sex);
        // age carries selectTime, the picked birth date as epoch milliseconds in a string, not the
        // years shown in the age field.
        map.put("age", selectTime);
        map.put("phone", phone.getText().toString());
        String ciphertext = MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get().url(UrlUtils.url).addParams("ciphertext", ciphertext).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShortToast(ZixunActivity.this, "网络异常");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // The sheet closes on any parsed reply. Only code 1 reloads the list, which
                    // re-selects the stored card position.
                    if (code == 1) {
                        xinjian.dismiss();
                        patientList();
                        ToastUtils.showShortToast(ZixunActivity.this, jsonObject.getString("msg"));
                    } else {
                        xinjian.dismiss();
                        ToastUtils.showShortToast(ZixunActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }
    private String selectTime;
    private CustomDatePicker mDatePicker;
    private void initDatePicker() {
        // Birth dates can be picked from 1970-01-02 up to the moment the picker is built.
        long beginTimestamp = DateFormatUtils.str2Long("1970-01-02", false);
        long endTimestamp = System.currentTimeMillis();

        mDatePicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                // The timestamp goes from long to a date string, to a Date, to the age text. If
                // stringToDate fails, AgeUtils receives null.
                selectTime = "" + timestamp;

                String time = AgeUtils.getAgeFromBirthTime(stringToDate(DateFormatUtils.long2Str(timestamp, false)));
                age.setText(time);
                checkButton();
            }
        }, beginTimestamp, endTimestamp);

        mDatePicker.setCancelable(false);
        mDatePicker.setScrollLoop(false);
        mDatePicker.setCanShowAnim(false);
    }

    private void nianling() {
        // The picker opens at today's date each time.
        mDatePicker.show(DateFormatUtils.long2Str(System.currentTimeMillis(), false));
    }

    public String filter(String str) {

        // Removes every run of characters outside U+4E00–U+9FA5, the common CJK ideograph block,
        // then trims the rest. Spaces and digits are removed as well, so a name passes the save
        // check only when this leaves it unchanged.
        Pattern p = Pattern.compile("[^\u4e00-\u9fa5]+");
        return p.matcher(str).replaceAll("").trim();
    }
    public static Date stringToDate(String dateString) {
        // Parses yyyy-MM-dd with the default locale and time zone. On a parse failure the stack
        // trace is printed and null is returned.
        DateFormat dd = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;

        try {
            date = dd.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

}
