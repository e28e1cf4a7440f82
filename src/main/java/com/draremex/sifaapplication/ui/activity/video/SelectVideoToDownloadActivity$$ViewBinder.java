/*
 * Fills SelectVideoToDownloadActivity's view fields by looking each resource id up in the given
 * source and casting it to the field's type. A missing id or a wrong type fails with an error
 * naming the field. Only the cache-manage entry gets a listener, a debounced click that calls
 * toCacheManager, and unbind nulls the same seven fields.
 */
package com.draremex.sifaapplication.ui.activity.video;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;

public class SelectVideoToDownloadActivity$$ViewBinder<T extends SelectVideoToDownloadActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    // Several field names differ from their ids, such as listView from id_video_list_down and
    // usesize from id_surplus, so search by id when changing the layout.
    view = finder.findRequiredView(source, R.id.id_video_list_down, "field 'listView'");
    target.listView = finder.castView(view, R.id.id_video_list_down, "field 'listView'");
    view = finder.findRequiredView(source, R.id.id_video_model, "field 'video_model'");
    target.video_model = finder.castView(view, R.id.id_video_model, "field 'video_model'");
    view = finder.findRequiredView(source, R.id.id_audio_model, "field 'audio_model'");
    target.audio_model = finder.castView(view, R.id.id_audio_model, "field 'audio_model'");
    view = finder.findRequiredView(source, R.id.id_cached_file_sum, "field 'file_size_textView'");
    target.file_size_textView = finder.castView(view, R.id.id_cached_file_sum, "field 'file_size_textView'");
    view = finder.findRequiredView(source, R.id.id_to_cache_manage, "field 'to_linearlayout' and method 'toCacheManager'");
    target.to_linearlayout = finder.castView(view, R.id.id_to_cache_manage, "field 'to_linearlayout'");
    // Debounced, so a quick double tap calls toCacheManager once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toCacheManager(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_surplus, "field 'usesize'");
    target.usesize = finder.castView(view, R.id.id_surplus, "field 'usesize'");
  }

  /**
   * Drops the view references; the click listener stays set on its view.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.listView = null;
    target.video_model = null;
    target.audio_model = null;
    target.file_size_textView = null;
    target.to_linearlayout = null;
    target.usesize = null;
  }
}
