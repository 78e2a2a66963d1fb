/*
 * Binds each Product to an item_wallpaper cell in the staggered grid, showing its name or a
 * default title and its image or a placeholder. LoadMoreModule gives the fragment the
 * loadMoreModule it uses for paging.
 */
package com.pritania.core.wallper.list

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pritania.R
import com.pritania.util.ImageUtils
import com.sw.basiclib.entity.Product

/**
 * 壁纸瀑布流适配器
 * convert: 加载壁纸图（loadImg），设置名称（tv_wallpaper_name）
 */
class WallpaperListAdapter : BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_wallpaper), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: Product) {
        val ivWallpaper = holder.getView<ImageView>(R.id.iv_wallpaper)
        val tvName = holder.getView<TextView>(R.id.tv_wallpaper_name)

        // 设置名称
        val name = item.name
        tvName.text = if (name.isNullOrEmpty()) "精美壁纸" else name

        // 加载壁纸图
        val img = item.img
        // A null or empty img shows the placeholder mipmap instead of calling loadImg.
        if (!img.isNullOrEmpty()) {
            ImageUtils.loadImg(ivWallpaper, img)
        } else {
            ivWallpaper.setImageResource(R.mipmap.ic_head_normal)
        }
    }
}
