/*
 * Exposes five views of the fragment_podcast layout as final fields: an error view, a loading bar,
 * two frame layouts and a recycler view. Callers obtain an instance by inflating the layout
 * through ViewDataBinding.inflateInternal or by binding to a view tree that already holds it. In
 * both paths the id R.layout.fragment_podcast selects the binding. The inflate overloads and the
 * one-argument bind that take no component only add DataBindingUtil's default component before
 * delegating.
 */
package ule.android.cbc.ca.listenandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ule.android.cbc.ca.listenandroid.R;

public abstract class FragmentPodcastBinding extends ViewDataBinding {
  @NonNull
  public final View includePageError;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final FrameLayout podcastFrame;

  @NonNull
  public final RecyclerView rvPodcast;

  @NonNull
  public final FrameLayout stickyHeader;

  /**
   * Assigns each view to its field in parameter order, so a subclass must pass them as error view,
   * progress bar, podcast frame, recycler view and sticky header.
   */
  protected FragmentPodcastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View includePageError, ProgressBar pbLoading, FrameLayout podcastFrame,
      RecyclerView rvPodcast, FrameLayout stickyHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includePageError = includePageError;
    this.pbLoading = pbLoading;
    this.podcastFrame = podcastFrame;
    this.rvPodcast = rvPodcast;
    this.stickyHeader = stickyHeader;
  }

  @NonNull
  public static FragmentPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPodcastBinding>inflateInternal(inflater, R.layout.fragment_podcast, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPodcastBinding>inflateInternal(inflater, R.layout.fragment_podcast, null, false, component);
  }

  public static FragmentPodcastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPodcastBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base class result to this type; the layout id tells ViewDataBinding which layout
    // the view belongs to.
    return (FragmentPodcastBinding)bind(component, view, R.layout.fragment_podcast);
  }
}
