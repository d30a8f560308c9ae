/*
 * Declares the app's HTTP calls as a Retrofit interface and builds one implementation on the first
 * client() call, returning that same object afterwards. Each method receives its full URL through
 * @Url: an absolute URL replaces the base, while a relative one resolves against the converter
 * site. Bodies arrive as raw strings through the scalars converter, wrapped in Response so callers
 * can check the status before parsing. A non-2xx reply leaves body() null.
 */
package network

import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import java.util.concurrent.TimeUnit

/**
 * Holds the one HTTP client of the app's calls to the video site, its suggestion host and the
 * converter site: Retrofit over OkHttp, every body read as text.
 */
object HttpClientHolder {

    /**
     * As suspend functions, these calls throw network failures such as timeouts to the caller,
     * while HTTP error codes come back inside Response.
     */
    interface Client {
        /** A channel's video page, as the site's JSON page data. */
        @GET
        suspend fun fetchChannelPage(
            @Url url: String,
            @Header("X-YouTube-Client-Version") clientVersion: String,
            @Header("Accept-Language") language: String
        ): Response<String>

        /** The next page of a channel's videos, for the continuation in the JSON body. */
        @POST
        suspend fun browseContinuation(@Url url: String, @Body params: String): Response<String>

        @GET
        suspend fun search(
            @Url url: String,
            @Header("X-YouTube-Client-Version") clientVersion: String,
            @Header("X-YouTube-Client-Name") clientName: String,
            @Header("Accept-Language") language: String,
            @Query("pbj") pbj: String,
            @Query("search_query") query: String
        ): Response<String>

        /** Suggestions for a prefix, wrapped in the named callback. */
        @GET
        suspend fun suggest(
            @Url url: String,
            @Query("client") client: String,
            @Query("gl") country: String,
            @Query("callback") callback: String,
            @Query("hl") language: String,
            @Query("q") query: String
        ): Response<String>

        @GET
        suspend fun fetch(@Url url: String): Response<String>

        /** The converter's convert call for one format of a video. */
        @FormUrlEncoded
        @POST
        suspend fun pages(
            @Url url: String,
            @Field("v_id") tubeId: String,
            @Field("ftype") fileType: String,
            @Field("fquality") quality: String,
            @Field("_id") mateId: String,
            @Header("Referer") referer: String
        ): Response<String>

        /** The converter's page for a video: its id and the table of file sizes. */
        @FormUrlEncoded
        @POST
        suspend fun fetchWatchPage(
            @Field("url") videoUrl: String,
            @Header("Referer") referer: String,
            @Url url: String = "${ServerSettings.converterSite}/mates/en5/analyze/ajax"
        ): Response<String>
    }

    /**
     * by lazy synchronizes by default, so concurrent first calls still build one client.
     */
    private val client: Client by lazy {
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
        // converterSite is read once, here, so reassigning it later does not move this base URL,
        // whereas the default URL of fetchWatchPage is rebuilt on every call. The appended / meets
        // the Retrofit rule that a base URL with a path must end in a slash.
        Retrofit.Builder()
            .baseUrl(ServerSettings.converterSite + "/")
            .client(okHttpClient)
            // Calls are made from coroutines, which resume on their own dispatcher: the result need
            // not go through the main thread.
            .callbackExecutor { it.run() }
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(Client::class.java)
    }

    fun client(): Client = client
}
