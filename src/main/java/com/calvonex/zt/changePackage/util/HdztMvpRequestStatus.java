/*
 * Callback through which a presenter reports success or failure for a request id.
 */
package com.calvonex.zt.changePackage.util;

public interface HdztMvpRequestStatus {
    void successShow(int id);
    void failShow(int id);
}
