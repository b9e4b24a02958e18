/*
 * Logs OkHttp call and DNS events for debugging. Each override passes its event name to
 * printEvent. printEvent prints the seconds elapsed since the last callStart seen by this
 * listener, and for dnsEnd it also prints details of every resolved address.
 */
package ule.android.cbc.ca.listenandroid.utils.network;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.EventListener;

import ule.android.cbc.ca.listenandroid.utils.LogUtils;

public class ListenNetworkEventListener extends EventListener {

    private static final String TAG = "ListenNetworkEventListener";
    /**
     * Shared by all calls this listener observes; it is overwritten by each callStart and stays 0
     * until the first one, so earlier events print raw nanoTime as seconds.
     */
    private long callStartNano;

    private void printEvent(String name, Call call, String domainName, List<InetAddress> inetAddressList) {

        try {
            long nowNano = System.nanoTime();
            if (name.equals("callStart")) {
                callStartNano = nowNano;
            }

            // Example: a dnsStart arriving 250,000,000 ns after callStart is logged as "0.250
            // dnsStart".
            long elapsedNanos = nowNano - callStartNano;

            LogUtils.LOGD(TAG, "******* START OF EVENT ******* \n");
            LogUtils.LOGD(TAG, String.format(Locale.CANADA, "%.3f %s%n \n", (elapsedNanos / 1000000000.0), name));

            LogUtils.LOGD(TAG, "domainName: " + domainName + "\n");


            if (inetAddressList != null) {
                for (InetAddress address : inetAddressList) {
                    LogUtils.LOGD(TAG, "canonicalHostName: " + address.getCanonicalHostName() + "\n");
                    LogUtils.LOGD(TAG, "hostAddress: " + address.getHostAddress() + "\n");
                    LogUtils.LOGD(TAG, "hostName: " + address.getHostName() + "\n");
                    // isReachable blocks for up to 2000 ms per address and can throw IOException,
                    // which the catch below logs while skipping the rest of the event.
                    LogUtils.LOGD(TAG, "isReachable: " + address.isReachable(2000) + "\n");

                    LogUtils.LOGD(TAG, "address: " + Arrays.toString(address.getAddress()));

                }
            }
            LogUtils.LOGD(TAG, "******* END OF EVENT ******* \n");
        } catch (IOException e) {
            LogUtils.LOGE(TAG, "Error at printEvent " + e.getLocalizedMessage());
        }
    }

    @Override
    public void callStart(Call call) {
        printEvent("callStart", call, "", null);
    }

    @Override
    public void callEnd(Call call) {
        printEvent("callEnd", call, "", null);
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        printEvent("dnsStart", call, domainName, null);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        printEvent("dnsEnd", call, domainName, inetAddressList);
    }
}
