package torvonia.ca.listenandroid.app_v2.ui.pages

import android.content.Context
import stubs.server.LocalServer
import torvonia.ca.listenandroid.app_v2.RobolectricListenApplication

/**
 * The test Application with the app's servers (content API, analytics, sessions, likes, user
 * preferences) on the local server: the app builds its clients from the URL preferences while the
 * Application starts, so the preferences are set before that.
 */
class ServerListenApplication : RobolectricListenApplication() {
    override fun onCreate() {
        val base = LocalServer.start(0)
        getSharedPreferences("listen_preferences_v2", Context.MODE_PRIVATE).edit()
            .putString("prod_api_url", LocalServer.apiUrl())
            .putString("prod_dal_url", base + "dal/v1/publish")
            .putString("prod_sas_url", base + "sas/sessions")
            .putString("prod_ess_set_url", base + "ess/v1/set")
            .putString("prod_ups_url", base + "ups/v0/UIEUser/[CBC-PLUS-ID]/UPSPreferences/ff2de8")
            .commit()
        super.onCreate()
    }
}
