/*
 * Runs the problem feedback screen, where a user picks a problem category, describes the problem,
 * gives a contact and attaches up to three images. The presenter loads the categories into the
 * vertical list through showProblems, and the first category starts selected. Taps on the list
 * move the selection, and the image picker result replaces the contents of the horizontal image
 * strip. On submit, the fields are checked, each image is compressed and Base64-encoded into one
 * of three slots, and everything is passed to the presenter. A loading indicator stays up until
 * onEmpty reports success and closes the screen.
 */
package com.welvilin.shop.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.adapter.ImageAdapter
import app.base.adapter.OnItemClickListener
import app.mvp.base.BasePresenter
import app.base.ui.BaseMvpActivity
import app.base.util.DensityUtils
import app.base.util.ImageLoaderImpl
import app.base.util.ImageUtils
import app.base.util.ServiceActions
import app.base.util.requestStoragePermissions
import com.app.shop.R
import com.app.shop.adapter.ProblemAdapter
import app.contract.ProblemView
import app.presenter2.FeedbackPresenter
import com.blankj.utilcode.util.ToastUtils
import com.library.flowlayout.SpaceItemDecoration
import com.welvilin.android.commonmodule.entity.ProblemEntity
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import kotlinx.android.synthetic.main.activity_problem_feedback.*

class ProblemFeedbackActivity : BaseMvpActivity<ProblemView>(), ProblemView {

    companion object {
        /**
         * Opens the screen with no extras, so the screen carries no state from the caller.
         */
        fun start(context: Context) {
            val intent = Intent(context, ProblemFeedbackActivity::class.java)
            context.startActivity(intent)
        }
    }

    // Assigned only in createPresenter, so reading it before that call throws
    // UninitializedPropertyAccessException.
    private lateinit var feedbackPresenter: FeedbackPresenter
    private var problemAdapter: ProblemAdapter? = null
    private var imageAdapter: ImageAdapter? = null
    // Index of the selected category in problemAdapter's data. It starts at 0 to match
    // showProblems, which marks the first item as checked.
    private var clickIndex = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_problem_feedback
    }

    override fun needEventBus(): Boolean {
        return true
    }

    override fun createPresenter(): BasePresenter<ProblemView> {
        feedbackPresenter = FeedbackPresenter(this)
        return feedbackPresenter
    }

    // Builds both lists with empty adapters before setClickListeners runs. The listeners are
    // attached through ?. calls, so they would be skipped silently if the adapters were still
    // null.
    override fun initData() {
        setTitleText("问题反馈")
        setBackVisible(true)
        recyclerView.layoutManager = LinearLayoutManager(this)
        getActivityContext()
        val problems = arrayListOf<ProblemEntity>()
        problemAdapter = ProblemAdapter(this, problems)
        recyclerView.adapter = problemAdapter
        // Converts 4 dp to pixels for the gap between thumbnails in the horizontal strip.
        recycler_image.addItemDecoration(SpaceItemDecoration(
            DensityUtils.dpToPx(this, 4f)))
        recycler_image.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        getActivityContext()
        imageAdapter = ImageAdapter(this, arrayListOf())
        recycler_image.adapter = imageAdapter
        setClickListeners()
    }

    override fun initView() {
        // Only starts the load; the categories arrive later through showProblems.
        feedbackPresenter.loadProblems()
    }

    fun setClickListeners() {
        clickButton.setOnClickListener {
            val desc = edit_problem.text.toString()
            if (desc.trim().isEmpty()) {
                ToastUtils.showShort("请描述具体问题")
                return@setOnClickListener
            }
            val mobile = edit_phone.text.toString()
            if (mobile.trim().isEmpty()) {
                ToastUtils.showShort("请填写联系方式")
                return@setOnClickListener
            }
            // When no categories have loaded, a click that passes the two field checks still sends
            // nothing.
            if (problemAdapter?.getData()!!.size > 0) {
                val entity = problemAdapter?.getData()!![clickIndex]
                var path1 = ""
                var path2 = ""
                var path3 = ""
                // Image index 0, 1 and 2 fill path1, path2 and path3. For example, with two images
                // selected, path3 stays an empty string.
                for (i in imageAdapter?.getData()!!.indices) {
                    if (i == 0) {
                        val helper = ImageUtils
                        val bitmap = helper.loadBitmap(imageAdapter?.getData()!![0])!!
                        val compressBitmap = helper.compressBitmap(bitmap)
                        path1 = helper.toBase64(compressBitmap)
                        Log.e("base64-1", imageAdapter?.getData()!![0])
                        Log.e("base64-1", path1)
                    }
                    if (i == 1) {
                        val helper = ImageUtils
                        val bitmap = helper.loadBitmap(imageAdapter?.getData()!![1])!!
                        val compressBitmap = helper.compressBitmap(bitmap)
                        path2 = helper.toBase64(compressBitmap)
                        Log.e("base64-1", path2)
                    }
                    if (i == 2) {
                        val helper = ImageUtils
                        val bitmap = helper.loadBitmap(imageAdapter?.getData()!![2])!!
                        val compressBitmap = helper.compressBitmap(bitmap)
                        path3 = helper.toBase64(compressBitmap)
                        Log.e("base64-1", path3)
                    }
                }
                // Sends the selected category's title and content, the trimmed phone and
                // description, and the three Base64 strings.
                feedbackPresenter.submitFeedback(entity.title, entity.content,
                    edit_phone.text.toString().trim(),
                    edit_problem.text.toString().trim(), path1, path2, path3)
                // Shown after the submit call and dismissed in onEmpty.
                showLoading("提交中...")
            }
        }
        problemAdapter?.setOnClickItemListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Keeps exactly one category checked. For example, a tap at position 2 in four
                // items sets isCheck to false, false, true, false and sets clickIndex to 2. The
                // full refresh then redraws every row.
                for (i in problemAdapter?.getData()!!.indices) {
                    val entity = problemAdapter?.getData()!![i]
                    entity.isCheck = i == position
                    if (i == position)
                        clickIndex = i
                }
                problemAdapter?.notifyDataSetChanged()
            }
        })
        imageAdapter?.setOnClickItemListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // A tap anywhere in the image strip opens the picker, but only after storage
                // permission is granted. If permission is denied, the user sees a toast and
                // nothing else happens.
                this@ProblemFeedbackActivity.requestStoragePermissions {
                    if (!it) {
                        ToastUtils.showShort("请同意权限，否则无法使用相机")
                        return@requestStoragePermissions
                    }
                    val selector = Matisse.from(this@ProblemFeedbackActivity).choose(MimeType.ofImage())
                    selector.countable(true)
                    selector.capture(true)
                    selector.captureStrategy(CaptureStrategy(true, ServiceActions.getFileProviderAuthority()))
                    // Caps the selection at 3, which matches the three Base64 slots filled on
                    // submit. Camera capture goes through the file provider authority.
                    selector.maxSelectable(3)
                    selector.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    selector.thumbnailScale(0.85f)
                    selector.imageEngine(ImageLoaderImpl())
                    // This request code is matched in onActivityResult.
                    selector.forResult(7777)
                }
            }
        })
        edit_problem.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // Shows the current length out of 200, for example "57/200", and shows a toast
                    // once the length reaches 200 or more.
                    text_input_max_length.text = String.format("%s/200",s.length)
                    if (s.length >= 200) {
                        ToastUtils.showShort("已达到最大字数")
                    }
                } else {
                    text_input_max_length.text = String.format("%s/200",0)
                }
            }
        })
    }

    // Preselects the first entry so the screen state agrees with the initial clickIndex of 0.
    override fun showProblems(data: ArrayList<ProblemEntity>) {
        if (data.isNotEmpty()) {
            data[0].isCheck = true
        }
        problemAdapter?.setData(data)
    }

    // Called after a successful submit: it hides the loading indicator, shows a toast and closes
    // the screen.
    override fun onEmpty() {
        dismissLoading()
        ToastUtils.showShort("提交成功")
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Replaces the image list with the new selection rather than adding to it, so picking
        // again discards the earlier images.
        if (requestCode == 7777 && resultCode == Activity.RESULT_OK) {
            val mSelectPath = Matisse.obtainPathResult(data)
            imageAdapter?.setData(mSelectPath as ArrayList<String>)
        }
    }

}
