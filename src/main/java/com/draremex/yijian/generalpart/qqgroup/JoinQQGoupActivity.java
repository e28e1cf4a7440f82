/*
 * Shows a screen inviting the user to join a QQ group, whose number depends on the exam category
 * saved in SpUtil. When the screen is set up, the number is written into the number field and also
 * copied to the system clipboard. The jump button looks for the installed QQ app and launches it,
 * or shows a toast when QQ is absent.
 */
package com.draremex.yijian.generalpart.qqgroup;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draremex.yijian.R;
import com.draremex.yijian.mvpbase.view.BaseCommonActivity;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.ToastUtil;

import java.util.List;

public class JoinQQGoupActivity extends BaseCommonActivity {


    @Bind(R.id.tv_titlebar_title)
    TextView mTvTitlebarTitle;
    @Bind(R.id.tv_join_qq_group_group_number)
    TextView mTvJoinQqGroupGroupNumber;
    @Bind(R.id.tv_join_qq_group_jump_to_qq)
    TextView mTvJoinQqGroupJumpToQq;
    @Bind(R.id.tv_join_qq_group_invite_people)
    TextView mTvJoinQqGroupInvitePeople;

    /**
     * Starts the screen with a plain Intent; it carries no extras, matching the empty
     * getArguments.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context , JoinQQGoupActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_join_qq_group;
    }

    @Override
    public void getArguments(Intent intent) {

    }

    @Override
    public void initView() {
        StatusBarCompat.compat(this , getResources().getColor(R.color.colorPrimary));
        if (mTvTitlebarTitle != null) {
            mTvTitlebarTitle.setText(getResources().getString(R.string.join_qq_group_title));
        }
        if (mTvJoinQqGroupGroupNumber != null) {
            String number = initQQGourpNumberByCategoryId();
            mTvJoinQqGroupGroupNumber.setText(number);
        }
    }

    private String initQQGourpNumberByCategoryId() {
        String number = "";
        // Categories 16, 100175 and 9 share one group; 5 and every other id get the other group.
        int categoryId = SpUtil.getInstance(this).getCategoryId();
        switch (categoryId) {
            case 16:
            case 100175:
            case 9:
                number = "100000002";
                break;
            case 5:
                number = "100000001";
                break;
            default:
                number = "100000001";
                break;
        }
        return number;
    }

    @Override
    public void initData() {
        String qqGroupNumber = initQQGourpNumberByCategoryId();
        // This is the android.content ClipboardManager, whose setText replaces the clipboard
        // contents with the group number each time initData runs.
        ClipboardManager clipboardManager = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        clipboardManager.setText(qqGroupNumber);
    }

    @Override
    public void initListener() {

    }

    /**
     * One handler serves the back arrow, the jump-to-QQ text and the invite text, dispatching on
     * the clicked view id.
     */
    @OnClick({R.id.iv_titlebar_back , R.id.tv_join_qq_group_jump_to_qq, R.id.tv_join_qq_group_invite_people})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
            case R.id.tv_join_qq_group_jump_to_qq:
                jumpToQQ();
                break;
            case R.id.tv_join_qq_group_invite_people:
                invitePeople();
                break;
        }
    }

    private void invitePeople() {
    }

    /**
     * 跳转到QQ
     */
    private void jumpToQQ() {
        // getInstalledPackages(0) lists the installed packages, which are scanned for QQ's package
        // name.
        List<PackageInfo> packages = getPackageManager().getInstalledPackages(0);
        String scanPkgName = "";
        for(int i=0;i<packages.size();i++) {
            scanPkgName = packages.get(i).packageName;
            if(scanPkgName.equals("com.tencent.mobileqq")) {
                //说明手机终端已安装QQ，启动QQ
                Intent intent = getPackageManager().getLaunchIntentForPackage(scanPkgName);
                startActivity(intent);
                break;
            }
            // Resetting after each miss means scanPkgName is non-empty after the loop only when
            // the break fired on a match. An empty package list also leaves it empty, so the toast
            // shows.
            scanPkgName = "";//清空scanPkgName为""
        }
        if("".equals(scanPkgName)) {
            //说明手机终端未安装QQ
            ToastUtil.show(this , getResources().getString(R.string.join_qq_group_not_install_qq));
        }
    }
}
