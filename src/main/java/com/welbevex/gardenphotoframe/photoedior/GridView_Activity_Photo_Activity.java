/*
 * Shows a horizontal strip of twelve frame drawables, a toolbar whose title view uses a font
 * loaded from assets, and a banner ad. The ad view is made visible only after an ad finishes
 * loading. The options menu shares a text built from Helper strings, or opens a Uri for more apps
 * or rating. Both the up button and back start MainActivity and finish this screen.
 */
package com.welbevex.gardenphotoframe.photoedior;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevex.gardenphotoframe.MainActivity;
import com.welbevex.gardenphotoframe.R;
import com.welbevex.gardenphotoframe.helper.Helper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class GridView_Activity_Photo_Activity extends AppCompatActivity {

    private AdView mAdView;
    private LinearLayoutManager lLayout;
    /**
     * Builds an Intent for this activity with the given Uri set as its data.
     */
    public static Intent createIntent(Activity context, Uri uri) {
        Intent intent = new Intent(context, GridView_Activity_Photo_Activity.class);
        intent.setData(uri);
        return intent;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_gridview_activity);

        List<ItemObject> rowListItem = getAllItemList();
        // Horizontal and not reversed, so frm1 sits at the left edge and the list scrolls
        // sideways.
        lLayout = new LinearLayoutManager(GridView_Activity_Photo_Activity.this, LinearLayoutManager.HORIZONTAL, false);
        RecyclerView rView = findViewById(R.id.recycler_view);
        // Allowed because changes to the adapter's contents do not alter the RecyclerView's own
        // size.
        rView.setHasFixedSize(true);
        rView.setLayoutManager(lLayout);
        RecyclerViewAdapter rcAdapter = new RecyclerViewAdapter(GridView_Activity_Photo_Activity.this, rowListItem);
        rView.setAdapter(rcAdapter);

        // Loads the font into the shared static Helper.txtface so code outside this activity can
        // read it. A second Typeface is loaded from the same asset below for the toolbar title.
        Helper.txtface = Typeface.createFromAsset(getApplicationContext().getAssets(), Helper.FontStylsh);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        Typeface mTypeface = Typeface.createFromAsset(getAssets(), Helper.FontStylsh);
        toolbar_title.setTypeface(mTypeface);
        setSupportActionBar(toolbar);
        // Clears the default title that setTitle gave the toolbar two lines earlier.
        getSupportActionBar().setTitle(null);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // setElevation on the action bar is applied only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            actionBar.setElevation(25.0f);
        }

        mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The listener only reveals the banner on success; on failure the view keeps the
        // visibility it already had.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

        });

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow runs the same path as the back key, which also opens MainActivity.
        if (item.getItemId() == android.R.id.home) {
            try{
                onBackPressed();
            }catch(Exception e){
                e.printStackTrace();
            }
            return true;
        } else if (id == R.id.share_app) {
            // The shared text is share_string followed directly by package_name, with no separator
            // added here.
            String shareString = Helper.share_string +Helper.package_name;
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, shareString);
            startActivity(share);
        } else if (id == R.id.moreapp) {
            // If no installed app can handle the VIEW intent for this Uri,
            // ActivityNotFoundException is caught and a toast is shown instead.
            Uri uri = Uri.parse(Helper.account_string);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.rate_us) {
            Uri uri = Uri.parse(Helper.package_name);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }

        }
        // Share, more apps and rate all fall through to here, so those cases return the superclass
        // result rather than true.
        return super.onOptionsItemSelected(item);
    }

    /**
     * List order sets the index each frame gets in the strip: position 0 is frm1 and position 11
     * is frm12.
     */
    private List<ItemObject> getAllItemList() {
        List<ItemObject> allItems = new ArrayList<ItemObject>();


        allItems.add(new ItemObject(R.drawable.frm1));
        allItems.add(new ItemObject(R.drawable.frm2));
        allItems.add(new ItemObject(R.drawable.frm3));
        allItems.add(new ItemObject(R.drawable.frm4));
        allItems.add(new ItemObject(R.drawable.frm5));
        allItems.add(new ItemObject(R.drawable.frm6));
        allItems.add(new ItemObject(R.drawable.frm7));
        allItems.add(new ItemObject(R.drawable.frm8));
        allItems.add(new ItemObject(R.drawable.frm9));
        allItems.add(new ItemObject(R.drawable.frm10));
        allItems.add(new ItemObject(R.drawable.frm11));
        allItems.add(new ItemObject(R.drawable.frm12));


        return allItems;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, then MainActivity is started and this activity finished.
        // Any Exception or OutOfMemoryError from that is swallowed.
        super.onBackPressed();
        try{
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            finish();
        }catch(OutOfMemoryError | Exception e){

        }
    }
}
