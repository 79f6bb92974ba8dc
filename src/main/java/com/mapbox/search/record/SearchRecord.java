/*
 * Describes a record as a parcelable set of read-only properties. Name, id, type, coordinate and
 * the aliases list are marked non-null, while category, description, phone, children, tags and
 * metadata are marked nullable, so callers must check those before use.
 */
package com.mapbox.search.record;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.os.Parcelable;

import com.mapbox.geojson.Point;
import com.mapbox.search.SearchMetadata;
import com.mapbox.search.common.SearchChild;
import com.mapbox.search.result.SearchResultCategory;
import com.mapbox.search.result.SearchResultType;

import java.util.List;

/**
 * Base interface to represent a record that is used by {@link RecordRequest}.
 */
public interface SearchRecord extends Parcelable {
    @NonNull
    String getName();

    @NonNull
    String getId();

    @NonNull
    SearchResultType getType();

    @Nullable
    SearchResultCategory getCategory();

    @NonNull
    Point getCoordinate();

    @Nullable
    String getDescription();

    @NonNull
    List<String> getAliases();

    @Nullable
    String getPhone();

    @Nullable
    List<SearchChild> getChildren();

    @Nullable
    List<String> getTags();

    @Nullable
    SearchMetadata getMetadata();
}
