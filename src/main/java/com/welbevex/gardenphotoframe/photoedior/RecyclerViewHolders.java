/*
 * Holds one row of the frame strip and handles taps on the whole row. A tap records the row's
 * adapter position in Helper.frameposition and then starts Edit_Activity with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.welbevex.gardenphotoframe.photoedior;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbevex.gardenphotoframe.R;
import com.welbevex.gardenphotoframe.helper.Helper;

public class RecyclerViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener{

    public static Context ctx;
    public ImageView framePhoto;

    public RecyclerViewHolders(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        // The static ctx is overwritten by every new holder, so the Context used in onClick is the
        // one from the most recently created row.
        ctx = itemView.getContext();
        framePhoto = itemView.findViewById(R.id.country_photo);
    }

    @Override
    public void onClick(View view){
        // The position is stored before the activity starts, so Edit_Activity can read which frame
        // was tapped.
        Helper.frameposition=getPosition();
        Intent in=new Intent(ctx, Edit_Activity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ctx.startActivity(in);
    }
}
