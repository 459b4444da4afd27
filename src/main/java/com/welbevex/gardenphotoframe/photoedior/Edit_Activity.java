package com.welbevex.gardenphotoframe.photoedior;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevex.gardenphotoframe.Erase;
import com.welbevex.gardenphotoframe.R;
import com.welbevex.gardenphotoframe.helper.Glob;
import com.welbevex.gardenphotoframe.helper.Helper;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Shows the chosen frame with the cut-out over it and a strip of DataBinder's filters; a tapped
 * filter is applied to the cut-out, and Next hands the picture as shown to Add_Text_Activity.
 */
public class Edit_Activity extends AppCompatActivity implements FilterAdapter.FilterCallback {

    private RelativeLayout relEdit;
    private ImageView imgCutout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_activity);

        relEdit = findViewById(R.id.rel_edit);
        ImageView imgFrame = findViewById(R.id.img_frame);
        imgFrame.setImageResource(Helper.nature[Helper.frameposition]);
        imgCutout = findViewById(R.id.img_cutout);
        imgCutout.setImageBitmap(Erase.highResolutionOutput);

        RecyclerView rvFilter = findViewById(R.id.rv_filter);
        rvFilter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvFilter.setAdapter(new FilterAdapter(this, getFilterList()));

        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = Bitmap.createBitmap(relEdit.getWidth(), relEdit.getHeight(), Bitmap.Config.ARGB_8888);
                relEdit.draw(new Canvas(bitmap));
                Glob.bmpedit = bitmap;
                startActivity(new Intent(Edit_Activity.this, Add_Text_Activity.class));
            }
        });
    }

    /**
     * One entry per DataBinder key, in key order, so a row's position is its filter's key.
     */
    private ArrayList<Filter> getFilterList() {
        ArrayList<Filter> filters = new ArrayList<>();
        for (String name : getResources().getStringArray(R.array.filter_names)) {
            filters.add(new Filter(name, R.drawable.filter_thumb));
        }
        return filters;
    }

    /**
     * Filters the cut-out as Erase left it, so filters never stack.
     */
    @Override
    public void FilterMethod(int position) {
        GPUImage gpuImage = new GPUImage(this);
        gpuImage.setFilter(DataBinder.applyFilter(this, position));
        imgCutout.setImageBitmap(gpuImage.getBitmapWithFilterApplied(Erase.highResolutionOutput));
    }
}
