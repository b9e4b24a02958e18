// Stand-in for the Airship SDK (com.urbanairship), which no registry here serves: only the members the
// app calls, written from those callers. Push "takes off" locally: a channel id and named user are kept
// in this app's own preferences, and nothing is sent anywhere.
package com.urbanairship

/** The take-off settings. Keys and secrets are kept but never used: nothing is sent. */
class AirshipConfigOptions private constructor(builder: Builder) {
    val developmentAppKey = builder.developmentAppKey
    val developmentAppSecret = builder.developmentAppSecret
    val productionAppKey = builder.productionAppKey
    val productionAppSecret = builder.productionAppSecret
    val inProduction = builder.inProduction
    val notificationIcon = builder.notificationIcon
    val notificationAccentColor = builder.notificationAccentColor
    val notificationChannel = builder.notificationChannel
    val developmentLogLevel = builder.developmentLogLevel
    val productionLogLevel = builder.productionLogLevel

    class Builder {
        internal var developmentAppKey: String? = null
        internal var developmentAppSecret: String? = null
        internal var productionAppKey: String? = null
        internal var productionAppSecret: String? = null
        internal var inProduction = false
        internal var notificationIcon = 0
        internal var notificationAccentColor = 0
        internal var notificationChannel: String? = null
        internal var developmentLogLevel = android.util.Log.DEBUG
        internal var productionLogLevel = android.util.Log.ERROR

        fun setDevelopmentAppKey(value: String?) = apply { developmentAppKey = value }
        fun setDevelopmentAppSecret(value: String?) = apply { developmentAppSecret = value }
        fun setProductionAppKey(value: String?) = apply { productionAppKey = value }
        fun setProductionAppSecret(value: String?) = apply { productionAppSecret = value }
        fun setInProduction(value: Boolean) = apply { inProduction = value }
        fun setNotificationIcon(value: Int) = apply { notificationIcon = value }
        fun setNotificationAccentColor(value: Int) = apply { notificationAccentColor = value }
        fun setNotificationChannel(value: String?) = apply { notificationChannel = value }
        fun setDevelopmentLogLevel(value: Int) = apply { developmentLogLevel = value }
        fun setProductionLogLevel(value: Int) = apply { productionLogLevel = value }
        fun build() = AirshipConfigOptions(this)
    }
}
