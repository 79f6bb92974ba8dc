/*
 * Holds the constant tag string for the sync repository.
 */
package com.telroto.route_led.repositories;

import org.jetbrains.annotations.NotNull;

public final class SyncRepositoryTags {

  @NotNull
  public static final String SYNC_REPOSITORY_TAG = "SyncRepository";
}
