// Stand-in for the iFlytek speech SDK (not served by any registry): result codes.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** No speech heard before the session ended. */
    public static final int MSP_ERROR_NO_DATA = 10118;
}
