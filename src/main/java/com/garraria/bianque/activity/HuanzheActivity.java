/*
 * Shows the signed-in user's patient list and lets them create, edit and delete patients through a
 * bottom-sheet form. Each action is a GET to UrlUtils.url that carries one ciphertext parameter
 * built from a key map. patientList fills list and the adapter, switches between the list and the
 * empty-state panel, and runs again on pull-to-refresh. Tapping a row's edit area or either create
 * button inflates a new form through xinjian. The form's view fields and the shared patientId, sex
 * and select state feed checkButton, the save checks and editPatient. A successful save reloads
 * the list, and a confirmed delete removes the row locally.
 */
package com.garraria.bianque.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.garraria.bianque.R;
import com.garraria.bianque.adapter.HuanzheAdapter;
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
import com.garraria.bianque.view.DelDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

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

/**
 * Implements View.OnClickListener for the form sheet's views, while the activity's own toolbar
 * views reach onViewClicked through the ButterKnife binding.
 */
public class HuanzheActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.im_fanhui)
    ImageView imFanhui;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.tv_xinjian)
    TextView tvXinjian;
    @BindView(R.id.tl_fresh)
    TwinklingRefreshLayout tlFresh;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;
    @BindView(R.id.tv_xinjian_1)
    TextView tvXinjian1;
    @BindView(R.id.ll_text)
    LinearLayout llText;


    /**
     * Birth-date picker opened from the form's age row; its callback writes both select and the
     * age text.
     */
    private CustomDatePicker mDatePicker;
    private CustomDatePicker mTimerPicker;
    /**
     * Adapter position of the row being edited, -1 until an edit row is tapped; the delete
     * confirmation removes this position from the adapter.
     */
    private int selPosititon = -1;
    /**
     * Set to the tapped row's id on edit and sent as patientId by both editPatient and delPatient.
     */
    private String patientId = "";
    /**
     * "1" goes with the layout_nan option and "2" with layout_nv; no other value is ever assigned,
     * so checkButton's sex test always passes.
     */
    private String sex = "1";
    private String time;
    /**
     * Rows given to the adapter; patientList clears it on page 1 and then appends the response
     * rows.
     */
    List<HuanZheListBean.ListBean> list=new ArrayList<>();
    /**
     * Only ever set to 1, and load-more is disabled, so each successful list response replaces all
     * rows.
     */
    private int page=1;
    @Override
    int setLayout() {
        return R.layout.activity_huanzhe;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initList, which reads rvData, tlFresh and the other bound
        // fields.
        ButterKnife.bind(this);
        initDatePicker();
        initTimerPicker();
        initList();
    }

    private void initList() {
        // The request is asynchronous, and its callback uses adapter, which is assigned a few
        // lines below.
        patientList();
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvData.setLayoutManager(manager);
        adapter=new HuanzheAdapter(this);
        rvData.setAdapter(adapter);
        tlFresh.setHeaderView(new SinaRefreshView(this));
        tlFresh.setBottomView(new LoadingView(this));
        // Only pull-to-refresh is active, so the LoadingView footer is never shown by a load-more.
        tlFresh.setEnableLoadmore(false);
        tlFresh.setEnableRefresh(true);
        tlFresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resetting page makes patientList clear the rows instead of appending to them.
                page=1;
                patientList();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                switch (view.getId()){
                    case R.id.layout_bianji:
                        // Saved so a confirmed delete can remove this row from the adapter.
                        selPosititon=position;
                        patientId=list.get(position).getId()+"";
                        // xinjian must run before the fields are filled, because it inflates the
                        // views these lines write to; each tap builds a new sheet.
                        xinjian();
                        tv_delete.setVisibility(View.VISIBLE);
                        tv_title.setText("编辑患者");
                        // Each setText here fires watcher, so the save button's state follows the
                        // prefilled values.
                        name.setText(list.get(position).getName());
                        phone.setText(list.get(position).getPhone());
                        // The row's age field holds a millisecond birth timestamp as text. It is
                        // copied to select, so saving without picking a date resends it, and
                        // turned into a date via stringToDate so AgeUtils can produce the shown
                        // age.
                        if(!TextUtils.isEmpty(list.get(position).getAge())){
                            select=list.get(position).getAge()+"";
                            time= AgeUtils.getAgeFromBirthTime(stringToDate(DateFormatUtils.long2Str(Long.parseLong(select),false)));
                        }else {
                            time="";
                        }
                        age.setText(time);
                        // Sex 1 marks the layout_nan option as selected and any other value marks
                        // layout_nv, the same styling onClick applies when either option is
                        // tapped.
                        if(list.get(position).getSex()==1){
                            dimNan.setImageResource(R.mipmap.xuanzhong_yes);
                            dimNv.setImageResource(R.mipmap.xuanzhong_no);
                            dtvNan.setTextColor(Color.parseColor("#ff7668"));
                            dtvNv.setTextColor(Color.parseColor("#666666"));
                            sex="1";
                        }else {
                            dimNan.setImageResource(R.mipmap.xuanzhong_no);
                            dimNv.setImageResource(R.mipmap.xuanzhong_yes);
                            dtvNan.setTextColor(Color.parseColor("#666666"));
                            dtvNv.setTextColor(Color.parseColor("#ff7668"));
                            sex="2";
                        }
                        break;
                }
            }
        });
    }
    private void patientList() {
        Map<String,String> map=new HashMap<>();
        // Every request in this class is a map with a mapping key plus its own fields, encoded by
        // MyOkHttpUtils.stringToAscii into the single ciphertext query parameter.
        map.put("mapping","patientList");
        map.put("userId",SharedPreferenceUtil.getIntData("userId")+"");
        String ciphertext= MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get().url(UrlUtils.url).addParams("ciphertext",ciphertext).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Refreshing is ended on error too, or the pull header would stay open; the null
                // check covers a callback that arrives while tlFresh is unset.
                if(tlFresh!=null){
                    tlFresh.finishRefreshing();
                }
                ToastUtils.showShortToast(HuanzheActivity.this,"网络异常");
            }

            @Override
            public void onResponse(String response) {
                if(tlFresh!=null){
                    tlFresh.finishRefreshing();
                }
                Log.e("患者列表",response);
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // Code 1 means success, and any other code shows the server's msg. A
                    // JSONException, such as a missing code key, is only printed, after the
                    // refresh has already ended.
                    int code=jsonObject.getInt("code");
                    if(code==1){
                        HuanZheListBean bean=new Gson().fromJson(response,HuanZheListBean.class);
                        if(bean.getList()!=null&&bean.getList().size()>0){
                            tlFresh.setVisibility(View.VISIBLE);
                            llText.setVisibility(View.GONE);
                            if(page==1){
                                list.clear();
                            }
                            list.addAll(bean.getList());
                            adapter.setNewData(list);
                            // A response of ten or more patients hides the top create button;
                            // delPatient shows it again once fewer than ten remain.
                            if(bean.getList().size()>=10){
                                tvXinjian.setVisibility(View.GONE);
                            }
                        }else {
                            // An empty first page replaces the list with the empty-state panel
                            // llText.
                            if(page==1){
                                tlFresh.setVisibility(View.GONE);
                                llText.setVisibility(View.VISIBLE);
                            }
                        }
                    }else {
                        ToastUtils.showShortToast(HuanzheActivity.this,jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.im_fanhui, R.id.tv_xinjian, R.id.tv_xinjian_1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_fanhui:
                finish();
                break;
            case R.id.tv_xinjian:
                // Clearing patientId makes the save request a create; sex goes back to its
                // starting value, not the last edited patient's.
                patientId="";
                sex="1";
                xinjian();
                break;
            case R.id.tv_xinjian_1:
                patientId="";
                sex="1";
                xinjian();
                break;
        }
    }
    /**
     * These fields point into the latest form sheet and are replaced by each xinjian call. They
     * stay null until the first call, so onClick, checkButton and the date-picker callback all
     * assume a sheet has been opened.
     */
    BottomXingbie xingbie;
    ImageView fanhui;
    private TextView tv_title;
    TextView tv_delete;
    RelativeLayout nan;
    RelativeLayout nv;
    ImageView dimNan;
    TextView dtvNan;
    RelativeLayout layoutAge;
    ImageView dimNv;
    TextView dtvNv;
    TextView baocun;
    EditText name;
    TextView age;
    EditText phone;
    private void xinjian() {
        // Inflated with a null parent on every call, so each form starts from new views and keeps
        // no text from an earlier sheet.
        View view= LayoutInflater.from(this).inflate(R.layout.xinjian,null);
        xingbie=new BottomXingbie(this,view,false,false);
        fanhui =view.findViewById(R.id.im_fanhui);
        tv_title =view.findViewById(R.id.tv_title);
        tv_delete =view.findViewById(R.id.tv_delete);
        nan =view.findViewById(R.id.layout_nan);
        nv =view.findViewById(R.id.layout_nv);
        dimNan =view.findViewById(R.id.im_nan);
        dtvNan =view.findViewById(R.id.tv_nan);
        layoutAge =view.findViewById(R.id.layout_age);
        dimNv =view.findViewById(R.id.im_nv);
        dtvNv =view.findViewById(R.id.tv_nv);
        baocun =view.findViewById(R.id.tv_baocun);
        name =view.findViewById(R.id.et_name);
        age =view.findViewById(R.id.et_age);
        phone =view.findViewById(R.id.et_phone);
        // The sheet's back view shares the id im_fanhui with the toolbar's, but only this one is
        // routed to onClick, so it dismisses the sheet rather than finishing the activity.
        fanhui.setOnClickListener(this);
        layoutAge.setOnClickListener(this);
        nan.setOnClickListener(this);
        nv.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        baocun.setOnClickListener(this);
        // The watcher rechecks the save button on every text change in these three fields.
        name.addTextChangedListener(watcher);
        age.addTextChangedListener(watcher);
        phone.addTextChangedListener(watcher);

        xingbie.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.im_fanhui:
                xingbie.dismiss();
                break;
            case R.id.layout_age:
                nianling();
                break;
            case R.id.layout_nan:
                dimNan.setImageResource(R.mipmap.xuanzhong_yes);
                dimNv.setImageResource(R.mipmap.xuanzhong_no);
                dtvNan.setTextColor(Color.parseColor("#ff7668"));
                dtvNv.setTextColor(Color.parseColor("#666666"));
                sex="1";
                checkButton();
                break;
            case R.id.layout_nv:
                dimNan.setImageResource(R.mipmap.xuanzhong_no);
                dimNv.setImageResource(R.mipmap.xuanzhong_yes);
                dtvNan.setTextColor(Color.parseColor("#666666"));
                dtvNv.setTextColor(Color.parseColor("#ff7668"));
                sex="2";
                checkButton();
                break;
            case R.id.tv_baocun:
                // Checks run in order: all fields filled, name made only of Chinese ideographs, a
                // length of 2 to 6, then a phone number PhoneFormatCheckUtils accepts. The first
                // failure shows its toast and nothing is sent.
                if(TextUtils.isEmpty(name.getText().toString())||TextUtils.isEmpty(age.getText().toString())||TextUtils.isEmpty(sex)||TextUtils.isEmpty(phone.getText().toString())){
                    showShortToast("请将信息填写完整");
                }else {
                    // The raw text must equal its filtered, trimmed form, so any other character
                    // fails, even a leading space: " 张三" filters to "张三" and is rejected, while
                    // "张三" passes.
                    if (!name.getText().toString().equals(filter(name.getText().toString().trim()))){
                        showShortToast("患者姓名只能输入汉字");
                    }else if (name.getText().toString().length() < 2 || name.getText().toString().length() > 6) {
                        showShortToast("患者姓名必须为2-6个汉字组成");
                    } else if (!PhoneFormatCheckUtils.isPhoneLegal(phone.getText().toString())){
                        showShortToast("请输入正确的手机号");
                    }else {
                        editPatient();
                    }

                }

                break;
            case R.id.tv_delete:
                // The form is dismissed before the confirmation opens, so cancelling returns to
                // the list and not to the form.
                xingbie.dismiss();
                View view= LayoutInflater.from(this).inflate(R.layout.dialog_del,null);
                DelDialog delDialog=new DelDialog(this,view,true,true);
                delDialog.show();
                view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        delDialog.dismiss();
                    }
                });
                view.findViewById(R.id.tv_queding).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A delete is sent only when patientId is non-empty, which holds after an
                        // edit tap; the dialog closes in either case.
                        if(!TextUtils.isEmpty(patientId)){
                            delPatient(selPosititon);
                        }
                        delDialog.dismiss();
                    }
                });
                break;
        }
    }
    /**
     * Enables save with the button_shen background only when name, age text, sex and phone are all
     * non-empty, and otherwise disables it with button_qian. Called from the watcher, both sex
     * options and the date-picker callback.
     */
    private void checkButton(){
        if(!TextUtils.isEmpty(name.getText().toString())&&!TextUtils.isEmpty(age.getText().toString())&&!TextUtils.isEmpty(sex)&&!TextUtils.isEmpty(phone.getText().toString())){
            baocun.setEnabled(true);
            baocun.setBackgroundResource(R.drawable.button_shen);
        }else {
            baocun.setEnabled(false);
            baocun.setBackgroundResource(R.drawable.button_qian);
        }
    }
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            checkButton();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    /**
     * The parameter shadows the field of the same name, and the only caller passes that field.
     */
    private void delPatient(int selPosititon) {
        Map<String,String> map=new HashMap<>();
        map.put("mapping","delPatient");
        map.put("userId",SharedPreferenceUtil.getIntData("userId")+"");
        map.put("patientId",patientId);
        String ciphertext=MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get().url(UrlUtils.url).addParams("ciphertext",ciphertext).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShortToast(HuanzheActivity.this,"网络异常");
            }

            @Override
            public void onResponse(String response) {
                Log.e("患者列表",response);
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    if(jsonObject.getInt("code")==1){
                        // On success the row is removed locally rather than by reloading the list.
                        adapter.remove(selPosititon);
                        adapter.notifyDataSetChanged();
                        // Fewer than ten left undoes the hide that patientList applies at ten or
                        // more.
                        if(list.size()<10){
                            tvXinjian.setVisibility(View.VISIBLE);
                        }
                        // As in patientList, no patient left swaps the list for the empty-state panel.
                        if(list.isEmpty()){
                            tlFresh.setVisibility(View.GONE);
                            llText.setVisibility(View.VISIBLE);
                        }
                        ToastUtils.showShortToast(HuanzheActivity.this,jsonObject.getString("msg"));
                    }else {
                        ToastUtils.showShortToast(HuanzheActivity.this,jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    HuanzheAdapter adapter;
    private void editPatient() {
        Map<String,String> map=new HashMap<>();
        map.put("mapping","editPatient");
        map.put("userId",SharedPreferenceUtil.getIntData("userId")+"");
        map.put("patientId",patientId);
        map.put("name",name.getText().toString().trim());
        map.put("sex",sex);
        // age carries select, the birth timestamp text from the picker or the edited row, not the
        // age text shown in the form.
        map.put("age",select);
        map.put("phone",phone.getText().toString());
        String ciphertext=MyOkHttpUtils.stringToAscii(map);
        OkHttpUtils.get().url(UrlUtils.url).addParams("ciphertext",ciphertext).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShortToast(HuanzheActivity.this,"网络异常");
            }

            @Override
            public void onResponse(String response) {
                Log.e("患者列表",response);
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    if(jsonObject.getInt("code")==1){
                        // A successful save reloads the whole list; page is still 1, so the rows
                        // are replaced rather than patched.
                        patientList();
                        xingbie.dismiss();
                    }else {
                        // On a failure code the form is closed before the toast, and the toast
                        // text is fixed rather than the server's msg.
                        xingbie.dismiss();
                        ToastUtils.showShortToast(HuanzheActivity.this,"添加失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void nianling() {
        // Opens the picker preset to today's date.
        mDatePicker.show(DateFormatUtils.long2Str(System.currentTimeMillis(), false));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDatePicker.onDestroy();
    }

    private void initDatePicker() {
        // The selectable range runs from 1970-01-02 to the moment this picker is built; the end
        // bound is not moved later.
        long beginTimestamp = DateFormatUtils.str2Long("1970-01-02", false);
        long endTimestamp = System.currentTimeMillis();

        mDatePicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                // The chosen timestamp is kept as text in select for editPatient, while the form
                // shows only the age computed from it.
                select=timestamp+"";
                String time= AgeUtils.getAgeFromBirthTime(stringToDate(DateFormatUtils.long2Str(timestamp,false)));
                age.setText(time);
                checkButton();
            }
        }, beginTimestamp, endTimestamp);
        mDatePicker.setCancelable(false);
        mDatePicker.setScrollLoop(false);
        mDatePicker.setCanShowAnim(false);
    }

    private String select;

    private void initTimerPicker() {
        long beginTime = DateFormatUtils.str2Long("1970-01-02", false);
        long endTime = System.currentTimeMillis();

        mTimerPicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                // Unlike mDatePicker's callback, this one changes only the age text and leaves
                // select unchanged.
                String time= AgeUtils.getAgeFromBirthTime(stringToDate(DateFormatUtils.long2Str(timestamp,false)));
                age.setText(time);
                checkButton();
            }
        }, beginTime, endTime);
        mTimerPicker.setCancelable(true);
        mTimerPicker.setScrollLoop(true);
        mTimerPicker.setCanShowAnim(true);
    }

    // Removes every character that is not a Chinese ideograph.
    public String filter(String str) {
        String regEx = "[^\u4E00-\u9FA5]+";
        Pattern p = Pattern.compile(regEx);
        return p.matcher(str).replaceAll("").trim();
    }

    // Parses a yyyy-MM-dd string; returns null if it cannot be parsed.
    public static Date stringToDate(String str) {
        // A new SimpleDateFormat on each call means no formatter instance is shared between
        // callers.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = format.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
