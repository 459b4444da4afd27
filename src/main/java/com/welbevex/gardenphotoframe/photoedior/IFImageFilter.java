package com.welbevex.gardenphotoframe.photoedior;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.OpenGlUtils;

/**
 * A GPUImageFilter with the plain vertex shader and a fragment shader of its own. The textures
 * given to addInputTexture are bound, in the order added, to inputImageTexture2, 3, ... of the
 * shader, on texture units 3, 4, ..., since unit 0 holds the image itself.
 */
public class IFImageFilter extends GPUImageFilter {
    private final Context context;
    /**
     * Drawable ids of the extra textures, in sampler order.
     */
    final List<Integer> inputTextures = new ArrayList<>();
    private int[] textureIds;
    private int[] textureUniforms;

    public IFImageFilter(Context context, String fragmentShader) {
        super(NO_FILTER_VERTEX_SHADER, fragmentShader);
        this.context = context;
    }

    public void addInputTexture(int resId) {
        inputTextures.add(resId);
    }

    /**
     * Runs on the GL thread once the program is built: finds each sampler and loads its texture.
     */
    @Override
    public void onInit() {
        super.onInit();
        int count = inputTextures.size();
        textureIds = new int[count];
        textureUniforms = new int[count];
        for (int i = 0; i < count; i++) {
            textureUniforms[i] = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture" + (i + 2));
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), inputTextures.get(i));
            textureIds[i] = OpenGlUtils.loadTexture(bitmap, OpenGlUtils.NO_TEXTURE, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GLES20.glDeleteTextures(textureIds.length, textureIds, 0);
    }

    @Override
    protected void onDrawArraysPre() {
        for (int i = 0; i < textureIds.length; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[i]);
            GLES20.glUniform1i(textureUniforms[i], 3 + i);
        }
    }
}
