package com.welbevex.gardenphotoframe.photoedior;

import android.content.Context;

import com.welbevex.gardenphotoframe.R;

/**
 * Per pixel: a 25% mix with the smoke texture read at the pixel's own coordinate, the vignette
 * table read in two dimensions as in IFEarlybirdFilter (x = d, the squared distance from the
 * centre; y = the channel value), then a per-channel process curve read at y = 0.5. The pixel
 * keeps its alpha.
 */
public class IFSierraFilter extends IFImageFilter {

	private static final String SHADER = ""
	+ "\n precision lowp float;"
	+ "\n "
	+ "\n varying highp vec2 textureCoordinate;"
	+ "\n "
	+ "\n uniform sampler2D inputImageTexture;"
	+ "\n uniform sampler2D inputImageTexture2;  //smoke"
	+ "\n uniform sampler2D inputImageTexture3;  //vignette"
	+ "\n uniform sampler2D inputImageTexture4;  //process"
	+ "\n "
	+ "\n void main()"
	+ "\n {"
	+ "\n     vec4 color = texture2D(inputImageTexture, textureCoordinate);"
	+ "\n     vec3 smoke = texture2D(inputImageTexture2, textureCoordinate).rgb;"
	+ "\n     vec3 texel = mix(color.rgb, smoke, .25);"
	+ "\n     "
	+ "\n     vec2 tc = (2.0 * textureCoordinate) - 1.0;"
	+ "\n     float d = dot(tc, tc);"
	+ "\n     vec2 lookup = vec2(d, texel.r);"
	+ "\n     texel.r = texture2D(inputImageTexture3, lookup).r;"
	+ "\n     lookup.y = texel.g;"
	+ "\n     texel.g = texture2D(inputImageTexture3, lookup).g;"
	+ "\n     lookup.y = texel.b;"
	+ "\n     texel.b = texture2D(inputImageTexture3, lookup).b;"
	+ "\n     "
	+ "\n     lookup.y = 0.5;"
	+ "\n     lookup.x = texel.r;"
	+ "\n     texel.r = texture2D(inputImageTexture4, lookup).r;"
	+ "\n     lookup.x = texel.g;"
	+ "\n     texel.g = texture2D(inputImageTexture4, lookup).g;"
	+ "\n     lookup.x = texel.b;"
	+ "\n     texel.b = texture2D(inputImageTexture4, lookup).b;"
	+ "\n     "
	+ "\n     gl_FragColor = vec4(texel, color.a);"
	+ "\n }"
	+ "\n";

	public IFSierraFilter(Context context) {
		super(context, SHADER);
		setRes();
	}

	/**
	 * Order must match inputImageTexture2 to inputImageTexture4 in the shader.
	 */
	private void setRes() {
		addInputTexture(R.drawable.sierra_smoke);
		addInputTexture(R.drawable.sierra_vignette);
		addInputTexture(R.drawable.sierra_process);
	}
}
