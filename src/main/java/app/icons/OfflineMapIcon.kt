/*
 * The getter builds the vector on its first read with materialIcon and materialPath, which apply
 * the material icons' default size and fill. It then stores the vector in a file-level variable,
 * so every later read returns that same ImageVector instead of rebuilding the path.
 */
package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.vector.ImageVector

/** The offline map's leading icon (a folded map), in the shape of the material icons. */
val Icons.Filled.offlineMapIcon: ImageVector
    get() {
        // Once the cache is set, the path below is never built again in this process.
        offlineMapIconCache?.let { return it }
        return materialIcon(name = "Filled.OfflineMap") {
            materialPath {
                moveTo(20.5f, 3.0f)
                lineTo(15.0f, 5.1f)
                lineTo(9.0f, 3.0f)
                lineTo(3.36f, 4.9f)
                curveToRelative(-0.21f, 0.07f, -0.36f, 0.25f, -0.36f, 0.48f)
                verticalLineTo(20.5f)
                curveToRelative(0.0f, 0.28f, 0.22f, 0.5f, 0.5f, 0.5f)
                lineTo(9.0f, 18.9f)
                lineToRelative(6.0f, 2.1f)
                lineToRelative(5.64f, -1.9f)
                curveToRelative(0.21f, -0.07f, 0.36f, -0.25f, 0.36f, -0.48f)
                verticalLineTo(3.5f)
                curveToRelative(0.0f, -0.28f, -0.22f, -0.5f, -0.5f, -0.5f)
                // Ends the first subpath, so the moveTo below starts a second, separate closed
                // shape within the same path.
                close()
                moveTo(15.0f, 19.0f)
                lineToRelative(-6.0f, -2.11f)
                verticalLineTo(5.0f)
                lineToRelative(6.0f, 2.11f)
                verticalLineTo(19.0f)
                close()
            }
        }.also { offlineMapIconCache = it }
    }

/**
 * Null until the getter first runs, then shared by every read of offlineMapIcon.
 */
private var offlineMapIconCache: ImageVector? = null
