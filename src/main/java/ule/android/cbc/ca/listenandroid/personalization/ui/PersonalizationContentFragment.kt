package ule.android.cbc.ca.listenandroid.personalization.ui

import androidx.fragment.app.Fragment

/**
 * Base of the personalization pages that list saved content (fragment_personalization_content:
 * the list rv_fav_content and the empty view). Each page inflates that layout and fills it.
 */
abstract class PersonalizationContentFragment : Fragment()
