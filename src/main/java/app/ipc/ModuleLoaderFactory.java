/*
 * Callback contract that, given a context, a module name and a ModuleLookup, yields a Dynamite
 * VersionPolicy selection result.
 */
package app.ipc;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.SelectionResult;

public interface ModuleLoaderFactory {
    SelectionResult openModule(Context context, String str, ModuleLookup moduleLookup);
}
