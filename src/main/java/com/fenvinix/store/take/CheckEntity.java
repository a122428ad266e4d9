/*
 * Plain data holder for one counted row: a display index, text identifiers, the recorded weight,
 * the counted weight and quantity, and the scan order, each with a getter and a setter.
 */
package com.fenvinix.store.take;

/**
 * Fields are package-private, so classes in this package can also read them directly. All fields
 * but index are Strings, so weights and counts stay as text and are never parsed here.
 */
public class CheckEntity {
    int index;//序号
    String text;//编号
    String number;//货号
    String proCode;//款号
    String weight;//重量
    String checkWeight;//实盘重量
    String checkNumber;//实盘数量
    String sequence;//扫码的先后顺序

    public void setIndex(int index) {
        this.index = index;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setProCode(String proCode) {
        this.proCode = proCode;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setCheckWeight(String checkWeight) {
        this.checkWeight = checkWeight;
    }

    public void setCheckNumber(String checkNumber) {
        this.checkNumber = checkNumber;
    }

    public int getIndex() {
        return index;
    }

    public String getText() {
        return text;
    }

    public String getNumber() {
        return number;
    }

    public String getProCode() {
        return proCode;
    }

    public String getWeight() {
        return weight;
    }

    public String getCheckWeight() {
        return checkWeight;
    }

    public String getCheckNumber() {
        return checkNumber;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }
}
