/*
 * Saved view state that carries the parent's superstate plus a map from string keys to Bundles.
 * writeToParcel writes the count, then all keys as a string array, then all Bundles as a typed
 * array in the same index order. The Parcel constructor reads them back in that order and rebuilds
 * the map, so both sides must stay in step.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import creator.ParcelCreator;
import androidx.customview.view.AbsSavedState;

public final class ExtendableSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new ParcelCreator(5);
    public final SimpleArrayMap states;

    public ExtendableSavedState(Parcelable parcelable) {
        super(parcelable);
        this.states = new SimpleArrayMap(0);
    }

    @Override // androidx.customview.view.AbsSavedState
    public final String toString() {
        StringBuilder sb = new StringBuilder("ExtendableSavedState{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" states=");
        sb.append(this.states);
        sb.append("}");
        return sb.toString();
    }

    @Override // androidx.customview.view.AbsSavedState, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        SimpleArrayMap map = this.states;
        int size = map.size;
        parcel.writeInt(size);
        // Keys and values are copied into parallel arrays so that index i of each belongs to the
        // same map entry; with size 0, two empty arrays are written.
        String[] strArr = new String[size];
        Bundle[] bundleArr = new Bundle[size];
        for (int index = 0; index < size; index++) {
            strArr[index] = (String) map.keyAt(index);
            bundleArr[index] = (Bundle) map.valueAt(index);
        }
        parcel.writeStringArray(strArr);
        parcel.writeTypedArray(bundleArr, 0);
    }

    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        int count = parcel.readInt();
        // The arrays must be sized from the written count before reading, because readStringArray
        // and readTypedArray fill arrays of matching length.
        String[] strArr = new String[count];
        parcel.readStringArray(strArr);
        Bundle[] bundleArr = new Bundle[count];
        parcel.readTypedArray(bundleArr, Bundle.CREATOR);
        // Sized to count up front; because a map's keys are distinct, each put adds one entry, and
        // count 0 leaves the map empty.
        this.states = new SimpleArrayMap(count);
        for (int index = 0; index < count; index++) {
            this.states.put(strArr[index], bundleArr[index]);
        }
    }
}
