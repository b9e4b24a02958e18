package app.auth

import auth.session.AppClient
import La.a_2
import La.d_2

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
    constructor(json: d_2) {
        clientId = json.e("ref")?.r()
        // A missing "fallback" throws a_2, while a missing "ref" leaves clientId null.
        val fallback = json.e("fallback") ?: throw a_2("Missing required field: 'fallback'", 0)
        baseUrl = fallback.r()
    }
}
