/*
 * Declares an empty interface with no methods, which AdasisFacadeBuilder implements.
 */
package com.mapbox.navigator;

import androidx.annotation.Keep;

/**
 * Keep marks this type to be retained when code is minified.
 */
@Keep
public interface AdasisFacadeBuilderInterface {
}
