/*
 * Wires PlayerVideoActivity's views to its fields and click handlers. bind looks each resource id
 * up in the source through the finder, casts the result to the field's declared type and stores
 * it. For ids tied to a handler it also attaches a listener that forwards to a method on the
 * target. Each lookup but the last is required, so a layout lacking any of those ids makes bind
 * throw before the later fields are set. unbind later nulls the stored fields and leaves the
 * listeners on the views.
 */
package com.draremex.sifaapplication.ui.activity.video;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;

/**
 * Generic over T, so a subclass of PlayerVideoActivity is bound by the same code. The fields and
 * handlers it touches must stay accessible from this package.
 */
public class PlayerVideoActivity$$ViewBinder<T extends PlayerVideoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how source is searched; target receives the fields and the handler calls.
   * Lookups run in the order below, and the first missing required id stops every binding after
   * it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each castView and listener must follow its own
    // findRequiredView before view is reassigned.
    View view;
    // The description string only feeds the error message, which names both the field and the
    // handler bound to this id.
    view = finder.findRequiredView(source, R.id.ll_video_mask, "field 'll_video_mask' and method 'll_video_mask'");
    // castView throws, naming the field, if the view found is not assignable to the type of
    // ll_video_mask.
    target.ll_video_mask = finder.castView(view, R.id.ll_video_mask, "field 'll_video_mask'");
    // The debouncing listener drops further clicks from any debounced view until it re-enables
    // itself on a posted callback, so a quick double tap reaches the target once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // p0 is the clicked view, passed through unchanged.
        target.ll_video_mask(p0);
      }
    });
    // Bindings like this one only store the view; no listener is attached.
    view = finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.videoView, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.tv_live_time, "field 'tv_live_time'");
    target.tv_live_time = finder.castView(view, R.id.tv_live_time, "field 'tv_live_time'");
    view = finder.findRequiredView(source, R.id.tv_current_progress, "field 'tv_current_progress'");
    target.tv_current_progress = finder.castView(view, R.id.tv_current_progress, "field 'tv_current_progress'");
    // sk is stored without a seek listener; none is set in this binder.
    view = finder.findRequiredView(source, R.id.sk, "field 'sk'");
    target.sk = finder.castView(view, R.id.sk, "field 'sk'");
    view = finder.findRequiredView(source, R.id.ll_controll, "field 'll_controll'");
    target.ll_controll = finder.castView(view, R.id.ll_controll, "field 'll_controll'");
    // Same pattern as ll_video_mask: required view, stored, then clicks forwarded to iv_play on
    // the target.
    view = finder.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'iv_play'");
    target.iv_play = finder.castView(view, R.id.iv_play, "field 'iv_play'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_play(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_full_screen, "field 'iv_full_screen' and method 'iv_full_screen'");
    target.iv_full_screen = finder.castView(view, R.id.iv_full_screen, "field 'iv_full_screen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_full_screen(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_title, "field 'll_title'");
    target.ll_title = finder.castView(view, R.id.ll_title, "field 'll_title'");
    view = finder.findRequiredView(source, R.id.tv_video_name, "field 'tv_video_name'");
    target.tv_video_name = finder.castView(view, R.id.tv_video_name, "field 'tv_video_name'");
    // Field and handler names differ here: the view is stored as tvVideoCodeRateNormal but clicks
    // go to tv_video_code_rate_normal, and error messages use the field name.
    view = finder.findRequiredView(source, R.id.tv_video_code_rate_normal, "field 'tvVideoCodeRateNormal' and method 'tv_video_code_rate_normal'");
    target.tvVideoCodeRateNormal = finder.castView(view, R.id.tv_video_code_rate_normal, "field 'tvVideoCodeRateNormal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_video_code_rate_normal(p0);
      }
    });
    // The height code-rate view mirrors the normal one, with its own field and handler.
    view = finder.findRequiredView(source, R.id.tv_video_code_rate_height, "field 'tvVideoCodeRateHeight' and method 'tv_video_code_rate_height'");
    target.tvVideoCodeRateHeight = finder.castView(view, R.id.tv_video_code_rate_height, "field 'tvVideoCodeRateHeight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_video_code_rate_height(p0);
      }
    });
    // lv also has a handler, so a missing id reports both the field and onVideoListClick.
    view = finder.findRequiredView(source, R.id.lv, "field 'lv' and method 'onVideoListClick'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      // Item clicks are not debounced, unlike the click handlers above. Only the position p2 is
      // forwarded, and the parent, row view and row id are dropped, so onVideoListClick gets
      // nothing but the index.
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onVideoListClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_menu_controller, "field 'll_menu_controller'");
    target.ll_menu_controller = finder.castView(view, R.id.ll_menu_controller, "field 'll_menu_controller'");
    view = finder.findRequiredView(source, R.id.rl_video_box, "field 'rlVideoBox'");
    target.rlVideoBox = finder.castView(view, R.id.rl_video_box, "field 'rlVideoBox'");
    view = finder.findRequiredView(source, R.id.tv_video_title, "field 'tv_video_title'");
    target.tv_video_title = finder.castView(view, R.id.tv_video_title, "field 'tv_video_title'");
    // video_model and audio_model below each send clicks to their own handler, setVideoModel and
    // setAudioModel.
    view = finder.findRequiredView(source, R.id.id_video_model, "field 'video_model' and method 'setVideoModel'");
    target.video_model = finder.castView(view, R.id.id_video_model, "field 'video_model'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setVideoModel(p0);
      }
    });
    // head_audio_layout is read from id_audio_layout. Several field names here do not match their
    // ids, so search by id when changing the layout.
    view = finder.findRequiredView(source, R.id.id_audio_layout, "field 'head_audio_layout'");
    target.head_audio_layout = finder.castView(view, R.id.id_audio_layout, "field 'head_audio_layout'");
    view = finder.findRequiredView(source, R.id.id_audio_model, "field 'audio_model' and method 'setAudioModel'");
    target.audio_model = finder.castView(view, R.id.id_audio_model, "field 'audio_model'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setAudioModel(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_title_linearlayout, "field 'title_linearlayout'");
    target.title_linearlayout = finder.castView(view, R.id.id_title_linearlayout, "field 'title_linearlayout'");
    view = finder.findRequiredView(source, R.id.ll_video_box, "field 'll_video_box'");
    target.ll_video_box = finder.castView(view, R.id.ll_video_box, "field 'll_video_box'");
    view = finder.findRequiredView(source, R.id.id_no_videos_linearlayout, "field 'no_videos_linearlayout'");
    target.no_videos_linearlayout = finder.castView(view, R.id.id_no_videos_linearlayout, "field 'no_videos_linearlayout'");
    // continue_4GPlay_layout and open_4G_play_layout come from id_234G_playing and
    // id_open_4G_play; no listener is attached to them or to the text views bound after them.
    view = finder.findRequiredView(source, R.id.id_234G_playing, "field 'continue_4GPlay_layout'");
    target.continue_4GPlay_layout = finder.castView(view, R.id.id_234G_playing, "field 'continue_4GPlay_layout'");
    view = finder.findRequiredView(source, R.id.id_open_4G_play, "field 'open_4G_play_layout'");
    target.open_4G_play_layout = finder.castView(view, R.id.id_open_4G_play, "field 'open_4G_play_layout'");
    // tv_watch_time is bound from tv_watch_time_last, not from an id of its own name.
    view = finder.findRequiredView(source, R.id.tv_watch_time_last, "field 'tv_watch_time'");
    target.tv_watch_time = finder.castView(view, R.id.tv_watch_time_last, "field 'tv_watch_time'");
    view = finder.findRequiredView(source, R.id.rl_progress_box, "field 'rl_progress_box'");
    target.rl_progress_box = finder.castView(view, R.id.rl_progress_box, "field 'rl_progress_box'");
    view = finder.findRequiredView(source, R.id.id_allow_4G_play, "field 'tv_allow_4G_paly'");
    target.tv_allow_4G_paly = finder.castView(view, R.id.id_allow_4G_play, "field 'tv_allow_4G_paly'");
    view = finder.findRequiredView(source, R.id.id_continue_play, "field 'tv_continue_play'");
    target.tv_continue_play = finder.castView(view, R.id.id_continue_play, "field 'tv_continue_play'");
    view = finder.findRequiredView(source, R.id.tv_change_url, "field 'tv_change_url'");
    target.tv_change_url = finder.castView(view, R.id.tv_change_url, "field 'tv_change_url'");
    // The views from rl_touch_box through sk_progress are stored as plain fields, and no touch or
    // seek listener is set on them here.
    view = finder.findRequiredView(source, R.id.rl_touch_box, "field 'rl_touch_box'");
    target.rl_touch_box = finder.castView(view, R.id.rl_touch_box, "field 'rl_touch_box'");
    view = finder.findRequiredView(source, R.id.tv_current_progress_touch, "field 'tv_current_progress_touch'");
    target.tv_current_progress_touch = finder.castView(view, R.id.tv_current_progress_touch, "field 'tv_current_progress_touch'");
    view = finder.findRequiredView(source, R.id.tv_live_time_touch, "field 'tv_live_time_touch'");
    target.tv_live_time_touch = finder.castView(view, R.id.tv_live_time_touch, "field 'tv_live_time_touch'");
    view = finder.findRequiredView(source, R.id.sk_progress, "field 'sk_progress'");
    target.sk_progress = finder.castView(view, R.id.sk_progress, "field 'sk_progress'");
    // audio_play, audio_preview, audio_next and audio_speed are stored without listeners.
    view = finder.findRequiredView(source, R.id.id_audio_play, "field 'audio_play'");
    target.audio_play = finder.castView(view, R.id.id_audio_play, "field 'audio_play'");
    view = finder.findRequiredView(source, R.id.id_audio_preview, "field 'audio_preview'");
    target.audio_preview = finder.castView(view, R.id.id_audio_preview, "field 'audio_preview'");
    view = finder.findRequiredView(source, R.id.id_audio_next, "field 'audio_next'");
    target.audio_next = finder.castView(view, R.id.id_audio_next, "field 'audio_next'");
    view = finder.findRequiredView(source, R.id.id_audio_speed, "field 'audio_speed'");
    target.audio_speed = finder.castView(view, R.id.id_audio_speed, "field 'audio_speed'");
    view = finder.findRequiredView(source, R.id.id_audio_sk, "field 'audio_sk'");
    target.audio_sk = finder.castView(view, R.id.id_audio_sk, "field 'audio_sk'");
    view = finder.findRequiredView(source, R.id.id_audio_time, "field 'audio_time'");
    target.audio_time = finder.castView(view, R.id.id_audio_time, "field 'audio_time'");
    view = finder.findRequiredView(source, R.id.id_audio_current_time, "field 'audio_current_time'");
    target.audio_current_time = finder.castView(view, R.id.id_audio_current_time, "field 'audio_current_time'");
    // audio_back is the only audio view given a click handler in this binder.
    view = finder.findRequiredView(source, R.id.id_audio_back, "field 'audio_back' and method 'audio_back'");
    target.audio_back = finder.castView(view, R.id.id_audio_back, "field 'audio_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.audio_back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_audio_title, "field 'audio_title'");
    target.audio_title = finder.castView(view, R.id.id_audio_title, "field 'audio_title'");
    // changeBarLayout and the speed layouts that follow are stored only.
    view = finder.findRequiredView(source, R.id.id_change_bar, "field 'changeBarLayout'");
    target.changeBarLayout = finder.castView(view, R.id.id_change_bar, "field 'changeBarLayout'");
    // lockImage, from id_video_lock, sends clicks to iv_lock.
    view = finder.findRequiredView(source, R.id.id_video_lock, "field 'lockImage' and method 'iv_lock'");
    target.lockImage = finder.castView(view, R.id.id_video_lock, "field 'lockImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_lock(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_show_speed_layout, "field 'showSpeedLayout'");
    target.showSpeedLayout = finder.castView(view, R.id.id_show_speed_layout, "field 'showSpeedLayout'");
    view = finder.findRequiredView(source, R.id.id_speed_x, "field 'speedTextView'");
    target.speedTextView = finder.castView(view, R.id.id_speed_x, "field 'speedTextView'");
    view = finder.findRequiredView(source, R.id.id_vertical_speed_layout, "field 'speedLayout'");
    target.speedLayout = finder.castView(view, R.id.id_vertical_speed_layout, "field 'speedLayout'");
    view = finder.findRequiredView(source, R.id.id_change_speed_linearlayout, "field 'changeSpeedLayout'");
    target.changeSpeedLayout = finder.castView(view, R.id.id_change_speed_linearlayout, "field 'changeSpeedLayout'");
    view = finder.findRequiredView(source, R.id.id_change_speed, "field 'changeSpeedTextView'");
    target.changeSpeedTextView = finder.castView(view, R.id.id_change_speed, "field 'changeSpeedTextView'");
    // ll_box_download gets a click handler of the same name.
    view = finder.findRequiredView(source, R.id.ll_box_download, "field 'll_box_download' and method 'll_box_download'");
    target.ll_box_download = finder.castView(view, R.id.ll_box_download, "field 'll_box_download'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_box_download(p0);
      }
    });
    // The views from to_pc_guide_layout through stop_pc_play are stored without listeners.
    view = finder.findRequiredView(source, R.id.id_video_guide, "field 'to_pc_guide_layout'");
    target.to_pc_guide_layout = finder.castView(view, R.id.id_video_guide, "field 'to_pc_guide_layout'");
    view = finder.findRequiredView(source, R.id.iv_to_pc, "field 'iv_to_pc'");
    target.iv_to_pc = finder.castView(view, R.id.iv_to_pc, "field 'iv_to_pc'");
    view = finder.findRequiredView(source, R.id.id_stop_pc_layout, "field 'stop_pc_layout'");
    target.stop_pc_layout = finder.castView(view, R.id.id_stop_pc_layout, "field 'stop_pc_layout'");
    view = finder.findRequiredView(source, R.id.id_stop_pc_play, "field 'stop_pc_play'");
    target.stop_pc_play = finder.castView(view, R.id.id_stop_pc_play, "field 'stop_pc_play'");
    // tv_video_header_height uses one name for the id, the field and the handler.
    view = finder.findRequiredView(source, R.id.tv_video_header_height, "field 'tv_video_header_height' and method 'tv_video_header_height'");
    target.tv_video_header_height = finder.castView(view, R.id.tv_video_header_height, "field 'tv_video_header_height'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_video_header_height(p0);
      }
    });
    // tvVideoSpeed calls tv_video_speed, and the four views after it each forward clicks to their
    // own handler: tv_video_speed_normal, tv_video_speed_1, tv_video_speed_5 and tv_video_speed_2.
    view = finder.findRequiredView(source, R.id.tv_video_speed, "field 'tvVideoSpeed' and method 'tv_video_speed'");
    target.tvVideoSpeed = finder.castView(view, R.id.tv_video_speed, "field 'tvVideoSpeed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_video_speed(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_video_speed_normal, "field 'tvVideoSpeedNormal' and method 'tv_video_speed_normal'");
    target.tvVideoSpeedNormal = finder.castView(view, R.id.tv_video_speed_normal, "field 'tvVideoSpeedNormal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_video_speed_normal(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_video_speed_1, "field 'tvVideoSpeed1' and method 'tv_video_speed_1'");
    target.tvVideoSpeed1 = finder.castView(view, R.id.tv_video_speed_1, "field 'tvVideoSpeed1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_video_speed_1(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_video_speed_5, "field 'tvVideoSpeed5' and method 'tv_video_speed_5'");
    target.tvVideoSpeed5 = finder.castView(view, R.id.tv_video_speed_5, "field 'tvVideoSpeed5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_video_speed_5(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_video_speed_2, "field 'tvVideoSpeed2' and method 'tv_video_speed_2'");
    target.tvVideoSpeed2 = finder.castView(view, R.id.tv_video_speed_2, "field 'tvVideoSpeed2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_video_speed_2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_use_speed_level, "field 'use_speed_level'");
    target.use_speed_level = finder.castView(view, R.id.id_use_speed_level, "field 'use_speed_level'");
    // The leading underscore is part of both the resource id and the field name.
    view = finder.findRequiredView(source, R.id._iv_progress_icon, "field '_iv_progress_icon'");
    target._iv_progress_icon = finder.castView(view, R.id._iv_progress_icon, "field '_iv_progress_icon'");
    // iv_back is bound only for its click handler, so no field is set and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_back(p0);
      }
    });
    // Unlike every other lookup here, this one is optional and uses a numeric id literal instead
    // of an R.id constant. findOptionalView returns null when no view has that id; then no
    // listener is attached and bind still completes.
    view = finder.findOptionalView(source, 2131559067, "method 'setVerticalSpeed'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setVerticalSpeed(p0);
        }
      });
    }
  }

  /**
   * Clears every field bind stored, so the activity holds no view references afterwards. The
   * listeners attached in bind stay on the views, and iv_back and the optional view have no field
   * to clear.
   */
  @Override public void unbind(T target) {
    target.ll_video_mask = null;
    target.videoView = null;
    target.tv_live_time = null;
    target.tv_current_progress = null;
    target.sk = null;
    target.ll_controll = null;
    target.iv_play = null;
    target.iv_full_screen = null;
    target.ll_title = null;
    target.tv_video_name = null;
    target.tvVideoCodeRateNormal = null;
    target.tvVideoCodeRateHeight = null;
    target.lv = null;
    target.ll_menu_controller = null;
    target.rlVideoBox = null;
    target.tv_video_title = null;
    target.video_model = null;
    target.head_audio_layout = null;
    target.audio_model = null;
    target.title_linearlayout = null;
    target.ll_video_box = null;
    target.no_videos_linearlayout = null;
    target.continue_4GPlay_layout = null;
    target.open_4G_play_layout = null;
    target.tv_watch_time = null;
    target.rl_progress_box = null;
    target.tv_allow_4G_paly = null;
    target.tv_continue_play = null;
    target.tv_change_url = null;
    target.rl_touch_box = null;
    target.tv_current_progress_touch = null;
    target.tv_live_time_touch = null;
    target.sk_progress = null;
    target.audio_play = null;
    target.audio_preview = null;
    target.audio_next = null;
    target.audio_speed = null;
    target.audio_sk = null;
    target.audio_time = null;
    target.audio_current_time = null;
    target.audio_back = null;
    target.audio_title = null;
    target.changeBarLayout = null;
    target.lockImage = null;
    target.showSpeedLayout = null;
    target.speedTextView = null;
    target.speedLayout = null;
    target.changeSpeedLayout = null;
    target.changeSpeedTextView = null;
    target.ll_box_download = null;
    target.to_pc_guide_layout = null;
    target.iv_to_pc = null;
    target.stop_pc_layout = null;
    target.stop_pc_play = null;
    target.tv_video_header_height = null;
    target.tvVideoSpeed = null;
    target.tvVideoSpeedNormal = null;
    target.tvVideoSpeed1 = null;
    target.tvVideoSpeed5 = null;
    target.tvVideoSpeed2 = null;
    target.use_speed_level = null;
    target._iv_progress_icon = null;
  }
}
