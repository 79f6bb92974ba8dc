/*
 * Models one page of a paginated response and collects every page of a call into one list. The
 * page's content is read first, then the loop either stops on last or requests the next page.
 */
package com.telroto.route_led.rest.response

import com.google.gson.annotations.SerializedName
import retrofit2.Response
import java.io.Serializable

/**
 * One page of content returned by a paginated API call.
 */
open class PaginatedResponse<ContentItem> : Serializable {

    @SerializedName("number")
    var pageNumber: Int = 0
        private set

    @SerializedName("size")
    var size: Int = 0
        private set

    @SerializedName("totalElements")
    var totalElements: Int = 0
        private set

    @SerializedName("totalPages")
    var totalPages: Int = 0
        private set

    /**
     * content, last and first default to an empty list and true, so a page missing these keys adds
     * nothing and ends the loop.
     */
    @SerializedName("content")
    val content: List<ContentItem> = emptyList()

    @SerializedName("last")
    val last: Boolean = true

    @SerializedName("first")
    val first: Boolean = true

    companion object {

        suspend fun <ContentResponse> getContentFromAllPagesOfApiCall(
            apiCall: suspend (pageNumber: Int) -> Response<PaginatedResponse<ContentResponse>>
        ): List<ContentResponse> {

            val content: MutableList<ContentResponse> = mutableListOf()
            var pageNumber = 0

            // The first request always asks for page 0; a null body makes !! throw
            // NullPointerException instead of returning a partial list.
            var paginatedResponseGood = apiCall(pageNumber).body()!!

            while (true) {

                paginatedResponseGood.content.run(content::addAll)
                if (paginatedResponseGood.last) break
                // The next number follows the server's reported page, not a local count: a page
                // reporting number 0 with last false leads to a request for page 1.
                pageNumber = paginatedResponseGood.pageNumber + 1
                paginatedResponseGood = apiCall(pageNumber).body()!!
            }
            return content
        }
    }
}
