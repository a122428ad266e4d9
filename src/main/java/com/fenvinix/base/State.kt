/*
 * Enumerates load outcomes LOADING, SUCCESS and FAILED, with codes 0, 1 and -1.
 */
package com.fenvinix.base

enum class State(value: Int) {
    LOADING(0), SUCCESS(1), FAILED(-1);
}
