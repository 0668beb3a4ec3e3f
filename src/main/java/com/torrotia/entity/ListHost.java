/*
 * Wrapper for a list of RouterInfo entries; routers is null until setRouters stores the given
 * list.
 */
package com.torrotia.entity;

import java.util.List;

public class ListHost {
    List<RouterInfo> routers;

    public List<RouterInfo> getRouters() {
        return routers;
    }

    public void setRouters(List<RouterInfo> routers) {
        this.routers = routers;
    }
}
