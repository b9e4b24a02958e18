package torvonia.ca.listenandroid.data.preferences.entities

/**
 * Configuration for API and other external URLs
 */
data class DataAppConfig(
    /**
     * The root Prod URL to use to communicate with the API.
     */
    var prodApiUrl: String = "",
    /**
     * The root Prod URL to use for DAL API calls.
     */
    var prodDalUrl: String = "",
    /**
     * The root Prod URL to use for SAS API calls.
     */
    var prodSasUrl: String = "",
    /**
     * The root Prod URL to use for ESS API calls.
     */
    var prodEssSetUrl: String = "",
    /**
     * The root Prod URL to use for UPS API calls.
     */
    var prodUpsUrl: String = "",
    /**
     * The timestamp of the last forced data update.
     */
    var lastForceDataUpdate: Long = 0

)
