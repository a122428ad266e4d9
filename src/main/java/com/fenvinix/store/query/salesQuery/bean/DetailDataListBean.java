/*
 * Plain Java bean for one detail row of a sales query group. Its numeric fields are primitives, so
 * a value missing from the reply reads as 0 rather than null. Quantity is an int, while weight and
 * amount are doubles kept unformatted.
 */
package com.fenvinix.store.query.salesQuery.bean;

/**
 * One detail row of a query group: its name, count, weight and amount; myId is its index in the group.
 */
public class DetailDataListBean {
    private String name;
    private int quantity;
    private double weight;
    private double sum;
    /**
     * Position of the row within its group, as noted in the class comment; never filled from the
     * reply by this class.
     */
    private int myId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getSum() {
        return sum;
    }

    public void setSum(double sum) {
        this.sum = sum;
    }

    public int getMyId() {
        return myId;
    }

    public void setMyId(int myId) {
        this.myId = myId;
    }
}
