package com.garraria.bianque.consult;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.VideoView;

import com.garraria.bianque.R;
import com.garraria.bianque.ScreenTestBase;
import com.garraria.bianque.activity.ChufangActivity;
import com.garraria.bianque.activity.CommentActivity;
import com.garraria.bianque.activity.DoctorActivity;
import com.garraria.bianque.activity.HuanzheActivity;
import com.garraria.bianque.activity.InterrogationActivity;
import com.garraria.bianque.activity.MyInterrogationActivity;
import com.garraria.bianque.activity.Shangchuan2Activity;
import com.garraria.bianque.activity.ShangchuanActivity;
import com.garraria.bianque.activity.TianjiaActivity;
import com.garraria.bianque.activity.VideoActivity;
import com.garraria.bianque.activity.WenzhenActivity;
import com.garraria.bianque.activity.ZixunActivity;
import com.garraria.bianque.bean.AddressListBean;
import com.garraria.bianque.event.PayEvent;
import com.garraria.bianque.utils.UrlUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import okhttp3.HttpUrl;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.media.MediaMetadataRetriever.METADATA_KEY_DURATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

/** Consultation jobs driven from their screens against the backend stand-in (user 100 is the seeded user). */
public class ConsultJobsTest extends ScreenTestBase {

    @Test
    public void myPatients_addEditDelete() {
        loggedInAs(100);
        HuanzheActivity a = launch(HuanzheActivity.class);
        // The ll_text block shows before any patient exists.
        assertTrue(find(a, R.id.ll_text).isShown());
        tap(a, R.id.tv_xinjian_1);
        Dialog sheet = fillPatient("张三a");
        tap(sheet, R.id.tv_baocun);
        // A name with a Latin letter is refused. The same sheet is then corrected and saved.
        assertEquals("患者姓名只能输入汉字", lastToast());
        type(sheet, R.id.et_name, "张三");
        tap(sheet, R.id.tv_baocun);
        // The row joins the name, an age in the thirties from the 1990 birth year and 女, with two
        // spaces on each side of every bar.
        assertTrue(text(row(a, R.id.rv_data, 0), R.id.tv_user).matches("张三  \\|  3\\d岁  \\|  女"));

        tap(row(a, R.id.rv_data, 0), R.id.layout_bianji);
        assertEquals("编辑患者", text(getLatestDialog(), R.id.tv_title));
        type(getLatestDialog(), R.id.et_name, "李四");
        tap(getLatestDialog(), R.id.tv_baocun);
        assertTrue(text(row(a, R.id.rv_data, 0), R.id.tv_user).startsWith("李四  |"));
        assertEquals(1, stub.backend.patients.size());

        tap(row(a, R.id.rv_data, 0), R.id.layout_bianji);
        // Delete asks again in a second dialog, and tv_queding confirms it.
        tap(getLatestDialog(), R.id.tv_delete);
        tap(getLatestDialog(), R.id.tv_queding);
        assertEquals("删除成功", lastToast());
        assertEquals(0, ((RecyclerView) find(a, R.id.rv_data)).getAdapter().getItemCount());
        assertTrue(stub.backend.patients.isEmpty());

        // the new-patient sheet after editing a woman shows no sex chosen and saves the starting one
        tap(a, R.id.tv_xinjian_1);
        // Sex 0 clicks no sex option, yet the saved record carries sex 1.
        tap(fillPatient("王五", 0), R.id.tv_baocun);
        assertEquals(1, stub.backend.patients.get(0).get("sex").getAsInt());
    }

    @Test
    public void startConsultation_refusedWithoutPatient_addAndPickThenOrder() {
        loggedInAs(100);
        // Illness 2 from the intent must reach the created order as illId 2.
        ZixunActivity z = launch(ZixunActivity.class, new Intent().putExtra("diseasesId", "2"));
        // The next button is disabled, but performClick still reaches its click handler, which
        // gives the pick-a-patient toast.
        assertFalse(find(z, R.id.tv_next).isEnabled());
        tap(z, R.id.tv_next);
        assertEquals("请先选择患者", lastToast());
        for (String name : new String[]{"张三", "李四"}) {
            // The card at the current patient count is the one after all existing patients, the
            // new-patient card.
            tap(row(z, R.id.rv_card, stub.backend.patients.size()), 0);
            tap(fillPatient(name), R.id.tv_baocun);
            assertEquals("保存成功", lastToast());
        }
        assertEquals("李四", text(row(z, R.id.rv_card, 1), R.id.tv_name));
        // a third sheet shows no sex chosen and keeps none from the last one
        tap(row(z, R.id.rv_card, 2), 0);
        // With no sex chosen, saving is refused as incomplete, and the test dismisses the sheet
        // itself.
        Dialog third = fillPatient("王五", 0);
        tap(third, R.id.tv_baocun);
        assertEquals("请将信息填写完整", lastToast());
        third.dismiss();
        // Card 1 holds 李四, and the order created from it must carry that name.
        tap(row(z, R.id.rv_card, 1), 0);
        tap(z, R.id.tv_next);
        Intent next = nextStarted(z);
        assertEquals(ShangchuanActivity.class.getName(), next.getComponent().getClassName());
        JsonObject order = stub.backend.order(Integer.parseInt(next.getStringExtra("orderId")));
        assertEquals("李四", order.get("name").getAsString());
        assertEquals(2, order.get("illId").getAsInt());
        assertTrue(z.isFinishing());

        // one patient fewer on reload: the card that showed 李四 becomes the new-patient card
        stub.backend.patients.remove(1);
        ((TwinklingRefreshLayout) find(z, R.id.tl_fresh)).startRefresh();
        settle();
        // After the reload, card 1 must be fully reset: the new-patient layout visible, and both
        // the data layout and the selection mark gone.
        assertEquals(View.VISIBLE, find(row(z, R.id.rv_card, 1), R.id.layout_xinjian).getVisibility());
        assertEquals(View.GONE, find(row(z, R.id.rv_card, 1), R.id.layout_data).getVisibility());
        assertEquals(View.GONE, find(row(z, R.id.rv_card, 1), R.id.im_xuanzhong).getVisibility());
    }

    @Test
    public void uploadMaterial_pickRemoveSubmit() throws Exception {
        // The order has no material submitted yet.
        String id = ask(false, false);
        ShangchuanActivity s = launch(ShangchuanActivity.class, new Intent().putExtra("orderId", id));
        pickImage(s, R.id.layout_lian, "face.jpg");
        pickImage(s, R.id.layout_shou, "tongue.jpg");
        // Face and tongue photos alone are refused while the video is missing.
        tap(s, R.id.tv_next);
        assertEquals("请将数据填写完整", lastToast());
        pickVideo(s, R.id.layout_xiangce, "short.mp4", 3500);
        // 3500 ms falls under the 4-second lower bound that the toast names.
        assertEquals("请上传4-30秒的视频", lastToast());
        // Zero registers no duration for the file.
        pickVideo(s, R.id.layout_xiangce, "nolength.mp4", 0); // no duration entry: refused, no crash
        assertEquals("请上传4-30秒的视频", lastToast());
        // a video that cannot be read fails to compress: the loading dialog still goes away
        pickVideo(s, R.id.layout_xiangce, Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.mp4")), 12000);
        // Settles up to 50 times, stopping once the loading dialog has closed.
        for (int k = 0; k < 50 && getLatestDialog().isShowing(); k++) settle();
        assertFalse(getLatestDialog().isShowing());
        pickVideo(s, R.id.layout_xiangce, "ok.mp4", 12000);
        // tv_next enables only once the 12-second video has gone through, which may take several
        // settles.
        for (int k = 0; k < 50 && !find(s, R.id.tv_next).isEnabled(); k++) settle();
        assertTrue(find(s, R.id.tv_next).isEnabled());

        tap(s, R.id.iv_delete);
        // Deleting the video sends a delFile request and disables next again.
        assertTrue(stub.backend.requests.contains("delFile"));
        assertFalse(find(s, R.id.tv_next).isEnabled());
        pickImage(s, R.id.layout_lian, "face2.png");
        tap(row(s, R.id.rv_list, 0), R.id.iv_face_model);
        // Three case files are picked, one of them a text file, and each becomes a row.
        answerPick(s, ImagePicker.RESULT_CODE_ITEMS, picked(file("c1.jpg", 10), file("c2.jpg", 20), file("notes.txt", 5)));
        assertEquals(3, ((RecyclerView) find(s, R.id.rv_list)).getAdapter().getItemCount());
        // one more picked and removed again before the uploads answer: each file's name is sent once
        tap(row(s, R.id.rv_list, 2), R.id.iv_face_model);
        // The c3 result is delivered without settling, and row 2 is removed before the uploads
        // answer.
        shadowOf(s).receiveResult(shadowOf(s).getNextStartedActivityForResult().intent, ImagePicker.RESULT_CODE_ITEMS, picked(file("c3.jpg", 30)));
        row(s, R.id.rv_list, 2).findViewById(R.id.iv_remove).performClick();
        settle();

        tap(s, R.id.tv_next);
        assertEquals(id, nextStarted(s).getStringExtra("orderId"));
        JsonObject order = stub.backend.order(Integer.parseInt(id));
        assertEquals(2, order.get("case_image").getAsString().split(",").length);
        assertTrue(order.get("faceImg").getAsString().endsWith(".png"));
        assertTrue(order.get("video").getAsString().endsWith(".mp4"));
    }

    @Test
    public void olderUploadScreen_whenStarted_uploadsAndSubmits() throws Exception {
        String id = ask(false, false);
        Shangchuan2Activity s = launch(Shangchuan2Activity.class, new Intent().putExtra("orderId", id));
        pickVideo(s, R.id.layout_paizhao, "nolength.mp4", 0); // no duration entry: refused, no crash
        assertEquals("请上传4-30秒的视频", lastToast());
        pickVideo(s, R.id.layout_paizhao, "rec.mp4", 8000);
        // The upload and submit URLs are saved, so each can be restored on its own: upload first,
        // submit later.
        String upload = UrlUtils.upload, submit = UrlUtils.upload1;
        // Nothing listens on port 1 of the loopback address, so each request there fails with the
        // network-error toast.
        UrlUtils.upload = UrlUtils.upload1 = "http://127.0.0.1:1/medical-care/askUpload"; // no server there
        pickImage(s, R.id.layout_lian, "face.jpg");
        assertEquals("网络异常", lastToast());
        // Only upload is restored, so the next face pick succeeds while submits still go to the
        // dead address.
        UrlUtils.upload = upload;
        pickImage(s, R.id.layout_lian, "face.jpg");
        tap(s, R.id.tv_next);
        assertEquals("请将数据填写完整", lastToast());
        // With the tongue photo added, every slot is filled, so the next tap reaches the submit
        // call.
        pickImage(s, R.id.layout_shou, "tongue.jpg");
        // the submit lost on the network takes its progress overlay down and says so
        tap(s, R.id.tv_next);
        assertEquals("网络异常", lastToast());
        assertFalse(getLatestDialog().isShowing());
        UrlUtils.upload1 = submit;
        tap(s, R.id.tv_next);
        Intent next = nextStarted(s);
        assertEquals(WenzhenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("orderId"));
        assertTrue(stub.backend.order(Integer.parseInt(id)).get("video").getAsString().endsWith(".mp4"));
    }

    @Test
    public void questionnaire_answerEachKind_thenCardAndDoctor() throws Exception {
        // Material is submitted but nothing is answered, so the chat opens on question 2.
        String id = ask(true, false);
        JsonObject answers = stub.backend.order(Integer.parseInt(id)).getAsJsonObject("answers");
        WenzhenActivity w = launch(WenzhenActivity.class, new Intent().putExtra("orderId", id).putExtra("askStyle", ""));
        RecyclerView chat = (RecyclerView) find(w, R.id.rv_liaotian);
        // The chat starts with two rows, and row 1 asks question 2.
        assertEquals(2, chat.getAdapter().getItemCount());
        assertEquals("症状持续多久了？", text(row(chat, 1), R.id.tv_yi_des));
        // A single-choice tap sends its answer at once as answer 2.
        tap(row(w, R.id.rv_answer_list, 1), 0);
        assertEquals("一周左右", answers.get("2").getAsString());
        // For question 3, a press of yes with nothing selected sends no answer.
        press(w, R.id.tv_yes);
        assertFalse(answers.has("3"));
        // Choices 0 and 2 are joined with 、 in the order they were picked.
        row(w, R.id.rv_answer_list, 0).performClick();
        row(w, R.id.rv_answer_list, 2).performClick();
        press(w, R.id.tv_yes);
        assertEquals("发热、乏力", answers.get("3").getAsString());

        // Yes on the picture question opens the picker, and the uploaded path is stored as answer
        // 4.
        press(w, R.id.tv_yes);
        answerPick(w, ImagePicker.RESULT_CODE_ITEMS, picked(file("report.png", 30)));
        for (int k = 0; k < 50 && !answers.has("4"); k++) settle();
        assertTrue(answers.get("4").getAsString().contains("/ask/image/"));
        press(w, R.id.tv_yes);
        // The video comes back as RESULT_OK with a uri, unlike the image picker's own result code.
        answerPick(w, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("clip.mp4", 200))));
        for (int k = 0; k < 50 && !answers.has("5"); k++) settle();
        assertTrue(answers.get("5").getAsString().contains("/ask/video/"));
        // With answer 5 stored, the answer panel hides.
        assertFalse(find(w, R.id.layout_bottom).isShown());

        // The last chat row is the prescription card. It opens ChufangActivity with the order as
        // askId, and its doctor avatar opens DoctorActivity.
        View card = row(chat, chat.getAdapter().getItemCount() - 1);
        tap(card, R.id.rl_chufang);
        Intent rx = nextStarted(w);
        assertEquals(ChufangActivity.class.getName(), rx.getComponent().getClassName());
        assertEquals(id, rx.getStringExtra("askId"));
        tap(card, R.id.im_yi);
        assertEquals("李医生", text(launch(DoctorActivity.class, nextStarted(w)), R.id.tv_name));

        // rows recycled while scrolling show their own kind: answers in text, the prescription only last
        chat.setItemViewCacheSize(0);
        chat.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        chat.layout(0, 0, 1080, 300);
        int last = chat.getAdapter().getItemCount() - 1;
        for (int step = 0; step < 60; step++) {
            chat.scrollBy(0, step < 30 ? 200 : -200);
            for (int c = 0; c < chat.getChildCount(); c++) {
                View r = chat.getChildAt(c);
                int at = chat.getChildAdapterPosition(r);
                // Only the last position may show rl_chufang. Positions 1 and 2, answered in text,
                // must show tv_me_des.
                assertEquals(at == last, find(r, R.id.rl_chufang).getVisibility() == View.VISIBLE);
                if (at == 1 || at == 2) assertEquals(View.VISIBLE, find(r, R.id.tv_me_des).getVisibility());
            }
        }
    }

    @Test
    public void questionnaire_multiSelectAskedAgainSendsOnlyTheNewChoice() throws Exception {
        String id = ask(true, false);
        JsonObject answers = stub.backend.order(Integer.parseInt(id)).getAsJsonObject("answers");
        // Question 2 is answered in advance, so the screen opens on multi-select question 3.
        answers.addProperty("2", "三天以内");
        WenzhenActivity w = launch(WenzhenActivity.class, new Intent().putExtra("orderId", id).putExtra("askStyle", ""));
        tap(row(w, R.id.rv_answer_list, 0), 0);
        press(w, R.id.tv_yes);
        assertEquals("发热", answers.get("3").getAsString());
        answers.remove("3"); // asked once more, as a second multi-select question would be
        // After no, only choice 1 is tapped, and the answer sent must be 头痛 alone, without the
        // earlier 发热.
        press(w, R.id.tv_no);
        tap(row(w, R.id.rv_answer_list, 1), 0);
        press(w, R.id.tv_yes);
        assertEquals("头痛", answers.get("3").getAsString());
    }

    @Test
    public void closedScreens_dropLateAnswersAndStopCounting() throws Exception {
        synchronized (stub.backend) { // the doctor's details are answered only once the page is closed
            Robolectric.buildActivity(DoctorActivity.class, new Intent().putExtra("doctorId", "1").putExtra("doctorHeadImg", ""))
                    .setup().pause().stop().destroy();
        }
        settle();
        assertTrue(stub.backend.requests.contains("doctorDetail"));

        String id = ask(true, false);
        ActivityController<WenzhenActivity> chat = Robolectric.buildActivity(WenzhenActivity.class,
                new Intent().putExtra("orderId", id).putExtra("askStyle", "")).setup();
        settle();
        String left = text(chat.get(), R.id.timer); // the countdown stops with the screen
        chat.pause().stop().destroy();
        // Three seconds of idle main-looper time would move a running countdown, so the timer text
        // must be unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(left, text(chat.get(), R.id.timer));

        Robolectric.buildActivity(MyInterrogationActivity.class).setup().pause().stop().destroy();
        settle();
        int asked = stub.backend.requests.size();
        EventBus.getDefault().post(new PayEvent("paySuccess")); // a closed list fetches nothing more
        settle();
        assertEquals(asked, stub.backend.requests.size());
    }

    @Test
    public void questionnaire_declinePictureAndVideo() throws Exception {
        // Submitted but unanswered order for the decline path.
        String id = ask(true, false);
        JsonObject answers = stub.backend.order(Integer.parseInt(id)).getAsJsonObject("answers");
        // Questions 2 and 3 are answered in advance, so the screen opens on the picture question.
        answers.addProperty("2", "三天以内");
        answers.addProperty("3", "头痛");
        Intent open = new Intent().putExtra("orderId", id).putExtra("askStyle", "");
        WenzhenActivity w = launch(WenzhenActivity.class, open);
        // No on the picture question moves to the video question, whose yes button reads 选择视频.
        press(w, R.id.tv_no);
        assertEquals("选择视频", text(w, R.id.tv_yes));
        // No on the video question stores 没有 as answer 5 and hides the panel.
        press(w, R.id.tv_no);
        assertEquals("没有", answers.get("5").getAsString());
        assertFalse(find(w, R.id.layout_bottom).isShown());
        assertEquals("没有", text(row(w, R.id.rv_liaotian, 3), R.id.tv_me_des));
        // Relaunching the fully answered order keeps the panel hidden from the start.
        assertFalse(find(launch(WenzhenActivity.class, open), R.id.layout_bottom).isShown());
    }

    @Test
    public void myConsultations_byStatus_detailAddressPayAgainChat() throws Exception {
        // Seeds one address for user 100, which the detail screen shows as 赵六.
        call("mapping", "editAddress", "userId", "100", "addressId", "", "name", "赵六", "phone", "13700000000",
                "province", "北京市", "city", "北京市", "area", "东城区", "street", "一号");
        // Three orders are made: one submitted and unanswered, and two fully answered, of which
        // `done` is then marked paid.
        String serving = ask(true, false), unpaid = ask(true, true), done = ask(true, true);
        stub.backend.order(Integer.parseInt(done)).addProperty("pay", 1);
        MyInterrogationActivity m = launch(MyInterrogationActivity.class);
        // Tab 0 lists all three orders. The test uses tab 1 for the one in service, tab 2 for the
        // unpaid one and tab 3 for the paid one.
        assertEquals(3, page(m, 0).getAdapter().getItemCount());

        tap(row(page(m, 2), 0), R.id.tv_fukuan);
        Intent detail = nextStarted(m);
        assertEquals(unpaid, detail.getStringExtra("askId"));
        InterrogationActivity i = launch(InterrogationActivity.class, detail);
        // The seeded patient 王五 has sex 1, shown as 男, with one space before the first bar and two
        // around the second.
        assertTrue(text(i, R.id.tv_user).matches("王五 \\| 3\\d岁  \\|  男"));
        assertEquals("赵六", text(i, R.id.tv_name));
        assertTrue(find(i, R.id.layout_bottom).isShown());
        tap(i, R.id.rl_address);
        Intent pick = shadowOf(i).getNextStartedActivityForResult().intent;
        // The address picker is started for result with type 1, and its answer replaces the shown
        // name.
        assertEquals("1", pick.getStringExtra("type"));
        String other = "{id:" + stub.backend.addresses.get(0).get("id") + ",name:'钱七',phone:'1',street:'二号'}";
        shadowOf(i).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("bean", new Gson().fromJson(other, AddressListBean.ListBean.class)));
        assertEquals("钱七", text(i, R.id.tv_name));
        tap(i, R.id.tv_fukuan);
        // Pay stays disabled until a payment method is chosen.
        assertFalse(find(getLatestDialog(), R.id.tv_zhifu).isEnabled());
        tap(getLatestDialog(), R.id.layout_zhifubao);
        tap(getLatestDialog(), R.id.tv_zhifu);
        for (int k = 0; k < 10; k++) settle();
        assertTrue(stub.backend.requests.contains("payOrder"));
        assertEquals(0, stub.backend.order(Integer.parseInt(unpaid)).get("pay").getAsInt());
        assertFalse(i.isFinishing());

        tap(row(page(m, 3), 0), R.id.tv_xiangqing);
        assertFalse(find(launch(InterrogationActivity.class, nextStarted(m)), R.id.layout_bottom).isShown());
        tap(row(page(m, 3), 0), R.id.tv_zixun);
        // Asking again from a finished order passes its illness id 1.
        assertEquals("1", nextStarted(m).getStringExtra("diseasesId"));
        tap(row(page(m, 1), 0), R.id.tv_goutong);
        Intent chat = nextStarted(m);
        assertEquals(WenzhenActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(serving, chat.getStringExtra("orderId"));
    }

    @Test
    public void rate_starsAndTextRequired_thenViewRating() throws Exception {
        String id = ask(true, true);
        stub.backend.order(Integer.parseInt(id)).addProperty("pay", 1);
        MyInterrogationActivity m = launch(MyInterrogationActivity.class);
        tap(row(page(m, 3), 0), R.id.tv_pingjia);
        CommentActivity c = launch(CommentActivity.class, nextStarted(m));
        // Stars are checked before the comment text.
        tap(c, R.id.tv_publish);
        assertEquals("请选择问诊满意度", lastToast());
        tap(c, R.id.iv_star_4);
        tap(c, R.id.tv_publish);
        assertEquals("请输入评论内容", lastToast());
        type(c, R.id.et_comment, "医生很耐心");
        tap(c, R.id.tv_publish);
        assertEquals("评价成功", lastToast());
        assertTrue(c.isFinishing());
        // Tapping the fourth star stores the rating as the string 4 on the order.
        assertEquals("4", stub.backend.order(Integer.parseInt(id)).get("star").getAsString());

        // Once rated, the button reads 查看评价 and opens a read-only view with the saved text.
        assertEquals("查看评价", text(row(page(m, 3), 0), R.id.tv_pingjia));
        tap(row(page(m, 3), 0), R.id.tv_pingjia);
        CommentActivity view = launch(CommentActivity.class, nextStarted(m));
        assertEquals("医生很耐心", text(view, R.id.et_comment));
        assertFalse(find(view, R.id.et_comment).isEnabled());
        assertFalse(find(view, R.id.tv_publish).isShown());
    }

    @Test
    public void videoPlayer_givenVideoOrBundledSample() {
        VideoActivity given = launch(VideoActivity.class, new Intent().putExtra("videoPath", "http://127.0.0.1/v.mp4"));
        // A given path is played as it is.
        assertEquals("http://127.0.0.1/v.mp4", shadowOf((VideoView) find(given, R.id.video)).getVideoURIString());
        VideoActivity sample = launch(VideoActivity.class, new Intent().putExtra("videoPath", ""));
        String uri = shadowOf((VideoView) find(sample, R.id.video)).getVideoURIString();
        // An empty path falls back to a resource uri whose last segment is a resource id, and that
        // id must resolve to the entry named shili.
        assertEquals("shili", sample.getResources().getResourceEntryName(Integer.parseInt(uri.substring(uri.lastIndexOf('/') + 1))));
    }

    @Test
    public void medicationReminder_addsAtMostFiveDoses() {
        TianjiaActivity t = launch(TianjiaActivity.class);
        // Five taps end with five rows and the limit toast, so the list starts with at least one
        // row and at least the last tap is refused.
        for (int k = 0; k < 5; k++) tap(t, R.id.tv_tianjia);
        assertEquals(5, ((RecyclerView) find(t, R.id.rv_cishu)).getAdapter().getItemCount());
        assertEquals("最多添加5个", lastToast());
    }

    // ---- helpers ----

    /** The view with the id in a screen, a dialog or a row; id 0 is the row itself. */
    private static View find(Object in, int id) {
        // Activities and dialogs are searched from their window's decor view, and anything else is
        // cast to View.
        View root = in instanceof Activity ? ((Activity) in).getWindow().getDecorView()
                : in instanceof Dialog ? ((Dialog) in).getWindow().getDecorView() : (View) in;
        return id == 0 ? root : root.findViewById(id);
    }

    private static String text(Object in, int id) {
        return ((TextView) find(in, id)).getText().toString();
    }

    private static void type(Object in, int id, String text) {
        ((TextView) find(in, id)).setText(text);
    }

    private void tap(Object in, int id) {
        // Settles after each click, so the requests the click started are answered before the next
        // step.
        find(in, id).performClick();
        settle();
    }

    /** Presses a button that ignores a second press within a second. */
    private void press(Object in, int id) throws InterruptedException {
        // Sleeps 1.1 s of real time, which is longer than the one-second guard.
        Thread.sleep(1100);
        tap(in, id);
    }

    private static View row(Activity a, int rvId, int position) {
        return row((RecyclerView) find(a, rvId), position);
    }

    private static View row(RecyclerView rv, int position) {
        // Lays the list out at 1080 by 1920 so the holder for the position is bound. A position
        // outside the laid-out area has no holder, and itemView then throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private RecyclerView page(MyInterrogationActivity m, int tab) {
        ViewPager vp = (ViewPager) find(m, R.id.vp_base_page);
        // Selects the tab first so its fragment's view exists, then reads that view's rv_list.
        vp.setCurrentItem(tab);
        settle();
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(tab).getView().findViewById(R.id.rv_list);
    }

    /** Fills the open patient sheet: name, a birth date in 1990 through the date picker, female, phone. */
    private Dialog fillPatient(String name) {
        return fillPatient(name, R.id.layout_nv);
    }

    /** The same with the given sex option, or none if 0. */
    private Dialog fillPatient(String name, int sex) {
        Dialog sheet = getLatestDialog();
        type(sheet, R.id.et_name, name);
        // The age field opens a second dialog with the year picker. getLatestDialog now returns
        // that dialog, while sheet still holds the patient sheet.
        find(sheet, R.id.layout_age).performClick();
        ((NumberPicker) find(getLatestDialog(), R.id.np_year)).setValue(1990);
        find(getLatestDialog(), R.id.tv_picker_ok).performClick();
        if (sex != 0) find(sheet, sex).performClick();
        type(sheet, R.id.et_phone, "13912345678");
        return sheet;
    }

    /** Logs in user 100 and makes a consultation (illness 1, patient 王五); submitted: material sent; prescribed: all answered. */
    private String ask(boolean submitted, boolean prescribed) throws Exception {
        loggedInAs(100);
        // Grants camera, audio and storage, which the upload and questionnaire screens need for
        // their pickers and recorders.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, RECORD_AUDIO, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        // The first patient is made once and reused by later calls in the same test.
        if (stub.backend.patients.isEmpty()) {
            call("mapping", "editPatient", "userId", "100", "patientId", "", "name", "王五", "sex", "1", "age", "631152000000", "phone", "13912345678");
        }
        String pid = stub.backend.patients.get(0).get("id").getAsString();
        String id = call("mapping", "newOrder", "userId", "100", "patientId", pid, "diseaseId", "1").getString("orderId");
        if (submitted) {
            get(HttpUrl.get(UrlUtils.upload1).newBuilder().addQueryParameter("video", "v.mp4").addQueryParameter("faceImg", "f.jpg")
                    .addQueryParameter("tongueImg", "t.jpg").addQueryParameter("orderId", id).build());
        }
        // A prescribed order answers questions 2 through 5 in turn. Otherwise the loop runs zero
        // times.
        for (String[] qa : prescribed ? new String[][]{{"2", "1"}, {"3", "4"}, {"4", "没有"}, {"5", "没有"}} : new String[0][]) {
            call("mapping", "answer", "userId", "100", "askId", id, "questionId", qa[0], "answer", qa[1]);
        }
        return id;
    }

    private static File file(String name, int size) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Writes size zero bytes, so the file exists with that length.
            out.write(new byte[size]);
        }
        return f;
    }

    private static Intent picked(File... files) {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (File f : files) {
            ImageItem item = new ImageItem();
            item.path = f.getPath();
            items.add(item);
        }
        return new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
    }

    /** Answers the picker or camera that the screen started last. */
    private void answerPick(Activity a, int resultCode, Intent data) {
        // receiveResult needs the intent the screen started for result, which is taken from its
        // last pending start.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, resultCode, data);
        settle();
    }

    /** Picks a photo for the face or tongue slot from the album. */
    private void pickImage(Activity a, int slot, String name) throws Exception {
        tap(a, slot);
        tap(getLatestDialog(), R.id.layout_xiangce);
        answerPick(a, ImagePicker.RESULT_CODE_ITEMS, picked(file(name, 50)));
    }

    /** Picks (album) or records (camera) a video of the given length for the video slot. */
    private void pickVideo(Activity a, int source, String name, int millis) throws Exception {
        // Video files are 300 zero bytes, so only the registered duration decides whether the
        // length passes.
        pickVideo(a, source, Uri.fromFile(file(name, 300)), millis);
    }

    /** The same for the video at uri; millis 0: its metadata has no duration. */
    private void pickVideo(Activity a, int source, Uri uri, int millis) {
        tap(a, R.id.layout_shipin);
        tap(getLatestDialog(), source);
        // Millis 0 registers nothing, so the retriever has no duration entry for this uri.
        if (millis != 0) ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(a, uri), METADATA_KEY_DURATION, "" + millis);
        answerPick(a, Activity.RESULT_OK, new Intent().setData(uri));
    }
}
