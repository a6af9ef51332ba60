// Stands in for iFlytek's RecognizerResult (com.iflytek.cloud, not served by the registry): a
// recognized text in JSON. No engine is here, so none is ever made.
package com.iflytek.cloud;

public class RecognizerResult {

    private String resultString;

    public String getResultString() {
        return resultString;
    }
}
