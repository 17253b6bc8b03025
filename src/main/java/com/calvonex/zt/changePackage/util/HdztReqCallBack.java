/*
 * Asynchronous request callback carrying either a typed result or an error message.
 */
package com.calvonex.zt.changePackage.util;

public interface HdztReqCallBack<T>
{
    /**
     * 响应成功
     */
    void onReqSuccess(T result);

    /**
     * 响应失败
     */
    void onReqFailed(String errorMsg);
}
