/*
 * Models one row of a mixed list: a text header, a Frequency entry, or a blank line. The companion
 * factory that builds the row decides which. Each factory sets its own flag and clears the other,
 * so at most one of isHeader and isField is true. Callers should check these flags before reading
 * getHeader() or frequencyItem.
 */
package ule.android.cbc.ca.listenandroid.data.entity.personalization

class FrequencyHeaderOrField {
    private var header: String? = null

    var frequencyItem: Frequency? = null
        private set
    /**
     * The setters are private, so only the companion factories change the flags; a plain
     * constructor call leaves both false.
     */
    var isField: Boolean = false
        private set

    var isHeader: Boolean = false
        private set

    fun getHeader(): String? {
        return header
    }

    companion object {

        fun createHeader(header: String): FrequencyHeaderOrField {
            val fhf = FrequencyHeaderOrField()
            fhf.header = header
            fhf.isHeader = true
            fhf.frequencyItem = null
            fhf.isField = false
            return fhf
        }

        fun createField(frequency: Frequency): FrequencyHeaderOrField {
            val fhf = FrequencyHeaderOrField()
            fhf.frequencyItem = frequency
            fhf.isField = true
            fhf.header = null
            fhf.isHeader = false
            return fhf
        }

        // An entry that is neither header nor field, used as an empty separating line
        fun addLine(): FrequencyHeaderOrField {
            return FrequencyHeaderOrField()
        }
    }

}
