/*
 * One row of a mixed list that is either a section header, a live-station field, or a plain
 * separator line. The three static builders set exactly one kind. createHeader stores the text and
 * sets mIsHeader, createField stores the program info and sets mIsField, and addLine leaves both
 * flags false. Callers are expected to check isHeader and isField before reading the matching
 * getter.
 */
package ule.android.cbc.ca.listenandroid.data.entity.live;

import ule.android.cbc.ca.listenandroid.data.entity.program.LiveAndProgramInformation;

public class HeaderOrField {
    private String mHeader;
    private boolean mIsHeader;
    private boolean mIsField;
    private LiveAndProgramInformation mLiveAndProgramInformation;

    public static HeaderOrField createHeader(String header) {
        HeaderOrField field = new HeaderOrField();
        field.mHeader = header;
        field.mIsHeader = true;
        return field;
    }

    public static HeaderOrField createField(LiveAndProgramInformation stream) {
        HeaderOrField field = new HeaderOrField();
        field.mLiveAndProgramInformation = stream;
        field.mIsField = true;
        return field;
    }

    /**
     * A separator is recognised by isHeader() and isField() both returning false; its header and
     * program info are both null.
     */
    public static HeaderOrField addLine() {
        return new HeaderOrField();
    }

    public Live getLiveItem() {
        // Valid only for rows built by createField. For header and line rows,
        // mLiveAndProgramInformation is null and this call throws NullPointerException.
        return mLiveAndProgramInformation.getLive();
    }

    public LiveAndProgramInformation getmLiveAndProgramInformation() {
        return mLiveAndProgramInformation;
    }

    public String getHeader() {
        return mHeader;
    }

    public boolean isHeader() {
        return mIsHeader;
    }

    public boolean isField() {
        return mIsField;
    }
}
