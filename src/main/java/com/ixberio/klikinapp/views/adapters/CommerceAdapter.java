/*
 * Lists commerces as one-line text rows and hands a tapped row's CommerceDTO to the listener given
 * at construction. setCommerces swaps in a whole new list and redraws all rows, and each bind
 * reads its row's commerce from that list by position.
 */
package com.ixberio.klikinapp.views.adapters;

import android.view.*;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberio.klikinapp.model.entities.CommerceDTO;

import java.util.*;

public class CommerceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface CommerceSelectedListener {
        void onCommerceSelected(CommerceDTO commerce);
    }

    private final CommerceSelectedListener mCommerceSelectedListener;
    /**
     * Empty until setCommerces is first called, so getItemCount starts at 0.
     */
    private List<CommerceDTO> mCommerces = Collections.emptyList();

    public CommerceAdapter(CommerceSelectedListener commerceSelectedListener) {
        mCommerceSelectedListener = commerceSelectedListener;
    }

    public void setCommerces(List<CommerceDTO> commerces) {
        mCommerces = commerces;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the platform's
        // one-line layout has a TextView as its root, which onBindViewHolder relies on when it
        // casts itemView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A distance of 1110 reads "Shop near · 1110 m"; with a null distance only the name shows.
        CommerceDTO commerce = mCommerces.get(position);
        ((TextView) holder.itemView).setText(commerce.getDistance() == null ? commerce.getName()
                : commerce.getName() + " · " + commerce.getDistance() + " m");
        // The listener is set again on each bind, so a reused row reports the commerce it shows
        // now.
        holder.itemView.setOnClickListener(view -> mCommerceSelectedListener.onCommerceSelected(commerce));
    }

    @Override
    public int getItemCount() {
        return mCommerces.size();
    }
}
