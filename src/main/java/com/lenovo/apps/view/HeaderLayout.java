/*
 * A LinearLayout that inflates heardlayout into itself from the two-argument constructor used for
 * XML inflation. getInstnecTextView then finds the title view inside that inflated content.
 */
package com.lenovo.apps.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.eve.R;

/**
 * A screen's header: shows heardlayout, whose title the screen sets.
 */
public class HeaderLayout extends LinearLayout {

	public HeaderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.heardlayout, this, true);
	}

	public TextView getInstnecTextView() {
		return (TextView) findViewById(R.id.instnecTextView);
	}
}
