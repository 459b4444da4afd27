/*
 * Adapts an array of font asset paths to list rows, each inflated from listitem_fontstyle with its
 * text view drawn in one typeface.
 */
package com.welbevex.gardenphotoframe.mytext;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welbevex.gardenphotoframe.R;

/**
 * Each entry in fontPaths is a font asset path, shown as a sample in that typeface.
 */
public class CardFontStyleAdapter extends BaseAdapter {
    private final String[] fontPaths;
    private Context context;

    public CardFontStyleAdapter(Context context, String[] fontPaths) {
        this.context = context;
        this.fontPaths = fontPaths;
    }

    @Override
    public int getCount() {
        return fontPaths.length;
    }

    @Override
    public Object getItem(int position) {
        // Items carry no objects or ids, so callers must work from the row position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        RecordHolder holder;
        if (view == null) {
            // The context must be an Activity, or this cast throws.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            view = inflater.inflate(R.layout.listitem_fontstyle, parent, false);
            holder = new RecordHolder();
            holder.txt_font = view.findViewById(R.id.img_grid_item);
            view.setTag(holder);
        } else {
            // Recycled rows reuse the holder stored in their tag and skip the view lookup.
            holder = (RecordHolder) view.getTag();
        }

        // The typeface is created from assets on every bind, recycled rows included, so each row
        // always shows the font at its own position.
        holder.type = Typeface.createFromAsset(context.getAssets(), fontPaths[position]);
        holder.txt_font.setTypeface(holder.type);

        return view;
    }

    static class RecordHolder {
        Typeface type;
        TextView txt_font;
    }
}
