package torvonia.ca.listenandroid.data.preferences

import android.content.Context
import androidx.core.content.edit
import auth.session.UserData

/**
 * Save values with this class for any entities that have been encrypted.
 */
class UserEncryptedStorage(context: Context) {
    /**
     * deleteAllData clears this whole file, which removes both the values and their "_IV" entries.
     */
    private val fileName = "listen_user_preferences"
    private val sharedPrefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
    private val tokenValue = "cbc_user_token"
    private val loginRadiusUidValue = "cbc_user_uid"
    private val cbcPlusIdValue = "cbc_user_cbc_plus_id"
    private val firstNameValue = "cbc_user_first_name"
    private val lastNameValue = "cbc_user_last_name"
    private val emailAddressValue = "cbc_user_email"
    private val lastTokenRefreshValue = "cbc_last_token_refresh"
    private val userTierValue = "cbc_user_tier"

    private fun putEncryptedString(key: String, value: String) {
        val encryptedValue = EncryptionHandler.encrypt(value)

        // When encryption returns null nothing is written, so any value already stored under this
        // key stays as it was.
        if (encryptedValue != null) {
            sharedPrefs.edit {
                putString(key, encryptedValue.first)
                // The IV is saved under the key plus "_IV" in the same edit as the value, so both
                // are written together; getEncryptedString reads it back by that naming rule.
                putString("${key}_IV", encryptedValue.second)
            }
        }
    }

    private fun getEncryptedString(key: String): String? {
        val stringResult = sharedPrefs.getString(key, null)
        return stringResult?.let {
            // A missing IV is passed to decrypt as an empty string rather than skipping
            // decryption.
            val iv = sharedPrefs.getString("${key}_IV", "") ?: ""
            EncryptionHandler.decrypt(
                value = it,
                iv = iv
            )
        }
    }

    /**
     * Remove all app preference data.
     * Input: None
     * Output: None
     */
    fun deleteAllData() = sharedPrefs.edit() { clear() }

    /**
     * Get the current user token.
     * Input: None
     * Output: String token, or null if it doesn't exist
     */
    fun getToken(): String? = getEncryptedString(tokenValue)

    /**
     * Get the current CBC+ ID.
     * Input: None
     * Output: String CBC+ ID, or null if it doesn't exist
     */
    fun getCbcPlusId(): String? = getEncryptedString(cbcPlusIdValue)

    /**
     * Get the latest date the token was refreshed.
     * This is a Unix time code in milliseconds, or 0 if not available
     * Input: None
     * Output: Long representing the Unix timecode in ms
     */
    fun getLastTokenRefreshDate(): Long? = getEncryptedString(lastTokenRefreshValue)?.toLong() ?: (0)

    /**
     * Get the current user's data, if it exists, or null if not available.
     * Input: None
     * Output: The current user data for this user, or null if not available.
     */
    fun getLocalUserData(): UserData? {
        // Missing fields become empty strings so the blank check below rejects them, and a partly
        // stored user yields null.
        val uid = getEncryptedString(loginRadiusUidValue) ?: ""
        val firstName = getEncryptedString(firstNameValue) ?: ""
        val lastName = getEncryptedString(lastNameValue) ?: ""
        val email = getEncryptedString(emailAddressValue) ?: ""

        // Only return data if values are valid
        return if (uid.isNotBlank() && firstName.isNotBlank() && lastName.isNotBlank() && email.isNotBlank()) {
            UserData(
                loginRadiusUid = uid,
                firstName = firstName,
                lastName = lastName,
                email = email
            )
        } else {
            null
        }
    }

    /**
     * Returns the current user tier if available.
     * Input: None
     * Output: The current user tier as a string, or null if not available.
     */
    fun getUserTier(): String? = getEncryptedString(userTierValue)?.takeIf { it.isNotBlank() }

    /**
     * Set the current CBC+ ID.
     * Input: String CBC+ ID
     * Output: None
     */
    fun storeCbcPlusId(id: String) = putEncryptedString(cbcPlusIdValue, id)

    /**
     * Set the timecode of the latest token refresh.
     * This is a Unix time code in milliseconds.
     * Input: Long representing the Unix timecode in ms
     * Output: None
     */
    fun storeLastTokenRefreshDate(date: Long) = putEncryptedString(lastTokenRefreshValue, date.toString())

    /**
     * Set the current user token.
     * Input: String token
     * Output: None
     */
    fun storeToken(token: String) = putEncryptedString(tokenValue, token)

    /**
     * Store encrypted user data for this user.
     * Input: The current user data for this user
     * Output: None
     */
    fun storeUserData(userData: UserData) {
        // Each field goes through its own edit, so a null from encryption skips only that one
        // field.
        putEncryptedString(loginRadiusUidValue, userData.loginRadiusUid)
        // Null names are stored as empty strings, so getLocalUserData returns null for such a user
        // even though the other fields were saved.
        putEncryptedString(firstNameValue, userData.firstName.orEmpty())
        putEncryptedString(lastNameValue, userData.lastName.orEmpty())
        putEncryptedString(emailAddressValue, userData.email)
    }

    /**
     * Store encrypted user tier.
     * Input: The current user tier as a string
     * Output: None
     */
    fun storeUserTier(tier: String) = putEncryptedString(userTierValue, tier)
}
