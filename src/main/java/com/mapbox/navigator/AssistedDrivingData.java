package com.mapbox.navigator;

import com.mapbox.bindgen.RecordUtils;
import com.mapbox.common.BaseMapboxInitializer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Provide base data for assisted driving
 */
public class AssistedDrivingData implements Serializable {
  @NonNull
  private final AssistedDrivingState state;

  /**
   * Per the field docs, null unless the state is a transition to changing lanes.
   */
  @Nullable
  private final AssistedDrivingLaneChangeDirection direction;

  /**
   * Date is mutable and is stored and returned by reference. Changing it after construction
   * changes equals and hashCode, so don't modify it after passing it in or reading it back.
   */
  @NonNull
  private final Date timestamp;

  static {
    BaseMapboxInitializer.init(MapboxNavigationNativeInitializerImpl.class);
  }

  /**
   * Constructor with all parameters for the structure.
   *
   * @param state State of assisted driving
   * @param direction direction when transitioning to changing lanes, empty otherwise
   * @param timestamp creation timestamp
   */
  public AssistedDrivingData(@NonNull AssistedDrivingState state,
                             @Nullable AssistedDrivingLaneChangeDirection direction,
                             @NonNull Date timestamp) {
    this.state = state;
    this.direction = direction;
    this.timestamp = timestamp;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) { return true; }

    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    AssistedDrivingData data = (AssistedDrivingData) o;
    if (!Objects.equals(this.state, data.state)) {
      return false;
    }
    if (!Objects.equals(this.direction, data.direction)) {
      return false;
    }
    // Date.equals compares milliseconds, so records that differ only in timestamp are unequal.
    if (!Objects.equals(this.timestamp, data.timestamp)) {
      return false;
    }
    return true;
  }

  /**
   * Returns direction when transitioning to changing lanes, empty otherwise.
   */
  @Nullable
  public AssistedDrivingLaneChangeDirection getDirection() {
    return direction;
  }

  /**
   * Returns State of assisted driving.
   */
  @NonNull
  public AssistedDrivingState getState() {
    return state;
  }

  /**
   * Returns Creation timestamp.
   */
  @NonNull
  public Date getTimestamp() {
    return timestamp;
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equals compares.
    return Objects.hash(state, direction, timestamp);
  }

  @Override
  public String toString() {
    return "[state: " + RecordUtils.fieldToString(state) + ", direction: " + RecordUtils.fieldToString(direction) + ", timestamp: " + RecordUtils.fieldToString(timestamp) + "]";
  }
}
