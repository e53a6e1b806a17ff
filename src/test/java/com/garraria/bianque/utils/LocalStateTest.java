/*
 * Robolectric tests, run inside a simulated Android application, of state the app keeps outside a
 * screen: values saved through SharedPreferenceUtil, the broadcasts CodeTimerService sends while
 * the SMS-code countdown runs, and the region lookups of CityDBManager. SharedPreferenceUtil needs
 * init with the application before any save or read. The timer test registers its receiver before
 * starting the service so that the first broadcast is caught.
 */
package com.garraria.bianque.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.garraria.bianque.service.CodeTimerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Saved login state, the SMS-code countdown and the region table. */
@RunWith(RobolectricTestRunner.class)
public class LocalStateTest {

    @Test
    public void savedValuesReadBackInEveryForm() {
        SharedPreferenceUtil.init(RuntimeEnvironment.getApplication());
        SharedPreferenceUtil.SaveData("userId", 7);
        SharedPreferenceUtil.SaveData("isFirst", true);
        assertEquals(7, SharedPreferenceUtil.getIntData("userId"));
        // An int saved under a key also reads back as its decimal text.
        assertEquals("7", SharedPreferenceUtil.getStringData("userId"));
        assertTrue(SharedPreferenceUtil.getBooleanData("isFirst"));
        SharedPreferenceUtil.clear();
        // After clear, every missing key gives its default: 0, "" and false.
        assertEquals(0, SharedPreferenceUtil.getIntData("userId"));
        assertEquals("", SharedPreferenceUtil.getStringData("userId"));
        assertFalse(SharedPreferenceUtil.getBooleanData("isFirst"));
    }

    @Test
    public void codeTimerBroadcastsUnderItsAction() {
        Context app = RuntimeEnvironment.getApplication();
        final List<Intent> got = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent);
            }
        }, new IntentFilter("login"));
        // The service is created and started with an Intent whose action matches the receiver's
        // filter, with flags 0 and start id 1.
        Robolectric.buildService(CodeTimerService.class, new Intent("login")).create().startCommand(0, 1);
        // Broadcasts are delivered through the main looper, so its pending tasks must run before
        // got is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(got.get(0).getBooleanExtra("is_enable", true));
        assertEquals("60秒后重新获取", got.get(0).getStringExtra("message"));
        // Moving the simulated clock past the 60 seconds lets the countdown finish, so the last
        // broadcast turns fetching back on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Intent last = got.get(got.size() - 1);
        assertTrue(last.getBooleanExtra("is_enable", false));
        assertEquals("重新获取", last.getStringExtra("message"));
    }

    @Test
    public void regionsChainByCode() throws Exception {
        CityDBManager db = new CityDBManager(RuntimeEnvironment.getApplication());
        // The database must be opened before any query.
        db.openDatabase();
        String province = db.queryIProvinceCode("广东省");
        assertTrue(db.queryCities(province).contains("深圳市"));
        // Codes chain the levels: a province code selects cities, a city code selects areas, and
        // an area code is looked up by name within its city.
        String city = db.queryICityCode("深圳市");
        assertEquals(Arrays.asList("罗湖区", "福田区", "南山区"), db.queryAreas(city));
        assertEquals("440305", db.queryIAreaCode("南山区", city));
    }
}
