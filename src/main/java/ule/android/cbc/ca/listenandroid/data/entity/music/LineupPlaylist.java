/*
 * A playlist as it appears in a music lineup. It carries the lineup id and name, the playlist's
 * own id, title, description, artwork and genre id, plus share URL, hero image, genre name, hero
 * and collection flags, and a list of related media. The core identifiers and texts are final. A
 * numeric primary key is attached separately through setPrimaryKey.
 */
package ule.android.cbc.ca.listenandroid.data.entity.music;

import java.util.List;

public class LineupPlaylist {
    /**
     * Defaults to 0 until setPrimaryKey is called, because the constructor does not set it.
     */
    private int mPrimaryKey;
    private final String mLineupId;
    private final String mLineupName;
    private final String mPlaylistId;
    private final String mTitle;
    private final String mGenreId;
    private final String mArtwork;
    private final String mDescription;
    private String mShareUrl;
    private String mHeroImage;
    private String mGenreName;
    private boolean mIsHero;
    private boolean mIsCollection;
    /**
     * Stored by reference: the constructor keeps the caller's list without copying it, so later
     * changes to that list are visible through getRelatedMedia.
     */
    private List<String> relatedMedia;


    /**
     * The parameter order differs from the field order. Description comes before artwork, and
     * artwork comes before genreId and genreName. Because all of these are Strings, swapped
     * arguments compile without error and are silently stored in the wrong fields.
     */
    public LineupPlaylist(String lineupId, String lineupName, String playlistId, String title,
            String description, String artwork, String genreId, String genreName, String shareUrl,
            String heroImage, boolean isHero, boolean isCollection, List<String> relatedMedia) {
        this.mPlaylistId = playlistId;
        this.mLineupName = lineupName;
        this.mTitle = title;
        this.mLineupId = lineupId;
        this.mGenreId = genreId;
        this.mArtwork = artwork;
        this.mDescription = description;
        this.mShareUrl = shareUrl;
        this.mHeroImage = heroImage;
        this.mGenreName = genreName;
        this.mIsHero = isHero;
        this.mIsCollection = isCollection;
        this.relatedMedia = relatedMedia;
    }

    public String getArtwork() {
        return mArtwork;
    }

    public String getGenreId() {
        return mGenreId;
    }

    public String getLineupId() {
        return mLineupId;
    }

    public String getLineupName() {
        return mLineupName;
    }

    public String getPlaylistId() {
        return mPlaylistId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getHeroImage() {
        return mHeroImage;
    }

    public String getGenreName() {
        return mGenreName;
    }

    public String getShareUrl() {
        return mShareUrl;
    }

    public boolean getIsHero() {
        return mIsHero;
    }

    public boolean getIsCollection() {
        return mIsCollection;
    }

    public List<String> getRelatedMedia() {
        return relatedMedia;
    }

    public void setPrimaryKey(int key) {
        mPrimaryKey = key;
    }

    public int getPrimaryKey() {
        return mPrimaryKey;
    }
}
