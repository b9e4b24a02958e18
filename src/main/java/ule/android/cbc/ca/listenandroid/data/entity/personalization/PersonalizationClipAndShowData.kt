/*
 * Groups a Show, a PersonalizationClip and a SavedPosition; each one starts as null, so readers
 * must null-check every part.
 */
package ule.android.cbc.ca.listenandroid.data.entity.personalization

import ule.android.cbc.ca.listenandroid.data.entity.program.SavedPosition
import ule.android.cbc.ca.listenandroid.data.entity.program.Show

class PersonalizationClipAndShowData {
    var show: Show? = null
    var clip: PersonalizationClip? = null
    var savedPosition: SavedPosition? = null
}
