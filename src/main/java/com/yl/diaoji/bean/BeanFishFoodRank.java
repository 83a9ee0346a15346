/*
 * Holds six values behind getter and setter pairs with no validation, so whatever is set is read
 * back unchanged. Nothing in the class enforces an order, so a reader sees defaults, null or 0,
 * until the matching setter runs.
 */
package com.yl.diaoji.bean;

/** App-wide state kept on MyApplication, not parsed from JSON. */
public class BeanFishFoodRank {
    private String isFrost;
    /**
     * Int fields start at 0, which cannot be told apart from an explicit setMeasuretype(0).
     */
    private int measuretype;
    private int version;
    private String stair;
    private String second;
    private String brand;

    public String getIsFrost() {
        return isFrost;
    }

    public void setIsFrost(String isFrost) {
        this.isFrost = isFrost;
    }

    public int getMeasuretype() {
        return measuretype;
    }

    public void setMeasuretype(int measuretype) {
        this.measuretype = measuretype;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getStair() {
        return stair;
    }

    public void setStair(String stair) {
        this.stair = stair;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
}
