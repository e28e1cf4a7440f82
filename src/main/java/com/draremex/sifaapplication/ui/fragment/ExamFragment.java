/*
 * Shows eight exam lists in a ViewPager under a TabLayout. Each page is built by
 * ExamListFragment.newInstance from one TYPE_TOP code and titled with the matching top string.
 * setLayoutView builds the views and the adapter. initData then restores the last shown tab from
 * spUtils, and onDestroyView saves the current tab under the same key. initData depends on
 * mPagerAdapter and mViewPager having been set by setLayoutView first.
 */
package com.draremex.sifaapplication.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ExamFragment extends BaseFragment {
    /**
     * Adapter that keeps fragments and titles in two parallel lists. addFragment appends to both
     * lists, so index i always pairs a page with its title.
     */
    public static class MyPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        /**
         * Once setupWithViewPager links the tab layout to this adapter, tab labels are read from
         * here.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }

    /**
     * Type codes handed to each page's ExamListFragment in tab order, from TYPE_TOP0 for tab 0
     * through TYPE_TOP7 for tab 7.
     */
    public final static int TYPE_TOP0 = 41;
    public final static int TYPE_TOP1 = 35;
    public final static int TYPE_TOP2 = 45;
    public final static int TYPE_TOP3 = 37;
    public final static int TYPE_TOP4 = 47;
    public final static int TYPE_TOP5 = 51;
    public final static int TYPE_TOP6 = 57;
    public final static int TYPE_TOP7 = 61;

    private TabLayout mTablayout;
    private ViewPager mViewPager;
    private MyPagerAdapter mPagerAdapter;

    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no container supplies layout params for the root of
        // activity_exam.
        View mContentview = inflater.inflate(R.layout.activity_exam, null);
        mTablayout = (TabLayout) mContentview.findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) mContentview.findViewById(R.id.viewpager);
        // Keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);

        setupViewPager(mViewPager);
        // setupWithViewPager below rebuilds the tabs from the adapter's page titles, which are the
        // same top strings used here.
        mTablayout.addTab(mTablayout.newTab().setText(R.string.top0));
        mTablayout.addTab(mTablayout.newTab().setText(R.string.top1));
        mTablayout.addTab(mTablayout.newTab().setText(R.string.top2));
        mTablayout.addTab(mTablayout.newTab().setText(R.string.top3));
        mTablayout.addTab(mTablayout.newTab().setText(R.string.top4));
        mTablayout.addTab(mTablayout.newTab().setText(R.string.top5));
        mTablayout.addTab(mTablayout.newTab().setText(R.string.top6));
        mTablayout.addTab(mTablayout.newTab().setText(R.string.top7));

        mTablayout.setupWithViewPager(mViewPager);
        return mContentview;
    }

    private void setupViewPager(ViewPager viewPager) {
        mPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        mPagerAdapter.addFragment(ExamListFragment.newInstance(TYPE_TOP0), getString(R.string.top0));
        mPagerAdapter.addFragment(ExamListFragment.newInstance(TYPE_TOP1), getString(R.string.top1));
        mPagerAdapter.addFragment(ExamListFragment.newInstance(TYPE_TOP2), getString(R.string.top2));
        mPagerAdapter.addFragment(ExamListFragment.newInstance(TYPE_TOP3), getString(R.string.top3));
        mPagerAdapter.addFragment(ExamListFragment.newInstance(TYPE_TOP4), getString(R.string.top4));
        mPagerAdapter.addFragment(ExamListFragment.newInstance(TYPE_TOP5), getString(R.string.top5));
        mPagerAdapter.addFragment(ExamListFragment.newInstance(TYPE_TOP6), getString(R.string.top6));
        mPagerAdapter.addFragment(ExamListFragment.newInstance(TYPE_TOP7), getString(R.string.top7));
        viewPager.setAdapter(mPagerAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        int pos = spUtils.getInt("last_exam_position");
        // Only a position from 0 to count-1 is restored. With 8 pages, a stored 8 or -1 leaves the
        // pager on its first page.
        if(pos!= -1&&pos >= 0&&pos < mPagerAdapter.getCount()){
            mViewPager.setCurrentItem(pos);
        }
    }

    @Override
    public void onDestroyView() {
        // After super.onDestroyView, the current tab is stored under last_exam_position, the key
        // initData reads. Leaving on tab 3, for example, stores 3.
        super.onDestroyView();
        // 保存viewpaper最后一个位置
        spUtils.putInt("last_exam_position", mViewPager.getCurrentItem());
    }
}
