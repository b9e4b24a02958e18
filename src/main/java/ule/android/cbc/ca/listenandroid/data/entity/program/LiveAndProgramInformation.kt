/*
 * Pairs a nullable live entry with nullable program guide information, both initially null.
 */
package ule.android.cbc.ca.listenandroid.data.entity.program

import ule.android.cbc.ca.listenandroid.data.entity.live.Live

class LiveAndProgramInformation {

    var live: Live? = null
    var programInformation: ProgramGuideInformation? = null
}
