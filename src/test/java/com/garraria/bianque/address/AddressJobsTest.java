/*
 * Tests the address list screen DiZhiActivity and the editor DizhiBianjiActivity against the stub
 * server, for the first user it holds. saved creates addresses through the app's transport with
 * call, so tests start from known rows. row and rows read the RecyclerView, and pick taps the
 * region picker wheels by position. Some tests drive the list through their own ActivityController
 * so they can pause and resume it as if returning from the editor.
 */
package com.garraria.bianque.address;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garraria.bianque.R;
import com.garraria.bianque.ScreenTestBase;
import com.garraria.bianque.activity.DiZhiActivity;
import com.garraria.bianque.activity.DizhiBianjiActivity;
import com.garraria.bianque.bean.AddressListBean;
import com.garraria.bianque.view.DiquPickerView;
import com.garraria.bianque.view.SelectAddresPopWindow;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My addresses: list, add and edit with the region picker, delete, default, pick one for an order. */
public class AddressJobsTest extends ScreenTestBase {

    private int user;

    @Before
    public void logIn() {
        // Logs in as the first user in the stub's table; every address below is stored and listed
        // for this id.
        user = stub.backend.users.get(0).get("userId").getAsInt();
        loggedInAs(user);
    }

    /** Saves an address for the user the way the edit screen does. */
    private void saved(String name) throws Exception {
        // Each call adds a new address, as the tests that save twice or eleven times show by their
        // row counts.
        call("mapping", "editAddress", "userId", "" + user, "addressId", "", "name", name, "phone", "13900000001",
                "province", "北京市", "provinceId", "110000", "city", "北京市", "cityId", "110100", "area", "东城区", "areaId", "110101", "street", "长安街1号");
    }

    private View row(Activity screen, int position, int id) {
        RecyclerView list = screen.findViewById(R.id.rv_dizhi);
        // findViewHolderForAdapterPosition finds only rows that are laid out, so only visible
        // positions can be used; an id of 0 returns the whole row.
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    private int rows(Activity screen) {
        return ((RecyclerView) screen.findViewById(R.id.rv_dizhi)).getAdapter().getItemCount();
    }

    private void click(View view) {
        view.performClick();
        settle();
    }

    private void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps the text `steps` rows below the selected one in a picker wheel. */
    private void pick(View popup, int picker, int steps) {
        DiquPickerView wheel = popup.findViewById(picker);
        // Each wheel row is taken as 40dp high, and the tap lands steps rows below the middle,
        // where the selected row sits. Example: at density 1 with height 200, steps 1 taps y = 100
        // + 40 = 140.
        float y = wheel.getHeight() / 2f + steps * 40 * wheel.getResources().getDisplayMetrics().density;
        // A DOWN and an UP at the same point make a tap, which the wheel turns into a selection.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
    }

    private View openPicker(Activity edit) {
        click(edit.findViewById(R.id.layout_diqu));
        // The region picker is a PopupWindow, read back through the shadow application.
        return shadowOf(edit.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void addressAddedWithRegionPickerShowsInListOnReturn() {
        ActivityController<DiZhiActivity> controller = Robolectric.buildActivity(DiZhiActivity.class).setup();
        settle();
        DiZhiActivity list = controller.get();
        // The stub holds no addresses for this user yet, so the list starts empty.
        assertEquals(0, rows(list));
        click(list.findViewById(R.id.tv_tianjia));
        // Pausing the list here lets the resume below stand for returning from the editor, which
        // is when the list reloads.
        controller.pause();
        DizhiBianjiActivity edit = launch(DizhiBianjiActivity.class, nextStarted(list));
        type(edit, R.id.et_shouhuoren, "李四");
        type(edit, R.id.et_shouhuophone, "13900000002");
        View popup = openPicker(edit);
        // One row down in each wheel picks province, then city, then area; each wheel is refilled
        // by the choice before it.
        pick(popup, R.id.type1, 1);
        pick(popup, R.id.type2, 1);
        pick(popup, R.id.type3, 1);
        click(popup.findViewById(R.id.ok));
        assertEquals("河北省 保定市 莲池区", ((TextView) edit.findViewById(R.id.tv_diqu)).getText().toString());
        SelectAddresPopWindow window = new SelectAddresPopWindow(edit, edit);
        // A separately built SelectAddresPopWindow shows its clear control once setSelct(true) is
        // called.
        window.setSelct(true);
        assertEquals(View.VISIBLE, window.getContentView().findViewById(R.id.clear).getVisibility());
        type(edit, R.id.et_address_details, "东风路1号");
        click(edit.findViewById(R.id.tv_baocun));
        assertEquals("保存成功", lastToast());
        assertTrue(edit.isFinishing());
        JsonObject stored = stub.backend.addresses.get(0);
        // The saved ids must match the picked names, so the picker hands ids and names on
        // together.
        assertEquals("130000 130600 130606", stored.get("provinceId").getAsString() + " "
                + stored.get("cityId").getAsString() + " " + stored.get("areaId").getAsString());

        controller.resume();
        settle();
        // The row joins province, city, area and street with no separators.
        assertEquals("河北省保定市莲池区东风路1号", ((TextView) row(list, 0, R.id.tv_dizhi)).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void returningAfterLoadingMoreShowsEachAddressOnce() throws Exception {
        // Eleven addresses make two pages: the first load shows ten, and loading more adds the
        // eleventh.
        for (int i = 0; i < 11; i++) saved("张三");
        ActivityController<DiZhiActivity> controller = Robolectric.buildActivity(DiZhiActivity.class).setup();
        settle();
        DiZhiActivity list = controller.get();
        assertEquals(10, rows(list));
        ((TwinklingRefreshLayout) list.findViewById(R.id.tl_fresh)).startLoadMore();
        settle();
        assertEquals(11, rows(list));
        click(row(list, 0, R.id.layout_bianji));
        // Returning reloads from the first page, giving 10 rows rather than the 21 that appending
        // ten to eleven would give.
        controller.pause().resume(); // back from the editor
        settle();
        assertEquals(10, rows(list));
        controller.pause().stop().destroy();
    }

    @Test
    public void editedAddressKeepsItsIdAndRegion() throws Exception {
        saved("张三");
        DiZhiActivity list = launch(DiZhiActivity.class);
        click(row(list, 0, R.id.layout_bianji));
        DizhiBianjiActivity edit = launch(DizhiBianjiActivity.class, nextStarted(list));
        assertEquals("编辑地址", ((TextView) edit.findViewById(R.id.tv_title)).getText().toString());
        // The editor opens with the saved region's names filled in.
        assertEquals("北京市 北京市 东城区", ((TextView) edit.findViewById(R.id.tv_diqu)).getText().toString());
        click(edit.findViewById(R.id.layout_moren));
        assertEquals("设置成功", lastToast());
        // After the address is made the default, the marker shows the selected drawable.
        assertEquals(R.mipmap.xuanzhong_yes, shadowOf(((ImageView) edit.findViewById(R.id.im_moren)).getDrawable()).getCreatedFromResId());
        type(edit, R.id.et_address_details, "王府井2号");
        click(edit.findViewById(R.id.tv_baocun));
        // There is still one address, so the edit sent the existing id and kept the area id.
        assertEquals(1, stub.backend.addresses.size());
        JsonObject stored = stub.backend.addresses.get(0);
        assertEquals("王府井2号 110101", stored.get("street").getAsString() + " " + stored.get("areaId").getAsString());
    }

    @Test
    public void saveChecksTellEachMistakeInOrderAndSendNothing() {
        DizhiBianjiActivity edit = launch(DizhiBianjiActivity.class);
        View save = edit.findViewById(R.id.tv_baocun);
        // The checks run in this order: name, phone, region, details, then name format, then phone
        // format. Each failing check toasts and stops the save.
        click(save);
        assertEquals("请输入收货人姓名", lastToast());
        type(edit, R.id.et_shouhuoren, "Tom");
        click(save);
        assertEquals("请输入收货人手机号", lastToast());
        type(edit, R.id.et_shouhuophone, "139");
        click(save);
        assertEquals("请选择收货地区", lastToast());
        // Confirming the picker without turning any wheel is enough to fill the region.
        click(openPicker(edit).findViewById(R.id.ok));
        click(save);
        assertEquals("请输入详细地址", lastToast());
        type(edit, R.id.et_address_details, "长安街1号");
        click(save);
        // A Latin name fails the format check, as does a single Chinese character below.
        assertEquals("收货人姓名必须为2-6个汉字组成", lastToast());
        type(edit, R.id.et_shouhuoren, "张");
        click(save);
        assertEquals("收货人姓名必须为2-6个汉字组成", lastToast());
        type(edit, R.id.et_shouhuoren, "张三");
        click(save);
        // Once the name passes, the three-digit phone fails the phone format check.
        assertEquals("请输入正确的手机号", lastToast());
        assertFalse(stub.backend.requests.contains("editAddress"));
        assertFalse(edit.isFinishing());
    }

    @Test
    public void deleteOnlyAfterConfirming() throws Exception {
        saved("张三");
        saved("李四");
        DiZhiActivity list = launch(DiZhiActivity.class);
        click(row(list, 0, R.id.layout_shanchu));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The delete tap opens a confirmation dialog; cancelling it closes the dialog and sends
        // nothing.
        click(dialog.findViewById(R.id.tv_no));
        assertFalse(dialog.isShowing());
        assertFalse(stub.backend.requests.contains("delAddress"));

        click(row(list, 0, R.id.layout_shanchu));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertEquals("删除成功", lastToast());
        // Confirming removes the first row both on screen and in the stub, leaving the second
        // address.
        assertEquals(1, rows(list));
        assertEquals("李四", ((TextView) row(list, 0, R.id.tv_name)).getText().toString());
        assertEquals(1, stub.backend.addresses.size());
    }

    @Test
    public void defaultSetInListIsWhatOrdersGet() throws Exception {
        saved("张三");
        saved("李四");
        DiZhiActivity list = launch(DiZhiActivity.class);
        // The marker on the second row makes it the default, which getDefaultAddress then returns.
        click(row(list, 1, R.id.im_moren));
        assertEquals("设置成功", lastToast());
        JSONObject answer = call("mapping", "getDefaultAddress", "userId", "" + user);
        assertEquals("李四", answer.getString("name"));
    }

    @Test
    public void rowTapReturnsAddressOnlyInPickMode() throws Exception {
        saved("张三");
        // With type 0 the list is only browsed: tapping a row leaves the screen open.
        DiZhiActivity browse = launch(DiZhiActivity.class, new Intent().putExtra("type", "0"));
        click(row(browse, 0, 0));
        assertFalse(browse.isFinishing());

        // With type 1 the list is in pick mode: a row tap finishes the screen with RESULT_OK and
        // the address as the bean extra.
        DiZhiActivity picker = launch(DiZhiActivity.class, new Intent().putExtra("type", "1"));
        click(row(picker, 0, 0));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        AddressListBean.ListBean bean = (AddressListBean.ListBean) shadowOf(picker).getResultIntent().getSerializableExtra("bean");
        assertEquals("张三 110101", bean.getName() + " " + bean.getAreaId());
    }
}
