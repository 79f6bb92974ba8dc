/*
 * Fixes the kinds at the eight objects below, so a when over SearchResultKind can cover every case
 * without an else branch.
 */
package com.mapbox.search.result

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Kind of a search result. Every kind is a parcelable singleton.
 */
public sealed class SearchResultKind : Parcelable {

    /**
     * Parcelize writes no fields for an object and reads back the same instance, so identity
     * comparison still works after a kind is parceled.
     */
    @Parcelize
    public object Instruction : SearchResultKind()

    @Parcelize
    public object Delta : SearchResultKind()

    @Parcelize
    public object Epsilon : SearchResultKind()

    @Parcelize
    public object Beta : SearchResultKind()

    @Parcelize
    public object Gamma : SearchResultKind()

    @Parcelize
    public object Alpha : SearchResultKind()

    @Parcelize
    public object Eta : SearchResultKind()

    @Parcelize
    public object Zeta : SearchResultKind()
}
