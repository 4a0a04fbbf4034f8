/*
 * Carries a customer's id and email as read from the API.
 */
package com.ixberio.klikinapp.model.entities;

public class CustomerDTO {

    private String id;
    private String email;

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }
}
