package com.welbevex.gardenphotoframe.photoedior;

import android.content.Context;

public class IFSierraFilter extends IFImageFilter {

	public IFSierraFilter(Context context) {
		super(context, NO_FILTER_FRAGMENT_SHADER);
	}
}
