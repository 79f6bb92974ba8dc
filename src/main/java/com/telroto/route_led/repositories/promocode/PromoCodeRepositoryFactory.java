/*
 * Dagger factory for PromoCodeRepository that passes a PromoCodeDAO into
 * PromoCodeRepositoryModule.providePromoCodeRepository. The DAO is taken from its provider only
 * inside get(), so creating the factory does not resolve it.
 */
package com.telroto.route_led.repositories.promocode;

import com.telroto.route_led.db.routeled.daos.PromoCodeDAO;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PromoCodeRepositoryFactory implements Factory<PromoCodeRepository> {
  public final PromoCodeRepositoryModule module;

  public final Provider<PromoCodeDAO> promoCodeDAOProvider;

  public PromoCodeRepositoryFactory(PromoCodeRepositoryModule module,
      Provider<PromoCodeDAO> promoCodeDAOProvider) {
    this.module = module;
    this.promoCodeDAOProvider = promoCodeDAOProvider;
  }

  /**
   * Every call returns whatever the module produces anew; keeping a single instance is left to the
   * caller.
   */
  @Override
  public PromoCodeRepository get() {
    return proxyProvidePromoCodeRepository(module, promoCodeDAOProvider.get());
  }

  public static PromoCodeRepositoryFactory create(PromoCodeRepositoryModule module,
      Provider<PromoCodeDAO> promoCodeDAOProvider) {
    return new PromoCodeRepositoryFactory(module, promoCodeDAOProvider);
  }

  public static PromoCodeRepository proxyProvidePromoCodeRepository(
      PromoCodeRepositoryModule instance, PromoCodeDAO promoCodeDAO) {
    // A null result from the module is rejected with an exception.
    return Preconditions.checkNotNullFromProvides(instance.providePromoCodeRepository(promoCodeDAO));
  }
}
