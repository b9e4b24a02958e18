/*
 * Interface declaring one method that receives the application instance for injection.
 */
package ule.android.cbc.ca.listenandroid.core;

public interface CBCListenApplication_GeneratedInjector {

    void injectCBCListenApplication(CBCListenApplication application);
}
