/*
 * Holds an email entry's optional type and value, both null by default, encoded through
 * EmailItemSerializer.
 */
package app.auth

import kotlinx.serialization.Serializable

  @Serializable(EmailItemSerializer::class)
public data class EmailItem(val type: String? = null, val value: String? = null) {
    // labels follow the serial names
    override fun toString(): String = "EmailItem(Type=$type, Value=$value)"
}
