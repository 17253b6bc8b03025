/*
 * Gives each presenter subclass its own Gson instance for JSON conversion.
 */
package com.calvonex.zt.changePackage.util;

import com.google.gson.Gson;

public class HdztBasePresenter {

    public Gson gson = new Gson();
}
