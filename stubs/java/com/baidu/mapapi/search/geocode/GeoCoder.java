// Stands in for Baidu map search's GeoCoder (com.baidu.mapapi, not served by the registry). No map
// search is here: a reverse lookup finds nothing, and the listener is told RESULT_NOT_FOUND.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {

    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (listener != null) {
            ReverseGeoCodeResult result = new ReverseGeoCodeResult();
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            listener.onGetReverseGeoCodeResult(result);
        }
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
