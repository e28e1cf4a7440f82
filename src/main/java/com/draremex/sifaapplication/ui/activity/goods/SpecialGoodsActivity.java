/*
 * Shows a list of offer goods that the caller passes in under "goods"; this screen makes no
 * request of its own. A "type" extra of 99 or 1 chooses the title. Offline, it shows a no-network
 * message and builds no list. Online, a null or empty list shows the no-data text instead of the
 * RecyclerView. Tapping an item opens GoodsDetailActivity, and the title bar's right action opens
 * the user's goods or the login screen.
 */
package com.draremex.sifaapplication.ui.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.goods.SailGoods;
import com.draremex.sifaapplication.ui.adapter.DiscoverGoodsListAdapter;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.widget.MyLinearLayoutManager;
import com.draremex.sifaapplication.widget.TitleBar;

import java.util.ArrayList;

//99元，1元的超值专区课程
public class SpecialGoodsActivity extends BaseActivity {
	@Bind(R.id.titlebar)
	TitleBar titleBar;
	@Bind(R.id.id_goods_list)
	RecyclerView goods_list;
	@Bind(R.id.tv_no_net)
	TextView tv_no_net;
	@Bind(R.id.id_no_data)
	TextView tv_no_data;

	private DiscoverGoodsListAdapter adapter;
	private ArrayList<SailGoods.DataEntity> goodsList = new ArrayList<>();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_specialgoods);
	}

	@Override
	protected void initView() {
		super.initView();
		titleBar.setOnActionListener(new TitleBar.OnActionListener() {
			@Override
			public void onActionRight() {
				// A stored user counts as logged in. Otherwise the right action opens the login
				// screen.
				if (spUtils.getUser() != null) {
					startActivity(new Intent(SpecialGoodsActivity.this, MyGoodsActivity.class));
				} else {
					startActivity(new Intent(SpecialGoodsActivity.this, com.draremex.yijian.login.login.LoginActivity.class));
				}

			}

			// The left action just closes this screen.
			@Override
			public void onActionLeft() {
				finish();
			}
		});
	}

	@Override
	protected void initData() {
		super.initData();
		// The default 0, like any value other than 99 or 1, leaves the title unchanged.
		int type = getIntent().getIntExtra("type", 0);
		if (99 == type) {
			titleBar.setTitleString("99元超值套餐");
		} else if (type == 1) {
			titleBar.setTitleString("1元超值体验");
		}

		// The network check only decides what is visible; offline, the adapter is never created
		// and the list stays empty.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			tv_no_net.setVisibility(View.VISIBLE);
			goods_list.setVisibility(View.GONE);
		} else {
			tv_no_net.setVisibility(View.GONE);
			goods_list.setVisibility(View.VISIBLE);

			// Unchecked cast: the caller must put an ArrayList of SailGoods.DataEntity under
			// "goods".
			goodsList = (ArrayList<SailGoods.DataEntity>) getIntent().getSerializableExtra("goods");
			// A null extra or an empty list both show the no-data text, e.g. an empty list hides
			// the RecyclerView.
			if (goodsList == null || (goodsList != null && goodsList.size() <= 0)) {
				//没有课程
				tv_no_data.setVisibility(View.VISIBLE);
				goods_list.setVisibility(View.GONE);
			} else {
				tv_no_data.setVisibility(View.GONE);
				goods_list.setVisibility(View.VISIBLE);
			}

			// The adapter is built even when there is no data, because only visibility reflects
			// the empty case.
			goods_list.setLayoutManager(new MyLinearLayoutManager(this));
			goods_list.setHasFixedSize(false);
			goods_list.setItemAnimator(new DefaultItemAnimator());
			adapter = new DiscoverGoodsListAdapter(SpecialGoodsActivity.this, goodsList);
			goods_list.setAdapter(adapter);
			// The tapped entry is passed on under "goods", the same key used by the detail links
			// in the gift screen.
			adapter.setOnItemClickListener(new DiscoverGoodsListAdapter.RecyclerViewOnItemClickListener() {
				@Override
				public void setOnItemClickListener(View view, SailGoods.DataEntity info) {
					Intent intent = new Intent(SpecialGoodsActivity.this, GoodsDetailActivity.class);
					intent.putExtra("goods", info);
					startActivity(intent);
				}
			});
		}
	}
}
