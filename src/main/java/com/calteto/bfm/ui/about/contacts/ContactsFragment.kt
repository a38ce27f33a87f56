/*
 * Shows the contacts for a selected city, along with that city's logo and social links. The
 * fragment builds its dependency subcomponent from the hosting MainActivity and injects the
 * view-model factory. It then wires LiveData from ContactsViewModel: contacts fill the
 * RecyclerView adapter, the current city sets the title and logo and starts a reload, and the load
 * state toggles the progress bar and list. A city picker bottom sheet reports the user's choice
 * back through provideCity.
 */
package com.calteto.bfm.ui.about.contacts

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import coil.Coil
import coil.request.ImageRequest
import com.calteto.bfm.R
import com.calteto.bfm.data.model.City
import com.calteto.bfm.data.model.Contact
import com.calteto.bfm.databinding.FragmentContactsBinding
import com.calteto.bfm.databinding.ItemContactBinding
import com.calteto.bfm.ui.about.AboutScreens
import com.calteto.bfm.ui.about.contacts.citybottomsheet.CitiesBottomSheetFragment
import com.calteto.bfm.ui.about.contacts.di.ContactsComponent
import com.calteto.bfm.ui.base.BaseFragment
import com.calteto.bfm.ui.base.State
import com.calteto.bfm.ui.base.ViewModelProviderFactory
import com.calteto.bfm.ui.base.createAdapter
import com.calteto.bfm.ui.base.interfaces.AboutCityCallback
import com.calteto.bfm.ui.base.interfaces.IBaseRecyclerAdapter
import com.calteto.bfm.ui.base.viewBinding
import com.calteto.bfm.ui.base.viewHolderFrom
import com.calteto.bfm.ui.main.MainActivity
import com.calteto.bfm.utils.errorImage
import com.calteto.bfm.utils.isDarkTheme
import javax.inject.Inject

class ContactsFragment : BaseFragment(R.layout.fragment_contacts), AboutScreens, AboutCityCallback {

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProviderFactory
    private lateinit var subcomponent: ContactsComponent
    private val binding by viewBinding(FragmentContactsBinding::bind)
    /**
     * Resolved lazily, and the factory lambda reads the injected field, so the view model must not
     * be read before onCreate has run injection.
     */
    internal val viewModel: ContactsViewModel by viewModels { viewModelProviderFactory }
    private val socialYoutube: String = "https://www.youtube.com/c/ExampleRadio"
    private val socialVk: String = "https://vk.com/exampleradio"
    private val socialFacebook: String = "https://www.facebook.com/ExampleRadio"
    private val socialTelegram: String = "https://t.me/exampleradionews"
    private val socialTwitter: String = "https://twitter.com/Example_Radio"

    override fun onCreate(savedInstanceState: Bundle?) {
        // Requires the host to be MainActivity; any other activity makes this cast throw
        // ClassCastException.
        subcomponent = (activity as MainActivity).mainSubComponent
            .contactsSubcomponent()
            .build()
        // Injection runs before super.onCreate so that viewModelProviderFactory is already set
        // when anything reads it; reading it earlier throws UninitializedPropertyAccessException.
        subcomponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getData()
    }

    /**
     * Receives the city picked in the bottom sheet, which is given this fragment as its callback.
     */
    override fun provideCity(city: City) {
        viewModel.updateCity(city)
    }

    override fun bind() {
        // The adapter is assigned before the observers are registered, so the cast in the contacts
        // observer finds this adapter.
        binding.rvContacts.adapter = createContactAdapter()
        binding.tvChangeCity.setOnClickListener {
            // The current city may still be null here if none has been set yet.
            CitiesBottomSheetFragment.newInstance(
                this,
                viewModel.currentCity.value
            )
                .show(childFragmentManager, "CitiesBottomSheetFragment")
        }

        viewModel.contacts.observe(viewLifecycleOwner) {
            (binding.rvContacts.adapter as IBaseRecyclerAdapter<Contact>).setItems(it)
        }
        viewModel.currentCity.observe(viewLifecycleOwner) { city ->
            binding.tvCity.text = city.name
            // Each city emission reloads data, so the contacts follow a city change; this is on
            // top of the load started in onViewCreated.
            viewModel.getData()
            // Load the city logo matching the current theme, if one is set
            if (if (requireContext()
                    .isDarkTheme()) city.logo_dark.isNotEmpty() else city.logo.isNotEmpty()
            ) {
                // Reached only when the logo for the active theme is non-empty; otherwise the view
                // keeps whatever image it already shows.
                val view: ImageView = binding.social.ivBfmLogo
                val logo = if (requireContext().isDarkTheme())
                    city.logo_dark
                else
                    city.logo
                val loader = Coil.imageLoader(view.context)
                val request = ImageRequest.Builder(view.context).data(logo).target(view)
                // The splash logo shows while the image loads, and with crossfade off the image
                // replaces it directly.
                request.placeholder(R.drawable.splash_logo)
                request.errorImage(requireContext())
                request.crossfade(false)
                loader.enqueue(request.build())
            }
        }

        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is State.Loading -> {
                    binding.progress.visibility = View.VISIBLE
                    binding.rvContacts.visibility = View.GONE
                }
                is State.Error -> {
                    // The list visibility is left unchanged, so after Loading the list stays
                    // hidden and only the toast appears.
                    binding.progress.visibility = View.GONE
                    showToast(state.message)
                }
                is State.Success -> {
                    binding.progress.visibility = View.GONE
                    binding.rvContacts.visibility = View.VISIBLE
                }
                is State.Empty -> {
                    // An empty result still shows the list, which then has no rows.
                    binding.progress.visibility = View.GONE
                    binding.rvContacts.visibility = View.VISIBLE
                }
                else -> {}
            }
        }

        binding.social.logoYoutube.setOnClickListener {
            socialLinkClick(
                socialYoutube
            )
        }
        binding.social.logoTelegram.setOnClickListener {
            socialLinkClick(
                socialTelegram
            )
        }
        binding.social.logoVK.setOnClickListener { socialLinkClick(socialVk) }
    }

    /**
     * Starts with no items; rows arrive later through setItems in the contacts observer.
     */
    private fun createContactAdapter() = createAdapter<Contact, ItemContactBinding>(
        listOf(), { parent, _ ->
            parent.viewHolderFrom(ItemContactBinding::inflate)
        }
    ) { viewHolder, item, _ ->
        viewHolder.binding.recyclerCard.apply {
            setTitle(item.name)
            setData(toModel(item))
        }
    }

    private fun socialLinkClick(url: String) {
        val urlIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(url)
        )
        // The chooser asks the user to pick the app that opens the link each time, instead of
        // going straight to a default handler.
        startActivity(Intent.createChooser(urlIntent, getString(R.string.title_choose_app)))
    }

}
