/*
 * Parcelable snapshot of a slider's range, values, step size and focus flag, layered on
 * View.BaseSavedState.
 */
package app.ui.slider;

import parcels.CreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

public final class SliderSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<SliderSavedState> CREATOR = new CreatorFactory(10);
    public float stepSize;
    public float valueFrom;
    public float valueTo;
    public ArrayList values;
    public boolean hasFocus;

    /**
     * Reads fields in the exact order writeToParcel writes them: valueFrom, valueTo, values,
     * stepSize, then hasFocus. Changing one side without the other misreads every later field.
     */
    public SliderSavedState(Parcel parcel) {
        super(parcel);
        this.valueFrom = parcel.readFloat();
        this.valueTo = parcel.readFloat();
        this.values = new ArrayList();
        parcel.readList(this.values, Float.class.getClassLoader());
        this.stepSize = parcel.readFloat();
        // hasFocus travels as a one-element boolean array, so element 0 holds the flag.
        this.hasFocus = parcel.createBooleanArray()[0];
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeFloat(this.valueFrom);
        parcel.writeFloat(this.valueTo);
        parcel.writeList(this.values);
        parcel.writeFloat(this.stepSize);
        parcel.writeBooleanArray(new boolean[]{this.hasFocus});
    }

    /**
     * Fields keep their defaults, with values null, until they are set directly.
     */
    public SliderSavedState(Parcelable superState) {
        super(superState);
    }
}
