/*
 * Creates view models by checking the requested class against the initializers given at
 * construction. Each initializer whose class passes the h_2.e check with cls is invoked with the
 * extras. A result that is not an s0_2 counts as null.
 */
package app.viewmodel;

import androidx.lifecycle.s0_2;
import androidx.lifecycle.u0_2;

import dc.h_2;

public final class ViewModelFactory implements u0_2 {

    public final ViewModelInitializer[] initializers;

    public ViewModelFactory(ViewModelInitializer... initializers) {
        this.initializers = initializers;
    }

    // The last initializer registered for the class decides the result.
    @Override
    public final s0_2 b(Class cls, MutableCreationExtras mutableCreationExtras) {
        s0_2 result;
        ViewModelInitializer[] viewModelInitializers = this.initializers;
        s0_2 viewModel = null;
        for (ViewModelInitializer viewModelInitializer : viewModelInitializers) {
            if (h_2.e(viewModelInitializer.clazz, cls)) {
                Object invoke = viewModelInitializer.initializer.invoke(mutableCreationExtras);
                // A non-s0_2 result becomes null and overwrites any earlier match's result. Every
                // matching initializer runs, not only the last.
                if (!(invoke instanceof s0_2)) {
                    result = null;
                } else {
                    result = (s0_2) invoke;
                }
                viewModel = result;
            }
        }
        // Throws when nothing matched or the last match produced null or a non-s0_2 value.
        if (viewModel != null) {
            return viewModel;
        }
        throw new IllegalArgumentException("No initializer set for given class ".concat(cls.getName()));
    }
}
