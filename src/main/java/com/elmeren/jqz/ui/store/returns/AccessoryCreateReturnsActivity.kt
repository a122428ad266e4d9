/*
 * Screen for the header of an accessory return, driven by its presenter through three callbacks.
 * showDetails hands the header to the details screen and closes this one. setResult returns the
 * header to the caller under "HeadRequest". setTvRefundCreateTimeAndCreator fills the creation
 * time, creator and refund time, then sets up the cancel and next controls.
 */
package com.elmeren.jqz.ui.store.returns

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.elmeren.jqz.R
import com.fenvinix.base.entity.refund.RefundEntity
import com.fenvinix.store.app.returns.accessoryCreateReturns.AccessoryCreateReturnsContract
import com.fenvinix.store.app.returns.accessoryCreateReturns.AccessoryCreateReturnsPresenter
import java.io.Serializable

/** 配饰：创建退单*/
class AccessoryCreateReturnsActivity : BaseCreateReturnsActivity<AccessoryCreateReturnsPresenter>(),
    AccessoryCreateReturnsContract.View {

    override fun showDetails(mItemEntity: RefundEntity.CreateHeadRequest?) {
        val intent = Intent(this, AccessoryReturnsDetailsActivity::class.java)
        // The cast selects the Serializable overload of putExtra.
        intent.putExtra("HeadRequest", mItemEntity as Serializable?)
        startActivity(intent)
        // Finishing here keeps this screen off the back stack once the details screen is open.
        finish()
    }

    override fun setResult(mItemEntity: RefundEntity.CreateHeadRequest?) {
        val intent = Intent().putExtra("HeadRequest", mItemEntity)
        // Sets RESULT_OK but does not finish, so the caller receives it only when this activity
        // closes.
        setResult(Activity.RESULT_OK, intent)
    }

    override fun setTvRefundCreateTimeAndCreator(mHeadRequest: RefundEntity.CreateHeadRequest?) {
        findViewById<TextView>(R.id.tvRefundCreate).also {
            // The header must be non-null here, since each !! throws on null.
            it.text = mHeadRequest!!.creatorTime
        }
        findViewById<TextView>(R.id.tvRefundCreator).also {
            it.text = mHeadRequest!!.creator
        }

        findViewById<TextView>(R.id.tvRefundTime).also {
            it.text = mHeadRequest!!.refundTime
        }
        setTvCancelAndTvNext()
    }
}
