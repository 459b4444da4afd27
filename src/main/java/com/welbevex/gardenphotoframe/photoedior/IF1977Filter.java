package com.welbevex.gardenphotoframe.photoedior;

import android.content.Context;

import com.welbevex.gardenphotoframe.R;

/**
 * Per pixel: a per-channel curve from the map texture, then a blend toward the blowout curve near
 * the centre, weighted by smoothstep(0, 1, d) as in IFBrannanFilter (d is the squared distance
 * from the centre, 0 there and 2 at the corners). The pixel keeps its alpha, so the transparent
 * part of the cut-out stays clear.
 */
public class IF1977Filter extends IFImageFilter {

	private static final String SHADER = ""
	+ "\n precision lowp float;"
	+ "\n "
	+ "\n varying highp vec2 textureCoordinate;"
	+ "\n "
	+ "\n uniform sampler2D inputImageTexture;"
	+ "\n uniform sampler2D inputImageTexture2;  //map"
	+ "\n uniform sampler2D inputImageTexture3;  //blowout"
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
	+ "\n     vec3 sampled;"
	+ "\n     lookup.x = texel.r;"
	+ "\n     sampled.r = texture2D(inputImageTexture3, lookup).r;"
	+ "\n     lookup.x = texel.g;"
	+ "\n     sampled.g = texture2D(inputImageTexture3, lookup).g;"
	+ "\n     lookup.x = texel.b;"
	+ "\n     sampled.b = texture2D(inputImageTexture3, lookup).b;"
	+ "\n     texel = mix(sampled, texel, smoothstep(0.0, 1.0, d));"
	+ "\n     "
	+ "\n     gl_FragColor = vec4(texel, color.a);"
	+ "\n }"
	+ "\n";

	public IF1977Filter(Context context) {
		super(context, SHADER);
		setRes();
	}

	/**
	 * Order must match inputImageTexture2 and inputImageTexture3 in the shader.
	 */
	private void setRes() {
		addInputTexture(R.drawable.n1977_map);
		addInputTexture(R.drawable.n1977_blowout);
	}
}
