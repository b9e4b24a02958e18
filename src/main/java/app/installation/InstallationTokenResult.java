/*
 * Immutable value holding an installation token together with its expiration and creation
 * timestamps. Equality, hashing and the string form are all derived from these three fields.
 */
package app.installation;

import util.HashHelper;

public final class InstallationTokenResult {
    public final long tokenCreationTimestamp;
    public final long tokenExpirationTimestamp;
    public final String token;

    /**
     * Argument order is token, then expiration, then creation; swapping the two longs compiles
     * silently.
     */
    public InstallationTokenResult(String str, long expiration, long creation) {
        this.token = str;
        this.tokenExpirationTimestamp = expiration;
        this.tokenCreationTimestamp = creation;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof InstallationTokenResult)) {
            return false;
        }
        InstallationTokenResult installationTokenResult = (InstallationTokenResult) obj;
        // Dereferences this.token, so a result built with a null token throws NullPointerException
        // here and in hashCode.
        return this.token.equals(installationTokenResult.token) && this.tokenExpirationTimestamp == installationTokenResult.tokenExpirationTimestamp && this.tokenCreationTimestamp == installationTokenResult.tokenCreationTimestamp;
    }

    public final int hashCode() {
        // Mixes the fields with the multiplier 1000003: the token's hash is XORed with the
        // constant and then multiplied.
        int hash = (this.token.hashCode() ^ 1000003) * 1000003;
        long expiration = this.tokenExpirationTimestamp;
        // Folds each long into an int by XORing its high and low 32-bit halves; for example,
        // expiration 0x100000002 gives 1 ^ 2 = 3 before mixing.
        int mixed = (((int) (expiration ^ (expiration >>> 32))) ^ hash) * 1000003;
        long creation = this.tokenCreationTimestamp;
        return mixed ^ ((int) (creation ^ (creation >>> 32)));
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("InstallationTokenResult{token=");
        sb.append(this.token);
        sb.append(", tokenExpirationTimestamp=");
        sb.append(this.tokenExpirationTimestamp);
        sb.append(", tokenCreationTimestamp=");
        // HashHelper.appendAndBuild receives the creation timestamp and the closing brace to
        // finish the string.
        return HashHelper.appendAndBuild(this.tokenCreationTimestamp, "}", sb);
    }
}
