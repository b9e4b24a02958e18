/*
 * Resolves host names for OkHttp and logs diagnostic output along the way. lookup first runs three
 * one-packet pings through executeCmd and ping and logs what they print. It then resolves the host
 * with InetAddress and returns its addresses with IPv4 entries ahead of all others. Both shell
 * helpers share readOutput, and any failure in them is logged and turned into an empty string, so
 * the pings never stop the lookup.
 */
package ule.android.cbc.ca.listenandroid.utils.network;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

import ule.android.cbc.ca.listenandroid.utils.LogUtils;

public class ListenDns implements Dns {

    private static final String TAG = "ListenDns";

    @Override
    public List<InetAddress> lookup(String host) throws UnknownHostException {

        LogUtils.LOGD(TAG, "host: " + host);

        // -c 1 sends one packet and -w 1 caps the run at one second; each ping blocks lookup until
        // its output stream ends.
        String ping = "ping -c 1 -w 1 google.com";

        LogUtils.LOGD(TAG, "doing a ping: " + executeCmd(ping, false));
        LogUtils.LOGD(TAG, "doing a ping: " + executeCmd("ping -c 1 -w 1 cbc.ca", false));
        LogUtils.LOGD(TAG, "doing a ping: " + ping(host));

        // getAllByName itself throws UnknownHostException when the name cannot be resolved; the
        // else branch covers a null or empty result.
        InetAddress[] addresses = InetAddress.getAllByName(host);
        if (addresses != null && addresses.length != 0) {
            // IPv4 addresses first, then the rest
            List<InetAddress> ipv6Addresses = new ArrayList<>();

            // Two passes keep resolver order within each family: for [v6a, v4a, v6b] the returned
            // list is [v4a, v6a, v6b].
            for (InetAddress address : addresses) {
                if (address instanceof Inet4Address) {
                    LogUtils.LOGD(TAG, "ipv4 address: " + address.getHostName() + " ... " + address.getHostAddress() + " ... " + address.getCanonicalHostName());
                    ipv6Addresses.add(address);
                }
            }

            for (InetAddress address : addresses) {
                if (!(address instanceof Inet4Address)) {
                    LogUtils.LOGD(TAG, "ipv6 address: " + address.getHostName() + " ... " + address.getHostAddress() + " ... " + address.getCanonicalHostName());
                    ipv6Addresses.add(address);
                }
            }

            return ipv6Addresses;
        } else {
            throw new UnknownHostException("Bad host: " + host);
        }
    }

    /**
     * executes a command and returns its output
     *
     * @return String returns the result of the command executed
     */
    public static String executeCmd(String cmd, boolean sudo) {
        try {
            Process p;
            if (!sudo)
                p = Runtime.getRuntime().exec(cmd);
            else {
                p = Runtime.getRuntime().exec(new String[]{"su", "-c", cmd});
            }
            return readOutput(p);
        } catch (Exception e) {
            LogUtils.LOGE(TAG, "Error at executeCmd: " + e.getLocalizedMessage());
        }
        return "";
    }

    private static String ping(String host) {
        try {
            // The host is its own array element, so it reaches ping as one argument and is not
            // split on spaces.
            Process p = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", "-w", "1", host});
            return readOutput(p);
        } catch (Exception e) {
            LogUtils.LOGE(TAG, "Error at executeCmd: " + e.getLocalizedMessage());
        }
        return "";
    }

    /**
     * Reads standard output until end of stream, adding a newline after each line, then destroys
     * the process; standard error is not read.
     */
    private static String readOutput(Process p) throws java.io.IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream())
        );
        String line = "";
        String output = "";
        while ((line = reader.readLine()) != null) {
            output += line + "\n";
        }
        p.destroy();
        return output;
    }
}
