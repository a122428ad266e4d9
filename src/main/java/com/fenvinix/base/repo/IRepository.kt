package com.fenvinix.base.repo

/**
 * Empty interface with no members; Repository implements it.
 */
interface IRepository {
}
