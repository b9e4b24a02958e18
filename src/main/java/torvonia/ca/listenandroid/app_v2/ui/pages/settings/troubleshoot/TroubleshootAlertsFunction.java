/*
 * Bundles a diagnostics alert set with a numeric selector, so one zero-argument callable can
 * forward to any one of eight static action methods on TroubleshootFragment.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.settings.troubleshoot;

import torvonia.ca.listenandroid.app_v2.util.diagnostic.DiagnosticAlerts;

import kotlin.jvm.functions.Function0;

public final class TroubleshootAlertsFunction implements Function0 {

    /**
     * Chooses the action in invoke: 0 to 6 map to their cases in order, and every other value,
     * negative or above 6, falls to the precise-location request.
     */
    public final int selector;
    public final DiagnosticAlerts alerts;

    public TroubleshootAlertsFunction(DiagnosticAlerts alerts, int selector) {
        this.selector = selector;
        this.alerts = alerts;
    }

    /**
     * Returns whatever the chosen action returns and passes it the same alerts object each time.
     */
    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return TroubleshootFragment.requestUnrestrictedBackgroundAction(this.alerts);
            case 1:
                return TroubleshootFragment.requestDisableBackgroundRestrictionsAction(this.alerts);
            case 2:
                return TroubleshootFragment.openPowerSettingsAction(this.alerts);
            case 3:
                return TroubleshootFragment.requestNotificationsPermissionAction(this.alerts);
            case 4:
                return TroubleshootFragment.openInternetSettingsAction(this.alerts);
            case 5:
                return TroubleshootFragment.requestLocationPermissionAction(this.alerts);
            case 6:
                return TroubleshootFragment.openLocationSettingsAction(this.alerts);
            default:
                return TroubleshootFragment.requestPreciseLocationAction(this.alerts);
        }
    }
}
