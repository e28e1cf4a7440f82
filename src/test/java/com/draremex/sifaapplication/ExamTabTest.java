/*
 * Robolectric tests that drive the question bank tab against the test backend. Each test hosts
 * either the whole ExamFragment or one ExamListFragment subject page in a plain AppCompatActivity
 * and waits for the outline to load. It then taps entries and checks the intents they start, the
 * screens those intents build, and what ends up in the local database or on the server. The
 * helpers stack: login signs in and stores the user, seed adds answer records and a favourite
 * through the API, host, subject and outline build and wait for a page, tap clears the click guard
 * before clicking, and started consumes the next started intent. State shared between steps lives
 * in statics: the home controller, the Constants exam fields cleared after each test, and the
 * RequestService Retrofit fields that pointAt rebuilds.
 */
package com.draremex.sifaapplication;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.webkit.WebView;
import android.widget.TextView;

import com.draremex.sifaapplication.bean.TomatoRecord;
import com.draremex.sifaapplication.bean.exam.Exam;
import com.draremex.sifaapplication.bean.exam.ExamLastPractice;
import com.draremex.sifaapplication.bean.exam.ExamRecord;
import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.common.Constants;
import com.draremex.sifaapplication.ui.activity.exam.AnswerSheetActivity;
import com.draremex.sifaapplication.ui.activity.exam.ChapterResultActivity;
import com.draremex.sifaapplication.ui.activity.exam.DayExamActivity;
import com.draremex.sifaapplication.ui.activity.exam.ErrorExamActivity;
import com.draremex.sifaapplication.ui.activity.exam.ExamDetailActivity;
import com.draremex.sifaapplication.ui.activity.exam.ExamReportActivity;
import com.draremex.sifaapplication.ui.activity.exam.TrueExamActivity;
import com.draremex.sifaapplication.ui.activity.exam.TrueExamDetailActivity;
import com.draremex.sifaapplication.ui.activity.player.CurrentPlayerActivity;
import com.draremex.sifaapplication.ui.adapter.ThreeLevelOutLineTreeAdapter1;
import com.draremex.sifaapplication.ui.adapter.TwoLevelOutLineTreeAdapter;
import com.draremex.sifaapplication.ui.fragment.DoExamFragment;
import com.draremex.sifaapplication.ui.fragment.ExamFragment;
import com.draremex.sifaapplication.ui.fragment.ExamListFragment;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.AvoidDoubleClickUtil;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.yijian.login.login.LoginActivity;
import com.google.gson.Gson;
import com.litesuits.orm.db.assit.QueryBuilder;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import retrofit2.Retrofit;
import server.BackendServer;

import static com.draremex.sifaapplication.ExamTestSupport.click;
import static com.draremex.sifaapplication.ExamTestSupport.exam;
import static com.draremex.sifaapplication.ExamTestSupport.idle;
import static com.draremex.sifaapplication.ExamTestSupport.next;
import static com.draremex.sifaapplication.ExamTestSupport.open;
import static com.draremex.sifaapplication.ExamTestSupport.signIn;
import static com.draremex.sifaapplication.ExamTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The question bank tab: ExamFragment's subject pages and the screens their entries open. */
public class ExamTabTest extends AppTestBase {

    /**
     * Constants keeps these as static fields, so they outlive a single test; clearing them after
     * each test starts the next one without a previous test's exam data.
     */
    @After
    public void clearExamState() throws Exception {
        Constants.EXAM_DATA = null;
        Constants.EXAM_DATA_REPORT = null;
        Constants.EXAM_DATA_ANSWERSHEET = null;
    }

    /** Signed in as the login screen leaves it: the user too, which the tab's entries check. */
    private static long login(String mobile) throws Exception {
        // signIn returns the server's uid for this mobile, which seed and the paper tests reuse to
        // upload records and query results.
        long uid = signIn(mobile);
        // The backend's user JSON for the same mobile is parsed into the shape SPUtils stores, so
        // the app's stored user matches the signed-in session.
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).setUser(new Gson().fromJson(ExamTestSupport.server().user(mobile), UserInfo.DataEntity.class));
        return uid;
    }

    /** 35001 answered right and 35003 wrong, 35005 favourited, through the app's API. */
    private static long seed(String mobile) throws Exception {
        // Signs in first: the upload and collect calls below are made as this user.
        long uid = login(mobile);
        // One right and one wrong answer under subject 35, outline 3510, so the criminal page's
        // statistics read 2 done, 1 right, 1 wrong, for a 50 rate.
        String records = "{\"categoryId\":5,\"subjectId\":35,\"outlineId\":3510,\"rightCount\":1,\"records\":["
                + "{\"examQuestionId\":35001,\"isMaterial\":\"false\",\"answer\":\"B\",\"isRight\":\"true\"},"
                + "{\"examQuestionId\":35003,\"isMaterial\":\"false\",\"answer\":\"A\",\"isRight\":\"false\"}],\"textStatus\":102}";
        // toBlocking().first() waits for the response, so the records are on the server before any
        // page asks for them; the asserts fail the test early if the backend refuses.
        assertEquals("success", RequestService.createApiService().upLoadChapterExam(uid, records).toBlocking().first().data);
        assertEquals(1, RequestService.createApiService().addCollectedExam(35005, 0).toBlocking().first().getS());
        return uid;
    }

    /** The activity of the last host(), to leave the tab and come back to it. */
    private static ActivityController<AppCompatActivity> home;

    /** A plain activity holding the fragment, as HomeActivity holds its tabs. */
    private static AppCompatActivity host(Fragment fragment) {
        ActivityController<AppCompatActivity> controller = home = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup so it is in place when onCreate builds the window for the
        // support widgets.
        controller.get().setTheme(R.style.AppTheme);
        controller.setup();
        // commitNow attaches the fragment synchronously, so its view exists when this returns.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return controller.get();
    }

    /** Waits until the subject page's outline is in its list. */
    private static ExpandableListView outline(final View page) throws Exception {
        // The outline comes from the backend after the view is built, so an empty or unset adapter
        // means it is still loading.
        final ExpandableListView list = (ExpandableListView) page.findViewById(R.id.ev_exam);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both checks are needed: the adapter may be set before its groups arrive, and
                // getGroupCount on a null adapter would throw.
                return list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0;
            }
        });
        return list;
    }

    /**
     * type is the subject id the page loads; these tests use 35 for criminal law and 41 for civil
     * law. The page is returned only once its outline has at least one group.
     */
    private static ExamListFragment subject(int type) throws Exception {
        ExamListFragment fragment = ExamListFragment.newInstance(type);
        host(fragment);
        outline(fragment.getView());
        return fragment;
    }

    /** Waits until the view shows. */
    private static void shown(final View view) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polled by waitFor, so views that start out gone or invisible and appear after a
                // load can be checked.
                return view.getVisibility() == View.VISIBLE;
            }
        });
    }

    private static String text(View view, int id) {
        // Fails with a ClassCastException if the id is not a TextView, and with a
        // NullPointerException if the view has no such id.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A user's tap on the page: its double-click guard counts real time, so it is cleared first. */
    private static void tap(View view) throws Exception {
        // With lastClickTime at 0, any current time is far past it, so the guard lets this click
        // through even when a test taps several entries in quick succession.
        setStatic(AvoidDoubleClickUtil.class, "lastClickTime", 0L);
        click(view);
    }

    /** A tap on a section row of a two-level outline. */
    private static void tapSection(ExpandableListView list, int group, int child) throws Exception {
        // getChildView with no convertView builds a fresh row, and clicking it runs the listener
        // the adapter set on that row. The list does not have to be laid out or expanded for this.
        tap(list.getExpandableListAdapter().getChildView(group, child, false, null, list));
    }

    private static Intent started(Fragment fragment, Class<?> type) {
        // getNextStartedActivity removes the intent it returns, so successive calls check
        // successive starts. If nothing was started, the result is null and the next line throws.
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void eachSubjectTabListsItsOutlineTreeAndStatistics() throws Exception {
        seed("13800000901");
        ExamFragment tab = new ExamFragment();
        host(tab);
        // Only the pages the ViewPager has created are attached, and the assert pins that to two:
        // civil law at 0, criminal law at 1.
        List<Fragment> pages = tab.getChildFragmentManager().getFragments();
        assertEquals(2, pages.size());
        View civil = pages.get(0).getView();
        ExpandableListAdapter tree = outline(civil).getExpandableListAdapter();
        // Civil law gets the three-level adapter, so its groups are read through that adapter's
        // own getGroup instead of the generic interface.
        assertTrue(tree instanceof ThreeLevelOutLineTreeAdapter1);
        assertEquals("第二编 物权", ((ThreeLevelOutLineTreeAdapter1) tree).getGroup(1).getName());

        final View criminal = pages.get(1).getView();
        tree = outline(criminal).getExpandableListAdapter();
        assertTrue(tree instanceof TwoLevelOutLineTreeAdapter);
        // A group row built on its own, as tapSection builds child rows, gives the chapter title
        // and the progress text without laying out the list.
        View chapter = tree.getGroupView(0, false, null, null);
        assertEquals("第一章 犯罪构成", text(chapter, R.id.tv_expand_1_title));
        assertEquals("2/3", text(chapter, R.id.tv_do_exam_progress));
        // The statistics header fills in after the outline, so the test waits on the total before
        // reading the other counts. The seed's two answers, one right, give 2, 1, 1 and 50.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(criminal, R.id.all_num).equals("2");
            }
        });
        assertEquals("1", text(criminal, R.id.tv_correct_num));
        assertEquals("1", text(criminal, R.id.tv_false_num));
        assertEquals("50", text(criminal, R.id.tv_header_rate));
    }

    @Test
    public void aChapterOpensTheAnsweringScreenAndItsResultChainsTheNextChapter() throws Exception {
        login("13800000902");
        ExamListFragment criminal = subject(35);
        // Group 0, child 0 is the first section of the first chapter, so the intent opens 3511.
        tapSection((ExpandableListView) criminal.getView().findViewById(R.id.ev_exam), 0, 0);
        Intent request = started(criminal, ExamDetailActivity.class);
        assertEquals(3511, request.getIntExtra("OUTLINE_ID", -1));
        // The id list holds every section of the two-level outline in order, and the chaining at
        // the end relies on it: after 3511 comes 3512.
        assertEquals(Arrays.asList(3511, 3512, 3521, 3522), request.getIntegerArrayListExtra("ID_ARRAYLIST"));

        // From here, each result is handed back by hand with receiveResult, because the shadows
        // record a finished activity's result without routing it to the activity that started it.
        ExamDetailActivity detail = open(request, 2).get();
        click(detail, R.id.tv_answer);
        AnswerSheetActivity sheet = next(detail, AnswerSheetActivity.class).get();
        click(sheet, R.id.tv_commit_answer);
        // Not every question was answered, so committing asks for confirmation first.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.id_sure));
        shadowOf(detail).receiveResult(new Intent(detail, AnswerSheetActivity.class), shadowOf(sheet).getResultCode(), null);
        ExamReportActivity report = next(detail, ExamReportActivity.class).get();
        click(report, R.id.tv_re_do);
        shadowOf(detail).receiveResult(new Intent(detail, ExamReportActivity.class), 2, shadowOf(report).getResultIntent());
        // The detail's result intent, delivered to the subject page's activity against the
        // original request, is what makes the page start the next section, 3512.
        shadowOf(criminal.getActivity()).receiveResult(request, 2, shadowOf(detail).getResultIntent());

        Intent nextChapter = started(criminal, ExamDetailActivity.class);
        assertEquals(3512, nextChapter.getIntExtra("OUTLINE_ID", -1));
        assertEquals("第二节 犯罪主观方面", nextChapter.getStringExtra("TITLE"));
        // Building the next chapter's screen checks that it opens from the chained intent alone.
        open(nextChapter, 1);
    }

    /** Taps the tab's daily question and waits until its question is shown. */
    private static DayExamActivity daily(ExamListFragment tab) throws Exception {
        // exam_yt is the daily question entry. The screen loads its question, then adds a
        // DoExamFragment into fl_day_exam.
        tap(tab.getView().findViewById(R.id.exam_yt));
        final DayExamActivity day = next(tab.getActivity(), DayExamActivity.class).get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // question() returns null until a DoExamFragment has a view, so this waits for
                // both the fragment and the filled container.
                return question(day) != null && ((ViewGroup) day.findViewById(R.id.fl_day_exam)).getChildCount() > 0;
            }
        });
        return day;
    }

    /** Opened again the same day, a judged answer comes with it. */
    @Test
    public void theDailyQuestionIsAnsweredAndItsTomatoRecorded() throws Exception {
        login("13800000903");
        ExamListFragment civil = subject(41);
        DayExamActivity day = daily(civil);
        DoExamFragment page = question(day);
        Exam exam = (Exam) page.getArguments().getSerializable("data");
        ViewGroup options = (ViewGroup) page.getView().findViewById(R.id.ov_option);
        // Whichever question the day brings: its right options tapped, or an answer typed.
        if (exam.getExamOptionVos().isEmpty()) {
            ((EditText) page.getView().findViewById(R.id.et_material_answer_content)).setText("答案");
        }
        // The answer letters map to option rows by offset: an answer of "AC" taps children 0 and
        // 2. A question with no options gets an empty array, so nothing is tapped.
        for (char option : exam.getExamOptionVos().isEmpty() ? new char[0] : exam.getExamResult().toCharArray()) {
            click(options.getChildAt(option - 'A'));
        }
        View look = page.getView().findViewById(R.id.id_look_answer);
        // The analysis may already be showing after the taps. The button is pressed only when it
        // is visible, and the next assert requires the analysis either way.
        if (look.getVisibility() == View.VISIBLE) click(look);
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.ll_analyze_box).getVisibility());
        if (exam.getExamOptionVos().isEmpty()) return; // a typed answer is not judged, so it earns no tomato
        // Exactly one tomato of type 2 with a count of 1, and one ExamRecord, must exist after a
        // single judged answer.
        List<TomatoRecord> tomatoes = SiFaApplication.getDb().query(new QueryBuilder<TomatoRecord>(TomatoRecord.class).where("ttype=?", 2));
        assertEquals(1, tomatoes.size());
        assertEquals(1, tomatoes.get(0).getTcount());
        assertEquals(1, SiFaApplication.getDb().query(new QueryBuilder<ExamRecord>(ExamRecord.class)).size());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // Reopening the daily question on the same day loads the record just stored, so its chosen
        // options equal the right answer that was tapped.
        assertEquals(exam.getExamResult(), recordOf(question(daily(civil))).getUserChoiceOptionString());
    }

    /** A size from the "more" menu shows the same question again, at that size. */
    @Test
    public void theDailyQuestionsFontSizeIsChosenFromItsMenu() throws Exception {
        login("13800000915");
        final DayExamActivity day = daily(subject(41));
        final DoExamFragment before = question(day);
        // The font menu is a popup window, so it is found through the application shadow rather
        // than the activity.
        click(day, R.id.id_more);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_large));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A new fragment instance replaces the old one, so the wait compares references
                // and not content.
                return question(day) != before && ((ViewGroup) day.findViewById(R.id.fl_day_exam)).getChildCount() > 0;
            }
        });
        DoExamFragment page = question(day);
        // The question id is unchanged: only the size differs.
        assertEquals(((Exam) before.getArguments().getSerializable("data")).getId(), ((Exam) page.getArguments().getSerializable("data")).getId());
        // getTextSize returns pixels as a float, so it is compared with the resolved dimension
        // within a small tolerance.
        assertEquals(day.getResources().getDimension(R.dimen.sp_16), ((TextView) page.getView().findViewById(R.id.tv_exam_title)).getTextSize(), 0.01);
    }

    /**
     * Returns the first DoExamFragment that has a view, or null while there is none; the waits
     * above rely on that null.
     */
    private static DoExamFragment question(AppCompatActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DoExamFragment && f.getView() != null) return (DoExamFragment) f;
        }
        return null;
    }

    /** 历年真题 on the subject page: the paper list, once its two cards are shown. */
    private static ActivityController<TrueExamActivity> papers(ExamListFragment subject) throws Exception {
        // exam_zt is the past papers entry; the controller is returned so tests can pause and
        // resume the paper list.
        tap(subject.getView().findViewById(R.id.exam_zt));
        ActivityController<TrueExamActivity> list = next(subject.getActivity(), TrueExamActivity.class);
        final RecyclerView grid = (RecyclerView) list.get().findViewById(R.id.recycler_view);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // findViewHolderForAdapterPosition stays null until the card is bound, and
                // firstPaper reads that holder directly.
                return grid.getAdapter().getItemCount() == 2 && grid.findViewHolderForAdapterPosition(0) != null;
            }
        });
        return list;
    }

    /** The first card of the paper list: 2016's criminal law paper (3516). */
    private static View firstPaper(Activity papers) {
        return ((RecyclerView) papers.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void aPastPaperOpensAndIsAnswered() throws Exception {
        // final so the anonymous Callable below can read it.
        final long uid = login("13800000904");
        ActivityController<TrueExamActivity> list = papers(subject(35));
        TrueExamActivity papers = list.get();
        View card = firstPaper(papers);
        assertEquals("2016", text(card, R.id.tv_year));
        assertEquals("国家司法考试刑法真题", text(card, R.id.tv_title));
        click(card);
        Activity paper = next(papers, TrueExamDetailActivity.class).get();
        // The paper's detail screen starts the answering screen by itself, so its next started
        // intent is the request to open.
        Intent request = shadowOf(paper).getNextStartedActivity();
        assertEquals(1, request.getIntExtra("STATUS", -1));
        assertEquals(3516, request.getIntExtra("PAPER_ID", -1));

        ExamDetailActivity detail = open(request, 4).get();
        // Page 0 gets only option 1; the rest stay unanswered, so the commit below asks for
        // confirmation.
        ExamTestSupport.tap(ExamTestSupport.page(detail, 0), 1);
        click(detail, R.id.tv_answer);
        AnswerSheetActivity sheet = next(detail, AnswerSheetActivity.class).get();
        click(sheet, R.id.tv_commit_answer);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.id_sure));
        shadowOf(detail).receiveResult(new Intent(detail, AnswerSheetActivity.class), shadowOf(sheet).getResultCode(), null);
        ExamReportActivity report = next(detail, ExamReportActivity.class).get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The paper result reaches the server asynchronously, so the test waits for
                // exactly one entry before reading its paper id.
                return exam().paperResults(uid).size() == 1;
            }
        });
        assertEquals(3516, exam().paperResults(uid).get(0).paperId);

        // Back from the report keeps the paper as the last one; the list offers to go on with it.
        report.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(detail).receiveResult(new Intent(detail, ExamReportActivity.class), shadowOf(report).getResultCode(), null);
        // Pausing and resuming reruns the list's resume code, which is where the continue button
        // at top_tv_right is shown.
        list.pause().resume();
        View goOn = papers.findViewById(R.id.top_tv_right);
        assertEquals(View.VISIBLE, goOn.getVisibility());
        click(goOn);
        // The continue button goes through ChapterResultActivity, which starts the answering
        // screen with the paper, its status and the subject.
        request = shadowOf(next(papers, ChapterResultActivity.class).get()).getNextStartedActivity();
        assertEquals(1, request.getIntExtra("STATUS", -1));
        assertEquals(3516, request.getIntExtra("PAPER_ID", -1));
        assertEquals(35, request.getIntExtra("SUBJECT_ID", -1));
    }

    @Test
    public void aNewUserWhoHasNotClaimedTheGiftGetsNoPastPapers() throws Exception {
        login("13800000906");
        // Set after login and before the page is built.
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putBoolean("IS_NEW_USER", true);
        ExamListFragment criminal = subject(35);
        tap(criminal.getView().findViewById(R.id.exam_zt));
        assertEquals("请先去领取新人礼包吧!", ShadowToast.getTextOfLatestToast());
        // Only the toast is expected: no screen is started.
        assertNull(shadowOf(criminal.getActivity()).getNextStartedActivity());
    }

    @Test
    public void theAdBannerOpensItsPage() throws Exception {
        login("13800000907");
        ExamListFragment criminal = subject(35);
        // The banner becomes visible once the ads load; the accordion then holds one child per ad,
        // two here.
        shown(criminal.getView().findViewById(R.id.id_ads));
        ViewGroup banner = (ViewGroup) criminal.getView().findViewById(R.id.banner_main_accordion);
        assertEquals(2, banner.getChildCount());
        click(banner.getChildAt(1));
        Intent intent = started(criminal, CurrentPlayerActivity.class);
        // backend comes from the base class, so the expected ad URL is built from the running
        // server's address.
        assertEquals(backend.baseUrl() + "files/ad/2.html", intent.getStringExtra("h5url"));
        // Building the player from the intent checks that the WebView loads exactly the URL it was
        // given.
        Activity page = Robolectric.buildActivity(CurrentPlayerActivity.class, intent).setup().get();
        assertEquals(intent.getStringExtra("h5url"), shadowOf((WebView) page.findViewById(R.id.id_webview)).getLastLoadedUrl());
    }

    /** The civil law outline is five levels deep: its sections sit in nested lists, each click handing on its own siblings. */
    @Test
    public void theThreeLevelOutlineOpensASection() throws Exception {
        login("13800000908");
        ExamListFragment civil = subject(41);
        ExpandableListView list = (ExpandableListView) civil.getView().findViewById(R.id.ev_exam);
        for (int group = 0; group < 2; group++) {
            // In the three-level adapter, each group's first child is itself an ExpandableListView
            // of chapters and sections.
            ExpandableListView nested = (ExpandableListView) list.getExpandableListAdapter().getChildView(group, 0, false, null, list);
            nested.expandGroup(0);
            View row = nested.getExpandableListAdapter().getChildView(0, 0, false, null, nested);
            // Once group 0 is expanded, flat position 0 is the chapter row and 1 is its first
            // section, so position 1 opens 4112 under group 0 and 4122 under group 1.
            nested.performItemClick(row, 1, 0);
            Intent intent = started(civil, ExamDetailActivity.class);
            assertEquals(group == 0 ? 4112 : 4122, intent.getIntExtra("OUTLINE_ID", -1));
            // Here the id list holds only the opened section, unlike the two-level outline, which
            // hands on all four.
            assertEquals(Arrays.asList(intent.getIntExtra("OUTLINE_ID", -1)), intent.getIntegerArrayListExtra("ID_ARRAYLIST"));
        }
        // The fragment keeps the group of the last opened section: 1 after the second pass.
        assertEquals(1, civil.groupIndex);
    }

    /** The header offers the last chapter practised, or the one after it once it was done; after the last chapter it stops. */
    @Test
    public void theLastPracticeIsOfferedAndContinued() throws Exception {
        long uid = login("13800000909");
        // A last-practice record written straight to the database, as the answering screen would
        // leave it, for subject 35 and outline 3512 with every question done.
        ExamLastPractice last = new ExamLastPractice();
        last.uid = (int) uid;
        last.subjectId = 35;
        last.outlineId = 3512;
        last.mTitle = "第一节 犯罪主体";
        last.nextChapterTitle = "第二节 犯罪主观方面";
        last.isAllExamHasdone = true;
        last.id_arraylist = new ArrayList<Integer>(Arrays.asList(3511, 3512));
        // genId is called before the first save; the same object is saved again below with only
        // isLastChapter changed.
        last.genId();
        SiFaApplication.getDb().save(last);
        ExamListFragment criminal = subject(35);
        View header = criminal.getView();
        // Read as soon as the outline has loaded: the header shows the completed hint and offers
        // the next chapter.
        assertEquals(View.VISIBLE, header.findViewById(R.id.ll_lastExamPractice_root).getVisibility());
        assertEquals("上次已完成", text(header, R.id.tv_hint_last_complete));
        assertEquals("继续下一章", text(header, R.id.bt_continue_last_practice));
        tap(header.findViewById(R.id.bt_continue_last_practice));
        Intent intent = started(criminal, ExamDetailActivity.class);
        assertEquals(3512, intent.getIntExtra("OUTLINE_ID", -1));
        assertEquals("第二节 犯罪主观方面", intent.getStringExtra("TITLE"));

        // No resume happens between the two taps, yet the second behaves differently, so the
        // button reads the saved record at tap time.
        last.isLastChapter = true;
        SiFaApplication.getDb().save(last);
        tap(header.findViewById(R.id.bt_continue_last_practice));
        // The last chapter cannot chain, so a toast is shown and no intent is started.
        assertEquals("下一节没有题目,请手动查看!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(criminal.getActivity()).getNextStartedActivity());
    }

    /** Left through the exit dialog after its first question, a chapter is offered again when the tab comes back, and goes on with that answer shown. */
    @Test
    public void aChapterLeftHalfwayIsOfferedOnTheTabAndContinuedWithItsAnswers() throws Exception {
        login("13800000914");
        ExamListFragment criminal = subject(35);
        // Group 1, child 1: the second section of the second chapter, whose title the header shows
        // later.
        tapSection((ExpandableListView) criminal.getView().findViewById(R.id.ev_exam), 1, 1);
        ExamDetailActivity detail = open(started(criminal, ExamDetailActivity.class), 3).get();
        // Option index 1 on the first question is the "B" that the continued screen must show.
        ExamTestSupport.tap(ExamTestSupport.page(detail, 0), 1);
        leave(detail);
        // Pausing and resuming the hosting activity reruns the subject page's resume code, which
        // reads the practice just left.
        home.pause().resume();
        View header = criminal.getView();
        assertEquals(View.VISIBLE, header.findViewById(R.id.ll_lastExamPractice_root).getVisibility());
        assertEquals("第二章 第二节 自首与立功", text(header, R.id.tv_header_chapter_name));
        tap(header.findViewById(R.id.bt_continue_last_practice));
        detail = open(started(criminal, ExamDetailActivity.class), 3).get();
        assertEquals("B", recordOf(ExamTestSupport.page(detail, 0)).getUserChoiceOptionString());
    }

    /** Back, then 确定 in the exit dialog, which keeps the answers and the place. */
    private static void leave(ExamDetailActivity detail) throws Exception {
        // Back on the answering screen does not close it directly: it opens the exit dialog, and
        // id_sure confirms it.
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.id_sure));
        setStatic(DebouncingOnClickListener.class, "enabled", true); // the closed dialog's view never ran butterknife's re-enable
    }

    /** The saved record that a question page shows, or null. */
    private static ExamRecord recordOf(DoExamFragment page) {
        // Reads the question from the fragment's arguments, so it shows what the screen was built
        // with; null means no saved answer.
        return ((Exam) page.getArguments().getSerializable("data")).getExamRecord();
    }

    /** Paper 3516 left after two questions goes on at the third, and its sheet holds all four answers; a redo starts with none. */
    @Test
    public void aPaperLeftHalfwayIsContinuedWithItsAnswersAndRedoneWithout() throws Exception {
        login("13800000917");
        ActivityController<TrueExamActivity> list = papers(subject(35));
        click(firstPaper(list.get()));
        ExamDetailActivity detail = open(shadowOf(next(list.get(), TrueExamDetailActivity.class).get()).getNextStartedActivity(), 4).get();
        // Page 0 gets option 1 and page 1 gets options 0 and 1, so two questions are answered
        // before leaving.
        ExamTestSupport.tap(ExamTestSupport.page(detail, 0), 1);
        ExamTestSupport.tap(ExamTestSupport.page(detail, 1), 0, 1);
        leave(detail);
        list.pause().resume();
        click(list.get().findViewById(R.id.top_tv_right));
        ActivityController<ExamDetailActivity> again = open(shadowOf(next(list.get(), ChapterResultActivity.class).get()).getNextStartedActivity(), 4);
        detail = again.get();
        // Two answered questions put the continued paper at index 2, the third question.
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.vp_exam)).getCurrentItem());
        ExamTestSupport.tap(ExamTestSupport.page(detail, 2), 1);
        ExamTestSupport.tap(ExamTestSupport.page(detail, 3), 0, 1);
        click(detail, R.id.tv_answer);
        AnswerSheetActivity sheet = next(detail, AnswerSheetActivity.class).get();
        click(sheet, R.id.tv_commit_answer);
        // With all four answered, commit finishes the sheet at once, with no dialog to click.
        assertTrue(sheet.isFinishing()); // all answered: no confirmation asked
        shadowOf(detail).receiveResult(new Intent(detail, AnswerSheetActivity.class), shadowOf(sheet).getResultCode(), null);
        ExamReportActivity report = next(detail, ExamReportActivity.class).get();
        assertEquals("3", text(report.getWindow().getDecorView(), R.id.tv_header_rightnum));

        click(report.findViewById(R.id.tv_re_do));
        // The redo takes effect when the answering screen resumes: its first two pages then carry
        // no record.
        again.pause().resume();
        assertNull(recordOf(ExamTestSupport.page(detail, 0)));
        assertNull(recordOf(ExamTestSupport.page(detail, 1)));
    }

    @Test
    public void theErrorBookAndTheFavouritesListWhatTheUserGotWrongOrFavouritedAndOpenIt() throws Exception {
        seed("13800000905");
        ExamListFragment criminal = subject(35);
        // Each row gives the entry's view id name, the screen title, the only section listed, its
        // outline id and the STATUS the request must carry. The seeded wrong answer 35003 lists
        // under 3512 and the favourite 35005 under 3522.
        String[][] expected = {{"exam_ct", "错题本", "第二节 犯罪主观方面", "3512", "14"}, {"exam_sc", "试题收藏", "第二节 自首与立功", "3522", "4"}};
        for (String[] entry : expected) {
            // The id name in the row picks between the two R.id values.
            tap(criminal.getView().findViewById(entry[0].equals("exam_ct") ? R.id.exam_ct : R.id.exam_sc));
            ErrorExamActivity book = next(criminal.getActivity(), ErrorExamActivity.class).get();
            assertEquals(entry[1], text(book.getWindow().getDecorView(), R.id.tv_error_title));
            ExpandableListView list = outline(book.getWindow().getDecorView());
            // One group with one section: only the seeded question shows in each list.
            assertEquals(1, list.getExpandableListAdapter().getGroupCount());
            assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
            assertEquals(entry[2], text(list.getExpandableListAdapter().getChildView(0, 0, false, null, list), R.id.tv_expand_1_title));
            tapSection(list, 0, 0);
            Activity chapter = next(book, ChapterResultActivity.class).get();
            Intent request = shadowOf(chapter).getNextStartedActivity();
            assertEquals(Integer.parseInt(entry[3]), request.getIntExtra("OUTLINE_ID", -1));
            // The same section screen is opened with 14 from the error book and 4 from the
            // favourites.
            assertEquals(Integer.parseInt(entry[4]), request.getIntExtra("STATUS", -1));
            open(request, 1);
        }
    }

    /** The civil law error book and favourites are three levels deep: a tapped section opens its questions. */
    @Test
    public void theThreeLevelErrorBookAndFavouritesOpenASection() throws Exception {
        long uid = login("13800000916");
        // Civil law counterparts of seed(): a wrong answer to 41001 under 4111 and a favourite
        // 41003. Their responses are not checked here.
        String records = "{\"categoryId\":5,\"subjectId\":41,\"outlineId\":4111,\"rightCount\":0,\"records\":["
                + "{\"examQuestionId\":41001,\"isMaterial\":\"false\",\"answer\":\"B\",\"isRight\":\"false\"}],\"textStatus\":102}";
        RequestService.createApiService().upLoadChapterExam(uid, records).toBlocking().first();
        RequestService.createApiService().addCollectedExam(41003, 0).toBlocking().first();
        ExamListFragment civil = subject(41);
        for (int id : new int[]{R.id.exam_ct, R.id.exam_sc}) {
            tap(civil.getView().findViewById(id));
            ErrorExamActivity book = next(civil.getActivity(), ErrorExamActivity.class).get();
            ExpandableListView list = outline(book.getWindow().getDecorView());
            ExpandableListView nested = (ExpandableListView) list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
            nested.expandGroup(0);
            // Flat position 1 is the first section once the nested list's group 0 is expanded;
            // both lists open 4112.
            nested.performItemClick(nested.getExpandableListAdapter().getChildView(0, 0, false, null, nested), 1, 0);
            Intent request = shadowOf(next(book, ChapterResultActivity.class).get()).getNextStartedActivity();
            assertEquals(4112, request.getIntExtra("OUTLINE_ID", -1));
            assertEquals(id == R.id.exam_ct ? 14 : 4, request.getIntExtra("STATUS", -1));
            open(request, 1);
        }
    }

    @Test
    public void loggedOutEachEntryOpensTheLoginScreen() throws Exception {
        ExamListFragment criminal = subject(35);
        // Every entry, and the outline row below, starts the login screen when no user is stored;
        // started() consumes one intent per tap.
        for (int id : new int[]{R.id.exam_yt, R.id.exam_zt, R.id.exam_zj, R.id.exam_ct, R.id.exam_sc}) {
            tap(criminal.getView().findViewById(id));
            started(criminal, LoginActivity.class);
        }
        tapSection((ExpandableListView) criminal.getView().findViewById(R.id.ev_exam), 0, 0);
        started(criminal, LoginActivity.class);
    }

    @Test
    public void theTabComesBackOnTheSubjectLastShown() throws Exception {
        login("13800000910");
        ExamFragment tab = new ExamFragment();
        AppCompatActivity home = host(tab);
        ((ViewPager) tab.getView().findViewById(R.id.viewpager)).setCurrentItem(3);
        home.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        tab = new ExamFragment();
        // A new fragment in a new activity, so the position has to be kept outside the old
        // fragment and its host.
        host(tab);
        assertEquals(3, ((ViewPager) tab.getView().findViewById(R.id.viewpager)).getCurrentItem());
    }

    private static void pointAt(String url) throws Exception {
        // Both static Retrofit instances are rebuilt on the new base URL. newBuilder keeps the
        // rest of each instance's setup.
        for (String name : new String[]{"retrofit", "newretrofit"}) {
            Field field = RequestService.class.getDeclaredField(name);
            field.setAccessible(true);
            // The fields are static and the change outlasts the test, so the test below points
            // both back at backend before it ends.
            field.set(null, ((Retrofit) field.get(null)).newBuilder().baseUrl(url).build());
        }
    }

    @Test
    public void aPageThatCannotReachTheServerShowsTheWeakNetworkViewAndATouchReloadsIt() throws Exception {
        login("13800000911");
        // Port 0 lets the server pick a free port; stopping it at once leaves an address that
        // refuses connections.
        BackendServer gone = BackendServer.start(0);
        gone.stop();
        pointAt(gone.baseUrl());
        ExamListFragment criminal = ExamListFragment.newInstance(35);
        host(criminal);
        View weak = criminal.getView().findViewById(R.id.net_weak_layout);
        shown(weak);
        // While the weak network view shows, the outline list is invisible, not gone.
        assertEquals(View.INVISIBLE, criminal.getView().findViewById(R.id.ev_exam).getVisibility());
        pointAt(backend.baseUrl());
        // The reload is wired to a touch on the weak network root, so a single ACTION_DOWN at (1,
        // 1) is dispatched there after the URLs are restored.
        criminal.getView().findViewById(R.id.fl_examlist_netweakroot).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.VISIBLE, outline(criminal.getView()).getVisibility());
        assertEquals(View.GONE, weak.getVisibility());
    }

    @Test
    public void theErrorBookSwitchesSubject() throws Exception {
        seed("13800000912");
        // The error book is built directly with type 35, not through the tab.
        ErrorExamActivity book = Robolectric.buildActivity(ErrorExamActivity.class, new Intent().putExtra("type", 35)).setup().get();
        outline(book.getWindow().getDecorView());
        click(book, R.id.id_exam_exchange);
        GridView subjects = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.id_exchange_exam);
        // Position 0 of the subject grid is civil law, so the label changes to 民法 and the request
        // carries subjectId 41.
        subjects.performItemClick(null, 0, 0);
        assertEquals("民法", text(book.getWindow().getDecorView(), R.id.id_exam_exchange));
        // The seeded records are all criminal law, so civil law has nothing to list and the empty
        // view shows.
        shown(book.findViewById(R.id.include_no_download_view));
        assertEquals("41", backend.lastParams("exam/getErrorOutlineTree.do").get("subjectId").get(0));
    }

    @Test
    public void aUserWhoHasDoneNothingStartsAtTheFirstSection() throws Exception {
        login("13800000913");
        ExamListFragment criminal = subject(35);
        // With nothing done, the page shows the start panel in place of the last-practice header.
        shown(criminal.getView().findViewById(R.id.rl_start_do_exam));
        tap(criminal.getView().findViewById(R.id.bt_start_first_chapter));
        Intent intent = started(criminal, ExamDetailActivity.class);
        assertEquals(3511, intent.getIntExtra("OUTLINE_ID", -1));
        assertEquals("第一节 犯罪主体", intent.getStringExtra("TITLE"));
        // The first section comes with the same four section ids that a tapped criminal law
        // section hands on.
        assertEquals(4, intent.getIntegerArrayListExtra("ID_ARRAYLIST").size());
    }
}
