/*
 * Immutable value holding a map tile address as zoom, x and y, serialized by Gson under the keys
 * z, x and y. Equality, hashing and toString all use the three coordinates. The componentN methods
 * and copy allow destructuring and copy-with-changes, and the static default helper fills selected
 * arguments from an existing tile before copying.
 */
package geo.tile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

import kotlin.Deprecated;
import kotlin.DeprecationLevel;
import kotlin.ReplaceWith;

@Deprecated(
   level = DeprecationLevel.WARNING,
   message = "This data class is deprecated, and will be removed in next major release.",
   replaceWith = @ReplaceWith(
   expression = "CanonicalTileID",
   imports = {}
)
)
public final class TileId {
   // The JSON key is z even though the field is zoom, so renaming the field leaves the wire format
   // unchanged as long as the annotation stays.
   @SerializedName("z")
   private final long zoom;
   @SerializedName("x")
   private final long x;
   @SerializedName("y")
   private final long y;

   public TileId(long zoom, long x, long y) {
      this.zoom = zoom;
      this.x = x;
      this.y = y;
   }

   public final long getZoom() {
      return this.zoom;
   }

   public final long getX() {
      return this.x;
   }

   public final long getY() {
      return this.y;
   }

   public final long component1() {
      return this.zoom;
   }

   public final long component2() {
      return this.x;
   }

   public final long component3() {
      return this.y;
   }

   @NotNull
   public final geo.tile.TileId copy(long zoom, long x, long y) {
      return new geo.tile.TileId(zoom, x, y);
   }

   // Bits of mask select which arguments fall back to this tile's values.
   public static geo.tile.TileId copyWithDefaults$default(geo.tile.TileId tileId, long zoom, long x, long y, int mask, Object marker) {
      // Example: mask 5 sets bits 1 and 4, so zoom and y come from tileId and only the passed x is
      // used; marker is ignored.
      if ((mask & 1) != 0) {
         zoom = tileId.zoom;
      }

      if ((mask & 2) != 0) {
         x = tileId.x;
      }

      if ((mask & 4) != 0) {
         y = tileId.y;
      }

      return tileId.copy(zoom, x, y);
   }

   @Override
   @NotNull
   public String toString() {
      return "TileID(zoom=" + this.zoom + ", x=" + this.x + ", y=" + this.y + ")";
   }

   @Override
   public int hashCode() {
      // Combines the three coordinate hashes with multiplier 31 in field order, matching equals,
      // which compares the same three fields.
      return (Long.hashCode(this.zoom) * 31 + Long.hashCode(this.x)) * 31 + Long.hashCode(this.y);
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof geo.tile.TileId)) {
         return false;
      } else {
         geo.tile.TileId tileId = (geo.tile.TileId)other;
         if (this.zoom != tileId.zoom) {
            return false;
         } else if (this.x != tileId.x) {
            return false;
         } else {
            return this.y == tileId.y;
         }
      }
   }
}
