package com.mapbox.navigator;

import androidx.annotation.NonNull;

import androidx.annotation.Keep;

/**
 * setAdasisMessageCallback needs a non-null callback and config. resetAdasisMessageCallback
 * removes a callback registered earlier.
 */
public interface AdasisFacadeHandleInterface {
  /**
   * Register callback for new ADASISv2 messages.
   *
   * @param callback callback function
   * @param adasisConfig ADASIS configuration
   */
  @Keep
  void setAdasisMessageCallback(@NonNull  ADASISv2MessageCallback callback,
                                @NonNull  AdasisConfig adasisConfig);

  /**
   * Unregister the previously registered ADASISv2 messages callback
   */
  void resetAdasisMessageCallback();
}
