/*
 * Holds a user's name parts, email entries and uid, all optional and null by default.
 */
package app.auth

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

  @Serializable(UserDataSerializer::class)
  public data class UserData(
    val firstName: String? = null,
    val middleName: String? = null,
    val lastName: String? = null,
    val fullName: String? = null,
    val email: List<EmailItem>? = null,
    val uid: String? = null
  ) {
    // labels follow the serial names
    override fun toString(): String =
        "UserData(FirstName=$firstName, MiddleName=$middleName, LastName=$lastName, FullName=$fullName, Email=$email, Uid=$uid)"

    /**
     * Indexed like the serializer's elements; only index 4 holds a serializer, the list of
     * EmailItem that UserDataSerializer casts and uses for Email.
     */
    public companion object {
        @JvmField
        val childSerializers: Array<KSerializer<*>?> = arrayOf(null, null, null, null, ListSerializer(EmailItemSerializer), null)
      }
  }
