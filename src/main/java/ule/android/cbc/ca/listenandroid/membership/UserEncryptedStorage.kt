/*
 * Persists the signed-in user's token, tier, id and profile fields in encrypted shared
 * preferences. The last token-refresh time goes to the plain preferences behind
 * SharedPreferencesHelper instead. Getters read straight from those stores and writers commit with
 * apply. One delete method wipes everything, the other removes only the profile fields. Key names
 * and values are both encrypted under a master key built when the class is created.
 */
package ule.android.cbc.ca.listenandroid.membership

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import javax.inject.Inject
import ule.android.cbc.ca.listenandroid.membership.entities.UserData
import ule.android.cbc.ca.listenandroid.utils.SharedPreferencesHelper

class UserEncryptedStorage @Inject constructor(
    context: Context, private val sharedPrefs: SharedPreferencesHelper
) {
    private val fileName = "listen_user_preferences"
    private val tokenValue = "cbc_user_token"
    private val loginRadiusUidValue = "cbc_user_uid"
    private val cbcPlusIdValue = "cbc_user_cbc_plus_id"
    private val firstNameValue = "cbc_user_first_name"
    private val lastNameValue = "cbc_user_last_name"
    private val emailAddressValue = "cbc_user_email"
    private val initialsValue = "cbc_user_initials"
    private val userTierValue = "cbc_user_tier"
    private val lastTokenRefreshValue = "cbc_last_token_refresh"

    /**
     * Builds or loads an AES-256-GCM master key held in the Android Keystore, so creating this
     * class does key work up front.
     */
    private val masterKeyAlias: MasterKey = MasterKey.Builder(context)
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        .build()

    /**
     * Key names use deterministic AES256_SIV, so the same name always maps to the same stored
     * entry, while values use AES256_GCM.
     */
    private val encryptedSharedPreferences: SharedPreferences = EncryptedSharedPreferences.create(
        context,
        fileName,
        masterKeyAlias,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
    )

    fun getToken(): String? {
        return encryptedSharedPreferences.getString(tokenValue, null)
    }

    /**
     * apply writes to disk asynchronously, but later reads on this instance see the new value at
     * once.
     */
    fun storeToken(token: String) {
        encryptedSharedPreferences.edit().putString(tokenValue, token).apply()
    }

    fun storeUserTier(tier: String) {
        encryptedSharedPreferences.edit().putString(userTierValue, tier).apply()
    }

    fun getCbcPlusId(): String? {
        return encryptedSharedPreferences.getString(cbcPlusIdValue, null)
    }

    fun storeCbcPlusId(id: String) {
        encryptedSharedPreferences.edit().putString(cbcPlusIdValue, id).apply()
    }

    /**
     * Returns 0L when no refresh has been recorded, which is also the value deleteAllData writes
     * back.
     */
    fun getLastTokenRefreshDate(): Long {
        return sharedPrefs.getLong(lastTokenRefreshValue, 0L)
    }

    fun storeLastTokenRefreshDate(date: Long) {
        sharedPrefs.put(lastTokenRefreshValue, date)
    }

    fun storeUserData(userData: UserData) {
        encryptedSharedPreferences.edit()
            .putString(loginRadiusUidValue, userData.loginRadiusUid)
            .putString(firstNameValue, userData.firstName)
            .putString(lastNameValue, userData.lastName)
            .putString(emailAddressValue, userData.email)
            .putString(initialsValue, userData.initials)
            .apply()
    }

    /**
     * Returns a profile only when all five fields are present and non-blank; for example, a stored
     * first name of "" makes this return null even if the other fields are set.
     */
    fun getLocalUserData(): UserData? {
        val uid = encryptedSharedPreferences.getString(loginRadiusUidValue, null)
        val firstName = encryptedSharedPreferences.getString(firstNameValue, null)
        val lastName = encryptedSharedPreferences.getString(lastNameValue, null)
        val emailAddress = encryptedSharedPreferences.getString(emailAddressValue, null)
        val initials = encryptedSharedPreferences.getString(initialsValue, null)

        return if (uid.isNullOrBlank() || firstName.isNullOrBlank() || lastName.isNullOrBlank() || emailAddress.isNullOrBlank() || initials.isNullOrBlank()) {
            null
        } else UserData(uid, firstName, lastName, emailAddress, initials)
    }

    fun getLocalUserTier(): String? {
        val userTier = encryptedSharedPreferences.getString(userTierValue, null)

        return if (userTier.isNullOrBlank()) {
            null
        } else userTier
    }

    /**
     * Clears every encrypted entry, including token, tier and id, then resets the refresh time to
     * 0L in the plain preferences rather than removing it.
     */
    fun deleteAllData() {
        encryptedSharedPreferences.edit().clear().apply()
        sharedPrefs.put(lastTokenRefreshValue, 0L)
    }

    /**
     * Removes only the five profile fields and leaves the token, tier and id in place.
     */
    fun deleteUserData() {
        encryptedSharedPreferences.edit()
            .remove(loginRadiusUidValue)
            .remove(firstNameValue)
            .remove(lastNameValue)
            .remove(emailAddressValue)
            .remove(initialsValue)
            .apply()
    }
}
