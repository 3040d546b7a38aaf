// Stand-in for Google's ad banner view, which no registry here serves: it loads no ad, only greys the banner's place.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void loadAd(AdRequest request) { setBackgroundColor(Color.LTGRAY); }

    public void destroy() { }
}
