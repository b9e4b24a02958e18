/*
 * Describes a music lineup: an id string, a title, hero and collection flags, and a sort priority.
 * Everything except the numeric id is fixed by the constructor. The numeric id is assigned
 * afterward through setId.
 */
package ule.android.cbc.ca.listenandroid.data.entity.music;

public class Lineup {
    /**
     * Not set by the constructor, so it reads 0 until setId is called.
     */
    private int mId;
    private final String mLineupId;
    private final String mTitle;
    private boolean mIsHero;
    private boolean mIsCollection;
    private int mPriority;

    public Lineup(String mLineupId, String mTitle, boolean mIsHero, boolean mIsCollection, int mPriority) {
        this.mTitle = mTitle;
        this.mLineupId = mLineupId;
        this.mIsHero = mIsHero;
        this.mIsCollection = mIsCollection;
        this.mPriority = mPriority;
    }

    public String getLineupId() {
        return mLineupId;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getId() {
        return mId;
    }

    public int getPriority() { return mPriority; }


    public boolean isIsHero() {
        return mIsHero;
    }

    public boolean isCollection() {
        return mIsCollection;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    /**
     * Private, so from outside the class the priority is fixed by the constructor.
     */
    private void setPriority(int mPriority) {
        this.mPriority = mPriority;
    }

}
