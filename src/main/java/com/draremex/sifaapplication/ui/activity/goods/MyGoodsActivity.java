/*
 * Lists the courses the user owns. initData starts the network load, then sets up the RecyclerView
 * with an adapter over the empty goodsList. A successful response later passes its list to the
 * adapter. Tapping an item opens a screen chosen by the item's goods type. The request's
 * Subscription is kept so that onDestroy can cancel it.
 */
package com.draremex.sifaapplication.ui.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.goods.UserGoods;
import com.draremex.sifaapplication.common.Config;
import com.draremex.sifaapplication.common.Constants;
import com.draremex.sifaapplication.ui.adapter.MyGoodsListAdapter;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.MyLinearLayoutManager;
import com.draremex.sifaapplication.widget.TitleBar;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class MyGoodsActivity extends BaseActivity {

    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.id_goods_list)
    RecyclerView goods_list;

    @Bind(R.id.id_no_data_layout)
    LinearLayout no_data_layout;

    /*无网络*/
    @Bind(R.id.tv_no_net)
    TextView tv_no_net;

    MyGoodsListAdapter adapter;

    /**
     * The list starts empty and is handed to the adapter, so the first layout shows no rows until
     * the response arrives.
     */
    private ArrayList<UserGoods.DataEntity> goodsList = new ArrayList<>();

    /**
     * This stays null when no request was made (no network), which is why onDestroy checks it for
     * null.
     */
    private Subscription goodsSubscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_goods);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitleString("我的课程");
        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onAction(int actionType) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The request is started before the adapter exists. This is safe because observeOn posts
        // the response to the main thread, so onNext runs only after initData has returned and the
        // adapter has been set.
        getGoodsFromNet();
        goods_list.setLayoutManager(new MyLinearLayoutManager(MyGoodsActivity.this));
        goods_list.setHasFixedSize(false);
        goods_list.setItemAnimator(new DefaultItemAnimator());
        adapter = new MyGoodsListAdapter(this, goodsList);
        goods_list.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyGoodsListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {

                // getItem returns an untyped value that is cast to the user-goods entity.
                UserGoods.DataEntity entity = (UserGoods.DataEntity) adapter.getItem(position);
                // Only the text and video goods types open a screen; any other type ignores the
                // tap.
                switch (entity.getGoodsType()) {
                    /*文字版*/
                    case Constants.NODE_PROCEDURE_TYPE_ZXS:
                        // Text-version goods pass the whole entity under "textGoodsList".
                        Intent intent7 = new Intent(MyGoodsActivity.this, UserGoodsActivity.class);
                        intent7.putExtra("textGoodsList", entity);
                        startActivity(intent7);
                        break;
                    /*视频版*/
                    case Constants.NODE_PROCEDURE_TYPE:
                        // Video goods pass the goods id, the player and attention flags, and the
                        // entity under Config.GOODS_TYPE_NAME. The coupons extra is always false
                        // from this screen.
                        Intent intent = new Intent(MyGoodsActivity.this, VideoCourceListActivity.class);
                        intent.putExtra("goodsId", entity.getGoodsId());
                        intent.putExtra("showPlayer", entity.isIsPlayer());/*播放器*/
                        intent.putExtra("attention", entity.isIsShowAttentions());/*课程回放关注课程*/
                        intent.putExtra(Config.GOODS_TYPE_NAME, entity);
                        intent.putExtra(Constants.INTENT_EXTRA_GOODS_COUPONS, false);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    private void getGoodsFromNet() {
        // With no network, the no-network text is shown, the list is hidden and no request is
        // made.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            tv_no_net.setVisibility(View.VISIBLE);
            goods_list.setVisibility(View.GONE);
        } else {
            tv_no_net.setVisibility(View.GONE);
            goods_list.setVisibility(View.VISIBLE);

            goodsSubscription = RequestService.createApiService().getUserGoods(5L)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<UserGoods>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(UserGoods userGoods) {

                            // Only a status of 1 is handled; any other status is dropped silently
                            // and leaves the current list and views as they are.
                            if (1 == userGoods.getS()) {
                                ArrayList<UserGoods.DataEntity> list = userGoods.getData();
                                // A non-empty list replaces the adapter's data and hides the
                                // no-data layout. An empty list shows a toast and the no-data
                                // layout instead.
                                if (list.size() > 0) {
                                    adapter.setData(list);
                                    no_data_layout.setVisibility(View.GONE);
                                    goods_list.setVisibility(View.VISIBLE);
                                } else {
                                    ToastAlone.shortToast(MyGoodsActivity.this, "您还没有直播课程,请在商品中购买");
                                    no_data_layout.setVisibility(View.VISIBLE);
                                    goods_list.setVisibility(View.GONE);
                                    setDataForNone();
                                }
                            }
                        }
                    });
        }

    }

    final void setDataForNone() {

    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops a late response from reaching the views of a destroyed activity.
        if (goodsSubscription != null && !goodsSubscription.isUnsubscribed()) {
            goodsSubscription.unsubscribe();
        }
        super.onDestroy();
    }

}
