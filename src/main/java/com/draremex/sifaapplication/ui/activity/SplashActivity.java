package com.draremex.sifaapplication.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.SystemInfo;

/**
 * Launcher. The logo fades in (message 1 then starts the second animation on it); after that the
 * handler goes to the guide (1001) on the first run of this version code, which GuideActivity.coming()
 * records, or else to home (1000).
 */
public class SplashActivity extends AppCompatActivity {
    static final long SECOND_ANIMATION_DELAY = 1000;
    static final long LEAVE_DELAY = 2000;

    View firstAnimation;
    Animation animation1;
    Animation animation2;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
            // Starts the second animation on firstAnimation.
            case 1:
                firstAnimation.startAnimation(animation2);
                break;
            case 1000:
                // Goes to HomeActivity and closes the splash.
                startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                finish();
                break;
            case 1001:
                // Goes to GuideActivity with the hold/fade_out transition, then closes the splash.
                startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
                finish();
                break;
            // Any other code is ignored.
            default:
                break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        firstAnimation = findViewById(R.id.iv_splash_logo);
        animation1 = AnimationUtils.loadAnimation(this, R.anim.splash_fade_in);
        animation2 = AnimationUtils.loadAnimation(this, R.anim.splash_scale);
        firstAnimation.startAnimation(animation1);

        SPUtils spUtils = SPUtils.getInstance(getApplicationContext());
        boolean firstRun = spUtils.isFirst("" + SystemInfo.getPackageInfo(getApplicationContext()).versionCode);
        // A first run of this version after an older one was set up is an upgrade: the guide
        // then skips its page animations.
        spUtils.putBoolean("isUpgrade", firstRun && spUtils.getBoolean("isOldVersionExist"));
        handler.sendEmptyMessageDelayed(1, SECOND_ANIMATION_DELAY);
        handler.sendEmptyMessageDelayed(firstRun ? 1001 : 1000, LEAVE_DELAY);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
