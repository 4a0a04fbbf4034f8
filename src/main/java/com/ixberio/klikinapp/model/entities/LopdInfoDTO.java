/*
 * Holds one text entry returned by the security lopd endpoint.
 */
package com.ixberio.klikinapp.model.entities;

public class LopdInfoDTO {

    private String text;

    public String getText() {
        return text;
    }
}
