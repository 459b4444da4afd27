package com.welbevex.gardenphotoframe.photoedior;

import android.content.Context;

import com.welbevex.gardenphotoframe.R;

/**
 * Per pixel: the metal texture, read at the pixel's own coordinate, is overlaid on the pixel and
 * mixed in at 50% (overlay: 2ab below a mid grey, 1 - 2(1 - a)(1 - b) above it), a per-channel
 * curve is read at y = 0.5, then the colour shift table is read in two dimensions (x = d, the
 * squared distance from the centre; y = the channel value), warming the edges. The pixel keeps its
 * alpha.
 */
public class IFToasterFilter extends IFImageFilter {

	private static final String SHADER = ""
	+ "\n precision lowp float;"
	+ "\n "
	+ "\n varying highp vec2 textureCoordinate;"
	+ "\n "
	+ "\n uniform sampler2D inputImageTexture;"
	+ "\n uniform sampler2D inputImageTexture2;  //metal"
	+ "\n uniform sampler2D inputImageTexture3;  //curves"
	+ "\n uniform sampler2D inputImageTexture4;  //colorShift"
	+ "\n "
	+ "\n void main()"
	+ "\n {"
	+ "\n     vec4 color = texture2D(inputImageTexture, textureCoordinate);"
	+ "\n     vec3 texel = color.rgb;"
	+ "\n     vec3 metal = texture2D(inputImageTexture2, textureCoordinate).rgb;"
	+ "\n     vec3 overlay = mix(2.0 * texel * metal,"
	+ "\n                        1.0 - 2.0 * (1.0 - texel) * (1.0 - metal),"
	+ "\n                        step(0.5, texel));"
	+ "\n     texel = mix(texel, overlay, .5);"
	+ "\n     "
	+ "\n     vec2 lookup;"
	+ "\n     lookup.y = 0.5;"
	+ "\n     lookup.x = texel.r;"
	+ "\n     texel.r = texture2D(inputImageTexture3, lookup).r;"
	+ "\n     lookup.x = texel.g;"
	+ "\n     texel.g = texture2D(inputImageTexture3, lookup).g;"
	+ "\n     lookup.x = texel.b;"
	+ "\n     texel.b = texture2D(inputImageTexture3, lookup).b;"
	+ "\n     "
	+ "\n     vec2 tc = (2.0 * textureCoordinate) - 1.0;"
	+ "\n     float d = dot(tc, tc);"
	+ "\n     lookup = vec2(d, texel.r);"
	+ "\n     texel.r = texture2D(inputImageTexture4, lookup).r;"
	+ "\n     lookup.y = texel.g;"
	+ "\n     texel.g = texture2D(inputImageTexture4, lookup).g;"
	+ "\n     lookup.y = texel.b;"
	+ "\n     texel.b = texture2D(inputImageTexture4, lookup).b;"
	+ "\n     "
	+ "\n     gl_FragColor = vec4(texel, color.a);"
	+ "\n }"
	+ "\n";

	public IFToasterFilter(Context context) {
		super(context, SHADER);
		setRes();
	}

	/**
	 * Order must match inputImageTexture2 to inputImageTexture4 in the shader.
	 */
	private void setRes() {
		addInputTexture(R.drawable.toaster_metal);
		addInputTexture(R.drawable.toaster_curves);
		addInputTexture(R.drawable.toaster_color_shift);
	}
}
