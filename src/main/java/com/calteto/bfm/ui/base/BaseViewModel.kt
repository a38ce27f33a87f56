/*
 * Common parent type for the app's view models; it adds nothing to ViewModel.
 */
package com.calteto.bfm.ui.base

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel()
