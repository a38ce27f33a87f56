/*
 * Keeps the news redirect permission in two forms: a choice stored in preferences, and a LiveData
 * value that the fragment observes and that starts at false.
 */
package com.calteto.bfm.ui.news

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calteto.bfm.utils.SharedPreferencesHelper
import javax.inject.Inject

class NewsViewModel @Inject constructor(
    private val sharedPreferencesHelper: SharedPreferencesHelper
) : ViewModel() {

    /**
     * The getter always reads from preferences, so the backing field set here is never read back.
     */
    var alwaysAllowRedirect: Boolean = false
        get() = sharedPreferencesHelper.getValue("ALLOW_REDIRECT", false)
        set(value) {
            field = value
            sharedPreferencesHelper.saveValue("ALLOW_REDIRECT", value)
        }

    var allowRedirect: MutableLiveData<Boolean> = object : MutableLiveData<Boolean>(false) {}
}
