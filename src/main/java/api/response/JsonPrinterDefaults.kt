/*
 * Supplies one shared Json copied from Json.Default that also encodes default values, allows NaN
 * and infinite floats, and accepts structured map keys.
 */
package api.response

import kotlinx.serialization.json.Json

abstract class JsonPrinterDefaults {

    companion object {
        @JvmField
        val json: Json

        init {
            json = Json(from = Json.Default) {
                encodeDefaults = true
                allowSpecialFloatingPointValues = true
                allowStructuredMapKeys = true
            }
        }
    }
}
