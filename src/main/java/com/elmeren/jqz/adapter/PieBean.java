/*
 * A mutable holder in which name starts as null and value as 0.0 until their setters run; neither
 * setter checks its input.
 */
package com.elmeren.jqz.adapter;

/** One slice of a pie chart: its name and value. */
public class PieBean {
    private String name;
    private double value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
