/*
 * Turns a stream network, program and show into title and subtitle text for a live program.
 */
package torvonia.ca.listenandroid.data.database.entities

data class LiveProgram(
    val streamNetwork: StreamNetwork,
    val program: Program,
    val show: Show
) {
    val streamType: String
        get() {
            // Only network id 2 maps to "CBC Music"; any other id gives "Radio One".
            return if (streamNetwork.networkId == 2) {
                "CBC Music"
            } else {
                "Radio One"
            }
        }

    fun buildSubtitle(): String {
        // A host name of only whitespace counts as blank, so the subtitle is just the title.
        return if (!program.hostName.isBlank()) {
            "${program.displayTitle} with ${program.hostName}"
        } else {
            program.displayTitle
        }
    }

    fun buildTitle(): String {
        return "$streamType • ${streamNetwork.stream.title}"
    }
}
