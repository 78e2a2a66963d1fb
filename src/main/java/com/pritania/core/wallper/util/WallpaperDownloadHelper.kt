/*
 * Downloads an image URL with OkHttp on a new thread and writes the bytes into the shared Pictures
 * collection through MediaStore. Any IOException thrown by insertToGallery reaches the catch in
 * saveImageToGallery. Every failure there becomes one user-facing message. Results reach
 * OnSaveCallback on the main thread.
 */
package com.pritania.core.wallper.util

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import com.silas.log.KLog
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import kotlin.concurrent.thread

/**
 * 下载壁纸并通过 MediaStore 存入相册
 */
object WallpaperDownloadHelper {

    interface OnSaveCallback {
        fun onSuccess()
        fun onFail(message: String)
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Downloads on a worker thread; the callback runs on the main thread.
     */
    fun saveImageToGallery(context: Context, url: String?, callback: OnSaveCallback) {
        // A null or empty URL fails at once on the calling thread, without going through the
        // handler.
        if (url.isNullOrEmpty()) {
            callback.onFail("图片地址无效")
            return
        }
        // The application context lets the worker thread run on without holding the calling
        // screen.
        val appContext = context.applicationContext
        thread {
            val error = try {
                OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    // A missing Content-Type header defaults to image/jpeg.
                    insertToGallery(appContext, response.body!!.bytes(), response.header("Content-Type") ?: "image/jpeg")
                }
                null
            } catch (e: Exception) {
                KLog.e("saveImageToGallery error: ${e.message}")
                "保存失败，请稍后重试"
            }
            mainHandler.post { if (error == null) callback.onSuccess() else callback.onFail(error) }
        }
    }

    private fun insertToGallery(context: Context, bytes: ByteArray, mimeType: String) {
        // The extension follows the MIME type. image/png gives wallpaper_<millis>.png, and
        // anything else, including image/webp, gives .jpg.
        val name = "wallpaper_${System.currentTimeMillis()}." + if (mimeType.contains("png")) "png" else "jpg"
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name)
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 写完前标记为 pending，相册不显示半张图
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            values.put(MediaStore.Images.Media.IS_PENDING, 1)
        } else {
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            dir.mkdirs()
            // Before Android Q the path is set directly in DATA, under the public Pictures
            // directory, which is created if missing.
            values.put(MediaStore.Images.Media.DATA, File(dir, name).absolutePath)
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw IOException("insert failed")
        (resolver.openOutputStream(uri) ?: throw IOException("no stream")).use { it.write(bytes) }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val done = ContentValues()
            // Clearing IS_PENDING after the write makes the image visible in the gallery.
            done.put(MediaStore.Images.Media.IS_PENDING, 0)
            resolver.update(uri, done, null, null)
        }
    }
}
