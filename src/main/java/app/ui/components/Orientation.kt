package app.ui.components

/** Which way a [Divider] runs. */
enum class Orientation { HORIZONTAL, VERTICAL }
