/*
 * Shows a full-screen, portrait, paged intro the first time the app starts, and goes straight to
 * Welcome on every later start. The first-run flag is cleared as soon as the intro is set up. The
 * activity closes once the user pages past the last child of the SwitchLayout.
 */
package com.example.screenunlock.switchactivity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.example.screenunlock.MyApplication;
import com.example.screenunlock.R;
import com.example.screenunlock.welcome.Welcome;

/**
 * 
 * 该Activity作为进入应用时候的显示的滚动界面；
 * 
 */
public class SwitchActivity extends Activity {

    SwitchLayout switchLayout;
    int mViewCount;
    int mCurSel;
    LinearLayout linearLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.switchactivity);
        Boolean user_first = MyApplication.getInstance().isFirst();
        if (user_first) {
            init();
            // Cleared immediately, so the intro never shows again even if the user leaves it part
            // way through.
            MyApplication.getInstance().setIsFirstFlag(false);
        } else {
            Intent intent = new Intent(this, Welcome.class);
            startActivity(intent);
            finish();
        }
    }

    private void init() {
        switchLayout = (SwitchLayout) findViewById(R.id.switchLayoutID);
        // The number of pages is taken from the layout's direct children at setup time.
        mViewCount = switchLayout.getChildCount();
        switchLayout.setOnViewChangeListener(new MOnViewChangeListener());
    }

    private class MOnViewChangeListener implements OnViewChangeListener {

        @Override
        public void onViewChange(int whichScreen) {
            // With three children, indices 0 to 2 keep the intro open and index 3 finishes it;
            // finishing here only closes this activity.
            if (whichScreen >= 0)
                if (whichScreen > mViewCount - 1) {
                    System.out.println("finish activity");
                    finish();
                }

        }
    }
}
