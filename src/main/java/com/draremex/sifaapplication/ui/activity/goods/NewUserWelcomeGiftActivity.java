/*
 * Shows the new-user gift page, built from two goods lists fetched from the same endpoint. The two
 * requests differ only in the final argument, "1" or "2". The first list shows at most two gift
 * goods. The second keeps only its first item, which also fills the discount, price and purchase
 * labels through setSaleView. Tapping an item in either list opens GoodsDetailActivity with that
 * entry as "goods". A preference flag records that the free video exam was claimed, and it
 * switches the label to the already-got text.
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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.goods.SailGoods;
import com.draremex.sifaapplication.ui.adapter.DiscoverGoodsListAdapter;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.AvoidDoubleClickUtil;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.MyLinearLayoutManager;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class NewUserWelcomeGiftActivity extends BaseActivity {
	@Bind(R.id.id_get_free_video_exam)
	LinearLayout get_video_exam_layout;
	@Bind(R.id.tv_get_free_video_exam)
	TextView tv_get_free_video_exam;
	@Bind(R.id.id_get_more_goods)
	LinearLayout get_more_goods_layout;
	@Bind(R.id.id_get_now_layout)
	LinearLayout get_now_layout;
	@Bind(R.id.id_time)
	TextView tv_time;
	@Bind(R.id.rv_goods_list)
	RecyclerView new_user_list;
	@Bind(R.id.spel_goods_list)
	RecyclerView specle_goods;
	@Bind(R.id.tv_jizhe)
	TextView tv_jizhe;
	@Bind(R.id.id_specle_sale)
	TextView tv_specle_sale;
	@Bind(R.id.id_tv_buy)
	TextView tv_buy;
	/**
	 * Each RecyclerView has its own adapter and backing list; the lists are filled by the two
	 * request callbacks.
	 */
	DiscoverGoodsListAdapter adapter;
	DiscoverGoodsListAdapter specleAdapter;
	ArrayList<SailGoods.DataEntity> goodsList = new ArrayList<>();
	ArrayList<SailGoods.DataEntity> specleGoodsList = new ArrayList<>();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome_gift);
	}

	@Override
	protected void initView() {
		super.initView();
		// The flag persists across launches, so a claim made earlier is shown as soon as the view
		// is set up.
		if (spUtils.getBoolean("IS_CLICK_GET_FREE_VIDEO_EXAM") && tv_get_free_video_exam != null) {
			tv_get_free_video_exam.setText(getResources().getString(R.string.already_get));
		}
	}

	@Override
	protected void initListener() {
		super.initListener();

		// The activity is the shared listener; onClick dispatches on the view id.
		get_video_exam_layout.setOnClickListener(this);
		get_more_goods_layout.setOnClickListener(this);
		get_now_layout.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		super.initData();

		new_user_list.setLayoutManager(new MyLinearLayoutManager(this));
		new_user_list.setHasFixedSize(false);
		new_user_list.setItemAnimator(new DefaultItemAnimator());
		adapter = new DiscoverGoodsListAdapter(NewUserWelcomeGiftActivity.this, goodsList);
		new_user_list.setAdapter(adapter);
		adapter.setOnItemClickListener(new DiscoverGoodsListAdapter.RecyclerViewOnItemClickListener() {
			@Override
			public void setOnItemClickListener(View view, SailGoods.DataEntity info) {
				Intent intent = new Intent(NewUserWelcomeGiftActivity.this, GoodsDetailActivity.class);
				intent.putExtra("goods", info);
				startActivity(intent);
			}
		});

		specle_goods.setLayoutManager(new MyLinearLayoutManager(this));
		specle_goods.setHasFixedSize(false);
		specle_goods.setItemAnimator(new DefaultItemAnimator());
		specleAdapter = new DiscoverGoodsListAdapter(NewUserWelcomeGiftActivity.this, specleGoodsList);
		specle_goods.setAdapter(specleAdapter);
		specleAdapter.setOnItemClickListener(new DiscoverGoodsListAdapter.RecyclerViewOnItemClickListener() {
			@Override
			public void setOnItemClickListener(View view, SailGoods.DataEntity info) {
				Intent intent = new Intent(NewUserWelcomeGiftActivity.this, GoodsDetailActivity.class);
				intent.putExtra("goods", info);
				startActivity(intent);
			}
		});

		// The two requests run independently; each checks the network itself, so offline this
		// shows the toast twice.
		getNewUserGoodsList();
		getNewUserSpecleGoodsList();
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		// Every click goes to VdsAgent first, including clicks the double-click guard then
		// ignores.
		VdsAgent.onClick(this, v);
		// When AvoidDoubleClickUtil reports a fast repeat (threshold argument 1000), the click is
		// dropped before any state changes.
		if (AvoidDoubleClickUtil.isFastDoubleClick(1000)) {
			return;
		}
		switch (v.getId()) {
			case R.id.id_get_free_video_exam:
				// The flag is written only once; later clicks on this row change nothing.
				if (!spUtils.getBoolean("IS_CLICK_GET_FREE_VIDEO_EXAM")) {
					spUtils.putBoolean("IS_CLICK_GET_FREE_VIDEO_EXAM", true);
					if (tv_get_free_video_exam != null) {
						tv_get_free_video_exam.setText(getResources().getString(R.string.already_get));
					}
				}
				break;
		}
	}

	private void getNewUserGoodsList() {
		// Offline, no request is made and the gift list stays empty.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastAlone.shortToast(this, "请检查网络");
			return;
		} else {
			//获取新用户礼包商品,这个id是写死的
			RequestService.createNewApiService().getGoodsList(5, 100355, "1", "", "1")
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Subscriber<SailGoods>() {
						@Override
						public void onCompleted() {

						}

						@Override
						public void onError(Throwable e) {
							e.printStackTrace();
							ToastAlone.shortToast(NewUserWelcomeGiftActivity.this, R.string.net_error);
						}

						@Override
						public void onNext(SailGoods sailGoods) {
							if (sailGoods.getData() != null && sailGoods.getData().size() > 0) {
								// More than two results appends only the first two to goodsList;
								// two or fewer replaces goodsList with the response list. For
								// example, 5 results show items 0 and 1, and 2 results show both.
								if (sailGoods.getData().size() > 2) {
									goodsList.add(sailGoods.getData().get(0));
									goodsList.add(sailGoods.getData().get(1));
								} else {
									goodsList = sailGoods.getData();
								}

								// setData receives whichever list goodsList now refers to, which
								// may be the response's own list object.
								adapter.setData(goodsList);
							}

						}
					});
		}
	}

	private void getNewUserSpecleGoodsList() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastAlone.shortToast(this, "请检查网络");
			return;
		} else {
			//获取新用户特价商品,这个id是写死的
			RequestService.createNewApiService().getGoodsList(5, 100355, "1", "", "2")
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Subscriber<SailGoods>() {
						@Override
						public void onCompleted() {

						}

						@Override
						public void onError(Throwable e) {
							e.printStackTrace();
							ToastAlone.shortToast(NewUserWelcomeGiftActivity.this, R.string.net_error);
						}

						@Override
						public void onNext(SailGoods sailGoods) {
							if (sailGoods.getData() != null && sailGoods.getData().size() > 0) {
								// Only the first special item is appended; setSaleView reads index
								// 0, so it must run after this add.
								specleGoodsList.add(sailGoods.getData().get(0));
								specleAdapter.setData(specleGoodsList);
								setSaleView();
							}
						}
					});
		}
	}

	/**
	 * The callback is already on the main thread, so runOnUiThread runs the body immediately. The
	 * discount is amountReal minus amount, e.g. 199 and 99 give 100 in the discount label.
	 */
	final void setSaleView() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SailGoods.DataEntity goods = specleGoodsList.get(0);
				tv_jizhe.setText("已优惠" + (goods.getAmountReal() - goods.getAmount()) + "元");
				tv_specle_sale.setText("￥" + goods.getAmount());
				// The remaining-time text is a fixed literal and is not derived from any goods
				// field.
				tv_time.setText("剩余12:11:00");

				// A purchased item switches the buy label to the bought text in white and hides
				// the timer.
				if (goods.isPurchased()) {
					tv_buy.setText("已购买");
					tv_buy.setTextColor(getResources().getColor(R.color.white));
					tv_time.setVisibility(View.GONE);
				}
			}

		});
	}
}
