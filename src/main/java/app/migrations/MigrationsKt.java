/*
 * Builds a Migration from a version pair and a function by wrapping them in LambdaMigration, so
 * callers need not write a subclass.
 */
package app.migrations;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class MigrationsKt {
    @NotNull
    public static Migration createMigration(
            int fromVersion,
            int toVersion,
            @NotNull
            final Function1<? super SupportSQLiteDatabase, Unit> migration) {
        return new LambdaMigration(fromVersion, toVersion, migration);
    }
}
