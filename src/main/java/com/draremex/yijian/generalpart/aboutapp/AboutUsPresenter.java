/*
 * Presenter for the about screen. checkUpdate only runs the version request when the device is
 * connected, hands it to the model, and compares the server version with the installed one before
 * telling the view. getUserAgreementUrlByBuildType picks which agreement page to display.
 */
package com.draremex.yijian.generalpart.aboutapp;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.generalpart.bean.UpdateVersionResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;
import com.draremex.yijian.utils.CommonUtils;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SystemUtil;

public class AboutUsPresenter extends BaseMVPPresenter<IAboutUsContract.View, IAboutUsContract.Model> implements IAboutUsContract.Presenter {

    public AboutUsPresenter(IAboutUsContract.Model model) {
        super(model);
    }

    @Override
    public void checkUpdate() {
        checkViewAttachStatus();
        // The view is fetched once and captured by the callback, so the answer goes to the view
        // that was attached when the check began.
        final IAboutUsContract.View view = getMvpView();
        // Without a connection the model is never called and only a toast is shown.
        if (!NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance().getApplicationContext())) {
            view.showToast("请检查您的网络设置!");
            return;
        }
        getMvpModel().checkVersionUpdate(new Callback<UpdateVersionResponse>() {
            @Override
            public void onSuccess(UpdateVersionResponse response) {
                // The model only calls onSuccess when s equals 1, so this check passes for every
                // success it delivers. The installed version name and the server's data.version go
                // to SystemUtil.compareVersionFor: true shows the update, and false reports the
                // server's m text as an error.
                if (response != null && response.s == 1) {
                    String versionName = CommonUtils.getVersionName(YiJianApplication.getInstance());
                    boolean b = SystemUtil.compareVersionFor(versionName, response.data.version);
                    if (b) {
                        view.onRequestSuccess(response);

                    }else {
                        view.onRequestError(response.m);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                view.onRequestError(error);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public String getUserAgreementUrlByBuildType() {
        // buildType is fixed to "SiFa", so the switch always returns the first bundled asset page.
        // The other cases map build types to asset pages or to a hosted page, and the hosted page
        // is also the default.
        String buildType = "SiFa";
        String url = "";
        switch(buildType) {
            case "SiFa":
                url = "file:///android_asset/useragreement/fanqie_agreement.htm";
                break;
            case "YaoShi":
                url = "file:///android_asset/useragreement/yaoshi_agreement.htm";
                break;
            case "KouDai":
                url = "file:///android_asset/useragreement/koudai_agreement.htm";
                break;
            case "JianZao":
                url = "http://company.example/help/agreement_jjz.html";
                break;
            case "YiXiao":
                url = "http://company.example/help/agreement_jjz.html";
                break;
            case "YiShi":
                url = "http://company.example/help/agreement_jjz.html";
                break;
            case "GuoDong":
                url = "http://company.example/help/agreement_jjz.html";
                break;
            default:
                url= "http://company.example/help/agreement_jjz.html";
                break;
        }
        return url;
    }
}
