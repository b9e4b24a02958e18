/*
 * Shows the signed-in user's name, email and initials and offers account deletion, both opened
 * through custom tabs. The binding is created in onCreateView and cleared in onDestroyView. User
 * state comes from a UserViewModel shared with the host activity. Links inside the three
 * description texts are routed to linkClickListener by one shared movement method.
 */
package ule.android.cbc.ca.listenandroid.personalization.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import ule.android.cbc.ca.listenandroid.databinding.FragmentDeleteAccountBinding
import ule.android.cbc.ca.listenandroid.membership.UserState
import ule.android.cbc.ca.listenandroid.membership.UserViewModel
import ule.android.cbc.ca.listenandroid.utils.ListenLinkMovementMethod
import ule.android.cbc.ca.listenandroid.utils.LogUtils

class DeleteAccountFragment : Fragment() {

    private var _binding: FragmentDeleteAccountBinding? = null
    /**
     * This is only valid between onCreateView and onDestroyView. Reading it outside that window
     * throws a NullPointerException.
     */
    private val binding get() = _binding!!

    private val TAG = DeleteAccountFragment::class.simpleName
    /**
     * This is scoped to the activity, so it is the same UserViewModel instance the activity and
     * its other fragments use.
     */
    private val userViewModel: UserViewModel by activityViewModels()

    private val linkClickListener = object : ListenLinkMovementMethod.OnLinkClickedListener {
        override fun onLinkClicked(url: String): Boolean {
            // Every tapped link URL is handed to the view model to be opened in a custom tab.
            userViewModel.openCustomTabLink(requireContext(), url)
            return true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDeleteAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // callback never touches a cleared binding.
        userViewModel.getUserState().observe(viewLifecycleOwner) { userState ->
            if(userState is UserState.SignedIn) {
                binding.profileButton.userName.setText("${userState.data.firstName} ${userState.data.lastName}")
                binding.profileButton.emailAddress.setText(userState.data.email)
                binding.profileButton.initials.setText(userState.data.initials)
            } else {
                // When not signed in, the profile fields keep their inflated contents and the case
                // is only logged.
                LogUtils.LOGE(TAG, "Displaying delete page, no credentials available yet")
            }

        }
        binding.deleteAccount.setOnClickListener() {
            userViewModel.openDeleteAccountCustomTab(requireContext())
        }

        // A single movement method instance serves all three description TextViews.
        val movementMethod = ListenLinkMovementMethod(linkClickListener)
        binding.tvDescription1.setMovementMethod(movementMethod)
        binding.tvDescription2.setMovementMethod(movementMethod)
        binding.tvDescription3.setMovementMethod(movementMethod)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding lets the view hierarchy be collected while the fragment instance
        // itself may live on.
        _binding = null
    }
}
