package com.welbevex.gardenphotoframe.photoedior;

import android.content.Context;

public class IFXprollFilter extends IFImageFilter {

	public IFXprollFilter(Context context) {
		super(context, NO_FILTER_FRAGMENT_SHADER);
	}
}
