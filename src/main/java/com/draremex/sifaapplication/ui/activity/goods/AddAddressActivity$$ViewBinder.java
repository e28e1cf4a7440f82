/*
 * Binds the address form's title bar, save control, name, phone, province, county and address
 * views to AddAddressActivity's fields, and sets all seven back to null in unbind. This binder
 * attaches no listeners.
 */
package com.draremex.sifaapplication.ui.activity.goods;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every id listed here must exist in the activity's layout before bind runs. A missing id, or
    // a view of the wrong type, throws an exception naming the quoted field.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    // The save control is only stored in tv_save; any tap handling for it is not set up by this
    // binder.
    view = finder.findRequiredView(source, R.id.id_save, "field 'tv_save'");
    target.tv_save = finder.castView(view, R.id.id_save, "field 'tv_save'");
    view = finder.findRequiredView(source, R.id.id_user_name, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.id_user_name, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.id_user_phone, "field 'user_phone'");
    target.user_phone = finder.castView(view, R.id.id_user_phone, "field 'user_phone'");
    view = finder.findRequiredView(source, R.id.id_province, "field 'tv_privince'");
    target.tv_privince = finder.castView(view, R.id.id_province, "field 'tv_privince'");
    view = finder.findRequiredView(source, R.id.id_address, "field 'et_address'");
    target.et_address = finder.castView(view, R.id.id_address, "field 'et_address'");
    view = finder.findRequiredView(source, R.id.id_county, "field 'tv_county'");
    target.tv_county = finder.castView(view, R.id.id_county, "field 'tv_county'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.tv_save = null;
    target.user_name = null;
    target.user_phone = null;
    target.tv_privince = null;
    target.et_address = null;
    target.tv_county = null;
  }
}
