/*
 * Declares an empty class with no fields or methods.
 */
package com.torrotia.eventbus.message;

public class LoginEvent {
}
