/*
 * Groups permission data shapes as static nested classes that have no behavior beyond accessors
 * and toString. Entity is one named entry with a code and a list of sub-app entries, and each
 * sub-app entry carries code, name, type and value strings. KeyJewelry and KeyAccessory both
 * extend the empty KeyEntity, so code can hold either through one type. Each of them stores one
 * string per operation key, such as receiving, returns, stock counting, queries and the sales of
 * its own line. Every value is a plain String, so nothing here parses or checks it.
 */
package com.fenvinix.base.entity.home;

import java.util.List;

public class Permission {

    /**
     * One top-level permission entry. subApp stays null until it is set, because no default list
     * is created.
     */
    public static class Entity{
        private String otherCode;
        private String name;
        private List<SubAppBean> subApp;


        public String getOtherCode() {
            return otherCode;
        }

        public void setOtherCode(String otherCode) {
            this.otherCode = otherCode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SubAppBean> getSubApp() {
            return subApp;
        }

        /**
         * Stores the caller's list reference as is, so later changes to that list show through
         * getSubApp.
         */
        public void setSubApp(List<SubAppBean> subApp) {
            this.subApp = subApp;
        }

        /**
         * A nested entry of Entity. All four fields are free-form strings, and nothing here limits
         * which type or value strings may appear.
         */
        public static class SubAppBean {
            private String otherCode;
            private String name;
            private String type;
            private String value;

            public String getOtherCode() {
                return otherCode;
            }

            public void setOtherCode(String otherCode) {
                this.otherCode = otherCode;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
    /**
     * Adds no fields or methods. It gives KeyJewelry and KeyAccessory a common supertype, so
     * either can be held through one reference.
     */
    public static class KeyEntity{

    }

    /**
     * Key set for the jewelry line. Its six receiving, return, stock and query keys have the same
     * names as in KeyAccessory. The sale keys at the end, and the barcode key, differ between the
     * two classes.
     */
    public static class KeyJewelry extends KeyEntity{
        private String receive_goods; //接货
        private String back_goods; //退货
        private String stock_check;//库存盘点

        private String sale_query;//销售查询
        private String cash_query; //现金查询
        private String branLibInventory; //总部库存查询
        /**
         * Unlike the other fields, this one is public and has no getter or setter, so code reads
         * and writes it directly.
         */
        public String jmpss_barcode_query;//条码查询


        private String desk_sale;//台账销售
        private String jewelry_sale; //珠宝销售
        private String jewelry_join; //积分换购

        public String getReceive_goods() {
            return receive_goods;
        }

        public void setReceive_goods(String receive_goods) {
            this.receive_goods = receive_goods;
        }

        public String getBack_goods() {
            return back_goods;
        }

        public void setBack_goods(String back_goods) {
            this.back_goods = back_goods;
        }

        public String getStock_check() {
            return stock_check;
        }

        public void setStock_check(String stock_check) {
            this.stock_check = stock_check;
        }

        public String getSale_query() {
            return sale_query;
        }

        public void setSale_query(String sale_query) {
            this.sale_query = sale_query;
        }

        public String getCash_query() {
            return cash_query;
        }

        public void setCash_query(String cash_query) {
            this.cash_query = cash_query;
        }

        public String getBranLibInventory() {
            return branLibInventory;
        }

        public void setBranLibInventory(String branLibInventory) {
            this.branLibInventory = branLibInventory;
        }

        public String getDesk_sale() {
            return desk_sale;
        }

        public void setDesk_sale(String desk_sale) {
            this.desk_sale = desk_sale;
        }

        public String getJewelry_sale() {
            return jewelry_sale;
        }

        public void setJewelry_sale(String jewelry_sale) {
            this.jewelry_sale = jewelry_sale;
        }

        public String getJewelry_join() {
            return jewelry_join;
        }

        public void setJewelry_join(String jewelry_join) {
            this.jewelry_join = jewelry_join;
        }

        /**
         * Prints each private key as name='value' in declaration order. A null field shows as null
         * inside the quotes because string concatenation converts it.
         */
        @Override
        public String toString() {
            return "KeyJewelry{" +
                    "receive_goods='" + receive_goods + '\'' +
                    ", back_goods='" + back_goods + '\'' +
                    ", stock_check='" + stock_check + '\'' +
                    ", sale_query='" + sale_query + '\'' +
                    ", cash_query='" + cash_query + '\'' +
                    ", branLibInventory='" + branLibInventory + '\'' +
                    ", desk_sale='" + desk_sale + '\'' +
                    ", jewelry_sale='" + jewelry_sale + '\'' +
                    ", jewelry_join='" + jewelry_join + '\'' +
                    '}';
        }
    }
    /**
     * Key set for the accessory line. It repeats the six shared keys of KeyJewelry as its own
     * fields instead of inheriting them, so a change to a shared key has to be made in both
     * classes.
     */
    public static class KeyAccessory extends KeyEntity{
        private String receive_goods; //接货
        private String back_goods; //退货
        private String stock_check;//库存盘点

        private String sale_query;//销售查询
        private String cash_query; //现金查询
        private String branLibInventory; //总部库存查询
        /**
         * This is public with no accessors, like its counterpart in KeyJewelry, but under a
         * different name, so code must handle each class's barcode key separately.
         */
        public String accss_barcode_query; //条码查询


        /**
         * There are two sale keys here against three in KeyJewelry; this class has no counterpart
         * to desk_sale.
         */
        private String accessory_sales;//配饰销售
        private String acce_join_sales; //配饰积分换购

        public String getReceive_goods() {
            return receive_goods;
        }

        public void setReceive_goods(String receive_goods) {
            this.receive_goods = receive_goods;
        }

        public String getBack_goods() {
            return back_goods;
        }

        public void setBack_goods(String back_goods) {
            this.back_goods = back_goods;
        }

        public String getStock_check() {
            return stock_check;
        }

        public void setStock_check(String stock_check) {
            this.stock_check = stock_check;
        }

        public String getSale_query() {
            return sale_query;
        }

        public void setSale_query(String sale_query) {
            this.sale_query = sale_query;
        }

        public String getCash_query() {
            return cash_query;
        }

        public void setCash_query(String cash_query) {
            this.cash_query = cash_query;
        }

        public String getBranLibInventory() {
            return branLibInventory;
        }

        public void setBranLibInventory(String branLibInventory) {
            this.branLibInventory = branLibInventory;
        }

        public String getAccessory_sales() {
            return accessory_sales;
        }

        public void setAccessory_sales(String accessory_sales) {
            this.accessory_sales = accessory_sales;
        }

        public String getAcce_join_sales() {
            return acce_join_sales;
        }

        public void setAcce_join_sales(String acce_join_sales) {
            this.acce_join_sales = acce_join_sales;
        }

        /**
         * Uses the same format as KeyJewelry.toString, with the two accessory sale keys in place
         * of the three jewelry ones.
         */
        @Override
        public String toString() {
            return "KeyAccessory{" +
                    "receive_goods='" + receive_goods + '\'' +
                    ", back_goods='" + back_goods + '\'' +
                    ", stock_check='" + stock_check + '\'' +
                    ", sale_query='" + sale_query + '\'' +
                    ", cash_query='" + cash_query + '\'' +
                    ", branLibInventory='" + branLibInventory + '\'' +
                    ", accessory_sales='" + accessory_sales + '\'' +
                    ", acce_join_sales='" + acce_join_sales + '\'' +
                    '}';
        }
    }

}
