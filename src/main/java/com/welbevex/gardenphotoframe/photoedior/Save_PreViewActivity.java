package com.welbevex.gardenphotoframe.photoedior;

import androidx.appcompat.app.AppCompatActivity;

public class Save_PreViewActivity extends AppCompatActivity {
}
