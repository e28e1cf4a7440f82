package com.draremex.sifaapplication.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener on the change-password row.
 */
class SettingActivity$$ViewBinder$2 extends DebouncingOnClickListener {
  final SettingActivity$$ViewBinder this$0;
  final SettingActivity val$target;
  
  SettingActivity$$ViewBinder$2(SettingActivity$$ViewBinder binder, SettingActivity target)
  {
    this$0 = binder;
    val$target = target;
  }
  
  @Override
  public void doClick(View view)
  {
    val$target.setPwd(view);
  }
}
