package com.fenvinix.base.entity.desksale;

import com.elmeren.engine.data.model.CommonBean;
import java.io.Serializable;
import java.util.List;

/**
 * 按会员卡号或姓名查到的会员
 */
public class WxMemberDataBean extends CommonBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String name;
        private String cardNum;
        private String totalScore;
        private String ableScore;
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

        public String getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(String totalScore) {
            this.totalScore = totalScore;
        }

        public String getAbleScore() {
            return ableScore;
        }

        public void setAbleScore(String ableScore) {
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
