/*
 * Full-screen image viewer. start packs a URL list and a starting index into the intent. onCreate
 * reads them back and builds a black ViewPager2 with an inline adapter whose pages are ImageViews
 * filled by Glide, then jumps to the start index without animation. Tapping any page finishes the
 * activity.
 */
package com.welvilin.android.commonmodule.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide

/**
 * 大图浏览：左右滑动，点击关闭
 */
class ImagePagerActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_URLS = "image_urls"
        private const val EXTRA_POSITION = "image_position"

        fun start(context: Context, urls: List<String>, position: Int) {
            val intent = Intent(context, ImagePagerActivity::class.java)
            // Copied into an ArrayList because putStringArrayListExtra accepts only that type, not
            // any List.
            intent.putStringArrayListExtra(EXTRA_URLS, ArrayList(urls))
            intent.putExtra(EXTRA_POSITION, position)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra yields an empty list, so the pager shows no pages instead of failing.
        val urls = intent.getStringArrayListExtra(EXTRA_URLS) ?: ArrayList()
        val pager = ViewPager2(this)
        pager.setBackgroundColor(Color.BLACK)
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val image = ImageView(parent.context)
                image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                image.scaleType = ImageView.ScaleType.FIT_CENTER
                image.setOnClickListener { finish() }
                return object : RecyclerView.ViewHolder(image) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Each bind starts a new Glide load into the recycled ImageView, and the request
                // is tied to this activity's lifecycle.
                Glide.with(this@ImagePagerActivity).load(urls[position]).into(holder.itemView as ImageView)
            }

            override fun getItemCount(): Int = urls.size
        }
        setContentView(pager)
        // Set after the adapter is attached so the index refers to real items; ViewPager2 clamps
        // it, so position 5 with 3 URLs shows the last page.
        pager.setCurrentItem(intent.getIntExtra(EXTRA_POSITION, 0), false)
    }
}
