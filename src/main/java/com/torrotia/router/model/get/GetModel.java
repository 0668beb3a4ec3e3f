/*
 * Gson fills name and value from the capitalised Name and Value keys; both are read-only strings,
 * null when absent.
 */
package com.torrotia.router.model.get;

import com.google.gson.annotations.SerializedName;

/**
 * ParamList 中的一项 {"Name","Value"}
 */
public class GetModel {
    @SerializedName(value = "Name")
    private String name;
    @SerializedName(value = "Value")
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
