/*
 * Turns a cost and an item count into formatted strings.
 */
package com.melranor.reference.models;

public interface DataFormatter {

    String formatCost(double cost);

    String formatQuantity(int count);

}
