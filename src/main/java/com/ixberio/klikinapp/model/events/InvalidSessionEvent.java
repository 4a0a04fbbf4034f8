/*
 * Marker event with no data; posting it on the default bus makes the application clear the stored
 * token.
 */
package com.ixberio.klikinapp.model.events;

public class InvalidSessionEvent {
}
