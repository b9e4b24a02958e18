/*
 * Exposes each thumb of a Slider as a virtual accessibility view whose id is the thumb's index in
 * getValues. Hit testing and node bounds both take a thumb's rectangle from slider.u into one
 * shared Rect. Actions change a value through slider.s, and on success they call slider.v, redraw
 * and refresh that virtual view.
 */
package app.ui.slider;

import accessibility.NodeInfoCompat;
import accessibility.RangeAction;

import touch.ExploreByTouchHelper;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.SeekBar;

import com.google.android.material.slider.Slider;

import ranges.FlowBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class SliderAccessibilityHelper extends ExploreByTouchHelper {
    public final Rect boundsRect;
    public final Slider slider;

    public SliderAccessibilityHelper(Slider slider) {
        super(slider);
        this.boundsRect = new Rect();
        this.slider = slider;
    }

    /**
     * Checks thumbs in index order and returns the first whose rectangle contains the point, with
     * the coordinates truncated to ints. Returns -1 when none does, including when the slider has
     * no values.
     */
    @Override
    public final int getVirtualViewAt(float x, float y) {
        int index = 0;
        while (true) {
            SliderBase sliderBase = this.slider;
            if (index >= sliderBase.getValues().size()) {
                return -1;
            }
            Rect rect = this.boundsRect;
            sliderBase.u(index, rect);
            if (rect.contains((int) x, (int) y)) {
                return index;
            }
            index++;
        }
    }

    @Override
    public final void getVisibleVirtualViews(ArrayList virtualViewIds) {
        Slider slider = this.slider;
        for (int index = 0; index < slider.getValues().size(); index++) {
            virtualViewIds.add(Integer.valueOf(index));
        }
    }

    @Override
    public final boolean performAccessibilityAction(int virtualViewId, int action, Bundle arguments) {
        float increment;
        Slider slider = this.slider;
        // A disabled slider refuses every action.
        if (!slider.isEnabled()) {
            return false;
        }
        // 4096 and 8192 are the scroll-forward and scroll-backward actions, and a zero step falls
        // back to 1. Example: C0 - B0 of 100 with step 1 gives stepCount 100 and an increment of
        // round(5) * 1 = 5, while a range of 10 moves by 1.
        if (action == 4096 || action == 8192) {
            float step = slider.G0;
            if (step == 0.0f) {
                step = 1.0f;
            }
            float stepCount = (slider.C0 - slider.B0) / step;
            // Large ranges move by a multiple of the step so about 20 moves cover the range.
            if (stepCount <= ((float) 20)) {
                increment = step;
            } else {
                increment = ((float) Math.round(stepCount / ((float) 20))) * step;
            }
            if (action == 8192) {
                increment = -increment;
            }
            // When slider.k() is true the direction flips a second time, so a forward action
            // lowers the value.
            if (slider.k()) {
                increment = -increment;
            }
            // The new value is clamped between valueFrom and valueTo before slider.s; if s returns
            // false, the method returns false and nothing is refreshed.
            if (slider.s(virtualViewId, FlowBuilder.clamp(((Float) slider.getValues().get(virtualViewId)).floatValue() + increment, slider.getValueFrom(), slider.getValueTo()))) {
                slider.v();
                slider.postInvalidate();
                refreshVirtualView(virtualViewId);
                return true;
            }
        } else if (action != android.R.id.accessibilityActionSetProgress || arguments == null || !arguments.containsKey("android.view.accessibility.action.ARGUMENT_PROGRESS_VALUE") || !slider.s(virtualViewId, arguments.getFloat("android.view.accessibility.action.ARGUMENT_PROGRESS_VALUE"))) {
            // Reached for any other action, a missing progress argument, or a value that slider.s
            // rejects; the progress value goes to s without clamping.
            return false;
        } else {
            slider.v();
            slider.postInvalidate();
            refreshVirtualView(virtualViewId);
            return true;
        }
        return false;
    }

    /**
     * Set-progress is always offered. Scroll-backward and scroll-forward are offered only on an
     * enabled slider that still has room to move down or up.
     */
    @Override
    public final void onPopulateNodeForVirtualView(int virtualViewId, NodeInfoCompat nodeInfo) {
        String label;
        nodeInfo.addAction(RangeAction.SET_PROGRESS);
        Slider slider = this.slider;
        List values = slider.getValues();
        Float value = (Float) values.get(virtualViewId);
        float floatValue = value.floatValue();
        float valueFrom = slider.getValueFrom();
        float valueTo = slider.getValueTo();
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.info;
        if (slider.isEnabled()) {
            if (floatValue > valueFrom) {
                nodeInfo.addActionId(8192);
            }
            if (floatValue < valueTo) {
                nodeInfo.addActionId(4096);
            }
        }
        accessibilityNodeInfo.setRangeInfo(AccessibilityNodeInfo.RangeInfo.obtain(1, valueFrom, valueTo, floatValue));
        nodeInfo.setClassName(SeekBar.class.getName());
        StringBuilder description = new StringBuilder();
        if (slider.getContentDescription() != null) {
            description.append(slider.getContentDescription());
            description.append(",");
        }
        String pattern = "%.2f";
        // Whole values print without decimals and other values with two: 3.0 gives "3" and 2.5
        // gives "2.50".
        if (((int) floatValue) == floatValue) {
            pattern = "%.0f";
        }
        String formattedValue = String.format(pattern, new Object[]{value});
        String string = slider.getContext().getString(2132017642);
        // A single thumb keeps the first string resource. With several thumbs, the last and the
        // first each get their own resource and middle thumbs get an empty label; for example,
        // three values give index 0 one label, index 1 none and index 2 another.
        if (values.size() > 1) {
            if (virtualViewId == slider.getValues().size() - 1) {
                label = slider.getContext().getString(2132017640);
            } else {
                label = virtualViewId == 0 ? slider.getContext().getString(2132017641) : "";
            }
            string = label;
        }
        Locale locale = Locale.US;
        // The result reads as the slider's content description plus a comma if present, then the
        // label, a comma and a space, and the formatted value.
        accessibilityNodeInfo.setContentDescription(description.append(string + ", " + formattedValue).toString());
        Rect rect = this.boundsRect;
        slider.u(virtualViewId, rect);
        accessibilityNodeInfo.setBoundsInParent(rect);
    }
}
