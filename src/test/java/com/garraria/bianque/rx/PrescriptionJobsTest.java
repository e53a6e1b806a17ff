/*
 * Robolectric tests for the prescription list, one prescription's detail and payment, and parcel
 * tracking, run against the stub backend. prescribed and address put orders and addresses straight
 * into stub.backend before a screen is launched. Each test then checks the widgets together with
 * the requests and order fields the stub recorded. Screens are launched with built Intents or the
 * one a previous screen started. The address picker's result is handed back with receiveResult,
 * and the local click runs the main looper after each click.
 */
package com.garraria.bianque.rx;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garraria.bianque.R;
import com.garraria.bianque.ScreenTestBase;
import com.garraria.bianque.activity.ChenggongActivity;
import com.garraria.bianque.activity.ChufangActivity;
import com.garraria.bianque.activity.DiZhiActivity;
import com.garraria.bianque.activity.MychufangActivity;
import com.garraria.bianque.activity.WuliuActivity;
import com.garraria.bianque.event.PayEvent;
import com.garraria.bianque.utils.UrlUtils;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Prescriptions: the list, one prescription and paying it, tracking its parcel. */
public class PrescriptionJobsTest extends ScreenTestBase {

    /**
     * Seeded orders and addresses are all created for this user id.
     */
    private static final int USER = 100;
    /** Illnesses of the seed by serveType: 1 fee only, 2 prescription hidden, 3 half shown until paid. */
    private static final int FEE_ONLY = 6, HIDDEN = 2, HALF = 1;
    /**
     * Full text of a written prescription as shown once the order is paid. It has 28 characters,
     * so an unpaid HALF order shows the first 14 followed by "***".
     */
    private static final String RX = "桔梗10克 甘草6克 金银花12克 连翘10克 薄荷6克";

    @Test
    public void myPrescriptionsComePageByPageAndOneOpensItsDetail() {
        loggedInAs(USER);
        // 11 orders plus the newest make 12, more than a first page of 10 rows.
        for (int k = 0; k < 11; k++) {
            prescribed(HALF, 0);
        }
        // Created last, it gets the largest askId and time, so the list shows it first.
        int newest = prescribed(HIDDEN, 1);
        MychufangActivity screen = launch(MychufangActivity.class);
        RecyclerView rows = screen.findViewById(R.id.rv_data);
        assertEquals(10, rows.getAdapter().getItemCount());
        View first = row(rows, 0);
        // The newest row is the HIDDEN order with pay 1, which shows the shipped status. The pay-0
        // row in unshippedParcelHasNoWaybillToCopy shows the waiting one.
        assertEquals("咳嗽", text(first.findViewById(R.id.tv_illness_name)));
        assertEquals("已发货", text(first.findViewById(R.id.tv_zhaungtai)));
        assertTrue(text(first.findViewById(R.id.tv_user)).startsWith("就诊人：张三  |  "));

        TwinklingRefreshLayout fresh = screen.findViewById(R.id.tl_fresh);
        // a load-more lost on the network is asked for again by the next pull
        String url = UrlUtils.url;
        // Port 1 on loopback refuses the connection, so this load-more fails. The address is
        // restored before the retry so the next pull reaches the stub.
        UrlUtils.url = "http://127.0.0.1:1/medical-care/Entrance";
        fresh.startLoadMore();
        settle();
        UrlUtils.url = url;
        assertEquals("网络异常", lastToast());
        fresh.startLoadMore();
        settle();
        // The retry brings the remaining 2 rows: 10 + 2 = 12.
        assertEquals(12, rows.getAdapter().getItemCount());
        // past the last page the answer is empty: the rows stay
        fresh.startLoadMore();
        settle();
        // The next page comes back empty and the adapter keeps its 12 rows.
        assertEquals(12, rows.getAdapter().getItemCount());

        row(rows, 0).performClick();
        Intent open = nextStarted(screen);
        assertEquals(ChufangActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("" + newest, open.getStringExtra("askId"));
        assertEquals("2", open.getStringExtra("askStyle"));
    }

    @Test
    public void payingKeepsTheDefaultAddressStaysUnpaidUntilPaidByTheTest() {
        loggedInAs(USER);
        // isMain 1 makes this the default address, which the detail screen fills in by itself.
        address("王五", 1);
        int askId = prescribed(HALF, 0);
        ChufangActivity screen = open(askId);
        assertEquals(RX.substring(0, RX.length() / 2) + "***", text(screen.findViewById(R.id.tv_chufang)));
        assertTrue(screen.findViewById(R.id.layout_bottom).isShown());
        assertEquals("王五", text(screen.findViewById(R.id.tv_name)));
        // Price of the HALF illness in the seed, shown again on the pay button.
        assertEquals("42.50", text(screen.findViewById(R.id.tv_jine)));

        Dialog sheet = paySheet(screen);
        assertEquals("¥42.50支付", text(sheet.findViewById(R.id.tv_zhifu)));
        assertEquals("王五", text(sheet.findViewById(R.id.tv_name)));
        // Paying sends wxPay and stores the default address's name on the order.
        pay(sheet, R.id.layout_weixin);
        assertEquals("wxPay", lastRequest());
        assertEquals("王五", stub.backend.order(askId).get("addressName").getAsString());
        pay(sheet, R.id.layout_zhifubao);
        assertEquals("payOrder", lastRequest());
        // Neither method marks the order paid; pay stays 0 and the screen stays open until the
        // test sets it.
        assertEquals(0, stub.backend.order(askId).get("pay").getAsInt());
        assertFalse(screen.isFinishing());

        // The test marks the order paid itself, then posts the PayEvent the detail screen waits
        // for. The screen then opens the success screen and finishes.
        stub.backend.order(askId).addProperty("pay", 1);
        EventBus.getDefault().post(new PayEvent("paySuccess"));
        settle();
        Intent done = nextStarted(screen);
        assertEquals(ChenggongActivity.class.getName(), done.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        ChenggongActivity success = launch(ChenggongActivity.class, done);
        click(success.findViewById(R.id.tv_chakan));
        assertEquals(MychufangActivity.class.getName(), nextStarted(success).getComponent().getClassName());

        // A paid order shows the full prescription, hides the pay bar and locks the address row.
        ChufangActivity paid = open(askId);
        assertEquals(RX, text(paid.findViewById(R.id.tv_chufang)));
        assertFalse(paid.findViewById(R.id.layout_bottom).isShown());
        assertFalse(paid.findViewById(R.id.rl_select_address).isEnabled());
    }

    @Test
    public void deliveryIsRefusedWithoutAnAddressUntilOneIsPicked() {
        loggedInAs(USER);
        // A HIDDEN order shows only "***", and no address exists yet.
        int askId = prescribed(HIDDEN, 0);
        ChufangActivity screen = open(askId);
        assertEquals("***", text(screen.findViewById(R.id.tv_chufang)));
        Dialog sheet = paySheet(screen);
        pay(sheet, R.id.layout_weixin);
        assertEquals("请先选择收货地址", lastToast());
        assertFalse(stub.backend.requests.contains("wxPay"));
        sheet.dismiss();

        // isMain 0, so it is not filled in by itself and has to be picked.
        address("赵六", 0);
        click(screen.findViewById(R.id.rl_select_address));
        Intent pick = nextStarted(screen);
        // type "1" opens the address list in picking mode: clicking a row finishes it with a
        // result.
        assertEquals("1", pick.getStringExtra("type"));
        DiZhiActivity picker = launch(DiZhiActivity.class, pick);
        row((RecyclerView) picker.findViewById(R.id.rv_dizhi), 0).performClick();
        assertTrue(picker.isFinishing());
        // Robolectric does not pass results between activities, so the picker's result code and
        // Intent are handed back to the detail screen by hand.
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
        assertEquals("赵六", text(screen.findViewById(R.id.tv_name)));

        pay(paySheet(screen), R.id.layout_zhifubao);
        assertEquals("payOrder", lastRequest());
        assertEquals("赵六", stub.backend.order(askId).get("addressName").getAsString());
        assertEquals(0, stub.backend.order(askId).get("pay").getAsInt());
    }

    @Test
    public void feeOnlyPrescriptionPaysWithoutAnAddress() {
        loggedInAs(USER);
        ChufangActivity screen = open(prescribed(FEE_ONLY, 0));
        // A fee-only order has no delivery, so the address row is hidden and the sheet has no
        // rl_shouhuo.
        assertFalse(screen.findViewById(R.id.rl_select_address).isShown());
        assertEquals("30.00", text(screen.findViewById(R.id.tv_jine)));
        Dialog sheet = paySheet(screen);
        assertFalse(sheet.findViewById(R.id.rl_shouhuo).isShown());
        pay(sheet, R.id.layout_weixin);
        assertEquals("wxPay", lastRequest());
    }

    @Test
    public void shippedParcelShowsItsWaybillWhichCopies() {
        loggedInAs(USER);
        int askId = prescribed(HALF, 1);
        MychufangActivity list = launch(MychufangActivity.class);
        row((RecyclerView) list.findViewById(R.id.rv_data), 0).findViewById(R.id.tv_wuliu).performClick();
        Intent track = nextStarted(list);
        assertEquals("" + askId, track.getStringExtra("askId"));
        WuliuActivity screen = launch(WuliuActivity.class, track);
        // The waybill is "SF" followed by 1000000000 + askId; askId 900 gives SF1000000900.
        String number = "SF" + (1000000000L + askId);
        assertEquals("运单号：" + number, text(screen.findViewById(R.id.tv_danhao)));
        assertEquals("快递公司：顺丰速运", text(screen.findViewById(R.id.tv_gongsi)));
        click(screen.findViewById(R.id.layout_fuzhi));
        assertEquals("复制成功", lastToast());
        assertEquals(number, clipboard().getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void unshippedParcelHasNoWaybillToCopy() {
        loggedInAs(USER);
        int askId = prescribed(HALF, 0);
        MychufangActivity list = launch(MychufangActivity.class);
        View first = row((RecyclerView) list.findViewById(R.id.rv_data), 0);
        // pay 0 shows the waiting status and hides the tracking link.
        assertEquals("待发货", text(first.findViewById(R.id.tv_zhaungtai)));
        assertFalse(first.findViewById(R.id.tv_wuliu).isShown());

        // Launched with a built Intent because the row offers no tracking link.
        WuliuActivity screen = launch(WuliuActivity.class, new Intent().putExtra("askId", "" + askId));
        assertEquals("暂无物流信息", lastToast());
        click(screen.findViewById(R.id.layout_fuzhi));
        assertEquals("暂无物流信息", lastToast());
        // The copy click must leave the clipboard empty.
        assertNull(clipboard().getPrimaryClip());
    }

    /** A consultation of the logged-in user whose prescription the doctor has written. */
    private int prescribed(int illId, int pay) {
        // Ids start at 900 and grow with the number of orders already in the stub, so successive
        // calls get increasing ids.
        int askId = 900 + stub.backend.orders.size();
        // Adding askId keeps a later order strictly newer even within the same millisecond.
        long now = System.currentTimeMillis() + askId;
        JsonObject a = new JsonObject();
        a.addProperty("askId", askId);
        a.addProperty("userId", USER);
        a.addProperty("illId", illId);
        a.addProperty("name", "张三");
        a.addProperty("sex", 1);
        a.addProperty("age", "631152000000");
        a.addProperty("createTime", now);
        a.addProperty("orderTime", now);
        a.addProperty("pay", pay);
        // prescribed 1 marks the prescription as written; pay is left to the caller.
        a.addProperty("prescribed", 1);
        a.addProperty("isPL", 0);
        a.add("answers", new JsonObject());
        stub.backend.orders.put(askId, a);
        return askId;
    }

    private void address(String name, int isMain) {
        // Ids start at 800 and grow with the number of stored addresses.
        int id = 800 + stub.backend.addresses.size();
        JsonObject ad = new JsonObject();
        ad.addProperty("id", id);
        ad.addProperty("userId", USER);
        ad.addProperty("isMain", isMain);
        ad.addProperty("name", name);
        ad.addProperty("phone", "13900000000");
        ad.addProperty("province", "浙江省");
        ad.addProperty("city", "杭州市");
        ad.addProperty("area", "西湖区");
        ad.addProperty("street", "文三路1号");
        stub.backend.addresses.add(ad);
    }

    private ChufangActivity open(int askId) {
        // askStyle "2" is the same value the list passes when a row is opened.
        return launch(ChufangActivity.class, new Intent().putExtra("askId", "" + askId).putExtra("askStyle", "2"));
    }

    private Dialog paySheet(Activity screen) {
        // The sheet is read with getLatestDialog, so nothing else may show a dialog in between.
        click(screen.findViewById(R.id.tv_fukuan));
        return ShadowDialog.getLatestDialog();
    }

    /** Chooses the method on the sheet and pays; waits for the order request and the payment's answer. */
    private void pay(Dialog sheet, int method) {
        // Choosing the method needs no settle; the pay click below runs the looper for the request
        // and its answer.
        sheet.findViewById(method).performClick();
        click(sheet.findViewById(R.id.tv_zhifu));
    }

    /** Clicks and lets the screen answer (ButterKnife's clicks stay blocked until the main looper runs). */
    private void click(View view) {
        view.performClick();
        settle();
    }

    private String lastRequest() {
        // Name of the last request the stub recorded; an empty list throws.
        return stub.backend.requests.get(stub.backend.requests.size() - 1);
    }

    private View row(RecyclerView rows, int position) {
        // A RecyclerView builds no rows until measured and laid out. 480 by 4000 pixels is tall
        // enough for the positions these tests read, and findViewByPosition returns null for rows
        // not laid out.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 4000);
        return rows.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static ClipboardManager clipboard() {
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
