/*
 * A single eagerly created instance writes each failed Qiniu upload's ResponseInfo, in its string
 * form, to the error log under the tag ErrorReporter.
 */
package com.qianfanyun.base.util;

import com.qiniu.android.http.ResponseInfo;
import com.wangjing.utilslibrary.Logger;

/** Reports failed uploads to the log. */
public class ErrorReporter {
    private static final ErrorReporter instance = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return instance;
    }

    public void report(ResponseInfo info) {
        Logger.e("ErrorReporter", "upload failed: " + info);
    }
}
