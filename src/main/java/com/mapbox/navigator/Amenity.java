package com.mapbox.navigator;

import com.mapbox.bindgen.RecordUtils;
import com.mapbox.common.BaseMapboxInitializer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Objects;

/**
 * Amenity with a type and an optional name and brand.
 */
public class Amenity implements Serializable {
  @NonNull
  private final AmenityType type;

  /**
   * name and brand may be null; equals and hashCode treat two nulls as matching.
   */
  @Nullable
  private final String name;

  @Nullable
  private final String brand;

  static {
    BaseMapboxInitializer.init(MapboxNavigationNativeInitializerImpl.class);
  }

  /**
   * Constructor with all parameters for the structure.
   *
   * @param type Type of the amenity.
   * @param name Optional name.
   * @param brand Optional brand.
   */
  public Amenity(@NonNull AmenityType type,
                      @Nullable String name,
                      @Nullable String brand) {
    this.type = type;
    this.name = name;
    // Strings are stored as given, without trimming or copying.
    this.brand = brand;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) { return true; }

    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    Amenity amenity = (Amenity) o;
    // Objects.equals is used for every field, so equality stays null-tolerant even for the
    // non-null type.
    if (!Objects.equals(this.type, amenity.type)) {
      return false;
    }
    if (!Objects.equals(this.name, amenity.name)) {
      return false;
    }
    if (!Objects.equals(this.brand, amenity.brand)) {
      return false;
    }
    return true;
  }

  /**
   * Returns Optional brand.
   */
  @Nullable
  public String getBrand() {
    return brand;
  }

  /**
   * Returns Optional name.
   */
  @Nullable
  public String getName() {
    return name;
  }

  /**
   * Returns Type of the amenity.
   */
  @NonNull
  public AmenityType getType() {
    return type;
  }

  @Override
  public int hashCode() {
    // Same three fields as equals; keep the two in step when fields change.
    return Objects.hash(type, name, brand);
  }

  @Override
  public String toString() {
    return "[type: " + RecordUtils.fieldToString(type) + ", name: " + RecordUtils.fieldToString(name) + ", brand: " + RecordUtils.fieldToString(brand) + "]";
  }
}
