package com.welbevex.gardenphotoframe.photoedior;

import android.content.Context;

import com.welbevex.gardenphotoframe.R;

/**
 * Per pixel: the luminance (weights .3, .59, .11) is looked up in the one-row map at y = 0.5 and
 * its red value becomes the grey of all three channels. The pixel keeps its alpha.
 */
public class IFInkwellFilter extends IFImageFilter {

	private static final String SHADER = ""
	+ "\n precision lowp float;"
	+ "\n "
	+ "\n varying highp vec2 textureCoordinate;"
	+ "\n "
	+ "\n uniform sampler2D inputImageTexture;"
	+ "\n uniform sampler2D inputImageTexture2;  //map"
	+ "\n "
	+ "\n const vec3 luma = vec3(.3, .59, .11);"
	+ "\n "
	+ "\n void main()"
	+ "\n {"
	+ "\n     vec4 color = texture2D(inputImageTexture, textureCoordinate);"
	+ "\n     vec2 lookup = vec2(dot(color.rgb, luma), 0.5);"
	+ "\n     float grey = texture2D(inputImageTexture2, lookup).r;"
	+ "\n     "
	+ "\n     gl_FragColor = vec4(vec3(grey), color.a);"
	+ "\n }"
	+ "\n";

	public IFInkwellFilter(Context context) {
		super(context, SHADER);
		setRes();
	}

	private void setRes() {
		addInputTexture(R.drawable.inkwell_map);
	}
}
