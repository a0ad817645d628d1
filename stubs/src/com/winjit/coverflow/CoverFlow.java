// Small replacement for the cover flow widget library: a plain Gallery of covers, without the tilt.
package com.winjit.coverflow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.Gallery;

public class CoverFlow extends Gallery {

    public CoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCoverflowListeners(AdapterView.OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }
}
