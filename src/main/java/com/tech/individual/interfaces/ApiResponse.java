/*
 * Callback passing an untyped response and indicator; implementers must cast both.
 */
package com.tech.individual.interfaces;

public interface ApiResponse {
    void getResponse(Object responseObject, Object moduleIndicator);
}
