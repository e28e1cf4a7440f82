/*
 * Lets the user report an error in one exam question by choosing one of three error categories and
 * typing a description, and sends the report to the server. actionStart carries the question id in
 * the launch intent, and initData reads it and selects the first category. onClick keeps
 * mErrorType in step with the checkbox images. On submit it checks the network and the
 * description, then calls reportExamError with the category, the trimmed text and the id, shows
 * the server's message and closes.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.base.BaseSubscriber;
import com.draremex.sifaapplication.bean.ResponseBean;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.TitleBar;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReportExamErrorActivity extends BaseActivity {

	@Bind(R.id.titlebar)
	TitleBar mTitlebar;
	@Bind(R.id.iv_text_error_type)
	ImageView mIvTextErrorType;
	@Bind(R.id.ll_text_error_type)
	RelativeLayout mLlTextErrorType;
	@Bind(R.id.et_desc)
	EditText et_desc;
	@Bind(R.id.tv_character_count)
	TextView mTvCharacterCount;
	@Bind(R.id.iv_answer_error_type)
	ImageView mIvAnswerErrorType;
	@Bind(R.id.ll_answer_error_type)
	RelativeLayout mLlAnswerErrorType;
	@Bind(R.id.iv_analyze_error_type)
	ImageView mIvAnalyzeErrorType;
	@Bind(R.id.ll_analyze_error_type)
	RelativeLayout mLlAnalyzeErrorType;

	/**
	 * Category values sent as the error type. Each selectable row in onClick maps to one index,
	 * and index 0 is the default.
	 */
	private String[] examtypes = {"Character", "Answer", "Analysis"};
	/**
	 * Holds the examtypes entry currently shown as checked, and is passed unchanged to
	 * reportExamError.
	 */
	private String mErrorType;
    private long mQuestionId;

    @Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_exam_error);
		// Binding must follow setContentView so the annotated fields can be found in the inflated
		// layout. Until this runs they are null.
		ButterKnife.bind(this);
	}

	/**
	 * Only this launcher puts the questionId extra. A plain start without it makes initData fall
	 * back to id 0.
	 */
	public static void actionStart(Context context, long questionId) {
		Intent intent = new Intent(context, ReportExamErrorActivity.class);
		intent.putExtra("questionId", questionId);
		context.startActivity(intent);
	}

	@Override
	protected void initData() {
        mQuestionId = getIntent().getLongExtra("questionId", 0);
        // Starts on the first category and marks only that row's checkbox so the UI matches the
        // default.
        mErrorType = examtypes[0];
		mIvTextErrorType.setBackground(getResources().getDrawable(R.drawable.cb_check));
	}

	@Override
	protected void initListener() {
		mTitlebar.setOnActionListener(new TitleBar.OnActionListener() {

			@Override
			public void onImagerightActionClicked() {
			}

			@Override
			public void onBack() {
				finish();
			}

			@Override
			public void onTtextActionClicked() {
			}
		});

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Counts the raw text, spaces included, while submission sends the trimmed text.
                // For example, "  ab " shows 5 but sends "ab".
                mTvCharacterCount.setText(charSequence.length() + "");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        et_desc.addTextChangedListener(textWatcher);
	}

	@Override
	protected void initTitlebar() {
		super.initTitlebar();
		mTitlebar.setTitleString("我来纠错");
		mTitlebar.setTitlecolor(R.color.white);
		mTitlebar.setBackgroundss(R.color.ff5458);
		mTitlebar.setBackBtDrawable(R.drawable.back_white);
	}

	@Override
	@OnClick({R.id.ll_text_error_type, R.id.ll_answer_error_type, R.id.ll_analyze_error_type, R.id.bt_login})
	@Instrumented
	public void onClick(View view) {
		// Hands the click to the GrowingIO agent before the view-specific handling.
		VdsAgent.onClick(this, view);
		switch (view.getId()) {
		// Each category row sets mErrorType and swaps in the checked image for its own row only,
		// so exactly one row appears selected.
		case R.id.ll_text_error_type:
            mErrorType = examtypes[0];
			mIvTextErrorType.setBackground(getResources().getDrawable(R.drawable.cb_check));
			mIvAnswerErrorType.setBackground(getResources().getDrawable(R.drawable.cb_uncheck));
			mIvAnalyzeErrorType.setBackground(getResources().getDrawable(R.drawable.cb_uncheck));
			break;
		case R.id.ll_answer_error_type:
            mErrorType = examtypes[1];
			mIvTextErrorType.setBackground(getResources().getDrawable(R.drawable.cb_uncheck));
			mIvAnswerErrorType.setBackground(getResources().getDrawable(R.drawable.cb_check));
			mIvAnalyzeErrorType.setBackground(getResources().getDrawable(R.drawable.cb_uncheck));
			break;
		case R.id.ll_analyze_error_type:
            mErrorType = examtypes[2];
			mIvTextErrorType.setBackground(getResources().getDrawable(R.drawable.cb_uncheck));
			mIvAnswerErrorType.setBackground(getResources().getDrawable(R.drawable.cb_uncheck));
			mIvAnalyzeErrorType.setBackground(getResources().getDrawable(R.drawable.cb_check));
			break;
		case R.id.bt_login:
            // Without a network connection it shows a toast and returns before reading the text,
            // so no request is made.
            if (!NetworkUtils.isNetworkAvailable(ReportExamErrorActivity.this)) {
                ToastAlone.shortToast(ReportExamErrorActivity.this, "请检查网络");
                return;
            }

            String desc = et_desc.getText().toString().trim();
            // The check runs on the trimmed text, so a whitespace-only description is rejected the
            // same as an empty one.
            if (TextUtils.isEmpty(desc)) {
                ToastAlone.shortToast(ReportExamErrorActivity.this, "您还没有输入错误描述");
                return;
            }

            // The request runs on the io scheduler and its result comes back on the main thread,
            // where onNext shows the server's desc in a toast and finishes the activity.
            RequestService.createApiService()
                    .reportExamError(mErrorType, desc, mQuestionId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<ResponseBean>() {
                        @Override
                        public void onNext(ResponseBean responseBean) {
                            ToastAlone.shortToast(ReportExamErrorActivity.this, responseBean.desc);
                            finish();
                        }
                    });
			break;
		default:
			break;
		}
	}
}
