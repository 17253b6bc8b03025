/*
 * Empty class with no fields or methods; an instance carries no data.
 */
package com.calvonex.zt.model;

public class HdztMoreBean {

}
