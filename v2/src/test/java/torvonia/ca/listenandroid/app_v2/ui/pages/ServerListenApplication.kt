package torvonia.ca.listenandroid.app_v2.ui.pages

import android.content.Context
import stubs.server.LocalServer
import torvonia.ca.listenandroid.app_v2.RobolectricListenApplication

/**
 * The test Application with the content API on the local server: the app builds its Retrofit (from the
 * PROD_API_URL preference) while the Application starts, so the preference is set before that.
 */
class ServerListenApplication : RobolectricListenApplication() {
    override fun onCreate() {
        LocalServer.start(0)
        getSharedPreferences("listen_preferences_v2", Context.MODE_PRIVATE).edit()
            .putString("prod_api_url", LocalServer.apiUrl()).commit()
        super.onCreate()
    }
}
