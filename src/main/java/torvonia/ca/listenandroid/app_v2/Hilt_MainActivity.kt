/*
 * Base activity that wires Hilt into MainActivity. Both constructors register a listener that
 * injects fields once a context is available. The component manager is created lazily with
 * double-checked locking and backs injection, the generated component and the view-model factory.
 * onCreate takes the saved-state handle holder, and onDestroy clears it.
 */
package torvonia.ca.listenandroid.app_v2

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import androidx.appcompat.app.AppCompatActivity

import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder

import androidx.activity.contextaware.OnContextAvailableListener

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

public abstract class Hilt_MainActivity : AppCompatActivity, GeneratedComponentManagerHolder {
  /**
   * Volatile lets the unlocked null check in activityComponentManager see a manager that another
   * thread finished creating.
   */
  @Volatile
  private var componentManager: ActivityComponentManager? = null

  private var savedStateHandleHolder: SavedStateHandleHolder? = null

  private val componentManagerLock: Any = Any()

  /**
   * Stops a repeated context-available callback from injecting the fields a second time.
   */
  private var injected: Boolean = false

  public constructor() : super() {
    _initHiltInternal()
  }

  public constructor(contentLayoutId: Int) : super(contentLayoutId) {
    _initHiltInternal()
  }

  private fun _initHiltInternal() {
    addOnContextAvailableListener(
        object : OnContextAvailableListener {
          public override fun onContextAvailable(context: Context) {
            inject()
          }
        },
    )
  }

  /**
   * Open so a subclass can supply its own manager. activityComponentManager calls it at most once
   * per activity.
   */
  public open fun createComponentManager(): ActivityComponentManager = ActivityComponentManager(this)

  // Takes the holder kept by the retained view model and gives it creation extras when it has none.
  private fun initSavedStateHandleHolder() {
    // The holder is set only when the application is a Hilt component holder. Otherwise
    // savedStateHandleHolder stays null and onDestroy has nothing to clear.
    if (getApplication() is GeneratedComponentManager<*>) {
      val holder = activityComponentManager().getSavedStateHandleHolder()
      savedStateHandleHolder = holder
      if (holder.isInvalid()) {
        holder.setExtras(defaultViewModelCreationExtras)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    initSavedStateHandleHolder()
  }

  protected override fun onDestroy() {
    super.onDestroy()
    val savedStateHandleHolder = this.savedStateHandleHolder
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear()
    }
  }

  public open fun inject() {
    if (!injected) {
      // The flag is set before injecting, so a re-entrant call made during injection does nothing.
      injected = true
      (generatedComponent() as MainActivity_GeneratedInjector).injectMainActivity(this as MainActivity)
    }
  }

  public override fun componentManager(): GeneratedComponentManager<*> = activityComponentManager()

  public final override fun generatedComponent(): Any = activityComponentManager().generatedComponent()

  public override val defaultViewModelProviderFactory: ViewModelProvider.Factory
    get() {
      // Wraps the framework factory so Hilt view models receive their dependencies, while other
      // view models still go to the wrapped factory.
      val defaultViewModelProviderFactory = super.defaultViewModelProviderFactory
      return DefaultViewModelFactories.getActivityFactory(this, defaultViewModelProviderFactory)
    }

  public fun activityComponentManager(): ActivityComponentManager {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager()
        }
      }
    }
    // Never null here, because either the first check found a manager or the locked block just
    // created one.
    return componentManager!!
  }
}
