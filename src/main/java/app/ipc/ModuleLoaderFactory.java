package app.ipc;

import android.content.Context;

import module.ModuleSelection;

/**
 * Opens a module by name with the help of the given version lookup.
 */
public interface ModuleLoaderFactory {
    ModuleSelection openModule(Context context, String str, ModuleLookup moduleLookup);
}
