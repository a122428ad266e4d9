/*
 * Models a member-details response: the outer class extends CommonBean and carries one nullable
 * Bean payload holding the member's profile, consumption, points, balance and guide fields. Gson
 * fills Bean from JSON, and the SerializedName annotations map several wire keys onto differently
 * named properties. Bean also implements Parcelable so Android can pass it between components. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them. Nullable
 * numbers travel through writeValue and readValue, while holdDays alone travels as a raw int.
 */
package com.fenvinix.store.memberManagement.memberDetails

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.elmeren.engine.data.model.CommonBean

class MemberDetailsDataBean : CommonBean() {
    /**
     * Stays null until the response is deserialized or when the payload is absent, so every reader
     * must null-check it before touching member fields.
     */
    var data: Bean? = null

    /**
     * Every property is mutable and nullable except holdDays, so any field missing from the JSON
     * simply stays null.
     */
    class Bean : Parcelable {
        var memberId: String? = null
        /**
         * Gson reads the JSON key "updateName" into this property, so renaming the Kotlin property
         * is safe but changing the annotation value changes which key is read.
         */
        @SerializedName(value = "updateName")
        var updaterName: String? = null//	修改人名
        var age: String? = null//	年龄
        /**
         * The key string must stay exactly as written, because Gson matches it character for
         * character against the incoming JSON.
         */
        @SerializedName(value = "avalibleIntegration")
        var availableIntegration: Double? = null//	会员可用积分
        var birthday: String? = null//	生日
        var birthdayDay: String? = null //生日时间戳
        var buySumCount: Int? = null//	消费次数
        var buySumWeight: Double? = null //消费总数（克）
        var province: String? = null//    省份
        var city: String? = null//     城市
        var district: String? = null//区县
        var collectionId: String? = null //归集id
        var companyKey: String? = null//企业key
        var consumeSumAmount: Double? = null  //累计消费金额
        var createTime: Long? = null //创建时间
        var createTimeFormatted: String? = null //创建时间格式化
        /**
         * This is non-null with a default of 0, so a response without this key yields 0 rather
         * than null; it is parcelled with writeInt instead of writeValue.
         */
        var holdDays: Int = 0  //持有天数
        var lastConsumeDate: Long? = null   //最后消费时间
        var lastConsumedDateFormatted: String? = null //最后消费时间格式化
        /**
         * This is nullable despite the 0 default. An explicit JSON null still overrides the 0, and
         * writeValue preserves that null across a parcel.
         */
        var lastConsumedDays: Int? = 0   //最后消费天数
        var marryDateTime: String? = null //结婚纪念日
        var memberCardId: String? = null  //会员编号
        @SerializedName(value = "memberGrade")
        var level: String? = null  //等级
        var memberUrl: String? = null  //头像
        var name: String? = null  //姓名
        var openId: String? = null //关联微信openid
        var orderName: String? = null //归属人名称
        var phone: String? = null   //手机
        var recommendConsumeCount: Int? = null  //推荐消费次数
        var recommendConsumePerson: Int? = null  //推荐老带新个数
        var recommendConsumeSumAmount: Double? = null  //推荐消费金额
        var registerShop: String? = null  //注册门店
        var remarkName: String? = null   //微信备注姓名
        var sendCardId: String? = null  //发卡人
        var sex: String? = null  //性别
        var source: String? = null  //注册来源
        @SerializedName(value = "sumConsume")
        var consumedTimes: Double? = null //消费次数
        var sumIntegration: Double? = null //总积分
        @SerializedName(value = "wxName")
        var wechatNickname: String? = null   //微信昵称
        var creator: String? = null  //创建人
        @SerializedName(value = "updatePerson")
        var updater: String? = null //修改人
        var updateTime: Long? = null //修改时间
        var updateTimeFormatted: String? = null  //修改时间格式化
        var invitationCode: String? = null  //邀请码
        var idCard: String? = null //身份证
        var job: String? = null  //职业
        var education: String? = null   //学历
        var email: String? = null   //邮箱
        var qq: String? = null //QQ
        var address: String? = null  //地址
        var fixedPhone: String? = null//固定电话
        var faxCode: String? = null //传真
        @SerializedName(value = "emailCode")
        var postcode: String? = null //邮编
        var company: String? = null //公司
        var cashBalance: Double? = null //现金  余额
        var availableIncome: Double? = null //可用收益
        var totalIncome: Double? = null //累计收益
        var goldBalance: Double? = null //矿金值余额
        var goldIncome: Double? = null //矿金值收益
        var participationSumAmount: Double? = null //累计消费
        var totalAppreciation: Double? = null //累计升值
        var exchangeBalance: Double? = null //转金余额
        var totalAward: Double? = null //累计奖励
        var convertAward: Double? = null //兑换奖励
        @SerializedName(value = "managerId")
        var guideId: String? = null  //导购员Id
        @SerializedName(value = "managerName")
        var guide: String? = null  //导购员
        var clerkId: String? = null  //店员id

        /**
         * Naming the companion object CREATOR gives Bean the static CREATOR field that Android
         * looks up reflectively when unparcelling, so the name must not change.
         */
        companion object CREATOR : Parcelable.Creator<Bean> {
            override fun createFromParcel(parcel: Parcel): Bean {
                return Bean(parcel)
            }

            /**
             * This returns an array of the requested size with every slot null; the framework
             * fills the slots afterwards.
             */
            override fun newArray(size: Int): Array<Bean?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The no-argument constructor lets Gson and ordinary code create an empty Bean with every
         * field at its default.
         */
        constructor()

        /**
         * This reads back the fields in the same sequence writeToParcel emits them. Adding,
         * removing or reordering a field in only one of the two methods shifts every later read
         * onto the wrong slot. Because of the as? casts, such a mismatch can then surface as
         * silent nulls or garbled strings rather than an exception.
         */
        constructor(parcel: Parcel) {
            memberId = parcel.readString()
            updaterName = parcel.readString()
            age = parcel.readString()
            // readValue returns the boxed object that writeValue stored, or null if null was
            // written. The as? cast turns an unexpected type into null instead of throwing.
            availableIntegration = parcel.readValue(Double::class.java.classLoader) as? Double
            birthday = parcel.readString()
            birthdayDay = parcel.readString()
            buySumCount = parcel.readValue(Int::class.java.classLoader) as? Int
            buySumWeight = parcel.readValue(Double::class.java.classLoader) as? Double
            province = parcel.readString()
            city = parcel.readString()
            district = parcel.readString()
            collectionId = parcel.readString()
            companyKey = parcel.readString()
            consumeSumAmount = parcel.readValue(Double::class.java.classLoader) as? Double
            createTime = parcel.readValue(Long::class.java.classLoader) as? Long
            createTimeFormatted = parcel.readString()
            // This must stay readInt to match the writeInt for holdDays; reading it with readValue
            // would misread the stream from this point on.
            holdDays = parcel.readInt()
            lastConsumeDate = parcel.readValue(Long::class.java.classLoader) as? Long
            lastConsumedDateFormatted = parcel.readString()
            lastConsumedDays = parcel.readValue(Int::class.java.classLoader) as? Int
            marryDateTime = parcel.readString()
            memberCardId = parcel.readString()
            level = parcel.readString()
            memberUrl = parcel.readString()
            name = parcel.readString()
            openId = parcel.readString()
            orderName = parcel.readString()
            phone = parcel.readString()
            recommendConsumeCount = parcel.readValue(Int::class.java.classLoader) as? Int
            recommendConsumePerson = parcel.readValue(Int::class.java.classLoader) as? Int
            recommendConsumeSumAmount =
                parcel.readValue(Double::class.java.classLoader) as? Double
            registerShop = parcel.readString()
            remarkName = parcel.readString()
            sendCardId = parcel.readString()
            sex = parcel.readString()
            source = parcel.readString()
            consumedTimes = parcel.readValue(Double::class.java.classLoader) as? Double
            sumIntegration = parcel.readValue(Double::class.java.classLoader) as? Double
            wechatNickname = parcel.readString()
            creator = parcel.readString()
            updater = parcel.readString()
            updateTime = parcel.readValue(Long::class.java.classLoader) as? Long
            updateTimeFormatted = parcel.readString()
            invitationCode = parcel.readString()
            idCard = parcel.readString()
            job = parcel.readString()
            education = parcel.readString()
            email = parcel.readString()
            qq = parcel.readString()
            address = parcel.readString()
            fixedPhone = parcel.readString()
            faxCode = parcel.readString()
            postcode = parcel.readString()
            company = parcel.readString()
            cashBalance = parcel.readValue(Double::class.java.classLoader) as? Double
            availableIncome = parcel.readValue(Double::class.java.classLoader) as? Double
            totalIncome = parcel.readValue(Double::class.java.classLoader) as? Double
            goldBalance = parcel.readValue(Double::class.java.classLoader) as? Double
            goldIncome = parcel.readValue(Double::class.java.classLoader) as? Double
            participationSumAmount = parcel.readValue(Double::class.java.classLoader) as? Double
            totalAppreciation = parcel.readValue(Double::class.java.classLoader) as? Double
            exchangeBalance = parcel.readValue(Double::class.java.classLoader) as? Double
            totalAward = parcel.readValue(Double::class.java.classLoader) as? Double
            convertAward = parcel.readValue(Double::class.java.classLoader) as? Double
            guideId = parcel.readString()
            guide = parcel.readString()
            clerkId = parcel.readString()
        }

        /**
         * The flags parameter is not consulted. The write order here is the contract that the
         * Parcel constructor mirrors field by field.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(memberId)
            parcel.writeString(updaterName)
            parcel.writeString(age)
            // writeValue stores a type tag ahead of the number, so a null Double is written as
            // null and read back as null. writeString likewise handles null strings.
            parcel.writeValue(availableIntegration)
            parcel.writeString(birthday)
            parcel.writeString(birthdayDay)
            parcel.writeValue(buySumCount)
            parcel.writeValue(buySumWeight)
            parcel.writeString(province)
            parcel.writeString(city)
            parcel.writeString(district)
            parcel.writeString(collectionId)
            parcel.writeString(companyKey)
            parcel.writeValue(consumeSumAmount)
            parcel.writeValue(createTime)
            parcel.writeString(createTimeFormatted)
            // holdDays is non-null, so it is written as a bare int with no type tag, unlike the
            // other numeric fields.
            parcel.writeInt(holdDays)
            parcel.writeValue(lastConsumeDate)
            parcel.writeString(lastConsumedDateFormatted)
            parcel.writeValue(lastConsumedDays)
            parcel.writeString(marryDateTime)
            parcel.writeString(memberCardId)
            parcel.writeString(level)
            parcel.writeString(memberUrl)
            parcel.writeString(name)
            parcel.writeString(openId)
            parcel.writeString(orderName)
            parcel.writeString(phone)
            parcel.writeValue(recommendConsumeCount)
            parcel.writeValue(recommendConsumePerson)
            parcel.writeValue(recommendConsumeSumAmount)
            parcel.writeString(registerShop)
            parcel.writeString(remarkName)
            parcel.writeString(sendCardId)
            parcel.writeString(sex)
            parcel.writeString(source)
            parcel.writeValue(consumedTimes)
            parcel.writeValue(sumIntegration)
            parcel.writeString(wechatNickname)
            parcel.writeString(creator)
            parcel.writeString(updater)
            parcel.writeValue(updateTime)
            parcel.writeString(updateTimeFormatted)
            parcel.writeString(invitationCode)
            parcel.writeString(idCard)
            parcel.writeString(job)
            parcel.writeString(education)
            parcel.writeString(email)
            parcel.writeString(qq)
            parcel.writeString(address)
            parcel.writeString(fixedPhone)
            parcel.writeString(faxCode)
            parcel.writeString(postcode)
            parcel.writeString(company)
            parcel.writeValue(cashBalance)
            parcel.writeValue(availableIncome)
            parcel.writeValue(totalIncome)
            parcel.writeValue(goldBalance)
            parcel.writeValue(goldIncome)
            parcel.writeValue(participationSumAmount)
            parcel.writeValue(totalAppreciation)
            parcel.writeValue(exchangeBalance)
            parcel.writeValue(totalAward)
            parcel.writeValue(convertAward)
            parcel.writeString(guideId)
            parcel.writeString(guide)
            parcel.writeString(clerkId)
        }

        /**
         * Returning 0 declares that the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }


    }
}
