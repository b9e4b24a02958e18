/*
 * Answers whether a clip ID is on a fixed list of frequently updated clips read from app
 * resources, and whether a show is download-restricted. getInstance fills the static ID lists from
 * resources on its first call only, and checkIfClipIsFrequentlyUpdated then compares against them.
 */
package ule.android.cbc.ca.listenandroid.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

import ule.android.cbc.ca.listenandroid.R;

public class DataChecker {

    private static DataChecker sDataCheckerInstance = null;

    private static ArrayList<String> sFrequentlyUpdatedClips;
    private static ArrayList<String> sFrequentlyUpdatedShows;

    public DataChecker() {
    }

    /**
     * The context is used only on the first call. Later calls return the same instance and ignore
     * the context they pass.
     */
    public static DataChecker getInstance(Context context) {
        if (sDataCheckerInstance != null) {
            return sDataCheckerInstance;
        }
        sDataCheckerInstance = new DataChecker();
        sDataCheckerInstance.setFrequentlyUpdatedClips(context);
        sDataCheckerInstance.setFrequentlyUpdatedshows(context);

        return sDataCheckerInstance;
    }

    private void setFrequentlyUpdatedshows(Context context) {
        sFrequentlyUpdatedShows = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.frequently_updated_shows)));
    }

    private void setFrequentlyUpdatedClips(Context context) {
        sFrequentlyUpdatedClips = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.frequently_updated_clips)));
    }

    public boolean checkIfClipIsFrequentlyUpdated(String clipID) {
        // Everything from the first dash on is dropped before matching. For example, "ab12-7"
        // becomes "ab12", which then matches "AB12" because the comparison ignores case.
        if (clipID.contains("-")) {
            clipID = clipID.substring(0, clipID.indexOf("-"));
        }

        boolean isFreqUpdated = false;

        for (String id : sFrequentlyUpdatedClips) {
            if (clipID.equalsIgnoreCase(id)) {
                isFreqUpdated = true;
                break;
            }
        }

        return isFreqUpdated;
    }

    public boolean checkIfShowIsDownloadRestricted(String showID) {
        // Every show is treated as download-restricted
        boolean isDownloadRestricted = true;

        return isDownloadRestricted;
    }
}
