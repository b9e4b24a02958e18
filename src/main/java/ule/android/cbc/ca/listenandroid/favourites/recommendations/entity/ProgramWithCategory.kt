/*
 * Pairs a Program with a nullable Category; as a data class, equality compares both fields.
 */
package ule.android.cbc.ca.listenandroid.favourites.recommendations.entity

import ule.android.cbc.ca.listenandroid.data.entity.podcast.Category
import ule.android.cbc.ca.listenandroid.data.entity.program.Program

data class ProgramWithCategory(
    val program: Program,
    val category: Category?
)
