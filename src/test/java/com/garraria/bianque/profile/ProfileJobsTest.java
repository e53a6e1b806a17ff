/*
 * Robolectric tests for the profile tab of MainActivity, the personal-data screen and the settings
 * screen, run against the stub backend set up by ScreenTestBase. Each test checks both the widgets
 * and what the stub's users and requests lists recorded. Each test logs in as the seeded user and
 * builds the main screen through mineTab, which keeps its controller in the main field. Screens
 * are reached by clicking a row, catching the started Intent with open and launching it by hand.
 * pick fakes the album picker's answer with a real PNG file, and shown polls the main looper until
 * the image loader fills a view.
 */
package com.garraria.bianque.profile;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;

import com.garraria.bianque.R;
import com.garraria.bianque.ScreenTestBase;
import com.garraria.bianque.activity.AboutUsActivity;
import com.garraria.bianque.activity.ChangephoneActivity;
import com.garraria.bianque.activity.ChangepswActivity;
import com.garraria.bianque.activity.DiZhiActivity;
import com.garraria.bianque.activity.HuanzheActivity;
import com.garraria.bianque.activity.LoginActivity;
import com.garraria.bianque.activity.MainActivity;
import com.garraria.bianque.activity.MyInterrogationActivity;
import com.garraria.bianque.activity.MychufangActivity;
import com.garraria.bianque.activity.MydataActivity;
import com.garraria.bianque.activity.MyshoucangActivity;
import com.garraria.bianque.activity.ShezhiActivity;
import com.garraria.bianque.activity.TixingActivity;
import com.garraria.bianque.activity.XiaoxiActivity;
import com.garraria.bianque.activity.XieYiActivity;
import com.garraria.bianque.utils.SharedPreferenceUtil;
import com.garraria.bianque.utils.UrlUtils;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.GregorianCalendar;

import okio.Okio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "mine" tab, editing my data, binding sign-in accounts, and the settings screen. */
public class ProfileJobsTest extends ScreenTestBase {

    /**
     * Tests treat stub.backend.users.get(0) as this user, so the seed must put it first.
     */
    private static final int USER = 100; // seeded 13800000000

    /**
     * Controller of the newest main screen built by mineTab. Tests pause and resume it after
     * clearing preferences, and the tab then redraws in its logged-out state.
     */
    private ActivityController<MainActivity> main;

    @Test
    public void mineTabShowsTheUserOpensItsScreensAndSendsLoggedOutUsersToLogin() {
        loggedInAs(USER);
        MainActivity tab = mineTab();
        assertEquals("体验用户", text(tab, R.id.tv_denglu));
        assertEquals("2", text(tab, R.id.iv_xiaoxi_dot)); // the two seeded unread messages
        // rows and screens are parallel arrays: row i must start screens[i], so a new row needs an
        // entry at the same index in both.
        int[] rows = {R.id.layout_xiaoxi, R.id.layout_shezhi, R.id.tv_mydata, R.id.layout_wenzhen, R.id.layout_chufang,
                R.id.layout_huanzhe, R.id.layout_yongyao, R.id.layout_dizhi, R.id.layout_shoucang, R.id.layout_xieyi};
        Class<?>[] screens = {XiaoxiActivity.class, ShezhiActivity.class, MydataActivity.class, MyInterrogationActivity.class,
                MychufangActivity.class, HuanzheActivity.class, TixingActivity.class, DiZhiActivity.class,
                MyshoucangActivity.class, XieYiActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // Only the target class of the started Intent is compared; none of these screens is
            // created.
            assertEquals(screens[i].getName(), open(tab, rows[i]).getComponent().getClassName());
        }

        // Clearing preferences drops the login. After pause and resume, the tab shows the
        // logged-out label and a consultation row leads to LoginActivity instead of its screen.
        SharedPreferenceUtil.clear();
        main.pause().resume();
        settle();
        assertEquals("未登录", text(tab, R.id.tv_denglu));
        assertEquals(LoginActivity.class.getName(), open(tab, R.id.layout_wenzhen).getComponent().getClassName());
    }

    @Test
    public void editedDataIsSavedWithTheUploadedAvatarAndShownOnReopen() throws Exception {
        loggedInAs(USER);
        MydataActivity data = launch(MydataActivity.class, open(mineTab(), R.id.tv_mydata));
        ((EditText) data.findViewById(R.id.et_name)).setText("新名字");
        click(data, R.id.layout_xingbie);
        // getLatestDialog returns the most recently shown dialog, so it has to be read right after
        // the click that opened the sheet.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.layout_nv).performClick();
        sheet.findViewById(R.id.tv_ok).performClick();
        click(data, R.id.layout_nianling);
        // The picker's month 1 ends up as January, which is why the saved value below is compared
        // with GregorianCalendar month 0.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.np_year)).setValue(1985);
        ((NumberPicker) picker.findViewById(R.id.np_month)).setValue(1);
        ((NumberPicker) picker.findViewById(R.id.np_day)).setValue(1);
        picker.findViewById(R.id.tv_picker_ok).performClick();
        // Only non-empty is checked here; the exact text is compared again after reopening.
        String age = text(data, R.id.tv_ninaling);
        assertFalse(age.isEmpty());
        File avatar = pick(data, "head.png");

        click(data, R.id.tv_baocun);
        assertEquals("编辑成功", lastToast());
        assertTrue(data.isFinishing());
        JsonObject user = stub.backend.users.get(0);
        // "nickame" is the key the backend stores the nickname under.
        assertEquals("新名字", user.get("nickame").getAsString());
        // Choosing layout_nv is saved as sex 2, and it reads back as the female label on reopen.
        assertEquals(2, user.get("sex").getAsInt());
        // The birth date is sent as epoch milliseconds in string form.
        assertEquals(new GregorianCalendar(1985, 0, 1).getTimeInMillis() + "", user.get("age").getAsString());
        // headPic must be a URL the stub serves; its bytes must equal the picked file, so the
        // avatar was uploaded unchanged.
        try (InputStream in = new URL(user.get("headPic").getAsString()).openStream()) {
            assertArrayEquals(Files.readAllBytes(avatar.toPath()), Okio.buffer(Okio.source(in)).readByteArray());
        }

        SharedPreferenceUtil.clear(); // logged out and in again
        loggedInAs(USER);
        MydataActivity again = launch(MydataActivity.class, open(mineTab(), R.id.tv_mydata));
        assertEquals("新名字", text(again, R.id.et_name));
        assertEquals("女", text(again, R.id.tv_xingbie));
        assertEquals(age, text(again, R.id.tv_ninaling));
        // The avatar loads asynchronously, so shown polls instead of reading the drawable once.
        assertTrue(shown(again.findViewById(R.id.im_icon)));
    }

    @Test
    public void badNicknamesAndNonImageFilesAreRefused() throws Exception {
        loggedInAs(USER);
        MydataActivity data = launch(MydataActivity.class, open(mineTab(), R.id.tv_mydata));
        // Each case is {nickname, expected toast}: empty, a disallowed character, and a single
        // letter that is too short.
        String[][] cases = {{"", "请输入昵称"}, {"ab!", "请输入2-20位汉字，数字或英文组合"}, {"a", "请将昵称限制在2-20位以内"}};
        for (String[] c : cases) {
            ((EditText) data.findViewById(R.id.et_name)).setText(c[0]);
            click(data, R.id.tv_baocun);
            assertEquals(c[1], lastToast());
        }
        // None of the refused saves may reach the backend's useredit request.
        assertFalse(stub.backend.requests.contains("useredit"));
        // pick always writes PNG bytes, so the refusal comes from the .gif name, not the contents.
        pick(data, "head.gif");
        assertEquals("文件格式不支持", lastToast());

        ((EditText) data.findViewById(R.id.et_name)).setText("只改昵称"); // no date picked on this device
        click(data, R.id.tv_baocun);
        assertEquals("编辑成功", lastToast());
        // With no date picked, the saved age falls back to this fixed value, the same one
        // PrescriptionJobsTest seeds for patients.
        assertEquals("631152000000", stub.backend.users.get(0).get("age").getAsString());
    }

    @Test
    public void signInAccountsAreBoundAndUnbound() {
        loggedInAs(USER);
        SharedPreferenceUtil.SaveData(UrlUtils.userPhone, "13800000000");
        MydataActivity data = launch(MydataActivity.class, open(mineTab(), R.id.tv_mydata));
        // Binding stores the uid the stub hands out in the user's wx field and swaps the unbound
        // icon im_weijin for the bound label.
        click(data, R.id.layout_weixin);
        assertEquals("绑定成功", lastToast());
        assertTrue(data.findViewById(R.id.tv_weixin).isShown());
        assertFalse(data.findViewById(R.id.im_weijin).isShown());
        assertEquals("weixin-uid-1", stub.backend.users.get(0).get("wx").getAsString());

        click(data, R.id.tv_weixin);
        assertEquals("解绑成功", lastToast());
        assertTrue(data.findViewById(R.id.im_weijin).isShown());
        // Unbinding leaves the wx key in place with an empty string.
        assertEquals("", stub.backend.users.get(0).get("wx").getAsString());

        // A second user already holding the qq uid the stub hands out makes the bind fail, and the
        // unbound icon stays.
        JsonObject other = new JsonObject(); // this QQ account already belongs to someone else
        other.addProperty("phone", "13900000000");
        other.addProperty("qq", "qq-uid-1");
        stub.backend.users.add(other);
        click(data, R.id.layout_qq);
        assertEquals("该账号已绑定其他手机号", lastToast());
        assertTrue(data.findViewById(R.id.im_qjin).isShown());

        // With the other user gone, the same click binds. The earlier unbind of wx must still
        // hold.
        stub.backend.users.remove(other);
        click(data, R.id.layout_qq);
        assertEquals("绑定成功", lastToast());
        assertEquals("qq-uid-1", stub.backend.users.get(0).get("qq").getAsString());
        assertEquals("", stub.backend.users.get(0).get("wx").getAsString());
    }

    @Test
    public void settingsClearTheCacheOpenTheirScreensAndLogOut() throws Exception {
        loggedInAs(USER);
        SharedPreferenceUtil.SaveData(UrlUtils.userPhone, "13800000000");
        Intent toSettings = open(mineTab(), R.id.layout_shezhi);
        // A 4096-byte file in the cache directory makes the shown cache size non-zero. It is
        // written before launch, because the assertion right after launch already expects the
        // larger size.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.bin");
        Files.write(cached.toPath(), new byte[4096]);
        ShezhiActivity settings = launch(ShezhiActivity.class, toSettings);
        assertEquals("13800000000", text(settings, R.id.tv_phone));
        // "0.0kb" is the text for an empty cache, shown again after clearing.
        assertFalse("0.0kb".equals(text(settings, R.id.tv_cache)));
        click(settings, R.id.layout_huancun);
        assertEquals("清空成功", lastToast());
        assertEquals("0.0kb", text(settings, R.id.tv_cache));
        assertFalse(cached.exists());

        assertEquals(ChangephoneActivity.class.getName(), open(settings, R.id.layout_bindphone).getComponent().getClassName());
        assertEquals(ChangepswActivity.class.getName(), open(settings, R.id.layout_changepsw).getComponent().getClassName());
        AboutUsActivity about = launch(AboutUsActivity.class, open(settings, R.id.layout_guanyu));
        assertEquals("关于我们", text(about, R.id.tv_title));
        AboutUsActivity terms = launch(AboutUsActivity.class, open(settings, R.id.layout_tiaokuan));
        assertEquals("服务条款", text(terms, R.id.tv_title));
        // Both screens are AboutUsActivity; only the row clicked decides the title and content.
        assertFalse(text(terms, R.id.tv_content).equals(text(about, R.id.tv_content)));

        CompoundButton push = settings.findViewById(R.id.switch_tuisong);
        // The switch starts checked, and drawing that state must not send editPush.
        assertTrue(push.isChecked());
        assertFalse(stub.backend.requests.contains("editPush"));
        // Each toggle saves openPush as "0" or "1" on the user.
        push.setChecked(false);
        settle();
        assertEquals("设置成功", lastToast());
        assertEquals("0", stub.backend.users.get(0).get("openPush").getAsString());
        push.setChecked(true);
        settle();
        assertEquals("1", stub.backend.users.get(0).get("openPush").getAsString());
        // Left off so the freshly built screen has to read the off state back.
        push.setChecked(false);
        settle();
        ShezhiActivity reopened = launch(ShezhiActivity.class, open(mineTab(), R.id.layout_shezhi));
        assertFalse(((CompoundButton) reopened.findViewById(R.id.switch_tuisong)).isChecked());

        // Logging out finishes settings and resets the stored userId to 0.
        click(settings, R.id.tv_login);
        assertTrue(settings.isFinishing());
        assertEquals(0, SharedPreferenceUtil.getIntData(UrlUtils.userId));
        main.pause().resume();
        settle();
        assertEquals("未登录", text(main.get(), R.id.tv_denglu));
    }

    /** The main screen on the "mine" tab, with the privacy policy already accepted. */
    private MainActivity mineTab() {
        // Saved before setup because the main screen reads it while it is being created.
        SharedPreferenceUtil.SaveData("isFirst", true);
        // Replaces main on every call, so later pause and resume act on the newest main screen.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        click(main.get(), R.id.layout_wode);
        return main.get();
    }

    /**
     * Fails the test if the click started nothing. The target screen is not created; callers
     * launch it when they need it.
     */
    private Intent open(Activity from, int id) {
        click(from, id);
        Intent next = nextStarted(from);
        assertNotNull(next);
        return next;
    }

    /** Picks one picture from the album sheet; the picker answers with a file of the given name. */
    private File pick(MydataActivity data, String name) throws Exception {
        // Granted first so choosing the album goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(data, R.id.layout_icon);
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_xiangce).performClick();
        // The picker's request Intent is kept so the result can be delivered against it.
        Intent toPicker = shadowOf(data).getNextStartedActivityForResult().intent;
        File file = new File(data.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8x8 PNG is written whatever name is given.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // Answers as the picker would: RESULT_CODE_ITEMS with a one-item list holding the file's
        // path.
        shadowOf(data).receiveResult(toPicker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        settle();
        return file;
    }

    /** Waits for the picture loader to put a picture into the view. */
    private static boolean shown(ImageView view) throws InterruptedException {
        // Up to 100 tries 50 ms apart, about 5 seconds, running queued main-looper tasks each time
        // so the loader's callback can set the drawable.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getDrawable() != null;
    }
}
