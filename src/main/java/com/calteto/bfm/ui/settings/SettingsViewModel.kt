/*
 * Exposes the push-notification switch for the settings screen, stored through PushUseCase.
 */
package com.calteto.bfm.ui.settings

import com.calteto.bfm.network.usecase.PushUseCase
import com.calteto.bfm.ui.base.BaseViewModel

import javax.inject.Inject

class SettingsViewModel @Inject constructor(private val pushUseCase: PushUseCase) : BaseViewModel() {


    /**
     * There is no backing field, so every read asks pushUseCase again.
     */
    var allowNotifications: Boolean
        get() = pushUseCase.isPushEnable()
        set(newsVal) {
            pushUseCase.setPushEnable(newsVal)
        }

}
