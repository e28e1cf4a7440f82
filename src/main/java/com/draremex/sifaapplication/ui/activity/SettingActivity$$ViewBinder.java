/*
 * Puts the views of a SettingActivity layout into the activity's fields and sends clicks on four
 * of them to the activity's handler methods. bind must run once the content view holds every id
 * looked up here. unbind clears the six field references afterwards.
 */
package com.draremex.sifaapplication.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.widget.TitleBar;

public class SettingActivity$$ViewBinder<T extends SettingActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each required lookup fails with the quoted field description if the id is absent from
        // the layout. castView checks that the view matches the field's type.
        target.titleBar = ((TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'"), R.id.titlebar, "field 'titleBar'"));
        target.down_linearLayout = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.id_down_linearlayout, "field 'down_linearLayout'"), R.id.id_down_linearlayout, "field 'down_linearLayout'"));
        // This view backs both a field and a click handler, so it is looked up once and reused for
        // the cast and the listener.
        View clearView = (View) finder.findRequiredView(source, R.id.id_clear_linearlayout, "field 'clear_linearlayout' and method 'clearCache'");
        target.clear_linearlayout = ((LinearLayout) finder.castView(clearView, R.id.id_clear_linearlayout, "field 'clear_linearlayout'"));
        // DebouncingOnClickListener ignores clicks that arrive before the main thread has finished
        // with the previous one, so a quick double tap calls clearCache once.
        clearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clearCache(view);
            }
        });
        View pwdView = (View) finder.findRequiredView(source, R.id.id_pwd_linearlayout, "field 'pwd_linearlayout' and method 'setPwd'");
        target.pwd_linearlayout = ((LinearLayout) finder.castView(pwdView, R.id.id_pwd_linearlayout, "field 'pwd_linearlayout'"));
        pwdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.setPwd(view);
            }
        });
        View exitView = (View) finder.findRequiredView(source, R.id.id_exit, "field 'tv_exit' and method 'setExit'");
        target.tv_exit = ((TextView) finder.castView(exitView, R.id.id_exit, "field 'tv_exit'"));
        exitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.setExit(view);
            }
        });
        View switchView = (View) finder.findRequiredView(source, R.id.id_is234G, "field 'iv_234g' and method 'downVideo'");
        target.iv_234g = ((ImageView) finder.castView(switchView, R.id.id_is234G, "field 'iv_234g'"));
        switchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.downVideo(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here; the click listeners set in bind stay
        // attached to the views.
        target.titleBar = null;
        target.down_linearLayout = null;
        target.clear_linearlayout = null;
        target.pwd_linearlayout = null;
        target.tv_exit = null;
        target.iv_234g = null;
    }
}
