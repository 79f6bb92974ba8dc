/*
 * Base type for one schema step between two integer versions; subclasses supply migrate, and
 * callers read the versions as public fields.
 */
package app.migrations;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class Migration {
    @JvmField
    public final int startVersion;
    @JvmField
    public final int endVersion;
    public Migration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }
    public abstract void migrate(@NotNull SupportSQLiteDatabase database);
}
