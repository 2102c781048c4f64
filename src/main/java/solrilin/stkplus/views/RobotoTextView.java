/*
 * Text view that uses a Roboto typeface chosen by the XML typeface attribute. Only the
 * two-argument constructor, which layout inflation uses, reads that attribute and applies the
 * typeface. The other two constructors keep the default typeface and leave the public field null.
 */
package solrilin.stkplus.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.devspark.robototextview.util.RobotoTextViewUtils;
import com.devspark.robototextview.util.RobotoTypefaceManager;

import solrilin.stkplus.R;

@SuppressWarnings("UnusedDeclaration")
public class RobotoTextView extends TextView {
    public Typeface typeface;

    public RobotoTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public RobotoTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RobotoTextView);
        // The typeface attribute picks the typeface; 0 is used when the attribute is unset.
        final int typefaceValue = a.getInt(R.styleable.RobotoTextView_typeface, 0);
        a.recycle();
        // Keeps the resolved typeface in the public field, then applies it to this view.
        typeface = RobotoTypefaceManager.obtainTypeface(context, typefaceValue);
        RobotoTextViewUtils.setTypeface(this, typeface);
    }

    public RobotoTextView(final Context context) {
        super(context);
    }
}
