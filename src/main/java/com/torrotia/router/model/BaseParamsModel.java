/*
 * Gson maps the reply's jsonrpc and id members onto these fields through @SerializedName; both
 * stay strings, and a missing member leaves null.
 */
package com.torrotia.router.model;

import com.google.gson.annotations.SerializedName;

/**
 * 路由器 JSON-RPC 应答的公共部分: {"jsonrpc":"2.0","id":"<n>", ...}. Subclasses add the result.
 */
public class BaseParamsModel {
    @SerializedName(value = "jsonrpc")
    private String jsonrpc;
    @SerializedName(value = "id")
    private String id;

    public String getJsonrpc() {
        return jsonrpc;
    }

    public String getId() {
        return id;
    }
}
