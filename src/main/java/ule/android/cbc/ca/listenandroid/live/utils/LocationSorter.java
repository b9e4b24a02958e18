/*
 * Orders live programs by the longitude of each program's live stream location, so the easternmost
 * station comes first. It also keeps null entries at the end of the list.
 */
package ule.android.cbc.ca.listenandroid.live.utils;

import java.util.Collections;
import java.util.List;

import ule.android.cbc.ca.listenandroid.data.entity.program.LiveAndProgramInformation;

public class LocationSorter {

    public List<LiveAndProgramInformation> getProgramListSortedByLocation(List<LiveAndProgramInformation> rawOnAirList){
        // Sorts in place by longitude, east to west
        Collections.sort(rawOnAirList, (information, t1) -> {
            // Null entries are ordered after all non-null programs.
            if (information != null && t1 != null) {
                // The arguments are swapped, so the sort is descending: with longitudes -63 and
                // -123, compare(-123, -63) is negative and -63 sorts first.
                return Double.compare(t1.getLive().getLiveStream().getLocation().getLongitude(), information.getLive().getLiveStream().getLocation().getLongitude());
            } else {
                return information == null ? (t1 == null ? 0 : 1) : -1;
            }
        });
        // Returns the caller's own list, now reordered, so the list passed in must allow changes
        // or Collections.sort throws UnsupportedOperationException.
        return rawOnAirList;
    }
}
