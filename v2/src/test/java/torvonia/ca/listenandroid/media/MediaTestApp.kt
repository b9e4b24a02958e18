package torvonia.ca.listenandroid.media

import android.app.Application
import android.app.Service
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Stands in for the app's Hilt singleton component where a test starts MediaService: Hilt_MediaService
 * asks the application for a service component and injects through MediaService_GeneratedInjector,
 * which here runs [injectMediaService].
 */
class MediaTestApp : Application(), GeneratedComponentManager<Any> {
    var injectMediaService: (MediaService) -> Unit = { error("no media graph set up") }

    private val serviceComponent = object : ServiceComponent, MediaService_GeneratedInjector {
        override fun injectMediaService(mediaService: MediaService) = this@MediaTestApp.injectMediaService(mediaService)
    }

    private val component = object : GeneratedComponent, ServiceComponentManager.ServiceComponentBuilderEntryPoint {
        override fun serviceComponentBuilder(): ServiceComponentBuilder = object : ServiceComponentBuilder {
            override fun service(service: Service): ServiceComponentBuilder = this
            override fun build(): ServiceComponent = serviceComponent
        }
    }

    override fun generatedComponent(): Any = component
}
