/*
 * Cuts a link's host down to its last two labels, or three for a two-letter ending after a common
 * second-level label. A scheme is added when missing so that Uri can find the host. IPv4 hosts and
 * hosts with at most two labels are returned as they are.
 */
package com.fenlalor.pcn.utils;

import android.net.Uri;

import java.util.Arrays;
import java.util.List;

/**
 * 取链接主机名的顶级域名, 如 http://a.b.example.com/x -> example.com, www.example.com.cn -> example.com.cn
 */
public class TopDomainUtil {

    private static final TopDomainUtil INSTANCE = new TopDomainUtil();
    private static final List<String> SECOND_LEVEL = Arrays.asList("com", "net", "org", "gov", "edu", "ac", "co");

    public static TopDomainUtil getInstance() {
        return INSTANCE;
    }

    public String getTopDomain(String url) {
        if (url == null) {
            return "";
        }
        String host = Uri.parse(url.contains("://") ? url : "http://" + url).getHost();
        if (host == null) {
            return "";
        }
        if (host.matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
            return host;
        }
        String[] parts = host.split("\\.");
        int n = parts.length;
        if (n <= 2) {
            return host;
        }
        int keep = parts[n - 1].length() == 2 && SECOND_LEVEL.contains(parts[n - 2]) ? 3 : 2;
        StringBuilder sb = new StringBuilder();
        for (int i = n - keep; i < n; i++) {
            sb.append(sb.length() > 0 ? "." : "").append(parts[i]);
        }
        return sb.toString();
    }
}
