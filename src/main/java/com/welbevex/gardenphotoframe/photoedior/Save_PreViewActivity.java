/*
 * Reads the image file at Helper.FinalImagePath when the screen is created and shows it in
 * ivpreview, decoding it on the main thread.
 */
package com.welbevex.gardenphotoframe.photoedior;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.welbevex.gardenphotoframe.R;
import com.welbevex.gardenphotoframe.helper.Helper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the picture last saved by Add_Text_Activity.
 */
public class Save_PreViewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_preview);

        ImageView ivpreview = findViewById(R.id.ivpreview);
        // Try-with-resources closes the stream even when decoding fails; a missing or unreadable
        // file only prints the error, and ivpreview gets no image from it.
        try (InputStream in = new FileInputStream(Helper.FinalImagePath)) {
            ivpreview.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
