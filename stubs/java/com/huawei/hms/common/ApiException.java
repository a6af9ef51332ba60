// Stands in for Huawei HMS's ApiException (com.huawei.hms, not served by the registry): a failed
// HMS call.
package com.huawei.hms.common;

public class ApiException extends Exception {
}
