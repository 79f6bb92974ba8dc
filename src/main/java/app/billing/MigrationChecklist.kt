package app.billing

/** Which steps of the move from the legacy preferences file have been done. */
data class MigrationChecklist(
    var stepOne: Boolean,
    var stepTwo: Boolean,
    var stepThree: Boolean,
)
