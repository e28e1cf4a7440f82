/*
 * Base fragment for exam screens that wires up shared helpers and a fixed setup order for
 * subclasses. In onCreate it runs beforeInit, which fetches the SPUtils instance, and then takes
 * the LiteOrm database from SiFaApplication. onCreateView asks the subclass for its layout through
 * getLayoutView and binds ButterKnife to it. onViewCreated then calls four empty hooks in a set
 * order. Lifecycle and visibility callbacks are also forwarded to VdsAgent.
 */
package com.draremex.sifaapplication.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.utils.SPUtils;
import com.litesuits.orm.LiteOrm;

@Instrumented
public abstract class BaseExamFragment extends Fragment {
    /**
     * orm is assigned in onCreate and spUtils in beforeInit, so both are null before onCreate and
     * spUtils stays null if an override of beforeInit skips super.
     */
    protected LiteOrm orm;
    protected SPUtils spUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // beforeInit runs before orm is assigned, so an override that reads orm here still sees
        // null.
        beforeInit();
        orm = SiFaApplication.getDb();
    }

    /***********
     * 初始化调用 ， 在onCreate中调用
     **********/
    protected void beforeInit() {
        // getActivity() is non-null here because onCreate runs after the fragment is attached; the
        // application context is passed rather than the activity.
        spUtils = SPUtils.getInstance(getActivity().getApplicationContext());
    }

    /***********
     * 获取当前的布局view
     **********/
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getLayoutView(inflater, container, savedInstanceState);
        // Binding here fills the annotated fields before onViewCreated runs the init hooks, which
        // may use them.
        ButterKnife.bind(this, view);
        return view;
    }

    /***********
     * view创建成功之后调用
     **********/
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The hooks run in the order views, styles, data, listeners, so each can rely on the ones
        // before it, and all finish before super.onViewCreated.
        initViews();
        initStyles();
        initDatas();
        initListener();
        super.onViewCreated(view, savedInstanceState);
    }

    /*******
     * 初始化各种控件
     ******/
    protected void initViews() {

    }

    /*******
     * 初始化一些控件的外观样式
     ******/
    protected void initStyles() {

    }

    /*******
     * 初始化要显示的数据信息
     ******/
    protected void initDatas() {

    }

    /*******
     * 初始化一些监听
     ******/
    protected void initListener() {

    }

    /*******
     * view被销毁的调用 在onDestroyView中调用
     ******/
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed releases the bound view references held by this
        // fragment.
        ButterKnife.unbind(this);
    }

    /******
     * 返回当前的布局view
     * **/
    protected abstract View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * This and the next three overrides call super first and then report the same event to
     * VdsAgent.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
