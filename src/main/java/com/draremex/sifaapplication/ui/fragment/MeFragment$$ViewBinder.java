/*
 * Fills the @Bind view fields of a MeFragment from its inflated layout, wires the three @OnClick
 * methods, and clears those fields again on unbind. bind looks up each view by resource id through
 * the Finder, casts it to the field's declared type and stores it on the target. For the feedback,
 * about and QQ rows, the same looked-up view also gets a debouncing listener that forwards to the
 * fragment's method. unbind nulls the same 22 fields that bind assigns.
 */
package com.draremex.sifaapplication.ui.fragment;

import android.view.View;

import com.draremex.sifaapplication.R;

/**
 * T is bounded by MeFragment so the generated code can assign the fragment's package-private
 * fields directly, which works because both classes live in the same package.
 */
public class MeFragment$$ViewBinder<T extends com.draremex.sifaapplication.ui.fragment.MeFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * The Finder hides whether source is a View or an Activity, so this one method serves any host
     * that ButterKnife can search for ids.
     */
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup, because each view is stored on the target
        // before the next lookup overwrites it.
        View view;
        // findRequiredView throws if source holds no view with this id, and the quoted text names
        // the field in that error. A layout that lacks any of these ids therefore fails here at
        // bind time instead of causing a null field later.
        view = finder.findRequiredView(source, R.id.id_phone_num, "field 'tv_phone_num'");
        // castView converts the found view to the field's declared type, for example TextView for
        // tv_phone_num, and throws with the same description if the layout's view is of another
        // type.
        target.tv_phone_num = finder.castView(view, R.id.id_phone_num, "field 'tv_phone_num'");
        view = finder.findRequiredView(source, R.id.id_to_login, "field 'tv_to_login'");
        target.tv_to_login = finder.castView(view, R.id.id_to_login, "field 'tv_to_login'");
        view = finder.findRequiredView(source, R.id.id_sum, "field 'tv_sum'");
        target.tv_sum = finder.castView(view, R.id.id_sum, "field 'tv_sum'");
        view = finder.findRequiredView(source, R.id.id_study_pro, "field 'tv_join_sum'");
        target.tv_join_sum = finder.castView(view, R.id.id_study_pro, "field 'tv_join_sum'");
        view = finder.findRequiredView(source, R.id.id_study_hour, "field 'tv_per_live'");
        target.tv_per_live = finder.castView(view, R.id.id_study_hour, "field 'tv_per_live'");
        view = finder.findRequiredView(source, R.id.id_video_study, "field 'tv_course_sum'");
        target.tv_course_sum = finder.castView(view, R.id.id_video_study, "field 'tv_course_sum'");
        view = finder.findRequiredView(source, R.id.id_study_sum, "field 'tv_watch_time'");
        target.tv_watch_time = finder.castView(view, R.id.id_study_sum, "field 'tv_watch_time'");
        view = finder.findRequiredView(source, R.id.id_to_photo, "field 'to_photo_linearlayout'");
        target.to_photo_linearlayout = finder.castView(view, R.id.id_to_photo, "field 'to_photo_linearlayout'");
        view = finder.findRequiredView(source, R.id.id_video_cache, "field 'tv_video_cache'");
        target.tv_video_cache = finder.castView(view, R.id.id_video_cache, "field 'tv_video_cache'");
        view = finder.findRequiredView(source, R.id.id_local_linearlayout, "field 'local_linearlayout'");
        target.local_linearlayout = finder.castView(view, R.id.id_local_linearlayout, "field 'local_linearlayout'");
        view = finder.findRequiredView(source, R.id.id_bank_linearlayout, "field 'bank_linearlayout'");
        target.bank_linearlayout = finder.castView(view, R.id.id_bank_linearlayout, "field 'bank_linearlayout'");
        view = finder.findRequiredView(source, R.id.id_setting_linearlayout, "field 'setting_linearlayout'");
        target.setting_linearlayout = finder.castView(view, R.id.id_setting_linearlayout, "field 'setting_linearlayout'");
        view = finder.findRequiredView(source, R.id.id_have_tomato_linear, "field 'tomatoLinearlayout'");
        target.tomatoLinearlayout = finder.castView(view, R.id.id_have_tomato_linear, "field 'tomatoLinearlayout'");
        // The description names both the field and the method because this single lookup feeds the
        // field assignment and the click wiring below.
        view = finder.findRequiredView(source, R.id.id_feedback_linearlayout, "field 'feedback_linearlayout' and method 'setFeedback'");
        target.feedback_linearlayout = finder.castView(view, R.id.id_feedback_linearlayout, "field 'feedback_linearlayout'");
        // The listener goes on the same view that was just stored in feedback_linearlayout.
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not run setFeedback twice.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        // p0 is the clicked view, passed through unchanged to the fragment's
                        // handler.
                        target.setFeedback(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.id_about_linearlayout, "field 'about_linearlayout' and method 'setAbout'");
        target.about_linearlayout = finder.castView(view, R.id.id_about_linearlayout, "field 'about_linearlayout'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.setAbout(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.id_player_linearlayout, "field 'player_linearlayout'");
        target.player_linearlayout = finder.castView(view, R.id.id_player_linearlayout, "field 'player_linearlayout'");
        view = finder.findRequiredView(source, R.id.id_answer, "field 'to_answer'");
        target.to_answer = finder.castView(view, R.id.id_answer, "field 'to_answer'");
        // The QQ row follows the same pattern as feedback and about: it is assigned to qq_layout
        // and routed through a debounced listener to toQQ.
        view = finder.findRequiredView(source, R.id.rl_gov_qq, "field 'qq_layout' and method 'toQQ'");
        target.qq_layout = finder.castView(view, R.id.rl_gov_qq, "field 'qq_layout'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.toQQ(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.id_live_cache, "field 'tv_live_cache'");
        target.tv_live_cache = finder.castView(view, R.id.id_live_cache, "field 'tv_live_cache'");
        view = finder.findRequiredView(source, R.id.id_test_time, "field 'tv_test_time'");
        target.tv_test_time = finder.castView(view, R.id.id_test_time, "field 'tv_test_time'");
        view = finder.findRequiredView(source, R.id.id_my_class, "field 'tv_my_course'");
        target.tv_my_course = finder.castView(view, R.id.id_my_class, "field 'tv_my_course'");
        view = finder.findRequiredView(source, R.id.id_study_status_layout, "field 'study_status_layout'");
        target.study_status_layout = finder.castView(view, R.id.id_study_status_layout, "field 'study_status_layout'");
    }

    @Override public void unbind(T target) {
        target.tv_phone_num = null;
        target.tv_to_login = null;
        target.tv_sum = null;
        target.tv_join_sum = null;
        target.tv_per_live = null;
        target.tv_course_sum = null;
        target.tv_watch_time = null;
        target.to_photo_linearlayout = null;
        target.tv_video_cache = null;
        target.local_linearlayout = null;
        target.bank_linearlayout = null;
        target.setting_linearlayout = null;
        target.tomatoLinearlayout = null;
        target.feedback_linearlayout = null;
        target.about_linearlayout = null;
        target.player_linearlayout = null;
        target.to_answer = null;
        target.qq_layout = null;
        target.tv_live_cache = null;
        target.tv_test_time = null;
        target.tv_my_course = null;
        target.study_status_layout = null;
    }
}
