/*
 * Edits one refund entity for the jewelry create-returns screen. initIntent loads it from the
 * intent or creates a blank one, the setters write form choices into it, and onNext hands it to
 * the view. Methods using !! expect initIntent to have run first.
 */
package com.fenvinix.store.app.returns.jewelryCreateReturns

import com.fenvinix.base.entity.JewelryListEntity
import com.fenvinix.base.entity.jewelry.refund.RefundRequest

class JewelryCreateReturnsPresenter : JewelryCreateReturnsContract.Presenter<JewelryCreateReturnsModel>() {

    private var mItemEntity: RefundRequest.MyEntity? = null
    override fun setTvCancelAndNext() {
        view!!.setTvCancelAndNext(mItemEntity)
    }

    override fun initIntent() {
        intent?.let {
            isUpdate = it.getBooleanExtra("isUpdate", true)
            // A missing extra yields null; an extra of another type throws on the cast.
            mItemEntity = it.getSerializableExtra("mItemEntity") as RefundRequest.MyEntity?
            (mItemEntity as? JewelryListEntity)?.also { entityList ->
                invoicesNo = entityList.orderNo
                // A JewelryListEntity keeps its location in storeLocation, so it is copied into
                // storageLocation, which getEntityStorageLocation reads.
                mItemEntity?.storageLocation = entityList.storeLocation
                view!!.setOrderNo(invoicesNo)
            }
            if (mItemEntity == null) {
                isNewCreate = true
                mItemEntity = RefundRequest.MyEntity()
            } else {
                //已选数据
                groupName = mItemEntity?.rejectGroup
            }
        }
    }

    override fun setCreate(date: String, name: String) {
        mItemEntity!!.makeDate = date
        mItemEntity!!.maker = name
    }

    override fun setStorageLocation(stockName: String) {
        mItemEntity.let {
            // Writes to the location field that matches the entity type, as in initIntent.
            if (it is JewelryListEntity) {
                it.storeLocation = stockName
            } else {
                it?.storageLocation = stockName
            }
        }
    }

    override fun setEntityGroup(group: String?) {
        mItemEntity!!.rejectGroup = group
    }

    override fun setEntityRejectDate(date: String) {
        mItemEntity!!.rejectedDate = date
    }

    override fun onNext() {
        // A freshly created entity goes to the details view; an entity passed in is returned as
        // the result.
        if (isNewCreate) {
            view!!.showDetails(mItemEntity)
        } else {
            view!!.setResult(mItemEntity)
        }
    }

    override fun getEntityStore(): String? {
        return mItemEntity?.shopName
    }

    override fun getEntityStorageLocation(): String? {
        return mItemEntity?.storageLocation

    }

    override fun setShopName(position: Int) {
        entity?.shopNames?.data?.also {
            // An empty shop list returns early; otherwise position must index into the list.
            if (it.isEmpty()) return
            val name = it[position]
            view!!.setShopName(name)
            mItemEntity?.also {
                getGroupList(name, it.rejectGroup)
            }
            mItemEntity?.shopName = name
        }
    }
}
