/*
 * Process-wide, in-memory holder of the current session: token, id, the loaded customer and a
 * payment-cards flag. It is an eagerly created singleton with plain unsynchronized fields, so
 * nothing survives process death and each setter overwrites the previous value.
 */
package com.ixberio.klikinapp.model.entities;

public class IxberioSession {

    private static final IxberioSession INSTANCE = new IxberioSession();

    private String token;
    private String id;
    private CustomerDTO customer;
    private boolean showPaymentCards;

    public static IxberioSession getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CustomerDTO getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    public void setShowPaymentCards(boolean showPaymentCards) {
        this.showPaymentCards = showPaymentCards;
    }
}
