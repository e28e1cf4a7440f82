/*
 * Presenter for the settings screen that turns view actions into model calls and view updates.
 * Every handler except clearAllCache first calls checkViewAttachStatus and then reads the view, so
 * the view must be attached before those handlers are called. Logout checks connectivity and then
 * asks the model to log out. On success it clears the stored uid, user, SK and login flag before
 * telling the view. The other handlers choose which dialog, screen or status to show from values
 * held in mSpUtil.
 */
package com.draremex.yijian.generalpart.setting;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;
import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.utils.NetworkUtils;

public class SettingPresenter
        extends BaseMVPPresenter<ISettingContract.View, ISettingContract.Model>
        implements ISettingContract.Presenter {

    public SettingPresenter(ISettingContract.Model mvpModel) {
        super(mvpModel);
    }

    @Override
    public void judgeShowSwitchDirectionLayoutByBuildType() {
        checkViewAttachStatus();
        final ISettingContract.View view = getMvpView();
        // The switch is on the fixed literal "SiFa", which none of the cases match, so the default
        // branch runs and the layout is not shown.
        switch ("SiFa") {
            case "JianZao":
            case "YiShi":
            case "YaoShi":
            case "KouDai":
                view.showSwitchDirectionLayout();
                break;
            default:
                break;
        }
    }

    @Override
    public void logoutToServer() {
        checkViewAttachStatus();
        final ISettingContract.View view = getMvpView();
        //首先判断是否有网络
        if (!NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance().getApplicationContext())) {
            view.showToast("请检查您的网络设置!");
            return;
        }
        getMvpModel().logoutToServer(mSpUtil.getUid(), new Callback<BaseInfo>() {
            @Override
            public void onSuccess(BaseInfo data) {
                // The session is cleared only after the server confirms the logout. If the request
                // fails, the stored uid, user and login flag stay as they were.
                if (data.s == 1) {
                    //退出登录
                    mSpUtil.saveUid(-1);
                    mSpUtil.saveUser(null);
                    mSpUtil.setSK(null);
                    mSpUtil.setLogin(false);
                    //因服务器调用所以request成功时才调用
                    view.onRequestSuccess(data);
                } else {
                    view.showToast(data.m);
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onRequestError(msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void judgeCanLogoutDirectly() {
        checkViewAttachStatus();
        ISettingContract.View view = getMvpView();
        //登录方式为1时需先设置密码
        if (mSpUtil.getLoginAPPType() == 1) {
            view.showSetPasswordDialog();
        } else {
            view.showLogoutDialog();
        }
    }

    @Override
    public void judgeToJumpActivityByBuildType() {
        checkViewAttachStatus();
        ISettingContract.View view = getMvpView();
        // With the literal "SiFa", no case matches, so this falls to the default branch and shows
        // the "no exam direction" toast.
        switch ("SiFa") {
            case "JianZao":
            case "YiShi":
            case "KouDai":
                view.toSelectCategoryActivity();
                break;
            case "YaoShi":
                view.toSelectDirectionActivity();
                break;
            default:
                view.showToast("暂无考试方向");
                break;
        }
    }

    @Override
    public void switchNetModel() {
        checkViewAttachStatus();
        ISettingContract.View view = getMvpView();
        //无网状态也应该可以切换
        //修改sp中的按钮状态,
        if (mSpUtil.isMonet()) {
            mSpUtil.setMonet(false);
            view.showDisallowMobileNetStatus();
        } else {
            mSpUtil.setMonet(true);
            view.showAllowMobileNetStatus();
        }
    }

    @Override
    public void clearAllCache() {
        // This handler does not check view attachment. Completion arrives later as the
        // CLEAR_CACHE_COMPLETE EventBus event, not as a call on the view.
        getMvpModel().clearAllCache();
    }
}
