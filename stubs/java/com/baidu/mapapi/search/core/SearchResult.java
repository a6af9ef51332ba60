// Stands in for Baidu map search's SearchResult (com.baidu.mapapi, not served by the registry):
// whether a search found anything.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }

    public ERRORNO error;
}
