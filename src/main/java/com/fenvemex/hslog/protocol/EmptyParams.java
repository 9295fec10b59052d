/*
 * Adds nothing to BaseParams; the request builders extend it to share the pass-through
 * buildParams.
 */
package com.fenvemex.hslog.protocol;

public class EmptyParams extends BaseParams {
}
