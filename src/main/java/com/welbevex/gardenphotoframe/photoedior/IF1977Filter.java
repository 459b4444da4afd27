package com.welbevex.gardenphotoframe.photoedior;

import android.content.Context;

public class IF1977Filter extends IFImageFilter {

	public IF1977Filter(Context context) {
		super(context, NO_FILTER_FRAGMENT_SHADER);
	}
}
