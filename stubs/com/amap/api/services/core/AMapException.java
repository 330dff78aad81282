// Stand-in for the AMap search SDK's AMapException (com.amap.api.services.core), written for this project
// from its call sites: only the members the app calls, plus the result codes the stand-in searches report.
package com.amap.api.services.core;

/** A search failure with its message; also holds the result codes handed to search listeners. */
public class AMapException extends Exception {

    /** The search succeeded. */
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** The service answered with an HTTP error status. */
    public static final int CODE_AMAP_SERVICE_RESPONSE_ERROR = 1100;
    /** The answer was not the JSON expected. */
    public static final int CODE_AMAP_CLIENT_ERROR_PROTOCOL = 1801;
    /** The service could not be reached. */
    public static final int CODE_AMAP_CLIENT_NETWORK_EXCEPTION = 1806;
    /** The query lacked a required value. */
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;

    public AMapException(String errorMessage) {
        super(errorMessage);
    }
}
