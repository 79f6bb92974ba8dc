/*
 * Checks that currentFlavour.getBaseUrl() uses the API_URL_PROPERTY system property when it is set
 * and the production URL otherwise. Because system properties are JVM-wide, the property's value
 * is saved when the instance is built and restored in restore. An OkHttp interceptor records the
 * URL Retrofit builds and answers it locally.
 */
package com.telroto.route_led.utils

import app.network.api.RouteLedApi
import com.telroto.route_led.api.adapter.GsonFactory
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class BaseFlavourTest {
    private val saved: String? = System.getProperty(BaseFlavour.API_URL_PROPERTY)

    @After
    fun restore() {
        // System.setProperty rejects a null value, so a property that was absent is cleared
        // instead.
        if (saved == null) System.clearProperty(BaseFlavour.API_URL_PROPERTY)
        else System.setProperty(BaseFlavour.API_URL_PROPERTY, saved)
    }

    @Test
    fun `the API base URL comes from the setting when set, else from the flavour`() {
        System.clearProperty(BaseFlavour.API_URL_PROPERTY)
        // With the property cleared, the URL falls back to the flavour's production URL.
        assertEquals(ApiUrls.INSTANCE.productionApiUrl(), currentFlavour.getBaseUrl())

        System.setProperty(BaseFlavour.API_URL_PROPERTY, "http://127.0.0.1:8080/")
        val requested = mutableListOf<String>()
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            requested += chain.request().url.toString()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(204).message("")
                .body("".toResponseBody()).build()
        }.build()
        // Retrofit requires a base URL that ends in "/", which the property value does.
        val api = Retrofit.Builder().baseUrl(currentFlavour.getBaseUrl()).client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonFactory().create())).build()
            .create(RouteLedApi::class.java)
        runBlocking { api.getUserPurchases(7) }

        // The API's relative path and the id 7 are appended to the property's base URL.
        assertEquals(listOf("http://127.0.0.1:8080/api/v1/purchases/7"), requested)
    }
}
