/*
 * Exposes one lazily created, lock-guarded shared CommandModel whose command field is a
 * HookMutableLiveData carrying String values.
 */
package com.soldebex.app.user.activity.person

import androidx.lifecycle.ViewModel
import com.soldebex.app.user.map.util.HookMutableLiveData

class CommandModel : ViewModel() {

    companion object {
        @JvmStatic
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { CommandModel() }
    }


    var command = HookMutableLiveData<String>()

}
