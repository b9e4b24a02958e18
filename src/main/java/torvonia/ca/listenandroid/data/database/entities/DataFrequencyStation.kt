/*
 * Pairs one network with the frequency strings it broadcasts on.
 */
package torvonia.ca.listenandroid.data.database.entities

data class DataFrequencyStation(var frequencies: List<String> = emptyList(),
                                var network: DataNetwork = DataNetwork())
