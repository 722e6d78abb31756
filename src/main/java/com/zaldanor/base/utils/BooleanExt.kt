package com.zaldanor.base.utils

/** 1 for true and 0 for false, as analytics parameters take flags. */
fun Boolean.toInteger(): Int = if (this) 1 else 0
