/*
 * Declares a class with no members, constructor parameters or behaviour.
 */
package ule.android.cbc.ca.listenandroid.live.ui

class BreakingNewsContainer
