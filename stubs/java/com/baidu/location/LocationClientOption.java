// Stands in for Baidu location's LocationClientOption (com.baidu.location, not served by the
// registry): the asked location mode, coordinate type and address wish, which nothing here uses.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(LocationMode locationMode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean isNeed) {
    }
}
