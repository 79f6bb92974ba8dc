/*
 * Adapts a single function into a Migration: the constructor stores the version pair in the base
 * class and keeps the function here, and each migrate call hands the database straight to that
 * function.
 */
package app.migrations;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class LambdaMigration extends Migration {
    @NotNull
    public final Function1<SupportSQLiteDatabase, Unit> block;
    public LambdaMigration(int startVersion, int endVersion,
            @NotNull Function1<? super SupportSQLiteDatabase, Unit> block) {
        super(startVersion, endVersion);
        // The block only ever receives databases, so narrowing the wildcard is safe.
        this.block = (Function1<SupportSQLiteDatabase, Unit>) block;
    }

    @NotNull
    public final Function1<SupportSQLiteDatabase, Unit> getBlock() {
        return block;
    }

    @Override
    public void migrate(@NotNull SupportSQLiteDatabase db) {
        // The function's Unit result is discarded, and any exception it throws reaches the caller.
        block.invoke(db);
    }
}
