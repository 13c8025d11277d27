package didihttpdns.model;

import java.util.List;

/**
 * Stand-in for the HTTP-DNS library's settings: the app's id at the DNS gateway, the hosts to
 * resolve through it, and the gateway's URL.
 */
public class HttpDnsSettings {
    public String appId;
    public List<String> hosts;
    public String serverUrl;
}
