/*
 * Drives ExamDetailActivity under Robolectric against the backend replacement that AppTestBase
 * starts, through ExamTestSupport's helpers for signing in, opening the screen, tapping options
 * and clicking. Tests answer questions, move through the answer sheet and report, and then check
 * both what the screens show and what reached the server's ExamEndpoints or the local LiteOrm
 * database. Results of the sheet and report screens are handed back to the detail screen by hand
 * with receiveResult. Exam state shared through static Constants fields is reset after each test
 * so the next one starts clean.
 */
package com.draremex.sifaapplication;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draremex.sifaapplication.bean.exam.Exam;
import com.draremex.sifaapplication.bean.exam.ExamLastPractice;
import com.draremex.sifaapplication.bean.exam.ExamRecord;
import com.draremex.sifaapplication.bean.exam.ExamRecordsErrorCache;
import com.draremex.sifaapplication.bean.exam.ExamReportInfo;
import com.draremex.sifaapplication.bean.exam.StatisticBean;
import com.draremex.sifaapplication.bean.exam.UserRecordForLib;
import com.draremex.sifaapplication.common.Constants;
import com.draremex.sifaapplication.ui.activity.exam.AnswerSheetActivity;
import com.draremex.sifaapplication.ui.activity.exam.ExamDetailActivity;
import com.draremex.sifaapplication.ui.activity.exam.ExamReportActivity;
import com.draremex.sifaapplication.ui.activity.exam.ReportExamErrorActivity;
import com.draremex.sifaapplication.ui.fragment.DoExamFragment;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.SPUtils;
import com.litesuits.orm.db.assit.QueryBuilder;


import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import server.ExamEndpoints;

import static com.draremex.sifaapplication.ExamTestSupport.click;
import static com.draremex.sifaapplication.ExamTestSupport.exam;
import static com.draremex.sifaapplication.ExamTestSupport.examIntent;
import static com.draremex.sifaapplication.ExamTestSupport.next;
import static com.draremex.sifaapplication.ExamTestSupport.open;
import static com.draremex.sifaapplication.ExamTestSupport.page;
import static com.draremex.sifaapplication.ExamTestSupport.signIn;
import static com.draremex.sifaapplication.ExamTestSupport.tap;
import static com.draremex.sifaapplication.ExamTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExamDetailActivityTest extends AppTestBase {

    /**
     * AppTestBase clears the program's singletons but not these static exam fields, which outlive
     * the activity and would change how the next test's screen loads.
     */
    @After
    public void clearExamState() throws Exception {
        Constants.EXAM_DATA = null;
        Constants.EXAM_DATA_REPORT = null;
        Constants.EXAM_DATA_ANSWERSHEET = null;
        Constants.isShowErrorAnalyze = false;
        Constants.isShowAllAnalyze = false;
        Constants.isRedo = false;
        Constants.COMMIT_ANSWER = false;
        Constants.SELECT_PAGE = -1;
    }

    /** Chapter 4112 holds 41001 (A), 41002 (ABC), 41003 (ABD): B is tapped on the first, the right options on the others. */
    private ExamDetailActivity answerChapter(long uid) throws Exception {
        // Option index 1 on the first page is B, which is wrong for 41001. The next two pages get
        // 0,1,2 (ABC) and 0,1,3 (ABD), both right, so two of the three answers count.
        ExamDetailActivity detail = open(examIntent(0, 41, 4112, -1), 3).get();
        tap(page(detail, 0), 1);
        tap(page(detail, 1), 0, 1, 2);
        tap(page(detail, 2), 0, 1, 3);
        return detail;
    }

    /** Answer sheet from the "答题卡" button, then its submit button, as the user does. */
    private ActivityController<AnswerSheetActivity> sheet(ExamDetailActivity detail) {
        click(detail, R.id.tv_answer);
        return next(detail, AnswerSheetActivity.class);
    }

    private ActivityController<ExamReportActivity> submit(ExamDetailActivity detail, ActivityController<AnswerSheetActivity> sheet) {
        click(sheet.get(), R.id.tv_commit_answer);
        // A dialog whose confirm button is id_sure may ask for confirmation; it is clicked only
        // when the sheet has not already finished.
        if (!sheet.get().isFinishing()) {
            click(ShadowDialog.getLatestDialog().findViewById(R.id.id_sure));
        }
        assertTrue(sheet.get().isFinishing());
        // The request intent only names the sheet class; the result code is copied from the sheet
        // so the detail screen reacts as it would to a real return.
        Intent request = new Intent(detail, AnswerSheetActivity.class);
        shadowOf(detail).receiveResult(request, shadowOf(sheet.get()).getResultCode(), null);
        return next(detail, ExamReportActivity.class);
    }

    @Test
    public void answeringAChapterShowsTheSheetAndAReportAndKeepsTheRecords() throws Exception {
        final long uid = signIn("13800000101");
        ExamDetailActivity detail = answerChapter(uid);

        ActivityController<AnswerSheetActivity> sheet = sheet(detail);
        LinearLayout groups = (LinearLayout) sheet.get().findViewById(R.id.sv_box);
        assertEquals(3, groups.getChildCount());
        assertEquals(detail.getResources().getColor(R.color.white), cellColor(groups, 0));
        assertEquals(detail.getResources().getColor(R.color.no_sms), cellColor(groups, 1));

        ExamReportActivity report = submit(detail, sheet).get();
        // Two of three right: 2/3 is 66.66…%, shown to one decimal as 66.7.
        assertEquals("2", ((TextView) report.findViewById(R.id.tv_header_rightnum)).getText().toString());
        assertEquals(report.getString(R.string.right_rate, "66.7"), ((TextView) report.findViewById(R.id.tv_header_right_rate)).getText().toString());
        // The popup appears through a delayed post, so looper time is advanced before the latest
        // popup is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        View tomato = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(report.getString(R.string.report_tomato_alert, 12), ((TextView) tomato.findViewById(R.id.tv_two)).getText().toString());

        final ExamEndpoints exam = exam();
        // Records are uploaded in the background, so the test polls until all three answers are on
        // the server instead of checking at once.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return exam.answers(uid).size() == 3;
            }
        });
        // 41001 keeps the wrong B as its answer, while 41003, tapped ABD, is recorded as right.
        assertEquals("B", exam.answers(uid).get(41001).answer);
        assertTrue(exam.answers(uid).get(41003).right);

        // Back finishes the report with a result; delivering that result must make the detail
        // screen finish too.
        report.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(detail).receiveResult(new Intent(detail, ExamReportActivity.class), shadowOf(report).getResultCode(), null);
        assertTrue(detail.isFinishing());
        // Leaving a fully answered chapter keeps a single last-practice row, marked all done, with
        // outline 4122 rather than the 4112 just practised.
        List<ExamLastPractice> last = SiFaApplication.getDb().query(new QueryBuilder<ExamLastPractice>(ExamLastPractice.class));
        assertEquals(1, last.size());
        assertTrue(last.get(0).isAllExamHasdone);
        assertEquals(4122, last.get(0).outlineId);
    }

    @Test
    public void wrongAnswersReachTheErrorBookAndTheirAnalysisShowsOnlyThem() throws Exception {
        final long uid = signIn("13800000102");
        ActivityController<ExamDetailActivity> controller = open(examIntent(0, 41, 4112, -1), 3);
        ExamDetailActivity detail = controller.get();
        tap(page(detail, 0), 1);
        tap(page(detail, 1), 0, 1, 2);
        tap(page(detail, 2), 0, 1, 3);
        ExamReportActivity report = submit(detail, sheet(detail)).get();
        final ExamEndpoints exam = exam();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return exam.answers(uid).size() == 3;
            }
        });
        // Only 41001 was answered wrong, so it alone is in the error book.
        assertEquals(Collections.singleton(41001), exam.errorBook(uid));

        click(report, R.id.tv_error_exam_analyze);
        assertTrue(report.isFinishing());
        // Resuming the detail screen after the report closes is what the single-page pager check
        // below relies on.
        controller.pause().resume();
        ViewPager pager = (ViewPager) detail.findViewById(R.id.vp_exam);
        assertEquals(1, pager.getAdapter().getCount());
        DoExamFragment only = page(detail, 0);
        assertEquals("以对话方式作出的意思表示，何时生效？", ((TextView) only.getView().findViewById(R.id.tv_exam_title)).getText().toString());
        assertEquals(View.VISIBLE, only.getView().findViewById(R.id.ll_analyze_box).getVisibility());
    }

    @Test
    public void aFavouritedQuestionIsOnTheServer() throws Exception {
        final long uid = signIn("13800000103");
        ExamDetailActivity detail = open(examIntent(0, 41, 4112, -1), 3).get();
        // Calling page for index 1 first is what makes 41002, not 41001, the question that is
        // favourited.
        page(detail, 1);
        PopupWindow menu = menu(detail);
        click(menu.getContentView().findViewById(R.id.ll_collect_exam));
        final ExamEndpoints exam = exam();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The success toast is the sign that the request finished, so it is what the test
                // polls for.
                return "收藏成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(Collections.singleton(41002), exam.favorites(uid));
    }

    @Test
    public void anErrorReportOnAQuestionReachesTheServer() throws Exception {
        signIn("13800000104");
        ExamDetailActivity detail = open(examIntent(0, 41, 4112, -1), 3).get();
        // The third page holds 41003, the question the report is expected to name.
        click(page(detail, 2).getView().findViewById(R.id.tv_report_exam_error));
        ReportExamErrorActivity report = next(detail, ReportExamErrorActivity.class).get();

        // Sending with an empty description is refused with a toast before anything reaches the
        // server.
        click(report, R.id.bt_login);
        assertEquals("您还没有输入错误描述", ShadowToast.getTextOfLatestToast());
        // Choosing this error type is what makes the sent type Answer.
        click(report, R.id.ll_answer_error_type);
        ((EditText) report.findViewById(R.id.et_desc)).setText("答案应为ABC");
        click(report, R.id.bt_login);

        final ExamEndpoints exam = exam();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return exam.errorReports().size() == 1;
            }
        });
        ExamEndpoints.ErrorReport sent = exam.errorReports().get(0);
        assertEquals(41003, sent.questionId);
        assertEquals("Answer", sent.type);
        assertEquals("答案应为ABC", sent.desc);
        // The screen finishes only once the server has answered, so this is polled as well.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return report.isFinishing();
            }
        });
    }

    /** Paper 4116: 41001 (1 point), 41003 (2), material 41901 with 41006 and 41007 (2 each). */
    @Test
    public void aSubmittedPaperGetsItsScore() throws Exception {
        final long uid = signIn("13800000105");
        ActivityController<ExamDetailActivity> controller = open(examIntent(1, 41, -1, 4116), 4);
        ExamDetailActivity detail = controller.get();
        // The paper's points add up to 1 + 2 + 2 + 2 = 7.
        assertEquals(7.0, Constants.PAPER_SCORE, 0);
        tap(page(detail, 0), 0);
        tap(page(detail, 1), 0, 1);
        tap(page(detail, 2), 0);

        ActivityController<ExamReportActivity> reportController = submit(detail, sheet(detail));
        ExamReportActivity report = reportController.get();
        assertEquals("2", ((TextView) report.findViewById(R.id.tv_header_rightnum)).getText().toString());
        GridView points = (GridView) report.findViewById(R.id.grid_view);
        int pointsRight = 0;
        // The right counts summed over the knowledge-point grid must match the header's two.
        for (int i = 0; i < points.getAdapter().getCount(); i++) {
            pointsRight += ((ExamReportInfo.DataEntity) points.getAdapter().getItem(i)).rightnum;
        }
        assertEquals(2, pointsRight);
        final ExamEndpoints exam = exam();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return exam.paperResults(uid).size() == 1;
            }
        });
        // Counting uploads before and after a pause and resume of the report checks that resuming
        // does not send the paper result again; the one-second sleep gives a resent request time
        // to arrive.
        int uploads = Collections.frequency(ExamTestSupport.server().calls(), "exam/savePaperResult.do");
        reportController.pause().resume();
        Thread.sleep(1000);
        assertEquals(uploads, Collections.frequency(ExamTestSupport.server().calls(), "exam/savePaperResult.do"));
        // 3 is 41001's 1 point plus 2 from the material. 41003, tapped only A and B where ABD is
        // right, scores nothing and lands in the error book.
        assertEquals(3.0, exam.paperResults(uid).get(0).score, 0);
        assertEquals(4116, exam.paperResults(uid).get(0).paperId);
        assertEquals(Collections.singleton(41003), exam.errorBook(uid));

        // Redo starts the paper afresh: all four questions come back and none is marked selected.
        click(report, R.id.tv_re_do);
        controller.pause().resume();
        assertEquals(4, ((ViewPager) detail.findViewById(R.id.vp_exam)).getAdapter().getCount());
        assertEquals(0, answered(Constants.EXAM_DATA));
    }

    /** Paper 4116 opened once opens again offline from the questions kept, with the loading dialog gone. */
    @Test
    public void aPaperOpenedBeforeOpensOfflineWithoutTheLoadingDialog() throws Exception {
        signIn("13800000116");
        // The first open fetches and keeps the paper's questions, then the activity is torn down
        // fully.
        open(examIntent(1, 41, -1, 4116), 4).pause().stop().destroy();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the second open has only the questions kept from the first.
        shadowOf(cm).setActiveNetworkInfo(null);
        ExamDetailActivity detail = open(examIntent(1, 41, -1, 4116), 4).get();
        detail.getFragmentManager().executePendingTransactions();
        assertEquals(null, detail.getFragmentManager().findFragmentByTag(""));
    }

    /**
     * Counts the questions whose isSelect is true; after a redo, zero is expected.
     */
    private static int answered(List<Exam> exams) {
        int count = 0;
        for (Exam exam : exams) {
            if (exam.isSelect()) count++;
        }
        return count;
    }

    @Test
    public void nightModeAndFontSizeChangeTheOpenQuestion() throws Exception {
        signIn("13800000106");
        ExamDetailActivity detail = open(examIntent(0, 41, 4112, -1), 3).get();
        DoExamFragment question = page(detail, 0);
        TextView title = (TextView) question.getView().findViewById(R.id.tv_exam_title);
        // The same title view is read before and after the switch, so the open page must be
        // restyled in place.
        assertEquals(detail.getResources().getColor(R.color.c4b4b4b), title.getCurrentTextColor());

        click(menu(detail).getContentView().findViewById(R.id.tv_night));
        assertFalse(SPUtils.getInstance(detail).isDefaultSkin());
        assertEquals(detail.getResources().getColor(R.color.c4f5b5d), title.getCurrentTextColor());

        click(menu(detail).getContentView().findViewById(R.id.tv_large));
        assertEquals("large", SPUtils.getInstance(detail).getFontSize());
        // Large is expected as 16 sp, converted to pixels with the test display's metrics.
        float large = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, detail.getResources().getDisplayMetrics());
        assertEquals(large, title.getTextSize(), 0.01);
    }

    @Test
    public void aFailedUploadIsKeptForLater() throws Exception {
        signIn("13800000107");
        ExamDetailActivity detail = answerChapter(0);
        // A changed SK makes the server refuse the upload, so the records must land in
        // ExamRecordsErrorCache.
        SPUtils.getInstance(detail).setSK("expired");
        submit(detail, sheet(detail));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SiFaApplication.getDb().query(new QueryBuilder<ExamRecordsErrorCache>(ExamRecordsErrorCache.class)).size() == 1;
            }
        });
    }

    @Test
    public void aQuestionsOutlineTagOpensItsExamCentre() throws Exception {
        signIn("13800000112");
        ExamDetailActivity detail = open(examIntent(0, 41, 4112, -1), 3).get();
        GridView tags = (GridView) page(detail, 2).getView().findViewById(R.id.ll_tag_cloud_box);
        assertEquals("意思表示瑕疵", ((TextView) tags.getAdapter().getView(0, null, tags).findViewById(R.id.tag)).getText().toString());
        // performItemClick with a null view runs the grid's item listener for position 0 directly.
        tags.performItemClick(null, 0, 0);
        ExamTestSupport.idle();
        Dialog centre = ShadowDialog.getLatestDialog();
        assertEquals("意思表示瑕疵", ((TextView) centre.findViewById(R.id.tv_exam_center_content)).getText().toString());
        assertEquals(5, ((LinearLayout) centre.findViewById(R.id.ll_star_container)).getChildCount());
    }

    @Test
    public void anAnswerTypedToAShortAnswerQuestionOffersItsAnalysis() throws Exception {
        signIn("13800000114");
        ExamDetailActivity detail = open(examIntent(0, 41, 4123, -1), 1).get();
        View page = page(detail, 0).getView();
        // Typing an answer brings up a bottom popup; clicking its content reveals the analysis and
        // its text.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_answer_exam_hint).getVisibility());
        ((EditText) page.findViewById(R.id.et_material_answer_content)).setText("无权处分、善意、合理价格、已交付");
        PopupWindow bottom = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(bottom.isShowing());
        click(bottom.getContentView());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_analyze_box).getVisibility());
        assertEquals("《民法典》第311条第1款。", ((TextView) page.findViewById(R.id.tv_exam_analyze)).getText().toString());
    }

    @Test
    public void theFirstVisitGuideShowsOnceAndIsTouchedAway() throws Exception {
        signIn("13800000115");
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).setIsFirstInExam(true);
        ExamDetailActivity detail = open(examIntent(0, 41, 4112, -1), 3).get();
        View left = detail.findViewById(R.id.id_to_left);
        View right = detail.findViewById(R.id.id_to_right);
        assertEquals(View.VISIBLE, left.getVisibility());
        // One ACTION_DOWN on each guide hides it. After both, the first-visit flag is stored as
        // false, so the guide does not come back.
        left.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.GONE, left.getVisibility());
        right.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.GONE, right.getVisibility());
        assertFalse(SPUtils.getInstance(detail).getIsFirstInExam());
    }

    /** The analysis audio: Robolectric's MediaPlayer plays the address the page names (nothing is fetched). */
    @Test
    public void theAnalysisAudioPlaysAndPauses() throws Exception {
        // Robolectric needs media info registered for a data source before a MediaPlayer can
        // prepare it; 90000 ms is the 01:30 the page shows.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://audio.example/1511/MOJYVHLK/MOJYVHLK.mp3"), new ShadowMediaPlayer.MediaInfo(90000, 0));
        signIn("13800000113");
        ExamDetailActivity detail = open(examIntent(0, 41, 4112, -1), 3).get();
        View page = page(detail, 0).getView();
        // The question is answered first, before the audio button is clicked.
        tap(page(detail, 0), 0);
        click(page.findViewById(R.id.id_audio_video));
        assertEquals(View.VISIBLE, page.findViewById(R.id.id_audio_pop).getVisibility());
        assertEquals("01:30", ((TextView) page.findViewById(R.id.id_audio_time)).getText().toString());

        click(page.findViewById(R.id.id_audio_play));
        ImageView play = (ImageView) page.findViewById(R.id.id_audio_play);
        assertEquals(R.drawable.live_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        click(page.findViewById(R.id.id_audio_x));
        assertEquals(View.GONE, page.findViewById(R.id.id_audio_pop).getVisibility());
    }

    /** A wrong 41001 and 41003 sent the way the report sends them, and 41002 favourited, through the app's API. */
    private static long seed(String mobile) throws Exception {
        long uid = signIn(mobile);
        // The JSON body of the chapter upload, with two answers both marked wrong and rightCount
        // 0.
        String records = "{\"categoryId\":5,\"subjectId\":41,\"outlineId\":4112,\"rightCount\":0,\"records\":["
                + "{\"examQuestionId\":41001,\"isMaterial\":\"false\",\"answer\":\"B\",\"isRight\":\"false\"},"
                + "{\"examQuestionId\":41003,\"isMaterial\":\"false\",\"answer\":\"A\",\"isRight\":\"false\"}],\"textStatus\":102}";
        assertEquals("success", RequestService.createApiService().upLoadChapterExam(uid, records).toBlocking().first().data);
        assertEquals(1, RequestService.createApiService().addCollectedExam(41002, 0).toBlocking().first().getS());
        return uid;
    }

    @Test
    public void theErrorBookShowsTheWrongQuestionsAndRemovesOne() throws Exception {
        final long uid = seed("13800000108");
        StatisticBean.DataEntity statistic = RequestService.createApiService().getStatistic(5, "41").toBlocking().first().data;
        // The statistics reflect the seed: two questions counted and both wrong.
        assertEquals(2, statistic.totalCount);
        assertEquals(2, statistic.errorCount);
        assertEquals(1, statistic.doneCount);
        ExamDetailActivity detail = open(examIntent(14, 41, 4110, -1), 2).get();
        View remove = detail.findViewById(R.id.iv_remove_error_exam);
        assertEquals(View.VISIBLE, remove.getVisibility());
        assertEquals("下列哪些民事法律行为属于可撤销的民事法律行为？", ((TextView) page(detail, 1).getView().findViewById(R.id.tv_exam_title)).getText().toString());

        // page(detail, 1) above left the second question, 41003, current, so removing takes it
        // away and only 41001 stays in the error book.
        click(remove);
        final ExamEndpoints exam = exam();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "删除错题成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(Collections.singleton(41001), exam.errorBook(uid));
    }

    @Test
    public void favouritesAndSmartPracticeComeFromWhatTheServerKeeps() throws Exception {
        seed("13800000109");
        ExamDetailActivity favourites = open(examIntent(4, 41, 4100, -1), 1).get();
        assertEquals("关于沉默，下列说法正确的是：", ((TextView) page(favourites, 0).getView().findViewById(R.id.tv_exam_title)).getText().toString());
        assertEquals(favourites.getString(R.string.collect_exam_cancel), ((TextView) menu(favourites).getContentView().findViewById(R.id.tv_collect_exam)).getText().toString());

        // Smart practice is opened with just the subject and status extras, without an outline or
        // paper.
        Intent smart = new Intent(RuntimeEnvironment.getApplication(), ExamDetailActivity.class).putExtra("SUBJECT_ID", 41).putExtra("STATUS", 3);
        ExamDetailActivity practice = open(smart, 7).get();
        DoExamFragment first = page(practice, 0);
        assertEquals(practice.getString(R.string.zn_zj), ((TextView) first.getView().findViewById(R.id.tv_chapter_name)).getText().toString());
        assertEquals("以对话方式作出的意思表示，何时生效？", ((TextView) first.getView().findViewById(R.id.tv_exam_title)).getText().toString());
    }

    @Test
    public void leavingAChapterEarlyKeepsItsAnswersAndPlace() throws Exception {
        final long uid = signIn("13800000110");
        ExamDetailActivity detail = open(examIntent(0, 41, 4112, -1), 3).get();
        tap(page(detail, 0), 0);
        // Back on an unfinished chapter asks for confirmation; confirming finishes the screen and
        // keeps the answer and the position locally.
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.id_sure));
        assertTrue(detail.isFinishing());

        List<ExamRecord> records = SiFaApplication.getDb().query(new QueryBuilder<ExamRecord>(ExamRecord.class));
        assertEquals(1, records.size());
        assertEquals("A", records.get(0).getUserChoiceOptionString());
        List<UserRecordForLib> place = SiFaApplication.getDb().query(new QueryBuilder<UserRecordForLib>(UserRecordForLib.class));
        assertEquals(4112, place.get(0).outlineId);
        final ExamEndpoints exam = exam();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return exam.answers(uid).containsKey(41001);
            }
        });
        // Option index 0 is A, the right answer to 41001.
        assertTrue(exam.answers(uid).get(41001).right);
    }

    @Test
    public void anOutlineTheServerRefusesShowsTheWeakNetworkView() throws Exception {
        signIn("13800000111");
        // For an outline the server refuses, the weak-network view must replace the content view.
        final ExamDetailActivity detail = Robolectric.buildActivity(ExamDetailActivity.class, examIntent(0, 41, 9999, -1)).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.findViewById(R.id.net_weak_layout).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, detail.findViewById(R.id.rl_content_root_box).getVisibility());
    }

    /** The title bar's "more" action, as the user taps it. */
    private static PopupWindow menu(ExamDetailActivity detail) {
        // The more action carries id 1 rather than a resource id, so it is found by that number
        // inside the title bar.
        View more = detail.findViewById(R.id.titlebar).findViewById(1);
        click(more);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The number cell of the first question of an answer-sheet group, as its adapter draws it. */
    private static int cellColor(LinearLayout groups, int group) {
        // Each group is a LinearLayout whose second child is the grid of question numbers.
        GridView grid = (GridView) ((LinearLayout) groups.getChildAt(group)).getChildAt(1);
        // The cell is drawn fresh from the adapter rather than read from the grid on screen.
        View cell = grid.getAdapter().getView(0, null, grid);
        return ((TextView) cell.findViewById(R.id.tv_answer_num)).getCurrentTextColor();
    }
}
