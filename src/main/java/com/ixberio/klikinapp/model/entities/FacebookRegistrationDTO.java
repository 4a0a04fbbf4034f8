/*
 * Immutable request body carrying a Facebook token for the social sign-up call.
 */
package com.ixberio.klikinapp.model.entities;

public class FacebookRegistrationDTO {

    private final String facebookToken;

    public FacebookRegistrationDTO(String facebookToken) {
        this.facebookToken = facebookToken;
    }
}
