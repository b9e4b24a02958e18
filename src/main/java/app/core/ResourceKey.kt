/*
 * Identifies a loadable resource by its name and load options, for use as a hash key.
 */
package app.core

import loading.LoadOptions

class ResourceKey(@JvmField val name: String?, @JvmField val source: ResourceSource, @JvmField val config: LoadOptions) {

    // source takes no part in equality or hashing
    override fun equals(other: Any?): Boolean {
        return if (this !== other) {
            if (other is ResourceKey) {
                other.name == this.name && this.config == other.config
            } else {
                false
            }
        } else true
    }

    override fun hashCode(): Int {
        // A null name contributes 0, e.g. a null name with a config hash of 7 gives a hash of 7.
        return 31 * this.name.hashCode() + this.config.hashCode()
    }
}
