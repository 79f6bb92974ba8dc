/*
 * Delegates activity creation to the given AppComponentFactory, using the supplied class loader,
 * class name and launching intent; lookup or instantiation failures propagate as the declared
 * checked exceptions.
 */
package app.factory;

import android.app.Activity;
import android.app.AppComponentFactory;
import android.content.Intent;

public final class ActivityCreator {
    public static Activity createActivity(final AppComponentFactory appComponentFactory, final ClassLoader classLoader, final String className, final Intent intent) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        final Activity instantiateActivity = appComponentFactory.instantiateActivity(classLoader, className, intent);
        return instantiateActivity;
    }
}
