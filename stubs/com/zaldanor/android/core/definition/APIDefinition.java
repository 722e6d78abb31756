// Replaces the missing framework interface com.zaldanor.android.core.definition.APIDefinition.
package com.zaldanor.android.core.definition;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

/**
 * What a generated message tells com.zaldanor.network.ApiServer: where it goes, how, with what,
 * and how it reads the reply. Java on purpose (platform types), see APIBase.
 */
public interface APIDefinition {
    /** Path relative to the API host, e.g. "v3/drink/get_drink_record". */
    String api();

    /** HTTP methods in lower case; the first one is used ("get" or "post"). */
    String[] methods();

    /** Request fields by snake_case wire name; null values are not sent. */
    Map<String, Object> getParams();

    /** Files to upload as multipart parts, by field name; empty for plain requests. */
    Map<String, File> getFiles();

    boolean binaryResponse();

    boolean forceHttps();

    /** The session token is sent when there is one. */
    boolean needAuth();

    /** The request is not sent at all without a session token. */
    boolean mustAuth();

    /** Compares request fields only. */
    boolean requestEquals(Object other);

    /** Reads the reply's data object into the message's response fields. */
    void updateWithJson(JSONObject obj) throws Exception;

    void updateWithBinary(byte[] response) throws Exception;
}
