/* Stand-in for the Baidu location SDK LocationClientOption: the settings of a LocationClient. */
package com.baidu.location;

public class LocationClientOption {

    int scanSpan;

    /** The stand-in reports the set position as it is, whatever the coordinate type. */
    public void setCoorType(String coorType) {
    }

    /** Milliseconds between fixes; below 1000 the client reports once per start. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** The stand-in has one source only, the set position. */
    public void setOpenGps(boolean openGps) {
    }
}
