package com.draremex.sifaapplication.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.draremex.sifaapplication.R;

/**
 * Drives the splash screen through message codes.
 */
class SplashActivity$1 extends Handler {
  final SplashActivity this$0;

  SplashActivity$1(SplashActivity activity) {
    this$0 = activity;
  }
  
  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    // Starts the second animation on firstAnimation.
    case 1: 
      this$0.firstAnimation.startAnimation(this$0.animation2);
      break;
    case 1000: 
      // Goes to HomeActivity and closes the splash.
      this$0.startActivity(new Intent(this$0, HomeActivity.class));
      this$0.finish();
      break;
    case 1001: 
      // Goes to GuideActivity with the hold/fade_out transition, then closes the splash.
      this$0.startActivity(new Intent(this$0, GuideActivity.class));
      this$0.overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
      this$0.finish();
      break;
    // Any other code is ignored.
    default: 
      break;
    }
  }
}
