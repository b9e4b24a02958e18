/*
 * Pairs a Show with a nullable Category; instances compare by reference.
 */
package ule.android.cbc.ca.listenandroid.data.entity.program

import ule.android.cbc.ca.listenandroid.data.entity.podcast.Category

class ShowWithCategory(
    val show: Show,
    val category: Category?
)
