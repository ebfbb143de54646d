/*
 * Drives the category page: a vertical list of top categories, a three-column grid of the selected
 * category's subcategories, and a search bar whose text scrolls through hot words. The presenter
 * is asked for the top categories and the hot words when data is initialised. The answer for the
 * top categories triggers a subcategory load, by default for the first entry and also for a
 * category preselected through the "position" extra. Tapping a top category reloads the grid while
 * a loading spinner shows. Tapping a subcategory or the search bar opens the "/shop/search" route
 * through ARouter. Hot-word and error callbacks feed showMarquee, which rebuilds the scrolling
 * text.
 */
package com.welvilin.shop.ui

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.gongwen.marqueen.SimpleMarqueeView
import com.welvilin.android.commonmodule.entity.ClassificationEntity
import app.base.adapter.OnItemClickListener
import app.mvp.base.BasePresenter
import app.base.ui.BaseMvpActivity
import app.base.util.DensityUtils
import d.app.shop.R
import app.adapter2.ClassificationFirstAdapter
import app.adapter2.ClassificationSecondAdapter
import app.contract.ClassificationView
import app.presenter2.ClassificationPresenter
import com.alibaba.android.arouter.launcher.ARouter
import com.gongwen.marqueen.SimpleMF
import com.library.flowlayout.SpaceItemDecoration
import kotlinx.android.synthetic.main.activity_classification.*

/*
 * 分类页
 */
class ClassificationActivity : BaseMvpActivity<ClassificationView>(), ClassificationView {
    private lateinit var classificationPresenter: ClassificationPresenter
    // Holds the "position" extra, which showTopClassifications compares with category ids rather
    // than with list indexes; -1 means nothing is preselected.
    private var selectedPosition = -1
    private var firstAdapter: ClassificationFirstAdapter? = null
    private var secondAdapter: ClassificationSecondAdapter? = null

    companion object {
        fun start(context: Context) {
            val intent = Intent(
                context,
                ClassificationActivity::class.java
            )
            context.startActivity(intent)
        }

        fun start(context: Context, selectPosition: Int) {
            val intent = Intent(
                context,
                ClassificationActivity::class.java
            )
            intent.putExtra("position", selectPosition)
            context.startActivity(intent)
        }
    }

    override fun createPresenter(): BasePresenter<ClassificationView> {
        classificationPresenter = ClassificationPresenter(this)
        return classificationPresenter
}

    override fun getLayoutId(): Int {
        // Runs as a side effect whenever the base class asks for the layout: the content is drawn
        // under the status bar and the status bar is transparent.
        setFitsSystemWindows(false)
        statusBarColor = R.color.transparent
        return R.layout.activity_classification
    }

    override fun initData() {
        selectedPosition = intent.getIntExtra("position", -1)
        val liner = LinearLayoutManager(this, androidx.recyclerview.widget.RecyclerView.VERTICAL, false)
        recy_first_category.layoutManager = liner
        firstAdapter =
            ClassificationFirstAdapter(
                this,
                ArrayList()
            )
        recy_first_category.adapter = firstAdapter

        secondAdapter =
            ClassificationSecondAdapter(
                this,
                ArrayList()
            )
        // Subcategories are laid out as a three-column grid with 6 dp spacing between cells.
        recy_sencond_category.layoutManager = GridLayoutManager(context, 3)
        recy_sencond_category.addItemDecoration(
            SpaceItemDecoration(
                DensityUtils.dpToPx(
                    this,
                    6f
                )
            )
        )
        recy_sencond_category.adapter = secondAdapter
        bindListeners()
        // Both requests go out together, and each is answered through its own callback
        // (showTopClassifications, or showHotWords and showClassificationError).
        classificationPresenter.loadClassifications()
        classificationPresenter.loadSearchHistory()
    }

    fun bindListeners() {
        ivBack.setOnClickListener {
            finish()
        }
        tvClassificationSearch.setOnClickListener {
            // A kind of 0 opens search without a category filter.
            ARouter.getInstance().build("/shop/search")
                .withInt("kind", 0)
                .navigation()
        }

        firstAdapter?.setOnClickItemListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Marks the tapped row as selected; the spinner is dismissed by
                // showSubClassifications on success or by showWarning.
                firstAdapter?.selectedPosition = position
                showLoading("加载中...")
                classificationPresenter.loadSubClassifications((firstAdapter?.getData()?.get(position) as com.welvilin.android.commonmodule.entity.ClassificationEntity?)
                    ?.id!!)
            }
        })
        secondAdapter?.setOnClickItemListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Passes the tapped subcategory's id as kind and its name, so the search screen
                // opens filtered to that subcategory.
                ARouter.getInstance().build("/shop/search")
                    .withInt(
                        "kind",
                        (secondAdapter?.getData()?.get(position) as com.welvilin.android.commonmodule.entity.ClassificationEntity?)?.id!!
                )
                    .withString(
                        "name",
                        (secondAdapter?.getData()?.get(position) as com.welvilin.android.commonmodule.entity.ClassificationEntity?)?.name!!
                )
                    .navigation()
            }
        })
    }

    override fun initView() {}

    override fun needEventBus(): Boolean {
        return true
    }

    override fun showTopClassifications(msg: ArrayList<ClassificationEntity>) {
        // An empty list leaves both lists untouched and issues no subcategory load.
        if (msg.size > 0) {
            firstAdapter?.addItems(msg)
            showLoading("加载中...")
            // Subcategories of the first entry are requested by default before any preselection is
            // applied.
            classificationPresenter.loadSubClassifications(msg[0].id)
            // Example: a "position" extra of 12 that matches the id of the third entry selects
            // index 2 and requests subcategories for id 12, after the request for the first entry.
            if (selectedPosition != -1) {
                msg.forEachIndexed { index, classificationEntity ->
                    if (classificationEntity.id == selectedPosition) {
                        firstAdapter?.selectedPosition = index
                        classificationPresenter.loadSubClassifications((firstAdapter?.getData()!![index] as ClassificationEntity).id)
}
                }
            }
        }
    }

    override fun showTip(str: String) {
        ToastUtils.showShort(str)
    }

    override fun showSubClassifications(msg: ArrayList<ClassificationEntity>) {
        dismissLoading()
        secondAdapter?.setData(msg)
    }

    override fun showWarning(str: String) {
        dismissLoading()

        ToastUtils.showShort(str)
    }

    override fun showHotWords(msg: ArrayList<String>) {
        // The first slot always holds the "搜索" placeholder; a non-empty list loses its first hot
        // word, so ["a","b"] becomes ["搜索","b"].
        if (msg.size == 0) {
            msg.add("搜索")
        } else {
            msg.set(0, "搜索")
        }
        showMarquee(msg)
    }

    override fun showClassificationError(str: String) {
        // On a failed load the marquee still shows the single placeholder entry.
        val msg: ArrayList<String> = ArrayList()
        msg.add("搜索")
        showMarquee(msg)
}

    fun showMarquee(datas: ArrayList<String>) {
        // Flipping is stopped before the factory is replaced and restarted afterwards, so the view
        // scrolls only the new entries.
        tvMsg.stopFlipping()
        val marqueeFactory = SimpleMF<String>(this)
        marqueeFactory.setData(datas)
        (tvMsg as SimpleMarqueeView<String>).setMarqueeFactory(marqueeFactory)
        tvMsg.startFlipping()
    }
}
