/*
 * Hosts a two-tab screen: a ViewPager2 whose pages come from WallpaperTabAdapter, linked to a
 * TabLayout whose tabs use a custom icon-and-label view. Each tab's look is set when it is
 * created, with the first tab marked checked. After that, the selection listener swaps between
 * checked and normal icons, taken from parallel arrays indexed by tab position. On creation it
 * also starts a tourist login through LoginViewModel when SpUser reports that no one is logged in.
 */
package com.pritania.core.wallper

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.silas.log.KLog
import com.pritania.R
import com.pritania.core.login.LoginViewModel
import com.pritania.core.wallper.adapter.WallpaperTabAdapter
import com.pritania.plugs.login.ThreePlatformUserInfoEntity
import com.pritania.util.CommonUtil
import com.pritania.util.DeviceUtils
import com.sw.basiclib.cache.user.SpUser
import com.sw.basiclib.enums.LoginPlatform

/**
 * 壁纸主界面：ViewPager2 + TabLayout，包含“壁纸”和“我的”
 */
class WallpaperMainActivity : AppCompatActivity() {

    /**
     * These are assigned in onCreate before initViewPager runs, since that method reads both.
     */
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2

    /**
     * The provider is looked up lazily, so it is only touched when a tourist login is actually
     * needed.
     */
    private val loginViewModel: LoginViewModel by lazy {
        ViewModelProvider(this)[LoginViewModel::class.java]
    }

    /**
     * tabTitles, tabNormalIcons and tabCheckedIcons are read by the same tab position. They must
     * keep the same length and order, and updateTabView uses tabTitles.size as its bound.
     */
    private val tabTitles = arrayOf("壁纸", "我的")

    private val tabNormalIcons = intArrayOf(
        R.mipmap.icon_pic,
        R.mipmap.icon_mine
    )

    private val tabCheckedIcons = intArrayOf(
        R.mipmap.icon_pic_checked,
        R.mipmap.icon_mine_checked
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallpaper_main)
        viewPager = findViewById(R.id.vp_wallpaper)
        tabLayout = findViewById(R.id.tab_wallpaper)

        initViewPager()
        autoTouristLoginIfNeeded()
    }

    private fun initViewPager() {
        viewPager.adapter = WallpaperTabAdapter(this)
        // Swiping is off, so pages change only when a tab is tapped.
        viewPager.isUserInputEnabled = false
        //ViewPager2 的预缓存页数
        viewPager.offscreenPageLimit = 2

        // The mediator builds one tab for each adapter page when attached, so the arrays must have
        // an entry for every page the adapter reports.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.customView = createTabView(position)
        }.attach()

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // The listener is added after attach, so the first tab's initial selection never passed
        // through it; this applies the checked state directly.
        tabLayout.getTabAt(0)?.let { updateTabView(it, true) }
    }

    private fun createTabView(position: Int): View {
        val view = layoutInflater.inflate(R.layout.tab_wallpaper, tabLayout, false)
        val ivIcon = view.findViewById<ImageView>(R.id.iv_tab_icon)
        val tvText = view.findViewById<TextView>(R.id.tv_tab_text)

        tvText.text = tabTitles[position]
        // For example, position 0 gets icon_pic_checked with selected text, while position 1 gets
        // icon_mine with unselected text.
        val isSelected = position == 0
        ivIcon.setImageResource(if (isSelected) tabCheckedIcons[position] else tabNormalIcons[position])
        tvText.isSelected = isSelected
        return view
    }

    private fun updateTabView(tab: TabLayout.Tab, selected: Boolean) {
        val pos = tab.position
        // This skips a tab whose position is -1 or lies beyond the arrays, which would otherwise
        // index out of range.
        if (pos < 0 || pos >= tabTitles.size) return
        val view = tab.customView ?: return
        val ivIcon = view.findViewById<ImageView>(R.id.iv_tab_icon)
        val tvText = view.findViewById<TextView>(R.id.tv_tab_text)

        ivIcon?.setImageResource(if (selected) tabCheckedIcons[pos] else tabNormalIcons[pos])
        tvText?.isSelected = selected
    }

    private fun autoTouristLoginIfNeeded() {
        // Returns early when a login already exists, so a tourist login is only attempted without
        // one.
        if (SpUser.checkLogin()) return
        try {
            val entity = ThreePlatformUserInfoEntity(
                DeviceUtils.getDeviceId(this),
                CommonUtil.genUid(),
                "http://www.avatars.example/static/head/black_head.png",
                LoginPlatform.Tourist
            )
            loginViewModel.login(entity, this)
        } catch (e: Exception) {
            KLog.e("WallpaperMainActivity autoTouristLogin error: ${e.message}")
        }
    }
}
