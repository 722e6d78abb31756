package com.zaldanor.base.logs

/**
 * Base of the objects that hold a module's analytics event names as constants.
 */
abstract class LogEvents
