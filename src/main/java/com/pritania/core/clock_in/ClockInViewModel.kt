/*
 * Holds the clock-in list in a LiveData that is created on first access. getClockInList starts
 * loadClockInList in viewModelScope, so the load stops when the ViewModel is cleared.
 */
package com.pritania.core.clock_in

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritania.entity.ClockInBean
import kotlinx.coroutines.launch

/**
 * 打卡列表，已安装应用的在前；失败为 null
 */
class ClockInViewModel : ViewModel() {

    val clockInResult by lazy { MutableLiveData<List<ClockInBean>>() }

    fun getClockInList(map: HashMap<String, Any>) {
        viewModelScope.launch { loadClockInList(map) }
    }
}
