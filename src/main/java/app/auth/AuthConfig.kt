package app.auth

import auth.session.AppClient
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

class AuthConfig {
    val clientId: String?
    val baseUrl: String

    /**
     * Uses the LISTEN_ANDROID client id and a fixed base URL.
     */
    constructor() {
        clientId = AppClient.LISTEN_ANDROID.clientId
        baseUrl = "https://www.broadcaster.example"
    }

    // Reads the optional "ref" and the required "fallback" field of a JSON object
    constructor(json: JsonObject) {
        clientId = json["ref"]?.jsonPrimitive?.content
        // A missing "fallback" throws, while a missing "ref" leaves clientId null.
        val fallback = json["fallback"] ?: throw SerializationException("Missing required field: 'fallback'")
        baseUrl = fallback.jsonPrimitive.content
    }
}
