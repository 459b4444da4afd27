/*
 * Runs a sticker picker screen. Five grid views each show a fixed list of drawable resource ids,
 * and only one category is visible at a time. Tapping a sticker hands its id back to the calling
 * screen as the "res" extra with RESULT_OK and closes this screen. onCreate loads a banner ad,
 * calls initViews to bind views, set up the toolbar and preload two interstitial ads, and then
 * gives each grid its own adapter. A tap on a category card runs onClick, which switches the
 * visible grid and installs that grid's item listener, and that listener also asks one of the two
 * interstitials to show. The options menu closes the screen, shares text, or opens links built
 * from Helper strings.
 */
package com.welbevex.gardenphotoframe;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.welbevex.gardenphotoframe.helper.Helper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the single View.OnClickListener for all five category cards, which initViews registers
 * with setOnClickListener(this); onClick tells them apart by view id.
 */
public class Stickermain_activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * One grid per category; after any card tap in onClick exactly one of these five is VISIBLE
     * and the other four are GONE.
     */
    private GridView cd_gridview_sticker_love, cd_gridview_sticker_smiely, cd_gridview_sticker_magic,cd_gridview_sticker_cool,cd_gridview_sticker_comic;
    public static Bitmap bitmap;
    /**
     * Scratch list used only while onCreate fills the grids; it is replaced with a new ArrayList
     * before each grid, so every adapter keeps its own list, and afterwards this field points at
     * the comic list.
     */
    private List<Integer> data;
    /**
     * Marker images for the five categories (start1 to start5 in the layout); onClick makes the
     * tapped category's marker VISIBLE and the rest GONE.
     */
    private ImageView love,smiely,magic,cool,comic;
    /**
     * Tap targets that choose a category; each one routes to onClick.
     */
    private CardView cd_stick_lovecard, cd_stick_smielycard, cd_stick_magiccard,cd_stick_coolcard,cd_stick_comiccard;
    /**
     * Shows the name of the current category, written by onClick as a fixed English string.
     */
    private TextView textsticker_name;
    /**
     * Banner ad from the layout; the code here sets it VISIBLE only from onAdLoaded.
     */
    private AdView mAdView;

    /**
     * Maps grid positions to drawable resource ids and shows each one in an inflated sticker_item
     * view. It is static, so it holds the activity only through the context field it is given.
     */
    private static class StickerAdapter extends BaseAdapter {
        private Context context;
        private List<Integer> data;

        public StickerAdapter(Context context, List<Integer> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            // The grid shows one cell per id, so an empty list gives an empty grid.
            return data.size();
        }

        @Override
        public Integer getItem(int position) {
            // Whatever this returns is what parent.getItemAtPosition hands to the click listeners,
            // which cast it to Integer to get the drawable id.
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id; nothing in the shown listeners reads this value.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled cell the grid passes in and inflates a new sticker_item only
            // when there is none, so scrolling keeps a small fixed set of views.
            if (convertView == null) {
                try {
                    // With a null root, the layout's root layout parameters are not resolved
                    // against the grid, and the grid sizes the cell itself.
                    convertView = LayoutInflater.from(context).inflate(R.layout.sticker_item, null);
                } catch (OutOfMemoryError e) {
                    // Each caught failure in this chain is only printed to the stack trace;
                    // nothing else is done.
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (StackOverflowError e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            // The image view must have the id cvTextureItem inside sticker_item; every cell, new
            // or recycled, is looked up again here.
            ImageView imageView = convertView.findViewById(R.id.cvTextureItem);
            int id = getItem(position);
            // Replaces whatever image a recycled cell showed before with the drawable for this
            // position.
            imageView.setImageResource(id);
            return convertView;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before any findViewById call below, or every lookup would return
        // null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stickermain_activity);
        mAdView = findViewById(R.id.ad_view);
        // A default request with no targeting options, sent to the banner as soon as the view is
        // found.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The listener is attached just after loadAd; onAdLoaded reveals the banner, while a
        // failed load only calls the superclass and leaves the banner as it was.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });

        // initViews assigns the five grid fields, so it has to run before any setAdapter call
        // below.
        initViews();
        // Love category, 29 ids. Grid order follows insertion order, not the number in the name:
        // position 0 is love1, position 1 is love5, and tapping position 10 returns
        // R.drawable.love2.
        data = new ArrayList<>();
        data.add(R.drawable.love1);
        data.add(R.drawable.love5);
        data.add(R.drawable.love6);
        data.add(R.drawable.love7);
        data.add(R.drawable.love8);
        data.add(R.drawable.love9);
        data.add(R.drawable.love10);
        data.add(R.drawable.love13);
        data.add(R.drawable.love14);
        data.add(R.drawable.love15);
        data.add(R.drawable.love2);
        data.add(R.drawable.love3);
        data.add(R.drawable.love4);
        data.add(R.drawable.love11);
        data.add(R.drawable.love12);
        data.add(R.drawable.love16);
        data.add(R.drawable.love17);
        data.add(R.drawable.love18);
        data.add(R.drawable.love19);
        data.add(R.drawable.love20);
        data.add(R.drawable.love21);
        data.add(R.drawable.love22);
        data.add(R.drawable.love23);
        data.add(R.drawable.love24);
        data.add(R.drawable.love26);
        data.add(R.drawable.love27);
        data.add(R.drawable.love28);
        data.add(R.drawable.love29);
        data.add(R.drawable.love30);
        // Each adapter gets the list built just above; the next line makes a new list instead of
        // clearing this one, so this grid's contents stay intact.
        cd_gridview_sticker_love.setAdapter(new StickerAdapter(this, data));

        // Smiley category, 25 ids from sticker_00001 to sticker_00025, added in numeric order.
        data = new ArrayList<>();
        data.add(R.drawable.sticker_00001);
        data.add(R.drawable.sticker_00002);
        data.add(R.drawable.sticker_00003);
        data.add(R.drawable.sticker_00004);
        data.add(R.drawable.sticker_00005);
        data.add(R.drawable.sticker_00006);
        data.add(R.drawable.sticker_00007);
        data.add(R.drawable.sticker_00008);
        data.add(R.drawable.sticker_00009);
        data.add(R.drawable.sticker_00010);
        data.add(R.drawable.sticker_00011);
        data.add(R.drawable.sticker_00012);
        data.add(R.drawable.sticker_00013);
        data.add(R.drawable.sticker_00014);
        data.add(R.drawable.sticker_00015);
        data.add(R.drawable.sticker_00016);
        data.add(R.drawable.sticker_00017);
        data.add(R.drawable.sticker_00018);
        data.add(R.drawable.sticker_00019);
        data.add(R.drawable.sticker_00020);
        data.add(R.drawable.sticker_00021);
        data.add(R.drawable.sticker_00022);
        data.add(R.drawable.sticker_00023);
        data.add(R.drawable.sticker_00024);
        data.add(R.drawable.sticker_00025);
        cd_gridview_sticker_smiely.setAdapter(new StickerAdapter(this, data));


        // Magic category, 30 ids from magic_1 to magic_30, added in order.
        data = new ArrayList<>();
        data.add(R.drawable.magic_1);
        data.add(R.drawable.magic_2);
        data.add(R.drawable.magic_3);
        data.add(R.drawable.magic_4);
        data.add(R.drawable.magic_5);
        data.add(R.drawable.magic_6);
        data.add(R.drawable.magic_7);
        data.add(R.drawable.magic_8);
        data.add(R.drawable.magic_9);
        data.add(R.drawable.magic_10);
        data.add(R.drawable.magic_11);
        data.add(R.drawable.magic_12);
        data.add(R.drawable.magic_13);
        data.add(R.drawable.magic_14);
        data.add(R.drawable.magic_15);
        data.add(R.drawable.magic_16);
        data.add(R.drawable.magic_17);
        data.add(R.drawable.magic_18);
        data.add(R.drawable.magic_19);
        data.add(R.drawable.magic_20);
        data.add(R.drawable.magic_21);
        data.add(R.drawable.magic_22);
        data.add(R.drawable.magic_23);
        data.add(R.drawable.magic_24);
        data.add(R.drawable.magic_25);
        data.add(R.drawable.magic_26);
        data.add(R.drawable.magic_27);
        data.add(R.drawable.magic_28);
        data.add(R.drawable.magic_29);
        data.add(R.drawable.magic_30);
        cd_gridview_sticker_magic.setAdapter(new StickerAdapter(this, data));

        // Cool category, 29 ids taken from the magic_ resources, magic_72 to magic_100.
        data = new ArrayList<>();
        data.add(R.drawable.magic_72);
        data.add(R.drawable.magic_73);
        data.add(R.drawable.magic_74);
        data.add(R.drawable.magic_75);
        data.add(R.drawable.magic_76);
        data.add(R.drawable.magic_77);
        data.add(R.drawable.magic_78);
        data.add(R.drawable.magic_79);
        data.add(R.drawable.magic_80);
        data.add(R.drawable.magic_81);
        data.add(R.drawable.magic_82);
        data.add(R.drawable.magic_83);
        data.add(R.drawable.magic_84);
        data.add(R.drawable.magic_85);
        data.add(R.drawable.magic_86);
        data.add(R.drawable.magic_87);
        data.add(R.drawable.magic_88);
        data.add(R.drawable.magic_89);
        data.add(R.drawable.magic_90);
        data.add(R.drawable.magic_91);
        data.add(R.drawable.magic_92);
        data.add(R.drawable.magic_93);
        data.add(R.drawable.magic_94);
        data.add(R.drawable.magic_95);
        data.add(R.drawable.magic_96);
        data.add(R.drawable.magic_97);
        data.add(R.drawable.magic_98);
        data.add(R.drawable.magic_99);
        data.add(R.drawable.magic_100);
        cd_gridview_sticker_cool.setAdapter(new StickerAdapter(this, data));

        // Comic category, 28 ids: 18 comic_ ids (10 to 27) followed by 10 x_ ids (11 to 20), so
        // position 18 is x_11.
        data = new ArrayList<>();
        data.add(R.drawable.comic_10);
        data.add(R.drawable.comic_11);
        data.add(R.drawable.comic_12);
        data.add(R.drawable.comic_13);
        data.add(R.drawable.comic_14);
        data.add(R.drawable.comic_15);
        data.add(R.drawable.comic_16);
        data.add(R.drawable.comic_17);
        data.add(R.drawable.comic_18);
        data.add(R.drawable.comic_19);
        data.add(R.drawable.comic_20);
        data.add(R.drawable.comic_21);
        data.add(R.drawable.comic_22);
        data.add(R.drawable.comic_23);
        data.add(R.drawable.comic_24);
        data.add(R.drawable.comic_25);
        data.add(R.drawable.comic_26);
        data.add(R.drawable.comic_27);
        data.add(R.drawable.x_11);
        data.add(R.drawable.x_12);
        data.add(R.drawable.x_13);
        data.add(R.drawable.x_14);
        data.add(R.drawable.x_15);
        data.add(R.drawable.x_16);
        data.add(R.drawable.x_17);
        data.add(R.drawable.x_18);
        data.add(R.drawable.x_19);
        data.add(R.drawable.x_20);
        cd_gridview_sticker_comic.setAdapter(new StickerAdapter(this, data));
    }
    /**
     * Binds all views and registers the card clicks. It also gives the love grid a first item
     * listener that returns a sticker without any ad call, and onClick later replaces that
     * listener. It ends by setting up the toolbar and the two interstitials.
     */
    private void initViews() {
        textsticker_name = findViewById(R.id.textsticker_name);
        cd_gridview_sticker_love = findViewById(R.id.cd_gridview_sticker_love);
        cd_gridview_sticker_love.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unboxes the Integer the adapter returns; the res > 0 test means only a positive
                // resource id is passed back.
                int res = (Integer) parent.getItemAtPosition(position);
                if (res > 0)
                    try {
                        // Reuses the intent that started this screen as the result, so its
                        // existing extras go back to the caller together with "res".
                        Intent intent = Stickermain_activity.this.getIntent();
                        intent.putExtra("res", res);
                        // setResult has to come before finish so the caller sees RESULT_OK and the
                        // extra once this activity closes.
                        Stickermain_activity.this.setResult(RESULT_OK, intent);
                        finish();
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (StackOverflowError e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
            }
        });

        cd_gridview_sticker_smiely = findViewById(R.id.cd_gridview_sticker_smiely);
        cd_gridview_sticker_magic = findViewById(R.id.cd_gridview_sticker_magic);
        cd_gridview_sticker_cool = findViewById(R.id.cd_gridview_sticker_cool);
        cd_gridview_sticker_comic= findViewById(R.id.cd_gridview_sticker_comic);
        // start1 through start5 map to the love, smiley, magic, cool and comic markers, the same
        // order onClick uses.
        love = findViewById(R.id.start1);
        smiely = findViewById(R.id.start2);
        magic = findViewById(R.id.start3);
        cool= findViewById(R.id.start4);
        comic = findViewById(R.id.start5);
        cd_stick_lovecard = findViewById(R.id.cd_stick_lovecard);
        cd_stick_smielycard = findViewById(R.id.cd_stick_smielycard);
        cd_stick_magiccard = findViewById(R.id.cd_stick_magiccard);
        cd_stick_coolcard= findViewById(R.id.cd_stick_coolcard);
        cd_stick_comiccard= findViewById(R.id.cd_stick_comiccard);
        // All five cards share this activity as their listener; onClick's switch on the view id
        // decides which category is shown.
        cd_stick_lovecard.setOnClickListener(this);
        cd_stick_smielycard.setOnClickListener(this);
        cd_stick_magiccard.setOnClickListener(this);
        cd_stick_coolcard.setOnClickListener(this);
        cd_stick_comiccard.setOnClickListener(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar's title is set to the app name, but the text that uses the custom font is
        // the separate toolbar_title view inside the toolbar.
        toolbar.setTitle(R.string.app_name);
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        // Loads the font from the asset path in Helper.FontStyle; the path must name a font file
        // in the app's assets.
        title.setTypeface(Typeface.createFromAsset(getAssets(), Helper.FontStyle));

        setSupportActionBar(toolbar);
        // Clears the action bar's own title after the toolbar becomes the support action bar, so
        // only the toolbar_title view's text shows.
        getSupportActionBar().setTitle(null);
        ActionBar actionBar = getSupportActionBar();
        // Shows the up arrow; its tap arrives in onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);
        // setElevation is only called on API level 21 (Lollipop) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            actionBar.setElevation(25f);
        }

        // The first of two interstitials, both built from the same ad unit string; closing this
        // one calls PassIntent. It is loaded right away so it can be ready by the time a sticker
        // is tapped.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                PassIntent();
            }
        });
        LoadInterstitial();
        // The second interstitial mirrors the first; closing it calls PassIntent1. The smiley and
        // cool listeners in onClick use this one, and the love, magic and comic listeners use the
        // first.
        mInterstitialAd1 = new InterstitialAd(this);
        mInterstitialAd1.setAdUnitId(getString(R.string.ad_id_interstitial));
        mInterstitialAd1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                PassIntent1();
            }
        });
        LoadInterstitial1();
    }

    /**
     * Declared after initViews but shared by all the load and show methods; where a field is
     * declared in a class does not affect its use.
     */
    private InterstitialAd mInterstitialAd,mInterstitialAd1;
    /**
     * Sends a request only when the ad is neither loading nor already loaded, so calling this
     * again does not start a second load on top of one in progress.
     */
    private void LoadInterstitial() {
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Shows the ad if it has loaded; otherwise it calls PassIntent directly, so both paths end in
     * the same follow-up step that onAdClosed would run.
     */
    private void showInterstitial() {
        if(mInterstitialAd != null && mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }else{
            PassIntent();
        }
    }
    /**
     * Same guard as LoadInterstitial, applied to the second interstitial.
     */
    private void LoadInterstitial1() {
        if (!mInterstitialAd1.isLoading() && !mInterstitialAd1.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd1.loadAd(adRequest);
        }
    }

    /**
     * Same show-or-skip logic as showInterstitial, ending in PassIntent1.
     */
    private void showInterstitial1() {
        if(mInterstitialAd1 != null && mInterstitialAd1.isLoaded()){
            mInterstitialAd1.show();
        }else{
            PassIntent1();
        }
    }
    private void PassIntent(){

    }
    private void PassIntent1(){

    }


    /**
     * Returns true when the active network is connected or connecting. getActiveNetworkInfo
     * returns null when there is no active network, and the null test is checked first so the
     * second call is only made when it is not null.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    @Override
    public void onClick(View v) {
        // Each case shows one marker, title and grid, installs that grid's item listener, and
        // hides the other four grids, leaving exactly one category visible.
        switch (v.getId()) {
            // Love card: installs a listener that also calls showInterstitial, replacing the
            // ad-free listener initViews put on this grid.
            case R.id.cd_stick_lovecard:
                love.setVisibility(View.VISIBLE);
                smiely.setVisibility(View.GONE);
                magic.setVisibility(View.GONE);
                cool.setVisibility(View.GONE);
                comic.setVisibility(View.GONE);
                textsticker_name.setText("Love");
                cd_gridview_sticker_love.setVisibility(View.VISIBLE);
                // A new listener object is made on every tap of this card; setOnItemClickListener
                // keeps only the latest one.
                cd_gridview_sticker_love.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        int res = (Integer) parent.getItemAtPosition(position);
                        if (res > 0)
                            try {
                                Intent intent = Stickermain_activity.this.getIntent();
                                intent.putExtra("res", res);
                                Stickermain_activity.this.setResult(RESULT_OK, intent);
                                // finish only asks for the activity to close, so the
                                // showInterstitial call on the next line still runs in this same
                                // handler.
                                finish();
                                showInterstitial();
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            } catch (ArrayIndexOutOfBoundsException e) {
                                e.printStackTrace();
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            } catch (StackOverflowError e) {
                                e.printStackTrace();
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                    }
                });
                cd_gridview_sticker_smiely.setVisibility(View.GONE);
                cd_gridview_sticker_magic.setVisibility(View.GONE);
                cd_gridview_sticker_cool.setVisibility(View.GONE);
                cd_gridview_sticker_comic.setVisibility(View.GONE);
                break;
            // Smiley card: the same steps as the love case, but the listener calls
            // showInterstitial1 instead.
            case R.id.cd_stick_smielycard:
                love.setVisibility(View.GONE);
                smiely.setVisibility(View.VISIBLE);
                magic.setVisibility(View.GONE);
                cool.setVisibility(View.GONE);
                comic.setVisibility(View.GONE);
                textsticker_name.setText("Smiely");
                cd_gridview_sticker_smiely.setVisibility(View.VISIBLE);
                // Until this card is tapped, the smiley grid has no item listener at all, because
                // initViews registers one only on the love grid.
                cd_gridview_sticker_smiely.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        int res = (Integer) parent.getItemAtPosition(position);
                        if (res > 0)
                            try {
                                Intent intent = Stickermain_activity.this.getIntent();
                                intent.putExtra("res", res);
                                Stickermain_activity.this.setResult(RESULT_OK, intent);
                                finish();
                                showInterstitial1();
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            } catch (ArrayIndexOutOfBoundsException e) {
                                e.printStackTrace();
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            } catch (StackOverflowError e) {
                                e.printStackTrace();
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                    }
                });

                cd_gridview_sticker_love.setVisibility(View.GONE);
                cd_gridview_sticker_magic.setVisibility(View.GONE);
                cd_gridview_sticker_cool.setVisibility(View.GONE);
                cd_gridview_sticker_comic.setVisibility(View.GONE);
                break;
            // Magic card: the same steps, using the first interstitial.
            case R.id.cd_stick_magiccard:
                love.setVisibility(View.GONE);
                smiely.setVisibility(View.GONE);
                magic.setVisibility(View.VISIBLE);
                cool.setVisibility(View.GONE);
                comic.setVisibility(View.GONE);
                textsticker_name.setText("Magic");
                cd_gridview_sticker_magic.setVisibility(View.VISIBLE);
                cd_gridview_sticker_magic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        int res = (Integer) parent.getItemAtPosition(position);
                        if (res > 0)
                            try {
                                Intent intent = Stickermain_activity.this.getIntent();
                                intent.putExtra("res", res);
                                Stickermain_activity.this.setResult(RESULT_OK, intent);
                                finish();
                                showInterstitial();
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            } catch (ArrayIndexOutOfBoundsException e) {
                                e.printStackTrace();
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            } catch (StackOverflowError e) {
                                e.printStackTrace();
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                    }
                });

                cd_gridview_sticker_love.setVisibility(View.GONE);
                cd_gridview_sticker_smiely.setVisibility(View.GONE);
                cd_gridview_sticker_cool.setVisibility(View.GONE);
                cd_gridview_sticker_comic.setVisibility(View.GONE);
                break;
            // Cool card: the same steps, using the second interstitial.
            case R.id.cd_stick_coolcard:
                love.setVisibility(View.GONE);
                smiely.setVisibility(View.GONE);
                magic.setVisibility(View.GONE);
                cool.setVisibility(View.VISIBLE);
                comic.setVisibility(View.GONE);
                textsticker_name.setText("Cool");
                cd_gridview_sticker_cool.setVisibility(View.VISIBLE);
                cd_gridview_sticker_cool.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        int res = (Integer) parent.getItemAtPosition(position);
                        if (res > 0)
                            try {
                                Intent intent = Stickermain_activity.this.getIntent();
                                intent.putExtra("res", res);
                                Stickermain_activity.this.setResult(RESULT_OK, intent);
                                finish();
                                showInterstitial1();
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            } catch (ArrayIndexOutOfBoundsException e) {
                                e.printStackTrace();
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            } catch (StackOverflowError e) {
                                e.printStackTrace();
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                    }
                });

                cd_gridview_sticker_love.setVisibility(View.GONE);
                cd_gridview_sticker_magic.setVisibility(View.GONE);
                cd_gridview_sticker_smiely.setVisibility(View.GONE);
                cd_gridview_sticker_comic.setVisibility(View.GONE);
                break;
            // Comic card: the same steps, using the first interstitial.
            case R.id.cd_stick_comiccard:
                love.setVisibility(View.GONE);
                smiely.setVisibility(View.GONE);
                magic.setVisibility(View.GONE);
                cool.setVisibility(View.GONE);
                comic.setVisibility(View.VISIBLE);
                textsticker_name.setText("Comic");
                cd_gridview_sticker_comic.setVisibility(View.VISIBLE);
                cd_gridview_sticker_comic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        int res = (Integer) parent.getItemAtPosition(position);
                        if (res > 0)
                            try {
                                Intent intent = Stickermain_activity.this.getIntent();
                                intent.putExtra("res", res);
                                Stickermain_activity.this.setResult(RESULT_OK, intent);
                                finish();
                                showInterstitial();
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            } catch (ArrayIndexOutOfBoundsException e) {
                                e.printStackTrace();
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            } catch (StackOverflowError e) {
                                e.printStackTrace();
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                    }
                });

                cd_gridview_sticker_love.setVisibility(View.GONE);
                cd_gridview_sticker_magic.setVisibility(View.GONE);
                cd_gridview_sticker_smiely.setVisibility(View.GONE);
                cd_gridview_sticker_cool.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returning true makes the menu_main items appear in the toolbar set as the action bar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen without setting a result and returns true, so the
        // superclass never sees this item.
        if (item.getItemId() == android.R.id.home) {
            try {
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (item.getItemId() == R.id.share_app) {
            // The shared text is Helper.share_string followed directly by Helper.package_name,
            // with nothing placed between them.
            String message = (Helper.share_string + Helper.package_name);
            Intent sharingIntent = new Intent();
            // A plain-text ACTION_SEND intent started directly, so whichever app the system
            // resolves for it receives the text.
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
            startActivity(sharingIntent);
        } else if (item.getItemId() == R.id.moreapp) {
            // Opens Helper.account_string as a URI with ACTION_VIEW; if no app can handle it, a
            // long toast is shown instead of crashing.
            Uri uri = Uri.parse(Helper.account_string);
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(marketIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        } else if (item.getItemId() == R.id.rate_us) {
            // Uses Helper.package_name as the URI for rating, the same string that is appended to
            // the share message.
            Uri uri = Uri.parse(Helper.package_name);
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(marketIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }
        // The share, more apps and rate branches fall through to here, so the result comes from
        // the superclass, as it does for any other item.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back does not set a result here, so unless a sticker was picked earlier, the caller receives
     * the default RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Stickermain_activity.this.finish();
    }
}
