/*
 * Base for response items that map themselves to an entity through toEntity.
 */
package com.telroto.route_led.rest.response

abstract class BaseResponseItem2<out EntityClass>(
    itemError: ItemError?
) {
    abstract fun toEntity(): EntityClass

    class ItemError(val code: Int, val message: String)
}
