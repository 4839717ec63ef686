/*
 * Builds an Area from a JSON division object by copying its code, name and type, then turning each
 * object in its "list" array into a child Area with the same three fields. Only one level of
 * children is read, so a child's own "list" is ignored.
 */
package com.drarodor.cloud2.activity.parser;

import com.drarodor.cloud2.activity.bean.Area;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.ListUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DivisionParser {

    public Area parseDivision(JSONObject json) throws Exception {
        Area area = new Area();
        area.setDivisionCode(JsonUtils.getString(json, "divisionCode"));
        area.setDivisionName(JsonUtils.getString(json, "divisionName"));
        area.setDivisionType(JsonUtils.getString(json, "divisionType"));

        JSONArray jsonArray = JsonUtils.getJSONArray(json, "list");
        List<Area> children;
        // When the array is absent or empty, setChildren is never called, and the area keeps
        // whatever children value a new Area starts with.
        if (jsonArray != null && jsonArray.length() > 0) {
            JSONObject childJson;
            Area childArea;
            int capacity = jsonArray.length();
            children = ListUtils.newArrayList();
            for (int i = 0; i < capacity; i++) {
                // An element that is not a JSON object makes getJSONObject throw, and the whole
                // parse fails because nothing here catches it.
                childJson = jsonArray.getJSONObject(i);
                childArea = new Area();
                childArea.setDivisionCode(JsonUtils.getString(childJson, "divisionCode"));
                childArea.setDivisionName(JsonUtils.getString(childJson, "divisionName"));
                childArea.setDivisionType(JsonUtils.getString(childJson, "divisionType"));
                children.add(childArea);
            }

            area.setChildren(children);
        }
        return area;
    }

}
