/*
 * Builds the HTTP stack as singletons, from interceptors up to the Retrofit API. RouteLedApi is
 * generated by a Retrofit instance using the flavour's base URL, the shared Gson and an
 * OkHttpClient holding four interceptors. Building that client also stores it in
 * RequestRetrier.client, so that static field is set only once the graph has created the client.
 */
package app.di

import android.content.Context
import app.configuration.AppPreferences
import app.configuration.MigrationConfiguration
import com.telroto.route_led.api.interceptors.ConnectivityInterceptor
import com.telroto.route_led.api.interceptors.HeaderInterceptor
import com.telroto.route_led.api.interceptors.RetryInterceptor
import com.telroto.route_led.common.retry.RequestRetrier
import com.telroto.route_led.repositories.IntegrityRepository
import com.telroto.route_led.utils.BaseFlavour
import com.telroto.route_led.utils.InstallReferrer
import com.telroto.route_led.utils.currentFlavour
import com.telroto.route_led.api.adapter.GsonFactory
import com.google.gson.Gson
import app.network.api.RouteLedApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
class NetworkModule {

    @Provides
    @Singleton
    fun provideRouteLedRestApi(retrofit: Retrofit): RouteLedApi {
        return retrofit.create(RouteLedApi::class.java)
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(
        @ApplicationContext context: Context,
        headerInterceptor: HeaderInterceptor,
        loggingInterceptor: HttpLoggingInterceptor,
        retryInterceptor: RetryInterceptor,
        connectivityInterceptor: ConnectivityInterceptor,
    ): OkHttpClient {
        // Interceptors run in the order added: connectivity, then retry, then headers, then
        // logging, so each attempt passed on by the retry interceptor gets its headers again and
        // the logger sees the final headers. Redirects are not followed, so a 3xx response reaches
        // the caller unchanged, and no response cache is configured.
        val client = OkHttpClient.Builder()
            .addInterceptor(connectivityInterceptor)
            .addInterceptor(retryInterceptor)
            .addInterceptor(headerInterceptor)
            .addInterceptor(loggingInterceptor)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .followRedirects(false)
            .followSslRedirects(false)
            .cache(null)
            .build()

        // The static client is assigned only here, as a side effect of the first request for
        // OkHttpClient.
        RequestRetrier.client = client
        return client
    }

    @Provides
    @Singleton
    fun provideRetrofit(gson: Gson, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(currentFlavour.getBaseUrl())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
    }

    @Provides
    @Singleton
    fun provideRetryInterceptor(): RetryInterceptor {
        return RetryInterceptor(2)
    }

    @Provides
    @Singleton
    fun provideConfiguration(): AppPreferences {
        return AppPreferences.getOrCreateInstance()
    }

    @Provides
    @Singleton
    fun provideMigrationConfiguration(): MigrationConfiguration {
        return MigrationConfiguration.getOrCreateInstance()
    }

    /**
     * The Provider defers building IntegrityRepository until get() is called, breaking the
     * IntegrityRepository to RouteLedApi to OkHttpClient to HeaderInterceptor cycle.
     */
    @Provides
    @Singleton
    fun provideHeaderInterceptor(
        configuration: AppPreferences,
        integrityRepository: Provider<IntegrityRepository>
    ): HeaderInterceptor {
        return HeaderInterceptor(configuration = configuration, integrityRepository = integrityRepository)
    }

    @Provides
    @Singleton
    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().also {
            val flavour: BaseFlavour = currentFlavour
            // Logging is off only when the flavour is both live and release; a live debug build or
            // any non-live build logs full request and response bodies.
            it.level = if (flavour.isLive() && flavour.isRelease())
                HttpLoggingInterceptor.Level.NONE
            else
                HttpLoggingInterceptor.Level.BODY
        }
    }

    @Provides
    @Singleton
    fun provideConnectivityInterceptor(@ApplicationContext context: Context): ConnectivityInterceptor {
        return ConnectivityInterceptor(context)
    }

    /**
     * This Gson is the one passed to Retrofit's converter, so its settings govern parsing of every
     * RouteLedApi response.
     */
    @Provides
    @Singleton
    fun provideGson(): Gson {
        return GsonFactory().create()
    }

    @Provides
    @Singleton
    fun provideInstallReferrer(): InstallReferrer {
        return InstallReferrer.getInstance()
    }
}
