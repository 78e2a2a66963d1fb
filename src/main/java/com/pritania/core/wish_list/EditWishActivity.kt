/*
 * Lets the user write a wish, attach a cropped image and submit both, switching the screen between
 * an edit form and a success panel. Tapping the image checks storage permission and opens the
 * gallery. The picked Uri goes to UCrop, which writes into a fixed cache file, and that file goes
 * to viewModel.verifyImg while a loading dialog shows; the uploadImgResult observer then closes
 * the dialog and stores the returned sourceImg. Submitting needs non-empty text and sourceImg, may
 * first require a rewarded video when AdConfig.OPEN_AD is set, and addWishResult swaps the panels.
 * mDestination must be set in initData before any crop starts.
 */
package com.pritania.core.wish_list

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.silas.toast.ToastUtil
import com.pritania.BaseActivity
import com.pritania.R
import com.pritania.cache.SpWishList
import com.pritania.core.wish_list.entity.ImageBean
import com.pritania.dialog.LoadingDialog
import com.pritania.listener.OnFastClickListener
import com.pritania.util.ImageUtils
import com.pritania.util.MediaPlayerUtil
import com.pritania.util.PermissionUtil
import com.pritania.util.Util
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls
import com.sw.basiclib.advertisement.config.AdConfig
import com.yalantis.ucrop.UCrop

import java.io.File

class EditWishActivity : BaseActivity() {
    /**
     * Shown in handleCropResult and cancelled by the uploadImgResult observer on every emission,
     * whether or not an image came back.
     */
    private var upLoadImgDialog: LoadingDialog? = null
    /**
     * Set to true only when addWishResult reports success and never reset, so after the first
     * successful submit every tap on tvContinue clears the form.
     */
    private var isSuccess = false

    private val toolbar: Toolbar by lazy {
        findViewById(R.id.toolbar)
    }
    private val titleView: TextView by lazy {
        toolbar.findViewById(R.id.tv_title_name)
    }
    private val clEditMain: ConstraintLayout by lazy {
        findViewById(R.id.cl_edit)
    }
    private val ivRule2: ImageView by lazy {
        findViewById(R.id.iv_rule_2)
    }
    private val ivWishList: ImageView by lazy {
        findViewById(R.id.iv_wish_list)
    }
    private val clMyWishList: ConstraintLayout by lazy {
        findViewById(R.id.cl_my_wish_list)
    }
    private val etContent: EditText by lazy {
        findViewById(R.id.et_content)
    }
    private val rlConfirm: RelativeLayout by lazy {
        findViewById(R.id.rl_confirm)
    }
    private val ivRule: ImageView by lazy {
        findViewById(R.id.iv_rule_1)
    }
    private val llSuccess: LinearLayout by lazy {
        findViewById(R.id.ll_success)
    }
    private val tvContinue: TextView by lazy {
        findViewById(R.id.tv_continue)
    }
    private val tvSeeWishList: TextView by lazy {
        findViewById(R.id.tv_see_wish_list)
    }
    private val ivImage: ImageView by lazy {
        findViewById(R.id.iv_img)
    }
    private val viewModel: WishListViewModel by lazy {
        ViewModelProvider(this).get(WishListViewModel::class.java)
    }

    /**
     * Assigned in initData, which initLayout calls; startCropActivity and handleCropResult read it
     * and would throw if reached earlier. Every crop overwrites the same cacheDir/cropImage.jpeg.
     */
    private lateinit var mDestination: Uri
    /**
     * Matched in onActivityResult to tell gallery results apart from UCrop's own REQUEST_CROP.
     */
    private val REQUEST_CODE_PICK_PIC = 10086
    private var content: String? = ""

    /**
     * Holds the image reference from the last successful upload result; checkContent rejects
     * submission while it is empty.
     */
    var sourceImg: String = ""
    override fun getLayout(): Int {
        return R.layout.activity_edit_wish
    }

    override fun initLayout() {
        // Null when the extra is absent, and initThisView then leaves the field empty.
        content = intent.getStringExtra(WISH_CONTENT)
        initData()
        initThisView()
        initListener()
        initResponseListener()
    }

    private fun initData() {
        mDestination = Uri.fromFile(File(cacheDir, "cropImage.jpeg"))
        upLoadImgDialog = LoadingDialog(this)
    }

    private fun initThisView() {
        titleView.text = "心愿单"
        if (!TextUtils.isEmpty(content)) {
            etContent.setText(content)
        }
        // Starts with no image and shows the upload placeholder, so checkContent fails until an
        // upload succeeds.
        sourceImg = ""
        ivImage.setImageResource(R.mipmap.ic_complaint_upload)
    }

    private fun initListener() {
        ivImage.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                pickFromGallery()
            }

        })
        toolbar.setNavigationOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                Util.hintKeyBoards(view)
                finish()
            }

        })
        rlConfirm.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                if (checkContent()){
                    if (AdConfig.OPEN_AD) {
                        // With ads enabled, the wish is added only inside onReward, so closing the
                        // ad without a reward submits nothing. The text and sourceImg are read
                        // when onReward runs, not when the button was tapped.
                        MediaPlayerUtil.showRewardVideoAd(this@EditWishActivity,4, object : RewardVideoAdCallBackImpls() {
                            override fun onReward() {
                                viewModel.addWishes(etContent.text.trim().toString(), sourceImg)
                            }
                        })
                    } else {
                        viewModel.addWishes(etContent.text.trim().toString(), sourceImg)
                    }
                }
            }

        })
        tvContinue.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                // After a successful submit, text and image are cleared for a new wish. Otherwise
                // the panels are only swapped back, keeping both.
                if (isSuccess){
                    etContent.text.clear()
                    clEditMain.visibility = View.VISIBLE
                    llSuccess.visibility = View.GONE
                    sourceImg = ""
                    ivImage.setImageResource(R.mipmap.ic_complaint_upload)
                }else{
                    clEditMain.visibility = View.VISIBLE
                    llSuccess.visibility = View.GONE
                }
            }
        })
        clMyWishList.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                toLinkPageNormal(WishListActivity::class.java)
            }
        })
        tvSeeWishList.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                // Unlike clMyWishList, this also finishes this screen, so going back from the list
                // does not return to the success panel.
                toLinkPageNormal(WishListActivity::class.java)
                finish()
            }

        })
        ivRule.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                toLinkPageNormal(WishRuleActivity::class.java)
            }

        })
        ivRule2.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                toLinkPageNormal(WishRuleActivity::class.java)
            }

        })
    }

    private fun initResponseListener() {
        viewModel.uploadImgResult.observe(this, Observer { bean: ImageBean? ->
            if (upLoadImgDialog != null) {
                upLoadImgDialog!!.cancel()
            }
            // A null bean or an empty sourceImg keeps the previous sourceImg and image, so a
            // failed upload leaves the earlier image in place.
            if (bean != null && !TextUtils.isEmpty(bean.sourceImg)) {
                sourceImg = bean.sourceImg!!
                ImageUtils.loadImg(ivImage, sourceImg)
            }
        })
        viewModel.addWishResult.observe(this, Observer { success: Boolean ->
            if (success) {
                isSuccess = true
                // Records in SpWishList that a wish was made today, before the success panel is
                // shown.
                SpWishList.addTodayWish(true)
                clEditMain.visibility = View.GONE
                llSuccess.visibility= View.VISIBLE
            } else {
                // On failure the form stays visible with its text and image intact, so the user
                // can resubmit.
                clEditMain.visibility = View.VISIBLE
                llSuccess.visibility= View.GONE
            }
        })
        viewModel.hasUnreadWishResult.observe(this, Observer { hasUnread: Boolean ->
            if (hasUnread) {
                // Picks the list icon by whether unread wishes exist. hasUnreadWish in onResume
                // drives this.
                ivWishList.setImageResource(R.mipmap.ic_wish_list)
            } else {
                ivWishList.setImageResource(R.mipmap.ic_wish_list_no)
            }
        })
    }

    private fun checkContent(): Boolean {
        // Trimmed first, so whitespace-only input such as "   " counts as empty.
        val wish: CharSequence = etContent.text.trim()
        if (wish.isEmpty()) {
            ToastUtil.show("请输入愿望清单内容")
            return false
        }
        val source: CharSequence = sourceImg.trim()
        if (source.isEmpty()) {
            ToastUtil.show("请上传图片")
            return false
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the unread state on every resume, including on return from WishListActivity.
        viewModel.hasUnreadWish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Runs when an existing instance is reused; getIntent is not updated here. A null or empty
        // extra leaves the current text unchanged.
        content = intent?.getStringExtra(WISH_CONTENT)
        if (!TextUtils.isEmpty(content)) {
            etContent.setText(content)
        }
    }

    private fun pickFromGallery() {
        // When checkPermission returns false, no picker opens on this tap.
        if (PermissionUtil().checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, "选择图片需要存储权限")) {
            val intent = Intent(Intent.ACTION_PICK, null)
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            startActivityForResult(intent, REQUEST_CODE_PICK_PIC)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_PICK_PIC) {
            // A cancelled pick gives no data Uri, so nothing follows.
            if (data != null && data.data != null) {
                startCropActivity(data.data!!)
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            // UCrop reports a failed crop through the result code of its own request
            if (resultCode == UCrop.RESULT_ERROR) {
                // An error result without data is dropped silently.
                if (data != null) {
                    handleCropError(data)
                }
            } else if (data != null) {
                // Any non-error result that carries data reaches here, and handleCropResult then
                // depends on UCrop.getOutput being non-null.
                handleCropResult(data)
            }
        }
    }

    /**
     * Crops to JPEG at quality 70 with a free aspect ratio and the bottom controls hidden. The
     * result is scaled down to fit within 900 by 900 pixels, so an 1800 by 1200 selection comes
     * out as 900 by 600.
     */
    private fun startCropActivity(sourceUri: Uri) {
        val options = UCrop.Options()
        options.setToolbarColor(resources.getColor(R.color.black))
        options.setStatusBarColor(resources.getColor(R.color.black))
        options.setHideBottomControls(true)
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        options.setCompressionQuality(70)
        options.setFreeStyleCropEnabled(true)
        val uCrop = UCrop.of(sourceUri, mDestination).withMaxResultSize(900, 900).withOptions(options)
        uCrop.start(this)
    }

    private fun handleCropResult(result: Intent) {
        val resultUri = UCrop.getOutput(result)
        if (resultUri != null) {
            // Passes mDestination rather than resultUri; both name the file UCrop wrote, since
            // mDestination was its output. The dialog opens after the upload request is made.
            viewModel.verifyImg(mDestination)
            if (upLoadImgDialog != null) {
                upLoadImgDialog!!.show()
            }
        } else {
            ToastUtil.show("无法剪切选择图片")
        }
    }

    private fun handleCropError(result: Intent) {
        // Shows UCrop's error message when one is present, and a fixed message otherwise.
        val cropError = UCrop.getError(result)
        if (cropError != null) {
            ToastUtil.show(cropError.message)
        } else {
            ToastUtil.show("无法剪切选择图片")
        }
    }

    companion object {
        private const val WISH_CONTENT = "wish_content"

        @JvmStatic
        fun start(context: Context, content: String) {
            context.startActivity(Intent(context, EditWishActivity::class.java).putExtra(WISH_CONTENT, content))
        }
    }
}
