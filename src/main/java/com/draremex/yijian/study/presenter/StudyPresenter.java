/*
 * Drives the study home screen and a goods list screen. It checks connectivity, asks
 * StudyRepository for banners, today's lives and goods, and forwards results or failures to
 * whichever view it was built with. For a logged-in home view, a loaded goods list starts a chain:
 * getRecomendLive picks one unpurchased seasonal hot goods item, getLiveCause loads its lives, and
 * setTodayRecommendView turns the last live with playback into a LiveCourse. Type 1 banner clicks
 * fetch a live by id, and the result comes back through this object's own onGetLiveById. onDestroy
 * clears mView, so callbacks that arrive later skip the home view.
 */
package com.draremex.yijian.study.presenter;

import android.content.Context;

import com.draremex.yijian.other.bean.Advo;
import com.draremex.yijian.study.contract.StudyContract;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.sifaapplication.bean.goods.LiveCourse;
import com.draremex.yijian.study.goods.bean.LiveVo;
import com.draremex.yijian.study.repository.StudyDataSource;
import com.draremex.yijian.study.repository.StudyRepository;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.video.bean.PlayBack;

import java.util.ArrayList;

public class StudyPresenter implements StudyContract.Presenter, StudyDataSource.OnGetLiveByIdCallback {
    private StudyContract.View mView;
    private StudyRepository mRepository;

    /**
     * Set only by the second constructor. getGoodsList notifies it alongside mView, and onDestroy
     * does not clear it.
     */
    private StudyContract.GoodsListView goodsListView;

    public StudyPresenter(StudyContract.View view, StudyRepository repository) {
        this.mView = view;
        this.mRepository = repository;
    }

    public StudyPresenter(StudyContract.GoodsListView view, StudyRepository repository) {
        this.goodsListView = view;
        this.mRepository = repository;
    }

    @Override
    public void start() {

    }

    @Override
    public void getBannerData(final Context context, int page, int bizType, String os) {
        if (NetworkUtils.isNetWorkConnected(context)) {
            mRepository.getBannerData(page, bizType, os, new StudyDataSource.OnGetBannerDataCallback() {
                @Override
                public void onGetBannerData(ArrayList<Advo> allVideoCourseList) {
                    if (mView != null) {
                        // An empty banner list hides the banner area instead of showing an empty
                        // carousel.
                        if (allVideoCourseList.size() > 0) {
                            mView.refreshBanner(allVideoCourseList);
                        } else {
                            mView.hideBanner();
                        }
                        // The pull-to-refresh indicator is stopped on success, on failure and when
                        // offline, so the view never stays in its refreshing state.
                        mView.setPtrRefreshView(false);
                    }
                }

                @Override
                public void onGetBannerDataFailed() {
                    if (mView != null) {
                        mView.setPtrRefreshView(false);
                    }
                }
            });
        } else {
            if (mView != null) {
                mView.setPtrRefreshView(false);
            }
        }

    }

    @Override
    public void onBannerClick(Context context, Advo advo) {
        // A user who is not logged in goes to login whatever the banner type. Type 0 opens
        // contentUrl, 1 loads a live, and 2 opens goods. Other types do nothing.
        if (mView != null) {
            if (SpUtil.getInstance(context).isLogin()) {
                if (advo.type == 0) {
                    mView.goRewardDetails(advo.contentUrl);
                } else if (advo.type == 1) {
                    // A liveId of 0 is treated the same as a missing parameter.
                    if (advo.advParam == null || advo.advParam.liveId == 0) {
                        mView.showWrongParamToast();
                    } else {
                        if (NetworkUtils.isNetWorkConnected(context)) {
                            mView.showLoadingDialog();
                            // The reply arrives in onGetLiveById or onGetLiveByIdFailed on this
                            // presenter. Both hide the loading dialog shown just above.
                            mRepository.getLiveById(advo.advParam.liveId, this);
                        } else {
                            mView.showWrongNetworkToast();
                        }
                    }
                } else if (advo.type == 2) {
                    // advParam is dereferenced directly here, so type 2 banners are expected to
                    // carry it. goodsKind 5 opens goods info, and every other kind opens live info
                    // with the same goodsId.
                    if (advo.advParam.goodsId != 0) {
                        if (advo.advParam.goodsKind == 5) {
                            mView.goGoodsInfo(advo.advParam.goodsId);
                        } else {
                            mView.goLiveInfo(advo.advParam.goodsId);
                        }
                    } else {
                        mView.showWrongParamToast();
                    }

                }
            } else {
                mView.goLogin();
            }
        }

    }

    @Override
    public void getTodayLive(Context context, int limit) {
        // When offline, no view method is called here, unlike getBannerData and getGoodsList.
        if (NetworkUtils.isNetWorkConnected(context)) {
            mRepository.getTodayLive(limit, new StudyDataSource.OnGetToadyLiveCallback() {
                @Override
                public void onGetToadyLive(ArrayList<LiveCourse> todayLiveList) {
                    if (mView != null) {
                        mView.refreshToadyLive(todayLiveList);
                    }
                }

                @Override
                public void onGetToadyLiveFailed() {
                    if (mView != null) {
                        mView.refreshToadyLiveFaild();
                    }
                }
            });
        }
    }

    /**
     * 获取商品列表
     */
    @Override
    public void getGoodsList(final Context context, int categoryId, int type, String examCategoryCode, String subjectCode, String kindCodes) {
        if (NetworkUtils.isNetWorkConnected(context)) {
            mRepository.getGoodsList(categoryId, type, examCategoryCode, subjectCode, kindCodes, new StudyDataSource.OnGetGoodsListCallback() {
                @Override
                public void onGetGoodsList(ArrayList<Goods4SaleVo> goodsList) {
                    if (mView != null) {
                        // Only the home view gets a recommendation, and only for a logged-in user.
                        mView.refreshGoodsList(goodsList);
                        if (SpUtil.getInstance(context).isLogin()) {
                            getRecomendLive(goodsList);
                        }
                    }

                    // Both views are checked. With the two constructors, only one of them is set.
                    if (goodsListView != null) {
                        goodsListView.refreshGoodsList(goodsList);
                    }
                }

                @Override
                public void onGetFaild() {
                    if (mView != null) {
                        mView.refreshGoodsListFaild();
                    }
                    if (goodsListView != null) {
                        goodsListView.refreshGoodsListFaild();
                    }
                }
            });
        } else {
            // Offline is reported to whichever view is present, and no request is made.
            if (mView != null) {
                mView.netError();
            }
            if (goodsListView != null) {
                goodsListView.netError();
            }

        }
    }

    /**
     * 获取套餐列表之后循环判断是否有直播回放信息
     *
     * @param goodsList
     */
    public void getRecomendLive(ArrayList<Goods4SaleVo> goodsList) {
        // Filters to isSeasonHotSale == 1, then to items not purchased. For example, A (hot,
        // purchased), B (hot, unpurchased) and C (not hot) give hot=[A,B] and unpurchased=[B], so
        // only B is requested.
        ArrayList<Goods4SaleVo> hotGoodsList = new ArrayList<>();
        ArrayList<Goods4SaleVo> unpurchasedList = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            Goods4SaleVo goods = goodsList.get(i);
            if (goods.isSeasonHotSale == 1) {
                hotGoodsList.add(goods);
            }
        }

        for (int i = 0; i < hotGoodsList.size(); i++) {
            Goods4SaleVo goods = hotGoodsList.get(i);
            if (!goods.purchased) {
                unpurchasedList.add(hotGoodsList.get(i));
            }
        }


        // unpurchasedList only decides whether to scan. The loop rescans hotGoodsList and returns
        // at the first unpurchased item, so each call issues at most one getLiveCause request.
        if (unpurchasedList.size() != 0) {
            for (int i = 0; i < hotGoodsList.size(); i++) {
                Goods4SaleVo goods = hotGoodsList.get(i);
                if (!goods.purchased) {
                    // The subject label is "全科" for all-subject goods or goods without subjects.
                    // Otherwise it is the first subject's short name.
                    if (goods.isAllSubject) {
                        getLiveCause(goods.goodsId, goods.goodsName, "全科", goods);
                        return;
                    } else if (goods.subjects != null && goods.subjects.size() > 0) {
                        getLiveCause(goods.goodsId, goods.goodsName, goods.subjects.get(0).subjectShortName, goods);
                        return;
                    } else {
                        getLiveCause(goods.goodsId, goods.goodsName, "全科", goods);
                        return;
                    }
                }
            }
        } else {
            // With no unpurchased hot goods, the view is told the recommendation failed.
            if (mView != null) {
                mView.getRecomendLiveFaild();
            }
        }
    }

    /**
     * 获取推荐套餐的直播信息
     *
     * @param goodId
     * @param goodsName
     * @param subjectName
     */
    private void getLiveCause(final int goodId, final String goodsName, final String subjectName, final Goods4SaleVo gd) {
        // Keeps only lives whose webcast.playBack is 1 and that have at least one playback item.
        mRepository.getGoodsVideoList(goodId, new StudyDataSource.OnGetGoodsVideoListCallback() {
            @Override
            public void onGetGoodsList(ArrayList<LiveVo> goodsVideoList) {
                ArrayList<LiveVo> playBackList = new ArrayList<>();
                int playBackSize = goodsVideoList.size();
                for (int y = 0; y < playBackSize; y++) {
                    LiveVo liveVo = goodsVideoList.get(y);
                    if (liveVo.webcast.playBack == 1 && liveVo.webcast.playbackItems != null && liveVo.webcast.playbackItems.size() > 0) {
                        playBackList.add(liveVo);
                    }
                }
                if (playBackList.size() > 0) {
                    int count = playBackList.size();
                    // Recommends the last qualifying live in list order. For example, L1 (with
                    // playback), L2 (without) and L3 (with) give L3.
                    setTodayRecommendView(goodId, goodsName, playBackList.get(count - 1), subjectName, gd);
                } else {
                    if (mView != null) {
                        // No live with playback and a failed request both end in the same failure
                        // call to the view.
                        mView.getRecomendLiveFaild();
                    }
                }
            }

            @Override
            public void onGetFaild() {
                if (mView != null) {
                    mView.getRecomendLiveFaild();
                }
            }
        });
    }

    /**
     * 设置猜你喜欢推荐视频
     *
     * @param goodsId
     * @param goodsName
     * @param liveVo
     * @param subjectName
     */
    private void setTodayRecommendView(int goodsId, String goodsName, LiveVo liveVo, String subjectName, Goods4SaleVo goods) {
        LiveCourse liveCourse = new LiveCourse();
        liveCourse.liveId = liveVo.liveId;
        liveCourse.liveName = liveVo.liveName;
        liveCourse.subjectId = liveVo.subjectId;
        // The subject name is the label chosen by getRecomendLive, not a value taken from liveVo.
        liveCourse.subjectName = subjectName;
        liveCourse.startTime = liveVo.liveStartTime;
        liveCourse.endTime = liveVo.liveEndTime;
        liveCourse.webcastId = liveVo.webcast.genseeId;
        liveCourse.token = liveVo.webcast.studentToken;
        liveCourse.hasPlayBack = liveVo.webcast.playBack;
        ArrayList<PlayBack> playBackArrayList = new ArrayList<>();
        PlayBack playBack = new PlayBack();
        // playbackItems is non-empty here because getLiveCause passes only lives that met its size
        // check. Only the first item is copied, so playBackList ends up with one entry.
        playBack.token = liveVo.webcast.playbackItems.get(0).playbackToken;
        playBack.webcastId = liveVo.webcast.playbackItems.get(0).playbackUrlId;
        playBackArrayList.add(playBack);
        liveCourse.playBackList = playBackArrayList;
        if (mView != null) {
            mView.getRecomendLive(liveCourse, goods);
        }
    }

    @Override
    public void onFreeVideoClick(Context context, int goodsCatalogId) {
        if (mView != null) {
            mView.goFreeVideo();
        }
    }

    @Override
    public void onPointVideoClick(Context context, int goodsCatalogResourseId) {
        if (mView != null) {
            mView.goPointVideo();
        }
    }


    @Override
    public void onDestroy() {
        // Only mView is released. Repository callbacks still in flight check it and skip the view.
        mView = null;
    }

    @Override
    public void onGetLiveById(LiveCourse bean) {
        // url becomes "liveInfo" for status 0 or 2 and stays null otherwise. isPlayBack is true
        // only when playBackList is empty: status 2 with one playback gives false, and status 2
        // with none gives true. playBackList must be non-null because size() is called on it.
        String url = null;
        boolean isPlayBack = false;
        if (mView != null) {
            if (bean.status == 2 && bean.playBackList.size() > 0) {
                isPlayBack = false;
                url = "liveInfo";
            } else if (bean.status == 2 && bean.playBackList.size() == 0) {
                isPlayBack = true;
                url = "liveInfo";
            } else if (bean.status == 0 && bean.playBackList.size() == 0) {
                isPlayBack = true;
                url = "liveInfo";
            } else if (bean.status == 0 && bean.playBackList.size() > 0) {
                isPlayBack = false;
                url = "liveInfo";
            }
            mView.goLivingActivity(isPlayBack, url, bean);
            // Hides the dialog that onBannerClick showed before the request.
            mView.hideLoadingDialog();
        }
    }

    @Override
    public void onGetLiveByIdFailed(String error) {
        if (mView != null) {
            // Shows the error text supplied by the repository, then closes the loading dialog.
            mView.showToast(error);
            mView.hideLoadingDialog();
        }
    }
}
