/*
 * Declares an empty public class with no members.
 */
package ule.android.cbc.ca.listenandroid;

public class DataBindingTriggerClass {
}
