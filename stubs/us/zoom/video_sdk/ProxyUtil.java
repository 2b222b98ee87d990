// Stand-in for the vendor video SDK's proxy lookup (the SDK can't be had): the proxies Java's
// selector gives for the URI, as "host:port" entries joined by ";", or "" for a direct connection.
package us.zoom.video_sdk;

import android.content.Context;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class ProxyUtil {
    public static String getProxyConfigs(Context context, String uri) {
        List<String> configs = new ArrayList<>();
        try {
            for (Proxy proxy : ProxySelector.getDefault().select(URI.create(uri))) {
                if (proxy.address() instanceof InetSocketAddress) {
                    InetSocketAddress address = (InetSocketAddress) proxy.address();
                    configs.add(address.getHostString() + ":" + address.getPort());
                }
            }
        } catch (RuntimeException e) {
            return "";
        }
        return String.join(";", configs);
    }
}
