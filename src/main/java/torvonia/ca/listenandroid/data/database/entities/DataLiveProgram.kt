/*
 * Groups stream network, program and show entities, each defaulting to an empty instance, for
 * conversion into a LiveProgram.
 */
package torvonia.ca.listenandroid.data.database.entities

data class DataLiveProgram (
    var streamNetwork: DataStreamNetwork = DataStreamNetwork(),
    var program: DataProgram = DataProgram(),
    var show: DataShow = DataShow()
) {

    /**
     * Converts each part with its own mapper.
     */
    fun mapToLiveProgram() : LiveProgram {
        return LiveProgram(
            streamNetwork = streamNetwork.mapToStreamNetwork(),
            program = program.mapToProgram(),
            show = show.mapToShow()
        )
    }

}
