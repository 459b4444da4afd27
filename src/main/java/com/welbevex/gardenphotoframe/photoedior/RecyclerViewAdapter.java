/*
 * Shows a list of frame drawable ids as rows of a RecyclerView. onCreateViewHolder inflates
 * frame_list_item into a RecyclerViewHolders, onBindViewHolder puts the row's drawable into that
 * holder's framePhoto, and getItemCount gives the list's size. The adapter keeps the list it is
 * given, so the list's order is the row order.
 */
package com.welbevex.gardenphotoframe.photoedior;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welbevex.gardenphotoframe.R;

import java.util.List;

/**
 * Shows each frame of the list in a RecyclerViewHolders, which opens the editor on a tap.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewHolders> {

    private List<ItemObject> itemList;
    private Context context;

    public RecyclerViewAdapter(Context context, List<ItemObject> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the item layout's own size params apply, with attachToRoot false
        // because RecyclerView adds the row to the parent itself.
        View layoutView = LayoutInflater.from(context).inflate(R.layout.frame_list_item, parent, false);
        return new RecyclerViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, int position) {
        holder.framePhoto.setImageResource(itemList.get(position).getPhoto());
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
