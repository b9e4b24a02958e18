/*
 * Downloads audio clips one at a time into an "offline" folder under the app's external files
 * directory and records each finished clip in the database. Each start Intent carries a Bundle
 * describing one download. onStartCommand adds that Bundle to, or toggles it out of, a static
 * queue shared across instances. IntentService then calls onHandleIntent on its worker thread,
 * which prepares the queue head and streams it to disk. Progress is stored in SharedPreferences
 * under "progress" and broadcast as progress_update, progress_complete, progress_failed or
 * download_remove_from_queue. The instance fields describe the single download in flight and are
 * reloaded by prepareDownload for each item.
 */
package ule.android.cbc.ca.listenandroid.services;

import static ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD;
import static ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGE;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.exoplayer2.util.Util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;

import ule.android.cbc.ca.listenandroid.core.CBCListenApplication;
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ClipRepository;
import ule.android.cbc.ca.listenandroid.data.entity.personalization.DownloadedClip;
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream;
import ule.android.cbc.ca.listenandroid.utils.DataChecker;

public class DownloadService extends IntentService {

    private static final String TAG = "DownloadService";

    /**
     * Both timeouts are in milliseconds, so connecting and each read may each wait up to 60
     * seconds.
     */
    private static final int TIMEOUT_SOCKET = 60000;
    private static final int TIMEOUT_CONNECTION = 60000;
    /**
     * Current download progress as a whole percentage, 0 to 100.
     */
    private int mProgress = 0;
    /**
     * Percentage at the last loop pass, compared with mProgress so a broadcast is sent only when
     * the value changes.
     */
    private int mOldProgress = 0;
    private String mUrl;
    private String mFileName;
    private String mClipId;
    private String mTitle;
    private boolean mIsPodcast = false;
    /**
     * Written by addToQueue on the main thread and read by the download loop on the worker thread;
     * volatile makes that write visible to the loop.
     */
    private volatile boolean mCancelDownload = false;
    /**
     * Bytes read so far, kept as a double so the percentage division is done in floating point.
     */
    private double mTempBytes;
    private File mFile;



    /**
     * A queue for the downloads
     */
    private static ArrayList<Bundle> mDownloadQueue = new ArrayList<Bundle>();

    /**
     * Loaded in prepareDownload; downloadFile and publishProgress dereference it, so
     * prepareDownload must have run first.
     */
    private SharedPreferences mPrefs;


    public DownloadService() {
        // The name passed to IntentService names its worker thread.
        super("downloading");

    }




    /**
     * Runs on the main thread and queues the Bundle before IntentService schedules onHandleIntent.
     * By the time the worker handles this start, the queue already reflects it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LOGD(TAG, "onStartCommand()...");
        addToQueue(intent.getExtras());
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        LOGD(TAG, "onHandleIntent()...");

        intent.getExtras();

        LOGD(TAG, "Download queue size: " + mDownloadQueue.size());

        if (mDownloadQueue.size() > 0) {
            Bundle head;
            // The head is read under the list's lock because addToQueue may modify the queue from
            // the main thread. The isEmpty check inside the lock covers a removal between the size
            // test and acquiring the lock.
            synchronized (mDownloadQueue) {
                Iterator<Bundle> iterator = mDownloadQueue.iterator();
                while (iterator.hasNext()) {
                    Bundle bundle = iterator.next();
                    LOGD(TAG, "download queue item title: " + bundle.getString("download_title"));
                }
                head = mDownloadQueue.isEmpty() ? null : mDownloadQueue.get(0);
            }
            if (head != null) {
                // Order matters: prepareDownload fills mPrefs, mUrl, mFileName, mClipId and
                // clipToDownload, which downloadFile reads.
                prepareDownload(head);
                downloadFile();
            }
        } else {
            LOGD(TAG, "All Done!  Unbind here?");
        }

    }


    /**
     * Copies one queued download's description from its Bundle into the instance fields. If the
     * Bundle has no "download_clip" parcelable, an empty ProgramAudioStream is used.
     */
    private void prepareDownload(Bundle extras) {
        try {

            mPrefs = CBCListenApplication.getSharedPreferences();
            //prepare the download here...
            mUrl = extras.getString("download_url");
            mFileName = extras.getString("download_filename");
            mClipId = extras.getString("download_id");
            mIsPodcast = extras.getBoolean("download_is_podcast", false);
            mTitle = extras.getString("download_title");

            if (extras.containsKey("download_clip")) {
                clipToDownload = extras.getParcelable("download_clip");
            } else {
                clipToDownload = new ProgramAudioStream();
            }

            // Fields persist between intents handled by the same instance, so progress from the
            // previous clip is cleared here.
            mProgress = 0;


        } catch(Exception e) {
            // On failure the head is dropped so the same Bundle is not picked up by the next
            // intent.
            LOGE(TAG, "Error: " + e.getLocalizedMessage());
            synchronized (mDownloadQueue) {
                mDownloadQueue.remove(0);
            }
        }


    }


    /**
     * Clip metadata written to the database once the file is complete; set by prepareDownload.
     */
    private ProgramAudioStream clipToDownload;

    /**
     * Streams mUrl into offline/mFileName, publishing progress as whole percentages. When the loop
     * ends normally it records the clip, clears the stored id, pops the queue head and broadcasts
     * progress_complete. When cancelled it deletes the partial file and broadcasts
     * download_remove_from_queue. Any exception closes the streams, deletes the file, broadcasts
     * progress_failed and pops the head.
     */
    private void downloadFile() {

        FileOutputStream fos = null;
        InputStream inputStream = null;
        try {

            URL url = new URL(mUrl);
            long start = System.currentTimeMillis();

            LOGD(TAG, "starting to download the clip: " + mUrl + ", filename: " + mFileName + " title: " + mTitle);

            // Marks in preferences which clip is downloading; a successful finish resets it to an
            // empty string.
            SharedPreferences.Editor ed = mPrefs.edit();
            ed.putString("download_id", mClipId);
            ed.apply();

            File clips = new File(getExternalFilesDir(null), "offline");

            // mkdirs creates the offline folder on first use and does nothing if it already
            // exists.
            clips.mkdirs();

            mFile = new File(clips + File.separator + mFileName);
            // A file with the same name is replaced rather than appended to.
            if (mFile.exists()) {
                LOGD(TAG, "file exists...deleting...");
                mFile.delete();
            }
            mFile.createNewFile();
            LOGD(TAG, "downloading into: " + mFile.getAbsolutePath());

            URLConnection connection = url.openConnection();
            connection.setReadTimeout(TIMEOUT_SOCKET);
            connection.setConnectTimeout(TIMEOUT_CONNECTION);

            inputStream = connection.getInputStream();

            // getContentLength returns -1 when the server sends no length; the sign correction in
            // the loop handles the negative percentage that results.
            double fileSize = (double) connection.getContentLength();

            int bufferSize = 5070;
            BufferedInputStream bis = new BufferedInputStream(inputStream, bufferSize);

            // First tell the UI that we're starting off at 0%.
            publishProgress();

            fos = new FileOutputStream(mFile);

            byte data[] = new byte[5120 * 1];
            int count;

            mTempBytes = 0L;
            while ((count = bis.read(data)) != -1) {
                // Checked before the chunk is written, so the chunk read when cancellation is seen
                // is discarded.
                if (mCancelDownload) {
                    break;
                }

                mTempBytes += count;
                // For example, 51200 bytes of a 1024000-byte file gives (51200 / 1024000) * 100 =
                // 5. With an unknown length of -1, 2048 bytes give -204800.
                mProgress = (int) ((mTempBytes / fileSize) * 100d);
                // commit writes synchronously on every chunk, and it stores the value before the
                // sign is corrected below.
                mPrefs.edit().putInt("progress", mProgress).commit();

                // Flips a negative percentage to positive, e.g. -204800 becomes 204800.
                if (mProgress < 0) {
                    mProgress = (mProgress * -1);
                }

                fos.write(data, 0, count);
                // Broadcasting only when the integer percentage changes limits updates to about
                // one per percent instead of one per 5120-byte chunk.
                if (mProgress != mOldProgress) {
                    // Update the UI whenever the percentage changes.
                    publishProgress();
                }
                mOldProgress = mProgress;

            }

            // On cancellation addToQueue has already removed this item from the queue, so nothing
            // is popped here.
            if (mCancelDownload) {
                LOGD(TAG, "cancelled...");

                fos.flush();

                fos.close();
                bis.close();

                mProgress = 0;
                mTempBytes = 0;

                if (mFile != null) {
                    LOGD(TAG, "deleting file");
                    mFile.delete();
                }

                LOGD(TAG, "sending intent from download cancel: " + mClipId);

                Intent intentToNotifyClipRemoved = new Intent("download_remove_from_queue");
                // Each broadcast is limited to one fixed package, so only receivers in that
                // package get it.
                intentToNotifyClipRemoved.setPackage("com.nobexinc.torvonia.rc");
                intentToNotifyClipRemoved.putExtra("download_id", mClipId);
                CBCListenApplication.getApplication().sendBroadcast(intentToNotifyClipRemoved);



            } else {

                // Forces the final state to exactly 100 percent, regardless of rounding in the
                // loop.
                mTempBytes = fileSize;
                mProgress = 100;
                fos.flush();

                fos.close();
                bis.close();


                long end = System.currentTimeMillis();

                LOGD(TAG, "Download completed in: " + ((end - start) / 1000) + " seconds.");


                // The database row is written only after the file is flushed and closed.
                updateDBWithDownload(clipToDownload);


                mPrefs.edit().putString("download_id", "").apply();


                // The finished item is the head, because only the head is ever prepared, unless a
                // cancel request has already removed it.
                synchronized (mDownloadQueue) {
                    // If a cancel for this clip arrived after the loop ended, addToQueue has
                    // already removed the head. Removing index 0 again would drop the next queued
                    // download instead.
                    if (!mCancelDownload) {
                        mDownloadQueue.remove(0);
                    }
                }



                Intent intentToNotifyClipRemoved = new Intent("progress_complete");
                intentToNotifyClipRemoved.setPackage("com.nobexinc.torvonia.rc");
                intentToNotifyClipRemoved.putExtra("progress", 100);
                intentToNotifyClipRemoved.putExtra("download_id", mClipId);
                CBCListenApplication.getApplication().sendBroadcast(intentToNotifyClipRemoved);


            }



            // Clears the flag so a cancel meant for this clip cannot stop the next download.
            mCancelDownload = false;


        } catch(Exception e) {
            LOGE(TAG, "Problem downloading file..." + e.getMessage());
            // closeQuietly ignores errors from close, so cleanup carries on to delete the partial
            // file and notify listeners.
            Util.closeQuietly(fos);
            Util.closeQuietly(inputStream);
            if (mFile != null) {
                LOGE(TAG, "Deleting file...");
                mFile.delete();
            }

            Intent intentToNotifyClipRemoved = new Intent("progress_failed");
            intentToNotifyClipRemoved.setPackage("com.nobexinc.torvonia.rc");
            intentToNotifyClipRemoved.putExtra("progress", 0);
            intentToNotifyClipRemoved.putExtra("download_id", mClipId);
            CBCListenApplication.getApplication().sendBroadcast(intentToNotifyClipRemoved);


            //remove this one...
            synchronized (mDownloadQueue) {
                // Guarded because a cancellation may already have emptied the queue.
                if (!mDownloadQueue.isEmpty()) {
                    mDownloadQueue.remove(0);
                }
            }


        }
    }


    /**
     * Acts as a toggle keyed by download_id: a request for an id already queued removes the queued
     * entry instead of adding a second one. If that entry is the clip being downloaded (its id
     * equals mClipId), mCancelDownload tells the running loop to stop. Otherwise a
     * download_remove_from_queue broadcast reports that the pending item was dropped. A new id is
     * appended to the end of the queue.
     */
    public void addToQueue(Bundle bundle) {
        LOGD(TAG, "addToQueue...: " + bundle.getString("download_id") + " title: " + bundle.getString("download_title"));
        synchronized (mDownloadQueue) {
            Bundle item = null;
            Iterator<Bundle> iterator = mDownloadQueue.iterator();
            boolean itemExists = false;
            while (iterator.hasNext()) {
                item = iterator.next();
                if (CBCListenApplication.getBundleString(item,  "download_id", "").equals(CBCListenApplication.getBundleString(bundle,  "download_id", ""))) {
                    //cancel the one that's currently being downloaded...
                    if (CBCListenApplication.getBundleString(item,  "download_id", "").equals(mClipId)) {
                        mCancelDownload = true;
                    } else {
                        LOGD(TAG, "sending intent from queue check");
                        Intent intentToNotifyClipRemoved = new Intent("download_remove_from_queue");
                        intentToNotifyClipRemoved.setPackage("com.nobexinc.torvonia.rc");
                        intentToNotifyClipRemoved.putExtra("download_id", CBCListenApplication.getBundleString(item,  "download_id", ""));
                        CBCListenApplication.getApplication().sendBroadcast(intentToNotifyClipRemoved);
                    }

                    LOGD(TAG, "removing : " + item.getString("download_title"));
                    // Removal goes through the iterator so the list can change while it is being
                    // walked. The loop keeps going, so every entry with that id is removed.
                    iterator.remove();
                    itemExists = true;
                }
            }




            if (itemExists ) {
                LOGD(TAG, "Item is in queue, removed...");
            } else {
                mDownloadQueue.add(bundle);
            }
        }
    }


    /**
     * Stores the current percentage and broadcasts it with the clip id. Exceptions are logged and
     * swallowed, so a failed update never aborts the download loop that calls this.
     */
    protected void publishProgress() {
        try {
            mPrefs.edit().putInt("progress", mProgress).commit();
            Intent intentToNotifyClipRemoved = new Intent("progress_update");
            intentToNotifyClipRemoved.setPackage("com.nobexinc.torvonia.rc");
            intentToNotifyClipRemoved.putExtra("progress", mProgress);
            intentToNotifyClipRemoved.putExtra("download_id", mClipId);
            CBCListenApplication.getApplication().sendBroadcast(intentToNotifyClipRemoved);
        } catch (Exception e) {
            LOGE(TAG, "Error at publishProgress: " + e.getLocalizedMessage());
        }


    }



    /**
     * This method is used to create reference to the downloaded clip in the database
     */
    private void updateDBWithDownload(ProgramAudioStream clipToDownload) {
        LOGD(TAG, "updateDBWithDownload clipId: " + clipToDownload.getClipId() + " isRestricted: " + clipToDownload.getIsRestricted());
        // Clips with an empty id get no database row, which is the case for the empty
        // ProgramAudioStream used when the Bundle held no clip.
        if (clipToDownload.getClipId().length() > 0) {

            LOGD(TAG, "updateDBWithDownload 0");

            DataChecker dc = DataChecker.getInstance(CBCListenApplication.getContext());
            // For clips that DataChecker flags, the release time is appended to the id, e.g. id
            // 123 released at 456 is stored as 123-456, so each release is stored under its own
            // id.
            if (dc.checkIfClipIsFrequentlyUpdated(clipToDownload.getClipId())) {

                LOGD(TAG, "updateDBWithDownload 1");
                clipToDownload.setClipId(clipToDownload.getClipId() + "-" + clipToDownload.getReleasedAt());
            }

            DownloadedClip dbClip = new DownloadedClip(clipToDownload);
            // The file name and podcast flag come from the service fields set in prepareDownload,
            // not from the clip object.
            dbClip.setDownloadFileName(mFileName);
            dbClip.setDownloadIsPodcast(mIsPodcast);

            ClipRepository clipRepository = new ClipRepository(CBCListenApplication.getApplication());
            clipRepository.insertDownloadedClip(dbClip);
        }
    }




}
