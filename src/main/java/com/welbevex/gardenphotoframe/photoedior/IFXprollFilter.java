package com.welbevex.gardenphotoframe.photoedior;

import android.content.Context;

import com.welbevex.gardenphotoframe.R;

/**
 * Per pixel: a per-channel curve from the map texture read at y = 0.5, then the vignette table
 * shared with IFEarlybirdFilter, read in two dimensions (x = d, the squared distance from the
 * centre; y = the channel value). The pixel keeps its alpha.
 */
public class IFXprollFilter extends IFImageFilter {

	private static final String SHADER = ""
	+ "\n precision lowp float;"
	+ "\n "
	+ "\n varying highp vec2 textureCoordinate;"
	+ "\n "
	+ "\n uniform sampler2D inputImageTexture;"
	+ "\n uniform sampler2D inputImageTexture2;  //map"
	+ "\n uniform sampler2D inputImageTexture3;  //vignette"
	+ "\n "
	+ "\n void main()"
	+ "\n {"
	+ "\n     vec4 color = texture2D(inputImageTexture, textureCoordinate);"
	+ "\n     vec3 texel = color.rgb;"
	+ "\n     "
	+ "\n     vec2 lookup;"
	+ "\n     lookup.y = 0.5;"
	+ "\n     lookup.x = texel.r;"
	+ "\n     texel.r = texture2D(inputImageTexture2, lookup).r;"
	+ "\n     lookup.x = texel.g;"
	+ "\n     texel.g = texture2D(inputImageTexture2, lookup).g;"
	+ "\n     lookup.x = texel.b;"
	+ "\n     texel.b = texture2D(inputImageTexture2, lookup).b;"
	+ "\n     "
	+ "\n     vec2 tc = (2.0 * textureCoordinate) - 1.0;"
	+ "\n     float d = dot(tc, tc);"
	+ "\n     lookup = vec2(d, texel.r);"
	+ "\n     texel.r = texture2D(inputImageTexture3, lookup).r;"
	+ "\n     lookup.y = texel.g;"
	+ "\n     texel.g = texture2D(inputImageTexture3, lookup).g;"
	+ "\n     lookup.y = texel.b;"
	+ "\n     texel.b = texture2D(inputImageTexture3, lookup).b;"
	+ "\n     "
	+ "\n     gl_FragColor = vec4(texel, color.a);"
	+ "\n }"
	+ "\n";

	public IFXprollFilter(Context context) {
		super(context, SHADER);
		setRes();
	}

	/**
	 * Order must match inputImageTexture2 and inputImageTexture3 in the shader.
	 */
	private void setRes() {
		addInputTexture(R.drawable.xpro_map);
		addInputTexture(R.drawable.vignette_map);
	}
}
