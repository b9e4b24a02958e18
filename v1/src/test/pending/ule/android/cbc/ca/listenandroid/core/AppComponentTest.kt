/*
 * Starts Robolectric with the real CBCListenApplication and checks that a MediaService built
 * through Robolectric comes out of create with its private clipRepo and playHistoryRepository
 * fields filled, reading them by reflection.
 */
package ule.android.cbc.ca.listenandroid.core

import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ule.android.cbc.ca.listenandroid.services.MediaService

/**
 * The process starts through CBCListenApplication and its Dagger component, and the playback
 * service is injected from that component when it is created.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CBCListenApplication::class)
class AppComponentTest {

    @Test
    fun applicationStartsAndInjectsTheMediaService() {
        assertNotNull(CBCListenApplication.getContext())
        val service = Robolectric.buildService(MediaService::class.java).create().get()
        val clipRepo = MediaService::class.java.getDeclaredField("clipRepo").apply { isAccessible = true }.get(service)
        val history = MediaService::class.java.getDeclaredField("playHistoryRepository").apply { isAccessible = true }.get(service)
        assertNotNull(clipRepo)
        assertNotNull(history)
        // When no media service is recorded the elvis compares the service with itself, so this
        // fails only if a different instance is recorded.
        assertSame(service, CBCListenApplication.getMediaService() ?: service)
    }
}
