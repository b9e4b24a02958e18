package torvonia.ca.listenandroid.data.preferences

import torvonia.ca.listenandroid.data.preferences.entities.FeaturedSection
import torvonia.ca.listenandroid.data.preferences.entities.IssuesNotificationData
import torvonia.ca.listenandroid.data.preferences.entities.RemoteBanner
import kotlinx.coroutines.flow.Flow

/**
 * This interface is an abstraction of all methods in [RemoteConfigHandler]
 */
interface IRemoteConfigHandler {

    /**
     * [initialize] is identical to [RemoteConfigHandler.initialize]
     */
    fun initialize()

    /**
     * [isInitialized] is identical to [RemoteConfigHandler.isInitialized]
     */
    fun isInitialized(): Flow<Boolean>

    /**
     * [showSurvey] is identical to [RemoteConfigHandler.showSurvey]
     */
    fun showSurvey(): Boolean

    /**
     * [isClipsABTestVariant] is identical to [RemoteConfigHandler.isClipsABTestVariant]
     */
    fun isClipsABTestVariant(): Boolean

    /**
     * [isLiveHeroV1Variant] is identical to [RemoteConfigHandler.isLiveHeroV1Variant]
     */
    fun isLiveHeroV1Variant(): Boolean

    /**
     * [issuesNotificationData] is identical to [RemoteConfigHandler.issuesNotificationData]
     */
    fun getIssuesNotificationData(): IssuesNotificationData?

    /**
     * [featuredSection] is identical to [RemoteConfigHandler.featuredSection]
     */
    fun getFeaturedSection(): FeaturedSection?

    /**
     * [musicPageRemoteBanner] is identical to [RemoteConfigHandler.musicPageRemoteBanner]
     */
    fun getMusicPageRemoteBanner(): RemoteBanner?
}
