/*
 * Gesture event reporting a tap at the given edge location.
 */
package ui.gesture

import property.EdgeLocation

data class Tap(val location: EdgeLocation) : GestureEvent()
