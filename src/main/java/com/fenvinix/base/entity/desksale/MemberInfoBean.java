package com.fenvinix.base.entity.desksale;

import java.io.Serializable;

/**
 * 会员信息
 */
public class MemberInfoBean implements Serializable {
    private String totalScore;
    private String cardNum;
    private String ableScore;
    private String name;

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getAbleScore() {
        return ableScore;
    }

    public void setAbleScore(String ableScore) {
        this.ableScore = ableScore;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
