package com.welbevex.gardenphotoframe;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welbevex.gardenphotoframe.helper.Glob;

import java.io.IOException;
import java.io.InputStream;

/**
 * Start screen: the start control opens the system picker for an image, and the picked image is
 * handed to Erase through Glob.bmp.
 */
public class MainActivity extends AppCompatActivity {

    static final int PICK_IMAGE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick brings no data, and the screen stays as it was.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                Glob.bmp = BitmapFactory.decodeStream(in);
                in.close();
                startActivity(new Intent(this, Erase.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
