package com.welbevex.gardenphotoframe;

import androidx.appcompat.app.AppCompatActivity;

public class AddTextActivity extends AppCompatActivity {
}
