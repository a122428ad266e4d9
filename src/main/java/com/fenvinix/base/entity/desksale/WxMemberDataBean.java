/*
 * Extends CommonBean and declares its own data field, a list of DataBean member records, instead
 * of taking the payload type through BaseEntity. Each record holds a name, card number, phone and
 * two BigDecimal scores. It overlaps MemberInfoBean's fields but is a separate type, and nothing
 * here converts one into the other.
 */
package com.fenvinix.base.entity.desksale;

import java.math.BigDecimal;

import com.elmeren.engine.data.model.CommonBean;
import java.io.Serializable;
import java.util.List;

/**
 * 按会员卡号或姓名查到的会员
 */
public class WxMemberDataBean extends CommonBean {
    /**
     * Null until setData runs, so readers must handle null as well as an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable, so a single record can be written out on its own, apart from the enclosing
     * bean.
     */
    public static class DataBean implements Serializable {
        private String name;
        private String cardNum;
        private BigDecimal totalScore;
        private BigDecimal ableScore;
        private String phone;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCardNum() {
            return cardNum;
        }

        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
        }

        public BigDecimal getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(BigDecimal totalScore) {
            this.totalScore = totalScore;
        }

        public BigDecimal getAbleScore() {
            return ableScore;
        }

        public void setAbleScore(BigDecimal ableScore) {
            this.ableScore = ableScore;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
