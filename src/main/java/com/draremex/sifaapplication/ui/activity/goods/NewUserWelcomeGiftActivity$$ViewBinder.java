/*
 * Attaches the ten views of the new-user gift screen to NewUserWelcomeGiftActivity's fields. Each
 * view is looked up by id and cast to the type of its field. These are the free video exam row and
 * its label, the more-goods and get-now rows, the timer text, two goods RecyclerViews, and the
 * discount, price and buy labels. unbind later clears every one of them.
 */
package com.draremex.sifaapplication.ui.activity.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class NewUserWelcomeGiftActivity$$ViewBinder<T extends NewUserWelcomeGiftActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is missing from the layout;
    // castView fails the same way when the view's class does not match the field type.
    view = finder.findRequiredView(source, R.id.id_get_free_video_exam, "field 'get_video_exam_layout'");
    target.get_video_exam_layout = finder.castView(view, R.id.id_get_free_video_exam, "field 'get_video_exam_layout'");
    view = finder.findRequiredView(source, R.id.tv_get_free_video_exam, "field 'tv_get_free_video_exam'");
    target.tv_get_free_video_exam = finder.castView(view, R.id.tv_get_free_video_exam, "field 'tv_get_free_video_exam'");
    view = finder.findRequiredView(source, R.id.id_get_more_goods, "field 'get_more_goods_layout'");
    target.get_more_goods_layout = finder.castView(view, R.id.id_get_more_goods, "field 'get_more_goods_layout'");
    view = finder.findRequiredView(source, R.id.id_get_now_layout, "field 'get_now_layout'");
    target.get_now_layout = finder.castView(view, R.id.id_get_now_layout, "field 'get_now_layout'");
    view = finder.findRequiredView(source, R.id.id_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.id_time, "field 'tv_time'");
    // Both RecyclerViews are bound here; the activity configures each with its own adapter.
    view = finder.findRequiredView(source, R.id.rv_goods_list, "field 'new_user_list'");
    target.new_user_list = finder.castView(view, R.id.rv_goods_list, "field 'new_user_list'");
    view = finder.findRequiredView(source, R.id.spel_goods_list, "field 'specle_goods'");
    target.specle_goods = finder.castView(view, R.id.spel_goods_list, "field 'specle_goods'");
    view = finder.findRequiredView(source, R.id.tv_jizhe, "field 'tv_jizhe'");
    target.tv_jizhe = finder.castView(view, R.id.tv_jizhe, "field 'tv_jizhe'");
    view = finder.findRequiredView(source, R.id.id_specle_sale, "field 'tv_specle_sale'");
    target.tv_specle_sale = finder.castView(view, R.id.id_specle_sale, "field 'tv_specle_sale'");
    view = finder.findRequiredView(source, R.id.id_tv_buy, "field 'tv_buy'");
    target.tv_buy = finder.castView(view, R.id.id_tv_buy, "field 'tv_buy'");
  }

  /**
   * After this runs every bound field is null, which is why the activity checks
   * tv_get_free_video_exam for null before writing to it.
   */
  @Override
  public void unbind(T target) {
    target.get_video_exam_layout = null;
    target.tv_get_free_video_exam = null;
    target.get_more_goods_layout = null;
    target.get_now_layout = null;
    target.tv_time = null;
    target.new_user_list = null;
    target.specle_goods = null;
    target.tv_jizhe = null;
    target.tv_specle_sale = null;
    target.tv_buy = null;
  }
}
