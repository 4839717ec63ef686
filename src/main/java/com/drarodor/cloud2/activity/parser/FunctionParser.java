/*
 * Copies one JSON function-setting object onto a ServiceItem field by field, with no checks or
 * defaults beyond what JsonUtils.getString returns.
 */
package com.drarodor.cloud2.activity.parser;

import com.drarodor.cloud2.activity.bean.ServiceItem;
import com.drarodor.cloud2.common.JsonUtils;

import org.json.JSONObject;

/**
 * 功能设置
 *
 */
public class FunctionParser {

    /**
     * Every value stays a string, including orderNo and the flag fields, so callers that sort by
     * order or test a flag must convert the value themselves. A missing key gives whatever
     * JsonUtils.getString returns for absent keys.
     */
    public ServiceItem parseFunction(JSONObject json) {
        ServiceItem functionBean = new ServiceItem();

        functionBean.setFunctionCode(JsonUtils.getString(json, "functionCode"));
        functionBean.setFunctionFlag(JsonUtils.getString(json, "functionFlag"));
        functionBean.setFunctionNote(JsonUtils.getString(json, "functionNote"));
        functionBean.setFunctionTitle(JsonUtils.getString(json, "functionTitle"));
        functionBean.setFunctionType(JsonUtils.getString(json, "functionType"));
        functionBean.setFunctionValue(JsonUtils.getString(json, ""));
        functionBean.setIconCode(JsonUtils.getString(json, "iconCode"));
        functionBean.setIconType(JsonUtils.getString(json, "iconType"));
        functionBean.setIconUrl(JsonUtils.getString(json, "iconUrl"));
        functionBean.setOpenFlag(JsonUtils.getString(json, "openFlag"));
        functionBean.setOrderNo(JsonUtils.getString(json, "orderNo"));
        functionBean.setProductType(JsonUtils.getString(json, "productType"));
        functionBean.setUrl(JsonUtils.getString(json, "url"));

        return functionBean;
    }


}
