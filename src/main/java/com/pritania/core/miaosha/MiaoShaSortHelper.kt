/*
 * Moves the items in each inner list of a SnapUpDetailsBean that match an installed app to the
 * front. The matched items and the unmatched items each keep their original relative order. The
 * lists are changed in place, and the same bean is returned.
 */
package com.pritania.core.miaosha

import android.text.TextUtils
import com.silas.log.KLog
import com.pritania.model.bean.SnapUpDetailsBean
import com.pritania.util.InstallAppHelper
import kotlin.jvm.JvmStatic

object MiaoShaSortHelper {

    /**
     * 已安装的应用 置顶
     */
    @JvmStatic
    fun sort(bean: SnapUpDetailsBean): SnapUpDetailsBean {

        // Each outer entry is sorted separately. An exception in one entry is logged, and the loop
        // continues with the next entry.
        bean.data.list.forEach { outItem ->
            val items = outItem.item
            try {
                if (InstallAppHelper.getInstalledApplicationInfo() != null && InstallAppHelper.getInstalledApplicationInfo().size > 0 && items != null) {
                    val installedItems = ArrayList<SnapUpDetailsBean.Item>()
                    //从List尾到头遍历，同时从下标0开始赋值，避免置顶造成遍历下标改变
                    for (index in (items.size - 1) downTo 0) {
                        val realName = items[index].realName.trim()
                        if (realName != null && !TextUtils.equals("null", realName) && !TextUtils.isEmpty(realName)) {
                            for (app in InstallAppHelper.getInstalledApplicationInfo()) {
                                val appName = app.appName
                                // An item matches when the installed app name contains the trimmed
                                // realName, so realName "Bao" matches the app name "BaoPay". The
                                // first matching app ends the inner search.
                                if (appName.contains(realName)) {
                                    //先去除改变的数据
                                    val topData = items[index]
                                    // Removing at index leaves all lower indices unchanged, which
                                    // is why the walk runs from the end of the list to the start.
                                    items.removeAt(index)
                                    //再进行置顶操作
                                    installedItems.add(0, topData)
                                    break
                                }
                            }
                        }
                        //赋值
                        if (index == 0) {
                            // For [A,B,C] with B and C installed, installedItems becomes [C] and
                            // then [B,C], so the list ends as [B,C,A]. An empty list never reaches
                            // this step and stays empty.
                            items.addAll(0, installedItems)
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                KLog.e("fuck install error==${e.message}")
            }
        }
        return bean
    }

}
