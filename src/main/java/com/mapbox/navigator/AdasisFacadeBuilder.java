package com.mapbox.navigator;

import com.mapbox.bindgen.CleanerService;
import com.mapbox.common.BaseMapboxInitializer;

import annotation.Experimental;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.annotation.Keep;

/**
 * Builds the ADASIS facade.
 */
@Keep
public class AdasisFacadeBuilder implements AdasisFacadeBuilderInterface {
  /**
   * Native memory holder.
   */
  protected long peer;

  static {
    BaseMapboxInitializer.init(MapboxNavigationNativeInitializerImpl.class);
  }

  public AdasisFacadeBuilder(long nativePeer) {
    setPeer(nativePeer);
  }

  private void setPeer(long nativePeer) {
    peer = nativePeer;
    // A zero peer means there is no native object, so no cleaner is registered and nothing is
    // freed later.
    if (nativePeer == 0) {
      return;
    }
    // The cleaner is a static nested class holding only the peer value. It never references this
    // builder, so the builder can still be collected and the cleaner then run.
    CleanerService.register(this, new AdasisFacadeBuilderPeerCleaner(nativePeer));
  }

  /**
   * Create AdasisFacade
   * @param config ADASIS configuration
   * @param cache Cache created by cache builder
   * @param historyRecorder historical data recorder
   * @return AdasisFacadeHandle
   */
  @Experimental
  @NonNull
  @Keep
  native public static AdasisFacadeHandle build(@NonNull ConfigHandle config, @NonNull CacheHandle cache, @Nullable HistoryRecorderHandle historyRecorder);

  /**
   * Helper class that releases memory pointed by native peer.
   */
  public static class AdasisFacadeBuilderPeerCleaner implements Runnable {
    /**
     * Holds its own copy of the handle so run() needs no builder instance.
     */
    private long peer;

    public AdasisFacadeBuilderPeerCleaner(long nativePeer) {
      peer = nativePeer;
    }

    @Override
    public void run() {
      cleanNativePeer(peer);
    }
  }

  public static native void cleanNativePeer(long nativePeer);
}
