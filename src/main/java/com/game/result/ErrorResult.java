/*
 * Holds one error report of four fields and builds it from a JSON string through toJson. There are
 * no setters, so values are fixed by the constructor or stay at the defaults of empty strings and
 * zero.
 */
package com.game.result;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorResult {
    private String request = "";
    private int error_code = 0;
    private String sys_message = "";
    private String client_message = "";

    public ErrorResult() {
    }

    public ErrorResult(String request, int error_code, String sys_message, String client_message) {
        this.request = request;
        this.error_code = error_code;
        this.sys_message = sys_message;
        this.client_message = client_message;
    }

    public String getRequest() {
        return request;
    }

    public int getError_code() {
        return error_code;
    }

    public String getSys_message() {
        return sys_message;
    }

    public String getClient_message() {
        return client_message;
    }

    @Override
    public String toString() {
        // error_code is printed inside single quotes like the string fields, for example
        // error_code='3'.
        return "com.game.result.ErrorResult{" +
                "request='" + request + '\'' +
                ", error_code='" + error_code + '\'' +
                ", sys_message='" + sys_message + '\'' +
                ", client_message='" + client_message + '\'' +
                '}';
    }

    /**
     * Parses str as a JSON object and copies four keys into a new instance. A malformed string or
     * any absent key raises JSONException instead of falling back to the field defaults.
     */
    public static ErrorResult toJson(String str) throws JSONException {
        JSONObject result = new JSONObject(str);
        return new ErrorResult(
                result.getString("request"),
                result.getInt("error_code"),
                result.getString("sys_message"),
                result.getString("client_message")
        );
    }
}
