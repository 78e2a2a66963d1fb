/*
 * Adapts the chat SDK's image-loading callback to Glide. It builds one RequestOptions from the
 * size, corner, placeholder and error arguments, then picks one of three loads. Download requests
 * decode a Bitmap into a CustomTarget and hand it to the listener, while GIF and plain requests
 * draw straight into the ImageView.
 */
package com.pritania.fragment

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.moor.imkf.listener.IMoorImageLoader
import com.moor.imkf.listener.IMoorImageLoaderListener

/**
 * 客服聊天 SDK 的图片加载，用 Glide：下载时位图交给 listener，否则显示到 imageView
 */
class GlideImageLoader : IMoorImageLoader {

    override fun loadImage(isGif: Boolean, isDownload: Boolean, uri: String?, imageView: ImageView, width: Int, height: Int,
                           rounder: Float, placeholder: Drawable?, error: Drawable?, listener: IMoorImageLoaderListener?) {
        var options = RequestOptions().placeholder(placeholder).error(error)
        // The size override applies only when both sides are positive, so a 0 width or height
        // keeps Glide's own sizing.
        if (width > 0 && height > 0) options = options.override(width, height)
        // The radius is truncated to whole pixels, so 2.7 becomes 2. CenterCrop runs first, so the
        // corners are rounded on the cropped image.
        if (rounder > 0) options = options.transform(CenterCrop(), RoundedCorners(rounder.toInt()))
        if (isDownload) {
            // Download takes priority over isGif, so a GIF URI with isDownload true still yields a
            // single static Bitmap.
            Glide.with(imageView).asBitmap().load(uri).apply(options).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    listener?.onLoadComplete(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    listener?.onLoadFailed()
                }

                // No view shows this bitmap, because it went to the listener, so there is nothing
                // to release when the request is cleared.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        } else if (isGif) {
            Glide.with(imageView).asGif().load(uri).apply(options).into(imageView)
        } else {
            Glide.with(imageView).load(uri).apply(options).into(imageView)
        }
    }
}
