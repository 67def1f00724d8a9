package com.veldedex.coppelapp.helpers.dns

import java.net.Inet4Address
import java.net.InetAddress

import okhttp3.Dns

/**
 * Resolves through the system resolver and tries the IPv4 addresses first, since some Wi-Fi
 * networks give IPv6 addresses that don't connect.
 */
class DnsSelector : Dns {
    override fun lookup(hostname: String): List<InetAddress> =
        Dns.SYSTEM.lookup(hostname).sortedBy { if (it is Inet4Address) 0 else 1 }
}
