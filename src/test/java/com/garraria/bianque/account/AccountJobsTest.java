/*
 * Drives each account flow through its real screens against the stub server: password and SMS-code
 * login, registration, password reset and change, rebinding the phone, and WeChat or Weibo
 * sign-in. Tests type into fields, click and settle through ScreenTestBase, then check toasts,
 * started intents, whether screens finish, and values in SharedPreferenceUtil. The stub's request
 * log and its map of sent codes show what reached the backend and give the code actually sent.
 * Every test starts with policyAccepted, and several log in first with pwdLogin.
 */
package com.garraria.bianque.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.garraria.bianque.R;
import com.garraria.bianque.ScreenTestBase;
import com.garraria.bianque.activity.BindnewphoneActivity;
import com.garraria.bianque.activity.BindphoneActivity;
import com.garraria.bianque.activity.BindphoneokActivity;
import com.garraria.bianque.activity.ChangephoneActivity;
import com.garraria.bianque.activity.ChangepswActivity;
import com.garraria.bianque.activity.ForgetActivity;
import com.garraria.bianque.activity.Login2Activity;
import com.garraria.bianque.activity.LoginActivity;
import com.garraria.bianque.activity.MainActivity;
import com.garraria.bianque.activity.RegisterActivity;
import com.garraria.bianque.activity.SetpswActivity;
import com.garraria.bianque.event.MessageEvent;
import com.garraria.bianque.service.CodeTimerService;
import com.garraria.bianque.utils.SharedPreferenceUtil;
import com.garraria.bianque.utils.UrlUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs, each driven from its screens against the backend stand-in. */
public class AccountJobsTest extends ScreenTestBase {

    /**
     * PHONE and PSW must match an account the stub already holds, since the first login test logs
     * in with them without registering.
     */
    private static final String PHONE = "13800000000", PSW = "12345678";

    @Before
    public void policyAccepted() {
        // The screens are opened as if the policy had already been accepted; the third-party tests
        // call this again after clearing preferences.
        SharedPreferenceUtil.SaveData("isFirst", true);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private void assertStarted(Activity from, Class<?> type) {
        assertEquals(type.getName(), nextStarted(from).getComponent().getClassName());
    }

    /** Asks for a code on the screen's button; runs the countdown service it started; returns the code sent. */
    private String requestCode(Activity a, int button, String phone) {
        int before = stub.backend.requests.size();
        click(a, button);
        // Because the log size was taken before the click, this checks that the click's first
        // request was getCode.
        assertEquals("getCode", stub.backend.requests.get(before));
        // Robolectric only records started services, so the countdown service a screen asked for
        // is built and started here; screens that start none skip this.
        Intent timer = shadowOf(a).getNextStartedService();
        if (timer != null) {
            Robolectric.buildService(CodeTimerService.class, timer).create().startCommand(0, 1);
        }
        // The stub keeps the last code it sent per phone, so the test can type exactly that code.
        return stub.backend.codes.get(phone);
    }

    private static String wrong(String code) {
        // Returns a code that always differs from the real one: 1111, unless the real code is
        // 1111, then 2222.
        return code.equals("1111") ? "2222" : "1111";
    }

    /** Logs in on the password screen; true when the screen closed as logged in. */
    private boolean pwdLogin(String phone, String psw) {
        // Clears the stored user first, because LoginActivity with a stored user goes straight to
        // the main screen instead of logging in.
        SharedPreferenceUtil.SaveData("userId", null);
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_psw, psw);
        click(login, R.id.tv_login);
        // Success needs all three: the screen finished, a non-zero userId was stored, and the
        // stored phone equals the typed one.
        return login.isFinishing() && SharedPreferenceUtil.getIntData("userId") != 0
                && SharedPreferenceUtil.getStringData("userPhone").equals(phone);
    }

    @Test
    public void passwordLoginStoresTheUserAndClosesTheScreen() {
        assertTrue(pwdLogin(PHONE, PSW));
        assertEquals("体验用户", SharedPreferenceUtil.getStringData("userName"));
        // a stored user goes straight on to the main screen
        assertStarted(launch(LoginActivity.class), MainActivity.class);
    }

    @Test
    public void passwordLoginRules() {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_phone, PHONE);
        // Here seven characters keep the login button disabled and eight enable it.
        type(login, R.id.et_psw, "1234567");
        assertFalse(login.findViewById(R.id.tv_login).isEnabled());
        type(login, R.id.et_psw, "87654321");
        assertTrue(login.findViewById(R.id.tv_login).isEnabled());
        click(login, R.id.tv_login);
        assertEquals("手机号或密码错误", lastToast());
        // A number starting with 12 fails the app's own phone check, so no second pwdLogin request
        // is sent, as the count below confirms.
        type(login, R.id.et_phone, "12800000000");
        click(login, R.id.tv_login);
        assertEquals("请输入正确的手机号码", lastToast());
        assertEquals(1, stub.backend.requests.stream().filter("pwdLogin"::equals).count());
        assertFalse(login.isFinishing());
    }

    @Test
    public void smsCodeLoginWithCountdown() {
        Login2Activity login = launch(Login2Activity.class);
        type(login, R.id.et_phone, "13900000009");
        click(login, R.id.tv_getyanzhengma);
        // An unregistered number is reported in the tv_tishi hint text rather than by a toast.
        assertEquals("该手机号未注册", text(login, R.id.tv_tishi));

        type(login, R.id.et_phone, PHONE);
        String code = requestCode(login, R.id.tv_getyanzhengma, PHONE);
        // One simulated second into the countdown, the button is disabled and shows the remaining
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(login.findViewById(R.id.tv_getyanzhengma).isEnabled());
        assertTrue(text(login, R.id.tv_getyanzhengma).contains("秒"));
        type(login, R.id.et_psw, wrong(code));
        click(login, R.id.tv_login);
        assertEquals("验证码错误", lastToast());
        type(login, R.id.et_psw, code);
        click(login, R.id.tv_login);
        assertTrue(login.isFinishing());
        assertEquals(PHONE, SharedPreferenceUtil.getStringData("userPhone"));
        // After sixty more simulated seconds the countdown has ended, and the button is enabled
        // again with its retry text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", text(login, R.id.tv_getyanzhengma));
        assertTrue(login.findViewById(R.id.tv_getyanzhengma).isEnabled());
    }

    @Test
    public void registerFromTheSmsScreenThenLogIn() {
        Login2Activity login2 = launch(Login2Activity.class);
        // The register link on the SMS screen records a RegisterActivity intent, which is launched
        // here.
        click(login2, R.id.tv_register);
        RegisterActivity register = launch(RegisterActivity.class, nextStarted(login2));
        type(register, R.id.et_phone, PHONE);
        click(register, R.id.tv_yanzhengma);
        // Asking for a code for an account that already exists is refused with a toast.
        assertEquals("该手机号已注册", lastToast());

        String phone = "13900000001";
        type(register, R.id.et_phone, phone);
        String code = requestCode(register, R.id.tv_yanzhengma, phone);
        type(register, R.id.et_numyanzheng, wrong(code));
        click(register, R.id.tv_next);
        assertEquals("验证码不正确，请重新输入", lastToast());
        type(register, R.id.et_numyanzheng, code);
        click(register, R.id.tv_next);
        Intent next = nextStarted(register);
        // The verified phone travels to SetpswActivity as the phone extra.
        assertEquals(phone, next.getStringExtra("phone"));

        SetpswActivity setpsw = launch(SetpswActivity.class, next);
        type(setpsw, R.id.et_psw1, "abcd1234");
        type(setpsw, R.id.et_psw2, "abcd123");
        // Passwords of different lengths keep submit disabled; the same length with different text
        // reaches the mismatch toast.
        assertFalse(setpsw.findViewById(R.id.tv_submit).isEnabled());
        type(setpsw, R.id.et_psw2, "abcd1235");
        click(setpsw, R.id.tv_submit);
        assertEquals("两次密码不一致", lastToast());
        type(setpsw, R.id.et_psw2, "abcd123密");
        click(setpsw, R.id.tv_submit);
        // A non-ASCII character in an otherwise matching-length password is rejected with the
        // format toast.
        assertEquals("密码格式不正确", lastToast());
        type(setpsw, R.id.et_psw2, "abcd1234");
        click(setpsw, R.id.tv_submit);
        assertEquals("注册成功", lastToast());
        assertStarted(setpsw, MainActivity.class);
        // The new account must accept the password set on this screen in a fresh login.
        assertTrue(pwdLogin(phone, "abcd1234"));
    }

    @Test
    public void resetForgottenPassword() {
        ForgetActivity forget = launch(ForgetActivity.class);
        type(forget, R.id.et_phone, PHONE);
        String code = requestCode(forget, R.id.tv_yanzhengma, PHONE);
        assertEquals("验证码已发送", lastToast());
        type(forget, R.id.et_psw, "newpass99");
        type(forget, R.id.et_numyanzheng, wrong(code));
        click(forget, R.id.tv_next);
        assertEquals("验证码错误", lastToast());
        type(forget, R.id.et_numyanzheng, code);
        click(forget, R.id.tv_next);
        assertTrue(forget.isFinishing());
        // The old password must now fail and the new one succeed, which shows that the reset
        // changed the stub's account.
        assertFalse(pwdLogin(PHONE, PSW));
        assertTrue(pwdLogin(PHONE, "newpass99"));
    }

    @Test
    public void changePasswordWhileLoggedIn() {
        assertTrue(pwdLogin(PHONE, PSW));
        ChangepswActivity change = launch(ChangepswActivity.class);
        // The phone field is filled in from the stored login.
        assertEquals(PHONE, text(change, R.id.et_phone));
        String code = requestCode(change, R.id.tv_yanzhengma, PHONE);
        type(change, R.id.et_psw, "changed88");
        type(change, R.id.et_numyanzheng, wrong(code));
        click(change, R.id.tv_next);
        assertEquals("验证码错误", lastToast());
        type(change, R.id.et_numyanzheng, code);
        click(change, R.id.tv_next);
        assertEquals("密码修改成功", lastToast());
        assertTrue(change.isFinishing());
        assertTrue(pwdLogin(PHONE, "changed88"));
    }

    @Test
    public void changeBoundPhone() {
        assertTrue(pwdLogin(PHONE, PSW));
        ChangephoneActivity old = launch(ChangephoneActivity.class);
        type(old, R.id.et_phone, PHONE);
        String code = requestCode(old, R.id.tv_yanzhengma, PHONE);
        type(old, R.id.et_numyanzheng, wrong(code));
        click(old, R.id.tv_next);
        // This screen's wrong-code toast is worded differently from the others, so each screen's
        // text is checked exactly.
        assertEquals("验证码不正确", lastToast());
        type(old, R.id.et_numyanzheng, code);
        click(old, R.id.tv_next);
        assertStarted(old, BindnewphoneActivity.class);
        // Verifying the old phone opens the new-phone screen and closes this one.
        assertTrue(old.isFinishing());

        BindnewphoneActivity bind = launch(BindnewphoneActivity.class);
        String phone = "13900000002";
        type(bind, R.id.et_phone, phone);
        type(bind, R.id.et_numyanzheng, requestCode(bind, R.id.tv_yanzhengma, phone));
        click(bind, R.id.tv_next);
        assertStarted(bind, BindphoneokActivity.class);
        BindphoneokActivity ok = launch(BindphoneokActivity.class);
        assertEquals("您的新手机号为：" + phone, text(ok, R.id.phone));
        // After rebinding, the account logs in with the new phone and its unchanged password.
        assertTrue(pwdLogin(phone, PSW));
    }

    /** WeChat on the password screen: unknown identity, existing phone: the id is bound and then logs in. */
    @Test
    public void thirdPartySignInBindsAnExistingAccount() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.layout_weixin);
        Intent next = nextStarted(login);
        // The WeChat identity is unknown to the stub, so login sends the user to RegisterActivity
        // with status 2 to bind a phone.
        assertEquals("2", next.getStringExtra("status"));
        RegisterActivity register = launch(RegisterActivity.class, next);
        type(register, R.id.et_phone, PHONE);
        type(register, R.id.et_numyanzheng, requestCode(register, R.id.tv_yanzhengma, PHONE));
        click(register, R.id.tv_next);
        assertEquals("绑定成功", lastToast());
        assertStarted(register, MainActivity.class);

        // Clearing preferences logs out; once the flag is restored, the same WeChat identity must
        // sign in directly because it is now bound.
        SharedPreferenceUtil.clear();
        policyAccepted();
        login = launch(LoginActivity.class);
        click(login, R.id.layout_weixin);
        assertTrue(login.isFinishing());
        assertEquals(PHONE, SharedPreferenceUtil.getStringData("userPhone"));
    }

    /** Weibo on the SMS screen: unknown identity, new phone: a new account with the platform's avatar. */
    @Test
    public void thirdPartySignInCreatesAnAccount() {
        // The Weibo sign-up stores the platform's avatar, so storage permissions are granted for
        // that step to run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Login2Activity login = launch(Login2Activity.class);
        click(login, R.id.layout_weibo);
        RegisterActivity register = launch(RegisterActivity.class, nextStarted(login));
        String phone = "13900000003";
        type(register, R.id.et_phone, phone);
        type(register, R.id.et_numyanzheng, requestCode(register, R.id.tv_yanzhengma, phone));
        click(register, R.id.tv_next);
        SetpswActivity setpsw = launch(SetpswActivity.class, nextStarted(register));
        type(setpsw, R.id.et_psw1, "weibo888");
        type(setpsw, R.id.et_psw2, "weibo888");
        click(setpsw, R.id.tv_submit);
        // boundPhone is sent only after the avatar steps finish in the background, so settle is
        // repeated up to 100 times until it appears, then once more for its answer.
        for (int i = 0; i < 100 && !stub.backend.requests.contains("boundPhone"); i++) {
            settle();
        }
        settle();
        assertEquals("绑定成功", lastToast());
        assertStarted(setpsw, MainActivity.class);
        // The stored avatar path comes from the stub's upload, and the name comes from the
        // platform profile.
        assertTrue(SharedPreferenceUtil.getStringData("userHeadPic").contains("/head/"));
        assertEquals("sina user", SharedPreferenceUtil.getStringData("userName"));

        SharedPreferenceUtil.clear();
        policyAccepted();
        login = launch(Login2Activity.class);
        click(login, R.id.layout_weixin); // an identity no account holds: sent to bind a phone
        assertEquals(RegisterActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // The Weibo identity bound above now signs in straight to the main screen.
        click(login, R.id.layout_weibo);
        assertStarted(login, MainActivity.class);
        assertEquals(phone, SharedPreferenceUtil.getStringData("userPhone"));
    }

    @Test
    public void bindPhoneScreenWhenStarted() {
        BindphoneActivity bind = launch(BindphoneActivity.class);
        type(bind, R.id.et_phone, "1390000");
        type(bind, R.id.et_imyanzheng, "ab12");
        type(bind, R.id.et_numyanzheng, "1234");
        // The next button is enabled without checking field contents: a seven-digit phone and any
        // codes are enough.
        assertTrue(bind.findViewById(R.id.tv_next).isEnabled());
        click(bind, R.id.tv_yanzhengma);
        // The code button starts the countdown service even though the phone is too short.
        assertEquals(CodeTimerService.class.getName(), shadowOf(bind).getNextStartedService().getComponent().getClassName());
        click(bind, R.id.tv_next);
        assertEquals("请输入正确的手机号码", lastToast());
        // The short phone is caught only when next is clicked, so no screen is started.
        assertNull(nextStarted(bind));
        type(bind, R.id.et_phone, "13900000004");
        click(bind, R.id.tv_next);
        // A valid phone then leads on to ChangepswActivity.
        assertStarted(bind, ChangepswActivity.class);
    }

    @Test
    public void codeButtonsComeBackAfterANetworkFailure() {
        assertTrue(pwdLogin(PHONE, PSW));
        ChangepswActivity change = launch(ChangepswActivity.class);
        BindnewphoneActivity bind = launch(BindnewphoneActivity.class);
        type(bind, R.id.et_phone, "13900000002");
        // Pointing the app at port 1 on the local host makes the following code requests fail to
        // connect.
        UrlUtils.url = "http://127.0.0.1:1/medical-care/Entrance";
        click(change, R.id.tv_yanzhengma);
        // After the failure, the code button must be usable again rather than left disabled.
        assertTrue(change.findViewById(R.id.tv_yanzhengma).isEnabled());
        click(bind, R.id.tv_yanzhengma);
        assertEquals("网络异常", lastToast());
        assertTrue(bind.findViewById(R.id.tv_yanzhengma).isEnabled());
    }

    /** Counts MessageEvents; ends a loop of them by unregistering the given screen at the tenth. */
    public static class Counter {
        /**
         * The subscriber to unregister at the tenth event, which ends a loop of events the screen
         * keeps re-posting.
         */
        final Object screen;
        int events;

        Counter(Object screen) {
            this.screen = screen;
        }

        @Subscribe
        public void on(MessageEvent event) {
            // Unregistering the screen at the tenth event bounds the count, so a looping screen
            // fails the assertion instead of hanging the test.
            if (++events == 10) EventBus.getDefault().unregister(screen);
        }
    }

    @Test
    public void phoneScreensAnswerAnEventOnceAndLeaveTheBusWhenClosed() {
        BindnewphoneActivity bind = launch(BindnewphoneActivity.class);
        Counter counter = new Counter(bind);
        EventBus.getDefault().register(counter);
        EventBus.getDefault().post(new MessageEvent());
        EventBus.getDefault().unregister(counter);
        assertTrue(bind.isFinishing());
        // One posted event makes the screen finish and post one more; the counter sees both, so 2
        // shows the screen answered once rather than looping until 10.
        assertEquals(2, counter.events); // the event and the one the screen passes on

        // A ChangephoneActivity taken through its whole life must have left the EventBus once
        // destroyed.
        ActivityController<ChangephoneActivity> old = Robolectric.buildActivity(ChangephoneActivity.class).setup();
        old.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(old.get()));
    }

    /** Third-party sign-up on the password screen when the avatar can't be had or sent on. */
    @Test
    public void failedAvatarStepsEndTheProgressAndSayWhy() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SharedPreferenceUtil.SaveData("openId", "wb-uid-9");
        // The stored openId together with type 3 puts SetpswActivity on the third-party sign-up
        // path.
        SetpswActivity setpsw = launch(SetpswActivity.class, new Intent().putExtra("phone", "13900000005").putExtra("type", "3"));
        type(setpsw, R.id.et_psw1, "weibo888");
        type(setpsw, R.id.et_psw2, "weibo888");
        SharedPreferenceUtil.SaveData("headPic", ""); // no picture address stored
        // With no avatar address stored, the first avatar step fails, and the progress dialog must
        // still close with the network toast.
        assertTrue(submitEndsProgress(setpsw));
        assertEquals("网络异常", lastToast());

        SharedPreferenceUtil.SaveData("headPic", stub.getBase() + "/file/img/head.png");
        // The avatar now downloads from the stub, but the upload address points at port 1, so the
        // second step fails and boundPhone is never sent.
        UrlUtils.upload = "http://127.0.0.1:1/medical-care/uploadFile";
        assertTrue(submitEndsProgress(setpsw));
        assertEquals("网络异常", lastToast());
        assertFalse(stub.backend.requests.contains("boundPhone"));
    }

    /**
     * Clicks submit, then settles up to 100 times while the latest dialog, the submit's progress,
     * is still showing; returns whether it closed.
     */
    private boolean submitEndsProgress(SetpswActivity setpsw) {
        click(setpsw, R.id.tv_submit);
        Dialog progress = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 100 && progress.isShowing(); i++) {
            settle();
        }
        return !progress.isShowing();
    }
}
