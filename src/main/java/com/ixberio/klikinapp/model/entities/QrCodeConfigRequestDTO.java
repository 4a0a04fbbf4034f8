/*
 * Immutable request body sending a code to the QR check endpoint.
 */
package com.ixberio.klikinapp.model.entities;

public class QrCodeConfigRequestDTO {

    private final String code;

    public QrCodeConfigRequestDTO(String code) {
        this.code = code;
    }
}
