package app.billing

/**
 * Provides the default [MigrationChecklist].
 */
class RouteOptionsDefaults {
    companion object {
        /**
         * Creates a default [MigrationChecklist] with all flags set to false.
         *
         * @return A [MigrationChecklist] object with all flags disabled.
         */
        fun createDefault(): MigrationChecklist {
            // These arguments are positional. Reordering or inserting MigrationChecklist
            // parameters silently changes which flag each false sets.
            return MigrationChecklist(
                false,
                false,
                false
            )
        }
    }
}
