/*
 * Delays a subclass's one-time data load until the host activity has finished creating the
 * fragment and the fragment has been reported visible. onCreateView inflates the subclass layout
 * and passes the root to initView. onActivityCreated marks readiness, runs initData, then tries
 * loadData. setUserVisibleHint tries loadData when shown and calls onInvisible when hidden.
 * loadData runs lazyLoad at most once per instance, gated by three flags.
 */
package com.brinemex.ksport.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * <pre>
 *     desc  : Fragment基类----懒加载
 * </pre>
 */
public abstract class BaseLazyFragment extends Fragment {

    protected Activity mActivity;
    protected View mRootView;

    /**用来标记，当前fragment是否可见*/
    protected Boolean isFragmentVisible = false;
    /**用来判断该fragment的布局是否初始化完成*/
    protected boolean isActivityPrepared = false;
    /**标记是否是第一次初始化数据*/
    protected boolean isDataFirstInit = true;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The context must be an Activity, or this cast throws.
        mActivity = (Activity) context;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        mRootView = LayoutInflater.from(mActivity).inflate(getLayoutId(), container, false);
        initView(mRootView);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before loadData so that a visible hint that came earlier now triggers lazyLoad. For
        // example, hint true, then activity created: the first loadData returns early and the
        // second one runs.
        isActivityPrepared = true;
        initData();
        loadData();
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isFragmentVisible = true;
            loadData();
        } else {
            isFragmentVisible = false;
            onInvisible();
        }
    }

    /**
     * 加载数据
     */
    protected void loadData() {
        if (isActivityPrepared && isFragmentVisible && isDataFirstInit) {

            // Cleared before lazyLoad so that later visibility changes don't load again. Nothing
            // in this class sets it back to true.
            isDataFirstInit = false;
            lazyLoad();
        }
    }


    /**
     * 获取布局id
     *
     * @return layout id
     */
    protected abstract int getLayoutId();


    /**
     * 获取ui
     *
     * @param rootView
     */
    protected abstract void initView(View rootView);


    /**
     * 获取数据
     */
    protected abstract void initData();

    /**
     * Default hook does nothing; subclasses override it to react to being hidden.
     */
    protected void onInvisible() {
    }


    protected abstract void lazyLoad();

}
