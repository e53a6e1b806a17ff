/*
 * Abstract base for the app's fragments: it inflates the layout a subclass names, then in
 * onViewCreated binds ButterKnife views and registers with EventBus if asked. Only after that does
 * it call initView and initData, so both hooks can use bound fields. Flags set by enableEventBus
 * and disableButterKnife are read at that step, and onDestroy reads the EventBus flag again to
 * unregister. It also turns fragment animations into start and end hooks, builds a per-instance
 * tag, and offers helpers for starting activities.
 */
package com.garraria.bianque.Fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {
    @SuppressWarnings("unused")
    private static final String TAG = "BaseFragment";
    public static final String TAG_CONNECTOR       = "-";
    /**
     * True by default and read only in initOtherData, so turning it off after onViewCreated has no
     * effect.
     */
    private             boolean canUseButterKnife = true;
    /**
     * False by default; set by enableEventBus and read both at registration and in onDestroy, so
     * one flag keeps register and unregister paired.
     */
    private             boolean canUseEventBus;
    private             boolean canRecalculateLoadingFailedPosition = true;
    /**
     * 是否使用沉浸式
     */
    public              boolean isImmersionBarEnabled               = false;
    private             Dialog  dialog;
    private TextView mLoadingFailedTextView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot stays false because the fragment manager adds the returned view to the
        // container itself.
        View childView = inflater.inflate(getLayoutContentId(), container, false);
        return childView;
    }

    @Override
    public void onViewCreated(@NonNull View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding and registration come first so initView and initData can use bound views and
        // already receive events.
        initOtherData(view);
        initView(view);
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    public abstract int getLayoutContentId();

    public abstract void initView(View view);

    public abstract void initData();

    protected void retryGetData() {
        hiddenLoadingFailed();
    }

    protected void showLoadingView() {
        getView();
    }

    protected void hiddenLoading() {
        getView();
    }

    protected void showLoadingFailedView(int loadingType) {

    }

    protected void hiddenLoadingFailed() {
    }

    @Override
    public void onDestroy() {
        if (canUseEventBus) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Only asks the VM for a collection after teardown; the VM may ignore it.
        System.gc();
    }

    protected boolean isImmersionBarEnabled() {
        return isImmersionBarEnabled;
    }

    /**
     * Must be called before onViewCreated, for example from the subclass's onCreate, or the
     * fragment is never registered.
     */
    protected void enableEventBus() {
        this.canUseEventBus = true;
    }

    protected void disableButterKnife() {
        this.canUseButterKnife = false;
    }

    protected void disableRecalculateLoadingFailedPosition() {
        canRecalculateLoadingFailedPosition = false;
    }

    private void initOtherData(View view) {
        if (canUseButterKnife) {
            ButterKnife.bind(this, view);
        }
        if (canUseEventBus) {
            EventBus.getDefault().register(this);
        }
    }

    private String UNIQUE_TAG;

    /**
     * Built on first call and cached, e.g.
     * com.garraria.bianque.Fragment.FindDetailsFragment-1234567 for a hashCode of 1234567, so
     * instances of one class are told apart by their hash code.
     */
    public String getUniqueTag() {
        if (UNIQUE_TAG == null) {
            UNIQUE_TAG = getClass().getName() + TAG_CONNECTOR + hashCode();
        }
        return UNIQUE_TAG;
    }

    public int getContainerId() {
        return mContainerId;
    }

    public void setContainerId(int containerId) {
        mContainerId = containerId;
    }

    private int mContainerId;

    /**
     * Back pressed event, subclasses can consume
     *
     * @return return true to consume this event
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * called before the animation of this fragment is started
     */
    protected void onFragmentAnimationStart(boolean enter, Animation nextAnim) {

    }

    /**
     * called after the animation of this fragment is ended
     *
     * @param enter    if true, it's enter animation; otherwise it's exit animation
     * @param nextAnim the animation
     */
    protected void onFragmentAnimationEnd(boolean enter, Animation nextAnim) {

    }

    @Override
    public Animation onCreateAnimation(int transit, final boolean enter, int nextAnim) {
        Animation anim = null;
        try {
            // A missing or zero resource id makes loading throw; the exception is swallowed and
            // anim stays null.
            anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        } catch (Exception e) {
        }

        if (anim == null) {
            // With no animation the end hook runs at once with a null animation, so subclasses
            // still get an end call.
            onFragmentAnimationEnd(enter, null);
        } else {
            anim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    BaseFragment.this.onFragmentAnimationStart(enter, animation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(final Animation animation) {
                    // When the view is already gone no end hook fires at all.
                    View fragmentView = BaseFragment.this.getView();
                    if (fragmentView != null) {
                        // trigger on end when after the fragment drawn
                        fragmentView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // isAdded drops the call if the fragment was removed during the
                                // 100 ms wait.
                                if (BaseFragment.this.isAdded()) {
                                    BaseFragment.this.onFragmentAnimationEnd(enter, animation);
                                }
                            }
                        }, 100);
                    }
                }
            });
        }

        return anim;
    }

    public void openActivity(Class<?> targetActivityClass) {
        // The activity is the Intent's context, so call this only while the fragment is attached.
        FragmentActivity activity = getActivity();
        Intent intent = new Intent();
        intent.setClass(activity, targetActivityClass);
        startActivity(intent);
    }

    public void openActivity(Class<?> targetActivityClass, Bundle bundle) {
        FragmentActivity activity = getActivity();
        Intent intent = new Intent(activity, targetActivityClass);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public boolean canShowLoginPage() {
        return false;
    }

}
