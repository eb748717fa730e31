/*
 * Names three intro steps by zero-based position, with lookup by position.
 */
package com.weltevan.radio.models

enum class StepIntro(
    val position : Int
){
    Step1(0),
    Step2(1),
    Step3(2);

    companion object {
        fun getStep(position: Int): StepIntro {
            // Any unmatched position, such as 5 or -1, falls back to Step1.
            return values().find { it.position == position } ?: Step1
        }
    }


}
