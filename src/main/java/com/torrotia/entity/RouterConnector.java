package com.torrotia.entity;

import java.io.Serializable;

/**
 * MQTT access of a bound router: the broker address ("host:port") and the access key. Travels
 * inside RouterDetailInfo in Bundles, hence Serializable.
 */
public class RouterConnector implements Serializable {
    String acckey;
    String url;

    public String getAcckey() {
        return acckey;
    }

    public String getUrl() {
        return url;
    }
}
