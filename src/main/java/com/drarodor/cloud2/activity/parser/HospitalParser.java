/*
 * Turns hospital, doctor and schedule-attribute JSON into beans. The two list methods walk a JSON
 * array and pass each element to parseHospital, and parseAttribute passes each element of
 * attributeList to parseAttributeItem in the same way. The single-object methods copy string
 * fields one to one. No state is kept between calls, and every loop catches parse errors and keeps
 * what was built before the failure.
 */
package com.drarodor.cloud2.activity.parser;

import com.drarodor.cloud2.activity.bean.AttributeItemBean;
import com.drarodor.cloud2.activity.bean.DoctorBean;
import com.drarodor.cloud2.activity.bean.HospitalBean;
import com.drarodor.cloud2.activity.bean.ScheduleGroup;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.ListUtils;
import com.drarodor.cloud2.common.StringUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 医院、科室、专家
 *
 */
public class HospitalParser {

    /**
     * Filters only when ifShow is exactly "show", and then keeps a hospital only if its own ifShow
     * field is "0". Any other argument, including null or empty, keeps every hospital. Example:
     * with "show" and elements whose ifShow fields are "0", "1" and "0", the result holds the
     * first and third hospitals.
     */
    public List<HospitalBean> parseHospitalsFiltered(JSONObject json, String ifShow) {

        List<HospitalBean> hospitals = ListUtils.newArrayList();
        JSONArray jsonArray = JsonUtils.getJSONArray(json, "");
        if (jsonArray != null && jsonArray.length() > 0) {
            int count = jsonArray.length();
            JSONObject jsonObject;
            try {
                // An element that is not a JSON object makes getJSONObject throw, which ends the
                // loop, so later elements are dropped.
                for (int i = 0; i < count; i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    if (StringUtils.isNotEmpty(ifShow) && ifShow.equals("show")) {
                        // parseHospital runs once here only to read the flag and runs again when
                        // adding, so each kept hospital is a second, separately built bean.
                        String ifShowValue = parseHospital(jsonObject).getIfShow();
                        if (StringUtils.isNotEmpty(ifShowValue) && ifShowValue.equals("0")) {
                            hospitals.add(parseHospital(jsonObject));
                        }
                    } else {
                        hospitals.add(parseHospital(jsonObject));
                    }
                }
            } catch (Exception ex) {
                // 出错时返回已解析的部分
            }
        }

        return hospitals;
    }


    /**
     * Same walk as parseHospitalsFiltered without any filter: one bean per element in array order,
     * and an empty list rather than null when the array is missing or empty.
     */
    public List<HospitalBean> parseHospitals(JSONObject json) {

        List<HospitalBean> hospitals = ListUtils.newArrayList();
        JSONArray jsonArray = JsonUtils.getJSONArray(json, "");
        if (jsonArray != null && jsonArray.length() > 0) {
            int count = jsonArray.length();
            JSONObject jsonObject;
            try {
                for (int i = 0; i < count; i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    hospitals.add(parseHospital(jsonObject));
                }
            } catch (Exception ex) {
                // 出错时返回已解析的部分
            }
        }

        return hospitals;
    }

    public HospitalBean parseHospital(JSONObject json) {
        HospitalBean hospital = new HospitalBean();
        hospital.setHosId(JsonUtils.getString(json, ""));
        hospital.setHosLevel(JsonUtils.getString(json, "hosLevel"));
        hospital.setHosName(JsonUtils.getString(json, ""));
        hospital.setHosPhoto(JsonUtils.getString(json, "hosPhoto"));
        hospital.setAliasName(JsonUtils.getString(json, "aliasName"));
        hospital.setHosLevelName(JsonUtils.getString(json, "hosLevelName"));
        hospital.setIfClick(JsonUtils.getString(json, "ifClick"));
        hospital.setHosAddress(JsonUtils.getString(json, ""));
        hospital.setIfShow(JsonUtils.getString(json, "ifShow"));
        return hospital;
    }

    public DoctorBean parseDoctor(JSONObject json) {
        DoctorBean doctor = new DoctorBean();
        doctor.setDocId(JsonUtils.getString(json, "docId"));
        doctor.setDocName(JsonUtils.getString(json, "docName"));
        doctor.setDeptId(JsonUtils.getString(json, "deptId"));
        doctor.setDeptName(JsonUtils.getString(json, "deptName"));
        doctor.setDocTitle(JsonUtils.getString(json, "docTitle"));
        doctor.setGoodAt(JsonUtils.getString(json, "goodat"));
        doctor.setHosId(JsonUtils.getString(json, ""));
        doctor.setHosLevel(JsonUtils.getString(json, "hosLevel"));
        doctor.setHosName(JsonUtils.getString(json, ""));
        return doctor;
    }

    public AttributeItemBean parseAttributeItem(JSONObject json) {
        AttributeItemBean item = new AttributeItemBean();
        item.setCode(JsonUtils.getString(json, "code"));
        item.setFlag(JsonUtils.getString(json, "flag"));
        item.setName(JsonUtils.getString(json, "name"));
        return item;
    }

    /**
     * attributeName becomes the title, attributeType the code and displayName the remark. Items
     * are set only when attributeList has at least one element.
     */
    public ScheduleGroup parseAttribute(JSONObject json) {
        ScheduleGroup group = new ScheduleGroup();
        group.setTitle(JsonUtils.getString(json, "attributeName"));
        group.setCode(JsonUtils.getString(json, "attributeType"));
        group.setRemark(JsonUtils.getString(json, "displayName"));

        List<AttributeItemBean> items;
        JSONArray jsonArray = JsonUtils.getJSONArray(json, "attributeList");
        if (jsonArray != null && jsonArray.length() > 0) {
            int count = jsonArray.length();
            items = ListUtils.newArrayList();
            try {
                for (int i = 0; i < count; i++) {
                    items.add(parseAttributeItem(jsonArray.getJSONObject(i)));
                }
            } catch (Exception ex) {
                // 出错时保留已解析的部分
            }
            // Runs after the catch, so a group whose list fails partway still gets the items read
            // before the failure.
            group.setItems(items);
        }

        return group;
    }


}
