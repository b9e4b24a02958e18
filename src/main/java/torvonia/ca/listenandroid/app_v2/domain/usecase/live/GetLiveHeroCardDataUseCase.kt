/*
 * Builds the live hero card data as a flow that recomputes whenever the networks, streams, user
 * location or programs flows emit. On each emission it prunes finished programs and reads the
 * current show program for network ids 1 and 2. It then picks up to two streams: a stream id saved
 * in the UPS settings comes first, otherwise the stream closest to the user or the network's
 * default stream. The current programs on those streams become the live program list. That list is
 * also handed to GetUpNextShowUseCase, and the caller's setUpNext callback receives the result as
 * a side effect.
 */
package torvonia.ca.listenandroid.app_v2.domain.usecase.live

import android.location.Location
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import torvonia.ca.listenandroid.app_v2.domain.model.live.LiveHeroData
import torvonia.ca.listenandroid.app_v2.domain.usecase.GetUPSSettingsUseCase
import torvonia.ca.listenandroid.app_v2.ui.entities.UpNext
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.LiveViewModel.Companion.Tab
import torvonia.ca.listenandroid.data.database.entities.LiveProgram
import torvonia.ca.listenandroid.data.database.entities.Network
import torvonia.ca.listenandroid.data.database.entities.StreamNetwork
import torvonia.ca.listenandroid.data.database.repositories.IProgramRepository
import torvonia.ca.listenandroid.data.database.repositories.IShowsRepository
import torvonia.ca.listenandroid.data.database.repositories.IStreamsRepository
import torvonia.ca.listenandroid.data.preferences.RemoteConfigHandler
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.data.preferences.SpKey
import torvonia.ca.listenandroid.data.util.LocationProvider

class GetLiveHeroCardDataUseCase(
    private val streamsRepository: IStreamsRepository,
    private val programRepository: IProgramRepository,
    private val locationProvider: LocationProvider,
    private val showsRepository: IShowsRepository,
    private val getClosestStream: GetClosestStreamUseCase,
    private val sharedPrefs: SharedPreferencesHandler,
    private val getUpNextShow: GetUpNextShowUseCase,
    private val getUPSSettings: GetUPSSettingsUseCase,
    private val remoteConfig: RemoteConfigHandler,
) {
    private val tag = GetLiveHeroCardDataUseCase::class.simpleName

    /**
     * The flow is cold, so nothing runs until it is collected. setUpNext is called again on every
     * emission, from the collector's coroutine, before the matching LiveHeroData is emitted.
     */
    operator fun invoke(setUpNext: (upNext: Map<Tab, UpNext>) -> Unit): Flow<LiveHeroData> {
        val networks = streamsRepository.getNetworks()
        val streams = streamsRepository.getStreams()
        val userLocation = locationProvider.getUserLocation()
        val programs = programRepository.getPrograms()

        return combine(
            networks,
            streams,
            userLocation,
            programs
        ) { networks, streams, userLocation, _ ->
            programRepository.deleteFinishedPrograms(System.currentTimeMillis())
            val radioOneProgram = showsRepository.getLiveShowProgramByNetworkId(
                1,
                System.currentTimeMillis(),
            )
            val cbcMusicProgram = showsRepository.getLiveShowProgramByNetworkId(
                2,
                System.currentTimeMillis(),
            )
            val livePrograms = getLivePrograms(userLocation, networks, streams, setUpNext)
            LiveHeroData(
                livePrograms = livePrograms,
                liveShows = mapOf(
                    Tab.RADIO_ONE to radioOneProgram,
                    Tab.CBC_MUSIC to cbcMusicProgram
                ),
                isHeroDesignV1 = remoteConfig.isLiveHeroV1Variant(),
            )
        }
    }

    private suspend fun getLivePrograms(
        userLocation: Location?,
        networks: List<Network>,
        streams: List<StreamNetwork>,
        setUpNext: (upNext: Map<Tab, UpNext>) -> Unit,
    ): List<LiveProgram> {
        val liveStreams = getLiveStreams(
            userLocation,
            networks,
            streams
        )
        // One timestamp is shared by all stream lookups
        val currentTime = System.currentTimeMillis()
        // mapNotNull drops streams with no live program, so the list can be shorter than the
        // chosen streams; with two streams and only one airing, the size is 1 and the up-next map
        // comes back empty.
        return liveStreams.mapNotNull { streamNetwork ->
            showsRepository.getLiveProgramForStreamId(
                streamNetwork.stream.newId,
                currentTime
            )
        }.also {
            setUpNext(getUpNextShow.invoke(it))
        }
    }

    private suspend fun getLiveStreams(
        userLocation: Location?,
        networks: List<Network>,
        streams: List<StreamNetwork>,
    ): List<StreamNetwork> {
        // first() takes a single snapshot of the settings, so a change to the UPS settings alone
        // does not make the outer flow emit.
        val upsSettings = getUPSSettings().first()
        val streamsToPlay = mutableListOf<StreamNetwork>()

        // A value of 0 means no saved choice. A saved id that matches no stream yields null here,
        // and no location or default fallback is tried.
        val streamOne = if (upsSettings.radioOneStreamId != 0) {
            streams.firstOrNull { it.stream.newId == upsSettings.radioOneStreamId }
        } else if (networks.isNotEmpty()) {
            pickStreamForNetwork(networks[0], userLocation, streams)
        } else {
            null
        }

        // Same rule as streamOne, but the fallback uses the second network, so it needs at least
        // two networks.
        val streamTwo = if (upsSettings.cbcMusicStreamId != 0) {
            streams.firstOrNull { it.stream.newId == upsSettings.cbcMusicStreamId }
        } else if (networks.size >= 2) {
            pickStreamForNetwork(networks[1], userLocation, streams)
        } else {
            null
        }

        streamOne?.let(streamsToPlay::add)
        streamTwo?.let(streamsToPlay::add)
        // Order matters: the key comes from streamOne when it exists, otherwise from streamTwo,
        // and falls back to "ottawa" when neither stream was found.
        val closestStreamKey = if (streamsToPlay.isNotEmpty()) {
            streamsToPlay[0].stream.programGuideLocationKey
        } else {
            "ottawa"
        }
        sharedPrefs.put(SpKey.LOCATION_KEY_OF_CLOSEST_STREAM, closestStreamKey)

        return streamsToPlay
    }

    /**
     * With a location, only this network's streams are passed to getClosestStream. Without one,
     * the default stream id is looked up across all streams, unfiltered by network.
     */
    private fun pickStreamForNetwork(
        network: Network,
        userLocation: Location?,
        streams: List<StreamNetwork>
    ): StreamNetwork? {
        return if (userLocation != null) {
            getClosestStream(
                userLocation,
                streams.filter { it.networkId == network.id }
            )
        } else {
            val defaultStreamNewId = network.defaultStreamNewId
            streams.firstOrNull {
                it.stream.newId == defaultStreamNewId
            }
        }
    }
}
