package com.fenvinix.base.repo

/**
 * Empty type with no members; RemoteRepository.init takes an implementation of it.
 */
interface CommandApi {
}
