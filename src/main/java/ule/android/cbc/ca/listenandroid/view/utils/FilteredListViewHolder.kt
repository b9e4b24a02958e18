/*
 * Concrete row holder that keeps every inherited view lookup unchanged.
 */
package ule.android.cbc.ca.listenandroid.view.utils

import android.view.View

class FilteredListViewHolder(itemView: View) : ListItemWithImageViewHolder(itemView)
