package com.draremex.sifaapplication.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener on the exit view. DebouncingOnClickListener drops rapid repeat clicks, so setExit
 * runs once per tap burst.
 */
class SettingActivity$$ViewBinder$3 extends DebouncingOnClickListener {
  final SettingActivity$$ViewBinder this$0;
  final SettingActivity val$target;
  
  SettingActivity$$ViewBinder$3(SettingActivity$$ViewBinder binder, SettingActivity target)
  {
    this$0 = binder;
    val$target = target;
  }
  
  @Override
  public void doClick(View view)
  {
    val$target.setExit(view);
  }
}
