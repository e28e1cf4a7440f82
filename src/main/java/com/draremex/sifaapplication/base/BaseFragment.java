/*
 * Gives each fragment subclass the shared LiteOrm handle and SPUtils instance, then builds the
 * view and runs the subclass hooks. Android calls onCreate before onCreateView and onViewCreated,
 * so orm and spUtils are already set when initView, initData and initListener run. A subclass only
 * has to return its layout from setLayoutView and override the hooks it needs.
 */
package com.draremex.sifaapplication.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.utils.SPUtils;
import com.litesuits.orm.LiteOrm;

import butterknife.ButterKnife;

/**
 * Base of the program's fragments. onCreateView takes the view from setLayoutView and binds the
 * ButterKnife fields to it; once the view is created the hooks run: initView, initData,
 * initListener.
 */
public abstract class BaseFragment extends Fragment {
    protected LiteOrm orm;
    protected SPUtils spUtils;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orm = SiFaApplication.getDb();
        // getActivity() is the host activity the fragment is attached to by onCreate, so SPUtils
        // gets that activity as its context.
        spUtils = SPUtils.getInstance(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = setLayoutView(inflater, container, savedInstanceState);
        // Binding here, before onViewCreated, means the ButterKnife fields are already set when
        // the hooks use them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order is fixed: views first, then data, then listeners, so a listener can rely on
        // the data already being loaded.
        initView();
        initData();
        initListener();
    }

    /**
     * The returned view is both what the fragment shows and what the fields are bound against.
     */
    protected abstract View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }
}
