/*
 * String constants naming the show, clip and music item types.
 */
package torvonia.ca.listenandroid.media.util

object MediaItemTypeString {
  const val SHOW = "show"
  const val CLIP = "clip"
  const val MUSIC = "music"
}
