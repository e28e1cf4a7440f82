package com.draremex.sifaapplication;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.draremex.sifaapplication.ui.activity.exam.ExamDetailActivity;
import com.draremex.sifaapplication.ui.fragment.DoExamFragment;
import com.draremex.sifaapplication.utils.SPUtils;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import server.BackendServer;
import server.ExamEndpoints;

import static org.robolectric.Shadows.shadowOf;

/** Exam area: the backend replacement of the sandbox, a signed-in user, and the steps of answering. */
final class ExamTestSupport {
    private ExamTestSupport() {
    }

    /** The sandbox's backend replacement, at which AppTestBase points RequestService before each test. */
    static BackendServer server() {
        return AppTestBase.backend;
    }

    static ExamEndpoints exam() {
        return ExamEndpoints.of(server());
    }

    /** Signs a new account in on the server and stores it as the login screen does; returns the uid. */
    static long signIn(String mobile) throws Exception {
        JsonObject user = server().signIn(mobile);
        SPUtils sp = SPUtils.getInstance(RuntimeEnvironment.getApplication());
        sp.setUid(user.get("uid").getAsLong());
        sp.setSK(user.get("sk").getAsString());
        sp.setLogin(true);
        sp.saveCategoryId(5);
        sp.setIsFirstInExam(false);
        return user.get("uid").getAsLong();
    }

    /** ExamDetailActivity with the extras ExamListFragment passes for a chapter (STATUS 0) or the next screens for a paper (STATUS 1). */
    static Intent examIntent(int status, int subjectId, int outlineId, int paperId) {
        return new Intent(RuntimeEnvironment.getApplication(), ExamDetailActivity.class)
                .putExtra("STATUS", status)
                .putExtra("IS_UPDATE", true)
                .putExtra("SUBJECT_ID", subjectId)
                .putExtra("OUTLINE_ID", outlineId)
                .putExtra("PAPER_ID", paperId)
                .putExtra("TITLE", "第一节 意思表示")
                .putExtra("GROUP_POSITION", 0)
                .putExtra("CHILD_POSITION", 0)
                .putExtra(ExamDetailActivity.AVG_RIGHT_RATE, "0")
                .putIntegerArrayListExtra(ExamDetailActivity.ID_ARRAYLIST, new ArrayList<Integer>(Arrays.asList(outlineId, 4122)))
                .putIntegerArrayListExtra(ExamDetailActivity.TITLE_ARRAYLIST, new ArrayList<Integer>(Arrays.asList(1, 2)));
    }

    /** Starts the screen and waits until the questions are in its pager. */
    static ActivityController<ExamDetailActivity> open(Intent intent, final int questions) throws Exception {
        ActivityController<ExamDetailActivity> controller = Robolectric.buildActivity(ExamDetailActivity.class, intent).setup();
        final ViewPager pager = (ViewPager) controller.get().findViewById(R.id.vp_exam);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getAdapter() != null && pager.getAdapter().getCount() == questions;
            }
        });
        return controller;
    }

    /** Swipes to a page and returns its question fragment. */
    static DoExamFragment page(FragmentActivity activity, int position) throws Exception {
        ((ViewPager) activity.findViewById(R.id.vp_exam)).setCurrentItem(position, false);
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DoExamFragment && f.getArguments().getInt("pos") == position && f.getView() != null) {
                return (DoExamFragment) f;
            }
        }
        throw new AssertionError("no page " + position);
    }

    /** Taps options of a question page by index (0 = A). */
    static void tap(DoExamFragment page, int... options) {
        ViewGroup optionView = (ViewGroup) page.getView().findViewById(R.id.ov_option);
        for (int option : options) {
            optionView.getChildAt(option).performClick();
            idle();
        }
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        LoginTestHelper.waitFor("the exam screens", condition);
    }

    /** Starts the activity the given one started (for a result or not) the way the system would. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup();
    }
}
