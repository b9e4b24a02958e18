package torvonia.ca.listenandroid.data.preferences

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.nio.charset.Charset
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * This class encrypts or decrypts any string using AES/GCM Algorithm from the [Cipher] class in Java
 * This object obtains a key from the device keystore in order to do so, it will generate one if there isn't one mapped to the specified alias ([KEY_ALIAS])
 */
object EncryptionHandler {

    /**
     * The [TRANSFORMATION] is the encryption algorithm used by this class which is AES/GCM/NoPadding
     *
     * An IV is needed for every encryption done.
     */
    private const val TRANSFORMATION = "AES/GCM/NoPadding"

    /**
     * The keystore is the Android keystore which is unique for every device which holds keys (similar to root certificates on a laptop)
     *
     * The alias references the key in the keystore and does not contain the real value of the key.
     */
    private const val KEYSTORE = "AndroidKeyStore"

    /**
     * This alias is set in order to associate the key with an easy to recognize string
     */
    private const val KEY_ALIAS = "listen_key_alias"

    /**
     * [tag] is used for logging purposes only
     */
    private val tag = "${this::class.java.simpleName}"

    /**
     * This function initializes the keyGenerator by generating a key associating it with the alias [KEY_ALIAS].
     * This alias will be used to retrieve the generated key to encrypt and decrypt throughout.
     */
    private fun initializeKeyGenerator(keyGenerator: KeyGenerator?) {
        // The spec's GCM block mode and no-padding setting must match TRANSFORMATION, or
        // Cipher.init rejects the key. Because the generator comes from the AndroidKeyStore
        // provider, generateKey stores the key under KEY_ALIAS.
        keyGenerator?.init(
            KeyGenParameterSpec.Builder(
                KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256)
                .build()
        )
        keyGenerator?.generateKey()
    }

    /**
     * This function retrieves a key from the keystore, it will initialize the generator if the keystore has no key for the alias [KEY_ALIAS]
     *
     * @return a [SecretKey] which can be used to encrypt and decrypt
     */
    private fun retrieveSecretKey(): SecretKey {
        val keyStore = KeyStore.getInstance(KEYSTORE)
        // The Android keystore must be loaded before use. It takes no stream or password, hence
        // null.
        keyStore.load(null)
        // The key is generated only the first time. Later calls reuse it, so values encrypted
        // earlier stay decryptable while the alias exists.
        if (!keyStore.containsAlias(KEY_ALIAS)) {
            val keyGenerator = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES, KEYSTORE
            )
            initializeKeyGenerator(keyGenerator)
        }
        return keyStore.getKey(KEY_ALIAS, null) as SecretKey
    }

    /**
     * This function decrypts a [value] using the specified [iv], if the decryption throws any exception
     * it will be logged to Firebase and the function will return null.
     *
     * @return a decrypted [String] or if it fails null
     */
    fun decrypt(value: String, iv: String): String? {
        return try {
            val encryptedBytes = Base64.decode(value, Base64.NO_WRAP)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            // The tag length is 128 bits. iv must be the exact IV returned by encrypt for this
            // value.
            cipher.init(Cipher.DECRYPT_MODE, retrieveSecretKey(), GCMParameterSpec(128, Base64.decode(iv, Base64.NO_WRAP)))
            // doFinal also checks the GCM tag. A wrong key, a wrong IV or altered data throws
            // here, and the catch turns that into null.
            val decryptedValue = cipher.doFinal(encryptedBytes)
            decryptedValue.toString(Charsets.UTF_8)
        } catch (e: Exception) {
            FirebaseEvents.log(
                event = FirebaseEvents.Event.ERROR_ENCRYPTION,
                className = tag,
                description1 = e.message
            )
            null
        }
    }

    /**
     * This function encrypts the [value] using a cipher initialized with the key from the keystore.
     * If an exception is thrown in encryption, the error will be logged to Firebase and this function will return null
     *
     * @return a Pair<String, String> where the first generic is the encryptedValue and second is the IV which was used to AES transform the [value]
     * Else if an error is thrown it will return null (and should be logged to Firebase)
     */
    fun encrypt(value: String): Pair<String, String>? {
        return try {
            val cipher = Cipher.getInstance(TRANSFORMATION)
            // No IV is passed, so the cipher makes a fresh one for each call. It is read back from
            // cipher.iv and returned with the ciphertext.
            cipher.init(Cipher.ENCRYPT_MODE, retrieveSecretKey())
            val encryptedValue =
                Base64.encodeToString(cipher.doFinal(value.toByteArray(Charset.defaultCharset())), Base64.NO_WRAP)
            val iv = Base64.encodeToString(cipher.iv, Base64.NO_WRAP)
            Pair(encryptedValue, iv)
        } catch (e: Exception) {
            FirebaseEvents.log(
                event = FirebaseEvents.Event.ERROR_ENCRYPTION,
                className = tag,
                description1 = e.message
            )
            null
        }
    }
}
