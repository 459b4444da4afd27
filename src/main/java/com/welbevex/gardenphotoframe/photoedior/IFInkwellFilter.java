package com.welbevex.gardenphotoframe.photoedior;

import android.content.Context;

public class IFInkwellFilter extends IFImageFilter {

	public IFInkwellFilter(Context context) {
		super(context, NO_FILTER_FRAGMENT_SHADER);
	}
}
