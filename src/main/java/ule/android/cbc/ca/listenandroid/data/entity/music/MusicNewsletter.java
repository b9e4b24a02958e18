/*
 * Immutable set of display values for a music newsletter prompt: title, subtitle, URL and a
 * background colour string. All four are set once in the constructor.
 */
package ule.android.cbc.ca.listenandroid.data.entity.music;

public class MusicNewsletter {
    private String mTitle;
    private String mSubtitle;
    private String mUrl;
    /**
     * Stored as a plain string; any parsing into a colour value has to happen wherever this is
     * read.
     */
    private String mBackgroundColour;

    public MusicNewsletter(String title, String subtitle, String url, String backgroundColour) {
        this.mTitle = title;
        this.mSubtitle = subtitle;
        this.mUrl = url;
        this.mBackgroundColour = backgroundColour;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getBackgroundColour() {
        return mBackgroundColour;
    }
}
