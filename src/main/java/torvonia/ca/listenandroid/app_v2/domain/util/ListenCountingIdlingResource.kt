package torvonia.ca.listenandroid.app_v2.domain.util

import android.text.TextUtils
import java.util.concurrent.atomic.AtomicInteger
import androidx.test.espresso.idling.CountingIdlingResource

/**
 * Idling resource named "listen". Counting is currently disabled, so
 * [increment] and [decrement] do nothing.
 */
class ListenCountingIdlingResource {
  private val resourceName = "listen"

  /**
   * Counting is turned off, so the counter never changes.
   */
  private val _idlingResource = CountingIdlingResource(resourceName)

  val idlingResource: androidx.test.espresso.IdlingResource = _idlingResource

  private val counter = AtomicInteger(0)

  /**
   * Intentionally a no-op.
   */
  fun increment() {
  }

  /**
   * Intentionally a no-op.
   */
  fun decrement() {
  }

  /**
   * The name is fixed to "listen", so this check always passes.
   */
  init {
    if (TextUtils.isEmpty(resourceName)) {
      throw IllegalArgumentException("resourceName cannot be empty or null!")
    }
  }
}
