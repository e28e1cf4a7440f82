/*
 * Shows a swipeable introduction of five fragments in a ViewPager, then moves to HomeActivity when
 * a fragment reports through its ComingListener callback. initView builds the fragment list once
 * and installs an adapter. The adapter's instantiateItem writes back whichever fragment instance
 * the fragment manager attaches, so the typed fields refer to the fragments last attached at each
 * position. onPageSelected starts the animation of the page just shown unless the stored
 * "isUpgrade" flag is set. coming records the current version code and an "isOldVersionExist" flag
 * in preferences before starting the home screen and finishing.
 */
package com.draremex.sifaapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.ui.fragment.GuideFiveFragment;
import com.draremex.sifaapplication.ui.fragment.GuideFouthFragment;
import com.draremex.sifaapplication.ui.fragment.GuideOneFragment;
import com.draremex.sifaapplication.ui.fragment.GuideSixFragment;
import com.draremex.sifaapplication.ui.fragment.GuideThreeFragment;
import com.draremex.sifaapplication.ui.fragment.GuideTwoFragment;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.SystemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own page-change listener and as the ComingListener of the fifth and sixth guide
 * fragments, though only the fifth is added to the pager here.
 */
public class GuideActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, GuideFiveFragment.ComingListener, GuideSixFragment.ComingListener {

    private Context mContext;

    private ViewPager viewPager;
    /**
     * Pager data source with five entries in a fixed order, where index i is page i;
     * onPageSelected and instantiateItem both rely on that order.
     */
    private List<Fragment> fragmentList;
    private GuideOneFragment oneFragement;
    private GuideTwoFragment twoFragement;
    private GuideThreeFragment threeFragement;
    private GuideFouthFragment fouthFragement;
    private GuideFiveFragment fiveFragement;
    private GuideSixFragment sixFragement;

    private LinearLayout ll_point;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        mContext = this;
        initView();
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.id_guide);
        ll_point = (LinearLayout) findViewById(R.id.ll_point_group);
        fragmentList = new ArrayList<Fragment>();
        // Each null check keeps an instance already held in a field; on a fresh activity every
        // field is null, so each page gets a new fragment.
        if (oneFragement == null) {
            oneFragement = new GuideOneFragment();
        }
        if (twoFragement == null) {
            twoFragement = new GuideTwoFragment();
        }
        if (threeFragement == null) {
            threeFragement = new GuideThreeFragment();
        }
        if (fouthFragement == null) {
            fouthFragement = new GuideFouthFragment();
        }
        if (fiveFragement == null) {
            fiveFragement = new GuideFiveFragment();
        }

        fragmentList.add(oneFragement);
        fragmentList.add(twoFragement);
        fragmentList.add(threeFragement);
        fragmentList.add(fouthFragement);
        fragmentList.add(fiveFragement);

        // The adapter keeps the list and fields in step with the instances it attaches, so the
        // fields are the fragments whose animations onPageSelected starts.
        viewPager.setAdapter(new MyFrageStatePagerAdapter(getSupportFragmentManager()));
        // With a limit of 1 the pager keeps one page on each side of the current page; farther
        // pages can be destroyed by the state adapter and come back later through instantiateItem.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * FragmentStatePagerAdapter can restore fragments from saved state instead of calling getItem,
     * so the instance shown may differ from the list entry that getItem returns.
     */
    class MyFrageStatePagerAdapter extends FragmentStatePagerAdapter {

        public MyFrageStatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Super returns either a restored fragment or the one from getItem. Storing it at its
            // position and recasting all five fields points them at the attached instances, and
            // the casts hold only while the list order matches the field types.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentList.set(position, fragment);
            oneFragement = (GuideOneFragment) fragmentList.get(0);
            twoFragement = (GuideTwoFragment) fragmentList.get(1);
            threeFragement = (GuideThreeFragment) fragmentList.get(2);
            fouthFragement = (GuideFouthFragment) fragmentList.get(3);
            fiveFragement = (GuideFiveFragment) fragmentList.get(4);
            return fragment;
        }
    }

    @Override
    public void coming() {
        // The version code is stored as a string through concatenation; for example, code 12 is
        // saved as "12".
        SPUtils.getInstance(getApplicationContext()).setFirst("" + SystemInfo.getPackageInfo(getApplicationContext()).versionCode);
        SPUtils.getInstance(getApplicationContext()).putBoolean("isOldVersionExist", true);
        startActivity(new Intent(this, HomeActivity.class));
        // Finishing removes the guide from the back stack, so pressing Back on the home screen
        // does not return here.
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // If the stored isUpgrade flag is true, page changes start no animation; positions outside
        // 0 to 4 fall through the switch with no effect.
        if (!SPUtils.getInstance(getApplicationContext()).getBoolean("isUpgrade")) {
            switch (position) {
                case 0:
                    oneFragement.startAnimation();
                    break;
                case 1:
                    twoFragement.startAnimation();
                    break;
                case 2:
                    threeFragement.startAnimation();
                    break;
                case 3:
                    fouthFragement.startAnimation();
                    break;
                case 4:
                    fiveFragement.startAnimation();
                    break;
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
