/*
 * Base for exam screens that colors the shared title bar and root layout by skin. initStyles looks
 * up the views and resolves day and night colors through initViews. It then applies the day set
 * when SPUtils reports the default skin and the night set otherwise. setStyle reapplies only the
 * title bar colors and reads the same fields, so initStyles must have run before it. The data,
 * view and listener init hooks are empty here.
 */
package com.draremex.sifaapplication.base;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.utils.SPUtils;

public class BaseExamSkinActivity extends BaseExamActivity {
	ImageView ivLeftButton,ivRightButton;
	/**
	 * Color ints resolved in initViews; the _night variants apply whenever the default skin is
	 * off.
	 */
	protected int  title_bar_bg_skin,title_text_color_skin,title_bar_bg_skin_night,title_text_color_skin_night,
	common_bg_color_skin,common_bg_color_skin_night;
	protected int cut_line_skin,cut_line_skin_night;
	LinearLayout rl_exam_root_box;
	RelativeLayout rlNavigationBar;
	TextView tvTitle;

	@Override
	protected void initData() {
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initTitlebar() {
		super.initTitlebar();
	}

	protected void initViews(){

		rl_exam_root_box = (LinearLayout)findViewById(R.id.rl_exam_root_box);
		rlNavigationBar = (RelativeLayout) findViewById(R.id.titlebar);
		tvTitle = (TextView) findViewById(R.id.top_title);

		ivLeftButton = (ImageView) findViewById(R.id.top_title_leftbtn);
		ivRightButton = (ImageView) findViewById(R.id.top_title_rightbtn);

		title_bar_bg_skin = getResources().getColor(R.color.white);
		title_text_color_skin = getResources().getColor(R.color.black);
		title_bar_bg_skin_night = getResources().getColor(R.color.exam_black);
		title_text_color_skin_night = getResources().getColor(R.color.c999999);
		common_bg_color_skin = getResources().getColor(R.color.f1f1f1);
		common_bg_color_skin_night = getResources().getColor(R.color.black);

		cut_line_skin = getResources().getColor(R.color.d2d2d2);
		cut_line_skin_night = getResources().getColor(R.color.c333333);
	}

	@Override
	protected void initStyles(){
			
		initViews();
		
		if (SPUtils.getInstance(this).isDefaultSkin()) {

			rlNavigationBar.setBackgroundColor(title_bar_bg_skin);
			tvTitle.setTextColor(title_text_color_skin);
			// The default branch leaves the left button icon as the layout sets it; only the night
			// skin swaps it.
			ivRightButton.setImageResource(R.drawable.more);

			rl_exam_root_box.setBackgroundColor(common_bg_color_skin);

		}else {
			rlNavigationBar.setBackgroundColor(title_bar_bg_skin_night);
			tvTitle.setTextColor(title_text_color_skin_night);
			ivLeftButton.setImageResource(R.drawable.login_back_night);
			ivRightButton.setImageResource(R.drawable.more);
			
			rl_exam_root_box.setBackgroundColor(common_bg_color_skin_night);
		}
	}
	
	
	@Override
	protected void setStyle(){		
		initView();
		
		if (SPUtils.getInstance(this).isDefaultSkin()) {
			rlNavigationBar.setBackgroundColor(title_bar_bg_skin);
			tvTitle.setTextColor(title_text_color_skin);
		}else {
			rlNavigationBar.setBackgroundColor(title_bar_bg_skin_night);
			tvTitle.setTextColor(title_text_color_skin_night);
		}
		
	}
}
