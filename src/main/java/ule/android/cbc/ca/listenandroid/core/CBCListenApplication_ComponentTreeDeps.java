/*
 * Final class in the application's package that declares no fields or methods.
 */
package ule.android.cbc.ca.listenandroid.core;

public final class CBCListenApplication_ComponentTreeDeps {

}
