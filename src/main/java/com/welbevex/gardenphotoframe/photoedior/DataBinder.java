/*
 * Maps a filter index to a GPUImage filter. Key 0 is the plain base filter. Keys 1 to 7 build
 * their own filter classes with the activity. Keys 8 to 20 give one lookup filter loaded with a
 * drawable as its colour table. Any other key returns null, so callers must handle a null filter.
 * The lookup filter is allocated on every call, even when the key picks a different filter, and
 * its table bitmap is decoded afresh on every call.
 */
package com.welbevex.gardenphotoframe.photoedior;

import android.app.Activity;
import android.graphics.BitmapFactory;

import com.welbevex.gardenphotoframe.R;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;

public class DataBinder {

    public static GPUImageFilter applyFilter(Activity mContext, int key) {
        GPUImageFilter mFilter = null;
        // Shared by cases 8 to 20; only one of those cases configures and returns it per call.
        GPUImageLookupFilter f = new GPUImageLookupFilter();
        switch (key) {
            case 0:
                // The base GPUImageFilter draws the image unchanged.
                mFilter = new GPUImageFilter();
                break;
            case 1:
                // Cases 1 to 7 each construct a separate filter class, passing the activity as its
                // context.
                mFilter = new IF1977Filter(mContext);
                break;
            case 2:
                mFilter = new IFBrannanFilter(mContext);
                break;
            case 3:
                mFilter = new IFEarlybirdFilter(mContext);
                break;
            case 4:
                mFilter = new IFInkwellFilter(mContext);
                break;
            case 5:
                mFilter = new IFSierraFilter(mContext);
                break;
            case 6:
                mFilter = new IFToasterFilter(mContext);
                break;
            case 7:
                mFilter = new IFXprollFilter(mContext);
                break;
            case 8:
                // The drawable numbers do not follow the key: key 8 uses pf2, key 9 pf3, up to key
                // 20 using pf32.
                f.setBitmap(BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.pf2));
                mFilter = f;
                break;
            case 9:
                f.setBitmap(BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.pf3));
                mFilter = f;
                break;
            case 10:
                f.setBitmap(BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.pf6));
                mFilter = f;
                break;
            case 11:
                f.setBitmap(BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.pf8));
                mFilter = f;
                break;
            case 12:
                f.setBitmap(BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.pf10));
                mFilter = f;
                break;
            case 13:
                f.setBitmap(BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.pf11));
                mFilter = f;
                break;
            case 14:
                f.setBitmap(BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.pf12));
                mFilter = f;
                break;
            case 15:
                f.setBitmap(BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.pf14));
                mFilter = f;
                break;
            case 16:
                f.setBitmap(BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.pf17));
                mFilter = f;
                break;
            case 17:
                f.setBitmap(BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.pf18));
                mFilter = f;
                break;
            case 18:
                f.setBitmap(BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.pf24));
                mFilter = f;
                break;
            case 19:
                f.setBitmap(BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.pf28));
                mFilter = f;
                break;
            case 20:
                f.setBitmap(BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.pf32));
                mFilter = f;
                break;
            // Keys outside 0..20, such as -1 or 21, leave mFilter null.
            default:
                break;
        }
        return mFilter;

    }
}
