/*
 * Holds the outcome of binding an account as one DataBean payload under BaseEntity, with a ticket,
 * two identifiers, a default flag and a nested Account for the bound user. Every field is plain
 * state read and written through its own accessor, and nothing here checks or derives a value.
 */
package com.fenvinix.base.entity.bindjmp;

import com.elmeren.engine.data.model.BaseEntity;

/**
 * 绑定账号结果：ticket 和账户信息
 */
public class TicketDataBean extends BaseEntity<TicketDataBean.DataBean> {

    /**
     * BaseEntity is parameterised with this class, so one response carries exactly one DataBean,
     * not a list.
     */
    public static class DataBean {
        /**
         * All three identifiers are opaque strings, stored and returned unchanged, and null until
         * their setter runs.
         */
        private String ticket;
        private String dbPrimaryId;
        private String customerBh;

        public String getTicket() {
            return ticket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }

        public String getDbPrimaryId() {
            return dbPrimaryId;
        }

        public void setDbPrimaryId(String dbPrimaryId) {
            this.dbPrimaryId = dbPrimaryId;
        }

        public String getCustomerBh() {
            return customerBh;
        }

        public void setCustomerBh(String customerBh) {
            this.customerBh = customerBh;
        }
        /**
         * Null until setAccount is called, so code reaching into the nested Account must check it
         * first.
         */
        private Account account;
        /**
         * Boxed Integer, so an unset value is null rather than 0, and unboxing it unchecked throws
         * NullPointerException.
         */
        private Integer isDefault;

        public Integer getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(Integer isDefault) {
            this.isDefault = isDefault;
        }

        public Account getAccount() {
            return account;
        }

        public void setAccount(Account account) {
            this.account = account;
        }

        public static class Account {
            private String nickName;
            private String companyKey;
            private String accountId;
            private String isAdmin;
            private String jmpUserId;

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getCompanyKey() {
                return companyKey;
            }

            public void setCompanyKey(String companyKey) {
                this.companyKey = companyKey;
            }

            public String getAccountId() {
                return accountId;
            }

            public void setAccountId(String accountId) {
                this.accountId = accountId;
            }

            /**
             * Despite the is- prefix this returns the stored String unchanged, not a boolean, and
             * null when unset.
             */
            public String isAdmin() {
                return isAdmin;
            }

            public void setAdmin(String isAdmin) {
                this.isAdmin = isAdmin;
            }

            public String getJmpUserId() {
                return jmpUserId;
            }

            public void setJmpUserId(String jmpUserId) {
                this.jmpUserId = jmpUserId;
            }

            /**
             * Handled like the other Account fields: stored and returned without change.
             */
            private String loginName;

            public String getLoginName() {
                return loginName;
            }

            public void setLoginName(String loginName) {
                this.loginName = loginName;
            }
        }
    }
}
