package ule.android.cbc.ca.listenandroid.testsupport

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.database.db.ListenRoomDatabase
import ule.android.cbc.ca.listenandroid.utils.AppSettings

/**
 * Test fixture: the tests run with a plain Application (see robolectric.properties), so the static
 * application that CBCListenApplication.onCreate would record is set here, and the process-wide
 * singletons the code keeps (database, settings) start fresh for each test.
 */
object V1App {
    fun start(): Application {
        val app = ApplicationProvider.getApplicationContext<Application>()
        setStatic(CBCListenApplication::class.java, "sApplication", app)
        reset()
        return app
    }

    fun reset() {
        setStatic(ListenRoomDatabase::class.java, "sInstance", null)
        setStatic(AppSettings::class.java, "sAppSettingsInstance", null)
    }

    private fun setStatic(type: Class<*>, name: String, value: Any?) {
        type.getDeclaredField(name).apply { isAccessible = true }.set(null, value)
    }
}
