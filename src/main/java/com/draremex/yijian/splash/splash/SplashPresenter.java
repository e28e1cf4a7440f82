/*
 * Decides where the splash screen sends the user, and loads the subject tree for a category.
 * judgeToJumpActivityByBuildType is the entry point. If judgeHaveExamData finds a stored category,
 * a non-empty direction tree and, where required, a direction id, the view goes home. Otherwise
 * the case matching the literal "SiFa" asks the view for the subject list, which leads back to
 * getSubjectListByCategoryId. That method saves the server's tree through mSpUtil, a field of
 * BaseMVPPresenter, and then routes by initEnterType. All stored state is read and written through
 * mSpUtil, so the order of writes decides what initEnterType later sees.
 */
package com.draremex.yijian.splash.splash;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.common.SelectConstants;
import com.draremex.yijian.exam.bean.ExamLastPractice;
import com.draremex.yijian.exam.bean.ExamTree;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;
import com.draremex.yijian.select.bean.GetSubjectByCategoryResponse;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SystemUtil;
import com.draremex.yijian.utils.UmengTagUtil;
import com.litesuits.orm.LiteOrm;

public class SplashPresenter extends BaseMVPPresenter<ISplashContract.View, ISplashContract.Model> implements ISplashContract.Presenter {

    public SplashPresenter(ISplashContract.Model model) {
        super(model);
    }

    @Override
    public void getSubjectListByCategoryId() {
        checkViewAttachStatus();
        // The view is captured once as a final local, so the asynchronous callbacks below use this
        // same reference.
        final ISplashContract.View mvpView = getMvpView();
        // With no connection only a toast is shown, and neither onRequestSuccess nor
        // onRequestError reaches the view.
        if(NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance().getApplicationContext())){
            getMvpModel().getSubjectListByCategoryId(mvpView.getCategoryId(), new Callback<GetSubjectByCategoryResponse>() {
                @Override
                public void onSuccess(GetSubjectByCategoryResponse response) {
                    // A null or empty data list is reported as an error using the response's m
                    // field, and nothing is saved.
                    if (response.data != null && response.data.size() > 0) {
                        // The category id, child id, reset direction id and tree are all written
                        // before initEnterType runs. This lets judgeHaveExamData see the new
                        // category and tree. For a category in HAS_DIRECTION_CATEGORY_IDS, the
                        // direction id is now -1, so initEnterType returns 0 and the navigation
                        // screen opens.
                        mSpUtil.setCategoryId(mvpView.getCategoryId());
                        // The child id comes from a static map keyed by category id, and a key
                        // missing from the map yields null.
                        mSpUtil.setCategoryChildId(SelectConstants.categoryChildIdMap.get(mvpView.getCategoryId()));
                        mSpUtil.setDirectionId(-1);
                        mSpUtil.saveDirectionTree(response.data);
                        UmengTagUtil.setUmengTagData(YiJianApplication.getInstance(), -1, mSpUtil.getCategoryId(), null, mSpUtil.getDirectionTree());
                        if (initEnterType() == 0) {
                            //第一次进入应用
                            mvpView.toNavigationActivity(0);
                            // setFirstOpen is called after the navigation screen is requested.
                            mSpUtil.setFirstOpen();
                        } else {
                            mvpView.toHomeActivity();
                        }
                        // onRequestSuccess is called after the screen change has been requested,
                        // on both branches.
                        mvpView.onRequestSuccess(response);
                    } else {
                        mvpView.onRequestError(response.m);
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    mvpView.onRequestError(errorMsg);
                }

                @Override
                public void onComplete() {

                }
            });
        }else {
            mvpView.showToast("请检查您的网络设置!");
        }
    }

    @Override
    public void judgeToJumpActivityByBuildType() {
        checkViewAttachStatus();
        final ISplashContract.View mvpView = getMvpView();
        if (judgeHaveExamData()) {
            mvpView.toHomeActivity();
        } else {
            // The switch selects on the literal "SiFa", so the "SiFa" case runs here and asks the
            // view to load the subject list.
            switch ("SiFa") {
                case "JianZao":
                    if (initEnterType() == 0) {
                        mvpView.toNavigationActivity(1);
                        mSpUtil.setFirstOpen();
                    } else {
                        mvpView.toSelectCategoryActivity();
                    }
                    break;
                case "SiFa":
                    mvpView.getSubjectList();
                    break;
                case "YiShi":
                    if (initEnterType() == 0) {
                        mvpView.toNavigationActivity(1);
                        mSpUtil.setFirstOpen();
                    } else {
                        mvpView.toSelectCategoryActivity();
                    }
                    break;
                case "YaoShi":
                    if (initEnterType() == 0) {
                        mvpView.toNavigationActivity(2);
                        mSpUtil.setFirstOpen();
                    } else {
                        mvpView.toSelectDirectionActivity();
                    }
                    break;
                case "KouDai":
                    //如果是第一次进入应用，初始化个人偏好
                    if (initEnterType() == 0) {
                        mSpUtil.setFirstOpen();
                    }
                    mvpView.toSelectCategoryActivity();
                    break;
                default:
                    mvpView.getSubjectList();
                    break;
            }
        }
    }

    @Override
    public int initCategoryIdByBuildType() {
        int categoryId;
        // The literal "SiFa" matches neither listed case, so this returns the default, 5.
        switch ("SiFa") {
            case "YaoShi":
                categoryId = 44;
                break;
            case "YiXiao":
                categoryId = 100175;
                break;
            default:
                categoryId = 5;
                break;
        }
        return categoryId;
    }

    @Override
    public int initEnterType() {
        // Returns 0 (first entry) when the first-open flag is set or stored exam data is
        // incomplete, and 1 otherwise.
        return mSpUtil.isFirstOpen() || !judgeHaveExamData() ? 0: 1;
    }

    @Override
    public void deleteTable() {
        if(!mSpUtil.getLastVersion().equals("")){
            if(!SystemUtil.compareVersionFor(mSpUtil.getLastVersion(), "3.0.0")){
                //不需要删除表
            }else {
                //如果是建筑版，清除掉表中数据
                if ("SiFa".equals("JianZao")){
                    // LiteOrm's delete(Class) removes every stored row of that type, here the
                    // last-practice records and the exam tree.
                    LiteOrm db = YiJianApplication.getDb();
                    db.delete(ExamLastPractice.class);
                    db.delete(ExamTree.class);
                }
            }
        }
    }

    @Override
    public boolean judgeHaveExamData() {
        // -1 marks an unset id. For example, category 5 with a non-empty tree returns true when 5
        // is not in HAS_DIRECTION_CATEGORY_IDS. If 5 is in that set, it also needs a direction id
        // other than -1.
        boolean categoryFlag = (mSpUtil.getCategoryId() != -1);
        boolean treeFlag = (mSpUtil.getDirectionTree() != null && mSpUtil.getDirectionTree().size() > 0);
        boolean directionFlag = true;
        if(SelectConstants.HAS_DIRECTION_CATEGORY_IDS.contains(mSpUtil.getCategoryId()) ){
            directionFlag = (mSpUtil.getDirectionId() != -1);
        }
        return categoryFlag && directionFlag && treeFlag;
    }
}
