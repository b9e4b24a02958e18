/*
 * Provides a security provider named "AndroidKeyStore" whose key store and AES key generator share
 * one static map of secret keys. install registers the provider at most once. Store reads and
 * writes the map by alias, while AesGenerator adds a key only when it was initialised with a spec
 * naming an alias. Every Store instance and every generator therefore sees the same keys.
 */
package torvonia.ca.listenandroid.app_v2;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * An in-memory "AndroidKeyStore" for Robolectric, which has none: the app keeps the signed-in
 * user's data in EncryptedSharedPreferences, whose master key lives in the Android key store.
 * Secret keys only (what the master key is); they last as long as the test JVM.
 */
final class FakeAndroidKeyStore {
    /**
     * ConcurrentHashMap takes no null keys or values, so a null alias throws NullPointerException
     * here.
     */
    private static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

    private FakeAndroidKeyStore() {}

    /**
     * synchronized together with the name check lets each Application onCreate call this, while
     * the provider is added only once.
     */
    static synchronized void install() {
        if (Security.getProvider("AndroidKeyStore") != null) return;
        // The subclass is anonymous because this Provider constructor is protected.
        Provider provider = new Provider("AndroidKeyStore", 1.0, "in-memory Android key store for tests") {};
        // Entries map "type.algorithm" to a class name that the security framework instantiates by
        // reflection, which is why both classes are public with no-argument constructors.
        provider.put("KeyStore.AndroidKeyStore", Store.class.getName());
        provider.put("KeyGenerator.AES", AesGenerator.class.getName());
        Security.addProvider(provider);
    }

    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        /**
         * No date is stored; each call returns the current time.
         */
        @Override public Date engineGetCreationDate(String alias) { return new Date(); }
        /**
         * Password and chain are ignored; a key that is not a SecretKey fails the cast.
         */
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, (SecretKey) key); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { KEYS.put(alias, new SecretKeySpec(key, "AES")); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Nothing is persisted or read, so loading with a null stream works.
         */
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }

    public static final class AesGenerator extends KeyGeneratorSpi {
        private String alias;
        /**
         * 256 bits unless an init call sets another size.
         */
        private int bits = 256;
        private SecureRandom random = new SecureRandom();

        @Override protected void engineInit(SecureRandom random) { this.random = random; }

        /**
         * Any spec exposing getKeystoreAlias and getKeySize works; a spec without them fails with
         * IllegalArgumentException.
         */
        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // android.security.keystore.KeyGenParameterSpec: the alias and size are read by name.
            try {
                alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
                int size = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
                // A size of zero or less keeps the current size.
                if (size > 0) bits = size;
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
            if (random != null) this.random = random;
        }

        /**
         * The size is taken as given; the random source and alias stay unchanged.
         */
        @Override protected void engineInit(int keysize, SecureRandom random) { bits = keysize; }

        @Override protected SecretKey engineGenerateKey() {
            // E.g. 256 bits gives 32 bytes; 100 bits would give 12, since the division truncates.
            byte[] bytes = new byte[bits / 8];
            random.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // The alias remains set, so each later key from this generator replaces that same
            // entry.
            if (alias != null) KEYS.put(alias, key);
            return key;
        }
    }
}
