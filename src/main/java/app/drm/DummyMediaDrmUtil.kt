/*
 * Acts as a placeholder DRM session source that cannot open sessions, and also answers codec,
 * module-version, line-parsing and feature queries. Key, provisioning and property calls throw
 * IllegalStateException, while close and release do nothing. Codec queries go straight to
 * MediaCodecList. The class holds no fields, so calls can come in any order. The companion helpers
 * for settings screens and view outlines work without an instance.
 */
package app.drm

import app.outline.Interpolator

import app.modules.ModuleInfo

import app.datasource.StreamSource

import app.crypto.DrmKeyStatus

import app.mediadrm.DrmSessionSource
import app.mediadrm.KeyRequest
import app.mediadrm.ProvisionRequest

import app.drmevents.DrmEventListener

import app.parsing.FloatParam

import app.actions.ActionListener

import app.connection.ConnectionHandler

import app.ipc.ModuleLoaderFactory
import app.ipc.ModuleLookup

import app.receivers.LineParser

import app.registry.LogMessages

import app.events.EventHandler

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaDrmException
import android.net.Uri
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider

import com.urbanairship.UALog
import com.urbanairship.UAirship

import java.io.BufferedReader
import java.io.InputStreamReader

class DummyMediaDrmUtil() : ConnectionHandler, FloatParam, DrmSessionSource, ActionListener, DrmEventListener, ModuleLoaderFactory {
    // Both arguments are ignored.
    constructor(first: Any?, second: Any?) : this()

    /**
     * Key and provisioning calls throw because no session can exist; openSession below throws
     * rather than returning an id.
     */
    override fun createMap(p0: ByteArray) = throw IllegalStateException()
    override fun provisionRequest(): ProvisionRequest = throw IllegalStateException()
    /**
     * Together with codecCount, lets callers walk the device codec list by index from 0 to
     * codecCount() - 1.
     */
    override fun codecInfoAt(index: Int): MediaCodecInfo = MediaCodecList.getCodecInfoAt(index)

    /**
     * A non-zero remote version wins and skips the local lookup, giving source 1; otherwise a
     * non-zero local version gives source -1. For example, remote 0 and local 3 yields source -1.
     */
    override fun openModule(context: Context, moduleName: String, lookup: ModuleLookup): ModuleInfo {
        val info = ModuleInfo()

        info.remoteVersion = lookup.resolveVersion(context, moduleName, true)

        if (info.remoteVersion != 0) {
            info.source = 1
            return info
        }

        info.localVersion = lookup.findLocalVersion(context, moduleName)
        if (info.localVersion != 0) {
            info.source = -1
        }

        return info
    }
    override fun readFirstLine(uri: Uri, stream: StreamSource): Any? {
        // Only the first line is read; an empty stream gives a null line, which is passed to
        // LineParser.parse unchanged.
        val line: String? = BufferedReader(InputStreamReader(stream)).readLine()
        return LineParser.parse(line)
    }
    override fun onEvent(listener: EventHandler) {}
    /**
     * Capabilities are ignored; only the exact pair of feature secure-playback and type video/avc
     * returns true, so a null feature or type gives false.
     */
    override fun isSecurePlaybackSupported(feature: String?, mimeType: String?, caps: MediaCodecInfo.CodecCapabilities?): Boolean = "secure-playback" == feature && "video/avc" == mimeType
    override fun keyStatus(p0: ByteArray): DrmKeyStatus = throw IllegalStateException()
    override fun openSession(): ByteArray = throw MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.")
    override fun restoreKeys(p0: ByteArray, p1: ByteArray) = throw IllegalStateException()
    override fun closeSession(p0: ByteArray) {}
    override fun provideKeyResponse(p0: ByteArray, p1: ByteArray?) = throw IllegalStateException()
    /**
     * The cast throws if the argument is null or not a MutableList.
     */
    override fun clearList(list: Any?) = (list as MutableList<*>).clear()
    override fun isCryptoSchemeSupported(uuid: String?, cryptoScheme: MediaCodecInfo.CodecCapabilities?): Boolean = false
    override fun codecCount(): Int = MediaCodecList.getCodecCount()
    override fun removeKeys(p0: ByteArray) = throw IllegalStateException()
    override fun createKeyRequest(p0: ByteArray, p1: List<*>, p2: Int, p3: HashMap<*, *>): KeyRequest = throw IllegalStateException()
    override fun release() {}
    override fun maxSessionCount(): Int = 1
    override fun isSecureDecoderRequired(): Boolean = false
    override fun setPropertyByteArray(p0: String?, p1: ByteArray?): Boolean = throw IllegalStateException()

    // The message is accepted but not used.
    fun checkMessage(message: String) {
    }

    companion object {
        @JvmStatic
        fun openAppSettings(container: Application): Boolean {
            try {
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from an
                // Application context. The details screen is tried first, then general settings;
                // false is returned only when both are missing.
                container.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .addCategory(Intent.CATEGORY_DEFAULT)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setData(Uri.parse("package:" + UAirship.getPackageName()))
                )
                return true
            } catch (e: ActivityNotFoundException) {
                UALog.i(e, LogMessages.detailsSettingsUnavailable)
                try {
                    container.startActivity(
                        Intent(Settings.ACTION_APPLICATION_SETTINGS)
                            .addCategory(Intent.CATEGORY_DEFAULT)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .setData(Uri.parse("package:" + UAirship.getPackageName()))
                    )
                } catch (e2: ActivityNotFoundException) {
                    UALog.i(e2, LogMessages.appSettingsUnavailable)
                    return false
                }
                return true
            }
        }

        @JvmStatic
        fun setViewOutline(targetView: View, cornerRadius: Float) {
            // A zero radius turns clipping off and restores the bounds outline; the radius is used
            // as given, with no unit conversion.
            if (cornerRadius != 0.0f) {
                targetView.clipToOutline = true
                targetView.outlineProvider = Interpolator(1, cornerRadius)
                return
            }
            targetView.clipToOutline = false
            targetView.outlineProvider = ViewOutlineProvider.BOUNDS
        }

        @JvmStatic
        fun setGroupOutline(targetView: ViewGroup, dpRadius: Float) {
            // Unit 1 is density-independent pixels, so 8 dp at density 2.0 becomes 16 px, while 0
            // dp stays 0 and falls back to the bounds outline.
            val outlineProvider = TypedValue.applyDimension(1, dpRadius, targetView.resources.displayMetrics)
            if (outlineProvider != 0.0f) {
                targetView.clipToOutline = true
                targetView.outlineProvider = Interpolator(0, outlineProvider)
                return
            }
            targetView.clipToOutline = false
            targetView.outlineProvider = ViewOutlineProvider.BOUNDS
        }
    }
}
