/*
 * Shows a preference row with a title and a description line, inflated from preferenceview_layout.
 * The constructor inflates and injects the views first. It then reads the title and description
 * from the XML attributes and passes them to the same setters that other code can call later with
 * strings or string resource ids.
 */
package solrilin.stkplus.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import solrilin.stkplus.R;

public class PreferenceView extends LinearLayout {

    @InjectView(R.id.tv_title)
    TextView tv_title;

    @InjectView(R.id.tv_description)
    TextView tv_description;

    public PreferenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.preferenceview_layout, this, true);
        ButterKnife.inject(this);
        // Title is read from android:title and description from android:summary.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PreferenceView);
        try {
            // getString returns null when the attribute is absent, so toString throws
            // NullPointerException and the catch sets an empty title; the summary below is handled
            // the same way.
            setTitle(ta.getString(R.styleable.PreferenceView_android_title).toString());
        } catch (NullPointerException npe) {
            setTitle("");
        }
        try {
            setDescription(ta.getString(R.styleable.PreferenceView_android_summary).toString());
        } catch (NullPointerException npe) {
            setDescription("");
        }
        // Releases the TypedArray, which must not be read after this call.
        ta.recycle();

    }

    public void setTitle(int id) {
        setTitle(getContext().getString(id));
    }

    public void setTitle(String str) {
        tv_title.setText(str);
    }

    public void setDescription(int id) {
        setDescription(getContext().getString(id));
    }

    public void setDescription(String str) {
        tv_description.setText(str);
    }
}
