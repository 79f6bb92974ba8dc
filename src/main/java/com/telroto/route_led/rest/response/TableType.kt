package com.telroto.route_led.rest.response

/**
 * The server tables a sync item can stand for. Stored by name in SyncItem.table_type.
 */
enum class TableType {
    COUNTRIES,
    TEST_CENTRES,
    TEST_ROUTES;

    companion object {
        /**
         * The enum name as the server sends it; any other text gives null.
         */
        fun parse(value: String): TableType? = entries.firstOrNull { it.name == value }
    }
}
