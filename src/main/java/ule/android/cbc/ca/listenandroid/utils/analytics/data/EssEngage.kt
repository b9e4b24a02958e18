/*
 * Records a user's engagement with an entity; percent defaults to zero and automated to false.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics.data

data class EssEngage(
    val type: String,
    val user: ESSUser,
    val entity: EssEntity,
    val host: EssHost,
    val start: EssStart,
    val percent: Long = 0,
    val automated: Boolean = false
)
