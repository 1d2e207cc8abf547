/*
 * Text view that applies a font loaded from the app's assets in every constructor, so inflated
 * instances and ones created in code both use it.
 */
package velroria.aadharcardapp.adview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontTextView extends TextView {

    public FontTextView(Context context) {
        super(context);
        init();
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public static Typeface getNormal(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "SF-UI-Text-Medium.otf");
    }

    /**
     * Layout editor previews skip the asset font because isInEditMode is true there; getNormal
     * builds a new Typeface on every call.
     */
    public void init() {
        if (!isInEditMode()) {
            setTypeface(getNormal(getContext()));
        }
    }

}
