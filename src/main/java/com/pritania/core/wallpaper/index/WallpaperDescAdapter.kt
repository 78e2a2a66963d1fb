/*
 * Binds wallpaper products into list rows for a BaseQuickAdapter that also offers load-more
 * paging. Each row shows the product name and image, with a fixed fallback text or picture when
 * either value is null or empty.
 */
package com.pritania.core.wallpaper.index

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pritania.R
import com.pritania.util.ImageUtils
import com.sw.basiclib.entity.Product

class WallpaperDescAdapter : BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_wallpaper_old), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: Product) {
        val iv = holder.getView<ImageView>(R.id.iv_wallpaper)
        val tvName = holder.getView<TextView>(R.id.tv_wallpaper_name)

        val name = item.name
        tvName.text = if (name.isNullOrEmpty()) "精美壁纸" else name

        val img = item.img
        // Setting a bundled placeholder replaces whatever image a recycled row showed for an
        // earlier item.
        if (img.isNullOrEmpty()) {
            iv.setImageResource(R.mipmap.ic_head_normal)
        } else {
            ImageUtils.loadImg(iv, img)
        }
    }
}
