package com.example.screenunlock.utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/***
 * 将mb中的大小转换为dp大小或pt大小；
 * 
 */
public class PointUtil {
    public static int getPoint(double now, double old, int mb) {
        // Scales mb by now/old, e.g. now 1080, old 720 and mb 100 give 150; the fraction is
        // truncated.
        return (int) ((now / old) * mb);
    }

    public static void setView(View vi, CPoint pt) {
        // The view must sit in a RelativeLayout, or this cast throws; the right and bottom margins
        // are always 10.
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) vi.getLayoutParams();

        params.setMargins(pt.x, pt.y, 10, 10);
        vi.setLayoutParams(params);
    }

    public static void setRelativeView(View vi, CPoint pt, int w, int h) {
        // Needs a LinearLayout parent, and sets size as well as the top-left margins.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) vi.getLayoutParams();
        lp.width = w;
        lp.height = h;

        lp.setMargins(pt.x, pt.y, 10, 10);
        vi.setLayoutParams(lp);
    }
}
