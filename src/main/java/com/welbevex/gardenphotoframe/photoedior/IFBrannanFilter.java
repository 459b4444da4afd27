/*
 * Defines an image filter as a GLSL fragment shader handed to IFImageFilter, plus five drawable
 * textures the shader samples as lookup tables. Each pixel goes through a per-channel process
 * curve and a saturation matrix. It is then blended with a blowout lookup by distance from the
 * centre, passed through a contrast curve, mixed half and half with a luma lookup, and finally
 * mapped through a screen curve.
 */
package com.welbevex.gardenphotoframe.photoedior;

import android.content.Context;

import com.welbevex.gardenphotoframe.R;

public class IFBrannanFilter extends IFImageFilter {

	/**
	 * Lookups read row y = 0.5 of each texture, using the channel value as x. tc maps coordinates
	 * from 0..1 to -1..1, so d = 0 at the centre and 2 at a corner. With value = smoothstep(0, 1,
	 * d), mix(sampled, texel, value) gives the pure blowout colour at the centre and the unchanged
	 * colour once d reaches 1. The luma weights .3, .59 and .11 sum to 1.0, so white looks up x =
	 * 1.0.
	 */
	private static final String SHADER = ""
	+ "\n precision lowp float;"
	+ "\n "
	+ "\n varying highp vec2 textureCoordinate;"
	+ "\n "
	+ "\n uniform sampler2D inputImageTexture;"
	+ "\n uniform sampler2D inputImageTexture2;  //process"
	+ "\n uniform sampler2D inputImageTexture3;  //blowout"
	+ "\n uniform sampler2D inputImageTexture4;  //contrast"
	+ "\n uniform sampler2D inputImageTexture5;  //luma"
	+ "\n uniform sampler2D inputImageTexture6;  //screen"
	+ "\n "
	+ "\n mat3 saturateMatrix = mat3("
	+ "\n                            1.105150,"
	+ "\n                            -0.044850,"
	+ "\n                            -0.046000,"
	+ "\n                            -0.088050,"
	+ "\n                            1.061950,"
	+ "\n                            -0.089200,"
	+ "\n                            -0.017100,"
	+ "\n                            -0.017100,"
	+ "\n                            1.132900);"
	+ "\n "
	+ "\n vec3 luma = vec3(.3, .59, .11);"
	+ "\n "
	+ "\n void main()"
	+ "\n {"
	+ "\n     "
	+ "\n     vec3 texel = texture2D(inputImageTexture, textureCoordinate).rgb;"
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
	+ "\n     texel = saturateMatrix * texel;"
	+ "\n     "
	+ "\n     "
	+ "\n     vec2 tc = (2.0 * textureCoordinate) - 1.0;"
	+ "\n     float d = dot(tc, tc);"
	+ "\n     vec3 sampled;"
	+ "\n     lookup.y = 0.5;"
	+ "\n     lookup.x = texel.r;"
	+ "\n     sampled.r = texture2D(inputImageTexture3, lookup).r;"
	+ "\n     lookup.x = texel.g;"
	+ "\n     sampled.g = texture2D(inputImageTexture3, lookup).g;"
	+ "\n     lookup.x = texel.b;"
	+ "\n     sampled.b = texture2D(inputImageTexture3, lookup).b;"
	+ "\n     float value = smoothstep(0.0, 1.0, d);"
	+ "\n     texel = mix(sampled, texel, value);"
	+ "\n     "
	+ "\n     lookup.x = texel.r;"
	+ "\n     texel.r = texture2D(inputImageTexture4, lookup).r;"
	+ "\n     lookup.x = texel.g;"
	+ "\n     texel.g = texture2D(inputImageTexture4, lookup).g;"
	+ "\n     lookup.x = texel.b;"
	+ "\n     texel.b = texture2D(inputImageTexture4, lookup).b;"
	+ "\n     "
	+ "\n     "
	+ "\n     lookup.x = dot(texel, luma);"
	+ "\n     texel = mix(texture2D(inputImageTexture5, lookup).rgb, texel, .5);"
	+ "\n"
	+ "\n     lookup.x = texel.r;"
	+ "\n     texel.r = texture2D(inputImageTexture6, lookup).r;"
	+ "\n     lookup.x = texel.g;"
	+ "\n     texel.g = texture2D(inputImageTexture6, lookup).g;"
	+ "\n     lookup.x = texel.b;"
	+ "\n     texel.b = texture2D(inputImageTexture6, lookup).b;"
	+ "\n     "
	+ "\n     gl_FragColor = vec4(texel, 1.0);"
	+ "\n }"
	+ "\n";

	public IFBrannanFilter(Context context) {
		// The shader goes to the superclass first; the lookup textures are attached after.
		super(context, SHADER);
		setRes();
	}

	/**
	 * The call order matches the shader's sampler comments: process, blowout, contrast, luma, then
	 * screen for inputImageTexture2 through inputImageTexture6.
	 */
	private void setRes() {
		addInputTexture(R.drawable.brannan_process);
		addInputTexture(R.drawable.brannan_blowout);
		addInputTexture(R.drawable.brannan_contrast);
		addInputTexture(R.drawable.brannan_luma);		// luma
		addInputTexture(R.drawable.brannan_screen);
	}
}
