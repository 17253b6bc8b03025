/*
 * Mutable holder for one product row: name, standby text, price, rate and two rise/fall markers.
 * It is read and written only through plain getters and setters.
 */
package com.calvonex.zt.model.bean;

/**
 * 商品信息的bean类
 */

public class HdztBean {

    private Integer id;

    private String pName;         //商品名

    private String pStandBy;

    private Double pPrice;        //当前价

    private int riseOrFall;       //是否上涨

    private boolean riseOrFall2;

    private String pRate;         //涨幅

    /**
     * Sets only name and standby. Until the setters are called, id, price and rate stay null,
     * riseOrFall stays 0 and riseOrFall2 stays false.
     */
    public HdztBean(String pName, String pStandBy) {
        this.pName = pName;
        this.pStandBy = pStandBy;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Despite the "is" prefix, this returns the int field, not a boolean; riseOrFall2 holds the
     * boolean form.
     */
    public int isRiseOrFall() {
        return riseOrFall;
    }

    public void setRiseOrFall(int riseOrFall) {
        this.riseOrFall = riseOrFall;
    }

    public boolean isRiseOrFall2() {
        return riseOrFall2;
    }

    public void setRiseOrFall2(boolean riseOrFall2) {
        this.riseOrFall2 = riseOrFall2;
    }

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public String getpStandBy() {
        return pStandBy;
    }

    public void setpStandBy(String pStandBy) {
        this.pStandBy = pStandBy;
    }

    public Double getpPrice() {
        return pPrice;
    }

    public void setpPrice(Double pPrice) {
        this.pPrice = pPrice;
    }

    public String getpRate() {
        return pRate;
    }

    public void setpRate(String pRate) {
        this.pRate = pRate;
    }
}
