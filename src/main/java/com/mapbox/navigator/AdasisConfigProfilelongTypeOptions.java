package com.mapbox.navigator;

import com.mapbox.bindgen.RecordUtils;
import com.mapbox.common.BaseMapboxInitializer;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Objects;

/**
 * TypeOptions for the profileLong property type.
 */
public class AdasisConfigProfilelongTypeOptions implements Serializable {
  private final boolean lonLat;

  @NonNull
  private final AdasisConfigProfilelongTrafficSignOptions trafficSign;

  static {
    // Runs once when the class is first loaded, so the navigation initializer is invoked before
    // any instance is built.
    BaseMapboxInitializer.init(MapboxNavigationNativeInitializerImpl.class);
  }

  /**
   * Constructor with all parameters for the structure.
   *
   * @param lonLat if set elements are expected in [lon, lat] format. If unset elements are expected in [lat, lon] format.
   * @param trafficSign traffic sign options.
   */
  public AdasisConfigProfilelongTypeOptions(boolean lonLat,
                                            @NonNull AdasisConfigProfilelongTrafficSignOptions trafficSign) {
    this.lonLat = lonLat;
    // trafficSign is stored as given, with no null check.
    this.trafficSign = trafficSign;
  }

  /**
   * Constructor with default parameters for the structure; lonLat defaults to true.
   *
   * @param trafficSign traffic sign options.
   */
  public AdasisConfigProfilelongTypeOptions(@NonNull AdasisConfigProfilelongTrafficSignOptions trafficSign) {
    // Omitting lonLat means [lon, lat] order, not [lat, lon].
    this.trafficSign = trafficSign;
    this.lonLat = true;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) { return true; }

    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    AdasisConfigProfilelongTypeOptions options = (AdasisConfigProfilelongTypeOptions) o;
    // equals, hashCode and toString all cover the same two fields; add any new field to all three.
    if (this.lonLat != options.lonLat) {
      return false;
    }
    if (!Objects.equals(this.trafficSign, options.trafficSign)) {
      return false;
    }
    return true;
  }

  /**
   * Returns if set elements are expected in [lon, lat] format. If unset elements are expected in [lat, lon] format.
   */
  public boolean getLonLat() {
    return lonLat;
  }

  /**
   * Returns the traffic sign options.
   */
  @NonNull
  public AdasisConfigProfilelongTrafficSignOptions getTrafficSign() {
    return trafficSign;
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals, so equal options hash alike.
    return Objects.hash(lonLat, trafficSign);
  }

  @Override
  public String toString() {
    return "[lonLat: " + RecordUtils.fieldToString(lonLat) + ", trafficSign: " + RecordUtils.fieldToString(trafficSign) + "]";
  }
}
