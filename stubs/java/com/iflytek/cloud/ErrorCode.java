// Stands in for iFlytek's ErrorCode (com.iflytek.cloud, not served by the registry): SUCCESS, and
// the code this stand-in gives because no speech engine is here.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    public static final int ERROR_ENGINE_INIT_FAIL = 21003;
}
