/*
 * Mutable base for anything playable: a stream URL, an ad-enabled stream URL, a title and artwork.
 * LiveStream and MusicStream both extend it. Subclasses either fill it through the four-argument
 * constructor or start empty and set fields afterward.
 */
package ule.android.cbc.ca.listenandroid.data.entity;

public class StreamMetadata {
    private String mStreamUrl;
    /**
     * This field is public, unlike its siblings, so it can be read or written directly as well as
     * through the getter and setStreamWithWithAd.
     */
    public String mStreamUrlWithAd;
    private String mTitle;
    private String mArtwork;


    /**
     * Leaves every field null; subclass constructors that do not call super explicitly, such as
     * the MusicStream constructors, end up here.
     */
    public StreamMetadata() {
    }

    public StreamMetadata(String streamUrl, String streamUrlWithAd, String title, String artwork) {
        this.mStreamUrl = streamUrl;
        this.mStreamUrlWithAd = streamUrlWithAd;
        this.mTitle = title;
        this.mArtwork = artwork;
    }

    public String getStreamUrl() {
        return mStreamUrl;
    }

    public String getStreamUrlWithAd() {
        return mStreamUrlWithAd;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getArtwork() {
        // Normalises missing artwork: for null or "" this returns "", and otherwise it returns the
        // stored value. Callers therefore never receive null from this getter, although the other
        // getters can return null.
        if (mArtwork != null && mArtwork.length() > 0) {
            return mArtwork;
        }
        return "";
    }

    public void setStreamUrl(String streamUrl) {
        this.mStreamUrl = streamUrl;
    }

    /**
     * This setter writes mStreamUrlWithAd, the value that getStreamUrlWithAd returns.
     */
    public void setStreamWithWithAd(String streamUrlWithAd) {
        this.mStreamUrlWithAd = streamUrlWithAd;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setArtwork(String artwork) {
        this.mArtwork = artwork;
    }
}
