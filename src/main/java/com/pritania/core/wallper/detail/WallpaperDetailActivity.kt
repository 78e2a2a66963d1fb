/*
 * Shows one wallpaper at full size and lets the user save it. start puts the image URL and name
 * into the Intent extras, and onCreate reads them back into the two fields that the title, the
 * image and the download button then use. A tap on download checks the URL first. Below Android 10
 * it asks for write-storage permission when that is missing, and otherwise it calls doDownload. A
 * granted permission result also leads to doDownload, which hands the URL to
 * WallpaperDownloadHelper and shows a toast with the outcome.
 */
package com.pritania.core.wallper.detail

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.silas.toast.ToastUtil
import com.pritania.R
import com.pritania.core.wallper.util.WallpaperDownloadHelper
import com.pritania.util.ImageUtils

import kotlin.jvm.JvmStatic

/**
 * 壁纸大图查看页
 * 持有成员变量: imgUrl, name
 */
class WallpaperDetailActivity : AppCompatActivity() {

    companion object {
        private const val KEY_IMG_URL = "key_img_url"
        private const val KEY_NAME = "key_name"
        /**
         * Matched in onRequestPermissionsResult to tell this storage prompt apart from other
         * permission results.
         */
        private const val REQUEST_CODE_STORAGE = 1001

        @JvmStatic
        fun start(context: Context?, imgUrl: String?, name: String?) {
            // A null context makes start do nothing, so no page opens.
            context ?: return
            val intent = Intent(context, WallpaperDetailActivity::class.java)
            intent.putExtra(KEY_IMG_URL, imgUrl)
            intent.putExtra(KEY_NAME, name)
            context.startActivity(intent)
        }
    }

    /**
     * Both fields are set once in onCreate from the launching Intent and may stay null;
     * onClickDownload and doDownload read imgUrl later.
     */
    private var imgUrl: String? = null
    private var name: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallpaper_detail_old)

        imgUrl = intent?.getStringExtra(KEY_IMG_URL)
        name = intent?.getStringExtra(KEY_NAME)

        val ivWallpaper = findViewById<ImageView>(R.id.iv_wallpaper_detail)
        val tvTitle = findViewById<TextView>(R.id.tv_detail_title)
        val ivBack = findViewById<ImageView>(R.id.iv_detail_back)
        val tvDownload = findViewById<TextView>(R.id.tv_detail_download)

        // 标题
        tvTitle.text = if (TextUtils.isEmpty(name)) "壁纸详情" else name

        // 加载大图
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageUtils.loadImg(ivWallpaper, imgUrl)
        } else {
            // With no URL a placeholder mipmap is shown instead; the download button is still
            // wired but onClickDownload rejects the tap.
            ivWallpaper.setImageResource(R.mipmap.ic_head_normal)
        }

        // 返回
        ivBack.setOnClickListener { finish() }

        // 下载监听
        tvDownload.setOnClickListener { onClickDownload() }
    }

    private fun onClickDownload() {
        if (TextUtils.isEmpty(imgUrl)) {
            ToastUtil.show("图片地址无效，无法下载")
            return
        }
        // Android 10 以下需要存储权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !hasStoragePermission()) {
            // The download does not continue here; it resumes from onRequestPermissionsResult once
            // the user answers the prompt.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                REQUEST_CODE_STORAGE
            )
            return
        }
        doDownload()
    }

    private fun doDownload() {
        ToastUtil.show("开始下载...")
        WallpaperDownloadHelper.saveImageToGallery(
            this@WallpaperDetailActivity,
            imgUrl,
            object : WallpaperDownloadHelper.OnSaveCallback {
                override fun onSuccess() {
                    // The callback may arrive after the user has left the page, so the toast is
                    // skipped while the activity is finishing.
                    if (!isFinishing) ToastUtil.show("已保存到相册")
                }
                override fun onFail(message: String) {
                    if (!isFinishing) ToastUtil.show(message)
                }
            }
        )
    }

    private fun hasStoragePermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_STORAGE) {
            // An empty grantResults, which the system delivers when the request is interrupted,
            // counts as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                doDownload()
            } else {
                ToastUtil.show("未授予存储权限，无法保存图片")
            }
        }
    }
}
