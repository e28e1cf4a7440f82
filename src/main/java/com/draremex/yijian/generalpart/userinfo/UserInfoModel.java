/*
 * Sends the user-info screen's network requests: profile update, province and city fetch, and
 * avatar upload. Each method builds its request from ApiService.createApiService3, subscribes on
 * the io scheduler, observes on the main thread and forwards the result to the given Callback. Any
 * error is reported as the same fixed network-failure message. Only the profile update checks the
 * response status; the other two pass whatever the server returns straight to onSuccess.
 */
package com.draremex.yijian.generalpart.userinfo;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.generalpart.bean.UpdateAvatarResponse;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.callback.Callback;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoModel implements IUserInfoContract.Model {
    @Override
    public void uploadUserInfo(String headPortrait, String nickName, long provinceId, long cityId, final Callback<LoginResponse> callback) {
        ApiService.createApiService3()
                .updateUserInfo(headPortrait, nickName, provinceId, cityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginResponse>() {
                    @Override
                    public void onCompleted() {
                        // RxJava delivers either onCompleted or onError, never both, so the
                        // callback's onComplete does not follow a failure in any of these methods.
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure("请求失败,请检查您的网络设置!");
                    }

                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        if (loginResponse.s == 1) {
                            callback.onSuccess(loginResponse);
                        } else {
                            callback.onFailure(loginResponse.m);
                        }
                    }
                });
    }

    @Override
    public void getProvincesAndCities(final Callback<Object> callback) {
        ApiService.createApiService3()
                .getSigAdds("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure("请求失败,请检查您的网络设置!");
                    }

                    @Override
                    public void onNext(Object object) {
                        callback.onSuccess(object);
                    }
                });
    }

    @Override
    public void uploadUserAvatar(File file, long uid, final Callback<UpdateAvatarResponse> updateAvatarResponseCallback) {
        //上传图片是multipart类型,将file装入requestBody中
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        ApiService.createApiService3()
                .uploadFile(requestBody, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpdateAvatarResponse>() {
                    @Override
                    public void onCompleted() {
                        updateAvatarResponseCallback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        updateAvatarResponseCallback.onFailure("请求失败,请检查您的网络设置!");
                    }

                    @Override
                    public void onNext(UpdateAvatarResponse updateAvatarResponse) {
                        // The response status is not checked here, so a server-side rejection
                        // still reaches onSuccess and must be detected by the caller from the
                        // response.
                        updateAvatarResponseCallback.onSuccess(updateAvatarResponse);
                    }
                });
    }


}
