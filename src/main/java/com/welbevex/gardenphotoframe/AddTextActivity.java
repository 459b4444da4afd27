package com.welbevex.gardenphotoframe;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.welbevex.gardenphotoframe.helper.Helper;
import com.welbevex.gardenphotoframe.mytext.CardFontStyleAdapter;
import com.welbevex.gardenphotoframe.photoedior.Add_Text_Activity;

/**
 * Turns a typed text, in a font chosen from the asset fonts, into a sticker for
 * Add_Text_Activity.
 */
public class AddTextActivity extends AppCompatActivity {
    /**
     * Asset paths of the fonts offered; the first is chosen until another is tapped.
     */
    private static final String[] FONTS = {"FallingSky.otf", "DejaVuSerif.ttf",
            "DejaVuSansMono.ttf"};

    private EditText ettext;
    private Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_text);

        ettext = findViewById(R.id.ettext);
        typeface = Typeface.createFromAsset(getAssets(), FONTS[0]);
        ettext.setTypeface(typeface);

        ListView lvfont = findViewById(R.id.lvfont);
        lvfont.setAdapter(new CardFontStyleAdapter(this, FONTS));
        lvfont.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The text field shows the chosen font.
                typeface = Typeface.createFromAsset(getAssets(), FONTS[position]);
                ettext.setTypeface(typeface);
            }
        });

        findViewById(R.id.btndone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
    }

    /**
     * Draws the text into a bitmap as large as the text and hands it on as a sticker.
     */
    private void done() {
        String text = ettext.getText().toString();
        if (text.trim().length() == 0) {
            new Helper(this).toast("Please enter text");
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        paint.setColor(Color.WHITE);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40,
                getResources().getDisplayMetrics()));
        Paint.FontMetrics fm = paint.getFontMetrics();
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)),
                (int) Math.ceil(fm.descent - fm.ascent), Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(text, 0, -fm.ascent, paint);

        Add_Text_Activity.Bit(bitmap);
        finish();
    }
}
