/*
 * Pairs a Live entry with its ShowAndStream link; both start as null.
 */
package ule.android.cbc.ca.listenandroid.data.entity.program

import ule.android.cbc.ca.listenandroid.data.entity.live.Live

class ShowAndStreamInformation {

    var live: Live? = null
    var showAndStream: ShowAndStream? = null

}
