/*
 * Plugs into Glide's RequestManagerRetriever so that each RequestManager it builds is the app's
 * GlideRequests rather than the plain class.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import ule.android.cbc.ca.listenandroid.utils.GlideRequests;

/**
 * Builds the app's GlideRequests for every RequestManager that Glide hands out.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
  @Override
  @NonNull
  public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    // Each call builds a new instance, passing all four arguments through unchanged.
    return new GlideRequests(glide, lifecycle, treeNode, context);
  }
}
