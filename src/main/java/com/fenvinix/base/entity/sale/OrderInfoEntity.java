/*
 * Holds one sales order: staff, customer, amount, payment, shop and member details, plus two lists
 * of sold and returned items. Almost every value, including money, weights and counts, is stored
 * as a String exactly as set; only wipeZero (double) and createTime (long) are kept as numbers.
 * The nested Accessories type describes one item line. Its getters for count, weights, prices,
 * wages and subtotals turn null or empty text into "0". It can also be written to an Android
 * Parcel and rebuilt from one, with the constructor reading fields in the same order writeToParcel
 * writes them. SaleStatisticsEntity is a separate pair of int counters, and no method here
 * computes totals or checks that fields agree with each other.
 */
package com.fenvinix.base.entity.sale;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

/**
 * Plain mutable holder with only the implicit no-argument constructor. Every String field starts
 * as null, wipeZero as 0.0 and createTime as 0. The outer getters return those values unchanged,
 * with no "0" fallback like the one Accessories applies. Only the nested Accessories implements
 * Parcelable; this class and SaleStatisticsEntity do not, so the Parcel and TextUtils imports
 * serve the nested class alone.
 */
public class OrderInfoEntity {

    /**
     * 订单号
     */
    private String orderNo;
    /**
     * 制单人
     */
    private String documentMaker;
    /**
     * 销售人
     */
    private String salesMan;
    /**
     * 销售人2
     */
    private String salesMan2;
    /**
     * 客户姓名
     */
    private String customerName;
    /**
     * 手机
     */
    private String customerPhone;
    /**
     * 会员卡号
     */
    private String memberCard;
    /**
     * vip卡号
     */
    private String vipCard;
    /**
     * 二级客户
     */
    private String secondaryCustomer;
    /**
     * 应收金额
     */
    private String receivableAmount;
    /**
     * 优惠金额
     */
    private String amountSum;
    /**
     * 定金金额
     */
    private String depositAmount;
    /**
     * 实收金额
     */
    private String actualAmount;
    /**
     * 消费水货量
     */
    private String productWeight;

    /**
     * 是否可评价
     */
    private String enableEvaluation;
    /**
     * 支付方式 1
     */
    private String payType1;
    /**
     * Has no doc comment and is reached only through getCgName and setCgName; like the other
     * String fields it stays null until set.
     */
    private String cgName;
    /**
     * 支付方式 2
     */
    private String payType2;
    /**
     * 支付方式 3
     */
    private String payType3;

    /**
     * The three amounts are free text with no numeric check. Nothing in this class relates them to
     * payType1 through payType3 or to actualAmount, so any pairing by suffix, or any sum, has to
     * be worked out by the caller after parsing.
     */
    private String payAmount1;
    private String payAmount2;
    private String payAmount3;
    /**
     * 评价id
     */
    private String evaluationId;
    /**
     * 可用积分
     */
    private String ableScore;

    /**
     * A count kept as text, not as an int, so a caller must parse it; an unset value stays null
     * rather than "0".
     */
    private String brandCount;
    /**
     * 累计积分
     */
    private String totalScore;
    /**
     * 机柜组
     */
    private String cabinetGroup;
    /**
     * 团队
     */
    private String team;

    /**
     * Status is free text; this class defines no allowed values, and setOrderStatus accepts any
     * string, including null.
     */
    private String orderStatus;

    private String shopName;

    /**
     * Text field, unlike the int productCount in SaleStatisticsEntity and the String count in
     * Accessories; nothing here sums item counts into it.
     */
    private String productCount;

    /**
     * Read and written only through its getter and setter; no code here ties it to
     * enableEvaluation or evaluationId.
     */
    private String evaluationType;

    /**
     * The getter sits above its field, which Java allows because a field reference inside a method
     * body does not depend on declaration order. This order-level value is separate from the field
     * of the same name in Accessories, so setting one never changes the other.
     */
    public String getMultipleSaleMode() {
        return multipleSaleMode;
    }

    public void setMultipleSaleMode(String multipleSaleMode) {
        this.multipleSaleMode = multipleSaleMode;
    }

   /**
    * Unlike the Accessories field of the same name, this one is never written to a Parcel; it
    * exists only on the outer order object.
    */
   private String multipleSaleMode;

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * Free text like orderStatus; no values are defined or checked here.
     */
    private String orderType;
    /**
     * 创建时间,以毫秒为单位
     */
    private long createTime;

    /**
     * 销售存金金额
     */
    private String salesDeposit;
    /**
     * 联系电话2
     */
    private String phone2;
    /**
     * 兑换登记金额
     */
    private String exchangeAmount;
    /**
     * 门店地址
     */
    private String shopAddress;
    /**
     * 联系电话1
     */
    private String phone1;
    /**
     * 赠品名称--Gift Info
     */
    private String largessesName;
    /**
     * 销售中心
     */
    private String saleSum;
    /**
     * 销售管理
     */
    private String saleManager;
    /**
     * 第二品牌
     */
    private String brand2;
    /**
     * 第一品牌
     */
    private String brand1;
    /**
     * No doc comment; it is a single String that this class neither splits nor parses.
     */
    private String couponInfo;
    /**
     * 会员等级
     */
    private String level;
    /**
     * 兑换登记积分
     */
    private String exchangeIntegral;
    /**
     * 生日
     */
    private String birthday;
    /**
     * 定金单号
     */
    private String depositNo;
    /**
     * 客户签名
     */
    private String signature;
    /**
     * 旧料-积分物料
     */
    private String oldMaterial;
    /**
     * 制单人
     */
    private String nameOut;
    /**
     * 品牌导购，自定义
     */
    private String salesManList;

    /**
     * 赠品信息
     */
    private String giftInfo;

    /**
     * CS当前会员 的 手机号码 或者 会员卡号
     */
    private String shopMobile;
    /**
     * CS电子保卡的 list
     */
    private String listElectronicWarrantyDetail;
    /**
     * One of only two numeric fields on the order. As a primitive double it defaults to 0.0, so an
     * order whose value was never set looks the same as one set to zero. Combining it with the
     * String amounts requires the caller to parse those first.
     */
    private double wipeZero;//退零
    // 订单备注
    private String orderRemark;
    // 商品备注
    private String remark;

    /**
     * Kept apart from phone1, phone2 and shopMobile; no code here copies values between these
     * fields.
     */
    private String shopPhone;
    /**
     * Held as text, so if it is compared as a String the order is lexicographic: "10" sorts before
     * "9".
     */
    private String sortId;

    /**
     * Returns the raw value, possibly null; memberCard and vipCard are separate fields, and
     * neither getter falls back to the other.
     */
    public String getMemberCard() {
        return memberCard;
    }

    public void setMemberCard(String memberCard) {
        this.memberCard = memberCard;
    }

    public String getEvaluationType() {
        return evaluationType;
    }

    public void setEvaluationType(String evaluationType) {
        this.evaluationType = evaluationType;
    }

    /**
     * Independent of nameOut, whose doc comment gives the same label; setting one leaves the other
     * untouched.
     */
    public String getDocumentMaker() {
        return documentMaker;
    }

    public void setDocumentMaker(String documentMaker) {
        this.documentMaker = documentMaker;
    }

    public String getPayAmount2() {
        return payAmount2;
    }

    public void setPayAmount2(String payAmount2) {
        this.payAmount2 = payAmount2;
    }

    public String getPayAmount3() {
        return payAmount3;
    }

    public void setPayAmount3(String payAmount3) {
        this.payAmount3 = payAmount3;
    }

    public String getBrandCount() {
        return brandCount;
    }

    public void setBrandCount(String brandCount) {
        this.brandCount = brandCount;
    }

    /**
     * Returns the text exactly as set; null here means the slot was never filled, which is not the
     * same as an amount of zero.
     */
    public String getPayAmount1() {
        return payAmount1;
    }

    public void setPayAmount1(String payAmount1) {
        this.payAmount1 = payAmount1;
    }

    public String getCabinetGroup() {
        return cabinetGroup;
    }

    public void setCabinetGroup(String cabinetGroup) {
        this.cabinetGroup = cabinetGroup;
    }

    public String getVipCard() {
        return vipCard;
    }

    public void setVipCard(String vipCard) {
        this.vipCard = vipCard;
    }

    /**
     * salesMan, salesMan2 and salesManList are three independent fields; none is derived from the
     * others.
     */
    public String getSalesMan() {
        return salesMan;
    }

    public void setSalesMan(String salesMan) {
        this.salesMan = salesMan;
    }

    public String getPayType2() {
        return payType2;
    }

    public void setPayType2(String payType2) {
        this.payType2 = payType2;
    }

    /**
     * May be null until set; nothing here checks its format or its uniqueness.
     */
    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayType3() {
        return payType3;
    }

    public void setPayType3(String payType3) {
        this.payType3 = payType3;
    }

    /**
     * Returned as stored. The class does not derive it from receivableAmount, amountSum,
     * depositAmount or wipeZero, so whoever fills the order must keep those values consistent.
     */
    public String getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }


    public String getReceivableAmount() {
        return receivableAmount;
    }

    public void setReceivableAmount(String receivableAmount) {
        this.receivableAmount = receivableAmount;
    }

    public String getProductWeight() {
        return productWeight;
    }

    public void setProductWeight(String productWeight) {
        this.productWeight = productWeight;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getEnableEvaluation() {
        return enableEvaluation;
    }

    public void setEnableEvaluation(String enableEvaluation) {
        this.enableEvaluation = enableEvaluation;
    }

    public String getEvaluationId() {
        return evaluationId;
    }

    public void setEvaluationId(String evaluationId) {
        this.evaluationId = evaluationId;
    }

    public String getSecondaryCustomer() {
        return secondaryCustomer;
    }

    public void setSecondaryCustomer(String secondaryCustomer) {
        this.secondaryCustomer = secondaryCustomer;
    }

    /**
     * Returns 0 when never set. Per the field comment the value is in milliseconds, so passing it
     * to java.util.Date gives, for example, one second after the Unix epoch for 1000.
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * Accepts any long, including negative values, with no unit conversion; a value given in
     * seconds would be stored unchanged and later read as milliseconds.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Returned as stored; this class defines no payment type codes.
     */
    public String getPayType1() {
        return payType1;
    }

    public void setPayType1(String payType1) {
        this.payType1 = payType1;
    }

    public String getSalesDeposit() {
        return salesDeposit;
    }

    public void setSalesDeposit(String salesDeposit) {
        this.salesDeposit = salesDeposit;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public String getExchangeAmount() {
        return exchangeAmount;
    }

    public void setExchangeAmount(String exchangeAmount) {
        this.exchangeAmount = exchangeAmount;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getPhone1() {
        return phone1;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public String getLargessesName() {
        return largessesName;
    }

    public void setLargessesName(String largessesName) {
        this.largessesName = largessesName;
    }

    public String getSaleSum() {
        return saleSum;
    }

    public void setSaleSum(String saleSum) {
        this.saleSum = saleSum;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
    }

    public String getSaleManager() {
        return saleManager;
    }

    public void setSaleManager(String saleManager) {
        this.saleManager = saleManager;
    }

    public String getBrand2() {
        return brand2;
    }

    public void setBrand2(String brand2) {
        this.brand2 = brand2;
    }

    public String getBrand1() {
        return brand1;
    }

    public void setBrand1(String brand1) {
        this.brand1 = brand1;
    }

    public String getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(String couponInfo) {
        this.couponInfo = couponInfo;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getExchangeIntegral() {
        return exchangeIntegral;
    }

    public void setExchangeIntegral(String exchangeIntegral) {
        this.exchangeIntegral = exchangeIntegral;
    }

    /**
     * A String, so no date format is imposed; createTime is the only time value kept as a number.
     */
    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getDepositNo() {
        return depositNo;
    }

    public void setDepositNo(String depositNo) {
        this.depositNo = depositNo;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSalesMan2() {
        return salesMan2;
    }

    public void setSalesMan2(String salesMan2) {
        this.salesMan2 = salesMan2;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCgName() {
        return cgName;
    }

    public void setCgName(String cgName) {
        this.cgName = cgName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getSortId() {
        return sortId;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public String getAmountSum() {
        return amountSum;
    }

    public void setAmountSum(String amountSum) {
        this.amountSum = amountSum;
    }

    public String getOldMaterial() {
        return oldMaterial;
    }

    public void setOldMaterial(String oldMaterial) {
        this.oldMaterial = oldMaterial;
    }

    public String getNameOut() {
        return nameOut;
    }

    public void setNameOut(String nameOut) {
        this.nameOut = nameOut;
    }

    /**
     * Although named like a list, this is a single String; the class never splits it into entries.
     */
    public String getSalesManList() {
        return salesManList;
    }

    public void setSalesManList(String salesManList) {
        this.salesManList = salesManList;
    }

    /**
     * Separate from largessesName; neither field is filled from the other.
     */
    public String getGiftInfo() {
        return giftInfo;
    }

    public void setGiftInfo(String giftInfo) {
        this.giftInfo = giftInfo;
    }

    public String getShopMobile() {
        return shopMobile;
    }

    public void setShopMobile(String shopMobile) {
        this.shopMobile = shopMobile;
    }

    /**
     * A String, not a List; any entries inside it must be parsed by the caller.
     */
    public String getListElectronicWarrantyDetail() {
        return listElectronicWarrantyDetail;
    }

    public void setListElectronicWarrantyDetail(String listElectronicWarrantyDetail) {
        this.listElectronicWarrantyDetail = listElectronicWarrantyDetail;
    }

    /**
     * Returns 0.0 if never set, since the field is a primitive double.
     */
    public double getWipeZero() {
        return wipeZero;
    }

    public void setWipeZero(double wipeZero) {
        this.wipeZero = wipeZero;
    }

    public String getAbleScore() {
        return ableScore;
    }

    public void setAbleScore(String ableScore) {
        this.ableScore = ableScore;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * Returns null rather than "0" when unset; only the Accessories getters apply that fallback.
     */
    public String getProductCount() {
        return productCount;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }


    /**
     * 销售统计信息
     */
    public static class SaleStatisticsEntity {
        /**
         * 订单总量
         */
        private int orderCount;
        /**
         * 商品总量
         */
        private int productCount;

        /**
         * Returns 0 when never set, because the field is a primitive int, so a real zero and an
         * unset count look the same.
         */
        public int getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(int orderCount) {
            this.orderCount = orderCount;
        }

        /**
         * Shares the int default of getOrderCount; it has the same name as the outer String
         * productCount, but the two fields are unrelated.
         */
        public int getProductCount() {
            return productCount;
        }

        public void setProductCount(int productCount) {
            this.productCount = productCount;
        }
    }

    /**
     * 售出商品信息
     */
    public static class Accessories implements Parcelable {
        /*订单关联 字段*/
        /**
         * 件数count
         */
        private String count;
        /**
         * 净金weight
         */
        private String weight;
        /**
         * 毛重
         */
        private String maoWeight;
        /**
         * 销售方式
         */
        private String salesMethod;
        /**
         * 销售单价，salesPrice
         */
        private String salesPrice;
        /**
         * Has no doc comment and no default in getCostWay. In the Parcel it is written right after
         * salesPrice and before salesWages.
         */
        private String costWay;
        /**
         * 销售工费
         */
        private String salesWages;
        /**
         * 外加工费方式
         */
        private String extraWagesWay;
        /**
         * 外加工费
         */
        private String extraWages;
        /**
         * 工费小计
         */
        private String wagesSubtotal;
        /**
         * 销售金额小计
         */
        private String salesPriceSubtotal;
        /**商品信息 */
        /**
         * 商品编号，code
         */
        private String code;
        /**
         * 产品编码，proCode
         */
        private String proCode;
        /**
         * 商品大类，largeCategory
         */
        private String largeCategory;
        /**
         * 商品小类，smallCategory
         */
        private String smallCategory;
        /**
         * 颜色，colour
         */
        private String colour;
        /**
         * 材质，quality
         */
        private String quality;
        /**
         * 主成色-------mainStoneName
         */
        private String mainStoneName;
        /**
         * 类别，category
         */
        private String category;
        /**
         * 名称，proName
         */
        private String proName;
        /**
         * 款式，styleSeries
         */
        private String styleSeries;
        /**
         * 外部类别，externalType
         */
        private String externalType;
        /**
         * 编号，number
         */
        private String number;
        /**
         * 规格，norm
         */
        private String norm;
        /**
         * 单支毛重，singleWeight
         */
        private String singleWeight;
        /**
         * 单主石重量，singleMainStoneWeight
         */
        private String singleMainStoneWeight;
        /**
         * 单主石粒数，singleMainStoneNum
         */
        private String singleMainStoneNum;
        /**
         * 单副石重量，singleViceStoneWeight
         */
        private String singleViceStoneWeight;
        /**
         * 单副石粒数
         */
        private String singleViceStoneNum;
        /**
         * 单位，units
         */
        private String units;
        /**
         * 内部类别，internalType
         */
        private String internalType;
        /**
         * 品牌，brand
         */
        private String brand;
        /**
         * 备注，remark
         */
        private String remark;
        /**
         * 主石，mainStone
         */
        private String mainStone;
        /**
         * 副石，viceStone
         */
        private String viceStone;
        /**
         * 金价/销售克价，goldPriceSales
         */
        private String goldPriceSales;
        /**
         * 原金价/吊牌价，originalPrice
         */
        private String originalPrice;
        /**
         * 金价销售折扣--------------salesDiscount
         */
        private String salesDiscount;
        /**
         * 克重成本，costPrice
         */
        private String costPrice;
        /**
         * 原工费，originalWages
         */
        private String originalWages;
        /**
         * 工费折扣，wagesDiscount
         */
        private String wagesDiscount;
        /**
         * 商品简述，smallRemark
         */
        private String smallRemark;
        /**
         * 积分，integral
         */
        private String integral;
        /**
         * 附加分类，type
         */
        private String type;
        /**
         * 库存机构，shopName
         */
        private String shopName;
        /**
         * 机柜组，cabinetGroup
         */
        private String cabinetGroup;
        /**
         * 在库件数，stockCount
         */
        private String stockCount;
        /**
         * 在库净金--------------------stockWeight
         */
        private String stockWeight;
        /**
         * 成色，goldQuality
         */
        private String goldQuality;
        /**
         * 图片url，PicUrl
         */
        private String pic_url;
        /**
         * 商品标识信息
         */
        private String mark;

        /**
         * Declared before its field. The value travels in the Parcel right after multipleSaleMode
         * but is left out of toString.
         */
        public String getMinSaleDiscount() {
            return minSaleDiscount;
        }

        public void setMinSaleDiscount(String minSaleDiscount) {
            this.minSaleDiscount = minSaleDiscount;
        }

        /**
         * Like minSaleDiscount, it is carried by the Parcel, absent from toString, and returned as
         * stored with no "0" fallback.
         */
        public String getPreferentialMargin() {
            return preferentialMargin;
        }

        public void setPreferentialMargin(String preferentialMargin) {
            this.preferentialMargin = preferentialMargin;
        }

        /**
         * 最低售价折扣
         */
        private String minSaleDiscount;
        /**
         * 最小优惠差价
         */
        private String preferentialMargin;

        /**
         * Belongs to each item and is unrelated to the outer order's multipleSaleMode. It is the
         * twelfth value in the Parcel, read and written between salesPriceSubtotal and
         * minSaleDiscount.
         */
        private String multipleSaleMode;

        public String getMultipleSaleMode() {
            return multipleSaleMode;
        }

        public void setMultipleSaleMode(String multipleSaleMode) {
            this.multipleSaleMode = multipleSaleMode;
        }

        /**
         * Returned raw; mark is the last value in the Parcel, after picList.
         */
        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        /**
         * TextUtils.isEmpty is true for null and for a zero-length string, so both come back as
         * "0"; a field holding " " is not empty and is returned as it is. For example, after
         * setMaoWeight(null) this returns "0", and after setMaoWeight("3.2") it returns "3.2". The
         * fallback touches only the getter, so the field itself still holds null.
         */
        public String getMaoWeight() {
            if (TextUtils.isEmpty(maoWeight)) {
                return "0";
            }
            return maoWeight;
        }

        /**
         * Stores the value unchanged, null included. toString and writeToParcel read the field
         * directly, so they see null, not the "0" the getter reports.
         */
        public void setMaoWeight(String maoWeight) {
            this.maoWeight = maoWeight;
        }

        /**
         * Same null-or-empty to "0" rule as getMaoWeight, so a caller running Integer.parseInt on
         * an unset count gets 0 rather than a NumberFormatException. Non-numeric text such as
         * "abc" still passes through unchanged.
         */
        public String getCount() {
            if (TextUtils.isEmpty(count)) {
                return "0";
            }
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        /**
         * Follows the same fallback; getStockWeight and getSingleWeight do not, and can return
         * null.
         */
        public String getWeight() {
            if (TextUtils.isEmpty(weight)) {
                return "0";
            }
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        /**
         * Returns "0" for null or empty text. Its setter sits further down, at setSalesPrice, and
         * stores the raw value.
         */
        public String getSalesPrice() {
            if (TextUtils.isEmpty(salesPrice)) {
                return "0";
            }
            return salesPrice;
        }

        /**
         * Defaults to "0" like the other price and wage getters, while the raw field may still
         * print as null in toString.
         */
        public String getSalesWages() {
            if (TextUtils.isEmpty(salesWages)) {
                return "0";
            }
            return salesWages;
        }

        public void setSalesWages(String salesWages) {
            this.salesWages = salesWages;
        }

        /**
         * No fallback here, unlike getExtraWages just below, so the way may be null while the
         * amount reads as "0".
         */
        public String getExtraWagesWay() {
            return extraWagesWay;
        }

        public void setExtraWagesWay(String extraWagesWay) {
            this.extraWagesWay = extraWagesWay;
        }

        /**
         * Null or empty text becomes "0"; any other text is returned untouched.
         */
        public String getExtraWages() {
            if (TextUtils.isEmpty(extraWages)) {
                return "0";
            }
            return extraWages;
        }

        public void setExtraWages(String extraWages) {
            this.extraWages = extraWages;
        }

        /**
         * The subtotal is stored, not computed. The getter does not add salesWages and extraWages;
         * it only replaces null or empty text with "0".
         */
        public String getWagesSubtotal() {
            if (TextUtils.isEmpty(wagesSubtotal)) {
                return "0";
            }
            return wagesSubtotal;
        }

        public void setWagesSubtotal(String wagesSubtotal) {
            this.wagesSubtotal = wagesSubtotal;
        }

        /**
         * Also stored rather than derived from salesPrice, weight or count, so an unset subtotal
         * reads as "0" even when those inputs are filled.
         */
        public String getSalesPriceSubtotal() {
            if (TextUtils.isEmpty(salesPriceSubtotal)) {
                return "0";
            }
            return salesPriceSubtotal;
        }

        /**
         * Returns the raw method text, which may be null; no values are defined for it here.
         */
        public String getSalesMethod() {
            return salesMethod;
        }

        public void setSalesMethod(String salesMethod) {
            this.salesMethod = salesMethod;
        }

        /**
         * Stores the value without validation; a later getSalesPrice turns null or "" back into
         * "0".
         */
        public void setSalesPrice(String salesPrice) {
            this.salesPrice = salesPrice;
        }

        public String getCostWay() {
            return costWay;
        }

        public void setCostWay(String costWay) {
            this.costWay = costWay;
        }

        public void setSalesPriceSubtotal(String salesPriceSubtotal) {
            this.salesPriceSubtotal = salesPriceSubtotal;
        }

        /**
         * Raw value, possibly null; nothing here checks that code and proCode agree or that either
         * is unique within a list.
         */
        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getProCode() {
            return proCode;
        }

        public void setProCode(String proCode) {
            this.proCode = proCode;
        }

        public String getLargeCategory() {
            return largeCategory;
        }

        public void setLargeCategory(String largeCategory) {
            this.largeCategory = largeCategory;
        }

        public String getSmallCategory() {
            return smallCategory;
        }

        public void setSmallCategory(String smallCategory) {
            this.smallCategory = smallCategory;
        }

        public String getColour() {
            return colour;
        }

        public void setColour(String colour) {
            this.colour = colour;
        }

        public String getQuality() {
            return quality;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public String getMainStoneName() {
            return mainStoneName;
        }

        public void setMainStoneName(String mainStoneName) {
            this.mainStoneName = mainStoneName;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getProName() {
            return proName;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }

        public String getStyleSeries() {
            return styleSeries;
        }

        public void setStyleSeries(String styleSeries) {
            this.styleSeries = styleSeries;
        }

        public String getExternalType() {
            return externalType;
        }

        public void setExternalType(String externalType) {
            this.externalType = externalType;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getNorm() {
            return norm;
        }

        public void setNorm(String norm) {
            this.norm = norm;
        }

        /**
         * Unlike getWeight and getMaoWeight, this getter and the single-stone getters below it
         * return null when unset.
         */
        public String getSingleWeight() {
            return singleWeight;
        }

        public void setSingleWeight(String singleWeight) {
            this.singleWeight = singleWeight;
        }

        public String getSingleMainStoneWeight() {
            return singleMainStoneWeight;
        }

        public void setSingleMainStoneWeight(String singleMainStoneWeight) {
            this.singleMainStoneWeight = singleMainStoneWeight;
        }

        public String getSingleMainStoneNum() {
            return singleMainStoneNum;
        }

        public void setSingleMainStoneNum(String singleMainStoneNum) {
            this.singleMainStoneNum = singleMainStoneNum;
        }

        public String getSingleViceStoneWeight() {
            return singleViceStoneWeight;
        }

        public void setSingleViceStoneWeight(String singleViceStoneWeight) {
            this.singleViceStoneWeight = singleViceStoneWeight;
        }

        public String getSingleViceStoneNum() {
            return singleViceStoneNum;
        }

        public void setSingleViceStoneNum(String singleViceStoneNum) {
            this.singleViceStoneNum = singleViceStoneNum;
        }

        public String getUnits() {
            return units;
        }

        public void setUnits(String units) {
            this.units = units;
        }

        public String getInternalType() {
            return internalType;
        }

        public void setInternalType(String internalType) {
            this.internalType = internalType;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getMainStone() {
            return mainStone;
        }

        public void setMainStone(String mainStone) {
            this.mainStone = mainStone;
        }

        public String getViceStone() {
            return viceStone;
        }

        public void setViceStone(String viceStone) {
            this.viceStone = viceStone;
        }

        /**
         * Returned as stored text; no price arithmetic happens in this class.
         */
        public String getGoldPriceSales() {
            return goldPriceSales;
        }

        public void setGoldPriceSales(String goldPriceSales) {
            this.goldPriceSales = goldPriceSales;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        /**
         * Free text with no range check; the class neither parses it nor compares it with
         * minSaleDiscount.
         */
        public String getSalesDiscount() {
            return salesDiscount;
        }

        public void setSalesDiscount(String salesDiscount) {
            this.salesDiscount = salesDiscount;
        }

        public String getCostPrice() {
            return costPrice;
        }

        public void setCostPrice(String costPrice) {
            this.costPrice = costPrice;
        }

        public String getOriginalWages() {
            return originalWages;
        }

        public void setOriginalWages(String originalWages) {
            this.originalWages = originalWages;
        }

        public String getWagesDiscount() {
            return wagesDiscount;
        }

        public void setWagesDiscount(String wagesDiscount) {
            this.wagesDiscount = wagesDiscount;
        }

        public String getSmallRemark() {
            return smallRemark;
        }

        public void setSmallRemark(String smallRemark) {
            this.smallRemark = smallRemark;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getCabinetGroup() {
            return cabinetGroup;
        }

        public void setCabinetGroup(String cabinetGroup) {
            this.cabinetGroup = cabinetGroup;
        }

        /**
         * No "0" fallback, unlike getCount, so an unset stock count reads as null.
         */
        public String getStockCount() {
            return stockCount;
        }

        public void setStockCount(String stockCount) {
            this.stockCount = stockCount;
        }

        public String getStockWeight() {
            return stockWeight;
        }

        public void setStockWeight(String stockWeight) {
            this.stockWeight = stockWeight;
        }

        public String getGoldQuality() {
            return goldQuality;
        }

        public void setGoldQuality(String goldQuality) {
            this.goldQuality = goldQuality;
        }

        /**
         * A single image address kept apart from picList; neither value is derived from the other.
         */
        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        /**
         * Returns the stored list object itself, so changes made through it show up in this item;
         * the result is null when the list was never set.
         */
        public List<String> getPicList() {
            return picList;
        }

        /**
         * Keeps the reference passed in without copying it.
         */
        public void setPicList(List<String> picList) {
            this.picList = picList;
        }

        /**
         * Builds a debug string straight from the fields, so unset values print as null rather
         * than the "0" the getters give. multipleSaleMode, minSaleDiscount and preferentialMargin
         * are not included, and picList prints through the list's own toString.
         */
        @Override
        public String toString() {
            return "Accessories{" +
                    "count='" + count + '\'' +
                    ", weight='" + weight + '\'' +
                    ", maoWeight='" + maoWeight + '\'' +
                    ", salesMethod='" + salesMethod + '\'' +
                    ", salesPrice='" + salesPrice + '\'' +
                    ", costWay='" + costWay + '\'' +
                    ", salesWages='" + salesWages + '\'' +
                    ", extraWagesWay='" + extraWagesWay + '\'' +
                    ", extraWages='" + extraWages + '\'' +
                    ", wagesSubtotal='" + wagesSubtotal + '\'' +
                    ", salesPriceSubtotal='" + salesPriceSubtotal + '\'' +
                    ", code='" + code + '\'' +
                    ", proCode='" + proCode + '\'' +
                    ", largeCategory='" + largeCategory + '\'' +
                    ", smallCategory='" + smallCategory + '\'' +
                    ", colour='" + colour + '\'' +
                    ", quality='" + quality + '\'' +
                    ", mainStoneName='" + mainStoneName + '\'' +
                    ", category='" + category + '\'' +
                    ", proName='" + proName + '\'' +
                    ", styleSeries='" + styleSeries + '\'' +
                    ", externalType='" + externalType + '\'' +
                    ", number='" + number + '\'' +
                    ", norm='" + norm + '\'' +
                    ", singleWeight='" + singleWeight + '\'' +
                    ", singleMainStoneWeight='" + singleMainStoneWeight + '\'' +
                    ", singleMainStoneNum='" + singleMainStoneNum + '\'' +
                    ", singleViceStoneWeight='" + singleViceStoneWeight + '\'' +
                    ", singleViceStoneNum='" + singleViceStoneNum + '\'' +
                    ", units='" + units + '\'' +
                    ", internalType='" + internalType + '\'' +
                    ", brand='" + brand + '\'' +
                    ", remark='" + remark + '\'' +
                    ", mainStone='" + mainStone + '\'' +
                    ", viceStone='" + viceStone + '\'' +
                    ", goldPriceSales='" + goldPriceSales + '\'' +
                    ", originalPrice='" + originalPrice + '\'' +
                    ", salesDiscount='" + salesDiscount + '\'' +
                    ", costPrice='" + costPrice + '\'' +
                    ", originalWages='" + originalWages + '\'' +
                    ", wagesDiscount='" + wagesDiscount + '\'' +
                    ", smallRemark='" + smallRemark + '\'' +
                    ", integral='" + integral + '\'' +
                    ", type='" + type + '\'' +
                    ", shopName='" + shopName + '\'' +
                    ", cabinetGroup='" + cabinetGroup + '\'' +
                    ", stockCount='" + stockCount + '\'' +
                    ", stockWeight='" + stockWeight + '\'' +
                    ", goldQuality='" + goldQuality + '\'' +
                    ", pic_url='" + pic_url + '\'' +
                    ", picList=" + picList +
                    ", mark='" + mark + '\'' +
                    '}';
        }

        /**
         * 图片id
         */
        private List<String> picList;

        /**
         * Rebuilds an item from a Parcel by reading values in exactly the order writeToParcel
         * writes them. Parcel values carry no field names, so moving, adding or dropping a read
         * without the matching write shifts every later field. Declaring this constructor also
         * removes Java's implicit no-argument constructor.
         */
        protected Accessories(Parcel in) {
            count = in.readString();
            weight = in.readString();
            maoWeight = in.readString();
            salesMethod = in.readString();
            salesPrice = in.readString();
            costWay = in.readString();
            salesWages = in.readString();
            extraWagesWay = in.readString();
            extraWages = in.readString();
            wagesSubtotal = in.readString();
            salesPriceSubtotal = in.readString();
            // Read twelfth, mirroring the write of multipleSaleMode in writeToParcel.
            multipleSaleMode = in.readString();
            minSaleDiscount = in.readString();
            preferentialMargin = in.readString();
            // Product fields start here, in the same position as dest.writeString(code) on the
            // writing side.
            code = in.readString();
            proCode = in.readString();
            largeCategory = in.readString();
            smallCategory = in.readString();
            colour = in.readString();
            quality = in.readString();
            mainStoneName = in.readString();
            category = in.readString();
            proName = in.readString();
            styleSeries = in.readString();
            externalType = in.readString();
            number = in.readString();
            norm = in.readString();
            singleWeight = in.readString();
            singleMainStoneWeight = in.readString();
            singleMainStoneNum = in.readString();
            singleViceStoneWeight = in.readString();
            singleViceStoneNum = in.readString();
            units = in.readString();
            internalType = in.readString();
            brand = in.readString();
            remark = in.readString();
            mainStone = in.readString();
            viceStone = in.readString();
            goldPriceSales = in.readString();
            originalPrice = in.readString();
            salesDiscount = in.readString();
            costPrice = in.readString();
            originalWages = in.readString();
            wagesDiscount = in.readString();
            smallRemark = in.readString();
            integral = in.readString();
            type = in.readString();
            shopName = in.readString();
            cabinetGroup = in.readString();
            stockCount = in.readString();
            stockWeight = in.readString();
            goldQuality = in.readString();
            pic_url = in.readString();
            // Pairs with writeStringList: a list written as null is read back as null, and
            // otherwise a new ArrayList holding the strings is returned.
            picList = in.createStringArrayList();
            // mark is last on both sides, so a new field has to be appended at the same place in
            // both methods.
            mark = in.readString();
        }

        /**
         * The Android Parcelable contract looks up a public static field named CREATOR to rebuild
         * objects, so this name must stay exactly as it is.
         */
        public static final Creator<Accessories> CREATOR = new Creator<Accessories>() {
            @Override
            public Accessories createFromParcel(Parcel in) {
                // Delegates to the Parcel constructor, the only constructor this class declares.
                return new Accessories(in);
            }

            @Override
            public Accessories[] newArray(int size) {
                // Returns an array of the requested size with every slot null.
                return new Accessories[size];
            }
        };

        @Override
        public int describeContents() {
            // Returning 0 marks the flattened item as holding no file descriptors, which fits
            // because only strings and a string list are written.
            return 0;
        }

        /**
         * Writes every value the Parcel constructor reads, in the same order; the flags argument
         * is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(count);
            dest.writeString(weight);
            dest.writeString(maoWeight);
            dest.writeString(salesMethod);
            dest.writeString(salesPrice);
            dest.writeString(costWay);
            dest.writeString(salesWages);
            dest.writeString(extraWagesWay);
            dest.writeString(extraWages);
            dest.writeString(wagesSubtotal);
            dest.writeString(salesPriceSubtotal);
            // Written twelfth, between the subtotal and minSaleDiscount, to match the read order.
            dest.writeString(multipleSaleMode);
            dest.writeString(minSaleDiscount);
            dest.writeString(preferentialMargin);
            dest.writeString(code);
            dest.writeString(proCode);
            dest.writeString(largeCategory);
            dest.writeString(smallCategory);
            dest.writeString(colour);
            dest.writeString(quality);
            dest.writeString(mainStoneName);
            dest.writeString(category);
            dest.writeString(proName);
            dest.writeString(styleSeries);
            dest.writeString(externalType);
            dest.writeString(number);
            dest.writeString(norm);
            dest.writeString(singleWeight);
            dest.writeString(singleMainStoneWeight);
            dest.writeString(singleMainStoneNum);
            dest.writeString(singleViceStoneWeight);
            dest.writeString(singleViceStoneNum);
            dest.writeString(units);
            dest.writeString(internalType);
            dest.writeString(brand);
            dest.writeString(remark);
            dest.writeString(mainStone);
            dest.writeString(viceStone);
            dest.writeString(goldPriceSales);
            dest.writeString(originalPrice);
            dest.writeString(salesDiscount);
            dest.writeString(costPrice);
            dest.writeString(originalWages);
            dest.writeString(wagesDiscount);
            dest.writeString(smallRemark);
            dest.writeString(integral);
            dest.writeString(type);
            dest.writeString(shopName);
            dest.writeString(cabinetGroup);
            dest.writeString(stockCount);
            dest.writeString(stockWeight);
            dest.writeString(goldQuality);
            dest.writeString(pic_url);
            // writeStringList accepts null, and createStringArrayList returns null for it on the
            // reading side, so an unset picList survives the round trip as null.
            dest.writeStringList(picList);
            dest.writeString(mark);
        }
    }

    /**
     * 订单销售信息
     */
    private List<Accessories> accessoriesSales;
    /**
     * 订单退货信息
     */
    private List<Accessories> accessoriesReturn;

    /**
     * Stores the caller's list reference as it is, so later changes to that list show up in this
     * order.
     */
    public void setAccessoriesSales(List<Accessories> accessoriesSales) {
        this.accessoriesSales = accessoriesSales;
    }

    /**
     * Returns the same list object, or null if it was never set. Sold and returned items are kept
     * in separate lists and are never merged here.
     */
    public List<Accessories> getAccessoriesSales() {
        return accessoriesSales;
    }

    /**
     * Independent of accessoriesSales; nothing here stops one item from appearing in both lists.
     */
    public void setAccessoriesReturn(List<Accessories> accessoriesReturn) {
        this.accessoriesReturn = accessoriesReturn;
    }

    /**
     * Null until set, so iterating the result without a null check throws NullPointerException for
     * an order whose return list was never filled.
     */
    public List<Accessories> getAccessoriesReturn() {
        return accessoriesReturn;
    }
}
