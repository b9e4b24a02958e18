/*
 * Keeps an in-memory tree of Media3 MediaItems keyed by path strings and serves browse, lookup and
 * voice-style search from it. A folder node for every Catalog entry is created when the object is
 * first used, and the folders are linked as Root to AppPlaylist and AutoRoot to the three auto
 * folders. setPlayableMedia empties the chosen folder's children, then turns each BaseMediaItem
 * into a playable MediaItem and attaches it under its catalogPath. The getters and
 * searchAutoCatalog only read the shared catalogNodes map.
 */
package torvonia.ca.listenandroid.media

import android.net.Uri
import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import torvonia.ca.listenandroid.media.data.BaseMediaItem
import torvonia.ca.listenandroid.media.data.ListenMediaType
import com.google.common.collect.ImmutableList
import util.PathUtils

object MediaCatalog {
    private val tag = "media." + MediaCatalog::class.simpleName

    /**
     * Children are held as MediaItem values captured when addChild runs. Replacing a node in
     * catalogNodes later does not change a parent's existing list.
     */
    class MediaItemNode(val item: MediaItem) {
        private val mutableChildren = mutableListOf<MediaItem>()
        fun addChild(childID: String) {
            // The child path must already be a key in catalogNodes, or the !! throws a
            // NullPointerException. Callers therefore store a node before they link it.
            mutableChildren += catalogNodes[childID]!!.item
        }

        fun clearChildren() {
            mutableChildren.clear()
        }

        /**
         * Each read returns a new immutable copy, so callers cannot change the node, and lists
         * already returned do not see later additions.
         */
        val children: List<MediaItem>
            get() = ImmutableList.copyOf(mutableChildren)
    }

    /**
     * Folder nodes are keyed by Catalog.path and playable nodes by catalogPath joined with the
     * item id.
     */
    private var catalogNodes = mutableMapOf<String, MediaItemNode>()

    init {
        // Runs on first access to the object, so all folders exist before any setter or getter
        // touches the map.
        createCatalogNodes()
    }

    private fun buildMediaItem(mediaItem: BaseMediaItem): MediaItem {
        val bundle = Bundle()
        // The extras duplicate the item's fields so they travel with the MediaItem; mediaType,
        // isLive and isPodcast are derived from the type by the helpers below.
        bundle.putString("mediaType", getTypeString(mediaItem.type))
        bundle.putBoolean("isLive", isLive(mediaItem.type))
        bundle.putBoolean("isPodcast", isPodcast(mediaItem.type))
        bundle.putString("mediaUrl", mediaItem.mediaUrl)
        bundle.putString("parentId", mediaItem.parentId)
        bundle.putString("webUrl", mediaItem.webUrl)
        bundle.putString("title", mediaItem.title)
        bundle.putString("host", mediaItem.host)
        bundle.putString("category", mediaItem.category)
        bundle.putLong("liveEpochStart", mediaItem.liveEpochStart)
        bundle.putLong("liveEpochEnd", mediaItem.liveEpochEnd)
        bundle.putLong("releaseDate", mediaItem.releaseDate)
        bundle.putLong("airDate", mediaItem.airDate)
        bundle.putLong("duration", mediaItem.duration)
        bundle.putBoolean("isExclusiveContent", mediaItem.isExclusiveContent)
        bundle.putBoolean("isSponsored", mediaItem.isSponsored)
        bundle.putString("sponsorName", mediaItem.sponsorName)
        bundle.putString("featurePosition", mediaItem.featurePosition)
        bundle.putString("streamType", mediaItem.streamType)
        bundle.putString("streamRegion", mediaItem.streamRegion)
        bundle.putInt("networkId", mediaItem.networkId)

        // Live streams and music playlists are served as HLS
        val mimeType = if (isLive(mediaItem.type) || (mediaItem.type == ListenMediaType.MusicPlaylist)) {
            "application/x-mpegURL"
        } else {
            "audio/mpeg"
        }

        val metadata = MediaMetadata.Builder()
            .setMediaType(MediaMetadata.MEDIA_TYPE_MIXED)
            .setIsBrowsable(false)
            .setIsPlayable(true)
            .setExtras(bundle)
            .setTitle(mediaItem.mediaDisplayTitle)
            .setArtist(mediaItem.mediaDisplaySubtitle)
            .setArtworkUri(Uri.parse(mediaItem.imageUrl))
            .setDescription(mediaItem.description)
            .setComposer(mediaItem.musicComposer)
            .setAlbumTitle(mediaItem.musicAlbumName)
            .build()

        // The mediaId equals the key addMediaItemToCatalog stores the node under, so
        // getItem(mediaId) finds the same item.
        val mediaId = getPlayableMediaItemPath(mediaItem)
        val uri = Uri.parse(mediaItem.mediaUrl)
        return MediaItem.Builder()
            .setMediaId(mediaId)
            .setUri(uri)
            .setMimeType(mimeType)
            .setMediaMetadata(metadata)
            .build()
    }

    private fun buildMediaItemFolder(id: String, title: String): MediaItem {
        val metadata = MediaMetadata.Builder()
            .setMediaType(MediaMetadata.MEDIA_TYPE_FOLDER_MIXED)
            .setIsBrowsable(true)
            .setIsPlayable(false)
            .setTitle(title)
            .build()

        // Folder items carry no URI; they are browsable and not playable.
        return MediaItem.Builder()
            .setMediaId(id)
            .setMediaMetadata(metadata)
            .build()
    }

    private fun createNode(path: String, title: String) {
        // Overwrites any node already at that path.
        catalogNodes[path] = MediaItemNode(buildMediaItemFolder(id = path, title = title))
    }

    private fun getPlayableMediaItemPath(item: BaseMediaItem) =
        PathUtils.join(item.catalogPath, item.id)

    private fun addMediaItemToCatalog(item: BaseMediaItem) {
        // An id repeated under one catalogPath replaces the map entry but adds a second child
        // entry. If catalogPath has no node, the item can still be found by getItem but is listed
        // in no folder.
        val itemMediaDataPath = getPlayableMediaItemPath(item)
        val node = MediaItemNode(buildMediaItem(item))
        catalogNodes[itemMediaDataPath] = node
        catalogNodes[item.catalogPath]?.addChild(itemMediaDataPath)
    }

    private fun printCatalog() {
        for (item in catalogNodes) {
            item.value.children.forEach { _ -> item.key }
        }
    }

    /**
     * Root is left untouched, so its link to the AppPlaylist folder survives. AutoRoot empties the
     * three auto folders but keeps their links. Old playable nodes stay in the map and remain
     * reachable by path.
     */
    private fun clearChildren(catalog: Catalog) {
        when (catalog) {
            Catalog.Root -> {}
            Catalog.AppPlaylist,
            Catalog.AutoLive,
            Catalog.AutoBookmarks,
            Catalog.AutoDownloads -> {
                catalogNodes[catalog.path]?.clearChildren()
            }

            Catalog.AutoRoot -> {
                catalogNodes[Catalog.AutoLive.path]?.clearChildren()
                catalogNodes[Catalog.AutoBookmarks.path]?.clearChildren()
                catalogNodes[Catalog.AutoDownloads.path]?.clearChildren()
            }
        }
    }

    /**
     * Only the given catalog's folders are cleared. Items are placed by their own catalogPath,
     * which may differ from that catalog.
     */
    fun setPlayableMedia(items: List<BaseMediaItem>, catalog: Catalog) {
        items.size
        catalog.toString()
        clearChildren(catalog)
        for (item in items) {
            addMediaItemToCatalog(item)
        }
        printCatalog()
    }

    private fun createCatalogNodes() {
        Catalog.entries.forEach { catalogs ->
            createNode(catalogs.path, catalogs.title)
        }
        // Must follow node creation for all entries, since addChild needs each child path present.
        catalogNodes[Catalog.Root.path]?.addChild(Catalog.AppPlaylist.path)
        catalogNodes[Catalog.AutoRoot.path]?.addChild(Catalog.AutoLive.path)
        catalogNodes[Catalog.AutoRoot.path]?.addChild(Catalog.AutoBookmarks.path)
        catalogNodes[Catalog.AutoRoot.path]?.addChild(Catalog.AutoDownloads.path)
    }

    /**
     * Returns null only when no node exists at that path; an empty folder gives an empty list.
     */
    fun getCatalogContent(catalog: Catalog) = catalogNodes[catalog.path]?.children

    fun getChildren(path: String) = catalogNodes[path]?.children

    fun getItem(path: String) = catalogNodes[path]?.item

    private fun getTypeString(type: ListenMediaType): String =
        when (type) {
            is ListenMediaType.Show -> "show"
            is ListenMediaType.Clip -> "clip"
            // MusicPlaylist is matched by equality rather than a type check, as it carries no
            // fields here.
            ListenMediaType.MusicPlaylist -> "music"
        }

    private fun isLive(type: ListenMediaType): Boolean =
        when (type) {
            is ListenMediaType.Show -> type.isLive
            else -> false
        }

    private fun isPodcast(type: ListenMediaType): Boolean =
        when (type) {
            is ListenMediaType.Show -> type.isPodcast
            is ListenMediaType.Clip -> type.isPodcast
            else -> false
        }

    /**
     * Builds items without storing them, so they are not reachable through getItem or any folder.
     */
    fun toMediaItems(listenMediaItems: List<BaseMediaItem>): List<MediaItem> {
        return listenMediaItems.map { buildMediaItem(it) }
    }

    /**
     * Branches are tried in order. For example, "CBC Music Live" matches the "Live" branch and
     * returns AutoLive's first child, not its second.
     */
    fun searchAutoCatalog(query: String): List<MediaItem> {
        val autoLiveCatalog = getCatalogContent(Catalog.AutoLive)

        return when {
            query.isBlank() -> playSomething(autoLiveCatalog)

            // Indexes 0 and 1 are AutoLive children in insertion order; a missing index gives an
            // empty list.
            listOf("CBC Radio One", "Live").any { query.contains(it, ignoreCase = true) } ->
                listOfNotNull(autoLiveCatalog?.getOrNull(0))

            query.contains("CBC Music", ignoreCase = true) ->
                listOfNotNull(autoLiveCatalog?.getOrNull(1))

            // Returns the whole folder, not a single item.
            query.contains("bookmarks", ignoreCase = true) ->
                getCatalogContent(Catalog.AutoBookmarks) ?: emptyList()

            query.contains("downloads", ignoreCase = true) ->
                getCatalogContent(Catalog.AutoDownloads) ?: emptyList()

            else -> playSomething(autoLiveCatalog)
        }
    }

    // Falls back from the given list to bookmarks, then downloads
    private fun playSomething(selected: List<MediaItem>?): List<MediaItem> =
        selected?.takeIf { it.isNotEmpty() }?.take(1)
            ?: getCatalogContent(Catalog.AutoBookmarks)?.takeIf { it.isNotEmpty() }
            ?: getCatalogContent(Catalog.AutoDownloads)?.takeIf { it.isNotEmpty() }
            ?: emptyList()
}
