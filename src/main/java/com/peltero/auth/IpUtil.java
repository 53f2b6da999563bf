/*
 * Finds and caches the device's first non-loopback IPv4 address. initIp reads it on a background
 * thread and stores it in a volatile field. getIp returns the cached value, or reads it on the
 * caller's thread if the background read has not finished yet. An empty result is cached like any
 * other value, so a failed lookup is not retried.
 */
package com.peltero.auth;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * 终端 IP：initIp 在后台线程读取本机网卡的 IPv4 地址并缓存，getIp 返回缓存值（尚未读到时当场读取）
 */
public class IpUtil {

    /**
     * Volatile so that a value written by the initIp thread is seen by getIp on other threads.
     */
    private static volatile String ip;

    public static void initIp() {
        new Thread() {
            public void run() {
                ip = readLocalIp();
            }
        }.start();
    }

    public static String getIp(Context context) {
        String value = ip;
        // Only null counts as "not read yet"; a cached "" is returned as is.
        if (value == null) {
            value = readLocalIp();
            ip = value;
        }
        return value;
    }

    /**
     * 第一个非回环的 IPv4 地址，没有时返回 ""
     */
    private static String readLocalIp() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces returns null when the device has no interfaces, so the null
            // check ends the loop at once.
            while (interfaces != null && interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // A SocketException or any other error is printed and falls through to "".
            e.printStackTrace();
        }
        return "";
    }
}
