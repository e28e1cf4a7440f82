package com.draremex.sifaapplication.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingActivity$$ViewBinder$4 extends DebouncingOnClickListener {
  final SettingActivity$$ViewBinder this$0;
  final SettingActivity val$target;
  
  SettingActivity$$ViewBinder$4(SettingActivity$$ViewBinder binder, SettingActivity target)
  {
    this$0 = binder;
    val$target = target;
  }
  
  @Override
  public void doClick(View view)
  {
    // Forwards a click on the mobile-network switch to downVideo.
    val$target.downVideo(view);
  }
}
