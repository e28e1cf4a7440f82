/*
 * Runs an exam session: it loads a list of questions, shows one per ViewPager page, times the
 * session and saves or uploads the answers on exit. initData reads the launch extras, and
 * loadDatas then either reads questions from the local database or asks a presenter. The
 * presenter's success callback flattens the server's wrapped questions into currentExams.
 * setExamData publishes the list through the static Constants.EXAM_DATA and resumes at the saved
 * progress index. The answer sheet and report screens exchange one-shot flags through Constants
 * (SELECT_PAGE, isShowErrorAnalyze, isShowAllAnalyze, isRedo), and onResume consumes them. A
 * handler-driven runnable counts seconds in mThisTimeDuration, which is saved into progress rows
 * and upload payloads.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseExamActivity;
import com.draremex.sifaapplication.bean.exam.Exam;
import com.draremex.sifaapplication.bean.exam.ExamInfo;
import com.draremex.sifaapplication.bean.exam.ExamLastPractice;
import com.draremex.sifaapplication.bean.exam.ExamLastTruePractice;
import com.draremex.sifaapplication.bean.exam.ExamRecord;
import com.draremex.sifaapplication.bean.exam.ExamRecordsErrorCache;
import com.draremex.sifaapplication.bean.exam.ExamWrapInfo;
import com.draremex.sifaapplication.bean.exam.Material;
import com.draremex.sifaapplication.bean.exam.TrueExamRecordInfo;
import com.draremex.sifaapplication.bean.exam.TrueExamWrap;
import com.draremex.sifaapplication.bean.exam.TrueExamWrapInfo;
import com.draremex.sifaapplication.bean.exam.UserRecordForLib;
import com.draremex.sifaapplication.bean.exam.UserRecordForLibTrue;
import com.draremex.sifaapplication.common.Constants;
import com.draremex.sifaapplication.ui.adapter.ExamDetailAdapter;
import com.draremex.sifaapplication.ui.fragment.DoExamFragment;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.DensityUtil;
import com.draremex.sifaapplication.utils.ExamUtil;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.StringUtils;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.CancleAndSureDialog;
import com.draremex.sifaapplication.widget.Loading.LoadingView;
import com.draremex.sifaapplication.widget.TitleBar;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 做题页面
 */
public class ExamDetailActivity extends BaseExamActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener, ChapterExamInterface,
		DayTrueExamInterface, PaperExamInterface,
		UploadTrueExamInterface {
	/**
	 * Request code for the answer sheet; onActivityResult treats result code 1 on it as a
	 * submission and opens the report.
	 */
	public static final int START_ANSWER_SHEET_ACT = 171;
	//在ExamDetailActivity 中用来判断是否需要继续做题
	public static final int RESTART_CHAPTER_EXAM = 100;
	/**
	 * Intent extra keys shared with the report screen; toReportActivity writes all of them, and
	 * initData reads AVG_RIGHT_RATE, ID_ARRAYLIST and TITLE_ARRAYLIST back from its own launch
	 * intent.
	 */
	public static final String TITLE_ARRAYLIST="TITLE_ARRAYLIST";
	public static final String PAPER_RESULT_ID = "PAPER_RESULT_ID";
	public static final String AVG_RIGHT_RATE = "AVG_RIGHT_RATE";
	public static final String ID_ARRAYLIST = "ID_ARRAYLIST";
	public static final String RECORD_ID = "RECORD_ID";

	/**
	 * Filled only by setChapterData and setPaperData while a server response is parsed, then
	 * handed to setExamData as the page list.
	 */
	private ArrayList<Exam> currentExams = new ArrayList<Exam>();
	private ExamInfo.DataEntity examInfoData = new ExamInfo.DataEntity();

	/**
	 * doJiaoJuan recomputes this from zero each time as the number of exams whose isSelect is
	 * true.
	 */
	private int finishedCount = 0;
	/**
	 * saveExamRecord sets this to the index of the last answered exam; when nothing is answered it
	 * keeps its earlier value, which is 0 at start.
	 */
	private int examProgress = 0;
	/**
	 * 题目正确率
	 */
	private String avgRightRate = "0%";
	private boolean countIsFinish = false;
	private int isValid = 0;
	/**
	 * initData replaces this with the intent's list, which is null when the extra is absent. It
	 * holds the ordered outline ids of the chapter sequence, and title_arraylist holds the chapter
	 * titles at the same indices.
	 */
	private ArrayList<Integer> id_arraylist = new ArrayList<Integer>();
	private ArrayList<Integer> title_arraylist = new ArrayList<Integer>();
	/**
	 * Dismissed by both network callbacks, success and failed, whatever the response status.
	 */
	private LoadingView loadingView;
	private CountDownTimer countDownTimer;
	/**
	 * Set to true when the questions come from the local database instead of a presenter.
	 */
	private boolean localExam;
	private int videoId;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exam_detail);
		loadingView = new LoadingView();
		// Questions read from the database are shown at once, with no loading dialog.
		if (!localExam) {
			loadingView.show(getFragmentManager(), "");
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Removes the pending timer runnable; otherwise mTimeHandler would keep reposting it every
	 * second after the screen is gone.
	 */
	@Override
	protected void onDestroy() {
		stopTime();
		super.onDestroy();
	}

	@Bind(R.id.vp_exam)
	ViewPager vpExam;
	/**
	 * Created in initData and then used by onResume, the title bar actions and the data callbacks.
	 */
	ExamDetailAdapter examDetailAdapter;
	@Bind(R.id.tv_answer)
	TextView tv_answer;

	@Bind(R.id.net_weak_layout)
	RelativeLayout net_weak_layout;

	/**
	 * Reached through the generated binder's debounced listener; opens the answer sheet with the
	 * current page list.
	 */
	@OnClick(R.id.tv_answer)
	public void tv_answer(View View){
		toAnswerActivity();
	}
	@Bind(R.id.rl_exam_root_box)
	LinearLayout rlExamRootBox;

	/**
	 * Empty-state view; setRightButtonClickStatus and setExamData show it when there are no exams
	 * to page through.
	 */
	@Bind(R.id.include_no_download_view)
	View include_no_download_view;

	/**
	 * Two-step first-use hint: initData shows the left hint, touching it swaps in the right hint,
	 * and touching that hides it and clears the first-use flag.
	 */
	@Bind(R.id.id_to_left)
	RelativeLayout to_left_relativeLayout;
	@Bind(R.id.id_to_right)
	RelativeLayout to_right_relativeLayout;

	/**
	 * Consumes one-shot flags left in Constants by the answer sheet or report screens. Each branch
	 * resets its own flag, so returning to the screen later does not replay it.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		isSave = true;
		// A SELECT_PAGE of -1 means no page was picked; any other value is scrolled to once and
		// then reset.
		if (Constants.SELECT_PAGE != -1) {
			vpExam.setCurrentItem(Constants.SELECT_PAGE, true);
			Constants.SELECT_PAGE = -1;
		}

		// Error review (browseMode 1) keeps only exams that have options, have a record and whose
		// record status is not RIGHT. Example: of 5 exams with 2 answered wrong, 1 answered right
		// and 2 unanswered, only the 2 wrong ones are shown, because the unanswered ones have no
		// record.
		if (Constants.isShowErrorAnalyze) {
			stopTime();
			browseMode = 1;
			examDetailAdapter.setStatus(doExamType);
			examDetailAdapter.setBrowseMode(browseMode);
			ArrayList<Exam> datas = new ArrayList<Exam>();
			for (Exam exam : Constants.EXAM_DATA) {
				if(exam.getExamOptionVos().size()>0
						&& exam.getExamRecord() != null
						&& exam.getExamRecord().getStatus() != ExamRecord.ExamRecordStatus.RIGHT){
					datas.add(exam);
				}

			}
			examDetailAdapter.setOrm(orm);
			examDetailAdapter.setDatas(datas);
			vpExam.setCurrentItem(0);
			setRightButtonClickStatus();
			Constants.isShowErrorAnalyze = false;
		} else if (Constants.isShowAllAnalyze) {
			stopTime();
			browseMode = 2;
			examDetailAdapter.setStatus(doExamType);
			examDetailAdapter.setBrowseMode(browseMode);
			examDetailAdapter.setDatas(Constants.EXAM_DATA_REPORT);
			vpExam.setCurrentItem(0);
			setRightButtonClickStatus();
			Constants.isShowAllAnalyze = false;
		} else if (Constants.isRedo) {
			deleteThisChapterExamRecord();
			deleteLastExamRecord();
			browseMode = 0;
			reDoExam();
			mLastTimeDuration = 0;
			showTime();
		}
	}

	/**
	 * Turns on the title bar's more button and hides the empty view only when the adapter has at
	 * least one exam; showMenu's action is gated on this flag, and the menu reads the current
	 * page's exam.
	 */
	private void setRightButtonClickStatus() {
		if (examDetailAdapter.getDatas() != null
				&& examDetailAdapter.getDatas().size() > 0) {
			mIsRightButtonClickable = true;
			include_no_download_view.setVisibility(View.GONE);
		} else {
			mIsRightButtonClickable = false;
			include_no_download_view.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void initData() {
		mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
		// STATUS selects the question source in loadDatas: 0 chapter, 1 true exam, 3 daily true
		// exam, 4 collection, 14 error exam; type 14 also shows the remove-error button.
		doExamType = getIntent().getIntExtra("STATUS", 0);
		// 错题本里可以移出错题
		titlebar.setIvRemoveErrorExamVisiablity(doExamType == 14);
		subjectId = getIntent().getIntExtra("SUBJECT_ID", -1);
		subjectTitle = getIntent().getStringExtra("SUBJECT_NAME");
		isUpdateExam = getIntent().getBooleanExtra("IS_UPDATE", false);
		avgRightRate = getIntent().getStringExtra(AVG_RIGHT_RATE);
		id_arraylist = getIntent().getIntegerArrayListExtra(ID_ARRAYLIST);
		title_arraylist = getIntent().getIntegerArrayListExtra(TITLE_ARRAYLIST);
		mGroupPosotion = getIntent().getIntExtra(
				"GROUP_POSITION", 0);
		mChildPosotion = getIntent().getIntExtra(
				"CHILD_POSITION", 0);
		title = getIntent().getStringExtra("TITLE");
		// When PAPER_ID or OUTLINE_ID is missing, the value is -1, and that value is used as is in
		// the database queries and the saved rows.
		paperId = getIntent().getIntExtra("PAPER_ID", -1);
		outlineId = getIntent().getIntExtra("OUTLINE_ID", -1);

		// Keeps three pages on each side of the current one alive, so the neighbouring question
		// fragments keep their state while the user swipes.
		vpExam.setOffscreenPageLimit(3);
		examDetailAdapter = new ExamDetailAdapter(getSupportFragmentManager(),
				this);
		examDetailAdapter.setOrm(orm);
		// This activity receives the page events: a page change refreshes the remove-error icon,
		// and settling on the last page can open the answer sheet.
		vpExam.addOnPageChangeListener(this);
		vpExam.setAdapter(examDetailAdapter);

		browseMode = 0;
		examDetailAdapter.setBrowseMode(browseMode);
		examDetailAdapter.setStatus(doExamType);
		// Depending on the type, the pages are filled either right away from the database or later
		// when a presenter calls back one of the success methods.
		loadDatas();
		// 加入判断，如果展示过了 就不展示
		if (SPUtils.getInstance(getApplicationContext()).getIsFirstInExam())
			to_left_relativeLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initListener() {
		// Returning true consumes the touch so it does not reach the pager underneath; any touch
		// event, not only a tap, moves the hint on.
		to_left_relativeLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				to_left_relativeLayout.setVisibility(View.GONE);
				to_right_relativeLayout.setVisibility(View.VISIBLE);

				return true;
			}
		});

		to_right_relativeLayout.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {
				to_right_relativeLayout.setVisibility(View.GONE);
				SPUtils.getInstance(getApplicationContext()).setIsFirstInExam(false);
				return true;
			}

		});
	}

	/**
	 * A type with no case here, such as 2, loads nothing and leaves the pager empty.
	 */
	public void loadDatas() {
		switch (doExamType) {
		case 0:
			requestChapterExam();
			break;
		case 1:
			requestTrueExam();
			break;
		case 3:
			requestDayTrueExam();
			break;
		case 4:
			requestCollectionExam();
			break;
		case 14:
			requestErrorExam();
			break;
		default:
			break;
		}
	}

	/**
	 * Returns the current user's progress rows for this outline; isError 0 is the only value
	 * passed by getLastPosition and used by deleteThisChapterExamRecord.
	 */
	private List<UserRecordForLib> queryLoacl(int isError) {
		QueryBuilder qb = new QueryBuilder(UserRecordForLib.class);
		qb.where("outlineId=? and uid=? and isError=?", new Integer[] {
				outlineId, (int) spUtils.getUid(), isError });
		List<UserRecordForLib> items = orm.query(qb);
		return items;
	}

	/**
	 * Returns the progress rows for the current paper and user; getLastPosition reads the first
	 * one for type 1.
	 */
	private List<UserRecordForLibTrue> queryLoaclForTrue() {
		QueryBuilder qb = new QueryBuilder(UserRecordForLibTrue.class);
		qb.where("paperId=? and uid=?", new Integer[] { paperId,
				(int) spUtils.getUid() });
		List<UserRecordForLibTrue> items = orm.query(qb);
		return items;
	}

	@Override
	protected void initView() {
		initStyles();
	}

	@Override
	protected void initTitlebar() {
		// Action 1 is the more menu added here and only opens when mIsRightButtonClickable is set.
		// Action 2 removes the current page's exam from the error book and needs a network
		// connection and a non-empty list.
		titlebar.showCenter(true)
				.addAction(
						new TitleBar.Action(1, 0, R.drawable.more))
				.setOnActionListener(new TitleBar.OnActionListener() {
					@Override
					public void onAction(int action) {
						if (action == 1) {
							if (mIsRightButtonClickable)
								showMenu();
						}
						if (action == 2) {
							if (!NetworkUtils.isNetworkAvailable(ExamDetailActivity.this)) {
								ToastAlone.shortToast(ExamDetailActivity.this,
										"网络不可用,请检查网络设置");
							} else if (examDetailAdapter.getDatas() != null
									&& examDetailAdapter.getDatas().size() > 0) {
								// mRemoveErrorExamPositions records pages already removed, so
								// tapping again on the same page sends no second request.
								final int position = vpExam.getCurrentItem();
								if (!mRemoveErrorExamPositions
										.contains(position)) {
									Exam currentExam = examDetailAdapter
											.getDatas().get(position);

									removeErrorExam(currentExam, position);
								}
							}
						}
					}

					/**
					 * 练习模式下提示退出，其他模式回到报告页
					 */
					@Override
					public void onBack() {
						if (browseMode == 0) { // 练习
							showExamExitDialog();
						} else {
							toReportActivity();
						}
					}
				});
	}

	/**
	 * Sends the removal on the io scheduler and handles the result on the main thread. onNext
	 * records the position. onCompleted then restyles the icon for whichever page is current at
	 * that moment, which disables it if that page was the one removed. When offline it returns
	 * silently; the title bar handler has already shown a toast.
	 */
	final void removeErrorExam(Exam exam, final int position) {
		if (exam == null) {
			return;
		}
		if (!NetworkUtils.isNetworkAvailable(this)) {
			return;
		}
		RequestService
				.createApiService()
				.removeErrorExam(exam.getExamQuestionId())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<TrueExamRecordInfo>() {
					@Override
					public void onCompleted() {
						setIvRemoveErrorExamStyle(vpExam.getCurrentItem());
					}

					@Override
					public void onError(Throwable e) {
						ToastAlone.shortToast(ExamDetailActivity.this, "删除错题失败");
					}

					@Override
					public void onNext(TrueExamRecordInfo trueExamRecordInfo) {
						ToastAlone.shortToast(ExamDetailActivity.this, "删除错题成功");
						mRemoveErrorExamPositions.add(position);
					}
				});
	}

	/**
	 * The default skin gets a white title bar; the other skin recolours the title bar background,
	 * its title and the timer text.
	 */
	@Override
	protected void initStyles() {
		super.initStyles();
		if (spUtils.isDefaultSkin()) {
			titlebar.setBackgroundss(R.color.white);
		} else {
			titlebar.setBackgroundss(R.color.c131619);
			titlebar.setTitlecolor(R.color.c_6a7374);
			mTvTime.setTextColor(getResources().getColor(R.color.c_6a7374));
		}
	}

	@Override
	public void onPageScrolled(int i, float v, int i1) {
		// Hides the soft keyboard on any scroll movement while the input method is active.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public void onPageSelected(int position) {
		setIvRemoveErrorExamStyle(position);
	}

	/**
	 * Disables the icon and uses its disabled drawable for pages already removed, and enables it
	 * otherwise; the day or night drawable follows the current skin.
	 */
	final void setIvRemoveErrorExamStyle(int position) {
		if (mRemoveErrorExamPositions.contains(position)) {
			titlebar.setIvRemoveErrorExamClickable(false);
			if (spUtils.isDefaultSkin()){
				titlebar.setRemoveErrorExamSrc(R.drawable.remove_error_exam_day_disable);
			}else{
				titlebar.setRemoveErrorExamSrc(R.drawable.remove_error_exam_night_disable);
			}
		} else {
			titlebar.setIvRemoveErrorExamClickable(true);
			if (spUtils.isDefaultSkin()){
				titlebar.setRemoveErrorExamSrc(R.drawable.remove_error_exam_day);
			}else{
				titlebar.setRemoveErrorExamSrc(R.drawable.remove_error_exam_night);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int i) {
		// misScrolled is cleared when a drag starts and set on SETTLING or IDLE. An IDLE that
		// arrives while it is still false means a drag ended without the pager settling anywhere,
		// and on the last page that opens the answer sheet. Example: with 10 pages, dragging past
		// the end of page index 9 goes DRAGGING then IDLE, so toAnswerActivity runs. Type 14 never
		// opens it this way.
		switch (i) {
		case ViewPager.SCROLL_STATE_IDLE:
			if (vpExam.getCurrentItem() == vpExam.getAdapter().getCount() - 1
					&& !misScrolled) {
				if (doExamType == 14) {
					return;
				}
				toAnswerActivity();
			}
			misScrolled = true;
			break;

		case ViewPager.SCROLL_STATE_DRAGGING:
			misScrolled = false;
			break;

		case ViewPager.SCROLL_STATE_SETTLING:
			misScrolled = true;
			break;
		}
	}

	/**
	 * False only between the start of a drag and the next SETTLING or IDLE state.
	 */
	boolean misScrolled;

	/**
	 * Resets the session. For type 1 it deletes this run's stored records, matched by the static
	 * timeMillis against doExamTime, and reloads EXAM_DATA from the database. Other types only
	 * drop the in-memory record on each exam. It clears Constants.isRedo so onResume does not redo
	 * the session twice.
	 */
	private void reDoExam() {
		countIsFinish = false;
		isReport = false;
		restartContinue = true;
		Constants.isRedo = false;
		isSave = false;
		if (doExamType == 1) {
			// isPaperModel decides whether this run's records are keyed by paperId or by
			// outlineId.
			if (isPaperModel()) {
				WhereBuilder wb = new WhereBuilder(ExamRecord.class);
				wb.where(
						"categoryId=? and subjectId=? and paperId=? and uid=? and doExamTime=?", new Object[] {
								spUtils.getCategoryId(), subjectId, paperId,
								spUtils.getUid(), timeMillis });
				orm.delete(wb);
			} else {

				WhereBuilder wb = new WhereBuilder(ExamRecord.class);
				wb.where("categoryId=? and subjectId=? and outlineId=? and uid=? and doExamTime=?",
						new Object[] { spUtils.getCategoryId(), subjectId,
								outlineId, spUtils.getUid(), timeMillis });
				orm.delete(wb);
			}
			// Objects freshly read from the database replace the in-memory list that the adapter
			// showed before.
			Constants.EXAM_DATA = queryExamData();
		} else {
			for (Exam exam : Constants.EXAM_DATA) {
				exam.setExamRecord(null);
			}
		}
		examDetailAdapter.setIsReadRecord(false);
		examDetailAdapter.setStatus(doExamType);
		examDetailAdapter.setBrowseMode(browseMode);
		examDetailAdapter.setDatas(Constants.EXAM_DATA);
		setRightButtonClickStatus();
		vpExam.setCurrentItem(0);
	}

	/**
	 * With IS_UPDATE the chapter is fetched from the server through the presenter; otherwise it is
	 * read from the local table and shown right away.
	 */
	private void requestChapterExam() {
		if (isUpdateExam) {
			ChapterExamPresenter chapterExamPresenter = new ChapterExamPresenter(
					this);
			chapterExamPresenter.getChapterExam();
		} else {
			List<Exam> exams = queryExam();
			localExam = true;
			setExamData(exams);
		}
	}

	/**
	 * Sorted by createAt in ascending order. The success callbacks assign consecutive values there
	 * in response order, so the local order matches the order the server sent.
	 */
	private List<Exam> queryExam() {
		QueryBuilder qb = new QueryBuilder(Exam.class);
		qb.where("categoryId=? and subjectId=? and outlineId=?",
				new Integer[] {spUtils.getCategoryId(), subjectId, outlineId });
		qb.appendOrderAscBy("createAt");
		List<Exam> exams = orm.query(qb);
		return exams;
	}

	/**
	 * Uses cached paper questions only when offline and the cache is non-empty; with a network, or
	 * with an empty cache, it asks the server.
	 */
	private void requestTrueExam() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			List<Exam> exams = queryTrueExam();
			if (exams != null && exams.size() > 0) {
				localExam = true;
				setExamData(exams);
				return;
			}
		}
		PaperExamPresenter chapterExamPresenter = new PaperExamPresenter(this);
		chapterExamPresenter.getPaperExam();

	}

	private void requestDayTrueExam() {
		DayTrueExamPresenter chapterExamPresenter = new DayTrueExamPresenter(
				this);
		chapterExamPresenter.getDayTrueExam();
	}

	private void requestErrorExam() {
		ChapterExamPresenter chapterExamPresenter = new ChapterExamPresenter(
				this);
		chapterExamPresenter.getErrorExam();
	}

	private void requestCollectionExam() {
		ChapterExamPresenter chapterExamPresenter = new ChapterExamPresenter(
				this);
		chapterExamPresenter.getCollectionExam();
	}

	private List<Exam> queryTrueExam() {
		QueryBuilder qb = new QueryBuilder(Exam.class);
		qb.where("categoryId=? and subjectId=? and paperId=?",
				new Integer[] {spUtils.getCategoryId(), subjectId, paperId });
		qb.appendOrderAscBy("createAt");
		List<Exam> exams = orm.query(qb);
		return exams;
	}

	private List<Exam> queryExamData() {
		return isPaperModel() ? queryTrueExam() : queryExam();
	}

	private boolean isBroswerModel() {
		return browseMode != 0;
	}

	/**
	 * Publishes the list as Constants.EXAM_DATA so the answer sheet and report can read it, fills
	 * the adapter and starts the clock. An empty or null list only shows the empty-state view.
	 */
	private void setExamData(List<Exam> exams) {
		if (exams != null && exams.size() > 0) {
			Constants.EXAM_DATA = exams;
			int pagerPosition = getLastPosition();
			examDetailAdapter.setDatas(exams);
			setRightButtonClickStatus();

			// The saved progress is the index of the last answered exam, so the pager opens on the
			// question after it unless that would run past the end. An index of 0 is treated as no
			// progress. Example: with 10 exams, a saved 4 opens page 5, a saved 9 stays on 9, and
			// a saved 0 opens page 0.
			if (pagerPosition + 1 >= exams.size() ||pagerPosition==0)
				vpExam.setCurrentItem(pagerPosition);
			else 	vpExam.setCurrentItem(pagerPosition+1);

			showContentBox();
			// Static start time of this run; reDoExam matches it against doExamTime to delete only
			// this run's records.
			timeMillis = System.currentTimeMillis();
		} else {
			include_no_download_view.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 处理继续上次学习
	 */
	private int getLastPosition() {
		if (doExamType == 0) {
			List<UserRecordForLib> items = queryLoacl(0);
			if (items != null && items.size() > 0) {
				int position = items.get(0).examProgress;
				mLastTimeDuration = items.get(0).duration;
				return position;
			} else {
				return 0;
			}
		} else if (doExamType == 1) {
			List<UserRecordForLibTrue> items = queryLoaclForTrue();

			if (items != null && items.size() > 0) {
				int position = items.get(0).examProgress;
				mLastTimeDuration = items.get(0).duration;
				return position;
			} else {
				return 0;
			}
		}
		return 0;
	}

	@Bind(R.id.rl_content_root_box)
	RelativeLayout rlContentRootBox;

	private void showContentBox() {
		rlContentRootBox.setVisibility(View.VISIBLE);
		showTime();
	}

	@Bind(R.id.tv_time)
	TextView mTvTime;
	String mMinute;
	String mSecond;

	/**
	 * Starts from the saved duration when there is one. The first tick is posted at once, and the
	 * runnable then reposts itself every second until stopTime removes it.
	 */
	public void showTime() {
		if (mLastTimeDuration != 0) {
			mThisTimeDuration = mLastTimeDuration;
		} else {
			mThisTimeDuration = 0;
		}
		mTimeHandler.postDelayed(runnable, 0);
	}

	public void stopTime() {
		mTimeHandler.removeCallbacks(runnable);
	}

	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Formats mThisTimeDuration in seconds as zero-padded minutes and seconds, with no
			// hour wrap, and shows the value before incrementing it. Example: 125 gives 02:05 and
			// 3725 gives 62:05.
			if (mThisTimeDuration / 60 >= 10) {
				mMinute = "" + mThisTimeDuration / 60;
			} else {
				mMinute = "0" + mThisTimeDuration / 60;
			}
			if (mThisTimeDuration % 60 >= 10) {
				mSecond = "" + mThisTimeDuration % 60;
			} else {
				mSecond = "0" + mThisTimeDuration % 60;
			}
			// The text view may already be unbound, so only the display is skipped; the tick still
			// reposts itself and keeps counting.
			if(mTvTime!= null)
				mTvTime.setText(mMinute + ":" + mSecond);
			mTimeHandler.postDelayed(this, 1000);
			mThisTimeDuration++;
		}
	};

	/**
	 * Reads this paper's records with isValid 0 for the user and saves them again. It then uploads
	 * the paper as not completed (0) and closes the screen.
	 */
	private void saveExamRecordData() {
		isValid = 0;
		QueryBuilder qb = new QueryBuilder(ExamRecord.class);
		qb.where("categoryId=? and subjectId=? and paperId=?  and uid=? and isValid=?",
				new Integer[] {spUtils.getCategoryId(), subjectId,
						paperId, Integer.valueOf(spUtils.getUid() + ""),
						Integer.valueOf(0) });
		ArrayList<ExamRecord> datas = orm.query(qb);

		int size = datas.size();
		for (int i = 0; i < size; i++) {
			ExamRecord examRecord = datas.get(i);
			orm.save(examRecord);
		}
		uploadTrueExamRecord(0);
		restartContinue = false;
		finish();
	}

	final void showMenu() {
		// Builds the more menu from scratch on each call: a favourite toggle for the current exam,
		// three font sizes and a day or night skin. Setting a background drawable together with
		// setOutsideTouchable lets a touch outside the popup dismiss it.
		final View contentView = View.inflate(this, R.layout.menu_exam, null);
		int width = getResources().getDimensionPixelOffset(R.dimen.d_120);
		final PopupWindow popupWindow = new PopupWindow(contentView, width,
				LayoutParams.WRAP_CONTENT, true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		LinearLayout llcollect = (LinearLayout) contentView
				.findViewById(R.id.ll_collect_exam);
		final TextView tvColloect = (TextView) contentView
				.findViewById(R.id.tv_collect_exam);
		final ImageView ivCollect = (ImageView) contentView
				.findViewById(R.id.iv_collect_exam);
		llcollect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!NetworkUtils.isNetworkAvailable(ExamDetailActivity.this)) {
					ToastAlone.shortToast(ExamDetailActivity.this, "网络不可用,请检查网络设置");
					popupWindow.dismiss();
				} else {
					if (examDetailAdapter.getDatas() != null
							&& examDetailAdapter.getDatas().size() > 0) {
						int position = vpExam.getCurrentItem();
						Exam currentExam = examDetailAdapter.getDatas().get(
								position);
						// The flag is flipped before the request, and addOrDeleteCollectExam reads
						// the new value to decide between add and delete; its error handlers flip
						// it back.
						currentExam.getAnalysisVO().setIsFavorite(
								!currentExam.getAnalysisVO().getIsFavorite());
						addOrDeleteCollectExam(currentExam);
					}
					popupWindow.dismiss();
				}

			}
		});

		// The label and icon reflect whether the current page's exam is a favourite; with no exams
		// the menu shows the add state.
		boolean isFavorite = false;
		if (examDetailAdapter.getDatas() != null
				&& examDetailAdapter.getDatas().size() > 0) {
			int position = vpExam.getCurrentItem();
			Exam currentExam = examDetailAdapter.getDatas().get(position);
			isFavorite = currentExam.getAnalysisVO().getIsFavorite();
		}
		if (spUtils.isDefaultSkin()) {

			if (isFavorite) {
				tvColloect.setText(getResources().getString(
						R.string.collect_exam_cancel));
				ivCollect
						.setImageResource(R.drawable.cancel_collect_exam);
			} else {
				tvColloect.setText(getResources().getString(
						R.string.collect_exam));
				ivCollect.setImageResource(R.drawable.collect_exam);
			}
			tvColloect.setTextColor(getResources().getColor(R.color.white));
		} else {
			if (isFavorite) {
				tvColloect.setText(getResources().getString(
						R.string.collect_exam_cancel));
				ivCollect
						.setImageResource(R.drawable.cannel_collect_exam_night);
			} else {
				tvColloect.setText(getResources().getString(
						R.string.collect_exam));
				ivCollect.setImageResource(R.drawable.collect_exam_night);
			}
			tvColloect.setTextColor(getResources()
					.getColor(R.color.c_6a7374));
		}

		final TextView tvSmall = (TextView) contentView
				.findViewById(R.id.tv_small);
		final TextView tvMiddle = (TextView) contentView
				.findViewById(R.id.tv_middle);
		final TextView tvBig = (TextView) contentView.findViewById(R.id.tv_large);
		setSmallStyle(tvSmall, tvMiddle, tvBig);
		tvSmall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				// Stores the chosen size, then calls changeSkin with the unchanged skin so the
				// local broadcast and restyle also carry the new font size.
				spUtils.setFontSize("small");
				changeSkin(spUtils.isDefaultSkin());
			}
		});
		tvMiddle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				spUtils.setFontSize("middle");
				changeSkin(spUtils.isDefaultSkin());
			}
		});
		tvBig.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				spUtils.setFontSize("large");
				changeSkin(spUtils.isDefaultSkin());
			}
		});

		final TextView tvDay = (TextView) contentView.findViewById(R.id.tv_day);
		final TextView tvNight = (TextView) contentView
				.findViewById(R.id.tv_night);
		if (spUtils.isDefaultSkin()) {
			tvDay.setTextColor(getResources().getColor(R.color.ff5458));
			tvNight.setTextColor(getResources().getColor(R.color.white));
			tvDay.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.exam_day), null, null, null);
			tvNight.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.exam_night), null, null, null);
		} else {
			tvDay.setTextColor(getResources().getColor(R.color.c_6a7374));
			tvNight.setTextColor(getResources().getColor(R.color.c04548));
			tvDay.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.exam_day_night_default), null,
					null, null);
			tvNight.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.exam_night_click), null, null, null);
		}

		tvDay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				changeSkin(true);
				setSmallStyle(tvSmall, tvMiddle, tvBig);
			}
		});
		tvNight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				changeSkin(false);
				setSmallStyle(tvSmall, tvMiddle, tvBig);
			}
		});
		// Right-aligns the popup under the title bar by shifting it by the bar width minus the
		// popup width. Example: a 1080 px bar and a 360 px popup give an x offset of 720.
		int xoff = titlebar.getWidth() - width;
		int yoff = getResources().getDimensionPixelOffset(R.dimen.d_3);
		popupWindow.showAsDropDown(titlebar, xoff, yoff);
	}

	final void addOrDeleteCollectExam(final Exam exam) {
		final boolean isFavorite = exam.getAnalysisVO().getIsFavorite();
		int questionId = exam.getExamQuestionId();
		// materialId stays 0 for an exam that does not belong to a material; otherwise the request
		// sends the exam's material id with the question id.
		int materialId = 0;
		if (ExamUtil.isMaterial(exam.getIsMaterial())) {
			materialId = exam.getMateriaId();
		}
		if (isFavorite) {
			RequestService
					.createApiService()
					.addCollectedExam(questionId, materialId)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Subscriber<TrueExamRecordInfo>() {
						@Override
						public void onCompleted() {

						}

						@Override
						public void onError(Throwable e) {
							ToastAlone.shortToast(ExamDetailActivity.this, "收藏失败");
							// On failure, flips back the flag of the exam the request was sent
							// for.
							exam.getAnalysisVO().setIsFavorite(!isFavorite);
						}

						@Override
						public void onNext(TrueExamRecordInfo trueExamRecordInfo) {
							ToastAlone.shortToast(ExamDetailActivity.this, "收藏成功");
						}
					});
		} else {

			RequestService
					.createApiService()
					.deleteCollectedExam(questionId, materialId)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Subscriber<TrueExamRecordInfo>() {
						@Override
						public void onCompleted() {

						}

						@Override
						public void onError(Throwable e) {
							ToastAlone.shortToast(ExamDetailActivity.this, "取消收藏失败");
							exam.getAnalysisVO().setIsFavorite(!isFavorite);
						}

						@Override
						public void onNext(TrueExamRecordInfo trueExamRecordInfo) {
							ToastAlone.shortToast(ExamDetailActivity.this, "取消收藏成功");
						}
					});
		}
	}

	/**
	 * Persists the choice, sends ACTION_CHANGE_SKIN as a local broadcast with the new flag in data
	 * so other receivers can restyle, and then restyles this screen.
	 */
	final void changeSkin(boolean isDefaultSkin) {
		spUtils.setDefaultSkin(isDefaultSkin);
		Intent i = new Intent("ACTION_CHANGE_SKIN");
		i.putExtra("data", isDefaultSkin);
		mLocalBroadcastManager.sendBroadcast(i);
		initStyles();
	}

	/**
	 * Highlights the stored font size in the accent colour and the other two in the plain colour
	 * for the current skin; any other stored value leaves all three colours unchanged.
	 */
	final void setSmallStyle(TextView tvSmall, TextView tvMiddle, TextView tvBig) {
		String fontSize = spUtils.getFontSize();
		if (spUtils.isDefaultSkin()) {
			if ("small".equals(fontSize)) {
				tvSmall.setTextColor(getResources().getColor(R.color.ff5458));
				tvMiddle.setTextColor(getResources().getColor(R.color.white));
				tvBig.setTextColor(getResources().getColor(R.color.white));
			} else if ("middle".equals(fontSize)) {
				tvMiddle.setTextColor(getResources().getColor(R.color.ff5458));
				tvSmall.setTextColor(getResources().getColor(R.color.white));
				tvBig.setTextColor(getResources().getColor(R.color.white));
			} else if ("large".equals(fontSize)) {
				tvBig.setTextColor(getResources().getColor(R.color.ff5458));
				tvMiddle.setTextColor(getResources().getColor(R.color.white));
				tvSmall.setTextColor(getResources().getColor(R.color.white));
			}
		} else {
			if ("small".equals(fontSize)) {
				tvSmall.setTextColor(getResources().getColor(R.color.c04548));
				tvMiddle.setTextColor(getResources().getColor(R.color.c_6a7374));
				tvBig.setTextColor(getResources().getColor(R.color.c_6a7374));
			} else if ("middle".equals(fontSize)) {
				tvMiddle.setTextColor(getResources().getColor(R.color.c04548));
				tvSmall.setTextColor(getResources().getColor(R.color.c_6a7374));
				tvBig.setTextColor(getResources().getColor(R.color.c_6a7374));
			} else if ("large".equals(fontSize)) {
				tvBig.setTextColor(getResources().getColor(R.color.c04548));
				tvMiddle.setTextColor(getResources().getColor(R.color.c_6a7374));
				tvSmall.setTextColor(getResources().getColor(R.color.c_6a7374));
			}
		}
	}

	/**
	 * Counts the answered exams. If any is unanswered it asks for confirmation first; otherwise it
	 * sets COMMIT_ANSWER and opens the answer sheet directly. Example: with 8 of 10 answered, the
	 * dialog is shown.
	 */
	private void doJiaoJuan() {
		finishedCount = 0;

		for (int i = 0; i < Constants.EXAM_DATA.size(); i++) {
			Exam exam = Constants.EXAM_DATA.get(i);
			if (exam.isSelect()) {
				finishedCount++;
			}
		}
		if (finishedCount < Constants.EXAM_DATA.size()) {
			showCommitDialog();
		} else {
			Constants.COMMIT_ANSWER = true;
			toAnswerActivity();
		}
	}

	/**
	 * Opens the answer sheet with the same extras as toAnswerActivity, but without filling in
	 * earlier records or setting EXAM_DATA_ANSWERSHEET.
	 */
	private void doSheet() {
		Intent intent = new Intent(ExamDetailActivity.this,
				AnswerSheetActivity.class);
		intent.putExtra("STATUS", doExamType);
		intent.putExtra("BROWSER_MODE", browseMode);
		startActivityForResult(intent, START_ANSWER_SHEET_ACT);
	}

	/**
	 * Asks the adapter's current page fragment to show its analysis, and does nothing when there
	 * is no current fragment.
	 */
	private void computerAnalyze() {
		DoExamFragment fragment = (DoExamFragment) examDetailAdapter
				.getCurrentFragment();
		if (fragment != null) {
			fragment.showAnalyze();
		}
	}

	private PopupWindow mBottomPopup;

	/**
	 * 主观题输入答案后在底部显示"查看解析"，点击后显示当前题的解析
	 */
	public void showBottomPopup(boolean show) {
		// The popup is created once and reused. It is built non-focusable, so the input view
		// underneath keeps focus.
		if (mBottomPopup == null) {
			TextView tvAnalyze = new TextView(this);
			tvAnalyze.setText("查看解析");
			tvAnalyze.setGravity(Gravity.CENTER);
			tvAnalyze.setTextColor(getResources().getColor(R.color.white));
			tvAnalyze.setBackgroundResource(R.drawable.bg_look_answer);
			tvAnalyze.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mBottomPopup.dismiss();
					computerAnalyze();
				}
			});
			mBottomPopup = new PopupWindow(tvAnalyze, LayoutParams.MATCH_PARENT,
					DensityUtil.dip2px(this, 44), false);
		}
		// Passing false always dismisses the popup; passing true shows it only when it is not
		// already on screen, so showAtLocation is never called twice.
		if (!show) {
			mBottomPopup.dismiss();
		} else if (!mBottomPopup.isShowing()) {
			mBottomPopup.showAtLocation(rlExamRootBox, Gravity.BOTTOM, 0, 0);
		}
	}

	private void showCommitDialog() {
		final CancleAndSureDialog dialog = new CancleAndSureDialog(this);
		dialog.setTitleAndContent("",
				getResources().getString(R.string.exam_commit_hint));
		dialog.setRightButtonName(getResources().getString(
				R.string.commit_answer1));
		dialog.setLeftButtonName(getResources().getString(
				R.string.continue_do));
		dialog.setDialogSureListener(new CancleAndSureDialog.DialogSureListener() {
			@Override
			public void setSure() {
				// Confirming sets COMMIT_ANSWER before the answer sheet opens; the continue button
				// only closes the dialog.
				Constants.COMMIT_ANSWER = true;
				toAnswerActivity();
				dialog.dismiss();

			}
		});
		dialog.show();
	}

	/**
	 * 补上上次进度之前题目的作答记录，再打开答题卡
	 */
	final void toAnswerActivity() {
		if (Constants.EXAM_DATA != null && Constants.EXAM_DATA.size() > 0) {
			setExamRecordsForNotShowExams();
		}
		// The answer sheet reads the pager's list through this static field. In the review modes
		// that list is the filtered or report list, not EXAM_DATA.
		Constants.EXAM_DATA_ANSWERSHEET = examDetailAdapter.getDatas();
		Intent intent = new Intent(ExamDetailActivity.this,
				AnswerSheetActivity.class);
		intent.putExtra("STATUS", doExamType);
		intent.putExtra("BROWSER_MODE", browseMode);
		startActivityForResult(intent, START_ANSWER_SHEET_ACT);
	}

	/**
	 * For each index below the saved progress, this loads the stored record by an id built from
	 * the exam and the type (0 or 1) and attaches it to the adapter's exam at that index. Example:
	 * a saved progress of 3 looks up indexes 0, 1 and 2. It stops as soon as the index reaches the
	 * size of either list.
	 */
	private void setExamRecordsForNotShowExams() {
		int lastPosition = getLastPosition();
		if (lastPosition != 0) {
			for (int i = 0; i < lastPosition; i++) {
				if (doExamType == 1
						|| doExamType == 0) {
					if (i == Constants.EXAM_DATA.size()
							|| i > Constants.EXAM_DATA.size()) {
						return;
					}
					ExamRecord examRecord = null;
					if (doExamType == 0) {
						examRecord = ExamUtil.queryRecordForLib(orm, ExamUtil
								.getRecordIdForLib(Constants.EXAM_DATA.get(i),
										this, 0, 0));
					} else if (doExamType == 1) {
						examRecord = ExamUtil.queryRecordForLib(orm, ExamUtil
								.getRecordIdForLib(Constants.EXAM_DATA.get(i),
										this, 1, 0));
					}
					if (examRecord != null) {
						if (i == examDetailAdapter.getDatas().size()
								|| i > examDetailAdapter.getDatas().size()) {
							return;
						}
						examDetailAdapter.getDatas().get(i)
								.setExamRecord(examRecord);
					}
				}
			}
		}

	}

	/**
	 * On confirm, types 0 and 1 save the records and last practice and then call finish. finish
	 * does not end the method, so EXAM_DATA is still copied for the report and the upload still
	 * runs: a paper with completed flag 1, or a chapter with flag 102. Other types only finish.
	 */
	final void showExamExitDialog() {
		isValid = 0;
		restartContinue = false;
		final CancleAndSureDialog dialog = new CancleAndSureDialog(this);
		dialog.setTitleAndContent("",
				getResources().getString(R.string.exam_exit));
		dialog.setRightButtonName("确认");
		dialog.setDialogSureListener(new CancleAndSureDialog.DialogSureListener() {
			@Override
			public void setSure() {
				if (doExamType == 0
						|| doExamType == 1) {
					if (Constants.EXAM_DATA != null) {
						saveExamRecord();
						saveExamLastPractice();
						finish();
					} else {
						finish();
					}

					if (Constants.EXAM_DATA != null
							&& Constants.EXAM_DATA.size() > 0) {
						Constants.EXAM_DATA_REPORT = Constants.EXAM_DATA;
					}

					if (doExamType == 1) {
						uploadTrueExamRecord(1);
					} else if (doExamType == 0) {
						uploadRecord(102);
					}
				} else {
					finish();
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Collects the records of answered exams in order, and examProgress ends as the highest
	 * answered index. Example: answers at 0, 2 and 5 save three records and a progress of 5. genId
	 * is called after the row's fields are filled and before it is saved.
	 */
	final void saveExamRecord() {
		List<ExamRecord> records = new ArrayList<ExamRecord>();
		for (int i = 0; i < Constants.EXAM_DATA.size(); i++) {
			Exam exam = Constants.EXAM_DATA.get(i);
			if (exam.isSelect()) {
				ExamRecord examRecord = exam.getExamRecord();
				records.add(examRecord);
				examProgress = i;
			}
		}
		int categoryId = 0;
		// When logged in, the category is looked up under the uid as a string; otherwise it is
		// looked up under an empty key.
		if (spUtils.isLogin()) {
			categoryId = spUtils.getCategoryID(spUtils.getUid() + "");
		} else {
			categoryId = spUtils.getCategoryID("");
		}
		if (records.size() > 0
				&& (doExamType == 0 || doExamType == 1)) {
			orm.save(records);
		}
		if (doExamType == 0) {
			UserRecordForLib userRecord = new UserRecordForLib();
			userRecord.uid = (int) spUtils.getUid();
			userRecord.outlineId = outlineId;
			userRecord.duration = mThisTimeDuration;
			userRecord.isRecord = true;
			userRecord.categoryId = categoryId;
			userRecord.subjectId = subjectId;
			userRecord.examProgress = examProgress;
			userRecord.isError = 0;
			userRecord.genId();

			orm.save(userRecord);

		} else if (doExamType == 1) {
			UserRecordForLibTrue userRecord = new UserRecordForLibTrue();
			userRecord.uid = (int) spUtils.getUid();
			userRecord.paperId = paperId;
			userRecord.isRecord = true;
			userRecord.duration = mThisTimeDuration;
			userRecord.categoryId = categoryId;
			userRecord.subjectId = subjectId;
			userRecord.examProgress = examProgress;
			userRecord.genId();
			orm.save(userRecord);

		}
	}

	/**
	 * Deletes the user's earlier last-practice rows first, so only this one remains. For a chapter
	 * where every exam is answered, outlineId and nextChapterTitle move to the next entry of
	 * id_arraylist, or isLastChapter is set when this outline is last or the list has at most one
	 * entry. Example: ids [11, 12, 13] with outline 12 save outline 13. An outline that is not in
	 * the list keeps its own id.
	 */
	final void saveExamLastPractice() {
		deleteLastExamRecord();
		if (doExamType == 0) {
			ExamLastPractice examLastPractice = new ExamLastPractice();
			examLastPractice.uid = (int) spUtils.getUid();
			examLastPractice.categoryId = spUtils.getCategoryID(spUtils
					.getUid() + "");
			examLastPractice.id_arraylist = id_arraylist;
			examLastPractice.title_arraylist=title_arraylist;
			examLastPractice.isUpdateExam = true;
			examLastPractice.subjectId = subjectId;
			examLastPractice.outlineId = outlineId;
			examLastPractice.mTitle = title;
			examLastPractice.genId();
			examLastPractice.mGroupPosition = mGroupPosotion;
			examLastPractice.isAllExamHasdone = false;
			examLastPractice.isLastChapter = false;
			if (isAllExamHasdone(Constants.EXAM_DATA)) {
				examLastPractice.isAllExamHasdone = true;

				if(id_arraylist.size()==1||id_arraylist.size()==0)
				{
					examLastPractice.isLastChapter = true;
				}else {
					if (outlineId != id_arraylist.get(id_arraylist.size()-1)) {//若不等
						for (int i = 0; i < id_arraylist.size(); i++) {
							if (outlineId == id_arraylist.get(i)) {
								examLastPractice.outlineId = id_arraylist.get(i+1);
								examLastPractice.nextChapterTitle = title_arraylist.get(i+1)+"";
								break;
							}
						}
					} else {
						examLastPractice.isLastChapter = true;
					}
				}
			}

			orm.save(examLastPractice);
		} else if (doExamType == 1) {
			ExamLastTruePractice examLastTruePractice = new ExamLastTruePractice();
			examLastTruePractice.paperId = paperId;
			examLastTruePractice.mTitle = title;
			examLastTruePractice.uid = (int) spUtils.getUid();
			examLastTruePractice.categoryId = spUtils.getCategoryID(spUtils
					.getUid() + "");
			examLastTruePractice.doExamType = doExamType;
			examLastTruePractice.subjectId = subjectId;
			examLastTruePractice.genId();
			orm.save(examLastTruePractice);
		}
	}

	/**
	 * Does the same next-chapter lookup as saveExamLastPractice, but moves this activity's own
	 * outlineId and name to the next chapter when this one is not the last.
	 */
	private boolean judgeIsLastChapter(){
		if(id_arraylist.size()==1||id_arraylist.size()==0)
		{
			return true;
		}else {
			if (outlineId != id_arraylist.get(id_arraylist.size()-1)) {//若不等
				for (int i = 0; i < id_arraylist.size(); i++) {
					if (outlineId == id_arraylist.get(i)) {
						outlineId = id_arraylist.get(i+1);
						name = title_arraylist.get(i+1)+"";
						break;
					}
				}
				return false;
			} else {
				return true;
			}
		}
	}

	/**
	 * Removes every last-practice row of the user for the current type, whatever its outline or
	 * paper.
	 */
	private void deleteLastExamRecord() {
		if (doExamType == 0) {
			WhereBuilder wb = new WhereBuilder(ExamLastPractice.class);
			wb.where("uid=?",
					new Integer[] { (int) spUtils.getUid() });
			orm.delete(wb);
		} else if (doExamType == 1) {
			WhereBuilder wb = new WhereBuilder(ExamLastTruePractice.class);
			wb.where("uid=?",
					new Integer[] { (int) spUtils.getUid() });
			orm.delete(wb);
		}
	}

	/**
	 * Builds the chapter upload payload for recordId. A null or empty payload means there is
	 * nothing to send, and when offline it returns without caching. The presenter reads the
	 * payload back through getParamsKey, so finalJson1 must be set before upLoadChapterExam is
	 * called.
	 */
	final void uploadRecord(int flag) {
		String uploadExamRecordWrapJson = ExamUtil
				.getUploadExamRecordWrapJson(flag, recordId);
		if (uploadExamRecordWrapJson != null) {
			if ("".equals(uploadExamRecordWrapJson)) {
				return;
			}
			String fixExamRecord = StringUtils
					.fixExamRecord(uploadExamRecordWrapJson);
			if (!NetworkUtils.isNetworkAvailable(this)) {
				return;
			}
			finalJson1 = fixExamRecord;
			UploadTrueExamPresenter uploadTrueExamPresenter = new UploadTrueExamPresenter(
					this);
			uploadTrueExamPresenter.upLoadChapterExam();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean rtn = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// In practice mode the back key asks before leaving, and in either review mode it
			// returns to the report; the key is consumed in every case.
			switch (browseMode) {
			case 0:
				showExamExitDialog();
				break;
			case 1:
				toReportActivity();
				break;
			case 2:
				toReportActivity();
				break;
			default:
				finish();
				break;
			}
			rtn = true;
		} else {
			rtn = super.onKeyDown(keyCode, event);
		}
		return rtn;
	}

	@Override
	public long getCategoryId() {
		// A fixed value returned to the presenters, independent of spUtils.getCategoryId.
		return 5;
	}

	@Override
	public int getSubjectId() {
		return subjectId;
	}

	@Override
	public long getOutlineId() {
		return outlineId;
	}

	@Override
	public void success(ExamInfo info) {
		loadingView.dismiss();
		if (info.getS() == 1 && info.getData() != null) {
			recordId = info.getData().getRecordId();
			List<ExamWrapInfo> wraps = info.getData().getExamVos();
			if (wraps != null) {
				long createAt = System.currentTimeMillis();
				int size = wraps.size();
				for (int i = 0; i < size; i++) {
					ExamWrapInfo wrap = wraps.get(i);
					if (ExamUtil.isMaterial(wrap.getIsMaterial())) {
						// 带材料的习题
						Material material = wrap.getExamMaterialVo();
						List<Exam> lists = material.getExamQuestionVos();
						int _size = lists.size();
						Exam exam = null;
						for (int j = 0; j < _size; j++) {
							exam = lists.get(j);
							exam.setMateriaId(material.getMaterialId());
							exam.setMaterialName(material.getTitle());
							exam.setMaterialTypeNamee(material.getTypeName());
							exam.setMaterialIsPastPaper(material.getIsPastPaper());
							exam.setMaterialPastPaperNo(material.getPastPaperNo());
							exam.setIsMaterial("Yes");
							exam.setCreateAt(createAt++);
							exam.genId();
							setChapterData(exam);
						}
					} else {
						// 章节题(不带材料的习题)
						Exam exam = wrap.getExamQuestionVo();
						exam.genId();
						exam.setCreateAt(createAt++);
						setChapterData(exam);
					}
				}
				setExamData(currentExams);
				if(doExamType == 0){
					Log.d("Q_M: i ===", orm.save(currentExams) + "");
				}
			}
			// The view is null-checked because this callback can arrive after the views are
			// unbound; a status other than 1, or missing data, shows the weak-network view instead
			// of the questions.
			if(net_weak_layout!=null)
			net_weak_layout.setVisibility(View.GONE);
		} else {
			if(net_weak_layout!=null)
			net_weak_layout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Stamps the exam with this screen's subject, outline and title and category 5. Type 0 zeroes
	 * the paper, error-book and day flags; other types keep the flags the server sent.
	 */
	private void setChapterData(Exam exam) {
		exam.setSubjectTitle(subjectTitle);
		exam.setSubjectId(subjectId);
		exam.setOutlineId(outlineId);
		exam.setPartTitle(title);
		exam.setCategoryId(5);
		if (doExamType == 0) {
			exam.setIsPaper(0);
			exam.setIsErrorBook(0);
			exam.setIsDayExam(0);
		}
		currentExams.add(exam);
	}

	@Override
	public int getPaperId() {
		return paperId;
	}

	@Override
	public void success(TrueExamWrapInfo info) {
		if (info.getS() == 1 && info.getData() != null) {
			paperResultId = String.valueOf(info.getData().getPaperResultId());
			spUtils.setUpdateExam(getPaperId());
			Constants.PAPER_SCORE = info.getData().getScore();
			List<TrueExamWrap> wraps = info.getData().getPaperCategoryVos();
			int tempSize = 0;
			if (wraps != null && (tempSize = wraps.size()) > 0) {
				long createAt = System.currentTimeMillis();
				for (int i = 0; i < tempSize; i++) {
					TrueExamWrap wrap = wraps.get(i);
					List<ExamWrapInfo> exams = wrap.getExamVos();
					int size = exams.size();
					for (int j = 0; j < size; j++) {
						ExamWrapInfo wrapInfo = exams.get(j);
						if (ExamUtil.isMaterial(wrapInfo.getIsMaterial())) {
							// 带材料
							Material material = wrapInfo.getExamMaterialVo();
							List<Exam> lists = material.getExamQuestionVos();
							int _size = lists.size();
							for (int k = 0; k < _size; k++) {
								Exam exam = lists.get(k);
								exam.setMateriaId(material.getMaterialId());
								exam.setMaterialName(material.getTitle());
								exam.setMaterialTypeNamee(material
										.getTypeName());
								exam.setMaterialIsPastPaper(material
										.getIsPastPaper());
								exam.setMaterialPastPaperNo(material
										.getPastPaperNo());
								exam.setIsMaterial("Yes");
								exam.setQuestionTypeId(material
										.getQuestionTypeId());
								exam.setCreateAt(createAt++);
								setPaperData(info, wrap, exam);
								exam.genId();
							}
						} else {
							// 不带材料
							Exam exam = wrapInfo.getExamQuestionVo();
							exam.genId();
							exam.setCreateAt(createAt++);
							setPaperData(info, wrap, exam);
						}
					}
				}
				orm.save(currentExams);
				setExamData(currentExams);
			}
		} else {
			ToastAlone.shortToast(this,"数据失败");
		}
		loadingView.dismiss();
		if(net_weak_layout!=null)
		net_weak_layout.setVisibility(View.GONE);
	}

	@Override
	public void failed(Throwable t) {
		loadingView.dismiss();
		if(net_weak_layout!=null)
		net_weak_layout.setVisibility(View.VISIBLE);
	}

	/**
	 * 延迟切换到下一题
	 */
	static class ThisHandler extends Handler {
		/**
		 * Holds the activity weakly, so a queued message does not keep a destroyed activity alive,
		 * and a message that arrives after the activity is collected is dropped. Only what 0 is
		 * acted on.
		 */
		private WeakReference<ExamDetailActivity> wrActivity;

		public ThisHandler(ExamDetailActivity examDetailActivity){
			wrActivity = new WeakReference<ExamDetailActivity>(examDetailActivity);
		}

		@Override
		public void handleMessage(Message msg) {
			ExamDetailActivity examDetailActivity = wrActivity.get();
			if (examDetailActivity != null){
				switch(msg.what)
					{
				case 0:
					examDetailActivity.showNextQuestion();
					break;
				default:
					break;
					}
			}
		}
	}

	/**
	 * This instance also carries the timer runnable; postDelayed runs the runnable directly,
	 * without going through handleMessage.
	 */
	ThisHandler mTimeHandler = new ThisHandler(this);

	/**
	 * On the last page it shows a toast and starts the submit flow instead of advancing.
	 */
	public void showNextQuestion() {
		int position = vpExam.getCurrentItem();
		if (position < Constants.EXAM_DATA.size() - 1) {
			vpExam.setCurrentItem(position + 1);
		} else if (position == Constants.EXAM_DATA.size() - 1) {
			ToastAlone.shortToast(this,"跳转答题卡");
			doJiaoJuan();
		}

	}

	/**
	 * A separate instance, so removeCallbacksAndMessages(null) here cancels pending advances
	 * without removing the timer posted on mTimeHandler.
	 */
	private ThisHandler myHandler = new ThisHandler(this);

	private long mLastClickTime;

	/**
	 * A call within 300 ms of the previous one drops the pending advance, so only the last call
	 * fires, 300 ms after it. Example: calls at 0 and 200 ms advance once, at 500 ms.
	 */
	public void delayShowNextQuestion() {
		if (System.currentTimeMillis() - mLastClickTime < 300) {
			myHandler.removeCallbacksAndMessages(null);
		}
		mLastClickTime = System.currentTimeMillis();
		myHandler.sendEmptyMessageDelayed(0, 300);
	}

	@Override
	public long getuId() {
		return spUtils.getUid();
	}

	@Override
	public String getParamsKey() {
		return finalJson1;
	}

	@Override
	public String getTrueKey() {
		return finalJson;
	}

	@Override
	public void success(TrueExamRecordInfo info) {
		if (info.getS() != 1 || !"success".equals(info.data)) {
			if (isPaperModel()) {
				ExamRecordsErrorCache object = new ExamRecordsErrorCache(
						spUtils.getUid(), finalJson, 1);
				orm.save(object);
			} else if (doExamType == 0) {
				ExamRecordsErrorCache object = new ExamRecordsErrorCache(
						spUtils.getUid(), finalJson1, 0);
				orm.save(object);
			}
		}
	}

	@Override
	public void failed() {
		if (isPaperModel()) {
			ExamRecordsErrorCache object = new ExamRecordsErrorCache(
					spUtils.getUid(), finalJson, 1);
			orm.save(object);
		} else if (doExamType == 0) {
			ExamRecordsErrorCache object = new ExamRecordsErrorCache(
					spUtils.getUid(), finalJson1, 0);
			orm.save(object);
		}
	}

	/**
	 * Unlike setChapterData, the category id comes from spUtils rather than the fixed 5, and the
	 * paper flags are always set to 1 with error-book and day set to 0.
	 */
	private void setPaperData(TrueExamWrapInfo info, TrueExamWrap wrap,
			Exam exam) {
		exam.setPaperId(paperId); // paper id
		exam.setSubjectId(subjectId);
		exam.setPaperCategoryId(wrap.getPaperCategoryId());
		exam.setPaperTitle(wrap.getTitle());
		exam.setScore(wrap.getScore());
		exam.setSequence(wrap.getSequence());
		exam.setScoringRules(wrap.getScoringRules());
		exam.setIsErrorBook(0);
		exam.setIsPaper(1);
		exam.setIsDayExam(0);
		exam.setOutlineId(outlineId);
		exam.setSubjectTitle(subjectTitle);
		exam.setPaperNameTitle(info.getData().getTitle());
		exam.setCategoryId(spUtils.getCategoryId());
		exam.setIsPaper(1);

		currentExams.add(exam);
	}

	/**
	 * 处理记录存储
	 */
	public void uploadTrueExamRecord(int paperCompleted) {
		// An empty or "0" result id is replaced with "-" before the payload is built.
		if (TextUtils.isEmpty(paperResultId) || "0".equals(paperResultId)) {
			paperResultId = "-";
		}
		String uploadTrueExamRecordWrapJson = ExamUtil
				.getUploadTrueExamRecordWrapJson(0, paperResultId,
						paperCompleted, subjectId, paperId,
						(int) mThisTimeDuration);
		if (uploadTrueExamRecordWrapJson != null) {
			if ("".equals(uploadTrueExamRecordWrapJson)) {
				return;
			}
			String fixExamRecord = StringUtils
					.fixExamRecord(uploadTrueExamRecordWrapJson);
			// 无网络时保存到本地
			if (!NetworkUtils.isNetworkAvailable(this)) {
				ExamRecordsErrorCache object = new ExamRecordsErrorCache(
						spUtils.getUid(), fixExamRecord, 1);
				orm.save(object);
				return;
			}
			// This is the field the presenter reads through getTrueKey, so it must be set before
			// upload() is called.
			finalJson = fixExamRecord;
			UploadTrueExamPresenter uploadTrueExamPresenter = new UploadTrueExamPresenter(
					this);
			uploadTrueExamPresenter.upload();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 1 from the answer sheet means submitted: it keeps the current list for the
		// report, stops the clock and opens the report.
		if (requestCode == START_ANSWER_SHEET_ACT) {
			if (resultCode == 1) {
				if (Constants.EXAM_DATA != null
						&& Constants.EXAM_DATA.size() > 0) {
					Constants.EXAM_DATA_REPORT = Constants.EXAM_DATA;
				}
				stopTime();
				toReportActivity();
			}
		}
		// From the report, result 2 forwards the chosen outline and title to this screen's caller
		// and closes. Result 1 deletes the chapter's records if every exam was answered and
		// otherwise saves them, then stores last practice and closes.
		if(requestCode == RESTART_CHAPTER_EXAM){
			if (resultCode == 2) {
				int outlineId = data.getIntExtra("OUTLINE_ID", -1);
				String title = data.getStringExtra("TITLE");
				Intent _data = new Intent();
				_data.putExtra("OUTLINE_ID", outlineId);
				_data.putExtra("TITLE",title);
				ExamDetailActivity.this.setResult(2,_data);
				ExamDetailActivity.this.finish();
				ExamDetailActivity.this.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			}
			if(resultCode == 1){
				if(isAllExamHasdone(Constants.EXAM_DATA)) {
					deleteThisChapterExamRecord();
				}else{
					saveExamRecord();
				}
				saveExamLastPractice();
				ExamDetailActivity.this.finish();
				ExamDetailActivity.this.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			}
		}
	}

	/**
	 * Returns true for an empty list.
	 */
	private boolean isAllExamHasdone(List<Exam> lists){
		for(int i=0;i<lists.size();i++){
			if(!lists.get(i).isSelect()){
				return false;
			}
		}
		return true;
	}

	/**
	 * Type 1 deletes the paper's records and its progress row; type 0 deletes the outline's
	 * records and its progress row with isError 0. Other types delete nothing.
	 */
	private void deleteThisChapterExamRecord(){
		if(doExamType == 1){
			WhereBuilder wb = new WhereBuilder(ExamRecord.class);
			wb.where("categoryId=? and subjectId=? and paperId=? and uid=? and isPaper=?",
					new Object[] {spUtils.getCategoryId(), subjectId,
					paperId, spUtils.getUid(), 1 });
			orm.delete(wb);


			WhereBuilder wb2 = new WhereBuilder(UserRecordForLibTrue.class);
			wb2.where("paperId=? and uid=?",new Integer[]{paperId,(int)spUtils.getUid()});
			orm.delete(wb2);


		}else if(doExamType == 0){
			WhereBuilder wb = new WhereBuilder(ExamRecord.class);
			wb.where("categoryId=? and subjectId=? and outlineId=? and uid=?",
					new Object[] {spUtils.getCategoryId(), subjectId,
					outlineId, spUtils.getUid()});
			orm.delete(wb);


			WhereBuilder wb2 = new WhereBuilder(UserRecordForLib.class);
			wb2.where("outlineId=? and uid=? and isError=?",new Integer[]{outlineId,(int)spUtils.getUid(),0});
			orm.delete(wb2);

		}
	}

	/**
	 * Passes both the displayed clock text and the raw seconds. The report's result comes back
	 * through RESTART_CHAPTER_EXAM, and the review modes slide in from the right.
	 */
	final void toReportActivity() {
		Intent intent = new Intent(ExamDetailActivity.this,
				ExamReportActivity.class);
		intent.putExtra("STATUS", doExamType);
		intent.putExtra("SUBJECT_ID", subjectId);
		intent.putExtra("OUTLINE_ID", outlineId);
		intent.putExtra("TIME", mTvTime.getText().toString()); // 用时
		intent.putExtra("BROWSER_MODE", browseMode);
		intent.putExtra(PAPER_RESULT_ID, paperResultId);
		intent.putExtra("duration", (int) mThisTimeDuration);
		intent.putExtra(RECORD_ID, recordId);
		intent.putExtra("PAPER_ID", paperId);
		intent.putIntegerArrayListExtra(ID_ARRAYLIST, id_arraylist);
		intent.putIntegerArrayListExtra(TITLE_ARRAYLIST, title_arraylist);
		startActivityForResult(intent,RESTART_CHAPTER_EXAM);
		if (browseMode != 0) {
			overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
		}
	}

	private boolean isSave;
	private boolean isReport;
	private boolean restartContinue;
	@Bind(R.id.titlebar)
	TitleBar titlebar;
	@Bind(R.id.ll_title_box)
	LinearLayout llTitleBox;
	private LocalBroadcastManager mLocalBroadcastManager;
	private int mGroupPosotion;
	private int mChildPosotion;
	private String subjectTitle;
	private boolean isUpdateExam;
	private String finalJson1;
	private String finalJson;
	private String title;
	private String name;
	/**
	 * Set by setRightButtonClickStatus; while false, the more action in the title bar is ignored.
	 */
	boolean mIsRightButtonClickable = true;
	private String paperResultId;
	/**
	 * Pager indexes whose exam was removed from the error book in this session; the set is keyed
	 * by page position, not by exam id.
	 */
	HashSet<Integer> mRemoveErrorExamPositions = new HashSet<Integer>();
	private String recordId;

	// 用于记录继续上次学习
	private long mLastTimeDuration = 0;
	/**
	 * Seconds shown on the clock; saved into progress rows and upload payloads and passed to the
	 * report.
	 */
	long mThisTimeDuration = 0;
	public static ExamReportActivity examReportActivity = null;
	public static long timeMillis;
}
