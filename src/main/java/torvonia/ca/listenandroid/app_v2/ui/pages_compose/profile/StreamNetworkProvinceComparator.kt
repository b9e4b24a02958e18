/*
 * Orders stream networks by their stream's province with compareValues, so a null province sorts
 * first.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile

import torvonia.ca.listenandroid.data.database.entities.StreamNetwork

class StreamNetworkProvinceComparator : Comparator<StreamNetwork> {
    override fun compare(s1: StreamNetwork, s2: StreamNetwork): Int {
        return compareValues(s1.stream.province, s2.stream.province)
    }
}
