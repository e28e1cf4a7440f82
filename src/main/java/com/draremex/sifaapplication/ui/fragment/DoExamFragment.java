/*
 * Shows one exam question and, when the mode allows, its analysis. initDatas reads the Exam and
 * its position and mode arguments, fills the title, material, options and type badge, and calls
 * processShowExam to decide whether the answer block opens at once. Otherwise the block opens
 * later through showAnalyze, which runs when the user picks a single-choice option or taps the
 * look-answer button. A local broadcast reruns initStyles, which recolors the views, rerenders the
 * cached answer lines and reapplies the badge and font sizes. Audio (MediaPlayer) and video
 * (Vitamio VideoView) share one Timer and TimerTask pair that moves their seek bars about once per
 * second.
 */
package com.draremex.sifaapplication.ui.fragment;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.base.BaseExamFragment;
import com.draremex.sifaapplication.bean.exam.Exam;
import com.draremex.sifaapplication.bean.exam.ExamRecord;
import com.draremex.sifaapplication.bean.exam.QuestionAnalysisVO;
import com.draremex.sifaapplication.common.Constants;
import com.draremex.sifaapplication.common.SyncManager;
import com.draremex.sifaapplication.common.SyncService;
import com.draremex.sifaapplication.ui.activity.exam.DayExamActivity;
import com.draremex.sifaapplication.ui.activity.exam.ExamDetailActivity;
import com.draremex.sifaapplication.ui.activity.exam.ReportExamErrorActivity;
import com.draremex.sifaapplication.ui.adapter.TwoColumnTagAdapter;
import com.draremex.sifaapplication.utils.DensityUtil;
import com.draremex.sifaapplication.utils.ExamUtil;
import com.draremex.sifaapplication.utils.ScreenUtils;
import com.draremex.sifaapplication.utils.StringUtils;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.draremex.sifaapplication.widget.MyGridView;
import com.draremex.sifaapplication.widget.OptionView;
import com.draremex.sifaapplication.widget.TextViewForImg.TiikuDataView;

import io.vov.vitamio.widget.VideoView;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @file
 * @brief 答题界面
 */
public class DoExamFragment extends BaseExamFragment implements MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, View.OnClickListener, AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener, OptionView.OnOptionClickListener, io.vov.vitamio.MediaPlayer.OnPreparedListener {

	@Bind(R.id.iv_topic)
	ImageView iv_topic;

	@Bind(R.id.iv_analysis)
	ImageView iv_analysis;

	@Bind(R.id.iv_test)
	ImageView iv_test;

	@Bind(R.id.tv_reference_resolution)
	TextView tv_reference_resolution;

	@Bind(R.id.tv_topic_statistics)
	TextView tv_topic_statistics;

	@Bind(R.id.tv_test_center)
	TextView tv_test_center;

	@Bind(R.id.ll_exam_header_box)
	LinearLayout ll_exam_header_box;

	@Bind(R.id.ll_analyze_box)
	LinearLayout ll_analyze_box;

	@Bind(R.id.ll_answer_exam_hint)
	LinearLayout ll_answer_exam_hint;

	@Bind(R.id.ll_me_answer_box)
	LinearLayout ll_me_answer_box;

	@Bind(R.id.ll_look_answer)
	LinearLayout ll_look_answer;

	@Bind(R.id.view_line3)
	View view_line3;

	/**
	 * This fragment is the option widget's click listener and gets onOptionClick after each
	 * choice; showAnalyze calls computerExam on it whether or not setData was ever called.
	 */
	@Bind(R.id.ov_option)
	OptionView ov_option;

	@Bind(R.id.tv_method_type1)
	TextView tv_method_type1;

	@Bind(R.id.tv_method_type)
	TextView tv_method_type;

	/**
	 * Rich question title; initDatas caps its images at screen width and makes links and images
	 * clickable.
	 */
	@Bind(R.id.tv_exam_title)
	TiikuDataView tvExamTitle;

	@Bind(R.id.tv_right_answer)
	TextView tvRightAnswer;

	@Bind(R.id.tv_my_answer)
	TextView tvMyAnswer;

	@Bind(R.id.tv_exam_analyze)
	TiikuDataView tvExamAnalyze;

	@Bind(R.id.id_look_answer)
	TextView lookAnswer;

	@Bind(R.id.ll_tag_cloud_box)
	MyGridView ll_tag_cloud_box;

	@Bind(R.id.sv)
	ScrollView sv;

	@Bind(R.id.ll_related_box)
	LinearLayout ll_related_box;

	@Bind(R.id.tv_chapter_name)
	TextView tvChapterName;

	@Bind(R.id.tv_exam_pos)
	TextView tvExamPos;

	@Bind(R.id.tv_exam_count)
	TextView tvExamCount;

	@Bind(R.id.tv_zg_hint1)
	TextView tv_zg_hint1;//材料题提示问题

	@Bind(R.id.tv_exam_do_info)
	TextView tvExamDoInfo;
	@Bind(R.id.rl_title_header_bg)
	RelativeLayout rl_title_header_bg;
	@Bind(R.id.rl_method_title_wrapper)
	LinearLayout rlMethodTitleWrapper;
	@Bind(R.id.line_view)
	View line_view;

	@Bind(R.id.ll_analyze_statistics)
	LinearLayout mLlAnalyzeStatistics;

	/**
	 * When a record exists, showAnalyze writes the stored answer back into this box for free-text
	 * questions.
	 */
	@Bind(R.id.et_material_answer_content)
	EditText et_material_answer_content;//主观做题结果
	@Bind(R.id.ll_tiku)
	LinearLayout ll_tiku;
	@Bind(R.id.tv_exam_answer_content)
	TiikuDataView tv_exam_answer_content;//材料内容

	@Bind(R.id.id_video_play)
	ImageView video_play;

	@Bind(R.id.id_video_x)
	ImageView video_x;

	@Bind(R.id.id_video_current_time)
	TextView video_current_time;

	@Bind(R.id.id_video_time)
	TextView video_time;

	@Bind(R.id.id_video_sk)
	SeekBar video_sk;

	@Bind(R.id.id_audio_play)
	ImageView audio_play;

	@Bind(R.id.id_audio_x)
	ImageView audio_x;

	@Bind(R.id.id_audio_current_time)
	TextView audio_current_time;

	@Bind(R.id.id_audio_time)
	TextView audio_time;

	@Bind(R.id.sk)
	SeekBar audio_sk;

	@Bind(R.id.id_audio_pop)
	LinearLayout audio_pop_linearlayout;

	@Bind(R.id.id_audio_video)
	ImageView audio_video;

	@Bind(R.id.rl_video_box)
	RelativeLayout video_relativelayout;

	@Bind(R.id.tv_report_exam_error)
	TextView mTvReportExamError;

	/**
	 * Vitamio video view whose prepared callback is the io.vov.vitamio onPrepared overload below.
	 */
	@Bind(R.id.videoView)
	VideoView videoView;
	/**
	 * Created in initDatas, stopped and released in onDestroy and then set to null; timerHandler
	 * checks for null before it polls the player.
	 */
	MediaPlayer mediaPlayer;

	/**
	 * The question shown, read from the "data" argument; showAnalyze overwrites the status of its
	 * ExamRecord with RIGHT or ERROR.
	 */
	private Exam data;

	private TwoColumnTagAdapter adapter;//侧滑标签list
	private QuestionAnalysisVO analysisVO; //解析对象
	private String correctRate;//正确率
	private String easyErrorAnswer;//易错答案
	private int hasdoneNum;//已做人数
	/**
	 * Set to true by showAnalyze when the stored answer differs from the correct one, including
	 * when the correct answer is null.
	 */
	private boolean isCurrentExamError;

	/**
	 * Both are cached by showAnalyze so that initStyles can rebuild the answer lines with the
	 * other skin's string resources; both stay null until the analysis has been shown once.
	 */
	private String userChoiceOptionString, examResult;

	/**
	 * Posted once per tick by the audio TimerTask; timerHandler then reads the player position on
	 * its own thread.
	 */
	protected static final int WHAT_INCREASE = 1;
	private static final String UNKNOWN = "\u672a\u77e5";
	private static final String HTTP_PREFIX = "http://";

	/**
	 * Last polled playback position in milliseconds, written by both the audio handler and the
	 * video task.
	 */
	private int progress;
	private boolean isRight = false;
	private boolean isAnalyze = false;
	/**
	 * Set to true in initDatas, so lookAudioVideo always takes the audio branch.
	 */
	private boolean isAudio = false;

	/**
	 * Shared by audio and video: each onPrepared calls cleanTimer before it schedules a new task,
	 * so at most one polling task runs at a time.
	 */
	private TimerTask watchTask;
	private Timer watchTimer;

	/**
	 * pos is the 1-based number shown to the user (realPos + 1), and count is shown as "/count";
	 * realPos stays 0-based because computerExamRight uses it to index Constants.EXAM_DATA.
	 */
	private int pos, count;
	int realPos;

	/**
	 * Meaning as used below: 1 is paper mode (isPaper), 2 is the daily question and 3 selects the
	 * fixed chapter label; a nonzero browseMode means browse mode (isBrowser).
	 */
	private int examStatus;
	protected int browseMode;
	private SyncManager syncManager;

	/**
	 * Host and path split out of the last URL given to playVideo.
	 */
	private String realPath, realEndpoint;

	private LocalBroadcastManager mLocalBroadcastManager;

	/**
	 * Registered in initDatas and unregistered in onDestroy.
	 */
	private BroadcastReceiver mReceiver;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Binds against the root returned by the base class; any code that touches an @Bind field
		// depends on this having run first.
		View v = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.bind(this, v);
		return v;
	}

	@Override
	protected View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating with a null parent means the root's layout_* attributes are not resolved
		// against a container.
		return inflater.inflate(R.layout.fragment_do_exam, null);
	}

	@Override
	protected void initDatas() {
		super.initDatas();
		syncManager = SyncService.getSyncManager(SiFaApplication.getContext());
		//注册广播
		mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
		IntentFilter intentFilter = new IntentFilter();
		// The skin-change broadcast only calls initStyles, which recolors the views in place
		// without rebuilding the fragment.
		intentFilter.addAction("ACTION_CHANGE_SKIN");
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				initStyles();
			}
		};
		mLocalBroadcastManager.registerReceiver(mReceiver, intentFilter);

		// Images inside the three rich-text views are capped at the screen width so they cannot
		// overflow horizontally.
		tvExamAnalyze.setMaxImageWidth(ScreenUtils.getScreenWidth(getActivity()));
		tvExamTitle.setMaxImageWidth(ScreenUtils.getScreenWidth(getActivity()));
		tv_exam_answer_content.setMaxImageWidth(ScreenUtils.getScreenWidth(getActivity()));
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

		tvExamAnalyze.setImageClickable(true);
		tvExamAnalyze.setMovementMethod(LinkMovementMethod.getInstance());
		tvExamTitle.setImageClickable(true);
		tvExamTitle.setMovementMethod(LinkMovementMethod.getInstance());
		tv_exam_answer_content.setImageClickable(true);
		tv_exam_answer_content.setMovementMethod(LinkMovementMethod.getInstance());

		// The arguments must carry a Serializable Exam under "data"; a missing int key reads as 0,
		// so with no STATUS the chapter line falls back to the part title, and with no
		// BROWSER_MODE the screen is not in browse mode.
		Bundle data = getArguments();
		this.data = (Exam) data.getSerializable("data");
		realPos = data.getInt("pos");
		examStatus = data.getInt("STATUS");
		browseMode = data.getInt("BROWSER_MODE");
		count = data.getInt("count");
		isAudio = true;
		// Example: realPos 4 with count 20 shows "5" followed by "/20".
		pos = realPos + 1;
		// setExamType reads data and examStatus, so it must come after both are assigned above.
		setExamType();
		if (ExamUtil.isMaterial(this.data.getIsMaterial())) {
			ll_tiku.setVisibility(View.VISIBLE);
			tv_exam_answer_content.setText(this.data.getMaterialName());
		} else {
			ll_tiku.setVisibility(View.GONE);
		}

		//设置章节标题文本
		if (examStatus == 3) {
			tvChapterName.setText(R.string.zn_zj);
		} else if (examStatus == 2) {
			tvChapterName.setText(R.string.vd_mryt);
		} else if (examStatus == 1) {
			tvChapterName.setText(this.data.getPaperNameTitle());
		} else {
			tvChapterName.setText(this.data.getPartTitle());
		}
		tvExamPos.setText("" + pos);
		tvExamCount.setText("/" + count);
		//填充解析
		if (TextUtils.isEmpty(this.data.getAnalysis())) {
			// With no analysis text, the analysis area shows the correct-answer string instead.
			tvExamAnalyze.setText(this.data.getExamResult());
		} else {
			tvExamAnalyze.setText(this.data.getAnalysis());
		}

		// Any font setting other than "middle" or "large", including "small" or an unknown value,
		// leaves the sp_13 size; the result is passed to the option widget.
		String fontSize = spUtils.getFontSize();
		int size_13 = (int) getFontSize(R.dimen.sp_13);
		if ("small".equals(fontSize)) {
			size_13 = (int) getFontSize(R.dimen.sp_13);
		} else if ("middle".equals(fontSize)) {
			size_13 = (int) getFontSize(R.dimen.sp_14);
		} else if ("large".equals(fontSize)) {
			size_13 = (int) getFontSize(R.dimen.sp_16);
		}

		List<Exam.ExamOptionVosEntity> examOptions = this.data.getExamOptionVos();

		//选项列表
		if ((examOptions != null && examOptions.size() > 0) || "Yes".equals(this.data.getIsMaterial())) {
			ov_option.setOnOptionClickListener(this);
			// The third argument becomes false only outside paper mode while browsing: paper gives
			// true, non-paper and browsing gives false, non-paper and not browsing gives true.
			ov_option.setData(this.data, realPos, isPaper() ? true : (isBrowser() ? false : true), isPaper(), isBrowser(), spUtils.isDefaultSkin(), size_13);
		}

		// Answer-type questions with no options get a free-text box. Every change that leaves
		// non-empty text asks the answering screen (ExamDetailActivity) to show its bottom popup;
		// the daily question (STATUS 2, in DayExamActivity) keeps its look-answer button instead.
		if (ExamUtil.isAnswerExam(this.data.getQuestionTypeName()) && (examOptions == null || examOptions.size() == 0)) {
			ll_answer_exam_hint.setVisibility(View.VISIBLE);
			if (et_material_answer_content != null) et_material_answer_content.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// This fires on every keystroke while the text is non-empty, so the popup is
					// requested again and again; clearing the text does not hide it.
					if (!TextUtils.isEmpty(s) && examStatus != 2) {
						((ExamDetailActivity) getActivity()).showBottomPopup(true);
					}
				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});
		} else {
			ll_answer_exam_hint.setVisibility(View.GONE);
		}

		//在考试中有需要直接显示答案的
		if (isPaper()) {
			// Paper mode opens the answer block at start only while browsing; in every other mode
			// processShowExam decides.
			if (isBrowser()) {
				processShowExam();
			}
		} else {
			processShowExam();
		}

		//填充侧滑标签
		adapter = new TwoColumnTagAdapter(getActivity(), this.data.getOutlineVos());
		// The tag grid shows the question's outline entries; a tap opens showExamCenterDialog for
		// the same list position.
		ll_tag_cloud_box.setAdapter(adapter);
		ll_tag_cloud_box.setOnItemClickListener(this);
	}

	@Override
	protected void initListener() {
		// Dereferences mediaPlayer, so it needs initDatas to have created the player first.
		super.initListener();
		audio_x.setOnClickListener(this);
		audio_play.setOnClickListener(this);
		audio_current_time.setOnClickListener(this);
		audio_time.setOnClickListener(this);
		video_play.setOnClickListener(this);
		video_x.setOnClickListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setOnInfoListener(this);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnSeekCompleteListener(this);
		audio_sk.setOnSeekBarChangeListener(this);
		videoView.setOnPreparedListener(this);
		// Video gets its own seek listener because the fragment's own SeekBar callbacks drive the
		// audio player.
		video_sk.setOnSeekBarChangeListener(videoSeekBarListener);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void setExamType() {
		// The daily question hides the chapter and position header.
		if (examStatus == 2) {
			rl_title_header_bg.setVisibility(View.GONE);
		}
		// Only the exact string "No" counts as non-material; null or any other value takes the
		// material branch.
		if ("No".equals(data.getIsMaterial())) {
			switch (data.getQuestionTypeId()) {
			case 1115://单选题
				if (spUtils.isDefaultSkin()) {
					tv_method_type.setBackgroundResource(R.drawable.bg_question_type_single);
					tv_method_type.setTextColor(getResources().getColor(R.color.white));
				} else {
					tv_method_type.setBackgroundResource(R.drawable.bg_question_type_single_night);
					tv_method_type.setTextColor(getResources().getColor(R.color.d4d4d4));
				}
				break;
			case 1117://多选题
				if (spUtils.isDefaultSkin()) {
					tv_method_type.setBackgroundResource(R.drawable.bg_question_type_multi);
					tv_method_type.setTextColor(getResources().getColor(R.color.white));
				} else {
					tv_method_type.setBackgroundResource(R.drawable.bg_question_type_multi_night);
					tv_method_type.setTextColor(getResources().getColor(R.color.d4d4d4));
				}
				break;
			case 1119://多选题
				if (spUtils.isDefaultSkin()) {
					tv_method_type.setBackgroundResource(R.drawable.bg_question_type_multi);
					tv_method_type.setTextColor(getResources().getColor(R.color.white));
				} else {
					tv_method_type.setBackgroundResource(R.drawable.bg_question_type_multi_night);
					tv_method_type.setTextColor(getResources().getColor(R.color.d4d4d4));
				}
				break;
			// Type 1127 shows look-answer outside paper mode and uses the "other" badge.
			case 1127:
				if (!isPaper()) lookAnswer.setVisibility(View.VISIBLE);
				if (spUtils.isDefaultSkin()) {
					tv_method_type.setBackgroundResource(R.drawable.bg_question_type_other);
					tv_method_type.setTextColor(getResources().getColor(R.color.white));
				} else {
					tv_method_type.setBackgroundResource(R.drawable.bg_question_type_other_night);
					tv_method_type.setTextColor(getResources().getColor(R.color.d4d4d4));
				}
				break;
			// Other non-material types also force look-answer to the day colors. Because
			// initStyles calls setExamType after its own look-answer styling, these values win for
			// such types in either skin.
			default:
				if (!isPaper()) lookAnswer.setVisibility(View.VISIBLE);
				lookAnswer.setEnabled(true);
				lookAnswer.setTextColor(getResources().getColor(R.color.white));
				lookAnswer.setBackground(getResources().getDrawable(R.drawable.bg_look_answer));
				if (spUtils.isDefaultSkin()) {
					tv_method_type.setBackgroundResource(R.drawable.bg_question_type_multi);
					tv_method_type.setTextColor(getResources().getColor(R.color.white));
				} else {
					tv_method_type.setBackgroundResource(R.drawable.bg_question_type_other);
					tv_method_type.setTextColor(getResources().getColor(R.color.d4d4d4));
				}
				break;
			}
		} else {
			switch (data.getQuestionTypeId()) {
			case 1115://单选题
				if (spUtils.isDefaultSkin()) {
					tv_method_type1.setBackgroundResource(R.drawable.bg_question_type);
					tv_method_type.setBackgroundResource(R.drawable.bg_question_type_single);
					tv_method_type.setTextColor(getResources().getColor(R.color.white));
				} else {
					tv_method_type1.setBackgroundResource(R.drawable.bg_question_type_night);
					tv_method_type.setBackgroundResource(R.drawable.bg_question_type_single_night);
					tv_method_type.setTextColor(getResources().getColor(R.color.d4d4d4));
				}
				break;
			case 1117://多选题
				if (spUtils.isDefaultSkin()) {
					tv_method_type1.setBackgroundResource(R.drawable.bg_question_type);
					tv_method_type.setBackgroundResource(R.drawable.bg_question_type_multi);
					tv_method_type.setTextColor(getResources().getColor(R.color.white));
				} else {
					tv_method_type1.setBackgroundResource(R.drawable.bg_question_type_night);
					tv_method_type.setBackgroundResource(R.drawable.bg_question_type_multi_night);
					tv_method_type.setTextColor(getResources().getColor(R.color.d4d4d4));
				}
				break;
			case 1119://多选题
				if (spUtils.isDefaultSkin()) {
					tv_method_type1.setBackgroundResource(R.drawable.bg_question_type);
					tv_method_type.setBackgroundResource(R.drawable.bg_question_type_multi);
					tv_method_type.setTextColor(getResources().getColor(R.color.white));
				} else {
					tv_method_type1.setBackgroundResource(R.drawable.bg_question_type_night);
					tv_method_type.setBackgroundResource(R.drawable.bg_question_type_multi_night);
					tv_method_type.setTextColor(getResources().getColor(R.color.d4d4d4));
				}
				break;
			default:
				if (spUtils.isDefaultSkin()) {
					tv_method_type1.setBackgroundResource(R.drawable.bg_question_type);
					tv_method_type.setBackgroundResource(R.drawable.bg_question_type_other);
					tv_method_type.setTextColor(getResources().getColor(R.color.white));
				} else {
					tv_method_type1.setBackgroundResource(R.drawable.bg_question_type_night);
					tv_method_type.setBackgroundResource(R.drawable.bg_question_type_other_night);
					tv_method_type.setTextColor(getResources().getColor(R.color.d4d4d4));
				}
				break;
			}
		}

		// For non-choice types, look-answer appears only outside paper mode and while the analysis
		// box is still hidden. For choice types it is hidden, then re-enabled from data.isSelect()
		// when the question's own isPaper flag is not 1. This is a different check from isPaper(),
		// which tests examStatus.
		if (data.getQuestionTypeId() != 1115 && data.getQuestionTypeId() != 1117 && data.getQuestionTypeId() != 1119) {
			if (!isPaper() && ll_analyze_box.getVisibility() == View.GONE) {
				lookAnswer.setVisibility(View.VISIBLE);
				lookAnswer.setEnabled(true);
			}
		} else {
			lookAnswer.setVisibility(View.GONE);
			if (data.getIsPaper() != 1 && ll_analyze_box.getVisibility() == View.GONE) {
				//不是模拟考试才有这个
				enableAnalyzeButton(data.isSelect());
			}
		}

		// The badge text comes from ExamUtil's mapping of the type id, and the title is set after
		// the styling.
		String typeName = ExamUtil.parseTypeIdToStr(data.getQuestionTypeId());
		//设置考试类型的文本
		tv_method_type.setText(typeName);

		//设置题目内容
		tvExamTitle.setText(data.getTitle());
	}

	@Override
	protected void initStyles() {
		super.initStyles();
		Resources myResources = getResources();
		if (spUtils.isDefaultSkin()) {
			int tab_transparent_white = myResources.getColor(R.color.cut_line_skin);
			int gray_c_a5a5a5 = myResources.getColor(R.color.a5a5a5);
			int c_text_333 = myResources.getColor(R.color.c333333);
			int c_text_666 = myResources.getColor(R.color.c666666);
			int c_bg_f8 = myResources.getColor(R.color.f8f8f8);
			int c_text_4b4b4b = myResources.getColor(R.color.c4b4b4b);
			int c_bg_f5f5f5 = myResources.getColor(R.color.f5f5f5);
			int white = myResources.getColor(R.color.white);
			int zg_no_pass = myResources.getColor(R.color.ff5458);
			int dadada = myResources.getColor(R.color.dadada);
			lookAnswer.setTextColor(getResources().getColor(R.color.white));
			lookAnswer.setBackgroundResource(R.drawable.bg_look_answer);
			sv.setBackgroundColor(c_bg_f5f5f5);
			rlMethodTitleWrapper.setBackgroundColor(white);
			rl_title_header_bg.setBackgroundColor(c_bg_f5f5f5);
			ll_exam_header_box.setBackgroundColor(c_bg_f5f5f5);
			ll_tiku.setBackgroundColor(white);
			line_view.setBackgroundColor(c_bg_f5f5f5);
			ll_analyze_box.setBackgroundColor(white);
			ll_look_answer.setBackgroundColor(c_bg_f5f5f5);
			tvChapterName.setTextColor(c_text_666);
			tvExamPos.setTextColor(c_text_4b4b4b);
			tvExamCount.setTextColor(gray_c_a5a5a5);
			tvExamTitle.setTextColor(c_text_4b4b4b);
			tv_zg_hint1.setBackgroundColor(tab_transparent_white);
			ll_answer_exam_hint.setBackgroundColor(white);
			et_material_answer_content.setBackgroundColor(c_bg_f5f5f5);
			tvRightAnswer.setTextColor(c_text_333);
			tvMyAnswer.setTextColor(c_text_333);
			tvExamDoInfo.setTextColor(c_text_666);
			tvExamAnalyze.setTextColor(c_text_666);
			mTvReportExamError.setTextColor(myResources.getColor(R.color.ff5458));
			iv_topic.setImageResource(R.drawable.icon_question_text);
			iv_test.setImageResource(R.drawable.icon_examine_text);
			iv_analysis.setImageResource(R.drawable.icon_explain_text);
			tv_topic_statistics.setTextColor(c_text_4b4b4b);
			tv_reference_resolution.setTextColor(c_text_4b4b4b);
			tv_test_center.setTextColor(c_text_4b4b4b);
			view_line3.setBackgroundColor(dadada);
			// The answer lines are only rebuilt once showAnalyze has cached the user's choice;
			// before that they keep their layout text.
			if (userChoiceOptionString != null) {
				if (userChoiceOptionString.equals(data.getExamResult())) {
					tvMyAnswer.setText(Html.fromHtml(getString(R.string.q_m_my_answer_is_right, userChoiceOptionString)));
				} else {
					tvMyAnswer.setText(Html.fromHtml(getString(R.string.q_m_my_answer_is, userChoiceOptionString)));
				}
			}
			if (examResult != null) {
				tvRightAnswer.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is, examResult)));
			}
		} else {
			int background = getResources().getColor(R.color.common_bg_color_skin_night);
			// Both names read the same color resource, so the header box and the scroll background
			// share one night color.
			int text_2A2A2A = getResources().getColor(R.color.c_20282f);
			int text_313A44 = getResources().getColor(R.color.c_20282f);
			int tab_text_color = getResources().getColor(R.color.tab_text_color_activity_night);
			int time_text = getResources().getColor(R.color.c4f5b5d);

			int c_6a7374 = getResources().getColor(R.color.c_6a7374);
			int white = getResources().getColor(R.color.ffffff);
			int c303b45 = getResources().getColor(R.color.c303b45);
			lookAnswer.setTextColor(getResources().getColor(R.color.ad5c53));
			lookAnswer.setBackgroundResource(R.drawable.bg_unlook_night_answer);
			sv.setBackgroundColor(text_313A44);
			rl_title_header_bg.setBackgroundColor(text_313A44);
			rlMethodTitleWrapper.setBackgroundColor(c303b45);
			ll_exam_header_box.setBackgroundColor(text_2A2A2A);
			ll_analyze_box.setBackgroundColor(text_2A2A2A);
			ll_look_answer.setBackgroundColor(background);
			ll_tiku.setBackgroundColor(c303b45);
			line_view.setBackgroundColor(c303b45);
			tvChapterName.setTextColor(c_6a7374);
			tvExamPos.setTextColor(time_text);
			tvExamCount.setTextColor(time_text);
			tvExamTitle.setTextColor(time_text);
			tvRightAnswer.setTextColor(time_text);
			tvMyAnswer.setTextColor(time_text);
			tvExamDoInfo.setTextColor(time_text);
			tvExamAnalyze.setTextColor(time_text);
			mTvReportExamError.setTextColor(getResources().getColor(R.color.ad5c53));
			tv_zg_hint1.setBackgroundColor(background);
			ll_answer_exam_hint.setBackgroundColor(c303b45);
			et_material_answer_content.setBackgroundColor(text_313A44);
			iv_topic.setImageResource(R.drawable.night_topic);
			iv_analysis.setImageResource(R.drawable.night_analysis);
			iv_test.setImageResource(R.drawable.night_test);
			tv_topic_statistics.setTextColor(getResources().getColor(R.color.c_6a7374));
			tv_reference_resolution.setTextColor(getResources().getColor(R.color.c_6a7374));
			tv_test_center.setTextColor(getResources().getColor(R.color.c_6a7374));
			view_line3.setBackgroundColor(getResources().getColor(R.color.c_414f5b));
			if (userChoiceOptionString != null) {
				if (userChoiceOptionString.equals(data.getExamResult())) {
					tvMyAnswer.setText(Html.fromHtml(getString(R.string.q_m_my_answer_is_right_night, userChoiceOptionString)));
				} else {
					tvMyAnswer.setText(Html.fromHtml(getString(R.string.q_m_my_answer_is_night, userChoiceOptionString)));
				}
			}
			if (examResult != null) {
				tvRightAnswer.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is_night, examResult)));
			}
		}

		//设置考试类型的文本
		if (data != null) {
			// data is null until initDatas has read the arguments, so the badge is only restyled
			// once a question exists.
			setExamType();
		}

		int drawableResId;
		if (spUtils.isDefaultSkin()) {
			drawableResId = R.string.q_m_exam_statistics;
		} else {
			drawableResId = R.string.q_m_exam_statistics_night;
		}

		if (analysisVO != null) {
			// Unlike showAnalyze, this path treats the literal string "null" as missing: for
			// example, an easy-error answer of "null" shows the no_data string in its place.
			hasdoneNum = data.getAnalysisVO().getDoneCustomerCount();
			easyErrorAnswer = analysisVO.getEasyErrorAnswer();
			if ("null".equals(easyErrorAnswer)) {
				tvExamDoInfo.setText(Html.fromHtml(getString(drawableResId, hasdoneNum, correctRate, getString(R.string.no_data))));
			} else {
				tvExamDoInfo.setText(Html.fromHtml(getString(drawableResId, hasdoneNum, correctRate, easyErrorAnswer)));
			}
		} else {
			tvExamDoInfo.setText(Html.fromHtml(getString(drawableResId, hasdoneNum, correctRate, UNKNOWN)));
		}

		// notifyDataSetChanged makes the tag cells redraw for the new skin.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}

		String fontSize = spUtils.getFontSize();
		if ("small".equals(fontSize)) {
			tvExamTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13));
			tvRightAnswer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13));
			tvMyAnswer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13));
			tv_exam_answer_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13));
			tvExamAnalyze.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13));
			tvExamPos.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_18));
			tvExamCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_12));
			tvExamDoInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_12));
			if (ov_option != null) ov_option.changeSkin(spUtils.isDefaultSkin(), (int) getFontSize(R.dimen.sp_13));
		} else if ("middle".equals(fontSize)) {
			tvExamTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_14));
			tvRightAnswer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_14));
			tvMyAnswer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_14));
			tv_exam_answer_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_14));
			tvExamAnalyze.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_14));
			tvExamPos.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_20));
			tvExamCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13));
			tvExamDoInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13));
			if (ov_option != null) ov_option.changeSkin(spUtils.isDefaultSkin(), (int) getFontSize(R.dimen.sp_14));
		} else if ("large".equals(fontSize)) {
			tvExamTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_16));
			tvRightAnswer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_16));
			tvMyAnswer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_16));
			tv_exam_answer_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_16));
			tvExamAnalyze.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_16));
			tvExamPos.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_22_5));
			tvExamCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_15));
			tvExamDoInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_15));
			if (ov_option != null) ov_option.changeSkin(spUtils.isDefaultSkin(), (int) getFontSize(R.dimen.sp_16));
		}
	}

	@Override
	public void onOptionClick(View view) {
		if (this.data.getQuestionTypeId() == 1115) {//单选
			//选中答案后，解析显示区直接显示出来，不需要显示查看答案按钮
			if (this.data.getIsPaper() != 1) {//不是模拟考试就直接显示解析
				showAnalyze();
			} else {
				//模拟考试选择完选项之后，延迟跳转下一题
				((ExamDetailActivity) getActivity()).delayShowNextQuestion();
			}

		} else {
			//选中答案后，解析显示区域依旧是隐藏不可见的状态，然后需要显示查看答案按钮（不是模拟考试）
			if (this.data.getIsPaper() != 1) {//不是模拟考试确保查看答案是可见的
				enableAnalyzeButton(this.data.isSelect());
			}
		}

	}

	@OnClick(R.id.id_look_answer)
	public void look_answer(View v) {
		showAnalyze();
		lookAnswer.setVisibility(View.GONE);
	}

	@OnClick(R.id.id_audio_video)
	public void lookAudioVideo(View v) {
		//播放音频、视频
		if (!isAudio) {
			video_relativelayout.setVisibility(View.VISIBLE);
			String url = "http://video.example/1511/MOJYVHLK/MOJYVHLK_phone/MOJYVHLK_phone.m3u8";
			playVideo(url);
		} else {
			audio_pop_linearlayout.setVisibility(View.VISIBLE);
			try {
				mediaPlayer.reset();
				mediaPlayer.setDataSource("http://audio.example/1511/MOJYVHLK/MOJYVHLK.mp3");
				mediaPlayer.prepareAsync();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
		case R.id.id_audio_play:
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				audio_play.setImageResource(R.drawable.live_play);
			} else {
				mediaPlayer.start();
				audio_play.setImageResource(R.drawable.live_pause);
			}
			break;
		case R.id.id_audio_x:
			mediaPlayer.stop();
			cleanTimer();
			audio_pop_linearlayout.setVisibility(View.GONE);
			break;

		case R.id.id_video_x:
			videoView.pause();
			cleanTimer();
			video_relativelayout.setVisibility(View.GONE);
			break;

		case R.id.id_video_play:
			if (videoView.isPlaying()) {
				videoView.pause();
				video_play.setImageResource(R.drawable.live_play);
			} else {
				videoView.start();
				video_play.setImageResource(R.drawable.live_pause);
			}
			break;
		}
	}

	@Override
	@Instrumented
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the same outline list that initDatas handed to the adapter.
		VdsAgent.onItemClick(this, parent, view, position, id);

		//显示侧滑标签项对应的考试中心情况
		showExamCenterDialog(this.data.getOutlineVos().get(position));
	}

	/**
	 * Rebuilds the address from host and path only, so the scheme becomes http and any port or
	 * query is dropped. If the URL is malformed, the previous realEndpoint and realPath are
	 * reused, or null on the first call.
	 */
	public void playVideo(String url) {

		try {
			URL realUrl = new URL(url);
			realEndpoint = realUrl.getHost();
			realPath = realUrl.getPath();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		String uri1 = HTTP_PREFIX + realEndpoint + realPath;

		videoView.setVideoURI(Uri.parse(uri1));
		videoView.start();

	}

	//侧滑考试中心说明弹出框
	AlertDialog alertDialog;

	/**
	 * Inflates a new dialog view on each tap. A star level of zero or less adds one gray sp_12
	 * text label; otherwise it adds one star image per level with a 12dp right margin, so level 3
	 * gives three stars.
	 */
	private void showExamCenterDialog(Exam.OutlineVosEntity outlineVosEntity) {
		View view = View.inflate(getActivity(), R.layout.dialog_exam_center, null);
		TextView tv_exam_center_content = (TextView) view.findViewById(R.id.tv_exam_center_content);
		ImageView iv_dismiss_dialog = (ImageView) view.findViewById(R.id.iv_dismiss_dialog);
		TextView tv_year = (TextView) view.findViewById(R.id.tv_year);
		TextView tv_score = (TextView) view.findViewById(R.id.tv_score);
		LinearLayout ll_star_container = (LinearLayout) view.findViewById(R.id.ll_star_container);
		tv_exam_center_content.setText(outlineVosEntity.getName());
		tv_year.setText(outlineVosEntity.getYearCount() + "");
		tv_score.setText(outlineVosEntity.getScore() + "");
		if (outlineVosEntity.getStarLevel() <= 0) {
			TextView textView = new TextView(getContext());
			textView.setText("\u6682\u65e0");
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_12));
			textView.setTextColor(getResources().getColor(R.color.a5a5a5));
			ll_star_container.addView(textView);
		} else {
			for (int i = 0; i < outlineVosEntity.getStarLevel(); i++) {
				ImageView imageView = new ImageView(getContext());
				imageView.setImageResource(R.drawable.icon_star);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(0, 0, DensityUtil.dip2px(getContext(), 12f), 0);
				imageView.setLayoutParams(layoutParams);
				ll_star_container.addView(imageView);
			}
		}
		iv_dismiss_dialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Dismisses the dialog held in the field, which show() below assigns before the
				// user can tap.
				alertDialog.dismiss();

			}
		});
		alertDialog = new AlertDialog.Builder(getActivity()).setView(view).setCancelable(true).show();
	}

	/**
	 * Visibility follows the enabled flag, so a disabled button is also removed from the layout.
	 */
	public void enableAnalyzeButton(boolean enable) {
		lookAnswer.setEnabled(enable);
		if (enable) {
			lookAnswer.setVisibility(View.VISIBLE);

		} else {
			lookAnswer.setVisibility(View.GONE);
		}
	}

	/**
	 * 获取字体大小
	 *
	 * @param resID
	 * @return
	 */
	private float getFontSize(int resID) {
		// getDimension returns pixels, which is why callers set sizes with COMPLEX_UNIT_PX; the
		// int casts elsewhere truncate the value.
		return getResources().getDimension(resID);
	}

	/**
	 * 显示考试信息
	 */
	private void processShowExam() {
		//如果是浏览模式直接显示解析
		boolean isShowAnalyze = isBrowser();
		//如果Exam已经有了ExamRecord，ExamRecord中有记录显示解析的标志也直接显示解析
		if (!isShowAnalyze) isShowAnalyze = data.getExamRecord() != null && data.getExamRecord().isShowAnswer();
		// Browse mode always opens the analysis, even with no record, because the record is not
		// read on that branch. Otherwise the record must be flagged isShowAnswer and have status
		// RIGHT or ERROR.
		if (isShowAnalyze) {
			ExamRecord examRecord = data.getExamRecord();
			if (isBrowser()) {
				showAnalyze();
			} else if (examRecord.getStatus() == ExamRecord.ExamRecordStatus.RIGHT || examRecord.getStatus() == ExamRecord.ExamRecordStatus.ERROR) {
				showAnalyze();
			}
		}
	}

	private boolean isPaper() {
		return examStatus == 1;
	}

	private boolean isBrowser() {
		// Any nonzero BROWSER_MODE argument counts as browsing.
		return browseMode != 0;
	}

	/**
	 * Opens the answer block: it marks the options through computerExam, fills the statistics
	 * line, compares the stored answer with the correct one, stores RIGHT or ERROR on the record
	 * and sets the my-answer and right-answer lines. It also saves a new daily-question record and
	 * hides the answer and statistics rows for free-text questions.
	 */
	public void showAnalyze() {
		isAnalyze = true;
		ov_option.computerExam();
		ll_analyze_box.setVisibility(View.VISIBLE);
		analysisVO = data.getAnalysisVO();

		if (analysisVO != null) {
			// A rate of "85%" becomes "85"; if analysisVO is null the previous field value is
			// kept, and an empty result becomes "0" below.
			correctRate = analysisVO.getDoneCorrectRate();
			if (correctRate != null) {
				correctRate = correctRate.replace("%", "");
			}
		}

		if (TextUtils.isEmpty(correctRate)) {
			correctRate = "0";
		}

		int drawableResId;
		if (spUtils.isDefaultSkin()) {
			drawableResId = R.string.q_m_exam_statistics;
		} else {
			drawableResId = R.string.q_m_exam_statistics_night;
		}
		//填充考试统计信息的文本
		if (analysisVO != null) {
			hasdoneNum = analysisVO.getDoneCustomerCount();
			easyErrorAnswer = analysisVO.getEasyErrorAnswer();
			// Unlike initStyles, an easy-error answer of "null" is shown as it is.
			tvExamDoInfo.setText(Html.fromHtml(getString(drawableResId, hasdoneNum, correctRate, easyErrorAnswer)));
		} else {
			tvExamDoInfo.setText(Html.fromHtml(getString(drawableResId, hasdoneNum, correctRate, UNKNOWN)));
		}

		ExamRecord examRecord = data.getExamRecord();
		examResult = data.getExamResult();

		if (examRecord != null) {

			if (tvMyAnswer != null)
				tvMyAnswer.setVisibility(View.VISIBLE);

			userChoiceOptionString = examRecord.getUserChoiceOptionString();
			// A null correct answer always counts as wrong; for example, correct "AB" with choice
			// "AB" gives RIGHT, and choice "A" gives ERROR.
			if (examResult != null && examResult.equals(userChoiceOptionString)) {
				isCurrentExamError = false;
				if (spUtils.isDefaultSkin()) {
					tvMyAnswer.setText(Html.fromHtml(getString(R.string.q_m_my_answer_is_right, userChoiceOptionString)));
				} else {
					tvMyAnswer.setText(Html.fromHtml(getString(R.string.q_m_my_answer_is_right_night, userChoiceOptionString)));
				}
				// The status is written on the record object held by data, so a later
				// processShowExam on the same question sees RIGHT or ERROR.
				data.getExamRecord().setStatus(ExamRecord.ExamRecordStatus.RIGHT);
			} else {
				isCurrentExamError = true;
				if (spUtils.isDefaultSkin()) {
					tvMyAnswer.setText(Html.fromHtml(getString(R.string.q_m_my_answer_is, userChoiceOptionString)));
				} else {
					tvMyAnswer.setText(Html.fromHtml(getString(R.string.q_m_my_answer_is_night, userChoiceOptionString)));
				}
				data.getExamRecord().setStatus(ExamRecord.ExamRecordStatus.ERROR);

			}

			if (spUtils.isDefaultSkin()) {
				tvRightAnswer.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is, examResult)));
			} else {
				tvRightAnswer.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is_night, examResult)));
			}

			//每日一题的新记录立即保存
			if (examStatus == 2) {
				// Saves the daily record only if none is found under its library id, then asks the
				// host, which must be DayExamActivity, to show its popup with the result.
				if (ExamUtil.queryRecordForLib(orm, ExamUtil.getRecordIdForLib(data, getActivity(), 0, 1)) == null) {
					orm.save(examRecord);
					((DayExamActivity) getActivity()).showBottomPopup(examRecord.getStatus() == ExamRecord.ExamRecordStatus.RIGHT);
				}
			}

			// Unlike initDatas, this check dereferences the option list, so free-text answer
			// questions need a non-null list here.
			if (ExamUtil.isAnswerExam(data.getQuestionTypeName()) && data.getExamOptionVos().size() == 0) {
				if (et_material_answer_content != null)
					et_material_answer_content.setText(examRecord.getUserChoiceOptionString());
			}
		}


		// Free-text questions have no option letters to compare, so the my-answer and statistics
		// rows are hidden.
		if (ExamUtil.isAnswerExam(data.getQuestionTypeName()) && data.getExamOptionVos().size() == 0) {
			ll_me_answer_box.setVisibility(View.GONE);
			mLlAnalyzeStatistics.setVisibility(View.GONE);
		} else {
			ll_me_answer_box.setVisibility(View.VISIBLE);
			mLlAnalyzeStatistics.setVisibility(View.VISIBLE);
		}

		//浏览模式或已有做题记录时隐藏查看答案按钮
		if (isBrowser() || examRecord != null) {
			// Once an answer or a browse view exists, look-answer has nothing left to reveal.
			lookAnswer.setVisibility(View.GONE);
		}
	}

	private void computerExamRight() {
		// Reads the record from the global Constants.EXAM_DATA at realPos rather than from data,
		// so realPos must index that list.
		ExamRecord examRecord = Constants.EXAM_DATA.get(realPos).getExamRecord();
		if (examRecord != null) {
			String userChoiceStr = examRecord.getUserChoiceOptionString();
			// Requires a non-null correct answer. A right answer sets my-answer to INVISIBLE,
			// which keeps its space; a wrong answer also sets the error flag on the record.
			if (data.getExamResult().equals(userChoiceStr)) {
				if (spUtils.isDefaultSkin()) {
					tvRightAnswer.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is, data.getExamResult())));
				} else {
					tvRightAnswer.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is_night, data.getExamResult())));
				}
				//用户回答正确，这个布局就直接隐藏
				tvMyAnswer.setVisibility(View.INVISIBLE);
				Constants.EXAM_DATA.get(realPos).getExamRecord().setStatus(ExamRecord.ExamRecordStatus.RIGHT);
			} else {
				showNotDoUI(userChoiceStr);

				ExamRecord record = Constants.EXAM_DATA.get(realPos).getExamRecord();
				record.setStatus(ExamRecord.ExamRecordStatus.ERROR);
				record.setError(true);
			}
		} else {
			showNotDoUI("");
		}
	}

	/**
	 * 显示没做的题目UI
	 *
	 * @param userChoiceStr 选择
	 */
	private void showNotDoUI(String userChoiceStr) {
		// Builds the right-answer line and statistics without showing a user choice.
		if (spUtils.isDefaultSkin()) {
			tvRightAnswer.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is, data.getExamResult())));
		} else {
			tvRightAnswer.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is_night, data.getExamResult())));
		}
		tvMyAnswer.setVisibility(View.GONE);

		String correctRateString = "";
		analysisVO = data.getAnalysisVO();

		if (analysisVO != null) {
			correctRateString = analysisVO.getDoneCorrectRate();
			// This path scales the rate: "0.85" parses to 85.0, which goes to
			// StringUtils.formatDecimal with 2; a value that will not parse keeps its raw string.
			// showAnalyze does not scale.
			if (correctRateString != null) correctRateString = correctRateString.replace("%", "");
		}
		//若无数据则为0
		if (TextUtils.isEmpty(correctRateString)) {
			correctRateString = "0";
		}
		try {
			double v = Double.parseDouble(correctRateString) * 100;
			correctRateString = StringUtils.formatDecimal(v, 2);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		int drawableResId;
		if (spUtils.isDefaultSkin()) {
			drawableResId = R.string.q_m_exam_statistics;
		} else {
			drawableResId = R.string.q_m_exam_statistics_night;
		}
		// This local has the same value as the field just assigned; the done count comes from
		// data.getHasdoneNum(), not from the analysis object.
		QuestionAnalysisVO analysisVO = data.getAnalysisVO();
		if (analysisVO != null) {
			tvExamDoInfo.setText(Html.fromHtml(getString(drawableResId, data.getHasdoneNum(), correctRateString, analysisVO.getEasyErrorAnswer())));
		} else {
			tvExamDoInfo.setText(Html.fromHtml(getString(drawableResId, data.getHasdoneNum(), correctRateString, UNKNOWN)));
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After unbinding, every @Bind field is null, which is why onCompletion checks audio_play.
		ButterKnife.unbind(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The receiver is removed first so that a late skin broadcast cannot restyle views that
		// are gone.
		mLocalBroadcastManager.unregisterReceiver(mReceiver);
		if (videoView != null) videoView.pause();
		cleanMediaPlay();
		// Nulling the released player makes timerHandler stop polling if a tick is still queued.
		mediaPlayer = null;
		// cleanTimer runs last so that it also drops any message posted while the player was being
		// released.
		cleanTimer();
	}

	private void cleanTimer() {
		if (watchTimer != null) {
			// A cancelled Timer or TimerTask cannot be scheduled again, so both are nulled and
			// onPrepared builds new ones.
			watchTimer.cancel();
			watchTimer = null;
		}
		if (watchTask != null) {
			watchTask.cancel();
			watchTask = null;
		}
		// Removes queued WHAT_INCREASE ticks that were posted before the cancel.
		if (timerHandler != null)
			timerHandler.removeCallbacksAndMessages(null);
	}

	private void cleanMediaPlay() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			// A released player cannot be reused, which is why onDestroy nulls the field right
			// after this call.
			mediaPlayer.release();
		}
	}


	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {

	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (audio_play != null)
			audio_play.setImageResource(R.drawable.live_play);
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning false makes MediaPlayer call onCompletion after an error, which resets the
		// play icon.
		return false;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		// Returning true marks every info event as handled, with no other effect.
		return true;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Starts playback as soon as it is prepared; the duration in milliseconds becomes the seek
		// bar's maximum, so progress values are positions.
		mp.start();
		int max = mp.getDuration();
		String time = TimeUtils.getTime1(max);
		audio_time.setText(time);
		audio_sk.setMax(max);

		// Cancels any earlier audio or video task first, so the null checks below always create a
		// new timer and task.
		cleanTimer();
		if (watchTimer == null) {
			watchTimer = new Timer();
		}
		if (watchTask == null) {
			watchTask = new TimerTask() {
				@Override
				public void run() {
					timerHandler.sendEmptyMessage(DoExamFragment.WHAT_INCREASE);
				}
			};
		}
		// The first tick comes after 1000 ms and then every 1000 ms; the task only posts a
		// message, and timerHandler does the view updates.
		watchTimer.schedule(watchTask, 1000, 1000);
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// A drag updates only the time label; the real seek happens once, in onStopTrackingTouch.
		if (fromUser) {
			audio_current_time.setText(TimeUtils.getTime1(progress));
			audio_sk.setProgress(progress);
			Log.v("SEEKBARPOSIuser:", seekBar.getProgress() + ":ss:" + progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	@Instrumented
	public void onStopTrackingTouch(SeekBar seekBar) {
		VdsAgent.onStopTrackingTouch(this, seekBar);
		// The progress is already in milliseconds because the maximum was set to the duration in
		// onPrepared.
		mediaPlayer.seekTo(seekBar.getProgress());
		Log.v("SEEKBARPOSI:", seekBar.getProgress() + "::" + mediaPlayer.getCurrentPosition());

	}

	/**
	 * The no-argument Handler is tied to the Looper of the thread that creates the fragment, and
	 * it applies each audio tick there.
	 */
	Handler timerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case WHAT_INCREASE:
				if (mediaPlayer == null) return;
				if (mediaPlayer.isPlaying()) {
					progress = mediaPlayer.getCurrentPosition();
					audio_sk.setProgress(progress);
					audio_current_time.setText(TimeUtils.getTime1(progress));
				}
				break;
			// Message 2 drops every pending callback and message on this handler.
			case 2:

				timerHandler.removeCallbacksAndMessages(null);
				break;

			}
		}

	};

	/**
	 * While dragging, the target is current position * progress / 100: at 60000 ms with progress
	 * 50 it seeks to 30000 ms and updates the label and bar with that value.
	 */
	private SeekBar.OnSeekBarChangeListener videoSeekBarListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			if (fromUser) {
				long totalPosition = videoView.getCurrentPosition();

				final long newPosition = totalPosition * progress / 100;
				updateProgress(newPosition);
				videoView.seekTo(newPosition);
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}
	};

	@Override
	public void onPrepared(io.vov.vitamio.MediaPlayer mp) {
		// Sets the video quality to 10, then sets the duration label and the seek bar maximum from
		// the prepared player, with the long duration cast to int.
		videoView.setVideoQuality(10);

		String time = TimeUtils.getTime1((int) mp.getDuration());
		video_time.setText(time);
		video_sk.setMax((int) mp.getDuration());

		cleanTimer();
		if (watchTimer == null) {
			watchTimer = new Timer();
		}

		if (watchTask == null) {
			// Unlike the audio task, this task reads the VideoView and sets the views inside run
			// instead of posting to timerHandler.
			watchTask = new TimerTask() {
				@Override
				public void run() {
					if (videoView == null) return;
					if (videoView.isPlaying()) {
						progress = (int) videoView.getCurrentPosition();
						video_sk.setProgress(progress);
						video_current_time.setText(TimeUtils.getTime1(progress));

					}

				}
			};
		}
		watchTimer.schedule(watchTask, 1000, 1000);
	}

	final void updateProgress(long timedelta) {
		// Sets the time label and the seek bar to the given position in milliseconds, truncated to
		// int.
		String displayTimeText = TimeUtils.getTime1((int) timedelta);
		video_current_time.setText(displayTimeText);
		video_sk.setProgress((int) timedelta);
	}

	@OnClick(R.id.tv_report_exam_error)
	public void onClick() {
		// Opens the error-report screen with this question's id.
		ReportExamErrorActivity.actionStart(getActivity(), data.getExamQuestionId());
	}
}
