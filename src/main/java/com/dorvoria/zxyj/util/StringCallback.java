/*
 * Receives the string result of a GET or POST request.
 */
package com.dorvoria.zxyj.util;

public interface StringCallback {
     void onResult(Object result);
}
