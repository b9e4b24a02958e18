/*
 * Orders stream networks by their stream's province using compareValues, so a null province sorts
 * before any non-null province.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile

import torvonia.ca.listenandroid.data.database.entities.StreamNetwork
import java.util.Comparator

class ProfileViewModelStreamProvinceComparator : Comparator<StreamNetwork> {
    override fun compare(
        sn1: StreamNetwork,
        sn2: StreamNetwork
    ): Int = compareValues(sn1.stream.province, sn2.stream.province)
}
