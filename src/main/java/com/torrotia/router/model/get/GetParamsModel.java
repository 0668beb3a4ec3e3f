/*
 * Carries the "result" list of parameter groups from a response and looks one up by instance name.
 * getModel scans the groups in order and converts the first one whose instName equals the argument
 * through conventModel. It returns null when no group matches.
 */
package com.torrotia.router.model.get;

import com.google.gson.annotations.SerializedName;
import com.torrotia.router.model.BaseParamsModel;

import java.io.Serializable;
import java.util.List;

public class GetParamsModel extends BaseParamsModel implements Serializable {


    @SerializedName(value = "result")
    private List<GetParamMode> getParamMode;

    public List<GetParamMode> getGetParamMode() {
        return getParamMode;
    }

    public void setGetParamMode(List<GetParamMode> getParamMode) {
        this.getParamMode = getParamMode;
    }

    public <T> T getModel(String instName, Class<T> clazz) {
        for (int i = 0; i < getParamMode.size(); i++) {
            if(instName.equals(getParamMode.get(i).getInstName())){
                return getParamMode.get(i).conventModel(clazz);
            }
        }
        return null;
    }
}
