/*
 * Jewelry version of the create-returns screen. It reacts to presenter callbacks carrying a
 * RefundRequest.MyEntity by opening that entity's details, returning it as the RESULT_OK result,
 * or filling the header labels.
 */
package com.elmeren.jqz.ui.store.returns

import android.content.Intent
import android.widget.TextView
import com.elmeren.jqz.R
import com.fenvinix.base.entity.jewelry.refund.RefundRequest
import com.fenvinix.store.app.returns.jewelryCreateReturns.JewelryCreateReturnsContract
import com.fenvinix.store.app.returns.jewelryCreateReturns.JewelryCreateReturnsPresenter

class JewelryCreateReturnsActivity : BaseCreateReturnsActivity<JewelryCreateReturnsPresenter>(),
    JewelryCreateReturnsContract.View {

    override fun showDetails(mItemEntity: RefundRequest.MyEntity?) {
        startActivity(Intent(this,JewelryReturnsDetailsActivity::class.java)
            .putExtra("MyEntity",mItemEntity))
    }
    override fun setResult(mItemEntity: RefundRequest.MyEntity?) {
        // Only sets the result; the entity travels under the "MyEntity" key.
        val intent = Intent()
            .putExtra("MyEntity", mItemEntity)
        setResult(RESULT_OK,intent)
    }

    override fun setTvCancelAndNext(mItemEntity: RefundRequest.MyEntity?) {
        // The entity must be non-null, or the !! throws before any label is set. The base
        // setTvCancelAndTvNext runs only after all three labels are filled.
        findViewById<TextView>(R.id.tvRefundCreate).text=mItemEntity!!.makeDate
        findViewById<TextView>(R.id.tvRefundCreator).text=mItemEntity.maker
        findViewById<TextView>(R.id.tvRefundTime).text=mItemEntity.rejectedDate
        super.setTvCancelAndTvNext()
    }


}
