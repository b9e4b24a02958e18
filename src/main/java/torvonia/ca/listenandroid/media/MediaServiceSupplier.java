/*
 * Wraps two MediaService static methods as a no-argument Function0 and picks between them by kind
 * on each invoke().
 */
package torvonia.ca.listenandroid.media;

import functions.Function0;

public final class MediaServiceSupplier implements Function0 {
   // selects which MediaService factory method this instance calls
   public final int kind;
   public final MediaService service;

   public MediaServiceSupplier(MediaService service, int kind) {
      this.kind = kind;
      this.service = service;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return MediaService.createLocalPlayer(this.service);
         // Any kind other than 0 calls createLazyValue. Results are not cached, so each invoke()
         // calls the method again.
         default:
            return MediaService.createLazyValue(this.service);
      }
   }
}
