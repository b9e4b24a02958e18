/*
 * Places a named location by coordinates and province, pairing a required network id and an
 * optional second one, each with its own list of frequency strings.
 */
package torvonia.ca.listenandroid.data.database.entities

data class Frequency(
    val latitude: Double,
    val longitude: Double,
    val name: String,
    val province: String,
    val networkId: Int,
    val frequency: List<String>,
    val networkId2: Int?,
    val frequency2: List<String>
)
