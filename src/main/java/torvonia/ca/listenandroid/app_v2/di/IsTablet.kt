/*
 * Qualifier that tells the Boolean bound by provideIsTablet apart from other Boolean bindings.
 */
package torvonia.ca.listenandroid.app_v2.di

import javax.inject.Qualifier

@Qualifier
@Retention(
    AnnotationRetention.RUNTIME
)
annotation class IsTablet
