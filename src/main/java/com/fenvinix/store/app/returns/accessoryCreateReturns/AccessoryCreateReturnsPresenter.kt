/*
 * Drives the accessory return header screen. initIntent reads the update flag and the serialized
 * header request from the launching intent. When no request was passed, it creates an empty one
 * and marks the screen as new. The setters copy the user's choices into that single request, and
 * onNext hands it on.
 */
package com.fenvinix.store.app.returns.accessoryCreateReturns

import com.fenvinix.base.entity.refund.RefundEntity
import com.fenvinix.base.entity.store.Jewelry

class AccessoryCreateReturnsPresenter : AccessoryCreateReturnsContract.Presenter<AccessoryCreateReturnsModel>() {

    /**
     * Every setter and getter dereferences this with !!, so initIntent must run first.
     */
    private var mItemEntity: RefundEntity.CreateHeadRequest? = null

    override fun initIntent() {

        intent?.let { mIntent ->

            isUpdate = mIntent.getBooleanExtra("isUpdate", true)

            mItemEntity = mIntent.getSerializableExtra("mItemEntity") as RefundEntity.CreateHeadRequest?

            if (mItemEntity is Jewelry.ListItemEntity) {
                invoicesNo = (mItemEntity as Jewelry.ListItemEntity).invoicesNo
                view!!.setOrderNo(invoicesNo)
            }

            // A missing request means a new return, and the fresh instance keeps later !! accesses
            // from throwing.
            if (mItemEntity == null) {
                isNewCreate = true
                mItemEntity = RefundEntity.CreateHeadRequest()
            } else {
                // For an existing request, its stored sale organisation seeds the group selection.
                groupName = mItemEntity!!.saleOrg
            }

        }

    }

    override fun setStorageLocation(stockName: String) {
        mItemEntity!!.storageLocation = stockName
    }

    override fun setEntityGroup(group: String?) {
        mItemEntity!!.saleOrg = group
    }

    override fun setEntityRejectDate(date: String) {
        mItemEntity!!.refundTime = date
    }

    override fun getEntityStorageLocation(): String? {
        return mItemEntity!!.storageLocation
    }

    override fun getEntityStore(): String {
        return mItemEntity!!.shopName.orEmpty()
    }

    override fun setTvCancelAndNext() {
        view!!.setTvRefundCreateTimeAndCreator(mItemEntity)
    }

    override fun setRefundTime(date: String) {
        super.setRefundTime(date)
        mItemEntity!!.refundTime = date
    }

    override fun setCreate(date: String, jopLoginName: String) {
        mItemEntity!!.creatorTime = date
        mItemEntity!!.creator = jopLoginName
    }

    /**
     * position must index into the loaded shop names; an empty or missing list leaves everything
     * unchanged.
     */
    override fun setShopName(position: Int) {
        entity?.run {
            shopNames?.data?.run {
                if (!isEmpty()) {
                    val shopName = get(position)
                    view!!.setShopName(shopName)
                    // The group list is requested with the current sale organisation before the
                    // new shop name is stored on the request.
                    getGroupList(shopName, mItemEntity?.saleOrg)
                    mItemEntity?.shopName = shopName
                }
            }
        }
    }

    /**
     * A new return goes on to the details screen; an existing one is passed back as the result.
     */
    override fun onNext() {
        if (isNewCreate) {
            view!!.showDetails(mItemEntity)
        } else {
            view!!.setResult(mItemEntity)
        }
    }
}
