/*
 * Two callbacks, each given the slider as an Object, for the start and the stop of touch tracking.
 */
package app.ui.slider;

public interface SliderTrackingListener {
    void onStartTrackingTouch(Object slider);

    void onStopTrackingTouch(Object slider);
}
