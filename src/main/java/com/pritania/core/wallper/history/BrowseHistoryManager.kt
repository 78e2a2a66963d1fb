/*
 * Keeps a most-recent-first list of viewed products as one Gson JSON string stored under a single
 * key through SPUtils. Each addRecord reads the whole list, edits it and writes it all back.
 */
package com.pritania.core.wallper.history

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.silas.log.KLog
import com.sw.basiclib.entity.Product
import com.sw.basiclib.utils.SPUtils

/**
 * 壁纸浏览历史管理器（SP 本地存储，最多记录 30 条）
 */
object BrowseHistoryManager {
    private const val KEY_BROWSE_HISTORY = "wallpaper_browse_history"
    private const val MAX_SIZE = 30
    private val gson = Gson()

    fun addRecord(product: Product?) {
        product ?: return
        try {
            // Records with the same pid are removed before the new one is inserted, so a re-viewed
            // item moves to the head; for example, [A,B,C] plus B gives [B,A,C].
            val list = getRecords().toMutableList()
            // 去重
            list.removeAll { it.pid == product.pid }
            // 插到头部
            list.add(0, product)
            // 限制大小
            val result = if (list.size > MAX_SIZE) list.subList(0, MAX_SIZE) else list
            // At most 30 entries are saved; with 30 stored and a new pid, the list briefly holds
            // 31 and the oldest one at the end is dropped.
            SPUtils.put(KEY_BROWSE_HISTORY, gson.toJson(result))
        } catch (e: Exception) {
            KLog.e("BrowseHistoryManager addRecord error: ${e.message}")
        }
    }

    fun getRecords(): List<Product> {
        return try {
            val json = SPUtils.get(KEY_BROWSE_HISTORY, "") as? String
            if (json.isNullOrEmpty()) return emptyList()
            val type = object : TypeToken<List<Product>>() {}.type
            // A parse failure or a non-string value yields an empty list, so a corrupt entry reads
            // as no history until the next addRecord overwrites it.
            gson.fromJson(json, type) ?: emptyList()
        } catch (e: Exception) {
            KLog.e("BrowseHistoryManager getRecords error: ${e.message}")
            emptyList()
        }
    }

    fun clear() {
        try {
            SPUtils.remove(KEY_BROWSE_HISTORY)
        } catch (e: Exception) {
            KLog.e("BrowseHistoryManager clear error: ${e.message}")
        }
    }
}
