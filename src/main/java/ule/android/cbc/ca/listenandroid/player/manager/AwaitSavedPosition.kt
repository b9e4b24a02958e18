/*
 * Suspends until savedPosition completes, then writes its value into position.
 */
package ule.android.cbc.ca.listenandroid.player.manager

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred

private suspend fun awaitSavedPosition(position: Ref.IntRef, savedPosition: Deferred<Int>) {
    position.element = savedPosition.await()
}
