/*
 * Immutable request body for email sign-up, holding the email and password that the registration
 * call serializes.
 */
package com.ixberio.klikinapp.model.entities;

public class EmailRegistrationDTO {

    private final String email;
    private final String password;

    public EmailRegistrationDTO(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
