// Replaces the missing framework class com.zaldanor.android.core.definition.ParameterCheckFailException.
package com.zaldanor.android.core.definition;

/**
 * Thrown by the generated messages, models and enums when a reply lacks a required key, holds JSON
 * null where a value is required, or carries a value no enum entry has.
 */
public class ParameterCheckFailException extends Exception {
    public ParameterCheckFailException(String message) {
        super(message);
    }
}
