package com.welbevex.gardenphotoframe.photoedior;

import android.content.Context;

public class IFToasterFilter extends IFImageFilter {

	public IFToasterFilter(Context context) {
		super(context, NO_FILTER_FRAGMENT_SHADER);
	}
}
