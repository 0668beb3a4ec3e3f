/*
 * Holds one named group of name/value parameters, mapped by Gson from the "InstName" and
 * "ParamList" keys, and turns that group into a typed object. conventModel builds a flat JSON
 * object keyed by each entry's name, then has Gson map that object onto the requested class.
 */
package com.torrotia.router.model.get;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetParamMode {
    @SerializedName(value = "ParamList")
    private List<GetModel> paramList;
    @SerializedName(value = "InstName")
    private String instName;

    public List<GetModel> getParamList() {
        return paramList;
    }

    public void setParamList(List<GetModel> paramList) {
        this.paramList = paramList;
    }

    public String getInstName() {
        return instName;
    }

    public void setInstName(String instName) {
        this.instName = instName;
    }


    public <T> T conventModel(Class<T> clazz){
        JSONObject jsonObject=new JSONObject();
        for (int i = 0; i < paramList.size(); i++) {
            try {
                // A later entry with the same name overwrites an earlier one, and a failing put is
                // only printed while the loop goes on.
                jsonObject.put(paramList.get(i).getName(),paramList.get(i).getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Gson gson = new Gson();
        T t=gson.fromJson(jsonObject.toString(),clazz);
        return t;
    }
}
