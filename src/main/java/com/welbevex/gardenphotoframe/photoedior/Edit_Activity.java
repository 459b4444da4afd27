package com.welbevex.gardenphotoframe.photoedior;

import androidx.appcompat.app.AppCompatActivity;

public class Edit_Activity extends AppCompatActivity {
}
