/*
 * Serializable holder of one member's card number, name and two score totals, with no behaviour
 * beyond its accessors.
 */
package com.fenvinix.base.entity.desksale;

import java.math.BigDecimal;

import java.io.Serializable;

/**
 * 会员信息
 */
public class MemberInfoBean implements Serializable {
    /**
     * BigDecimal keeps scores exact. The two scores are separate fields with no relation enforced
     * between them, and both are null until set.
     */
    private BigDecimal totalScore;
    private String cardNum;
    private BigDecimal ableScore;
    private String name;

    public BigDecimal getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(BigDecimal totalScore) {
        this.totalScore = totalScore;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public BigDecimal getAbleScore() {
        return ableScore;
    }

    public void setAbleScore(BigDecimal ableScore) {
        this.ableScore = ableScore;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
