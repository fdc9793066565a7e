package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A frame whose content is shown when opened and hidden when closed. */
public class DraggableExpandView extends FrameLayout {
    public DraggableExpandView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void open() { getChildAt(0).setVisibility(VISIBLE); }

    public void close() { getChildAt(0).setVisibility(GONE); }
}
