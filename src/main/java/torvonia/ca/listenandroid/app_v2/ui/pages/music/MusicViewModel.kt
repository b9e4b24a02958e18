/*
 * Holds what the music screen shows: featured playlists, music collections, lineups without
 * collections, an optional remote banner, and whether music content is allowed. Loading starts
 * once, from init, when the view model is created. Observers read the read-only LiveData getters,
 * which return the private mutable backing fields.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.music

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.entities.FeaturedPlaylists
import torvonia.ca.listenandroid.app_v2.util.ResourceProvider
import torvonia.ca.listenandroid.data.database.repositories.IMusicLineupsRepository
import torvonia.ca.listenandroid.data.database.entities.MusicLineup
import torvonia.ca.listenandroid.data.preferences.RemoteConfigHandler
import torvonia.ca.listenandroid.data.preferences.entities.RemoteBanner
import torvonia.ca.listenandroid.data.util.LocationProvider
import kotlinx.coroutines.launch

public class MusicViewModel(
  private val musicRepository: IMusicLineupsRepository,
  private val remoteConfig: RemoteConfigHandler,
  private val resources: ResourceProvider,
  private val locationProvider: LocationProvider
) : ViewModel() {
  private val tag: String? = MusicViewModel::class.simpleName

  private val _featuredPlaylists: MutableLiveData<FeaturedPlaylists> = MutableLiveData()

  private val _remoteBanner: MutableLiveData<RemoteBanner> = MutableLiveData()

  private val _collections: MutableLiveData<List<MusicLineup>> = MutableLiveData()

  private val _lineups: MutableLiveData<List<MusicLineup>> = MutableLiveData()

  init {
    updateUi()
  }

  /**
   * Pairs the repository's hero playlists with the localized "featured" title string; it runs
   * inside the coroutine launched by updateUi.
   */
  private suspend fun getFeaturedPlaylistsFromDB(): FeaturedPlaylists {
    val featuredPlaylistItems = musicRepository.getHeroPlaylists()
    return FeaturedPlaylists(resources.getString(R.string.featured),
        featuredPlaylistItems)
  }

  /**
   * A coroutine gets the featured playlists, the music collections and the lineups without
   * collections from the database, in that order. Featured playlists are wrapped in the
   * FeaturedPlaylists class and sourced from [getFeaturedPlaylistsFromDB]. The music page banner,
   * if there is one, is sourced from [RemoteConfigHandler.getMusicPageRemoteBanner].
   */
  private fun updateUi() {
    // The three queries run one after another in one coroutine, so an exception in an earlier
    // query means the later values are never posted.
    viewModelScope.launch {
      _featuredPlaylists.postValue(getFeaturedPlaylistsFromDB())
      _collections.postValue(musicRepository.getMusicCollections())
      _lineups.postValue(musicRepository.getMusicLineupsNoCollections())
    }
    // The banner lookup runs outside the coroutine and may post before the database values; a null
    // result posts nothing, so remoteBanner stays without a value.
    remoteConfig.getMusicPageRemoteBanner()?.let {
      _remoteBanner.postValue(it)
    }
  }

  public val collections: LiveData<List<MusicLineup>>
    get() = _collections

  public val featuredPlaylists: LiveData<FeaturedPlaylists>
    get() = _featuredPlaylists

  public val lineups: LiveData<List<MusicLineup>>
    get() = _lineups

  public val remoteBanner: LiveData<RemoteBanner>
    get() = _remoteBanner

  /**
   * Each call wraps the provider's flow in a fresh LiveData, which collects the flow only while it
   * has active observers.
   */
  public fun isMusicContentAllowed(): LiveData<Boolean?> {
    return locationProvider.isMusicContentAllowed().asLiveData()
  }
}
