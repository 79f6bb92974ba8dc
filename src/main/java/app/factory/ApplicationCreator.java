/*
 * Delegates creation of the Application object to the given AppComponentFactory by class loader
 * and class name; lookup or instantiation failures propagate as the declared checked exceptions.
 */
package app.factory;

import android.app.AppComponentFactory;
import android.app.Application;

public final class ApplicationCreator {
    public static Application createApplication(final AppComponentFactory appComponentFactory, final ClassLoader classLoader, final String className) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        final Application instantiateApplication = appComponentFactory.instantiateApplication(classLoader, className);
        return instantiateApplication;
    }
}
