/*
 * Lists the modules of one purchased goods item, which arrives as the "goods" extra. initData
 * reads that item, titles the screen with its name and requests its modules on an io thread. The
 * results come back on the main thread, only type 1 entries are kept, and they are handed to
 * MyModuleAdapter. A broadcast receiver is registered in onCreate and removed in onDestroy. It
 * opens an email dialog for a LiveCourse, and onDestroy also cancels the pending module request.
 */
package com.draremex.sifaapplication.ui.activity.goods;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.goods.LiveCourse;
import com.draremex.sifaapplication.bean.goods.UserGoods;
import com.draremex.sifaapplication.bean.goods.UserModules;
import com.draremex.sifaapplication.common.UIStaticApi;
import com.draremex.sifaapplication.ui.adapter.MyModuleAdapter;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.widget.EmailWriteDialog;
import com.draremex.sifaapplication.widget.FilterModuleView;
import com.draremex.sifaapplication.widget.MyLinearLayoutManager;
import com.draremex.sifaapplication.widget.TitleBar;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class MyModuleActivity extends BaseActivity {
	@Bind(R.id.titlebar)
	TitleBar titleBar;
	@Bind(R.id.id_module_list)
	RecyclerView module_list;

	/**
	 * Created in initData; onNext and the filter callback both call setData on it, so it must
	 * exist before either runs.
	 */
	MyModuleAdapter adapter;
	/**
	 * Holds the latest type-1 module list; the filter dialog always filters from this full list,
	 * never from what the adapter currently shows.
	 */
	ArrayList<UserModules.DataEntity> goodsList = new ArrayList<>();
	private Subscription modulesSubscription;

	/** 讲义: a course's handout button (MyModuleExpandListAdapter) asks for its mail here. */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		// Expects a LiveCourse under UIStaticApi.BROADCAST_STATUS; its id alone is passed to
		// EmailWriteDialog, and a missing extra would fail on the cast result.
		@Override
		public void onReceive(Context context, Intent intent) {
			new EmailWriteDialog(MyModuleActivity.this, ((LiveCourse) intent.getSerializableExtra(UIStaticApi.BROADCAST_STATUS)).getId()).show();
		}
	};

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_module);
		// Only broadcasts with the first-download chapter action reach the receiver; this
		// registration must stay paired with unregisterReceiver in onDestroy.
		registerReceiver(receiver, new IntentFilter(UIStaticApi.ACTION_BROADCAST_CHAPTER_FIRST_DOWNLOAD));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling here stops a late response from calling setData on the adapter of a destroyed
		// activity.
		if (modulesSubscription != null && !modulesSubscription.isUnsubscribed()) {
			modulesSubscription.unsubscribe();
		}
		unregisterReceiver(receiver);
	}

	@Override
	protected void initView() {
		super.initView();

		// Placeholder title; initData replaces it with the goods name.
		titleBar.setTitleString("我的模块");
		titleBar.setOnActionListener(new TitleBar.OnActionListener() {

			@Override
			public void onActionRight() {
			}

			@Override
			public void onActionLeft() {
				finish();
			}
		});
	}

	@Override
	protected void initData() {
		super.initData();

		// The caller must supply a UserGoods.DataEntity under "goods"; it is dereferenced on the
		// next line with no null check.
		UserGoods.DataEntity goods = (UserGoods.DataEntity) getIntent().getSerializableExtra("goods");
		// String concatenation means a null name shows as the text "null" rather than throwing.
		titleBar.setTitleString("" + goods.getGoodsName());
		getMyModules(goods.getId());

		// The adapter is created after the request starts; onNext relies on the response being
		// delivered to the main thread only after this setup has run.
		module_list.setLayoutManager(new MyLinearLayoutManager(this));
		module_list.setHasFixedSize(false);
		module_list.setItemAnimator(new DefaultItemAnimator());
		adapter = new MyModuleAdapter(MyModuleActivity.this, goodsList, goods);
		module_list.setAdapter(adapter);
	}

	private void getMyModules(long id) {
		// The subscription is kept so onDestroy can cancel it.
		modulesSubscription = RequestService.createApiService().getUserModules(id)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<UserModules>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						// Failures are only logged; the list keeps whatever it showed before.
						e.printStackTrace();
					}

					@Override
					public void onNext(UserModules userModules) {
						// Keeps entries whose type is 1, e.g. types [1, 2, 1] give a list of the
						// first and third. goodsList is replaced, not appended, so a repeat
						// response does not duplicate entries.
						ArrayList<UserModules.DataEntity> list = new ArrayList<UserModules.DataEntity>();
						for(int i = 0;i<userModules.getData().size();i++){
							if(userModules.getData().get(i).getType() == 1){
								list.add(userModules.getData().get(i));
							}
						}
						goodsList = list;
						adapter.setData(goodsList);
					}
				});
	}

	/**
	 * Opens a filter dialog that can be dismissed by touching outside it; the listener is attached
	 * after show and only acts when a choice is made.
	 */
	private void showModuleSelect() {
		FilterModuleView view = new FilterModuleView(MyModuleActivity.this);
		view.setCanceledOnTouchOutside(true);
		view.show();
		view.setFilterListener(new FilterModuleView.FilterModuleClickListener() {
			@Override
			public void chooseListener(ArrayList<String> selectSubjectIds) {
				ArrayList<UserModules.DataEntity> myList = new ArrayList<>();
				// With no modules loaded the adapter is left unchanged; an empty selection instead
				// clears the shown list.
				if (goodsList.size() != 0) {
					for (int i = 0; i < goodsList.size(); i++) {
						for (int j = 0; j < selectSubjectIds.size(); j++) {
							if (goodsList.get(i).getSubjectId() == Long.parseLong(selectSubjectIds.get(j))) {
								myList.add(goodsList.get(i));
								break;
							}
						}
					}
					// Only the adapter gets the filtered list; goodsList stays complete for the
					// next filter.
					adapter.setData(myList);
				}
			}
		});
	}
}
