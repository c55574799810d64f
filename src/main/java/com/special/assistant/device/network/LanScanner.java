/*
 * Finds neighbours on the local subnet. The constructor and each scan build a candidate list from
 * the device's current non-loopback IPv4 address, and skip the rebuild when that address has not
 * changed. scan sends a datagram to port 137 of every candidate, then reads the ARP table file. It
 * passes the entries that match to the callback, synchronously on the calling thread.
 */
package com.special.assistant.device.network;

import android.text.TextUtils;

import com.special.assistant.StringResolver;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class LanScanner {

    /**
     * After a refresh this holds prefix + 1 through prefix + 254, minus the device's own address.
     */
    private List<String> hosts = new ArrayList<>();
    private ResultCallback listener;
    private String localIp = "";

    public interface ResultCallback {
        void onResult(List<String> result);
    }

    public LanScanner() {
        refreshHosts();
    }

    private void refreshHosts() {
        // An unchanged address keeps the existing list. While no address is found, both values are
        // empty, so the list stays empty and nothing is pinged.
        if (localIp.equals(getLocalIp())) {
            return;
        }

        localIp = getLocalIp();

        if (TextUtils.isEmpty(localIp)) {

            return;
        }

        hosts.clear();

        // Keeps the text up to and including the last occurrence of the resolved separator, and
        // uses it as the network prefix.
        String prefix = localIp.substring(0, localIp.lastIndexOf(StringResolver.resolve("")) + 1);

        // Running from 1 to 254 leaves out the .0 and .255 host numbers of the prefix.
        for (int i = 1; i < 255; i++) {
            hosts.add(prefix + i);
        }

        hosts.remove(localIp);
    }

    public void scan(ResultCallback listener) {

        refreshHosts();

        pingHosts();

        // The callback is stored in a field but invoked directly below, before scan returns.
        this.listener = listener;

        listener.onResult(readArpTable());
    }

    private void pingHosts() {
        try {
            NetbiosSender sender = new NetbiosSender();

            for (int i = 0; i < hosts.size(); i++) {

                sender.setHost(hosts.get(i));
                // Port 137 is the NetBIOS name service. Sending to each host leads the system to
                // resolve its hardware address, so it can show up in the ARP table.
                sender.setPort(137);
                try {
                    sender.send();
                } catch (IOException e) {
                    // A failed send is logged, and the loop moves on to the next host.
                    e.printStackTrace();
                }
            }

            sender.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ArrayList<String> readArpTable() {

        ArrayList<String> result = new ArrayList<>();

        try {

            BufferedReader reader = new BufferedReader(new FileReader(StringResolver.resolve("")));
            String line = null;

            while ((line = reader.readLine()) != null) {

                String[] splitted = line.split(StringResolver.resolve(""));
                // Lines with fewer than four fields are skipped. From the rest, the field at index
                // 3 is kept if it matches the resolved pattern and differs from the excluded
                // value.
                if (splitted != null && splitted.length >= 4) {
                    String ip = splitted[3];
                    if (ip.matches(StringResolver.resolve(""))
                            && !ip.equals(StringResolver.resolve(""))) {

                        result.add(ip);
                    }
                }
            }
            reader.close();

        } catch (Exception e) {
            // On a read error, the entries collected so far are still returned.
            e.printStackTrace();
        }
        return result;
    }

    private String getLocalIp() {
        String ip = "";

        try {
            Enumeration e = NetworkInterface.getNetworkInterfaces();

            while (e.hasMoreElements()) {

                NetworkInterface networkInterface = (NetworkInterface) e.nextElement();
                Enumeration enumIpAddr = networkInterface.getInetAddresses();

                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {

                        // Each later match overwrites the earlier one, so the last non-loopback
                        // IPv4 address across all interfaces wins. The result is an empty string
                        // if there is none.
                        ip = inetAddress.getHostAddress();
                    }
                }
            }

            return ip;

        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ip;
    }
}
