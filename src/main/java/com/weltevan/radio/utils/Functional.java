/*
 * A no-argument callback with no result, usable as a lambda target.
 */
package com.weltevan.radio.utils;

public interface Functional {
    void invoke();
}
