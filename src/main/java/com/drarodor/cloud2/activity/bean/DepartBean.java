/*
 * Holds a department's name and id plus its jpin and qpin strings, all kept exactly as set.
 * getName and getDeptName return the same deptName field.
 */
package com.drarodor.cloud2.activity.bean;

/**
 * A department found by the department search, with its pinyin keys.
 */
public class DepartBean {

    private String deptName;
    private String deptId;
    private String jpin;
    private String qpin;

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDeptName() {
        return deptName;
    }

    /**
     * Alias of getDeptName; a rename of the field has to keep both getters on the same value.
     */
    public String getName() { return getDeptName(); }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setJpin(String jpin) {
        this.jpin = jpin;
    }

    public String getJpin() {
        return jpin;
    }

    public void setQpin(String qpin) {
        this.qpin = qpin;
    }

    public String getQpin() {
        return qpin;
    }
}
