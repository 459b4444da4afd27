/*
 * Shows a list of Filter items as thumbnails with names in a RecyclerView and keeps one selected
 * position, which is the only row with its border visible. Tapping a thumbnail stores that
 * position, rebinds every row so the old highlight hides, and reports the position to the hosting
 * Context through FilterCallback. The Context passed to the constructor must implement
 * FilterCallback. setSelection moves the highlight from outside without firing the callback.
 */
package com.welbevex.gardenphotoframe.photoedior;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbevex.gardenphotoframe.R;

import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {
    ArrayList<Filter> arrayList;
    Context context;
    FilterCallback filterCallback;
    /**
     * Selected index kept as a decimal string and parsed on every bind; starting at "0" means the
     * first filter is highlighted before any tap.
     */
    String Selection = "0";


    public FilterAdapter(Context context, ArrayList<Filter> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        // The cast throws ClassCastException at construction if the Context does not implement
        // FilterCallback.
        filterCallback = (FilterCallback) context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.imgFilter.setImageResource(arrayList.get(position).getImgFilterID());
        holder.txtName.setText(arrayList.get(position).getFilterName());

        // Exactly one row matches the stored index, so only that row's border is VISIBLE.
        // INVISIBLE keeps the row's layout size for the others.
        if (position == Integer.parseInt(Selection)) {
            holder.border.setVisibility(View.VISIBLE);
        } else {
            holder.border.setVisibility(View.INVISIBLE);
        }

        holder.imgFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Selection = String.valueOf(position);
                // A full rebind is needed because the previously highlighted row must also redraw
                // to hide its border.
                notifyDataSetChanged();
                filterCallback.FilterMethod(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Updates only the highlight; unlike a tap, it does not call FilterMethod.
     */
    public void setSelection(int pos) {
        Selection = String.valueOf(pos);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgFilter;
        TextView txtName;
        RelativeLayout border;

        public ViewHolder(View itemView) {
            super(itemView);

            border = itemView.findViewById(R.id.border);
            imgFilter = itemView.findViewById(R.id.imgFilter);
            txtName = itemView.findViewById(R.id.txtName);
        }
    }

    public interface FilterCallback {
        void FilterMethod(int position);
    }
}
