/*
 * Lists four group states, each with a fixed integer code from 0 to 3.
 */
package com.zaldanor.android.picturexx.bean

enum class ActionGroupStatus(val status : Int) {
    Done(0),
    Start(1),
    Rest(2),
    Lock(3)
}
