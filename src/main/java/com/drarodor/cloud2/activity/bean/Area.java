/*
 * Holds one administrative division's code, name and type, plus its child divisions as nested Area
 * objects.
 */
package com.drarodor.cloud2.activity.bean;

import java.util.List;

/**
 * An administrative division and the divisions under it.
 */
public class Area {

    private String divisionCode;
    private String divisionName;
    private String divisionType;
    /**
     * Self-typed list, so one Area can carry a whole subtree; it stays null until setChildren is
     * called.
     */
    private List<Area> children;

    public void setDivisionCode(String divisionCode) {
        this.divisionCode = divisionCode;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

    public void setDivisionType(String divisionType) {
        this.divisionType = divisionType;
    }

    public void setChildren(List<Area> children) {
        this.children = children;
    }
}
