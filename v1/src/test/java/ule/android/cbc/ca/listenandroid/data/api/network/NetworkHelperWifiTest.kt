/*
 * Checks NetworkHelper.checkWifiOnAndConnected against Robolectric's shadow ConnectivityManager,
 * giving the active network a single transport at a time.
 */
package ule.android.cbc.ca.listenandroid.data.api.network

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import ule.android.cbc.ca.listenandroid.testsupport.V1App

/**
 * Downloads go ahead on their own only over Wi-Fi: the check that decides it reads the active
 * network's transport, so mobile data does not count.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkHelperWifiTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = V1App.start()
    }

    @After
    fun tearDown() = V1App.reset()

    /**
     * Gives the current active network a new capabilities object that carries only the given
     * transport. Each call therefore replaces the previous transport instead of adding to it.
     */
    private fun activeTransport(transport: Int) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(transport)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    @Test
    fun wifiCountsAndMobileDataDoesNot() {
        activeTransport(NetworkCapabilities.TRANSPORT_WIFI)
        assertTrue(NetworkHelper.getInstance().checkWifiOnAndConnected(app))

        activeTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        // Same active network, now with cellular as its only transport, so the check has to report
        // false.
        assertFalse(NetworkHelper.getInstance().checkWifiOnAndConnected(app))
    }
}
