/*
 * Shows a full-screen dialog that pages through image strings with a ViewPager, a "current/total"
 * counter, a title and a close button. Images, start index and title come from the arguments
 * Bundle built by newInstance, or from setImagesAndName and updateImageList when those are called
 * directly. onViewCreated builds the pager, counter and title from that shared state, and onResume
 * then moves the pager to the stored index.
 */
package com.elmeren.jqz.widgets.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.elmeren.jqz.R
import com.elmeren.jqz.widgets.ImagePagerAdapter

/**
 * 大图浏览组件dialog
 */
class BigImageDialog : DialogFragment() {

    private var mViewPager: ViewPager? = null
    private var photoArray: Array<String>? = null
    /**
     * Zero-based start page. Only onResume applies it to the pager, while initTvCount reads it
     * once for the counter.
     */
    internal var index: Int? = null
    internal var tvCount: TextView? = null
    private var mImageAdapter: ImagePagerAdapter? = null
    internal var title: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment.STYLE_NORMAL, so the full-screen look comes only from the
        // Dialog_FullScreen theme.
        setStyle(0, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_image_show, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // The Bundle is read only while no images are set yet. Images passed to
            // setImagesAndName before the view exists therefore win over the arguments, and so
            // does their title.
            if (photoArray == null) {
                photoArray = it.getStringArray("data")
                if (index == null) {
                    // Bundle.getInt yields 0 when the key is absent, so a missing index opens the
                    // first image.
                    index = it.getInt("index")
                }
                title = it.getString("title")
            }
        }
        initViewPager()
        initTvCount(view)
        initTvTitle()
        view.findViewById<View>(R.id.close).setOnClickListener { dismiss() }
    }

    private fun initTvCount(view: View) {
        photoArray?.let {
            tvCount = view.findViewById(R.id.count)
            index?.let { index ->
                tvCount?.let {
                    // The counter is one-based: index 2 of 5 images shows "3/5".
                    it.text = "${index + 1}/${photoArray!!.size}"
                }
            }
        }
    }

    private fun initTvTitle() {
        // Returns quietly when called before the view exists, as from setImagesAndName;
        // onViewCreated calls it again later.
        if (view == null) return
        val tvTitle = view!!.findViewById<TextView>(com.tordatro.table.R.id.tvTitle)
        tvTitle.text = if (TextUtils.isEmpty(title)) "" else title
    }

    override fun onResume() {
        super.onResume()
        index?.let {
            // Runs after onViewCreated, so the pager already has its adapter when the stored index
            // is applied.
            mViewPager?.currentItem = it
        }
    }

    private fun initViewPager() {
        photoArray?.let { data ->
            if (view == null) return
            mViewPager = view?.findViewById(R.id.viewPager)
            mImageAdapter = ImagePagerAdapter(data.toList())
            mViewPager?.adapter = mImageAdapter
            mViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(arg0: Int) {

                }

                override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {

                }

                // Keeps the counter in step with swipes, one-based, against the size of the array
                // this listener was built with.
                override fun onPageSelected(i: Int) {
                    tvCount?.let {
                        it.text = "${i + 1}/${data.size}"
                    }
                }
            })
        }
    }

    companion object {
        /**
         * Stores images, index and title under the keys "data", "index" and "title" that
         * onViewCreated reads back. Fragment arguments survive recreation.
         */
        fun newInstance(imageList: Array<String>, index: Int, title: String?): BigImageDialog {
            val args = Bundle()
            val fragment = BigImageDialog()
            args.putStringArray("data", imageList)
            args.putInt("index", index)
            args.putString("title", title)
            fragment.arguments = args
            return fragment
        }

        fun create(pics: Array<String>, index: Int, title: String?): BigImageDialog = newInstance(pics, index, title)

        fun create(pics: Array<String>, title: String?): BigImageDialog =
                create(pics, 0, title)
    }

    /**
     * 设置图片 跟 标题
     */
    fun setImagesAndName(arrayList: Array<String>, name: String?) {
        photoArray = arrayList
        title = name
        initViewPager()
        initTvTitle()
    }

    /**
     * The new index reaches the pager only on the next onResume.
     */
    fun updateImageList(arrayList: Array<String>, index: Int) {
        photoArray = arrayList
        this.index = index
        initViewPager()
    }

}
