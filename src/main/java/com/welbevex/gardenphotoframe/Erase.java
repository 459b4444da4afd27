/*
 * Lets the user cut away parts of a photo taken from Glob.bmp and then save the result. The source
 * is scaled to fit the screen as resizedBitmap. Edits are drawn into bitmapMaster through
 * canvasMaster, and that bitmap is what the TouchImageView shows. Touches are mapped from screen
 * to bitmap coordinates and applied as an erase stroke, a restore stroke painted from
 * resizedBitmap, a lasso that keeps only the enclosed area, or a tolerance-based flood fill that
 * clears matching pixels. Each finished edit becomes one entry across four parallel lists; undo
 * and redo move entries to and from matching redo lists, and UpdateCanvas rebuilds bitmapMaster by
 * replaying the entries over lastEiditedBitmap. Sharing first builds a full-size result in
 * highResolutionOutput, then a background task opens the photo grid screen.
 */
package com.welbevex.gardenphotoframe;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.welbevex.gardenphotoframe.helper.Glob;
import com.welbevex.gardenphotoframe.multitouch.TouchImageView;
import com.welbevex.gardenphotoframe.photoedior.GridView_Activity_Photo_Activity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Vector;

/**
 * The touch listener, the button handlers and the seek bar listeners all share the fields below.
 * They all run on the main thread. This includes the flood fill, which is only posted through a
 * Handler. The one exception is the save task's doInBackground, which calls savePhoto on a worker
 * thread.
 */
public class Erase extends AppCompatActivity {

    LinearLayout mainLayout;
    LinearLayout widthContainer;
    LinearLayout thresholdContainer;
    LinearLayout bg_buttons_container;



    RelativeLayout imageViewContainer;

    ImageButton bg_button;

    /**
     * Set in setUiSize to 66 times the truncated screen density, so 198 at density 3. It is
     * subtracted from the tap's y in applyFloodFil and applyRePlaceColor. Strokes use OFFSET
     * instead.
     */
    public float TARGET_OFFSET ;
    /**
     * Overlay that draws the brush circle and the lasso outline. updateBrush and its two helpers
     * write its offset, centerx, centery and width fields and then invalidate it.
     */
    BrushView brush;
    /**
     * The stroke in progress, held in bitmap coordinates. addDrawingPathToArrayList hands the
     * object to paths and replaces it with a fresh Path, so a stored entry is never extended by a
     * later stroke.
     */
    private Path drawingPath;

    LinearLayout bottomBar1;

    /**
     * True only when the threshold seek bar triggers a fill, so applyFloodFillWithProgressBar
     * first removes the previous fill through undoForThresholdChange. A tap sets it false, so each
     * tap adds a new entry.
     */
    boolean isAsyncExecuteForThresholdChange;

    /**
     * Pixels cleared by the current flood fill or colour replace. It is moved into
     * targetPointsArray together with the path entry and then replaced, so each entry keeps its
     * own list.
     */
    Vector<Point> targetPoints;

    private ProgressBar spinner; //loading circle to show saving progress
    /**
     * Brush diameter in screen pixels, set to width seek bar progress + 20, which gives 20 to 170.
     * The starting 70 matches a progress of 50.
     */
    float BRUSH_SIZE = 70f;
    /**
     * Count of move events in the current stroke, capped at INITIAL_DRAWING_COUNT_LIMIT. An up
     * event records a stroke only when this is above zero, so a tap with no movement adds nothing.
     */
    int INITIAL_DRAWING_COUNT;
    /**
     * Set by lineTopoint when the stroke reaches 20 moves. After that, the touch listener keeps
     * drawing even if a second finger lands, instead of handing the gesture to the image view. It
     * is cleared on each down and up.
     */
    boolean IS_MULTIPLE_TOUCH_ERASING;
    /**
     * Current tool: 1 erase, 2 restore, 4 flood fill from the tap point, 7 lasso. Mode 3 clears
     * every pixel in the bitmap that matches the tapped colour. UpdateCanvas also reads it, to add
     * the green wash while in mode 2.
     */
    int DRAWING_MODE = 1;
    int INITIAL_DRAWING_COUNT_LIMIT = 20;
    int targetValueX;
    int targetValueY;
    /**
     * 0 when idle, 1 while a one-finger drawing gesture is under way, and 5 after the image view
     * has taken the gesture. Moves only draw in mode 1. Fit, share, undo and redo act only in mode
     * 0.
     */
    int MODE = 0;
    /**
     * Vertical distance in screen pixels between the finger and the point being edited, so the
     * finger does not hide the stroke. It is set by the offset seek bar, from 0 to 350, and starts
     * at 250.
     */
    int OFFSET = 250;
    /**
     * Both are set in setUiSize to the full display size. resizeBitmapByCanvas fits the source to
     * them.
     */
    int imageViewHeight, imageViewWidth;
    /**
     * The cast drops the fraction, so a density of 2.75 becomes 2.
     */
    int density;
    int SAVE_COUNT = 0;
    int lassoStartX, lassoStartY;
    /**
     * Largest per-channel difference, from 0 to 255 in steps of one, that compareColor still
     * counts as the same colour. Each flood-fill tap resets it to 25. The threshold seek bar sets
     * it from 0 to 50 when the thumb is released.
     */
    int TOLERANCE = 50;
    /**
     * Most entries kept in the undo history. When an eleventh entry is added, the oldest entry is
     * painted into lastEiditedBitmap and can no longer be undone.
     */
    int UNDO_LIMIT = 10;
    /**
     * Stroke width in bitmap pixels, fixed when the stroke starts as BRUSH_SIZE divided by the
     * zoom. For example, 70 at zoom 2 gives 35. It is stored in brushSizes so that replays draw
     * the stroke at the same width.
     */
    int UPDATED_BRUSH_SIZE;
    Vector<Integer> brushSizes = new Vector<>();

    float currentx = 0, currenty = 0;
    /**
     * Whether the last flood fill or colour replace cleared anything. The threshold seek bar only
     * re-runs the edit while this is true.
     */
    boolean isBitmapUpdated;
    /**
     * True only when resizeBitmapByCanvas made a smaller copy. makeHighResolutionOutput then
     * scales the edits back up to the source size instead of copying bitmapMaster.
     */
    boolean isImageResized;
    /**
     * Kind of each history entry, at the same index as paths: 1 erase, 2 restore, 6 flood fill or
     * colour replace, 7 lasso. UpdateCanvas and UpdateLastEiditedBitmapForUndoLimit pick how to
     * draw an entry from this code.
     */
    Vector<Integer> erasing = new Vector<>();
    public boolean isPanning = false;
    TouchImageView drawingImageView;

    String imagePath;
    String orignal;
    ImageButton fitBtn;
    ImageButton resetBtn;
    ImageButton shareBtn;
    ImageButton undoBtn;
    ImageButton lassoBtn;
    ImageButton eraseBtn;
    ImageButton redoBtn;
    MediaScannerConnection msConn;
    Canvas canvasMaster;
    Point mainViewSize;

    ImageButton trans_button;
    ImageButton black_button;
    ImageButton whitebutton;
    LinearLayout topBar;
    ImageButton reDrawBtn;
    ImageButton targetAreaBtn;
    ImageButton zoomAndPanBtn;
    /**
     * Set by lineTopoint once the stroke passes strictly inside the bitmap. An up event records
     * the stroke only when this is set, and a lasso is only applied when it is set.
     */
    boolean isTouchOnBitmap;
    SeekBar offsetSeekBar = null;
    /**
     * Base image that UpdateCanvas starts every replay from. It holds the stored edit loaded at
     * startup, the reset image, and any entries baked in by the undo limit. It must stay mutable
     * because a Canvas draws into it.
     */
    Bitmap lastEiditedBitmap;

    /**
     * Undo history, oldest first. Index i of paths, erasing, brushSizes and targetPointsArray
     * describes the same edit, so the four lists must always be added to and removed from
     * together.
     */
    private ArrayList<Path> paths = new ArrayList<>();

    /**
     * The redo lists have the same parallel layout as the history lists. The last element of each
     * is the next entry to redo, and starting any new stroke or fill empties them.
     */
    Vector<Integer> redoBrushSizes = new Vector<>();
    Vector<Integer> redoErasing = new Vector<>();
    private ArrayList<Path> redoPaths = new ArrayList<>();
    private ArrayList<Vector<Point>> redoTargetPointsArray = new ArrayList<>();

    private ArrayList<Vector<Point>> targetPointsArray = new ArrayList<>();


    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private InterstitialAd mInterstitialAd1;
    /**
     * Unedited copy of the source fitted to the screen, or the source itself when no shrink is
     * needed. The restore brush paints from it, reset copies it back, and undoForThresholdChange
     * reads original pixels from it.
     */
    Bitmap resizedBitmap;
    /**
     * Full-size source. onCreate assigns it the Glob.bmp reference, so recycling it here also
     * affects the bitmap Glob.bmp refers to, unless that field has been changed since.
     */
    public static Bitmap originalBitmap;
    SeekBar thresholdSeekBar = null;
    SeekBar widthSeekBar = null;
    ImageButton softedgeButton;
    public boolean softEdge = false;

    /**
     * Working bitmap that the image view shows and that every tool writes into through
     * canvasMaster. It has the size of lastEiditedBitmap and is rebuilt from scratch by each
     * replay.
     */
    public static Bitmap bitmapMaster;


    /**
     * Result produced by makeHighResolutionOutput for the save task. It is either the source size
     * with the edits applied, or a copy of bitmapMaster.
     */
    public static Bitmap highResolutionOutput;

    /**
     * Set true in onCreate before setBitMap runs, so setBitMap first tries to load the edit stored
     * in the app's private file.
     */
    boolean wasImageSaved;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erase_activity);
        spinner = findViewById(R.id.progressBar);
        spinner.setVisibility(View.INVISIBLE);
        // Must run before any touch arrives: moveTopoint and lineTopoint draw into drawingPath,
        // and the fills add to targetPoints, without checking for null.
        AllocatrVariable();

        mainLayout = findViewById(R.id.mainLayOut);
        widthContainer = findViewById(R.id.widthcontainer);
        thresholdContainer = findViewById(R.id.thresholdcontainer);
        // Only the brush width slider is visible at start, which matches the erase tool that
        // setBitMap selects.
        thresholdContainer.setVisibility(View.INVISIBLE);
        bg_buttons_container = findViewById(R.id.bg_buttons);
        drawingImageView = findViewById(R.id.drawingImageView);
        brush = findViewById(R.id.brushContainingView);
        topBar = findViewById(R.id.topBar);

        bottomBar1 = findViewById(R.id.bottomBar1);
        imageViewContainer = findViewById(R.id.imageViewContainer);
        fitBtn = findViewById(R.id.fitBtn);
        resetBtn = findViewById(R.id.resetBtn);
        shareBtn = findViewById(R.id.shareBtn);
        undoBtn = findViewById(R.id.undoBtn);
        redoBtn = findViewById(R.id.redoBtn);
        lassoBtn = findViewById(R.id.lassoBtn);
        eraseBtn = findViewById(R.id.eraseBtn);
        reDrawBtn = findViewById(R.id.restoreBtn);
        targetAreaBtn = findViewById(R.id.targetAreaBtn);
        softedgeButton = findViewById(R.id.softEdge);
        zoomAndPanBtn = findViewById(R.id.zoomBtn);

        trans_button = findViewById(R.id.trans_button);
        whitebutton = findViewById(R.id.white_button);
        black_button = findViewById(R.id.black_button);

        offsetSeekBar = findViewById(R.id.offsetSeekBar);
        widthSeekBar = findViewById(R.id.widthSeekBar);
        thresholdSeekBar = findViewById(R.id.thresholdSeekBar);

        bg_button = findViewById(R.id.bg_button);

        bg_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The background chooser takes the place of both sliders; choosing any tool hides
                // it again.
                bg_buttons_container.setVisibility(View.VISIBLE);
                thresholdContainer.setVisibility(View.INVISIBLE);
                widthContainer.setVisibility(View.INVISIBLE);


            }
        });

        trans_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Only the container behind the image changes. Transparent pixels of bitmapMaster
                // show this pattern, and the bitmap itself is not touched.
                imageViewContainer.setBackgroundResource(R.drawable.pattern);



            }
        });
        black_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {



                imageViewContainer.setBackgroundResource(R.drawable.black_pattern);



            }
        });
        whitebutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                imageViewContainer.setBackgroundResource(R.drawable.white_pattern);


            }
        });
        // Order matters here. setUiSize fills in the view size that resizeBitmapByCanvas fits to
        // and the mainViewSize that updateBrush reads. originalBitmap must be set before
        // setBitMap, because the resize reads it.
        setUiSize();
        setOnClickActionsMethods();
        originalBitmap = Glob.bmp;
        wasImageSaved = true;
        setBitMap();
        // Places the brush at the centre of the display before any touch, using the current OFFSET
        // and BRUSH_SIZE.
        updateBrush(mainViewSize.x / 2, mainViewSize.y / 2);
        drawingImageView.setOnTouchListener(new mainTouchListner());

        widthSeekBar.setMax(150);
        // The initial progress is set before the listener is attached, so it fires no callback. 70
        // - 20 = 50 shows the starting size on the slider, and a maximum of 150 allows brushes of
        // up to 170.
        widthSeekBar.setProgress((int) (BRUSH_SIZE - 20));
        widthSeekBar.setOnSeekBarChangeListener(new brushSizeChangeListner());

        offsetSeekBar.setMax(350);
        // Starts the slider at the current OFFSET of 250 out of 350. As above, this happens before
        // the listener is attached.
        offsetSeekBar.setProgress(OFFSET);
        offsetSeekBar.setOnSeekBarChangeListener(new offsetChangeListner());

        thresholdSeekBar.setMax(50);
        // Only sets the slider position. TOLERANCE stays at 50 until the first fill tap sets it to
        // 25 or the thumb is released.
        thresholdSeekBar.setProgress(25);
        thresholdSeekBar.setOnSeekBarChangeListener(new tolerenceSeekbarListner());


        mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The banner view is made visible only when an ad has loaded; a failed load changes
        // nothing.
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


        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));

        // Closing this interstitial runs PassIntent.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                PassIntent();


            }
        });
        LoadInterstitial();



        mInterstitialAd1 = new InterstitialAd(this);

        mInterstitialAd1.setAdUnitId(getString(R.string.ad_id_interstitial));

        // Closing the share interstitial runs the share itself through PassIntent1, so the save
        // happens after the ad is dismissed.
        mInterstitialAd1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                PassIntent1();


            }
        });
        LoadInterstitial1();




    }

    /**
     * Requests an ad only when none is loading or loaded, so repeated calls never stack requests.
     */
    private void LoadInterstitial() {


        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * When no ad is ready, PassIntent runs at once, so the flow does not depend on an ad loading.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            PassIntent();
        }
    }


    private void LoadInterstitial1() {


        if (!mInterstitialAd1.isLoading() && !mInterstitialAd1.isLoaded()) {
            AdRequest adRequest1 = new AdRequest.Builder().build();
            mInterstitialAd1.loadAd(adRequest1);
        }
    }

    /**
     * Either shows the ad, whose close handler then shares, or shares at once. Either way the
     * share runs exactly once per call.
     */
    private void showInterstitial1() {
        if (mInterstitialAd1 != null && mInterstitialAd1.isLoaded()) {
            mInterstitialAd1.show();
        } else {
            PassIntent1();
        }
    }




    private void PassIntent() {
    }

    /**
     * Runs the share with a catch-all, because it is reached from an ad callback, outside the
     * button's own error handling.
     */
    private void PassIntent1() {
        try {


            shareBtnClicked();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void AllocatrVariable() {


        drawingPath = new Path();
        targetPoints = new Vector<Point>();
    }

    /**
     * Sizes come from the whole display, not the image view's layout. The density is truncated, so
     * TARGET_OFFSET is 66, 132 or 198 for densities 1, 2 and 3.
     */
    public void setUiSize() {

        Display display = getWindowManager().getDefaultDisplay();
        mainViewSize = new Point();
        display.getSize(mainViewSize);
        density=(int) getResources().getDisplayMetrics().density;
        TARGET_OFFSET=66*density;

        Rect r = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(r);

        imageViewWidth = mainViewSize.x;
        imageViewHeight = mainViewSize.y;
    }

    /**
     * Attaches all the tool button handlers. Most of them catch a fixed set of runtime errors and
     * only print them, so a failing tool leaves the screen as it was.
     */
    public void setOnClickActionsMethods() {
        fitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fitBtnClicked();
            }
        });

        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetBtnClicked();
            }
        });

        undoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                undoBtnClicked();
            }
        });

        redoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    redoBtnClicked();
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

        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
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

        lassoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    lassoBtnClicked();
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

        eraseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    eraseBtnClicked();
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

        reDrawBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    reDrawBtnClicked();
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

        targetAreaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    targetAreaBtnClicked();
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
        // Toggles the soft edge setting. When it is on, turning it off dims the button to 0.55 and
        // returns early; otherwise it is turned on at full opacity. Paints use a blur radius of 10
        // when it is on and 1 when it is off. UpdateCanvas reads the current value for every
        // replayed stroke, so toggling it also changes how older strokes look after an undo or
        // redo.
        softedgeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(softEdge){
                    try {
                        softEdge=false;
                        softedgeButton.setAlpha(.55f);
                        return;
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
                softEdge=true;
                softedgeButton.setAlpha(1.0f);

            }
        });
        zoomAndPanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    zoomAndPanBtnClicked();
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
    }

    /**
     * Ignored while a drawing gesture or image-view gesture is in progress.
     */
    public void fitBtnClicked() {
        if (MODE == 0) {
            drawingImageView.resetZoom();
        }
    }

    /**
     * Asks before wiping the work. "No" is on the neutral button and "Yes" on the negative button.
     */
    public void resetBtnClicked() {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Warning!");
        alert.setMessage("Progress will be lost. Are you sure?");
        alert.setNeutralButton("No", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }

        });

        alert.setNegativeButton("Yes", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

                // Empties the history first, so no undo can bring back a stroke whose base has
                // been replaced.
                resetPathArrays();
                //below step is the main reset step
                canvasMaster.drawBitmap(resizedBitmap, 0, 0, null);
                // The old base is recycled before being replaced, to free its pixels now rather
                // than waiting for garbage collection.
                if (lastEiditedBitmap != null) {
                    try {
                        lastEiditedBitmap.recycle();
                        lastEiditedBitmap = null;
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
                // The new base is a mutable copy of the unedited image, so later replays and
                // undo-limit baking start from the untouched photo.
                lastEiditedBitmap = resizedBitmap.copy(resizedBitmap.getConfig(), true);
                drawingImageView.invalidate();
                undoBtn.setEnabled(false);
                redoBtn.setEnabled(false);
                isBitmapUpdated = false;
            }
        });
        alert.show();
    }

    /**
     * Empties all eight history and redo lists and disables both buttons, so button state matches
     * empty history.
     */
    public void resetPathArrays() {
        //handle undo redo system
        undoBtn.setEnabled(false);
        redoBtn.setEnabled(false);
        //must clearing all the array as a default behaviour
        targetPointsArray.clear();
        redoTargetPointsArray.clear();
        paths.clear();
        brushSizes.clear();
        erasing.clear();
        redoPaths.clear();
        redoBrushSizes.clear();
        redoErasing.clear();

    }

    /**
     * Called when a new edit starts: redo only makes sense straight after undo, so the redo branch
     * is discarded.
     */
    public void resetRedoPathArrays() {
        redoBtn.setEnabled(false);
        redoTargetPointsArray.clear();
        redoPaths.clear();
        redoBrushSizes.clear();
        redoErasing.clear();
    }

    /**
     * Builds the output and starts the save task, but only when no gesture is active. In restore
     * mode, bitmapMaster carries a green wash. UpdateCanvas(true) repaints it without the wash
     * before the output is built, and the wash is then put back for display.
     */
    public void shareBtnClicked() {

        if (MODE == 0) {

            if (DRAWING_MODE == 2) {
                try {
                    UpdateCanvas(true);
                    makeHighResolutionOutput();
                    // Copies the clean result first. Then the unedited image is drawn, a green
                    // wash of alpha 150 goes over it, and the result is drawn on top. Areas that
                    // were removed show the tinted original, which marks what the restore brush
                    // can bring back.
                    Bitmap temp = bitmapMaster.copy(bitmapMaster.getConfig(), false);
                    canvasMaster.drawBitmap(resizedBitmap, 0, 0, null);
                    canvasMaster.drawColor(Color.argb(150, 0, 255, 20));
                    canvasMaster.drawBitmap(temp, 0, 0, null);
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
            } else {
                try {
                    makeHighResolutionOutput();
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
            new imageSaveByAsync().execute();

        }
    }

    /**
     * Moves the newest entry from all four lists onto the redo lists and replays the rest. For
     * example, with three entries, index 2 moves to redo and the two older entries are redrawn
     * over the base. Undo is disabled when the entry being moved is the last one.
     */
    public void undoBtnClicked() {


        if (MODE == 0) {
            int position;
            isBitmapUpdated = false;
            position = paths.size();
            if (position != 0) {
                if (position == 1) {
                    try {
                        undoBtn.setEnabled(false);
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

                redoTargetPointsArray.add(targetPointsArray.remove(position - 1));
                redoPaths.add(paths.remove(position - 1));
                redoErasing.add(erasing.remove(position - 1));
                redoBrushSizes.add(brushSizes.remove(position - 1));
                if (redoBtn.isEnabled() == false) {
                    redoBtn.setEnabled(true);
                }
                // A full replay is needed because the entry's pixels cannot be subtracted back out
                // of bitmapMaster.
                UpdateCanvas(false);
            }
        }
    }

    /**
     * Mirror of undo. The last redo entry goes back to the end of the history, and the canvas is
     * replayed. The four redo lists are taken from the same index so they stay aligned.
     */
    public void redoBtnClicked() {
        if (MODE == 0) {
            int position;
            isBitmapUpdated = false;
            position = redoPaths.size();
            if (position != 0) {
                if (position == 1) {
                    redoBtn.setEnabled(false);
                }


                targetPointsArray.add(redoTargetPointsArray.remove(position - 1));
                paths.add(redoPaths.remove(position - 1));
                erasing.add(redoErasing.remove(position - 1));
                brushSizes.add(redoBrushSizes.remove(position - 1));
                if (undoBtn.isEnabled() == false) {
                    undoBtn.setEnabled(true);
                }
                UpdateCanvas(false);

            }
        }

    }

    /**
     * Selects the lasso and shows the width slider. When leaving restore mode, DRAWING_MODE is
     * changed before UpdateCanvas runs, so the replay skips the green wash and the canvas shows
     * the plain result again.
     */
    public void lassoBtnClicked() {


        widthContainer.setVisibility(View.VISIBLE);
        thresholdContainer.setVisibility(View.INVISIBLE);
        bg_buttons_container.setVisibility(View.INVISIBLE);
        if (DRAWING_MODE == 2) {
            try {
                DRAWING_MODE = 7;
                UpdateCanvas(false);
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
        drawingImageView.setPan(false);
        isPanning = false;
        DRAWING_MODE = 7;
        brush.setMode(3);

        brush.invalidate();
    }

    /**
     * Selects the erase tool. As with the lasso, leaving restore mode first replays the canvas
     * without the wash.
     */
    public void eraseBtnClicked() {

        widthContainer.setVisibility(View.VISIBLE);
        thresholdContainer.setVisibility(View.INVISIBLE);
        bg_buttons_container.setVisibility(View.INVISIBLE);
        if (DRAWING_MODE == 2) {
            try {
                DRAWING_MODE = 1;
                UpdateCanvas(false);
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
        drawingImageView.setPan(false);
        isPanning = false;
        DRAWING_MODE = 1;
        brush.setMode(1);

        brush.invalidate();
    }

    /**
     * Adds the green wash only when restore mode is not already active, so pressing the button
     * twice does not stack two washes. Restore strokes then paint over the wash with original
     * pixels.
     */
    public void reDrawBtnClicked() {

        if (DRAWING_MODE != 2 && resizedBitmap != null) {
            try {
                Bitmap temp = bitmapMaster.copy(bitmapMaster.getConfig(), false);
                canvasMaster.drawBitmap(resizedBitmap, 0, 0, null);
                canvasMaster.drawColor(Color.argb(150, 0, 255, 20));
                canvasMaster.drawBitmap(temp, 0, 0, null);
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

        widthContainer.setVisibility(View.VISIBLE);
        thresholdContainer.setVisibility(View.INVISIBLE);
        bg_buttons_container.setVisibility(View.INVISIBLE);

        drawingImageView.setPan(false);
        isPanning = false;
        DRAWING_MODE = 2;
        brush.setMode(1);
        brush.invalidate();

    }

    /**
     * Switching to the flood fill clears isBitmapUpdated, so moving the threshold slider does
     * nothing until a new tap makes a fill.
     */
    public void targetAreaBtnClicked() {

        if (DRAWING_MODE != 4) {
            try {
                isBitmapUpdated = false;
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

        widthContainer.setVisibility(View.INVISIBLE);
        thresholdContainer.setVisibility(View.VISIBLE);
        bg_buttons_container.setVisibility(View.INVISIBLE);

        // Leaving restore mode replays without the wash, as the other tools do, before the fill
        // mode takes over.
        if (DRAWING_MODE == 2) {
            try {
                DRAWING_MODE = 4;
                UpdateCanvas(false);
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
        brush.setMode(2);
        DRAWING_MODE = 4;
        drawingImageView.setPan(false);
        isPanning = false;
        brush.invalidate();
    }

    /**
     * With isPanning set, the touch listener passes every event to the image view. Brush mode 0 is
     * set for the overlay. Choosing any drawing tool turns panning off again.
     */
    public void zoomAndPanBtnClicked() {


        drawingImageView.setPan(true);
        isPanning = true;
        brush.setMode(0);
        brush.invalidate();
    }

    /**
     * Rebuilds the whole working state. It frees the old bitmaps, fits the source to the screen,
     * picks a base image, creates bitmapMaster from that base, clears the history and selects the
     * erase tool. resizeBitmapByCanvas may return originalBitmap itself. In that case
     * resizedBitmap and originalBitmap are the same object, and recycling one recycles both.
     */
    public void setBitMap() {
        isImageResized = false;
        if (resizedBitmap != null) {
            try {
                resizedBitmap.recycle();
                resizedBitmap = null;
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

        if (bitmapMaster != null) {
            try {
                bitmapMaster.recycle();
                bitmapMaster = null;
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

        // Dropped so that nothing draws into the bitmap that was just recycled.
        canvasMaster = null;

        try {
            resizedBitmap = resizeBitmapByCanvas(true);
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


        // Tries the edit stored in the private file first. Bitmaps decoded by BitmapFactory are
        // immutable by default, so the base is a mutable ARGB_8888 copy that canvases can draw
        // into, and the decoded bitmap is then freed.
        if (wasImageSaved == true) {
            Bitmap bm = getBmEditedfromInternalStorage();
            if (bm != null) {
                try {
                    lastEiditedBitmap = bm.copy(Bitmap.Config.ARGB_8888, true);
                    bm.recycle();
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
            } else {
                //no stored edit could be read, so start from the resized image
                try {
                    lastEiditedBitmap = resizedBitmap.copy(Bitmap.Config.ARGB_8888, true);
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
        } else {
            //nothing saved, start from the resized image
            try {
                lastEiditedBitmap = resizedBitmap.copy(Bitmap.Config.ARGB_8888, true);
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


        // bitmapMaster is a separate bitmap drawn from the base, so tools never write into
        // lastEiditedBitmap and replays always have an untouched starting point.
        bitmapMaster = Bitmap.createBitmap(lastEiditedBitmap.getWidth(), lastEiditedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvasMaster = new Canvas(bitmapMaster);
        canvasMaster.drawBitmap(lastEiditedBitmap, 0, 0, null);
        drawingImageView.setImageBitmap(bitmapMaster);
        // The history entries of any earlier image do not apply to the new base.
        resetPathArrays();

        eraseBtnClicked();
    }

    /**
     * Fits the source to the display. A landscape source fits the width; otherwise it fits the
     * height. For example, 4000x3000 on a 1080x2160 display gives 1080 x 1080*3000/4000 = 810.
     * When either scaled side would be larger than the source, as with an 800x600 source, the
     * source object itself is returned and isImageResized stays false.
     */
    public Bitmap resizeBitmapByCanvas(boolean doBilinearFiltering) {
        int imageWidth = originalBitmap.getWidth();
        int imageHeight = originalBitmap.getHeight();
        float newValue;
        float widthScaledFloat, heightScaledFloat;
        if (imageWidth > imageHeight) {
            widthScaledFloat = imageViewWidth;
            heightScaledFloat = widthScaledFloat * imageHeight / imageWidth;
        } else {
            heightScaledFloat = imageViewHeight;
            widthScaledFloat = heightScaledFloat * imageWidth / imageHeight;
        }

        if (widthScaledFloat > imageWidth || heightScaledFloat > imageHeight) {
            return originalBitmap;
        }


        Bitmap resized = Bitmap.createBitmap((int) widthScaledFloat, (int) heightScaledFloat, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resized);
        // In both branches, ratio equals heightScaledFloat / imageHeight, so newValue works out to
        // zero apart from float rounding. preScale is applied before the translation, so the image
        // is scaled first and then shifted.
        float ratio = widthScaledFloat / imageWidth;
        Matrix m = new Matrix();
        newValue = (heightScaledFloat - imageHeight * ratio) / 2;
        m.postTranslate(0, newValue);
        m.preScale(ratio, ratio);
        Paint paint = new Paint();
        // Filtering smooths the downscale. Without it, shrinking by a large factor would skip
        // whole rows and columns of pixels.
        paint.setFilterBitmap(true);
        canvas.drawBitmap(originalBitmap, m, paint);
        isImageResized = true;
        return resized;


    }

    /**
     * Routes each touch. When not panning, with one finger, or once a stroke has reached 20 moves,
     * the event drives the current tool. Otherwise it is handed to the image view for zoom and
     * pan. All events are consumed.
     */
    class mainTouchListner implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getAction();

            if (isPanning == false && (motionEvent.getPointerCount() == 1 || IS_MULTIPLE_TOUCH_ERASING == true)) {
                //action for single touch for any tool
                if (action == MotionEvent.ACTION_DOWN) {
                    try {
                        // The down event also goes to the image view, so its own gesture tracking
                        // has a start point if a second finger turns this into a zoom.
                        isTouchOnBitmap = false;
                        drawingImageView.onTouchEvent(motionEvent);
                        // MODE 1 marks a drawing gesture, which the move handler requires before
                        // it draws.
                        MODE = 1;
                        INITIAL_DRAWING_COUNT = 0;
                        IS_MULTIPLE_TOUCH_ERASING = false;
                        // Only the stroke tools start a path. The fill tools act on the up event
                        // at the lift point.
                        if (DRAWING_MODE == 1 || DRAWING_MODE == 2 || DRAWING_MODE == 7) {
                            moveTopoint((TouchImageView) view, bitmapMaster, motionEvent.getX(), motionEvent.getY());
                        }
                        if (DRAWING_MODE == 7) {
                            brush.resetLessoLineDrawingPath(motionEvent.getX(), motionEvent.getY());

                        }
                        updateBrush(motionEvent.getX(), motionEvent.getY());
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

                } else if (action == MotionEvent.ACTION_MOVE) {

                    try {
                        // Erase and restore repaint the growing path on every move, so the stroke
                        // appears live. The lasso only extends its outline and path until the
                        // finger lifts.
                        if (MODE == 1) {
                            currentx = motionEvent.getX();
                            currenty = motionEvent.getY();
                            if (DRAWING_MODE == 7) {
                                brush.addLineToLessoLineDrawingPath(motionEvent.getX(), motionEvent.getY());
                            }
                            updateBrush(currentx, currenty);
                            if (DRAWING_MODE == 1 || DRAWING_MODE == 2 || DRAWING_MODE == 7) {
                                lineTopoint((TouchImageView) view, bitmapMaster, currentx, currenty);
                                if (DRAWING_MODE != 7) {
                                    drawOnTouchMove();
                                }
                            }
                        }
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
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                    try {
                        if (MODE == 1) {
                            if (DRAWING_MODE == 4) {

                                // Every fill tap starts from a tolerance of 25, whatever the
                                // slider showed before. The slider is updated to match.
                                TOLERANCE = 25;
                                thresholdSeekBar.setProgress(TOLERANCE);
                                applyFloodFil(motionEvent.getX(), motionEvent.getY());
                            } else if (DRAWING_MODE == 3) {
                                applyRePlaceColor(motionEvent.getX(), motionEvent.getY());
                            } else if (DRAWING_MODE == 1 || DRAWING_MODE == 2 || DRAWING_MODE == 7) {
                                // A stroke without any move is not recorded, and neither is one
                                // that never passed inside the bitmap.
                                if (INITIAL_DRAWING_COUNT > 0) {
                                    if (DRAWING_MODE == 7) {
                                        brush.lessoLineDrawingPath.reset();
                                        brush.invalidate();
                                        if (isTouchOnBitmap) {
                                            // Must run before addDrawingPathToArrayList, which
                                            // swaps drawingPath for an empty path.
                                            applyLasso();
                                        }
                                    }
                                    if (isTouchOnBitmap) {
                                        addDrawingPathToArrayList();
                                    }
                                }
                            }
                        }
                        // Clears the gesture state on every up, including a second finger's up, so
                        // the next down starts clean.
                        IS_MULTIPLE_TOUCH_ERASING = false;
                        INITIAL_DRAWING_COUNT = 0;
                        MODE = 0;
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
            } else {
                // panning or multi-touch: drop the stroke in progress and let the image view handle the event
                try {
                    // A stroke cut off before 20 moves is dropped. Replaying the history wipes
                    // what drawOnTouchMove already painted, and the path is cleared. A lasso has
                    // painted nothing yet, so only its outline and path are cleared.
                    if (INITIAL_DRAWING_COUNT > 0) {

                        if (DRAWING_MODE == 1 || DRAWING_MODE == 2) {
                            UpdateCanvas(false);
                            drawingPath.reset();
                        } else if (DRAWING_MODE == 7) {
                            brush.lessoLineDrawingPath.reset();
                            brush.invalidate();
                            drawingPath.reset();
                        }

                        INITIAL_DRAWING_COUNT = 0;
                    }

                    drawingImageView.onTouchEvent(motionEvent);
                    // MODE 5 keeps later moves out of the drawing branch until a fresh down
                    // arrives.
                    MODE = 5;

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
            // Runs for both branches, so an up event always ends the gesture, even one handled by
            // the image view.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                try {
                    MODE = 0;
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
                }
            }
            // Consuming every event means the image view only sees the events passed to it
            // explicitly above.
            return true;
        }

    }


    /**
     * Starts a stroke in bitmap coordinates: OFFSET is subtracted from y, then the view
     * translation, and the result is divided by the zoom. For example, touch (600, 900), OFFSET
     * 250, translation (100, 50) and zoom 2 give (250, 300). Starting a stroke discards any redo
     * entries. The bitmap and view arguments are not read here.
     */
    private void moveTopoint(TouchImageView view, Bitmap b, float x, float y) {

        int vX, vY;
        float scale = getImageViewZoom();
        y -= OFFSET;

        if (redoPaths.size() > 0) {
            resetRedoPathArrays();
        }




        PointF translation = getImageViewTranslation();
        //get vertual x & y
        vX = (int) ((x - translation.x) / scale);
        vY = (int) ((y - translation.y) / scale);

        drawingPath.moveTo(vX, vY);
        if (DRAWING_MODE == 7) {
            lassoStartX = vX;
            lassoStartY = vY;
        }
        // The width in bitmap pixels is fixed when the stroke starts, so the stroke looks
        // BRUSH_SIZE wide on screen at the current zoom.
        UPDATED_BRUSH_SIZE = (int) (BRUSH_SIZE / scale);
    }

    /**
     * Extends the stroke using the same screen-to-bitmap mapping as moveTopoint. It also counts
     * moves toward the 20 that let the stroke survive a second finger.
     */
    private void lineTopoint(TouchImageView view, Bitmap b, float x, float y) {
        if (INITIAL_DRAWING_COUNT < INITIAL_DRAWING_COUNT_LIMIT) {
            INITIAL_DRAWING_COUNT++;
            if (INITIAL_DRAWING_COUNT == INITIAL_DRAWING_COUNT_LIMIT) {
                IS_MULTIPLE_TOUCH_ERASING = true;
            }
        }

        int vX, vY;

        float scale = getImageViewZoom();
        y -= OFFSET;
        PointF translation = getImageViewTranslation();
        //get vertual x & y
        vX = (int) ((x - translation.x) / scale);
        vY = (int) ((y - translation.y) / scale);

        // The bounds are strict, so a stroke that only runs along column 0 or row 0 does not count
        // as touching the bitmap.
        if (isTouchOnBitmap == false && (vX > 0 && vX < b.getWidth()) && (vY > 0 && vY < b.getHeight())) {
            isTouchOnBitmap = true;
        }
        drawingPath.lineTo(vX, vY);
    }

    /**
     * Records the finished edit as one entry across the four lists. When 10 entries already exist,
     * the oldest is painted into the base and removed from index 0, so the count stays at 10.
     */
    private void addDrawingPathToArrayList() {
        // these condition satisfy when
        // we have undo limit for saving memory
        if (paths.size() >= UNDO_LIMIT) {
            UpdateLastEiditedBitmapForUndoLimit();
            targetPointsArray.remove(0);
            paths.remove(0);
            erasing.remove(0);
            brushSizes.remove(0);
        }

        if (paths.size() == 0) {
            undoBtn.setEnabled(true);
            redoBtn.setEnabled(false);
        }

        // Flood fill (4) and colour replace (3) both store code 6. A replay then only needs their
        // recorded pixel lists, not the tolerance or the tap point.
        if (DRAWING_MODE == 1) {
            erasing.add(1);
        } else if (DRAWING_MODE == 2) {
            erasing.add(2);
        } else if (DRAWING_MODE == 4 || DRAWING_MODE == 3) {
            erasing.add(6);
        } else if (DRAWING_MODE == 7) {
            erasing.add(7);
        }

        brushSizes.add(UPDATED_BRUSH_SIZE);
        // The entry keeps the same Path and point list objects. New ones are created for the next
        // edit, so the stored entry stays unchanged.
        paths.add(drawingPath);
        drawingPath = new Path();
        targetPointsArray.add(targetPoints);
        targetPoints = new Vector<Point>();

    }

    /**
     * Draws the whole stroke so far onto canvasMaster on every move. The path only grows, so
     * earlier segments are drawn again at the same place. Erase writes transparent pixels: SRC
     * mode replaces the pixels under the stroke instead of blending with them. Restore fills the
     * stroke with a shader over resizedBitmap. Because both bitmaps start at the origin, each
     * stroke pixel gets back the original pixel at the same position. The white colour sets the
     * paint to full opacity, so the shader's pixels are drawn unchanged.
     */
    private void drawOnTouchMove() {

        Paint originalImageViewPaint = new Paint();

        if(softEdge) {
            try {
                originalImageViewPaint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL));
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
            }

        }
        else{
            try {
                originalImageViewPaint.setMaskFilter(new BlurMaskFilter(1, BlurMaskFilter.Blur.NORMAL));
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

        if (DRAWING_MODE == 1) {
            //below is the main erase code

            try {
                originalImageViewPaint.setStrokeWidth(UPDATED_BRUSH_SIZE);
                originalImageViewPaint.setColor(Color.TRANSPARENT);
                originalImageViewPaint.setStyle(Paint.Style.STROKE);
                originalImageViewPaint.setAntiAlias(true);
                originalImageViewPaint.setStrokeJoin(Paint.Join.ROUND);
                originalImageViewPaint.setStrokeCap(Paint.Cap.ROUND);
                originalImageViewPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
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


        } else if (DRAWING_MODE == 2) {
            //below is the main redraw code
            try {
                originalImageViewPaint.setStrokeWidth(UPDATED_BRUSH_SIZE);
                originalImageViewPaint.setStyle(Paint.Style.STROKE);
                originalImageViewPaint.setAntiAlias(true);
                originalImageViewPaint.setStrokeJoin(Paint.Join.ROUND);
                originalImageViewPaint.setStrokeCap(Paint.Cap.ROUND);
                Shader shader = new BitmapShader(resizedBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                originalImageViewPaint.setColor(Color.WHITE);
                originalImageViewPaint.setShader(shader);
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
        canvasMaster.drawPath(drawingPath, originalImageViewPaint);
        drawingImageView.invalidate();
    }


    /**
     * Keeps only what lies inside the lasso. The current image is copied and the canvas is
     * cleared. The path is then filled with the default fill style, which closes an open outline.
     * Finally the copy is drawn in SRC_IN mode, so pixels only survive where the fill left
     * coverage. A blurred mask gives a soft border.
     */
    private void applyLasso() {

        Bitmap temp = bitmapMaster.copy(bitmapMaster.getConfig(), true);
        Canvas canvasTemp = new Canvas(temp);
        canvasTemp.drawBitmap(bitmapMaster, 0, 0, null);
        canvasMaster.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        Paint p = new Paint();
        if(softEdge) {
            try {
                p.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL));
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
        else{
            try {
                p.setMaskFilter(new BlurMaskFilter(1, BlurMaskFilter.Blur.NORMAL));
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
        p.setAntiAlias(true);
        canvasMaster.drawPath(drawingPath, p);
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvasMaster.drawBitmap(temp, 0, 0, p);
        drawingImageView.invalidate();
    }

    /**
     * Maps the tap with TARGET_OFFSET, not the brush offset. A tap outside the bitmap returns with
     * isBitmapUpdated false, so the threshold slider has nothing to redo. The fill itself runs
     * later, posted by applyFloodFillWithProgressBar.
     */
    private void applyFloodFil(float x, float y) {
        isBitmapUpdated = false;
        float scale = getImageViewZoom();
        y -= TARGET_OFFSET;
        PointF translation = getImageViewTranslation();
        //get vertual x & y
        int vX = (int) ((x - translation.x) / scale);
        int vY = (int) ((y - translation.y) / scale);
        if (vX < 0 || vX >= bitmapMaster.getWidth() || vY < 0 || vY >= bitmapMaster.getHeight()) {
            return;
        }

        isBitmapUpdated = true;

        targetValueX = vX;
        targetValueY = vY;
        isAsyncExecuteForThresholdChange = false;
        applyFloodFillWithProgressBar();
    }


    /**
     * Clears every pixel in the bitmap whose colour is within TOLERANCE of the tapped pixel. A tap
     * on a fully transparent pixel does nothing. An entry is only recorded when at least one pixel
     * changed. Discarding redo comes first, so the new entry is not followed by stale redo
     * entries.
     */
    private void applyRePlaceColor(float x, float y) {

        isBitmapUpdated = false;
        float scale = getImageViewZoom();
        y -= TARGET_OFFSET;
        PointF translation = getImageViewTranslation();
        //get vertual x & y
        int vX = (int) ((x - translation.x) / scale);
        int vY = (int) ((y - translation.y) / scale);
        if (vX < 0 || vX > bitmapMaster.getWidth() || vY < 0 || vY > bitmapMaster.getHeight()) {
            return;
        }
        if (bitmapMaster.getPixel(vX, vY) != Color.TRANSPARENT) {
            targetValueX = vX;
            targetValueY = vY;
            rePlaceAcolorOfBitmap(bitmapMaster, bitmapMaster.getPixel(targetValueX, targetValueY), Color.TRANSPARENT);

            if (targetPoints.size() != 0) {
                isBitmapUpdated = true;
                if (redoPaths.size() > 0) {
                    resetRedoPathArrays();
                }
                addDrawingPathToArrayList();
            }
        }
    }

    /**
     * Paints history entry 0 into lastEiditedBitmap, just before addDrawingPathToArrayList removes
     * it, so the replayed result looks the same. The loop runs once, for index 0. The stroke modes
     * use the current soft edge setting. The lasso branch applies no blur.
     */
    public void UpdateLastEiditedBitmapForUndoLimit() {

        //bake the oldest saved path into the base image
        Canvas canvasTemp = new Canvas(lastEiditedBitmap);
        for (int counter = 0; counter < 1; counter++) {
            int brushSize = brushSizes.get(counter);

            int CURRENT_MODE_FOR_DRAWING = erasing.get(counter);

            Paint p = new Paint();
            if(softEdge) {
                try {
                    p.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL));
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
            else {
                try {
                    p.setMaskFilter(new BlurMaskFilter(1, BlurMaskFilter.Blur.NORMAL));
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

            if (CURRENT_MODE_FOR_DRAWING == 1) {
                try {
                    p.setColor(Color.TRANSPARENT);
                    p.setStyle(Paint.Style.STROKE);
                    p.setAntiAlias(true);
                    p.setStrokeJoin(Paint.Join.ROUND);
                    p.setStrokeCap(Paint.Cap.ROUND);
                    p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                    p.setStrokeWidth(brushSize);
                    canvasTemp.drawPath(paths.get(counter), p);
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
            } else if (CURRENT_MODE_FOR_DRAWING == 2) {
                try {
                    p.setStrokeWidth(brushSize);
                    p.setStyle(Paint.Style.STROKE);
                    p.setAntiAlias(true);
                    p.setStrokeJoin(Paint.Join.ROUND);
                    p.setStrokeCap(Paint.Cap.ROUND);
                    Shader shader = new BitmapShader(resizedBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    p.setColor(Color.WHITE);
                    p.setShader(shader);
                    canvasTemp.drawPath(paths.get(counter), p);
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

            } else if (CURRENT_MODE_FOR_DRAWING == 7) {
                try {

                    // Same lasso technique as applyLasso, but on the base. The copy is taken first
                    // because the base is cleared before it is drawn back through the path.
                    Bitmap temp = lastEiditedBitmap.copy(lastEiditedBitmap.getConfig(), true);
                    Canvas bitmapCanvas = new Canvas(temp);
                    bitmapCanvas.drawBitmap(lastEiditedBitmap, 0, 0, null);
                    Canvas canvasTemp1 = new Canvas(lastEiditedBitmap);
                    canvasTemp1.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    Paint p2 = new Paint();

                    p2.setAntiAlias(true);
                    canvasTemp1.drawPath(paths.get(counter), p2);
                    p2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

                    canvasTemp1.drawBitmap(temp, 0, 0, p2);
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
            } else if (CURRENT_MODE_FOR_DRAWING == 6) {
                try {
                    // A fill entry is replayed by clearing exactly the recorded pixels again. No
                    // colour matching is involved, so the tolerance at the time of the fill no
                    // longer matters.
                    Vector<Point> tempPoints = targetPointsArray.get(counter);
                    for (int i = 0; i < tempPoints.size(); i++) {
                        Point temp = tempPoints.get(i);
                        lastEiditedBitmap.setPixel(temp.x, temp.y, Color.TRANSPARENT);
                    }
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
        }
    }


    /**
     * Rebuilds bitmapMaster: the canvas is cleared, the base is drawn, and every history entry is
     * replayed oldest first. A later entry acts on the result of earlier ones; for example, a
     * lasso then discards anything restored outside it. When isHighresolution is true, the green
     * wash and the view refresh are skipped, leaving a clean image for the output.
     */
    public void UpdateCanvas(boolean isHighresolution) {

        //below code update the main image by all saved paths
        canvasMaster.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvasMaster.drawBitmap(lastEiditedBitmap, 0, 0, null);
        for (int counter = 0; counter < paths.size(); counter++) {
            int brushSize = brushSizes.get(counter);

            int CURRENT_MODE_FOR_DRAWING = erasing.get(counter);

            Paint p = new Paint();
            if(softEdge) {
                try {
                    p.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL));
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
            else{
                try {
                    p.setMaskFilter(new BlurMaskFilter(1, BlurMaskFilter.Blur.NORMAL));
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

            if (CURRENT_MODE_FOR_DRAWING == 1) {
                try {
                    //below code is for updating main image
                    p.setColor(Color.TRANSPARENT);
                    p.setStyle(Paint.Style.STROKE);
                    p.setAntiAlias(true);
                    p.setStrokeJoin(Paint.Join.ROUND);
                    p.setStrokeCap(Paint.Cap.ROUND);
                    p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                    p.setStrokeWidth(brushSize);
                    canvasMaster.drawPath(paths.get(counter), p);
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
            } else if (CURRENT_MODE_FOR_DRAWING == 2) {
                try {
                    //below code is for updating main image
                    //also with shader for redrawing image
                    //note:here shader is applied for updating the main image
                    p.setStrokeWidth(brushSize);
                    p.setStyle(Paint.Style.STROKE);
                    p.setAntiAlias(true);
                    p.setStrokeJoin(Paint.Join.ROUND);
                    p.setStrokeCap(Paint.Cap.ROUND);
                    Shader shader = new BitmapShader(resizedBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    p.setColor(Color.WHITE);
                    p.setShader(shader);
                    canvasMaster.drawPath(paths.get(counter), p);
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

            } else if (CURRENT_MODE_FOR_DRAWING == 7) {
                try {

                    // The lasso copy is taken from bitmapMaster as it stands after the earlier
                    // entries, so the lasso cuts the combined result, not the base alone.
                    Bitmap temp = bitmapMaster.copy(bitmapMaster.getConfig(), true);
                    Canvas canvasTemp = new Canvas(temp);
                    canvasTemp.drawBitmap(bitmapMaster, 0, 0, null);
                    Canvas bitmapCanvas = new Canvas(bitmapMaster);
                    bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    Paint p2 = new Paint();
                    bitmapCanvas.drawPath(paths.get(counter), p2);
                    p2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

                    bitmapCanvas.drawBitmap(temp, 0, 0, p2);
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
            } else if (CURRENT_MODE_FOR_DRAWING == 6) {
                try {
                    Vector<Point> tempPoints = targetPointsArray.get(counter);
                    for (int i = 0; i < tempPoints.size(); i++) {
                        Point temp = tempPoints.get(i);
                        bitmapMaster.setPixel(temp.x, temp.y, Color.TRANSPARENT);
                    }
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
        }
        // In restore mode the display gets the same green wash as reDrawBtnClicked, so removed
        // areas stay visible while the user paints them back.
        if (!isHighresolution) {
            if (DRAWING_MODE == 2) {
                try {
                    Bitmap temp = bitmapMaster.copy(bitmapMaster.getConfig(), false);
                    canvasMaster.drawBitmap(resizedBitmap, 0, 0, null);
                    canvasMaster.drawColor(Color.argb(150, 0, 255, 20));
                    canvasMaster.drawBitmap(temp, 0, 0, null);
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
            drawingImageView.invalidate();
        }
    }

    /**
     * Used before a threshold re-run. If the newest entry is a fill, its cleared pixels get their
     * colours back from resizedBitmap and the entry is removed from all four lists. Any other kind
     * of entry is left alone. No replay follows, because the new fill runs straight afterwards on
     * the same bitmap.
     */
    public void undoForThresholdChange() {
        // take back the last flood fill so it can be redone with the new threshold
        int position = paths.size() - 1;
        int CURRENT_MODE_FOR_DRAWING = erasing.get(position);
        if (CURRENT_MODE_FOR_DRAWING != 6) {
            return;
        }
        try {
            Vector<Point> tempPoints = targetPointsArray.get(position);
            for (int i = 0; i < tempPoints.size(); i++) {
                Point temp = tempPoints.get(i);
                bitmapMaster.setPixel(temp.x, temp.y, resizedBitmap.getPixel(temp.x, temp.y));
            }
            targetPointsArray.remove(position);
            paths.remove(position);
            erasing.remove(position);
            brushSizes.remove(position);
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

    public void updateBrushWidth() {
        // The overlay takes a radius, so it gets half the diameter; 70 gives 35.
        brush.width = BRUSH_SIZE / 2;
        brush.invalidate();
    }

    /**
     * Moves the brush centre by the change in offset, so the circle follows the slider without a
     * touch. For example, going from 250 to 300 adds 50 to centery.
     */
    public void updateBrushOffset() {
        float extra = OFFSET - brush.offset;
        brush.centery += extra;
        brush.offset = OFFSET;
        brush.invalidate();
    }

    /**
     * Puts the brush centre at the given screen point and refreshes its offset and radius from the
     * current settings.
     */
    public void updateBrush(float x, float y) {
        brush.offset = OFFSET;
        brush.centerx = x;
        brush.centery = y;
        brush.width = BRUSH_SIZE / 2;
        brush.invalidate();

    }

    /**
     * Scanline fill. From each queued point it walks left, then right, clearing every pixel whose
     * colour is within tolerance of the seed colour. Each cleared pixel is added to targetPoints,
     * and matching pixels directly above and below are queued. Cleared pixels are transparent,
     * which compareColor never matches, so no pixel is cleared twice and the loop ends. When the
     * seed is already transparent, nothing changes and isBitmapUpdated is cleared, so no entry is
     * recorded.
     */
    private void FloodFill(Bitmap b, Point pt, int targetColor, int replacementColor) {
        if (targetColor == replacementColor) {
            try {
                isBitmapUpdated = false;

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
            return;
        }
        Queue<Point> q = new LinkedList<>();
        q.add(pt);
        while (q.size() > 0) {
            Point n = q.poll();
            // The same pixel can be queued more than once from different rows, so each point is
            // checked again when it is taken from the queue.
            if (compareColor(b.getPixel(n.x, n.y), targetColor)) {
                try {
                    Point p = new Point(n.x + 1, n.y);
                    // The walk left stops at column 0 before the pixel is read, because the x
                    // check comes first in the condition.
                    while ((n.x >= 0) && compareColor(b.getPixel(n.x, n.y), targetColor)) {
                        b.setPixel(n.x, n.y, replacementColor);
                        targetPoints.add(new Point(n.x, n.y));
                        if (n.y > 0 && compareColor(b.getPixel(n.x, n.y - 1), targetColor)) {
                            q.add(new Point(n.x, n.y - 1));
                        }
                        if (n.y < b.getHeight() - 1 && compareColor(b.getPixel(n.x, n.y + 1), targetColor)) {
                            q.add(new Point(n.x, n.y + 1));
                        }
                        n.x--;
                    }
                    while ((p.x < b.getWidth()) && compareColor(b.getPixel(p.x, p.y), targetColor)) {
                        b.setPixel(p.x, p.y, replacementColor);
                        targetPoints.add(new Point(p.x, p.y));
                        if (p.y > 0 && compareColor(b.getPixel(p.x, p.y - 1), targetColor)) {
                            q.add(new Point(p.x, p.y - 1));
                        }
                        if (p.y < b.getHeight() - 1 && compareColor(b.getPixel(p.x, p.y + 1), targetColor)) {
                            q.add(new Point(p.x, p.y + 1));
                        }
                        p.x++;
                    }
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
        }
    }

    /**
     * Checks every pixel, column by column, against one colour using compareColor, clears the
     * matches and records them in targetPoints. The cost grows with the bitmap's area, not with
     * the size of the matching region.
     */
    public void rePlaceAcolorOfBitmap(Bitmap b, int acolor, int replacementColor) {
        for (int i = 0; i < b.getWidth(); i++) {
            for (int j = 0; j < b.getHeight(); j++) {
                try {
                    if (compareColor(b.getPixel(i, j), acolor)) {
                        b.setPixel(i, j, replacementColor);
                        targetPoints.add(new Point(i, j));
                    }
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
        }
        drawingImageView.invalidate();
    }

    /**
     * Compares only red, green and blue; alpha is ignored. A value of exactly Color.TRANSPARENT on
     * either side never matches. For example, (200,100,50) against (230,80,50) at tolerance 25
     * fails, because the red difference is 30.
     */
    public boolean compareColor(int color1, int color2) {
        if (color1 == Color.TRANSPARENT || color2 == Color.TRANSPARENT) return false;
        if (color1 == color2) return true;

        int diffRed = Math.abs(Color.red(color1) - Color.red(color2));
        int diffGreen = Math.abs(Color.green(color1) - Color.green(color2));
        int diffBlue = Math.abs(Color.blue(color1) - Color.blue(color2));
        if ((diffRed <= TOLERANCE) && (diffGreen <= TOLERANCE) && (diffBlue <= TOLERANCE)) {
            return true;
        }
        return false;
    }

    public float getImageViewZoom() {
        return drawingImageView.getCurrentZoom();
    }

    public PointF getImageViewTranslation() {

        return drawingImageView.getTransForm();
    }


    /**
     * Rebuilds the edit at the source size. A white mask is drawn, then the scaled edited bitmap
     * is applied in DST_OUT mode, so the mask stays only where pixels were removed. The mask is
     * then applied to the source in DST_OUT mode. A pixel fully erased on screen therefore ends up
     * transparent at full size, while kept or restored areas keep the source's full-detail pixels.
     */
    private void makeHighResolutionOutput() {
        if (isImageResized) {
            try {
                Bitmap tempBitmap = null;
                try {
                    tempBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Canvas canvas = new Canvas(tempBitmap);
                Paint originalImageViewPaint = new Paint();

                if(softEdge) {
                    originalImageViewPaint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL));
                }else{
                    originalImageViewPaint.setMaskFilter(new BlurMaskFilter(1, BlurMaskFilter.Blur.NORMAL));
                }
                originalImageViewPaint.setColor(Color.WHITE);
                Rect src = new Rect(0, 0, bitmapMaster.getWidth(), bitmapMaster.getHeight());
                Rect dst = new Rect(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());
                canvas.drawRect(dst, originalImageViewPaint);
                originalImageViewPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                canvas.drawBitmap(bitmapMaster, src, dst, originalImageViewPaint);
                highResolutionOutput = null;
                highResolutionOutput = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
                Canvas finalCanvas = new Canvas(highResolutionOutput);
                finalCanvas.drawBitmap(originalBitmap, 0, 0, null);
                originalImageViewPaint = new Paint();
                originalImageViewPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                finalCanvas.drawBitmap(tempBitmap, 0, 0, originalImageViewPaint);
                return;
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
        // not resized, or the full-size output failed: use the working bitmap
        highResolutionOutput = null;
        highResolutionOutput = bitmapMaster.copy(bitmapMaster.getConfig(), true);
    }

    /**
     * Compresses to PNG, which is lossless, so the quality argument does not matter.
     * Base64.DEFAULT breaks the output into lines.
     */
    public static String encodeTobase64(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }


    /**
     * The source stays while the screen is only stopped: restore, reset and the full-size save
     * still read it when the user comes back. onDestroy frees it.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onDestroy() {
        // Each bitmap is recycled and its field cleared. Because the fields are nulled, the static
        // ones are skipped if this runs again, and setBitMap treats them as absent.
        super.onDestroy();

        if (lastEiditedBitmap != null) {
            try {
                lastEiditedBitmap.recycle();
                lastEiditedBitmap = null;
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
        if (originalBitmap != null) {
            try {
                originalBitmap.recycle();
                originalBitmap = null;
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

        if (resizedBitmap != null) {
            try {
                resizedBitmap.recycle();
                resizedBitmap = null;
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

        if (bitmapMaster != null) {
            try {
                bitmapMaster.recycle();
                bitmapMaster = null;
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

        if (highResolutionOutput != null) {
            try {
                highResolutionOutput.recycle();
                highResolutionOutput = null;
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
    }

    /**
     * Maps the slider directly to the diameter: progress 0 gives 20 and 150 gives 170. Only the
     * overlay is updated; the next stroke picks up the new size in moveTopoint.
     */
    class brushSizeChangeListner implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onStopTrackingTouch(SeekBar bar) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {

        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            BRUSH_SIZE = progress + 20;

            updateBrushWidth();

        }
    }

    class offsetChangeListner implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onStopTrackingTouch(SeekBar bar) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
        }

        /**
         * The slider value becomes the offset in screen pixels. Strokes started afterwards use it,
         * and the overlay moves at once.
         */
        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            OFFSET = progress;
            updateBrushOffset();
        }
    }

    class tolerenceSeekbarListner implements SeekBar.OnSeekBarChangeListener {

        /**
         * Acts only when the thumb is released, in fill or replace mode, and only if the last tap
         * changed something. In fill mode, the previous fill is undone and run again from the same
         * seed. In replace mode, pixels are cleared again at the stored point without first
         * restoring the earlier ones.
         */
        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            if (DRAWING_MODE == 3 || DRAWING_MODE == 4) {
                TOLERANCE = bar.getProgress();
                if (isBitmapUpdated == false)
                    return;
                if (DRAWING_MODE == 4) {
                    try {
                        isAsyncExecuteForThresholdChange = true;
                        applyFloodFillWithProgressBar();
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
                } else if (DRAWING_MODE == 3) {
                    try {
                        rePlaceAcolorOfBitmap(bitmapMaster, bitmapMaster.getPixel(targetValueX, targetValueY), Color.TRANSPARENT);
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
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {

        }
    }

    /**
     * Returns false instead of throwing when the activity cannot be started.
     */
    private boolean MyStartActivity(Intent aIntent) {
        try {
            startActivity(aIntent);
            return true;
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
        return false;
    }

    /**
     * Blocks touches while running, so no stroke can change the bitmaps during the save.
     * doInBackground runs savePhoto on a worker thread and reports false if it throws.
     * onPostExecute runs on the main thread, hides the spinner, counts the save and allows touches
     * again.
     */
    private class imageSaveByAsync extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            // block touches while saving
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                savePhoto(highResolutionOutput, 1);
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            spinner.setVisibility(View.INVISIBLE);
            SAVE_COUNT++;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }


    /**
     * Asks the media scanner to index one file. msConn must hold the connection this client was
     * given to, because both callbacks use it. The connection is closed once the scan reports
     * completion.
     */
    class MediaScannerForFile implements MediaScannerConnection.MediaScannerConnectionClient {
        final String fileName;

        MediaScannerForFile(String fileName) {
            this.fileName = fileName;
        }

        @Override
        public void onMediaScannerConnected() {
            // starts the scan for the file
            msConn.scanFile(fileName, null);
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            // when scan is complete, close the connection
            msConn.disconnect();
        }

    }


    /**
     * Opens the photo grid screen. It is reached from the save task's background thread.
     */
    public void savePhoto(Bitmap finalPhotoToSave, int done) {

        startActivity(new Intent(Erase.this, GridView_Activity_Photo_Activity.class));


    }

    /**
     * Shows the spinner, blocks touches and locks the slider. The fill is then posted 100 ms
     * later, so the spinner gets drawn before the fill takes up the main thread. After the fill, a
     * re-run first removes the previous fill. A fill that changed something is recorded with redo
     * cleared. A second post 100 ms later restores the controls.
     */
    private void applyFloodFillWithProgressBar() {
        thresholdContainer.setVisibility(View.INVISIBLE);
        spinner.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        thresholdSeekBar.setEnabled(false);
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {

                if (isAsyncExecuteForThresholdChange) {
                    undoForThresholdChange();
                }
                FloodFill(bitmapMaster, new Point(targetValueX, targetValueY), bitmapMaster.getPixel(targetValueX, targetValueY), Color.TRANSPARENT);
                if (isBitmapUpdated) {
                    try {
                        addDrawingPathToArrayList();
                        resetRedoPathArrays();
                        undoBtn.setEnabled(true);
                        redoBtn.setEnabled(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                (new Handler()).postDelayed(new autoRunabble(), 100);
            }

            class autoRunabble implements Runnable {
                @Override
                public void run() {
                    spinner.setVisibility(View.INVISIBLE);
                    // The threshold slider comes back only if the fill tool is still selected.
                    if (DRAWING_MODE == 4)
                        thresholdContainer.setVisibility(View.VISIBLE);
                    thresholdSeekBar.setEnabled(true);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                }

            }
        }, 100);


    }

    /**
     * Writes the bitmap as PNG to the app's private file named BITMAP_EDITED, replacing any
     * earlier one. setBitMap reads this file back as the base on the next start.
     */
    public void saveBmEditedToInternalStorage(Bitmap bitmapToStore) {
        FileOutputStream fos = null;
        try {
            fos = openFileOutput("BITMAP_EDITED", Context.MODE_PRIVATE);
            bitmapToStore.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (FileNotFoundException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    /**
     * Returns null when the file does not exist, and BitmapFactory also returns null for data it
     * cannot decode. In both cases setBitMap falls back to the resized source.
     */
    public Bitmap getBmEditedfromInternalStorage() {

        FileInputStream fis = null;
        try {
            fis = openFileInput("BITMAP_EDITED");
            Bitmap b = BitmapFactory.decodeStream(fis);
            fis.close();
            return b;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * If originalBitmap is already null, the NullPointerException branch below absorbs it.
     */
    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the source is freed. onDestroy finds
        // originalBitmap null and skips it.
        super.onBackPressed();
        try {
            originalBitmap.recycle();
            originalBitmap = null;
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


}
