package ule.android.cbc.ca.listenandroid.data.entity.live;

/**
 * A stream's coordinates, stored as the longitude and latitude columns of its row.
 */
public class Location {
    private final double mLongitude;
    private final double mLatitude;

    public Location(double longitude, double latitude) {
        this.mLongitude = longitude;
        this.mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public double getLatitude() {
        return mLatitude;
    }
}
