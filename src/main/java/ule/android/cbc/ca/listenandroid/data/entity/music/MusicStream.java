/*
 * A single playlist track, identified by a wam id and a type id, with a duration, optional album
 * art id, album title, artist and composer, and an app code set later. Neither constructor calls a
 * StreamMetadata constructor with arguments, so the inherited URL, title and artwork start null;
 * getArtwork then returns "".
 */
package ule.android.cbc.ca.listenandroid.data.entity.music;

import ule.android.cbc.ca.listenandroid.data.entity.StreamMetadata;

public class MusicStream extends StreamMetadata {
    /**
     * The expected values for mTypeId: "1" for a song and "2" for an informational track. The
     * constructors accept any string and do not check it against these values.
     */
    public static final String TRACK_TYPE_SONG = "1";
    public static final String TRACK_TYPE_INFO = "2";

    private String mWamId;
    private String mAppCode;
    private String mTypeId;

    /**
     * Set only from the constructor argument; the unit is whatever the caller supplies.
     */
    private long mDuration;
    private String mAlbumArtId;
    private String mAlbumTitle;
    private String mArtist;
    private String mComposer;

    public MusicStream(String wamId, String albumArtId, String typeId, String albumTitle, String artist, String composer, long duration) {
        this.mWamId = wamId;
        this.mAlbumArtId = albumArtId;
        this.mTypeId = typeId;
        this.mAlbumTitle = albumTitle;
        this.mArtist = artist;
        this.mComposer = composer;
        this.mDuration = duration;
    }

    /**
     * The short form leaves album art id, album title, artist and composer null, so their getters
     * return null for tracks built this way.
     */
    public MusicStream(String wamId, String typeId, long duration) {
        this.mWamId = wamId;
        this.mTypeId = typeId;
        this.mDuration = duration;
    }

    public String getTypeId() {
        return mTypeId;
    }

    public String getWamId() {
        return mWamId;
    }

    public String getAlbumTitle() {
        return mAlbumTitle;
    }

    public String getArtist() {
        return mArtist;
    }

    public String getComposer() {
        return mComposer;
    }

    public String getAlbumArtId() {
        return mAlbumArtId;
    }

    public String getAppCode() {
        return mAppCode;
    }

    public long getDuration() {
        return mDuration;
    }

    /**
     * mAppCode is the only track field set after construction; until this is called, getAppCode
     * returns null.
     */
    public void setAppCode(String appCode) {
        this.mAppCode = appCode;
    }
}
