/*
 * Collects a phone number, an image-captcha entry and an SMS code, then moves on to
 * ChangepswActivity. The code button only disables itself and starts CodeTimerService with the
 * action "bind", without contacting the server; the service's broadcasts reach mCodeTimerReceiver,
 * which enables the button again and sets its label. On the next tap only the phone format is
 * checked, while the TextWatcher keeps next disabled until all three fields hold text. Tapping the
 * captcha image just shows a toast.
 */
package com.garraria.bianque.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garraria.bianque.R;
import com.garraria.bianque.service.CodeTimerService;
import com.garraria.bianque.utils.Utils;

public class BindphoneActivity extends BaseActivity {


    /**
     * Used both as the service intent's action and as the receiver's filter. It differs from
     * BindnewphoneActivity's "bindnew", so each screen reacts only to broadcasts carrying its own
     * action.
     */
    public static final String CODE = "bind";

    @BindView(R.id.im_fanhui)
    ImageView imFanhui;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.im_phoneq)
    ImageView imPhoneq;
    @BindView(R.id.et_imyanzheng)
    EditText etImyanzheng;
    @BindView(R.id.im_imyanzhengq)
    ImageView imImyanzhengq;
    @BindView(R.id.im_yanzhengma)
    ImageView imYanzhengma;
    @BindView(R.id.et_numyanzheng)
    EditText etNumyanzheng;
    @BindView(R.id.im_numyanzhengq)
    ImageView imNumyanzhengq;

    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_yanzhengma)
    TextView tvYanzhengma;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // All three fields share one watcher, so the next-button state is recomputed whichever
        // field changes.
        etPhone.addTextChangedListener(watcher);
        etImyanzheng.addTextChangedListener(watcher);
        etNumyanzheng.addTextChangedListener(watcher);
        // The same intent object is used for startService on tap and for stopService in onDestroy.
        mCodeTimerServiceIntent = new Intent(this, CodeTimerService.class);
        mCodeTimerServiceIntent.setAction(CODE);
        IntentFilter mCodeTimerFilter = new IntentFilter(CODE);
        registerReceiver(mCodeTimerReceiver, mCodeTimerFilter);
    }

    @Override
    int setLayout() {
        return R.layout.activity_bindphone;
    }

    @OnClick({R.id.im_fanhui, R.id.im_phoneq, R.id.im_imyanzhengq, R.id.tv_next, R.id.tv_yanzhengma, R.id.im_numyanzhengq, R.id.im_yanzhengma})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_fanhui:
                finish();
                break;
            case R.id.im_phoneq:
                etPhone.setText("");
                break;
            case R.id.im_imyanzhengq:
                etImyanzheng.setText("");
                break;
            case R.id.im_numyanzhengq:
                etNumyanzheng.setText("");
                break;
            case R.id.tv_next:
                // Only the phone format is checked here; the captcha and SMS fields are never
                // compared with anything before navigating.
                if (Utils.isPhoneNumber(etPhone.getText().toString())) {
                    next();
                } else {
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_yanzhengma:
                // The button is disabled right away; only a receiver broadcast with "is_enable"
                // true makes it tappable again.
                tvYanzhengma.setEnabled(false);
                startService(mCodeTimerServiceIntent);
                break;
            case R.id.im_yanzhengma:
                Toast.makeText(this, "图片验证码", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private Intent mCodeTimerServiceIntent;


    /**
     * Applies the service's "is_enable" extra (false when missing) and "message" extra to the code
     * button.
     */
    private BroadcastReceiver mCodeTimerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (CODE.equals(action)) {
                boolean isEnable = intent.getBooleanExtra("is_enable", false);
                String message = intent.getStringExtra("message");
                tvYanzhengma.setEnabled(isEnable);
                tvYanzhengma.setText(message);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the service and unregistering the receiver together ensures no countdown
        // broadcasts arrive after destruction.
        stopService(mCodeTimerServiceIntent);
        unregisterReceiver(mCodeTimerReceiver);
    }

    /**
     * Starts ChangepswActivity without finishing this one, so the back button returns here.
     */
    private void next() {
        startActivity(new Intent(this, ChangepswActivity.class));
    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (etPhone.getText().toString().equals("")) {
                imPhoneq.setVisibility(View.INVISIBLE);
            } else {
                imPhoneq.setVisibility(View.VISIBLE);
            }
            if (etImyanzheng.getText().toString().equals("")) {
                imImyanzhengq.setVisibility(View.INVISIBLE);
            } else {
                imImyanzhengq.setVisibility(View.VISIBLE);
            }
            if (etNumyanzheng.getText().toString().equals("")) {
                imNumyanzhengq.setVisibility(View.INVISIBLE);
            } else {
                imNumyanzhengq.setVisibility(View.VISIBLE);
            }
            // Example: phone "13800000000", captcha "ab" and code "1" enable next; clearing any
            // one of them disables it again and restores the light background.
            if (!etPhone.getText().toString().equals("") &&
                    !etImyanzheng.getText().toString().equals("") &&
                    !etNumyanzheng.getText().toString().equals("")) {
                tvNext.setEnabled(true);
                tvNext.setBackgroundResource(R.drawable.button_shen);
            } else {
                tvNext.setEnabled(false);
                tvNext.setBackgroundResource(R.drawable.button_qian);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
