/*
 * Receives the start of a NetRequest, then either its failure, with the exception and status code,
 * or its response body.
 */
package com.special.news.api;

import com.special.news.http.NetRequest;

public interface RequestCallback {
    void onRequestStart(NetRequest request);

    void onRequestError(NetRequest request, Exception cause, int statusCode);

    void onRequestSuccess(NetRequest request, String body);
}
