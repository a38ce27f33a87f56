package com.calteto.bfm.ui.news

import android.content.DialogInterface
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.calteto.bfm.R
import com.calteto.bfm.databinding.FragmentConfirmationRedirectBinding
import com.calteto.bfm.ui.base.BaseBottomSheetDialogFragment
import com.calteto.bfm.ui.base.viewBinding
import com.calteto.bfm.ui.news.di.NewsComponent

class ConfirmationBottomSheetFragment : BaseBottomSheetDialogFragment(R.layout.fragment_confirmation_redirect) {

    private val binding by viewBinding(FragmentConfirmationRedirectBinding::bind)

    /**
     * Shares the parent fragment's NewsViewModel, so the parent sees the choice; the parent's
     * factory makes it should the sheet come first. requireParentFragment() throws if the sheet
     * has no parent fragment.
     */
    private val viewModel by viewModels<NewsViewModel>(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { (requireParentFragment() as NewsFragment).viewModelProviderFactory }
    )

    lateinit var subcomponent: NewsComponent

    override fun bind() {
        binding.btnContinue.setOnClickListener {
            // The "always" setting is saved only when checked; unchecked leaves any earlier
            // setting untouched.
            if (binding.checkboxAlwaysRedirect.isChecked) {
                viewModel.alwaysAllowRedirect = true
            }
            // Must be set before dismiss(), or onDismiss would still see false and navigate away.
            viewModel.allowRedirect.value = true
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Redirect was declined: fall back to the broadcast screen
        if (viewModel.allowRedirect.value == false) {
            findNavController().navigate(R.id.broadcastFragment)
        }
        super.onDismiss(dialog)
    }

    companion object {
        const val TAG = "ConfirmationBottomSheetFragment"
        fun newInstance() = ConfirmationBottomSheetFragment()
    }
}
