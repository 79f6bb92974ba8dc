/*
 * Supplies TestDayTrackerDB straight from DataModule.provideTestDayTrackerDB() with no provider
 * inputs. The factory holds only the module and caches nothing, so any reuse of one database
 * instance depends on how the component wraps this factory.
 */
package app.di;

import com.telroto.route_led.db.testdaytracker.TestDayTrackerDB;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TestDayTrackerDBFactory implements Factory<TestDayTrackerDB> {
  public final DataModule module;

  public TestDayTrackerDBFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public TestDayTrackerDB get() {
    return proxyProvideTestDayTrackerDB(module);
  }

  public static TestDayTrackerDBFactory create(DataModule module) {
    return new TestDayTrackerDBFactory(module);
  }

  public static TestDayTrackerDB proxyProvideTestDayTrackerDB(DataModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideTestDayTrackerDB());
  }
}
