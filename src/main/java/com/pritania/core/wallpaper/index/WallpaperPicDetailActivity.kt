/*
 * Shows one wallpaper image and saves it to the gallery on request. start packs the image URL and
 * name into the intent, and initLayout reads them back, titles the toolbar and loads the image or
 * a placeholder. A download tap first checks the URL. Below Android 10 it asks for write-storage
 * permission if that is missing and resumes in onRequestPermissionsResult; otherwise it goes
 * straight to WallpaperDownloadHelper. The helper's callbacks show a result toast unless the
 * activity is finishing.
 */
package com.pritania.core.wallpaper.index

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.silas.toast.ToastUtil
import com.pritania.BaseActivity
import com.pritania.R
import com.pritania.core.wallper.util.WallpaperDownloadHelper
import com.pritania.util.ImageUtils

class WallpaperPicDetailActivity : BaseActivity() {

    private var imgUrl: String? = null
    private var name: String? = null

    companion object {
        private const val KEY_IMG_URL = "key_img_url"
        private const val KEY_NAME = "key_name"
        private const val REQUEST_CODE_STORAGE = 1001

        /**
         * 跳转到壁纸/图片详情页
         */
        @JvmStatic
        fun start(context: Context?, imgUrl: String?, name: String?) {
            // A null context does nothing and reports nothing, so the caller gets no sign that the
            // page did not open.
            if (context == null) return
            val intent = Intent(context, WallpaperPicDetailActivity::class.java)
            intent.putExtra(KEY_IMG_URL, imgUrl)
            intent.putExtra(KEY_NAME, name)
            context.startActivity(intent)
        }
    }

    override fun initLayout() {
        imgUrl = intent?.getStringExtra(KEY_IMG_URL)
        name = intent?.getStringExtra(KEY_NAME)

        // A null or empty name falls back to a default title.
        initToolBar(if (TextUtils.isEmpty(name)) "壁纸详情" else name, "", null)

        val ivDetail = findViewById<ImageView>(R.id.iv_wallpaper_detail)
        val tvDownload = findViewById<TextView>(R.id.tv_detail_download)

        // TextUtils.isEmpty treats null and "" alike, so a missing extra shows the placeholder
        // instead of calling the loader.
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageUtils.loadImg(ivDetail, imgUrl)
        } else {
            ivDetail.setImageResource(R.mipmap.ic_head_normal)
        }

        tvDownload.setOnClickListener {
            onClickDownload()
        }
    }

    /**
     * 点击下载按钮：先申请存储权限，再保存到相册
     */
    private fun onClickDownload() {
        if (TextUtils.isEmpty(imgUrl)) {
            ToastUtil.show("图片地址无效，无法下载")
            return
        }

        // Android 10 以下需要申请 WRITE_EXTERNAL_STORAGE
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !hasStoragePermission()) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                REQUEST_CODE_STORAGE
            )
            // No download happens on this path. It continues only through
            // onRequestPermissionsResult, and only if the user grants the permission.
            return
        }

        doDownload()
    }

    /**
     * 调用 WallpaperDownloadHelper 将图片保存到相册
     */
    private fun doDownload() {
        ToastUtil.show("开始下载...")
        WallpaperDownloadHelper.saveImageToGallery(
            this,
            imgUrl,
            object : WallpaperDownloadHelper.OnSaveCallback {
                override fun onSuccess() {
                    // The toast is skipped once the activity is finishing.
                    if (!isFinishing) {
                        ToastUtil.show("已保存到相册")
                    }
                }

                override fun onFail(message: String) {
                    if (!isFinishing) {
                        ToastUtil.show(message)
                    }
                }
            }
        )
    }

    /**
     * 检查写入外部存储权限
     */
    private fun hasStoragePermission(): Boolean {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for other request codes are left to the superclass call above.
        if (requestCode == REQUEST_CODE_STORAGE) {
            // An empty grantResults array, which Android delivers when the request is interrupted,
            // counts as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                doDownload()
            } else {
                ToastUtil.show("未授予存储权限，无法保存图片")
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_wallpaper_pic_detail
    }

}
