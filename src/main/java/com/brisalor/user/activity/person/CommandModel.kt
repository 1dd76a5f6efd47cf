/*
 * Provides a process-wide CommandModel instance that exposes a mutable string command holder of
 * type HookMutableLiveData.
 */
package com.brisalor.user.activity.person

import androidx.lifecycle.ViewModel
import com.soldebex.app.user.map.util.HookMutableLiveData

class CommandModel: ViewModel() {

    companion object {
        @JvmStatic
        val instance: CommandModel by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            CommandModel()
        }
    }

    var command:HookMutableLiveData<String> = HookMutableLiveData()
}
