/*
 * Supplies a value by kind each time get is called. Kind 0 builds a new InstallationStore around
 * the HostApp held in value. Kind 1 treats value as a class name and reflectively creates a
 * ComponentRegistrar from it. Any other kind returns value cast to ComponentRegistrar, so for
 * kinds 0 and 1 each call creates a new object.
 */
package app.installation;

import com.google.firebase.components.ComponentRegistrar;

import core.HostApp;
import provider.ValueProvider;
import registrar.RegistrarException;
import store.InstallationStore;
import util.HashHelper;

import java.lang.reflect.InvocationTargetException;

public final class ComponentProvider implements ValueProvider {
    public final int kind;
    public final Object value;

    public ComponentProvider(int kind, Object obj) {
        this.kind = kind;
        this.value = obj;
    }

    @Override // provider.ValueProvider
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new InstallationStore((HostApp) this.value);
            case 1:
                String str = (String) this.value;
                try {
                    // If the named class cannot be loaded, the ClassNotFoundException branch
                    // returns null rather than throwing.
                    Class<?> cls = Class.forName(str);
                    // Rejects a loaded class that does not implement ComponentRegistrar before any
                    // instance is made.
                    if (ComponentRegistrar.class.isAssignableFrom(cls)) {
                        // Needs a declared no-argument constructor; without one,
                        // NoSuchMethodException is rethrown below.
                        return (ComponentRegistrar) cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                    }
                    throw new RegistrarException("Class " + str + " is not an instance of com.google.firebase.components.ComponentRegistrar");
                } catch (ClassNotFoundException notFound) {
                    return null;
                } catch (IllegalAccessException e) {
                    // Every reflective failure except a missing class is rethrown as
                    // RegistrarException, with the original exception kept as its cause.
                    throw new RegistrarException(HashHelper.join("Could not instantiate ", str, "."), e);
                } catch (InstantiationException instantiationError) {
                    throw new RegistrarException(HashHelper.join("Could not instantiate ", str, "."), instantiationError);
                } catch (NoSuchMethodException missingConstructor) {
                    throw new RegistrarException(HashHelper.concat("Could not instantiate ", str), missingConstructor);
                } catch (InvocationTargetException constructorError) {
                    throw new RegistrarException(HashHelper.concat("Could not instantiate ", str), constructorError);
                }
            default:
                return (ComponentRegistrar) this.value;
        }
    }
}
