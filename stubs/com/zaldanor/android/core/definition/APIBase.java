// Replaces the missing framework class com.zaldanor.android.core.definition.APIBase.
package com.zaldanor.android.core.definition;

import java.io.Serializable;
import java.util.Date;

/**
 * Base of every generated message. Written in Java so that the generated Kotlin overrides, which
 * differ in nullability, all compile against platform types.
 */
public abstract class APIBase implements Serializable {
    /** Time the last reply was parsed; set by each message's updateWithJson once parsing succeeded. */
    public Date _response_at;

    public APIBase() {
    }
}
