package torvonia.ca.listenandroid.app_v2

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import compat.CompatActivity

import componentholder.ComponentProvider

import componentmanagers.ActivityComponentSource
import componentmanagers.RetainedComponentViewModel
import componentmanagers.SavedStateExtrasHolder

import contextaware.ContextAvailableListener

import entrypoints.EntryPointLookup

import viewmodelfactory.ActivityFactoryEntryPoint
import viewmodelfactory.InjectingViewModelFactory
import viewmodelfactory.RetainedViewModelFactory

public abstract class Hilt_MainActivity : CompatActivity, ComponentProvider {
  @Volatile
  private var componentManager: ActivityComponentSource? = null

  private var savedStateHandleHolder: SavedStateExtrasHolder? = null

  private val componentManagerLock: Any = Any()

  private var injected: Boolean = false

  /**
   * Both constructors register the listener, so injection happens whichever one a subclass calls.
   */
  public constructor() : super() {
    _initHiltInternal()
  }

  public constructor(contentLayoutId: Int) : super(contentLayoutId) {
    _initHiltInternal()
  }

  private fun _initHiltInternal() {
    // Context availability fires inside super.onCreate, so fields are injected before any subclass
    // onCreate code runs.
    addOnContextAvailableListener(
        object : ContextAvailableListener {
          public override fun onContextAvailable(context: Context) {
            inject()
          }
        },
    )
  }

  public open fun createComponentManager(): ActivityComponentSource = ActivityComponentSource(this)

  // Takes the holder kept by the retained view model and gives it creation extras when it has none.
  private fun initSavedStateHandleHolder() {
    // Only runs when the application provides components. Otherwise the holder stays null and
    // onDestroy skips clearing.
    if (getApplication() is ComponentProvider) {
      val retainedSource = activityComponentManager().retainedSource
      val owner = retainedSource.owner
      val factory = RetainedViewModelFactory(1, retainedSource.activity)
      val holder = ViewModelProvider(
          owner.viewModelStore,
          factory,
          owner.defaultViewModelCreationExtras,
      )[RetainedComponentViewModel::class].savedStateExtrasHolder
      savedStateHandleHolder = holder
      // The holder lives in a retained view model and can outlive this activity. Existing extras
      // are kept, and only a missing value is filled from this activity.
      if (holder.extras == null) {
        holder.extras = defaultViewModelCreationExtras
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Runs after super.onCreate, so injection has already happened.
    initSavedStateHandleHolder()
  }

  protected override fun onDestroy() {
    super.onDestroy()
    val savedStateHandleHolder = this.savedStateHandleHolder
    if (savedStateHandleHolder != null) {
      // Clears the extras so the longer-lived holder does not keep this instance's values. The
      // next instance sets its own.
      savedStateHandleHolder.extras = null
    }
  }

  public open fun inject() {
    // The flag keeps injection to one time even if the listener fires again.
    if (!injected) {
      injected = true
      (generatedComponent() as MainActivity_GeneratedInjector).injectMainActivity(this as MainActivity)
    }
  }

  public open fun componentManager(): ComponentProvider = activityComponentManager()

  public final override fun generatedComponent(): Any = activityComponentManager().generatedComponent()

  public override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
    val defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory()
    val hiltInternalFactoryFactory =
        EntryPointLookup.get(this, ActivityFactoryEntryPoint::class.java).getHiltInternalFactoryFactory()
    return InjectingViewModelFactory(
        hiltInternalFactoryFactory.viewModelKeys,
        defaultViewModelProviderFactory,
        hiltInternalFactoryFactory.componentBuilder,
    )
  }

  public fun activityComponentManager(): ActivityComponentSource {
    // Double-checked locking. The volatile read skips the lock once a manager exists, and the lock
    // keeps concurrent first calls from creating two.
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager()
        }
      }
    }
    // The block above always assigns it, and nothing resets it to null.
    return componentManager!!
  }
}
