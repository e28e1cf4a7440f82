/*
 * Fills UserInfoActivity's view fields from its layout and hooks up one click handler. bind finds
 * each required view by id, casts it to the declared widget type and stores it in the target. The
 * id_current_city view gets a debounced listener that calls ll_current_city. unbind nulls all
 * twelve fields in the same order, so the activity releases the views.
 */
package com.draremex.sifaapplication.ui.activity.userinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.draremex.sifaapplication.widget.TitleBar;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.id_city_name, "field 'city_name'");
    target.city_name = (TextView) finder.castView(view, R.id.id_city_name, "field 'city_name'");
    // The cast here is to EditText. Changing the widget type behind this id in the layout means
    // changing the field type too, or castView throws.
    view = finder.findRequiredView(source, R.id.id_nike_name, "field 'iv_nike_name'");
    target.iv_nike_name = (EditText) finder.castView(view, R.id.id_nike_name, "field 'iv_nike_name'");
    view = finder.findRequiredView(source, R.id.id_iv_photo, "field 'iv_photo'");
    target.iv_photo = (ImageView) finder.castView(view, R.id.id_iv_photo, "field 'iv_photo'");
    // The radio group and each of its two buttons get their own field. All three ids must exist in
    // the layout, or bind throws.
    view = finder.findRequiredView(source, R.id.id_radio_group, "field 'iv_radio_group'");
    target.iv_radio_group = (RadioGroup) finder.castView(view, R.id.id_radio_group, "field 'iv_radio_group'");
    view = finder.findRequiredView(source, R.id.id_gender_man, "field 'iv_radio_man'");
    target.iv_radio_man = (RadioButton) finder.castView(view, R.id.id_gender_man, "field 'iv_radio_man'");
    view = finder.findRequiredView(source, R.id.id_gender_women, "field 'iv_radio_women'");
    target.iv_radio_women = (RadioButton) finder.castView(view, R.id.id_gender_women, "field 'iv_radio_women'");
    view = finder.findRequiredView(source, R.id.id_camera, "field 'iv_camera'");
    target.iv_camera = (ImageView) finder.castView(view, R.id.id_camera, "field 'iv_camera'");
    view = finder.findRequiredView(source, R.id.id_user_acount, "field 'user_acount'");
    target.user_acount = (TextView) finder.castView(view, R.id.id_user_acount, "field 'user_acount'");
    view = finder.findRequiredView(source, R.id.id_sign_linearlayout, "field 'sign_linearlayout'");
    target.sign_linearlayout = (LinearLayout) finder.castView(view, R.id.id_sign_linearlayout, "field 'sign_linearlayout'");
    view = finder.findRequiredView(source, R.id.id_address_layout, "field 'address_layout'");
    target.address_layout = (LinearLayout) finder.castView(view, R.id.id_address_layout, "field 'address_layout'");
    view = finder.findRequiredView(source, R.id.id_user_address, "field 'tv_address'");
    target.tv_address = (TextView) finder.castView(view, R.id.id_user_address, "field 'tv_address'");
    // This view is not kept in a field, only given a listener. unbind has nothing to release for
    // it, and the listener stays on the view.
    view = finder.findRequiredView(source, R.id.id_current_city, "method 'll_current_city'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.ll_current_city(p0);
        }
      });
  }

  /**
   * unbind must clear every field that bind set. A field added to bind without a matching null
   * here would keep its view reachable from the activity.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.city_name = null;
    target.iv_nike_name = null;
    target.iv_photo = null;
    target.iv_radio_group = null;
    target.iv_radio_man = null;
    target.iv_radio_women = null;
    target.iv_camera = null;
    target.user_acount = null;
    target.sign_linearlayout = null;
    target.address_layout = null;
    target.tv_address = null;
  }
}
