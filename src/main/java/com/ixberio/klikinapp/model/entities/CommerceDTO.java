/*
 * Holds one commerce as read from the API: its coordinates, an optional distance, and the
 * white-label groups it belongs to. It also offers a group-membership check and an in-place sort
 * by distance.
 */
package com.ixberio.klikinapp.model.entities;

import java.util.*;

public class CommerceDTO {

    private String id;
    private String name;
    private String address;
    private double latitude;
    private double longitude;
    /**
     * Boxed so a missing distance stays null, which sortByDistance handles by ordering.
     */
    private Integer distance;
    private List<String> whiteLabelGroupId;
    private PaymentsConfigDTO paymentsConfig;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public List<String> getWhiteLabelGroupId() {
        return whiteLabelGroupId;
    }

    public PaymentsConfigDTO getPaymentsConfig() {
        return paymentsConfig;
    }

    public boolean isValidWhiteLabelGroupId(String whiteLabelGroupId) {
        // The group list must be present in the response; with no list this call throws a
        // NullPointerException.
        return this.whiteLabelGroupId.contains(whiteLabelGroupId);
    }

    public static List<CommerceDTO> sortByDistance(List<CommerceDTO> commerces) {
        // Sorts ascending by distance with null distances placed last; for example 300, null, 120
        // becomes 120, 300, null. The given list is sorted in place and returned, so it must be
        // mutable.
        Collections.sort(commerces, (first, second) -> first.distance == null ? (second.distance == null ? 0 : 1)
                : second.distance == null ? -1 : first.distance.compareTo(second.distance));
        return commerces;
    }

    public static class PaymentsConfigDTO {

        private boolean hasCardManagement;

        public boolean getHasCardManagement() {
            return hasCardManagement;
        }
    }
}
