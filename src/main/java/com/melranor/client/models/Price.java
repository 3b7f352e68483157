/*
 * Holds an item's current cost and an optional previous cost. Both start at NONE_COST, and the
 * previous cost stays at that value when only the current cost is given.
 */
package com.melranor.client.models;

import java.io.Serializable;

public class Price implements Serializable {

    public static final int NONE_COST = 0;

    private double currentConst = NONE_COST;

    private double oldCost = NONE_COST;

    public Price(double currentConst) {
        this.currentConst = currentConst;
    }

    public Price(double currentConst, double oldCost) {
        this.currentConst = currentConst;
        this.oldCost = oldCost;
    }

    public double getCurrentConst() {
        return currentConst;
    }

    /**
     * Sets both costs together, so passing zero for oldCost clears any previous value.
     */
    public void change(double cost, double oldCost) {
        this.currentConst = cost;
        this.oldCost = oldCost;
    }

    public double getOldCost() {
        return oldCost;
    }

    public void setOldCost(double oldCost) {
        this.oldCost = oldCost;
    }
}
