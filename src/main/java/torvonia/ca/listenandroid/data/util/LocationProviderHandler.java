/*
 * Wraps two LocationProvider static callbacks as one Kotlin Function1 and forwards the argument to
 * the callback chosen by kind.
 */
package torvonia.ca.listenandroid.data.util;

import android.location.Location;

import kotlin.jvm.functions.Function1;

public final class LocationProviderHandler implements Function1 {
   // selects which LocationProvider callback this instance forwards to
   public final int kind;
   public final LocationProvider locationProvider;

   public LocationProviderHandler(LocationProvider provider, int kind) {
      this.kind = kind;
      this.locationProvider = provider;
   }

   @Override
   public final Object invoke(Object o) {
      switch (this.kind) {
         case 0:
            // Kind 0 unboxes a Boolean, so a null argument throws NullPointerException.
            boolean allowed = (Boolean) o;
            return LocationProvider.updateMusicContentAllowedResult(this.locationProvider, allowed);
         // Any kind other than 0 lands here, not just 1.
         default:
            return LocationProvider.onLocationResult(this.locationProvider, (Location) o);
      }
   }
}
