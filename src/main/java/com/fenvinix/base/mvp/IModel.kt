/*
 * Marker interface with no members; it is the bound for presenter model types.
 */
package com.fenvinix.base.mvp

interface IModel {
}
