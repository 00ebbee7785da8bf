/*
 * Stand-in for the Facebook SDK's dialog error (com.facebook.android.DialogError).
 */
package com.facebook.android;

/**
 * Unlike the SDK's DialogError, this carries no message, error code or failing URL.
 */
public class DialogError extends Throwable {
}
