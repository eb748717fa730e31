/*
 * Callback that receives the int position of a clicked item.
 */
package com.weltevan.radio.utils;

public interface OnClickLayoutCarMode {
    void onClick(int position);


}
