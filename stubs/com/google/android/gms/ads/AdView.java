/*
 * Stand-in for the ad SDK's AdView, which no reachable registry serves. It is a plain View that a
 * layout can hold; loadAd shows no ad, since ad services are not rebuilt here.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.DKGRAY);
	}

	public void loadAd(AdRequest request) {
	}
}
