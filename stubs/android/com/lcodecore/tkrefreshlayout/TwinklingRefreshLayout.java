package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

/**
 * Stand-in for TwinklingRefreshLayout (com.lcodecore), which is not served in a fitting form. A
 * FrameLayout around one scrollable child: a pull down while the child is at its top starts a
 * refresh, a pull up while it is at its bottom starts a load-more. Either one shows its indicator
 * and calls the listener once; finishRefreshing/finishLoadmore hide it again.
 */
public class TwinklingRefreshLayout extends FrameLayout {
    private final int touchSlop;
    private View content;
    private View headerView;
    private View bottomView;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loadingMore;
    private RefreshListenerAdapter listener;
    private float downY;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
    }

    public void setHeaderView(SinaRefreshView header) {
        headerView = replaceIndicator(headerView, header, Gravity.TOP);
    }

    public void setBottomView(LoadingView bottom) {
        bottomView = replaceIndicator(bottomView, bottom, Gravity.BOTTOM);
    }

    private View replaceIndicator(View old, View indicator, int gravity) {
        if (old != null) {
            removeView(old);
        }
        indicator.setVisibility(GONE);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                gravity | Gravity.CENTER_HORIZONTAL));
        return indicator;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void startRefresh() {
        if (!enableRefresh || refreshing) {
            return;
        }
        refreshing = true;
        setShown(headerView, true);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public void startLoadMore() {
        if (!enableLoadmore || loadingMore) {
            return;
        }
        loadingMore = true;
        setShown(bottomView, true);
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    public void finishRefreshing() {
        refreshing = false;
        setShown(headerView, false);
    }

    public void finishLoadmore() {
        loadingMore = false;
        setShown(bottomView, false);
    }

    private static void setShown(View indicator, boolean shown) {
        if (indicator != null) {
            indicator.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && content != null) {
            float dy = ev.getY() - downY;
            return dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)
                    || dy < -touchSlop && enableLoadmore && !content.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            // Unlike the library, where the header follows the finger during the pull, here
            // nothing moves while pulling, and any release more than touchSlop below or above the
            // press starts a refresh or a load-more.
            if (dy > touchSlop) {
                startRefresh();
            } else if (dy < -touchSlop) {
                startLoadMore();
            }
        }
        return true;
    }
}
