/*
 * View contract for favorites with the same list operations as the main list, plus a confirmation
 * message for a commerce in place of opening it.
 */
package com.ixberio.klikinapp.mvp.views;

import com.ixberio.klikinapp.model.entities.CommerceDTO;

import java.util.List;

public interface FavoriteCommercesListView extends View {

    void clearList();

    void setCommerces(List<CommerceDTO> commerces);

    void showConfirmationAccountScreen(CommerceDTO commerce);
}
