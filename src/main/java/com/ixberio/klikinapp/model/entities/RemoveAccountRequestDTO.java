/*
 * Immutable request body carrying the password sent with the account removal call.
 */
package com.ixberio.klikinapp.model.entities;

public class RemoveAccountRequestDTO {

    private final String password;

    public RemoveAccountRequestDTO(String password) {
        this.password = password;
    }
}
