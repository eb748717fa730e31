/*
 * Declares one no-argument callback, fragmentBecameVisible, for implementers.
 */
package com.weltevan.radio.utils;

public interface YourFragmentInterface {
    public void fragmentBecameVisible();
}
