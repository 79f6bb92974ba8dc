/*
 * Tells Room's 5-to-6 auto-migration to drop the type column from TestRouteEntity.
 */
package com.telroto.route_led.db.migration

import androidx.room.DeleteColumn
import androidx.room.migration.AutoMigrationSpec

@DeleteColumn(columnName = "type", tableName = "TestRouteEntity")
class TestRouteDeleteTypeSpec : AutoMigrationSpec
