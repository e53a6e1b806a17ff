/*
 * Checks the message centre, message details, swipe-to-delete and the reminder screens against the
 * inherited stub backend, logged in before each test as the first seeded user. Tests add messages
 * to the stub's news list through message, launch XiaoxiActivity, then read rows through the swipe
 * list's original adapter and find views inside each row's swipe layout. Backend state is read
 * back through call and the stub's request log, so a test checks both what a screen shows and
 * which requests it made. settle runs queued work after each tap, while swipeLeft drives raw touch
 * events and idles the main looper itself.
 */
package com.garraria.bianque.message;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garraria.bianque.R;
import com.garraria.bianque.ScreenTestBase;
import com.garraria.bianque.activity.NewDetailsSysActivity;
import com.garraria.bianque.activity.TianjiaActivity;
import com.garraria.bianque.activity.TixingActivity;
import com.garraria.bianque.activity.WenzhenActivity;
import com.garraria.bianque.activity.XiaoxiActivity;
import com.garraria.bianque.adapter.MessAdapter;
import com.garraria.bianque.bean.MessageBean;
import com.google.gson.JsonObject;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message centre, a message, deleting one, and the reminders screen. */
public class MessageJobsTest extends ScreenTestBase {

    /**
     * Owner of every added message and the id sent in userInfo queries; set before each test.
     */
    private int user;

    @Before
    public void logIn() {
        user = stub.backend.users.get(0).get("userId").getAsInt();
        loggedInAs(user);
    }

    /** The unread count userInfo answers, which the badges show. */
    private int haveNews() throws Exception {
        // Queries the backend's userInfo mapping directly, so this is the backend's unread count,
        // not what any badge currently shows.
        return call("mapping", "userInfo", "userId", "" + user).getJSONObject("userInfo").getInt("haveNews");
    }

    /** A message for the user, as the consultation events leave one. */
    private void message(int id, int style, int askId) {
        // Each added message is unread with a fixed time; style decides what a tap opens (2 the
        // questionnaire, 1 and 3 the detail screen), and askId becomes the orderId extra, e.g.
        // askId 7 gives orderId "7".
        JsonObject n = new JsonObject();
        n.addProperty("id", id);
        n.addProperty("userId", user);
        n.addProperty("newsStyle", style);
        n.addProperty("askId", askId);
        n.addProperty("title", "问诊消息" + id);
        n.addProperty("content", "医生已回复");
        n.addProperty("headImg", "");
        n.addProperty("time", "2024-01-02 10:00:00");
        n.addProperty("isRead", 0);
        stub.backend.news.add(n);
    }

    private SwipeMenuRecyclerView list(Activity screen) {
        return screen.findViewById(R.id.rv_xiaoxi);
    }

    private int rowOf(Activity screen, int style) {
        // Searches the adapter's data rather than the views and returns the first position with
        // that style; throwing when none matches makes a test fail instead of tapping a wrong row.
        List<MessageBean.ListBean> data = ((MessAdapter) list(screen).getOriginAdapter()).getData();
        for (int i = 0; i < data.size(); i++) if (data.get(i).getNewsStyle() == style) return i;
        throw new AssertionError("no message of style " + style);
    }

    /** The row's own view inside the swipe layout, and its right-hand menu. */
    private <T extends View> T part(Activity screen, int position, int id) {
        // The holder is null for a row not bound on screen, so positions must already be laid out.
        return list(screen).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * The row's own layout is the first child of the swipe_content container; that child takes the
     * click, then queued work is settled.
     */
    private void tapRow(Activity screen, int position) {
        ((ViewGroup) part(screen, position, com.yanzhenjie.recyclerview.swipe.R.id.swipe_content)).getChildAt(0).performClick();
        settle();
    }

    /** Drags the row from right to left across the list, as a finger does to open its menu. */
    private void swipeLeft(Activity screen, int position) {
        // Starts 10 pixels from the right edge at the row's vertical centre and moves left in ten
        // equal steps 20 ms apart, reaching x 0 on release at 220 ms; for a 1080-pixel list, x
        // starts at 1070 and each step moves 107 pixels.
        SwipeMenuRecyclerView list = list(screen);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float y = row.getTop() + row.getHeight() / 2f, x = list.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x - i * x / 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 0, y, 0));
        // Idling the main looper for a second lets any scrolling or animation the release started
        // run out before the test goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private Intent started(Activity from, Class<?> expected) {
        Intent next = nextStarted(from);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void centreListsPageByPageAndShowsEmptyView() {
        // Ten added plus the two seeded messages make twelve; the first load shows ten, and
        // scrolling to the last loaded row fetches the next page, bringing the count to twelve.
        for (int i = 0; i < 10; i++) message(1000 + i, 2, 1);
        XiaoxiActivity centre = launch(XiaoxiActivity.class);
        assertEquals(10, list(centre).getAdapter().getItemCount());
        assertFalse(centre.findViewById(R.id.tv_no_data).isShown());
        list(centre).scrollToPosition(9);
        settle();
        assertEquals(12, list(centre).getAdapter().getItemCount());

        // With no messages at all, the empty text shows and the refresh layout is hidden.
        stub.backend.news.clear();
        XiaoxiActivity empty = launch(XiaoxiActivity.class);
        assertTrue(empty.findViewById(R.id.tv_no_data).isShown());
        assertEquals(View.GONE, empty.findViewById(R.id.tl_fresh).getVisibility());
    }

    @Test
    public void aLastPageThatComesBackEmptyEndsLoadingMore() {
        // Eight added plus two seeded fill exactly one page of ten; scrolling to the end sends a
        // second newsList request that returns nothing, and the adapter must leave its loading
        // state with the count still ten.
        for (int i = 0; i < 8; i++) message(1000 + i, 2, 1); // with the two seeded ones, exactly one page
        XiaoxiActivity centre = launch(XiaoxiActivity.class);
        list(centre).scrollToPosition(9);
        settle();
        assertEquals(2, Collections.frequency(stub.backend.requests, "newsList"));
        assertEquals(10, list(centre).getAdapter().getItemCount());
        assertFalse(((MessAdapter) list(centre).getOriginAdapter()).isLoading());
    }

    @Test
    public void aMessageOfThisDayLastYearShowsItsDate() {
        // The date is computed each run from today; a 10:00:00 stamp on this day one year back
        // must show as that date with 10:00, seconds dropped.
        String day = LocalDate.now().minusYears(1).toString();
        stub.backend.news.clear();
        message(1000, 2, 1);
        stub.backend.news.get(0).addProperty("time", day + " 10:00:00");
        XiaoxiActivity centre = launch(XiaoxiActivity.class);
        assertEquals(day + " 10:00", ((TextView) part(centre, 0, R.id.tv_time)).getText().toString());
    }

    @Test
    public void systemMessageOpensDetailAndIsReadThenConsultationOpensQuestionnaire() throws Exception {
        // The unread count starts at 1; tapping the system row hides its dot at once, opens its
        // detail and brings the count to 0.
        message(1000, 2, 7);
        XiaoxiActivity centre = launch(XiaoxiActivity.class);
        assertEquals(View.VISIBLE, part(centre, rowOf(centre, 2), R.id.iv_dot).getVisibility());
        assertEquals(1, haveNews());

        int system = rowOf(centre, 1);
        tapRow(centre, system);
        assertEquals(View.GONE, part(centre, system, R.id.iv_dot).getVisibility());
        NewDetailsSysActivity detail = launch(NewDetailsSysActivity.class, started(centre, NewDetailsSysActivity.class));
        assertEquals("系统消息", text(detail, R.id.tv_title));
        assertEquals("欢迎使用本应用，请先完善个人资料。", text(detail, R.id.tv_content));
        assertEquals(0, haveNews());

        tapRow(centre, rowOf(centre, 2));
        Intent questionnaire = started(centre, WenzhenActivity.class);
        assertEquals("7", questionnaire.getStringExtra("orderId"));
        // The questionnaire gets the message's askId as orderId and an empty askStyle.
        assertEquals("", questionnaire.getStringExtra("askStyle"));

        tapRow(centre, rowOf(centre, 3));
        NewDetailsSysActivity other = launch(NewDetailsSysActivity.class, started(centre, NewDetailsSysActivity.class));
        assertEquals("活动消息", text(other, R.id.tv_title));
        // Only the system message's detail fetched newsDetail; the style-3 detail opened without
        // that request.
        assertEquals(1, Collections.frequency(stub.backend.requests, "newsDetail"));
        // A fresh centre shows the consultation row without its dot, so tapping it also marked it
        // read on the backend.
        XiaoxiActivity again = launch(XiaoxiActivity.class);
        assertEquals(View.GONE, part(again, rowOf(again, 2), R.id.iv_dot).getVisibility());
    }

    @Test
    public void detailOfMessageGoneToastsWhy() {
        // Asks for a news id the stub does not hold; the screen reports it with a toast.
        launch(NewDetailsSysActivity.class, new Intent().putExtra("style", "1").putExtra("newsId", "999").putExtra("time", ""));
        assertEquals("消息不存在", lastToast());
    }

    @Test
    public void swipeDeleteAsksFirstAndRemovesOnConfirm() {
        // The delete button is taken from the row's swipe_right menu before swiping; cancelling
        // sends no delNews request and keeps both rows, while confirming removes one row on screen
        // and one message from the stub.
        XiaoxiActivity centre = launch(XiaoxiActivity.class);
        int stored = stub.backend.news.size();
        View delete = ((ViewGroup) part(centre, 0, com.yanzhenjie.recyclerview.swipe.R.id.swipe_right)).getChildAt(0);
        swipeLeft(centre, 0);
        delete.performClick();
        settle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(stub.backend.requests.contains("delNews"));
        assertEquals(2, list(centre).getAdapter().getItemCount());

        swipeLeft(centre, 0);
        delete.performClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("删除成功", lastToast());
        assertEquals(1, list(centre).getAdapter().getItemCount());
        assertEquals(stored - 1, stub.backend.news.size());
    }

    @Test
    public void remindersShowNoneAndAddScreenTakesAtMostFiveDoses() {
        // The reminder list starts empty with its placeholder; on the add screen, five taps on the
        // add button leave five dose rows and end on the limit toast.
        TixingActivity reminders = launch(TixingActivity.class);
        assertTrue(reminders.findViewById(R.id.tv_zanwu).isShown());
        assertEquals(0, ((RecyclerView) reminders.findViewById(R.id.rv_data)).getAdapter().getItemCount());
        reminders.findViewById(R.id.tv_tianjia).performClick();
        settle();
        TianjiaActivity add = launch(TianjiaActivity.class, started(reminders, TianjiaActivity.class));
        for (int i = 0; i < 5; i++) {
            add.findViewById(R.id.tv_tianjia).performClick();
            settle();
        }
        assertEquals(5, ((RecyclerView) add.findViewById(R.id.rv_cishu)).getAdapter().getItemCount());
        assertEquals("最多添加5个", lastToast());
    }
}
