/*
 * A RecyclerView whose two-argument smooth scrolls use a strong ease-out curve and whose
 * horizontal flings are cut to 5% of their velocity. Every constructor builds the interpolator.
 */
package ule.android.cbc.ca.listenandroid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

import ule.android.cbc.ca.listenandroid.utils.LogUtils;

public class SnapRecyclerView extends RecyclerView {
    private static final int POW = 5;
    private android.view.animation.Interpolator mInterpolator;
    private static final String TAG = "SnapRecyclerView";

    public SnapRecyclerView(Context context) {
        super(context);
        LogUtils.LOGD(TAG, "SnapRecyclerView(Context)");
        createInterpolator();
    }

    public SnapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LogUtils.LOGD(TAG, "SnapRecyclerView(Context, AttributeSet)");
        createInterpolator();
    }

    public SnapRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LogUtils.LOGD(TAG, "SnapRecyclerView(Context, AttributeSet, int)");
        createInterpolator();
    }

    private void createInterpolator() {
        // Ease-out curve: 1 - |input - 1|^POW
        mInterpolator = input -> {
            // Example: an input of 0.5 gives 1 - 0.5^5 = 0.96875, so most of the distance is
            // covered early and the end is slow.
            double x = Math.abs(input - 1.0f);
            float retVal = (float) (1.0d - Math.pow(x, POW));
            LogUtils.LOGD(TAG, "Returning...: " + retVal);
            return retVal;
        };
    }

    @Override
    public void smoothScrollBy(int dx, int dy) {
        // Every two-argument smooth scroll is routed through the custom interpolator.
        super.smoothScrollBy(dx, dy, mInterpolator);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // The compound assignment truncates back to int, so 4000 becomes 200 and -30 becomes -1;
        // vertical velocity is untouched.
        velocityX *= 0.05;
        return super.fling(velocityX, velocityY);
    }
}
