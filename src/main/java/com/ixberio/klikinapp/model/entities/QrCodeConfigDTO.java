/*
 * Response of a QR code check, carrying the commerce returned for that code.
 */
package com.ixberio.klikinapp.model.entities;

public class QrCodeConfigDTO {

    private CommerceDTO commerce;

    public CommerceDTO getCommerce() {
        return commerce;
    }
}
