/*
 * Holds one language option; isSelected is mutable and starts false.
 */
package com.weltevan.radio.models

data class LanguageEntity (
    val icon : String ,
    val langKey : String,
    val title : String,
    var isSelected: Boolean = false
)
