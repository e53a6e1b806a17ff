/*
 * Prints the visible text of the main screen's tabs, reached from the splash screen against the
 * stub server. start launches WelcomeActivity and advances the paused main looper three seconds.
 * It launches the intent the splash started as MainActivity, prints the first tab, then clicks the
 * other two tabs, printing each after settling. print walks the window's view tree depth first and
 * collects non-empty TextView text from views that are shown and visible on screen.
 */
package com.garraria.bianque;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garraria.bianque.activity.MainActivity;
import com.garraria.bianque.activity.WelcomeActivity;

import org.junit.Test;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): launches the launcher screen against the backend stand-in, follows the splash to the
 * main screen and prints what each of its three tabs shows. Run with -Dtest=AppStart.
 */
public class AppStart extends ScreenTestBase {

    @Test
    public void start() {
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        // The splash starts its next screen on a timer, so three simulated seconds are run before
        // nextStarted reads the recorded intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent next = nextStarted(welcome);
        MainActivity main = launch(MainActivity.class, next);
        print(main, "首页");
        int[] tabs = {R.id.layout_faxian, R.id.layout_wode};
        String[] names = {"发现", "我的"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            settle();
            print(main, names[i]);
        }
    }

    private static void print(Activity activity, String tab) {
        StringBuilder out = new StringBuilder("==== " + tab + " ====\n");
        texts(activity.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    private static void texts(View view, StringBuilder out) {
        // A hidden or fully clipped view is skipped together with its whole subtree, which keeps
        // the contents of inactive tabs out of the printout.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
