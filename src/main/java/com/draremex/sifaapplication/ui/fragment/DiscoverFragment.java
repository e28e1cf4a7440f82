/*
 * Shows a discover screen of two pages in a ViewPager, with two title labels acting as tabs.
 * Tapping a label moves the pager to its page. Any page change, whether from a tap or a swipe,
 * recolors both labels so the selected one gets the ff5458 color and a select background.
 * Listeners are set in initListener and the adapter in initData, and both steps use the three
 * bound view fields. Page start and end are reported to the analytics agent in onResume and
 * onPause under one page name.
 */
package com.draremex.sifaapplication.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DiscoverFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    @Bind(R.id.id_my_goods)
    TextView tv_my_goods;
    @Bind(R.id.id_discover_title)
    TextView discover_title;
    @Bind(R.id.vp_discover_root)
    ViewPager mVpDiscoverRoot;

    /**
     * Pager adapter over a list of fragments. Page order follows the order of addFragment calls,
     * and the page count is the list size.
     */
    public static class DisPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();

        public DisPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Pages are added before the adapter is handed to the pager. getItem indexes the list
         * directly, so a position past the end throws.
         */
        public void addFragment(Fragment fragment) {
            mFragments.add(fragment);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

    }

    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, the container only supplies layout params, and the view is
        // returned unattached.
        View view = inflater.inflate(R.layout.activity_discover, container, false);
        return view;
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void initListener() {
        super.initListener();
        // Both labels share this fragment as their click handler, and onClick tells them apart by
        // view id.
        tv_my_goods.setOnClickListener(this);
        discover_title.setOnClickListener(this);
        mVpDiscoverRoot.addOnPageChangeListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The child fragment manager nests the page fragments inside this fragment's lifecycle.
        DisPagerAdapter adapter = new DisPagerAdapter(getChildFragmentManager());
        // NewVideoFragment is page 0, which pairs with discover_title, and MyCourseFragment is
        // page 1, which pairs with tv_my_goods. onClick and onPageSelected both depend on this
        // order.
        adapter.addFragment(new NewVideoFragment());
        adapter.addFragment(new MyCourseFragment());
        mVpDiscoverRoot.setAdapter(adapter);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions 0 and 1 swap the text color and background of the two labels. Any other
        // position leaves them as they are.
        switch (position) {
            case 0:
                discover_title.setTextColor(getResources().getColor(R.color.ff5458));
                discover_title.setBackgroundResource(R.drawable.discover_title_left_bg_select);
                tv_my_goods.setTextColor(getResources().getColor(R.color.white));
                tv_my_goods.setBackgroundResource(R.drawable.discover_title_right_bg_default);
                break;

            case 1:
                discover_title.setTextColor(getResources().getColor(R.color.white));
                discover_title.setBackgroundResource(R.drawable.discover_title_left_bg_default);
                tv_my_goods.setTextColor(getResources().getColor(R.color.ff5458));
                tv_my_goods.setBackgroundResource(R.drawable.discover_title_right_bg_select);
                break;
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause passes the same page name to onPageEnd, so the two calls pair up.
        MobclickAgent.onPageStart("发现");
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is reported to the tracking agent before the switch handles it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.id_discover_title:
                // When the page actually changes, setCurrentItem fires onPageSelected, and that is
                // where the label colors update.
                mVpDiscoverRoot.setCurrentItem(0);
                break;
            case R.id.id_my_goods:
                mVpDiscoverRoot.setCurrentItem(1);
                break;
            default:
                break;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("发现");
    }

}
