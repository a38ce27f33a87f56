/*
 * Shows the news site in a WebView once loading has been allowed, or otherwise asks for
 * confirmation in a bottom sheet. bind() observes the view model's allowRedirect LiveData and,
 * when allowed, sets up the WebView client and loads the page. The isPaused flag is set by
 * onResume/onPause and read by the WebView client's callbacks. Those callbacks share the progress
 * bar and the swipe-refresh spinner so that only one loading indicator shows at a time.
 */
package com.calteto.bfm.ui.news

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import com.calteto.bfm.R
import com.calteto.bfm.databinding.FragmentNewsBinding
import com.calteto.bfm.ui.base.BaseFragment
import com.calteto.bfm.ui.base.ViewModelProviderFactory
import com.calteto.bfm.ui.base.viewBinding
import com.calteto.bfm.ui.main.MainActivity
import com.calteto.bfm.ui.news.di.NewsComponent
import javax.inject.Inject

class NewsFragment : BaseFragment(R.layout.fragment_news) {

    private lateinit var subcomponent: NewsComponent

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProviderFactory

    private var webView: WebView? = null

    val viewModel: NewsViewModel by viewModels {
        viewModelProviderFactory
    }

    private val binding: FragmentNewsBinding by viewBinding(FragmentNewsBinding::bind)

    /**
     * Starts true, so page callbacks leave the indicators alone until the first onResume.
     */
    private var isPaused: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that viewModelProviderFactory is set before
        // viewModel can be read. The cast throws if the host activity is not a MainActivity.
        subcomponent = (activity as MainActivity).mainSubComponent.newsSubcomponent().build()
        subcomponent.inject(this)
        super.onCreate(savedInstanceState)
        enableBackButtonPressedListener()
    }

    override fun bind() {
        webView = binding.webView
        viewModel.allowRedirect.observe(viewLifecycleOwner) {
            // Loading goes ahead if the stored choice or the emitted value is true. With the
            // initial emitted value of false and nothing stored, the confirmation sheet is shown
            // instead.
            if (viewModel.alwaysAllowRedirect || it) {
                initWebView(binding.webView)
                binding.webView.visibility = View.VISIBLE
                binding.webView.loadUrl("https://www.bfm.ru/news")
            } else {
                ConfirmationBottomSheetFragment.newInstance().show(
                    childFragmentManager,
                    "ConfirmationBottomSheetFragment"
                )
            }
        }
        val swiperefresh = binding.swiperefresh
        // The !! throws if the fragment has no context when bind runs.
        swiperefresh.setColorSchemeColors(context?.getColor(R.color.accent)!!)
        swiperefresh.setOnRefreshListener {
            // The spinner is turned off again in onPageFinished.
            binding.webView.reload()
        }
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
        isPaused = false
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
        isPaused = true
    }

    override fun onDestroy() {
        // Loading is stopped and the WebView destroyed, and the reference is cleared so that any
        // later lifecycle call on it does nothing.
        webView?.stopLoading()
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun initWebView(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = createWebViewClient()
    }

    private fun createWebViewClient() = object : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // While paused, and while the swipe spinner already shows that a reload is running,
            // the progress bar stays hidden.
            if (isPaused) return
            if (binding.swiperefresh.isRefreshing) return
            binding.progress.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (isPaused) return
            // This ends whichever indicator was shown. For example, after a pull-to-refresh the
            // spinner is on and onPageStarted returned early, so only the spinner is cleared.
            if (binding.swiperefresh.isRefreshing) {
                binding.swiperefresh.isRefreshing = false
            } else {
                binding.progress.visibility = View.GONE
            }
        }

        // Keeps every navigation inside this WebView
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            view?.loadUrl(request?.url.toString())
            // Returning true tells the WebView that the navigation was handled here.
            return true
        }
    }

    override fun onBackButtonPressed(): BackButtonResult {
        // Back first steps through the WebView's history. Only when that history is empty is the
        // press left for default handling.
        return if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            BackButtonResult.CLICK_DROPPED
        } else {
            BackButtonResult.CLICK_UNCONSUMED
        }
    }
}
