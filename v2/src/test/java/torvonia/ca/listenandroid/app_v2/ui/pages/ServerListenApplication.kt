package torvonia.ca.listenandroid.app_v2.ui.pages

import android.content.Context
import stubs.server.LocalServer
import torvonia.ca.listenandroid.app_v2.RobolectricListenApplication
import torvonia.ca.listenandroid.app_v2.StartApp

/**
 * The test Application with the app's servers (content API, analytics, sessions, likes, user
 * preferences) on the local server: the app builds its clients from the URL preferences while the
 * Application starts, so the preferences are set before that.
 */
class ServerListenApplication : RobolectricListenApplication() {
    override fun onCreate() {
        val base = LocalServer.start(0)
        val edit = getSharedPreferences("listen_preferences_v2", Context.MODE_PRIVATE).edit()
        StartApp.SERVICE_URLS.forEach { (key, path) -> edit.putString(key, base + path) }
        edit.commit()
        super.onCreate()
    }
}
